package vrts.nbu.admin.policymgmt.dialogs.attributes;

import javax.swing.JPanel;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Panel for a policy's attributes. Storage unit, volume pool and share group are each
 * single-valued but are exposed as one-element arrays. Most getters read the widgets when they are
 * enabled and fall back to the node or a fixed default otherwise.
 */
public class EditAttributesPanel
	extends ClassVariableEditPanel
	implements AttributesEditor, LocalizedString, BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {
	private String classId = "";
	private AttributesNode attributesNode = null;
	private int selectedClassType = -1;
	private String saveVolumePool = null;
	private IStorageUnitData saveStorageUnit = null;
	// When set, this indicates that we have swithched to a different class. This
	// is used to prevent modification of data due to attribute components changing
	// state while the node is changing.
	private boolean classNodeChangeInProgress = false;
	private ClassTypeComboBox classTypeComboBox;
	private JVLabel classStorageUnitLabel;
	private InnerStorageUnitComboBox classStorageUnitComboBox;
	private JVLabel classVolumePoolLabel;
	private VolumePoolComboBox classVolumePoolComboBox;
	private CheckpointRestartSelector checkpointRestartSelector;
	private MaxJobsLimiter maxJobsLimiter;
	private JVLabel jobPriorityLabel;
	private AttributeNumberSpinnerEditor jobPrioritySpinner;
	private MultilineLabel jobPriorityMsg;
	private JVLabel keywordPhraseLabel;
	private KeywordPhraseEditor keywordPhraseField;
	private DataClassificationComboBox m_DataClassificationComboBox;
	private JVLabel m_ShareGroupLabel;
	private ShareGroupComboBox m_ShareGroupCombo;
	private AlternateClientComboBox alternateClientComboBox;
	private BackupHostPoolComboBox backupHostPoolComboBox;
	private JPanel exchangeAttributesPanel;
	private MultilineLabel backupSourceLabel;
	private JVLabel backupSourceLabel1;
	private JVLabel lblDAGOnly;
	private AttributeComboBox exchBackupSourceComboBox;
	private PreferredServerEditor preferredServerEditor;
	private IDataClassificationListProvider dcListProvider;
	private String saveSharegroup = "*ANY*";//default.
	private boolean m_isResSS = false;
	private int defBackupJobPriority = 0, defCatalogBkupJobPriority = 0;

	/**
	 * Set the policy type, which can determine different behaviors for certain
	 * attributes.
	 */
	public void setClassType(int classType) {
		setClassType(classType, true);
	}


	/**
	 * The combo box is moved to the type's string before the type is recorded, and notify is
	 * passed through unchanged. With no rules the string is null.
	 */
	void setClassType(int classType, boolean notify) {
		String classTypeString = null;
		if (rules != null) {
			classTypeString = rules.getClassTypeStringFromList(classType);
		}
		classTypeComboBox.changeSelection(classTypeString, true);
		setSelectedClassType(classType, notify);
	}


	/**
	 * Get the storage unit specified for the policy class.
	 * @return storage unit selected for the class,
	 *         null if no storage unit selected
	 */
	@Override
	public String[] getStorageUnits() {
		// This always returns a one-element array. For "any available" the element is null, so
		// callers get {null} and never an empty array.
		return new String[]{getStorageUnit()};
	}


	private String getStorageUnit() {
		String storageUnit = null;
		IStorageUnitData selectedObject = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
		if (selectedObject != null) {
			storageUnit = selectedObject.getLabel();
			// If any available was specified, use null
			if (storageUnit.equals(ANY_AVAILABLE_STRING)) {
				storageUnit = null;
			}
		}
		return storageUnit;
	}


	/**
	 * Set the storage unit specified for the policy class.
	 * @param storageUnits  new storage unit selected for the class,
	 *                      or null if no storage unit selected
	 */
	@Override
	protected void setStorageUnits(String[] storageUnits) {
		// A null or empty array means "any available". More than one entry only prints a console
		// message and leaves the current selection as it was.
		int numberOfUnits = (storageUnits == null) ? 0 : storageUnits.length;
		if (numberOfUnits > 1) {
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		} else {
			setStorageUnit((numberOfUnits == 0) ? null : storageUnits[0]);
		}
	}


	private void setStorageUnit(String storageUnit) {
		IStorageUnitData stuData = null;
		// m_isResSS decides whether the name is looked up as a storage unit or as a storage
		// service.
		if (storageUnit == null) { // pass down Any Available
			stuData = ANY_AVAILABLE_DATA;
		} else if (!m_isResSS) {
			stuData = getStorageUnit(storageUnit);
		} else {
			stuData = getStorageService(storageUnit);
		}

		// A name that neither lookup finds falls back to "any available" rather than leaving the
		// combo box without a selection.
		if (stuData == null) {
			stuData = ANY_AVAILABLE_DATA;
		}

		// The snapshot, checkpoint, true image recovery and data stream updates are skipped when
		// the storage unit is null ("any available"). The combo box is changed only after they
		// have been recomputed.
		isSLPSnapDupeType();
		if (storageUnit != null) {//ensure SLP is all set before calling these.
			enableSnapshotBackup();
			enableRetainSnapshots();
			setCheckpointRestart(selectedClassType);
			setTrueImageRecovery(selectedClassType);
			setEnabledConcurrentDataStreams();
		}

		classStorageUnitComboBox.setSelectedItem(stuData);
		setSelectedStorageUnit(stuData);
	}


	/**
	 * Set the storage unit provider.
	 *
	 * @param provider source of storage units
	 */
	@Override
	public void setStorageUnitProvider(StorageUnitDataProvider provider) {
		super.setStorageUnitProvider(provider);
	}


	/**
	 * Enable or disable the storage unit selection.
	 * This is based on the contents of the selected rule,
	 * which may specify selection for certain configurations.
	 * All attributes should be set before invoking this.
	 */
	@Override
	protected void setEnabledStorageUnit() {
		boolean enabled = ((rule != null) && rule.classStorUnitEditable);
		setEnabledStorageUnit(
		    enabled);
	}


	private void setEnabledStorageUnit(boolean enabled) {
		classStorageUnitLabel.setEnabled(enabled);
		// This acts only on a change of state, so repeated calls with the same flag never
		// overwrite saveStorageUnit with the forced "any available" item.
		if (classStorageUnitComboBox.isEnabled() != enabled) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setEnabledStorageUnit(): set combo box = " + enabled);
			}
			// Save old data before switching combo box to a disabled state.
			saveStorageUnit = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
			// Disabling forces "any available" into the combo box while the real choice stays in
			// saveStorageUnit, and enabling restores that choice by its label. The combo box is
			// still in its old enabled state while setStorageUnit runs, and its enabled flag flips
			// only after the new item is in place.
			if (!enabled) {
				classStorageUnitComboBox.setEditable(true);
				setStorageUnit(null);
			} else {
				classStorageUnitComboBox.setEditable(false);
				setStorageUnit(saveStorageUnit.getLabel());
			}
			classStorageUnitComboBox.setEnabled(enabled);
		}
	}


	/**
	 * Get the volume pool specified for the policy class.
	 * @return volume pool selected for the class,
	 *         null if no volume pool selected
	 */
	@Override
	public String[] getVolumePools() {
		return new String[]{getVolumePool()};
	}


	private String getVolumePool() {
		String Pool = null;
		// If volume pool selector is enabled, use volume pool selection.
		// Else, use the pool of the current node.
		if (classVolumePoolLabel.isEnabled()) {
			Object volPool = classVolumePoolComboBox.getSelectedItem();
			if (volPool != null) {
				Pool = volPool.toString();
				// Text that trims to nothing counts as no pool, so "  " gives null.
				if (Pool != null) {
					Pool = Pool.trim();
					if (Pool.length() == 0) {
						Pool = null;
					}
				}
			}
		} else if (attributesNode != null) {
			String pools[] = attributesNode.getVolumePools();
			// When the selector is disabled this uses the node's first pool, or null if the node
			// has none.
			Pool = (pools == null || pools.length <= 0) ? null : pools[0];
		}
		return Pool;
	}


	private void setVolumePool(String Pool) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "setVolumePool(): " + Pool);
		}
		// If no volume pool is in the policy, select the default.
		if (Pool == null) {
			Pool = "CyviRa";
		}
		// If volume pool combo box is disabled, just save the selection.
		// If enabled, set the combo box.
		if (!classVolumePoolComboBox.isEnabled()) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setVolumePool():  pool not enabled");
			}
			// While the combo box is disabled only saveVolumePool changes, and the combo box keeps
			// its old item.
			saveVolumePool = Pool;
		} else {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setVolumePool(): setting to " + Pool);
			}
			classVolumePoolComboBox.setSelectedItem(Pool);
		}
	}


	/**
	 * Set the volume pool specified for the policy class.
	 *
	 * @param Pools  new volume pool selected for the class,
	 *                     or null if no volume pool selected
	 */
	@Override
	public void setVolumePools(String[] Pools) {
		int numberOfPools = (Pools == null) ? 0 : Pools.length;
		if (numberOfPools > 1) {
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		} else {
			// More than one entry only prints a console message. An empty or null array passes
			// null on, which becomes the default pool.
			setVolumePool((numberOfPools == 0) ? null : Pools[0]);
		}
	}


	/**
	 * Get the share group specified for the policy class.
	 * @return share group selected for the class
	 */
	@Override
	public String[] getShareGroups() {
		return new String[]{getShareGroup()};
	}


	private String getShareGroup() {
		// Unlike the pool, this never returns null. Blank text and the displayed ANY_STRING both
		// become "*ANY*", and NONE_STRING becomes "*NONE*". Any other name is returned trimmed,
		// and a disabled selector falls back to the node's first share group.
		String shareGroup = "*ANY*";
		// If share group selector is enabled, use share group selection.
		// Else, use the share group of the current node.
		if (m_ShareGroupLabel.isEnabled()) {
			Object selectedItem = m_ShareGroupCombo.getSelectedItem();
			if (selectedItem != null) {
				shareGroup = selectedItem.toString().trim();
				if (shareGroup.length() == 0 ||
				    shareGroup.equals(ANY_STRING)) {
					shareGroup = "*ANY*";
				} else if (shareGroup.equals(NONE_STRING)) {
					shareGroup = "*NONE*";
				}
			}
		} else if (attributesNode != null) {
			String shareGroups[] = attributesNode.getShareGroups();
			shareGroup = (shareGroups == null || shareGroups.length <= 0) ? "*ANY*" : shareGroups[0];
		}
		return shareGroup;
	}


	/**
	 * Set the share group specified for the policy class.
	 *
	 * @param shareGroups  new share group selected for the class,
	 *                     or null if no share group selected
	 */
	@Override
	public void setShareGroups(String[] shareGroups) {
		int numberOfGroups = (shareGroups == null) ? 0 : shareGroups.length;
		if (numberOfGroups > 1) {
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		} else {
			// More than one entry only prints a console message. An empty or null array passes
			// null on.
			setShareGroups((numberOfGroups == 0) ? null : shareGroups[0]);
		}
	}


	private void setShareGroups(String shareGroup) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "setShareGroups(): " + shareGroup);
		}
		// If share group combo box is disabled, just save the selection.
		// If enabled, set the combo box.
		if (!m_ShareGroupCombo.isEnabled()) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setShareGroups():  pool not enabled");
			}
			// While the combo box is disabled the value is only kept, and a null argument is
			// stored as null. The field holds "*ANY*" until the first such call.
			saveSharegroup = shareGroup;
		} else {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setShareGroups(): setting to " + shareGroup);
			}
			m_ShareGroupCombo.setSelectedItem(shareGroup);
		}
	}


	/**
	 * Set the volume pool filter for the selected class type.
	 */
	public void setVolumePoolFilter(int classType) {
		// The first filter is always installed. After that, a filter equal to the current one
		// leaves the combo box alone. A different filter first clears the selection, so no item
		// chosen under the old filter stays selected.
		VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(classType);
		VolumePoolFilter oldFilter = classVolumePoolComboBox.getVolumePoolFilter();
		// always create filter when there is no initial filter, so that inactive pool can be removed
		if (oldFilter == null) {
			classVolumePoolComboBox.setVolumePoolFilter(filter);
		} else if (!filter.equals(oldFilter)) {
			classVolumePoolComboBox.setSelectedIndex(-1);
			classVolumePoolComboBox.setVolumePoolFilter(filter);
		}
	}


	private void setEnabledPriority() {
		boolean enabled = false;
		if (rule != null) {
			enabled = rule.priorityEditable;
		}
		setEnabledPriority(enabled);
	}


	private void setEnabledPriority(boolean enabled) {
		jobPriorityLabel.setEnabled(enabled);
		jobPrioritySpinner.setEnabled(enabled);
		jobPriorityMsg.setEnabled(enabled);
	}


	/**
	 * Set the maximum allowed priority, based on the rule.
	 */
	void setMaxPriority() {
		// 99999 is the spinner's maximum when no rule is set.
		int max = 99999;
		if (rule != null) {
			max = rule.priorityMax;
		}
		jobPrioritySpinner.setMaximumValue(max);
	}


	/**
	 * Get the priority specified for the policy class.
	 * @return priority selected for the class
	 *
	 * @exception NumberFormatException is thrown if the priority is not
	 *            a valid integer between priorityMin and priorityMax
	 */
	@Override
	public int getPriority()
	    throws NumberFormatException {
		// With no rule there is no range to check, so this always throws. lastErrorComponent
		// records the spinner for the caller. For example, with priorityMin 0 and priorityMax
		// 99999, a value of 100000 throws a message built from "0" and "99999".
		int value = jobPrioritySpinner.getCurrentValue();
		if ((rule != null) && (value >= rule.priorityMin && value <= rule.priorityMax)) {
			return value;
		}
		String error = null;
		if (rule  != null) {
			String[] args = {String.valueOf(rule.priorityMin), String.valueOf(rule.priorityMax)};
			error = format(INVALID_PRIORITY_RANGE_MSG, args);
		} else {
			error = INVALID_PRIORITY_MSG;
		}

		lastErrorComponent = jobPrioritySpinner;
		throw new NumberFormatException(error);
	}


	/**
	 * Set the displayed priority, based on policy type.
	 *
	 * @param node  policy node whose priority is displayed on the panel
	 */
	private void setPriority(AttributesNode node) {
		if (node != null) {
			// When the node's type differs from the panel's, the node's stored priority is ignored
			// and the default for the panel's type is shown instead. Both defaults start at 0.
			if (node.getClassType() != getClassType()) {
				// catalog backup policy type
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
			// A null node shows 0 and disables the priority controls whatever the rule says.
			jobPrioritySpinner.setCurrentValue(0);
			setEnabledPriority(false);
		}
	}


	/**
	 * Get whether checkpoint restart is selected for the class.
	 *
	 * @return true if checkpoint restart selected, false if not
	 */
	@Override
	public boolean getCheckpointRestart() {
		return checkpointRestartSelector.isCheckpointRestartSelected();
	}


	public boolean getCheckpointRestartSelection() {
		return getCheckpointRestart();
	}


	/**
	 * This is skipped while classNodeChangeInProgress is set, so component events during a node
	 * switch do not recompute checkpoint restart.
	 */
	private void enableCheckpointRestart() {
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


	/**
	 * Get the interval for checkpoint restart.
	 *
	 * @return checkpoint restart interval value
	 */
	@Override
	public int getCheckpointRestartInterval() {
		return checkpointRestartSelector.getCheckpointInterval();
	}


	/**
	 * This is skipped during a node switch for the same reason as enableCheckpointRestart.
	 */
	private void enableExchangeBackupSource() {
		if (!classNodeChangeInProgress) {
			setExchangeBackupSource(selectedClassType);
		}
	}


	@Override
	public int getExchangeDatabaseBackupSrc() {
		if (exchBackupSourceComboBox.isEnabled()) {
			// The combo box index is translated into the command-line option value that is passed
			// on.
			int selIndex = exchBackupSourceComboBox.getSelectedIndex();
			return IExchangeBackupSourceType.getBackupSourceCommandLineOption(selIndex);
		}

		// keep default behavior if it is not enabled
		return 3;
	}


	/**
	 * Set the enabled status of the exchange-specific attributes panel.
	 * @param classType the selected class type
	 */
	private void setExchangeBackupSource(int classType) {
		boolean enable = false;
		// A negative class type or a missing rule always disables the panel. Otherwise it is
		// enabled only when frozen image is set and the rule allows editing.
		if (classType < 0 || rule == null) {
			enable = false;
		} else if (getFrozenImage()) {
			// Only editable when snapshot backup is enabled
			enable = rule.isExchangeBackupSourceEditable(this);
		}

		enableExchangePanel(enable);
	}


	/*
	 * Enable or Disable all the exch attributes.
	 */
	private void enableExchangePanel(boolean enable) {
		exchangeAttributesPanel.setEnabled(enable);
		lblDAGOnly.setEnabled(enable);
		backupSourceLabel.setEnabled(enable);
		backupSourceLabel1.setEnabled(enable);
		exchBackupSourceComboBox.setEnabled(enable);
		preferredServerEditor.setEnabled(enable);
	}


	/**
	 * The exchange attributes are only enabled for policy type 16 when
	 * the frozen image flag of the node is set.
	 */
	private void setExchangeBackupSource(AttributesNode node) {
		boolean enableExchangeAttribs = false;
		// The stored backup source is loaded only when the panel is going to be enabled. Otherwise
		// the combo box keeps whatever index it had.
		if (node != null && rule != null && getClassType() == 16) {
			if (node.getFrozenImage()) {
				enableExchangeAttribs = true;
				setExchangeBackupSourceValue(node);
			}
		}

		enableExchangePanel(enableExchangeAttribs);
	}


	private void setExchangeBackupSourceValue(AttributesNode node) {
		int backupSource = node.getExchangeDbBackupSrc();
		exchBackupSourceComboBox.setSelectedIndex(IExchangeBackupSourceType.getBackupSourceIndex(backupSource));
	}


	/**
	 * Turn off snapshot backup and retained snapshots for policy type 4.
	 */
	private void resetSnapshotProperties(int classType) {
		// attributesNode must already be set when classType is 4, because its model is changed
		// directly.
		if (classType == 4) {
			attributesNode.getModel().setSnapshotBackupEnabled(false);
			attributesNode.getModel().setRetainSnapshotsEnabled(false);
		}
	}


	/**
	 * Reset the limit of max jobs per policy.
	 */
	void resetMaxJobsPerClass() {
		maxJobsLimiter.reset();
	}


	/**
	 * Update the enabled state of the limit of max jobs per policy.
	 */
	void setEnabledMaxJobsPerClass() {
		maxJobsLimiter.setEnabled();
	}


	/**
	 * Get the limit of maximum jobs for the policy.
	 * @return maximum jobs selected for the policy
	 *
	 * @exception NumberFormatException is thrown if the limit of maximum jobs is not
	 *            a valid integer
	 */
	@Override
	public int getMaxJobsPerClass()
	    throws NumberFormatException {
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


	/**
	 * Get the keyword phrase specified for the policy class.
	 * @return keyword phrase selected for the class, null if none selected
	 */
	@Override
	public String getKeywordPhrase() {
		// A disabled field always yields null whatever it shows, and whitespace-only text also
		// yields null.
		String value = null;
		if (keywordPhraseField.isEnabled()) {
			value = keywordPhraseField.getText();
			if (value != null && value.trim().length() == 0) {
				value = null;
			}
		}
		return value;
	}


	/**
	 * Set the keyword phrase specified for the policy class.
	 *
	 * @param node  policy node for which keyword phrase is set
	 */
	void setKeywordPhrase(AttributesNode node) {
		String value = null;
		if (node != null) {
			value = node.getKeywordPhrase();
		}
		setKeywordPhrase(value);
	}


	/**
	 * Set the keyword phrase specified for the policy class.
	 *
	 * @param value  keyword phrase selected for the class
	 */
	void setKeywordPhrase(String value) {
		if (value == null) {
			// Null is shown as empty text. Moving the caret to 0 keeps the start of a long phrase
			// in view.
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
			// "*NULL*" stands for "no classification" here, where getDataClassification returns
			// null.
			value = "*NULL*";
		}
		return value;
	}


	@Override
	public String getDataClassification() {
		String str = null;
		if (m_DataClassificationComboBox.isEnabled()) {
			Object value = m_DataClassificationComboBox.getModel().getSelectedItem();
			if (value != null) {
				// Blank text or the NO_CLASSIFICATION entry both count as no classification. A
				// disabled combo box always gives null.
				if (value.toString().trim().length() == 0 || value.toString().equals(NO_CLASSIFICATION)) {
					str = null;
				} else {
					str = value.toString();
				}
			} else {
				str = null;
			}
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
		if (dataClassification == null) {
			// Null selects the NO_CLASSIFICATION entry so the combo box always has an item.
			dataClassification = NO_CLASSIFICATION;
		}
		m_DataClassificationComboBox.setSelectedItem(dataClassification);
		setSelectedDataClassification(dataClassification);
	}


	/**
	 * Gets the ID of the class associated with this editor.
	 */
	@Override
	public String getClassID() {
		return classId;
	}


	/**
	 * Sets the ID of the class to be associated with this editor.
	 */
	@Override
	public void setClassId(String classId) {
		this.classId = classId;
	}


	/**
	 * This method will just store a reference to the provider, it will not do any
	 * initialization.
	 *
	 * @param provider A reference to the provider for data classification.
	 */
	@Override
	public void setDataClassificationProvider(IDataClassificationListProvider provider) {
		dcListProvider = provider;
	}


	/**
	 * Sets a reference to the backup server list that should be used
	 * for storing the shared group list.
	 *
	 * @param listProvider A reference to the backup server list
	 *                     that should be used for storing
	 *                     the share group list.
	 */
	@Override
	public void setShareGroupListProvider(IShareGroupListProvider listProvider) {
		m_ShareGroupCombo.setShareGroupListProvider(listProvider);
	}


	/**
	 * This method retrieves the most recent information about
	 * the residence type (consistent with the currently selected
	 * storage unit). If no storage unit is selected, the saved
	 * residence type is used.
	 */
	@Override
	public boolean isResidenceSS() {
		boolean isResSS = false;

		// A selected item decides the answer on its own. The value from
		// setResidenceIsStorageService is used only when nothing is selected.
		IStorageUnitData selectedItem = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();

		if (selectedItem != null) {
			// -4 is the storage service type id
			if (selectedItem.getSUDataTypeID() == -4) {
				isResSS = true;
			}
		} else {
			isResSS = m_isResSS;
		}

		return isResSS;
	}


	/**
	 * Sets whether the residence is a storage service.
	 */
	@Override
	public void setResidenceIsStorageService(boolean isResSS) {
		m_isResSS = isResSS;
	}


	@Override
	public String getAlternateClient() {
		String value = null;
		// For class type 41 the editor text is read even when the combo box is disabled.
		if (alternateClientComboBox.isEnabled() || selectedClassType == 41) {
			value = getAlternateClientSelection();
			if (value != null) {
				value = value.trim();
			}
		}
		return value;
	}


	@Override
	public String getBackupHostPool() {
		String value = null;
		// This returns a value only when the host pool is in use and its combo box is enabled. The
		// editor text is trimmed here.
		if (getUseBackupHostPool() && backupHostPoolComboBox.isEnabled()) {
			value = getBackupHostPoolSelection();
			if (value != null) {
				value = value.trim();
			}
		}
		return value;
	}


	public void alternateClientComboBoxSetItem(Object item) {
		alternateClientComboBox.getEditor().setItem(item);
	}


	public void alternateClientComboBoxUpdateClientNames() {
		alternateClientComboBox.updateClientNames();
	}


	public DefaultArrayComboBoxModel alternateClientComboBoxModel() {
		return (DefaultArrayComboBoxModel)alternateClientComboBox.getModel();
	}


	/**
	 * Read the value as currently displayed in the editor, since it
	 * may not have been committed to the combo box yet.
	 */
	public String getAlternateClientSelection() {
		String selection = (String)alternateClientComboBox.getEditor().getItem();
		// watch out for a userinput with spaces.
		if (selection != null && selection.trim().length() == 0) {
			selection = null;
		}
		return selection;
	}


	public String getBackupHostPoolSelection() {
		String selection = (String)backupHostPoolComboBox.getEditor().getItem();
		// Only empty text counts as no selection. Surrounding whitespace is removed by
		// getBackupHostPool, not here.
		if (selection != null && !selection.isEmpty()) {
			return selection;
		}
		return null;
	}
}
