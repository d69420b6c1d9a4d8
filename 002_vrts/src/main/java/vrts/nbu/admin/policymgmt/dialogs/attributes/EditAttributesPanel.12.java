package vrts.nbu.admin.policymgmt.dialogs.attributes;
import javax.swing.JCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel
		implements AttributesEditor,
		LocalizedString,
		BackupPoliciesConstants,
		IPreferredServerProvider,
		EditClassTabPanel,
		NBUHelpConstants,
		SnapshotParameterProvider,
		IDataClassificationSelectionProvider,
		ClassAttributeRule.PolicyAttributes,
		FrozenImageConstants,
		vrts.nbu.admin.LocalizedConstants,
		vrts.nbu.LocalizedConstants {

	private AttributesNode attributesNode = null;

	// Variables to keep old selection
	private int selectedClassType = -1;

	private boolean classNodeChangeInProgress = false;
	private LightComboBox cmbOffHostBackupOptions;
	private DefaultVectorComboBoxModel cmbOffHostOptionsModel;
	protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
	private AttributeCheckBoxEditor concurrentDSCheckbox;
	private JVLabel offHostBackupLabel;
	private AttributeCheckBoxEditor blockLevelIncrCheckbox;
	private AttributeCheckBoxEditor snapshotBackupCheckbox;
	private AttributeCheckBoxEditor hypervBackupCheckBox;
	private HyperVMachineTextField m_hyperViewMachineName;
	private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;
	private AttributeCheckBoxEditor retainSnapshotsCheckbox;
	private AttributeCheckBoxEditor offhostBackupCheckbox;
	private MultilineLabel offhostBackupHintLabel;
	private AlternateClientComboBox alternateClientComboBox;
	private AttributeComboBox dataMoverComboBox;
	private JVLabel lblUse;

	/**
	 * Holds the value decided by the setters. The class type 29 branch reapplies it to the
	 * checkbox.
	 */
	private boolean blockLevelIncr = false;
	private AttributeCheckBoxEditor useRDCheckbox;
    
	/**
	 * When true, the node-based snapshot setter forces snapshot backup on and locks it.
	 */
	private boolean isSTUwithSLPSnapshot;

	 private void setBlockLevelIncr(AttributesNode attributesNode) {
        if (attributesNode == null || rule == null) {
            disableCheckbox(blockLevelIncrCheckbox);
        } else {
            boolean enabled = rule.isBlockLevelIncrementalEditable(attributesNode);
            initializeCheckbox(blockLevelIncrCheckbox,
                    enabled,
                    attributesNode.getBlockLevelIncr());
            // The node's stored value is kept but locked for these types. The Oracle and 47/49
            // cases force it off.
            if (selectedClassType == 40 || (selectedClassType == 41 && isHypervWMIFimSelected())) {
                blockLevelIncr = attributesNode.getBlockLevelIncr();
                blockLevelIncrCheckbox.setSelected(blockLevelIncr);
                disableCheckboxForHyperv(blockLevelIncrCheckbox);
            } else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode) || (selectedClassType == 47)
                    || (selectedClassType == 49)) {
                blockLevelIncr = false;
                disableCheckbox(blockLevelIncrCheckbox);
            }
        }
    }
	 
	 private void setBlockLevelIncr(int classType) {
        if (classType < 0 || rule == null) {
            disableCheckbox(blockLevelIncrCheckbox);
        } else {
            initializeCheckbox(blockLevelIncrCheckbox,
                    rule.isBlockLevelIncrementalEditable(this),
                    rule.getBlockLevelIncrementalDefault(this),
                    blockLevelIncrCheckbox.isSelected());
        }
        // For class type 40 the box always ends disabled. Without Replication Director it is
        // forced on. With a VMware frozen image it takes the node's stored selection, which
        // requires attributesNode to be non-null. Otherwise it is off.
        if ((classType == 40)) {
            if (!isUseRD()) {
                blockLevelIncr = true;
            } else if (isVMwareFrozenImageSelected()) {
                blockLevelIncr = attributesNode.getAttributes().getBlockLevelIncrSelection();
                blockLevelIncrCheckbox.setSelected(blockLevelIncr);
            } else {
                blockLevelIncr = false;
            }
            disableCheckbox(blockLevelIncrCheckbox);
        } else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode) || (selectedClassType == 47)) {
            blockLevelIncr = false;
            disableCheckbox(blockLevelIncrCheckbox);
        } else if ((classType == 41) && isHypervWMIFimSelected()) {
            blockLevelIncr = attributesNode.getAttributes().getBlockLevelIncrSelection();
            blockLevelIncrCheckbox.setSelected(blockLevelIncr);
            disableCheckboxForHyperv(blockLevelIncrCheckbox);
        }
        // This runs after the branches above and re-enables the box for class type 29 when a
        // virtual machine is used.
        if(classType == 29 && isUseVirtualMachine()) {
            blockLevelIncrCheckbox.setSelected(blockLevelIncr);
            blockLevelIncrCheckbox.setEnabled(true);
        }
    }  

    @Override
    public boolean getConcurrentDataStreams() {
        boolean defaultValue = false;
        if (rule != null) {
            defaultValue = rule.getMultipleDataStreamsDefault(this);
            // Class type 49 defaults to true, but only when a rule exists. With no rule the
            // default stays false.
            if (getClassType() == 49) {
                defaultValue = true;
            }
        }
        return getCheckboxState(concurrentDSCheckbox, defaultValue);
    }
    
    public boolean getMultipleDataStreamsSelection()
    {
    	return concurrentDSCheckbox.isSelected();
    }

    /**
     * Skipped while a class node change is in progress, so class-type defaults do not overwrite
     * the values being loaded from the node.
     */
    private void enableConcurrentDataStreams()
    {
        if (!classNodeChangeInProgress)
        {
            setConcurrentDataStreams(selectedClassType);
        }
    }

    private void setConcurrentDataStreams(AttributesNode node)
    {
        if (node == null || rule == null)
        {
            disableCheckbox(concurrentDSCheckbox);
        }
        else
        {
            boolean enabled = rule.isMultipleDataStreamsEditable(node);
            boolean defaultValue = node.getConcurrentDataStreams();
            // Dynamic multi-streaming overrides the rule's editability and the node's stored
            // value.
            if (node.isDynamicMultiStreaming()) {
                // Concurrent data streams in this case defaults to true and
                // cannot be changed
                enabled = false;
                defaultValue = true;
                // Writing the forced value back keeps the node consistent with the locked
                // checkbox, so a later read of the node agrees with the UI.
                node.setConcurrentDataStreams(defaultValue);
            }
            initializeCheckbox(concurrentDSCheckbox,
                    enabled,
                    defaultValue);
        }
    }

    private void setConcurrentDataStreams(int id)
    {
        if (id < 0 || rule == null)
        {
            disableCheckbox(concurrentDSCheckbox);
        }
        else
        {
            boolean enabled = rule.isMultipleDataStreamsEditable(this);
            boolean defaultValue = rule.getMultipleDataStreamsDefault(this);
            boolean prevSelection = concurrentDSCheckbox.isSelected();
            if (attributesNode.isDynamicMultiStreaming()) {
                // Concurrent data streams in this case defaults to true and
                // cannot be changed
                enabled = false;
                defaultValue = true;
                // The forced value is written back to the shared node so that it agrees with the
                // disabled checkbox.
                attributesNode.setConcurrentDataStreams(defaultValue);
            }
            initializeCheckbox(concurrentDSCheckbox,
                    enabled,
                    defaultValue,
                    prevSelection);
        }
    }
    

    public boolean isFrozenImageValidationIndicated()
    {
        	// Class types 40, 29 and 41 always require validation, whatever the snapshot checkbox
        	// shows.
        	if (getSnapshotBackupSelection()
                || (selectedClassType == 40)
                || (selectedClassType == 29)
                || (selectedClassType == 41))
        {
        	return true;
        }
       return false;
        }

	/**
   * If RD is used then Policy Topology has to be validated in the pre-processing step
   * 
   * @return true if RD is used and the policy type is not one of the excluded types
   */
	public boolean isTopologyValidationRequired(){
		if(isUseRD() && (selectedClassType != 4) && (selectedClassType != 15) && (selectedClassType != 40)){
			return true;
		}
		return false;
	}
        
	/**
	 * This method is to provide information about selection of snapshot backup checkbox
     * 
     * @return state of snapshot backup checkbox
     */
	public boolean getSnapshotBackupSelection() {

		return snapshotBackupCheckbox.isSelected();
	}

	/**
     * This method is to provide information about selection of frozen image  methods selected or not.
     * 
     * @return true if the only secondary snapshot method of the node is VSO
     */
	public boolean isVMWareFrozenImageSelected(AttributesNode attributesNode){
	    
        // When the feature is off this is false whatever methods the node holds.
        if (!FeatureToggle.isFeatureEnabled(
                0,
                argumentSupplier.getServerName())) {
            return false;
        }
		String secSnapMethod = "";
		// Only exactly one secondary method counts. A null list, an empty list or several methods
		// leave the name empty, so the result is false.
		if ((attributesNode.getSecondarySnapshotMethods() != null) && (attributesNode.getSecondarySnapshotMethods().size() == 1)) {
			SecondarySnapshotMethod secondarySnapshotMethod = ((SecondarySnapshotMethod) attributesNode.getSecondarySnapshotMethods().get(0));
			secSnapMethod = secondarySnapshotMethod.getMethodName();
		}

		if ("VSO".equals(secSnapMethod)) {
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
     * This method is to provide information about selection of frozen image tab and  methods selected or not.
     * 
     * @return FreezenImage selection checkbox is selected for an VMWARE policy type or not
     */
	public boolean isVMwareFrozenImageSelected(){
	    
        // When the feature is off this is false even for class type 40.
        if (!FeatureToggle.isFeatureEnabled(
                0,
                argumentSupplier.getServerName())) {
            return false;
        }
		return selectedClassType == 40
			   && getSnapshotBackupSelection() && !isUseRD();
	}
        
	/**
     * This method tells whether Replication Director is used.
     * 
     * @return true if Replication Director is used
     */
	public boolean isRDSelected(){

		return isUseRD();
	}

    public void setSnapshotBackupSelected(boolean enabled, boolean selected) {
        initializeCheckbox(snapshotBackupCheckbox, enabled, selected);
    }

    @Override
    public boolean getFrozenImage() {
		
		// With no rule the default is false and the box is treated as not editable.
		boolean default_state = false;
		boolean editable = false;
		if(rule != null)
		{
			default_state = rule.frozenImageDefault;
			editable = rule.isSnapshotBackupEditable(this);
		}
        // Replication Director, a VMware frozen image and class type 49 all report true regardless
        // of the checkbox.
        if (isUseRD() || isVMwareFrozenImageSelected()) {
            return true;
        } else if (selectedClassType == 49) {
            // Snapshot is always used for this policy type
            return true;
        } else {
            return getCheckboxState(snapshotBackupCheckbox, editable, default_state);
        }
    }

    private void enableSnapshotBackup() {
    	setSnapshotBackup(selectedClassType);
    }
        
    private void enableHyperVBackup() {
        setHyperVBackup(selectedClassType);
    }
    
    /**
     * The overrides below run in sequence, and each later match replaces enabled and defaultValue.
     * A VSO frozen image re-enables a box that Replication Director disabled, and class type 16
     * re-enables one that the SLP snapshot storage unit locked.
     */
    private void setSnapshotBackup(AttributesNode node) {
        if (node == null || rule == null) {
            disableCheckbox(snapshotBackupCheckbox);
        } else {
            boolean enabled = rule.isSnapshotBackupEditable(node);
            boolean defaultValue = node.getFrozenImage();
            // A storage unit with an SLP snapshot forces snapshot backup
            if (isSTUwithSLPSnapshot) {
                enabled = false;
                defaultValue = true;
            }
            if (node.getClassType() == 40) {
                enabled = true;
                defaultValue = node.getRetainSnapshots();
            }

            if (isReplicationDirectorSelected(node)) {
                enabled = false;
                defaultValue = node.getRetainSnapshots();
            }

            if (isVMWareFrozenImageSelected(node)) {
                enabled = true;
                defaultValue = true;
            }
            if (node.getClassType() == 49) {
                enabled = false;
                defaultValue = true;
                // Class type 49 always uses the VSO snapshot method with snapshot backup locked
                // on.
                setSnapshotMethod("VSO");
            }
            if (isOracleEnd2End(node)) {
                enabled = false;
                defaultValue = true;
                setSnapshotMethod("remote_vxfs");
            }
            if (node.getClassType() == 16) {
            	enabled = true;
                defaultValue = true;
            }
            initializeCheckbox(snapshotBackupCheckbox,
                    enabled,
                    defaultValue);
        }
        
    }


    private void setSnapshotBackup(int id) {
        // Enabled first. A negative id or a missing rule then disables it again.
        snapshotBackupCheckbox.setEnabled(true);
        if (id < 0 || rule == null) {
            disableCheckbox(snapshotBackupCheckbox);
        } else {
            boolean enabled = rule.isSnapshotBackupEditable(this);
            boolean defaultValue = rule.frozenImageDefault;
            initializeCheckbox(snapshotBackupCheckbox,
                    enabled,
                    defaultValue,
                    snapshotBackupCheckbox.isSelected());
        }
        // These class types reload the advanced snapshot options after the checkbox state is set,
        // because the editor's enabled state depends on that selection.
        if (selectedClassType == 40 || selectedClassType == 41) {
            enableAdvancedSnapshotOptions();
        }
        if (selectedClassType == 29) {
            enableAdvancedSnapshotOptions();
        }

        // The checks below run after initializeCheckbox and override it in order, so a later match
        // wins. For example, class type 16 ends selected and enabled even when an earlier branch
        // disabled the box.
        if (isUseRD()) {
            snapshotBackupCheckbox.setSelected(true);
            snapshotBackupCheckbox.setEnabled(false);
        } else if (selectedClassType == 40 && FeatureToggle.isFeatureEnabled(
                0,
                argumentSupplier.getServerName())) {
            snapshotBackupCheckbox.setEnabled(true);
            if (isVMwareFrozenImageSelected()) {
                useRDCheckbox.setEnabled(false);
            } else {
                if (!snapshotBackupCheckbox.isSelected()) {
                    useRDCheckbox.setEnabled(true);
                }
            }
        }
        // Class type 49 locks snapshot backup on and loads its own defaults before the advanced
        // options are refreshed.
        if (selectedClassType == 49) {
            snapshotBackupCheckbox.setSelected(true);
            snapshotBackupCheckbox.setEnabled(false);
            loadDefaultValuesForNASPolicy();
            enableAdvancedSnapshotOptions();
        }
        if (isOracleEnd2End(attributesNode)) {
            snapshotBackupCheckbox.setSelected(true);
            snapshotBackupCheckbox.setEnabled(false);
            setSnapshotMethod("remote_vxfs");
        }
        if(selectedClassType == 16) {
        	snapshotBackupCheckbox.setSelected(true);
        	snapshotBackupCheckbox.setEnabled(true);
        }
    }
	
    private void showHardwareSnapshotWarning(final JCheckBox checkbox) {
    	 AttentionDialog.showMessageDialog(this,
                 VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG,
                 ST_Backup_Policy_Management,
                 0);
    	 
    	 // After the warning, class type 15 with the accelerator selected locks snapshot backup
    	 // on.
    	 if(selectedClassType == 15) {
    		 if(enableAcceleratorCheckbox.isSelected()) {
    			 snapshotBackupCheckbox.setSelected(true);
    		     snapshotBackupCheckbox.setEnabled(false);
    		 }
         }
    }
    
    
    private void setHyperVBackup(AttributesNode node) {
        if (node == null || rule == null) {
            disableCheckbox(hypervBackupCheckBox);
        } else {
            boolean enabled = rule.isHyperVEditable(node);
            initializeCheckbox(hypervBackupCheckBox,
                    enabled, node.isUseHyperVMachine());
            // Class type 41 clears the machine name and locks it, whatever the checkbox holds.
            if (node.getClassType() == 41) {
                m_hyperViewMachineName.setText("");
                m_hyperViewMachineName.setEditable(false);
            } else {
                m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
            }
        }
    }

    private void setHyperVBackup(int id)
    {
        if (id < 0 || rule == null)
        {
            disableCheckbox(hypervBackupCheckBox);
        }
        else
        {
            boolean enabled = rule.isHyperVEditable(this);
            boolean defaultValue = rule.hypervBackupDefault;
            initializeCheckbox(hypervBackupCheckBox,
                               enabled,
                               defaultValue,
                               hypervBackupCheckBox.isSelected());

            // A stored, non-empty machine name selects the checkbox for class type 29. A null or
            // empty name leaves it unchanged.
            if (id == 29)
            {
                String value = getClassNode().getAttributes().getHyperVMachineName();
                if (value != null && value.length() > 0)
                {
                    hypervBackupCheckBox.setSelected(true);
                    m_hyperViewMachineName.setEnabled(true);
                    m_hyperViewMachineName.setText(value);
                }
            }
            if (selectedClassType == 41)
            {
                m_hyperViewMachineName.setText("");
                m_hyperViewMachineName.setEditable(false);
            } else
            {
                m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
            }

            // The Hyper-V options stay active only for class types 29 and 41.
            if (selectedClassType != 29 &&
                    selectedClassType != 41 )
            {
                disableHyperVOptions();
            }
        }
	}

    private void enableAdvancedSnapshotOptions() {

        // For class type 41 the advanced snapshot editor is always disabled. For other types it
        // follows the snapshot checkbox.
        if(selectedClassType == 41){
            advancedSnapshotEditor.setEnabled(false);
        }
        else{
            advancedSnapshotEditor.setEnabled(getSnapshotBackupSelection());
        }

        // Reload the stored method and arguments only when the node's class type matches the
        // selection, so another type's method is not carried over. At least one of the two must be
        // non-null.
        if ((attributesNode != null) && attributesNode.getClassType() == selectedClassType && (attributesNode.getSnapshotMethod() != null || attributesNode.getSnapshotMethodArgs() != null)) {
            setSnapshotMethod(attributesNode);
            setSnapshotMethodArgs(attributesNode);
        }
    }

    public boolean getRetainSnapshotsSelection() {
        return retainSnapshotsCheckbox.isSelected();
    }

    public void showSnapshotOptionsDialog() {
        advancedSnapshotEditor.processButtonAction();
    }

    @Override
    public boolean getRetainSnapshots() {
        return (getRetainSnapshotsSelection());
    }

    /**
     * Sets the value of the retain Snapshot Checkbox Sets the enable state of
     * the retain Snapshot Checkbox
     * 
     * @parm boolean enabled Enable stateof the retain Snapshot Checkbox
     * @parm boolean selected Value of the retain Snapshot Checkbox
     * 
     */
    public void setRetainSnapshotsSelected(boolean enabled, boolean selected) {
        initializeCheckbox(retainSnapshotsCheckbox, enabled, selected);
    }

    /**
     * Skipped during a class node change, so the values loaded from the node are not replaced by
     * class-type defaults.
     */
    private void enableRetainSnapshots()
    {
        if (!classNodeChangeInProgress)
        {
            setRetainSnapshots(selectedClassType);
        }
    }

    private void setRetainSnapshots(AttributesNode node)
    {
        if (node == null || rule == null)
        {
            disableCheckbox(retainSnapshotsCheckbox);
        }
        else
        {
            boolean enabled = rule.isRetainSnapshotsEditable(node);
            boolean defaultValue = node.getRetainSnapshots();
            // Class type 40 keeps the node's value but may not be edited.
            if (enabled && (node.getClassType() == 40))
            {
                enabled = false;
            }
		  	else if (isOracleEnd2End(node) || (node.getClassType() == 49))
			{
				enabled = false;
				defaultValue = true;
			}
            /*
            * RD(AT or AR) do not support retaining snapshots
            */
            if (isReplicationDirectorSelected(attributesNode))
            {
                enabled = false;
            }
            initializeCheckbox(retainSnapshotsCheckbox,
                               enabled,
                               defaultValue);
        }
    }

    private void setRetainSnapshots(int id)
    {
		if ((id < 0)|| (rule == null))
        {
            disableCheckbox(retainSnapshotsCheckbox);
        }
        else
        {
            boolean enabled = rule.isRetainSnapshotsEditable(this);
            boolean defaultValue = rule.retainSnapshotsDefault;
		  	// Class type 40 is forced on and locked only when the rule reports the box as
		  	// editable.
		  	if (enabled && (id == 40))
			{
				enabled = false;
                defaultValue = true;
			}
            else if (isOracleEnd2End(attributesNode) || (id == 49))
			{
				enabled = false;
                defaultValue = true;
			}
            /*
            * RD(AT) do not support retaining snapshots
            */
            if(enabled && isUseRD() ){
                enabled = false;
                defaultValue = true;
            }
            // With Replication Director in use and the box already selected, return here so the
            // current selection and the disabled state set just above are kept instead of being
            // passed through initializeCheckbox again.
            if((!enabled && isUseRD()) && retainSnapshotsCheckbox.isSelected()){
                return;
            }
            initializeCheckbox(retainSnapshotsCheckbox,
                               enabled,
                               defaultValue,
                               retainSnapshotsCheckbox.isSelected());
        }
	}

    /**
     * This method is to provide information about selection of perform off-host (replication) backup checkbox
     * 
     * @return state of perform off-host (replication) backup checkbox
     */
    public boolean getOffhostBackupSelection() {
        // Class types 40 and 47 always report off-host backup, whatever the checkbox shows.
        if ((selectedClassType == 40) || (selectedClassType == 47)) {
            return true;
        }
        return offhostBackupCheckbox.isSelected();
    }

    /**
     * Sets the value of the perform off-host backup checkbox
     * Sets the enable state of the perform off-host backup checkbox
     * @parm boolean enabled		Enable state of the the perform off-host backup checkbox
     * @parm boolean selected		Value of the perform off-host backup checkbox
     * 
     */
	public void setOffhostBackupSelected(boolean enabled, boolean selected)
	{
		initializeCheckbox(offhostBackupCheckbox, enabled, selected);
	}

	public void offhostBackupCheckboxEnableAndClick()
	{
		offhostBackupCheckbox.setEnabled(true);
		// doClick does nothing on a disabled button, so the box is enabled first. The click
		// toggles the selection and fires the registered listeners.
		offhostBackupCheckbox.doClick();
	}
	@Override
	public boolean getOffhostBackup()
	{
		return (getOffhostBackupSelection());
	}

	private void enableOffhostBackup()
	{

	    // Skipped during a class node change so node values are kept.
	    if (!classNodeChangeInProgress)
	    {
	        setOffhostBackup(selectedClassType);
	    }
	}

	private void setOffhostBackup(AttributesNode node)
	{
		if (node == null || rule == null)
		{
			disableCheckbox(offhostBackupCheckbox);
		}
		else
		{
			boolean enabled = rule.isOffhostBackupEditable(node);
			if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode))
			{
				enabled = false;
			}
			boolean defaultValue = node.getOffhostBackup();
			// Class type 49 defaults to on but keeps the rule's editability.
			if(node.getClassType() == 49){
				defaultValue = true;
			}

			initializeCheckbox(offhostBackupCheckbox,
							   enabled,
							   defaultValue);
			setOffHostBackupHintLabel(selectedClassType);
		}
	}

	private void setOffhostBackup(int id)
	{
        if ((id < 0)|| (rule == null))
        {
            disableCheckbox(offhostBackupCheckbox);
        }
        else
        {
            boolean enabled = rule.isOffhostBackupEditable(this);
            boolean defaultValue = rule.offhostBackupDefault;
			// For class type 29 a node that already has off-host backup on keeps the default on.
			if(getAttributesNode() != null &&
					getAttributesNode().getOffhostBackup() &&
					id == 29)
			{
				defaultValue = true;
                offhostBackupCheckbox.setEnabled(true);
			}
			else if (id == 49)
			{
				defaultValue = true;
                offhostBackupCheckbox.setEnabled(true);
			}
			else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode))
			{
				enabled = false;
			}
            initializeCheckbox(offhostBackupCheckbox,
                    enabled,
                    defaultValue,
                    offhostBackupCheckbox.isSelected());
            /*
             * with snapshot backup on this policy type, perform off-host backup
             * is selected and its options are disabled
             */
            if(getSnapshotBackupSelection() && id == 19)
            {
                offhostBackupCheckbox.setSelected(true);
                offhostBackupCheckbox.setEnabled(false);
                offHostBackupLabel.setEnabled(false);
                lblUse.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
                dataMoverComboBox.setEnabled(false);
            }
            // With the faster Hyper-V feature on, class type 41 mirrors the Hyper-V panel's choice
            // and locks the off-host controls.
            if (id == 41
                    && VMWareHyperVPropertiesPanel
                            .isFasterHyperVBackupFeatureON()) {
                    // This assumes view is an EditClassDialog; any other view throws
                    // ClassCastException. If no Hyper-V panel is returned, the selection stays as
                    // it is but the controls are still disabled.
                    EditHyperVPanel editHypervPanel = ((EditClassDialog) view)
                            .gethyperVPanel();
                    if (editHypervPanel != null) {
                        offhostBackupCheckbox.setSelected(editHypervPanel.isoffHostBackupEnabled());
                    }
                    offhostBackupCheckbox.setEnabled(false);
					cmbOffHostBackupOptions.setEnabled(false);
					alternateClientComboBox.setEnabled(false);
			}
        }
	}

	private void setOffHostBackupHintLabel(int id)
	{
        if ((id < 0)|| (rule == null))
        {
			offhostBackupHintLabel.setVisible(false);
        }
        else
        {
			// The hint is shown only for class type 41 when the faster Hyper-V feature is on. A
			// negative id or a missing rule hides it.
			if (id == 41
					&& VMWareHyperVPropertiesPanel
							.isFasterHyperVBackupFeatureON()) {

				offhostBackupHintLabel.setVisible(true);
			} else {
				offhostBackupHintLabel.setVisible(false);
			}
		}
	}

	public Object getcmbOffHostOptionsModelSelectedItem()
	{
		return cmbOffHostOptionsModel.getSelectedItem();
	}
}
