package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Hashtable;

import javax.security.auth.Subject;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.CatalogDisasterRecoveryInfoCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.ClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.command.ListClassElementsCommand;
import vrts.nbu.admin.policymgmt.command.ListClientsCommand;
import vrts.nbu.admin.policymgmt.command.ListIncludesCommand;
import vrts.nbu.admin.policymgmt.command.ListSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    @Override
    public void refreshNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {

	// Fallback for node types without their own overload; it only writes a debug line at level 16.
	debugPrintln(16,
            "refreshNode() called. Node doesn't support refresh: "
            + node.getClass().getName());
    }

    @Override
    public void refreshNode(ClassCollection node,
            BackupPoliciesView activeView, boolean isInitialLoad) {

	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)node.getPolicyResources();
	// Children are removed first so loadData does not add duplicates beside the old ones.
	policyResources.getPolicyModel().removeNodeChildren(node);
	loadData(node, activeView, isInitialLoad);
    }

    @Override
    public void refreshNode(ClassNode node,
            BackupPoliciesView activeView) {

	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)node.getPolicyResources();
	// The node's display text is used as the policy name for the server commands.
	String className = node.toString();
	String serverName = policyResources.getServerName();
	Window parentWindow = activeView.getParentWindow();

        Cursor saveCursor = null;

        saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        PolicyInfo policy = ((ClassNodeInfoModel)node.getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // The cached policy contents are dropped before reloading, so entries removed on the
        // server do not survive the refresh.
        portalFriend.removeAll(policy);

        ListClassCommand listClass = new ListClassCommand();
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListIncludesCommand listIncludes = new ListIncludesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand = new CatalogDisasterRecoveryInfoCommand();

        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(serverName,activeView.getUIArgumentSupplier(), activeView.getMessageLogger(), true);

        try {
            AttributesNode attributesNode = loadClassConfiguration(activeView,
            	serverName,
            	className,
            	listClass,
            	listSchedules,
            	listIncludes,
                listClients,
                catalogDisasterRecoveryInfoCommand);
            // Attributes are replaced only when the configuration load returned an attributes
            // node.
            if(attributesNode != null) {
                PolicyAttrInfo attributes = ((AttributesNodeInfoModel)attributesNode.getModel()).getInfo();
                policy.setAttributes(attributes);
            }

            // Children are attached only on a zero return code. Otherwise the failure is logged
            // and the node is redrawn without new children.
            if (listClass.returnCode == 0) {
                addClassChildrenToView(className,
                    node,
                    attributesNode,
                    listSchedules,
                    listIncludes,
                    listClients,
                    catalogDisasterRecoveryInfoCommand,
                    activeView.getMessageLogger());
            }
            else {
                activeView.getMessageLogger().logMessage(
                    0,
                    format(READ_CLASS_CONFIG_FAILED_MSG,
                    new String[] { className,
                        String.valueOf(listClass.returnCode),
                        listClass.commandErrorMessage }));
                policyResources.getPolicyModel().changeNode(node);
            }
	}
	catch (CommandOutputException ex) {
	    ErrorDisplayUtil.handleException(ex, activeView);
	}
	catch (Exception e) {
            // Unexpected exceptions are printed as well as shown, unlike command output errors.
            e.printStackTrace();
	    ErrorDisplayUtil.handleException(e, activeView);
	}
	finally {
            // The wait cursor is undone in finally, so exceptions from the load still restore the
            // saved cursor.
            if (saveCursor != null) {
        	parentWindow.setCursor(saveCursor);
            }
	}
    }

    @Override
    public void refreshNode(AttributesNode node,
            BackupPoliciesView activeView) {

	ClassAttributesCommand command = new ClassAttributesCommand();
	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)node.getPolicyResources();
	// This command is never executed here; its className only feeds the error message below.
	command.serverName = policyResources.getServerName();
	command.className = node.getClassName();

	Window parentWindow = activeView.getParentWindow();
	Cursor saveCursor = parentWindow.getCursor();
	parentWindow.setCursor(WAIT_CURSOR);
	parentWindow.repaint();

	try {
            // The policy is re-read through the portal, and then the owning class node, if any, is
            // marked changed so the view redraws it.
            getPolicyPortal(policyResources).getPolicy(node.getClassName(), false);
            ClassNode classNode = node.getClassNode();
            if (classNode != null) {
		policyResources.getPolicyModel().changeNode(classNode);
            }
	}
	catch (PortalException e) {
	    logMessage(activeView, 0,
		format(READ_CLASS_SERVER_ERROR_MSG, 
                    new String[] { command.className, e.getLocalizedMessage() }));
	}
	parentWindow.setCursor(saveCursor);
    }

    @Override
    public void refreshNode(ScheduleCollection parentNode,
    		BackupPoliciesView activeView) {

    	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
    	
        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(policyResources.getServerName(), activeView.getUIArgumentSupplier(), activeView.getMessageLogger(), true);

        PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        // Each cached schedule is put on the helper's delete list before the cache is emptied. An
        // empty collection skips both steps.
        if(parentNode.getSize()!=0) {
            ScheduleInfo[] scheduleInfo = policy.getSchedules();
            for (ScheduleInfo info : scheduleInfo) {
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, info);
            }
            portalFriend.removeAllSchedules(policy);
       }
       
       // Inside an EditClassDialog the server list is reloaded only after OK was pressed for this
       // policy. Every other view always reloads. The cached schedules above are cleared in either
       // case.
       if((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()))
                || !(activeView instanceof EditClassDialog)) {
            ListSchedulesCommand command = new ListSchedulesCommand();
            refreshNode((BackupPolicyLeafNode)parentNode, command, activeView);
	}
    }

    @Override
    public void refreshNode(ClientCollection parentNode,
    		BackupPoliciesView activeView) {
    	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
    	
        PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Unlike schedules and files, clients are always reloaded, whatever the view.
        portalFriend.removeAllClients(policy);

        ListClientsCommand command = new ListClientsCommand();
	refreshNode((BackupPolicyLeafNode)parentNode, command, activeView);
    }

    @Override
    public void refreshNode(FileCollection parentNode,
    		BackupPoliciesView activeView) {
    	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
    	
        PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.removeAllBackupSelectionsFromCache(policy);

        // Same gate as for schedules: the cached selections are dropped first, and the reload
        // happens only after OK in an edit dialog.
        if((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()))
                || !(activeView instanceof EditClassDialog)) {
            ListIncludesCommand command = new ListIncludesCommand();
            refreshNode((BackupPolicyLeafNode)parentNode, command, activeView);
        }
    }

    /**
     * Shared loader for the client, file and schedule collections. A return code of 0 adds the
     * listed nodes. A return code of 227 adds nothing and logs nothing. Any other code is logged
     * with the command's error text.
     */
    private void refreshNode(BackupPolicyLeafNode parentNode,
    		ListClassElementsCommand command,
    		BackupPoliciesView activeView) {
	Window parentWindow = activeView.getParentWindow();
	Cursor saveCursor = parentWindow.getCursor();
	parentWindow.setCursor(WAIT_CURSOR);
	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
	String className = parentNode.getClassName();
	command.serverName = policyResources.getServerName();
	command.className = className;
	execCommand(command, activeView);
	if (command.returnCode == 0) {
	    addNodesToCollection(command, parentNode,
		activeView.getMessageLogger());
	}
	else if (command.returnCode != 227) {
            activeView.getMessageLogger().logMessage(
                        0,
                        format(READ_CLASS_CONFIG_FAILED_MSG, new
			String[] { className,
				String.valueOf(command.returnCode),
				command.commandErrorMessage }));
        }
        parentWindow.setCursor(saveCursor);
    }

    private boolean deleteConfirmed(BackupPolicyNode[] nodes,
    		BackupPoliciesView activeView) {
        return confirmDeleteOperation(
		activeView, nodes, DIALOG_TITLE);
    }
    
    /**
     * Uses the view's parent window, or its frame when there is none. With neither, no dialog is
     * shown and the result is false.
     */
    private boolean confirmDeleteOperation( BackupPoliciesView activeView,
    		BackupPolicyNode[] nodes, String title) {
    	boolean result = false;
    	Window parentWindow = activeView.getParentWindow();
    	if (parentWindow == null) {
    	    parentWindow = activeView.getFrame();
    	}
    	if (parentWindow != null) {
            result = confirmDeleteOperationImpl(parentWindow, nodes, title);
        }
    	return result;
    }

    /**
     * Same window fallback as the delete confirmation; without a window the operation counts as
     * declined.
     */
    @Override
    public boolean confirmOperation(BackupPoliciesView activeView, String message, String title) {
    	boolean result = false;
    	Window parentWindow = activeView.getParentWindow();
    	if (parentWindow == null) {
    	    parentWindow = activeView.getFrame();
    	}
    	if (parentWindow != null) {
            result = confirmOperationImpl(parentWindow, message, title);
        }
    	return result;
    }
    
    /**
     * The labels list YES first, so index 0 means yes and any other outcome, including closing the
     * dialog, means no.
     */
    private boolean confirmOperationImpl(Window parent, String message, String title) {
        boolean result;
        String[] labels = {YES_BUTTON, NO_BUTTON};
        AttentionDialog attentionDialog;
        JComponent repaintComponent = null;
        if (parent instanceof Dialog) {
            attentionDialog = new AttentionDialog((Dialog)parent, message, labels, title);
            if (parent instanceof JDialog) {
                repaintComponent = (JComponent)((JDialog)parent).getContentPane();
            }
        }
        else {
            attentionDialog = new AttentionDialog((Frame)parent, message, labels, title);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent)((JFrame)parent).getContentPane();
            }
        }

        AttentionDialog.resizeDialog(attentionDialog);

        // The choice is read right after setVisible, so the dialog must block until the user
        // answers.
        attentionDialog.setVisible(true);
        result = attentionDialog.getSelectedButtonIndex() == 0;
        attentionDialog.dispose();
        // Repaints the parent's content pane at once so no trace of the closed dialog is left.
        if (repaintComponent != null) {
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return result;
    }

    private boolean confirmDeleteOperationImpl(Window parent,
            BackupPolicyNode[] nodes, String title) {
        JVDeleteDialog deleteDialog;
        boolean result;
        JComponent repaintComponent = null;
        DeleteObjectNameProvider deleteObjectNameProvider =
            new DeleteObjectNameProvider(nodes);

        if (parent instanceof Dialog) {
            deleteDialog = new JVDeleteDialog((JDialog)parent, deleteObjectNameProvider);
            if (parent instanceof JDialog) {
                repaintComponent = (JComponent)((JDialog)parent).getContentPane();
            }
        }
        else {
            deleteDialog = new JVDeleteDialog((Frame)parent, deleteObjectNameProvider);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent)((JFrame)parent).getContentPane();
            }
        }
        deleteDialog.setTitle(title);
        deleteDialog.setVisible(true);
        // The delete choice is read right after setVisible returns, as in the confirmation dialog.
        result = deleteDialog.getDeleteChoice();
        deleteDialog.dispose();
        if (repaintComponent != null) {
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return result;
    }
    /**
     * Each lookup failure is printed and, when a parent window exists, shown. Loading then goes
     * on, so the returned resources may lack attributes, the hardware/OS list or templates.
     */
    public DefaultPolicyResources createPolicyResources(String serverName,
        Subject subject, Window parent)
        throws NBUCommandOutputException,
            InterruptedException, ServerException {

	DefaultPolicyResources policyResources = null;
        policyResources = new DefaultPolicyResources();
        policyResources.setServerName(serverName);
        policyResources.setSubject(subject);
        try {
            policyResources.setServerAttributes(getNBAttributes(serverName, subject));
        }
        catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
            	    ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }
        try {
            policyResources.setHardwareOSList(getHardwareOSList(serverName, subject));
        }
        catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
            	ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }
        try {
            policyResources.setTemplatesList(getTemplates(serverName, subject));
        }
        catch (ServerException e) {
            e.printStackTrace();
            if (parent != null) {
            	ErrorDisplayUtil.showErrorMessage(parent, e.getErrorMsg());
            }
        }
        
        try { 
            
          // The returned list is discarded; only the call itself is wanted here.
          RetentionLevelList.getInstance(subject, serverName);
          
        }
        catch(NBUCommandExecutionException e) { 
            
            e.printStackTrace();
            ErrorDisplayUtil.showErrorMessage(parent, e.errorMessage);
          
        }
        
        return policyResources;
    }

    /**
     * Every failure is rethrown as NBUCommandOutputException with a message that names the server.
     */
    NBAttributes getNBAttributes(String serverName,
            Subject subject)
            throws InterruptedException,
            NBUCommandOutputException {

	NBAttributes result = null;
	String text = null;
        try {
            result = NBAttributes.getInstance(subject, serverName);
        }
	catch (NBUCommandOutputException e1) {
	    text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                new String[] { CANT_PARSE_CLASS_ATT_DEFS_MSG, serverName });
            NBUCommandOutputException e =
                new NBUCommandOutputException(text);
            throw e;
	}
        catch (NBUCommandExecutionException e2) {
            // Status 25 with no error text gets the socket connection message instead of an empty
            // one.
            if ((e2.errorMessage == null || e2.errorMessage.length() == 0) &&
                (e2.statusCode == 25)) {
                e2.errorMessage = CANNOT_CONNECT_ON_SOCKET_MSG;
            }

	    text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e2.errorMessage, serverName });
            NBUCommandOutputException e =
                new NBUCommandOutputException(text);
            throw e;
        }
        catch (ServerException e3) {
            errorPrintln("getNBAttributes(): ServerException while " +
                    "getting Class_att_defs info: " +
                    e3.getErrorMsg(true));
	    text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e3.getErrorMsg(), serverName });
            NBUCommandOutputException e =
                new NBUCommandOutputException(text);
            throw e;
        }
        return result;
    }

    /**
     * Caches templates per server name. The lock is held only for get and put, so two threads may
     * both fetch, and the later put wins. A failed fetch leaves null uncached, so the next call
     * tries again.
     */
    Hashtable templatesHash = new Hashtable();
    TemplatesList getTemplates(String serverName, Subject subject) throws ServerException {
	TemplatesList templates = null;
	synchronized (templatesHash) {
	    templates = (TemplatesList)templatesHash.get(serverName);
	}
	if (templates == null) {
	    try {
	        templates = getPolicyDelegate(subject, serverName).fetchTemplates();
	    }
	    catch (PortalException e) {
		errorPrintln("getTemplates(): error executing command: " +
		    e.getLocalizedMessage());
	    }
	    if (Debug.doDebug(16)) {
	        debugPrintln(16, "result of listing templates: ");
	    }
	    if (templates != null) {
		synchronized(templatesHash) {
		    templatesHash.put(serverName, templates);
		}
	    }
	}
        return templates;
    }

    HardwareOSList getHardwareOSList(String serverName, Subject subject)
            throws NBUCommandOutputException, InterruptedException {
	HardwareOSList result = null;
        try {
            result = HardwareOSList.getInstance(subject, serverName);
        }
	catch (PortalException e) {
	    // An interrupted thread turns the portal failure into InterruptedException. Otherwise it
	    // becomes NBUCommandOutputException. The interrupt flag is not cleared by this check.
	    if (!Thread.currentThread().isInterrupted()) {
                errorPrintln("getHardwareOSList(): " +
                    "PortalException while building hardware/OS list: " +
                    e.getLocalizedMessage());
		// The server name fills two positions in the message format.
		String args[] = {serverName,
			(String)e.getLocalizedMessage(),
			serverName};
		String text = SharedUtil.format(CANT_GET_HARDWARE_LIST_MSG,
                    		args);
                NBUCommandOutputException nbException =
                    new NBUCommandOutputException(text);
                throw nbException;
	    }
	    else {
		throw new InterruptedException();
	    }
	}
	return result;
    }

    /**
     * Gets the default job priorities set on the master server
     * for the job types "0" and "1".
     */
    private void getDefaultJobPriorities(UIArgumentSupplier uiArgs) {

        String jobTypes[] = { "0", "1" };
        String[] defPriorities = JobPriorityDefaultsProvider.getPriorityForJobTypes(uiArgs.getSubject(), uiArgs.getServerName(), jobTypes);
        // Assumes the provider returns at least two priorities, in the same order as jobTypes.
        defPrioritiesMap.put("0", defPriorities[0]);
        defPrioritiesMap.put("1", defPriorities[1]);
    }

    /**
     * Default job priorities keyed by job type, "0" or "1".
     */
    HashMap<String, String> defPrioritiesMap = new HashMap<>();
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private AddScheduleCommand addSchedule = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;
    /**
     * Copies a schedule in two server steps: add it with the old schedule's settings, then apply
     * its start times and durations. The policy cache gets the new schedule only when both steps
     * succeed. The addSchedule and changeScheduleWindow fields must be set before this runs, since
     * both are used and cleaned up here.
     */
    private boolean copySchedule(Dialog parentDialog, 
            		ScheduleNode oldSchedule,
            		ScheduleNode newSchedule, 
            		ScheduleCollection newParentNode,
    			String className,
    			String newScheduleName,
			BackupPoliciesView activeView) throws
			PortalException {
	if (Debug.doDebug (8)) {
	    debugPrintln(8, "copySchedule(): " + oldSchedule +
		" to " + newSchedule);
	}
	boolean success = false;
	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)newParentNode.getPolicyResources();
	String serverName = policyResources.getServerName();
	ClassNode classNode = newParentNode.getClassNode();
	AttributesNode attributesNode = classNode.getAttributes();
	// The rule comes from the target class node rather than the old schedule, so the copy takes
	// the destination policy's rule.
	if (execAddOrChangeSchedule(
                new ScheduleObject(

			addSchedule, null,

                        serverName,
			className,
			newScheduleName,
			oldSchedule.getScheduleType(),
			oldSchedule.isSyntheticBackup(),
			oldSchedule.isChecksumValidation(),
			oldSchedule.isDiskOnlyBackup(),
			oldSchedule.getRetentions(),
			oldSchedule.getFrequency(),
			oldSchedule.getStorageUnits(),
			oldSchedule.getVolumePools(),
			oldSchedule.getCopyCount(),
			oldSchedule.getFailOnError(),
			oldSchedule.getMaxMPX(),
			newParentNode.getClassNode().getRule(),
			oldSchedule.isCalendarSelected(),
			oldSchedule.getExcludeDates(),
			oldSchedule.getIncludeDates(),
			oldSchedule.getDaysOfMonth((short)1),
			oldSchedule.getDaysOfMonth((short)2),
			oldSchedule.getDaysOfWeek((short)1),
			oldSchedule.getDaysOfWeek((short)2),
			oldSchedule.isRetryAfterRundayAllowed(),
			oldSchedule.isAfterEachBackupSessionSelected(),
			oldSchedule.isResidenceSS(),
			oldSchedule.getShareGroups(),
			activeView,
			attributesNode),
		policyResources, true ,false)) {
	    if (execChangeScheduleWindow(serverName, 
		className,
		newScheduleName,
		oldSchedule.getStartTimes(),
		oldSchedule.getDurations(),
		activeView,
		attributesNode)) {
		success = true;
		// The in-memory copy into newSchedule happens before its info is read, so the cached
		// ScheduleInfo reflects the copied settings.
		oldSchedule.copySchedule(newSchedule);
		PolicyInfo policy =
		    ((ClassNodeInfoModel)
                    newParentNode.getClassNode().getModel()).getInfo();
		ScheduleInfo schedule =
		    ((ScheduleNodeInfoModel)newSchedule.getModel()).getInfo();
		PolicyPortalFriend portalFriend =
		    getPolicyFriend(policyResources);
		portalFriend.addScheduleToCache(policy, schedule);

	    }
	    else {
		// The delete uses the new schedule's own class attributes, while the add and window steps
		// used the target collection's.
		try {
		    // Roll back the schedule that was added without its windows
		    execDeleteSchedule(serverName, className,
		    		newScheduleName, activeView, 
		    		newSchedule.getClassNode().getAttributes());
		}
		catch (PortalException ex) {
		    logThrowable(activeView, ex);
		}
		// This reports the window command's error, while the outer else reports the add command's
		// error.
		changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG,
		    changeScheduleWindow);
	    }
	}
	else {
	    changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG,
			addSchedule);
	}
	// Both commands are cleaned up on success and on failure.
	addSchedule.doCleanup();
	changeScheduleWindow.doCleanup();
	return success;
    }
}
