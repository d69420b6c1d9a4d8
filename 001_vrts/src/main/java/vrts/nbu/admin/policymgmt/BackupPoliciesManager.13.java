package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

/**
 * Handles deleting clients and backup selections, opening the edit-policy dialogs, and running
 * their saves on a background worker. It keeps one lazily built policy portal.
 */
public class BackupPoliciesManager extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants, LocalizedString,
        VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider,
        EventListener, NBUHelpConstants, PolicySnapshotMethodProvider,
        OperationDelegate, WizardCommandProxy {

    private IPolicyPortal policyPortal = null;
    /**
     * Static, so every dialog opened by any instance shares the same providers.
     */
    static IDataClassificationListProvider dcListProvider =
            new DataClassificationProvider();
    static IShareGroupListProvider shareGroupListProvider =
            new ShareGroupListProvider();

    static final Cursor WAIT_CURSOR =
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR =
            Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    private OracleInstanceLoader oiLoader = null;
    private SqlInstanceLoader siLoader = null;
    private SqlAvailabilityGrpLoader sagLoader = null;

    /**
     * One busy pane per manager, shown over whichever dialog is saving.
     */
    private final BusyAnimation busyAnimtion = new BusyAnimation(true);

    /**
     * Removes the given clients from their policies.
     *
     * @param nodes an array of ClientNode objects to remove
     * @param activeView the current view
     */
    private void deleteClients(ClientNode[] nodes, BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        // Groups the nodes by policy name so each policy gets one delete call. For example, nodes
        // for policies A, A and B give two calls, one with two clients and one with one. Hashtable
        // key order is unspecified, so policies are handled in no fixed order.
        Hashtable<String, ArrayList<ClientNode>> clientHT = new Hashtable<String, ArrayList<ClientNode>>(17);
        //create hashtable of clientList type
        for (int i = 0; i < nodes.length; i++) {
            String className = nodes[i].getClassName();
            ArrayList<ClientNode> clientList;
            if (clientHT.containsKey(className)) {
                clientList = clientHT.get(className);
            }
            else {
                clientList = new ArrayList<ClientNode>();
            }
            clientList.add(nodes[i]);
            clientHT.put(className, clientList);
        }
        String[] hostNames = null;
        boolean success = true;
        ClientInfo[] clientInfo = null;
        // Resources come from the first node, so nodes must hold at least one entry.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
        Enumeration<String> classKeys = clientHT.keys();
        while (classKeys.hasMoreElements()) {
            // Reset for each policy, so a failure in one policy is only logged and the others are
            // still deleted and removed from the cache.
            success = true;
            String className = classKeys.nextElement();
            ArrayList<ClientNode> clientList = clientHT.get(className);
            hostNames = new String[clientList.size()];
            clientInfo = new ClientInfo[clientList.size()];
            for (int i = 0; i < clientList.size(); i++) {
                clientInfo[i] = new ClientInfo(clientList.get(i).toString());
                hostNames[i] = clientList.get(i).toString();
            }
            PolicyInfo policy =
                    ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();
            // Every client in the list belongs to the same policy, so the first client's class
            // node gives the attributes for all of them.
            AttributesNode attributesNode =
                    clientList.get(0).getParent().getClassNode().getAttributes();
            try {
                deleteClients(activeView, clientInfo, policyResources, className, policy, attributesNode);
            }
            catch (PortalException pException) {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                String args[] = new String[3];
                args[0] = className;
                args[1] = String.valueOf(pException.getStatusCode());
                args[2] = pException.getMessage();
                messageLogger.logMessage(0,
                        format(DELETE_CLIENT_FAILED_MSG, args));
            }
            if (success) {
                // Read again from the model after the delete, so the cache is updated against the
                // policy's current info.
                policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();
                ClientInfo[] clients = new ClientInfo[clientList.size()];
                for (int i = 0; i < clientList.size(); i++) {
                    clients[i] = (
                            (ClientNodeInfoModel) clientList.get(i).getModel()).getInfo();
                }
                PolicyPortalFriend portalFriend =
                        getPolicyFriend(policyResources);
                portalFriend.removeClientFromCache(policy, clients);
            }
        }
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Builds one PolicyPortal on the first call and keeps it for the life of this manager. Later
     * calls return it whatever subject or server they pass.
     */
    IPolicyPortal getPolicyPortal(DefaultPolicyResources policyResources) {
        if (policyPortal == null) {
            policyPortal = new PolicyPortal(policyResources.getSubject(),
                    policyResources.getServerName());
        }
        return policyPortal;
    }

    /**
     * Shares the same lazily built portal as getPolicyPortal, so the first caller's subject and
     * server name win.
     */
    private IPolicyPortal getPolicyDelegate(Subject subject, String serverName) {
        if (policyPortal == null) {
            policyPortal = new PolicyPortal(subject, serverName);
        }
        return policyPortal;
    }

    /**
     * Performs deletion of the supplied file nodes from the specified
     * BackupPoliciesView.
     *
     * @param nodes an array of FileNode objects to delete
     * @param activeView the calling view
     */
    @Override
    public void deleteNode(FileNode[] nodes, BackupPoliciesView activeView) {
        // Null or empty input and an unconfirmed delete both return without any change. A null
        // dialog sends error messages to the view's window.
        if (nodes == null || nodes.length <= 0) {
            return;
        }
        if (!deleteConfirmed(nodes, activeView)) {
            return;
        }
        deleteFiles(nodes, (Dialog) null, activeView);
    }

    private void deleteFile(FileNode node, Dialog parentDialog,
                            BackupPoliciesView activeView) {
        // Single-node form that sends error messages to the given dialog.
        FileNode[] nodes = {node};
        deleteFiles(nodes, parentDialog, activeView);
    }

    private void deleteFiles(FileNode[] nodes, Dialog parentDialog,
                             BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        FileCollection fileCollectionParentNode = null;
        BackupSelectionInfo[] backupSelectionInfos = null;
        boolean success = true;
        // Errors go to the dialog when one is given. Its cursor is saved and restored apart from
        // the main window's cursor only when it is a different window.
        Window messageParent = (parentDialog == null ? parentWindow : parentDialog);
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        Cursor saveDialogCursor = null;
        if (!messageParent.equals(parentWindow)) {
            saveDialogCursor = messageParent.getCursor();
            messageParent.setCursor(WAIT_CURSOR);
        }
        // All nodes are taken to share the parent and resources of nodes[0], so the array must be
        // non-empty and come from a single policy. deleteNode and deleteFile both keep this.
        fileCollectionParentNode = (FileCollection) nodes[0].getParent();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();

        PolicyInfo policy = ((ClassNodeInfoModel) fileCollectionParentNode.getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(),
                fileCollectionParentNode);
        // the whole selection list is removed first, the remaining entries are added back below
        BackupPolicyNode<FileNode>[] children =
                fileCollectionParentNode.getChildren();
        FileNode[] nodesToDelete = new FileNode[children.length];
        System.arraycopy(children, 0, nodesToDelete, 0, children.length);
        backupSelectionInfos = this.populateBackupSelectionInfo(nodesToDelete);
        AttributesNode attributesNode =
                fileCollectionParentNode.getClassNode().getAttributes();
        int classType = attributesNode.getClassType();
        int listType = attributesNode.getBackupSelectionListType();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        try {
            // The server is written only when OK was pressed for this policy or the view is not an
            // EditClassDialog. Otherwise success stays true and only the cache and model change
            // below.
            if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) &&
                    (backupSelectionInfos != null) &&
                    (backupSelectionInfos.length > 0)) {
                BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB(backupSelectionInfos,
                        policyResources, policy, attributesNode);
            }
        }
        catch (PortalException e1) {
            success = false;
            String args[] = new String[2];
            args[0] = String.valueOf(e1.getStatusCode());
            args[1] = e1.getMessage();
            ErrorDisplayUtil.showErrorMessage(messageParent,
                    format(DELETE_FILE_FAILED_MSG, args));
        }
        if (success) {
            portalFriend.removeBackupSelectionFromCache(policy, backupSelectionInfos);
            Vector nodeVector = fileCollectionParentNode.getChildVector();
            // Taken before any node is removed, so the check below can tell whether every entry
            // was chosen for deletion.
            int childCountBeforeDelete = fileCollectionParentNode.getChildCount();
            FileNode[] fileArray = new FileNode[nodeVector.size()];
            nodeVector.toArray(fileArray);
            if (fileArray.length > 0) {
                policyResources.getPolicyModel().removeNodes(fileArray);
            }
            // Only the chosen nodes leave the vector; whatever is left is re-created from its
            // names and added back to the server and cache.
            for (int i = 0; i < nodes.length; i++) {
                nodeVector.removeElement(nodes[i]);
            }
            String[] fileNames = new String[nodeVector.size()];
            if (fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    fileNames[i] = ((FileNode) nodeVector.elementAt(i)).
                            toString();
                }
                backupSelectionInfos =
                        this.populateBackupSelectionInfo(this.populateFileNodes(
                                fileNames));
                try {
                    if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) &&
                            (backupSelectionInfos != null) &&
                            (backupSelectionInfos.length > 0)) {
                        BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfos,
                                policyResources, policy, attributesNode);
                    }
                }
                catch (PortalException e1) {
                    success = false;
                    String args[] = new String[2];
                    args[0] = String.valueOf(e1.getStatusCode());
                    args[1] = e1.getMessage();
                    ErrorDisplayUtil.showErrorMessage(messageParent,
                            format(DELETE_FILE_FAILED_MSG, args));
                }
                if (success) {
                    portalFriend.addBackupSelectionToCache(
                            policy, backupSelectionInfos);
                }
            }
            else {
                // no need to save to DB
                success = true;
            }
            // every entry was deleted: put back the default selection
            if ((success) &&
                    (nodes.length == childCountBeforeDelete) &&
                    (classType == 4) &&
                    (listType == 5)) {
                FileCollection files =
                        attributesNode.getClassNode().getFiles();
                FileNode file =
                        new FileNode("ALL_DATABASE_BACKUP_SHARES");
                addFile(files, file, activeView);
            }
        }
        parentWindow.setCursor(saveCursor);
        if (saveDialogCursor != null) {
            messageParent.setCursor(saveDialogCursor);
        }
    }

    /**
     * Initiates change action on the supplied node.
     *
     * @param node The node to be changed.
     * @param activeView the current view.
     */
    @Override
    public void changeNode(BackupPolicyNode node,
                           BackupPoliciesView activeView) {
        // Only logs at debug level 16; generic nodes cannot be changed.
        if (node != null) {
            debugPrintln(16,
                    "changeNode() called. Node change not supported: " +
                            node.getClass().getName());
        }
    }

    /**
     * Changes the class node.
     *
     * @param node BackupPolicyTabPanelNode.
     * @param activeView the current view.
     */
    @Override
    public void changeClass(BackupPolicyTabPanelNode node,
                            BackupPoliciesView activeView) {
        changeClass(node, activeView, (WindowPositioner) null);
    }

    public void changeClass(BackupPolicyTabPanelNode node,
                            BackupPoliciesView activeView,
                            WindowPositioner winPos) {
        debugPrintln(16, "changeClass(): " + node);
        EditClassDialog changeClassDialog = null;
        AttributesNode attributesNode = node.getAttributes();

        String args[] = new String[1];
        args[0] = node.getClassName();
        String title = format(CHANGE_CLASS_TITLE, args);
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
        String serverName = policyResources.getServerName();
        // Dialogs are found by title plus server name. If one is already open it is hidden and
        // shown again to bring it forward and switched to this node's panel, instead of opening a
        // second dialog.
        changeClassDialog = PolicyDialogManager.getEditClassDialog(title + serverName);

        if (changeClassDialog != null) {
            changeClassDialog.hide();
            changeClassDialog.show();
            changeClassDialog.selectPanel(node);
            return;
        }
        if ((attributesNode != null) && (changeClassDialog == null)) {
            EditClassDialogLoader editClassDialogLoader =
                    new EditClassDialogLoader(
                            this, activeView, node);
            Frame parentFrame = activeView.getFrame();
            Cursor saveCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);

            // cue() is called before the storage unit list is refreshed and get() after it. A null
            // from get() means there is no dialog, so the cursor is restored and nothing is shown.
            editClassDialogLoader.cue();
            StorageUnitDataProvider listStorageUnits =
                    refreshStorageUnitList(serverName, activeView);
            changeClassDialog = editClassDialogLoader.get();
            if (changeClassDialog == null) {
                parentFrame.setCursor(saveCursor);
                return;
            }
            // Final copies for use inside the anonymous listener.
            final EditClassDialog editClassDialog = changeClassDialog;
            final AttributesNode attributesNode1 = attributesNode;
            PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(editClassDialog, attributesNode1,
                    listStorageUnits, activeView, dcListProvider,
                    shareGroupListProvider);
            editClassDialog.setTitle(title);
            editClassDialog.setServerName(serverName);

            editClassDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
                    try {
                        saveToDatabase(editClassDialog, event, activeView, this);
                    }
                    catch (PortalException ex) {
                        ex.printStackTrace();
                        ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                    }
                    PolicyInfo policyInfo = ((ClassNodeInfoModel)
                            attributesNode1.getClassNode().getModel()).getInfo();
                    // The OK-pressed flag for this policy is cleared after every button click,
                    // including when the save threw.
                    BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
                }
            });
            if (winPos != null) {
                // adjust dialog position so that
                // all change class dialogs do
                // not overwrite each other
                Window parentWindow = activeView.getParentWindow();
                Point parentLoc = parentWindow.getLocationOnScreen();
                Point dialogLoc =
                        winPos.getWindowPosition(parentLoc, editClassDialog);
                editClassDialog.setLocation(dialogLoc);
            }
            parentFrame.setCursor(saveCursor);
            editClassDialog.show(node);
        }
    }

    /**
     * State of the dialog save in progress. It is set inside the worker and cleared by
     * setToDefault, so only one save is tracked at a time.
     */
    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;


    /**
     * Hides the busy pane and clears the recorded save state. Cursors and the glass pane are reset
     * only while a view and dialog are recorded.
     */
    public void setToDefault() {
        busyAnimtion.hidePane();

        if (activeView_ != null && currentEditClassDialog_ != null) {
            setCursor(activeView_, DEFAULT_CURSOR);
            currentEditClassDialog_.setCursor(DEFAULT_CURSOR);
            currentEditClassDialog_.getGlassPane().setVisible(false);
        }
        currentPolicyAttributeNode = null;
        currentEditClassDialog_ = null;
        currentEvent_ = null;
        buttonActionListener_ = null;
        activeView_ = null;
    }

    private void saveToDatabase(final EditClassDialog editClassDialog,
                                final ActionEvent event,
                                final BackupPoliciesView activeView, final ButtonAdapter buttonActionListener) throws PortalException {
        final AttributesNode attributeNode = editClassDialog.getAttributesNode();
        // Result 0 starts the busy display. The pane is attached only when it has no parent, so
        // repeated clicks do not attach it twice.
        if (editClassDialog.getResult() == 0) {
            setWaitCursor(activeView);
            if (busyAnimtion.getParent() == null) {
                busyAnimtion.showPane(editClassDialog);
                editClassDialog.getGlassPane().setVisible(true);
            }
        }
        vrts.shared.utilities.SwingWorker worker =
                new vrts.shared.utilities.SwingWorker() {
                    @Override
                    public Object construct() {
                        try {
                            currentPolicyAttributeNode = attributeNode;
                            currentEditClassDialog_ = editClassDialog;
                            currentEvent_ = event;
                            buttonActionListener_ = buttonActionListener;
                            activeView_ = activeView;
                            // The fields are filled before the actions run so that setToDefault
                            // can undo the cursor and glass pane even when this throws.
                            performChangeAttributesActions(editClassDialog, attributeNode,
                                    event, buttonActionListener, activeView);

                        }
                        catch (PortalException ex) {
                            ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                            ex.printStackTrace();
                            // On failure the error is shown and the state is reset here as well as
                            // in finished().
                            setToDefault();
                        }
                        return null;
                    }

                    @Override
                    public void finished() {
                        // For class type 35 the busy pane and recorded state are left in place
                        // when the worker ends.
                        if (attributeNode.getClassType() != 35) {
                            setToDefault();
                        }
                    }

                };
        worker.start();
    }

    private void clean(AttributesNode attributeNode, boolean clearCache, boolean bIsCancelButton)
            throws PortalException {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate =
                PortalControl.getServerPortal(
                        policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

        // Policy details are fetched again from the server rather than taken from the node, and
        // only the first result is used.
        PolicyInfo policyInfoArray[] = policyDelegate.fetchPolicy(attributeNode.getClassName(), false);
        PolicyInfo policyInfo = policyInfoArray[0];

        // oiLoader, siLoader and sagLoader start as null and must be set before clean() reaches
        // the branch that uses them. SQL instances are filled in for client list type 1 and
        // availability groups for type 3.
        if ((policyInfo.getAttributes().getPolicyType() == 15) && (policyInfo.getAttributes().getClientListType() == 1)) {
            siLoader.loadInstancesFromCache(false);
            SqlInstanceInfo[] fullSqlInstances = SqlPolicyHelper.INSTANCE.getCombinedFullSqlInstanceInfo(
                    policyInfo.getSqlInstances(), siLoader);
            policyInfo.setSqlInstances(fullSqlInstances);
        }
        if ((policyInfo.getAttributes().getPolicyType() == 15) && (policyInfo.getAttributes().getClientListType() == 3)) {
            sagLoader.loadAvailabilityGrpFromCache(false);
            SqlAvailabilityGroupInfo[] fullSqlag = SqlPolicyHelper.INSTANCE.getCombinedFullSqlAvailabilityGrpInfo(
                    policyInfo.getSqlAvailabilityGroups(), sagLoader);
            policyInfo.setSqlAvailabilityGroups(fullSqlag);
        }
        if (policyInfo.getAttributes().getPolicyType() == 4) {
            OracleInstanceInfo[] fullinstances = OraclePolicyHelper.INSTANCE.getCombinedFullOracleInstanceInfo(
                    policyInfo.getOracleInstances(), oiLoader);
            policyInfo.setOracleInstances(fullinstances);
        }
        BackupPolicyManagerHelper.INSTANCE.cleanAll(policyInfo, (DefaultPolicyResources) attributeNode.getPolicyResources(),
                clearCache, attributeNode, bIsCancelButton);
    }

    private void showBusyMessage(String message) {
        busyAnimtion.setText(message);
    }

    /**
     * Changes each class associated with the supplied array of nodes.
     *
     * @param nodes array of ClassNode objects to change
     * @param activeView the current view.
     */
    @Override
    public void changeNode(ClassNode[] nodes, BackupPoliciesView activeView) {
        WindowPositioner winPos = null;
        // A single positioner is shared by all dialogs opened in one call so that they are offset
        // from each other. A single node gets none, so its dialog keeps its default place.
        if (nodes.length > 1) {
            // there are multiple edit class dialogs
            // to be displayed. Create a single Dialog
            // Position helper for all.
            winPos = new WindowPositioner();
        }
        for (int i = 0; i < nodes.length; i++) {
            AttributesNode attributes = nodes[i].getAttributes();
            if (attributes != null) {
                changeClass(attributes, activeView, winPos);
            }
        }
    }

    /**
     * Initiates change action on the supplied node.
     *
     * @param node The node to change.
     * @param activeView the current view.
     */
    @Override
    public void changeNode(ClassNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(ClassNode)");
        }
        AttributesNode attributes = node.getAttributes();
        if (attributes != null) {
            changeClass(attributes, activeView);
        }
    }
}
