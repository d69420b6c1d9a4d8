package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.common.ClassTypeComboBox;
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
    implements AttributesEditor,
           LocalizedString,
           BackupPoliciesConstants,
           IPreferredServerProvider, 
           EditClassTabPanel, 
           NBUHelpConstants,
           SnapshotParameterProvider,
           IDataClassificationSelectionProvider,
           ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants ,vrts.nbu.LocalizedConstants
{   
    private ClassConflictMediator classConflictMediator = null;
   
    private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

    private int selectedClassType = -1;

    private AttentionDialog attributesConfirmationDialog = null;

    private InnerAttributeChangeListener attributeChangeListener = new InnerAttributeChangeListener();

    private ClassTypeActionListener classTypeActionListener = new ClassTypeActionListener();

    private JPanel policyTypePanel;        
  
    private JVLabel classTypeLabel;

    private ClassTypeComboBox classTypeComboBox;
       
    private VolumePoolComboBox classVolumePoolComboBox;
    
    private CheckpointRestartSelector checkpointRestartSelector;

    private MaxJobsLimiter maxJobsLimiter;

    private JVLabel jobPriorityLabel;

    private AttributeNumberSpinnerEditor jobPrioritySpinner;

    private MultilineLabel jobPriorityMsg;
    
    private KeywordPhraseEditor keywordPhraseField;
    
    private JVLabel m_ShareGroupLabel;
    private ShareGroupComboBox m_ShareGroupCombo;    
    
    private JPanel snapshotPanel;

    private AttributeCheckBoxEditor hypervBackupCheckBox;
    
    private HyperVMachineTextField m_hyperViewMachineName;        

    private VMProxyServerComboBox vmProxyServerComboBox;    

    private Properties snapshotMethodArgs;

    private List<SecondarySnapshotMethod> secondarySnapshotMethods;
  

    private JVLabel maxStreamsLabel;

    private AttributeNumberSpinnerEditor maxStreamsPerVolumeSpinner;

    private JVLabel maxFilesInBatchLabel;
    
    private AttributeNumberSpinnerEditor maxFilesInBatchSpinner;       
    	
    private class AttributeNumberSpinnerEditor extends MonitoredNumberSpinner implements AttributePropertyEditor
    {
        private AttributeKey key = null;

        public AttributeNumberSpinnerEditor(int initialValue, int increment, int inputFieldWidth, boolean blankTextWhenDisabled, AttributeKey key)
        {
            super(initialValue, increment, inputFieldWidth, blankTextWhenDisabled);
            this.key = key;
        }         

        public AttributeNumberSpinnerEditor(int initialValue, int increment, int inputFieldWidth, AttributeKey key)
        {
            super(initialValue, increment, inputFieldWidth);
            this.key = key;
        } 
        
        public AttributeKey getKey()
        {
            return key;
        }      
        
        public String getAttributeChangeMethod()
        {
            // Spinners declare no change method, so dependencies registered for them end in
            // noop().
            return null;
        }
    }
    
    /**
     * Builds the panel holding the policy type and the general job settings.
     */
    private JPanel buildPolicyTypePanel()
    {
        Insets insets = new Insets(0, 2, 0, 0);
        policyTypePanel = new JPanel();
        policyTypePanel.setLayout(new GridBagLayout()); 
        policyTypePanel.setBorder(new CompoundBorder(new EmptyBorder(15, 10, 5, 5), new EtchedBorder()));

        classTypeLabel = new JVLabel(CLASS_TYPE_LABEL);
        insets.top = 5;
        insets.right = 5;
      
        // The anchor 18 is GridBagConstraints.NORTHWEST. The single insets object is changed
        // between calls, so each row is placed with whatever values it holds at that moment.
        GUIHelper.addTo(policyTypePanel, classTypeLabel, 0, 0, 18, GridBagConstraints.HORIZONTAL, insets, 0.2d, 1.0d, 1, 1);

        classTypeComboBox = new ClassTypeComboBox(classTypeActionListener);
        classTypeComboBox.setEditable(false);
        classTypeLabel.setLabelFor(classTypeComboBox);
        GUIHelper.addTo(policyTypePanel, classTypeComboBox, 1, 0, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 0.0d, 1, 1);
        
        GUIHelper.addTo(policyTypePanel, getDestinationPanel() , 0, 1, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 0.0d, 2, 1);
            
        checkpointRestartSelector = new CheckpointRestartSelector("enableCheckpointRestart");
        GUIHelper.addTo(policyTypePanel, checkpointRestartSelector, 0, 2, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 1.0d, 2, 1);        
    
        maxJobsLimiter = new MaxJobsLimiter();
        GUIHelper.addTo(policyTypePanel, maxJobsLimiter, 0, 3, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 1.0d, 2, 1);
                
        JPanel jobPriorityPanel = buildJobPriorityPanel();    
         
        // From this row on the left inset is 8. It drops to 5 only for the share group combo.
        insets.left = 8;        
        GUIHelper.addTo(policyTypePanel, jobPriorityPanel, 0, 4, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 1.0d, 2, 1);
                        
        m_ShareGroupLabel = new JVLabel(LBc_Media_Owner1);
        m_ShareGroupCombo = new ShareGroupComboBox();
        m_ShareGroupLabel.setLabelFor(m_ShareGroupCombo);
        m_ShareGroupCombo.setUsingSteppedPopup(true);
        insets.top = 5;
        insets.bottom = 5;      
         
        GUIHelper.addTo(policyTypePanel, m_ShareGroupLabel, 0, 5, 18, GridBagConstraints.HORIZONTAL, insets, 0.25d, 1.0d, 1, 1);        
      
        insets.left = 5;        
                
        GUIHelper.addTo(policyTypePanel, m_ShareGroupCombo, 1, 5, 18, GridBagConstraints.HORIZONTAL, insets, 0.75d, 1.0d, 1, 1);
             
        return policyTypePanel;
    }

    private JPanel buildJobPriorityPanel()
    {
        JPanel jobPriorityPanel = new JPanel();
        jobPriorityPanel.setLayout(new GridBagLayout());

        jobPriorityLabel = new JVLabel(JOB_PRIORITY_LABEL);
        Insets insets = new Insets(5, 0, 0, 0);
        GUIHelper.addTo(jobPriorityPanel, jobPriorityLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        jobPrioritySpinner = new AttributeNumberSpinnerEditor(1, 1, 5, AttributeKey.PRIORITY);

        jobPriorityLabel.setLabelFor(jobPrioritySpinner);
        insets.left = 27;
        GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = 7;
        jobPriorityMsg = new MultilineLabel(JOB_PRIORITY_MSG);
        GUIHelper.addTo(jobPriorityPanel, jobPriorityMsg, 2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        return jobPriorityPanel;
    }

    private JPanel buildMaximumStreamsPerVolumePanel()
    {
        JPanel maximumStreamsPerVolumePanel = new JPanel();
        maximumStreamsPerVolumePanel.setLayout(new GridBagLayout());

        maxStreamsLabel = new JVLabel(LB_Maximum_streams_per_volume);
        
        Insets insets = new Insets(10, 0, 0, 0);
        GUIHelper.addTo(maximumStreamsPerVolumePanel, maxStreamsLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        // The default is 4 within a range of 1 to 20. The right inset of 200 keeps the spinner
        // from stretching across the row.
        maxStreamsPerVolumeSpinner = new AttributeNumberSpinnerEditor(4, 1, 5, AttributeKey.MAXIMUM_STREAMS_PER_VOLUME);

        maxStreamsLabel.setLabelFor(maxStreamsPerVolumeSpinner);
        maxStreamsPerVolumeSpinner.setMaximum(20);
        maxStreamsPerVolumeSpinner.setMinimum(1);
        insets.right = 200;        
        GUIHelper.addTo(maximumStreamsPerVolumePanel, maxStreamsPerVolumeSpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        maxStreamsLabel.setLabelFor(maxStreamsPerVolumeSpinner);        
        insets.right = 0;
        return maximumStreamsPerVolumePanel;
    }

    private JPanel buildMaximumFilesInBatchPanel()
    {
        JPanel maximumFilesInBatchPanel = new JPanel();
        maximumFilesInBatchPanel.setLayout(new GridBagLayout());

        maxFilesInBatchLabel = new JVLabel(LB_Maximum_files_in_batch);
        Insets insets = new Insets(15, 0, 0, 0);
        GUIHelper.addTo(maximumFilesInBatchPanel, maxFilesInBatchLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        // The default is 300 within a range of 1 to 2000.
        maxFilesInBatchSpinner = new AttributeNumberSpinnerEditor(300, 1, 5, AttributeKey.MAXIMUM_FILES_IN_BATCH);

        maxFilesInBatchLabel.setLabelFor(maxFilesInBatchSpinner);
        maxFilesInBatchSpinner.setMaximum(2000);
        maxFilesInBatchSpinner.setMinimum(1);
        insets.right = 200;        
        GUIHelper.addTo(maximumFilesInBatchPanel, maxFilesInBatchSpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.right = 0;
        maxFilesInBatchLabel.setLabelFor(maxFilesInBatchSpinner);        
        return maximumFilesInBatchPanel;
    }
    
    

    /**
     * Places the Hyper-V controls on row 6 of snapshotPanel. That panel and both controls must
     * already be built before this is called.
     */
    public void addHyperVFeature() 
    {              
        Insets insets = new Insets(0, 15, 0, 0);
        GUIHelper.addTo(snapshotPanel, hypervBackupCheckBox, 0, 6, 18, GridBagConstraints.HORIZONTAL, insets, 0.3d, 1.0d, 1, 1);
        insets.left = 0;
        GUIHelper.addTo(snapshotPanel, m_hyperViewMachineName, 1, 6, 18, GridBagConstraints.HORIZONTAL, insets, 0.7d, 1.0d, 1, 1);
    }      
    
    private void scanAttributes() 
    {
        Class thisClass = getClass();        

        Field [] fields = thisClass.getDeclaredFields();        

        // The array is indexed by AttributeKey.hashCode(), so every key used by an editor must
        // hash to a value from 0 to 42, or scanFields throws ArrayIndexOutOfBoundsException.
        AttributePropertyEditor[] editors = new AttributePropertyEditor[43];

        scanFields(fields, editors);

        // Only the direct superclass is scanned. Because it runs second, a superclass editor whose
        // key is already present replaces the one found first.
        fields = thisClass.getSuperclass().getDeclaredFields();

        scanFields(fields, editors);
        
        // Runs after both scans so each dependency can look up any editor regardless of which
        // class declares it.
        processDependencies(editors);        
    }

    /**
     * Registers the shared change listener on every non-null AttributeChange field. Fields that
     * are also AttributePropertyEditors are recorded in the slot given by their key's hashCode; a
     * later field with the same key overwrites an earlier one.
     */
    private void scanFields(Field[] fields, AttributePropertyEditor[] editors)
    {
        for (int i = 0; i < fields.length; i++)
        {
            try
            {            
                if (AttributeChange.class.isAssignableFrom(fields[i].getType()))
                {
                    // Reads this instance's value by reflection. A field that is not accessible
                    // raises IllegalAccessException, which is printed so the rest of the fields
                    // are still scanned.
                    AttributeChange field = (AttributeChange) fields[i].get(this);

                    if (field != null)
                    {                    
                        field.addAttributeChangeListener(attributeChangeListener);

                        if (field instanceof AttributePropertyEditor)
                        {
                            AttributePropertyEditor editor = (AttributePropertyEditor) field;

                            AttributeKey key = editor.getKey();

                            editors[key.hashCode()] = editor;                                                    
                        }
                    }
                }
            }
            catch (IllegalAccessException ex)
            {
                ex.printStackTrace(System.out);
            }
        }
    }

    /**
     * For each editor, every editor listed as its dependency gets a listener. When that dependency
     * changes, the listener calls, by name, the change method of the editor that depends on it.
     */
    private void processDependencies(AttributePropertyEditor[] editors)
    {
        for (int i = 0; i < editors.length; i++)
        {
            AttributePropertyEditor editor = editors[i];

            if (editor != null)
            {
                AttributeKey key = editor.getKey();

                // Uses the same hashCode indexing as the editors array, so
                // AttributeDependencies.dependencies must be at least as long as the largest key
                // hash plus one.
                AttributeKey[] dependentAttributes = AttributeDependencies.dependencies[key.hashCode()];

                if (dependentAttributes != null)
                {
                    for (int ii = 0; ii < dependentAttributes.length; ii++)
                    {
                        AttributePropertyEditor dependency = editors[dependentAttributes[ii].hashCode()];

                        String methodName = editor.getAttributeChangeMethod(); 

                        if (methodName == null)
                        {
                            // An editor without a change method still gets a listener, which then
                            // only calls noop().
                            methodName = "noop";
                        }

                        // A dependency with no editor on this panel is skipped and gets no
                        // listener.
                        if (dependency != null)
                        {                        
                            dependency.addAttributeChangeListener(new ReflectiveAttributeListener(methodName));
                        }
                    }
                }
            }
        }
    }
    
    class ReflectiveAttributeListener extends AttributeChangeListener
    {
        String methodName;

        public ReflectiveAttributeListener(String methodName) 
        {                
            this.methodName = methodName;
        }

        public void attributeChanged()
        {
            trustedInvoke(methodName);
        }            
    }

    /**
     * Looks up only no-argument methods declared directly on the runtime class, so inherited
     * methods are not found. Any failure, including a missing method, is printed and otherwise
     * ignored.
     */
    private void trustedInvoke(String methodName)
    {
        try
        {
            Class [] argTypes = new Class [0];
            Method method = getClass().getDeclaredMethod(methodName, argTypes);
            Object[] args = new Object[0];
            method.invoke(this, args);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();                
        }
    }

    private void noop()
    {
        System.out.println("noop called");
    }

    /**
     * Adds vertical glue at the specified GridBag row, taking the entire
     * width of the container, with the given vertical weight.
     */
    private void addVerticalFiller(Container container, int yIndex, double weighty)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = yIndex;
        gbc.weightx = 1.0d;
        gbc.weighty = weighty;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = ZERO_INSETS;

        container.add(Box.createVerticalGlue(), gbc);
    }

    private void initializeClassTypes()
    {
        classTypeComboBox.changeData(rules,false);                

        // With no class types loaded, the label and the combo are both disabled.
        boolean enabled = classTypeComboBox.getModel().getSize() > 0;

        classTypeLabel.setEnabled(enabled);
        
        classTypeComboBox.setEnabled(enabled);                
    }

    /**
     * Resets this panel to its initial state by selectively calling the
     * <code>reset</code> method on applicable child panels.
     */
    public void reset()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "reset()");
        }

        // The superclass resets first. After that, class variables, storage units and volume pools
        // are cleared to null before the keyword field is reset.
        super.reset();

        setClassVariables((AttributesNode)null);
        
        setStorageUnits(null);        
        setVolumePools(null);
  
        keywordPhraseField.reset();
    }         
  
    /**
     * The old type is captured before any change so that the volume pool reset and the snapshot
     * reset at the end run only when the accepted type really differs.
     */
    private void processClassTypeSelection() 
    {
        int newSelectedClassType = getClassType();
        int oldclassType = selectedClassType;
          
        // Show a warning if the class type is changed to VMware from Windows
        if (selectedClassType == 29 && getClassType() == 40) 
        {
            int result = showMigrationWarningMessage(FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG);
            // Only index 1 cancels. Any other result, including one that is neither button,
            // continues the migration.
            if (result == 1) {
                // The user selected 'No': set the class type back to Windows
                setClassType(selectedClassType, false);                
                return;
            } else {
                // Check for the Virtual machine backup value
                if (snapshotMethodArgs != null && snapshotMethodArgs.getProperty("Virtual_machine_backup") == null) {
                    snapshotMethodArgs.put("Virtual_machine_backup", "2");
                }
            }
        }
        // Show a warning if the class type is changed to Hyper-V from Windows
        else if (selectedClassType == 29 && getClassType() == 41) {
            int result = showMigrationWarningMessage(FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG);
            if (result == 1)
            {
                setClassType(selectedClassType, false);
                return;
            }
        }
    	 
        classTypeComboBox.invalidate();                       
        repaint();
            
        ClassConflictMediator mediator = getClassConflictMediator();
                  
        // selectedClassType is still the previous type here. A rejected change puts the combo back
        // to it.
        if (mediator.isChangeAccepted(getClassType(), classNode, rules))
        {
            setSelectedClassType(getClassType());                                
        }
        else
        {
        	setClassType(selectedClassType, false);
        }
                
        // Runs on the type after acceptance or reversion, so Hyper-V options are cleared whenever
        // the final type is not 29.
        if (selectedClassType != 29) {
            disableHyperVOptions();
        }
        if(selectedClassType == 40 || selectedClassType == 29) {
            vmProxyServerComboBox.vmProxyServers = null;
        }
            
        if(!isUseRD()) resetMaxSnapshotForOSTFIM();
        	
        // The pool list is touched only while the combo is on screen. Its first entry is selected
        // only if the list is not empty and the type actually changed.
        if(classVolumePoolComboBox.isShowing())
        {                
            classVolumePoolComboBox.showPopup();

            if (classVolumePoolComboBox.getItemCount() > 0)
            {
                if(oldclassType != newSelectedClassType)                            
                    classVolumePoolComboBox.setSelectedIndex(0);
            }

            classVolumePoolComboBox.hidePopup();
        }                    
       
        loadValidateSecSnapshotMethod4VMWare(); 
        
        // Manage default values for NAS policies
        loadDefaultValuesForNASPolicy();
        
        loadDefaultValues4ClassChange();
        
        if(view instanceof EditClassDialog) {
            ((EditClassDialog)view).processTabSelectionEvent(1);                  
        }
        // selectedClassType now holds the accepted type. If the change was rejected it equals
        // oldclassType and the snapshot properties are left alone.
        if(oldclassType != selectedClassType){
        	resetSnapshotProperties(selectedClassType);
        }
    }
    
    /**
     * Raises a maximum-snapshots value of "0" to "1" and leaves any other value unchanged. For
     * type 40 the first secondary method's arguments are edited in place; otherwise the primary
     * arguments are changed and stored back through setSnapshotMethodArgs.
     */
    public void resetMaxSnapshotForOSTFIM()
    {
        if(selectedClassType == 40)
        {
            // A null or empty secondary list leaves everything unchanged.
            if(secondarySnapshotMethods != null && secondarySnapshotMethods.size() > 0)
            {
                SecondarySnapshotMethod secondaryMethod = secondarySnapshotMethods.get(0);
                Properties secondaryFIMProperties = secondaryMethod.getMethodArgs();

                if ((secondaryFIMProperties != null) && secondaryFIMProperties.containsKey(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS) && "0".equals(secondaryFIMProperties.get(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS)))
                {                                                       	
                    secondaryFIMProperties.put(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS, "1");  	
                }
            }
        }
        else
        {
            Properties fIMProperties = getSnapshotMethodArgs();
            
            if (fIMProperties != null && fIMProperties.containsKey(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS) &&        
                "0".equals(fIMProperties.get(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS)))
            {                       	
                fIMProperties.put(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS, "1");
                setSnapshotMethodArgs(fIMProperties);                            
            }
        }
    }

    /*
     * Displays a confirmation dialog and returns the index of the button
     * the user selected (0 for "Yes", 1 for "No").
    */

    public int showMigrationWarningMessage(String message) {

        int selection = -1;

        String[] labels = new String[2];
        //Yes button 
        labels[0] = YES_BUTTON;
        //No button
        labels[1] = NO_BUTTON;

        // One dialog is created on first use and reused afterwards with new text. The labels and
        // owner passed at creation stay for every later message.
        if (attributesConfirmationDialog == null) { //Create the dialog
            attributesConfirmationDialog = new AttentionDialog((EditClassDialog)view, message, labels, DIALOG_TITLE);

            AttentionDialog.resizeDialog(attributesConfirmationDialog);

        } else { //Dont recreate dialog. Change the text.

            attributesConfirmationDialog.setText(message);
      
        }
        attributesConfirmationDialog.setVisible(true);

        // Reading the index right after setVisible(true) relies on that call returning only once
        // the user has chosen.
        selection = attributesConfirmationDialog.getSelectedButtonIndex();
      
        return selection;
    }
   
    /*
     * When a Windows policy is changed to VMware, a Virtual_machine_backup
     * value of "0" or "3" is rejected.
     */

    public boolean validateSnapShotArgsforVMWare() {

        boolean valid = true;

        // This holds only while selectedClassType is still the old type and the combo shows the
        // new one, that is, before processClassTypeSelection accepts the change. At any other time
        // the method returns true.
        if (selectedClassType == 29 && getClassType() == 40) {

            if (snapshotMethodArgs != null) {
                String value = snapshotMethodArgs.getProperty("Virtual_machine_backup");
                if (value.equals("0") || value.equals("3")) {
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
        
    private void disableHyperVOptions() 
    {
        hypervBackupCheckBox.setSelected(false);
        hypervBackupCheckBox.setEnabled(false);
        m_hyperViewMachineName.setText("");
        m_hyperViewMachineName.setEditable(false);                
    }
   
    
    /**
     * Created lazily on first use and then reused for every later type change.
     */
    private ClassConflictMediator getClassConflictMediator()
    {
        if (classConflictMediator == null)
        {
            classConflictMediator = new ClassConflictMediator(this);
        }

        return classConflictMediator;    
    }

    void setSelectedClassType(int classType)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "setSelectedClassType(int): " + classType);
        }

        setSelectedClassType(classType, true);
    }
    
    void setSelectedClassType(int classType, boolean notify)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "setSelectedClassType(int, boolean): " + classType + ", " + notify);
        }

        // Setting the same type again does nothing and fires no event.
        if (selectedClassType != classType)
        {
            int oldClassType = selectedClassType;

            selectedClassType = classType;

            if (notify)
            {
                // Listeners receive both the previous and the new type. The previous type is -1 on
                // first selection.
                firePanelPropertyChange("selectedClassType", new Integer(oldClassType), new Integer(selectedClassType));
            }
        }        
    }

 
    public void restoreAttributes()
    {
        classNodeChanged();
    }
	
}
