package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.Date;
import java.util.Vector;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DateTimeSpinner;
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

public class EditAttributesPanel extends ClassVariableEditPanel
    implements AttributesEditor, LocalizedString, BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
               SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    /**
       Reference to the AttributesNode being edited.
    */
    private AttributesNode attributesNode = null;

    /**
       Type of the currently selected policy; -1 when none is set.
    */
    private int selectedClassType = -1; 

    /**
       To make sure class node change takes all atributes node into
       consideration.
    */
    private boolean classNodeChangeInProgress = false;

    private LightComboBox cmbOffHostBackupOptions;
    private DefaultVectorComboBoxModel cmbOffHostOptionsModel;

    /**
       Effective date time entry
    */
    private DateTimeSpinner effectiveDateDTS;

    private AttributeCheckBoxEditor granularRestoreCheckbox;

    /**
       Checkbox used to provide support for Enable Accelerator
     */
    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;

    private MultilineLabel enableAcceleratorHintLabel;

    private JVLabel offHostBackupLabel;

    private MultilineLabel blockLevelIncrHintLabel;

    private AttributeCheckBoxEditor snapshotBackupCheckbox;

    private HyperVMachineTextField m_hyperViewMachineName;

    /**
       Check box to enable optimized backup.
     */
    private AttributeCheckBoxEditor optimizedBkpCheckBox;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup; 
    private AlternateClientComboBox alternateClientComboBox;
    private BackupHostPoolComboBox backupHostPoolComboBox;
    private AttributeComboBox dataMoverComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;    
    private LightComboBox dummy;

    private JVLabel lblUse;

    /**
       A property editor for allowing to set the dynamic mutli-streaming property 
       for a policy. 
    */
    private AttributeCheckBoxEditor dynamicMultiStreamingCheckbox;

    /**
    *A property editor for allowing to set the Maximum number of Streams per Volume 
    *for a policy. 
    */
    private AttributeNumberSpinnerEditor maxStreamsPerVolumeSpinner;
    /**
     * These are the values handed to setOptionToSelect, and each is one less than the
     * offHostOptionsArr index of its option. For example, ALTERNATE_CLIENT is 0, but the getters
     * match it against offHostOptionsArr[1].
     */
    private static int ALTERNATE_CLIENT=0;
    private static int DATA_MOVER=1;
    private static int VMWARE=2;
    private static int BACKUP_HOST_POOL=3;
    String oldSelection;

    /**
     * The name is what the combo shows and what the options are matched on. The key is the value
     * passed to setOptionToSelect.
     */
    class SnapshotTypes
    {
        int key = -1;
        String name = "";
        
       public SnapshotTypes( int keyValue, String nameValue)
        {
            key = keyValue;
            name = nameValue;
        }

        @Override
        public String toString() {
            return name;
        }
        public int getKey() {
            return key;
        }
    }

    public void setcmbOffHostOptionsModelSelectedItem(Object item){
        cmbOffHostOptionsModel.setSelectedItem(item);
    }


    @Override
    public boolean getUseAlternateClient() {
        // The size and index checks avoid casting a missing selection. The match is by display
        // text, ignoring case.
        if(((cmbOffHostBackupOptions.getModel().getSize())>0) && cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[1].toString());
        else
            return false;
    }
    @Override
    public boolean getUseBackupHostPool() {
        if(((cmbOffHostBackupOptions.getModel().getSize())>0) && cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[4].toString());
        else
            return false;
    }    
    @Override
    public boolean isUseVirtualMachine() {
        // Type 40 counts as a virtual machine backup whatever the combo shows.
        if (selectedClassType == 40)
            return true;
        
        // A selected index other than -1 already implies the model is not empty.
        if(((cmbOffHostBackupOptions.getSelectedIndex()!=-1))){
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[3].toString());
        }
        else
            return false;
    }
    
    
    @Override
    public boolean getUseDataMover() {
        return getUseDataMoverSelection();
    }


    public boolean getUseDataMoverSelection() {
        if(cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[2].toString());
        else
            return false;
    }

    /**
       Refreshes the off-host options for the selected policy type
       unless a class node change is in progress.
    */
    private void enableAlternateClientAndDataMover() {
        // Nothing happens while a class node change is in progress, so defaults based on the
        // policy type don't run in the middle of the change.
        if (classNodeChangeInProgress)
            return;
        setAlternateClientAndDataMover(selectedClassType);
    }

    private void enableOffhostBackupMachine() {
        if(classNodeChangeInProgress) {
            return;
        }
        setOffhostBackupMachine(selectedClassType);
    }

    private void setOffhostBackupMachine(AttributesNode node) {
        // The combo visibility is set before the machine fields are initialized from the node.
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

    /**
     * Sets the visibility of combo boxes based on selection.
     */
    private void setOffHostMachineCombosVisibility() {
        // With no selected option, the current visibility is left as it is. Otherwise each machine
        // combo is shown only when its own option is selected.
        String option = offhostOptionsButtonGroup.getSelectedOption();
        if(option != null) {
            dataMoverComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[2].toString()));
            alternateClientComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[1].toString()));
            vmProxyServerComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[3].toString()));
            backupHostPoolComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[4].toString()));
        }        
    }

    /**
       Selects the off-host option stored in the given AttributesNode,
       or disables the off-host options.
    */
    private void setAlternateClientAndDataMover(AttributesNode node) {  
        if (node == null || rule == null) {
            enableOffhost(false);
        } else {
            // The test uses the selectedClassType field, not the node's own class type.
            if (selectedClassType == 40) {
                enableOffhost(false);
                return;
            }

            setOffhostRadioButtonEnablement(null);
            offHostBackupLabel.setEnabled(true);
            lblUse.setEnabled(true);
            cmbOffHostBackupOptions.setEnabled(true);

            int optionToSelect = -1;
            
            // When the node has several flags set, the first match wins: alternate client, then
            // data mover, then a non-Hyper-V VM, then backup host pool. With none set, off-host is
            // disabled, but -1 is still passed on and the machine fields are still set up.
            if (node.getUseAlternateClient()) {
                optionToSelect = ALTERNATE_CLIENT;
            } else if (node.getUseDataMover()) {
                optionToSelect = DATA_MOVER;
            } else if (node.isUseVirtualMachine() && !node.isUseHyperVMachine()) {
                optionToSelect = VMWARE;
            } else if (node.getUseBackupHostPool()) {
                optionToSelect = BACKUP_HOST_POOL;
            } else {
                enableOffhost(false);
            }
            
            offhostOptionsButtonGroup.setOptionToSelect(optionToSelect);
            setOffhostBackupMachine(node);
        }
    }
    
    public void setHyperVMachineName(AttributesNode attribute) {
        if (attribute != null && attribute.isUseHyperVMachine()) {
        String hypervName = attribute.getHyperVMachineName();
        // For type 41 inside an EditClassDialog, the name goes to the clients panel instead of the
        // local text field.
        if ((attribute.getClassType() == 41)
                    && (view instanceof EditClassDialog)) {
                EditClassClientsPanel clientPanel = ((EditClassDialog) view).getClientsPanel();
                clientPanel.setHyperVserver(hypervName);
            } else {
            // A non-null name is stored trimmed; a null name is passed through unchanged.
            if (hypervName != null) {
                m_hyperViewMachineName.setText(hypervName.trim());
            } else {
                m_hyperViewMachineName.setText(hypervName);
            }
        
        }
    }
    }

    Boolean oldSelectionState = null;

    /**
     * The parameter hides the field of the same name; only the parameter is tested here.
     */
    private void setAlternateClientAndDataMover(int selectedClassType) {
        if (rule == null) {
            enableOffhost(false);
        } else {
            // Types 40 and 47 have no off-host options, and the method returns before any state is
            // remembered.
            if (selectedClassType == 40 || selectedClassType == 47) {
                enableOffhost(false);
               return;
            }
            
            // Remember the selected off-host option whenever the off-host checkbox changes state.
            if ((oldSelectionState == null || oldSelectionState.booleanValue() != offhostBackupCheckbox.isSelected())) {
                oldSelectionState = Boolean.valueOf(offhostBackupCheckbox.isSelected());

                if (!offhostBackupCheckbox.isSelected()) {
                    // Save the current value from the dropdown list.
                    oldSelection = (String) offhostOptionsButtonGroup.getSelectedOption();
                } // else: continue on using the last saved state
            }

            // A configured VM proxy server forces the VM proxy option.
            if (offhostBackupCheckbox.isSelected() &&  getAttributesNode().getVMProxyServerName() != null
                    && selectedClassType == 29) {
                // For type 29 with a VM proxy server name on the node, the VM option replaces
                // whatever was remembered while the checkbox is ticked.
                oldSelection = (String) offHostOptionsArr[3].toString();
            }

            // The option list must be rebuilt from the rule before any option is looked up.
            // checkIfOptionsIsPresent only searches what the combo holds at that moment.
            setOffhostRadioButtonEnablement(null);

            // For type 19 with snapshot backup selected, the off-host label and combo are
            // disabled.
            if (getSnapshotBackupSelection() && selectedClassType == 19) {
                offHostBackupLabel.setEnabled(false);
                lblUse.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
            } else {
                offHostBackupLabel.setEnabled(true);
                lblUse.setEnabled(true);
                cmbOffHostBackupOptions.setEnabled(true);
            }

            // The off-host options stay disabled while faster Hyper-V backup is on.
            if (selectedClassType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                cmbOffHostBackupOptions.setEnabled(false);
               }

            
            int buttonToSelect = -1;
           
            //Check if previous selection could be reused considering the present status.
            int presentIndex = checkIfOptionsIsPresent(oldSelection);

            // The remembered option wins only if it is non-empty and still offered by the rebuilt
            // list. Otherwise the first available option is taken, in the order alternate client,
            // data mover, VM, backup host pool.
            if (oldSelection != null && oldSelection.length() > 0 && presentIndex != -1) {
                   buttonToSelect = presentIndex;
            } 

            if (buttonToSelect == -1) {
                int index = -1;

                if ((index = checkIfOptionsIsPresent(offHostOptionsArr[1].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[2].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[3].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[4].toString())) > -1) {
                    buttonToSelect = index;
                } else {
                    enableOffhost(false);
             }

            }
            
            offhostOptionsButtonGroup.setOptionToSelect(buttonToSelect);    
        }
    }
    
    private int checkIfOptionsIsPresent(String previousSelection)
    {
        int index = -1;
        int size = cmbOffHostBackupOptions.getItemCount();
        for ( int cnt = 0; cnt < size; cnt++)
        {
            if(((SnapshotTypes)cmbOffHostBackupOptions.getItemAt(cnt)).toString().equalsIgnoreCase(previousSelection)) {
                // Returns the item's key, not its position in the combo, and -1 when no item's
                // text matches ignoring case. A null name never matches, so it also gives -1.
                // Every item must be a SnapshotTypes or the cast fails.
                index = ((SnapshotTypes)cmbOffHostBackupOptions.getItemAt(cnt)).getKey();
                break;
            }
        }
        return index;
    }

    /**
     * With null, the list holds the options the rule calls editable, and rule must be non-null.
     * With FALSE, nothing is added, so the list shrinks to offHostOptionsArr[0] and the combo is
     * disabled.
     */
    private void setOffhostRadioButtonEnablement(Boolean enable) {
        Vector vect = new Vector();
        
        if(enable != null) {
            boolean enableVal = enable.booleanValue();
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[1].toString()) == -1)
                vect.add(offHostOptionsArr[1]);
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[2].toString()) == -1)
                vect.add(offHostOptionsArr[2]);
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[3].toString()) == -1)
                vect.add(offHostOptionsArr[3]);
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[4].toString()) == -1)
                vect.add(offHostOptionsArr[4]);
            
            cmbOffHostBackupOptions.setEnabled(enableVal);
        } else {
            if (rule.isUseAlternateClientEditable(this)) {
                vect.add(offHostOptionsArr[1]);
            }
            if (rule.isUseDataMoverEditable(this)) {
                vect.add(offHostOptionsArr[2]);
            }
            if (rule.isUseVMEditable(this)) {
                vect.add(offHostOptionsArr[3]);
            }
            if (rule.isUseBackupHostPool(this)) {
                vect.add(offHostOptionsArr[4]);
            }

        }

        // should always be present
        if (vect.size()==0) {
            vect.add(offHostOptionsArr[0]);
        }

        // Update the values in the dropdown box.
        cmbOffHostOptionsModel.changeModel(vect);
    }
    
    private void enableOffhost(boolean value) {
        offHostBackupLabel.setEnabled(value);
        lblUse.setEnabled(value);
        cmbOffHostBackupOptions.setEnabled(value);
        vmProxyServerComboBox.setVisible(value);
        alternateClientComboBox.setVisible(value);
        backupHostPoolComboBox.setVisible(value);
        dataMoverComboBox.setVisible(value);
        // The dummy combo stays visible whatever the value is; only its enabled state follows it.
        // The four real combos are hidden when value is false.
        dummy.setVisible(true);
        dummy.setEnabled(value);
        // This runs last and replaces the list with offHostOptionsArr[0]. It also disables the
        // combo, which has already been disabled above.
        setOffhostRadioButtonEnablement(Boolean.FALSE);
    }

    @Override
    public Date getEffectiveDate() {
        Date effectiveDate = null;
        // Returns null unless a rule exists and marks the effective date as editable.
        if (rule!=null && rule.effectiveDateEditable) {
            effectiveDate = effectiveDateDTS.getDate();
        }
        return effectiveDate;
    }

    /**
       Enable or disable the granular restore checkbox
       based on the selected client type.
    */
    
    private void enableGranularRestore() {
        if (classNodeChangeInProgress)
            return;
        setGranularRestore(selectedClassType);
    }

    /**
       Enable or disable the Enable accelerator checkbox
       based on the selected client type
    */
    private void enableAccelerator() {
        if (classNodeChangeInProgress)
            return;
        // This must come before setEnableAccelerator, which reads getApplicationConsistent for the
        // VMware snapshot case.
        setApplicationConsistent(attributesNode);
        setEnableAccelerator(selectedClassType);
    }

    /**
       Enable or disable the granular restore checkbox
       based on the type of backup
     */
    private void setGranularRestore(int classType) {
        // A negative class type means the panel has been cleared. The rule default and the current
        // selection are both passed to the initializer.
        if (classType >= 0 && rule != null) {
            initializeCheckbox(granularRestoreCheckbox,
                               rule.isGranularRestoreEditable(this),
                               rule.granularRestoreDefault,
                               granularRestoreCheckbox.isSelected());

        } else { 

            // panel has been cleared
            disableCheckbox(granularRestoreCheckbox);
        } 
    } 

    public boolean getGranularRestoreSelection() {
        return granularRestoreCheckbox.isSelected();
    }    

    /**
       Returns a boolean indicating whether granular restore is or not
     */
    @Override
    public boolean isGranularRestore() {
        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.granularRestoreDefault;
        }

        return getCheckboxState(granularRestoreCheckbox,
                                fieldDefault);
    }

    /**
      Set the initial state of the granular restore checkbox
      based on state of AttributesNode 
    */
    private void setGranularRestore(AttributesNode node) { 
        if (node == null || rule == null) {

            // panel has been cleared
            disableCheckbox(granularRestoreCheckbox);
        } else {
            initializeCheckbox(granularRestoreCheckbox,
                               rule.isGranularRestoreEditable(node),
                               node.isGranularRestore());
        }
    } 

 

    /**
       Returns a boolean indicating whether the
       Enable accelerator checkbox is editable
     */
    public boolean isEnableAcceleratorEditable() {
        if (rule != null) {
            return rule.isEnableAcceleratorEditable(this);
        } else {
            return false;
        }
    }

    /**
       Set the initial state of the Enable accelerator checkbox
       based on the policy type
    */
    private void setEnableAccelerator(int classType) { 
        if (classType >= 0 && rule != null) {
            boolean enabled = rule.isEnableAcceleratorEditable(this);
            boolean fieldDefault = rule.enableAcceleratorDefault;  

            // The branches are tried in order, so only the first match applies. Oracle end-to-end
            // changes only the default. Type 4 disables the checkbox. Type 41 with WMI keeps it
            // enabled and skips the VMware check.
            if(enabled && isOracleEnd2End(attributesNode)) {
                fieldDefault = true;
            } else if ((enabled && classType == 4)) {
                enabled = false;
            } else if (enabled && classType == 41 && isHypervWMIFimSelected()) {
                enabled = true;
            } else if (isVMwareFrozenImageSelected()) {
                // With a VMware snapshot method the checkbox is enabled
                // unless application consistency is off.
                enabled = true;
                if (getApplicationConsistent() == 0) {
                    enabled = false;
                }
            }

            // Initialize the checkbox passing in whether or not it should be enabled
            initializeCheckbox(enableAcceleratorCheckbox,
                               enabled,
                               fieldDefault,
                               enableAcceleratorCheckbox.isSelected());
            // Type 41 always passes through the Hyper-V disable, whatever the branches above
            // decided.
            if(classType == 41) {
                disableCheckboxForHyperv(enableAcceleratorCheckbox);    
            }

        } else { 
            // panel has been cleared 
            disableCheckbox(enableAcceleratorCheckbox);
        } 
    }

    /**
     * Set the accelerator 'hint' lable.
     */
    private void setEnableAcceleratorHintLabel(int classType) {
        if (classType >= 0 && rule != null) {
         
            // Both hint labels show only for type 41 with faster Hyper-V backup on; in every other
            // case they are hidden.
            if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                enableAcceleratorHintLabel.setVisible(true);
                blockLevelIncrHintLabel.setVisible(true);
            } else {
                enableAcceleratorHintLabel.setVisible(false);
                blockLevelIncrHintLabel.setVisible(false);
            }
        } else {
            // panel has been cleared 
            enableAcceleratorHintLabel.setVisible(false);
            blockLevelIncrHintLabel.setVisible(false);
        }
    }

    /**
     * Disables the Enable Accelerator checkbox for HyperV.
     */
    public void disableAcceleratorCheckboxForHyperV() {
        enableAcceleratorCheckbox.setEnabled(false);
    }
    
    public boolean getEnableAcceleratorSelection() {
        return enableAcceleratorCheckbox.isSelected();    
    }    
 
    public void setEnableAcceleratorSelected(boolean enabled, boolean selected) { 
        initializeCheckbox(enableAcceleratorCheckbox,
                           enabled,
                           selected);
    }

    /**
       Returns a boolean indicating whether the enable accelerator checkbox is selected.
     */
    @Override
    public boolean isEnableAccelerator() {

        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.enableAcceleratorDefault;
        }
        // Hyper-V WMI snapshot type uses its own checkbox state.
        if(selectedClassType == 41 && isHypervWMIFimSelected()) {
            return getCheckboxStateForHyperv(enableAcceleratorCheckbox);
        }
        
        return getCheckboxState(enableAcceleratorCheckbox, fieldDefault);
    }

    /**
     * Returns a boolean indicating whether the optimized backup checkbox is
     * selected or not.
     */
    @Override
    public boolean isOptimizedBackup() {

        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.enableOptimizedBackupDefault;
        }
        return getCheckboxState(optimizedBkpCheckBox, fieldDefault);
    }
    
    /**
     * Returns whether the dynamic multi-streaming checkbox is selected.
     */
    @Override
    public boolean isDynamicMultiStreaming() {
        // Unlike the other checkbox getters, this returns the raw selection and applies no rule
        // default.
        return dynamicMultiStreamingCheckbox.isSelected();
    }

    /**
       Set the initial state of the Enable accelerator checkbox
       based on state of AttributesNode 
    */
    private void setEnableAccelerator(AttributesNode node) { 
        if (node == null || rule == null) {
            // panel has been cleared
                disableCheckbox(enableAcceleratorCheckbox);
        } else {
            boolean enabled = rule.isEnableAcceleratorEditable(node);
            // For type 40, an enabled snapshot checkbox overrides a rule that says not editable.
            // Type 41 is always disabled here.
            if(!enabled && node.getClassType() == 40 && snapshotBackupCheckbox.isEnabled()) {
                enabled = true;   
            } else if (enabled && node.getClassType() == 4 && !isOracleEnd2End(node)) {
                enabled = false;
            } else if(node.getClassType() == 41) {
                enabled = false;
            } else if (enabled && isVMwareFrozenImageSelected() && getApplicationConsistent() == 0) {
                enabled = false;
            }

            initializeCheckbox(enableAcceleratorCheckbox,
                               enabled,
                               node.isEnableAccelerator());

            // The hint labels follow the selectedClassType field, not the node's class type.
            setEnableAcceleratorHintLabel(selectedClassType);
        }        
    }

    /**
     * Set the initial state of the optimized backup checkbox based on state
     * of AttributesNode.
     */
    private void setEnableOptimizedBackup(AttributesNode node) { 
        if (node == null || rule == null) {
            // panel has been cleared
            disableCheckbox(optimizedBkpCheckBox);
        } else {
            initializeCheckbox(optimizedBkpCheckBox,
                               rule.isOptimizedBackupEditable(node),
                               node.isOptimizedBackup());
        }
    }

    /**
     * Set the initial state of the optimized backup checkbox based on the
     * type of backup.
     */
    private void setEnableOptimizedBackup(int classType) { 
        if (classType >= 0 && rule != null) {
            initializeCheckbox(optimizedBkpCheckBox,
                               rule.isOptimizedBackupEditable(this),
                               rule.enableOptimizedBackupDefault,
                               optimizedBkpCheckBox.isSelected());

        } else { 
            // panel has been cleared
            disableCheckbox(optimizedBkpCheckBox);
        } 
    }

    /** 
     * Set the initial state of the DyanmicMultiStreaming checkbox based on
     * state of AttributesNode.
     */
    private void setDynamicMultiStreaming(AttributesNode node) { 
        if (node == null || rule == null) {
            // panel has been cleared
            disableCheckbox(dynamicMultiStreamingCheckbox);
        } else {
            boolean defaultValue = node.isDynamicMultiStreaming();

            // Type 49 forces dynamic multi-streaming on and also writes true back into the node,
            // not just into the checkbox.
            if(node.getClassType() == 49){
                defaultValue = true;
                node.setDynamicMultiStreaming(true);
            }
            
            initializeCheckbox(dynamicMultiStreamingCheckbox, 
                               rule.isDynamicMultiStreamingEditable(node),
                               defaultValue);
        }
    }

    /**
     * Set the initial state of the dynamic-multistreaming checkbox based on policy type.
     */
    private void setDynamicMultiStreaming(int classType) { 
        if (classType >= 0 && rule != null) {
            boolean defaultValue = rule.dynamicMultiStreamingDefault;
            // The node is reset to false first, so that only type 49 leaves it set to true.
            // attributesNode must be non-null here.
            attributesNode.setDynamicMultiStreaming(false);

            if(classType == 49){
                defaultValue = true;
                attributesNode.setDynamicMultiStreaming(true);
            }
            initializeCheckbox(dynamicMultiStreamingCheckbox, 
                               rule.isDynamicMultiStreamingEditable(this),
                               defaultValue);
        } else { 
            // panel has been cleared
            disableCheckbox(dynamicMultiStreamingCheckbox);
        } 
    }

    @Override
    public int getMaximumStreamsPerVolume() throws NumberFormatException {

        int value = maxStreamsPerVolumeSpinner.getCurrentValue();
        // The accepted range is 1 to 20 inclusive, so 0 or 21 throws. lastErrorComponent is set
        // before the throw so the caller can tell which field failed.
        if(value < 1 || value >20){
            String[] args = new String[] {String.valueOf(1), String.valueOf(20)};
            String error = format(INVALID_STREAMS_PER_VOLUME_RANGE_MSG, args);
            lastErrorComponent=maxStreamsPerVolumeSpinner;
            throw new NumberFormatException(error);
        }
        
        return value;
    }
}
