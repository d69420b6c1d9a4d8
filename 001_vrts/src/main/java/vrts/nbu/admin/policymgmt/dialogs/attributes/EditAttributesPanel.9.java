package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.BackupCopyTypeStrings;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Panel for editing policy attributes. Most setters come in pairs: the AttributesNode form loads
 * saved values, and the int form applies rule defaults when the class type changes. Checkbox and
 * combo values are remembered across disable/enable cycles in enabledCheckboxValues and
 * storedComboBoxValues.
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
     * Shared empty list. initializeComboBox compares against it by reference, not with equals, to
     * skip setting a selection, so it must stay empty.
     */
    static private final Vector EMPTY_VECTOR = new Vector(1);

    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;
    /**
     * While true, enableOptimizedBackup does nothing, so a class node change is not re-evaluated
     * halfway through.
     */
    private boolean classNodeChangeInProgress = false;
    private Vector dataMoverTypeList = null;

    private JPanel policyAttributesPanel;
    private AttributeCheckBoxEditor activeCheckbox;
    private DateTimeSpinner effectiveDateDTS;
    private JVLabel offHostBackupLabel;
    private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;
    private AttributeComboBox dataMoverComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;
    private String snapshotMethod;
    private Properties snapshotMethodArgs;
    private List<SecondarySnapshotMethod> secondarySnapshotMethods;

    private Hashtable enabledCheckboxValues = new Hashtable(19);
    private Hashtable storedComboBoxValues = new Hashtable(5);

    /**
     * Disabling clears the selection, so a disabled combo never reports a stale server. The shared
     * off-host label is pointed at this combo.
     */
    private void enableVMProxyServerCombo (boolean enable) {
        vmProxyServerComboBox.setEnabled(enable);
        offHostBackupLabel.setLabelFor(vmProxyServerComboBox);
        if(!enable){
            vmProxyServerComboBox.setSelectedItem(null);
        }
    }

    private void changeVMProxyServerComboSelection(String vmProxyServer){
        vmProxyServerComboBox.setSelectedItem(vmProxyServer);
    }

    /**
     * Method to accces the return the selected datamover type
     *
     */
    @Override
    public int getDataMoverType() {
        // Defaults to 2 unless the combo is enabled, or snapshot backup is selected with class
        // type 19. In that case the combo is disabled but still holds a selection, so it is read
        // anyway.
        int value = 2;
        if ((getSnapshotBackupSelection() && getClassType() == 19) || (  dataMoverComboBox.isEnabled())) {
            value = getDataMoverTypeSelection();
        }
        return(value);
    }

    /**
     * Method to accces the selected datamovertype
     *
     */
    int getDataMoverTypeSelection() {
        // Returns 2 when the data mover option is off. With no selection it returns 5 only for
        // snapshot backup with class type 19.
        int value = 2;

        if (getUseDataMoverSelection()) {
            String selection = (String)dataMoverComboBox.getSelectedItem();
            if ( selection != null) {
                value = BackupCopyTypeStrings.getBackupCopyType(selection);
            } else {
                if ( getSnapshotBackupSelection() && getClassType() == 19) {
                    value = 5;
                }
            }
        }
        return (value);
    }

    /**
     * Determine the enabled state of the data mover drop down list.
     */
    private void enableDataMover() {
        setDataMover(selectedClassType);
    }

    private void setDataMover(int classType) {
        boolean enable;
        int dataMoverType = this.getDataMoverTypeSelection();
        if (classType < 0 || rule == null) {
            enable = false;
        } else {
            enable = rule.isUseDataMoverEditable(this) && getUseDataMover();
            // Stored types of 1 or less are replaced with the rule default before the selection is
            // applied.
            if (dataMoverType <= 1) {
                dataMoverType = rule.dataMoverTypeDefault;
            }
        }
        enableDataMover(enable);
        if (enable) {
            changeDataMoverTypeSelection(dataMoverType);
        }
    }

    /**
     * Method to enable Datamover comboBox
     *
     */
    private void enableDataMover(boolean enable) {
        // For snapshot backup with class type 19 the combo stays disabled even when enable is
        // true. Its list is still prepared below, so getDataMoverTypeSelection can still read a
        // value.
        if(getSnapshotBackupSelection() && getClassType() == 19) {
            dataMoverComboBox.setEnabled(false);
        } else {
            dataMoverComboBox.setEnabled(enable);
        }
        if (enable) {
            prepareDataMoverComboBox();
        } else {
            dataMoverComboBox.setSelectedItem(null);
        }
        // The data mover combo and the VM proxy combo share offHostBackupLabel, so whichever was
        // enabled last owns the label.
        offHostBackupLabel.setLabelFor(dataMoverComboBox);
    }

   /**
    * This method intializes the Off Host Backup Machine with a configuration value
    */
    private void initializeOffHostBackupMachine(AttributesNode node) {
        // A null or empty option disables off-host backup. Any other option that matches no entry
        // leaves the controls as they are.
        String option = offhostOptionsButtonGroup.getSelectedOption();
        if ( option != null ) {
            if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
                setDataMoverType( node);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
                setAlternateClient( node);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
                setVMProxyServer(node);
            }
            if ( option.length()== 0 ) {
                enableOffhost(false);
            }
        } else {
            enableOffhost(false);
        }
    }
    /**
    * This method intializes the Off Host Backup Machine when classType changes
    */
    private void initializeOffHostBackupMachine(int selectedClassType) {
        String option = offhostOptionsButtonGroup.getSelectedOption();
        if ( option != null ) {
            if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
                setDataMover(selectedClassType);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
                setAlternateClient(selectedClassType);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
                setVMProxyServer(selectedClassType);
            }

            if ( option.length()== 0 ) {
                enableOffhost(false);
            }
        } else {
            enableOffhost(false);
        }
    }

    /**
    * This method sets the Datamover type with a configuration value
    */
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

    /**
    * This method sets the Datamover type when the classType changes
    */
    private void setDataMoverType(int classType) {
        // Without a rule, -1 is passed on, and the combo gets whatever string
        // BackupCopyTypeStrings returns for -1.
        int dataMoverType = -1;
        if (classType >= 0 && rule != null) {
            dataMoverType = rule.dataMoverTypeDefault;
        }
        prepareDataMoverComboBox();
        changeDataMoverTypeSelection(dataMoverType);
    }

    /**
    * This method changes the Datamover type
    */
    private void changeDataMoverTypeSelection(int dataMoverType){
        String typeString = BackupCopyTypeStrings.getBackupCopyTypeString(dataMoverType);
        dataMoverComboBox.setSelectedItem(typeString);
    }

    /**
     * Stores the secondary Snapshot methods.
     */
    private void setSecondarySnapshotMethods(List method) {
        secondarySnapshotMethods = method;
    }

    /**
     * Sets the secondary snapshot methods from the node.
     */
    private void setSecondarySnapshotMethod(AttributesNode node) {
        List method = null;
        // Secondary methods are loaded only while snapshot backup is selected. For class type 40
        // with snapshot or RD, an empty result falls back to a single "OST_FIM" method.
        if (node != null && rule != null && getSnapshotBackupSelection()) {
             method = node.getSecondarySnapshotMethods();
        }
        if (method == null && node != null && node.getClassType() == 40 &&
             (getSnapshotBackupSelection() || isUseRD())) {
             method = new ArrayList();
             SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
             aSnapMethod.setMethodName("OST_FIM");
             method.add(aSnapMethod);
        }
        setSecondarySnapshotMethods(method);
    }

    /**
     * Sets the default secondary snapshot method
     * (used when the class type changes).
     */
    private void setSecondarySnapshotMethod(int classType) {
        // Other class types leave the stored secondary methods unchanged. They are not cleared.
        if (classType == 40 &&
                (getSnapshotBackupSelection() || isUseRD())) {
            List aList = new ArrayList();
            SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
            aSnapMethod.setMethodName("OST_FIM");
            aList.add(aSnapMethod);
            setSecondarySnapshotMethods(aList);
        }
    }

    /**
     * Stores the snapshot method.
     */
    private void setSnapshotMethod(String method) {
        snapshotMethod = method;
    }

    /**
     * Sets the snapshot method from the node.
     */
    private void setSnapshotMethod(AttributesNode node) {
        String method = null;
        if (node != null && rule != null && (getSnapshotBackupSelection() || node.getSnapshotMethod() != null)) {
             method = node.getSnapshotMethod();
        }
        if (method != null) {
            // For class type 29, "_v2" method names are stored under their base names, ignoring
            // case. For example, "vmware_V2" becomes "VMware".
            if (selectedClassType == 29 && method.equalsIgnoreCase("VMware_v2")) {
                method = "VMware";
            }
            if (selectedClassType == 29 && method.equalsIgnoreCase("Hyper-V_v2")) {
                method = "Hyper-V";
            }
        }
        setSnapshotMethod(method);
    }

    /**
     * Clears the snapshot method
     * (used when the class type changes).
     */
    private void setSnapshotMethod(int classType) {
        // Class type 40 keeps the current snapshot method. Every other type clears it.
        if (classType == 40) {
            return;
        }
        setSnapshotMethod((String)null);
    }

    public void setSnapShotMethod(String method) {
        snapshotMethod = method;
    }

    /**
     * Gets the snapshot method to use.
     */
    @Override
    public String getSnapshotMethod() {
        // While this panel is hidden inside an EditClassDialog, the VMware or Hyper-V panel and
        // the clients panel update the snapshot method before the field is returned. The VM panels
        // are only asked once their tab has finished loading.
        if (!isVisible() && view instanceof EditClassDialog ) {
            switch (selectedClassType) {
                case 40:
                    EditVMWarePanel editVMpanel = ((EditClassDialog)view).getVMPanel();
                    if (editVMpanel != null && editVMpanel.tabLoadComplete) {
                        editVMpanel.updateSnapShotMethod();
                    }
                    EditClassClientsPanel editVMwareClientPanel = ((EditClassDialog)view).getClientsPanel();
                    if(editVMwareClientPanel!=null){
                        editVMwareClientPanel.updateSnapShotMethod(selectedClassType);
                    }
                    break;
                case 41:
                    EditHyperVPanel editHyperVpanel = ((EditClassDialog)view).gethyperVPanel();
                    if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete) {
                        editHyperVpanel.updateSnapShotMethod();
                    }
                    EditClassClientsPanel editHyperVClientPanel = ((EditClassDialog)view).getClientsPanel();
                    if(editHyperVClientPanel!=null){
                        editHyperVClientPanel.updateSnapShotMethod(selectedClassType);
                    }
                break;
            }
        }
        return snapshotMethod;
    }

    public void setSnapshotMethodArgs(Properties args) {
        snapshotMethodArgs = args;

        // The transfer type is rewritten in place, so the caller's Properties object is changed
        // too.
        if (selectedClassType == 29 && args != null) {
            String transferType = numericTransferType(snapshotMethodArgs.getProperty("trantype"));
            if (transferType != null) {
               snapshotMethodArgs.setProperty("trantype", transferType);
            }
        }
    }

    /**
     * Maps a transfer type name to its numeric code, ignoring case. For example, "nbd" gives "1"
     * and "san:hotadd:nbdssl" gives "4". Null or unknown values come back unchanged.
     */
    public String numericTransferType(String value) {
        String result = value;
        if (value != null) {
            if (value.equalsIgnoreCase("san:hotadd:nbd:nbdssl")) {
                result = "6";
             }
             if (value.equalsIgnoreCase("san:hotadd"))  {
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
    /**
     * Stores the snapshot method arguments from the node.
     */
    private void setSnapshotMethodArgs(AttributesNode node) {
        Properties props = null;
        if (node != null && rule != null && (getSnapshotBackupSelection() || node.getSnapshotMethodArgs() != null)) {
             props = node.getSnapshotMethodArgs();
        }
        setSnapshotMethodArgs(props);
    }

    /**
     * Clears the snapshot method arguments
     * (used when the class type changes).
     */
    private void setSnapshotMethodArgs(int classType) {
        // Class type 40 keeps the current arguments. Every other type clears them.
        if (classType == 40) {
            return;
        }
        setSnapshotMethodArgs((Properties)null);
    }

    /**
     * Gets the snapshot method arguments to use.
     */
    @Override
    public Properties getSnapshotMethodArgs() {
        // Same refresh as getSnapshotMethod. The VMware panel is handed the current arguments
        // object.
        if (!isVisible() && view instanceof EditClassDialog ) {
            switch (selectedClassType) {
                case 40:
                    EditVMWarePanel editVMpanel = ((EditClassDialog)view).getVMPanel();
                    if (editVMpanel != null && editVMpanel.tabLoadComplete) {
                        editVMpanel.updateSnapShotMethodArgs(snapshotMethodArgs);
                    }
                    break;
                case 41:
                    EditHyperVPanel editHyperVpanel = ((EditClassDialog)view).gethyperVPanel();
                    if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete) {
                        editHyperVpanel.updateSnapShotMethodArgs();
                    }
                    break;
            }
        }
        return snapshotMethodArgs;
    }

    void prepareDataMoverComboBox() {
        DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)dataMoverComboBox.getModel();
        Vector newList;
        if (rule != null) {
            newList = rule.getDataMoverTypeList();
            // The model is rebuilt only when the rule's list actually changed, so an unchanged
            // list keeps its current selection.
            if (!newList.equals(dataMoverTypeList)) {
                dataMoverTypeList = newList;
                model.changeModel(dataMoverTypeList);
            }
        } else {
            // With no rule the combo is always emptied.
            dataMoverTypeList = EMPTY_VECTOR;
            model.changeModel(dataMoverTypeList);
        }
    }

    /**
     * A check box that was selected before it was disabled
     * reverts back when it is enabled again.
     */

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state) {
        checkbox.setEnabled(enabled);
        if (checkbox.isSelected() != state) {
            checkbox.setSelected(state);
        }
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state, JLabel label) {
        initializeCheckbox(checkbox, enabled, state);
        label.setEnabled(enabled);
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state, MultilineLabel label) {
        initializeCheckbox(checkbox, enabled, state);
        label.setEnabled(enabled);
    }

    /**
     * Acts only when the enabled state changes. Disabling remembers whether the box was checked
     * and shows fieldDefault. Enabling restores the remembered value and ignores the state
     * argument. If the state is unchanged and the box is disabled, it is reset to fieldDefault
     * when state differs from it.
     */
    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault, boolean state) {
        if (checkbox.isEnabled() == enabled) {
            if (!enabled && fieldDefault != state) {
                initializeCheckbox(checkbox, enabled, fieldDefault);
            }
            return;
        }

        if (enabled) {
            state = enabledCheckboxValues.contains(checkbox) ? true : false;
            initializeCheckbox(checkbox, enabled, state);
        } else {
            if (checkbox.isSelected()) {
                enabledCheckboxValues.put(checkbox, checkbox);
            } else {
                enabledCheckboxValues.remove(checkbox);
            }
            initializeCheckbox(checkbox, enabled, fieldDefault);
        }
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault, boolean state, JLabel label) {
        initializeCheckbox(checkbox, enabled, fieldDefault, state);
        label.setEnabled(enabled);
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault, boolean state, MultilineLabel label) {
        initializeCheckbox(checkbox, enabled, fieldDefault, state);
        label.setEnabled(enabled);
    }

    /**
     * Disabling also unchecks the box, so no checked value is left behind it.
     */
    private void disableCheckbox(JCheckBox checkbox) {
        if (checkbox.isSelected()) {
            checkbox.setSelected(false);
        }
        checkbox.setEnabled(false);
    }

    /**
     * Unlike disableCheckbox, the current selection is kept.
     */
    private void disableCheckboxForHyperv(JCheckBox checkbox) {
        checkbox.setEnabled(false);
    }

    private void disableCheckbox(JCheckBox checkbox, JLabel label) {
        disableCheckbox(checkbox);
        label.setEnabled(false);
    }

    private void disableCheckbox(JCheckBox checkbox, MultilineLabel label) {
        disableCheckbox(checkbox);
        label.setEnabled(false);
    }

    /**
     * Special logic to get the state of a check box control
     *
     *@param checkbox Jcheckbox control
     *@param fieldDefault defaultvalue
     **/
    private boolean getCheckboxState(JCheckBox checkbox, boolean fieldDefault) {
         // A disabled checkbox reports the rule default, not what it shows.
         boolean state = false;

         if (checkbox.isEnabled()){
              state = checkbox.isSelected();
         } else {
          state = fieldDefault;
         }

         return(state);
    }

    /**
     * <b>This Method is only for HyperV</b>
     * Special logic to get the state of a check box control
     *
     *@param checkbox Jcheckbox control
     **/
    private boolean getCheckboxStateForHyperv(JCheckBox checkbox) {
        return (checkbox.isSelected());
    }
     /*
      *Special logic to get the state of a check box control
      *
      *@param checkbox Jcheckbox control
      *@param fieldEditable field is editable or not
      *@param fieldDefault defaultvalue
      **/
    private boolean getCheckboxState(JCheckBox checkbox, boolean fieldEditable, boolean fieldDefault) {
        boolean state = false;

        // An editable field is read from the checkbox even while it is disabled.
        if (checkbox.isEnabled() || fieldEditable) {
           state = checkbox.isSelected();
        } else {
           state = fieldDefault;
        }

        return(state);
    }

    /**
     * Method to enable the Optimized Backups Checkbox
     *
     */
    private void enableOptimizedBackup() {
        if(!classNodeChangeInProgress){
            setEnableOptimizedBackup(selectedClassType);
        }
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection) {
        if (cb.getModel() instanceof DefaultVectorComboBoxModel) {
            ((DefaultVectorComboBoxModel)cb.getModel()).changeModel(list);
        } else {
            changeComboBoxData(cb, list);
        }

        if (list != EMPTY_VECTOR) {
            cb.setSelectedItem(selection);
        }

        cb.setEnabled(enable);
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, JLabel label) {
        initializeComboBox(cb, list, enable, selection);
        label.setEnabled(enable);
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, Object fieldDefault) {
        // Acts only when the enabled state changes. Calls that keep the state leave the list and
        // selection untouched.
        if (!(cb.isEnabled() ^ enable)) {
            return;
        }

        if (enable) {
            if (cb.getModel() instanceof DefaultVectorComboBoxModel) {
                ((DefaultVectorComboBoxModel)cb.getModel()).changeModel(list);
            } else {
                changeComboBoxData(cb, list);
            }
            Object oldVal = storedComboBoxValues.get(cb);
            // A remembered selection is restored only if the new list still contains it. Otherwise
            // the field default is used.
            if (oldVal != null && list.contains(oldVal)) {
                // preserve the selection
                cb.setSelectedItem(oldVal);
            } else {
                // revert to field default
                if (list != EMPTY_VECTOR) {
                    cb.setSelectedItem(fieldDefault);
                }
            }
        } else {
            // The current selection is remembered before the list is replaced, so it can be
            // restored on re-enable.
            if (cb.getSelectedItem() != null) {
                storedComboBoxValues.put(cb, cb.getSelectedItem());
            }
            if (cb.getModel() instanceof DefaultVectorComboBoxModel) {
                ((DefaultVectorComboBoxModel)cb.getModel()).changeModel(list);
            } else {
                changeComboBoxData(cb, list);
            }

            if (list != EMPTY_VECTOR) {
                cb.setSelectedItem(fieldDefault);
            }
        }

        cb.setEnabled(enable);
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, Object fieldDefault, JLabel label) {
        initializeComboBox(cb, list, enable, selection, fieldDefault);
        label.setEnabled(enable);
    }

    private void changeComboBoxData(JComboBox cb, Vector list) {
        cb.removeAllItems();
        Enumeration e = list.elements();
        while (e.hasMoreElements()) {
            cb.addItem(e.nextElement());
        }
    }

    /**
     * Returns the value of the Active Effective Date checkbox
     */
    @Override
    public boolean getActive() {
        // Without a rule, a disabled checkbox reports false.
        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.activeDefault;
        }
        return(getCheckboxState(activeCheckbox, fieldDefault));
    }

    /**
     * Sets the label, effective date and state of the Active checkbox
     * from the node.
     */
    private void setActive(AttributesNode node) {
        setActiveString();
        setEffectiveDate(node);
        if (node != null && rule != null) {
            initializeCheckbox(activeCheckbox, rule.activeEditable, node.getActive());
        } else {
            disableCheckbox(activeCheckbox);
        }
    }

    /**
     * <B> This method is added as an implementation for changing the selected
     * class type from combo box</B>
     *
     * <br>Only implementation different from <code>setActive(AttributesNode node)</code>
     * is it takes "classType" as paramenter
     *
     * <br>For description on the base method, please check
     * <code>setActive(AttributesNode node)</code>
     */
    private void setActive(int classType) {
        setActiveString();
        // The effective date comes from the node currently loaded in the panel.
        setEffectiveDate(this.attributesNode);//used this.attributesNode as not passed as method's parameters
        if (classType >= 0 && rule != null) {
            // The box keeps its current selection as the state. Only enabled-state transitions
            // change it.
            initializeCheckbox(activeCheckbox, rule.activeEditable, rule.activeDefault, activeCheckbox.isSelected());
        } else {
            disableCheckbox(activeCheckbox);
        }
    }


    private boolean canShowEffectiveDate() {
        // With no rule the effective date is always shown.
        return rule == null || (rule != null && rule.effectiveDateEditable);
    }

    private boolean canEditEffectiveDate() {
        // Editing requires both editable flags and a checked Active box.
        return this.rule != null
               && this.rule.effectiveDateEditable
               && this.rule.activeEditable
               && this.activeCheckbox.isSelected();
    }

    private void setActiveString() {
        String label;
        if (canShowEffectiveDate()) {
            // The checkbox text changes, so the panel is validated again to re-layout.
            label = ACTIVE_EFFECTIVE_LABEL;
        } else {
            label = ACTIVE_LABEL;
        }
        activeCheckbox.setText(label);
        activeCheckbox.invalidate();
        policyAttributesPanel.validate();
    }

    private void enableEffectiveDate() {
        // The date can be edited only while Active is enabled and checked.
        final boolean enable = activeCheckbox.isEnabled() && activeCheckbox.isSelected();
        effectiveDateDTS.setEnabled(enable);
    }

    /**
     * @param node the node holding the effective date, or null for the current date
     */
    private void setEffectiveDate(AttributesNode node) {
        boolean visible = false;
        Date date = null;
        if (canShowEffectiveDate()) {
            visible = true;
            if (node != null) {
                date = node.getEffectiveDate();
            }
            // A missing node or date shows the current date.
            if (date == null) {
                date = new Date();
            }
        }
        effectiveDateDTS.setVisible(visible);
        if (visible) {
            effectiveDateDTS.setEnabled(canEditEffectiveDate());
        }
        // When the date is hidden, the spinner keeps its previous date.
        if (date != null) {
            effectiveDateDTS.setDate(date);
        }
        effectiveDateDTS.invalidate();
        policyAttributesPanel.validate();
    }
}
