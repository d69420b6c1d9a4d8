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
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import javax.swing.UIManager;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.swing.Box;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.shared.utilities.Debug;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import java.awt.Component;
import java.awt.Cursor;
import java.util.Collections;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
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
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;
import java.util.Date;
import vrts.common.utilities.Util;
import vrts.shared.admin.ClassAttributeRules;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import javax.swing.JCheckBox;
import vrts.shared.BackupCopyTypeStrings;
import java.util.Enumeration;
import javax.swing.JComboBox;
import vrts.common.utilities.FeatureToggle;
import java.beans.PropertyChangeEvent;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.policymgmt.common.HypervisorPropertiesPanel;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JLabel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import vrts.common.swing.JVNumberSpinner;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import vrts.nbu.admin.StorageServiceFilter;
import vrts.nbu.admin.StorageServiceFilterCommonPolicies;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.common.swing.JVButton;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import java.util.Arrays;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import java.util.LinkedList;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.misc.adapter.IPreferredServerListener;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.policymgmt.common.ReplicationDirectorVerifier;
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
    
    /**
     * Builds the panel holding the policy type and the general job settings.
     */
    private JPanel buildPolicyTypePanel()
    {
        Insets insets = new Insets(0, 2, 0, 0);
        policyTypePanel = new JPanel();
        policyTypePanel.setLayout(new GridBagLayout()); 
        policyTypePanel.setBorder(new CompoundBorder(new EmptyBorder(15, 10, 5, 5), new EtchedBorder()));

        classTypeLabel = new JVLabel(CLASS_TYPE_LABEL);
        insets.top = 5;
        insets.right = 5;
      
        // The anchor 18 is GridBagConstraints.NORTHWEST. The single insets object is changed
        // between calls, so each row is placed with whatever values it holds at that moment.
        GUIHelper.addTo(policyTypePanel, classTypeLabel, 0, 0, 18, GridBagConstraints.HORIZONTAL, insets, 0.2d, 1.0d, 1, 1);

        classTypeComboBox = new ClassTypeComboBox(classTypeActionListener);
        classTypeComboBox.setEditable(false);
        classTypeLabel.setLabelFor(classTypeComboBox);
        GUIHelper.addTo(policyTypePanel, classTypeComboBox, 1, 0, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 0.0d, 1, 1);
        
        GUIHelper.addTo(policyTypePanel, getDestinationPanel() , 0, 1, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 0.0d, 2, 1);
            
        checkpointRestartSelector = new CheckpointRestartSelector("enableCheckpointRestart");
        GUIHelper.addTo(policyTypePanel, checkpointRestartSelector, 0, 2, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 1.0d, 2, 1);        
    
        maxJobsLimiter = new MaxJobsLimiter();
        GUIHelper.addTo(policyTypePanel, maxJobsLimiter, 0, 3, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 1.0d, 2, 1);
                
        JPanel jobPriorityPanel = buildJobPriorityPanel();    
         
        // From this row on the left inset is 8. It drops to 5 only for the share group combo.
        insets.left = 8;        
        GUIHelper.addTo(policyTypePanel, jobPriorityPanel, 0, 4, 18, GridBagConstraints.HORIZONTAL, insets, 1.0d, 1.0d, 2, 1);
                        
        m_ShareGroupLabel = new JVLabel(LBc_Media_Owner1);
        m_ShareGroupCombo = new ShareGroupComboBox();
        m_ShareGroupLabel.setLabelFor(m_ShareGroupCombo);
        m_ShareGroupCombo.setUsingSteppedPopup(true);
        insets.top = 5;
        insets.bottom = 5;      
         
        GUIHelper.addTo(policyTypePanel, m_ShareGroupLabel, 0, 5, 18, GridBagConstraints.HORIZONTAL, insets, 0.25d, 1.0d, 1, 1);        
      
        insets.left = 5;        
                
        GUIHelper.addTo(policyTypePanel, m_ShareGroupCombo, 1, 5, 18, GridBagConstraints.HORIZONTAL, insets, 0.75d, 1.0d, 1, 1);
             
        return policyTypePanel;
    }

    private JPanel buildJobPriorityPanel()
    {
        JPanel jobPriorityPanel = new JPanel();
        jobPriorityPanel.setLayout(new GridBagLayout());

        jobPriorityLabel = new JVLabel(JOB_PRIORITY_LABEL);
        Insets insets = new Insets(5, 0, 0, 0);
        GUIHelper.addTo(jobPriorityPanel, jobPriorityLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        jobPrioritySpinner = new AttributeNumberSpinnerEditor(1, 1, 5, AttributeKey.PRIORITY);

        jobPriorityLabel.setLabelFor(jobPrioritySpinner);
        insets.left = 27;
        GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = 7;
        jobPriorityMsg = new MultilineLabel(JOB_PRIORITY_MSG);
        GUIHelper.addTo(jobPriorityPanel, jobPriorityMsg, 2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        return jobPriorityPanel;
    }

    private JPanel buildMaximumStreamsPerVolumePanel()
    {
        JPanel maximumStreamsPerVolumePanel = new JPanel();
        maximumStreamsPerVolumePanel.setLayout(new GridBagLayout());

        maxStreamsLabel = new JVLabel(LB_Maximum_streams_per_volume);
        
        Insets insets = new Insets(10, 0, 0, 0);
        GUIHelper.addTo(maximumStreamsPerVolumePanel, maxStreamsLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        // The default is 4 within a range of 1 to 20. The right inset of 200 keeps the spinner
        // from stretching across the row.
        maxStreamsPerVolumeSpinner = new AttributeNumberSpinnerEditor(4, 1, 5, AttributeKey.MAXIMUM_STREAMS_PER_VOLUME);

        maxStreamsLabel.setLabelFor(maxStreamsPerVolumeSpinner);
        maxStreamsPerVolumeSpinner.setMaximum(20);
        maxStreamsPerVolumeSpinner.setMinimum(1);
        insets.right = 200;        
        GUIHelper.addTo(maximumStreamsPerVolumePanel, maxStreamsPerVolumeSpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        maxStreamsLabel.setLabelFor(maxStreamsPerVolumeSpinner);        
        insets.right = 0;
        return maximumStreamsPerVolumePanel;
    }

    private JPanel buildMaximumFilesInBatchPanel()
    {
        JPanel maximumFilesInBatchPanel = new JPanel();
        maximumFilesInBatchPanel.setLayout(new GridBagLayout());

        maxFilesInBatchLabel = new JVLabel(LB_Maximum_files_in_batch);
        Insets insets = new Insets(15, 0, 0, 0);
        GUIHelper.addTo(maximumFilesInBatchPanel, maxFilesInBatchLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        // The default is 300 within a range of 1 to 2000.
        maxFilesInBatchSpinner = new AttributeNumberSpinnerEditor(300, 1, 5, AttributeKey.MAXIMUM_FILES_IN_BATCH);

        maxFilesInBatchLabel.setLabelFor(maxFilesInBatchSpinner);
        maxFilesInBatchSpinner.setMaximum(2000);
        maxFilesInBatchSpinner.setMinimum(1);
        insets.right = 200;        
        GUIHelper.addTo(maximumFilesInBatchPanel, maxFilesInBatchSpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.right = 0;
        maxFilesInBatchLabel.setLabelFor(maxFilesInBatchSpinner);        
        return maximumFilesInBatchPanel;
    }
    
    

    /**
     * Places the Hyper-V controls on row 6 of snapshotPanel. That panel and both controls must
     * already be built before this is called.
     */
    public void addHyperVFeature() 
    {              
        Insets insets = new Insets(0, 15, 0, 0);
        GUIHelper.addTo(snapshotPanel, hypervBackupCheckBox, 0, 6, 18, GridBagConstraints.HORIZONTAL, insets, 0.3d, 1.0d, 1, 1);
        insets.left = 0;
        GUIHelper.addTo(snapshotPanel, m_hyperViewMachineName, 1, 6, 18, GridBagConstraints.HORIZONTAL, insets, 0.7d, 1.0d, 1, 1);
    }      
    
    private void scanAttributes() 
    {
        Class thisClass = getClass();        

        Field [] fields = thisClass.getDeclaredFields();        

        // The array is indexed by AttributeKey.hashCode(), so every key used by an editor must
        // hash to a value from 0 to 42, or scanFields throws ArrayIndexOutOfBoundsException.
        AttributePropertyEditor[] editors = new AttributePropertyEditor[43];

        scanFields(fields, editors);

        // Only the direct superclass is scanned. Because it runs second, a superclass editor whose
        // key is already present replaces the one found first.
        fields = thisClass.getSuperclass().getDeclaredFields();

        scanFields(fields, editors);
        
        // Runs after both scans so each dependency can look up any editor regardless of which
        // class declares it.
        processDependencies(editors);        
    }

    /**
     * Registers the shared change listener on every non-null AttributeChange field. Fields that
     * are also AttributePropertyEditors are recorded in the slot given by their key's hashCode; a
     * later field with the same key overwrites an earlier one.
     */
    private void scanFields(Field[] fields, AttributePropertyEditor[] editors)
    {
        for (int i = 0; i < fields.length; i++)
        {
            try
            {            
                if (AttributeChange.class.isAssignableFrom(fields[i].getType()))
                {
                    // Reads this instance's value by reflection. A field that is not accessible
                    // raises IllegalAccessException, which is printed so the rest of the fields
                    // are still scanned.
                    AttributeChange field = (AttributeChange) fields[i].get(this);

                    if (field != null)
                    {                    
                        field.addAttributeChangeListener(attributeChangeListener);

                        if (field instanceof AttributePropertyEditor)
                        {
                            AttributePropertyEditor editor = (AttributePropertyEditor) field;

                            AttributeKey key = editor.getKey();

                            editors[key.hashCode()] = editor;                                                    
                        }
                    }
                }
            }
            catch (IllegalAccessException ex)
            {
                ex.printStackTrace(System.out);
            }
        }
    }

    /**
     * For each editor, every editor listed as its dependency gets a listener. When that dependency
     * changes, the listener calls, by name, the change method of the editor that depends on it.
     */
    private void processDependencies(AttributePropertyEditor[] editors)
    {
        for (int i = 0; i < editors.length; i++)
        {
            AttributePropertyEditor editor = editors[i];

            if (editor != null)
            {
                AttributeKey key = editor.getKey();

                // Uses the same hashCode indexing as the editors array, so
                // AttributeDependencies.dependencies must be at least as long as the largest key
                // hash plus one.
                AttributeKey[] dependentAttributes = AttributeDependencies.dependencies[key.hashCode()];

                if (dependentAttributes != null)
                {
                    for (int ii = 0; ii < dependentAttributes.length; ii++)
                    {
                        AttributePropertyEditor dependency = editors[dependentAttributes[ii].hashCode()];

                        String methodName = editor.getAttributeChangeMethod(); 

                        if (methodName == null)
                        {
                            // An editor without a change method still gets a listener, which then
                            // only calls noop().
                            methodName = "noop";
                        }

                        // A dependency with no editor on this panel is skipped and gets no
                        // listener.
                        if (dependency != null)
                        {                        
                            dependency.addAttributeChangeListener(new ReflectiveAttributeListener(methodName));
                        }
                    }
                }
            }
        }
    }
    
    class ReflectiveAttributeListener extends AttributeChangeListener
    {
        String methodName;

        public ReflectiveAttributeListener(String methodName) 
        {                
            this.methodName = methodName;
        }

        public void attributeChanged()
        {
            trustedInvoke(methodName);
        }            
    }

    /**
     * Looks up only no-argument methods declared directly on the runtime class, so inherited
     * methods are not found. Any failure, including a missing method, is printed and otherwise
     * ignored.
     */
    private void trustedInvoke(String methodName)
    {
        try
        {
            Class [] argTypes = new Class [0];
            Method method = getClass().getDeclaredMethod(methodName, argTypes);
            Object[] args = new Object[0];
            method.invoke(this, args);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();                
        }
    }

    private void noop()
    {
        System.out.println("noop called");
    }

    /**
     * Adds vertical glue at the specified GridBag row, taking the entire
     * width of the container, with the given vertical weight.
     */
    private void addVerticalFiller(Container container, int yIndex, double weighty)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = yIndex;
        gbc.weightx = 1.0d;
        gbc.weighty = weighty;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = ZERO_INSETS;

        container.add(Box.createVerticalGlue(), gbc);
    }

    private void initializeClassTypes()
    {
        classTypeComboBox.changeData(rules,false);                

        // With no class types loaded, the label and the combo are both disabled.
        boolean enabled = classTypeComboBox.getModel().getSize() > 0;

        classTypeLabel.setEnabled(enabled);
        
        classTypeComboBox.setEnabled(enabled);                
    }

    /**
     * Resets this panel to its initial state by selectively calling the
     * <code>reset</code> method on applicable child panels.
     */
    public void reset()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "reset()");
        }

        // The superclass resets first. After that, class variables, storage units and volume pools
        // are cleared to null before the keyword field is reset.
        super.reset();

        setClassVariables((AttributesNode)null);
        
        setStorageUnits(null);        
        setVolumePools(null);
  
        keywordPhraseField.reset();
    }         
  
    /**
     * The old type is captured before any change so that the volume pool reset and the snapshot
     * reset at the end run only when the accepted type really differs.
     */
    private void processClassTypeSelection() 
    {
        int newSelectedClassType = getClassType();
        int oldclassType = selectedClassType;
          
        // Show a warning if the class type is changed to VMware from Windows
        if (selectedClassType == 29 && getClassType() == 40) 
        {
            int result = showMigrationWarningMessage(FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG);
            // Only index 1 cancels. Any other result, including one that is neither button,
            // continues the migration.
            if (result == 1) {
                // The user selected 'No': set the class type back to Windows
                setClassType(selectedClassType, false);                
                return;
            } else {
                // Check for the Virtual machine backup value
                if (snapshotMethodArgs != null && snapshotMethodArgs.getProperty("Virtual_machine_backup") == null) {
                    snapshotMethodArgs.put("Virtual_machine_backup", "2");
                }
            }
        }
        // Show a warning if the class type is changed to Hyper-V from Windows
        else if (selectedClassType == 29 && getClassType() == 41) {
            int result = showMigrationWarningMessage(FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG);
            if (result == 1)
            {
                setClassType(selectedClassType, false);
                return;
            }
        }
    	 
        classTypeComboBox.invalidate();                       
        repaint();
            
        ClassConflictMediator mediator = getClassConflictMediator();
                  
        // selectedClassType is still the previous type here. A rejected change puts the combo back
        // to it.
        if (mediator.isChangeAccepted(getClassType(), classNode, rules))
        {
            setSelectedClassType(getClassType());                                
        }
        else
        {
        	setClassType(selectedClassType, false);
        }
                
        // Runs on the type after acceptance or reversion, so Hyper-V options are cleared whenever
        // the final type is not 29.
        if (selectedClassType != 29) {
            disableHyperVOptions();
        }
        if(selectedClassType == 40 || selectedClassType == 29) {
            vmProxyServerComboBox.vmProxyServers = null;
        }
            
        if(!isUseRD()) resetMaxSnapshotForOSTFIM();
        	
        // The pool list is touched only while the combo is on screen. Its first entry is selected
        // only if the list is not empty and the type actually changed.
        if(classVolumePoolComboBox.isShowing())
        {                
            classVolumePoolComboBox.showPopup();

            if (classVolumePoolComboBox.getItemCount() > 0)
            {
                if(oldclassType != newSelectedClassType)                            
                    classVolumePoolComboBox.setSelectedIndex(0);
            }

            classVolumePoolComboBox.hidePopup();
        }                    
       
        loadValidateSecSnapshotMethod4VMWare(); 
        
        // Manage default values for NAS policies
        loadDefaultValuesForNASPolicy();
        
        loadDefaultValues4ClassChange();
        
        if(view instanceof EditClassDialog) {
            ((EditClassDialog)view).processTabSelectionEvent(1);                  
        }
        // selectedClassType now holds the accepted type. If the change was rejected it equals
        // oldclassType and the snapshot properties are left alone.
        if(oldclassType != selectedClassType){
        	resetSnapshotProperties(selectedClassType);
        }
    }
    
    /**
     * Raises a maximum-snapshots value of "0" to "1" and leaves any other value unchanged. For
     * type 40 the first secondary method's arguments are edited in place; otherwise the primary
     * arguments are changed and stored back through setSnapshotMethodArgs.
     */
    public void resetMaxSnapshotForOSTFIM()
    {
        if(selectedClassType == 40)
        {
            // A null or empty secondary list leaves everything unchanged.
            if(secondarySnapshotMethods != null && secondarySnapshotMethods.size() > 0)
            {
                SecondarySnapshotMethod secondaryMethod = secondarySnapshotMethods.get(0);
                Properties secondaryFIMProperties = secondaryMethod.getMethodArgs();

                if ((secondaryFIMProperties != null) && secondaryFIMProperties.containsKey(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS) && "0".equals(secondaryFIMProperties.get(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS)))
                {                                                       	
                    secondaryFIMProperties.put(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS, "1");  	
                }
            }
        }
        else
        {
            Properties fIMProperties = getSnapshotMethodArgs();
            
            if (fIMProperties != null && fIMProperties.containsKey(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS) &&        
                "0".equals(fIMProperties.get(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS)))
            {                       	
                fIMProperties.put(vrts.nbu.admin.icache.misc.FrozenImageAgent.KEY_MAX_SNAPSHOTS, "1");
                setSnapshotMethodArgs(fIMProperties);                            
            }
        }
    }

    /*
     * Displays a confirmation dialog and returns the index of the button
     * the user selected (0 for "Yes", 1 for "No").
    */

    public int showMigrationWarningMessage(String message) {

        int selection = -1;

        String[] labels = new String[2];
        //Yes button 
        labels[0] = YES_BUTTON;
        //No button
        labels[1] = NO_BUTTON;

        // One dialog is created on first use and reused afterwards with new text. The labels and
        // owner passed at creation stay for every later message.
        if (attributesConfirmationDialog == null) { //Create the dialog
            attributesConfirmationDialog = new AttentionDialog((EditClassDialog)view, message, labels, DIALOG_TITLE);

            AttentionDialog.resizeDialog(attributesConfirmationDialog);

        } else { //Dont recreate dialog. Change the text.

            attributesConfirmationDialog.setText(message);
      
        }
        attributesConfirmationDialog.setVisible(true);

        // Reading the index right after setVisible(true) relies on that call returning only once
        // the user has chosen.
        selection = attributesConfirmationDialog.getSelectedButtonIndex();
      
        return selection;
    }
   
    /*
     * When a Windows policy is changed to VMware, a Virtual_machine_backup
     * value of "0" or "3" is rejected.
     */

    public boolean validateSnapShotArgsforVMWare() {

        boolean valid = true;

        // This holds only while selectedClassType is still the old type and the combo shows the
        // new one, that is, before processClassTypeSelection accepts the change. At any other time
        // the method returns true.
        if (selectedClassType == 29 && getClassType() == 40) {

            if (snapshotMethodArgs != null) {
                String value = snapshotMethodArgs.getProperty("Virtual_machine_backup");
                if (value.equals("0") || value.equals("3")) {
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
        
    private void disableHyperVOptions() 
    {
        hypervBackupCheckBox.setSelected(false);
        hypervBackupCheckBox.setEnabled(false);
        m_hyperViewMachineName.setText("");
        m_hyperViewMachineName.setEditable(false);                
    }
   
    
    /**
     * Created lazily on first use and then reused for every later type change.
     */
    private ClassConflictMediator getClassConflictMediator()
    {
        if (classConflictMediator == null)
        {
            classConflictMediator = new ClassConflictMediator(this);
        }

        return classConflictMediator;    
    }

    void setSelectedClassType(int classType)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "setSelectedClassType(int): " + classType);
        }

        setSelectedClassType(classType, true);
    }
    
    void setSelectedClassType(int classType, boolean notify)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "setSelectedClassType(int, boolean): " + classType + ", " + notify);
        }

        // Setting the same type again does nothing and fires no event.
        if (selectedClassType != classType)
        {
            int oldClassType = selectedClassType;

            selectedClassType = classType;

            if (notify)
            {
                // Listeners receive both the previous and the new type. The previous type is -1 on
                // first selection.
                firePanelPropertyChange("selectedClassType", new Integer(oldClassType), new Integer(selectedClassType));
            }
        }        
    }

 
    public void restoreAttributes()
    {
        classNodeChanged();
    }

    private FimMethodInfo[] fimMethods = null;

    /**
     * Looks up the rule for the new type. A negative type or no rules leaves rule null, and the
     * panel is then disabled only after every setter has run with the new type.
     */
    void selectedClassTypeChanged() {

        if (selectedClassType >= 0 && rules != null) {
            rule = rules.getRule(selectedClassType);
            if (!isEnabled()) {
                setEnabled(true);
            }
        } else {
            rule = null;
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
        setDynamicMultiStreaming(selectedClassType);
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
        setUseVctEnabled(selectedClassType);
        if (selectedClassType == 4 || selectedClassType == 15) {
            setClientListType(1);
            setFileListType(1);
        } else {
            setClientListType(0);
            setFileListType(0);
        }
        setEnableOptimizedBackup(selectedClassType);
        setDynamicStreamingAttributesPanel(selectedClassType);

        if (rule == null) {
            setEnabled(false);
        }

        // Defaults are loaded only when the new type differs from the node's stored type, so
        // returning to the stored type keeps its saved arguments.
        if (attributesNode.getClassType() != selectedClassType && selectedClassType == 40)
            loadDefaultVMWareProperties();

        if (attributesNode.getClassType() != selectedClassType && selectedClassType == 41)
            loadDefaultHyperVProperties();

        if (attributesNode.getClassType() != selectedClassType && selectedClassType == 47) {
            loadDefaultHypervisorProperties();
        }
    }

    private void loadDefaultVMWareProperties() {
        // The listener is registered before the parameters are requested, so a "loadDefaultArgs"
        // change raised by the request is not missed.
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("VMware_v2");
    }

    public void loadDefaultHyperVProperties() {
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("Hyper-V_v2");
    }

    public void loadDefaultHypervisorProperties() {
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("Hypervisor_snap");
    }

    public void loadDefaultWMIProperties() {
        addPropertyChangeListener("loadDefaultArgs", EditAttributesPanel.this);
        getSnapshotParameters("HV");
    }

    /**
     * Builds one property per snapshot parameter. "snapshot_host" is set only when it has exactly
     * one item. A parameter with no items is set only for "trantype" and the maximum snapshots
     * key; others are left out. Otherwise the default is read from the first item, and the value
     * of the first item whose display name matches it (ignoring case) is stored. For example,
     * default "Automatic" with items {Manual, 0} and {Automatic, 1} gives "1".
     */
    protected Properties getDefaultProperties(Map<String, Vector<ParamItem>> mapFimParamsWithDefault) {

        Properties properties = new Properties();
        for (Map.Entry<String, Vector<ParamItem>> entry : mapFimParamsWithDefault.entrySet()) {
            Vector<ParamItem> items = entry.getValue();

            if (entry.getKey().equals("snapshot_host")) {
                if (items.size() == 1) {
                    properties.put(entry.getKey(), items.get(0).getDefaultValue());
                }
                continue;
            }

            if (items == null) {
                if (entry.getKey().equals("trantype")) {
                    properties.put(entry.getKey(), "san:hotadd:nbd:nbdssl");
                    continue;
                }

                if (entry.getKey().equals(FrozenImageAgent.KEY_MAX_SNAPSHOTS)) {
                    properties.put(entry.getKey(), "1");
                }

                continue;
            }

            String defValue = (items.get(0)).getDefaultValue();

            for (ParamItem item : items) {
                if (null != item.getDisplayName() && item.getDisplayName().equalsIgnoreCase(defValue)) {
                    String valueToPut = item.getValue();
                    properties.put(entry.getKey(), valueToPut);
                    break;
                } else if (null == item.getDisplayName()) {
                    // Items without a display name store their default value, but a later item
                    // whose display name matches still overwrites it.
                    properties.put(entry.getKey(), item.getDefaultValue());
                }
            }
        }
        return properties;
    }

    /**
     * Returns null when fimMethods is null or no header name matches the value (ignoring case). If
     * several headers match, the last one wins. Each parameter info becomes one item with trimmed
     * display and value, and every item carries the method's default value.
     */
    protected Vector<ParamItem> extractProviderTypes(String value, FimMethodInfo[] fimMethods) {
        Vector<ParamItem> providers = null;
        if (null != fimMethods) {
            for (int i = 0; i < fimMethods.length; i++) {
                if ((fimMethods[i].getHeaderName()).equalsIgnoreCase(value)) {
                    FimParamInfo[] fimParamInfos = fimMethods[i].getFimParamInfos();
                    providers = new Vector<ParamItem>(fimParamInfos.length);
                    for (int j = 0; j < fimParamInfos.length; j++) {
                        Map params = fimParamInfos[j].getParamValues();
                        Set<String> keys = params.keySet();
                        Iterator<String> it = keys.iterator();
                        ParamItem paramItem = new ParamItem();
                        while (it.hasNext()) {
                            String item = null;
                            String key = it.next().toString();
                            if (key.equals("Display")) {
                                if (null == item) {
                                    item = params.get(key).toString();
                                    paramItem.setDisplayName((params.get(key).toString()).trim());
                                }
                            }

                            if (key.equals("Value")) {
                                item = params.get(key).toString();
                                paramItem.setValue((params.get(key).toString()).trim());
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
     * Called when the class node changes. Sets all attribute controls
     * from the AttributesNode.
     */
    protected void classNodeChanged() {
        // The finally block clears the flag even if a setter throws; otherwise later edits would
        // never fire state changes.
        try {
            classNodeChangeInProgress = true;

            // clear out all previous checkbox enablement values
            enabledCheckboxValues.clear();

            // call the base class version.
            super.classNodeChanged();
            alternateClientComboBox.updateClientNames();
            vmProxyServerComboBox.updateVMProxyServerNames();
            backupHostPoolComboBox.updateBackupHostPools();
            m_DataClassificationComboBox.updateDataClassificationList();
            m_ShareGroupCombo.updateShareGroupList();

            if (attributesNode != null) {
                // reset the volume pool list to the node's first volume pool
                classVolumePoolComboBox.setVolumePoolList(new String[] { attributesNode.getVolumePools()[0] }, null);
            }

            setEnabledStorageUnit();

            // and set the specific ones.
            if (attributesNode != null) {
                setVolumePoolFilter(attributesNode.getClassType());
                setDataClassification(attributesNode);
                setClassType(attributesNode.getClassType(), false);
                // set the residence is storage service flag,
                // must be done before setEnabledVolumePool,
                // as it checks this flag.
                setResidenceIsStorageService(attributesNode.isResidenceSS());
                setStorageUnits(attributesNode.getStorageUnits());
                setVolumePools(attributesNode.getVolumePools());
                setShareGroups(attributesNode.getShareGroups());
            }

            // Runs after the residence flag and storage units are set, because editability is read
            // from both.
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
            setDynamicMultiStreaming(attributesNode);
            setConcurrentDataStreams(attributesNode);
            setEnabledConcurrentDataStreams();
            initializeReplicationDirectorOption(attributesNode);
            setSnapshotBackup(attributesNode);
            setApplicationConsistent(attributesNode);
            setEnableAccelerator(attributesNode);
            setHyperVBackup(attributesNode);
            setOffhostBackup(attributesNode);
            setRetainSnapshots(attributesNode);
            setAlternateClientAndDataMover(attributesNode);
            setHyperVMachineName(attributesNode);
            setSnapshotMethod(attributesNode);
            setSnapshotMethodArgs(attributesNode);
            setSecondarySnapshotMethod(attributesNode);
            setExchangeBackupSource(attributesNode);
            setExchangePreferredServers(attributesNode);
            setIgnoreClientDirect(attributesNode);
            setEnableOptimizedBackup(attributesNode);
            setDynamicStreamingAttributesPanel(attributesNode);
            // Runs after the node-based off-host setting, so the value derived from the selected
            // class type is the one left in place.
            setOffhostBackup(selectedClassType);
            setUseVctEnabled(attributesNode);

        } finally {
            classNodeChangeInProgress = false;
        }
    }

    /**
     * Sets the preferred Exchange servers from the node.
     */
    private void setExchangePreferredServers(AttributesNode node) {
        if (node != null) {
            preferredServerEditor.setPreferredServers(node.getPreferredExchangeServers());
        }
    }

    /**
     * Suppresses state change events while classNodeChanged is filling controls, so loading a node
     * is not reported as a user edit.
     */
    private void processAttributeChanged() {
        // dont fire events if a node change is in progress
        if (!classNodeChangeInProgress) {
            fireStateChanged();
        }
    }

    /**
     * Volume pool and share group are editable only when the residence is not a storage service
     * and the storage unit is not a disk.
     */
    private boolean isVolumeShareGroupEditable() {
        String storageUnit = getStorageUnit();
        return !(isResidenceSS() || storageUnitIsDisk(storageUnit));
    }

    protected void setEnabledVolumePool() {
        setEnabledVolumePool(isVolumeShareGroupEditable());
    }

    /**
     * The rule decides first. A storage unit with a data type ID above 0 can then turn the
     * checkbox off through its property 24, which also clears it. Dynamic multistreaming on the
     * node overrides both and forces the checkbox off and selected.
     */
    protected void setEnabledConcurrentDataStreams() {
        boolean enable = false;
        if (rule != null) {
            enable = rule.isMultipleDataStreamsEditable(this);
        }
        concurrentDSCheckbox.setEnabled(enable);
        String storageUnit = getStorageUnit();
        if (enable && storageUnit != null) {
            IStorageUnitData stuData = getStorageUnit(storageUnit);
            if (stuData != null && stuData.getSUDataTypeID() > 0) {
                concurrentDSCheckbox.setEnabled(!(((Boolean) stuData
                        .getPropertyValue(24)).booleanValue()));

                if (!concurrentDSCheckbox.isEnabled()) {
                    concurrentDSCheckbox.setSelected(false);
                }
            }
        }

        if (attributesNode != null && attributesNode.isDynamicMultiStreaming()) {
            concurrentDSCheckbox.setEnabled(false);
            concurrentDSCheckbox.setSelected(true);
        }
    }

    protected void setEnabledShareGroup() {
        // A null rule always disables the share group controls.
        boolean enabled = isVolumeShareGroupEditable() & (rule != null && rule.classShareGroupEditable);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): " + enabled);
        }

        if (m_ShareGroupLabel.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set label = " + enabled);
            }
            m_ShareGroupLabel.setEnabled(enabled);
        }

        // The selection is saved only when the combo actually goes from enabled to disabled.
        // Saving on every disabled call would store ANY_STRING, which is forced below, and lose
        // the user's group.
        if (m_ShareGroupCombo.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set combo box = " + enabled);
            }
            if (!enabled) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set selected item blank");
                }

                // remember the selection to restore it when enabled again
                saveSharegroup = (String) m_ShareGroupCombo.getSelectedItem();
            } else {
                m_ShareGroupCombo.setSelectedItem(saveSharegroup);
            }
            m_ShareGroupCombo.setEnabled(enabled);
        }

        // if disabled then select ANY
        if (!m_ShareGroupCombo.isEnabled()) {
            m_ShareGroupCombo.setSelectedItem(ANY_STRING);
        }

    }

    void setEnabledVolumePool(boolean enabled) {
        // enable only if the rule allows editing the volume pool
        enabled &= (rule != null && rule.classVolPoolEditable);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): " + enabled);
        }
        if (classVolumePoolLabel.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set label = " + enabled);
            }
            classVolumePoolLabel.setEnabled(enabled);
        }

        // As with share groups, the pool is saved only on a real transition; a repeated disable
        // would otherwise save "CyviRa" over the user's choice.
        if (classVolumePoolComboBox.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set combo box = " + enabled);
            }
            if (!enabled) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set selected item blank");
                }
                // remember the selection to restore it when enabled again
                saveVolumePool = (String) classVolumePoolComboBox.getSelectedItem();
            } else {
                classVolumePoolComboBox.setSelectedItem(saveVolumePool);
            }
            classVolumePoolComboBox.setEnabled(enabled);
        }

        // if disabled then select the CyviRa volume pool
        if (!classVolumePoolComboBox.isEnabled()) {
            classVolumePoolComboBox.setSelectedItem("CyviRa");
        }
    }

    /**
     * A null node passes a null parent class node to the base class.
     */
    public void setClassVariables(AttributesNode node) {

        // save our node
        attributesNode = node;

        ClassNode parentClassNode = null;
        if (node != null) {
            // get the parent class node
            parentClassNode = node.getClassNode();
        }

        // set our base class...
        super.setClassVariables(parentClassNode);
    }

    public AttributesNode getAttributesNode() {
        return attributesNode;
    }

    /**
     * Is the apply button allowed
     *
     * @return
     *      Always returns true since we can support apply on this panel.
     */
    public boolean isApplyButtonAllowed() {
        return true;
    }

    /**
     * Called when this tab is shown. Refreshes the state of certain
     * options that depend on the class type.
     */
    public void showTab() {
        // Class type 4 refreshes these options each time the tab is shown. Class type 41 with the
        // faster Hyper-V backup feature on keeps the off-host and alternate client controls
        // disabled.
        if (attributesNode != null) {
            if (attributesNode.getClassType() == 4) {
                setEnableAccelerator(attributesNode);
                setBlockLevelIncr(attributesNode);
                setSnapshotBackup(attributesNode);
                setRetainSnapshots(attributesNode);
                setOffhostBackup(attributesNode);
                initializeReplicationDirectorOption(attributesNode);
                setCompression(attributesNode);
                setEncryption(attributesNode);
                setFollowNFS(attributesNode);
            }
            if (attributesNode.getClassType() == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                offhostBackupCheckbox.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
                alternateClientComboBox.setEnabled(false);
            }
        }

    }

    /**
     * The data mover list is dropped when the tab is cleaned up.
     */
    public void cleanupTab() {
        dataMoverTypeList = null;
    }

    /**
     * Identifies the help to view for this panel.
     *
     * @return
     *      The ID used for navigating to documentation for this panel.
     */
    public String getHelpID() {
        return "BPMAttributesHelp";
    }

        /**
     * Method to validate input on the General Attributes panel. Return false
     * if the user has not specified valid input.
     *
     * @return boolean is input valid?
     * @exception EditorInputException
     */
    @Override
    public boolean validateInput() throws EditorInputException {
        // instance variable to hold return error string
        String errorMessage = null;
        // show error message for DataMover
        if(getUseDataMover()){
            // A data mover must be chosen when the data mover option is on. A null selection is
            // the only case rejected here.
            Object dataMover = dataMoverComboBox.getSelectedItem();
            if(dataMover == null)
                errorMessage = BLANK_DATA_MOVER_MSG;
        }
        // Only the first failing check is reported. lastErrorComponent names the field that
        // failed, and each later check runs only while errorMessage is still null.
        if (errorMessage != null) {
            lastErrorComponent = dataMoverComboBox;
        }else{
            IStorageUnitData storageData = (IStorageUnitData)
                    classStorageUnitComboBox.getSelectedItem();
            errorMessage = validateStorageUnit(storageData);
          //if storage unit is selected, validate it for fast backup
          if(errorMessage==null){
            // The candidate policy is built from clone(), not from the model's own info. Its type,
            // accelerator flag and storage unit are then set from the values currently in the
            // panel.
            PolicyInfo policyInfo = (PolicyInfo)
                   ((ClassNodeInfoModel)getClassNode().getModel()).getInfo().clone();
            policyInfo.attributes_.setPolicyType(getClassType());
            policyInfo.attributes_.setEnableAccelerator(isEnableAccelerator());
            policyInfo.attributes_.storageUnits_ = new String[]{storageData.getLabel()};
            // Types 4 and 15 skip the server-side accelerator residence check, even when the
            // accelerator is enabled.
            if (isEnableAccelerator() &&
                        selectedClassType != 4 && selectedClassType != 15) {
                // The portal is looked up only when the accelerator check runs. It comes from the
                // view's subject and server name.
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(getView().getUIArgumentSupplier().getSubject(),
                        getView().getUIArgumentSupplier().getServerName()).getPolicyDelegate();
                try {
                    // A PortalException here means the chosen storage unit was rejected for
                    // accelerator backups. The catch block turns it into a message that lists the
                    // supported storage types.
                    policyDelegate.validateFastBackupResidence(policyInfo,false);
                } catch (PortalException e) {
                  HashMap<String, ArrayList<String>> supportedStorageTypes = null;
                  String fetchSTUTypesErrMsg = "";
                  // If fetching the supported types also fails, supportedStorageTypes stays null.
                  // That error text is then passed on for the message instead.
                  try {
                    supportedStorageTypes = policyDelegate.fetchValidSTSTypeForAccBackup();
                  } catch (PortalException exp) {
                    fetchSTUTypesErrMsg = exp.getLocalizedMessage();
                  }
      
                  errorMessage = BackupPoliciesUtil.
                          composeFastBackupInvalidSTUMessage(
                                  true,
                                  supportedStorageTypes,
                                  e,
                                  fetchSTUTypesErrMsg);
                }
            }
          }//if errMsg==null
            if(errorMessage != null){
                lastErrorComponent = classStorageUnitComboBox;
            }else{
                // The volume pool is checked against the chosen storage unit, so the storage unit
                // must already be valid.
                errorMessage = validateVolumePool(getVolumePool(), storageData);                
                                                  
              if(errorMessage != null){
                  lastErrorComponent = classVolumePoolComboBox;
              } else {
                // A NumberFormatException from any call in this block stops all the checks after
                // it. Its message becomes the error.
                try {
                  // getMaxJobsPerClass and getPriority throw if their values are not numeric.
                  getMaxJobsPerClass();
                  getPriority();

                  errorMessage = validateAlternateClient();
                  if(errorMessage != null){
                      // Focus goes to the combo box's editor component, not to the combo box
                      // itself.
                      lastErrorComponent = alternateClientComboBox.getEditor().getEditorComponent();
                  }
                  else{
                    // The checkpoint restart settings are checked only after the alternate client
                    // passes.
                    errorMessage = checkpointRestartSelector.validateInput();
                    if (errorMessage != null) {
                      lastErrorComponent = checkpointRestartSelector.getFocusComponent();
                    }
                  }

                  if(errorMessage == null){
                    errorMessage = validateBackupHostPool();
                    if(errorMessage != null){
                      lastErrorComponent = backupHostPoolComboBox.getEditor()
                              .getEditorComponent();
                    }
                  }
                  if(errorMessage == null){
                    errorMessage = validateVMProxyServer();
                    if(errorMessage != null){
                      lastErrorComponent = vmProxyServerComboBox;
                    }
                  }
                  if(errorMessage == null){
                    errorMessage = validateKeywordPhrase();
                    if(errorMessage != null){
                      lastErrorComponent = keywordPhraseField;
                    }
                  }
                  if (errorMessage == null) {
                      // Check snapshot method
                      errorMessage = validateSnapshotMethod();
                      if(errorMessage != null){
                        lastErrorComponent = snapshotBackupCheckbox;
                      }
                    }
                    // validate Hyper-V machine name
                    if (errorMessage == null) {
                      errorMessage = validateHyperVName();
                      if (errorMessage != null) {
                          lastErrorComponent = m_hyperViewMachineName;
                      }
                    }
                  // Check DAG Image Selected
                  if (errorMessage == null) {
                      errorMessage = validateDAGFrozenImage();
                      if(errorMessage != null){
                          lastErrorComponent = snapshotBackupCheckbox;
                      }
                  }

                  // Check DAG retain SnapshotsSelected
                  if (errorMessage == null) {
                      errorMessage = validateRetainSnapShotsDAG();
                      if(errorMessage != null){
                          lastErrorComponent = retainSnapshotsCheckbox ;
                      }
                  }

                  //Check TIR selection
                  if (errorMessage == null) {
                      errorMessage = validateTIRSelection();
                      if(errorMessage != null){
                          lastErrorComponent = tirMoveDetectionCheckbox;
                      }
                  }

                  //Check Accelerator selection
                  if (errorMessage == null) {
                    errorMessage = validateEnableAcceleratorSelection();
                    if(errorMessage != null){
                      lastErrorComponent = enableAcceleratorCheckbox;
                    }
                  }

                  //Check Accelerator selection again, reporting on the optimized backup checkbox
                  if (errorMessage == null) {
                    errorMessage = validateEnableAcceleratorSelection();
                    if(errorMessage != null){
                      lastErrorComponent = optimizedBkpCheckBox;
                    }
                  }
                  if (errorMessage == null) {
                      errorMessage = validateBackupSelectionsForVMWare();
                      if(errorMessage != null){
                          lastErrorComponent = snapshotBackupCheckbox;
                      }
                    }
                    // Types 40 and 4 get the extra checks below. These checks do not set
                    // lastErrorComponent.
                    if (errorMessage == null &&
                                selectedClassType == 40) {
                    errorMessage = validateSnapShotMethodsForVMPanel();
                    }

                  if (errorMessage == null &&
                          selectedClassType == 40) {
                      errorMessage = validateBackupExcludeSettings();
                  }

                  if (errorMessage == null &&
                          selectedClassType == 4) {
                      errorMessage = validateBackupSelectionForOIP();
                  }

                } catch (NumberFormatException exception) {
                    errorMessage = exception.getMessage();
                }
              }
            }
        }

        // throw EditorInputException if there was an error
        if (errorMessage != null) {
            // Invalid input is reported by throwing, so this method never returns false.
            throw new EditorInputException(errorMessage);
        }
        // return true for the case where we have valid input
        return true;
    }
  
  // method to load default values in case of class change
  private void loadDefaultValues4ClassChange(){
    // Set cursor to wait cursor.
    java.awt.Component parent = getParent();
    // The old cursor is kept so it can be put back once the class change has been applied.
    java.awt.Cursor oldCursor = parent.getCursor();
    parent.setCursor(java.awt.Cursor.getPredefinedCursor(
              java.awt.Cursor.WAIT_CURSOR));
    ClassNode currentClassNode = getClassNode();
    DefaultPolicyResources policyResources = (DefaultPolicyResources)currentClassNode.getPolicyResources();
    PolicyInfo policy = ((ClassNodeInfoModel)currentClassNode.getModel()).getInfo();
    ServerPortal serverPortal = PortalControl.
            getServerPortal(policyResources.getSubject(), policyResources.getServerName());
    IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
    // Nothing happens unless the selected type differs from the node's type.
    if(attributesNode.getClassType() != selectedClassType){
      // For types 4 and 15, the node takes the new type and default backup nodes are added.
      // Clients, schedules and selections are left as they are.
      if( (selectedClassType == 4) || 
          (selectedClassType == 15) ) {
        attributesNode.setClassType(selectedClassType);
        attributesNode.setClientListType(getClientListType());
        attributesNode.setBackupSelectionListType(getFileListType());
        addDefaultBackupNodes(getFileListType());
      }
      else{
        // This branch does not set the node's class type, so getClassType() still returns the type
        // being changed from. The checks below, and the one in removeSqlIPClients, rely on that.
        if(attributesNode.getClassType() == 44 
            && selectedClassType == 47){
          // Changing from 44 to 47 renames the "Application_Type" key of the backup selections to
          // "Hypervisor_Type". Changing from 47 to 44 reverses it.
          BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
          policy.setBackupSelections(replaceBackupSelectionEntryKey(
                  backupSelections,
                  "Application_Type",
                  "Hypervisor_Type"));      
        }
        else if(attributesNode.getClassType() == 47 
            && selectedClassType == 44){
          BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
          policy.setBackupSelections(replaceBackupSelectionEntryKey(
                  backupSelections,
                  "Hypervisor_Type",
                  "Application_Type"));
          // Mark all clients as Nutanix virtual machines
          ClientInfo[] client = policy.getClients();
          for(int i = 0; i < client.length; i++) {
            client[i].hardware_ = "Nutanix";
            client[i].os_ = "Virtual_Machine";
          }
          policy.setClients(client);
         }
         else if(attributesNode.getClassType() == 49 //changing FROM NAS
                 || selectedClassType == 49)          //changing TO to NAS        
         {  
           // Clients, NAS arrays and the schedules of types 2 and 3 are dropped when changing into
           // type 49 and also when changing out of it.
           removeUnsupportedClientsForNAS(policy, portalFriend, currentClassNode);
           removeUnsupportedSchedulesForNAS(policy, portalFriend, currentClassNode);
         }
        attributesNode.setClientListType(getClientListType());
        attributesNode.setBackupSelectionListType(getFileListType());
        // The node keeps a single volume pool: the one currently selected in the combo box.
        attributesNode.setVolumePools(new
                String[]{(String)classVolumePoolComboBox.getSelectedItem()});
        // Auto-discovery is always switched off when changing to any type other than 4 and 15.
        if (attributesNode.isAutoDiscoveryEnabled()) {
           attributesNode.setAutoDiscoveryEnabled(false);
        }
        // removeBackupSelection() decides whether every backup selection is dropped.
        if(removeBackupSelection()){
          removeAllBackupSelections(
                  policy,
                  policy.getBackupSelections(),
                  serverPortal);
        }
        // This removes SQL instances, instance groups and availability groups only when the type
        // being left is 15.
        removeSqlIPClients(policy, portalFriend, currentClassNode);
      }
      // The changed attributes reach the cache only through this call, for both branches.
      portalFriend.changePolicyAttributesToCache(
              policy,
              ((AttributesNodeInfoModel)attributesNode.getModel()).getInfo());  
    }
    //reset cursor
    parent.setCursor(oldCursor);
  }
  
  /**
   * Queues every client and every NAS array of the policy for deletion, then removes them from the
   * cache. An absent collection is skipped, and an empty one yields an empty array.
   */
  private void removeUnsupportedClientsForNAS(PolicyInfo policy, 
          PolicyPortalFriend portalFriend, ClassNode currentClassNode)
  {
            ClientCollection clientCollection = currentClassNode.getClients();
            if( clientCollection != null ) {
              BackupPolicyNode[] nodes = clientCollection.getChildren();
              ClientInfo[] clientInfos = new ClientInfo[nodes.length];
              for(int i=0; i<nodes.length; i++) {
                clientInfos[i] = new ClientInfo();
                // Only the client name is copied. That is the only field the delete list and the
                // cache removal receive for each client.
                clientInfos[i].setClientName(((ClientNode)nodes[i]).getClientName());
                // Each client goes onto the delete list one at a time. The whole set is then
                // removed from the cache in one call.
                BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList( 
                        policy.getPolicyName(), clientInfos[i]);
              }
              List<ClientInfo> clientInfoList = new ArrayList<ClientInfo>();
              Collections.addAll(clientInfoList, clientInfos);  
              portalFriend.removeClientFromCache(policy, clientInfoList.toArray(new ClientInfo[clientInfoList.size()]));
            }
            
            NASStorageCollection nasCollection = currentClassNode.getNASArrays();
            if( nasCollection != null ) {
              BackupPolicyNode[] nodes = nasCollection.getChildren();
              NASStorageInfo[] nasInfos = new NASStorageInfo[nodes.length];
              for(int i=0; i<nodes.length; i++) {
                nasInfos[i] = new NASStorageInfo();
                nasInfos[i].setNasArrayName(((NASStorageNode)nodes[i]).getArrayName());
                nasInfos[i].setNasArrayHeadName(((NASStorageNode)nodes[i]).getArrayHeadName());
              }
              List<NASStorageInfo> nasInfoList = new ArrayList<NASStorageInfo>();
              Collections.addAll(nasInfoList, nasInfos); 
              // NAS arrays are identified by array name plus array head name. They are queued as
              // one list before being removed from the cache.
              BackupPolicyManagerHelper.INSTANCE.addNASArrayToDeleteList( 
                      policy.getPolicyName(), nasInfoList);
              portalFriend.removeNASArrayFromCache(policy, nasInfoList.toArray(new NASStorageInfo[nasInfoList.size()]));
            }
  } 
  
  /**
   * Removes schedules of types 2 and 3 from the policy. Each one is queued for deletion and
   * removed from the cache separately, and other schedule types are kept.
   */
  private void removeUnsupportedSchedulesForNAS(PolicyInfo policy, 
          PolicyPortalFriend portalFriend, ClassNode currentClassNode)
  {
            ScheduleCollection schedCollection = currentClassNode.getSchedules();
            if( schedCollection != null ) {
              ScheduleNode[] nodes = ScheduleNode.castToScheduleNodeArray(schedCollection.getChildren());
              for(int i=0; i<nodes.length; i++) {
                ScheduleInfo sched = ((ScheduleNodeInfoModel)(nodes[i].getModel())).getInfo();
                if(sched.getScheduleType() == 3 
                    || sched.getScheduleType() == 2)
                {
                  DefaultPolicyResources policyResources = (DefaultPolicyResources)currentClassNode.getPolicyResources();
                  BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, sched);
                  portalFriend.removeScheduleFromCache(
                          policy,
                          new ScheduleInfo[]{sched});
                }  
              }
            }    
  }  
  
  // replace the key of "key=value" backup selections
  private static BackupSelectionInfo[] replaceBackupSelectionEntryKey(
          BackupSelectionInfo[] backupSelections,
          String keyCheck,
          String keyReplace)
  {
    // Renames the key of "key=value" selections, matching it case-insensitively and splitting at
    // the first '='. For example, "application_type=a=b" with keyCheck "Application_Type" and
    // keyReplace "Hypervisor_Type" becomes "Hypervisor_Type=a=b".
    if (backupSelections != null) {
      for (int i = 0; i < backupSelections.length; i++) {
        String selectionString = backupSelections[i].getSelectionName();
        int splitPosition = selectionString.indexOf('=');
        // Selections without '=' are left unchanged.
        if (splitPosition > -1) {
          String backupSelectionKey = selectionString.substring(0,
                  splitPosition);
          if (  backupSelectionKey != null && 
                backupSelectionKey.equalsIgnoreCase(keyCheck))
          {
            String newSelectionString = keyReplace + "=" +
                    selectionString.substring(splitPosition + 1);
            // The array is changed in place. The same array, or null when given null, is returned.
            backupSelections[i].setSelectionName(newSelectionString);
          }
        }
      }
    }
    return backupSelections;
  }
  
  private void removeSqlIPClients(PolicyInfo policy, PolicyPortalFriend portalFriend, ClassNode currentClassNode        
          ){
    // Runs only when the node's type is still 15 and all three arguments are non-null.
    if( attributesNode.getClassType() == 15 &&
            policy != null && portalFriend != null && currentClassNode != null )
    {
      // Instance, instance group and availability group entries are each rebuilt from their nodes.
      // They are queued for deletion by policy name and then removed from the cache.
      SqlInstanceCollection instCollection = currentClassNode.getSqlInstances();
      if(instCollection != null ) {
        BackupPolicyNode[] nodes = instCollection.getChildren();
        SqlInstanceInfo[] instInfos = new SqlInstanceInfo[nodes.length];
        for(int i=0; i<nodes.length; i++) {                
          instInfos[i] = new SqlInstanceInfo();
          // An instance is identified by name, host and database.
          instInfos[i].setName(((SqlInstanceNode)nodes[i]).getInstanceName());
          instInfos[i].setClient(((SqlInstanceNode)nodes[i]).getHost());
          instInfos[i].setDatabase(((SqlInstanceNode)nodes[i]).getDatabase());
        }
        List<SqlInstanceInfo> sqlInstanceInfos =  new ArrayList<SqlInstanceInfo>();
        Collections.addAll(sqlInstanceInfos, instInfos);                
        BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy.getPolicyName(), sqlInstanceInfos);
        portalFriend.removeInstanceFromCache(policy, sqlInstanceInfos.toArray( new SqlInstanceInfo[sqlInstanceInfos.size()]) );
      }

      SqlInstanceGroupCollection instgrpCollection = currentClassNode.getSqlInstanceGroups();
      if( instgrpCollection != null ) {
        BackupPolicyNode[] nodes = instgrpCollection.getChildren();
        SqlInstgrpInfo[] instgrpInfos = new SqlInstgrpInfo[nodes.length];
        for(int i=0; i<nodes.length; i++) {                
          instgrpInfos[i] = new SqlInstgrpInfo();
          instgrpInfos[i].setGroupName(((SqlInstanceGroupNode)nodes[i]).getGroupName());
        }
        List<SqlInstgrpInfo> sqlInstanceGroupsInfos =  new ArrayList<SqlInstgrpInfo>();
        Collections.addAll(sqlInstanceGroupsInfos, instgrpInfos); 
        BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList(policy.getPolicyName(), sqlInstanceGroupsInfos);
        portalFriend.removeInstanceGroupsFromCache(policy, sqlInstanceGroupsInfos.toArray( new SqlInstgrpInfo[sqlInstanceGroupsInfos.size()]) );
      }
      
      SqlAvailabilityGrpCollection agCollection  = currentClassNode.getSqlAvailabilityGrps();
      if( agCollection != null ) {
        BackupPolicyNode[] nodes = agCollection.getChildren();
        SqlAvailabilityGroupInfo[] agInfos = new SqlAvailabilityGroupInfo[nodes.length];
        for(int i=0; i<nodes.length; i++) {                
          agInfos[i] = new SqlAvailabilityGroupInfo();
          // An availability group is identified by name, cluster and database.
          agInfos[i].setName(((SqlAvailabilityGrpNode)nodes[i]).getAvailabilityGrpName());
          agInfos[i].setCluster(((SqlAvailabilityGrpNode)nodes[i]).getClusterName());
          agInfos[i].setDatabase(((SqlAvailabilityGrpNode)nodes[i]).getDatabase());
        }
        List<SqlAvailabilityGroupInfo> sqlagInfos =  new ArrayList<SqlAvailabilityGroupInfo>();
        Collections.addAll(sqlagInfos, agInfos); 
        BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy.getPolicyName(), sqlagInfos);
        portalFriend.removeAvailabilityGrpFromCache(policy, sqlagInfos.toArray(new SqlAvailabilityGroupInfo[sqlagInfos.size()]) );
      }
    }    
  }

    private Hashtable frozenImageAttributesHash = null;


    /**
     * check whether or not the policy type and its creation type combination allow snapshot or not
     * @return if true, means the creation type does not allow snapshot.
     */
    private boolean removeBackupSelection() {
        // The cached selectedClassType is consulted only for 49. The other types are read from the
        // node, so a type changed on the class tab but not saved is not seen here.
        return attributesNode.getClassType() == 4
                || (attributesNode.getClassType()) == 15
                || attributesNode.getClassType() == 40
                || attributesNode.getClassType() == 41
                || attributesNode.getClassType() == 35
                || attributesNode.getClassType() == 49
                || selectedClassType == 49;
    }

    /**
     * Adds a default secondary snapshot method with the default integer
     * parameter values when a snapshot backup of this policy type has none.
     */
    private void loadValidateSecSnapshotMethod4VMWare() {
        SecondarySnapshotMethod ssmethod = new SecondarySnapshotMethod();
        if ((attributesNode.getClassType() == 40 || selectedClassType == 40)
                && getSnapshotBackupSelection()) {
            // A default secondary method is added only when none exist, so a list the user already
            // built is never extended or replaced.
            if (getSecondarySnapshotMethods() == null || getSecondarySnapshotMethods().size() <= 0) {
                // The secondary method is "VSO" when a VMware frozen image is selected, otherwise
                // "OST_FIM".
                String secSnapMethod = (isVMwareFrozenImageSelected()) ? "VSO" : "OST_FIM";
                this.getSnapshotParameters(secSnapMethod);
                // This lookup may return null; parseDefaultIntValue then yields empty args rather
                // than failing.
                SnapshotInfo sinfo = (SnapshotInfo) frozenImageAttributesHash.get(secSnapMethod);
                Properties props = parseDefaultIntValue(sinfo);
                ssmethod.setMethodName(secSnapMethod);
                ssmethod.setMethodArgs(props);
                // Adding a default secondary method also resets appConsistant to 1.
                appConsistant = 1;
                if (secondarySnapshotMethods == null) {
                    secondarySnapshotMethods = new ArrayList<SecondarySnapshotMethod>(1);
                }
                secondarySnapshotMethods.add(ssmethod);
            }
            // Runs whenever snapshot backup is selected for type 40, even if secondary methods
            // already existed.
            keepRequiredValues4RD();
        }
    }

    /**
     * load the default values for the NAS snapshot options.
     */
    private void loadDefaultValuesForNASPolicy() {
        // Defaults are rebuilt whenever the method is not "VSO" or the args lack "snapshot_host".
        // A VSO setup that already has a snapshot host is left as the user set it.
        if (selectedClassType == 49 && getSnapshotBackupSelection() &&
                (getSnapshotMethod() == null || getSnapshotMethod().isEmpty()
                        || !"VSO".equals(getSnapshotMethod())
                        || getSnapshotMethodArgs() == null || !getSnapshotMethodArgs().containsKey("snapshot_host"))) {
            this.getSnapshotParameters("VSO");
            SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash.get("VSO");
            // If no VSO info is found, return and leave the current method and args unchanged.
            if (snapshotInfo == null) {
                return;
            }
            HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<>();
            FrozenImageParameter[] parameters = snapshotInfo.getParameters();

            for (int cnt = 0; cnt < parameters.length; cnt++) {
                FrozenImageParameter parameter = parameters[cnt];
                Vector<ParamItem> items = null;
                items = extractProviderTypes(parameter.value, fimMethods);

                mapFimParamsWithDefault.put(parameter.key, items);
            }
            Properties snapProperties = getDefaultProperties(mapFimParamsWithDefault);
            // The access protocol is always reset to "0", and "method" is also stored inside the
            // args, not only in snapshotMethod.
            snapProperties.setProperty(FrozenImageAgent.KEY_ACCESS_PROTOCOL, "0");
            snapProperties.setProperty("method", "VSO");

            this.setSnapshotMethod("VSO");
            this.setSnapshotMethodArgs(snapProperties);
        }
    }

    /**
     * Collects the default values of the integer parameters of the given
     * snapshot method; the default is the part of the value after the first ':'.
     */
    private Properties parseDefaultIntValue(SnapshotInfo sinfo){
        Properties pros =  new Properties();
        if (sinfo != null) {
            FrozenImageParameter[] params = sinfo.getParameters();
            String defValue = "";
            if(params != null && params.length > 0 ){
                for(int i=0; i< params.length; i++){
                    // Only integer-typed parameters get a default. Null or empty parameters, or a
                    // null SnapshotInfo, give an empty Properties.
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
                        // The default is the text after the first ':', so "x:5" stores "5". A
                        // value with no ':' gives indexOf -1, the start becomes 0, and the whole
                        // value is kept.
                        defValue = params[i].value.substring(params[i].value.indexOf(":")+1, params[i].value.length());
                        pros.setProperty(params[i].key, defValue);
                    }
                }
            }
        }
        return pros;
    }

    /**
     * Validates the backup selections list for VMware policy: with an off-host
     * virtual machine backup, every backup selection must be ALL_LOCAL_DRIVES.
     */
    private String validateBackupSelectionsForVMWare() {
        if (attributesNode.getClassType() == 29 &&
                !attributesNode.isAutoDiscoveryEnabled()) {
            int backupType = -1;
            if (this.getSnapshotMethodArgs() != null) {
                String prop = this.getSnapshotMethodArgs().getProperty("Virtual_machine_backup");
                if (prop != null) {
                    // The property must be numeric, or parseInt throws. When it is absent,
                    // backupType stays -1 and fails the 1..2 range test below.
                    backupType = Integer.parseInt(prop);
                }
            }
            // The ALL_LOCAL_DRIVES rule applies only to off-host, virtual-machine, "VMWare"-method
            // backups with Virtual_machine_backup of 1 or 2 inclusive.
            if (this.getOffhostBackupSelection()
                    && this.isUseVirtualMachine()
                    && this.getSnapshotMethod().equalsIgnoreCase("VMWare")
                    && backupType >= 1
                    && backupType <= 2) {
                FileCollection fileCollection = classNode.getFiles();
                Vector vectFiles = fileCollection.getChildVector();
                int cntFiles = vectFiles.size();

                // The first entry that is not ALL_LOCAL_DRIVES (case-insensitive) fails. An empty
                // selection list passes.
                for (int cnt = 0; cnt < cntFiles; cnt++) {
                    FileNode node = (FileNode) vectFiles.get(cnt);
                    if (!node.getNodeString().equalsIgnoreCase("ALL_LOCAL_DRIVES")) {
                        return VMWARE_BACKUP_VALIDATION;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Validates the snapshot method selection of the VMware panel while this
     * panel is not visible.
     *
     * @return Error string.
     */
    private String validateSnapShotMethodsForVMPanel() {
        if (view instanceof EditClassDialog) {
            EditVMWarePanel vmwarePanel = ((EditClassDialog) view).getVMPanel();
            // This reports an error only while this panel is hidden and the VM tab has finished
            // loading. That keeps an unbuilt VM tab from blocking validation.
            if (!vmwarePanel.validateInput() && !this.isVisible()
                    && vmwarePanel.tabLoadComplete) {
                return VM_SNAPSHOT_METHOD_SELECTION_ERROR;
            }
        }
        return null;
    }

    private String validateBackupExcludeSettings() {
        if (view instanceof EditClassDialog) {
            EditVMBackupSettingsPanel backupPanel = ((EditClassDialog) view).getBackupExcludePanel();
            if (backupPanel != null && backupPanel.isVisible()) {
                if (!backupPanel.validateVMBackupSettings(false)) {
                    return backupPanel.getVMBackupSettingsError();
                }
            }
        }
        return null;
    }

    /**
     * Validate oracle selection and FRA Backup Type. PDB cannot be backed up from FRA type backup.
     *
     * @return Error string.
     */
    private String validateBackupSelectionForOIP() {
        if (view instanceof EditClassDialog) {
            ClassNode currentClassNode = this.getClassNode();
            // Get the client list type
            int clientListType = currentClassNode.getAttributes().getClientListType();

            // Get the list of oracle instances
            if (clientListType == 1) {
                OracleInstanceCollection oinstCollection = currentClassNode.getOracleInstances();
                if ( oinstCollection != null ) {
                    BackupPolicyNode[] bkupolicyNodes = oinstCollection.getChildren();
                    // Goto each node and find out if any one of them is a PDB
                    // If so, keep track of it and break out of loop
                    OracleInstanceInfo[] oinstInfo = new OracleInstanceInfo[bkupolicyNodes.length];

                    // Initalize
                    boolean isPDBSelected = false;
                    String strWholeInstance = "$INSTANCE";

                    for (int idx = 0; idx < bkupolicyNodes.length; idx++) {
                        oinstInfo[idx] = ((OracleInstanceNodeInfoModel) ((OracleInstanceNode) bkupolicyNodes[idx]).getModel()).getInfo();
                        // An instance counts as a PDB if its database type is 4 or 3, or if its
                        // display name is anything other than "$INSTANCE". The first match ends
                        // the loop.
                        if( (oinstInfo[idx] != null) &&
                                (oinstInfo[idx].getDatabaseInfo() != null) &&
                                (oinstInfo[idx].getDatabaseInfo().getType() == 4 ||
                                        oinstInfo[idx].getDatabaseInfo().getType() == 3 ||
                                        !(oinstInfo[idx].getDisplayDatabaseName().equals(strWholeInstance))
                                ) ) {
                            isPDBSelected = true;
                            break;
                        }
                    }

                    // Get the attributes list
                    PolicyAttrInfo attrs = ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo();
                    // Selection list type 4 is the FRA backup type this check guards.
                    boolean isFRAbkpTypeSelected = (attrs.getSelectionListType() == 4) ? true : false;

                    if (isFRAbkpTypeSelected && isPDBSelected) {
                        return ORACLE_INVALID_FRA_SELECTION_WITH_PDB;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Check for the selections of the DAG and return an error message
     * if retain snapshots or off-host backup is selected
     *
     * @return Error message
     */
    private String validateRetainSnapShotsDAG() {
        // Any entry containing the DAG name (substring match) with retain snapshots or off-host
        // backup fails. The message joins three localized strings.
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();

            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                if (node.getNodeString().indexOf("Microsoft Exchange Database Availability Group") != -1
                        && (this.getRetainSnapshots() || this.getOffhostBackup())) {
                    return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                            + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                            + LocalizedString.DAG_RETAIN_SNAPSHOTS_MSG;
                }
            }
        }
        return null;
    }

    /**
     * Check for the selection of the DAG and fail if perform snapshot
     * is unchecked
     *
     * @return Error message
     */
    private String validateDAGFrozenImage() {
        if (attributesNode.getClassType() == 16) {
            FileCollection fileCollection = classNode.getFiles();
            Vector vectFiles = fileCollection.getChildVector();
            int cntFiles = vectFiles.size();

            for (int cnt = 0; cnt < cntFiles; cnt++) {
                FileNode node = (FileNode) vectFiles.get(cnt);
                // For type 16, any DAG entry requires perform snapshot to be selected.
                if (node.getNodeString().indexOf("Microsoft Exchange Database Availability Group") != -1
                        && !this.getFrozenImage()) {
                    return LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION
                            + LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1
                            + LocalizedString.DAG_PERFORM_SNAPSHOT_MSG
                            + LocalizedString.DAG_SNAPSHOT_OPTIONS_MSG;
                }
            }
        }
        return null;
    }

    /**
     * Checks that a snapshot method is set when snapshot backup is selected;
     * for a Hyper-V machine the default Hyper-V method is filled in.
     * @return Error message.
     */
    private String validateSnapshotMethod() {
        // Types 40 and 41 skip this check entirely.
        if (selectedClassType == 40 || selectedClassType == 41) {
            return null;
        }
        // Only a missing method is handled; a method that is already set passes without further
        // checks.
        if (snapshotBackupCheckbox.isSelected() && snapshotMethod == null) {
            // This fills in the Hyper-V defaults as a side effect of validation: method "Hyper-V"
            // with Virtual_machine_backup=2. It then returns null.
            if (isUseHyperVMachine()) {
                snapshotMethodArgs = new Properties();
                snapshotMethod = DEFAULT_HYPERV_METHOD;
                snapshotMethodArgs.put(DEFAULT_HYPERV_ARG, DEFAULT_HYPERV_VALUE);
            } else if (selectedClassType == 49) {
                if(getSnapshotMethodArgs() == null
                        || !(getSnapshotMethodArgs().contains(FrozenImageAgent.KEY_CP_HOST))) {
                    return ILLEGAL_SNAPSHOT_OPTIONS;
                }
            } else {
                return ILLEGAL_SNAPSHOT_METHOD;
            }
        }
        return null;
    }

    /**
     * Verifies that no schedule is a synthetic backup when TIR with
     * move detection is deselected.
     *
     * @return Error message.
     */
    private String validateTIRSelection() {
        boolean isValid = true;
        // Synthetic schedules are checked only when TIR with move detection is unchecked. Checking
        // the box never produces an error here.
        if (tirMoveDetectionCheckbox.isSelected() == false) {
            ScheduleCollection schedules = classNode.getSchedules();
            BackupPolicyNode[] scheduleNodes = schedules.getChildren();
            for (int i = 0; i < scheduleNodes.length; i++) {
                ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                if (schedule.isSyntheticBackup()) {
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
     * Validate "Enable Accelerator" policy option.
     *
     * @return Error message.
     */
    private String validateEnableAcceleratorSelection() {
        boolean isSyntheticValid = true;
        boolean isMultipleCopiesValid = true;
        boolean isChecksumValidation = true;
        boolean isOracleSelectionValid = false;

        // For this policy type, accelerator needs client list type other than 0
        // together with backup selection list type 6
        if (enableAcceleratorCheckbox.isSelected() &&
                selectedClassType == 4) {
            int clientListType = attributesNode.getClientListType();
            int fileListType = attributesNode.getBackupSelectionListType();
            if (clientListType != 0 &&
                    fileListType == 6) {
                isOracleSelectionValid = true;
            }

            if (isOracleSelectionValid == false) {
                return ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA;
            }
        }

        ScheduleCollection schedules = classNode.getSchedules();
        BackupPolicyNode[] scheduleNodes = schedules.getChildren();
        // When the accelerator is on, the loop stops at the first schedule that is synthetic or
        // has copies. Within one schedule, synthetic is tested first. An empty schedule list
        // returns null.
        for (int i = 0; i < scheduleNodes.length; i++) {
            ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];

            if (enableAcceleratorCheckbox.isSelected()) {
                if (schedule.isSyntheticBackup() == true) {
                    isSyntheticValid = false;
                    break;
                } else if (schedule.getCopyCount() > 0) {
                    isMultipleCopiesValid = false;
                    break;
                }
            } else {
                if (schedule.isChecksumValidation() == true) {
                    isChecksumValidation = false;
                    break;
                }
            }
        }

        // Only one message is returned, with precedence synthetic, then multiple copies, then
        // checksum.
        if (!isSyntheticValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP;
        } else if (!isMultipleCopiesValid) {
            return ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES;
        } else if (!isChecksumValidation) {
            return ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION;
        }
        return null;
    }
    

    /**
     * No checks apply; the selection is always accepted.
     *
     * @return always null
     */
    private String validateOptimizedBackupSelection() {
        return null;
    }

    /**
     * validates hyperv name;
     * @return Error message.
     */
   public String validateHyperVName() {
        // For type 41, a visible panel skips validation. A hidden panel defers to the clients
        // panel, and then view must be an EditClassDialog or the cast throws.
        if (selectedClassType == 41 && this.isVisible()) {
            return null;
        } else if (selectedClassType == 41 && !this.isVisible()) {
            EditClassClientsPanel clientPanel = ((EditClassDialog) view).getClientsPanel();
            // A hidden clients panel also skips validation, so the Hyper-V server is checked on
            // only one of the two panels.
            if (!clientPanel.isVisible()) {
                return null;
            }
            if (clientPanel.getHyperVserver() == null
                    || (clientPanel.getHyperVserver() != null && clientPanel.getHyperVserver().length() == 0)) {
                return INVALID_HYPERVNAME;
            } else {
                // The server is queried through the policy delegate only when a Hyper-V machine is
                // used. A non-blank name is otherwise accepted as is.
                if (isUseHyperVMachine()) {
                    ServerPortal serverPortal =
                            PortalControl.getServerPortal(getView().getUIArgumentSupplier());

                    String hyperVServer = ((EditClassDialog) view).getClientsPanel().getHyperVserver();
                    if (!serverPortal.getPolicyDelegate().validateHyperVMachines(hyperVServer)) {
                        return INVALID_HYPERVNAME;
                    }
                }
            }
        }
        else {
            // hyper-v machine name validation
            if (hypervBackupCheckBox.isSelected()
                    && (m_hyperViewMachineName.getText() == null
                    || (m_hyperViewMachineName.getText() != null && m_hyperViewMachineName.getText().trim().equals("")))) {
                return INVALID_HYPERVNAME;
            } else {
                if (isUseHyperVMachine()) {
                    ServerPortal serverPortal =
                            PortalControl.getServerPortal(getView().getUIArgumentSupplier());

                    // The name is trimmed before the server check, matching the blank test above.
                    String hyperVServer = m_hyperViewMachineName.getText().trim();
                    if (!serverPortal.getPolicyDelegate().validateHyperVMachines(hyperVServer)) {
                        return INVALID_HYPERVNAME;
                    }
                }
            }
        }
        return null;
    }

     /**
      * Returns an error message if any of the storage unit,
      * data mover, or data classification settings are invalid;
     * otherwise, returns null.
     *
      * @param storageUnitData
     *          the storage unit selected in the storage unit combo box
     * @return an error message
      */
        @Override
        protected String validateStorageUnit( IStorageUnitData storageUnitData ) {
           String errMessage =
               validateStorageUnit( storageUnitData,
                   getOffhostBackup(),
                   getRetainSnapshots(),
                   getUseDataMover(),
                   getDataMoverType(),
                   isResidenceSS(),
                                        getDataClassification() );

           // The multiple-copies rule is checked only when the base validation found nothing, and
           // only for a data classification or a storage service residence.
           if (errMessage == null && isStorageServiceAllowed() &&
                   (getDataClassification() != null || isResidenceSS())) {
               ScheduleCollection schedules = classNode.getSchedules();
               BackupPolicyNode[] scheduleNodes = schedules.getChildren();
               for (int i = 0; i < scheduleNodes.length; i++) {
                   ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                   // The loop stops at the first schedule with copies. The error is raised only if
                   // the storage unit is a StorageServiceData, and a null storage unit never
                   // raises it.
                   if (schedule.getCopyCount() > 0 && storageUnitData != null) {
                       if (storageUnitData instanceof StorageServiceData)
                           errMessage = ERR_POL_SCH_MULTCOPIES_NOTALLOWED;
                       break;
                   }
               }

           }
           return errMessage;
        }

    /**
     * Checks for invalid characters in the keyword.
     * @return an error string if a problem was found, else <code>null</code>
     */
    private String validateKeywordPhrase() {
        String errMsg = null;
        String keyword = getKeywordPhrase();
        if (keyword != null) {
            // The accepted set is ASCII letters, digits, space and the listed symbols. Double
            // quote, apostrophe, backslash and non-ASCII characters are rejected. A null keyword
            // is not checked.
            String acceptChars =
                    // alpha
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                            "abcdefghijklmnopqrstuvwxyz" +
                            // digits
                            "0123456789" +
                            // the symbols
                            " !#$%&()*+,-./:;<=>?@[]^_`{|}~";
            CharValidator validator = new CharValidator(acceptChars);
            ParsePosition pos = new ParsePosition(0);
            if (!validator.isValid(keyword, pos)) {
                // The index left in pos marks the offending character. For "ab\"c" that is index
                // 2: the message shows the quote, and the field selects characters 2 to 3 so the
                // user sees it.
                errMsg = SharedUtil.
                        format(ILLEGAL_KEYWORD_PHRASE_CHAR_MSG,
                                keyword.substring(pos.getIndex(),
                                        pos.getIndex() + 1));
                keywordPhraseField.select(pos.getIndex(), pos.getIndex() + 1);
            }
        }
        return errMsg;
    }

        /**
         * Determine whether the alternate client specified
         * is a valid client
         *
         */
        private String validateAlternateClient() {
            String errorMessage = null;
            // The alternate client name is checked only when an alternate client is in use.
            if (getUseAlternateClient()) {
                String alternateClient = getAlternateClient();
                // The anonymous subclass supplies alternate-client wording for the blank and
                // embedded-space errors. The exception message becomes the returned error.
                ClientNameValidator clientValidator =
                        new ClientNameValidator() {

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
         * Determine whether the backup host pool has been selected
         * when policy type is NAS-Data-Protection. This is a mandatory 
         * option for these policies.
         */
        private String validateBackupHostPool() {
            String errorMessage = null;
            if (selectedClassType == 49) {
                String backupHostPool= getBackupHostPool();
                // For type 49, a null or empty backup host pool is an error. Other types never
                // require one.
                if (backupHostPool == null || backupHostPool.isEmpty()) {
                    errorMessage = NO_BHP_SELECTED;
                }
            }
            return errorMessage;
        }

    
	/// Protected methods 
	
    /**
     * Validate the VM proxy server name.
     *
     * @return the error message to display, or null if the name is valid
     */
    private String validateVMProxyServer() {
    	
    	String errorMessage = null;
    	
    	// Should not check VM Proxy name when selectedClassType == 40 and visible
    	if ( selectedClassType == 40 ) {
    		if ( isVisible() ) {
    			return null;
    		}
    		// Check VMware attribute panel
    		EditVMWarePanel editVMPanel = ((EditClassDialog)view).getVMPanel();
    		if ( selectedClassType == 40 && !editVMPanel.tabLoadComplete ){
    			return null;
    		}
    		
    	}
        // To be checked only when the VMProxy check box is checked
        if (isUseVirtualMachine()) {
        	
	        String vmProxy = getVMProxyServerName();
	        
	        // Create a client-name validator to verify the VMProxyServer Name
	        ClientNameValidator clientValidator = new ClientNameValidator() {
	        	// This method returns the blank name error message for the vm proxy server
	        	protected String getBlankNameMsg() {
	        		return BLANK_VMPROXY_MSG; 
	        	}
	        	// This method returns the error message for a vm proxy server name that has spaces in it
	        	protected String getSpacesInNameMsg() {
	        		return SPACES_IN_BLANK_VMPROXY_MSG;
	        	}
	        };
	
	        try {
	        	// Use the validator to check the name
	        	clientValidator.validate(vmProxy);
	        } catch (NodeNameException ex) {
	            // The validator's exception message becomes the returned error text. A name that
	            // passes leaves errorMessage null.
	            errorMessage = ex.getMessage();
	        }
        }
        
        return errorMessage;
    }

    /// Public methods 
    

    /** 
     * Determine if any of the edited attributes have changed. 
     * @return true if any of the edited attribute parameter have changed, 
     * false otherwise.
     */
    public boolean haveAttributesChanged() {
    	    	
        // Delegates with the panel's own node, so a panel with no node loaded reports no change.
        return haveAttributesChanged(attributesNode);
    }

    public boolean haveAttributesChanged(AttributesNode node) {
    	
    	// Checks run in a fixed order and return at the first difference, so the debug trace names
    	// only that first change. A null node always gives false.
    	if (node != null) {

            // check the class type first
            int newClassType = getClassType();
            if ( newClassType != node.getClassType() ) {
            	// A type of -1 (no rules, or no match for the selected item) is not reported as a
            	// change. The later checks still run.
            	if (newClassType >= 0) {
	            	if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new class type" );
	                }	
	            	return true;
            	}
            }
            
            // Return true if the storage unit changed.
                    
            if (BackupPoliciesUtil.areStorageUnitsDifferent(getStorageUnits(), node.getStorageUnits())) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "hasScheduleChanged(): new storage unit" );
                }	
            	return true;
            }

            if(node.isResidenceSS() != isResidenceSS()) {
                return true;
            }
            
            // Return true if a volume pool was changed.

            if (BackupPoliciesUtil.areVolumePoolsDifferent(getVolumePools(), node.getVolumePools())) {
	        	if (Debug.doDebug(DEBUG_LEVEL)) {
	                debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new  pool(s)" );
	            }	
	            return true;
            }
            
            // Return true if a share group was changed.

            if (BackupPoliciesUtil.areShareGroupsDifferent(getShareGroups(), node.getShareGroups())) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new  share group(s)" );
                }	
                return true;
            }
            
            // Has the checkpoint restart state changed?
            
            if (getCheckpointRestart() != node.getCheckpointRestart()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new checkpoint restart state" );
                }	
                return true;
            }
            
            // Has the Data Classification changed?
            String newDataClass = this.getDataClassification();
            // "*NULL*" stands in for null on both sides. Null against null is then equal, and null
            // against a real value differs without a NullPointerException.
            if ( newDataClass == null ) newDataClass = "*NULL*";
            String oldDataClass = node.getDataClassification();
            if ( oldDataClass == null ) oldDataClass = "*NULL*";
            if (!newDataClass.equals(oldDataClass)) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Data Classification" );
                }   
                return true;
            }
            
            // Has the checkpoint restart interval changed?
            
            if (getCheckpointRestartInterval() != node.getCheckpointRestartInterval()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new checkpoint restart interval" );
                }	
                return true;
            }
            
            // Has the priority changed?
            
            try {
            	if (getPriority() != node.getPriority()) {
	            	if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new priority" );
	                }	
	                return true;
	            }
            } catch (NumberFormatException ex) {
            	// a priority that is not a number counts as a change
            	// when a rule is set
            	if (rule != null) {
            		return true;
            	}
            }
            
            // Has the max jobs per class changed?
            
            if (getMaxJobsPerClass() != node.getMaxJobsPerClass()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new max jobs per class" );
                }	
                return true;
            }
            
            // Has the exchange database backup source changed?
            
            if (getExchangeDatabaseBackupSrc() != node.getExchangeDbBackupSrc()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): exchange db backup source per class" );
                }	
                return true;
            }
            
            // Has the keyword phrase changed?
            
            String keyword = getKeywordPhrase();
            if ( keyword == null ) keyword = "";
            // Only the edited phrase is trimmed. A stored phrase with leading or trailing spaces
            // never equals its trimmed form, so it always reports a change.
            keyword = keyword.trim();
                        
            String oldKeyword = node.getKeywordPhrase();
            if ( oldKeyword == null ) oldKeyword = "";
            
            if (!keyword.equals(oldKeyword)) {
              	if (Debug.doDebug(DEBUG_LEVEL)) {
            		 debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new keyword phrase " 
            		 		+ keyword + ", old keyword = " + oldKeyword);
            	}	
            	return true;
            }
            
            // Has the active state changed?
	            
           if (getActive() != node.getActive()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new active state" );
                }	
                return true;
            }           
            
            // Has the follow NFS changed?
            
            if (getFollowNFS() != node.getFollowNFSMounts()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new follow NFS state" );
                }	
                return true;
            }

            // Has the cross mount points changed?
            
            if (getCrossMountPoints() != node.getCrossMountPoints()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                     debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new cross mount points state" );
                }  
                return true;
            }

            // Has the Bare metal restore changed?
            
            if (getBareMetalRestore() != node.getBareMetalRestore()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                     debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): bare metal restore flag " );
                }  
                return true;
            }
            
            // Has the true image restore changed?
            
            if (getTrueImageRecovery() != node.getTrueImageRecovery()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new true image recovery state" );
                }	
                return true;
            }
            
            // Has the image recovery move detection state changed ?
            
            if (getTIRMoveDetection() != node.getTIRMoveDetection()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new true image recovery move detection state" );
                }   
                return true;
            }

            // Has the compression state changed?
            
            if (getCompression() != node.getCompression()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new compression state" );
                }	
                return true;
            }
            
            // Has the encryption state changed?
            
            if (ClassAttributeRule.encryptionIntToBoolean(getEncryption())
                != ClassAttributeRule.encryptionIntToBoolean(node.getEncryption())) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new encryption state" );
                }	
                return true;
            }
            
            // Has the block level incremental state changed?
            
            if (getBlockLevelIncr() != node.getBlockLevelIncr()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new bli state" );
                }   
                return true;
            }
            
            // Has the concurrent data streams state changed?
            
            if (getConcurrentDataStreams() != node.getConcurrentDataStreams()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new concurrent data streams state" );
                }   
                return true;
            }            
            
            // Has the ifrfr state changed?
            
            if (getIFRFR() != node.getIfrfr()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new IFRFR state" );
                }   
                return true;
            }
            
            // Has the sharepoint granular restore state changed ?
            
            if (isGranularRestore() != node.isGranularRestore()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new share point granular restore state" );
                }   
                return true;
            }
            // Has the backup Enable Accelerator changed
            
            if (isEnableAccelerator() != node.isEnableAccelerator()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Enable Accelerator state" );
            	}
            	return true;
            }

            // Has the backup Optimized Backup changed
            
            if (isOptimizedBackup() != node.isOptimizedBackup()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Optimized backup state" );
            	}
            	return true;
            }
            
            // Has Dynamic Multi-Streaming changed
            if(isDynamicMultiStreaming() != node.isDynamicMultiStreaming()){
            	if (Debug.doDebug(DEBUG_LEVEL)) {
            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new dynamic multi streaming state" );
            	}
            	return true;	
            }
            
            // Has the number of streams per volume changed ?       
            try {
	            if(getMaximumStreamsPerVolume() != node.getMaximumStreamsPerVolume()) {
	            	if(Debug.doDebug(DEBUG_LEVEL)) {
	            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): Number of streams per volume changed");
	            	}
	            	return true;
	            }
            } catch(NumberFormatException n) {
            	// An unparsable streams-per-volume value is treated like an unparsable priority:
            	// it counts as a change only when a rule is set.
            	if (rule != null) {
            		return true;
            	}
            }
            
     
            // Has the number of files in a batch changed ?
            try {
	            if(getMaximumFilesInBatch() != node.getMaximumFilesInBatch()) {
	            	if(Debug.doDebug(DEBUG_LEVEL)) {
	            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): Number of files in a batch changed");
	            	}
	            	return true;
	            }
            } catch(NumberFormatException n) {
            	// Same rule for an unparsable files-in-batch value.
            	if (rule != null) {
            		return true;
            	}
            }
            
            // Has the snapshot state changed?
            // Only compared when the class type is 40 and the retain
            // snapshots state differs as well.
            
            if (getFrozenImage() != node.getFrozenImage() &&
            	newClassType == 40) {
                // A frozen image difference counts here only for type 40, and only when retain
                // snapshots also differs.
                if (getRetainSnapshots() != node.getRetainSnapshots()) {
                	if (Debug.doDebug(DEBUG_LEVEL)) {
                        debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new frozen image state" );
                    }	
                    return true;
                }
            }
            
            if (getRetainSnapshots() != node.getRetainSnapshots()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new retain snapshots state" );
                }	
                return true;
            }
            
            // has the off-host backup changed?
            
            if (getOffhostBackup() != node.getOffhostBackup()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new off-host backup state" );
                }	
                return true;
            }
            
            // has 'use alternate client' changed?
            
            boolean useAlternateClient = getUseAlternateClient();
            
            if (useAlternateClient != node.getUseAlternateClient()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use alternate client state" );
                }	
                return true;
            }
            
            // if 'use alternate client' is set then
            // has the alternate client name changed?
            
            if (useAlternateClient) {
                if (!Util.equal(getAlternateClient(), node.getAlternateClientName())) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new alternate client name" );
	                }	
	                return true;
	            }
            }
            
            boolean useBackupHostPool = getUseBackupHostPool();
            
            if (useBackupHostPool != node.getUseBackupHostPool()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use backup host pool state" );
                }	
                return true;
            }
            
            // if 'use backup host pool' is set then
            // has the backup host pool changed?
            
            if (useBackupHostPool) {
                if (!Util.equal(getBackupHostPool(), node.getBackupHostPool())) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new backup host pool name" );
	                }	
	                return true;
	            }
            }
            
            // has 'use data mover' changed?
            
            boolean useDataMover = getUseDataMover();
            
            if (useDataMover != node.getUseDataMover()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use data mover state" );
                }	
                return true;
            }
            
            // If 'use data mover' is set then
            // has the data mover type changed?
            
            if (getDataMoverType() != node.getDataMoverType() && useDataMover) {
                
                if (Debug.doDebug(DEBUG_LEVEL)) {                    
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new data mover type" );
                }   
                return true;
            }
            
            // has 'use virtual machine' changed?            
            boolean useVirtualMachine = isUseVirtualMachine();
                        
            if (useVirtualMachine != node.isUseVirtualMachine()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use virtual machine state" );
                }   
                return true;
            }
            
            // If 'use virtual machine' is set then
            // has the virtual machine server name changed?
            // For class type 40 this is only compared once the VMware panel has loaded.
            if ( selectedClassType != 40 ) {
	            if (useVirtualMachine) {        
	                if (!Util.equal(getVMProxyServerName(), node.getVMProxyServerName())) {
		                if (Debug.doDebug(DEBUG_LEVEL)) {                    
		                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new VM Proxy server name" );
		                }   
		                return true;
		             }
	            }
            } else {
            	if ( view instanceof EditClassDialog ) {
	        		EditVMWarePanel editVMPanel = ((EditClassDialog)view).getVMPanel();
	        		if ( editVMPanel.tabLoadComplete ) {	        			
	        			if (useVirtualMachine) {        
	    	                if (!Util.equal(getVMProxyServerName(), node.getVMProxyServerName())) {
	    		                if (Debug.doDebug(DEBUG_LEVEL)) {                    
	    		                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new VM Proxy server name" );
	    		                }   
	    		                return true;
	    		             }
	    	            }
	        		}	        		
            	}            	
            }
            
            
            //has usehypervmachine flag changed ?
            if(isUseHyperVMachine() != node.isUseHyperVMachine()){
            	
            		if (Debug.doDebug(DEBUG_LEVEL)){
            			debugPrintln(DEBUG_LEVEL, "haveAttributesChanged():use HyperV Machine ");
            		}
            		return true;
            }
            
            if(isUseHyperVMachine()) {
            	
            	// If either Hyper-V name is null the names are not compared. The names are
            	// trimmed, so changes only in surrounding spaces are ignored.
            	if(getHyperVMachineName() != null && node.getHyperVMachineName() != null &&
            		!Util.equal(getHyperVMachineName().trim(), node.getHyperVMachineName().trim())) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {                    
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged():use HyperV Machine name ");
                }   
                return true;
                }
            }
            
            // Has the snapshot method changed?
            
            if (BackupPoliciesUtil.areSnapshotMethodsDifferent(getSnapshotMethod(), node.getSnapshotMethod())) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new snapshot method" );
                }   
                return true;
            }
            
            // Has the snapshot method args changed?

            if (BackupPoliciesUtil.areSnapshotMethodArgsDifferent(getSnapshotMethodArgs(), node.getSnapshotMethodArgs())) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new snapshot method args" );
                }   
                return true;
            }
            
            // Has "ignore client secondary (direct) backup" flag changed ?
            
            if (getIgnoreClientDirect() != node.getIgnoreClientDirect()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new ignore client direct state" );
                }	
                return true;
            }
            
            // Has the secondary snapshot method args changed? (only compare if data is available from both sides)

            if (secondarySnapshotMethods != null && node.getSecondarySnapshotMethods() != null) {
            	
                if (!node.getSecondarySnapshotMethods().equals(secondarySnapshotMethods)) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new secondary snapshot method args" );
	                }   
	                return true;
	            }
            }            
            // Have preferred servers changed

            if(havePreferredServersChanged()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): preferred servers change" );
                }   
                return true;        	        		
            }
                        
            // Has Application protection attribute list changed ?
            // Compared only when this panel is not visible and the VMware panel has loaded
            					
            if ( !isVisible() && view instanceof EditClassDialog ) {
                EditVMWarePanel editVMPanel = ((EditClassDialog)view).getVMPanel();
	            if ( editVMPanel != null  ) {
	    			if (editVMPanel.tabLoadComplete ) {
	    	            if (BackupPoliciesUtil.areApplicationProtectionAttrsDiff(getApplicationProtectionAttrs(),
	                         node.getApplicationProtectionAttrs())) {
	    	                if (Debug.doDebug(DEBUG_LEVEL)) {
	    	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Application Protocol Attributes" );
	    	                }   
	    	                return true;
	    		        }
	    			}
	            }
            }
            
            // Has Oracle RMAN Attributes changed
            
            if ( (!isVisible() || newClassType == 4) && view instanceof EditClassDialog  ) {
            	EditOracleRMANAttributesPanel editOrPanel = ((EditClassDialog)view).getOracleAttributesPanel();	            	
	    		if (editOrPanel.hasAttributesChanged()) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Oracle RMAN Attributes" );
	                }   
	                return true;
	    		}
            }
            
            // Has Microsoft SQL Attributes changed

            if ( (!isVisible() || newClassType == 15) && view instanceof EditClassDialog  ) {
            	EditSqlAttributesPanel editSqlPanel = ((EditClassDialog)view).getSqlAttributesPanel();	            	
	    		if (editSqlPanel.haveAttributesChanged()) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Microsoft SQL Attributes" );
	                }   
	                return true;
	    		}
            }
                       
	    Date oldDate = node.getEffectiveDate();
		Date newDate = getEffectiveDate();
		// Dates are compared in whole seconds, with null and negative times both taken as 0. For
		// example 1500 ms and 1999 ms both become 1 and count as equal, and a null date equals
		// -5000 ms.
		long oldDateValue = (oldDate!=null?oldDate.getTime():0);
		oldDateValue = Math.max(0, oldDateValue)/1000; // Ignores millis
		long newDateValue = (newDate!=null?newDate.getTime():0);
		newDateValue = Math.max(0, newDateValue)/1000; // Ignores millis
		// A date difference counts only when a rule is set and it allows editing the effective
		// date. Otherwise a changed date alone reports no change.
		if((oldDateValue!=newDateValue) && 
		   (rule != null) && rule.effectiveDateEditable)
		{
			if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new effective date, old date: " + oldDate + ", new date: " + newDate);
            }   
			return true;
		}
    	}
		
		return false;
    }
    
    public boolean havePreferredServersChanged() {

        // This compares against getAttributesNode(), not the node passed to
        // haveAttributesChanged(node). A null list on either side counts as no change.
        if (getAttributesNode().getPreferredExchangeServers() != null) {

            if (preferredServerEditor.getPreferredServers() != null && !compareVectors(getAttributesNode().getPreferredExchangeServers(),
                            preferredServerEditor.getPreferredServers())) {

                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): preferred servers list has changed for policy.");
                }

                return true;
            }
        }
        return false;
    }
    
    /**
     * Set this panel to a new set of rules and reload the class types.
     *
     * @param rules new ClassAttributeRules to apply
     */
    public void setRules(ClassAttributeRules rules) {
        // The class types are reloaded after the base class takes the new rules, because
        // getClassType() maps the combo selection through those rules.
        super.setRules(rules);
        initializeClassTypes();
        
    }
    
    /**
     * Get the current class type
     * @return int class type or -1
     */
    public int getClassType() {
    	// Returns the actual class type of the backup selection
    	int classType = -1;
    	// Without rules the type is always -1. Otherwise the rules decide the value for the
    	// selected combo item's text.
    	if (rules != null) {
    		classType = rules.getClassType((String)classTypeComboBox.getSelectedItem());
    	}
    	return classType;
    }

	/**
	 * Set the policy type, which can determine different behaviors for certain
	 * attributes.
	 */
	public void setClassType(int classType) {
		setClassType(classType, true);
	}


	/**
	 * The combo box is moved to the type's string before the type is recorded, and notify is
	 * passed through unchanged. With no rules the string is null.
	 */
	void setClassType(int classType, boolean notify) {
		String classTypeString = null;
		if (rules != null) {
			classTypeString = rules.getClassTypeStringFromList(classType);
		}
		classTypeComboBox.changeSelection(classTypeString, true);
		setSelectedClassType(classType, notify);
	}


	/**
	 * Get the storage unit specified for the policy class.
	 * @return storage unit selected for the class,
	 *         null if no storage unit selected
	 */
	@Override
	public String[] getStorageUnits() {
		// This always returns a one-element array. For "any available" the element is null, so
		// callers get {null} and never an empty array.
		return new String[]{getStorageUnit()};
	}


	private String getStorageUnit() {
		String storageUnit = null;
		IStorageUnitData selectedObject = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
		if (selectedObject != null) {
			storageUnit = selectedObject.getLabel();
			// If any available was specified, use null
			if (storageUnit.equals(ANY_AVAILABLE_STRING)) {
				storageUnit = null;
			}
		}
		return storageUnit;
	}


	/**
	 * Set the storage unit specified for the policy class.
	 * @param storageUnits  new storage unit selected for the class,
	 *                      or null if no storage unit selected
	 */
	@Override
	protected void setStorageUnits(String[] storageUnits) {
		// A null or empty array means "any available". More than one entry only prints a console
		// message and leaves the current selection as it was.
		int numberOfUnits = (storageUnits == null) ? 0 : storageUnits.length;
		if (numberOfUnits > 1) {
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		} else {
			setStorageUnit((numberOfUnits == 0) ? null : storageUnits[0]);
		}
	}


	private void setStorageUnit(String storageUnit) {
		IStorageUnitData stuData = null;
		// m_isResSS decides whether the name is looked up as a storage unit or as a storage
		// service.
		if (storageUnit == null) { // pass down Any Available
			stuData = ANY_AVAILABLE_DATA;
		} else if (!m_isResSS) {
			stuData = getStorageUnit(storageUnit);
		} else {
			stuData = getStorageService(storageUnit);
		}

		// A name that neither lookup finds falls back to "any available" rather than leaving the
		// combo box without a selection.
		if (stuData == null) {
			stuData = ANY_AVAILABLE_DATA;
		}

		// The snapshot, checkpoint, true image recovery and data stream updates are skipped when
		// the storage unit is null ("any available"). The combo box is changed only after they
		// have been recomputed.
		isSLPSnapDupeType();
		if (storageUnit != null) {//ensure SLP is all set before calling these.
			enableSnapshotBackup();
			enableRetainSnapshots();
			setCheckpointRestart(selectedClassType);
			setTrueImageRecovery(selectedClassType);
			setEnabledConcurrentDataStreams();
		}

		classStorageUnitComboBox.setSelectedItem(stuData);
		setSelectedStorageUnit(stuData);
	}


	/**
	 * Set the storage unit provider.
	 *
	 * @param provider source of storage units
	 */
	@Override
	public void setStorageUnitProvider(StorageUnitDataProvider provider) {
		super.setStorageUnitProvider(provider);
	}


	/**
	 * Enable or disable the storage unit selection.
	 * This is based on the contents of the selected rule,
	 * which may specify selection for certain configurations.
	 * All attributes should be set before invoking this.
	 */
	@Override
	protected void setEnabledStorageUnit() {
		boolean enabled = ((rule != null) && rule.classStorUnitEditable);
		setEnabledStorageUnit(
		    enabled);
	}


	private void setEnabledStorageUnit(boolean enabled) {
		classStorageUnitLabel.setEnabled(enabled);
		// This acts only on a change of state, so repeated calls with the same flag never
		// overwrite saveStorageUnit with the forced "any available" item.
		if (classStorageUnitComboBox.isEnabled() != enabled) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setEnabledStorageUnit(): set combo box = " + enabled);
			}
			// Save old data before switching combo box to a disabled state.
			saveStorageUnit = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
			// Disabling forces "any available" into the combo box while the real choice stays in
			// saveStorageUnit, and enabling restores that choice by its label. The combo box is
			// still in its old enabled state while setStorageUnit runs, and its enabled flag flips
			// only after the new item is in place.
			if (!enabled) {
				classStorageUnitComboBox.setEditable(true);
				setStorageUnit(null);
			} else {
				classStorageUnitComboBox.setEditable(false);
				setStorageUnit(saveStorageUnit.getLabel());
			}
			classStorageUnitComboBox.setEnabled(enabled);
		}
	}


	/**
	 * Get the volume pool specified for the policy class.
	 * @return volume pool selected for the class,
	 *         null if no volume pool selected
	 */
	@Override
	public String[] getVolumePools() {
		return new String[]{getVolumePool()};
	}


	private String getVolumePool() {
		String Pool = null;
		// If volume pool selector is enabled, use volume pool selection.
		// Else, use the pool of the current node.
		if (classVolumePoolLabel.isEnabled()) {
			Object volPool = classVolumePoolComboBox.getSelectedItem();
			if (volPool != null) {
				Pool = volPool.toString();
				// Text that trims to nothing counts as no pool, so "  " gives null.
				if (Pool != null) {
					Pool = Pool.trim();
					if (Pool.length() == 0) {
						Pool = null;
					}
				}
			}
		} else if (attributesNode != null) {
			String pools[] = attributesNode.getVolumePools();
			// When the selector is disabled this uses the node's first pool, or null if the node
			// has none.
			Pool = (pools == null || pools.length <= 0) ? null : pools[0];
		}
		return Pool;
	}


	private void setVolumePool(String Pool) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "setVolumePool(): " + Pool);
		}
		// If no volume pool is in the policy, select the default.
		if (Pool == null) {
			Pool = "CyviRa";
		}
		// If volume pool combo box is disabled, just save the selection.
		// If enabled, set the combo box.
		if (!classVolumePoolComboBox.isEnabled()) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setVolumePool():  pool not enabled");
			}
			// While the combo box is disabled only saveVolumePool changes, and the combo box keeps
			// its old item.
			saveVolumePool = Pool;
		} else {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setVolumePool(): setting to " + Pool);
			}
			classVolumePoolComboBox.setSelectedItem(Pool);
		}
	}


	/**
	 * Set the volume pool specified for the policy class.
	 *
	 * @param Pools  new volume pool selected for the class,
	 *                     or null if no volume pool selected
	 */
	@Override
	public void setVolumePools(String[] Pools) {
		int numberOfPools = (Pools == null) ? 0 : Pools.length;
		if (numberOfPools > 1) {
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		} else {
			// More than one entry only prints a console message. An empty or null array passes
			// null on, which becomes the default pool.
			setVolumePool((numberOfPools == 0) ? null : Pools[0]);
		}
	}


	/**
	 * Get the share group specified for the policy class.
	 * @return share group selected for the class
	 */
	@Override
	public String[] getShareGroups() {
		return new String[]{getShareGroup()};
	}


	private String getShareGroup() {
		// Unlike the pool, this never returns null. Blank text and the displayed ANY_STRING both
		// become "*ANY*", and NONE_STRING becomes "*NONE*". Any other name is returned trimmed,
		// and a disabled selector falls back to the node's first share group.
		String shareGroup = "*ANY*";
		// If share group selector is enabled, use share group selection.
		// Else, use the share group of the current node.
		if (m_ShareGroupLabel.isEnabled()) {
			Object selectedItem = m_ShareGroupCombo.getSelectedItem();
			if (selectedItem != null) {
				shareGroup = selectedItem.toString().trim();
				if (shareGroup.length() == 0 ||
				    shareGroup.equals(ANY_STRING)) {
					shareGroup = "*ANY*";
				} else if (shareGroup.equals(NONE_STRING)) {
					shareGroup = "*NONE*";
				}
			}
		} else if (attributesNode != null) {
			String shareGroups[] = attributesNode.getShareGroups();
			shareGroup = (shareGroups == null || shareGroups.length <= 0) ? "*ANY*" : shareGroups[0];
		}
		return shareGroup;
	}


	/**
	 * Set the share group specified for the policy class.
	 *
	 * @param shareGroups  new share group selected for the class,
	 *                     or null if no share group selected
	 */
	@Override
	public void setShareGroups(String[] shareGroups) {
		int numberOfGroups = (shareGroups == null) ? 0 : shareGroups.length;
		if (numberOfGroups > 1) {
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		} else {
			// More than one entry only prints a console message. An empty or null array passes
			// null on.
			setShareGroups((numberOfGroups == 0) ? null : shareGroups[0]);
		}
	}


	private void setShareGroups(String shareGroup) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "setShareGroups(): " + shareGroup);
		}
		// If share group combo box is disabled, just save the selection.
		// If enabled, set the combo box.
		if (!m_ShareGroupCombo.isEnabled()) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setShareGroups():  pool not enabled");
			}
			// While the combo box is disabled the value is only kept, and a null argument is
			// stored as null. The field holds "*ANY*" until the first such call.
			saveSharegroup = shareGroup;
		} else {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, "setShareGroups(): setting to " + shareGroup);
			}
			m_ShareGroupCombo.setSelectedItem(shareGroup);
		}
	}


	/**
	 * Set the volume pool filter for the selected class type.
	 */
	public void setVolumePoolFilter(int classType) {
		// The first filter is always installed. After that, a filter equal to the current one
		// leaves the combo box alone. A different filter first clears the selection, so no item
		// chosen under the old filter stays selected.
		VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(classType);
		VolumePoolFilter oldFilter = classVolumePoolComboBox.getVolumePoolFilter();
		// always create filter when there is no initial filter, so that inactive pool can be removed
		if (oldFilter == null) {
			classVolumePoolComboBox.setVolumePoolFilter(filter);
		} else if (!filter.equals(oldFilter)) {
			classVolumePoolComboBox.setSelectedIndex(-1);
			classVolumePoolComboBox.setVolumePoolFilter(filter);
		}
	}


	private void setEnabledPriority() {
		boolean enabled = false;
		if (rule != null) {
			enabled = rule.priorityEditable;
		}
		setEnabledPriority(enabled);
	}


	private void setEnabledPriority(boolean enabled) {
		jobPriorityLabel.setEnabled(enabled);
		jobPrioritySpinner.setEnabled(enabled);
		jobPriorityMsg.setEnabled(enabled);
	}


	/**
	 * Set the maximum allowed priority, based on the rule.
	 */
	void setMaxPriority() {
		// 99999 is the spinner's maximum when no rule is set.
		int max = 99999;
		if (rule != null) {
			max = rule.priorityMax;
		}
		jobPrioritySpinner.setMaximumValue(max);
	}


	/**
	 * Get the priority specified for the policy class.
	 * @return priority selected for the class
	 *
	 * @exception NumberFormatException is thrown if the priority is not
	 *            a valid integer between priorityMin and priorityMax
	 */
	@Override
	public int getPriority()
	    throws NumberFormatException {
		// With no rule there is no range to check, so this always throws. lastErrorComponent
		// records the spinner for the caller. For example, with priorityMin 0 and priorityMax
		// 99999, a value of 100000 throws a message built from "0" and "99999".
		int value = jobPrioritySpinner.getCurrentValue();
		if ((rule != null) && (value >= rule.priorityMin && value <= rule.priorityMax)) {
			return value;
		}
		String error = null;
		if (rule  != null) {
			String[] args = {String.valueOf(rule.priorityMin), String.valueOf(rule.priorityMax)};
			error = format(INVALID_PRIORITY_RANGE_MSG, args);
		} else {
			error = INVALID_PRIORITY_MSG;
		}

		lastErrorComponent = jobPrioritySpinner;
		throw new NumberFormatException(error);
	}


	/**
	 * Set the displayed priority, based on policy type.
	 *
	 * @param node  policy node whose priority is displayed on the panel
	 */
	private void setPriority(AttributesNode node) {
		if (node != null) {
			// When the node's type differs from the panel's, the node's stored priority is ignored
			// and the default for the panel's type is shown instead. Both defaults start at 0.
			if (node.getClassType() != getClassType()) {
				// catalog backup policy type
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
			// A null node shows 0 and disables the priority controls whatever the rule says.
			jobPrioritySpinner.setCurrentValue(0);
			setEnabledPriority(false);
		}
	}


	/**
	 * Get whether checkpoint restart is selected for the class.
	 *
	 * @return true if checkpoint restart selected, false if not
	 */
	@Override
	public boolean getCheckpointRestart() {
		return checkpointRestartSelector.isCheckpointRestartSelected();
	}


	public boolean getCheckpointRestartSelection() {
		return getCheckpointRestart();
	}


	/**
	 * This is skipped while classNodeChangeInProgress is set, so component events during a node
	 * switch do not recompute checkpoint restart.
	 */
	private void enableCheckpointRestart() {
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


	/**
	 * Get the interval for checkpoint restart.
	 *
	 * @return checkpoint restart interval value
	 */
	@Override
	public int getCheckpointRestartInterval() {
		return checkpointRestartSelector.getCheckpointInterval();
	}


	/**
	 * This is skipped during a node switch for the same reason as enableCheckpointRestart.
	 */
	private void enableExchangeBackupSource() {
		if (!classNodeChangeInProgress) {
			setExchangeBackupSource(selectedClassType);
		}
	}


	@Override
	public int getExchangeDatabaseBackupSrc() {
		if (exchBackupSourceComboBox.isEnabled()) {
			// The combo box index is translated into the command-line option value that is passed
			// on.
			int selIndex = exchBackupSourceComboBox.getSelectedIndex();
			return IExchangeBackupSourceType.getBackupSourceCommandLineOption(selIndex);
		}

		// keep default behavior if it is not enabled
		return 3;
	}


	/**
	 * Set the enabled status of the exchange-specific attributes panel.
	 * @param classType the selected class type
	 */
	private void setExchangeBackupSource(int classType) {
		boolean enable = false;
		// A negative class type or a missing rule always disables the panel. Otherwise it is
		// enabled only when frozen image is set and the rule allows editing.
		if (classType < 0 || rule == null) {
			enable = false;
		} else if (getFrozenImage()) {
			// Only editable when snapshot backup is enabled
			enable = rule.isExchangeBackupSourceEditable(this);
		}

		enableExchangePanel(enable);
	}


	/*
	 * Enable or Disable all the exch attributes.
	 */
	private void enableExchangePanel(boolean enable) {
		exchangeAttributesPanel.setEnabled(enable);
		lblDAGOnly.setEnabled(enable);
		backupSourceLabel.setEnabled(enable);
		backupSourceLabel1.setEnabled(enable);
		exchBackupSourceComboBox.setEnabled(enable);
		preferredServerEditor.setEnabled(enable);
	}


	/**
	 * The exchange attributes are only enabled for policy type 16 when
	 * the frozen image flag of the node is set.
	 */
	private void setExchangeBackupSource(AttributesNode node) {
		boolean enableExchangeAttribs = false;
		// The stored backup source is loaded only when the panel is going to be enabled. Otherwise
		// the combo box keeps whatever index it had.
		if (node != null && rule != null && getClassType() == 16) {
			if (node.getFrozenImage()) {
				enableExchangeAttribs = true;
				setExchangeBackupSourceValue(node);
			}
		}

		enableExchangePanel(enableExchangeAttribs);
	}


	private void setExchangeBackupSourceValue(AttributesNode node) {
		int backupSource = node.getExchangeDbBackupSrc();
		exchBackupSourceComboBox.setSelectedIndex(IExchangeBackupSourceType.getBackupSourceIndex(backupSource));
	}


	/**
	 * Turn off snapshot backup and retained snapshots for policy type 4.
	 */
	private void resetSnapshotProperties(int classType) {
		// attributesNode must already be set when classType is 4, because its model is changed
		// directly.
		if (classType == 4) {
			attributesNode.getModel().setSnapshotBackupEnabled(false);
			attributesNode.getModel().setRetainSnapshotsEnabled(false);
		}
	}


	/**
	 * Reset the limit of max jobs per policy.
	 */
	void resetMaxJobsPerClass() {
		maxJobsLimiter.reset();
	}


	/**
	 * Update the enabled state of the limit of max jobs per policy.
	 */
	void setEnabledMaxJobsPerClass() {
		maxJobsLimiter.setEnabled();
	}


	/**
	 * Get the limit of maximum jobs for the policy.
	 * @return maximum jobs selected for the policy
	 *
	 * @exception NumberFormatException is thrown if the limit of maximum jobs is not
	 *            a valid integer
	 */
	@Override
	public int getMaxJobsPerClass()
	    throws NumberFormatException {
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


	/**
	 * Get the keyword phrase specified for the policy class.
	 * @return keyword phrase selected for the class, null if none selected
	 */
	@Override
	public String getKeywordPhrase() {
		// A disabled field always yields null whatever it shows, and whitespace-only text also
		// yields null.
		String value = null;
		if (keywordPhraseField.isEnabled()) {
			value = keywordPhraseField.getText();
			if (value != null && value.trim().length() == 0) {
				value = null;
			}
		}
		return value;
	}


	/**
	 * Set the keyword phrase specified for the policy class.
	 *
	 * @param node  policy node for which keyword phrase is set
	 */
	void setKeywordPhrase(AttributesNode node) {
		String value = null;
		if (node != null) {
			value = node.getKeywordPhrase();
		}
		setKeywordPhrase(value);
	}


	/**
	 * Set the keyword phrase specified for the policy class.
	 *
	 * @param value  keyword phrase selected for the class
	 */
	void setKeywordPhrase(String value) {
		if (value == null) {
			// Null is shown as empty text. Moving the caret to 0 keeps the start of a long phrase
			// in view.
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
			// "*NULL*" stands for "no classification" here, where getDataClassification returns
			// null.
			value = "*NULL*";
		}
		return value;
	}


	@Override
	public String getDataClassification() {
		String str = null;
		if (m_DataClassificationComboBox.isEnabled()) {
			Object value = m_DataClassificationComboBox.getModel().getSelectedItem();
			if (value != null) {
				// Blank text or the NO_CLASSIFICATION entry both count as no classification. A
				// disabled combo box always gives null.
				if (value.toString().trim().length() == 0 || value.toString().equals(NO_CLASSIFICATION)) {
					str = null;
				} else {
					str = value.toString();
				}
			} else {
				str = null;
			}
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
		if (dataClassification == null) {
			// Null selects the NO_CLASSIFICATION entry so the combo box always has an item.
			dataClassification = NO_CLASSIFICATION;
		}
		m_DataClassificationComboBox.setSelectedItem(dataClassification);
		setSelectedDataClassification(dataClassification);
	}


	/**
	 * Gets the ID of the class associated with this editor.
	 */
	@Override
	public String getClassID() {
		return classId;
	}


	/**
	 * Sets the ID of the class to be associated with this editor.
	 */
	@Override
	public void setClassId(String classId) {
		this.classId = classId;
	}


	/**
	 * This method will just store a reference to the provider, it will not do any
	 * initialization.
	 *
	 * @param provider A reference to the provider for data classification.
	 */
	@Override
	public void setDataClassificationProvider(IDataClassificationListProvider provider) {
		dcListProvider = provider;
	}


	/**
	 * Sets a reference to the backup server list that should be used
	 * for storing the shared group list.
	 *
	 * @param listProvider A reference to the backup server list
	 *                     that should be used for storing
	 *                     the share group list.
	 */
	@Override
	public void setShareGroupListProvider(IShareGroupListProvider listProvider) {
		m_ShareGroupCombo.setShareGroupListProvider(listProvider);
	}


	/**
	 * This method retrieves the most recent information about
	 * the residence type (consistent with the currently selected
	 * storage unit). If no storage unit is selected, the saved
	 * residence type is used.
	 */
	@Override
	public boolean isResidenceSS() {
		boolean isResSS = false;

		// A selected item decides the answer on its own. The value from
		// setResidenceIsStorageService is used only when nothing is selected.
		IStorageUnitData selectedItem = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();

		if (selectedItem != null) {
			// -4 is the storage service type id
			if (selectedItem.getSUDataTypeID() == -4) {
				isResSS = true;
			}
		} else {
			isResSS = m_isResSS;
		}

		return isResSS;
	}


	/**
	 * Sets whether the residence is a storage service.
	 */
	@Override
	public void setResidenceIsStorageService(boolean isResSS) {
		m_isResSS = isResSS;
	}


	@Override
	public String getAlternateClient() {
		String value = null;
		// For class type 41 the editor text is read even when the combo box is disabled.
		if (alternateClientComboBox.isEnabled() || selectedClassType == 41) {
			value = getAlternateClientSelection();
			if (value != null) {
				value = value.trim();
			}
		}
		return value;
	}


	@Override
	public String getBackupHostPool() {
		String value = null;
		// This returns a value only when the host pool is in use and its combo box is enabled. The
		// editor text is trimmed here.
		if (getUseBackupHostPool() && backupHostPoolComboBox.isEnabled()) {
			value = getBackupHostPoolSelection();
			if (value != null) {
				value = value.trim();
			}
		}
		return value;
	}


	public void alternateClientComboBoxSetItem(Object item) {
		alternateClientComboBox.getEditor().setItem(item);
	}


	public void alternateClientComboBoxUpdateClientNames() {
		alternateClientComboBox.updateClientNames();
	}


	public DefaultArrayComboBoxModel alternateClientComboBoxModel() {
		return (DefaultArrayComboBoxModel)alternateClientComboBox.getModel();
	}


	/**
	 * Read the value as currently displayed in the editor, since it
	 * may not have been committed to the combo box yet.
	 */
	public String getAlternateClientSelection() {
		String selection = (String)alternateClientComboBox.getEditor().getItem();
		// watch out for a userinput with spaces.
		if (selection != null && selection.trim().length() == 0) {
			selection = null;
		}
		return selection;
	}


	public String getBackupHostPoolSelection() {
		String selection = (String)backupHostPoolComboBox.getEditor().getItem();
		// Only empty text counts as no selection. Surrounding whitespace is removed by
		// getBackupHostPool, not here.
		if (selection != null && !selection.isEmpty()) {
			return selection;
		}
		return null;
	}

	/**
	 * Use the VMProxyServerComboBox selection state to determine the VM Proxy Server
	 * 
	 * @return string in use for a backup data mover or null
	 */
	@Override
	public String getVMProxyServerName() {
		String value = null;
		/*
		 * For VMWare policies, use the selection state in the EditVMWarePanel if
		 * visible, otherwise query the AttributesNode
		 */
		if (selectedClassType == 40) {
			EditVMWarePanel editVMPanel = null;
			if (view instanceof EditClassDialog) {
				editVMPanel = ((EditClassDialog) view).getVMPanel();
			}

			if (editVMPanel != null && editVMPanel.isVisible() && editVMPanel.tabLoadComplete == true) {
				value = editVMPanel.getVMProxyServer();
			} else {
				// use AttributesNode
				return (getAttributesNode().getVMProxyServerName());
			}
		} else {
			// Verify that changing classType did not lead to disabling it.
			if (vmProxyServerComboBox.isEnabled()) {
				value = getVMProxyServerSelection();
				if (value != null) {
					value = value.trim();
				}
			}
		}
		return value;
	}

	/**
	 * Use the VMProxyServerComboBox selection state to determine the VM Proxy Server
	 * 
	 * @return string in use for a backup data mover or null
	 */
	String getVMProxyServerSelection() {
		String selection = (String) vmProxyServerComboBox.getSelectedItem();
		// Blank or whitespace-only text counts as no selection, so callers see null rather than an
		// empty name.
		if (selection != null && selection.trim().length() == 0) {
			selection = null;
		}
		//
		// Preselected labels should be resolved to their corresponding
		// values
		if (selection != null && selection.equalsIgnoreCase("Backup Media Server")) {
			selection = "MEDIA_SERVER";
		}
		return selection;
	}

	/**
	 * Enable the VM Proxy Server field and initialize it with the appropriate
	 * default value.
	 */
	private void enableVMProxyServer() {
		// Skipped while a class node change is in progress, so the combo is not reset from partial
		// state.
		if (!classNodeChangeInProgress) {
			setVMProxyServer(selectedClassType);
		}
	}

	private void setAlternateClient(int classType) {
		String alternateClientSelection = null;
		boolean enable = false;
		if (classType >= 0 && rule != null) {
			enable = rule.isUseAlternateClientEditable(this) && getUseAlternateClient();
			if (enable) {
				alternateClientSelection = getAlternateClientSelection();
			}
		}
		// With the faster Hyper-V backup feature on, class type 41 disables the combo without
		// going through enableAlternateClient, so it is not cleared first. The selection computed
		// above is still applied below.
		if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
			alternateClientComboBox.setEnabled(false);
		} else {
			enableAlternateClient(enable);
		}
		changeAlternateClientSelection(alternateClientSelection);
	}

	private void setBackupHostPool(int classType) {
		String backupHostPoolSelection = null;
		boolean enable = false;
		if (classType >= 0 && rule != null) {
			enable = rule.isUseBackupHostPoolEditable(this) && getUseBackupHostPool();
			if (enable) {
				backupHostPoolSelection = getBackupHostPoolSelection();
			}
		}
		enableBackupHostPool(enable);
		backupHostPoolComboBox.setSelectedItem(backupHostPoolSelection);
	}

	private void setAlternateClient(AttributesNode node) {
		String alternateClientSelection = null;
		boolean enable = false;
		if (node != null && rule != null) {
			enable = rule.isUseAlternateClientEditable(node) && getUseAlternateClient();
			if (enable) {
				alternateClientSelection = node.getAlternateClientName();
			}
		}
		enableAlternateClient(enable);
		changeAlternateClientSelection(alternateClientSelection);
	}

	private void enableAlternateClient(boolean enable) {
		alternateClientComboBox.setEnabled(enable);
		offHostBackupLabel.setLabelFor(alternateClientComboBox);

		if (!enable) {
			alternateClientComboBox.setSelectedItem(null);
		}
	}

	private void enableBackupHostPool(boolean enable) {
		backupHostPoolComboBox.setEnabled(enable);

		// Unlike the other off-host fields, the shared label is pointed at this combo only when it
		// is enabled.
		if (enable) {
			offHostBackupLabel.setLabelFor(backupHostPoolComboBox);
		} else {
			backupHostPoolComboBox.setSelectedItem(null);
		}
	}

	private void setBackupHostPool(AttributesNode node) {
		String backupHostPoolSelection = null;
		boolean enable = false;
		if (node != null && rule != null) {
			enable = rule.isUseBackupHostPoolEditable(node) && getUseBackupHostPool();
			if (enable) {
				backupHostPoolSelection = node.getBackupHostPool();

			}
		}
		enableBackupHostPool(enable);
		// Sets the editor text as well as the selection, so a pool name that is not in the list
		// still shows in the combo.
		backupHostPoolComboBox.getEditor().setItem(backupHostPoolSelection);
		backupHostPoolComboBox.setSelectedItem(backupHostPoolSelection);

	}

	private void changeAlternateClientSelection(String alternateClient) {
		alternateClientComboBox.setSelectedItem(alternateClient);
	}

	private void setVMProxyServer(int classType) {
		String vMProxyServer = null;
		boolean enable = false;

		if (classType >= 0 && rule != null) {
			enable = rule.isUseVMEditable(this) && isUseVirtualMachine();
			if (enable) {
				vMProxyServer = getVMProxyServerSelection();
			}
		}
		enableVMProxyServerCombo(enable);
		changeVMProxyServerComboSelection(vMProxyServer);
	}

	private void setVMProxyServer(AttributesNode node) {
		String vMProxyServer = null;
		boolean enable = false;

		if (node != null && rule != null) {
			enable = rule.isUseVMEditable(this) && isUseVirtualMachine();
			if (enable) {
				vMProxyServer = node.getVMProxyServerName();
			}
		}

		if (vMProxyServer != null && vMProxyServer.equalsIgnoreCase("MEDIA_SERVER")) {
			vMProxyServer = "Backup Media Server";
		}
		enableVMProxyServerCombo(enable);
		changeVMProxyServerComboSelection(vMProxyServer);
	}

	private void enableVMProxyServerCombo(boolean enable) {
		vmProxyServerComboBox.setEnabled(enable);
		offHostBackupLabel.setLabelFor(vmProxyServerComboBox);
		if (!enable) {
			vmProxyServerComboBox.setSelectedItem(null);
		}
	}

	private void changeVMProxyServerComboSelection(String vMProxyServer) {
		vmProxyServerComboBox.setSelectedItem(vMProxyServer);
	}

	/*
	 * @return int value of backup copy type in use for a disk backup or
	 * the default value 2
	 */
	@Override
	public int getDataMoverType() {
		// Stays at 2 while the data mover combo is disabled, except for class type 19 with
		// snapshot backup selected, where the combo is forced disabled but its selection still
		// applies.
		int value = 2;
		if ((getSnapshotBackupSelection() && getClassType() == 19)
				|| dataMoverComboBox.isEnabled()) {
			value = getDataMoverTypeSelection();
		}

		return value;
	}

	/*
	 * Use the DataMoverType ComboBox to determine the DataMoverType
	 * 
	 * @return int value of the backup copy type in use or the default value 2
	 */
	int getDataMoverTypeSelection() {
		int value = 2;
		if (getUseDataMoverSelection()) {
			String selection = (String) dataMoverComboBox.getSelectedItem();
			if (selection != null) {
				value = BackupCopyTypeStrings.getBackupCopyType(selection);
			} else if (getSnapshotBackupSelection() && getClassType() == 19) {
				value = 5;
			}
		}
		return value;
	}

	/**
	 * Enable the DataMoverType field and initialize it with the appropriate
	 * default value.
	 */
	private void enableDataMover() {
		setDataMover(selectedClassType);
	}

	private void setDataMover(int classType) {
		boolean enable = false;
		int dataMoverType = getDataMoverTypeSelection();

		if (classType >= 0 && rule != null) {
			enable = rule.isUseDataMoverEditable(this) && getUseDataMover();
			// Values of 1 or less are replaced by the rule's default data mover type.
			if (dataMoverType <= 1) {
				dataMoverType = rule.dataMoverTypeDefault;
			}
		}

		enableDataMover(enable);
		if (enable) {
			changeDataMoverTypeSelection(dataMoverType);
		}
	}

	private void enableDataMover(boolean enable) {
		// Class type 19 with snapshot backup always disables the combo, yet an enable request
		// still fills its list so the selection can be read.
		if (getSnapshotBackupSelection() && getClassType() == 19) {
			dataMoverComboBox.setEnabled(false);
		} else {
			dataMoverComboBox.setEnabled(enable);
		}
		if (enable) {
			prepareDataMoverComboBox();
		} else {
			dataMoverComboBox.setSelectedItem(null);
		}
		offHostBackupLabel.setLabelFor(dataMoverComboBox);
	}

	private void initializeOffHostBackupMachine(AttributesNode node) {

		/*
		 * Initialize the proper off host backup option
		 */
		String option = offhostOptionsButtonGroup.getSelectedOption();
		// Options 1 to 4 of offHostOptionsArr choose alternate client, data mover, VM proxy server
		// and backup host pool. A null or empty option disables off-host backup altogether.
		if (option != null) {
			if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
				setAlternateClient(node);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
				setDataMoverType(node);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
				setVMProxyServer(node);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[4].toString())) {
				setBackupHostPool(node);
			}

			if (option.isEmpty()) {
				enableOffhost(false);
			}
		} else {
			enableOffhost(false);
		}
	}

	private void initializeOffHostBackupMachine(int selectedClassType) {

		/*
		 * Initialize the proper off host backup option
		 */
		String option = offhostOptionsButtonGroup.getSelectedOption();
		if (option != null) {
			if (option.equalsIgnoreCase(offHostOptionsArr[2].toString())) {
				setDataMover(selectedClassType);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[1].toString())) {
				setAlternateClient(selectedClassType);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[3].toString())) {
				setVMProxyServer(selectedClassType);
			} else if (option.equalsIgnoreCase(offHostOptionsArr[4].toString())) {
				setBackupHostPool(selectedClassType);
			}
			if (option.isEmpty()) {
				enableOffhost(false);
			}
		} else {
			enableOffhost(false);
		}
	}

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

	private void setDataMoverType(int classType) {
		int dataMoverType = -1;
		if (classType >= 0 && rule != null) {
			dataMoverType = rule.dataMoverTypeDefault;
		}
		prepareDataMoverComboBox();
		changeDataMoverTypeSelection(dataMoverType);
	}

	private void changeDataMoverTypeSelection(int dataMoverType) {
		String typeString = BackupCopyTypeStrings.getBackupCopyTypeString(dataMoverType);
		dataMoverComboBox.setSelectedItem(typeString);
	}

	/** No related UI */
	private void setSecondarySnapshotMethods(List method) {
		secondarySnapshotMethods = method;
	}

	/** No related UI */
	private void setSecondarySnapshotMethod(AttributesNode node) {
		List method = null;

		if (node != null && rule != null && getSnapshotBackupSelection()) {
			method = node.getSecondarySnapshotMethods();
		}

		// A class type 40 node with no secondary methods gets one default method, "OST_FIM" when
		// RD is in use and "VSO" otherwise.
		if (method == null && node != null && node.getClassType() == 40
				&& (getSnapshotBackupSelection() || isUseRD())) {
			// Need to add VSO/OST-FIM into Snapshot Method section for
			// VMWare and RD
			method = new ArrayList();
			SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
			if (isUseRD()) {
				aSnapMethod.setMethodName("OST_FIM");
			} else {
				aSnapMethod.setMethodName("VSO");
			}
			method.add(aSnapMethod);
		}
		setSecondarySnapshotMethods(method);
	}

	private void setSecondarySnapshotMethod(int classType) {
		// When the condition fails, the current secondary methods list is left as it was, not
		// cleared.
		if (classType == 40 && (getSnapshotBackupSelection() || isUseRD())) {
			// Need to add VSO/OST-FIM into Snapshot Method section for
			// VMWare and RD
			List aList = new ArrayList();
			SecondarySnapshotMethod aSnapMethod = new SecondarySnapshotMethod();
			if (isUseRD()) {
				aSnapMethod.setMethodName("OST_FIM");
			} else {
				aSnapMethod.setMethodName("VSO");
			}
			aList.add(aSnapMethod);
			setSecondarySnapshotMethods(aList);
		}
	}

	/** No related UI */
	private void setSnapshotMethod(String method) {
		snapshotMethod = method;
	}

	/** No related UI */
	private void setSnapshotMethod(AttributesNode node) {
		String method = null;
		if (node != null && rule != null && (getSnapshotBackupSelection() || node.getSnapshotMethod() != null)) {
			method = node.getSnapshotMethod();
		}

		if (method != null) {
			// For class type 29 the "_v2" method names are stored under their base names.
			if (selectedClassType == 29 && method.equalsIgnoreCase("VMware_v2")) {
				method = "VMware";
			}
			if (selectedClassType == 29 && method.equalsIgnoreCase("Hyper-V_v2")) {
				method = "Hyper-V";
			}

		}
		setSnapshotMethod(method);
	}

	private void setSnapshotMethod(int classType) {
		// Every class type other than 40 has its snapshot method cleared on a type change.
		if (classType == 40) {
			// The VMware class keeps its current snapshot method
			return;
		}
		setSnapshotMethod((String) null);
	}

	public void setSnapShotMethod(String method) {
		snapshotMethod = method;
	}

	/** Get call will set the snapshotMethod attribute. */
	@Override
	public String getSnapshotMethod() {
		/*
		 * While this panel is not visible, refresh the snapshot method from the
		 * VMWare, Hyper-V or hypervisor panels; otherwise use the last snapshotMethod
		 */
		if (!isVisible() && view instanceof EditClassDialog) {
			switch (selectedClassType) {
			case 40: {
				EditVMWarePanel editVMpanel = null;
				editVMpanel = ((EditClassDialog) view).getVMPanel();
				if (editVMpanel != null && editVMpanel.tabLoadComplete == true) {
					editVMpanel.updateSnapShotMethod();
				}
				EditClassClientsPanel editVMwareClientPanel = ((EditClassDialog) view).getClientsPanel();
				if (editVMwareClientPanel != null) {
					editVMwareClientPanel.updateSnapShotMethod(selectedClassType);
				}
				break;
			}
			case 41: {
				EditHyperVPanel editHyperVpanel = null;
				editHyperVpanel = ((EditClassDialog) view).gethyperVPanel();
				if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete == true) {
					editHyperVpanel.updateSnapShotMethod();
				}
				EditClassClientsPanel editHyperVClientPanel = ((EditClassDialog) view).getClientsPanel();
				if (editHyperVClientPanel != null) {
					editHyperVClientPanel.updateSnapShotMethod(selectedClassType);
				}
			}
				break;
			case 47:
				EditHypervisorPanel editHypervisorPanel = null;
				editHypervisorPanel = ((EditClassDialog) view).getHypervisorPanel();
				if (editHypervisorPanel != null && editHypervisorPanel.tabLoadComplete == true) {
					editHypervisorPanel.updateSnapShotMethod();
				}
				break;
			}
		}
		return snapshotMethod;
	}

	/** No related UI */
	public void setSnapshotMethodArgs(Properties args) {
		snapshotMethodArgs = args;
		if (selectedClassType == 29 && args != null) {
			String transferType = numericTransferType(snapshotMethodArgs.getProperty("trantype"));
			if (transferType != null) {
				// Set the (converted) value back into the properties
				// bag
				snapshotMethodArgs.setProperty("trantype", transferType);
			}
		}
	}

	/**
	 * Maps a transfer-type string to its numeric code, ignoring case, for example "san:hotadd"
	 * gives "0" and "nbdssl" gives "2". Each test is an exact match, so their order does not
	 * matter. Unrecognised text is returned unchanged and null stays null.
	 */
	public String numericTransferType(String value) {
		String result = value;
		if (value != null) {
			if (value.equalsIgnoreCase("san:hotadd:nbd:nbdssl")) {
				result = "6";
			}
			if (value.equalsIgnoreCase("san:hotadd")) {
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

	private void setSnapshotMethodArgs(AttributesNode node) {
		Properties props = null;

		if (node != null && rule != null
				&& (getSnapshotBackupSelection() || node.getSnapshotMethodArgs() != null)) {
			props = node.getSnapshotMethodArgs();
		}
		setSnapshotMethodArgs(props);
	}

	private void setSnapshotMethodArgs(int classType) {
		// Every class type other than 40 has its arguments cleared on a type change.
		if (classType == 40) {
			// The VMware class keeps its current snapshot method arguments
			return;
		}
		setSnapshotMethodArgs((Properties) null);
	}

	/** Get call will set the snapshotMethodArgs attribute. */
	@Override
	public Properties getSnapshotMethodArgs() {
		/*
		 * While this panel is not visible, refresh the snapshot method arguments from
		 * the VMWare, Hyper-V or hypervisor panels; otherwise use the last
		 * snapshotMethodArgs
		 */
		if (!isVisible() && view instanceof EditClassDialog) {
			switch (selectedClassType) {
			case 40: {
				EditVMWarePanel editVMpanel = null;

				editVMpanel = ((EditClassDialog) view).getVMPanel();
				if (editVMpanel != null && editVMpanel.tabLoadComplete == true) {
					editVMpanel.updateSnapShotMethodArgs(snapshotMethodArgs);
				}

				break;
			}
			case 41: {
				EditHyperVPanel editHyperVpanel = null;

				editHyperVpanel = ((EditClassDialog) view).gethyperVPanel();
				if (editHyperVpanel != null && editHyperVpanel.tabLoadComplete == true) {
					editHyperVpanel.updateSnapShotMethodArgs();

				}
				break;
			}
			case 47:
				EditHypervisorPanel editHypervisorPanel = null;
				editHypervisorPanel = ((EditClassDialog) view).getHypervisorPanel();
				if (editHypervisorPanel != null && editHypervisorPanel.tabLoadComplete == true) {
					editHypervisorPanel.updateSnapShotMethodArgs();
				}
				break;
			}
		}
		return snapshotMethodArgs;
	}

	void prepareDataMoverComboBox() {
		DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) dataMoverComboBox.getModel();
		if (rule != null) {
			Vector newList = rule.getDataMoverTypeList();
			// The model is replaced only when the rule's list differs, so an unchanged list keeps
			// the current selection. With no rule the shared empty vector is used.
			if (!newList.equals(dataMoverTypeList)) {
				dataMoverTypeList = newList;
				model.changeModel(dataMoverTypeList);
			}
		} else {
			dataMoverTypeList = EMPTY_VECTOR;
			model.changeModel(dataMoverTypeList);
		}
	}

	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state) {
		checkbox.setEnabled(enabled);
		// The checkbox is changed only when its selection differs from the requested state.
		if (checkbox.isSelected() != state) {
			checkbox.setSelected(state);
		}

	}

	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean state,
			MultilineLabel label) {
		initializeCheckbox(checkbox, enabled, state);
		label.setEnabled(enabled);
	}

	/**
	 * Set enabled state of checkbox preserving enabled selection. Initial selection
	 * is fieldDefault
	 * 
	 * @param checkbox
	 *            JCheckBox to initialize
	 * @param enabled
	 *            boolean enabled state
	 * @param fieldDefault
	 *            the desired default value
	 */
	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault,
			boolean state) {
		// Restores a checkbox's last enabled selection when it is re-enabled. When disabling, a
		// selected box is stored as both key and value so that the value lookup by contains finds
		// it later; an unselected box is removed, so re-enabling it yields false. While the
		// enabled state is unchanged, only a disabled box whose default differs from the passed
		// state is reset, to fieldDefault.
		if (checkbox.isEnabled() == enabled) {
			if (!enabled && fieldDefault != state) {
				// Special case where a disabled check box is updated
				// outside of enabled state.
				initializeCheckbox(checkbox, enabled, fieldDefault);
			}
		} else {
			// Enabled state has changed
			if (enabled) {
				// Enabling the field use the last enabled selection for state
				// (If none exists, default to false)
				if (enabledCheckboxValues.contains(checkbox)) {
					// Hashtable.contains checks values, not keys. It works here only because every
					// entry maps a checkbox to itself.
					state = true;
				} else {
					state = false;
				}
				initializeCheckbox(checkbox, enabled, state);
			} else {
				// Disabling the field, remember last enabled selection.
				if (checkbox.isSelected()) {
					enabledCheckboxValues.put(checkbox, checkbox);
				} else {
					enabledCheckboxValues.remove(checkbox);
				}
				initializeCheckbox(checkbox, enabled, fieldDefault);
			}
		}
	}

	private void initializeCheckbox(JCheckBox checkbox, boolean enabled, boolean fieldDefault,
			boolean state, MultilineLabel label) {
		initializeCheckbox(checkbox, enabled, fieldDefault, state);
		label.setEnabled(enabled);
	}

	/**
	 * Clears the selection before disabling, so a disabled box never stays checked.
	 */
	private void disableCheckbox(JCheckBox checkbox) {
		if (checkbox.isSelected()) {
			// Clear the selection in the dialog
			checkbox.setSelected(false);
		}
		checkbox.setEnabled(false);
	}

	/**
	 * Unlike disableCheckbox, the selection is kept, so a checked box stays checked while
	 * disabled.
	 */
	private void disableCheckboxForHyperv(JCheckBox checkbox) {
		/*
		 * Disable without clearing the selection
		 */
		checkbox.setEnabled(false);
	}

	private void disableCheckbox(JCheckBox checkbox, MultilineLabel label) {
		disableCheckbox(checkbox);
		label.setEnabled(false);
	}
	/**
	 * A disabled box reports the rule default, not whatever tick it happens to show.
	 */
	private boolean getCheckboxState(JCheckBox checkbox, boolean fieldDefault) {
        boolean state = false;
        //If the checkbox is enabled then return the checked status.
        //If it's disabled then return the default value found for this option in the class
        if (checkbox.isEnabled()) {
            state = checkbox.isSelected();
        } else {
            state = fieldDefault;
		}
		return state;
	}
	private boolean getCheckboxStateForHyperv(JCheckBox checkbox) {
		return checkbox.isSelected();
	}
//overloaded getState() which also takes fieldEditable into account
	private boolean getCheckboxState(JCheckBox checkbox, boolean fieldEditable, boolean fieldDefault) {
		boolean state = false;
		//If the checkbox is disabled and the field isn't editable then return the default for
		//the field and for the class type. Else return the checked status.
		if ((checkbox.isEnabled() == false) && (fieldEditable == false)) {
			state = fieldDefault;
		} else {
			state = checkbox.isSelected();
		}
		return state;
	}    
    
	private void enableOptimizedBackup() {
        //skipped while the class node is being changed
        if (!classNodeChangeInProgress)
		setEnableOptimizedBackup(selectedClassType);
	}
	
	private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection) {
		if(cb.getModel() instanceof DefaultVectorComboBoxModel) {
			DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cb.getModel();
			model.changeModel(list);
		} else {
			changeComboBoxData(cb, list);
		}
		
		// Identity check against the shared EMPTY_VECTOR instance. Only that exact object skips
		// selection; another empty Vector still gets setSelectedItem.
		if(list != EMPTY_VECTOR)
			cb.setSelectedItem(selection);
		
		cb.setEnabled(enable);
	}
	
	private void initializeComboBox(JComboBox cb, Vector list, boolean enable, Object selection, Object fieldDefault) {
		// Returns early when the enable state is unchanged (the XOR is false), so a repeated call
		// neither reloads the list nor touches the selection. Only a real enabled/disabled switch
		// rebuilds the items.
		if(!(cb.isEnabled()^enable))
			return; //return if there's no change in enable state
		if(enable) {
			if(cb.getModel() instanceof DefaultVectorComboBoxModel) {
				DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cb.getModel();
				model.changeModel(list);
			} else {
				changeComboBoxData(cb, list);
			}
			// On re-enable the value saved at disable time is restored, but only if the new list
			// still contains it. Otherwise the field default is selected.
			Object oldVal = storedComboBoxValues.get(cb);
			if(oldVal != null && list.contains(oldVal)) //if there was an old value for this combobox and it still exists in the list then set the selected value to be the old value
				cb.setSelectedItem(oldVal);
			else if (list != EMPTY_VECTOR)
				cb.setSelectedItem(fieldDefault);
			
		} else {
			//store the value
			if(cb.getSelectedItem() != null)
				storedComboBoxValues.put(cb, cb.getSelectedItem());
			if(cb.getModel() instanceof DefaultVectorComboBoxModel) {
				DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cb.getModel();
				model.changeModel(list);
			} else {
				changeComboBoxData(cb, list);
			}
			
			if(list != EMPTY_VECTOR)
				cb.setSelectedItem(fieldDefault);
		}
		cb.setEnabled(enable);
	}
	
	private void changeComboBoxData(JComboBox cb, Vector list) {
		cb.removeAllItems();
		Enumeration e = list.elements();
		while(e.hasMoreElements()) {
			cb.addItem(e.nextElement());
		}	
	}
	
	/******************************************************************************
	 * For policy attributes, including active, compression, follow NFS, and
	 * IFRFR
	 ******************************************************************************/

	//active

	@Override
	public boolean getActive() {
		boolean fieldDefault = false;

		if (rule != null) {
			fieldDefault = rule.activeDefault;
		}

		return getCheckboxState(activeCheckbox, fieldDefault);
	}

	/**
	 * The node variant loads the saved value from the node. A null node or rule disables the box.
	 */
	private void setActive(AttributesNode node) {
		setActiveString();
		setEffectiveDate(node);
		if (node != null && rule != null) {
			initializeCheckbox(activeCheckbox, rule.activeEditable,
					node.getActive());
		} else {
			disableCheckbox(activeCheckbox);
		}
	}

	/**
	 * The class-type variant uses rule defaults plus the current tick. A negative class type means
	 * none is selected, and the box is disabled.
	 */
	private void setActive(int classType) {
		setActiveString();
		setEffectiveDate(attributesNode);
		if (classType >= 0 && rule != null) {
			initializeCheckbox(activeCheckbox, rule.activeEditable,
					rule.activeDefault, activeCheckbox.isSelected());
		} else {
			disableCheckbox(activeCheckbox);
		}
	}
	
	private boolean canShowEffectiveDate(){
		 // With no rule yet the effective date is shown, so a fresh dialog still displays it.
		 return rule == null || 
		 	(rule != null && rule.effectiveDateEditable);
	}
	
	/**
	 * The date is editable only when the rule allows both the effective date and active to be
	 * edited and active is ticked.
	 */
	private boolean canEditEffectiveDate(){
	 	return rule != null && 
		 	rule.effectiveDateEditable &&
			rule.activeEditable && 
			activeCheckbox.isSelected();
	}
	
	private void setActiveString() {
		String label;
		if ( canShowEffectiveDate() ) {
			label = ACTIVE_EFFECTIVE_LABEL;
		} else {
			label = ACTIVE_LABEL;
		}
		// The label text changes width, so the panel is revalidated to relayout around it.
		activeCheckbox.setText(label);
		activeCheckbox.invalidate();
		policyAttributesPanel.validate();
	}
	
	private void enableEffectiveDate() {
		boolean enable = activeCheckbox.isEnabled() &&
			activeCheckbox.isSelected() ;
		effectiveDateDTS.setEnabled(enable);
	}
	
	private void setEffectiveDate( AttributesNode node) {
		boolean visible = false;
		Date date = null;
		
		if ( canShowEffectiveDate() ) {
			visible = true;
			if ( node != null ) {
				date = node.getEffectiveDate();
			}
			// When the node has no effective date, or there is no node, the spinner shows the
			// current time.
			if ( date == null ) {
				date = new Date();
			}
		}
		effectiveDateDTS.setVisible(visible);
		if ( visible ) {
			effectiveDateDTS.setEnabled(canEditEffectiveDate());
		}
		if ( date != null ) {
			effectiveDateDTS.setDate(date);
		}
		effectiveDateDTS.invalidate();
		policyAttributesPanel.validate();
	}

	//compression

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
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setCompression(selectedClassType);
	}
	
	private void setCompression(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isCompressionEditable(node);
			// For Oracle end-to-end, compression is always disabled.
			if (isOracleEnd2End(node)) {
				enabled=false;
			}
			initializeCheckbox(compressionCheckbox, enabled, node
					.getCompression());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	private void setCompression(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isCompressionEditable(this);
			if (isOracleEnd2End(attributesNode)) {
				enabled=false;
			}
			initializeCheckbox(compressionCheckbox, enabled, rule
					.getCompressionDefault(this), compressionCheckbox
					.isSelected());
		} else {
			disableCheckbox(compressionCheckbox);
		}
	}

	//follow nfs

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
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setFollowNFS(selectedClassType);
	}
	
	private void setFollowNFS(AttributesNode node) {
		if (node != null && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(node);
			// Follow NFS is always disabled for Oracle end-to-end, as with compression.
			if (isOracleEnd2End(node)) {
					enabled=false;
				}
						
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, node
					.getFollowNFSMounts());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}

	private void setFollowNFS(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isFollowNFSEditable(this);
			if (isOracleEnd2End(attributesNode)) {
						enabled=false;
			}	
						
			setNFSString();
			initializeCheckbox(followNFSCheckbox, enabled, rule
					.getFollowNFSDefault(this), followNFSCheckbox
					.isSelected());
		} else {
			disableCheckbox(followNFSCheckbox);
		}
	}

	private void setNFSString() {
		String label;
		// Platforms whose rule lacks NFS support relabel the same box for network drives.
		if (rule != null && !rule.nfsSupported) {
			label = BACKUP_NETWORK_DRIVES_LABEL;
		} else {
			label = FOLLOW_NFS_LABEL;
		}
		followNFSCheckbox.setText(label);
		followNFSCheckbox.invalidate();
		policyAttributesPanel.validate();
	}

        //cross mount points
        @Override
        public boolean getCrossMountPoints()
        {
                boolean fieldDefault = false;
                if(rule != null)
                {
                        fieldDefault=rule.getCrossMountPointsDefault(this);
                }
                return getCheckboxState(crossMountPointsCheckbox,fieldDefault);
        }

        private void enableCrossMountPoints()
        {
                //skipped while the class node is being changed
                if (!classNodeChangeInProgress)
                    setCrossMountPoints(selectedClassType);
        }

        private void setCrossMountPoints(AttributesNode node)
        {
                if (node != null && rule != null) {
                        initializeCheckbox(crossMountPointsCheckbox, rule
                                        .isCrossMountPointsEditable(node), node
                                        .getCrossMountPoints());
                } else {
                        disableCheckbox(crossMountPointsCheckbox);
                }
        }

        private void setCrossMountPoints(int classType)
        {
                if (classType >= 0 && rule != null) {
                        initializeCheckbox(crossMountPointsCheckbox, rule
                                        .isCrossMountPointsEditable(this), rule
                                        .getCrossMountPointsDefault(this),
                                        crossMountPointsCheckbox.isSelected());
                } else {
                        disableCheckbox(crossMountPointsCheckbox);
                }
        }

	//TIR

	@Override
	public boolean getTrueImageRecovery() {
		boolean fieldDefault = false;

		if (rule != null) {
			fieldDefault = rule.getTrueImageRecoveryDefault(this);
        }
		// The BMR state is passed as fieldEditable. With BMR on, a disabled TIR box still reports
		// its checked state instead of the rule default.
		boolean fieldActive = getBareMetalRestore();
		return getCheckboxState(tirCheckbox, fieldActive, fieldDefault);
	}

	@Override
	public boolean getTIRMoveDetection() {
		boolean fieldDefault = false;
		if(rule != null) {
			fieldDefault = rule.tirMoveDetectionDefault;
		}
		boolean fieldActive = getBareMetalRestore();		
		return getCheckboxState(tirMoveDetectionCheckbox, fieldActive, fieldDefault);
	}

	private void enableTIRMoveDetection() {
		//skipped while the class node is being changed
        if (!classNodeChangeInProgress)
            setTIRMoveDetection(selectedClassType);
    }


	private void enableTrueImageRecovery() {
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setTrueImageRecovery(selectedClassType);
	}	

	private void setTrueImageRecovery(AttributesNode node) {
		if (node != null && rule != null) {
			initializeCheckbox(tirCheckbox, rule
					.isTrueImageRecoveryEditable(node), node
					.getTrueImageRecovery());
		} else {
			disableCheckbox(tirCheckbox);
		}
	}
	private void setTIRMoveDetection(AttributesNode node) {
        if (node != null && rule != null) {
			boolean moveDetectionEnabled =  tirCheckbox.isEnabled() && tirCheckbox.isSelected() &&
                                        rule.tirMoveDetectionEditable;
			// When move detection cannot be edited, the rule default is shown instead of the
			// node's saved value.
			boolean moveDetectionDefault = moveDetectionEnabled ? node
                                .getTIRMoveDetection() : rule.tirMoveDetectionDefault;
			// A node with BMR forces move detection on and sets the flag, so the next class-type
			// update knows BMR forced it.
			if ( node.getBareMetalRestore() ) {
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;
			}						
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault,
									tirMoveDetectionHintLabel);
        } else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}
    }	

	private void setTrueImageRecovery(int classType) {
		if (classType >= 0 && rule != null) {
			boolean tirDefault = rule.getTrueImageRecoveryDefault(this);
			// Whenever BMR is editable for this class type, TIR defaults to on.
			if ( rule.isBareMetalRestoreEditable(this) ) {
				tirDefault = true;
			}
			initializeCheckbox(tirCheckbox, rule
					.isTrueImageRecoveryEditable(this), tirDefault,
					tirCheckbox.isSelected());
		}

		else {
			disableCheckbox(tirCheckbox);
		}

	}

	/**
	 * Move detection is only enabled when the TIR box is enabled and checked and the rule allows
	 * editing. setTrueImageRecovery must therefore run first.
	 */
	private void setTIRMoveDetection(int classType) {
		if ( classType >= 0 && rule != null ) {
			boolean moveDetectionEnabled = tirCheckbox.isEnabled() && tirCheckbox.isSelected() && 
								    rule.tirMoveDetectionEditable;
			boolean moveDetectionDefault =  rule.tirMoveDetectionDefault;
            boolean state = tirMoveDetectionCheckbox.isSelected();
			
			//Move detection is forced on and not editable while BMR is selected
			if (getBareMetalRestoreSelection()) {					
				// Keeps the enabled state computed before BMR forced the box off, so it can be
				// restored when BMR is cleared.
				moveDetectionEnabledSavedValue = moveDetectionEnabled;
				moveDetectionEnabled = false;
				moveDetectionDefault = true;
				moveDetectionSetForBMR = true;			
			} else if(moveDetectionSetForBMR){
				state = true;
				moveDetectionEnabled = moveDetectionEnabledSavedValue;
				moveDetectionSetForBMR = false;
			}
				
			initializeCheckbox(tirMoveDetectionCheckbox, moveDetectionEnabled, moveDetectionDefault,
							state,tirMoveDetectionHintLabel);
		} else {
			disableCheckbox(tirMoveDetectionCheckbox, tirMoveDetectionHintLabel);
		}		

	}

	//IFRFR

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
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, node
					.getIfrfr());
		} else {
			disableCheckbox(ifrfrCheckbox);
		}
	}

	private void setIFRFR(int classType) {
		if (classType >= 0 && rule != null) {
			initializeCheckbox(ifrfrCheckbox, rule.ifrfrEditable, rule.ifrfrDefault, ifrfrCheckbox.isSelected());
		}
		else {
			disableCheckbox(ifrfrCheckbox);
		}
	}
	
	
	//Encryption
	public boolean getEncryptionSelection() {	
		return encryptionCheckbox.isSelected();
	}
	
	public void setEncryptionSelected(boolean enabled, boolean selected) {		
		initializeCheckbox(encryptionCheckbox, enabled, selected);
	}
	
	// Return an int so we can write the true value, including
	// hints.
	@Override
	public int getEncryption() {
		boolean fieldDefault = false;

		if (rule != null) {
			fieldDefault = rule.getEncryptionDefault(this);
		}

		boolean val = getCheckboxState(encryptionCheckbox, fieldDefault);

		// Convert the boolean value to the appropriate int value that matches
		// the GUI
		return ClassAttributeRule.encryptionBooleanToInt(val, cipherHint);
	}
	
		private void enableEncryption() {
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setEncryption(selectedClassType);
		}
	
	private void setEncryption(AttributesNode node) {
		if (node != null && rule != null) {
			
			boolean enabled = rule.isEncryptionEditable(node);
			
			// Set a hint regarding the cipher
			cipherHint = node.getEncryption() == 2;
			// For Oracle end-to-end, encryption is always enabled, whatever the rule says.
			if (isOracleEnd2End(node)) {
				enabled=true;
			}

			initializeCheckbox(encryptionCheckbox, enabled, ClassAttributeRule
					.encryptionIntToBoolean(node.getEncryption()));
		} else {
			disableCheckbox(encryptionCheckbox);
		}
	}
	

	private void setEncryption(int classType) {
		if (classType >= 0 && rule != null) {
			boolean enabled = rule.isEncryptionEditable(this);
			if (isOracleEnd2End(attributesNode)) {
				enabled=true;
			}			
			initializeCheckbox(encryptionCheckbox, enabled, rule
					.getEncryptionDefault(this), encryptionCheckbox
					.isSelected());
		} else {
			disableCheckbox(encryptionCheckbox);
		}

	}
	
	
	/*
	 * Block Level backup
	 */
	@Override
	public boolean getBlockLevelIncr() {
		boolean fieldDefault = false;
	
		if (rule != null) {
			fieldDefault = rule.bliDefault;
		}

		// VMware policy: the state comes from the VMware panel
		if(selectedClassType == 40) {
			// While this panel is showing, the cached value is returned. Otherwise it is read from
			// the VMware tab once that tab has loaded and cached for later calls.
			if(isVisible()) {
				return blockLevelIncr;
			}
			// Assumes the owning view is an EditClassDialog; any other view would throw
			// ClassCastException here.
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
			if(editVMpanel.tabLoadComplete) {
				blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
				return blockLevelIncr;
			}
			return blockLevelIncr; 
		}

		// Hyper-V policy with WMI selected: the state comes from the Hyper-V panel
		if(selectedClassType == 41 && isHypervWMIFimSelected()) {
			if(isVisible()) {
				return blockLevelIncr;
			}
			EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();

			// Same as the VMware branch, but the cache is refreshed and the Hyper-V panel's state
			// is returned directly.
			if(editVMpanel.tabLoadComplete) {
				blockLevelIncr = editVMpanel.getBlockLevelIncrementalState();
				return editVMpanel.getBlockLevelIncrementalState();
			}	
			return blockLevelIncr;
		}

		//If the checkbox is disabled then return the default for
		//the class type. Else return the checked status.
		return getCheckboxState(blockLevelIncrCheckbox, fieldDefault);
	}

	public void setBlockLevelIncrSelected(boolean enabled, boolean selected) {
		initializeCheckbox(blockLevelIncrCheckbox, enabled, selected);
	}

	@Override
	public String[] getApplicationProtectionAttrs() {
		// Never returns null: a missing node or missing attributes gives an empty array. While
		// this panel is hidden, a loaded VMware tab takes precedence.
		String[] applicationProtection = getAttributesNode() == null ? null : getAttributesNode()
				.getApplicationProtectionAttrs();
				
		if (!isVisible()) {
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
			if (editVMpanel.tabLoadComplete) {
				return editVMpanel.getAscAppandAttrs();
			}
		}
		return applicationProtection == null ? new String[0] : applicationProtection;
	}

	/**
	 * Unlike getBlockLevelIncr, this returns the raw selection, with no fallback to the rule
	 * default for a disabled box.
	 */
	public boolean getBlockLevelIncrSelection() {
		// VMware policy while this panel is hidden: use the VMware panel once loaded
		if (selectedClassType == 40 && !isVisible()) {
			EditVMWarePanel editVMpanel = ((EditClassDialog) view).getVMPanel();
			if (editVMpanel.tabLoadComplete) {
				return editVMpanel.getBlockLevelIncrementalState();
			} else {
				return blockLevelIncrCheckbox.isSelected();

			}
		}
		// Hyper-V policy while this panel is hidden: use the Hyper-V panel once loaded
		else if (selectedClassType == 41 && !isVisible()) {
			EditHyperVPanel editVMpanel = ((EditClassDialog) view).gethyperVPanel();

			// The Hyper-V panel may be null here, in which case this panel's checkbox is used.
			if (editVMpanel != null && editVMpanel.tabLoadComplete) {
				
				return editVMpanel.getBlockLevelIncrementalState();
			} else {
				return blockLevelIncrCheckbox.isSelected();

			}
		}
		// Otherwise use the checkbox
		else {
			return blockLevelIncrCheckbox.isSelected();
		}
	}
	
	private void enableBlockLevelIncr() {
		//skipped while the class node is being changed
		if (!classNodeChangeInProgress)
			setBlockLevelIncr(selectedClassType);
	}
    
	/**
	 * When true, the node-based snapshot setter forces snapshot backup on and locks it.
	 */
	private boolean isSTUwithSLPSnapshot;

	 private void setBlockLevelIncr(AttributesNode attributesNode) {
        if (attributesNode == null || rule == null) {
            disableCheckbox(blockLevelIncrCheckbox);
        } else {
            boolean enabled = rule.isBlockLevelIncrementalEditable(attributesNode);
            initializeCheckbox(blockLevelIncrCheckbox,
                    enabled,
                    attributesNode.getBlockLevelIncr());
            // The node's stored value is kept but locked for these types. The Oracle and 47/49
            // cases force it off.
            if (selectedClassType == 40 || (selectedClassType == 41 && isHypervWMIFimSelected())) {
                blockLevelIncr = attributesNode.getBlockLevelIncr();
                blockLevelIncrCheckbox.setSelected(blockLevelIncr);
                disableCheckboxForHyperv(blockLevelIncrCheckbox);
            } else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode) || (selectedClassType == 47)
                    || (selectedClassType == 49)) {
                blockLevelIncr = false;
                disableCheckbox(blockLevelIncrCheckbox);
            }
        }
    }
	 
	 private void setBlockLevelIncr(int classType) {
        if (classType < 0 || rule == null) {
            disableCheckbox(blockLevelIncrCheckbox);
        } else {
            initializeCheckbox(blockLevelIncrCheckbox,
                    rule.isBlockLevelIncrementalEditable(this),
                    rule.getBlockLevelIncrementalDefault(this),
                    blockLevelIncrCheckbox.isSelected());
        }
        // For class type 40 the box always ends disabled. Without Replication Director it is
        // forced on. With a VMware frozen image it takes the node's stored selection, which
        // requires attributesNode to be non-null. Otherwise it is off.
        if ((classType == 40)) {
            if (!isUseRD()) {
                blockLevelIncr = true;
            } else if (isVMwareFrozenImageSelected()) {
                blockLevelIncr = attributesNode.getAttributes().getBlockLevelIncrSelection();
                blockLevelIncrCheckbox.setSelected(blockLevelIncr);
            } else {
                blockLevelIncr = false;
            }
            disableCheckbox(blockLevelIncrCheckbox);
        } else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode) || (selectedClassType == 47)) {
            blockLevelIncr = false;
            disableCheckbox(blockLevelIncrCheckbox);
        } else if ((classType == 41) && isHypervWMIFimSelected()) {
            blockLevelIncr = attributesNode.getAttributes().getBlockLevelIncrSelection();
            blockLevelIncrCheckbox.setSelected(blockLevelIncr);
            disableCheckboxForHyperv(blockLevelIncrCheckbox);
        }
        // This runs after the branches above and re-enables the box for class type 29 when a
        // virtual machine is used.
        if(classType == 29 && isUseVirtualMachine()) {
            blockLevelIncrCheckbox.setSelected(blockLevelIncr);
            blockLevelIncrCheckbox.setEnabled(true);
        }
    }  

    @Override
    public boolean getConcurrentDataStreams() {
        boolean defaultValue = false;
        if (rule != null) {
            defaultValue = rule.getMultipleDataStreamsDefault(this);
            // Class type 49 defaults to true, but only when a rule exists. With no rule the
            // default stays false.
            if (getClassType() == 49) {
                defaultValue = true;
            }
        }
        return getCheckboxState(concurrentDSCheckbox, defaultValue);
    }
    
    public boolean getMultipleDataStreamsSelection()
    {
    	return concurrentDSCheckbox.isSelected();
    }

    /**
     * Skipped while a class node change is in progress, so class-type defaults do not overwrite
     * the values being loaded from the node.
     */
    private void enableConcurrentDataStreams()
    {
        if (!classNodeChangeInProgress)
        {
            setConcurrentDataStreams(selectedClassType);
        }
    }

    private void setConcurrentDataStreams(AttributesNode node)
    {
        if (node == null || rule == null)
        {
            disableCheckbox(concurrentDSCheckbox);
        }
        else
        {
            boolean enabled = rule.isMultipleDataStreamsEditable(node);
            boolean defaultValue = node.getConcurrentDataStreams();
            // Dynamic multi-streaming overrides the rule's editability and the node's stored
            // value.
            if (node.isDynamicMultiStreaming()) {
                // Concurrent data streams in this case defaults to true and
                // cannot be changed
                enabled = false;
                defaultValue = true;
                // Writing the forced value back keeps the node consistent with the locked
                // checkbox, so a later read of the node agrees with the UI.
                node.setConcurrentDataStreams(defaultValue);
            }
            initializeCheckbox(concurrentDSCheckbox,
                    enabled,
                    defaultValue);
        }
    }

    private void setConcurrentDataStreams(int id)
    {
        if (id < 0 || rule == null)
        {
            disableCheckbox(concurrentDSCheckbox);
        }
        else
        {
            boolean enabled = rule.isMultipleDataStreamsEditable(this);
            boolean defaultValue = rule.getMultipleDataStreamsDefault(this);
            boolean prevSelection = concurrentDSCheckbox.isSelected();
            if (attributesNode.isDynamicMultiStreaming()) {
                // Concurrent data streams in this case defaults to true and
                // cannot be changed
                enabled = false;
                defaultValue = true;
                // The forced value is written back to the shared node so that it agrees with the
                // disabled checkbox.
                attributesNode.setConcurrentDataStreams(defaultValue);
            }
            initializeCheckbox(concurrentDSCheckbox,
                    enabled,
                    defaultValue,
                    prevSelection);
        }
    }
    

    public boolean isFrozenImageValidationIndicated()
    {
        	// Class types 40, 29 and 41 always require validation, whatever the snapshot checkbox
        	// shows.
        	if (getSnapshotBackupSelection()
                || (selectedClassType == 40)
                || (selectedClassType == 29)
                || (selectedClassType == 41))
        {
        	return true;
        }
       return false;
        }

	/**
   * If RD is used then Policy Topology has to be validated in the pre-processing step
   * 
   * @return true if RD is used and the policy type is not one of the excluded types
   */
	public boolean isTopologyValidationRequired(){
		if(isUseRD() && (selectedClassType != 4) && (selectedClassType != 15) && (selectedClassType != 40)){
			return true;
		}
		return false;
	}
        
	/**
	 * This method is to provide information about selection of snapshot backup checkbox
     * 
     * @return state of snapshot backup checkbox
     */
	public boolean getSnapshotBackupSelection() {

		return snapshotBackupCheckbox.isSelected();
	}

	/**
     * This method is to provide information about selection of frozen image  methods selected or not.
     * 
     * @return true if the only secondary snapshot method of the node is VSO
     */
	public boolean isVMWareFrozenImageSelected(AttributesNode attributesNode){
	    
        // When the feature is off this is false whatever methods the node holds.
        if (!FeatureToggle.isFeatureEnabled(
                0,
                argumentSupplier.getServerName())) {
            return false;
        }
		String secSnapMethod = "";
		// Only exactly one secondary method counts. A null list, an empty list or several methods
		// leave the name empty, so the result is false.
		if ((attributesNode.getSecondarySnapshotMethods() != null) && (attributesNode.getSecondarySnapshotMethods().size() == 1)) {
			SecondarySnapshotMethod secondarySnapshotMethod = ((SecondarySnapshotMethod) attributesNode.getSecondarySnapshotMethods().get(0));
			secSnapMethod = secondarySnapshotMethod.getMethodName();
		}

		if ("VSO".equals(secSnapMethod)) {
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
     * This method is to provide information about selection of frozen image tab and  methods selected or not.
     * 
     * @return FreezenImage selection checkbox is selected for an VMWARE policy type or not
     */
	public boolean isVMwareFrozenImageSelected(){
	    
        // When the feature is off this is false even for class type 40.
        if (!FeatureToggle.isFeatureEnabled(
                0,
                argumentSupplier.getServerName())) {
            return false;
        }
		return selectedClassType == 40
			   && getSnapshotBackupSelection() && !isUseRD();
	}
        
	/**
     * This method tells whether Replication Director is used.
     * 
     * @return true if Replication Director is used
     */
	public boolean isRDSelected(){

		return isUseRD();
	}

    public void setSnapshotBackupSelected(boolean enabled, boolean selected) {
        initializeCheckbox(snapshotBackupCheckbox, enabled, selected);
    }

    @Override
    public boolean getFrozenImage() {
		
		// With no rule the default is false and the box is treated as not editable.
		boolean default_state = false;
		boolean editable = false;
		if(rule != null)
		{
			default_state = rule.frozenImageDefault;
			editable = rule.isSnapshotBackupEditable(this);
		}
        // Replication Director, a VMware frozen image and class type 49 all report true regardless
        // of the checkbox.
        if (isUseRD() || isVMwareFrozenImageSelected()) {
            return true;
        } else if (selectedClassType == 49) {
            // Snapshot is always used for this policy type
            return true;
        } else {
            return getCheckboxState(snapshotBackupCheckbox, editable, default_state);
        }
    }

    private void enableSnapshotBackup() {
    	setSnapshotBackup(selectedClassType);
    }
        
    private void enableHyperVBackup() {
        setHyperVBackup(selectedClassType);
    }
    
    /**
     * The overrides below run in sequence, and each later match replaces enabled and defaultValue.
     * A VSO frozen image re-enables a box that Replication Director disabled, and class type 16
     * re-enables one that the SLP snapshot storage unit locked.
     */
    private void setSnapshotBackup(AttributesNode node) {
        if (node == null || rule == null) {
            disableCheckbox(snapshotBackupCheckbox);
        } else {
            boolean enabled = rule.isSnapshotBackupEditable(node);
            boolean defaultValue = node.getFrozenImage();
            // A storage unit with an SLP snapshot forces snapshot backup
            if (isSTUwithSLPSnapshot) {
                enabled = false;
                defaultValue = true;
            }
            if (node.getClassType() == 40) {
                enabled = true;
                defaultValue = node.getRetainSnapshots();
            }

            if (isReplicationDirectorSelected(node)) {
                enabled = false;
                defaultValue = node.getRetainSnapshots();
            }

            if (isVMWareFrozenImageSelected(node)) {
                enabled = true;
                defaultValue = true;
            }
            if (node.getClassType() == 49) {
                enabled = false;
                defaultValue = true;
                // Class type 49 always uses the VSO snapshot method with snapshot backup locked
                // on.
                setSnapshotMethod("VSO");
            }
            if (isOracleEnd2End(node)) {
                enabled = false;
                defaultValue = true;
                setSnapshotMethod("remote_vxfs");
            }
            if (node.getClassType() == 16) {
            	enabled = true;
                defaultValue = true;
            }
            initializeCheckbox(snapshotBackupCheckbox,
                    enabled,
                    defaultValue);
        }
        
    }


    private void setSnapshotBackup(int id) {
        // Enabled first. A negative id or a missing rule then disables it again.
        snapshotBackupCheckbox.setEnabled(true);
        if (id < 0 || rule == null) {
            disableCheckbox(snapshotBackupCheckbox);
        } else {
            boolean enabled = rule.isSnapshotBackupEditable(this);
            boolean defaultValue = rule.frozenImageDefault;
            initializeCheckbox(snapshotBackupCheckbox,
                    enabled,
                    defaultValue,
                    snapshotBackupCheckbox.isSelected());
        }
        // These class types reload the advanced snapshot options after the checkbox state is set,
        // because the editor's enabled state depends on that selection.
        if (selectedClassType == 40 || selectedClassType == 41) {
            enableAdvancedSnapshotOptions();
        }
        if (selectedClassType == 29) {
            enableAdvancedSnapshotOptions();
        }

        // The checks below run after initializeCheckbox and override it in order, so a later match
        // wins. For example, class type 16 ends selected and enabled even when an earlier branch
        // disabled the box.
        if (isUseRD()) {
            snapshotBackupCheckbox.setSelected(true);
            snapshotBackupCheckbox.setEnabled(false);
        } else if (selectedClassType == 40 && FeatureToggle.isFeatureEnabled(
                0,
                argumentSupplier.getServerName())) {
            snapshotBackupCheckbox.setEnabled(true);
            if (isVMwareFrozenImageSelected()) {
                useRDCheckbox.setEnabled(false);
            } else {
                if (!snapshotBackupCheckbox.isSelected()) {
                    useRDCheckbox.setEnabled(true);
                }
            }
        }
        // Class type 49 locks snapshot backup on and loads its own defaults before the advanced
        // options are refreshed.
        if (selectedClassType == 49) {
            snapshotBackupCheckbox.setSelected(true);
            snapshotBackupCheckbox.setEnabled(false);
            loadDefaultValuesForNASPolicy();
            enableAdvancedSnapshotOptions();
        }
        if (isOracleEnd2End(attributesNode)) {
            snapshotBackupCheckbox.setSelected(true);
            snapshotBackupCheckbox.setEnabled(false);
            setSnapshotMethod("remote_vxfs");
        }
        if(selectedClassType == 16) {
        	snapshotBackupCheckbox.setSelected(true);
        	snapshotBackupCheckbox.setEnabled(true);
        }
    }
	
    private void showHardwareSnapshotWarning(final JCheckBox checkbox) {
    	 AttentionDialog.showMessageDialog(this,
                 VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG,
                 ST_Backup_Policy_Management,
                 0);
    	 
    	 // After the warning, class type 15 with the accelerator selected locks snapshot backup
    	 // on.
    	 if(selectedClassType == 15) {
    		 if(enableAcceleratorCheckbox.isSelected()) {
    			 snapshotBackupCheckbox.setSelected(true);
    		     snapshotBackupCheckbox.setEnabled(false);
    		 }
         }
    }
    
    
    private void setHyperVBackup(AttributesNode node) {
        if (node == null || rule == null) {
            disableCheckbox(hypervBackupCheckBox);
        } else {
            boolean enabled = rule.isHyperVEditable(node);
            initializeCheckbox(hypervBackupCheckBox,
                    enabled, node.isUseHyperVMachine());
            // Class type 41 clears the machine name and locks it, whatever the checkbox holds.
            if (node.getClassType() == 41) {
                m_hyperViewMachineName.setText("");
                m_hyperViewMachineName.setEditable(false);
            } else {
                m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
            }
        }
    }

    private void setHyperVBackup(int id)
    {
        if (id < 0 || rule == null)
        {
            disableCheckbox(hypervBackupCheckBox);
        }
        else
        {
            boolean enabled = rule.isHyperVEditable(this);
            boolean defaultValue = rule.hypervBackupDefault;
            initializeCheckbox(hypervBackupCheckBox,
                               enabled,
                               defaultValue,
                               hypervBackupCheckBox.isSelected());

            // A stored, non-empty machine name selects the checkbox for class type 29. A null or
            // empty name leaves it unchanged.
            if (id == 29)
            {
                String value = getClassNode().getAttributes().getHyperVMachineName();
                if (value != null && value.length() > 0)
                {
                    hypervBackupCheckBox.setSelected(true);
                    m_hyperViewMachineName.setEnabled(true);
                    m_hyperViewMachineName.setText(value);
                }
            }
            if (selectedClassType == 41)
            {
                m_hyperViewMachineName.setText("");
                m_hyperViewMachineName.setEditable(false);
            } else
            {
                m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
            }

            // The Hyper-V options stay active only for class types 29 and 41.
            if (selectedClassType != 29 &&
                    selectedClassType != 41 )
            {
                disableHyperVOptions();
            }
        }
	}

    private void enableAdvancedSnapshotOptions() {

        // For class type 41 the advanced snapshot editor is always disabled. For other types it
        // follows the snapshot checkbox.
        if(selectedClassType == 41){
            advancedSnapshotEditor.setEnabled(false);
        }
        else{
            advancedSnapshotEditor.setEnabled(getSnapshotBackupSelection());
        }

        // Reload the stored method and arguments only when the node's class type matches the
        // selection, so another type's method is not carried over. At least one of the two must be
        // non-null.
        if ((attributesNode != null) && attributesNode.getClassType() == selectedClassType && (attributesNode.getSnapshotMethod() != null || attributesNode.getSnapshotMethodArgs() != null)) {
            setSnapshotMethod(attributesNode);
            setSnapshotMethodArgs(attributesNode);
        }
    }

    public boolean getRetainSnapshotsSelection() {
        return retainSnapshotsCheckbox.isSelected();
    }

    public void showSnapshotOptionsDialog() {
        advancedSnapshotEditor.processButtonAction();
    }

    @Override
    public boolean getRetainSnapshots() {
        return (getRetainSnapshotsSelection());
    }

    /**
     * Sets the value of the retain Snapshot Checkbox Sets the enable state of
     * the retain Snapshot Checkbox
     * 
     * @parm boolean enabled Enable stateof the retain Snapshot Checkbox
     * @parm boolean selected Value of the retain Snapshot Checkbox
     * 
     */
    public void setRetainSnapshotsSelected(boolean enabled, boolean selected) {
        initializeCheckbox(retainSnapshotsCheckbox, enabled, selected);
    }

    /**
     * Skipped during a class node change, so the values loaded from the node are not replaced by
     * class-type defaults.
     */
    private void enableRetainSnapshots()
    {
        if (!classNodeChangeInProgress)
        {
            setRetainSnapshots(selectedClassType);
        }
    }

    private void setRetainSnapshots(AttributesNode node)
    {
        if (node == null || rule == null)
        {
            disableCheckbox(retainSnapshotsCheckbox);
        }
        else
        {
            boolean enabled = rule.isRetainSnapshotsEditable(node);
            boolean defaultValue = node.getRetainSnapshots();
            // Class type 40 keeps the node's value but may not be edited.
            if (enabled && (node.getClassType() == 40))
            {
                enabled = false;
            }
		  	else if (isOracleEnd2End(node) || (node.getClassType() == 49))
			{
				enabled = false;
				defaultValue = true;
			}
            /*
            * RD(AT or AR) do not support retaining snapshots
            */
            if (isReplicationDirectorSelected(attributesNode))
            {
                enabled = false;
            }
            initializeCheckbox(retainSnapshotsCheckbox,
                               enabled,
                               defaultValue);
        }
    }

    private void setRetainSnapshots(int id)
    {
		if ((id < 0)|| (rule == null))
        {
            disableCheckbox(retainSnapshotsCheckbox);
        }
        else
        {
            boolean enabled = rule.isRetainSnapshotsEditable(this);
            boolean defaultValue = rule.retainSnapshotsDefault;
		  	// Class type 40 is forced on and locked only when the rule reports the box as
		  	// editable.
		  	if (enabled && (id == 40))
			{
				enabled = false;
                defaultValue = true;
			}
            else if (isOracleEnd2End(attributesNode) || (id == 49))
			{
				enabled = false;
                defaultValue = true;
			}
            /*
            * RD(AT) do not support retaining snapshots
            */
            if(enabled && isUseRD() ){
                enabled = false;
                defaultValue = true;
            }
            // With Replication Director in use and the box already selected, return here so the
            // current selection and the disabled state set just above are kept instead of being
            // passed through initializeCheckbox again.
            if((!enabled && isUseRD()) && retainSnapshotsCheckbox.isSelected()){
                return;
            }
            initializeCheckbox(retainSnapshotsCheckbox,
                               enabled,
                               defaultValue,
                               retainSnapshotsCheckbox.isSelected());
        }
	}

    /**
     * This method is to provide information about selection of perform off-host (replication) backup checkbox
     * 
     * @return state of perform off-host (replication) backup checkbox
     */
    public boolean getOffhostBackupSelection() {
        // Class types 40 and 47 always report off-host backup, whatever the checkbox shows.
        if ((selectedClassType == 40) || (selectedClassType == 47)) {
            return true;
        }
        return offhostBackupCheckbox.isSelected();
    }

    /**
     * Sets the value of the perform off-host backup checkbox
     * Sets the enable state of the perform off-host backup checkbox
     * @parm boolean enabled		Enable state of the the perform off-host backup checkbox
     * @parm boolean selected		Value of the perform off-host backup checkbox
     * 
     */
	public void setOffhostBackupSelected(boolean enabled, boolean selected)
	{
		initializeCheckbox(offhostBackupCheckbox, enabled, selected);
	}

	public void offhostBackupCheckboxEnableAndClick()
	{
		offhostBackupCheckbox.setEnabled(true);
		// doClick does nothing on a disabled button, so the box is enabled first. The click
		// toggles the selection and fires the registered listeners.
		offhostBackupCheckbox.doClick();
	}
	@Override
	public boolean getOffhostBackup()
	{
		return (getOffhostBackupSelection());
	}

	private void enableOffhostBackup()
	{

	    // Skipped during a class node change so node values are kept.
	    if (!classNodeChangeInProgress)
	    {
	        setOffhostBackup(selectedClassType);
	    }
	}

	private void setOffhostBackup(AttributesNode node)
	{
		if (node == null || rule == null)
		{
			disableCheckbox(offhostBackupCheckbox);
		}
		else
		{
			boolean enabled = rule.isOffhostBackupEditable(node);
			if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode))
			{
				enabled = false;
			}
			boolean defaultValue = node.getOffhostBackup();
			// Class type 49 defaults to on but keeps the rule's editability.
			if(node.getClassType() == 49){
				defaultValue = true;
			}

			initializeCheckbox(offhostBackupCheckbox,
							   enabled,
							   defaultValue);
			setOffHostBackupHintLabel(selectedClassType);
		}
	}

	private void setOffhostBackup(int id)
	{
        if ((id < 0)|| (rule == null))
        {
            disableCheckbox(offhostBackupCheckbox);
        }
        else
        {
            boolean enabled = rule.isOffhostBackupEditable(this);
            boolean defaultValue = rule.offhostBackupDefault;
			// For class type 29 a node that already has off-host backup on keeps the default on.
			if(getAttributesNode() != null &&
					getAttributesNode().getOffhostBackup() &&
					id == 29)
			{
				defaultValue = true;
                offhostBackupCheckbox.setEnabled(true);
			}
			else if (id == 49)
			{
				defaultValue = true;
                offhostBackupCheckbox.setEnabled(true);
			}
			else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode))
			{
				enabled = false;
			}
            initializeCheckbox(offhostBackupCheckbox,
                    enabled,
                    defaultValue,
                    offhostBackupCheckbox.isSelected());
            /*
             * with snapshot backup on this policy type, perform off-host backup
             * is selected and its options are disabled
             */
            if(getSnapshotBackupSelection() && id == 19)
            {
                offhostBackupCheckbox.setSelected(true);
                offhostBackupCheckbox.setEnabled(false);
                offHostBackupLabel.setEnabled(false);
                lblUse.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
                dataMoverComboBox.setEnabled(false);
            }
            // With the faster Hyper-V feature on, class type 41 mirrors the Hyper-V panel's choice
            // and locks the off-host controls.
            if (id == 41
                    && VMWareHyperVPropertiesPanel
                            .isFasterHyperVBackupFeatureON()) {
                    // This assumes view is an EditClassDialog; any other view throws
                    // ClassCastException. If no Hyper-V panel is returned, the selection stays as
                    // it is but the controls are still disabled.
                    EditHyperVPanel editHypervPanel = ((EditClassDialog) view)
                            .gethyperVPanel();
                    if (editHypervPanel != null) {
                        offhostBackupCheckbox.setSelected(editHypervPanel.isoffHostBackupEnabled());
                    }
                    offhostBackupCheckbox.setEnabled(false);
					cmbOffHostBackupOptions.setEnabled(false);
					alternateClientComboBox.setEnabled(false);
			}
        }
	}

	private void setOffHostBackupHintLabel(int id)
	{
        if ((id < 0)|| (rule == null))
        {
			offhostBackupHintLabel.setVisible(false);
        }
        else
        {
			// The hint is shown only for class type 41 when the faster Hyper-V feature is on. A
			// negative id or a missing rule hides it.
			if (id == 41
					&& VMWareHyperVPropertiesPanel
							.isFasterHyperVBackupFeatureON()) {

				offhostBackupHintLabel.setVisible(true);
			} else {
				offhostBackupHintLabel.setVisible(false);
			}
		}
	}

	public Object getcmbOffHostOptionsModelSelectedItem()
	{
		return cmbOffHostOptionsModel.getSelectedItem();
	}

    public void setcmbOffHostOptionsModelSelectedItem(Object item){
        cmbOffHostOptionsModel.setSelectedItem(item);
    }


    @Override
    public boolean getUseAlternateClient() {
        // The size and index checks avoid casting a missing selection. The match is by display
        // text, ignoring case.
        if(((cmbOffHostBackupOptions.getModel().getSize())>0) && cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[1].toString());
        else
            return false;
    }
    @Override
    public boolean getUseBackupHostPool() {
        if(((cmbOffHostBackupOptions.getModel().getSize())>0) && cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[4].toString());
        else
            return false;
    }    
    @Override
    public boolean isUseVirtualMachine() {
        // Type 40 counts as a virtual machine backup whatever the combo shows.
        if (selectedClassType == 40)
            return true;
        
        // A selected index other than -1 already implies the model is not empty.
        if(((cmbOffHostBackupOptions.getSelectedIndex()!=-1))){
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[3].toString());
        }
        else
            return false;
    }
    
    
    @Override
    public boolean getUseDataMover() {
        return getUseDataMoverSelection();
    }


    public boolean getUseDataMoverSelection() {
        if(cmbOffHostBackupOptions.getSelectedIndex() != -1)
            return ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString().equalsIgnoreCase(offHostOptionsArr[2].toString());
        else
            return false;
    }

    /**
       Refreshes the off-host options for the selected policy type
       unless a class node change is in progress.
    */
    private void enableAlternateClientAndDataMover() {
        // Nothing happens while a class node change is in progress, so defaults based on the
        // policy type don't run in the middle of the change.
        if (classNodeChangeInProgress)
            return;
        setAlternateClientAndDataMover(selectedClassType);
    }

    private void enableOffhostBackupMachine() {
        if(classNodeChangeInProgress) {
            return;
        }
        setOffhostBackupMachine(selectedClassType);
    }

    private void setOffhostBackupMachine(AttributesNode node) {
        // The combo visibility is set before the machine fields are initialized from the node.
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

    /**
     * Sets the visibility of combo boxes based on selection.
     */
    private void setOffHostMachineCombosVisibility() {
        // With no selected option, the current visibility is left as it is. Otherwise each machine
        // combo is shown only when its own option is selected.
        String option = offhostOptionsButtonGroup.getSelectedOption();
        if(option != null) {
            dataMoverComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[2].toString()));
            alternateClientComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[1].toString()));
            vmProxyServerComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[3].toString()));
            backupHostPoolComboBox.setVisible(option.equalsIgnoreCase(offHostOptionsArr[4].toString()));
        }        
    }

    /**
       Selects the off-host option stored in the given AttributesNode,
       or disables the off-host options.
    */
    private void setAlternateClientAndDataMover(AttributesNode node) {  
        if (node == null || rule == null) {
            enableOffhost(false);
        } else {
            // The test uses the selectedClassType field, not the node's own class type.
            if (selectedClassType == 40) {
                enableOffhost(false);
                return;
            }

            setOffhostRadioButtonEnablement(null);
            offHostBackupLabel.setEnabled(true);
            lblUse.setEnabled(true);
            cmbOffHostBackupOptions.setEnabled(true);

            int optionToSelect = -1;
            
            // When the node has several flags set, the first match wins: alternate client, then
            // data mover, then a non-Hyper-V VM, then backup host pool. With none set, off-host is
            // disabled, but -1 is still passed on and the machine fields are still set up.
            if (node.getUseAlternateClient()) {
                optionToSelect = ALTERNATE_CLIENT;
            } else if (node.getUseDataMover()) {
                optionToSelect = DATA_MOVER;
            } else if (node.isUseVirtualMachine() && !node.isUseHyperVMachine()) {
                optionToSelect = VMWARE;
            } else if (node.getUseBackupHostPool()) {
                optionToSelect = BACKUP_HOST_POOL;
            } else {
                enableOffhost(false);
            }
            
            offhostOptionsButtonGroup.setOptionToSelect(optionToSelect);
            setOffhostBackupMachine(node);
        }
    }
    
    public void setHyperVMachineName(AttributesNode attribute) {
        if (attribute != null && attribute.isUseHyperVMachine()) {
        String hypervName = attribute.getHyperVMachineName();
        // For type 41 inside an EditClassDialog, the name goes to the clients panel instead of the
        // local text field.
        if ((attribute.getClassType() == 41)
                    && (view instanceof EditClassDialog)) {
                EditClassClientsPanel clientPanel = ((EditClassDialog) view).getClientsPanel();
                clientPanel.setHyperVserver(hypervName);
            } else {
            // A non-null name is stored trimmed; a null name is passed through unchanged.
            if (hypervName != null) {
                m_hyperViewMachineName.setText(hypervName.trim());
            } else {
                m_hyperViewMachineName.setText(hypervName);
            }
        
        }
    }
    }

    Boolean oldSelectionState = null;

    /**
     * The parameter hides the field of the same name; only the parameter is tested here.
     */
    private void setAlternateClientAndDataMover(int selectedClassType) {
        if (rule == null) {
            enableOffhost(false);
        } else {
            // Types 40 and 47 have no off-host options, and the method returns before any state is
            // remembered.
            if (selectedClassType == 40 || selectedClassType == 47) {
                enableOffhost(false);
               return;
            }
            
            // Remember the selected off-host option whenever the off-host checkbox changes state.
            if ((oldSelectionState == null || oldSelectionState.booleanValue() != offhostBackupCheckbox.isSelected())) {
                oldSelectionState = Boolean.valueOf(offhostBackupCheckbox.isSelected());

                if (!offhostBackupCheckbox.isSelected()) {
                    // Save the current value from the dropdown list.
                    oldSelection = (String) offhostOptionsButtonGroup.getSelectedOption();
                } // else: continue on using the last saved state
            }

            // A configured VM proxy server forces the VM proxy option.
            if (offhostBackupCheckbox.isSelected() &&  getAttributesNode().getVMProxyServerName() != null
                    && selectedClassType == 29) {
                // For type 29 with a VM proxy server name on the node, the VM option replaces
                // whatever was remembered while the checkbox is ticked.
                oldSelection = (String) offHostOptionsArr[3].toString();
            }

            // The option list must be rebuilt from the rule before any option is looked up.
            // checkIfOptionsIsPresent only searches what the combo holds at that moment.
            setOffhostRadioButtonEnablement(null);

            // For type 19 with snapshot backup selected, the off-host label and combo are
            // disabled.
            if (getSnapshotBackupSelection() && selectedClassType == 19) {
                offHostBackupLabel.setEnabled(false);
                lblUse.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
            } else {
                offHostBackupLabel.setEnabled(true);
                lblUse.setEnabled(true);
                cmbOffHostBackupOptions.setEnabled(true);
            }

            // The off-host options stay disabled while faster Hyper-V backup is on.
            if (selectedClassType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                cmbOffHostBackupOptions.setEnabled(false);
               }

            
            int buttonToSelect = -1;
           
            //Check if previous selection could be reused considering the present status.
            int presentIndex = checkIfOptionsIsPresent(oldSelection);

            // The remembered option wins only if it is non-empty and still offered by the rebuilt
            // list. Otherwise the first available option is taken, in the order alternate client,
            // data mover, VM, backup host pool.
            if (oldSelection != null && oldSelection.length() > 0 && presentIndex != -1) {
                   buttonToSelect = presentIndex;
            } 

            if (buttonToSelect == -1) {
                int index = -1;

                if ((index = checkIfOptionsIsPresent(offHostOptionsArr[1].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[2].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[3].toString())) > -1) {
                    buttonToSelect = index;
                } else if ((index = checkIfOptionsIsPresent(offHostOptionsArr[4].toString())) > -1) {
                    buttonToSelect = index;
                } else {
                    enableOffhost(false);
             }

            }
            
            offhostOptionsButtonGroup.setOptionToSelect(buttonToSelect);    
        }
    }
    
    private int checkIfOptionsIsPresent(String previousSelection)
    {
        int index = -1;
        int size = cmbOffHostBackupOptions.getItemCount();
        for ( int cnt = 0; cnt < size; cnt++)
        {
            if(((SnapshotTypes)cmbOffHostBackupOptions.getItemAt(cnt)).toString().equalsIgnoreCase(previousSelection)) {
                // Returns the item's key, not its position in the combo, and -1 when no item's
                // text matches ignoring case. A null name never matches, so it also gives -1.
                // Every item must be a SnapshotTypes or the cast fails.
                index = ((SnapshotTypes)cmbOffHostBackupOptions.getItemAt(cnt)).getKey();
                break;
            }
        }
        return index;
    }

    /**
     * With null, the list holds the options the rule calls editable, and rule must be non-null.
     * With FALSE, nothing is added, so the list shrinks to offHostOptionsArr[0] and the combo is
     * disabled.
     */
    private void setOffhostRadioButtonEnablement(Boolean enable) {
        Vector vect = new Vector();
        
        if(enable != null) {
            boolean enableVal = enable.booleanValue();
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[1].toString()) == -1)
                vect.add(offHostOptionsArr[1]);
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[2].toString()) == -1)
                vect.add(offHostOptionsArr[2]);
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[3].toString()) == -1)
                vect.add(offHostOptionsArr[3]);
            if(enableVal && checkIfOptionsIsPresent(offHostOptionsArr[4].toString()) == -1)
                vect.add(offHostOptionsArr[4]);
            
            cmbOffHostBackupOptions.setEnabled(enableVal);
        } else {
            if (rule.isUseAlternateClientEditable(this)) {
                vect.add(offHostOptionsArr[1]);
            }
            if (rule.isUseDataMoverEditable(this)) {
                vect.add(offHostOptionsArr[2]);
            }
            if (rule.isUseVMEditable(this)) {
                vect.add(offHostOptionsArr[3]);
            }
            if (rule.isUseBackupHostPool(this)) {
                vect.add(offHostOptionsArr[4]);
            }

        }

        // should always be present
        if (vect.size()==0) {
            vect.add(offHostOptionsArr[0]);
        }

        // Update the values in the dropdown box.
        cmbOffHostOptionsModel.changeModel(vect);
    }
    
    private void enableOffhost(boolean value) {
        offHostBackupLabel.setEnabled(value);
        lblUse.setEnabled(value);
        cmbOffHostBackupOptions.setEnabled(value);
        vmProxyServerComboBox.setVisible(value);
        alternateClientComboBox.setVisible(value);
        backupHostPoolComboBox.setVisible(value);
        dataMoverComboBox.setVisible(value);
        // The dummy combo stays visible whatever the value is; only its enabled state follows it.
        // The four real combos are hidden when value is false.
        dummy.setVisible(true);
        dummy.setEnabled(value);
        // This runs last and replaces the list with offHostOptionsArr[0]. It also disables the
        // combo, which has already been disabled above.
        setOffhostRadioButtonEnablement(Boolean.FALSE);
    }

    @Override
    public Date getEffectiveDate() {
        Date effectiveDate = null;
        // Returns null unless a rule exists and marks the effective date as editable.
        if (rule!=null && rule.effectiveDateEditable) {
            effectiveDate = effectiveDateDTS.getDate();
        }
        return effectiveDate;
    }

    /**
       Enable or disable the granular restore checkbox
       based on the selected client type.
    */
    
    private void enableGranularRestore() {
        if (classNodeChangeInProgress)
            return;
        setGranularRestore(selectedClassType);
    }

    /**
       Enable or disable the Enable accelerator checkbox
       based on the selected client type
    */
    private void enableAccelerator() {
        if (classNodeChangeInProgress)
            return;
        // This must come before setEnableAccelerator, which reads getApplicationConsistent for the
        // VMware snapshot case.
        setApplicationConsistent(attributesNode);
        setEnableAccelerator(selectedClassType);
    }

    /**
       Enable or disable the granular restore checkbox
       based on the type of backup
     */
    private void setGranularRestore(int classType) {
        // A negative class type means the panel has been cleared. The rule default and the current
        // selection are both passed to the initializer.
        if (classType >= 0 && rule != null) {
            initializeCheckbox(granularRestoreCheckbox,
                               rule.isGranularRestoreEditable(this),
                               rule.granularRestoreDefault,
                               granularRestoreCheckbox.isSelected());

        } else { 

            // panel has been cleared
            disableCheckbox(granularRestoreCheckbox);
        } 
    } 

    public boolean getGranularRestoreSelection() {
        return granularRestoreCheckbox.isSelected();
    }    

    /**
       Returns a boolean indicating whether granular restore is or not
     */
    @Override
    public boolean isGranularRestore() {
        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.granularRestoreDefault;
        }

        return getCheckboxState(granularRestoreCheckbox,
                                fieldDefault);
    }

    /**
      Set the initial state of the granular restore checkbox
      based on state of AttributesNode 
    */
    private void setGranularRestore(AttributesNode node) { 
        if (node == null || rule == null) {

            // panel has been cleared
            disableCheckbox(granularRestoreCheckbox);
        } else {
            initializeCheckbox(granularRestoreCheckbox,
                               rule.isGranularRestoreEditable(node),
                               node.isGranularRestore());
        }
    } 

 

    /**
       Returns a boolean indicating whether the
       Enable accelerator checkbox is editable
     */
    public boolean isEnableAcceleratorEditable() {
        if (rule != null) {
            return rule.isEnableAcceleratorEditable(this);
        } else {
            return false;
        }
    }

    /**
       Set the initial state of the Enable accelerator checkbox
       based on the policy type
    */
    private void setEnableAccelerator(int classType) { 
        if (classType >= 0 && rule != null) {
            boolean enabled = rule.isEnableAcceleratorEditable(this);
            boolean fieldDefault = rule.enableAcceleratorDefault;  

            // The branches are tried in order, so only the first match applies. Oracle end-to-end
            // changes only the default. Type 4 disables the checkbox. Type 41 with WMI keeps it
            // enabled and skips the VMware check.
            if(enabled && isOracleEnd2End(attributesNode)) {
                fieldDefault = true;
            } else if ((enabled && classType == 4)) {
                enabled = false;
            } else if (enabled && classType == 41 && isHypervWMIFimSelected()) {
                enabled = true;
            } else if (isVMwareFrozenImageSelected()) {
                // With a VMware snapshot method the checkbox is enabled
                // unless application consistency is off.
                enabled = true;
                if (getApplicationConsistent() == 0) {
                    enabled = false;
                }
            }

            // Initialize the checkbox passing in whether or not it should be enabled
            initializeCheckbox(enableAcceleratorCheckbox,
                               enabled,
                               fieldDefault,
                               enableAcceleratorCheckbox.isSelected());
            // Type 41 always passes through the Hyper-V disable, whatever the branches above
            // decided.
            if(classType == 41) {
                disableCheckboxForHyperv(enableAcceleratorCheckbox);    
            }

        } else { 
            // panel has been cleared 
            disableCheckbox(enableAcceleratorCheckbox);
        } 
    }

    /**
     * Set the accelerator 'hint' lable.
     */
    private void setEnableAcceleratorHintLabel(int classType) {
        if (classType >= 0 && rule != null) {
         
            // Both hint labels show only for type 41 with faster Hyper-V backup on; in every other
            // case they are hidden.
            if (classType == 41 && VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                enableAcceleratorHintLabel.setVisible(true);
                blockLevelIncrHintLabel.setVisible(true);
            } else {
                enableAcceleratorHintLabel.setVisible(false);
                blockLevelIncrHintLabel.setVisible(false);
            }
        } else {
            // panel has been cleared 
            enableAcceleratorHintLabel.setVisible(false);
            blockLevelIncrHintLabel.setVisible(false);
        }
    }

    /**
     * Disables the Enable Accelerator checkbox for HyperV.
     */
    public void disableAcceleratorCheckboxForHyperV() {
        enableAcceleratorCheckbox.setEnabled(false);
    }
    
    public boolean getEnableAcceleratorSelection() {
        return enableAcceleratorCheckbox.isSelected();    
    }    
 
    public void setEnableAcceleratorSelected(boolean enabled, boolean selected) { 
        initializeCheckbox(enableAcceleratorCheckbox,
                           enabled,
                           selected);
    }

    /**
       Returns a boolean indicating whether the enable accelerator checkbox is selected.
     */
    @Override
    public boolean isEnableAccelerator() {

        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.enableAcceleratorDefault;
        }
        // Hyper-V WMI snapshot type uses its own checkbox state.
        if(selectedClassType == 41 && isHypervWMIFimSelected()) {
            return getCheckboxStateForHyperv(enableAcceleratorCheckbox);
        }
        
        return getCheckboxState(enableAcceleratorCheckbox, fieldDefault);
    }

    /**
     * Returns a boolean indicating whether the optimized backup checkbox is
     * selected or not.
     */
    @Override
    public boolean isOptimizedBackup() {

        boolean fieldDefault = false;
        if (rule != null) {
            fieldDefault = rule.enableOptimizedBackupDefault;
        }
        return getCheckboxState(optimizedBkpCheckBox, fieldDefault);
    }
    
    /**
     * Returns whether the dynamic multi-streaming checkbox is selected.
     */
    @Override
    public boolean isDynamicMultiStreaming() {
        // Unlike the other checkbox getters, this returns the raw selection and applies no rule
        // default.
        return dynamicMultiStreamingCheckbox.isSelected();
    }

    /**
       Set the initial state of the Enable accelerator checkbox
       based on state of AttributesNode 
    */
    private void setEnableAccelerator(AttributesNode node) { 
        if (node == null || rule == null) {
            // panel has been cleared
                disableCheckbox(enableAcceleratorCheckbox);
        } else {
            boolean enabled = rule.isEnableAcceleratorEditable(node);
            // For type 40, an enabled snapshot checkbox overrides a rule that says not editable.
            // Type 41 is always disabled here.
            if(!enabled && node.getClassType() == 40 && snapshotBackupCheckbox.isEnabled()) {
                enabled = true;   
            } else if (enabled && node.getClassType() == 4 && !isOracleEnd2End(node)) {
                enabled = false;
            } else if(node.getClassType() == 41) {
                enabled = false;
            } else if (enabled && isVMwareFrozenImageSelected() && getApplicationConsistent() == 0) {
                enabled = false;
            }

            initializeCheckbox(enableAcceleratorCheckbox,
                               enabled,
                               node.isEnableAccelerator());

            // The hint labels follow the selectedClassType field, not the node's class type.
            setEnableAcceleratorHintLabel(selectedClassType);
        }        
    }

    /**
     * Set the initial state of the optimized backup checkbox based on state
     * of AttributesNode.
     */
    private void setEnableOptimizedBackup(AttributesNode node) { 
        if (node == null || rule == null) {
            // panel has been cleared
            disableCheckbox(optimizedBkpCheckBox);
        } else {
            initializeCheckbox(optimizedBkpCheckBox,
                               rule.isOptimizedBackupEditable(node),
                               node.isOptimizedBackup());
        }
    }

    /**
     * Set the initial state of the optimized backup checkbox based on the
     * type of backup.
     */
    private void setEnableOptimizedBackup(int classType) { 
        if (classType >= 0 && rule != null) {
            initializeCheckbox(optimizedBkpCheckBox,
                               rule.isOptimizedBackupEditable(this),
                               rule.enableOptimizedBackupDefault,
                               optimizedBkpCheckBox.isSelected());

        } else { 
            // panel has been cleared
            disableCheckbox(optimizedBkpCheckBox);
        } 
    }

    /** 
     * Set the initial state of the DyanmicMultiStreaming checkbox based on
     * state of AttributesNode.
     */
    private void setDynamicMultiStreaming(AttributesNode node) { 
        if (node == null || rule == null) {
            // panel has been cleared
            disableCheckbox(dynamicMultiStreamingCheckbox);
        } else {
            boolean defaultValue = node.isDynamicMultiStreaming();

            // Type 49 forces dynamic multi-streaming on and also writes true back into the node,
            // not just into the checkbox.
            if(node.getClassType() == 49){
                defaultValue = true;
                node.setDynamicMultiStreaming(true);
            }
            
            initializeCheckbox(dynamicMultiStreamingCheckbox, 
                               rule.isDynamicMultiStreamingEditable(node),
                               defaultValue);
        }
    }

    /**
     * Set the initial state of the dynamic-multistreaming checkbox based on policy type.
     */
    private void setDynamicMultiStreaming(int classType) { 
        if (classType >= 0 && rule != null) {
            boolean defaultValue = rule.dynamicMultiStreamingDefault;
            // The node is reset to false first, so that only type 49 leaves it set to true.
            // attributesNode must be non-null here.
            attributesNode.setDynamicMultiStreaming(false);

            if(classType == 49){
                defaultValue = true;
                attributesNode.setDynamicMultiStreaming(true);
            }
            initializeCheckbox(dynamicMultiStreamingCheckbox, 
                               rule.isDynamicMultiStreamingEditable(this),
                               defaultValue);
        } else { 
            // panel has been cleared
            disableCheckbox(dynamicMultiStreamingCheckbox);
        } 
    }

    @Override
    public int getMaximumStreamsPerVolume() throws NumberFormatException {

        int value = maxStreamsPerVolumeSpinner.getCurrentValue();
        // The accepted range is 1 to 20 inclusive, so 0 or 21 throws. lastErrorComponent is set
        // before the throw so the caller can tell which field failed.
        if(value < 1 || value >20){
            String[] args = new String[] {String.valueOf(1), String.valueOf(20)};
            String error = format(INVALID_STREAMS_PER_VOLUME_RANGE_MSG, args);
            lastErrorComponent=maxStreamsPerVolumeSpinner;
            throw new NumberFormatException(error);
        }
        
        return value;
    }

    @Override
    public int getMaximumFilesInBatch()
        throws NumberFormatException 
    {
        int maxFilesInBatch = maxFilesInBatchSpinner.getCurrentValue();
        // The accepted range is 1 to 2000 inclusive. When rule is null the value is rejected even
        // if it is in range, and the spinner is recorded as lastErrorComponent before throwing.
        if (rule == null || maxFilesInBatch < 1 || maxFilesInBatch > 2000) {
            String [] args = {String.valueOf(1), String.valueOf(2000)};
            String errMsg = format(INVALID_NUMBER_OF_FILES_IN_BATCH_RANGE_MSG, args);
            lastErrorComponent = maxFilesInBatchSpinner;
            throw new NumberFormatException(errMsg);
        }
        return maxFilesInBatch;
    }

    private void enableDynamicStreamingAttributesPanel(boolean b)
    {
        maxStreamsPanel.setEnabled(b);
        maxStreamsLabel.setEnabled(b);       
        maxStreamsPerVolumeSpinner.setEnabled(b);
        maxFilesInBatchPanel.setEnabled(b);
        maxFilesInBatchLabel.setEnabled(b);       
        maxFilesInBatchSpinner.setEnabled(b);
    }

    private void setDynamicStreamingAttributesPanel(int nClassType)
    {
        boolean b = false;
        if (rule != null) {
            b = rule.isDynamicAttributesPanelEditable(this);
            // Class type 49 enables the panel whenever a rule exists, overriding the rule's
            // answer. Without a rule the panel stays disabled.
            if (nClassType == 49) {
                b = true;
            }
        }
        dynamicMultiStreamingPanel.setEnabled(b); 
        enableDynamicStreamingAttributesPanel(b);
    }

    private void setDynamicStreamingAttributesPanel(AttributesNode node)
    {
        boolean b = false;
        // The outer panel is disabled first and re-enabled only when the rule allows editing. The
        // inner fields also need the node to have dynamic multistreaming on.
        dynamicMultiStreamingPanel.setEnabled(b);
        if (node != null && rule != null) {
            if (rule.isDynamicAttributesPanelEditable(this)) {
                b = true;
                dynamicMultiStreamingPanel.setEnabled(b);
                // Node values are loaded only when the rule allows editing; otherwise the spinners
                // keep whatever they held.
                setDynamicStreamingAttributesPanelValue(node);
                if (!node.isDynamicMultiStreaming()) {
                    b = false;
                }
            }
        }
        enableDynamicStreamingAttributesPanel(b);
    }

    private void setDynamicStreamingAttributesPanelValue(AttributesNode node)
    {
        initializeCheckbox(dynamicMultiStreamingCheckbox
                               ,rule.isDynamicMultiStreamingEditable(node)
                               ,node.isDynamicMultiStreaming());
        maxStreamsPerVolumeSpinner.setCurrentValue(node.getMaximumStreamsPerVolume());
        maxFilesInBatchSpinner.setCurrentValue(node.getMaximumFilesInBatch());
    }

    private void setUseVctEnabled(AttributesNode node)
    {
        if (node != null) {
            initializeCheckbox(useVCTCheckbox
                               ,rule.isUseVctEnabledEditable(node)
                               ,node.isUseVctEnabled());
        }
        else {
            disableCheckbox(useVCTCheckbox);
        }
    }

    private void setUseVctEnabled(int classType)
    {
        // The class type argument is not read; editability and default come from the rule alone.
        if (rule != null) {
            initializeCheckbox(useVCTCheckbox
                           ,rule.isUseVctEnabledEditable(this)
                           ,rule.isUseVctEnabledDefault);
        }
        else {
            disableCheckbox(useVCTCheckbox);
        }
    }

    private void enableBareMetalRestore()
    {
        // Nothing happens while classNodeChangeInProgress is true. The checkbox is then left to
        // the node-based setter rather than the class type default.
        if (!classNodeChangeInProgress) {
            setBareMetalRestore(selectedClassType);
        }
    }

    public boolean getBareMetalRestoreSelection()
    {
        return bareMetalRestoreCheckbox.isSelected();
    }

    @Override
    public boolean getBareMetalRestore()
    {
        boolean value = false;
        if (rule != null) {
            // Without a rule the fallback default is false.
            value = rule.bareMetalRestoreDefault;
        }
        return getCheckboxState(bareMetalRestoreCheckbox,value);
    }

    private void setBareMetalRestore(AttributesNode node)
    {
        if (node != null && rule != null) {
            initializeCheckbox(bareMetalRestoreCheckbox
                               ,rule.isBareMetalRestoreEditable(node)
                               ,node.getBareMetalRestore());
        }
        else
        {
            disableCheckbox(bareMetalRestoreCheckbox);
        }
        // The disaster recovery label always follows the checkbox's enabled state, so it must be
        // set after the checkbox.
        this.lblDisasterRecoveryLabel.setEnabled(this.bareMetalRestoreCheckbox.isEnabled());
    }

    private void setBareMetalRestore(int classType)
    {
        // A negative class type, such as the initial -1, disables the checkbox even when a rule
        // exists. The current selection is passed along with the default.
        if (classType >= 0 && rule != null) {   
            initializeCheckbox(bareMetalRestoreCheckbox
                               ,rule.isBareMetalRestoreEditable(this)
                               ,rule.bareMetalRestoreDefault
                               ,bareMetalRestoreCheckbox.isSelected());
        
        }
        else
        {
            disableCheckbox(bareMetalRestoreCheckbox);
        }
        this.lblDisasterRecoveryLabel.setEnabled(this.bareMetalRestoreCheckbox.isEnabled());
    }

    /**
     * Get the panel holding data classification, storage unit and volume pool.
     * @return the destination panel 
     */
    CopyDestinationPanel getDestinationPanel()
    {
        int padWest = 5;
        int padEast = 5;
        CopyDestinationPanel destPanel = super.getDestinationPanel(padWest, padEast);

        JPanel contentPanel = new JPanel();
        destPanel.setContentPane(contentPanel);
        contentPanel.setLayout(new GridBagLayout());
        int yPositionGB = 0;
        Insets internalTopLabelInsets = new Insets(5, padWest, 3, padEast);
        Insets internalTopComponentInsets = new Insets(5, padWest, 3, padEast);

        // add Data Classification Label
        m_DataClassificationLabel = new JVLabel(LBc_data_classification);
        GUIHelper.addTo(contentPanel, m_DataClassificationLabel, 0, yPositionGB, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopLabelInsets, 0);
        // add the combo
        m_DataClassificationComboBox = new DataClassificationComboBox();
        m_DataClassificationComboBox.setUsingSteppedPopup(true);
        m_DataClassificationLabel.setLabelFor(m_DataClassificationComboBox);
        boolean aboIsLicensed = ABOLicenseVerifier.isABOLicensed(argumentSupplier);
        // The data classification combo and label are enabled only when ABO is licensed for
        // argumentSupplier.
        m_DataClassificationComboBox.setEnabled(aboIsLicensed);
        m_DataClassificationLabel.setEnabled(aboIsLicensed);

        // The same Insets objects are reused for every row, so top and bottom are reset before
        // each add.
        internalTopComponentInsets.top = 0;
        internalTopComponentInsets.bottom = 5;
        // Post-increment keeps the label and combo on one row and moves to the next row for the
        // filler.
        GUIHelper.addTo(contentPanel, m_DataClassificationComboBox, 1, yPositionGB++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopComponentInsets, 0);

        // add vertical filler
        addVerticalFiller(contentPanel, yPositionGB, 0.1D);


        
        // add classStorageUnit label
        classStorageUnitLabel = new JVLabel (CLASS_STORAGE_UNIT_LABEL );
        internalTopLabelInsets.top = 4;
        GUIHelper.addTo(contentPanel, classStorageUnitLabel, 0, yPositionGB, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopLabelInsets, 0);
        // add the combo
        classStorageUnitComboBox = new InnerStorageUnitComboBox();
        classStorageUnitComboBox.setUsingSteppedPopup(true);
        // The storage unit must be chosen from the list; free text is not accepted.
        classStorageUnitComboBox.setEditable (false);
        classStorageUnitLabel.setLabelFor(classStorageUnitComboBox);

        internalTopComponentInsets.top = 0;
        internalTopComponentInsets.bottom = 5;
        GUIHelper.addTo(contentPanel, classStorageUnitComboBox, 1, yPositionGB++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopComponentInsets, 0);

        // add vertical filler
        addVerticalFiller(contentPanel, yPositionGB, 0.1D);

        // add Volume Pool label
        classVolumePoolLabel = new JVLabel (CLASS_VOLUME_POOL_LABEL);
        internalTopLabelInsets.top = 5;
        GUIHelper.addTo(contentPanel, classVolumePoolLabel, 0, yPositionGB, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopLabelInsets, 0);
        // add the combo
        classVolumePoolComboBox = new VolumePoolComboBox(this, this, getView());
        classVolumePoolLabel.setLabelFor(classVolumePoolComboBox);

        internalTopComponentInsets.top = 0;
        internalTopComponentInsets.bottom = 8;
        GUIHelper.addTo(contentPanel, classVolumePoolComboBox, 1, yPositionGB++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, internalTopComponentInsets, 0);

        return destPanel;
    }

    /**
     * Handles the 'selectedClassType' and 'loadDefaultArgs' properties;
     * all others are passed to the base class.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        String field = e.getPropertyName();
        // Only these two property names are handled here; every other event goes to the base
        // class.
        if (field.equals("selectedClassType")) {
            selectedClassTypeChanged();
        }
        else if (field.equals("loadDefaultArgs")) {
            // The RD check comes first, so with RD in use every class type except 40 loads the RD
            // arguments, even 41, 47 and 49. Class type 40 always falls through to the VMware
            // defaults unless it is 41, 47 or 49.
            if(selectedClassType != 40 && isUseRD()){
                loadSnapshotMethodArgumentsForRDConfiguration();
            }
            else if (selectedClassType == 41){
				loadSnapshotMethod4HyperV();
            }
            else if(selectedClassType == 49){
            		loadDefaultValuesForNASPolicy();
            }
            else if (selectedClassType == 47) {
                loadSnapshotMethodForHypervisor();
            } else {
                loadSnapshotMethod4VMWare();
            }
        }
        else {
                super.propertyChange (e);
        }
    }

    /*
     * Loads the default parameters for the Hyper-V WMI snapshot method  
     */
    public void loadSnapshotMethod4WMI(){
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        FrozenImageParameter[] fimParams = null;

        // Every parameter goes through extractProviderTypes here; integer and offline-backup
        // parameters get no special handling.
        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("HV");
        fimParams = value.getParameters();

        for(int intCount=0;intCount<fimParams.length; intCount++){
            FrozenImageParameter param = fimParams[intCount];
            Vector<ParamItem> vParams = null;
            vParams = extractProviderTypes(param.value, fimMethods);
            mapFimParamsWithDefault.put(param.key, vParams);
        }

        setSnapshotMethod("HV");

        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
    }    
    
	/*
	 * Loads the default parameters for the Hyper-V snapshot method 
	 */
	public void loadSnapshotMethod4HyperV(){
		
		HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
		FrozenImageParameter[] fimParams = null;
	
        // A missing "Hyper-V_v2" entry in frozenImageAttributesHash makes value null, and
        // getParameters fails with NullPointerException. The other loaders have the same
        // requirement for their own keys.
        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("Hyper-V_v2");
        fimParams = value.getParameters();
	
        for(int intCount=0;intCount<fimParams.length; intCount++){
            FrozenImageParameter param = fimParams[intCount];
            Vector<ParamItem> vParams = null;
            if(param.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                // The default is everything after the first colon. With no colon, indexOf gives -1
                // and the whole string is used; "5:10" yields "10".
                paramItem.setDefaultValue(param.value.substring(param.value.indexOf(':') + 1, param.value.length()));
                paramItem.setValue("");
                vParams.add(paramItem);
            } else if(param.key.equalsIgnoreCase("allow_offline_backup")){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                // The default is "1" only when the value equals LB_Yes ignoring case; anything
                // else gives "0".
                paramItem.setDefaultValue(param.value.equalsIgnoreCase(LB_Yes) ? "1" : "0");
                paramItem.setValue("");
                vParams.add(paramItem);
            } 
            else {
                vParams = extractProviderTypes(param.value, fimMethods);
            }
            mapFimParamsWithDefault.put(param.key, vParams);
        }
	
		setSnapshotMethod("Hyper-V_v2");
	
		setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));	
	}
	public void loadSnapshotMethodForHypervisor() {
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        FrozenImageParameter[] fimParams = null;

        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("Hypervisor_snap");
        fimParams = value.getParameters();
        String vm_identifierDefaultValue = null;

        for(FrozenImageParameter param : fimParams){
            Vector<ParamItem> vParams = extractProviderTypes(param.value, fimMethods);
            mapFimParamsWithDefault.put(param.key, vParams);
            // An empty or null list is still put in the map but gets no default resolution; the
            // debug message is printed only when debug output is on.
            if (vParams == null || vParams.isEmpty()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "Empty value received for : " + param.key);
                }
                continue;
            }
            // The raw default is taken from the first item. If any item's display name matches it,
            // ignoring case, that item's value is used instead, so the default is stored as a
            // value rather than a display name.
            String defaultValue = vParams.get(0).getDefaultValue();
            for (ParamItem paramItem : vParams) {
                if (paramItem.getDisplayName() != null && paramItem.getDisplayName().equalsIgnoreCase(defaultValue)) {
                    defaultValue = paramItem.getValue();
                    break;
                }
            }
            if (param.key.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.vm_identifier.name())) {
                vm_identifierDefaultValue = defaultValue;
            }
            String hypervisorDefaultValue = EditHypervisorPanel.getHypervisorDefaultValue(param.key, defaultValue);
            // Item 0 is replaced only when the hypervisor-specific default differs. vParams is the
            // same Vector already put in the map, so the replacement shows up there too.
            if (!defaultValue.equalsIgnoreCase(hypervisorDefaultValue)) {
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                paramItem.setDefaultValue(hypervisorDefaultValue);
                paramItem.setValue("");
                vParams.set(0, paramItem);
            }
        }
        // This pass runs after the main loop because the nameuse entry may come before
        // vm_identifier in the array. It replaces the nameuse list with one item whose default is
        // derived from the resolved vm_identifier default.
        if (vm_identifierDefaultValue != null) {
            for(FrozenImageParameter param : fimParams) {
                if (param.key.equalsIgnoreCase(HypervisorPropertiesPanel.SnapArgs.nameuse.name())){
                    String nameUse = EditHypervisorPanel.getNameUseFromVMIdentifier(vm_identifierDefaultValue);
                    Vector<ParamItem> vParams = new Vector<ParamItem>();
                    ParamItem paramItem = new ParamItem();
                    paramItem.setLocalizedId(param.key);
                    paramItem.setDefaultValue(nameUse);
                    paramItem.setValue("");
                    vParams.add(paramItem);
                    mapFimParamsWithDefault.put(param.key, vParams);
                }
            }
        }

        setSnapshotMethod("Hypervisor_snap");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
    }

    public boolean isHypervWMIFimSelected()
    {
        return hypervWMIFimSelected;
    }

    public void setHypervWMIFim(boolean bWMISelected)
    {
        hypervWMIFimSelected = bWMISelected;
    }

    /* Loads the default parameters for Virtual Machine Backups */
    private void loadSnapshotMethod4VMWare() {
 
        HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();
        FrozenImageParameter[] fimParams = null;

        SnapshotInfo value = (SnapshotInfo)frozenImageAttributesHash.get("VMware_v2");
        fimParams = value.getParameters();

        for(int intCount=0;intCount<fimParams.length; intCount++){
            FrozenImageParameter param = fimParams[intCount];
            Vector<ParamItem> vParams = null;
            // serverlist always starts with an empty default, whatever the agent reports.
            if(param.key.equalsIgnoreCase("serverlist")){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                paramItem.setDefaultValue("");
                paramItem.setValue("");
                vParams.add(paramItem);
            } else if(param.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)){
                vParams = new Vector<ParamItem>();
                ParamItem paramItem = new ParamItem();
                paramItem.setLocalizedId(param.key);
                paramItem.setDefaultValue(param.value.substring(param.value.indexOf(':') + 1, param.value.length()));
                paramItem.setValue("");
                vParams.add(paramItem);
            } else {
                vParams = extractProviderTypes(param.value, fimMethods);
            }
            mapFimParamsWithDefault.put(param.key, vParams);            
        }

        setSnapshotMethod("VMware_v2");
        setSnapshotMethodArgs(getDefaultProperties(mapFimParamsWithDefault));
        // The proxy server defaults to the media server
        attributesNode.setVMProxyServerName("MEDIA_SERVER");
    }

    @Override
    protected void storageUnitChanged(PropertyChangeEvent e)
    {
        // These refreshes run before the pool rebuild on every storage unit change, whether the
        // user made it or not.
        setEnabledVolumePool();
        setEnabledShareGroup();
        isSLPSnapDupeType();
        enableSnapshotBackup();
        enableRetainSnapshots();
        setCheckpointRestart(selectedClassType);
        setTrueImageRecovery(selectedClassType);
        setEnabledConcurrentDataStreams();

        // get previous selection from comboBox
        // recreate list based on contents of newly selected storageUnit choice
        if (classVolumePoolComboBox.isEnabled() && classStorageUnitComboBox.userChangedSelection()) {
            String prevVolumePoolSelection = (String) classVolumePoolComboBox.getSelectedItem();

            classVolumePoolComboBox.initializeVolumePoolList();
            // Class type 35 selects the first pool after the rebuild. Other types try to reselect
            // the previous pool by name.
            if (selectedClassType == 35 && classVolumePoolComboBox.getItemCount() > 0)
                classVolumePoolComboBox.setSelectedIndex(0);
            else
                classVolumePoolComboBox.setSelectedItem(prevVolumePoolSelection);
        }
        
        //with fixed or EAC retention and RD chosen, a maximum snapshots value
        //of 1 is reset to 0
        boolean bFixedRetentionSetForSnapshotSLPEvent = isFixedRetentionSetForSnapshotSLP();
        boolean bEACRetentionSetForSnapshotSLPEvent = isEACRetentionSetForSnapshotSLP();

        if ((bFixedRetentionSetForSnapshotSLPEvent || bEACRetentionSetForSnapshotSLPEvent) && isUseRD()) {
            // For class type 40 the value is changed only in the first secondary snapshot method's
            // arguments. No setter is called on this path.
            if (selectedClassType == 40) {
                if (secondarySnapshotMethods != null && secondarySnapshotMethods.size() > 0) {
                    SecondarySnapshotMethod secondaryMethod = secondarySnapshotMethods.get(0);
                    Properties secondaryFIMProperties = secondaryMethod.getMethodArgs();
                    if (secondaryFIMProperties != null && secondaryFIMProperties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
                            && ("1".equals(secondaryFIMProperties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS)))) {
                        secondaryFIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
                    }
                }
            } else {
                // For other types the primary arguments are changed and written back through
                // setSnapshotMethodArgs.
                Properties fIMProperties = this.getSnapshotMethodArgs();
                if (fIMProperties != null && fIMProperties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)
                        && ("1".equals(fIMProperties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS)))) {
                    fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, "0");
                    this.setSnapshotMethodArgs(fIMProperties);
                }
            }
        }
        // The reset runs only when neither fixed nor EAC retention is set for the snapshot SLP.
        if (!bFixedRetentionSetForSnapshotSLPEvent && !bEACRetentionSetForSnapshotSLPEvent) {
            resetMaxSnapshotForOSTFIM();
        }
    }


	// A number spinner that forwards AttributeChangeListener
	// registrations as change listeners, so it can take part in
	// attribute change monitoring.
    private class MonitoredNumberSpinner extends JVNumberSpinner 
	    implements AttributeChange {
		
		public MonitoredNumberSpinner(int defaultValue, int increment,
							int columns, boolean allowNullValue) {
			// Invoke the superclass's constructor.

			super (defaultValue, increment, columns, allowNullValue);
			
			// Set the special identity flag so that the component
			// is a direct replacement for JNumberSpinner.

			// This next statement must come after the call to super.
			
			setEmulateCommonNumberSpinner(true);
		}
		
        public MonitoredNumberSpinner(int defaultValue, int increment,
                                      int columns) {
		
			// Invoke the superclass's constructor.

                        super (defaultValue, increment, columns);
		
			// Set the special identity flag so that the component
			// is a direct replacement for JNumberSpinner.

			// This next statement must come after the call to super.

                        setEmulateCommonNumberSpinner(true);
		}

		public void addAttributeChangeListener (AttributeChangeListener acl) {
			// Attribute change listeners receive the spinner's ordinary change events.
			addChangeListener (acl);
		}
    }

    protected void dataClassChanged(PropertyChangeEvent evt) {
        refreshStorageUnitList();
    }

    private void refreshStorageUnitList() {
        // Only a user-made classification change rebuilds the list.
        if (m_DataClassificationComboBox.userChangedSelection()) {
            // Captured before the rebuild and reapplied after it, so the rebuild alone does not
            // change the chosen storage unit.
            IStorageUnitData oldStorageUnitSelection = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
            classStorageUnitComboBox.initializeStorageUnitList();
            classStorageUnitComboBox.setSelectedItem(oldStorageUnitSelection);
        }
    }

    // Allows the user to enter the 'Max jobs per policy' value.
    //
    class MaxJobsLimiter extends JPanel implements
                                           AttributePropertyEditor {
					   
	MonitoredCheckBox limitMaxJobsCheckbox = 
	    new MonitoredCheckBox (
		LocalizedString.MAX_JOBS_PER_CLASS_LABEL);

	/**
	 * Starts at 1, step 1, 5 columns, and allows a null value.
	 */
	MonitoredNumberSpinner maxJobsPerClassSpinner = new MonitoredNumberSpinner(1, 1, 5, true);
            
	// Spinner value kept while the limit is switched off; -1 means none.
	int saveMaxJobsValue = -1;    
        /**
         * Checkbox state captured when the rule made the panel non-editable; null means none is
         * captured.
         */
        Boolean saveCheckboxState = null;	   

	MaxJobsLimiter() {
            setLayout(new GridBagLayout());
	    
	    // Range used until reset applies the rule's limits.
	    maxJobsPerClassSpinner.setMaximumValue(99999);
	    maxJobsPerClassSpinner.setMinimumValue(1);

            Insets insets = new Insets (5, 0, 0, 0);
            GUIHelper.addTo(this, limitMaxJobsCheckbox,         0,0,
                            1, 1, 1.0,0,GridBagConstraints.NORTHWEST, 
                            GridBagConstraints.HORIZONTAL, insets, 0);
            GUIHelper.addTo(this, maxJobsPerClassSpinner,   1,0, 
                            1, 1, .33,0,GridBagConstraints.NORTHWEST, 
                            GridBagConstraints.HORIZONTAL, insets, 0);
            // The glue takes the remaining 0.67 of the weight, so the spinner stays about a third
            // wide.
            GUIHelper.addTo(this,
			    Box.createHorizontalGlue(), 2,0,
                            1, 1, .67, 0,GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL,insets, 0);

	    limitMaxJobsCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                processOptionStateChange();
                 }
            });

	}
        
	public void addAttributeChangeListener (AttributeChangeListener acl) {
		limitMaxJobsCheckbox.addAttributeChangeListener(acl);
		maxJobsPerClassSpinner.addAttributeChangeListener(acl);
	}
		
	public String getAttributeChangeMethod() {
		return "noop";
	}
	
	public AttributeKey getKey () {
	    return AttributeKey.MAX_JOBS;
	}

	/**
	 * Unchecking stores the spinner value. Checking restores it or, if none is stored, starts at 1
	 * clamped into the rule's range. Rule 0..10 gives 1; rule 4..10 gives 4.
	 */
	private void processOptionStateChange () {
	    boolean newState = limitMaxJobsCheckbox.isSelected();
	    
	    if (!newState) {
		saveMaxJobsValue = maxJobsPerClassSpinner.getCurrentValue();
	    } else {
	    	
	    	if (saveMaxJobsValue == -1) {
		    // No saved value; take a default.
                            
	            saveMaxJobsValue = 1;      // set the minimum of our range
	    
	            if (rule != null) {

		   // Force the value to conform to the rule's min/max limits.

		   saveMaxJobsValue = Math.max(1, rule.maxJobsPerClassMin);
		   saveMaxJobsValue = Math.min(saveMaxJobsValue, rule.maxJobsPerClassMax);
	            }
		}
		
                maxJobsPerClassSpinner.setCurrentValue(saveMaxJobsValue);

		// Marks the stored value as used; the next uncheck captures a fresh one.
		saveMaxJobsValue = -1;
	    }
        
            // While the limit is off, the disabled spinner shows blank text rather than a number.
            maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);
	    
            setEnabledSpinner(newState);

            // Focus is requested only when the spinner is on screen.
            if (newState && maxJobsPerClassSpinner.isShowing()) {
                maxJobsPerClassSpinner.requestFocus();
            }               
        }

        // Re-applies the rule's limits, clamping the current value to the new maximum.
        void reset() {
            saveMaxJobsValue = -1;
            
            // Captured before the limits change. With a value of 50 and a new maximum of 20, the
            // spinner is set to 20. Only the upper bound is clamped here.
            int oldMaxJobsValue = maxJobsPerClassSpinner.getCurrentValue();
            setMaximum();
            setMinimum();

            int maxValue = maxJobsPerClassSpinner.getMaximumValue();
	    
	    if (oldMaxJobsValue > maxValue) {
                maxJobsPerClassSpinner.setCurrentValue(maxValue);
	    }
        }

	void setMaximum () {
	    // Upper limit used when no rule is set.
	    int maximum = 999;

            if (rule != null)  {
		maximum = rule.maxJobsPerClassMax;
            }
            
            maxJobsPerClassSpinner.setMaximumValue (maximum);
	}
	    
        void setMinimum () {
	    int minimum = 0;
	    if (rule != null) {
		minimum = rule.maxJobsPerClassMin;
	    }
	    maxJobsPerClassSpinner.setMinimumValue(minimum);
	}
           
           
	    // getMaxJobsPerClass
	    //
	    // Returns the max jobs value to pass on to the server;
	    // Integer.MAX_VALUE means unlimited. Throws an exception
	    // if the entered value is out of the rule's range.
	    
        int getMaxJobsPerClass() throws NumberFormatException {
	    // Returns 0 without a rule and Integer.MAX_VALUE when the limit is unchecked. If the rule
	    // is not editable, the first rule default is returned and the UI is ignored.
	    int maxJobsPerClass = 0;
	    
	    if (rule != null) {
	        if (rule.maxJobsPerClassEditable) {
                    if (limitMaxJobsCheckbox.isSelected()) {
                        maxJobsPerClass =  getMaxJobsValue();
            	    } else {
                        maxJobsPerClass = Integer.MAX_VALUE;     // set to "off"
            	    }
		} else {
                    maxJobsPerClass = rule.maxJobsPerClassDefaults[0];  // set to default
		}
	    }
	    
	    return maxJobsPerClass;
	}

	
	private int getMaxJobsValue () throws NumberFormatException {
            int maxJobsPerClass = maxJobsPerClassSpinner.getCurrentValue();
                
            if (isInvalid(maxJobsPerClass)) {
                String message;
		String[] list;
                if (rule != null) {
		    list = new String [] {
		        String.valueOf(rule.maxJobsPerClassMin),
		        String.valueOf(rule.maxJobsPerClassMax)
		    };

		    message = 
		        format (LocalizedString.INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG,
		        list);

                } else {
                    message = LocalizedString.INVALID_MAX_JOBS_PER_CLASS_MSG; 
                }
                    
                // Recorded before throwing so the caller can point the user at the spinner.
                lastErrorComponent = maxJobsPerClassSpinner; 
                throw new NumberFormatException(message);
            }
		
            return maxJobsPerClass;
	}

        private boolean isInvalid (int maxJobsPerClass) {
            // With no rule, every value counts as invalid, and the message above then gives no
            // range.
            boolean invalid = true;
                
	    if (rule != null) {
                invalid = maxJobsPerClass < rule.maxJobsPerClassMin || 
		    maxJobsPerClass > rule.maxJobsPerClassMax;
	    }
		
            return invalid;
        }            

	
	void setEnabled() {
	    boolean wasEnabled = isEnabled();
	    boolean isEnabled = (rule != null && rule.maxJobsPerClassEditable);

	    // Editable to non-editable. The checkbox is forced to match the rule's default (checked
	    // unless the default is Integer.MAX_VALUE), and the user's previous checkbox state is kept
	    // in saveCheckboxState. maxJobsPerClassDefaults must have at least one entry.
	    if (rule != null && wasEnabled && !isEnabled) {

                boolean isSelected = limitMaxJobsCheckbox.isSelected();

                boolean isOff =
                    (rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE);
                
                // If we're not editable we must ensure 
                // a) the message in the textfield is set up properly
                // b) the enabled/disabled state of the components matches
                // c) the saved state from when editable is re-set properly
                
		if (isOff == isSelected) {
                    limitMaxJobsCheckbox.setSelected(!isOff);
		}

		// Turn on or off the blanking pattern of the textfield,
		// depending on whether or not the current value
		// represents "off"
                
                maxJobsPerClassSpinner.setBlankTextWhenDisabled(isOff);
             
                // Save the previous state in the event the panel
                // becomes editable again.
		
		Boolean saveState = new Boolean(isSelected);
               
                saveCheckboxState = saveState;
	    }

	    // Non-editable back to editable. The checkbox is reset from the rule default or from the
	    // state saved by the branch above.
	    if (rule != null && !wasEnabled && isEnabled){

                // Here, the following decisions apply:
		//
		// a) If there's no saved state, then just set the ui
		// to match the rule's default.
                //
		// b) If there's a saved state we can use, reimpose that
		// state upon the panel.

                if (saveCheckboxState == null) {
                    boolean isOff =
                        (rule.maxJobsPerClassDefaults[0] == Integer.MAX_VALUE);

		    if (isOff == limitMaxJobsCheckbox.isSelected()) {
                        limitMaxJobsCheckbox.setSelected(!isOff);
                    }

		    maxJobsPerClassSpinner.setBlankTextWhenDisabled(isOff);

                    // Turn the spinner on briefly, then off again.

                    maxJobsPerClassSpinner.setEnabled(true);
                    maxJobsPerClassSpinner.setEnabled(false);
                } else {

                    // Restore the checkbox state.

                    limitMaxJobsCheckbox.setSelected(saveCheckboxState.booleanValue());
                    
                    maxJobsPerClassSpinner.setBlankTextWhenDisabled(true);
                    maxJobsPerClassSpinner.setEnabled(true);
                    maxJobsPerClassSpinner.setEnabled(false);
                }
            }

	    // The final enabled state is applied last, so spinner enablement follows the checkbox as
	    // adjusted above.
	    setEnabled (isEnabled);	
	}

		
        /**
         * The spinner is enabled only when the panel is enabled and the checkbox is checked.
         */
        public void setEnabled (boolean enable) {
            limitMaxJobsCheckbox.setEnabled(enable);
		
            boolean enableSpinner = enable ?
		limitMaxJobsCheckbox.isSelected() : false;
		
            setEnabledSpinner(enableSpinner);
		
            super.setEnabled(enable);
        }


        private void setEnabledSpinner(boolean enable) {
	    // Remove the focus from the spinner if it will soon
	    // be disabled and has focus.
	    if (!enable && maxJobsPerClassSpinner.hasFocus()) {
		maxJobsPerClassSpinner.transferFocus();
	    }
	    // Now that any focus stuff is handled, do the actual
	    // enabling of the spinner.
	    maxJobsPerClassSpinner.setEnabled(enable);
	    maxJobsPerClassSpinner.setEditable(enable);
	}

        // Initialize Max Jobs per Class UI with values from the node.
            
        void setMaxJobsPerClass(AttributesNode anode) {
	    saveMaxJobsValue = -1;

	    // Integer.MAX_VALUE from the node means no limit, so the checkbox is cleared. A null node
	    // leaves the control disabled.
	    if (anode != null) {
                int maxJobs = anode.getMaxJobsPerClass();
                boolean isOff = (maxJobs == Integer.MAX_VALUE);

                // Enabled first so the checkbox and spinner are updated in their enabled state.
                // The rule check below disables them again when editing is not allowed.
                setEnabled(true);

		if (limitMaxJobsCheckbox.isSelected() == isOff) {
                    limitMaxJobsCheckbox.setSelected(!isOff);
		}
                
		setEnabledSpinner(!isOff);
                    
                if (!isOff) {
                    maxJobsPerClassSpinner.setCurrentValue(maxJobs);

		    // Keep the saved value in sync with the displayed value.

		    saveMaxJobsValue = maxJobs;
		}

                if (rule == null || !rule.maxJobsPerClassEditable) {
                    maxJobsPerClassSpinner.setBlankTextWhenDisabled(isOff);
                    setEnabled(false);
                }
        
            } else {
                setEnabled(false);
	    }
        }
    }
    
    class CheckpointRestartSelector extends JPanel implements
                                            AttributePropertyEditor {
	MonitoredCheckBox checkpointRestartCheckbox;
	    
	MonitoredNumberSpinner checkpointRestartSpinner;
	JLabel checkpointRestartMinutesLabel;
	
        int saveCheckpointValue = -1;

        private String attributeChangeMethod;

	/**
	 * methodName is what getAttributeChangeMethod reports.
	 */
	CheckpointRestartSelector (String methodName) {
            super();
            
            attributeChangeMethod = methodName;
		
            int numCols = 5;
		
            setLayout(new GridBagLayout());

            checkpointRestartCheckbox =
		new MonitoredCheckBox(
		    LocalizedString.CHECKPOINT_RESTART_LABEL);
                
	    int startingValue = 0;
	    int increment = 1;

            checkpointRestartSpinner = 
		new MonitoredNumberSpinner(startingValue, increment, numCols, false);
                
            // Maximum of 0 until setMaximum runs; the constructor leaves the whole control
            // disabled.
            checkpointRestartSpinner.setMaximumValue(0);
                
            // Disable the property that resets the field value on invalid input.
            
            checkpointRestartSpinner.setAutoSetsMinOnInvalid(false);
            
            checkpointRestartMinutesLabel = new JLabel(vrts.shared.LocalizedConstants.LB_minutes);
		    
            Insets insets = new Insets(0, 0, 0, 0);

            GUIHelper.addTo(this, checkpointRestartCheckbox,
			    0,0, 1, 1, 1.0,0, GridBagConstraints.NORTHWEST,
			    GridBagConstraints.HORIZONTAL, insets, 0);
	    
	    // Indents the spinner 28 from the checkbox; the label below is set 7 further on.
	    insets.left = 28;

            GUIHelper.addTo(this, checkpointRestartSpinner,
			    1,0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
			    GridBagConstraints.HORIZONTAL,insets, 0);
	    insets.left = 7;

            GUIHelper.addTo(this, checkpointRestartMinutesLabel,
			    2,0, 1, 1, 1.0, 0,GridBagConstraints.NORTHWEST,
			    GridBagConstraints.BOTH,insets, 0);

	    checkpointRestartCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                processOptionStateChange();
                 }
            });
	    
	    // Make everything off by default.  The minimum and maximum
	    // values stay off as well, so they have to be set by any
	    // code that turns the UI on.
	    
	    setEnabled (false);
	}

	public void addAttributeChangeListener (AttributeChangeListener acl) {
		checkpointRestartCheckbox.addAttributeChangeListener(acl);
		checkpointRestartSpinner.addAttributeChangeListener(acl);
	}
		
    	public String getAttributeChangeMethod () {
		return attributeChangeMethod;
	}
	
        public AttributeKey getKey () {
	    return AttributeKey.CHECKPOINT_RESTART;
	}
		
	public Component getFocusComponent() {
		return checkpointRestartSpinner.getTextComponent();
	}
		
	/**
	 * Returns null when valid or when the option is unchecked. The check uses minValue and
	 * maxValue, not the spinner's own minimum of 0. With a range of 15..60, a value of 10 yields
	 * the message.
	 */
	public String validateInput () {
            String errMsg = null;
                
            if (checkpointRestartCheckbox.isSelected()) {
                int currentValue = checkpointRestartSpinner.getCurrentValue(); 
                if (currentValue < minValue || currentValue > maxValue) {
                    errMsg = 
                        SharedUtil.format(
                            LocalizedString.INVALID_CHECKPOINT_INTERVAL_MSG,
                            new String[] {String.valueOf(currentValue), 
                                          String.valueOf(minValue),
                                          String.valueOf(maxValue)});
                }
            }
                
            return errMsg;
        }
		
        /**
         * Acts only when the checkbox and spinner enable states disagree, so an event that changes
         * nothing is ignored. Unchecking stores the interval and shows the unselected default.
         * Checking restores the stored interval or uses the selected default.
         */
        private void processOptionStateChange () {
            boolean newState = checkpointRestartCheckbox.isSelected();
            if (newState != checkpointRestartSpinner.isEnabled()) {
		int newValue;
		
		// The saved interval is restored if the user
		// checks the button.
		
		if (!newState && checkpointRestartSpinner.isEnabled()) {
                    saveCheckpointValue = checkpointRestartSpinner.getCurrentValue();
                    newValue = getDefault(false);
                } else {
                    if (saveCheckpointValue == -1) {
                        saveCheckpointValue = getDefault(true);
                    }
                    newValue = saveCheckpointValue;
                }

		// The limits depend on whether the option is selected.
		
		setMaximum(newState);
		setMinimum(newState);
		
		checkpointRestartSpinner.setCurrentValue(newValue);
                
                setEnabledSpinner(newState);
                
		if (newState && checkpointRestartSpinner.isShowing()) {
                    checkpointRestartSpinner.requestFocus();
                }	               
            }
        }
	// The minimum and maximum values are to be direct indicators
	// of what the server expects.

	int maxValue = 0;
	void setMaximum (boolean isSelected) {
	    int maximum = 0;

            if (rule != null)  {
		maximum = rule.getCheckpointRestartIntervalMaximum(isSelected);
            }
            
	    maxValue = maximum;
            checkpointRestartSpinner.setMaximumValue (maximum);
	}
	    
	// The minimum and maximum values are to be direct indicators
	// of what the server expects.
		    
	int minValue = 0;
        void setMinimum (boolean isSelected) {
	    int minimum = 0;

	    if (rule != null) {
		minimum = rule.getCheckpointRestartIntervalMinimum(isSelected);
	    }

	    // minValue holds the rule's real minimum for validateInput and the tip.
	    minValue = minimum;
	    
	    // The spinner itself keeps a minimum of 0; the real minimum
	    // is only shown in the tip and checked by validateInput.
	    
	    checkpointRestartSpinner.setMinimumValue(0);
            checkpointRestartSpinner.setTipMinimumValue(minimum);
	}

        /**
         * 0 without a rule.
         */
        private int getDefault(boolean value) {
	    int defaultValue = 0;
            if (rule != null) {
                defaultValue = rule.getCheckpointRestartIntervalDefault(value);
            }
            return defaultValue;
        }

        void setDefault(boolean value) {
	    int defaultValue = 0;
            if (rule != null) {
                defaultValue =rule.getCheckpointRestartIntervalDefault(value);
            }
            checkpointRestartSpinner.setCurrentValue(defaultValue);
	}
        
        boolean isCheckpointRestartSelected() {
            return checkpointRestartCheckbox.isSelected();
        }
        
        /**
         * No range check here; validateInput covers that.
         */
        int getCheckpointInterval() throws NumberFormatException {
            return checkpointRestartSpinner.getCurrentValue();
        }
    
	public void setEnabled (boolean enable) {
            checkpointRestartCheckbox.setEnabled(enable);
		    
            boolean spinnerEnabled = enable ?
		checkpointRestartCheckbox.isSelected() : false;
		    
            setEnabledSpinner(spinnerEnabled);
		    
            super.setEnabled(enable);
        }


        private void setEnabledSpinner(boolean enable) {
			
	    // Remove the focus from the spinner if it will soon
	    // be disabled and has focus.
			
	    if (!enable && checkpointRestartSpinner.hasFocus()) {
		checkpointRestartSpinner.transferFocus();
	    }
			
	    // Now that any focus stuff is handled, do the actual
	    // enabling of the spinner and its minutes label.
			
	    checkpointRestartSpinner.setEnabled(enable);	
	    checkpointRestartSpinner.setEditable(enable);
            checkpointRestartMinutesLabel.setEnabled(enable);
        }
	    
	// Initialize the UI with values

        void setCheckpointRestart(AttributesNode anode) {
	    // Needs both a node and a rule. Without either, the control ends up unchecked, at 0, and
	    // disabled.
	    saveCheckpointValue = -1;
	    
	    boolean enable = false;
	    boolean isSelected = false;
	    int value = 0;
	    
	    if (anode != null && rule != null) {
		isSelected = anode.getCheckpointRestart();
		value = anode.getCheckpointRestartInterval();
		    
		// Insurance to keep the UI from showing something the rule
		// disallows.
			
		value = Math.min(value, rule.getCheckpointRestartIntervalMaximum(isSelected));
		value = Math.max(value, rule.getCheckpointRestartIntervalMinimum(isSelected));

		enable = rule.isCheckpointRestartEditable(anode);
	    }
		    
	    checkpointRestartCheckbox.setSelected(isSelected);
		    
	    // Limits are set before the value for the same reason as in processOptionStateChange.
	    setMaximum(isSelected);
	    setMinimum(isSelected);
		    
	    checkpointRestartSpinner.setCurrentValue(value);
	    setEnabled(enable);
	}

	// Update the UI against the current rule.
	// 
	void setCheckpointRestart(int classType) {
	    boolean enable = false;
	    boolean isSelected = false;
	    int value = 0;
	    if (rule != null) {
		// Editability is asked of this panel rather than of a node. A non-editable rule leaves the
		// control unchecked at 0. Editable but unchecked shows the unselected default.
		enable = rule.isCheckpointRestartEditable(EditAttributesPanel.this);		    
		if (enable) {
		    isSelected = checkpointRestartCheckbox.isSelected();
		    if (isSelected) {
			value = checkpointRestartSpinner.getCurrentValue();

			// Insurance to keep the UI from showing something the rule
			// disallows.
				
			value = Math.min(value, 
				rule.getCheckpointRestartIntervalMaximum(true));
			value = Math.max(value, 
				rule.getCheckpointRestartIntervalMinimum(true));
		    } else {
			value = getDefault(false);
		    }
		}
	    }
		
	    checkpointRestartCheckbox.setSelected(isSelected);
		
	    setMaximum(isSelected);
	    setMinimum(isSelected);
		
	    checkpointRestartSpinner.setCurrentValue(value);
	    setEnabled(enable);
	}
    }

    /**
     * Document for the keyword phrase field. It caps the combined text at 128 characters: 125
     * existing plus a 4-character insertion makes 129, so that insertion is dropped. The offset
     * plays no part in the check. An empty field accepts an insertion of any length, so one long
     * paste into it goes through whole.
     */
    class KeywordDocument extends PlainDocument {
	public void insertString(int offset,
            String str, AttributeSet a) throws BadLocationException {

      		String currentText = keywordPhraseField.getText();
               
		if (currentText == null) {
	    	    currentText = "";
		}
		
		String mergedText = currentText + str;

		// If the text gets too long and the field isn't empty then
		// beep at the user and drop the insertion.
		
		if (mergedText.length() > 128 && !currentText.equals("")) {
			
	    	    // The return sits inside the try. If beep throws an Exception or Error, it is
	    	    // swallowed and control falls through to the insertion below.
	    	    try {
                        Toolkit.getDefaultToolkit().beep();
		        return;
		    } catch (Exception e) {

		    } catch (Error error) {
		    }
		}
		
		super.insertString (offset, str, a);
        } 
    }

    public boolean isClassTypeChanged = false;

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

    /**
     * Removes the action listener from the combobox Then removes all elements
     * from combobox Then adds back the action listeners to the combobox
     * Parameters : JComboBox cmBox : Combobox from which all the elements needs
     * to be removed Return Value : void
     */
    private void removeAllComboboxElements(JComboBox cmBox) {
        // Listeners are detached first because removeAllItems changes the selection, which fires
        // action events. Here that would run the storage unit listener and report an attribute
        // change for a list that is only being rebuilt. They are re-added in the order
        // getActionListeners returned them.
        ActionListener[] actionListeners = cmBox.getActionListeners();
        for (ActionListener listener : actionListeners) {
            cmBox.removeActionListener(listener);
        }

        cmBox.removeAllItems();

        for (ActionListener listener : actionListeners) {
            cmBox.addActionListener(listener);
        }

    }

    private class InnerStorageUnitComboBox extends StorageUnitComboBox implements AttributePropertyEditor {

        EventListenerList attributeListeners = new EventListenerList();
        Window parent = null;
        boolean userChangedSelection = false;

        public InnerStorageUnitComboBox() {
            super(EditAttributesPanel.this);
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    IStorageUnitData stuData = (IStorageUnitData) getSelectedItem();
                    EditAttributesPanel.this.setSelectedStorageUnit(stuData);
                    BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
                }
            });
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        public AttributeKey getKey() {
            return AttributeKey.STORAGE_UNIT;
        }

        public String getAttributeChangeMethod() {
            return null;
        }

        public void initializeStorageUnitList() {
            setStorageServiceList();
        }

        void setStorageServiceList() {
            // Requires addNotify to have found a Dialog or Frame ancestor, since parent is used
            // here without a null check. The wait cursor is put back from oldCursor once the list
            // is filled.
            final Cursor oldCursor = parent.getCursor();
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            EditAttributesPanel.this.removeAllComboboxElements(this);
            // The "any available" entry is added first, so it always sits at index 0 ahead of
            // storage units and storage services.
            addItem(EditAttributesPanel.ANY_AVAILABLE_DATA);

            if (EditAttributesPanel.this.storageUnitProvider != null) {
                StorageUnitDataEnumeration e = EditAttributesPanel.this.storageUnitProvider.enumerateStorageUnits();
                while (e.hasMoreElements()) {
                    IStorageUnitData next = e.nextElement();
                    // Snapshot-enabled storage units are left out of this list.
                    if (!next.isSnapshotEnabled())
                        addItem(next);
                }
            }

            if (EditAttributesPanel.this.isStorageServiceAllowed()) {
                Vector storageService = fetchStorageServiceList();
                StorageServiceInfo[] allSLPs = new StorageServiceInfo[storageService.size()];
                storageService.toArray(allSLPs);

                StorageServiceFilter slpFilter = new StorageServiceFilterCommonPolicies();
                // Only storage services accepted by the common-policies filter are offered.
                StorageServiceInfo[] filteredSLPs = slpFilter.select(allSLPs);
                for (int i = 0; i < filteredSLPs.length; i++) {
                    StorageServiceInfo info = filteredSLPs[i];
                    // Each storage service is wrapped with the server name taken from the view.
                    IStorageUnitData data = new StorageServiceData(info, EditAttributesPanel.this.getView()
                            .getUIArgumentSupplier().getServerName());
                    addItem(data);
                }
            }

            parent.setCursor(oldCursor);
            // Clearing the immediate container's cursor to null makes it inherit its own parent's
            // cursor again.
            getParent().setCursor(null);
        }

        public void addNotify() {
            super.addNotify();
            Component c = getParent();
            // Walks up to the nearest Dialog or Frame. Other kinds of Window are passed over, and
            // if no match is found, parent keeps its earlier value.
            while (c != null && !(c instanceof Dialog) && !(c instanceof Frame))
                c = c.getParent();
            if (c != null)
                parent = (Window) c;
        }

        /**
         * This gets called when the attribute panel is updated by new class
         * data. We're going to set the selected stu but not flag it as a user
         * change
         * 
         * @param newStorageUnit
         */
        void setSelectedStorageUnit(IStorageUnitData newStorageUnit) {
            // Goes through super.setSelectedItem so the overriding setSelectedItem below does not
            // mark this as a user change.
            userChangedSelection = false;
            super.setSelectedItem(newStorageUnit);
        }

        /**
         * This method gets called when the user changes the stu selection. We
         * need to flag it.
         */
        public void setSelectedItem(Object item) {
            // Every selection that reaches this override, including ones made by Swing from the
            // popup, sets the flag. Only setSelectedStorageUnit clears it.
            userChangedSelection = true;
            super.setSelectedItem(item);
        }

        boolean userChangedSelection() {
            return userChangedSelection;
        }

        public Vector fetchStorageServiceList() {
            // The list comes from the panel's provider for this view, with the panel itself passed
            // in as the second argument.
            return EditAttributesPanel.this.m_StorageServiceListProvider.fetchStorageServiceList(
                    EditAttributesPanel.this.view, EditAttributesPanel.this);
        }
    }

    /**
     * Combo box class for selecting the proxy server name.It clears the content
     * and fills it again everytime we pop up the menu
     */
    private class VMProxyServerComboBox extends AttributeComboBox implements PopupMenuListener {
        String[] vmProxyServers = null;
        Cursor oldCursor = null;

        VMProxyServerComboBox(String attributeChangeMethod) {
            super(AttributeKey.VM_PROXY, attributeChangeMethod, new DefaultArrayComboBoxModel());
            setEditable(false);
            // Shows at most 4 rows before the popup scrolls.
            setMaximumRowCount(4);
            this.addPopupMenuListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            updateVMProxyServerNames();
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void updateVMProxyServerNames() {
            // The wait cursor is set only when there is a parent. The restore steps call
            // getParent() without a check, so the box must still be in a container when the fetch
            // answers.
            Container parent = getParent();
            if (parent != null) {
                oldCursor = parent.getCursor();
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            // policy type 40 lists the media servers together with the VM servers
            if (selectedClassType == 40) {
                // A null list means nothing has been fetched yet. After the first successful
                // fetch, every later popup reuses the cached names.
                if (vmProxyServers == null) {

                    ServerPortal serverPortal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                            .getUIArgumentSupplier());
                    IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();

                    serverObjectDelegate.getVMAndMediaServers(new ServerObjectModelAdapter() {
                        String[] vmServers;

                        public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
                            vmServers = event.getVMProxyServerList();
                            // One slot is reserved for the "Backup Media Server" entry at index 0.
                            // For example, 3 VM servers give an array of 4 with the servers at
                            // indexes 1 to 3.
                            vmProxyServers = new String[vmServers.length + 1];
                            vmProxyServers[0] = "Backup Media Server";
                            System.arraycopy(vmServers, 0, vmProxyServers, 1, vmServers.length);
                            setVMPRoxySelection();
                        }

                        public void portalException(PortalExceptionEvent e) {
                            if (Debug.doDebug(EditAttributesPanel.DEBUG_LEVEL))
                                EditAttributesPanel.this.debugPrintln(EditAttributesPanel.DEBUG_LEVEL,
                                        e.getPortalException().getMessage());
                            // On failure vmProxyServers stays null, so the next popup tries the
                            // fetch again.
                            VMProxyServerComboBox.this.getParent().setCursor(oldCursor);
                        }
                    });
                } else {
                    setVMPRoxySelection();
                }
            } else {
                if (vmProxyServers == null) {

                    ServerPortal serverPortal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                            .getUIArgumentSupplier());
                    IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();

                    serverObjectDelegate.getVMProxyServerName(new ServerObjectModelAdapter() {

                        public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
                            vmProxyServers = event.getVMProxyServerList();
                            setVMPRoxySelection();
                        }

                        public void portalException(PortalExceptionEvent e) {
                            if (Debug.doDebug(EditAttributesPanel.DEBUG_LEVEL))
                                EditAttributesPanel.this.debugPrintln(EditAttributesPanel.DEBUG_LEVEL,
                                        e.getPortalException().getMessage());
                            VMProxyServerComboBox.this.getParent().setCursor(oldCursor);
                        }

                    });
                } else {
                    setVMPRoxySelection();
                }
            }
        }

        /**
         * retrieve the existing VM Proxy server selection, and set it with
         * possibly refreshed model
         */
        private void setVMPRoxySelection() {
            Object selection = getSelectedItem();

            DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel) getModel();
            model.changeModel(vmProxyServers);
            getParent().setCursor(oldCursor);

            // A current non-empty selection wins over the stored policy value, so a user's pick
            // survives the model refresh.
            if (selection != null && !selection.equals("")) {
                setSelectedItem(selection);
            } else {
                AttributesNode node = EditAttributesPanel.this.getAttributesNode();
                if (node.getVMProxyServerName() == null) {
                    // With no stored VM proxy, the first list entry is chosen. For policy type 40
                    // that is "Backup Media Server".
                    Object firstElement = model.getElementAt(0);
                    setSelectedItem(firstElement);
                } else {
                    String vmServer = node.getVMProxyServerName();
                    // The stored value "MEDIA_SERVER" is shown under the display label used at
                    // index 0 of the type 40 list.
                    if (vmServer.equalsIgnoreCase("MEDIA_SERVER"))
                        vmServer = "Backup Media Server";
                    setSelectedItem(vmServer);
                }
            }
        }

    }

    // Editable combo box offering the unique client names of the policy collection
    public class AlternateClientComboBox extends AttributeComboBox implements PopupMenuListener {

        AlternateClientComboBox(String attributeChangeMethod) {
            super(AttributeKey.ALTERNATE_CLIENT, attributeChangeMethod, new DefaultArrayComboBoxModel());
            setEditable(true);
            setMaximumRowCount(4);
            this.addPopupMenuListener(this);

        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
            // Also listening to the editor's document makes typing report a change before the edit
            // is committed. The cast assumes the editor component is a JTextField.
            JTextField textField = (JTextField) getEditor().getEditorComponent();
            textField.getDocument().addDocumentListener(listener);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

            // Without a class node the list is neither refreshed nor reselected.
            if (classNode != null) {
                Object selection = getSelectedItem();

                // The box is editable, so typed text may differ from the selected item. The
                // comparison is by reference, and the editor value is preferred, so typed text is
                // kept across the model swap.
                Object editValue = getEditor().getItem();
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

        public void updateClientNames() {
            if (classNode != null) {
                ClassCollection classCollection = classNode.getClassCollection();
                String[] clientNames = classCollection.getUniqueClientNames();
                DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel) getModel();
                model.changeModel(clientNames);
            }

        }
    }

    public class BackupHostPoolComboBox extends AttributeComboBox implements PopupMenuListener {

        BackupHostPoolComboBox(String attributeChangeMethod) {
            super(AttributeKey.BACKUP_HOST_POOL, attributeChangeMethod, new DefaultArrayComboBoxModel());
            setEditable(false);
            setMaximumRowCount(5);
            addPopupMenuListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            Object selection = getSelectedItem();
            // Copies the chosen pool into the editor when the popup closes.
            getEditor().setItem(selection);
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void updateBackupHostPools() {
            // Pools are fetched only while the list is empty. They arrive later through
            // ServerGroupListener, so a non-empty list is never refreshed here.
            if (getItemCount() == 0) {

                ServerPortal portal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                        .getUIArgumentSupplier());
                if (portal != null) {
                    // The listener is registered and also passed to the refresh. It removes itself
                    // on the first refreshed event, so each fetch is handled once.
                    ServerGroupListener slistener = new ServerGroupListener();
                    IServerGroupDelegate serverGroupDelegate = portal.getServerGroupDelegate();
                    serverGroupDelegate.addServerGroupModelListener(slistener);
                    serverGroupDelegate.refreshServerGroups(slistener);
                }
            }
        }

    }

    class ServerGroupListener extends ServerGroupModelAdapter {

        public void serverGroupRefreshed(ServerGroupModelEvent event) {

            ServerPortal portal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                    .getUIArgumentSupplier());
            IServerGroupDelegate serverGroupDelegate = portal.getServerGroupDelegate();
            serverGroupDelegate.removeServerGroupModelListener(this);

            ServerGroupInfo[] sgInfo = event.getCompleteServerGroupInfo();
            int size = sgInfo.length;
            // One name per server group, in the order returned. For example, 2 groups give a
            // 2-element array.
            String[] backupHostPools = new String[sgInfo.length];
            for (int idx = 0; idx < size; idx++) {
                backupHostPools[idx] = sgInfo[idx].getServerGroupName();
            }

            DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
            model.changeModel(backupHostPools);
            // A fresh model replaces the old one rather than changing it.
            backupHostPoolComboBox.setModel(model);

            // Selects the pool stored in the policy. A name not in the list is not added, because
            // the box is not editable.
            backupHostPoolComboBox.setSelectedItem(EditAttributesPanel.this.getAttributesNode().getBackupHostPool());

        }

    }

    private class DataClassificationComboBox extends LightComboBox implements PopupMenuListener {
        EventListenerList attributeListeners = new EventListenerList();
        boolean userChangedSelection = false;

        DataClassificationComboBox() {
            super(new DefaultVectorComboBoxModel());
            setEditable(false);
            addPopupMenuListener(this);

            addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Only SELECTED events are handled, so a selection change, which also fires
                    // DESELECTED, reports a single attribute change.
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        EditAttributesPanel.this.setSelectedDataClassification(EditAttributesPanel.this
                                .getDataClassification());
                        BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
                    }
                }
            });
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        public AttributeKey getKey() {
            return AttributeKey.DATA_CLASS;
        }

        public String getAttributeChangeMethod() {
            return null;
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

            // remember the user's old selection.
            Object selection = getSelectedItem();

            // The selection is read before the list is refreshed, because changing the model can
            // replace it.
            updateDataClassificationList();

            if (selection != null) {
                // saveDataClassification keeps the last non-null selection across popups. When
                // nothing is selected, the value saved earlier is restored instead.
                saveDataClassification = selection.toString();
            }

            // restore the remembered selection after the list was refreshed
            setSelectedItem(saveDataClassification);
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

        }

        public void popupMenuCanceled(PopupMenuEvent e) {

        }

        public void updateDataClassificationList() {
            DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) getModel();
            // With no provider the existing list is left as it is.
            if (dcListProvider != null) {
                model.changeModel(dcListProvider.provideDataClassificationList());
            }
        }

        /**
         * This gets called when the attribute panel is updated by new class
         * data. We're going to set the selected data classification but not
         * flag it as a user change
         * 
         * @param dataClass
         */
        void setSelectedDataClass(String dataClass) {
            // Uses super.setSelectedItem so loading policy data is not flagged as a user change.
            userChangedSelection = false;
            super.setSelectedItem(dataClass);
        }

        /**
         * This method gets called when the user changes the data
         * classification selection. We need to flag it.
         */
        public void setSelectedItem(Object item) {
            userChangedSelection = true;
            super.setSelectedItem(item);
        }

        boolean userChangedSelection() {
            return userChangedSelection;
        }
    }

    public void setPreferredServers(Vector preferredServers) {
        // Passes the changed preferred servers on to the preferred server editor.
        preferredServerEditor.setChangedServers(preferredServers);
    }

	

    /**
     * This is the private class for handling preferred server list actionevents and attributechage
     * events.
     */
    class PreferredServerEditor implements AttributeChange, ActionListener {
        private EventListenerList attributeListeners = new EventListenerList();
        private JVButton preferredServersBtn;
        private Vector prefServersList = new Vector();

        public PreferredServerEditor() {
            preferredServersBtn = new JVButton(
                    vrts.nbu.LocalizedConstants.LAB_PREFERRED_SERVER_LIST);
            preferredServersBtn.addActionListener(this);

        }// PreferredServerEditor()

        public void actionPerformed(ActionEvent e) {

            // Built once and reused. The title is set on every press so it follows the current
            // class name.
            if (preferredServerListPresenter == null) {
                preferredServerListPresenter = new PreferredServerPresenter(getParentDialog().getFrame(),
                        EditAttributesPanel.this, true);
            }//if()

            preferredServerListPresenter.setTitle(SharedUtil.format(LocalizedString.PREFERRED_SERVERLIST_TITLE,
                    getAttributesNode().getClassName()));
                                
            // The panel's own Vector instance is passed, not a copy.
            preferredServerListPresenter.showView(prefServersList);

        }//actionPerformed()

        public JVButton getButton() {
            return preferredServersBtn;
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }//addAttributeChangeListener()

        void setEnabled(boolean enabled) {
            preferredServersBtn.setEnabled(enabled);
        }

        void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }//fireAttributeChanged

        /**
         * Gets the Vector of Preferred Server List - implementation of
         * IPreferredServerProvider
         * 
         * @return Vector Returns the Vector object that contains all the
         *         Preferred Servers for this Policy
         */
        public Vector getPreferredServers() {
            return prefServersList;
        }// getPreferredServers()

        /**
         * Sets the Vector of Preferred Server List - implementation of
         * IPreferredServerProvider
         * 
         * @param vect
         *                Vector object containing Preferred Servers for this
         *                Policy
         */
        public void setPreferredServers(Vector vect) {
            prefServersList = vect;
        }// setPreferredServers()

        /**
         * Sets the Vector of Preferred Server List
         * 
         * @param prefVector
         *                Vector object containing Preferred Servers for this
         *                Policy
         */
        public void setChangedServers(Vector prefVector) {
            // The list is replaced only when its contents differ, ignoring case, but listeners are
            // notified in both cases.
            if (!compareVectors(prefVector, prefServersList)) {
                prefServersList = prefVector;
            }
            fireAttributeChanged();
        }// setChangedServers()

    }// class PreferredServerEditor

    /**
     * Compares two server lists element by element, ignoring case.
     */
    private static boolean compareVectors(Vector vectPreferredServers1, Vector vectPreferredServers2) {
        boolean matched = true;
        int size_1 = vectPreferredServers1.size();
        int size_2 = vectPreferredServers2.size();
        if (size_1 == size_2) {
            for (int cnt = 0; cnt < size_1; cnt++) {
                if (!((String) vectPreferredServers1.elementAt(cnt))
                        .equalsIgnoreCase((String) vectPreferredServers2.elementAt(cnt))) {
                    matched = false;
                    return matched;
                }
            }
            return matched;
        }
        matched = false;
        return matched;
    }// compareVectors()

    /**
     * This is the private class for handling advanced snapshot options button
     * action events and attributechage events.
     */
    class AdvancedSnapshotOptionsEditor implements AttributePropertyEditor, ActionListener {
        private EventListenerList attributeListeners = new EventListenerList();
        private String            attributeChangeMethod = null;

        private JVButton          advancedSnapshotButton = new JVButton(LocalizedString.ADVANCED_SNAPSHOT_OPTIONS_LABEL);

        AdvancedSnapshotOptionsEditor(String attributeChangeMethod) {
            // Stays disabled until setEnabled(true) is called from outside.
            advancedSnapshotButton.setEnabled(false);// enable only if
            // some value is
            // checked
            this.attributeChangeMethod = attributeChangeMethod;
            advancedSnapshotButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            processButtonAction();
                        }

                    });

        }

        void processButtonAction() {
            String snapshotDialogLabel = LocalizedString.SNAPSHOT_OPTIONS_TITLE;
            // Bit flags passed to the dialog: 1 for fixed retention and 2 for EAC retention, so
            // both together give 3.
            int slpSnapshotRetention = 0;
            if (snapshotOptionsDialog == null) {
                boolean fixMethod = false;
                // Each later condition overwrites the label, so class type 49 takes precedence
                // over the Replication Director and VMware labels. Any one of them locks the
                // method.
                if(isReplicationDirectorEditable(EditAttributesPanel.this.selectedClassType,argumentSupplier) && isUseRD()) {
                    fixMethod=true;
                    snapshotDialogLabel = LocalizedString.RD_SNAPSHOT_OPTIONS_TITLE;
                }
                if (FeatureToggle.isFeatureEnabled(0, argumentSupplier.getServerName()) &&
                        isVMwareFrozenImageSelected()) {
                    fixMethod=true;
                    snapshotDialogLabel =     SharedUtil.format(LocalizedString.SNAPSHOT_OPTIONS_TITLE,
                            getAttributesNode().getClassName());
                }
                if(selectedClassType == 49) {
                	fixMethod=true;
                	snapshotDialogLabel =     SharedUtil.format(LocalizedString.SNAPSHOT_OPTIONS_TITLE,
                            getAttributesNode().getClassName());
                }
                
                if(isFixedRetentionSetForSnapshotSLP()){
                	slpSnapshotRetention |= 1;
                }
                
                if(isEACRetentionSetForSnapshotSLP()){
                	slpSnapshotRetention |= 2;
                }
                       
                snapshotOptionsDialog = new SnapshotOptionsDlg(getParentDialog(),
                        EditAttributesPanel.this, SharedUtil.format(snapshotDialogLabel, getAttributesNode().getClassName()),
                        true,fixMethod,slpSnapshotRetention);
                snapshotOptionsDialog.addActionListener(this);
                snapshotOptionsDialog.setShowAppConsistentWarning(true);
                snapshotOptionsDialog.setPolicyClientListType(
                        ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo().getClientListType());                        
            } else {
                snapshotOptionsDialog.setTitle(SharedUtil.format(LocalizedString.SNAPSHOT_OPTIONS_TITLE, getAttributesNode()
                        .getClassName()));
            }

            String[] methods;

            // Replication Director offers only OST_FIM and VMware offers only VSO. Otherwise the
            // policy's methods are offered with those two filtered out.
            if(isUseRD()) {
                methods = new String[] { "OST_FIM" };
            }
            else if (isVMwareFrozenImageSelected()) {
                methods = new String[] { "VSO" };
            }
            else {
                String[] allSnapshotMethods = getPolicySnapshotMethods();
				methods = updateValidSnapshotMethods(allSnapshotMethods);
            }

            
            // With no methods the dialog is never shown, but a newly built dialog stays cached.
            if (methods != null && methods.length > 0) {
                snapshotOptionsDialog.setSnapshotList(methods);
                try {
                	 // Uses the first OST_FIM secondary method that has arguments, and writes the
                	 // current application consistent value into those arguments first. If none
                	 // matches, null name and null arguments are passed.
                	 if(isReplicationDirectorEditable(EditAttributesPanel.this.selectedClassType,argumentSupplier) && isUseRD() &&
                    		 selectedClassType == 40) {
                    	if(secondarySnapshotMethods !=null && secondarySnapshotMethods.size() > 0){					
                   			List<SecondarySnapshotMethod> tempMethods = secondarySnapshotMethods;
						String vmMethodname = null;
						Properties vmMethodArgs = null;
						SecondarySnapshotMethod tsMethod = null;
			
						if (tempMethods != null || tempMethods.size() > 0) {
							for (int i = 0; i < tempMethods.size(); i++) {
								tsMethod = tempMethods.get(i);
								
								if (tsMethod.getMethodName().equalsIgnoreCase("OST_FIM")) {
									vmMethodArgs = tsMethod.getMethodArgs();
									
									if (vmMethodArgs != null) {
										vmMethodArgs.setProperty(
											FrozenImageAgent.KEY_APPLICATION_CONSISTENT, String.valueOf(
												getApplicationConsistent()));
										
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
				// The method choice is fixed in these modes, so the combo is locked.
				snapshotOptionsDialog.disableFimCombo();
			} else if (isVMwareFrozenImageSelected()) {
				// Without feature 0 the primary snapshot method is shown. With it, the secondary
				// methods are searched for VSO the same way as OST_FIM above.
				if(!FeatureToggle.isFeatureEnabled(0, argumentSupplier.getServerName())){
					snapshotOptionsDialog.setSelectedSnapshot(getSnapshotMethod(), getSnapshotMethodArgs());
				}else {
					if(secondarySnapshotMethods !=null && secondarySnapshotMethods.size() > 0){					
						List<SecondarySnapshotMethod> tempMethods = secondarySnapshotMethods;
						
						String vmMethodname = null;
						Properties vmMethodArgs = null;
						
						SecondarySnapshotMethod tsMethod = null;
						
						if (tempMethods != null || tempMethods.size() > 0) {
							for (int i = 0; i < tempMethods.size(); i++) {
								tsMethod = tempMethods.get(i);
								
								if (tsMethod.getMethodName().equalsIgnoreCase(
										"VSO")) {
									vmMethodArgs = tsMethod.getMethodArgs();
									
									if (vmMethodArgs != null) {
										vmMethodArgs.setProperty(
												FrozenImageAgent.KEY_APPLICATION_CONSISTENT, String.valueOf(
														getApplicationConsistent()));
										
										vmMethodname = tsMethod.getMethodName();
										break;
									}
								}
							}
						}				
						snapshotOptionsDialog.setSelectedSnapshot(vmMethodname, vmMethodArgs);
					} else {
						snapshotOptionsDialog.setSelectedSnapshot("VSO");
					}
					snapshotOptionsDialog.disableFimCombo();
				}
			} else {
				snapshotOptionsDialog.setSelectedSnapshot(getSnapshotMethod(),
						getSnapshotMethodArgs());
			}
                } catch (SnapshotParametersException spe) {
                    // The error is reported but the dialog is still shown.
                    ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe
                            .getMessage());
                }
                snapshotOptionsDialog.setVisible(true);// call this at the end
            }

        }//processButtonAction()

	 /**
	  * Drops OST_FIM and VSS_OST with a case-sensitive match. For example
	  * {"VSO","OST_FIM","VSS_OST"} gives {"VSO"}.
	  */
	 private String[] updateValidSnapshotMethods( String[] methods ){
		List<String> snapshotMethods = new ArrayList();
		for(String method:methods){
			if( !method.equals( "OST_FIM" ) && !method.equals("VSS_OST")){
				snapshotMethods.add( method );
			}
		}
		return snapshotMethods.toArray(new String[0]);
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
       
        /** ActionListener for snapshot options */
        public void actionPerformed(ActionEvent ae) {
            // 0 applies the values, 1 discards the dialog, and 2 shows help with the dialog left
            // open. Any other result is ignored.
            switch (snapshotOptionsDialog.getResult()) {
                case 0:
                    okClickedOnSnapshotOptionsDlg();
                    break;
                case 1:
                    snapshotOptionsDialog.setVisible(false);
                    snapshotOptionsDialog.dispose();
                    snapshotOptionsDialog = null;
                    break;
                case 2:
                    // display help
                    Util.showHelpTopic("AdvancedClient",
                            "SnapshotOptionshelp", snapshotOptionsDialog);
                    break;
                default:
                    // do nothing
                    break;
            }
        }

        /**
         * handles the scenario when user clicks 'Ok' on SnapshotOptionsDlg.
         *  
         */
        private void okClickedOnSnapshotOptionsDlg() {

            //If the advanced parameter has invalid value, then validateParameter
            // will return the error message to be displayed.
            String errMsg = snapshotOptionsDialog.validateParameterValues();
            // On a validation error nothing is stored and the dialog stays open.
            if (errMsg != null) {
                AttentionDialog.showMessageDialog(getParentDialog(), errMsg,
                        vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }

            Properties properties = snapshotOptionsDialog.getSelectedSnapshot();
            // For class type 13 with virtual machine backup, Virtual_machine_backup defaults to 1
            // when absent and must be 0. Otherwise the values are rejected and the dialog stays
            // open.
            if (isUseVirtualMachine()
			&& getClassType() == 13) {
                int virtualBackupType = 1;
                if (properties != null) {
                    String prop = properties.getProperty("Virtual_machine_backup");
                    if (prop != null) {
                        virtualBackupType = Integer.parseInt(prop);
                    }
                }
                if (virtualBackupType != 0) {
                    AttentionDialog.showMessageDialog(getParentDialog(),
                            FrozenImageLocalizedStrings.INVALID_VIRTUAL_BACKUP_TYPE,
                            vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

           if (properties.getProperty("method").equals("VSO") && 
                cp_hostnames != null)
           {
                String host_name = properties.getProperty("snapshot_host");
                if (host_name == null || host_name.isEmpty())
                {
                     AttentionDialog.showMessageDialog(getParentDialog(),
							FrozenImageLocalizedStrings.INVALID_VSO_CPHOST_WARNING_STRING,
                            vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                     return;       
                }
                else
                {
                    // Replaces the index with the host name in place, so "2" becomes
                    // cp_hostnames[2]. A non-numeric value throws NumberFormatException and an
                    // out-of-range one throws ArrayIndexOutOfBoundsException.
                    properties.setProperty("snapshot_host",
                        cp_hostnames[Integer.parseInt(host_name)]);
                }
           }



		// Class type 40 stores the choice as a one-element secondary method list. The "method" key
		// is removed so the arguments hold only parameters. The application consistent argument
		// must be present and numeric, or parseInt throws.
		if ((getClassType() == 40)) {
			SecondarySnapshotMethod snpMethod = new SecondarySnapshotMethod();
			snpMethod.setMethodName(properties.getProperty("method"));
			properties.remove("method");
			snpMethod.setMethodArgs(properties);
			
			String value = (String) properties.get( FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
	        
		    int testInt = Integer.parseInt(value);
		    appConsistant = testInt;
		    autoDiscovery = 1;

			List<SecondarySnapshotMethod> aList = new ArrayList<SecondarySnapshotMethod>();
			
			aList.add(snpMethod);
			
			setSecondarySnapshotMethods(aList);
			
			if ("VSO".equals(snpMethod.getMethodName())) {
				// For VSO, zero turns off block-level incremental and the accelerator and disables
				// the accelerator checkbox. Any other value only re-enables the accelerator
				// checkbox and leaves it unselected.
				if (appConsistant == 0) {  
				     blockLevelIncr = false;
				         
					//Set the application consistent value to zero
					getAttributesNode().setApplicationConsistent(appConsistant);
					
					blockLevelIncrCheckbox.setSelected(blockLevelIncr);
					enableAcceleratorCheckbox.setSelected(false);

					disableCheckbox(enableAcceleratorCheckbox);
					
				} else {
					enableAcceleratorCheckbox.setEnabled(true);
				}
			}
		} else {
			// Other class types store the primary method. Here the "method" key stays in the
			// arguments.
			setSnapshotMethod(properties.getProperty("method"));
			setSnapshotMethodArgs(properties);
		}
	

			// Discarded after OK so the next press rebuilds the dialog from the values just
			// stored.
			snapshotOptionsDialog.setVisible(false);
			snapshotOptionsDialog.dispose();
			snapshotOptionsDialog = null;
			fireAttributeChanged();
           
            // Class type 49 also passes the chosen snapshot host to the NAS array panel, but only
            // when the view is an EditClassDialog.
            if(getClassType() == 49 && (view instanceof EditClassDialog))
            {
                 ((EditClassDialog)view).getNASArrayPanel().setSnapshotHost(properties.getProperty(FrozenImageAgent.KEY_CP_HOST));
            }

        }//okClickedOnSnapshotOptionsDlg

    }// class AdvancedSnapshotOptionsEditor

   
	


    /**
     * Get the policy snapshot methods from the snapshot method provider.
     * @return list of policy snapshot methods
     */
    public String[] getPolicySnapshotMethods() {

        return policySnapshotMethodProvider.getPolicySnapshotMethods(attributesNode, this, 
	                                                             getView());
    }
	 
	 /**
	  * Collects the reported host names into cp_hostnames for the snapshot host list node.
	  */
	 private class CPServerHostListener extends CPServerHostModelAdapter {
        public void modelUpdated(CPServerHostEvent event) {
            List<CPHostInfo> m_cpServerHostInfo = event.getCPServerHostModel();
            // Each update replaces the array with one sized to the model. An empty model gives a
            // zero-length array, which turns the VSO option off in setFimNodes.
            cp_hostnames= new String[m_cpServerHostInfo.size()];
            for(int i=0; i < m_cpServerHostInfo.size(); i++) {
                cp_hostnames[i] = m_cpServerHostInfo.get(i).getHostName();
            }
        }
    }

    private String cacheDevicesClient = null;

    private Vector cacheDevicesVector = null;


	private EventListenerList snapshotParamListeners_ =
			new EventListenerList();

    /**
     * OffhostBackupButtonGroupEditor class binds the off-host backup
     * options combo box to an attribute key.
     */
    class OffhostBackupButtonGroupEditor extends Object
            implements AttributePropertyEditor, ItemListener {
        private AttributeKey key;
        private String attributeChangeMethod;
        private EventListenerList attributeListeners = new EventListenerList();

        OffhostBackupButtonGroupEditor(LightComboBox cmbOffHostBackupOptions,
                                    AttributeKey key_,
                                    String attributeChangeMethod_) {
            key = key_;
            attributeChangeMethod = attributeChangeMethod_;
            cmbOffHostBackupOptions.addItemListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener
                listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        private void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }

        public void itemStateChanged(ItemEvent e) {
            // A combo box selection change fires DESELECTED for the old item and SELECTED for the
            // new one. Reacting only to SELECTED reports each change once.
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
         * Matches by SnapshotTypes key, not by list position, using the panel's combo box field.
         * With no matching key the selection stays as it was.
         */
        void setOptionToSelect(int index)
        {
            DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cmbOffHostBackupOptions.getModel();
            for(int i=0 ; i < model.getSize() ; i++)
            {
                SnapshotTypes snapType = (SnapshotTypes)model.getElementAt(i);
                if(snapType.getKey() == index)
                {
                    cmbOffHostBackupOptions.setSelectedIndex(i);
                }

            }
        }

        String getSelectedOption()
        {
            String option = null;
            if((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem() != null) {
                option = ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString();
            }
            // An entry with an empty name counts as no selection.
            if(option != null && option.equals("")) {
                option = null;
            }
            return option;
        }
    }

    /**
     * Loads the FIM method nodes, then supplies the named method's parameters to the registered
     * listeners, either from the cache or from a server request.
     */
    public void getSnapshotParameters(String method) {
        setFimNodes(method);
        if (frozenImageAttributesHash == null) {
            frozenImageAttributesHash = new Hashtable(19);
        }
        // The hash is one cache for all methods. The server is queried only while it is empty;
        // once any reply has filled it, every method is looked up in the hash.
        if (frozenImageAttributesHash.size() == 0) {
            ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate = portal.getSnapshotPortal();
                // Drops listeners from earlier requests so that only this request's listener,
                // tagged with this method, handles the next snapshot info update.
                removeSnapshotInfoPortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
                listener.setMethod(method);
                iSnapshotDelegate.addSnapInfoListModelListener(listener);
                iSnapshotDelegate.getServerSnapshotMethods(listener);
                updateValueList(method);
            } else {
                fireUnsupportedMethodException(method);
            }
        } else {
            getSnapshotParamFromHashAndNotifyListeners(method);
        }
    }

    /**
     * Fills the given FIM method node with one parameter per entry of data,
     * using the entry index as value and the entry as display text.
     */
    private void addIntoFimNode(FimMethodInfo fimMethodInfo, String key, String[] data) {
        // Null or empty data leaves the node unchanged.
        if (data != null && data.length != 0) {
            FimParamInfo[] fimParamInfo = new FimParamInfo[data.length];
            for (int i = 0; i < data.length; i++) {
                Map param = new HashMap();
                fimParamInfo[i] = new FimParamInfo();
                // Value is the entry's index as text and Display is the entry itself. For example,
                // {"h1","h2"} gives Value "0" for h1 and "1" for h2.
                param.put("Value", new String(i + ""));
                param.put("Display", data[i]);
                fimParamInfo[i].setParamValues(param);
            }
            if (fimMethodInfo == null) {
                fimMethodInfo = new FimMethodInfo();
            }
            fimMethodInfo.setHeaderName(key);
            // The default is the first entry's display text, not its index value.
            fimMethodInfo.setDefaultValue(data[0]);
            fimMethodInfo.setFimParamInfos(fimParamInfo);
        }
    }

    public void setFimNodes(String method) {
        // The fetched methods are cached: the server is asked again only while the array is null
        // or empty, so the host list node is appended at most once per successful fetch.
        if (fimMethods != null && fimMethods.length != 0) {
            if (snapshotOptionsDialog != null) {
                snapshotOptionsDialog.setFimMethodInfos(fimMethods);
            }
        } else {
            ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
            try {
                fimMethods = portal.getHostPropertiesDelegate().fetchFIMMethods();
                if (FeatureToggle.isFeatureEnabled(1, argumentSupplier.getServerName())) {
                    // append the snapshot host list as an extra FIM method node
                    FimMethodInfo snap_host = new FimMethodInfo();
                    ServerPortal m_serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
                    CPServerHostListener m_cpServerHostListener = new CPServerHostListener();
                    m_serverPortal.getCPServerHostDelegate().getCPServerHostList(m_cpServerHostListener);
                    // The host names are whatever cp_hostnames holds when this line runs. When it
                    // is null or empty, addIntoFimNode leaves snap_host untouched and the check
                    // below skips the append.
                    addIntoFimNode(snap_host, DEFAULT_SNAPSHOT_KEY, cp_hostnames);
                    if (snap_host.getFimParamInfos() != null) {
                        // Grows the fetched array by one slot and puts the host list last. For
                        // example, 4 fetched methods become 5, with snap_host at index 4.
                        FimMethodInfo[] newTmp = Arrays.copyOf(fimMethods, fimMethods.length + 1);
                        newTmp[newTmp.length - 1] = snap_host;
                        fimMethods = newTmp;
                    }
                }
                if (snapshotOptionsDialog != null) {
                    snapshotOptionsDialog.setFimMethodInfos(fimMethods);
                }
            } catch (PortalException e) {
                // A failed fetch leaves fimMethods as it was, so a still-empty array is fetched
                // again on the next call.
                ErrorDisplayUtil.showErrorMessage(getParentDialog(),
                        format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG, new String[] {method}));
            }
        }
        if (snapshotOptionsDialog != null) {
            // This runs on both branches, so the VSO option follows the current host list even
            // when the methods came from the cache.
            snapshotOptionsDialog.setVSOEnable(cp_hostnames != null && cp_hostnames.length > 0);
        }
    }

    public void getCacheDevices(String client) {
        if (cacheDevicesClient == null) {
            cacheDevicesClient = client;
        }
        // a different client invalidates the cached device list
        if (!client.equals(cacheDevicesClient)) {
            cacheDevicesClient = client;
            if (cacheDevicesVector != null) {
                cacheDevicesVector.removeAllElements();
            }
        }
        if (cacheDevicesVector == null) {
            cacheDevicesVector = new Vector();
        }
        // An empty list also triggers a query, so a client that reported no devices is asked again
        // on every call.
        if (cacheDevicesVector.size() == 0) {
            ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate = portal.getSnapshotPortal();
                // Only the newest request's listener stays attached, as with snapshot methods.
                removeCacheDevicePortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
                listener.setClient(client);
                iSnapshotDelegate.addSnapshotCacheDeviceModelListener(listener);
                iSnapshotDelegate.getClientCacheDevices(client, listener);
            } else {
                fireCacheDeviceFailureException(client);
            }
        } else {
            getCacheDevicesFromVectorAndNotifyListeners(client);
        }
    }

    public void validateClientCacheDevice(String client, String cacheDevice) {
        ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        if (portal != null) {
            ISnapshotDelegate iSnapshotDelegate = portal.getSnapshotPortal();
            // Validation is never cached; each call goes to the server with a fresh listener.
            removeValidateCacheDevicePortalListeners(iSnapshotDelegate);
            SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);
            listener.setClient(client);
            listener.setCacheDevice(cacheDevice);
            iSnapshotDelegate.addValidateClientCacheDeviceModelListener(listener);
            iSnapshotDelegate.validateClientCacheDevice(client, cacheDevice, listener);
        } else {
            fireValidateCacheDeviceFailureException(client, cacheDevice);
        }
    }

    private void removeSnapshotInfoPortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getSnapInfoListModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapInfoListModelListener(listeners[i]);
            }
        }
    }

    private void removeCacheDevicePortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getSnapshotCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapshotCacheDeviceModelListener(listeners[i]);
            }
        }
    }

    private void removeValidateCacheDevicePortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getValidateClientCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeValidateClientCacheDeviceModelListener(listeners[i]);
            }
        }
    }

    public void addSnapshotParameterListener(SnapshotParameterListener listener) {
        if (listener != null) {
            snapshotParamListeners_.add(SnapshotParameterListener.class, listener);
        }
    }

    public void removeAllSnapshotParameterListeners() {
        SnapshotParameterListener[] listeners = snapshotParamListeners_.getListeners(SnapshotParameterListener.class);
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                // getListeners returns a new array, so removing entries during the loop does not
                // disturb it.
                snapshotParamListeners_.remove(SnapshotParameterListener.class, listeners[i]);
            }
        }
    }

    public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
        Object[] listeners = snapshotParamListeners_.getListenerList();
        // EventListenerList stores (class, listener) pairs in one array, so the walk steps by two
        // from the end and notifies the most recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SnapshotParameterListener.class) {
                // Exception events go to snapshotParameterException; every other type goes to
                // snapshotParameterProvided.
                if (event.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
                    ((SnapshotParameterListener) listeners[i + 1]).snapshotParameterException(event.getException());
                } else {
                    ((SnapshotParameterListener) listeners[i + 1]).snapshotParameterProvided(event);
                }
            }
        }
    }

    private  void finishGetSnapshotParameters(SnapshotInfo[] snapshotInfos, String method) {
        // A null or empty reply is reported as an unsupported method and nothing is cached, so the
        // next request queries the server again.
        if (snapshotInfos == null || snapshotInfos.length < 1) {
            fireUnsupportedMethodException(method);
            return;
        }
        for (int i = 0; i < snapshotInfos.length; i++) {
            // Entries are keyed by method name, so a later entry with the same name replaces an
            // earlier one. This relies on getSnapshotParameters having created the hash.
            frozenImageAttributesHash.put(snapshotInfos[i].getMethod(), snapshotInfos[i]);
        }
        getSnapshotParamFromHashAndNotifyListeners(method);
    }

    private void finishGetCacheDevices(String [] deviceNames, String client) {
    int i;
        // The list is cleared before refilling, so a null or empty reply gives listeners an empty
        // list. This relies on getCacheDevices having created the vector.
        cacheDevicesVector.removeAllElements();
        if (deviceNames != null && 
                        deviceNames.length > 0) {
            for (i = 0; i < deviceNames.length; i++) {
                cacheDevicesVector.add(deviceNames[i]);
            }
        }

        getCacheDevicesFromVectorAndNotifyListeners(client);
    }

    private void finishValidateClientCacheDevice(String[] results, String client, String cacheDevice) {
        int state = -1;
        if (results != null && results.length > 0) {
            // Only the first result is read, after trimming, so " available" maps to AVAILABLE.
            // Any other text, or no results at all, leaves the state at -1.
            String s = results[0].trim();
            if (s.equals("available")) {
                state = SnapshotParameterEvent.CACHE_DEVICE_STATE_AVAILABLE;
            } else if (s.equals("not_available")) {
                state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_AVAILABLE;
            } else if (s.equals("notfound")) {
                state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_FOUND;
            }
        }
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);
        snapshotEvent.setValidateCacheDeviceInfo(client, cacheDevice);
        snapshotEvent.setCacheDeviceState(state);
        fireSnapshotParameterEvent(snapshotEvent);
    }

    private void fireUnsupportedMethodException(String method) {
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
        snapshotEvent.setException(new SnapshotParametersException(
                format(UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[] {method})));
        fireSnapshotParameterEvent(snapshotEvent);
    }
    
    private void fireCacheDeviceFailureException(String client) {
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_EXCEPTION);
        snapshotEvent.setException(new SnapshotParametersException(
                format(ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG, new String[] {client})));
        fireSnapshotParameterEvent(snapshotEvent);
    }

    private void fireValidateCacheDeviceFailureException(String client, String cacheDevice) {
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_EXCEPTION);
        snapshotEvent.setException(new SnapshotParametersException(
                format(ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG, new String[] {client, cacheDevice})));
        fireSnapshotParameterEvent(snapshotEvent);
    }

    /**
     * Hands the snapshot parameters for one method to listeners. The cached entry is cloned so
     * that the setParameters calls below replace the array on the copy, while the entry in
     * frozenImageAttributesHash keeps its own array reference. A method with no cached entry is
     * reported as unsupported instead.
     */
    private void getSnapshotParamFromHashAndNotifyListeners(String method) {
        SnapshotInfo cachedInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
        SnapshotInfo snapshotInfo = cachedInfo != null ? (SnapshotInfo) cachedInfo.clone() : null;
        HashMap defaultMap = new HashMap<>();
        if (snapshotInfo != null) {
            // OST_FIM matches in any case, but VSO only in exact case. In every other case an
            // existing application-consistent parameter is stripped.
            if (selectedClassType == 40 && (method.equalsIgnoreCase("OST_FIM") || method.equals("VSO"))
                    && (getSnapshotBackupSelection() || isUseRD())) {
                snapshotInfo.setParameters(addRemoveApplicationConsistentParam(snapshotInfo, true));
            } else {
                snapshotInfo.setParameters(addRemoveApplicationConsistentParam(snapshotInfo, false));
            }
            // Runs after the application-consistent step, so the RD trimming sees the list that
            // step produced.
            if (isUseRD()) {
                snapshotInfo.setParameters(removeRedundantParamsForRD(snapshotInfo));
            }
            if ("VSO".equals(method)) {
                snapshotInfo.setParameters(replaceMaxSnapshotParam(snapshotInfo));
                if (selectedClassType == 49) {
                    snapshotInfo.setParameters(addAccessProtocolParam(snapshotInfo));
                }
            }
            // Reads the cached entry again rather than this edited copy, and pushes combo defaults
            // before the event fires.
            updateValueList(method);
            SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(method,
                    SnapshotParameterEvent.TYPE_GET_METHOD);
            snapshotEvent.setSnapshotInfo(snapshotInfo);
            fireSnapshotParameterEvent(snapshotEvent);
            firePropertyChange("loadDefaultArgs", false, true);
            FrozenImageParameter[] params = snapshotInfo.getParameters();
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    // Only the first cache-typed parameter is handled. The break also stops the
                    // combo-default collection below for any parameters after it. Cache devices
                    // are looked up only when the client list type is 0.
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
                        if (classNode != null) {
                            ClientCollection clientCollection = classNode.getClients();
                            if (clientCollection != null && classNode.getAttributes().getClientListType() == 0) {
                                String[] clientNames = clientCollection.getClientNames();
                                String client = null;
                                if (clientNames != null && clientNames.length > 0) {
                                    client = clientNames[0];
                                } else {
                                    // With no clients, the dialog shows only the default cache
                                    // device and client stays null for the call below.
                                    String[] cacheDevices = {FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE};
                                    snapshotOptionsDialog.setCacheDeviceList(cacheDevices);
                                }
                                try {
                                    snapshotOptionsDialog.setCacheDevicesClient(client);
                                } catch (SnapshotParametersException spe) {
                                    ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe.getMessage());
                                }
                            }
                        }
                        break;
                    }
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
                            || params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
                        // The map grows across iterations, and the dialog is given the whole map
                        // each time. A later alias overwrites an earlier one.
                        defaultMap.put(params[i].alias, params[i].value);
                        if (snapshotOptionsDialog != null) {
                            snapshotOptionsDialog.setDefaultCombo(defaultMap);
                        }
                    }
                }
            }
            // Deregisters this panel from "loadDefaultArgs" after each load.
            removePropertyChangeListener("loadDefaultArgs", this);
        } else {
            fireUnsupportedMethodException(method);
        }
    }

    /**
     * The scan always runs to the end, so index equals the original length and an insert appends.
     * Example: [A, B] with insertFlag true gives [A, B, APP]. [A, APP, B] with insertFlag false
     * gives [A, B]. If the key is already present and insertFlag is true, or absent and insertFlag
     * is false, the list is returned unchanged. appIndex holds the last match. getParameters()
     * must not be null, because Arrays.asList fails on a null array.
     */
    private FrozenImageParameter[] addRemoveApplicationConsistentParam(SnapshotInfo snapshotInfo, boolean insertFlag) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        params.addAll(Arrays.asList(snapshotInfo.getParameters()));
        boolean putFlag = true;
        if (params != null) {
            int index = 0;
            int appIndex = -1;
            for (; index < snapshotInfo.getParameters().length; index++) {
                if (snapshotInfo.getParameters()[index].key
                        .equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
                    putFlag = false;
                    appIndex = index;
                }
            }
            if (putFlag && insertFlag) {
                params.add(index, OST_APP_CONSISTENT_PARAM);
            } else if (!putFlag && !insertFlag) {
                params.remove(appIndex);
            }
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Removes the first max-snapshots entry, matching the key in any case. For class types other
     * than 49 the VMware or plain variant is then inserted at position 2. Example: [A, B, MAX, C]
     * becomes [A, B, MAX', C]. The insert needs at least two parameters to remain, or add throws
     * IndexOutOfBoundsException. For type 49 the entry is only removed.
     */
    private FrozenImageParameter[] replaceMaxSnapshotParam(SnapshotInfo snapshotInfo) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        params.addAll(Arrays.asList(snapshotInfo.getParameters()));
        for (int index = 0; index < snapshotInfo.getParameters().length; index++) {
            if (FrozenImageAgent.KEY_MAX_SNAPSHOTS.equalsIgnoreCase(snapshotInfo.getParameters()[index].key)) {
                params.remove(index);
                break;
            }
        }
        if (selectedClassType != 49) {
            params.add(2, isVMwareFrozenImageSelected() ? VSO_MAX_SNAPSHOT_PARAM_VMWARE : VSO_MAX_SNAPSHOT_PARAM);
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Appends the NAS access-protocol parameter at the end, but only if no existing key matches in
     * any case. Calling this twice adds it once.
     */
    private FrozenImageParameter[] addAccessProtocolParam(SnapshotInfo snapshotInfo) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        params.addAll(Arrays.asList(snapshotInfo.getParameters()));
        boolean found = false;
        for (int index = 0; index < snapshotInfo.getParameters().length; index++) {
            if (FrozenImageAgent.KEY_ACCESS_PROTOCOL.equalsIgnoreCase(snapshotInfo.getParameters()[index].key)) {
                found = true;
                break;
            }
        }
        if (!found) {
            params.add(NAS_ACCESS_PROTOCOL_PARAM);
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Works on copies made with the copy constructor, so the removals never touch the cached
     * parameter objects.
     */
    private FrozenImageParameter[] removeRedundantParamsForRD(SnapshotInfo snapshotInfo) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        FrozenImageParameter[] originalParams = snapshotInfo.getParameters();
        if (originalParams != null) {
            for (int i = 0; i < originalParams.length; i++) {
                params.add(new FrozenImageParameter(originalParams[i]));
            }
        }
        if (params != null) {
            for (int index = 0; index < snapshotInfo.getParameters().length; index++) {
                // Snap-type is dropped only for class type 40, while mask-device is dropped for
                // every class type. Each original is located among the copies with indexOf, so
                // this depends on FrozenImageParameter equality matching a copy to its source. A
                // result of -1 would make remove throw.
                if (snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_SNAP_TYPE)
                        && selectedClassType == 40) {
                    params.remove(params.indexOf(snapshotInfo.getParameters()[index]));
                } else if (snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_MASK_DEVICE)) {
                    params.remove(params.indexOf(snapshotInfo.getParameters()[index]));
                }
            }
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Collects combo defaults from a clone of the cached entry, extended the same way the list
     * shown to listeners can be. Parameters added here therefore contribute their own defaults.
     * The application-consistent parameter is appended for type 40 whatever the backup selection
     * is.
     */
    private void updateValueList(String method) {
        HashMap defaultValue = new HashMap<>();
        SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
        if (snapshotInfo != null && ("OST_FIM".equals(method) || "VSO".equals(method)) && selectedClassType == 40) {
            snapshotInfo = (SnapshotInfo) snapshotInfo.clone();
            List<FrozenImageParameter> params = new LinkedList<>(Arrays.asList(snapshotInfo.getParameters()));
            if ("VSO".equals(method) && selectedClassType != 49) {
                params.add(2, isVMwareFrozenImageSelected() ? VSO_MAX_SNAPSHOT_PARAM_VMWARE : VSO_MAX_SNAPSHOT_PARAM);
            }
            params.add(OST_APP_CONSISTENT_PARAM);
            snapshotInfo.setParameters(params.stream().toArray(n -> new FrozenImageParameter[n]));
        }
        if (snapshotInfo != null && "VSO".equals(method) && selectedClassType == 49) {
            snapshotInfo = (SnapshotInfo) snapshotInfo.clone();
            List<FrozenImageParameter> params = new LinkedList<>(Arrays.asList(snapshotInfo.getParameters()));
            params.add(NAS_ACCESS_PROTOCOL_PARAM);
            snapshotInfo.setParameters(params.stream().toArray(n -> new FrozenImageParameter[n]));
        }
        if (snapshotInfo != null) {
            FrozenImageParameter[] params = snapshotInfo.getParameters();
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
                            || params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
                        defaultValue.put(params[i].alias, params[i].value);
                        if (snapshotOptionsDialog != null) {
                            snapshotOptionsDialog.setDefaultCombo(defaultValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fires only when at least one cache device is known; an empty or null vector fires nothing.
     * Every element must be a String or the cast throws.
     */
    private void getCacheDevicesFromVectorAndNotifyListeners(String client) {
        String[] cacheDevices = null;
        if (cacheDevicesVector != null && cacheDevicesVector.size() > 0) {
            cacheDevices = new String[cacheDevicesVector.size()];
            for (int i = 0; i < cacheDevices.length; i++) {
                cacheDevices[i] = (String) cacheDevicesVector.elementAt(i);
            }
            SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client,
                    SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
            snapshotEvent.setCacheDevices(cacheDevices);
            fireSnapshotParameterEvent(snapshotEvent);
        }
    }

    /**
     * One adapter serves one request kind, given by type_. The setters record the method, client
     * and cache device that the callbacks later read back for messages and completion calls.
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

        @Override
        public void portalException(PortalExceptionEvent event) {
            if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
                buildFireSnapshotParameterEvent(method_, SnapshotParameterEvent.TYPE_EXCEPTION,
                        LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[]{method_});
            } else if (type_ == SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES) {
                buildFireSnapshotParameterEvent(client_, SnapshotParameterEvent.TYPE_EXCEPTION,
                        vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG, new String[]{client_});
            } else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {
                // The message arguments go in the order cache device, then client.
                buildFireSnapshotParameterEvent(client_, SnapshotParameterEvent.TYPE_EXCEPTION,
                        vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG,
                        new String[]{cacheDevice_, client_});
            } else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {}
        }

        private void buildFireSnapshotParameterEvent(String source, int type, String msg, String[] msgArgs) {
            SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(source, type);
            snapshotEvent.setException(new SnapshotParametersException(EditAttributesPanel.this.format(msg, msgArgs)));
            EditAttributesPanel.this.fireSnapshotParameterEvent(snapshotEvent);
        }

        @Override
        public void modelChanged(SnapshotModelEvent event) {
            // Both get and refresh of server snapshot methods finish as a parameters fetch for
            // method_. Other event types are dispatched on cache-device events, and any remaining
            // type is ignored.
            if (event.getEventType() != SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS
                    && event.getEventType() != SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
                if (event.getEventType() == SnapshotModelEvent.GET_CLIENT_CACHE_DEVICES) {
                    EditAttributesPanel.this.finishGetCacheDevices(event.getCompleteSnapconfigInfo(), client_);
                } else if (event.getEventType() == SnapshotModelEvent.VALIDATE_CLIENT_CACHE_DEVICE) {
                    EditAttributesPanel.this.finishValidateClientCacheDevice(event.getCacheDeviceValidationInfo(),
                            client_, cacheDevice_);
                }
            } else {
                EditAttributesPanel.this.finishGetSnapshotParameters(event.getCompleteFrozenImageInfo(), method_);
            }
        }
    }

    @Override
    public boolean isUseHyperVMachine() {
        // Class type 41 always counts as using a Hyper-V machine, whatever the checkbox shows.
        if (selectedClassType == 41) {
            return true;
        }
        return hypervBackupCheckBox.isSelected();
    }

    @Override
    public String getHyperVMachineName() {
        // For type 41 the server chosen on the clients panel wins. Otherwise the node's stored
        // name is used, and "" when that is null. view must be an EditClassDialog here.
        if (selectedClassType == 41) {
            EditClassClientsPanel clientPanel = ((EditClassDialog) view).getClientsPanel();
            AttributesNode attrib = getAttributesNode();
            String serverName = attrib.getHyperVMachineName();
            if (serverName == null) {
                serverName = "";
            }
            if (clientPanel.getHyperVserver() == null) {
                return serverName;
            }
            return clientPanel.getHyperVserver();
        }
        return m_hyperViewMachineName.getText().trim();
    }

    @Override
    public void savePreferredServersForPolicy(int generationNo, IPreferredServerListener listener) {
        // construct() returns a PortalException as its value instead of throwing it, and
        // finished() tells failure from success by that value's type. On success the listener gets
        // the presenter's list as read when finished() runs.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                ServerPortal serverPortal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                        .getUIArgumentSupplier());
                IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
                try {
                    policyDelegate.updatePreferredServersList(EditAttributesPanel.this.getAttributesNode()
                            .getClassName(), generationNo,
                            EditAttributesPanel.this.preferredServerListPresenter.getPolicyPreferredServersList());
                    return null;
                } catch (PortalException excp) {
                    return excp;
                }
            }

            public void finished() {
                Object retValue = getValue();
                if (retValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) retValue));
                } else {
                    listener.updatePreferredServersSucceeded(EditAttributesPanel.this.preferredServerListPresenter.getPolicyPreferredServersList());
                }
            }
        };
        worker.start();
    }

    @Override
    public void fetchPreferredServersForPolicy(IPreferredServerListener listener) {}

    @Override
    public boolean getIgnoreClientDirect() {
        boolean fieldDefault = false;
        // With no rule, the default is false.
        if (rule != null) {
            fieldDefault = rule.getIgnoreClientDirectDefault(this);
        }
        return getCheckboxState(clientDirectCheckbox, fieldDefault);
    }

    private void enableIgnoreClientDirect() {
        // Suppressed while a class node is being loaded, so class-type defaults do not overwrite
        // the node's stored value.
        if (!classNodeChangeInProgress) {
            setIgnoreClientDirect(selectedClassType);
        }
    }

    private void setIgnoreClientDirect(AttributesNode node) {
        if (node != null && rule != null) {
            initializeCheckbox(clientDirectCheckbox, rule.isIgnoreClientDirectEditable(node),
                    node.getIgnoreClientDirect());
        } else {
            disableCheckbox(clientDirectCheckbox);
        }
    }

    /**
     * A negative class type, such as the initial -1, disables the checkbox. Otherwise the rule's
     * default is applied together with the current selection, not a node value.
     */
    private void setIgnoreClientDirect(int classType) {
        if (classType >= 0 && rule != null) {
            initializeCheckbox(clientDirectCheckbox, rule.isIgnoreClientDirectEditable(this),
                    rule.getIgnoreClientDirectDefault(this), clientDirectCheckbox.isSelected());
        } else {
            disableCheckbox(clientDirectCheckbox);
        }
    }

    /**
     * Follows the same negative-type rule as setIgnoreClientDirect(int).
     */
    private void setOptimizedBackup(int classType) {
        if (classType >= 0 && rule != null) {
            initializeCheckbox(optimizedBkpCheckBox, rule.isOptimizedBackupEditable(this),
                    rule.enableOptimizedBackupDefault, optimizedBkpCheckBox.isSelected());
        } else {
            disableCheckbox(optimizedBkpCheckBox);
        }
    }

    @Override
    public String[] getExchangePreferredServers() {
        return (String[]) preferredServerEditor.getPreferredServers().toArray(new String[0]);
    }

    /**
     * Returns true only when a snapshot step is immediately followed by a duplication step one
     * level below it. For example, a snapshot at level 2 needs a duplication at level 3. As a side
     * effect it resets isSTUwithSLPSnapshot and sets it again if any snapshot step is seen. It
     * returns false when the selected item is not a storage lifecycle policy.
     */
    public boolean isSLPSnapDupeType() {
    	boolean isSLPSnapDupe = false;
    	isSTUwithSLPSnapshot = false;
    	IStorageUnitData storageData = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
    	if (storageData instanceof StorageServiceData) {
    	    StorageServiceData slp = (StorageServiceData) storageData;
    	    ArrayList lst = slp.getStorageServiceInfo().getStorageServiceDestinationList();
    	    Iterator lstItr = (Iterator) lst.iterator();
    	    int dupLevel = -1;
    		while (lstItr.hasNext()) {
    			Object obj1 = (Object) lstItr.next();
    			StorageServiceDestinationInfo ssdi = (StorageServiceDestinationInfo) obj1;
    			if(IStorageDestinationUsageType.SNAPSHOT.equals(ssdi.getUseFor())) {
    				dupLevel = (ssdi.getLevel()) + 1;
    				isSTUwithSLPSnapshot = true;
    				// Only the destination right after a snapshot step is examined. It is taken
    				// from the iterator here, so the outer loop does not test it again as a
    				// snapshot step.
    				if(lstItr.hasNext()) {
    					obj1 = (Object) lstItr.next();
    					ssdi = (StorageServiceDestinationInfo) obj1;
    					// The dupLevel > 0 guard rejects a snapshot step whose level is -1, which
    					// would give dupLevel 0.
    					if (IStorageDestinationUsageType.DUPLICATION.equals(ssdi.getUseFor())
    					    && dupLevel > 0
    					    && (dupLevel == ssdi.getLevel())) {
    						isSLPSnapDupe = true;
    						break;
    					} 
    				}    
    			}
    		}
    	}

    	return isSLPSnapDupe;
    }

    @Override
    public List getSecondarySnapshotMethods() {
        return this.secondarySnapshotMethods;
    }

    /**
     * gets the value of appication consistant for data protection policies
     * @return
     */
    @Override
    public int getApplicationConsistent() {
        return this.appConsistant;
    }

    /**
     * sets the appConsistant according to the option of snapshot backups is enabled.
     * without snapshot this variable is not applicable
     */
    public void setApplicationConsistent(AttributesNode node) {
        // With snapshot backups off the value goes back to 1. With them on and a null node, the
        // previous value is kept.
        if (getSnapshotBackupSelection()) {
            if (node != null)
                appConsistant = node.getApplicationConsistent();
        } else {
            appConsistant = 1;
        }
    }

    /**
     * This method gets the application discovery option value.
     * @return true if auto discovery is enabled or false otherwise
     */
    @Override
    public boolean getApplicationDiscovery(){
        // attributesNode must be set before this is called. When the node reports discovery off,
        // the local autoDiscovery flag (1 means on) or any secondary snapshot method on the node
        // still makes this true.
        boolean retValue = attributesNode.isAutoDiscoveryEnabled();
	if(!retValue){ //Check the auto discovery flag and the secondary snapshot methods
		List list = this.attributesNode.getSecondarySnapshotMethods();
		retValue = autoDiscovery == 1 || (list != null && list.size() > 0);
	}
        return retValue;

    }

    //below are the oracle backup methods relavent to RMAN attributes values

    //Data file Name format

    @Override
    public String getOraBkupDataFileNameFmt() {
        String retValue = null;
        // A hidden panel of type 4 delegates to the dialog's Oracle RMAN panel, which means view
        // must be an EditClassDialog. A visible panel reads the node. A hidden panel of any other
        // type returns null. The Oracle getters below follow the same rule.
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retValue = editOraAttrPanel.getOraBkupDataFileNameFmt();
        } else if (isVisible())
            retValue = attributesNode.getOraBkupDataFileNameFmt();
        return retValue;
    }

    //Arch log file name format

    @Override
    public String getOraBkupArchFileNameFmt() {
        String retString = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retString = editOraAttrPanel.getOraBkupArchFileNameFmt();
        } else if (isVisible())
            retString = attributesNode.getOraBkupArchFileNameFmt();
        return retString;
    }

    //Control file name format

    @Override
    public String getOraBkupCtrlFileNameFmt() {
        String retValue = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retValue = editOraAttrPanel.getOraBkupCtrlFileNameFmt();
        } else if (isVisible())
            retValue = attributesNode.getOraBkupCtrlFileNameFmt();
        return retValue;
    }

    //Flash Recovery Area file name format

    @Override
    public String getOraBkupFraFileNameFmt() {
        String retValue = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retValue = editOraAttrPanel.getOraBkupFraFileNameFmt();
        } else if (isVisible())
            retValue = attributesNode.getOraBkupFraFileNameFmt();
        return retValue;
    }

    //unique tag

    @Override
    public String getOraBkupSetId() {
        String retString = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retString = editOraAttrPanel.getOraBkupSetId();
        } else if (isVisible())
            retString = attributesNode.getOraBkupSetId();
        return retString;
    }

    //RMAN Attributes for Data File backup

    @Override
    public Properties getOraBkupDataFileArgs() {
        Properties retProps = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retProps = editOraAttrPanel.getOraBkupDataFileArgs();
        } else if (isVisible())
            retProps = attributesNode.getOraBkupDataFileArgs();
        return retProps;
    }

    //RMAN Attributes for Archive Logs Backup

    @Override
    public Properties getOraBkupArchLogArgs() {
        Properties retProperties = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retProperties = editOraAttrPanel.getOraBkupArchLogArgs();
        } else if (isVisible())
            retProperties = attributesNode.getOraBkupArchLogArgs();
        return retProperties;
    }

    //Database Share Arguments for RMAN.

    @Override
    public Properties getDbBkupShareArgs() {
        Properties retProperties = null;
        if (selectedClassType == 4 && !isVisible()) {
            EditOracleRMANAttributesPanel editOraAttrPanel = ((EditClassDialog) view).getOracleAttributesPanel();
            retProperties = editOraAttrPanel.getDbBkupShareArgs();
        } else if (isVisible())
            retProperties = attributesNode.getDbBkupShareArgs();
        return retProperties;
    }

    //Get the agent options for SQL backup method

    /**
     * Returns a Property object containing the agent options, which in fact are
     * all application-defined properties.
     * @return Proporties
     */
    @Override
    public Properties getApplicationDefined() {
        Properties retProperties = null;
        // Same pattern as the Oracle getters, but for type 15 it delegates to the dialog's SQL
        // panel.
        if (selectedClassType == 15 && !isVisible()) {
            EditSqlAttributesPanel editSqlAttrPanel = ((EditClassDialog) view).getSqlAttributesPanel();
            retProperties = editSqlAttrPanel.getApplicationDefined();
        } else if (isVisible())
            retProperties = attributesNode.getApplicationDefined();
        return retProperties;
    }

    /**
	 * sets the client type, selected
	 * 
	 * @param value
	 */
    @Override
    public void setClientListType(int value) {
        this.clientListType = value;

    }

    /**
	 * gets the client type, selection
	 * 
	 * @return
	 */
    @Override
    public int getClientListType() {
        return this.clientListType;
    }

    /**
	 * sets the configuration file list type
	 * 
	 * @param value
	 */
    @Override
    public void setFileListType(int value) {
        this.fileListType = value;
    }

    /**
	 * gets the configure file list type
	 * 
	 * @return
	 */
    @Override
    public int getFileListType() {
        return this.fileListType;
    }

    /**
     * Checks, if the selected SLP has a snapshot step with retention defined as
     * 'Fixed'.
     * 
     * @return boolean value indicating if the retention type is 'Fixed'.
     */
    public boolean isFixedRetentionSetForSnapshotSLP() {
        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList = ((StorageServiceData) stu).getStorageServiceInfo()
                    .getStorageServiceDestinationList();
            for (int i = 0; i < destinationList.size(); i++) {
                // Any one snapshot step with Fixed retention is enough. Non-SLP storage units
                // return false.
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_FIXED
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT)
                    return true;
            }
        }
        return false;
    }

    /**
     * Checks, if the selected SLP has a snapshot step with retention defined as
     * 'Expire after copy'.
     * 
     * @return boolean value indicating if the retention type is 'Expire after copy'.
     */
    public boolean isEACRetentionSetForSnapshotSLP() {
        IStorageUnitData stu = (IStorageUnitData) classStorageUnitComboBox.getSelectedItem();
        if (stu instanceof StorageServiceData) {
            ArrayList<StorageServiceDestinationInfo> destinationList = ((StorageServiceData) stu).getStorageServiceInfo()
                    .getStorageServiceDestinationList();
            for (int i = 0; i < destinationList.size(); i++) {
                if (destinationList.get(i).getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
                        && destinationList.get(i).getUseFor() == IStorageDestinationUsageType.SNAPSHOT)
                    return true;
            }
        }
        return false;
    }

    private void initializeReplicationDirectorOption(AttributesNode attributesNode) {
        if (attributesNode != null && rule != null) {
            boolean isVisible = isReplicationDirectorEditable(attributesNode.getClassType(), argumentSupplier);
            // The checks below run in order and later ones override earlier ones. Type 13 with
            // granular restore hides RD even after the type 40 and Oracle checks.
            boolean selected = isReplicationDirectorSelected(attributesNode);

            boolean setRDSnapshotDetails = true;
            if (attributesNode.getClassType() == 40 && attributesNode.getEnableAcceleratorSelection()) {
                isVisible = false;
                selected = false;
            } else if (isOracleEnd2End(attributesNode) || isOracleDumpSweep(attributesNode)) {
                isVisible = false;
                selected = false;
                // Oracle end-to-end and dump-sweep selections keep their own snapshot method, so
                // the OST_FIM default is not applied to them.
                setRDSnapshotDetails = false;
            }
            if (attributesNode.getClassType() == 13 && attributesNode.getGranularRestoreSelection()) {
                isVisible = false;
                selected = false;
            }

            initializeCheckbox(this.useRDCheckbox, isVisible, selected);
            if (selected) {
                boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
                this.advancedSnapshotEditor.setEnabled(isReplicationDirectorLicensed);
            }

            // selectRDSnapshotDetails reads the checkbox state through isUseRD, so it must run
            // after initializeCheckbox above.
            if (setRDSnapshotDetails)
                selectRDSnapshotDetails(attributesNode.getClassType());

        } else {
            disableCheckbox(this.useRDCheckbox);
        }
    }

    /**
     * Updates the replication director check box on policy create or policy
     * type change.
     * 
     * @param selectedClassType
     */
    private void updateReplicationDirectorOption(int selectedClassType) {
        boolean enabled = isReplicationDirectorEditable(selectedClassType, argumentSupplier);
        // && binds tighter than ||, so type 40 without accelerator passes even when RD is not
        // editable. It then enters with enabled false, and the checkbox shows the rule default
        // while disabled.
        if (selectedClassType >= 0 && rule != null
                && (selectedClassType == 40 && !getEnableAcceleratorSelection() || enabled)) {
            boolean fieldDefault = rule.replicationDirectorDefault;
            initializeCheckbox(this.useRDCheckbox, enabled, fieldDefault);

            selectRDSnapshotDetails(selectedClassType);
        } else {
            disableCheckbox(this.useRDCheckbox);
        }
    }

    /**
     * Set the default snapshot method for RD
     * 
     * @param selectedClassType
     */
    private void selectRDSnapshotDetails(int selectedClassType) {
        // The method switches to OST_FIM only when RD is both allowed for the type and checked.
        // Otherwise the current method and arguments are kept.
        if (isReplicationDirectorEditable(selectedClassType, argumentSupplier) && isUseRD()) {
            this.snapshotMethod = "OST_FIM";
            this.snapshotMethodArgs = getSnapshotMethodArgs();
        }
    }

    /**
     * Returns true if RD is enabled.
     * 
     * @param node
     * @return
     */
    private boolean isReplicationDirectorSelected(AttributesNode node) {
        // Accelerator on a type 40 policy excludes RD before the snapshot methods are looked at.
        if (node.getEnableAcceleratorSelection() && node.getClassType() == 40) {
            return false;
        }
        String secondaryMethod = "";
        // A secondary method counts only when there is exactly one. With two or more, only the
        // primary method is compared to OST_FIM.
        if (node.getSecondarySnapshotMethods() != null && node.getSecondarySnapshotMethods().size() == 1) {
            SecondarySnapshotMethod secondarySnapshotMethod = (SecondarySnapshotMethod) node.getSecondarySnapshotMethods().get(0);
            secondaryMethod = secondarySnapshotMethod.getMethodName();
        }
        if (!"OST_FIM".equals(node.getSnapshotMethod()) && !"OST_FIM".equals(secondaryMethod))
            return false;

        return true;
    }

    /**
     * Returns true if the replication director check box is selected.
     * 
     * @return
     */
    public boolean isUseRD() {
        return this.useRDCheckbox.isSelected();
    }

    /**
     * Sets the enabled and selected state of the replication director check box.
     * 
     * @param 	enabled
     * 			Enable property
     * 
     * @param 	selected
     * 			The value to be set
     *
     */
    public void setRDSelected(boolean enabled, boolean selected) {
    	initializeCheckbox(this.useRDCheckbox, enabled, selected);
    }
    
    /**
     * Provides a complete check for oracle end to end backup, it is helpful in checking for edit part for 
     * which different variables come into play
     * @param node
     * @return
     */
    public boolean isOracleEnd2End(AttributesNode node) {
        boolean oracleE2E = false;

        // A non-zero client list type together with selection list type 6 marks end-to-end. List
        // type 5 marks dump sweep.
        if(node!=null	&& node.getClassType() == 4
                && node.getClientListType() != 0
                && node.getBackupSelectionListType() == 6)
            oracleE2E = true;

        return oracleE2E;
    }
    
    /**
     * To check for DumpSweepBackup
     * @return
     */
    public boolean isOracleDumpSweep(AttributesNode node) {
        boolean oracleDumpSweep = false;
        // Unlike isOracleEnd2End, node must not be null.
        if (node.getClassType() == 4 && node.getClientListType() != 0
                && node.getBackupSelectionListType() == 5) {
            oracleDumpSweep = true;
        }
        return oracleDumpSweep;
    }
    
    /**
     * Returns true if replication director is enabled for given class type
     * @param classType
     * @return
     */
    public boolean isReplicationDirectorEditable(int classType, UIArgumentSupplier argumentSupplier) {
        // The license check comes first, so an unlicensed setup returns false for every type.
        boolean isReplicationDirectorLicensed = ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier);
        if (!isReplicationDirectorLicensed) {
            return false;
        }
        // RD is offered only for the class types listed in RDPOLICY_TYPES.
        List validRDTypes = Arrays.asList(EditAttributesPanel.RDPOLICY_TYPES);
        if (!validRDTypes.contains(Integer.valueOf(classType))) {
        	return false;
        }
        return true;
    }

    private void enableUseRD() {
        if (isUseRD()) {

            this.snapshotMethod = "OST_FIM"; //Reset to default method

            addPropertyChangeListener("loadDefaultArgs", this); // added for loading defaults for RD
            getSnapshotParameters("OST_FIM");
        }
        // Accelerator on type 40 clears and disables RD. The next block re-enables the checkbox
        // only when accelerator is off, RD is licensed for this type, and the selection is neither
        // Oracle end-to-end nor dump sweep. Otherwise the checkbox keeps its current enabled
        // state.
        if (getEnableAcceleratorSelection() && selectedClassType == 40) {
            this.useRDCheckbox.setSelected(false);
            this.useRDCheckbox.setEnabled(false);
        } 
        if (!(getEnableAcceleratorSelection()) && isReplicationDirectorEditable(selectedClassType, argumentSupplier)
        && (!isOracleEnd2End(attributesNode))     && (!isOracleDumpSweep(attributesNode))) {
        	this.useRDCheckbox.setEnabled(true);
        }
    }

    private void loadDefaultVSOParamters() {
        // Type 49 keeps its current snapshot method and never gets VSO defaults.
        if (this.getClassType() != 49) {
            this.snapshotMethod = "VSO";
            addPropertyChangeListener("loadDefaultArgs", this);
            getSnapshotParameters("VSO");
        }
    }

    private void loadSnapshotMethodArgumentsForRDConfiguration() {
        // frozenImageAttributesHash must already hold defaults, since a null hash throws here. A
        // fresh Properties is built, so earlier method arguments are dropped.
        SnapshotInfo sinfo = (SnapshotInfo) this.frozenImageAttributesHash.get("OST_FIM");
        Properties fIMProperties = new Properties();
        fIMProperties.put(FrozenImageAgent.KEY_SNAP_TYPE, "0");
        Properties properties = parseDefaultIntValue(sinfo);
        //Transit the parameters
        if (properties != null)
            if (properties.containsKey(FrozenImageAgent.KEY_MAX_SNAPSHOTS)) {
                Object value = properties.get(FrozenImageAgent.KEY_MAX_SNAPSHOTS);
                // A snapshot step with Fixed or Expire-after-copy retention forces the max
                // snapshot count to "0" in place of the default.
                if (this.isFixedRetentionSetForSnapshotSLP() || this.isEACRetentionSetForSnapshotSLP())
                    value = "0";
                fIMProperties.put(FrozenImageAgent.KEY_MAX_SNAPSHOTS, value);
            }
        // Type 40 gets no explicit method entry and is always marked application consistent.
        if (!fIMProperties.containsKey("method") && this.attributesNode.getClassType() != 40)
            fIMProperties.put("method", "OST_FIM");
        
        if(this.attributesNode.getClassType() == 40){
                    appConsistant = 1;
        }

        setSnapshotMethodArgs(fIMProperties);
    }
    
    @Override
    public boolean isUseVctEnabled() {
    	boolean fieldDefault = false;
    	if (rule != null)
    		fieldDefault = rule.isUseVctEnabledDefault ;
    	// Without a rule, the checkbox default is false.
    	return getCheckboxState(this.useVCTCheckbox, fieldDefault);
	}
}
