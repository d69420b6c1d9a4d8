package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.List;

import vrts.common.swing.BusyAnimation;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.command.DeleteScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.command.AddClientCommand;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

/**
 * Policy manager for deployment policies: adds, pastes, removes and deletes clients, schedules and
 * policies through the deployment policy portal, and keeps each AttributesNode generation in step
 * with the policy info after each server change.
 */
public class DeploymentPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants,
		LocalizedConstants, AttributesEditorAgent, EventListener, NBUHelpConstants, OperationDelegate {

	private AddClientCommand addClient = null;

	static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * Held while delete workers for a batch of policies are started, so two delete requests never
	 * interleave their dialog closing and worker launches.
	 */
	private Object deleteThreadLock = new Object();

	/**
	 * One instance shared by every edit dialog this manager serves; its text is set when OK is
	 * processed.
	 */
	private final BusyAnimation busyAnimtion = new BusyAnimation(true);

@Override
public boolean[] processPasteClientNodes(ClientCollection parentNode, ClientNode[] nodes,
			BackupPoliciesView activeView) {
		// Stays null when the policy is inconsistent, so callers get null rather than an array of
		// per-client flags.
		boolean[] retVal = null;

		activeView.showBusy(true);
		DefaultPolicyResources policyResources = ((DefaultPolicyResources) parentNode.getPolicyResources());
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		// The busy indicator is switched off on this early return as well as at the end.
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return retVal;
		}

		// The result holds one flag per pasted node, in the same order as nodes.
		retVal = execAddClients(policyResources.getServerName(), parentNode.getClassName(), nodes, activeView,
				activeView.getMessageLogger(), attributesNode);
		refreshNode(parentNode, activeView);

		activeView.showBusy(false);
		return retVal;
	}

private boolean addNewClientToUIModel(EditAttributesDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {
		DeploymentPolicyInfo oldPolicyInfo = editClientDialog.getOldPolicyInfo();
		List<ClientInfo> newlyAddedClients = DeploymentPoliciesUtil.getNewlyAddedClients(oldPolicyInfo,
				editClientDialog);
		// A null list means no client was added; that counts as success.
		if (newlyAddedClients == null)
			return true;

		// Each new client is written through the portal one at a time; a PortalException stops the
		// loop and leaves later clients unadded.
		for (ClientInfo clientInfo : newlyAddedClients) {
			ClientNode node = new ClientNode(clientInfo);
			setNodeInfoProperties(node, clientInfo.getHardware(), clientInfo.getOS());
			addClientToUIModel(parentNode, node);
		}

		return true;
	}

private boolean removeClientsFromUIModel(EditAttributesDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {
		DeploymentPolicyInfo oldPolicyInfo = editClientDialog.getOldPolicyInfo();
		List<ClientInfo> deletedClients = DeploymentPoliciesUtil.getDeletedClients(oldPolicyInfo, editClientDialog);
		if (deletedClients != null) {
			// All deleted clients go to the portal in a single call.
			removeClientFromUIModel(parentNode, deletedClients.toArray(new ClientInfo[0]));
		}

		return true;
	}

  private void addClientToUIModel(ClientCollection clientCollectionNode, ClientNode node) throws PortalException {
		DefaultPolicyResources policyResources = ((DefaultPolicyResources) clientCollectionNode.getPolicyResources());
		ClientInfo clientInfo = PolicyClientHelper.INSTANCE.createClientInfo(node);
		DeploymentPolicyInfo policy = ((ClassNodeInfoModel) clientCollectionNode.getClassNode().getModel()).getInfo();
		// The generation is read from the policy only after the portal call, so the attributes
		// node carries the value that matches the server.
		getPolicyPortal(policyResources).createClient(policy, clientInfo);
		AttributesNode attributesNode = clientCollectionNode.getAttributes();
		if (attributesNode != null) {
			attributesNode.setGeneration(policy.getAttributes().getGeneration());
		}
	}

  private void removeClientFromUIModel(ClientCollection clientCollectionNode, ClientInfo[] clientInfos) throws PortalException {
		DefaultPolicyResources policyResources = ((DefaultPolicyResources) clientCollectionNode.getPolicyResources());
		DeploymentPolicyInfo policy = ((ClassNodeInfoModel) clientCollectionNode.getClassNode().getModel()).getInfo();
		getPolicyPortal(policyResources).deleteClient(policy, clientInfos);
		AttributesNode attributesNode = clientCollectionNode.getAttributes();
		if (attributesNode != null) {
			attributesNode.setGeneration(policy.getAttributes().getGeneration());
		}
	}

	/**
	 * Handles the button pressed in the edit clients dialog (OK, Cancel or Help).
	 * 
	 * @param editClientDialog
	 * @param parentNode
	 * @param listener
	 * @param activeView
	 * @throws PortalException
	 */
	void processChangeClientNodeResults(EditAttributesDialog editClientDialog, ClientCollection parentNode,
			ActionListener listener, BackupPoliciesView activeView) throws PortalException {

		// 0 is OK, 1 is Cancel and 2 is Help; any other value is ignored.
		int result = editClientDialog.getResult();
		if (Debug.doDebug(16)) {
			debugPrintln(16, "processChangeClientNodeResults(): result = " + result);
		}
		switch (result) {
		case 0:

			PolicyClientHelper.INSTANCE.showBusyAnimation(editClientDialog, true);

			DeploymentPolicyInfo deploymentPolicyInfo = editClientDialog.getOldPolicyInfo();
			if (deploymentPolicyInfo == null)
				return;

			DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(deploymentPolicyInfo.getPolicyName(), true);
			busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
			if (!isPolicyConsistent(editClientDialog, parentNode)) {
				return;
			}

			ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(this,
					editClientDialog, editClientDialog.getAttributesNode(), listener, activeView);
			// Input is validated before any client is written, and new clients are added before
			// removed ones are deleted; the dialog is hidden only after both succeed, so a
			// PortalException leaves it open.
			editClientDialog.validateInput(validationListener);
			addNewClientToUIModel(editClientDialog, parentNode);
			removeClientsFromUIModel(editClientDialog, parentNode);
			editClientDialog.setVisible(false);

			break;
		case 1:
			PolicyClientHelper.INSTANCE.showBusyAnimation(editClientDialog, true);
			performCancelAction(editClientDialog, editClientDialog.getAttributesNode(), listener, activeView);
			break;
		case 2:
			showHelp(editClientDialog.getHelpID(), editClientDialog);
			break;
		default:
			break;

		}

	}

  /**
   * Touches only the portal's cache; nothing is sent to the server.
   */
  static void updateClientToCache(ClientInfo clientInfo, DeploymentPolicyInfo policy, DefaultPolicyResources policyResources) {
		DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		portalFriend.addClientToCache(policy, clientInfo);
	}
	
	/**
	 * Shows an error message that adding a client failed.
	 * 	
	 * @param message the message format, or null for the default one
	 * @param parentDialog
	 * @param title A String containing title
	 * @param errorMsg A String containing error description
	 * @param statusCode
	 */
	public void showAddClientFailedMessage(String message, Dialog parentDialog, String title, String errorMsg,
		 int statusCode) {
		// The message format takes the status code as argument 0 and the error text as argument 1.
		String[] args = new String[2];
		args[0] = String.valueOf(statusCode);
		args[1] = errorMsg;
		ErrorDisplayUtil.showErrorMessage(parentDialog, format((message == null ? ADD_CLIENT_FAILED_MSG : message), args), title);
	}

	/**
	 * Shows an error message that adding a client failed.
	 * 	
	 * @param message the message format, or null for the default one
	 * @param command
	 * @param parentDialog
	 * @param title A String containing title
	 */

	public void showAddClientFailedMessage(String message, AddClientCommand command, Dialog parentDialog,
			String title) {
		String[] args = new String[2];
		args[0] = String.valueOf(command.returnCode);
		args[1] = command.commandErrorMessage;
		ErrorDisplayUtil.showErrorMessage(parentDialog, format((message == null ? ADD_CLIENT_FAILED_MSG : message), args), title);
	}
	
	public boolean execAddClients(String serverName, String className, ClientNode[] nodes, 
			BackupPoliciesView activeView, AttributesNode attributesNode) {

		boolean success = true;
		String lastErrorMessage = "";
		int errorReturnCode = 0;

		DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
		IDeploymentPolicyPortal policyDelegate = getPolicyPortal(policyResources);
		// Every node is taken to share the parent of the first one, so nodes must not be empty.
		ClientCollection parentNode = (ClientCollection) nodes[0].getParent();
		DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
		// One ClientInfo is reused and overwritten for every node.
		ClientInfo clientInfo = new ClientInfo();

		for (int i = 0; i < nodes.length; i++) {
			((AddClientCommand) addClient).serverName = serverName;
			addClient.className = className;
			clientInfo.setClientName(nodes[i].toString());
			clientInfo.setHardware(nodes[i].getHardware());
			clientInfo.setOS(nodes[i].getOS());
			addClient.setGeneration(attributesNode.getGeneration()); 

			try {
				policyDelegate.createClient(policyInfo, clientInfo);
			} catch (PortalException exception) {
				ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
				exception.printStackTrace();
			}

			// Success is judged from the command's return code; when several clients fail, only
			// the last code and message are written back to the command.
			if (addClient.returnCode != 0) {
				success = false;
				lastErrorMessage = addClient.commandErrorMessage;
				errorReturnCode = addClient.returnCode;
			}
		}

		if (!success) {
			addClient.commandErrorMessage = lastErrorMessage;
			addClient.returnCode = errorReturnCode;
		} else {
			// The generation is advanced by one only when every client was added.
			attributesNode.setGeneration(attributesNode.getGeneration() + 1);// update generation
		}
		return success;
	}
	
	private boolean[] execAddClients(String serverName, String className, ClientNode[] nodes,
			 BackupPoliciesView activeView, BackupPoliciesMessageLogger messageLogger, AttributesNode attributesNode) {

		// Indexes match nodes, so success[i] reports nodes[i].
		boolean[] success = new boolean[nodes.length];
		ClientInfo[] clientInfos = new ClientInfo[nodes.length];

		for (int i = 0; i < nodes.length; i++) {
			((AddClientCommand) addClient).serverName = serverName;
			addClient.className = className;
			clientInfos[i] = new ClientInfo();
			clientInfos[i].setClientName(nodes[i].toString());
			clientInfos[i].setHardware(nodes[i].getHardware());
			clientInfos[i].setOS(nodes[i].getOS());
			addClient.setGeneration(attributesNode.getGeneration());
			addClient.clientInfo = clientInfos[i];

			// a client not yet in the policy is added, an existing one is updated
			if (!(attributesNode.getClassNode().getClients().findChildrenWithName(nodes[i].toString())).hasMoreElements()) {
				execCommand(addClient, activeView);

				if (addClient.returnCode != 0) {
					success[i] = false;
					String[] args = new String[4];
					args[0] = CLIENT_LOWERCASE_STRING;
					args[1] = nodes[i].toString();
					args[2] = String.valueOf(addClient.returnCode);
					args[3] = addClient.commandErrorMessage;
					// PASTE_ERROR takes the object kind, client name, return code and error text,
					// in that order.
					messageLogger.logMessage(0, format( PASTE_ERROR, args));
				} else {
					success[i] = true;
				}
				// Advanced after every add attempt, whether or not it succeeded.
				attributesNode.setGeneration(attributesNode.getGeneration() + 1);
			} else {

				// The update list is keyed by policy name; updateClientToDB then writes it for the
				// whole attributes node.
				DeploymentPolicyManagerHelper.INSTANCE.addClientToUpdateList(addClient.className, addClient.clientInfo);
				try {
					DeploymentPolicyManagerHelper.INSTANCE.updateClientToDB(attributesNode);
					success[i] = true;
				} catch (PortalException e) {
					success[i] = false;
					String[] args = new String[4];
					args[0] = CLIENT_LOWERCASE_STRING;
					args[1] = nodes[i].toString();
					args[2] = String.valueOf(e.getStatusCode());
					args[3] = e.getLocalizedMessage();
					messageLogger.logMessage(0, format(PASTE_ERROR, args));
				}

			}

		}
		return success;
	}
	
	/**
	 * Deleting a generic node is not supported; only logs the request.
	 */
	@Override
	public void deleteNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "deleteNode() called. Node delete not supported: " + node.getClass().getName());
	}

	/*
	 * Closes any open change dialogs of the selected policies and deletes the
	 * policies in the background.
	 */
	@Override
	public void deleteNode(ClassNode[] nodes, BackupPoliciesView activeView) {

		if (deleteConfirmed(nodes, activeView)) {
			synchronized (deleteThreadLock) {
				Window parentWindow = activeView.getParentWindow();
				parentWindow.setCursor(WAIT_CURSOR);
				String serverName = null;
				String title = null;
				DefaultPolicyResources policyResources = null;

				for (int i = 0; i < nodes.length; i++) {
					// Open change dialogs are registered under their title plus server name; that
					// key must match how the dialog was registered.
					title = format(CHANGE_CLASS_TITLE, new String[] { nodes[i].getClassName() });
					policyResources = ((DefaultPolicyResources) nodes[i].getPolicyResources());
					serverName = policyResources.getServerName();

			        EditClassDialog changeClassDialog = PolicyDialogManager.getEditClassDialog(title + serverName);
					if (changeClassDialog != null) {
						// Closed before the delete starts, so no change dialog stays open for a
						// policy being removed.
						changeClassDialog.setVisible(false);
						changeClassDialog.dispose();
					}
					// One background worker per policy; each is told the batch size.
					DeleteNodeInBackground deleteThread = new DeleteNodeInBackground(this, nodes[i], activeView, nodes.length);
					deleteThread.execute();
				}
			}
		}
	}

	/**
	 * Deletes the given schedules after the user has confirmed it.
	 * 	
	 * @param nodes
	 * @param activeView
	 */
	@Override
	public void deleteNode(ScheduleNode[] nodes, BackupPoliciesView activeView) {
		// Empty or null input returns before the confirmation prompt is shown.
		if ((nodes == null) || (nodes.length <= 0) || (!deleteConfirmed(nodes, activeView))) {
			return;
		}
		deleteSchedules(nodes, activeView);
	}

	private void deleteSchedules(ScheduleNode[] nodes, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "deleteSchedule(ScheduleNode)");
		}

		if (nodes == null || nodes.length == 0)
			return;

		DeploymentPolicyInfo updatedPolicy;

		// Inside the change policy dialog the delete is only queued and the schedule dropped from
		// the cache; the server is not contacted until the dialog is saved. Elsewhere each
		// schedule is deleted on the server right away.
		if (activeView instanceof EditClassDialog) {
			for (ScheduleNode node : nodes) {
				updatedPolicy = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
				DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
				ScheduleInfo schedls = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
				DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, updatedPolicy, schedls);
				portalFriend.removeScheduleFromCache(updatedPolicy, new ScheduleInfo[] { schedls });
			}
		} else {
			DeleteScheduleCommand deleteScheduleCommand = (new DeleteScheduleCommand());
			for (int i = 0; i < nodes.length; i++) {
				Window parentWindow = activeView.getParentWindow();
				// Saved per schedule and restored before any error dialog is shown, so the wait
				// cursor never stays up behind a message box.
				Cursor saveCursor = parentWindow.getCursor();
				parentWindow.setCursor(WAIT_CURSOR);

				ScheduleNode node = nodes[i];
				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
				AttributesNode attributesNode = node.getClassNode().getAttributes();
				PortalException serverException = null;
				boolean success = false;
				try {
					success = execDeleteSchedule(node.getNodeString(), attributesNode);
				} catch (PortalException ex) {
					serverException = ex;
				}
				parentWindow.setCursor(saveCursor);

				// The cache is updated only after the server confirms the delete.
				if ((serverException == null) && success) {

					DeploymentPolicyInfo policy = ((ClassNodeInfoModel) (node.getClassNode().getModel())).getInfo();
					ScheduleInfo schedule	    = ((ScheduleNodeInfoModel) (node.getModel())).getInfo();
					DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
					portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[] { schedule });
					
				} else {
					String args[];
					String format;
					if (serverException != null) {
						args = new String[] { node.getNodeString(), serverException.getLocalizedMessage() };
						format = DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG;
					} else {
						args = new String[] { node.getNodeString(),
								String.valueOf(deleteScheduleCommand.returnCode),
								deleteScheduleCommand.commandErrorMessage };
						format = DELETE_NAMED_SCHEDULE_FAILED_MSG;
					}
					ErrorDisplayUtil.showErrorMessage(activeView, format(format, args));
				}
				// Cleaned up after each schedule so the next one starts from a fresh command
				// state.
				deleteScheduleCommand.doCleanup();
			}
		}
	}

	private boolean execDeleteSchedule(String scheduleName, AttributesNode attributesNode) throws PortalException {

		boolean success = false;
		DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
		DeploymentPolicyInfo policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
		// No policy info means nothing to delete; false is returned without a server call.
		if (policy == null)
			return success;

		ScheduleInfo scheduleInfo = new ScheduleInfo(scheduleName);
		// The node's generation is sent with the request; on success the generation then held by
		// the policy is copied back into the node.
		policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
		try {
			success = getPolicyPortal(policyResources).deleteSchedule(policy, new ScheduleInfo[] { scheduleInfo });
		} catch (PortalException e) {
			success = false;
			throw e;
		}
		if (success) {
			attributesNode.setGeneration(policy.getAttributes().getGeneration());
		}
		return success;

	}

	@Override
	public void deleteClientNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {

		if ((clientNodes == null) || (clientNodes.length <= 0) || (!deleteConfirmed(clientNodes, activeView))) {
			return;
		}

		if (activeView instanceof EditClassDialog) {
			// All selected clients are taken to belong to the policy of the first one.
			DefaultPolicyResources policyResources = ((DefaultPolicyResources) clientNodes[0].getPolicyResources());
			DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
					.findClass(clientNodes[0].getClassName()).getModel()).getInfo();
			ClientInfo cInfo;
			ClientInfo[] clienArray = new ClientInfo[clientNodes.length];
			int index = 0;
			for (ClientNode clientNode : clientNodes) {
				cInfo = PolicyClientHelper.INSTANCE.createClientInfo(clientNode);
				// Deletes inside the change policy dialog are queued by policy name and applied on
				// save; here only the cache is changed, in one call for all clients.
				DeploymentPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyInfo.getPolicyName(), cInfo);
				clienArray[index] = cInfo;
				index++;
			}
			getPolicyFriend(policyResources).removeClientFromCache(policyInfo, clienArray);
		} else {
			deleteClients(clientNodes, activeView);
		}

	}

  private void deleteClients(BackupPoliciesView activeView, ClientInfo[] clientInfo, DefaultPolicyResources policyResources,
			String className, DeploymentPolicyInfo policy, AttributesNode node) throws PortalException {

		IDeploymentPolicyPortal policyPortal = getPolicyPortal(policyResources);
		// A missing policy or node makes this a no-op with no server call.
		if (policy == null || node == null)
			return;
		// Same generation round trip as for schedules: the node's value goes out with the request,
		// and the policy's value after the call is copied back.
		policy.getAttributes().setGeneration(node.getAttributes().getGeneration());
		policyPortal.deleteClient(policy, clientInfo);
		node.setGeneration(policy.getAttributes().getGeneration());
	}


}
