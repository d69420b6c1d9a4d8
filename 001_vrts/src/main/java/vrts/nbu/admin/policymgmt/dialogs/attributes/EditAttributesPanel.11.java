package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.util.Vector;
import javax.swing.JCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Attributes tab of the policy dialog. The enable* methods run only when no class node change is
 * in progress. The set*(AttributesNode) overloads load values from a stored node. The set*(int)
 * overloads apply the rule's defaults for the selected class type.
 */
public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString,
        BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {
    private AttributesNode attributesNode = null;
    /**
     * -1 means no class type is selected. The set*(int) overloads treat any negative value as
     * "disable the control".
     */
    private int selectedClassType = -1;
    private boolean classNodeChangeInProgress = false;
    private LightComboBox cmbOffHostBackupOptions;
    private DefaultVectorComboBoxModel cmbOffHostOptionsModel;
    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
    private JVLabel offHostBackupLabel;
    private AttributeCheckBoxEditor snapshotBackupCheckbox;
    private AttributeCheckBoxEditor hypervBackupCheckBox;
    private HyperVMachineTextField m_hyperViewMachineName;
    private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;
    private AttributeCheckBoxEditor retainSnapshotsCheckbox;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private MultilineLabel offhostBackupHintLabel;
    private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;
    private AlternateClientComboBox alternateClientComboBox;
    private AttributeComboBox dataMoverComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;
    private LightComboBox dummy;
    private JVLabel lblUse;
    private static int ALTERNATE_CLIENT = 0;
    private static int DATA_MOVER = 1;
    private static int VMWARE = 2;
    /**
     * Off-host option name remembered while the off-host checkbox is cleared, so checking it again
     * restores the same option.
     */
    String oldSelection;

    /**
     * Off-host combo entry. The name is what options are matched on, case-insensitively. The key
     * is what checkIfOptionsIsPresent hands to offhostOptionsArr.setOptionToSelect.
     */
    class SnapshotTypes {
        int key = -1;
        String name = "";

        public SnapshotTypes(int keyValue, String nameValue) {
            this.key = keyValue;
            this.name = nameValue;
        }

        public String toString() {
            return this.name;
        }

        public int getKey() {
            return this.key;
        }
    }

    /**
     * The snapshot checkbox is enabled before the rule is applied. The isUseRD and Oracle
     * end-to-end checks run last so they override the rule and lock the box selected.
     */
    private void setSnapshotBackup(int classType) {
        this.snapshotBackupCheckbox.setEnabled(true);
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isSnapshotBackupEditable(this);
            boolean fieldDefault = this.rule.frozenImageDefault;
            initializeCheckbox(this.snapshotBackupCheckbox, enabled, fieldDefault,
                               this.snapshotBackupCheckbox.isSelected());
        } else {
            disableCheckbox(this.snapshotBackupCheckbox);
        }
        if (this.selectedClassType == 40 || this.selectedClassType == 41) {
            enableAdvancedSnapshotOptions();
        }
        if (this.selectedClassType == 29) {
            enableAdvancedSnapshotOptions();
        }
        if (isUseRD()) {
            this.snapshotBackupCheckbox.setSelected(true);
            this.snapshotBackupCheckbox.setEnabled(false);
        }
        if (isOracleEnd2End(this.attributesNode)) {
            this.snapshotBackupCheckbox.setSelected(true);
            this.snapshotBackupCheckbox.setEnabled(false);
            // Oracle end-to-end also fixes the snapshot method, not just the checkbox.
            setSnapshotMethod("remote_vxfs");
        }
    }

    private void showHardwareSnapshotWarning(JCheckBox checkbox) {
        AttentionDialog.showMessageDialog(this, VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG,
                                          ST_Backup_Policy_Management, 0);
        // After the warning, class type 15 with accelerator on keeps snapshot backup forced on and
        // locked.
        if (this.selectedClassType == 15 && this.enableAcceleratorCheckbox.isSelected()) {
            this.snapshotBackupCheckbox.setSelected(true);
            this.snapshotBackupCheckbox.setEnabled(false);
        }
    }

    private void setHyperVBackup(AttributesNode node) {
        if (node != null && this.rule != null) {
            boolean enabled = this.rule.isHyperVEditable(node);
            initializeCheckbox(this.hypervBackupCheckBox, enabled, node.isUseHyperVMachine());
            // For class type 41 the machine name field is cleared and read-only. Elsewhere it is
            // editable only while the HyperV checkbox is checked.
            if (node.getClassType() == 41) {
                this.m_hyperViewMachineName.setText("");
                this.m_hyperViewMachineName.setEditable(false);
            } else {
                this.m_hyperViewMachineName.setEditable(this.hypervBackupCheckBox.isSelected());
            }
        } else {
            disableCheckbox(this.hypervBackupCheckBox);
        }
    }

    private void setHyperVBackup(int classType) {
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isHyperVEditable(this);
            boolean fieldDefault = this.rule.hypervBackupDefault;
            initializeCheckbox(this.hypervBackupCheckBox, enabled, fieldDefault, this.hypervBackupCheckBox.isSelected());
            // For class type 29, a stored non-empty HyperV machine name forces the checkbox on and
            // refills the field, overriding the rule default.
            if (classType == 29) {
                String hyperVSever = getClassNode().getAttributes().getHyperVMachineName();
                if (hyperVSever != null && hyperVSever.length() > 0) {
                    this.hypervBackupCheckBox.setSelected(true);
                    this.m_hyperViewMachineName.setEnabled(true);
                    this.m_hyperViewMachineName.setText(hyperVSever);
                }
            }
            if (this.selectedClassType == 41) {
                this.m_hyperViewMachineName.setText("");
                this.m_hyperViewMachineName.setEditable(false);
            } else {
                this.m_hyperViewMachineName.setEditable(this.hypervBackupCheckBox.isSelected());
            }
            // Only class types 29 and 41 keep the HyperV options.
            if (this.selectedClassType != 29 && this.selectedClassType != 41) {
                disableHyperVOptions();
            }
        } else {
            disableCheckbox(this.hypervBackupCheckBox);
        }
    }

    private void enableAdvancedSnapshotOptions() {
        if (this.selectedClassType == 41) {
            this.advancedSnapshotEditor.setEnabled(false);
        } else {
            this.advancedSnapshotEditor.setEnabled(getSnapshotBackupSelection());
        }
        // The stored snapshot method and args are reloaded only when the node's class type matches
        // the selection, so one type's method is not carried into another.
        if (this.attributesNode != null && this.attributesNode.getClassType() == this.selectedClassType && (
                this.attributesNode.getSnapshotMethod() != null || this.attributesNode
                        .getSnapshotMethodArgs() != null)) {
            setSnapshotMethod(this.attributesNode);
            setSnapshotMethodArgs(this.attributesNode);
        }
    }

    public boolean getRetainSnapshotsSelection() {
        return this.retainSnapshotsCheckbox.isSelected();
    }

    public boolean getRetainSnapshots() {
        return getRetainSnapshotsSelection();
    }

    public void setRetainSnapshotsSelected(boolean enabled, boolean selected) {
        initializeCheckbox(this.retainSnapshotsCheckbox, enabled, selected);
    }

    private void enableRetainSnapshots() {
        if (!this.classNodeChangeInProgress) {
            setRetainSnapshots(this.selectedClassType);
        }
    }

    private void setRetainSnapshots(AttributesNode node) {
        if (node != null && this.rule != null) {
            boolean enabled = this.rule.isRetainSnapshotsEditable(node);
            boolean fieldDefault = node.getRetainSnapshots();
            // Type 40 only locks the box here and keeps the node's value. The int overload also
            // forces it true.
            if (enabled && node.getClassType() == 40) {
                enabled = false;
            } else if (isOracleEnd2End(node)) {
                enabled = false;
                fieldDefault = true;
            }
            // This checks the panel's own attributesNode, not the node argument.
            if (isReplicationDirectorSelected(this.attributesNode)) {
                enabled = false;
            }
            initializeCheckbox(this.retainSnapshotsCheckbox, enabled, fieldDefault);
        } else {
            disableCheckbox(this.retainSnapshotsCheckbox);
        }
    }

    private void setRetainSnapshots(int classType) {
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isRetainSnapshotsEditable(this);
            boolean fieldDefault = this.rule.retainSnapshotsDefault;
            if (enabled && classType == 40) {
                enabled = false;
                fieldDefault = true;
            } else if (isOracleEnd2End(this.attributesNode)) {
                enabled = false;
                fieldDefault = true;
            }
            if (enabled && isUseRD()) {
                enabled = false;
                fieldDefault = true;
            }
            // When retain is already checked and locked under isUseRD, the checkbox is left
            // exactly as it is.
            if (!enabled && isUseRD() && this.retainSnapshotsCheckbox.isSelected()) {
                return;
            }
            initializeCheckbox(this.retainSnapshotsCheckbox, enabled, fieldDefault,
                               this.retainSnapshotsCheckbox.isSelected());
        } else {
            disableCheckbox(this.retainSnapshotsCheckbox);
        }
    }

    public boolean getOffhostBackupSelection() {
        // Class type 40 always reports off-host backup on, whatever the checkbox shows.
        if (this.selectedClassType == 40)
            return true;
        return this.offhostBackupCheckbox.isSelected();
    }

    public void setOffhostBackupSelected(boolean enabled, boolean selected) {
        initializeCheckbox(this.offhostBackupCheckbox, enabled, selected);
    }

    public void offhostBackupCheckboxEnableAndClick() {
        this.offhostBackupCheckbox.setEnabled(true);
        this.offhostBackupCheckbox.doClick();
    }

    public boolean getOffhostBackup() {
        return getOffhostBackupSelection();
    }

    private void enableOffhostBackup() {
        if (!this.classNodeChangeInProgress) {
            setOffhostBackup(this.selectedClassType);
        }
    }

    private void setOffhostBackup(AttributesNode node) {
        if (node != null && this.rule != null) {
            boolean enabled = this.rule.isOffhostBackupEditable(node);
            if (isOracleEnd2End(this.attributesNode) || isOracleDumpSweep(this.attributesNode))
                enabled = false;
            initializeCheckbox(this.offhostBackupCheckbox, enabled, node.getOffhostBackup());
            setOffHostBackupHintLabel(this.selectedClassType);
        } else {
            disableCheckbox(this.offhostBackupCheckbox);
        }
    }

    private void setOffhostBackup(int classType) {
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isOffhostBackupEditable(this);
            boolean fieldDefault = this.rule.offhostBackupDefault;
            // For class type 29 with off-host backup stored on the node, the default is on and the
            // box is enabled before initialization.
            if (getAttributesNode().getOffhostBackup() && classType == 29) {
                fieldDefault = true;
                this.offhostBackupCheckbox.setEnabled(true);
            } else if (isOracleEnd2End(this.attributesNode) || isOracleDumpSweep(this.attributesNode)) {
                enabled = false;
            }
            initializeCheckbox(this.offhostBackupCheckbox, enabled, fieldDefault,
                               this.offhostBackupCheckbox.isSelected());
            // Type 19 with snapshot backup selected forces off-host backup on and locks every
            // off-host control.
            if (getSnapshotBackupSelection() && classType == 19) {
                this.offhostBackupCheckbox.setSelected(true);
                this.offhostBackupCheckbox.setEnabled(false);
                this.offHostBackupLabel.setEnabled(false);
                this.lblUse.setEnabled(false);
                this.cmbOffHostBackupOptions.setEnabled(false);
                this.dataMoverComboBox.setEnabled(false);
            }
            if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                // Assumes view is an EditClassDialog; the cast throws ClassCastException
                // otherwise. The checkbox mirrors the HyperV panel when that panel exists, and is
                // locked either way.
                EditHyperVPanel editHypervPanel = ((EditClassDialog) this.view).gethyperVPanel();
                if (editHypervPanel != null)
                    this.offhostBackupCheckbox.setSelected(editHypervPanel.isoffHostBackupEnabled());
                this.offhostBackupCheckbox.setEnabled(false);
                this.cmbOffHostBackupOptions.setEnabled(false);
                this.alternateClientComboBox.setEnabled(false);
            }
        } else {
            disableCheckbox(this.offhostBackupCheckbox);
        }
    }

    private void setOffHostBackupHintLabel(int classType) {
        if (classType >= 0 && this.rule != null) {
            // The hint is shown only for type 41 with the faster HyperV feature; every other case
            // hides it.
            if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                this.offhostBackupHintLabel.setVisible(true);
            } else {
                this.offhostBackupHintLabel.setVisible(false);
            }
        } else {
            this.offhostBackupHintLabel.setVisible(false);
        }
    }

    public Object getcmbOffHostOptionsModelSelectedItem() {
        return this.cmbOffHostOptionsModel.getSelectedItem();
    }

    public void setcmbOffHostOptionsModelSelectedItem(Object item) {
        this.cmbOffHostOptionsModel.setSelectedItem(item);
    }

    public boolean getUseAlternateClient() {
        // Every combo item must be a SnapshotTypes or the cast fails. No items or no selection
        // yields false.
        if (this.cmbOffHostBackupOptions.getModel().getSize() > 0 && this.cmbOffHostBackupOptions
                .getSelectedIndex() != -1)
            return ((SnapshotTypes) this.cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[1]
                                                                                                                         .toString());
        return false;
    }

    public boolean isUseVirtualMachine() {
        // Class type 40 always counts as using a virtual machine.
        if (this.selectedClassType == 40)
            return true;
        if (this.cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes) this.cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[3]
                                                                                                                         .toString());
        return false;
    }

    public boolean getUseDataMover() {
        return getUseDataMoverSelection();
    }

    public boolean getUseDataMoverSelection() {
        if (this.cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes) this.cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[2]
                                                                                                                         .toString());
        return false;
    }

    private void enableAlternateClientAndDataMover() {
        if (!this.classNodeChangeInProgress) {
            setAlternateClientAndDataMover(this.selectedClassType);
        }
    }

    private void enableOffhostBackupMachine() {
        if (!this.classNodeChangeInProgress) {
            setOffhostBackupMachine(this.selectedClassType);
        }
    }

    private void setOffhostBackupMachine(AttributesNode node) {
        // Combo visibility is set before initialization; the dependent retain, HyperV and stream
        // settings follow the machine choice.
        setOffHostMachineCombosVisibility();
        initializeOffHostBackupMachine(node);
        setRetainSnapshots(node);
        setHyperVBackup(node);
        setConcurrentDataStreams(node);
    }

    private void setOffhostBackupMachine(int selectedClassType) {
        setOffHostMachineCombosVisibility();
        initializeOffHostBackupMachine(selectedClassType);
        setRetainSnapshots(selectedClassType);
        setHyperVBackup(selectedClassType);
        setConcurrentDataStreams(selectedClassType);
    }

    private void setOffHostMachineCombosVisibility() {
        String option = this.offhostOptionsButtonGroup.getSelectedOption();
        // A null option leaves all three combos' visibility unchanged.
        if (option != null) {
            this.dataMoverComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[2].toString()));
            this.alternateClientComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[1].toString()));
            this.vmProxyServerComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[3].toString()));
        }
    }

    private void setAlternateClientAndDataMover(AttributesNode node) {
        if (node != null && this.rule != null) {
            if (this.selectedClassType == 40) {
                enableOffhost(false);
                return;
            }
            setOffhostRadioButtonEnablement(null);
            this.offHostBackupLabel.setEnabled(true);
            this.lblUse.setEnabled(true);
            this.cmbOffHostBackupOptions.setEnabled(true);
            int optionToSelect = -1;
            // Priority: alternate client, then data mover, then VMware (only without HyperV). With
            // none of them off-host is disabled and -1 is passed on.
            if (node.getUseAlternateClient()) {
                optionToSelect = ALTERNATE_CLIENT;
            } else if (node.getUseDataMover()) {
                optionToSelect = DATA_MOVER;
            } else if (node.isUseVirtualMachine() && !node.isUseHyperVMachine()) {
                optionToSelect = VMWARE;
            } else {
                enableOffhost(false);
            }
            this.offhostOptionsButtonGroup.setOptionToSelect(optionToSelect);
            setOffhostBackupMachine(node);
        } else {
            enableOffhost(false);
        }
    }

    public void setHyperVMachineName(AttributesNode attribute) {
        if (attribute.isUseHyperVMachine()) {
            String hypervName = attribute.getHyperVMachineName();
            if (attribute.getClassType() == 41 && this.view instanceof EditClassDialog) {
                EditClassClientsPanel clientPanel = ((EditClassDialog) this.view).getClientsPanel();
                clientPanel.setHyperVserver(hypervName);
                return;
            }
            if (hypervName != null) {
                this.m_hyperViewMachineName.setText(hypervName.trim());
            } else {
                this.m_hyperViewMachineName.setText(hypervName);
            }
        }
    }

    Boolean oldSelectionState = null;

    private void setAlternateClientAndDataMover(int selectedClassType) {
        if (this.rule != null) {
            if (selectedClassType == 40) {
                enableOffhost(false);
                return;
            }
            // On each change of the checkbox state the new state is recorded. When it turns
            // unchecked, the current option is saved so checking it again restores it.
            if (this.oldSelectionState == null || this.oldSelectionState
                    .booleanValue() != this.offhostBackupCheckbox.isSelected()) {
                this.oldSelectionState = new Boolean(this.offhostBackupCheckbox.isSelected());
                if (!this.offhostBackupCheckbox.isSelected())
                    this.oldSelection = this.offhostOptionsButtonGroup.getSelectedOption();
            }
            // For class type 29, a checked box with a VM proxy server name makes option 3 the
            // remembered choice.
            if (this.offhostBackupCheckbox.isSelected() && getAttributesNode()
                    .getVMProxyServerName() != null && selectedClassType == 29)
                this.oldSelection = offHostOptionsArr[3].toString();
            setOffhostRadioButtonEnablement(null);
            if (getSnapshotBackupSelection() && selectedClassType == 19) {
                this.offHostBackupLabel.setEnabled(false);
                this.lblUse.setEnabled(false);
                this.cmbOffHostBackupOptions.setEnabled(false);
            } else {
                this.offHostBackupLabel.setEnabled(true);
                this.lblUse.setEnabled(true);
                this.cmbOffHostBackupOptions.setEnabled(true);
            }
            if (selectedClassType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON())
                this.cmbOffHostBackupOptions.setEnabled(false);
            int buttonToSelect = -1;
            int bIsPresent = checkIfOptionsIsPresent(this.oldSelection);
            // The remembered option is restored only if the combo still offers it. Otherwise the
            // first offered of options 1, 2, 3 wins. If none is offered, off-host is disabled and
            // -1 is selected.
            if (this.oldSelection != null && this.oldSelection.length() > 0 && bIsPresent != -1) {
                buttonToSelect = bIsPresent;
            }
            if (buttonToSelect == -1) {
                int index = -1;
                if ((index = checkIfOptionsIsPresent(offHostOptionsArr[1].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[2].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[3].toString())) > -1) {
                    buttonToSelect = index;
                } else {
                    enableOffhost(false);
                }
            }
            this.offhostOptionsButtonGroup.setOptionToSelect(buttonToSelect);
        } else {
            enableOffhost(false);
        }
    }

    /**
     * Returns the matching item's key, not its position in the combo, or -1 when no name matches
     * (including an empty combo).
     */
    private int checkIfOptionsIsPresent(String optionName) {
        int index = -1;
        int size = this.cmbOffHostBackupOptions.getItemCount();
        for (int cnt = 0; cnt < size; cnt++) {
            if (((SnapshotTypes) this.cmbOffHostBackupOptions.getItemAt(cnt)).toString().equalsIgnoreCase(optionName)) {
                index = ((SnapshotTypes) this.cmbOffHostBackupOptions.getItemAt(cnt)).getKey();
                break;
            }
        }
        return index;
    }

    /**
     * A null argument lists options by rule editability. TRUE lists only options 1 to 3 that the
     * combo lacks and enables it. FALSE lists nothing and disables it. An empty list is replaced
     * by option 0, so the model never gets an empty list.
     */
    private void setOffhostRadioButtonEnablement(Boolean enable) {
        Vector vect = new Vector<>();
        if (enable != null) {
            boolean enableVal = enable.booleanValue();
            if (enableVal && checkIfOptionsIsPresent(offHostOptionsArr[1].toString()) == -1)
                vect.add(offHostOptionsArr[1]);
            if (enableVal && checkIfOptionsIsPresent(offHostOptionsArr[2].toString()) == -1)
                vect.add(offHostOptionsArr[2]);
            if (enableVal && checkIfOptionsIsPresent(offHostOptionsArr[3].toString()) == -1)
                vect.add(offHostOptionsArr[3]);
            this.cmbOffHostBackupOptions.setEnabled(enableVal);
        } else {
            if (this.rule.isUseAlternateClientEditable(this))
                vect.add(offHostOptionsArr[1]);
            if (this.rule.isUseDataMoverEditable(this))
                vect.add(offHostOptionsArr[2]);
            if (this.rule.isUseVMEditable(this))
                vect.add(offHostOptionsArr[3]);
        }
        if (vect != null && vect.size() == 0)
            vect.add(offHostOptionsArr[0]);
        this.cmbOffHostOptionsModel.changeModel(vect);
    }

    /**
     * Hides all three machine combos and leaves the combo holding only option 0. dummy stays
     * visible in both cases; only its enabled state follows value.
     */
    private void enableOffhost(boolean value) {
        this.offHostBackupLabel.setEnabled(value);
        this.lblUse.setEnabled(value);
        this.cmbOffHostBackupOptions.setEnabled(value);
        this.vmProxyServerComboBox.setVisible(value);
        this.alternateClientComboBox.setVisible(value);
        this.dataMoverComboBox.setVisible(value);
        this.dummy.setVisible(true);
        this.dummy.setEnabled(value);
        setOffhostRadioButtonEnablement(Boolean.FALSE);
    }
}
