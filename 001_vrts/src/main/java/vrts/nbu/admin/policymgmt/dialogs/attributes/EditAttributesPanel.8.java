package vrts.nbu.admin.policymgmt.dialogs.attributes;
import javax.swing.JPanel;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor,
        LocalizedString, BackupPoliciesConstants, IPreferredServerProvider,
        EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider,
        IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants,
        vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    private String classId = "";
    private AttributesNode attributesNode = null;

    private int selectedClassType = -1;

    private String saveVolumePool = null;
    private IStorageUnitData saveStorageUnit = null;
    private boolean classNodeChangeInProgress = false;


    // storage unit
    private JVLabel classStorageUnitLabel;
    private InnerStorageUnitComboBox classStorageUnitComboBox;
    // volume pool
    private JVLabel classVolumePoolLabel;
    private VolumePoolComboBox classVolumePoolComboBox;

    // checkpoint
    private CheckpointRestartSelector checkpointRestartSelector;

    // max jobs per class
    private MaxJobsLimiter maxJobsLimiter;

    // job priority
    private JVLabel jobPriorityLabel;
    private AttributeNumberSpinnerEditor jobPrioritySpinner;
    private MultilineLabel jobPriorityMsg;

    // keyword phrase
    private JVLabel keywordPhraseLabel;
    private JVLabel offHostBackupLabel;
    private KeywordPhraseEditor keywordPhraseField;

    // DataClassification

    private DataClassificationComboBox m_DataClassificationComboBox;

    // shared storage
    private JVLabel m_ShareGroupLabel;
    private ShareGroupComboBox m_ShareGroupCombo;
    private String saveSharegroup = "*ANY*";
    private boolean m_isResSS = false;

    // use alternate client
    private AlternateClientComboBox alternateClientComboBox;

    // use VM proxy server
    private VMProxyServerComboBox vmProxyServerComboBox;

    private int defBackupJobPriority = 0;
    private int defCatalogBkupJobPriority = 0;

    // Exchange backup source
    private JPanel exchangeAttributesPanel;
    private MultilineLabel backupSourceLabel;
    private JVLabel backupSourceLabel1;
    private JVLabel lblDAGOnly;
    private AttributeComboBox exchBackupSourceComboBox;

    private PreferredServerEditor preferredServerEditor;

    private IDataClassificationListProvider dcListProvider;

    private void setEnabledStorageUnit(boolean Enabled) {
        classStorageUnitLabel.setEnabled(Enabled);
        if (classStorageUnitComboBox.isEnabled() != Enabled) {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setEnabledStorageUnit(): set combo box = " + Enabled);
            // The current selection is captured before either branch runs, so re-enabling restores
            // whatever was selected when the combo box was disabled. This only happens on a real
            // change of enabled state; repeated calls with the same value do nothing.
            saveStorageUnit = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();

            if (!Enabled) {
                classStorageUnitComboBox.setEditable(true);
                setStorageUnit(null);
            } else {
                classStorageUnitComboBox.setEditable(false);
                setStorageUnit(saveStorageUnit.getLabel());
            }
            classStorageUnitComboBox.setEnabled(Enabled);
        }
    }

    @Override
    public String[] getVolumePools() {
        String[] volumePools = null;

        String Pool = getVolumePool();
        // The result always has exactly one element, and that element is null when no pool is set.
        volumePools = new String[1];
        volumePools[0] = Pool;
        return volumePools;
    }

    private String getVolumePool() {
        String Pool = null;

        // The label's enabled state, not the combo box's, decides whether the UI or the attributes
        // node is the source.
        if (classVolumePoolLabel.isEnabled()) {

            Object volPool = classVolumePoolComboBox.getSelectedItem();
            if (volPool != null) {
                Pool = volPool.toString();
                if (Pool != null) {
                    Pool = Pool.trim();
                    // A blank selection is reported as no pool (null).
                    if (Pool.length() == 0)
                        Pool = null;
                }
            }
        } else if (attributesNode != null) {
            // While the pool controls are disabled, the node's first pool is reported; an empty or
            // null array gives null.
            String[] pools = attributesNode.getVolumePools();
            Pool = (pools != null && pools.length > 0) ? pools[0] : null;
        }
        return Pool;
    }

    private void setVolumePool(String Pool) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setVolumePool(): " + Pool);
        }

        // A missing pool falls back to the "CyviRa" pool.
        if (Pool == null) {
            Pool = "CyviRa";
        }

        // While the combo box is disabled, the value is only kept in saveVolumePool and is not
        // shown.
        if (!(classVolumePoolComboBox.isEnabled())) {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setVolumePool():  pool not enabled");
            saveVolumePool = Pool;
        } else {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setVolumePool(): setting to " + Pool);
            classVolumePoolComboBox.setSelectedItem(Pool);
        }
    }

    @Override
    public void setVolumePools(String[] Pools) {
        // More than one pool is rejected with a console message and nothing changes. A null or
        // empty array selects the default pool.
        int numberOfPools = (Pools == null) ? 0 : Pools.length;

        if (numberOfPools > 1) {
            System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
        } else {
            setVolumePool((numberOfPools == 0) ? null : Pools[0]);
        }
    }

    /*
     * get Sharegroups
     * @return string array of share groups
     */
    @Override
    public String[] getShareGroups() {
        String[] shareGroups;

        // The result always has exactly one element.
        String shareGroup = getShareGroup();
        shareGroups = new String[1];
        shareGroups[0] = shareGroup;
        return shareGroups;
    }

    /**
     * This function returns the Share group name from the UI
     * @return the selected share group
     */

    private String getShareGroup() {
        String shareGroup = "*ANY*";
        // Display strings are mapped to stored tokens: blank or ANY_STRING become "*ANY*", and
        // NONE_STRING becomes "*NONE*". While disabled, the node's first group is used, or "*ANY*"
        // when the node has none.
        if (m_ShareGroupLabel.isEnabled()) {
        	Object selectedItem = m_ShareGroupCombo.getSelectedItem();
        	if(selectedItem != null) {
        	    shareGroup = m_ShareGroupCombo.getSelectedItem().toString();
        	    shareGroup = shareGroup.trim();
        	    if(shareGroup.length() == 0||shareGroup.equals(ANY_STRING)) {
        	        shareGroup="*ANY*";
        	    }else if(shareGroup.equals(NONE_STRING)) {
        	        shareGroup="*NONE*";
        	    }
        	}
        } else if(attributesNode != null) {
            String[] shareGroups = attributesNode.getShareGroups();
            shareGroup = (shareGroups != null && shareGroups.length > 0) ? shareGroups[0] : "*ANY*";
        }
        return shareGroup;
    }

    /*
     * set share groups
     * @param string array of share Groups
     */
    @Override
    public void setShareGroups(String[] shareGroups) {
        // This follows the same rule as setVolumePools. A null or empty array passes null, with no
        // default substituted.
        int numberOfGroups = (shareGroups == null) ? 0 : shareGroups.length;
        if (numberOfGroups > 1) {
            System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
        } else {
            setShareGroups((numberOfGroups == 0) ? null : shareGroups[0]);
        }
    }

    /*
     * This function sets the share group in UI
     */

    private void setShareGroups(String shareGroup) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setShareGroups(): " + shareGroup);
        }

        // While the combo box is disabled, the group is only kept in saveSharegroup.
        if (!(this.m_ShareGroupCombo.isEnabled())) {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setShareGroups():  pool not enabled");
            saveSharegroup = shareGroup;
        } else {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setShareGroups(): setting to " + shareGroup);
            m_ShareGroupCombo.setSelectedItem(shareGroup);
        }
    }

    /**
     * The first call only installs a filter. On later calls, an equal filter changes nothing. A
     * different filter clears the current selection before it is installed.
     */
    public void setVolumePoolFilter(int classType) {
        VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(classType);
        VolumePoolFilter oldFilter = classVolumePoolComboBox.getVolumePoolFilter();

        if (oldFilter == null) {
            classVolumePoolComboBox.setVolumePoolFilter(filter);
        } else if (!filter.equals(oldFilter)) {
            classVolumePoolComboBox.setSelectedIndex(-1);
            classVolumePoolComboBox.setVolumePoolFilter(filter);
        }
    }

    private void setEnabledPriority() {
        boolean enabled = false;
        // With no rule loaded, priority is not editable.
        if (rule != null) {
            enabled = rule.priorityEditable;
        }
        setEnabledPriority(enabled);
    }

    private void setEnabledPriority(boolean enabled) {
        jobPrioritySpinner.isEnabled();

        jobPriorityLabel.setEnabled(enabled);
        jobPrioritySpinner.setEnabled(enabled);
        jobPriorityMsg.setEnabled(enabled);
    }

    void setMaxPriority() {
        // 99999 is the ceiling used when no rule is loaded.
        int max = 99999;
        if (rule != null) {
            max = rule.priorityMax;
        }
        jobPrioritySpinner.setMaximumValue(max);
    }

    // **************************** START EDIT ACCESSORS **********************

    /**
     * Get priority value from Job priority component.
     * 
     * @return priority value
     * @throws NumberFormatException
     *         if priority is invalid
     */
    @Override
    public int getPriority() throws NumberFormatException {
        int value = jobPrioritySpinner.getCurrentValue();
        // The range check is inclusive. With min 0 and max 99999, 99999 passes and 100000 fails.
        // With no rule, every value is rejected. The spinner is recorded as the last error
        // component so the caller can return focus to it.
        if ((rule == null) || (value < rule.priorityMin) || (value > rule.priorityMax)) {
            String error;
            if (rule != null) {
                String[] args = { String.valueOf(rule.priorityMin), String.valueOf(rule.priorityMax) };
                error = format(INVALID_PRIORITY_RANGE_MSG, args);
            } else {
                error = INVALID_PRIORITY_MSG;
            }

            lastErrorComponent = jobPrioritySpinner;

            throw new NumberFormatException(error);
        }

        return value;
    }

    /**
     * When the node's policy type differs from the type now selected in the panel, the node's
     * stored priority is ignored and the default for the selected type is shown, with policy type
     * 35 using the catalog backup default. A null node shows 0 and disables the priority controls.
     */
    private void setPriority(AttributesNode node) {

        if (node != null) {
            if (node.getClassType() != getClassType()) {
                if (getClassType() == 35) {
                    jobPrioritySpinner.setCurrentValue(defCatalogBkupJobPriority);
                } else {
                    jobPrioritySpinner.setCurrentValue(defBackupJobPriority);
                }
            } else {
                jobPrioritySpinner.setCurrentValue(node.getPriority());
            }
            setEnabledPriority();
        } else {
            jobPrioritySpinner.setCurrentValue(0);
            setEnabledPriority(false);
        }
    }

    /**
     * Whether check point restart is enabled.
     * 
     * @return <code>true</code> for enabled
     */
    @Override
    public boolean getCheckpointRestart() {
        return checkpointRestartSelector.isCheckpointRestartSelected();
    }

    /**
     * get selection for checkpoint restart
     * 
     * @return checkpoint selection
     */
    public boolean getCheckpointRestartSelection() {
        return this.getCheckpointRestart();
    }

    /**
     * Configure GUI for enabled options based on no specific policy type.
     * Configure GUI for initialization.
     */
    private void enableCheckpointRestart() {
        // Type-driven updates are skipped while a node is being loaded, so they do not overwrite
        // values taken from the node.
        if (!classNodeChangeInProgress) {
            setCheckpointRestart(selectedClassType);
        }
    }

    private void setCheckpointRestart(int classType) {
        checkpointRestartSelector.setCheckpointRestart(classType);
    }

    private void setCheckpointRestart(AttributesNode node) {
        checkpointRestartSelector.setCheckpointRestart(node);
    }

    @Override
    public int getCheckpointRestartInterval() {
        return checkpointRestartSelector.getCheckpointInterval();
    }

    private void enableExchangeBackupSource() {
        if (!classNodeChangeInProgress) {
            setExchangeBackupSource(selectedClassType);
        }
    }

    @Override
    public int getExchangeDatabaseBackupSrc() {
        // While disabled, 3 is returned. While enabled, the selected index is mapped to its
        // command-line option value.
        if (exchBackupSourceComboBox.isEnabled()) {
            int selIndex = exchBackupSourceComboBox.getSelectedIndex();
            return IExchangeBackupSourceType.getBackupSourceCommandLineOption(selIndex);
        }
        return 3;
    }

    private void setExchangeBackupSource(int classType) {
        // get configurable attributes from ClassAttributeRule
        boolean enable = false;
        // The panel is enabled only for a valid type with a rule and frozen image selected.
        if (classType >= 0 && rule != null) {
            if (getFrozenImage())
                enable = rule.isExchangeBackupSourceEditable(this);
        } else {
            enable = false;
        }
        enableExchangePanel(enable);
    }

    private void enableExchangePanel(boolean enable) {
        exchangeAttributesPanel.setEnabled(enable);
        lblDAGOnly.setEnabled(enable);
        backupSourceLabel.setEnabled(enable);
        backupSourceLabel1.setEnabled(enable);
        exchBackupSourceComboBox.setEnabled(enable);
        preferredServerEditor.setEnabled(enable);
    }

    private void setExchangeBackupSource(AttributesNode node) {
        boolean enableExchangeAttribs = false;
        if (node != null && rule != null) {
            // Only policy type 16 with frozen image set on the node enables the panel and loads
            // the stored source. Otherwise the previous index stays but is disabled.
            if (getClassType() == 16 && node.getFrozenImage()) {
                enableExchangeAttribs = true;
                setExchangeBackupSourceValue(node);
            }
        }
        enableExchangePanel(enableExchangeAttribs);
    }

    private void setExchangeBackupSourceValue(AttributesNode node) {
        int backupSource = node.getExchangeDbBackupSrc();
        this.exchBackupSourceComboBox
                .setSelectedIndex(IExchangeBackupSourceType.getBackupSourceIndex(backupSource));
    }

    private void resetSnapshotProperties(int classType) {
        // This only acts for policy type 4, and then requires attributesNode to be set.
        if (classType == 4) {
            attributesNode.getModel().setSnapshotBackupEnabled(false);
            attributesNode.getModel().setRetainSnapshotsEnabled(false);
        }
    }

    void resetMaxJobsPerClass() {
        maxJobsLimiter.reset();
    }

    void setEnabledMaxJobsPerClass() {
        maxJobsLimiter.setEnabled();
    }

    @Override
    public int getMaxJobsPerClass() throws NumberFormatException {
        return maxJobsLimiter.getMaxJobsPerClass();
    }

    private void setMaxJobsPerClass(AttributesNode node) {
        maxJobsLimiter.setMaxJobsPerClass(node);
    }

    private void setEnabledKeywordPhrase() {
        boolean enabled = false;
        if (rule != null) {
            enabled = rule.keywordEditable;
        }
        setEnabledKeywordPhrase(enabled);
    }

    private void setEnabledKeywordPhrase(boolean enabled) {
        keywordPhraseLabel.setEnabled(enabled);
        keywordPhraseField.setEnabled(enabled);
    }

    @Override
    public String getKeywordPhrase() {
        String value = null;

        // While the field is disabled, null is returned regardless of its text.
        if (keywordPhraseField.isEnabled()) {
            value = keywordPhraseField.getText();
            // the phrase is returned untrimmed; only a blank phrase becomes null
            if (value != null && value.trim().length() == 0) {
                value = null;
            }
        }

        return value;
    }

    void setKeywordPhrase(AttributesNode node) {
        String value = null;
        if (node != null) {
            value = node.getKeywordPhrase();
        }
        setKeywordPhrase(value);
    }

    void setKeywordPhrase(String value) {
        // A null phrase is shown as empty. The caret moves to 0 so the start of a long phrase is
        // visible.
        if (value == null) {
            value = "";
        }
        keywordPhraseField.setText(value);
        keywordPhraseField.setCaretPosition(0);
        setEnabledKeywordPhrase();
    }

    @Override
    public String getSelectedDataClassification() {

        String value = getDataClassification();
        if (value == null) {
            // A missing classification is reported as the "*NULL*" token rather than null.
            value = "*NULL*";
        }
        return value;
    }

    @Override
    public String getDataClassification() {
        String str = null;
        // While the combo box is disabled, null is returned. A blank selection or
        // NO_CLASSIFICATION also gives null.
        if (this.m_DataClassificationComboBox.isEnabled()) {
            Object value = m_DataClassificationComboBox.getModel().getSelectedItem();
            if (value != null) {
                if (value.toString().trim().length() == 0
                        || value.toString().equals(NO_CLASSIFICATION)) {
                    str = null;
                } else {
                    str = value.toString();
                }
            } else
                str = null;
        }
        return str;
    }

    void setDataClassification(AttributesNode node) {
        String value = null;

        if (node != null) {
            value = node.getDataClassification();
        }
        setDataClassification(value);
    }

    @Override
    public void setDataClassification(String dataClassification) {

        // Null is shown as NO_CLASSIFICATION, the inverse of getDataClassification.
        if (dataClassification == null) {
            dataClassification = NO_CLASSIFICATION;
        }

        m_DataClassificationComboBox.setSelectedItem(dataClassification);
        setSelectedDataClassification(dataClassification);
    }

    /**
     * Get Class ID of the policy.
     * 
     * @return class Id
     */
    @Override
    public String getClassID() {
        return (classId);
    }

    @Override
    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public void setDataClassificationProvider(IDataClassificationListProvider provider) {
        dcListProvider = provider;
    }

    @Override
    public void setShareGroupListProvider(IShareGroupListProvider provider) {
        this.m_ShareGroupCombo.setShareGroupListProvider(provider);
    }

    /*
     * Returns "true" if the selected residence is a storage service.
     * When no storage unit is selected, the stored residence flag is used.
     */
    @Override
    public boolean isResidenceSS() {
        boolean isResSS = false;
        // A selected storage unit always decides the result; the stored flag from
        // setResidenceIsStorageService is used only when nothing is selected.
        IStorageUnitData selectedItem = (IStorageUnitData) this.classStorageUnitComboBox.getSelectedItem();
        if (selectedItem != null) {
            if (selectedItem.getSUDataTypeID() == -4) {
                isResSS = true;
            }
        } else
            isResSS = m_isResSS;

        return isResSS;
    }

    @Override
    public void setResidenceIsStorageService(boolean isResSS) {
        m_isResSS = isResSS;
    }

    @Override
    public String getAlternateClient() {
        String value = null;

        // for policy type 41 the selection is read even when the combo box is disabled
        if (this.alternateClientComboBox.isEnabled()
                || this.selectedClassType == 41) {
            value = this.getAlternateClientSelection();
            if (value != null) {
                value = value.trim();
            }
        }

        attributesNode.getAlternateClientName();
        return value;
    }

    public void alternateClientComboBoxSetItem(Object item) {
        this.alternateClientComboBox.getEditor().setItem(item);
    }

    public void alternateClientComboBoxUpdateClientNames() {
        this.alternateClientComboBox.updateClientNames();
    }

    public DefaultArrayComboBoxModel alternateClientComboBoxModel() {
        return (DefaultArrayComboBoxModel) this.alternateClientComboBox.getModel();
    }

    /**
     * This reads the editor rather than the selected item, so text typed but not chosen from the
     * list counts. A blank entry becomes null.
     */
    public String getAlternateClientSelection() {
        String selection = (String) this.alternateClientComboBox.getEditor().getItem();
        if (selection != null && selection.trim().length() == 0) {
            selection = null;
        }
        return selection;
    }

    private void enableAlternateClient() {
        if (!classNodeChangeInProgress) {
            setAlternateClient(selectedClassType);
        }
    }

    @Override
    public String getVMProxyServerName() {
        // For policy type 40 the combo box is not consulted. The value comes from the VM panel
        // when that tab is visible and fully loaded, and from the attributes node otherwise.
        String value = null;
        if (this.selectedClassType == 40) {
            EditVMWarePanel editVMPanel = null;
            if (this.view instanceof EditClassDialog) {
                editVMPanel = ((EditClassDialog) this.view).getVMPanel();
            }
            if (editVMPanel != null && editVMPanel.isVisible() && editVMPanel.tabLoadComplete) {
                value = editVMPanel.getVMProxyServer();
            } else {
                value = getAttributesNode().getVMProxyServerName();
            }
        } else {

            if (this.vmProxyServerComboBox.isEnabled()) {
                value = this.getVMProxyServerSelection();
                if (value != null) {
                    value = value.trim();
                }
            }
        }
        return value;
    }

    /**
     * A case-insensitive match of "Backup Media Server" is returned as the token "MEDIA_SERVER".
     * setVMProxyServer(AttributesNode) applies the reverse mapping when loading a node. A blank
     * selection becomes null.
     */
    String getVMProxyServerSelection() {
        String selection = (String) this.vmProxyServerComboBox.getSelectedItem();
        if (selection != null && selection.trim().length() == 0) {
            selection = null;
        }

        if (selection != null) {
            if (selection.equalsIgnoreCase("Backup Media Server")) {
                selection = "MEDIA_SERVER";
            }
        }
        return selection;
    }

    private void enableVMProxyServer() {
        if (!classNodeChangeInProgress) {
            setVMProxyServer(selectedClassType);
        }
    }

    private void setAlternateClient(int classType) {
        String alternateClientSelection = null;
        boolean enable = false;
        if (classType >= 0 && rule != null) {
            // When editing is allowed, the current selection is kept; otherwise it is cleared.
            enable = rule.isUseAlternateClientEditable(this) && this.getUseAlternateClient();
            if (enable) {
                alternateClientSelection = this.getAlternateClientSelection();
            }
        }

        // In this case the combo box is disabled directly, bypassing enableAlternateClient, so its
        // selection is not cleared there. The selection computed above is still applied below, and
        // it is null unless editing was allowed.
        if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
            alternateClientComboBox.setEnabled(false);
        } else {
            enableAlternateClient(enable);
        }
        this.changeAlternateClientSelection(alternateClientSelection);
    }

    private void setAlternateClient(AttributesNode node) {
        String alternateClientSelection = null;
        boolean enable = false;
        if (node != null && rule != null) {
            // Editability is checked against the node, but the use-alternate-client flag is read
            // from this panel.
            enable = rule.isUseAlternateClientEditable(node) && this.getUseAlternateClient();
            if (enable) {
                alternateClientSelection = node.getAlternateClientName();
            }
        }
        enableAlternateClient(enable);
        changeAlternateClientSelection(alternateClientSelection);
    }

    /**
     * Disabling also clears the selection, so a disabled alternate client never keeps a stale
     * name.
     */
    private void enableAlternateClient(boolean enable) {
        alternateClientComboBox.setEnabled(enable);
        offHostBackupLabel.setLabelFor(alternateClientComboBox);
        if (!enable) {
            this.alternateClientComboBox.setSelectedItem(null);
        }
    }

    private void changeAlternateClientSelection(String alternateClient) {
        this.alternateClientComboBox.setSelectedItem(alternateClient);
    }

    private void setVMProxyServer(int classType) {
        String vmProxyServer = null;
        boolean enable = false;
        if (classType >= 0 && rule != null) {
            enable = rule.isUseVMEditable(this) && this.isUseVirtualMachine();
            if (enable) {
                vmProxyServer = this.getVMProxyServerSelection();
            }
        }
        enableVMProxyServerCombo(enable);
        this.changeVMProxyServerComboSelection(vmProxyServer);
    }

    private void setVMProxyServer(AttributesNode node) {
        String vmProxyServer = null;
        boolean enable = false;
        if (node != null && rule != null) {
            // Editability is checked against this panel even when loading from a node.
            enable = rule.isUseVMEditable(this) && this.isUseVirtualMachine();
            if (enable) {
                vmProxyServer = node.getVMProxyServerName();
            }
        }
        if (vmProxyServer != null) {
            // This is the reverse of the mapping in getVMProxyServerSelection, so the stored token
            // "MEDIA_SERVER" is shown as the display text.
            if (vmProxyServer.equalsIgnoreCase("MEDIA_SERVER")) {
                vmProxyServer = "Backup Media Server";
            }
        }
        enableVMProxyServerCombo(enable);
        this.changeVMProxyServerComboSelection(vmProxyServer);
    }

    // **************************** END EDIT ACCESSORS
    // ************************
}
