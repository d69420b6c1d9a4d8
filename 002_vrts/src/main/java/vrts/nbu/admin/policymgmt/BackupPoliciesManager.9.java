package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.AddIncludesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.nas.NASDataProtectionPolicyHelper;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants,
		NBUConstants, LocalizedString, VolumePoolListProvider,
		AttributesEditorAgent, UniqueClientListProvider, EventListener,
		NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate,
		WizardCommandProxy {

	/**
	 * One shared cursor instance is used for every busy state set by this class.
	 */
	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/** Deletes the Exchange information store node, if present. */
	void deleteExchangeInfoStoreNode(FileCollection parentNode,
			Dialog parentDialog, BackupPoliciesView activeView) {
		FileNode node = parentNode.getExchangeInformationStoreNode();
		// Without such a node this does nothing.
		if (node != null) {
			deleteFile(node, parentDialog, activeView);
		}
	}

	/** Deletes the Exchange directory node, if present. */
	void deleteExchangeDirectoryNode(FileCollection parentNode,
			Dialog parentDialog, BackupPoliciesView activeView) {

		FileNode node = parentNode.getExchangeDirectoryNode();
		// Without such a node this does nothing.
		if (node != null) {
			deleteFile(node, parentDialog, activeView);
		}
	}

	/** Processes 'Add' action performed in the EditFileDialog for File node. */
	void processAddFileNodeResults(EditFileDialog d, FileCollection parentNode,
			ActionEvent event, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "processAddFileNodeResults()");
		}
		// No sibling: the new nodes are appended after the existing children.
		processAddInsertFileNodeResults(d, parentNode, null, event, activeView);
	}

	/** Processes 'Add' or 'Insert' action performed in the EditFileDialog for File node. */
	void processAddInsertFileNodeResults(EditFileDialog editFileDialog,
			FileCollection parentNode, FileNode sibling, ActionEvent event,
			BackupPoliciesView activeView) {

		int result = editFileDialog.getResult();
		if (Debug.doDebug(16)) {
			debugPrintln(16,
					"processAddInsertFileNodeResults(): result = " + result);
		}
		// Results 0, 3 and 4 process the selections; 2 opens help and keeps the dialog open; any
		// other result only hides the dialog.
		if ((result != 0)
				&& (result != 3)
				&& (result != 4)) {
			if (result == 2) {
				showHelp("BPMFilesHelp", editFileDialog);
			} else {
				editFileDialog.setVisible(false);
			}
		} else {
			// The OK button is enabled again so the user can correct the entry and retry; the
			// dialog stays open.
			if (!isPolicyConsistent(editFileDialog, parentNode)) {
				// reset the ok button..
				editFileDialog.setOkButtonEnabled(true);
				return;
			}
			// A failed check returns with the dialog still shown and nothing added.
			if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog,
					activeView, parentNode)) {
				return;
			}
			
			if(!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog,
					parentNode)) {
				return;
			}

			String[] paths = editFileDialog.getAbsolutePaths();
			AttributesNode tAttrNode = parentNode.getAttributes();
			// Drop paths that are already in the selection list
			if ((tAttrNode.getClassType() == 4
					|| tAttrNode.getClassType() == 15)
					&& tAttrNode.getClientListType() != 0) {
				paths = getUniqueFilePathList(paths, parentNode);
             }
			// In case of NAS policy, a specified path is actually a NAS Volume
			// name
			// Need to expand it before storing in database
			if (tAttrNode.getClassType() == 49) {
				// Removed paths are deleted before the duplicate filter runs, so a path removed
				// and entered again in the same dialog is not dropped as a duplicate.
				removePathsForNAS(editFileDialog, parentNode, activeView);
				paths = expandPathsForNAS(paths, parentNode);
				paths = getUniqueFilePathList(paths, parentNode);
			}
			
			// report selections whose hypervisor type is not Nutanix-AHV
			if (tAttrNode.getClassType() == 47) {
				String appType = "hypervisor_type";
				for (int i = 0; i < paths.length; i++) {
					String tempPath = paths[i].toLowerCase();
					// With no "=" in the path, indexOf returns -1, so the start is 0 and the whole
					// lowercased path is compared. Example: "hypervisor_type = VMware" gives
					// "vmware", which does not match.
					int tstartIndex = tempPath.indexOf("=") + 1;
					String tValue = (tempPath.substring(tstartIndex)).trim();
					boolean tFlag = (tempPath.indexOf(appType) != -1) ? true : false;
					if ( tFlag && !("Nutanix-AHV".toLowerCase().equals(tValue))) {
						// The message is shown for each matching path, but processing goes on and
						// the paths are still added below.
						ErrorDisplayUtil.showErrorMessage(editFileDialog,
								BACKUP_SELECTION_HYPERVISOR_TYPE_ERROR_MSG);
					}
				}
			}
			
				
			// first path...
			String newValue = "";
			if (paths.length > 0) {
				newValue = paths[0];
			}

			// Only the first path is checked: if it is blank, the dialog is hidden and nothing is
			// added, even when later paths are not blank.
			if ((newValue == null) || (newValue.trim().length() == 0)) {
				editFileDialog.setVisible(false);
			} else {
				newValue = newValue.trim();
				if (Debug.doDebug(16)) {
					debugPrintln(16,
							"processAddFileNodeResults(ClientNode): new node value: "
									+ newValue);
				}
				if (sibling != null) {
					insertFiles(parentNode, paths, sibling, editFileDialog,
							activeView, true);
				} else {
					addFiles(parentNode, paths, editFileDialog, activeView);
				}

				// On OK close the dialog; otherwise stay in the dialog and
				// clear the path field for the next entry.
				if (result == 0) {
					editFileDialog.setVisible(false);
				} else {
					editFileDialog.setAbsolutePath("");
				}
			}
		}
	}

	/**
	 * Expand paths using the volume names specified and nas storages defined in
	 * policy
	 * 
	 * @param paths
	 *            list of volumes
	 * @param parentNode
	 *            {@link FileCollection} instance
	 * @return list of paths with {array, arrayhead, volume} expanded
	 */
	private String[] expandPathsForNAS(String[] paths,
			FileCollection parentNode) {

		NASStorageCollection storageCollection = parentNode.getClassNode()
				.getNASArrays();
		BackupPolicyNode[] arrayHeads = storageCollection.getChildren();
		List<String> pathList = new ArrayList<String>();
		// Combine each volume with each array head into a backup selection
		for (String volume : paths) {
			// Empty entries are skipped rather than turned into selections.
			if (volume.isEmpty()) {
				continue;
			}
			// Paths already in nfs: form are kept as they are
			if (volume.startsWith("nfs:")) {
				pathList.add(volume);
				continue;
			}
			// Each volume is paired with every array head. Example: 2 volumes and 3 array heads
			// give 6 selections. With no array heads, plain volume names produce nothing.
			for (BackupPolicyNode node : arrayHeads) {
				NASStorageInfo info = new NASStorageInfo();
				info.setNasArrayName(((NASStorageNode) node).getArrayName());
				info.setNasArrayHeadName(((NASStorageNode) node)
						.getArrayHeadName());
				info.setNasVolumeName(volume);
				pathList.add(NASDataProtectionPolicyHelper.INSTANCE
						.convertToBackupSelection(info));
			}
		}
		return pathList.toArray(new String[pathList.size()]);
	}

	/**
	 * Delete the {@link FileNode} corresponding to the volumes despatched by
	 * the dialog
	 * 
	 * @param dialog
	 *            dialog instance
	 * @param fileCollection
	 *            nodes
	 */
	private void removePathsForNAS(EditFileDialog dialog,
			FileCollection fileCollection, BackupPoliciesView activeView) {
		List<String> paths = dialog.getRemovedPaths();
		// A null or empty list removes nothing.
		if (paths == null || paths.size() == 0) {
			debugPrintln(16,
					"removePathsForNAS: Empty path list received");
			return;
		}
		List<FileNode> nodes = new ArrayList<FileNode>();
		BackupPolicyNode<FileNode>[] children = fileCollection.getChildren();
		//find the node matching the path
		for (BackupPolicyNode<FileNode> child : children) {
			// The break stops at the first matching path, so each child is added at most once.
			for (String path : paths) {
				if (((FileNode) child).getNodeString().equals(path)) {
					nodes.add((FileNode) child);
					break;
				}
			}
		}
		deleteFiles(nodes.toArray(new FileNode[nodes.size()]), dialog,
				activeView);
	}

	/**
	 * Filter duplicates from the list of paths
	 * 
	 * @param paths
	 *            list to filter
	 * @param parentNode
	 *            {@link FileCollection} instance for collecting other path
	 *            lists
	 * @return list of unique paths
	 */
	private String[] getUniqueFilePathList(String[] paths,
			FileCollection parentNode) {
		ArrayList<String> uniqueFilePathList = new ArrayList<String>(
				paths.length);

		for (int i = 0; i < paths.length; i++) {
			// Paths are checked only against existing children, so a path repeated within the
			// input array is kept each time.
			if (!parentNode.findChildrenWithName(paths[i], false).hasMoreElements()) {
				uniqueFilePathList.add(paths[i]);
			}
		}
		paths = (String[]) uniqueFilePathList
				.toArray(new String[uniqueFilePathList.size()]);

		return paths;
	}

	/**
	 * Add exclude selections to the policy. Error will be shown to the user if
	 * there is an error in adding selections.
	 * 
	 * @param parentNode
	 *            parent node of the exclude selections.
	 * @param nodes
	 *            array of nodes to add to the exclude list; if null, nodes
	 *            are built from <code>paths</code>.
	 * @param paths
	 *            array of path strings.
	 * @return true if the selections were added, false otherwise.
	 */
	private boolean addFiles(ExcludeFileCollection parentNode,
			ExcludeFileNode[] nodes, String[] paths,
			BackupPolicyEditDialog backupPolicyDialog, BackupPoliciesView activeView) {
		Cursor saveDialogCursor = null;
		boolean success = true;
		if (backupPolicyDialog != null) {
			saveDialogCursor = backupPolicyDialog.getCursor();
			backupPolicyDialog.setCursor(WAIT_CURSOR);
		}
		// Given nodes take precedence; paths are used only to build nodes when nodes is null.
		if (nodes == null && paths != null) {
			nodes = populateExcludeFileNodes(paths);
		}
		if (nodes == null) {
			return false;
		}

		PolicyInfo policyModel = ((ClassNodeInfoModel) parentNode
				.getClassNode().getModel()).getInfo();
		// The parent node is registered under the policy name before any database or cache change
		// for that policy.
		BackupPolicyManagerHelper.INSTANCE.setExcludeFileCollectionParentNode(
				policyModel.getPolicyName(), parentNode);
		// Copy the array to decouple caller and model objects
		ExcludeFileNode[] nodesToAdd = new ExcludeFileNode[nodes.length];
		System.arraycopy(nodes, 0, nodesToAdd, 0, nodes.length);
		ExcludeSelectionInfo[] excludeSelections = populateExcludeSelectionInfo(nodesToAdd);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		try {
			// The database is written only when OK was pressed for this policy or the view is not
			// an EditClassDialog; otherwise only the cache below is updated, and success stays
			// true.
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyModel.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.addExcludeSelectionInfoToDB(
						excludeSelections, policyResources, policyModel,
						attributesNode);
			}
		} catch (PortalException portalException) {
			// On failure the error is shown and the cache is left unchanged.
			success = false;

			ErrorDisplayUtil.showErrorMessage(activeView, portalException.getMessage());
		}

		// The dialog cursor is restored whether or not the database write failed.
		if (backupPolicyDialog != null) {
			backupPolicyDialog.setCursor(saveDialogCursor);
		}
		if (success) {
			addExcludeSelectionToCache(excludeSelections, policyModel,
					policyResources);
		}
		return success;
	}

	private void addExcludeSelectionToCache(
			ExcludeSelectionInfo[] excludeSelections, PolicyInfo policyInfo,
			DefaultPolicyResources policyResources) {
		PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		portalFriend.addExcludeSelectionToCache(policyInfo, excludeSelections);
	}

	private ExcludeFileNode[] populateExcludeFileNodes(String[] paths) {
		ExcludeFileNode[] nodes = new ExcludeFileNode[paths.length];
		for (int i = 0; i < nodes.length; ++i) {
			nodes[i] = new ExcludeFileNode(paths[i]);
		}
		return nodes;
	}

	private ExcludeSelectionInfo[] populateExcludeSelectionInfo(
			ExcludeFileNode[] nodes) {
		ExcludeSelectionInfo[] excludeSelections = new ExcludeSelectionInfo[nodes.length];
		for (int i = 0; i < nodes.length; ++i) {
			excludeSelections[i] = new ExcludeSelectionInfo(nodes[i]
					.getNodeString());
		}
		return excludeSelections;
	}

	/**
	 * Inserts paths before the given sibling by removing all backup selections
	 * of the policy and adding them again in the new order.
	 */
	private void insertFiles(FileCollection parentNode, String[] paths,
			FileNode sibling, CommonDialog commonDialog,
			BackupPoliciesView activeView, boolean addOld) {
		Cursor saveCursor = setWaitCursor(activeView);
		Cursor saveDialogCursor = null;
		BackupSelectionInfo[] backupSelectionInfos = null;
		if (commonDialog != null) {
			saveDialogCursor = commonDialog.getCursor();
			commonDialog.setCursor(WAIT_CURSOR);
		}

		PolicyInfo policyModel = ((ClassNodeInfoModel) parentNode
				.getClassNode().getModel()).getInfo();
		BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(
				policyModel.getPolicyName(), parentNode);
		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		BackupPolicyNode[] children = parentNode.getChildren();
		FileNode[] nodesToDelete = FileNode.castToFileNodeArray(children);
		backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
		// The view cursor is restored before the delete and re-add; only the dialog cursor stays
		// busy through them.
		setCursor(activeView, saveCursor);

		// Every existing selection is deleted first; the full list is then written back in the new
		// order, since an insert is done as a delete plus a re-add.
		boolean success = deleteBackupSelections(backupSelectionInfos,
				commonDialog, activeView, parentNode, policyModel,
				policyResources, attributesNode);
		if (success) {
			Vector<FileNode> vector = new Vector<FileNode>();
			if (addOld) {
				vector = parentNode.getChildVector();
				if (attributesNode.getClassType() == 49) {
					// NAS selections are matched by their path string
					int siblingIndex = -1;
					// siblingIndex is found once, before any insert, and every path is inserted at
					// that same index.
					for (int i = 0; i < vector.size(); i++) {
						if (vector.get(i).getNodeString().equals(sibling.getNodeString())) {
							siblingIndex = i;
							break;
						}
					}
					for (int i = 0; i < paths.length; i++) {
						vector.insertElementAt(new FileNode(paths[i]), siblingIndex);
					}
				} else {
					for (int i = 0; i < paths.length; i++) {
						// indexOf(sibling) is looked up again on each pass, so each new path lands
						// just before the sibling and after the paths inserted before it, keeping
						// their order. Example: children [a, S] with paths {x, y} become [a, x, y,
						// S].
						vector.insertElementAt(new FileNode(paths[i]),
								vector.indexOf(sibling));
					}
				}
			} else {
				// Without addOld, only the new paths are written back and the deleted selections
				// stay gone.
				for (int i = 0; i < paths.length; i++) {
					vector.addElement(new FileNode(paths[i]));
				}
			}

			String[] fileNames = new String[vector.size()];
			if (fileNames.length > 0) {
				for (int i = 0; i < fileNames.length; i++) {
					fileNames[i] = vector.elementAt(i).toString();
				}
				backupSelectionInfos = populateBackupSelectionInfo(populateFileNodes(fileNames));
				success = addBackupSelections(backupSelectionInfos,
						commonDialog, activeView, parentNode, policyModel,
						policyResources, attributesNode);
			} else {
				// Nothing to re-add counts as success, so the cache is still brought in line with
				// the deletion below.
				success = true;
			}

			if (success) {
				policyModel = ((ClassNodeInfoModel) parentNode.getClassNode()
						.getModel()).getInfo();
				BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[vector.size()];
				for (int i = 0; i < backupSelections.length; i++) {
					backupSelections[i] = ((FileNodeInfoModel) vector
							.elementAt(i).getModel()).getInfo();
				}
				PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
				if (backupSelections.length > 0) {
					portalFriend.replaceAllBackupSelection(policyModel, backupSelections);
				} else {
					// No re-add ran on this branch, so backupSelectionInfos still holds the
					// selections deleted above, and those are dropped from the cache and the
					// model.
					portalFriend.removeBackupSelectionFromCache(policyModel,
							backupSelectionInfos);
					policyResources.getPolicyModel().removeNodes(nodesToDelete);
				}
			}
		}

		if (commonDialog != null) {
			commonDialog.setCursor(saveDialogCursor);
		}
	}

	/** Adds new paths into the BPM tree. */
	private void addFile(FileCollection parentNode, FileNode node, BackupPoliciesView activeView) {
		// A null dialog means no dialog cursor is changed during the add.
		addFile(parentNode, node, null, activeView);
	}

	private void addFile(FileCollection parentNode, FileNode node,
			BackupPolicyEditDialog d, BackupPoliciesView activeView) {
		// The path and the node describe the same selection; because the node is passed, addFiles
		// uses it directly.
		String[] paths = { node.toString() };
		FileNode[] nodes = { node };
		addFiles(parentNode, nodes, paths, d, activeView);
	}

	private void addFiles(FileCollection parentNode, String[] paths,
			BackupPolicyEditDialog d, BackupPoliciesView activeView) {
		addFiles(parentNode, null, paths, d, activeView);
	}

	/**
	 * Add backup selections to the policy. Error will be shown to the user if
	 * there is an error in adding selections.
	 * 
	 * @param parentNode
	 *            parent node - it must be instance of
	 *            BackupPoliciesTreePath.FILES_NODE node or child of it. All
	 *            included files will be added as children of this node.
	 * @param nodes
	 *            array of nodes to add to the backup selection list; these
	 *            nodes will be used directly as a backup selection.
	 * @param paths
	 *            array of path strings.
	 * @return true if the selections were added, false otherwise.
	 */
	private boolean addFiles(FileCollection parentNode, FileNode[] nodes,
			String[] paths, BackupPolicyEditDialog backupPolicyDialog, BackupPoliciesView activeView) {
		Cursor saveDialogCursor = null;
		boolean success = true;
		if (backupPolicyDialog != null) {
			saveDialogCursor = backupPolicyDialog.getCursor();
			backupPolicyDialog.setCursor(WAIT_CURSOR);
		}
		// Build nodes from the paths if none were passed in
		if (nodes == null && paths != null) {
			nodes = populateFileNodes(paths);
		}
		if (nodes == null) {
			return false;
		}

		PolicyInfo policyModel = ((ClassNodeInfoModel) parentNode
				.getClassNode().getModel()).getInfo();
		// The parent node is registered under the policy name before any database or cache change
		// for that policy.
		BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(
				policyModel.getPolicyName(), parentNode);

		FileNode[] nodesToAdd = new FileNode[nodes.length];
		System.arraycopy(nodes, 0, nodesToAdd, 0, nodes.length);
		BackupSelectionInfo[] backupSelections = populateBackupSelectionInfo(nodesToAdd);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
		try {
			// The database is written only when OK was pressed for this policy or the view is not
			// an EditClassDialog; otherwise only the cache below is updated.
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyModel.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(
						backupSelections, policyResources, policyModel,
						attributesNode);
			}
		} catch (PortalException portalExcetpion) {
			// On failure the error is shown and the cache is left unchanged.
			success = false;

			ErrorDisplayUtil.showErrorMessage(activeView, portalExcetpion.getMessage());
		}

		if (backupPolicyDialog != null) {
			backupPolicyDialog.setCursor(saveDialogCursor);
		}
		if (success) {
			addBackupSelectionToCache(backupSelections, policyModel,
					policyResources);
		}
		return success;
	}

	private void addBackupSelectionToCache(
			BackupSelectionInfo[] backupSelections, PolicyInfo policyInfo,
			DefaultPolicyResources policyResources) {
		PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		portalFriend.addBackupSelectionToCache(policyInfo, backupSelections);
	}

	/**
	 * One node per path, in the same order; an empty array gives an empty result.
	 */
	private FileNode[] populateFileNodes(String[] paths) {
		FileNode[] nodes = new FileNode[paths.length];
		for (int i = 0; i < nodes.length; ++i) {
			nodes[i] = new FileNode(paths[i]);
		}
		return nodes;
	}

	/**
	 * One selection per node, built from the node string, in the same order.
	 */
	private BackupSelectionInfo[] populateBackupSelectionInfo(FileNode[] nodes) {
		BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[nodes.length];
		for (int i = 0; i < nodes.length; ++i) {
			backupSelections[i] = new BackupSelectionInfo(nodes[i]
					.getNodeString());
		}
		return backupSelections;
	}

	/**
	 * Shows the error message for backup selections that could not be added.
	 */
	void showAddFileFailedMessage(AddIncludesCommand command,
    		Dialog parentDialog,
    		BackupPoliciesView activeView) {
		showAddFileFailedMessage(null, command, parentDialog, activeView);
	}
	
	
	void showAddFileFailedMessage(String message, AddIncludesCommand command,
			Dialog parentDialog,
			BackupPoliciesView activeView) {
		showAddFileFailedMessage(message,
				command,
				parentDialog,
				activeView,
				DIALOG_TITLE);
		
	}
	
	/**
	 * Shows the add failure message formatted with the return code and error
	 * message.
	 */
	@Override
	public void showAddFileFailedMessage(String message, Dialog parentDialog,
			BackupPoliciesView activeView,
			String title,
			String errMsg,
			int returnCode) {
		String[] args = new String[2];
		args[0] = String.valueOf(returnCode);
		args[1] = errMsg;
		
		// A null message falls back to ADD_FILE_FAILED_MSG; the return code fills the first
		// argument and the error text the second.
		if(message == null) {
			message = ADD_FILE_FAILED_MSG;
		}
		String msg = format(message, args);
		
		// The message is attached to the dialog when one is given, else to the view.
		if (parentDialog != null) {
			ErrorDisplayUtil.showErrorMessage(parentDialog, msg, title);
		} else {
			ErrorDisplayUtil.showErrorMessage(activeView, msg, title);
		}
	}
	
	
	
	public void showAddFileFailedMessage(String message, AddIncludesCommand command,
            Dialog parentDialog,
            BackupPoliciesView activeView,
            String title) {
		
    	String[] args = new String[2];
    	args[0] = String.valueOf(command.returnCode);
		args[1] = command.commandErrorMessage;
	
    	// A null message falls back to ADD_FILE_FAILED_MSG; the command's return code and error
    	// message fill the two arguments.
    	if(message == null) {
    		message = ADD_FILE_FAILED_MSG;
    	}
    	String msg = format(message, args);
    	
		// The message is attached to the dialog when one is given, else to the view.
		if (parentDialog != null) {
			ErrorDisplayUtil.showErrorMessage(parentDialog, msg, title);
		} else {
			ErrorDisplayUtil.showErrorMessage(activeView, msg, title);
		}
    }
}
