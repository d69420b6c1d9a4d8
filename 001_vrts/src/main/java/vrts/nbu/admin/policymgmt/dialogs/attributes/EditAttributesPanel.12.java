package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JPanel;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Attributes tab panel for a policy. Each checkbox has two setters: one applies the rule for the
 * selected class type, the other loads an AttributesNode.
 */
public class EditAttributesPanel extends ClassVariableEditPanel
	implements
            AttributesEditor,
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
            vrts.nbu.LocalizedConstants
{
    private AttributesNode attributesNode = null;

    /**
     * -1 means no class type. The int overloads of the set* helpers disable their checkbox for any
     * negative value.
     */
    private int selectedClassType = -1;

    /**
     * While true, the enable* helpers leave their checkboxes untouched instead of reapplying the
     * class-type rules.
     */
    private boolean classNodeChangeInProgress = false;
    private JVLabel classStorageUnitLabel;
    private InnerStorageUnitComboBox classStorageUnitComboBox;
    private JVLabel classVolumePoolLabel;
    private VolumePoolComboBox classVolumePoolComboBox;
    private DateTimeSpinner effectiveDateDTS;
    private AttributeCheckBoxEditor bareMetalRestoreCheckbox;
    private AttributeCheckBoxEditor granularRestoreCheckbox;
    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
    private MultilineLabel enableAcceleratorHintLabel;


    /** Data classification label */
    private JVLabel m_DataClassificationLabel;

    /** Data classification combo box */
    private DataClassificationComboBox m_DataClassificationComboBox;

    private MultilineLabel blockLevelIncrHintLabel;

    private AttributeCheckBoxEditor snapshotBackupCheckbox;
    private AttributeCheckBoxEditor optimizedBkpCheckBox;
    /**
     * Only the first entry is consulted when adjusting max snapshots.
     */
    private List<SecondarySnapshotMethod> secondarySnapshotMethods;
    private boolean hypervWMIFimSelected = false;

    /**
     * Null until assigned, but every loadSnapshotMethod4* method dereferences it.
     */
    private Hashtable frozenImageAttributesHash = null;
    private FimMethodInfo[] fimMethods = null;

    /**
     * Also null when there is no rule.
     */
    @Override
    public Date getEffectiveDate() {
        Date effectiveDate = null;

        // effectiveDate stays null if the field is not editable.
        if (rule != null) {
            if (rule.effectiveDateEditable) {
                effectiveDate = effectiveDateDTS.getDate();
            }
        }

        return effectiveDate;
    }
    
   private void enableGranularRestore() {
        if (!classNodeChangeInProgress) {
            setGranularRestore(selectedClassType);
        }
    }


    private void enableAccelerator() {
        if(!classNodeChangeInProgress) {
            setEnableAccelerator(selectedClassType);
        }
    }


    /**
     * Editability comes from the rule evaluated against this panel, and the rule default and
     * current selection are passed on. A negative class type or no rule disables the box.
     */
    private void setGranularRestore(int classType) {
        if ((classType >= 0) && (rule != null))
            initializeCheckbox(granularRestoreCheckbox,
                        rule.isGranularRestoreEditable(this),
                        rule.granularRestoreDefault, granularRestoreCheckbox.isSelected());
        else
            disableCheckbox(granularRestoreCheckbox);
    }
    public boolean getGranularRestoreSelection() {
        return granularRestoreCheckbox.isSelected();
    }

    @Override
    public boolean isGranularRestore() {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.granularRestoreDefault;

        // Without a rule, the fallback passed to getCheckboxState is false.
        return getCheckboxState(granularRestoreCheckbox, fieldDefault);
    }

    /**
     * Editability is evaluated against the node, and the value stored in the node is used.
     */
    private void setGranularRestore(AttributesNode node) {
        if ((node != null) && (rule != null))
            initializeCheckbox(granularRestoreCheckbox,
                        rule.isGranularRestoreEditable(node),
                        node.isGranularRestore());
        else
            disableCheckbox(granularRestoreCheckbox);
    }

	public boolean isEnableAcceleratorEditable()
	{
		if (rule != null)
		{
			return rule.isEnableAcceleratorEditable(this);
		}
		
		return false;
	}
	
    private void setEnableAccelerator(int classType) {
        if ((classType >= 0) && (rule != null))
        {
            boolean enabled = rule.isEnableAcceleratorEditable(this);
            boolean fieldDefault = rule.enableAcceleratorDefault;
            
            // The Oracle end-to-end check comes first, so it keeps the box editable and makes
            // checked the default even for class type 4, which would otherwise be made read-only.
            if (enabled && isOracleEnd2End(attributesNode)) 
            {
                fieldDefault = true;                
            } 
            else if (enabled && classType == 4)
            {
                enabled = false;
            }else if(enabled && classType == 41 && isHypervWMIFimSelected())
            {
                enabled = true;
            }

            initializeCheckbox(enableAcceleratorCheckbox,
                                enabled,
                                fieldDefault,
                                enableAcceleratorCheckbox.isSelected());

            // For class type 41 the Hyper-V disable runs after initializeCheckbox, so the
            // initialization cannot override it.
            if (classType == 41)
                disableCheckboxForHyperv(enableAcceleratorCheckbox);
            
        }
        else
            disableCheckbox(enableAcceleratorCheckbox);
    }

    private void setEnableAcceleratorHintLabel(int classType) {
        if ((classType >= 0) && (rule != null)) {
            // Both hint labels are shown only for class type 41 with the faster Hyper-V backup
            // feature on. Every other case, including no rule or no class type, hides them.
            if ((classType == 41)
                    && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                enableAcceleratorHintLabel.setVisible(true);
                blockLevelIncrHintLabel.setVisible(true);
            } else {
                enableAcceleratorHintLabel.setVisible(false);
                blockLevelIncrHintLabel.setVisible(false);
            }
		} 
        else 
        {
			enableAcceleratorHintLabel.setVisible(false);
			blockLevelIncrHintLabel.setVisible(false);
		}
    }
    
    /**
     * Only the enabled state changes; the selection is kept.
     */
    public void disableAcceleratorCheckboxForHyperV(){
        enableAcceleratorCheckbox.setEnabled(false);
    }
    
    /**
     * Returns the current selection of the Accelerator checkbox.
     */
    public boolean getEnableAcceleratorSelection() {
        return enableAcceleratorCheckbox.isSelected();
    }

    public void setEnableAcceleratorSelected(boolean enabled, boolean selected) {
        initializeCheckbox(enableAcceleratorCheckbox, enabled, selected);
    }

    @Override
    public boolean isEnableAccelerator()
    {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.enableAcceleratorDefault;
        // For class type 41 with the WMI snapshot method selected, the state is read through the
        // Hyper-V variant and the rule default is not used.
        if(selectedClassType == 41 && isHypervWMIFimSelected())
            return getCheckboxStateForHyperv(enableAcceleratorCheckbox);
        return getCheckboxState(enableAcceleratorCheckbox, fieldDefault);
    }

    @Override
    public boolean isOptimizedBackup()
    {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.enableOptimizedBackupDefault;

        return getCheckboxState(optimizedBkpCheckBox, fieldDefault);
    }

    private void setEnableAccelerator(AttributesNode node) {
        if ((node != null) && (rule != null))
        {
            boolean enabled = rule.isEnableAcceleratorEditable(node);

            // When the rule makes Accelerator read-only, class type 40 still gets it if the
            // snapshot backup box is enabled and unchecked. That box's state must be current
            // before this runs.
            if (!enabled) 
            {
                if ((node != null) && (node.getClassType() == 40)
                        && (snapshotBackupCheckbox.isEnabled()) && (!snapshotBackupCheckbox.isSelected()))
                {
                    enabled = true;
                }
            }
            else if (enabled && node.getClassType() == 4)
            {
                // An editable class type 4 policy keeps Accelerator only when it is Oracle
                // end-to-end.
                if(!isOracleEnd2End(node)) {
                    enabled = false;
                }
            } else if(node.getClassType() == 41){
                // Class type 41 always ends up disabled here, whatever the rule says.
                enabled = false;
            }
           
            // The check above keeps Accelerator disabled for Hyper-V policies
            initializeCheckbox(enableAcceleratorCheckbox, enabled, node.isEnableAccelerator());
            // The hint labels follow selectedClassType, not the node's own class type.
            setEnableAcceleratorHintLabel(selectedClassType);
        }
        else
            disableCheckbox(enableAcceleratorCheckbox);
    }

    private void setEnableOptimizedBackup(AttributesNode node) {
        if ((node != null) && (rule != null)) {
            initializeCheckbox(optimizedBkpCheckBox,
                    rule.isOptimizedBackupEditable(node),
                    node.isOptimizedBackup());
        } else
            disableCheckbox(optimizedBkpCheckBox);
    }

    /**
     * Uses the rule default and current selection. A negative class type or no rule disables the
     * box.
     */
    private void setEnableOptimizedBackup(int classType) {
        if ((classType >= 0) && (rule != null))
            initializeCheckbox(optimizedBkpCheckBox,
                        rule.isOptimizedBackupEditable(this),
                                rule.enableOptimizedBackupDefault,
                                optimizedBkpCheckBox.isSelected());
        else
            disableCheckbox(optimizedBkpCheckBox);
    }


    private void enableBareMetalRestore() {
        if (!classNodeChangeInProgress) {
            setBareMetalRestore(selectedClassType);	
    	}
    }
    public boolean getBareMetalRestoreSelection()
    { 
        return bareMetalRestoreCheckbox.isSelected();
    }

    @Override
    public boolean getBareMetalRestore() {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.bareMetalRestoreDefault;

        return getCheckboxState(bareMetalRestoreCheckbox, fieldDefault);
    }

    private void setBareMetalRestore(AttributesNode node) {
        if ((node != null) && (rule != null))
            initializeCheckbox(bareMetalRestoreCheckbox,
                        rule.isBareMetalRestoreEditable(node),
                        node.getBareMetalRestore());
        else
            disableCheckbox(bareMetalRestoreCheckbox);
        // The disaster recovery label mirrors the checkbox's enabled state, so this must follow
        // the initialize or disable call.
        this.lblDisasterRecoveryLabel.setEnabled(bareMetalRestoreCheckbox
                .isEnabled());
	}

    private void setBareMetalRestore(int classType) {
        if ((classType >= 0) && (rule != null))
            initializeCheckbox(bareMetalRestoreCheckbox,
                            rule.isBareMetalRestoreEditable(this),
                            rule.bareMetalRestoreDefault,
                            bareMetalRestoreCheckbox.isSelected());
        else
            disableCheckbox(bareMetalRestoreCheckbox);
        lblDisasterRecoveryLabel.setEnabled(bareMetalRestoreCheckbox.isEnabled());
	}

    /**
     * Stays null until assigned, but both setBareMetalRestore overloads dereference it.
     */
    JVLabel lblDisasterRecoveryLabel = null;

    /**
     * Builds three label/combo rows: data classification, storage unit and volume pool. Each combo
     * box advances yOffset.
     */
    CopyDestinationPanel getDestinationPanel() {
        // Create destination panel
        //
        int indent = 5;
        int indentForMiscBigText = 5;
        CopyDestinationPanel destinationPanel = super.getDestinationPanel(indent, indentForMiscBigText);

        // Create the components to fill in the panel here
        //
        JPanel panel = new JPanel();
        destinationPanel.setContentPane(panel);
        GridBagLayout grid = new GridBagLayout();
        panel.setLayout(grid);
        int yOffset = 0;
        double yWeight = 0.1;
        double rowWeight = 0.0;
        int topInset = 5;
        int bottomInset = 3;
        Insets lIns = new Insets(topInset, indent, bottomInset, indentForMiscBigText);
        Insets rIns = new Insets(topInset, indent, bottomInset, indentForMiscBigText);


        // Add the data classification label and combo box for data classification
        //
        m_DataClassificationLabel =
            new JVLabel(LBc_data_classification);

        GUIHelper.addTo(panel, m_DataClassificationLabel,
                0, yOffset,
                1, 1, // grid width/height
                0.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                lIns, // Insets
                0);

        m_DataClassificationComboBox = new DataClassificationComboBox();
        m_DataClassificationComboBox.setUsingSteppedPopup(true);
        m_DataClassificationLabel.setLabelFor(m_DataClassificationComboBox);

        // Data classification can be chosen only when ABO is licensed. The label and combo box are
        // enabled together.
        boolean license = ABOLicenseVerifier.isABOLicensed(argumentSupplier);
        m_DataClassificationComboBox.setEnabled(license);
		m_DataClassificationLabel.setEnabled(license);

        // The right-hand insets are reused and adjusted per row: top 0 with bottom 5, and bottom 8
        // for the last row.
        rIns.top = 0;
        rIns.bottom = 5;

        GUIHelper.addTo(panel, m_DataClassificationComboBox,
                1, yOffset++,
                1, 1, // grid width/height
                1.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                rIns, // Insets
                0);

        addVerticalFiller(panel, yOffset, yWeight);



        classStorageUnitLabel = new JVLabel(CLASS_STORAGE_UNIT_LABEL);
        lIns.top = 4;
        GUIHelper.addTo(panel, classStorageUnitLabel,
                0, yOffset,
                1, 1, // grid width/height
                0.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                lIns, // Insets
                0);
        classStorageUnitComboBox = new InnerStorageUnitComboBox();
        classStorageUnitComboBox.setUsingSteppedPopup(true);
        classStorageUnitComboBox.setEditable(false); // Combo fields are not editable.
        classStorageUnitLabel.setLabelFor(classStorageUnitComboBox);
        rIns.top = 0;
        rIns.bottom = 5;
        GUIHelper.addTo(panel, classStorageUnitComboBox,
                1, yOffset++,
                1, 1, // grid width/height
                1.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                rIns, // Insets
                0);

        addVerticalFiller(panel, yOffset, yWeight);

        // Volume pool
        classVolumePoolLabel = new JVLabel(CLASS_VOLUME_POOL_LABEL);
        lIns.top = 5;
        GUIHelper.addTo(panel, classVolumePoolLabel,
                    0, yOffset,
                    1, 1, // grid width/height
                    0.0, rowWeight, // weightx, weighty
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                    lIns, // Insets
                    0);
        classVolumePoolComboBox = new VolumePoolComboBox(this, this, getView());
        classVolumePoolLabel.setLabelFor(classVolumePoolComboBox);
        rIns.top = 0;
        rIns.bottom = 8;
        GUIHelper.addTo(panel, classVolumePoolComboBox,
                1, yOffset++,
                1, 1, // grid width/height
                1.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                rIns, // Insets
                0);


        return destinationPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String changedProperty = e.getPropertyName();
        if (changedProperty.equals("selectedClassType")) {
            selectedClassTypeChanged();
        }else if (changedProperty.equals("loadDefaultArgs")) 
        {
            // RD arguments are loaded whenever RD is in use and the class type is not 40.
            // Otherwise class type 41 loads the Hyper-V_v2 defaults and every other type loads the
            // VMware_v2 defaults.
            if((selectedClassType != 40) && isUseRD())
                loadSnapshotMethodArgumentsForRDConfiguration();
            else if(selectedClassType == 41)
            	loadSnapshotMethod4HyperV();
            else
                loadSnapshotMethod4VMWare();
        }        
        else
        	super.propertyChange(e);
    }
    
    /**
     *  load default value for the methoud args.
     */
    public void loadSnapshotMethod4WMI() {
		HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();		
		// frozenImageAttributesHash must hold a SnapshotInfo under "HV", or this fails with
		// NullPointerException. Every parameter goes through extractProviderTypes.
		SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash
				.get("HV");
		FrozenImageParameter[] parameters = snapshotInfo.getParameters();

		for (int cnt = 0; cnt < parameters.length; cnt++) {
			FrozenImageParameter parameter = parameters[cnt];
			Vector<ParamItem> items = null;
			items = extractProviderTypes(parameter.value, fimMethods);
			mapFimParamsWithDefault.put(parameter.key, items);
		}
		setSnapshotMethod("HV");
		setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));

    }
    
    /**
     *  load default value for the methdod args.
     */
    public void loadSnapshotMethod4HyperV() {
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        // The same precondition applies for "Hyper-V_v2". Items get an empty value, so only their
        // default is set.
        SnapshotInfo snapshotInfo = (SnapshotInfo)frozenImageAttributesHash.get("Hyper-V_v2");
        FrozenImageParameter[] parameters = snapshotInfo.getParameters();
        
        for(int cnt = 0; cnt < parameters.length; cnt++)
        {
            FrozenImageParameter parameter = parameters[cnt];
            Vector<ParamItem> items = null;
            // The integer-type test runs before the allow_offline_backup test, so an integer-typed
            // parameter with that key takes the colon path.
            if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                // The default is the text after the first colon, e.g. "abc:15" gives "15". With no
                // colon, indexOf returns -1, so the whole value is kept.
                paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1, parameter.value.length()));
                paramItem.setValue("");
                items.add(paramItem);
            }
            else if (parameter.key.equalsIgnoreCase("allow_offline_backup"))
            {
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                // The default is "1" only when the value matches LB_Yes ignoring case, and "0" for
                // anything else.
                paramItem.setDefaultValue(parameter.value.equalsIgnoreCase(LB_Yes) ? "1" : "0");
                paramItem.setValue("");
                items.add(paramItem);
            }
            else
            {
                items = extractProviderTypes(parameter.value, fimMethods);
            }
            mapFimParamsWithDefault.put(parameter.key, items);
        }
        setSnapshotMethod("Hyper-V_v2");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
    }
    
    /**
     * Consulted for class type 41 when deciding Accelerator editability and state.
     */
    public boolean isHypervWMIFimSelected() {
        return hypervWMIFimSelected;
    }
    
    public void setHypervWMIFim(boolean bWMISelected) {
        hypervWMIFimSelected = bWMISelected;
    }
    
    /**
     *  load default value for the methdod args.
     */ 
    private void loadSnapshotMethod4VMWare()
    {
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        // The same applies for "VMware_v2". attributesNode must also be non-null for the proxy
        // name set at the end.
        SnapshotInfo snapshotInfo = (SnapshotInfo)frozenImageAttributesHash.get("VMware_v2");
        FrozenImageParameter[] parameters = snapshotInfo.getParameters();
        
        for(int cnt = 0; cnt < parameters.length; cnt++)
        {
            FrozenImageParameter parameter = parameters[cnt];
            Vector<ParamItem> items = null;
            // serverlist is tested first, so it always gets an empty default whatever its declared
            // type.
            if(parameter.key.equalsIgnoreCase("serverlist")){
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                paramItem.setDefaultValue("");
                paramItem.setValue("");
                items.add(paramItem);
            }
            else if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) 
            {
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1, parameter.value.length()));
                paramItem.setValue("");
                items.add(paramItem);
            } 
            else
            {
                items = extractProviderTypes(parameter.value, fimMethods);
            }
            mapFimParamsWithDefault.put(parameter.key, items);
        }
        
        setSnapshotMethod("VMware_v2");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
        
        // In case of VMWare the VM proxy server name is same as the
        // media server
        attributesNode.setVMProxyServerName("MEDIA_SERVER");
    }
    
    @Override
    protected void storageUnitChanged(PropertyChangeEvent e) {
        setEnabledVolumePool();
        setEnabledShareGroup();
        isSLPSnapDupeType();
        enableSnapshotBackup();
        enableRetainSnapshots();
        setCheckpointRestart(selectedClassType);
        setTrueImageRecovery(selectedClassType);
        setEnabledConcurrentDataStreams();
        // Cleanup the comboBoxes using this one: volume pool
        if (this.classVolumePoolComboBox.isEnabled() &&
                classStorageUnitComboBox.userChangedSelection()) {

            // Reset the volume pool listing after
            //   a storage unit is changed
            String oldVolumePoolSelection =
                    ((String)this.classVolumePoolComboBox.getSelectedItem());
            // The pool list is rebuilt only when the pool box is enabled and userChangedSelection
            // reports true.
            this.classVolumePoolComboBox.initializeVolumePoolList();
            
            // Class type 35 always takes the first pool of the new list. Other types try to keep
            // the previous selection.
            if (selectedClassType == 35 && classVolumePoolComboBox.getItemCount() > 0) {
                classVolumePoolComboBox.setSelectedIndex(0);
            } else {
                this.classVolumePoolComboBox.setSelectedItem(oldVolumePoolSelection);
            }
        }

        // Both retention flags are read once and drive both the RD reset below and the OST reset
        // at the end.
        boolean isFixedRetentionSetForSnapshotSLP = isFixedRetentionSetForSnapshotSLP();
        boolean isEACRetentionSetForSnapshotSLP = isEACRetentionSetForSnapshotSLP();
        
        // With a snapshot SLP retention and RD in use, a max snapshots value of 1 is reset to 0.
		if ((isFixedRetentionSetForSnapshotSLP || isEACRetentionSetForSnapshotSLP) && isUseRD()) {
			if (selectedClassType == 40) {
				// Only the first secondary snapshot method is checked. Its Properties are edited
				// directly, with no setter called afterwards.
				if (secondarySnapshotMethods != null
						&& secondarySnapshotMethods.size() > 0) {
					SecondarySnapshotMethod secondaryMethod = secondarySnapshotMethods
							.get(0);
					Properties secondaryFIMProperties = secondaryMethod
                            .getMethodArgs();
					if ((secondaryFIMProperties != null)
							&& (secondaryFIMProperties
									.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS))
							&& "1".equals(secondaryFIMProperties
									.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
						secondaryFIMProperties.put(
								FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
					}
				}
			} else {
				Properties fIMProperties = getSnapshotMethodArgs();
				if ((fIMProperties != null)
						&& (fIMProperties
								.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS))
						&& "1".equals(fIMProperties
								.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
					fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
					// Unlike the secondary method path, the change is written back through
					// setSnapshotMethodArgs.
					setSnapshotMethodArgs(fIMProperties);
				}
			}
        }
        
		
		// The OST max snapshot reset runs only when neither retention kind is set for the snapshot
		// SLP.
		if (!isFixedRetentionSetForSnapshotSLP && !isEACRetentionSetForSnapshotSLP) {
			resetMaxSnapshotForOSTFIM();
        }
    }

    @Override
    protected void dataClassChanged(java.beans.PropertyChangeEvent e) {
		
        // A data classification change rebuilds the storage unit list. The event itself is not
        // read.
        refreshStorageUnitList();
    }

}
