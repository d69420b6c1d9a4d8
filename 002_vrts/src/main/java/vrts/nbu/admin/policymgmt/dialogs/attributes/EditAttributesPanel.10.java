package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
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
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.BackupCopyTypeStrings;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString,
		BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
		SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes,
		FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {
	private static final Vector EMPTY_VECTOR = new Vector(1);

	private AttributesNode attributesNode = null;

	/**
	 * -1 means no class type yet; the off-host setters treat negative values as disabled.
	 */
	private int selectedClassType = -1;

	private boolean classNodeChangeInProgress = false;

	private Vector dataMoverTypeList = null;

	private JVLabel offHostBackupLabel;

	private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;

	private AlternateClientComboBox alternateClientComboBox;
	private BackupHostPoolComboBox backupHostPoolComboBox;

	private AttributeComboBox dataMoverComboBox;

	private VMProxyServerComboBox vmProxyServerComboBox;

	private String snapshotMethod;

	private Properties snapshotMethodArgs;

	private List<SecondarySnapshotMethod> secondarySnapshotMethods;

	private Hashtable enabledCheckboxValues = new Hashtable(19);

	/**
	 * Use the VMProxyServerComboBox selection state to determine the VM Proxy Server
	 * 
	 * @return string in use for a backup data mover or null
	 */
	@Override
	public String getVMProxyServerName() {
		String value = null;
		/*
		 * For VMWare policies, use the selection state in the EditVMWarePanel if
		 * visible, otherwise query the AttributesNode
		 */
		if (selectedClassType == 40) {
			EditVMWarePanel editVMPanel = null;
			if (view instanceof EditClassDialog) {
				editVMPanel = ((EditClassDialog) view).getVMPanel();
			}

			if (editVMPanel != null && editVMPanel.isVisible() && editVMPanel.tabLoadComplete == true) {
				value = editVMPanel.getVMProxyServer();
			} else {
				// use AttributesNode
				return (getAttributesNode().getVMProxyServerName());
			}
		} else {
			// Verify that changing classType did not lead to disabling it.
			if (vmProxyServerComboBox.isEnabled()) {
				value = getVMProxyServerSelection();
				if (value != null) {
					value = value.trim();
				}
			}
		}
		return value;
	}

	/**
	 * Use the VMProxyServerComboBox selection state to determine the VM Proxy Server
	 * 
	 * @return string in use for a backup data mover or null
	 */
	String getVMProxyServerSelection() {
		String selection = (String) vmProxyServerComboBox.getSelectedItem();
		// Blank or whitespace-only text counts as no selection, so callers see null rather than an
		// empty name.
		if (selection != null && selection.trim().length() == 0) {
			selection = null;
		}
		//
		// Preselected labels should be resolved to their corresponding
		// values
		if (selection != null && selection.equalsIgnoreCase("Backup Media Server")) {
			selection = "MEDIA_SERVER";
		}
		return selection;
	}

	/**
	 * Enable the VM Proxy Server field and initialize it with the appropriate
	 * default value.
	 */
	private void enableVMProxyServer() {
		// Skipped while a class node change is in progress, so the combo is not reset from partial
		// state.
		if (!classNodeChangeInProgress) {
			setVMProxyServer(selectedClassType);
		}
	}

	private void setAlternateClient(int classType) {
		String alternateClientSelection = null;
		boolean enable = false;
		if (classType >= 0 && rule != null) {
			enable = rule.isUseAlternateClientEditable(this) && getUseAlternateClient();
			if (enable) {
				alternateClientSelection = getAlternateClientSelection();
			}
		}
		// With the faster Hyper-V backup feature on, class type 41 disables the combo without
		// going through enableAlternateClient, so it is not cleared first. The selection computed
		// above is still applied below.
		if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
			alternateClientComboBox.setEnabled(false);
		} else {
			enableAlternateClient(enable);
		}
		changeAlternateClientSelection(alternateClientSelection);
	}

	private void setBackupHostPool(int classType) {
		String backupHostPoolSelection = null;
		boolean enable = false;
		if (classType >= 0 && rule != null) {
			enable = rule.isUseBackupHostPoolEditable(this) && getUseBackupHostPool();
			if (enable) {
				backupHostPoolSelection = getBackupHostPoolSelection();
			}
		}
		enableBackupHostPool(enable);
		backupHostPoolComboBox.setSelectedItem(backupHostPoolSelection);
	}

	private void setAlternateClient(AttributesNode node) {
		String alternateClientSelection = null;
		boolean enable = false;
		if (node != null && rule != null) {
			enable = rule.isUseAlternateClientEditable(node) && getUseAlternateClient();
			if (enable) {
				alternateClientSelection = node.getAlternateClientName();
			}
		}
		enableAlternateClient(enable);
		changeAlternateClientSelection(alternateClientSelection);
	}

	private void enableAlternateClient(boolean enable) {
		alternateClientComboBox.setEnabled(enable);
		offHostBackupLabel.setLabelFor(alternateClientComboBox);

		if (!enable) {
			alternateClientComboBox.setSelectedItem(null);
		}
	}

	private void enableBackupHostPool(boolean enable) {
		backupHostPoolComboBox.setEnabled(enable);

		// Unlike the other off-host fields, the shared label is pointed at this combo only when it
		// is enabled.
		if (enable) {
			offHostBackupLabel.setLabelFor(backupHostPoolComboBox);
		} else {
			backupHostPoolComboBox.setSelectedItem(null);
		}
	}

	private void setBackupHostPool(AttributesNode node) {
		String backupHostPoolSelection = null;
		boolean enable = false;
		if (node != null && rule != null) {
			enable = rule.isUseBackupHostPoolEditable(node) && getUseBackupHostPool();
			if (enable) {
				backupHostPoolSelection = node.getBackupHostPool();

			}
		}
		enableBackupHostPool(enable);
		// Sets the editor text as well as the selection, so a pool name that is not in the list
		// still shows in the combo.
		backupHostPoolComboBox.getEditor().setItem(backupHostPoolSelection);
		backupHostPoolComboBox.setSelectedItem(backupHostPoolSelection);

	}

	private void changeAlternateClientSelection(String alternateClient) {
		alternateClientComboBox.setSelectedItem(alternateClient);
	}

	private void setVMProxyServer(int classType) {
		String vMProxyServer = null;
		boolean enable = false;

		if (classType >= 0 && rule != null) {
			enable = rule.isUseVMEditable(this) && isUseVirtualMachine();
			if (enable) {
				vMProxyServer = getVMProxyServerSelection();
			}
		}
		enableVMProxyServerCombo(enable);
		changeVMProxyServerComboSelection(vMProxyServer);
	}

	private void setVMProxyServer(AttributesNode node) {
		String vMProxyServer = null;
		boolean enable = false;

		if (node != null && rule != null) {
			enable = rule.isUseVMEditable(this) && isUseVirtualMachine();
			if (enable) {
				vMProxyServer = node.getVMProxyServerName();
			}
		}

		if (vMProxyServer != null && vMProxyServer.equalsIgnoreCase("MEDIA_SERVER")) {
			vMProxyServer = "Backup Media Server";
		}
		enableVMProxyServerCombo(enable);
		changeVMProxyServerComboSelection(vMProxyServer);
	}

	private void enableVMProxyServerCombo(boolean enable) {
		vmProxyServerComboBox.setEnabled(enable);
		offHostBackupLabel.setLabelFor(vmProxyServerComboBox);
		if (!enable) {
			vmProxyServerComboBox.setSelectedItem(null);
		}
	}

	private void changeVMProxyServerComboSelection(String vMProxyServer) {
		vmProxyServerComboBox.setSelectedItem(vMProxyServer);
	}

	/*
	 * @return int value of backup copy type in use for a disk backup or
	 * the default value 2
	 */
	@Override
	public int getDataMoverType() {
		// Stays at 2 while the data mover combo is disabled, except for class type 19 with
		// snapshot backup selected, where the combo is forced disabled but its selection still
		// applies.
		int value = 2;
		if ((getSnapshotBackupSelection() && getClassType() == 19)
				|| dataMoverComboBox.isEnabled()) {
			value = getDataMoverTypeSelection();
		}

		return value;
	}

	/*
	 * Use the DataMoverType ComboBox to determine the DataMoverType
	 * 
	 * @return int value of the backup copy type in use or the default value 2
	 */
	int getDataMoverTypeSelection() {
		int value = 2;
		if (getUseDataMoverSelection()) {
			String selection = (String) dataMoverComboBox.getSelectedItem();
			if (selection != null) {
				value = BackupCopyTypeStrings.getBackupCopyType(selection);
			} else if (getSnapshotBackupSelection() && getClassType() == 19) {
				value = 5;
			}
		}
		return value;
	}

	/**
	 * Enable the DataMoverType field and initialize it with the appropriate
	 * default value.
	 */
	private void enableDataMover() {
		setDataMover(selectedClassType);
	}

	private void setDataMover(int classType) {
		boolean enable = false;
		int dataMoverType = getDataMoverTypeSelection();

		if (classType >= 0 && rule != null) {
			enable = rule.isUseDataMoverEditable(this) && getUseDataMover();
			// Values of 1 or less are replaced by the rule's default data mover type.
			if (dataMoverType <= 1) {
				dataMoverType = rule.dataMoverTypeDefault;
			}
		}

		enableDataMover(enable);
		if (enable) {
			changeDataMoverTypeSelection(dataMoverType);
		}
	}

	private void enableDataMover(boolean enable) {
		// Class type 19 with snapshot backup always disables the combo, yet an enable request
		// still fills its list so the selection can be read.
		if (getSnapshotBackupSelection() && getClassType() == 19) {
			dataMoverComboBox.setEnabled(false);
		} else {
			dataMoverComboBox.setEnabled(enable);
		}
		if (enable) {
			prepareDataMoverComboBox();
		} else {
			dataMoverComboBox.setSelectedItem(null);
		}
		offHostBackupLabel.setLabelFor(dataMoverComboBox);
	}

	private void initializeOffHostBackupMachine(AttributesNode node) {

		/*
		 * Initialize the proper off host backup option
		 */
		String option = offhostOptionsButtonGroup.getSelectedOption();
		// Options 1 to 4 of offHostOptionsArr choose alternate client, data mover, VM proxy server
		// and backup host pool. A null or empty option disables off-host backup altogether.
		if (option != null) {
			if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
				setAlternateClient(node);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
				setDataMoverType(node);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
				setVMProxyServer(node);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[4].toString())) {
				setBackupHostPool(node);
			}

			if (option.isEmpty()) {
				enableOffhost(false);
			}
		} else {
			enableOffhost(false);
		}
	}

	private void initializeOffHostBackupMachine(int selectedClassType) {

		/*
		 * Initialize the proper off host backup option
		 */
		String option = offhostOptionsButtonGroup.getSelectedOption();
		if (option != null) {
			if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
				setDataMover(selectedClassType);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
				setAlternateClient(selectedClassType);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
				setVMProxyServer(selectedClassType);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[4].toString())) {
				setBackupHostPool(selectedClassType);
			}
			if (option.isEmpty()) {
				enableOffhost(false);
			}
		} else {
			enableOffhost(false);
		}
	}

	private void setDataMoverType(AttributesNode node) {
		boolean enable = false;
		int dataMoverType = -1;

		if (node != null && rule != null) {
			enable = rule.isUseDataMoverEditable(this) && getUseDataMover();
			dataMoverType = node.getDataMoverType();

		}

		enableDataMover(enable);
		if (enable) {
			changeDataMoverTypeSelection(dataMoverType);
		}
	}

	private void setDataMoverType(int classType) {
		int dataMoverType = -1;
		if (classType >= 0 && rule != null) {
			dataMoverType = rule.dataMoverTypeDefault;
		}
		prepareDataMoverComboBox();
		changeDataMoverTypeSelection(dataMoverType);
	}

	private void changeDataMoverTypeSelection(int dataMoverType) {
		String typeString = BackupCopyTypeStrings.getBackupCopyTypeString(dataMoverType);
		dataMoverComboBox.setSelectedItem(typeString);
	}

	/** No related UI */
	private void setSecondarySnapshotMethods(List method) {
		secondarySnapshotMethods = method;
	}

	/** No related UI */
	private void setSecondarySnapshotMethod(AttributesNode node) {
		List method = null;

		if (node != null && rule != null && getSnapshotBackupSelection()) {
			method = node.getSecondarySnapshotMethods();
		}

		// A class type 40 node with no secondary methods gets one default method, "OST_FIM" when
		// RD is in use and "VSO" otherwise.
		if (method == null && node != null && node.getClassType() == 40
				&& (getSnapshotBackupSelection() || isUseRD())) {
			// Need to add VSO/OST-FIM into Snapshot Method section for
			// VMWare and RD
			method = new ArrayList();
			SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
			if (isUseRD()) {
				aSnapMethod.setMethodName("OST_FIM");
			} else {
				aSnapMethod.setMethodName("VSO");
			}
			method.add(aSnapMethod);
		}
		setSecondarySnapshotMethods(method);
	}

	private void setSecondarySnapshotMethod(int classType) {
		// When the condition fails, the current secondary methods list is left as it was, not
		// cleared.
		if (classType == 40 && (getSnapshotBackupSelection() || isUseRD())) {
			// Need to add VSO/OST-FIM into Snapshot Method section for
			// VMWare and RD
			List aList = new ArrayList();
			SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
			if (isUseRD()) {
				aSnapMethod.setMethodName("OST_FIM");
			} else {
				aSnapMethod.setMethodName("VSO");
			}
			aList.add(aSnapMethod);
			setSecondarySnapshotMethods(aList);
		}
	}

	/** No related UI */
	private void setSnapshotMethod(String method) {
		snapshotMethod = method;
	}

	/** No related UI */
	private void setSnapshotMethod(AttributesNode node) {
		String method = null;
		if (node != null && rule != null && (getSnapshotBackupSelection() || node.getSnapshotMethod() != null)) {
			method = node.getSnapshotMethod();
		}

		if (method != null) {
			// For class type 29 the "_v2" method names are stored under their base names.
			if (selectedClassType == 29 && method.equalsIgnoreCase("VMware_v2")) {
				method = "VMware";
			}
			if (selectedClassType == 29 && method.equalsIgnoreCase("Hyper-V_v2")) {
				method = "Hyper-V";
			}

		}
		setSnapshotMethod(method);
	}

	private void setSnapshotMethod(int classType) {
		// Every class type other than 40 has its snapshot method cleared on a type change.
		if (classType == 40) {
			// The VMware class keeps its current snapshot method
			return;
		}
		setSnapshotMethod((String) null);
	}

	public void setSnapShotMethod(String method) {
		snapshotMethod = method;
	}

	/** Get call will set the snapshotMethod attribute. */
	@Override
	public String getSnapshotMethod() {
		/*
		 * While this panel is not visible, refresh the snapshot method from the
		 * VMWare, Hyper-V or hypervisor panels; otherwise use the last snapshotMethod
		 */
		if (!isVisible() && view instanceof EditClassDialog) {
			switch (selectedClassType) {
			case 40: {
				EditVMWarePanel editVMpanel = null;
				editVMpanel = ((EditClassDialog) view).getVMPanel();
				if (editVMpanel != null && editVMpanel.tabLoadComplete == true) {
					editVMpanel.updateSnapShotMethod();
				}
				EditClassClientsPanel editVMwareClientPanel = ((EditClassDialog) view).getClientsPanel();
				if (editVMwareClientPanel != null) {
					editVMwareClientPanel.updateSnapShotMethod(selectedClassType);
				}
				break;
			}
			case 41: {
				EditHyperVPanel editHyperVpanel = null;
				editHyperVpanel = ((EditClassDialog) view).gethyperVPanel();
				if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete == true) {
					editHyperVpanel.updateSnapShotMethod();
				}
				EditClassClientsPanel editHyperVClientPanel = ((EditClassDialog) view).getClientsPanel();
				if (editHyperVClientPanel != null) {
					editHyperVClientPanel.updateSnapShotMethod(selectedClassType);
				}
			}
				break;
			case 47:
				EditHypervisorPanel editHypervisorPanel = null;
				editHypervisorPanel = ((EditClassDialog) view).getHypervisorPanel();
				if (editHypervisorPanel != null && editHypervisorPanel.tabLoadComplete == true) {
					editHypervisorPanel.updateSnapShotMethod();
				}
				break;
			}
		}
		return snapshotMethod;
	}

	/** No related UI */
	public void setSnapshotMethodArgs(Properties args) {
		snapshotMethodArgs = args;
		if (selectedClassType == 29 && args != null) {
			String transferType = numericTransferType(snapshotMethodArgs.getProperty("trantype"));
			if (transferType != null) {
				// Set the (converted) value back into the properties
				// bag
				snapshotMethodArgs.setProperty("trantype", transferType);
			}
		}
	}

	/**
	 * Maps a transfer-type string to its numeric code, ignoring case, for example "san:hotadd"
	 * gives "0" and "nbdssl" gives "2". Each test is an exact match, so their order does not
	 * matter. Unrecognised text is returned unchanged and null stays null.
	 */
	public String numericTransferType(String value) {
		String result = value;
		if (value != null) {
			if (value.equalsIgnoreCase("san:hotadd:nbd:nbdssl")) {
				result = "6";
			}
			if (value.equalsIgnoreCase("san:hotadd")) {
				result = "0";
			}
			if (value.equalsIgnoreCase("nbd")) {
				result = "1";
			}
			if (value.equalsIgnoreCase("nbdssl")) {
				result = "2";
			}
			if (value.equalsIgnoreCase("san:hotadd:nbd")) {
				result = "3";
			}
			if (value.equalsIgnoreCase("san:hotadd:nbdssl")) {
				result = "4";
			}
		}
		return result;
	}

	public void setBlockLevelIncremental(boolean enable) {
		attributesNode.setBlockLevelIncr(enable);
	}

	public void setHyperVServer(String serverName) {
		attributesNode.setHyperVMachineName(serverName);
	}

	private void setSnapshotMethodArgs(AttributesNode node) {
		Properties props = null;

		if (node != null && rule != null
				&& (getSnapshotBackupSelection() || node.getSnapshotMethodArgs() != null)) {
			props = node.getSnapshotMethodArgs();
		}
		setSnapshotMethodArgs(props);
	}

	private void setSnapshotMethodArgs(int classType) {
		// Every class type other than 40 has its arguments cleared on a type change.
		if (classType == 40) {
			// The VMware class keeps its current snapshot method arguments
			return;
		}
		setSnapshotMethodArgs((Properties) null);
	}

	/** Get call will set the snapshotMethodArgs attribute. */
	@Override
	public Properties getSnapshotMethodArgs() {
		/*
		 * While this panel is not visible, refresh the snapshot method arguments from
		 * the VMWare, Hyper-V or hypervisor panels; otherwise use the last
		 * snapshotMethodArgs
		 */
		if (!isVisible() && view instanceof EditClassDialog) {
			switch (selectedClassType) {
			case 40: {
				EditVMWarePanel editVMpanel = null;

				editVMpanel = ((EditClassDialog) view).getVMPanel();
				if (editVMpanel != null && editVMpanel.tabLoadComplete == true) {
					editVMpanel.updateSnapShotMethodArgs(snapshotMethodArgs);
				}

				break;
			}
			case 41: {
				EditHyperVPanel editHyperVpanel = null;

				editHyperVpanel = ((EditClassDialog) view).gethyperVPanel();
				if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete == true) {
					editHyperVpanel.updateSnapShotMethodArgs();

				}
				break;
			}
			case 47:
				EditHypervisorPanel editHypervisorPanel = null;
				editHypervisorPanel = ((EditClassDialog) view).getHypervisorPanel();
				if (editHypervisorPanel != null && editHypervisorPanel.tabLoadComplete == true) {
					editHypervisorPanel.updateSnapShotMethodArgs();
				}
				break;
			}
		}
		return snapshotMethodArgs;
	}

	void prepareDataMoverComboBox() {
		DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) dataMoverComboBox.getModel();
		if (rule != null) {
			Vector newList = rule.getDataMoverTypeList();
			// The model is replaced only when the rule's list differs, so an unchanged list keeps
			// the current selection. With no rule the shared empty vector is used.
			if (!newList.equals(dataMoverTypeList)) {
				dataMoverTypeList = newList;
				model.changeModel(dataMoverTypeList);
			}
		} else {
			dataMoverTypeList = EMPTY_VECTOR;
			model.changeModel(dataMoverTypeList);
		}
	}

	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state) {
		checkbox.setEnabled(enabled);
		// The checkbox is changed only when its selection differs from the requested state.
		if (checkbox.isSelected() != state) {
			checkbox.setSelected(state);
		}

	}

	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state,
			MultilineLabel label) {
		initializeCheckbox(checkbox, enabled, state);
		label.setEnabled(enabled);
	}

	/**
	 * Set enabled state of checkbox preserving enabled selection. Initial selection
	 * is fieldDefault
	 * 
	 * @param checkbox
	 *            JCheckBox to initialize
	 * @param enabled
	 *            boolean enabled state
	 * @param fieldDefault
	 *            the desired default value
	 */
	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault,
			boolean state) {
		// Restores a checkbox's last enabled selection when it is re-enabled. When disabling, a
		// selected box is stored as both key and value so that the value lookup by contains finds
		// it later; an unselected box is removed, so re-enabling it yields false. While the
		// enabled state is unchanged, only a disabled box whose default differs from the passed
		// state is reset, to fieldDefault.
		if (checkbox.isEnabled() == enabled) {
			if (!enabled && fieldDefault != state) {
				// Special case where a disabled check box is updated
				// outside of enabled state.
				initializeCheckbox(checkbox, enabled, fieldDefault);
			}
		} else {
			// Enabled state has changed
			if (enabled) {
				// Enabling the field use the last enabled selection for state
				// (If none exists, default to false)
				if (enabledCheckboxValues.contains(checkbox)) {
					// Hashtable.contains checks values, not keys. It works here only because every
					// entry maps a checkbox to itself.
					state = true;
				} else {
					state = false;
				}
				initializeCheckbox(checkbox, enabled, state);
			} else {
				// Disabling the field, remember last enabled selection.
				if (checkbox.isSelected()) {
					enabledCheckboxValues.put(checkbox, checkbox);
				} else {
					enabledCheckboxValues.remove(checkbox);
				}
				initializeCheckbox(checkbox, enabled, fieldDefault);
			}
		}
	}

	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault,
			boolean state, MultilineLabel label) {
		initializeCheckbox(checkbox, enabled, fieldDefault, state);
		label.setEnabled(enabled);
	}

	/**
	 * Clears the selection before disabling, so a disabled box never stays checked.
	 */
	private void disableCheckbox(JCheckBox checkbox) {
		if (checkbox.isSelected()) {
			// Clear the selection in the dialog
			checkbox.setSelected(false);
		}
		checkbox.setEnabled(false);
	}

	/**
	 * Unlike disableCheckbox, the selection is kept, so a checked box stays checked while
	 * disabled.
	 */
	private void disableCheckboxForHyperv(JCheckBox checkbox) {
		/*
		 * Disable without clearing the selection
		 */
		checkbox.setEnabled(false);
	}

	private void disableCheckbox(JCheckBox checkbox, MultilineLabel label) {
		disableCheckbox(checkbox);
		label.setEnabled(false);
	}

}
