/*
 * Builds the Swing attributes tab used when several backup policies are edited together, and keeps
 * its controls, the policy rules and a record of user edits in step. The constructor lays out four
 * bordered sub-panels: destination and job limits, snapshot options, policy checkboxes, and
 * Exchange options. It then maps each input control to a policy property name. initializePanel
 * loads an AttributesNode into the controls while loadComplete is false, so nothing is recorded
 * during loading. After that, the shared ComponentStateListener and the per-control listeners
 * write each user edit into modifiedProperties. Getters combine control state with the installed
 * rule's defaults, haveAttributesChanged compares them with the node field by field, and
 * validateInput stops at the first failing check by throwing EditorInputException.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageServiceFilter;
import vrts.nbu.admin.StorageServiceFilterCommonPolicies;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.adapter.IPreferredServerListener;
import vrts.nbu.admin.icache.misc.dto.EmptyStorageUnit;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Fields used below but not declared here, such as rule, classNode, view, lastErrorComponent and
 * the label and message constants, come from the ClassVariableEditPanel superclass or the
 * implemented constant interfaces. lastErrorComponent is assigned in this class, so it must be an
 * inherited field.
 */
public class MultiEditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor
															, LocalizedString
															, BackupPoliciesConstants
															, IPreferredServerProvider
														        , EditClassTabPanel,NBUHelpConstants,SnapshotParameterProvider
														        , IDataClassificationSelectionProvider
														        , ClassAttributeRule.PolicyAttributes
                                                                                                                        , FrozenImageConstants
                                                                                                                        , vrts.nbu.admin.LocalizedConstants
                                                                                                                        , vrts.nbu.LocalizedConstants
{
	/**
	 * Item that setStorageUnit adds to the storage-unit combo and selects when the incoming name
	 * equals DIFF_ATTR_VALUE. It is static, so every panel of this class adds the same instance.
	 */
	private static EmptyStorageUnit EMPTY_STORAGE_STRING = new EmptyStorageUnit();

	/**
	 * All-zero margins for the main panel placement and the vertical glue created by
	 * addVerticalFiller.
	 */
	private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

	private static final int PANEL_TOP_INSET = 15;
	private static final int PANEL_LEFT_INSET = 10;
	private static final int PANEL_RIGHT_INSET = 10;
	private static final int SPINNER_IPAD = 0;
	private static final int HORIZONTAL_GAP = 7;
	private static final String NULL_POINTER = "*NULL*";

	public static final String MEDAG_FILE_SELECTION="Microsoft Exchange Database Availability Group";

	/**
	 * Identifier kept for getClassID. It starts empty until setClassId is called.
	 */
	private String classId = "";
	/**
	 * Marker compared against incoming storage-unit and pool names. On a match, setStorageUnit
	 * selects EMPTY_STORAGE_STRING and setVolumePool selects an empty string instead of looking
	 * the name up.
	 */
	private static final String DIFF_ATTR_VALUE = "DIFF_ATTR_VALUE";

        public static final String SELECTED_CLASS_TYPE_CHANGED =  "selectedClassType"; 

	/**
	 * Character set passed to CharValidator in validateKeywordPhrase. Tab, non-ASCII letters, the
	 * double quote, the apostrophe and the backslash are absent, so a phrase such as it's fails at
	 * index 2.
	 */
	private static final String LEGAL_KEYWORD_PHRASE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 !#$%&()*+,-./:;<=>?@[]^_`{|}~";

	/**
	 * Node whose values initializePanel loads. setClassVariables sets it and reset clears it to
	 * null; getVolumePool and getShareGroup fall back to it while their controls are disabled.
	 */
	private AttributesNode attributesNode = null;
        /**
         * Starts at -1. Accelerator validation compares it with 4, isUseVirtualMachine with 40,
         * and the getOra* and getDbBkupShareArgs getters with 4 to decide where their values come
         * from.
         */
        private int selectedClassType = -1;

	/**
	 * Pool name held while the pool combo is disabled. setVolumePool writes here instead of the
	 * combo, and setEnabledVolumePool puts it back in the combo on re-enable.
	 */
	private String saveVolumePool = null;
	/**
	 * Storage-unit selection captured each time setEnabledStorageUnit flips the combo's enabled
	 * state. Its label is restored when the combo is enabled again.
	 */
	private IStorageUnitData saveStorageUnit = null;

	/**
	 * True only while initializePanel runs; the finally block resets it even when loading throws.
	 */
	private boolean classNodeChangeInProgress = false;

	/**
	 * One ActionListener shared by most checkboxes and the storage, pool, share-group and
	 * classification combos. It records user edits and applies the compression and encryption
	 * cross rule.
	 */
	private ComponentStateListener componentStateListener =
		new ComponentStateListener();

        /**
         * Priority spinner maximum used by setMaxPriority when no rule is installed.
         */
        static final int PRIORITY_MAX_DEFAULT = 99999;

        /**
         * Max-jobs spinner maximum used by MaxJobsLimiter.setMaximum when no rule is installed.
         */
        static final int MAX_JOBS_PER_CLIENT_MAX_DEFAULT = 999;
    
    /**
     * Value returned by getApplicationConsistent. setApplicationConsistent resets it to 1 because
     * getSnapshotBackupSelection returns false in this class.
     */
    private int appConsistant = 1;

	/**
	 * Read by getApplicationDiscovery, where a value of 1 counts as enabled. It defaults to 0.
	 */
	private int autoDiscovery;

	private JPanel policyTypePanel;

	private JVLabel classStorageUnitLabel;
	private InnerStorageUnitComboBox classStorageUnitComboBox;
	private JVLabel classVolumePoolLabel;
	private VolumePoolComboBox classVolumePoolComboBox;
	private CheckpointRestartSelector checkpointRestartSelector;
	private MaxJobsLimiter maxJobsLimiter;
	private JVLabel jobPriorityLabel;
	private AttributeNumberSpinnerEditor jobPrioritySpinner;
	private MultilineLabel jobPriorityMsg;
        /**
         * Holds the three SnapshotTypes off-host choices. Its selected display name decides
         * getUseAlternateClient and isUseVirtualMachine.
         */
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
        protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
	private AttributeCheckBoxEditor concurrentDSCheckbox;
	private AttributeCheckBoxEditor clientDirectCheckbox;
	private JVLabel keywordPhraseLabel;
        private JVLabel offHostBackupLabel;
	private KeywordPhraseEditor keywordPhraseField;
	private JVLabel m_DataClassificationLabel;
	private DataClassificationComboBox m_DataClassificationComboBox;
	private JVLabel m_ShareGroupLabel;
	private ShareGroupComboBox m_ShareGroupCombo;
        
        private JPanel snapshotPanel;

	private AttributeCheckBoxEditor blockLevelIncrCheckbox;
	private AttributeCheckBoxEditor snapshotBackupCheckbox;
	private AttributeCheckBoxEditor hypervBackupCheckBox;
        private HyperVMachineTextField m_hyperViewMachineName;
	private AttributeCheckBoxEditor optimizedBkpCheckBox;
	private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;
	private AttributeCheckBoxEditor retainSnapshotsCheckbox;
	private AttributeCheckBoxEditor offhostBackupCheckbox;
	private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;
        private AlternateClientComboBox alternateClientComboBox;
        private AttributeComboBox dataMoverComboBox;
        private VMProxyServerComboBox vmProxyServerComboBox;
	/**
	 * Empty combo stacked in the same grid cell as the alternate-client, data-mover and VM proxy
	 * combos. It stays enabled when the other three are disabled.
	 */
	private LightComboBox dummy;
	private String snapshotMethod;
 

	private JPanel exchangeAttributesPanel;
	private MultilineLabel backupSourceLabel;
	private JVLabel backupSourceLabel1;
	private JVLabel lblDAGOnly;
	private AttributeComboBox exchBackupSourceComboBox;
	private PreferredServerEditor preferredServerEditor;
	private PreferredServerPresenter preferredServerListPresenter = null;
	private JVLabel lblUse;

	private SnapshotOptionsDlg snapshotOptionsDialog = null;
	
        /**
         * Source of data classification entries for DataClassificationComboBox. While it is null,
         * updateDataClassificationList leaves the list as it is.
         */
        private IDataClassificationListProvider dcListProvider;
	/**
	 * Cleared at the start of every initializePanel call.
	 */
	private Hashtable enabledCheckboxValues = new Hashtable(19);
	private Hashtable storedComboBoxValues = new Hashtable(5);
	/**
	 * Last non-null classification seen when the classification popup opened. It is reselected
	 * after the popup reloads the list.
	 */
	private String saveDataClassification = "";
        /**
         * Share group held while the share-group combo is disabled. It starts as the *ANY* token.
         */
        private String saveSharegroup = "*ANY*";
	/**
	 * Residence flag copied from the node. setStorageUnit uses it to look a name up among storage
	 * services instead of storage units, and isResidenceSS falls back to it when the combo has no
	 * selection.
	 */
	private boolean m_isResSS = false;
	/**
	 * Set when the node's encryption value is 2. It is passed to
	 * ClassAttributeRule.encryptionBooleanToInt so the conversion back to an int can take the
	 * loaded value into account.
	 */
	private boolean cipherHint = false;
        
        /**
         * clientListType records the type of client list provided in
         * the policy attribute sheet.
         */
        private int clientListType = 0;
        private int fileListType = 0;
    
        /**
         * Entry 0 (key -1, empty name) is not added to the off-host combo. Entries 1 to 3 carry
         * keys 0, 1 and 2; setOptionToSelect matches on the key, while getUseAlternateClient and
         * isUseVirtualMachine match on the display name.
         */
        private SnapshotTypes[] offHostOptionsArr =
        {
          new SnapshotTypes( -1,                                                                ""),
          new SnapshotTypes( 0,         USE_ALTERNATE_CLIENT_LABEL),
          new SnapshotTypes( 1,                    USE_DATA_MOVER_LABEL),
          new SnapshotTypes( 2, USE_VIRTUAL_MACHINE_LABEL)

        };

   /* This hashMap keeps all the modified properties, mapping each property
    * name to its new value.
    */
    private HashMap<String,Object> modifiedProperties = new HashMap<String,Object>();
    /**
     * Maps each control to the property name under which its edits are stored. Because the map is
     * static and keyed by control instance, each panel's controls get their own entries.
     * tirCheckbox and tirMoveDetectionCheckbox share trueImageRecovery_, and both store the
     * combined getTIROption value.
     */
    private static HashMap<Component,String> propertyToComponentMapping = new HashMap<Component,String>();
    
    /*This will be set to true once the loading of the panel gets completed. Until then the
     * modified list is not updated, since the values set are defaults. It needs to update only
     * when the user changes values in the UI.
     */
    private boolean loadComplete=false;
    private  AttributeCheckBoxEditor useRDCheckbox;
	/**
	 * Assembles a two-column layout: policy type and snapshot panels on the left, policy
	 * attributes and Exchange panels on the right. The build methods create the control fields, so
	 * initialzeMapper has to run after them; called earlier, it would register null keys.
	 */
	public MultiEditAttributesPanel(BackupPoliciesView view
				, VolumePoolListProvider PoolProvider
				, IStorageServiceListProvider ssListProvider
                                , PolicySnapshotMethodProvider policySnapshotMethodProvider
                                , HashMap defPrioritiesMap)
	{

		super(view, PoolProvider,ssListProvider);

		Insets insets = new Insets(0, 2, 0, 0);
		setLayout(new GridBagLayout());
		
		// Main classifier panel containing 2 sub panels, left and right.
		JPanel mainPanel = new JPanel(new GridBagLayout());   		 		
		
		//The  Left SubPanel
		JPanel leftPanel = new JPanel(new GridBagLayout());
                
		GUIHelper.addTo(leftPanel
				, buildPolicyTypePanel()
				, 0, 0
				, 1
				, insets
				, 1.0,1.0);
		GUIHelper.addTo(leftPanel, buildSnapShotOptionsPanel(), 0, 1, 1,
				insets, 1.0,1.0);
		
		// Adding the leftPanel to the mainPanel.
		GUIHelper.addTo(mainPanel, leftPanel, 0, 0, 1, insets, 1.0, 1.0);
		
		//The right side sub panel.
		JPanel rightPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(rightPanel
				, buildPolicyAttributesPanel()
				, 0, 0
				, 1
				, insets
				, 1.0,1.0);
		
		GUIHelper.addTo(rightPanel
				, buildExchangeAttributesPanel()
				, 0, 1
				, 1
				, insets
				, 1.0,1.0);
		
		// Adding the rightPanel to the main panel.
		GUIHelper.addTo(mainPanel, rightPanel, 1, 0, 1, insets, 1.0,1.0);		
		
		// The main panel is anchored north-west with full weights, so extra space grows the two
		// columns rather than centring them.
		GUIHelper.addTo(this, mainPanel, 0, 0, GridBagConstraints.NORTHWEST,
				1, ZERO_INSETS, 1.0,1.0);
		initialzeMapper();		
	}
	/**
	 * Registers property names for the controls whose edits go into modifiedProperties. For
	 * example, a click on compressionCheckbox after loading stores compressionEnabled_ mapped to
	 * the new Boolean. The two checkpoint controls are registered earlier, in the
	 * CheckpointRestartSelector constructor.
	 */
	private void initialzeMapper(){
		propertyToComponentMapping.put(activeCheckbox, "active_");
		propertyToComponentMapping.put(followNFSCheckbox, "followNFSEnabled_");
		propertyToComponentMapping.put(crossMountPointsCheckbox, "crossMountPointsEnabled_");
		propertyToComponentMapping.put(tirCheckbox, "trueImageRecovery_");		
		propertyToComponentMapping.put(tirMoveDetectionCheckbox, "trueImageRecovery_");
		propertyToComponentMapping.put(compressionCheckbox, "compressionEnabled_");	
		propertyToComponentMapping.put(encryptionCheckbox, "encryption_");
		propertyToComponentMapping.put(bareMetalRestoreCheckbox, "bareMetalRestoreEnabled_");	
		propertyToComponentMapping.put(granularRestoreCheckbox, "m_isGranularRestore");	
		propertyToComponentMapping.put(enableAcceleratorCheckbox, "m_isEnableAccelerator");	
		propertyToComponentMapping.put(concurrentDSCheckbox, "multipleDataStreamsEnabled_");	
		propertyToComponentMapping.put(clientDirectCheckbox, "ignoreClientDirectEnabled_");	
		propertyToComponentMapping.put(optimizedBkpCheckBox, "allowOptimizedBackup");	
		propertyToComponentMapping.put(keywordPhraseField, "keywordPhrase_");
		propertyToComponentMapping.put(maxJobsLimiter, "maxPolicyJobs_");		
		propertyToComponentMapping.put(jobPrioritySpinner, "priority_");
		propertyToComponentMapping.put(effectiveDateDTS, "effectiveDate_");
		propertyToComponentMapping.put(classStorageUnitComboBox, "storageUnits_");
		propertyToComponentMapping.put(classVolumePoolComboBox, "volumePools_");
		propertyToComponentMapping.put(m_DataClassificationComboBox,"m_dataClassification");	
		propertyToComponentMapping.put(m_ShareGroupCombo,"m_shareGroups");	
	}
	/**
	 * Builds the Exchange panel: a wrapped heading label, a row with a second label and the
	 * backup-source combo, then the preferred-servers button beside a qualifying label.
	 * setExchangeBackupSource later enables or disables all of it through enableExchangePanel.
	 */
	private JPanel buildExchangeAttributesPanel()
	{
		// Exchange DAG specific Attributes are enabled only when
		// Class Type is "Microsoft-Exchange-Server" AND "FI" is Enabled
		
		Insets insets = new Insets(0, 2, 0, 0);
		exchangeAttributesPanel = new JPanel();
		exchangeAttributesPanel.setLayout(new GridBagLayout());
		exchangeAttributesPanel.setBorder(new CompoundBorder(new EmptyBorder(
			0, 5, 5, 10), new TitledBorder(new EtchedBorder(),
			MICROSOFT_EXCHANGE_ATTRIBS)));


		backupSourceLabel = new MultilineLabel(LAB_EXCHANGE_BACKUP_SRC);
		
		// The same Insets object is adjusted in place before each addTo call, so the order of
		// these assignments sets each row's spacing.
		insets.top = 3;
		GUIHelper.addTo(exchangeAttributesPanel, backupSourceLabel, 0, 0,  
			GridBagConstraints.NORTHWEST, 2, insets, 1, 0.0, 2, 1);

		JPanel tmpPanel = new JPanel();
		backupSourceLabel1 = new JVLabel(LAB_EXCHANGE_BACKUP_SRC1);
		tmpPanel.add(backupSourceLabel1);
                
                // create combo box for selecting Exchange DB Backup source for
                // Exchange 2007 and Exchange 2010; these attribute classes
                // share a common default attribute editor
                exchBackupSourceComboBox =
                        new ExchangeBackSourceComboBox("enableExchangeBackupSource");
                backupSourceLabel1.setLabelFor(exchBackupSourceComboBox);
                Dimension prefSize =
                        new Dimension(exchBackupSourceComboBox.getPreferredSize());
                // Only the width is forced; the height stays at the combo's own preferred height.
                prefSize.width = 250;
                exchBackupSourceComboBox.setPreferredSize( prefSize );
                
                // The order of these four entries must match IExchangeBackupSourceType's indexing.
                // getExchangeDatabaseBackupSrc turns the selected index into an option value, and
                // setExchangeBackupSourceValue turns a stored value back into an index.
                Vector<String> vectBackupSources = new Vector<>();
                vectBackupSources.add(IExchangeBackupSourceType.BLANK_DB_SRC);
                vectBackupSources.add(RB_ExchangeActiveIfPassiveNA_2010);
                vectBackupSources.add(RB_ExchangeActive_2010);
                vectBackupSources.add(RB_ExchangeAnyPassive_2010);

                DefaultVectorComboBoxModel model =
                        (DefaultVectorComboBoxModel) exchBackupSourceComboBox.getModel();
                model.changeModel(vectBackupSources);
                // Starts on the blank entry at index 0 until a node's value is loaded.
                exchBackupSourceComboBox.setSelectedIndex(0);	
    
		tmpPanel.add( exchBackupSourceComboBox );
                
		insets.left = 2;
		insets.right = 5;
		GUIHelper.addTo(exchangeAttributesPanel,tmpPanel , 0, 1, 
			GridBagConstraints.NORTHWEST, 2, insets, 1, 0.0, 2, 1);

		preferredServerEditor  = new PreferredServerEditor();

		insets.left = 30;
		insets.bottom = 10;			
		// The button takes the first column of the third row; the label beside it is anchored
		// south-west so it lines up with the button's baseline area.
		GUIHelper.addTo(exchangeAttributesPanel, preferredServerEditor.getButton(), 0, 2, GridBagConstraints.NORTHWEST, 2, insets, 1, 0.0, 1, 1);

		insets.left = 5;		
		lblDAGOnly = new JVLabel(LAB_EXCH_2010_DAG_ONLY);
		GUIHelper.addTo(exchangeAttributesPanel, lblDAGOnly, 1, 2, GridBagConstraints.SOUTHWEST, 2, insets, 1, 0.0, 1, 1);

		return exchangeAttributesPanel;
	}
	
	/**
	 * Builds the snapshot panel with rows for block-level incremental (0), use-RD (1), snapshot
	 * backup with its advanced button (2), retain snapshots (3), Hyper-V (4), off-host (5) and the
	 * off-host choices (6). Every control is disabled before the panel is returned, and the
	 * snapshot getters of this class return fixed values.
	 */
	private JPanel buildSnapShotOptionsPanel(){
		Insets insets = new Insets(0, 2, 0, 5);
		snapshotPanel = new JPanel();
		snapshotPanel.setLayout(new GridBagLayout());
		snapshotPanel.setBorder(new CompoundBorder(new EmptyBorder(
				0, 10, 5, 5), new TitledBorder(new EtchedBorder(),
				ADVANCED_CLIENT_MULTIEDIT_TITLE)));
		blockLevelIncrCheckbox = new AttributeCheckBoxEditor(BLOCK_INCR_LABEL,
				AttributeKey.BLI, "enableBlockLevelIncr");
		GUIHelper.addTo(snapshotPanel, blockLevelIncrCheckbox, 0, 0,
				GridBagConstraints.NORTHWEST, 2, insets, 1,1.0, 2, 1);
                useRDCheckbox = new AttributeCheckBoxEditor(USE_RD_LABEL,AttributeKey.USE_RD,"enableUseRD");
                 GUIHelper.addTo(snapshotPanel, useRDCheckbox, 0, 1,
				GridBagConstraints.NORTHWEST, 2, insets, 1,1.0, 1, 1);
                
		snapshotBackupCheckbox = new AttributeCheckBoxEditor(
				FROZEN_IMAGE_LABEL, AttributeKey.FROZEN_IMAGE,
				"enableSnapshotBackup");
		GUIHelper.addTo(snapshotPanel, snapshotBackupCheckbox, 0, 2,
				GridBagConstraints.NORTHWEST, 2, insets, 1,1.0, 1, 1);
		advancedSnapshotEditor = new AdvancedSnapshotOptionsEditor(
				"enableAdvancedSnapshotOptions");
		GUIHelper.addTo(snapshotPanel,
				advancedSnapshotEditor.getButton(), 1, 2,
				GridBagConstraints.NORTHWEST, 2, insets, 1,1.0, 1, 1);
		retainSnapshotsCheckbox = new AttributeCheckBoxEditor(
				RETAIN_SNAPSHOTS_LABEL, AttributeKey.RETAIN_SNAPSHOTS,
				"enableRetainSnapshots");
		insets.left = 15;
		GUIHelper.addTo(snapshotPanel, retainSnapshotsCheckbox, 0, 3,
				GridBagConstraints.NORTHWEST, 2, insets, 1,1.0, 2, 1);
                // This enabling is undone by the disable block at the end of the method, so the
                // checkbox starts disabled like its neighbours.
                retainSnapshotsCheckbox.setEnabled(true);
	
		hypervBackupCheckBox = new AttributeCheckBoxEditor( HYPERV_MACHINE_OPTION, 
			AttributeKey.HYPER_V, "enableHyperVBackup");
		
		m_hyperViewMachineName = new HyperVMachineTextField(AttributeKey.HYPER_MACHINE);

		// Both Hyper-V fields must exist before this call, because addHyperVFeature places them in
		// row 4.
		addHyperVFeature();

		offhostBackupCheckbox = new AttributeCheckBoxEditor(
				PERFORM_OFFHOST_BACKUP_LABEL, AttributeKey.PERFORM_OFFHOST_BACKUP,
				"enableOffhostBackup");
		GUIHelper.addTo(snapshotPanel, offhostBackupCheckbox, 0, 5,
				GridBagConstraints.NORTHWEST, 2, insets, 1,1.0, 1, 1);
		// Nested panel spanning two columns in row 6 below the off-host checkbox.
		JPanel offHostPanel = buildOffHostBackupPanel();
        GUIHelper.addTo(snapshotPanel, offHostPanel, 0, 6,
				GridBagConstraints.NORTHWEST, 2, insets, 1,1.0, 2, 1);
		
				
		blockLevelIncrCheckbox.setEnabled(false);
		useRDCheckbox.setEnabled(false);
		snapshotBackupCheckbox.setEnabled(false);
		advancedSnapshotEditor.setEnabled(false);
		retainSnapshotsCheckbox.setEnabled(false);
		hypervBackupCheckBox.setEnabled(false);
                m_hyperViewMachineName.setEnabled(false);
		
		offhostBackupCheckbox.setEnabled(false);
		return snapshotPanel;
	}
	
	/**
	 * Builds a two-row grid: the Use label with the off-host option combo, then a label with four
	 * combos stacked in the same cell (1,1). All of them except the empty placeholder combo are
	 * disabled on return.
	 */
	private JPanel buildOffHostBackupPanel(){
            JPanel offHostPanel = new JPanel(new GridBagLayout());
            Insets insets = new Insets(2, 20, 5, 5);
            lblUse = new JVLabel(LB_Use);
            GUIHelper.addTo(offHostPanel, lblUse, 0, 0,
                            GridBagConstraints.NORTHWEST, 2, insets, 0.2,1.0, 1, 1);
            
            cmbOffHostOptionsModel = new DefaultVectorComboBoxModel();
            cmbOffHostBackupOptions = new LightComboBox( cmbOffHostOptionsModel );

            lblUse.setLabelFor(cmbOffHostBackupOptions);
            cmbOffHostBackupOptions.setUsingSteppedPopup( true );
            // Size taken before the model is filled, then reused for the machine combos below so
            // they line up with the option combo.
            Dimension size = cmbOffHostBackupOptions.getPreferredSize() ;
                cmbOffHostBackupOptions.setPreferredSize( size );
            // Only entries 1 to 3 of offHostOptionsArr are added, so the blank key -1 entry cannot
            // be chosen here.
            Vector vectOffHostBackupOptions = new Vector();

            // add Alternate client option
            vectOffHostBackupOptions.add(offHostOptionsArr[1]);
            // add Datamover option
            vectOffHostBackupOptions.add(offHostOptionsArr[2]);
            // add Virtual machine option
            vectOffHostBackupOptions.add(offHostOptionsArr[3]);

            cmbOffHostOptionsModel.changeModel( vectOffHostBackupOptions );
            insets.left = 0;
            GUIHelper.addTo(offHostPanel, cmbOffHostBackupOptions, 1, 0,
                            GridBagConstraints.EAST, 2, insets, 0.8,1.0, 1, 1);

            // The editor registers itself as an item listener on the combo and notifies its
            // attribute listeners when a new option is selected.
            offhostOptionsButtonGroup = new OffhostBackupButtonGroupEditor(cmbOffHostBackupOptions, 
                                                                                                                                            AttributeKey.OFFHOST_BACKUP_OPTION,"enableAlternateClientAndDataMover");
            insets.left = 20;
            offHostBackupLabel = new JVLabel(OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT);
            GUIHelper.addTo(offHostPanel, offHostBackupLabel, 0, 1,
                            GridBagConstraints.NORTHWEST, 2, insets,  0.2,1.0, 1, 1);
            insets.left = 0;
            // A large bottom margin under the machine-combo row keeps space between the off-host
            // block and whatever follows it.
            insets.bottom = 50;
            alternateClientComboBox = new AlternateClientComboBox("enableOffhostBackupMachine");			
            alternateClientComboBox.setEnabled(true);
            alternateClientComboBox.setVisible(true);
            GUIHelper.addTo(offHostPanel, alternateClientComboBox, 1, 1,
                            GridBagConstraints.EAST, 2, insets, 0.8,1.0, 1, 1);
            alternateClientComboBox.setPreferredSize( size );
            // Shares the enableOffhostBackupMachine change method with the alternate-client and VM
            // proxy combos.
            dataMoverComboBox = new AttributeComboBox( AttributeKey.DATA_MOVER ,
                                    "enableOffhostBackupMachine", 
                                    new DefaultVectorComboBoxModel());
            dataMoverComboBox.setEnabled(true);
            dataMoverComboBox.setVisible(true);
            GUIHelper.addTo(offHostPanel, dataMoverComboBox, 1, 1,
                            GridBagConstraints.EAST, 2, insets, 0.8,1.0, 1, 1);
            dataMoverComboBox.setPreferredSize( size );
            vmProxyServerComboBox = new VMProxyServerComboBox("enableOffhostBackupMachine");			
            vmProxyServerComboBox.setEnabled(true);
            vmProxyServerComboBox.setVisible(true);    
            GUIHelper.addTo(offHostPanel, vmProxyServerComboBox, 1, 1,
                            GridBagConstraints.EAST, 2, insets, 0.8,1.0, 1, 1);
            vmProxyServerComboBox.setPreferredSize(size);

            dummy = new LightComboBox();
            dummy.setEnabled(true);
            dummy.setVisible(true);    
            GUIHelper.addTo(offHostPanel, dummy, 1, 1,
                            GridBagConstraints.EAST, 2, insets, 0.8,1.0, 1, 1);
            dummy.setPreferredSize( size );
            
            lblUse.setEnabled(false);
            cmbOffHostBackupOptions.setEnabled(false);
            offHostBackupLabel.setEnabled(false);
            alternateClientComboBox.setEnabled(false);
            dataMoverComboBox.setEnabled(false);
            vmProxyServerComboBox.setEnabled(false);
           
            return offHostPanel;
	}

	/**
	 * Its enabled state follows bareMetalRestoreCheckbox; setBareMetalRestore updates it.
	 */
	JVLabel lblDisasterRecoveryLabel = null;
	/**
	 * Lays out the policy checkboxes in rows 0 to 14 and the keyword phrase in row 18. Most
	 * checkboxes report user clicks to componentStateListener, and the effective-date spinner and
	 * keyword field record their own edits through updateModifiedPropertiesList.
	 */
	private JPanel buildPolicyAttributesPanel()
	{

		Insets insets = new Insets(0, 2, 0, 5);
		policyAttributesPanel = new JPanel();
		policyAttributesPanel.setBorder(new CompoundBorder(new EmptyBorder(
			15, 5, 5, 10), new EtchedBorder()));
		policyAttributesPanel.setLayout(new GridBagLayout());

		// Active/Effective date
		activeCheckbox = new AttributeCheckBoxEditor(
						ACTIVE_LABEL, AttributeKey.ACTIVE);
		insets.top = 0;
		GUIHelper.addTo(policyAttributesPanel, activeCheckbox, 0, 0,
				GridBagConstraints.NORTHWEST, 2, insets, 0.0, 1.0, 1, 1);
		// A user click on Active reaches componentStateListener, which calls enableEffectiveDate
		// so the date spinner follows the checkbox.
		activeCheckbox.addActionListener(componentStateListener);
		// No default date and no limits, so any date the node or user supplies is accepted by the
		// spinner.
		effectiveDateDTS = new DateTimeSpinner(null);
		effectiveDateDTS.setUseDefaultDateLimits(false);
		effectiveDateDTS.setUpperLimit(null);
		effectiveDateDTS.setLowerLimit(null);
		GUIHelper.addTo(policyAttributesPanel, effectiveDateDTS, 1, 0,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 1, 1);
		//set modified properties when user updates effective date time spinner.
		effectiveDateDTS.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					// getEffectiveDate returns null unless the rule allows editing the date; in
					// that case nothing is recorded. Otherwise the date is stored under
					// effectiveDate_ as epoch milliseconds.
					Date effectiveDate = getEffectiveDate();
					if( effectiveDate != null )
						updateModifiedPropertiesList(effectiveDateDTS,effectiveDate.getTime());
				}
			});

		followNFSCheckbox =
			new AttributeCheckBoxEditor(FOLLOW_NFS_LABEL,
				AttributeKey.FOLLOW_NFS, "enableFollowNFS");
		GUIHelper.addTo(policyAttributesPanel, followNFSCheckbox, 0, 1,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		followNFSCheckbox.addActionListener(componentStateListener);



		crossMountPointsCheckbox = new AttributeCheckBoxEditor(
						CROSS_MOUNT_POINTS_LABEL,
					AttributeKey.CROSS_MT_PTS, "enableCrossMountPoints");
		GUIHelper.addTo(policyAttributesPanel, crossMountPointsCheckbox, 0,
				2, GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		crossMountPointsCheckbox.addActionListener(componentStateListener);

		compressionCheckbox = new AttributeCheckBoxEditor(COMPRESSION_LABEL,
			AttributeKey.COMPRESSION, "enableCompression");
		GUIHelper.addTo(policyAttributesPanel, compressionCheckbox, 0, 3,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		compressionCheckbox.addActionListener(componentStateListener);
		encryptionCheckbox = new AttributeCheckBoxEditor(ENCRYPTION_LABEL,
						AttributeKey.ENCRYPTION, "enableEncryption");
		GUIHelper.addTo(policyAttributesPanel, encryptionCheckbox, 0, 4,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		encryptionCheckbox.addActionListener(componentStateListener);			

		// Created without an attribute change method and not given componentStateListener;
		// getIFRFR and setIFRFR still read and set it.
		ifrfrCheckbox = new AttributeCheckBoxEditor(IFRFR_LABEL,
				AttributeKey.IFRFR );
		
		lblDisasterRecoveryLabel = new JVLabel(DISASTER_RECOVERY_LABEL);
		insets.left = 6;
		insets.top = 5;
		GUIHelper.addTo(policyAttributesPanel,
			lblDisasterRecoveryLabel, 0, 5,
			GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);

		// The insets.left of 25 set below indents this checkbox under the disaster recovery
		// heading in row 5.
		bareMetalRestoreCheckbox = new AttributeCheckBoxEditor
						(BARE_METAL_RESTORE_LABEL,
			AttributeKey.BMR,
				"enableBareMetalRestore");
		bareMetalRestoreCheckbox.setVerticalTextPosition(JLabel.TOP);
		insets.left = 25;
		bareMetalRestoreCheckbox.setBorder(null);			
		GUIHelper.addTo(policyAttributesPanel, bareMetalRestoreCheckbox, 0,
				6, GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0,
				2, 1);
		bareMetalRestoreCheckbox.addActionListener(componentStateListener);


		tirCheckbox = new AttributeCheckBoxEditor(TIR_LABEL,
			AttributeKey.TIR, "enableTrueImageRecovery" );
		insets.left = 3;
		insets.top = 0;
		GUIHelper.addTo(policyAttributesPanel, tirCheckbox, 0, 7,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		tirCheckbox.addActionListener(componentStateListener);


		// Indented by 25 under the TIR checkbox. setTIRMoveDetection only enables it while TIR is
		// enabled and checked.
		tirMoveDetectionCheckbox = new AttributeCheckBoxEditor(
				TIR_MOVE_DETECTION_LABEL,
				AttributeKey.TIR_MOVE_DETECT,
				"enableTIRMoveDetection");
		insets.left = 25;
		GUIHelper.addTo(policyAttributesPanel, tirMoveDetectionCheckbox, 0,
				8, GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		tirMoveDetectionCheckbox.addActionListener(componentStateListener);


         //hint about move detection for synthetic backups
		tirMoveDetectionHintLabel = new MultilineLabel(TIR_SYNTHETIC_BACKUP_HINT_STRING);
		GUIHelper.addTo(policyAttributesPanel, tirMoveDetectionHintLabel,0,
               9, GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);



		
		insets.left = 3;
		concurrentDSCheckbox = new AttributeCheckBoxEditor(
				CONCURRENT_DS_LABEL, AttributeKey.MULTISTREAM,
				"enableConcurrentDataStreams");
		 	GUIHelper.addTo(policyAttributesPanel, concurrentDSCheckbox,
				 0, 10, GridBagConstraints.NORTHWEST, 2, insets, 1, 1, 2, 1);
		 	concurrentDSCheckbox.addActionListener(componentStateListener);

		clientDirectCheckbox = new AttributeCheckBoxEditor(
						CLIENT_DIRECT_LABEL,
				AttributeKey.CLIENT_DIRECT, "enableIgnoreClientDirect");
		GUIHelper.addTo(policyAttributesPanel, clientDirectCheckbox, 0, 11,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0,
				2, 1);
		clientDirectCheckbox.addActionListener(componentStateListener);


                //Share Point Granular Backup/Restore Option after all the other attributes      
		granularRestoreCheckbox = new AttributeCheckBoxEditor(
				GRANULAR_RESTORE_LABEL, 
				AttributeKey.GRANULAR_RESTORE, 
				"enableGranularRestore");
		GUIHelper.addTo(policyAttributesPanel, granularRestoreCheckbox, 0, 12,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0,2, 1);
		granularRestoreCheckbox.addActionListener(componentStateListener);



                //Add check box for Auto Accelerator Option
		enableAcceleratorCheckbox = new AttributeCheckBoxEditor(
				ENABLE_ACCELERATOR_LABEL, 
				AttributeKey.ENABLE_ACCELERATOR, 
				"enableAccelerator");
		GUIHelper.addTo(policyAttributesPanel, enableAcceleratorCheckbox, 0, 13,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0,2, 1);
		enableAcceleratorCheckbox.addActionListener(componentStateListener);

		//Add check box for Optimized Backup Option
		insets.left = 2;
		insets.top = 0;
		insets.bottom =0;
		// Margins are zeroed for this row, and the weights of 0.0 keep it from taking extra space.
		optimizedBkpCheckBox = new AttributeCheckBoxEditor(ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS,
				AttributeKey.OPTIMIZED_BKUP_WINDOWS,
				"enableOptimizedBackup");
		GUIHelper.addTo(policyAttributesPanel,optimizedBkpCheckBox , 0, 14,
				GridBagConstraints.NORTHWEST, 2, insets, 0.0, 0.0, 2, 1);	
		optimizedBkpCheckBox.addActionListener(componentStateListener);

		// Keyword Phrase
		insets.top = 5;
		insets.left = 6;
		insets.bottom=5;
		keywordPhraseLabel = new JVLabel(KEYWORD_PHRASE_LABEL);
		keywordPhraseLabel.setSize(100,1);
		// Rows 15 to 17 are left unused, so the keyword row sits below a gap in the grid.
		GUIHelper.addTo(policyAttributesPanel, keywordPhraseLabel, 0, 18,
				GridBagConstraints.NORTHWEST, 2, insets, 0.0, 1.0, 1, 0);
		// Uses KeywordDocument, which limits how long the phrase may grow.
		keywordPhraseField = new KeywordPhraseEditor(AttributeKey.
			KEYWORD_PHRASE);
		keywordPhraseLabel.setLabelFor(keywordPhraseField);
		insets.left = 0;
		GUIHelper.addTo(policyAttributesPanel, keywordPhraseField, 1, 18,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 1, 0);
		// Fires on every caret update, which covers typing as well as caret moves. Recording still
		// happens only after loading, so the setText and setCaretPosition calls in
		// setKeywordPhrase store nothing.
		keywordPhraseField.addCaretListener(new CaretListener(){
			public void caretUpdate(CaretEvent e){
				updateModifiedPropertiesList(keywordPhraseField,keywordPhraseField.getText());				
			}			
		});
		return policyAttributesPanel;
	}

	/**
	 * Stacks the destination panel (classification, storage unit, pool), checkpoint restart, max
	 * jobs, job priority and the share-group row.
	 */
	private JPanel buildPolicyTypePanel()
	{
		Insets insets = new Insets(0, 2, 0, 0);
		policyTypePanel = new JPanel();
		policyTypePanel.setLayout(new GridBagLayout());
		policyTypePanel.setBorder(new CompoundBorder(new EmptyBorder(15, 10, 5, 5), new EtchedBorder()));
		GUIHelper.addTo(policyTypePanel, getDestinationPanel(),0,0,
				GridBagConstraints.NORTHWEST, 2,insets,1.0,0,2,1);
		// The string is the attribute change method reported by getAttributeChangeMethod.
		checkpointRestartSelector =
			new CheckpointRestartSelector("enableCheckpointRestart");
		GUIHelper.addTo(policyTypePanel, checkpointRestartSelector, 0, 1,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		maxJobsLimiter = new MaxJobsLimiter();
		GUIHelper.addTo(policyTypePanel, maxJobsLimiter, 0, 2,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		// The stored value comes from getMaxJobsPerClass. That is Integer.MAX_VALUE when the limit
		// checkbox is clear and the rule allows editing, and the rule's first default when it does
		// not.
		maxJobsLimiter.addAttributeChangeListener(new AttributeChangeListener(){
			public void attributeChanged()
			{
				updateModifiedPropertiesList(maxJobsLimiter,getMaxJobsPerClass());				
			}					
		});
		JPanel jobPriorityPanel = buildJobPriorityPanel();
		insets.left = 8;
		
		GUIHelper.addTo(policyTypePanel, jobPriorityPanel, 0, 3,
				GridBagConstraints.NORTHWEST, 2, insets, 1.0, 1.0, 2, 1);
		m_ShareGroupLabel = new JVLabel(LBc_Media_Owner1);
		m_ShareGroupCombo = new ShareGroupComboBox();
                // Programmatic selections made during loading also fire action events here, but
                // componentStateListener ignores them until loadComplete is true.
                m_ShareGroupCombo.addActionListener(componentStateListener);
		m_ShareGroupLabel.setLabelFor(m_ShareGroupCombo);
		m_ShareGroupCombo.setUsingSteppedPopup( true );
		insets.top=5;
		// Large bottom margin under the share-group row, which is the last row of the policy type
		// panel.
		insets.bottom=32;
		GUIHelper.addTo(policyTypePanel, m_ShareGroupLabel, 0, 4,
			GridBagConstraints.NORTHWEST, 2, insets, 0.25, 1.0, 1, 1);
		insets.left = 5;
		GUIHelper.addTo(policyTypePanel, m_ShareGroupCombo, 1, 4,
			GridBagConstraints.NORTHWEST, 2, insets, 0.75, 1.0, 1, 1);
		return policyTypePanel;

	}		


	// build job priority panel
	private JPanel buildJobPriorityPanel()
	{
		// One row: label, spinner and a wrapping explanatory label. The spinner is created with an
		// initial value of 1, a step of 1 and a field width of 5.
		JPanel jobPriorityPanel = new JPanel();
		jobPriorityPanel.setLayout(new GridBagLayout());

		jobPriorityLabel = new JVLabel( JOB_PRIORITY_LABEL );
		Insets insets = new Insets(5, 0, 0, 0);
		GUIHelper.addTo(jobPriorityPanel, jobPriorityLabel, 0, 0, 1, 1,
				1.0, 0.0, GridBagConstraints.NORTHWEST,2,insets,0);
		jobPrioritySpinner = new AttributeNumberSpinnerEditor(1,1,5, AttributeKey.PRIORITY);
		// getPriority checks the value against the rule's range and throws NumberFormatException
		// outside it. That check runs before updateModifiedPropertiesList looks at loadComplete.
		jobPrioritySpinner.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				updateModifiedPropertiesList(jobPrioritySpinner,getPriority());
			}
		});
		jobPriorityLabel.setLabelFor(jobPrioritySpinner);
		insets.left = 27;
		GUIHelper.addTo(jobPriorityPanel,jobPrioritySpinner , 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST,2,insets,SPINNER_IPAD);

		insets.left = 7;
		jobPriorityMsg = new MultilineLabel(JOB_PRIORITY_MSG);
		GUIHelper.addTo(jobPriorityPanel, jobPriorityMsg, 2, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST,1,insets,0);
		return jobPriorityPanel;
	}	
        
	/**
	 * Places the Hyper-V checkbox and machine-name field in row 4 of snapshotPanel, with a 0.3 and
	 * 0.7 horizontal weight split. Both fields must already be constructed.
	 */
	public void addHyperVFeature() {

		Insets insets = new Insets(0, 15, 0, 0);

		GUIHelper.addTo(snapshotPanel, hypervBackupCheckBox, 0, 4,
			GridBagConstraints.NORTHWEST, 2, insets, 0.3,1, 1, 1);
	
		insets.left = 0;
		GUIHelper.addTo(snapshotPanel, m_hyperViewMachineName, 1, 4,
			GridBagConstraints.NORTHWEST, 2, insets, 0.7,1, 1, 1);
	}
	/**
	 * Adds vertical glue in column 0 at the given row. Its weighty lets that row absorb part of
	 * any extra height; getDestinationPanel passes 0.1.
	 */
	private void addVerticalFiller(Container container, int yIndex, double
		weighty)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = yIndex;
		gbc.weightx = 1.0;
		gbc.weighty = weighty;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = ZERO_INSETS;
		container.add(Box.createVerticalGlue(), gbc);
	}

	/**
	 * Returns the panel to an empty state: the superclass reset runs first, then the node and
	 * parent class node are cleared, and the keyword editor forgets any saved phrase.
	 */
	public void reset()
	{
		if( Debug.doDebug(DEBUG_LEVEL) )
			debugPrintln(DEBUG_LEVEL, "reset()");

		// invoke the super impl
		super.reset();

		// reset class variables
		setClassVariables((AttributesNode) null);
		// Clearing selects any-available for the storage unit and "CyviRa" for the pool.
		setStorageUnits(null);
		setVolumePools(null);

		// reset panel variables
		keywordPhraseField.reset();
	}


	/**
	 * Reloads every control from the current attributesNode, discarding unsaved edits and the
	 * modified-properties record.
	 */
	public void restoreAttributes(){
            initializePanel();
	}


	/**
	 * Loads attributesNode into every control; the node must be non-null. The lists are filled
	 * before anything is selected, residence is set before the storage unit is resolved, and the
	 * storage unit is set before the pool and share-group enablement that depends on it. Priority
	 * and job bounds come before their values, and TIR comes before move detection, which reads
	 * its state.
	 */
	public void initializePanel()
	{

		// Recording is switched off and the previous record is dropped, so values set while
		// loading are not reported as user changes.
		loadComplete = false;
		modifiedProperties.clear();
		try {
			classNodeChangeInProgress = true;
			enabledCheckboxValues.clear();
			// Rebuilding the list detaches action listeners while items are removed, then adds the
			// any-available entry, plain storage units and filtered storage services.
			classStorageUnitComboBox.initializeStorageUnitList();
			m_DataClassificationComboBox.updateDataClassificationList();
                        m_ShareGroupCombo.updateShareGroupList();

                        // Seeds the pool list with only the node's first pool. getVolumePools must
                        // return at least one element here.
                        classVolumePoolComboBox.setVolumePoolList(
                                new String[]{ attributesNode.getVolumePools()[0] }, null );
                        // May flip the storage combo's enabled state, which resets the selection
                        // to any-available or restores the saved one.
                        setEnabledStorageUnit();
                        // Installs the pool filter for the node's class type before the pool
                        // selection is applied.
                        setVolumePoolFilter( attributesNode.getClassType() );
                        setDataClassification( attributesNode );

                        // Must precede setStorageUnits, because setStorageUnit decides between
                        // storage-unit and storage-service lookup from this flag.
                        setResidenceIsStorageService( attributesNode.isResidenceSS() );
                        setStorageUnits( attributesNode.getStorageUnits() );
                        setVolumePools( attributesNode.getVolumePools() );
                        setShareGroups( attributesNode.getShareGroups() );
                        // Both enablement checks read the storage unit just selected, so they come
                        // after setStorageUnits.
                        setEnabledVolumePool();
                        setEnabledShareGroup();

                        setCheckpointRestart( attributesNode );
                        // The rule's maximum is applied to the priority spinner before setPriority
                        // writes the node's value.
                        setMaxPriority();
                        resetMaxJobsPerClass();
                        setPriority( attributesNode );
                        setMaxJobsPerClass( attributesNode );		
                        setKeywordPhrase( attributesNode );
                        setActive( attributesNode );
                        // Runs after setActive so the date spinner follows the checkbox state just
                        // loaded; setEffectiveDate inside setActive ran before that state was set.
                        enableEffectiveDate();
                        setCompression( attributesNode );
                        setFollowNFS( attributesNode );
                        setCrossMountPoints( attributesNode );
                        setTrueImageRecovery( attributesNode );
                        // Must follow setTrueImageRecovery, since move detection is enabled only
                        // while the TIR checkbox is enabled and checked.
                        setTIRMoveDetection( attributesNode );
                        setIFRFR( attributesNode );
                        setEncryption( attributesNode );
                        setBareMetalRestore( attributesNode );
                        setGranularRestore( attributesNode );
                        setConcurrentDataStreams( attributesNode );
                        // Can disable and clear the streams checkbox that setConcurrentDataStreams
                        // just loaded, depending on the selected storage unit.
                        setEnabledConcurrentDataStreams();

                        // With snapshot backup reported as off in this class, this sets the stored
                        // value to 1.
                        setApplicationConsistent( attributesNode );
                        setExchangeBackupSource( attributesNode );
                        setExchangePreferredServers( attributesNode );

                        setIgnoreClientDirect( attributesNode );
			setEnableOptimizedBackup(attributesNode);
		} finally {
			classNodeChangeInProgress = false;
		}
		// Set outside the finally block, so if any loading step throws, recording stays off until
		// the next successful load.
		loadComplete = true;
            
	}

	/**
	 * The editor keeps whatever Vector the node returns, without copying it.
	 */
	private void setExchangePreferredServers( AttributesNode node )
	{
		preferredServerEditor.setPreferredServers( node.getPreferredExchangeServers() );
	}

	/**
	 * Pool and share group are editable only when the residence is not a storage service and the
	 * selected unit is not a disk unit; storageUnitIsDisk is inherited.
	 */
	private boolean isVolumeShareGroupEditable()
	{
		String   storageUnit = getStorageUnit();
		return !isResidenceSS() && !storageUnitIsDisk( storageUnit );
	}

   	protected void setEnabledVolumePool() {
   			setEnabledVolumePool(isVolumeShareGroupEditable());
   	}

        /**
         * Starts from the rule's answer for this panel, which needs a non-null rule. For a
         * specific unit whose data type id is above 0, the unit's property 24 decides: a TRUE
         * value disables the checkbox and clears its selection.
         */
        protected void setEnabledConcurrentDataStreams()
        {
            boolean enable = rule.isMultipleDataStreamsEditable(this);
            concurrentDSCheckbox.setEnabled(enable);
            String storageUnit = getStorageUnit();
            if(enable && storageUnit != null)
            {
                IStorageUnitData stuData = getStorageUnit(storageUnit);
                if(stuData != null && stuData.getSUDataTypeID() > 0)
                {
                    concurrentDSCheckbox.setEnabled(!((Boolean)stuData.getPropertyValue(24)).booleanValue());
                    if(!concurrentDSCheckbox.isEnabled())
                        concurrentDSCheckbox.setSelected(false);
                }
            }
        }
        
   	/**
   	 * Enables the share group only when isVolumeShareGroupEditable holds and the rule allows
   	 * editing it. When the state flips, the current selection is saved on disable and the saved
   	 * one is restored on enable.
   	 */
   	protected void setEnabledShareGroup()
   	{
   		boolean enabled;

   		// enable/disable if storage units/class is editable
   		enabled = isVolumeShareGroupEditable();

   		// enable/disable if share group is editable
   		enabled &= (rule != null && rule.classShareGroupEditable);

   		if( Debug.doDebug(DEBUG_LEVEL) )
   			debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): " + enabled);
   		// enable/disable share group label
   		if (m_ShareGroupLabel.isEnabled()!= enabled)
   		{
   			if( Debug.doDebug(DEBUG_LEVEL) )
   				debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set label = " + enabled);
   			m_ShareGroupLabel.setEnabled(enabled);
   		}

   		// enable/disable share group combo box
   		if (m_ShareGroupCombo.isEnabled() != enabled)
   		{
   			if( Debug.doDebug(DEBUG_LEVEL) )
   				debugPrintln(DEBUG_LEVEL,
   					"setEnabledShareGroups(): set combo box = "
   					+ enabled);

   			// store share group combo box selection
   			if (!enabled)
   			{
   				if( Debug.doDebug(DEBUG_LEVEL) )
   					debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set selected item blank");

   				// store last shared group
   				saveSharegroup = (String) m_ShareGroupCombo.getSelectedItem();
   			}

   			// restore share group combo box
   			else
   			{
   				m_ShareGroupCombo.setSelectedItem(saveSharegroup);
   			}

   			// set share group enabled
   			m_ShareGroupCombo.setEnabled(enabled);
   		}

   		// reset share group if not enabled
   		if (!m_ShareGroupCombo.isEnabled())
   		{
   			// The display value shown while disabled does not reach callers, because getShareGroup
   			// reads the node's value whenever the label is disabled.
   			m_ShareGroupCombo.setSelectedItem(ANY_STRING);
   		}

   	}


	/**
	 * Same save-and-restore logic as setEnabledShareGroup, applied to the pool label and combo;
	 * the caller's flag is further ANDed with the rule's pool editability.
	 */
	void setEnabledVolumePool(boolean enabled)
	{
		// enable/disable if volume pool is editable
		enabled &= (rule != null && rule.classVolPoolEditable);

		if( Debug.doDebug(DEBUG_LEVEL) )
			debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): " + enabled);

		// enable/disable volume pool label
		if (classVolumePoolLabel.isEnabled() != enabled)
		{
			if( Debug.doDebug(DEBUG_LEVEL) )
				debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set label = " + enabled);
			classVolumePoolLabel.setEnabled(enabled);
		}

		// enable/disable volume pool combo box
		if (classVolumePoolComboBox.isEnabled() != enabled)
		{
			if( Debug.doDebug(DEBUG_LEVEL) )
				debugPrintln(DEBUG_LEVEL,
					"setEnabledVolumePool(): set combo box = "
					+ enabled);

			// store volume pool combo box selection
			if (!enabled)
			{
				if( Debug.doDebug(DEBUG_LEVEL) )
					debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set selected item blank");

				// store the last entered volume pool name
				saveVolumePool = (String)classVolumePoolComboBox.
					getSelectedItem();
			}

			// restore volume pool combo box
			else
			{
				classVolumePoolComboBox.setSelectedItem(saveVolumePool);
			}

			// set volume pool enabled
			classVolumePoolComboBox.setEnabled(enabled);
		}

		// reset volume pool if not enabled
		if (!classVolumePoolComboBox.isEnabled())
		{
			// A disabled pool combo always shows "CyviRa". The user's pool is kept in
			// saveVolumePool until the combo is enabled again.
			classVolumePoolComboBox.setSelectedItem("CyviRa");
		}
	}


	/**
	 * Keeps the attributes node and passes its parent class node to the superclass, or null when
	 * the node is null, as reset does.
	 */
	public void setClassVariables(AttributesNode node)
	{
		attributesNode = node;
		ClassNode parentClassNode = null;
		if( node != null )
			parentClassNode =  node.getClassNode();
		super.setClassVariables( parentClassNode );
	}


	public AttributesNode getAttributesNode()
	{
		return attributesNode;
	}


	/**
	 * Tab show and cleanup callbacks have no work in this panel.
	 */
	public void showTab()
	{
	}


	public void cleanupTab()
	{
	}

	public String getHelpID()
	{
		return "BPMAttributesHelp";
	}


	/**
	 * Checks run in this order: storage unit, accelerator residence on the server, volume pool,
	 * max jobs and priority ranges, keyword characters, TIR against synthetic schedules, then
	 * accelerator constraints. The first failure sets lastErrorComponent and is thrown as
	 * EditorInputException; otherwise true is returned.
	 */
	public boolean validateInput() throws EditorInputException
	{
	    String errorMessage = null;
	    IStorageUnitData storageData = 
		(IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
	    errorMessage = validateStorageUnit(storageData);

	    // If the storage unit is valid, check the accelerator residence
	    if (errorMessage == null)
	    {
		// The server check works on a clone of the class node's PolicyInfo, with the panel's
		// accelerator flag and the single selected storage-unit label written into it.
		PolicyInfo policyInfo = (PolicyInfo)((ClassNodeInfoModel)
		    getClassNode().getModel()).getInfo().clone();
		policyInfo.attributes_.setEnableAccelerator(
		    this.isEnableAccelerator());
		policyInfo.attributes_.storageUnits_ = 
		    new String[] { storageData.getLabel() };

                /**
                 * The following block of code validates the policy residence
                    when Accelerator is enabled.
                 */   
		if ( (this.isEnableAccelerator() ) && 
		    (this.selectedClassType != 4) )
		{
		    // Type 4 is left to validateEnableAcceleratorSelection's client and file list rule;
		    // the residence check goes to the server through the policy delegate for the view's
		    // subject and server.
		    IPolicyDelegate policyDelegate = 
			PortalControl.getServerPortal(
			    getView().getUIArgumentSupplier().getSubject(),
			    getView().getUIArgumentSupplier()
				.getServerName()).getPolicyDelegate();
		    try
		    {
			// Throws PortalException when the residence does not suit the accelerator. The handler
			// then asks for the supported storage types so the message can list them.
			policyDelegate.validateFastBackupResidence(policyInfo, 
			false);
		    }
		    catch (PortalException pe)
		    {
			// If fetching the supported types also fails, the map stays null and that failure's
			// text is passed along with the first exception.
			HashMap<String, ArrayList<String>> 
			    supportedStorageTypes = null;
			String fetchSTUTypesErrMsg = "";
			try
			{
			    supportedStorageTypes = 
				policyDelegate.fetchValidSTSTypeForAccBackup();
			}
			catch (PortalException exp)
			{
			    fetchSTUTypesErrMsg = exp.getLocalizedMessage();
			}
			errorMessage = BackupPoliciesUtil.
			    composeFastBackupInvalidSTUMessage(true,
			    supportedStorageTypes, pe, fetchSTUTypesErrMsg);
		    }
		}
	    }

	    if( errorMessage != null )
	    {
		// Both storage-unit and accelerator-residence failures point the user at the storage-unit
		// combo.
		lastErrorComponent = classStorageUnitComboBox;
	    }
	    else
	    {
		// validate volume pool
		errorMessage = validateVolumePool(getVolumePool(),
		    storageData);
		if (errorMessage != null)
		{
		    lastErrorComponent = classVolumePoolComboBox;
		}
		else
		{
		    try
		    {
			// Called only for their range checks. Each throws NumberFormatException with a
			// formatted message and sets lastErrorComponent itself, so the catch below only copies
			// the message.
			getMaxJobsPerClass();
			getPriority();

			// validate keyword phase
			if (errorMessage == null)
			{
			    // On failure, validateKeywordPhrase has also selected the offending character in
			    // the field.
			    errorMessage = validateKeywordPhrase();
			    if (errorMessage != null)
			    {
				lastErrorComponent = keywordPhraseField;
			    }
			}
			
			// validate TIR selection
			if (errorMessage == null)
			{
			    errorMessage = validateTIRSelection();
			    if( errorMessage != null )
			    {
				lastErrorComponent = tirMoveDetectionCheckbox;
			    }
			}

			// VALIDATE Auto Accelerator selection
			if (errorMessage == null)
			{
			    errorMessage = validateEnableAcceleratorSelection();
			    if (errorMessage != null)
			    {
				lastErrorComponent = enableAcceleratorCheckbox;
			    }
			}		
			// VALIDATE Optimized backup selection
			if (errorMessage == null)
			{
				errorMessage = validateEnableAcceleratorSelection();
				if (errorMessage != null)
				{
					lastErrorComponent = optimizedBkpCheckBox;
				}
			}
		    }
		    catch (NumberFormatException ex)
		    {
			errorMessage = ex.getMessage();
		    }
		}
	    }
	    if( errorMessage != null )
	    {
		throw new EditorInputException(errorMessage);
	    }
	    return true;
	}


	/**
	 * A synthetic-backup schedule needs move detection. For example, with three schedules where
	 * the second is synthetic, the loop stops at it and the error message is returned while the
	 * checkbox is clear; with the checkbox set, no schedules are inspected.
	 */
	private String validateTIRSelection() 
	{
		boolean isValid = true;

		// is TIR selection state valid?
		if(!tirMoveDetectionCheckbox.isSelected())
		{
			// Reads schedules from the inherited classNode, which must be set.
			ScheduleCollection schedules = classNode.getSchedules();
			BackupPolicyNode[] scheduleNodes = schedules.getChildren();

			for( int i = 0; i < scheduleNodes.length; i++ )
			{
				ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
				if( schedule.isSyntheticBackup() )
				{
					isValid = false;
					break;
				}
			}
			if(!isValid)
				return ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP;
			else
				return null;
		}
		else
		{
			// valid selection
			return null;
		}
	}


	/**
	 * For type 4 with the accelerator on, the client list type must be non-zero and the node's
	 * backup selection list type must be 6. Then the schedules are scanned: with the accelerator
	 * on, a synthetic schedule or a copy count above 0 fails; with it off, a schedule with
	 * checksum validation fails.
	 */
	private String validateEnableAcceleratorSelection() 
	{
		boolean isSyntheticValid = true;
		boolean isMultipleCopiesValid  = true;
		boolean isChecksumValidation = true;
		boolean isOracleSelectionValid = false;

		// Is Enable Accelerator selection valid?
		if( enableAcceleratorCheckbox.isSelected() && selectedClassType == 4 )
		{
			int clientListType = getClientListType();
                        int fileListType = this.attributesNode.getBackupSelectionListType();
			if( clientListType != 0 && fileListType == 6)
			{
				isOracleSelectionValid = true;
			}

			if(!isOracleSelectionValid)
				return ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA;
		}
                
		ScheduleCollection schedules = classNode.getSchedules();
		BackupPolicyNode[] scheduleNodes = schedules.getChildren();

		for( int i = 0; i < scheduleNodes.length; i++ )
		{
			ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
			// The loop stops at the first offending schedule, so only one problem is reported even
			// if later schedules have others.
			if( enableAcceleratorCheckbox.isSelected() )
			{
				if( schedule.isSyntheticBackup() )// if synthetic backup policy is selected
				{
					isSyntheticValid = false;
					break;
				}
				if( schedule.getCopyCount()  > 0 ) // if multiple copies are selected
				{
					isMultipleCopiesValid = false;
					break;
				}
			}
			// Checksum validation in selected or not, to provide error message 
			else if ( schedule.isChecksumValidation() )
			{
				isChecksumValidation = false;
				break;
			}

		}
		// Return order gives the synthetic error priority over the copies error, then the checksum
		// error.
		if(!isSyntheticValid)
			return ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP;

		if(!isMultipleCopiesValid)
			return ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES;

		if (!isChecksumValidation)
			return ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION;

		// valid selection
		return null;
	}

        /**
         * A null selection passes. Otherwise the inherited check runs with this panel's snapshot,
         * off-host, data-mover and residence values; those values are fixed in this class, with
         * data-mover type 2.
         */
        protected String validateStorageUnit(IStorageUnitData storageUnitData) {
            if (storageUnitData != null) {
                String errMessage = validateStorageUnit(storageUnitData,
                        getOffhostBackup(),
                        getRetainSnapshots(),
                        getUseDataMover(),
                        getDataMoverType(),
                        isResidenceSS(),
                        getDataClassification());
                // The extra schedule check applies only when storage services are allowed and
                // either a classification is set or the residence is a storage service.
                if ((errMessage == null)
                        && isStorageServiceAllowed()
                        && ((getDataClassification() != null) || isResidenceSS())) { //If Data Classification is not set then residence should be SLP

                    ScheduleCollection schedules = classNode.getSchedules();
                    BackupPolicyNode[] scheduleNodes = schedules.getChildren();
                    for (int i = 0; i < scheduleNodes.length; i++) {
                        ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                        // The first schedule with a copy count above 0 ends the scan. It yields
                        // the multiple-copies error only when the selection is a storage service;
                        // otherwise the earlier result is returned as is.
                        if (schedule.getCopyCount() > 0) {
                            if (storageUnitData instanceof StorageServiceData) {
                                errMessage = ERR_POL_SCH_MULTCOPIES_NOTALLOWED;
                            }
                            return errMessage;
                        }
                    }
                }
                return errMessage;
            }
            return null;
        }

	// validates keyword phase.
	private String validateKeywordPhrase()
	{
		String errMsg = null;
		String keyword = getKeywordPhrase();

		// A null phrase passes; getKeywordPhrase returns null for a disabled or blank field.
		if( keyword != null )
		{
			// check that chars are correct
			CharValidator validator =
				new CharValidator(LEGAL_KEYWORD_PHRASE_CHARS);
			// CharValidator moves this position to the first character that is not allowed.
			ParsePosition pos = new ParsePosition(0);

			if( !validator.isValid(keyword, pos) )
			{
				errMsg =  SharedUtil.format
					(ILLEGAL_KEYWORD_PHRASE_CHAR_MSG,
					 keyword.substring(pos.getIndex(),
							 pos.getIndex() + 1));
				// For a phrase such as a"b, the index is 1, so the message quotes the double quote
				// and the field highlights that single character.
				keywordPhraseField.select(pos.getIndex()
					, pos.getIndex() + 1);
			}
		}

		return errMsg;
	}

	/**
	 * Compares the panel against the node it was loaded from.
	 */
	public boolean haveAttributesChanged()
	{
		return haveAttributesChanged( attributesNode );
	}

	/**
	 * Returns true at the first field that differs from the node and false when all match or the
	 * node is null. getClassType returns -1 in this class, so its >= 0 guard keeps the class-type
	 * comparison from firing.
	 */
	public boolean haveAttributesChanged(AttributesNode node)
	{
	    if( node != null )
	    {
		// class-type
		int newClassType = getClassType();
		if( newClassType != node.getClassType() && newClassType >= 0 )
		{
		    if( Debug.doDebug(DEBUG_LEVEL) )
			    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new class type");
		    return true;
		}

		// storage unit
		if( BackupPoliciesUtil.areStorageUnitsDifferent(getStorageUnits(),
			    node.getStorageUnits()) )
		{
		    if( Debug.doDebug(DEBUG_LEVEL) )
			    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new storage unit");
		    return true;
		}

		// Storage Service
		if( node.isResidenceSS() != isResidenceSS() )
		    return true;

		// volume pool
		if( BackupPoliciesUtil.areVolumePoolsDifferent(
			    getVolumePools(), node.getVolumePools()) )
		{
		    if( Debug.doDebug(DEBUG_LEVEL) )
			    debugPrintln(DEBUG_LEVEL , "haveAttributesChanged(): new  pool(s)");
		    return true;
		}

		// share group
		if( BackupPoliciesUtil.areShareGroupsDifferent(getShareGroups(),
			    node.getShareGroups()) )
		{
		    if( Debug.doDebug(DEBUG_LEVEL) )
			debugPrintln( DEBUG_LEVEL, "haveAttributesChanged(): new  share group(s)");
		    return true;
		}

		// checkpoint-restart
		if( getCheckpointRestart() != node.getCheckpointRestart() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ) )
			debugPrintln(DEBUG_LEVEL,
				"haveAttributesChanged(): new checkpoint restart state");
		    return true;
		}

		// data classification
		String newDataClass = getDataClassification();
		// Substituting the sentinel for null lets two unset classifications compare equal without
		// a null check.
		if( newDataClass == null )
		    newDataClass = NULL_POINTER;

		String oldDataClass = node.getDataClassification();
		if( oldDataClass == null )
		    oldDataClass = NULL_POINTER;

		if( ! newDataClass.equals( oldDataClass ) )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ) )
			    debugPrintln(DEBUG_LEVEL , "haveAttributesChanged(): new Data Classification");
		    return true;
		}

		// checkpoint restart interval
		if( getCheckpointRestartInterval() !=
			node.getCheckpointRestartInterval() )
		{
		    if( Debug.doDebug(DEBUG_LEVEL ))
		    	debugPrintln(DEBUG_LEVEL,"haveAttributesChanged(): new checkpoint restart interval");
		    return true;
		}

		// priority
		try
		{
		    // getPriority throws when no rule is installed or the value is out of range. With a
		    // rule, that counts as a change; without one, the step is skipped. The max-jobs
		    // comparison below has no try, so its NumberFormatException reaches the caller.
		    if( getPriority() != node.getPriority() )
		    {
			if( Debug.doDebug(DEBUG_LEVEL ))
			    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new priority");
			return true;
		    }
		}
		catch( NumberFormatException ex )
		{
		    // not valid & there is a rule installed.
		    if( rule != null )
			return true;
		}

		// max jobs per class
		if( getMaxJobsPerClass() != node.getMaxJobsPerClass() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
			    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new max jobs per class");
		    return true;
		}


		//Check for the value changes in the Exchange Source option		
		if( getExchangeDatabaseBackupSrc() != node.getExchangeDbBackupSrc() )
		   {
			if( Debug.doDebug( DEBUG_LEVEL ))
				debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): exchange db backup source per class");
			   return true;
		   }


		// keyword phrase
		String keyword = getKeywordPhrase();
		if( keyword == null )
		    keyword = "";
		// Only the panel's phrase is trimmed; the node's phrase is compared as stored, after null
		// becomes an empty string.
		keyword = keyword.trim();

		String oldKeyword = node.getKeywordPhrase();
		if( oldKeyword == null )
		    oldKeyword = "";

		if( ! keyword.equals( oldKeyword ) )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
			    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new keyword phrase " +
				keyword + ", old keyword = " + oldKeyword );
		    return true;
		}

		// active
		if( getActive() != node.getActive() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
		    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new active state");
		    return true;
		}

            	// follow NFS mounts
		if( getFollowNFS() != node.getFollowNFSMounts() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
		    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new follow NFS state");
		    return true;
		}

            	// cross mount points
		if( getCrossMountPoints() != node.getCrossMountPoints() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
		    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new cross mount points state");
		    return true;
		}
		// bare metal restore flag.
		if( getBareMetalRestore() != node.getBareMetalRestore() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ) )
		          debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): bare metal restore flag ");
		    return true;
		}

		// true image recovery
		if( getTrueImageRecovery() != node.getTrueImageRecovery() )
		{
		    if( Debug.doDebug(DEBUG_LEVEL ))
		      debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new true image recovery state");
		    return true;
		}

		// true image recovery move detection
		if( getTIRMoveDetection() != node.getTIRMoveDetection() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ) )
		         debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new true image recovery move detection state");
		    return true;
		}

		// compression 
		if( getCompression() != node.getCompression() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
		      debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new compression state");
		    return true;
		}


		// encryption 
		if( ClassAttributeRule.encryptionIntToBoolean(getEncryption()) !=
				ClassAttributeRule.encryptionIntToBoolean(node.getEncryption()) )
		{
		    if(Debug.doDebug( DEBUG_LEVEL ))
		    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new encryption state");
		    return true;
		}

		// concurrent data streams
		if( getConcurrentDataStreams() != node.getConcurrentDataStreams() )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
		    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new concurrent data streams state");
		    return true;
		}


                // IFRFR 
		if( getIFRFR() != node.getIfrfr() )
		{
		    if(Debug.doDebug( DEBUG_LEVEL ))
		      debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new IFRFR state");
		    return true;
		}

		// Share Point Granular Restore flag
		if (isGranularRestore() != node.isGranularRestore())
		{
		    if( Debug.doDebug(DEBUG_LEVEL ))
		       debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new share point granular restore state");
		    return true;
		}

		// Enable Accelerator 
		if (isEnableAccelerator() != node.isEnableAccelerator())
		{
		    if(Debug.doDebug(DEBUG_LEVEL) )
			debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Enable Accelerator state");
		    return true;
		}

        	// IsOptimizedBackup
        	if (isOptimizedBackup() != node.isOptimizedBackup())
        	{
        	    if(Debug.doDebug(DEBUG_LEVEL) )
        	    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Optimized backup state");
        	    return true;
        	}
        	
		// ignore client direct
		if (getIgnoreClientDirect() != node.getIgnoreClientDirect())
		{
		    if( Debug.doDebug(DEBUG_LEVEL) )
		    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new ignore client direct state");
		    return true;
		}

		// invokes separate function to check preffered servers
		if(havePreferredServersChanged())
		{
			if(Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): preferred servers change");
			return true;
		}

		// effective date
		Date oldDate, newDate;

		oldDate = node.getEffectiveDate();
		newDate = getEffectiveDate();

		// compare the effective dates with the milliseconds truncated

		long oldDateValue = (oldDate != null) ? oldDate.getTime(): 0;
		oldDateValue = Math.max(0, oldDateValue);
		oldDateValue /= 1000; // time value in seconds
		long newDateValue = (newDate != null) ? newDate.getTime(): 0;
		newDateValue = Math.max(0, newDateValue);
		newDateValue /= 1000; // time value in seconds

		if( (oldDateValue != newDateValue) &&
				(rule != null && rule.effectiveDateEditable) )
		{
		    if( Debug.doDebug( DEBUG_LEVEL ))
		    {
		    	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new effective date, " +
		    			"old date: " + oldDate +
		    			", new date: " + newDate );
		    }
		    return true;
		}

	    }
	    return false;
	}

	
	/**
	 * Compares only when both lists exist, in order and ignoring case: a,B against A,b is
	 * unchanged, while a,b against b,a is changed. getAttributesNode must be non-null here.
	 */
	public boolean havePreferredServersChanged()
	{
		// identifying changes to prefered Servers
		if( getAttributesNode().getPreferredExchangeServers() != null &&
				preferredServerEditor.getPreferredServers() != null)
		{
			if(!compareVectors(getAttributesNode().getPreferredExchangeServers(),
				preferredServerEditor.getPreferredServers() ) )
			{
				if( Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): preferred servers list has changed for policy.");
				return true;
			}
		}
		return false;
	}





	/**
	 * Both rule setters only defer to the superclass.
	 */
	public  void setRules(ClassAttributeRules rules)
	{
		// invoke the super impl
		super.setRules(rules);
	}

	public  void setRule(ClassAttributeRule rule)
	{
		// invoke the super impl
		super.setRule(rule);
	}

	/**
	 * Multi-edit does not choose a class type, so -1 is returned. With this value, the class-type
	 * check in haveAttributesChanged and the type-16 test in setExchangeBackupSource do not pass.
	 */
	public  int getClassType()
	{
		return -1;
	}


	/**
	 * One-element array, whose element is null when any-available or nothing is selected.
	 */
	public  String[] getStorageUnits()
	{
		return new String[] { getStorageUnit() };
	}


	/**
	 * The any-available entry is reported as null, so callers treat it the same as having no unit.
	 */
	private String getStorageUnit()
	{
		String storageUnit = null;
		IStorageUnitData selectedObject = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
		if (selectedObject != null){
			storageUnit = selectedObject.getLabel();
			if (storageUnit != null && (storageUnit.equals(ANY_AVAILABLE_STRING))){
				storageUnit = null;
			}
		}

		return storageUnit;
	}


	/**
	 * A null or empty array selects any-available. More than one name only prints a message to
	 * standard output and leaves the selection as it is.
	 */
	protected void setStorageUnits(String[] storageUnits)
	{
		int numberOfUnits = (storageUnits == null ? 0
			: storageUnits.length);

		if( numberOfUnits > 1 )
		{
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		}
		else
		{
			setStorageUnit(numberOfUnits == 0 ? null
				: storageUnits[0]);
		}

	}

	/**
	 * Resolves a name to a combo item. Null gives any-available. DIFF_ATTR_VALUE adds and selects
	 * the empty placeholder. Other names are looked up among storage services or storage units
	 * according to m_isResSS, and any name that is not found falls back to any-available.
	 */
	private void setStorageUnit(String storageUnit )
	{
		IStorageUnitData stuData = null;
		if( storageUnit == null )
		{
			stuData = ANY_AVAILABLE_DATA;
		}else if( storageUnit.equals( DIFF_ATTR_VALUE )){
			// The placeholder is added on every call with the marker.
			classStorageUnitComboBox.addItem( EMPTY_STORAGE_STRING );
			stuData = EMPTY_STORAGE_STRING;
		}
		else
		{
			if ( !m_isResSS )
			{
				stuData = getStorageUnit(storageUnit);
			}
			else
			{
				stuData = getStorageService(storageUnit);
			}
		}
   		// reset storage unit if not in combo box
		if( stuData == null )
			stuData = ANY_AVAILABLE_DATA;


		// Its boolean result is not used here.
		isSLPSnapDupeType();
		if( storageUnit!=null )
        {
            setEnabledConcurrentDataStreams();
        }
		// InnerStorageUnitComboBox.setSelectedItem marks the selection as changed, and the
		// resulting action event passes it to setSelectedStorageUnit and the attribute listeners.
		classStorageUnitComboBox.setSelectedItem( stuData );
		setSelectedStorageUnit( stuData );
	}


	public void setStorageUnitProvider(StorageUnitDataProvider provider)
	{
		// invoke the super implementation
		super.setStorageUnitProvider(provider);
	}

	protected void setEnabledStorageUnit()
	{
		boolean enabled;

		// enable/disable if storage units/class is editable
		enabled = (rule != null && rule.classStorUnitEditable);

		// set enabled
		setEnabledStorageUnit(enabled);
	}

	/**
	 * The label follows the flag on every call; the combo is touched only when its state actually
	 * changes. Disabling makes the combo editable and selects any-available, and enabling makes it
	 * non-editable again and reselects the label captured just before.
	 */
	private void setEnabledStorageUnit(boolean enabled)
	{
		// enable/disable storage unit label
		classStorageUnitLabel.setEnabled(enabled);

		// enable/disable storage unit combo box
		if (classStorageUnitComboBox.isEnabled() != enabled)
		{
			if( Debug.doDebug(DEBUG_LEVEL) )
				debugPrintln(DEBUG_LEVEL,
					"setEnabledStorageUnit(): set combo box = "
					+ enabled);

			saveStorageUnit = (IStorageUnitData)classStorageUnitComboBox.
				getSelectedItem();
			if (!enabled)
			{
				//turn on the editor
				classStorageUnitComboBox.setEditable(true);
				//Set Any Selection string
				setStorageUnit(null);
			}

			// restore storage unit combo box
			else
			{
				classStorageUnitComboBox.setEditable(false);
				setStorageUnit( saveStorageUnit.getLabel() );
			}

			// set storage unit enabled
			classStorageUnitComboBox.setEnabled(enabled);
		}
	}


	public String[] getVolumePools()
	{
		return new String[] { getVolumePool() };
	}


	/**
	 * While the pool label is enabled, the trimmed selection is used, and blank becomes null; "
	 * pool1 " yields pool1. While disabled, the node's first pool is used, or null when there is
	 * no node or no pools.
	 */
	private String getVolumePool()
	{
		String Pool = null;

		// enabled: use the selection, otherwise the node's pool
		if (classVolumePoolLabel.isEnabled())
		{
			Object volPool = classVolumePoolComboBox.getSelectedItem();
			if (volPool != null)
			{
				Pool = volPool.toString();
				if(Pool!=null){
					Pool = Pool.trim();
					if( Pool.length() == 0 )
						Pool = null;
				}
			}
		}
		else if( attributesNode != null )
		{
			String[] pools = attributesNode.getVolumePools();
			Pool = ( ( (pools != null) && (pools.length > 0)) ? pools[0] : null);
		}

		return Pool;
	}


	/**
	 * While the combo is disabled, the name is only stored for later re-enable. While enabled,
	 * DIFF_ATTR_VALUE selects an empty entry and any other name is selected directly.
	 */
	private void setVolumePool(String Pool)
	{
		if( Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "setVolumePool(): " + Pool);

		// reset editable pool
		if( Pool == null )
		{
			// No pool means "CyviRa".
			Pool = "CyviRa";
		}

		// reset un-editable pool
		if (!classVolumePoolComboBox.isEnabled())
		{
			if( Debug.doDebug(DEBUG_LEVEL) )
				debugPrintln(DEBUG_LEVEL, "setVolumePool():  pool not enabled");
			saveVolumePool = Pool;
		}

		// restore editable pool
		else
		{
			if( Debug.doDebug(DEBUG_LEVEL) )
				debugPrintln(DEBUG_LEVEL, "setVolumePool(): setting to " + Pool);

			if ( Pool.equals( DIFF_ATTR_VALUE ))
				classVolumePoolComboBox.setSelectedItem( "" );
   			else
   				classVolumePoolComboBox.setSelectedItem(Pool);
		}
	}


	/**
	 * Same rules as setStorageUnits: none resets, more than one only prints a message.
	 */
	public void setVolumePools(String[] Pools)
	{
		int numberOfPools = (Pools == null ? 0
			: Pools.length);

		if( numberOfPools > 1 )
		{
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		}
		else
		{
			setVolumePool(numberOfPools == 0 ? null
				: Pools[0]);
		}
	}

	public  String[] getShareGroups()
	{
		return new String[] { getShareGroup() };
	}


	/**
	 * Translates display values to tokens: blank or ANY_STRING becomes *ANY* and NONE_STRING
	 * becomes *NONE*; other names pass through trimmed. A disabled label means the node's first
	 * share group, or *ANY* when there is none.
	 */
	private String getShareGroup()
	{
		String shareGroup = "*ANY*";

		// enabled: use the selection, otherwise the node's share group
		if (m_ShareGroupLabel.isEnabled())
		{
			Object selectedItem = m_ShareGroupCombo.getSelectedItem();
			if (selectedItem != null)
			{
				shareGroup = selectedItem.toString().trim();
				if(shareGroup.length() == 0  || shareGroup.equals(ANY_STRING))
				{
					shareGroup = "*ANY*";
				}
				else if (shareGroup.equals(NONE_STRING))
				{
					shareGroup = "*NONE*";
				}
			}
		}
		else  if( attributesNode != null )
		{
			String[] shareGroups = attributesNode.getShareGroups();
			shareGroup = ( (shareGroups != null && shareGroups.length > 0) ? shareGroups[0] : "*ANY*");
		}

		return shareGroup;
	}


	public  void setShareGroups( String shareGroups[] )
	{
		int numberOfGroups = ( (shareGroups == null) ? 0 : shareGroups.length );

		if( numberOfGroups > 1 )
		{
			System.out.println( CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG );
		}
		else
		{
			setShareGroups( numberOfGroups == 0 ? null : shareGroups[0] );
		}
	}

	/**
	 * The token is applied as is, without being mapped back to a display string. While the combo
	 * is disabled it is only saved, and it may be null.
	 */
	private void setShareGroups(String shareGroup)
	{
		if( Debug.doDebug(DEBUG_LEVEL) )
		{
			debugPrintln(DEBUG_LEVEL, "setShareGroups(): " + shareGroup );
		}

		// reset un-editable shareGroup
		if( ! m_ShareGroupCombo.isEnabled() )
		{
			if( Debug.doDebug(DEBUG_LEVEL) )
			{
				debugPrintln(DEBUG_LEVEL, "setShareGroups():  pool not enabled");
			}
			saveSharegroup = shareGroup;
		}

		// restore editable share group
		else
		{
			if( Debug.doDebug(DEBUG_LEVEL) )
			{
				debugPrintln(DEBUG_LEVEL, "setShareGroups(): setting to " + shareGroup );
			}

			m_ShareGroupCombo.setSelectedItem(shareGroup);
		}
	}

	/**
	 * Installs the filter for the class type the first time. Later it is replaced only when it
	 * differs by equals, and the selection is cleared before the new filter goes in.
	 */
	public void setVolumePoolFilter(int classType)
	{
		VolumePoolFilter filter =
			VolumePoolFilterFactory.createVolumePoolFilter(classType);
		VolumePoolFilter oldFilter =
			classVolumePoolComboBox.getVolumePoolFilter();

		if (oldFilter == null)
		{
			classVolumePoolComboBox.setVolumePoolFilter(filter);
		}
		else if (!filter.equals(oldFilter))
		{
			classVolumePoolComboBox.setSelectedIndex(-1);
			classVolumePoolComboBox.setVolumePoolFilter(filter);
		}
	}


	/**
	 * Without a rule, the priority controls are disabled.
	 */
	private void setEnabledPriority()
	{
		boolean enabled = false;
		if(rule!=null)
			enabled = rule.priorityEditable;
		setEnabledPriority(enabled);
	}

	private void setEnabledPriority(boolean enabled)
	{
		// enable/disable priority label
		jobPriorityLabel.setEnabled(enabled);

		// enable/disable priority field/spinner
		jobPrioritySpinner.setEnabled(enabled);

		// enable/disable jobPriorityMsg
		jobPriorityMsg.setEnabled(enabled);
	}

	/**
	 * The spinner's maximum comes from the rule, or 99999 without one; the minimum is checked only
	 * in getPriority.
	 */
	void setMaxPriority()
	{
		int max = PRIORITY_MAX_DEFAULT;

		if( rule != null )
			max = rule.priorityMax;

		jobPrioritySpinner.setMaximumValue(max);
	}

	/**
	 * Returns the spinner value only when a rule is installed and the value lies within the rule's
	 * range. For example, with a range of 0 to 99999, a value of 100000 sets lastErrorComponent to
	 * the spinner and throws NumberFormatException with the formatted range message.
	 */
	public int getPriority() 
		throws NumberFormatException
	{
		int value;

		value = jobPrioritySpinner.getCurrentValue();

		if( (rule == null) || (value < rule.priorityMin) 
			|| (value > rule.priorityMax) )
		{
			String error;
			if( rule != null )
			{
				String[] args =
				{
					String.valueOf(rule.priorityMin),
					String.valueOf(rule.priorityMax)
				};

				error = format(
					INVALID_PRIORITY_RANGE_MSG,
					args);
			}
			else
			{
				error = INVALID_PRIORITY_MSG;
			}
			lastErrorComponent = jobPrioritySpinner;
			throw new NumberFormatException(error);
		}
		return value;
	}

	/**
	 * A null node sets the value to 0 and disables the priority controls regardless of the rule.
	 */
	private void setPriority(AttributesNode node)
	{
		// enable priority
		if( node != null )
		{
			jobPrioritySpinner.setCurrentValue(node.getPriority());
			setEnabledPriority();
		}

		// disable priority
		else
		{
			jobPrioritySpinner.setCurrentValue(0);
			setEnabledPriority(false);
		}
	}

	public boolean getCheckpointRestart()
	{
		return checkpointRestartSelector.isCheckpointRestartSelected();
	}

	/**
	 * Same value as getCheckpointRestart, exposed under a second name.
	 */
	public boolean getCheckpointRestartSelection(){
		return getCheckpointRestart();
	}

	private void setCheckpointRestart(AttributesNode node)
	{
		checkpointRestartSelector.setCheckpointRestart(node);
	}


	public int getCheckpointRestartInterval()
	{
		return checkpointRestartSelector.getCheckpointInterval();
	}

	/**
	 * Translates the selected index through IExchangeBackupSourceType while the combo is enabled.
	 * A disabled combo reports 3, and haveAttributesChanged compares that with the node's value.
	 */
	public int getExchangeDatabaseBackupSrc(){
		
		if(exchBackupSourceComboBox.isEnabled())
		{
                    int selIndex = exchBackupSourceComboBox.getSelectedIndex();
                    return IExchangeBackupSourceType.getBackupSourceCommandLineOption( selIndex );
		}
		else
			return 3;
	}

        private void enableExchangePanel(boolean enable)
	{
		exchangeAttributesPanel.setEnabled(enable);
		lblDAGOnly.setEnabled(enable);
		backupSourceLabel.setEnabled(enable);
		backupSourceLabel1.setEnabled(enable);
		exchBackupSourceComboBox.setEnabled(enable);
		preferredServerEditor.setEnabled(enable);
	}

	/**
	 * The Exchange controls are enabled only with a node, a rule, class type 16 and frozen image
	 * set on the node. Otherwise they are disabled and the combo keeps its previous selection.
	 */
	private void setExchangeBackupSource( AttributesNode node )
	{
		boolean enableExchangeAttribs = false;

		if( node != null && rule != null )
		{
			if( getClassType() == 16
                                && node.getFrozenImage() )
			 {
                                enableExchangeAttribs = true;
				setExchangeBackupSourceValue ( node );
                        }
		}
		enableExchangePanel ( enableExchangeAttribs );
	}
	
	private void setExchangeBackupSourceValue ( AttributesNode node )
	{
                int backupSource = node.getExchangeDbBackupSrc();
                // Maps the stored value back to a combo index with the same helper used for
                // reading.
                exchBackupSourceComboBox.setSelectedIndex( 
                     IExchangeBackupSourceType.getBackupSourceIndex( backupSource ) );

	}
        
	void resetMaxJobsPerClass()
	{
		maxJobsLimiter.reset();
	}


	void setEnabledMaxJobsPerClass()
	{
		maxJobsLimiter.setEnabled();
	}

	/**
	 * Range errors from the limiter's spinner propagate as NumberFormatException.
	 */
	public int getMaxJobsPerClass()
		throws NumberFormatException
	{
		return maxJobsLimiter.getMaxJobsPerClass();
	}

	private void setMaxJobsPerClass(AttributesNode node)
	{
		maxJobsLimiter.setMaxJobsPerClass(node);
	}

	/**
	 * A disabled field or whitespace-only text gives null; other text is returned untrimmed.
	 */
	public String getKeywordPhrase()
	{
		String value = null;
		if( keywordPhraseField.isEnabled() )
		{
			value = keywordPhraseField.getText();
			if( (value != null) && (value.trim().length() == 0) )
			{
				value = null;
			}
		}
		return value;
	}

	void setKeywordPhrase( AttributesNode node )
	{
		String value = null;

		if( node != null )
			value = node.getKeywordPhrase();

		if( value == null )
			value = "";

		keywordPhraseField.setText( value );
		// Moving the caret to 0 shows the start of a long phrase.
		keywordPhraseField.setCaretPosition( 0 );

		// Without a rule, the enabled state is left unchanged.
		if( rule != null )
		{
			keywordPhraseLabel.setEnabled(rule.keywordEditable);
			keywordPhraseField.setEnabled(rule.keywordEditable);
		}
	}

        /**
         * Returns the data classification selected by the user, or
         * "*NULL*" if no classification is set.
         * @return The selected data classification or "*NULL*"
         */
	public String getSelectedDataClassification()
	{
		String value = getDataClassification();
		if(value == null)
		{
			value = NULL_POINTER;
		}
		return value;
	}

	/**
	 * A disabled combo, for example when the licence check at construction failed, yields null. A
	 * blank item or the NO_CLASSIFICATION entry also yields null.
	 */
	public String getDataClassification()
	{
		String classification = null;
		if ( m_DataClassificationComboBox.isEnabled() )
		{
			Object value = m_DataClassificationComboBox.getModel().getSelectedItem();
			if( value != null )
			{
				if (value.toString().trim().length() == 0 || (value.toString().equals(NO_CLASSIFICATION)))
				{
					classification = null;
				}
				else
			    {
				  classification = value.toString();
			    }
			}
			else
			{
				classification = null;
			}
		}

		return classification;
	}

	void setDataClassification( AttributesNode node )
	{
		String value = null;

		if( node != null )
		{
			value = node.getDataClassification();
		}

		setDataClassification( value );
	}

        /**
         * Null is shown as the NO_CLASSIFICATION entry, and that display string is also what the
         * inherited setSelectedDataClassification receives.
         */
        public void setDataClassification(String dataClassification)
	{
		if (dataClassification == null)
		{
			dataClassification = NO_CLASSIFICATION;
		}
		m_DataClassificationComboBox.setSelectedItem( dataClassification );
		setSelectedDataClassification( dataClassification );
	}

	public String getClassID()
	{
		return classId;
	}


	public void setClassId(String classId)
	{
		this.classId = classId;
	}

        /**
         * The provider is consulted the next time the list is refreshed, at initializePanel or
         * when the popup opens.
         */
        public void setDataClassificationProvider( IDataClassificationListProvider provider )
    	{
    		dcListProvider = provider;
    	}

	
	public void setShareGroupListProvider( IShareGroupListProvider provider )
	{
		m_ShareGroupCombo.setShareGroupListProvider(provider);
	}

	/**
	 * A selection whose data type id is -4 marks a storage-service residence. With no selection,
	 * the flag loaded from the node is used.
	 */
	public boolean isResidenceSS()
	{
		boolean isResSS = false;
		IStorageUnitData selectedItem = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
		if ( selectedItem != null )
		{
			if ( selectedItem.getSUDataTypeID() == -4 )
			{
				isResSS = true;
			}
		}
		else
		{
			isResSS = m_isResSS;
		}
		return isResSS;
	}
	public void setResidenceIsStorageService( boolean isResSS )
	{
		m_isResSS = isResSS;
	}

	/**
	 * Fixed data-mover type passed to validateStorageUnit.
	 */
	public int getDataMoverType()
	{
		return 2;
	}


	//--Checkbox helper routines
	// Initialize Checkbox value and enabled state
	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state)
	{
		// Enabled state is applied first; selection is set only when it differs, so no item event
		// is raised for an unchanged state.
		checkbox.setEnabled(enabled);
		if( checkbox.isSelected() != state )
		{
			checkbox.setSelected(state);
		}
	}
	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state , MultilineLabel  label)
	{
		 initializeCheckbox( checkbox, enabled,state);
		 label.setEnabled( enabled );
	}

	// disable / clear a check box
	private void disableCheckbox(JCheckBox checkbox)
	{
		// Clears the box before disabling it, so a disabled box never shows a stale check; getters
		// then report the rule default instead.
		if (checkbox.isSelected()) {
                    checkbox.setSelected(false);
		}
		checkbox.setEnabled(false);
	}


	// disable/ clear a check box, for immediate effect
	private void disableCheckbox(JCheckBox checkbox,MultilineLabel label)
	{
		disableCheckbox(checkbox);
		label.setEnabled(false);
	}

	// return current state of specified checkbox
	private boolean getCheckboxState(JCheckBox checkbox,
                                         boolean fieldDefault) {
            // An enabled box reports its selection; a disabled one reports the given default. For
            // example, a disabled, unchecked box with a rule default of true reports true.
            boolean state=false;
            /**
             * If checkbox is enabled, return its state otherwise the default
             */
            if (checkbox.isEnabled()) {
                state = checkbox.isSelected();
            } else { //checkbox disabled and default is set
                state = fieldDefault;
            }
            return state;
        }
        
        private boolean getCheckboxState(JCheckBox checkbox,
                                         boolean fieldEditable, boolean fieldDefault) {
            boolean state = false;
            // The default applies only when the box is disabled and the extra flag is false. The
            // TIR getters pass the bare-metal-restore state as that flag, so with bare metal
            // restore on, even a disabled TIR box reports its own selection.
            if (!checkbox.isEnabled() && !fieldEditable) {
                /**
                 * If checkbox is disabled and is not editable return the default value
                 * provided
                 */
                state = fieldDefault;
            } else { //return check box state
                state = checkbox.isSelected();
            }
            return state;
        }

        
	// Active State

	public boolean getActive()
	{
		// Without a rule, a disabled Active box reports false.
		boolean fieldDefault = false;
		if( rule != null )
			fieldDefault = rule.activeDefault;
		return getCheckboxState(activeCheckbox, fieldDefault);
	}

	private void setActive( AttributesNode node )
	{
		// The label choice depends only on the rule; it is made before the checkbox state is
		// loaded.
		setActiveString();
		// Runs before the checkbox is initialised below, so its editability test sees the previous
		// selection; initializePanel re-evaluates with enableEffectiveDate afterwards.
		setEffectiveDate(node);


		if( node != null && rule != null )
		{
			initializeCheckbox(activeCheckbox, rule.activeEditable ,
				node.getActive());
		}
		else
		{
			disableCheckbox(activeCheckbox);
		}
	}

	/**
	 * The date is shown when no rule is installed or the rule allows editing it.
	 */
	private boolean canShowEffectiveDate()
	{
		return ( (rule == null)
			|| (rule != null && rule.effectiveDateEditable) );
	}

	/**
	 * Editing needs both rule permissions and a checked Active box.
	 */
	private boolean canEditEffectiveDate()
	{
		return ( (rule != null && rule.effectiveDateEditable)
			&& (rule != null && rule.activeEditable)
			&& (activeCheckbox.isSelected()) );
	}

	private void setActiveString()
	{
		String label;

		// set label
		if( canShowEffectiveDate() )
			label = ACTIVE_EFFECTIVE_LABEL;
		else
			label = ACTIVE_LABEL;

		// set text
		activeCheckbox.setText(label);

		// invalidate panel
		activeCheckbox.invalidate();
		// Revalidating the panel lets the layout adjust to the longer or shorter label.
		policyAttributesPanel.validate();
	}

	private void enableEffectiveDate()
	{
		boolean enable = activeCheckbox.isEnabled()
			&& activeCheckbox.isSelected();
		effectiveDateDTS.setEnabled( enable );
	}


	/**
	 * When the date can be shown, the spinner is made visible and set to the current time;
	 * otherwise it is hidden and keeps its value.
	 */
	private void setEffectiveDate( AttributesNode node )
	{
		boolean visible = false;
		Date date = null;

		if(  canShowEffectiveDate() )
		{
			visible = true;
			if( date == null )
				date = new Date();
		}
		//set visible flag first to avoid flicker.

		effectiveDateDTS.setVisible(visible);

		if(  visible )
		{
			effectiveDateDTS.setEnabled( canEditEffectiveDate() );
		}

		if( date != null )
			effectiveDateDTS.setDate(date);

		// invalidate panel
		effectiveDateDTS.invalidate();
		policyAttributesPanel.validate();
	}


   // compression
   public boolean getCompression()
   {
      // The rule computes the compression default from this panel's current state.
      boolean fieldDefault = false;
          if( rule != null )
                    fieldDefault = rule.getCompressionDefault( this );
           return getCheckboxState(compressionCheckbox, fieldDefault);
   }

	private void setCompression( AttributesNode node )
	{
		if( node != null && rule != null )
		{
			// Editability is decided by the rule for the loaded node.
			initializeCheckbox(compressionCheckbox, rule.isCompressionEditable(node),
				node.getCompression());
		}
		else
		{
            disableCheckbox(compressionCheckbox);
		}
	}



   // follow NFS
   public boolean getFollowNFS()
   {
     boolean fieldDefault = false;
     if( rule != null )
        fieldDefault = rule.getFollowNFSDefault( this );

     return getCheckboxState(followNFSCheckbox, fieldDefault);
   }

	private void setFollowNFS( AttributesNode node )
	{
		if( node != null && rule != null )
		{
			// The label is chosen from the rule before the checkbox is initialised.
			setNFSString();
			initializeCheckbox(followNFSCheckbox, rule.isFollowNFSEditable(node),
				node.getFollowNFSMounts());
		}
		else
		{
            disableCheckbox(followNFSCheckbox);
		}
	}

	/**
	 * Rules that do not support NFS get the network-drives wording instead.
	 */
	private  void setNFSString()
	{
		String label;

		// set label
		if( rule == null || rule.nfsSupported )
			label = FOLLOW_NFS_LABEL;
		else
			label = BACKUP_NETWORK_DRIVES_LABEL;

		// set text
		followNFSCheckbox.setText(label);

		// invalidate panel
		followNFSCheckbox.invalidate();
		policyAttributesPanel.validate();
	}


    // cross mount points
   public boolean getCrossMountPoints()
   {
      boolean fieldDefault = false;
      if( rule != null )
         fieldDefault = rule.getCrossMountPointsDefault( this );

       return getCheckboxState(crossMountPointsCheckbox, fieldDefault);
   }

	private void setCrossMountPoints(AttributesNode node )
	{

	    if( node != null && rule != null )
	    {
		initializeCheckbox(crossMountPointsCheckbox,rule.isCrossMountPointsEditable(node),
			node.getCrossMountPoints());
	    }
	    else
	    {
		disableCheckbox(crossMountPointsCheckbox);

	    }
	}



   // true image recovery
   public boolean getTrueImageRecovery()
   {
      boolean fieldDefault = false;
      if( rule != null )
         fieldDefault = rule.getTrueImageRecoveryDefault( this );

	// Bare metal restore on makes the TIR getters trust the checkbox even when it is disabled.
	boolean fieldActive = getBareMetalRestore();
       return getCheckboxState(tirCheckbox, fieldActive, fieldDefault);
   }

   // true image recovery move detection
   public boolean getTIRMoveDetection()
   {
      boolean fieldDefault = false;
      if( rule != null )
         fieldDefault = rule.tirMoveDetectionDefault;

      boolean fieldActive = getBareMetalRestore();
     return getCheckboxState( tirMoveDetectionCheckbox, fieldActive, fieldDefault );
   }

	private void setTrueImageRecovery(AttributesNode node )
	{

		if( node != null && rule != null )
		{
			initializeCheckbox(tirCheckbox, 
				rule.isTrueImageRecoveryEditable(node), node.getTrueImageRecovery());
		}
		else
		{
			disableCheckbox(tirCheckbox);
		}
	}

	/**
	 * Move detection is enabled only while the TIR box is enabled and checked and the rule allows
	 * editing it. The value comes from the node when enabled and from the rule default otherwise,
	 * and a node with bare metal restore forces it to true. For example, TIR unchecked with bare
	 * metal restore off gives a disabled box holding the rule default.
	 */
	private void setTIRMoveDetection(AttributesNode node )
	{

		if( node != null && rule != null )
		{
			boolean moveDetectionEnabled =
				tirCheckbox.isEnabled() && tirCheckbox.isSelected()
				&& rule.tirMoveDetectionEditable;

			boolean moveDetectionDefault = (moveDetectionEnabled ? 
				node.getTIRMoveDetection() : rule.tirMoveDetectionDefault);
			if( node.getBareMetalRestore() )
			{
				moveDetectionDefault = true;
			}

			initializeCheckbox( tirMoveDetectionCheckbox, moveDetectionEnabled, 
				moveDetectionDefault, tirMoveDetectionHintLabel);
		}
		else
		{
			disableCheckbox( tirMoveDetectionCheckbox, tirMoveDetectionHintLabel );
		}
	}



   // ifrfr
   public boolean getIFRFR()
   {
      boolean fieldDefault = false;
      if( rule != null )
         fieldDefault = rule.ifrfrDefault;

       return getCheckboxState(ifrfrCheckbox, fieldDefault);
   }

	private void setIFRFR(AttributesNode node )
	{

		if( node != null && rule != null )
		{
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable,
				node.getIfrfr());
		}
		else
		{
			disableCheckbox(ifrfrCheckbox);
		}
	}

        // encryption
        public boolean getEncryptionSelection(){
            return encryptionCheckbox.isSelected();
        }
		/**
		 * The checkbox state, or the rule default when disabled, is turned into the stored integer
		 * form together with cipherHint.
		 */
		public int getEncryption()
		{
		      boolean fieldDefault = false;
		      if( rule != null )
		         fieldDefault = rule.getEncryptionDefault( this );
		      boolean val = getCheckboxState(encryptionCheckbox, fieldDefault);
		      return ClassAttributeRule.encryptionBooleanToInt(val,cipherHint);
		}

	private void setEncryption(AttributesNode node )
	{
		if( node != null && rule != null )
		{
			// remember whether the node's encryption value is 2
			cipherHint = node.getEncryption() == 2;
			// The integer is converted to a boolean for the checkbox.
			initializeCheckbox(encryptionCheckbox, rule.isEncryptionEditable(node),
				ClassAttributeRule.encryptionIntToBoolean(node.getEncryption()));						
		}
		else
		{
			disableCheckbox(encryptionCheckbox);
		}
	}
 	
	public boolean getBlockLevelIncr()
	{         
		return false;
	}
         /**
          * While this panel is visible, the node's attributes are used, or an empty array.
          * Otherwise the values come from the VMware panel of the dialog that view is cast to, but
          * only once that panel has finished loading.
          */
         public String[] getApplicationProtectionAttrs()
	  {

	     if( isVisible() )
	      {
	         String[] applicationProtection = getAttributesNode().getApplicationProtectionAttrs();
	         return ( applicationProtection == null ? new String[0] : applicationProtection );
	       }
                  //otherwise take the values from the VMware panel, once it is loaded
	    EditVMWarePanel editVMpanel = ((EditClassDialog)view).getVMPanel();
	    if( editVMpanel.tabLoadComplete ){
	         return editVMpanel.getAscAppandAttrs();
	    }
	    return new String[0];
	}

	// concurrent data streams
	public boolean getConcurrentDataStreams()
	{
		boolean fieldDefault = false;

		if( rule != null )
			fieldDefault = rule.getMultipleDataStreamsDefault( this );

		return getCheckboxState(concurrentDSCheckbox, fieldDefault);
	}

	public boolean getMultipleDataStreamsSelection(){
		return concurrentDSCheckbox.isSelected();
	}

	private void setConcurrentDataStreams(AttributesNode node )
	{

		if( node != null && rule != null )
		{
			// Editability is judged against the node here, while setEnabledConcurrentDataStreams,
			// which runs later during loading, judges it against this panel and the selected unit.
			boolean enabled = rule.isMultipleDataStreamsEditable(node);

			boolean fieldDefault = node.getConcurrentDataStreams();

			initializeCheckbox(concurrentDSCheckbox, enabled, fieldDefault);
		}
		else
		{
			disableCheckbox(concurrentDSCheckbox);
		}
	}
	
	  public boolean getUseAlternateClient()
	  {	
		  // True only when the off-host combo has items, a selection, and that selection's name
		  // equals the alternate-client entry, ignoring case.
		  if(cmbOffHostBackupOptions.getModel().getSize() > 0 && cmbOffHostBackupOptions.getSelectedIndex() != -1){
	        	if(  ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).
	           			toString().equalsIgnoreCase(offHostOptionsArr[ 1 ].toString()))
	   	  		  return true;
		  }
		  return false;
	  }

	  
	  public boolean isUseVirtualMachine()
	  {
		  // Class type 40 answers true without looking at the combo.
		  if  (selectedClassType == 40 ){
			  return true;
		  }
		  if (cmbOffHostBackupOptions.getSelectedIndex() != -1) {
			  if (((SnapshotTypes) cmbOffHostBackupOptions.
	        			getSelectedItem()).
						toString().
	                  equalsIgnoreCase(
	                  offHostOptionsArr[ 3 ].toString())) {
	         	  return true;
			  }
		  }
		  return false;
	  }
	   /**
	    * Delegates to getUseDataMoverSelection, which returns false in this class.
	    */
	   public boolean getUseDataMover()
	   {
		 return getUseDataMoverSelection();
		}
	   public Date getEffectiveDate(){
		   Date effectiveDate=null;
		   // Without a rule that allows editing, no date is reported, and the effective-date
		   // listener records nothing.
		   if (rule != null && rule.effectiveDateEditable) {
			   effectiveDate=effectiveDateDTS.getDate(); 
		   }
		   return effectiveDate;
		}
	

          // share point granular restore
          public boolean getGranularRestoreSelection(){
              return granularRestoreCheckbox.isSelected();
          }
		public boolean isGranularRestore()
		{
			boolean fieldDefault = false;

			if( rule != null )
				fieldDefault = rule.granularRestoreDefault;

			return getCheckboxState(granularRestoreCheckbox, fieldDefault);
		}

		private void setGranularRestore(AttributesNode node )
		{

			if( node != null && rule != null )
			{
				initializeCheckbox(granularRestoreCheckbox, rule.isGranularRestoreEditable(node),
						node.isGranularRestore());
			}
			else
			{
				disableCheckbox(granularRestoreCheckbox);
			}
		}

		//Auto Accelerator
	  public boolean getEnableAcceleratorSelection(){
		  return enableAcceleratorCheckbox.isSelected();
	  }
			
		/**
		 * Rule default is enableAcceleratorDefault when the box is disabled.
		 */
		public boolean isEnableAccelerator()
		{
			boolean fieldDefault = false;

			if( rule != null )
				fieldDefault = rule.enableAcceleratorDefault;

			return getCheckboxState(enableAcceleratorCheckbox, fieldDefault);
		}
		
		
		//Optimized Backup
		public boolean isOptimizedBackup()
		{
			boolean fieldDefault = false;

			if( rule != null )
				fieldDefault = rule.enableOptimizedBackupDefault;

			return getCheckboxState(optimizedBkpCheckBox, fieldDefault);
		}
		

		private void setEnableOptimizedBackup(AttributesNode node)
		{

			if( node != null && rule != null )
			{
				initializeCheckbox(optimizedBkpCheckBox, rule.isOptimizedBackupEditable(node),
						node.isOptimizedBackup());
			}
			else
			{
				disableCheckbox(optimizedBkpCheckBox);
			}
		}		
		
                	
    // bare metal restore
    public boolean getBareMetalRestoreSelection(){
        return bareMetalRestoreCheckbox.isSelected();
     }
		public boolean getBareMetalRestore()
		{
			boolean fieldDefault = false;
			if( rule != null )
				fieldDefault = rule.bareMetalRestoreDefault;
			return getCheckboxState(bareMetalRestoreCheckbox, fieldDefault);
		}

		/**
		 * The disaster recovery heading is enabled whenever the bare-metal-restore box ends up
		 * enabled.
		 */
		private void setBareMetalRestore(AttributesNode node )
		{
			if( node != null && rule != null )
			{
				initializeCheckbox(bareMetalRestoreCheckbox, 
						rule.isBareMetalRestoreEditable(node), node.getBareMetalRestore());
			}
			else
			{
            disableCheckbox(bareMetalRestoreCheckbox);
			}
		     lblDisasterRecoveryLabel.setEnabled(
		        bareMetalRestoreCheckbox.isEnabled());
		}

	/**
	 * Fills the superclass's destination panel with three label and combo rows: data
	 * classification, storage unit and volume pool. Vertical glue with weight 0.1 follows the
	 * first two rows. The 18 and 2 passed to addTo are the numeric values of
	 * GridBagConstraints.NORTHWEST and HORIZONTAL, the constants passed in those positions
	 * elsewhere.
	 */
	CopyDestinationPanel getDestinationPanel()
	{
		// get destination panel from super implementation
		int leftMargin = 5;
		int rightMargin = 5;
		CopyDestinationPanel destinationPanel = super.getDestinationPanel(leftMargin, rightMargin);

		JPanel panel = new JPanel();
		destinationPanel.setContentPane(panel);
		panel.setLayout(new GridBagLayout());

		int yOffset = 0;
		Insets insets = new Insets(5, leftMargin, 3, rightMargin);
		Insets fieldInsets = new Insets(5, leftMargin, 3, rightMargin);

		m_DataClassificationLabel = new JVLabel(LBc_data_classification);
		GUIHelper.addTo(panel, m_DataClassificationLabel, 0, yOffset, 1, 1,0.0, 0.0, 18, 2, insets, 0);
		m_DataClassificationComboBox = new DataClassificationComboBox();
		m_DataClassificationComboBox.setUsingSteppedPopup( true );
		m_DataClassificationComboBox.addActionListener(componentStateListener);
		m_DataClassificationLabel.setLabelFor(m_DataClassificationComboBox);
		// The classification controls start enabled only when the licence check passes; while
		// disabled, getDataClassification returns null.
		boolean license = ABOLicenseVerifier.isABOLicensed(argumentSupplier);
		m_DataClassificationComboBox.setEnabled(license);
		m_DataClassificationLabel.setEnabled(license);
		fieldInsets.top=0;
		fieldInsets.bottom=5;
		GUIHelper.addTo(panel, m_DataClassificationComboBox, 1, yOffset++,
            1, 1, 1.0, 0.0, 18, 2, fieldInsets, 0);
		addVerticalFiller(panel, yOffset, 0.1);
		// storage unit label and combo box
		classStorageUnitLabel = new JVLabel(
			CLASS_STORAGE_UNIT_LABEL);
		insets.top = 4;
		GUIHelper.addTo(panel, classStorageUnitLabel,
				0, yOffset, 1, 1, 0.0, 0.0, 18, 2, insets, 0);
		classStorageUnitComboBox = new InnerStorageUnitComboBox();
		classStorageUnitComboBox.setUsingSteppedPopup( true );
		// Non-editable by default; setEnabledStorageUnit makes it editable only while it is
		// disabled.
		classStorageUnitComboBox.setEditable( false );
		classStorageUnitComboBox.addActionListener(componentStateListener);
		classStorageUnitLabel.setLabelFor(classStorageUnitComboBox);
		fieldInsets.top = 0;
		fieldInsets.bottom = 5;
		GUIHelper.addTo(panel, classStorageUnitComboBox, 1,
            yOffset++, 1, 1, 1.0, 0.0, 18, 2, fieldInsets, 0);
		addVerticalFiller(panel, yOffset, 0.1);

		// volume pool label and combo box
		classVolumePoolLabel = new JVLabel(
			CLASS_VOLUME_POOL_LABEL);
		insets.top = 5;
		GUIHelper.addTo(panel, classVolumePoolLabel,
            0, yOffset, 1, 1, 0.0, 0.0, 18, 2, insets, 0);
		classVolumePoolComboBox = new VolumePoolComboBox(this,this,getView());
		classVolumePoolComboBox.setUsingSteppedPopup( true );
		classVolumePoolComboBox.addActionListener(componentStateListener);
		classVolumePoolLabel.setLabelFor(classVolumePoolComboBox);
		fieldInsets.top = 0;
		fieldInsets.bottom = 8;
		GUIHelper.addTo(panel, classVolumePoolComboBox, 1,
            yOffset++, 1, 1, 1.0, 0.0, 18, 2, fieldInsets, 0);

		return destinationPanel;
	}

	/**
	 * Property changes are handled by the superclass.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
	    // invoke the super implementation
	    super.propertyChange(e);
	}


	/**
	 * Re-evaluates pool, share-group and concurrent-stream enablement for the new storage unit.
	 * The pool list is reloaded only when the pool combo is enabled and the storage combo's
	 * changed flag is set, which any setSelectedItem call sets, programmatic ones included. The
	 * previous pool is then reselected.
	 */
	protected void storageUnitChanged(PropertyChangeEvent e) {
            setEnabledVolumePool();
            setEnabledShareGroup();
            isSLPSnapDupeType();
            setEnabledConcurrentDataStreams();
            if (classVolumePoolComboBox.isEnabled()
                    && classStorageUnitComboBox.userChangedSelection()) {
                String oldVolumePoolSelection
                        = (String) classVolumePoolComboBox.getSelectedItem();
                classVolumePoolComboBox.initializeVolumePoolList();
                classVolumePoolComboBox.setSelectedItem(oldVolumePoolSelection);
            }
        }
	
	@Override
	protected void dataClassChanged(PropertyChangeEvent e)
	{
	    // A classification change can alter which storage units and services are offered, so the
	    // list is rebuilt.
	    refreshStorageUnitList();
	}
	
	private void refreshStorageUnitList()
	{
		// The rebuild happens only after the classification combo has had a setSelectedItem call;
		// the previous storage selection is reselected afterwards.
		if (m_DataClassificationComboBox.userChangedSelection())
		{
			IStorageUnitData oldStorageUnitSelection =
				(IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
			classStorageUnitComboBox.initializeStorageUnitList();
			classStorageUnitComboBox.setSelectedItem(oldStorageUnitSelection);
		}
	}
	
   /**
    * A special editor component which provides an optional maximum number of
    * jobs per class. The component is composed of a checkbox, 'Limit jobs per
    * policy to:' and a spinner, which is editable only when the checkbox is
    * selected.
    */ 
   class MaxJobsLimiter extends JPanel implements AttributePropertyEditor
   {
       /**
        * Checked means the job count is limited; unchecked means unlimited.
        */
       MonitoredCheckBox limitMaxJobsCheckbox =
           new MonitoredCheckBox(LocalizedString.MAX_JOBS_PER_CLASS_LABEL);
       /**
        * Blank text when disabled, so an unlimited setting shows no number.
        */
       MonitoredNumberSpinner maxJobsPerClassSpinner =
           new MonitoredNumberSpinner(1, 1, 5, true);
       /**
        * -1 means no value is saved.
        */
       int saveMaxJobsValue = -1;
       /**
        * Checkbox selection kept while the rule makes the limiter uneditable; null means nothing
        * has been kept.
        */
       Boolean saveCheckboxState = null;
       
       /**
        * The spinner starts with a range of 1 to 99999 until reset applies the rule's bounds.
        * Horizontal glue takes 0.67 of the spare width so the checkbox and spinner stay to the
        * left.
        */
       MaxJobsLimiter()
       {
           super();
           setLayout( new GridBagLayout() );
           
           maxJobsPerClassSpinner.setMaximumValue(99999);
           maxJobsPerClassSpinner.setMinimumValue(1);
           
           Insets insets = new Insets(5,0,0,0);
           GUIHelper.addTo(this, limitMaxJobsCheckbox, 0, 0, 1, 1,
               1.0, 0.0, GridBagConstraints.NORTHWEST, 2, insets, 0);
           
           GUIHelper.addTo(this, maxJobsPerClassSpinner, 1, 0, 1, 1,
               0.33, 0.0, GridBagConstraints.NORTHWEST, 2, insets, 0);
           
           GUIHelper.addTo(this, Box.createHorizontalGlue(), 2, 0, 1, 1,
               0.67, 0.0, GridBagConstraints.NORTHWEST, 2, insets, 0);

           limitMaxJobsCheckbox.addItemListener(new ItemListener(){
                   public void itemStateChanged(ItemEvent e){
                       processOptionStateChange();
                   }
               });
       }
       
       /**
        * Both the checkbox and the spinner notify the same listener.
        */
       public void addAttributeChangeListener(AttributeChangeListener listener)
       {
           limitMaxJobsCheckbox.addAttributeChangeListener(listener);
           maxJobsPerClassSpinner.addAttributeChangeListener(listener);
       }
       
       /**
        * Fixed change method name for this editor.
        */
       public String getAttributeChangeMethod()
       {
           return "noop";
       }

       public AttributeKey getKey()
       {
           return AttributeKey.MAX_JOBS;
       }

		// listen for checkbox state changes
        private void processOptionStateChange()
        {
            // Unchecking saves the current limit. Checking restores the saved limit or computes a
            // default of 1, raised to the rule minimum and capped at the rule maximum; a minimum
            // of 5 and maximum of 999 gives 5. The saved value is then cleared to -1.
            boolean optionSelected = limitMaxJobsCheckbox.isSelected();

            if ( !optionSelected )
            {
                // save the current job limit
                saveMaxJobsValue = maxJobsPerClassSpinner.getCurrentValue();
            }
            else
            {
                // store the default value
                if ( saveMaxJobsValue == -1 )
                {
                    saveMaxJobsValue = 1;
                    if ( rule != null )
                    {
                        saveMaxJobsValue = Math.max( 1,
                                rule.maxJobsPerClassMin );
                        saveMaxJobsValue = Math.min( saveMaxJobsValue,
                                rule.maxJobsPerClassMax );
                    }
                }
                maxJobsPerClassSpinner.setCurrentValue(saveMaxJobsValue);
                saveMaxJobsValue = -1;
            }

			// ensure that blank value accurately reflects "no value"
            maxJobsPerClassSpinner.setBlankTextWhenDisabled( true );

            setEnabledSpinner(optionSelected);
            // Focus is requested only when the spinner is on screen.
            if (optionSelected && maxJobsPerClassSpinner.isShowing())
            {
                maxJobsPerClassSpinner.requestFocus();
            }
        }


        // resets maxJobsPerClassSpinner
        void reset()
        {
            // Reapplies the rule bounds and lowers the current value to the new maximum when it is
            // above it. For example, 500 with a rule maximum of 100 becomes 100; values below a
            // raised minimum are left as they are.
            saveMaxJobsValue = -1;
            int currentValue = maxJobsPerClassSpinner.getCurrentValue();
			setMaximum();
			setMinimum();
			int maxValue = maxJobsPerClassSpinner.getMaximumValue();
			if ( currentValue > maxValue )
				maxJobsPerClassSpinner.setCurrentValue( maxValue );
        }

		// modifies maxJobsPerClassSpinner's maximum state
        void setMaximum()
        {
            // initially, the default maximum
            int maximum = MAX_JOBS_PER_CLIENT_MAX_DEFAULT;

            // use the rule's max-jobs
            if ( rule != null )
                maximum = rule.maxJobsPerClassMax;

            // The rule maximum, or 999 without a rule.
            maxJobsPerClassSpinner.setMaximumValue( maximum );
        }

		// modifies maxJobsPerClassSpinner's minimum state
        void setMinimum()
        {
            // initially, zero
            int minimum = 0;

            // use the rule's max-jobs
            if ( rule != null )
                minimum = rule.maxJobsPerClassMin;

            // The rule minimum, or 0 without a rule.
            maxJobsPerClassSpinner.setMinimumValue( minimum );
        }

		// returns the applicable max-jobs-per-client value
        int getMaxJobsPerClass()
            throws NumberFormatException
        {
            // Without a rule, 0 is returned. With an editable rule, a checked box gives the
            // validated spinner value and an unchecked one gives Integer.MAX_VALUE for unlimited.
            // An uneditable rule gives its first default.
            int intValue = 0;

            if ( rule != null )
            {
                if ( rule.maxJobsPerClassEditable )
                {
                    if ( limitMaxJobsCheckbox.isSelected() )
                        intValue = getMaxJobsValue();
                    else
                        intValue = Integer.MAX_VALUE;
                }
                else intValue = rule.maxJobsPerClassDefaults[ 0 ];
            }

            return intValue;
        }

		// returns the spinners max-jobs-per-client value
		// performs max-jobs-per-client validation
        private int getMaxJobsValue()
            throws NumberFormatException
        {
			int intValue = maxJobsPerClassSpinner.getCurrentValue();
            // Out-of-range values set lastErrorComponent to the spinner and throw with the range
            // in the message.
            if ( isInvalid( intValue ) )
            {
                String error = null;

                if ( rule != null )
                {
                    String[] args =
                    {
                        String.valueOf(rule.maxJobsPerClassMin),
                        String.valueOf(rule.maxJobsPerClassMax)
                    };

                    error = format(INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG,
                        args);
                }
                else
                {
                    error = INVALID_MAX_JOBS_PER_CLASS_MSG;
                }
                lastErrorComponent = maxJobsPerClassSpinner;
                throw new NumberFormatException( error );
            }

            return intValue;
        }
        
		// returns whether the specified max-job-per-client value is invalid
        private boolean isInvalid( int maxJobsPerClass )
        {
            // Every value counts as invalid when no rule is installed.
            boolean invalid = true;

            if ( rule != null )
            {
                invalid = ( maxJobsPerClass < rule.maxJobsPerClassMin ||
                            maxJobsPerClass > rule.maxJobsPerClassMax );
            }

            return invalid;
        }


		// enable/disable this component, according to max-jobs-per-client 
		// rules
        void setEnabled()
        {
            // Handles rule-driven transitions. Going from enabled to disabled, the checkbox is
            // forced to match the rule's first default, where Integer.MAX_VALUE means unchecked,
            // and the user's selection is kept. Going from disabled to enabled, that default is
            // applied again if nothing was kept, or the kept selection is restored.
            boolean alreadyEnabled = super.isEnabled();
            boolean enabled = ( rule != null && rule.maxJobsPerClassEditable );

            if ( rule != null && alreadyEnabled && !enabled )
            {
                boolean selection = limitMaxJobsCheckbox.isSelected();
                // The checkbox means limited, so it is wrong exactly when its state equals the
                // unlimited flag. For example, an unlimited default with the box checked gets
                // unchecked.
                boolean unlimited = rule.maxJobsPerClassDefaults[ 0 ] ==
                    Integer.MAX_VALUE;
                if ( unlimited == selection )
                {
                    limitMaxJobsCheckbox.setSelected( !unlimited );
                }
                maxJobsPerClassSpinner.setBlankTextWhenDisabled( unlimited );
                saveCheckboxState = new Boolean( selection );
            }

            if ( rule != null && !alreadyEnabled && enabled )
            {
                if ( saveCheckboxState == null )
                {
                    boolean unlimited = rule.maxJobsPerClassDefaults[ 0 ] ==
                        Integer.MAX_VALUE;
                    if ( unlimited == limitMaxJobsCheckbox.isSelected() )
                    {
                        limitMaxJobsCheckbox.setSelected( !unlimited );
                    }
                    maxJobsPerClassSpinner.setBlankTextWhenDisabled( unlimited );

					// invalidate the spinner
                    maxJobsPerClassSpinner.setEnabled( true );
                    // Enabling and then disabling the spinner makes it redraw with the blank-text
                    // setting just applied.
                    maxJobsPerClassSpinner.setEnabled( false );
                }
                else
                {
                    limitMaxJobsCheckbox.setSelected( saveCheckboxState.
                        booleanValue() );
                    maxJobsPerClassSpinner.setBlankTextWhenDisabled( true );

					// invalidate the spinner
                    maxJobsPerClassSpinner.setEnabled( true );
                    maxJobsPerClassSpinner.setEnabled( false );
                }
            }

            // The children follow the final rule-driven state.
            setEnabled( enabled );
        }

		// set all of our our children's enabled states
        public void setEnabled( boolean enabled )
        {
			// set checkbox enabled
			limitMaxJobsCheckbox.setEnabled( enabled );

			// enable spinner, if checkbox is enabled
			boolean spinnerState ;
			// The spinner is usable only when the limiter is enabled and the checkbox is checked.
			if( enabled )
				spinnerState = limitMaxJobsCheckbox.isSelected();
			else
				spinnerState = false;
			
			// set spinner enabled
            setEnabledSpinner( spinnerState );

            // The panel's own state is set after its children.
            super.setEnabled( enabled );
        }

		// set spinner enabled
        private void setEnabledSpinner(boolean enabled)
        {
            // shift focus when component is disabled
            if (!enabled && maxJobsPerClassSpinner.hasFocus())
            {
                // Focus leaves the spinner before it is disabled.
                maxJobsPerClassSpinner.transferFocus();
            }

			// change enabled state
            maxJobsPerClassSpinner.setEnabled(enabled);
            maxJobsPerClassSpinner.setEditable(enabled);
        }

        /**
         * Loads the node's limit: Integer.MAX_VALUE means unlimited, so the box is unchecked; any
         * other value checks the box and fills the spinner. A null node only disables the limiter.
         */
        void setMaxJobsPerClass(AttributesNode node)
        {
			// set current limit
            saveMaxJobsValue = -1;
            if ( node != null )
            {
                    int maxJobsPerClass = node.getMaxJobsPerClass();
                    boolean unlimited = maxJobsPerClass == Integer.MAX_VALUE;

                    // Enabling first lets the checkbox change below. That change runs
                    // processOptionStateChange, whose default value is then overwritten with the
                    // node's value.
                    setEnabled( true );
                    if ( limitMaxJobsCheckbox.isSelected() == unlimited )
                    {
                        limitMaxJobsCheckbox.setSelected( !unlimited );                        
                    }

                    setEnabledSpinner( !unlimited );
                    if ( !unlimited )
                    {
                        maxJobsPerClassSpinner.setCurrentValue(
                                maxJobsPerClass);
                        saveMaxJobsValue = maxJobsPerClass;                        
                    }

                    // With no rule, or a rule that forbids editing, the loaded state is shown but
                    // locked.
                    if ( rule == null || !rule.maxJobsPerClassEditable )
                    {
                        maxJobsPerClassSpinner.setBlankTextWhenDisabled( unlimited );
                        setEnabled( false );

                    }
            }
            else
            {
                setEnabled( false );
            }
        }
   }

   /**
    * CheckpointRestartSelector
    *
    * A special editor component which provides an optional checkpoint
    * restart interval, along with an enabling checkbox.
    */
   class CheckpointRestartSelector extends JPanel
	implements AttributePropertyEditor
   {
       MonitoredCheckBox checkpointRestartCheckbox;
       MonitoredNumberSpinner checkpointRestartSpinner;
       JLabel checkpointRestartMinutesLabel;
       /**
        * -1 means no interval is saved.
        */
       int saveCheckpointValue = -1;
       private String attributeChangeMethod;
       // specify initial min and max values
       int maxValue=0;
       /**
        * These two fields mirror the bounds last applied, for use in validateInput.
        */
       int minValue=0;

       /**
        * The spinner starts at 0 with a maximum of 0 until a rule supplies bounds.
        * setAutoSetsMinOnInvalid(false) is set because the real minimum is checked in
        * validateInput instead.
        */
       CheckpointRestartSelector(String attributeChangeMethod)
       {
           super();

           this.attributeChangeMethod = attributeChangeMethod;

           setLayout( new GridBagLayout() );
           checkpointRestartCheckbox =
               new MonitoredCheckBox 
					( CHECKPOINT_RESTART_LABEL );

           checkpointRestartSpinner =
               new MonitoredNumberSpinner(0, 1, 5, false);

           checkpointRestartSpinner.setMaximumValue(0);
           checkpointRestartSpinner.setAutoSetsMinOnInvalid(false);
                   
           checkpointRestartMinutesLabel =
               new JLabel( vrts.shared.LocalizedConstants.LB_minutes );
           
           Insets insets = new Insets(0,0,0,0);
           GUIHelper.addTo(this, checkpointRestartCheckbox, 0, 0, 1, 1,
               1.0, 0.0, GridBagConstraints.NORTHWEST, 2, insets, 0);
           
           insets.left = 28;
           GUIHelper.addTo(this, checkpointRestartSpinner, 1, 0, 1, 1, 0.0, 0.0,
               GridBagConstraints.NORTHWEST, 2, insets, 0);
           
           insets.left = HORIZONTAL_GAP;
           GUIHelper.addTo(this, checkpointRestartMinutesLabel, 2, 0, 1, 1,
               1.0, 0.0, GridBagConstraints.NORTHWEST, 1, insets, 0);

   		   // These mappings are made while the constructor runs, before the panel's
   		   // initialzeMapper.
   		   propertyToComponentMapping.put(checkpointRestartCheckbox,"checkpointEnabled_");
		   propertyToComponentMapping.put(checkpointRestartSpinner,"checkpointInterval_");
		   
           // process chekpoint-restart checkbox state change
           checkpointRestartCheckbox.addItemListener(new ItemListener(){
                   public void itemStateChanged(ItemEvent e){
				     // Both the checkbox and the current interval are recorded before
				     // processOptionStateChange swaps in the saved or default interval.
				     if(loadComplete){
				       updateModifiedPropertiesList(checkpointRestartCheckbox,getCheckpointRestart());
				       updateModifiedPropertiesList(checkpointRestartSpinner,getCheckpointRestartInterval());
						
	   			   	}
                       processOptionStateChange();
				   }
               });
           
           checkpointRestartSpinner.addChangeListener(new ChangeListener(){
               public void stateChanged(ChangeEvent e)
               {
				 updateModifiedPropertiesList(checkpointRestartSpinner,getCheckpointRestartInterval());	
               }
           });
		   // The selector stays disabled until setCheckpointRestart applies the rule.
		   setEnabled(false);
       }

       public void addAttributeChangeListener(AttributeChangeListener listener)
       {
           checkpointRestartCheckbox.addAttributeChangeListener(listener);
           checkpointRestartSpinner.addAttributeChangeListener(listener);
       }
       
       public String getAttributeChangeMethod()
       {
           return attributeChangeMethod;
       }

       public AttributeKey getKey()
       {
           return AttributeKey.CHECKPOINT_RESTART;
       }

       /**
        * Errors on this editor focus the spinner's text field.
        */
       public Component getFocusComponent()
       {
           return checkpointRestartSpinner.getTextComponent();
       }
   
       /**
        * Checked only when the option is selected. For example, with bounds of 5 to 60, a value of
        * 3 yields the interval message filled with 3, 5 and 60.
        */
       public String validateInput()
       {
           String errMsg = null;
            if(checkpointRestartCheckbox.isSelected()) {
            
                int value = checkpointRestartSpinner.getCurrentValue();
                
                if (value < minValue || value > maxValue)
                {
                    errMsg = SharedUtil.format(
                        LocalizedString.INVALID_CHECKPOINT_INTERVAL_MSG,
                       new String[]
                            {
                                String.valueOf(value),
                                String.valueOf(minValue),
                                String.valueOf(maxValue)
                            });
                }
            }
		
           return errMsg;
       }
       
	   // listen for checkbox state changes
       private void processOptionStateChange()
       {
           boolean optionSelected = checkpointRestartCheckbox.isSelected();
           // Acts only when the spinner's enabled state disagrees with the checkbox, so a repeat
           // event with no real change does nothing.
           if(optionSelected != checkpointRestartSpinner.isEnabled())
           {
               int newValue;
               // Unchecking saves the current interval and shows the rule's off default. Checking
               // restores the saved interval, or the rule's on default when none is saved.
               if(!optionSelected && checkpointRestartSpinner.isEnabled())
               {
                   saveCheckpointValue = checkpointRestartSpinner.getCurrentValue();
                   newValue = getDefault(false);
               }
               else
               {
                   if(saveCheckpointValue == -1)
                       saveCheckpointValue = getDefault(true);
                   newValue = saveCheckpointValue;
               }
               // The bounds for the new state are set before the value is written.
               setMaximum(optionSelected);
               setMinimum(optionSelected);
               checkpointRestartSpinner.setCurrentValue(newValue);
               setEnabledSpinner(optionSelected);
               if(optionSelected && checkpointRestartSpinner.isShowing())
                   checkpointRestartSpinner.requestFocus();
           }
       }

		// modifies CheckpointRestartSpinner's maximum state
		void setMaximum( boolean optionSelected )
        {
            // initially, zero
            int intervalMax = 0;

            // use the rule's max
            if ( rule != null )
                intervalMax = rule.getCheckpointRestartIntervalMaximum(
                    optionSelected );
					// The same maximum is used by validateInput and by the spinner.
					maxValue = intervalMax;
					checkpointRestartSpinner.setMaximumValue( intervalMax );
        } 

		// modifies checkpointRestartSpinner's minimum state
		void setMinimum( boolean optionSelected )
        {
            // initially, zero
            int intervalMin = 0;

            // use the rule's min
            if ( rule != null )
                intervalMin = rule.getCheckpointRestartIntervalMinimum(
                    optionSelected );
					minValue = intervalMin;
					// the spinner minimum stays at zero; the real minimum
					// is shown as a tip
					checkpointRestartSpinner.setMinimumValue(0);
					// The rule minimum still appears as a hint on the spinner.
					checkpointRestartSpinner.setTipMinimumValue(intervalMin);
        } 

		// retrieve the rule's default checkpoint-restart value
        private int getDefault(boolean optionSelected)
        {
            int intervalDefault = 0;

            if ( rule != null )
                intervalDefault = rule.getCheckpointRestartIntervalDefault(
                    optionSelected );
            return intervalDefault;
        }

		// set this component's checkpoint-restart value
        void setDefault( boolean optionSelected )
        {
            // Writes the rule's default interval for the given state into the spinner, or 0
            // without a rule.
            int intervalDefault = 0;

            if ( rule != null )
                intervalDefault = rule.getCheckpointRestartIntervalDefault(
                    optionSelected );

            checkpointRestartSpinner.setCurrentValue( intervalDefault );
        }

        boolean isCheckpointRestartSelected()
        {
            return checkpointRestartCheckbox.isSelected();
        }

        int getCheckpointInterval()
            throws NumberFormatException
        {
            return checkpointRestartSpinner.getCurrentValue();
        }

       public void setEnabled( boolean enabled )
       {
	       checkpointRestartCheckbox.setEnabled( enabled );

			// enable spinner, if checkbox is enabled
			boolean spinnerState ;
			// The spinner is usable only when the selector is enabled and the checkbox is checked.
			if( enabled )
				spinnerState = checkpointRestartCheckbox.isSelected();
			else
				spinnerState = false;

		   setEnabledSpinner( spinnerState );
           super.setEnabled( enabled );
       }

		// set spinner's and labels enabled
       private void setEnabledSpinner(boolean enabled)
       {
           if (!enabled && checkpointRestartSpinner.hasFocus()) {
          	 	checkpointRestartSpinner.transferFocus();
           }
           checkpointRestartSpinner.setEnabled( enabled );
           checkpointRestartSpinner.setEditable(enabled );
           checkpointRestartMinutesLabel.setEnabled(enabled);
       }

       /**
        * Loads the node's checkpoint state and clamps its interval into the rule's range for that
        * state. For example, an interval of 200 with a maximum of 180 becomes 180, and 0 with a
        * minimum of 5 becomes 5. Without a node or rule, the option is off with an interval of 0
        * and the selector is disabled.
        */
       void setCheckpointRestart(AttributesNode node)
       {
           saveCheckpointValue = -1;

           boolean enabled = false,
                   selected = false;

           int interval = 0;
           if(node != null && rule != null)
           {
               selected = node.getCheckpointRestart();
               interval = node.getCheckpointRestartInterval();
               interval = Math.min( interval,
                       rule.getCheckpointRestartIntervalMaximum( selected ) );
               interval = Math.max( interval,
                   rule.getCheckpointRestartIntervalMinimum( selected ) );
               enabled = rule.isCheckpointRestartEditable(node);
           }

           // Selecting triggers the item listener, which records nothing before loading completes;
           // the bounds and value written next replace whatever processOptionStateChange set.
           checkpointRestartCheckbox.setSelected(selected);
           setMaximum(selected);
           setMinimum(selected);
           checkpointRestartSpinner.setCurrentValue( interval );
           setEnabled( enabled );
       }
   }

   /**
    * A document which limits the length of the keyword phrase.
    */ 
   class KeywordDocument extends PlainDocument
   {
		// inserts a string up to the maximum length or beeps when the maximum has 
		// been reached
       public void insertString(int offset, String s,
           AttributeSet attributeSet) throws BadLocationException
       {
               // The length check uses the keyword field's current text plus the inserted string,
               // not the insertion offset.
               String text =keywordPhraseField.getText();
               String newtext;
                if(text == null) text = "";
                newtext = text + s;
                // Insertions that would pass 128 characters are refused with a beep, but only when
                // the field already has text. For example, 120 characters plus a 10-character
                // paste is refused, while a first insertion into an empty field is accepted at any
                // length.
                if( newtext.length() > 128
               	&& (!text.equals(""))){
                try{
                    // Beep when the limit is reached
                    Toolkit.getDefaultToolkit().beep();
                    return;
                    
               }catch(Exception e){
                   	
               }catch(Error e){
               		
               }
                }
               super.insertString( offset, s, attributeSet);
           
       }
   }

	/**
	 * Number spinner whose attribute change listeners are registered as plain change listeners.
	 */
	private  class MonitoredNumberSpinner extends JVNumberSpinner
		implements AttributeChange
	{
		public MonitoredNumberSpinner(int initialValue, int increment, int
			inputFieldWidth, boolean blankTextWhenDisabled )
		{
			super( initialValue, increment, inputFieldWidth, blankTextWhenDisabled );
			setEmulateCommonNumberSpinner(true);
		}

		public MonitoredNumberSpinner(int initialValue, int increment, int
			inputFieldWidth)
		{
			super( initialValue, increment, inputFieldWidth );
			setEmulateCommonNumberSpinner(true);
		}

		public void addAttributeChangeListener(AttributeChangeListener listener)
		{
			addChangeListener( listener );
		}
	}

   /**
    * Priority spinner that reports AttributeKey.PRIORITY and no change method.
    */
   private class AttributeNumberSpinnerEditor
                    extends MonitoredNumberSpinner
                    implements AttributePropertyEditor
   {
       private AttributeKey key = null;

       public AttributeNumberSpinnerEditor( int initialValue, int increment, 
		int inputFieldWidth, boolean blankTextWhenDisabled, AttributeKey key )
       {
           super(initialValue, increment, inputFieldWidth, blankTextWhenDisabled);
           this.key = key;
       }
       
       public AttributeNumberSpinnerEditor( int initialValue, int increment, 
		int inputFieldWidth, AttributeKey key )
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
           return null;
       }
   }

        
   /**
    * KeywordPhraseEditor
    *
    * A specialized text field which interoperates with the Attributes
    * System. This text field limits the length of the text entered.
    */ 
   private class KeywordPhraseEditor
                    extends DefaultTextField
                    implements AttributePropertyEditor
   {
       private AttributeKey key = null;
       /**
        * Text kept while the field is disabled, so it can reappear when the field is enabled
        * again.
        */
       private String saveKeywordPhrase = null;
       
       public KeywordPhraseEditor(AttributeKey key)
       {
           this.key = key;
           setDocument(new KeywordDocument());
       }
       
       /**
        * Any document edit, inserts and removals alike, notifies the listener.
        */
       public void addAttributeChangeListener(AttributeChangeListener listener)
       {
           getDocument().addDocumentListener( listener);
       }
       
       
       public AttributeKey getKey()
       {
           return key;
       }

       
       public String getAttributeChangeMethod()
       {
           return null;
       }

       /**
        * Disabling saves the text and blanks the field. Enabling restores the saved text when
        * there is one. The previous state is read from keywordPhraseField, which is this same
        * component once the panel is built.
        */
       public void setEnabled(boolean enabled)
       {
            boolean alreadyEnabled = keywordPhraseField.
                isEnabled();

            if (alreadyEnabled && !enabled)
            {
                // Disabling non-usable field
                saveKeywordPhrase = getText();
                setText("");
            }
            else if (!alreadyEnabled && enabled && saveKeywordPhrase != null)
            {
                // set usable field
                setText( saveKeywordPhrase);
            }
            super.setEnabled( enabled );
       }

       /**
        * Forgets the saved text, so a later re-enable leaves the field as it is.
        */
       void reset()
       {
            saveKeywordPhrase = null;
       }
   }// private class KeywordPhraseEditor
   
   /**
    * HyperVMachineTextField
    *
    * A specialized text field which interoperates with the Attributes
    * System. This text field limits the length of the text entered.
    */ 
   private class HyperVMachineTextField extends DefaultTextField
   							    implements AttributePropertyEditor
   {
       private AttributeKey key = null;
       
       public HyperVMachineTextField(AttributeKey key)
       {
           this.key = key;
           // Uses the same KeywordDocument class as the keyword field.
           setDocument(new KeywordDocument());
       }
       
       public void addAttributeChangeListener(AttributeChangeListener listener)
       {
           getDocument().addDocumentListener( listener);
       }
               
       public AttributeKey getKey()
       {
           return key;
       }
       
       public String getAttributeChangeMethod()
       {
           return null;
       }        
		
   }// private class HyperVMachineTextField
   
   /**
    * Checkboxes fire action events only on user clicks, not on setSelected, but a JComboBox fires
    * them on programmatic setSelectedItem as well. The loadComplete test is therefore what keeps
    * loading from being recorded.
    */
   private class ComponentStateListener implements ActionListener
   {
	    public void actionPerformed(ActionEvent event )
	    {		
                //Update the modified properties list only after loading is complete.
                if(loadComplete){
                	Object value=null;
                        if(event.getSource() instanceof JCheckBox ){
                            JCheckBox checkBox = (JCheckBox )event.getSource();
                            // Checkboxes normally record a Boolean; the two cases below replace it
                            // with encoded values.
                            value = checkBox.isSelected();
                            // Encryption is stored in its integer form from getEncryption.
                            if(checkBox == encryptionCheckbox){
                                value = getEncryption();
                            }
                            // Either TIR box stores the combined option from both boxes.
                            if(checkBox == tirCheckbox || checkBox == tirMoveDetectionCheckbox ){
                                value = getTIROption(tirCheckbox.isSelected(),tirMoveDetectionCheckbox.isSelected());
                            }
                        }else if(event.getSource() instanceof JComboBox){
                            JComboBox combo = (JComboBox) event.getSource();
                            if(combo.getSelectedItem() != null){
                                /**
                                 * Handle data classification separately
                                 */
                                if (combo == m_DataClassificationComboBox) {
                                    value = getDataClassification();
                                    updateModifiedPropertiesList((JComponent) event.getSource(), value);
                                    return;
                                }
                                // Other combos store a one-element String array of the selected
                                // item's text, the same shape getStorageUnits and getVolumePools
                                // return.
                                value = new String[]{(combo.getSelectedItem()).toString()};
                            }
                        }
                        if(value != null)
                        	updateModifiedPropertiesList((JComponent)event.getSource(), value);
                }
		
	    	/** If compression or encryption is selected, then unselect the
			 *  Accelerator and granular Restore check boxes.
             */
			
		if( event.getSource() == compressionCheckbox || event.getSource() == encryptionCheckbox )	
                {
	   			// Runs even during loading. Checking compression or encryption clears granular
	   			// restore and accelerator, and unchecking them restores nothing.
	   			boolean isSelected = compressionCheckbox.isSelected() || encryptionCheckbox.isSelected();
	   			if( isSelected ) 
				{
			 		granularRestoreCheckbox.setSelected(!isSelected);
			 		enableAcceleratorCheckbox.setSelected(!isSelected);
                }   
	    	}
                
                /**
                 * The following piece of code is to enable effective date when 'Active'
                 * is selected and disbale when not selected.
                 */
                if (event.getSource() == activeCheckbox) {
                    enableEffectiveDate();
                }
			
		 }
	}

        /**
         * The HashMap will be used for carrying modified properties list to the parent container.
         * 
         * @return the modified properties, keyed by property name
         */
        public HashMap<String,Object> getModifiedProperties(){
            // Returns the live map; the next initializePanel clears it.
            return modifiedProperties;
        }
        
        /**
         * Nothing is stored before loading completes. After that, later values for the same
         * property replace earlier ones.
         */
        private void updateModifiedPropertiesList(JComponent component,Object value){
        	if(loadComplete)
        		modifiedProperties.put(propertyToComponentMapping.get(component), value);
        }
        
        /**
         * Encodes the TIR pair: TIR off gives 0 whatever move detection says, TIR on without move
         * detection gives 1, and TIR on with move detection gives 2.
         */
        private static int getTIROption(boolean trueImageRecovery, boolean tirMoveDetection){
                int option = 0;
                if(trueImageRecovery){
                        if(tirMoveDetection)
                                option = 2;
                        else
                                option = 1;
                }
                return option;
        }
    

        /**
         * Non-editable combo for the Exchange backup source.
         */
        private class ExchangeBackSourceComboBox extends AttributeComboBox{
           
              ExchangeBackSourceComboBox(String attributeChangeMethod)
              {
                 super(AttributeKey.EXCH_2007_2010_BACKUP_SRC, attributeChangeMethod, 
                            new DefaultVectorComboBoxModel());
                 setEditable(false);
                 setUsingSteppedPopup(true);
              }
           
              public void addAttributeChangeListener(AttributeChangeListener listener)
              {
                 super.addAttributeChangeListener(listener);

              }
            
        }
   /**
    * Listeners are detached while the items are removed, because clearing can change the selection
    * and fire action events. Those would reach the storage-selection and change-recording
    * listeners with an empty selection.
    */
   private void removeAllComboboxElements(JComboBox cmBox) {
        // search for listeners - remove them - re-add them after clearing the combo list
        ActionListener[] actionListeners = cmBox.getActionListeners();
        for (ActionListener listener : actionListeners) {
                cmBox.removeActionListener(listener);
        }
        cmBox.removeAllItems();
        for (ActionListener listener : actionListeners) {
                cmBox.addActionListener(listener);
        }
   }
   
	/**
	 * Storage-unit combo that builds its own list of units and storage services. It finds its
	 * window in addNotify to show a wait cursor, and each action event passes the selection to the
	 * panel and notifies attribute listeners.
	 */
	private class InnerStorageUnitComboBox 
		extends StorageUnitComboBox
		implements AttributePropertyEditor 
	{
		/**
		 * Listeners added through addAttributeChangeListener, kept apart from the ordinary action
		 * listeners.
		 */
		EventListenerList attributeListeners = new EventListenerList();
		/**
		 * Nearest enclosing Dialog or Frame, set in addNotify.
		 */
		Window parent = null;
		/**
		 * Set by the first setSelectedItem call, programmatic ones included.
		 */
		boolean userChangedSelection = false;

		public InnerStorageUnitComboBox()
		{
			super(MultiEditAttributesPanel.this);

			addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					// The panel's inherited selection state follows every action event, user or
					// programmatic.
					IStorageUnitData stuData = (IStorageUnitData)InnerStorageUnitComboBox.this.getSelectedItem();
					MultiEditAttributesPanel.this.setSelectedStorageUnit(stuData);
					BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
				}
			});			
		}

		public void addAttributeChangeListener(AttributeChangeListener listener)
		{
			attributeListeners.add(AttributeChangeListener.class,listener);
		}

		public AttributeKey getKey()
		{
			return AttributeKey.STORAGE_UNIT;
		}

		public String getAttributeChangeMethod()
		{
		    return null;
		}

		public void initializeStorageUnitList()
		{
			setStorageServiceList();
		}

		/**
		 * Rebuilds the list under a wait cursor on the parent window, which addNotify must already
		 * have found. any-available goes first at index 0, then plain units except
		 * snapshot-enabled ones, then storage services passed through the common-policy filter
		 * when storage services are allowed.
		 */
		void setStorageServiceList()
		{
		   Cursor oldCursor = parent.getCursor();
		   parent.setCursor (Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));

 		   removeAllComboboxElements(this);
		   addItem(ANY_AVAILABLE_DATA);
		   if(storageUnitProvider != null)
		   {
			StorageUnitDataEnumeration e = storageUnitProvider.enumerateStorageUnits();
			while(e.hasMoreElements())
			{
				IStorageUnitData next = (IStorageUnitData)e.nextElement();
				// skip stu enabled for snapshots
				if(! next.isSnapshotEnabled())
				   addItem(next);
			}
		   }

		   if(isStorageServiceAllowed())
		   {
			Vector storageService = fetchStorageServiceList();
			StorageServiceInfo[] allSLPs =
				new StorageServiceInfo[storageService.size()];

			storageService.toArray( allSLPs );

		       	StorageServiceFilter slpFilter = new StorageServiceFilterCommonPolicies();
		       	StorageServiceInfo[] filteredSLPs = slpFilter.select( allSLPs );

			for(int i=0 ; i < filteredSLPs.length; i++)
			{
				StorageServiceInfo info = (StorageServiceInfo)
					filteredSLPs[i] ;

                                // Each service is wrapped with the view's server name so it can
                                // stand in the list as an IStorageUnitData.
                                IStorageUnitData data = new StorageServiceData(info, getView().getUIArgumentSupplier().getServerName() );

                                addItem(data);        
			}
		   }

		   parent.setCursor(oldCursor);
		   // Clearing the immediate container's cursor lets it inherit the window's cursor again.
		   getParent().setCursor( null );
		}

		/**
		 * Walks up the container chain to the first Dialog or Frame. If none is found, parent
		 * keeps its previous value.
		 */
		public void addNotify()
		{
		    super.addNotify();
		    Component c = getParent();
		    while (c != null) {
			if  ((c instanceof Dialog) || (c instanceof Frame)) {
			    break;
			}
			c = c.getParent();
		    }
		    if (c != null) {
			parent = (Window)c;
		    }
		}

		public void setSelectedItem( Object item )
		{
		       userChangedSelection = true;
		       super.setSelectedItem( item );
		}
		boolean userChangedSelection()
		{
		       return userChangedSelection;
		}
	
		/**
		 * Uses the inherited storage service list provider with the outer view and panel.
		 */
		public Vector fetchStorageServiceList()
		{	
			return m_StorageServiceListProvider.fetchStorageServiceList(MultiEditAttributesPanel.this.view, MultiEditAttributesPanel.this);
		}
        }

   /**
    * Combo carrying an attribute key and change method; attribute listeners are added as action
    * listeners, so every selection event reaches them.
    */
   private class AttributeComboBox
                    extends LightComboBox
                    implements AttributePropertyEditor
   {
       private AttributeKey key;
       private String attributeChangeMethod;
       EventListenerList attributeListeners =
               new EventListenerList();

       public AttributeComboBox(AttributeKey key, String attributeChangeMethod, ComboBoxModel model )
       {
           super( model );
           setUsingSteppedPopup( true );
           this.key = key;
           this.attributeChangeMethod = attributeChangeMethod;
       }
       
       public void addAttributeChangeListener(AttributeChangeListener listener)
       {
           addActionListener( listener);
       }
       
       public AttributeKey getKey()
       {
           return key;
       }

       public String getAttributeChangeMethod()
       {
           return attributeChangeMethod;
       }
   }


 /**
  * Non-editable VM proxy combo showing four rows at a time; its popup callbacks do nothing.
  */
 private class VMProxyServerComboBox
                    extends AttributeComboBox  implements PopupMenuListener 
   {
       
       String vmProxyServers[] = null;
	   String vmServers[] = null;
	   Cursor oldCursor = null;


       VMProxyServerComboBox(String attributeChangeMethod )
       {
           super(AttributeKey.VM_PROXY, attributeChangeMethod,new DefaultArrayComboBoxModel() );
           setEditable(false);
           setMaximumRowCount(4);
           addPopupMenuListener( this );
       }
       
       public void addAttributeChangeListener(AttributeChangeListener listener)
       {
           super.addAttributeChangeListener( listener );
               }
   
   		public void popupMenuWillBecomeVisible(PopupMenuEvent e)
   		{
		}

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
        }

		public void popupMenuCanceled(PopupMenuEvent e)
		{
		}
	} 
       
        
  /**
   * Editable alternate-client combo whose list is refreshed from the policy collection each time
   * its popup opens.
   */
  private class AlternateClientComboBox
                    extends AttributeComboBox 
                    implements PopupMenuListener 
   {
       AlternateClientComboBox( String attributeChangeMethod )
       {
           super(AttributeKey.ALTERNATE_CLIENT, attributeChangeMethod,
               new DefaultArrayComboBoxModel() );
           setEditable(true);
           setMaximumRowCount(4);
           addPopupMenuListener( this );
       }

       /**
        * Listening to the editor's document makes typed text count as a change, not only a picked
        * item.
        */
       public void addAttributeChangeListener(AttributeChangeListener listener)
       {
           super.addAttributeChangeListener( listener );
           JTextField textField = (JTextField)getEditor().getEditorComponent();
	       textField.getDocument().addDocumentListener(listener);
       }
       
        /**
         * Keeps what the user typed across the refresh: the editor's item replaces the selection
         * when they are not the same object, the client list is rebuilt, and that item is selected
         * again.
         */
        public void popupMenuWillBecomeVisible(PopupMenuEvent e)
        {
            if(classNode != null){
                Object selection = getSelectedItem();
                Object editValue = getEditor().getItem();
                if( editValue != selection){
                    selection = editValue;
                }
                updateClientNames();
                setSelectedItem(selection);
            }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
        }

		public void popupMenuCanceled(PopupMenuEvent e)
		{
		}

	  /**
	   * Replaces the model with the unique client names of the policy collection; nothing changes
	   * without a class node.
	   */
	  public void updateClientNames()
	  {
		if(classNode != null){
			ClassCollection classCollection = classNode.getClassCollection();
			String[] clientNames = classCollection.getUniqueClientNames();
			DefaultArrayComboBoxModel model =
				(DefaultArrayComboBoxModel)getModel();
			model.changeModel(clientNames);
		}
	  }

   }

   /**
    * Data classification combo whose list is reloaded from dcListProvider each time the popup
    * opens; each action event passes the classification to the panel and notifies attribute
    * listeners.
    */
   private class DataClassificationComboBox
                    extends LightComboBox
                    implements PopupMenuListener
   {
	   EventListenerList attributeListeners = new EventListenerList();
	   boolean userChangedSelection = false;

       DataClassificationComboBox ()
       {
           super( new DefaultVectorComboBoxModel() );
           setEditable(false);
           addPopupMenuListener( this );
		   addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{		
					 // The panel receives the decoded classification, null for none, not the raw
					 // display item.
					 MultiEditAttributesPanel.this.setSelectedDataClassification(
							MultiEditAttributesPanel.this.getDataClassification());
    		 		 BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
				}
		   	});
       }




 /**
  * Keeps the selection across the reload. The current item is remembered if there is one;
  * otherwise the last remembered value is reselected. For example, if nothing is selected and Gold
  * was saved earlier, Gold is selected again.
  */
 public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
        Object selection = getSelectedItem();
        updateDataClassificationList();
        if (selection != null)
        {
            saveDataClassification = selection.toString();
        }
        setSelectedItem(saveDataClassification);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
    }

    public void popupMenuCanceled(PopupMenuEvent e)
    {
    }

   /**
    * The model is replaced only when a provider is set.
    */
   public void updateDataClassificationList()
   {
          DefaultVectorComboBoxModel model =
                          (DefaultVectorComboBoxModel)getModel();
          if( dcListProvider != null)
          {
               Vector dcVector =
                    dcListProvider.provideDataClassificationList();
                model.changeModel(dcVector);
          }
   }

	/**
	 * Any call sets the flag, including selections made while loading.
	 */
	public void setSelectedItem( Object item )
	{
	       userChangedSelection = true;
	       super.setSelectedItem( item );
	}
	boolean userChangedSelection()
	{
	       return userChangedSelection;
	}

 }

/****************************************************
 * class for configuring and modifying Preferred Exchange servers
 ***************************************************/
class PreferredServerEditor implements  AttributeChange, ActionListener {


	private EventListenerList attributeListeners = new EventListenerList();

	private JVButton preferredServersBtn;
	/**
	 * Starts as an empty list and is replaced by reference in setPreferredServers and
	 * setChangedServers.
	 */
	private Vector prefServersList = new Vector();

	/** ----------------------------------------------------
	 *	creates a new Preferred Servers editor
	 ******************************************************/
	public PreferredServerEditor()
	 {
	   // The editor listens to its own button, but its actionPerformed does nothing.
	   preferredServersBtn = new JVButton(vrts.nbu.LocalizedConstants.LAB_PREFERRED_SERVER_LIST);
	   preferredServersBtn.addActionListener(this);

	 }
	/*
	 *  action for preferred servers button
	 */
	 public void actionPerformed(ActionEvent e) {
	 }
	 public JVButton getButton()
	 {
	 	return preferredServersBtn;
	 }

	 public void addAttributeChangeListener(AttributeChangeListener listener)
	 {

		attributeListeners.add(AttributeChangeListener.class, listener);
	 }
	 void setEnabled( boolean  enabled )
	 {
		preferredServersBtn.setEnabled(enabled);
	 }

	 void fireAttributeChanged()
	 {
		BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
	 }
	 /**
	  * Returns the internal Vector itself.
	  */
	 public Vector getPreferredServers()
	 {
		return prefServersList;
	 }

 		public void setPreferredServers(Vector vect)
 		{
 			prefServersList = vect;
 		}
	 /**
 	 * sets changedServers  into the prefServersList
  	*/
 	public void setChangedServers(Vector  prefVector)
	{

	// The list is replaced only when the contents differ ignoring case, and listeners are notified
	// in either case. Both vectors must be non-null.
	if(!compareVectors(prefVector,prefServersList) )
	  	prefServersList = prefVector;

	 fireAttributeChanged();
	}

}
/** ----------------------------------------------------
 * This method returns true if two vectors have the same servers in the same order
 * else , returns false.
 *
 * @param   vectPreferredServers1   - vector of preferred servers 1
 *          vectPreferredServers2   - vector of preferred servers 2
 *
 * @return boolean true  - if two vectors have the same servers in the same order
 *                 false - otherwise
 ******************************************************/
private static boolean compareVectors( Vector vectPreferredServers1,
		                      Vector vectPreferredServers2 )
{
    // Equal only when both vectors have the same size and each pair of elements at the same
    // position matches ignoring case; two empty vectors are equal. Elements must be Strings, since
    // each is cast.
    boolean matched = true;
    int size_1 = vectPreferredServers1.size();
    int size_2 = vectPreferredServers2.size();
    if( size_1 == size_2 )
    {

	// The scan stops at the first mismatch.
	for( int cnt = 0; cnt < size_1; cnt++ )
	{
	    String pServers1 = ( String )vectPreferredServers1.elementAt( cnt );
	    String pServers2 = ( String )vectPreferredServers2.elementAt( cnt );
	    if(!pServers1.equalsIgnoreCase( pServers2 ) )
	    {
		matched = false;
		break;
	    }
       }
   }
   else
   {
   	matched = false;
   }
   return matched;
}

	/**
	 * Editor for the advanced snapshot button. The button starts disabled, and the listener
	 * attached to it does nothing.
	 */
	class AdvancedSnapshotOptionsEditor implements AttributePropertyEditor,
		ActionListener
	{
		private EventListenerList attributeListeners = new EventListenerList();
		private String attributeChangeMethod = null;
		private JVButton advancedSnapshotButton = new JVButton(LocalizedString.
			ADVANCED_SNAPSHOT_OPTIONS_LABEL);

		AdvancedSnapshotOptionsEditor(String attributeChangeMethod)
		{
			advancedSnapshotButton.setEnabled(false);
			this.attributeChangeMethod = attributeChangeMethod;
			advancedSnapshotButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
				}

			});
		}
		void setEnabled(boolean enabled)
		{
			advancedSnapshotButton.setEnabled(enabled);
		}

		JVButton getButton()
		{
			return advancedSnapshotButton;
		}

		public void addAttributeChangeListener(AttributeChangeListener listener)
		{
			attributeListeners.add(AttributeChangeListener.class, listener);
		}

		/**
		 * Notifies every registered attribute listener.
		 */
		void fireAttributeChanged()
		{
			BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
		}

		public AttributeKey getKey()
		{
			return AttributeKey.SNAPSHOT_OPTIONS;
		}

		public String getAttributeChangeMethod()
		{
			return attributeChangeMethod;
		}

		/**
		 * Acts on the options dialog's result. Result 1 hides, disposes and drops the dialog,
		 * result 2 opens its help topic, and other results are ignored.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			switch (snapshotOptionsDialog.getResult()){
				case 1:
					snapshotOptionsDialog.setVisible(false);
					snapshotOptionsDialog.dispose();
					snapshotOptionsDialog = null;
					break;

				case 2:
                                       Util.showHelpTopic("AdvancedClient","SnapshotOptionshelp", snapshotOptionsDialog);
					break;

				default:
					break;
			}
		}
	}


	/**
	 * Editor for the off-host option combo. It notifies listeners once per change because only the
	 * SELECTED half of each item change is passed on.
	 */
	class OffhostBackupButtonGroupEditor
		implements AttributePropertyEditor, ItemListener {
		private AttributeKey key;
		private String attributeChangeMethod;

		private EventListenerList attributeListeners = new EventListenerList();

		OffhostBackupButtonGroupEditor( LightComboBox cmbOffHostBackupOptions ,
                                                    AttributeKey key, String attributeChangeMethod) {

			this.key = key;
			this.attributeChangeMethod = attributeChangeMethod;
		        cmbOffHostBackupOptions.addItemListener( this ) ;                                        
		}

		public void addAttributeChangeListener(AttributeChangeListener listener) {
			attributeListeners.add(AttributeChangeListener.class, listener);
		}

		private void fireAttributeChanged() {
			BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
		}

		public void itemStateChanged(ItemEvent e)
                {
                        if (e.getStateChange() == ItemEvent.SELECTED){
                            fireAttributeChanged();
                        }
			

		}
                        

		  
		public AttributeKey getKey() {
			return key;
		}

		public String getAttributeChangeMethod() {
			return attributeChangeMethod;
		}
            
		/**
		 * Selects the model entry whose key matches. For example, key 1 selects the data-mover
		 * entry at position 1, since the combo holds keys 0, 1 and 2 in that order.
		 */
		void setOptionToSelect(int index){
                    
                        
                    DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cmbOffHostBackupOptions.getModel();
                    for ( int i = 0; i < model.getSize() ; i ++ ){
                        SnapshotTypes snapType= (SnapshotTypes)model. getElementAt( i );
                        if(snapType.getKey() == index){
                            cmbOffHostBackupOptions.setSelectedIndex(i);
                        }
                    }
		}		
        /**
         * Returns the selected entry's display name, or null when nothing or the blank entry is
         * selected.
         */
        String getSelectedOption(){
            String option = null;
            if( (SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem() != null){
                option = ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString(); 		
            }
            if(option != null && option.equals(""))
                option = null;
            return option;
        }
		
	}

	/**
	 * Saves the preferred servers in the background. construct sends the policy name, generation
	 * number and the presenter's list to the server and returns any PortalException as its value;
	 * finished reports that error to the listener, or success with the presenter's list.
	 */
	public void savePreferredServersForPolicy(int generationNo,
			IPreferredServerListener listener)
	{
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				ServerPortal serverPortal =
						PortalControl.getServerPortal(
								getView().getUIArgumentSupplier()
						      );
				IPolicyDelegate policyDelegate =
						serverPortal.getPolicyDelegate();
				try
				{
					policyDelegate.updatePreferredServersList
										(
                                                   getAttributesNode().getClassName()
                                                   ,generationNo
                                                   ,preferredServerListPresenter.getPolicyPreferredServersList()
					);
				}
				catch ( PortalException excp )
				{
					// The exception is returned rather than thrown so that finished can tell
					// success from failure.
					return excp;
				}
				return null;
			}
			public void finished()
			{
				Object retValue = getValue();
				if ( retValue instanceof PortalException )
				{
					listener.portalException(
						new PortalExceptionEvent(this,
							(PortalException)retValue));
				}
				else
				{
					listener.updatePreferredServersSucceeded(
							preferredServerListPresenter.getPolicyPreferredServersList());
				}
			}
		};
		worker.start();
	}

	/**
	 * Does nothing; the listener is not called.
	 */
	public void fetchPreferredServersForPolicy(IPreferredServerListener listener)
	{

	}

	/**
	 * Rule default computed from this panel applies when the checkbox is disabled.
	 */
	public boolean getIgnoreClientDirect()
      	{
		boolean fieldDefault = false;
		if( rule != null )
			fieldDefault = rule.getIgnoreClientDirectDefault( this );
		return getCheckboxState(clientDirectCheckbox, fieldDefault);
	}


	private void setIgnoreClientDirect(AttributesNode node )
	{
		if( node != null && rule != null )
		{
			initializeCheckbox(clientDirectCheckbox, rule.isIgnoreClientDirectEditable(node),
				node.getIgnoreClientDirect());
		}
		else
		{
			disableCheckbox(clientDirectCheckbox);
		}
	}
	 
       public String[] getExchangePreferredServers()
	  {
	  	Vector V = preferredServerEditor.getPreferredServers();
	 	// Every element must be a String, otherwise toArray throws ArrayStoreException.
	 	String  str[] = (String[])V.toArray(new String[0]);  
		return str;
	  }

	/**
	 * Off-host option with an integer key and a display name; toString supplies the text the combo
	 * shows and the text getUseAlternateClient compares.
	 */
	class SnapshotTypes{
		int key=-1;
		String name = "";

		public SnapshotTypes(int keyValue, String nameValue){
		    this.key = keyValue;
		    this.name = nameValue;
		}
		public String toString(){
		    return name;
		}
		public int getKey(){
		     return key;
		}
	}
	
	/**
	 * True when the selected storage service has a snapshot destination immediately followed by a
	 * duplication destination one level deeper. For example, snapshot at level 0 then duplication
	 * at level 1 is true, while snapshot, backup, then duplication is false. The look-ahead
	 * consumes the next entry, so that entry is not itself tested as a snapshot.
	 */
	public boolean isSLPSnapDupeType()
	{
		boolean isSLPSnapDupe = false;
    	IStorageUnitData storageData = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem(); 
		if(storageData instanceof StorageServiceData)
		{
			StorageServiceData slp = (StorageServiceData) storageData;
			ArrayList lst = slp.getStorageServiceInfo().getStorageServiceDestinationList();
			Iterator lstItr = lst.iterator();
			int dupLevel=-1;
			while(lstItr.hasNext())
			{			
				Object obj = lstItr.next();
				StorageServiceDestinationInfo ssdi = (StorageServiceDestinationInfo)obj;
				if(IStorageDestinationUsageType.SNAPSHOT.equals(ssdi.getUseFor()))
				{
					dupLevel = ssdi.getLevel() +1;						 
					if(lstItr.hasNext())
					{
						ssdi = (StorageServiceDestinationInfo)lstItr.next();
				    	if(IStorageDestinationUsageType.DUPLICATION.equals(ssdi.getUseFor()) && dupLevel > 0)
				    	{
				    		if(dupLevel == ssdi.getLevel())
				    		{
				    			isSLPSnapDupe = true;  
				    			break;
				    		}			    	
				    	}  
					}
				}							 
			}
		}
		return isSLPSnapDupe;
	}
		
	public List getSecondarySnapshotMethods()
	{
		return null;
	}
        
	public int getApplicationConsistent()
	{
		return appConsistant;
	}
	
	public void setApplicationConsistent(AttributesNode node)
	{
		if (getSnapshotBackupSelection()) {
                    appConsistant = node.getApplicationConsistent();
		} else {
			appConsistant = 1;
		}
	}
	
	/**
	 * The node's auto-discovery flag wins. Otherwise an autoDiscovery of 1 or any secondary
	 * snapshot method counts as enabled. attributesNode must be non-null.
	 */
	public boolean getApplicationDiscovery()
	{
		boolean retValue = attributesNode.isAutoDiscoveryEnabled();
		if( !retValue )
		{
			List list = attributesNode.getSecondarySnapshotMethods();
			retValue = (autoDiscovery == 1) || ( list !=null && list.size() > 0);
		}
		return retValue;
	}
	/**
	 * Type 4 with this panel hidden reads the value from the other attributes panel of the dialog
	 * that view is cast to; a visible panel reads the node's value; any other case gives null. The
	 * other getOra* getters and getDbBkupShareArgs below choose their source the same way.
	 */
	public String getOraBkupDataFileNameFmt(){
		String retValue = null;
		if( selectedClassType == 4 && !this.isVisible() ){
             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
             retValue = editOraAttrPanel.getOraBkupDataFileNameFmt();
		}	
		else if( this.isVisible()){
          retValue = attributesNode.getOraBkupDataFileNameFmt();
		}
		return retValue;
	}
	public String getOraBkupArchFileNameFmt(){
		String retString = null;
		if( selectedClassType == 4 && !this.isVisible() ){
             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
             retString = editOraAttrPanel.getOraBkupArchFileNameFmt();
		}	
		else if( this.isVisible()){
          retString = attributesNode.getOraBkupArchFileNameFmt();
		}
		return retString ;
	}
	public String getOraBkupCtrlFileNameFmt(){
		String retValue = null;
		if( selectedClassType == 4 && !this.isVisible() ){
			
             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
             retValue = editOraAttrPanel.getOraBkupCtrlFileNameFmt();
		}	
		else if( this.isVisible()){
          retValue = attributesNode.getOraBkupCtrlFileNameFmt();
		}
		return retValue;
	}
	public String getOraBkupFraFileNameFmt(){
		 String retValue = null;
		 if( selectedClassType == 4 && !this.isVisible() ){
	             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
	             retValue = editOraAttrPanel.getOraBkupFraFileNameFmt();
		}	
		else if( this.isVisible()){
          retValue = attributesNode.getOraBkupFraFileNameFmt();
          
		 }
		 return retValue;
	}
	public String getOraBkupSetId(){
		 String retString = null;
		 if( selectedClassType == 4 && !this.isVisible() ){
	             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
	             retString = editOraAttrPanel.getOraBkupSetId();
		}	
		else if( this.isVisible()){
          retString = attributesNode.getOraBkupSetId();
          
		 }
		 return retString;
	}
	 public Properties getOraBkupDataFileArgs(){
		 Properties retProps = null ;
		 if( selectedClassType == 4 && 
				 !this.isVisible() ){
	             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
	             retProps = editOraAttrPanel.getOraBkupDataFileArgs();
		}	
		else if( this.isVisible()){
          retProps = attributesNode.getOraBkupDataFileArgs()  ;
          
		 }
		 return retProps ;
	 }
	 public Properties getOraBkupArchLogArgs(){
		 Properties retProperties = null;
		 if( selectedClassType == 4 && 
		         !this.isVisible() ){
	             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
	             retProperties = editOraAttrPanel.getOraBkupArchLogArgs();
		}	
		else if( this.isVisible()){
          retProperties = attributesNode.getOraBkupArchLogArgs();
          
		 }
		 return retProperties  ;
	 }
	 public Properties getDbBkupShareArgs(){
		 Properties retProperties = null;
		 if( selectedClassType == 4 && !this.isVisible() ){
	             EditOracleRMANAttributesPanel  editOraAttrPanel =  ((EditClassDialog)view).getOracleAttributesPanel();
	             retProperties = editOraAttrPanel.getDbBkupShareArgs();
		}	
		else if( this.isVisible()){
          retProperties = attributesNode.getDbBkupShareArgs();
          
		 }
		 return retProperties ;
	 }
    /**
     * setClientListType
     *
     * responsible for setting the clientListType variable
     */ 
    public void setClientListType(int value)
    {
         // Read by validateEnableAcceleratorSelection, where a value of 0 fails the type-4
         // accelerator check.
         clientListType = value;
    }
    /**
     * getClientListType
     *
     * responsible for returning the clientListType variable
     */ 
    public int getClientListType()
    {
        return clientListType;
    }
  /**
     * setFileListType
     *
     * responsible for setting the fileListType variable
     */ 
    public void setFileListType(int value)
    {
         fileListType = value;
    }
    /**
     * getFileListType
     *
     * responsible for returning the fileListType 
     */ 
    public int getFileListType()
    {
        return fileListType;
    }
    
    /**
     * isFixedRetentionSetForSnapshotSLP
     *
     * Checks fixed retention set or not
     */ 
     public boolean isFixedRetentionSetForSnapshotSLP(){
        // True when the selected storage service has any snapshot destination with fixed
        // retention; a plain storage-unit selection gives false.
        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (stu instanceof StorageServiceData){
                ArrayList<StorageServiceDestinationInfo> destinationList = ((StorageServiceData) stu).getStorageServiceInfo()
                .getStorageServiceDestinationList();
               for(int i = 0; i<destinationList.size(); i++){
            	  if(destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_FIXED
            	  && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT){
            	       return true;
            	  }
               }
              }
        return false;
    }
    
    /**
     * Same scan as the fixed-retention check, looking for expire-after-copy retention instead.
     */
    public boolean isEACRetentionSetForSnapshotSLP()
    {
    	IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (stu instanceof StorageServiceData){
                ArrayList<StorageServiceDestinationInfo> destinationList = ((StorageServiceData) stu).getStorageServiceInfo()
                .getStorageServiceDestinationList();
               for(int i = 0; i<destinationList.size(); i++){
            	  if(destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
            	  && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT){
            	       return true;
            	  }
               }
              }
        return false;
    }
    
    public Properties getSnapshotMethodArgs(){
    	return null;
    }
    public String getVMProxyServerName(){
    	return null;
    }
    public String getSnapshotMethod()
    {
    	return null;
    }
    
    public Properties getApplicationDefined(){
    	return null;
    }

    
	// snapshot settings are not edited in this panel; these methods
	// return fixed values
    
    public boolean getBlockLevelIncrSelection(){
        return false;
    }
    public boolean getSnapshotBackupSelection(){
        return false;
    }
    public boolean getUseDataMoverSelection(){
        return false;
    }    
    public boolean getOffhostBackupSelection(){
        return false;
    } 
    public boolean getRetainSnapshotsSelection(){
        return false;
    }
    /**
     * The listener is discarded, so it receives no snapshot parameter events.
     */
    public void addSnapshotParameterListener(SnapshotParameterListener listener){
    	return ;
    }

    public void removeAllSnapshotParameterListeners(){
 
    }
    public void getSnapshotParameters(String method)
    {
    }
    
    public void getCacheDevices(String client)
    {
    }
    
    public void validateClientCacheDevice(String client, String cacheDevice)
    {
    }
    
    public void fireSnapshotParameterEvent(SnapshotParameterEvent snapshotParamEvent)
    {
    }
    
    public boolean getFrozenImage()
    {
    	return false;
    }
    
    /**
     * Passed as the off-host flag to validateStorageUnit, so storage-unit validation sees off-host
     * backup as off.
     */
    public boolean getOffhostBackup()
    {
    	return false;
    
    }
    
    /**
     * Passed as the retain-snapshots flag to validateStorageUnit.
     */
    public boolean getRetainSnapshots()
    {
    	return false;
    }
    
    public boolean isUseHyperVMachine()
	{
    	return false;
    }

	public String getHyperVMachineName()
	{
		return null;
	}
	
	public String getAlternateClient() 
	{
		return null;
	}
	

	public boolean isVMwareFrozenImageSelected() 
	{
		return false;
	}
	
	public boolean isRDSelected() 
	{
		return false;
	}	
	//MultiStreams Change
	public boolean isDynamicMultiStreaming()
	{
		return false;
	}
    /**
     * Fixed streams-per-volume value reported by this panel.
     */
    public int getMaximumStreamsPerVolume(){
        return 4;
    }
    /**
     * Fixed files-per-batch value reported by this panel.
     */
    public int getMaximumFilesInBatch(){
        return 300;
    }
    public boolean getUseBackupHostPool()
    {
    	return false;
    }
    
    public String getBackupHostPool()
    {
    	return null;
    }
    
    public boolean isUseVctEnabled()
	 	{
           return false;
	 	}
}
