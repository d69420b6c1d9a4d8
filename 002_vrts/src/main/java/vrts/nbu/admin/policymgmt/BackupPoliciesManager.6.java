package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.AbstractValidationExecuter;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.NewClassCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.ScheduleSLPValidator;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString,
        VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider,
        OperationDelegate, WizardCommandProxy {

    /* Command objects */
    private AddScheduleCommand addSchedule = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;

    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    // Singleton dialogs
    private EditScheduleDialog newScheduleDialog = null;

    /**
     * Adds a new policy node to the view
     * 
     * @param parentNode
     *            The parent container node
     */
    @Override
    public void addNewChildNode(ClassCollection parentNode, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        boolean success = true;
        // Nothing is shown until the policy model has loaded; the call is silently ignored before
        // then.
        if (!policyResources.isModelLoaded()) {
            return;
        }

        String serverName = policyResources.getServerName();

        NewClassDialog newClassDialog = BackupPolicyManagerHelper.INSTANCE.getNewClassDialog(activeView);
        newClassDialog.clearClassName();
        newClassDialog.setClassCollection(parentNode);
        newClassDialog.setVisible(true);
        // Any result other than 0 means the dialog was not confirmed, and no policy is created.
        if (newClassDialog.getResult() != 0) {
            return;
        }
        if (Debug.doDebug(16)) {
            debugPrintln(16, "adding new class: " + newClassDialog.getClassName());
        }
        // The name is trimmed after the debug print, so the log shows the raw input and the policy
        // gets the trimmed name.
        String className = newClassDialog.getClassName().trim();

        if (newClassDialog.useClassWizard()) {
            BackupPoliciesWizard wizard = PolicyWizardFactory.getPolicyWizard(activeView, className);
            wizard.start();
        } else {
                Telemetry.recordClick("Policy_dlg");
                NewClassCommand command = new NewClassCommand();
                command.serverName = serverName;
                command.className = className;

                try {
                    // The policy is created on the server first; the view is only changed if this
                    // succeeds.
                    getPolicyPortal(policyResources).createPolicy(className, false);
                } catch (PortalException e) {
                    success = false;
                    // Arguments are name, status code and message, the same order
                    // showAddClassFailedMessage uses.
                    String[] args = { className, String.valueOf(e.getStatusCode()), e.getMessage() };
                    ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, DIALOG_TITLE);
                }
                if (success) {
                    try {
                        ClassNode node = addClassToView(parentNode, className, activeView);
                        // A null node leaves selection and expansion unchanged.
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

        // Reached on both the wizard and direct paths; the early returns above skip it.
        newClassDialog.dispose();
    }

    /* Show Add Class Failed Message Dialog.*/
    @Override
    public void showAddClassFailedMessage(BackupPoliciesView activeView, String dialogTitle, String className, int statusCode, String errorMsg) {
        String[] args = { className, String.valueOf(statusCode), errorMsg };
        ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, dialogTitle);
    }

    /* Show Add Class Failed Message Dialog.*/
    private void showAddClassFailedMessage(BackupPoliciesView activeView, String format, Object args[], String dialogTitle) {
        ErrorDisplayUtil.showErrorMessage(activeView, format(format, args), dialogTitle);
    }

    /**
     * Adds a new leaf node to the view
     * 
     * @param parentNode
     *            The parent object of the new leaf node.
     */
    @Override
    public void addNewChildNode(ScheduleCollection parentNode, BackupPoliciesView activeView) {
        if (Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(ScheduleCollection)");
        // The field is set once the dialog is loaded and cleared only after setVisible returns, so
        // a second request in that span opens no second add-schedule dialog.
        if (newScheduleDialog == null) {
            String[] args = { parentNode.getClassName() };
            String title = format(ADD_SCHEDULE_TITLE, args);
            if (confirmModifyAutoManaged(activeView, title, parentNode.getAttributes())) {
                // Show the wait cursor while the dialog is loaded
                Window parentWindow = activeView.getParentWindow();
                Cursor saveCursor = parentWindow.getCursor();
                // The wait cursor covers loading the dialog and fetching the storage unit list.
                parentWindow.setCursor(WAIT_CURSOR);
                // The loader is started before the storage unit list is fetched and is collected
                // only afterwards.
                ScheduleDialogLoader newScheduleDialogLoader = new ScheduleDialogLoader(this, 0, activeView);
                newScheduleDialogLoader.cue();
                DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
                String serverName = policyResources.getServerName();
                final StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);

                final EditScheduleDialog editScheduleDialog = newScheduleDialogLoader.get();
                newScheduleDialog = editScheduleDialog;
                newScheduleDialogLoader = null;
                initializeScheduleEditor(editScheduleDialog, parentNode, listStorageUnits, activeView);
                editScheduleDialog.setTitle(title);
                editScheduleDialog.setServerName(serverName);
                editScheduleDialog.addActionListener(new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent event) {
                        processAddScheduleNodeResults(editScheduleDialog, parentNode, event, this, activeView);
                    }
                });
                // Restore the previous cursor
                parentWindow.setCursor(saveCursor);
                editScheduleDialog.setVisible(true);
                newScheduleDialog = null;
            }
        }
    }

    /**
     * Adds a new leaf node to the view
     * 
     * @param node
     *            A sibling of the new leaf node.
     */
    @Override
    public void addNewChildNode(ScheduleNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(ScheduleNode)");
        // Adding beside a schedule adds to its parent collection; the parent must be a
        // ScheduleCollection.
        addNewChildNode((ScheduleCollection) node.getParent(), activeView);
    }

    void processAddScheduleNodeResults(final EditScheduleDialog editScheduleDialog, final ScheduleCollection parentNode, ActionEvent event,
            final ActionListener listener, final BackupPoliciesView activeView) {
        int result = editScheduleDialog.getResult();
        if (Debug.doDebug(16))
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        // Results 0 and 3 both go on to save the schedule; 2 shows help and leaves the dialog
        // open; any other value unhooks the listener, hides and disposes the dialog.
        if ((result != 0) && (result != 3)) {
            if (result == 2) {
                showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
            } else {
                dismissDialog(editScheduleDialog, listener);
                editScheduleDialog.dispose();
            }
            return;
        }
        // An inconsistent policy leaves the dialog open with input still enabled.
        if (!isPolicyConsistent(editScheduleDialog, parentNode)) {
            return;
        }
        // Input stays blocked from here, so every exit below must call allowInput, or the dialog
        // is left unusable.
        editScheduleDialog.blockInput(true);
        final String scheduleName = editScheduleDialog.getScheduleName();

        // Validate the values entered in the dialog
        boolean success = editScheduleDialog.validateInput();

        if (success) {
            // check for a duplicate name
            String schedule = scheduleName.trim();
            // The trimmed name is checked against the siblings, so " daily " collides with an
            // existing "daily".
            if (parentNode.findChildrenWithName(schedule).hasMoreElements()) {
                invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                editScheduleDialog.allowInput();
                return;
            }
            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddScheduleNodeResults(): new schedule value: " + schedule);
            }
            // The schedule is added only from OnSuccess, which runs after the SLP validator added
            // below has been run by execute.
            AbstractValidationExecuter executer = new AbstractValidationExecuter() {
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
                    if (!success) {
                        editScheduleDialog.requestScheduleNameFocus();
                    } else if (result == 0) {
                        dismissDialog(editScheduleDialog, listener);
                        editScheduleDialog.dispose();
                    } else {
                        PolicyScheduleHelper.INSTANCE.resetScheduleEditor(editScheduleDialog, parentNode);
                    }
                }

                @Override
                protected void OnCompletion() {
                }
            };

            ScheduleSLPValidator slpValidator = new ScheduleSLPValidator(editScheduleDialog, parentNode);
            executer.addValidator(slpValidator);
            executer.execute();
        } else {
            // Failed field validation only unblocks input; the dialog stays open for correction.
            editScheduleDialog.allowInput();
            return;
        }
    }

    private void invalidScheduleNameError(ScheduleEditor scheduleEditor, String errorString) {
        scheduleEditor.requestScheduleNameFocus();
        // The editor must also be a Dialog, or the cast throws ClassCastException.
        ErrorDisplayUtil.showErrorMessage((Dialog) scheduleEditor, errorString);
    }

    /**
     * The listener is removed before hiding so that a later use of the same dialog does not call
     * this handler.
     */
    void dismissDialog(BackupPolicyEditDialog backupPolicyEditDialog, ActionListener listener) {
        backupPolicyEditDialog.removeActionListener(listener);
        backupPolicyEditDialog.setVisible(false);
    }

    void dismissDialog(EditAttributesDialog editAttributesDialog, ActionListener listener) {
        // The cast selects the BackupPolicyEditDialog overload; without it the call would resolve
        // to this method and recurse.
        dismissDialog((BackupPolicyEditDialog) editAttributesDialog, listener);

    }

    void dismissDialog(EditScheduleDialog editScheduleDialog, ActionListener listener) {
        // The cast selects the BackupPolicyEditDialog overload; without it the call would recurse.
        dismissDialog((BackupPolicyEditDialog) editScheduleDialog, listener);
    }

    // Add a new schedule to an existing policy
    private boolean addSchedule(String scheduleName, ScheduleCollection parentNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
            throws PortalException {
        boolean success = false;
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addSchedule(): " + scheduleName + " to " + parentNode);
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

        String serverName = policyResources.getServerName();
        String className = parentNode.getClassName();
        ClassNode classNode = parentNode.getClassNode();
        ClassAttributeRule rule = classNode.getRule();
        AttributesNode attributesNode = classNode.getAttributes();
        ScheduleNode node = PolicyScheduleHelper.INSTANCE.createScheduleNode(scheduleName, scheduleEditor);

        // Create the new schedule
        if (execAddOrChangeSchedule(addSchedule, node, serverName, className, scheduleName, scheduleEditor, rule, activeView, attributesNode,
                policyResources, true, false)) {
            // Update the starttimes and durations if necessary
            if ((rule != null) && !rule.isChangeScheduleWindowAllowed(node.getScheduleType())) {
                addSchedule.doCleanup();
                success = true;
            } else {
                if (execChangeScheduleWindow(serverName, className, scheduleName, scheduleEditor, activeView, attributesNode)) {
                    // The node takes the start times and durations the command applied before it
                    // is added to the cache below.
                    node.setStartWindows(changeScheduleWindow.startTimes, changeScheduleWindow.durations);
                    changeScheduleWindow.doCleanup();
                    success = true;
                } else {
                    // Roll back the schedule that was just added
                    try {
                        // The schedule already exists on the server at this point, so it is
                        // deleted to avoid leaving a schedule without its windows. A failed delete
                        // is only logged, and the window error is still shown.
                        execDeleteSchedule(serverName, className, scheduleName, activeView, attributesNode);
                    } catch (PortalException ex) {
                        logThrowable(activeView, ex);
                    }
                    addScheduleError(changeScheduleWindow, scheduleEditor);
                }
            }
            // The cache is updated only after both server steps succeed, so a rolled-back schedule
            // never reaches it.
            if (success) {
                //add the schedule that was added to the cache!!
                PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
                updateScheduelCache(policy, node, policyResources);
            }
        } else {
            addScheduleError(addSchedule, scheduleEditor);
        }
        return success;
    }

    /**
     * Adds the new schedule's info to the cached policy through the portal.
     */
    private void updateScheduelCache(PolicyInfo policy, ScheduleNode node, DefaultPolicyResources policyResources) {
        //add the schedule that was added to the cache!!
        ScheduleInfo schedule = ((ScheduleNodeInfoModel) node.getModel()).getInfo();

        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.addScheduleToCache(policy, schedule);

    }

}
