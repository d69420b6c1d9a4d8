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
import java.util.Properties;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.NASBrowseType;
import vrts.nbu.admin.icache.ism.dto.NASObjectType;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.nas.NASDataProtectionPolicyHelper;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.nas.common.node.model.NASStorageNodeInfoModel;
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    /**
     * 3 is the value of Cursor.WAIT_CURSOR; every long operation below swaps this in and puts the
     * saved cursor back on each return path.
     */
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(3);

    private NASBrowseDialog nasArrayDlg = null;

    /**
     * Opens the NAS array browse dialog for a policy's NAS storage collection. A snapshot (CP)
     * host must be configured first, and a vendor must be known. Every early return restores the
     * cursor saved on entry.
     */
    @Override
    public void addNewChildNode( final NASStorageCollection parentNode, BackupPoliciesView activeView ) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(" + "NASStorageCollection" + ")");
        }

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        ClassNode classNode = parentNode.getClassNode();
        String dialogTitle = "NAS Array and Array Head Selection";

        parentWindow.setCursor(WAIT_CURSOR);
        // first, Iff there is no selected snapshot method, then the cp server
        // host has not been configured yet, so open the Snapshot options dialog now
        Properties snapMethods = null;
        // open the config dialog for snapshot method if necessary
        if (activeView instanceof EditClassDialog) {
            // this is from the edit dialog, so the user may not have clicked OK, so use the snapshot method attributes in the panel (not the attributes for the classNode)
            snapMethods = ((EditClassDialog) activeView).getAttributesPanel().getSnapshotMethodArgs();
            // The edit dialog's panel may hold snapshot settings that have not been applied yet,
            // so it is read instead of the class node. Without a host key the user can open the
            // snapshot options dialog.
            if (snapMethods == null || !snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
                boolean result = AttentionDialog.showYesNoDialog(activeView.getFrame(), NAS_RECONFIGURE_SNAPSHOT_HOST, TR_Clients, 2, 0);
                if (result) {
                    ((EditClassDialog) activeView).getAttributesPanel().showSnapshotOptionsDialog();
                    // user confirmed configuration, fetch the attributes of the panel
                    snapMethods = ((EditClassDialog) activeView).getAttributesPanel().getSnapshotMethodArgs();
                }
            }
        } else {
            // this is not from the edit dialog, so the user has already configured this snapshot method and clicked OK, so use the attributes from the classNode        
            snapMethods = classNode.getAttributes().getSnapshotMethodArgs();
            // Outside the edit dialog the settings cannot be changed here, so the user only gets a
            // message.
            if (snapMethods == null || !snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
                AttentionDialog.showMessageDialog(activeView.getFrame(), NAS_NO_SNAPSHOT_HOST_CONFIGURED, dialogTitle, 2);
            }
        } // see if any snapshot info was returned

        // Null args mean no snapshot settings exist, or the user declined to configure them, so
        // there is nothing to browse against.
        if (snapMethods == null) {
            parentWindow.setCursor(saveCursor);
            return;
        }
        // at this point, the user may have cancelled the snapshot host config dialog,
        // so be sure a snapshot host was configured
        String snapshotHost = (String) snapMethods.get(FrozenImageAgent.KEY_CP_HOST);
        // Reached when the args exist but the host is missing or blank, which includes the options
        // dialog closing without one. Only the edit dialog can offer the options dialog again.
        if (snapshotHost == null || snapshotHost.isEmpty()) {
            // only from the Edit dialog can the snapshot options be reconfigured
            // to set the cp host, otherwise just show a message
            if (activeView instanceof EditClassDialog) {
                boolean result = AttentionDialog.showYesNoDialog(activeView.getFrame(), NAS_RECONFIGURE_SNAPSHOT_HOST, TR_Clients, 2, 0);
                if (result) {
                    ((EditClassDialog) activeView).getAttributesPanel().showSnapshotOptionsDialog();
                    // user confirmed configuration, fetch the attributes of the panel
                    snapMethods = ((EditClassDialog) activeView).getAttributesPanel().getSnapshotMethodArgs();
                    if (snapMethods != null) {
                        snapshotHost = (String) snapMethods.get(FrozenImageAgent.KEY_CP_HOST);
                    }
                }
            }else {
                AttentionDialog.showMessageDialog(activeView.getFrame(), NAS_NO_SNAPSHOT_HOST_CONFIGURED, dialogTitle, 2);
            }
        } // no snapshot host was set up
        // After the second chance, a missing or empty host still ends the operation.
        if (snapshotHost == null || snapshotHost.isEmpty()) {
            parentWindow.setCursor(saveCursor);
            return;
        }
        // now, the user selects which vendor he wants to open a browse dialog for
        final NASStorageInfo selectedVendor; // will be initialized below
        // From the policies panel the vendor comes from the collection's first child, so the
        // collection must already hold a NASStorageNode. Any other view is cast to EditClassDialog
        // in the else branch.
        if (activeView instanceof BackupPoliciesPanel) {
            // take the vendor from the first child and look up its display name
            // in the cp plugin list of the snapshot host
            NASStorageNode child = (NASStorageNode) parentNode.getFirstChild();
            selectedVendor = (NASStorageInfo) child.getModel().getInfo();
            final String snapHost = snapshotHost;
            ServerPortal serverPortal = PortalControl.getServerPortal(((BackupPoliciesPanel) activeView).argumentSupplier);
            try {
                //get the cp plugin list
                serverPortal.getCPPluginDelegate().getCPPluginList(snapshotHost, new CPServerHostModelAdapter() {
                    @Override
                    public void modelUpdated(CPServerHostEvent event) {
                        // A null event or a non-zero status leaves the vendor name as it came from
                        // the child node.
                        if (event == null || event.getStatusCode() != 0) {
                            return;
                        }
                        // The plugin model is keyed by snapshot host; a missing or empty list
                        // leaves the name unchanged.
                        ArrayList<CPPluginInfo> ls = (ArrayList) event.getCPPluginModel().get(snapHost);
                        if (ls == null || ls.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < ls.size(); i++) {
                            CPPluginInfo cp = ls.get(i);
                                                    // The first plugin whose type equals the vendor type
                                                    // supplies the name; later matches are ignored.
                                                    if (selectedVendor.getVendorType().equals(cp.getPluginType())) {
                                selectedVendor.setVendorName(cp.getDisplayName());
                                return;
                            }
                        }
                    }
                });
            } catch (PortalException e) {
                // A failed request is only printed; the flow continues with the vendor name the
                // child already held.
                e.printStackTrace();
            }
        } else {
            selectedVendor = ((EditClassDialog) activeView).getNASArrayPanel().getSelectedVendor();
        }
        // A null vendor or an empty vendor type stops here. The edit dialog then switches to the
        // NAS array tab so a vendor can be picked.
        if (selectedVendor == null || selectedVendor.getVendorType().isEmpty()) {
            AttentionDialog.showMessageDialog(activeView.getFrame(), NAS_NO_VENDOR_SELECTED, dialogTitle, 2);
            parentWindow.setCursor(saveCursor);
            if (activeView instanceof EditClassDialog) {
                // activate tab containing NAS Array panel
                ((EditClassDialog) activeView).getNASArrayPanel().showTab();
            }
            return;
        }
        // A fresh info object is built for the vendor-level browse root, carrying only host,
        // vendor name and vendor type.
        NASStorageInfo nasInfo = new NASStorageInfo();
        nasInfo.setCloudPointServer(snapshotHost);
        nasInfo.setVendorName(selectedVendor.getVendorName());
        nasInfo.setVendorType(selectedVendor.getVendorType());
        nasInfo.setNodeType(NASObjectType.VENDOR);
        // The dialog needs a Dialog or Frame owner; any parent window that is not a Dialog is cast
        // to Frame.
        if (parentWindow instanceof Dialog) {
            nasArrayDlg = new NASBrowseDialog((Dialog) parentWindow, dialogTitle, true, activeView.getUIArgumentSupplier(), nasInfo, classNode, NASBrowseType.CLIENT);
        } else {
            nasArrayDlg = new NASBrowseDialog((Frame) parentWindow, dialogTitle, true, activeView.getUIArgumentSupplier(), nasInfo, classNode, NASBrowseType.CLIENT);
        }
        // Arrays already in the collection are passed in so the dialog can show them as selected.
        nasArrayDlg.setSelectedArrays(parentNode.getSelectedArrays());
        nasArrayDlg.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                // Reads the nasArrayDlg field at click time, so the field must still point to this
                // dialog while it is open.
                NASDataProtectionPolicyHelper.INSTANCE.processAddNASArrayNodeResults(nasArrayDlg, parentNode, e, activeView);
            }
        });        
        // For a modal dialog setVisible blocks until it closes, so it can be disposed and the
        // field cleared right after. A non-modal dialog stays referenced.
        nasArrayDlg.setVisible(true);
        if (nasArrayDlg.isModal()) {
            nasArrayDlg.dispose();
            nasArrayDlg = null;
        }
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Adding from an existing array node opens the same browse dialog as its parent collection.
     */
    @Override
    public void addNewChildNode(NASStorageNode node, BackupPoliciesView activeView) {
        NASStorageCollection oic = (NASStorageCollection) node.getParent();
        addNewChildNode(oic, activeView);
    }

    /**
     * @param nodes Oracle instances selected for deletion
     */
    @Override
    public void deleteNode(OracleInstanceNode[] nodes, BackupPoliciesView activeView) {
        // A null or empty selection does nothing and shows no confirmation.
        if (nodes == null || nodes.length <= 0) {
            // nothing selected
            return;
        }
        if (deleteConfirmed(nodes, activeView)) {
            deleteInstances(nodes, activeView);
        }
    }

    /**
     * Deletes the selected Oracle instances grouped by policy (class) name, so each policy gets
     * one call. Class names must not be null, since Hashtable rejects null keys.
     */
    private void deleteInstances(OracleInstanceNode[] nodes, BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);
        // divide the set of Oracle instances into 'per class' subsets
        Hashtable<String, ArrayList<OracleInstanceNode>> instanceHashTable = new Hashtable<String, ArrayList<OracleInstanceNode>>();
        for (int jj = 0; jj < nodes.length; jj++) {
            // get class name to be used as a key
            String className = nodes[jj].getClassName();
            // try to find the same 'class name' in hash table
            ArrayList<OracleInstanceNode> instanceList;
            if (instanceHashTable.containsKey(className)) {
                instanceList = instanceHashTable.get(className);
            } else {
                instanceList = new ArrayList<OracleInstanceNode>();
            }
            // add this node
            instanceList.add(nodes[jj]);
            // store
            instanceHashTable.put(className, instanceList);
        }

        // delete instances as a set of 'per class' subsets
        OracleInstanceInfo[] instanceInfo = null;
        // Policy resources come from the first node only, so all nodes are expected to share them.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
        // Hashtable key order is unspecified, so the policies are processed in no fixed order.
        Enumeration<String> classKeys = instanceHashTable.keys();
        while (classKeys.hasMoreElements()) {
            // current class (at least one Oracle Instance defined)
            String className = classKeys.nextElement();
            // get list of instances related to the above class
            ArrayList<OracleInstanceNode> instanceList = (ArrayList<OracleInstanceNode>) instanceHashTable.get(className);
            // The array feeds the cache and server calls; deleteList carries the same infos to the
            // edit dialog's pending delete list.
            instanceInfo = new OracleInstanceInfo[instanceList.size()];
            // build instance set in order to perform multiple instance delete
            // in a single call
            List<OracleInstanceInfo> deleteList = new ArrayList<OracleInstanceInfo>();
            for (int index = 0; index < instanceList.size(); index++) {
                instanceInfo[index] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList.get(index).getModel()).getInfo();
                deleteList.add(instanceInfo[index]);
            }
            PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).
                    getModel()).getInfo();
            // Inside the edit dialog nothing is sent to the server here. The instances are queued
            // by class name and only removed from the cache, so the dialog shows them as gone.
            if (activeView instanceof EditClassDialog) {
                // add to temporary storage
                BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToDeleteList(className, deleteList);
                // simulate removing instance node from cache
                getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceInfo);
            } else {

                boolean success = false;
                // Every node in a group shares one class node, so the first node's attributes
                // stand for the group.
                AttributesNode attributesNode = instanceList.get(0).getParent().getClassNode().getAttributes();
                IPolicyDelegate policyDelegate;
                try {
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    // If either the policy or the attributes node is missing, nothing is deleted,
                    // no message is logged and the cache is left alone.
                    if (policy != null && attributesNode != null) { // both exist

                        // generation numbers must be synchronized first
                        policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
                        policyDelegate.deleteInstance(policy, instanceInfo);
                        // synchronize generation (update)
                        attributesNode.setGeneration(policy.getAttributes().getGeneration());
                        // enable screen update if successful
                        success = true;
                    }
                } catch (PortalException e) {
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                    // A failure is logged with class name, status code and message, and the loop
                    // moves on to the next policy.
                    messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, new String[]{className, String.valueOf(e.getStatusCode()), e.getMessage()}));
                }
                if (success) {
                    // need to obtain here updated info since policy
                    // generation changed due to delete operation
                    policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().
                            findClass(className).getModel()).getInfo();
                    OracleInstanceInfo[] instances = new OracleInstanceInfo[instanceList.size()];
                    for (int index = 0; index < instanceList.size(); index++) {
                        instances[index] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList.get(index).
                                getModel()).getInfo();
                    }
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    portalFriend.removeInstanceFromCache(policy, instances);
                }
            }
        }
        parentWindow.setCursor(saveCursor);
    }

    /**
     * @param nodes NAS arrays selected for deletion
     */
    @Override
    public void deleteNode(NASStorageNode[] nodes, BackupPoliciesView activeView) {
        if (nodes == null || nodes.length <= 0) {
            // nothing selected
            return;
        }
        if (deleteConfirmed(nodes, activeView)) {
            deleteNASArrays(nodes, activeView);
        }
    }

    /**
     * Same flow as deleteInstances, applied to NAS arrays: grouped by class name, one call per
     * policy, deferred inside the edit dialog.
     */
    private void deleteNASArrays(NASStorageNode[] nodes, BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);
        // divide the set of NAS Arrays instances into 'per class' subsets
        Hashtable<String, List<NASStorageNode>> arrayHashTable = new Hashtable<String, List<NASStorageNode>>();
        for (int jj = 0; jj < nodes.length; jj++) {
            // get class name to be used as a key
            String className = nodes[jj].getClassName();
            // try to find the same 'class name' in hash table
            List<NASStorageNode> arrayList;
            if (arrayHashTable.containsKey(className)) {
                arrayList = arrayHashTable.get(className);
            } else {
                arrayList = new ArrayList<NASStorageNode>();
            }
            // add this node
            arrayList.add(nodes[jj]);
            // store
            arrayHashTable.put(className, arrayList);
        }

        // delete NAS arrays as a set of 'per class' subsets
        NASStorageInfo[] nasArrayInfo = null;
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
        Enumeration<String> classKeys = arrayHashTable.keys();
        while (classKeys.hasMoreElements()) {
            // current class (at least one NAS storage array defined)
            String className = classKeys.nextElement();
            // get list of NAS storage arrays related to the above class
            List<NASStorageNode> arrayList = arrayHashTable.get(className);
            nasArrayInfo = new NASStorageInfo[arrayList.size()];
            // build NAS array set in order to perform multiple array delete
            // in a single call
            List<NASStorageInfo> deleteList = new ArrayList<NASStorageInfo>();
            for (int index = 0; index < arrayList.size(); index++) {
                nasArrayInfo[index] = (NASStorageInfo) ((NASStorageNodeInfoModel) arrayList.get(index).
                        getModel()).getInfo();
                deleteList.add(nasArrayInfo[index]);
            }
            PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).
                    getModel()).getInfo();
            if (activeView instanceof EditClassDialog) {
                // add to temporary storage
                BackupPolicyManagerHelper.INSTANCE.addNASArrayToDeleteList(className, deleteList);
                // simulate removing NAS array node from cache
                getPolicyFriend(policyResources).removeNASArrayFromCache(policy, nasArrayInfo);
            } else {
                boolean success = false;
                AttributesNode attributesNode = arrayList.get(0).getParent().getClassNode().getAttributes();
                IPolicyDelegate policyDelegate;
                try {
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    // With no policy or no attributes node, this group is skipped silently.
                    if (policy != null && attributesNode != null) { // both exist

                        // generation numbers must be synchronized first
                        policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
                        policyDelegate.deleteNASArrays(policy, nasArrayInfo);
                        // synchronize generation (update)
                        attributesNode.setGeneration(policy.getAttributes().getGeneration());
                        // enable screen update if successful
                        success = true;
                    }
                } catch (PortalException e) {
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                    // Uses the same failure message and argument order as the instance delete:
                    // class, status code, message.
                    messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, new String[]{className, String.valueOf(e.getStatusCode()), e.getMessage()}));
                }
                if (success) {
                    // need to obtain here updated info since policy
                    // generation changed due to delete operation
                    policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().
                            findClass(className).getModel()).getInfo();
                    NASStorageInfo[] arrayInfos = new NASStorageInfo[arrayList.size()];
                    for (int index = 0; index < arrayList.size(); index++) {
                        arrayInfos[index] = (NASStorageInfo) ((NASStorageNodeInfoModel) arrayList.get(index).
                                getModel()).getInfo();
                    }
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    portalFriend.removeNASArrayFromCache(policy, arrayInfos);
                }
            }
        }
        parentWindow.setCursor(saveCursor);
    }

    @Override
    public void refreshNode( OracleInstanceCollection node, BackupPoliciesView activeView) {
        // nothing to refresh
    }

    /**
     * Pastes Oracle instances into a policy one at a time. Returns one flag per input entry, which
     * stays false for entries skipped or failed. Returns null, not an array, when the policy check
     * fails.
     */
    @Override
    public boolean[] processPasteInstanceNodes( OracleInstanceCollection parentNode, OracleInstanceInfo[] nodesInfo, BackupPoliciesView activeView) {

        boolean[] success = new boolean[nodesInfo.length];

        activeView.showBusy(true);

        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        // Ensure the policy is valid before proceeding.
        if (!isPolicyConsistent(activeView, parentNode)) {
            // The busy indicator is cleared on both exits.
            activeView.showBusy(false);
            return null;
        }

        // Do the copy operations collectively
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), 
                                                                              policyResources.getServerName()).getPolicyDelegate();

        for (int xx = 0; xx < nodesInfo.length; xx++) {
            // An instance whose name already exists in the collection is replaced only after the
            // user confirms; a refusal leaves its flag false.
            boolean deleteInstance = false;

            // Determine if the node already exists
            if (parentNode.findChildrenWithName(nodesInfo[ xx ].getInstanceName()).hasMoreElements()) {

                // Must ask user to confirm. If denied, skip this instance
                if (!AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(), format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, 
                        new String[] { nodesInfo[ xx ].getInstanceName(), INSTANCE_LOWERCASE_STRING }),
                        format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[ xx ].getInstanceName()), 1, 0)) {
                    continue;
                }
                // Here to delete the instance and continue
                deleteInstance = true;
            }

            // Delete instance on confirmation
            if (deleteInstance) {
                // On replace the old instance is deleted and removed from the cache first. If that
                // delete fails, the create is skipped and the flag stays false.
                try {
                    policyDelegate.deleteInstance(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                    // remove from cache
                    policyDelegate.getPolicyPortalFriend().removeInstanceFromCache(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                } catch (PortalException portalException) {
                    String[] args = new String[4];
                    args[0] = INSTANCE_LOWERCASE_STRING;
                    args[1] = nodesInfo[ xx ].getInstanceName();
                    args[2] = String.valueOf(portalException.getStatusCode());
                    args[3] = portalException.getLocalizedMessage();
                    activeView.getMessageLogger().logMessage(0, format(PASTE_ERROR, args));
                    success[ xx ] = false;
                    continue;
                }
            }
            // Now do the main create an instance operation.
            try {
                // Each create uses a one-element array, so one failure does not stop the remaining
                // entries.
                policyDelegate.createInstances(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                // Add instance to cache
                policyDelegate.getPolicyPortalFriend().addInstancesToCache(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                // Set return
                success[ xx ] = true;
            } catch (PortalException portalException) {

                String[] args = new String[4];
                args[0] = INSTANCE_LOWERCASE_STRING;
                args[1] = nodesInfo[ xx ].getInstanceName();
                args[2] = String.valueOf(portalException.getStatusCode());
                args[3] = portalException.getLocalizedMessage();
                activeView.getMessageLogger().logMessage(0, format(PASTE_ERROR, args));
                success[ xx ] = false;
                continue;
            }
        }

        // Be sure to turn off the busy icon on the tree
        activeView.showBusy(false);
        return success;
    }

}
