/*
 * Builds a selectable Swing tree of Oracle instances and their databases from asynchronous server
 * replies, and turns the user's checks into lists of added and removed selections. makeTree calls
 * loadData, which requests the instance groups; oracleInstanceGroupsRefreshed seeds
 * allInstancesMap and requests all instances; oracleInstancesRefreshed fills the map and builds
 * the All Instances, Databases and Instance Group nodes. Expanding an instance node under
 * Databases calls loadChildren, which queues the node in nodesAwaitingDatabases and requests its
 * databases, and oracleInstanceDatabasesRefreshed attaches the reply to the queued node with the
 * same instance ID. The baseline selection set through setSelectedObjects preselects rows while
 * building and is the reference that getSelectedObjects and getDeletedObjects compare the tree
 * state against.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ImageIcon;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatabaseInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleInstanceGroupTree extends SelectableTreePanel implements IOracleInstanceListener
{
    /**
     * Group name to the instances in that group; the empty name "" holds instances without a
     * group. putGroupsInMap rebuilds the keys and putInstanceInMap fills the lists, leaving out
     * instances whose state is 2.
     */
    private HashMap<String, ArrayList<OracleInstanceInfo>> allInstancesMap = new HashMap<String, ArrayList<OracleInstanceInfo>>();
    /**
     * Raw instance list of the last instances reply, including state-2 instances;
     * oracleInstanceDatabasesRefreshed searches it by ID to find the instance a database reply
     * belongs to.
     */
    private ArrayList<OracleInstanceInfo>          allInstances  = new ArrayList<OracleInstanceInfo>();
    /**
     * Baseline selection from setSelectedObjects, kept sorted. An entry whose database name is
     * OracleDatabaseInfo.$INSTANCE stands for a whole instance, others for one database. It
     * preselects rows and is the reference for the added and deleted lists.
     */
    private ArrayList<OracleInstanceInfo>          selectedInstanceInfos = new ArrayList<OracleInstanceInfo>();
    /**
     * Set by loadChildren and consumed by oracleInstanceDatabasesRefreshed. A database reply is
     * attached to the pending expanded node whose instance ID matches it.
     */
    OracleInstancesSelectableTreeNode     selectedNode4Expansion         = null;
    /**
     * Instance nodes whose database fetch was issued but not yet answered; matching replies by
     * instance ID lets several expansions be in flight at once.
     */
    private ArrayList<OracleInstancesSelectableTreeNode> nodesAwaitingDatabases = new ArrayList<OracleInstancesSelectableTreeNode>();
    private static final String        STR_ALL_INSTANCES        = "All Instances";
    private static final String        STR_INSTANCE_GROUPS             = "Instance Group";
    /**
     * Also used to find the Databases node by name in getSelectedDBInfos and getUnSelectedDBInfos,
     * so the node title and those lookups must stay in step.
     */
    private static final String        STR_DBS_TITLE              = "Databases";

    private static final String        STR_COLUMN_HEADER        = LocalizedConstants.CH_Oracle_Instance_Name;

    private static final ImageIcon     instIcon                   = new ImageIcon( vrts.nbu.LocalizedConstants.URL_Oracle_Instance );
    private static final ImageIcon     instGrpIcon                = new ImageIcon( vrts.nbu.LocalizedConstants.URL_Oracle_Group );
    private static final ImageIcon     dbIcon                     = new ImageIcon( vrts.nbu.LocalizedConstants.URL_Oracle_Database );
    /**
     * Set true by makeTree and passed to both the groups fetch and, from the groups callback, the
     * instances fetch; nothing here sets it back to false.
     */
    private boolean						 doRefresh = false;

    public OracleInstanceGroupTree( boolean showHeader )
    {
        // An empty title is passed when no header is wanted.
        super( showHeader ? STR_INSTANCE_GROUPS : "" );
    }
    public OracleInstanceGroupTree(  )
    {
        super( STR_INSTANCE_GROUPS );
    }
    @Override
    public void makeTree(  )
    {
        // The cursor is reset right after the request is issued; the reply callbacks switch it on
        // and off again themselves.
        getArgSupplier().getParentDialog().showBusyCursor( true );
        setTreeLoaded( false );
        setLoadInterrupted( false );

        doRefresh = true;
        this.loadData( doRefresh );
        getArgSupplier().getParentDialog().showBusyCursor( false );
    }

    private OracleInstanceGroupsInfo createGroupInfoObject( String groupName )
    {
    	OracleInstanceGroupsInfo tInfo = new OracleInstanceGroupsInfo();
        tInfo.setGroupName( groupName );
        return tInfo;
    }
    /**
     * Row object carrying only the column header text as its instance name; it becomes the current
     * STO of group nodes so their tables show a header row.
     */
    private OracleInstanceInfo createDummyInstanceInfo()
    {
        OracleInstanceInfo tInfo = new OracleInstanceInfo();
        tInfo.setInstanceName( STR_COLUMN_HEADER );
        return tInfo;
    }

    @Override
    protected void loadData( boolean doRefresh )
    {
        // The portal is resolved through the active view's argument supplier; the groups reply
        // comes back to oracleInstanceGroupsRefreshed because this is passed as listener.
        ServerPortal serverPortal =PortalControl.getServerPortal( getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier() );
        OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
        delegate.fetchAllInstanceGroups( this, doRefresh );
    }
    @Override
    public void oracleInstanceGroupsRefreshed( OracleAppEvent event )
    {
    	getArgSupplier().getParentDialog().showBusyCursor( true );
    	ArrayList<OracleInstanceGroupsInfo> instGrpList = event.getInstanceGroupsInfo();
    	// Every group gets a key before instances arrive, so a group with no instances still gets
    	// a node and a row in the groups table.
    	putGroupsInMap( instGrpList );
    	//fetch all instances once the groups are known
    	ServerPortal serverPortal =PortalControl.getServerPortal( getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier() );
        OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
        // The instances fetch is only issued from here, so the groups reply always precedes the
        // tree build in oracleInstancesRefreshed.
        delegate.fetchAllOracleInstances( this, doRefresh );
    	getArgSupplier().getParentDialog().showBusyCursor( false );
    }
    private void putGroupsInMap( ArrayList<OracleInstanceGroupsInfo> groups )
    {
    	// A map that already holds entries is replaced, not reused, so instances of an earlier
    	// load do not carry over; duplicate group names collapse into one key.
    	if( allInstancesMap.size() > 0 )
    	{
    		allInstancesMap = new HashMap<String, ArrayList<OracleInstanceInfo>>();
    	}
    	for( OracleInstanceGroupsInfo grpInfo : groups )
    	{
    		allInstancesMap.put( grpInfo.getGroupName(), new ArrayList<OracleInstanceInfo>() );
    	}
    }
    private OracleInstanceGroupSelectableTableObject createGroupTableObject( String groupName )
    {
    	OracleInstanceGroupSelectableTableObject oisto = null;
        // Group rows are created with selection state 0; the caller links each one to its tree
        // node.
        oisto = new OracleInstanceGroupSelectableTableObject( createGroupInfoObject(groupName), 0 );
        oisto.setImage( instGrpIcon );
        return oisto;
    }

    private OracleInstanceSelectableTableObject createInstanceTableObject( OracleInstanceInfo info, OracleInstanceGroupSelectableTreeNode parent, boolean isHeader)
    {
    	OracleInstanceSelectableTableObject oisto = createInstanceTableObject(info, parent, 0, isHeader );
        return oisto;
    }
	private OracleInstanceSelectableTableObject createInstanceTableObject(OracleInstanceInfo info, OracleInstanceGroupSelectableTreeNode parent, int selState, boolean isHeader )
    {
        OracleInstanceSelectableTableObject oisto = new OracleInstanceSelectableTableObject( info, selState, parent );
        // State 0 is used for new rows and 2 for rows that match the baseline. Header rows get no
        // icon.
        if( !isHeader )oisto.setImage( instIcon );
        return oisto;
    }
    private OracleInstanceGroupSelectableTreeNode createGroupNode( String nodeName, int type )
    {
    	return new OracleInstanceGroupSelectableTreeNode( nodeName, type, getArgSupplier() );
    }
    private void putInstanceInMap( ArrayList<OracleInstanceInfo> instances )
	{
    	// Works on the field's map itself, so new lists are visible to oracleInstancesRefreshed. A
    	// null or empty list leaves the map unchanged. Example: A in "g1", B in "", C with state 2
    	// gives g1 to [A], "" to [B], and C is dropped.
    	HashMap<String, ArrayList<OracleInstanceInfo>> retMap = allInstancesMap;
    	ArrayList<OracleInstanceInfo> mapInfos = null;
    	if ( (instances != null) && (instances.size() > 0) ) {
    		String groupName = null;
    		for( OracleInstanceInfo instanceObj : instances )
    		{
    			// instances in state 2 are left out of the map
    			if (instanceObj.getState() != 2) {
    				groupName = instanceObj.getInstanceGroup();
    				mapInfos = retMap.get( groupName );
    				// An instance may name a group that the groups reply did not list; such a
    				// group gets its list here.
    				if( mapInfos == null )
    				{
    					mapInfos = new ArrayList<OracleInstanceInfo>();
    					retMap.put( groupName, mapInfos );
    				}
    				mapInfos.add( instanceObj );
    			}

    		}
    	}
	}
	@Override
	public void initTree()
    {
        makeTree();
    }

	@Override
	public void portalException( PortalExceptionEvent e )
	{
		getArgSupplier().getParentDialog().showBusyCursor( false );
		// Status 5414 gets its own message and leaves the dialog open; every other status shows
		// the exception text and then hides the parent dialog.
		if(5414  == e.getPortalException().getStatusCode())
		{
			AttentionDialog.showMessageDialog( getArgSupplier().getParentDialog(), vrts.nbu.LocalizedConstants.TR_Backlevel_Browse, vrts.nbu.LocalizedConstants.LB_Database_Live_Browse, 2 );
			return;
		}
		AttentionDialog.showMessageDialog( getArgSupplier().getParentDialog(), e.getPortalException().getLocalizedMessage(), STR_INSTANCE_GROUPS, 2 );
		 getArgSupplier().getParentDialog().setVisible( false );

	}

	/**
	 * Handlers left empty do nothing; of the listener methods only the group, instance and
	 * database refresh replies and portalException change this tree.
	 */
	@Override
	public void oracleInstanceCreated( OracleAppEvent event )
	{

	}

	@Override
	public void oracleInstanceDeleted( OracleAppEvent event )
	{

	}
	@Override
	public void oracleInstanceModified( OracleAppEvent event )
	{

	}

	@Override
	public void oracleCredentialsValidated( OracleAppEvent event )
	{

	}

	@Override
	public void oracleInstanceGroupsDeleted( OracleAppEvent event )
	{

	}

	@Override
	public void oracleCredentialsFetched( OracleAppEvent event )
	{

	}

	@Override
	public void oracleInstanceGroupCreated( OracleAppEvent event )
    {

    }
	@Override
	protected ArrayList<OracleInstanceInfo> getSelectedObjects()
	{
		// Only additions since the baseline are returned, with database entries dropped when their
		// whole instance is also selected.
		return getOptimizedSelections();
	}
	/**
	 * Reads only the node returned by getRoot. If it is a group node, each of its unselected rows
	 * adds an entry: the row's instance info for instance rows, null for any other row type.
	 */
	private ArrayList <OracleInstanceInfo> getUnSelectedInfos()
	{
		ArrayList <OracleInstanceInfo> unselectedInfos = new ArrayList <OracleInstanceInfo> ();
		CommonTreeNode rootNode = ((SelectableTreePanel)this).getTreeObject().getRoot( );
		SelectableTreeNode brNode = null;
		GroupSelectableTreeNode groupNode = null;
		SelectableTableObject[] unselectedStos = null;
		OracleInstanceInfo	tInfoObj = null;
		brNode = (SelectableTreeNode)rootNode;
		if ( brNode instanceof GroupSelectableTreeNode)
		{
			groupNode = (GroupSelectableTreeNode)brNode;
		}
		else
		{
			groupNode = null;
		}
		if ( groupNode != null )
		{
			unselectedStos = groupNode.getUnselectedSTOs();
			for ( int i = 0; i < unselectedStos.length; i++)
			{
				tInfoObj = null;
				if ( unselectedStos[i] instanceof OracleInstanceSelectableTableObject)
				{
					tInfoObj = ( (OracleInstanceSelectableTableObject)unselectedStos[i])
										.getInfo_();

				}
				unselectedInfos.add(tInfoObj);
			}
		}
		return unselectedInfos;
	}

	/**
	 * This function returns the newly selected instance infos.
	 * If the forInsert parameter is true, it returns only the newly added selection.
	 * On passing forInsert as false, returns all the selections.
	 */
	private ArrayList <OracleInstanceInfo> getSelectedInfos( boolean forInsert )
	{
		ArrayList <OracleInstanceInfo> selectedObjList =
							new ArrayList <OracleInstanceInfo> ();


		CommonTreeNode rootNode = ((SelectableTreePanel)this).getTreeObject().getRoot( );
		SelectableTreeNode brNode = null;
		GroupSelectableTreeNode groupNode = null;
		SelectableTableObject[] selectedStos = null;
		SelectableTableObject[] unselectedStos = null;
		OracleInstanceInfo	tInfoObj = null;
		brNode = (SelectableTreeNode)rootNode;
		if ( brNode instanceof GroupSelectableTreeNode)
		{
			groupNode = (GroupSelectableTreeNode)brNode;
		}
		else
		{
			groupNode = null;
		}
		// Nothing is collected when the root node is not a group node or its selection state is 0.
		if ( (groupNode != null) && ( groupNode.getSelectionState()  !=
		 								0 ))
		{
			selectedStos = groupNode.getSelectedSTOs();
			for ( int i = 0; i < selectedStos.length; i++)
			{
				tInfoObj = null;
				if ( selectedStos[i] instanceof OracleInstanceSelectableTableObject)
				{
					tInfoObj = ( (OracleInstanceSelectableTableObject)selectedStos[i])
										.getInfo_();

				}

				// With forInsert, rows equal to a baseline entry are skipped. Example: baseline
				// [A], checked rows A and B give [B]; without forInsert they give [A, B].
				if (forInsert) {
				    for (OracleInstanceInfo selectedInfoObj : selectedInstanceInfos) {
                        if (selectedInfoObj.equals(tInfoObj)) {
                            //Already exists the selection list, So making null, to avoid addition
                            tInfoObj = null;
                            break;
                        }
                    }

				    // Add the object iff the object is not in existing list

				    if( tInfoObj != null ) {
				        selectedObjList.add(tInfoObj);
				    }
				} else {
				    selectedObjList.add(tInfoObj);
				}
			}
		}
		return selectedObjList;
	}

	@Override
	protected void setSelectedObjects(  ArrayList <? extends BaseInfo> selectedObjs )
	{
		//reset the original values
		selectedInstanceInfos = (ArrayList<OracleInstanceInfo>)selectedObjs;
		Collections.sort( selectedInstanceInfos );

	}

	/**
	 * Returns the deleted objects since last save
	 */
	@Override
	protected ArrayList<? extends BaseInfo> getDeletedObjects()
	{

		// Collects baseline entries now deselected from three sources, and one entry can be added
		// more than once. The first source is entries whose row in the root node's table is now
		// unchecked.
		ArrayList<OracleInstanceInfo> unSelectedInstanceInfos = new ArrayList<OracleInstanceInfo>();
		boolean found = false;

		// Load all the un selected objects, belonging to the old selected instances

		for ( OracleInstanceInfo oldInfo : selectedInstanceInfos)
		{
			found = false;
			for ( OracleInstanceInfo unSelInfo : getUnSelectedInfos())
			{
				if ( oldInfo.equals(unSelInfo) )
				{
					found = true;
					break;
				}
			}
			if (found)
			{
				unSelectedInstanceInfos.add(oldInfo);
			}
		}

		// Only instances newly checked in the root node's table, not baseline ones.
		ArrayList<OracleInstanceInfo> newSelectedInstances = getSelectedInfos(true);

		// Checks the old selected instance objects, with new selected instances
		// which are matching w.r.t. INSTANCE_NAME and HOST_NAME; an old entry that is
		// not a whole-instance selection is treated as deleted

		for ( OracleInstanceInfo oldInfo : selectedInstanceInfos)
		{
			for ( OracleInstanceInfo newInfo : newSelectedInstances )
			{
				// A baseline database entry whose instance is now newly checked as a row is
				// reported as deleted, as it is replaced by that row. Example: baseline (inst1,
				// host1, ORCL) and a newly checked inst1 row on host1 make the ORCL entry deleted;
				// a baseline $INSTANCE entry stays.
				if ( compareInstanceNameAndHost(oldInfo, newInfo) ) {

					if ( !oldInfo.getDatabaseName().equals( OracleDatabaseInfo.$INSTANCE) )
					{
						unSelectedInstanceInfos.add(oldInfo);
						break;
					}
				}
			}

			found = false;
			// Checks whether any of the selected dbs are unselected currently
			for ( OracleInstanceInfo unSelInfo : getUnSelectedDBInfos())
			{
				if ( oldInfo.equals(unSelInfo) )
				{
					found = true;
					break;
				}
			}
			if (found)
			{
				unSelectedInstanceInfos.add(oldInfo);
			}
		}
		return unSelectedInstanceInfos;
	}

	@Override
	public void oracleInstancesRefreshed( OracleAppEvent event )
	{
		getArgSupplier().getParentDialog().showBusyCursor( true );
		// The raw list is kept for the database callback; the map only receives instances whose
		// state is not 2.
		allInstances = event.getInstancesInfo();
		putInstanceInMap( allInstances );
		// Create the All Instances node
		OracleInstanceGroupSelectableTreeNode allInstanceNode = createGroupNode( STR_ALL_INSTANCES, 1);

    	//Create and set the STO for AllInstance node
		OracleInstanceInfo tempInfo = new OracleInstanceInfo();
		tempInfo.setInstanceName( STR_COLUMN_HEADER );
        // Header row for the All Instances table; its real rows are set after the loop.
        OracleInstanceSelectableTableObject allInstanceTO = createInstanceTableObject(tempInfo, allInstanceNode, true );
        allInstanceNode.setCurrentSto( allInstanceTO );
        tree.add( allInstanceNode );

        //Create the DBNode - disabled and set the STOs
	    OracleInstanceGroupSelectableTreeNode allDBNode = createGroupNode( STR_DBS_TITLE, 1 );

		OracleInstanceSelectableTableObject allDBHeaderSTO = createInstanceTableObject( createDummyInstanceInfo(), allDBNode, true );
		allDBNode.setCurrentSto( allDBHeaderSTO );
		// The Databases node only groups the per-instance nodes and cannot be checked itself.
		allDBNode.setSelectable( false );
		tree.add( allDBNode );

        //Create Group node with the header sto
         OracleInstanceGroupSelectableTreeNode allGroupNode = createGroupNode( STR_INSTANCE_GROUPS, 0 );
         allGroupNode.setImage( SharedUtil.getImage( vrts.nbu.admin.LocalizedConstants.URL_Create_Group_Instances ) );

 		// The Instance Group node was created with type 0 while the per-group nodes and All
 		// Instances use type 1.
 		OracleInstanceSelectableTableObject allGroupTO = createInstanceTableObject( createDummyInstanceInfo(), allGroupNode, true );
 		allGroupNode.setCurrentSto( allGroupTO );
 		tree.add( allGroupNode );

		//for each instance group in the map, get the list of instances
        if( allInstancesMap != null && allInstancesMap.size() > 0 )
        {
        	Iterator<String> keyItr = allInstancesMap.keySet().iterator();

        	//Created a group array for the group - instance node
        	int allGroupSize = allInstancesMap.keySet().size();
        	// The "" key holds ungrouped instances, which appear only in All Instances and get no
        	// row in the groups table, so the array is one shorter. Example: keys "", g1 and g2
        	// give two rows.
        	if ( allInstancesMap.containsKey( "" ) )
        	{
        		allGroupSize = allGroupSize -1;
        	}
        	OracleInstanceGroupSelectableTableObject[] allGroupTableArray = new OracleInstanceGroupSelectableTableObject[allGroupSize];

        	//alocated the var's for holding the instances, node and sto's
        	String instGroupName = null;
        	OracleInstanceGroupSelectableTreeNode tempGrpNode = null;
        	OracleInstanceSelectableTableObject tempGroupTO = null;
        	ArrayList<OracleInstanceInfo> instanceList = null;
        	OracleInstanceSelectableTableObject[] tempArrayTOs = null;
        	ArrayList<OracleInstanceSelectableTableObject> allInstanceList = new ArrayList<OracleInstanceSelectableTableObject>();
        	int count = 0;
        	int grpCount = 0;
        	OracleInstanceSelectableTableObject tempInstanceTO = null;

        	//While instance grup is available in map, get the corresponding grp name
        	while( keyItr.hasNext() )
        	{
        		instGroupName = keyItr.next();

        		//Get the list of instance for the group
        		instanceList = allInstancesMap.get( instGroupName );
        		// One slot per instance of this group, filled in order through count.
        		tempArrayTOs = new OracleInstanceSelectableTableObject[instanceList.size()];

        		// Ungrouped instances reuse the All Instances node as their parent instead of
        		// getting a group node.
        		if( instGroupName.length() == 0 )
        		{
        			//instances that belong to no group go to the
        			//master table of all instances
        			//Hence make temp node as allInstance node
        			tempGrpNode = allInstanceNode;
        		}
        		else
        		{
        			//If it belongs to a group node create the group node and the correspoding STO's
        			tempGrpNode = createGroupNode( instGroupName, 1 );
        			tempGroupTO = createInstanceTableObject( createDummyInstanceInfo(), tempGrpNode, true );
        			tempGrpNode.setCurrentSto( tempGroupTO );

        			// grpCount only advances for named groups, which keeps it within the reduced
        			// array length.
        			allGroupTableArray[grpCount] = createGroupTableObject( instGroupName );
        			allGroupTableArray[grpCount].setTreeNode( tempGrpNode );
        			grpCount++;
        		}
        		count = 0;
        		for( OracleInstanceInfo infoObj: instanceList )
        		{
        		    tempInstanceTO = null;
        			// Make the instanceTO
        			// check if the instance is already selected
        		    // If already selected create a selected STO

        		    for ( OracleInstanceInfo selectedInfo : selectedInstanceInfos )
        		    {
        		    	// Uses equals against each baseline entry; a match creates the row with
        		    	// state 2 so previously chosen instances show as checked.
        		    	if (infoObj.equals(selectedInfo))
        		    	{
        		    		tempInstanceTO = createInstanceTableObject( infoObj, tempGrpNode, 2, false );
        		    		break;
        		    	}
        		    }

        		    //if the STO is not newly created, then create the STO normally

        		    if (tempInstanceTO == null) {
        		      	tempInstanceTO = createInstanceTableObject( infoObj, tempGrpNode, false );
        		    }

        			tempArrayTOs[count] = tempInstanceTO;
        			// Every mapped instance, grouped or not, is also collected for the All
        			// Instances table.
        			allInstanceList.add( tempInstanceTO );

        			OracleInstancesSelectableTreeNode tempInstanceNode = null;

					//Create the node
					tempInstanceNode = new OracleInstancesSelectableTreeNode( infoObj.getInstanceName(),
																				infoObj.getID(),
																				2,
																				getArgSupplier() );
					// Create the dummy db sto for this current instance node
					OracleDatabaseInfo oDBInfo = new OracleDatabaseInfo();
					oDBInfo.setDatabaseName( LocalizedConstants.CH_Database_Name );
					// Header-only table until the databases arrive and replace it.
					OracleDatabaseSelectableTableObject dbTO = new OracleDatabaseSelectableTableObject(oDBInfo, createDummyInstanceInfo(), 0, tempInstanceNode);
					tempInstanceNode.setCurrentSto( dbTO );
					// Registers this panel as child loader, so expanding the node calls
					// loadChildren.
					tempInstanceNode.registerChildNodeLoader(this, tree, true);
					// Stays unselectable until oracleInstanceDatabasesRefreshed has attached its
					// databases; getUnSelectedDBInfos skips it until then.
					tempInstanceNode.setSelectable( false );
					//Add them to the respective dbnode
					tree.add(allDBNode, tempInstanceNode);
					count++;
        		}
				// The All Instances node gets its rows after the loop, so only named group nodes
				// get their rows and are attached here, under Instance Group.
				if( (tempGrpNode != allInstanceNode) && ( tempGrpNode != null) )
				{
					tempGrpNode.setChildStoArray( tempArrayTOs );
					tree.add(allGroupNode, tempGrpNode);
					// The node's check state is derived from its rows, so a group whose rows are
					// all preselected shows as checked.
					tempGrpNode.setNodeSelection( tempGrpNode.getCumulativeState() );
				}
        	}
        	//Set arrays of stos to allInstanceNode and AllGroupNode only
    	    // allinstanceTable object array
        	OracleInstanceSelectableTableObject[] allInstanceTOs = (OracleInstanceSelectableTableObject[])( OracleInstanceSelectableTableObject[])allInstanceList
				.toArray( new OracleInstanceSelectableTableObject[allInstanceList.size()] );
        	// The groups table gets one row per named group, All Instances gets every mapped
        	// instance.
        	allGroupNode.setChildStoArray( allGroupTableArray );
        	allInstanceNode.setChildStoArray( allInstanceTOs );

        	allGroupNode.setNodeSelection( allGroupNode.getCumulativeState( ) );
    		allInstanceNode.setNodeSelection( allInstanceNode.getCumulativeState( ) );
        }
        // Databases and Instance Group start expanded with All Instances selected; this also runs
        // when the map is empty.
        tree.expandNode(allDBNode);
        tree.expandNode(allGroupNode);
        tree.selectNode(allInstanceNode);
        setTreeLoaded( true );
        setLoadInterrupted( false );
        getArgSupplier().getParentDialog().showBusyCursor( false );
	}
	@Override
	public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
		// A reply is tied to its instance through the instance key of its first database, so all
		// databases in one reply are taken to belong to one instance.
		ArrayList<OracleDatabaseInfo> databases = event.getInstanceDatabases();
		if ((databases != null) && (databases.size() > 0)) {
			OracleInstancesSelectableTreeNode targetNode = null;
			for (OracleInstancesSelectableTreeNode pendingNode : nodesAwaitingDatabases) {
				// The matching pending node is removed from the queue and becomes the target. When
				// no node matches, selectedNode4Expansion becomes null and nothing is attached.
				if (pendingNode.getInstanceId() == databases.get(0).getInstanceKey()) {
					targetNode = pendingNode;
					break;
				}
			}
			nodesAwaitingDatabases.remove(targetNode);
			selectedNode4Expansion = targetNode;
		}
		if ((databases != null) && (databases.size() > 0)
		     && (selectedNode4Expansion != null)) {
		   	OracleInstanceInfo tempInstanceInfo = null;
			// Finds the instance info for the reply; the last instance with a matching ID wins.
			for (OracleInstanceInfo instanceInfo : allInstances) {
				if (instanceInfo.getID() == databases.get(0).getInstanceKey()) {
					tempInstanceInfo = instanceInfo;
				}
			}

		   	if (tempInstanceInfo != null) {
			     ArrayList<OracleDatabaseSelectableTableObject> stoArray =
			            new ArrayList<OracleDatabaseSelectableTableObject>();
			    int tCount = 0;
			    int selState = 0;
			    for (OracleDatabaseInfo dbInfo : databases) {
			    	// databases of type 2 are skipped
			    	if (dbInfo.getType() == 2)
			    		continue;
			    	selState = 0;
			    	for ( OracleInstanceInfo selectedInfo : selectedInstanceInfos )
	        		{
	        		    	// Preselects a database when the baseline holds an entry with the same
	        		    	// instance name, host and database name. Example: baseline (inst1,
	        		    	// host1, ORCL) makes the ORCL row of inst1 on host1 state 2.
	        		    	if (compareInstanceNameAndHost(tempInstanceInfo, selectedInfo) && dbInfo.getDatabaseName().equals(selectedInfo.getDatabaseName()) )
	        		    	{
	        		    		selState = 2;
	        		    		break;
	        		    	}
	        		}
			    	OracleDatabaseSelectableTableObject odsto = new OracleDatabaseSelectableTableObject(dbInfo, tempInstanceInfo, selState, selectedNode4Expansion);
			    	odsto.setImage( dbIcon );
		        	stoArray.add(odsto);
		        }
			     // Replaces the header-only table set when the tree was built.
			     selectedNode4Expansion.setChildStoArray
		            (stoArray.toArray(new OracleDatabaseSelectableTableObject[stoArray.size()]));
		        selectedNode4Expansion.setNodeSelection(selectedNode4Expansion.getCumulativeState());
		        // From now on getUnSelectedDBInfos reads this node's unchecked rows.
		        selectedNode4Expansion.setSelectable(true);
		     }
		   }
		// Runs for empty and unmatched replies too, so the loaded flag and busy cursor are always
		// reset.
		setTreeLoaded(true);

		getArgSupplier().getParentDialog().showBusyCursor(false);
		Debug.print(8, "Oracle Instances Dialog, instance and databases live browse");
	   return;
	}

    @Override
    public boolean loadChildren( CommonTree tree, CommonTreeNode parentNode )
    {
        // Returns true only when a database fetch was issued; any other node loads no children
        // here.
        boolean ret = false;
        UIArgumentSupplier argSupplier = getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier();
        ServerPortal serverPortal =PortalControl.getServerPortal( argSupplier );
        OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();

        int instanceKey = -1;

        // fetch instances all databases

        if ( parentNode instanceof OracleInstancesSelectableTreeNode )
        {
        	// The field is overwritten by every instance node expanded, but the reply handler
        	// picks its target from the queue by ID.
        	selectedNode4Expansion = (OracleInstancesSelectableTreeNode)parentNode;
        	if ( selectedNode4Expansion.getNodeType() == 2 ) {
        	    getArgSupplier().getParentDialog().showBusyCursor( true );
				instanceKey = selectedNode4Expansion.getInstanceId();
				// The node is queued before the request is issued, so the reply handler can find
				// it whenever it runs.
				nodesAwaitingDatabases.add(selectedNode4Expansion);

				// The busy cursor switched on above is switched off in
				// oracleInstanceDatabasesRefreshed.
				delegate.fetchInstanceDatabases( instanceKey, this, true);

                ret = true;
            }
        }

        return ret;
    }

    /**
     * This function returns the newly selected database infos.
     */
    private ArrayList<OracleInstanceInfo> getSelectedDBInfos(  ) {
        // Walks from the root through its siblings to the group node titled STR_DBS_TITLE, then
        // reads each instance child's checked database rows.
        CommonTreeNode rootNode = ((SelectableTreePanel)this).getTreeObject().getRoot( );
        SelectableTreeNode dbNode = null;
        GroupSelectableTreeNode groupNode = null;

        while( rootNode != null) {
            if(!(rootNode instanceof GroupSelectableTreeNode)) {
                continue;
            } else {
                groupNode = (GroupSelectableTreeNode) rootNode;
                if (groupNode.getNodeName().equals(STR_DBS_TITLE)) {
                    dbNode = groupNode;
                    break;
                }
            }
            rootNode = rootNode.getNextSibling();
        }

        ArrayList<OracleInstanceInfo> selectedDBInfo = new ArrayList<OracleInstanceInfo>();

        if (dbNode == null) {
            return selectedDBInfo;
        }

        Enumeration<?> children = dbNode.getChildren();
        OracleInstancesSelectableTreeNode instNode;

        while ( children.hasMoreElements() )
        {
            OracleInstanceInfo tempInstInfo = null;
            Object treeNode = children.nextElement();
            // The scan stops at the first child that is not an instance node.
            if ( !(treeNode  instanceof OracleInstancesSelectableTreeNode) )
            {
                Debug.print( 16, "Incorrect node type, expected OracleInstancesSelectableTreeNode" );
                break;
            }
            instNode = (OracleInstancesSelectableTreeNode)treeNode;
            SelectableTableObject[] selectedStos = instNode.getSelectedSTOs();
            for ( int i = 0; i < selectedStos.length; i++)
            {
                if ( selectedStos[i] instanceof OracleDatabaseSelectableTableObject)
                {
                    OracleDatabaseSelectableTableObject selectedOraDBSto = (OracleDatabaseSelectableTableObject)selectedStos[i];

                    // Each checked database becomes a copy of its instance info carrying that
                    // database, the same form as baseline database entries.
                    tempInstInfo = new OracleInstanceInfo(selectedOraDBSto.getInstanceInfo());
                    tempInstInfo.setDatabaseInfo(selectedOraDBSto.getInfo());

                    // Entries already in the baseline are left out, so only new database
                    // selections are returned.
                    if (!selectedInstanceInfos.contains(tempInstInfo))
                    {
                        selectedDBInfo.add(tempInstInfo);
                    }
                }

            }
        }
        return selectedDBInfo;
    }

    /**
     * This function returns currently unselected database infos.
     */
    private ArrayList<OracleInstanceInfo> getUnSelectedDBInfos(  ) {
        // Finds the Databases node the same way as getSelectedDBInfos, by walking from the root
        // through its siblings and matching its name.
        CommonTreeNode rootNode = ((SelectableTreePanel)this).getTreeObject().getRoot( );
        SelectableTreeNode dbNode = null;
        GroupSelectableTreeNode groupNode = null;

        while( rootNode != null) {
            if(!(rootNode instanceof GroupSelectableTreeNode)) {
                continue;
            } else {
                groupNode = (GroupSelectableTreeNode) rootNode;
                if (groupNode.getNodeName().equals(STR_DBS_TITLE)) {
                    dbNode = groupNode;
                    break;
                }
            }
            rootNode = rootNode.getNextSibling();
        }

        ArrayList<OracleInstanceInfo> unSelectedDBInfo = new ArrayList<OracleInstanceInfo>();

        if (dbNode == null) {
            return unSelectedDBInfo;
        }

        Enumeration<?> children = dbNode.getChildren();
        OracleInstancesSelectableTreeNode instNode;

        while ( children.hasMoreElements() )
        {
            OracleInstanceInfo tempInstInfo = null;
            OracleDatabaseSelectableTableObject unSelectedOraDBSto = null;
            Object treeNode = children.nextElement();
            if ( !(treeNode  instanceof OracleInstancesSelectableTreeNode) )
            {
                Debug.print( 16, "Incorrect node type, expected OracleInstancesSelectableTreeNode" );
                break;
            }
            instNode = (OracleInstancesSelectableTreeNode)treeNode;

            // Nodes whose databases have not been loaded hold only the header row and are skipped.
            if(!instNode.isSelectable()) {
                continue;
            }
            SelectableTableObject[] unSelectedStos = instNode.getUnselectedSTOs();

            for ( int i = 0; i < unSelectedStos.length; i++)
            {
                if ( unSelectedStos[i] instanceof OracleDatabaseSelectableTableObject)
                {
                    unSelectedOraDBSto = (OracleDatabaseSelectableTableObject)unSelectedStos[i];

                    tempInstInfo = new OracleInstanceInfo(unSelectedOraDBSto.getInstanceInfo());
                    tempInstInfo.setDatabaseInfo(unSelectedOraDBSto.getInfo());

                    // Every unchecked database row is returned whether or not the baseline held
                    // it; getDeletedObjects filters against the baseline.
                    unSelectedDBInfo.add(tempInstInfo);
                }

            }
        }
        return unSelectedDBInfo;
    }

    /**
     * This function just optimizes the list. If selected an entire instance then all database infos
     * belonging to this instance are removed.
     * @return optimized list
     */
    private ArrayList<OracleInstanceInfo> getOptimizedSelections() {

        // Return value
        Set<OracleInstanceInfo> optSelSet = new HashSet<OracleInstanceInfo>();

        // Whole-instance entries, $INSTANCE as database name, of the effective selection: baseline
        // plus new instances plus new databases, minus deletions.
        ArrayList<OracleInstanceInfo> overallInstanceList = new ArrayList<OracleInstanceInfo>();
        ArrayList<OracleInstanceInfo> optimizedSelList = new ArrayList<OracleInstanceInfo>();

        // Selected instances and dbs list from the panel
        ArrayList<OracleInstanceInfo> selInstList = getSelectedInfos(true);
        ArrayList<OracleInstanceInfo> selDBList = getSelectedDBInfos();
        ArrayList<? extends BaseInfo> unSelectedInstanceInfos= getDeletedObjects();
        ArrayList<OracleInstanceInfo> selList = new ArrayList<OracleInstanceInfo>();

        selList.addAll(selectedInstanceInfos);
        selList.addAll(selInstList);
        selList.addAll(selDBList);
        // removeAll uses equals, so every entry equal to a deleted one is removed.
        selList.removeAll(unSelectedInstanceInfos);
        for(OracleInstanceInfo instInfo : selList ) {
            if (instInfo.getDatabaseName().equals( OracleDatabaseInfo.$INSTANCE)) {
                overallInstanceList.add(instInfo);
            }
        }

        // The result starts from new instance rows only; baseline entries are never part of it.
        optSelSet.addAll(selInstList);
        for (OracleInstanceInfo dbInstInfo : selDBList) {
            boolean exists = false;
            for (OracleInstanceInfo selInstInfo : overallInstanceList) {
                // A new database entry is dropped when its instance is selected as a whole.
                // Example: with inst1 on host1 checked as $INSTANCE, a new ORCL entry for inst1 on
                // host1 is not returned.
                if(compareInstanceNameAndHost(dbInstInfo,selInstInfo)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                optSelSet.add(dbInstInfo);
            }
        }

        // The set removes duplicates by equals and hashCode, and the order of the returned list is
        // not defined.
        optimizedSelList.addAll(optSelSet);
        return optimizedSelList;
    }

    /**
     * Matches on instance name and host only, ignoring the database, so entries for different
     * databases of one instance compare equal.
     */
    private boolean compareInstanceNameAndHost(OracleInstanceInfo oInst1, OracleInstanceInfo oInst2) {
        if (oInst1.getInstanceName().equals(oInst2.getInstanceName()) &&
                oInst1.getHost().equals(oInst2.getHost())) {
            return true;
        }
        return false;
    }

	/**
	 * Tablespace, datafile, dump area, copy area and RAC events do not affect this tree and are
	 * left empty.
	 */
	@Override
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event)
	{

	}
	@Override
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event)
	{

	}
	@Override
	public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event)
	{

	}
	@Override
	public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacsRefreshed(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacCreated(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacDeleted(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacModified(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacInstancesRefreshed(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacInstanceCreated(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacInstanceDeleted(OracleAppEvent event)
	{

	}
	@Override
	public void oracleRacInstanceModified(OracleAppEvent event){

	}

}
