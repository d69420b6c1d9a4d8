package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.EventListenerList;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Policy attributes tab. It is built from a policy-type panel, a policy-attributes panel and an
 * off-host backup panel. Most editors carry an AttributeKey and, optionally, the name of the
 * change method to call when their value changes.
 */
public class EditAttributesPanel extends ClassVariableEditPanel
            implements AttributesEditor, LocalizedString, BackupPoliciesConstants,
                       IPreferredServerProvider,
                       EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider
            , IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes
            , FrozenImageConstants,
                        vrts.nbu.admin.LocalizedConstants,
                        vrts.nbu.LocalizedConstants {
    
    /**
     * This is created as a field initializer so it already exists when buildPolicyTypePanel hands
     * it to the ClassTypeComboBox.
     */
    private ClassTypeActionListener classTypeActionListener = new ClassTypeActionListener();

    private JPanel policyTypePanel;
    
    private JVLabel classTypeLabel;
    private ClassTypeComboBox classTypeComboBox;
    private CheckpointRestartSelector checkpointRestartSelector;
    private MaxJobsLimiter maxJobsLimiter;
    private JVLabel jobPriorityLabel;
    private AttributeNumberSpinnerEditor jobPrioritySpinner;
    private MultilineLabel jobPriorityMsg;
    private LightComboBox cmbOffHostBackupOptions;

    private DefaultVectorComboBoxModel cmbOffHostOptionsModel;

    private JPanel policyAttributesPanel;
    private AttributeCheckBoxEditor activeCheckbox;
    private DateTimeSpinner effectiveDateDTS;
    private AttributeCheckBoxEditor followNFSCheckbox;
    private AttributeCheckBoxEditor crossMountPointsCheckbox;
    private AttributeCheckBoxEditor tirCheckbox;
    private AttributeCheckBoxEditor tirMoveDetectionCheckbox;
    private MultilineLabel tirMoveDetectionHintLabel;
    
    private AttributeCheckBoxEditor compressionCheckbox;
    private AttributeCheckBoxEditor encryptionCheckbox;
    private AttributeCheckBoxEditor ifrfrCheckbox;
    private AttributeCheckBoxEditor bareMetalRestoreCheckbox;
    private AttributeCheckBoxEditor granularRestoreCheckbox;

    protected  AttributeCheckBoxEditor enableAcceleratorCheckbox;
    private MultilineLabel enableAcceleratorHintLabel;


    private AttributeCheckBoxEditor concurrentDSCheckbox;
    private AttributeCheckBoxEditor clientDirectCheckbox;
    private JVLabel keywordPhraseLabel;
    private JVLabel offHostBackupLabel;
    private KeywordPhraseEditor keywordPhraseField;
    private JVLabel m_ShareGroupLabel;
    private ShareGroupComboBox m_ShareGroupCombo;
    private AttributeCheckBoxEditor optimizedBkpCheckBox;
    private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;
    private AlternateClientComboBox alternateClientComboBox;
    private AttributeComboBox dataMoverComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;
    /**
     * An empty combo that sits in the same cell as the alternate client, data mover and VM proxy
     * combos.
     */
    private LightComboBox dummy  ;
    private JVLabel lblUse;

    /**This class extends <B>MonitoredNumberSpinner</B>, and implements
     * <B>AttributePropertyEditor</B> interface to use it as a Attribute Component.
     **/
     private class  AttributeNumberSpinnerEditor extends MonitoredNumberSpinner
                                                 implements AttributePropertyEditor
    {
        /**
         * Set once in the constructor; getKey hands it back to the policy/schedule properties
         * code.
         */
        private AttributeKey key = null;
        public AttributeNumberSpinnerEditor(int initialValue, int increment,int inputFieldWidth, boolean blankTextWhenDisabled ,AttributeKey key){
            super(initialValue,increment,inputFieldWidth, blankTextWhenDisabled);
            this.key =key;
        }
        public AttributeNumberSpinnerEditor(int initialValue, int increment,int inputFieldWidth ,AttributeKey key){
            super(initialValue,increment,inputFieldWidth);
            this.key =key;
        }

        //#### This is used to get the key of the attribute used by policy/schedule.
        public AttributeKey getKey(){
            return key;
        }

        //#### This is used to identify the method called from the context in the properties class of the policy/schedule.
        public String getAttributeChangeMethod(){
            // Always null, because this spinner carries no change-method name, unlike
            // AttributeComboBox.
            return null;
        }
    } // End of inner class AttributeNumberSpinnerEditor.

    /**This class extends <B>LightComboBox</B>, and implements
     * <B>AttributePropertyEditor</B> interface to use it as a Attribute Component.
     **/
    private class AttributeComboBox extends LightComboBox implements AttributePropertyEditor {

        private AttributeKey key;
        private String attributeChangeMethod;
        EventListenerList  attributeListeners = new EventListenerList();

        public AttributeComboBox(AttributeKey key, String attributeChangeMethod, ComboBoxModel model){

            super(model);

            // Uses the stepped popup, like the other combos in this panel.
            setUsingSteppedPopup(true);
            this.key = key;
            this.attributeChangeMethod = attributeChangeMethod;
        }

        /**
         * Attribute listeners are registered as plain action listeners, so they fire on every
         * action event of the combo.
         */
        public void addAttributeChangeListener(AttributeChangeListener listener) {
            addActionListener(listener);
        }
        
        //#### This is used to get the key of the attribute used by policy/schedule.
        public AttributeKey getKey(){
            return key;
        }
        //#### This is used to identify the method called from the context in the properties class of the policy/schedule.
        public String getAttributeChangeMethod() {
            return attributeChangeMethod;
        }

    } // End of inner class AttributeComboBox


     /**
      * Builds a two-column grid: labels take 0.2 of the extra width and controls take 0.8. Row 0
      * holds the off-host option combo, and row 1 holds the stacked machine combos.
      */
     private JPanel buildOffHostBackupPanel() {

        JPanel offHostPanel = new JPanel(new GridBagLayout());

        //adding the off host backup label so that use can select options using the
        // combo box
        Insets insets = new Insets(2, 20, 5, 5);
        lblUse = new JVLabel(LB_Use);
        GUIHelper.addTo(offHostPanel, lblUse, 0, 0, GridBagConstraints.NORTHWEST, 2, insets, 0.2, 1.0, 1, 1);

        //Create the offhost options combo box
        cmbOffHostOptionsModel = new DefaultVectorComboBoxModel();
        cmbOffHostBackupOptions = new LightComboBox(cmbOffHostOptionsModel);
        lblUse.setLabelFor(cmbOffHostBackupOptions);
        cmbOffHostBackupOptions.setUsingSteppedPopup(true);
        // The size is read while the combo is still empty and then pinned, and this same Dimension
        // object is later given to the alternate client, data mover, VM proxy and placeholder
        // combos, so all five share one width and height.
        Dimension size = cmbOffHostBackupOptions.getPreferredSize();
        cmbOffHostBackupOptions.setPreferredSize(size);

        Vector vectOffHostBackupOptions = new Vector();

        // Only entries 1 to 3 of offHostOptionsArr are offered, and in this order; entry 0 never
        // appears in this combo.
        vectOffHostBackupOptions.add(offHostOptionsArr[1]);
        vectOffHostBackupOptions.add(offHostOptionsArr[2]);
        vectOffHostBackupOptions.add(offHostOptionsArr[3]);
        cmbOffHostOptionsModel.changeModel(vectOffHostBackupOptions);
        //Add the Combo Box with insets with left as 0
        insets.left = 0;
        GUIHelper.addTo(offHostPanel, cmbOffHostBackupOptions, 1, 0, GridBagConstraints.EAST, 2, insets, 0.8, 1.0, 1, 1);

        // Wraps the option combo so that a selection is stored under OFFHOST_BACKUP_OPTION
        // together with its change-method name.
        offhostOptionsButtonGroup = new OffhostBackupButtonGroupEditor(cmbOffHostBackupOptions,
                AttributeKey.OFFHOST_BACKUP_OPTION, "enableAlternateClientAndDataMover");

        //Add the label for the client select combo box
        insets.left = 20;
        offHostBackupLabel =new JVLabel(OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT);

        GUIHelper.addTo(offHostPanel, offHostBackupLabel, 0, 1, GridBagConstraints.NORTHWEST, 2, insets, 0.2, 1.0, 1, 1);
        insets.left = 0;
        // Only the cell (1,1) combos get the 50-pixel bottom inset; row 0 keeps a bottom of 5.
        insets.bottom = 50;

        alternateClientComboBox = new AlternateClientComboBox("enableOffhostBackupMachine");
        alternateClientComboBox.setEnabled(true);
        alternateClientComboBox.setVisible(true);


        // The alternate client, data mover, VM proxy and placeholder combos all go into cell (1,1)
        // with the same anchor, fill and weights, so GridBagLayout draws them on top of each other
        // whenever more than one is visible.
        GUIHelper.addTo(offHostPanel, alternateClientComboBox, 1, 1, GridBagConstraints.EAST, 2, insets, 0.8, 1.0, 1, 1);
        alternateClientComboBox.setPreferredSize(size);

        dataMoverComboBox = new AttributeComboBox(AttributeKey.DATA_MOVER,
                "enableOffhostBackupMachine", new DefaultVectorComboBoxModel());
        dataMoverComboBox.setEnabled(true);
        dataMoverComboBox.setVisible(true);
        GUIHelper.addTo(offHostPanel, dataMoverComboBox, 1, 1, GridBagConstraints.EAST, 2, insets, 0.8, 1.0, 1, 1);
        dataMoverComboBox.setPreferredSize(size);


        vmProxyServerComboBox    = new VMProxyServerComboBox("enableOffhostBackupMachine");
        vmProxyServerComboBox.setEnabled(true);
        vmProxyServerComboBox.setVisible(true);
        GUIHelper.addTo(offHostPanel, vmProxyServerComboBox, 1, 1, GridBagConstraints.EAST, 2, insets, 0.8, 1.0, 1, 1);
        vmProxyServerComboBox.setPreferredSize(size);
                
        
        //adding a dummy combo box in the same cell as the alternate client, data mover
        //and vm proxy combo boxes
         dummy    = new LightComboBox();
        dummy.setEnabled(true);
        dummy.setVisible(true);
        GUIHelper.addTo(offHostPanel, dummy, 1, 1, GridBagConstraints.EAST, 2, insets, 0.8, 1.0, 1, 1);
        dummy.setPreferredSize(size);        


        return offHostPanel;
    }

    JVLabel lblDisasterRecoveryLabel = null;
         String  oldSelection;



    /**
     * Lays the checkboxes out one per grid row from 0 to 15, with the keyword phrase label and
     * field sharing row 16. New rows must shift the indices below them.
     */
    private JPanel buildPolicyAttributesPanel() {

        Insets insets = new Insets(0, 2, 0, 5);
        policyAttributesPanel = new JPanel();
        policyAttributesPanel.setBorder(
                        new CompoundBorder(new EmptyBorder(15, 5, 5, 10), new EtchedBorder()));
        policyAttributesPanel.setLayout(new GridBagLayout());

        // One listener instance is shared by the compression, encryption, concurrent streams,
        // granular restore and accelerator checkboxes.
        CheckboxStateListener checkboxStateListener = new CheckboxStateListener();

        activeCheckbox = new AttributeCheckBoxEditor(ACTIVE_LABEL, AttributeKey.ACTIVE);

        insets.top = 0;

        GUIHelper.addTo(policyAttributesPanel, activeCheckbox, 0, 0, GridBagConstraints.NORTHWEST, 0,
                        insets, 0.0, 0.0, 1 , 1);

        effectiveDateDTS = new DateTimeSpinner(null);
        // Default date limits are switched off before both bounds are cleared.
        effectiveDateDTS.setUseDefaultDateLimits(false);
        effectiveDateDTS.setUpperLimit(null);
        effectiveDateDTS.setLowerLimit(null);
        GUIHelper.addTo(policyAttributesPanel, effectiveDateDTS, 1, 0, GridBagConstraints.NORTHWEST, 2,
                        insets, 1.0, 1.0, 1, 1);


        followNFSCheckbox =
                new AttributeCheckBoxEditor(FOLLOW_NFS_LABEL, AttributeKey.FOLLOW_NFS,
                                            "enableFollowNFS");
        GUIHelper.addTo(policyAttributesPanel, followNFSCheckbox, 0, 1,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        crossMountPointsCheckbox =
                new AttributeCheckBoxEditor(CROSS_MOUNT_POINTS_LABEL, AttributeKey.CROSS_MT_PTS,
                                            "enableCrossMountPoints");

        GUIHelper.addTo(policyAttributesPanel, crossMountPointsCheckbox, 0, 2,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        compressionCheckbox =
                new AttributeCheckBoxEditor(COMPRESSION_LABEL, AttributeKey.COMPRESSION,
                                            "enableCompression");

        GUIHelper.addTo(policyAttributesPanel, compressionCheckbox, 0, 3,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        compressionCheckbox.addActionListener(checkboxStateListener);

        encryptionCheckbox =
                new AttributeCheckBoxEditor(ENCRYPTION_LABEL, AttributeKey.ENCRYPTION,
                                            "enableEncryption");

        GUIHelper.addTo(policyAttributesPanel, encryptionCheckbox, 0, 4,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        encryptionCheckbox.addActionListener(checkboxStateListener);
                
        //Disaster recovery Label
        ifrfrCheckbox =
                new AttributeCheckBoxEditor(IFRFR_LABEL, AttributeKey.IFRFR);
        lblDisasterRecoveryLabel = new JVLabel(DISASTER_RECOVERY_LABEL);
        insets.left = 6;
        insets.top = 5;
        GUIHelper.addTo(policyAttributesPanel, lblDisasterRecoveryLabel, 0, 5,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);


        bareMetalRestoreCheckbox =
                new AttributeCheckBoxEditor(BARE_METAL_RESTORE_LABEL, AttributeKey.BMR,
                                            "enableBareMetalRestore");
        // Without a border and with the text aligned to the top, this box lines up with the
        // indented label above it.
        bareMetalRestoreCheckbox.setVerticalTextPosition(AbstractButton.TOP);
        // A left inset of 25, against 3 to 6 for top-level rows, indents the bare metal restore
        // box under the disaster recovery label. The TIR move detection box, its hint and the
        // accelerator hint use the same indent.
        insets.left = 25;
        bareMetalRestoreCheckbox.setBorder(null);
        GUIHelper.addTo(policyAttributesPanel, bareMetalRestoreCheckbox, 0, 6,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

       tirCheckbox =
                new AttributeCheckBoxEditor(TIR_LABEL, AttributeKey.TIR, "enableTrueImageRecovery");

       // Going back to a left inset of 3 and a top of 0 returns the TIR box to the top-level
       // column after the indented bare metal restore row.
       insets.left = 3;
       insets.top = 0;
        GUIHelper.addTo(policyAttributesPanel, tirCheckbox, 0, 7,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);


        tirMoveDetectionCheckbox =
                new AttributeCheckBoxEditor(TIR_MOVE_DETECTION_LABEL, AttributeKey.TIR_MOVE_DETECT,
                                            "enableTIRMoveDetection");
        insets.left = 25;
        GUIHelper.addTo(policyAttributesPanel, tirMoveDetectionCheckbox, 0, 8,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        tirMoveDetectionHintLabel =
                new MultilineLabel(TIR_SYNTHETIC_BACKUP_HINT_STRING);

        GUIHelper.addTo(policyAttributesPanel, tirMoveDetectionHintLabel, 0, 9,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        // Ends the 25-pixel indent used for the TIR move detection rows.
        insets.left = 3;
        concurrentDSCheckbox =
                new AttributeCheckBoxEditor(CONCURRENT_DS_LABEL, AttributeKey.MULTISTREAM,
                                            "enableConcurrentDataStreams");

        GUIHelper.addTo(policyAttributesPanel, concurrentDSCheckbox, 0, 10,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
        concurrentDSCheckbox.addActionListener(checkboxStateListener);

        clientDirectCheckbox =
                new AttributeCheckBoxEditor(CLIENT_DIRECT_LABEL, AttributeKey.CLIENT_DIRECT,
                                            "enableIgnoreClientDirect");

        GUIHelper.addTo(policyAttributesPanel, clientDirectCheckbox, 0, 11,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);


        //Granular Restore
        granularRestoreCheckbox = new AttributeCheckBoxEditor(
                            GRANULAR_RESTORE_LABEL, AttributeKey.GRANULAR_RESTORE, "enableGranularRestore");
        GUIHelper.addTo(policyAttributesPanel,granularRestoreCheckbox, 0, 12, GridBagConstraints.NORTHWEST, 2,
                            insets, 1.0, 1.0, 2, 1);
        granularRestoreCheckbox.addActionListener(checkboxStateListener);

        // Accelerator
        enableAcceleratorCheckbox = new AttributeCheckBoxEditor(
                ENABLE_ACCELERATOR_LABEL, AttributeKey.ENABLE_ACCELERATOR, "enableAccelerator");
        GUIHelper.addTo(policyAttributesPanel,enableAcceleratorCheckbox, 0, 13, GridBagConstraints.NORTHWEST, 2,
                insets, 1.0, 1.0, 2, 1);
        enableAcceleratorCheckbox.addActionListener(checkboxStateListener);
        
        // Starts hidden, and the bold italic font is derived from the look and feel's Label.font.
        enableAcceleratorHintLabel =
                new MultilineLabel(HYPERV_USE_ACCELERATOR_HINT_LABEL);
        enableAcceleratorHintLabel.setFont(
                UIManager.getFont("Label.font").deriveFont(Font.BOLD | Font.ITALIC));
        insets.left = 25;
        GUIHelper.addTo(policyAttributesPanel, enableAcceleratorHintLabel, 0, 14,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
        enableAcceleratorHintLabel.setVisible(false);
        
        
        //Set limits on the margins of the optimizedBackupCheckbox variable
        insets.left = 2;
        insets.top = 0;
        insets.bottom = 0;

        // Optimized Backup
        optimizedBkpCheckBox = new AttributeCheckBoxEditor(
                ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS, AttributeKey.OPTIMIZED_BKUP_WINDOWS,"enableOptimizedBackup");

        // GridBagConstraints.HORIZONTAL stands in the same argument position where the other rows
        // pass the literal 2.
        GUIHelper.addTo(policyAttributesPanel, optimizedBkpCheckBox, 0, 15,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 2, 1);


        // Keyword-Phrase panel.
        insets.top = 5;
        insets.left = 6;
        insets.bottom = 5;
        keywordPhraseLabel = new JVLabel(KEYWORD_PHRASE_LABEL);

        GUIHelper.addTo(policyAttributesPanel, keywordPhraseLabel, 0, 16,
                        GridBagConstraints.NORTHWEST, 0,
                        insets, 0.0, 0.0, 1, 0);

        keywordPhraseField = new KeywordPhraseEditor(AttributeKey.KEYWORD_PHRASE);
        keywordPhraseLabel.setLabelFor(keywordPhraseField);
        insets.left = 0;
        GUIHelper.addTo(policyAttributesPanel, keywordPhraseField, 1, 16,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 1, 0);

        return policyAttributesPanel;
    }


    /**
     * Rows run from 0 to 5: type, destination, checkpoint restart, job limit, job priority and
     * media owner. The top and right insets of 5 set first apply to every row.
     */
    private JPanel buildPolicyTypePanel() {
        Insets insets = new Insets(0, 2, 0, 0);

        policyTypePanel = new JPanel();
        policyTypePanel.setLayout(new GridBagLayout());
        policyTypePanel.setBorder(new CompoundBorder(new EmptyBorder(15, 10, 5, 5), new EtchedBorder()));

        classTypeLabel = new JVLabel(CLASS_TYPE_LABEL);

        insets.top = 5;
        insets.right = 5;
        GUIHelper.addTo(policyTypePanel, classTypeLabel, 0, 0, GridBagConstraints.NORTHWEST, 2, insets, 0.2,
                        1.0, 1, 1);
        classTypeComboBox = new ClassTypeComboBox(classTypeActionListener);
        // The policy type can only be picked from the list, never typed in.
        classTypeComboBox.setEditable( false );
        classTypeLabel.setLabelFor(classTypeComboBox);
        GUIHelper.addTo(policyTypePanel, classTypeComboBox, 1, 0, GridBagConstraints.NORTHWEST, 2, insets,
                        1.0  , 0.0, 1, 1);

        GUIHelper.addTo(policyTypePanel, getDestinationPanel(), 0, 1,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 0.0, 2, 1 );

        checkpointRestartSelector = new CheckpointRestartSelector("enableCheckpointRestart");

        GUIHelper.addTo(policyTypePanel, checkpointRestartSelector, 0, 2,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        maxJobsLimiter = new MaxJobsLimiter();

        GUIHelper.addTo(policyTypePanel, maxJobsLimiter, 0, 3,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);


        JPanel jobPriorityPanel = buildJobPriorityPanel();

        // From this point on, the job priority panel and both media owner cells start 8 pixels in.
        insets.left = 8;

        GUIHelper.addTo(policyTypePanel, jobPriorityPanel, 0, 4,
                        GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

        m_ShareGroupLabel = new JVLabel(LBc_Media_Owner1);
        m_ShareGroupCombo = new ShareGroupComboBox();
        m_ShareGroupLabel.setLabelFor(m_ShareGroupCombo);
        m_ShareGroupCombo.setUsingSteppedPopup(true);

        insets.top = 5;
        insets.bottom = 5;

        // The label and combo split the extra width 0.25 to 0.75.
        GUIHelper.addTo(policyTypePanel, m_ShareGroupLabel, 0, 5,
                        GridBagConstraints.NORTHWEST, 2, insets, 0.25, 1.0, 1, 1);

        insets.left = 5;

        GUIHelper.addTo(policyTypePanel, m_ShareGroupCombo, 1, 5,
                        GridBagConstraints.NORTHWEST, 2, insets, 0.75, 1.0, 1, 1);

        return policyTypePanel;
    }


    /**
     * Places the label, spinner and message in one row, with the spinner 27 pixels and the message
     * 7 pixels to the left of their neighbours.
     */
    private JPanel buildJobPriorityPanel() {
        JPanel jobPriorityPanel = new JPanel();
        jobPriorityPanel.setLayout(new GridBagLayout());

        jobPriorityLabel = new JVLabel(JOB_PRIORITY_LABEL);
        Insets insets = new Insets(5, 0, 0, 0);
        GUIHelper.addTo(jobPriorityPanel, jobPriorityLabel, 0, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, 2, insets, 0);
        // Starts at 1, steps by 1, and has an input field 5 wide.
        jobPrioritySpinner = new AttributeNumberSpinnerEditor(1, 1, 5, AttributeKey.PRIORITY);

        jobPriorityLabel.setLabelFor(jobPrioritySpinner);

        insets.left = 27;

        GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, 2, insets, 0);

        insets.left = 7;

        jobPriorityMsg = new MultilineLabel(JOB_PRIORITY_MSG);

        GUIHelper.addTo(jobPriorityPanel, jobPriorityMsg, 2, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, 1, insets, 0);

        return jobPriorityPanel;
    }


}
