package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashMap;
import javax.swing.JDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.DeleteIncludesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

// Class Manager for Creating Backup Policies 
public class BackupPoliciesManager extends BackupPolicyObject
		implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider,
		AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants,
		PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

	private DeleteIncludesCommand deleteIncludes = null;
	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * reference to the file dialog currently active; only one can be active at a
	 * time
	 */
	private EditFileDialog changeFileDialog = null;

	private EditClientDialog changeClientDialog = null;

	/**
	 * Client leaf nodes were chosen in the tree and we need display a dialog to
	 * allow the user to change these nodes.
	 * 
	 * @param nodeList   the array of nodes to change
	 * @param activeView the "cut paste" view that is notified when something
	 *                   changes
	 */

	public void changeNode(ClientNode[] nodeList, BackupPoliciesView activeView) {

		ClientNode[] newNodes = nodeList;

		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(ClientNode)");

		ArrayList<String> errorMessages = null;

		// A null or empty selection is ignored.
		if (null == nodeList || 0 == nodeList.length) {
			return;
		} else if (nodeList.length == 1) {

			/* Check if the sinle node selected is valid */
			if (!BackupPolicyManagerHelper.INSTANCE.validateChangeNode(nodeList[0], activeView))
				return;

		} else {

			/*
			 * When multiple nodes are selected, they are grouped into policies.
			 */
			HashMap<String, ArrayList<ClientNode>> nodesMap = PolicyClientHelper.INSTANCE
					.getPolicyClientsMap(nodeList);

			/*
			 * When this method returns, errorMessages is not null if there are some
			 * nodes which are not getting changed.
			 */
			errorMessages = PolicyClientHelper.INSTANCE.getValidNodesAndErrorMessages(nodesMap, activeView);

			/* Create an array of valid nodes(these are allowed for change) */
			newNodes = PolicyClientHelper.INSTANCE.getAllClientsFromChangePolicyClientMap(nodesMap);
		}

		// No node passed validation, so there is nothing to edit.
		if (newNodes == null) {
			return;
		}

		// These are final copies so the anonymous listener and worker below can capture them.
		final ClientNode[] copyNodes = newNodes;

		/* Error messages for the selected nodes that are not changed */
		final ArrayList<String> validationMessages = errorMessages;

		// Only one client change dialog may exist at a time. While a non-modal one is still open,
		// a second call does nothing.
		if (changeClientDialog == null) {
			String title;
			// The server name, policy type and dialog title all come from the first node, even
			// when the nodes span several policies.
			DefaultPolicyResources policyResources = (DefaultPolicyResources) newNodes[0].getPolicyResources();
			{
				String[] args = { newNodes[0].getClassName() };
				title = format(CHANGE_CLIENT_TITLE, args);

				boolean doChange = true;
				for (ClientNode node : newNodes) {
					// Each selected node's policy is checked. The first refusal cancels the whole
					// change, including the nodes already confirmed.
					doChange = confirmModifyAutoManaged(activeView, title, node.getClassNode().getAttributes());
					if (!doChange)
						break;
				}

				if (!doChange)
					return;

			}

			// Replace the title with a more apporpriate one for multiple nodes
			if (newNodes.length > 1) {
				title = format(CHANGE_MULTIPLE_TITLE, new String[] { String.valueOf(newNodes.length), TB_Clients });
			}

			Window parentWindow = activeView.getParentWindow();

			PolicyInfo policyInfo = ((ClassNodeInfoModel) newNodes[0].getClassNode().getModel()).getInfo();

			if (parentWindow instanceof Frame) {
				changeClientDialog = new EditClientDialog((Frame) parentWindow, title,
						PolicyClientHelper.INSTANCE.getPolicyClientsMap(newNodes), 1,
						activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
			} else {
				changeClientDialog = new EditClientDialog((Dialog) parentWindow, title,
						PolicyClientHelper.INSTANCE.getPolicyClientsMap(newNodes), 1,
						activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
			}
			/* The server name is taken from the policy of the first selected node */
			changeClientDialog.setServerName(policyResources.getServerName());

			/* Do not allow changing name if multiple clients have diff names */
			boolean allAreSame = true;
			// The name field stays enabled for a single node. For several nodes it is enabled only
			// if every node string matches the first one, ignoring case.
			if (newNodes.length > 1) {
				String nodeString = null;
				nodeString = newNodes[0].getNodeString();
				for (int i = 1; i < newNodes.length; i++) {
					if (!nodeString.equalsIgnoreCase(newNodes[i].getNodeString())) {
						allAreSame = false;
						break;
					}
				}
			}
			changeClientDialog.setEnabledClientNameField(allAreSame);
			changeClientDialog.addActionListener(new ButtonAdapter() {

				public void buttonClicked(ActionEvent event) {
					final ActionEvent eventInner = event;
					vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
						String[] exceptionMsg = null;
						String[] validationMsg = null;

						int result;

						public Object construct() {
							try {
								// The busy animation started here is always turned off in
								// finished, whether or not an exception occurred.
								PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, true);
								result = processChangeClientNodeResults(changeClientDialog, copyNodes, eventInner,
										activeView);
								// The messages for nodes that were skipped during validation are
								// shown only after a change completed without an exception.
								if (result == 0
										&& null != validationMessages && validationMessages.size() > 0) {
									PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(
											validationMessages.toArray(new String[validationMessages.size()]), null,
											activeView);
								}
							} catch (PortalException exception) {
								// If the exception is thrown before processChangeClientNodeResults
								// returns, the result field keeps its default of 0. Both message
								// sets are then shown together in finished.
								exceptionMsg = exception.getMessages();
								if (null != validationMessages && validationMessages.size() > 0) {
									validationMsg = validationMessages.toArray(new String[validationMessages.size()]);
								}
								exception.printStackTrace();
							}
							return null;
						}

						public void finished() {
							PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, false);
							// Result 2 only shows help, so the dialog stays up. Otherwise it is
							// hidden only if the error display reports success and the dialog
							// still exists.
							if (result != 2
									&& PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(validationMsg,
											exceptionMsg, activeView) && null != changeClientDialog) {
								changeClientDialog.setVisible(false);
							}
						}
					};
					worker.start();
				}
			});
			changeClientDialog.setVisible(true);

			// When the dialog is modal, setVisible(true) blocks until it is hidden, so it can be
			// disposed here and the field cleared, letting the next call open a new one. A
			// non-modal dialog stays referenced until it is closed elsewhere.
			if (changeClientDialog.isModal()) {
				changeClientDialog.dispose();
				changeClientDialog = null;
			}
		}
	}

	private int processChangeClientNodeResults(EditClientDialog editClientDialog, ClientNode[] nodes,
			ActionEvent event, BackupPoliciesView activeView) throws vrts.nbu.admin.icache.PortalException {
		String clientName;
		boolean bvalidClientName;
		int result = editClientDialog.getResult();
		// All nodes are assumed to share the first node's client collection when names are
		// validated and OS is detected.
		ClientCollection parentNode = (ClientCollection) nodes[0].getParent();

		if (result == 0) {
			// Returning 0 keeps the edit dialog open for the user to correct the input.
			if (!isPolicyConsistent(editClientDialog, nodes[0])) {
				// restore the edit dialog and exit
				return 0;
			}

			/*
			 * If user clicks ok to change client name, validate the name If the name is not
			 * valid, ask user to input it again until give valid input or cancels the dialog
			 */
			clientName = editClientDialog.getClientName();

			if (Debug.doDebug(8))
				debugPrintln(8, "processChangeClientNodeResults(): client name " + clientName);

			bvalidClientName = false;

			if (nodes.length == 1) {
				// If a single node keeps its current name, the name check against the other
				// clients is skipped.
				if (nodes[0].nameEquals(editClientDialog.getClientName())) {
					bvalidClientName = true;
				} else {
					bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName,
							parentNode, true);
					if (!bvalidClientName) {
						return 0;
					}
				}
			} else if (nodes.length > 1) {
				bvalidClientName = true;
				// With several nodes, an empty name means the name is not being changed, so it is
				// not validated.
				if (!clientName.isEmpty()) {
					bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName,
							parentNode, false);
					if (!bvalidClientName) {
						return 0;
					}
				}
			}

			if (bvalidClientName) {
				// Check if detect OS button is checked
				if (editClientDialog.isDetectOSChecked()) {
					DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

					if (!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, policyResources)) {
						// OS detection failed, so the dialog is shown again and the edit is kept
						// open.
						editClientDialog.setVisible(true);
						return 0;
					}
				}

				boolean bParamChanged = false;
				// Check whether any parameters are changed
				bParamChanged = PolicyClientHelper.INSTANCE.getClientsWithParameterChanged(nodes, editClientDialog);
				if (bParamChanged) {
					if (Debug.doDebug(16)) {
						debugPrintln(16, "processChangeClientNodeResults(): node value(s) changed: " + clientName + ", "
								+ editClientDialog.getHardware() + ", " + editClientDialog.getOS());
					}
					changeClients(nodes, clientName, editClientDialog, activeView);
				}
			}
			editClientDialog.setVisible(false);
		} else if (result == 2) {
			showHelp("BPMClientsChangeHelp", editClientDialog);
		} else {

			// CANCEL result
			editClientDialog.setVisible(false);

		}
		// The caller uses the returned dialog result to decide whether to hide the dialog.
		return result;
	}

	private void setNodeInfoProperties(ClientNode clientNode, String hardware, String os) {
		// update hardware and O/S from the dialog
		clientNode.setHardware(hardware);
		clientNode.setOS(os);
	}

	private void setNodeInfoProperties(ClientNode clientNode, String hardware, String os, String clientName) {
		// The client name is set before the hardware and OS.
		clientNode.setClientName(clientName);
		setNodeInfoProperties(clientNode, hardware, os);
	}

	private void changeClients(ClientNode[] nodes, String clientName, EditClientDialog editClientDialog,
			BackupPoliciesView activeView) throws PortalException {

		changeClientsMultiplePolicies(nodes, clientName, editClientDialog, activeView);
	}

	/*
	 * Gets the policy corresponding to the policy name The policy info is captured
	 * in the policy attributes
	 */
	private PolicyInfo getPolicy(DefaultPolicyResources policyResources, String className) {
		// This looks up the policy by name in the model that holds the given resources.
		PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className)
				.getModel()).getInfo();
		return policy;
	}

	private ServerClientCollection getCompositeClientNode(ClientCollection clientCollectionNode) {
		ClassCollection classCollection = clientCollectionNode.getClassCollection();

		ServerCompositeCollection composite = (ServerCompositeCollection) classCollection
				.getFirstChildOfType(ServerCompositeCollection.class);

		// This takes the first server composite under the class collection and then its first
		// server client collection.
		ServerClientCollection clientComposite = (ServerClientCollection) composite
				.getFirstChildOfType(ServerClientCollection.class);
		return clientComposite;
	}

	/**
	 * A file leaf node was chosen in the tree and we need to display a dialog to
	 * allow the user to change this node.
	 *
	 * @param node       the file node
	 * @param activeView the "cut paste" view that is notified when something
	 *                   changes
	 */
	public void changeNode(FileNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(FileNode)");

		FileCollection parentNode = (FileCollection) node.getParent();

		ClassNode classNode = parentNode.getClassNode();
		// determine which attributes to use
		AttributesNode attributes = classNode.getAttributes();

		String title;

		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
		int selectionListType = policyInfo.getAttributes().getSelectionListType();

		{
			String[] args = { node.getClassName() };
			title = format(CHANGE_BACKUP_SELECTION_TITLE, args);
		}
		// check if the policy selection restrictions are active
		if (!confirmModifyAutoManaged(activeView, title, attributes))
			return;

		/*
		 * For virtual machine policies with discovery support, display the Query
		 * builder
		 */
		if (policyInfo.getAttributes().isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported()) {
			// Virtual machine policies with discovery are edited through the query builder instead
			// of the file dialog.
			buildQueryDialog(classNode, activeView, attributes, policyInfo);
		}
		// Selections that use the exchange file dialog are edited through the add dialog
		else if (parentNode.useExchangeFileDialog()) {
			// Selections that use the exchange file dialog are edited through the add flow, and
			// the change dialog is not opened.
			addNewChildNode(parentNode, activeView);
		}
		/*
		 * Only one change dialog can be active at a time
		 */

		else if (changeFileDialog == null) {

			Window parentWindow = activeView.getParentWindow();

			int classType = attributes.getClassType();
			// Class type 49 uses the constructor that takes the policy's NAS arrays and an empty
			// string instead of the client list.
			if (classType == 49) {
				if (parentWindow instanceof Frame) {
					changeFileDialog = new EditFileDialog((Frame) parentWindow, title, classType, 1, "",
							activeView, classNode.getNASArrays());
				} else {
					changeFileDialog = new EditFileDialog((Dialog) parentWindow, title, classType, 1,
							"", activeView, classNode.getNASArrays());
				}
			} else if (parentWindow instanceof Frame) {
				changeFileDialog = new EditFileDialog((Frame) parentWindow, title, classType,
						attributes.isGranularRestore(), 1, selectionListType,
						activeView.getUIArgumentSupplier(), classNode.getClients());
			} else if (parentWindow instanceof Dialog) {
				changeFileDialog = new EditFileDialog((Dialog) parentWindow, title, classType,
						attributes.isGranularRestore(), 1, selectionListType,
						activeView.getUIArgumentSupplier(), classNode.getClients());
			}

			// If the parent window is neither a Frame nor a Dialog, no dialog is created and the
			// call does nothing.
			if (changeFileDialog != null) {
				changeFileDialog.initialize(node);
				changeFileDialog.addActionListener(new ButtonAdapter() {
					public void buttonClicked(ActionEvent event) {
						processChangeFileNodeResults(changeFileDialog, node, event, activeView, parentNode);
					}
				});
				changeFileDialog.setVisible(true);

				if (changeFileDialog.isModal()) {
					changeFileDialog.dispose();
					changeFileDialog = null;
				}
			}
		}
	}

	void processChangeFileNodeResults(EditFileDialog editFileDialog, FileNode node, ActionEvent event,
			BackupPoliciesView activeView, FileCollection parentNode) {
		int result = editFileDialog.getResult();
		if (result == 0) {
			if (!isPolicyConsistent(editFileDialog, parentNode)) {
				// restore the edit dialog and exit
				return;
			}
			/*
			 * Validate change in include list
			 */
			if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog, activeView, parentNode)) {
				return;
			}
			if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog, parentNode)) {
				return;
			}
			String[] absolutePath = editFileDialog.getAbsolutePaths();
			// With no paths, an error is shown and the dialog stays open.
			if (absolutePath == null || absolutePath.length == 0) {
				ErrorDisplayUtil.showErrorMessage(editFileDialog, BLANK_PATH_NAME_MSG);
			} else {
				if (node.getClassType() == 49) {
					// The expanded list may be empty. The length checks below and in changeFile
					// handle that case.
					absolutePath = expandPathsForNAS(absolutePath, parentNode);

				}
				// For class type 49 the change is always applied. Otherwise it is applied only
				// when the first path differs from the node's current text.
				if (node.getClassType() == 49
						|| (absolutePath.length > 0 && !absolutePath[0].equals(node.toString()))) {

					if (absolutePath.length > 0) {
						if (Debug.doDebug(16)) {
							debugPrintln(16, "processChangeFileNodeResults(): node value(s) changed: " + absolutePath[0]);
						}
					}
					changeFile(node, absolutePath, editFileDialog, activeView);
				}

				editFileDialog.setVisible(false);
			}
		} else if (result == 2) {
			showHelp("BPMFilesChangeHelp", editFileDialog);
		} else {
			editFileDialog.setVisible(false);
		}
	}

	/**
	 * Replaces the backup selection of the given node with the changed path(s)
	 *
	 * @param fileNode    the node to change (will be non-null)
	 * @param changedPath the changed backup selection path
	 */
	private void changeFile(FileNode fileNode, String[] changedPath, EditFileDialog editFileDialog,
			BackupPoliciesView activeView) {
		// Incase the user does not select a file or directory and hits the OK button.
		// The code should return to Policy back up selection without making any
		// changes.
		if (changedPath.length == 0) {
			return;
		}
		// The saved cursor is restored after each server call. Failures are caught inside the
		// helpers, so restoring always happens.
		Cursor saveDialogCursor = editFileDialog.getCursor();

		// Change the cursor to circle while handling Policy service calls
		editFileDialog.setCursor(WAIT_CURSOR);

		// get the backup selection collection that holds this file node
		FileCollection fileCollectionParentNode = (FileCollection) fileNode.getParent();
		// get the policy for this file node
		PolicyInfo policy = ((ClassNodeInfoModel) fileCollectionParentNode.getClassNode().getModel()).getInfo();
		BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(),
				fileCollectionParentNode);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) fileCollectionParentNode.getPolicyResources();

		AttributesNode attributesNode = fileCollectionParentNode.getClassNode().getAttributes();

		// Before editing(change) a filename from a given policy, delete all other
		// backup selections for this policy.
		// When Ok is selected on the edit dialog, it deletes current filename and adds
		// multiple filenames based on the edit.
		// This avoids deletion of a filename or a path.
		BackupSelectionInfo[] backupSelectionInfos = getBackupSelectionsToBeDeleted(fileCollectionParentNode);

		boolean success = deleteBackupSelections(backupSelectionInfos, editFileDialog, activeView,
				fileCollectionParentNode, policy, policyResources, attributesNode);

		// Revert the busy cursor to previous state after handling Policy service calls
		editFileDialog.setCursor(saveDialogCursor);

		// If the delete failed, neither the local node nor the server list has been touched, so
		// nothing is added.
		if (success) {
			saveDialogCursor = editFileDialog.getCursor();
			editFileDialog.setCursor(WAIT_CURSOR);

			// Rename before reading the child names so the re-added list holds the new path in
			// place of the old one.
			fileNode.setNodeString(changedPath[0]);

			String[] fileNames = fileCollectionParentNode.getNamesOfChildren();

			FileNode[] fileNodes = populateFileNodes(fileNames);
			backupSelectionInfos = populateBackupSelectionInfo(fileNodes);

			success = addBackupSelections(backupSelectionInfos, editFileDialog, activeView, fileCollectionParentNode,
					policy, policyResources, attributesNode);
			editFileDialog.setCursor(saveDialogCursor);

			/*
			 * If the inclusion information needs to be stored in the database but addition
			 * fails, the object (including new backup selection info) must be refreshed
			 */
			if (!success) {
				// The add failed after the delete succeeded, so the local list no longer matches
				// the stored one and is reloaded.
				refreshNode(fileCollectionParentNode, activeView);
			} else if (changedPath.length > 1) {
				// For class type 49 the first path has already been applied to this node, so only
				// the remaining paths are inserted after it.
				if (attributesNode.getClassType() == 49) {
					insertFiles(fileCollectionParentNode, Arrays.copyOfRange(changedPath, 1, changedPath.length),
							fileNode, editFileDialog, activeView, true);
				} else {
					insertFiles(fileCollectionParentNode, changedPath, fileNode, editFileDialog, activeView, true);
				}
			}
		}
	}

	private boolean addBackupSelections(BackupSelectionInfo[] backupSelectionInfoArray, JDialog parentDialog,
			BackupPoliciesView activeView, FileCollection fileCollectionParentNode, PolicyInfo policy,
			DefaultPolicyResources policyResources, AttributesNode attributesNode) {
		boolean success = true;
		try {
			/*
			 * When creating a policy we need to defer the policy being sent to the server
			 * till user clicks on OK. At this point we do not have any mechanism of
			 * identifying different policies, but if its a new policy selected is TRUE as
			 * the local model has actual info loaded from the server.
			 * 
			 */
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfoArray, policyResources,
						policy, attributesNode);
			} else {
				getPolicyFriend(policyResources).replaceAllBackupSelection(policy, backupSelectionInfoArray);
			}
		} catch (PortalException e) {
			success = false;
			// The error text is built from the exception's status code and localized message.
			String[] args = new String[] { String.valueOf(e.getStatusCode()),
					e.getLocalizedMessage() };
			ErrorDisplayUtil.showErrorMessage(parentDialog, format(ADD_FILE_FAILED_MSG, args));

		}

		return success;
	}

	private boolean deleteBackupSelections(BackupSelectionInfo[] backupSelectionInfosArray, JDialog editFileDialog,
			BackupPoliciesView activeView, FileCollection fileCollectionParentNode, PolicyInfo policy,
			DefaultPolicyResources policyResources, AttributesNode attributesNode) {
		boolean success = true;
		try {
			/*
			 * When creating a policy we need to defer the policy being sent to the server
			 * till user clicks on OK. At this point we do not have any mechanism of
			 * identifying different policies, but if its a new policy selected is TRUE as
			 * the local model has actual info loaded from the server.
			 * 
			 */
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB(backupSelectionInfosArray,
						policyResources, policy, attributesNode);
			}

		} catch (PortalException e1) {

			success = false;
			e1.printStackTrace();
			showErrorWhileDeletingBackupSelections(editFileDialog, e1);
		}

		return success;
	}

	private void showErrorWhileDeletingBackupSelections(JDialog editFileDialog, PortalException e1) {
		if (Debug.doDebug(8))
			debugPrintln(8, "changeFile(): return code = " + deleteIncludes.returnCode + ", error message = "
					+ deleteIncludes.commandErrorMessage);
		String[] args = new String[] { String.valueOf(e1.getStatusCode()),
				e1.getMessage() };
		ErrorDisplayUtil.showErrorMessage(editFileDialog, format(DELETE_FILE_FAILED_MSG, args));
	}

	private BackupSelectionInfo[] getBackupSelectionsToBeDeleted(FileCollection fileCollectionParentNode) {
		BackupPolicyNode[] children = fileCollectionParentNode.getChildren();
		BackupSelectionInfo[] backupSelectionInfos = null;
		FileNode[] nodesToDelete = new FileNode[children.length];
		// Copying into a FileNode array checks each element, so a child that is not a FileNode
		// causes an ArrayStoreException.
		System.arraycopy(children, 0, nodesToDelete, 0, children.length);

		backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
		return backupSelectionInfos;
	}

	/**
	 * Copying nodes is not supported here; the call is only logged.
	 * 
	 * @param node       the node to copy
	 * @param activeView the "cut paste" view that is notified when something
	 *                   changes
	 */
	public void copyNode(BackupPolicyNode node, BackupPoliciesView activeView) {

		// This is logged at level 16 with no doDebug check, unlike the other calls.
		debugPrintln(16, "copyNode() called. Node copy not supported: " + node.getClass().getName());

	}

}
