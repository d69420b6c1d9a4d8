package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Vector;
import vrts.common.utilities.FeatureToggle;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.BigdataValidationCommand;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

/**
 * Provides centralized control of Backup Policy support.
 *
 */

public class BackupPoliciesManager extends BackupPolicyObject
	implements BackupPolicyDialogConstants, NBUConstants, LocalizedString,
	VolumePoolListProvider, AttributesEditorAgent,
	UniqueClientListProvider, EventListener, NBUHelpConstants,
	PolicySnapshotMethodProvider, OperationDelegate,
	WizardCommandProxy {

	private BPMSnapshotValidationCommand validateSnapshot = null;
	static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();

	// package-private
	static final Cursor WAIT_CURSOR =
		Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR);

	/**
	 * The attributes node whose policy is validated in doPostValidation.
	 */
	private AttributesNode currentPolicyAttributeNode = null;

	void doPostValidation(AbstractAttributesEditorDialog editorDialog,
						  ActionListener listener, int result) {
		// Only a result of 0 starts post-validation. currentPolicyAttributeNode must already be
		// set, because its resources and class node are read here.
		if (result == 0) {
			DefaultPolicyResources policyResources = (DefaultPolicyResources) currentPolicyAttributeNode.getPolicyResources();
			PolicyInfo policyInfo = ((ClassNodeInfoModel) currentPolicyAttributeNode.getClassNode().getModel()).getInfo();
			boolean isBigdataFeatureEnabled = FeatureToggle.isFeatureEnabled(1, policyResources.getServerName());
			// Feature toggle 1 must be enabled on this server and the policy type must be 44 to
			// use the Bigdata check. Every other case uses the validateSnapshot command.
			if (isBigdataFeatureEnabled && policyInfo.getAttributes().getPolicyType() == 44) {
				BigdataValidationCommand mycommand = new BigdataValidationCommand();
				ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
				editorDialog.performPostValidation(mycommand, validationListener);
			} else {
				ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
				editorDialog.performPostValidation(validateSnapshot, validationListener);
			}
		}
	}

	// public, because of "AttributesEditorAgent" interface
	@Override
	public boolean commitChangedAttributes(
		AttributesNode node,
		AttributesEditor e,
		Dialog parentDialog, BackupPoliciesView activeView) {
		return changeAttributes(node, e, parentDialog,
			null /* no async listener */, activeView);
	}

	/**
	 * Change the attributes for a specified node.
	 * The policy attributes are updated on the server and, if that
	 * succeeds, the node and the cached policy are updated as well.
	 *
	 * @param node the policy node
	 * @param editClassDialog the editor holding the new values
	 * @param parentDialog used as owner of popup errors
	 * @param listener not used
	 * @return true if the attributes were changed
	 */
	private boolean changeAttributes(
		AttributesNode node,
		AttributesEditor editClassDialog,
		Dialog parentDialog,
		SavePolicyDataListener listener, BackupPoliciesView activeView) {

		boolean success = false;
		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();

		// set the variable in helper for updating the generation
		BackupPolicyManagerHelper.INSTANCE.setIsAttributeChanged(policyInfo.getPolicyName(), haveAttributesChanged(node, editClassDialog));

		// The old type is read before updateNodeProperties stores the new one. The reset and
		// deletion steps below depend on comparing the two.
		int oldClassType = node.getClassType(),
			newClassType = editClassDialog.getClassType();

		// A negative type from the editor is logged and replaced by the node's current type. That
		// counts as no type change, so no backup selections are deleted.
		if (newClassType < 0) {
			newClassType = node.getClassType();
			String msg = "changeAttributes(): invalid class type returned for node " + node + ", resetting class type to " + newClassType;
			errorPrintln(msg);
		}


		ChangeClassAttributesCommand changeClassAttributesCommand = new ChangeClassAttributesCommand();
		changeClassAttributesCommand.className = policyInfo.getPolicyName();

		try {
			// The node, the class model and the cache are touched only when the update reports
			// success. A false result shows the error recorded on the command.
			if (updatePolicyChangedAttributes(changeClassAttributesCommand, node, editClassDialog, newClassType, activeView)) {

				PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();

				updateNodeProperties(node, editClassDialog, newClassType, policyAttrInfo);
				// Selections are deleted after the new type is on the node and before the node is
				// refreshed.
				updateExchangeNodeProperties(node, parentDialog, activeView, oldClassType, newClassType);

				// A refresh happens only when OK was pressed for this policy name.
				if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())) {
					refreshNode(node, activeView);
				}

				// These are the volume pools just copied onto the node from the policy attributes.
				editClassDialog.setVolumePools(node.getVolumePools());

				updateAdvanceClassNodeProperties(node, editClassDialog, parentDialog, activeView, oldClassType, newClassType);

				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

				// The policy definition is corrected only when the type changed. The corrected
				// info replaces the class model's info, and the cache update below uses it.
				if (oldClassType != newClassType) {
					//change policy defination 
					policyInfo = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(policyInfo, policyResources);

					((ClassNodeInfoModel) node.getClassNode().getModel()).setInfo(policyInfo);
				}

				getPolicyFriend(policyResources).changePolicyAttributesToCache(policyInfo, ((AttributesNodeInfoModel) node.getModel()).getInfo());

				success = true;
			} else {
				changeClassAttributesError(parentDialog, changeClassAttributesCommand);
			}
		} catch (ServerException ex) {
			// In both failure paths success stays false and the server's message is shown with the
			// policy name.
			changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG, new String[]{node.getClassName(), ex.getErrorMsg()});
		} catch (PortalException e) {
			changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG, new String[]{node.getClassName(), e.getLocalizedMessage()});
		}

		return success;
	}

	/**
	 * Update the remaining class properties
	 */
	private void updateAdvanceClassNodeProperties(
		AttributesNode node,
		AttributesEditor editClassDialog,
		Dialog parentDialog,
		BackupPoliciesView activeView,
		int oldClassType, int newClassType) {
		// if the type change allows a reset, delete the existing backup selections.
		if (oldClassType != newClassType && isResetAllowed(oldClassType, newClassType, editClassDialog)) {
			// The children are copied into a FileNode array. Any child that is not a FileNode
			// makes System.arraycopy throw ArrayStoreException. An empty collection deletes
			// nothing.
			FileCollection files = node.getClassNode().getFiles();
			BackupPolicyNode[] childNodes = files.getChildren();
			if (childNodes.length > 0) {
				FileNode[] fileNodes = new FileNode[childNodes.length];
				System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
				deleteFiles(fileNodes, parentDialog, activeView);
			}
		}
	}

	/**
	 * Delete the backup selections when switching to or from policy type 16
	 */
	private void updateExchangeNodeProperties(
		AttributesNode node,
		Dialog parentDialog,
		BackupPoliciesView activeView,
		int oldClassType, int newClassType) {
		// A change to or from type 16 clears the selections without asking isResetAllowed.
		if (oldClassType != newClassType &&
			(oldClassType == 16 ||
				newClassType == 16)) {
			FileCollection files = node.getClassNode().getFiles();
			BackupPolicyNode[] childNodes = files.getChildren();
			if (childNodes.length > 0) {
				FileNode[] fileNodes = new FileNode[childNodes.length];
				System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
				deleteFiles(fileNodes, parentDialog, activeView);
			}
		}
	}

	/**
	 * Update the various class properties
	 */
	private void updateNodeProperties(
		AttributesNode node,
		AttributesEditor editClassDialog,
		int newClassType, PolicyAttrInfo policyAttrInfo) {

		// Most values come from the policy's cached attributes. The later block is read straight
		// from the editor.
		node.setClassType(newClassType);
		node.setStorageUnits(policyAttrInfo.getStorageUnits());
		node.setShareGroups(policyAttrInfo.getShareGroups());
		node.setVolumePools(policyAttrInfo.getVolumePools());
		node.setPriority(policyAttrInfo.getPriority());
		node.setMaxJobsPerClass(policyAttrInfo.getMaxPolicyJobs());

		node.setKeywordPhrase(policyAttrInfo.getKeywordPhrase());
		node.setDataClassification(policyAttrInfo.getDataClassification());
		node.setResidenceIsSS(policyAttrInfo.isResidenceSS());

		node.setActive(policyAttrInfo.isActive());
		node.setCompression(policyAttrInfo.isCompressionEnabled());
		node.setBareMetalRestore(policyAttrInfo.isBareMetalRestoreEnabled());
		node.setFollowNFSMounts(policyAttrInfo.isFollowNFSEnabled());
		node.setCrossMountPoints(policyAttrInfo.isCrossMountPointsEnabled());
		node.setIgnoreClientDirect(policyAttrInfo.isIgnoreClientDirectEnabled());

		node.setIfrfr(policyAttrInfo.isIndividualFileRestoreFromRawEnabled());

		node.setEncryption(policyAttrInfo.getEncryption());
		node.setBlockLevelIncr(policyAttrInfo.isBlockLevelIncrementalsEnabled());
		node.setApplicationProtectionAttrs(policyAttrInfo.getApplicationProtectionAttrs());

		node.setTrueImageRecovery(editClassDialog.getTrueImageRecovery());
		node.setTIRMoveDetection(editClassDialog.getTIRMoveDetection());
		node.setCheckpointRestart(editClassDialog.getCheckpointRestart());
		node.setCheckpointRestartInterval(editClassDialog.getCheckpointRestartInterval());

		node.setConcurrentDataStreams(editClassDialog.getConcurrentDataStreams());
		node.setFrozenImage(editClassDialog.getFrozenImage());
		node.setEffectiveDate(editClassDialog.getEffectiveDate());
		node.setOffhostBackup(editClassDialog.getOffhostBackup());

		node.setRetainSnapshots(editClassDialog.getRetainSnapshots());

		node.setUseAlternateClient(editClassDialog.getUseAlternateClient());
		node.setAlternateClientName(editClassDialog.getAlternateClient());
		node.setUseVirtualMachine(editClassDialog.isUseVirtualMachine());
		node.setVMProxyServerName(editClassDialog.getVMProxyServerName());
		node.setUseHyperVMachine(editClassDialog.isUseHyperVMachine());
		node.setGranularRestore(editClassDialog.isGranularRestore());
		node.setEnableAccelerator(editClassDialog.isEnableAccelerator());
		node.setOptimizedBackup(editClassDialog.isOptimizedBackup());

		boolean useDataMover = editClassDialog.getUseDataMover();
		node.setUseDataMover(useDataMover);
		// The editor's data mover type is used only when a data mover is enabled. Otherwise the
		// type is always stored as 2.
		if (useDataMover) {
			node.setDataMoverType(editClassDialog.getDataMoverType());
		} else {
			node.setDataMoverType(2);
		}

		node.setSnapshotMethod(editClassDialog.getSnapshotMethod());
		node.setSnapshotMethodArgs(editClassDialog.getSnapshotMethodArgs());
		node.setSecondarySnapshotMethods(editClassDialog.getSecondarySnapshotMethods());
		node.setApplicationConsistent(editClassDialog.getApplicationConsistent());

		node.setExchangeDbBackupSrc(editClassDialog.getExchangeDatabaseBackupSrc());
		// The editor's array is wrapped in a new Vector, so later changes to the node's list do
		// not write through to that array.
		node.setPreferredExchangeServers(new Vector(Arrays.asList(editClassDialog.getExchangePreferredServers())));

		// policy type 40 takes the discovery setting from the editor
		if (node.getClassType() == 40)
			node.setAutoDiscoveryEnabled((editClassDialog).getApplicationDiscovery());
		else
			node.setAutoDiscoveryEnabled(policyAttrInfo.isDiscoverySupported());

		node.setDiscoveryInterval(policyAttrInfo.getRecoveryTill());

		node.setOraBkupDataFileNameFmt(policyAttrInfo.getOraBkupDataFileNameFmt());
		node.setOraBkupArchFileNameFmt(policyAttrInfo.getOraBkupArchFileNameFmt());
		node.setOraBkupCtrlFileNameFmt(policyAttrInfo.getOraBkupCtrlFileNameFmt());
		node.setOraBkupFraFileNameFmt(policyAttrInfo.getOraBkupFraFileNameFmt());
		node.setOraBkupSetId(policyAttrInfo.getOraBkupSetId());
		node.setOraBkupDataFileArgs(policyAttrInfo.getOraBkupDataFileArgs());
		node.setOraBkupArchLogArgs(policyAttrInfo.getOraBkupArchLogArgs());
		node.setDbBkupShareArgs(policyAttrInfo.getDbBkupShareArgs());

		node.setApplicationDefined(policyAttrInfo.getApplicationDefined());
		node.setClientListType(policyAttrInfo.getClientListType());
		node.setBackupSelectionListType(policyAttrInfo.getSelectionListType());

		// Increment generation only if OK was requested
		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
		if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())) {
			node.setGeneration(node.getGeneration() + 1);
		}
	}


	/**
	 * Check if any Attributes values in the panel have been changed or not.
	 *
	 */
	private boolean haveAttributesChanged(AttributesNode node,
										  AttributesEditor editor) {
		return editor.haveAttributesChanged(node);
	}

	/**
	 * Update the Attributes information for a node.
	 *
	 * @param changeClassAttributesCommand receives the error details on failure
	 * @param node the policy node
	 * @param editClassDialog the editor which contains the new property values
	 * @param classType the policy type to store
	 * @return true if successful, false if an error occured during updates
	 */
	private boolean updatePolicyChangedAttributes(
		ChangeClassAttributesCommand changeClassAttributesCommand,
		AttributesNode node,
		AttributesEditor editClassDialog,
		int classType, BackupPoliciesView activeView) throws ServerException {

		// Both the view and editor cursors are restored in finally. That covers the early return,
		// a false result and a thrown ServerException.
		Cursor saveCursor = setWaitCursor(activeView), saveDialogCursor = editClassDialog.getCursor();
		editClassDialog.setCursor(WAIT_CURSOR);
		try {
			boolean success = true;

			PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, editClassDialog, classType);

			// From an EditClassDialog without OK pressed, this returns true without contacting the
			// server. The caller then still updates the node and cache locally.
			if (editClassDialog instanceof EditClassDialog) {
				EditClassDialog editDialog = (EditClassDialog) editClassDialog;
				editDialog.isTabSwitch = false;
				if (!BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())) {
					return true;
				}
			}
			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

			boolean inflatePolicyInfo = false;
			try {
				policyDelegate.updatePolicyAttributes(policyInfo, policyResources.getServerName(), inflatePolicyInfo);
			} catch (PortalException e1) {
				if (changeClassAttributesCommand != null) {
					changeClassAttributesCommand.commandErrorMessage = e1.getLocalizedMessage();
					changeClassAttributesCommand.returnCode = e1.getStatusCode();
				}
				success = false;
			}
			return success;
		}
		finally {
			editClassDialog.setCursor(saveDialogCursor);
			setCursor(activeView, saveCursor);
		}
	}

	private void changeClassAttributesError(
		Dialog parentDialog,
		ChangeClassAttributesCommand command) {
		// The order of these arguments is the order CHANGE_CLASS_ATTRIBUTES_FAILED_MSG receives
		// them in: policy name, return code, message.
		String[] args = new String[]{
			command.className,
			String.valueOf(command.returnCode),
			command.commandErrorMessage
		};
		changeClassAttributesError(parentDialog,
			CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, args);
	}

	private void changeClassAttributesError(
		Dialog parentDialog,
		String format,
		String[] args) {
		ErrorDisplayUtil.showErrorMessage(parentDialog, format(format, args));
	}

	private EditScheduleDialog changeScheduleDialog = null;

	/**
	 * Edit the schedule properties for a specified list of nodes.
	 */
	@Override
	public void changeNode(ScheduleNode[] nodes, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(ScheduleNode)");
		// While the field holds a dialog, further calls do nothing. It is cleared only after
		// setVisible(true) returns.
		if (changeScheduleDialog == null) {
			Window parentWindow = activeView.getParentWindow();
			Cursor saveCursor = parentWindow.getCursor();
			parentWindow.setCursor(WAIT_CURSOR);
			// The loader is cued before the storage unit list is refreshed and collected only
			// after that, so both steps run between the two calls.
			ScheduleDialogLoader changeScheduleDialogLoader = new ScheduleDialogLoader(this, 1, activeView);
			changeScheduleDialogLoader.cue();
			// nodes must hold at least one element. The server is taken from the first node only.
			DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
			String serverName = policyResources.getServerName();

			StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);

			changeScheduleDialog = changeScheduleDialogLoader.get();
			changeScheduleDialogLoader = null;

			// The listener captures this final local rather than the field, because the field is
			// set back to null below.
			final EditScheduleDialog editScheduleDialog = changeScheduleDialog;
			initializeScheduleEditor(editScheduleDialog, nodes, listStorageUnits, activeView);
			if (nodes.length > 1)
				editScheduleDialog.setTitle(format(CHANGE_MULTIPLE_TITLE,
					new String[]{String.valueOf(nodes.length),
						TB_Schedules}));
			else
				editScheduleDialog.setTitle(format(
					CHANGE_SCHEDULE_TITLE, nodes[0].getClassName()));

			editScheduleDialog.setServerName(serverName);

			editScheduleDialog.addActionListener(new ButtonAdapter() {
				@Override
				public void buttonClicked(ActionEvent event) {
					processChangeScheduleNodeResults(editScheduleDialog, nodes,
						event, this, activeView);
				}
			});

			// The wait cursor is removed before the dialog is shown.
			parentWindow.setCursor(saveCursor);
			editScheduleDialog.setVisible(true);
			changeScheduleDialog = null;
		}
	}

	private void initializeScheduleEditor(
		ScheduleEditor scheduleEditor,
		ScheduleNode[] nodes,
		StorageUnitDataProvider listStorageUnits, BackupPoliciesView activeView) {
		// Shared settings always come from the first node's policy. One node loads that schedule,
		// and several nodes use the multi-schedule setup.
		PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes[0].getClassNode(), listStorageUnits, activeView, shareGroupListProvider);
		if (nodes.length == 1)
			PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes[0]);
		else
			PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes);
	}


	/**
	 * Initialize a ScheduleEditor for a schedule collection.
	 */
	private void initializeScheduleEditor(
		ScheduleEditor e,
		ScheduleCollection parentNode,
		StorageUnitDataProvider listStorageUnits, BackupPoliciesView activeView) {
		PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(e, parentNode.getClassNode(), listStorageUnits, activeView, shareGroupListProvider);
		// For a collection the editor is reset rather than loaded from an existing schedule.
		PolicyScheduleHelper.INSTANCE.resetScheduleEditor(e, parentNode);
	}

}
