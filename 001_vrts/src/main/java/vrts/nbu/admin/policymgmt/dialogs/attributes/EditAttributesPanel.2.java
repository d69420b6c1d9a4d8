package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Panel to display policy attribute information.
 */
public class EditAttributesPanel
        extends ClassVariableEditPanel
        implements AttributesEditor,
        LocalizedString,
        BackupPoliciesConstants,
        IPreferredServerProvider,
        EditClassTabPanel,
        NBUHelpConstants,
        vrts.nbu.admin.LocalizedConstants,
        SnapshotParameterProvider,
        IDataClassificationSelectionProvider,
        ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants,
        vrts.nbu.LocalizedConstants
{

    private AttributesNode attributesNode = null;
    /**
     * This stays -1 until a policy type is set; 40 selects the VMware-specific paths.
     */
    private int selectedClassType = -1;
    /**
     * 1 means application consistent, 0 means not; it starts at 1.
     */
    private int appConsistant = 1;
    private int autoDiscovery;

    private JPanel snapshotPanel;

    private AttributeCheckBoxEditor blockLevelIncrCheckbox;
    private MultilineLabel blockLevelIncrHintLabel;
    private AttributeCheckBoxEditor snapshotBackupCheckbox;
    private AttributeCheckBoxEditor hypervBackupCheckBox;

    private HyperVMachineTextField m_hyperViewMachineName;
    private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;
    private AttributeCheckBoxEditor retainSnapshotsCheckbox;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private MultilineLabel offhostBackupHintLabel;

    private String snapshotMethod;
    private Properties snapshotMethodArgs;

    private JPanel exchangeAttributesPanel;
    private MultilineLabel backupSourceLabel;
    private JVLabel backupSourceLabel1;
    private JVLabel lblDAGOnly;
    private AttributeComboBox exchBackupSourceComboBox;

    private PreferredServerEditor preferredServerEditor;
    private CheckboxStateListener checkboxStateListener = new CheckboxStateListener();
    private AttributeCheckBoxEditor useRDCheckbox;

    private class HyperVMachineTextField extends DefaultTextField implements AttributePropertyEditor {

        private AttributeKey key = null;

        public HyperVMachineTextField(AttributeKey key) {
            this.key = key;
            // The document is replaced before any listener is added. Listeners attach to the
            // current Document, so replacing it again later would detach them.
            this.setDocument(new KeywordDocument());
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            getDocument().addDocumentListener(listener);
        }

        public AttributeKey getKey() {
            return key;
        }

        /**
         * No change-method name is supplied for this field; edits are reported only through the
         * document listener.
         */
        public String getAttributeChangeMethod() {
            return null;
        }
    }

    private class ExchangeBackSourceComboBox extends AttributeComboBox {

        ExchangeBackSourceComboBox(String attributeChangeMethod) {
            // This combo box is always bound to the Exchange 2007/2010 backup source key and is
            // not editable.
            super(AttributeKey.EXCH_2007_2010_BACKUP_SRC, attributeChangeMethod, new DefaultVectorComboBoxModel());

            setEditable(false);
            setUsingSteppedPopup(true);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }
    }

    private JPanel buildExchangeAttributesPanel() {
        // This one Insets object is changed between addTo calls, so every later placement inherits
        // the earlier changes to top, left, right and bottom.
        Insets insets = new Insets(0, 2, 0, 0);
        exchangeAttributesPanel = new JPanel();
        exchangeAttributesPanel.setLayout(new GridBagLayout());
        exchangeAttributesPanel.setBorder(new CompoundBorder(new EmptyBorder(0, 5, 5, 10), new TitledBorder(new EtchedBorder(), MICROSOFT_EXCHANGE_ATTRIBS)));

        backupSourceLabel = new MultilineLabel(LAB_EXCHANGE_BACKUP_SRC);
        insets.top = 3;
        GUIHelper.addTo(exchangeAttributesPanel, backupSourceLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 2, 1);

        JPanel tmpPanel = new JPanel();
        backupSourceLabel1 = new JVLabel(LAB_EXCHANGE_BACKUP_SRC1);
        tmpPanel.add(backupSourceLabel1);

        exchBackupSourceComboBox = new ExchangeBackSourceComboBox("enableExchangeBackupSource");
        backupSourceLabel1.setLabelFor(exchBackupSourceComboBox);
        // The preferred size is copied so that only the width is fixed at 200 and the height stays
        // the combo box's own.
        Dimension prefSize = new Dimension(exchBackupSourceComboBox.getPreferredSize());
        prefSize.width = 200;
        exchBackupSourceComboBox.setPreferredSize(prefSize);
        // The blank entry at index 0 is the one selected below, so a new panel starts with no
        // backup source chosen.
        Vector<String> vectBackupSources = new Vector();
        vectBackupSources.add(IExchangeBackupSourceType.BLANK_DB_SRC);
        vectBackupSources.add(RB_ExchangeActiveIfPassiveNA_2010);
        vectBackupSources.add(RB_ExchangeActive_2010);
        vectBackupSources.add(RB_ExchangeAnyPassive_2010);
        DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) exchBackupSourceComboBox.getModel();
        model.changeModel(vectBackupSources);
        exchBackupSourceComboBox.setSelectedIndex(0);
        tmpPanel.add(exchBackupSourceComboBox);
        insets.left = 2;
        insets.right = 5;
        GUIHelper.addTo(exchangeAttributesPanel, tmpPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 2, 1);

        preferredServerEditor = new PreferredServerEditor();

        insets.left = 10;
        insets.bottom = 5;
        GUIHelper.addTo(exchangeAttributesPanel, preferredServerEditor.getButton(), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        insets.left = 5;
        lblDAGOnly = new JVLabel(LAB_EXCH_2010_DAG_ONLY);
        GUIHelper.addTo(exchangeAttributesPanel, lblDAGOnly, 1, 2, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        return exchangeAttributesPanel;
    }

    private JPanel buildSnapShotOptionsPanel() {
        // The shared Insets is changed in place below. Each left indent carries forward until it
        // is set again: 23 for the first hint, back to 2, 15 from retain snapshots on, and 35 for
        // the off-host hint and panel.
        Insets insets = new Insets(0, 2, 0, 5);
        snapshotPanel = new JPanel();
        snapshotPanel.setLayout(new GridBagLayout());
        snapshotPanel.setBorder(new CompoundBorder(new EmptyBorder(0, 10, 5, 5), new TitledBorder(new EtchedBorder(), ADVANCED_CLIENT_TITLE)));

        // Create the check boxes.
        blockLevelIncrCheckbox = new AttributeCheckBoxEditor(BLOCK_INCR_LABEL, AttributeKey.BLI, "enableBlockLevelIncr");
        GUIHelper.addTo(snapshotPanel, blockLevelIncrCheckbox, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);

        // The hint font is derived from the current look-and-feel label font, made bold and
        // italic.
        Font italicBold = UIManager.getFont("Label.font").deriveFont(Font.BOLD | Font.ITALIC);
        blockLevelIncrHintLabel = new MultilineLabel(HYPERV_USE_ACCELERATOR_HINT_LABEL);
        blockLevelIncrHintLabel.setFont(italicBold);
        insets.left = 23;
        GUIHelper.addTo(snapshotPanel, blockLevelIncrHintLabel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);
        // The hint label takes grid row 1 but starts hidden.
        blockLevelIncrHintLabel.setVisible(false);

        insets.left = 2;
        useRDCheckbox = new AttributeCheckBoxEditor(USE_RD_LABEL, AttributeKey.USE_RD, "enableUseRD");
        GUIHelper.addTo(snapshotPanel, useRDCheckbox, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);

        useRDCheckbox.addActionListener(new SnapshotButtonActionListner4RD());

        snapshotBackupCheckbox = new AttributeCheckBoxEditor(
                FROZEN_IMAGE_LABEL, AttributeKey.FROZEN_IMAGE, "enableSnapshotBackup");
        snapshotBackupCheckbox.addActionListener(new SnapshotButtonActionListner4RD());

        GUIHelper.addTo(snapshotPanel, snapshotBackupCheckbox, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);
        advancedSnapshotEditor = new AdvancedSnapshotOptionsEditor("enableAdvancedSnapshotOptions");

        GUIHelper.addTo(snapshotPanel, advancedSnapshotEditor.getButton(), 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);

        // 'Retain snapshots' checkbox
        retainSnapshotsCheckbox = new AttributeCheckBoxEditor(
                RETAIN_SNAPSHOTS_LABEL, AttributeKey.RETAIN_SNAPSHOTS, "enableRetainSnapshots");
        insets.left = 15;
        GUIHelper.addTo(snapshotPanel, retainSnapshotsCheckbox, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);
        retainSnapshotsCheckbox.setEnabled(true);

        hypervBackupCheckBox = new AttributeCheckBoxEditor(HYPERV_MACHINE_OPTION, AttributeKey.HYPER_V, "enableHyperVBackup");

        hypervBackupCheckBox.addActionListener(checkboxStateListener);

        // The Hyper-V checkbox and machine-name field both exist before addHyperVFeature() is
        // called.
        m_hyperViewMachineName = new HyperVMachineTextField(AttributeKey.HYPER_MACHINE);

        addHyperVFeature();

        offhostBackupCheckbox = new AttributeCheckBoxEditor(PERFORM_OFFHOST_BACKUP_LABEL, AttributeKey.PERFORM_OFFHOST_BACKUP, "enableOffhostBackup");

        GUIHelper.addTo(snapshotPanel, offhostBackupCheckbox, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);

        offhostBackupHintLabel = new MultilineLabel(HYPERV_OFF_HOST_BACKUP_HINT_LABEL);
        offhostBackupHintLabel.setFont(italicBold);
        insets.left = 35;
        GUIHelper.addTo(snapshotPanel, offhostBackupHintLabel, 0, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);
        offhostBackupHintLabel.setVisible(false);

        JPanel offHostPanel = buildOffHostBackupPanel();

        GUIHelper.addTo(snapshotPanel, offHostPanel, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);
        return snapshotPanel;
    }

    /**
     * One listener serves both the Replication Director and the snapshot backup checkboxes. The
     * steps run in order: policy-specific method setup, then forcing retain snapshots, then the
     * non-RD reset, then clearing the snapshot method. A later step can undo what an earlier one
     * set.
     */
    private class SnapshotButtonActionListner4RD implements ActionListener {

        public void actionPerformed(ActionEvent arg) {
            if (arg.getSource() == snapshotBackupCheckbox || arg.getSource() == useRDCheckbox) {
                // Policy type 40 is a VMware policy
                if (selectedClassType == 40 && arg.getSource() == useRDCheckbox && view instanceof EditClassDialog) {
                    EditVMWarePanel vmwarePanel = ((EditClassDialog) view).getVMPanel();
                    vmwarePanel.setRDSelectionChanged(true);
                }

                if (selectedClassType == 40 && isUseRD()) {
                    setSecondarySnapshotMethod(attributesNode);
                    setApplicationConsistent(attributesNode);
                    // The warning is shown only when the snapshot method is "VMware_v2", compared
                    // ignoring case, and no secondary snapshot method is configured. A null list
                    // and an empty list are treated alike.
                    if (((attributesNode.getSnapshotMethod() != null) && (attributesNode.getSnapshotMethod().equalsIgnoreCase("VMware_v2"))
                        && (getSecondarySnapshotMethods() == null || getSecondarySnapshotMethods().size() == 0))) {
                        showHardwareSnapshotWarning(snapshotBackupCheckbox);
                    }
                } else {
                    // set snapshot method and args
                    setSecondarySnapshotMethod(attributesNode);
                    setApplicationConsistent(attributesNode);
                    // Set the default trantype
                    resetTransportModes2Default();
                }

                // While Replication Director is on, retain snapshots is forced on and locked, so
                // the user cannot turn it off.
                if (isUseRD()) {
                    retainSnapshotsCheckbox.setEnabled(false);
                    retainSnapshotsCheckbox.setSelected(true);
                    enableUseRD();
                }

                // For other policies and non Oracle-RD situations
                if (!isUseRD() && isReplicationDirectorEditable(selectedClassType, argumentSupplier) && selectedClassType != 40) {
                    Properties props = new Properties();

                    if (retainSnapshotsCheckbox.isSelected()) {
                        enableRetainSnapshots();
                    }

                    // For Oracle end-to-end or dump/sweep policies
                    if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)) {
                        snapshotMethod = "remote_vxfs";
                        props.put("max_snapshots", "2");
                        props.put("method", "remote_vxfs");

                    } else {
                        snapshotMethod = null;
                    }

                    setSnapshotMethodArgs(props);

                    // This runs only with Replication Director off. If the RD box was the source,
                    // RD was just unchecked, and snapshot backup is unchecked with it.
                    if (arg.getSource() == useRDCheckbox && snapshotBackupCheckbox.isSelected()) {
                        snapshotBackupCheckbox.setSelected(false);
                    }
                }

                //For sweep policy and Snapshot backup off state
                if (arg.getSource() == snapshotBackupCheckbox
                    && (!isReplicationDirectorEditable(selectedClassType, argumentSupplier) && !snapshotBackupCheckbox.isSelected())) {
                    snapshotMethod = null;
                } else if (isOracleDumpSweep(attributesNode) && !snapshotBackupCheckbox.isSelected()) {
                    snapshotMethod = null;
                }
            }
        }
    }

    /**
     * For policy type 40 with snapshot arguments present, this overwrites exclude_swap,
     * file_system_optimization and trantype. An appConsistant of 1 writes "1" to both flags and 0
     * writes "0"; any other value also writes "1". The transport is narrowed to "nbd:nbdssl".
     * autoDiscovery becomes 1 on every call, even when nothing else changes.
     */
    private void keepRequiredValues4RD() {

        // Default values
        final String transportType = "nbd:nbdssl";
        int exclude = 1;
        int optimization = 1;

        if (selectedClassType == 40 && snapshotMethodArgs != null) {

            if (appConsistant == 1) {
                //Application Consistent == yes
                exclude = 1;
                optimization = 1;
            } else if (appConsistant == 0) {
                // Application Consistent == no
                exclude = 0;
                optimization = 0;
            }

            snapshotMethodArgs.setProperty("exclude_swap", exclude + "");
            snapshotMethodArgs.setProperty("file_system_optimization", optimization + "");
            snapshotMethodArgs.setProperty("trantype", transportType);

            // Drop the SharePoint application protection setting
            PolicyAttrInfo attrs = ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo();
            String[] protection = attrs.getApplicationProtectionAttrs();
            // Only entries exactly equal to "sharepoint:" are dropped, since equals is
            // case-sensitive and the whole string must match. Order is kept. A null or empty list
            // is left as it is, so no empty array is written back.
            if (protection != null && protection.length > 0) {
                ArrayList<String> newProtection = new ArrayList();
                for (String value : protection) {
                    if (!value.equals("sharepoint:")) {
                        newProtection.add(value);
                    }
                }
                attrs.setApplicationProtectionAttrs(newProtection.toArray(new String[newProtection.size()]));
            }
        }

        autoDiscovery = 1;
    }

    /**
     * This is the wider transport list restored when Replication Director is not in use. It is the
     * counterpart of the narrower "nbd:nbdssl" set in keepRequiredValues4RD. It has no effect for
     * other policy types or while snapshotMethodArgs is null.
     */
    private void resetTransportModes2Default() {
        if (selectedClassType == 40 && snapshotMethodArgs != null) {
            snapshotMethodArgs.put("trantype", "san:hotadd:nbd:nbdssl");
        }
    }
}
