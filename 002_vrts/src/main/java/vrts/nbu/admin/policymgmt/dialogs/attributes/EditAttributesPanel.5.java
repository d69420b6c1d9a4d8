package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Attributes tab of the policy dialog. It fills its controls from an AttributesNode, recomputes
 * enablement when the class type changes, and fires state changes only for edits made outside a
 * node load.
 */
public class EditAttributesPanel extends ClassVariableEditPanel
        implements AttributesEditor, LocalizedString, BackupPoliciesConstants, IPreferredServerProvider,
        EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider, IDataClassificationSelectionProvider,
        ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;

    /**
     * Holds the pool that was selected when the pool combo was last disabled. It is restored when
     * the combo is enabled again.
     */
    private String saveVolumePool = null;

    private boolean classNodeChangeInProgress = false;

    private Vector dataMoverTypeList = null;

    private JVLabel classVolumePoolLabel;
    private VolumePoolComboBox classVolumePoolComboBox;
    private LightComboBox cmbOffHostBackupOptions;
    private AttributeCheckBoxEditor concurrentDSCheckbox;
    private DataClassificationComboBox m_DataClassificationComboBox;
    private JVLabel m_ShareGroupLabel;
    private ShareGroupComboBox m_ShareGroupCombo;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private AlternateClientComboBox alternateClientComboBox;
    private BackupHostPoolComboBox backupHostPoolComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;

    private PreferredServerEditor preferredServerEditor;

    // Enabled (true or false) values for each checkbox.
    private Hashtable enabledCheckboxValues = new Hashtable<>(19);

    /**
     * Restored into the share group combo when it is enabled again.
     */
    private String saveSharegroup = "*ANY*";

    private FimMethodInfo[] fimMethods = null;

    /**
     * Looks up the rule for the new type. A negative type or no rules leaves rule null, and the
     * panel is then disabled only after every setter has run with the new type.
     */
    void selectedClassTypeChanged() {

        if (selectedClassType >= 0 && rules != null) {
            rule = rules.getRule(selectedClassType);
            if (!isEnabled()) {
                setEnabled(true);
            }
        } else {
            rule = null;
        }

        setEnabledStorageUnit();

        setEnabledVolumePool();
        setVolumePoolFilter(selectedClassType);
        setCheckpointRestart(selectedClassType);
        resetMaxJobsPerClass();
        setEnabledMaxJobsPerClass();
        setPriority(attributesNode);
        setMaxPriority();
        setEnabledKeywordPhrase();
        setActive(selectedClassType);
        setGranularRestore(selectedClassType);
        setEnableAccelerator(selectedClassType);
        setEnableAcceleratorHintLabel(selectedClassType);
        setCompression(selectedClassType);
        setFollowNFS(selectedClassType);
        setCrossMountPoints(selectedClassType);
        setTrueImageRecovery(selectedClassType);
        setTIRMoveDetection(selectedClassType);
        setIFRFR(selectedClassType);
        setEncryption(selectedClassType);
        setBareMetalRestore(selectedClassType);
        setBlockLevelIncr(selectedClassType);
        setDynamicMultiStreaming(selectedClassType);
        setConcurrentDataStreams(selectedClassType);
        setEnabledConcurrentDataStreams();
        updateReplicationDirectorOption(selectedClassType);
        setSnapshotBackup(selectedClassType);
        enableHyperVBackup();
        setOffhostBackup(selectedClassType);
        setOffHostBackupHintLabel(selectedClassType);
        setRetainSnapshots(selectedClassType);
        setAlternateClientAndDataMover(selectedClassType);
        setSnapshotMethod(selectedClassType);
        setSnapshotMethodArgs(selectedClassType);
        setSecondarySnapshotMethod(selectedClassType);
        setExchangeBackupSource(selectedClassType);
        setIgnoreClientDirect(selectedClassType);
        setUseVctEnabled(selectedClassType);
        if (selectedClassType == 4 || selectedClassType == 15) {
            setClientListType(1);
            setFileListType(1);
        } else {
            setClientListType(0);
            setFileListType(0);
        }
        setEnableOptimizedBackup(selectedClassType);
        setDynamicStreamingAttributesPanel(selectedClassType);

        if (rule == null) {
            setEnabled(false);
        }

        // Defaults are loaded only when the new type differs from the node's stored type, so
        // returning to the stored type keeps its saved arguments.
        if (attributesNode.getClassType() != selectedClassType && selectedClassType == 40)
            loadDefaultVMWareProperties();

        if (attributesNode.getClassType() != selectedClassType && selectedClassType == 41)
            loadDefaultHyperVProperties();

        if (attributesNode.getClassType() != selectedClassType && selectedClassType == 47) {
            loadDefaultHypervisorProperties();
        }
    }

    private void loadDefaultVMWareProperties() {
        // The listener is registered before the parameters are requested, so a "loadDefaultArgs"
        // change raised by the request is not missed.
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("VMware_v2");
    }

    public void loadDefaultHyperVProperties() {
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("Hyper-V_v2");
    }

    public void loadDefaultHypervisorProperties() {
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("Hypervisor_snap");
    }

    public void loadDefaultWMIProperties() {
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("HV");
    }

    /**
     * Builds one property per snapshot parameter. "snapshot_host" is set only when it has exactly
     * one item. A parameter with no items is set only for "trantype" and the maximum snapshots
     * key; others are left out. Otherwise the default is read from the first item, and the value
     * of the first item whose display name matches it (ignoring case) is stored. For example,
     * default "Automatic" with items {Manual, 0} and {Automatic, 1} gives "1".
     */
    protected Properties getDefaultProperties(Map<String, Vector<ParamItem>> mapFimParamsWithDefault) {

        Properties properties = new Properties();
        for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsWithDefault.entrySet()) {
            Vector<ParamItem> items = entry.getValue();

            if (entry.getKey().equals("snapshot_host")) {
                if (items.size() == 1) {
                    properties.put(entry.getKey(), items.get(0).getDefaultValue());
                }
                continue;
            }

            if (items == null) {
                if (entry.getKey().equals("trantype")) {
                    properties.put(entry.getKey(), "san:hotadd:nbd:nbdssl");
                    continue;
                }

                if (entry.getKey().equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS)) {
                    properties.put(entry.getKey(), "1");
                }

                continue;
            }

            String defValue = (items.get(0)).getDefaultValue();

            for (ParamItem item : items) {
                if (null != item.getDisplayName() && item.getDisplayName().equalsIgnoreCase(defValue)) {
                    String valueToPut = item.getValue();
                    properties.put(entry.getKey(), valueToPut);
                    break;
                } else if (null == item.getDisplayName()) {
                    // Items without a display name store their default value, but a later item
                    // whose display name matches still overwrites it.
                    properties.put(entry.getKey(), item.getDefaultValue());
                }
            }
        }
        return properties;
    }

    /**
     * Returns null when fimMethods is null or no header name matches the value (ignoring case). If
     * several headers match, the last one wins. Each parameter info becomes one item with trimmed
     * display and value, and every item carries the method's default value.
     */
    protected Vector<ParamItem> extractProviderTypes(String value, FimMethodInfo[] fimMethods) {
        Vector<ParamItem> providers = null;
        if (null != fimMethods) {
            for (int i = 0; i < fimMethods.length; i++) {
                if ((fimMethods[i].getHeaderName()).equalsIgnoreCase(value)) {
                    FimParamInfo[] fimParamInfos = fimMethods[i].getFimParamInfos();
                    providers = new Vector<ParamItem>(fimParamInfos.length);
                    for (int j = 0; j < fimParamInfos.length; j++) {
                        Map params = fimParamInfos[j].getParamValues();
                        Set<String> keys = params.keySet();
                        Iterator<String> it = keys.iterator();
                        ParamItem paramItem = new ParamItem();
                        while (it.hasNext()) {
                            String item = null;
                            String key = it.next().toString();
                            if (key.equals("Display")) {
                                if (null == item) {
                                    item = params.get(key).toString();
                                    paramItem.setDisplayName((params.get(key).toString()).trim());
                                }
                            }

                            if (key.equals("Value")) {
                                item = params.get(key).toString();
                                paramItem.setValue((params.get(key).toString()).trim());
                            }

                        }

                        paramItem.setDefaultValue(fimMethods[i].getDefaultValue());
                        providers.addElement(paramItem);
                    }

                }
            }
        }
        return providers;
    }

    /**
     * Called when the class node changes. Sets all attribute controls
     * from the AttributesNode.
     */
    protected void classNodeChanged() {
        // The finally block clears the flag even if a setter throws; otherwise later edits would
        // never fire state changes.
        try {
            classNodeChangeInProgress = true;

            // clear out all previous checkbox enablement values
            enabledCheckboxValues.clear();

            // call the base class version.
            super.classNodeChanged();
            alternateClientComboBox.updateClientNames();
            vmProxyServerComboBox.updateVMProxyServerNames();
            backupHostPoolComboBox.updateBackupHostPools();
            m_DataClassificationComboBox.updateDataClassificationList();
            m_ShareGroupCombo.updateShareGroupList();

            if (attributesNode != null) {
                // reset the volume pool list to the node's first volume pool
                classVolumePoolComboBox.setVolumePoolList(new String[] { attributesNode.getVolumePools()[0] }, null);
            }

            setEnabledStorageUnit();

            // and set the specific ones.
            if (attributesNode != null) {
                setVolumePoolFilter(attributesNode.getClassType());
                setDataClassification(attributesNode);
                setClassType(attributesNode.getClassType(), false);
                // set the residence is storage service flag,
                // must be done before setEnabledVolumePool,
                // as it checks this flag.
                setResidenceIsStorageService(attributesNode.isResidenceSS());
                setStorageUnits(attributesNode.getStorageUnits());
                setVolumePools(attributesNode.getVolumePools());
                setShareGroups(attributesNode.getShareGroups());
            }

            // Runs after the residence flag and storage units are set, because editability is read
            // from both.
            setEnabledVolumePool();
            setEnabledShareGroup();

            setCheckpointRestart(attributesNode);
            setMaxPriority();
            resetMaxJobsPerClass();
            setPriority(attributesNode);
            setMaxJobsPerClass(attributesNode);
            setKeywordPhrase(attributesNode);
            setActive(attributesNode);
            setCompression(attributesNode);
            setFollowNFS(attributesNode);
            setCrossMountPoints(attributesNode);
            setTrueImageRecovery(attributesNode);
            setTIRMoveDetection(attributesNode);
            setIFRFR(attributesNode);
            setEncryption(attributesNode);
            setBareMetalRestore(attributesNode);
            setGranularRestore(attributesNode);
            setBlockLevelIncr(attributesNode);
            setDynamicMultiStreaming(attributesNode);
            setConcurrentDataStreams(attributesNode);
            setEnabledConcurrentDataStreams();
            initializeReplicationDirectorOption(attributesNode);
            setSnapshotBackup(attributesNode);
            setApplicationConsistent(attributesNode);
            setEnableAccelerator(attributesNode);
            setHyperVBackup(attributesNode);
            setOffhostBackup(attributesNode);
            setRetainSnapshots(attributesNode);
            setAlternateClientAndDataMover(attributesNode);
            setHyperVMachineName(attributesNode);
            setSnapshotMethod(attributesNode);
            setSnapshotMethodArgs(attributesNode);
            setSecondarySnapshotMethod(attributesNode);
            setExchangeBackupSource(attributesNode);
            setExchangePreferredServers(attributesNode);
            setIgnoreClientDirect(attributesNode);
            setEnableOptimizedBackup(attributesNode);
            setDynamicStreamingAttributesPanel(attributesNode);
            // Runs after the node-based off-host setting, so the value derived from the selected
            // class type is the one left in place.
            setOffhostBackup(selectedClassType);
            setUseVctEnabled(attributesNode);

        } finally {
            classNodeChangeInProgress = false;
        }
    }

    /**
     * Sets the preferred Exchange servers from the node.
     */
    private void setExchangePreferredServers(AttributesNode node) {
        if (node != null) {
            preferredServerEditor.setPreferredServers(node.getPreferredExchangeServers());
        }
    }

    /**
     * Suppresses state change events while classNodeChanged is filling controls, so loading a node
     * is not reported as a user edit.
     */
    private void processAttributeChanged() {
        // dont fire events if a node change is in progress
        if (!classNodeChangeInProgress) {
            fireStateChanged();
        }
    }

    /**
     * Volume pool and share group are editable only when the residence is not a storage service
     * and the storage unit is not a disk.
     */
    private boolean isVolumeShareGroupEditable() {
        String storageUnit = getStorageUnit();
        return !(isResidenceSS() || storageUnitIsDisk(storageUnit));
    }

    protected void setEnabledVolumePool() {
        setEnabledVolumePool(isVolumeShareGroupEditable());
    }

    /**
     * The rule decides first. A storage unit with a data type ID above 0 can then turn the
     * checkbox off through its property 24, which also clears it. Dynamic multistreaming on the
     * node overrides both and forces the checkbox off and selected.
     */
    protected void setEnabledConcurrentDataStreams() {
        boolean enable = false;
        if (rule != null) {
            enable = rule.isMultipleDataStreamsEditable(this);
        }
        concurrentDSCheckbox.setEnabled(enable);
        String storageUnit = getStorageUnit();
        if (enable && storageUnit != null) {
            IStorageUnitData stuData = getStorageUnit(storageUnit);
            if (stuData != null && stuData.getSUDataTypeID() > 0) {
                concurrentDSCheckbox.setEnabled(!(((Boolean) stuData
                        .getPropertyValue(24)).booleanValue()));

                if (!concurrentDSCheckbox.isEnabled()) {
                    concurrentDSCheckbox.setSelected(false);
                }
            }
        }

        if (attributesNode != null && attributesNode.isDynamicMultiStreaming()) {
            concurrentDSCheckbox.setEnabled(false);
            concurrentDSCheckbox.setSelected(true);
        }
    }

    protected void setEnabledShareGroup() {
        // A null rule always disables the share group controls.
        boolean enabled = isVolumeShareGroupEditable() & (rule != null && rule.classShareGroupEditable);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): " + enabled);
        }

        if (m_ShareGroupLabel.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set label = " + enabled);
            }
            m_ShareGroupLabel.setEnabled(enabled);
        }

        // The selection is saved only when the combo actually goes from enabled to disabled.
        // Saving on every disabled call would store ANY_STRING, which is forced below, and lose
        // the user's group.
        if (m_ShareGroupCombo.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set combo box = " + enabled);
            }
            if (!enabled) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set selected item blank");
                }

                // remember the selection to restore it when enabled again
                saveSharegroup = (String) m_ShareGroupCombo.getSelectedItem();
            } else {
                m_ShareGroupCombo.setSelectedItem(saveSharegroup);
            }
            m_ShareGroupCombo.setEnabled(enabled);
        }

        // if disabled then select ANY
        if (!m_ShareGroupCombo.isEnabled()) {
            m_ShareGroupCombo.setSelectedItem(ANY_STRING);
        }

    }

    void setEnabledVolumePool(boolean enabled) {
        // enable only if the rule allows editing the volume pool
        enabled &= (rule != null && rule.classVolPoolEditable);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): " + enabled);
        }
        if (classVolumePoolLabel.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set label = " + enabled);
            }
            classVolumePoolLabel.setEnabled(enabled);
        }

        // As with share groups, the pool is saved only on a real transition; a repeated disable
        // would otherwise save "CyviRa" over the user's choice.
        if (classVolumePoolComboBox.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set combo box = " + enabled);
            }
            if (!enabled) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set selected item blank");
                }
                // remember the selection to restore it when enabled again
                saveVolumePool = (String) classVolumePoolComboBox.getSelectedItem();
            } else {
                classVolumePoolComboBox.setSelectedItem(saveVolumePool);
            }
            classVolumePoolComboBox.setEnabled(enabled);
        }

        // if disabled then select the CyviRa volume pool
        if (!classVolumePoolComboBox.isEnabled()) {
            classVolumePoolComboBox.setSelectedItem("CyviRa");
        }
    }

    /**
     * A null node passes a null parent class node to the base class.
     */
    public void setClassVariables(AttributesNode node) {

        // save our node
        attributesNode = node;

        ClassNode parentClassNode = null;
        if (node != null) {
            // get the parent class node
            parentClassNode = node.getClassNode();
        }

        // set our base class...
        super.setClassVariables(parentClassNode);
    }

    public AttributesNode getAttributesNode() {
        return attributesNode;
    }

    /**
     * Is the apply button allowed
     *
     * @return
     *      Always returns true since we can support apply on this panel.
     */
    public boolean isApplyButtonAllowed() {
        return true;
    }

    /**
     * Called when this tab is shown. Refreshes the state of certain
     * options that depend on the class type.
     */
    public void showTab() {
        // Class type 4 refreshes these options each time the tab is shown. Class type 41 with the
        // faster Hyper-V backup feature on keeps the off-host and alternate client controls
        // disabled.
        if (attributesNode != null) {
            if (attributesNode.getClassType() == 4) {
                setEnableAccelerator(attributesNode);
                setBlockLevelIncr(attributesNode);
                setSnapshotBackup(attributesNode);
                setRetainSnapshots(attributesNode);
                setOffhostBackup(attributesNode);
                initializeReplicationDirectorOption(attributesNode);
                setCompression(attributesNode);
                setEncryption(attributesNode);
                setFollowNFS(attributesNode);
            }
            if (attributesNode.getClassType() == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                offhostBackupCheckbox.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
                alternateClientComboBox.setEnabled(false);
            }
        }

    }

    /**
     * The data mover list is dropped when the tab is cleaned up.
     */
    public void cleanupTab() {
        dataMoverTypeList = null;
    }

    /**
     * Identifies the help to view for this panel.
     *
     * @return
     *      The ID used for navigating to documentation for this panel.
     */
    public String getHelpID() {
        return "BPMAttributesHelp";
    }
}
