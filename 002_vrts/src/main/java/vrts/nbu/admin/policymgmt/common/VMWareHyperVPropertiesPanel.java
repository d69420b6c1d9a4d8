/*
 * Builds the snapshot-option controls of a backup policy for one of two kinds, VMWARE_TYPE or
 * HYPERV_TYPE, laid out for a dialog or a wizard. The constructor creates widgets in initialize(),
 * lays them out, then applies the policy's stored state. Callers then pass FrozenImageParameter
 * arrays to initializeVmWareFimParameters or initializeHyperVFimParameters, which fill the combos
 * and the shared mapFimParamsWithDefault, and saved values to setVMWareDefaultValues or
 * setHyperVDefaultValues. The fill methods read selections back as Properties, and the is*Changed
 * methods compare them. Advanced-dialog edits held by the inner editor override the defaults, and
 * radio switches cache per-method values.
 */
package vrts.nbu.admin.policymgmt.common;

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
import java.util.List;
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
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.icache.policy.parser.FrozenImageParser;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHyperVPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotOptionsDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BPMWizHyperVPropertiesPage;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardPage;
import vrts.nbu.common.vsphereRestoreWizard.VSphereRestoreVMTransferTypePanel;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is used for adding both VMware/HyperV related fim parameters
 * dynamically.
 */
@SuppressWarnings({ "all" })
public class VMWareHyperVPropertiesPanel extends JPanel implements LocalizedString, FrozenImageConstants,
		FrozenImageLocalizedStrings, SnapshotParameterProvider, NBUHelpConstants {
	// Appended after a ";" to the MSSQL_ATTR or EXCHANGE_ATTR entry by
	// getApplicationProtectionPanelValues, and looked for by setApplicationProtectionPanelValues;
	// with SQL truncation checked the entry reads "mssql:;truncatelogs=1".
	private static final String TRUNCATELOGS_ATTR = "truncatelogs=1";
	// The three prefixes below start each application-protection entry; parsing splits entries on
	// ";" and compares whole tokens ignoring case, so the trailing colon is part of the token that
	// must match.
	private static final String SHAREPOINT_ATTR = "sharepoint:";
	private static final String EXCHANGE_ATTR = "exchange:";
	private static final String MSSQL_ATTR = "mssql:";
	// Marker value that vmwareDefaultValue turns into "2" for the Virtual_machine_backup key,
	// which setVMBackupType reads as file recovery on.
	private static final String VMWARE_BACKUP_TYPE_LIST_DEFAULT_VALUE = "vmware_backup_type_v2_list";
	// Marker value turned into "1" for the file_system_optimization and exclude_swap keys by both
	// vmwareDefaultValue and isHyperVDefaultValue, so those checkboxes start checked.
	public static final String ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE = "enabled_disabled_type_list";
	// Marker value that isHyperVDefaultValue turns into "1" for the nameuse key.
	private static final String HYPER_CLIENT_NAME_TYPE_LIST_DEFAULT_VALUE = "hyperv_client_name_type_list";
	// Marker value that isHyperVDefaultValue turns into "2" for the Virtual_machine_backup key.
	private static final String HYPERV_BACKUP_TYPE_LIST_DEFAULT_VALUE = "hyperv_backup_type_list";
	// Owner window for the confirmation, message and snapshot-options dialogs; the wizard
	// constructor passes the wizard itself here.
	private Dialog parent;
	// Read in this class only for the server name handed to the feature-toggle check in the
	// constructor.
	private vrts.common.utilities.framework.UIArgumentSupplier m_argSupplier;
	// Policy being edited; its attributes decide the policy type checks (40, 41), the
	// application-consistent level, the stored method arguments and the secondary snapshot methods
	// read throughout. setPolicyInfo can replace it.
	private PolicyInfo policyInfo;
	// Static UI elements
	private JVCheckBox fileRecoveryEnable;
	// HyperV off host backup panel.
	private JVCheckBox offHostBackupEnable;
	private JVLabel offHostBackupHintLabel;// hyperv off host hint
	private JVLabel offHostBackupAlternateClientComboLabel;// hyperv alternate client label.
	// Mirrors the off-host option combo of editAttributesPanel: user changes are forwarded by
	// offHostBackupAlternateClientComboChanged, and offHostBackupChanged copies the attributes
	// panel's selection back in.
	private LightComboBox offHostBackupAlternateClientCombo; // selects the off host backup option
	private DefaultVectorComboBoxModel offHostBackupAlternateClientModel;
	private JVLabel offHostBackupAlternateClientMachineLabel; // hyperV offhost backup.
	// Editable combo for the alternate client name; its list is rebuilt from editAttributesPanel
	// each time its popup opens.
	private LightComboBox offHostBackupAlternateClientMachineCombo; // alternate client machine name
	private DefaultArrayComboBoxModel offHostBackupAlternateClientMachineModel;
	// Stays null unless addComponentsDialog builds it for HYPERV_TYPE, so
	// showOrHideControlsForHyperV checks it before use.
	private JPanel offHostBackupJPanel = null;
	private JVCheckBox blockLevelIncrBackup;
	private MultilineLabel blockLevelIncrBackupDesc;
	// Enabled only while block level incremental is checked and the accelerator is editable;
	// setBLIBForHypervWMI enforces this and clears it otherwise.
	private JVCheckBox chkBoxUseAccelerator;
	private MultilineLabel chkBoxUseAcceleratorDesc;
	// Notice shown when the accelerator cannot be used; checkAcceleratorEnable,
	// setBLIBForHypervWMI and setHyperVDefaultValues toggle its visibility.
	private MultilineLabel chkBoxAcclDisabledDesc;
	private JVCheckBox excludeDeletedBlocks;
	private MultilineLabel excludeDeletedBlocksDesc;
	private JVCheckBox excludeSwapandPagingfiles;
	private MultilineLabel excludeSwapandPagingfilesDesc;
	private MultilineLabel primaryVMIdentifierDesc;
	private MultilineLabel resourceLimitDesc;
	private JVLabel orphanedSnapLabel;
	// Added to the layout only for VMWARE_TYPE; isVMParametersChanged compares its selected index
	// with the stored snapact number and treats index 2 as the default when no arguments exist.
	private LightComboBox snapshotHandlingCombo;
	private JVLabel primaryVMLabel;
	// Lists display names of vmClientSelectionParams; getClientNameSelectionParameterValue maps
	// the selected name back to the value saved under nameuse.
	private LightComboBox primaryVMId;
	// Each truncate checkbox below is enabled only while its recovery checkbox is checked;
	// CheckboxStateListener and resetApplicationProtectionPanel keep that pairing and uncheck the
	// child when it is disabled.
	private JVCheckBox enableSQLRecovery;
	private JVCheckBox truncateSQLLogs;
	private JVCheckBox enableExchangeRecovery;
	private JVCheckBox truncateExchangeLogs;
	private JVCheckBox enableSharePointRecovery;

	// Hyper V FIM method
	private JVLabel hypervFIMMethodLabel;
	// Kept so the radio-button listeners can revalidate and repaint the method panel after a
	// switch.
	private JPanel localHyperVFIMPanel;
	private MultilineLabel vssDescriptionInfoLabel;
	private MultilineLabel wmiDescriptionInfoLabel;
	// radio buttons
	private JVRadioButton wmiFimRadioButton;
	private JVRadioButton vssFimRadioButton;

	// Created on the first unchecking of file recovery while protection entries exist, then reused
	// for later prompts.
	private AttentionDialog confirmationDialog = null;

	// VM Data models
	private DefaultArrayComboBoxModel snapshotHandlingModel;
	// Both models are replaced wholesale by changeModel in setPrimaryVMIdentifier and
	// setSnapshotHandling.
	private DefaultArrayComboBoxModel primaryVMIdModel;
	/*
	 * state information for this panel
	 */
	private int policyType = -1;
	private int mode = -1;
	// Possible values of policyType includes VMWARE_TYPE/HYPERV_TYPE
	public static final int VMWARE_TYPE = 0;
	public static final int HYPERV_TYPE = 1;
	// Possible values of mode includes WIZARD_MODE/DIALOG_MODE
	public static final int WIZARD_MODE = 0;
	public static final int DIALOG_MODE = 1;
	// HyperV Offline backup.
	private JPanel enableOfflineBackupJPanel = null;
	// VMware HyperV optimizations panel
	private JPanel optimizationPanel = null;
	// VMware HyperV orphaned panel
	private JPanel orphanedPanel = null;
	private JVCheckBox enableOfflineBackup;
	private JVLabel clusterShareVolsTimeout;
	private JVLabel minutes;
	// Starts with range 0 to 999999 from initialize; setClusterTimeout may narrow the range from a
	// "min-max:default" string.
	private JVNumberSpinner timeoutSpinner;
	// Null until an initializer meets a nameuse parameter with choices; while null the
	// default-value methods skip nameuse and the fill methods write no nameuse value.
	private Vector<ParamItem> vmClientSelectionParams;
	// Set only by initializeVmWareFimParameters, with display names already localized by
	// getVmSnapshotHandlingParams; getSnapshotHandling returns null while it is null.
	private Vector<ParamItem> vmSnapshotHandlingParams;
	private FimMethodInfo fimMethods[];
	// Recomputed on every getApplicationProtectionPanelValues call: true when the SharePoint
	// checkbox was checked then.
	private boolean sharePointSelected = false;
	// Reset on every CheckboxStateListener event and set only when the SharePoint checkbox fired
	// it; showSharePointConfigDialog needs this and sharePointSelected both true.
	private boolean sharePointStateChanged = false;
	// Set only by the wizard constructor; wizard-mode code reads wizard.policyInfo, so those paths
	// need this constructor.
	private vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard wizard;
	private BackupPoliciesWizardPage propertiesPage;
	// Set only by the two dialog constructors after base construction, so it is null throughout
	// the base constructor and in wizard mode; several methods test it for null.
	public EditAttributesPanel editAttributesPanel;
	public EditHyperVPanel editHyperVPanel;
	public EditVMWarePanel editVMwarePanel;

	// Keys of WMICachedAttributes and VSSCachedAttributes, the checkbox states saved when leaving
	// one method and restored when returning.
	private static final String HYPERV_ATTRIBUTE_OFFHOST_BACKUP = "offhost_backup";
	private static final String HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL = "block_incremental";
	private static final String HYPERV_ATTRIBUTE_USE_ACCELERATOR = "use_accelerator";
	// VMWare and HyperV common fim attributes
	private static final String HYPERV_SNAPSHOT_ATTRIBUTE_KEY = "snap_attr";
	private static final String HYPERV_PROVIDER_TYPE_KEY = "prov_type";
	private static final String HYPERV_WMI_EXPORT_PATH = "export_path";
	private static final String HYPERV_VIRTUAL_DISK_SELECTION = "drive_selection";
	private static final String HYPERV_SNAPSHOT_CONSISTENCY_LEVEL = "hv_snapshot_consistency_level";
	private static final String SNAPSHOT_HANDLING_KEY = "snapact";
	public static final String SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY = "file_system_optimization";
	private static final String SNAPSHOT_TRANSFER_TYPE_KEY = "trantype";
	private static final String SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY = "Virtual_machine_backup";
	private static final String SNAPSHOT_NAMEUSE_KEY = "nameuse";
	private static final String HYPERV_ALLOW_OFFLINE_BACKUP = "allow_offline_backup";
	private static final String HYPERV_CSV_TIMEOUT = "csv_timeout";
	public static final String SNAPSHOT_EXCLUDE_SWAP_KEY = "exclude_swap";
	private static final String ENABLE_VCLOUD_INTEGRATION = "enable_vCloud";
	private static final String SNAPSHOT_SERVER_LIST_KEY = "serverlist";
	private static final String SNAPSHOT_FILE_RECOVERY = "file_recovery";

	// Keys that this panel's own controls or internal handling cover; exists() uses this list to
	// strip them before the Advanced dialog shows the rest. Matching is exact and case-sensitive.
	private static final String [] VMWARE_FIXED_PARAMS = {SNAPSHOT_NAMEUSE_KEY,
		SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY,
		SNAPSHOT_TRANSFER_TYPE_KEY,
		SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
		SNAPSHOT_HANDLING_KEY,
		SNAPSHOT_EXCLUDE_SWAP_KEY,
		"vmmono",
		"mntpt",
		ENABLE_VCLOUD_INTEGRATION,
		"vmdk_ca",
		"vmdk_list",
		HYPERV_VIRTUAL_DISK_SELECTION};

	// The last fixed parameter is only excluded when the feature toggle is on
	private int vmwareFixedLength = VMWARE_FIXED_PARAMS.length - 1;
	
	// Fixed keys used by exists() for any non-VMWARE_TYPE panel; its whole length is checked.
	private static final String [] HYPERV_FIXED_PARAMS = {SNAPSHOT_NAMEUSE_KEY,
		SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY,
		HYPERV_ALLOW_OFFLINE_BACKUP,
		HYPERV_CSV_TIMEOUT,
		SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
		SNAPSHOT_EXCLUDE_SWAP_KEY};

	// Keys removed from selectedSnapshotInfo by removeInternalFixedParameters before the Advanced
	// dialog opens; exists() does not consult this list.
	private static final String [] FIXED_INTERNAL_PARAMS = {HYPERV_WMI_EXPORT_PATH};

	// When the policy's application-consistent level is 0, removeFIMs4RDCC reduces the Advanced
	// dialog's parameters to these keys, in this array's order.
	private static final String [] VMWARE_CC_FIM_PARAMS = {
		FrozenImageAgent.KEY_ENABLE_MULTIPLE_ORGANIZATIONS, SNAPSHOT_SERVER_LIST_KEY,
		FrozenImageAgent.KEY_TAGS_UNSET, FrozenImageAgent.KEY_CONTINUE_DISCOVERY	
	};

	// Created on first Advanced click and disposed and nulled after OK or result 1, so the next
	// click builds a fresh dialog.
	private SnapshotOptionsDlg snapshotOptionsDialog = null;
	private AdvancedSnapshotOptionsEditor advancedSnapshotEditor = null;
	// Set by setSnapshotMethodValues; the Advanced button does nothing while it is null or empty.
	private String[] snapshotMethods;
	private SnapshotInfo snapshotInfo;
	// Must be set through setSelectedSnapshotInfo before Advanced is clicked: processButtonAction
	// reads its method, and updateSnapShotInfoObject writes accepted values into its parameters.
	private SnapshotInfo selectedSnapshotInfo;
	private boolean fixedSnapshotMethod;
	// Created only for VMWARE_TYPE, so validateInput, isVMParametersChanged and the transfer-type
	// paths need a VMWARE_TYPE panel.
	private VSphereRestoreVMTransferTypePanel transferTypePanel;
	private CheckboxStateListener checkboxStateListener = new CheckboxStateListener();

	// Map which stores FIM params with their default values
	private HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
	// Temporary map which stores removed parameters when user switches between
	// VSS & WMI radio buttons
	private HashMap<String, Vector<ParamItem>> mapFimParamsTemp = new HashMap<String, Vector<ParamItem>>();

	/**
	 * Creates the panel for the VMware policy attributes dialog.
	 */
	public VMWareHyperVPropertiesPanel(Dialog parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
			int policyType, int mode, boolean fixedSnapshotMethod,EditAttributesPanel editAttributesPanel, EditVMWarePanel editVMwarePanel) {

		// The base constructor runs to completion first, so editAttributesPanel is still null
		// during it and its work cannot use the attributes panel.
		this(parent, argSupplier, policyInfo, policyType, mode, fixedSnapshotMethod);
		this.editAttributesPanel = editAttributesPanel;
		this.editVMwarePanel = editVMwarePanel;
		// Runs after the assignment because setBLIBforVSO writes to editAttributesPanel; only
		// policy type 40 with a frozen image selected in the attributes panel copies the stored
		// block level incremental flag into both places.
		if (policyInfo.getAttributes().getPolicyType() == 40 &&  editAttributesPanel.isVMwareFrozenImageSelected()) {
			setBLIBforVSO(policyInfo.getAttributes().isBlockLevelIncrementalsEnabled());
		}

	}

	/**
	 * Creates the panel for the Hyper-V policy attributes dialog.
	 */
	public VMWareHyperVPropertiesPanel(Dialog parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
			int policyType, int mode, boolean fixedSnapshotMethod,EditAttributesPanel editAttributesPanel, EditHyperVPanel editHyperVPanel) {

		// Same ordering as the other dialog constructor: base construction first, attributes
		// panels assigned after.
		this(parent, argSupplier, policyInfo, policyType, mode, fixedSnapshotMethod);
		this.editAttributesPanel = editAttributesPanel;
		this.editHyperVPanel = editHyperVPanel;		
		// For policy type 41 stored with method "HV", marks the attributes panel as WMI and
		// replays the stored flags. Accelerator goes first because setBLIBForHypervWMI may clear
		// it: stored BLIB false or a non-editable accelerator leaves the accelerator unchecked.
		if (isFasterHyperVBackupFeatureON() && policyInfo.getAttributes().getPolicyType()==41 
				&& policyType==HYPERV_TYPE 
				&& "HV".equals(this.policyInfo.getAttributes().getSnapshotMethod())){
			editAttributesPanel.setHypervWMIFim(true);
			setUseAcceleratorForHypervWMI(policyInfo.getAttributes().isEnableAccelerator());
			setBLIBForHypervWMI(policyInfo.getAttributes().isBlockLevelIncrementalsEnabled());	
		}
	}

	/**
	 * Creates the panel for the backup policies wizard.
	 * 
	 * @param parent
	 *            The wizard hosting this panel.
	 * @param propertiesPage
	 *            The wizard page hosting this panel.
	 */
	public VMWareHyperVPropertiesPanel(BackupPoliciesWizard parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
			int policyType, int mode, boolean fixedSnapshotMethod, BackupPoliciesWizardPage propertiesPage) {

		// The wizard and page are assigned only after base construction, so code reading
		// wizard.policyInfo must not run from the base constructor.
		this(parent, argSupplier, policyInfo, policyType, mode, fixedSnapshotMethod);
		this.wizard = parent;
		this.propertiesPage = propertiesPage;
	}

	/**
	 * Constructor for the VMWareHyperVPropertiesPanel
	 * 
	 * @param parent
	 *            The parent dialog.
	 * @param argSupplier
	 *            The argument supplier used by the frozen image panels.
	 * @param policyInfo
	 *            The policy being edited.
	 * @param policyType
	 *            Value which indicated whether it's VMWare or HyperV
	 *            Policy.
	 * @param mode
	 *            Value which indicated whether it's Dialog or Wizard mode
	 *            operation of panel.
	 * @param fixedSnapshotMethod
	 *            Value which indicated whether the Snapshot method is
	 *            fixed.
	 */
	public VMWareHyperVPropertiesPanel(Dialog parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
			int policyType, int mode, boolean fixedSnapshotMethod) {
		this.parent = parent;
		m_argSupplier = argSupplier;
		this.policyInfo = policyInfo;
		this.policyType = policyType;
		this.mode = mode;
		this.fixedSnapshotMethod = fixedSnapshotMethod;
		
		// When feature 1 is on for the server, the length covers the whole VMWARE_FIXED_PARAMS
		// array, so its last key, drive_selection, also counts as fixed; otherwise exists() stops
		// one entry short.
		if (FeatureToggle.isFeatureEnabled(1, m_argSupplier.getServerName())) {
			vmwareFixedLength = VMWARE_FIXED_PARAMS.length;
		} 

		// initialize must come first: both layout methods place widgets it creates, including the
		// Advanced button of advancedSnapshotEditor, created at its end.
		initialize();
		if (mode == DIALOG_MODE) {
			addComponentsDialog();
		} else {
			addComponentsWizard();
		}
		// VM Panel Changes
		PolicyAttrInfo polAttrs = policyInfo.getAttributes();
		// Policy type 40 on a VMWARE_TYPE panel: application-consistent level 0 takes the
		// crash-consistent setup with controls disabled, level 1 the quiesced setup; both disable
		// SharePoint recovery, and any other level keeps the state from initialize.
		if (polAttrs.getPolicyType() == 40 && policyType == VMWARE_TYPE) {
			int appConsistent = polAttrs.getApplicationConsistent();
			switch (appConsistent) {
			case 0:
				enableControls4CrashConsistentBackup(false);
				enableSharePointRecovery(false);
				break;
			case 1:
				enableControls4QuisedBackup(false);
				enableSharePointRecovery(false);
				break;
			default:
				break;
			}
		} else if (isFasterHyperVBackupFeatureON() && policyInfo.getAttributes().getPolicyType() == 41
				&& policyType == HYPERV_TYPE) {
			if("HV".equals(this.policyInfo.getAttributes().getSnapshotMethod())){
				vssFimRadioButton.setSelected(false);
				wmiFimRadioButton.setSelected(true);
				showOrHideControlsForHyperV(false);
				setEnableOptimizationOptionsForHyperV(true);
				setCheckOptimizationOptionsForHyperVWMI(policyInfo.getAttributes());
			}else{
				wmiFimRadioButton.setSelected(false);
				vssFimRadioButton.setSelected(true);
				showOrHideControlsForHyperV(true);
				setEnableOptimizationOptionsForHyperV(false);
				setCheckOptimizationOptionsForHyperVVSS(policyInfo.getAttributes());	
				setOffHostBackupForHypervVSS(policyInfo.getAttributes());
			}			
		}
	}
	// Feature flag for the faster Hyper-V backup UI.
	public static Boolean isFasterHyperVBackupFeatureON() {
    // Returns true unconditionally, so every check of this flag in the class takes its enabled
    // branch.
    return true;
	}

	// Lays out the dialog grid. For HYPERV_TYPE: method radios in row 0, optimization, orphaned
	// and offline panels in row 1, off-host in row 2, resource limits in row 3. For VMWARE_TYPE:
	// optimization, orphaned and application protection in row 0, transfer type in row 1, a spacer
	// in row 2.
	private void addComponentsDialog() {

		int panelGridY = 0;
		this.setLayout(new GridBagLayout());

		// Takes row 0 across three columns and moves panelGridY to 1, so the panels below shift
		// down one row.
		if (isFasterHyperVBackupFeatureON() && policyType == HYPERV_TYPE) {
			GUIHelper.addTo(this, createHYPERVFIMPanel(), 0, panelGridY++, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0);

		}
		int optimizationPanelWeightY;
		int orphanedPanelWeightY;
		int enableOfflineBackupJPanelWeightY;
		int offHostBackupJPanelWeightY;
		int resourceLimitPanelHyperVIpadY = 0;
		int resourceLimitPanelHyperVGridY; 
		
		// Zero vertical weights keep these rows at their preferred height; the resource limit row
		// is computed from panelGridY after the radio row was taken.
		if (isFasterHyperVBackupFeatureON()) {
			optimizationPanelWeightY = 0;
			orphanedPanelWeightY = 0;
			enableOfflineBackupJPanelWeightY = 0;
			offHostBackupJPanelWeightY = 0;
			// Two rows below the current one, e.g. 1 + 2 = 3 for HYPERV_TYPE, below the off-host
			// row that will take row 2.
			resourceLimitPanelHyperVGridY = panelGridY + 2;
		} else {
			optimizationPanelWeightY = 1;
			orphanedPanelWeightY = 1;
			enableOfflineBackupJPanelWeightY = 1;
			offHostBackupJPanelWeightY = 1;
			resourceLimitPanelHyperVGridY = 2;
		}
		optimizationPanel = createOptimizationPanel();
		GUIHelper.addTo(this, optimizationPanel, 0, panelGridY, 1, 1, 1, optimizationPanelWeightY,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 5, 0, 5), 0, 0);

		orphanedPanel = createOrphanedPanel();
		GUIHelper.addTo(this, orphanedPanel, 1, panelGridY, 1, 1, 1, orphanedPanelWeightY, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(10, 5, 0, 5), 0, 0);

		// VMWARE_TYPE gets an empty spacer with 100 pixels of internal height in row 2;
		// HYPERV_TYPE puts the resource-limit text there instead.
		if (policyType == VMWARE_TYPE) {
			JPanel dummyPanel1 = new JPanel();
			GUIHelper.addTo(this, dummyPanel1, 0, 2, 3, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
					new Insets(10, 5, 0, 10), 0, 100);
		} else {
			// The row index computed above places this panel under the off-host panel.
			JPanel resourceLimitPanelHyperV = createResourceLimitPanel();
			GUIHelper.addTo(this, resourceLimitPanelHyperV, 0, resourceLimitPanelHyperVGridY, 3, 1, 1, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 40, 5), 0,
					resourceLimitPanelHyperVIpadY);
		}

		if (policyType == VMWARE_TYPE) {
			JPanel applicationProtectionPanel = createApplicationProtectionPanel();
			GUIHelper.addTo(this, applicationProtectionPanel, 2, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(3, 0, 0, 5), 0, 0);

			transferTypePanel = new VSphereRestoreVMTransferTypePanel();
			GUIHelper.addTo(this, transferTypePanel.getTransferTypePanel(), 0, 1, 2, 1, 1, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0);
			// Relays transfer-type changes to this panel's own change listeners.
			transferTypePanel.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					VMWareHyperVPropertiesPanel.this.fireStateChanged();
				}
			});
		}

		else {
			enableOfflineBackupJPanel = createEnableOfflineBackup();
			GUIHelper.addTo(this, enableOfflineBackupJPanel, 2, panelGridY, 1, 1, 1, enableOfflineBackupJPanelWeightY,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5, 0, 5), 0, 0);

			// The off-host panel takes the next row (2 when the radio row exists) and spans the
			// two left columns.
			if (isFasterHyperVBackupFeatureON()){
				panelGridY++;
				offHostBackupJPanel = createOffHostBackupPanel();
				GUIHelper.addTo(this, offHostBackupJPanel, 0, panelGridY, 2, 1, 1, offHostBackupJPanelWeightY, GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, new Insets(3, 5, 0, 5), 0, 0);
			}
		}

		// VMWARE_TYPE places the Advanced button directly; HYPERV_TYPE wraps it so it sits at the
		// bottom-right of its cell.
		if (policyType == VMWARE_TYPE)
			GUIHelper.addTo(this, advancedSnapshotEditor.getButton(), 2, 3, 1, 1, 0.50, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(3, 100, 5, 10), 0, 0);
		else {
			JPanel advancedButtonHyperVPanel = new JPanel(new GridBagLayout());
			GUIHelper.addTo(advancedButtonHyperVPanel, advancedSnapshotEditor.getButton(), 0, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
			GUIHelper.addTo(this, advancedButtonHyperVPanel, 2, 3, 1, 1, 1, 0, GridBagConstraints.SOUTH,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
		}

	}

	// Builds the choice list for a parameter whose value names a method header. The FimMethodInfo
	// whose header matches ignoring case gives one ParamItem per FimParamInfo, each carrying that
	// method's default display value; null methods or no match give an empty vector, and a later
	// matching header replaces an earlier one's list.
	protected Vector<ParamItem> extractProviderTypes(String value, FimMethodInfo[] fimMethods) {

		Vector<ParamItem> providers = new Vector<ParamItem>();

		if (fimMethods != null) {
			for (int i = 0; i < fimMethods.length; i++) {

				if (fimMethods[i].getHeaderName().equalsIgnoreCase(value)) {
					FimParamInfo[] fimParamInfos = fimMethods[i].getFimParamInfos();
					providers = new Vector<ParamItem>(fimParamInfos.length);
					for (int j = 0; j < fimParamInfos.length; j++) {

						// Each FimParamInfo's map supplies the ID (through getLoacalizedName), the
						// Display text and the Value text of one choice.
						Map params = fimParamInfos[j].getParamValues();
						Set<String> keys = params.keySet();
						Iterator<String> it = keys.iterator();
						ParamItem paramItem = new ParamItem();

						while (it.hasNext()) {
							String key = it.next().toString();
							String item = null;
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
						// The default is stored on every item, so callers can read it from
						// items.get(0) and then find the item whose display name equals it.
						paramItem.setDefaultValue(fimMethods[i].getDefaultValue());
						providers.addElement(paramItem);
					}
				}
			}
		}
		return providers;
	}

	// Looks up a public field of LocalizedParamName whose name equals the trimmed key ignoring
	// case and returns its value's text; null when none matches or the read fails. The object
	// passed to Field.get is ignored for static fields.
	private String getLoacalizedName(String key) {

		String localizedValue = null;
		Class paramClass = LocalizedParamName.class;
		Field[] fields = paramClass.getFields();
		boolean found = false;
		for (int i = 0; i < fields.length; i++) {
			if ((!found) && (fields[i].getName().equalsIgnoreCase(key.trim()))) {
				try {
					found = true;
					localizedValue = fields[i].get(fields[i].getName()).toString();
					return localizedValue;

				} catch (IllegalArgumentException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		return localizedValue;
	}

	// Add VMware Fim Parameters
	public void initializeVmWareFimParameters(FrozenImageParameter[] displayedParameters, FimMethodInfo[] fimMethods) {

		// Now add extract parameters from frozen images. here.
		this.fimMethods = fimMethods;
		// Routes each displayed parameter: serverlist and integer parameters become a single
		// ParamItem, others get choices from their method header; transfer type goes to
		// transferTypePanel, five keys set controls directly, and the rest are kept in
		// mapFimParamsWithDefault for the Advanced dialog and getAdvancedProperties.
		int parameters = displayedParameters.length;
		for (int cnt = 0; cnt < parameters; cnt++) {

			FrozenImageParameter parameter = displayedParameters[cnt];
			Vector<ParamItem> items = null;

			// A serverlist entry has no display name and an empty value; getAdvancedProperties
			// then writes its value, which setVMWareDefaultValues later fills from the policy.
			if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
				items = new Vector<ParamItem>();
				ParamItem paramItem = new ParamItem();
				paramItem.setLocalizedId(parameter.key);
				paramItem.setDefaultValue("");
				paramItem.setValue("");
				items.add(paramItem);
			}

			else if (parameter.type.equals(FI_DATA_TYPE_INTEGER)) {
				// Integer defaults are the text after the first colon, e.g. "0-60:15" gives "15";
				// with no colon indexOf returns -1 and the whole string is kept.
				items = new Vector<ParamItem>();
				ParamItem paramItem = new ParamItem();
				paramItem.setLocalizedId(parameter.key);
				paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1,
						parameter.value.length()));
				paramItem.setValue("");
				items.add(paramItem);
			} else {
				items = extractProviderTypes(parameter.value, fimMethods);
			}
			// Only the VMWARE_TYPE layout creates transferTypePanel; the raw parameter value is
			// handed to it as the default transfer types.
			if (parameter.key.equalsIgnoreCase(SNAPSHOT_TRANSFER_TYPE_KEY)) {
				transferTypePanel.setDefaultTransferTypes(parameter.value);
			} else {
				// A parameter whose header matched nothing has no items and is dropped: it gets
				// neither a control value nor a map entry.
				if (!items.isEmpty()) {
					if (parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
						this.vmClientSelectionParams = items;
						// The combo lists every display name and selects the method default, which
						// every item carries.
						setPrimaryVMIdentifier(convertIntoVector(items), items.get(0).getDefaultValue());
					} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {
						// The item whose display name equals the default supplies a numeric value;
						// setExcludeDeletedBlocks(String) checks the box when it parses above 0.
						String defValue = items.get(0).getDefaultValue();
						int cntItems = items.size();
						for (int counter = 0; counter < cntItems; counter++) {
							if ((items.get(counter).getDisplayName()).equals(defValue)) {
								setExcludeDeletedBlocks(items.get(counter).getValue());
								break;
							}
						}
					} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_HANDLING_KEY)) {
						// Display names and default are localized in place before the combo is
						// filled, so later lookups by display name use the localized text.
						this.vmSnapshotHandlingParams = getVmSnapshotHandlingParams(items);
						setSnapshotHandling(convertIntoVector(items), items.get(0).getDefaultValue());
					} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
						String defValue = items.get(0).getDefaultValue();
						int cntItems = items.size();
						for (int counter = 0; counter < cntItems; counter++) {
							if ((items.get(counter).getDisplayName()).equals(defValue)) {
								// Value 2 turns file recovery on and any other number turns it
								// off; a non-numeric value throws NumberFormatException.
								setVMBackupType(Integer.parseInt(items.get(counter).getValue()));
								break;
							}
						}
					} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
						String defValue = items.get(0).getDefaultValue();
						int cntItems = items.size();
						for (int counter = 0; counter < cntItems; counter++) {
							if ((items.get(counter).getDisplayName()).equals(defValue)) {
								setExcludeSwapAndPagingFiles(items.get(counter).getValue());
								break;
							}
						}
					} else {
						// A repeated key replaces the earlier list in the map.
						mapFimParamsWithDefault.put(parameter.key, items);
					}
				}
			}
		}
	}

	// Needs editAttributesPanel set; checks this panel's box and passes the same flag to the
	// attributes panel.
	public void setBLIBforVSO(boolean bliValue) {
		blockLevelIncrBackup.setSelected(bliValue);
		editAttributesPanel.setBlockLevelIncrSelected(false,bliValue);
	}

	// Applies a saved snapshot's values onto the controls prepared by
	// initializeVmWareFimParameters, which must run first so the choice lists and serverlist entry
	// exist.
	public void setVMWareDefaultValues(SnapshotInfo snapshotInfo, boolean isNewPolicy) {
		for (int i = 0; i < snapshotInfo.getParameters().length; i++) {
			FrozenImageParameter parameter = new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
					snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
					snapshotInfo.getParameters()[i].value);
			if ((null != vmClientSelectionParams) && parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
				setPrimaryVMIdentifier(convertIntoVector(vmClientSelectionParams),
						getDisplayName(vmClientSelectionParams, parameter.value));
				// A saved value matching no item gives a null display name and no selection, so
				// the first choice is selected instead.
				if (primaryVMId.getSelectedIndex() == -1) {
					primaryVMId.setSelectedIndex(0);
				}
			} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_TRANSFER_TYPE_KEY)) {

				transferTypePanel.setDefaultTransferTypes(parameter.value);
			} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {
				// Marker values become "1"; any other text must be numeric, as
				// setExcludeDeletedBlocks(String) parses it.
				setExcludeDeletedBlocks(vmwareDefaultValue(parameter.value, SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));
			} else if (null != vmSnapshotHandlingParams && parameter.key.equalsIgnoreCase(SNAPSHOT_HANDLING_KEY)) {
				setSnapshotHandling(convertIntoVector(vmSnapshotHandlingParams),
						getDisplayName(vmSnapshotHandlingParams, parameter.value));
				if (snapshotHandlingCombo.getSelectedIndex() == -1) {
					// default to index 2
					snapshotHandlingCombo.setSelectedIndex(2);
				}
			} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
				// The marker becomes "2" (file recovery on); other values are parsed and a
				// non-numeric one throws NumberFormatException.
				setVMBackupType(Integer.parseInt(vmwareDefaultValue(parameter.value,
						SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));
			} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
				setExcludeSwapAndPagingFiles(vmwareDefaultValue(parameter.value, SNAPSHOT_EXCLUDE_SWAP_KEY));
			} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
				// Needs the serverlist entry created by the initializer, otherwise items is null;
				// the saved list is stored as the entry's value.
				Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
				items.get(0).setValue(parameter.value);
			} else if (!isNewPolicy) {
				Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
				if (null != items && !items.isEmpty()) {
					if (parameter.type.equals(FI_DATA_TYPE_INTEGER)) {
						items.get(0)
								.setDefaultValue(
										parameter.value.substring(parameter.value.indexOf(':') + 1,
												parameter.value.length()));
						items.get(0).setValue("");
					} else {
						items.get(0).setDefaultValue(getDisplayName(items, parameter.value));
					}
				}
			}

		}

	}

	// Passes value through unless it is a list marker, e.g. ("vmware_backup_type_v2_list",
	// "Virtual_machine_backup") returns "2" and ("0", "exclude_swap") returns "0".
	public String vmwareDefaultValue(String value, String key) {
		String returnValue = value;
		if (key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)
				|| key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
			if (value.equalsIgnoreCase(ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE)) {
				returnValue = "1";
			}
		}
		if (key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
			if (value.equalsIgnoreCase(VMWARE_BACKUP_TYPE_LIST_DEFAULT_VALUE)) {
				returnValue = "2";
			}
		}
		return returnValue;
	}

	// Returns the display name of the first item whose value equals the given text exactly, or
	// null when none does.
	private String getDisplayName(Vector<ParamItem> vmClientSelectionParams, String value) {
		int cntParams = vmClientSelectionParams.size();
		for (int cnt = 0; cnt < cntParams; cnt++) {
			if (((ParamItem) vmClientSelectionParams.get(cnt)).getValue().equals(value)) {
				return ((ParamItem) vmClientSelectionParams.get(cnt)).getDisplayName();
			}
		}
		return null;
	}

	public FimMethodInfo[] getFimMethodInfo() {
		return fimMethods;
	}

	// Get The HyperV FIM Parameters
	public void initializeHyperVFimParameters(FrozenImageParameter[] displayedParameters, FimMethodInfo[] fimMethods) {

		// Now add extract parameters from frozen images. here.
		this.fimMethods = fimMethods;
		// Same pipeline as initializeVmWareFimParameters, except that the integer check comes
		// before the serverlist check and there is no transfer-type or snapact handling.
		int parameters = displayedParameters.length;
		for (int cnt = 0; cnt < parameters; cnt++) {

			FrozenImageParameter parameter = displayedParameters[cnt];
			Vector<ParamItem> items = null;
			if (parameter.type.equals(FI_DATA_TYPE_INTEGER)) {
				items = new Vector<ParamItem>();
				ParamItem paramItem = new ParamItem();
				paramItem.setLocalizedId(parameter.key);
				paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1,
						parameter.value.length()));
				paramItem.setValue("");
				items.add(paramItem);
			} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
				items = new Vector<ParamItem>();
				ParamItem paramItem = new ParamItem();
				paramItem.setLocalizedId(parameter.key);
				paramItem.setDefaultValue("");
				paramItem.setValue("");
				items.add(paramItem);
			} else {
				items = extractProviderTypes(parameter.value, fimMethods);
			}
			// Offline backup and cluster timeout go straight to their controls only while VSS is
			// selected; with WMI selected they fall through to the generic choice handling.
			if (parameter.key.equalsIgnoreCase(HYPERV_ALLOW_OFFLINE_BACKUP) && isVSSFimSelected()) {
				enableOfflineBackup(true);
				setOfflineBackup(parameter.value.equals(LB_Yes));
			} else if (parameter.key.equalsIgnoreCase(HYPERV_CSV_TIMEOUT) && isVSSFimSelected()) {
				// The raw "min-max:default" text is handed to setClusterTimeout, which sets range
				// and value.
				enableClusterTimeout(true);
				setClusterTimeout(parameter.value);
			} else if (!items.isEmpty()) {
				// The remaining keys are handled as in initializeVmWareFimParameters, with
				// unmatched keys stored in mapFimParamsWithDefault.
				if (parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
					this.vmClientSelectionParams = items;
					setPrimaryVMIdentifier(convertIntoVector(items), items.get(0).getDefaultValue());
				} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
					String defValue = items.get(0).getDefaultValue();
					int cntItems = items.size();
					for (int counter = 0; counter < cntItems; counter++) {
						if ((items.get(counter).getDisplayName()).equals(defValue)) {
							setVMBackupType(Integer.parseInt(items.get(counter).getValue()));
							break;
						}
					}

				} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
					String defValue = items.get(0).getDefaultValue();
					int cntItems = items.size();
					for (int counter = 0; counter < cntItems; counter++) {
						if ((items.get(counter).getDisplayName()).equals(defValue)) {
							setExcludeSwapAndPagingFiles(items.get(counter).getValue());
							break;
						}
					}

				} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {
					String defValue = items.get(0).getDefaultValue();
					int cntItems = items.size();
					for (int counter = 0; counter < cntItems; counter++) {
						if ((items.get(counter).getDisplayName()).equals(defValue)) {
							setExcludeDeletedBlocks(items.get(counter).getValue());
							break;
						}
					}
				} else {
					mapFimParamsWithDefault.put(parameter.key, items);
				}
			}
		}
	}

	// Extracts display names in list order; combo indexes therefore match item indexes.
	private Vector<String> convertIntoVector(Vector<ParamItem> items) {
		Vector<String> comboItems = new Vector<String>();

		int size = items.size();
		for (int cnt = 0; cnt < size; cnt++) {
			comboItems.add(items.get(cnt).getDisplayName());
		}
		return comboItems;
	}

	// Localizes the items in place and returns the same vector.
	private Vector<ParamItem> getVmSnapshotHandlingParams(Vector<ParamItem> items) {

		for (ParamItem item : items) {
			item.setDisplayName(FrozenImageParser.getLocalizedParamAlias(item.getDisplayName()));
			item.setDefaultValue(FrozenImageParser.getLocalizedParamAlias(item.getDefaultValue()));
		}
		return items;
	}

	// Sets the block level incremental box, clears the accelerator, then lets setBLIBForHypervWMI
	// recompute the accelerator's enabled state from the new flag.
	private void setHyperVDefaultForBLIBAndUseAcc(boolean bValue) {
		setBlockLevelIncrBackup(bValue);
		setUseAcceleratorForHypervWMI(false);
		setBLIBForHypervWMI(bValue);
	}

	// Applies saved values to HYPERV_TYPE controls; the initializer must run first so the choice
	// lists exist.
	public void setHyperVDefaultValues(SnapshotInfo snapshotInfo, boolean isNewPolicy) {

		String value = "";

		// BLIB and accelerator states cached by an earlier WMI-to-VSS switch win; otherwise a new
		// policy on method "HV" takes them from the attributes panel (dialog) or starts with BLIB
		// on and the accelerator off (wizard).
		if( !(WMICachedAttributes ==null)){
			setUseAcceleratorForHypervWMI(WMICachedAttributes.get(HYPERV_ATTRIBUTE_USE_ACCELERATOR).equalsIgnoreCase("1"));
			setBLIBForHypervWMI(WMICachedAttributes.get(HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL).equalsIgnoreCase("1"));					
		} else if (isNewPolicy && snapshotInfo.getMethod().equalsIgnoreCase("HV")){			
			// In wizard mode the accelerator is usable only when wizard.policyInfo.compatibleSTU
			// is true, and the notice is shown when it is not.
			if (mode == DIALOG_MODE) {
				setUseAcceleratorForHypervWMI(editAttributesPanel.getEnableAcceleratorSelection());
				setBLIBForHypervWMI(editAttributesPanel.getBlockLevelIncr());				
			} else {
				this.blockLevelIncrBackup.setSelected(true);
				this.chkBoxUseAccelerator.setSelected(false);
				if (wizard.policyInfo.compatibleSTU) {
					this.chkBoxUseAccelerator.setEnabled(true);
					this.chkBoxUseAcceleratorDesc.setEnabled(true);
					this.chkBoxAcclDisabledDesc.setVisible(false);
				} else {
					this.chkBoxUseAccelerator.setEnabled(false);
					this.chkBoxUseAcceleratorDesc.setEnabled(false);
					this.chkBoxAcclDisabledDesc.setVisible(true);
				}
			}						
		}		
		
		// Routes each saved parameter to its control; markers are first resolved by
		// isHyperVDefaultValue.
		for (int i = 0; i < snapshotInfo.getParameters().length; i++) {
			FrozenImageParameter parameter = new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
					snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
					snapshotInfo.getParameters()[i].value);
			if ((null != vmClientSelectionParams) && parameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
				// The marker becomes "1", then is turned into the display name; an unmatched value
				// falls back to the first choice below.
				value = isHyperVDefaultValue(parameter.value, SNAPSHOT_NAMEUSE_KEY);

				setPrimaryVMIdentifier(convertIntoVector(vmClientSelectionParams),
						getDisplayName(vmClientSelectionParams, value));
				if (primaryVMId.getSelectedIndex() == -1) {
					primaryVMId.setSelectedIndex(0);
				}
			} else if (parameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
				value = isHyperVDefaultValue(parameter.value, SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
				// Non-numeric values throw NumberFormatException here.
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
				Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
				items.get(0).setValue(parameter.value);
			} else {
				Vector<ParamItem> items = mapFimParamsWithDefault.get(parameter.key);
				if (null != items && !items.isEmpty()) {
					if (parameter.type.equals(FI_DATA_TYPE_INTEGER)) {
						items.get(0).setDefaultValue(
								parameter.value.substring(parameter.value.indexOf(':') + 1, parameter.value.length()));
						items.get(0).setValue("");
					} else if (parameter.key.equalsIgnoreCase(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)
							|| parameter.key.equalsIgnoreCase(HYPERV_PROVIDER_TYPE_KEY)) {
						// For snap_attr and prov_type the default is replaced only when the saved
						// value matches a choice; other choice keys may get a null default.
						String defValue = getDisplayName(items, parameter.value);
						if (null != defValue) {
							items.get(0).setDefaultValue(defValue);
						}
					} else {
						items.get(0).setDefaultValue(getDisplayName(items, parameter.value));
					}
				}
			}
		}
	}

	// Makes a new SnapshotInfo with the same keys, types and aliases, taking each value from
	// methodArgs with the stored value as fallback; a null snapshotInfo gives null.
	public SnapshotInfo updateFrozenImageParametersValue(SnapshotInfo snapshotInfo, Properties methodArgs) {
		if (snapshotInfo != null) {
			// The copy gets fresh parameter objects, so the source snapshot is left unchanged.
			SnapshotInfo tempFIMAttr = new SnapshotInfo(snapshotInfo.getMethod(), null);
			tempFIMAttr.setParameters(new FrozenImageParameter[snapshotInfo.getParameters().length]);
			for (int i = 0; i < tempFIMAttr.getParameters().length; i++) {
				tempFIMAttr.setParameter(i,
						new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
								snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
								getValueFromProperties(methodArgs, snapshotInfo.getParameters()[i].key,
										snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].value)));
			}
			return tempFIMAttr;
		}

		return null;
	}

	// Reads a property with the given default, then normalises by type: boolean "0" and "1" become
	// LB_No and LB_Yes, and an empty cache value becomes DEFAULT_CACHE_DEVICE.
	private String getValueFromProperties(Properties properties, String key, String type, String defaultValue) {
		String value = defaultValue;
		if (properties != null) {
			value = properties.getProperty(key, defaultValue);
		}

		if (type.equals(FI_DATA_TYPE_BOOLEAN)) {
			if (value.equals("0"))
				value = LB_No;
			else if (value.equals("1"))
				value = LB_Yes;
		} else if (type.equals(vrts.shared.admin.FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)
				&& value.equals("")) {
			value = vrts.shared.admin.FrozenImageConstants.DEFAULT_CACHE_DEVICE;
		}
		return value;
	}

	// Passes value through unless it is a list marker for its key, e.g.
	// ("hyperv_client_name_type_list", "nameuse") returns "1".
	public String isHyperVDefaultValue(String value, String key) {
		String returnValue = value;
		if (key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
			if (value.equalsIgnoreCase(HYPERV_BACKUP_TYPE_LIST_DEFAULT_VALUE)) {
				returnValue = "2";
			}
		}
		if (key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
			if (value.equalsIgnoreCase(HYPER_CLIENT_NAME_TYPE_LIST_DEFAULT_VALUE)) {
				returnValue = "1";
			}
		}
		if (key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)
				|| key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
			if (value.equalsIgnoreCase(ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE)) {
				returnValue = "1";
			}
		}
		return returnValue;
	}

	public boolean isVSSFimSelected() {
		return vssFimRadioButton.isSelected();
	}

	public boolean isWMIFimSelected() {
		return wmiFimRadioButton.isSelected();
	}

	// Argument snapshots per method, filled by cacheSnapshotMethodArgs;
	// switchAdvancedSnapshotPanel reads the backup type back from them.
	public Hashtable<String, String> hashVSS;
	public Hashtable<String, String> hashWMI;
	// BLIB and accelerator states saved when WMI values are cached; while non-null,
	// setHyperVDefaultValues and the WMI radio handler restore from it.
	private Hashtable<String, String> WMICachedAttributes;
	// Off-host state saved in dialog mode when VSS values are cached; the VSS radio handler
	// restores it.
	private Hashtable<String, String> VSSCachedAttributes;
	// Records the controls' current values before a method switch: "Hyper-V_v2" fills hashVSS, any
	// other argument fills hashWMI. Each call clears its target first, so only the latest values
	// remain.
	private void cacheSnapshotMethodArgs(String method) {

		if (method.equals("Hyper-V_v2")) {
			if (hashVSS == null)
				hashVSS = new Hashtable<String, String>();

			hashVSS.clear();

			// nameuse is stored only when a choice resolves, as Hashtable rejects null values.
			String selClientNameUse = getClientNameSelectionParameterValue(getPrimaryVMIdentifier());
			if (null != selClientNameUse) {
				hashVSS.put(SNAPSHOT_NAMEUSE_KEY, selClientNameUse);
			}
			hashVSS.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, getVMBackupType().toString());

			Properties advProperties = getAdvancedProperties();
			// Hashtable.put throws on null, so snap_attr and prov_type must be present in the
			// advanced or default properties when VSS values are cached.
			hashVSS.put(HYPERV_SNAPSHOT_ATTRIBUTE_KEY, advProperties.getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY));
			hashVSS.put(HYPERV_PROVIDER_TYPE_KEY, advProperties.getProperty(HYPERV_PROVIDER_TYPE_KEY));
			hashVSS.put(HYPERV_ALLOW_OFFLINE_BACKUP, String.valueOf(isOfflineBackupEnabled() ? 1 : 0));
			hashVSS.put(HYPERV_CSV_TIMEOUT, getClusterTimeout().toString());
			// Dialog mode also saves the off-host checkbox; wizard mode saves file recovery as "1"
			// or "0" instead.
			if(mode==DIALOG_MODE){
				if (VSSCachedAttributes == null)
					VSSCachedAttributes = new Hashtable<String, String>();
				VSSCachedAttributes.clear();
				VSSCachedAttributes.put(HYPERV_ATTRIBUTE_OFFHOST_BACKUP, String.valueOf(getOffHostBackupSelection() ? 1: 0));
			} else {
				hashVSS.put(SNAPSHOT_FILE_RECOVERY,(fileRecoveryEnable.isSelected() ? "1" : "0"));				
			}
		} else { // for cached settings.
			// The WMI branch saves the exclusion checkboxes as "1"/"0" plus the BLIB and
			// accelerator states.
			if (hashWMI == null)
				hashWMI = new Hashtable<String, String>();
			hashWMI.clear();
			String selClientNameUse = getClientNameSelectionParameterValue(getPrimaryVMIdentifier());
			if (null != selClientNameUse) {
				hashWMI.put(SNAPSHOT_NAMEUSE_KEY, selClientNameUse);
			}
			hashWMI.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, getVMBackupType().toString());
			hashWMI.put(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
					(String) getExcludeDeletedUnusedBlocks(getExcludeDeletedBlocks()));
			hashWMI.put(SNAPSHOT_EXCLUDE_SWAP_KEY,
					(String) getExcludeSwapAndPagingFiles(getExcludeSwapAndPagingFiles()));
			if (WMICachedAttributes == null)
				WMICachedAttributes = new Hashtable<String, String>();
			WMICachedAttributes.clear();
			WMICachedAttributes.put(HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL,String.valueOf(getBlockLevelIncrBackup() ? 1: 0));
			WMICachedAttributes.put(HYPERV_ATTRIBUTE_USE_ACCELERATOR, String.valueOf(getUseAccelerator() ? 1: 0));
			Properties advProperties = getAdvancedProperties();
			// Optional keys are copied only when present, since a null value would make
			// Hashtable.put throw.
			if (advProperties.getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL) != null)
				hashWMI.put(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL,
					advProperties.getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL));
			if (advProperties.getProperty(HYPERV_VIRTUAL_DISK_SELECTION) != null)
				hashWMI.put(HYPERV_VIRTUAL_DISK_SELECTION, advProperties.getProperty(HYPERV_VIRTUAL_DISK_SELECTION));
			if (advProperties.getProperty(SNAPSHOT_HANDLING_KEY) != null)
				hashWMI.put(SNAPSHOT_HANDLING_KEY, advProperties.getProperty(SNAPSHOT_HANDLING_KEY));
			// Dialog mode saves the offline flag; wizard mode saves file recovery.
			if(mode==DIALOG_MODE){
				hashWMI.put(HYPERV_ALLOW_OFFLINE_BACKUP, String.valueOf(isOfflineBackupEnabled() ? 1 : 0));				
			} else {
				hashWMI.put(SNAPSHOT_FILE_RECOVERY,(fileRecoveryEnable.isSelected() ? "1" : "0"));				
			}						
		}
	}

	// Handles a click on VSS in the dialog; it does nothing unless the attributes panel is in WMI
	// mode.
	private void vssFimRadioButtonActionPerformed(){
		if(editAttributesPanel.isHypervWMIFimSelected()==false){
			return;
		}
		// With a machine already named, the user must confirm; answering no re-selects WMI and
		// abandons the switch.
		if (!editAttributesPanel.getHyperVMachineName().isEmpty()) {
			boolean confirmed = AttentionDialog.showYesNoDialog(parent, HYPERV_WARNING_BACKUP_METHOD_CHANGED, DIALOG_TITLE,
					0, 0);
			if(confirmed==false){
				wmiFimRadioButton.setSelected(true);
				return;
			}
		}
		// "HV" caches into hashWMI and WMICachedAttributes, saving the state being left.
		cacheSnapshotMethodArgs("HV");
		// Dropping Advanced edits makes getAdvancedProperties rebuild from
		// mapFimParamsWithDefault.
		advancedSnapshotEditor.setFimProperties(null);
		editAttributesPanel.setHypervWMIFim(false);
		// The map is emptied, then only the snap_attr and prov_type lists saved by the WMI handler
		// are put back; other keys stay absent until reloaded.
		mapFimParamsWithDefault.clear();
		for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsTemp.entrySet()) {
			Vector<ParamItem> items = entry.getValue();
			String key = entry.getKey();
			if ((key.equals(HYPERV_SNAPSHOT_ATTRIBUTE_KEY) || (key.equals(HYPERV_PROVIDER_TYPE_KEY)))) {
				if (!mapFimParamsWithDefault.containsKey(key)) {
					mapFimParamsWithDefault.put(key, items);
				}
			}
		}
		// The attributes panel reloads VSS defaults and method before the tab and arguments are
		// refreshed and listeners are told about "Hyper-V_v2".
		editAttributesPanel.loadDefaultHyperVProperties();
		editAttributesPanel.loadSnapshotMethod4HyperV();
		editHyperVPanel.showTab();
		editHyperVPanel.updateSnapShotMethod();
		editHyperVPanel.updateSnapShotMethodArgs();
		editHyperVPanel.getSnapshotParamFromHashAndNotifyListeners("Hyper-V_v2");
		// Shows the offline and off-host panels and hides the WMI-only optimization options, then
		// resets BLIB and accelerator to off.
		showOrHideControlsForHyperV(true);
		setEnableOptimizationOptionsForHyperV(false);
		setHyperVDefaultForBLIBAndUseAcc(false);
		// A cached off-host value of "1" re-checks the off-host box and any other value unchecks
		// it; with no cache the box is left as is.
		if(!(VSSCachedAttributes==null))
			disableOffHostBackup(!VSSCachedAttributes.get(HYPERV_ATTRIBUTE_OFFHOST_BACKUP).equalsIgnoreCase("1"));			
	}

	// Mirror of the VSS handler for a click on WMI; it does nothing when the attributes panel is
	// already in WMI mode.
	private void wmiFimRadioButtonActionPerformed(){
		if(editAttributesPanel.isHypervWMIFimSelected()){
			return;
		}
		if (!editAttributesPanel.getHyperVMachineName().isEmpty()) {
			boolean confirmed = AttentionDialog.showYesNoDialog(parent, HYPERV_WARNING_BACKUP_METHOD_CHANGED, DIALOG_TITLE,
					0, 0);
			if(confirmed==false){
				vssFimRadioButton.setSelected(true);
				return;
			}
		}
		// Caches the VSS-side state into hashVSS (and the off-host flag) before switching away.
		cacheSnapshotMethodArgs("Hyper-V_v2");
		advancedSnapshotEditor.setFimProperties(null);
		editAttributesPanel.setHypervWMIFim(true);
		// Saves the VSS-only choice lists so the VSS handler can restore them; a key already saved
		// keeps its first list.
		for (Map.Entry<String, Vector<ParamItem>> entry :mapFimParamsWithDefault.entrySet()) {
			Vector<ParamItem> items = entry.getValue();
			String key = entry.getKey();
			if((key.equals(HYPERV_SNAPSHOT_ATTRIBUTE_KEY) || (key.equals(HYPERV_PROVIDER_TYPE_KEY))) && !mapFimParamsTemp.containsKey(key)){
				mapFimParamsTemp.put(key,items);
			}
		}
		
		// The attributes panel reloads WMI defaults and method next, then the Hyper-V panel
		// refreshes and notifies with "HV".
		mapFimParamsWithDefault.clear();	
		editAttributesPanel.loadDefaultWMIProperties();
		editAttributesPanel.loadSnapshotMethod4WMI();
		editHyperVPanel.showTab();
		editHyperVPanel.updateSnapShotMethod();
		editHyperVPanel.updateSnapShotMethodArgs();
		editHyperVPanel.getSnapshotParamFromHashAndNotifyListeners("HV");
		showOrHideControlsForHyperV(false);
		setEnableOptimizationOptionsForHyperV(true);
		// Off-host is unchecked when WMI is chosen, which also updates the attributes panel
		// through the item listener.
		disableOffHostBackup(true);
		// Restores cached BLIB and accelerator states; on the first switch BLIB starts on and the
		// accelerator off.
		if(!(WMICachedAttributes==null)){
			setUseAcceleratorForHypervWMI(WMICachedAttributes.get(HYPERV_ATTRIBUTE_USE_ACCELERATOR).equalsIgnoreCase("1"));
			setBLIBForHypervWMI(WMICachedAttributes.get(HYPERV_ATTRIBUTE_BLOCK_INCREMENTAL).equalsIgnoreCase("1"));					
		} else {
			// First visit to WMI: BLIB on, accelerator off, accelerator enablement recomputed.
			setHyperVDefaultForBLIBAndUseAcc(true);
		}		
	}

	// Wizard counterpart of the VSS click: caches WMI values if the wizard's current method is
	// "HV", discards Advanced edits and reveals the panels addComponentsWizard hid.
	private void vssRadioButtonPressedWiz() {
		if (wizard.policyInfo.method == "HV") {
			cacheSnapshotMethodArgs("HV");
		}
		advancedSnapshotEditor.setFimProperties(null);
		chkBoxUseAccelerator.setSelected(false);
		optimizationPanel.setVisible(true);
		enableOfflineBackupJPanel.setVisible(true);
		orphanedPanel.setVisible(true);
		advancedSnapshotEditor.getButton().setVisible(true);		
		showOrHideControlsForHyperV(true);
		setWizardEnableOptimizationOptionsForHyperV(false);
		// Reads file recovery back from hashWMI, the table just filled for the method being left.
		switchAdvancedSnapshotPanel("Hyper-V_v2");		
	}

	// Wizard counterpart of the WMI click; caches VSS values first when the wizard's current
	// method is "Hyper-V_v2".
	private void wmiRadioButtonPressedWiz() {
		if (wizard.policyInfo.method == "Hyper-V_v2") {
			cacheSnapshotMethodArgs("Hyper-V_v2");
		}
		advancedSnapshotEditor.setFimProperties(null);
		optimizationPanel.setVisible(true);
		enableOfflineBackupJPanel.setVisible(true);
		orphanedPanel.setVisible(true);
		advancedSnapshotEditor.getButton().setVisible(true);
		showOrHideControlsForHyperV(false);
		setWizardEnableOptimizationOptionsForHyperV(true);
		switchAdvancedSnapshotPanel("HV");
	}

	// Accepts only "HV" and "Hyper-V_v2"; propertiesPage must be a BPMWizHyperVPropertiesPage.
	private void switchAdvancedSnapshotPanel(String method) {
		if (!method.equals("HV") && !method.equals("Hyper-V_v2"))
			return;
		((BPMWizHyperVPropertiesPage)propertiesPage).pageShown();
		
		boolean isSelected = false;
		String containerString ="";
		// "HV" reads hashVSS and "Hyper-V_v2" reads hashWMI, i.e. the table holding the method
		// just left, so file recovery carries across: a cached backup type "2" checks it, anything
		// else unchecks it. With no cache the box is left alone.
		if(method.equals("HV") && hashVSS != null) {
			containerString=hashVSS.get(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
			isSelected = containerString.equalsIgnoreCase(String.valueOf(2));
			fileRecoveryEnable.setSelected(isSelected);			
		} else if(method.equals("Hyper-V_v2") && hashWMI != null) {
			containerString=hashWMI.get(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
			isSelected = containerString.equalsIgnoreCase(String.valueOf(2));
			fileRecoveryEnable.setSelected(isSelected);
		}
	}
	
	// Turning the accelerator off also unchecks it and shows the notice; turning it on hides the
	// notice but leaves the selection.
	public void checkAcceleratorEnable(boolean isEnabled) {
		if (isEnabled) {
			chkBoxUseAccelerator.setEnabled(true);
			chkBoxAcclDisabledDesc.setVisible(false);
		} else {
			chkBoxUseAccelerator.setEnabled(false);
			chkBoxUseAccelerator.setSelected(false);
			chkBoxAcclDisabledDesc.setVisible(true);
		}
	}
	
	// Returns the first wizard snapshot info whose method equals the argument, or null; it also
	// records that method in wizard.policyInfo.method.
	public SnapshotInfo getSnapshotInfoFromMethod(String method) {
		SnapshotInfo[] snapshotInfo = wizard.policyInfo.allsnapshotInfos;
		SnapshotInfo wizSnapshotInfo = null;
		wizard.policyInfo.method = method;
		for (int i = 0; i < snapshotInfo.length; i++) {
			if (snapshotInfo[i].getMethod().equals(method)) {
				wizSnapshotInfo = snapshotInfo[i];
				break;
			}
		}
		return wizSnapshotInfo;
	}

	// Offline and off-host panels are shown for VSS and hidden for WMI; a panel not built for this
	// layout is skipped.
	private void showOrHideControlsForHyperV(boolean show) {
		if (enableOfflineBackupJPanel != null) {
			enableOfflineBackupJPanel.setVisible(show);
		}
		if (offHostBackupJPanel != null) {
			offHostBackupJPanel.setVisible(show);
		}
	}

	// Builds the method radio group. Dialog mode stacks the radios with a description to the right
	// of each and a spacer row between; wizard mode puts them side by side without descriptions.
	// Each mode wires the radios to its own handlers.
	private JPanel createHYPERVFIMPanel() {
		JPanel HyperVFIMPanel = new JPanel(new GridBagLayout());
		localHyperVFIMPanel = HyperVFIMPanel;
		JPanel radioPanel = new JPanel(new GridBagLayout());
		Border radioBorder = BorderFactory.createEtchedBorder();
		radioPanel.setBorder(BorderFactory.createTitledBorder(radioBorder, SELECT_HYPERV_FIM_LABEL));

		int xPosGridVSS;
		int yPosGridVSS;
		int xPosGridWMI;
		int yPosGridWMI;
		int buttonConstraints;
		if (mode == DIALOG_MODE) {
			xPosGridVSS = 0;
			yPosGridVSS = 1;
			xPosGridWMI = 0;
			yPosGridWMI = 3;
			buttonConstraints = GridBagConstraints.HORIZONTAL;
		} else {
			xPosGridVSS = 0;
			yPosGridVSS = 1;
			xPosGridWMI = 1;
			yPosGridWMI = 1;
			buttonConstraints = GridBagConstraints.NONE;
		}
		GUIHelper.addTo(radioPanel, vssFimRadioButton, xPosGridVSS, yPosGridVSS, 1, 1, 0.50, 0.0,
				GridBagConstraints.NORTHWEST, buttonConstraints, new Insets(2, 5, 2, 5), 0, 0);

		GUIHelper.addTo(radioPanel, wmiFimRadioButton, xPosGridWMI, yPosGridWMI, 1, 1, 0.50, 0.0, GridBagConstraints.NORTHWEST,
				buttonConstraints, new Insets(2, 5, 2, 5), 0, 0);

		if (mode == DIALOG_MODE) {
			GUIHelper.addTo(radioPanel, vssDescriptionInfoLabel, 1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(2, 5, 5, 5), 0, 0);
			GUIHelper.addTo(radioPanel, wmiDescriptionInfoLabel, 1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(2, 5, 5, 5), 0, 0);

			JVLabel hypervFIMMethodPlaceHolderLabel = new JVLabel();
			GUIHelper.addTo(radioPanel, hypervFIMMethodPlaceHolderLabel, 0, 2, 2, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0);

			vssFimRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					vssFimRadioButtonActionPerformed();
					// Re-lays out the method panel because the handler changed which sibling
					// panels are visible.
					localHyperVFIMPanel.revalidate();
					localHyperVFIMPanel.repaint();
				}
			});

			wmiFimRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					wmiFimRadioButtonActionPerformed();
					localHyperVFIMPanel.revalidate();
					localHyperVFIMPanel.repaint();
				}
			});
		} else {
			vssFimRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					vssRadioButtonPressedWiz();
					localHyperVFIMPanel.revalidate();
					localHyperVFIMPanel.repaint();
				}
			});
			wmiFimRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					wmiRadioButtonPressedWiz();
					localHyperVFIMPanel.revalidate();
					localHyperVFIMPanel.repaint();
				}
			});
		}
		GUIHelper.addTo(HyperVFIMPanel, radioPanel, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);
		return HyperVFIMPanel;

	}

	// Builds the optimization box: file recovery, block level incremental with its accelerator
	// indented beneath, and the two exclusion options, each followed by its description.
	private JPanel createOptimizationPanel() {
		JPanel optimizationsPanel = new JPanel(new GridBagLayout());
		Border optimizationsBorder = BorderFactory.createEtchedBorder();
		optimizationsPanel.setBorder(BorderFactory.createTitledBorder(optimizationsBorder, OPTIMIZATIONS_LABEL));
		JPanel optimizationsPanel1 = new JPanel(new GridBagLayout());

		GUIHelper.addTo(optimizationsPanel1, fileRecoveryEnable, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);
		// Checking file recovery enables the application-protection checkboxes; unchecking it
		// clears them, after a confirmation when any were set.
		fileRecoveryEnable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println(e.getSource() + ", " + fileRecoveryEnable.isEnabled());
				int retValue = 0;
				if (((vrts.common.swing.JVCheckBox) e.getSource()).isSelected()) {
					resetApplicationProtectionPanel(true);
				} else {
					// With no protection entries retValue stays 0, so the panel is cleared without
					// asking; answer index 0, the first label, also clears, and any other answer
					// re-checks file recovery.
					if (getApplicationProtectionPanelValues().length != 0) {
						String[] labels = { LocalizedString.YES_BUTTON, LocalizedString.NO_BUTTON };
						if (confirmationDialog == null) {
							confirmationDialog = new AttentionDialog(parent,
									LocalizedString.APPLICATION_PROTECTION_WARNING_MESSAGE, labels,
									LocalizedString.DIALOG_TITLE);
							AttentionDialog.resizeDialog(confirmationDialog);
						}
						confirmationDialog.setVisible(true);
						retValue = confirmationDialog.getSelectedButtonIndex();
					}
					if (retValue == 0) {
						resetApplicationProtectionPanel(false);
						clearApplicationProtectionSettings();
					} else {
						fileRecoveryEnable.setSelected(true);

					}
				}
				VMWareHyperVPropertiesPanel.this.fireStateChanged();
			}
		});

		GUIHelper.addTo(optimizationsPanel1, blockLevelIncrBackup, 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

		// Policy type 41 or wizard mode routes the new BLIB state through setBLIBForHypervWMI,
		// which also updates the accelerator; policy type 40 whose first secondary method is "VSO"
		// copies it to the attributes panel.
		blockLevelIncrBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (policyInfo.getAttributes().getPolicyType() == 41 || mode == WIZARD_MODE) {
					setBLIBForHypervWMI(((vrts.common.swing.JVCheckBox) e.getSource()).isSelected());
				}
				if (policyInfo.getAttributes().getPolicyType() == 40) {
					List<SecondarySnapshotMethod> secSnapMethods = policyInfo.getAttributes()
							.getSecondarySnapshotMethods();
					if (secSnapMethods != null && !secSnapMethods.isEmpty()
							&& "VSO".equals(secSnapMethods.get(0).getMethodName())) {
						setBLIBforVSO(((vrts.common.swing.JVCheckBox) e.getSource()).isSelected());
					}
				}
				VMWareHyperVPropertiesPanel.this.fireStateChanged();
			}
		});
		GUIHelper.addTo(optimizationsPanel1, blockLevelIncrBackupDesc, 0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 0, 0);

		GUIHelper.addTo(optimizationsPanel1, chkBoxUseAccelerator, 0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 22, 0, 0), 0, 0);
		// For policy type 41 the accelerator choice is mirrored into the attributes panel;
		// listeners are notified in every case.
		chkBoxUseAccelerator.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println(e.getSource() + ", " + chkBoxUseAccelerator.isEnabled());
				if (policyInfo.getAttributes().getPolicyType() == 41) {
					setUseAcceleratorForHypervWMI(((vrts.common.swing.JVCheckBox) e.getSource()).isSelected());
				}
				VMWareHyperVPropertiesPanel.this.fireStateChanged();
			}
		});
		GUIHelper.addTo(optimizationsPanel1, chkBoxUseAcceleratorDesc, 0, 4, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 32, 0, 0), 0, 0);

		GUIHelper.addTo(optimizationsPanel1, excludeDeletedBlocks, 0, 5, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);
		excludeDeletedBlocks.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				VMWareHyperVPropertiesPanel.this.fireStateChanged();
			}
		});
		GUIHelper.addTo(optimizationsPanel1, excludeDeletedBlocksDesc, 0, 6, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 0, 0);

		GUIHelper.addTo(optimizationsPanel1, excludeSwapandPagingfiles, 0, 7, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);

		excludeSwapandPagingfiles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				VMWareHyperVPropertiesPanel.this.fireStateChanged();
			}
		});

		GUIHelper.addTo(optimizationsPanel1, excludeSwapandPagingfilesDesc, 0, 8, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 0, 0);

		GUIHelper.addTo(optimizationsPanel, optimizationsPanel1, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		// HYPERV_TYPE starts with these two disabled; setEnableOptimizationOptionsForHyperV(true)
		// re-enables them when WMI is chosen.
		if (policyType == HYPERV_TYPE) {
			blockLevelIncrBackup.setEnabled(false);
			excludeDeletedBlocks.setEnabled(false);
		} else {
			blockLevelIncrBackup.setEnabled(true);
			excludeDeletedBlocks.setEnabled(true);
		}
		return optimizationsPanel;
	}

	// Selects the accelerator checkbox and mirrors it in the attributes panel
	public void setUseAcceleratorForHypervWMI(boolean bValue) {

		this.chkBoxUseAccelerator.setSelected(bValue);
		// The attributes panel receives the same value and then has its own accelerator checkbox
		// disabled, so this panel holds the editable control.
		if (null != editAttributesPanel) {
			editAttributesPanel.setEnableAcceleratorSelected(true, bValue);
			editAttributesPanel.disableAcceleratorCheckboxForHyperV();
		}
	}

	// Selects the block level incremental checkbox and updates the accelerator state
	public void setBLIBForHypervWMI(boolean bValue) {
		// Sets the BLIB box, decides whether the accelerator may be edited, then enables it or
		// clears and disables it.
		this.blockLevelIncrBackup.setSelected(bValue);
		boolean isEditable = false;
		// Dialog mode asks the attributes panel whether the accelerator is editable and hides the
		// notice.
		if (null != editAttributesPanel) {
			editAttributesPanel.setBlockLevelIncrSelected(false, bValue);
			isEditable = editAttributesPanel.isEnableAcceleratorEditable();
			this.chkBoxAcclDisabledDesc.setVisible(false);
		} else if (mode == WIZARD_MODE) {
			// Wizard mode uses compatibleSTU; with method "HV" the notice shows when the
			// accelerator is not editable.
			isEditable = wizard.policyInfo.compatibleSTU;			
			if(wizard.policyInfo.method == "HV"){
			this.chkBoxAcclDisabledDesc.setVisible(!isEditable);
			} else if(wizard.policyInfo.policyType==41) {
				this.chkBoxAcclDisabledDesc.setVisible(false);
			}
		}
		// If BLIB is enabled and the accelerator is editable, enable the
		// accelerator; otherwise clear and disable it.
		if (bValue == true && isEditable) {
			this.chkBoxUseAccelerator.setEnabled(true);
			this.chkBoxUseAcceleratorDesc.setEnabled(true);
		} else {
			// E.g. BLIB true but not editable, or BLIB false: the accelerator is unchecked (and
			// mirrored), then disabled with its description.
			setUseAcceleratorForHypervWMI(false);
			this.chkBoxUseAccelerator.setEnabled(false);
			this.chkBoxUseAcceleratorDesc.setEnabled(false);
		}
	}

	// Builds the box with the primary VM identifier combo; HYPERV_TYPE adds a hint below it and
	// VMWARE_TYPE adds the snapshot-handling combo instead, both in row 2 onward.
	private JPanel createOrphanedPanel() {
		JPanel orphanedPanel = new JPanel(new GridBagLayout());
		Border orphanedBorder = BorderFactory.createEtchedBorder();
		orphanedPanel.setBorder(BorderFactory.createTitledBorder(orphanedBorder, ""));
		JPanel orphanedPanel1 = new JPanel(new GridBagLayout());

		GUIHelper.addTo(orphanedPanel1, primaryVMLabel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 3, 3, 3), 0, 0);
		GUIHelper.addTo(orphanedPanel1, primaryVMId, 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 3, 3, 3), 0, 0);
		primaryVMId.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				VMWareHyperVPropertiesPanel.this.fireStateChanged();

			}
		});

		if (policyType == HYPERV_TYPE) {
			GUIHelper.addTo(orphanedPanel1, primaryVMIdentifierDesc, 0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 3, 10, 3), 0, 0);
		}

		if (policyType == VMWARE_TYPE) {
			GUIHelper.addTo(orphanedPanel1, orphanedSnapLabel, 0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 3, 0, 10), 0, 0);
			GUIHelper.addTo(orphanedPanel1, snapshotHandlingCombo, 0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 3, 5, 10), 0, 0);
			snapshotHandlingCombo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					VMWareHyperVPropertiesPanel.this.fireStateChanged();

				}
			});
		}
		GUIHelper.addTo(orphanedPanel, orphanedPanel1, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
		return orphanedPanel;
	}

	// Lays out the wizard: the method radios (HYPERV_TYPE), a top row with optimization and
	// orphaned panels plus application protection for VMWARE_TYPE, then transfer type or offline
	// backup, then the accelerator notice beside the Advanced button.
	private void addComponentsWizard() {
		int panelGridY = 0;

		JPanel topPanel = new JPanel();

		JPanel leftPanel = new JPanel(new GridBagLayout());
		JPanel botPanel = new JPanel(new GridBagLayout());
		this.setLayout(new GridBagLayout());
		topPanel.setLayout(new GridBagLayout());
		
		if (isFasterHyperVBackupFeatureON() && policyType == HYPERV_TYPE) {
			// The tiny weight keeps the radio row from taking extra height.
			GUIHelper.addTo(this, createHYPERVFIMPanel(), 0, panelGridY++, 3, 1, 1.0, 0.0001, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0);
		}

		optimizationPanel = createOptimizationPanel();
		GUIHelper.addTo(leftPanel, optimizationPanel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 1, 0, 4), 0, 0);

		orphanedPanel = createOrphanedPanel();
		GUIHelper.addTo(leftPanel, orphanedPanel, 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 6), 0, 0);
		GUIHelper.addTo(topPanel, leftPanel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 4), 0, 0);

		if (policyType == VMWARE_TYPE) {
			// Add the application protection panel next to the left panel.
			GUIHelper.addTo(topPanel, createApplicationProtectionPanel(), 1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(1, 0, 0, 4), 0, 0);
		}

		GUIHelper.addTo(this, topPanel, 0, panelGridY++, 1, 1, 1, 0.10, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		if (policyType == VMWARE_TYPE) {
			transferTypePanel = new VSphereRestoreVMTransferTypePanel();
			GUIHelper.addTo(this, transferTypePanel.getTransferTypePanel(), 0, panelGridY++, 1, 1, 1, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 4), 100, 30);

		} else {

			enableOfflineBackupJPanel = createEnableOfflineBackup();
			GUIHelper.addTo(this, enableOfflineBackupJPanel, 0, panelGridY++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 5), 0, 0);

		}
		GUIHelper.addTo(botPanel, chkBoxAcclDisabledDesc, 0, 0, 1, 1, 0.90, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(botPanel, advancedSnapshotEditor.getButton(), 1, 0, 1, 1, 0.10, 1.0, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0);

		GUIHelper.addTo(this, botPanel, 0, panelGridY++, 1, 1, 1, 0.10, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		// For HYPERV_TYPE the wizard starts with no radio selected, so these controls stay hidden
		// until a radio handler shows them.
		if (isFasterHyperVBackupFeatureON() && policyType == HYPERV_TYPE) {
			optimizationPanel.setVisible(false);
			enableOfflineBackupJPanel.setVisible(false);
			orphanedPanel.setVisible(false);
			advancedSnapshotEditor.getButton().setVisible(false);
			chkBoxAcclDisabledDesc.setVisible(false);
		}
	}

	// Stacks the three recovery checkboxes, each truncate option indented under its recovery
	// option; only the last row takes extra height.
	private JPanel createApplicationProtectionPanel() {
		JPanel applicationProtectionPanel = new JPanel(new GridBagLayout());
		Border applicationProtectionBorder = BorderFactory.createEtchedBorder();
		applicationProtectionPanel.setBorder(BorderFactory.createTitledBorder(applicationProtectionBorder,
				APPLICATION_PROTECTION_LABEL));
		GUIHelper.addTo(applicationProtectionPanel, enableExchangeRecovery, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

		GUIHelper.addTo(applicationProtectionPanel, truncateExchangeLogs, 0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 15, 0, 0), 0, 0);

		GUIHelper.addTo(applicationProtectionPanel, enableSQLRecovery, 0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

		GUIHelper.addTo(applicationProtectionPanel, truncateSQLLogs, 0, 3, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 15, 0, 0), 0, 0);

		GUIHelper.addTo(applicationProtectionPanel, enableSharePointRecovery, 0, 4, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0);

		return applicationProtectionPanel;
	}

	// Builds the offline-backup box: the checkbox, then the cluster timeout label, spinner and
	// unit on one left-aligned row.
	private JPanel createEnableOfflineBackup() {
		JPanel enableOfflineBackupPanel = new JPanel(new GridBagLayout());
		Border border = BorderFactory.createEtchedBorder();
		enableOfflineBackupPanel.setBorder(BorderFactory.createTitledBorder(border, ""));

		GUIHelper.addTo(enableOfflineBackupPanel, enableOfflineBackup, 0, 0, 1, 1, 1, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0);
		enableOfflineBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				VMWareHyperVPropertiesPanel.this.fireStateChanged();
			}
		});
		JPanel spinnerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		spinnerPanel.add(this.clusterShareVolsTimeout);
		// Adds 100 by 25 to the spinner's current size, which is zero for a component not yet laid
		// out.
		timeoutSpinner.setPreferredSize(new Dimension(timeoutSpinner.getWidth() + 100, timeoutSpinner.getHeight() + 25));
		timeoutSpinner.setMinimumSize(new Dimension(timeoutSpinner.getWidth() + 100, timeoutSpinner.getHeight() + 25));
		spinnerPanel.add(timeoutSpinner);
		spinnerPanel.add(minutes);
		GUIHelper.addTo(enableOfflineBackupPanel, spinnerPanel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(3, 0, 10, 0), 0, 0);

		return enableOfflineBackupPanel;
	}

	private void enableOffHostBackupPanelControls(boolean state) {
		offHostBackupAlternateClientCombo.setEnabled(state);
		offHostBackupAlternateClientMachineCombo.setEnabled(state);
		offHostBackupAlternateClientComboLabel.setEnabled(state);
		offHostBackupAlternateClientMachineLabel.setEnabled(state);
	}

	// Changes the off-host checkbox only when it differs from the wanted state; the change fires
	// its item listener, which syncs the attributes panel.
	private void disableOffHostBackup(boolean disable) {
		if (disable && getOffHostBackupSelection()) {
			offHostBackupEnable.setSelected(false);
		} else if (!disable && !getOffHostBackupSelection()) {
			offHostBackupEnable.setSelected(true);
		}
	}

	// Keeps the attributes panel's off-host controls in step with this checkbox; with no
	// attributes panel (wizard) nothing happens.
	private void offHostBackupChanged() {
		if (null != editAttributesPanel) {
			// Checking enables the combos, toggles the attributes panel's checkbox, then copies
			// its option and alternate client name back into this panel.
			if (offHostBackupEnable.isSelected()) {
				enableOffHostBackupPanelControls(true);
				editAttributesPanel.offhostBackupCheckboxEnableAndClick();
				offHostBackupAlternateClientModel.setSelectedItem(editAttributesPanel
						.getcmbOffHostOptionsModelSelectedItem());
				offHostBackupAlternateClientMachineCombo.getEditor().setItem(
						editAttributesPanel.getAlternateClientSelection());
			} else {
				// Unchecking disables the combos, toggles the attributes panel's checkbox, then
				// explicitly sets it unselected.
				enableOffHostBackupPanelControls(false);
				editAttributesPanel.offhostBackupCheckboxEnableAndClick();
				editAttributesPanel.setOffhostBackupSelected(true,false);
			}
		}
	}
	// Passes the typed or chosen client name to the attributes panel's combo.
	private void offHostBackupAlternateClientMachineComboChanged() {
		if (null != editAttributesPanel) {
			editAttributesPanel.alternateClientComboBoxSetItem(offHostBackupAlternateClientMachineCombo.getEditorItem());

		}
	}

	// Passes the chosen off-host option to the attributes panel's option model.
	private void offHostBackupAlternateClientComboChanged() {
		if (null != editAttributesPanel) {
			editAttributesPanel
			.setcmbOffHostOptionsModelSelectedItem(offHostBackupAlternateClientModel.getSelectedItem());
		}
	}
	// Needs editAttributesPanel; refreshes the alternate client list from it while keeping
	// whatever text the editor held.
	private void updateOffHostBackupAlternateClientMachineComboElements() {
		// get selection in case we need to reset it
		java.lang.Object selection = offHostBackupAlternateClientMachineCombo.getEditor().getItem();
		// refresh the client list
		editAttributesPanel.alternateClientComboBoxUpdateClientNames();
		// grab the new model, store it in the combo box
		DefaultArrayComboBoxModel mod = editAttributesPanel.alternateClientComboBoxModel();
		// Copies the refreshed names out of the attributes panel's model into this panel's model
		// as strings.
		int size = mod.getSize();
		String[] values = new String[size];
		for (int i=0;i<size;i++) {
			values[i] = mod.getElementAt(i).toString();
		}
		offHostBackupAlternateClientMachineModel.changeModel(values);
		// reset selection to what we had before
		offHostBackupAlternateClientMachineCombo.setSelectedItem(selection);
	}
	// Builds the resource-limit box showing the multi-line description text in a vertical scroll
	// area of preferred size 200 by 120.
	private JPanel createResourceLimitPanel() {
		JPanel resourceLimitPanel = new JPanel(new GridBagLayout());
		Border border = BorderFactory.createEtchedBorder();
		resourceLimitPanel.setBorder(BorderFactory.createTitledBorder(border, HYPERV_RESOURCE_LIMIT_LABEL));
		Border innerBorder = (Border) BorderFactory.createEmptyBorder(0, 0, 0, 0);
		JPanel resourceLimitPanel1 = new JPanel(new GridBagLayout());
		resourceLimitPanel1.setBorder(innerBorder);

		GUIHelper.addTo(resourceLimitPanel1, resourceLimitDesc, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 2, 2, 2), 0, 0);
		GUIHelper.addTo(resourceLimitPanel, resourceLimitPanel1, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 2, 2, 2), 0, 0);
		JScrollPane scrollPane = new JScrollPane(resourceLimitPanel1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setPreferredSize(new Dimension(200, 120));
		scrollPane.setBorder(innerBorder);
		// A component has one parent, so making resourceLimitDesc the viewport view moves it out
		// of resourceLimitPanel1.
		scrollPane.setViewportView(resourceLimitDesc);
		GUIHelper.addTo(resourceLimitPanel, scrollPane, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0);

		return resourceLimitPanel;
	}

	// Builds the off-host box. offHostBackupEnable is created here rather than in initialize, so
	// only the HYPERV_TYPE dialog layout has it; both combos start disabled until the box is
	// checked.
	private JPanel createOffHostBackupPanel() {
		JPanel offHostBackupPanel = new JPanel(new GridBagLayout());
		JPanel offHostBackupPanel1 = new JPanel(new GridBagLayout());

		Border border = BorderFactory.createEtchedBorder();
		offHostBackupPanel1.setBorder(BorderFactory.createTitledBorder(border, HYPERV_OFF_HOST_BACKUP_TITLE_LABEL));
		offHostBackupEnable = new JVCheckBox(PERFORM_OFFHOST_HYPERV_BACKUP_LABEL);
		GUIHelper.addTo(offHostBackupPanel1, offHostBackupEnable, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 1, 1, 1), 0, 0);

		// Every change of the checkbox, from the user or from setSelected, runs
		// offHostBackupChanged.
		offHostBackupEnable.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				offHostBackupChanged();
				
			}
		});
		GUIHelper.addTo(offHostBackupPanel1, offHostBackupHintLabel, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(1, 20, 2, 1), 0, 0);

		// The panel to hold the combos
		JPanel offhostBackupComboPanel = new JPanel(new GridBagLayout());
		// label for the combo box
		GUIHelper.addTo(offhostBackupComboPanel, offHostBackupAlternateClientComboLabel, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 20, 5, 5), 0, 0);
		offHostBackupAlternateClientComboLabel.setEnabled(false);
		// the combo box
		offHostBackupAlternateClientCombo.setUsingSteppedPopup(true);
		java.awt.Dimension size = offHostBackupAlternateClientCombo.getPreferredSize();
		// Both combos get the option combo's preferred width plus 140 pixels, keeping them the
		// same size.
		offHostBackupAlternateClientCombo.setPreferredSize(new java.awt.Dimension(size.width + 140, size.height));
		GUIHelper.addTo(offhostBackupComboPanel, offHostBackupAlternateClientCombo, 1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 0), 0, 0);

		// now, add the on change
		offHostBackupAlternateClientCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// pass the selected option on to the attributes panel
				offHostBackupAlternateClientComboChanged();
			}
		});
		offHostBackupAlternateClientCombo.setEnabled(false);

		// now, the other combo
		GUIHelper.addTo(offhostBackupComboPanel, offHostBackupAlternateClientMachineLabel, 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 20, 5, 5), 0, 0);
		offHostBackupAlternateClientMachineLabel.setEnabled(false);

		// combo box
		offHostBackupAlternateClientMachineCombo
				.setPreferredSize(new java.awt.Dimension(size.width + 140, size.height));
		GUIHelper.addTo(offhostBackupComboPanel, offHostBackupAlternateClientMachineCombo, 1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 0), 0, 0);
		// Editable so an alternate client name not in the list can be typed.
		offHostBackupAlternateClientMachineCombo.setEditable(true);
		offHostBackupAlternateClientMachineCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// pass the entered client on to the attributes panel
				offHostBackupAlternateClientMachineComboChanged();
			}
		});
		// Rebuilds the client list just before the popup opens.
		offHostBackupAlternateClientMachineCombo.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// refresh the alternate client list before showing it
				updateOffHostBackupAlternateClientMachineComboElements();
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				// do nothing
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
				// do nothing
			}
		});
		offHostBackupAlternateClientMachineCombo.setEnabled(false);

		GUIHelper.addTo(offHostBackupPanel1, offhostBackupComboPanel, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 105), 0, 0);

		GUIHelper.addTo(offHostBackupPanel, offHostBackupPanel1, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 160), 0, 0);

		return offHostBackupPanel;
	}

	// Creates every widget and model both layouts use and sets their initial enabled, selected and
	// visible states.
	private void initialize() {
		fileRecoveryEnable = new JVCheckBox(ENABLE_FILE_REC_LABEL);
		blockLevelIncrBackup = new JVCheckBox(ENABLE_BLOCK_LEVEL_INC_LABEL);
		chkBoxUseAccelerator = new JVCheckBox(USE_ACCELERATOR_LABEL);
		excludeDeletedBlocks = new JVCheckBox(EXCLUDE_DELETED_BLOCKS_LABEL);
		excludeSwapandPagingfiles = new JVCheckBox(EXCLUDE_SWAP_PAGING_FILES_LABEL);
		// Description labels use the look-and-feel label font made plain.
		Font labelFont = UIManager.getFont("Label.font");
		labelFont = labelFont.deriveFont(Font.PLAIN);
		// Wizard mode uses its own description texts for BLIB and accelerator.
		if (mode == WIZARD_MODE) {
			blockLevelIncrBackupDesc = new MultilineLabel(WIZ_BLOCK_LEVEL_INC_DESCRIPTION_LABEL);
			chkBoxUseAcceleratorDesc = new MultilineLabel(WIZ_ACCELERATOR_DESCRIPTION_LABEL);
		} else {
			blockLevelIncrBackupDesc = new MultilineLabel(ENABLE_BLOCK_LEVEL_INC_DESCRIPTION_LABEL);
			chkBoxUseAcceleratorDesc = new MultilineLabel(USE_ACCELERATOR_DESCRIPTION_LABEL);
		}

		chkBoxAcclDisabledDesc = new MultilineLabel(WIZ_ACCL_INCOMPATIBLE_STU_LABEL);
		excludeDeletedBlocksDesc = new MultilineLabel(EXCLUDE_DELETED_BLOCKS_DESCRIPTION_LABEL);
		excludeSwapandPagingfilesDesc = new MultilineLabel(EXCLUDE_SWAP_DESCRIPTION_LABEL);
		primaryVMIdentifierDesc = new MultilineLabel(HYPERV_PRIMARY_VM_IDENTIFIER_HINT_LABEL);
		String resourceLimitFormattedText = "" + HYPERV_RESOURCE_LIMIT_FIRST_LABEL + "\n\n"
				+ HYPERV_RESOURCE_LIMIT_SECOND_LABEL + "\n- " + HYPERV_RESOURCE_LIMIT_THIRD_LABEL + "\n- "
				+ HYPERV_RESOURCE_LIMIT_FOURTH_LABEL + "\n- " + HYPERV_RESOURCE_LIMIT_FIFTH_LABEL;
		resourceLimitDesc = new MultilineLabel(resourceLimitFormattedText);
		blockLevelIncrBackupDesc.setFont(labelFont);
		chkBoxUseAcceleratorDesc.setFont(labelFont);
		excludeDeletedBlocksDesc.setFont(labelFont);
		excludeSwapandPagingfilesDesc.setFont(labelFont);
		primaryVMIdentifierDesc.setFont(labelFont);
		resourceLimitDesc.setFont(labelFont);
		// VMWARE_TYPE starts with BLIB enabled and checked, descriptions hidden, and the
		// accelerator hidden outside the wizard.
		if (policyType == VMWARE_TYPE) {
			blockLevelIncrBackup.setEnabled(true);
			blockLevelIncrBackup.setSelected(true);
			excludeDeletedBlocksDesc.setVisible(false);
			excludeSwapandPagingfilesDesc.setVisible(false);
			blockLevelIncrBackupDesc.setVisible(false);
			if (mode != WIZARD_MODE)
				chkBoxUseAccelerator.setVisible(false);
			chkBoxUseAcceleratorDesc.setVisible(false);
		} else {
			// HYPERV_TYPE hides the descriptions and accelerator only when the faster-backup flag
			// is off; it also builds the method radios.
			if (!isFasterHyperVBackupFeatureON()) {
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
			ButtonGroup fimRadioGroup = new ButtonGroup();
			wmiFimRadioButton = new JVRadioButton(WMI_RADIO_LABEL);
			vssFimRadioButton = new JVRadioButton(VSS_RADIO_LABEL);

			vssFimRadioButton.setEnabled(true);
			wmiFimRadioButton.setEnabled(true);
			// Dialog mode preselects VSS; the wizard starts with neither radio selected.
			if (mode == DIALOG_MODE)
				vssFimRadioButton.setSelected(true);
			else
				vssFimRadioButton.setSelected(false);
			wmiFimRadioButton.setSelected(false);

			fimRadioGroup.add(vssFimRadioButton);
			fimRadioGroup.add(wmiFimRadioButton);
			// WMI-only options start hidden and disabled until WMI is chosen.
			setEnableOptimizationOptionsForHyperV(false);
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

		offHostBackupHintLabel = new JVLabel(HYPERV_OFF_HOST_BACKUP_CHANGE_HINT_LABEL);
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

		// HyperV Offline Backup
		enableOfflineBackup = new JVCheckBox(ENABLE_OFFLINE_BACKUP_LABEL);
		clusterShareVolsTimeout = new JVLabel(CLUSTER_SHARED_VOLUMES_LABEL);
		timeoutSpinner = new JVNumberSpinner();
		// The spinner takes whole minutes from 0 to 999999; setClusterTimeout may narrow this
		// range.
		timeoutSpinner.setStepSize(new Integer(1));
		timeoutSpinner.setMinimum(new Integer(0));
		timeoutSpinner.setMaximum(new Integer(999999));
		timeoutSpinner.setEditable(true);
		minutes = new JVLabel(LB_minutes);
		// Created last; both layout methods add its button, so it must exist before them.
		advancedSnapshotEditor = new AdvancedSnapshotOptionsEditor();

	}

	// Loads the stored protection entries into the checkboxes when file recovery is checked;
	// otherwise disables and clears them all. Loading only checks and enables boxes; it does not
	// uncheck ones already set.
	public void setApplicationProtectionPanelValues() {
		String[] ascAppandAttrs = this.policyInfo.attributes_.getApplicationProtectionAttrs();

		if (this.fileRecoveryEnable.isSelected()) {
			resetApplicationProtectionPanel(true);
			if (ascAppandAttrs != null && ascAppandAttrs.length != 0) {
				String tempToken = null;
				for (int i = 0; i < ascAppandAttrs.length; i++) {
					// Each entry is split on ";": the first token names the application and later
					// tokens carry options.
					StringTokenizer tokens = new StringTokenizer(ascAppandAttrs[i], ";");
					while (tokens.hasMoreTokens()) {
						String protectionType = tokens.nextToken();
						if (protectionType.equalsIgnoreCase(MSSQL_ATTR)) {
							enableSQLRecovery.setSelected(true);
							truncateSQLLogs.setEnabled(true);
							// Any token after "mssql:" checks SQL truncation, whatever its text.
							if (tokens.hasMoreTokens()) {
								truncateSQLLogs.setSelected(true);
							}
						}
						// For "exchange:" the remaining tokens are consumed, and truncation is
						// checked only if one equals "truncatelogs=1".
						if (protectionType.equalsIgnoreCase(EXCHANGE_ATTR)) {
							enableExchangeRecovery.setSelected(true);
							truncateExchangeLogs.setEnabled(true);
							while (tokens.hasMoreTokens()) {

								tempToken = tokens.nextToken();
								if (tempToken.equals(TRUNCATELOGS_ATTR)) {
									truncateExchangeLogs.setSelected(true);
								}
							}
						}
						if (protectionType.equalsIgnoreCase(SHAREPOINT_ATTR)) {
							enableSharePointRecovery.setSelected(true);
						}
					}
				}
			} else {
				// File recovery on but nothing stored: clear all boxes and the SharePoint flag.
				sharePointSelected = false;
				clearApplicationProtectionSettings();
			}
		} else {
			// File recovery off: protection cannot apply, so everything is disabled and cleared.
			resetApplicationProtectionPanel(false);
			clearApplicationProtectionSettings();
		}
	}

	// Encodes the checked boxes in SQL, Exchange, SharePoint order, e.g. SQL with truncation plus
	// SharePoint gives {"mssql:;truncatelogs=1", "sharepoint:"}; nothing checked gives an empty
	// array, not null. It also updates sharePointSelected.
	public String[] getApplicationProtectionPanelValues() {
		String[] result = null;
		sharePointSelected = false;
		Vector<String> tmp = new Vector<String>();
		String data = "";
		if (enableSQLRecovery.isSelected()) {
			data = MSSQL_ATTR;
			if (truncateSQLLogs.isSelected()) {
				data += (";" + TRUNCATELOGS_ATTR);
			}
			tmp.add(data);
		}
		if (enableExchangeRecovery.isSelected()) {
			data = EXCHANGE_ATTR;
			if (truncateExchangeLogs.isSelected()) {
				data += (";" + TRUNCATELOGS_ATTR);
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

	// Compares the stored entries with the current ones position by position, ignoring case; the
	// stored array must not be null. Order counts: the same entries in another order report a
	// change.
	public boolean isApplicationProtectionValuesChanged() {
		boolean isChanged = false;
		String[] ascAppandAttrs = this.policyInfo.attributes_.getApplicationProtectionAttrs();
		String[] newAscandAttrs = getApplicationProtectionPanelValues();

		// Both non-empty: different lengths or any differing entry means changed, e.g. stored
		// {"exchange:"} against {"exchange:;truncatelogs=1"}.
		if (newAscandAttrs.length != 0 && ascAppandAttrs.length != 0) {
			if (newAscandAttrs.length != ascAppandAttrs.length) {
				isChanged = true;
			} else {
				for (int i = 0; i < newAscandAttrs.length; i++) {
					if (!newAscandAttrs[i].equalsIgnoreCase(ascAppandAttrs[i])) {
						isChanged = true;
					}
				}
			}
		} else if (newAscandAttrs.length != ascAppandAttrs.length) {
			// One side empty and the other not.
			isChanged = true;
		}

		return isChanged;
	}

	// Enables or disables the recovery boxes; each truncate box is enabled only when its recovery
	// box is enabled and checked, and SharePoint stays disabled whenever isRDPolicy is true.
	public void resetApplicationProtectionPanel(boolean enable) {
		boolean value = false;

		enableCheckbox(enableSQLRecovery, enable);
		value = (enableSQLRecovery.isEnabled() && enableSQLRecovery.isSelected());
		enableCheckbox(truncateSQLLogs, value);
		enableCheckbox(enableExchangeRecovery, enable);
		value = (enableExchangeRecovery.isEnabled() && enableExchangeRecovery.isSelected());
		enableCheckbox(truncateExchangeLogs, value);

		value = !isRDPolicy() && enable;
		enableCheckbox(enableSharePointRecovery, value);
	}

	// True when the policy has at least one secondary snapshot method.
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

	// Disabling also unchecks; enabling leaves the selection as it was.
	private void enableCheckbox(JCheckBox checkbox, boolean value) {
		if (!value && checkbox.isSelected()) {
			checkbox.setSelected(false);
		}
		checkbox.setEnabled(value);
	}

	// Unchecks everything and disables the two truncate boxes, which need their parent checked.
	public void clearApplicationProtectionSettings() {
		enableSQLRecovery.setSelected(false);
		truncateSQLLogs.setSelected(false);
		truncateSQLLogs.setEnabled(false);
		enableExchangeRecovery.setSelected(false);
		truncateExchangeLogs.setSelected(false);
		truncateExchangeLogs.setEnabled(false);
		enableSharePointRecovery.setSelected(false);
	}

	/**
	 * The public methods for manipulating the information maintained by this
	 * panel.
	 */
	public void setFileRecoveryEnable(boolean enable) {
		this.fileRecoveryEnable.setSelected(enable);
	}

	public boolean isFileRecoveryEnable() {
		return this.fileRecoveryEnable.isSelected();
	}

	public boolean getBlockLevelIncrBackup() {
		return this.blockLevelIncrBackup.isSelected();
	}

	/**
	 * @param enable
	 *            The blockLevelIncrBackup to set.
	 * 
	 */
	public void setBlockLevelIncrBackup(boolean enable) {
		this.blockLevelIncrBackup.setSelected(enable);
	}
	
	public boolean getUseAccelerator() {
		return this.chkBoxUseAccelerator.isSelected();
	}
	
	/**
	 * @param enable The useAccelerator selection to set.
	 * 
	 */
	public void setUseAccelerator(boolean enable) {
		this.chkBoxUseAccelerator.setSelected(enable);
	}	

	/**
	 * @param enable
	 *            The blockLevelIncrBackup enabled status to set.
	 * 
	 */
	public void setBlockLevelIncrBackupEnabled(boolean enable) {
		this.blockLevelIncrBackup.setEnabled(enable);
	}

	/**
	 * @return Returns The excludeDeletedBlocks.
	 * 
	 */
	public boolean getExcludeDeletedBlocks() {
		return this.excludeDeletedBlocks.isSelected();
	}

	/**
	 * @param enable
	 *            The excludeDeletedBlocks to set.
	 * 
	 */
	public void setExcludeDeletedBlocks(boolean enable) {
		this.excludeDeletedBlocks.setSelected(enable);
	}

	/**
	 * @param enableStr
	 *            The excludeDeletedBlocks to set, as a number.
	 * 
	 */
	public void setExcludeDeletedBlocks(String enableStr) {
		if (enableStr != null) {
			// Numbers above 0 check the box, e.g. "0" unchecks and "1" or "2" checks; non-numeric
			// text throws NumberFormatException, and null leaves the box unchanged.
			Integer val = Integer.parseInt(enableStr);
			boolean enable = (val.intValue() > 0);
			this.excludeDeletedBlocks.setSelected(enable);
		}
	}

	/**
	 * @return Returns The excludeSwapandPagingfiles.
	 * 
	 */
	public boolean getExcludeSwapAndPagingFiles() {
		return this.excludeSwapandPagingfiles.isSelected();
	}

	/**
	 * @param enable
	 *            The excludeSwapandPagingfiles to set.
	 * 
	 */
	public void setExcludeSwapAndPagingFiles(boolean enable) {
		this.excludeSwapandPagingfiles.setSelected(enable);
	}

	/**
	 * @param enableStr
	 *            The excludeSwapandPagingfiles to set, as a number.
	 * 
	 */
	public void setExcludeSwapAndPagingFiles(String enableStr) {
		if (enableStr != null) {
			// Same rule as setExcludeDeletedBlocks(String): a number above 0 checks, null is
			// ignored.
			Integer val = Integer.parseInt(enableStr);
			boolean enable = (val.intValue() > 0);
			this.excludeSwapandPagingfiles.setSelected(enable);
		}
	}

	/**
	 * @return Returns the enableSQLRecovery.
	 */
	public boolean getEnableSQLRecovery() {
		return enableSQLRecovery.isSelected();
	}

	/**
	 * @param enableSQLRecovery
	 *            The enableSQLRecovery to set.
	 */
	public void setEnableSQLRecovery(boolean enableSQLRecovery) {
		this.enableSQLRecovery.setSelected(enableSQLRecovery);
	}

	/**
	 * @return Returns the truncateSQLLogs.
	 */
	public boolean getTrancateSQLLogs() {
		return truncateSQLLogs.isSelected();
	}

	/**
	 * @param truncateSQLLogs
	 *            The truncateSQLLogs to set.
	 */
	public void setTrancateSQLLogs(boolean truncateSQLLogs) {
		this.truncateSQLLogs.setSelected(truncateSQLLogs);
	}

	/**
	 * @return Returns the enableExchangeRecovery.
	 */
	public boolean getEnableExchangeRecovery() {
		return enableExchangeRecovery.isSelected();
	}

	/**
	 * @param enableExchangeRecovery
	 *            The enableExchangeRecovery to set.
	 */
	public void setEnableExchangeRecovery(boolean enableExchangeRecovery) {
		this.enableExchangeRecovery.setSelected(enableExchangeRecovery);
	}

	/**
	 * @return Returns the truncateExchangeLogs.
	 */
	public boolean getTruncateExchangeLogs() {
		return truncateExchangeLogs.isSelected();
	}

	/**
	 * @param truncateExchangeLogs
	 *            The truncateExchangeLogs to set.
	 */
	public void setTruncateExchangeLogs(boolean truncateExchangeLogs) {
		this.truncateExchangeLogs.setSelected(truncateExchangeLogs);
	}

	/**
	 * @return Returns the enableSharePointRecovery.
	 */
	public boolean getEnableSharePointRecovery() {
		return enableSharePointRecovery.isSelected();
	}

	/**
	 * @param enableSharePointRecovery
	 *            The enableSharePointRecovery to set.
	 */
	public void setEnableSharePointRecovery(boolean enableSharePointRecovery) {
		this.enableSharePointRecovery.setSelected(enableSharePointRecovery);
	}

	// Replaces the combo's whole list with the given display names, then selects one of them.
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

	// Checks the offline-backup box rather than changing its enabled state, so it acts like
	// setOfflineBackup.
	public void enableOfflineBackup(boolean enable) {
		this.enableOfflineBackup.setSelected(enable);
	}

	// Enables or disables the timeout spinner only; its value is kept.
	public void enableClusterTimeout(boolean enable) {
		this.timeoutSpinner.setEnabled(enable);
	}

	public boolean isOfflineBackupEnabled() {
		return (this.enableOfflineBackup.isSelected());
	}

	public void setOfflineBackup(boolean check) {
		this.enableOfflineBackup.setSelected(check);
	}

	public boolean getOffHostBackupSelection() {
		return this.offHostBackupEnable.isSelected();
	}
	// Trims the editor text and returns null for missing or blank input, so callers compare
	// against null only.
	public String getAlternateClientMachineSelection() {
		String selection = (String)offHostBackupAlternateClientMachineCombo.getEditorItem();
		if (selection != null) {
			selection = selection.trim();
			if (selection.length() == 0) {
				selection = null;
			}
		}
		return selection;
	}
	// Commits typed text first so an edit not yet confirmed counts; unparsable text is ignored and
	// the last valid value returned.
	public Integer getClusterTimeout() {
		try {
			timeoutSpinner.commitEdit();
		} catch (ParseException e) {
		}
		return new Integer(timeoutSpinner.getIntValue());
	}

	// True forces BLIB checked and locks it; false changes nothing.
	public void setAcceleratorSelected(boolean selected) {
		if (selected) {
			this.blockLevelIncrBackup.setEnabled(false);
			this.blockLevelIncrBackup.setSelected(true);
		}
	}

	// Accepts "min-max:default" or a plain default value
	public void setClusterTimeout(String value) {
		// Parses "min-max:default", e.g. "5-120:30" sets min 5, max 120 and value 30; "500" sets
		// value 500, clamped to the current max. "-60:10" keeps the min, sets max 60 and value 10.
		// "5-120" has no default and sets a null value, as do null and empty input.
		Integer spinnerValue = null;
		String defaultValue = null;
		if (value != null && value.length() > 0) {
			int delimStart = value.indexOf("-");
			if (delimStart >= 0) {
				String minValue = value.substring(0, delimStart);
				if (minValue.length() > 0) {
					timeoutSpinner.setMinimum(new Integer(minValue));
				}
				// After the dash only "max:default" remains; without a colon no max or default is
				// taken.
				value = value.substring(delimStart + 1, value.length());
				delimStart = value.indexOf(":");
				if (delimStart >= 0) {
					String maxValue = value.substring(0, delimStart);
					if (maxValue.length() > 0) {
						timeoutSpinner.setMaximum(new Integer(maxValue));
					}
					defaultValue = value.substring(delimStart + 1, value.length());
				}
			} else {
				defaultValue = value;

			}
		}
		// The default is clamped into the current range, e.g. 0 with min 5 becomes 5.
		if (defaultValue != null && !defaultValue.isEmpty()) {
			spinnerValue = new Integer(defaultValue);
			if (spinnerValue.intValue() > timeoutSpinner.getMaximumValue()) {
				spinnerValue = new Integer(timeoutSpinner.getMaximumValue());
			} else if (spinnerValue.intValue() < timeoutSpinner.getMinimumValue()) {
				spinnerValue = new Integer(timeoutSpinner.getMinimumValue());
			}
		}
		timeoutSpinner.setValue(spinnerValue);
	}

	// Starts from getAdvancedProperties (Advanced edits, or defaults), then writes the panel's own
	// controls over it.
	public Properties fillVmWareFrozenImageParameters(String method) {
		// When Advanced edits exist this is the editor's own Properties object, so the puts below
		// also change the stored edits.
		Properties properties = getAdvancedProperties();

		String selClientNameUse = getClientNameSelectionParameterValue(getPrimaryVMIdentifier());
		if (null != selClientNameUse) {
			properties.put(SNAPSHOT_NAMEUSE_KEY, selClientNameUse);
		}
		properties.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, getVMBackupType().toString());
		// Needs transferTypePanel, so only a VMWARE_TYPE panel can call this.
		properties.put(SNAPSHOT_TRANSFER_TYPE_KEY, this.transferTypePanel.findTransferType());
		properties.put(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
				getExcludeDeletedUnusedBlocks(getExcludeDeletedBlocks()));
		String snapshotHandlingValue = getSnapshotHandling(getSnapshotHandling());
		if (null != snapshotHandlingValue) {
			properties.put(SNAPSHOT_HANDLING_KEY, snapshotHandlingValue);
		}
		properties.put(SNAPSHOT_EXCLUDE_SWAP_KEY, getExcludeSwapAndPagingFiles(getExcludeSwapAndPagingFiles()));
		return properties;
	}

	// Encodes a checkbox as "1" or "0", the form the compare methods parse back.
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

	// Backup type 2 means file recovery on and 1 means off; setVMBackupType is the inverse.
	public Integer getVMBackupType() {
		int backupType = 1;
		if (isFileRecoveryEnable()) {
			backupType = 2;
		} else {
			backupType = 1;
		}
		return new Integer(backupType);
	}

	public void setVMBackupType(int backupType) {
		if (backupType == 2) {
			setFileRecoveryEnable(true);
		} else {
			setFileRecoveryEnable(false);
		}
	}

	// Maps a snapshot-handling display name to its stored value, ignoring case. A null name starts
	// from the first item's value; an unmatched name gives null, or the first item's value when
	// the name was null.
	private String getSnapshotHandling(String snapshotHandling) {
		if (null == vmSnapshotHandlingParams) {
			return null;
		}
		String snapshotHandlingValue = null;
		if (snapshotHandling == null) {
			ParamItem item = (ParamItem) vmSnapshotHandlingParams.get(0);
			snapshotHandlingValue = item.getValue();
		}
		int cnt = vmSnapshotHandlingParams.size();
		for (int option = 0; option < cnt; option++) {
			ParamItem item = (ParamItem) vmSnapshotHandlingParams.get(option);
			if (item.getDisplayName().equalsIgnoreCase(snapshotHandling)) {
				snapshotHandlingValue = item.getValue();
				break;
			}
		}
		return snapshotHandlingValue;

	}

	// Maps a primary VM display name to its nameuse value the same way: a null name yields the
	// first choice's value, an unmatched name null.
	private String getClientNameSelectionParameterValue(String selectedPrimaryVMIdentifier) {
		if (null == vmClientSelectionParams) {
			return null;
		}
		String selClientNameUse = null;
		if (selectedPrimaryVMIdentifier == null) {
			ParamItem item = (ParamItem) vmClientSelectionParams.get(0);
			selClientNameUse = item.getValue();
		}
		int cnt = vmClientSelectionParams.size();
		for (int option = 0; option < cnt; option++) {
			ParamItem item = (ParamItem) vmClientSelectionParams.get(option);

			if (item.getDisplayName().equalsIgnoreCase(selectedPrimaryVMIdentifier)) {
				selClientNameUse = item.getValue();
				break;
			}
		}
		return selClientNameUse;

	}

	// Starts from getAdvancedProperties and writes the name choice and backup type, then the
	// VSS-only (offline, timeout) or WMI-only (exclusion) keys.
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

	// Returns the Advanced edits when any exist; otherwise rebuilds one value per key from
	// mapFimParamsWithDefault.
	private Properties getAdvancedProperties() {
		Properties properties = advancedSnapshotEditor.getFimProperties();
		if (properties == null) {
			properties = new Properties();
			for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsWithDefault.entrySet()) {
				Vector<ParamItem> items = entry.getValue();
				if (items != null) {
					// The default is read from the first item and the item with that display name
					// supplies the value, ignoring case.
					String defValue = items.get(0).getDefaultValue();
					for (ParamItem item : items) {
						if (item.getDisplayName() != null && item.getDisplayName().equalsIgnoreCase(defValue)) {
							properties.put(entry.getKey(), item.getValue());
							break;
						} else if (item.getDisplayName() == null) {
							// Items without a display name are the integer and serverlist entries:
							// serverlist gives its value, an integer entry its default (e.g. "15"
							// from "0-60:15").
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

	public void setSelectedSnapshotInfo(SnapshotInfo selectedSnapshotInfo) {
		this.selectedSnapshotInfo = selectedSnapshotInfo;
	}

	// Owns the Advanced button and the last accepted Advanced-dialog values; null values mean
	// defaults are used.
	class AdvancedSnapshotOptionsEditor implements ActionListener {

		private JVButton advancedSnapshotButton;
		/**
		 * Null until OK is accepted; the radio handlers reset it to null when switching methods.
		 */
		private Properties fimProperties = null;

		AdvancedSnapshotOptionsEditor() {

			advancedSnapshotButton = new JVButton(LB_BTN_ADVANCED);
			advancedSnapshotButton.setEnabled(true);

			// Every click opens or re-shows the snapshot-options dialog.
			advancedSnapshotButton.addActionListener(e -> AdvancedSnapshotOptionsEditor.this.processButtonAction());
		}

		public Properties getFimProperties() {
			return fimProperties;
		}

		public void setFimProperties(Properties properties) {
			fimProperties = properties;
		}

		/**
		 * Needs selectedSnapshotInfo set, as its method is read for the title. The Hyper-V title
		 * test comes last, so it wins when both tests match.
		 */
		private void processButtonAction() {
			String title = SNAPSHOT_OPTIONS_TITLE;
			if ((policyInfo.getAttributes().getPolicyType() == 40)
					|| ("VMware_v2".equals(selectedSnapshotInfo.getMethod()))) {
				title = VMWARE_SNAPSHOT_OPTIONS_TITLE;
			}
			if ((policyInfo.getAttributes().getPolicyType() == 41)
					|| ("Hyper-V_v2".equals(selectedSnapshotInfo.getMethod()))
					|| ("HV".equals(selectedSnapshotInfo.getMethod()))) {
				title = HYPERV_SNAPSHOT_OPTIONS_TITLE;
			}
			// The dialog is built once per open cycle; a still-existing dialog only gets a new
			// title.
			if (snapshotOptionsDialog == null) {
				snapshotOptionsDialog = new SnapshotOptionsDlg(parent, VMWareHyperVPropertiesPanel.this,
						SharedUtil.format(title, policyInfo.getPolicyName()), true, fixedSnapshotMethod, false, true);
				snapshotOptionsDialog.addActionListener(this);
				snapshotOptionsDialog.getFimPanel().setRangeFields(selectedSnapshotInfo);
			} else {
				snapshotOptionsDialog.setTitle(SharedUtil.format(title, policyInfo.getPolicyName()));
			}

			// With no methods set by setSnapshotMethodValues the click does nothing.
			if (snapshotMethods != null && snapshotMethods.length > 0) {
				snapshotOptionsDialog.setSnapshotList(snapshotMethods);
				snapshotOptionsDialog.setFimMethodInfos(fimMethods);
				HashMap defaultKeyValues = new HashMap();
				// Default values of combo-type parameters are passed keyed by alias.
				if (snapshotInfo != null) {

					SnapshotInfo[] tempSnapshotInfo = new SnapshotInfo[1];
					tempSnapshotInfo[0] = new SnapshotInfo(snapshotInfo.getMethod(), null);
					tempSnapshotInfo[0].setParameters(new FrozenImageParameter[snapshotInfo.getParameters().length]);
					for (int i = 0; i < tempSnapshotInfo[0].getParameters().length; i++) {
						FrozenImageParameter parameter = new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
								snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
								snapshotInfo.getParameters()[i].value);
						if (parameter.type.equals(FI_DATA_TYPE_COMBO)
								|| (parameter.type.equals(FI_DATA_TYPE_ETITABLE_COMBO))) {
							defaultKeyValues.put(snapshotInfo.getParameters()[i].alias,
									snapshotInfo.getParameters()[i].value);
						}
						tempSnapshotInfo[0].setParameter(i, parameter);
					}
				}
				snapshotOptionsDialog.setDefaultCombo(defaultKeyValues);
				// Internal keys are removed from selectedSnapshotInfo itself; fixed keys, and for
				// application-consistent level 0 all but VMWARE_CC_FIM_PARAMS, are removed only
				// from the copy shown.
				selectedSnapshotInfo = removeInternalFixedParameters(selectedSnapshotInfo);
				snapshotOptionsDialog.setSelectedSnapshot(removeFIMs4RDCC(removeFixedParameters(selectedSnapshotInfo)));
				snapshotOptionsDialog.disableFimCombo();
				snapshotOptionsDialog.setVisible(true);

			}
		}

		JVButton getButton() {
			return advancedSnapshotButton;
		}

		/**
		 * Catch the snapshot options dialog events and pass these to the
		 * editor.
		 */
		@Override
		public void actionPerformed(ActionEvent ae) {

			// Result 0 goes to okClickedOnSnapshotOptionsDlg, 1 hides and disposes the dialog, 2
			// opens its help topic; other results are ignored.
			switch (snapshotOptionsDialog.getResult()) {
			case 0:
				okClickedOnSnapshotOptionsDlg();
				break;
			case 1:
				// Hide dialog and free up resources.
				snapshotOptionsDialog.setVisible(false);
				snapshotOptionsDialog.dispose();
				snapshotOptionsDialog = null;
				break;
			case 2:
				Util.showHelpTopic("AdvancedClient", "SnapshotOptionshelp",
						snapshotOptionsDialog);
				break;
			default:
			}

		}

		/**
		 * A validation message keeps the dialog open and the previous values in place.
		 */
		private void okClickedOnSnapshotOptionsDlg() {
			String errMsg = snapshotOptionsDialog.validateParameterValues();

			if (null != errMsg) {
				AttentionDialog.showMessageDialog(parent, errMsg, LocalizedConstants.ST_Backup_Policy_Management,
						0);
				return;
			}
			fimProperties = snapshotOptionsDialog.getSelectedSnapshot();
			// "method" is dropped so only parameter keys remain for updateSnapShotInfoObject and
			// the fill methods.
			fimProperties.remove("method");
			updateSnapShotInfoObject();
			// Hide dialog and free up resources.
			snapshotOptionsDialog.setVisible(false);
			snapshotOptionsDialog.dispose();
			snapshotOptionsDialog = null;
			// Only dialog mode tells listeners about the change.
			if (mode == DIALOG_MODE) {
				fireStateChanged();
			}
		}

		/**
		 * For application-consistent level 0, keeps only the parameters named in
		 * VMWARE_CC_FIM_PARAMS, in that array's order; other levels return the argument unchanged.
		 */
		private SnapshotInfo removeFIMs4RDCC(SnapshotInfo snpInfo) {
			SnapshotInfo retSnapshotInfo = snpInfo;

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

	// Copies each accepted value onto the selectedSnapshotInfo parameter whose key matches
	// ignoring case, changing those parameter objects in place; OK must have set fimProperties
	// first.
	public void updateSnapShotInfoObject() {

		Object[] parameterNames = this.advancedSnapshotEditor.fimProperties.stringPropertyNames().toArray();
		FrozenImageParameter[] params = this.selectedSnapshotInfo.getParameters();

		for (int i = 0; i < params.length; i++) {
			for (int j = 0; j < parameterNames.length; j++) {
				// The first matching name wins; parameters with no match keep their values.
				if (params[i].key.equalsIgnoreCase(parameterNames[j].toString())) {
					params[i].value = this.advancedSnapshotEditor.fimProperties.getProperty(parameterNames[j]
							.toString());
					break;
				}
			}
		}
		this.selectedSnapshotInfo.setParameters(params);
	}

	/*
	 * The following are dummy methods required because this panel implements
	 * the SnapshotParameterProvider interface
	 */
	@Override
	public void addSnapshotParameterListener(SnapshotParameterListener listener) {
	}

	@Override
	public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
	}

	@Override
	public void getCacheDevices(String client) {
	}

	@Override
	public void getSnapshotParameters(String method) {
	}

	@Override
	public void removeAllSnapshotParameterListeners() {
	}

	@Override
	public void validateClientCacheDevice(String client, String cacheDevice) {
	}

	// Stores the method list that enables the Advanced dialog and a copy of the snapshot info
	// without fixed keys.
	public void setSnapshotMethodValues(String method, String[] selectedMethods, SnapshotInfo snapshotInfo) {
		snapshotMethods = (String[]) selectedMethods;
		this.snapshotInfo = removeFixedParameters(snapshotInfo);
	}

	// Returns a new SnapshotInfo holding the same parameter objects, minus keys exists() reports
	// as fixed.
	public SnapshotInfo removeFixedParameters(SnapshotInfo info) {
		ArrayList<FrozenImageParameter> frozenParamsList = new ArrayList<FrozenImageParameter>();
		FrozenImageParameter frozenParameters[] = info.getParameters();
		int cntParams = frozenParameters.length;
		for (int cnt = 0; cnt < cntParams; cnt++) {
			if (!exists(frozenParameters[cnt].key)) {
				frozenParamsList.add(frozenParameters[cnt]);
			}
		}
		FrozenImageParameter[] filteredParams = new FrozenImageParameter[frozenParamsList.size()];
		frozenParamsList.toArray(filteredParams);
		return new SnapshotInfo(info.getMethod(), filteredParams);
	}

	// Exact, case-sensitive match against FIXED_INTERNAL_PARAMS.
	private boolean existsInternalParams(String value) {
		boolean exists = false;
		int totalExcludes = FIXED_INTERNAL_PARAMS.length;

		for (int cnt = 0; cnt < totalExcludes; cnt++) {
			if (value.equals(FIXED_INTERNAL_PARAMS[cnt])) {
				exists = true;
				break;
			}
		}

		return exists;
	}

	// Returns a new SnapshotInfo without FIXED_INTERNAL_PARAMS keys; the parameter objects are
	// shared.
	public SnapshotInfo removeInternalFixedParameters(SnapshotInfo info) {
		ArrayList<FrozenImageParameter> frozenParamsList = new ArrayList<FrozenImageParameter>();
		FrozenImageParameter frozenParameters[] = info.getParameters();
		int cntParams = frozenParameters.length;
		for (int cnt = 0; cnt < cntParams; cnt++) {
			if (!existsInternalParams(frozenParameters[cnt].key)) {
				frozenParamsList.add(frozenParameters[cnt]);
			}
		}
		FrozenImageParameter[] filteredParams = new FrozenImageParameter[frozenParamsList.size()];
		frozenParamsList.toArray(filteredParams);
		return new SnapshotInfo(info.getMethod(), filteredParams);
	}

	// VMWARE_TYPE checks the first vmwareFixedLength entries of its list; any other type checks
	// the whole HYPERV_FIXED_PARAMS list.
	private boolean exists(String value) {
		boolean exists = false;
		int totalExcludes = vmwareFixedLength;
		if(policyType == VMWARE_TYPE)
		{
			for (int cnt = 0; cnt < totalExcludes; cnt++) {
				if (value.equals(VMWARE_FIXED_PARAMS[cnt])) {
					exists = true;
					break;
				}
			}
		}
		else
		{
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
	 * Adds a ChangeListener to the panel.
	 */
	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	/**
	 * Removes a ChangeListener from the panel.
	 */
	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 * 
	 * @see EventListenerList
	 */
	protected void fireStateChanged() {
		// EventListenerList stores class and listener in pairs, so the loop steps by two from the
		// end, calling the latest-added listener first with a fresh event.
		Object[] listeners = listenerList.getListenerList();
		ChangeEvent changeEvent;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				changeEvent = new ChangeEvent(this);
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	// Compares the controls with stored arguments; with none, compares them with defaults.
	// Application protection and Advanced edits are checked in both cases; the panel must be
	// VMWARE_TYPE because of the transfer-type checks.
	public boolean isVMParametersChanged(Properties args) {
		boolean propertyChanged = false;
		boolean trantypechanged = false;
		boolean snapDialogParameter = false;
		String value;
		int integerValue;

		if (args != null) {
			// Stored nameuse and snapact numbers are compared with combo indexes; a missing key is
			// -1, e.g. a stored nameuse "1" against index 0 is a change.
			integerValue = -1;
			value = args.getProperty(SNAPSHOT_NAMEUSE_KEY);
			if (value != null)
				integerValue = Integer.parseInt(value);
			if (integerValue != primaryVMId.getSelectedIndex())
				propertyChanged = true;
			integerValue = -1;
			value = args.getProperty(SNAPSHOT_HANDLING_KEY);
			if (value != null)
				integerValue = Integer.parseInt(value);

			if (integerValue != snapshotHandlingCombo.getSelectedIndex())
				propertyChanged = true;
			// Missing checkbox keys count as 1 (checked); the stored backup type 2 matches file
			// recovery checked, 1 unchecked.
			integerValue = 1;
			value = args.getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY);
			if (value != null)
				integerValue = Integer.parseInt(value);
			if (integerValue != (excludeDeletedBlocks.isSelected() ? 1 : 0))
				propertyChanged = true;
			integerValue = 1;
			value = args.getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
			if (value != null)
				integerValue = Integer.parseInt(value);
			if (integerValue != (fileRecoveryEnable.isSelected() ? 2 : 1))
				propertyChanged = true;
			integerValue = 1;
			value = args.getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY);
			if (value != null)
				integerValue = Integer.parseInt(value);
			if (integerValue != (excludeSwapandPagingfiles.isSelected() ? 1 : 0))
				propertyChanged = true;
			trantypechanged = transferTypePanel.isTransferTypeChanged(args.getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
			if (trantypechanged)
				propertyChanged = true;
			snapDialogParameter = isSnapShotOptionParameterChanged(args);
			if (snapDialogParameter)
				propertyChanged = true;
		}

		// Without arguments the defaults are: first name choice, snapshot handling index 2, and
		// all three checkboxes checked.
		if (args == null) {
			if (primaryVMId.getSelectedIndex() > 0) {
				propertyChanged = true;
			}

			if (snapshotHandlingCombo.getSelectedIndex() != 2) {
				propertyChanged = true;
			}

			if (!excludeDeletedBlocks.isSelected()) {
				propertyChanged = true;
			}

			if (!fileRecoveryEnable.isSelected()) {
				propertyChanged = true;
			}

			if (!excludeSwapandPagingfiles.isSelected()) {
				propertyChanged = true;
			}
			trantypechanged = transferTypePanel.isTransferTypeChanged(null);

			if (trantypechanged)
				propertyChanged = true;
		}
		// Protection entries and Advanced edits are compared whatever args holds.
		boolean protectionTypeChanged = isApplicationProtectionValuesChanged();
		if (protectionTypeChanged) {
			propertyChanged = true;
		}
		protectionTypeChanged = isSnapShotOptionParameterChanged(args);
		if (protectionTypeChanged) {
			propertyChanged = true;
		}
		return propertyChanged;

	}

	// Compares the controls with stored arguments; args must contain Virtual_machine_backup, since
	// a missing value makes parseInt throw. VSS compares timeout, offline and the two VSS advanced
	// keys; WMI compares the exclusions and three advanced keys.
	public boolean isHyperVParametersChanged(Properties args) {
		boolean propertyChanged = false;
		String value;
		int integerValue;

		if (args != null) {
			integerValue = -1;
			value = args.getProperty(SNAPSHOT_NAMEUSE_KEY);
			if (value != null)
				integerValue = Integer.parseInt(value);
			if (integerValue != primaryVMId.getSelectedIndex())
				propertyChanged = true;

			if (Integer.parseInt(args.getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) != (fileRecoveryEnable
					.isSelected() ? 2 : 1))
				propertyChanged = true;

			// Each optional key counts only when stored, and the advanced value it is compared
			// with must then parse as an integer.
			if (isVSSFimSelected()) {

				if ((args.getProperty(HYPERV_CSV_TIMEOUT) != null)
						&& Integer.parseInt(args.getProperty(HYPERV_CSV_TIMEOUT)) != getClusterTimeout().intValue()) {
					propertyChanged = true;
				}
				if ((args.getProperty(HYPERV_ALLOW_OFFLINE_BACKUP) != null)
						&& Integer.parseInt(args.getProperty(HYPERV_ALLOW_OFFLINE_BACKUP)) != (enableOfflineBackup
								.isSelected() ? 1 : 0)) {
					propertyChanged = true;
				}
				if ((args.getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY) != null)
						&& Integer.parseInt(args.getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)) != Integer
								.parseInt(getAdvancedProperties().getProperty(HYPERV_SNAPSHOT_ATTRIBUTE_KEY))) {
					propertyChanged = true;
				}
				if ((args.getProperty(HYPERV_PROVIDER_TYPE_KEY) != null)
						&& Integer.parseInt(args.getProperty(HYPERV_PROVIDER_TYPE_KEY)) != Integer
								.parseInt(getAdvancedProperties().getProperty(HYPERV_PROVIDER_TYPE_KEY))) {
					propertyChanged = true;
				}

			} else {
				// WMI keys compare stored numbers with the checkboxes and with the effective
				// advanced values.
				if ((args.getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY) != null)
						&& Integer.parseInt(args.getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY)) != (excludeSwapandPagingfiles
								.isSelected() ? 1 : 0)) {
					propertyChanged = true;
				}
				if ((args.getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY) != null)
						&& Integer.parseInt(args.getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) != (excludeDeletedBlocks
								.isSelected() ? 1 : 0)) {
					propertyChanged = true;
				}
				if ((args.getProperty(HYPERV_VIRTUAL_DISK_SELECTION) != null)
						&& Integer.parseInt(args.getProperty(HYPERV_VIRTUAL_DISK_SELECTION)) != Integer
								.parseInt(getAdvancedProperties().getProperty(HYPERV_VIRTUAL_DISK_SELECTION))) {
					propertyChanged = true;
				}
				if ((args.getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL) != null)
						&& Integer.parseInt(args.getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL)) != Integer
								.parseInt(getAdvancedProperties().getProperty(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL))) {
					propertyChanged = true;
				}
				if ((args.getProperty(SNAPSHOT_HANDLING_KEY) != null)
						&& Integer.parseInt(args.getProperty(SNAPSHOT_HANDLING_KEY)) != Integer
								.parseInt(getAdvancedProperties().getProperty(SNAPSHOT_HANDLING_KEY))) {
					propertyChanged = true;
				}
			}
		}

		// Without arguments the defaults are: first name choice, file recovery on, offline backup
		// on, and timeout 0.
		if (args == null) {
			if (primaryVMId.getSelectedIndex() > 0) {
				propertyChanged = true;
			}

			if (!fileRecoveryEnable.isSelected()) {
				propertyChanged = true;
			}

			if (!enableOfflineBackup.isSelected()) {
				propertyChanged = true;
			}

			if (!timeoutSpinner.getValue().toString().equalsIgnoreCase("0")) {
				propertyChanged = true;
			}
		}
		return propertyChanged;

	}

	// WMI maps to "HV" and anything else, including neither radio selected, to "Hyper-V_v2".
	public String getSelectedHyperVFIMMethod() {
		String method = "";

		if (isWMIFimSelected()) {
			method = "HV";
		} else {
			method = "Hyper-V_v2";
		}
		return method;
	}

	// Reports whether the Hyper-V settings differ from the attributes node: a null node, a missing
	// or different method, or a differing VSS off-host or WMI BLIB/accelerator state all count.
	public boolean isHyperVAttributesChanged(AttributesNode attributes) {
		try {
			if (attributes == null) {
				return true;
			}

			if (!isFasterHyperVBackupFeatureON()) {
				return false;
			}
			String snapMethod = attributes.getSnapshotMethod();
			if (snapMethod == null) {
				return true;
			}

			if (!snapMethod.equalsIgnoreCase(getSelectedHyperVFIMMethod())) {
				return true;
			} else if (isVSSFimSelected()) {
				if (attributes.getOffhostBackup() != getOffHostBackupSelection()) {
					return true;
				}
				// A blank alternate client reads as null here, so a null name matches an empty
				// field.
				if (attributes.getAlternateClientName() == null) {
					if (getAlternateClientMachineSelection() != null) {
						return true;
					}
				} else {
				if(!attributes.getAlternateClientName().equals(getAlternateClientMachineSelection())) {
						return true;
					}
				}
			} else {
				// WMI compares only BLIB and accelerator states.
				if (attributes.getBlockLevelIncr() != getBlockLevelIncrBackup()) {
					return true;
				}
				if(attributes.getEnableAcceleratorSelection() != getUseAccelerator()) {
					return true;
				}
			}
		} catch (Exception e) {
			// Any failure during comparison reports a change.
			return true;
		}

		return false;
	}

	// Only Advanced-dialog edits count: edits with no stored arguments is a change; with both,
	// each non-fixed stored key is compared ignoring case. A stored key missing from the edits
	// counts, as equalsIgnoreCase(null) is false.
	public boolean isSnapShotOptionParameterChanged(Properties args) {

		boolean result = false;
		Properties prop = advancedSnapshotEditor.getFimProperties();
		if (args == null && prop != null) {
			result = true;
		}
		if (prop != null && args != null) {
			Object[] propertyNames = removeFixedProperties(args.stringPropertyNames().toArray());
			for (int i = 0; i < propertyNames.length; i++) {
				if (!(args.getProperty(propertyNames[i].toString())).equalsIgnoreCase(prop
						.getProperty(propertyNames[i].toString()))) {
					result = true;
				}
			}
		}
		return result;

	}

	// Keeps names that exists() does not report fixed for this panel's type.
	public Object[] removeFixedProperties(Object[] properties) {
		ArrayList validProp = new ArrayList();
		
		for(int i=0;i<properties.length;i++)
		{
			if(!exists(properties[i].toString()))
			{
				validProp.add(properties[i]);
			}
		}
		
		return validProp.toArray();
	}
	
	// Needs transferTypePanel, so it applies to VMWARE_TYPE panels only.
	public boolean validateInput() {
		return transferTypePanel.isValidTransferTypeSelection();
	}

	// Shared by all five protection checkboxes; keeps truncate boxes tied to their parents and
	// records whether SharePoint caused this event.
	private class CheckboxStateListener implements ActionListener {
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
			VMWareHyperVPropertiesPanel.this.fireStateChanged();
		}
	}

	public boolean showSharePointConfigDialog() {
		return sharePointSelected && sharePointStateChanged;
	}

	// With false this disables protection and optimization and clears their checks, yet file
	// recovery ends up checked because of the explicit setSelected after
	// setCheckOptimizationOptions.
	public void enableControls4CrashConsistentBackup(boolean value) {
		resetApplicationProtectionPanel(value);
		setEnableOptimizationOptions(value);
		setCheckOptimizationOptions(value);
		fileRecoveryEnable.setSelected(true);
		snapshotHandlingCombo.setEnabled(value);
		orphanedSnapLabel.setEnabled(value);
		// Transfer-type defaults are refreshed from the stored arguments when there are any.
		if(policyInfo.getAttributes().getSnapshotMethodArgs()!=null){
			transferTypePanel.setDefaultTransferTypes(policyInfo.getAttributes().getSnapshotMethodArgs()
				.getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
		}
		transferTypePanel.setEnabled(value);
	}

	// Re-enables all controls after a consistency change; protection follows file recovery and the
	// checks reload from the policy. BLIB stays disabled for policy type 40 at level 0.
	public void enableControls4CrashConsistentBackup(PolicyAttrInfo policyAttr) {
		advancedSnapshotEditor.getButton().setEnabled(true);
		if (fileRecoveryEnable.isSelected()) {
			resetApplicationProtectionPanel(true);
		} else {
			resetApplicationProtectionPanel(false);
		}

		setEnableOptimizationOptions(true);

		if ((policyAttr.getPolicyType() == 40)
				&& (policyAttr.getApplicationConsistent() == 0)) {
			blockLevelIncrBackup.setEnabled(false);
		}
		setCheckOptimizationOptions(policyAttr);
		snapshotHandlingCombo.setEnabled(true);
		orphanedSnapLabel.setEnabled(true);
		if(policyInfo.getAttributes().getSnapshotMethodArgs()!=null){
		transferTypePanel.setDefaultTransferTypes(policyInfo.getAttributes().getSnapshotMethodArgs()
				.getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
		}
		transferTypePanel.setEnabled(true);
	}

	public void setDefaultTransferType(String tType) {
		transferTypePanel.setDefaultTransferTypes(tType);
	}

	// Sets file recovery, both exclusions and BLIB to the same state.
	private void setCheckOptimizationOptions(boolean value) {
		fileRecoveryEnable.setSelected(value);
		excludeDeletedBlocks.setSelected(value);
		excludeSwapandPagingfiles.setSelected(value);
		blockLevelIncrBackup.setSelected(value);
	}

	// Reloads backup type, exclusions and BLIB from the policy; stored arguments must include
	// Virtual_machine_backup, as it is parsed without a null check.
	private void setCheckOptimizationOptions(PolicyAttrInfo polAttrs) {
		if (polAttrs.getSnapshotMethodArgs() != null) {
			setVMBackupType(Integer.parseInt(polAttrs.getSnapshotMethodArgs().getProperty(
					SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));
			setExcludeDeletedBlocks(polAttrs.getSnapshotMethodArgs().getProperty(
					SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));
			setExcludeSwapAndPagingFiles(polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY));
		}
		blockLevelIncrBackup.setSelected(polAttrs.isBlockLevelIncrementalsEnabled());
	}

	// File recovery stays visible and enabled; the WMI-only options and their descriptions follow
	// the flag.
	private void setEnableOptimizationOptionsForHyperV(boolean value) {
		fileRecoveryEnable.setVisible(true);
		excludeDeletedBlocks.setVisible(value);
		excludeSwapandPagingfiles.setVisible(value);
		blockLevelIncrBackup.setVisible(value);
		chkBoxUseAccelerator.setVisible(value);
		excludeDeletedBlocksDesc.setVisible(value);
		excludeSwapandPagingfilesDesc.setVisible(value);
		blockLevelIncrBackupDesc.setVisible(value);
		chkBoxUseAcceleratorDesc.setVisible(value);
		
		fileRecoveryEnable.setEnabled(true);
		excludeDeletedBlocks.setEnabled(value);
		excludeSwapandPagingfiles.setEnabled(value);
		blockLevelIncrBackup.setEnabled(value);
		chkBoxUseAccelerator.setEnabled(value);
		chkBoxUseAcceleratorDesc.setEnabled(value);
	}

	// Wizard version: the exclusion descriptions are not toggled, and the accelerator is enabled
	// only when compatibleSTU allows it.
	private void setWizardEnableOptimizationOptionsForHyperV(boolean value) {
		fileRecoveryEnable.setVisible(true);
		excludeDeletedBlocks.setVisible(value);
		excludeSwapandPagingfiles.setVisible(value);
		blockLevelIncrBackup.setVisible(value);
		chkBoxUseAccelerator.setVisible(value);
		blockLevelIncrBackupDesc.setVisible(value);
		chkBoxUseAcceleratorDesc.setVisible(value);
		
		fileRecoveryEnable.setEnabled(true);
		excludeDeletedBlocks.setEnabled(value);
		excludeSwapandPagingfiles.setEnabled(value);
		blockLevelIncrBackup.setEnabled(value);
		if (wizard.policyInfo.compatibleSTU) {
			chkBoxUseAccelerator.setEnabled(value);
		} else {
			chkBoxUseAccelerator.setEnabled(false);
		}
		chkBoxUseAcceleratorDesc.setEnabled(value);

	}

	private void setCheckOptimizationOptionsForHyperV(boolean value) {	
		fileRecoveryEnable.setSelected(value);
		excludeDeletedBlocks.setSelected(value);
		excludeSwapandPagingfiles.setSelected(value);
		blockLevelIncrBackup.setSelected(value);	
	}
	
	// Reloads the WMI checkboxes, including the accelerator, from the policy.
	private void setCheckOptimizationOptionsForHyperVWMI(PolicyAttrInfo polAttrs) {
		if (polAttrs.getSnapshotMethodArgs() != null) {
			setVMBackupType(Integer.parseInt(polAttrs.getSnapshotMethodArgs().getProperty(
					SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));
			setExcludeDeletedBlocks(polAttrs.getSnapshotMethodArgs().getProperty(
					SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));
			setExcludeSwapAndPagingFiles(polAttrs.getSnapshotMethodArgs().getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY));
		}
		blockLevelIncrBackup.setSelected(polAttrs.isBlockLevelIncrementalsEnabled());	
		chkBoxUseAccelerator.setSelected(polAttrs.isEnableAccelerator());
	}	
	
	// VSS reload restores only file recovery; the exclusions do not apply to this method.
	private void setCheckOptimizationOptionsForHyperVVSS(PolicyAttrInfo polAttrs) {
		if (polAttrs.getSnapshotMethodArgs() != null) {
			setVMBackupType(Integer.parseInt(polAttrs.getSnapshotMethodArgs().getProperty(
					SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));		
		}				
	}	
	
	// Sets the enabled state of the four optimization checkboxes together.
	private void setEnableOptimizationOptions(boolean value) {
		fileRecoveryEnable.setEnabled(value);
		excludeDeletedBlocks.setEnabled(value);
		excludeSwapandPagingfiles.setEnabled(value);
		blockLevelIncrBackup.setEnabled(value);

	}

	// E.g. with false: transfer type disabled, exclusions enabled, file recovery locked on, BLIB
	// and accelerator unchecked and disabled, and the notice hidden.
	public void enableControls4QuisedBackup(boolean value) {
		transferTypePanel.setEnabled(value);
		setEnableOptimizationOptions(!value);
		fileRecoveryEnable.setEnabled(false);
		fileRecoveryEnable.setSelected(true);
		blockLevelIncrBackup.setEnabled(value);
		blockLevelIncrBackup.setSelected(value);
		chkBoxUseAccelerator.setEnabled(value);
		chkBoxUseAccelerator.setSelected(value);
		chkBoxAcclDisabledDesc.setVisible(false);
	}

	// After the quiesced setup, BLIB is re-enabled only for application-consistent level 1 and
	// takes the attributes node's selection.
	public void enableControls4QuisedBackupForVSO(AttributesNode attributes) {
		enableControls4QuisedBackup(false);
		blockLevelIncrBackup.setEnabled(attributes.getApplicationConsistent() == 1);
		blockLevelIncrBackup.setSelected(attributes.getBlockLevelIncrSelection());
	}

	// Restores off-host from the stored policy only when it was enabled. Checking the box fires
	// offHostBackupChanged, which does nothing while editAttributesPanel is still null.
	private void setOffHostBackupForHypervVSS(PolicyAttrInfo polAttrs) {
		if (polAttrs != null && polAttrs.offhostBackupEnabled_) {
			offHostBackupEnable.setSelected(true);
			enableOffHostBackupPanelControls(true);			
			// An alternate client selects the alternate-client option and puts the stored name in
			// the editor.
			if (polAttrs.isUseAlternateClientEnabled()) {
				offHostBackupAlternateClientModel.setSelectedItem(USE_ALTERNATE_CLIENT_LABEL);
				offHostBackupAlternateClientMachineCombo.getEditor().setItem(
						policyInfo.getAttributes().getAlternateClientName());
				}							
		}
	}

}
