package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString,
        BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;
    private InnerAttributeChangeListener attributeChangeListener = new InnerAttributeChangeListener();
    private CheckpointRestartSelector checkpointRestartSelector;

    private LightComboBox cmbOffHostBackupOptions;
    private DefaultVectorComboBoxModel cmbOffHostOptionsModel;
    private AttributeCheckBoxEditor compressionCheckbox;
    private AttributeCheckBoxEditor encryptionCheckbox;
    private AttributeCheckBoxEditor granularRestoreCheckbox;
    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
    private AttributeCheckBoxEditor concurrentDSCheckbox;

    private KeywordPhraseEditor keywordPhraseField;
    private AttributeCheckBoxEditor snapshotBackupCheckbox;
    private AttributeCheckBoxEditor hypervBackupCheckBox;
    private HyperVMachineTextField m_hyperViewMachineName;

    private AttributeCheckBoxEditor retainSnapshotsCheckbox;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;

    private AttributeCheckBoxEditor dynamicMultiStreamingCheckbox;
    private JPanel maxStreamsPanel;
    private JVLabel maxStreamsLabel;
    private AttributeNumberSpinnerEditor maxStreamsPerVolumeSpinner;
    private JPanel maxFilesInBatchPanel;
    private JVLabel maxFilesInBatchLabel;
    private AttributeNumberSpinnerEditor maxFilesInBatchSpinner;
    private boolean blockLevelIncr = false;

    private static int ALTERNATE_CLIENT = 0;
    private static int DATA_MOVER = 1;
    private static int VMWARE = 2;
    private static int BACKUP_HOST_POOL = 3;

    private AttributeCheckBoxEditor useRDCheckbox;

    private AttributeCheckBoxEditor useVCTCheckbox;

    class KeywordDocument extends PlainDocument {

        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // The length check always reads the keyword phrase field's text, even when this
            // document belongs to another text field.
            String currentTxt = keywordPhraseField.getText();

            if (currentTxt == null) {
                currentTxt = "";
            }

            String txt = currentTxt + str;

            // Input is refused only when the combined length would exceed 128 and the field
            // already holds text, so a paste of any length into an empty field is accepted. For
            // example, 120 characters plus a 10-character paste gives 130 and is rejected with a
            // beep, while 200 characters pasted into an empty field go through.
            if (txt.length() > 128 && !currentTxt.equals("")) {
                try {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                } catch (Exception e) { // intentionally not referenced 
                } catch (Error e) { // intentionally not referenced 
                }
            }

            super.insertString(offs, str, a);
        }

    }

    public boolean isClassTypeChanged = false;

    // =============================== private classes ===================================================
    class ClassTypeActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Runs deferred on the event thread. Listener notifications are muted while the class
            // type is applied, so the many editor changes it makes do not each trigger
            // processAttributeChanged. A single processAttributeChanged call follows once the
            // listener is re-enabled. isClassTypeChanged stays true for the whole sequence.
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    isClassTypeChanged = true;
                    attributeChangeListener.disabled = true;
                    processClassTypeSelection();
                    attributeChangeListener.disabled = false;
                    processAttributeChanged();
                    isClassTypeChanged = false;
                }
            });
        }
    }

    private class InnerAttributeChangeListener extends AttributeChangeListener {

        /**
         * While true, attribute changes are dropped instead of being forwarded to
         * processAttributeChanged.
         */
        boolean disabled = false;

        public void attributeChanged() {
            if (!disabled) {
                processAttributeChanged();
            }
        }
    }

    private class MonitoredNumberSpinner extends JVNumberSpinner implements AttributeChange {

        public MonitoredNumberSpinner(int initVal, int min, int minVisibleDigits, boolean toJavaString) {

            super(initVal, min, minVisibleDigits, toJavaString);
            setEmulateCommonNumberSpinner(true); // will also monitor key press
        }

        public MonitoredNumberSpinner(int initVal, int min, int minVisibleDigits) {

            super(initVal, min, minVisibleDigits);
            setEmulateCommonNumberSpinner(true); // will also monitor key press
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            addChangeListener(listener);
        }
    }

    private class AttributeNumberSpinnerEditor extends MonitoredNumberSpinner implements AttributePropertyEditor {

        private AttributeKey key = null;

        public AttributeNumberSpinnerEditor(int initVal, int min, int minVisibleDigits, boolean toJavaString,
                AttributeKey key) {
            super(initVal, min, minVisibleDigits, toJavaString);
            this.key = key;
        }

        public AttributeNumberSpinnerEditor(int initVal, int min, int minVisibleDigits, AttributeKey key) {
            super(initVal, min, minVisibleDigits);
            this.key = key;
        }

        public AttributeKey getKey() {
            return key;
        }

        public String getAttributeChangeMethod() {
            return null;
        }
    }

    private class KeywordPhraseEditor extends DefaultTextField implements AttributePropertyEditor {
        private AttributeKey key = null;
        private String saveKeywordPhrase = null;

        public KeywordPhraseEditor(AttributeKey key) {
            super();
            this.key = key;
            setDocument(new KeywordDocument());
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            getDocument().addDocumentListener(listener);
        }

        public AttributeKey getKey() {
            return key;
        }

        public String getAttributeChangeMethod() {
            return null;
        }

        public void setEnabled(boolean enabled) {
            // Disabling stashes the current phrase and clears the field. Re-enabling restores it
            // only if a phrase was stashed. The state is read from keywordPhraseField, not from
            // this instance.
            boolean isEnabled = keywordPhraseField.isEnabled();

            if (isEnabled && !enabled) {
                saveKeywordPhrase = getText();
                setText("");
            } else if (!isEnabled && enabled && saveKeywordPhrase != null) {
                setText(saveKeywordPhrase);
            }

            super.setEnabled(enabled);
        }

        void reset() {
            // Drops the stashed phrase so that a later enable does not bring back text from an
            // earlier state.
            saveKeywordPhrase = null;
        }
    }

    private class HyperVMachineTextField extends DefaultTextField implements AttributePropertyEditor {

        private AttributeKey key = null;

        public HyperVMachineTextField(AttributeKey key) {
            super();
            this.key = key;
            setDocument(new KeywordDocument());
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            getDocument().addDocumentListener(listener);
        }

        public AttributeKey getKey() {
            return key;
        }

        public String getAttributeChangeMethod() {
            return null;
        }
    }

    private class CheckboxStateListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // Granular restore is kept exclusive with compression and encryption. Selecting it
            // clears both, and the branch for compressionCheckbox and encryptionCheckbox below
            // clears granular restore in turn.
            if (event.getSource() == granularRestoreCheckbox) {
                boolean isSelected = granularRestoreCheckbox.isSelected();

                if (isSelected) {
                    // unselect encryption and compression
                    compressionCheckbox.setSelected(!isSelected);
                    encryptionCheckbox.setSelected(!isSelected);
                }

                if (selectedClassType == 16 || selectedClassType == 8
                        || selectedClassType == 13) {
                    // force encryption and compression to be disabled
                    compressionCheckbox.setEnabled(!isSelected);
                    encryptionCheckbox.setEnabled(!isSelected);
                }

                if (selectedClassType == 13) {
                    // force use deduplication, snapshot, checkpoint to be disabled
                    useRDCheckbox.setEnabled(!isSelected);
                    snapshotBackupCheckbox.setEnabled(!isSelected);
                    checkpointRestartSelector.setEnabled(!isSelected);
                }
            }

            // When dynamic multistreaming is on, concurrent data streams is forced on and locked.
            // Turning it off unlocks that checkbox and clears it. The stream and batch spinners
            // follow the multistreaming state.
            if (event.getSource() == dynamicMultiStreamingCheckbox) {
                boolean isSelected = dynamicMultiStreamingCheckbox.isSelected();
                maxStreamsPanel.setEnabled(isSelected);
                maxStreamsLabel.setEnabled(isSelected);
                maxStreamsPerVolumeSpinner.setEnabled(isSelected);
                maxFilesInBatchPanel.setEnabled(isSelected);
                maxFilesInBatchLabel.setEnabled(isSelected);
                maxFilesInBatchSpinner.setEnabled(isSelected);

                if (isSelected) {
                    concurrentDSCheckbox.setSelected(isSelected);
                    concurrentDSCheckbox.setEnabled(!isSelected);
                } else {
                    concurrentDSCheckbox.setEnabled(!isSelected);
                    concurrentDSCheckbox.setSelected(isSelected);
                }
            }

            if (event.getSource() == enableAcceleratorCheckbox) {
                boolean isSelected = enableAcceleratorCheckbox.isSelected();

                // For these class types compression and encryption are only cleared, not disabled.
                // blockLevelIncr is set when the accelerator is turned on and is never reset here.
                if (selectedClassType == 40
                        || (selectedClassType == 41 && isHypervWMIFimSelected())) {
                    compressionCheckbox.setSelected(false);
                    encryptionCheckbox.setSelected(false);
                    if (isSelected) {
                        blockLevelIncr = isSelected;
                    }
                } else if (selectedClassType != 29 && selectedClassType != 4) {
                    if (isSelected) {
                        compressionCheckbox.setEnabled(false);
                        encryptionCheckbox.setEnabled(false);
                        compressionCheckbox.setSelected(false);
                        encryptionCheckbox.setSelected(false);
                    } else {
                        setCompression(selectedClassType);
                        setEncryption(selectedClassType);
                    }
                }

                // When this panel is hidden, the accelerator state is copied to the VM panel so
                // both panels agree. view is cast to EditClassDialog here.
                if (!isVisible()) {
                    // keep the accelerator state of the VM panel in step

                    EditVMWarePanel editVMPanel = ((EditClassDialog) view).getVMPanel();
                    if (editVMPanel != null) {
                        editVMPanel.setAcceleratorSelected(isSelected);
                    }
                }

                if (selectedClassType == 15) {
                    // disable, enable & select "Perform snapshot backup"
                    snapshotBackupCheckbox.setEnabled(!isSelected);
                    snapshotBackupCheckbox.setSelected(isSelected);
                } else {
                    setSnapshotBackup(selectedClassType);
                }

                if (offhostBackupCheckbox.isSelected() && rule.isUseDataMoverEditable(EditAttributesPanel.this)) {
                    Vector vect = cmbOffHostOptionsModel.getModel();
                    String option = null;

                    // The Data Mover entry, offHostOptionsArr[2], is appended back only when the
                    // accelerator is turned off. option is read only in that case, so the combo
                    // selection below is reapplied only on deselect.
                    if (!isSelected) {
                        // add the Data Mover option back
                        vect.add(offHostOptionsArr[2]);
                        option = offhostOptionsButtonGroup.getSelectedOption();
                        cmbOffHostOptionsModel.changeModel(vect);
                    }

                    if (option != null) {
                        if (option.equalsIgnoreCase(offHostOptionsArr[2]
                                .toString())) {
                            // The index constants are combo positions: 0 alternate client, 1 data
                            // mover, 2 VMware, 3 backup host pool. If the Data Mover entry cannot
                            // be found, the selection falls back to alternate client.
                            if (checkIfOptionsIsPresent(option) != -1)
                                cmbOffHostBackupOptions.setSelectedIndex(DATA_MOVER);
                            else
                                cmbOffHostBackupOptions.setSelectedIndex(ALTERNATE_CLIENT);

                        } else if (option.equalsIgnoreCase(offHostOptionsArr[1]
                                .toString())) {
                            cmbOffHostBackupOptions.setSelectedIndex(ALTERNATE_CLIENT);
                        } else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
                            cmbOffHostBackupOptions.setSelectedIndex(VMWARE);
                        } else if (option.equalsIgnoreCase(offHostOptionsArr[4]
                                .toString())) {
                            cmbOffHostBackupOptions.setSelectedIndex(BACKUP_HOST_POOL);
                        }
                    }

                }

                // For class type 49 the accelerator and useVCTCheckbox exclude each other. The
                // useVCTCheckbox branch below does the reverse.
                if (selectedClassType == 49) {
                    if (isSelected) {
                        useVCTCheckbox.setSelected(false);
                        useVCTCheckbox.setEnabled(false);
                    } else {
                        useVCTCheckbox.setEnabled(true);
                    }
                }

                // The warning is shown only when feature 1 is enabled on the server and the
                // accelerator is turned off for class type 47.
                if (FeatureToggle.isFeatureEnabled(1,
                        argumentSupplier.getServerName())
                        && (selectedClassType == 47 && !isSelected)) {
                    showWarningIfIncrSchedPresent();
                }
            } else if (event.getSource() == useVCTCheckbox) {
                boolean isSelected = useVCTCheckbox.isSelected();

                if (isSelected) {
                    enableAcceleratorCheckbox.setSelected(false);
                    enableAcceleratorCheckbox.setEnabled(false);
                } else {
                    enableAcceleratorCheckbox.setEnabled(true);
                }
            }

            else if (event.getSource() == compressionCheckbox || event.getSource() == encryptionCheckbox) {
                boolean isSelected = compressionCheckbox.isSelected() || encryptionCheckbox.isSelected();

                if (isSelected) {
                    // unselect granular restore
                    granularRestoreCheckbox.setSelected(!isSelected);
                }
            } else if (event.getSource() == concurrentDSCheckbox) {
                Vector vect = cmbOffHostOptionsModel.getModel();

                // The VMware entry is removed when VM use is not editable. Only indices 0 and 1
                // are reapplied, because positions from 2 onward may have shifted after the
                // removal.
                if (!rule.isUseVMEditable(EditAttributesPanel.this)) {
                    int selectedindex = cmbOffHostBackupOptions.getSelectedIndex();
                    vect.remove(offHostOptionsArr[3]);
                    cmbOffHostOptionsModel.changeModel(vect);
                    if (selectedindex < 2) {
                        cmbOffHostBackupOptions.setSelectedIndex(selectedindex);
                    }
                }

                hypervBackupCheckBox.setEnabled(rule.isHyperVEditable(EditAttributesPanel.this));
                // Concurrent data streams and the Hyper-V backup checkbox exclude each other. The
                // machine name is editable only while the Hyper-V checkbox is selected.
                if (concurrentDSCheckbox.isSelected()) {
                    hypervBackupCheckBox.setSelected(false);
                }
                m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
            } else if (event.getSource() == hypervBackupCheckBox) {
                // Only a user-enabled Hyper-V checkbox drives the dependent controls. Selecting it
                // locks and clears retain snapshots and concurrent data streams. Clearing it
                // re-enables those controls and empties the machine name.
                if (hypervBackupCheckBox.isEnabled()) {
                    m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
                    m_hyperViewMachineName.setEnabled(hypervBackupCheckBox.isSelected());
                    if (hypervBackupCheckBox.isSelected()) {
                        retainSnapshotsCheckbox.setSelected(false);
                        retainSnapshotsCheckbox.setEnabled(false);
                        concurrentDSCheckbox.setEnabled(false);
                        concurrentDSCheckbox.setSelected(false);
                    } else {
                        retainSnapshotsCheckbox.setEnabled(true);
                        offhostBackupCheckbox.setEnabled(true);
                        concurrentDSCheckbox.setEnabled(true);
                        m_hyperViewMachineName.setText("");
                    }
                }
                // For class type 29 the machine name is refilled from the attributes node whenever
                // the Hyper-V checkbox is selected.
                if (hypervBackupCheckBox.isSelected() && selectedClassType == 29) {
                    m_hyperViewMachineName.setText(attributesNode.getHyperVMachineName());
                }

            }
        }

        /**
         * At most one warning is shown, at the first schedule whose type is 1 or 4. A null or
         * empty schedule collection shows nothing.
         */
        private void showWarningIfIncrSchedPresent() {
            ScheduleCollection schedCollection = classNode.getSchedules();
            if (null != schedCollection) {
                ScheduleNode[] nodes = ScheduleNode.castToScheduleNodeArray(schedCollection.getChildren());
                if (null != nodes && nodes.length > 0) {
                    for (int i = 0; i < nodes.length; i++) {
                        ScheduleInfo sched = ((ScheduleNodeInfoModel) nodes[i].getModel()).getInfo();
                        if (sched.getScheduleType() == 1
                                || sched.getScheduleType() == 4) {
                            AttentionDialog.showMessageDialog(EditAttributesPanel.this.getParentDialog(),
                                    LocalizedString.WARNING_HYPERVISOR_ACCL_INCR_MSG,
                                    vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management, 0);
                            return;
                        }

                    }
                }
            }
        }

    }

}
