package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString,
        BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    class ClassTypeActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The handler is deferred with invokeLater so that the combo box finishes its own
            // event before the policy type is applied. The rest of the panel is then rebuilt
            // outside that event.
            CommonUtil.invokeLater(new Runnable() {
                @Override
                public void run() {
                    isClassTypeChanged = true;
                    // Editors changed by processClassTypeSelection would each fire
                    // attributeChanged. Muting the listener collapses those into the single
                    // processAttributeChanged call below.
                    attributeChangeListener.disabled = true;
                    processClassTypeSelection();
                    // The listener is turned back on before the explicit call.
                    // processAttributeChanged is invoked directly here, so the flag does not
                    // affect it, but later user edits must reach it again.
                    attributeChangeListener.disabled = false;
                    processAttributeChanged();
                    // isClassTypeChanged is cleared only after processAttributeChanged has run, so
                    // that call can still tell it was triggered by a policy type change.
                    isClassTypeChanged = false;
                }
            });
        }
    }

    /**
     *
     * This is inner Change Lisetener class to disable the processAttributeChanged() method
     * when changing the class type..
     */
    private class InnerAttributeChangeListener extends AttributeChangeListener {
        /**
         * This flag is package-visible so the outer class can toggle it. While it is true, every
         * attributeChanged notification is dropped rather than queued.
         */
        boolean disabled = false;

        @Override
        public void attributeChanged() {
            if (!disabled)
                processAttributeChanged();
        }
    }

    private class AttributeNumberSpinnerEditor extends MonitoredNumberSpinner implements AttributePropertyEditor {
        private AttributeKey key = null;

        /**
         * blankTextWhenDisabled is handed to the superclass as is. The four-argument constructor
         * below leaves that choice to the superclass default.
         */
        public AttributeNumberSpinnerEditor(final int initialValue, final int increment, final int inputFieldWidth,
                final boolean blankTextWhenDisabled, final AttributeKey key) {
            super(initialValue, increment, inputFieldWidth, blankTextWhenDisabled);
            this.key = key;
        }

        /**
         * Create a number spinner without a blankTextWhenDisabled argument.
         * 
         * @see #AttributeNumberSpinnerEditor(int, int, int, boolean, AttributeKey)
         * @param initialValue
         * @param increment
         * @param inputFieldWidth
         * @param key
         */
        public AttributeNumberSpinnerEditor(final int initialValue, final int increment, final int inputFieldWidth,
                final AttributeKey key) {
            super(initialValue, increment, inputFieldWidth);
            this.key = key;
        }

        @Override
        public AttributeKey getKey() {
            return key;
        }

        @Override
        public String getAttributeChangeMethod() {
            return null;
        }

    }

    private class HyperVMachineTextField extends DefaultTextField implements AttributePropertyEditor {
        private AttributeKey key = null;

        public HyperVMachineTextField(final AttributeKey key) {
            super();
            this.key = key;
            // The document must be replaced here, before any listener is registered.
            // addAttributeChangeListener attaches to whatever document is current, so a later
            // setDocument would leave listeners on the discarded one.
            setDocument(new KeywordDocument());
        }

        @Override
        public void addAttributeChangeListener(final AttributeChangeListener listener) {
            // A document listener fires on every insert or removal, so the change callback runs
            // for each keystroke, not once per edit.
            getDocument().addDocumentListener(listener);
        }

        @Override
        public AttributeKey getKey() {
            return key;
        }

        @Override
        public String getAttributeChangeMethod() {
            return null;
        }
    }

    /**
     * extend combo box and add change listener support
     */
    private class AttributeComboBox extends LightComboBox implements AttributePropertyEditor {
        private AttributeKey key;
        private String attributeChangeMethod;
        EventListenerList attributeListeners = new EventListenerList();

        public AttributeComboBox(final AttributeKey key, final String attributeChangeMethod, final ComboBoxModel model) {
            super(model);
            setUsingSteppedPopup(true); // read the javadoc for LightComboBox

            this.key = key;
            this.attributeChangeMethod = attributeChangeMethod;
        }

        @Override
        public void addAttributeChangeListener(final AttributeChangeListener listener) {
            // The change listener is registered as an ActionListener, so it fires on combo box
            // action events rather than on model changes.
            addActionListener(listener);
        }

        @Override
        public AttributeKey getKey() {
            return key;
        }

        @Override
        public String getAttributeChangeMethod() {
            return attributeChangeMethod;
        }
    }

    /**
     * Dummy implementation of the AttributePropertyEditor interface. This doesn't actually correspond to any UI object
     * in the edit panel itself.
     */
    class EffectiveDateAttributeImpl implements AttributePropertyEditor {
        @Override
        public void addAttributeChangeListener(final AttributeChangeListener listener) {
        }

        @Override
        public AttributeKey getKey() {
            return AttributeKey.EFFECTIVE_DATE;
        }

        @Override
        public String getAttributeChangeMethod() {
            return "enableEffectiveDate";
        }

    } // end of class EffectiveDateAttributeImpl

    // This class used as a temporary holder for
    // the offBackupAction comboBox values.
    class SnapshotTypes {
        int key = -1;
        String name = "";

        public SnapshotTypes(final int keyValue, final String nameValue) {
            key = keyValue;
            name = nameValue;
        }

        @Override
        public String toString() {
            return name;
        }

        public int getKey() {
            return key;
        }
    }

    /**
     * Transport type values are colon-separated lists of mode names. For example, SAN_HOTADD_NBD
     * names three modes, and ALL_TRANSPORT_TYPE names all four.
     */
    private static final String SAN_HOTADD_NBDSSL = "san:hotadd:nbdssl";
    private static final String SNAPSHOT_VIRTUAL_MACHINE_BACKUP_DEFAULT_KEY = "2";
    private static final String SAN_HOTADD_NBD = "san:hotadd:nbd";
    private static final String NBDSSL_ONLY = "nbdssl";
    private static final String NBD_ONLY = "nbd";
    private static final String NBD_NBDSSL_TYPE = "nbd:nbdssl";
    private static final String SAN_HOTADD = "san:hotadd";
    private static final String ALL_TRANSPORT_TYPE = "san:hotadd:nbd:nbdssl";
    private static final String SNAPSHOT_OPTION_TRANSPORT_TYPE_KEY = "trantype";
    private static final String SNAPSHOT_SERVER_LIST_KEY = "serverlist";
    private static final String HYPERV_ALLOW_OFFLINE_BACKUP = "allow_offline_backup";
    private static final String FBU_HYPERV_SNAPSHOT_METHOD = "Hyper-V";
    private static final String HYPERV_SNAPSHOT_METHOD = "Hyper-V_v2";
    private static final String HYPERV_WMI_SNAPSHOT_METHOD = "HV";
    private static final String VSO_SNAPSHOT_SERVER_KEY = "snapshot_host";
    private static final String HYPERVISOR_SNAPSHOT_METHOD = "Hypervisor_snap";
    private static final String SNAPSHOT_OPTION_VM_IDENTIFIER_KEY = "vm_identifier";
    private static final String NAS_ACCESS_PROTOCOL_KEY = "access_protocol_to_mount_snapshot_list";
    private static final String FBU_VMWARE_SNAPSHOT_METHOD = "VMware";
    private static final String VMWARE_SNAPSHOT_METHOD = "VMware_v2";
    private static final String SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY = "Virtual_machine_backup";
    public static final String VIRTUAL_MACHINE_BACKUP_PROP = "Virtual_machine_backup";
    public static final String VMWARE_SNAP_METHOD = "VMWare";
    private static final String SHAREPOINT_ATTR = "sharepoint:";
    private ClassConflictMediator classConflictMediator = null;

    private static final String ORACLE_SHARE_SNAPSHOT_METHOD = "remote_vxfs";
    private static final String ORACLE_SHARE_MAX_SNAPSHOTS = "max_snapshots";
    private static final String APPLICATION_TYPE = "Application_Type";
    private static final String HYPERVISOR_TYPE = "Hypervisor_Type";
    private static final String NUTANIX_HW = "Nutanix";
    private static final String VIRTUAL_MACHINE = "Virtual_Machine";

    /**
     * dimensions
     */
    private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
    private static final int PANEL_TOP_INSET = 15;
    private static final int PANEL_LEFT_INSET = 10;
    private static final int PANEL_RIGHT_INSET = 10;

    private static final int SPINNER_IPAD = 0;
    private static final int HORIZONTAL_GAP = 7;

    private static final String NULL_POINTER = "*NULL*";

    public static final String MEDAG_FILE_SELECTION = "Microsoft Exchange Database Availability Group";

    private String classId = "";

    public static final Integer[] RDPOLICY_TYPES = {0, 4, 13, 19, 40};

    /**
     * One instance is shared by every panel, so adding elements to it would change it for all of
     * them.
     */
    private static final Vector EMPTY_VECTOR = new Vector(1);
    public static final String SELECTED_CLASS_TYPE_CHANGED = "selectedClassType";

    private static final String LOAD_DEFAULT_SNAPSHOT_ARGS = "loadDefaultArgs";

    // characters allowed in a keyword phrase
    private static final String LEGAL_KEYWORD_PHRASE_CHARS = "" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + "0123456789" + " " + // whitespace
                    "!" + "#$" + "%&" + "()" + "*+,-./" + ":;<=>?@" + "[" + "]" + "^_`" + "{|}~";

    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;
    private String saveVolumePool = null;
    private IStorageUnitData saveStorageUnit = null;

    private AttentionDialog attributesConfirmationDialog = null;

    private boolean classNodeChangeInProgress = false;

    private InnerAttributeChangeListener attributeChangeListener = new InnerAttributeChangeListener();

    private ClassTypeActionListener classTypeActionListener = new ClassTypeActionListener();

    private Vector dataMoverTypeList = null;

    private EffectiveDateAttributeImpl effectiveDateAttributeImpl = new EffectiveDateAttributeImpl();

    static final int PRIORITY_MAX_DEFAULT = 99999;
    static final int MAX_JOBS_PER_CLIENT_MAX_DEFAULT = 999;

    private int appConsistant = 1;
    private int autoDiscovery;
    /**
     * This parameter is static, so all panels share one instance.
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
    private BackupHostPoolComboBox backupHostPoolComboBox;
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

    // Dynamic multi streaming support
    private AttributeCheckBoxEditor dynamicMultiStreamingCheckbox;
    private JPanel dynamicMultiStreamingPanel;
    private JPanel maxStreamsPanel;
    private JVLabel maxStreamsLabel;
    private AttributeNumberSpinnerEditor maxStreamsPerVolumeSpinner;
    private JPanel maxFilesInBatchPanel;
    private JVLabel maxFilesInBatchLabel;
    private AttributeNumberSpinnerEditor maxFilesInBatchSpinner;
    /**
     * Streams per volume must lie between 1 and 20, defaulting to 4. Files per batch must lie
     * between 1 and 2000, defaulting to 300. Each default falls inside its range.
     */
    private static final int STREAMS_PER_VOLUME_MIN = 1;
    private static final int STREAMS_PER_VOLUME_MAX = 20;
    public static final int STREAMS_PER_VOLUME_DEFAULT = 4;
    private static final int FILES_IN_A_BATCH_MIN = 1;
    private static final int FILES_IN_A_BATCH_MAX = 2000;
    public static final int FILES_IN_A_BATCH_DEFAULT = 300;

    private SnapshotOptionsDlg snapshotOptionsDialog = null;

    private PolicySnapshotMethodProvider policySnapshotMethodProvider;

    private IDataClassificationListProvider dcListProvider;

    // This will serve as a repository for checkbox enableing values for the
    // current storage unit.
    private Hashtable enabledCheckboxValues = new Hashtable(19);
    // Combo box values kept while the storage unit selection disables them.
    private Hashtable storedComboBoxValues = new Hashtable(5);

    private boolean moveDetectionSetForBMR = false;
    private boolean moveDetectionEnabledSavedValue = false;

    private String saveDataClassification = "";

    /**
     * The share group starts as "*ANY*", not empty. The data classification save field starts as
     * an empty string.
     */
    private String saveSharegroup = "*ANY*";

    private boolean m_isResSS = false;

    private boolean blockLevelIncr = false;

    private boolean hypervWMIFimSelected = false;

    private boolean cipherHint = false;

    private CheckboxStateListener checkboxStateListener = new CheckboxStateListener();

    private int defBackupJobPriority = 0;
    private int defCatalogBkupJobPriority = 0;

    // Default Hyper-V snapshot method and argument
    private String DEFAULT_HYPERV_METHOD = FBU_HYPERV_SNAPSHOT_METHOD;
    /**
     * The default Hyper-V choice is the "Hyper-V" method with Virtual_machine_backup set to "2".
     * The method, argument and value are meant to be used together.
     */
    private String DEFAULT_HYPERV_ARG = SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY;
    private String DEFAULT_HYPERV_VALUE = SNAPSHOT_VIRTUAL_MACHINE_BACKUP_DEFAULT_KEY;
    private String DEFAULT_SNAPSHOT_KEY = "snapshot_host_for_cloudpoint_list";
    // Constants for radio buttons selection of VMware types
    private static int ALTERNATE_CLIENT = 0;
    private static int DATA_MOVER = 1;
    private static int VMWARE = 2;
    private static int BACKUP_HOST_POOL = 3;
    private final static int VSO_MAX_SNAPSHOT_INDEX = 2;
    /**
     * The two max-snapshot parameters use the same key, data type and range string. They differ
     * only in the localized alias shown to the user.
     */
    private static FrozenImageParameter VSO_MAX_SNAPSHOT_PARAM_VMWARE = new FrozenImageParameter(
            FrozenImageAgent.KEY_MAX_SNAPSHOTS,
            FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER,
            FrozenImageLocalizedStrings.KEY_FI_ALIAS_MAXIMUM_SNAPSHOTS, "0-:1");
    private static FrozenImageParameter VSO_MAX_SNAPSHOT_PARAM = new FrozenImageParameter(
            FrozenImageAgent.KEY_MAX_SNAPSHOTS,
            FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER,
            FrozenImageLocalizedStrings.KEY_FI_ALIAS_MAX_SNAPSHOTS_IR, "0-:1");
    private static FrozenImageParameter NAS_ACCESS_PROTOCOL_PARAM = new FrozenImageParameter(
            FrozenImageAgent.KEY_ACCESS_PROTOCOL,
            FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO,
            FrozenImageLocalizedStrings.KEY_FI_ACCESS_PROTOCOL, NAS_ACCESS_PROTOCOL_KEY);

    // constants flags to indicate the Alternate client list type
    private int clientListType = 0;
    private int fileListType = 0;

    // temporary holder for the offHostAction combo box items holder.
    private SnapshotTypes[] offHostOptionsArr = { new SnapshotTypes(-1, ""),
            new SnapshotTypes(0, USE_ALTERNATE_CLIENT_LABEL), new SnapshotTypes(1, USE_DATA_MOVER_LABEL),
            new SnapshotTypes(2, USE_VIRTUAL_MACHINE_LABEL), new SnapshotTypes(3, USE_BACKUP_HOST_POOL) };
    private AttributeCheckBoxEditor useRDCheckbox;
    private AttributeCheckBoxEditor useVCTCheckbox;
    private String[] cp_hostnames = null;

}
