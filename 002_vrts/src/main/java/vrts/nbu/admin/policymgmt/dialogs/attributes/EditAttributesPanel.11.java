package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultVectorComboBoxModel;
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

public class EditAttributesPanel
        extends ClassVariableEditPanel
        implements AttributesEditor,
            LocalizedString, BackupPoliciesConstants, 
		IPreferredServerProvider,
		EditClassTabPanel, 
		NBUHelpConstants, 
		SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants,vrts.nbu.admin.LocalizedConstants,vrts.nbu.LocalizedConstants {
	
	/**
	 * Sentinel list meaning "no items". The combo helpers compare it with !=, so callers must pass
	 * this instance, not a new empty Vector.
	 */
	private static final Vector EMPTY_VECTOR = new Vector(1);
	private AttributesNode attributesNode = null;
	private int selectedClassType = -1;
	private boolean classNodeChangeInProgress = false;
	private JPanel policyAttributesPanel;
	private AttributeCheckBoxEditor activeCheckbox;
	private DateTimeSpinner effectiveDateDTS;
	private AttributeCheckBoxEditor followNFSCheckbox;
    private AttributeCheckBoxEditor crossMountPointsCheckbox;
	private AttributeCheckBoxEditor tirCheckbox;
	private AttributeCheckBoxEditor tirMoveDetectionCheckbox;
	private MultilineLabel tirMoveDetectionHintLabel;
	private AttributeCheckBoxEditor compressionCheckbox;
	private AttributeCheckBoxEditor encryptionCheckbox;
    private AttributeCheckBoxEditor ifrfrCheckbox;
	private AttributeCheckBoxEditor blockLevelIncrCheckbox;
	/**
	 * Holds the last selection of each combo while it is disabled; see initializeComboBox.
	 */
	private Hashtable storedComboBoxValues = new Hashtable(5); //the key is the combobox object and the value is the stored value
	/**
	 * Set when BMR forced move detection on, so that clearing BMR can undo it.
	 */
	private boolean moveDetectionSetForBMR = false;
	private boolean moveDetectionEnabledSavedValue = false;
	private boolean blockLevelIncr = false;
	private boolean cipherHint = false;
	/**
	 * A disabled box reports the rule default, not whatever tick it happens to show.
	 */
	private boolean getCheckboxState(JCheckBox checkbox, boolean fieldDefault) {
        boolean state = false;
        //If the checkbox is enabled then return the checked status.
        //If it's disabled then return the default value found for this option in the class
        if (checkbox.isEnabled()) {
            state = checkbox.isSelected();
        } else {
            state = fieldDefault;
		}
		return state;
	}
	private boolean getCheckboxStateForHyperv(JCheckBox checkbox) {
		return checkbox.isSelected();
	}
//overloaded getState() which also takes fieldEditable into account
	private boolean getCheckboxState(JCheckBox checkbox, boolean fieldEditable, boolean fieldDefault) {
		boolean state = false;
		//If the checkbox is disabled and the field isn't editable then return the default for
		//the field and for the class type. Else return the checked status.
		if ((checkbox.isEnabled() == false) && (fieldEditable == false)) {
			state = fieldDefault;
		} else {
			state = checkbox.isSelected();
		}
		return state;
	}    
    
	private void enableOptimizedBackup() {
        //skipped while the class node is being changed
        if (!classNodeChangeInProgress)
		setEnableOptimizedBackup(selectedClassType);
	}
	
	private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection) {
		if(cb.getModel() instanceof DefaultVectorComboBoxModel) {
			DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cb.getModel();
			model.changeModel(list);
		} else {
			changeComboBoxData(cb, list);
		}
		
		// Identity check against the shared EMPTY_VECTOR instance. Only that exact object skips
		// selection; another empty Vector still gets setSelectedItem.
		if(list != EMPTY_VECTOR)
			cb.setSelectedItem(selection);
		
		cb.setEnabled(enable);
	}
	
	private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, Object fieldDefault) {
		// Returns early when the enable state is unchanged (the XOR is false), so a repeated call
		// neither reloads the list nor touches the selection. Only a real enabled/disabled switch
		// rebuilds the items.
		if(!(cb.isEnabled()^enable))
			return; //return if there's no change in enable state
		if(enable) {
			if(cb.getModel() instanceof DefaultVectorComboBoxModel) {
				DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cb.getModel();
				model.changeModel(list);
			} else {
				changeComboBoxData(cb, list);
			}
			// On re-enable the value saved at disable time is restored, but only if the new list
			// still contains it. Otherwise the field default is selected.
			Object oldVal = storedComboBoxValues.get(cb);
			if(oldVal != null && list.contains(oldVal)) //if there was an old value for this combobox and it still exists in the list then set the selected value to be the old value
				cb.setSelectedItem(oldVal);
			else if (list != EMPTY_VECTOR)
				cb.setSelectedItem(fieldDefault);
			
		} else {
			//store the value
			if(cb.getSelectedItem() != null)
				storedComboBoxValues.put(cb, cb.getSelectedItem());
			if(cb.getModel() instanceof DefaultVectorComboBoxModel) {
				DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cb.getModel();
				model.changeModel(list);
			} else {
				changeComboBoxData(cb, list);
			}
			
			if(list != EMPTY_VECTOR)
				cb.setSelectedItem(fieldDefault);
		}
		cb.setEnabled(enable);
	}
	
	private void changeComboBoxData(JComboBox cb, Vector list) {
		cb.removeAllItems();
		Enumeration e = list.elements();
		while(e.hasMoreElements()) {
			cb.addItem(e.nextElement());
		}	
	}
	
	/******************************************************************************
	 * For policy attributes, including active, compression, follow NFS, and
	 * IFRFR
	 ******************************************************************************/

	//active

	@Override
	public boolean getActive() {
		boolean fieldDefault = false;

		if (rule != null) {
			fieldDefault = rule.activeDefault;
		}

		return getCheckboxState(activeCheckbox, fieldDefault);
	}

	/**
	 * The node variant loads the saved value from the node. A null node or rule disables the box.
	 */
	private void setActive(AttributesNode node) {
		setActiveString();
		setEffectiveDate(node);
		if (node != null && rule != null) {
			initializeCheckbox(activeCheckbox, rule.activeEditable,
					node.getActive());
		} else {
			disableCheckbox(activeCheckbox);
		}
	}

	/**
	 * The class-type variant uses rule defaults plus the current tick. A negative class type means
	 * none is selected, and the box is disabled.
	 */
	private void setActive(int classType) {
		setActiveString();
		setEffectiveDate(attributesNode);
		if (classType >= 0 && rule != null) {
			initializeCheckbox(activeCheckbox, rule.activeEditable,
					rule.activeDefault, activeCheckbox.isSelected());
		} else {
			disableCheckbox(activeCheckbox);
		}
	}
	
	private boolean canShowEffectiveDate(){
		 // With no rule yet the effective date is shown, so a fresh dialog still displays it.
		 return rule == null || 
		 	(rule != null && rule.effectiveDateEditable);
	}
	
	/**
	 * The date is editable only when the rule allows both the effective date and active to be
	 * edited and active is ticked.
	 */
	private boolean canEditEffectiveDate(){
	 	return rule != null && 
		 	rule.effectiveDateEditable &&
			rule.activeEditable && 
			activeCheckbox.isSelected();
	}
	
	private void setActiveString() {
		String label;
		if ( canShowEffectiveDate() ) {
			label = ACTIVE_EFFECTIVE_LABEL;
		} else {
			label = ACTIVE_LABEL;
		}
		// The label text changes width, so the panel is revalidated to relayout around it.
		activeCheckbox.setText(label);
		activeCheckbox.invalidate();
		policyAttributesPanel.validate();
	}
	
	private void enableEffectiveDate() {
		boolean enable = activeCheckbox.isEnabled() &&
			activeCheckbox.isSelected() ;
		effectiveDateDTS.setEnabled(enable);
	}
	
	private void setEffectiveDate( AttributesNode node) {
		boolean visible = false;
		Date date = null;
		
		if ( canShowEffectiveDate() ) {
			visible = true;
			if ( node != null ) {
				date = node.getEffectiveDate();
			}
			// When the node has no effective date, or there is no node, the spinner shows the
			// current time.
			if ( date == null ) {
				date = new Date();
			}
		}
		effectiveDateDTS.setVisible(visible);
		if ( visible ) {
			effectiveDateDTS.setEnabled(canEditEffectiveDate());
		}
		if ( date != null ) {
			effectiveDateDTS.setDate(date);
		}
		effectiveDateDTS.invalidate();
		policyAttributesPanel.validate();
	}

	//compression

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
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setCompression(selectedClassType);
	}
	
	private void setCompression(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isCompressionEditable(node);
			// For Oracle end-to-end, compression is always disabled.
			if (isOracleEnd2End(node)) {
				enabled=false;
			}
			initializeCheckbox(compressionCheckbox, enabled, node
					.getCompression());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	private void setCompression(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isCompressionEditable(this);
			if (isOracleEnd2End(attributesNode)) {
				enabled=false;
			}
			initializeCheckbox(compressionCheckbox, enabled, rule
					.getCompressionDefault(this), compressionCheckbox
					.isSelected());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	//follow nfs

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
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setFollowNFS(selectedClassType);
	}
	
	private void setFollowNFS(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(node);
			// Follow NFS is always disabled for Oracle end-to-end, as with compression.
			if (isOracleEnd2End(node)) {
					enabled=false;
				}
						
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, node
					.getFollowNFSMounts());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}

	private void setFollowNFS(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(this);
			if (isOracleEnd2End(attributesNode)) {
						enabled=false;
			}	
						
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, rule
					.getFollowNFSDefault(this), followNFSCheckbox
					.isSelected());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}

	private void setNFSString() {
		String label;
		// Platforms whose rule lacks NFS support relabel the same box for network drives.
		if (rule != null && !rule.nfsSupported) {
			label = BACKUP_NETWORK_DRIVES_LABEL;
		} else {
			label = FOLLOW_NFS_LABEL;
		}
		followNFSCheckbox.setText(label);
		followNFSCheckbox.invalidate();
		policyAttributesPanel.validate();
	}

        //cross mount points
        @Override
        public boolean getCrossMountPoints()
        {
                boolean fieldDefault = false;
                if(rule != null)
                {
                        fieldDefault=rule.getCrossMountPointsDefault(this);
                }
                return getCheckboxState(crossMountPointsCheckbox,fieldDefault);
        }

        private void enableCrossMountPoints()
        {
                //skipped while the class node is being changed
                if (!classNodeChangeInProgress)
                    setCrossMountPoints(selectedClassType);
        }

        private void setCrossMountPoints(AttributesNode node)
        {
                if (node != null && rule != null) {
                        initializeCheckbox(crossMountPointsCheckbox, rule
                                        .isCrossMountPointsEditable(node), node
                                        .getCrossMountPoints());
                } else {
                        disableCheckbox(crossMountPointsCheckbox);
                }
        }

        private void setCrossMountPoints(int classType)
        {
                if (classType >= 0 && rule != null) {
                        initializeCheckbox(crossMountPointsCheckbox, rule
                                        .isCrossMountPointsEditable(this), rule
                                        .getCrossMountPointsDefault(this),
                                        crossMountPointsCheckbox.isSelected());
                } else {
                        disableCheckbox(crossMountPointsCheckbox);
                }
        }

	//TIR

	@Override
	public boolean getTrueImageRecovery() {
		boolean fieldDefault = false;

		if (rule != null) {
			fieldDefault = rule.getTrueImageRecoveryDefault(this);
        }
		// The BMR state is passed as fieldEditable. With BMR on, a disabled TIR box still reports
		// its checked state instead of the rule default.
		boolean fieldActive = getBareMetalRestore();
		return getCheckboxState(tirCheckbox, fieldActive, fieldDefault);
	}

	@Override
	public boolean getTIRMoveDetection() {
		boolean fieldDefault = false;
		if(rule != null) {
			fieldDefault = rule.tirMoveDetectionDefault;
		}
		boolean fieldActive = getBareMetalRestore();		
		return getCheckboxState(tirMoveDetectionCheckbox, fieldActive, fieldDefault);
	}

	private void enableTIRMoveDetection() {
		//skipped while the class node is being changed
        if (!classNodeChangeInProgress)
            setTIRMoveDetection(selectedClassType);
    }


	private void enableTrueImageRecovery() {
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setTrueImageRecovery(selectedClassType);
	}	

	private void setTrueImageRecovery(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(tirCheckbox, rule
					.isTrueImageRecoveryEditable(node), node
					.getTrueImageRecovery());
		} else {
			disableCheckbox(tirCheckbox);
		}
	}
	private void setTIRMoveDetection(AttributesNode node) {
        if (node != null && rule != null) {
			boolean moveDetectionEnabled =  tirCheckbox.isEnabled() && tirCheckbox.isSelected() &&
                                        rule.tirMoveDetectionEditable;
			// When move detection cannot be edited, the rule default is shown instead of the
			// node's saved value.
			boolean moveDetectionDefault = moveDetectionEnabled ? node
                                .getTIRMoveDetection() : rule.tirMoveDetectionDefault;
			// A node with BMR forces move detection on and sets the flag, so the next class-type
			// update knows BMR forced it.
			if ( node.getBareMetalRestore() ) {
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;
			}						
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault,
									tirMoveDetectionHintLabel);
        } else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}
    }	

	private void setTrueImageRecovery(int classType) {
		if (classType >= 0 && rule != null) {
			boolean tirDefault = rule.getTrueImageRecoveryDefault(this);
			// Whenever BMR is editable for this class type, TIR defaults to on.
			if ( rule.isBareMetalRestoreEditable(this) ) {
				tirDefault = true;
			}
			initializeCheckbox(tirCheckbox, rule
					.isTrueImageRecoveryEditable(this), tirDefault,
					tirCheckbox.isSelected());
		}

		else {
			disableCheckbox(tirCheckbox);
		}

	}

	/**
	 * Move detection is only enabled when the TIR box is enabled and checked and the rule allows
	 * editing. setTrueImageRecovery must therefore run first.
	 */
	private void setTIRMoveDetection(int classType) {
		if ( classType >= 0 && rule != null ) {
			boolean moveDetectionEnabled = tirCheckbox.isEnabled() && tirCheckbox.isSelected() && 
								    rule.tirMoveDetectionEditable;
			boolean moveDetectionDefault =  rule.tirMoveDetectionDefault;
            boolean state = tirMoveDetectionCheckbox.isSelected();
			
			//Move detection is forced on and not editable while BMR is selected
			if (getBareMetalRestoreSelection()) {					
				// Keeps the enabled state computed before BMR forced the box off, so it can be
				// restored when BMR is cleared.
				moveDetectionEnabledSavedValue = moveDetectionEnabled;
				moveDetectionEnabled = false;
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;			
			} else if(moveDetectionSetForBMR){
				state = true;
				moveDetectionEnabled = moveDetectionEnabledSavedValue;
				moveDetectionSetForBMR = false;
			}
				
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault,
							state,tirMoveDetectionHintLabel);
		} else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}		

	}

	//IFRFR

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
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, node
					.getIfrfr());
		} else {
			disableCheckbox(ifrfrCheckbox);
		}
	}

	private void setIFRFR(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, rule.ifrfrDefault, ifrfrCheckbox.isSelected());
		}
		else {
			disableCheckbox(ifrfrCheckbox);
		}
	}
	
	
	//Encryption
	public boolean getEncryptionSelection() {	
		return encryptionCheckbox.isSelected();
	}
	
	public void setEncryptionSelected(boolean enabled, boolean selected) {		
		initializeCheckbox(encryptionCheckbox, enabled, selected);
	}
	
	// Return an int so we can write the true value, including
	// hints.
	@Override
	public int getEncryption() {
		boolean fieldDefault = false;

		if (rule != null) {
			fieldDefault = rule.getEncryptionDefault(this);
		}

		boolean val = getCheckboxState(encryptionCheckbox, fieldDefault);

		// Convert the boolean value to the appropriate int value that matches
		// the GUI
		return ClassAttributeRule.encryptionBooleanToInt(val, cipherHint);
	}
	
		private void enableEncryption() {
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setEncryption(selectedClassType);
		}
	
	private void setEncryption(AttributesNode node) {
		if (node != null && rule != null) {
			
			boolean enabled = rule.isEncryptionEditable(node);
			
			// Set a hint regarding the cipher
			cipherHint = node.getEncryption() == 2;
			// For Oracle end-to-end, encryption is always enabled, whatever the rule says.
			if (isOracleEnd2End(node)) {
				enabled=true;
			}

			initializeCheckbox(encryptionCheckbox, enabled, ClassAttributeRule
					.encryptionIntToBoolean(node.getEncryption()));
		} else {
			disableCheckbox(encryptionCheckbox);
		}
	}
	

	private void setEncryption(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isEncryptionEditable(this);
			if (isOracleEnd2End(attributesNode)) {
				enabled=true;
			}			
			initializeCheckbox(encryptionCheckbox, enabled, rule
					.getEncryptionDefault(this), encryptionCheckbox
					.isSelected());
		} else {
			disableCheckbox(encryptionCheckbox);
		}

	}
	
	
	/*
	 * Block Level backup
	 */
	@Override
	public boolean getBlockLevelIncr() {
		boolean fieldDefault = false;
	
		if (rule != null) {
			fieldDefault = rule.bliDefault;
		}

		// VMware policy: the state comes from the VMware panel
		if(selectedClassType == 40) {
			// While this panel is showing, the cached value is returned. Otherwise it is read from
			// the VMware tab once that tab has loaded and cached for later calls.
			if(isVisible()) {
				return blockLevelIncr;
			}
			// Assumes the owning view is an EditClassDialog; any other view would throw
			// ClassCastException here.
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
			if(editVMpanel.tabLoadComplete) {
				blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
				return blockLevelIncr;
			}
			return blockLevelIncr; 
		}

		// Hyper-V policy with WMI selected: the state comes from the Hyper-V panel
		if(selectedClassType == 41 && isHypervWMIFimSelected()) {
			if(isVisible()) {
				return blockLevelIncr;
			}
			EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();

			// Same as the VMware branch, but the cache is refreshed and the Hyper-V panel's state
			// is returned directly.
			if(editVMpanel.tabLoadComplete) {
				blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
				return editVMpanel.getBlockLevelIncrementalState();
			}	
			return blockLevelIncr;
		}

		//If the checkbox is disabled then return the default for
		//the class type. Else return the checked status.
		return getCheckboxState(blockLevelIncrCheckbox, fieldDefault);
	}

	public void setBlockLevelIncrSelected(boolean enabled, boolean selected) {
		initializeCheckbox(blockLevelIncrCheckbox, enabled, selected);
	}

	@Override
	public String[] getApplicationProtectionAttrs() {
		// Never returns null: a missing node or missing attributes gives an empty array. While
		// this panel is hidden, a loaded VMware tab takes precedence.
		String[] applicationProtection = getAttributesNode() == null ? null : getAttributesNode()
				.getApplicationProtectionAttrs();
				
		if (!isVisible()) {
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
			if (editVMpanel.tabLoadComplete) {
				return editVMpanel.getAscAppandAttrs();
			}
		}
		return applicationProtection == null ? new String[0] : applicationProtection;
	}

	/**
	 * Unlike getBlockLevelIncr, this returns the raw selection, with no fallback to the rule
	 * default for a disabled box.
	 */
	public boolean getBlockLevelIncrSelection() {
		// VMware policy while this panel is hidden: use the VMware panel once loaded
		if (selectedClassType == 40 && !isVisible()) {
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
			if (editVMpanel.tabLoadComplete) {
				return editVMpanel.getBlockLevelIncrementalState();
			} else {
				return blockLevelIncrCheckbox.isSelected();

			}
		}
		// Hyper-V policy while this panel is hidden: use the Hyper-V panel once loaded
		else if (selectedClassType == 41 && !isVisible()) {
			EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();

			// The Hyper-V panel may be null here, in which case this panel's checkbox is used.
			if (editVMpanel != null && editVMpanel.tabLoadComplete) {
				
				return editVMpanel.getBlockLevelIncrementalState();
			} else {
				return blockLevelIncrCheckbox.isSelected();

			}
		}
		// Otherwise use the checkbox
		else {
			return blockLevelIncrCheckbox.isSelected();
		}
	}
	
	private void enableBlockLevelIncr() {
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setBlockLevelIncr(selectedClassType);
	}
}
