package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel
		implements AttributesEditor, LocalizedString, BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants,
		vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants
		{

	public void addHyperVFeature(){
		Insets framesInsets = new Insets(0, 15, 0, 0);
		// Check box in column 0 indented 15 pixels, machine name in column 1 without indent,
		// sharing the width 0.3 to 0.7.
		GUIHelper.addTo(snapshotPanel, hypervBackupCheckBox, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, framesInsets, 0.3, 1.0, 1, 1);
		framesInsets.left = 0;
		GUIHelper.addTo(snapshotPanel, m_hyperViewMachineName, 1, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, framesInsets, 0.7, 1.0, 1, 1);		
	}

	/*
	 * This panel is a simple GUI that contains the variables listed for a policy class.
	 */

	private ClassConflictMediator classConflictMediator = null;
	private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
	private AttributesNode attributesNode = null;

	private int selectedClassType = -1;

	private AttentionDialog attributesConfirmationDialog = null;

	private boolean classNodeChangeInProgress = false;
	private InnerAttributeChangeListener attributeChangeListener = new InnerAttributeChangeListener();
	private boolean initialSnapshotBackupSelection = false;
	private JVLabel classTypeLabel;
	private ClassTypeComboBox classTypeComboBox;
	private VolumePoolComboBox classVolumePoolComboBox;
	private KeywordPhraseEditor keywordPhraseField;
	private DataClassificationComboBox m_DataClassificationComboBox;
	private ShareGroupComboBox m_ShareGroupCombo;
	private JPanel snapshotPanel;
	private AttributeCheckBoxEditor hypervBackupCheckBox;
	private HyperVMachineTextField m_hyperViewMachineName;
	private AlternateClientComboBox alternateClientComboBox;
	private VMProxyServerComboBox vmProxyServerComboBox;
	private Properties snapshotMethodArgs;
	private List<SecondarySnapshotMethod> secondarySnapshotMethods;
	private PreferredServerEditor preferredServerEditor;
	private Hashtable enabledCheckboxValues = new Hashtable<>(19);
	private FimMethodInfo[] fimMethods = null;

	/**
	 * Calls a method of this panel by name whenever the attribute it listens to changes.
	 */
	class ReflectiveAttributeListener extends AttributeChangeListener {
		String methodName;

		public ReflectiveAttributeListener(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public void attributeChanged() {
			trustedInvoke(methodName);
		}
	}

	private void trustedInvoke(String methodName) {
		try {
			// Create an array for method arguments:
			Class[] ar;
			ar = new Class[0];

			// Get the method info by its name and arguments' type array:
			Method met = getClass().getDeclaredMethod(methodName, ar);

			// Create the array for method arguments & fill it with values.
			Object[] arg = new Object[0];

			// Invoke the method.
			met.invoke(this, arg);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void noop() {
		System.out.println("noop called");
	}

	private void scanAttributes() {
		// Use reflection to get a list of the Fields.
		Class thisClass = getClass();
		Field[] fields;

		fields = thisClass.getDeclaredFields();

		// Editors are stored by the hash code of their AttributeKey, and
		// AttributeDependencies.dependencies uses the same index, so every key's hash code must be
		// distinct and below 38; a second editor with the same key replaces the first.
		AttributePropertyEditor[] editors = new AttributePropertyEditor[38];

		scanFields(fields, editors);

		// Only the direct superclass is scanned, so editors declared in ClassVariableEditPanel are
		// wired too, but none from higher up.
		fields = thisClass.getSuperclass().getDeclaredFields();
		scanFields(fields, editors);

		// Dependencies are processed only after both scans, so every editor is already in the
		// array when its dependents are looked up.
		processDependencies(editors);

	}

	private void scanFields(Field[] fields, AttributePropertyEditor[] editors) {

		for (int i = 0; i < fields.length; ++i) {

			try {
				// Only fields whose declared type is AttributeChange or a subtype take part; a
				// null field, one not yet built, is skipped.
				if (AttributeChange.class.isAssignableFrom(fields[i].getType())) {
					AttributeChange field;
					field = (AttributeChange) fields[i].get(this);
					if (field != null) {
						field.addAttributeChangeListener(
								attributeChangeListener);

						if (field instanceof AttributePropertyEditor) {
							AttributePropertyEditor editor = (AttributePropertyEditor) field;
							AttributeKey key = editor.getKey();
							// The key's hash code is the slot index; a key whose hash code is 38
							// or more would throw here and be uncaught.
							editors[key.hashCode()] = editor;
						}
					}
				}
			} catch (IllegalAccessException ex) {
				ex.printStackTrace(System.out);
			}
		}
	}

	private void processDependencies(AttributePropertyEditor[] editors) {

		for(int i = 0; i < editors.length; ++i) {

			AttributePropertyEditor editor = editors[i];

			if(editor != null) {

				AttributeKey key = editor.getKey();
				AttributeKey dependentAttributes[] =
						AttributeDependencies.dependencies[key.hashCode()];

				if(dependentAttributes != null) {
					for(int ii = 0; ii < dependentAttributes.length; ++ii) {
						// The listener goes on the dependency, but the method it calls comes from
						// this editor, so a change to the dependency re-runs this editor's update
						// method.
						AttributePropertyEditor dependency =
								editors[dependentAttributes[ii].hashCode()];

						String methodName =
								editor.getAttributeChangeMethod();

						// Editors without a change method still get a listener that calls noop.
						if(methodName == null) {
							methodName = "noop";
						}

						if(dependency != null) {
							dependency.addAttributeChangeListener(
									new ReflectiveAttributeListener(methodName));
						}
					}
				}
			}
		}
	}

	/**
	 * Glue in column 0 that takes the given share of spare vertical space and keeps rows above at
	 * the top.
	 */
	private void addVerticalFiller(final Container container, final int yIndex, final double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = yIndex;
		gbc.weightx = 1;
		gbc.weighty = weighty;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = ZERO_INSETS;
		container.add(Box.createVerticalGlue(), gbc);
	}

	/*
	 * Populates the policy type combo box from the rules and enables it only
	 * when there is at least one type.
	 */
	private void initializeClassTypes() {
		classTypeComboBox.setServerName(getView().getUIArgumentSupplier().getServerName());
		classTypeComboBox.changeData(rules, false);
		// The label and combo box are enabled only when the rules yield at least one type.
		boolean enabled = classTypeComboBox.getModel().getSize() > 0;
		classTypeLabel.setEnabled(enabled);
		classTypeComboBox.setEnabled(enabled);
	}

	/*
	 * Clears the class variables, storage units, volume pools and keyword
	 * phrase.
	 */

	@Override
	public void reset() {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "reset()");
		}

		super.reset();

		setClassVariables((AttributesNode) null);

		setStorageUnits((String[]) null);
		setVolumePools((String[]) null);
		keywordPhraseField.reset();
	}

	private void processClassTypeSelection() {
		int newSelectedClassType = getClassType();
		// Captured before any confirmation or mediator step, so later checks compare against the
		// type that was in effect on entry.
		int oldclassType = selectedClassType;
		// Moving from type 29 to 40 needs confirmation; index 1 is the No button, which restores
		// the old type without firing a change event.
		if (selectedClassType == 29
				&& getClassType() == 40) {
			int result = showMigrationWarningMessage(FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG);
			if (result == 1) {
				setClassType(selectedClassType, false);
				return;
			} else {
				// After confirmation, existing args that lack Virtual_machine_backup get "2"; args
				// that already have it keep their value.
				if (snapshotMethodArgs != null
						&& snapshotMethodArgs
								.getProperty("Virtual_machine_backup") == null) {
					snapshotMethodArgs.put(
							"Virtual_machine_backup",
							"2");
				}
			}
		} else if (selectedClassType == 29
				&& getClassType() == 41) {
			int result = showMigrationWarningMessage(FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG);
			if (result == 1) {
				setClassType(selectedClassType, false);
				return;
			}
		}
		classTypeComboBox.invalidate();
		repaint();
		ClassConflictMediator mediator = getClassConflictMediator();
		// The mediator may refuse the change, in which case the combo box goes back to the stored
		// type without notifying listeners.
		if (mediator.isChangeAccepted(getClassType(), this.classNode, rules)) {
			setSelectedClassType(getClassType());
		} else {
			setClassType(selectedClassType, false);
		}

		// Checked after the mediator step, so the Hyper-V options are cleared whenever the
		// resulting type is not 29.
		if (selectedClassType != 29) {
			disableHyperVOptions();
		}
		if (selectedClassType == 40
				|| selectedClassType == 29) {
			vmProxyServerComboBox.vmProxyServers = null;
		}

		if (!isUseRD()) {
			resetMaxSnapshotForOSTFIM();
		}
		if (classVolumePoolComboBox.isShowing()) {
			classVolumePoolComboBox.showPopup();
			// The first volume pool is chosen only when the type actually changed, not when it was
			// refused or reselected.
			if (classVolumePoolComboBox.getItemCount() > 0
					&& oldclassType != newSelectedClassType) {
				classVolumePoolComboBox.setSelectedIndex(0);
			}
			classVolumePoolComboBox.hidePopup();
		}
		loadValidateSecSnapshotMethod4VMWare();
		loadDefaultValues4ClassChange();
		if (view instanceof EditClassDialog) {
			((EditClassDialog) view).processTabSelectionEvent(1);
		}
		// Snapshot properties are reset only if the type really changed since entry.
		if (oldclassType != selectedClassType) {
			resetSnapshotProperties(selectedClassType);
		}
	}

	/*
	 * Sets maximum snapshot to one if the value for Max snapshot is zero
	 */
	public void resetMaxSnapshotForOSTFIM() {
		// For type 40 the maximum is kept in the first secondary snapshot method; for other types
		// it is in the primary method args. Only the exact string "0" is raised; a missing key is
		// left alone.
		if (selectedClassType == 40) {
			Properties secondaryFIMProperties;
			SecondarySnapshotMethod secondaryMethod;
			if (secondarySnapshotMethods != null
					&& secondarySnapshotMethods.size() > 0) {
				secondaryMethod = secondarySnapshotMethods.get(0);
				secondaryFIMProperties = secondaryMethod.getMethodArgs();
				if (secondaryFIMProperties != null
						&& secondaryFIMProperties
								.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
						&& "0"
								.equals(secondaryFIMProperties
										.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
					secondaryFIMProperties.put(
							FrozenImageAgent.KEY_MAX_SNAPSHOTS,
							"1");
				}
			}
		} else {
			Properties fIMProperties = getSnapshotMethodArgs();
			if (fIMProperties != null
					&& fIMProperties
							.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
					&& "0"
							.equals(fIMProperties
									.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
				fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS,
						"1");
				// Written back through the setter so the change takes effect beyond the local
				// Properties object.
				setSnapshotMethodArgs(fIMProperties);
			}
		}

	}

	/*
	 * Show warning message to users while Migration happens.
	 */
	public int showMigrationWarningMessage(String message) {
		String[] labels;
		int result = 0;
		
		// Button order fixes the result: 0 means Yes, 1 means No.
		labels = new String[] { YES_BUTTON, NO_BUTTON };
		// The dialog is built once and reused, with only its text replaced; the first call needs
		// view to be an EditClassDialog.
		if (attributesConfirmationDialog == null) {
			attributesConfirmationDialog = new AttentionDialog((EditClassDialog) view,
					message, labels, DIALOG_TITLE);
			AttentionDialog.resizeDialog(attributesConfirmationDialog);
		} else {
			attributesConfirmationDialog.setText(message);
		}
		attributesConfirmationDialog.setVisible(true);
		result = attributesConfirmationDialog.getSelectedButtonIndex();

		return result;

	}

	public boolean validateSnapShotArgsforVMWare() {

		boolean valid = true;
		// Only the change from type 29 to 40 is checked; a Virtual_machine_backup of "0" or "3"
		// makes it invalid, anything else is valid.
		if (selectedClassType == 29
				&& getClassType() == 40) {
			if (snapshotMethodArgs != null) {
				String value = snapshotMethodArgs
						.getProperty("Virtual_machine_backup");
				if (value.equals("0")
						|| value.equals("3")) {
					valid = false;
				} else {
					valid = true;
				}
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/*
	 * Turns off Hyper-V options if data update is triggered due to selection of
	 * other class type.
	 */
	private void disableHyperVOptions() {

		hypervBackupCheckBox.setSelected(false);
		hypervBackupCheckBox.setEnabled(false);
		m_hyperViewMachineName.setText("");
		m_hyperViewMachineName.setEditable(false);

	}

	private ClassConflictMediator getClassConflictMediator() {
		if (this.classConflictMediator == null) {
			this.classConflictMediator = new ClassConflictMediator(this);
		}
		return this.classConflictMediator;
	}

	// calls setSelectedClassType and the boolean is true.
	void setSelectedClassType(int classType) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "setSelectedClassType(int): " + classType);
		}
		setSelectedClassType(classType, true);
	}

	/*
	 * Stores the selected policy type and, when notify is set, fires a
	 * property change for it.
	 */
	void setSelectedClassType(int classType, boolean notify) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
					"setSelectedClassType(int, boolean): " + classType + ", "
							+ notify);
		}
		// No event is fired when the type is unchanged, even if notify is true.
		if (selectedClassType != classType) {
			int oldClassType = selectedClassType;
			selectedClassType = classType;
			if (notify) {
				firePanelPropertyChange("selectedClassType", new Integer(
						oldClassType), new Integer(selectedClassType));
			}
		}
	}

	public void restoreAttributes() {
		classNodeChanged();
	}

	/*
	 * Updates the rule and all attribute editors for the newly selected
	 * policy type.
	 */

	void selectedClassTypeChanged() {
		// A negative type or no rules leaves rule null, and the panel is disabled once all editors
		// are updated.
		if (selectedClassType < 0 || rules == null) {
			rule = null;
		} else {
			rule = rules.getRule(selectedClassType);
			if (!isEnabled()) {
				setEnabled(true);
			}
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
		// Types 4 and 15 use list type 1 for clients and files; all others use 0.
		if (selectedClassType == 4
				|| selectedClassType == 15) {
			setClientListType(1);
			setFileListType(1);
		} else {
			setClientListType(0);
			setFileListType(0);
		}
		setEnableOptimizedBackup(selectedClassType);
		if (rule == null) {
			setEnabled(false);
		}
		// Default VMware or Hyper-V args are loaded only when the new type differs from the one
		// stored in the node, so an existing policy keeps its own values.
		if ((attributesNode.getClassType() != selectedClassType)
				&& (selectedClassType == 40)) {
			loadDefaultVMWareProperties();

		}
		if ((attributesNode.getClassType() != selectedClassType)
				&& (selectedClassType == 41)) {
			loadDefaultHyperVProperties();

		}
	}
	
	 private void loadDefaultVMWareProperties() {
	       // The panel registers for "loadDefaultArgs" before requesting parameters, so it
	       // receives the loaded defaults.
	       addPropertyChangeListener("loadDefaultArgs", this);
	        getSnapshotParameters("VMware_v2");
	 }
	
	 public void loadDefaultHyperVProperties() {
        addPropertyChangeListener("loadDefaultArgs", this);
        getSnapshotParameters("Hyper-V_v2");
	 }
	 
 	public void loadDefaultWMIProperties() {
        addPropertyChangeListener("loadDefaultArgs", this);
        getSnapshotParameters("HV");
    }

	protected Properties getDefaultProperties(
			Map<String, Vector<ParamItem>> mapFimParamsWithDefault) {
		Properties properties = new Properties();
		for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsWithDefault
				.entrySet()) {
			Vector<ParamItem> items = entry.getValue();
			// A parameter without items is left out, except "trantype", which gets a fixed
			// transport list.
			if (items == null) {
				if (entry.getKey().equals("trantype"))
					properties.put(entry.getKey(),
							"san:hotadd:nbd:nbdssl");
				continue;
			}
			// The default comes from the first item; the item whose display name matches it,
			// ignoring case, supplies the value. Items without a display name put their own
			// default, which a later match can overwrite.
			String defValue = items.get(0).getDefaultValue();
			for (ParamItem item : items) {
				if (item.getDisplayName() != null
						&& item.getDisplayName().equalsIgnoreCase(defValue)) {
					properties.put(entry.getKey(), item.getValue());
					break;
				} else if (item.getDisplayName() == null) {
					properties.put(entry.getKey(), item.getDefaultValue());
				}
			}
		}

		return properties;
	}

	protected Vector<ParamItem> extractProviderTypes(final String value,
			final FimMethodInfo[] fimMethods) {
		// Stays null when fimMethods is null or no header matches; if several headers match, the
		// last one wins.
		Vector<ParamItem> providers = null;
		if (fimMethods != null) {
			for (int i = 0; i < fimMethods.length; i++) {
				if (fimMethods[i].getHeaderName().equalsIgnoreCase(value)) {
					final FimParamInfo[] fimParamInfos = fimMethods[i]
							.getFimParamInfos();
					providers = new Vector<ParamItem>(fimParamInfos.length);
					for (int j = 0; j < fimParamInfos.length; j++) {
						final Map params = fimParamInfos[j].getParamValues();
						final Set<String> keys = params.keySet();
						final Iterator<String> it = keys.iterator();
						final ParamItem paramItem = new ParamItem();
						while (it.hasNext()) {
							String item = null;
							final String key = it.next().toString();
							// Each parameter's "Display" entry becomes the display name and
							// "Value" the value, both trimmed; the default comes from the method.
							if (key.equals("Display") && item == null) {
								item = params.get(key).toString();
								paramItem.setDisplayName(params.get(key).toString().trim());
							}
							if(key.equals("Value")) {
								item=params.get(key).toString();
								paramItem.setValue(params.get(key).toString()
										.trim());
							}
						}
						paramItem.setDefaultValue(fimMethods[i]
								.getDefaultValue());
						providers.addElement(paramItem);
					}
				}
			}
		}
		return providers;
	}

	@Override
	protected void classNodeChanged() {
		try {
			// The flag marks the whole reload and is cleared in finally even if a setter throws.
			classNodeChangeInProgress = true;
			this.enabledCheckboxValues.clear();
			super.classNodeChanged();
			this.alternateClientComboBox.updateClientNames();
			this.vmProxyServerComboBox.updateVMProxyServerNames();
			this.m_DataClassificationComboBox.updateDataClassificationList();
			this.m_ShareGroupCombo.updateShareGroupList();
			// Only the node's first volume pool is offered before the full list is set below.
			classVolumePoolComboBox.setVolumePoolList(new String[] { attributesNode.getVolumePools()[0] }, null);	
			setEnabledStorageUnit();
			if (attributesNode != null) {
				setVolumePoolFilter(attributesNode.getClassType());
				setDataClassification(attributesNode);
				setClassType(attributesNode.getClassType(), false);
				setResidenceIsStorageService(attributesNode.isResidenceSS());
				setStorageUnits(attributesNode.getStorageUnits());
				setVolumePools(attributesNode.getVolumePools());
				setShareGroups(attributesNode.getShareGroups());
			}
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
			setConcurrentDataStreams(attributesNode);
			setEnabledConcurrentDataStreams();
			initializeReplicationDirectorOption(attributesNode);
			setSnapshotBackup(attributesNode);
			setEnableAccelerator(attributesNode);
			setHyperVBackup(attributesNode);
			setOffhostBackup(attributesNode);
			setRetainSnapshots(attributesNode);
			setAlternateClientAndDataMover(attributesNode);
			setHyperVMachineName(attributesNode);
			setSnapshotMethod(attributesNode);
			setSnapshotMethodArgs(attributesNode);
			setSecondarySnapshotMethod(attributesNode);
			setApplicationConsistent(attributesNode);
			setExchangeBackupSource(attributesNode);
			setExchangePreferredServers(attributesNode);
			setIgnoreClientDirect(attributesNode);
			setEnableOptimizedBackup(attributesNode);
			// Taken after all setters have run, so it records the snapshot selection as loaded
			// from the node.
			this.initialSnapshotBackupSelection = getSnapshotBackupSelection();
			// Re-applied for the current type after the node-based value was set above.
			setOffhostBackup(selectedClassType);
		} finally {
			classNodeChangeInProgress = false;
		}
	}

	private void setExchangePreferredServers(AttributesNode attributesNode2) {
		preferredServerEditor.setPreferredServers(attributesNode2.getPreferredExchangeServers());
	}

}
