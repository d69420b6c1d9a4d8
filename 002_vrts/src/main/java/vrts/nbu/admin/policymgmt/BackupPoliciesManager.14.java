package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.EventListener;
import java.util.Vector;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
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
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager extends BackupPolicyObject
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
            WizardCommandProxy {

    /**
     * Shared by every manager instance and handed to each attributes editor.
     */
    static IDataClassificationListProvider dcListProvider = new DataClassificationProvider();
    static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();

    public static final Cursor WAIT_CURSOR = Cursor
            .getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR = Cursor
            .getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    // loaders for oracle, sql and sql availability instance
    private OracleInstanceLoader oiLoader = null;
    private SqlInstanceLoader siLoader = null;
    private SqlAvailabilityGrpLoader sagLoader = null;

    // set while the change attributes dialog is shown; a second one is not
    // opened meanwhile.
    private EditAttributesDialog changeAttributesDialog = null;
    /**
     * One shared busy pane serves every save started by this manager.
     */
    private final BusyAnimation busyAnimtion = new BusyAnimation(true);

    /*
     * Removes selected exclude files.
     */
    private void deleteFiles(ExcludeFileNode[] nodes, Dialog parentDialog,
            BackupPoliciesView activeView) {

        Window parentWindow = activeView.getParentWindow();
        ExcludeSelectionInfo[] excludeSelectionInfos = null;
        boolean success = true;

        Window messageParent = (parentDialog != null) ? parentDialog
                : parentWindow;
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        Cursor saveDialogCursor = null;
        // The dialog cursor is saved only when messages go to a different window than the view, so
        // the restore below touches it only in that case.
        if (!messageParent.equals(parentWindow)) {
            saveDialogCursor = messageParent.getCursor();
            messageParent.setCursor(WAIT_CURSOR);
        }
        // Requires a non-empty array whose nodes share one ExcludeFileCollection parent; only the
        // first node is inspected.
        ExcludeFileCollection excludeFileCollectionParentNode = (ExcludeFileCollection) nodes[0]
                .getParent();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
                .getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) excludeFileCollectionParentNode
                .getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE
                .setExcludeFileCollectionParentNode(policy.getPolicyName(),
                        excludeFileCollectionParentNode);
        // The database change is not a delete of only the selected entries. Every exclude entry of
        // the policy is removed here, and the entries that remain once the selected nodes are
        // taken out are written back further down.
        BackupPolicyNode<ExcludeFileNode>[] children = excludeFileCollectionParentNode
                .getChildren();
        ExcludeFileNode[] nodesToDelete = new ExcludeFileNode[children.length];
        System.arraycopy(children, 0, nodesToDelete, 0, children.length);
        excludeSelectionInfos = populateExcludeSelectionInfo(nodesToDelete);
        AttributesNode attributesNode = excludeFileCollectionParentNode
                .getClassNode().getAttributes();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        try {
            // The database is written only when OK was pressed for this policy or the view is not
            // an EditClassDialog, and only when there is at least one entry. Otherwise only the
            // cache and the tree are updated.
            if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy
                    .getPolicyName()) || (!(activeView instanceof EditClassDialog)))
                    && excludeSelectionInfos != null
                    && excludeSelectionInfos.length > 0) {
                BackupPolicyManagerHelper.INSTANCE
                        .deleteExcludeSelectionInfoToDB(excludeSelectionInfos,
                                policyResources, policy, attributesNode);
            }
        } catch (PortalException e) {
            success = false;
            String[] args = new String[2];
            args[0] = String.valueOf(e.getStatusCode());
            args[1] = e.getMessage();
            ErrorDisplayUtil.showErrorMessage(messageParent,
                    format(DELETE_FILE_FAILED_MSG, args));
        }
        // The cache and tree are touched only if the removal did not throw. When the database step
        // was skipped, success stays true and the cache is still updated.
        if (success) {
            portalFriend.removeExcludeSelectionFromCache(policy,
                    excludeSelectionInfos);
            Vector nodeVector = excludeFileCollectionParentNode.getChildVector();
            ExcludeFileNode[] fileArray = new ExcludeFileNode[nodeVector.size()];
            nodeVector.toArray(fileArray);
            // All child nodes of the collection leave the tree model here, not just the selected
            // ones.
            if (fileArray.length > 0) {
                policyResources.getPolicyModel().removeNodes(fileArray);
            }
            // Only the selected nodes are taken out of the child vector. What is left becomes the
            // list to write back.
            for (int i = 0; i < nodes.length; i++) {
                nodeVector.removeElement(nodes[i]);
            }
            String[] fileNames = new String[nodeVector.size()];
            // With no entries left, nothing is written back and the policy ends with an empty
            // exclude list.
            if (fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    fileNames[i] = ((ExcludeFileNode) nodeVector.elementAt(i))
                            .toString();
                }
                // The remaining entries are rebuilt from their display strings, so the string form
                // of an ExcludeFileNode must round-trip to an exclude selection.
                excludeSelectionInfos = populateExcludeSelectionInfo(populateExcludeFileNodes(fileNames));
                try {
                    if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy
                            .getPolicyName()) || (!(activeView instanceof EditClassDialog)))
                            && excludeSelectionInfos != null
                            && excludeSelectionInfos.length > 0) {
                        BackupPolicyManagerHelper.INSTANCE
                                .addExcludeSelectionInfoToDB(
                                        excludeSelectionInfos, policyResources,
                                        policy, attributesNode);

                    }
                } catch (PortalException e) {
                    // A failure while writing back reports the same delete-failed message, and the
                    // cache is left without the remaining entries.
                    success = false;
                    String[] args = new String[2];
                    args[0] = String.valueOf(e.getStatusCode());
                    args[1] = e.getMessage();
                    ErrorDisplayUtil.showErrorMessage(messageParent,
                            format(DELETE_FILE_FAILED_MSG, args));
                }
                if (success) {
                    portalFriend.addExcludeSelectionToCache(policy,
                            excludeSelectionInfos);
                }
            }
        }
        parentWindow.setCursor(saveCursor);
        if (saveDialogCursor != null) {
            messageParent.setCursor(saveDialogCursor);
        }
    }

    @Override
    public void changeNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {
        if (node != null) {
            // Node changes of this general type only produce a debug message.
            debugPrintln(16, "changeNode() called. Node change "
                    + "not supported: " + node.getClass().getName());
        }
    }

    /**
     * change the class of the policy
     * */
    @Override
    public void changeClass(BackupPolicyTabPanelNode node,
            BackupPoliciesView activeView) {
        changeClass(node, activeView, null);
    }

    /**
     * Change the class of the policy
     * */
    public void changeClass(BackupPolicyTabPanelNode node,
            BackupPoliciesView activeView, WindowPositioner winPos) {
        debugPrintln(16, "changeClass(): " + node);
        AttributesNode attributesNode = node.getAttributes();
        String[] args = { node.getClassName() };
        String title = format(CHANGE_CLASS_TITLE, args);
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                .getPolicyResources();
        String serverName = policyResources.getServerName();
        // Dialogs are looked up by title plus server name, so each policy on each server has at
        // most one edit dialog. An existing one is hidden and shown again to bring it forward,
        // then switched to the requested panel.
        EditClassDialog changeClassDialog = PolicyDialogManager
                .getEditClassDialog(title + serverName);
        if (changeClassDialog != null) { // changeClassDialog is alive
            changeClassDialog.hide();
            changeClassDialog.show();
            changeClassDialog.selectPanel(node);
            return;
        }

        // Check if the selected policy is auto-managed or not.
        // If it is auto-managed it asks for user confirmation.
        // If user chooses Yes only then it will continue.

        if (((attributesNode != null) && (changeClassDialog == null))
                && confirmModifyAutoManaged(activeView, title, attributesNode)) {
            EditClassDialogLoader editClassDialogLoader = new EditClassDialogLoader(
                    this, activeView, node);
            Frame parentFrame = activeView.getFrame();
            Cursor saveCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);
            editClassDialogLoader.cue();
            StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
                    serverName, activeView);
            final EditClassDialog editClassDialog = editClassDialogLoader
                    .get();
            // If the loader yields no dialog, the wait cursor is restored and nothing is shown.
            if (editClassDialog == null) {
                parentFrame.setCursor(saveCursor);
                return;
            }
            PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(
                    editClassDialog, attributesNode, listStorageUnits,
                    activeView, dcListProvider, shareGroupListProvider);
            editClassDialog.setTitle(title);
            editClassDialog.setServerName(serverName);
            // Every button click goes through saveToDatabase, and a PortalException from it is
            // shown against the view.
            editClassDialog
                    .addActionListener(new ButtonAdapter() {
                        @Override
                        public void buttonClicked(ActionEvent event) {
                            try {
                                saveToDatabase(editClassDialog, event,
                                        activeView, this);
                            } catch (PortalException ex) {
                                ex.printStackTrace();
                                ErrorDisplayUtil.showErrorMessage(activeView,
                                        ex.getLocalizedMessage());
                            }
                        }
                    });
            // A positioner is passed only when several policies are opened at once. Each dialog is
            // then placed relative to the parent's screen location, and a single dialog keeps its
            // default placement.
            if (winPos != null) {
                Window parentWindow = activeView.getParentWindow();
                Point parentLoc = parentWindow.getLocationOnScreen();
                Point dialogLoc = winPos.getWindowPosition(parentLoc,
                        editClassDialog);
                editClassDialog.setLocation(dialogLoc);
            }
            parentFrame.setCursor(saveCursor);
            editClassDialog.show(node);
        }
    }

    /**
     * State of the one save in progress, set by the worker in saveToDatabase and cleared by
     * setToDefault.
     */
    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;

    public void setToDefault() {
		busyAnimtion.hidePane();
        // Cursors and glass pane are reset only when both a view and a dialog were recorded; the
        // fields are cleared either way.
        if ((activeView_ != null) && (currentEditClassDialog_ != null)) {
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

    private void saveToDatabase(EditClassDialog editClassDialog,
            ActionEvent event, BackupPoliciesView activeView,
            ButtonAdapter buttonActionListener) throws PortalException {
        final AttributesNode attributeNode = editClassDialog
                .getAttributesNode();
        // The wait cursor and busy pane appear only when the dialog result is 0. Other results
        // still run the worker, with no busy indication.
        if (editClassDialog.getResult() == 0) {
            setWaitCursor(activeView);
            // A parent means the pane is already shown, so it is not attached a second time.
            if(busyAnimtion.getParent() == null){
                busyAnimtion.showPane(editClassDialog);
                editClassDialog.getGlassPane().setVisible(true);
        	}
        }
        
        // The save runs in a SwingWorker. The fields it sets are the single in-progress save that
        // setToDefault undoes, so a second concurrent save overwrites them.
        vrts.shared.utilities.SwingWorker worker = new vrts.shared.utilities.SwingWorker() {

            public Object construct(){
                try {
                    currentPolicyAttributeNode = attributeNode;
                    currentEditClassDialog_ = editClassDialog;
                    currentEvent_ = event;
                    buttonActionListener_ = buttonActionListener;
                    activeView_ = activeView;
                    performChangeAttributesActions(editClassDialog, attributeNode, event, buttonActionListener, activeView);
                } catch (PortalException ex) {
                    ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                    ex.printStackTrace();
                    // On failure the busy state is reset and the OK flag for the policy is
                    // cleared, so later exclude edits in the dialog no longer write to the
                    // database.
                    setToDefault();
                    PolicyInfo policyInfo = ((ClassNodeInfoModel) attributeNode.
                            getClassNode().getModel()).getInfo();
                    BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
                }
                return null;
            }

            public void finished() {
                // For class type 35 the saved state is not cleared when the worker finishes. It is
                // cleared only on the failure path or by a later setToDefault call.
                if (attributeNode.getClassType() != 35) {
                    setToDefault();
                }
            }
        };
        worker.start();

    }

    private void clean(AttributesNode attributeNode, boolean clearCache,
            boolean bIsCancelButton) throws PortalException {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode
                .getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                policyResources.getSubject(), policyResources.getServerName())
                .getPolicyDelegate();
        PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(
				attributeNode.getClassName(), false);
        // Only the first fetched policy is used, and the array must not be empty.
        PolicyInfo policyInfo = policyInfoArray[0];
        // Instance lists held by the policy are completed from the loaders' caches according to
        // policy type and client list type, so cleanAll receives the full instance data.
        if ((policyInfo.getAttributes().getPolicyType() == 15)
                && (policyInfo.getAttributes().getClientListType() == 1)) {
            siLoader.loadInstancesFromCache(false);
            SqlInstanceInfo[] fullSqlInstances = SqlPolicyHelper.INSTANCE
                    .getCombinedFullSqlInstanceInfo(
                            policyInfo.getSqlInstances(), siLoader);
            policyInfo.setSqlInstances(fullSqlInstances);
        }

        if ((policyInfo.getAttributes().getPolicyType() == 15)
                && (policyInfo.getAttributes().getClientListType() == 3)) {
            sagLoader.loadAvailabilityGrpFromCache(false);
            SqlAvailabilityGroupInfo[] fullSqlag = SqlPolicyHelper.INSTANCE
                    .getCombinedFullSqlAvailabilityGrpInfo(
                            policyInfo.getSqlAvailabilityGroups(), sagLoader);
            policyInfo.setSqlAvailabilityGroups(fullSqlag);
        }

        if (policyInfo.getAttributes().getPolicyType() == 4) {
            OracleInstanceInfo[] fullinstances = OraclePolicyHelper.INSTANCE
                    .getCombinedFullOracleInstanceInfo(
                            policyInfo.getOracleInstances(), oiLoader);
            policyInfo.setOracleInstances(fullinstances);
        }
        BackupPolicyManagerHelper.INSTANCE.cleanAll(
                policyInfo,
                (DefaultPolicyResources) attributeNode.getPolicyResources(),
                clearCache, attributeNode, bIsCancelButton);
    }

    /**
     * Show busy message
     * 
     * @param text
     *            via busyAnimtion
     */
    private void showBusyMessage(String text) {
        busyAnimtion.setText(text);
    }

    /**
     * Change the attributes of the policy
     * */
    @Override
    public void changeNode(ClassNode[] nodes, BackupPoliciesView activeView) {
        WindowPositioner winPos = null;
        // The positioner is created only for more than one node, so a single policy opens without
        // explicit placement.
        if (nodes.length > 1) {
            winPos = new WindowPositioner();
        }
        for (int i = 0; i < nodes.length; i++) {
            AttributesNode attributes = nodes[i].getAttributes();
            // Nodes without attributes are skipped silently.
            if (attributes != null) {
                changeClass(attributes, activeView, winPos);
            }
        }
    }

    /**
     * Change the attribute node of the policy
     * */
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

    @Override
    public void changeNode(AttributesNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(AttributesNode)");
        }

        // A second attributes dialog is not opened while one is recorded in
        // changeAttributesDialog.
        if (changeAttributesDialog == null) {
            String[] args = { node.getClassName() };
            String title = format(CHANGE_ATTRIBUTES_TITLE, args);
            if (confirmModifyAutoManaged(activeView, title, node)) {
                AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(
                        this, activeView, false);
                changeAttributesDialogLoader.cue();
                DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                        .getPolicyResources();
                String serverName = policyResources.getServerName();
                StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
                        serverName, activeView);
                changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();
                changeAttributesDialogLoader = null;
                final EditAttributesDialog editAttributeDialog = changeAttributesDialog;
                PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(
                        editAttributeDialog, node, listStorageUnits,activeView, dcListProvider, shareGroupListProvider);

                editAttributeDialog.setTitle(title);
                editAttributeDialog.setServerName(serverName);
                editAttributeDialog
                        .addActionListener(new ButtonAdapter() {
                            @Override
                            public void buttonClicked(ActionEvent event) {
                                try {
                                    performChangeAttributesActions(
                                            editAttributeDialog, node, event,
                                            this, activeView);
                                } catch (PortalException exception) {
                                    ErrorDisplayUtil.showErrorMessage(
                                            activeView,
                                            exception.getLocalizedMessage());
                                    exception.printStackTrace();
                                }
                                // The OK flag for the policy is cleared after every click, whether
                                // or not the actions threw.
                                PolicyInfo policyInfo = ((ClassNodeInfoModel) node
                                        .getClassNode().getModel()).getInfo();
                                BackupPolicyManagerHelper.INSTANCE
                                        .setIsOkPressed(
                                                policyInfo.getPolicyName(),
                                                false);
                            }
                        });
                editAttributeDialog.setVisible(true);
                // The field is cleared once setVisible(true) returns, which allows the next dialog
                // to open.
                changeAttributesDialog = null;
            }
        }
    }

    public boolean isOkPressed(String policyName) {
        return BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyName);
    }
}
