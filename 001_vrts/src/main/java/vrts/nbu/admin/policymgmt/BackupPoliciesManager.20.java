package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.List;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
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
 * This manager handles the policy tree operations. The part here deletes, pastes and adds Oracle
 * instances, Oracle instance groups and SQL instance groups, calling the server through the policy
 * delegate and keeping the portal friend's cache in step with each successful call.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants,
        NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent,
        UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider,
        OperationDelegate, WizardCommandProxy {

    /**
     * One shared predefined wait cursor is set on the parent window during long operations and
     * replaced by the saved cursor afterwards.
     */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    // Oracle instance group selection dialog
    private OracleInstanceGroupsSelectionDialog oracleInstGroupDlg = null;
    
    /**
     * deleteInstances .
     * Deletes the given Oracle instance nodes, one server call per policy.
     *
     * @param nodes an <code>OracleInstanceNode[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    private void deleteInstances(OracleInstanceNode nodes[], BackupPoliciesView activeView) {

        Window parentWindow = activeView.getParentWindow();

        // The current cursor is saved so it can be put back once all policies are handled.
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);

        //Create multiple calls if class names are different.
        Hashtable<String, ArrayList<OracleInstanceNode>> instanceHashTable = new Hashtable<String, ArrayList<OracleInstanceNode>>();
        
        //Classify the nodes per class name.
        for (int i = 0; i < nodes.length; i++) {
            // Nodes are bucketed by policy name so that each policy gets a single delete call. For
            // example, nodes from policies A, B, A give A with two nodes and B with one, which
            // makes two server calls.
            String className = nodes[i].getClassName();

            ArrayList<OracleInstanceNode> instanceList;

            if (instanceHashTable.containsKey(className)) {
                instanceList = instanceHashTable.get(className);
            }
            else {
                instanceList = new ArrayList<OracleInstanceNode>();
            }

            instanceList.add(nodes[i]);
            // For an existing key this stores the same list again, so entries already collected
            // are kept.
            instanceHashTable.put(className, instanceList);
        }

        OracleInstanceInfo instanceInfo[] = null;

        // The first node's resources serve every policy in the batch, so all nodes are taken to
        // share one policy model, subject and server.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();

        // Hashtable keys come back in no fixed order, so the policies are handled in an
        // unspecified order and nothing may depend on it.
        Enumeration<String> classKeys = instanceHashTable.keys();

        while (classKeys.hasMoreElements()) {

            String className = classKeys.nextElement();
            ArrayList<OracleInstanceNode> instanceList = instanceHashTable.get(className);
            // The array and deleteList are rebuilt for each policy and hold the same entries. The
            // array goes to the server and cache calls, and the list goes to the deferred delete
            // list.
            instanceInfo = new OracleInstanceInfo[instanceList.size()];
            List<OracleInstanceInfo> deleteList = new ArrayList<OracleInstanceInfo>();

            for (int i = 0; i < instanceList.size(); i++) {
                instanceInfo[i] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList
                        .get(i).getModel()).getInfo();
                deleteList.add(instanceInfo[i]);
            }

            PolicyInfo policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel())
                    .getRootNode()).findClass(className).getModel()).getInfo();

            if (activeView instanceof EditClassDialog) {
                // Inside the policy edit dialog nothing is sent to the server here. The instances
                // are only queued in the helper's delete list under this policy name and dropped
                // from the cached policy.
                BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToDeleteList(className, deleteList);
                getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceInfo);
            }
            else {

                // success stays false when the policy or its attributes node is missing, or when
                // the server call throws. In each of these cases the cache is left alone for this
                // policy, and only the exception path writes a log message.
                boolean success = false;
                AttributesNode attributesNode = (instanceList.get(0)).getParent().getClassNode()
                        .getAttributes();

                try {
                    IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                            policyResources.getSubject(), policyResources.getServerName())
                            .getPolicyDelegate();
                    if ((policy != null) && (attributesNode != null)) {
                        // The server call carries the generation the tree last saw for this
                        // policy, so the delete is made against that version. Afterwards the
                        // attributes node takes whatever generation the call left in the policy,
                        // which keeps the next edit in step.
                        policy.getAttributes().setGeneration(
                                attributesNode.getAttributes().getGeneration());
                        policyDelegate.deleteInstance(policy, instanceInfo);
                        attributesNode.setGeneration(policy.getAttributes().getGeneration());
                        success = true;
                    }
                }
                catch (PortalException e) {
                    // A failure is logged with the policy name, status code and message. The loop
                    // then goes on with the next policy, so one failing policy does not stop the
                    // deletes in the others.
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                    messageLogger.logMessage(0,
                            format(DELETE_CLIENT_FAILED_MSG, new String[] { className,
                                    String.valueOf(e.getStatusCode()), e.getMessage() }));
                }

                if (success) {
                    // After a successful delete, the policy info is read again from the model and
                    // the info array is rebuilt from the nodes. Only then are the instances
                    // removed from the portal friend's cache, through the delegate for the same
                    // subject and server.
                    policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel()).getRootNode())
                            .findClass(className).getModel()).getInfo();

                    OracleInstanceInfo instances[] = new OracleInstanceInfo[instanceList.size()];

                    for (int i = 0; i < instanceList.size(); i++) {
                        instances[i] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList
                                .get(i).getModel()).getInfo();
                    }

                    IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                            policyResources.getSubject(), policyResources.getServerName())
                            .getPolicyDelegate();
                    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    portalFriend.removeInstanceFromCache(policy, instances);
                }
            }
        }
        // The saved cursor is restored only after every policy has been processed.
        parentWindow.setCursor(saveCursor);
    }    
    
    /**
     * Oracle instance collections are not refreshed by this manager; this does nothing.
     *
     * @param node an <code>OracleInstanceCollection</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void refreshNode(OracleInstanceCollection node, BackupPoliciesView activeView) {
    }
    
    /**
     * processPasteInstanceNodes .
     * Pastes the given Oracle instances into the parent collection, asking before replacing
     * an instance of the same name.
     *
     * @param parentNode an <code>OracleInstanceCollection</code> value
     * @param nodesInfo an <code>OracleInstanceInfo[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     * @return a <code>boolean[]</code> value, or null if the policy is inconsistent
     */
    @Override
    public boolean [] processPasteInstanceNodes(OracleInstanceCollection parentNode, 
                                                                      OracleInstanceInfo[] nodesInfo,
                                                                      BackupPoliciesView activeView) {


        // There is one flag per pasted item, in the same order as nodesInfo. An item the user
        // chose not to replace keeps the default false.
        boolean [] success = new boolean[nodesInfo.length];
        activeView.showBusy(true);

        DefaultPolicyResources policyResources = 
                  (DefaultPolicyResources) parentNode.getPolicyResources();
        
        vrts.nbu.admin.icache.policy.dto.PolicyInfo policyInfo = ((ClassNodeInfoModel)parentNode.
                                                                            getClassNode().getModel()).getInfo();

        // an inconsistent policy yields null
        if(isPolicyConsistent(activeView, parentNode)) {

                  // The delegate is looked up once and reused for every pasted item.
                  IPolicyDelegate policyDelegate = 
                            PortalControl.getServerPortal(policyResources.getSubject(),
                                                          policyResources.getServerName()).getPolicyDelegate();

                  for(int i = 0; i < nodesInfo.length; i++) {

                            // an existing instance of the same name is replaced only if the user agrees
                            if(parentNode.findChildrenWithName(nodesInfo[i].getInstanceName()).hasMoreElements()){
                            
                              // Replacing is a delete followed by a create. If the user answers
                              // no, the item is skipped and neither call is made.
                              if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
                                format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]
                                                    {nodesInfo[i].getInstanceName(), 
                                                     INSTANCE_LOWERCASE_STRING}),
                                format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getInstanceName()),
                                1, 0)) {

                                try {
                                          // The old instance is deleted on the server and dropped
                                          // from the cache before the new one is created, so the
                                          // cache does not hold both under one name at once.
                                          policyDelegate.deleteInstance(policyInfo, new OracleInstanceInfo[] {nodesInfo[i]});
                                          PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                                          portalFriend.removeInstanceFromCache(policyInfo, new OracleInstanceInfo[]{nodesInfo[i]});
                                }
                                catch(PortalException e) {

                                          activeView.getMessageLogger().logMessage( 
                                            0,
                                            format(PASTE_ERROR, new String[]{
                                              INSTANCE_LOWERCASE_STRING, nodesInfo[i].getInstanceName(),  String.valueOf(e.getStatusCode()), 
                                                      e.getLocalizedMessage()   })
                                          );    
                                          success[i] = false;
                                          // If the delete fails, the create is skipped, so the
                                          // existing instance stays as it was.
                                          continue;
                                }
                              } else {
                                        continue;                          
                              }
                            }
                            try{
                              // Each item is created in its own call, so a failure affects only
                              // that item. The cache is updated only after the server call has
                              // returned.
                              policyDelegate.createInstances(policyInfo, new OracleInstanceInfo[]{nodesInfo[i]});
                              PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                              portalFriend.addInstancesToCache( policyInfo, new OracleInstanceInfo[]{nodesInfo[i]});                     
                              success[i] = true;
                            }
                            catch(PortalException e) {

                                      activeView.getMessageLogger().logMessage(
                                        0,
                                        format(PASTE_ERROR, new String[]{
                                          INSTANCE_LOWERCASE_STRING, nodesInfo[i].getInstanceName(),
                                          String.valueOf(e.getStatusCode()),e.getLocalizedMessage()   })
                                      );
                                      success[i] = false;
                                      continue;
                            }
                  }
        } else {
                  // Busy state is cleared on both return paths. Callers tell an inconsistent
                  // policy (null) apart from per-item results (an array).
                  activeView.showBusy(false);
                  return null;
        }
        activeView.showBusy(false);
        return success;
    }
    
    /**
     * processPasteInstanceGroupNodes .
     * Pastes the given Oracle instance groups into the parent collection, asking before
     * replacing a group of the same name.
     *
     * @param parentNode an <code>OracleInstanceGroupCollection</code> value
     * @param nodesInfo an <code>OracleInstanceGroupsInfo[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     * @return a <code>boolean[]</code> value, or null if the policy is inconsistent
     */
    @Override
    public boolean [] processPasteInstanceGroupNodes(OracleInstanceGroupCollection parentNode,
                                                     OracleInstanceGroupsInfo[] nodesInfo, BackupPoliciesView activeView) {

        boolean [] success = new boolean[nodesInfo.length];
        activeView.showBusy(true);
        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        vrts.nbu.admin.icache.policy.dto.PolicyInfo policyInfo =
                  ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).
                  getInfo();

        // an inconsistent policy yields null
        if(isPolicyConsistent(activeView, parentNode)) {

                  IPolicyDelegate policyDelegate = PortalControl.
                                    getServerPortal(policyResources.getSubject(), 
                                                    policyResources.getServerName()).getPolicyDelegate();

                  for(int i = 0; i < nodesInfo.length; i++) {

                            // an existing group of the same name is replaced only if the user agrees
                            if(parentNode.findChildrenWithName(nodesInfo[i].getGroupName()).hasMoreElements()){
                              if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
                                format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]
                                                    {nodesInfo[i].getGroupName(), INSTANCE_GROUP_LOWERCASE_STRING}),
                                         format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getGroupName()),
                                         1, 0)) {


                                 try {
                                           // As with instances, the old group is removed on the
                                           // server and then from the cache before the pasted
                                           // group is created.
                                           policyDelegate.deleteInstanceGroups(policyInfo, new OracleInstanceGroupsInfo[] {nodesInfo[i]});
                                                             PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                                           portalFriend.removeInstanceGroupsFromCache(policyInfo, new OracleInstanceGroupsInfo[]{nodesInfo[i]});
                                 }catch(PortalException e){

                                   activeView.getMessageLogger().logMessage(
                                     0,
                                     format(PASTE_ERROR, new String[]{
                                              INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                                              e.getLocalizedMessage()   })
                                   );
                                   success[i] = false;
                                   // A failed delete skips the create, leaving the existing group
                                   // in place and its flag false.
                                   continue;
                                 }
                              } else {
                                        continue;
                              }
                            }

                            try{
                                          // One create call per group, and the cache is updated
                                          // only after the call succeeds.
                                          policyDelegate.createInstanceGroups(
                                            policyInfo, new OracleInstanceGroupsInfo[]{nodesInfo[i]}
                                          );

                                          PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

                                          portalFriend.addInstanceGroupsToCache(
                                            policyInfo, new OracleInstanceGroupsInfo[]{nodesInfo[i]}
                                          );

                                          success[i] = true;
                            }
                            catch(PortalException e) {

                                      activeView.getMessageLogger().logMessage(
                                        0,
                                        format(PASTE_ERROR, new String[]{
                                          INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                                          e.getLocalizedMessage()   })
                                      );
                                      // No continue is needed here, since this is the last
                                      // statement of the loop body.
                                      success[i] = false;
                            }
                  }
        } else {
                  // An inconsistent policy returns null after clearing the busy state, with no
                  // server calls made.
                  activeView.showBusy(false);
                  return null;
        }

        activeView.showBusy(false);
        return success;
    }
    
    /**
     * processPasteInstanceGroupNodes .
     * Pastes the given SQL instance groups into the parent collection, asking before
     * replacing a group of the same name.
     *
     * @param parentNode a <code>SqlInstanceGroupCollection</code> value
     * @param nodesInfo a <code>SqlInstgrpInfo[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     * @return a <code>boolean[]</code> value, or null if the policy is inconsistent
     */
    @Override
    public boolean [] processPasteInstanceGroupNodes(SqlInstanceGroupCollection parentNode,
    				SqlInstgrpInfo[] nodesInfo, BackupPoliciesView activeView) {
    	
    	boolean [] success = new boolean[nodesInfo.length];
    	activeView.showBusy(true);
    	DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
    	vrts.nbu.admin.icache.policy.dto.PolicyInfo policyInfo =
    		((ClassNodeInfoModel)parentNode.getClassNode().getModel()).
    		getInfo();
    	
    	// an inconsistent policy yields null
    	if(isPolicyConsistent(activeView, parentNode)) {
    		
    		IPolicyDelegate policyDelegate = PortalControl.
    		getServerPortal(policyResources.getSubject(), 
    				policyResources.getServerName()).getPolicyDelegate();
    		
    		for(int i = 0; i < nodesInfo.length; i++) {
    			
    			// an existing group of the same name is replaced only if the user agrees
    			if(parentNode.findChildrenWithName(nodesInfo[i].getGroupName()).hasMoreElements()){
    				if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
    						format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]
                        	                     {nodesInfo[i].getGroupName(), INSTANCE_GROUP_LOWERCASE_STRING}),
                        					format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getGroupName()),
                        					1, 0)) {
                    			
                    			
                    			try {
                    				// The existing SQL group is deleted on the server and removed
                    				// from the cache before the pasted one is created.
                    				policyDelegate.deleteInstanceGroups(policyInfo, new SqlInstgrpInfo[] {nodesInfo[i]});
                    				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    				portalFriend.removeInstanceGroupsFromCache(policyInfo, new SqlInstgrpInfo[]{nodesInfo[i]});
                    			}catch(PortalException e){
                    				
                    				activeView.getMessageLogger().logMessage(
                    						0,
                						format(PASTE_ERROR, new String[]{
                            						INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                            						e.getLocalizedMessage()   })
                    				);
                    				success[i] = false;
                    				// If the delete fails, the create is skipped for this group
                    				// only, and its flag stays false.
                    				continue;
                    			}
    				} else {
    					continue;
    				}
    			}

    			try{
    				// Each SQL group is created in its own call. The cache changes only once the
    				// server call has returned.
    				policyDelegate.createInstanceGroups(
                			policyInfo, new SqlInstgrpInfo[]{nodesInfo[i]}
    				);
    				
    				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
    				
    				portalFriend.addInstanceGroupsToCache(
                			policyInfo, new SqlInstgrpInfo[]{nodesInfo[i]}
    				);
    				
                	success[i] = true;
    			}
    			catch(PortalException e) {
    				
    				activeView.getMessageLogger().logMessage(
    						0,
                            format(PASTE_ERROR, new String[]{
                            INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                            e.getLocalizedMessage()   })
                            );
    				success[i] = false;
    			}
    		}
    	} else {
    		// Null marks an inconsistent policy, and no server calls have been made.
    		activeView.showBusy(false);
    		return null;
    	}
    	
    	activeView.showBusy(false);
    	return success;
    }    
    
    /**
     * deleteNode .
     * Deletes the selected Oracle instance group nodes after confirmation,
     * one server call per policy.
     *
     * @param nodes an <code>OracleInstanceGroupNode[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void deleteNode(OracleInstanceGroupNode[] nodes, BackupPoliciesView activeView) {

        // Nothing is touched, not even the cursor, unless the user confirms the delete.
        if (deleteConfirmed(nodes, activeView)) {

            Window parentWindow = activeView.getParentWindow();

            Cursor saveCursor = parentWindow.getCursor();

            parentWindow.setCursor(WAIT_CURSOR);

            // Create multiple calls if Policy names are different.
            Hashtable<String, ArrayList<OracleInstanceGroupNode>> instanceHashTable = new Hashtable<String, ArrayList<OracleInstanceGroupNode>>();

            // Classify the nodes per class name
            for (int i = 0; i < nodes.length; i++) {

                // Nodes are bucketed by policy name, one delete call per policy. For example,
                // groups from A, A, B give two calls: A with two groups and B with one.
                String className = nodes[i].getClassName();

                ArrayList<OracleInstanceGroupNode> instanceList;

                if (instanceHashTable.containsKey(className)) {
                    instanceList = (ArrayList<OracleInstanceGroupNode>) instanceHashTable.get(className);
                } else {
                    instanceList = new ArrayList<OracleInstanceGroupNode>();
                }

                instanceList.add((OracleInstanceGroupNode) nodes[i]);

                // Storing an existing list again leaves it unchanged; only a new list adds a key.
                instanceHashTable.put(className, instanceList);
            }

            OracleInstanceGroupsInfo tGroups[] = null;

            // The first node's resources are used for every policy, so all selected groups are
            // taken to share one policy model, subject and server.
            DefaultPolicyResources policyResources = 
                      (DefaultPolicyResources) nodes[0].getPolicyResources();

            // Policies are visited in Hashtable key order, which is unspecified.
            Enumeration<String> classKeys = instanceHashTable.keys();

            while (classKeys.hasMoreElements()) {

                String className = classKeys.nextElement();

                ArrayList<OracleInstanceGroupNode> grpNodeList = (ArrayList<OracleInstanceGroupNode>) instanceHashTable.get(className);

                // tGroups and deleteGroupList hold the same group infos for this policy only. The
                // array feeds the server and cache calls, and the list feeds the deferred delete
                // list.
                tGroups = new OracleInstanceGroupsInfo[grpNodeList.size()];

                List<OracleInstanceGroupsInfo> deleteGroupList = new ArrayList<OracleInstanceGroupsInfo>();

                for (int i = 0; i < grpNodeList.size(); i++) {
                    tGroups[i] = 
                              (OracleInstanceGroupsInfo) ((OracleInstanceGroupNodeInfoModel) grpNodeList.
                                        get(i).getModel()).getInfo();
                    deleteGroupList.add(tGroups[i]);
                }

                PolicyInfo policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel()).getRootNode()).findClass(className).getModel()).getInfo();

                if (activeView instanceof EditClassDialog) {

                    // Inside the policy edit dialog no server call is made. The groups are only
                    // queued in the helper's delete list under this policy name and removed from
                    // the cached policy.
                    BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToDeleteList(className, deleteGroupList);
                    getPolicyFriend(policyResources).removeInstanceGroupsFromCache(policy, tGroups);
                } else {

                    boolean success = false;
                    AttributesNode attributesNode = (grpNodeList.get(0)).getParent().getClassNode().getAttributes();

                    try {

                        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), 
                                                                                       policyResources.getServerName()).getPolicyDelegate();

                        if ((policy != null) && (attributesNode != null)) {

                            // As in deleteInstances, the policy is stamped with the tree's
                            // generation before the call, so the server sees the version the user
                            // was looking at.
                            policy.getAttributes().setGeneration( attributesNode.getAttributes().getGeneration() );
                            policyDelegate.deleteInstanceGroups(policy, tGroups);
                            // successfully synchronized -- generations should now be equal
                            attributesNode.setGeneration( policy.getAttributes().getGeneration() );
                            success = true;
                        }

                    } catch (PortalException e) {
                                  
                        BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();

                        messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, new String []{  className, 
                                                            String.valueOf(e.getStatusCode()),  e.getMessage()      }));
                    }

                    if (success) {

                        // After a successful delete, the policy info is read again from the model
                        // and the group infos are rebuilt from the nodes before the cache is
                        // updated.
                        policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel()).getRootNode()).findClass(className).getModel()).getInfo();

                        OracleInstanceGroupsInfo tGroups1[] = new OracleInstanceGroupsInfo[grpNodeList.size()];

                        for (int i = 0; i < grpNodeList.size(); i++) {
                            tGroups1[i] = 
                                      (OracleInstanceGroupsInfo) ((OracleInstanceGroupNodeInfoModel) grpNodeList.
                                                get(i).getModel()).getInfo();
                        }

                        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), 
                                                                                       policyResources.getServerName()).getPolicyDelegate();
                        PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                                      
                        portalFriend.removeInstanceGroupsFromCache(policy, tGroups1);
                    }
                }
            }

            // The cursor is put back only on the confirmed path, where it was changed.
            parentWindow.setCursor(saveCursor);
        }
    }    
    
    /**
     * addNewChildNode .
     * Opens a new instance group selection dialog, parented to a frame or a dialog
     * depending on the active window.
     *
     * @param parentNode an <code>OracleInstanceGroupCollection</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void addNewChildNode(OracleInstanceGroupCollection parentNode,
                                vrts.nbu.admin.policymgmt.util.BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16,
                         "addNewChildNode(OracleInstanceGroupCollection)");
        }

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);

        // The dialog needs an owner of the matching AWT type. Any window that is not a Frame is
        // cast to Dialog.
        if (parentWindow instanceof Frame) {
            this.oracleInstGroupDlg = new OracleInstanceGroupsSelectionDialog
                ((Frame) parentWindow, 
                 BROWSE_INSTANCE_GROUP_TITLE, 
                 true, 
                 null, 
                 activeView);
        } else {
            this.oracleInstGroupDlg = new OracleInstanceGroupsSelectionDialog
                ((Dialog) parentWindow, 
                 BROWSE_INSTANCE_GROUP_TITLE, 
                 true, 
                 null, 
                 activeView);
        }
        
        // The groups already chosen in the collection are passed in as the starting selection.
        this.oracleInstGroupDlg.setSelectedInstanceGroups(parentNode.getSelectedGroups());

        // The listener reads the oracleInstGroupDlg field when a button is clicked, and the field
        // is still set while the dialog is showing.
        this.oracleInstGroupDlg.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent e) {
                    processAddOracleInstanceGroupNodeResults
                        (oracleInstGroupDlg, 
                         parentNode, 
                         e, 
                         activeView);
                }
            });

        this.oracleInstGroupDlg.refreshPanel();
        // The cursor is restored before the dialog is shown, because setVisible(true) on a modal
        // dialog blocks until the dialog closes.
        parentWindow.setCursor(saveCursor);

        this.oracleInstGroupDlg.setVisible(true);

        // For a modal dialog, setVisible returned only after the dialog closed, so it is disposed
        // and the field cleared. A modeless dialog stays referenced by the field.
        if (this.oracleInstGroupDlg.isModal()) {
            this.oracleInstGroupDlg.dispose();
            this.oracleInstGroupDlg = null;
        }
    }
    
    /**
     * addNewChildNode .
     * Adds instance groups to the collection that holds the given node.
     *
     * @param node an <code>OracleInstanceGroupNode</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void addNewChildNode(OracleInstanceGroupNode node, BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16,
                         "addNewChildNode(OracleInstanceGroupNode)");
        }
        // A group node adds to its parent collection, so adding from a group or from the
        // collection opens the same dialog.
        addNewChildNode((OracleInstanceGroupCollection) node.getParent(), activeView);
    }
}
