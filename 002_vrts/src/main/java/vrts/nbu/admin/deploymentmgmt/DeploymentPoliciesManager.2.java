package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;
import javax.swing.SwingWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.command.ManualDeploymentCommand;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.ManualDeploymentDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPolicyEditDialog;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The Deployment Policies policy type's object manager. It provides:
 * <UL>
 * <LI> methods for actions on the deployment policy tree nodes; e.g.
 *      adding classes, adding schedules, manual deployment, etc.
 *
 * <LI> methods for dealing with user actions with respect to those nodes;
 *      for example, opening up dialogs and actually taking parameter
 *      changes back to the actual object
 *
 * </UL>
 */
public class DeploymentPoliciesManager extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants,
        LocalizedConstants, AttributesEditorAgent, EventListener, NBUHelpConstants, OperationDelegate {

    /**
     * Delegate all of the add schedule logic.
     */
    private AddScheduleCommand addSchedule = null;

    /**
     * Implementation classes for the various validators
     */
    private NullInputValidator nullInputValidator = new NullInputValidator();
    private SpacesInInputValidator spacesInInputValidator = new SpacesInInputValidator();
    private UnknownClassNameValidator unknownClassNameValidator = new UnknownClassNameValidator();

    /** Wait Cursor Constant */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private EditScheduleDialog newScheduleDialog = null;

    /**
     * Builds the prompt for the class to deploy. Field 0 takes the class name; field 1 shows the
     * server name and is made read-only. The caller reads the result as soon as this returns.
     */
    private InputTextDialog createManualDeploymentInputTextDailog(Frame parentFrame, String serverName, ClassCollection classCollection){
        String localizedString[] = {LocalizedConstants.CLASS_FOR_MANUAL_DEPLOYMENT, LBc_Server};
        InputTextDialog manualDeploymentInputTextDialog = new InputTextDialog(parentFrame, LocalizedConstants.MANUAL_DEPLOYMENT_TITLE,localizedString,true);
        manualDeploymentInputTextDialog.setInputText(serverName, 1);
        manualDeploymentInputTextDialog.getTextField(1).setEditable(false);
        manualDeploymentInputTextDialog.addValidator(nullInputValidator, BLANK_CLASS_NAME_MSG);
        manualDeploymentInputTextDialog.addValidator(spacesInInputValidator,SPACES_IN_CLASS_NAME_MSG);
        // The validator instance is shared by every dialog this manager builds, so its collection
        // is replaced here each time.
        unknownClassNameValidator.classCollection = classCollection;
        manualDeploymentInputTextDialog.addValidator(unknownClassNameValidator,UNKNOWN_CLASS_NAME_MSG);
        manualDeploymentInputTextDialog.setVisible(true);
        return manualDeploymentInputTextDialog;
    }


    /**
     * Manual deployment the class in which this node appears
     *
     * @param node           the node for included in the class
     * @param activeView the current Class view
     */
    @Override
    public void manualDeploymentNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
        // If the node already belongs to a class, that class is deployed directly and no name is
        // asked for.
        ClassNode classNode = node.getClassNode();

        // If the current node has a class... then set the
        // parameters as needed.
        if (classNode != null) {
            manualDeploymentNode(classNode, activeView);
        } else {
            // The cast requires the node's resources to be a DefaultPolicyResources.
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            InputTextDialog manualDeploymentInputTextDialog =
                    createManualDeploymentInputTextDailog(activeView.getFrame(),
                            policyResources.getServerName(), node.getClassCollection());
            // Only a result of 0 goes on to a lookup. Every other result just reaches the dispose
            // below.
            if (manualDeploymentInputTextDialog.getResult() == 0) {
                // The name is trimmed before lookup. The lookup can still fail, and that case is
                // reported as class-not-found.
                String nodeName = manualDeploymentInputTextDialog.getInputText().trim();
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "manualDeploymentNode(): class for deployment: " + nodeName);
                }
                classNode = (node.getClassCollection()).findClass(nodeName);
                if (classNode != null) {
                    manualDeploymentNode(classNode, activeView);
                } else {
                    String args[] = {nodeName};
                    ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
                }
            }
            // The dialog is disposed whatever its result was.
            manualDeploymentInputTextDialog.dispose();
        }
    }

    /**
     * Issue the manual deployment command for the selected nodes that are
     * in this class
     *
     * @param node          the node for included in the class
     * @param nodes         the selected nodes
     * @param activeView  the current Class view
     */
    @Override
    public void manualDeploymentNode(ClassNode node, final DeploymentPolicyNode[] nodes, final BackupPoliciesView activeView) {
        final boolean showManBuDialog;
        final Window parentWindow = activeView.getParentWindow();

        // Button 0 runs every selected class without its own dialog. Button 1 shows the manual
        // deployment dialog for each class. Any other result, such as cancel or close, does
        // nothing.
        int selButtonIndex = AttentionDialog.showYesNoCancelDialog(parentWindow,
                LocalizedConstants.MULTIPLE_MANUAL_DEPLOYMENT_QUESTION, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT, 0, 0);
        if ((selButtonIndex != 0) && (selButtonIndex != 1)) {
            return;
        }
        if (selButtonIndex == 1) {
            showManBuDialog = true;
        } else {
            showManBuDialog = false;
            // The message is shown once, before any command runs, and only when the per-class
            // dialogs are skipped.
            AttentionDialog.showMessageDialog(parentWindow, MANUAL_BACKUP_AM_MSG);
        }

        final int numNodes = nodes.length;
        // The loop runs on a SwingWorker thread rather than the event thread. Every selected node
        // must be a ClassNode or the cast throws.
        final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                for (int i = 0; i < numNodes; i++) {
                    manualDeploymentNode((ClassNode) nodes[i], activeView, showManBuDialog, parentWindow, null);
                }

                return null;
            }
        };
        worker.execute();
    }

    /**
     * Manual deployment the class that is associated with this node
     *
     * @param node           the node for included in the class
     * @param activeView the current Class view
     */
    @Override
    public void manualDeploymentNode(ClassNode node, BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        // A single class always gets its dialog. With no positioner, the dialog is centred on the
        // parent window.
        manualDeploymentNode(node, activeView, true, parentWindow, null);
    }

    private ManualDeploymentDialog createManualDeploymentDialog(final ClassNode node, final BackupPoliciesView activeView, final String clients[]) {
        final ManualDeploymentDialog manualDeploymentDialog =
                DeploymentPolicyManagerHelper.createManualDeploymentDialog(node, activeView, clients);

        final String tClients[] = clients;
        manualDeploymentDialog.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                // The adapter passes itself so that dismissing the dialog removes exactly this
                // listener.
                DeploymentPoliciesManager.this.processManualDeploymentResults(manualDeploymentDialog, node, tClients, this, activeView);
            }
        });
        return manualDeploymentDialog;
    }

    public void manualDeploymentNode(ClassNode node, BackupPoliciesView activeView,
                                   boolean showMBuDialog, Window parentWin, WindowPositioner winPos) {
        String [] schedules;
        String msgPart;
        // A class needs at least one deployment schedule and at least one client. Otherwise
        // nothing runs and the reason is only logged to the view.
        schedules = (node.getSchedules()).getDeploymentScheduleNames();
        if (schedules.length > 0) {
            msgPart = CLIENTS_ST;
            String clients[] = (node.getClients()).getClientNames();
            if (clients.length > 0) {
                if (showMBuDialog) {
                    ManualDeploymentDialog manualDeploymentDialog = createManualDeploymentDialog(node, activeView, clients);
                    // The dialog is centred on the parent only when no positioner is given.
                    if ((winPos == null)) {
                        manualDeploymentDialog.setLocationRelativeTo(parentWin);
                    }
                    manualDeploymentDialog.setVisible(true);
                } else {
                    processManualDeploymentResults(node, activeView);
                }
            } else {
                String args[] = {
                    node.getNodeString(),
                    format(LocalizedConstants.MANUAL_DEPLOYMENT_NO_CLIENTS_IN_CLASS_MSG, msgPart)
                };
                logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_UNABLE_TO_DO_MSG, args));
            }      
        } else {
            String args[] = {
                node.getNodeString(),
                MANUAL_DEPLYOMENT_NO_SCHEDULES_IN_CLASS_MSG
            };
            logMessage(activeView, 0, format(MANUAL_DEPLOYMENT_UNABLE_TO_DO_MSG, args));
        }
    }

    /**
     * Build and issue the manual deployment command for all clients of
     * the class, using its first schedule.
     *
     * @param node         The ClassNode being initiated
     * @param activeView   The policy view
     */
    private static void processManualDeploymentResults(ClassNode node, BackupPoliciesView activeView) {
        // Used when no dialog is shown. The command targets every client of the class
        // (hostNamesList null) and uses the first schedule child. scheduleName stays null when
        // there is none.
        ManualDeploymentCommand command = new ManualDeploymentCommand();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

        // Gather parameters for the deployment command:
        command.className = node.getNodeString();
        command.serverName = policyResources.getServerName();
        command.scheduleName = null;

        if ((ScheduleNode) node.getSchedules().getFirstChild() != null) {
            command.scheduleName = ((ScheduleNode) node.getSchedules().getFirstChild()).getScheduleName();
        }
        command.hostNamesList = null;
        try {
            command.execCommand(activeView.getUIArgumentSupplier().getSubject(), true);
            // A non-zero return code does not throw. It is logged with the code and the command's
            // error text.
            if (command.returnCode != 0) {
                String args[] = {
                    node.getNodeString(),
                    String.valueOf(command.returnCode),
                    command.commandErrorMessage
                };
                logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_FAILED_MSG, args));
            }
        } catch (vrts.shared.server.ServerException ex) {
            logMessage(activeView, 0,
                format(LocalizedConstants.MANUAL_DEPLOYMENT_SERVER_EXCEPTION_MSG,
                new String[]{node.getNodeString(), ex.getErrorMsg()}));
        }
    }

    /**
     * Process the manual deployment (validate the results, build and
     * issue the deployment command).
     *
     * @param manualDeploymentDialog the dialog that gathers the selection criteria
     * @param node         The ClassNode being initiated
     * @param clients      The configured clients for the class
     * @param listener     The ActionListener to remove if the operation
     *				is to continue.
     * @param activeView   The policy view
     */
    private void processManualDeploymentResults(ManualDeploymentDialog manualDeploymentDialog, ClassNode node, String []clients,
                                                ActionListener listener, BackupPoliciesView activeView) {
        boolean opIssued = true;
        // Result 0 runs the command. Result 2 shows help and keeps the dialog open. Any other
        // result closes the dialog without running anything.
        int result = manualDeploymentDialog.getResult();

        // Is this a manual deployment command? If so...
        if (result == 0) {

            ManualDeploymentCommand command = new ManualDeploymentCommand();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

            // Gather parameters for the deployment command:
            command.className = node.getNodeString();
            command.scheduleName = (String) manualDeploymentDialog.getSelectedSchedule();
            command.serverName = policyResources.getServerName();
            // An empty schedule selection is sent as null, the same as no selection.
            if (command.scheduleName != null) {
                if (command.scheduleName.length() == 0) {
                    command.scheduleName = null;
                }
            }
            Object[] selectedClients = manualDeploymentDialog.getSelectedClients();
            
            Cursor saveDialogCursor = manualDeploymentDialog.getCursor();
            // The wait cursor is restored below after both a completed command and a
            // ServerException.
            manualDeploymentDialog.setCursor(WAIT_CURSOR);
            
            // Null means the whole class. Selecting none or all clients gives null. For example, 2
            // of 3 clients selected sends a list of those 2 names.
            if ((selectedClients.length == 0)||(selectedClients.length == clients.length)) {
                command.hostNamesList = null;
            } else {
                //
                // This seems like the easiest way to go from an Object[] to a String[] 
                //
                command.hostNamesList = Arrays.copyOf( selectedClients, selectedClients.length, String[].class );
            }
            
            try {
                command.execCommand(activeView.getUIArgumentSupplier().getSubject(),true);
                if (command.returnCode != 0) {
                    String args[] = {
                        node.getNodeString(),
                        String.valueOf(command.returnCode),
                        command.commandErrorMessage
                    };
                    logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_FAILED_MSG, args));
                }
            }catch (vrts.shared.server.ServerException ex) {
                String args[] = {
                    node.getNodeString(),
                    String.valueOf(command.returnCode),
                    command.commandErrorMessage
                };
                logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_SERVER_EXCEPTION_MSG, args));
            }
            manualDeploymentDialog.setCursor(saveDialogCursor);
        } else if (result == 2) {
            showHelp(manualDeploymentDialog.getHelpID(), manualDeploymentDialog);
            opIssued = false;
        }
        // opIssued is false only for help, so both run and cancel detach the listener and dispose
        // the dialog.
        if (opIssued) {
            dismissDialog(manualDeploymentDialog, listener);
            manualDeploymentDialog.dispose();
        }
    }


    @Override
    public void changeNodeProperties(DeploymentPolicyNode node,
            BackupPoliciesView activeView) {
        // This node kind has no properties to change. The request is only logged at debug level
        // 16, with no message to the user.
        debugPrintln(16, "changeNodeProperties() called. Node doesn't support the operation: " +
                node.getClass().getName());
    }

    @Override
    public void addNewChildNode(DeploymentPolicyNode parentNode,
            BackupPoliciesView activeView) {
        debugPrintln(16, "newChildNode() called. Node doesn't support new children: " +
                parentNode.getClass().getName());
    }

    @Override
    public void addNewChildNode(ClassNode node,
            BackupPoliciesView activeView) {
        // Adding under a class node adds a new class to the collection that holds it.
        addNewChildNode(node.getClassCollection(), activeView);
    }

    /**
     * Returns the list containing elements difference between two lists
     * @param oldInfos old list
     * @param newInfos new list
     * @return list containing element difference between the two lists
     */
    public List<ClientInfo> listDiff(List<ClientInfo> oldInfos, List<ClientInfo> newInfos) {
        // Returns a new list of the old elements not equal to any new element, and neither input
        // is changed. removeAll drops every copy: old [a, b, b, c] minus new [b] gives [a, c].
        List<ClientInfo> list = new ArrayList<>(oldInfos);
        list.removeAll(newInfos);
        return list;
    }
    
    /**
     * The user has clicked on a class name and wants to add
     * a new class.. get the name of the class and add it to
     * the class collection.
     *
     * @param parentNode the parent node to the newly added class.
     * @param activeView this is the strategy for finding the parent frame.
     */
    @Override
    public void addNewChildNode(ClassCollection parentNode,
                                BackupPoliciesView activeView) {
        boolean success = true;
        NewClassDialog newClassDialog;
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) parentNode.getPolicyResources();

        // If the policy model is loaded ok to do this..
        if (policyResources.isModelLoaded()) {
            String className;

            // Bring up the Dialog to get the new Policy
            newClassDialog = DeploymentPolicyManagerHelper.getNewClassDialog(activeView);
            // The name is cleared first so the field always starts empty.
            newClassDialog.clearClassName();
            newClassDialog.setClassCollection(parentNode);
            newClassDialog.setVisible(true);

            if (newClassDialog.getResult() == 0) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "adding new class: " +
                            newClassDialog.getClassName());
                }

                // The trimmed name is used both to create the policy and to add it to the view.
                className = newClassDialog.getClassName().trim();
                Telemetry.recordClick("deployment_policy_dlg");
                try {
                    getPolicyPortal(policyResources).createDeploymentPolicy(className);
                } catch (PortalException e) {
                    success = false;
                    // Status 226 gets the already-exists message. Any other status gets the
                    // generic failure with its code and text.
                    if (e.getStatusCode() == 226) {
                        ErrorDisplayUtil.showErrorMessage(activeView,
                                SharedUtil.format(CLASS_ALREADY_EXISTS_MSG, className), LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
                    } else {
                        showAddClassFailedMessage(activeView, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT, className, e.getStatusCode(), e.getMessage());
                    }
                }
                // The view is changed only after the policy was created. A null node from
                // addClassToView leaves the selection as it was.
                if (success) {
                    try {
                        ClassNode node = addClassToView(parentNode, className, activeView);
                        if (node != null) {
                            activeView.selectNode(node);
                            activeView.expandNode(node);
                            changeNode(node, activeView);
                        }
                    } catch (ServerException | PortalException e) {
                        ErrorDisplayUtil.handleException(e, activeView);
                    }
                }

                newClassDialog.dispose();
            }
        }
    }

    /**
     * Arguments are passed in the order class name, status code, error text.
     */
    public void showAddClassFailedMessage(BackupPoliciesView activeView, String dialogTitle, String className,
            int statusCode, String errorMsg) {
        String[] args = {className, String.valueOf(statusCode), errorMsg};
        ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, dialogTitle);
    }

    
    /**
     * The user has clicked on a schedule collection
     * and wants to add a schedule.
     *
     * @param parentNode the parent schedule collection node that this new
     * schedule will be under.
     * @param activeView this is the strategy for finding the parent frame.
     */
    @Override
    public void addNewChildNode(ScheduleCollection parentNode,
                                BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleCollection)");
        }

        // A non-null field means a schedule dialog is already being built or shown from here, so
        // the request is ignored. The field is cleared once setVisible returns.
        if (newScheduleDialog == null) {
            String args[] = {parentNode.getClassName()};
            String title = format(ADD_SCHEDULE_TITLE, args);
            Window parentWindow = activeView.getParentWindow();
        
            Cursor saveCursor = parentWindow.getCursor();
            // The wait cursor covers the dialog load and is restored before the dialog is shown.
            parentWindow.setCursor(WAIT_CURSOR);

            ScheduleDialogLoader newScheduleDialogLoader = new ScheduleDialogLoader(0,
                    activeView);
            newScheduleDialogLoader.cue();
        
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            String serverName = policyResources.getServerName();
        
            newScheduleDialog = newScheduleDialogLoader.get();
            // A final local is kept because the listener must still reach the dialog after the
            // field is cleared.
            final EditScheduleDialog editScheduleDialog = newScheduleDialog;
            newScheduleDialogLoader = null;

            initializeScheduleEditor(editScheduleDialog, parentNode);
            editScheduleDialog.setTitle(title);
            editScheduleDialog.setServerName(serverName);
        
            editScheduleDialog.addActionListener(
                    new ButtonAdapter() {
                        @Override
                        public void buttonClicked(ActionEvent event) {
                            processAddScheduleNodeResults(editScheduleDialog, parentNode, this, activeView);
                        }
                    }
            );

            // restore the cursor
            parentWindow.setCursor(saveCursor);
            editScheduleDialog.setVisible(true);
            newScheduleDialog = null;
        }
    }

    /**
     * The user is asking to add a schedule to this node.
     * get hold of the parent and pass it on.
     *
     * @param node the node whose parent the new schedule will be under.
     * @param activeView this is the strategy for finding the parent frame.
     */
    @Override
    public void addNewChildNode(ScheduleNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleNode)");
        }

        // The parent of a ScheduleNode must be a ScheduleCollection, or the cast throws.
        addNewChildNode((ScheduleCollection) node.getParent(), activeView);
    }


    /**
     * The user is done with the add schedule dialog...
     * get hold of it and apply what has been done.
     *
     * @param editScheduleDialog the dialog that gathered the schedule
     * @param parentNode The parent node to which the new schedule will be
     *                   added.
     * @param listener the listener to this dialog
     * @param activeView the policy view
     */
    void processAddScheduleNodeResults( final EditScheduleDialog editScheduleDialog,
                    final ScheduleCollection parentNode, ActionListener listener,
                    BackupPoliciesView activeView) {
        int result = editScheduleDialog.getResult();

        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        }

        // there are two possible interesting states here:
        // 1) user hit the OK button
        // 2) user hit the Add button
        // If we're in one of those two states, and if the attribute
        // values are good... add a new schedule node.
        if ((result == 0) || (result == 3)) {
            String scheduleName;
        
            // Do we have a valid policy?
            if (!isPolicyConsistent(editScheduleDialog, parentNode)) {
                // This return happens before blockInput, so the dialog stays usable.
                return;
            }
        
            // If we got here.. then we should disable the
            // dialog while we validate the input.
            editScheduleDialog.blockInput(true);

            scheduleName = editScheduleDialog.getScheduleName();

            boolean success = editScheduleDialog.validateInput();

            // if every thing is okay, then get the schedule name.
            if (success) {
                scheduleName = scheduleName.trim();
                // Is this schedule name unique?
                if (parentNode.findChildrenWithName(scheduleName).hasMoreElements()) {
                    invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                    editScheduleDialog.allowInput();
                } else {
                    // Good.. continue with the add.
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "processAddScheduleNodeResults(): new schedule value: " + scheduleName);
                    }
                    String schedule = scheduleName;

                    try {
                        success = addSchedule(schedule, parentNode, editScheduleDialog, activeView);
                        editScheduleDialog.allowInput();
                    }catch (PortalException pException) {
                        editScheduleDialog.allowInput();
                       ErrorDisplayUtil.showErrorMessage(editScheduleDialog, pException.getLocalizedMessage());
                       pException.printStackTrace();
                    }
                    if (!success) {
                        // If we had trouble adding the new Schedule,
                        // set the attention to the schedule name field.
                        editScheduleDialog.requestScheduleNameFocus();
                    } else {
                        // See if this is the close or the Add button.
                        if (result == 0) {
                            // Close and reset the dialog...
                            dismissDialog(editScheduleDialog, listener);
                            editScheduleDialog.dispose();
                        } else {
                            // Add leaves the dialog open and resets the editor for the next
                            // schedule in the same collection.
                            PolicyScheduleHelper helper = PolicyScheduleHelper.INSTANCE;
                            helper.resetScheduleEditor(editScheduleDialog, parentNode);
                        }
                    }
                }
            } else {
                // Uh oh.. we have a problem.  Basically, we need to leave
                // the dialog open so the user can correct their mistakes.
                editScheduleDialog.allowInput();
            }
        } else if (result == 2) {
            // Help leaves the dialog open and the listener attached.
            showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
        } else {
            // Cancel.  User doesn't want to do the operation.
            dismissDialog(editScheduleDialog, listener);
            editScheduleDialog.dispose();
        }
    }

    /**
     * Tell the user about the problem with the schedule name and
     * set the focus to the schedule name field.
     *
     * @param scheduleEditor The dialog that gathered the schedule
     * @param errorString The error message to show.
     */
    private static void invalidScheduleNameError(ScheduleEditor scheduleEditor, String errorString) {
        // Focus moves to the name field before the error is shown. The editor must be a Dialog at
        // runtime for the cast.
        scheduleEditor.requestScheduleNameFocus();
        ErrorDisplayUtil.showErrorMessage((Dialog) scheduleEditor,  errorString);
    }

    /**
     * Dismiss the edit dialog: disconnect from the listener
     * and hide the window.
     *
     * @param deploymentPolicyEditDialog generic dialog to edit values
     * @param listener   The listener to remove.
     */
    void dismissDialog(DeploymentPolicyEditDialog deploymentPolicyEditDialog, final ActionListener listener) {
        // The listener is removed before the window is hidden, so later button events no longer
        // reach this handler.
        deploymentPolicyEditDialog.removeActionListener(listener);	// remove the listener
        deploymentPolicyEditDialog.setVisible(false);			// remove window
    }

    /**
     * Dismiss the attributes edit dialog.
     *
     * @param editAttributesDialog The dialog to dismiss.
     * @param listener   The listener to remove.
     */
    void dismissDialog(EditAttributesDialog editAttributesDialog, final ActionListener listener) {
        // The cast selects the generic overload. Without it, the call would resolve to this method
        // and recurse.
        dismissDialog((DeploymentPolicyEditDialog) editAttributesDialog, listener);
    }

    /**
     * Dismiss the schedule edit dialog.
     *
     * @param editScheduleDialog The dialog to dismiss.
     * @param listener   The listener to remove.
     */
    void dismissDialog(EditScheduleDialog editScheduleDialog, final ActionListener listener) {
        // The cast selects the generic overload. Without it, the call would resolve to this method
        // and recurse.
        dismissDialog((DeploymentPolicyEditDialog) editScheduleDialog, listener);
    }

}
