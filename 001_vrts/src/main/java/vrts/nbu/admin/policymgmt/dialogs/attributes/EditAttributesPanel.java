package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import javax.swing.AbstractButton;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.swing.Box;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.shared.utilities.Debug;
import java.awt.Component;
import java.awt.Cursor;
import java.util.Collections;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import java.text.ParsePosition;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.ClientNameValidator;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;
import java.util.Date;
import vrts.common.utilities.Util;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.shared.admin.ClassAttributeRules;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import java.util.Enumeration;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import vrts.shared.BackupCopyTypeStrings;
import java.beans.PropertyChangeEvent;
import vrts.nbu.admin.ABOLicenseVerifier;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import vrts.common.swing.JVNumberSpinner;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import vrts.nbu.admin.StorageServiceFilter;
import vrts.nbu.admin.StorageServiceFilterCommonPolicies;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import vrts.common.swing.JVButton;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import javax.swing.JOptionPane;
import vrts.common.swing.JVRadioButton;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import java.util.Arrays;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.misc.adapter.IPreferredServerListener;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.policymgmt.common.ReplicationDirectorVerifier;
/*
 * Panel for editing the attributes of a backup policy: policy type,
 * snapshot options, policy attributes and Exchange attributes.
 */
public class EditAttributesPanel extends ClassVariableEditPanel
	implements AttributesEditor,
			   LocalizedString,
		       BackupPoliciesConstants,
		       IPreferredServerProvider,
		       EditClassTabPanel,
		       NBUHelpConstants,
		       SnapshotParameterProvider,
	           IDataClassificationSelectionProvider,
	           ClassAttributeRule.PolicyAttributes,
		   FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants
{
    /**
     * The transport type constants are colon-separated lists of transport names; NBD_NBDSSL_TYPE
     * below evaluates to "nbd:nbdssl" and ALL_TRANSPORT_TYPE lists all four names.
     */
    private static final String SAN_HOTADD_NBDSSL = "san:hotadd:nbdssl";
    private static final String SNAPSHOT_VIRTUAL_MACHINE_BACKUP_DEFAULT_KEY =
	"2";
    private static final String SAN_HOTADD_NBD = "san:hotadd:nbd";
    private static final String NBDSSL_ONLY = "nbdssl";
    private static final String NBD_ONLY = "nbd";

    private static final String NBD_NBDSSL_TYPE = NBD_ONLY+":"+NBDSSL_ONLY;
    private static final String SAN_HOTADD = "san:hotadd";
    private static final String ALL_TRANSPORT_TYPE = "san:hotadd:nbd:nbdssl";
    private static final String SNAPSHOT_OPTION_TRANSPORT_TYPE_KEY = "trantype";
    private static final String SNAPSHOT_SERVER_LIST_KEY = "serverlist";

    private static final String HYPERV_ALLOW_OFFLINE_BACKUP = "allow_offline_backup";


    private static final String FBU_HYPERV_SNAPSHOT_METHOD = "Hyper-V";
    /**
     * The v2 names differ from the FBU_ names only by suffix, so comparisons must use the full
     * string; "Hyper-V" never matches "Hyper-V_v2".
     */
    private static final String HYPERV_SNAPSHOT_METHOD = "Hyper-V_v2";
    private static final String HYPERV_WMI_SNAPSHOT_METHOD = "HV";
    private static final String FBU_VMWARE_SNAPSHOT_METHOD = "VMware";
    private static final String VMWARE_SNAPSHOT_METHOD = "VMware_v2";
    private static final String SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY =
	"Virtual_machine_backup";
	public static final String VIRTUAL_MACHINE_BACKUP_PROP = "Virtual_machine_backup";
	/**
	 * Spelled "VMWare", unlike FBU_VMWARE_SNAPSHOT_METHOD ("VMware"); String.equals treats the two
	 * as different values.
	 */
	public static final String VMWARE_SNAP_METHOD = "VMWare";
	private static final String SHAREPOINT_ATTR = "sharepoint:";
    
	private ClassConflictMediator classConflictMediator = null;
    private static final String ORACLE_SHARE_SNAPSHOT_METHOD = "remote_vxfs";
    private static final String ORACLE_SHARE_MAX_SNAPSHOTS = "max_snapshots";
    
	private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
    private static final int PANEL_TOP_INSET = 15;
    private static final int PANEL_LEFT_INSET = 10;
    private static final int PANEL_RIGHT_INSET = 10;
    private static final int SPINNER_IPAD = 0;
    private static final int HORIZONTAL_GAP = 7;
    private static final String NULL_POINTER = "*NULL*";

    public static final String MEDAG_FILE_SELECTION =   "Microsoft Exchange Database Availability Group";

    private String classId = "";
	
    public static final Integer[] RDPOLICY_TYPES = new Integer[]{
    		0,
			4,
			13,
			19,
			40
	};
    private static final Vector EMPTY_VECTOR = new Vector(1);

    public static final String SELECTED_CLASS_TYPE_CHANGED = "selectedClassType";
    private static final String LOAD_DEFAULT_SNAPSHOT_ARGS = "loadDefaultArgs";

    /**
     * Printable ASCII characters except the double quote, the single quote and the backslash.
     */
    private static final String LEGAL_KEYWORD_PHRASE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 !#$%&()*+,-./:;<=>?@[]^_`{|}~";

    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;

    private String saveVolumePool = null;
    private IStorageUnitData saveStorageUnit = null;

    private AttentionDialog attributesConfirmationDialog = null;

    private boolean classNodeChangeInProgress = false;

    /**
     * Reprocesses the class type selection with attribute change
     * notifications suppressed, then reports a single attribute change.
     */
    class ClassTypeActionListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    // Deferred to the event queue so that the selection runs after the combo box has finished
	    // dispatching its own action event.
	    CommonUtil.invokeLater(new Runnable()
	    {
		public void run()
		{
		    // Notifications are switched off while the type selection is reprocessed, so the many
		    // intermediate editor changes do not each trigger processAttributeChanged. One change
		    // is then reported explicitly once the panel is consistent. The flags are cleared only
		    // on a normal return from processClassTypeSelection.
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

    // Listens to state change in attributes where other state is dependent on that change.
    private class InnerAttributeChangeListener extends AttributeChangeListener
    {
	/**
	 * Set only around class type reprocessing. While true, attribute changes from the editors are
	 * dropped rather than queued.
	 */
	boolean disabled    = false;

	public void attributeChanged()
	{
	    if ( ! disabled)
	    {
		processAttributeChanged();
	    }
	}
    }
 
    private InnerAttributeChangeListener attributeChangeListener = new InnerAttributeChangeListener();
    private ClassTypeActionListener classTypeActionListener = new ClassTypeActionListener();
    private EffectiveDateAttributeImpl effectiveDateAttributePropertyImpl = new EffectiveDateAttributeImpl();

    /**
     * List of data mover types.
     */
    private Vector dataMoverTypeList = null;

    private boolean initialSnapshotBackupSelection = false;

    static final int PRIORITY_MAX_DEFAULT = 99999;
    static final int MAX_JOBS_PER_CLIENT_MAX_DEFAULT = 999;
    private int appConsistant = 1;
    private int autoDiscovery;
    /**
     * Static and shared by every panel instance, so any change to this parameter is visible to all
     * of them.
     */
    private static FrozenImageParameter OST_APP_CONSISTENT_PARAM = new FrozenImageParameter(
	FrozenImageAgent.KEY_APPLICATION_CONSISTENT,
	FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO,
	FrozenImageLocalizedStrings.KEY_SNAP_APPLICTAION_CONSISTENT,
	"enabled_disabled_type_list");

    private JPanel policyTypePanel;
    private JVLabel classTypeLabel;
    private ClassTypeComboBox classTypeComboBox;
    private JVLabel classStorageUnitLabel;
    private InnerStorageUnitComboBox classStorageUnitComboBox;
    private JVLabel classVolumePoolLabel;
    private VolumePoolComboBox classVolumePoolComboBox;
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
    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
    private MultilineLabel enableAcceleratorHintLabel;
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
    private MultilineLabel blockLevelIncrHintLabel;
    private AttributeCheckBoxEditor snapshotBackupCheckbox;
    private AttributeCheckBoxEditor hypervBackupCheckBox;
    private HyperVMachineTextField m_hyperViewMachineName;
    private AttributeCheckBoxEditor optimizedBkpCheckBox;
    private AdvancedSnapshotOptionsEditor advancedSnapshotEditor;
    private AttributeCheckBoxEditor retainSnapshotsCheckbox;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private MultilineLabel offhostBackupHintLabel;
    private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;
    private AlternateClientComboBox alternateClientComboBox;
    private AttributeComboBox dataMoverComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;
    private LightComboBox dummy;
    private String snapshotMethod;
    private Properties snapshotMethodArgs;
    private List<SecondarySnapshotMethod> secondarySnapshotMethods;

    private JPanel exchangeAttributesPanel;
    private MultilineLabel backupSourceLabel;
    private JVLabel backupSourceLabel1;
    private JVLabel lblDAGOnly;
    private AttributeComboBox exchBackupSourceComboBox;
    private PreferredServerEditor preferredServerEditor;
    private PreferredServerPresenter preferredServerListPresenter = null;
    private JVLabel lblUse;
    private SnapshotOptionsDlg snapshotOptionsDialog = null;
    private PolicySnapshotMethodProvider policySnapshotMethodProvider;
    private IDataClassificationListProvider dcListProvider;

    private Hashtable enabledCheckboxValues = new Hashtable(19);
    private Hashtable storedComboBoxValues = new Hashtable(5);
    private boolean moveDetectionSetForBMR = false;
    private boolean moveDetectionEnabledSavedValue = false;
    private String saveDataClassification = "";
    private String saveSharegroup = "*ANY*";
    private boolean m_isResSS = false;
    private boolean blockLevelIncr = false;
    private boolean hypervWMIFimSelected = false;
    private boolean cipherHint = false;
    private CheckboxStateListener checkboxStateListener = new CheckboxStateListener();
    private int defBackupJobPriority = 0;
    private int defCatalogBkupJobPriority = 0;
    private String DEFAULT_HYPERV_METHOD = "Hyper-V";
    private String DEFAULT_HYPERV_ARG = "Virtual_machine_backup";
    private String DEFAULT_HYPERV_VALUE = "2";
    /**
     * These indexes match the keys 0, 1 and 2 in offHostOptionsArr.
     */
    private static int ALTERNATE_CLIENT = 0;
    private static int DATA_MOVER = 1;
    private static int VMWARE = 2;
    private int clientListType = 0;
    private int fileListType = 0;
    /**
     * The entry keyed -1 has an empty label and stands for no off-host option. The combo box shows
     * each entry through SnapshotTypes.toString.
     */
    private SnapshotTypes[] offHostOptionsArr = {
	new SnapshotTypes(-1, ""),
	new SnapshotTypes(0, EditAttributesPanel.USE_ALTERNATE_CLIENT_LABEL),
	new SnapshotTypes(1, EditAttributesPanel.USE_DATA_MOVER_LABEL),
	new SnapshotTypes(2, EditAttributesPanel.USE_VIRTUAL_MACHINE_LABEL)};
    private AttributeCheckBoxEditor useRDCheckbox;
    
    /**
     * Number spinner editor bound to a policy attribute key.
     */
    private class AttributeNumberSpinnerEditor extends MonitoredNumberSpinner implements AttributePropertyEditor
    {
    	private AttributeKey key = null;
   
    	public AttributeNumberSpinnerEditor(int initialValue,
    			int increment, int inputFieldWidth, boolean blankTextWhenDisabled, AttributeKey key)
    	{
    		super(initialValue, increment, inputFieldWidth, blankTextWhenDisabled);
    		this.key = key;
    	}

    	public AttributeNumberSpinnerEditor(int initialValue,
    			int increment, int inputFieldWidth, AttributeKey key)
    	{
    		super(initialValue, increment, inputFieldWidth);
    		this.key = key;
    	}

         /**
          * {@inheritDoc}
          */
	public AttributeKey getKey()
	{
	    return key;
	}

         /**
          * {@inheritDoc}
          */
	public String getAttributeChangeMethod()
	{
	    return null;
	}
    }
    
    private class HyperVMachineTextField extends DefaultTextField 
    	implements AttributePropertyEditor
    {
    	private AttributeKey key = null;
  
    	public HyperVMachineTextField(AttributeKey key)
    	{
    		super();
    		this.key = key;
    		// The listener is attached to the document present when addAttributeChangeListener
    		// runs, so replacing the document after that would leave listeners on the old one.
    		setDocument(new KeywordDocument());
    	}
    	
        /**
         * {@inheritDoc}
         */
  	public void addAttributeChangeListener(AttributeChangeListener listener)
  	{
  	        // Fires on every insert or remove in the text, not only when editing ends.
  	        getDocument().addDocumentListener(listener);
  	}

        /**
         * {@inheritDoc}
         */
	public AttributeKey getKey()
	{
	    return key;
	}

        /**
         * {@inheritDoc}
         */
	public String getAttributeChangeMethod()
	{
	    return null;
	}
	
	
    }

    /**
     * Effective date editor with no component of its own. addAttributeChangeListener ignores the
     * listener, so this editor never notifies listeners itself.
     */
    class EffectiveDateAttributeImpl implements AttributePropertyEditor
    {
    	public void addAttributeChangeListener(AttributeChangeListener listener)
    	{
    	}
	    
 
	public AttributeKey getKey()
	{
	    return AttributeKey.EFFECTIVE_DATE;
	}

        /**
         * {@inheritDoc}
         */
	public String getAttributeChangeMethod()
	{
	    return "enableEffectiveDate";
	}
    }

    private class AttributeComboBox extends LightComboBox implements AttributePropertyEditor
    {
        private AttributeKey key;
        private String attributeChangeMethod;
	EventListenerList attributeListeners = new EventListenerList();

	public AttributeComboBox(AttributeKey key, String attributeChangeMethod, ComboBoxModel model)
	{
	    super(model);
	    // Stepped popup lets the drop-down grow wider than the combo box.
	    setUsingSteppedPopup(true);
	    this.key = key;
	    this.attributeChangeMethod = attributeChangeMethod;
	}
	
    	public void addAttributeChangeListener(AttributeChangeListener listener)
    	{
    		// Registered as an ActionListener, so the listener runs on each action event from the
    		// combo box, including re-selecting the current item.
    		addActionListener(listener);
    	}

        /**
         * {@inheritDoc}
         */
	public AttributeKey getKey()
	{
	    return key;
	}

        /**
         * {@inheritDoc}
         */
	public String getAttributeChangeMethod()
	{
	    return attributeChangeMethod;
	}
	
    }



    
    /**
     * Off-host option entry shown in the combo box. The key identifies the option and the name is
     * the display text.
     */
    class SnapshotTypes 
	{ 
		int key = -1;
		String name = "";
		public SnapshotTypes(int key, String name)
		{
			this.key = key;
			this.name = name;
		}
		public String toString()
		{
			return this.name;
		}
		public int getKey()
		{
			return key;
		}
	};
	
	
	
    /**
     * Edit Policy Attributes Panel Constructor
     *
     * @param backupPoliciesView the backup policies view
     * @param volumePoolProvider volume pool list provider
     * @param storageServiceListProvider storage service list provider
     * @param policySnapshotMethodProvider policy snapshot method provider
     * @param defPrioritiesMap default job priorities; key "0" for backup jobs, "1" for catalog backup jobs
     */
    public EditAttributesPanel(
	BackupPoliciesView backupPoliciesView,
	VolumePoolListProvider volumePoolProvider,
	IStorageServiceListProvider storageServiceListProvider,
	PolicySnapshotMethodProvider policySnapshotMethodProvider,
	HashMap defPrioritiesMap)
    {
    	super(backupPoliciesView, volumePoolProvider, storageServiceListProvider);
    	// Values must be Strings holding decimal integers. A non-String value throws
    	// ClassCastException, and an unparsable one throws NumberFormatException. A missing key
    	// leaves that priority at 0. A null map fails here with a NullPointerException.
    	if(defPrioritiesMap.containsKey("0"))
    		defBackupJobPriority = Integer.parseInt( (String) defPrioritiesMap.get("0"));
    	if(defPrioritiesMap.containsKey("1"))
    		defCatalogBkupJobPriority = Integer.parseInt( (String) defPrioritiesMap.get("1"));
    	this.policySnapshotMethodProvider = policySnapshotMethodProvider;
		// The 2-pixel left inset is shared by every nested column and panel below.
		Insets insets = new Insets(0, 2, 0, 0);
		setLayout(new GridBagLayout());
		JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel leftPanel = new JPanel(new GridBagLayout());
        JPanel rightPanel = new JPanel(new GridBagLayout());
        // Left column: policy type panel in row 0, snapshot options in row 1.
        GUIHelper.addTo(
                leftPanel,
                buildPolicyTypePanel(),
                0,
                0,
                GridBagConstraints.HORIZONTAL,
                insets,
                1.0,
                1.0);
    
	GUIHelper.addTo(
		leftPanel,
		buildSnapShotOptionsPanel(),
		0,
		1,
		GridBagConstraints.HORIZONTAL,
		insets,
		1.0,
		1.0);
        GUIHelper.addTo(
		mainPanel,
		leftPanel,
		0,
		0,
		GridBagConstraints.HORIZONTAL,
		insets,
		1.0,
		1.0);


        GUIHelper.addTo(
                rightPanel,
                buildPolicyAttributesPanel(),
                0,
                0,
                GridBagConstraints.HORIZONTAL,
                insets,
                1.0,
                1.0);
        // Weight y 0.0 keeps the Exchange panel at its preferred height, so any extra vertical
        // space goes to the policy attributes panel above it.
        GUIHelper.addTo(
		rightPanel,
		buildExchangeAttributesPanel(),
		0,
		1,
		GridBagConstraints.HORIZONTAL,
		insets,
		1.0,
		0.0);
	GUIHelper.addTo(
		mainPanel,
		rightPanel,
		1,
		0,
		GridBagConstraints.HORIZONTAL,
		insets,
		1.0,
		1.0);

	// Only the outer panel fills BOTH and is anchored NORTHWEST, so the two columns stay in the
	// top-left corner when the dialog grows.
	GUIHelper.addTo(
		this,
		mainPanel,
		0,
		0,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH,
		ZERO_INSETS,
		1.0,
		1.0);

	// Runs after all four build methods, so every editor field created there already exists when
	// it is called.
	scanAttributes();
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

	public void addHyperVFeature(){
		Insets framesInsets = new Insets(0, 15, 0, 0);
		// Check box in column 0 indented 15 pixels, machine name in column 1 without indent,
		// sharing the width 0.3 to 0.7.
		GUIHelper.addTo(snapshotPanel, hypervBackupCheckBox, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, framesInsets, 0.3, 1.0, 1, 1);
		framesInsets.left = 0;
		GUIHelper.addTo(snapshotPanel, m_hyperViewMachineName, 1, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, framesInsets, 0.7, 1.0, 1, 1);		
	}
	private FimMethodInfo[] fimMethods = null;

	/**
	 * Calls a method of this panel by name whenever the attribute it listens to changes.
	 */
	class ReflectiveAttributeListener extends AttributeChangeListener {
		String methodName;

		public ReflectiveAttributeListener(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public void attributeChanged() {
			trustedInvoke(methodName);
		}
	}

	private void trustedInvoke(String methodName) {
		try {
			// Create an array for method arguments:
			Class[] ar;
			ar = new Class[0];

			// Get the method info by its name and arguments' type array:
			Method met = getClass().getDeclaredMethod(methodName, ar);

			// Create the array for method arguments & fill it with values.
			Object[] arg = new Object[0];

			// Invoke the method.
			met.invoke(this, arg);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void noop() {
		System.out.println("noop called");
	}

	private void scanAttributes() {
		// Use reflection to get a list of the Fields.
		Class thisClass = getClass();
		Field[] fields;

		fields = thisClass.getDeclaredFields();

		// Editors are stored by the hash code of their AttributeKey, and
		// AttributeDependencies.dependencies uses the same index, so every key's hash code must be
		// distinct and below 38; a second editor with the same key replaces the first.
		AttributePropertyEditor[] editors = new AttributePropertyEditor[38];

		scanFields(fields, editors);

		// Only the direct superclass is scanned, so editors declared in ClassVariableEditPanel are
		// wired too, but none from higher up.
		fields = thisClass.getSuperclass().getDeclaredFields();
		scanFields(fields, editors);

		// Dependencies are processed only after both scans, so every editor is already in the
		// array when its dependents are looked up.
		processDependencies(editors);

	}

	private void scanFields(Field[] fields, AttributePropertyEditor[] editors) {

		for (int i = 0; i < fields.length; ++i) {

			try {
				// Only fields whose declared type is AttributeChange or a subtype take part; a
				// null field, one not yet built, is skipped.
				if (AttributeChange.class.isAssignableFrom(fields[i].getType())) {
					AttributeChange field;
					field = (AttributeChange) fields[i].get(this);
					if (field != null) {
						field.addAttributeChangeListener(
								attributeChangeListener);

						if (field instanceof AttributePropertyEditor) {
							AttributePropertyEditor editor = (AttributePropertyEditor) field;
							AttributeKey key = editor.getKey();
							// The key's hash code is the slot index; a key whose hash code is 38
							// or more would throw here and be uncaught.
							editors[key.hashCode()] = editor;
						}
					}
				}
			} catch (IllegalAccessException ex) {
				ex.printStackTrace(System.out);
			}
		}
	}

	private void processDependencies(AttributePropertyEditor[] editors) {

		for(int i = 0; i < editors.length; ++i) {

			AttributePropertyEditor editor = editors[i];

			if(editor != null) {

				AttributeKey key = editor.getKey();
				AttributeKey dependentAttributes[] =
						AttributeDependencies.dependencies[key.hashCode()];

				if(dependentAttributes != null) {
					for(int ii = 0; ii < dependentAttributes.length; ++ii) {
						// The listener goes on the dependency, but the method it calls comes from
						// this editor, so a change to the dependency re-runs this editor's update
						// method.
						AttributePropertyEditor dependency =
								editors[dependentAttributes[ii].hashCode()];

						String methodName =
								editor.getAttributeChangeMethod();

						// Editors without a change method still get a listener that calls noop.
						if(methodName == null) {
							methodName = "noop";
						}

						if(dependency != null) {
							dependency.addAttributeChangeListener(
									new ReflectiveAttributeListener(methodName));
						}
					}
				}
			}
		}
	}

	/**
	 * Glue in column 0 that takes the given share of spare vertical space and keeps rows above at
	 * the top.
	 */
	private void addVerticalFiller(final Container container, final int yIndex, final double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = yIndex;
		gbc.weightx = 1;
		gbc.weighty = weighty;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = ZERO_INSETS;
		container.add(Box.createVerticalGlue(), gbc);
	}

	/*
	 * Populates the policy type combo box from the rules and enables it only
	 * when there is at least one type.
	 */
	private void initializeClassTypes() {
		classTypeComboBox.setServerName(getView().getUIArgumentSupplier().getServerName());
		classTypeComboBox.changeData(rules, false);
		// The label and combo box are enabled only when the rules yield at least one type.
		boolean enabled = classTypeComboBox.getModel().getSize() > 0;
		classTypeLabel.setEnabled(enabled);
		classTypeComboBox.setEnabled(enabled);
	}

	/*
	 * Clears the class variables, storage units, volume pools and keyword
	 * phrase.
	 */

	@Override
	public void reset() {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "reset()");
		}

		super.reset();

		setClassVariables((AttributesNode) null);

		setStorageUnits((String[]) null);
		setVolumePools((String[]) null);
		keywordPhraseField.reset();
	}

	private void processClassTypeSelection() {
		int newSelectedClassType = getClassType();
		// Captured before any confirmation or mediator step, so later checks compare against the
		// type that was in effect on entry.
		int oldclassType = selectedClassType;
		// Moving from type 29 to 40 needs confirmation; index 1 is the No button, which restores
		// the old type without firing a change event.
		if (selectedClassType == 29
				&& getClassType() == 40) {
			int result = showMigrationWarningMessage(FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG);
			if (result == 1) {
				setClassType(selectedClassType, false);
				return;
			} else {
				// After confirmation, existing args that lack Virtual_machine_backup get "2"; args
				// that already have it keep their value.
				if (snapshotMethodArgs != null
						&& snapshotMethodArgs
								.getProperty("Virtual_machine_backup") == null) {
					snapshotMethodArgs.put(
							"Virtual_machine_backup",
							"2");
				}
			}
		} else if (selectedClassType == 29
				&& getClassType() == 41) {
			int result = showMigrationWarningMessage(FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG);
			if (result == 1) {
				setClassType(selectedClassType, false);
				return;
			}
		}
		classTypeComboBox.invalidate();
		repaint();
		ClassConflictMediator mediator = getClassConflictMediator();
		// The mediator may refuse the change, in which case the combo box goes back to the stored
		// type without notifying listeners.
		if (mediator.isChangeAccepted(getClassType(), this.classNode, rules)) {
			setSelectedClassType(getClassType());
		} else {
			setClassType(selectedClassType, false);
		}

		// Checked after the mediator step, so the Hyper-V options are cleared whenever the
		// resulting type is not 29.
		if (selectedClassType != 29) {
			disableHyperVOptions();
		}
		if (selectedClassType == 40
				|| selectedClassType == 29) {
			vmProxyServerComboBox.vmProxyServers = null;
		}

		if (!isUseRD()) {
			resetMaxSnapshotForOSTFIM();
		}
		if (classVolumePoolComboBox.isShowing()) {
			classVolumePoolComboBox.showPopup();
			// The first volume pool is chosen only when the type actually changed, not when it was
			// refused or reselected.
			if (classVolumePoolComboBox.getItemCount() > 0
					&& oldclassType != newSelectedClassType) {
				classVolumePoolComboBox.setSelectedIndex(0);
			}
			classVolumePoolComboBox.hidePopup();
		}
		loadValidateSecSnapshotMethod4VMWare();
		loadDefaultValues4ClassChange();
		if (view instanceof EditClassDialog) {
			((EditClassDialog) view).processTabSelectionEvent(1);
		}
		// Snapshot properties are reset only if the type really changed since entry.
		if (oldclassType != selectedClassType) {
			resetSnapshotProperties(selectedClassType);
		}
	}

	/*
	 * Sets maximum snapshot to one if the value for Max snapshot is zero
	 */
	public void resetMaxSnapshotForOSTFIM() {
		// For type 40 the maximum is kept in the first secondary snapshot method; for other types
		// it is in the primary method args. Only the exact string "0" is raised; a missing key is
		// left alone.
		if (selectedClassType == 40) {
			Properties secondaryFIMProperties;
			SecondarySnapshotMethod secondaryMethod;
			if (secondarySnapshotMethods != null
					&& secondarySnapshotMethods.size() > 0) {
				secondaryMethod = secondarySnapshotMethods.get(0);
				secondaryFIMProperties = secondaryMethod.getMethodArgs();
				if (secondaryFIMProperties != null
						&& secondaryFIMProperties
								.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
						&& "0"
								.equals(secondaryFIMProperties
										.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
					secondaryFIMProperties.put(
							FrozenImageAgent.KEY_MAX_SNAPSHOTS,
							"1");
				}
			}
		} else {
			Properties fIMProperties = getSnapshotMethodArgs();
			if (fIMProperties != null
					&& fIMProperties
							.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
					&& "0"
							.equals(fIMProperties
									.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
				fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS,
						"1");
				// Written back through the setter so the change takes effect beyond the local
				// Properties object.
				setSnapshotMethodArgs(fIMProperties);
			}
		}

	}

	/*
	 * Show warning message to users while Migration happens.
	 */
	public int showMigrationWarningMessage(String message) {
		String[] labels;
		int result = 0;
		
		// Button order fixes the result: 0 means Yes, 1 means No.
		labels = new String[] { YES_BUTTON, NO_BUTTON };
		// The dialog is built once and reused, with only its text replaced; the first call needs
		// view to be an EditClassDialog.
		if (attributesConfirmationDialog == null) {
			attributesConfirmationDialog = new AttentionDialog((EditClassDialog) view,
					message, labels, DIALOG_TITLE);
			AttentionDialog.resizeDialog(attributesConfirmationDialog);
		} else {
			attributesConfirmationDialog.setText(message);
		}
		attributesConfirmationDialog.setVisible(true);
		result = attributesConfirmationDialog.getSelectedButtonIndex();

		return result;

	}

	public boolean validateSnapShotArgsforVMWare() {

		boolean valid = true;
		// Only the change from type 29 to 40 is checked; a Virtual_machine_backup of "0" or "3"
		// makes it invalid, anything else is valid.
		if (selectedClassType == 29
				&& getClassType() == 40) {
			if (snapshotMethodArgs != null) {
				String value = snapshotMethodArgs
						.getProperty("Virtual_machine_backup");
				if (value.equals("0")
						|| value.equals("3")) {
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

	/*
	 * Turns off Hyper-V options if data update is triggered due to selection of
	 * other class type.
	 */
	private void disableHyperVOptions() {

		hypervBackupCheckBox.setSelected(false);
		hypervBackupCheckBox.setEnabled(false);
		m_hyperViewMachineName.setText("");
		m_hyperViewMachineName.setEditable(false);

	}

	private ClassConflictMediator getClassConflictMediator() {
		if (this.classConflictMediator == null) {
			this.classConflictMediator = new ClassConflictMediator(this);
		}
		return this.classConflictMediator;
	}

	// calls setSelectedClassType and the boolean is true.
	void setSelectedClassType(int classType) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "setSelectedClassType(int): " + classType);
		}
		setSelectedClassType(classType, true);
	}

	/*
	 * Stores the selected policy type and, when notify is set, fires a
	 * property change for it.
	 */
	void setSelectedClassType(int classType, boolean notify) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
					"setSelectedClassType(int, boolean): " + classType + ", "
							+ notify);
		}
		// No event is fired when the type is unchanged, even if notify is true.
		if (selectedClassType != classType) {
			int oldClassType = selectedClassType;
			selectedClassType = classType;
			if (notify) {
				firePanelPropertyChange("selectedClassType", new Integer(
						oldClassType), new Integer(selectedClassType));
			}
		}
	}

	public void restoreAttributes() {
		classNodeChanged();
	}

	/*
	 * Updates the rule and all attribute editors for the newly selected
	 * policy type.
	 */

	void selectedClassTypeChanged() {
		// A negative type or no rules leaves rule null, and the panel is disabled once all editors
		// are updated.
		if (selectedClassType < 0 || rules == null) {
			rule = null;
		} else {
			rule = rules.getRule(selectedClassType);
			if (!isEnabled()) {
				setEnabled(true);
			}
		}
		setEnabledStorageUnit();
		setEnabledVolumePool();
		setVolumePoolFilter(selectedClassType);
		setCheckpointRestart(selectedClassType);
		resetMaxJobsPerClass();
		setEnabledMaxJobsPerClass();
		setPriority(attributesNode);
		setMaxPriority();
		setEnabledKeywordPhrase();
		setActive(selectedClassType);
		setGranularRestore(selectedClassType);
		setEnableAccelerator(selectedClassType);
		setEnableAcceleratorHintLabel(selectedClassType);
		setCompression(selectedClassType);
		setFollowNFS(selectedClassType);
		setCrossMountPoints(selectedClassType);
		setTrueImageRecovery(selectedClassType);
		setTIRMoveDetection(selectedClassType);
		setIFRFR(selectedClassType);
		setEncryption(selectedClassType);
		setBareMetalRestore(selectedClassType);
		setBlockLevelIncr(selectedClassType);
		setConcurrentDataStreams(selectedClassType);
		setEnabledConcurrentDataStreams();
		updateReplicationDirectorOption(selectedClassType);
		setSnapshotBackup(selectedClassType);
		enableHyperVBackup();
		setOffhostBackup(selectedClassType);
		setOffHostBackupHintLabel(selectedClassType);
		setRetainSnapshots(selectedClassType);
		setAlternateClientAndDataMover(selectedClassType);
		setSnapshotMethod(selectedClassType);
		setSnapshotMethodArgs(selectedClassType);
		setSecondarySnapshotMethod(selectedClassType);
		setExchangeBackupSource(selectedClassType);
		setIgnoreClientDirect(selectedClassType);
		// Types 4 and 15 use list type 1 for clients and files; all others use 0.
		if (selectedClassType == 4
				|| selectedClassType == 15) {
			setClientListType(1);
			setFileListType(1);
		} else {
			setClientListType(0);
			setFileListType(0);
		}
		setEnableOptimizedBackup(selectedClassType);
		if (rule == null) {
			setEnabled(false);
		}
		// Default VMware or Hyper-V args are loaded only when the new type differs from the one
		// stored in the node, so an existing policy keeps its own values.
		if ((attributesNode.getClassType() != selectedClassType)
				&& (selectedClassType == 40)) {
			loadDefaultVMWareProperties();

		}
		if ((attributesNode.getClassType() != selectedClassType)
				&& (selectedClassType == 41)) {
			loadDefaultHyperVProperties();

		}
	}
	
	 private void loadDefaultVMWareProperties() {
	       // The panel registers for "loadDefaultArgs" before requesting parameters, so it
	       // receives the loaded defaults.
	       addPropertyChangeListener("loadDefaultArgs", this);
	        getSnapshotParameters("VMware_v2");
	 }
	
	 public void loadDefaultHyperVProperties() {
        addPropertyChangeListener("loadDefaultArgs", this);
        getSnapshotParameters("Hyper-V_v2");
	 }
	 
 	public void loadDefaultWMIProperties() {
        addPropertyChangeListener("loadDefaultArgs", this);
        getSnapshotParameters("HV");
    }

	protected Properties getDefaultProperties(
			Map<String, Vector<ParamItem>> mapFimParamsWithDefault) {
		Properties properties = new Properties();
		for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsWithDefault
				.entrySet()) {
			Vector<ParamItem> items = entry.getValue();
			// A parameter without items is left out, except "trantype", which gets a fixed
			// transport list.
			if (items == null) {
				if (entry.getKey().equals("trantype"))
					properties.put(entry.getKey(),
							"san:hotadd:nbd:nbdssl");
				continue;
			}
			// The default comes from the first item; the item whose display name matches it,
			// ignoring case, supplies the value. Items without a display name put their own
			// default, which a later match can overwrite.
			String defValue = items.get(0).getDefaultValue();
			for (ParamItem item : items) {
				if (item.getDisplayName() != null
						&& item.getDisplayName().equalsIgnoreCase(defValue)) {
					properties.put(entry.getKey(), item.getValue());
					break;
				} else if (item.getDisplayName() == null) {
					properties.put(entry.getKey(), item.getDefaultValue());
				}
			}
		}

		return properties;
	}

	protected Vector<ParamItem> extractProviderTypes(final String value,
			final FimMethodInfo[] fimMethods) {
		// Stays null when fimMethods is null or no header matches; if several headers match, the
		// last one wins.
		Vector<ParamItem> providers = null;
		if (fimMethods != null) {
			for (int i = 0; i < fimMethods.length; i++) {
				if (fimMethods[i].getHeaderName().equalsIgnoreCase(value)) {
					final FimParamInfo[] fimParamInfos = fimMethods[i]
							.getFimParamInfos();
					providers = new Vector<ParamItem>(fimParamInfos.length);
					for (int j = 0; j < fimParamInfos.length; j++) {
						final Map params = fimParamInfos[j].getParamValues();
						final Set<String> keys = params.keySet();
						final Iterator<String> it = keys.iterator();
						final ParamItem paramItem = new ParamItem();
						while (it.hasNext()) {
							String item = null;
							final String key = it.next().toString();
							// Each parameter's "Display" entry becomes the display name and
							// "Value" the value, both trimmed; the default comes from the method.
							if (key.equals("Display") && item == null) {
								item = params.get(key).toString();
								paramItem.setDisplayName(params.get(key).toString().trim());
							}
							if(key.equals("Value")) {
								item=params.get(key).toString();
								paramItem.setValue(params.get(key).toString()
										.trim());
							}
						}
						paramItem.setDefaultValue(fimMethods[i]
								.getDefaultValue());
						providers.addElement(paramItem);
					}
				}
			}
		}
		return providers;
	}

	@Override
	protected void classNodeChanged() {
		try {
			// The flag marks the whole reload and is cleared in finally even if a setter throws.
			classNodeChangeInProgress = true;
			this.enabledCheckboxValues.clear();
			super.classNodeChanged();
			this.alternateClientComboBox.updateClientNames();
			this.vmProxyServerComboBox.updateVMProxyServerNames();
			this.m_DataClassificationComboBox.updateDataClassificationList();
			this.m_ShareGroupCombo.updateShareGroupList();
			// Only the node's first volume pool is offered before the full list is set below.
			classVolumePoolComboBox.setVolumePoolList(new String[] { attributesNode.getVolumePools()[0] }, null);	
			setEnabledStorageUnit();
			if (attributesNode != null) {
				setVolumePoolFilter(attributesNode.getClassType());
				setDataClassification(attributesNode);
				setClassType(attributesNode.getClassType(), false);
				setResidenceIsStorageService(attributesNode.isResidenceSS());
				setStorageUnits(attributesNode.getStorageUnits());
				setVolumePools(attributesNode.getVolumePools());
				setShareGroups(attributesNode.getShareGroups());
			}
			setEnabledVolumePool();
			setEnabledShareGroup();
			setCheckpointRestart(attributesNode);
			setMaxPriority();
			resetMaxJobsPerClass();
			setPriority(attributesNode);
			setMaxJobsPerClass(attributesNode);
			setKeywordPhrase(attributesNode);
			setActive(attributesNode);
			setCompression(attributesNode);
			setFollowNFS(attributesNode);
			setCrossMountPoints(attributesNode);
			setTrueImageRecovery(attributesNode);
			setTIRMoveDetection(attributesNode);
			setIFRFR(attributesNode);
			setEncryption(attributesNode);
			setBareMetalRestore(attributesNode);
			setGranularRestore(attributesNode);
			setBlockLevelIncr(attributesNode);
			setConcurrentDataStreams(attributesNode);
			setEnabledConcurrentDataStreams();
			initializeReplicationDirectorOption(attributesNode);
			setSnapshotBackup(attributesNode);
			setEnableAccelerator(attributesNode);
			setHyperVBackup(attributesNode);
			setOffhostBackup(attributesNode);
			setRetainSnapshots(attributesNode);
			setAlternateClientAndDataMover(attributesNode);
			setHyperVMachineName(attributesNode);
			setSnapshotMethod(attributesNode);
			setSnapshotMethodArgs(attributesNode);
			setSecondarySnapshotMethod(attributesNode);
			setApplicationConsistent(attributesNode);
			setExchangeBackupSource(attributesNode);
			setExchangePreferredServers(attributesNode);
			setIgnoreClientDirect(attributesNode);
			setEnableOptimizedBackup(attributesNode);
			// Taken after all setters have run, so it records the snapshot selection as loaded
			// from the node.
			this.initialSnapshotBackupSelection = getSnapshotBackupSelection();
			// Re-applied for the current type after the node-based value was set above.
			setOffhostBackup(selectedClassType);
		} finally {
			classNodeChangeInProgress = false;
		}
	}

	private void setExchangePreferredServers(AttributesNode attributesNode2) {
		preferredServerEditor.setPreferredServers(attributesNode2.getPreferredExchangeServers());
	}

    /**
     * Respond to changes in checkbox or combobox.  We just propagate
     * the state change to our change listeners - except when we are triggered
     * from a programmatic change.
     */
    private void processAttributeChanged() {
        if (!classNodeChangeInProgress) {
            fireStateChanged();
        }
    }

    /**
     * Determine whether volume/share group is editable.
     */
    private boolean isVolumeShareGroupEditable() {
        String storageUnit = getStorageUnit();
        return !isResidenceSS() && !storageUnitIsDisk(storageUnit);
    } // isVolumeShareGroupEditable

    /**
     * Set the enabled state of the volume pool combo.
     */
    @Override
    protected void setEnabledVolumePool() {
        setEnabledVolumePool(isVolumeShareGroupEditable());
    }

    /**
     * Set the enabled state of the 'concurrent dataStreams'.
     */
    protected void setEnabledConcurrentDataStreams() {

        boolean enable = rule != null && rule.isMultipleDataStreamsEditable(this);

        concurrentDSCheckbox.setEnabled(enable);

        String storageUnit = getStorageUnit();
        // When the rule already disables the box, or no storage unit is chosen, nothing more is
        // checked. Property 24 can only switch the box off, never on against the rule.
        if (!enable || storageUnit == null) return;

        IStorageUnitData stuData = getStorageUnit(storageUnit);

        // Only storage units with a positive data type ID are consulted. All others keep the
        // result from the rule.
        if (stuData != null && stuData.getSUDataTypeID() > 0) {
            // Property 24 of the storage unit decides whether concurrent data streams are disabled
            Boolean supported = (Boolean) stuData.getPropertyValue (24);
            // The property value must be a non-null Boolean. True leaves the checkbox disabled.
            concurrentDSCheckbox.setEnabled(!supported.booleanValue());

            // reset if now disabled
            if (!concurrentDSCheckbox.isEnabled()) {
                // Clearing the box keeps it from staying selected while the user can no longer
                // change it.
                concurrentDSCheckbox.setSelected(false);
            }
        }

    } // setEnabledConcurrentDataStreams

    @Override
    protected void setEnabledShareGroup()
    {
        // The non-short-circuit & always calls isVolumeShareGroupEditable. A null rule disables
        // the share group.
        boolean enabled = isVolumeShareGroupEditable() & (rule != null && rule.classShareGroupEditable);

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): " + enabled);
        }
        // First set the enabled state of the label.
        if (m_ShareGroupLabel.isEnabled() != enabled)
        {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set label = " + enabled);
            }
            m_ShareGroupLabel.setEnabled(enabled);
        }

        // Then set the enabled state of the combo.
        if (m_ShareGroupCombo.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set combo box = " + enabled);
            }
            if (!enabled) {
                // Save the value, so it can be restored.
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set selected item blank");
                }
                saveSharegroup = (String) m_ShareGroupCombo.getSelectedItem();
            } else {
                m_ShareGroupCombo.setSelectedItem(saveSharegroup);
            }
            m_ShareGroupCombo.setEnabled(enabled);
        }

        // This runs on every call, not only when the enabled state changes, so a disabled combo
        // always shows ANY_STRING. The user's value is saved above before this overwrites it.
        // Moving the save after this line would store ANY_STRING instead.
        if (!m_ShareGroupCombo.isEnabled())
            m_ShareGroupCombo.setSelectedItem(ANY_STRING);
    } // setEnabledShareGroup

    /**
     * Set the enabled state of the volume pool combo.
     */
    void setEnabledVolumePool(boolean enabled) {
        // A null rule, or a rule that does not allow editing, forces the combo off whatever the
        // caller passed in.
        enabled &= (rule != null && rule.classVolPoolEditable);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): " + enabled);
        }
        // First set the enabled state of the label.
        if (classVolumePoolLabel.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set label = " + enabled);
            }
            classVolumePoolLabel.setEnabled(enabled);
        }

        // Then set the enabled state of the combo.
        if (classVolumePoolComboBox.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set combo box = " + enabled);
            }
            if (!enabled) {
                // Save the value, so it can be restored.
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set selected item blank");
                }
                saveVolumePool = (String) classVolumePoolComboBox.getSelectedItem();
            } else {
                classVolumePoolComboBox.setSelectedItem(saveVolumePool);
            }
            classVolumePoolComboBox.setEnabled(enabled);
        }

        if (!classVolumePoolComboBox.isEnabled()) {
            // The rule is the same as for the share group: a disabled combo always shows
            // "CyviRa". The user's pool was saved above before it is replaced here.
            classVolumePoolComboBox.setSelectedItem("CyviRa");
        }
    }

    /**
     * Set the class node.  This method is overridden to set the
     * attributes node as well.
     */
    @Override
    public void setClassVariables(AttributesNode node) {
        // A null node clears the attributes node here and passes a null class node to the
        // superclass.
        attributesNode = node;
        ClassNode parentClassNode = null;
        if (node != null)
            parentClassNode = node.getClassNode();
        super.setClassVariables(parentClassNode);
    }

    /**
     * Get the attributes node.
     */
    @Override
    public AttributesNode getAttributesNode() { return attributesNode; }

    /**
     * Determine whether the apply button should be enabled.
     */
    @Override
    public boolean isApplyButtonAllowed() { return true; }

    /**
     * Our tab is being shown.  Store the current editor values in the attributes node.
     */
    @Override
    public void showTab() {
        if (attributesNode != null) {

            // For type 4 these controls are reloaded from the attributes node every time the tab
            // is shown.
            if (attributesNode.getClassType() == 4)
            {
                setEnableAccelerator (attributesNode);
                setBlockLevelIncr(attributesNode);
                setSnapshotBackup(attributesNode);
                setRetainSnapshots(attributesNode);
                setOffhostBackup(attributesNode);
                initializeReplicationDirectorOption(attributesNode);
                setCompression(attributesNode);
                setEncryption (attributesNode);
                setFollowNFS(attributesNode);
            }
            // For type 41 with the faster Hyper-V feature on, the off-host backup controls are
            // disabled each time the tab is shown.
            if (attributesNode.getClassType() == 41 &&
                    VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON())
            {
                offhostBackupCheckbox.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
                alternateClientComboBox.setEnabled(false);
            }
        }
    }

    /**
     * Our tab is being hidden.  Clean up any temporaries.
     */
    @Override
    public void cleanupTab() {
        // The list is dropped when the tab is hidden, so code that reads it must accept null
        // afterwards.
        dataMoverTypeList = null;
    }

    /**
     * Return the help ID
     */
    @Override
    public String getHelpID() {
        return "BPMAttributesHelp";
    }

    /**
     * Validate the input for the attributes.
     * It queries each component for the appropriate field.
     *
     * @throws EditorInputException    if any field is invalid.
     */
    @Override
    public boolean validateInput() throws EditorInputException {
        // Validate the input
        String errorMessage = null;
        // Each check below runs only when every check before it passed. The first failure records
        // the control to focus in lastErrorComponent, and its message is thrown as an
        // EditorInputException at the end. The data mover is checked only when data movers are in
        // use, and a null selection is its only failure.
        if (getUseDataMover()) {
            // Validate data mover
            Object dataMover = dataMoverComboBox.getSelectedItem();

            if (dataMover == null) {
                errorMessage = BLANK_DATA_MOVER_MSG;
            }
        }

        if (errorMessage != null) {
            lastErrorComponent = dataMoverComboBox;
        } else {

            // validate SU and values
            IStorageUnitData selected = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
            errorMessage = validateStorageUnit (selected);
            if (errorMessage == null) {
                // Validation works on a clone of the class node's policy info. The pending type,
                // accelerator flag and single storage unit are written into the clone rather than
                // into the node's info.
                PolicyInfo policyInfo = (PolicyInfo) ((ClassNodeInfoModel)getClassNode().getModel()).getInfo().clone();
                policyInfo.attributes_.setPolicyType(getClassType());
                policyInfo.attributes_.setEnableAccelerator(isEnableAccelerator());
                // selected is dereferenced only after validateStorageUnit has returned null for
                // it.
                policyInfo.attributes_.storageUnits_ = new String []{selected.getLabel()};
                // The server-side accelerator residence check is made only when the accelerator is
                // on and the type is neither 4 nor 15.
                if(isEnableAccelerator() && (selectedClassType != 4) && (selectedClassType != 15)){

                    ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier().getSubject(),
                            getView().getUIArgumentSupplier().getServerName());
                    IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
                    try
                    {
                        policyDelegate.validateFastBackupResidence(policyInfo, false);
                    }
                    catch (PortalException e) {
                        // If fetching the supported storage types also fails, the map stays null.
                        // That failure's message is passed, together with the first exception, to
                        // the composed error.
                        String fetchSTUTypesErrMsg = "";
                        HashMap<String, ArrayList<String>> supportedStorageTypes = null;
                        try{
                            supportedStorageTypes = policyDelegate.fetchValidSTSTypeForAccBackup();
                        }
                        catch(PortalException exp){
                            fetchSTUTypesErrMsg = exp.getLocalizedMessage();
                        }
                        errorMessage = BackupPoliciesUtil.composeFastBackupInvalidSTUMessage(true, supportedStorageTypes, e, fetchSTUTypesErrMsg);
                    }
                }
            }

            if (errorMessage != null) {

                lastErrorComponent = classStorageUnitComboBox;
            } else {
                // now make sure volume pool is right
                errorMessage = validateVolumePool (getVolumePool(), selected);

                if (errorMessage != null) {
                    lastErrorComponent = classVolumePoolComboBox;
                } else {
                    try {

                        // These throw NumberFormatException on invalid input
                        getMaxJobsPerClass();
                        getPriority();

                        // now make sure the alternate client and checkpoint restart are correct
                        errorMessage = validateAlternateClient();
                        if (errorMessage != null) {
                            // Focus goes to the editable combo's editor component rather than to
                            // the combo itself.
                            lastErrorComponent = alternateClientComboBox.getEditor().getEditorComponent();
                        } else {
                            errorMessage = checkpointRestartSelector.validateInput();
                            if (errorMessage != null) {
                                lastErrorComponent = checkpointRestartSelector.getFocusComponent();
                            }
                        }

                        // now make sure VM proxy name is correct
                        if (errorMessage == null) {
                            errorMessage = validateVMProxyServer();
                            if (errorMessage != null) {
                                lastErrorComponent = vmProxyServerComboBox;
                            }
                        }

                        // now make sure keyword phrase is OK
                        if (errorMessage == null) {
                            errorMessage = validateKeywordPhrase();
                            if (errorMessage != null) {
                                lastErrorComponent = keywordPhraseField;
                            }
                        }
                        // Now make sure there are no snapshot error.
                        if (errorMessage == null) {
                            errorMessage = validateSnapshotMethod();
                            if (errorMessage != null) {
                                lastErrorComponent = snapshotBackupCheckbox;
                            }
                        }
                        // Now make sure there is no Hyper V Validation error.
                        if (errorMessage == null) {
                            errorMessage = validateHyperVName();
                            if (errorMessage != null) {
                                lastErrorComponent = m_hyperViewMachineName;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateDAGFrozenImage();
                            if (errorMessage != null) {
                                lastErrorComponent = snapshotBackupCheckbox;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateRetainSnapShotsDAG();
                            if (errorMessage != null) {
                                lastErrorComponent = retainSnapshotsCheckbox;
                            }
                        }
                        // Now make sure there is no TIR error.
                        if (errorMessage == null) {
                            errorMessage = validateTIRSelection();
                            if (errorMessage != null) {
                                lastErrorComponent = tirMoveDetectionCheckbox;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateEnableAcceleratorSelection();
                            if (errorMessage != null) {
                                lastErrorComponent = enableAcceleratorCheckbox;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateEnableAcceleratorSelection();
                            if (errorMessage != null) {
                                lastErrorComponent = optimizedBkpCheckBox;
                            }
                        }
                        // Now make sure the backup selections are valid for VMWare
                        if (errorMessage == null) {
                            errorMessage = validateBackupSelectionsForVMWare();
                            if (errorMessage != null) {
                                lastErrorComponent = snapshotBackupCheckbox;
                            }
                        }
                        // Snapshot methods and exclude settings are only checked for class type 40
                        if (errorMessage == null && selectedClassType == 40) {
                            errorMessage = validateSnapShotMethodsForVMPanel();
                        }
                        if (errorMessage == null && selectedClassType == 40) {
                            errorMessage = validateBackupExcludeSettings();
                        }
                        // Now make sure the backup selections are valid for OIP
                        if (errorMessage == null && selectedClassType == 4) {
                            errorMessage = validateBackupSelectionForOIP();
                        }
                    } catch (NumberFormatException ex) {
                        errorMessage = ex.getMessage();
                    }
                }
            }
        }
        if (errorMessage != null) {
            throw new EditorInputException(errorMessage);
        }
        return true;
    }

    /**
     * Applies a class type change to the attributes node and to the policy cache. It needs a
     * non-null parent component and a non-null attributes node. The wait cursor is shown while it
     * runs.
     */
    private void loadDefaultValues4ClassChange()
    {
        // Set wait cursor.
        Component parent = getParent();
        Cursor oldCursor = parent.getCursor();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        ClassNode currentClassNode = getClassNode();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName());
        IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
        PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

        // Only make updates if the selected class type really changed.
        if (attributesNode.getClassType() != selectedClassType) {
            if (selectedClassType != 4 && selectedClassType != 15)
            {
                attributesNode.setClientListType(getClientListType());
                attributesNode.setBackupSelectionListType( getFileListType());
                // The node gets a single volume pool: the one currently selected in the combo.
                attributesNode.setVolumePools( new String[] { (String)classVolumePoolComboBox.getSelectedItem() } );
                // Turn off automatic discovery of the backup selection list.
                if (attributesNode.isAutoDiscoveryEnabled()) attributesNode.setAutoDiscoveryEnabled(false);
                if (removeBackupSelection()) {
                    removeAllBackupSelections(policy, policy.getBackupSelections(), serverPortal);
                }
                // This must run while the node still holds its old class type. removeSqlIPClients
                // acts only when the node reports type 15, and this branch never calls
                // setClassType, so the old type is still in place here.
                removeSqlIPClients(policy, portalFriend, currentClassNode);
            }
            else
            {
                // For types 4 and 15 the node takes the new type and receives default backup
                // selection nodes for the new list type.
                attributesNode.setClassType(selectedClassType);
                attributesNode.setClientListType(getClientListType());
                attributesNode.setBackupSelectionListType( getFileListType());
                addDefaultBackupNodes( getFileListType());
            }
            // Both branches end by writing the node's attributes info to the cache for this
            // policy.
            portalFriend.changePolicyAttributesToCache(policy, ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo());
        }
        // Set cursor back.
        parent.setCursor(oldCursor);
    }

    /**
     * Queues every SQL instance, instance group and availability group of the class node for
     * deletion under the policy name, then removes them from the cache. It does nothing unless the
     * node's type is 15 and all arguments are non-null. A null collection is skipped. An empty one
     * still makes both calls, with empty lists.
     */
    private void removeSqlIPClients(final PolicyInfo policy,
                                    final PolicyPortalFriend portalFriend,
                                    final ClassNode currentClassNode) {
        // When the current class type is 15, remove its SQL instances, instance groups
        // and availability groups from the cache and queue them for deletion.
        if (attributesNode.getClassType() == 15 &&
                policy != null &&
                portalFriend != null &&
                currentClassNode != null) {
            List<SqlInstanceInfo> sqlInstanceInfos;

            SqlInstanceCollection instCollection = currentClassNode.getSqlInstances();
            if (instCollection != null) {
                BackupPolicyNode[] nodes = instCollection.getChildren();
                // Each child must be a SqlInstanceNode. Only name, host and database are copied
                // into the new info.
                SqlInstanceInfo[] instInfos = new SqlInstanceInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    instInfos[i] = new SqlInstanceInfo();
                    instInfos[i].setName(((SqlInstanceNode) nodes[i]).getInstanceName());
                    instInfos[i].setClient(((SqlInstanceNode) nodes[i]).getHost());
                    instInfos[i].setDatabase(((SqlInstanceNode) nodes[i]).getDatabase());
                }

                sqlInstanceInfos = new ArrayList<SqlInstanceInfo>();
                Collections.addAll(sqlInstanceInfos, instInfos);

                BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy.getPolicyName(), sqlInstanceInfos);
                portalFriend.removeInstanceFromCache(policy, sqlInstanceInfos.toArray(new SqlInstanceInfo[sqlInstanceInfos.size()]));
            }

            SqlInstanceGroupCollection instgrpCollection = currentClassNode.getSqlInstanceGroups();
            if (instgrpCollection != null) {
                BackupPolicyNode[] nodes = instgrpCollection.getChildren();
                // Each child must be a SqlInstanceGroupNode. Only the group name is copied.
                SqlInstgrpInfo[] instgrpInfos = new SqlInstgrpInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    instgrpInfos[i] = new SqlInstgrpInfo();
                    instgrpInfos[i].setGroupName(((SqlInstanceGroupNode) nodes[i]).getGroupName());
                }

                List<SqlInstgrpInfo> sqlInstanceGroupsInfos = new ArrayList<SqlInstgrpInfo>();
                Collections.addAll(sqlInstanceGroupsInfos, instgrpInfos);
                BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList(policy.getPolicyName(), sqlInstanceGroupsInfos);
                portalFriend.removeInstanceGroupsFromCache(policy, sqlInstanceGroupsInfos.toArray(new SqlInstgrpInfo[sqlInstanceGroupsInfos.size()]));
            }

            SqlAvailabilityGrpCollection agCollection = currentClassNode.getSqlAvailabilityGrps();
            if (agCollection != null) {
                BackupPolicyNode[] nodes = agCollection.getChildren();
                // Each child must be a SqlAvailabilityGrpNode. Only name, cluster and database are
                // copied.
                SqlAvailabilityGroupInfo[] agInfos = new SqlAvailabilityGroupInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    agInfos[i] = new SqlAvailabilityGroupInfo();
                    agInfos[i].setName(((SqlAvailabilityGrpNode) nodes[i]).getAvailabilityGrpName());
                    agInfos[i].setCluster(((SqlAvailabilityGrpNode) nodes[i]).getClusterName());
                    agInfos[i].setDatabase(((SqlAvailabilityGrpNode) nodes[i]).getDatabase());
                }

                List<SqlAvailabilityGroupInfo> sqlagInfos = new ArrayList<SqlAvailabilityGroupInfo>();
                Collections.addAll(sqlagInfos, agInfos);
                BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy.getPolicyName(), sqlagInfos);
                portalFriend.removeAvailabilityGrpFromCache(policy, sqlagInfos.toArray(new SqlAvailabilityGroupInfo[sqlagInfos.size()]));
            }
        }
    }

    private Hashtable frozenImageAttributesHash = null;

    private boolean removeBackupSelection() {
        return attributesNode.getClassType() == 4
                || attributesNode.getClassType() == 15
                || attributesNode.getClassType() == 40
                || attributesNode.getClassType() == 41
                || attributesNode.getClassType() == 35;
    }

    /**
     * Applies only when the stored or the selected class type is 40 and snapshot backup is
     * selected. OST_FIM is added only when the secondary list is null or empty, so repeated calls
     * never add it twice.
     */
    private void loadValidateSecSnapshotMethod4VMWare() {
        SecondarySnapshotMethod ssmethod = new SecondarySnapshotMethod();
        if ((attributesNode.getClassType() == 40 || selectedClassType == 40)
                && getSnapshotBackupSelection()) {
            if (getSecondarySnapshotMethods() == null
                    || getSecondarySnapshotMethods().size() <= 0) {
                // Runs before the lookup below, which reads the OST_FIM entry from
                // frozenImageAttributesHash. A missing entry gives a null SnapshotInfo and so
                // empty arguments.
                getSnapshotParameters("OST_FIM");
                SnapshotInfo sinfo = (SnapshotInfo) frozenImageAttributesHash
                        .get("OST_FIM");
                Properties props = parseDefaultIntValue(sinfo);
                ssmethod.setMethodName("OST_FIM");
                ssmethod.setMethodArgs(props);
                appConsistant = 1;
                if (secondarySnapshotMethods == null) {
                    secondarySnapshotMethods = new ArrayList<SecondarySnapshotMethod>(1);
                }
                secondarySnapshotMethods.add(ssmethod);
            }
            // Runs whenever the type check passes, including when an existing secondary list is
            // kept.
            keepRequiredValues4RD();
        }
    }

    /**
     * Builds method arguments from the integer-typed parameters only and keeps the text after the
     * first ':' as the value. For example, "x:3" gives "3". With no ':', indexOf returns -1, so
     * the whole value is kept. A null SnapshotInfo or no parameters gives empty Properties. A
     * repeated key keeps its last value.
     */
    private Properties parseDefaultIntValue(SnapshotInfo sinfo) {
        Properties pros = new Properties();
        if (sinfo != null) {
            FrozenImageParameter[] params = sinfo.getParameters();
            String defValue = "";
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    if (params[i].type
                            .equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                        defValue = params[i].value
                                .substring(params[i].value.indexOf(":") + 1,
                                        params[i].value.length());
                        pros.setProperty(params[i].key, defValue);
                    }
                }
            }
        }
        return pros;
    }

    /**
     * Applies only to class type 29 without auto discovery. A Virtual_machine_backup argument of 1
     * or 2 requires every backup selection to be ALL_LOCAL_DRIVES, compared case-insensitively. A
     * missing argument leaves -1 and skips the check. A non-numeric one makes parseInt throw
     * NumberFormatException. An empty selection list passes.
     */
    private String validateBackupSelectionsForVMWare() {
        if (attributesNode.getClassType() == 29
                && !attributesNode.isAutoDiscoveryEnabled()) {
            int backupType = -1;
            if (getSnapshotMethodArgs() != null) {
                String prop = getSnapshotMethodArgs().getProperty(
                        "Virtual_machine_backup");
                if (prop != null) {
                    backupType = Integer.parseInt(prop);
                }
            }
            if (getOffhostBackupSelection() && isUseVirtualMachine()
                    && "VMWare".equalsIgnoreCase(getSnapshotMethod())
                    && (backupType >= 1 && backupType <= 2)) {
                FileCollection fileCollection = classNode.getFiles();
                Vector vectFiles = fileCollection.getChildVector();
                int cntFiles = vectFiles.size();
                for (int cnt = 0; cnt < cntFiles; cnt++) {
                    FileNode node = (FileNode) vectFiles.get(cnt);
                    if (!node.getNodeString().equalsIgnoreCase(
                            "ALL_LOCAL_DRIVES")) {
                        return VMWARE_BACKUP_VALIDATION;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reports an error only when the VM panel fails, this panel is hidden, and the VM tab has
     * finished loading. A tab that never loaded cannot block saving.
     */
    private String validateSnapShotMethodsForVMPanel() {
        if (view instanceof EditClassDialog) {
            EditVMWarePanel vmwarePanel = ((EditClassDialog) view)
                    .getVMPanel();
            if (!vmwarePanel.validateInput() && !this.isVisible()
                    && vmwarePanel.tabLoadComplete) {
                return VM_SNAPSHOT_METHOD_SELECTION_ERROR;
            }
        }
        return null;
    }

    /**
     * Only a visible exclude panel is checked, and the message comes from that panel.
     */
    private String validateBackupExcludeSettings() {
        if (view instanceof EditClassDialog) {
            EditVMBackupSettingsPanel backupPanel = ((EditClassDialog) view)
                    .getBackupExcludePanel();
            if (backupPanel.isVisible()) {
                if (!backupPanel.validateVMBackupSettings(false)) {
                    return backupPanel.getVMBackupSettingsError();
                }
            }
        }
        return null;
    }

    /**
     * Applies only when the policy's client list type is 1. An instance counts as a PDB selection
     * when its database type is 3 or 4, or when its display name is anything but "$INSTANCE".
     * Instances without database info are skipped. The error is returned only when such an
     * instance is combined with selection list type 4.
     */
    private String validateBackupSelectionForOIP() {
        if (view instanceof EditClassDialog) {
            ClassNode currentClassNode = getClassNode();
            // This local shadows the field clientListType.
            int clientListType = currentClassNode.getAttributes()
                    .getClientListType();
            if (clientListType == 1) {
                OracleInstanceCollection oinstCollection = currentClassNode
                        .getOracleInstances();
                if (oinstCollection != null) {
                    BackupPolicyNode bkupolicyNodes[] = oinstCollection
                            .getChildren();
                    OracleInstanceInfo[] oinstInfo = new OracleInstanceInfo[bkupolicyNodes.length];
                    boolean isPDBSelected = false;
                    String strWholeInstance = "$INSTANCE";
                    for (int idx = 0; idx < bkupolicyNodes.length; idx++) {
                        oinstInfo[idx] = ((OracleInstanceNodeInfoModel) ((OracleInstanceNode) bkupolicyNodes[idx])
                                .getModel()).getInfo();
                        if (oinstInfo[idx] != null
                                && oinstInfo[idx].getDatabaseInfo() != null) {
                            if (oinstInfo[idx].getDatabaseInfo().getType() == 4
                                    || oinstInfo[idx].getDatabaseInfo()
                                            .getType() == 3) {
                                // Container Database (CDB) or Pluggable
                                // Database (PDB)
                                isPDBSelected = true;
                                break;
                            }
                            if (!oinstInfo[idx].getDisplayDatabaseName()
                                    .equals(strWholeInstance)) {
                                isPDBSelected = true;
                                break;
                            }
                        }
                    }
                    PolicyAttrInfo attrs = ((AttributesNodeInfoModel) attributesNode
                            .getModel()).getInfo();
                    boolean isFRAbkpTypeSelected = (attrs
                            .getSelectionListType() == 4) ? true
                            : false;
                    if (isFRAbkpTypeSelected && isPDBSelected) {
                        return ORACLE_INVALID_FRA_SELECTION_WITH_PDB;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Class type 16 only. The DAG name is matched as a case-sensitive substring of any backup
     * selection. Retaining snapshots or off-host backup is then refused.
     */
    private String validateRetainSnapShotsDAG() {
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();
            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                if (node.getNodeString().indexOf(
                        "Microsoft Exchange Database Availability Group") != -1) {
                    if (getRetainSnapshots() || getOffhostBackup()) {
                        return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                                + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                                + LocalizedString.DAG_RETAIN_SNAPSHOTS_MSG;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same DAG match as above, but here it is the lack of a frozen image that is refused.
     */
    private String validateDAGFrozenImage() {
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();
            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                if (node.getNodeString().indexOf(
                        "Microsoft Exchange Database Availability Group") != -1) {
                    if (!getFrozenImage()) {
                        return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                                + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                                + LocalizedString.DAG_PERFORM_SNAPSHOT_MSG
                                + LocalizedString.DAG_SNAPSHOT_OPTIONS_MSG;
                    }
                }
            }
        }
        return null;
    }

    /**
     * This check can change state. When snapshot backup is checked with no method and a Hyper-V
     * machine is in use, it fills in the Hyper-V default method and Virtual_machine_backup=2 and
     * passes. It must therefore run before anything reads snapshotMethod. Class types 40 and 41
     * always pass.
     */
    private String validateSnapshotMethod() {
        if (selectedClassType != 40
                && selectedClassType != 41) {
            if (snapshotBackupCheckbox.isSelected() && snapshotMethod == null) {
                if (!isUseHyperVMachine()) {
                    return ILLEGAL_SNAPSHOT_METHOD;
                } else {
                    snapshotMethodArgs = new Properties();
                    snapshotMethod = DEFAULT_HYPERV_METHOD;
                    snapshotMethodArgs.put(DEFAULT_HYPERV_ARG,
                            DEFAULT_HYPERV_VALUE);
                }

            }
            return null;
        }
        return null;
    }

    /**
     * Clearing TIR move detection is refused while any schedule is a synthetic backup.
     */
    private String validateTIRSelection() {
        boolean isValid = true;
        if (!tirMoveDetectionCheckbox.isSelected()) {
            ScheduleCollection schedules = classNode.getSchedules();
            BackupPolicyNode[] scheduleNodes = schedules.getChildren();
            for (int i = 0; i < scheduleNodes.length; i++) {
                ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                if (schedule.isSyntheticBackup()) {
                    // A schedule having synthetic backup, uncheck not allowed
                    isValid = false;
                    break;
                }
            }
            if (!isValid) {
                return ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP;
            }
        }
        return null;
    }

    /**
     * With class type 4 selected, the accelerator needs a non-zero client list type together with
     * backup selection list type 6. The schedule loop stops at the first schedule that breaks a
     * rule. When more than one rule is broken, the synthetic-backup message comes first, then
     * multiple copies, then checksum validation.
     */
    private String validateEnableAcceleratorSelection() {
        boolean isSyntheticValid = true;
        boolean isMultipleCopiesValid = true;
        boolean isChecksumValidation = true;
        boolean isOracleSelectionValid = false;

        if (enableAcceleratorCheckbox.isSelected()
                && selectedClassType == 4) {
            // These locals shadow the fields of the same names, and the fields are left unchanged.
            int clientListType = attributesNode.getClientListType();
            int fileListType = attributesNode.getBackupSelectionListType();
            if (clientListType != 0 && fileListType == 6) {
                isOracleSelectionValid = true;
            }
            if (!isOracleSelectionValid) {
                return ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA;
            }
        }

        ScheduleCollection schedules = classNode.getSchedules();
        BackupPolicyNode[] scheduleNodes = schedules.getChildren();
        for (int i = 0; i < scheduleNodes.length; i++) {
            ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
            // Selecting the accelerator is refused when a schedule is synthetic or has copies.
            // Clearing it is refused when a schedule uses checksum validation.
            if (enableAcceleratorCheckbox.isSelected()) {
                if (schedule.isSyntheticBackup()) {
                    // A schedule having synthetic backup, unchecked not allowed
                    isSyntheticValid = false;
                    break;
                }
                if (schedule.getCopyCount() > 0) {
                    // A schedule having multiple copies, unchecked not allowed
                    isMultipleCopiesValid = false;
                    break;
                }
            } else {
                if (schedule.isChecksumValidation()) {
                    // Checksum validation is enabled, Accelertor selection not
                    // allowed.
                    isChecksumValidation = false;
                    break;
                }
            }
        }

        if (!isSyntheticValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP;
        }
        if (!isMultipleCopiesValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES;
        }
        if (!isChecksumValidation) {
            return ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION;
        }
        return null;
    }

    private String validateOptimizedBackupSelection() {
        return null;
    }

    /**
     * For class type 41 the name is checked only when this panel is hidden, and only if the
     * clients panel is visible. For other types the machine name field is checked. A blank name
     * fails before any server call. The server is asked only when a Hyper-V machine is in use.
     */
    public String validateHyperVName() {
        if (selectedClassType == 41 && isVisible()) {
            return null;
        } else if (selectedClassType == 41 && !isVisible()) {
            EditClassClientsPanel clientPanel = ((EditClassDialog) view)
                    .getClientsPanel();
            if (!clientPanel.isVisible()) {
                return null;
            } else {
                if (clientPanel.getHyperVserver() == null
                        || (clientPanel.getHyperVserver() != null && clientPanel
                                .getHyperVserver().length() == 0)) {
                    return INVALID_HYPERVNAME;
                }
                if (isUseHyperVMachine()) {
                    ServerPortal serverPortal = PortalControl
                            .getServerPortal(getView().getUIArgumentSupplier());
                    String hyperVServer = ((EditClassDialog) view)
                            .getClientsPanel().getHyperVserver();
                    if (!serverPortal.getPolicyDelegate()
                            .validateHyperVMachines(hyperVServer)) {
                        return INVALID_HYPERVNAME;
                    }
                }
            }
        } else {
            if (hypervBackupCheckBox.isSelected()
                    && (m_hyperViewMachineName.getText() == null ||
                    (m_hyperViewMachineName.getText() != null && m_hyperViewMachineName
                            .getText().trim().equals("")))) {
                return INVALID_HYPERVNAME;
            }
            if (isUseHyperVMachine()) {
                ServerPortal serverPortal = PortalControl
                        .getServerPortal(getView().getUIArgumentSupplier());
                String hyperVServer = m_hyperViewMachineName.getText().trim();
                if (!serverPortal.getPolicyDelegate()
                        .validateHyperVMachines(hyperVServer)) {
                    return INVALID_HYPERVNAME;
                }
            }
        }

        return null;
    }

    /**
     * The base storage unit check runs first. Schedules are examined only when a storage service
     * is allowed and a data classification or storage-service residence is in use.
     */
    @Override
    protected String validateStorageUnit(IStorageUnitData storageUnitData) {
        String errMessage = validateStorageUnit(storageUnitData,
                getOffhostBackup(), getRetainSnapshots(), getUseDataMover(),
                getDataMoverType(), isResidenceSS(), getDataClassification());
        if (errMessage == null && isStorageServiceAllowed()) {
            if (getDataClassification() != null || isResidenceSS()) {
                // only check schedules when storage service is selected
                ScheduleCollection schedules = classNode.getSchedules();
                BackupPolicyNode[] scheduleNodes = schedules.getChildren();
                for (int i = 0; i < scheduleNodes.length; i++) {
                    ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                    String[] storageUnits = schedule.getStorageUnits();
                    if (schedule.getCopyCount() == 0 && storageUnits != null
                            && storageUnits.length > 0
                            && storageUnits[0] != null) {
                        // retrieve storage name of a copy
                        String storageUnit = storageUnits[0];
                        IStorageUnitData stuData = null; // default to any
                        if (storageUnit == null) {
                            stuData = ANY_AVAILABLE_DATA;
                        } else if (!schedule.isResidenceSS()) {
                            stuData = getStorageUnit(storageUnit);
                        } else {
                            stuData = getStorageService(storageUnit);
                        }
                    }
                    // Returns at the first schedule with copies whenever a storage unit is given.
                    // If that unit is a storage service, the error is replaced. Later schedules
                    // are not examined.
                    if (schedule.getCopyCount() > 0 && storageUnitData != null) {
                        if (storageUnitData instanceof StorageServiceData) {
                            errMessage = ERR_POL_SCH_MULTCOPIES_NOTALLOWED;
                        }
                        return errMessage;
                    }
                }
            }
        }
        return errMessage;
    }

    /**
     * Allowed characters are letters, digits, space and the listed punctuation, so quotes and
     * backslash are refused. On failure, pos holds the index of the first bad character. That
     * character is quoted in the message and selected in the field. A null phrase passes.
     */
    private String validateKeywordPhrase() {
        String errMsg = null;
        String keyword = getKeywordPhrase();
        if (keyword != null) {
            CharValidator validator = new CharValidator(
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 !#$%&()*+,-./:;<=>?@[]^_`{|}~");
            ParsePosition pos = new ParsePosition(0);
            if (!validator.isValid(keyword, pos)) {
                errMsg = SharedUtil.format(ILLEGAL_KEYWORD_PHRASE_CHAR_MSG,
                        keyword.substring(pos.getIndex(), pos.getIndex() + 1));
                keywordPhraseField.select(pos.getIndex(), pos.getIndex() + 1);
            }
        }
        return errMsg;
    }

    /**
     * Checked only when an alternate client is in use. The blank-name and spaces-in-name messages
     * are replaced with alternate-client wording.
     */
    private String validateAlternateClient() {
        String errorMessage = null;
        if (getUseAlternateClient()) {
            String alternateClient = getAlternateClient();
            ClientNameValidator clientValidator = new ClientNameValidator() {
                @Override
                protected String getBlankNameMsg() {
                    return BLANK_ALTERNATE_CLIENT_MSG;
                }

                @Override
                protected String getSpacesInNameMsg() {
                    return SPACES_IN_ALTERNATE_CLIENT_MSG;
                }
            };
            try {
                clientValidator.validate(alternateClient);
            } catch (NodeNameException ex) {
                errorMessage = ex.getMessage();
            }
        }
        return errorMessage;
    }

    /**
     * For class type 40 the proxy is not checked while this panel is visible or before the VM tab
     * has loaded. Otherwise it is checked only when a virtual machine is used.
     */
    private String validateVMProxyServer() {
        String errorMessage = null;
        if (selectedClassType == 40) {
            if (this.isVisible()) {
                return null;
            } else {
                EditVMWarePanel editVMPanel = ((EditClassDialog) view)
                        .getVMPanel();
                if (selectedClassType == 40
                        && !editVMPanel.tabLoadComplete) {
                    return null;
                }
            }
        }

        if (isUseVirtualMachine()) {
            String vmProxy = getVMProxyServerName();
            ClientNameValidator clientValidator = new ClientNameValidator() {
                @Override
                protected String getBlankNameMsg() {
                    return BLANK_VMPROXY_MSG;
                }

                @Override
                protected String getSpacesInNameMsg() {
                    return SPACES_IN_BLANK_VMPROXY_MSG;
                }
            };
            try {
                clientValidator.validate(vmProxy);
            } catch (NodeNameException ex) {
                errorMessage = ex.getMessage();
            }
        }
        return errorMessage;
    }

    @Override
    public boolean haveAttributesChanged() {
        return haveAttributesChanged(attributesNode);
    }

	// implementing AttributesEditor interface
	public boolean haveAttributesChanged(AttributesNode node) {
		boolean result = false;
		if (node != null) {
			int newClassType = getClassType();
			// check for change in class type
			if (newClassType != node.getClassType() && newClassType >= 0) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new class type");
				result = true;
			}
			// check for new storage unit
			else if (BackupPoliciesUtil.areStorageUnitsDifferent(
				getStorageUnits(),
				node.getStorageUnits())) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"hasScheduleChanged(): new storage unit");
				result = true;
			}
			// check for residence storage service creation state
			else if (node.isResidenceSS() != isResidenceSS()) {
				result = true;
			}
			// check for new volume pool
			else if (
				BackupPoliciesUtil.areVolumePoolsDifferent(
					getVolumePools(),
					node.getVolumePools())) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new  pool(s)");
				result = true;
			}
			// check for new share group
			else if (
				BackupPoliciesUtil.areShareGroupsDifferent(
					getShareGroups(),
					node.getShareGroups())) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new  share group(s)");
				result = true;
			}
			// check for new job checkpoint restart state
			else if (getCheckpointRestart() != node.getCheckpointRestart()) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new checkpoint restart state");
				result = true;
			}
			// check data classification
			else {
				String newDataClass = getDataClassification();
				// Null on either side is mapped to "*NULL*", so two nulls compare equal and null
				// against a value differs.
				if (newDataClass == null) {
					newDataClass = "*NULL*";
				}
				String oldDataClass = node.getDataClassification();
				if (oldDataClass == null) {
					oldDataClass = "*NULL*";
				}
				if (!newDataClass.equals(oldDataClass)) {
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(
							DEBUG_LEVEL,
							"haveAttributesChanged(): new Data Classification");
					result = true;
				}
				// check for new checkpoint restart interval
				else if (
					getCheckpointRestartInterval()
						!= node.getCheckpointRestartInterval()) {
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(
							DEBUG_LEVEL,
							"haveAttributesChanged(): new checkpoint restart interval");
					result = true;
				}
				// priority
				else {
					try {
						int newPriority = this.getPriority();
						int nodePriority = node.getPriority();
						if (newPriority != nodePriority) {
							if (Debug.doDebug(DEBUG_LEVEL))
								debugPrintln(
									DEBUG_LEVEL,
									"haveAttributesChanged(): new priority");
							result = true;
						}
					}
					catch (NumberFormatException nfe) {
						if (rule != null) {
							// if rule is not null invalid text was entered in
							// control
							result = true;
						}
					}
					// The later checks run only if the priority check found nothing.
					if (!result) {
						// check for max jobs per class
						if (this.getMaxJobsPerClass()
							!= node.getMaxJobsPerClass()) {
							if (Debug.doDebug(DEBUG_LEVEL))
								debugPrintln(
									DEBUG_LEVEL,
									"haveAttributesChanged(): new max jobs per class");
							result = true;
						}
						else if (
							this.getExchangeDatabaseBackupSrc()
								!= node.getExchangeDbBackupSrc()) {
							if (Debug.doDebug(DEBUG_LEVEL))
								debugPrintln(
									DEBUG_LEVEL,
									"haveAttributesChanged(): exchange db backup source per class");
							result = true;
						}
						else {
							// keyword phrase
							String keyword = getKeywordPhrase();
							if (keyword == null) {
								keyword = "";
							}
							keyword = keyword.trim();
							String oldKeyword = node.getKeywordPhrase();
							if (oldKeyword == null) {
								oldKeyword = "";
							}
							if (!keyword.equals(oldKeyword)) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new keyword phrase "
											+ keyword
											+ ", old keyword = "
											+ oldKeyword);
								result = true;
							}
							// check active state
							else if (getActive() != node.getActive()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new active state");
								result = true;
							}
							// check new follow NFS mounts state
							else if (getFollowNFS() != node.getFollowNFSMounts()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new follow NFS state");
								result = true;
							}
							// check new cross mount points state
							else if (
								getCrossMountPoints()
									!= node.getCrossMountPoints()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new cross mount points state");
								result = true;
							}
							// check for new bare metal restore flag
							else if (
								getBareMetalRestore()
									!= node.getBareMetalRestore()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): bare metal restore flag ");
								result = true;
							}
							// check new true image recovery state
							else if (
								getTrueImageRecovery()
									!= node.getTrueImageRecovery()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new true image recovery state");
								result = true;
							}
							// check new true image recovery move detection
							else if (
								getTIRMoveDetection()
									!= node.getTIRMoveDetection()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new true image recovery move detection state");
								result = true;
							}
							// check for new compression state
							else if (
								getCompression() != node.getCompression()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new compression state");
								result = true;
							}
							// check for new encryption state
							else if (
								ClassAttributeRule.encryptionIntToBoolean(
									getEncryption())
									!= ClassAttributeRule
											.encryptionIntToBoolean(
										node.getEncryption())) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new encryption state");
								result = true;
							}
							// check for new blevel incremental state
							else if (
								getBlockLevelIncr()
									!= node.getBlockLevelIncr()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new bli state");
								result = true;
							}
							// check for new concurrent data streams
							else if (
								getConcurrentDataStreams()
									!= node.getConcurrentDataStreams()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new concurrent data streams state");
								result = true;
							}
							// check for new IFRFR state
							else if (getIFRFR() != node.getIfrfr()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new IFRFR state");
								result = true;
							}
							// check for new granular restore flag state
							else if (
								isGranularRestore()
									!= node.isGranularRestore()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new share point granular restore state");
								result = true;
							}
							// check for Enable Accelerator state
							else if (
								isEnableAccelerator()
									!= node.isEnableAccelerator()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new Enable Accelerator state");
								result = true;
							}
							// check for Optimized backup state
							else if (
								isOptimizedBackup()
									!= node.isOptimizedBackup()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new Optimized backup state");
								result = true;
							}
							// check for new frozen image state
							else if (
								getFrozenImage() != node.getFrozenImage()
									&& newClassType == 40
									&& getRetainSnapshots()
											!= node.getRetainSnapshots()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new frozen image state");
								result = true;
							}
							// check for new retain snapshots state
							else if (
								getRetainSnapshots()
									!= node.getRetainSnapshots()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new retain snapshots state");
								result = true;
							}
							// check for new off-host backup state
							else if (
								getOffhostBackup() != node.getOffhostBackup()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new off-host backup state");
								result = true;
							}
							else {
								// check for new use alternate client state
								boolean useAlternateClient =
									getUseAlternateClient();
								if (useAlternateClient != node
										.getUseAlternateClient()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new use alternate client state");
									return true;
								}
								// check for new alternate client name
								else if (
									useAlternateClient
										&& !Util.equal(
											getAlternateClient(),
											node.getAlternateClientName())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new alternate client name");
									return true;
								}
								// check for new use data mover state
								boolean useDataMover = getUseDataMover();
								if (useDataMover != node.getUseDataMover()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new use data mover state");
									return true;
								}
								// check for new data mover type
								else if (
									getDataMoverType() != node
											.getDataMoverType()
										&& useDataMover) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new data mover type");
									return true;
								}

								// check for new use VMWare machine state
								boolean useVirtualMachine = isUseVirtualMachine();
								if (useVirtualMachine != node
										.isUseVirtualMachine()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new use virtual machine state");
									return true;
								} // check for VM Proxy Server name
								else {
									// For class type 40, the proxy server name is compared only
									// once the VM panel reports tabLoadComplete. For other class
									// types it is compared directly, and only when a virtual
									// machine is used.
									if (selectedClassType != 40) {
										if (useVirtualMachine
											&& !Util.equal(
												getVMProxyServerName(),
												node.getVMProxyServerName())) {
											if (Debug.doDebug(DEBUG_LEVEL))
												debugPrintln(
													DEBUG_LEVEL,
													"haveAttributesChanged(): new VM Proxy server name");
											return true;
										}
									}
									else if (view instanceof EditClassDialog) {
										EditVMWarePanel editVMPanel =
											((EditClassDialog) view)
													.getVMPanel();

										if (editVMPanel.tabLoadComplete) {
											if (useVirtualMachine
												&& !Util.equal(
													getVMProxyServerName(),
													node.getVMProxyServerName())) {
												if (Debug.doDebug(DEBUG_LEVEL))
													debugPrintln(
														DEBUG_LEVEL,
														"haveAttributesChanged(): new VM Proxy server name");
												return true;
											}
										}
									}
								}

								// check for new use Hyper-V machine state
								if (this.isUseHyperVMachine() != node
										.isUseHyperVMachine()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged():use HyperV Machine ");
									return true;
								}
								// check for new Hyper-V Proxy machine name
								// state
								else if (
									this.isUseHyperVMachine()
										&& getHyperVMachineName() != null
										&& node.getHyperVMachineName() != null
										&& !Util.equal(
											getHyperVMachineName().trim(),
											node.getHyperVMachineName().trim())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged():use HyperV Machine name ");
									return true;
								}
								// check for new snapshot method
								else if (
									BackupPoliciesUtil
											.areSnapshotMethodsDifferent(
										getSnapshotMethod(),
										node.getSnapshotMethod())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new snapshot method");
									return true;
								}
								// check for new snapshot method args
								else if (
									BackupPoliciesUtil
											.areSnapshotMethodArgsDifferent(
										getSnapshotMethodArgs(),
										node.getSnapshotMethodArgs())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new snapshot method args");
									return true;
								}
								// check for new ignore client direct state
								else if (
									getIgnoreClientDirect()
										!= node.getIgnoreClientDirect()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new ignore client direct state");
									return true;
								}
								// check for new secondary snapshot method args
								else if (
									secondarySnapshotMethods != null
										&& node.getSecondarySnapshotMethods() != null
										&& !node.getSecondarySnapshotMethods()
												.equals(
													secondarySnapshotMethods)) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(DEBUG_LEVEL,
												"haveAttributesChanged(): new secondary snapshot method args");
									return true;
								}
								// check for changed preferred servers
								else if (havePreferredServersChanged()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(DEBUG_LEVEL,
												"haveAttributesChanged(): preferred servers change");
									return true;
								}

								else {
									// we are not on this panel, this policy
									// supports application protection attributes
									// and there has been a change
									if (!this.isVisible()
										&& view instanceof EditClassDialog) {
										EditVMWarePanel editVMPanel =
											((EditClassDialog) view)
													.getVMPanel();
										if (editVMPanel != null) {
											if (editVMPanel.tabLoadComplete) {
												// Handle the Application
												// Protection Attributes of
												// EditVMWarePanel
												if (BackupPoliciesUtil
														.areApplicationProtectionAttrsDiff(
															getApplicationProtectionAttrs(),
															node.getApplicationProtectionAttrs())) {
													if (Debug.doDebug(DEBUG_LEVEL))
														debugPrintln(DEBUG_LEVEL,
																"haveAttributesChanged(): new Application Protocol Attributes");
													return true;
												}
											}
										}
									}
								}
								// now check Oracle pane if it's supposed to be
								// visible
								if (!this.isVisible()
									|| (newClassType == 4))
								{
									if (view instanceof EditClassDialog) {
										EditOracleRMANAttributesPanel editOrPanel =
											((EditClassDialog) view)
													.getOracleAttributesPanel();
										if (editOrPanel
												.hasAttributesChanged()) {
											if (Debug.doDebug(DEBUG_LEVEL))
												debugPrintln(
													DEBUG_LEVEL,
													"haveAttributesChanged(): new Oracle RMAN Attributes");
											return true;
										}
									}
								}
								// now check SQL pane if it's supposed to be
								// visible
								if (!this.isVisible()
									|| (newClassType == 15))
								{
									if (view instanceof EditClassDialog) {
										EditSqlAttributesPanel editSqlPanel =
											((EditClassDialog) view)
													.getSqlAttributesPanel();
										if (editSqlPanel
												.haveAttributesChanged()) {
											if (Debug.doDebug(DEBUG_LEVEL))
												debugPrintln(
													DEBUG_LEVEL,
													"haveAttributesChanged(): new Microsoft SQL Attributes");
											return true;
										}
									}
								}
								// effective date
								Date oldDate = node.getEffectiveDate();
								Date newDate = getEffectiveDate();
								long oldDateValue =
									oldDate != null
										? oldDate.getTime() : 0;
								oldDateValue =
									java.lang.Math.max(0, oldDateValue)
											/ 1000L;
								long newDateValue =
									newDate != null
										? newDate.getTime() : 0;
								newDateValue =
									java.lang.Math.max(0, newDateValue)
											/ 1000L;

								if (oldDateValue != newDateValue
									&& rule != null
									&& rule.effectiveDateEditable) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new effective date,"
												+ " old date: "
												+ oldDate
												+ ", new date: " + newDate);
									result = true;
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns false when either the node's list or the editor's list is null, so only two non-null
	 * lists that differ count. preferredServerEditor must be set before this is called.
	 */
	public boolean havePreferredServersChanged() {
		if (getAttributesNode().getPreferredExchangeServers() != null
			&& preferredServerEditor.getPreferredServers() != null
			&& !compareVectors(
				getAttributesNode().getPreferredExchangeServers(),
				preferredServerEditor.getPreferredServers())) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(
					DEBUG_LEVEL,
					"haveAttributesChanged(): preferred servers list has changed for policy.");
			}
			return true;
		}
		return false;
	}

	/**
	 * The class type list is rebuilt here because getClassType and setClassType depend on the
	 * rules.
	 */
	public void setRules(ClassAttributeRules rules) {
		super.setRules(rules);
		initializeClassTypes();
	}

	// implementing AttributesEditor interface
	public int getClassType() {

		// Stays -1 while no rules are set.
		int classType = -1;
		if (rules != null) {
			classType =
				rules
					.getClassType((String) classTypeComboBox.getSelectedItem());
		}
		return classType;
	}

	// implementing AttributesEditor interface
	public void setClassType(int classType) {
		this.setClassType(classType, true);
	}

	/**
	 * With no rules the combo box is given a null selection. The notify flag goes on to
	 * setSelectedClassType.
	 */
	void setClassType(int classType, boolean notify) {
		String classTypeString = null;
		if (rules != null) {
			classTypeString = rules.getClassTypeStringFromList(classType);
		}
		classTypeComboBox.changeSelection(classTypeString, true);
		setSelectedClassType(classType, notify);
	}

	// implements AttributesEditor
	public String[] getStorageUnits() {
		// Always a one-element array. A null element means any available storage unit.
		return new String[] { getStorageUnit()};
	}

	private String getStorageUnit() {
		String storageUnit = null;

		IStorageUnitData selectedObject =
			(IStorageUnitData) classStorageUnitComboBox.getSelectedItem();

		if (null != selectedObject) {
			storageUnit = selectedObject.getLabel();

			// The "any available" entry is reported as null, not as its label.
			if (storageUnit.equals(ANY_AVAILABLE_STRING)) {
				storageUnit = null;
			}
		}

		return storageUnit;
	}

	// implements AttributesEditor
	protected void setStorageUnits(String[] storageUnits) {
		// A null or empty array selects any available unit. More than one unit is rejected with a
		// message on standard output, and the current selection is kept.
		int numberOfUnits = (storageUnits == null) ? 0 : storageUnits.length;

		if (numberOfUnits > 1) {
			// multiple storage units are not supported
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		}
		else {
			setStorageUnit((numberOfUnits == 0) ? null : storageUnits[0]);
		}
	}

	/**
	 * The name is looked up as a storage service when m_isResSS is set, and as a storage unit
	 * otherwise. An unknown name falls back to any available.
	 */
	private void setStorageUnit(String storageUnit) {
		IStorageUnitData stuData = null;
		if (storageUnit == null) {
			stuData = ANY_AVAILABLE_DATA;
		}
		else if (!m_isResSS) {
			stuData = getStorageUnit(storageUnit);
		}
		else {
			stuData = getStorageService(storageUnit);
		}
		if (null == stuData) {
			stuData = ANY_AVAILABLE_DATA;
		}

		isSLPSnapDupeType();

		// Dependent controls are refreshed only for a named unit. For null they are left as they
		// are.
		if (storageUnit != null) {
			enableSnapshotBackup();
			enableRetainSnapshots();
			setCheckpointRestart(selectedClassType);
			setTrueImageRecovery(selectedClassType);
			setEnabledConcurrentDataStreams();
		}

		classStorageUnitComboBox.setSelectedItem(stuData);
		setSelectedStorageUnit(stuData);
	}

	public void setStorageUnitProvider(StorageUnitDataProvider provider) {
		super.setStorageUnitProvider(provider);
	}

	protected void setEnabledStorageUnit() {
		// Editable only when a rule is set and it allows editing the storage unit.
		boolean enabled =
			(rule != null) && rule.classStorUnitEditable ? true : false;
		this.setEnabledStorageUnit(enabled);
	}

    private void setEnabledStorageUnit(boolean Enabled) {
        classStorageUnitLabel.setEnabled(Enabled);
        if (classStorageUnitComboBox.isEnabled() != Enabled) {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setEnabledStorageUnit(): set combo box = " + Enabled);
            // The current selection is captured when the combo box is disabled, so re-enabling restores
            // whatever was selected at that time. This only happens on a real
            // change of enabled state; repeated calls with the same value do nothing.

            if (!Enabled) {
                saveStorageUnit = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
                classStorageUnitComboBox.setEditable(true);
                setStorageUnit(null);
            } else {
                classStorageUnitComboBox.setEditable(false);
                setStorageUnit(saveStorageUnit == null ? null : saveStorageUnit.getLabel());
            }
            classStorageUnitComboBox.setEnabled(Enabled);
        }
    }

    @Override
    public String[] getVolumePools() {
        String[] volumePools = null;

        String Pool = getVolumePool();
        // The result always has exactly one element, and that element is null when no pool is set.
        volumePools = new String[1];
        volumePools[0] = Pool;
        return volumePools;
    }

    private String getVolumePool() {
        String Pool = null;

        // The label's enabled state, not the combo box's, decides whether the UI or the attributes
        // node is the source.
        if (classVolumePoolLabel.isEnabled()) {

            Object volPool = classVolumePoolComboBox.getSelectedItem();
            if (volPool != null) {
                Pool = volPool.toString();
                if (Pool != null) {
                    Pool = Pool.trim();
                    // A blank selection is reported as no pool (null).
                    if (Pool.length() == 0)
                        Pool = null;
                }
            }
        } else if (attributesNode != null) {
            // While the pool controls are disabled, the node's first pool is reported; an empty or
            // null array gives null.
            String[] pools = attributesNode.getVolumePools();
            Pool = (pools != null && pools.length > 0) ? pools[0] : null;
        }
        return Pool;
    }

    private void setVolumePool(String Pool) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setVolumePool(): " + Pool);
        }

        // A missing pool falls back to the "CyviRa" pool.
        if (Pool == null) {
            Pool = "CyviRa";
        }

        // While the combo box is disabled, the value is only kept in saveVolumePool and is not
        // shown.
        if (!(classVolumePoolComboBox.isEnabled())) {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setVolumePool():  pool not enabled");
            saveVolumePool = Pool;
        } else {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setVolumePool(): setting to " + Pool);
            classVolumePoolComboBox.setSelectedItem(Pool);
        }
    }

    @Override
    public void setVolumePools(String[] Pools) {
        // More than one pool is rejected with a console message and nothing changes. A null or
        // empty array selects the default pool.
        int numberOfPools = (Pools == null) ? 0 : Pools.length;

        if (numberOfPools > 1) {
            System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
        } else {
            setVolumePool((numberOfPools == 0) ? null : Pools[0]);
        }
    }

    /*
     * get Sharegroups
     * @return string array of share groups
     */
    @Override
    public String[] getShareGroups() {
        String[] shareGroups;

        // The result always has exactly one element.
        String shareGroup = getShareGroup();
        shareGroups = new String[1];
        shareGroups[0] = shareGroup;
        return shareGroups;
    }

    /**
     * This function returns the Share group name from the UI
     * @return the selected share group
     */

    private String getShareGroup() {
        String shareGroup = "*ANY*";
        // Display strings are mapped to stored tokens: blank or ANY_STRING become "*ANY*", and
        // NONE_STRING becomes "*NONE*". While disabled, the node's first group is used, or "*ANY*"
        // when the node has none.
        if (m_ShareGroupLabel.isEnabled()) {
        	Object selectedItem = m_ShareGroupCombo.getSelectedItem();
        	if(selectedItem != null) {
        	    shareGroup = m_ShareGroupCombo.getSelectedItem().toString();
        	    shareGroup = shareGroup.trim();
        	    if(shareGroup.length() == 0||shareGroup.equals(ANY_STRING)) {
        	        shareGroup="*ANY*";
        	    }else if(shareGroup.equals(NONE_STRING)) {
        	        shareGroup="*NONE*";
        	    }
        	}
        } else if(attributesNode != null) {
            String[] shareGroups = attributesNode.getShareGroups();
            shareGroup = (shareGroups != null && shareGroups.length > 0) ? shareGroups[0] : "*ANY*";
        }
        return shareGroup;
    }

    /*
     * set share groups
     * @param string array of share Groups
     */
    @Override
    public void setShareGroups(String[] shareGroups) {
        // This follows the same rule as setVolumePools. A null or empty array passes null, with no
        // default substituted.
        int numberOfGroups = (shareGroups == null) ? 0 : shareGroups.length;
        if (numberOfGroups > 1) {
            System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
        } else {
            setShareGroups((numberOfGroups == 0) ? null : shareGroups[0]);
        }
    }

    /*
     * This function sets the share group in UI
     */

    private void setShareGroups(String shareGroup) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setShareGroups(): " + shareGroup);
        }

        // While the combo box is disabled, the group is only kept in saveSharegroup.
        if (!(this.m_ShareGroupCombo.isEnabled())) {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setShareGroups():  pool not enabled");
            saveSharegroup = shareGroup;
        } else {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "setShareGroups(): setting to " + shareGroup);
            m_ShareGroupCombo.setSelectedItem(shareGroup);
        }
    }

    /**
     * The first call only installs a filter. On later calls, an equal filter changes nothing. A
     * different filter clears the current selection before it is installed.
     */
    public void setVolumePoolFilter(int classType) {
        VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(classType);
        VolumePoolFilter oldFilter = classVolumePoolComboBox.getVolumePoolFilter();

        if (oldFilter == null) {
            classVolumePoolComboBox.setVolumePoolFilter(filter);
        } else if (!filter.equals(oldFilter)) {
            classVolumePoolComboBox.setSelectedIndex(-1);
            classVolumePoolComboBox.setVolumePoolFilter(filter);
        }
    }

    private void setEnabledPriority() {
        boolean enabled = false;
        // With no rule loaded, priority is not editable.
        if (rule != null) {
            enabled = rule.priorityEditable;
        }
        setEnabledPriority(enabled);
    }

    private void setEnabledPriority(boolean enabled) {
        jobPrioritySpinner.isEnabled();

        jobPriorityLabel.setEnabled(enabled);
        jobPrioritySpinner.setEnabled(enabled);
        jobPriorityMsg.setEnabled(enabled);
    }

    void setMaxPriority() {
        // 99999 is the ceiling used when no rule is loaded.
        int max = 99999;
        if (rule != null) {
            max = rule.priorityMax;
        }
        jobPrioritySpinner.setMaximumValue(max);
    }

    // **************************** START EDIT ACCESSORS **********************

    /**
     * Get priority value from Job priority component.
     * 
     * @return priority value
     * @throws NumberFormatException
     *         if priority is invalid
     */
    @Override
    public int getPriority() throws NumberFormatException {
        int value = jobPrioritySpinner.getCurrentValue();
        // The range check is inclusive. With min 0 and max 99999, 99999 passes and 100000 fails.
        // With no rule, every value is rejected. The spinner is recorded as the last error
        // component so the caller can return focus to it.
        if ((rule == null) || (value < rule.priorityMin) || (value > rule.priorityMax)) {
            String error;
            if (rule != null) {
                String[] args = { String.valueOf(rule.priorityMin), String.valueOf(rule.priorityMax) };
                error = format(INVALID_PRIORITY_RANGE_MSG, args);
            } else {
                error = INVALID_PRIORITY_MSG;
            }

            lastErrorComponent = jobPrioritySpinner;

            throw new NumberFormatException(error);
        }

        return value;
    }

    /**
     * When the node's policy type differs from the type now selected in the panel, the node's
     * stored priority is ignored and the default for the selected type is shown, with policy type
     * 35 using the catalog backup default. A null node shows 0 and disables the priority controls.
     */
    private void setPriority(AttributesNode node) {

        if (node != null) {
            if (node.getClassType() != getClassType()) {
                if (getClassType() == 35) {
                    jobPrioritySpinner.setCurrentValue(defCatalogBkupJobPriority);
                } else {
                    jobPrioritySpinner.setCurrentValue(defBackupJobPriority);
                }
            } else {
                jobPrioritySpinner.setCurrentValue(node.getPriority());
            }
            setEnabledPriority();
        } else {
            jobPrioritySpinner.setCurrentValue(0);
            setEnabledPriority(false);
        }
    }

    /**
     * Whether check point restart is enabled.
     * 
     * @return <code>true</code> for enabled
     */
    @Override
    public boolean getCheckpointRestart() {
        return checkpointRestartSelector.isCheckpointRestartSelected();
    }

    /**
     * get selection for checkpoint restart
     * 
     * @return checkpoint selection
     */
    public boolean getCheckpointRestartSelection() {
        return this.getCheckpointRestart();
    }

    /**
     * Configure GUI for enabled options based on no specific policy type.
     * Configure GUI for initialization.
     */
    private void enableCheckpointRestart() {
        // Type-driven updates are skipped while a node is being loaded, so they do not overwrite
        // values taken from the node.
        if (!classNodeChangeInProgress) {
            setCheckpointRestart(selectedClassType);
        }
    }

    private void setCheckpointRestart(int classType) {
        checkpointRestartSelector.setCheckpointRestart(classType);
    }

    private void setCheckpointRestart(AttributesNode node) {
        checkpointRestartSelector.setCheckpointRestart(node);
    }

    @Override
    public int getCheckpointRestartInterval() {
        return checkpointRestartSelector.getCheckpointInterval();
    }

    private void enableExchangeBackupSource() {
        if (!classNodeChangeInProgress) {
            setExchangeBackupSource(selectedClassType);
        }
    }

    @Override
    public int getExchangeDatabaseBackupSrc() {
        // While disabled, 3 is returned. While enabled, the selected index is mapped to its
        // command-line option value.
        if (exchBackupSourceComboBox.isEnabled()) {
            int selIndex = exchBackupSourceComboBox.getSelectedIndex();
            return IExchangeBackupSourceType.getBackupSourceCommandLineOption(selIndex);
        }
        return 3;
    }

    private void setExchangeBackupSource(int classType) {
        // get configurable attributes from ClassAttributeRule
        boolean enable = false;
        // The panel is enabled only for a valid type with a rule and frozen image selected.
        if (classType >= 0 && rule != null) {
            if (getFrozenImage())
                enable = rule.isExchangeBackupSourceEditable(this);
        } else {
            enable = false;
        }
        enableExchangePanel(enable);
    }

    private void enableExchangePanel(boolean enable) {
        exchangeAttributesPanel.setEnabled(enable);
        lblDAGOnly.setEnabled(enable);
        backupSourceLabel.setEnabled(enable);
        backupSourceLabel1.setEnabled(enable);
        exchBackupSourceComboBox.setEnabled(enable);
        preferredServerEditor.setEnabled(enable);
    }

    private void setExchangeBackupSource(AttributesNode node) {
        boolean enableExchangeAttribs = false;
        if (node != null && rule != null) {
            // Only policy type 16 with frozen image set on the node enables the panel and loads
            // the stored source. Otherwise the previous index stays but is disabled.
            if (getClassType() == 16 && node.getFrozenImage()) {
                enableExchangeAttribs = true;
                setExchangeBackupSourceValue(node);
            }
        }
        enableExchangePanel(enableExchangeAttribs);
    }

    private void setExchangeBackupSourceValue(AttributesNode node) {
        int backupSource = node.getExchangeDbBackupSrc();
        this.exchBackupSourceComboBox
                .setSelectedIndex(IExchangeBackupSourceType.getBackupSourceIndex(backupSource));
    }

    private void resetSnapshotProperties(int classType) {
        // This only acts for policy type 4, and then requires attributesNode to be set.
        if (classType == 4) {
            attributesNode.getModel().setSnapshotBackupEnabled(false);
            attributesNode.getModel().setRetainSnapshotsEnabled(false);
        }
    }

    void resetMaxJobsPerClass() {
        maxJobsLimiter.reset();
    }

    void setEnabledMaxJobsPerClass() {
        maxJobsLimiter.setEnabled();
    }

    @Override
    public int getMaxJobsPerClass() throws NumberFormatException {
        return maxJobsLimiter.getMaxJobsPerClass();
    }

    private void setMaxJobsPerClass(AttributesNode node) {
        maxJobsLimiter.setMaxJobsPerClass(node);
    }

    private void setEnabledKeywordPhrase() {
        boolean enabled = false;
        if (rule != null) {
            enabled = rule.keywordEditable;
        }
        setEnabledKeywordPhrase(enabled);
    }

    private void setEnabledKeywordPhrase(boolean enabled) {
        keywordPhraseLabel.setEnabled(enabled);
        keywordPhraseField.setEnabled(enabled);
    }

    @Override
    public String getKeywordPhrase() {
        String value = null;

        // While the field is disabled, null is returned regardless of its text.
        if (keywordPhraseField.isEnabled()) {
            value = keywordPhraseField.getText();
            // the phrase is returned untrimmed; only a blank phrase becomes null
            if (value != null && value.trim().length() == 0) {
                value = null;
            }
        }

        return value;
    }

    void setKeywordPhrase(AttributesNode node) {
        String value = null;
        if (node != null) {
            value = node.getKeywordPhrase();
        }
        setKeywordPhrase(value);
    }

    void setKeywordPhrase(String value) {
        // A null phrase is shown as empty. The caret moves to 0 so the start of a long phrase is
        // visible.
        if (value == null) {
            value = "";
        }
        keywordPhraseField.setText(value);
        keywordPhraseField.setCaretPosition(0);
        setEnabledKeywordPhrase();
    }

    @Override
    public String getSelectedDataClassification() {

        String value = getDataClassification();
        if (value == null) {
            // A missing classification is reported as the "*NULL*" token rather than null.
            value = "*NULL*";
        }
        return value;
    }

    @Override
    public String getDataClassification() {
        String str = null;
        // While the combo box is disabled, null is returned. A blank selection or
        // NO_CLASSIFICATION also gives null.
        if (this.m_DataClassificationComboBox.isEnabled()) {
            Object value = m_DataClassificationComboBox.getModel().getSelectedItem();
            if (value != null) {
                if (value.toString().trim().length() == 0
                        || value.toString().equals(NO_CLASSIFICATION)) {
                    str = null;
                } else {
                    str = value.toString();
                }
            } else
                str = null;
        }
        return str;
    }

    void setDataClassification(AttributesNode node) {
        String value = null;

        if (node != null) {
            value = node.getDataClassification();
        }
        setDataClassification(value);
    }

    @Override
    public void setDataClassification(String dataClassification) {

        // Null is shown as NO_CLASSIFICATION, the inverse of getDataClassification.
        if (dataClassification == null) {
            dataClassification = NO_CLASSIFICATION;
        }

        m_DataClassificationComboBox.setSelectedItem(dataClassification);
        setSelectedDataClassification(dataClassification);
    }

    /**
     * Get Class ID of the policy.
     * 
     * @return class Id
     */
    @Override
    public String getClassID() {
        return (classId);
    }

    @Override
    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public void setDataClassificationProvider(IDataClassificationListProvider provider) {
        dcListProvider = provider;
    }

    @Override
    public void setShareGroupListProvider(IShareGroupListProvider provider) {
        this.m_ShareGroupCombo.setShareGroupListProvider(provider);
    }

    /*
     * Returns "true" if the selected residence is a storage service.
     * When no storage unit is selected, the stored residence flag is used.
     */
    @Override
    public boolean isResidenceSS() {
        boolean isResSS = false;
        // A selected storage unit always decides the result; the stored flag from
        // setResidenceIsStorageService is used only when nothing is selected.
        IStorageUnitData selectedItem = (IStorageUnitData) this.classStorageUnitComboBox.getSelectedItem();
        if (selectedItem != null) {
            if (selectedItem.getSUDataTypeID() == -4) {
                isResSS = true;
            }
        } else
            isResSS = m_isResSS;

        return isResSS;
    }

    @Override
    public void setResidenceIsStorageService(boolean isResSS) {
        m_isResSS = isResSS;
    }

    @Override
    public String getAlternateClient() {
        String value = null;

        // for policy type 41 the selection is read even when the combo box is disabled
        if (this.alternateClientComboBox.isEnabled()
                || this.selectedClassType == 41) {
            value = this.getAlternateClientSelection();
            if (value != null) {
                value = value.trim();
            }
        }

        attributesNode.getAlternateClientName();
        return value;
    }

    public void alternateClientComboBoxSetItem(Object item) {
        this.alternateClientComboBox.getEditor().setItem(item);
    }

    public void alternateClientComboBoxUpdateClientNames() {
        this.alternateClientComboBox.updateClientNames();
    }

    public DefaultArrayComboBoxModel alternateClientComboBoxModel() {
        return (DefaultArrayComboBoxModel) this.alternateClientComboBox.getModel();
    }

    /**
     * This reads the editor rather than the selected item, so text typed but not chosen from the
     * list counts. A blank entry becomes null.
     */
    public String getAlternateClientSelection() {
        String selection = (String) this.alternateClientComboBox.getEditor().getItem();
        if (selection != null && selection.trim().length() == 0) {
            selection = null;
        }
        return selection;
    }

    private void enableAlternateClient() {
        if (!classNodeChangeInProgress) {
            setAlternateClient(selectedClassType);
        }
    }

    @Override
    public String getVMProxyServerName() {
        // For policy type 40 the combo box is not consulted. The value comes from the VM panel
        // when that tab is visible and fully loaded, and from the attributes node otherwise.
        String value = null;
        if (this.selectedClassType == 40) {
            EditVMWarePanel editVMPanel = null;
            if (this.view instanceof EditClassDialog) {
                editVMPanel = ((EditClassDialog) this.view).getVMPanel();
            }
            if (editVMPanel != null && editVMPanel.isVisible() && editVMPanel.tabLoadComplete) {
                value = editVMPanel.getVMProxyServer();
            } else {
                value = getAttributesNode().getVMProxyServerName();
            }
        } else {

            if (this.vmProxyServerComboBox.isEnabled()) {
                value = this.getVMProxyServerSelection();
                if (value != null) {
                    value = value.trim();
                }
            }
        }
        return value;
    }

    /**
     * A case-insensitive match of "Backup Media Server" is returned as the token "MEDIA_SERVER".
     * setVMProxyServer(AttributesNode) applies the reverse mapping when loading a node. A blank
     * selection becomes null.
     */
    String getVMProxyServerSelection() {
        String selection = (String) this.vmProxyServerComboBox.getSelectedItem();
        if (selection != null && selection.trim().length() == 0) {
            selection = null;
        }

        if (selection != null) {
            if (selection.equalsIgnoreCase("Backup Media Server")) {
                selection = "MEDIA_SERVER";
            }
        }
        return selection;
    }

    private void enableVMProxyServer() {
        if (!classNodeChangeInProgress) {
            setVMProxyServer(selectedClassType);
        }
    }

    private void setAlternateClient(int classType) {
        String alternateClientSelection = null;
        boolean enable = false;
        if (classType >= 0 && rule != null) {
            // When editing is allowed, the current selection is kept; otherwise it is cleared.
            enable = rule.isUseAlternateClientEditable(this) && this.getUseAlternateClient();
            if (enable) {
                alternateClientSelection = this.getAlternateClientSelection();
            }
        }

        // In this case the combo box is disabled directly, bypassing enableAlternateClient, so its
        // selection is not cleared there. The selection computed above is still applied below, and
        // it is null unless editing was allowed.
        if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
            alternateClientComboBox.setEnabled(false);
        } else {
            enableAlternateClient(enable);
        }
        this.changeAlternateClientSelection(alternateClientSelection);
    }

    private void setAlternateClient(AttributesNode node) {
        String alternateClientSelection = null;
        boolean enable = false;
        if (node != null && rule != null) {
            // Editability is checked against the node, but the use-alternate-client flag is read
            // from this panel.
            enable = rule.isUseAlternateClientEditable(node) && this.getUseAlternateClient();
            if (enable) {
                alternateClientSelection = node.getAlternateClientName();
            }
        }
        enableAlternateClient(enable);
        changeAlternateClientSelection(alternateClientSelection);
    }

    /**
     * Disabling also clears the selection, so a disabled alternate client never keeps a stale
     * name.
     */
    private void enableAlternateClient(boolean enable) {
        alternateClientComboBox.setEnabled(enable);
        offHostBackupLabel.setLabelFor(alternateClientComboBox);
        if (!enable) {
            this.alternateClientComboBox.setSelectedItem(null);
        }
    }

    private void changeAlternateClientSelection(String alternateClient) {
        this.alternateClientComboBox.setSelectedItem(alternateClient);
    }

    private void setVMProxyServer(int classType) {
        String vmProxyServer = null;
        boolean enable = false;
        if (classType >= 0 && rule != null) {
            enable = rule.isUseVMEditable(this) && this.isUseVirtualMachine();
            if (enable) {
                vmProxyServer = this.getVMProxyServerSelection();
            }
        }
        enableVMProxyServerCombo(enable);
        this.changeVMProxyServerComboSelection(vmProxyServer);
    }

    private void setVMProxyServer(AttributesNode node) {
        String vmProxyServer = null;
        boolean enable = false;
        if (node != null && rule != null) {
            // Editability is checked against this panel even when loading from a node.
            enable = rule.isUseVMEditable(this) && this.isUseVirtualMachine();
            if (enable) {
                vmProxyServer = node.getVMProxyServerName();
            }
        }
        if (vmProxyServer != null) {
            // This is the reverse of the mapping in getVMProxyServerSelection, so the stored token
            // "MEDIA_SERVER" is shown as the display text.
            if (vmProxyServer.equalsIgnoreCase("MEDIA_SERVER")) {
                vmProxyServer = "Backup Media Server";
            }
        }
        enableVMProxyServerCombo(enable);
        this.changeVMProxyServerComboSelection(vmProxyServer);
    }

    // **************************** END EDIT ACCESSORS
    // ************************


    /**
     * Disabling clears the selection, so a disabled combo never reports a stale server. The shared
     * off-host label is pointed at this combo.
     */
    private void enableVMProxyServerCombo (boolean enable) {
        vmProxyServerComboBox.setEnabled(enable);
        offHostBackupLabel.setLabelFor(vmProxyServerComboBox);
        if(!enable){
            vmProxyServerComboBox.setSelectedItem(null);
        }
    }

    private void changeVMProxyServerComboSelection(String vmProxyServer){
        vmProxyServerComboBox.setSelectedItem(vmProxyServer);
    }

    /**
     * Method to accces the return the selected datamover type
     *
     */
    @Override
    public int getDataMoverType() {
        // Defaults to 2 unless the combo is enabled, or snapshot backup is selected with class
        // type 19. In that case the combo is disabled but still holds a selection, so it is read
        // anyway.
        int value = 2;
        if ((getSnapshotBackupSelection() && getClassType() == 19) || (  dataMoverComboBox.isEnabled())) {
            value = getDataMoverTypeSelection();
        }
        return(value);
    }

    /**
     * Method to accces the selected datamovertype
     *
     */
    int getDataMoverTypeSelection() {
        // Returns 2 when the data mover option is off. With no selection it returns 5 only for
        // snapshot backup with class type 19.
        int value = 2;

        if (getUseDataMoverSelection()) {
            String selection = (String)dataMoverComboBox.getSelectedItem();
            if ( selection != null) {
                value = BackupCopyTypeStrings.getBackupCopyType(selection);
            } else {
                if ( getSnapshotBackupSelection() && getClassType() == 19) {
                    value = 5;
                }
            }
        }
        return (value);
    }

    /**
     * Determine the enabled state of the data mover drop down list.
     */
    private void enableDataMover() {
        setDataMover(selectedClassType);
    }

    private void setDataMover(int classType) {
        boolean enable;
        int dataMoverType = this.getDataMoverTypeSelection();
        if (classType < 0 || rule == null) {
            enable = false;
        } else {
            enable = rule.isUseDataMoverEditable(this) && getUseDataMover();
            // Stored types of 1 or less are replaced with the rule default before the selection is
            // applied.
            if (dataMoverType <= 1) {
                dataMoverType = rule.dataMoverTypeDefault;
            }
        }
        enableDataMover(enable);
        if (enable) {
            changeDataMoverTypeSelection(dataMoverType);
        }
    }

    /**
     * Method to enable Datamover comboBox
     *
     */
    private void enableDataMover(boolean enable) {
        // For snapshot backup with class type 19 the combo stays disabled even when enable is
        // true. Its list is still prepared below, so getDataMoverTypeSelection can still read a
        // value.
        if(getSnapshotBackupSelection() && getClassType() == 19) {
            dataMoverComboBox.setEnabled(false);
        } else {
            dataMoverComboBox.setEnabled(enable);
        }
        if (enable) {
            prepareDataMoverComboBox();
        } else {
            dataMoverComboBox.setSelectedItem(null);
        }
        // The data mover combo and the VM proxy combo share offHostBackupLabel, so whichever was
        // enabled last owns the label.
        offHostBackupLabel.setLabelFor(dataMoverComboBox);
    }

   /**
    * This method intializes the Off Host Backup Machine with a configuration value
    */
    private void initializeOffHostBackupMachine(AttributesNode node) {
        // A null or empty option disables off-host backup. Any other option that matches no entry
        // leaves the controls as they are.
        String option = offhostOptionsButtonGroup.getSelectedOption();
        if ( option != null ) {
            if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
                setDataMoverType( node);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
                setAlternateClient( node);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
                setVMProxyServer(node);
            }
            if ( option.length()== 0 ) {
                enableOffhost(false);
            }
        } else {
            enableOffhost(false);
        }
    }
    /**
    * This method intializes the Off Host Backup Machine when classType changes
    */
    private void initializeOffHostBackupMachine(int selectedClassType) {
        String option = offhostOptionsButtonGroup.getSelectedOption();
        if ( option != null ) {
            if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
                setDataMover(selectedClassType);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
                setAlternateClient(selectedClassType);
            } else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
                setVMProxyServer(selectedClassType);
            }

            if ( option.length()== 0 ) {
                enableOffhost(false);
            }
        } else {
            enableOffhost(false);
        }
    }

    /**
    * This method sets the Datamover type with a configuration value
    */
    private void setDataMoverType(AttributesNode node) {
        boolean enable = false;
        int dataMoverType = -1;
        if (node != null && rule != null) {
            enable = rule.isUseDataMoverEditable(this) && getUseDataMover();
            dataMoverType = node.getDataMoverType();
        }
        enableDataMover(enable);
        if (enable) {
            changeDataMoverTypeSelection(dataMoverType);
        }
    }

    /**
    * This method sets the Datamover type when the classType changes
    */
    private void setDataMoverType(int classType) {
        // Without a rule, -1 is passed on, and the combo gets whatever string
        // BackupCopyTypeStrings returns for -1.
        int dataMoverType = -1;
        if (classType >= 0 && rule != null) {
            dataMoverType = rule.dataMoverTypeDefault;
        }
        prepareDataMoverComboBox();
        changeDataMoverTypeSelection(dataMoverType);
    }

    /**
    * This method changes the Datamover type
    */
    private void changeDataMoverTypeSelection(int dataMoverType){
        String typeString = BackupCopyTypeStrings.getBackupCopyTypeString(dataMoverType);
        dataMoverComboBox.setSelectedItem(typeString);
    }

    /**
     * Stores the secondary Snapshot methods.
     */
    private void setSecondarySnapshotMethods(List method) {
        secondarySnapshotMethods = method;
    }

    /**
     * Sets the secondary snapshot methods from the node.
     */
    private void setSecondarySnapshotMethod(AttributesNode node) {
        List method = null;
        // Secondary methods are loaded only while snapshot backup is selected. For class type 40
        // with snapshot or RD, an empty result falls back to a single "OST_FIM" method.
        if (node != null && rule != null && getSnapshotBackupSelection()) {
             method = node.getSecondarySnapshotMethods();
        }
        if (method == null && node != null && node.getClassType() == 40 &&
             (getSnapshotBackupSelection() || isUseRD())) {
             method = new ArrayList();
             SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
             aSnapMethod.setMethodName("OST_FIM");
             method.add(aSnapMethod);
        }
        setSecondarySnapshotMethods(method);
    }

    /**
     * Sets the default secondary snapshot method
     * (used when the class type changes).
     */
    private void setSecondarySnapshotMethod(int classType) {
        // Other class types leave the stored secondary methods unchanged. They are not cleared.
        if (classType == 40 &&
                (getSnapshotBackupSelection() || isUseRD())) {
            List aList = new ArrayList();
            SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
            aSnapMethod.setMethodName("OST_FIM");
            aList.add(aSnapMethod);
            setSecondarySnapshotMethods(aList);
        }
    }

    /**
     * Stores the snapshot method.
     */
    private void setSnapshotMethod(String method) {
        snapshotMethod = method;
    }

    /**
     * Sets the snapshot method from the node.
     */
    private void setSnapshotMethod(AttributesNode node) {
        String method = null;
        if (node != null && rule != null && (getSnapshotBackupSelection() || node.getSnapshotMethod() != null)) {
             method = node.getSnapshotMethod();
        }
        if (method != null) {
            // For class type 29, "_v2" method names are stored under their base names, ignoring
            // case. For example, "vmware_V2" becomes "VMware".
            if (selectedClassType == 29 && method.equalsIgnoreCase("VMware_v2")) {
                method = "VMware";
            }
            if (selectedClassType == 29 && method.equalsIgnoreCase("Hyper-V_v2")) {
                method = "Hyper-V";
            }
        }
        setSnapshotMethod(method);
    }

    /**
     * Clears the snapshot method
     * (used when the class type changes).
     */
    private void setSnapshotMethod(int classType) {
        // Class type 40 keeps the current snapshot method. Every other type clears it.
        if (classType == 40) {
            return;
        }
        setSnapshotMethod((String)null);
    }

    public void setSnapShotMethod(String method) {
        snapshotMethod = method;
    }

    /**
     * Gets the snapshot method to use.
     */
    @Override
    public String getSnapshotMethod() {
        // While this panel is hidden inside an EditClassDialog, the VMware or Hyper-V panel and
        // the clients panel update the snapshot method before the field is returned. The VM panels
        // are only asked once their tab has finished loading.
        if (!isVisible() && view instanceof EditClassDialog ) {
            switch (selectedClassType) {
                case 40:
                    EditVMWarePanel editVMpanel = ((EditClassDialog)view).getVMPanel();
                    if (editVMpanel != null && editVMpanel.tabLoadComplete) {
                        editVMpanel.updateSnapShotMethod();
                    }
                    EditClassClientsPanel editVMwareClientPanel = ((EditClassDialog)view).getClientsPanel();
                    if(editVMwareClientPanel!=null){
                        editVMwareClientPanel.updateSnapShotMethod(selectedClassType);
                    }
                    break;
                case 41:
                    EditHyperVPanel editHyperVpanel = ((EditClassDialog)view).gethyperVPanel();
                    if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete) {
                        editHyperVpanel.updateSnapShotMethod();
                    }
                    EditClassClientsPanel editHyperVClientPanel = ((EditClassDialog)view).getClientsPanel();
                    if(editHyperVClientPanel!=null){
                        editHyperVClientPanel.updateSnapShotMethod(selectedClassType);
                    }
                break;
            }
        }
        return snapshotMethod;
    }

    public void setSnapshotMethodArgs(Properties args) {
        snapshotMethodArgs = args;

        // The transfer type is rewritten in place, so the caller's Properties object is changed
        // too.
        if (selectedClassType == 29 && args != null) {
            String transferType = numericTransferType(snapshotMethodArgs.getProperty("trantype"));
            if (transferType != null) {
               snapshotMethodArgs.setProperty("trantype", transferType);
            }
        }
    }

    /**
     * Maps a transfer type name to its numeric code, ignoring case. For example, "nbd" gives "1"
     * and "san:hotadd:nbdssl" gives "4". Null or unknown values come back unchanged.
     */
    public String numericTransferType(String value) {
        String result = value;
        if (value != null) {
            if (value.equalsIgnoreCase("san:hotadd:nbd:nbdssl")) {
                result = "6";
             }
             if (value.equalsIgnoreCase("san:hotadd"))  {
                 result = "0";
             }
             if (value.equalsIgnoreCase("nbd")) {
                 result = "1";
             }
             if (value.equalsIgnoreCase("nbdssl")) {
                 result = "2";
             }
             if (value.equalsIgnoreCase("san:hotadd:nbd")) {
                 result = "3";
             }
             if (value.equalsIgnoreCase("san:hotadd:nbdssl")) {
                 result = "4";
             }
         }
         return result;
    }
    public void setBlockLevelIncremental(boolean enable) {
        attributesNode.setBlockLevelIncr(enable);
    }
    public void setHyperVServer(String serverName) {
        attributesNode.setHyperVMachineName(serverName);
    }
    /**
     * Stores the snapshot method arguments from the node.
     */
    private void setSnapshotMethodArgs(AttributesNode node) {
        Properties props = null;
        if (node != null && rule != null && (getSnapshotBackupSelection() || node.getSnapshotMethodArgs() != null)) {
             props = node.getSnapshotMethodArgs();
        }
        setSnapshotMethodArgs(props);
    }

    /**
     * Clears the snapshot method arguments
     * (used when the class type changes).
     */
    private void setSnapshotMethodArgs(int classType) {
        // Class type 40 keeps the current arguments. Every other type clears them.
        if (classType == 40) {
            return;
        }
        setSnapshotMethodArgs((Properties)null);
    }

    /**
     * Gets the snapshot method arguments to use.
     */
    @Override
    public Properties getSnapshotMethodArgs() {
        // Same refresh as getSnapshotMethod. The VMware panel is handed the current arguments
        // object.
        if (!isVisible() && view instanceof EditClassDialog ) {
            switch (selectedClassType) {
                case 40:
                    EditVMWarePanel editVMpanel = ((EditClassDialog)view).getVMPanel();
                    if (editVMpanel != null && editVMpanel.tabLoadComplete) {
                        editVMpanel.updateSnapShotMethodArgs(snapshotMethodArgs);
                    }
                    break;
                case 41:
                    EditHyperVPanel editHyperVpanel = ((EditClassDialog)view).gethyperVPanel();
                    if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete) {
                        editHyperVpanel.updateSnapShotMethodArgs();
                    }
                    break;
            }
        }
        return snapshotMethodArgs;
    }

    void prepareDataMoverComboBox() {
        DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)dataMoverComboBox.getModel();
        Vector newList;
        if (rule != null) {
            newList = rule.getDataMoverTypeList();
            // The model is rebuilt only when the rule's list actually changed, so an unchanged
            // list keeps its current selection.
            if (!newList.equals(dataMoverTypeList)) {
                dataMoverTypeList = newList;
                model.changeModel(dataMoverTypeList);
            }
        } else {
            // With no rule the combo is always emptied.
            dataMoverTypeList = EMPTY_VECTOR;
            model.changeModel(dataMoverTypeList);
        }
    }

    /**
     * A check box that was selected before it was disabled
     * reverts back when it is enabled again.
     */

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state) {
        checkbox.setEnabled(enabled);
        if (checkbox.isSelected() != state) {
            checkbox.setSelected(state);
        }
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state, JLabel label) {
        initializeCheckbox(checkbox, enabled, state);
        label.setEnabled(enabled);
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state, MultilineLabel label) {
        initializeCheckbox(checkbox, enabled, state);
        label.setEnabled(enabled);
    }

    /**
     * Acts only when the enabled state changes. Disabling remembers whether the box was checked
     * and shows fieldDefault. Enabling restores the remembered value and ignores the state
     * argument. If the state is unchanged and the box is disabled, it is reset to fieldDefault
     * when state differs from it.
     */
    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault, boolean state) {
        if (checkbox.isEnabled() == enabled) {
            if (!enabled && fieldDefault != state) {
                initializeCheckbox(checkbox, enabled, fieldDefault);
            }
            return;
        }

        if (enabled) {
            state = enabledCheckboxValues.contains(checkbox) ? true : false;
            initializeCheckbox(checkbox, enabled, state);
        } else {
            if (checkbox.isSelected()) {
                enabledCheckboxValues.put(checkbox, checkbox);
            } else {
                enabledCheckboxValues.remove(checkbox);
            }
            initializeCheckbox(checkbox, enabled, fieldDefault);
        }
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault, boolean state, JLabel label) {
        initializeCheckbox(checkbox, enabled, fieldDefault, state);
        label.setEnabled(enabled);
    }

    private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault, boolean state, MultilineLabel label) {
        initializeCheckbox(checkbox, enabled, fieldDefault, state);
        label.setEnabled(enabled);
    }

    /**
     * Disabling also unchecks the box, so no checked value is left behind it.
     */
    private void disableCheckbox(JCheckBox checkbox) {
        if (checkbox.isSelected()) {
            checkbox.setSelected(false);
        }
        checkbox.setEnabled(false);
    }

    /**
     * Unlike disableCheckbox, the current selection is kept.
     */
    private void disableCheckboxForHyperv(JCheckBox checkbox) {
        checkbox.setEnabled(false);
    }

    private void disableCheckbox(JCheckBox checkbox, JLabel label) {
        disableCheckbox(checkbox);
        label.setEnabled(false);
    }

    private void disableCheckbox(JCheckBox checkbox, MultilineLabel label) {
        disableCheckbox(checkbox);
        label.setEnabled(false);
    }

    /**
     * Special logic to get the state of a check box control
     *
     *@param checkbox Jcheckbox control
     *@param fieldDefault defaultvalue
     **/
    private boolean getCheckboxState(JCheckBox checkbox, boolean fieldDefault) {
         // A disabled checkbox reports the rule default, not what it shows.
         boolean state = false;

         if (checkbox.isEnabled()){
              state = checkbox.isSelected();
         } else {
          state = fieldDefault;
         }

         return(state);
    }

    /**
     * <b>This Method is only for HyperV</b>
     * Special logic to get the state of a check box control
     *
     *@param checkbox Jcheckbox control
     **/
    private boolean getCheckboxStateForHyperv(JCheckBox checkbox) {
        return (checkbox.isSelected());
    }
     /*
      *Special logic to get the state of a check box control
      *
      *@param checkbox Jcheckbox control
      *@param fieldEditable field is editable or not
      *@param fieldDefault defaultvalue
      **/
    private boolean getCheckboxState(JCheckBox checkbox, boolean fieldEditable, boolean fieldDefault) {
        boolean state = false;

        // An editable field is read from the checkbox even while it is disabled.
        if (checkbox.isEnabled() || fieldEditable) {
           state = checkbox.isSelected();
        } else {
           state = fieldDefault;
        }

        return(state);
    }

    /**
     * Method to enable the Optimized Backups Checkbox
     *
     */
    private void enableOptimizedBackup() {
        if(!classNodeChangeInProgress){
            setEnableOptimizedBackup(selectedClassType);
        }
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection) {
        if (cb.getModel() instanceof DefaultVectorComboBoxModel) {
            ((DefaultVectorComboBoxModel)cb.getModel()).changeModel(list);
        } else {
            changeComboBoxData(cb, list);
        }

        if (list != EMPTY_VECTOR) {
            cb.setSelectedItem(selection);
        }

        cb.setEnabled(enable);
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, JLabel label) {
        initializeComboBox(cb, list, enable, selection);
        label.setEnabled(enable);
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, Object fieldDefault) {
        // Acts only when the enabled state changes. Calls that keep the state leave the list and
        // selection untouched.
        if (!(cb.isEnabled() ^ enable)) {
            return;
        }

        if (enable) {
            if (cb.getModel() instanceof DefaultVectorComboBoxModel) {
                ((DefaultVectorComboBoxModel)cb.getModel()).changeModel(list);
            } else {
                changeComboBoxData(cb, list);
            }
            Object oldVal = storedComboBoxValues.get(cb);
            // A remembered selection is restored only if the new list still contains it. Otherwise
            // the field default is used.
            if (oldVal != null && list.contains(oldVal)) {
                // preserve the selection
                cb.setSelectedItem(oldVal);
            } else {
                // revert to field default
                if (list != EMPTY_VECTOR) {
                    cb.setSelectedItem(fieldDefault);
                }
            }
        } else {
            // The current selection is remembered before the list is replaced, so it can be
            // restored on re-enable.
            if (cb.getSelectedItem() != null) {
                storedComboBoxValues.put(cb, cb.getSelectedItem());
            }
            if (cb.getModel() instanceof DefaultVectorComboBoxModel) {
                ((DefaultVectorComboBoxModel)cb.getModel()).changeModel(list);
            } else {
                changeComboBoxData(cb, list);
            }

            if (list != EMPTY_VECTOR) {
                cb.setSelectedItem(fieldDefault);
            }
        }

        cb.setEnabled(enable);
    }

    private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, Object fieldDefault, JLabel label) {
        initializeComboBox(cb, list, enable, selection, fieldDefault);
        label.setEnabled(enable);
    }

    private void changeComboBoxData(JComboBox cb, Vector list) {
        cb.removeAllItems();
        Enumeration e = list.elements();
        while (e.hasMoreElements()) {
            cb.addItem(e.nextElement());
        }
    }

    /**
     * Returns the value of the Active Effective Date checkbox
     */
    @Override
    public boolean getActive() {
        // Without a rule, a disabled checkbox reports false.
        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.activeDefault;
        }
        return(getCheckboxState(activeCheckbox, fieldDefault));
    }

    /**
     * Sets the label, effective date and state of the Active checkbox
     * from the node.
     */
    private void setActive(AttributesNode node) {
        setActiveString();
        setEffectiveDate(node);
        if (node != null && rule != null) {
            initializeCheckbox(activeCheckbox, rule.activeEditable, node.getActive());
        } else {
            disableCheckbox(activeCheckbox);
        }
    }

    /**
     * <B> This method is added as an implementation for changing the selected
     * class type from combo box</B>
     *
     * <br>Only implementation different from <code>setActive(AttributesNode node)</code>
     * is it takes "classType" as paramenter
     *
     * <br>For description on the base method, please check
     * <code>setActive(AttributesNode node)</code>
     */
    private void setActive(int classType) {
        setActiveString();
        // The effective date comes from the node currently loaded in the panel.
        setEffectiveDate(this.attributesNode);//used this.attributesNode as not passed as method's parameters
        if (classType >= 0 && rule != null) {
            // The box keeps its current selection as the state. Only enabled-state transitions
            // change it.
            initializeCheckbox(activeCheckbox, rule.activeEditable, rule.activeDefault, activeCheckbox.isSelected());
        } else {
            disableCheckbox(activeCheckbox);
        }
    }


    private boolean canShowEffectiveDate() {
        // With no rule the effective date is always shown.
        return rule == null || (rule != null && rule.effectiveDateEditable);
    }

    private boolean canEditEffectiveDate() {
        // Editing requires both editable flags and a checked Active box.
        return this.rule != null
               && this.rule.effectiveDateEditable
               && this.rule.activeEditable
               && this.activeCheckbox.isSelected();
    }

    private void setActiveString() {
        String label;
        if (canShowEffectiveDate()) {
            // The checkbox text changes, so the panel is validated again to re-layout.
            label = ACTIVE_EFFECTIVE_LABEL;
        } else {
            label = ACTIVE_LABEL;
        }
        activeCheckbox.setText(label);
        activeCheckbox.invalidate();
        policyAttributesPanel.validate();
    }

    private void enableEffectiveDate() {
        // The date can be edited only while Active is enabled and checked.
        final boolean enable = activeCheckbox.isEnabled() && activeCheckbox.isSelected();
        effectiveDateDTS.setEnabled(enable);
    }

    /**
     * @param node the node holding the effective date, or null for the current date
     */
    private void setEffectiveDate(AttributesNode node) {
        boolean visible = false;
        Date date = null;
        if (canShowEffectiveDate()) {
            visible = true;
            if (node != null) {
                date = node.getEffectiveDate();
            }
            // A missing node or date shows the current date.
            if (date == null) {
                date = new Date();
            }
        }
        effectiveDateDTS.setVisible(visible);
        if (visible) {
            effectiveDateDTS.setEnabled(canEditEffectiveDate());
        }
        // When the date is hidden, the spinner keeps its previous date.
        if (date != null) {
            effectiveDateDTS.setDate(date);
        }
        effectiveDateDTS.invalidate();
        policyAttributesPanel.validate();
    }
	private boolean isSTUwithSLPSnapshot ; //IF user selects STU created with SLP snapshot enabled

	@Override
	public boolean getCompression() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getCompressionDefault(this);
		}
		return getCheckboxState(compressionCheckbox, fieldDefault);
	}

	public void setCompressionSelected(boolean enabled, boolean selected) {
		initializeCheckbox(compressionCheckbox, enabled, selected);
	}
	
	private void enableCompression() {
		// This is skipped while a node is loading, so rule defaults don't overwrite the values
		// just read from it.
		if (!classNodeChangeInProgress) {
			setCompression(selectedClassType);
		}
	}

	private void setCompression(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isCompressionEditable(node);
			
			if(isOracleEnd2End(node)) {
			   enabled = false;
			}
			initializeCheckbox(compressionCheckbox, enabled, node.getCompression());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	/**
	 * This overload recomputes from the rule against the panel's current state. The node overload
	 * instead loads the values saved on a node. A negative class type means none is selected and
	 * disables the box.
	 */
	private void setCompression(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isCompressionEditable(this);
			
			if(isOracleEnd2End(attributesNode)) {
			   enabled = false;
			}
			
			// The current selection is passed along with the rule default, so a class type change
			// is worked out against what the user already has checked.
			initializeCheckbox(compressionCheckbox, enabled, rule.getCompressionDefault(this), compressionCheckbox.isSelected());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	@Override
	public boolean getFollowNFS() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getFollowNFSDefault(this);
		}
		return getCheckboxState(followNFSCheckbox, fieldDefault);
	}

	public void setFollowNFSSelected(boolean enabled, boolean selected) {
		initializeCheckbox(followNFSCheckbox, enabled, selected);
	}
	
	private void enableFollowNFS() {
		if (!classNodeChangeInProgress) {
			setFollowNFS(selectedClassType);
		}
	}

	private void setFollowNFS(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(node);
			if(isOracleEnd2End(node)) {
			   enabled = false;
			}
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, node.getFollowNFSMounts());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}


	private void setFollowNFS(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(this);
			if(isOracleEnd2End(attributesNode)) {
			   enabled = false;
			}
			
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, rule.getFollowNFSDefault(this), followNFSCheckbox.isSelected());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}

	private void setNFSString() {
		String label;
		// The label follows rule.nfsSupported, and without a rule it falls back to the NFS
		// wording.
		if (rule != null && !rule.nfsSupported) {
			label = BACKUP_NETWORK_DRIVES_LABEL;
		} else {
			label = FOLLOW_NFS_LABEL;
		}
		followNFSCheckbox.setText(label);
		// The text length changes, so the panel is laid out again to fit it.
		followNFSCheckbox.invalidate();
		policyAttributesPanel.validate();
	}

	@Override
	public boolean getCrossMountPoints() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getCrossMountPointsDefault(this);
		}
		return getCheckboxState(crossMountPointsCheckbox, fieldDefault);
	}

	private void enableCrossMountPoints() {
		if (!classNodeChangeInProgress) {
			setCrossMountPoints(selectedClassType);
		}
	}
		
	private void setCrossMountPoints(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(crossMountPointsCheckbox, rule.isCrossMountPointsEditable(node), node.getCrossMountPoints());
		} else {
			disableCheckbox(crossMountPointsCheckbox);
		}
	}

	private void setCrossMountPoints(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(crossMountPointsCheckbox, rule.isCrossMountPointsEditable(this), rule.getCrossMountPointsDefault(this), crossMountPointsCheckbox.isSelected());
		} else {
			disableCheckbox(crossMountPointsCheckbox);
		}
	}

	@Override
	public boolean getTrueImageRecovery() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getTrueImageRecoveryDefault(this);
		}
		// The BMR state is passed to getCheckboxState together with the default.
		boolean fieldActive = getBareMetalRestore();
		return getCheckboxState(tirCheckbox, fieldActive, fieldDefault);
	}

	@Override
	public boolean getTIRMoveDetection(){
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.tirMoveDetectionDefault;
		}
		boolean fieldActive = getBareMetalRestore();
		return getCheckboxState(tirMoveDetectionCheckbox, fieldActive, fieldDefault);
	}

	private void enableTIRMoveDetection() {
		if (!classNodeChangeInProgress) {
			setTIRMoveDetection(selectedClassType);
		}
	}

	private void enableTrueImageRecovery() {
		if (!classNodeChangeInProgress) {
			setTrueImageRecovery(selectedClassType);
		}
	}

	private void setTrueImageRecovery(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(tirCheckbox, rule.isTrueImageRecoveryEditable(node), node.getTrueImageRecovery());
		} else {
			disableCheckbox(tirCheckbox);
		}
	}

	private void setTIRMoveDetection(AttributesNode node) {
		if (node != null && rule != null) {
			// Move detection is editable only while TIR is both enabled and checked and the rule
			// allows it, so TIR must be set up before this runs.
			boolean moveDetectionEnabled = tirCheckbox.isEnabled() && tirCheckbox.isSelected() && rule.tirMoveDetectionEditable;
			boolean moveDetectionDefault = moveDetectionEnabled ? node.getTIRMoveDetection() : rule.tirMoveDetectionDefault;

			// If BMR enabled, set TIR move detection to true
			if (node.getBareMetalRestore()) {
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;
			}
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault, tirMoveDetectionHintLabel);
		} else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}
	}


	private void setTrueImageRecovery(int classType) {
		if (classType >= 0 && rule != null) {
			boolean tirDefault = rule.getTrueImageRecoveryDefault(this);
			// Whenever BMR is editable, the TIR default becomes true even if the rule default is
			// false.
			if (rule.isBareMetalRestoreEditable(this)) {
				tirDefault = true;
			}
			initializeCheckbox(tirCheckbox, rule.isTrueImageRecoveryEditable(this), tirDefault, tirCheckbox.isSelected());
		} else {
			disableCheckbox(tirCheckbox);
		}
	}

	private void setTIRMoveDetection(int classType) {
		if (classType >= 0 && rule != null) {
			boolean moveDetectionEnabled = tirCheckbox.isEnabled() && tirCheckbox.isSelected() && rule.tirMoveDetectionEditable;
			boolean moveDetectionDefault = rule.tirMoveDetectionDefault;
			boolean state = tirMoveDetectionCheckbox.isSelected();

			// If BMR enabled, set TIR move detection to true and disable the checkbox
			if (getBareMetalRestoreSelection()) {
				moveDetectionEnabledSavedValue = moveDetectionEnabled;
				moveDetectionEnabled = false;
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;
			}// Previously set for BMR and the BMR option is reverted: restore move detection enablement and select it.
			else if(moveDetectionSetForBMR) {
				state = true;
				moveDetectionEnabled = moveDetectionEnabledSavedValue;
				moveDetectionSetForBMR = false;
			}
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault, state, tirMoveDetectionHintLabel);
		} else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}
	}

	@Override
	public boolean getIFRFR() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.ifrfrDefault;
		}
		return getCheckboxState(ifrfrCheckbox, fieldDefault);
	}


	private void setIFRFR(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, node.getIfrfr());
		} else {
			disableCheckbox(ifrfrCheckbox);
		}
	}

	private void setIFRFR(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, rule.ifrfrDefault, ifrfrCheckbox.isSelected());
		} else {
			disableCheckbox(ifrfrCheckbox);
		}
	}

	public boolean getEncryptionSelection() {
		return encryptionCheckbox.isSelected();
	}
	
	public void setEncryptionSelected(boolean enabled, boolean selected) {
		initializeCheckbox(encryptionCheckbox, enabled, selected);
	}

	@Override
	public int getEncryption() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getEncryptionDefault(this);
		}
		boolean val = getCheckboxState(encryptionCheckbox, fieldDefault);
		return ClassAttributeRule.encryptionBooleanToInt(val, cipherHint);
	}

	private void enableEncryption() {
		if (!classNodeChangeInProgress) {
			setEncryption(selectedClassType);
		}
	}

	private void setEncryption(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isEncryptionEditable(node);
			// A stored value of 2 sets cipherHint so that getEncryption can turn the checkbox back
			// into the same integer. Other values clear the hint.
			cipherHint = (node.getEncryption() == 2 ? true : false);
			
			if(isOracleEnd2End(node)) {
			   // Oracle end-to-end forces encryption to be editable, the opposite of compression
			   // and NFS, which it locks.
			   enabled = true;
			}
			
			initializeCheckbox(encryptionCheckbox, enabled, ClassAttributeRule.encryptionIntToBoolean(node.getEncryption()));
		} else {
			disableCheckbox(encryptionCheckbox);
		}
	}

	private void setEncryption(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isEncryptionEditable(this);
		
			if(isOracleEnd2End(attributesNode)) {
			   enabled = true;
			}
			initializeCheckbox(encryptionCheckbox, enabled, rule.getEncryptionDefault(this), encryptionCheckbox.isSelected());
		} else {
			disableCheckbox(encryptionCheckbox);
		}
	}
	
	//BLI: Begin
	@Override
	public boolean getBlockLevelIncr() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.bliDefault;
		}
		// For VMware and Hyper-V the BLI setting lives on another tab; use the cached value
		// unless that tab has finished loading.
		
		if (selectedClassType == 40) {
		    	if (isVisible()) {
					return blockLevelIncr;
		    	}
				EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
		    	if (editVMpanel.tabLoadComplete == true) {
					blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
		    		}
					return blockLevelIncr;
		}
		else if (selectedClassType == 41 && isHypervWMIFimSelected()) {
				if (isVisible()) {
					return blockLevelIncr;
				}
				EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();
			    if (editVMpanel.tabLoadComplete == true) {
					blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
					return editVMpanel.getBlockLevelIncrementalState();
			    }
				return blockLevelIncr;
		}

		return getCheckboxState(blockLevelIncrCheckbox, fieldDefault);
	}
	
	public void setBlockLevelIncrSelected(boolean enabled, boolean selected) {
		initializeCheckbox(blockLevelIncrCheckbox, enabled, selected);
	}

	@Override
	public String[] getApplicationProtectionAttrs() {
		if (isVisible()) {
			String[] applicationProtection = getAttributesNode().getApplicationProtectionAttrs();
			// A null array from the node becomes an empty array, so callers never get null.
			return (applicationProtection == null ? new String[0] : applicationProtection);
		}
		 else {
			// When hidden, the value is read from the VMware panel whatever the class type, and
			// only after that tab has loaded.
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
		    if (editVMpanel.tabLoadComplete == true) {
				return editVMpanel.getAscAppandAttrs();
		    }
		  }
	  return new String[0];
	}
	
	/**
	 * For class types 40 and 41 while hidden, the value comes from the other tab once it has
	 * loaded. Until then it falls back to this checkbox.
	 */
	public boolean getBlockLevelIncrSelection() {
		if (selectedClassType == 40 && !isVisible()) {
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
		    if (editVMpanel.tabLoadComplete == true) {
				return editVMpanel.getBlockLevelIncrementalState();
		    }
		    else
		    	return blockLevelIncrCheckbox.isSelected();
		}
		else if(selectedClassType == 41 && !isVisible()) {//hyperv
			EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();
		    if (editVMpanel.tabLoadComplete == true) {
				return editVMpanel.getBlockLevelIncrementalState();
		    }
		    else
		    	return blockLevelIncrCheckbox.isSelected();
		}
		else
			return blockLevelIncrCheckbox.isSelected();
	}

	
	private void enableBlockLevelIncr() {
		if (!classNodeChangeInProgress) {
			setBlockLevelIncr(selectedClassType);
		}
	}

	private void setBlockLevelIncr(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(blockLevelIncrCheckbox, rule.isBlockLevelIncrementalEditable(node), node.getBlockLevelIncr());
			// For these class types the box only mirrors the node value. The cached field holds
			// the value that getBlockLevelIncr returns.
			if (selectedClassType == 40 || (selectedClassType == 41 && isHypervWMIFimSelected())) {
				blockLevelIncr = node.getBlockLevelIncr();
				blockLevelIncrCheckbox.setSelected(blockLevelIncr);
				disableCheckboxForHyperv(blockLevelIncrCheckbox);
			}else {
			if (isOracleEnd2End(node) || isOracleDumpSweep(node)) {
				blockLevelIncr = false; // BLI should not be enabled for end2End workflow.
				disableCheckbox(blockLevelIncrCheckbox);
				}
			}
		} else {
			disableCheckbox(blockLevelIncrCheckbox);
		}
	}
	
	private void setBlockLevelIncr(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(blockLevelIncrCheckbox, rule.isBlockLevelIncrementalEditable(this), rule.getBlockLevelIncrementalDefault(this), blockLevelIncrCheckbox.isSelected());
		} else {
			disableCheckbox(blockLevelIncrCheckbox);
		}
		// Class type 40 always takes its value from the cached field and never from this checkbox.
		// It defaults to true, or to false in RD mode, and the box stays disabled.
		if (classType == 40) {
			if (!isUseRD()) {//VMWare BLI : default value set to true
				blockLevelIncr = true;
			} else {
				blockLevelIncr = false;//for RD mode BLI default should be unchecked
			}
			disableCheckbox(blockLevelIncrCheckbox);
		} else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)) {
			blockLevelIncr = false; // BLI should not be enabled for end2End workflow.
			disableCheckbox(blockLevelIncrCheckbox);
		} else {
			if (classType == 41 && isHypervWMIFimSelected()) {
				// Hyper-V reads the selection from the node's attributes rather than from the rule
				// default, and shows it read-only.
				blockLevelIncr = attributesNode.getAttributes().getBlockLevelIncrSelection();
				blockLevelIncrCheckbox.setSelected(blockLevelIncr);
				disableCheckboxForHyperv(blockLevelIncrCheckbox);
			}
		
		}
		
		// This runs last so that it overrides any disable applied above and re-enables the box for
		// class type 29 with a virtual machine.
		if (classType == 29 && isUseVirtualMachine()) {
			blockLevelIncrCheckbox.setSelected(blockLevelIncr);
			blockLevelIncrCheckbox.setEnabled(true);
			return;
		}			
	}
	//BLI: End

	@Override
	public boolean getConcurrentDataStreams() {
		boolean fieldDefault = false;
		if (rule != null) {
			fieldDefault = rule.getMultipleDataStreamsDefault(this);
		}
		return getCheckboxState(concurrentDSCheckbox, fieldDefault);
	}

	public boolean getMultipleDataStreamsSelection() {
		return concurrentDSCheckbox.isSelected();
	}
	
	private void enableConcurrentDataStreams() {
		if (!classNodeChangeInProgress) {
			setConcurrentDataStreams(selectedClassType);
		}
	}

	private void setConcurrentDataStreams(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isMultipleDataStreamsEditable(node);
			boolean fieldDefault = node.getConcurrentDataStreams();
			initializeCheckbox(concurrentDSCheckbox, enabled, fieldDefault);
		} else {
			disableCheckbox(concurrentDSCheckbox);
		}
	}

	private void setConcurrentDataStreams(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enable = rule.isMultipleDataStreamsEditable(this);
			boolean fieldDefault = rule.getMultipleDataStreamsDefault(this);
			boolean state = concurrentDSCheckbox.isSelected();
			initializeCheckbox(concurrentDSCheckbox, enable, fieldDefault, state);
		} else {
			disableCheckbox(concurrentDSCheckbox);
		}
	}

	// Whether frozen image validation applies to the current selection
	public boolean isFrozenImageValidationIndicated()
	{
		// Validation applies whenever snapshot backup is checked, and always for class types 40,
		// 29 and 41.
		return (getSnapshotBackupSelection() || selectedClassType == 40 || selectedClassType == 29 || selectedClassType == 41);
	}
	// Whether snapshot topology validation is required
	public boolean isTopologyValidationRequired()
	{
		// Topology validation is needed only in RD mode, and never for class types 4, 15 or 40.
		return (this.isUseRD() && (selectedClassType != 4) && (selectedClassType != 15) && (selectedClassType != 40));
	}
	
		public boolean getSnapshotBackupSelection() {
			return snapshotBackupCheckbox.isSelected();
		}
		
		public void setSnapshotBackupSelected(boolean enabled, boolean selected) {
			initializeCheckbox(snapshotBackupCheckbox, enabled, selected);
		}
		
		@Override
		public boolean getFrozenImage() {
			boolean fieldDefault = false;
			boolean fieldEditable = false;
			if(rule != null)
			{
				fieldDefault = rule.frozenImageDefault;
				fieldEditable = rule.isSnapshotBackupEditable(this);
			}
			// In RD mode the frozen image flag is always true, whatever the checkbox shows.
			if(this.isUseRD())	{
				return true;
			}
			return getCheckboxState(snapshotBackupCheckbox,fieldEditable, fieldDefault);
		}

		private void enableSnapshotBackup() {
			// Unlike the other enable methods, this one does not check classNodeChangeInProgress.
			setSnapshotBackup(selectedClassType);
		}
		private void enableHyperVBackup() {
		    setHyperVBackup(selectedClassType);
		}
		
		private void setSnapshotBackup(AttributesNode node) {
			if (node != null && rule != null) {
				boolean enabled = rule.isSnapshotBackupEditable(node);
				boolean fieldDefault  = node.getFrozenImage();
				if(this.isSTUwithSLPSnapshot){
					enabled= false;
					fieldDefault= true;
				}
				if (node.getClassType() == 40) {
					enabled = false;
					fieldDefault  = node.getRetainSnapshots();
				}
				if (this.isReplicationDirectorSelected(node)) {
					enabled = false;
					fieldDefault  = node.getRetainSnapshots();
				}
				// This check comes last, so Oracle end-to-end overrides the SLP, type 40 and RD
				// settings above. It also sets the snapshot method as a side effect.
				if (this.isOracleEnd2End(node)) {
					enabled = false;
					fieldDefault = true;
					setSnapshotMethod("remote_vxfs");
				}
				initializeCheckbox(snapshotBackupCheckbox, enabled, fieldDefault);
			} else {
				disableCheckbox(snapshotBackupCheckbox);
			}
		}

    /**
     * The snapshot checkbox is enabled before the rule is applied. The isUseRD and Oracle
     * end-to-end checks run last so they override the rule and lock the box selected.
     */
    private void setSnapshotBackup(int classType) {
        this.snapshotBackupCheckbox.setEnabled(true);
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isSnapshotBackupEditable(this);
            boolean fieldDefault = this.rule.frozenImageDefault;
            initializeCheckbox(this.snapshotBackupCheckbox, enabled, fieldDefault,
                               this.snapshotBackupCheckbox.isSelected());
        } else {
            disableCheckbox(this.snapshotBackupCheckbox);
        }
        if (this.selectedClassType == 40 || this.selectedClassType == 41) {
            enableAdvancedSnapshotOptions();
        }
        if (this.selectedClassType == 29) {
            enableAdvancedSnapshotOptions();
        }
        if (isUseRD()) {
            this.snapshotBackupCheckbox.setSelected(true);
            this.snapshotBackupCheckbox.setEnabled(false);
        }
        if (isOracleEnd2End(this.attributesNode)) {
            this.snapshotBackupCheckbox.setSelected(true);
            this.snapshotBackupCheckbox.setEnabled(false);
            // Oracle end-to-end also fixes the snapshot method, not just the checkbox.
            setSnapshotMethod("remote_vxfs");
        }
    }

    private void showHardwareSnapshotWarning(JCheckBox checkbox) {
        AttentionDialog.showMessageDialog(this, VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG,
                                          ST_Backup_Policy_Management, 0);
        // After the warning, class type 15 with accelerator on keeps snapshot backup forced on and
        // locked.
        if (this.selectedClassType == 15 && this.enableAcceleratorCheckbox.isSelected()) {
            this.snapshotBackupCheckbox.setSelected(true);
            this.snapshotBackupCheckbox.setEnabled(false);
        }
    }

    private void setHyperVBackup(AttributesNode node) {
        if (node != null && this.rule != null) {
            boolean enabled = this.rule.isHyperVEditable(node);
            initializeCheckbox(this.hypervBackupCheckBox, enabled, node.isUseHyperVMachine());
            // For class type 41 the machine name field is cleared and read-only. Elsewhere it is
            // editable only while the HyperV checkbox is checked.
            if (node.getClassType() == 41) {
                this.m_hyperViewMachineName.setText("");
                this.m_hyperViewMachineName.setEditable(false);
            } else {
                this.m_hyperViewMachineName.setEditable(this.hypervBackupCheckBox.isSelected());
            }
        } else {
            disableCheckbox(this.hypervBackupCheckBox);
        }
    }

    private void setHyperVBackup(int classType) {
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isHyperVEditable(this);
            boolean fieldDefault = this.rule.hypervBackupDefault;
            initializeCheckbox(this.hypervBackupCheckBox, enabled, fieldDefault, this.hypervBackupCheckBox.isSelected());
            // For class type 29, a stored non-empty HyperV machine name forces the checkbox on and
            // refills the field, overriding the rule default.
            if (classType == 29) {
                String hyperVSever = getClassNode().getAttributes().getHyperVMachineName();
                if (hyperVSever != null && hyperVSever.length() > 0) {
                    this.hypervBackupCheckBox.setSelected(true);
                    this.m_hyperViewMachineName.setEnabled(true);
                    this.m_hyperViewMachineName.setText(hyperVSever);
                }
            }
            if (this.selectedClassType == 41) {
                this.m_hyperViewMachineName.setText("");
                this.m_hyperViewMachineName.setEditable(false);
            } else {
                this.m_hyperViewMachineName.setEditable(this.hypervBackupCheckBox.isSelected());
            }
            // Only class types 29 and 41 keep the HyperV options.
            if (this.selectedClassType != 29 && this.selectedClassType != 41) {
                disableHyperVOptions();
            }
        } else {
            disableCheckbox(this.hypervBackupCheckBox);
        }
    }

    private void enableAdvancedSnapshotOptions() {
        if (this.selectedClassType == 41) {
            this.advancedSnapshotEditor.setEnabled(false);
        } else {
            this.advancedSnapshotEditor.setEnabled(getSnapshotBackupSelection());
        }
        // The stored snapshot method and args are reloaded only when the node's class type matches
        // the selection, so one type's method is not carried into another.
        if (this.attributesNode != null && this.attributesNode.getClassType() == this.selectedClassType && (
                this.attributesNode.getSnapshotMethod() != null || this.attributesNode
                        .getSnapshotMethodArgs() != null)) {
            setSnapshotMethod(this.attributesNode);
            setSnapshotMethodArgs(this.attributesNode);
        }
    }

    public boolean getRetainSnapshotsSelection() {
        return this.retainSnapshotsCheckbox.isSelected();
    }

    public boolean getRetainSnapshots() {
        return getRetainSnapshotsSelection();
    }

    public void setRetainSnapshotsSelected(boolean enabled, boolean selected) {
        initializeCheckbox(this.retainSnapshotsCheckbox, enabled, selected);
    }

    private void enableRetainSnapshots() {
        if (!this.classNodeChangeInProgress) {
            setRetainSnapshots(this.selectedClassType);
        }
    }

    private void setRetainSnapshots(AttributesNode node) {
        if (node != null && this.rule != null) {
            boolean enabled = this.rule.isRetainSnapshotsEditable(node);
            boolean fieldDefault = node.getRetainSnapshots();
            // Type 40 only locks the box here and keeps the node's value. The int overload also
            // forces it true.
            if (enabled && node.getClassType() == 40) {
                enabled = false;
            } else if (isOracleEnd2End(node)) {
                enabled = false;
                fieldDefault = true;
            }
            // This checks the panel's own attributesNode, not the node argument.
            if (isReplicationDirectorSelected(this.attributesNode)) {
                enabled = false;
            }
            initializeCheckbox(this.retainSnapshotsCheckbox, enabled, fieldDefault);
        } else {
            disableCheckbox(this.retainSnapshotsCheckbox);
        }
    }

    private void setRetainSnapshots(int classType) {
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isRetainSnapshotsEditable(this);
            boolean fieldDefault = this.rule.retainSnapshotsDefault;
            if (enabled && classType == 40) {
                enabled = false;
                fieldDefault = true;
            } else if (isOracleEnd2End(this.attributesNode)) {
                enabled = false;
                fieldDefault = true;
            }
            if (enabled && isUseRD()) {
                enabled = false;
                fieldDefault = true;
            }
            // When retain is already checked and locked under isUseRD, the checkbox is left
            // exactly as it is.
            if (!enabled && isUseRD() && this.retainSnapshotsCheckbox.isSelected()) {
                return;
            }
            initializeCheckbox(this.retainSnapshotsCheckbox, enabled, fieldDefault,
                               this.retainSnapshotsCheckbox.isSelected());
        } else {
            disableCheckbox(this.retainSnapshotsCheckbox);
        }
    }

    public boolean getOffhostBackupSelection() {
        // Class type 40 always reports off-host backup on, whatever the checkbox shows.
        if (this.selectedClassType == 40)
            return true;
        return this.offhostBackupCheckbox.isSelected();
    }

    public void setOffhostBackupSelected(boolean enabled, boolean selected) {
        initializeCheckbox(this.offhostBackupCheckbox, enabled, selected);
    }

    public void offhostBackupCheckboxEnableAndClick() {
        this.offhostBackupCheckbox.setEnabled(true);
        this.offhostBackupCheckbox.doClick();
    }

    public boolean getOffhostBackup() {
        return getOffhostBackupSelection();
    }

    private void enableOffhostBackup() {
        if (!this.classNodeChangeInProgress) {
            setOffhostBackup(this.selectedClassType);
        }
    }

    private void setOffhostBackup(AttributesNode node) {
        if (node != null && this.rule != null) {
            boolean enabled = this.rule.isOffhostBackupEditable(node);
            if (isOracleEnd2End(this.attributesNode) || isOracleDumpSweep(this.attributesNode))
                enabled = false;
            initializeCheckbox(this.offhostBackupCheckbox, enabled, node.getOffhostBackup());
            setOffHostBackupHintLabel(this.selectedClassType);
        } else {
            disableCheckbox(this.offhostBackupCheckbox);
        }
    }

    private void setOffhostBackup(int classType) {
        if (classType >= 0 && this.rule != null) {
            boolean enabled = this.rule.isOffhostBackupEditable(this);
            boolean fieldDefault = this.rule.offhostBackupDefault;
            // For class type 29 with off-host backup stored on the node, the default is on and the
            // box is enabled before initialization.
            if (getAttributesNode().getOffhostBackup() && classType == 29) {
                fieldDefault = true;
                this.offhostBackupCheckbox.setEnabled(true);
            } else if (isOracleEnd2End(this.attributesNode) || isOracleDumpSweep(this.attributesNode)) {
                enabled = false;
            }
            initializeCheckbox(this.offhostBackupCheckbox, enabled, fieldDefault,
                               this.offhostBackupCheckbox.isSelected());
            // Type 19 with snapshot backup selected forces off-host backup on and locks every
            // off-host control.
            if (getSnapshotBackupSelection() && classType == 19) {
                this.offhostBackupCheckbox.setSelected(true);
                this.offhostBackupCheckbox.setEnabled(false);
                this.offHostBackupLabel.setEnabled(false);
                this.lblUse.setEnabled(false);
                this.cmbOffHostBackupOptions.setEnabled(false);
                this.dataMoverComboBox.setEnabled(false);
            }
            if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                // Assumes view is an EditClassDialog; the cast throws ClassCastException
                // otherwise. The checkbox mirrors the HyperV panel when that panel exists, and is
                // locked either way.
                EditHyperVPanel editHypervPanel = ((EditClassDialog) this.view).gethyperVPanel();
                if (editHypervPanel != null)
                    this.offhostBackupCheckbox.setSelected(editHypervPanel.isoffHostBackupEnabled());
                this.offhostBackupCheckbox.setEnabled(false);
                this.cmbOffHostBackupOptions.setEnabled(false);
                this.alternateClientComboBox.setEnabled(false);
            }
        } else {
            disableCheckbox(this.offhostBackupCheckbox);
        }
    }

    private void setOffHostBackupHintLabel(int classType) {
        if (classType >= 0 && this.rule != null) {
            // The hint is shown only for type 41 with the faster HyperV feature; every other case
            // hides it.
            if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                this.offhostBackupHintLabel.setVisible(true);
            } else {
                this.offhostBackupHintLabel.setVisible(false);
            }
        } else {
            this.offhostBackupHintLabel.setVisible(false);
        }
    }

    public Object getcmbOffHostOptionsModelSelectedItem() {
        return this.cmbOffHostOptionsModel.getSelectedItem();
    }

    public void setcmbOffHostOptionsModelSelectedItem(Object item) {
        this.cmbOffHostOptionsModel.setSelectedItem(item);
    }

    public boolean getUseAlternateClient() {
        // Every combo item must be a SnapshotTypes or the cast fails. No items or no selection
        // yields false.
        if (this.cmbOffHostBackupOptions.getModel().getSize() > 0 && this.cmbOffHostBackupOptions
                .getSelectedIndex() != -1)
            return ((SnapshotTypes) this.cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[1]
                                                                                                                         .toString());
        return false;
    }

    public boolean isUseVirtualMachine() {
        // Class type 40 always counts as using a virtual machine.
        if (this.selectedClassType == 40)
            return true;
        if (this.cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes) this.cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[3]
                                                                                                                         .toString());
        return false;
    }

    public boolean getUseDataMover() {
        return getUseDataMoverSelection();
    }

    public boolean getUseDataMoverSelection() {
        if (this.cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes) this.cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[2]
                                                                                                                         .toString());
        return false;
    }

    private void enableAlternateClientAndDataMover() {
        if (!this.classNodeChangeInProgress) {
            setAlternateClientAndDataMover(this.selectedClassType);
        }
    }

    private void enableOffhostBackupMachine() {
        if (!this.classNodeChangeInProgress) {
            setOffhostBackupMachine(this.selectedClassType);
        }
    }

    private void setOffhostBackupMachine(AttributesNode node) {
        // Combo visibility is set before initialization; the dependent retain, HyperV and stream
        // settings follow the machine choice.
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

    private void setOffHostMachineCombosVisibility() {
        String option = this.offhostOptionsButtonGroup.getSelectedOption();
        // A null option leaves all three combos' visibility unchanged.
        if (option != null) {
            this.dataMoverComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[2].toString()));
            this.alternateClientComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[1].toString()));
            this.vmProxyServerComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[3].toString()));
        }
    }

    private void setAlternateClientAndDataMover(AttributesNode node) {
        if (node != null && this.rule != null) {
            if (this.selectedClassType == 40) {
                enableOffhost(false);
                return;
            }
            setOffhostRadioButtonEnablement(null);
            this.offHostBackupLabel.setEnabled(true);
            this.lblUse.setEnabled(true);
            this.cmbOffHostBackupOptions.setEnabled(true);
            int optionToSelect = -1;
            // Priority: alternate client, then data mover, then VMware (only without HyperV). With
            // none of them off-host is disabled and -1 is passed on.
            if (node.getUseAlternateClient()) {
                optionToSelect = ALTERNATE_CLIENT;
            } else if (node.getUseDataMover()) {
                optionToSelect = DATA_MOVER;
            } else if (node.isUseVirtualMachine() && !node.isUseHyperVMachine()) {
                optionToSelect = VMWARE;
            } else {
                enableOffhost(false);
            }
            this.offhostOptionsButtonGroup.setOptionToSelect(optionToSelect);
            setOffhostBackupMachine(node);
        } else {
            enableOffhost(false);
        }
    }

    public void setHyperVMachineName(AttributesNode attribute) {
        if (attribute.isUseHyperVMachine()) {
            String hypervName = attribute.getHyperVMachineName();
            if (attribute.getClassType() == 41 && this.view instanceof EditClassDialog) {
                EditClassClientsPanel clientPanel = ((EditClassDialog) this.view).getClientsPanel();
                clientPanel.setHyperVserver(hypervName);
                return;
            }
            if (hypervName != null) {
                this.m_hyperViewMachineName.setText(hypervName.trim());
            } else {
                this.m_hyperViewMachineName.setText(hypervName);
            }
        }
    }

    Boolean oldSelectionState = null;

    private void setAlternateClientAndDataMover(int selectedClassType) {
        if (this.rule != null) {
            if (selectedClassType == 40) {
                enableOffhost(false);
                return;
            }
            // On each change of the checkbox state the new state is recorded. When it turns
            // unchecked, the current option is saved so checking it again restores it.
            if (this.oldSelectionState == null || this.oldSelectionState
                    .booleanValue() != this.offhostBackupCheckbox.isSelected()) {
                this.oldSelectionState = new Boolean(this.offhostBackupCheckbox.isSelected());
                if (!this.offhostBackupCheckbox.isSelected())
                    this.oldSelection = this.offhostOptionsButtonGroup.getSelectedOption();
            }
            // For class type 29, a checked box with a VM proxy server name makes option 3 the
            // remembered choice.
            if (this.offhostBackupCheckbox.isSelected() && getAttributesNode()
                    .getVMProxyServerName() != null && selectedClassType == 29)
                this.oldSelection = offHostOptionsArr[3].toString();
            setOffhostRadioButtonEnablement(null);
            if (getSnapshotBackupSelection() && selectedClassType == 19) {
                this.offHostBackupLabel.setEnabled(false);
                this.lblUse.setEnabled(false);
                this.cmbOffHostBackupOptions.setEnabled(false);
            } else {
                this.offHostBackupLabel.setEnabled(true);
                this.lblUse.setEnabled(true);
                this.cmbOffHostBackupOptions.setEnabled(true);
            }
            if (selectedClassType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON())
                this.cmbOffHostBackupOptions.setEnabled(false);
            int buttonToSelect = -1;
            int bIsPresent = checkIfOptionsIsPresent(this.oldSelection);
            // The remembered option is restored only if the combo still offers it. Otherwise the
            // first offered of options 1, 2, 3 wins. If none is offered, off-host is disabled and
            // -1 is selected.
            if (this.oldSelection != null && this.oldSelection.length() > 0 && bIsPresent != -1) {
                buttonToSelect = bIsPresent;
            }
            if (buttonToSelect == -1) {
                int index = -1;
                if ((index = checkIfOptionsIsPresent(offHostOptionsArr[1].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[2].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[3].toString())) > -1) {
                    buttonToSelect = index;
                } else {
                    enableOffhost(false);
                }
            }
            this.offhostOptionsButtonGroup.setOptionToSelect(buttonToSelect);
        } else {
            enableOffhost(false);
        }
    }

    /**
     * Returns the matching item's key, not its position in the combo, or -1 when no name matches
     * (including an empty combo).
     */
    private int checkIfOptionsIsPresent(String optionName) {
        int index = -1;
        int size = this.cmbOffHostBackupOptions.getItemCount();
        for (int cnt = 0; cnt < size; cnt++) {
            if (((SnapshotTypes) this.cmbOffHostBackupOptions.getItemAt(cnt)).toString().equalsIgnoreCase(optionName)) {
                index = ((SnapshotTypes) this.cmbOffHostBackupOptions.getItemAt(cnt)).getKey();
                break;
            }
        }
        return index;
    }

    /**
     * A null argument lists options by rule editability. TRUE lists only options 1 to 3 that the
     * combo lacks and enables it. FALSE lists nothing and disables it. An empty list is replaced
     * by option 0, so the model never gets an empty list.
     */
    private void setOffhostRadioButtonEnablement(Boolean enable) {
        Vector vect = new Vector<>();
        if (enable != null) {
            boolean enableVal = enable.booleanValue();
            if (enableVal && checkIfOptionsIsPresent(offHostOptionsArr[1].toString()) == -1)
                vect.add(offHostOptionsArr[1]);
            if (enableVal && checkIfOptionsIsPresent(offHostOptionsArr[2].toString()) == -1)
                vect.add(offHostOptionsArr[2]);
            if (enableVal && checkIfOptionsIsPresent(offHostOptionsArr[3].toString()) == -1)
                vect.add(offHostOptionsArr[3]);
            this.cmbOffHostBackupOptions.setEnabled(enableVal);
        } else {
            if (this.rule.isUseAlternateClientEditable(this))
                vect.add(offHostOptionsArr[1]);
            if (this.rule.isUseDataMoverEditable(this))
                vect.add(offHostOptionsArr[2]);
            if (this.rule.isUseVMEditable(this))
                vect.add(offHostOptionsArr[3]);
        }
        if (vect != null && vect.size() == 0)
            vect.add(offHostOptionsArr[0]);
        this.cmbOffHostOptionsModel.changeModel(vect);
    }

    /**
     * Hides all three machine combos and leaves the combo holding only option 0. dummy stays
     * visible in both cases; only its enabled state follows value.
     */
    private void enableOffhost(boolean value) {
        this.offHostBackupLabel.setEnabled(value);
        this.lblUse.setEnabled(value);
        this.cmbOffHostBackupOptions.setEnabled(value);
        this.vmProxyServerComboBox.setVisible(value);
        this.alternateClientComboBox.setVisible(value);
        this.dataMoverComboBox.setVisible(value);
        this.dummy.setVisible(true);
        this.dummy.setEnabled(value);
        setOffhostRadioButtonEnablement(Boolean.FALSE);
    }

    /**
     * Also null when there is no rule.
     */
    @Override
    public Date getEffectiveDate() {
        Date effectiveDate = null;

        // effectiveDate stays null if the field is not editable.
        if (rule != null) {
            if (rule.effectiveDateEditable) {
                effectiveDate = effectiveDateDTS.getDate();
            }
        }

        return effectiveDate;
    }
    
   private void enableGranularRestore() {
        if (!classNodeChangeInProgress) {
            setGranularRestore(selectedClassType);
        }
    }


    private void enableAccelerator() {
        if(!classNodeChangeInProgress) {
            setEnableAccelerator(selectedClassType);
        }
    }


    /**
     * Editability comes from the rule evaluated against this panel, and the rule default and
     * current selection are passed on. A negative class type or no rule disables the box.
     */
    private void setGranularRestore(int classType) {
        if ((classType >= 0) && (rule != null))
            initializeCheckbox(granularRestoreCheckbox,
                        rule.isGranularRestoreEditable(this),
                        rule.granularRestoreDefault, granularRestoreCheckbox.isSelected());
        else
            disableCheckbox(granularRestoreCheckbox);
    }
    public boolean getGranularRestoreSelection() {
        return granularRestoreCheckbox.isSelected();
    }

    @Override
    public boolean isGranularRestore() {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.granularRestoreDefault;

        // Without a rule, the fallback passed to getCheckboxState is false.
        return getCheckboxState(granularRestoreCheckbox, fieldDefault);
    }

    /**
     * Editability is evaluated against the node, and the value stored in the node is used.
     */
    private void setGranularRestore(AttributesNode node) {
        if ((node != null) && (rule != null))
            initializeCheckbox(granularRestoreCheckbox,
                        rule.isGranularRestoreEditable(node),
                        node.isGranularRestore());
        else
            disableCheckbox(granularRestoreCheckbox);
    }

	public boolean isEnableAcceleratorEditable()
	{
		if (rule != null)
		{
			return rule.isEnableAcceleratorEditable(this);
		}
		
		return false;
	}
	
    private void setEnableAccelerator(int classType) {
        if ((classType >= 0) && (rule != null))
        {
            boolean enabled = rule.isEnableAcceleratorEditable(this);
            boolean fieldDefault = rule.enableAcceleratorDefault;
            
            // The Oracle end-to-end check comes first, so it keeps the box editable and makes
            // checked the default even for class type 4, which would otherwise be made read-only.
            if (enabled && isOracleEnd2End(attributesNode)) 
            {
                fieldDefault = true;                
            } 
            else if (enabled && classType == 4)
            {
                enabled = false;
            }else if(enabled && classType == 41 && isHypervWMIFimSelected())
            {
                enabled = true;
            }

            initializeCheckbox(enableAcceleratorCheckbox,
                                enabled,
                                fieldDefault,
                                enableAcceleratorCheckbox.isSelected());

            // For class type 41 the Hyper-V disable runs after initializeCheckbox, so the
            // initialization cannot override it.
            if (classType == 41)
                disableCheckboxForHyperv(enableAcceleratorCheckbox);
            
        }
        else
            disableCheckbox(enableAcceleratorCheckbox);
    }

    private void setEnableAcceleratorHintLabel(int classType) {
        if ((classType >= 0) && (rule != null)) {
            // Both hint labels are shown only for class type 41 with the faster Hyper-V backup
            // feature on. Every other case, including no rule or no class type, hides them.
            if ((classType == 41)
                    && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                enableAcceleratorHintLabel.setVisible(true);
                blockLevelIncrHintLabel.setVisible(true);
            } else {
                enableAcceleratorHintLabel.setVisible(false);
                blockLevelIncrHintLabel.setVisible(false);
            }
		} 
        else 
        {
			enableAcceleratorHintLabel.setVisible(false);
			blockLevelIncrHintLabel.setVisible(false);
		}
    }
    
    /**
     * Only the enabled state changes; the selection is kept.
     */
    public void disableAcceleratorCheckboxForHyperV(){
        enableAcceleratorCheckbox.setEnabled(false);
    }
    
    /**
     * Returns the current selection of the Accelerator checkbox.
     */
    public boolean getEnableAcceleratorSelection() {
        return enableAcceleratorCheckbox.isSelected();
    }

    public void setEnableAcceleratorSelected(boolean enabled, boolean selected) {
        initializeCheckbox(enableAcceleratorCheckbox, enabled, selected);
    }

    @Override
    public boolean isEnableAccelerator()
    {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.enableAcceleratorDefault;
        // For class type 41 with the WMI snapshot method selected, the state is read through the
        // Hyper-V variant and the rule default is not used.
        if(selectedClassType == 41 && isHypervWMIFimSelected())
            return getCheckboxStateForHyperv(enableAcceleratorCheckbox);
        return getCheckboxState(enableAcceleratorCheckbox, fieldDefault);
    }

    @Override
    public boolean isOptimizedBackup()
    {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.enableOptimizedBackupDefault;

        return getCheckboxState(optimizedBkpCheckBox, fieldDefault);
    }

    /*
     * This panel has no widgets for multi-streaming, the backup host pool or VCT, so these
     * return the loaded node's own values unchanged (a cleared panel gives the unset values).
     */
    @Override
    public boolean isDynamicMultiStreaming() { return attributesNode != null && attributesNode.isDynamicMultiStreaming(); }

    @Override
    public int getMaximumStreamsPerVolume() { return attributesNode != null ? attributesNode.getMaximumStreamsPerVolume() : 4; }

    @Override
    public int getMaximumFilesInBatch() { return attributesNode != null ? attributesNode.getMaximumFilesInBatch() : 300; }

    @Override
    public boolean getUseBackupHostPool() { return attributesNode != null && attributesNode.getUseBackupHostPool(); }

    @Override
    public String getBackupHostPool() { return getUseBackupHostPool() ? attributesNode.getBackupHostPool() : null; }

    @Override
    public boolean isUseVctEnabled() { return attributesNode != null && attributesNode.isUseVctEnabled(); }

    public void showSnapshotOptionsDialog() {
        advancedSnapshotEditor.processButtonAction();
    }

    private void setEnableAccelerator(AttributesNode node) {
        if ((node != null) && (rule != null))
        {
            boolean enabled = rule.isEnableAcceleratorEditable(node);

            // When the rule makes Accelerator read-only, class type 40 still gets it if the
            // snapshot backup box is enabled and unchecked. That box's state must be current
            // before this runs.
            if (!enabled) 
            {
                if ((node != null) && (node.getClassType() == 40)
                        && (snapshotBackupCheckbox.isEnabled()) && (!snapshotBackupCheckbox.isSelected()))
                {
                    enabled = true;
                }
            }
            else if (enabled && node.getClassType() == 4)
            {
                // An editable class type 4 policy keeps Accelerator only when it is Oracle
                // end-to-end.
                if(!isOracleEnd2End(node)) {
                    enabled = false;
                }
            } else if(node.getClassType() == 41){
                // Class type 41 always ends up disabled here, whatever the rule says.
                enabled = false;
            }
           
            // The check above keeps Accelerator disabled for Hyper-V policies
            initializeCheckbox(enableAcceleratorCheckbox, enabled, node.isEnableAccelerator());
            // The hint labels follow selectedClassType, not the node's own class type.
            setEnableAcceleratorHintLabel(selectedClassType);
        }
        else
            disableCheckbox(enableAcceleratorCheckbox);
    }

    private void setEnableOptimizedBackup(AttributesNode node) {
        if ((node != null) && (rule != null)) {
            initializeCheckbox(optimizedBkpCheckBox,
                    rule.isOptimizedBackupEditable(node),
                    node.isOptimizedBackup());
        } else
            disableCheckbox(optimizedBkpCheckBox);
    }

    /**
     * Uses the rule default and current selection. A negative class type or no rule disables the
     * box.
     */
    private void setEnableOptimizedBackup(int classType) {
        if ((classType >= 0) && (rule != null))
            initializeCheckbox(optimizedBkpCheckBox,
                        rule.isOptimizedBackupEditable(this),
                                rule.enableOptimizedBackupDefault,
                                optimizedBkpCheckBox.isSelected());
        else
            disableCheckbox(optimizedBkpCheckBox);
    }


    private void enableBareMetalRestore() {
        if (!classNodeChangeInProgress) {
            setBareMetalRestore(selectedClassType);	
    	}
    }
    public boolean getBareMetalRestoreSelection()
    { 
        return bareMetalRestoreCheckbox.isSelected();
    }

    @Override
    public boolean getBareMetalRestore() {
        boolean fieldDefault = false;

        if (rule != null)
            fieldDefault = rule.bareMetalRestoreDefault;

        return getCheckboxState(bareMetalRestoreCheckbox, fieldDefault);
    }

    private void setBareMetalRestore(AttributesNode node) {
        if ((node != null) && (rule != null))
            initializeCheckbox(bareMetalRestoreCheckbox,
                        rule.isBareMetalRestoreEditable(node),
                        node.getBareMetalRestore());
        else
            disableCheckbox(bareMetalRestoreCheckbox);
        // The disaster recovery label mirrors the checkbox's enabled state, so this must follow
        // the initialize or disable call.
        this.lblDisasterRecoveryLabel.setEnabled(bareMetalRestoreCheckbox
                .isEnabled());
	}

    private void setBareMetalRestore(int classType) {
        if ((classType >= 0) && (rule != null))
            initializeCheckbox(bareMetalRestoreCheckbox,
                            rule.isBareMetalRestoreEditable(this),
                            rule.bareMetalRestoreDefault,
                            bareMetalRestoreCheckbox.isSelected());
        else
            disableCheckbox(bareMetalRestoreCheckbox);
        lblDisasterRecoveryLabel.setEnabled(bareMetalRestoreCheckbox.isEnabled());
	}

    /**
     * Builds three label/combo rows: data classification, storage unit and volume pool. Each combo
     * box advances yOffset.
     */
    CopyDestinationPanel getDestinationPanel() {
        // Create destination panel
        //
        int indent = 5;
        int indentForMiscBigText = 5;
        CopyDestinationPanel destinationPanel = super.getDestinationPanel(indent, indentForMiscBigText);

        // Create the components to fill in the panel here
        //
        JPanel panel = new JPanel();
        destinationPanel.setContentPane(panel);
        GridBagLayout grid = new GridBagLayout();
        panel.setLayout(grid);
        int yOffset = 0;
        double yWeight = 0.1;
        double rowWeight = 0.0;
        int topInset = 5;
        int bottomInset = 3;
        Insets lIns = new Insets(topInset, indent, bottomInset, indentForMiscBigText);
        Insets rIns = new Insets(topInset, indent, bottomInset, indentForMiscBigText);


        // Add the data classification label and combo box for data classification
        //
        m_DataClassificationLabel =
            new JVLabel(LBc_data_classification);

        GUIHelper.addTo(panel, m_DataClassificationLabel,
                0, yOffset,
                1, 1, // grid width/height
                0.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                lIns, // Insets
                0);

        m_DataClassificationComboBox = new DataClassificationComboBox();
        m_DataClassificationComboBox.setUsingSteppedPopup(true);
        m_DataClassificationLabel.setLabelFor(m_DataClassificationComboBox);

        // Data classification can be chosen only when ABO is licensed. The label and combo box are
        // enabled together.
        boolean license = ABOLicenseVerifier.isABOLicensed(argumentSupplier);
        m_DataClassificationComboBox.setEnabled(license);
		m_DataClassificationLabel.setEnabled(license);

        // The right-hand insets are reused and adjusted per row: top 0 with bottom 5, and bottom 8
        // for the last row.
        rIns.top = 0;
        rIns.bottom = 5;

        GUIHelper.addTo(panel, m_DataClassificationComboBox,
                1, yOffset++,
                1, 1, // grid width/height
                1.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                rIns, // Insets
                0);

        addVerticalFiller(panel, yOffset, yWeight);



        classStorageUnitLabel = new JVLabel(CLASS_STORAGE_UNIT_LABEL);
        lIns.top = 4;
        GUIHelper.addTo(panel, classStorageUnitLabel,
                0, yOffset,
                1, 1, // grid width/height
                0.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                lIns, // Insets
                0);
        classStorageUnitComboBox = new InnerStorageUnitComboBox();
        classStorageUnitComboBox.setUsingSteppedPopup(true);
        classStorageUnitComboBox.setEditable(false); // Combo fields are not editable.
        classStorageUnitLabel.setLabelFor(classStorageUnitComboBox);
        rIns.top = 0;
        rIns.bottom = 5;
        GUIHelper.addTo(panel, classStorageUnitComboBox,
                1, yOffset++,
                1, 1, // grid width/height
                1.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                rIns, // Insets
                0);

        addVerticalFiller(panel, yOffset, yWeight);

        // Volume pool
        classVolumePoolLabel = new JVLabel(CLASS_VOLUME_POOL_LABEL);
        lIns.top = 5;
        GUIHelper.addTo(panel, classVolumePoolLabel,
                    0, yOffset,
                    1, 1, // grid width/height
                    0.0, rowWeight, // weightx, weighty
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                    lIns, // Insets
                    0);
        classVolumePoolComboBox = new VolumePoolComboBox(this, this, getView());
        classVolumePoolLabel.setLabelFor(classVolumePoolComboBox);
        rIns.top = 0;
        rIns.bottom = 8;
        GUIHelper.addTo(panel, classVolumePoolComboBox,
                1, yOffset++,
                1, 1, // grid width/height
                1.0, rowWeight, // weightx, weighty
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, // anchor, fill
                rIns, // Insets
                0);


        return destinationPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String changedProperty = e.getPropertyName();
        if (changedProperty.equals("selectedClassType")) {
            selectedClassTypeChanged();
        }else if (changedProperty.equals("loadDefaultArgs")) 
        {
            // RD arguments are loaded whenever RD is in use and the class type is not 40.
            // Otherwise class type 41 loads the Hyper-V_v2 defaults and every other type loads the
            // VMware_v2 defaults.
            if((selectedClassType != 40) && isUseRD())
                loadSnapshotMethodArgumentsForRDConfiguration();
            else if(selectedClassType == 41)
            	loadSnapshotMethod4HyperV();
            else
                loadSnapshotMethod4VMWare();
        }        
        else
        	super.propertyChange(e);
    }
    
    /**
     *  load default value for the methoud args.
     */
    public void loadSnapshotMethod4WMI() {
		HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();		
		// frozenImageAttributesHash must hold a SnapshotInfo under "HV", or this fails with
		// NullPointerException. Every parameter goes through extractProviderTypes.
		SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash
				.get("HV");
		FrozenImageParameter[] parameters = snapshotInfo.getParameters();

		for (int cnt = 0; cnt < parameters.length; cnt++) {
			FrozenImageParameter parameter = parameters[cnt];
			Vector<ParamItem> items = null;
			items = extractProviderTypes(parameter.value, fimMethods);
			mapFimParamsWithDefault.put(parameter.key, items);
		}
		setSnapshotMethod("HV");
		setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));

    }
    
    /**
     *  load default value for the methdod args.
     */
    public void loadSnapshotMethod4HyperV() {
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        // The same precondition applies for "Hyper-V_v2". Items get an empty value, so only their
        // default is set.
        SnapshotInfo snapshotInfo = (SnapshotInfo)frozenImageAttributesHash.get("Hyper-V_v2");
        FrozenImageParameter[] parameters = snapshotInfo.getParameters();
        
        for(int cnt = 0; cnt < parameters.length; cnt++)
        {
            FrozenImageParameter parameter = parameters[cnt];
            Vector<ParamItem> items = null;
            // The integer-type test runs before the allow_offline_backup test, so an integer-typed
            // parameter with that key takes the colon path.
            if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                // The default is the text after the first colon, e.g. "abc:15" gives "15". With no
                // colon, indexOf returns -1, so the whole value is kept.
                paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1, parameter.value.length()));
                paramItem.setValue("");
                items.add(paramItem);
            }
            else if (parameter.key.equalsIgnoreCase("allow_offline_backup"))
            {
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                // The default is "1" only when the value matches LB_Yes ignoring case, and "0" for
                // anything else.
                paramItem.setDefaultValue(parameter.value.equalsIgnoreCase(LB_Yes) ? "1" : "0");
                paramItem.setValue("");
                items.add(paramItem);
            }
            else
            {
                items = extractProviderTypes(parameter.value, fimMethods);
            }
            mapFimParamsWithDefault.put(parameter.key, items);
        }
        setSnapshotMethod("Hyper-V_v2");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
    }
    
    /**
     * Consulted for class type 41 when deciding Accelerator editability and state.
     */
    public boolean isHypervWMIFimSelected() {
        return hypervWMIFimSelected;
    }
    
    public void setHypervWMIFim(boolean bWMISelected) {
        hypervWMIFimSelected = bWMISelected;
    }
    
    /**
     *  load default value for the methdod args.
     */ 
    private void loadSnapshotMethod4VMWare()
    {
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        // The same applies for "VMware_v2". attributesNode must also be non-null for the proxy
        // name set at the end.
        SnapshotInfo snapshotInfo = (SnapshotInfo)frozenImageAttributesHash.get("VMware_v2");
        FrozenImageParameter[] parameters = snapshotInfo.getParameters();
        
        for(int cnt = 0; cnt < parameters.length; cnt++)
        {
            FrozenImageParameter parameter = parameters[cnt];
            Vector<ParamItem> items = null;
            // serverlist is tested first, so it always gets an empty default whatever its declared
            // type.
            if(parameter.key.equalsIgnoreCase("serverlist")){
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                paramItem.setDefaultValue("");
                paramItem.setValue("");
                items.add(paramItem);
            }
            else if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) 
            {
                items = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(parameter.key);
                paramItem.setDefaultValue(parameter.value.substring(parameter.value.indexOf(':') + 1, parameter.value.length()));
                paramItem.setValue("");
                items.add(paramItem);
            } 
            else
            {
                items = extractProviderTypes(parameter.value, fimMethods);
            }
            mapFimParamsWithDefault.put(parameter.key, items);
        }
        
        setSnapshotMethod("VMware_v2");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
        
        // In case of VMWare the VM proxy server name is same as the
        // media server
        attributesNode.setVMProxyServerName("MEDIA_SERVER");
    }
    
    @Override
    protected void storageUnitChanged(PropertyChangeEvent e) {
        setEnabledVolumePool();
        setEnabledShareGroup();
        isSLPSnapDupeType();
        enableSnapshotBackup();
        enableRetainSnapshots();
        setCheckpointRestart(selectedClassType);
        setTrueImageRecovery(selectedClassType);
        setEnabledConcurrentDataStreams();
        // Cleanup the comboBoxes using this one: volume pool
        if (this.classVolumePoolComboBox.isEnabled() &&
                classStorageUnitComboBox.userChangedSelection()) {

            // Reset the volume pool listing after
            //   a storage unit is changed
            String oldVolumePoolSelection =
                    ((String)this.classVolumePoolComboBox.getSelectedItem());
            // The pool list is rebuilt only when the pool box is enabled and userChangedSelection
            // reports true.
            this.classVolumePoolComboBox.initializeVolumePoolList();
            
            // Class type 35 always takes the first pool of the new list. Other types try to keep
            // the previous selection.
            if (selectedClassType == 35 && classVolumePoolComboBox.getItemCount() > 0) {
                classVolumePoolComboBox.setSelectedIndex(0);
            } else {
                this.classVolumePoolComboBox.setSelectedItem(oldVolumePoolSelection);
            }
        }

        // Both retention flags are read once and drive both the RD reset below and the OST reset
        // at the end.
        boolean isFixedRetentionSetForSnapshotSLP = isFixedRetentionSetForSnapshotSLP();
        boolean isEACRetentionSetForSnapshotSLP = isEACRetentionSetForSnapshotSLP();
        
        // With a snapshot SLP retention and RD in use, a max snapshots value of 1 is reset to 0.
		if ((isFixedRetentionSetForSnapshotSLP || isEACRetentionSetForSnapshotSLP) && isUseRD()) {
			if (selectedClassType == 40) {
				// Only the first secondary snapshot method is checked. Its Properties are edited
				// directly, with no setter called afterwards.
				if (secondarySnapshotMethods != null
						&& secondarySnapshotMethods.size() > 0) {
					SecondarySnapshotMethod secondaryMethod = secondarySnapshotMethods
							.get(0);
					Properties secondaryFIMProperties = secondaryMethod
                            .getMethodArgs();
					if ((secondaryFIMProperties != null)
							&& (secondaryFIMProperties
									.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS))
							&& "1".equals(secondaryFIMProperties
									.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
						secondaryFIMProperties.put(
								FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
					}
				}
			} else {
				Properties fIMProperties = getSnapshotMethodArgs();
				if ((fIMProperties != null)
						&& (fIMProperties
								.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS))
						&& "1".equals(fIMProperties
								.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS))) {
					fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
					// Unlike the secondary method path, the change is written back through
					// setSnapshotMethodArgs.
					setSnapshotMethodArgs(fIMProperties);
				}
			}
        }
        
		
		// The OST max snapshot reset runs only when neither retention kind is set for the snapshot
		// SLP.
		if (!isFixedRetentionSetForSnapshotSLP && !isEACRetentionSetForSnapshotSLP) {
			resetMaxSnapshotForOSTFIM();
        }
    }

    @Override
    protected void dataClassChanged(java.beans.PropertyChangeEvent e) {
		
        // A data classification change rebuilds the storage unit list. The event itself is not
        // read.
        refreshStorageUnitList();
    }

	/**
	 * Special subclass of JVNumberSpinner which implements the AttributeChange
	 * interface.
	 */
	private class MonitoredNumberSpinner
		extends JVNumberSpinner
		implements AttributeChange
	{
		/**
		 * Standard JVNumberSpinner constructor with common number spinner
		 * emulation turned on.
		 * @param init Initial value.
		 * @param step Spin step size.
		 * @param max Column size of input field.
		 * @param blankWhenDisabled Whether to blank the input when the spinner
		 * component is disabled.
		 */
		public MonitoredNumberSpinner(int init, int step, int max, boolean blankWhenDisabled)
		{
			super(init, step, max, blankWhenDisabled);
			setEmulateCommonNumberSpinner(true);
		}
		/**
		 * Standard JVNumberSpinner constructor with common number spinner
		 * emulation turned on.
		 * @param init Initial value.
		 * @param step Spin step size.
		 * @param max Column size of input field.
		 */
		public MonitoredNumberSpinner(int init, int step, int max)
		{
			super(init, step, max);
			setEmulateCommonNumberSpinner(true);
		}
		public void addAttributeChangeListener (AttributeChangeListener listener)
		{
			addChangeListener(listener);
		}

	}

    /**
     * Helper method to refresh the storage unit list on demand.
     *
     */
    private void refreshStorageUnitList() {
        // Only rebuild the list when the user changed the data classification,
        // keeping the previously selected storage unit.
        if (m_DataClassificationComboBox.userChangedSelection()) {
            // The selection is read before the list is rebuilt and set again afterward, so the
            // user's storage unit choice survives the rebuild.
            IStorageUnitData oldStorageUnitSelection = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
            classStorageUnitComboBox.initializeStorageUnitList();
            classStorageUnitComboBox.setSelectedItem(oldStorageUnitSelection);
        }
    }

	/**
	 * Panel responsible for managing the "Max Jobs/class:" checkbox and
	 * it's corresponding numerical input box.
	 *
	 * This component generates AttributeChangeNotifications when the
	 * checkbox or spinner are modifed.
	 */
	class MaxJobsLimiter
		extends
			JPanel
		implements
			AttributePropertyEditor
	{
		//----------------------------------------------------------------------
		//	Helper components
		//----------------------------------------------------------------------
		MonitoredCheckBox limitMaxJobsCheckbox = new MonitoredCheckBox(LocalizedString.MAX_JOBS_PER_CLASS_LABEL);
		MonitoredNumberSpinner maxJobsPerClassSpinner = new MonitoredNumberSpinner(1, 1, 5, true);

		/**
		 * Holds -1 when no value is saved. Any saved value is at least 1.
		 */
		int saveMaxJobsValue = -1;
		/**
		 * Stays null until the rule first makes the limit uneditable. While null, re-enabling
		 * forces the rule's default display instead of restoring a saved state.
		 */
		Boolean saveCheckboxState = null;

		//----------------------------------------------------------------------
		//	MaxJobsLimiter Constructor
		//----------------------------------------------------------------------
		MaxJobsLimiter()
		{
			// Set our layout manager.
			//
			setLayout(new GridBagLayout());

			// Initial bounds; reset() replaces them with the rule's limits.
			//
			maxJobsPerClassSpinner.setMaximumValue(99999);
			maxJobsPerClassSpinner.setMinimumValue(1);

			// Pack our components into a single row.
			//
			Insets insets = new Insets(5, 0, 0, 0);
			GUIHelper.addTo(this, limitMaxJobsCheckbox,   0,0, 1,1, 1.0, 0.0, 18, 2,insets,0);
			GUIHelper.addTo(this, maxJobsPerClassSpinner, 1,0, 1,1, 0.33, 0.0, 18, 2,insets,0);
			GUIHelper.addTo(this, Box.createHorizontalGlue(), 2,0, 1,1, 0.67, 0.0, 18, 2,insets,0);

			// Add a listener to the checkbox to handle toggling
			// input component enable states.
			//
			limitMaxJobsCheckbox.addItemListener(
				new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						processOptionStateChange();
					}
				});
		}

		public void addAttributeChangeListener (AttributeChangeListener listener)
		{
			limitMaxJobsCheckbox.addAttributeChangeListener(listener);
			maxJobsPerClassSpinner.addAttributeChangeListener(listener);
		}

		public String getAttributeChangeMethod()
		{
			// This is a fixed name, unlike the checkpoint selector, which takes its name from its
			// constructor.
			return "noop";
		}

		public AttributeKey getKey()
		{
			return AttributeKey.MAX_JOBS;
		}

		/**
		 * Callback method assigned as a listener to the "Limit..." checkbox. Handles
		 * selection state changes by enabling/disabling child input component.
		 */
		private void processOptionStateChange()
		{
			boolean optionSelected = limitMaxJobsCheckbox.isSelected();

			if (optionSelected == false)
			{
				saveMaxJobsValue = maxJobsPerClassSpinner.getCurrentValue();
			}
			else
			{
				// A value of -1 means nothing was saved, so the first check of the box uses the
				// rule's minimum, raised to at least 1 and capped at the rule's maximum. For
				// example, a minimum of 0 and a maximum of 10 gives 1, and a minimum of 5 gives 5.
				if (saveMaxJobsValue == -1)
				{
					saveMaxJobsValue = 1;
					if (rule != null)
					{
						saveMaxJobsValue = Math.max(1, rule.maxJobsPerClassMin);
						saveMaxJobsValue = Math.min(saveMaxJobsValue, rule.maxJobsPerClassMax);
					}
				}

				maxJobsPerClassSpinner.setCurrentValue(saveMaxJobsValue);
				// The saved value is cleared once restored, so the next uncheck captures the value
				// shown at that time.
				saveMaxJobsValue = -1;
			}

			// Always use blank text when disabled.
			//
			maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);
			setEnabledSpinner(optionSelected);

			// If the option is now enabled and the spinner is showing, we
			// want to shift focus to it.
			//
			if (optionSelected && maxJobsPerClassSpinner.isShowing())
				maxJobsPerClassSpinner.requestFocus();
		}

		/**
		 * Clears the saved value and reapplies the rule's limits.
		 */
		void reset()
		{
			saveMaxJobsValue = -1;

			// If the user had entered a value which greater than the current
			// maximum specify then change it to the maximum allowed.
			// Leave it unchanged if it's less than the maximum. 
			//
			int value = maxJobsPerClassSpinner.getCurrentValue();
			setMaximum();
			setMinimum();
			int max = maxJobsPerClassSpinner.getMaximumValue();
			if (value > max)
				maxJobsPerClassSpinner.setCurrentValue(max);
		}

		/**
		 * Helper method to set the maximum jobs/class value.
		 */
		void setMaximum()
		{
			// Without a rule the maximum falls back to 999 and the minimum to 0. These replace the
			// 99999 and 1 set in the constructor.
			int maxJobs = 999;

			if (rule != null)
				maxJobs = rule.maxJobsPerClassMax;	
			
			maxJobsPerClassSpinner.setMaximumValue(maxJobs);
		}

		/**
		 * Helper method to set the minimum jobs/class value.
		 */
		void setMinimum()
		{
			int minJobs = 0;
			if (rule != null)
				minJobs = rule.maxJobsPerClassMin;
			
			maxJobsPerClassSpinner.setMinimumValue(minJobs);
		}

		/**
		 * Returns the maximum number of concurrent jobs for the policy.
		 *
		 * @return Integer.MAX_VALUE when unlimited, the rule's default when the
		 *     value is not editable, or 0 when there is no rule set.
		 */
		int getMaxJobsPerClass() throws NumberFormatException
		{
			int max = 0;
			if (rule != null)
			{
				if (rule.maxJobsPerClassEditable)
				{
					if (limitMaxJobsCheckbox.isSelected())
						max = getMaxJobsValue();
					else
						max = Integer.MAX_VALUE;
				}
				else
					max = rule.maxJobsPerClassDefaults[0];
			}

			return (max);
		}

		private int getMaxJobsValue()
			throws NumberFormatException
		{
			// Get the current value
			//
			int value = maxJobsPerClassSpinner.getCurrentValue();

			if (isInvalid(value) == true)
			{
				String msg;
				if (rule != null)
					msg = format(LocalizedString.INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG, new String[] {String.valueOf(rule.maxJobsPerClassMin), String.valueOf(rule.maxJobsPerClassMax)});
				else
					msg = LocalizedString.INVALID_MAX_JOBS_PER_CLASS_MSG;

				// The spinner is recorded as the component in error before the exception leaves
				// this method.
				lastErrorComponent = maxJobsPerClassSpinner;
				throw (new NumberFormatException(msg));
			}

			return (value);
		}

		private boolean isInvalid(int value)
		{
			// With no rule every value counts as invalid, so getMaxJobsValue always throws until a
			// rule is set.
			boolean invalid = true;
			if (rule != null)
				invalid = (value < rule.maxJobsPerClassMin || value > rule.maxJobsPerClassMax);
			return (invalid);
		}

		/**
		 * Enables the limiter only when the current rule set allows the value
		 * to be edited, saving and restoring the checkbox state across changes.
		 */
		void setEnabled()
		{
			// This reads the panel's own enabled flag, which setEnabled(boolean) sets last, not
			// the state of the child components.
			boolean wasEnabled		= super.isEnabled();
			boolean shouldEnable	= (rule != null && rule.maxJobsPerClassEditable);

			// Becoming disabled
			//
			if ((rule != null) && (wasEnabled == true) && (shouldEnable == false))
			{
				boolean option = limitMaxJobsCheckbox.isSelected();
				// The default is true when the rule's default is unlimited. In that case the
				// checkbox is shown unchecked and the disabled spinner shows no number.
				boolean def = rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE;

				// Force the default display state
				//
				if (def == option)
					limitMaxJobsCheckbox.setSelected(!def);
				maxJobsPerClassSpinner.setBlankTextWhenDisabled(def);

				// Save the option's current state
				//
				saveCheckboxState = new Boolean(option);
			}

			// Becoming enabled
			//
			if ((rule != null) && (wasEnabled == false) && (shouldEnable == true))
			{
				if (saveCheckboxState == null)
				{
					boolean def = rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE;

					// Force the default display state
					//
					if (def == limitMaxJobsCheckbox.isSelected())
						limitMaxJobsCheckbox.setSelected(!def);
					maxJobsPerClassSpinner.setBlankTextWhenDisabled(def);

					// Toggle the spinner to refresh its display
					//
					maxJobsPerClassSpinner.setEnabled(true);
					maxJobsPerClassSpinner.setEnabled(false);
				}
				else
				{
					// Restore the checkbox's saved state
					//
					limitMaxJobsCheckbox.setSelected(saveCheckboxState.booleanValue());

					// Toggle the spinner to refresh its display
					//
					maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);

					maxJobsPerClassSpinner.setEnabled(true);
					maxJobsPerClassSpinner.setEnabled(false);
				}
			}

			// Runs on every call, including when no transition happened or there is no rule.
			// Without a rule the limiter is disabled.
			setEnabled(shouldEnable);
		}

		/**
		 * SetEnabled forces the object's component hierarchy to track its own
		 * state through an override.
		 */
		public void setEnabled(boolean enable)
		{
			limitMaxJobsCheckbox.setEnabled(enable);

			boolean spinnerWantsToBeEnabled;
			// The spinner is enabled only when the panel is enabled and the checkbox is checked.
			// Child components are updated before the panel's own flag.
			if (enable)
				spinnerWantsToBeEnabled = limitMaxJobsCheckbox.isSelected();
			else
				spinnerWantsToBeEnabled = false;

			setEnabledSpinner(spinnerWantsToBeEnabled);

			super.setEnabled(enable);
		}

		private void setEnabledSpinner(boolean enable)
		{
			if (enable == false)
			{
				// Focus is moved away before disabling, so it is not left on a disabled spinner.
				if (maxJobsPerClassSpinner.hasFocus() == true)
					maxJobsPerClassSpinner.transferFocus();
			}
			maxJobsPerClassSpinner.setEnabled(enable);
			maxJobsPerClassSpinner.setEditable(enable);
		}

		/**
		 * Sets the display value for the control based on the attributes node.
		 *
		 * @param attributesNode The policy attributes node, or null.
		 */
		void setMaxJobsPerClass(AttributesNode attributesNode)
		{
			saveMaxJobsValue = -1;

			if (attributesNode != null)
			{
				int maxJobsPerClass = attributesNode.getMaxJobsPerClass();
				boolean unlimited = (maxJobsPerClass == Integer.MAX_VALUE);

				// Enable all components, for the sake of the blank text
				//
				setEnabled(true);

				// Force the checkbox's correct display state
				//
				if (limitMaxJobsCheckbox.isSelected() == unlimited)
					limitMaxJobsCheckbox.setSelected(!unlimited);

				// Enable the spinner only when the jobs are limited
				//
				setEnabledSpinner(!unlimited);

				if (unlimited == false)
				{
					maxJobsPerClassSpinner.setCurrentValue(maxJobsPerClass);

					// The loaded value is kept as the saved value.
					saveMaxJobsValue = maxJobsPerClass;
				}

				// Can the value be changed -- disable as appropriate.
				if (rule == null || rule.maxJobsPerClassEditable == false)
				{
					// When the value cannot be edited, the spinner is blanked only for an
					// unlimited value, so a limited value stays visible while disabled.
					maxJobsPerClassSpinner.setBlankTextWhenDisabled(unlimited);

					setEnabled(false);
				}
			}
			else
				setEnabled(false);
		}
	} // End of class MaxJobsLimiter


	// Special monitored checkbox component for the "Checkpoint"...
	//
	class CheckpointRestartSelector
		extends
			JPanel
		implements
			AttributePropertyEditor
	{
		//----------------------------------------------------------------------
		//	Helper components
		//----------------------------------------------------------------------
		MonitoredCheckBox		checkpointRestartCheckbox;
		MonitoredNumberSpinner	checkpointRestartSpinner;
		JLabel					checkpointRestartMinutesLabel;

		int saveCheckpointValue = -1;

		// Attribute change method name returned by getAttributeChangeMethod().
		//
		private String attributeChangeMethod;

		/**
		 * These hold the rule's bounds for the current checkbox state and are what validateInput
		 * checks against. Both start at 0 until setMaximum and setMinimum run.
		 */
		int maxValue = 0;
		int minValue = 0;

		//----------------------------------------------------------------------
		//	CheckpointRestartSelector Constructor
		//----------------------------------------------------------------------
		CheckpointRestartSelector(String attributeChangeMethod)
		{
			// Save the attribute change method name.
			//
			this.attributeChangeMethod = attributeChangeMethod;

			// Set our layout manager.
			//
			setLayout(new GridBagLayout());

			// Create the two components.
			//
			checkpointRestartCheckbox	= new MonitoredCheckBox(LocalizedString.CHECKPOINT_RESTART_LABEL);
			// Unlike the max jobs spinner, this one keeps its number visible when disabled, so the
			// unchecked state still shows the default interval.
			checkpointRestartSpinner	= new MonitoredNumberSpinner(0, 1, 5, false);

			// The maximum is 0 until setMaximum applies the rule's bounds.
			checkpointRestartSpinner.setMaximumValue(0);
			checkpointRestartSpinner.setAutoSetsMinOnInvalid(false);

			// "Minutes" label...
			//
			checkpointRestartMinutesLabel = new JLabel(vrts.shared.LocalizedConstants.LB_minutes);

			// Pack the components into a single row
			//
			Insets insets = new Insets(0, 0, 0, 0);
			GUIHelper.addTo(this, checkpointRestartCheckbox, 0, 0, 1, 1, 1.0, 0.0, 18, 2, insets, 0);
			insets.left = 28;
			GUIHelper.addTo(this, checkpointRestartSpinner, 1, 0, 1, 1, 0.0, 0.0, 18, 2, insets, 0);
			insets.left = 7;
			GUIHelper.addTo(this, checkpointRestartMinutesLabel, 2, 0, 1, 1, 1.0, 0.0, 18, 1, insets, 0);

			// Add a listener to the checkbox for handling toggling the input component.
			//
			checkpointRestartCheckbox.addItemListener(
				new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						processOptionStateChange();
					}
				});

			// The selector starts disabled until setCheckpointRestart loads a node.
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

		public Component getFocusComponent()
		{
			return (checkpointRestartSpinner.getTextComponent());
		}

		public String validateInput()
		{
			String errMsg = null;	// Assume input is valid.

			if (checkpointRestartCheckbox.isSelected())
			{
				int value = checkpointRestartSpinner.getCurrentValue();
				if (value < minValue || value > maxValue)
				{
					errMsg = SharedUtil.format(LocalizedString.INVALID_CHECKPOINT_INTERVAL_MSG,
									new String[]{ String.valueOf(value),
												  String.valueOf(minValue),
												  String.valueOf(maxValue) });
				}
			}

			return (errMsg);
		}

		/**
		 * Callback method assigned as a listener to the "Checkpoint/Restart..."
		 * checkbox. Handles selection state changes by enabling/disabling child
		 * input component.
		 */
		private void processOptionStateChange()
		{
			boolean optionSelected = checkpointRestartCheckbox.isSelected();

			// Nothing happens unless the checkbox and spinner states differ, so an event that does
			// not change the option leaves the value alone.
			if (optionSelected != checkpointRestartSpinner.isEnabled())
			{
				int newValue;
				// This is true when an enabled spinner is being unchecked. The typed interval is
				// kept for a later re-check, and the spinner shows the rule's default for the
				// unchecked state.
				boolean wasBackup = (optionSelected == false && checkpointRestartSpinner.isEnabled());

				if (wasBackup)
				{
					saveCheckpointValue = checkpointRestartSpinner.getCurrentValue();
					newValue = getDefault(false);
				}
				else
				{
					if (saveCheckpointValue == -1)
						saveCheckpointValue = getDefault(true);

					newValue = saveCheckpointValue;
				}

				// The bounds for the new state are applied before the new value is set.
				setMaximum(optionSelected);
				setMinimum(optionSelected);

				checkpointRestartSpinner.setCurrentValue(newValue);

				setEnabledSpinner(optionSelected);

				// If the option is now enabled and the spinner is showing, we
				// want to shift focus to it.
				//
				if (optionSelected && checkpointRestartSpinner.isShowing())
					checkpointRestartSpinner.requestFocus();
			}
		}

		/**
		 * Helper method to set the maximum checkpoint interval value.
		 */
		void setMaximum(boolean enabled)
		{
			int maximum = 0;
			if (rule != null)
				maximum = rule.getCheckpointRestartIntervalMaximum(enabled);
			this.maxValue = maximum;
			checkpointRestartSpinner.setMaximumValue(maximum);
		}

		/**
		 * Helper method to set the minimum checkpoint interval value.
		 */
		void setMinimum(boolean enabled)
		{
			int minimum = 0;
			if (rule != null)
				minimum = rule.getCheckpointRestartIntervalMinimum(enabled);

			this.minValue = minimum;
			// The spinner's own floor stays at 0 and the rule's minimum is only shown as a tip. A
			// typed value below the minimum is therefore kept and is reported by validateInput
			// through minValue.
			checkpointRestartSpinner.setMinimumValue(0);
			checkpointRestartSpinner.setTipMinimumValue(minimum);
		}

		/**
		 * Returns the rule's default interval for the given option state.
		 */
		private int getDefault(boolean backup)
		{
			int defaultMinutes = 0;
			if (rule != null)
				defaultMinutes = rule.getCheckpointRestartIntervalDefault(backup);
			return (defaultMinutes);
		}

		/**
		 * Sets the spinner to the rule's default interval for the given option state.
		 */
		void setDefault(boolean backup)
		{
			int defaultMinutes = 0;
			if (rule != null)
				defaultMinutes = rule.getCheckpointRestartIntervalDefault(backup);
			checkpointRestartSpinner.setCurrentValue(defaultMinutes);
		}

		boolean isCheckpointRestartSelected()
		{
			return (checkpointRestartCheckbox.isSelected());
		}

		int getCheckpointInterval()
			throws NumberFormatException
		{
			return (checkpointRestartSpinner.getCurrentValue());
		}

		/**
		 * SetEnabled forces the object's component hierarchy to track its own
		 * state through an override.
		 */
		public void setEnabled(boolean enable)
		{
			checkpointRestartCheckbox.setEnabled(enable);

			boolean spinnerWantsToBeEnabled;

			if (enable)
				spinnerWantsToBeEnabled = checkpointRestartCheckbox.isSelected();
			else
				spinnerWantsToBeEnabled = false;

			setEnabledSpinner(spinnerWantsToBeEnabled);

			super.setEnabled(enable);
		}

		private void setEnabledSpinner(boolean enable)
		{
			if (enable == false)
			{
				if (checkpointRestartSpinner.hasFocus() == true)
					checkpointRestartSpinner.transferFocus();
			}
			checkpointRestartSpinner.setEnabled(enable);
			checkpointRestartSpinner.setEditable(enable);

			checkpointRestartMinutesLabel.setEnabled(enable);
		}

		/**
		 * Sets the checkbox, interval and enabled state from the attributes node.
		 *
		 * @param attributesNode The policy attributes node, or null.
		 */
		void setCheckpointRestart (AttributesNode attributesNode)
		{
			saveCheckpointValue = -1;

			boolean enable = false;
			boolean selected = false;
			int value = 0;

			if (attributesNode != null && rule != null)
			{
				// Clamp the interval to the rule's bounds.
				//
				selected = attributesNode.getCheckpointRestart ();
				value = attributesNode.getCheckpointRestartInterval ();

				// The maximum is applied first and the minimum second, so the minimum wins if the
				// two cross. For example, an interval of 500 with a maximum of 360 and a minimum
				// of 5 gives 360. Without a node or a rule, the box is unchecked, the interval is
				// 0 and the selector is disabled.
				value = Math.min(value, rule.getCheckpointRestartIntervalMaximum (selected));
				value = Math.max(value, rule.getCheckpointRestartIntervalMinimum (selected));

				enable = rule.isCheckpointRestartEditable(attributesNode);
			}

			checkpointRestartCheckbox.setSelected(selected);

			setMaximum(selected);
			setMinimum(selected);

			checkpointRestartSpinner.setCurrentValue(value);

			setEnabled(enable);
		}

		/**
		 * Updates the checkbox, interval and enabled state after the policy
		 * type changed, keeping the current interval within the rule's bounds.
		 */
		void setCheckpointRestart(int classType)
		{
			int value = 0;

			boolean enable = false;
			boolean selected = false;

			if (rule != null)
			{
				// Editability is judged from this panel's current attributes rather than from a
				// node. When it is not editable, the box is cleared and the interval is 0.
				enable = rule.isCheckpointRestartEditable (EditAttributesPanel.this);

				if (enable == true)
				{
					selected = checkpointRestartCheckbox.isSelected ();

					if (selected == true)
					{
						value = checkpointRestartSpinner.getCurrentValue ();

						value = Math.min(value, rule.getCheckpointRestartIntervalMaximum(true));
						value = Math.max(value, rule.getCheckpointRestartIntervalMinimum(true));
					}
					else
						value = getDefault(false);
				}
			}

			checkpointRestartCheckbox.setSelected(selected);

			setMaximum(selected);
			setMinimum(selected);

			checkpointRestartSpinner.setCurrentValue(value);

			setEnabled(enable);
		}
	} // End of class CheckpointRestartSelector


	/**
	 * Keyword phrase document that prevents the user from entering a keyword
	 * phrase longer than 128 characters when the field already has content.
	 */
	 
	class KeywordDocument
		extends PlainDocument
	{
		public void insertString(int offset, String str, AttributeSet a)
			throws BadLocationException
		{
			// The length is measured from the field's whole text plus the insert, whatever the
			// offset. When the field is empty, an insert of any length is accepted, so a long
			// paste into an empty field is not cut.
			String		currentText	= keywordPhraseField.getText();
			String		text;
			int			length;

			if (currentText == null)
				currentText = "";
			text = currentText + str;

			length = text.length();

			/*
				Cannot exceed 128 characters if textfield already has text and the user is
				attempting to append more text.
			*/
			if (length > 128 && currentText.equals("") == false)
			{
				try
				{
					/*
						No character is inserted if the length exceeds the limit.
						Let the user know by beeping.
					*/
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				catch (Exception e)
				{}
				catch (Error e)
				{}
			}

			super.insertString(offset, str, a);
		}
	} // End of class KeywordDocument.

	/**
	 * This is true only while the deferred policy type processing runs.
	 */
	public boolean isClassTypeChanged = false;

	private class  KeywordPhraseEditor extends DefaultTextField
										implements AttributePropertyEditor
	{
		private AttributeKey key = null;
		private String saveKeywordPhrase = null;

		public KeywordPhraseEditor (AttributeKey key)
		{
			this.key = key;
			setDocument(new KeywordDocument());
		}

		public void addAttributeChangeListener (AttributeChangeListener l)
		{
			getDocument().addDocumentListener(l);
		}

		public AttributeKey getKey()
		{
			return key;
		}

		public String getAttributeChangeMethod()
		{
			return null;
		}

		public void setEnabled(boolean state)
		{
			// Disabling stashes the current text and blanks the field. Re-enabling puts the stash
			// back only if one was saved.
			boolean oldState = keywordPhraseField.isEnabled();

			if (oldState && !state)
			{
				saveKeywordPhrase = getText();
				setText("");
			}
			else if (!oldState && state)
			{
				if (saveKeywordPhrase != null)
				{
					setText(saveKeywordPhrase);
				}
			}
			super.setEnabled(state);
		}

		void reset()
		{
			// This drops the stash, so the next enable leaves the field's text unchanged.
			saveKeywordPhrase = null;
		}

	}

	private class CheckboxStateListener implements ActionListener
	{
		/**
		 * Keeps the dependent checkboxes and off-host options consistent
		 * with the checkbox that changed.
		 */
		public void actionPerformed(ActionEvent event)
		{
			if (event.getSource() == granularRestoreCheckbox)
			{
				boolean selected = granularRestoreCheckbox.isSelected();

				// Granular restore excludes compression and encryption. Checking it clears both,
				// but unchecking it does not reselect them.
				if(selected)
				{
					compressionCheckbox.setSelected(!selected);
					encryptionCheckbox.setSelected(!selected);
				}
				// Only these class types also lock compression and encryption while granular
				// restore is on.
				if (selectedClassType == 16 || selectedClassType == 8 || selectedClassType == 13)
				{
					compressionCheckbox.setEnabled(!selected);
					encryptionCheckbox.setEnabled(!selected);
				}
				if (selectedClassType == 13)
				{
					useRDCheckbox.setEnabled(!selected);
					snapshotBackupCheckbox.setEnabled(!selected);
					checkpointRestartSelector.setEnabled(!selected);
				}
			}

			if (event.getSource() == enableAcceleratorCheckbox)
			{
				boolean selected = enableAcceleratorCheckbox.isSelected();

				// For class type 40, or type 41 with the WMI snapshot method, compression and
				// encryption are cleared whether the accelerator was checked or unchecked.
				// blockLevelIncr is only ever turned on here, never back off.
				if ((selectedClassType == 40 || (selectedClassType == 41 && isHypervWMIFimSelected())))
				{
					compressionCheckbox.setSelected(false);
					encryptionCheckbox.setSelected(false);
					if (selected)
					{
						blockLevelIncr = selected;
					}
				}
				else if ((selectedClassType != 29) && (selectedClassType != 4))
				{
					if (selected)
					{
						compressionCheckbox.setEnabled(false);
						encryptionCheckbox.setEnabled(false);

						compressionCheckbox.setSelected(false);
						encryptionCheckbox.setSelected(false);

					}
					else
					{
						setCompression(selectedClassType);
						setEncryption(selectedClassType);
					}
				}

				// While this panel is hidden, the accelerator state is mirrored to the VMware
				// panel. This relies on view being an EditClassDialog.
				if (!EditAttributesPanel.this.isVisible())
				{
					EditVMWarePanel vmPanel = ((EditClassDialog) view).getVMPanel();
					if (vmPanel != null)
						vmPanel.setAcceleratorSelected(selected);
				}

				// For class type 15, snapshot backup follows the accelerator: it is forced on and
				// locked while the accelerator is checked.
				if(selectedClassType == 15)
				{
					snapshotBackupCheckbox.setEnabled(!selected);
					snapshotBackupCheckbox.setSelected(selected);
				}
				else
				{
					setSnapshotBackup(selectedClassType);
				}
				// Only a deselect of the accelerator sets selectedOption. The off-host combo
				// selection is therefore restored only on deselect, and a select leaves the model
				// and selection as they were.
				if (offhostBackupCheckbox.isSelected() && rule.isUseDataMoverEditable(EditAttributesPanel.this))
				{
						Vector vect = cmbOffHostOptionsModel.getModel() ;
						String selectedOption = null;
						int index = -1;
				if (!selected)
				{
						vect.add(offHostOptionsArr[2]);
						selectedOption = offhostOptionsButtonGroup.getSelectedOption();
						cmbOffHostOptionsModel.changeModel(vect);
				}
				if (selectedOption != null)
				{
						if (selectedOption.equalsIgnoreCase(offHostOptionsArr[2].toString()))
						{
						    index = checkIfOptionsIsPresent(selectedOption);
						    if (index != -1)
						   	cmbOffHostBackupOptions.setSelectedIndex(DATA_MOVER);
				else
						   	cmbOffHostBackupOptions.setSelectedIndex(ALTERNATE_CLIENT);
				}
						  else if (selectedOption.equalsIgnoreCase(offHostOptionsArr[1].toString()))
						  	  cmbOffHostBackupOptions.setSelectedIndex(ALTERNATE_CLIENT);
						  else if(selectedOption.equalsIgnoreCase(offHostOptionsArr[3].toString()))
						  	 cmbOffHostBackupOptions.setSelectedIndex(VMWARE);

				}
				}
			}
			else if ((event.getSource() == compressionCheckbox) ||
				(event.getSource() == encryptionCheckbox))
			{
			    // This is the reverse of the granular restore rule: selecting either compression
			    // or encryption clears granular restore.
			    boolean eitherSelected = compressionCheckbox.isSelected() ||
				encryptionCheckbox.isSelected();

			    if (eitherSelected)
			    {
				granularRestoreCheckbox.setSelected(!eitherSelected);
			    }

			}
			else if (event.getSource() == concurrentDSCheckbox)
			{
				Vector vect = cmbOffHostOptionsModel.getModel() ;
				if (!rule.isUseVMEditable(EditAttributesPanel.this))
				{
					int selectedIndex = cmbOffHostBackupOptions.getSelectedIndex();

					vect.remove(offHostOptionsArr[3]);
					cmbOffHostOptionsModel.changeModel(vect);

					// After offHostOptionsArr[3] is removed, only indexes 0 and 1 still exist. A
					// previous selection of ALTERNATE_CLIENT or DATA_MOVER is reapplied, and any
					// other index is left to the combo box.
					if (selectedIndex < 2)
					  cmbOffHostBackupOptions.setSelectedIndex(selectedIndex);
				}
				// enable the HyperV option only where the rule allows it
				hypervBackupCheckBox.setEnabled(rule.isHyperVEditable(EditAttributesPanel.this));
				// Concurrent data streams and HyperV backup are mutually exclusive, so checking
				// one clears the other.
				if (concurrentDSCheckbox.isSelected())
					hypervBackupCheckBox.setSelected(false);

				m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());

			}
			else if (event.getSource() == hypervBackupCheckBox)
			{
				// set editable or not based on selectedness
				if (hypervBackupCheckBox.isEnabled())
				{
					m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
					m_hyperViewMachineName.setEnabled(hypervBackupCheckBox.isSelected());

					if(hypervBackupCheckBox.isSelected())
					{
						// HyperV backup excludes retained snapshots and concurrent data streams
						retainSnapshotsCheckbox.setSelected(false);
						retainSnapshotsCheckbox.setEnabled(false);

						concurrentDSCheckbox.setEnabled(false);
						concurrentDSCheckbox.setSelected(false);

					}
					else
					{
						retainSnapshotsCheckbox.setEnabled(true);
						offhostBackupCheckbox.setEnabled(true);
						concurrentDSCheckbox.setEnabled(true);
						// Unchecking HyperV backup discards any typed machine name.
						m_hyperViewMachineName.setText("");
					}
				}

				// For class type 29, the machine name is reloaded from the attributes node each
				// time HyperV backup is checked.
				if (hypervBackupCheckBox.isSelected() && selectedClassType == 29)
				{
					m_hyperViewMachineName.setText(attributesNode.getHyperVMachineName());
				}
			}
		}
	}

	private void removeAllComboboxElements(JComboBox cmBox)
	{
		/*
		 * the action listeners are detached while the items are removed so
		 * that clearing the list fires no action events
		 */
		ActionListener listeners[] = cmBox.getActionListeners();
		for (int i=0; i<listeners.length; i++)
		{
			cmBox.removeActionListener(listeners[i]);
		}
		cmBox.removeAllItems();
		// Listeners are re-added in the order getActionListeners returned them.
		for (int i=0; i<listeners.length; i++)
		{
			cmBox.addActionListener(listeners[i]);
		}
	}

	private class InnerStorageUnitComboBox extends StorageUnitComboBox
											implements AttributePropertyEditor
	{
		EventListenerList attributeListeners = new EventListenerList();
		Window parent = null;
		boolean userChangedSelection = false;

		public InnerStorageUnitComboBox()
		{
			super(EditAttributesPanel.this);
			// Every selection is pushed to the panel and then reported to the attribute listeners.
			addActionListener(new ActionListener(){
			    public void actionPerformed(ActionEvent e)
			    {
				IStorageUnitData stuData = (IStorageUnitData)getSelectedItem();
				EditAttributesPanel.this.setSelectedStorageUnit( stuData );
				BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
			    }
			});

		}

		public void addAttributeChangeListener(AttributeChangeListener listener)
		{
			attributeListeners.add( AttributeChangeListener.class, listener);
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

		void setStorageServiceList()
		{
			// parent is assigned only in addNotify, so this requires the box to be inside a Dialog
			// or Frame first.
			Cursor oldCursor = parent.getCursor();
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			EditAttributesPanel.this.removeAllComboboxElements(this);
			// "Any available" is always item 0, even when there is no storage unit provider.
			addItem(EditAttributesPanel.ANY_AVAILABLE_DATA);
			if ( EditAttributesPanel.this.storageUnitProvider != null )
			{
			    StorageUnitDataEnumeration e = EditAttributesPanel.this.storageUnitProvider.enumerateStorageUnits();

			    while ( e.hasMoreElements() )
			    {
				IStorageUnitData next = (IStorageUnitData)e.nextElement();

                                // exclude the snapshot enabled storage unit
                                if (! next.isSnapshotEnabled())
				{
					addItem(next);
				}
			    }
			}

			// Storage lifecycle policies are appended after the storage units, filtered by the
			// common-policies filter.
			if(EditAttributesPanel.this.isStorageServiceAllowed())
			{
				Vector result = (Vector) fetchStorageServiceList();
				StorageServiceInfo[] allSLPs = new StorageServiceInfo[result.size()];
				result.toArray(allSLPs);
				StorageServiceFilter filter = new StorageServiceFilterCommonPolicies();
				StorageServiceInfo[] slps = filter.select(allSLPs);

				for (int i = 0; i < slps.length; i++)
				{
					StorageServiceInfo info = (StorageServiceInfo) slps[i];
					StorageServiceData data = new StorageServiceData(info,EditAttributesPanel.this.getView().getUIArgumentSupplier().getServerName());
					addItem(data);
				}
			}

			parent.setCursor(oldCursor);
			getParent().setCursor(null);
		}

		public void addNotify()
		{
			super.addNotify();

			Component parentComponent = getParent();

			// This walks up to the nearest Dialog or Frame. If none is found, parent keeps its
			// previous value.
			while ((parentComponent != null) &&
				(!(parentComponent instanceof Dialog)) &&
				(!(parentComponent instanceof Frame)))
			{
				parentComponent = parentComponent.getParent();
			}

			if (parentComponent != null)
			{
				parent = (Window)parentComponent;
			}
		}

		/**
		 * This is the programmatic path: it clears the flag so the selection is not counted as a
		 * user change.
		 */
		void setSelectedStorageUnit(IStorageUnitData newStorageUnit)
		{
			userChangedSelection = false;
			super.setSelectedItem(newStorageUnit);
		}

		/**
		 * Any other selection, including a pick made in the popup, marks the selection as
		 * user-changed.
		 */
		public void setSelectedItem(Object item)
		{
			userChangedSelection = true;
			super.setSelectedItem(item);
		}

		boolean userChangedSelection()
		{
			return userChangedSelection;
		}

		public Vector fetchStorageServiceList()
		{
			Vector result = EditAttributesPanel.this.m_StorageServiceListProvider.fetchStorageServiceList(EditAttributesPanel.this.view ,EditAttributesPanel.this);
			return result;
		}
	}

    /**
     * if "fetching VMProxyServerNames" is successful we populate the combo box 
     */
    private class VMProxyServerComboBox 
	extends AttributeComboBox
	implements  PopupMenuListener
    { 
	String [] vmProxyServers = null;
	String [] vmServers = null;

	Cursor oldCursor = null;

	VMProxyServerComboBox(String attributeChangeMethod) {
	    super(AttributeKey.VM_PROXY, 
		  attributeChangeMethod, new DefaultArrayComboBoxModel());
	    setEditable(false);
	    setMaximumRowCount(4);
	    addPopupMenuListener(this);
	}

	/* 
	 * Add an listener that will respond to changes in the selected item.
	 * The listener's method will be called during the execution of setSelectedItem
	 * @param l The listener.
	 */
	public void addAttributeChangeListener(AttributeChangeListener l) {
	    super.addAttributeChangeListener(l);
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	    updateVMProxyServerNames();
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

	}

	public void popupMenuCanceled(PopupMenuEvent e) {

	}

	/**
	 * Shows a wait cursor on the parent; it is put back in setVMPRoxySelection or in
	 * portalException.
	 */
	public void updateVMProxyServerNames() 	{	    
	    Container parent = getParent();
	    if (parent != null) {
		oldCursor = parent.getCursor();
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    }
	    
	    // When selectedClassType is 40 the list comes from getVMAndMediaServers and gets an extra
	    // first entry; otherwise it comes from getVMProxyServerName as is. Either way it is
	    // fetched only once and cached in vmProxyServers, so later popups reuse it.
	    if (selectedClassType == 40) {

		if (vmProxyServers == null) {
		    
		    ServerPortal serverPortal 
			= PortalControl.getServerPortal
			( getView().getUIArgumentSupplier());
		    
		    IServerObjectDelegate serverObjectDelegate 
			= serverPortal.getServerObjectDelegate();
		    serverObjectDelegate.
			getVMAndMediaServers(new ServerObjectModelAdapter() {
			    String[] vmServers;
			    public void 
				vmProxyServerListFetched(VMProxyListFetchedEvent 
							 event) 
			    {
				vmServers = event.getVMProxyServerList();

				// The list is one longer than the fetched one because "Backup Media Server" is put
				// at index 0, e.g. two fetched servers give a three-element array with the servers
				// at 1 and 2.
				vmProxyServers = new String [vmServers.length + 1];

				vmProxyServers[0] = 
				    "Backup Media Server";

				System.arraycopy(vmServers, 
						 0,
						 vmProxyServers, 
						 1, 
						 vmServers.length);

				setVMPRoxySelection();
			    }
			    
			    public void 
				portalException(PortalExceptionEvent e) 
			    {
				if (Debug.doDebug(DEBUG_LEVEL)) {
				    debugPrintln(DEBUG_LEVEL, e.
						 getPortalException().
						 getMessage());
				}
				
				// This restores the wait cursor set in updateVMProxyServerNames when the fetch
				// fails, since setVMPRoxySelection is not reached on this path.
				getParent().setCursor(oldCursor);		
			    }
			}
			 );
		} // if vmProxyServers == null
		else {
		    setVMPRoxySelection();
		}
	    }
	    else {
		if (vmProxyServers == null) {
		    
		    ServerPortal serverPortal 
			= PortalControl.getServerPortal
			( getView().getUIArgumentSupplier());
		    
		    IServerObjectDelegate serverObjectDelegate 
			= serverPortal.getServerObjectDelegate();
		    
		    serverObjectDelegate.
			getVMProxyServerName(new ServerObjectModelAdapter() {
			    public void 
				vmProxyServerListFetched(VMProxyListFetchedEvent 
							 event) 
			    {
				vmProxyServers = event.getVMProxyServerList();
				setVMPRoxySelection();
				
			    }
			    
			    public void 
				portalException(PortalExceptionEvent e) {

				if (Debug.doDebug(DEBUG_LEVEL)) {
				    debugPrintln(DEBUG_LEVEL, 
						 e.getPortalException().
						 getMessage());
				}

				getParent().setCursor(oldCursor);		
			    
			    }
			    
			}
			 );
		} // if vmProxyServers == null
		else {
		    setVMPRoxySelection();
		}
	    }
	}

	/**
	 * Replaces the model with the cached names and restores the cursor. It keeps a non-empty
	 * current selection, and otherwise selects the node's stored proxy name or, if none is stored,
	 * the first entry.
	 */
	private void setVMPRoxySelection() {
	    	    
	    Object selection = getSelectedItem();
	    DefaultArrayComboBoxModel model = 
		(DefaultArrayComboBoxModel) getModel();
	    
	    model.changeModel(vmProxyServers);

	    getParent().setCursor(oldCursor);

	    if (selection != null && !selection.equals("")) { 
		setSelectedItem(selection);
	    }
	    else {
		AttributesNode classNode = getAttributesNode();

		if (classNode.getVMProxyServerName() == null) {
		
		    Object firstElement = model.getElementAt(0);
		    setSelectedItem(firstElement);
		}
		else {
		    String vmServer = classNode.getVMProxyServerName();
		    // A stored "MEDIA_SERVER", in any case, is shown as the "Backup Media Server" entry at
		    // index 0.
		    if (vmServer.equalsIgnoreCase("MEDIA_SERVER")) {
			vmServer = "Backup Media Server";
		    }
		    setSelectedItem(vmServer);
		}
	    }
	}
    } //VMProxyServerComboBox

/**
 * Editable combo box listing the client names for the alternate client.
 */
public class AlternateClientComboBox 
    extends AttributeComboBox
    implements  PopupMenuListener
{ 
    AlternateClientComboBox(String attributeChangeMethod) {
        super(AttributeKey.ALTERNATE_CLIENT, 
	      attributeChangeMethod, new DefaultArrayComboBoxModel());
        setEditable(true);
        setMaximumRowCount(4);
        addPopupMenuListener(this);
    }

    public void addAttributeChangeListener(AttributeChangeListener l) {
        super.addAttributeChangeListener(l);
        // Typing in the editable field also reports a change, not only picking an item from the
        // list.
        JTextField textField = (JTextField)getEditor().getEditorComponent();
        textField.getDocument().addDocumentListener(l);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        if (classNode != null) {
            Object selection = getSelectedItem();
            Object editValue = getEditor().getItem();
            // This is a reference comparison. Any typed text that is not the selected object
            // itself wins, so text not yet committed survives the model reload below.
            if (editValue != selection) {
                selection = editValue;
            }
            updateClientNames();
            setSelectedItem(selection);
        }
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    }

    public void popupMenuCanceled(PopupMenuEvent e) {

    }

    /**
     * Gets the unique client names from the class collection
     * and updates the model with them.
     */
    public void updateClientNames() {
        if (classNode != null) {
            ClassCollection classCollection =
                classNode.getClassCollection();

            String[] clientNames = classCollection.getUniqueClientNames();
            DefaultArrayComboBoxModel model = 
                (DefaultArrayComboBoxModel) getModel();
            model.changeModel(clientNames);
        }
    }

} //AlternateClientComboBox

private class DataClassificationComboBox 
    extends LightComboBox
    implements  PopupMenuListener
{
	EventListenerList attributeListeners = new EventListenerList();
    boolean userChangedSelection=false;
	
    DataClassificationComboBox() {
    	super(new DefaultVectorComboBoxModel());
        setEditable(false);
        addPopupMenuListener(this);
		// Only SELECTED events fire, so a selection change notifies listeners once, not again for
		// the item being deselected.
		addItemListener( new ItemListener(){
			public void itemStateChanged(ItemEvent e)
			{
				if(e.getStateChange() == ItemEvent.SELECTED)
				{					
					setSelectedDataClassification(getDataClassification());
					BackupPoliciesUtil.fireAttributeChanged(attributeListeners);				
				}
					
			}
		 });
    }
    public void addAttributeChangeListener(AttributeChangeListener l) {
    	attributeListeners.add(AttributeChangeListener.class, l);
	}
	
	public AttributeKey getKey() {
	    return AttributeKey.DATA_CLASS;
	}
	/**
	 * Returns null because this box reports changes through its own listener list rather than a
	 * change method.
	 */
	public String getAttributeChangeMethod() {
	    return null;
	}
		
    /**
     * Remembers the current selection in saveDataClassification before reloading the list and then
     * reselects it. With nothing selected, the last saved value, initially "", is selected again.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        Object selection = getSelectedItem();
		updateDataClassificationList();
		if(selection != null)
		{
			saveDataClassification=selection.toString();
		}
		setSelectedItem(saveDataClassification);		
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    }

    public void popupMenuCanceled(PopupMenuEvent e) {

    }	
	public void updateDataClassificationList() {	
		DefaultVectorComboBoxModel model = 
		(DefaultVectorComboBoxModel) getModel();
		if(dcListProvider!=null)
		{
			model.changeModel(dcListProvider.provideDataClassificationList());
		}	
	}
	/**
	 * Calls super.setSelectedItem directly so a selection set from code leaves
	 * userChangedSelection false; the overridden setSelectedItem below marks it true.
	 */
	void setSelectedDataClass(String dc)
	{
		userChangedSelection=false;
		super.setSelectedItem(dc);
	}
    public void setSelectedItem(Object item) {
    	userChangedSelection=true;
    	super.setSelectedItem(item);
    	return;
	}
	boolean userChangedSelection()
    {
	    return userChangedSelection;
	}
}
/**
 * Passes the servers to the editor, which notifies the attribute listeners.
 */
public void setPreferredServers(Vector prefServers)
{
	preferredServerEditor.setChangedServers(prefServers);
}
class PreferredServerEditor
    implements AttributeChange, ActionListener {
    private EventListenerList attributeListeners = new EventListenerList();
	private JVButton  preferredServersBtn;
    private Vector prefServersList=new Vector();
    public PreferredServerEditor()
	{
		preferredServersBtn = new JVButton(vrts.nbu.LocalizedConstants.LAB_PREFERRED_SERVER_LIST);
		preferredServersBtn.addActionListener(this);
	}
	public void actionPerformed(ActionEvent e)
	{
		// The dialog is built once and reused; only the title is updated to the current policy
		// name before each showing.
		if(preferredServerListPresenter == null)
		{
			preferredServerListPresenter = new PreferredServerPresenter(getParentDialog().getFrame(), EditAttributesPanel.this, true);
		}
		preferredServerListPresenter.setTitle(SharedUtil.format(LocalizedString.PREFERRED_SERVERLIST_TITLE,getAttributesNode().getClassName()));
		preferredServerListPresenter.showView(prefServersList);
	}
	public JVButton getButton()
	{
		return preferredServersBtn;
	}
	public void addAttributeChangeListener(AttributeChangeListener l) {
		attributeListeners.add(AttributeChangeListener.class, l);
	}
	void setEnabled(boolean flag)
	{
		preferredServersBtn.setEnabled(flag);
	}
	void fireAttributeChanged()
	{
		BackupPoliciesUtil.fireAttributeChanged(attributeListeners);		
	}
    public Vector getPreferredServers()
    {
        return prefServersList;
    }
    public void setPreferredServers(Vector vect)
    {
        prefServersList = vect;
    }
    /**
     * The stored list is replaced only when the new one differs, but listeners are notified in
     * either case.
     */
    public void setChangedServers(Vector prefVector){
        if(!compareVectors(prefVector, prefServersList))
        {
            prefServersList = prefVector;
        }
        fireAttributeChanged();
    }
	
 
}

/**
 * True only when both vectors have the same size and equal strings at each index, ignoring case.
 * For example ["a","B"] matches ["A","b"], but ["a","b"] does not match ["b","a"]. Elements must
 * be Strings or the cast throws, and a null vector throws on size().
 */
private static boolean compareVectors(Vector vectPreferredServers1, Vector vectPreferredServers2)
    {
        boolean matched = true;
        int size_1 = vectPreferredServers1.size();
        int size_2 = vectPreferredServers2.size();
        if(size_1 == size_2)
        {
            for(int cnt=0; cnt < size_1; cnt++)
            {
                if(!((String)vectPreferredServers1.elementAt(cnt)).equalsIgnoreCase((String)vectPreferredServers2.elementAt(cnt)))
                {
                    matched = false;
                    break;
                }
            }
        }
        else
            matched = false;
        return matched;
 }

    /**
     * Editor used to alter the "Advanced snapshot options..." for the Snapshot
     * backup type.
     */
    class AdvancedSnapshotOptionsEditor implements AttributePropertyEditor,
            ActionListener {
        private EventListenerList attributeListeners =
            new EventListenerList();
        private String attributeChangeMethod = null;

        /**
         * Button that launches the dialog making the changes.
         */
        private JVButton advancedSnapshotButton = new JVButton(
                LocalizedString.ADVANCED_SNAPSHOT_OPTIONS_LABEL);

        AdvancedSnapshotOptionsEditor(String attributeChangeMethod) {
            advancedSnapshotButton.setEnabled(false);
            this.attributeChangeMethod = attributeChangeMethod;

            advancedSnapshotButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    processButtonAction();
                }
            });
        }

        /**
         * Builds the dialog only when none is open. The RD mode, title and retention flags are
         * decided at that point only. The dialog is set to null after Cancel or a successful OK,
         * so the next press rebuilds it with current values.
         */
        private void processButtonAction() {
            String snapshotDialogLabel = LocalizedString.SNAPSHOT_OPTIONS_TITLE;
            int slpSnapshotRetention = 0;
            if (snapshotOptionsDialog == null) {
                // To display only the OST_FIM method in case of RD, set the
                // flag
                // to true and get the appropriate title
                boolean fixMethod = false;
                if (isReplicationDirectorEditable(selectedClassType, argumentSupplier)
                        && isUseRD()) {
                    fixMethod = true;
                    snapshotDialogLabel = LocalizedString.RD_SNAPSHOT_OPTIONS_TITLE;
                }

                // bit 1: fixed retention, bit 2: expire after copy
                if (isFixedRetentionSetForSnapshotSLP()) {
                    // Both retention kinds set gives 3; neither gives 0, and the dialog is then
                    // built with 0.
                    slpSnapshotRetention |= 1;
                }
                if (isEACRetentionSetForSnapshotSLP()) {
                    slpSnapshotRetention |= 2;
                }

                snapshotOptionsDialog = new SnapshotOptionsDlg(
                        getParentDialog(), EditAttributesPanel.this, SharedUtil.format(
                                snapshotDialogLabel, getAttributesNode()
                                        .getClassName()), true, fixMethod,
                        slpSnapshotRetention);

                snapshotOptionsDialog.addActionListener(this);
                snapshotOptionsDialog.setShowAppConsistentWarning(true);
                snapshotOptionsDialog
                        .setPolicyClientListType(((AttributesNodeInfoModel)
                            attributesNode.getModel())
                        .getInfo().getClientListType());
            } else {
                // A reused dialog only has its title reset; its method list and selection are
                // refreshed below.
                snapshotOptionsDialog.setTitle(SharedUtil.format(
                        LocalizedString.SNAPSHOT_OPTIONS_TITLE, getAttributesNode()
                                .getClassName()));
            }

            String[] methods = new String[0];

            // In RD mode the list is fixed to OST_FIM. Otherwise the policy's methods are offered
            // with OST_FIM and VSS_OST taken out.
            if (isUseRD()) {
                // Display only the OST_FIM method in case of RD
                methods = new String[]{"OST_FIM" };
            } else {
                String[] allSnapshotMethods = getPolicySnapshotMethods();
                methods = updateValidSnapshotMethods(allSnapshotMethods);
            }

            // If no method is left, pressing the button shows nothing.
            if (methods != null && methods.length > 0) {
                snapshotOptionsDialog.setSnapshotList(methods);

                try {
                    // In this branch the selection comes from the secondary snapshot methods, not
                    // from the policy's snapshot method.
                    if (isReplicationDirectorEditable(selectedClassType, argumentSupplier)
                            && isUseRD() && selectedClassType == 40) {
                        if (secondarySnapshotMethods != null && secondarySnapshotMethods.size() > 0) {
                            List<SecondarySnapshotMethod> tempMethods = secondarySnapshotMethods;
                            String vmMethodname = null;
                            Properties vmMethodArgs = null;
                            SecondarySnapshotMethod tsMethod = null;
                            if (tempMethods != null || tempMethods.size() > 0) {
                                // The first OST_FIM entry with non-null arguments is taken, and
                                // the current application-consistent value is written into those
                                // arguments. If no entry matches, the name and arguments passed on
                                // stay null.
                                for (int i = 0; i < tempMethods.size(); i++) {
                                    tsMethod = (SecondarySnapshotMethod) tempMethods.get(i);
                                    if (tsMethod.getMethodName().equalsIgnoreCase("OST_FIM")) {
                                        vmMethodArgs = tsMethod.getMethodArgs();
                                        if (vmMethodArgs != null) {
                                            vmMethodArgs.setProperty(FrozenImageAgent.KEY_APPLICATION_CONSISTENT, String.valueOf(getApplicationConsistent()));
                                            vmMethodname = tsMethod.getMethodName();
                                            break;
                                        }
                                    }
                                }
                            }
                            snapshotOptionsDialog.setSelectedSnapshot(vmMethodname, vmMethodArgs);
                        } else {
                            snapshotOptionsDialog.setSelectedSnapshot("OST_FIM");
                        }
                        // The method combo is locked so the RD selection cannot be switched away
                        // from OST_FIM.
                        snapshotOptionsDialog.disableFimCombo();
                    } else {
                        snapshotOptionsDialog.setSelectedSnapshot(getSnapshotMethod(), getSnapshotMethodArgs());
                    }
                } catch (SnapshotParametersException spe) {
                    ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe
                            .getMessage());
                }

                snapshotOptionsDialog.setVisible(true);
            }
        }

        /**
         * Drops exact, case-sensitive matches of OST_FIM and VSS_OST and keeps the remaining
         * order. An empty input gives an empty array.
         */
        private String[] updateValidSnapshotMethods(String[] methods) {
            List<String> snapshotMethods = new ArrayList<String>();
            for (String method : methods) {
                if(!(method.equals("OST_FIM") || (method.equals("VSS_OST")))) {
                    snapshotMethods.add(method);
                }
            }
            return snapshotMethods.toArray(new String[] {});
        }

        void setEnabled(boolean enabled) {
            advancedSnapshotButton.setEnabled(enabled);
        }

        JVButton getButton() {
            return advancedSnapshotButton;
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }

        public AttributeKey getKey() {
            return AttributeKey.SNAPSHOT_OPTIONS;
        }

        public String getAttributeChangeMethod() {
            return attributeChangeMethod;
        }

        /**
         * Result 0 may leave the dialog open when validation fails. Result 1 throws the dialog
         * away. Result 2 only shows help. Any other result is ignored.
         */
        public void actionPerformed(ActionEvent ae) {
            switch (snapshotOptionsDialog.getResult()) {
            case 0:
                okClickedOnSnapshotOptionsDlg();
                break; // go on

            case 1:
                snapshotOptionsDialog.setVisible(false);
                snapshotOptionsDialog.dispose();
                snapshotOptionsDialog = null;
                break; // done here

            case 2:
                Util.showHelpTopic("AdvancedClient", "SnapshotOptionshelp",
                        snapshotOptionsDialog);
                break; // just display help
            }
        }

        /**
         * Save the new snapshot settings if they are valid.
         */
        private void okClickedOnSnapshotOptionsDlg() {
            // A validation message keeps the dialog open and saves nothing.
            String errMsg = snapshotOptionsDialog.validateParameterValues();
            if (errMsg != null) {
                // show an error message
                AttentionDialog.showMessageDialog(getParentDialog(), errMsg,
                        vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
            } else {
                Properties properties = snapshotOptionsDialog.getSelectedSnapshot();

                // For class type 13 with virtual machine backup, Virtual_machine_backup must be 0.
                // A missing property counts as 1 and is rejected, and the dialog stays open for
                // correction.
                if (isUseVirtualMachine() && getClassType() == 13) {
                    int virtualBackupType = 1;
                    if (properties != null) {
                        String prop = properties.getProperty("Virtual_machine_backup");
                        if (prop != null) {
                            virtualBackupType = Integer.parseInt(prop);
                        }
                    }
                    if (virtualBackupType != 0) {
                        AttentionDialog.showMessageDialog(getParentDialog(), FrozenImageLocalizedStrings.INVALID_VIRTUAL_BACKUP_TYPE, vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }

                // Class type 40 replaces the whole secondary method list with this single method.
                // The "method" key is removed so that only the method arguments are stored as
                // args. The application-consistent value is copied into the panel, and auto
                // discovery is set to 1.
                if (getClassType() == 40) {
                    SecondarySnapshotMethod snpMethod = new SecondarySnapshotMethod();
                    snpMethod.setMethodName(properties.getProperty("method"));
                    properties.remove("method");
                    snpMethod.setMethodArgs(properties);
                    String value = (String) properties.get(FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
                    int testInt = Integer.parseInt(value);
                    appConsistant = testInt;
                    autoDiscovery = 1;

                    List<SecondarySnapshotMethod> aList =
                        new ArrayList<SecondarySnapshotMethod>();
                    aList.add(snpMethod);
                    setSecondarySnapshotMethods(aList);

                } else {
                    // Other class types keep the full properties as args, including the "method"
                    // key.
                    setSnapshotMethod(properties.getProperty("method"));
                    setSnapshotMethodArgs(properties);
                }

                // Disposal comes before notification, so listeners never see a half-saved state,
                // and the next press builds a fresh dialog.
                snapshotOptionsDialog.setVisible(false);
                snapshotOptionsDialog.dispose();
                snapshotOptionsDialog = null;
                fireAttributeChanged();
            } // if
        }
    } // end - [class] AdvancedSnapshotOptionsEditor

    /**
     * Editor for the off-host backup option combo box; fires an attribute
     * change when a new option is selected.
     */
    class OffhostBackupButtonGroupEditor implements AttributePropertyEditor, ItemListener {
        private AttributeKey key;
        private String attributeChangeMethod;
        private EventListenerList attributeListeners =
            new EventListenerList();
        private JVRadioButton hiddenButton;

        OffhostBackupButtonGroupEditor(LightComboBox cmbOffHostBackupOptions, AttributeKey key,
                String attributeChangeMethod) {
            this.key = key;
            this.attributeChangeMethod = attributeChangeMethod;
            cmbOffHostBackupOptions.addItemListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        private void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }

        /**
         * Only SELECTED events fire, so one selection change notifies once instead of also firing
         * for the deselected item.
         */
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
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
         * Matches entries by their key, not by combo position. If no entry has the key, the
         * selection is left as it is. If several match, the last one wins.
         */
        void setOptionToSelect(int index) {
            DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) cmbOffHostBackupOptions.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                SnapshotTypes snapType = (SnapshotTypes) model.getElementAt(i);
                if (snapType.getKey() == index) {
                    cmbOffHostBackupOptions.setSelectedIndex(i);
                }
            }
        }

        /**
         * Returns the display name of the selection. An empty name is treated the same as no
         * selection and gives null.
         */
        String getSelectedOption() {
            String option = null;
            if ((EditAttributesPanel.SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem() != null) {
                option = ((EditAttributesPanel.SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString();
            }
            if (option != null && option.equals("")) {
                option = null;
            }
            return option;
        }

    }

    public String[] getPolicySnapshotMethods() {
        return policySnapshotMethodProvider.getPolicySnapshotMethods(this
                .attributesNode, this, this.getView());
    }

    /**
     * Get the parameters for the snapshot method passed in and notify listeners
     * when the parameters come back (or if there is an error fetching the
     * parameters).
     */
    public void getSnapshotParameters(String method) {
        setFimNodes(method);
        if (frozenImageAttributesHash == null) {
            frozenImageAttributesHash = new Hashtable(19);
        }

        if (frozenImageAttributesHash.size() == 0) {
            ServerPortal portal = PortalControl
            .getServerPortal(getView().getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate =
                    portal.getSnapshotPortal();

                // Clears every earlier snapshot info listener so only this request's adapter
                // handles the reply.
                removeSnapshotInfoPortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(
                        SnapshotParameterEvent.TYPE_GET_METHOD);

                listener.setMethod(method);
                iSnapshotDelegate.addSnapInfoListModelListener(listener);
                iSnapshotDelegate.getServerSnapshotMethods(listener);

                // Update the value list to display to user.
                updateValueList(method);
            } else {
                // fire some error event
                fireUnsupportedMethodException(method);
            }
        } else {
            // notify listeners snapshot params fetched
            getSnapshotParamFromHashAndNotifyListeners(method);
        }
    }

    /**
     * The FIM method infos are fetched once and reused, and an empty result is fetched again on
     * the next call. On a PortalException an error is shown and the cached array stays unchanged.
     * The method name is used only in that message.
     */
    public void setFimNodes(String method) {
        if (fimMethods == null || fimMethods.length == 0) {
            // Fetch the FIM method infos from the server and keep them
            final ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());

            try {
                fimMethods = portal.getHostPropertiesDelegate().fetchFIMMethods();
                if (snapshotOptionsDialog != null) {
                    snapshotOptionsDialog.setFimMethodInfos(fimMethods);
                }
            } catch (PortalException e) {
                ErrorDisplayUtil.showErrorMessage(getParentDialog(), format(
                        SNAPSHOT_PARAMETERS_EXCEPTION_MSG,
                        new String[] {method }));
            }

        } else {
            if (snapshotOptionsDialog != null) {
                snapshotOptionsDialog.setFimMethodInfos(fimMethods);
            }
        }

    }

    /**
     * Holds all of the mapped cache devices
     */
    private String cacheDevicesClient = null;
    private Vector cacheDevicesVector = null;

    /**
     * Find the possible cache devices for a client and notify listeners when
     * they are found.
     *
     * @param client client to find devices for.
     */
    public void getCacheDevices(String client) {
        if (cacheDevicesClient == null) {
            cacheDevicesClient = client;
        }

        // Must run after the first-call assignment above; otherwise the first client would always
        // look like a change.
        if (!client.equals(cacheDevicesClient)) {
            cacheDevicesClient = client;
            if (cacheDevicesVector != null) {
                cacheDevicesVector.removeAllElements();
            }
        }

        if (cacheDevicesVector == null) {
            cacheDevicesVector = new Vector();
        }

        if (cacheDevicesVector.size() == 0) {
            ServerPortal portal = PortalControl.getServerPortal(getView()
                    .getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate =
                    portal.getSnapshotPortal();

                // Removes every earlier cache device listener on the delegate, not only the ones
                // this panel added.
                removeCacheDevicePortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(
                        SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);

                listener.setClient(client);
                iSnapshotDelegate.addSnapshotCacheDeviceModelListener(listener);
                iSnapshotDelegate.getClientCacheDevices(client, listener);
            } else {
                // fire some error event
                fireCacheDeviceFailureException(client);
            }
        } else {
            // notify listeners cache device found
            getCacheDevicesFromVectorAndNotifyListeners(client);
        }
    }

    /**
     * Validate that the cache device passed in is valid for the client passed
     * in and notify the listeners if it is not.
     */
    public void validateClientCacheDevice(String client, String cacheDevice) {
        ServerPortal portal = PortalControl.getServerPortal(getView()
                .getUIArgumentSupplier());
        if (portal != null) {
            ISnapshotDelegate iSnapshotDelegate =
                portal.getSnapshotPortal();

            removeValidateCacheDevicePortalListeners(iSnapshotDelegate);
            SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(
                    SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);

            listener.setClient(client);
            listener.setCacheDevice(cacheDevice);
            iSnapshotDelegate.
                addValidateClientCacheDeviceModelListener(listener);
            iSnapshotDelegate.validateClientCacheDevice(client, cacheDevice,
                    listener);
        } else {
            // fire some error event
            fireValidateCacheDeviceFailureException(client, cacheDevice);
        }
    }

    /**
     * Remove the all the old snapshot action listeners
     */
    private void removeSnapshotInfoPortalListeners(
                                ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners =
            iSnapshotDelegate.getSnapInfoListModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapInfoListModelListener(listeners[i]);
            }
        }
    }

    /**
     * Remove the all the old cache device action listeners
     */
    private void removeCacheDevicePortalListeners(
                    ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners =
            iSnapshotDelegate.getSnapshotCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapshotCacheDeviceModelListener(
                    listeners[i]);
            }
        }
    }

    /**
     * Remove the all the old validate cache device action listeners
     */
    private void removeValidateCacheDevicePortalListeners(
                    ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners =
            iSnapshotDelegate.getValidateClientCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeValidateClientCacheDeviceModelListener(
                    listeners[i]);
            }
        }
    }

    /**
     * Listeners for snapshot parameter information, added through the
     * SnapshotParameterProvider interface.
     */
    private EventListenerList snapshotParamListeners_ = new EventListenerList();

    /**
     * Null listeners are ignored, so firing never has to check for them.
     */
    public void addSnapshotParameterListener(SnapshotParameterListener listener) {
        if (listener != null) {
            snapshotParamListeners_.add(SnapshotParameterListener.class,
                    listener);
        }
    }

	public void removeAllSnapshotParameterListeners() {
		SnapshotParameterListener[] listeners = (SnapshotParameterListener [])
			snapshotParamListeners_.getListeners(SnapshotParameterListener.class);
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				snapshotParamListeners_.remove(SnapshotParameterListener.class,
						listeners[i]);
			}
		}
	}

	public void fireSnapshotParameterEvent(SnapshotParameterEvent evt) {
		Object[] listeners = snapshotParamListeners_.getListenerList();

		// Listeners are stored as class/listener pairs, so the loop steps back by two and reads
		// the listener at i+1. Walking from the end notifies the most recently added listener
		// first. Exception events go to snapshotParameterException; every other type goes to
		// snapshotParameterProvided.
		for (int i = listeners.length-2; i >= 0; i-=2) {
			if (listeners[i]==SnapshotParameterListener.class) {
				if (evt.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
					((SnapshotParameterListener)listeners[i+1]).
						snapshotParameterException(evt.getException());
				}
				else {
					((SnapshotParameterListener)listeners[i+1]).
						snapshotParameterProvided(evt);
				}
			}
		}
	}

	private void finishGetSnapshotParameters(SnapshotInfo[] frozenImage, String method) {
		// A null or empty reply means the method is unsupported. Otherwise every returned method
		// is cached by name. The requested method may still be absent, and the lookup then reports
		// it as unsupported.
		if (frozenImage != null && frozenImage.length >= 1) {
			for (int i=0;i<frozenImage.length;i++) {
				frozenImageAttributesHash.put(frozenImage[i].getMethod(), frozenImage[i]);
			}
			getSnapshotParamFromHashAndNotifyListeners(method);
		}
		else
			fireUnsupportedMethodException(method);
	}

	private void finishGetCacheDevices(String[] cacheDevices, String client) {
		// Cleared first so devices from an earlier client never carry over, including when the new
		// reply is empty.
		cacheDevicesVector.removeAllElements();
		if (cacheDevices != null && cacheDevices.length > 0) {
			for (int i=0; i<cacheDevices.length; i++) {
				cacheDevicesVector.add(cacheDevices[i]);
			}
		}
		getCacheDevicesFromVectorAndNotifyListeners(client);
	}

	private void finishValidateClientCacheDevice(String[] cacheDeviceInfo, String client,
			String cacheDevice) {
		boolean ret = false;
		// The state stays -1 when the reply is empty or its first entry is not one of the three
		// known words. The event is fired in either case.
		int state = -1;
		if (cacheDeviceInfo != null && cacheDeviceInfo.length > 0) {
			String s = cacheDeviceInfo[0].trim();
			if (s.equals("available")) {
				state = SnapshotParameterEvent.CACHE_DEVICE_STATE_AVAILABLE;
			}
			else if (s.equals("not_available")) {
				state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_AVAILABLE;
			}
			else if (s.equals("notfound")) {
				state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_FOUND;
			}
		}
		SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
				SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);
		evt.setValidateCacheDeviceInfo(client, cacheDevice);
		evt.setCacheDeviceState(state);
		fireSnapshotParameterEvent(evt);
	}

	private void fireUnsupportedMethodException(String method) {
		SnapshotParameterEvent evt = new SnapshotParameterEvent(method,
				SnapshotParameterEvent.TYPE_EXCEPTION);
		evt.setException(new SnapshotParametersException(format(UNSUPPORTED_SNAPSHOT_METHOD_MSG,
							new String[] {method})));
		fireSnapshotParameterEvent(evt);
	}

	private void fireCacheDeviceFailureException(String client) {
		SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
				SnapshotParameterEvent.TYPE_EXCEPTION);
		evt.setException(new SnapshotParametersException(format(
							vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG,
							new String[] {client})));
		fireSnapshotParameterEvent(evt);
	}

	private void fireValidateCacheDeviceFailureException(String client, String cacheDevice) {
		SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
				SnapshotParameterEvent.TYPE_EXCEPTION);
		evt.setException(new SnapshotParametersException(format(
							vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG,
							new String[] {client, cacheDevice})));
		fireSnapshotParameterEvent(evt);
	}

	private void getSnapshotParamFromHashAndNotifyListeners(String method) {

		SnapshotInfo cachedInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
		// The cached entry is cloned so the parameter edits below change only the copy sent to
		// listeners, never the entry in frozenImageAttributesHash.
		SnapshotInfo frozenImageInfo = cachedInfo != null ? (SnapshotInfo) cachedInfo.clone() : null;
		HashMap defaultMap = new HashMap();
		if (frozenImageInfo != null) {

                        // For policy type 40 with OST_FIM, the application consistent parameter is
                        // kept only when snapshot backup selection or RD is on. In every other
                        // case it is stripped, even if the server reported it.
                        if (selectedClassType == 40 && method.equalsIgnoreCase("OST_FIM")
                                && (getSnapshotBackupSelection() || isUseRD())) {
                            frozenImageInfo.setParameters(
                                    addRemoveApplicationConsistentParam(frozenImageInfo, true));
                        }
                        else {
                            frozenImageInfo.setParameters(
                                    addRemoveApplicationConsistentParam(frozenImageInfo, false));
                        }
                        if (isUseRD()) {
                            frozenImageInfo.setParameters(
                                    removeRedundantParamsForRD(frozenImageInfo));
                        }

			// This reads the cached entry, not the edited clone, so combo defaults come from the
			// unmodified server parameters.
			updateValueList(method);

			SnapshotParameterEvent evt = new SnapshotParameterEvent(method,
					SnapshotParameterEvent.TYPE_GET_METHOD);
			evt.setSnapshotInfo(frozenImageInfo);
			fireSnapshotParameterEvent(evt);
			// Fired after listeners have the snapshot info. The listener for this property is
			// removed again at the end of the method.
			firePropertyChange ("loadDefaultArgs", false, true);

			FrozenImageParameter[] parameters = frozenImageInfo.getParameters();
			if (parameters != null && parameters.length > 0) {
				for (int i = 0; i < parameters.length; i++) {
					// Only the first cache-type parameter is handled because of the break below.
					// It applies only when the node's client list type is 0, and only the first
					// client is used.
					if (parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
						if (classNode != null) {
							ClientCollection clientCollection =  classNode.getClients();
							if (clientCollection != null && classNode.
									getAttributes().getClientListType() == 0) {
								String[] clients = clientCollection.getClientNames();
								String client = null;
								if (clients != null && clients.length > 0) {
									client = clients[0];
								}
								else {
									// With no clients, the dialog gets just the default cache
									// device and a null client.
									String[] cacheDevices = {FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE};
									snapshotOptionsDialog.setCacheDeviceList(cacheDevices);
								}
								try {
									snapshotOptionsDialog.setCacheDevicesClient(client);
								}
								catch (SnapshotParametersException spe) {
									ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe.getMessage());
								}
							}
						}
						break;
					}
					else if (parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
							|| parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
						// The map grows across the loop, so each setDefaultCombo call receives
						// every combo default seen so far.
						defaultMap.put (parameters[i].alias, parameters[i].value);
						if (snapshotOptionsDialog != null) {
							snapshotOptionsDialog.setDefaultCombo(defaultMap);
						}
					}
				}
			}
			removePropertyChangeListener("loadDefaultArgs",this );
		}
		else {
			fireUnsupportedMethodException(method);
		}

	}

        // Appends the application consistent parameter when insertFlag is set and it is
        // missing; removes it when insertFlag is not set and it is present.
        private FrozenImageParameter[] addRemoveApplicationConsistentParam(SnapshotInfo frozenImageInfo, boolean insertFlag) {

            ArrayList<FrozenImageParameter> frozenImageParaList = new ArrayList<FrozenImageParameter>();
            frozenImageParaList.addAll(Arrays.asList(frozenImageInfo.getParameters()));
            boolean putFlag = true;
            int index = 0;
            int appIndex = -1;

            if (frozenImageParaList != null) {
                // The loop always runs to the end. index finishes at the array length, so an
                // insert appends. If the key occurs more than once, appIndex is the last
                // occurrence and only that one is removed.
                for (; index < frozenImageInfo.getParameters().length; index++) {

                    if (frozenImageInfo.getParameters()[index].key.
                        equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
                        putFlag = false;
                        appIndex = index;
                    }
                }

                if (putFlag == true && insertFlag == true) {
                    // Example: with 3 parameters and none application consistent, the result has
                    // 4, with the added one at index 3.
                    frozenImageParaList.add(index, OST_APP_CONSISTENT_PARAM);
                }
                else if (putFlag == false && insertFlag == false) {
                    frozenImageParaList.remove(appIndex);
                }
            }

            // A new array is returned. The list came from addAll, so the passed-in parameter array
            // keeps its length.
            return frozenImageParaList.toArray(new FrozenImageParameter[frozenImageParaList.size()]);
        }

        /**
         * Removes the snapshot type parameter (for policy type 40) and the mask
         * device parameter for RD-enabled policies.
         */
        private FrozenImageParameter[] removeRedundantParamsForRD(SnapshotInfo frozenImageInfo) {
                // The list holds copies, so removals here never touch the caller's parameters.
                ArrayList<FrozenImageParameter> frozenImageParaList = new ArrayList<FrozenImageParameter>();
            // Create clones to avoid modifying passed-in snapshot info object.
            FrozenImageParameter[] originalParams = frozenImageInfo.getParameters();
            if ( originalParams != null ) {
                for (int i = 0; i < originalParams.length; i++) {
                    frozenImageParaList.add(new FrozenImageParameter(originalParams[i]));
                }
            }

            if (frozenImageParaList != null) {
                for (int index = 0; index < frozenImageInfo.getParameters().length; index++) {
                       if (frozenImageInfo.getParameters()[index].key.
                                    equalsIgnoreCase(FrozenImageAgent.KEY_SNAP_TYPE) &&
                                    selectedClassType == 40) {
                            // Each removal finds the copy by indexOf with the original parameter.
                            // It therefore relies on FrozenImageParameter equality matching a copy
                            // to the parameter it was made from.
                            frozenImageParaList.remove(frozenImageParaList.indexOf(
                                    frozenImageInfo.getParameters()[index]));
                       }
                       else if (frozenImageInfo.getParameters()[index].key.
                                            equalsIgnoreCase(FrozenImageAgent.KEY_MASK_DEVICE)) {
                        frozenImageParaList.remove(frozenImageParaList.indexOf(
                                frozenImageInfo.getParameters()[index]));
                    }
                }
            }
		return frozenImageParaList.toArray(new FrozenImageParameter[frozenImageParaList.size()]);
        }

	private void updateValueList(String method) {
		HashMap defaultValue = new HashMap();
		SnapshotInfo snapinfo = (SnapshotInfo) frozenImageAttributesHash.get(method);

		// For OST_FIM on type 40, the application consistent parameter is appended to a clone. Its
		// combo default is then pushed too. Example: 5 cached parameters become a 6-element array
		// with the new one at index 5.
		if(snapinfo != null && method.equals("OST_FIM") && selectedClassType == 40) {
			snapinfo = (SnapshotInfo) snapinfo.clone();

			FrozenImageParameter[] orgParam = snapinfo.getParameters();
			FrozenImageParameter[] tParams = new FrozenImageParameter[orgParam.length + 1];

			int i;
			for(i=0; i<orgParam.length; i++)
				tParams[i] = orgParam[i];

			tParams[i] = OST_APP_CONSISTENT_PARAM;
			snapinfo.setParameters(tParams);
		}

		if (snapinfo !=null) {
			FrozenImageParameter[] parameters = snapinfo.getParameters();
			if (parameters != null && parameters.length > 0) {
				for (int i = 0; i < parameters.length; i++) {
					if (parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
							|| parameters[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
							defaultValue.put (parameters[i].alias, parameters[i].value);
							if (snapshotOptionsDialog != null) {
								snapshotOptionsDialog.setDefaultCombo(defaultValue);
							}
					}
				}
			}
		}
	}

	private void getCacheDevicesFromVectorAndNotifyListeners(String client) {
		String[] cacheDevices = null;
		// When there are no devices, no event is fired at all. Listeners waiting for devices hear
		// nothing.
		if (cacheDevicesVector != null && cacheDevicesVector.size() > 0) {
			cacheDevices = new String[cacheDevicesVector.size()];
			for (int i=0; i< cacheDevices.length; i++) {
				cacheDevices[i] = (String)cacheDevicesVector.elementAt(i);
			}
			SnapshotParameterEvent evt = new SnapshotParameterEvent(client,
					SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
			evt.setCacheDevices(cacheDevices);
			fireSnapshotParameterEvent(evt);
		}
	}

	/**
	 * One adapter serves one request type. Set the method, client or cache device before the
	 * request, because the replies and failures are reported under these values.
	 */
	class SnapshotPortalModelAdapter extends SnapshotModelAdapter {

		int type_ = -1;
		String method_ = null;
		String client_ = null;
		String cacheDevice_ = null;
		SnapshotPortalModelAdapter(int type) {
			type_ = type;
		}
		public void setMethod(String method) {
			method_ = method;
		}
		public void setClient(String client) {
			client_ = client;
		}
		public void setCacheDevice(String cacheDevice) {
			cacheDevice_ = cacheDevice;
		}

		public void portalException(PortalExceptionEvent event) {
			if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
				buildFireSnapshotParameterEvent(method_,
						SnapshotParameterEvent.TYPE_EXCEPTION,
						LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[] {method_});
			}
			else if (type_ == SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES) {
				buildFireSnapshotParameterEvent(client_,
						SnapshotParameterEvent.TYPE_EXCEPTION,
						vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG,
						new String[] {client_});
			}
			else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {
				buildFireSnapshotParameterEvent(client_,
						SnapshotParameterEvent.TYPE_EXCEPTION,
						vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG,
						new String[] {cacheDevice_, client_});
			}
			else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {
			}
		}

		private void buildFireSnapshotParameterEvent(String source,
				int type, String msg, String[] msgArgs) {
			SnapshotParameterEvent evt = new SnapshotParameterEvent(source, type);
			evt.setException(new SnapshotParametersException(format(msg, msgArgs)));
			fireSnapshotParameterEvent(evt);
		}

		public void modelChanged(SnapshotModelEvent event) {
			// A refresh is finished the same way as the first fetch.
			if (event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS ||
					event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
				finishGetSnapshotParameters(event.getCompleteFrozenImageInfo(),
						method_);
			}
			else if (event.getEventType() == SnapshotModelEvent.GET_CLIENT_CACHE_DEVICES) {
				finishGetCacheDevices(event.getCompleteSnapconfigInfo(), client_);
			}
			else if (event.getEventType() == SnapshotModelEvent.VALIDATE_CLIENT_CACHE_DEVICE) {
				finishValidateClientCacheDevice(event.getCacheDeviceValidationInfo(),
						client_, cacheDevice_);
			}
		}
	}

	public boolean isUseHyperVMachine() {
            // Type 41 always uses a Hyper-V machine, whatever the check box shows.
            if( selectedClassType == 41)  return true;
		return hypervBackupCheckBox.isSelected();
	}
	public String getHyperVMachineName() {

            // For type 41 the server chosen in the clients panel wins. Otherwise the attributes
            // node's name is used, or "" when that is null.
            if(selectedClassType == 41)
            {
                // Assumes view is an EditClassDialog.
                EditClassClientsPanel clientPanel = ((EditClassDialog)view).getClientsPanel();
                AttributesNode attrib = getAttributesNode();
                String serverName = attrib.getHyperVMachineName();
                if( (serverName == null))
                        serverName = "";

                if( (clientPanel.getHyperVserver() == null))
                    return serverName;
                else
                    return  clientPanel.getHyperVserver();
            }
            else
                return m_hyperViewMachineName.getText().trim();
	}
	public void savePreferredServersForPolicy(final int generationNo,
			final IPreferredServerListener listener) {
		// construct runs on the worker thread and returns a PortalException as its value instead
		// of throwing. finished then reports the outcome to the listener.
		SwingWorker updator = new SwingWorker () {
			public Object construct() {
				ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
				IPolicyDelegate policyDelegate = portal.getPolicyDelegate();
				try {
					policyDelegate.updatePreferredServersList(getAttributesNode().getClassName(),
							generationNo, preferredServerListPresenter.getPolicyPreferredServersList());
				}
				catch(PortalException excp) {
					return excp;
				}
				return null;
			}

			public void finished() {
				Object retValue = getValue();
				if((retValue != null) && (retValue instanceof PortalException))
					listener.portalException(new PortalExceptionEvent(this,(PortalException)retValue ));
				else {
					// On success, the listener gets the presenter's list as it stands when the
					// worker finishes.
					listener.updatePreferredServersSucceeded(preferredServerListPresenter.getPolicyPreferredServersList());
				}
			}
		};
		updator.start() ;
	}
	public void fetchPreferredServersForPolicy(IPreferredServerListener listener) {

	}
	/*
	 * From Interface IPreferredServerProvider
	 */
	public String[] getExchangePreferredServers() {
		// Returns an empty array when the editor holds no servers.
		return (String[])preferredServerEditor.getPreferredServers().toArray(new String[0]);
	}

	/**
	 * @return boolean True if 'Ignore Client Direct' is selected else false
	 */
	public boolean getIgnoreClientDirect() {
		boolean defaultValue = false;
		// Without a rule the fallback state is false.
		if (rule != null) {
			defaultValue = rule.getIgnoreClientDirectDefault(this);
		}
		return getCheckboxState(clientDirectCheckbox, defaultValue);
	}

	private void enableIgnoreClientDirect() {
		// Suppressed while a class node is being loaded, so type defaults don't replace the values
		// read from that node.
		if (!classNodeChangeInProgress) {
			setIgnoreClientDirect (selectedClassType);
		}
	}

	/**
	 * Sets the 'Ignore Client Direct' check box states based on the given
	 * AttributesNode.
	 */
	private void setIgnoreClientDirect (AttributesNode node) {
		if (node != null && rule != null) {
			// The editable flag comes from the rule and the checked state from the node. Without a
			// node or a rule, the box is disabled.
			initializeCheckbox(clientDirectCheckbox,
					rule.isIgnoreClientDirectEditable(node),
					node.getIgnoreClientDirect());
		}
		else {
			disableCheckbox(clientDirectCheckbox);
		}
	}

	/**
	 * Sets the 'Ignore Client Direct' and checked state of the check box based on the selected type.
	 */
	private void setIgnoreClientDirect (int classType) {
		// A negative type means no type is chosen, so the box is disabled. Otherwise the rule's
		// default is passed along with the box's current selection.
		if (classType < 0 || rule == null) {
			disableCheckbox(clientDirectCheckbox);
		}
		else {
			initializeCheckbox(clientDirectCheckbox,
					rule.isIgnoreClientDirectEditable(this),
					rule.getIgnoreClientDirectDefault(this),
					clientDirectCheckbox.isSelected());
		}
	}

	private void setOptimizedBackup (int classType) {
		// Same rule as the Ignore Client Direct box, using the rule's optimized backup settings.
		if (classType < 0 || rule == null) {
			disableCheckbox(optimizedBkpCheckBox);
		}
		else {
			initializeCheckbox(optimizedBkpCheckBox,
					rule.isOptimizedBackupEditable(this),
					rule.enableOptimizedBackupDefault,
					optimizedBkpCheckBox.isSelected());
		}
	}

    /**
     * Reports whether the selected storage lifecycle policy has a snapshot destination followed
     * directly by a duplication destination one level deeper. For example, a snapshot at level 1
     * gives dupLevel 2, so the next destination must be a DUPLICATION at level 2. Only the single
     * entry right after a snapshot is examined. A storage unit that is not a lifecycle policy
     * gives false.
     */
    public boolean isSLPSnapDupeType() { 
        //TODO: Need to revisit this logic to check destinations in pair
        boolean isSLPSnapDupe = false;
        // Reset on every call so a previous selection cannot leave the flag set; the loop sets it
        // again when any snapshot destination is seen.
        isSTUwithSLPSnapshot = false;
        
        IStorageUnitData storageData = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (storageData instanceof StorageServiceData) {
            StorageServiceData slp = (StorageServiceData) storageData;
            ArrayList lst = slp.getStorageServiceInfo().getStorageServiceDestinationList();
            Iterator lstItr = lst.iterator();
            int dupLevel = -1;
            while (lstItr.hasNext()) {
                Object obj1 = lstItr.next();
                StorageServiceDestinationInfo ssdi = (StorageServiceDestinationInfo) obj1;
                if (IStorageDestinationUsageType.SNAPSHOT.equals(ssdi.getUseFor())) {
                    dupLevel = ssdi.getLevel() + 1;
                    isSTUwithSLPSnapshot = true;
                    
                    if(lstItr.hasNext()) {
                        ssdi = (StorageServiceDestinationInfo)lstItr.next();
                        if (IStorageDestinationUsageType.DUPLICATION.equals(ssdi.getUseFor()) && dupLevel > 0 && (dupLevel == ssdi.getLevel())) {
                            isSLPSnapDupe = true;
                            break;
                        }
                    } else {
                        // A snapshot destination that is last in the list cannot be followed by a
                        // duplication, so the search ends.
                        break;
                    }

                }
            }
        }
        return isSLPSnapDupe;
    }

    @Override
    public List getSecondarySnapshotMethods() {
        return secondarySnapshotMethods;
    }
    /**
     * Returns the integer value corresponding to the Application Consistent
     * check box's current state.
     */
    @Override
    public int getApplicationConsistent() {
        return appConsistant;
    }

    /**
     * The node's value is used only when a snapshot backup is selected; otherwise 1 is stored.
     */
    public void setApplicationConsistent(AttributesNode node) {
        if (getSnapshotBackupSelection()) {
            appConsistant = node.getApplicationConsistent();
        }else {
            appConsistant = 1;
        }
    }

    /*
     * Returns whether automatic client discovery is in effect.
     */
    @Override
    public boolean getApplicationDiscovery() {
        // Discovery counts as on when the node enables it, when autoDiscovery is 1, or when the
        // node has at least one secondary snapshot method. A null list counts as none.
        boolean retValue = attributesNode.isAutoDiscoveryEnabled();
        if (!retValue) {
            List list = attributesNode.getSecondarySnapshotMethods();
            retValue = ((autoDiscovery == 1) || (list != null && list.size() > 0));
        }

        return retValue;
    }

    /**
     * Method returns oracle backup data file name format field contents.
     *
     * @return oracle backup data file name format.
     */
    @Override
    public String getOraBkupDataFileNameFmt() {
        String retValue = null;

        // For an Oracle policy (type 4) while this panel is hidden, the value comes from the
        // dialog's Oracle panel, which requires view to be an EditClassDialog. When this panel is
        // visible it comes from the node. Any other hidden type returns null. The Oracle getters
        // below follow the same rule.
        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retValue = editOraAttrPanel.getOraBkupDataFileNameFmt();
        } else if (isVisible()) {
            retValue = attributesNode.getOraBkupDataFileNameFmt();
        }

        return retValue;
    }

    /**
     * Method returns oracle backup archive log file name format field contents.
     *
     * @return oracle backup archive log file name format.
     */
    @Override
    public String getOraBkupArchFileNameFmt() {
        String retString = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retString = editOraAttrPanel.getOraBkupArchFileNameFmt();
        } else if (isVisible()) {
            retString = attributesNode.getOraBkupArchFileNameFmt();
        }

        return retString;
    }

    /**
     * Method returns oracle backup control file name format field contents.
     *
     * @return oracle backup control file name format.
     */
    @Override
    public String getOraBkupCtrlFileNameFmt() {
        String retValue = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retValue = editOraAttrPanel.getOraBkupCtrlFileNameFmt();
        } else if (isVisible()) {
            retValue = attributesNode.getOraBkupCtrlFileNameFmt();
        }

        return retValue;
    }

    /**
     * Method returns oracle backup flash recovery area file name format field
     * contents.
     *
     * @return oracle backup flash file name format.
     */
    @Override
    public String getOraBkupFraFileNameFmt() {
        String retValue = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retValue = editOraAttrPanel.getOraBkupFraFileNameFmt();
        } else if (isVisible()) {
            retValue = attributesNode.getOraBkupFraFileNameFmt();
        }

        return retValue;
    }

    /**
     * Method returns oracle backup set id field contents.
     *
     * @return oracle backup set id.
     */
    @Override
    public String getOraBkupSetId() {
        String retString = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retString = editOraAttrPanel.getOraBkupSetId();
        } else if (isVisible()) {
            retString = attributesNode.getOraBkupSetId();
        }

        return retString;
    }

    /**
     * Method returns an instance of property object which contains oracle
     * backup data file related arguments.
     *
     * @return Property object which contains data file args.
     */
    @Override
    public Properties getOraBkupDataFileArgs() {
        Properties retProps = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retProps = editOraAttrPanel.getOraBkupDataFileArgs();
        } else if (isVisible()) {
            retProps = attributesNode.getOraBkupDataFileArgs();
        }

        return retProps;
    }

    /**
     * Method returns an instance of property object which contains oracle
     * backup archive log file related arguments.
     *
     * @return Property object which contains archive log args.
     */
    @Override
    public Properties getOraBkupArchLogArgs() {
        Properties retProperties = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retProperties = editOraAttrPanel.getOraBkupArchLogArgs();
        } else if (isVisible()) {
            retProperties = attributesNode.getOraBkupArchLogArgs();
        }

        return retProperties;
    }

    /**
     * Method returns an instance of property object which contains
     * database share arguments applicable for the oracle class type.
     *
     * @return Property object which contains db share args.
     */
    @Override
    public Properties getDbBkupShareArgs() {
        Properties retProperties = null;

        if ((selectedClassType == 4) && (!isVisible())) {
            EditOracleRMANAttributesPanel editOraAttrPanel =
                    ((EditClassDialog) view).getOracleAttributesPanel();

            retProperties = editOraAttrPanel.getDbBkupShareArgs();
        } else if (isVisible()) {
            retProperties = attributesNode.getDbBkupShareArgs();
        }

        return retProperties;
    }

    /**
     * Returns an instance of property object which contains the application
     * defined values for the sql backup selection.
     *
     * @return Property object with the application defined values.
     */
    @Override
    public Properties getApplicationDefined() {
        Properties retProperties = null;

        // Same rule as the Oracle getters, but for type 15 and the dialog's SQL panel.
        if ((selectedClassType == 15) && (!isVisible())) {
            EditSqlAttributesPanel editSqlAttrPanel =
                    ((EditClassDialog) view).getSqlAttributesPanel();

            retProperties = editSqlAttrPanel.getApplicationDefined();
        } else if (isVisible()) {
            retProperties = attributesNode.getApplicationDefined();
        }

        return retProperties;
    }

    /**
     * Method to set the ClientListType value.
     *
     * @param  value int containing the ClientListType value currently set for
     *         this class.
     */
    @Override
    public void setClientListType(int value) {
        clientListType = value;
    }

    /**
     * Get the ClientListType for Attributes Panel.
     *
     * @return int for the selected ClientListType.
     */
    @Override
    public int getClientListType() {
        return clientListType;
    }

    /**
     * Method to set the FileListType value.
     *
     * @param  value int containing the FileListType value currently set for
     *         this class.
     */
    @Override
    public void setFileListType(int value) {
        fileListType = value;
    }

    /**
     * Get the fileListType for Attributes Panel.
     *
     * @return int for the selected fileListType.
     */
    @Override
    public int getFileListType() {
        return fileListType;
    }

    /**
     * True if any snapshot destination of the selected lifecycle policy has fixed retention. A
     * plain storage unit gives false.
     */
    public boolean isFixedRetentionSetForSnapshotSLP() {

        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();

        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList =
                    ((StorageServiceData) stu).getStorageServiceInfo().getStorageServiceDestinationList();

            for (int i = 0; i < destinationList.size(); i++) {
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_FIXED
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any snapshot destination of the selected lifecycle policy expires after copy. A
     * plain storage unit gives false.
     */
    public boolean isEACRetentionSetForSnapshotSLP() {

        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();

        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList =
                    ((StorageServiceData) stu).getStorageServiceInfo().getStorageServiceDestinationList();

            for (int i = 0; i < destinationList.size(); i++) {
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Sets the Replication Director checkbox from a stored policy. Several cases hide and clear
     * it: type 40 with accelerator, type 13 with granular restore, and Oracle end-to-end or dump
     * sweep. Only the Oracle cases also skip switching the snapshot method. A null node or missing
     * rule just disables the checkbox.
     */
    private void initializeReplicationDirectorOption(AttributesNode attributesNode) {
        if (attributesNode != null && rule != null) {
            boolean isVisible = isReplicationDirectorEditable(attributesNode.getClassType(),argumentSupplier);
            boolean selected = isReplicationDirectorSelected(attributesNode);
            boolean setRDSnapshotDetails = true;

            if(attributesNode.getClassType() == 40 && attributesNode.getEnableAcceleratorSelection()){
                isVisible = false;
                selected = false;
            }else if(isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)){
                isVisible = false;
                selected = false;
                setRDSnapshotDetails = false;
            }

            // This is a separate check, not part of the chain above, so it applies even after an
            // Oracle case has matched.
            if(attributesNode.getClassType() == 13 && attributesNode.getGranularRestoreSelection()){
            	isVisible = false;
                selected = false;
            }
            initializeCheckbox(useRDCheckbox, isVisible, selected);

            // "selected" comes from the stored snapshot method, not the license, so an unlicensed
            // but selected policy leaves the advanced editor disabled.
            if(selected){
            	boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
               	advancedSnapshotEditor.setEnabled(isReplicationDirectorLicensed);
            }
            if(setRDSnapshotDetails) {
                selectRDSnapshotDetails(attributesNode.getClassType());
            }
        } else {
            disableCheckbox(useRDCheckbox);
        }
    }
    /**
     * A negative type means no type is chosen. Type 40 without accelerator passes this test even
     * when unlicensed, but the checkbox is then initialised disabled, holding the rule's default.
     */
    private void updateReplicationDirectorOption(int selectedClassType) {
        boolean enabled = isReplicationDirectorEditable(selectedClassType,argumentSupplier);
        if (selectedClassType >= 0 && rule != null
                && ( selectedClassType == 40 && !getEnableAcceleratorSelection() || enabled)) {
            boolean fieldDefault = rule.replicationDirectorDefault;
            initializeCheckbox(useRDCheckbox, enabled, fieldDefault);
            selectRDSnapshotDetails(selectedClassType);
        } else {
            disableCheckbox(useRDCheckbox);
        }
        
    }
    
    /**
     * Switches to OST_FIM only when Replication Director is allowed and checked; otherwise the
     * current method and arguments stay untouched.
     */
    private void selectRDSnapshotDetails(int selectedClassType) {
        if(isReplicationDirectorEditable(selectedClassType,argumentSupplier) && isUseRD()){
            snapshotMethod = "OST_FIM";
            snapshotMethodArgs = getSnapshotMethodArgs();
        }
    }

    /**
     * True when the primary snapshot method is OST_FIM, or when there is exactly one secondary
     * method and it is OST_FIM. With two or more secondary methods, only the primary counts.
     */
    private boolean isReplicationDirectorSelected(AttributesNode node) {
        if(node.getEnableAcceleratorSelection() && node.getClassType() == 40 ){
            return false;
        }

        String secondaryMethod = "";
        if(node.getSecondarySnapshotMethods() != null && node.getSecondarySnapshotMethods().size()==1){
            SecondarySnapshotMethod secondarySnapshotMethod = (SecondarySnapshotMethod)node.getSecondarySnapshotMethods().get(0);
            secondaryMethod = secondarySnapshotMethod.getMethodName();
        }

        if("OST_FIM".equals(node.getSnapshotMethod()) || "OST_FIM".equals(secondaryMethod)){
            return true;
        }

        return false;
    }

    public boolean isUseRD(){
        return useRDCheckbox.isSelected();
    }

    public void setRDSelected(boolean enabled,boolean selected){
        initializeCheckbox(useRDCheckbox, enabled, selected);
    }

    /**
     * Oracle end-to-end means type 4, a non-zero client list type and backup selection list type
     * 6. A null node gives false.
     */
    public boolean isOracleEnd2End(AttributesNode node) {
        boolean oracleE2E = false;

        if (node != null) {
            if ((node.getClassType() == 4) && (node.getClientListType() != 0)
                    && (node.getBackupSelectionListType() == 6)) {
                oracleE2E = true;
            }
        }

        return oracleE2E;
    }

    /**
     * The same test with list type 5. Unlike isOracleEnd2End, node must not be null here.
     */
    public boolean isOracleDumpSweep(AttributesNode node) {
        boolean oracleDumpSweep = false;

        if (node.getClassType() == 4 && (node.getClientListType() != 0)
                && (node.getBackupSelectionListType() == 5)) {
            oracleDumpSweep = true;
        }

        return oracleDumpSweep;
    }
    /**
     * The license is checked first, so unlicensed servers reject every type.
     */
    public boolean isReplicationDirectorEditable(int classType, UIArgumentSupplier argumentSupplier) {

        boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
        if(!isReplicationDirectorLicensed){
            return false;
        }
        // classType is autoboxed to Integer, so contains() matches by value against the array
        // elements.
        List validRDTypes = Arrays.asList(RDPOLICY_TYPES);
        if(!validRDTypes.contains(classType)){
            return false;
        }
        return true;
    }

    /**
     * The panel registers for "loadDefaultArgs" before requesting OST_FIM parameters, so the reply
     * with default arguments reaches it.
     */
    private void enableUseRD(){
        if(isUseRD()){
            snapshotMethod = "OST_FIM";
            addPropertyChangeListener("loadDefaultArgs", this);
            getSnapshotParameters("OST_FIM");
        }
        // Accelerator on policy type 40 forces Replication Director off and locks the checkbox.
        // The next check re-enables it only when the accelerator is off, the type is licensed and
        // allowed, and the policy is neither Oracle end-to-end nor dump sweep. Otherwise the
        // enabled state is left as it was.
        if(getEnableAcceleratorSelection() && selectedClassType == 40){
            useRDCheckbox.setSelected(false);
            useRDCheckbox.setEnabled(false);
        }
        if((!getEnableAcceleratorSelection() && isReplicationDirectorEditable(selectedClassType,argumentSupplier)) 
        		&& !(isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode))){
        	    useRDCheckbox.setEnabled(true);
        }
    }
    /**
     * Builds the OST_FIM arguments: snapshot type "0", and the default maximum snapshot count.
     * frozenImageAttributesHash starts null, so it must hold an OST_FIM entry before this runs.
     */
    private void loadSnapshotMethodArgumentsForRDConfiguration(){
         SnapshotInfo sinfo = (SnapshotInfo)frozenImageAttributesHash.get("OST_FIM");
         Properties fIMProperties  = new Properties();
         fIMProperties.put(FrozenImageAgent.KEY_SNAP_TYPE, "0");  
      
         Properties properties = parseDefaultIntValue(sinfo);
         if (properties != null) {
             if (properties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)) {
                 Object value = properties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS);
                 // When any snapshot destination of the selected policy uses fixed or
                 // expire-after-copy retention, the maximum snapshot count is forced to "0"
                 // instead of the default.
                 if(isFixedRetentionSetForSnapshotSLP() || isEACRetentionSetForSnapshotSLP()){
                     value = "0";
                 }
                 fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS,value);
             }
             
         }    
       if(!fIMProperties.containsKey("method") && attributesNode.getClassType() != 40){
          fIMProperties.put("method", "OST_FIM");
       }
       // Policy type 40 gets no "method" entry and always resets application consistency to 1.
       if(attributesNode.getClassType() == 40) {
           appConsistant = 1;
       }

       setSnapshotMethodArgs(fIMProperties);
    }
}
