package vrts.nbu.admin.policymgmt.common;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.LocalizedParamName;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.parser.FrozenImageParser;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHyperVPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotOptionsDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.common.vsphereRestoreWizard.VSphereRestoreVMTransferTypePanel;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * SnapshotOptionsDlg receives this panel as its SnapshotParameterProvider; the interface's
 * listener, cache-device and parameter methods have empty bodies here, and change listeners are
 * kept in the listenerList inherited from JComponent.
 */
public class VMWareHyperVPropertiesPanel extends JPanel
        implements LocalizedString, FrozenImageConstants, SnapshotParameterProvider, NBUHelpConstants {

    /**
     * Application-protection entries are built and parsed as ';'-joined tokens: a type tag such as
     * MSSQL_ATTR or EXCHANGE_ATTR, optionally followed by this truncation token, e.g.
     * "mssql:;truncatelogs=1".
     */
    private static final String TRUNCATELOGS_ATTR = "truncatelogs=1";
    private static final String SHAREPOINT_ATTR = "sharepoint:";
    private static final String EXCHANGE_ATTR = "exchange:";
    private static final String MSSQL_ATTR = "mssql:";
    /**
     * Placeholder values a definition can carry instead of a concrete setting; vmwareDefaultValue
     * and isHyperVDefaultValue replace each of them with a fixed "1" or "2" before it is applied
     * to a control.
     */
    private static final String VMWARE_BACKUP_TYPE_LIST_DEFAULT_VALUE = "vmware_backup_type_v2_list";
    public static final String ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE = "enabled_disabled_type_list";
    private static final String HYPER_CLIENT_NAME_TYPE_LIST_DEFAULT_VALUE = "hyperv_client_name_type_list";
    private static final String HYPERV_BACKUP_TYPE_LIST_DEFAULT_VALUE = "hyperv_backup_type_list";
    private Dialog parent;
    private UIArgumentSupplier m_argSupplier;
    private PolicyInfo policyInfo;
    private JVCheckBox fileRecoveryEnable;

    // Off Host Backup Components
    private JVCheckBox offHostBackupEnable;
    private JVLabel offHostBackupHintLabel;
    private JVLabel offHostBackupAlternateClientComboLabel;
    private LightComboBox offHostBackupAlternateClientCombo;
    private DefaultVectorComboBoxModel offHostBackupAlternateClientModel;
    private JVLabel offHostBackupAlternateClientMachineLabel;
    private LightComboBox offHostBackupAlternateClientMachineCombo;
    private DefaultArrayComboBoxModel offHostBackupAlternateClientMachineModel;

    // Off Host Backup Group
    private JPanel offHostBackupJPanel = null;

    // HyperV FIM GROUP
    private ButtonGroup fimRadioGroup = null;

    private JVCheckBox blockLevelIncrBackup;
    private MultilineLabel blockLevelIncrBackupDesc;
    private JVCheckBox chkBoxUseAccelerator;
    private MultilineLabel chkBoxUseAcceleratorDesc;
    private JVCheckBox excludeDeletedBlocks;
    private MultilineLabel excludeDeletedBlocksDesc;
    private JVCheckBox excludeSwapandPagingfiles;
    private MultilineLabel excludeSwapandPagingfilesDesc;
    private MultilineLabel primaryVMIdentifierDesc;
    private MultilineLabel resourceLimitDesc;
    private String resourceLimitFormattedText;
    private JVLabel orphanedSnapLabel;
    private LightComboBox snapshotHandlingCombo;
    private JVLabel primaryVMLabel;
    private LightComboBox primaryVMId;
    private JVCheckBox enableSQLRecovery;
    private JVCheckBox truncateSQLLogs;
    private JVCheckBox enableExchangeRecovery;
    private JVCheckBox truncateExchangeLogs;
    private JVCheckBox enableSharePointRecovery;
    private JVRadioButton includeAllDisks;
    private JVRadioButton excludeBootDisks;
    private JVRadioButton excludeDataDisks;
    // HyperV FIM components - begin
    private JVLabel hypervFIMMethodLabel;
    private javax.swing.JPanel localHyperVFIMPanel;
    private JVLabel hypervFIMMethodPlaceHolderLabel;
    private MultilineLabel vssDescriptionInfoLabel;
    private MultilineLabel wmiDescriptionInfoLabel;
    private JVRadioButton wmiFimRadioButton;
    private JVRadioButton vssFimRadioButton;
    // HyperV FIM components - end
    private DefaultArrayComboBoxModel snapshotHandlingModel;
    private DefaultArrayComboBoxModel primaryVMIdModel;
    private AttentionDialog confirmationDialog = null;
    /**
     * policyType picks the VMWARE_TYPE or HYPERV_TYPE variant and mode the DIALOG_MODE or
     * WIZARD_MODE layout; both are fixed after construction, so code that touches
     * transferTypePanel needs VMWARE_TYPE and code that touches the method radio buttons needs
     * HYPERV_TYPE, since only those variants create them.
     */
    private int policyType = -1;
    private int mode = -1;
    public static final int VMWARE_TYPE = 0;
    public static final int HYPERV_TYPE = 1;
    public static final int WIZARD_MODE = 0;
    public static final int DIALOG_MODE = 1;

    /**
     * Stored only by the dialog layout and null in the wizard layout, which is why
     * showOrHideControlsForHyperV tests them before use.
     */
    private JPanel enableOfflineBackupJPanel = null;
    private JPanel optimizationPanel = null;
    private JPanel orphanedPanel = null;

    // Hyper V VSS components
    private JVCheckBox enableOfflineBackup;
    private JVLabel clusterShareVolsTimeout;
    private JVLabel minutes;
    private JVNumberSpinner timeoutSpinner;
    /**
     * Option lists for the nameuse and snapact keys, kept so a combo's display text can be mapped
     * back to its stored value; they stay null until the matching initialize*FimParameters call,
     * and every reader checks for null first.
     */
    private Vector<ParamItem> vmClientSelectionParams;
    private Vector<ParamItem> vmSnapshotHandlingParams;
    private FimMethodInfo[] fimMethods;
    /**
     * sharePointSelected is recomputed by getApplicationProtectionPanelValues and
     * sharePointStateChanged by CheckboxStateListener; showSharePointConfigDialog needs both to be
     * true.
     */
    private boolean sharePointSelected = false;
    private boolean sharePointStateChanged = false;
    private static final String HYPERV_ATTRIBUTE_OFFHOST_BACKUP = "offhost_backup";
    private static final String HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL = "block_incremental";
    private static final String HYPERV_ATTRIBUTE_USE_ACCELERATOR = "use_accelerator";
    private static final String HYPERV_SNAPSHOT_ATTRIBUTE_KEY = "snap_attr";
    private static final String HYPERV_PROVIDER_TYPE_KEY = "prov_type";
    private static final String HYPERV_VIRTUAL_DISK_SELECTION = "drive_selection";
    private static final String HYPERV_SNAPSHOT_CONSISTENCY_LEVEL = "hv_snapshot_consistency_level";
    private static final String SNAPSHOT_HANDLING_KEY = "snapact";
    public static final String SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY = "file_system_optimization";
    public static final String SNAPSHOT_TRANSFER_TYPE_KEY = "trantype";
    private static final String SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY = "Virtual_machine_backup";
    private static final String SNAPSHOT_NAMEUSE_KEY = "nameuse";
    private static final String HYPERV_ALLOW_OFFLINE_BACKUP = "allow_offline_backup";
    private static final String HYPERV_CSV_TIMEOUT = "csv_timeout";
    public static final String SNAPSHOT_EXCLUDE_SWAP_KEY = "exclude_swap";
    private static final String ENABLE_VCLOUD_INTEGRATION = "enable_vCloud";
    private static final String SNAPSHOT_SERVER_LIST_KEY = "serverlist";
    /**
     * Keys edited by this panel's own controls; exists() reports them as fixed, so
     * removeFixedParameters and removeFixedProperties keep them out of the Advanced dialog and out
     * of its change check.
     */
    private static final String VMWARE_FIXED_PARAMS[] = { SNAPSHOT_NAMEUSE_KEY, SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY,
            SNAPSHOT_TRANSFER_TYPE_KEY, SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY, SNAPSHOT_HANDLING_KEY,
            SNAPSHOT_EXCLUDE_SWAP_KEY, "vmmono", "mntpt",
            ENABLE_VCLOUD_INTEGRATION, "vmdk_ca",
            "vmdk_list", HYPERV_VIRTUAL_DISK_SELECTION };
    /**
     * How many VMWARE_FIXED_PARAMS entries exists() checks. It starts one short, which leaves the
     * last entry, drive_selection, editable in the Advanced dialog; the constructor widens it to
     * the full list when feature toggle 1 is enabled for the server.
     */
    private int vmware_fixed_length = VMWARE_FIXED_PARAMS.length - 1;

    /**
     * Fixed keys for HYPERV_TYPE; exists() always checks this whole list.
     */
    private static final String HYPERV_FIXED_PARAMS[] = { SNAPSHOT_NAMEUSE_KEY, SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY,
            HYPERV_ALLOW_OFFLINE_BACKUP, HYPERV_CSV_TIMEOUT };

    /**
     * For a crash-consistent policy (getApplicationConsistent() == 0) removeFIMs4RDCC keeps only
     * these keys, in this order, in what the Advanced dialog shows.
     */
    private static final String VMWARE_CC_FIM_PARAMS[] = { FrozenImageAgent.KEY_ENABLE_MULTIPLE_ORGANIZATIONS,
            SNAPSHOT_SERVER_LIST_KEY, FrozenImageAgent.KEY_TAGS_UNSET, FrozenImageAgent.KEY_CONTINUE_DISCOVERY };

    /**
     * Created on the first Advanced click and set back to null after OK or Cancel, so the next
     * click builds a fresh dialog.
     */
    private SnapshotOptionsDlg snapshotOptionsDialog = null;
    private AdvancedSnapshotOptionsEditor advancedSnapshotEditor = null;
    /**
     * snapshotMethods and snapshotInfo come from setSnapshotMethodValues, and the Advanced dialog
     * opens only when snapshotMethods is non-empty; selectedSnapshotInfo is set through its setter
     * and receives the values confirmed in that dialog.
     */
    private String[] snapshotMethods;
    private SnapshotInfo snapshotInfo;
    private SnapshotInfo selectedSnapshotInfo;
    private boolean fixedSnapshotMethod;
    private VSphereRestoreVMTransferTypePanel transferTypePanel;
    private CheckboxStateListener checkboxStateListener = new CheckboxStateListener();
    /**
     * Option lists, by parameter key, for parameters that have no control of their own; the first
     * item's default value names the chosen option, and getAdvancedProperties turns the map into
     * Properties while no Advanced values are confirmed.
     */
    private HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
    /**
     * Holds the snap_attr and prov_type lists while the "HV" method is selected, because switching
     * to it clears mapFimParamsWithDefault; switching back copies them in again.
     */
    private HashMap<String, Vector<ParamItem>> mapFimParamsTemp = new HashMap<String, Vector<ParamItem>>();

    /**
     * Peer panels, set only by the eight-argument constructor. The radio-button handlers and
     * updateOffHostBackupAlternateClientMachineComboElements call into them without a null check,
     * so they need both; the setters used during construction test for null.
     */
    public EditAttributesPanel editAttributesPanel;
    public EditHyperVPanel editHyperVPanel;
    /**
     * Values captured by cacheSnapshotMethodArgs when the user leaves a method: hashVSS for
     * "Hyper-V_v2", hashWMI for the other, each cleared and refilled per switch. The
     * *CachedAttributes tables keep the offhost, block-incremental and accelerator states as "1"
     * or "0" and are read back when the user returns to that method.
     */
    public Hashtable<String, String> hashVSS;
    public Hashtable<String, String> hashWMI;
    public Hashtable<String, String> WMICachedAttributes;
    public Hashtable<String, String> VSSCachedAttributes;

    /**
     * The six-argument constructor runs first, while editAttributesPanel is still null, so that
     * pass can only set this panel's checkboxes. Once the peers are stored, a type-41 policy saved
     * with method "HV" is marked as using that method in editAttributesPanel, and its accelerator
     * and block-incremental states are pushed again through setters that also update the peer.
     */
    public VMWareHyperVPropertiesPanel(Dialog parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
            int policyType, int mode, boolean fixedSnapshotMethod, EditAttributesPanel editAttributesPanel,
            EditHyperVPanel editHyperVPanel) {
        this(parent, argSupplier, policyInfo, policyType, mode, fixedSnapshotMethod);
        this.editAttributesPanel = editAttributesPanel;
        this.editHyperVPanel = editHyperVPanel;

        // 41 is the Hyper-V policy type
        if (isFasterHyperVBackupFeatureON() && (policyInfo.getAttributes().getPolicyType() == 41)
                && (policyType == HYPERV_TYPE)
                && ("HV".equals(this.policyInfo.getAttributes().getSnapshotMethod()))) {
            editAttributesPanel.setHypervWMIFim(true);
            setUseAcceleratorForHypervWMI(policyInfo.getAttributes().isEnableAccelerator());
            setBLIBForHypervWMI(policyInfo.getAttributes().isBlockLevelIncrementalsEnabled());
        }
    }

    /**
     * Controls must exist before any layout uses them, so initialize runs before
     * addComponentsDialog or addComponentsWizard, and the policy's saved attributes are applied
     * last, on the finished controls.
     */
    public VMWareHyperVPropertiesPanel(Dialog parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
            int policyType, int mode, boolean fixedSnapshotMethod) {
        this.parent = parent;
        this.m_argSupplier = argSupplier;
        this.policyInfo = policyInfo;
        this.policyType = policyType;
        this.mode = mode;
        this.fixedSnapshotMethod = fixedSnapshotMethod;
        int newlength = VMWARE_FIXED_PARAMS.length;
        if (FeatureToggle.isFeatureEnabled(1, m_argSupplier.getServerName())) {
            vmware_fixed_length = VMWARE_FIXED_PARAMS.length;
        }
        initialize();
        if (mode == DIALOG_MODE)
            addComponentsDialog();
        else
            addComponentsWizard();

        // 40 is the VMware policy type, 41 the Hyper-V policy type
        if (policyInfo.getAttributes().getPolicyType() == 40 && this.policyType == VMWARE_TYPE) {
            // applicationConsistent 0 disables application protection, the optimization boxes and
            // snapshot handling; 1 keeps the exclude options editable but locks file recovery on
            // and block-level incremental off. Both cases disable and clear
            // enableSharePointRecovery, and any other value keeps the state set by initialize.
            int appConsistent = this.policyInfo.getAttributes().getApplicationConsistent();
            switch (appConsistent) {
                case 0: // crash consistent
                    enableControls4CrashConsistentBackup(false);
                    enableSharePointRecovery(false);
                    break;
                case 1: // file system consistent
                    enableControls4QuisedBackup(false);
                    enableSharePointRecovery(false);
                    break;
                default:
                    break;
            }
        } else if (isFasterHyperVBackupFeatureON() && (policyInfo.getAttributes().getPolicyType() == 41)
                && (policyType == HYPERV_TYPE)) {
            if ("HV".equals(this.policyInfo.getAttributes().getSnapshotMethod())) {
                this.vssFimRadioButton.setSelected(false);
                this.wmiFimRadioButton.setSelected(true);
                this.showOrHideControlsForHyperV(false);
                this.setEnableOptimizationOptionsForHyperV(true);
                this.setCheckOptimizationOptionsForHyperVWMI(policyInfo.getAttributes());
            } else {
                this.wmiFimRadioButton.setSelected(false);
                this.vssFimRadioButton.setSelected(true);
                this.showOrHideControlsForHyperV(true);
                this.setEnableOptimizationOptionsForHyperV(false);
                this.setCheckOptimizationOptionsForHyperVVSS(policyInfo.getAttributes());
                this.setOffHostBackupForHypervVSS(policyInfo.getAttributes());
            }
        }
    }

    /**
     * Provides the feature's toggle state
     */
    public static Boolean isFasterHyperVBackupFeatureON() {
        // The toggle is fixed on, so every branch guarded by this method takes its feature-on path
        // and the feature-off branches cannot run while this returns true.
        return true;
    }

    /**
     * Dialog layout on one GridBagLayout. For HYPERV_TYPE the method panel fills row 0 and pushes
     * the rest down: optimization, identifier and offline panels share row 1, offhost takes row 2
     * and the resource-limit panel row 3, because panelGridY + 2 is computed while panelGridY is
     * still 1. For VMWARE_TYPE, row 0 holds optimization, identifier and application protection,
     * row 1 transfer type and row 2 a blank spacer.
     */
    private void addComponentsDialog() {
        // The Tab's Layout
        this.setLayout(new GridBagLayout());
        int panelGridY = 0;

        if (isFasterHyperVBackupFeatureON() && (policyType == HYPERV_TYPE)) {
            GUIHelper.addTo(this, createHYPERVFIMPanel(), // Add the Panel
                    0, panelGridY, // col, row
                    3, 1, // width in cells, height in cells
                    1, 0, // weightx, weighty
                    GridBagConstraints.NORTHWEST, // anchor
                    GridBagConstraints.BOTH, // fill
                    new Insets(10, 5, 5, 5), // ours insets
                    0, 0);
            panelGridY++;
        }

        int optimizationPanelWeightY;
        int orphanedPanelWeightY;
        int enableOfflineBackupJPanelWeightY;
        int offHostBackupJPanelWeightY;
        int resourceLimitPanelHyperVIpadY = 0;
        int resourceLimitPanelHyperVGridY;

        // With the toggle on, the option panels get weighty 0, so spare height goes to the rows
        // with weighty 1, the resource-limit panel or the blank spacer, instead of stretching the
        // option panels.
        if (isFasterHyperVBackupFeatureON()) {
            optimizationPanelWeightY = 0;
            orphanedPanelWeightY = 0;
            enableOfflineBackupJPanelWeightY = 0;
            offHostBackupJPanelWeightY = 0;
            resourceLimitPanelHyperVGridY = panelGridY + 2;
        } else {
            optimizationPanelWeightY = 1;
            orphanedPanelWeightY = 1;
            enableOfflineBackupJPanelWeightY = 1;
            offHostBackupJPanelWeightY = 1;
            resourceLimitPanelHyperVGridY = 2;
        }

        optimizationPanel = createOptimizationPanel();
        GUIHelper.addTo(this, optimizationPanel,
                0, panelGridY, // col, row
                1, 1, // width in cells, height in cells
                1, optimizationPanelWeightY, // weightx, weighty
                GridBagConstraints.NORTHWEST, // anchor
                GridBagConstraints.BOTH, // fill
                new Insets(3, 5, 0, 5), // ours insets
                0, 0);

        orphanedPanel = createOrphanedPanel();
        GUIHelper.addTo(this, orphanedPanel, 1, panelGridY, // col, row
                1, 1, // width in cells, height in cells
                1, orphanedPanelWeightY, // weightx, weighty
                GridBagConstraints.NORTHWEST, // anchor
                GridBagConstraints.BOTH, // fill
                new Insets(10, 5, 0, 5), // ours insets
                0, 0);

        if (this.policyType == VMWARE_TYPE) {
            /* blank component */
            JPanel dummyPanel1 = new JPanel();
            GUIHelper.addTo(this, dummyPanel1, 0, 2, // col, row
                    3, 1, // width in cells, height in cells
                    1, 1, // weightx, weighty
                    GridBagConstraints.NORTHWEST, // anchor
                    GridBagConstraints.VERTICAL, // fill
                    new Insets(10, 5, 0, 10), // ours insets
                    0, 100);
        } else {
            /* HyperV ResourceLimit Panel */
            JPanel resourceLimitPanelHyperV = createResourceLimitPanel();
            GUIHelper.addTo(this, resourceLimitPanelHyperV, 0, resourceLimitPanelHyperVGridY, // col, row
                    3, 1, // width in cells, height in cells
                    1, 1, // weightx, weighty // extended to spread the the panel
                    GridBagConstraints.NORTHWEST, // anchor
                    GridBagConstraints.BOTH, // fill
                    new Insets(5, 5, 40, 5), // ours insets
                    0, resourceLimitPanelHyperVIpadY);
        }

        if (policyType == VMWARE_TYPE) {
            JPanel applicationProtectionPanel = createApplicationProtectionPanel();
            GUIHelper.addTo(this, applicationProtectionPanel, 2, 0, // col, row
                    1, 1, // width in cells, height in cells
                    1, 1, // weightx, weighty
                    GridBagConstraints.NORTHWEST, // anchor
                    GridBagConstraints.BOTH, // fill
                    new Insets(3, 0, 0, 5), // ours insets
                    0, 0);

            // The transfer-type panel exists only in VMWARE_TYPE layouts; its changes are passed
            // on as this panel's own change event.
            transferTypePanel = new VSphereRestoreVMTransferTypePanel();
            GUIHelper.addTo(this, transferTypePanel.getTransferTypePanel(), 0, 1, // col, row
                    2, 1, // width in cells, height in cells
                    1, 1, // weightx, weighty // extended to spread the the panel
                    GridBagConstraints.NORTHWEST, // anchor
                    GridBagConstraints.BOTH, // fill
                    new Insets(5, 5, 0, 5), // ours insets
                    0, 0);
            transferTypePanel.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    fireStateChanged();
                }
            });
        } else {
            enableOfflineBackupJPanel = createEnableOfflineBackup();
            GUIHelper.addTo(this, enableOfflineBackupJPanel, 2, panelGridY, // col, row
                    1, 1, // width in cells, height in cells
                    1, enableOfflineBackupJPanelWeightY, // weightx, weighty
                    GridBagConstraints.NORTHWEST, // anchor
                    GridBagConstraints.BOTH, // fill
                    new Insets(10, 5, 0, 5), // ours insets
                    0, 0);

            if (isFasterHyperVBackupFeatureON()) {
                panelGridY++;
                // The offhost panel, and with it offHostBackupEnable, is created only here, so any
                // method that reads offHostBackupEnable needs a HYPERV_TYPE panel in DIALOG_MODE.
                offHostBackupJPanel = createOffHostBackupPanel();
                GUIHelper.addTo(this, offHostBackupJPanel, 0, panelGridY, // col, row
                        2, 1, // width in cells, height in cells
                        1, offHostBackupJPanelWeightY, // weightx, weighty
                        GridBagConstraints.NORTHWEST, // anchor
                        GridBagConstraints.BOTH, // fill
                        new Insets(3, 5, 0, 5), // ours insets
                        0, 0);
            }

        }

        // The Advanced button is the editor's single JVButton. For HYPERV_TYPE it is wrapped in
        // its own panel so it can sit at the lower right of cell (2,3) at its natural size.
        if (policyType == VMWARE_TYPE) {
            GUIHelper.addTo(this, advancedSnapshotEditor.getButton(), 2, 3, // col, row
                    1, 1, // width in cells, height in cells
                    0.5, 0, // weightx, weighty
                    GridBagConstraints.NORTHWEST, // anchor
                    GridBagConstraints.BOTH, // fill
                    new Insets(3, 100, 5, 10), // ours insets
                    0, 0);
        } else {
            JPanel advancedButtonHyperVPanel = new JPanel(new GridBagLayout());
            /* advancedButtonHyperV */
            GUIHelper.addTo(advancedButtonHyperVPanel, advancedSnapshotEditor.getButton(), 0, 0, // col, row
                    1, 1, // width in cells, height in cells
                    1, 0, // weightx, weighty
                    GridBagConstraints.SOUTHEAST, // anchor
                    GridBagConstraints.NONE, // fill
                    new Insets(5, 5, 5, 5), // ours insets
                    0, 0);
            GUIHelper.addTo(this, advancedButtonHyperVPanel, 2, 3, // col, row
                    1, 1, // width in cells, height in cells
                    1, 0, // weightx, weighty
                    GridBagConstraints.SOUTH, // anchor
                    GridBagConstraints.HORIZONTAL, // fill
                    new Insets(5, 5, 5, 5), // ours insets
                    0, 0);
        }
    }

    /**
     * Builds combo items for the FIM method whose header name equals value, ignoring case: one
     * ParamItem per FimParamInfo, with the method's default value on each. The result is empty
     * when fimMethods is null or nothing matches; if several methods match, the last match
     * replaces the earlier result.
     */
    protected Vector<ParamItem> extractProviderTypes(String value, FimMethodInfo[] fimMethods) {
        Vector<ParamItem> providers = new Vector<ParamItem>();
        if (fimMethods != null) {
            for (int i = 0; i < fimMethods.length; i++) {

                if ((fimMethods[i].getHeaderName()).equalsIgnoreCase(value)) {
                    FimParamInfo fimParamInfos[] = fimMethods[i].getFimParamInfos();
                    providers = new Vector<ParamItem>(fimParamInfos.length);
                    for (int j = 0; j < fimParamInfos.length; j++) {
                        Map params = fimParamInfos[j].getParamValues();
                        Set<String> keys = params.keySet();
                        Iterator<String> it = keys.iterator();
                        ParamItem paramItem = new ParamItem();

                        while (it.hasNext()) {
                            String item = null;
                            String key = (it.next()).toString();

                            // The "ID" entry's value is looked up as a LocalizedParamName field
                            // name, while the key "ID" itself becomes the localized id; "Display"
                            // supplies the trimmed display text and "Value" the trimmed stored
                            // value.
                            if (key.equals("ID")) {
                                item = getLoacalizedName(params.get(key).toString());
                                paramItem.setLocalizedName(item);
                                paramItem.setLocalizedId(key);
                            }

                            if (key.equals("Display")) {
                                if (item == null) {
                                    item = params.get(key).toString();
                                    paramItem.setDisplayName(params.get(key).toString().trim());
                                }
                            }
                            if (key.equals("Value")) {
                                item = params.get(key).toString();
                                paramItem.setValue(params.get(key).toString().trim());
                            }
                        }
                        paramItem.setDefaultValue(fimMethods[i].getDefaultValue());
                        providers.addElement(paramItem);
                    }
                }
            }
        }

        return providers;
    }

    /**
     * Scans the public fields of LocalizedParamName for a name equal to the trimmed key, ignoring
     * case, and returns that field's value as text. Field.get ignores its object argument for
     * static fields; access exceptions are swallowed, and no match or a failed read returns null.
     */
    private String getLoacalizedName(String key) {
        String localizedValue = null;
        Class cls = LocalizedParamName.class;
        Field[] fld = cls.getFields();
        boolean found = false;
        for (int i = 0; i < fld.length; i++) {
            if (found == false && fld[i].getName().equalsIgnoreCase(key.trim())) {
                try {
                    found = true;
                    localizedValue = fld[i].get(fld[i].getName()).toString();
                    return localizedValue;
                } catch (IllegalArgumentException e) {

                } catch (IllegalAccessException e) {

                }
            }
        }

        return localizedValue;
    }

    // get the combovalues from masterserver for VMWare
    public void initializeVmWareFimParameters(FrozenImageParameter[] displayedParameters, FimMethodInfo[] fimMethods) {
        FrozenImageParameter parameter;
        this.fimMethods = fimMethods;

        for (int cnt = 0, parameters = displayedParameters.length; cnt < parameters; cnt++) {
            parameter = displayedParameters[cnt];
            Vector<ParamItem> items = null;
            /*
             * Here we have the list of fixed parmaeters so we need to add the default values in the list
             * For serverlist combo will come with empty default value
             * for eg
             * # @keyword=serverlist @type=etitable_list @caption=Configured NBU Masters
             * @values=serverlist @default=1
             * @values=1:empty @display=Configured NBU Masters
             * For Interger we will get the combo vals as We used to in case of other FIM
             * eg
             * # @keyword=delay @type=integer @caption=Delay DB Rpt Throttle @default=5
             * @values=1-60:5 @desc=Delay before reporting timestamp updates to database.
             */

            if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
                // blank for now
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                paramItem.setDefaultValue("");
                paramItem.setValue("");
                items.add(paramItem);

            } else if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                // "@values=1-60:5" //split
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                // The default is the text after the first ':', e.g. "1-60:5" gives "5"; without
                // ':' indexOf returns -1 and the whole value is kept. The value stays empty, so
                // the default decides.
                paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1,
                        parameter.value.length()));
                paramItem.setValue("");
                items.add(paramItem);

            } else {
                // All other types are looked up as the FIM method named by the parameter's value.
                items = extractProviderTypes(parameter.value, fimMethods);
            }

            if (parameter.key.equalsIgnoreCase(SNAPSHOT_TRANSFER_TYPE_KEY)) {
                transferTypePanel.setDefaultTransferTypes(parameter.value);
            } else {
                if (!items.isEmpty()) {
                    if (parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
                        vmClientSelectionParams = items;
                        // The first item's default value is a display name and becomes the combo
                        // selection.
                        setPrimaryVMIdentifier(convertIntoVector(items), (items.get(0)).getDefaultValue());

                    } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {

                        // The default is a display name; the item that shows it supplies the
                        // stored value, e.g. the matching item with value "1" checks
                        // excludeDeletedBlocks. If no display name matches, the checkbox keeps its
                        // state.
                        String defValue = (items.get(0)).getDefaultValue();
                        int cntItems = items.size();
                        for (int counter = 0; counter < cntItems; counter++) {
                            if ((items.get(counter)).getDisplayName().equals(defValue)) {
                                setExcludeDeletedBlocks((items.get(counter)).getValue());
                                break;
                            }
                        }

                    } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_HANDLING_KEY)) {
                        // Display names and defaults are replaced in place by their localized
                        // aliases, so the combo, its selected default and later
                        // getSnapshotHandling lookups all use the same localized text.
                        vmSnapshotHandlingParams = getVmSnapshotHandlingParams(items);
                        setSnapshotHandling(convertIntoVector(items), (items.get(0)).getDefaultValue());

                    } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
                        String defValue = (items.get(0)).getDefaultValue();
                        int cntItems = items.size();
                        for (int counter = 0; counter < cntItems; counter++) {
                            if ((items.get(counter)).getDisplayName().equals(defValue)) {
                                // The value must parse as an integer; 2 checks file recovery and
                                // any other number clears it.
                                setVMBackupType(Integer.parseInt((items.get(counter)).getValue()));
                                break;
                            }
                        }
                    } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
                        String defValue = (items.get(0)).getDefaultValue();
                        int cntItems = items.size();
                        for (int counter = 0; counter < cntItems; counter++) {
                            if ((items.get(counter)).getDisplayName().equals(defValue)) {
                                setExcludeSwapAndPagingFiles((items.get(counter)).getValue());
                                break;
                            }
                        }
                    } else {
                        mapFimParamsWithDefault.put(parameter.key, items);
                    }
                }
            }
        }
    }

    /**
     * Overlays the saved values of snapshotInfo on the controls set up by
     * initializeVmWareFimParameters. Saved values are stored values, so combos are selected by the
     * display name of the item whose value matches; when that leaves no selection, primaryVMId
     * falls back to index 0 and snapshotHandlingCombo to index 2. For an existing policy the
     * remaining keys move the default of their list in mapFimParamsWithDefault to the saved
     * choice.
     */
    public void setVMWareDefaultValues(SnapshotInfo snapshotInfo, boolean isNewPolicy) {

        for (int i = 0; i < snapshotInfo.getParameters().length; i++) {

            FrozenImageParameter parameter = new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
                    snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
                    snapshotInfo.getParameters()[i].value);

            if ((null != vmClientSelectionParams) && (parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY))) {
                setPrimaryVMIdentifier(convertIntoVector(vmClientSelectionParams),
                        getDisplayName(vmClientSelectionParams, parameter.value));
                if (primaryVMId.getSelectedIndex() == -1) {
                    primaryVMId.setSelectedIndex(0);
                }

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_TRANSFER_TYPE_KEY)) {
                transferTypePanel.setDefaultTransferTypes(parameter.value);

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {
                // Placeholders are mapped first, e.g. "enabled_disabled_type_list" becomes "1" and
                // checks the box.
                setExcludeDeletedBlocks(vmwareDefaultValue(parameter.value, SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));

            } else if ((null != vmSnapshotHandlingParams) && (parameter.key.equalsIgnoreCase(SNAPSHOT_HANDLING_KEY))) {
                // same as first step
                setSnapshotHandling(convertIntoVector(vmSnapshotHandlingParams),
                        getDisplayName(vmSnapshotHandlingParams, parameter.value));
                if (snapshotHandlingCombo.getSelectedIndex() == -1) {
                    snapshotHandlingCombo.setSelectedIndex(2);
                }

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
                setVMBackupType(Integer
                        .parseInt(vmwareDefaultValue(parameter.value, SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
                setExcludeSwapAndPagingFiles(vmwareDefaultValue(parameter.value, SNAPSHOT_EXCLUDE_SWAP_KEY));

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
                // Needs the serverlist entry that initializeVmWareFimParameters stores whenever
                // the definitions contain serverlist; the saved value replaces the value of its
                // single item.
                Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
                (items.get(0)).setValue(parameter.value);
            } else if (isNewPolicy == false) {
                Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
                if (null != items) {
                    if (items.isEmpty() == false) {
                        // Integer parameters carry "min-max:default" text, so the part after ':'
                        // becomes the new default and the value is cleared. Other types store the
                        // display name of the saved value as default, which getAdvancedProperties
                        // matches against display names; a value with no matching item gives a
                        // null default.
                        if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                            (items.get(0)).setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1,
                                    parameter.value.length()));
                            (items.get(0)).setValue("");
                        } else {
                            (items.get(0)).setDefaultValue(getDisplayName(items, parameter.value));
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps list placeholders to concrete values: for file_system_optimization or exclude_swap,
     * "enabled_disabled_type_list" becomes "1"; for Virtual_machine_backup,
     * "vmware_backup_type_v2_list" becomes "2". Keys and placeholders compare ignoring case, and
     * any other value is returned unchanged.
     */
    public String vmwareDefaultValue(String value, String key) {
        String returnValue = value;
        if ((key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY) || key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY))
                && value.equalsIgnoreCase(ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE)) {
            returnValue = "1";
        }
        if (key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)
                && value.equalsIgnoreCase(VMWARE_BACKUP_TYPE_LIST_DEFAULT_VALUE)) {
            returnValue = "2";
        }

        return returnValue;
    }

    /**
     * Linear, case-sensitive search by stored value; returns the first match's display name, or
     * null when no item holds that value.
     */
    private String getDisplayName(Vector<ParamItem> vmClientSelectionParams, String Value) {
        int cntParams = vmClientSelectionParams.size();
        for (int cnt = 0; cnt < cntParams; cnt++) {
            if ((vmClientSelectionParams.get(cnt)).getValue().equals(Value)) {
                return vmClientSelectionParams.get(cnt).getDisplayName();
            }
        }
        return null;
    }

    public FimMethodInfo[] getFimMethodInfo() {
        return fimMethods;
    }

    // get the combovalues from masterserver for HyperV
    public void initializeHyperVFimParameters(FrozenImageParameter[] displayedParameters, FimMethodInfo[] fimMethods) {
        FrozenImageParameter parameter;
        this.fimMethods = fimMethods;
        for (int cnt = 0, parameters = displayedParameters.length; cnt < parameters; cnt++) {
            parameter = displayedParameters[cnt];
            Vector<ParamItem> items = null;
            if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                // "@values=1-60:5"
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1,
                        parameter.value.length()));
                paramItem.setValue("");
                items.add(paramItem);

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
                // blank for now
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                paramItem.setDefaultValue("");
                paramItem.setValue("");
                items.add(paramItem);
            } else {
                items = extractProviderTypes(parameter.value, fimMethods);
            }

            if ((parameter.key.equalsIgnoreCase(HYPERV_ALLOW_OFFLINE_BACKUP)) && (isVSSFimSelected())) {
                // HyperV_v2 specific components
                enableOfflineBackup(true);
                // enableOfflineBackup(true) just above also sets the selection, so this call
                // decides the final state: checked only when the value equals LB_Yes exactly.
                setOfflineBackup(parameter.value.equals(LB_Yes));

            } else if ((parameter.key.equalsIgnoreCase(HYPERV_CSV_TIMEOUT)) && (isVSSFimSelected())) {
                // HyperV_v2 specific components
                enableClusterTimeout(true);
                // The value may carry a range such as "1-60:5"; setClusterTimeout applies the
                // bounds and clamps the selected value.
                setClusterTimeout(parameter.value);

            } else {
                if (!items.isEmpty()) {
                    if (parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
                        vmClientSelectionParams = items;
                        setPrimaryVMIdentifier(convertIntoVector(items), (items.get(0)).getDefaultValue());

                    } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
                        String defValue = (items.get(0)).getDefaultValue();
                        int cntItems = items.size();
                        for (int counter = 0; counter < cntItems; counter++) {
                            if ((items.get(counter)).getDisplayName().equals(defValue)) {
                                setVMBackupType(Integer.parseInt((items.get(counter)).getValue()));
                                break;
                            }
                        }

                    } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
                        String defValue = (items.get(0)).getDefaultValue();
                        int cntItems = items.size();
                        for (int counter = 0; counter < cntItems; counter++) {
                            if ((items.get(counter)).getDisplayName().equals(defValue)) {
                                setExcludeSwapAndPagingFiles((items.get(counter)).getValue());
                                break;
                            }
                        }

                    } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {

                        String defValue = (items.get(0)).getDefaultValue();
                        int cntItems = items.size();
                        for (int counter = 0; counter < cntItems; counter++) {
                            if ((items.get(counter)).getDisplayName().equals(defValue)) {
                                setExcludeDeletedBlocks((items.get(counter)).getValue());
                                break;
                            }
                        }

                    } else {
                        mapFimParamsWithDefault.put(parameter.key, items);
                    }
                }
            } // end of else
        }

    }

    /**
     * Display names in item order, so a combo index maps back to the ParamItem at the same index.
     */
    private Vector<String> convertIntoVector(Vector<ParamItem> items) {
        Vector<String> comboItems = new Vector<String>();
        int size = items.size();
        for (int cnt = 0; cnt < size; cnt++) {
            comboItems.add(items.get(cnt).getDisplayName());
        }
        return comboItems;
    }

    private Vector<ParamItem> getVmSnapshotHandlingParams(Vector<ParamItem> items) {
        for (ParamItem item : items) {
            item.setDisplayName(FrozenImageParser.getLocalizedParamAlias(item.getDisplayName()));
            item.setDefaultValue(FrozenImageParser.getLocalizedParamAlias(item.getDefaultValue()));
        }
        return items;
    }

    /**
     * Sets block-level incremental to bValue and clears accelerator, after which
     * setBLIBForHypervWMI decides whether accelerator may be enabled. Switching to VSS passes
     * false; a first switch to WMI with nothing cached passes true.
     */
    private void setHyperVDefaultForBLIBAndUseAcc(boolean bValue) {
        setBlockLevelIncrBackup(bValue);
        setUseAcceleratorForHypervWMI(false);
        setBLIBForHypervWMI(bValue);
    }

    /**
     * Overlays saved HYPERV_TYPE values. Accelerator and block-incremental come first: from
     * WMICachedAttributes once a method switch has cached them, otherwise, for a new policy using
     * "HV", from editAttributesPanel. The loop then works like setVMWareDefaultValues but maps
     * placeholders through isHyperVDefaultValue and updates list defaults for new policies too.
     */
    public void setHyperVDefaultValues(SnapshotInfo snapshotInfo, boolean isNewPolicy) {
        String value = "";

        if (WMICachedAttributes != null) {
            // cacheSnapshotMethodArgs always writes both keys together, so a non-null table holds
            // both.
            setUseAcceleratorForHypervWMI(WMICachedAttributes.get(HYPERV_ATTRIBUTE_USE_ACCELERATOR).equalsIgnoreCase(
                    "1"));
            setBLIBForHypervWMI(
                    WMICachedAttributes.get(HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL).equalsIgnoreCase("1"));
        } else if (isNewPolicy && snapshotInfo.getMethod().equalsIgnoreCase("HV")) {
            // Needs editAttributesPanel, which only the eight-argument constructor provides.
            setUseAcceleratorForHypervWMI(editAttributesPanel.getEnableAcceleratorSelection());
            setBLIBForHypervWMI(editAttributesPanel.getBlockLevelIncr());
        }

        for (int i = 0; i < snapshotInfo.getParameters().length; i++) {

            FrozenImageParameter parameter = new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
                    snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
                    snapshotInfo.getParameters()[i].value);

            if ((null != vmClientSelectionParams) && (parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY))) {
                value = isHyperVDefaultValue(parameter.value, SNAPSHOT_NAMEUSE_KEY);
                setPrimaryVMIdentifier(convertIntoVector(vmClientSelectionParams),
                        getDisplayName(vmClientSelectionParams, value));
                if (primaryVMId.getSelectedIndex() == -1) {
                    primaryVMId.setSelectedIndex(0);
                }

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
                value = isHyperVDefaultValue(parameter.value, SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
                // The placeholder "hyperv_backup_type_list" becomes "2"; the result must parse as
                // an integer.
                setVMBackupType(Integer.parseInt(value));

            } else if (parameter.key.equalsIgnoreCase(HYPERV_ALLOW_OFFLINE_BACKUP)) {
                setOfflineBackup(parameter.value.equals(LB_Yes));

            } else if (parameter.key.equalsIgnoreCase(HYPERV_CSV_TIMEOUT)) {
                setClusterTimeout(parameter.value);

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
                setExcludeSwapAndPagingFiles(isHyperVDefaultValue(parameter.value, SNAPSHOT_EXCLUDE_SWAP_KEY));

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {
                setExcludeDeletedBlocks(isHyperVDefaultValue(parameter.value, SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));

            } else if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
                // Needs the serverlist entry stored by initializeHyperVFimParameters; the saved
                // value replaces its single item's value.
                Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
                (items.get(0)).setValue(parameter.value);

            } else {

                Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
                if (null != items) {
                    if (items.isEmpty() == false) {
                        if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                            (items.get(0)).setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1,
                                    parameter.value.length()));
                            (items.get(0)).setValue("");
                        } else {
                            (items.get(0)).setDefaultValue(getDisplayName(items, parameter.value));
                        }
                    }
                }
            }
        }// End For loop
    }

    /**
     * Maps placeholders to concrete values: the backup-type list to "2", the client-name list to
     * "1", and the enabled/disabled list for file_system_optimization or exclude_swap to "1". E.g.
     * ("hyperv_client_name_type_list", "nameuse") returns "1", which getDisplayName then looks up
     * among the nameuse items.
     */
    public String isHyperVDefaultValue(String value, String key) {
        String returnValue = value;
        if (key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)
                && value.equalsIgnoreCase(HYPERV_BACKUP_TYPE_LIST_DEFAULT_VALUE)) {
            returnValue = "2"; // Windows file backup
        }
        if (key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY) && value.equalsIgnoreCase(HYPER_CLIENT_NAME_TYPE_LIST_DEFAULT_VALUE)) {
            returnValue = "1";// hyperv host
        }
        if ((key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY) || key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY))
                && value.equalsIgnoreCase(ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE)) {
            returnValue = "1";// exclude swap pagfiles, exlclude changed blocks
        }
        return returnValue;
    }

    public boolean isVSSFimSelected() {
        return this.vssFimRadioButton.isSelected();
    }

    public boolean isWMIFimSelected() {
        return this.wmiFimRadioButton.isSelected();
    }

    /**
     * Captures the current controls for the method being left. The argument "Hyper-V_v2" fills
     * hashVSS and VSSCachedAttributes; any other argument fills hashWMI and WMICachedAttributes.
     * Each table is cleared first, so no key survives from an earlier switch.
     */
    private void cacheSnapshotMethodArgs(String method) {
        if (method == "Hyper-V_v2") {
            if (hashVSS == null) {
                hashVSS = new Hashtable<String, String>();
            }
            hashVSS.clear();

            String selClientNameUse = getClientNameSelectionParameterValue(getPrimaryVMIdentifier());
            if (null != selClientNameUse) {
                hashVSS.put(SNAPSHOT_NAMEUSE_KEY, selClientNameUse);
            }
            hashVSS.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, getVMBackupType().toString());
            hashVSS.put(HYPERV_ALLOW_OFFLINE_BACKUP, String.valueOf(isOfflineBackupEnabled() ? 1 : 0));
            hashVSS.put(HYPERV_CSV_TIMEOUT, getClusterTimeout().toString());
            // Hashtable rejects null values, so snap_attr and prov_type must both be present in
            // the advanced properties here, whereas the other branch skips absent keys.
            Properties advProperties = getAdvancedProperties();
            hashVSS.put(HYPERV_SNAPSHOT_ATTRIBUTE_KEY, advProperties.getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY));
            hashVSS.put(HYPERV_PROVIDER_TYPE_KEY, advProperties.getProperty(HYPERV_PROVIDER_TYPE_KEY));

            // offhost parameter cache

            if (VSSCachedAttributes == null) {
                VSSCachedAttributes = new Hashtable<String, String>();
            }
            VSSCachedAttributes.clear();
            // Reads offHostBackupEnable, which exists only in the dialog layout.
            VSSCachedAttributes.put(HYPERV_ATTRIBUTE_OFFHOST_BACKUP, String.valueOf(getOffHostBackupSelection() ? 1 : 0));

        } else {
            if (hashWMI == null) {
                hashWMI = new Hashtable<String, String>();
            }
            hashWMI.clear();

            String selClientNameUse = getClientNameSelectionParameterValue(getPrimaryVMIdentifier());
            if (null != selClientNameUse) {
                hashWMI.put(SNAPSHOT_NAMEUSE_KEY, selClientNameUse);
            }
            hashWMI.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, getVMBackupType().toString());
            hashWMI.put(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY, (String) getExcludeDeletedUnusedBlocks(getExcludeDeletedBlocks()));
            hashWMI.put(SNAPSHOT_EXCLUDE_SWAP_KEY,
                    (String) getExcludeSwapAndPagingFiles(getExcludeSwapAndPagingFiles()));
            hashWMI.put(HYPERV_ALLOW_OFFLINE_BACKUP, String.valueOf(isOfflineBackupEnabled() ? 1 : 0));
            Properties advProperties = getAdvancedProperties();
            // hv_snapshot_consistency_level, drive_selection and snapact are cached only when the
            // advanced properties have a value for them.
            for (String key : new String[] { HYPERV_SNAPSHOT_CONSISTENCY_LEVEL, HYPERV_VIRTUAL_DISK_SELECTION,
                    SNAPSHOT_HANDLING_KEY }) {
                String value = advProperties.getProperty(key);
                if (value != null) {
                    hashWMI.put(key, value);
                }
            }

            // wmi parameter cache
            if (WMICachedAttributes == null) {
                WMICachedAttributes = new Hashtable<String, String>();
            }

            WMICachedAttributes.clear();
            WMICachedAttributes.put(HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL,
                    String.valueOf(getBlockLevelIncrBackup() ? 1 : 0));
            WMICachedAttributes.put(HYPERV_ATTRIBUTE_USE_ACCELERATOR, String.valueOf(getUseAccelerator() ? 1 : 0));

        }

    }

    /**
     * Switches from "HV" to "Hyper-V_v2". The radio fires even when clicked while already
     * selected, so editAttributesPanel's flag decides whether a switch happens. With machines
     * already chosen the user must confirm, and a refusal reselects the WMI radio. WMI values are
     * cached before the Advanced values are dropped, and the saved VSS lists are restored before
     * the peers reload their defaults.
     */
    private void vssFimRadioButtonActionPerformed() {
        // Return on any initial active selection
        if (editAttributesPanel.isHypervWMIFimSelected() == false)
            return;

        if (!(editAttributesPanel.getHyperVMachineName().isEmpty())) {
            boolean confirmed = AttentionDialog.showYesNoDialog(parent, HYPERV_WARNING_BACKUP_METHOD_CHANGED,
                    DIALOG_TITLE, 0, 0);
            if (!confirmed) {
                // Select the other Radio Button, and return as they cancelled the change FIM
                this.wmiFimRadioButton.setSelected(true);
                return;
            }
        }

        cacheSnapshotMethodArgs("HV");
        // Dropping the confirmed Advanced values makes getAdvancedProperties rebuild from
        // mapFimParamsWithDefault for the new method.
        advancedSnapshotEditor.setFimProperties(null);

        editAttributesPanel.setHypervWMIFim(false);
        mapFimParamsWithDefault.clear();
        // Only the snap_attr and prov_type lists saved on the last switch to WMI are carried back
        // into the cleared map.
        for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsTemp.entrySet()) {
            Vector<ParamItem> wmiParams = entry.getValue();
            String key = entry.getKey();
            if ((key.equals(HYPERV_SNAPSHOT_ATTRIBUTE_KEY) || key.equals(HYPERV_PROVIDER_TYPE_KEY))
                    && !mapFimParamsWithDefault.containsKey(key)) {
                mapFimParamsWithDefault.put(key, wmiParams);
            }
        }
        editAttributesPanel.loadDefaultHyperVProperties();
        editAttributesPanel.loadSnapshotMethod4HyperV();
        editHyperVPanel.showTab();
        editHyperVPanel.updateSnapShotMethod();
        editHyperVPanel.updateSnapShotMethodArgs();
        editHyperVPanel.getSnapshotParamFromHashAndNotifyListeners("Hyper-V_v2");

        this.showOrHideControlsForHyperV(true);
        this.setEnableOptimizationOptionsForHyperV(false);
        this.setHyperVDefaultForBLIBAndUseAcc(false);
        if (VSSCachedAttributes != null) {
            // Restores the offhost checkbox from the value cached when VSS was last left: checked
            // only for "1". On a first switch there is no cache and the checkbox keeps its state.
            disableOffHostBackup(VSSCachedAttributes.get(HYPERV_ATTRIBUTE_OFFHOST_BACKUP).equalsIgnoreCase("1") ? false : true);
        }

    }

    /**
     * Mirror of vssFimRadioButtonActionPerformed for the switch to "HV". The VSS-only lists are
     * put aside in mapFimParamsTemp before mapFimParamsWithDefault is cleared; containsKey keeps
     * the first copy stored there, since that map is never cleared. Offhost is forced off and
     * accelerator and block-incremental come from the WMI cache when one exists.
     */
    private void wmiFimRadioButtonActionPerformed() {
        // Return on any initial active selection
        if (editAttributesPanel.isHypervWMIFimSelected() == true)
            return;

        if (!(editAttributesPanel.getHyperVMachineName().isEmpty())) {
            boolean confirmed = AttentionDialog.showYesNoDialog(parent, HYPERV_WARNING_BACKUP_METHOD_CHANGED,
                    DIALOG_TITLE, 0, 0);

            if (!confirmed) {
                // Select the other Radio Button, and return as they cancelled the change FIM
                this.vssFimRadioButton.setSelected(true);
                return;
            }
        }
        cacheSnapshotMethodArgs("Hyper-V_v2");
        advancedSnapshotEditor.setFimProperties(null);

        editAttributesPanel.setHypervWMIFim(true);

        for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsWithDefault.entrySet()) {
            Vector<ParamItem> VSSParams = entry.getValue();
            String key = entry.getKey();
            if ((key.equals(HYPERV_SNAPSHOT_ATTRIBUTE_KEY) || key.equals(HYPERV_PROVIDER_TYPE_KEY))
                    && !mapFimParamsTemp.containsKey(key)) {
                mapFimParamsTemp.put(key, VSSParams);
            }
        }

        mapFimParamsWithDefault.clear();

        editAttributesPanel.loadDefaultWMIProperties();
        editAttributesPanel.loadSnapshotMethod4WMI();
        editHyperVPanel.showTab();
        editHyperVPanel.updateSnapShotMethod();
        editHyperVPanel.updateSnapShotMethodArgs();
        editHyperVPanel.getSnapshotParamFromHashAndNotifyListeners("HV");

        this.showOrHideControlsForHyperV(false);
        this.setEnableOptimizationOptionsForHyperV(true);
        // disabling OffHostBackup as WMI does not support OffHostBackup
        this.disableOffHostBackup(true);

        if (WMICachedAttributes != null) { // Load from Cache
            setUseAcceleratorForHypervWMI(
                    WMICachedAttributes.get(HYPERV_ATTRIBUTE_USE_ACCELERATOR).equalsIgnoreCase("1"));
            setBLIBForHypervWMI(
                    WMICachedAttributes.get(HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL).equalsIgnoreCase("1"));
        } else {
            // With no cache yet, block-level incremental starts checked and accelerator unchecked;
            // accelerator becomes enabled only if editAttributesPanel reports it editable.
            setHyperVDefaultForBLIBAndUseAcc(true);
        }

    }// End WMI button click handling

    /*
     * Hide the Enable Offline Backup panel (with the Cluster Shared Volumes Timeout Spinner)
     * and the Off Host Backup panel when WMI is enabled
     */

    private void showOrHideControlsForHyperV(boolean show) {
        if (enableOfflineBackupJPanel != null) {
            this.enableOfflineBackupJPanel.setVisible(show);
        }
        if (offHostBackupJPanel != null) {
            this.offHostBackupJPanel.setVisible(show);
        }
    }

    /**
     * Two-column grid: radio buttons on the left and their descriptions on the right, with an
     * empty label as spacer between the two rows.
     */
    private JPanel createHYPERVFIMPanel() {

        JPanel HyperVFIMPanel = new JPanel(new GridBagLayout());
        // Kept in a field so the listeners below can revalidate and repaint it after the handlers
        // show or hide option panels.
        localHyperVFIMPanel = HyperVFIMPanel;
        JPanel radioPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(radioPanel, hypervFIMMethodLabel, 0, 0, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(6, 2, 2, 5), 0, 0);
        GUIHelper.addTo(radioPanel, vssFimRadioButton, 0, 1, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0);
        vssFimRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                vssFimRadioButtonActionPerformed();
                localHyperVFIMPanel.revalidate();
                localHyperVFIMPanel.repaint();

            }
        });
        GUIHelper.addTo(radioPanel, vssDescriptionInfoLabel, 1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(2, 5, 5, 5), 0, 0);
        hypervFIMMethodPlaceHolderLabel = new JVLabel();

        GUIHelper.addTo(radioPanel, hypervFIMMethodPlaceHolderLabel, 0, 2, 2, 1, 2, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0);

        GUIHelper.addTo(radioPanel, wmiFimRadioButton, 0, 3, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0);

        wmiFimRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                wmiFimRadioButtonActionPerformed();
                localHyperVFIMPanel.revalidate();
                localHyperVFIMPanel.repaint();

            }
        });

        GUIHelper.addTo(radioPanel, wmiDescriptionInfoLabel, 1, 3, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(2, 5, 5, 5), 0, 0);

        // add the Radio Panel
        GUIHelper.addTo(HyperVFIMPanel, radioPanel, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);
        return HyperVFIMPanel;

    }

    /**
     * Stacks file recovery, block-level incremental with the indented accelerator option, and the
     * two exclude options, each followed by its description; every checkbox ends in
     * fireStateChanged. For HYPERV_TYPE, block-level incremental and exclude-deleted-blocks start
     * disabled, and setEnableOptimizationOptionsForHyperV later sets their state per method.
     */
    private JPanel createOptimizationPanel() {
        JPanel optimizationsPanel = new JPanel(new GridBagLayout());
        Border optimizationBorder = BorderFactory.createEtchedBorder();
        optimizationsPanel
                .setBorder(BorderFactory.createTitledBorder(optimizationBorder, OPTIMIZATIONS_LABEL));
        JPanel optimizationsPanel1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(optimizationsPanel1, fileRecoveryEnable, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

        fileRecoveryEnable.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                System.out.println(e.getSource() + ", " + fileRecoveryEnable.isEnabled());
                int result = 0;
                // Checking file recovery re-enables the application-protection boxes. Unchecking
                // it with any of them selected asks for confirmation: button index 0, the Yes
                // label listed first, clears them, and any other answer re-checks file recovery.
                // With none selected, result stays 0 and the boxes are simply disabled and
                // cleared.
                boolean isSelected = ((JVCheckBox) e.getSource()).isSelected();
                if (isSelected) {
                    resetApplicationProtectionPanel(true);
                } else {
                    if (getApplicationProtectionPanelValues().length != 0) {
                        String labels[] = { LocalizedString.YES_BUTTON, LocalizedString.NO_BUTTON };
                        // The confirmation dialog is created once and reused on later clicks.
                        if (confirmationDialog == null) {
                            confirmationDialog = new AttentionDialog(parent,
                                    LocalizedString.APPLICATION_PROTECTION_WARNING_MESSAGE, labels,
                                    LocalizedString.DIALOG_TITLE);
                            AttentionDialog.resizeDialog(confirmationDialog);
                        }
                        confirmationDialog.setVisible(true);
                        result = confirmationDialog.getSelectedButtonIndex();
                    }
                    if (result == 0) {
                        resetApplicationProtectionPanel(false);
                        clearApplicationProtectionSettings();
                    } else {
                        fileRecoveryEnable.setSelected(true);
                    }
                }
                fireStateChanged();
            }
        });

        GUIHelper.addTo(optimizationsPanel1, blockLevelIncrBackup, 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

        blockLevelIncrBackup.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // 41 is the Hyper-V policy type
                if (policyInfo.getAttributes().getPolicyType() == 41) {
                    // The change goes through setBLIBForHypervWMI so the accelerator option is
                    // enabled, or cleared and disabled, to match, and editAttributesPanel follows.
                    setBLIBForHypervWMI(((JVCheckBox) e.getSource()).isSelected());
                }
                fireStateChanged();
            }
        });
        GUIHelper.addTo(optimizationsPanel1, blockLevelIncrBackupDesc, 0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 0, 0);

        GUIHelper.addTo(optimizationsPanel1, chkBoxUseAccelerator, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 22, 0, 0), 0, 0);
        chkBoxUseAccelerator.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println(e.getSource() + ", " + chkBoxUseAccelerator.isEnabled());
                if (policyInfo.getAttributes().getPolicyType() == 41) {
                    // For policy type 41 the choice is also passed to editAttributesPanel,
                    // followed by disableAcceleratorCheckboxForHyperV on that panel.
                    setUseAcceleratorForHypervWMI(((JVCheckBox) e.getSource()).isSelected());
                }
                fireStateChanged();
            }
        });
        GUIHelper.addTo(optimizationsPanel1, chkBoxUseAcceleratorDesc, 0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 32, 0, 0), 0, 0);

        GUIHelper.addTo(optimizationsPanel1, excludeDeletedBlocks, 0, 5, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

        excludeDeletedBlocks.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireStateChanged();
            }
        });

        GUIHelper.addTo(optimizationsPanel1, excludeDeletedBlocksDesc, 0, 6, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 0, 0);

        GUIHelper.addTo(optimizationsPanel1, excludeSwapandPagingfiles, 0, 7, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);

        excludeSwapandPagingfiles.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireStateChanged();
            }
        });

        GUIHelper.addTo(optimizationsPanel1, excludeSwapandPagingfilesDesc, 0, 8, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 0, 0);

        GUIHelper.addTo(optimizationsPanel, optimizationsPanel1, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        if (policyType == HYPERV_TYPE) {
            blockLevelIncrBackup.setEnabled(false);
            excludeDeletedBlocks.setEnabled(false);
        } else {
            blockLevelIncrBackup.setEnabled(true);
            excludeDeletedBlocks.setEnabled(true);
        }
        return optimizationsPanel;
    }

    /**
     * Sets this checkbox and, when editAttributesPanel is present, passes the same state to it and
     * then calls its disableAcceleratorCheckboxForHyperV.
     */
    public void setUseAcceleratorForHypervWMI(boolean bValue) {
        this.chkBoxUseAccelerator.setSelected(bValue);
        if (null != editAttributesPanel) {
            editAttributesPanel.setEnableAcceleratorSelected(true, bValue);
            editAttributesPanel.disableAcceleratorCheckboxForHyperV();
        }
    }

    /**
     * Accelerator depends on block-level incremental: it stays enabled only when bValue is true
     * and editAttributesPanel reports accelerator editable; otherwise it is cleared and disabled.
     * Without editAttributesPanel isEditable stays false, so accelerator is always cleared, e.g.
     * during the six-argument constructor.
     */
    public void setBLIBForHypervWMI(boolean bValue) {
        this.blockLevelIncrBackup.setSelected(bValue);
        boolean isEditable = false;
        if (null != editAttributesPanel) {
            editAttributesPanel.setBlockLevelIncrSelected(false, bValue);
            isEditable = editAttributesPanel.isEnableAcceleratorEditable();
        }

        if (bValue && isEditable) {
            this.chkBoxUseAccelerator.setEnabled(true);
            this.chkBoxUseAcceleratorDesc.setEnabled(true);
        } else {
            this.setUseAcceleratorForHypervWMI(false);
            this.chkBoxUseAccelerator.setEnabled(false);
            this.chkBoxUseAcceleratorDesc.setEnabled(false);
        }

    }

    /**
     * Holds the primary VM identifier combo for both types; in grid row 2 HYPERV_TYPE adds a hint
     * and VMWARE_TYPE the snapshot-handling label, with its combo below.
     */
    private JPanel createOrphanedPanel() {
        JPanel orphanedPanel = new JPanel(new GridBagLayout());
        Border orphanedBorder = BorderFactory.createEtchedBorder();
        orphanedPanel.setBorder(BorderFactory.createTitledBorder(orphanedBorder, ""));

        JPanel orphanedPanel1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(orphanedPanel1, primaryVMLabel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 3, 3, 3), 0, 0);

        GUIHelper.addTo(orphanedPanel1, primaryVMId, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 3, 3, 3), 0, 0);

        primaryVMId.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireStateChanged();
            }
        });

        if (policyType == HYPERV_TYPE) {
            GUIHelper.addTo(orphanedPanel1, primaryVMIdentifierDesc, 0, 2, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 3, 10, 3), 0, 0);
        }

        if (policyType == VMWARE_TYPE) {
            GUIHelper.addTo(orphanedPanel1, orphanedSnapLabel, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(1, 3, 0, 10), 0, 0);

            GUIHelper.addTo(orphanedPanel1, snapshotHandlingCombo, 0, 3, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 3, 5, 10), 0, 0);

            snapshotHandlingCombo.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireStateChanged();
                }
            });
        }

        GUIHelper.addTo(orphanedPanel, orphanedPanel1, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        return orphanedPanel;
    }

    /**
     * Wizard layout: optimization and identifier panels on the left, application protection on the
     * right for VMWARE_TYPE, then transfer type or the offline panel, then the Advanced button. It
     * has no method radio buttons, offhost panel or resource-limit panel, so offHostBackupEnable,
     * enableOfflineBackupJPanel and offHostBackupJPanel stay null and a HYPERV_TYPE panel keeps
     * the VSS radio selected in initialize.
     */
    private void addComponentsWizard() {
        this.setLayout(new GridBagLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        JPanel leftPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(leftPanel, createOptimizationPanel(), 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(1, 0, 0, 4), 0, 0);
        GUIHelper.addTo(leftPanel, createOrphanedPanel(), 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 2, 0, 5), 0, 0);
        GUIHelper.addTo(topPanel, leftPanel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 4), 0, 0);

        if (policyType == VMWARE_TYPE) {
            GUIHelper.addTo(topPanel, createApplicationProtectionPanel(), 1, 0, 1, 1, 1, 1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(1, 0, 0, 4), 0, 0);
        }

        GUIHelper.addTo(this, topPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

        if (policyType == VMWARE_TYPE) {
            transferTypePanel = new VSphereRestoreVMTransferTypePanel();
            GUIHelper.addTo(this, transferTypePanel.getTransferTypePanel(), 0, 2, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 4), 100, 30);
        } else {
            GUIHelper.addTo(this, createEnableOfflineBackup(), 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(1, 2, 130, 5), 0, 0);
        }

        // Add the Buttons
        GUIHelper.addTo(this, advancedSnapshotEditor.getButton(), 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(1, 0, 10, 6), 0, 0);
    }

    private Component createDiskSelectionPanel() {

        JPanel diskSelectionPanel = new JPanel(new GridBagLayout());
        Border diskSelectionBorder = BorderFactory.createEtchedBorder();
        diskSelectionPanel.setBorder(BorderFactory.createTitledBorder(diskSelectionBorder,
                DISK_SELECTION_LABEL));
        GUIHelper.addTo(diskSelectionPanel, includeAllDisks, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 35), 0, 0);
        GUIHelper.addTo(diskSelectionPanel, excludeBootDisks, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 35), 0, 0);
        GUIHelper.addTo(diskSelectionPanel, excludeDataDisks, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 35), 0, 0);

        return diskSelectionPanel;
    }

    /**
     * Each truncate-log box sits indented under its recovery box; CheckboxStateListener enables it
     * only while that recovery box is checked.
     */
    private JPanel createApplicationProtectionPanel() {

        JPanel applicationProtectionPanel = new JPanel(new GridBagLayout());
        Border applicationProtectionBorder = BorderFactory.createEtchedBorder();
        applicationProtectionPanel.setBorder(BorderFactory.createTitledBorder(applicationProtectionBorder,
                APPLICATION_PROTECTION_LABEL));

        GUIHelper.addTo(applicationProtectionPanel, enableExchangeRecovery, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

        GUIHelper.addTo(applicationProtectionPanel, truncateExchangeLogs, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 15, 0, 0), 0, 0);

        GUIHelper.addTo(applicationProtectionPanel, enableSQLRecovery, 0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

        GUIHelper.addTo(applicationProtectionPanel, truncateSQLLogs, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(1, 15, 0, 0), 0, 0);

        GUIHelper.addTo(applicationProtectionPanel, enableSharePointRecovery, 0, 4, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

        return applicationProtectionPanel;
    }

    /**
     * Offline checkbox above a left-flowing row of label, timeout spinner and unit label; the
     * spinner's preferred and minimum size are its current width plus 100 and height plus 25.
     */
    private JPanel createEnableOfflineBackup() {

        JPanel enableOfflineBackupPanel = new JPanel(new GridBagLayout());
        Border border = BorderFactory.createEtchedBorder();
        enableOfflineBackupPanel.setBorder(BorderFactory.createTitledBorder(border, ""));

        GUIHelper.addTo(enableOfflineBackupPanel, enableOfflineBackup, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0);

        enableOfflineBackup.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireStateChanged();
            }
        });

        JPanel spinnerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        spinnerPanel.add(clusterShareVolsTimeout);
        timeoutSpinner.setPreferredSize(new Dimension(timeoutSpinner.getWidth() + 100, timeoutSpinner.getHeight() + 25));
        timeoutSpinner.setMinimumSize(new Dimension(timeoutSpinner.getWidth() + 100, timeoutSpinner.getHeight() + 25));
        spinnerPanel.add(timeoutSpinner);
        spinnerPanel.add(minutes);

        GUIHelper.addTo(enableOfflineBackupPanel, spinnerPanel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(3, 0, 10, 0), 0, 0);

        return enableOfflineBackupPanel;
    }

    /**
     * Enables or disables both alternate-client combos and their labels together.
     */
    private void enableOffHostBackupPanelControls(boolean state) {
        offHostBackupAlternateClientCombo.setEnabled(state);
        offHostBackupAlternateClientMachineCombo.setEnabled(state);
        offHostBackupAlternateClientComboLabel.setEnabled(state);
        offHostBackupAlternateClientMachineLabel.setEnabled(state);
    }

    /**
     * Sets the offhost checkbox to !disable only when that changes it; a change fires the item
     * listener, which runs offHostBackupChanged and updates editAttributesPanel.
     */
    private void disableOffHostBackup(boolean disable) {
        if (disable && getOffHostBackupSelection()) {
            this.offHostBackupEnable.setSelected(!disable);
        } else if (!disable && !getOffHostBackupSelection()) {
            this.offHostBackupEnable.setSelected(!disable);
        }
    }

    /**
     * Runs on every item event of the offhost checkbox. When checked it enables the
     * alternate-client controls, calls offhostBackupCheckboxEnableAndClick on the peer and copies
     * the peer's option and alternate client into this panel's combos. When cleared it disables
     * them, calls the same peer method, then setOffhostBackupSelected(true, false). Without
     * editAttributesPanel nothing happens.
     */
    private void offHostBackupChanged() {
        if (editAttributesPanel != null) {
            if (offHostBackupEnable.isSelected()) {
                this.enableOffHostBackupPanelControls(true);
                editAttributesPanel.offhostBackupCheckboxEnableAndClick();
                offHostBackupAlternateClientModel.setSelectedItem(editAttributesPanel.getcmbOffHostOptionsModelSelectedItem());
                offHostBackupAlternateClientMachineCombo.getEditor().setItem(
                        editAttributesPanel.getAlternateClientSelection());
            } else {
                this.enableOffHostBackupPanelControls(false);
                editAttributesPanel.offhostBackupCheckboxEnableAndClick();
                editAttributesPanel.setOffhostBackupSelected(true, false);
            }
        }
    }

    /**
     * Copies the selected option to editAttributesPanel when present.
     */
    private void offHostBackupAlternateClientComboChanged() {
        if (editAttributesPanel != null) {
            editAttributesPanel.setcmbOffHostOptionsModelSelectedItem(offHostBackupAlternateClientModel.getSelectedItem());
        }
    }

    /**
     * Copies the edited machine name to editAttributesPanel when present.
     */
    private void offHostBackupAlternateClientMachineComboChanged() {
        if (editAttributesPanel != null) {
            editAttributesPanel.alternateClientComboBoxSetItem(offHostBackupAlternateClientMachineCombo.getEditorItem());
        }
    }

    /**
     * Refreshes the machine list from editAttributesPanel before the popup opens. The editor text
     * is read first and selected again after changeModel, so a typed name survives the refresh.
     * Needs editAttributesPanel.
     */
    private void updateOffHostBackupAlternateClientMachineComboElements() {
        Object selection = (Object) offHostBackupAlternateClientMachineCombo.getEditor().getItem();
        editAttributesPanel.alternateClientComboBoxUpdateClientNames();
        DefaultArrayComboBoxModel mod = editAttributesPanel.alternateClientComboBoxModel();
        int size = mod.getSize();
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = mod.getElementAt(i).toString();
        }
        offHostBackupAlternateClientMachineModel.changeModel(values);
        offHostBackupAlternateClientMachineCombo.setSelectedItem(selection);
    }

    /**
     * Titled panel showing resourceLimitDesc, the header line and dashed list built in initialize.
     */
    private JPanel createResourceLimitPanel() {
        JPanel resourceLimitPanel = new JPanel(new GridBagLayout());
        Border border = BorderFactory.createEtchedBorder();
        resourceLimitPanel.setBorder(BorderFactory.createTitledBorder(border, HYPERV_RESOURCE_LIMIT_LABEL));
        Border innerBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        JPanel resourceLimitPanel1 = new JPanel(new GridBagLayout());
        resourceLimitPanel1.setBorder(innerBorder);
        /* Resource Limits - Header Information Field */
        GUIHelper.addTo(resourceLimitPanel1, resourceLimitDesc, 0, 0, // col, row
                1, 1, // width in cells, height in cells
                1, 1, // weightx, weighty
                GridBagConstraints.NORTHWEST, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                new Insets(1, 2, 2, 2), // ours insets
                0, 0);
        GUIHelper.addTo(resourceLimitPanel, resourceLimitPanel1, 0, 0, // col, row
                1, 1, // width in cells, height in cells
                1, 1, // weightx, weighty
                GridBagConstraints.NORTHWEST, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                new Insets(1, 2, 2, 2), // ours insets
                0, 0);

        // A Swing component has one parent: the scroll pane takes resourceLimitPanel1 out of
        // resourceLimitPanel as its view, and setViewportView then replaces that view with
        // resourceLimitDesc. The description therefore appears inside the 200 by 120 scroll area,
        // scrolling vertically as needed and never horizontally.
        JScrollPane scrollPane = new JScrollPane(resourceLimitPanel1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setPreferredSize(new Dimension(200, 120));
        scrollPane.setBorder(innerBorder);
        scrollPane.setViewportView(resourceLimitDesc);

        GUIHelper.addTo(resourceLimitPanel, scrollPane, 1, 0, // col, row
                GridBagConstraints.NORTHWEST, // anchor
                GridBagConstraints.BOTH, // fill
                new Insets(0, 0, 0, 0), // margin
                1.0, 1.0); // wx, wy

        return resourceLimitPanel;
    }

    /**
     * Creates offHostBackupEnable itself, unlike the controls built in initialize. Both combos
     * start disabled and follow the checkbox through offHostBackupChanged; the machine combo is
     * editable, passes each edit to editAttributesPanel and reloads its list whenever its popup
     * opens.
     */
    private JPanel createOffHostBackupPanel() {
        JPanel offHostBackupPanel = new JPanel(new GridBagLayout());

        JPanel offHostBackupPanel1 = new JPanel(new GridBagLayout());

        Border border = BorderFactory.createEtchedBorder();
        offHostBackupPanel1.setBorder(BorderFactory.createTitledBorder(border,
                HYPERV_OFF_HOST_BACKUP_TITLE_LABEL));
        offHostBackupEnable = new JVCheckBox(PERFORM_OFFHOST_HYPERV_BACKUP_LABEL);
        GUIHelper.addTo(offHostBackupPanel1, this.offHostBackupEnable, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 1, 1, 1), 0, 0);

        // Item events fire for programmatic setSelected changes too, so disableOffHostBackup and
        // setOffHostBackupForHypervVSS also reach offHostBackupChanged.
        this.offHostBackupEnable.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                offHostBackupChanged();
            }
        });
        GUIHelper.addTo(offHostBackupPanel1, this.offHostBackupHintLabel, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 20, 2, 1), 0, 0);

        JPanel offhostBackupComboPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(offhostBackupComboPanel, this.offHostBackupAlternateClientComboLabel, 0, 0, 1, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 20, 5, 5), 0, 0);
        offHostBackupAlternateClientComboLabel.setEnabled(false);

        offHostBackupAlternateClientCombo.setUsingSteppedPopup(true);

        // Both combos get the alternate-client combo's preferred width plus 140, so they line up.
        Dimension size = this.offHostBackupAlternateClientCombo.getPreferredSize();
        this.offHostBackupAlternateClientCombo.setPreferredSize(new Dimension(size.width + 140, size.height));

        GUIHelper.addTo(offhostBackupComboPanel, this.offHostBackupAlternateClientCombo, 1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 0), 0, 0);

        this.offHostBackupAlternateClientCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                offHostBackupAlternateClientComboChanged();
            }
        });
        this.offHostBackupAlternateClientCombo.setEnabled(false);

        GUIHelper.addTo(offhostBackupComboPanel, offHostBackupAlternateClientMachineLabel, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 20, 5, 5), 0, 0);

        offHostBackupAlternateClientMachineLabel.setEnabled(false);
        this.offHostBackupAlternateClientMachineCombo.setPreferredSize(new Dimension(size.width + 140,
                size.height));
        GUIHelper.addTo(offhostBackupComboPanel, this.offHostBackupAlternateClientMachineCombo, 1, 1, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 0), 0, 0);
        this.offHostBackupAlternateClientMachineCombo.setEditable(true);
        this.offHostBackupAlternateClientMachineCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                offHostBackupAlternateClientMachineComboChanged();
            }
        });

        this.offHostBackupAlternateClientMachineCombo.addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                updateOffHostBackupAlternateClientMachineComboElements();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }
        });

        this.offHostBackupAlternateClientMachineCombo.setEnabled(false);

        GUIHelper.addTo(offHostBackupPanel1, offhostBackupComboPanel, 0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 105), 0, 0);

        GUIHelper.addTo(offHostBackupPanel, offHostBackupPanel1, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 160), 0, 0);

        return offHostBackupPanel;
    }

    /**
     * Create all the panel items for use by the other constructors.
     */
    private void initialize() {

        // Every control is created here before either layout runs; the layouts, listeners and
        // getters assume they exist, except offHostBackupEnable, which createOffHostBackupPanel
        // makes.
        fileRecoveryEnable = new JVCheckBox(ENABLE_FILE_REC_LABEL);

        blockLevelIncrBackup = new JVCheckBox(ENABLE_BLOCK_LEVEL_INC_LABEL);
        chkBoxUseAccelerator = new JVCheckBox(USE_ACCELERATOR_LABEL);
        excludeDeletedBlocks = new JVCheckBox(EXCLUDE_DELETED_BLOCKS_LABEL);

        excludeSwapandPagingfiles = new JVCheckBox(EXCLUDE_SWAP_PAGING_FILES_LABEL);

        Font labelFont = UIManager.getFont("Label.font");
        labelFont = labelFont.deriveFont(Font.PLAIN);

        blockLevelIncrBackupDesc = new MultilineLabel(ENABLE_BLOCK_LEVEL_INC_DESCRIPTION_LABEL);
        chkBoxUseAcceleratorDesc = new MultilineLabel(USE_ACCELERATOR_DESCRIPTION_LABEL);
        excludeDeletedBlocksDesc = new MultilineLabel(
                EXCLUDE_DELETED_BLOCKS_DESCRIPTION_LABEL);

        excludeSwapandPagingfilesDesc = new MultilineLabel(EXCLUDE_SWAP_DESCRIPTION_LABEL);

        primaryVMIdentifierDesc = new MultilineLabel(HYPERV_PRIMARY_VM_IDENTIFIER_HINT_LABEL);

        // Build the resource limit description: a header line followed by a dashed list
        resourceLimitFormattedText = "" + HYPERV_RESOURCE_LIMIT_FIRST_LABEL + "\n\n"
                + HYPERV_RESOURCE_LIMIT_SECOND_LABEL + "\n" + "- "
                + HYPERV_RESOURCE_LIMIT_THIRD_LABEL + "\n" + "- "
                + HYPERV_RESOURCE_LIMIT_FOURTH_LABEL + "\n" + "- "
                + HYPERV_RESOURCE_LIMIT_FIFTH_LABEL;
        resourceLimitDesc = new MultilineLabel(resourceLimitFormattedText);

        blockLevelIncrBackupDesc.setFont(labelFont);
        chkBoxUseAcceleratorDesc.setFont(labelFont);
        excludeDeletedBlocksDesc.setFont(labelFont);
        excludeSwapandPagingfilesDesc.setFont(labelFont);
        primaryVMIdentifierDesc.setFont(labelFont);
        resourceLimitDesc.setFont(labelFont);

        // VMWARE_TYPE starts with block-level incremental checked and enabled, and with
        // accelerator and all descriptions hidden.
        if (policyType == VMWARE_TYPE) {
            blockLevelIncrBackup.setEnabled(true);
            blockLevelIncrBackup.setSelected(true);
            excludeDeletedBlocksDesc.setVisible(false);
            excludeSwapandPagingfilesDesc.setVisible(false);
            blockLevelIncrBackupDesc.setVisible(false);
            chkBoxUseAccelerator.setVisible(false);
            chkBoxUseAcceleratorDesc.setVisible(false);

        } else {
            if (!(isFasterHyperVBackupFeatureON())) {
                excludeDeletedBlocksDesc.setVisible(false);
                excludeSwapandPagingfilesDesc.setVisible(false);
                blockLevelIncrBackupDesc.setVisible(false);
                chkBoxUseAccelerator.setVisible(false);
                chkBoxUseAcceleratorDesc.setVisible(false);

            }
            hypervFIMMethodLabel = new JVLabel(SELECT_HYPERV_FIM_LABEL);
            vssDescriptionInfoLabel = new MultilineLabel(VSS_DESCRIPTION_INFO);
            wmiDescriptionInfoLabel = new MultilineLabel(WMI_DESCRIPTION_INFO);
            wmiDescriptionInfoLabel.setFont(labelFont);
            vssDescriptionInfoLabel.setFont(labelFont);
            // The group keeps exactly one method radio selected, VSS at first; for that method the
            // optimization options start hidden and disabled.
            fimRadioGroup = new ButtonGroup();
            wmiFimRadioButton = new JVRadioButton(WMI_RADIO_LABEL);
            vssFimRadioButton = new JVRadioButton(VSS_RADIO_LABEL);
            vssFimRadioButton.setEnabled(true);
            vssFimRadioButton.setSelected(true);
            wmiFimRadioButton.setEnabled(true);
            wmiFimRadioButton.setSelected(false);
            fimRadioGroup.add(vssFimRadioButton);
            fimRadioGroup.add(wmiFimRadioButton);
            this.setEnableOptimizationOptionsForHyperV(false);
        }

        orphanedSnapLabel = new JVLabel(ORPHANED_SNAPSHOT_HANDLING_LABEL);
        snapshotHandlingCombo = new LightComboBox();
        snapshotHandlingModel = new DefaultArrayComboBoxModel();
        snapshotHandlingCombo.setModel(snapshotHandlingModel);
        snapshotHandlingCombo.setUsingSteppedPopup(true);
        orphanedSnapLabel.setLabelFor(snapshotHandlingCombo);
        primaryVMLabel = new JVLabel(PRIMARY_VM_ID_LABEL);
        primaryVMId = new LightComboBox();
        primaryVMIdModel = new DefaultArrayComboBoxModel();
        primaryVMId.setModel(primaryVMIdModel);
        primaryVMLabel.setLabelFor(primaryVMId);

        /* Off Host Backup */
        offHostBackupHintLabel = new JVLabel(HYPERV_OFF_HOST_BACKUP_CHANGE_HINT_LABEL);

        // Small Font for Passing to "OffHost Hint Label"
        offHostBackupHintLabel.setFont(labelFont);

        offHostBackupAlternateClientComboLabel = new JVLabel(LB_Use);
        offHostBackupAlternateClientCombo = new LightComboBox();

        offHostBackupAlternateClientModel = new DefaultVectorComboBoxModel();
        offHostBackupAlternateClientCombo.setModel(offHostBackupAlternateClientModel);
        offHostBackupAlternateClientComboLabel.setLabelFor(offHostBackupAlternateClientCombo);

        offHostBackupAlternateClientMachineLabel = new JVLabel(OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT);
        offHostBackupAlternateClientMachineCombo = new LightComboBox();

        offHostBackupAlternateClientMachineModel = new DefaultArrayComboBoxModel();
        offHostBackupAlternateClientMachineCombo.setModel(offHostBackupAlternateClientMachineModel);
        offHostBackupAlternateClientMachineLabel.setLabelFor(offHostBackupAlternateClientMachineCombo);
        enableSQLRecovery = new JVCheckBox(ENABLE_SQL_RECOVERY_LABEL);
        enableSQLRecovery.addActionListener(checkboxStateListener);
        truncateSQLLogs = new JVCheckBox(TRUNCATE_SQL_TRANSACTION_LOGS_LABEL);
        truncateSQLLogs.addActionListener(checkboxStateListener);
        truncateSQLLogs.setEnabled(false);

        enableExchangeRecovery = new JVCheckBox(ENABLE_EXCHANGE_RECOVERY_LABEL);
        enableExchangeRecovery.addActionListener(checkboxStateListener);

        truncateExchangeLogs = new JVCheckBox(TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL);
        truncateExchangeLogs.addActionListener(checkboxStateListener);
        truncateExchangeLogs.setEnabled(false);

        enableSharePointRecovery = new JVCheckBox(ENABLE_SHAREPOINT_RECOVERY_LABEL);
        enableSharePointRecovery.addActionListener(checkboxStateListener);

        enableOfflineBackup = new JVCheckBox(ENABLE_OFFLINE_BACKUP_LABEL);
        clusterShareVolsTimeout = new JVLabel(CLUSTER_SHARED_VOLUMES_LABEL);
        timeoutSpinner = new JVNumberSpinner();
        // The timeout spinner allows 0 to 999999 in steps of 1 until setClusterTimeout narrows the
        // range from a definition.
        timeoutSpinner.setStepSize(new Integer(1));
        timeoutSpinner.setMinimum(new Integer(0));
        timeoutSpinner.setMaximum(new Integer(999999));
        timeoutSpinner.setEditable(true);
        minutes = new JVLabel(LB_minutes);

        advancedSnapshotEditor = new AdvancedSnapshotOptionsEditor();
    }

    /**
     * Loads saved application-protection entries into the boxes, only while file recovery is
     * checked; otherwise the boxes are disabled and cleared. Each entry is split on ';': an
     * MSSQL_ATTR entry checks enableSQLRecovery and, if any token follows, truncateSQLLogs; an
     * EXCHANGE_ATTR entry checks truncateExchangeLogs only for an exact "truncatelogs=1" token,
     * e.g. "exchange:;truncatelogs=1"; SHAREPOINT_ATTR checks enableSharePointRecovery.
     */
    public void setApplicationProtectionPanelValues() {
        String[] ascAppandAttrs;
        ascAppandAttrs = policyInfo.attributes_.getApplicationProtectionAttrs();
        if (fileRecoveryEnable.isSelected()) {
            resetApplicationProtectionPanel(true);
            if (ascAppandAttrs != null && ascAppandAttrs.length != 0) {
                String tempToken = null;
                for (int i = 0; i < ascAppandAttrs.length; i++) {
                    StringTokenizer tokens = new StringTokenizer(ascAppandAttrs[i], ";");
                    while (tokens.hasMoreTokens()) {
                        String protectionType = tokens.nextToken();
                        if (protectionType.equalsIgnoreCase(MSSQL_ATTR)) {
                            enableSQLRecovery.setSelected(true);
                            truncateSQLLogs.setEnabled(true);
                            if (tokens.hasMoreTokens()) {
                                truncateSQLLogs.setSelected(true);
                            }
                        }
                        if (protectionType.equalsIgnoreCase(EXCHANGE_ATTR)) {
                            enableExchangeRecovery.setSelected(true);
                            truncateExchangeLogs.setEnabled(true);
                            while (tokens.hasMoreTokens()) {
                                tempToken = tokens.nextToken();
                                if (tempToken.equals(TRUNCATELOGS_ATTR))
                                    truncateExchangeLogs.setSelected(true);
                            }
                        }
                        if (protectionType.equalsIgnoreCase(SHAREPOINT_ATTR)) {
                            enableSharePointRecovery.setSelected(true);
                        }
                    } // end inner while loop
                } // end for loop

            } else {
                sharePointSelected = false;
                clearApplicationProtectionSettings();
            }
        } else {
            resetApplicationProtectionPanel(false);
            clearApplicationProtectionSettings();
        }

    }

    /**
     * Builds one entry per checked recovery box, always in the order MSSQL_ATTR, EXCHANGE_ATTR,
     * SHAREPOINT_ATTR, e.g. {"mssql:;truncatelogs=1", "exchange:"}; an empty array when none is
     * checked. It also resets sharePointSelected, which showSharePointConfigDialog reads.
     */
    public String[] getApplicationProtectionPanelValues() {
        String result[] = null;
        sharePointSelected = false; // initializing
        Vector<String> tmp = new Vector<String>();
        String data = "";

        if (enableSQLRecovery.isSelected()) {
            data = MSSQL_ATTR;
            if (truncateSQLLogs.isSelected()) {
                data = data + ";" + TRUNCATELOGS_ATTR;
            }
            tmp.add(data);
        }

        if (enableExchangeRecovery.isSelected()) {
            data = EXCHANGE_ATTR;
            if (truncateExchangeLogs.isSelected()) {
                data = data + ";" + TRUNCATELOGS_ATTR;
            }
            tmp.add(data);
        }

        if (enableSharePointRecovery.isSelected()) {
            data = SHAREPOINT_ATTR;
            tmp.add(data);
            sharePointSelected = true;
        }

        result = new String[tmp.size()];
        for (int i = 0; i < tmp.size(); i++) {
            result[i] = (String) tmp.get(i);
        }
        return result;
    }

    /**
     * Compares entry by entry in order, ignoring case, against the saved attributes. Null saved
     * attributes count as none.
     */
    public boolean isApplicationProtectionValuesChanged() {
        // E.g. saved {"exchange:", "mssql:"} against panel {"mssql:", "exchange:"} counts as
        // changed, since the panel always lists MSSQL_ATTR first.
        boolean isChanged = false;
        String[] ascAppandAttrs = null;
        ascAppandAttrs = policyInfo.attributes_.getApplicationProtectionAttrs();
        String[] newAscandAttrs = getApplicationProtectionPanelValues();
        if ((newAscandAttrs.length != 0) && (ascAppandAttrs != null) && (ascAppandAttrs.length != 0)) {
            if (newAscandAttrs.length != ascAppandAttrs.length) {
                isChanged = true;
            } else {
                for (int i = 0; i < newAscandAttrs.length; i++) {
                    if (!newAscandAttrs[i].equalsIgnoreCase(ascAppandAttrs[i])) {
                        isChanged = true;
                    }
                } // end for loop
            }
        } else {
            if (newAscandAttrs.length != 0 || (ascAppandAttrs != null && ascAppandAttrs.length != 0)) {
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * A truncate box is enabled only when its recovery box ends enabled and checked, and
     * enableSharePointRecovery stays off for an isRDPolicy policy. Disabling through
     * enableCheckbox also unchecks, so calling this with false loses the selections.
     */
    public void resetApplicationProtectionPanel(boolean enable) {
        boolean value = false;

        enableCheckbox(enableSQLRecovery, enable);
        value = enableSQLRecovery.isEnabled() && enableSQLRecovery.isSelected();
        enableCheckbox(truncateSQLLogs, value);
        enableCheckbox(enableExchangeRecovery, enable);
        value = enableExchangeRecovery.isEnabled() && enableExchangeRecovery.isSelected();
        enableCheckbox(truncateExchangeLogs, value);
        value = !isRDPolicy() && enable;
        enableCheckbox(enableSharePointRecovery, value);
    }

    /**
     * True when the policy lists at least one secondary snapshot method.
     */
    private boolean isRDPolicy() {
        boolean retValue = false;
        PolicyAttrInfo attrs = policyInfo.getAttributes();
        if (attrs.getSecondarySnapshotMethods() != null && attrs.getSecondarySnapshotMethods().size() > 0) {
            retValue = true;
        }
        return retValue;
    }

    public void enableSharePointRecovery(boolean value) {
        enableCheckbox(enableSharePointRecovery, value);
    }

    /**
     * Disabling also unchecks; enabling leaves the selection as it is.
     */
    private void enableCheckbox(JCheckBox checkbox, boolean value) {
        if (!value && checkbox.isSelected()) {
            checkbox.setSelected(false);
        }
        checkbox.setEnabled(value);
    }

    /**
     * Unchecks every box and disables the truncate boxes; the recovery boxes keep their enabled
     * state.
     */
    public void clearApplicationProtectionSettings() {
        enableSQLRecovery.setSelected(false);
        truncateSQLLogs.setSelected(false);
        truncateSQLLogs.setEnabled(false);
        enableExchangeRecovery.setSelected(false);
        truncateExchangeLogs.setSelected(false);
        truncateExchangeLogs.setEnabled(false);
        enableSharePointRecovery.setSelected(false);
    }

    public void setFileRecoveryEnable(boolean enable) {
        fileRecoveryEnable.setSelected(enable);

    }

    public boolean isFileRecoveryEnable() {
        return fileRecoveryEnable.isSelected();
    }

    public boolean getBlockLevelIncrBackup() {
        return blockLevelIncrBackup.isSelected();
    }

    public void setBlockLevelIncrBackup(boolean enable) {
        blockLevelIncrBackup.setSelected(enable);

    }

    public boolean getUseAccelerator() {
        return chkBoxUseAccelerator.isSelected();
    }

    public void setUseAccelerator(boolean enable) {
        chkBoxUseAccelerator.setSelected(enable);

    }

    public void setBlockLevelIncrBackupEnabled(boolean enable) {
        blockLevelIncrBackup.setEnabled(enable);
    }

    public boolean getExcludeDeletedBlocks() {
        return excludeDeletedBlocks.isSelected();
    }

    public void setExcludeDeletedBlocks(boolean enable) {
        excludeDeletedBlocks.setSelected(enable);
    }

    /**
     * Null leaves the checkbox unchanged; otherwise the text must be an integer and any value
     * above 0 checks it: "1" checks, "0" clears, and non-numeric text throws
     * NumberFormatException.
     */
    public void setExcludeDeletedBlocks(String enableStr) {
        if (enableStr != null) {
            Integer val = Integer.parseInt(enableStr);
            boolean enable = val.intValue() > 0;
            excludeDeletedBlocks.setSelected(enable);
        }
    }

    public boolean getExcludeSwapAndPagingFiles() {
        return excludeSwapandPagingfiles.isSelected();
    }

    public void setExcludeSwapAndPagingFiles(boolean enable) {
        excludeSwapandPagingfiles.setSelected(enable);
    }

    /**
     * Same rules as setExcludeDeletedBlocks(String): null is ignored, above 0 checks, non-numeric
     * text throws.
     */
    public void setExcludeSwapAndPagingFiles(String enableStr) {
        if (enableStr != null) {
            Integer val = Integer.parseInt(enableStr);
            boolean enable = val.intValue() > 0;
            excludeSwapandPagingfiles.setSelected(enable);

        }
    }

    public boolean getEnableSQLRecovery() {
        return enableSQLRecovery.isSelected();
    }

    public void setEnableSQLRecovery(boolean enableSQLRecovery) {
        this.enableSQLRecovery.setSelected(enableSQLRecovery);
    }

    public boolean getTrancateSQLLogs() {
        return truncateSQLLogs.isSelected();
    }

    public void setTrancateSQLLogs(boolean truncateSQLLogs) {
        this.truncateSQLLogs.setSelected(truncateSQLLogs);
    }

    public boolean getEnableExchangeRecovery() {
        return enableExchangeRecovery.isSelected();
    }

    public void setEnableExchangeRecovery(boolean enableExchangeRecovery) {
        this.enableExchangeRecovery.setSelected(enableExchangeRecovery);
    }

    public boolean getTruncateExchangeLogs() {
        return truncateExchangeLogs.isSelected();
    }

    public void setTruncateExchangeLogs(boolean truncateExchangeLogs) {
        this.truncateExchangeLogs.setSelected(truncateExchangeLogs);
    }

    public boolean getEnableSharePointRecovery() {
        return enableSharePointRecovery.isSelected();
    }

    public void setEnableSharePointRecovery(boolean enableSharePointRecovery) {
        this.enableSharePointRecovery.setSelected(enableSharePointRecovery);
    }

    public boolean getExcludeBootDisks() {
        return excludeBootDisks.isSelected();
    }

    public void setExcludeBootDisks(boolean excludeBootDisks) {
        this.excludeBootDisks.setSelected(excludeBootDisks);
    }

    public boolean getExcludeDataDisks() {
        return excludeDataDisks.isSelected();
    }

    public void setExcludeDataDisks(boolean excludeDataDisks) {
        this.excludeDataDisks.setSelected(excludeDataDisks);
    }

    /**
     * Replaces the whole item list and selects by display text; callers fall back to a fixed index
     * when the combo then reports index -1.
     */
    public void setPrimaryVMIdentifier(Vector<String> items, String selectedItem) {
        primaryVMIdModel.changeModel(items.toArray(new String[0]));
        primaryVMIdModel.setSelectedItem(selectedItem);
    }

    public void setSnapshotHandling(Vector<String> items, String selectedItem) {
        snapshotHandlingModel.changeModel(items.toArray(new String[0]));
        snapshotHandlingModel.setSelectedItem(selectedItem);
    }

    public String getPrimaryVMIdentifier() {
        return (String) primaryVMIdModel.getSelectedItem();
    }

    public String getSnapshotHandling() {
        return (String) snapshotHandlingModel.getSelectedItem();
    }

    /**
     * Sets the checkbox's selection, as setOfflineBackup does; its enabled state is untouched.
     */
    public void enableOfflineBackup(boolean enable) {
        this.enableOfflineBackup.setSelected(enable);
    }

    public void enableClusterTimeout(boolean enable) {
        this.timeoutSpinner.setEnabled(enable);
    }

    public boolean isOfflineBackupEnabled() {
        return this.enableOfflineBackup.isSelected();
    }

    public void setOfflineBackup(boolean check) {
        this.enableOfflineBackup.setSelected(check);
    }

    /**
     * offHostBackupEnable exists only after createOffHostBackupPanel, that is in the dialog layout
     * of HYPERV_TYPE.
     */
    public boolean getOffHostBackupSelection() {
        return this.offHostBackupEnable.isSelected();
    }

    /**
     * Trims the editor text and reports blank text as null, so it compares equal to an unset
     * alternate client name in isHyperVAttributesChanged.
     */
    public String getAlternateClientMachineSelection() {
        String selection = (String) this.offHostBackupAlternateClientMachineCombo.getEditorItem();

        if (selection != null) {
            selection = selection.trim();
            if (selection.length() == 0) {
                selection = null;
            }
        }

        return selection;
    }

    /**
     * Typed text is committed first so the returned value matches what is shown; text that fails
     * to parse leaves the last committed value.
     */
    public Integer getClusterTimeout() {
        try {
            this.timeoutSpinner.commitEdit();
        } catch (ParseException e) {
            // Ignore exception, value will be reset to previous setting
        }
        return new Integer(this.timeoutSpinner.getIntValue());
    }

    /**
     * Only true has an effect: block-level incremental is forced on and locked; false leaves both
     * its state and enabled flag as they are.
     */
    public void setAcceleratorSelected(boolean selected) {
        if (selected) {
            blockLevelIncrBackup.setEnabled(false);
            blockLevelIncrBackup.setSelected(true);
        }
    }

    /**
     * Accepts "min-max:default" or a plain number. Range bounds replace the spinner's, then the
     * value is clamped into them: "1-60:90" sets 1..60 and selects 60, while "30" within the
     * initial 0..999999 selects 30. A range without ':', null or empty input leaves defaultValue
     * null, and setValue then receives null.
     */
    public void setClusterTimeout(String value) {
        Integer spinnerValue = null;
        String defaultValue = null;
        if ((value != null) && (value.length() > 0)) {
            // Parse the valid range (if present) from the actual value, select the actual value passed
            int delimStart = value.indexOf("-");
            if (delimStart >= 0) {
                String minValue = value.substring(0, delimStart);
                if (minValue.length() > 0) {
                    timeoutSpinner.setMinimum(new Integer(minValue));
                }
                value = value.substring(delimStart + 1, value.length());
                delimStart = value.indexOf(":");
                if (delimStart >= 0) {
                    String maxValue = value.substring(0, delimStart);
                    if (maxValue.length() > 0) {
                        timeoutSpinner.setMaximum(new Integer(maxValue));
                    }
                    defaultValue = value.substring(delimStart + 1, value.length());
                }
            }
            // If no range exists, only the actual value was passed
            else {
                defaultValue = value;
            }
        }
        if ((defaultValue != null) && !defaultValue.isEmpty()) {
            spinnerValue = new Integer(defaultValue);
            if (spinnerValue.intValue() > timeoutSpinner.getMaximumValue()) {
                spinnerValue = new Integer(timeoutSpinner.getMaximumValue());
            } else if (spinnerValue.intValue() < timeoutSpinner.getMinimumValue()) {
                spinnerValue = new Integer(timeoutSpinner.getMinimumValue());
            }
        }
        timeoutSpinner.setValue(spinnerValue);
    }

    /**
     * Starts from getAdvancedProperties and writes the fixed keys from the controls: nameuse when
     * a stored value is found, Virtual_machine_backup as "1"/"2", trantype, the two exclude flags
     * as "1"/"0", and snapact when known. When Advanced values are confirmed,
     * getAdvancedProperties returns the editor's own Properties object, so these puts also land in
     * it. Needs transferTypePanel.
     */
    public Properties fillVmWareFrozenImageParameters(String method) {
        Properties properties = getAdvancedProperties();

        String selClientNameUse = getClientNameSelectionParameterValue(getPrimaryVMIdentifier());
        if (null != selClientNameUse) {
            properties.put(SNAPSHOT_NAMEUSE_KEY, selClientNameUse);
        }

        properties.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, getVMBackupType().toString());

        properties.put(SNAPSHOT_TRANSFER_TYPE_KEY, transferTypePanel.findTransferType());
        properties.put(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
                getExcludeDeletedUnusedBlocks(getExcludeDeletedBlocks()));

        String snapshotHandlingValue = getSnapshotHandling(getSnapshotHandling());
        if (null != snapshotHandlingValue) {
            properties.put(SNAPSHOT_HANDLING_KEY, snapshotHandlingValue);
        }
        properties.put(SNAPSHOT_EXCLUDE_SWAP_KEY, getExcludeSwapAndPagingFiles(getExcludeSwapAndPagingFiles()));

        return properties;
    }

    /**
     * Returns "1" for true and "0" for false, typed as Object so it goes straight into Properties.
     */
    private Object getExcludeDeletedUnusedBlocks(boolean flag) {
        String value = null;
        if (flag) {
            value = new String("1");
        } else {
            value = new String("0");
        }
        return value;
    }

    private Object getExcludeSwapAndPagingFiles(boolean flag) {
        String value = null;
        if (flag) {
            value = new String("1");
        } else {
            value = new String("0");
        }
        return value;
    }

    public Integer getVMBackupType() {

        // 1 = standard backup, 2 = backup with file recovery
        int backupType = 1;

        if (isFileRecoveryEnable()) {
            backupType = 2;
        } else {
            backupType = 1;
        }

        return new Integer(backupType);
    }

    /**
     * Only 2 checks file recovery; any other number clears it.
     */
    public void setVMBackupType(int backupType) {
        if (backupType == 2) {
            setFileRecoveryEnable(true);
        } else {
            setFileRecoveryEnable(false);
        }
    }

    /**
     * Maps a display name back to its stored value, ignoring case. A null name yields the first
     * item's value, because equalsIgnoreCase(null) never matches in the loop; an unknown name
     * yields null, as does a panel whose snapshot-handling list was never loaded.
     */
    private String getSnapshotHandling(String snapshotHandling) {
        if (null == vmSnapshotHandlingParams)
            return null;
        String snapshotHandlingValue = null;
        if (snapshotHandling == null) {
            ParamItem item = vmSnapshotHandlingParams.get(0);
            snapshotHandlingValue = item.getValue();
        }

        for (int option = 0, cnt = vmSnapshotHandlingParams.size(); option < cnt; option++) {
            ParamItem item = vmSnapshotHandlingParams.get(option);
            if (item.getDisplayName().equalsIgnoreCase(snapshotHandling)) {
                snapshotHandlingValue = item.getValue();
                break;
            }
        }
        return snapshotHandlingValue;
    }

    /**
     * Same lookup as getSnapshotHandling(String) over the client-name list: null selection gives
     * the first item's value, an unknown name gives null.
     */
    private String getClientNameSelectionParameterValue(String selectedPrimaryVMIdentifier) {

        if (null == vmClientSelectionParams)
            return null;
        String selClientNameUse = null;

        if (selectedPrimaryVMIdentifier == null) {
            ParamItem item = vmClientSelectionParams.get(0);
            selClientNameUse = item.getValue();
        }

        for (int option = 0, cnt = vmClientSelectionParams.size(); option < cnt; option++) {
            ParamItem item = vmClientSelectionParams.get(option);
            if (item.getDisplayName().equalsIgnoreCase(selectedPrimaryVMIdentifier)) {
                selClientNameUse = item.getValue();
                break;
            }
        }
        return selClientNameUse;
    }

    /**
     * Starts from the advanced properties and adds nameuse and backup type; the VSS method adds
     * the offline flag as "1"/"0" and the cluster timeout, the other method the two exclude flags.
     */
    public Properties fillHyperVFrozenImageParameters(String method) {
        Properties properties = getAdvancedProperties();

        String selClientNameUse = getClientNameSelectionParameterValue(getPrimaryVMIdentifier());
        if (null != selClientNameUse) {
            properties.put(SNAPSHOT_NAMEUSE_KEY, selClientNameUse);
        }

        properties.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, getVMBackupType().toString());

        if (isVSSFimSelected()) {
            properties.put(HYPERV_ALLOW_OFFLINE_BACKUP, String.valueOf(isOfflineBackupEnabled() ? 1 : 0));
            properties.put(HYPERV_CSV_TIMEOUT, getClusterTimeout().toString());

        } else {
            properties.put(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
                    getExcludeDeletedUnusedBlocks(getExcludeDeletedBlocks()));

            properties.put(SNAPSHOT_EXCLUDE_SWAP_KEY, getExcludeSwapAndPagingFiles(getExcludeSwapAndPagingFiles()));
        }

        return properties;

    }

    /**
     * Confirmed Advanced values win and are returned as the same object. Otherwise fresh
     * Properties are built from mapFimParamsWithDefault: for each key, the item whose display name
     * equals the first item's default, ignoring case, supplies the value. An item with no display
     * name supplies its value for serverlist and its default otherwise, and the loop continues
     * past it, so a later display-name match can replace that entry.
     */
    private Properties getAdvancedProperties() {

        Properties properties = advancedSnapshotEditor.getFimProperties();
        if (properties == null) {
            properties = new Properties();
            for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsWithDefault.entrySet()) {
                Vector<ParamItem> items = entry.getValue();
                if (items != null) {
                    // get(0) needs a non-empty list; entries reach this map only from non-empty
                    // lists.
                    String defValue = (items.get(0)).getDefaultValue();
                    for (ParamItem item : items) {
                        if ((null != item.getDisplayName()) && item.getDisplayName().equalsIgnoreCase(defValue)) {
                            properties.put(entry.getKey(), item.getValue());
                            break;
                        } else if (null == item.getDisplayName()) {
                            if (entry.getKey().equals(SNAPSHOT_SERVER_LIST_KEY)) {
                                properties.put(entry.getKey(), item.getValue());
                            } else {
                                properties.put(entry.getKey(), item.getDefaultValue());
                            }
                        }
                    }
                }
            }
        }
        return properties;
    }

    public SnapshotInfo getSelectedSnapshotInfo() {
        return selectedSnapshotInfo;
    }

    public void setSelectedSnapshotInfo(SnapshotInfo selectedSnapshotInfo) {
        this.selectedSnapshotInfo = selectedSnapshotInfo;
    }

    /**
     * Owns the Advanced button and the SnapshotOptionsDlg it opens. fimProperties stays null until
     * OK passes validation; it then holds the chosen values and overrides the defaults in
     * getAdvancedProperties, and the radio handlers reset it to null.
     */
    class AdvancedSnapshotOptionsEditor implements ActionListener {
        private static final String ENABLE = "Enable";
        private static final String DISABLE = "Disable";
        private EventListenerList attributeListeners = new EventListenerList();
        private JVButton advancedSnapshotButton;
        private Properties fimProperties = null;

        AdvancedSnapshotOptionsEditor() {

            // Advanced button
            advancedSnapshotButton = new JVButton(LocalizedString.LB_BTN_ADVANCED);
            advancedSnapshotButton.setEnabled(true);
            advancedSnapshotButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    processButtonAction();
                }
            });
        }

        public Properties getFimProperties() {
            return this.fimProperties;
        }

        public void setFimProperties(Properties properties) {
            this.fimProperties = properties;
        }

        /**
         * Picks a title, creates or retitles the dialog, and shows it only when
         * setSnapshotMethodValues supplied methods. The type-41 test runs after the type-40 test,
         * so it wins when both apply. selectedSnapshotInfo must be set before the first click,
         * since it feeds the title test and the range fields filled when the dialog is created.
         */
        private void processButtonAction() {
            String title = LocalizedString.SNAPSHOT_OPTIONS_TITLE;

            // 40 is the VMware policy type, 41 the Hyper-V policy type
            if (policyInfo.getAttributes().getPolicyType() == 40
                    || "VMware_v2".equals(selectedSnapshotInfo.getMethod()))
                title = LocalizedString.VMWARE_SNAPSHOT_OPTIONS_TITLE;

            if (policyInfo.getAttributes().getPolicyType() == 41
                    || "Hyper-V_v2".equals(selectedSnapshotInfo.getMethod()))
                title = LocalizedString.HYPERV_SNAPSHOT_OPTIONS_TITLE;

            if (snapshotOptionsDialog == null) {
                snapshotOptionsDialog = new SnapshotOptionsDlg(parent, VMWareHyperVPropertiesPanel.this,
                        SharedUtil.format(title, policyInfo.getPolicyName()), true, fixedSnapshotMethod, false, true);
                snapshotOptionsDialog.addActionListener(this);
                snapshotOptionsDialog.getFimPanel().setRangeFields(selectedSnapshotInfo);
            } else {
                snapshotOptionsDialog.setTitle(SharedUtil.format(title, policyInfo.getPolicyName()));
            }

            if (snapshotMethods != null && snapshotMethods.length > 0) {
                snapshotOptionsDialog.setSnapshotList(snapshotMethods);
                snapshotOptionsDialog.setFimMethodInfos(fimMethods);

                // Maps the alias of every combo-typed parameter of snapshotInfo to its saved
                // value, as the dialog's combo defaults.
                HashMap defaultKeyValues = new HashMap();
                if (snapshotInfo != null) {
                    SnapshotInfo tempSnapshotInfo[] = new SnapshotInfo[1];
                    tempSnapshotInfo[0] = new SnapshotInfo(snapshotInfo.getMethod(), null);
                    tempSnapshotInfo[0].setParameters(new FrozenImageParameter[snapshotInfo.getParameters().length]);
                    for (int i = 0; i < tempSnapshotInfo[0].getParameters().length; i++) {

                        FrozenImageParameter parameter = new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
                                snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
                                snapshotInfo.getParameters()[i].value);

                        if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
                                || parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {

                            defaultKeyValues.put(snapshotInfo.getParameters()[i].alias,
                                    snapshotInfo.getParameters()[i].value);
                        }
                        tempSnapshotInfo[0].setParameter(i, parameter);
                    }
                }
                snapshotOptionsDialog.setDefaultCombo(defaultKeyValues);
                // The dialog receives selectedSnapshotInfo without fixed keys and, for a
                // crash-consistent policy, only the keys listed in VMWARE_CC_FIM_PARAMS.
                snapshotOptionsDialog.setSelectedSnapshot(
                        removeFIMs4RDCC(removeFixedParameters(selectedSnapshotInfo)));
                snapshotOptionsDialog.disableFimCombo();
                snapshotOptionsDialog.setVisible(true);
            }
        }

        JVButton getButton() {
            return advancedSnapshotButton;
        }

        /*
         * BEGIN implementation fof ActionListener
         */

        @Override
        public void actionPerformed(ActionEvent ae) {
            // dialog result: 0 = OK, 1 = Cancel, 2 = Help
            switch (snapshotOptionsDialog.getResult()) {
                case 0:
                    okClickedOnSnapshotOptionsDlg();
                    break;

                // Cancel disposes and forgets the dialog so the next Advanced click rebuilds it;
                // Help leaves it open.
                case 1:
                    snapshotOptionsDialog.setVisible(false);
                    snapshotOptionsDialog.dispose();
                    snapshotOptionsDialog = null;
                    break;
                case 2:
                    Util.showHelpTopic("AdvancedClient", "SnapshotOptionshelp", snapshotOptionsDialog);
                    break;
                default:
                    break;
            }
        }

        /**
         * An invalid value keeps the dialog open after the message. On success the dialog's
         * result, without its "method" entry, becomes fimProperties and is copied into
         * selectedSnapshotInfo; a change event is fired only in DIALOG_MODE.
         */
        private void okClickedOnSnapshotOptionsDlg() {
            String errMsg = snapshotOptionsDialog.validateParameterValues();
            if (errMsg != null) {
                AttentionDialog.showMessageDialog(parent, errMsg, LocalizedConstants.ST_Backup_Policy_Management,
                        0);
                return;
            }

            fimProperties = snapshotOptionsDialog.getSelectedSnapshot();

            fimProperties.getProperty("method");
            // Remove the "method" Property from the Hyper-V Properties saved
            fimProperties.remove("method");
            updateSnapShotInfoObject();
            snapshotOptionsDialog.setVisible(false);
            snapshotOptionsDialog.dispose();
            snapshotOptionsDialog = null;

            if (mode == DIALOG_MODE)
                fireStateChanged();

        }

        /**
         * For a crash-consistent policy, returns a new SnapshotInfo holding only the
         * VMWARE_CC_FIM_PARAMS keys that occur, in that list's order and first occurrence each;
         * e.g. parameters whose only listed key is serverlist give [serverlist]. Otherwise snpInfo
         * is returned unchanged.
         */
        private SnapshotInfo removeFIMs4RDCC(SnapshotInfo snpInfo) {
            SnapshotInfo retSnapshotInfo = snpInfo;
            // 0 = crash consistent snapshot
            if (policyInfo.getAttributes().getApplicationConsistent() == 0) {
                ArrayList<FrozenImageParameter> params = new ArrayList<FrozenImageParameter>();
                FrozenImageParameter[] originalParams = snpInfo.getParameters();
                if (originalParams != null) {
                    for (int idx = 0; idx < VMWARE_CC_FIM_PARAMS.length; idx++) {
                        for (int idxin = 0; idxin < originalParams.length; idxin++) {
                            if (originalParams[idxin].key.equalsIgnoreCase(VMWARE_CC_FIM_PARAMS[idx])) {
                                params.add(originalParams[idxin]);
                                break;
                            }
                        }
                    }
                }
                retSnapshotInfo = new SnapshotInfo(snpInfo.getMethod(),
                        params.toArray(new FrozenImageParameter[params.size()]));
            }
            return retSnapshotInfo;
        }
    }

    /**
     * Writes each confirmed Advanced value into the selectedSnapshotInfo parameter with the same
     * key, ignoring case; keys present on only one side are left alone. Needs fimProperties and
     * selectedSnapshotInfo to be non-null.
     */
    public void updateSnapShotInfoObject() {
        Object[] parameterNames = advancedSnapshotEditor.fimProperties.stringPropertyNames().toArray();
        FrozenImageParameter[] params = selectedSnapshotInfo.getParameters();
        for (int i = 0; i < params.length; i++) {
            for (int j = 0; j < parameterNames.length; j++) {
                if (params[i].key.equalsIgnoreCase(parameterNames[j].toString())) {
                    params[i].value = advancedSnapshotEditor.fimProperties
                            .getProperty(parameterNames[j].toString());
                    break;
                }
            }
        }
        selectedSnapshotInfo.setParameters(params);
    }

    /**
     * This method has not been implemented. This class does not listen for snapshot parameter changes.
     */
    @Override
    public void addSnapshotParameterListener(SnapshotParameterListener listener) {
    }

    /**
     * This method has not been implemented. This class does not listen for snapshot parameter changes.
     */
    @Override
    public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
    }

    /**
     * This method has not been implemented. This class does not downlaod cache devices.
     */
    @Override
    public void getCacheDevices(String client) {
    }

    /**
     * This method has not been implemented. This class does not fire snapshot events.
     */
    @Override
    public void getSnapshotParameters(String method) {
    }

    /**
     * This method has not been implemented. This class does not remove snapshot listeners.
     */
    @Override
    public void removeAllSnapshotParameterListeners() {
    }

    /**
     * This method has not been implemented. This class does not listen for snapshot devices.
     */
    @Override
    public void validateClientCacheDevice(String client, String cacheDevice) {
    }

    /**
     * Stores the methods for the Advanced dialog and a SnapshotInfo with the fixed keys of
     * snapshotInfo removed.
     */
    public void setSnapshotMethodValues(String method, String[] selectedMethods, SnapshotInfo snapshotInfo) {
        this.snapshotMethods = selectedMethods;
        this.snapshotInfo = removeFixedParameters(snapshotInfo);
    }

    /**
     * Keeps the parameters whose key exists() does not report as fixed; that match is exact and
     * case-sensitive, unlike most key tests in this class.
     */
    public SnapshotInfo removeFixedParameters(SnapshotInfo info) {
        ArrayList<FrozenImageParameter> frozenParamsList = new ArrayList<FrozenImageParameter>();
        FrozenImageParameter frozenParameters[] = info.getParameters();
        for (int cnt = 0, cntParams = frozenParameters.length; cnt < cntParams; cnt++) {
            if (!exists(frozenParameters[cnt].key)) {
                frozenParamsList.add(frozenParameters[cnt]);
            }
        }
        FrozenImageParameter filteredParams[] = new FrozenImageParameter[frozenParamsList.size()];
        frozenParamsList.toArray(filteredParams);
        return new SnapshotInfo(info.getMethod(), filteredParams);
    }

    /**
     * VMWARE_TYPE checks the first vmware_fixed_length entries; any other type checks all of
     * HYPERV_FIXED_PARAMS.
     */
    private boolean exists(String value) {
        boolean exists = false;
        int totalExcludes = vmware_fixed_length;
        if (policyType == VMWARE_TYPE) {
            for (int cnt = 0; cnt < totalExcludes; cnt++) {
                if (value.equals(VMWARE_FIXED_PARAMS[cnt])) {
                    exists = true;
                    break;
                }
            }
        } else {
            totalExcludes = HYPERV_FIXED_PARAMS.length;
            for (int cnt = 0; cnt < totalExcludes; cnt++) {
                if (value.equals(HYPERV_FIXED_PARAMS[cnt])) {
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }

    public PolicyInfo getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(PolicyInfo policyInfo) {
        this.policyInfo = policyInfo;
    }

    /**
     * Registers in JComponent's inherited listenerList, which fireStateChanged walks.
     */
    public void addChangeListener(javax.swing.event.ChangeListener listener) {
        listenerList.add(javax.swing.event.ChangeListener.class, listener);
    }

    public void removeChangeListener(javax.swing.event.ChangeListener listener) {
        listenerList.remove(javax.swing.event.ChangeListener.class, listener);
    }

    protected void fireStateChanged() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // The list holds class and listener in pairs, so only pairs registered as
            // ChangeListener are called.
            if (listeners[i] == javax.swing.event.ChangeListener.class) {
                ChangeEvent changeEvent = new ChangeEvent(this);
                ((javax.swing.event.ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    /**
     * Reports whether the VMWARE_TYPE controls differ from saved args, or from the expected
     * defaults when args is null. Saved nameuse and snapact are parsed as integers and compared
     * with combo indexes, a missing one as -1; the flag keys default to 1 when missing and compare
     * as 1/0, backup type as 2/1. Non-numeric text throws NumberFormatException, and
     * application-protection and Advanced values are checked in both cases.
     */
    public boolean isVMParametersChanged(Properties args) {
        boolean propertyChanged = false;
        boolean trantypechanged = false;
        boolean snapDialogParameter = false;
        if (null != args) {
            String value;
            value = args.getProperty(SNAPSHOT_NAMEUSE_KEY);
            if (Integer.parseInt((null == value) ? "-1" : value) != primaryVMId.getSelectedIndex())
                propertyChanged = true;
            value = args.getProperty(SNAPSHOT_HANDLING_KEY);
            if (Integer.parseInt((null == value) ? "-1" : value) != snapshotHandlingCombo.getSelectedIndex())
                propertyChanged = true;
            value = args.getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY);
            if (Integer.parseInt((null == value) ? "1" : value) != (excludeDeletedBlocks.isSelected() ? 1 : 0))
                propertyChanged = true;

            value = args.getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
            if (Integer.parseInt((null == value) ? "1" : value) != (fileRecoveryEnable.isSelected() ? 2 : 1))
                propertyChanged = true;

            value = args.getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY);
            if (Integer.parseInt((null == value) ? "1" : value) != (excludeSwapandPagingfiles.isSelected() ? 1 : 0))
                propertyChanged = true;
            trantypechanged = transferTypePanel.isTransferTypeChanged(args
                    .getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
            if (trantypechanged)
                propertyChanged = true;
            snapDialogParameter = isSnapShotOptionParameterChanged(args);
            if (snapDialogParameter)
                propertyChanged = true;

        }

        // With no saved values, the expected state is identifier index 0 or none, snapshot
        // handling at index 2, both exclude options and file recovery checked, and the transfer
        // panel at its own default.
        if (null == args) {
            if (0 < primaryVMId.getSelectedIndex())
                propertyChanged = true;
            if (2 != snapshotHandlingCombo.getSelectedIndex())
                propertyChanged = true;
            if (!excludeDeletedBlocks.isSelected())
                propertyChanged = true;
            if (!fileRecoveryEnable.isSelected())
                propertyChanged = true;

            if (!excludeSwapandPagingfiles.isSelected())
                propertyChanged = true;
            trantypechanged = transferTypePanel.isTransferTypeChanged(null);
            if (trantypechanged)
                propertyChanged = true;
        }

        boolean protectionTypeChanged = isApplicationProtectionValuesChanged();
        if (protectionTypeChanged)
            propertyChanged = true;

        protectionTypeChanged = isSnapShotOptionParameterChanged(args);
        if (protectionTypeChanged)
            propertyChanged = true;

        return propertyChanged;
    }

    /*******
     * Checking for the HyperV Properties if there is a change then the
     * properties will be re-created in the popup
     ************/
    public boolean isHyperVParametersChanged(Properties args) {
        // Virtual_machine_backup must be present in args, because it is parsed without a null
        // test; the other keys are compared only when present, against the controls or, for
        // advanced keys, against getAdvancedProperties, which then needs a numeric value for the
        // same key.
        boolean propertyChanged = false;
        if (null != args) {
            String value;
            value = args.getProperty(SNAPSHOT_NAMEUSE_KEY);
            if (Integer.parseInt((null == value) ? "-1" : value) != primaryVMId.getSelectedIndex())
                propertyChanged = true;
            if (Integer.parseInt(args.getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) != (fileRecoveryEnable
                    .isSelected() ? 2 : 1))
                propertyChanged = true;

            if (isVSSFimSelected()) {
                if (args.getProperty(HYPERV_CSV_TIMEOUT) != null) {
                    if (Integer.parseInt(args.getProperty(HYPERV_CSV_TIMEOUT)) != getClusterTimeout().intValue())
                        propertyChanged = true;
                }
                if (args.getProperty(HYPERV_ALLOW_OFFLINE_BACKUP) != null) {
                    if (Integer.parseInt(args.getProperty(HYPERV_ALLOW_OFFLINE_BACKUP)) != (enableOfflineBackup
                            .isSelected() ? 1 : 0))
                        propertyChanged = true;
                }
                if (args.getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY) != null) {
                    if (Integer.parseInt(args.getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)) != Integer
                            .parseInt(getAdvancedProperties().getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)))
                        propertyChanged = true;
                }
                if (args.getProperty(HYPERV_PROVIDER_TYPE_KEY) != null) {
                    if (Integer.parseInt(args.getProperty(HYPERV_PROVIDER_TYPE_KEY)) != Integer
                            .parseInt(getAdvancedProperties().getProperty(HYPERV_PROVIDER_TYPE_KEY)))
                        propertyChanged = true;
                }

            } else {
                if (args.getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY) != null) {
                    if (Integer.parseInt(args.getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY)) != (excludeSwapandPagingfiles
                            .isSelected() ? 1 : 0))
                        propertyChanged = true;
                }
                if (args.getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY) != null) {
                    if (Integer.parseInt(args.getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) != (excludeDeletedBlocks
                            .isSelected() ? 1 : 0))
                        propertyChanged = true;
                }
                if (args.getProperty(HYPERV_VIRTUAL_DISK_SELECTION) != null) {
                    if (Integer.parseInt(args.getProperty(HYPERV_VIRTUAL_DISK_SELECTION)) != Integer
                            .parseInt(getAdvancedProperties().getProperty(HYPERV_VIRTUAL_DISK_SELECTION)))
                        propertyChanged = true;
                }
                if (args.getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL) != null) {
                    if (Integer.parseInt(args.getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL)) != Integer
                            .parseInt(getAdvancedProperties().getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL)))
                        propertyChanged = true;
                }
                if (args.getProperty(SNAPSHOT_HANDLING_KEY) != null) {
                    if (Integer.parseInt(args.getProperty(SNAPSHOT_HANDLING_KEY)) != Integer
                            .parseInt(getAdvancedProperties().getProperty(SNAPSHOT_HANDLING_KEY)))
                        propertyChanged = true;
                }
            }

        }

        // With no saved values, the expected state is identifier index 0 or none, file recovery
        // and offline backup checked, and a timeout of 0.
        if (null == args) {
            if (0 < primaryVMId.getSelectedIndex())
                propertyChanged = true;
            if (!fileRecoveryEnable.isSelected())
                propertyChanged = true;
            if (!enableOfflineBackup.isSelected())
                propertyChanged = true;
            if (!timeoutSpinner.getValue().toString().equalsIgnoreCase("0"))
                propertyChanged = true;
        }

        return propertyChanged;
    }

    /**
     * The WMI radio maps to "HV" and the VSS radio to "Hyper-V_v2", the same strings
     * cacheSnapshotMethodArgs and the peers use.
     */
    public String getSelectedHyperVFIMMethod() {
        String method = "";
        if (isWMIFimSelected()) {
            method = "HV";
        } else {
            method = "Hyper-V_v2";
        }
        return method;
    }

    // Function is used for checking the HyperV Attributes if there is any change then the property dialog will be
    // enabled
    public boolean isHyperVAttributesChanged(AttributesNode attributes) {
        // Null attributes or a null method count as changed, as does a method different from the
        // selected radio. For VSS only offhost and the alternate client are compared, two nulls
        // counting as equal; for the other method only block-level incremental and accelerator.
        // Any exception, e.g. a null offHostBackupEnable in the wizard layout, is reported as
        // changed.
        try {
            if (attributes == null)
                return true;
            if (!isFasterHyperVBackupFeatureON())
                return false;

            String snapMethod = attributes.getSnapshotMethod();
            if (snapMethod == null)
                return true;
            if (!(snapMethod.equalsIgnoreCase(getSelectedHyperVFIMMethod()))) {
                return true;
            }
            if (this.isVSSFimSelected()) {
                if (attributes.getOffhostBackup() != this.getOffHostBackupSelection()) {
                    return true;
                }
                if (attributes.getAlternateClientName() == null) {
                    if (this.getAlternateClientMachineSelection() == null) {
                        return false;
                    } else
                        return true;
                } else if (!(attributes.getAlternateClientName())
                        .equals(this.getAlternateClientMachineSelection()))
                    return true;
                else
                    return false;
            } else {
                if (attributes.getBlockLevelIncr() != this.getBlockLevelIncrBackup())
                    return true;
                if (attributes.getEnableAcceleratorSelection() != this.getUseAccelerator())
                    return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Confirmed Advanced values with no saved args count as changed. With both, each non-fixed
     * saved key is compared ignoring case with the confirmed value, and a key the dialog did not
     * return compares against null and counts as changed. Keys only in the confirmed values are
     * not checked, and with no confirmed values the result is false.
     */
    public boolean isSnapShotOptionParameterChanged(Properties args) {
        boolean result = false;
        Properties prop = advancedSnapshotEditor.getFimProperties();
        if (args == null && prop != null) { // Case for provide at backup
            result = true;
        }
        if (prop != null && args != null) {
            Object[] propertyNames = removeFixedProperties(args.stringPropertyNames().toArray());
            for (int i = 0; i < propertyNames.length; i++) {
                if (!(args.getProperty(propertyNames[i].toString())
                        .equalsIgnoreCase(prop.getProperty(propertyNames[i].toString()))))
                    result = true;
            }
        }
        return result;
    }

    /**
     * Same fixed-key filter as removeFixedParameters, applied to property names.
     */
    public Object[] removeFixedProperties(Object[] properties) {
        ArrayList validProp = new ArrayList();
        for (int i = 0; i < properties.length; i++) {
            if (!exists(properties[i].toString()))
                validProp.add(properties[i]);
        }
        return validProp.toArray();
    }

    /**
     * Needs transferTypePanel, so only a VMWARE_TYPE panel can validate.
     */
    public boolean validateInput() {
        return transferTypePanel.isValidTransferTypeSelection();
    }

    /**
     * Shared by the five application-protection boxes: a recovery box enables its truncate box and
     * clears it when unchecked. sharePointStateChanged is reset on every event and set only when
     * enableSharePointRecovery is the source.
     */
    private class CheckboxStateListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {

            sharePointStateChanged = false;
            if (e.getSource() == enableSQLRecovery) {
                boolean selected = enableSQLRecovery.isSelected();
                truncateSQLLogs.setEnabled(selected);
                if (!selected)
                    truncateSQLLogs.setSelected(selected);
            }

            if (e.getSource() == enableExchangeRecovery) {
                boolean selected = enableExchangeRecovery.isSelected();
                truncateExchangeLogs.setEnabled(selected);
                if (!selected)
                    truncateExchangeLogs.setSelected(selected);
            }

            if (e.getSource() == enableSharePointRecovery) {
                sharePointStateChanged = true;
            }
            fireStateChanged();
        }
    }

    /**
     * True only if the last application-protection click was on enableSharePointRecovery and the
     * last getApplicationProtectionPanelValues call found it checked, so that method must run
     * after the click and before this one.
     */
    public boolean showSharePointConfigDialog() {
        return sharePointSelected && sharePointStateChanged;
    }

    public void enableControls4CrashConsistentBackup(boolean value) {
        /**
         * Uncheck all options
         * disable all options
         * disable snapshot handling
         */
        resetApplicationProtectionPanel(value);
        // With false: protection boxes disabled and cleared, optimization boxes disabled and
        // unchecked, then file recovery re-checked while still disabled; the saved trantype is
        // loaded before the transfer panel is disabled.
        setEnableOptimizationOptions(value);
        setCheckOptimizationOptions(value);
        this.fileRecoveryEnable.setSelected(true);

        this.snapshotHandlingCombo.setEnabled(value);
        this.orphanedSnapLabel.setEnabled(value);
        if (policyInfo.getAttributes().getSnapshotMethodArgs() != null)
            this.transferTypePanel.setDefaultTransferTypes(policyInfo.getAttributes().getSnapshotMethodArgs()
                    .getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
        this.transferTypePanel.setEnabled(value);

    }

    /**
     * Reverse of the boolean variant: re-enables everything, the Advanced button included, and
     * restores check states from poliycattr instead of leaving them cleared.
     */
    public void enableControls4CrashConsistentBackup(PolicyAttrInfo poliycattr) {
        advancedSnapshotEditor.getButton().setEnabled(true);
        resetApplicationProtectionPanel(true);
        setEnableOptimizationOptions(true);
        setCheckOptimizationOptions(poliycattr);

        this.snapshotHandlingCombo.setEnabled(true);
        this.orphanedSnapLabel.setEnabled(true);
        if (policyInfo.getAttributes().getSnapshotMethodArgs() != null)
            this.transferTypePanel.setDefaultTransferTypes(policyInfo.getAttributes().getSnapshotMethodArgs()
                    .getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
        this.transferTypePanel.setEnabled(true);

    }

    public void setDefaultTransferType(String tType) {
        this.transferTypePanel.setDefaultTransferTypes(tType);
    }

    private void setCheckOptimizationOptions(boolean value) {
        this.fileRecoveryEnable.setSelected(value);
        this.excludeDeletedBlocks.setSelected(value);
        this.excludeSwapandPagingfiles.setSelected(value);
        this.blockLevelIncrBackup.setSelected(value);
    }

    /**
     * When snapshot args exist, Virtual_machine_backup must be present and numeric, while missing
     * exclude keys leave those boxes unchanged; block-level incremental always follows the
     * attribute.
     */
    private void setCheckOptimizationOptions(PolicyAttrInfo polAttrs) {
        if (polAttrs.getSnapshotMethodArgs() != null) {
            setVMBackupType(Integer
                    .parseInt(polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));
            setExcludeDeletedBlocks(
                    polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));
            setExcludeSwapAndPagingFiles(
                    polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY));
        }
        this.blockLevelIncrBackup.setSelected(polAttrs.isBlockLevelIncrementalsEnabled());
    }

    /**
     * File recovery is shown and enabled for both methods; every other optimization control and
     * description is shown and enabled only when value is true, the "HV" method.
     */
    private void setEnableOptimizationOptionsForHyperV(boolean value) {
        fileRecoveryEnable.setVisible(true);
        excludeDeletedBlocks.setVisible(value);
        excludeSwapandPagingfiles.setVisible(value);
        blockLevelIncrBackup.setVisible(value);
        chkBoxUseAccelerator.setVisible(value);// Visible based on the path selected
        excludeDeletedBlocksDesc.setVisible(value);
        excludeSwapandPagingfilesDesc.setVisible(value);
        blockLevelIncrBackupDesc.setVisible(value);
        chkBoxUseAcceleratorDesc.setVisible(value);

        fileRecoveryEnable.setEnabled(true);
        excludeDeletedBlocks.setEnabled(value);
        excludeSwapandPagingfiles.setEnabled(value);
        blockLevelIncrBackup.setEnabled(value);
        chkBoxUseAccelerator.setEnabled(value);// enabled based on the path selected
        chkBoxUseAcceleratorDesc.setEnabled(value);

    }

    private void setCheckOptimizationOptionsForHyperV(boolean value) {

        this.fileRecoveryEnable.setSelected(value);// enabled on both path
        // the below only needs to be enabled based on the path selected.
        this.excludeDeletedBlocks.setSelected(value);
        this.excludeSwapandPagingfiles.setSelected(value);
        this.blockLevelIncrBackup.setSelected(value);

    }

    /**
     * Same loading as setCheckOptimizationOptions(PolicyAttrInfo) plus the accelerator flag, set
     * directly without the peer update done by setUseAcceleratorForHypervWMI.
     */
    private void setCheckOptimizationOptionsForHyperVWMI(PolicyAttrInfo polAttrs) {

        if (polAttrs.getSnapshotMethodArgs() != null) {
            setVMBackupType(
                    Integer.parseInt(polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));
            setExcludeDeletedBlocks(
                    polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));
            setExcludeSwapAndPagingFiles(
                    polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY));
        }

        this.blockLevelIncrBackup.setSelected(
                polAttrs.isBlockLevelIncrementalsEnabled());

        this.chkBoxUseAccelerator.setSelected(
                polAttrs.isEnableAccelerator());

    }

    /**
     * For the VSS method only the backup type is loaded; Virtual_machine_backup must be present
     * and numeric when snapshot args exist.
     */
    private void setCheckOptimizationOptionsForHyperVVSS(PolicyAttrInfo polAttrs) {

        if (polAttrs.getSnapshotMethodArgs() != null) {

            setVMBackupType(
                    Integer.parseInt(polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));

        }

    }

    private void setEnableOptimizationOptions(boolean value) {
        this.fileRecoveryEnable.setEnabled(value);
        this.excludeDeletedBlocks.setEnabled(value);
        this.excludeSwapandPagingfiles.setEnabled(value);
        this.blockLevelIncrBackup.setEnabled(value);
    }

    /**
     * Called with false by the constructor: transfer type disabled, exclude options enabled, file
     * recovery locked on, block-level incremental disabled and unchecked. With true the transfer
     * panel and block-level incremental are on and checked while the exclude options are disabled.
     */
    public void enableControls4QuisedBackup(boolean value) {
        this.transferTypePanel.setEnabled(value);
        setEnableOptimizationOptions(!value);
        this.fileRecoveryEnable.setEnabled(false);
        this.fileRecoveryEnable.setSelected(true);
        this.blockLevelIncrBackup.setEnabled(value);
        this.blockLevelIncrBackup.setSelected(value);
    }

    /**
     * Checks offhost when the saved attribute says so. The item listener then runs
     * offHostBackupChanged, which does nothing while editAttributesPanel is still null, so the
     * alternate-client controls are enabled here directly; the alternate client is filled in only
     * when the policy uses one. Needs the offhost panel of the dialog layout.
     */
    private void setOffHostBackupForHypervVSS(PolicyAttrInfo polAttrs) {
        if (polAttrs != null) {

            if (polAttrs.offhostBackupEnabled_ == true) {
                this.offHostBackupEnable.setSelected(true);
                this.enableOffHostBackupPanelControls(true);

                if (polAttrs.isUseAlternateClientEnabled()) {
                    this.offHostBackupAlternateClientModel
                            .setSelectedItem(USE_ALTERNATE_CLIENT_LABEL);
                    this.offHostBackupAlternateClientMachineCombo.getEditor()
                            .setItem(policyInfo.getAttributes().getAlternateClientName());
                }
            }
        }
    }

}
