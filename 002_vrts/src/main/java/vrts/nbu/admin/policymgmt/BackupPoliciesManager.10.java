package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.EventListener;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderDialog;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Carries out client, exclude-file and Oracle instance-group edits for the backup policy views,
 * and opens the dialogs those edits need.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants,
		NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider,
		EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

	private IPolicyPortal policyPortal = null;
	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private EditClientDialog newClientDialog = null;
	private BrowseDialog browseDialog = null;
	/**
	 * Each dialog field holds the dialog currently open for that kind of edit, and its listeners
	 * read the dialog back from the field.
	 */
	private QueryBuilderDialog queryBuilderDialog = null;

	// ClientListEditor functions
	@Override
	public void addNewChildNode(ClientCollection parentNode, BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "addNewChildNode(ClientCollection)");

		AttributesNode attributes = parentNode.getAttributes();

		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
		String[] args = { parentNode.getClassName() };
		String title = format(ADD_CLIENT_TITLE, args);

		// Nothing opens unless the user confirms the change to an auto-managed policy.
		if (confirmModifyAutoManaged(activeView, title, attributes)) {

			// A virtual or Hyper-V policy whose type supports discovery gets the query builder,
			// any other virtual or Hyper-V policy gets the browse dialog, and every other policy
			// gets the plain client dialog.
			if ((attributes.isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported())
					|| (attributes.isUseHyperVMachine() && policyInfo.getAttributes().isDiscoverySupported()))
				buildQueryDialog(parentNode.getClassNode(), activeView, attributes, policyInfo);
			else if (attributes.isUseVirtualMachine() || attributes.isUseHyperVMachine()) {
				String machineName = null;
				if (attributes.isUseHyperVMachine()) {
					// The Hyper-V name is trimmed, and a null name is passed on unchanged.
					machineName = attributes.getHyperVMachineName();
					if (machineName != null)
						machineName = machineName.trim();

				} else
					machineName = attributes.getVMProxyServerName();

				createBrowseDialog(parentNode, activeView, machineName);
			} else {
				// A client dialog that is still open is reused, so a second one is never created
				// while the field is set.
				if (newClientDialog == null)
					createEditClientDialog(parentNode, activeView);
			}
		}
	}

	private void createBrowseDialog(final ClientCollection parentNode, final BackupPoliciesView activeView,
			String machineName) {
		Window parentWindow = activeView.getParentWindow();
		final String[] clientNames = parentNode.getClientNames();
		final AttributesNode attributes = parentNode.getAttributes();
		// Any parent window that is not a Frame is cast to Dialog, so any other Window type throws
		// ClassCastException.
		if (parentWindow instanceof Frame)
			browseDialog = new BrowseDialog((Frame) parentWindow, true, activeView.getUIArgumentSupplier(),
					machineName, attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);
		else
			browseDialog = new BrowseDialog((Dialog) parentWindow, true, activeView.getUIArgumentSupplier(),
					machineName, attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);

		browseDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent event) {

				try {
					processAddClientNode(browseDialog, parentNode, event, activeView);
				} catch (PortalException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
					e.printStackTrace();
				}

			}
		});

		browseDialog.setVisible(true);
		// For a modal dialog setVisible returns only after the dialog closes, so it is disposed
		// and the field cleared, letting the next add build a fresh one.
		if (browseDialog.isModal()) {
			browseDialog.dispose();
			browseDialog = null;
		}
	}

	private void createEditClientDialog(final ClientCollection parentNode, final BackupPoliciesView activeView) {

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		String[] args = { parentNode.getClassName() };
		String title = format(ADD_CLIENT_TITLE, args);

		Window parentWindow = activeView.getParentWindow();
		HardwareOSList hardwareOSList = policyResources.getHardwareOSList();
		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

		if (parentWindow instanceof Frame)
			newClientDialog = new EditClientDialog((Frame) parentWindow, title, "", "", "", hardwareOSList, 0,
					activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
		else
			newClientDialog = new EditClientDialog((Dialog) parentWindow, title, "", "", "", hardwareOSList, 0,
					activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
		newClientDialog.setServerName(policyResources.getServerName());

		newClientDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent event) {
				// The add runs outside the event thread so the busy animation can show, and
				// finished() hides it again once construct() returns, including after a caught
				// PortalException.
				vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
					public Object construct() {
						PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, true);
						try {
							processAddClientNodeResults(newClientDialog, parentNode);
						} catch (PortalException e) {
							ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
							e.printStackTrace();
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
		if (newClientDialog.isModal()) {
			newClientDialog.dispose();
			newClientDialog = null;
		}
	}

	/*
	 * Build Query Dialog
	 * @param parentNode : The Class mode reference
	 * @param activeView: The BackupPoliciesView where the dialog should appear on
	 * @param attributes: The Class mode Attributes reference
	 * @param PolicyInfo: class mode info reference Function builds the query string
	 * and stores the information in database
	 */
	private void buildQueryDialog(final ClassNode parentNode, final BackupPoliciesView activeView,
			AttributesNode attributes, final PolicyInfo policyInfo) {

		String schemeName = "vmware";
		// Policy type 41 selects the "hyperv" scheme, and every other type keeps "vmware".
		if (policyInfo.getAttributes().getPolicyType() == 41) {
			schemeName = "hyperv";
		}

		Window parentWindow = activeView.getParentWindow();
		if (parentWindow instanceof Frame)
			queryBuilderDialog = new QueryBuilderDialog((Frame) parentWindow, true, activeView.getUIArgumentSupplier(),
					policyInfo, schemeName);
		else
			queryBuilderDialog = new QueryBuilderDialog((Dialog) parentWindow, activeView.getUIArgumentSupplier(),
					policyInfo, schemeName);

		queryBuilderDialog.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				QueryObject queryObj = queryBuilderDialog.getQueryURI();
				BackupSelectionInfo[] existingSelection = policyInfo.getBackupSelections();
				// A query equal to the first existing selection is not saved again, and the dialog
				// just closes.
				if (existingSelection != null && existingSelection.length > 0
						&& queryObj.getQueryURI().equals(existingSelection[0].getSelectionName())) {
					queryBuilderDialog.dispose();
					return;
				}
				// An invalid query leaves the dialog open and saves nothing.
				if (queryObj.isValidURI()) {

					// now create a BackupSelectionInfo object which can be
					// saved in the database

					String[] queries = queryObj.getQueryURI().split("\n");
					BackupSelectionInfo[] backup = new BackupSelectionInfo[queries.length];

					try {
						for (int i = 0; i < backup.length; i++) {
							backup[i] = new BackupSelectionInfo();
							backup[i].setSelectionName(queries[i]);
						}

						FileCollection files = parentNode.getFiles();
						BackupPolicyNode[] childNodes = files.getChildren();
						// The existing file entries are deleted first, so afterwards the policy
						// holds only the query selections. Every child must be a FileNode, or
						// arraycopy throws ArrayStoreException.
						if (childNodes.length > 0) {
							FileNode[] fileNodes = new FileNode[childNodes.length];
							System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
							deleteFiles(fileNodes, queryBuilderDialog, activeView);
						}
						DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
								.getPolicyResources();
						// The selections are written to the database before the cache, so the
						// cache is updated only after the write succeeds.
						BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backup, policyResources,
								policyInfo, attributes);
						IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
								activeView.getUIArgumentSupplier().getSubject(),
								activeView.getUIArgumentSupplier().getServerName()).getPolicyDelegate();
						PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
						portalFriend.addBackupSelectionToCache(policyInfo, backup);

					} catch (PortalException e1) {

						ErrorDisplayUtil.showErrorMessage(activeView, e1.getMessage());
					}

					// Reached after a caught failure as well, so the dialog closes either way.
					queryBuilderDialog.dispose();

				}
			}
		});

		queryBuilderDialog.setVisible(true);

	}

	@Override
	public boolean[] processPasteClientNodes(ClientCollection parentNode, ClientNode[] nodes,
			BackupPoliciesView activeView) {

		boolean[] retVal = null;

		// Every return path below calls showBusy(false) to pair with this call.
		activeView.showBusy(true);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		// First, check to see if the policies are in sync:
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return retVal;
		}

		String[] args = { parentNode.getClassName() };
		String title = format(CHANGE_CLASS_TITLE, args);
		if (confirmModifyAutoManaged(activeView, title, attributesNode)) {
			retVal = execAddClients(policyResources.getServerName(), parentNode.getClassName(), nodes, activeView,
					activeView.getMessageLogger(), attributesNode);
			// The node is refreshed only when the user confirmed, whatever execAddClients
			// returned.
			refreshNode(parentNode, activeView);
		}
		activeView.showBusy(false);

		return retVal;
	}

	// pasteFunction
	@Override
	public boolean processPasteExcludeFileNodes(ExcludeFileCollection parentNode, ExcludeFileNode[] nodes,
			BackupPoliciesView activeView) {

		activeView.showBusy(true);

		// First, check to see if the policies are in sync:
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return false;
		}

		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
		String[] args = { parentNode.getClassName() };
		String title = format(CHANGE_CLASS_TITLE, args);
		if (confirmModifyAutoManaged(activeView, title, attributesNode)) {
			boolean success = addFiles(parentNode, nodes, null, null, activeView);
			// A failed add bumps the generation on the attributes node. The method returns true
			// whenever the consistency check passes, whether or not the user confirmed or the add
			// succeeded.
			if (!success)
				attributesNode.setGeneration(attributesNode.getGeneration() + 1);
		}
		activeView.showBusy(false);

		return true;
	}

	void processAddOracleInstanceGroupNodeResults(OracleInstanceGroupsSelectionDialog dlg,
			OracleInstanceGroupCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "processAddOracleInstanceGroupNodeResults(): Action = " + event.getActionCommand());

		// Any other action command leaves the dialog as it is.
		if (event.getActionCommand().equals("OK")) {

			if (!isPolicyConsistent(dlg, parentNode))
				return;

			Cursor saveDialogCursor = dlg.getCursor();
			dlg.setCursor(WAIT_CURSOR);

			DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
			AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
			PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
			// The client list type is set on both the policy info and the attributes node, so the
			// two agree before the attribute update is sent.
			policy.attributes_.clientListType = 2;
			attributesNode.setClientListType(2);

			IPolicyPortal policyPortal = getPolicyPortal(policyResources);

			if (Debug.doDebug(16))
				debugPrintln(16, "processAddOracleInstanceGroupNodeResults(Updating Policy): node Policy name: "
						+ policy.getPolicyName());

			// First update the policy attributes with the new
			// client list type.
			try {
				// Inside EditClassDialog the server is not contacted here. Deletions and additions
				// are queued through BackupPolicyManagerHelper instead, and only the cache is
				// updated.
				if (!(activeView instanceof EditClassDialog))
					policyPortal.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(),
							true);

			} catch (PortalException e1) {
				String[] args = { policy.getPolicyName(), String.valueOf(e1.getStatusCode()),
						e1.getLocalizedMessage() };
				String format = LocalizedString.CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
				ErrorDisplayUtil.showErrorMessage(dlg, SharedUtil.format(format, args));
				dlg.setCursor(saveDialogCursor);
				return;
			}

			PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
			// Delete the removed existing instances,
			// add newly selected instances, and update the cache
			// accordingly.
			OracleInstanceGroupsInfo[] grpInfoArray = dlg.getDeletedInstanceGroups();

			if (Debug.doDebug(16))
				debugPrintln(16,
						"processAddOracleInstanceGroupNodeResults(Save total instances): node values: Removing removed existing instances"
								+ grpInfoArray.length);

			// Delete the removed instance groups, if any
			if (grpInfoArray.length > 0) {
				try {
					if (!(activeView instanceof EditClassDialog))
						policyPortal.deleteInstanceGroup(policy, grpInfoArray);
					else
						BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToDeleteList(policy.getPolicyName(),
								Arrays.asList(grpInfoArray));
					portalFriend.removeInstanceGroupsFromCache(policy, grpInfoArray);
				} catch (PortalException ex) {

					ErrorDisplayUtil.showErrorMessage(activeView, ex.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}

			// Now add the selected new instances.
			grpInfoArray = dlg.getSelectedInstanceGroups();

			if (grpInfoArray.length > 0) {
				try {
					IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
							policyResources.getServerName()).getPolicyDelegate();

					if (!(activeView instanceof EditClassDialog))
						policyDelegate.createInstanceGroups(policy, grpInfoArray);
					else
						BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToNewList(policy.getPolicyName(),
								Arrays.asList(grpInfoArray));
					portalFriend.addInstanceGroupsToCache(policy, grpInfoArray);
					// The policy's generation is copied from the attributes node once the new
					// groups are in the cache.
					policy.getAttributes().setGeneration(attributesNode.getGeneration());
				} catch (PortalException ex) {
					ErrorDisplayUtil.showErrorMessage(activeView, ex.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}

			dlg.setCursor(saveDialogCursor);
			dlg.setVisible(false);
			// This clears only the parameter, and the caller's reference is unaffected.
			dlg = null;
		}

	}

	private boolean addNewClientToUIModel(EditClientDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {

		// check for valid client name
		String clientName = editClientDialog.getClientName();
		if (PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName, parentNode, true)) {

			// If the "autodetect" button was checked, detect the
			// client OS.
			if (editClientDialog.isDetectOSChecked()) {
				DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
				// If OS detection fails, false is returned, which keeps the dialog open for
				// another try.
				if (!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, policyResources))
					return false;
			}

			String os = editClientDialog.getOS();

			/*
			 * Check for NDMP clients. If one was entered, and it's found to be a cDOT
			 * client, change the OS type to cDot.
			 */
			String hardware = editClientDialog.getHardware();
			if (os == "NDMP") {
				DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
				try {
					if (PolicyClientHelper.INSTANCE.isClientNdmpCdot(clientName, policyResources))
						os = "cDOT";
				} catch (PortalException exc) {
					debugPrintln(16, "isClientNdmpCdot failed: " + exc.getMessage());
					AttentionDialog.showMessageDialog(editClientDialog, exc.getLocalizedMessage(),
							editClientDialog.getTitle(), 0);
				}
			}

			if (Debug.doDebug(16))
				debugPrintln(16,
						"processAddClientNodeResults(ClientNode): new node values: " + clientName + ", " + hardware
								+ ", " + os);

			ClientNode node = new ClientNode(clientName);
			setNodeInfoProperties(node, hardware, os);
			// The node must already carry its name, hardware and OS, because the resiliency lookup
			// runs before it enters the model.
			addResiliencyStatusToNode(node, parentNode);
			addClientToUIModel(parentNode, node, editClientDialog);
			return true;
		}
		return false;
	}

	void processAddClientNodeResults(EditClientDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {

		int result = editClientDialog.getResult();
		if (Debug.doDebug(16))
			debugPrintln(16, "processAddClientNodeResults(): result = " + result);

		switch (result) {

		// Result 0 adds the client and closes the dialog only if the add worked. Result 1 closes
		// it, 2 shows help, and 3 adds and stays open for the next name.
		case 0:
			if (!isPolicyConsistent(editClientDialog, parentNode))
				return;

			boolean isAdded = addNewClientToUIModel(editClientDialog, parentNode);
			editClientDialog.setVisible(!isAdded);
			break;

		case 1:
			editClientDialog.setVisible(false);
			break;

		case 2:
			showHelp("BPMClientsHelp", editClientDialog);
			break;

		case 3:
			if (!isPolicyConsistent(editClientDialog, parentNode))
				return;

			addNewClientToUIModel(editClientDialog, parentNode);
			// The name is cleared whether or not the add succeeded.
			editClientDialog.setClientName("");
			break;
		}
	}

	/**
	 * The node is attached to the parent only for the resiliency fetch and detached afterwards,
	 * leaving addClientToUIModel to insert it for good.
	 */
	private void addResiliencyStatusToNode(ClientNode node, ClientCollection parentNode) {
		ClientNode nodes[] = new ClientNode[1];
		nodes[0] = node;
		node.addToParent(parentNode);
		fetchClientResiliency(nodes);

		node.removeFromParent();
	}

}
