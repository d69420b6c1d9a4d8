package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.List;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.shared.ScheduleObject;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelScheduleEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.Command;
import vrts.shared.utilities.Debug;

/**
 * Handles schedule and client edits for deployment policies. Schedule edits are staged in
 * DeploymentPolicyManagerHelper lists and then written, except while an EditClassDialog is the
 * active view. The two command fields are shared between calls and are rewritten on each call.
 */
public class DeploymentPoliciesManager extends BackupPolicyObject
implements BackupPolicyDialogConstants, NBUConstants, 
LocalizedConstants, AttributesEditorAgent, EventListener,
NBUHelpConstants, OperationDelegate
{
    /**
     * The command object reused when adding or changing a schedule.
     */
    private AddScheduleCommand addSchedule = null;
    /**
     * Reused for every window change. Each execChangeScheduleWindow overwrites its server, class,
     * schedule, start times and durations, and callers read those fields back afterwards.
     */
    private ChangeScheduleWindowCommand changeScheduleWindow = null;

    /**
     * The mouse pointer to use when doing busy operations.
     */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * The dialog that is used to add a client.
     */
    private EditAttributesDialog newClientDialog = null;

    /**
     * Change an existing schedule.
     *
     * @param node the schedule node to change.
     * @param scheduleEditor the ScheduleEditor dialog.
     * @param activeView the active window.
     */
    private void changeSchedule(ScheduleNode node, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
    throws PortalException {
        boolean isAdd = false, isNameChanged = false;
        // Both flags are computed from the node and editor before anything changes. If neither is
        // set, this method does nothing.
        boolean parametersChanged =DeploymentPoliciesUtil.haveScheduleParametersChanged(node, scheduleEditor);
        boolean windowsChanged = DeploymentPoliciesUtil.haveScheduleWindowsChanged(node, scheduleEditor);


        if (parametersChanged || windowsChanged) {
            // This snapshot is taken before initScheduleNode rewrites the node from the editor, so
            // updateSchedule can still be given the schedule as it was before the edit.
            ScheduleInfo toBeChangedSchedule = (ScheduleInfo)node.getScheduleInfo().clone();
            boolean noError;
            DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
            String serverName = policyResources.getServerName();
            String className = node.getClassName();
            String newScheduleName = scheduleEditor.getScheduleName();
            if (newScheduleName != null) {
                newScheduleName = newScheduleName.trim();
            }

            noError = false;

            // An unchanged name, or the SS_Multiple value, keeps the node's current name. Any
            // other name is handled as an add under the new name, with the old schedule queued for
            // deletion.
            if (node.toString().equals(newScheduleName) || SS_Multiple.equals(newScheduleName)) {
                // The user did not change the schedule name.
                newScheduleName = node.toString();
            }
            else {
                isAdd = true;
                isNameChanged = true;
            }

            if (parametersChanged) {
                noError = execAddOrChangeSchedule(addSchedule,
                                                  node, serverName, className, newScheduleName, scheduleEditor, activeView, 
                                                  node.getClassNode().getAttributes(),policyResources, isAdd, isNameChanged);
                if (!noError) {
                    // The return code and message were stored on addSchedule when the portal call
                    // failed.
                    throw new PortalException(addSchedule.returnCode, addSchedule.commandErrorMessage);
                }

                // At this point, the schedule has been added or changed.
                noError = execChangeScheduleWindow(serverName, className, newScheduleName,
                                                   scheduleEditor, activeView, node.getClassNode().getAttributes());

                if (noError) {

                    // These start times and durations are the values copied from the editor during
                    // execChangeScheduleWindow.
                    node.setStartWindows(changeScheduleWindow.startTimes,
                                         changeScheduleWindow.durations);
                    if (isNameChanged) {
                        node.setScheduleName(newScheduleName);
                    }
                }
                else {
                    //changed fail
                    if (isNameChanged) {
                        try {
                            // On a failed rename, the schedule under the new name is taken out of
                            // the cache. Any failure here is only logged, so the error dialog is
                            // still shown.
                            getPolicyFriend(policyResources).removeScheduleFromCache(
                                    ((ClassNodeInfoModel)
                                    node.getClassNode().getAttributes().getClassNode().getModel()).getInfo(), 
                                    new ScheduleInfo[] {new ScheduleInfo(newScheduleName)});
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logThrowable(activeView, ex);
                        }

                        changeScheduleError((Dialog)scheduleEditor, ERR_CHANGE_SCHEDULE_FAILED_MSG, changeScheduleWindow);
                        // Clearing the flag skips rebuilding the node from the editor after a
                        // failed rename. The model is still notified below.
                        parametersChanged = false;
                    }
                }

                if (parametersChanged) {
                    // The node is rebuilt from the editor only after both the schedule and its
                    // windows have been written.
                    PolicyScheduleHelper.INSTANCE.initScheduleNode(scheduleEditor, node);
                    DeploymentPoliciesUtil.updateSchedule(node, 
                                                          toBeChangedSchedule, 
                                                          ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo().getSchedules());
                }
                //For Modify Schedule, add node flush entire policy
                policyResources.getPolicyModel().changeNode(node);
            }
        }
    }

    /**
     * Add a new schedule.
     *
     * @param scheduleName the schedule name.
     * @param scheduleEditor the ScheduleEditor dialog.
     * @param parentNode the node under which the new schedule will be added.
     * @param activeView the active window.
     * @return true if the schedule is added; false otherwise.
     */
    private boolean addSchedule(String scheduleName, ScheduleCollection parentNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
    throws PortalException {

        boolean success = false;
        ScheduleNode node;

        if (Debug.doDebug(16)) {
            debugPrintln(16, "addSchedule(): " + scheduleName + " to " + parentNode);
        }

        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) parentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        String className = parentNode.getClassName();
        ClassNode classNode = parentNode.getClassNode();
        AttributesNode attributesNode = classNode.getAttributes();

        //create schedule node
        node = PolicyScheduleHelper.createScheduleNode(
                scheduleName, scheduleEditor);

        // The schedule is added before its windows are set, because the window change refers to
        // the schedule by name.
        if (execAddOrChangeSchedule(addSchedule, node, serverName, className, scheduleName, scheduleEditor, activeView, 
                                    attributesNode, policyResources, true, false)) {
            if (execChangeScheduleWindow(serverName, className, scheduleName,
                                         scheduleEditor, activeView, attributesNode)) {
                node.setStartWindows(changeScheduleWindow.startTimes,
                                     changeScheduleWindow.durations);
                // Cleanup runs only after the window values have been copied to the node.
                changeScheduleWindow.doCleanup();  // we do not need it any longer.
                success = true;
            }
            else {		
                // The schedule already added.  Let's delete it.
                try {
                    // The schedule was already added, so it is deleted again to undo the partial
                    // add. A failed delete is only logged.
                    execDeleteSchedule(scheduleName, attributesNode);
                }
                catch (PortalException ex) {
                    logThrowable(activeView, ex);
                }
                // The error reports the code and message held by changeScheduleWindow, not by
                // addSchedule.
                addScheduleError(changeScheduleWindow, scheduleEditor);
            }
            if (success) {
                //add schedule node in model and update UI
                DeploymentPolicyInfo policy = ((ClassNodeInfoModel) 
                        parentNode.getClassNode().getModel()).getInfo();
                // The cache is updated only after both the add and the window change succeed.
                updateScheduleCache(policy, node, policyResources);
            }
        }
        else {
            addScheduleError(addSchedule, scheduleEditor);
        }

        return success;
    }

    /**
     * Add a schedule node into model, and update UI.
     * @param policy
     * @param node
     * @param policyResources
     */
    private static void updateScheduleCache(DeploymentPolicyInfo policy, 
                                            ScheduleNode node, 
                                            DefaultPolicyResources policyResources) {
        ScheduleInfo schedule = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        portalFriend.addScheduleToCache(policy, schedule);
    }

    /**
     * Add or change a schedule.  The AddScheduleCommand object is used to
     * do either.
     *
     * @param activeView the active view.
     * @param node the node to add or change.
     * @param serverName the server name.
     * @param className the class name.
     * @param scheduleName the schedule name.
     * @param scheduleEditor the schedule dialog.
     * @return true if the command returns with no error, false otherwise.
     */
    private boolean execAddOrChangeSchedule(
            AddScheduleCommand command,
            ScheduleNode changedNode,
            String serverName,
            String className,
            String scheduleName,
            ScheduleEditor scheduleEditor,
            BackupPoliciesView activeView,
            AttributesNode attributesNode,
            DefaultPolicyResources policyResource, 
            boolean isAdd, boolean isNameChanged) {

        boolean success; 

        // The wait cursor is set on both the view and the dialog, and both saved cursors are
        // restored after the call.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();
        scheduleEditor.setCursor(WAIT_CURSOR);

        // The class rule is reached through the attributes node's parent.
        ClassAttributeRule rule = attributesNode.getParent().getClassNode().getRule();

        //Create schedule object
        ScheduleObject scheduleObject =  null;

        // Execute adding or changing schedule
        scheduleObject = new ScheduleObject(command, changedNode, serverName,
                                            className, scheduleName, 
                                            scheduleEditor.getScheduleType(),
                                            scheduleEditor.getIncludeDates(),
                                            activeView, attributesNode, rule);
        success = execAddOrChangeSchedule(scheduleObject, policyResource, 
                                          isAdd, isNameChanged);

        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return success;
    }

    /**
     * Add/change a new ScheduleInfo to a DeploymentPolicyInfo.
     * 
     * @param parameterObject - ScheduleObject containing required parameters.
     * @param policyResource - DefaultPolicyResources which contains DeploymentPolicyInfo object.
     * @param isAdd - true if the schedule is new.
     * @param isNameChanged - true if the schedule was renamed.
     * @return boolean - success flag for the transaction.
     */
    public boolean execAddOrChangeSchedule(ScheduleObject parameterObject, 
                                           DefaultPolicyResources policyResource, boolean isAdd, boolean isNameChanged) {

        boolean success = true;

        //Set server name;
        parameterObject.getCommand().serverName = parameterObject.getServerName();

        //Set policy name;
        parameterObject.getCommand().className = parameterObject.getPolicyName();

        //Create a schedule info
        ScheduleInfo newScheduleInfo = PolicyScheduleHelper.createScheduleInfo(parameterObject);

        AttributesNode attributesNode = parameterObject.getAttributesNode();
        DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo() ;

        //Start to update ChangedPolicyInfo
        if (isNameChanged) {
            // The old schedule info is cloned before anything changes, so the delete list holds
            // the schedule under its previous name.
            ScheduleInfo oldScheduleInfo = (ScheduleInfo) ((ScheduleNodeInfoModel) parameterObject.getChangedNode().getModel()).getInfo().clone();

            DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResource, 
                                                                           policyInfo, 
                                                                           oldScheduleInfo);
        }

        // A new schedule goes to the new list and an existing one to the update list. The database
        // call below follows the same choice.
        if (isAdd) {
            DeploymentPolicyManagerHelper.INSTANCE.addScheduleToNewList(policyResource, 
                                                                        policyInfo, 
                                                                        newScheduleInfo);
        }
        else {
            DeploymentPolicyManagerHelper.INSTANCE.addScheduleToUpdateList(policyResource,
                                                                           policyInfo,
                                                                           newScheduleInfo);
        }

        // With an EditClassDialog as the active view, the changes stay queued in the helper's new,
        // update and delete lists, and nothing is written to the database here.
        if (parameterObject.getActiveView() instanceof EditClassDialog) {
            return success;
        }

        try {
            if (isAdd) {
                DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDB(policyResource,
                                                                       attributesNode);
            }
            else {
                DeploymentPolicyManagerHelper.INSTANCE.updateScheduleToDB(policyResource,
                                                                          attributesNode);
            }
            
            // The schedule under its new name is written first, and only then is the old name
            // deleted.
            if (isNameChanged) {
                DeploymentPolicyManagerHelper.INSTANCE.deleteScheduleToDB(policyResource, attributesNode);
            }

            if (success) {
                //Update attributesNode's generation from policyInfo
                attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
            }
        } catch (PortalException e) {
            // The command may be null. When present, it carries the failure back to callers, which
            // report returnCode and commandErrorMessage.
            if (parameterObject.getCommand() != null) {
                parameterObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
                parameterObject.getCommand().returnCode = e.getStatusCode();
            }
            success = false;
        }

        return success;
    }

    /**
     * Add a new ScheduleInfo to a DeploymentPolicyInfo.
     * 
     * @param parameterObject - ScheduleObject containing required parameters.
     * @param policyResource - DefaultPolicyResources which contains DeploymentPolicyInfo object.
     * @param policy .
     * @return boolean - success flag for the transaction.
     */
    public boolean execAddOrChangeSchedule(ScheduleObject parameterObject, 
                                           DefaultPolicyResources policyResource,
                                           DeploymentPolicyInfo policy) {

        boolean success = true;

        //Set server name;
        parameterObject.getCommand().serverName = parameterObject.getServerName();
        // The attributes node is optional here. Without it, the command's generation is left
        // untouched, and no generation is copied back below.
        if (parameterObject.getAttributesNode() != null) {
            parameterObject.getCommand().setGeneration(parameterObject.getAttributesNode().getGeneration());
        }
        //Set policy name;
        parameterObject.getCommand().className = parameterObject.getPolicyName();

        //Create a schedule info
        ScheduleInfo scheduleInfo = PolicyScheduleHelper.createScheduleInfo(parameterObject);

        try {
            // The server call comes first. The cache and listeners are updated only if it does not
            // throw.
            getPolicyPortal(policyResource).createSchedule(policy, scheduleInfo);
        } catch (PortalException e) {
            success = false;

            parameterObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
            parameterObject.getCommand().returnCode = e.getStatusCode();
        }

        if (success && parameterObject.getAttributesNode() != null) {
            //Update attributesNode's generation from policyInfo
            parameterObject.getAttributesNode().setGeneration(policy.getAttributes().getGeneration());
        }
       
        if (success) {
            // update channel and cache
            DeploymentPolicyDelegate portal = (DeploymentPolicyDelegate)
            PortalControl.getServerPortal(policyResource.getSubject(),
                                          policyResource.getServerName()).getDeploymentPolicyDelegate();
            DeploymentPolicyInfo[] policies = portal.addSchedule(policy, scheduleInfo);
            portal.fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(
                    this,
                    policies,
                    policy,
                    scheduleInfo, 
                    1));		  
        }

        return success;
    }

    /**
     * Change the schedule windows. This method uses the information in the
     * schedule dialog directly.
     * 
     * @param serverName the server name.
     * @param className the class name.
     * @param scheduleName the schedule name.
     * @param activeView the active view.
     * @param scheduleEditor the schedule dialog.
     */
    private boolean execChangeScheduleWindow(String serverName,
                                             String className, String scheduleName, ScheduleEditor scheduleEditor,
                                             BackupPoliciesView activeView, AttributesNode attributesNode)
    throws PortalException {

        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();
        scheduleEditor.setCursor(WAIT_CURSOR);

        boolean success = execChangeScheduleWindow(serverName, className, scheduleName,
                                                   scheduleEditor.getScheduleStartTimes(),
                                                   scheduleEditor.getScheduleDurations(),
                                                   activeView, attributesNode);

        if (Debug.doDebug(8)) {
            debugPrintln(8, "execChangeScheduleWindow() returning " + success);
        }

        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return success;
    }

    /**
     * Change the schedule windows.
     *
     * @param serverName the server name.
     * @param className the class name.
     * @param scheduleName the schedule name.
     * @param startTimes the start times.
     * @param durations the duration times.
     * @param activeView the active view.
     */
    private boolean execChangeScheduleWindow(String serverName,
                                             String className,
                                             String scheduleName,
                                             long[] startTimes,
                                             long[] durations, 
                                             BackupPoliciesView activeView,
                                             AttributesNode attributesNode)
    throws PortalException {
        ScheduleWindowInfo scheduleWindowInfo = 
            new ScheduleWindowInfo(serverName, className, scheduleName,
                                   startTimes, durations, false);

        return execChangeScheduleWindow(scheduleWindowInfo, attributesNode, activeView);
    }

    /**
     * Change the schedule windows.
     *
     * @param scheduleWindowInfo - ScheduleWindowInfo
     */
    private boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, 
                                             AttributesNode attributesNode, 
                                             BackupPoliciesView activeView)
    throws PortalException {
        DeploymentPolicyInfo policy;
        DefaultPolicyResources policyResources;

        ((ChangeScheduleWindowCommand)changeScheduleWindow).serverName = scheduleWindowInfo.getServerName();
        changeScheduleWindow.className = scheduleWindowInfo.getClassName();
        changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
        changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
        changeScheduleWindow.durations = scheduleWindowInfo.getDurations();
        //Update schedule window information in policy
        policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        policyResources = (DefaultPolicyResources)attributesNode.getPolicyResources();

        // Start to update ChangedPolicyInfo
        DeploymentPolicyManagerHelper.INSTANCE.removeScheduleWindowFromList(policyResources,
                                                                            policy, 
                                                                            scheduleWindowInfo.getScheduleName());
        DeploymentPolicyManagerHelper.INSTANCE.addScheduleWindowToList(policyResources,
                                                                       policy, 
                                                                       scheduleWindowInfo);

        try {
            // The database is written only when OK was pressed for this policy or the view is not
            // an EditClassDialog. Otherwise the window change stays in the helper's list only.
            if (DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) 
                    || !(activeView instanceof EditClassDialog)) {
                DeploymentPolicyManagerHelper.INSTANCE.updateScheduleWindowToDB(policyResources, 
                                                                                attributesNode);
            }
        } catch (PortalException ex) {
            // The exception is passed on unchanged. This method either returns true or throws.
            throw ex;
        }

        return true;
    }

    /**
     * Change the schedule windows.
     *
     * @param scheduleWindowInfo - ScheduleWindowInfo
     * @param policy - DeploymentPolicyInfo to modify.
     * @param policyResources - currently selected policy resources.
     * @return boolean success for transaction.
     */
	public boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, AttributesNode attributesNode,
            DeploymentPolicyInfo policy, DefaultPolicyResources policyResources) {
		boolean success = true;

		((ChangeScheduleWindowCommand) changeScheduleWindow).serverName = scheduleWindowInfo
				.getServerName();
		changeScheduleWindow.className = scheduleWindowInfo.getClassName();
		changeScheduleWindow.scheduleName = scheduleWindowInfo
				.getScheduleName();
		changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
		changeScheduleWindow.durations = scheduleWindowInfo.getDurations();

		try {
		    // A failure is only logged and makes this method return false. The cache is left
		    // untouched and no event is fired.
		    getPolicyPortal(policyResources).changeScheduleWindow(policy, scheduleWindowInfo);
		} catch (PortalException e) {
		    Debug.println(e.getLocalizedMessage());
		    success = false;
		}

		if (success) {
            // update channel and cache
            DeploymentPolicyDelegate portal = (DeploymentPolicyDelegate)
                PortalControl.getServerPortal(policyResources.getSubject(),
                                              policyResources.getServerName()).getDeploymentPolicyDelegate();
            // The first schedule whose name matches gets its start windows replaced in place on
            // the policy's own list. If no schedule matches, no cache update or event happens, but
            // true is still returned.
            List<ScheduleInfo> schedInfos = policy.getSchedules();
            ScheduleInfo newSchedule = null;
            if (schedInfos.size() > 0) {
                for (int idx = 0; idx < schedInfos.size(); idx++) {
                    if (schedInfos.get(idx).getScheduleName().equals(scheduleWindowInfo.getScheduleName())) {
                        newSchedule = schedInfos.get(idx);
                        newSchedule.setStartWindows(DeploymentPoliciesManager.buildStartWindow(scheduleWindowInfo.getStartTimes(), 
                                                                                               scheduleWindowInfo.getDurations()));
                        break;
                    }
                }

                if (newSchedule != null) {
                    DeploymentPolicyInfo[] allPolicies = portal.changeSchedule(policy, newSchedule);
                    portal.fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(
                            this, 
                            allPolicies, 
                            policy, 
                            newSchedule, 
                            4));
                }
            }
		}

		return success;
	}
    
    /**
     * Start times and durations are paired by index, and the result length comes from startTimes,
     * so durations must have at least as many entries. For example, startTimes {3600, 7200} and
     * durations {600, 1200} give two windows, (3600, 600) and (7200, 1200). Empty arrays give an
     * empty result.
     */
    private static ScheduleInfo.StartWindow[] buildStartWindow(long[] startTimes, long[] durations) {
        ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];
        
        for (int i = 0; i < startWindows.length; i++) {
            startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
        }
        
        return startWindows;
    }

    /**
     * Show an error message for the add schedule command.
     *
     * @param command the command object.
     * @param e the parent dialog.
     */
    private static void addScheduleError(Command command, ScheduleEditor e) {
        // The first format argument is the return code and the second is the error message.
        String[] args = new String[2];
        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;
        ErrorDisplayUtil.showErrorMessage((Dialog)e, (format(ADD_SCHEDULE_FAILED_MSG, args)));
    }

    // AttributesEditorAgent implementation

    /**
     * Add a new client node.
     * 
     * @param parentNode the parent node.
     * @param activeView the active view.
     */
    @Override
    public void addNewChildNode(final ClientCollection parentNode,
            final BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ClientCollection)");
        }

        String[] args = { parentNode.getClassName() };

        format(ADD_CLIENT_TITLE, args);

        // Only one client dialog exists at a time. While newClientDialog is set, this call does
        // nothing.
        if (newClientDialog == null)
            createEditClientDialog(parentNode, activeView);		

    }

    /**
     * Create the EditAttribute dialog (which is also used by the add client
     * dialog) and then add the newly created client.
     *
     * @param parentNode the parent node
     * @param activeView the active window.
     */
    private void createEditClientDialog(ClientCollection parentNode, final BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) parentNode.getPolicyResources();
        String[] args = { parentNode.getClassName() }; // for the title
        Window parentWindow = activeView.getParentWindow();

        if (parentWindow instanceof Frame) {
            newClientDialog = new EditAttributesDialog((Frame) parentWindow, activeView);
        }

        newClientDialog.setTitle(format(CHANGE_ATTRIBUTES_TITLE, args));
        newClientDialog.setServerName(policyResources.getServerName());
        newClientDialog.setClassVariables(parentNode.getAttributes());
        // Attribute data is loaded in the background before the dialog is shown.
        newClientDialog.loadAttributeDialogDataInBackground();

        //Initialize and add button listeners
        newClientDialog.addActionListener(new ButtonAdapter() {

            // Inside this anonymous class, "this" is the ButtonAdapter. It is captured here
            // because, inside the SwingWorker below, "this" would mean the worker instead.
            final ActionListener listener = this;

            @Override
            public void buttonClicked(final ActionEvent event) {
                // The client change runs on a SwingWorker, off the event thread. finished() turns
                // the busy animation off in every case.
                SwingWorker worker = new SwingWorker() {

                    public Object construct() {

                        try {
                            processChangeClientNodeResults(newClientDialog, parentNode, listener, activeView);
                        } catch (PortalException e) {
                            // On failure, the busy animation is switched off before the error is
                            // shown, so the error does not appear over a busy dialog.
                            PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, false);
                            ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
                        }

                        return null;
                    }

                    public void finished() {
                        PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, false);
                    }

                };

                worker.start();
            }

        });

        newClientDialog.setVisible(true);

        // For a modal dialog, setVisible blocks until the dialog closes. The field is then cleared
        // so the next addNewChildNode builds a fresh dialog. A non-modal dialog stays in the
        // field, and no second one is created.
        if (newClientDialog.isModal()) {
            newClientDialog.dispose();
            newClientDialog = null;
        }

    }

}
