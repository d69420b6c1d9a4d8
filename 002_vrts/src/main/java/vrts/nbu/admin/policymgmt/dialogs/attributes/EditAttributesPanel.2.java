package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.UIManager;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * The attributes tabbed panel 
 * that contains attributes like policy type, frozen image, etc.
 */

public class EditAttributesPanel extends ClassVariableEditPanel
        implements AttributesEditor, LocalizedString, BackupPoliciesConstants,
                   IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider,
                   IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants,
                   vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    /* for zero insets */
    private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
    private AttributesNode attributesNode = null;

    // To keep a track of the features to be displayed based on the selected
    // policy type. This would help us to decide on the editability of the
    // Advanced Client, RD, Dynamic streaming checkboxes.
    private int selectedClassType = -1;

    private javax.swing.JPanel snapshotPanel;

    private AttributeCheckBoxEditor blockLevelIncrCheckbox;
    private MultilineLabel blockLevelIncrHintLabel;
    private AttributeCheckBoxEditor snapshotBackupCheckbox;
    private AttributeCheckBoxEditor hypervBackupCheckBox;
    private HyperVMachineTextField m_hyperViewMachineName;
    private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;
    private AttributeCheckBoxEditor retainSnapshotsCheckbox;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private MultilineLabel offhostBackupHintLabel;
    private String snapshotMethod; // for rd

    private javax.swing.JPanel exchangeAttributesPanel;
    private MultilineLabel backupSourceLabel;
    private JVLabel backupSourceLabel1;
    private JVLabel lblDAGOnly;
    private AttributeComboBox exchBackupSourceComboBox;
    private PreferredServerEditor preferredServerEditor;
    private AttributeCheckBoxEditor dynamicMultiStreamingCheckbox;
    private javax.swing.JPanel dynamicMultiStreamingPanel;
    private javax.swing.JPanel maxStreamsPanel;
    private javax.swing.JPanel maxFilesInBatchPanel;
    private PolicySnapshotMethodProvider policySnapshotMethodProvider;

    private CheckboxStateListener checkboxStateListener = new CheckboxStateListener();

    // The following would be used to set the initial GUI selections 
    private int defBackupJobPriority = 0;

    private int defCatalogBkupJobPriority = 0;
    private AttributeCheckBoxEditor useRDCheckbox;
    private AttributeCheckBoxEditor useVCTCheckbox;

    /**
     * Text field holding the Hyper-V machine name.
     */
    private class HyperVMachineTextField extends DefaultTextField implements AttributePropertyEditor {
        private AttributeKey key = null;

        public HyperVMachineTextField(AttributeKey key) {
            this.key = key;
            // The document is installed before any listener is attached.
            // addAttributeChangeListener registers on the current document, so installing a new
            // document later would leave those listeners behind.
            setDocument(new KeywordDocument());
        }

        @Override
        public void addAttributeChangeListener(AttributeChangeListener listener) {
            getDocument().addDocumentListener(listener);
        }

        @Override
        public AttributeKey getKey() {
            return key;
        }

        @Override
        public String getAttributeChangeMethod() {
            // This editor supplies no change-method name, unlike the checkbox editors, which pass
            // one when constructed.
            return null;
        }
    }

    /**
     * Non-editable combo box for the Exchange backup source.
     */
    private class ExchangeBackSourceComboBox extends AttributeComboBox {
        ExchangeBackSourceComboBox(String attributeChangeMethod) {
            // The combo starts with an empty model. buildExchangeAttributesPanel fills it with the
            // backup sources.
            super(AttributeKey.EXCH_2007_2010_BACKUP_SRC, attributeChangeMethod, new DefaultVectorComboBoxModel());
            // The combo is not editable, so only the listed backup sources can be chosen.
            setEditable(false);
            setUsingSteppedPopup(true);
        }

        @Override
        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }
    }

    /**
     * Create the panel with the given information.
     */
    public EditAttributesPanel(BackupPoliciesView view, VolumePoolListProvider PoolProvider,
            IStorageServiceListProvider ssListProvider, PolicySnapshotMethodProvider policySnapshotMethodProvider,
            HashMap defPrioritiesMap) {
        super(view, PoolProvider, ssListProvider);

        // Key "0" holds the backup job priority and key "1" the catalog backup priority, both
        // stored as strings. A missing key leaves the default of 0, and a non-numeric value makes
        // parseInt throw NumberFormatException. The map itself must not be null.
        if (defPrioritiesMap.containsKey("0"))
            defBackupJobPriority = Integer.parseInt((String) defPrioritiesMap.get("0"));
        if (defPrioritiesMap.containsKey("1"))
            defCatalogBkupJobPriority = Integer.parseInt((String) defPrioritiesMap.get("1"));
        this.policySnapshotMethodProvider = policySnapshotMethodProvider;
        javax.swing.JPanel mainPanel = null;
        javax.swing.JPanel leftPanel = null;
        javax.swing.JPanel rightPanel = null;
        Insets insets = new Insets(0, 2, 0, 0);
        setLayout(new java.awt.GridBagLayout());
        // Build the main panel that contains the main sub panels

        mainPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
        leftPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
        rightPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());

        GUIHelper.addTo(leftPanel, buildPolicyTypePanel(), 0, 0, java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0,
                1.0);

        GUIHelper.addTo(leftPanel, buildSnapShotOptionsPanel(), 0, 1, java.awt.GridBagConstraints.HORIZONTAL, insets,
                1.0, 1.0);

        GUIHelper.addTo(mainPanel, leftPanel, 0, 0, java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0);

        GUIHelper.addTo(rightPanel, buildPolicyAttributesPanel(), 0, 0, java.awt.GridBagConstraints.HORIZONTAL, insets,
                1.0, 1.0);

        // A vertical weight of 0 keeps the Exchange and streaming panels at their preferred
        // height; only the policy attributes panel grows.
        GUIHelper.addTo(rightPanel, buildExchangeAttributesPanel(), 0, 1, java.awt.GridBagConstraints.HORIZONTAL,
                insets, 1.0, 0.0);
        GUIHelper.addTo(rightPanel, buildDynamicStreamingPanel(), 0, 2, java.awt.GridBagConstraints.HORIZONTAL, insets,
                1.0, 0.0);

        // Add the right panel to the main panel
        GUIHelper.addTo(mainPanel, rightPanel, 1, 0, java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0);

        //Add all the panels to the main Edit Attribute panel
        GUIHelper.addTo(this, mainPanel, 0, 0, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.BOTH, ZERO_INSETS, 1.0, 1.0);

        // This is kept last so every editor field assigned by the builders above already exists
        // when the attributes are scanned.
        scanAttributes();

    }

    /**
     * Builds the dynamic data streaming attributes panel.
     * 
     */
    private javax.swing.JPanel buildDynamicStreamingPanel() {
        CheckboxStateListener checkboxStateListener = new CheckboxStateListener();

        Insets insets = new Insets(0, 2, 0, 0);
        dynamicMultiStreamingPanel = new javax.swing.JPanel();
        dynamicMultiStreamingPanel.setLayout(new java.awt.GridBagLayout());
        dynamicMultiStreamingPanel.setBorder(new javax.swing.border.CompoundBorder(
                new javax.swing.border.EmptyBorder(0, 5, 5, 10), new javax.swing.border.TitledBorder(
                        new javax.swing.border.EtchedBorder(), "Dynamic Data Streaming Attributes")));
        dynamicMultiStreamingCheckbox = new AttributeCheckBoxEditor(ALLOW_DYNAMIC_STREAMING,
                AttributeKey.ALLOW_DYNAMIC_STREAMING, "allowOptimizedBackup");

        // The checkbox spans two grid columns, as do the panels below it.
        GUIHelper.addTo(dynamicMultiStreamingPanel, dynamicMultiStreamingCheckbox, 0, 0,
                java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);
        dynamicMultiStreamingCheckbox.addActionListener(checkboxStateListener);

        maxStreamsPanel = buildMaximumStreamsPerVolumePanel();
        // The sub-panels are indented 8 pixels so they sit under the streaming checkbox.
        insets.left = 8;
        GUIHelper.addTo(dynamicMultiStreamingPanel, maxStreamsPanel, 0, 1, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);

        maxFilesInBatchPanel = buildMaximumFilesInBatchPanel();
        insets.left = 8;
        GUIHelper.addTo(dynamicMultiStreamingPanel, maxFilesInBatchPanel, 0, 2, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);

        return dynamicMultiStreamingPanel;
    }

    /**
     * Builds the Microsoft Exchange attributes panel.
     * 
     */
    private javax.swing.JPanel buildExchangeAttributesPanel() {
        javax.swing.JPanel tmpPanel = null;
        Insets insets = new Insets(0, 2, 0, 0);
        exchangeAttributesPanel = new javax.swing.JPanel();
        exchangeAttributesPanel.setLayout(new java.awt.GridBagLayout());
        exchangeAttributesPanel
                .setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EmptyBorder(0, 5, 5, 10),
                        new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(),
                                MICROSOFT_EXCHANGE_ATTRIBS)));
        backupSourceLabel = new MultilineLabel(LAB_EXCHANGE_BACKUP_SRC);
        insets.top = 3;
        GUIHelper.addTo(exchangeAttributesPanel, backupSourceLabel, 0, 0, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 2, 1);

        tmpPanel = new javax.swing.JPanel();
        backupSourceLabel1 = new JVLabel(LAB_EXCHANGE_BACKUP_SRC1);

        tmpPanel.add(backupSourceLabel1);
        exchBackupSourceComboBox = new ExchangeBackSourceComboBox("enableExchangeBackupSource");
        backupSourceLabel1.setLabelFor(exchBackupSourceComboBox);

        // The preferred size is copied so that changing it does not alter the combo's own
        // Dimension. The height stays as computed and only the width is fixed at 200.
        Dimension prefSize = new Dimension(exchBackupSourceComboBox.getPreferredSize());

        prefSize.width = 200;
        exchBackupSourceComboBox.setPreferredSize(prefSize);

        Vector<String> vectBackupSources = new Vector<String>();

        // The order matters: the blank entry must stay at index 0, because index 0 is what gets
        // selected by default.
        vectBackupSources.add(IExchangeBackupSourceType.BLANK_DB_SRC);
        vectBackupSources.add(RB_ExchangeActiveIfPassiveNA_2010);
        vectBackupSources.add(RB_ExchangeActive_2010);
        vectBackupSources.add(RB_ExchangeAnyPassive_2010);

        DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) exchBackupSourceComboBox.getModel();

        model.changeModel(vectBackupSources);
        exchBackupSourceComboBox.setSelectedIndex(0); //select blankDb by default
        tmpPanel.add(exchBackupSourceComboBox);
        insets.left = 2;
        insets.right = 5;
        GUIHelper.addTo(exchangeAttributesPanel, tmpPanel, 0, 1, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 2, 1);
        preferredServerEditor = new PreferredServerEditor();
        insets.left = 10;
        insets.bottom = 5;
        // The preferred-server button sits in column 0 and the DAG-only label in column 1 of the
        // same row.
        GUIHelper.addTo(exchangeAttributesPanel, preferredServerEditor.getButton(), 0, 2,
                java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        insets.left = 5;
        lblDAGOnly = new JVLabel(LAB_EXCH_2010_DAG_ONLY);
        GUIHelper.addTo(exchangeAttributesPanel, lblDAGOnly, 1, 2, java.awt.GridBagConstraints.SOUTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);

        return exchangeAttributesPanel;
    }
    
    /**
     * Builds the snapshot options panel 
     * 
     */
    private javax.swing.JPanel buildSnapShotOptionsPanel() {
        Insets insets = new Insets(0, 2, 0, 5);
        snapshotPanel = new javax.swing.JPanel();
        snapshotPanel.setLayout(new java.awt.GridBagLayout());
        snapshotPanel.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EmptyBorder(0, 10, 5, 5),
                new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), ADVANCED_CLIENT_TITLE)));

        blockLevelIncrCheckbox = new AttributeCheckBoxEditor(BLOCK_INCR_LABEL, AttributeKey.BLI, "enableBlockLevelIncr");
        GUIHelper.addTo(snapshotPanel, blockLevelIncrCheckbox, 0, 0, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);

        // The label font comes from the current look and feel with bold and italic added, so the
        // hint labels match the theme's size.
        Font italicBold = UIManager.getFont("Label.font").deriveFont(Font.BOLD | Font.ITALIC);

        blockLevelIncrHintLabel = new MultilineLabel(HYPERV_USE_ACCELERATOR_HINT_LABEL);
        blockLevelIncrHintLabel.setFont(italicBold);
        insets.left = 23;
        GUIHelper.addTo(snapshotPanel, blockLevelIncrHintLabel, 0, 1, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);
        // The hint starts hidden and is shown only when it applies.
        blockLevelIncrHintLabel.setVisible(false);

        insets.left = 2;

        useRDCheckbox = new AttributeCheckBoxEditor(USE_RD_LABEL, AttributeKey.USE_RD, "enableUseRD");
        GUIHelper.addTo(snapshotPanel, useRDCheckbox, 0, 2, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);
        // Each checkbox gets its own listener instance. The listener checks the event source
        // itself.
        useRDCheckbox.addActionListener(new SnapshotButtonActionListner4RD());

        useVCTCheckbox = new AttributeCheckBoxEditor(USE_VCT_LABEL, AttributeKey.USE_VCT, "enableUseVCT");
        GUIHelper.addTo(snapshotPanel, useVCTCheckbox, 0, 3, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);
        useVCTCheckbox.addActionListener(checkboxStateListener);

        snapshotBackupCheckbox = new AttributeCheckBoxEditor(FROZEN_IMAGE_LABEL, AttributeKey.FROZEN_IMAGE,
                "enableSnapshotBackup");

        snapshotBackupCheckbox.addActionListener(new SnapshotButtonActionListner4RD());
        GUIHelper.addTo(snapshotPanel, snapshotBackupCheckbox, 0, 4, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);

        advancedSnapshotEditor = new AdvancedSnapshotOptionsEditor("enableAdvancedSnapshotOptions");
        GUIHelper.addTo(snapshotPanel, advancedSnapshotEditor.getButton(), 1, 4, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);

        retainSnapshotsCheckbox = new AttributeCheckBoxEditor(RETAIN_SNAPSHOTS_LABEL, AttributeKey.RETAIN_SNAPSHOTS,
                "enableRetainSnapshots");

        insets.left = 15;
        GUIHelper.addTo(snapshotPanel, retainSnapshotsCheckbox, 0, 5, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);
        // Retained snapshots start enabled. The RD listener disables the checkbox and forces it on
        // when Replication Director is in use.
        retainSnapshotsCheckbox.setEnabled(true);

        hypervBackupCheckBox = new AttributeCheckBoxEditor(HYPERV_MACHINE_OPTION, AttributeKey.HYPER_V,
                "enableHyperVBackup");
        // The Hyper-V and VCT checkboxes share the field-level listener.
        hypervBackupCheckBox.addActionListener(checkboxStateListener);
        m_hyperViewMachineName = new HyperVMachineTextField(AttributeKey.HYPER_MACHINE);
        // Both Hyper-V components exist before addHyperVFeature is called. This method places
        // nothing on grid row 6.
        addHyperVFeature();

        offhostBackupCheckbox = new AttributeCheckBoxEditor(PERFORM_OFFHOST_BACKUP_LABEL,
                AttributeKey.PERFORM_OFFHOST_BACKUP, "enableOffhostBackup");
        GUIHelper.addTo(snapshotPanel, offhostBackupCheckbox, 0, 7, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 1, 1);

        offhostBackupHintLabel = new MultilineLabel(HYPERV_OFF_HOST_BACKUP_HINT_LABEL);
        offhostBackupHintLabel.setFont(italicBold);
        // The 35-pixel indent also applies to the off-host panel added below, because the same
        // insets object is reused.
        insets.left = 35;
        GUIHelper.addTo(snapshotPanel, offhostBackupHintLabel, 0, 8, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);

        offhostBackupHintLabel.setVisible(false);

        JPanel offHostPanel = buildOffHostBackupPanel();
        GUIHelper.addTo(snapshotPanel, offHostPanel, 0, 9, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0, 2, 1);

        return snapshotPanel;
    }

    private class SnapshotButtonActionListner4RD implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent arg) {
            // Both checkboxes share this listener class, so events from any other source are
            // ignored.
            if (arg.getSource() != snapshotBackupCheckbox && arg.getSource() != useRDCheckbox)
                return;

            // The instanceof test keeps views other than EditClassDialog from reaching the cast.
            // Only clicks on the Replication Director box mark the VM panel as changed.
            if (selectedClassType == 40 && arg.getSource() == useRDCheckbox && view instanceof EditClassDialog) {
                EditVMWarePanel vmwarePanel = ((EditClassDialog) view).getVMPanel();

                vmwarePanel.setRDSelectionChanged(true);
            }

            // For type 40 the secondary method and application consistency are read back from the
            // node, because the VM panel can change them. The null check keeps a policy without a
            // snapshot method from throwing here.
            if (selectedClassType == 40 && (isUseRD() || isVMwareFrozenImageSelected())) {
                /*
                 * for vmware, secondary method can be modified by VMWare panel
                 * (because its method is an attribute in VMWare panel instead
                 *  of checkbox in Attribute panel
                 */
                setSecondarySnapshotMethod(attributesNode);

                /*
                 * for vmware, ApplicationConsitent can be modified by VMWare panel
                 * (because its checkbox is an attribute in VMWare panel)
                 */
                setApplicationConsistent(attributesNode);
                if (attributesNode.getSnapshotMethod() != null
                        && attributesNode.getSnapshotMethod().equalsIgnoreCase("VMware_v2")) {
                    // Both a null list and an empty list count as having no secondary method, and
                    // either one triggers the warning.
                    if (getSecondarySnapshotMethods() == null || getSecondarySnapshotMethods().size() == 0)
                        showHardwareSnapshotWarning(snapshotBackupCheckbox);
                }
            } else {
                // Outside the type 40 snapshot case, the transport modes also go back to their
                // defaults, in addition to re-reading the method and consistency settings.
                setSecondarySnapshotMethod(attributesNode);
                setApplicationConsistent(attributesNode);
                // reset the transport modes to their defaults
                resetTransportModes2Default();
            }

            // Precedence is Replication Director first, then the frozen image, then class type 49,
            // and otherwise the method is cleared. Using Replication Director forces retained
            // snapshots on and locks that checkbox so the user cannot untick it.
            if (isUseRD()) {
                retainSnapshotsCheckbox.setEnabled(false);
                retainSnapshotsCheckbox.setSelected(true);
                enableUseRD();
            } else if (isVMwareFrozenImageSelected()) {
                loadDefaultVSOParamters();
            } else if (selectedClassType == 49) {
                retainSnapshotsCheckbox.setEnabled(false);
                retainSnapshotsCheckbox.setSelected(true);
            } else {
                // The method is cleared when neither Replication Director, frozen image nor type
                // 49 applies.
                snapshotMethod = null;
            }
            // This runs only when Replication Director is off but could be chosen for this type,
            // and never for type 40, whose snapshot method comes from the VM panel instead.
            if (!isUseRD() && isReplicationDirectorEditable(selectedClassType, argumentSupplier)
                    && selectedClassType != 40) {
                Properties props = new Properties();

                if (retainSnapshotsCheckbox.isSelected()) {
                    enableRetainSnapshots();
                }

                // For the Oracle variants the method is fixed to remote_vxfs with at most 2
                // snapshots. For any other policy an empty Properties is still passed, so earlier
                // method arguments are replaced rather than kept.
                if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)) {
                    snapshotMethod = "remote_vxfs";
                    props.put("max_snapshots", "2");
                    props.put("method", "remote_vxfs");
                } else {
                    snapshotMethod = null;
                }

                setSnapshotMethodArgs(props);

                // Replication Director and frozen image are mutually exclusive. Choosing
                // Replication Director unticks the frozen-image box, which fires no second pass
                // through this listener.
                if (arg.getSource() == useRDCheckbox) {
                    if (snapshotBackupCheckbox.isSelected()) {
                        snapshotBackupCheckbox.setSelected(false);
                    }
                }
            }

            // Runs after every branch above, so it overrides their result. With the frozen-image
            // box just cleared and Replication Director not editable for this type, or with an
            // Oracle dump-sweep policy and frozen image off, the snapshot method is cleared even
            // if it was set a moment earlier.
            if (arg.getSource() == snapshotBackupCheckbox
                    && !isReplicationDirectorEditable(selectedClassType, argumentSupplier)
                    && !snapshotBackupCheckbox.isSelected())
                /*
                 * reset only when RD field is out visible
                 * (RD and frozen image are mutual exclusive)
                 * and frozen image is set to be deselected
                 */
                snapshotMethod = null;
            else if (isOracleDumpSweep(attributesNode) && !snapshotBackupCheckbox.isSelected())
                snapshotMethod = null;
        } // actionPerformed()
    }

}
