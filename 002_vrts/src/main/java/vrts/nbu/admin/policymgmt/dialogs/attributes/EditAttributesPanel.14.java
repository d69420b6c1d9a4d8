package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JPanel;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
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
import vrts.nbu.admin.policymgmt.common.HypervisorPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Panel for editing the attributes of a policy (AttributesNode).
 * Editors are enabled and disabled according to the policy attribute
 * rule and the current selections.
 */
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
	
	/**
	 * The node this edit panel is editing.
	 */
    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;
    private boolean classNodeChangeInProgress = false;

    private JVLabel classStorageUnitLabel;
    private InnerStorageUnitComboBox classStorageUnitComboBox;
    private JVLabel classVolumePoolLabel;
    private VolumePoolComboBox classVolumePoolComboBox;
    private AttributeCheckBoxEditor bareMetalRestoreCheckbox;
    private JVLabel m_DataClassificationLabel;
    private DataClassificationComboBox m_DataClassificationComboBox;
    private List <SecondarySnapshotMethod> secondarySnapshotMethods;

    private AttributeCheckBoxEditor dynamicMultiStreamingCheckbox;   
    private JPanel dynamicMultiStreamingPanel;   
    private JPanel maxStreamsPanel;
    private JVLabel maxStreamsLabel;
    private AttributeNumberSpinnerEditor maxStreamsPerVolumeSpinner;
    private JPanel maxFilesInBatchPanel;
    private JVLabel maxFilesInBatchLabel;
    private AttributeNumberSpinnerEditor maxFilesInBatchSpinner;
    private boolean hypervWMIFimSelected = false;

    JVLabel lblDisasterRecoveryLabel = null;

    private Hashtable frozenImageAttributesHash = null;
    private FimMethodInfo[] fimMethods = null;

    @Override
    public int getMaximumFilesInBatch()
        throws NumberFormatException 
    {
        int maxFilesInBatch = maxFilesInBatchSpinner.getCurrentValue();
        // The accepted range is 1 to 2000 inclusive. When rule is null the value is rejected even
        // if it is in range, and the spinner is recorded as lastErrorComponent before throwing.
        if (rule == null || maxFilesInBatch < 1 || maxFilesInBatch > 2000) {
            String [] args = {String.valueOf(1), String.valueOf(2000)};
            String errMsg = format(INVALID_NUMBER_OF_FILES_IN_BATCH_RANGE_MSG, args);
            lastErrorComponent = maxFilesInBatchSpinner;
            throw new NumberFormatException(errMsg);
        }
        return maxFilesInBatch;
    }

    private void enableDynamicStreamingAttributesPanel(boolean b)
    {
        maxStreamsPanel.setEnabled(b);
        maxStreamsLabel.setEnabled(b);       
        maxStreamsPerVolumeSpinner.setEnabled(b);
        maxFilesInBatchPanel.setEnabled(b);
        maxFilesInBatchLabel.setEnabled(b);       
        maxFilesInBatchSpinner.setEnabled(b);
    }

    private void setDynamicStreamingAttributesPanel(int nClassType)
    {
        boolean b = false;
        if (rule != null) {
            b = rule.isDynamicAttributesPanelEditable(this);
            // Class type 49 enables the panel whenever a rule exists, overriding the rule's
            // answer. Without a rule the panel stays disabled.
            if (nClassType == 49) {
                b = true;
            }
        }
        dynamicMultiStreamingPanel.setEnabled(b); 
        enableDynamicStreamingAttributesPanel(b);
    }

    private void setDynamicStreamingAttributesPanel(AttributesNode node)
    {
        boolean b = false;
        // The outer panel is disabled first and re-enabled only when the rule allows editing. The
        // inner fields also need the node to have dynamic multistreaming on.
        dynamicMultiStreamingPanel.setEnabled(b);
        if (node != null && rule != null) {
            if (rule.isDynamicAttributesPanelEditable(this)) {
                b = true;
                dynamicMultiStreamingPanel.setEnabled(b);
                // Node values are loaded only when the rule allows editing; otherwise the spinners
                // keep whatever they held.
                setDynamicStreamingAttributesPanelValue(node);
                if (!node.isDynamicMultiStreaming()) {
                    b = false;
                }
            }
        }
        enableDynamicStreamingAttributesPanel(b);
    }

    private void setDynamicStreamingAttributesPanelValue(AttributesNode node)
    {
        initializeCheckbox(dynamicMultiStreamingCheckbox
                               ,rule.isDynamicMultiStreamingEditable(node)
                               ,node.isDynamicMultiStreaming());
        maxStreamsPerVolumeSpinner.setCurrentValue(node.getMaximumStreamsPerVolume());
        maxFilesInBatchSpinner.setCurrentValue(node.getMaximumFilesInBatch());
    }

    private AttributeCheckBoxEditor useVCTCheckbox;

    private void setUseVctEnabled(AttributesNode node)
    {
        if (node != null) {
            initializeCheckbox(useVCTCheckbox
                               ,rule.isUseVctEnabledEditable(node)
                               ,node.isUseVctEnabled());
        }
        else {
            disableCheckbox(useVCTCheckbox);
        }
    }

    private void setUseVctEnabled(int classType)
    {
        // The class type argument is not read; editability and default come from the rule alone.
        if (rule != null) {
            initializeCheckbox(useVCTCheckbox
                           ,rule.isUseVctEnabledEditable(this)
                           ,rule.isUseVctEnabledDefault);
        }
        else {
            disableCheckbox(useVCTCheckbox);
        }
    }

    private void enableBareMetalRestore()
    {
        // Nothing happens while classNodeChangeInProgress is true. The checkbox is then left to
        // the node-based setter rather than the class type default.
        if (!classNodeChangeInProgress) {
            setBareMetalRestore(selectedClassType);
        }
    }

    public boolean getBareMetalRestoreSelection()
    {
        return bareMetalRestoreCheckbox.isSelected();
    }

    @Override
    public boolean getBareMetalRestore()
    {
        boolean value = false;
        if (rule != null) {
            // Without a rule the fallback default is false.
            value = rule.bareMetalRestoreDefault;
        }
        return getCheckboxState(bareMetalRestoreCheckbox,value);
    }

    private void setBareMetalRestore(AttributesNode node)
    {
        if (node != null && rule != null) {
            initializeCheckbox(bareMetalRestoreCheckbox
                               ,rule.isBareMetalRestoreEditable(node)
                               ,node.getBareMetalRestore());
        }
        else
        {
            disableCheckbox(bareMetalRestoreCheckbox);
        }
        // The disaster recovery label always follows the checkbox's enabled state, so it must be
        // set after the checkbox.
        this.lblDisasterRecoveryLabel.setEnabled(this.bareMetalRestoreCheckbox.isEnabled());
    }

    private void setBareMetalRestore(int classType)
    {
        // A negative class type, such as the initial -1, disables the checkbox even when a rule
        // exists. The current selection is passed along with the default.
        if (classType >= 0 && rule != null) {   
            initializeCheckbox(bareMetalRestoreCheckbox
                               ,rule.isBareMetalRestoreEditable(this)
                               ,rule.bareMetalRestoreDefault
                               ,bareMetalRestoreCheckbox.isSelected());
        
        }
        else
        {
            disableCheckbox(bareMetalRestoreCheckbox);
        }
        this.lblDisasterRecoveryLabel.setEnabled(this.bareMetalRestoreCheckbox.isEnabled());
    }

    /**
     * Get the panel holding data classification, storage unit and volume pool.
     * @return the destination panel 
     */
    CopyDestinationPanel getDestinationPanel()
    {
        int padWest = 5;
        int padEast = 5;
        CopyDestinationPanel destPanel = super.getDestinationPanel(padWest, padEast);

        JPanel contentPanel = new JPanel();
        destPanel.setContentPane(contentPanel);
        contentPanel.setLayout(new GridBagLayout());
        int yPositionGB = 0;
        Insets internalTopLabelInsets = new Insets(5, padWest, 3, padEast);
        Insets internalTopComponentInsets = new Insets(5, padWest, 3, padEast);

        // add Data Classification Label
        m_DataClassificationLabel = new JVLabel(LBc_data_classification);
        GUIHelper.addTo(contentPanel, m_DataClassificationLabel, 0, yPositionGB, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopLabelInsets, 0);
        // add the combo
        m_DataClassificationComboBox = new DataClassificationComboBox();
        m_DataClassificationComboBox.setUsingSteppedPopup(true);
        m_DataClassificationLabel.setLabelFor(m_DataClassificationComboBox);
        boolean aboIsLicensed = ABOLicenseVerifier.isABOLicensed(argumentSupplier);
        // The data classification combo and label are enabled only when ABO is licensed for
        // argumentSupplier.
        m_DataClassificationComboBox.setEnabled(aboIsLicensed);
        m_DataClassificationLabel.setEnabled(aboIsLicensed);

        // The same Insets objects are reused for every row, so top and bottom are reset before
        // each add.
        internalTopComponentInsets.top = 0;
        internalTopComponentInsets.bottom = 5;
        // Post-increment keeps the label and combo on one row and moves to the next row for the
        // filler.
        GUIHelper.addTo(contentPanel, m_DataClassificationComboBox, 1, yPositionGB++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopComponentInsets, 0);

        // add vertical filler
        addVerticalFiller(contentPanel, yPositionGB, 0.1D);


        
        // add classStorageUnit label
        classStorageUnitLabel = new JVLabel (CLASS_STORAGE_UNIT_LABEL );
        internalTopLabelInsets.top = 4;
        GUIHelper.addTo(contentPanel, classStorageUnitLabel, 0, yPositionGB, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopLabelInsets, 0);
        // add the combo
        classStorageUnitComboBox = new InnerStorageUnitComboBox();
        classStorageUnitComboBox.setUsingSteppedPopup(true);
        // The storage unit must be chosen from the list; free text is not accepted.
        classStorageUnitComboBox.setEditable (false);
        classStorageUnitLabel.setLabelFor(classStorageUnitComboBox);

        internalTopComponentInsets.top = 0;
        internalTopComponentInsets.bottom = 5;
        GUIHelper.addTo(contentPanel, classStorageUnitComboBox, 1, yPositionGB++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopComponentInsets, 0);

        // add vertical filler
        addVerticalFiller(contentPanel, yPositionGB, 0.1D);

        // add Volume Pool label
        classVolumePoolLabel = new JVLabel (CLASS_VOLUME_POOL_LABEL);
        internalTopLabelInsets.top = 5;
        GUIHelper.addTo(contentPanel, classVolumePoolLabel, 0, yPositionGB, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopLabelInsets, 0);
        // add the combo
        classVolumePoolComboBox = new VolumePoolComboBox(this, this, getView());
        classVolumePoolLabel.setLabelFor(classVolumePoolComboBox);

        internalTopComponentInsets.top = 0;
        internalTopComponentInsets.bottom = 8;
        GUIHelper.addTo(contentPanel, classVolumePoolComboBox, 1, yPositionGB++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopComponentInsets, 0);

        return destPanel;
    }

    /**
     * Handles the 'selectedClassType' and 'loadDefaultArgs' properties;
     * all others are passed to the base class.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        String field = e.getPropertyName();
        // Only these two property names are handled here; every other event goes to the base
        // class.
        if (field.equals("selectedClassType")) {
            selectedClassTypeChanged();
        }
        else if (field.equals("loadDefaultArgs")) {
            // The RD check comes first, so with RD in use every class type except 40 loads the RD
            // arguments, even 41, 47 and 49. Class type 40 always falls through to the VMware
            // defaults unless it is 41, 47 or 49.
            if(selectedClassType != 40 && isUseRD()){
                loadSnapshotMethodArgumentsForRDConfiguration();
            }
            else if (selectedClassType == 41){
				loadSnapshotMethod4HyperV();
            }
            else if(selectedClassType == 49){
            		loadDefaultValuesForNASPolicy();
            }
            else if (selectedClassType == 47) {
                loadSnapshotMethodForHypervisor();
            } else {
                loadSnapshotMethod4VMWare();
            }
        }
        else {
                super.propertyChange (e);
        }
    }

    /*
     * Loads the default parameters for the Hyper-V WMI snapshot method  
     */
    public void loadSnapshotMethod4WMI(){
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        FrozenImageParameter[] fimParams = null;

        // Every parameter goes through extractProviderTypes here; integer and offline-backup
        // parameters get no special handling.
        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("HV");
        fimParams = value.getParameters();

        for(int intCount=0;intCount<fimParams.length; intCount++){
            FrozenImageParameter param = fimParams[intCount];
            Vector<ParamItem> vParams = null;
            vParams = extractProviderTypes(param.value, fimMethods);
            mapFimParamsWithDefault.put(param.key, vParams);
        }

        setSnapshotMethod("HV");

        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
    }    
    
	/*
	 * Loads the default parameters for the Hyper-V snapshot method 
	 */
	public void loadSnapshotMethod4HyperV(){
		
		HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
		FrozenImageParameter[] fimParams = null;
	
        // A missing "Hyper-V_v2" entry in frozenImageAttributesHash makes value null, and
        // getParameters fails with NullPointerException. The other loaders have the same
        // requirement for their own keys.
        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("Hyper-V_v2");
        fimParams = value.getParameters();
	
        for(int intCount=0;intCount<fimParams.length; intCount++){
            FrozenImageParameter param = fimParams[intCount];
            Vector<ParamItem> vParams = null;
            if(param.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                // The default is everything after the first colon. With no colon, indexOf gives -1
                // and the whole string is used; "5:10" yields "10".
                paramItem.setDefaultValue(param.value.substring(param.value.indexOf(':') + 1, param.value.length()));
                paramItem.setValue("");
                vParams.add(paramItem);
            } else if(param.key.equalsIgnoreCase("allow_offline_backup")){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                // The default is "1" only when the value equals LB_Yes ignoring case; anything
                // else gives "0".
                paramItem.setDefaultValue(param.value.equalsIgnoreCase(LB_Yes) ? "1" : "0");
                paramItem.setValue("");
                vParams.add(paramItem);
            } 
            else {
                vParams = extractProviderTypes(param.value, fimMethods);
            }
            mapFimParamsWithDefault.put(param.key, vParams);
        }
	
		setSnapshotMethod("Hyper-V_v2");
	
		setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));	
	}
	public void loadSnapshotMethodForHypervisor() {
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        FrozenImageParameter[] fimParams = null;

        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("Hypervisor_snap");
        fimParams = value.getParameters();
        String vm_identifierDefaultValue = null;

        for(FrozenImageParameter param : fimParams){
            Vector<ParamItem> vParams = extractProviderTypes(param.value, fimMethods);
            mapFimParamsWithDefault.put(param.key, vParams);
            // An empty or null list is still put in the map but gets no default resolution; the
            // debug message is printed only when debug output is on.
            if (vParams == null || vParams.isEmpty()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "Empty value received for : " + param.key);
                }
                continue;
            }
            // The raw default is taken from the first item. If any item's display name matches it,
            // ignoring case, that item's value is used instead, so the default is stored as a
            // value rather than a display name.
            String defaultValue = vParams.get(0).getDefaultValue();
            for (ParamItem paramItem : vParams) {
                if (paramItem.getDisplayName() != null && paramItem.getDisplayName().equalsIgnoreCase(defaultValue)) {
                    defaultValue = paramItem.getValue();
                    break;
                }
            }
            if (param.key.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.vm_identifier.name())) {
                vm_identifierDefaultValue = defaultValue;
            }
            String hypervisorDefaultValue = EditHypervisorPanel.getHypervisorDefaultValue(param.key, defaultValue);
            // Item 0 is replaced only when the hypervisor-specific default differs. vParams is the
            // same Vector already put in the map, so the replacement shows up there too.
            if (!defaultValue.equalsIgnoreCase(hypervisorDefaultValue)) {
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                paramItem.setDefaultValue(hypervisorDefaultValue);
                paramItem.setValue("");
                vParams.set(0, paramItem);
            }
        }
        // This pass runs after the main loop because the nameuse entry may come before
        // vm_identifier in the array. It replaces the nameuse list with one item whose default is
        // derived from the resolved vm_identifier default.
        if (vm_identifierDefaultValue != null) {
            for(FrozenImageParameter param : fimParams) {
                if (param.key.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.nameuse.name())){
                    String nameUse = EditHypervisorPanel.getNameUseFromVMIdentifier(vm_identifierDefaultValue);
                    Vector<ParamItem> vParams = new Vector<ParamItem>();
                    ParamItem paramItem = new ParamItem();
                    paramItem.setLocalizedId(param.key);
                    paramItem.setDefaultValue(nameUse);
                    paramItem.setValue("");
                    vParams.add(paramItem);
                    mapFimParamsWithDefault.put(param.key, vParams);
                }
            }
        }

        setSnapshotMethod("Hypervisor_snap");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
    }

    public boolean isHypervWMIFimSelected()
    {
        return hypervWMIFimSelected;
    }

    public void setHypervWMIFim(boolean bWMISelected)
    {
        hypervWMIFimSelected = bWMISelected;
    }

    /* Loads the default parameters for Virtual Machine Backups */
    private void loadSnapshotMethod4VMWare() {
 
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        FrozenImageParameter[] fimParams = null;

        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("VMware_v2");
        fimParams = value.getParameters();

        for(int intCount=0;intCount<fimParams.length; intCount++){
            FrozenImageParameter param = fimParams[intCount];
            Vector<ParamItem> vParams = null;
            // serverlist always starts with an empty default, whatever the agent reports.
            if(param.key.equalsIgnoreCase("serverlist")){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                paramItem.setDefaultValue("");
                paramItem.setValue("");
                vParams.add(paramItem);
            } else if(param.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                paramItem.setDefaultValue(param.value.substring(param.value.indexOf(':') + 1, param.value.length()));
                paramItem.setValue("");
                vParams.add(paramItem);
            } else {
                vParams = extractProviderTypes(param.value, fimMethods);
            }
            mapFimParamsWithDefault.put(param.key, vParams);            
        }

        setSnapshotMethod("VMware_v2");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
        // The proxy server defaults to the media server
        attributesNode.setVMProxyServerName("MEDIA_SERVER");
    }

    @Override
    protected void storageUnitChanged(PropertyChangeEvent e)
    {
        // These refreshes run before the pool rebuild on every storage unit change, whether the
        // user made it or not.
        setEnabledVolumePool();
        setEnabledShareGroup();
        isSLPSnapDupeType();
        enableSnapshotBackup();
        enableRetainSnapshots();
        setCheckpointRestart(selectedClassType);
        setTrueImageRecovery(selectedClassType);
        setEnabledConcurrentDataStreams();

        // get previous selection from comboBox
        // recreate list based on contents of newly selected storageUnit choice
        if (classVolumePoolComboBox.isEnabled() && classStorageUnitComboBox.userChangedSelection()) {
            String prevVolumePoolSelection = (String) classVolumePoolComboBox.getSelectedItem();

            classVolumePoolComboBox.initializeVolumePoolList();
            // Class type 35 selects the first pool after the rebuild. Other types try to reselect
            // the previous pool by name.
            if (selectedClassType == 35 && classVolumePoolComboBox.getItemCount() > 0)
                classVolumePoolComboBox.setSelectedIndex(0);
            else
                classVolumePoolComboBox.setSelectedItem(prevVolumePoolSelection);
        }
        
        //with fixed or EAC retention and RD chosen, a maximum snapshots value
        //of 1 is reset to 0
        boolean bFixedRetentionSetForSnapshotSLPEvent = isFixedRetentionSetForSnapshotSLP();
        boolean bEACRetentionSetForSnapshotSLPEvent = isEACRetentionSetForSnapshotSLP();

        if ((bFixedRetentionSetForSnapshotSLPEvent || bEACRetentionSetForSnapshotSLPEvent) && isUseRD()) {
            // For class type 40 the value is changed only in the first secondary snapshot method's
            // arguments. No setter is called on this path.
            if (selectedClassType == 40) {
                if (secondarySnapshotMethods != null && secondarySnapshotMethods.size() > 0) {
                    SecondarySnapshotMethod secondaryMethod = secondarySnapshotMethods.get(0);
                    Properties secondaryFIMProperties = secondaryMethod.getMethodArgs();
                    if (secondaryFIMProperties != null && secondaryFIMProperties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
                            && ("1".equals(secondaryFIMProperties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS)))) {
                        secondaryFIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
                    }
                }
            } else {
                // For other types the primary arguments are changed and written back through
                // setSnapshotMethodArgs.
                Properties fIMProperties = this.getSnapshotMethodArgs();
                if (fIMProperties != null && fIMProperties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
                        && ("1".equals(fIMProperties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS)))) {
                    fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
                    this.setSnapshotMethodArgs(fIMProperties);
                }
            }
        }
        // The reset runs only when neither fixed nor EAC retention is set for the snapshot SLP.
        if (!bFixedRetentionSetForSnapshotSLPEvent && !bEACRetentionSetForSnapshotSLPEvent) {
            resetMaxSnapshotForOSTFIM();
        }
    }
}
