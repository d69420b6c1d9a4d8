package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.EventListener;
import java.util.List;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpBackupSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditExchangeFileDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.utilities.Debug;

/**
 * Manages the user interactions for the Policy Manager component.
 */
public class BackupPoliciesManager
        extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString,
        VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants,
        PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    /**
     * Shared command object that every execChangeScheduleWindow variant writes into. It starts
     * null and must be assigned before any of them runs, or the first field write throws
     * NullPointerException.
     */
    private ChangeScheduleWindowCommand changeScheduleWindow = null;

    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * The add-selection dialog currently open, or null. While it is non-null, addNewChildNode
     * opens no second dialog.
     */
    private BackupPolicyEditDialog newFileDialog = null;

    private boolean execChangeScheduleWindow(
            String serverName, // in, server name
            String className, // in, class name
            String scheduleName, // in, schedule name
            ScheduleEditor scheduleEditor, // in, edit dialog
            BackupPoliciesView activeView, //in - the view that called this method
            AttributesNode attributesNode)
            throws PortalException {
        // Both cursors are saved before the wait cursor is set, so the same values can be put back
        // afterwards. They are restored only on the normal return path; if the inner call throws
        // PortalException, the restore lines below are skipped.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();

        scheduleEditor.setCursor(WAIT_CURSOR);

        boolean success = execChangeScheduleWindow(serverName, className, scheduleName,
                scheduleEditor.getScheduleStartTimes(), scheduleEditor.getScheduleDurations(), activeView, attributesNode);

        if (Debug.doDebug(8)) {
            debugPrintln(8, "execChangeScheduleWindow() returning " + success);
        }

        // restore the previous cursor

        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return success;
    }

    /**
     * Packs the parallel start-time and duration arrays into one ScheduleWindowInfo, with its
     * final flag false, and passes it to the variant that updates the resource list.
     */
    private boolean execChangeScheduleWindow(
            String serverName, // in, server name
            String className, // in, class name
            String scheduleName, // in, schedule name
            long[] startTimes, // in, times of usages
            long[] durations, // in, durations of usages
            BackupPoliciesView activeView,
            AttributesNode attributesNode)
            throws PortalException {
        return execChangeScheduleWindow(new ScheduleWindowInfo(
                        serverName, className, scheduleName, startTimes, durations, false), attributesNode
                , activeView);
    }

    /**
     * Copies the window into the shared command, then replaces this schedule's window in the
     * policy resources. It always returns true; failures surface only as PortalException.
     */
    private boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, AttributesNode attributesNode, BackupPoliciesView activeView) throws PortalException {
        ((ChangeScheduleWindowCommand) changeScheduleWindow).serverName = scheduleWindowInfo.getServerName();
        changeScheduleWindow.className = scheduleWindowInfo.getClassName();
        changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
        changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
        changeScheduleWindow.durations = scheduleWindowInfo.getDurations();

        PolicyInfo policy = ((ClassNodeInfoModel) (attributesNode.getClassNode()).getModel()).getInfo();

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        // Remove first, then add, so the list ends up with exactly one window entry for this
        // schedule name instead of a stale one beside the new one.
        BackupPolicyManagerHelper.INSTANCE.removeScheduleWindowFromList(policyResources, policy, scheduleWindowInfo.getScheduleName());
        BackupPolicyManagerHelper.INSTANCE.addScheduleWindowToList(policyResources, policy, scheduleWindowInfo);

        //Update the DB unless the view is an EditClassDialog whose OK has not been pressed yet
        if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) || (!(activeView instanceof EditClassDialog))) {
            BackupPolicyManagerHelper.INSTANCE.updateScheduleWindowToDB(policyResources, attributesNode);
        }
        return true;
    }

    /**
     * Sends the window to the server first. The local policy model is updated and an event fired
     * only if that call did not throw; on PortalException the method returns false and the model
     * is left unchanged.
     */
    public boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, AttributesNode attributesNode, PolicyInfo policy, DefaultPolicyResources policyResources) {

        boolean success = true;

        ((ChangeScheduleWindowCommand) changeScheduleWindow).serverName = scheduleWindowInfo.getServerName();
        changeScheduleWindow.className = scheduleWindowInfo.getClassName();
        changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
        changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
        changeScheduleWindow.durations = scheduleWindowInfo.getDurations();

        try {
            IPolicyPortal policyDelegate = getPolicyPortal(policyResources);
            policyDelegate.changeScheduleWindow(policy, scheduleWindowInfo);

        } catch (PortalException e) {
            success = false;
        }

        if (success) {
            // Cast to the concrete PolicyDelegate, because changeSchedule and fireScheduleEvent
            // are called on it below.
            PolicyDelegate policyDelegate = (PolicyDelegate) PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
            ScheduleInfo[] schedInfos = policy.getSchedules();
            ScheduleInfo newSchedule = null;

            // Only the first schedule whose name matches is updated. If none matches, no model
            // change or event happens, but the method still returns true.
            if (schedInfos.length > 0) {
                int idx = 0;
                for (idx = 0; idx < schedInfos.length; idx++) {
                    // Reset on every pass, so newSchedule is non-null after the loop only when a
                    // match caused the break.
                    newSchedule = null;
                    if (schedInfos[idx].getScheduleName().equals(scheduleWindowInfo.getScheduleName())) {
                        newSchedule = schedInfos[idx];
                        // This mutates the ScheduleInfo held by the policy in place, before it is
                        // handed to changeSchedule.
                        newSchedule.setStartWindows(buildStartWindow(scheduleWindowInfo.getStartTimes(), scheduleWindowInfo.getDurations()));
                        break;
                    }
                }

                if (newSchedule != null) {
                    /*
                     * Update the schedule in the PolicyModel using the returned
                     * value.
                     */
                    PolicyInfo[] allPolicies = policyDelegate.changeSchedule(policy, newSchedule);
                    /*
                     * Fire a ScheduleChanged event.
                     */
                    policyDelegate.fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy, newSchedule, 4, false));
                }
            }

        }

        return success;
    }

    /**
     * Pairs startTimes[i] with durations[i]. The result length comes from startTimes, so durations
     * must be at least as long or this throws ArrayIndexOutOfBoundsException. For example, starts
     * {3600, 90000} with durations {7200, 7200} give two windows: (3600, 7200) and (90000, 7200).
     */
    private ScheduleInfo.StartWindow[] buildStartWindow(long[] startTimes, long durations[]) {
        ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];

        for (int i = 0; i < startWindows.length; i++) {
            startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
        }
        return startWindows;
    }

    //Display error message
    private void addScheduleError(Command command, ScheduleEditor e) {
        // The order must match the placeholders of ADD_SCHEDULE_FAILED_MSG: return code first,
        // then the command's error text.
        String[] args = new String[2];
        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;

        // The cast requires the ScheduleEditor passed in to be a Dialog, otherwise it throws
        // ClassCastException.
        ErrorDisplayUtil.showErrorMessage((Dialog) e, format(ADD_SCHEDULE_FAILED_MSG, args));
    }

    private void createEditExchangeFileDialog(FileCollection fileCollectionNode, BackupPoliciesView activeView, String[] args) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) fileCollectionNode.getPolicyResources();

        // The field is set here, so later calls to addNewChildNode are ignored until it is
        // cleared.
        newFileDialog = new EditExchangeFileDialog(activeView.getFrame(), format(SELECT_FILE_TITLE, args));

        newFileDialog.setServerName(policyResources.getServerName());
        ((EditExchangeFileDialog) newFileDialog).setInformationStoreSelected(fileCollectionNode.getExchangeInformationStoreNode() != null);
        ((EditExchangeFileDialog) newFileDialog).setDirectorySelected(fileCollectionNode.getExchangeDirectoryNode() != null);
    }

    private void createBackupSelectionDialog(FileCollection fileCollectionNode, BackupPoliciesView activeView, String[] args) {
        String title = format(ADD_BACKUP_SELECTION_TITLE, args);
        Window parentWindow = activeView.getParentWindow();
        AttributesNode attributes = fileCollectionNode.getClassNode().getAttributes();

        int selListType = attributes.getBackupSelectionListType();
        int classType = attributes.getClassType();
        int dialogMode = 0;

        // Only this exact pairing of class type and selection list type switches the dialog to
        // mode 1. Every other combination uses mode 0.
        if ((classType == 4) && (selListType == 6)) {
            dialogMode = 1;
        }

        // EditFileDialog needs a Frame or a Dialog owner. Any parent that is not a Frame is cast
        // to Dialog, so another window type would throw ClassCastException.
        if (parentWindow instanceof Frame) {
            newFileDialog = new EditFileDialog((Frame) parentWindow, title, classType, attributes.isGranularRestore(), dialogMode, "", selListType, activeView.getUIArgumentSupplier(), fileCollectionNode.getClassNode().getClients());
        } else {
            newFileDialog = new EditFileDialog((Dialog) parentWindow, title, classType, attributes.isGranularRestore(), dialogMode, "", selListType, activeView.getUIArgumentSupplier(), fileCollectionNode.getClassNode().getClients());
        }

        ((EditFileDialog) this.newFileDialog).initialize(fileCollectionNode);
        // The listener captures the node and view, and sends every button press through the
        // dispatcher that picks the handling by dialog type.
        newFileDialog.addActionListener(new ButtonAdapter() {

            @Override
            public void buttonClicked(ActionEvent event) {
                processAddFileNodeResults(newFileDialog, fileCollectionNode, event, activeView);
            }
        });
        newFileDialog.setVisible(true);
        // For a modal dialog, setVisible blocks until it closes, so it can be disposed and the
        // field cleared here. A non-modal dialog stays in the field and keeps blocking new add
        // requests.
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    @Override
    public void addNewChildNode(FileCollection fileCollectionNode, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(FileCollection)");
        }
        // Only one add-selection dialog at a time. A request made while one is held is ignored.
        if (this.newFileDialog == null) {
            String[] args = {fileCollectionNode.getClassName()};

            if (fileCollectionNode.useExchangeFileDialog()) {
                createEditExchangeFileDialog(fileCollectionNode, activeView, args);
            } else {
                createBackupSelectionDialog(fileCollectionNode, activeView, args);
            }
        }
    }

    private void processAddFileNodeResults(OracleBackupFilesSelectionDialog oracleBackupFileSelectionDialog, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) throws PortalException {
        // Only "OK" and "help" are acted on. Any other command just hides the dialog.
        if (event.getActionCommand().equals("OK")) {

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }
            // Returning here skips setVisible(false), so the dialog stays open when the policy
            // check fails.
            if (!isPolicyConsistent(oracleBackupFileSelectionDialog, parentNode)) {
                return;
            }

            oracleBackupFileSelectionDialog.setCursor(WAIT_CURSOR);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) (parentNode.getClassNode()).getModel()).getInfo();
            // The dialog's selection type is written into the policy before the attribute update,
            // so the server receives it together with the other attributes.
            policy.attributes_.selectionListType = oracleBackupFileSelectionDialog.getSelectionType();
            IPolicyPortal policyDelegate = getPolicyPortal(policyResources);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(Updating Policy): node Policy name: " + policy.getPolicyName());
            }
            // Attributes go to the server only once OK has been pressed for this policy. Here a
            // PortalException propagates to the caller, whereas the SQL variants print it and
            // continue inserting.
            if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
                policyDelegate.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(), true);
            }

            List<String> templist = oracleBackupFileSelectionDialog.getSelectedFiles();
            // Sorts the returned list in place, ignoring case, so the files are inserted in that
            // order. For example, [b, A, c] becomes [A, b, c].
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            String[] selectedFiles = templist.toArray(new String[templist.size()]);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(BackupSelections Node): new node ");
            }
            insertFiles(parentNode, selectedFiles, null, oracleBackupFileSelectionDialog, activeView, false);
        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", oracleBackupFileSelectionDialog);
        }
        oracleBackupFileSelectionDialog.setVisible(false);
        oracleBackupFileSelectionDialog = null;
    }

    //process sql-select files results after OK
    private void processAddFileNodeResults(SqlBackupFilesSelectionDialog dlg, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) throws PortalException {
        if (event.getActionCommand().equals("OK")) {
            if (!isPolicyConsistent(dlg, parentNode)) {
                return;
            }

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }

            dlg.setCursor(WAIT_CURSOR);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) (parentNode.getClassNode()).getModel()).getInfo();
            policy.attributes_.selectionListType = dlg.getSelectionType();
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(Updating Policy): node Policy name: " + policy.getPolicyName());
            }
            // A failed attribute update is printed but does not stop the selected files from being
            // inserted.
            try {
                if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
                    policyDelegate.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(), true);
                }
            } catch (PortalException e) {
                e.printStackTrace();
            }

            List<String> templist = dlg.getSelectedFiles();
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            String[] selectedFiles = templist.toArray(new String[templist.size()]);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(BackupSelections Node): new node ");
            }

            insertFiles(parentNode, selectedFiles, null, dlg, activeView, false);

        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", dlg);
        }
        dlg.setVisible(false);
        dlg = null;
    }

    //process select files results after OK
    private void processAddFileNodeResults(SqlAvailabilityGrpBackupSelectionDialog dlg, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) throws PortalException {
        if (event.getActionCommand().equals("OK")) {
            if (!isPolicyConsistent(dlg, parentNode)) {
                return;
            }
            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }

            dlg.setCursor(WAIT_CURSOR);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) (parentNode.getClassNode()).getModel()).getInfo();
            policy.attributes_.selectionListType = dlg.getSelectionType();
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(Updating Policy): node Policy name: " + policy.getPolicyName());
            }
            try {
                if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
                    policyDelegate.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(), true);
                }
            } catch (PortalException e) {
                e.printStackTrace();
            }

            List<String> templist = dlg.getSelectedFiles();
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            String[] selectedFiles = templist.toArray(new String[templist.size()]);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(BackupSelections Node): new node ");
            }
            insertFiles(parentNode, selectedFiles, null, dlg, activeView, false);
        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", dlg);
        }
        dlg.setVisible(false);
        dlg = null;
    }

    /**
     * Exchange dialogs are handled directly. Any other dialog is cast to EditFileDialog and must
     * pass the Exchange DAG check and then the VMware check. A failure in either returns without
     * processing and leaves the dialog visible.
     */
    void processAddFileNodeResults(BackupPolicyEditDialog backupPolicyEditDialog, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {
        if (backupPolicyEditDialog instanceof EditExchangeFileDialog) {
            processAddFileNodeResults((EditExchangeFileDialog) backupPolicyEditDialog, parentNode, event, activeView);
        } else {
            // process "add" or "insert" node results
            if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections((EditFileDialog) backupPolicyEditDialog, activeView, parentNode)) {
                return;
            }
            if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections((EditFileDialog) backupPolicyEditDialog, parentNode)) {
                return;
            }
            processAddFileNodeResults((EditFileDialog) backupPolicyEditDialog, parentNode, event, activeView);
        }
    }

    void processAddFileNodeResults(EditExchangeFileDialog editExchangeFileDialog, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {
        // Result 0 applies the selections, result 2 shows help and leaves the dialog open, and any
        // other value is handled as cancel.
        int result = editExchangeFileDialog.getResult();

        if (result == 0) {
            if (!isPolicyConsistent(editExchangeFileDialog, parentNode)) {
                return;
            }

            // Process child nodes
            if (editExchangeFileDialog.hasDirectorySelectionChanged()) {
                if (editExchangeFileDialog.isDirectorySelected()) // add Directory node
                {
                    addExchangeDirectoryNode(parentNode, activeView);
                } else // delete Directory node
                {
                    deleteExchangeDirectoryNode(parentNode, editExchangeFileDialog, activeView);
                }
            }
            if (editExchangeFileDialog.hasInformationStoreSelectionChanged()) {
                if (editExchangeFileDialog.isInformationStoreSelected()) // add Information Store node
                {
                    addExchangeInfoStoreNode(parentNode, activeView);
                } else // delete Information Store node
                {
                    deleteExchangeInfoStoreNode(parentNode, editExchangeFileDialog, activeView);
                }
            }

            // Finished processing the result
            editExchangeFileDialog.setVisible(false);
        } else if (result == 2) {
            showHelp("BPMFilesHelp", editExchangeFileDialog);
        } else // CANCEL
        // Finished processing the result
        {
            editExchangeFileDialog.setVisible(false);
        }
    }

    /**
     * Each add helper does nothing if its node already exists.
     */
    void addExchangeFileNodes(FileCollection parentNode, BackupPoliciesView activeView) {
        addExchangeInfoStoreNode(parentNode, activeView);
        addExchangeDirectoryNode(parentNode, activeView);
    }

    /**
     * Adds an Information Store node only when the collection has none, so there is at most one.
     */
    void addExchangeInfoStoreNode(FileCollection parentNode, BackupPoliciesView activeView) {
        FileNode infoStoreNode = parentNode.getExchangeInformationStoreNode();

        if (infoStoreNode == null) {
            addFile(parentNode, FileNode.getNewExchangeInformationStoreNode(), activeView);
        }
    }

    void addExchangeDirectoryNode(FileCollection parentNode, BackupPoliciesView activeView) {
        FileNode directoryNode = parentNode.getExchangeDirectoryNode();

        if (directoryNode == null) {
            addFile(parentNode, FileNode.getNewExchangeDirectoryNode(), activeView);
        }
    }

    void deleteExchangeFileNodes(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView) {
        deleteExchangeInfoStoreNode(parentNode, dialog, activeView);
        deleteExchangeDirectoryNode(parentNode, dialog, activeView);
    }

    /**
     * Deletes only when the node exists, so calling this on a collection without one does nothing.
     */
    void deleteExchangeInfoStoreNode(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView) {
        FileNode infoStoreNode = parentNode.getExchangeInformationStoreNode();

        if (infoStoreNode != null) {
            deleteFile(infoStoreNode, dialog, activeView);
        }
    }

    void deleteExchangeDirectoryNode(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView) {
        FileNode directoryNode = parentNode.getExchangeDirectoryNode();

        if (directoryNode != null) {
            deleteFile(directoryNode, dialog, activeView);
        }
    }

    /**
     * Delegates to the shared add/insert handler, passing null as its third argument.
     */
    void processAddFileNodeResults(EditFileDialog d, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddFileNodeResults()");
        }
        processAddInsertFileNodeResults(d, parentNode, null, event, activeView);
    }

}
