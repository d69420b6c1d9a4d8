package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Tree portion of the SQL Instance dialog
 *
 */

public class SqlInstanceTree extends SelectableTreePanel {

    private static final String STR_INSTANCES_TITLE  = LocalizedConstants.TR_Instances;
    private static final String STR_INSTANCES_HEADER = LocalizedConstants.CH_Instance_Name;
    private static final String STR_DBS_TITLE        = LocalizedConstants.TR_Databases;
    private static final String STR_DBS_HEADER       = LocalizedConstants.CH_Database_Name;
    /**
     * Marker for all databases of an instance. Empty database names from the policy are rewritten
     * to it so they compare equal to the entries built from the instances node.
     */
    private static final String STR_ALL_DBS          = "$ALL";
    private static final ImageIcon INSTANCE_ICON     = new ImageIcon(LocalizedConstants.URL_Apps_Sql_Instances);

    // List of registered SqlInstanceInfo objects
    private ArrayList<SqlInstanceInfo> m_registeredInstancesList;

    // List of SqlInstanceInfo objects from the policy (i.e. selected in the UI before launching this dialog)
    private ArrayList<SqlInstanceInfo> m_policySelectionsList;

    // List of SqlInstanceInfo objects representing the current selections displayed to the user
    private ArrayList<SqlInstanceInfo> m_displayedSelectionsList;

    // Hash map keyed by client and instance name of all the database lists we have queried so far to the master server.
    private HashMap<String,SqlDatabase[]> m_instanceDatabaseList;


    /**
     * Constructor
     */
    public SqlInstanceTree () {
        super(STR_INSTANCES_TITLE);
    }

    /**
     * This method is called to create the initial tree.
     *
     * Gets the instances list from the server, then creates a node for each instance.
     */        
    public void makeTree () {
        setTreeLoaded(true);
        setLoadInterrupted (false);

        loadData (true);
    }

    /**
     * @see vrts.nbu.admin.policymgmt.common.SelectableTreePanel#initTree()
     */
    public void initTree() {
        makeTree();
    }

    /**
     * @see vrts.common.utilities.CommonTreePanel#loadChildren(
     *                                 vrts.common.utilities.CommonTree,
     *                                 vrts.common.utilities.CommonTreeNode)
     */
    public boolean loadChildren(final CommonTree tree, CommonTreeNode loadNode) {
        // Only SqlInstanceGroupSelectableTreeNode objects register this panel as their child
        // loader, so the cast holds. The database query result is handled only in the callback;
        // true is returned without looking at it.
        final SqlInstanceGroupSelectableTreeNode node = (SqlInstanceGroupSelectableTreeNode) loadNode;
        final SqlInstanceInfo instance = node.getInstanceInfo();
        getArgSupplier().getParentDialog().showBusyCursor(true);
        
        SqlAppDelegate delegate = PortalControl.getServerPortal(getArgSupplier().getParentDialog().
                getActiveView().getUIArgumentSupplier()).getSqlAppDelegate();
        delegate.getSqlDatabases(instance, new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                Debug.println(262144, "SqlInstanceTree.loadChildren received operationComplete " + cb ) ;
                // The busy cursor is cleared on both the error path and the success path.
                getArgSupplier().getParentDialog().showBusyCursor(false);
                if (cb.getPortalException() != null) {
                    AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(),
                            cb.getPortalException().getLocalizedMessage(),
                            STR_INSTANCES_TITLE,
                            2);
                    // On error the node stays unselectable and no database list is stored for it.
                    // Its policy database selections are then kept, and it is not checked for
                    // deletions.
                    return;
                }
                SqlInstanceTree.this._loadChildren_buildTree(node, instance, cb.getInstanceDatabases());
            }			
        });
        
        
        return true;
    }

    /**
     * @see vrts.nbu.admin.policymgmt.common.SelectableTreePanel#loadData(boolean)
     */
    protected void loadData(boolean refresh) {
        getArgSupplier().getParentDialog().showBusyCursor(true);

        SqlAppDelegate delegate = PortalControl.getServerPortal(getArgSupplier().getParentDialog().
                getActiveView().getUIArgumentSupplier()).getSqlAppDelegate();  
        delegate.refreshSqlInstances(new ISqlAppCB () {
            public void operationComplete(SqlAppCB cb) {
                Debug.println(262144, "SqlInstanceTree.loadData received operationComplete " + cb ) ;
                getArgSupplier().getParentDialog().showBusyCursor(false);
                if (cb.getPortalException() != null) {
                    AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(),
                            cb.getPortalException().getLocalizedMessage(),
                            STR_INSTANCES_TITLE,
                            2);
                    // A failed instance query hides the whole dialog, whereas a failed database
                    // query in loadChildren only reports.
                    getArgSupplier().getParentDialog().setVisible(false);
                    return;
                }

                // We get the full list of SQL instances, must process it into what we need.
                SqlInstanceTree.this._loadData_buildTree(cb.getInstancesInfo());
            }			
        });
    }

    /**
     * @see vrts.nbu.admin.policymgmt.common.SelectableTreePanel#getDeletedObjects()
     */
    protected ArrayList<? extends BaseInfo> getDeletedObjects () {
        // The key is the client and the instance name, each prefixed by its length, built the same
        // way as in _loadChildren_buildTree. Client "host1" and instance "INST" give
        // "5host14INST". The prefixes keep client "ab" with instance "c" ("2ab1c") apart from
        // client "a" with instance "bc" ("1a2bc").
        StringBuilder sqlHashKey = new StringBuilder();

        // Build an array list of deleted items
        ArrayList<SqlInstanceInfo> deletedInstanceList = new ArrayList<SqlInstanceInfo> ();

        // The displayed selections are computed once and shared with getSelectedObjects, so tree
        // changes after the first call are seen by neither. m_policySelectionsList must already be
        // set by setSelectedObjects.
        if (m_displayedSelectionsList == null) {
            m_displayedSelectionsList = getDisplayedSelections();
        }

        // Iterate through our instance list of selections from the policy for each instance, see whether a selection exists in the
        // newly built up displayedSelectionsList
        for (SqlInstanceInfo policyInstance : m_policySelectionsList) {
            boolean found = false;

            for (SqlInstanceInfo displayedInstance : m_displayedSelectionsList) {
                // Entries match only when instance name, client and database are all equal, and
                // none of them may be null.
                if (displayedInstance.getName().equals(policyInstance.getName()) &&
                        displayedInstance.getClient().equals(policyInstance.getClient()) &&
                        displayedInstance.getDatabase().equals(policyInstance.getDatabase())) {
                    found = true;
                    break;
                }
            }

            // Not found, the displayed list is missing this instance selection from our policy list of objects
            if (!found) {
                // Have to determine if it represents a selection for a database that was not returned as a child of specified
                // instance, namely there are no databases for that instance.
                boolean databaseExists = false;

                // A database selection counts as deleted only if the instance's databases were
                // loaded and still include it. When they were never loaded, or the database is
                // gone, nothing is reported for it.
                if (!policyInstance.getDatabase().equals(STR_ALL_DBS)) {
                    sqlHashKey.delete(0, sqlHashKey.length()).append(policyInstance.getClient().length()).append(policyInstance.getClient()).
                        append(policyInstance.getName().length()).append(policyInstance.getName());
                    // Null when loadChildren never succeeded for this instance.
                    SqlDatabase[] dbs = m_instanceDatabaseList.get(sqlHashKey.toString()); 

                    // Only if we have loaded the database information can we notify the caller of this selection
                    if (dbs != null) {                                             
                        for (SqlDatabase database : dbs) {
                            if (policyInstance.getDatabase().equals(database.getName())) {
                                databaseExists = true;
                                break;
                            }
                        }
                    }
                } else {
                    // An $ALL selection always counts as existing.
                    databaseExists = true;
                }

                if (databaseExists) {
                    deletedInstanceList.add(policyInstance);
                }
            }
        }

        return deletedInstanceList;
    }

    /**
     * @see vrts.nbu.admin.policymgmt.common.SelectableTreePanel#getSelectedObjects()
     */
    protected ArrayList<? extends BaseInfo> getSelectedObjects() {
        // Build an array list of added items
        ArrayList<SqlInstanceInfo> deltaInstanceList = new ArrayList<SqlInstanceInfo> ();

        if (m_displayedSelectionsList == null) {
            m_displayedSelectionsList = getDisplayedSelections();
        }

        // This is the reverse of getDeletedObjects: every displayed entry absent from the policy
        // is an addition. Empty policy database names were turned into $ALL in setSelectedObjects,
        // so they match displayed $ALL entries.
        for (SqlInstanceInfo policyInstance : m_displayedSelectionsList) {
            boolean found = false;

            for (SqlInstanceInfo displayedInstance : m_policySelectionsList) {
                if (displayedInstance.getName().equals(policyInstance.getName()) &&
                        displayedInstance.getClient().equals(policyInstance.getClient()) &&
                        displayedInstance.getDatabase().equals(policyInstance.getDatabase())) {
                    found = true;
                    break;
                }
            }

            // Not found, the displayed instance is a new addition not currently in our policy list
            if (!found) {
                deltaInstanceList.add(policyInstance);
            }
        }

        return deltaInstanceList;
    }

    /**
     * @see vrts.nbu.admin.policymgmt.common.SelectableTreePanel#setSelectedObjects(java.util.ArrayList)
     */
    protected void setSelectedObjects(ArrayList<? extends BaseInfo> selectedObjs) {
        ArrayList<SqlInstanceInfo> list = new ArrayList<SqlInstanceInfo>();

        // Build a loop that does a copy of the list of selected instances
        Iterator<?> selectedItr = selectedObjs.iterator();

        // An empty database name means all databases of the instance
        while (selectedItr.hasNext()) {
            // Every element must be a SqlInstanceInfo.
            SqlInstanceInfo selectedInfoObj = (SqlInstanceInfo) selectedItr.next();
            // Clones are stored so that rewriting database names here and in
            // getInstanceTableSelections leaves the caller's objects untouched.
            SqlInstanceInfo clone = selectedInfoObj.clone();
           
            if (clone.getDatabase().equals("")) {
                clone.setDatabase(STR_ALL_DBS);
            }

            list.add(clone);
        }

        m_policySelectionsList = list;
    }

    /**
     * create the tree for the root node. Under this root node, calls nodes
     * for all SQL Server Instances -- along with creating
     * the child for the instances in order to get the databases
     */
    private void _loadData_buildTree (ArrayList<SqlInstanceInfo> instList) {
        // There are two top-level nodes. The first lists all instances as rows; the second holds
        // one child node per instance, each listing that instance's databases.
        SqlInstanceGroupSelectableTreeNode allInstanceNode = 
            new SqlInstanceGroupSelectableTreeNode(STR_INSTANCES_TITLE,
                    0, getArgSupplier());
        SqlInstanceGroupSelectableTreeNode allDBNode =
            new SqlInstanceGroupSelectableTreeNode(STR_DBS_TITLE,
                    0, getArgSupplier());

        SelectableTableObjectAdapter allInstanceHeaderSTO = 
            new SelectableTableObjectAdapter(STR_INSTANCES_HEADER,
                    0, allInstanceNode);
        SelectableTableObjectAdapter allDBHeaderSTO = 
            new SelectableTableObjectAdapter(STR_INSTANCES_HEADER,
                    0, allDBNode);
 
        allInstanceNode.setCurrentSto(allInstanceHeaderSTO);
        
        // getDisplayedSelections reads the instances node through getRoot and the databases node
        // as its next sibling, so keep this add order.
        getTreeObject().add(allInstanceNode);

        allDBNode.setCurrentSto(allDBHeaderSTO);
        allDBNode.setSelectable(false); //initial setting
        getTreeObject().add(allDBNode);

        // build our list of registered instances from this list
        m_registeredInstancesList = new ArrayList<SqlInstanceInfo> ();
        for (SqlInstanceInfo inst : instList) {            
            // Unregistered instances appear nowhere in the tree.
            if (inst.getState() != SqlInstanceInfo.istate.UNREGISTERED) {
                m_registeredInstancesList.add(inst);
            }
        }

        // Make a list of STOs, one per registered instance, for the instances node
        ArrayList<SelectableTableObject> allInstanceSTOList = new ArrayList<SelectableTableObject>(m_registeredInstancesList.size());

        // Each row starts selected (2) only when the policy has a $ALL entry for its client and
        // name, so m_policySelectionsList must be set before this runs.
        for (SqlInstanceInfo inst : m_registeredInstancesList) {            

            //make STO for this instace
            SelectableTableObject STO = new SqlInstanceSelectableTableObject(inst,  
                    getInstanceTableSelections(inst), allInstanceNode);
            STO.setImage(INSTANCE_ICON);
            allInstanceSTOList.add(STO);

            //make each sub node (under the databases node)
            SqlInstanceGroupSelectableTreeNode node = new SqlInstanceGroupSelectableTreeNode(inst, getArgSupplier());

            SelectableTableObjectAdapter headerSTO = 
                new SelectableTableObjectAdapter(STR_DBS_HEADER, 0, node);            
            node.setCurrentSto(headerSTO);
            
            //We pass this instance of the SqlInstanceTree
            //to be used as LoadNode delegate for loadChildren
            node.registerChildNodeLoader(this, getTreeObject(), true); 

            // the instance node is not selectable until its databases are loaded
            node.setSelectable(false); //initial setting
            // The node is added under the databases node; its databases are fetched by
            // loadChildren when the node is loaded.
            getTreeObject().add(allDBNode, node);
        }

        //now convert from ArrayList to an "array" of STOs
        allInstanceNode.setChildStoArray((SelectableTableObject[]) 
                allInstanceSTOList.toArray(new SelectableTableObject[allInstanceSTOList.size()]));
        allInstanceNode.updateNode();
        // The header row takes the group's state computed by updateNode, so this must follow
        // setChildStoArray and updateNode.
        allInstanceNode.getCurrentSto().setSelectionState(allInstanceNode.getSelectionState()); 

        // expand the databases node so its instance nodes are visible
        getTreeObject().expandNode(allDBNode);
        getTreeObject().selectNode(allInstanceNode);

        // Construct a hash map based on the number of instances we have, keyed by client and instance name. This gives us our way
        // to later retrieve a list of databases that we have already queried for.
        m_instanceDatabaseList = new HashMap<String, SqlDatabase[]>(m_registeredInstancesList.size());
    }

    /**
     * Builds the sub tree for an individual SQL Server instance from its databases
     */    
    private void _loadChildren_buildTree(SqlInstanceGroupSelectableTreeNode node, SqlInstanceInfo inst, SqlDatabase[] dbs) {
        //create STOs for this SQL instance
        ArrayList<SelectableTableObject> STOList = new ArrayList<SelectableTableObject>( dbs.length );

        // dbs must not be null. An empty array yields a selectable node with no rows.
        String hostname = node.getInstanceInfo().getClient();

        // Each database row starts selected (2) when the policy names this client, instance and
        // database exactly.
        for (SqlDatabase db : dbs ) {
            SelectableTableObject STO = new SqlDbSelectableTableObject(db, hostname,
                    getDbTableSelections(db, inst),  node);           
            STO.setImage(INSTANCE_ICON);
            STOList.add(STO);
        }

        // place into our tracking object for future DB selection trees
        StringBuilder sqlHashKey = new StringBuilder();
        // This must be the same length-prefixed key as in getDeletedObjects.
        sqlHashKey.append(inst.getClient().length()).append(inst.getClient()).
            append(inst.getName().length()).append(inst.getName());

        // The list is stored so getDeletedObjects can tell whether a policy database still exists.
        m_instanceDatabaseList.put(sqlHashKey.toString(), dbs);

        //convert from ArrayList to an "array" of STOs            
        node.setChildStoArray((SelectableTableObject[])
                STOList.toArray(new SelectableTableObject[STOList.size()]));
        node.updateNode();
        node.getCurrentSto().setSelectionState(node.getSelectionState());

        // Only from here on does getSelectedDatabases read this node's checked rows instead of
        // copying the policy's database selections.
        node.setSelectable(true); //real set

        nodeTableDataChanged(node);
    }

    /**
     * Returns the list of instances and databases currently selected
     * in the tree as a ArrayList
     * 
     */
    private ArrayList<SqlInstanceInfo> getDisplayedSelections() {
        // Instance-level $ALL entries are collected first, then database entries are merged in by
        // optimizeSelections.
        CommonTreeNode rootNode = (CommonTreeNode) getTreeObject().getRoot();
        SelectableTreeNode instanceNode = (SelectableTreeNode) rootNode;
        ArrayList<SqlInstanceInfo> selectedInstanceList = new ArrayList<SqlInstanceInfo> (); 
       
        getSelectedInstances(instanceNode, selectedInstanceList);  
        
        ArrayList<SqlInstanceInfo> selectedDbList    = new ArrayList<SqlInstanceInfo> (); 
        SelectableTreeNode dbNode = (SelectableTreeNode) instanceNode.getNextSibling();        
        getSelectedDatabases(dbNode, selectedDbList);     
        
        //final optimization
        optimizeSelections(selectedInstanceList, selectedDbList);

        return selectedInstanceList;
    }
    
    private void getSelectedDatabases(SelectableTreeNode stNode,
            ArrayList<SqlInstanceInfo> selectedDbList) {
        Enumeration<?> children = stNode.getChildren();
        
        while (children.hasMoreElements ()) {
            SelectableTreeNode dbNode = (SelectableTreeNode) children.nextElement ();
            
            if (dbNode instanceof GroupSelectableTreeNode) {
                GroupSelectableTreeNode groupNode = (GroupSelectableTreeNode) dbNode;
                SelectableTableObject[] selectedStos = groupNode.getSelectedSTOs(); // could be $ALL
             
                if (groupNode.isSelectable() == false) {
                    //the databases of this instance have not been loaded; keep the
                    //database selections the policy has for it
                    String instanceName = groupNode.getNodeName();
                    String clientName = groupNode.getExtraString();
                    
                    // Policy entries are matched by instance name and by the node's client. The
                    // policy objects themselves are added, without the duplicate check.
                    for (SqlInstanceInfo policyDB : m_policySelectionsList) {
                        if (policyDB.getName().equals(instanceName) && clientName.equals(policyDB.getClient())) {
                            if (!policyDB.getDatabase().equals(STR_ALL_DBS)){
                                //a DB selection
                                selectedDbList.add(policyDB);
                            }
                        }
                    }
                }
                else {
                    for (int i=0; i<selectedStos.length; i++) {
                        // Rows of a loaded node are SqlDbSelectableTableObject. Each selected one
                        // becomes a clone of its instance with the database name set.
                        SqlDatabase databaseInfo = ((SqlDbSelectableTableObject)selectedStos[i]).getInfo_();
                        SqlInstanceInfo instanceInfo = databaseInfo.getInstanceInfo();                    
                        SqlInstanceInfo clonedInstance = instanceInfo.clone();
                        clonedInstance.setDatabase(databaseInfo.getName());
                        
                        if (!isDuplicateSelection(clonedInstance, selectedDbList)) {
                            //disallow duplicate selections
                            Debug.println(262144, "SQL Server database " + clonedInstance.getName() + "/" +
                                    clonedInstance.getDatabase() + " has been added to the selection list");
                            selectedDbList.add(clonedInstance);
                        }
                    }
                }
            }
        }
    }

    private void getSelectedInstances(SelectableTreeNode stNode, 
            ArrayList<SqlInstanceInfo> selectedInstanceList ) {
        // Only the given node's own selected rows are read; its children are not visited. Each row
        // becomes a clone with database $ALL.
        if (stNode instanceof GroupSelectableTreeNode) {           
            GroupSelectableTreeNode groupNode = (GroupSelectableTreeNode) stNode;
            SelectableTableObject[] selectedStos = groupNode.getSelectedSTOs(); // could be $ALL
                       
            for (int i=0; i<selectedStos.length; i++) {   
                SqlInstanceInfo instanceInfo = ((SqlInstanceSelectableTableObject)selectedStos[i]).getInfo_();
                
                if (!isDuplicateSelection(instanceInfo, selectedInstanceList)) {
                    //disallow duplicate selections 
                    SqlInstanceInfo clonedInstance = instanceInfo.clone();
                    clonedInstance.setDatabase(STR_ALL_DBS);
                    Debug.println(262144, "All databases (determined at job execution time) for SQL Server instance " +
                            clonedInstance.getName() + " have been added to the selection list");
                    selectedInstanceList.add(clonedInstance);                
                }
            }
        }
    }

    //Returns the initial selection state of an instance row: selected when
    //the policy has an all-databases selection for that instance
    private int getInstanceTableSelections(SqlInstanceInfo info) {        
        // As a side effect, a matching policy entry with an empty database is rewritten to $ALL.
        // The result is 2 for selected, 0 otherwise.
        for (int j=0; j<m_policySelectionsList.size(); j++) {
            SqlInstanceInfo sql = (SqlInstanceInfo)m_policySelectionsList.get(j);
            String db = sql.getDatabase();

            if (info.getClient().equals(sql.getClient()) && info.getName().equals(sql.getName())) {
                if (db.equals(STR_ALL_DBS) || db.isEmpty() == true) {
                    sql.setDatabase(STR_ALL_DBS);
                    return 2;
                }
            }
        }

        return 0;
    }
    
    private int getDbTableSelections(SqlDatabase dbInfo, SqlInstanceInfo instInfo) {
        String dbName = dbInfo.getName();

        // The result is 2 when the policy has this exact client, instance and database, else 0.
        for (int j=0; j<m_policySelectionsList.size(); j++) {            
            SqlInstanceInfo sql = m_policySelectionsList.get(j);

            if (sql.getClient().equals(instInfo.getClient()) && sql.getName().equals(instInfo.getName())) {                
                if (dbName.equals(sql.getDatabase())) {
                    sql.setDatabase(dbName);
                    return 2;
                }
            }
        }

        return 0;
    }
    
    /**
     * Avoid duplicate enteries into the selected list based on this method
     * @param instanceInfo
     * @param selectedInstanceList
     * @return boolean
     */
    private boolean isDuplicateSelection(SqlInstanceInfo instanceInfo, 
            ArrayList<SqlInstanceInfo> selectedInstanceList) {
        String dbName = instanceInfo.getDatabase(); //could be $ALL
        
        // A null or empty database is compared as $ALL.
        if (dbName == null || dbName.length() == 0) {
            dbName = STR_ALL_DBS;
        }
        
        for (SqlInstanceInfo instance : selectedInstanceList) {                
           if (instance.getClient().equals(instanceInfo.getClient()) &&
               instance.getName().equals(instanceInfo.getName())) {
               
               if (dbName.equals(instance.getDatabase())) {
                   return true;
               }
           }
        }

        return false;
    }
    
    /**
     * Avoid redundant enteries into the selected list
     * For e.g. instance TEST and db's TEST\DB1, TEST\DB2, TEST\$ALL
     * should return with only one element TEST/$ALL
     * @param selectedInstanceList Top level instances
     * @param selectedDbList Individual Databases
     */
    private void optimizeSelections(
            ArrayList<SqlInstanceInfo> selectedInstanceList, 
            ArrayList<SqlInstanceInfo> selectedDbList) {
        
        // Instances match by client and name, and the first matching entry decides.
        // Instance entries, all $ALL, come before any appended database entries, so that first
        // match is a $ALL entry whenever one exists. With TEST/$ALL selected, TEST/DB1 and
        // TEST/DB2 are dropped; with no TEST instance entry, both databases are appended.
        for (SqlInstanceInfo db : selectedDbList) {  
            boolean add = true;
            
            for (SqlInstanceInfo instance : selectedInstanceList) {
                if (!db.getName().equals(instance.getName()) || !db.getClient().equals(instance.getClient())) {
                    continue;
                }
                
                //look for the possibility of $ALL
                String dbName = instance.getDatabase();
                
                if (dbName == null || dbName.length() == 0 || 
                        dbName.equals(STR_ALL_DBS)) {
                    //good enough
                    add = false;
                }
                break;
            }
            
            if (add) {
                //looks like no other selection was made for this instance,
                //add the db item to the top level of the selected list
                selectedInstanceList.add(db);
            }
        }

    }    
}
