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
    
}
