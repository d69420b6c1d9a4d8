package vrts.nbu.admin.policymgmt;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.EventListener;

import javax.security.auth.Subject;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.DeleteDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditDSSUScheduleDialog;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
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
import vrts.shared.utilities.Interruptible;
import vrts.shared.utilities.SharedUtil;

public class BackupPoliciesManager extends BackupPolicyObject implements
        BackupPolicyDialogConstants, NBUConstants, LocalizedString,
        VolumePoolListProvider, AttributesEditorAgent,
        UniqueClientListProvider, EventListener,
        NBUHelpConstants, PolicySnapshotMethodProvider,
        OperationDelegate, WizardCommandProxy {

    /**
     * This is static, so one storage service list provider is shared by every editor dialog this
     * class opens.
     */
    static IStorageServiceListProvider ssListProvider =
            new StorageServiceListProvider();

    /**
     * This adds or changes a DSSU schedule in two chained asynchronous steps. First the add or
     * change command runs. Then the start window command runs. Every outcome of either step ends
     * in exactly one call on commitCallback, and the method itself only throws if the first
     * command cannot be started.
     */
    private void addOrChangeDSSUSchedule(OperationKey operation, 
            final EditDSSUScheduleCommandI addOrChangeCommand, 
            final String scheduleName, 
            final ScheduleNode scheduleNode, 
            final DSSUScheduleModel model, 
            Subject subject,
            final long frequency, 
            final String[] storageUnits, 
            final String[] volumePools, 
            final int copyCount,
            final boolean[] failOnError, 
            final int duplicationPriority, 
            final String alternateReadServer,
            final boolean calendarSelected, 
            final Date[] excludeDates, 
            final Date[] includeDates,
            final int[] daysOfMonth, 
            final int[] xdaysOfMonth, 
            final short[] daysOfWeek,
            final short[] xdaysOfWeek, 
            final boolean retryAfterRundayAllowed, 
            final long[] startTimes, 
            final long[] durations, 
            final DSSUScheduleCommitCallback commitCallback, 
            String[] shareGroups) 
                    throws ServerException {
         if (Debug.doDebug(16)) {
            debugPrintln(16,
                    "addOrChangeDSSUSchedule(): "
                    + scheduleName);
        }

        final DefaultPolicyResources policyResources =
                (DefaultPolicyResources) model.getPolicyResources();
        final String serverName = policyResources.getServerName();
        // The rule of the hidden policy is passed to the add or change command along with the
        // attributes.
        ClassAttributeRule rule = model.getHiddenPolicy().getRule();

        final ChangeDSSUScheduleWindowCommand changeWindowCommand =
                new ChangeDSSUScheduleWindowCommand();

        // applies the start windows and updates the model once the
        // window change command has finished
        class ChangeWindowCallback implements Command.ResultCallback {

            @Override
            public void commandFinished() {
                // Success is reported only after both commands have returned 0. A nonzero return
                // code from this second step is reported with a reason code from
                // getDSSUCommandFailureReasonCode. In that case, the attribute changes already
                // applied to the node in AddOrChangeCallback stay applied.
                if (changeWindowCommand.getReturnCode() == 0) {
                    applyDSSUScheduleWindowChanges(scheduleNode,
                            changeWindowCommand);
                    addDSSUScheduleToModel(operation, scheduleName,
                            scheduleNode, model, addOrChangeCommand,
                            changeWindowCommand);
                    commitCallback.success();
                } else {
                    int reason = getDSSUCommandFailureReasonCode(
                            changeWindowCommand.getReturnCode());
                    commitCallback.failure(reason,
                            new PortalException(changeWindowCommand.getReturnCode(),
                            changeWindowCommand.getCommandErrorMessage()));
                }
            }

            @Override
            public void commandException(ServerException sx) {
                commitCallback.failure(sx);
            }

            @Override
            public void commandException(Exception ex) {
                commitCallback.failure(ex);
            }

            @Override
            public void commandInterruption(InterruptedException iex) {
                commitCallback.failure(iex);
            }
        } // end class ChangeWindowCallback

        class AddOrChangeCallback implements Command.ResultCallback {

            @Override
            public void commandFinished() {
                if (addOrChangeCommand.getReturnCode() == 0) {
                    // The add or change command runs asynchronously, and the model may have been
                    // refreshed while it ran. The schedule is therefore looked up again by name so
                    // the attribute changes land on the node the model now holds. If the name is
                    // not found, the node passed in is used instead.
                    ScheduleNode newScheduleNode =
                            model.findDSSUSchedule(scheduleName);
                    if (newScheduleNode == null) {
                        newScheduleNode = scheduleNode;
                    }

                    if (newScheduleNode != scheduleNode
                            && Debug.doDebug(16)) {
                        if (Debug.doDebug(16)) {
                            debugPrintln(16,
                                    "addOrChangeDSSUSc"
                                    + "hedule(), AddOrChangeCallback: sched"
                                    + "ule node instance has changed, model"
                                    + " may have been refreshed");
                        }
                    }

                    PolicyScheduleHelper.INSTANCE.applyDSSUScheduleAttributeChanges(
                            newScheduleNode, frequency, storageUnits,
                            volumePools, copyCount, failOnError,
                            duplicationPriority, alternateReadServer,
                            calendarSelected, excludeDates, includeDates,
                            daysOfMonth, xdaysOfMonth, daysOfWeek,
                            xdaysOfWeek, retryAfterRundayAllowed, 
                            shareGroups);

                    // The start windows are only sent once the add or change command has returned
                    // 0. Any ServerException from starting this second command is passed to the
                    // commit callback, because nothing above this callback can catch it.
                    try {
                        PolicyScheduleHelper.INSTANCE.execChangeDSSUScheduleWindow(
                                changeWindowCommand, serverName, scheduleName,
                                subject, startTimes, durations,
                                new ChangeWindowCallback());
                    } catch (ServerException sx) {
                        commitCallback.failure(sx);
                    }
                } else {
                    int reason = getDSSUCommandFailureReasonCode(
                            addOrChangeCommand.getReturnCode());
                    commitCallback.failure(reason,
                            new PortalException(addOrChangeCommand.getReturnCode(),
                            addOrChangeCommand.getCommandErrorMessage()));
                }
            }

            @Override
            public void commandException(ServerException sx) {
                commitCallback.failure(sx);
            }

            @Override
            public void commandException(Exception ex) {
                commitCallback.failure(ex);
            }

            @Override
            public void commandInterruption(InterruptedException iex) {
                commitCallback.failure(iex);
            }
        } // end class AddOrChangeCallback

        PolicyScheduleHelper.INSTANCE.execAddOrChangeDSSUSchedule(
                addOrChangeCommand, scheduleNode, serverName, scheduleName,
                subject, frequency, storageUnits, volumePools, copyCount,
                failOnError, duplicationPriority, alternateReadServer, rule,
                calendarSelected, excludeDates, includeDates, daysOfMonth,
                xdaysOfMonth, daysOfWeek, xdaysOfWeek,
                retryAfterRundayAllowed, new AddOrChangeCallback(), 
                shareGroups);
    }
    
    /**
     * This is called only after the window command has returned 0.
     */
    final void addDSSUScheduleToModel(OperationKey operation, 
            String scheduleName, ScheduleNode scheduleNode, 
            DSSUScheduleModel model, EditDSSUScheduleCommandI addOrChangeCommand, 
            ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        // The comparison is by identity, not equality. Any node the model does not hold under this
        // name is added under the DSSU schedule collection. Otherwise the existing node is
        // reported as changed.
        if (model.findDSSUSchedule(scheduleName) != scheduleNode) {
            ScheduleCollection parentNode = model.findDSSUScheduleCollection();
            model.addNode(parentNode, scheduleNode);
        } else {
            model.changeNode(scheduleNode);
        }        
    }
    
    /**
     * The windows are read from the fields of the finished window command.
     */
    final void applyDSSUScheduleWindowChanges(ScheduleNode node,
            ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        node.setStartWindows(changeWindowCommand.startTimes,
                changeWindowCommand.durations);
    }
    
    /**
     * This opens the copy editor for a schedule. parentWindow must be a Dialog, or
     * IllegalArgumentException is thrown. The new schedule is only committed when the dialog's
     * button handler runs, using OperationKey.COPYTO.
     */
    void copyDSSUSchedule(final String oldScheduleName, 
            final String newScheduleName, Window parentWindow, 
            final DSSUScheduleModel model,
            Subject subject,
            UIArgumentSupplier argumentSupplier, 
            final DSSUScheduleEditorCallback editorCallback,
            final DSSUScheduleEditorImpl dssuScheduleEditor,
            final ScheduleNode modifiedSchedule)
                    throws DSSUScheduleEditorException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyDSSUSchedule()");
        }

        if (parentWindow instanceof Dialog) {
            // BackupPoliciesManager is the command proxy
            final EditDSSUScheduleDialog editDSSUScheduleDialog =
                    new EditDSSUScheduleDialog(
                    (Dialog) parentWindow, argumentSupplier,
                    this, ssListProvider);
            ScheduleNode oldScheduleNode = model.findDSSUSchedule(oldScheduleName);
            if (oldScheduleNode != null) {
                ScheduleNode temp = model.findDSSUSchedule(newScheduleName);
                final ScheduleNode newScheduleNode;
                // An existing schedule with the target name is reused and will be overwritten by
                // the copy.
                if (temp != null) {
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "copyDSSUSchedule()" +
                                ": schedule already exists");
                    }
                    // schedule of same name already exists
                    newScheduleNode = temp;
                } else {
                    newScheduleNode = new ScheduleNode(newScheduleName);
                }
                oldScheduleNode.copySchedule(newScheduleNode);
                DefaultPolicyResources policyResources =
                        (DefaultPolicyResources) model.getPolicyResources();
                String serverName = policyResources.getServerName();
                StorageUnitDataProvider listStorageUnits =
                        refreshStorageUnitList(
                        serverName, editDSSUScheduleDialog);
                // A non-null modifiedSchedule seeds the editor fields in place of the copied node.
                // The node committed on OK is still newScheduleNode.
                if (modifiedSchedule != null) {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                            editDSSUScheduleDialog, newScheduleName,
                            modifiedSchedule, model, listStorageUnits);
                } else {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                            editDSSUScheduleDialog, newScheduleName,
                            newScheduleNode, model, listStorageUnits);
                }
                editDSSUScheduleDialog.setTitle(COPY_DSSU_SCHEDULE_TITLE);
                editDSSUScheduleDialog.setServerName(serverName);
                editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {
                    // The handler passes itself along with the dialog to
                    // processAddOrChangeDSSUScheduleNodeResults.
                    @Override
                    public void
                    buttonClicked(ActionEvent event) {
                        processAddOrChangeDSSUScheduleNodeResults(
                                OperationKey.COPYTO,
                                newScheduleName, newScheduleNode, model,
                                subject, editDSSUScheduleDialog,
                                editorCallback, dssuScheduleEditor, this);
                    }
                });

                editDSSUScheduleDialog.setVisible(true);
            } else {
                // The message takes the new name first, then the old name.
                throw new DSSUScheduleEditorException(SharedUtil.format(
                        DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG,
                        new String[] {newScheduleName, oldScheduleName}));
            }
        } else {
            throw new IllegalArgumentException(
                    "The parentWindow parameter to copySchedule()"
                    + " must be a Dialog");
        }
    }

    /**
     * This copies a schedule without opening an editor. It throws DSSUScheduleEditorException when
     * the source schedule is not in the model. The result is reported through commitCallback.
     */
    void copyDSSUSchedule(String oldScheduleName,
            String newScheduleName,
            DSSUScheduleModel model,
            Subject subject,
            UIArgumentSupplier argumentSupplier,
            DSSUScheduleCommitCallback commitCallback)
                    throws DSSUScheduleEditorException, ServerException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyDSSUSchedule() " +
                "(no edit)");
        }

        ScheduleNode oldScheduleNode = model.findDSSUSchedule(oldScheduleName);
        if (oldScheduleNode != null) {
            ScheduleNode temp = model.findDSSUSchedule(newScheduleName);
            final EditDSSUScheduleCommandI command;
            final ScheduleNode newScheduleNode;
            // If the target name already exists, its node is overwritten with the source settings
            // and the change command is used. Otherwise a new node is created and the add command
            // is used.
            if (temp != null) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "copyDSSUSchedule()" +
                            ": schedule of same name already exists");
                }
                // schedule of same name already exists; execute the
                // change command instead
                command = new ChangeDSSUScheduleCommand();
                newScheduleNode = temp;
            } else {
                // execute the add command
                command = new AddDSSUScheduleCommand();
                newScheduleNode = new ScheduleNode(newScheduleName);
            }

            // All attributes passed below are read from newScheduleNode after this copy, so they
            // carry the settings of the source schedule. The argument 1 supplies daysOfMonth and
            // daysOfWeek, and 2 supplies xdaysOfMonth and xdaysOfWeek.
            oldScheduleNode.copySchedule(newScheduleNode);

            addOrChangeDSSUSchedule(OperationKey.NEW, command,
                    newScheduleName, newScheduleNode, model, subject,
                    newScheduleNode.getFrequency(),
                    newScheduleNode.getStorageUnits(),
                    newScheduleNode.getVolumePools(),
                    newScheduleNode.getCopyCount(),
                    newScheduleNode.getFailOnError(),
                    newScheduleNode.getDuplicationPriority(),
                    newScheduleNode.getAlternateReadServer(),
                    newScheduleNode.isCalendarSelected(),
                    newScheduleNode.getExcludeDates(),
                    newScheduleNode.getIncludeDates(),
                    newScheduleNode.getDaysOfMonth((short) 1),
                    newScheduleNode.getDaysOfMonth((short) 2),
                    newScheduleNode.getDaysOfWeek((short) 1),
                    newScheduleNode.getDaysOfWeek((short) 2),
                    newScheduleNode.isRetryAfterRundayAllowed(),
                    newScheduleNode.getStartTimes(),
                    newScheduleNode.getDurations(),
                    commitCallback,
                    newScheduleNode.getShareGroups());
        } else {
            throw new DSSUScheduleEditorException(SharedUtil.format(
                    DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG,
                    new String[]{newScheduleName, oldScheduleName}));
        }
    }
    
    final Interruptible deleteDSSUSchedule(ScheduleNode scheduleNode, 
            String scheduleName, DSSUScheduleModel model, Subject subject,
            DSSUScheduleCommitCallback callback) 
                    throws ServerException {
        // This wraps the single schedule in one-element arrays so it shares the batch delete path.
        return deleteDSSUSchedules(new ScheduleNode[] {scheduleNode}, 
                new String[] {scheduleName}, model, subject, callback);
    }

    /**
     * All schedules are deleted with one command. The returned Interruptible lets the caller
     * cancel it. Every result, exception or interruption is reported through callback, never
     * thrown from here.
     */
    Interruptible deleteDSSUSchedules(final ScheduleNode[] scheduleNodes, 
            final String[] scheduleNames, final DSSUScheduleModel model,
            Subject subject, final DSSUScheduleCommitCallback callback) 
                    throws ServerException {
        final DeleteDSSUScheduleCommand command =
                new DeleteDSSUScheduleCommand();
        command.setScheduleNames(scheduleNames);
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) model.getPolicyResources();
        command.serverName = policyResources.getServerName();
        Interruptible interruptible = command.execCommand(
                subject, new Command.ResultCallback() {
            @Override
            public void commandFinished() {
                processDeleteDSSUScheduleResults(scheduleNodes,
                        scheduleNames, model, command, callback);
            }

            @Override
            public void commandException(ServerException sx) {
                processDeleteDSSUScheduleException(sx,
                        scheduleNodes, scheduleNames, model, command, callback);                
            }

            @Override
            public void commandException(Exception ex) {
                processDeleteDSSUScheduleException(ex,
                        scheduleNodes, scheduleNames, model, command, callback);
            }

            @Override
            public void commandInterruption(InterruptedException iex) {
                processDeleteDSSUScheduleInterruption(iex,
                        scheduleNodes, scheduleNames, model, command, callback);
            }
        });
        return interruptible;
    }
    
    private void processDeleteDSSUScheduleResults(ScheduleNode[] scheduleNodes, 
            String[] scheduleNames, DSSUScheduleModel model,
            DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        // Null entries are dropped before any removal. For example, nodes [a, null, c] give
        // schedulesToRemove [a, c] with count 2. A null at index i is logged with
        // scheduleNames[i], so scheduleNames must be at least as long as scheduleNodes. If the
        // array is null, empty or all null, schedulesToRemove stays null and nothing is removed,
        // but the callback is still called.
        ScheduleNode[] schedulesToRemove = null;
        if (scheduleNodes != null && scheduleNodes.length > 0) {
            ScheduleNode[] temp = new ScheduleNode[scheduleNodes.length];
            int count = 0;
            for (int i = 0; i < temp.length; i++) {
                ScheduleNode node = scheduleNodes[i];
                if (node != null) {
                    temp[count] = node;
                    count++;
                } else {
                    if (Debug.doDebug(8)) {
                        debugPrintln(8, "processDelete"
                                + "DSSUScheduleResults(): ScheduleNode for " +
                                scheduleNames[i] + " not found in the data model");
                    }
                }
            }
            // count rises at most once per element, so it cannot pass temp.length.
            if (count > 0) { // note: count <= temp.length
                schedulesToRemove = new ScheduleNode[count];
                System.arraycopy(temp, 0, schedulesToRemove, 0, count);
            } else {
                if (Debug.doDebug(8)) {
                    debugPrintln(8, "processDelete"
                            + "DSSUScheduleResults(): none of the schedules to"
                            + " be deleted exist in the data model");
                }
            }
        }
        
        // On success, whatever nodes were found are removed before the callback is told.
        if (command.returnCode == 0) {
            if (schedulesToRemove != null && schedulesToRemove.length > 0) {
                model.removeNodes(schedulesToRemove);
            }
            callback.success();
        } else {
            int reason = getDSSUCommandFailureReasonCode(
                    command.getReturnCode());
            // Reason 1 is the only failure reason for which the nodes are still taken out of the
            // model. Reason 0, reason 2 and exceptions leave the model untouched.
            if (reason == 1
                    && schedulesToRemove != null
                    && schedulesToRemove.length > 0) {
                model.removeNodes(schedulesToRemove);
            }
            callback.failure(reason, new PortalException(
                    command.returnCode, command.commandErrorMessage));
        }
    }    
    
    /**
     * This maps a command return code to a failure reason. Codes 142, 227 and 197 give 1, code 226
     * gives 2, and every other code, including 0, gives 0.
     */
    final int getDSSUCommandFailureReasonCode(int returnCode) {
        int reason = 0;
        if (returnCode == 142 ||
                returnCode == 227 ||
                returnCode == 197) {
            reason = 1;
        } else if (returnCode == 226) {
            reason = 2;
        }
        return reason;
    }

    private void processDeleteDSSUScheduleException(ServerException sx, 
            ScheduleNode[] scheduleNodes, String[] scheduleNames, 
            DSSUScheduleModel model, DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        callback.failure(sx);
    }

    private void processDeleteDSSUScheduleException(Exception ex, 
            ScheduleNode[] scheduleNodes, String[] scheduleNames, 
            DSSUScheduleModel model, DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        callback.failure(ex);
    }

    private void processDeleteDSSUScheduleInterruption(
            InterruptedException iex, ScheduleNode[] scheduleNodes, 
            String[] scheduleNames, DSSUScheduleModel model, 
            DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        callback.failure(iex);
    }

    /**
     * Nothing happens for a null or empty array, or when the user does not confirm. All nodes are
     * taken to belong to the policy of the first node.
     */
    @Override
    public void deleteClientNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {
        if ((clientNodes != null) && (clientNodes.length > 0)) {
            if (deleteConfirmed(clientNodes, activeView)) {
                // Inside the policy edit dialog, the clients are only queued on the delete list
                // and removed from the cached policy. Outside it, they go through deleteClients.
                if (activeView instanceof EditClassDialog) {
                    DefaultPolicyResources policyResources = (DefaultPolicyResources) clientNodes[0].getPolicyResources();
                    PolicyInfo policyInfo = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(clientNodes[0].getClassName()).getModel()).getInfo();
                    // clientArray is filled in the same order as clientNodes, one entry each.
                    ClientInfo[] clientArray = new ClientInfo[clientNodes.length];
                    int index = 0;
                    ClientInfo cInfo;
                    for (ClientNode clientNode : clientNodes) {
                        cInfo = PolicyClientHelper.INSTANCE.createClientInfo(clientNode);
                        BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyInfo.getPolicyName(), cInfo);
                        clientArray[index] = cInfo;
                        index++;
                    }
                    getPolicyFriend(policyResources).removeClientFromCache(policyInfo, clientArray);
                } else {
                    deleteClients(clientNodes, activeView);
                }
            }
        }
    }

    /**
     * policyPortal is obtained even when policy or node is null.
     */
    private void deleteClients(BackupPoliciesView activeView, ClientInfo[] clientInfo, DefaultPolicyResources policyResources, String className, PolicyInfo policy, AttributesNode node) throws PortalException {
        IPolicyPortal policyPortal = getPolicyPortal(policyResources);
        // If either policy or node is null, nothing is deleted and no error is raised.
        if ((policy != null) && (node != null)) {
            // The request is sent with the generation the node holds. Afterwards the node takes
            // the generation the policy has after the delete, which keeps the node in step with
            // the cached policy.
            policy.getAttributes().setGeneration(node.getAttributes().getGeneration());
            policyPortal.deleteClient(policy, clientInfo, false);
            node.setGeneration(policy.getAttributes().getGeneration());
        }
    }
}
