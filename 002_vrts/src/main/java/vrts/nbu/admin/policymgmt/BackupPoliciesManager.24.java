package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpSelectionDialog;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

/**
 * Policy manager for the SQL instance, instance group and availability group nodes of the policy
 * tree. Deletes and pastes for these nodes are sent to the server portal and then mirrored in the
 * local policy cache.
 */
public class BackupPoliciesManager
extends BackupPolicyObject
implements 	
BackupPolicyDialogConstants,
NBUConstants,
LocalizedString,
VolumePoolListProvider,
AttributesEditorAgent,
UniqueClientListProvider,
EventListener,
NBUHelpConstants,
PolicySnapshotMethodProvider,
OperationDelegate,
WizardCommandProxy
{
	
    /**
     * One shared wait cursor. Each long step saves the window's own cursor first and puts it back
     * at the end.
     */
    public static final Cursor WAIT_CURSOR =  Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Holds the availability group browser while it is open. The button listener reads this field
     * when a button is clicked, not when the dialog is built, so it must still point at that
     * dialog until the dialog closes.
     */
    private SqlAvailabilityGrpSelectionDialog              sqlAvailabilityGrpDlg     = null;

    @Override
    public void addNewChildNode(
        SqlAvailabilityGrpCollection parentNode,
        BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {

            debugPrintln(16, "addNewChildNode(SqlAvailabilityGrpCollection)");
        }

        // The parent window must be a Frame or a Dialog. Any other Window type fails the cast in
        // the else branch.
        Window parentWindow = activeView.getParentWindow();

        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);

        if (parentWindow instanceof Frame) {

            sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Frame)parentWindow, activeView,SQL_BROWSE_AVAILABILITYGRP_TITLE,true,null) ;

        } else {

            sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Dialog)parentWindow, activeView, SQL_BROWSE_AVAILABILITYGRP_TITLE,true,null);
        }

        // Pre-selects the groups the collection already holds, so the browser opens with the
        // current choice.
        sqlAvailabilityGrpDlg.setSelectedAvailabilityGrps(parentNode.getSelectedAvailabilityGrps());

        sqlAvailabilityGrpDlg.addActionListener(

            new ButtonAdapter() {

                // This method is called by the dialog whose activation triggered a
                // call to the listener.

                public void buttonClicked(ActionEvent ae) {

                    SqlPolicyHelper.INSTANCE.processAddAvailabilityGrpNodeResults(sqlAvailabilityGrpDlg, parentNode, ae, activeView);
                }
            }
        );

        // Fills the panel before showing it, because setVisible on a modal dialog blocks until the
        // dialog closes.
        sqlAvailabilityGrpDlg.refreshPanel();
        sqlAvailabilityGrpDlg.setVisible(true);

        // If the dialog is modal, then by the time we get here, it has been
        // closed.  Therefore, free up resources now, to reduce memory usage.

        final boolean isModal = sqlAvailabilityGrpDlg.isModal();

        // For a non-modal dialog, setVisible returns at once. The dialog then stays open and still
        // referenced, and its listener handles the results later.
        if (isModal) {

            sqlAvailabilityGrpDlg.dispose();

            sqlAvailabilityGrpDlg = null;
        }

        parentWindow.setCursor(saveCursor);
    }

    public void addNewChildNode(
        SqlAvailabilityGrpNode node,
        BackupPoliciesView activeView) {

        // Adding from a child node works on its parent collection. The parent must be a
        // SqlAvailabilityGrpCollection, or the cast throws.
        SqlAvailabilityGrpCollection sic = (SqlAvailabilityGrpCollection) node.getParent();

        addNewChildNode(sic, activeView);
    }

    public void addNewChildNode(
        SqlInstanceNode node,
        BackupPoliciesView activeView) {

        // Same as above for instances. The parent must be a SqlInstanceCollection.
        SqlInstanceCollection sic = (SqlInstanceCollection) node.getParent();

        addNewChildNode(sic, activeView);
    }

    public void deleteNode(
        SqlInstanceNode[] nodes,
        BackupPoliciesView activeView) {

        // A null or empty selection does nothing. The user is not asked to confirm.
        if ((nodes != null) && (nodes.length > 0)) {

            if (deleteConfirmed(nodes, activeView)) {
            	
        		// Inside the policy edit dialog, nothing is sent to the server yet. The instances
        		// are queued in the delete list under the policy name and only dropped from the
        		// cache. Outside that dialog they are deleted on the server at once.
        		if(activeView instanceof EditClassDialog)
        		{
        			// Policy resources and class name come from the first node only, so every
        			// selected node is taken to belong to that one policy.
        			DefaultPolicyResources policyResources = (DefaultPolicyResources)(nodes[0].getPolicyResources()); 
                    	   
             		// get policy information               	
        			PolicyInfo    policy = ((ClassNodeInfoModel)(policyResources.getPolicyModel().getRootNode().findClass(
        					nodes[0].getClassName()).getModel())).getInfo();
        			int index = 0;
        			SqlInstanceInfo[] instanceArray = new SqlInstanceInfo[nodes.length];
        			for (SqlInstanceNode instanceNode: nodes)
        			{
        				SqlInstanceInfo instanceInfo = instanceNode.getModel().getInfo();
        				instanceArray[index] = instanceInfo;           				
        				index++;
        			}
            		BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList((String)policy.getPolicyName(), Arrays.asList(instanceArray));  
    				getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceArray);
    			}
        		else
        		{
        			deleteInstances(nodes, activeView);
        		}
            }
        }        
    }

    /**
     * Deletes availability groups, one server call per policy. nodes must be non-empty, because
     * nodes[0] supplies the policy resources used for every policy.
     */
    private void deleteAvailabilityGrps(
            SqlAvailabilityGrpNode[] nodes, 
            BackupPoliciesView activeView)
    {
        Window            parentWindow = activeView.getParentWindow();
        Cursor            saveCursor   = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        boolean success = true;

        // Parition the nodes to type of Class Name.
        HashMap<String, ArrayList<SqlAvailabilityGrpNode>> agHashTable = new HashMap<String, ArrayList<SqlAvailabilityGrpNode>>();
        // Nodes with a null class name are dropped here and are never deleted. Nodes of the same
        // class are gathered into one list, so each policy gets a single delete call.
        for(int i=0; i<nodes.length; i++)
        {
            String               className = nodes[i].getClassName();
            if(className != null)
            {
            	ArrayList<SqlAvailabilityGrpNode> agList;
                if(agHashTable.containsKey(className))
                {
                	agList = agHashTable.get(className);
                }
                else
                {
                	agList = new ArrayList<SqlAvailabilityGrpNode>();
                }
                agList.add(nodes[i]);
                agHashTable.put(className, agList);
            }
        }

        // Go through each ag collection and delete them
        SqlAvailabilityGrpNodeInfoModel info = null;        
        PolicyInfo                       policy = null;
        IPolicyDelegate policyDelegate = null;
        SqlAvailabilityGroupInfo[] agInfo = null;
        // Every group is resolved through the first node's resources, so all nodes must share one
        // server and subject.
        DefaultPolicyResources policyResources   = (DefaultPolicyResources)(nodes[0].getPolicyResources());
        for (Map.Entry<String, ArrayList<SqlAvailabilityGrpNode>> entry : agHashTable.entrySet())
        {
            // Reset for each policy. A failure on one policy is logged and only skips that
            // policy's cache update; the remaining policies are still processed.
            success = true;
            String key = entry.getKey();
            ArrayList<SqlAvailabilityGrpNode> agList = entry.getValue();

            agInfo  = new SqlAvailabilityGroupInfo[agList.size()];
            for(int i=0; i < agList.size(); i++) {
                info = (SqlAvailabilityGrpNodeInfoModel) (agList.get(i).getModel());
                agInfo[i] = info.getInfo();
            }

            policy = ((ClassNodeInfoModel)(policyResources
                                               .getPolicyModel()
                                               .getRootNode()
                                               .findClass(key)
                                               .getModel
                                               ())).getInfo();

            // The first node's class attributes node stands for the whole list, since every node
            // in it has the same class name.
            AttributesNode anode = (agList.get(0)).getParent().getClassNode().getAttributes();

            try
            {
                policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                // If the policy or the attributes node is null, no delete call is made. success
                // stays true, so the cache step below still runs.
                if (policy != null && anode != null)
                {
                    // The policy is sent carrying the generation the tree last saw. The generation
                    // in the policy after the call is then copied back to the attributes node, so
                    // the next change to this policy starts from the current value.
                    policy.getAttributes().setGeneration(anode.getAttributes().getGeneration());
                    policyDelegate.deleteAvailabilityGroups(policy, agInfo);
                    anode.setGeneration(policy.getAttributes().getGeneration());
                }
            }
            catch (PortalException e)
            {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView
                    .getMessageLogger();
                messageLogger.logMessage(0, format(
                                DELETE_CLIENT_FAILED_MSG, new String[]
                                {key, String.valueOf(e.getStatusCode()),
                                 e.getMessage()}));
            }

            // The cache is changed only after the server delete succeeded, so the tree never drops
            // groups the server still holds. The policy is looked up again here rather than reused
            // from before the call.
            if (success) {
                policy = ((ClassNodeInfoModel)(policyResources
                        .getPolicyModel()
                    .getRootNode()
                        .findClass(key)
                        .getModel())).getInfo();

                SqlAvailabilityGroupInfo ag[] = new SqlAvailabilityGroupInfo[agList.size()];
                for(int i=0; i < agList.size(); i++) {
                    info = (SqlAvailabilityGrpNodeInfoModel)(agList.get(i).getModel());
                    ag[i] =  info.getInfo();
                }

                 policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                portalFriend.removeAvailabilityGrpFromCache(policy,ag);
            }
        }

        parentWindow.setCursor(saveCursor);
    }

    /**
     * Deletes instances, one server call per policy, in the same way as deleteAvailabilityGrps.
     * nodes must be non-empty.
     */
    private void deleteInstances(
            SqlInstanceNode[] nodes, 
            BackupPoliciesView activeView)
    {
        Window            parentWindow = activeView.getParentWindow();
        Cursor            saveCursor   = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        boolean success = true;

        // Parition the nodes to type of Class Name.
        Hashtable<String,ArrayList<SqlInstanceNode>> instanceHashTable =
            new Hashtable<String,ArrayList<SqlInstanceNode>>();
        for(int i=0; i<nodes.length; i++)
        {
            String               className    = nodes[i].getClassName();
            if(className != null)
            {
                ArrayList<SqlInstanceNode> instanceList;
                if(instanceHashTable.containsKey(className))
                {
                    instanceList = instanceHashTable.get(className);
                }
                else
                {
                    instanceList = new ArrayList<SqlInstanceNode>();
                }
                instanceList.add(nodes[i]);
                instanceHashTable.put(className, instanceList);
            }
        }

        // Go through each instance collection and delete them
        Enumeration<String>  classes = null;
        SqlInstanceNodeInfoModel info = null;
        PolicyInfo                       policy = null;
        IPolicyDelegate policyDelegate = null;
        SqlInstanceInfo[] instanceInfo = null;
        DefaultPolicyResources policyResources   = (DefaultPolicyResources)(nodes[0].getPolicyResources());
        for(classes = instanceHashTable.keys(); classes.hasMoreElements(); )
        {
            success = true;
            String className = (String)classes.nextElement();
            ArrayList<SqlInstanceNode> instanceList = instanceHashTable.get(className);

            instanceInfo  = new SqlInstanceInfo[instanceList.size()];
            for(int i=0; i < instanceList.size(); i++) {
                info = (SqlInstanceNodeInfoModel) (instanceList.get(i).getModel());
                instanceInfo[i] = info.getInfo();
            }

            policy = ((ClassNodeInfoModel)(policyResources
                                               .getPolicyModel()
                                               .getRootNode()
                                               .findClass(className)
                                               .getModel
                                               ())).getInfo();

            AttributesNode anode = ((SqlInstanceNode)instanceList.get(0)).getParent().getClassNode().getAttributes();

            try
            {
                policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                // Sends the last-seen generation and stores the value the policy holds after the
                // call back on the node, as for availability groups.
                if (policy != null && anode != null)
                {
                    policy.getAttributes().setGeneration(anode.getAttributes().getGeneration());
                    policyDelegate.deleteInstance(policy, instanceInfo);
                    anode.setGeneration(policy.getAttributes().getGeneration());
                }
            }
            catch (PortalException e)
            {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView
                    .getMessageLogger();
                messageLogger.logMessage(0, format(
                                DELETE_CLIENT_FAILED_MSG, new String[]
                                {className, String.valueOf(e.getStatusCode()),
                                 e.getMessage()}));
            }

            // Cache entries are removed only for policies whose server delete did not throw.
            if (success) {
                policy = ((ClassNodeInfoModel)(policyResources
                        .getPolicyModel()
                    .getRootNode()
                        .findClass(className)
                        .getModel())).getInfo();

                SqlInstanceInfo istances[] = new SqlInstanceInfo[instanceList.size()];
                for(int i=0; i < instanceList.size(); i++) {
                    info = (SqlInstanceNodeInfoModel)(instanceList.get(i).getModel());
                    istances[i] =  info.getInfo();
                }

                 policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                portalFriend.removeInstanceFromCache(policy,istances);
            }
        }

        parentWindow.setCursor(saveCursor);
    }

    @Override
    public void refreshNode(SqlInstanceCollection node,
            BackupPoliciesView activeView)
    {
    }

    @Override
    public void refreshNode(SqlAvailabilityGrpCollection node,
            BackupPoliciesView activeView)  
    {
    }

    @Override
    public boolean[] processPasteInstanceNodes(
            SqlInstanceCollection     parentNode,
            SqlInstanceInfo[]        nodesInfo,
            BackupPoliciesView  activeView)
    {
        // One flag per pasted instance, in input order. An entry the user chose not to replace
        // stays false.
        boolean[] success                     = new boolean[nodesInfo.length];
        activeView.showBusy(true);

        DefaultPolicyResources     policyResources = (DefaultPolicyResources)(parentNode.getPolicyResources());
        PolicyInfo                 policyInfo      = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();

        // If the policy changed elsewhere, nothing is pasted and null is returned instead of an
        // array. Callers must tell null apart from an all-false result. The busy state is cleared
        // on both return paths.
        if(!isPolicyConsistent(activeView, parentNode) ) {
            activeView.showBusy(false);
            return null;            // Policy has been modified somewhere else.
        }

        IPolicyDelegate    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
                                                                          policyResources.getServerName()).getPolicyDelegate();
        // Each instance gets its own server calls, so one failure marks only its own entry false
        // and the loop goes on.
        for(int i=0; i<nodesInfo.length; i++) {

            // If instance already exists, Throw a dialog to ask the user if he wants to
            // replace the instance.
            Enumeration<? extends Object> childrenWithSameName = parentNode.findChildrenWithName(nodesInfo[i].getNodeString());
            // A name clash needs the user's consent. Declining skips the instance; accepting
            // deletes the existing one first.
            if(childrenWithSameName.hasMoreElements()) {
                if(!AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
                                                    format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]{(String) nodesInfo[i].getNodeString(), 
                                                                                                                        INSTANCE_LOWERCASE_STRING}),
                                                      format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getNodeString()),
                                                    1,
                                                    0) ) {

                    continue;
                }
                else {
                    try {
                        
                        // The old instance is removed from the server and the cache before the new
                        // one is created. If this delete fails, the create is skipped so no second
                        // copy is made.
                        policyDelegate.deleteInstance(policyInfo, new SqlInstanceInfo[]{nodesInfo[i]});
                        policyDelegate.getPolicyPortalFriend()
                                        .removeInstanceFromCache(policyInfo,new SqlInstanceInfo[]{nodesInfo[i]});

                    } catch(PortalException e) {
                        
                        activeView.getMessageLogger().logMessage(0,
                                                                 format(PASTE_ERROR, new String[]
                                                                                       {INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
                                                                                        String.valueOf(e.getStatusCode()), e.getLocalizedMessage()} ));
                        success[i] = false;
                        continue;
                    }
                }
            } // has more elements

            try {

                // The cache is updated only after the server create succeeds.
                policyDelegate.createInstances(policyInfo, new SqlInstanceInfo[]{nodesInfo[i]});
                policyDelegate.getPolicyPortalFriend()
                        .addInstancesToCache(policyInfo,new SqlInstanceInfo[]{nodesInfo[i]});
                success[i] = true;

            } catch(PortalException e) {

                activeView.getMessageLogger().logMessage(0,
                                                         format(PASTE_ERROR, new String[]
                                                                               {INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
                                                                                String.valueOf(e.getStatusCode()), e.getLocalizedMessage()} ));
                success[i] = false;
            }
        }
        activeView.showBusy(false);

        return success;
    }

    @Override
    public boolean[] processPasteAvailabilityGroupsNodes(SqlAvailabilityGrpCollection parentNode, 
            SqlAvailabilityGroupInfo[] nodesInfo, BackupPoliciesView activeView) {
        boolean[] success                     = new boolean[nodesInfo.length];
        return success;
    }

    public void deleteNode(
            SqlInstanceGroupNode[] nodes, 
            BackupPoliciesView activeView) {

        // A null or empty selection does nothing, as for instances.
        if (nodes != null && nodes.length > 0) {
            if (deleteConfirmed(nodes, activeView)) {
            	
        		// In the policy edit dialog, instance groups are only queued for deletion under
        		// the policy name and dropped from the cache. Elsewhere they are deleted on the
        		// server straight away.
        		if(activeView instanceof EditClassDialog)
        		{
        			// Only the first node's resources and class name are used, so all selected
        			// groups must be in the same policy.
        			DefaultPolicyResources policyResources = (DefaultPolicyResources)(nodes[0].getPolicyResources()); 
                    	   
             		// get policy information               	
        			PolicyInfo    policy = ((ClassNodeInfoModel)(policyResources.getPolicyModel().getRootNode().findClass(
        					nodes[0].getClassName()).getModel())).getInfo();
        			int index = 0;
        			SqlInstgrpInfo[] groupsArray = new SqlInstgrpInfo[nodes.length];
        			for (SqlInstanceGroupNode groupNode: nodes)
        			{
        				SqlInstgrpInfo groupInfo = groupNode.getModel().getInfo();
        				groupsArray[index] = groupInfo;           				
        				index++;
        			}
            		BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList((String)policy.getPolicyName(), Arrays.asList(groupsArray));  
    				getPolicyFriend(policyResources).removeInstanceGroupsFromCache(policy, groupsArray);
    			}
        		else
        		{
        			deleteInstanceGroups(nodes, activeView);
        		}

            }
        }        
    }

    /**
     * Deletes instance groups, one server call per policy. Nodes with a null class name are
     * skipped. nodes must be non-empty, because nodes[0] supplies the shared policy resources.
     */
    private void deleteInstanceGroups(
            SqlInstanceGroupNode[] nodes, 
            BackupPoliciesView activeView)
    {
        Window            parentWindow = activeView.getParentWindow();
        Cursor            saveCursor   = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        boolean success = true;

        // Partition the nodes to type of Class Name.
        Hashtable<String, ArrayList<SqlInstanceGroupNode>> instanceGroupHT = 
            new Hashtable<String, ArrayList<SqlInstanceGroupNode>>();
        for(int i=0; i<nodes.length; i++)
        {
            String               className    = nodes[i].getClassName();
            if (className != null) {
               	ArrayList<SqlInstanceGroupNode> instanceGroupList;
                if(instanceGroupHT.containsKey(className))
                {
                	instanceGroupList = instanceGroupHT.get(className);
                }
                else
                {
                	instanceGroupList = new ArrayList<SqlInstanceGroupNode>();
                }
                instanceGroupList.add(nodes[i]);
                instanceGroupHT.put(className, instanceGroupList);
            }
        }

        // Go through each Instance Group collection and delete them
        Enumeration<String>  classes = null;
        SqlInstanceGroupNodeInfoModel info = null;
        PolicyInfo                       policy = null;
        IPolicyDelegate policyDelegate = null;
        SqlInstgrpInfo[] groupInfo = null;
        DefaultPolicyResources policyResources   = (DefaultPolicyResources)(nodes[0].getPolicyResources());
        for(classes = instanceGroupHT.keys(); classes.hasMoreElements(); ) {

            // Reset for each policy, so a failed policy does not stop the cache update of the
            // others.
            success = true;
            String className = (String)classes.nextElement();
            ArrayList<SqlInstanceGroupNode> grpNodeList = instanceGroupHT.get(className);
            groupInfo  = new SqlInstgrpInfo[grpNodeList.size()];
            for(int i=0; i < grpNodeList.size(); i++) {

                info = (SqlInstanceGroupNodeInfoModel) (grpNodeList.get(i).getModel());
                groupInfo[i] = info.getInfo();
            }

            policy = ((ClassNodeInfoModel)(policyResources
                                               .getPolicyModel()
                                               .getRootNode()
                                               .findClass(className)
                                               .getModel
                                               ())).getInfo();

            AttributesNode anode = (grpNodeList.get(0)).getParent().getClassNode().getAttributes();

            try
            {
                policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                // No server call is made when the policy or attributes node is null. success stays
                // true in that case.
                if (policy != null && anode != null)
                {
                    // Hands the tree's generation to the server with the delete, then writes the
                    // resulting generation back to the attributes node.
                    policy.getAttributes().setGeneration(anode.getAttributes().getGeneration());
                    policyDelegate.deleteInstanceGroups(policy, groupInfo);
                    anode.setGeneration(policy.getAttributes().getGeneration());
                }
            }
            catch (PortalException e)
            {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView
                    .getMessageLogger();
                messageLogger.logMessage(0, format(
                                DELETE_CLIENT_FAILED_MSG, new String[]
                                {className, String.valueOf(e.getStatusCode()),
                                 e.getMessage()}));
            }

            // The policy is looked up again and its cache entries are removed only after a
            // successful server delete.
            if (success) {
                policy = ((ClassNodeInfoModel)(policyResources
                        .getPolicyModel()
                        .getRootNode()
                        .findClass(className)
                        .getModel())).getInfo();

                SqlInstgrpInfo tGroups[] = new SqlInstgrpInfo[grpNodeList.size()];
                for(int i=0; i < grpNodeList.size(); i++) {

                    info = (SqlInstanceGroupNodeInfoModel)(grpNodeList.get(i).getModel());
                    tGroups[i] =  info.getInfo();
                }

                 policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                portalFriend.removeInstanceGroupsFromCache(policy, tGroups);
            }
        }

        parentWindow.setCursor(saveCursor);
    }
}
