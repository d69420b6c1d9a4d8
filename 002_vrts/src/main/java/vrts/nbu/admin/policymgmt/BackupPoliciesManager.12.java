package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.EventListener;

import javax.security.auth.Subject;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.DeleteScheduleCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditDSSUScheduleDialog;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Drives schedule deletion and the DSSU schedule add and copy dialogs. A DSSU commit runs as a
 * chain of two commands: the add or change command first, then the window command. The commit
 * callback gets exactly one success or failure call for the whole chain.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {
    /**
     * Static, so every instance and every DSSU dialog it opens share one storage service list
     * provider.
     */
    static IStorageServiceListProvider ssListProvider = new StorageServiceListProvider();
    /**
     * Constant 3 is the AWT predefined wait cursor, shown while a server delete runs.
     */
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(3);

    /**
     * An empty or null array does nothing. Inside an EditClassDialog no server call is made:
     * schedules are only queued for deletion and dropped from the cache. Otherwise each node is
     * deleted on the server one at a time.
     */
    private void deleteSchedules(ScheduleNode[] nodes, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "deleteSchedule(ScheduleNode)");
        }

        if (nodes == null || nodes.length == 0) {
            return;
        }

        if (activeView instanceof EditClassDialog) {

            // The delete list is filled before the cache entry is removed. Later nodes are still
            // handled even if one policy has no cache entry.
            for (ScheduleNode node : nodes) {
                PolicyInfo policy = ((ClassNodeInfoModel) node.getClassNode().
                    getModel()).getInfo();
                DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                ScheduleInfo schedls = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, schedls);
                portalFriend.removeScheduleFromCache(policy,
                    new ScheduleInfo[]{schedls});
            }

        } else {
            // One command object serves every node. doCleanup at the end of each pass resets it
            // for the next node.
            DeleteScheduleCommand deleteScheduleCommand = new
                DeleteScheduleCommand();

            for (int i = 0; i < nodes.length; i++) {
                // The cursor is taken and set again for each node. It is put back before any error
                // dialog, so the user never sees a wait cursor over a message box.
                Window parentWindow = activeView.getParentWindow();
                Cursor saveCursor = parentWindow.getCursor();
                parentWindow.setCursor(WAIT_CURSOR);

                ScheduleNode node = nodes[i];
                DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
                AttributesNode attributesNode = node.getClassNode().
                    getAttributes();

                // A server exception is caught here rather than passed up. One failing schedule
                // only produces a message and the loop goes on to the next node.
                PortalException serverException = null;
                boolean success = false;
                
                try {
                    success = execDeleteSchedule(deleteScheduleCommand,
                            policyResources.getServerName(),
                            node.getClassName(),
                            node.getNodeString(),
                            activeView,
                            attributesNode);
                } catch (PortalException ex) {
                    serverException = ex;
                }
                
                parentWindow.setCursor(saveCursor);

                // A failed or refused delete leaves the cache untouched, so the schedule stays
                // visible in the view.
                if ((serverException != null) || !success) {
                    String msg = null;
                    if (serverException != null) {
                        // Arguments are the schedule name and the server's localized message, in
                        // that order.
                        Object[] args = new String[]{node.getNodeString(), serverException.getLocalizedMessage()};
                        msg = format(DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG, args);
                    } else {
                        Object[] args = new String[]{node.getNodeString(), String.valueOf(deleteScheduleCommand.returnCode), deleteScheduleCommand.commandErrorMessage};
                        msg = format(DELETE_NAMED_SCHEDULE_FAILED_MSG, args);
                    }

                    ErrorDisplayUtil.showErrorMessage(activeView, msg);
                } else {
                    PolicyInfo policy = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
                    ScheduleInfo schedule = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
                    PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

                    portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[]{schedule});
                }
                deleteScheduleCommand.doCleanup();
            }
        }

    }

    /**
     * Same as the six-argument form, but with a fresh command object for a single delete.
     */
    private boolean execDeleteSchedule(String serverName,
                                          String className,
                                          String scheduleName,
                                          BackupPoliciesView activeView,
                                          AttributesNode attributesNode) throws PortalException {
        return execDeleteSchedule(new DeleteScheduleCommand(), serverName, className, scheduleName, activeView, attributesNode);
    }

    /**
     * Returns false without contacting the server when the node's model has no policy info. A
     * PortalException is thrown on again after success is cleared, and the node's generation is
     * left as it was.
     */
    private boolean execDeleteSchedule(DeleteScheduleCommand command,
                                          String serverName,
                                          String className,
                                          String scheduleName,
                                          BackupPoliciesView activeView,
                                          AttributesNode attributesNode) throws PortalException {

        boolean success = false;
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) attributesNode.
            getClassNode().getModel()).getInfo();
        if (policy == null) {
            return success;
        }
        ScheduleInfo scheduleInfo = new ScheduleInfo(scheduleName);
        // The policy is sent with the generation the attributes node last saw, so the server can
        // judge the delete against that state of the policy.
        policy.getAttributes().setGeneration(attributesNode.getAttributes().
            getGeneration());
        
        try {
            success = getPolicyPortal(policyResources).deleteSchedule(policy, new ScheduleInfo[]{scheduleInfo});
        } catch (PortalException e) {
            success = false;
            throw e;
        }
        
        // Only a successful delete copies the policy's new generation back to the node. A later
        // edit then sends the value the server now holds.
        if (success) {
            attributesNode.setGeneration(policy.getAttributes().getGeneration ());
        }

        return success;
    }

    /**
     * The parent must be a Dialog, otherwise IllegalArgumentException. When a schedule with this
     * name already exists in the model, its node is reused. At commit time that identity makes the
     * change command run instead of the add command.
     */
    void addNewDSSUSchedule(final String scheduleName, Window parentWindow, final DSSUScheduleModel model, final Subject subject, UIArgumentSupplier argumentSupplier, final DSSUScheduleEditorCallback callback, final DSSUScheduleEditorImpl dssuScheduleEditor, ScheduleNode modifiedSchedule) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewDSSUSchedule()");
        }

        if (parentWindow instanceof Dialog) {
            // Check to see if schedule is already in use
            ScheduleNode temp = model.findDSSUSchedule(scheduleName);

            final ScheduleNode scheduleNode;
            if (temp != null) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "addNewDSSUSchedule(): schedule already exists");
                }
                scheduleNode = temp;
            } else {
                scheduleNode = new ScheduleNode(scheduleName);
            }

            final EditDSSUScheduleDialog editDSSUScheduleDialog = new EditDSSUScheduleDialog((Dialog) parentWindow, argumentSupplier, this, ssListProvider);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
            String serverName = policyResources.getServerName();
            StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, editDSSUScheduleDialog);
            // A non-null modifiedSchedule holds values the user entered in an earlier pass of this
            // dialog. It fills the editor in place of the model's values.
            if (modifiedSchedule != null) {
                DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, scheduleName, modifiedSchedule, model, listStorageUnits);
            } else {
                DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, scheduleName, model, listStorageUnits);
            }
            editDSSUScheduleDialog.setTitle(ADD_DSSU_SCHEDULE_TITLE);
            editDSSUScheduleDialog.setServerName(serverName);
            // The adapter passes itself along so processAddOrChangeDSSUScheduleNodeResults can
            // detach it when the dialog is dismissed.
            editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked(ActionEvent e) {
                    processAddOrChangeDSSUScheduleNodeResults(OperationKey.NEW, scheduleName, scheduleNode, model, subject, editDSSUScheduleDialog, callback, dssuScheduleEditor, this);
                }
            });
            editDSSUScheduleDialog.setVisible(true);
        } else {
            throw new IllegalArgumentException("The parentWindow parameter to addSchedule() must be a Dialog");
        }
    }

    /**
     * Result 0 validates and commits, 2 shows help and keeps the dialog open, and any other value
     * cancels. If validation fails, nothing happens and the dialog stays up for correction.
     */
    void processAddOrChangeDSSUScheduleNodeResults(OperationKey operation, final String scheduleName, final ScheduleNode scheduleNode, final DSSUScheduleModel model, final Subject subject, final EditDSSUScheduleDialog editDSSUScheduleDialog, final DSSUScheduleEditorCallback editorCallback, final DSSUScheduleEditorImpl dssuScheduleEditor, final ActionListener listener) {
        int result = editDSSUScheduleDialog.getResult();

        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        }

        if (result == 0) {

            boolean success = editDSSUScheduleDialog.validateInput();

            if (success) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "processAddOrChangeDSSUScheduleNodeResults(): new schedule value: " + scheduleName);
                }
                // A fresh node holds the entered values and is stored on the editor before the
                // dialog is disposed. The editor can then fill a later dialog with them.
                ScheduleNode modifiedSchedule = new ScheduleNode(scheduleName);
                DSSUHelper.INSTANCE.applyDSSUScheduleChanges(modifiedSchedule, editDSSUScheduleDialog);
                dssuScheduleEditor.setModifiedSchedule(modifiedSchedule);
                dismissDialog(editDSSUScheduleDialog, listener);
                editDSSUScheduleDialog.dispose();

                // The dialog is read again inside commitEdit after it has been disposed. Its
                // getters must therefore keep their values after dispose.
                editorCallback.editSelected(new DSSUScheduleEditSession() {
                    
                    @Override
                    public void commitEdit(final DSSUScheduleCommitCallback commitCallback) {
                        try {
                            EditDSSUScheduleCommandI command;
                            // Add or change is decided when the commit runs, not when the dialog
                            // closed. If the model was refreshed in between and now holds another
                            // instance under this name, the add command is chosen.
                            if (model.findDSSUSchedule(scheduleName) == scheduleNode) {
                                command = new ChangeDSSUScheduleCommand();
                            } else {
                                command = new AddDSSUScheduleCommand();
                            }
                            addOrChangeDSSUSchedule(operation, command, scheduleName, scheduleNode, model, subject, editDSSUScheduleDialog, commitCallback);
                        } catch (final ServerException sx) {
                            // Only this synchronous failure is posted to the event queue. Failures
                            // reported from command callbacks call commitCallback directly on
                            // whatever thread delivers them.
                            EventQueue.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    commitCallback.failure(sx);
                                }
                            });
                        }
                    }
                    
                    @Override
                    public void cancelEdit() {
                    }

                });
            }



        } else if (result == 2) {

            showHelp(editDSSUScheduleDialog.getHelpID(), editDSSUScheduleDialog);

        } else { // Cancel

            dismissDialog(editDSSUScheduleDialog, listener);
            editDSSUScheduleDialog.dispose();
            editorCallback.editCanceled();

        }
    }

    private void addOrChangeDSSUSchedule(OperationKey operation, EditDSSUScheduleCommandI addOrChangeCommand, String scheduleName, ScheduleNode scheduleNode, DSSUScheduleModel model, Subject subject, ScheduleEditor editor, DSSUScheduleCommitCallback commitCallback) throws ServerException {

        // The two getDaysOfMonth calls and the two getDaysOfWeek calls map, in order, to the days
        // and xdays parameters below. The alternate read server is sent only when its use is
        // checked, otherwise null.
        addOrChangeDSSUSchedule(operation,
                addOrChangeCommand,
                scheduleName,
                scheduleNode,
                model,
                subject,
                editor.getFrequency(),
                editor.getStorageUnits(),
                editor.getVolumePools(),
                editor.getCopyCount(),
                editor.getFailOnError(),
                editor.getDuplicationPriority(),
                editor.getUseAlternateReadServer() ? editor.getSelectedAlternateReadServer() : null,
                editor.isCalendarSelected(),
                editor.getExcludeDates(),
                editor.getIncludeDates(),
                editor.getDaysOfMonth((short) 1),
                editor.getDaysOfMonth((short) 2),
                editor.getDaysOfWeek((short) 1),
                editor.getDaysOfWeek((short) 2),
                editor.isRetryAfterRundayAllowed(),
                editor.getScheduleStartTimes(),
                editor.getScheduleDurations(),
                commitCallback,
                editor.getShareGroups());
    }

    /**
     * Only the add or change command is started here. The window command is chained from its
     * callback, so start times and durations are sent only after the attributes were accepted. A
     * ServerException from starting the first command propagates to the caller.
     */
    private void addOrChangeDSSUSchedule(OperationKey operation, final EditDSSUScheduleCommandI addOrChangeCommand, final String scheduleName, final ScheduleNode scheduleNode, final DSSUScheduleModel model, final Subject subject, long frequency, String[] storageUnits, String[] volumePools, int copyCount, boolean[] failOnError, int duplicationPriority, String alternateReadServer, boolean calendarSelected, Date[] excludeDates, Date[] includeDates, int[] daysOfMonth, int[] xdaysOfMonth, short[] daysOfWeek, short[] xdaysOfWeek, boolean retryAfterRundayAllowed, long[] startTimes, long[] durations, final DSSUScheduleCommitCallback commitCallback, String[] shareGroups) throws ServerException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addOrChangeDSSUSchedule(): " + scheduleName);
        }
        DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
        final String serverName = policyResources.getServerName();
        // The rule comes from the model's hidden policy and is given to the add or change command
        // only.
        final ClassAttributeRule rule = model.getHiddenPolicy().getRule();
        final ChangeDSSUScheduleWindowCommand changeWindowCommand = new ChangeDSSUScheduleWindowCommand();

        class ChangeWindowCallback implements
            Command.ResultCallback {
            private ChangeDSSUScheduleWindowCommand changeWindowCommand;
            private ScheduleNode scheduleNode;
            private String scheduleName;
            private DSSUScheduleModel model;
            private Subject subject;
            private OperationKey operation;
            private EditDSSUScheduleCommandI addOrChangeCommand;
            private DSSUScheduleCommitCallback commitCallback;

            private ChangeWindowCallback(ChangeDSSUScheduleWindowCommand changeWindowCommand, DSSUScheduleModel model, String scheduleName, ScheduleNode scheduleNode, OperationKey operation, EditDSSUScheduleCommandI addOrChangeCommand, DSSUScheduleCommitCallback commitCallback, Subject subject) {
                this.changeWindowCommand = changeWindowCommand;
                this.model = model;
                this.scheduleName = scheduleName;
                this.scheduleNode = scheduleNode;
                this.operation = operation;
                this.addOrChangeCommand = addOrChangeCommand;
                this.commitCallback = commitCallback;
                this.subject = subject;
            }

            /**
             * Window changes and the model update happen only when the window command returns 0. A
             * non-zero code leaves the model untouched even though the attributes were already
             * sent.
             */
            public void commandFinished() {
                int returnCode = changeWindowCommand.getReturnCode();
                if (returnCode == 0) {
                    applyDSSUScheduleWindowChanges(scheduleNode, changeWindowCommand);
                    addDSSUScheduleToModel(operation, scheduleName, scheduleNode, model, addOrChangeCommand, changeWindowCommand);
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            commitCallback.success();
                        }
                    });
                } else {
                    // The raw return code and the command's message travel in the PortalException.
                    // The mapped reason code is passed alongside.
                    int reason = getDSSUCommandFailureReasonCode(returnCode);
                    commitCallback.failure(reason,new PortalException(returnCode, changeWindowCommand.getCommandErrorMessage ()));
                }
            }

            public void commandException(final ServerException sx) {
                commitCallback.failure(sx);
            }

            public void commandException(final Exception ex) {
                commitCallback.failure(ex);
            }

            public void commandInterruption(final InterruptedException iex) {
                commitCallback.failure(iex);
            }
        }

        class AddOrChangeCallback implements
            Command.ResultCallback {
            public void commandFinished() {
                int returnCode = addOrChangeCommand.getReturnCode();

                if (returnCode == 0) {
                    // Attributes go to the node the model currently holds under this name. A new
                    // schedule is not yet in the model, so it falls back to the edited node.
                    ScheduleNode newScheduleNode = model.findDSSUSchedule(scheduleName);
                    if (newScheduleNode == null) {
                        newScheduleNode = scheduleNode;
                    }
                    if (newScheduleNode != scheduleNode && Debug.doDebug(16)) {
                        debugPrintln(16, "addOrChangeDSSUSchedule(), AddOrChangeCallback: schedule node instance has changed, model may have been refreshed");
                    }
                    PolicyScheduleHelper.INSTANCE.applyDSSUScheduleAttributeChanges(newScheduleNode, frequency, storageUnits, volumePools, copyCount, failOnError, duplicationPriority, alternateReadServer, calendarSelected, excludeDates, includeDates, daysOfMonth, xdaysOfMonth, daysOfWeek, xdaysOfWeek, retryAfterRundayAllowed, shareGroups);

                    try {
                        // A failure to start the window command is reported here. success is then
                        // never called.
                        PolicyScheduleHelper.INSTANCE.execChangeDSSUScheduleWindow(changeWindowCommand, serverName, scheduleName, subject, startTimes, durations, new ChangeWindowCallback(changeWindowCommand, model, scheduleName, scheduleNode, operation, addOrChangeCommand, commitCallback, subject));
                    } catch (final ServerException sx) {
                        commitCallback.failure(sx);
                    }
                } else {
                    int reason = getDSSUCommandFailureReasonCode(returnCode);
                    commitCallback.failure(reason, new PortalException(returnCode, addOrChangeCommand.getCommandErrorMessage()));
                }
            }

            public void commandException(final ServerException sx) {
                commitCallback.failure(sx);
            }

            public void commandException(final Exception ex) {
                commitCallback.failure(ex);
            }

            public void commandInterruption(final InterruptedException iex) {
                commitCallback.failure(iex);
            }
        }
        // The add or change command also receives the edited node, alongside all the flattened
        // schedule values.
        PolicyScheduleHelper.INSTANCE.execAddOrChangeDSSUSchedule(addOrChangeCommand, scheduleNode, serverName, scheduleName, subject, frequency, storageUnits, volumePools, copyCount, failOnError, duplicationPriority, alternateReadServer, rule, calendarSelected, excludeDates, includeDates, daysOfMonth, xdaysOfMonth, daysOfWeek, xdaysOfWeek, retryAfterRundayAllowed, new AddOrChangeCallback(), shareGroups);
    }

    /**
     * Identity decides: when the model holds no node or a different instance under this name, the
     * node is added under the DSSU schedule collection. Otherwise the existing node is reported as
     * changed.
     */
    final void addDSSUScheduleToModel(final OperationKey operation, final String scheduleName, final ScheduleNode scheduleNode, final DSSUScheduleModel model, final EditDSSUScheduleCommandI addOrChangeCommand, final ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        if (model.findDSSUSchedule(scheduleName) != scheduleNode) {
            ScheduleCollection parentNode = model.findDSSUScheduleCollection();
            model.addNode(parentNode, scheduleNode);
        } else {
            model.changeNode(scheduleNode);
        }
    }

    final void applyDSSUScheduleWindowChanges(ScheduleNode node, ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        // The windows stored are the ones the window command sent, not values read back from the
        // server.
        node.setStartWindows(changeWindowCommand.startTimes, changeWindowCommand.durations);
    }

    /**
     * The parent must be a Dialog, otherwise IllegalArgumentException. A missing source schedule
     * throws DSSUScheduleEditorException with the new and old names, in that order. The edit
     * dialog is built before the source is looked up.
     */
    void copyDSSUSchedule(final String oldScheduleName, final String newScheduleName, Window parentWindow, final DSSUScheduleModel model, final Subject subject, UIArgumentSupplier argumentSupplier, final DSSUScheduleEditorCallback editorCallback, final DSSUScheduleEditorImpl dssuScheduleEditor, ScheduleNode modifiedSchedule) throws DSSUScheduleEditorException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyDSSUSchedule()");
        }
        if (parentWindow instanceof Dialog) {
            final EditDSSUScheduleDialog editDSSUScheduleDialog = new EditDSSUScheduleDialog((Dialog) parentWindow, argumentSupplier, this, ssListProvider);
            ScheduleNode oldScheduleNode = model.findDSSUSchedule(oldScheduleName);
            if (oldScheduleNode != null) {
                // Check to see if schedule is already in use
                ScheduleNode temp = model.findDSSUSchedule(newScheduleName);

                final ScheduleNode newScheduleNode;
                if (temp != null) {
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "copyDSSUSchedule(): schedule already exists");
                    }
                    newScheduleNode = temp;
                } else {
                    newScheduleNode = new ScheduleNode(newScheduleName);
                }

                // The source settings are copied onto the target before the dialog opens. When the
                // target already exists in the model, that node is overwritten now, and cancelling
                // does not restore it.
                oldScheduleNode.copySchedule(newScheduleNode);
                DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
                String serverName = policyResources.getServerName();

                StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, editDSSUScheduleDialog);
                // Values from an earlier pass of the dialog take precedence over the freshly
                // copied node.
                if (modifiedSchedule != null) {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, newScheduleName, modifiedSchedule, model, listStorageUnits);
                } else {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, newScheduleName, newScheduleNode, model, listStorageUnits);
                }
                editDSSUScheduleDialog.setTitle(COPY_DSSU_SCHEDULE_TITLE);
                editDSSUScheduleDialog.setServerName(serverName);
                editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {
                    public void buttonClicked(ActionEvent e) {
                        processAddOrChangeDSSUScheduleNodeResults(OperationKey.COPYTO, newScheduleName, newScheduleNode, model, subject, editDSSUScheduleDialog, editorCallback, dssuScheduleEditor, this);
                    }
                });
                editDSSUScheduleDialog.setVisible(true);
            } else {
                throw (new DSSUScheduleEditorException(SharedUtil.format(DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG, new String[]{newScheduleName, oldScheduleName})));
            }
        } else {
            throw new IllegalArgumentException("The parentWindow parameter to copySchedule() must be a Dialog");
        }

    }

}
