package vrts.nbu.admin.policymgmt;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Vector;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.AbstractValidationExecuter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.BigdataValidationCommand;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.HypervisorValidationCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.PolicySLPValidator;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.SharedUtil;

public class BackupPoliciesManager
        extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants,
        LocalizedString,
        VolumePoolListProvider,
        AttributesEditorAgent,
        UniqueClientListProvider,
        EventListener,
        NBUHelpConstants,
        PolicySnapshotMethodProvider,
        OperationDelegate,
        WizardCommandProxy {

    private BPMSnapshotValidationCommand validateSnapshot = null;
    private boolean saveAttributesNodeChangesSuccess = false;

    private AttributesNode currentPolicyAttributeNode = null;

    /**
     * Returns true only when both arguments are non-null, the stored policy could be read back,
     * and the edited copy's generation is not below the stored one. For example, edited generation
     * 5 against stored 6 warns and returns false, while 6 against 6 or 7 against 6 passes. A
     * failed read shows the error and leaves oldPolinfo null, which also returns false.
     */
    private boolean isPolicyConsistent(BackupPoliciesView activeView, BackupPolicyNode nodes) {
        if (nodes != null && activeView != null) {
            PolicyInfo policyInfo;
            ClassNodeInfoModel model;
            PolicyInfo[] oldPolinfo = null;
            model = (ClassNodeInfoModel) nodes.getClassNode().getModel();
            policyInfo = model.getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();
            String jobName = policyInfo.getPolicyName();
            try {
                oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(jobName, nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                ex.printStackTrace();
            }
            if (oldPolinfo == null) {
                return false;
            }
            // Only the first element of the returned array is compared.
            int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
            // A local generation below the stored one means this copy is behind the server, so the
            // user is warned and the save is refused.
            if (newGenNumber < oldGenNumber) {
                String policyName = policyInfo.getPolicyName();
                String title = format(CHANGE_CLASS_TITLE, policyName);
                AttentionDialog.showMessageDialog(activeView.getFrame(),
                        SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                        title, javax.swing.JOptionPane.WARNING_MESSAGE);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Same check as the view-based overload, but messages are owned by the dialog and a read
     * failure returns false at once.
     */
    private boolean isPolicyConsistent(CommonDialog backupPolicyEditDialog, BackupPolicyNode nodes) {
        if (nodes != null && backupPolicyEditDialog != null) {
            PolicyInfo policyInfo;
            ClassNodeInfoModel model;
            PolicyInfo[] oldPolinfo = null;
            model = (ClassNodeInfoModel) nodes.getClassNode().getModel();
            policyInfo = model.getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();
            String jobName = policyInfo.getPolicyName();
            try {
                oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(jobName, nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(backupPolicyEditDialog, ex.getLocalizedMessage());
                ex.printStackTrace();
                return false;
            }
            if (oldPolinfo == null) {
                return false;
            }
            int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
            if (newGenNumber < oldGenNumber) {
                String policyName = policyInfo.getPolicyName();
                String title = format(CHANGE_CLASS_TITLE, policyName);
                AttentionDialog.showMessageDialog(backupPolicyEditDialog,
                        SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                        title, javax.swing.JOptionPane.WARNING_MESSAGE);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the WARNING_CORRECTION_POLICY question over the editor dialog, titled like that
     * dialog.
     */
    private boolean showCancleConfirmation(AbstractAttributesEditorDialog abstractAttributeEditorDialog) {
        return AttentionDialog.showYesNoDialogEX(abstractAttributeEditorDialog,
                WARNING_CORRECTION_POLICY, abstractAttributeEditorDialog.getTitle(),
                0, 0);
    }

    /**
     * Reads the node's policy by name and hands it to the server for validation. A PortalException
     * from either step goes to the caller.
     */
    private void validateEVPolicy(AttributesNode node, BackupPoliciesView activeView) throws PortalException {
        ServerPortal serverPortal = PortalControl.getServerPortal(activeView.getUIArgumentSupplier());
        PolicyInfo evPolicy = getPolicy((DefaultPolicyResources) node.getPolicyResources(),
                node.getPolicyNameCollatableString().toString());
        serverPortal.getPolicyDelegate().validateEVPolicy(evPolicy);
    }

    /**
     * Runs the SLP validation and saves the attributes only if it succeeds. Returns true only when
     * the save in OnSuccess went through. Any other outcome clears the OK-pressed flag for this
     * policy.
     */
    boolean saveAttributesNodeChanges(final AbstractAttributesEditorDialog abstractAttributesEditorDialog,
                                    final AttributesNode node, final java.awt.event.ActionListener listener, final BackupPoliciesView activeView) {
        // call the validation first
    	final int result = abstractAttributesEditorDialog.getResult();
    	// Reset on every call. A field carries the outcome out of the anonymous executor, because
    	// a local captured there would have to be final.
    	saveAttributesNodeChangesSuccess = false;

    	AbstractValidationExecuter executor =  new AbstractValidationExecuter() {

    		@Override
    		protected void OnSuccess() {
    			final BackgroundSaveListener saveListener = new BackgroundSaveListener(BackupPoliciesManager.this, abstractAttributesEditorDialog, listener, result);
    			// The flag is set only when changeAttributes reports success, and only after the
    			// SharePoint notice has been shown.
    			if (changeAttributes(node, abstractAttributesEditorDialog, abstractAttributesEditorDialog, saveListener, activeView)) {
    				showConfigChangeDialog(abstractAttributesEditorDialog);
    				saveAttributesNodeChangesSuccess = true;
    			}
    		}
    		@Override
    		protected void OnCompletion() {

    		}
    	};
    	PolicySLPValidator slpValidator = new PolicySLPValidator(abstractAttributesEditorDialog, node);
    	executor.addValidator(slpValidator);
        try {
			// The flag below is read only after executeAndWait returns.
			executor.executeAndWait();
		} catch (PortalException exception) {
			exception.printStackTrace();
			AttentionDialog.showMessageDialog(abstractAttributesEditorDialog, exception.getLocalizedMessage(),
                    ST_Backup_Policy_Management, javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
    	if(false == saveAttributesNodeChangesSuccess)
    	{
    		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
    		BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(),false);
    	}
    	return saveAttributesNodeChangesSuccess;
    }


	/**
	 * Tells the user to configure the SharePoint host when the VMware panel
	 * of the edit dialog asks for it.
	 * @param parent the attributes editor dialog
	 */
	public void showConfigChangeDialog(final AbstractAttributesEditorDialog parent) {
		// Only EditClassDialog carries a VMware panel. The notice appears only when that panel
		// exists, is visible and asks for it.
		if(parent instanceof EditClassDialog){
			EditVMWarePanel editVMPanel = ((EditClassDialog)parent).getVMPanel();
			if(editVMPanel != null && editVMPanel.isVisible() && editVMPanel.showSharePointConfigDialog()){
				AttentionDialog.showMessageDialog(parent,  CONFIGURE_SHAREPOINT_HOST_MESSAGE,
	                    ST_Backup_Policy_Management, javax.swing.JOptionPane.INFORMATION_MESSAGE);
			}
		}

	}

	/**
	 * Post-validation starts only for result 0; any other result does nothing.
	 * currentPolicyAttributeNode must be non-null here, or the cast chain throws.
	 */
	void doPostValidation(AbstractAttributesEditorDialog editorDialog, ActionListener listener, int result) {
		if(result == 0){
            ClassNodeInfoModel classNodeInfoModel = (ClassNodeInfoModel)currentPolicyAttributeNode.getClassNode().getModel();
            PolicyInfo policyInfo = classNodeInfoModel.getInfo();
            // Policy types 44 and 47 get their own commands. Type 47 goes through validatePolicy
            // instead of performPostValidation.
            if (policyInfo.getAttributes().getPolicyType() == 44) {
                BigdataValidationCommand mycommand = new BigdataValidationCommand();
                ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
                editorDialog.performPostValidation(mycommand, validationListener);
            } else if (policyInfo.getAttributes().getPolicyType() == 47) {
                HypervisorValidationCommand cmd = new HypervisorValidationCommand();
                ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
                editorDialog.validatePolicy(cmd, validationListener);
            } else {
            	ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this,editorDialog, listener);
            	editorDialog.performPostValidation(validateSnapshot, validationListener);
            }
            
		}
	}

    /**
     * Commits the attributes changed in the editor to the given node.
     * @param node the attributes node being edited
     * @param editClassDialog the editor holding the changed attributes
     * @param parentDialog the parent dialog
     * @param activeView the active view
     * @return returns if the classProperties were changed successfully.
     */
    @Override
    public boolean commitChangedAttributes(AttributesNode node,
            AttributesEditor editClassDialog,
            Dialog parentDialog, BackupPoliciesView activeView) {
        // No save listener is passed on this path.
        return changeAttributes(node, editClassDialog, parentDialog, null , activeView);
    }

    /**
     * Stores whether the editor changed anything, keyed by policy name, before any save is tried.
     */
    private boolean changeAttributes(AttributesNode node,
            AttributesEditor editClassDialog, Dialog parentDialog,
            SavePolicyDataListener listener , BackupPoliciesView activeView) {
        boolean success = false;
        PolicyInfo policyInfo;
        ClassNodeInfoModel model;
        model = (ClassNodeInfoModel)(node.getClassNode().getModel());
        policyInfo = model.getInfo();
        BackupPolicyManagerHelper.INSTANCE.setIsAttributeChanged(policyInfo.getPolicyName(),haveAttributesChanged(node,
                editClassDialog));
        int oldClassType =  node.getClassType();
        int newClassType = editClassDialog.getClassType();

        // A negative type from the editor falls back to the node's current type and is logged. For
        // example, -1 with node type 13 gives newClassType 13, so no file deletion and no
        // definition correction follow.
        if (newClassType < 0) {
            newClassType = node.getClassType();
            errorPrintln("changeAttributes(): invalid class type returned for node " +
                         node + ", resetting class type to " + newClassType);
        }
        ChangeClassAttributesCommand changeClassAttributesCommand =
                new ChangeClassAttributesCommand();
        changeClassAttributesCommand.className = policyInfo.getPolicyName();


        try {
            // Local updates run only after the server change succeeds. Their order is node fields,
            // file clean-up, refresh, volume pools, further clean-up, definition correction, then
            // the cache write. Writing the cache last means it holds the corrected policy.
            if (updatePolicyChangedAttributes(changeClassAttributesCommand,
                      node, editClassDialog, newClassType ,activeView)) {
                PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();
                updateNodeProperties(node, editClassDialog, newClassType, policyAttrInfo);
                updateExchangeNodeProperties(node, parentDialog, activeView,
                                             oldClassType, newClassType);
                // The view is refreshed only when OK was pressed for this policy.
                if(BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()))
                {
                       this.refreshNode(node, activeView);
                }
                // Hands the editor the volume pools that were just copied onto the node from the
                // saved attributes.
                editClassDialog.setVolumePools(node.getVolumePools());
                updateAdvanceClassNodeProperties(node, editClassDialog, parentDialog, activeView , oldClassType ,newClassType);

                DefaultPolicyResources policyResources =
                        (DefaultPolicyResources)node.getPolicyResources();

                // The corrected policy is stored back into the class model as well, so the model
                // and the cache hold the same object.
                if (oldClassType != newClassType) {
                    // the class type changed, so correct the policy definition
                    policyInfo = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(policyInfo, policyResources);
                    ((ClassNodeInfoModel)node.getClassNode().getModel()).setInfo(policyInfo);
                }
                getPolicyFriend(policyResources
                        ).changePolicyAttributesToCache(policyInfo,
                        ((AttributesNodeInfoModel)node.getModel()).getInfo());
                success = true;
            } else {
                // On failure nothing local is updated, and the error comes from the command's own
                // state.
                changeClassAttributesError(parentDialog,
                                           changeClassAttributesCommand);
            }
        } catch (ServerException ex) {
            changeClassAttributesError(
                                  parentDialog,
                                  CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                  new String[] {node.getClassName(),
                                  ex.getErrorMsg()});
        } catch (PortalException e) {
        	changeClassAttributesError(
                    parentDialog,
                    CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                    new String[] {node.getClassName(),
                    e.getLocalizedMessage()});
        }
        return success;
    }

    /**
     * Clears every backup selection when the class type changes and isResetAllowed agrees.
     */
    private void updateAdvanceClassNodeProperties(AttributesNode node, AttributesEditor editClassDialog , Dialog parentDialog, BackupPoliciesView activeView ,int oldClassType  , int newClassType) {
        if ((oldClassType != newClassType) && isResetAllowed(oldClassType,newClassType,editClassDialog)) {
            FileCollection files = node.getClassNode().getFiles();
            BackupPolicyNode[] childNodes = files.getChildren();
            if (childNodes.length > 0) {
                FileNode[] fileNodes = new FileNode[childNodes.length];
                // deleteFiles takes a FileNode array, so each child must be a FileNode or
                // System.arraycopy throws ArrayStoreException.
                System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
                deleteFiles(fileNodes, parentDialog, activeView);
            }
        }
    }

    private void updateExchangeNodeProperties(AttributesNode node,
                                              Dialog parentDialog, BackupPoliciesView activeView,
                                              int oldClassType, int newClassType) {
        // A change into or out of type 16 clears the file list whether or not isResetAllowed would
        // allow it.
        if ((oldClassType != newClassType) &&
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
     * Storage, scheduling and database fields come from the saved attributes. Snapshot, client,
     * streaming and backup-host fields are taken straight from the editor.
     */
    private void updateNodeProperties(AttributesNode node,
            AttributesEditor editClassDialog, int newClassType, PolicyAttrInfo policyAttrInfo) {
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
        node.setAutoManagedType(policyAttrInfo.getAutoManagedType());
        node.setAutoManagedLabel(policyAttrInfo.getAutoManagedLabel());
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
        node.setDynamicMultiStreaming(editClassDialog.isDynamicMultiStreaming());
        node.setMaximumStreamsPerVolume(editClassDialog.getMaximumStreamsPerVolume());
        node.setMaximumFilesInBatch(editClassDialog.getMaximumFilesInBatch());
        node.setUseVctEnabled(editClassDialog.isUseVctEnabled());
        boolean useDataMover = editClassDialog.getUseDataMover();
        node.setUseDataMover(useDataMover);
        // With the data mover off, the type is always set to 2, whatever the editor holds.
        if(useDataMover) {
            node.setDataMoverType(editClassDialog.getDataMoverType());
        } else {
            node.setDataMoverType(2);
        }
        
        node.setSnapshotMethod(editClassDialog.getSnapshotMethod());
        node.setSnapshotMethodArgs(editClassDialog.getSnapshotMethodArgs());
        node.setSecondarySnapshotMethods(editClassDialog.getSecondarySnapshotMethods());
        node.setApplicationConsistent(editClassDialog.getApplicationConsistent());

        node.setExchangeDbBackupSrc(editClassDialog.getExchangeDatabaseBackupSrc());
        // The editor's array is copied into a new Vector so the node gets its own growable list.
        node.setPreferredExchangeServers(new Vector<>(Arrays.asList(editClassDialog.getExchangePreferredServers())));
        // Only for type 40 does the editor's discovery choice count. Every other type follows the
        // saved attributes.
        if(node.getClassType() == 40) {
        	node.setAutoDiscoveryEnabled(editClassDialog.getApplicationDiscovery());
        } else {
            node.setAutoDiscoveryEnabled(policyAttrInfo.isDiscoverySupported());
        }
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
        node.setUseBackupHostPool(editClassDialog.getUseBackupHostPool());
        node.setBackupHostPool(editClassDialog.getBackupHostPool());

        PolicyInfo policyInfo = ((ClassNodeInfoModel)node.getClassNode().getModel()).getInfo();
        // The generation rises by one only when OK was pressed. For example, a copy loaded at 6
        // becomes 7, and isPolicyConsistent then compares 7 with the stored value.
        if(BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()))
        {	//increment the generation number for a changed policy's local cache data
        	node.setGeneration(node.getGeneration()+1);
        }
    }

    private boolean haveAttributesChanged(AttributesNode node,
            AttributesEditor editor) {
        return editor.haveAttributesChanged(node);

    }

}
