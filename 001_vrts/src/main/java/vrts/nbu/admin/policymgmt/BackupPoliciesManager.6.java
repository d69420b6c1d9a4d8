package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;

import vrts.common.swing.BusyAnimation;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.AbstractValidationExecuter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.JobSubTypeCommand;
import vrts.nbu.admin.policymgmt.command.NewClassCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.ScheduleSLPValidator;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

/**
 * Coordinates the policy, schedule and LiveUpdate edit dialogs with the policy portal. It creates
 * policies, schedules and clients on the server and refreshes the active view from what the server
 * returns.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants,
        LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener,
        NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {
    private AddScheduleCommand addSchedule;
    private ChangeScheduleWindowCommand changeScheduleWindow;
    private IPolicyPortal policyPortal;
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private EditScheduleDialog newScheduleDialog = null;
    private final BusyAnimation busyAnimtion = new BusyAnimation(true);

    /**
     * This flag belongs to the manager, not to one dialog. Once it is true, later LiveUpdate saves
     * through this instance skip adding the SCH_LIVEUPDATE schedule.
     */
    private boolean haveSchedulesSaved_ = false;

    /**
     * Handles a button press in the LiveUpdate policy dialog. Results 0 and 5 both save. On 0 the
     * dialog is disposed once the server answers, and on 5 it stays open. Result 2 shows help, and
     * any other result closes the dialog.
     */
    void processChangeLiveUpdateAttributes(EditLiveUpdateClassDialog editLiveUpdateDialog,
            ILiveUpdatePoliciesView activeView, PolicyInfo info, DefaultPolicyResources policyResources,
            ActionEvent event, ActionListener listener) {
        int result = editLiveUpdateDialog.getResult();
        Cursor defaultCursor = editLiveUpdateDialog.getCursor();
        if (result == 0 || result == 5) {

            if (info == null)
                return;

            // A dialog whose policy is no longer consistent is left without saving, and the busy
            // pane is hidden so the dialog stays usable.
            if (!isPolicyConsistent(editLiveUpdateDialog, new ClassNode(info))) {
                busyAnimtion.hidePane();
                return;
            }

            if (editLiveUpdateDialog.performValidation()) {

                // this shows a glass pane on the dialog, then hides it on
                // callback from the server.
                editLiveUpdateDialog.setCursor(BackupPoliciesManager.WAIT_CURSOR);
                editLiveUpdateDialog.getGlassPane().setVisible(true);
                final IPolicyDelegate policyDelegate = PortalControl
                        .getServerPortal(policyResources.getSubject(), policyResources.getServerName())
                        .getPolicyDelegate();
                String masterServerName = policyResources.getServerName();
                final IPolicyPortal polPortal = getPolicyPortal(policyResources);
                final PolicyInfo updatedInfo = editLiveUpdateDialog.getUpdatedPolicyInfo();
                boolean useAlternateLiveUpdateServer = editLiveUpdateDialog.isUseLiveUpdateServer();
                // Captured for the callbacks, which run after the server answers and must still
                // know whether the save should close the dialog.
                final int OK_BUTTON_CLICK = result;
                String alternateLiveUpdateServer = editLiveUpdateDialog.getServerProtocol();

                // Runs when the server reports the changed policy. It pushes client changes first,
                // then adds the schedule, then re-reads the policy. This way the view and dialog
                // end up with the server's copy, not the edited one.
                PolicyModelAdapter listener1 = new PolicyModelAdapter() {
                    @Override
                    public void modelChanged(PolicyModelEvent event) {
                        PolicyInfo[] policyInfo = event.getAffectedPolicies();
                        try {
                            // delete, add or update clients
                            processLiveUpdateClients(polPortal, policyInfo[0], editLiveUpdateDialog);

                            editLiveUpdateDialog.clearClientList();

                            // The schedule is attempted only until one save succeeds.
                            if (!haveSchedulesSaved_) {
                                haveSchedulesSaved_ = addLiveUpdateSchedule(activeView, masterServerName, policyInfo[0]);
                            }

                            // Re-read after the client and schedule changes so later diffs in the
                            // dialog start from the server state. Only the first policy of the
                            // returned array is used.
                            PolicyInfo updatedPolicy = polPortal.getPolicy(policyInfo[0].getPolicyName(), true)[0];
                            activeView.updateModel(updatedPolicy);

                            editLiveUpdateDialog.setPolicyInfo(updatedPolicy);

                            // Detaches itself after a successful pass so later model events from
                            // the delegate do not run this handler again.
                            policyDelegate.removePolicyModelListener(this);

                        } catch (PortalException e) {
                            busyAnimtion.hidePane();
                            editLiveUpdateDialog.getGlassPane().setVisible(false);
                            editLiveUpdateDialog.setCursor(defaultCursor);
                            e.printStackTrace();
                        }

                        busyAnimtion.hidePane();
                        editLiveUpdateDialog.getGlassPane().setVisible(false);
                        editLiveUpdateDialog.setCursor(defaultCursor);

                        // OK closes the dialog. The other save button keeps it open and only
                        // re-enables OK once the schedule exists.
                        if (OK_BUTTON_CLICK == 0) {
                            editLiveUpdateDialog.dispose();
                        } else {
                            if (haveSchedulesSaved_) {
                                editLiveUpdateDialog.setOkButtonEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void portalException(PortalExceptionEvent e) {
                        showAddClassFailedMessage(activeView, CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                new Object[] { info.getPolicyName(), e.getPortalException().getMessage() },
                                LIVE_UPDATE_DIALOG_TITLE);
                        policyDelegate.removePolicyModelListener(this);

                        busyAnimtion.hidePane();

                        editLiveUpdateDialog.setCursor(defaultCursor);

                        if (OK_BUTTON_CLICK == 0) {
                            editLiveUpdateDialog.dispose();
                        } else {
                            editLiveUpdateDialog.setOkButtonEnabled(true);

                        }
                    }

                    /**
                     * Adds the internal LIVEUPDATE schedule and its window to the policy.
                     *
                     * @return false if the schedule could not be created
                     */
                    private synchronized boolean addLiveUpdateSchedule(ILiveUpdatePoliciesView activeView,
                            String serverName, PolicyInfo policyInfo) {
                        // Adds the LIVEUPDATE schedule and then its window. The return value
                        // reflects only whether createSchedule succeeded.
                        String masterServerName = serverName;
                        String policyName = policyInfo.getPolicyName();

                        long[] timeWindowStartTimes;
                        long[] timeWindowDurations;
                        int timeWindowCount;

                        // the LIVEUPDATE schedule window opens at 00:00 on the
                        // first day and lasts one week
                        int daysOfWeek = 7;

                        timeWindowCount = daysOfWeek;
                        timeWindowStartTimes = new long[timeWindowCount];
                        timeWindowDurations = new long[timeWindowCount];

                        // All seven days start at offset 0 and only day 0 gets a duration. The
                        // single window therefore spans 604800 s, which is 7 × 86400, one week.
                        for (int i = 0; i < timeWindowCount; i++) {
                            timeWindowStartTimes[i] = 0;

                            timeWindowDurations[i] = 0;
                        }

                        timeWindowDurations[0] = 604800;

                        AddScheduleCommand command = new AddScheduleCommand();
                        boolean success = true;

                        ScheduleInfo scheduleInfo = new ScheduleInfo();
                        scheduleInfo.setInternal(true);
                        command.serverName = masterServerName;

                        // create a new SCH_LIVEUPDATE schedule
                        scheduleInfo.setScheduleName("SCH_LIVEUPDATE");
                        scheduleInfo.setScheduleType(2);
                        scheduleInfo.setFrequency(604800);
                        scheduleInfo.setMaxMediaMultiplexing(1);

                        int[] retLevs = new int[] { 1 };
                        scheduleInfo.setRetentionLevels(retLevs);

                        String[] shareGroups = new String[] { "*NULL*" };
                        scheduleInfo.setShareGroups(shareGroups);
                        scheduleInfo.setCopyCount(0);

                        try {
                            polPortal.createSchedule(policyInfo, scheduleInfo);
                        } catch (PortalException e) {
                            success = false;
                            e.printStackTrace();
                        }

                        // The window is keyed by server, policy and schedule name, so the name
                        // must match the one given to setScheduleName.
                        ScheduleWindowInfo scheduleWindowInfo = new ScheduleWindowInfo(masterServerName, policyName,
                                "SCH_LIVEUPDATE", timeWindowStartTimes, timeWindowDurations, true);

                        try {
                            polPortal.changeScheduleWindow(policyInfo, scheduleWindowInfo);
                        } catch (PortalException e) {
                            haveSchedulesSaved_ = false;
                        }

                        haveSchedulesSaved_ = true;
                        activeView.updateModel(policyInfo);

                        if (haveSchedulesSaved_) {

                            editLiveUpdateDialog.setOkButtonEnabled(true);

                        }

                        return success;

                    }
                };
                // Registered before the change is requested so an event raised by that request
                // reaches this listener.
                policyDelegate.addPolicyModelListener(listener1);

                policyDelegate.changeLiveUpdatePolicyAttributes(updatedInfo, useAlternateLiveUpdateServer,
                        alternateLiveUpdateServer, listener1, true);

                // Result 0 marks the dialog for closing now. The dispose itself happens in the
                // callback.
                if (result == 0)
                    editLiveUpdateDialog.setCloseDialog();

            }
        }

        else if (result == 2) {
            showHelp(editLiveUpdateDialog.getHelpID(), editLiveUpdateDialog);
        } else {
            // Closing a policy that is not yet of job subtype LIVEUPDATE converts it on close. The
            // generation comes from a fresh read of the policy, not from the dialog's copy.
            if (info.getAttributes().getJobSubType().equals("LIVEUPDATE")) {
                editLiveUpdateDialog.setCloseDialog();
            } else {
                Window parentWindow = activeView.getParentWindow();
                Cursor saveCursor = parentWindow.getCursor();
                parentWindow.setCursor(BackupPoliciesManager.WAIT_CURSOR);

                try {
                    // refresh the live update Policy
                    PolicyInfo liveUpdatePolicyInfo = policyPortal.getPolicy(info.getPolicyName(), true)[0];

                    if (liveUpdatePolicyInfo != null) {
                        editLiveUpdateDialog.setPolicyInfo(liveUpdatePolicyInfo);

                        // once the close is clicked, now change it to
                        // LIVEUPDATE jobsubtype.

                        JobSubTypeCommand command = new JobSubTypeCommand();
                        command.setGeneration(liveUpdatePolicyInfo.getAttributes().getGeneration());
                        command.setMServerName(policyResources.getServerName());
                        command.setPolicyName(info.getPolicyName());
                        execCommand(command, activeView);
                    }

                    // refresh the Policy from Portal
                    PolicyInfo liveUpdateRefreshedPolicyInfo = policyPortal.getPolicy(info.getPolicyName(), true)[0];

                    if (liveUpdateRefreshedPolicyInfo != null) {
                        activeView.updateModel(liveUpdateRefreshedPolicyInfo);
                    }

                    parentWindow.setCursor(saveCursor);
                    dismissDialog(editLiveUpdateDialog, listener);
                    editLiveUpdateDialog.dispose();
                } catch (PortalException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes, adds and updates the clients of the policy to match the dialog.
     */
    public void processLiveUpdateClients(IPolicyPortal policyPortal, PolicyInfo policyInfo,
            EditLiveUpdateClassDialog editLiveUpdateDialog) throws PortalException {

        // Clients in both the old and new lists are neither deleted nor re-created. Changes to
        // existing clients travel only through the updated list.
        List<ClientInfo> newClientList = editLiveUpdateDialog.getClientsList();
        List<ClientInfo> updateClientList = editLiveUpdateDialog.getUpdatedClientsList();
        // Arrays.asList gives a fixed-size list. listDiff copies it before removing, since
        // removeAll on this view would throw UnsupportedOperationException.
        List<ClientInfo> oldClientList = Arrays.asList(policyInfo.getClients());

        // The order is fixed: delete, then create, then update. Empty delete or update lists make
        // no server call, and creation costs one call per client.
        List<ClientInfo> deleteClients = listDiff(oldClientList, newClientList);
        List<ClientInfo> addNewClients = listDiff(newClientList, oldClientList);

        if (!deleteClients.isEmpty()) {
            policyPortal.deleteClient(policyInfo, deleteClients.toArray(new ClientInfo[deleteClients.size()]),
                    true);
        }
        for (ClientInfo clientInfo : addNewClients) {
            policyPortal.createClient(policyInfo, clientInfo, true);
        }
        if (!updateClientList.isEmpty()) {
            policyPortal.updateClient(policyInfo, updateClientList.toArray(new ClientInfo[updateClientList.size()]),
                    true);
        }
    }

    /**
     * Returns the elements of the first list that are not in the second. For L1: [a,b,c] and
     * L2: [d,a], listDiff(L1, L2) returns [b,c] and listDiff(L2, L1) returns [d].
     *
     * @param oldInfos the list to take elements from
     * @param newInfos the elements to leave out
     * @return the difference of the lists
     */
    public List<ClientInfo> listDiff(List<ClientInfo> oldInfos, List<ClientInfo> newInfos) {

        // Copying leaves both arguments unchanged. removeAll drops every element equal to one in
        // the second list, including duplicates, so the result depends on ClientInfo.equals.
        List<ClientInfo> list = new ArrayList<ClientInfo>(oldInfos);

        list.removeAll(newInfos);

        return list;
    }

    @Override
    public void addNewChildNode(ClassCollection parentNode, BackupPoliciesView activeView) {
        // Nothing happens until the policy model is loaded.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        boolean success = true;
        if (policyResources.isModelLoaded()) {
            String serverName = policyResources.getServerName();
            NewClassDialog newClassDialog = BackupPolicyManagerHelper.INSTANCE.getNewClassDialog(activeView);
            newClassDialog.clearClassName();
            newClassDialog.setClassCollection(parentNode);
            newClassDialog.setVisible(true);
            if (newClassDialog.getResult() == 0) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "adding new class: " + newClassDialog.getClassName());
                }
                // The name is trimmed before it reaches the wizard or the server, so surrounding
                // blanks never become part of a policy name.
                String className = newClassDialog.getClassName().trim();

                if (newClassDialog.useClassWizard() == true) {
                    BackupPoliciesWizard wizard = PolicyWizardFactory.getPolicyWizard(activeView, className);
                    wizard.start();
                } else {
                    Telemetry.recordClick("Policy_dlg");
                    NewClassCommand command = new NewClassCommand();
                    command.serverName = serverName;
                    command.className = className;
                    try {
                        getPolicyPortal(policyResources).createPolicy(className, false);
                    } catch (PortalException e) {
                        success = false;
                        showAddClassFailedMessage(activeView, DIALOG_TITLE, className, e.getStatusCode(),
                                e.getMessage());
                    }

                    // The view is only updated after the server accepted the new policy. A null
                    // node leaves the selection unchanged.
                    if (success) {
                        try {
                            ClassNode node = addClassToView(parentNode, className, activeView);
                            if (node != null) {
                                activeView.selectNode(node);
                                activeView.expandNode(node);
                                changeNode(node, activeView);
                            }
                        } catch (ServerException e) {
                            ErrorDisplayUtil.handleException(e, activeView);
                        } catch (CommandOutputException e) {
                            ErrorDisplayUtil.handleException(e, activeView);
                        }
                    }
                }
                newClassDialog.dispose();
            } // GET_RESULT
        } // isModelLoaded
    }

    @Override
    public void showAddClassFailedMessage(BackupPoliciesView activeView, String dialogTitle, String className,
            int statusCode, String errorMsg) {
        // Arguments are passed to ADD_CLASS_FAILED_MSG in this order: policy name, status code as
        // text, error message.
        String[] args = new String[3];
        args[0] = className;
        args[1] = String.valueOf(statusCode);
        args[2] = errorMsg;
        ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, dialogTitle);

    }

    private void showAddClassFailedMessage(BackupPoliciesView activeView, String format, Object[] msgArgs,
            String dialogTitle) {
        String msg = format(format, msgArgs);
        ErrorDisplayUtil.showErrorMessage(activeView, msg, dialogTitle);

    }

    /**
     * Opens the add-schedule dialog. The field guard keeps a second one from opening while the
     * first is showing.
     */
    @Override
    public void addNewChildNode(ScheduleCollection parentNode, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleCollection)");
        }
        if (newScheduleDialog == null) {
            Window parentWindow = activeView.getParentWindow();
            Cursor saveCursor = parentWindow.getCursor();
            parentWindow.setCursor(BackupPoliciesManager.WAIT_CURSOR);
            // The loader is cued before the storage unit list is refreshed and collected after it.
            ScheduleDialogLoader newScheduleDialogLoader =
                    new ScheduleDialogLoader(this, 0, activeView);
            newScheduleDialogLoader.cue();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            String serverName = policyResources.getServerName();
            StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);
            newScheduleDialog = newScheduleDialogLoader.get();
            final EditScheduleDialog editScheduleDialog = newScheduleDialog;
            newScheduleDialogLoader = null;
            initializeScheduleEditor(editScheduleDialog, parentNode, listStorageUnits, activeView);
            Object[] arguments = { parentNode.getClassName() };
            editScheduleDialog.setTitle(format(ADD_SCHEDULE_TITLE, arguments));
            editScheduleDialog.setServerName(serverName);
            editScheduleDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
                    processAddScheduleNodeResults(editScheduleDialog, parentNode, event, this, activeView);
                }
            });
            // The cursor is restored before showing the dialog, because setVisible does not return
            // until the dialog is dismissed.
            parentWindow.setCursor(saveCursor);
            editScheduleDialog.setVisible(true); // blocks until dismissed
            // Cleared only after the dialog closes, which is what lets the next call open a new
            // one.
            newScheduleDialog = null;
        }
    }

    @Override
    public void addNewChildNode(ScheduleNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleNode)");
        }
        // Adding from a schedule adds to its parent collection. The parent must be a
        // ScheduleCollection or the cast fails.
        addNewChildNode((ScheduleCollection) node.getParent(), activeView);
    }

    /**
     * Results 0 and 3 both save. After a save, 0 closes the dialog and 3 resets the editor for
     * another schedule. Result 2 shows help, and any other result closes without saving.
     */
    void processAddScheduleNodeResults(final EditScheduleDialog editScheduleDialog,
            final ScheduleCollection parentNode, ActionEvent event, final ActionListener listener,
            final BackupPoliciesView activeView) {
        int result = editScheduleDialog.getResult();
        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        }
        if (result == 0 || result == 3) {
            if (!isPolicyConsistent(editScheduleDialog, parentNode)) {
                /*
                 * Parent was deleted
                 */
                return;
            }
            // Input is blocked here. Each path below that does not close the dialog must call
            // allowInput again.
            editScheduleDialog.blockInput(true);
            String scheduleName = editScheduleDialog.getScheduleName();
            boolean success = editScheduleDialog.validateInput();
            if (success) {
                scheduleName = scheduleName.trim();
                // Duplicates are checked against the trimmed name, so a name that differs only in
                // surrounding blanks is rejected.
                if (parentNode.findChildrenWithName(scheduleName).hasMoreElements()) { /* already exists */
                    invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                    editScheduleDialog.allowInput();
                } else {
                    /*
                     * new schedule
                     */
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "processAddScheduleNodeResults(): new schedule value: " + scheduleName);
                    }
                    final String schedule = scheduleName;
                    // OnSuccess runs only after the SLP validator added below has passed, so the
                    // schedule is never created before that check.
                    AbstractValidationExecuter executor = new AbstractValidationExecuter() {

                        @Override
                        protected void OnSuccess() {
                            boolean success = false;
                            try {
                                success = addSchedule(schedule, parentNode, editScheduleDialog, activeView);
                                editScheduleDialog.allowInput();
                            } catch (PortalException pException) {
                                editScheduleDialog.allowInput();
                                ErrorDisplayUtil.showErrorMessage(editScheduleDialog, pException.getLocalizedMessage());
                                pException.printStackTrace();
                            }

                            // Failure returns focus to the name field and leaves the dialog open
                            // for correction.
                            if (!success) {
                                editScheduleDialog.requestScheduleNameFocus();
                            }

                            else {

                                /*
                                 * Dismiss the dialog once the schedule is saved; if Apply was
                                 * pressed, reset the fields in the dialog instead
                                 */
                                if ((result == 0)) {
                                    dismissDialog(editScheduleDialog, listener);
                                    editScheduleDialog.dispose();
                                } else {
                                    PolicyScheduleHelper.INSTANCE.resetScheduleEditor(editScheduleDialog, parentNode);
                                }

                            }

                        }

                        @Override
                        protected void OnCompletion() {

                        }
                    };

                    ScheduleSLPValidator slpValidator = new ScheduleSLPValidator(editScheduleDialog, parentNode);
                    executor.addValidator(slpValidator);
                    executor.execute();
                }
            } else {
                editScheduleDialog.allowInput();
            }
        } else if (result == 2) {
            showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
        } else {
            dismissDialog(editScheduleDialog, listener);
            editScheduleDialog.dispose();
        }
    }

    /**
     * The editor must also be a Dialog, or the cast throws ClassCastException.
     */
    private void invalidScheduleNameError(ScheduleEditor scheduleEditor, String errorString) {
        scheduleEditor.requestScheduleNameFocus();
        ErrorDisplayUtil.showErrorMessage((Dialog) scheduleEditor, errorString);

    }

    /**
     * The listener is removed before hiding so no further button events reach it. Hiding does not
     * dispose the dialog, so callers dispose it themselves.
     */
    void dismissDialog(BackupPolicyEditDialog backupPolicyEditDialog, ActionListener l) {
        backupPolicyEditDialog.removeActionListener(l);
        backupPolicyEditDialog.setVisible(false);
    }

    /**
     * These overloads let both dialog types go through the shared version.
     */
    void dismissDialog(EditAttributesDialog editAttributesDialog, ActionListener l) {
        dismissDialog((BackupPolicyEditDialog) editAttributesDialog, l);
    }

    void dismissDialog(EditScheduleDialog editScheduleDialog, ActionListener l) {
        dismissDialog((BackupPolicyEditDialog) editScheduleDialog, l);
    }
}
