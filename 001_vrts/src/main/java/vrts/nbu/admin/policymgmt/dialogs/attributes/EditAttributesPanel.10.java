package vrts.nbu.admin.policymgmt.dialogs.attributes;
import javax.swing.JPanel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel
	implements
		AttributesEditor, LocalizedString, BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider,
		IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants,
		vrts.nbu.LocalizedConstants {
	private AttributesNode attributesNode = null;
	/**
	 * -1 means no class type is selected, and the int-based setters then disable their checkboxes.
	 */
	private int selectedClassType = -1;
	/**
	 * While true, the enable methods leave the checkboxes alone.
	 */
	private boolean classNodeChangeInProgress = false;
	private JPanel policyAttributesPanel;
	private AttributeCheckBoxEditor followNFSCheckbox;
	private AttributeCheckBoxEditor crossMountPointsCheckbox;
	
	private AttributeCheckBoxEditor tirCheckbox;
	private AttributeCheckBoxEditor tirMoveDetectionCheckbox;
	private MultilineLabel tirMoveDetectionHintLabel;
	private AttributeCheckBoxEditor compressionCheckbox;
	private AttributeCheckBoxEditor encryptionCheckbox;
	private AttributeCheckBoxEditor ifrfrCheckbox;
	private AttributeCheckBoxEditor concurrentDSCheckbox;

	//BLI: Begin
	private AttributeCheckBoxEditor blockLevelIncrCheckbox;
	//BLI: End

	private AttributeCheckBoxEditor snapshotBackupCheckbox;
	/**
	 * Set when BMR forced move detection on, so the state can be restored once BMR is turned off.
	 */
	private boolean moveDetectionSetForBMR = false;
	private boolean moveDetectionEnabledSavedValue = false;
	//BLI: Begin
	private boolean blockLevelIncr = false;
	//BLI: End
	private boolean cipherHint = false;
	private boolean isSTUwithSLPSnapshot ; //IF user selects STU created with SLP snapshot enabled

	@Override
	public boolean getCompression() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getCompressionDefault(this);
		}
		return getCheckboxState(compressionCheckbox, fieldDefault);
	}

	public void setCompressionSelected(boolean enabled, boolean selected) {
		initializeCheckbox(compressionCheckbox, enabled, selected);
	}
	
	private void enableCompression() {
		// This is skipped while a node is loading, so rule defaults don't overwrite the values
		// just read from it.
		if (!classNodeChangeInProgress) {
			setCompression(selectedClassType);
		}
	}

	private void setCompression(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isCompressionEditable(node);
			
			if(isOracleEnd2End(node)) {
			   enabled = false;
			}
			initializeCheckbox(compressionCheckbox, enabled, node.getCompression());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	/**
	 * This overload recomputes from the rule against the panel's current state. The node overload
	 * instead loads the values saved on a node. A negative class type means none is selected and
	 * disables the box.
	 */
	private void setCompression(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isCompressionEditable(this);
			
			if(isOracleEnd2End(attributesNode)) {
			   enabled = false;
			}
			
			// The current selection is passed along with the rule default, so a class type change
			// is worked out against what the user already has checked.
			initializeCheckbox(compressionCheckbox, enabled, rule.getCompressionDefault(this), compressionCheckbox.isSelected());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	@Override
	public boolean getFollowNFS() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getFollowNFSDefault(this);
		}
		return getCheckboxState(followNFSCheckbox, fieldDefault);
	}

	public void setFollowNFSSelected(boolean enabled, boolean selected) {
		initializeCheckbox(followNFSCheckbox, enabled, selected);
	}
	
	private void enableFollowNFS() {
		if (!classNodeChangeInProgress) {
			setFollowNFS(selectedClassType);
		}
	}

	private void setFollowNFS(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(node);
			if(isOracleEnd2End(node)) {
			   enabled = false;
			}
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, node.getFollowNFSMounts());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}


	private void setFollowNFS(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(this);
			if(isOracleEnd2End(attributesNode)) {
			   enabled = false;
			}
			
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, rule.getFollowNFSDefault(this), followNFSCheckbox.isSelected());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}

	private void setNFSString() {
		String label;
		// The label follows rule.nfsSupported, and without a rule it falls back to the NFS
		// wording.
		if (rule != null && !rule.nfsSupported) {
			label = BACKUP_NETWORK_DRIVES_LABEL;
		} else {
			label = FOLLOW_NFS_LABEL;
		}
		followNFSCheckbox.setText(label);
		// The text length changes, so the panel is laid out again to fit it.
		followNFSCheckbox.invalidate();
		policyAttributesPanel.validate();
	}

	@Override
	public boolean getCrossMountPoints() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getCrossMountPointsDefault(this);
		}
		return getCheckboxState(crossMountPointsCheckbox, fieldDefault);
	}

	private void enableCrossMountPoints() {
		if (!classNodeChangeInProgress) {
			setCrossMountPoints(selectedClassType);
		}
	}
		
	private void setCrossMountPoints(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(crossMountPointsCheckbox, rule.isCrossMountPointsEditable(node), node.getCrossMountPoints());
		} else {
			disableCheckbox(crossMountPointsCheckbox);
		}
	}

	private void setCrossMountPoints(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(crossMountPointsCheckbox, rule.isCrossMountPointsEditable(this), rule.getCrossMountPointsDefault(this), crossMountPointsCheckbox.isSelected());
		} else {
			disableCheckbox(crossMountPointsCheckbox);
		}
	}

	@Override
	public boolean getTrueImageRecovery() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getTrueImageRecoveryDefault(this);
		}
		// The BMR state is passed to getCheckboxState together with the default.
		boolean fieldActive = getBareMetalRestore();
		return getCheckboxState(tirCheckbox, fieldActive, fieldDefault);
	}

	@Override
	public boolean getTIRMoveDetection(){
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.tirMoveDetectionDefault;
		}
		boolean fieldActive = getBareMetalRestore();
		return getCheckboxState(tirMoveDetectionCheckbox, fieldActive, fieldDefault);
	}

	private void enableTIRMoveDetection() {
		if (!classNodeChangeInProgress) {
			setTIRMoveDetection(selectedClassType);
		}
	}

	private void enableTrueImageRecovery() {
		if (!classNodeChangeInProgress) {
			setTrueImageRecovery(selectedClassType);
		}
	}

	private void setTrueImageRecovery(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(tirCheckbox, rule.isTrueImageRecoveryEditable(node), node.getTrueImageRecovery());
		} else {
			disableCheckbox(tirCheckbox);
		}
	}

	private void setTIRMoveDetection(AttributesNode node) {
		if (node != null && rule != null) {
			// Move detection is editable only while TIR is both enabled and checked and the rule
			// allows it, so TIR must be set up before this runs.
			boolean moveDetectionEnabled = tirCheckbox.isEnabled() && tirCheckbox.isSelected() && rule.tirMoveDetectionEditable;
			boolean moveDetectionDefault = moveDetectionEnabled ? node.getTIRMoveDetection() : rule.tirMoveDetectionDefault;

			// If BMR enabled, set TIR move detection to true
			if (node.getBareMetalRestore()) {
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;
			}
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault, tirMoveDetectionHintLabel);
		} else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}
	}


	private void setTrueImageRecovery(int classType) {
		if (classType >= 0 && rule != null) {
			boolean tirDefault = rule.getTrueImageRecoveryDefault(this);
			// Whenever BMR is editable, the TIR default becomes true even if the rule default is
			// false.
			if (rule.isBareMetalRestoreEditable(this)) {
				tirDefault = true;
			}
			initializeCheckbox(tirCheckbox, rule.isTrueImageRecoveryEditable(this), tirDefault, tirCheckbox.isSelected());
		} else {
			disableCheckbox(tirCheckbox);
		}
	}

	private void setTIRMoveDetection(int classType) {
		if (classType >= 0 && rule != null) {
			boolean moveDetectionEnabled = tirCheckbox.isEnabled() && tirCheckbox.isSelected() && rule.tirMoveDetectionEditable;
			boolean moveDetectionDefault = rule.tirMoveDetectionDefault;
			boolean state = tirMoveDetectionCheckbox.isSelected();

			// If BMR enabled, set TIR move detection to true and disable the checkbox
			if (getBareMetalRestoreSelection()) {
				moveDetectionEnabledSavedValue = moveDetectionEnabled;
				moveDetectionEnabled = false;
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;
			}// Previously set for BMR and the BMR option is reverted: restore move detection enablement and select it.
			else if(moveDetectionSetForBMR) {
				state = true;
				moveDetectionEnabled = moveDetectionEnabledSavedValue;
				moveDetectionSetForBMR = false;
			}
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault, state, tirMoveDetectionHintLabel);
		} else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}
	}

	@Override
	public boolean getIFRFR() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.ifrfrDefault;
		}
		return getCheckboxState(ifrfrCheckbox, fieldDefault);
	}


	private void setIFRFR(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, node.getIfrfr());
		} else {
			disableCheckbox(ifrfrCheckbox);
		}
	}

	private void setIFRFR(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, rule.ifrfrDefault, ifrfrCheckbox.isSelected());
		} else {
			disableCheckbox(ifrfrCheckbox);
		}
	}

	public boolean getEncryptionSelection() {
		return encryptionCheckbox.isSelected();
	}
	
	public void setEncryptionSelected(boolean enabled, boolean selected) {
		initializeCheckbox(encryptionCheckbox, enabled, selected);
	}

	@Override
	public int getEncryption() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getEncryptionDefault(this);
		}
		boolean val = getCheckboxState(encryptionCheckbox, fieldDefault);
		return ClassAttributeRule.encryptionBooleanToInt(val, cipherHint);
	}

	private void enableEncryption() {
		if (!classNodeChangeInProgress) {
			setEncryption(selectedClassType);
		}
	}

	private void setEncryption(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isEncryptionEditable(node);
			// A stored value of 2 sets cipherHint so that getEncryption can turn the checkbox back
			// into the same integer. Other values clear the hint.
			cipherHint = (node.getEncryption() == 2 ? true : false);
			
			if(isOracleEnd2End(node)) {
			   // Oracle end-to-end forces encryption to be editable, the opposite of compression
			   // and NFS, which it locks.
			   enabled = true;
			}
			
			initializeCheckbox(encryptionCheckbox, enabled, ClassAttributeRule.encryptionIntToBoolean(node.getEncryption()));
		} else {
			disableCheckbox(encryptionCheckbox);
		}
	}

	private void setEncryption(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isEncryptionEditable(this);
		
			if(isOracleEnd2End(attributesNode)) {
			   enabled = true;
			}
			initializeCheckbox(encryptionCheckbox, enabled, rule.getEncryptionDefault(this), encryptionCheckbox.isSelected());
		} else {
			disableCheckbox(encryptionCheckbox);
		}
	}
	
	//BLI: Begin
	@Override
	public boolean getBlockLevelIncr() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.bliDefault;
		}
		// For VMware and Hyper-V the BLI setting lives on another tab; use the cached value
		// unless that tab has finished loading.
		
		if (selectedClassType == 40) {
		    	if (isVisible()) {
					return blockLevelIncr;
		    	}
				EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
		    	if (editVMpanel.tabLoadComplete == true) {
					blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
		    		}
					return blockLevelIncr;
		}
		else if (selectedClassType == 41 && isHypervWMIFimSelected()) {
				if (isVisible()) {
					return blockLevelIncr;
				}
				EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();
			    if (editVMpanel.tabLoadComplete == true) {
					blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
					return editVMpanel.getBlockLevelIncrementalState();
			    }
				return blockLevelIncr;
		}

		return getCheckboxState(blockLevelIncrCheckbox, fieldDefault);
	}
	
	public void setBlockLevelIncrSelected(boolean enabled, boolean selected) {
		initializeCheckbox(blockLevelIncrCheckbox, enabled, selected);
	}

	@Override
	public String[] getApplicationProtectionAttrs() {
		if (isVisible()) {
			String[] applicationProtection = getAttributesNode().getApplicationProtectionAttrs();
			// A null array from the node becomes an empty array, so callers never get null.
			return (applicationProtection == null ? new String[0] : applicationProtection);
		}
		 else {
			// When hidden, the value is read from the VMware panel whatever the class type, and
			// only after that tab has loaded.
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
		    if (editVMpanel.tabLoadComplete == true) {
				return editVMpanel.getAscAppandAttrs();
		    }
		  }
	  return new String[0];
	}
	
	/**
	 * For class types 40 and 41 while hidden, the value comes from the other tab once it has
	 * loaded. Until then it falls back to this checkbox.
	 */
	public boolean getBlockLevelIncrSelection() {
		if (selectedClassType == 40 && !isVisible()) {
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
		    if (editVMpanel.tabLoadComplete == true) {
				return editVMpanel.getBlockLevelIncrementalState();
		    }
		    else
		    	return blockLevelIncrCheckbox.isSelected();
		}
		else if(selectedClassType == 41 && !isVisible()) {//hyperv
			EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();
		    if (editVMpanel.tabLoadComplete == true) {
				return editVMpanel.getBlockLevelIncrementalState();
		    }
		    else
		    	return blockLevelIncrCheckbox.isSelected();
		}
		else
			return blockLevelIncrCheckbox.isSelected();
	}

	
	private void enableBlockLevelIncr() {
		if (!classNodeChangeInProgress) {
			setBlockLevelIncr(selectedClassType);
		}
	}

	private void setBlockLevelIncr(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(blockLevelIncrCheckbox, rule.isBlockLevelIncrementalEditable(node), node.getBlockLevelIncr());
			// For these class types the box only mirrors the node value. The cached field holds
			// the value that getBlockLevelIncr returns.
			if (selectedClassType == 40 || (selectedClassType == 41 && isHypervWMIFimSelected())) {
				blockLevelIncr = node.getBlockLevelIncr();
				blockLevelIncrCheckbox.setSelected(blockLevelIncr);
				disableCheckboxForHyperv(blockLevelIncrCheckbox);
			}else {
			if (isOracleEnd2End(node) || isOracleDumpSweep(node)) {
				blockLevelIncr = false; // BLI should not be enabled for end2End workflow.
				disableCheckbox(blockLevelIncrCheckbox);
				}
			}
		} else {
			disableCheckbox(blockLevelIncrCheckbox);
		}
	}
	
	private void setBlockLevelIncr(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(blockLevelIncrCheckbox, rule.isBlockLevelIncrementalEditable(this), rule.getBlockLevelIncrementalDefault(this), blockLevelIncrCheckbox.isSelected());
		} else {
			disableCheckbox(blockLevelIncrCheckbox);
		}
		// Class type 40 always takes its value from the cached field and never from this checkbox.
		// It defaults to true, or to false in RD mode, and the box stays disabled.
		if (classType == 40) {
			if (!isUseRD()) {//VMWare BLI : default value set to true
				blockLevelIncr = true;
			} else {
				blockLevelIncr = false;//for RD mode BLI default should be unchecked
			}
			disableCheckbox(blockLevelIncrCheckbox);
		} else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)) {
			blockLevelIncr = false; // BLI should not be enabled for end2End workflow.
			disableCheckbox(blockLevelIncrCheckbox);
		} else {
			if (classType == 41 && isHypervWMIFimSelected()) {
				// Hyper-V reads the selection from the node's attributes rather than from the rule
				// default, and shows it read-only.
				blockLevelIncr = attributesNode.getAttributes().getBlockLevelIncrSelection();
				blockLevelIncrCheckbox.setSelected(blockLevelIncr);
				disableCheckboxForHyperv(blockLevelIncrCheckbox);
			}
		
		}
		
		// This runs last so that it overrides any disable applied above and re-enables the box for
		// class type 29 with a virtual machine.
		if (classType == 29 && isUseVirtualMachine()) {
			blockLevelIncrCheckbox.setSelected(blockLevelIncr);
			blockLevelIncrCheckbox.setEnabled(true);
			return;
		}			
	}
	//BLI: End

	@Override
	public boolean getConcurrentDataStreams() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getMultipleDataStreamsDefault(this);
		}
		return getCheckboxState(concurrentDSCheckbox, fieldDefault);
	}

	public boolean getMultipleDataStreamsSelection() {
		return concurrentDSCheckbox.isSelected();
	}
	
	private void enableConcurrentDataStreams() {
		if (!classNodeChangeInProgress) {
			setConcurrentDataStreams(selectedClassType);
		}
	}

	private void setConcurrentDataStreams(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isMultipleDataStreamsEditable(node);
			boolean fieldDefault = node.getConcurrentDataStreams();
			initializeCheckbox(concurrentDSCheckbox, enabled, fieldDefault);
		} else {
			disableCheckbox(concurrentDSCheckbox);
		}
	}

	private void setConcurrentDataStreams(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enable = rule.isMultipleDataStreamsEditable(this);
			boolean fieldDefault = rule.getMultipleDataStreamsDefault(this);
			boolean state = concurrentDSCheckbox.isSelected();
			initializeCheckbox(concurrentDSCheckbox, enable, fieldDefault, state);
		} else {
			disableCheckbox(concurrentDSCheckbox);
		}
	}

	// Whether frozen image validation applies to the current selection
	public boolean isFrozenImageValidationIndicated()
	{
		// Validation applies whenever snapshot backup is checked, and always for class types 40,
		// 29 and 41.
		return (getSnapshotBackupSelection() || selectedClassType == 40 || selectedClassType == 29 || selectedClassType == 41);
	}
	// Whether snapshot topology validation is required
	public boolean isTopologyValidationRequired()
	{
		// Topology validation is needed only in RD mode, and never for class types 4, 15 or 40.
		return (this.isUseRD() && (selectedClassType != 4) && (selectedClassType != 15) && (selectedClassType != 40));
	}
	
		public boolean getSnapshotBackupSelection() {
			return snapshotBackupCheckbox.isSelected();
		}
		
		public void setSnapshotBackupSelected(boolean enabled, boolean selected) {
			initializeCheckbox(snapshotBackupCheckbox, enabled, selected);
		}
		
		@Override
		public boolean getFrozenImage() {
			boolean fieldDefault = false;
			boolean fieldEditable = false;
			if(rule != null)
			{
				fieldDefault = rule.frozenImageDefault;
				fieldEditable = rule.isSnapshotBackupEditable(this);
			}
			// In RD mode the frozen image flag is always true, whatever the checkbox shows.
			if(this.isUseRD())	{
				return true;
			}
			return getCheckboxState(snapshotBackupCheckbox,fieldEditable, fieldDefault);
		}

		private void enableSnapshotBackup() {
			// Unlike the other enable methods, this one does not check classNodeChangeInProgress.
			setSnapshotBackup(selectedClassType);
		}
		private void enableHyperVBackup() {
		    setHyperVBackup(selectedClassType);
		}
		
		private void setSnapshotBackup(AttributesNode node) {
			if (node != null && rule != null) {
				boolean enabled = rule.isSnapshotBackupEditable(node);
				boolean fieldDefault  = node.getFrozenImage();
				if(this.isSTUwithSLPSnapshot){
					enabled= false;
					fieldDefault= true;
				}
				if (node.getClassType() == 40) {
					enabled = false;
					fieldDefault  = node.getRetainSnapshots();
				}
				if (this.isReplicationDirectorSelected(node)) {
					enabled = false;
					fieldDefault  = node.getRetainSnapshots();
				}
				// This check comes last, so Oracle end-to-end overrides the SLP, type 40 and RD
				// settings above. It also sets the snapshot method as a side effect.
				if (this.isOracleEnd2End(node)) {
					enabled = false;
					fieldDefault = true;
					setSnapshotMethod("remote_vxfs");
				}
				initializeCheckbox(snapshotBackupCheckbox, enabled, fieldDefault);
			} else {
				disableCheckbox(snapshotBackupCheckbox);
			}
		}
}
