package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Properties;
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
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

// Builds and edits the attribute controls of a policy: the off-host backup panel,
// the policy attributes panel, and the related snapshot settings.
public class EditAttributesPanel extends ClassVariableEditPanel
        implements AttributesEditor, LocalizedString, BackupPoliciesConstants, IPreferredServerProvider,
                   EditClassTabPanel,NBUHelpConstants, SnapshotParameterProvider, IDataClassificationSelectionProvider,
                   ClassAttributeRule.PolicyAttributes, FrozenImageConstants,
                   vrts.nbu.admin.LocalizedConstants,
                   vrts.nbu.LocalizedConstants {
    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;
    private int appConsistant = 1;
    private int autoDiscovery;

    private LightComboBox cmbOffHostBackupOptions;
    private DefaultVectorComboBoxModel cmbOffHostOptionsModel;


    private JPanel policyAttributesPanel;
    private AttributeCheckBoxEditor activeCheckbox;
    // Support for Effective Date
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
    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
    private MultilineLabel enableAcceleratorHintLabel;
    private AttributeCheckBoxEditor concurrentDSCheckbox;
    private AttributeCheckBoxEditor clientDirectCheckbox;

    private JVLabel keywordPhraseLabel;
    private JVLabel offHostBackupLabel;

    private KeywordPhraseEditor keywordPhraseField;
    private AttributeCheckBoxEditor optimizedBkpCheckBox;
    private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;

    private AlternateClientComboBox alternateClientComboBox;
    private BackupHostPoolComboBox backupHostPoolComboBox;
    private AttributeComboBox dataMoverComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;
    private LightComboBox dummy;

    private Properties snapshotMethodArgs;
    private JVLabel lblUse;

    /**
     * Combo box that carries an attribute key and the name of its change method, so generic
     * attribute code can read back which attribute it edits.
     */
    private class AttributeComboBox
        extends LightComboBox implements AttributePropertyEditor {

        private AttributesEditor.AttributeKey key;
        private String attributeChangeMethod;
        EventListenerList attributeListeners = new EventListenerList();

        public AttributeComboBox(AttributesEditor.AttributeKey key,
            String attributeChangeMethod, ComboBoxModel model) {
            super(model);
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

        public AttributesEditor.AttributeKey getKey() {
            return key;
        }

        public String getAttributeChangeMethod() {
            return attributeChangeMethod;
        }
    }


    private void keepRequiredValues4RD() {
        String transportType = "nbd:nbdssl";

        int exclude = 1;
        int optimization = 1; // Default value
        // Only this class type with snapshot arguments present is changed. Any other type leaves
        // the arguments and protection attributes alone, but autoDiscovery is still set below.
        if (selectedClassType == 40 && snapshotMethodArgs != null) {
            // appConsistant 1 gives exclude and optimization of 1, and 0 gives 0 for both. Any
            // other value keeps the defaults of 1 set above.
            if ( appConsistant == 1) {
                optimization = 1;
                exclude = 1;
            } else if (appConsistant == 0) {
                optimization = 0;
                exclude = 0;
            }
            snapshotMethodArgs.setProperty("exclude_swap", "" + exclude);
            snapshotMethodArgs.setProperty("file_system_optimization", "" + optimization);
            // Narrows the transport list to "nbd:nbdssl". resetTransportModes2Default puts back
            // the wider list.
            snapshotMethodArgs.setProperty("trantype", transportType);


            // Need to remove the sharepoint options from the app protection attributes
            PolicyAttrInfo attrs = ((AttributesNodeInfoModel)attributesNode.getModel()).getInfo();
            String[] protection = attrs.getApplicationProtectionAttrs();
            // A null or empty protection array is left as it is rather than replaced with an empty
            // one.
            if (protection != null && protection.length > 0) {
                ArrayList<String> newProtection = new ArrayList<String>();
                for (String value : protection) {
                    // Only entries exactly equal to "sharepoint:" are dropped. The other entries
                    // keep their order.
                    if (!value.equals("sharepoint:")) {
                        newProtection.add(value);
                    }

                }
                attrs.setApplicationProtectionAttrs(newProtection.toArray(new String[newProtection.size()]));
            }
        }

        // Set on every call, whatever the class type and whether snapshotMethodArgs exists.
        autoDiscovery = 1;

    }

    /**
     * Undoes the transport narrowing in keepRequiredValues4RD. It does so only for the same class
     * type and only when snapshot arguments exist.
     */
    private void resetTransportModes2Default() {
        if (selectedClassType == 40 && snapshotMethodArgs != null) {
            snapshotMethodArgs.put("trantype", "san:hotadd:nbd:nbdssl");
        }
    }

    /**
     * Builds the off-host grid: a "Use" row with the option combo, then one row holding several
     * stacked host combos.
     */
    private JPanel buildOffHostBackupPanel() {
        JPanel offHostPanel = new JPanel(new GridBagLayout());
        // One Insets object is changed between addTo calls below. Each change carries forward to
        // every later call until it is set again.
        Insets insets = new Insets(2, 20, 5, 5);
        lblUse = new JVLabel(LB_Use);
        GUIHelper.addTo(offHostPanel, lblUse, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, insets, 0.2, 1.0, 1, 1);

        cmbOffHostOptionsModel = new DefaultVectorComboBoxModel();
        cmbOffHostBackupOptions = new LightComboBox(cmbOffHostOptionsModel);
        lblUse.setLabelFor(cmbOffHostBackupOptions);
        cmbOffHostBackupOptions.setUsingSteppedPopup(true);

        // Preferred size is measured while the model is still empty. The same size is applied to
        // every combo in this panel, so all of them share one width.
        Dimension size = cmbOffHostBackupOptions.getPreferredSize();
        cmbOffHostBackupOptions.setPreferredSize(size);

        // Only entries 1 to 4 of offHostOptionsArr are offered. Entry 0 never appears in this
        // combo.
        Vector vectOffHostBackupOptions = new Vector();
        vectOffHostBackupOptions.add(offHostOptionsArr[1]);
        vectOffHostBackupOptions.add(offHostOptionsArr[2]);
        vectOffHostBackupOptions.add(offHostOptionsArr[3]);
        vectOffHostBackupOptions.add(offHostOptionsArr[4]);
        cmbOffHostOptionsModel.changeModel(vectOffHostBackupOptions);

        insets.left = 0;
        GUIHelper.addTo(offHostPanel, cmbOffHostBackupOptions, 1, 0,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets,
            0.8, 1.0, 1, 1);

        offhostOptionsButtonGroup
            = new OffhostBackupButtonGroupEditor(
            cmbOffHostBackupOptions, AttributeKey.OFFHOST_BACKUP_OPTION,
            "enableAlternateClientAndDataMover");


        insets.left = 20;
        offHostBackupLabel = new JVLabel(OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT);
        GUIHelper.addTo(offHostPanel, offHostBackupLabel, 0, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
            0.2, 1.0, 1, 1);

        insets.left = 0;
        // The bottom inset of 50 applies to all five combos placed in row 1.
        insets.bottom= 50;
        alternateClientComboBox =
            new AlternateClientComboBox("enableOffhostBackupMachine");
        alternateClientComboBox.setEnabled(true);
        alternateClientComboBox.setVisible(true);
        // Alternate client, backup host pool, data mover, VM proxy and dummy all go into grid cell
        // (1,1) and overlap there. Giving them one preferred size keeps that column the same width
        // whichever is shown.
        GUIHelper.addTo(offHostPanel, alternateClientComboBox, 1, 1,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets,
            0.8, 1.0, 1, 1);

        alternateClientComboBox.setPreferredSize(size);


        backupHostPoolComboBox
            = new BackupHostPoolComboBox("enableOffhostBackupMachine");
        backupHostPoolComboBox.setEnabled(true);
        backupHostPoolComboBox.setVisible(true);
        GUIHelper.addTo(offHostPanel, backupHostPoolComboBox, 1, 1,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets,
            0.8, 1.0, 1, 1);
        backupHostPoolComboBox.setPreferredSize(size);


        dataMoverComboBox =
            new AttributeComboBox(AttributeKey.DATA_MOVER,"enableOffhostBackupMachine",
                new DefaultVectorComboBoxModel());
        dataMoverComboBox.setEnabled(true);
        dataMoverComboBox.setVisible(true);
        GUIHelper.addTo(offHostPanel, dataMoverComboBox, 1, 1,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets,
            0.8, 1.0, 1, 1);
        dataMoverComboBox.setPreferredSize(size);


        vmProxyServerComboBox =
            new VMProxyServerComboBox("enableOffhostBackupMachine");
        vmProxyServerComboBox.setEnabled(true);
        vmProxyServerComboBox.setVisible(true);
        GUIHelper.addTo(offHostPanel, vmProxyServerComboBox, 1, 1,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets,
            0.8, 1.0, 1, 1);
        vmProxyServerComboBox.setPreferredSize(size);

        dummy =  new LightComboBox();
        dummy.setEnabled(true);
        dummy.setVisible(true);
        GUIHelper.addTo(offHostPanel, dummy, 1, 1,
            GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets,
            0.8, 1.0, 1, 1);
        dummy.setPreferredSize(size);

        return offHostPanel;
    }
    JVLabel lblDisasterRecoveryLabel =  null;
    String oldSelection;

    /**
     * Builds the attributes grid of rows 0 to 16. Checkboxes span both columns, and dependent
     * options are indented with a left inset of 25.
     */
    private JPanel buildPolicyAttributesPanel() {
        Insets insets = new Insets(0, 2, 0, 5);

        policyAttributesPanel = new JPanel();
        policyAttributesPanel.setBorder(new CompoundBorder(
            new EmptyBorder(15, 5, 5, 10), new EtchedBorder()));

        policyAttributesPanel.setLayout(new GridBagLayout());

        // One shared listener is attached only to compression, encryption, concurrent data
        // streams, granular restore and accelerator.
        CheckboxStateListener checkboxStateListener = new CheckboxStateListener();

        activeCheckbox = new AttributeCheckBoxEditor(
            ACTIVE_LABEL, AttributeKey.ACTIVE);
        insets.top = 0;
        GUIHelper.addTo(policyAttributesPanel, activeCheckbox, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0,
            1, 1);

        // Support for Effective Date Time Spinner
        effectiveDateDTS = new DateTimeSpinner(null);
        // Default date limits are turned off and both bounds are cleared, so the effective date
        // has no lower or upper limit here.
        effectiveDateDTS.setUseDefaultDateLimits(false);
        effectiveDateDTS.setUpperLimit(null);
        effectiveDateDTS.setLowerLimit(null);
        // The spinner sits in column 1 of row 0, beside the Active checkbox. That is the only row
        // where two attribute controls share a line.
        GUIHelper.addTo(policyAttributesPanel, effectiveDateDTS, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
                1, 1);

        followNFSCheckbox = new AttributeCheckBoxEditor(FOLLOW_NFS_LABEL,
            AttributeKey.FOLLOW_NFS, "enableFollowNFS");
        GUIHelper.addTo(policyAttributesPanel, followNFSCheckbox, 0, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        crossMountPointsCheckbox = new AttributeCheckBoxEditor(CROSS_MOUNT_POINTS_LABEL,
            AttributeKey.CROSS_MT_PTS, "enableCrossMountPoints");
        GUIHelper.addTo(policyAttributesPanel, crossMountPointsCheckbox, 0, 2,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        compressionCheckbox = new AttributeCheckBoxEditor(COMPRESSION_LABEL,
            AttributeKey.COMPRESSION, "enableCompression");
        GUIHelper.addTo(policyAttributesPanel, compressionCheckbox, 0, 3,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);
        compressionCheckbox.addActionListener(checkboxStateListener);

        encryptionCheckbox = new AttributeCheckBoxEditor(ENCRYPTION_LABEL,
            AttributeKey.ENCRYPTION, "enableEncryption");
        GUIHelper.addTo(policyAttributesPanel, encryptionCheckbox, 0, 4,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);
        encryptionCheckbox.addActionListener(checkboxStateListener);

        ifrfrCheckbox = new AttributeCheckBoxEditor(IFRFR_LABEL,
            AttributeKey.IFRFR);
        lblDisasterRecoveryLabel = new JVLabel(DISASTER_RECOVERY_LABEL);
        // The disaster recovery label is only a heading. The bare metal restore checkbox below it
        // is indented to 25 to show it belongs to the heading.
        insets.left = 6;
        insets.top = 5;
        GUIHelper.addTo(policyAttributesPanel,
                lblDisasterRecoveryLabel, 0, 5,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        bareMetalRestoreCheckbox = new AttributeCheckBoxEditor(BARE_METAL_RESTORE_LABEL,
            AttributeKey.BMR, "enableBareMetalRestore");
        bareMetalRestoreCheckbox.setVerticalTextPosition(AbstractButton.TOP);
        insets.left = 25;

        bareMetalRestoreCheckbox.setBorder(null);
        GUIHelper.addTo(policyAttributesPanel, bareMetalRestoreCheckbox, 0, 6,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        tirCheckbox = new AttributeCheckBoxEditor(TIR_LABEL, AttributeKey.TIR,
            "enableTrueImageRecovery");
        // The TIR checkbox returns to the normal left inset. Move detection and its hint, in rows
        // 8 and 9, are then indented under it.
        insets.left = 3;
        insets.top = 0;
        GUIHelper.addTo(policyAttributesPanel, tirCheckbox, 0, 7,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        tirMoveDetectionCheckbox = new AttributeCheckBoxEditor(TIR_MOVE_DETECTION_LABEL,
            AttributeKey.TIR_MOVE_DETECT, "enableTIRMoveDetection");
        insets.left = 25;
        GUIHelper.addTo(policyAttributesPanel, tirMoveDetectionCheckbox, 0, 8,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        tirMoveDetectionHintLabel = new MultilineLabel(TIR_SYNTHETIC_BACKUP_HINT_STRING);
        GUIHelper.addTo(policyAttributesPanel, tirMoveDetectionHintLabel, 0, 9,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        // The left inset is reset after the TIR hint. Without this, the checkboxes that follow
        // would stay indented at 25.
        insets.left = 3;
        concurrentDSCheckbox = new AttributeCheckBoxEditor(CONCURRENT_DS_LABEL,
            AttributeKey.MULTISTREAM, "enableConcurrentDataStreams");
        GUIHelper.addTo(policyAttributesPanel, concurrentDSCheckbox, 0, 10,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);
        concurrentDSCheckbox.addActionListener(checkboxStateListener);

        clientDirectCheckbox = new AttributeCheckBoxEditor(CLIENT_DIRECT_LABEL,
            AttributeKey.CLIENT_DIRECT, "enableIgnoreClientDirect");
        GUIHelper.addTo(policyAttributesPanel, clientDirectCheckbox, 0, 11,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);

        granularRestoreCheckbox = new AttributeCheckBoxEditor(GRANULAR_RESTORE_LABEL,
            AttributeKey.GRANULAR_RESTORE, "enableGranularRestore");
        GUIHelper.addTo(policyAttributesPanel, granularRestoreCheckbox, 0, 12,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);
        granularRestoreCheckbox.addActionListener(checkboxStateListener);

        enableAcceleratorCheckbox = new AttributeCheckBoxEditor(ENABLE_ACCELERATOR_LABEL,
            AttributeKey.ENABLE_ACCELERATOR, "enableAccelerator");
        GUIHelper.addTo(policyAttributesPanel, enableAcceleratorCheckbox, 0, 13,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            2, 1);
        enableAcceleratorCheckbox.addActionListener(checkboxStateListener);

        enableAcceleratorHintLabel = new MultilineLabel(HYPERV_USE_ACCELERATOR_HINT_LABEL);
        // Derived from the look-and-feel label font, so the hint follows the current theme but is
        // bold italic.
        enableAcceleratorHintLabel.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD | Font.ITALIC));
        insets.left = 25;
        GUIHelper.addTo(policyAttributesPanel, enableAcceleratorHintLabel, 0, 14,
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
        2, 1);
        // The hint starts hidden. Its row still exists in the grid.
        enableAcceleratorHintLabel.setVisible(false);

        // The top and bottom insets are cleared here. The keyword row further down sets its own
        // padding again.
        insets.left = 2;
        insets.top = 0;
        insets.bottom = 0;
        optimizedBkpCheckBox = new AttributeCheckBoxEditor(ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS,
            AttributeKey.OPTIMIZED_BKUP_WINDOWS, "enableOptimizedBackup");
        GUIHelper.addTo(policyAttributesPanel, optimizedBkpCheckBox, 0, 15,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,0.0,0.0,
            2, 1);

        insets.top = 5;
        insets.left = 6;
        insets.bottom = 5;

        keywordPhraseLabel = new JVLabel(KEYWORD_PHRASE_LABEL);
        // The keyword label and field take the remaining grid height, so this must stay the last
        // row of the panel.
        GUIHelper.addTo(policyAttributesPanel, keywordPhraseLabel, 0, 16,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0,
            1, GridBagConstraints.REMAINDER);

        keywordPhraseField = new KeywordPhraseEditor(AttributeKey.KEYWORD_PHRASE);
        keywordPhraseLabel.setLabelFor(keywordPhraseField);

        // A zero left inset places the field directly after the label in column 1.
        insets.left = 0;
        GUIHelper.addTo(policyAttributesPanel, keywordPhraseField, 1, 16,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
            1, GridBagConstraints.REMAINDER);

        return policyAttributesPanel;
    }
}
