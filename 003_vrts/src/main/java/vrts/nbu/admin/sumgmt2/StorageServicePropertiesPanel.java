/*
 * Builds and drives the storage section of a lifecycle-policy destination editor: the operation
 * combo is filled from the parent (source) destination, and handleUseForSelection rebuilds
 * mainPanel for the chosen operation with a layout that reuses the same long-lived components. The
 * storage unit, server group, retention and alternate read server combos fill themselves in
 * dataLoaded callbacks from StorageServiceManager providers. Each one reselects a value remembered
 * by its matching setter, sets a loaded flag, and helps restore the cursor saved by setBusyCursor
 * once all four flags are set. Getters translate the on-screen state back into sentinel strings
 * such as *NULL*, *ANY*, *NONE* and *Remote*Master*, and isValidInput checks that state before it
 * is used. Replication target master servers and import SLPs load lazily on SwingWorker threads
 * when their popups open or a master is chosen.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolComboBox;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.dto.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is a JPanel, it provides the storage properties panel of a
 * storage lifecycle policy destination.
 */

public class StorageServicePropertiesPanel extends JPanel implements StorageUnitConstants, LocalizedConstants,
        EditStorageServiceDestinationPanel {

    /**
     * Sentinel storage-unit value for copies sent to a remote master: getSelectedStorageUnit
     * returns it alone, or followed by a colon and the target import SLP; setSelectedStorageUnit
     * treats it like an empty selection; the separator renderer draws it in bold.
     */
    private static final String REMOTE_MASTER = "*Remote*Master*";

    /**
     * Card name for the close-preference controls inside actualWindowPreferencePanel; the
     * btnAdvanced listener flips between this card and TEMP_PANEL.
     */
    static final String WINDOWS_PREFERENCE_PANEL = "windowsPreferencePanel";

    /**
     * Name of the empty card shown by default, so the close-preference controls stay hidden until
     * btnAdvanced is pressed.
     */
    static final String TEMP_PANEL = "temp";

    /**
     * True while the preference card is showing; handleUseForSelection resets it because every
     * layout builds a new card panel that starts on TEMP_PANEL.
     */
    private boolean isWindowsPreference;

    /**
     * Caption of the storage unit combo; setSelectedStorageUnit replaces its text with
     * LBc_DESTINATION for a cloud snapshot replica, and the replication layouts hide it.
     */
    private CommonLabel lblStunit;

    private CommonLabel lblVolPool;

    private CommonLabel lblServerGroup;

    private CommonLabel lblDesiredCache;

    private CommonLabel lblRetention;

    private CommonLabel lblAltReadServer;

    // Used to store and manipulate the data in the combo boxes.

    private InnerStorageUnitComboBox cmbStUnits;

    /**
     * Reads the current storage unit through an InnerStorageUnitSelectionProvider rather than
     * through cmbStUnits directly.
     */
    private VolumePoolComboBox cmbVolPools;

    /**
     * Disabled for SNAPSHOT, IMPORT and REPLICATE whenever its data loads; for other operations it
     * follows serverGroupEnable.
     */
    private ShareGroupComboBox cmbServerGroup;

    /**
     * cmbDesiredCache and cmbRetentionLevel share one grid cell in the retention panel; the
     * retention type decides which one is visible: the cache for capacity-managed retention, the
     * level for fixed retention.
     */
    private InnerRetentionLevelComboBox cmbDesiredCache;

    private InnerRetentionLevelComboBox cmbRetentionLevel;

    /**
     * Enabled only for DUPLICATION after its data loads; its first item is an empty string that
     * stands for no alternate read server.
     */
    private AlternateReadServerComboBox cmbAltReadServer;

    /**
     * Holds IStorageDestinationUsageType items; its selection is what getUseFor reports, so it
     * drives every operation-specific filter, layout and getter in the panel.
     */
    private LightComboBox cmbOperation;

    private CommonCheckBox chkPreserveMultiplexing;

    /**
     * Placeholder entry inserted at the top of the storage unit list for SNAPSHOT; it is static,
     * so all panels share one object, and each InnerStorageUnitComboBox construction sets its type
     * to 1.
     */
    protected static final AnyAvailableStorageUnitData ANY_AVAILABLE_DATA = new AnyAvailableStorageUnitData();

    /**
     * Sentinel for no value; the getters write it when a field does not apply, and the setters
     * accept it as empty input.
     */
    private static final String NULL_POINTER = "*NULL*";

    /**
     * Sentinel for the any-group choice; setSelectedServerGroups maps it to ANY_STRING and
     * getSelectedServerGroup maps ANY_STRING back to it.
     */
    private static final String ANY_POINTER = "*ANY*";

    /**
     * Sentinel for the no-group choice, paired with NONE_STRING the same way.
     */
    private static final String NONE_POINTER = "*NONE*";

    /**
     * Compared case-insensitively by ComboBoxSeparatorRenderer to pick a bold font.
     */
    public static final String LOCAL_MASTER = "Local master";

    /**
     * Requested alternate read server, kept so AlternateReadServerComboBox.dataLoaded can reselect
     * it after a reload; an empty string means none.
     */
    private String selectedARS = "";

    /**
     * Requested server group in display form, reapplied by ShareGroupComboBox.dataLoaded after
     * each reload.
     */
    private String selectedShareGroup = ANY_STRING;

    /**
     * Requested retention level; it goes to cmbRetentionLevel for fixed retention or to
     * cmbDesiredCache for capacity-managed retention.
     */
    private int selectedRL = 0;

    /**
     * Mode number passed in by the caller. The value 1 is a condition for offering cloud snapshot
     * replication, makes target lists load at once when a new target is chosen, and lets an
     * unrecognized window close option be kept.
     */
    private int dialogMode = 0;

    /**
     * Requested storage unit name. Null makes setSelectedStorageUnit choose ANY_AVAILABLE_DATA;
     * for a cloud snapshot replica the string itself becomes the first combo item.
     */
    private String selectedSTU = null;

    /**
     * Remembered so TargetMasterServerComboBox can still show and select it when the fetched
     * server list is empty.
     */
    private String selectedTargetMasterServer = null;// for REPL destination

    /**
     * Remembered import SLP; updateReplicationTargetInfo picks the remote master radio when this
     * is null, empty or *NULL*.
     */
    private String selectedTargetSLP = null;// for REPL destination

    /**
     * Set once a non-empty master server list, or an error, has been handled; while it is false,
     * opening the master popup starts another fetch.
     */
    private boolean isTargetMasterServerLoaded = false;

    /**
     * Same role for the import SLP list and its popup.
     */
    private boolean isTargetSLPsLoaded = false;

    /**
     * Last state requested through setServerGroupsEnable, remembered so a later data load can
     * apply it.
     */
    private boolean serverGroupEnable = false;

    private static int SNAPSHOT_RETENTION_LEVEL = 0x9;

    /** Local variables for Job Priority */
    private JVNumberSpinner jobPrioritySpinner;

    /**
     * Checking it enables the job priority spinner and labels; getSelectedJobPriority returns -1
     * while it is clear.
     */
    private CommonCheckBox overrideDefaultPriority;

    private CommonLabel jobLabel;

    private CommonLabel jobInfoLabel;

    /** Properties Panel changes */
    private LightComboBox cmbRetentionType;

    private CommonLabel lblRetentionType;

    private CommonLabel lblOperation;

    private CommonLabel lblSource;

    private CommonLabel lblSourceTxt;

    private CommonLabel lblSnapshotMediaServer;

    private LightComboBox cmbSnapshotMediaServer;

    /**
     * Forms a local button group with btnCancelProcessing; getWindowCloseOptions maps the pair to
     * the codes SFN and SHN.
     */
    private MultilineRadioButton btnFinishProcessing;

    private MultilineRadioButton btnCancelProcessing;

    /**
     * Toggles the window-close preference card; it is placed in the import, duplication,
     * replication, backup-from-snapshot and index layouts.
     */
    private CommonImageButton btnAdvanced;

    /**
     * Mirrors bit 256 of deferedFlag; setDeferedFlag reads that bit into the box and
     * getDeferedFlag writes it back.
     */
    private JVCheckBox deferDuplicationCheckBox;

    /**
     * Card panel created anew by each createWindowsPreferencePanel call; the btnAdvanced listener
     * reads this field at click time, so it always acts on the latest layout.
     */
    private JPanel actualWindowPreferencePanel;

    /**
     * Item text that ComboBoxSeparatorRenderer draws as a horizontal separator instead of a label.
     */
    private final String SEPARATOR = "SEPARATOR";

    /**
     * Filler placed in the last row of several layouts with vertical weight, so spare height
     * collects below the controls.
     */
    JPanel tempPanel;

    /**
     * Model behind cmbRetentionType; populateValidRetentionTypes and the snapshot layout replace
     * its whole contents through changeModel.
     */
    private DefaultArrayComboBoxModel retentionTypeModel;

    /**
     * Base retention types per destination kind; populateValidRetentionTypes copies one of these
     * arrays and may append more types depending on the storage traits.
     */
    private IStorageDestinationRetentionType[] arrBackupDestinationTypes = 
        { IStorageDestinationRetentionType.RET_FIXED,
            IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
        };

    private IStorageDestinationRetentionType[] arrBackupFromSnapshotDestinationTypes = 
        { IStorageDestinationRetentionType.RET_FIXED,
            IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
        };

    private IStorageDestinationRetentionType[] arrDuplicationDestinationTypes_local = 
        { IStorageDestinationRetentionType.RET_FIXED,
            IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
        };

    /**
     * Remote copies start from fixed retention only; target retention is added when the policy
     * starts with import and the storage is not snapshot storage.
     */
    private IStorageDestinationRetentionType[] arrDuplicationDestinationTypes_remote = 
        { IStorageDestinationRetentionType.RET_FIXED };

    /**
     * The snapshot layout selects index 1 of this array, RET_MAX_SNAPSHOT, as its default.
     */
    private IStorageDestinationRetentionType[] arrSnapshotDestinationTypes = 
        { IStorageDestinationRetentionType.RET_FIXED,
            IStorageDestinationRetentionType.RET_MAX_SNAPSHOT,
            IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
        };

    private IStorageDestinationRetentionType[] arrImportDestinationTypes = { 
        IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
    };

    /**
     * Its text is set by updateReplicationTargetInfo to include the storage server name; it is
     * grouped with btnNewTarget in btnGroup.
     */
    private MultilineRadioButton btnRemoteMaster;

    /**
     * Holds btnRemoteMaster and btnNewTarget; createStoragePanel clears it, so each layout starts
     * with neither radio selected.
     */
    private ButtonGroup btnGroup;

    /**
     * Caption of the storage unit combo for snapshot replicas; its visibility also gates
     * capacity-managed retention for duplication and storage enablement for REPLICATE.
     */
    private JVLabel lblLocalStorage;

    /**
     * Selecting it makes getSelectedStorageUnit return the remote master sentinel joined with the
     * chosen import SLP.
     */
    private JVRadioButton btnNewTarget;

    private boolean isParentValidForPRMIntraDest;

    /**
     * Set by setInitialValues; it adds target retention to the duplication and remote copy
     * retention lists.
     */
    private boolean doesSLPStartWithImport;

    private boolean doesSLPStartWithSnapshot;

    /**
     * Shared ActionListener of both replication radio buttons.
     */
    private StorageListener listener;

    /**
     * Destination index from setInitialValues. With a snapshot parent, any value other than -1
     * hides the replication target controls in the duplication and backup-from-snapshot layouts.
     */
    private int selectedIndex;

    private CommonLabel lblTargetMasterServer;

    private CommonLabel lblTargetImportSLP;

    private TargetMasterServerComboBox cmbTargetMasterServer;

    private TargetImportSLPComboBox cmbTargetImportSLP;

    /**
     * Unrecognized close option, stored in dialogMode 1 so getWindowCloseOptions can hand it back
     * unchanged.
     */
    private String oldWindowCloseOption;

    private boolean isParentSnapshotDestination;

    /**
     * Retention type given to setRetentionType; populateValidRetentionTypes keeps it selected when
     * the new list still contains it.
     */
    private IStorageDestinationRetentionType selectedRetentionType;

    /**
     * Source destination this one copies from. It drives the operation list and the source text,
     * and the duplication layout, replication target lookups and SLP queries read its storage
     * unit, so those paths need it non-null.
     */
    private StorageServiceDestinationInfo m_parentSSDestinationInfo;

    /**
     * One of four load flags, one per data combo, checked together by hasAllDataLoaded; this one
     * also makes handleUseForSelection refilter the storage unit list.
     */
    private boolean storageUnitsLoaded = false;

    private boolean serverGroupsLoaded = false;

    private boolean retentionLevelsLoaded = false;

    private boolean alternateReadServersLoaded = false;

    /**
     * Container that each load...Panel method empties and refills; addComponents places it under
     * the fixed operation panel.
     */
    private JPanel mainPanel;

    /**
     * Cursor saved by setBusyCursor and put back by setNoBusyCursor.
     */
    private Cursor saveCursor;

    /**
     * Passed to the import SLP queries for the chosen target master.
     */
    private String selectedDataClassification; // for REPL destination

    private UIArgumentSupplier m_argSupplier;

    /**
     * With dialogMode 1 and a SNAPSHOT parent, CLOUDSNAPSHOTREPLICA is offered; this flag also
     * lets getSelectedStorageUnit accept a plain string selection.
     */
    private boolean isCloudSnapshotReplication;

    /**
     * Owner dialog; it serves as parent and title source of error messages, carries the cursor,
     * and is packed after each layout change.
     */
    private Dialog parent;

    /**
     * Whole flag word from setDeferedFlag; getDeferedFlag changes only bit 256, and the other bits
     * pass through untouched.
     */
    int deferedFlag;

    /**
     * Hint panel shown under the duplication layout when a source disk group returns
     * optimized-duplication information.
     */
    private JPanel optDupMsgPanel;

    private boolean showOptDupMsgPanel;

    /**
     * Result of the last successful showOptimizedDuplicationMessage call; each disk group
     * overwrites it, so it holds the answer for the last group queried.
     */
    private NBDiskGroupInfo diskGroupInfoList[] = null;

    /**
     * Disk group names of the source storage unit, as returned by getDiskGroupNames.
     */
    private String srcDiskGroupNameList[] = null;

    /**
     * Constructor for this class.
     */
    public StorageServicePropertiesPanel(Dialog parent, StorageServiceDestinationInfo parentSSDestinationInfo,
            UIArgumentSupplier m_argSupplier, String selectedDataClassififcation, int mode,
            boolean isCloudSnapshotReplication) {
        // Fields are assigned before initilize because it fills the operation combo and the source
        // text from the parent info, the argument supplier, dialogMode and the cloud flag;
        // mainPanel must exist before addComponents places it.
        this.mainPanel = new JPanel(new GridBagLayout());

        this.selectedDataClassification = selectedDataClassififcation;

        this.m_parentSSDestinationInfo = parentSSDestinationInfo;
        this.m_argSupplier = m_argSupplier;

        this.parent = parent;

        listener = new StorageListener();

        this.dialogMode = mode;

        this.isCloudSnapshotReplication = isCloudSnapshotReplication;

        initilize();

        addComponents();
    }

    /**
     * Initialize some variables.
     */
    private void initilize() {
        lblSource = new CommonLabel(LBc_SLP_Source);

        lblOperation = new CommonLabel(LBc_SLP_Operation);

        lblRetentionType = new CommonLabel(LBc_Retention_Type);

        lblStunit = new CommonLabel(LBc_STORAGE_UNIT);
        lblVolPool = new CommonLabel(LBc_Volume_Pool);
        lblServerGroup = new CommonLabel(LBc_Server_group);
        lblDesiredCache = new CommonLabel(LBc_Desired_cache_period);
        lblRetention = new CommonLabel(LBc_Retention_Period);
        lblAltReadServer = new CommonLabel(LBc_Read_server);
        lblSnapshotMediaServer = new CommonLabel(LBc_Snapshot_Media_Server);

        lblTargetMasterServer = new CommonLabel(LBL_Target_MasterServer);
        lblTargetImportSLP = new CommonLabel(LBL_Target_ImportSLP);
        // The target labels and combos start disabled; StorageListener enables them when
        // btnNewTarget is chosen.
        lblTargetMasterServer.setEnabled(false);
        lblTargetImportSLP.setEnabled(false);

        // Used to populate the combo boxes.
        retentionTypeModel = new DefaultArrayComboBoxModel();
        cmbRetentionType = new LightComboBox(retentionTypeModel);
        lblRetentionType.setLabelFor(cmbRetentionType);
        Dimension prefSize = cmbRetentionType.getPreferredSize();
        // The retention type, desired cache, snapshot media server and retention level combos take
        // a width of 150. The storage unit combo's size with width 300 is then reused for the
        // pool, server group, operation and read server combos.
        prefSize.width = 150;
        cmbRetentionType.setPreferredSize(prefSize);

        cmbRetentionType.setUsingSteppedPopup(true);

        cmbDesiredCache = new InnerRetentionLevelComboBox();
        cmbDesiredCache.setPreferredSize(prefSize);
        cmbDesiredCache.setUsingSteppedPopup(true);

        cmbSnapshotMediaServer = new LightComboBox();
        cmbSnapshotMediaServer.setPreferredSize(prefSize);
        lblSnapshotMediaServer.setLabelFor(cmbSnapshotMediaServer) ;

        cmbRetentionLevel = new InnerRetentionLevelComboBox();
        cmbRetentionLevel.setPreferredSize(prefSize);
        cmbRetentionLevel.setUsingSteppedPopup(true);

        // The storage unit combo draws on the shared StorageServiceManager provider; its items
        // arrive later through dataLoaded.
        cmbStUnits = new InnerStorageUnitComboBox(StorageServiceManager.getStorageUnitDataProvider());
        prefSize = cmbStUnits.getPreferredSize();
        prefSize.width = 300;
        cmbStUnits.setPreferredSize(prefSize);
        cmbStUnits.setMinimumSize(prefSize);
        cmbStUnits.setUsingSteppedPopup(true);

        cmbVolPools = new VolumePoolComboBox(StorageServiceManager.getVolumePoolProvider(),
                new InnerStorageUnitSelectionProvider());
        cmbVolPools.setUsingSteppedPopup(true);
        cmbVolPools.setPreferredSize(prefSize);

        cmbServerGroup = new ShareGroupComboBox();
        cmbServerGroup.setPreferredSize(prefSize);
        cmbServerGroup.setUsingSteppedPopup(true);

        // list of operations
        cmbOperation = new LightComboBox();
        lblOperation.setLabelFor(cmbOperation) ;
        cmbOperation.setPreferredSize(prefSize);
        cmbOperation.setMinimumSize(prefSize);

        lblSourceTxt = new CommonLabel("---");
        lblSource.setLabelFor(lblSourceTxt);

        cmbAltReadServer = new AlternateReadServerComboBox();
        cmbAltReadServer.setPreferredSize(prefSize);
        cmbAltReadServer.setUsingSteppedPopup(true);

        cmbTargetMasterServer = new TargetMasterServerComboBox();
        cmbTargetMasterServer.setUsingSteppedPopup(true);
        cmbTargetMasterServer.setEnabled(false);

        // Fetches target master servers the first time this popup opens, through DropdownLoader
        // type 0.
        cmbTargetMasterServer.addPopupMenuListener(new DropdownLoader(0));

        cmbTargetImportSLP = new TargetImportSLPComboBox();
        cmbTargetImportSLP.setUsingSteppedPopup(true);
        cmbTargetImportSLP.setEnabled(false);
        // Type 1 fetches import SLPs for the chosen master when this popup opens.
        cmbTargetImportSLP.addPopupMenuListener(new DropdownLoader(1));

        chkPreserveMultiplexing = new CommonCheckBox(LB_Preserve_Multiplexing);
        chkPreserveMultiplexing.setSelected(false);

        btnRemoteMaster = new MultilineRadioButton();
        // Both radios report to StorageListener, which enables or clears the target combos.
        btnRemoteMaster.addActionListener(listener);
        lblLocalStorage = new JVLabel(RB_Local_Storage);
        btnNewTarget = new JVRadioButton(RB_New_Target);
        btnNewTarget.addActionListener(listener);
        btnGroup = new ButtonGroup();
        btnGroup.add(btnRemoteMaster);
        btnGroup.add(btnNewTarget);

        overrideDefaultPriority = new CommonCheckBox(LAB_JOB_PRIORITY_OVERRIDE_SLP);
        jobLabel = new CommonLabel(LAB_SET_JOB_PRIORITY_SLP);
        jobInfoLabel = new CommonLabel(LAB_JOB_PRIORITY_INFO);
        // Priority spinner starts at 0 with range 0 to 99999 and step 1; its value is read only
        // for IMPORT with the override checked.
        jobPrioritySpinner = new JVNumberSpinner(0, 0, 99999, 1);

        // windows preferences
        deferDuplicationCheckBox = new JVCheckBox(LB_SLP_Deferred_Duplication);

        btnAdvanced = new CommonImageButton(LB_Advanced_Button_SLP);
        // Flips the card panel built by the current layout and records which card is showing.
        btnAdvanced.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CardLayout cl = (CardLayout) actualWindowPreferencePanel.getLayout();
                if (!isWindowsPreference) {
                    cl.show(actualWindowPreferencePanel, WINDOWS_PREFERENCE_PANEL);
                    isWindowsPreference = true;
                } else {
                    cl.show(actualWindowPreferencePanel, TEMP_PANEL);
                    isWindowsPreference = false;
                }
            }
        });

        tempPanel = new JPanel();

        btnFinishProcessing = new MultilineRadioButton(LB_Finish_Processing_Of_Active_Images);
        btnCancelProcessing = new MultilineRadioButton(LB_Cancel_Processing_Of_Active_Images);

        // A separate local group, so finish and cancel are exclusive only with each other and not
        // with the replication radios held in the field of the same name.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(btnFinishProcessing);
        btnGroup.add(btnCancelProcessing);

        // Finish is the default and matches the SFN code that getWindowCloseOptions returns when
        // nothing else applies.
        btnFinishProcessing.setSelected(true);

        // The priority controls stay disabled until the override box is checked.
        setJobPriorityState(false);

        // The operation list is filled first, then the source line; both derive from the parent
        // destination. The layout itself is built later, when handleUseForSelection runs.
        populateComboDestination();
        setSourceInfo(m_parentSSDestinationInfo);

    }

    /**
     * Stores facts about the parent and the policy. They must be set before handleUseForSelection
     * and populateValidRetentionTypes, which read the snapshot-parent flag, the index and the
     * import flag when choosing visible controls and retention types.
     */
    public void setInitialValues(boolean isSnapshotParent, boolean isParentSnapshotDestination,
            boolean doesSLPStartWithImport, boolean doesSLPStartWithSnapshot, int index) {
        this.isParentValidForPRMIntraDest = isSnapshotParent;

        this.isParentSnapshotDestination = isParentSnapshotDestination;

        this.doesSLPStartWithImport = doesSLPStartWithImport;

        this.doesSLPStartWithSnapshot = doesSLPStartWithSnapshot;
        
        this.selectedIndex = index;

    }

    /**
     * To add all the sub components to this Panel.
     */
    public void addComponents() {
        // Row 0 holds the fixed operation panel with no vertical weight; row 1 holds mainPanel,
        // which takes all remaining space and is refilled per operation.
        this.setLayout(new GridBagLayout());

        // Operation Panel
        GUIHelper.addTo(this, createOperationPanel(), 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 0, 5), 0, 0);

        // Main Panel
        GUIHelper.addTo(this, mainPanel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0);
    }

    /**
     * Two label rows, the source text and the operation combo, then a separator across four
     * columns that divides them from mainPanel.
     */
    private JPanel createOperationPanel() {
        JPanel panelUseFor = new JPanel(new GridBagLayout());
        JSeparator seperator = new JSeparator();

        GUIHelper.addTo(panelUseFor, lblSource, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panelUseFor, lblSourceTxt, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        GUIHelper.addTo(panelUseFor, lblOperation, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panelUseFor, cmbOperation, 1, 1, 1, 1, 0.5, 0.5, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);

        GUIHelper.addTo(panelUseFor, seperator, 0, 2, 4, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0, 0);

        return panelUseFor;
    }

    /**
     * Builds the titled job-priority box used only by the import layout. Each call adds another
     * item listener, but all of them apply the same state, so rebuilding the layout leaves the
     * result unchanged.
     */
    private JPanel createPriorityPanel() {

        JPanel jobPriorityPanel = new JPanel();

        // create an Etched border.
        Border border = BorderFactory.createEtchedBorder();
        jobPriorityPanel.setBorder(BorderFactory.createTitledBorder(border, LBc_Import));
        jobPriorityPanel.setLayout(new GridBagLayout());

        // To enable or disable the label and textfield of job priority on the
        // basis
        // if override default job priority option is clicked or not
        overrideDefaultPriority.addItemListener(new ItemListener() {
            // Checking the box enables the spinner and labels; clearing it disables them.
            public void itemStateChanged(ItemEvent ie) {
                if (ie.getSource() == overrideDefaultPriority) {
                    if (overrideDefaultPriority.isSelected()) {
                        setJobPriorityState(true);
                    } else {
                        setJobPriorityState(false);
                    }
                }
            }
        });

        GUIHelper.addTo(jobPriorityPanel, overrideDefaultPriority, 0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        GUIHelper.addTo(jobPriorityPanel, jobLabel, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 2), 0, 0);

        GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 2, 5, 115), 0, 0);

        GUIHelper.addTo(jobPriorityPanel, jobInfoLabel, 0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        jobLabel.setLabelFor(jobPrioritySpinner);
        // Five characters fit the spinner's maximum of 99999.
        jobPrioritySpinner.setFieldWidth(5);
        // mimic CommonNumberSpinner behavior
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);

        return jobPriorityPanel;
    }

    /**
     * Places rows top to bottom by incrementing gridY. Replication kinds get the radios and target
     * combos, and later rows shift right to an inset of 25; every kind gets the storage unit row;
     * only BACKUP, DUPLICATION and BACKUPFROMSNAPSHOT add pool and server group rows. For
     * REPLICATE the storage unit label lands in row 8, after the heading, the radios, four target
     * rows and the local storage caption.
     */
    private Container createStoragePanel(IStorageDestinationUsageType destination) {

        JPanel storagePanel = new JPanel(new GridBagLayout());
        int gridY = 0;
        // create an Etched border.
        Border border = BorderFactory.createEtchedBorder();
        storagePanel.setBorder(BorderFactory.createTitledBorder(border, LBc_STORAGE));
        int leftInset = 5;
        // Each rebuild starts with neither replication radio selected; the replication layout and
        // updateReplicationTargetInfo select one afterwards.
        btnGroup.clearSelection();

        if (destination == IStorageDestinationUsageType.REPLICATE) {
            GUIHelper.addTo(storagePanel, new JVLabel(LBL_Send_Backup_to), 0, gridY, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0);
            gridY++;
        }

        if (destination == IStorageDestinationUsageType.REPLICATE
                || destination == IStorageDestinationUsageType.SNAPSHOTREPLICA) {
            GUIHelper.addTo(storagePanel, btnRemoteMaster, 0, gridY, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            gridY++;

            GUIHelper.addTo(storagePanel, btnNewTarget, 0, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            gridY++;
            // Indents the target and storage rows under the radios.
            leftInset = 25;
            GUIHelper.addTo(storagePanel, lblTargetMasterServer, 0, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 1, 5), 0, 0);
            gridY++;

            // add remote combo box here
            GUIHelper.addTo(storagePanel, cmbTargetMasterServer, 0, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 5), 0, 0);
            gridY++;

            GUIHelper.addTo(storagePanel, lblTargetImportSLP, 0, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 1, 5), 0, 0);
            gridY++;

            // add remote import slp drop down box here
            GUIHelper.addTo(storagePanel, cmbTargetImportSLP, 0, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 5), 0, 0);
            GUIHelper.addTo(storagePanel, new JVLabel(), 1, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);
            gridY++;
            leftInset = 25;
            GUIHelper.addTo(storagePanel, lblLocalStorage, 0, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 5), 0, 0);
            gridY++;

        }

        // Visibility is reset because the REPLICATE layout hides these shared components, and
        // every layout reuses them.
        lblStunit.setVisible(true);
        cmbStUnits.setVisible(true);

        GUIHelper.addTo(storagePanel, lblStunit, 0, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 5), 0, 0);
        gridY++;
        // A right inset of 115 keeps the combo narrower than the panel.
        GUIHelper.addTo(storagePanel, cmbStUnits, 0, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 115), 0, 0);
        gridY++;

        lblStunit.setLabelFor(cmbStUnits);

        if (destination == IStorageDestinationUsageType.BACKUP || destination == IStorageDestinationUsageType.DUPLICATION
                || destination == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT) {
            GUIHelper.addTo(storagePanel, lblVolPool, 0, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, leftInset, 5, 5), 0, 0);
            gridY++;
            GUIHelper.addTo(storagePanel, cmbVolPools, 0, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 115), 0, 0);
            gridY++;
            lblVolPool.setLabelFor(cmbVolPools);

            GUIHelper.addTo(storagePanel, lblServerGroup, 0, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, leftInset, 5, 5), 0, 0);
            gridY++;
            // The server group combo is the only row with vertical weight here, so spare height
            // gathers below it.
            GUIHelper.addTo(storagePanel, cmbServerGroup, 0, gridY, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 115), 0, 0);
            gridY++;
            GUIHelper.addTo(storagePanel, new JVLabel(), 0, gridY, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, leftInset, 5, 5), 0, 0);
            lblServerGroup.setLabelFor(cmbServerGroup);

        }

        return storagePanel;
    }

    /**
     * Alternate read server and preserve-multiplexing controls under a duplication title; the
     * duplication and backup-from-snapshot layouts use it.
     */
    private Container createAltServerPanel() {

        JPanel altServerPanel = new JPanel(new GridBagLayout());

        // create an Etched border.
        Border border = BorderFactory.createEtchedBorder();
        altServerPanel.setBorder(BorderFactory.createTitledBorder(border, LBc_DUPLICATION));

        GUIHelper.addTo(altServerPanel, lblAltReadServer, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0);

        GUIHelper.addTo(altServerPanel, cmbAltReadServer, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 115), 0, 0);

        lblAltReadServer.setLabelFor(cmbAltReadServer);

        GUIHelper.addTo(altServerPanel, chkPreserveMultiplexing, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0);

        return altServerPanel;

    }

    /**
     * The retention level pair and the desired cache pair share rows 2 and 3; setRetentionEnable
     * and setDesiredCacheEnable switch visibility so that only one pair shows at a time.
     */
    private JPanel createRetentionTypePanel() {
        JPanel panelRetentionType = new JPanel(new GridBagLayout());
        Border border = BorderFactory.createEtchedBorder();
        panelRetentionType.setBorder(BorderFactory.createTitledBorder(border, LB_RETENTION_TYPE));

        GUIHelper.addTo(panelRetentionType, lblRetentionType, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panelRetentionType, cmbRetentionType, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 115), 0, 0);

        GUIHelper.addTo(panelRetentionType, lblRetention, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panelRetentionType, cmbRetentionLevel, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 115), 0, 0);

        // Placed in the same cells as the retention level pair; visibility keeps the two pairs
        // from showing together.
        GUIHelper.addTo(panelRetentionType, lblDesiredCache, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panelRetentionType, cmbDesiredCache, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 115), 0, 0);

        lblRetention.setLabelFor(cmbRetentionLevel);
        lblDesiredCache.setLabelFor(cmbDesiredCache);
        lblRetentionType.setLabelFor(cmbRetentionType);

        return panelRetentionType;
    }

    /**
     * Creates a new card panel on each call and stores it in actualWindowPreferencePanel: one card
     * holds the close-behavior text and the finish and cancel radios, the other is empty and is
     * shown first.
     */
    private JPanel createWindowsPreferencePanel() {

        int gridY = 0;
        actualWindowPreferencePanel = new JPanel(new CardLayout());

        JPanel windowPreferencePanel = new JPanel(new GridBagLayout());

        windowPreferencePanel.setBorder(BorderFactory.createTitledBorder(LB_SLP_Window_Close_Preference));

        // gridY++ hands out rows 0, 1 and 2 in order.
        GUIHelper.addTo(windowPreferencePanel, new MultilineLabel(LB_SLP_Window_Close_Behavior_Info), 0, gridY++, 1, 1,
                1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 2, 5), 0, 0);

        JPanel btnPanel = new JPanel(new GridBagLayout());
        btnPanel.setBorder(new EtchedBorder());
        GUIHelper.addTo(btnPanel, btnFinishProcessing, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);

        GUIHelper.addTo(btnPanel, btnCancelProcessing, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);

        GUIHelper.addTo(windowPreferencePanel, btnPanel, 0, gridY++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 5, 5), 0, 0);

        GUIHelper.addTo(windowPreferencePanel, new MultilineLabel(LB_SLP_Window_Reopen_Info), 0, gridY++, 1, 1, 1.0,
                1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 5, 5), 0, 0);

        actualWindowPreferencePanel.add(windowPreferencePanel, WINDOWS_PREFERENCE_PANEL);
        actualWindowPreferencePanel.add(new JPanel(), TEMP_PANEL);

        CardLayout cl = (CardLayout) actualWindowPreferencePanel.getLayout();
        // Starts on the empty card; btnAdvanced reveals the preference card.
        cl.show(actualWindowPreferencePanel, TEMP_PANEL);

        return actualWindowPreferencePanel;

    }

    /**
     * Import layout: storage and job priority stacked on the left, retention on the right, then
     * the advanced button, the preference card and a filler row that takes spare height. There is
     * no deferred-duplication box in this layout.
     */
    private void loadImportDestinationPanel() {
        mainPanel.removeAll();
        // GridLayout gives both left boxes the same height.
        JPanel leftPanel = new JPanel(new GridLayout(2, 1, 0, 5));
        leftPanel.add(createStoragePanel(IStorageDestinationUsageType.IMPORT));
        leftPanel.add(createPriorityPanel());

        JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        gridPanel.add(leftPanel);

        gridPanel.add(createRetentionTypePanel());

        GUIHelper.addTo(mainPanel, gridPanel, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 2, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, btnAdvanced, 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(3, 2, 2, 5), 0, 0);

        GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 3, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, tempPanel, 0, 3, 2, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        mainPanel.repaint();

    }

    /**
     * Backup layout: storage beside retention only. With no preference card, getWindowCloseOptions
     * answers SFN for BACKUP.
     */
    private void loadBackupDestinationPanel() {
        mainPanel.removeAll();
        JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        gridPanel.add(createStoragePanel(IStorageDestinationUsageType.BACKUP));
        gridPanel.add(createRetentionTypePanel());

        GUIHelper.addTo(mainPanel, gridPanel, 0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        setRetentionEnable(true);

    }

    /**
     * Duplication layout: storage on the left, retention above the alternate read server on the
     * right, then the deferred box with the advanced button, the preference card and the
     * optimized-duplication hint.
     */
    private void loadDuplicationDestinationPanel() {
        mainPanel.removeAll();

        JPanel rigthPanel = new JPanel(new GridLayout(2, 1, 0, 5));

        rigthPanel.add(createRetentionTypePanel());
        rigthPanel.add(createAltServerPanel());

        JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        gridPanel.add(createStoragePanel(IStorageDestinationUsageType.DUPLICATION));
        gridPanel.add(rigthPanel);

        JPanel testPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(testPanel, deferDuplicationCheckBox, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(testPanel, btnAdvanced, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, gridPanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        GUIHelper.addTo(mainPanel, testPanel, 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 3, 2, 2), 0, 0);

        setRetentionEnable(true);

        // With a snapshot parent and an index other than -1, the replication radio and target
        // controls are hidden; otherwise they are shown. The state stays on the shared components
        // for later layouts.
        if (isParentSnapshotDestination && selectedIndex != -1) {
            btnRemoteMaster.setVisible(false);
            btnNewTarget.setVisible(false);
            lblTargetImportSLP.setVisible(false);
            lblTargetMasterServer.setVisible(false);
            cmbTargetImportSLP.setVisible(false);
            cmbTargetMasterServer.setVisible(false);
        } else {
            btnRemoteMaster.setVisible(true);
            btnNewTarget.setVisible(true);
            lblTargetImportSLP.setVisible(true);
            lblTargetMasterServer.setVisible(true);
            cmbTargetImportSLP.setVisible(true);
            cmbTargetMasterServer.setVisible(true);
        }
        
        // The hint panel starts hidden and is shown below only if a source disk group returns
        // optimized-duplication data.
        optDupMsgPanel = createOptDupMsgPanel();
        GUIHelper.addTo(mainPanel, optDupMsgPanel, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        optDupMsgPanel.setVisible(false);
        showOptDupMsgPanel = false;
        
        // Disk group names come from the parent's storage unit object; for a storage unit group
        // they come from all of its OpenStorage disk members.
        srcDiskGroupNameList = getDiskGroupNames(m_parentSSDestinationInfo.getStorageUnitObj());
        // One portal lookup serves every disk group query in the loop.
        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier.getSubject(),
                m_argSupplier.getServerName());
        if(srcDiskGroupNameList != null && srcDiskGroupNameList.length > 0) {
            for(String srcDiskGroupName : srcDiskGroupNameList) {
                if (serverPortal != null) {
                    try {
                        // Each query replaces diskGroupInfoList; one non-empty answer is enough to
                        // show the hint, and a PortalException skips only that group.
                        diskGroupInfoList = serverPortal.getDiskGroupDelegate().showOptimizedDuplicationMessage(srcDiskGroupName);
                        if(diskGroupInfoList != null && diskGroupInfoList.length > 0) {
                            showOptDupMsgPanel = true;
                            optDupMsgPanel.setVisible(true);
                        }
                    } catch (PortalException e) {
                    }
                }                
            }
        }        
        mainPanel.repaint();
    }

    /**
     * Shared by REPLICATE, SNAPSHOTREPLICA and CLOUDSNAPSHOTREPLICA; the storage panel content
     * differs by kind, and this method then sets radio and target visibility.
     */
    private void loadReplicationDestinationPanel(IStorageDestinationUsageType selectedDestinationType) {

        mainPanel.removeAll();
        JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        gridPanel.add(createStoragePanel(selectedDestinationType));
        gridPanel.add(createRetentionTypePanel());

        GUIHelper.addTo(mainPanel, gridPanel, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 2, 2, 2), 0, 0);

        JPanel testPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(testPanel, deferDuplicationCheckBox, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(testPanel, btnAdvanced, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, testPanel, 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 2, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 3, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, tempPanel, 0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        setRetentionEnable(true);
        // Snapshot replicas copy to local storage: the target controls hide, lblLocalStorage
        // captions the still-visible storage combo, and with no radio selected
        // getSelectedStorageUnit returns the combo's label.
        if (selectedDestinationType == IStorageDestinationUsageType.SNAPSHOTREPLICA) {
            btnRemoteMaster.setVisible(false);
            btnNewTarget.setVisible(false);
            lblTargetImportSLP.setVisible(false);
            lblTargetMasterServer.setVisible(false);
            cmbTargetImportSLP.setVisible(false);
            cmbTargetMasterServer.setVisible(false);
            lblLocalStorage.setVisible(true);
            btnGroup.clearSelection();
            lblStunit.setVisible(false);
            cmbStUnits.setVisible(true);
        } else if (selectedDestinationType == IStorageDestinationUsageType.REPLICATE) {
            lblLocalStorage.setVisible(false);
            btnRemoteMaster.setVisible(true);
            if (cmbTargetImportSLP.isEnabled()) {
                btnNewTarget.setSelected(true);
            } else {
                btnRemoteMaster.setSelected(true);
            }
            btnNewTarget.setVisible(true);
            lblTargetImportSLP.setVisible(true);
            lblTargetMasterServer.setVisible(true);
            cmbTargetImportSLP.setVisible(true);
            cmbTargetMasterServer.setVisible(true);
            setStorageEnable(false);
            lblStunit.setVisible(false);
            cmbStUnits.setVisible(false);

        }

        // Recomputes the retention types with every storage trait false for whichever operation is
        // selected; for CLOUDSNAPSHOTREPLICA the list is RET_FIXED alone.
        if (isCloudSnapshotReplication) {
            populateValidRetentionTypes(getUseFor(), false, false, false, false);
        }
        // Invalidates so the changed visibility is laid out again before the repaint.
        mainPanel.invalidate();
        mainPanel.repaint();

    }

    /**
     * Index-from-snapshot layout: the storage unit only, with no retention or pool controls, then
     * the deferred box, the advanced button, the preference card and the filler.
     */
    private void loadIndexSnapshotDestinationPanel() {

        mainPanel.removeAll();
        GUIHelper.addTo(mainPanel, createStoragePanel(IStorageDestinationUsageType.INDEXFROMSNAPSHOT), 0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        JPanel testPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(testPanel, deferDuplicationCheckBox, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(testPanel, btnAdvanced, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, testPanel, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, tempPanel, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        mainPanel.repaint();

    }

    /**
     * Backup-from-snapshot layout: storage spans two rows on the left, retention sits above the
     * alternate read server on the right, and the deferred box and advanced button run below both.
     */
    private void loadSnapBackupDestinationPanel() {

        mainPanel.removeAll();
        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(panel, createStoragePanel(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT), 0, 0, 1, 2, 0.5,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0);

        GUIHelper.addTo(panel, createRetentionTypePanel(), 1, 0, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);

        GUIHelper.addTo(panel, createAltServerPanel(), 1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);

        JPanel testPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(testPanel, deferDuplicationCheckBox, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(testPanel, btnAdvanced, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 2, 2), 0, 0);

        GUIHelper.addTo(panel, testPanel, 0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, panel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);

        GUIHelper.addTo(mainPanel, tempPanel, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        setRetentionEnable(true);

        // Same visibility rule for the replication controls as in the duplication layout.
        if (isParentSnapshotDestination && selectedIndex != -1) {
            btnRemoteMaster.setVisible(false);
            btnNewTarget.setVisible(false);
            lblTargetImportSLP.setVisible(false);
            lblTargetMasterServer.setVisible(false);
            cmbTargetImportSLP.setVisible(false);
            cmbTargetMasterServer.setVisible(false);
        } else {
            btnRemoteMaster.setVisible(true);
            btnNewTarget.setVisible(true);
            lblTargetImportSLP.setVisible(true);
            lblTargetMasterServer.setVisible(true);
            cmbTargetImportSLP.setVisible(true);
            cmbTargetMasterServer.setVisible(true);
        }
        mainPanel.repaint();
    }

    /**
     * Snapshot layout: storage beside retention, with the retention list reset to the snapshot
     * types.
     */
    private void loadSnapshotDestinationPanel() {
        mainPanel.removeAll();
        JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        gridPanel.add(createStoragePanel(IStorageDestinationUsageType.SNAPSHOT));
        gridPanel.add(createRetentionTypePanel());

        GUIHelper.addTo(mainPanel, gridPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        /* preset default snapshot retention type */
        retentionTypeModel.changeModel(arrSnapshotDestinationTypes);
        setRetentionEnable(true);
        // Index 1 of arrSnapshotDestinationTypes is RET_MAX_SNAPSHOT, the preset choice; the
        // retention level combo is set to level 1.
        cmbRetentionType.setSelectedIndex(1);

        cmbRetentionLevel.setRetentionLevel(1);

        mainPanel.repaint();
    }

    /**
     * Rebuilds mainPanel for the operation now in cmbOperation. The storage unit list is
     * refiltered first if it has loaded, because every filter depends on the operation, and a null
     * selection uses SSDestinationPresenter.USEFOR_DEFAULT. Afterwards the preference flag is
     * reset to match the new card panel, and the dialog is packed to fit the new layout.
     */
    public void handleUseForSelection() {
        IStorageDestinationUsageType selectedDestinationType = (IStorageDestinationUsageType) this.cmbOperation
                .getSelectedItem();

        if (storageUnitsLoaded) {
            cmbStUnits.dataLoaded();
        }

        if (selectedDestinationType == null) {
            selectedDestinationType = SSDestinationPresenter.USEFOR_DEFAULT;
        }

        if (selectedDestinationType == IStorageDestinationUsageType.BACKUP) {
            loadBackupDestinationPanel();
        } else if (selectedDestinationType == IStorageDestinationUsageType.SNAPSHOT) {
            loadSnapshotDestinationPanel();
        } else if (selectedDestinationType == IStorageDestinationUsageType.DUPLICATION) {
            loadDuplicationDestinationPanel();
        } else if (selectedDestinationType == IStorageDestinationUsageType.REPLICATE) {
            loadReplicationDestinationPanel(selectedDestinationType);
        } else if (selectedDestinationType == IStorageDestinationUsageType.SNAPSHOTREPLICA) {
            loadReplicationDestinationPanel(selectedDestinationType);
        } else if (selectedDestinationType == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT) {
            loadSnapBackupDestinationPanel();
        } else if (selectedDestinationType == IStorageDestinationUsageType.IMPORT) {
            loadImportDestinationPanel();
        } else if (selectedDestinationType == IStorageDestinationUsageType.INDEXFROMSNAPSHOT) {
            loadIndexSnapshotDestinationPanel();
        } else if (selectedDestinationType == IStorageDestinationUsageType.CLOUDSNAPSHOTREPLICA) {
            loadReplicationDestinationPanel(selectedDestinationType);
        }
        isWindowsPreference = false;
        parent.pack();
    }

    /**
     * For adding the components action Listeners.
     * 
     * @param l
     *            Action Listener.
     */

    public void addDesirecCacheListener(ActionListener l) {
        cmbDesiredCache.addActionListener(l);
    }

    public void addRetentionTypeListener(ActionListener l) {
        cmbRetentionType.addActionListener(l);
    }

    /**
     * This method is used to set useFor on the properties panel.
     */
    public void setUseFor(IStorageDestinationUsageType useFor) {

        // Storage enablement is settled before the combo selection changes, so listeners fired by
        // setSelectedItem already see it. For REPLICATE the radio follows whether the import SLP
        // combo is enabled, as in the replication layout.
        if (useFor == IStorageDestinationUsageType.REPLICATE) {
            if (cmbTargetImportSLP.isEnabled()) {
                btnNewTarget.setSelected(true);
            } else {
                btnRemoteMaster.setSelected(true);
            }

            setStorageEnable(false);
        } else {
            setStorageEnable(true);
        }

        cmbOperation.setSelectedItem(useFor);
    }

    /**
     * Runs only for REPLICATE and SNAPSHOTREPLICA. The new-target radio is enabled only when the
     * parent's storage unit supports targeted replication. If it is enabled and no import SLP is
     * remembered, the remote master radio is clicked; otherwise the new-target radio is clicked.
     * Each click runs StorageListener, and the remote master text then names the parent's storage
     * server.
     */
    public void updateReplicationTargetInfo() {
        if (getUseFor() == IStorageDestinationUsageType.REPLICATE
                || getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA) {
            boolean enableNewTargets = StorageServiceManager.getStorageUnitDataProvider()
                    .isTargetedReplication(m_parentSSDestinationInfo.getStorageUnit());
            btnNewTarget.setEnabled(enableNewTargets);
            if (enableNewTargets
                    && (selectedTargetSLP == null || NULL_POINTER.equals(selectedTargetSLP) || ""
                            .equals(selectedTargetSLP))) {
                btnRemoteMaster.doClick();
            } else {
                btnNewTarget.doClick();
            }

            String storageServerName = StorageServiceManager.getStorageUnitDataProvider().getStorageServer(
                    m_parentSSDestinationInfo.getStorageUnit());
            btnRemoteMaster.setText(SharedUtil.format(RB_Remote_Master, new String[] { storageServerName }));
        }
    }

    /**
     * Method to add Action Listener to Storage Unit.
     * 
     * @param l
     *            ActionListener the listener
     * 
     */
    public void addSTUListener(ActionListener l) {
        cmbStUnits.addActionListener(l);
    }

    /**
     * Method to add Action Listener to Use For.
     * 
     * @param l
     *            ActionListener the listener
     * 
     */
    public void addUseForListener(ActionListener l) {
        cmbOperation.addActionListener(l);
    }

    /**
     * Unlike getUseFor, this returns null when nothing is selected.
     */
    public IStorageDestinationUsageType getSelectedDestinationUsageType() {
        return (IStorageDestinationUsageType) this.cmbOperation.getSelectedItem();
    }

    /**
     * True only after storage units, server groups, retention levels and read servers have each
     * loaded at least once.
     */
    private boolean hasAllDataLoaded() {
        return (this.storageUnitsLoaded && this.serverGroupsLoaded && this.retentionLevelsLoaded && this.alternateReadServersLoaded);
    }

    // Inner class to handle fetching data for Storage units
    private class InnerStorageUnitComboBox extends StorageUnitComboBox implements IDataLoadedListener {
        /**
         * Every construction sets the shared ANY_AVAILABLE_DATA placeholder's type to 1.
         */
        public InnerStorageUnitComboBox(StorageUnitDataProvider storageUnitProvider) {
            super(storageUnitProvider);
            ANY_AVAILABLE_DATA.setStuType(1);
        }

        /**
         * Refills the list from the provider, filtered by operation. BACKUP, DUPLICATION and
         * BACKUPFROMSNAPSHOT take non-snapshot units; IMPORT also drops StorageUnitInfo entries
         * that are not disk type; SNAPSHOTREPLICA keeps only the parent's replication targets;
         * REPLICATE takes none; SNAPSHOT takes non-snapshot units and primary snapshot units; all
         * other operations take every unit. A provider error is shown and leaves the list empty
         * apart from the entries inserted below.
         */
        public void dataLoaded() {
            StorageUnitDataEnumeration enumeration = null;
            try {
                enumeration = StorageServiceManager.getStorageUnitDataProvider().getStorageUnitEnumeration();
            } catch (Exception e) {
                CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0,
                        new String[] { e.getMessage() });
            }

            // Enabling here also ends the loading state set by setStorageUnits;
            // setSelectedStorageUnit needs that before it will select anything.
            setEnabled(true);
            lblStunit.setEnabled(true);

            // Clears the loading placeholder and any items from an earlier filter.
            removeAllItems();

            if ((StorageServiceManager.getStorageUnitDataProvider() != null) && (enumeration != null)) {
                IStorageUnitData next;

                while (enumeration.hasMoreElements()) {
                    next = (IStorageUnitData) enumeration.nextElement();

                    if (getUseFor() == IStorageDestinationUsageType.DUPLICATION) {
                        if (next.isSnapshotEnabled() == false) {
                            addItem(next);
                        }
                    } else if (getUseFor() == IStorageDestinationUsageType.BACKUP) {
                        if (next.isSnapshotEnabled() == false) {
                            addItem(next);
                        }
                    } else if (getUseFor() == IStorageDestinationUsageType.IMPORT) {
                        if (next.isSnapshotEnabled() == false) {
                            if (next instanceof StorageUnitInfo) {
                                StorageUnitInfo stu = (StorageUnitInfo) next;
                                if (stu.isDiskType()) {
                                    addItem(next);
                                }
                            } else {
                                addItem(next);
                            }
                        }
                    } else if (getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA) {
                        // Looks up the parent's target list again for every unit in the
                        // enumeration.
                        if (isValidReplicationTargetStu(next)) {
                            addItem(next);
                        }
                    } else if (getUseFor() == IStorageDestinationUsageType.REPLICATE) {
                        continue;
                    } else if (getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                        if (next.isSnapshotEnabled()) {
                            if (next.isPrimary()) {
                                addItem(next);
                            }
                        } else {
                            addItem(next);
                        }
                    } else if (getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT) {
                        addItem(next);
                    } else if (getUseFor() == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT) {
                        if (next.isSnapshotEnabled() == false) {
                            addItem(next);
                        }
                    }

                    else {
                        addItem(next);
                    }
                }
            }

            // An item count is never negative, so the any-available entry goes to the top whenever
            // the operation is SNAPSHOT.
            if (cmbStUnits.getItemCount() >= 0 && getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                insertItemAt(ANY_AVAILABLE_DATA, 0);
            }
            // For a cloud snapshot replica the remembered name is inserted as a plain string;
            // getSelectedStorageUnit reads it back with toString.
            if (getUseFor() == IStorageDestinationUsageType.CLOUDSNAPSHOTREPLICA) {
                insertItemAt(selectedSTU, 0);
            }
            // Reapplies the remembered storage unit now that the items exist.
            StorageServicePropertiesPanel.this.setSelectedStorageUnit();
            if (getUseFor() == IStorageDestinationUsageType.REPLICATE) {
                // For REPLICATE the storage controls stay usable only while the local storage
                // caption is visible.
                setStorageEnable(lblLocalStorage.isVisible());
            }
            // The flag is set before updateReplicationTargetInfo and the cursor check, so
            // hasAllDataLoaded counts this load.
            StorageServicePropertiesPanel.this.storageUnitsLoaded = true;
            updateReplicationTargetInfo();
            setNoBusyCursor();
        }

    }

    /**
     * Used for both the retention level combo and the desired cache combo; both set the same
     * retentionLevelsLoaded flag.
     */
    private class InnerRetentionLevelComboBox extends RetentionLevelComboBox implements IDataLoadedListener {
        public InnerRetentionLevelComboBox() {

        }

        /**
         * On a provider error the message is shown and the null list is passed on; then the
         * remembered retention selection is reapplied.
         */
        public void dataLoaded() {
            RetentionLevelList retentionList = null;
            try {
                retentionList = StorageServiceManager.getRetentionListProvider().provideRetentionLevelList();
            } catch (Exception e) {
                CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0,
                        new String[] { e.getMessage() });
            }
            changeRetentionLevelList(retentionList);

            StorageServicePropertiesPanel.this.setSelectedRetention();
            StorageServicePropertiesPanel.this.retentionLevelsLoaded = true;
            setNoBusyCursor();
        }

    }

    // Inner class to handle displaying and other fetching alternate server
    // Data
    private class AlternateReadServerComboBox extends LightComboBox implements IDataLoadedListener {
        public AlternateReadServerComboBox() {

        }

        /**
         * The read server choice applies only to DUPLICATION, so the combo is enabled for that
         * operation alone, even in the backup-from-snapshot layout that shows it. The list starts
         * with an empty item standing for none, followed by the servers, and the remembered
         * selectedARS is reselected.
         */
        public void dataLoaded() {
            Object[] aReadServers = null;
            try {
                aReadServers = StorageServiceManager.getAlternateReadServerProvider().provideAlternateServer();
            } catch (Exception e) {
                CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0,
                        new String[] { e.getMessage() });
            }
            IStorageDestinationUsageType selectedDestinationType = (getUseFor());

            // disable read server for SLP destination types which doesn't
            // support read server
            if (selectedDestinationType == IStorageDestinationUsageType.DUPLICATION) {
                setEnabled(true);
                lblAltReadServer.setEnabled(true);
            } else {
                setEnabled(false);
                lblAltReadServer.setEnabled(false);
            }
            removeAllItems();
            addItem("");
            if (aReadServers != null) {
                for (int i = 0; i < aReadServers.length; i++) {
                    addItem(aReadServers[i]);
                }
            }
            setSelectedItem(selectedARS);
            StorageServicePropertiesPanel.this.alternateReadServersLoaded = true;
            setNoBusyCursor();

        }
    }

    /**
     * Lets the volume pool combo see the storage unit choice; a string item such as the loading
     * placeholder gives null.
     */
    private class InnerStorageUnitSelectionProvider implements StorageUnitSelectionProvider {
        InnerStorageUnitSelectionProvider() {
        }

        public IStorageUnitData getSelectedStorageUnit() {
            Object selectedItem = cmbStUnits.getSelectedItem();
            return (selectedItem instanceof IStorageUnitData) ? (IStorageUnitData) selectedItem : null;
        }
    }

    /**
     * Set the state of Job Priority panel.
     * 
     * @param flag
     *            - true or false Enables the job priority panel if flag is set
     *            to true else disables it.
     */
    private void setJobPriorityState(boolean flag) {
        jobPrioritySpinner.setEnabled(flag);
        jobLabel.setEnabled(flag);
        jobInfoLabel.setEnabled(flag);
    }

    /**
     * Fills cmbOperation from getApplicableDestinationTypes using the parent's snapshot flag and
     * operation; with no parent both take default values, which yields the first-destination list.
     */
    private void populateComboDestination() {
        boolean isSnapshotEnabled = false;

        if (m_parentSSDestinationInfo != null) {
            isSnapshotEnabled = m_parentSSDestinationInfo.isSnapshotEnabled();
        }

        IStorageDestinationUsageType getUseFor = null;

        if (m_parentSSDestinationInfo != null && m_parentSSDestinationInfo.getUseFor() != null) {
            getUseFor = m_parentSSDestinationInfo.getUseFor();
        }

        List<IStorageDestinationUsageType> applicableDestinations = getApplicableDestinationTypes(isSnapshotEnabled,
                getUseFor);

        cmbOperation.removeAllItems();
        for (IStorageDestinationUsageType applicableDestination : applicableDestinations) {
            cmbOperation.addItem(applicableDestination);
        }
    }

    /**
     * Shows the parent's storage unit and operation name in the source line; a non-null parent
     * needs a non-null operation for the getName call.
     */
    private void setSourceInfo(StorageServiceDestinationInfo parentSSDestinationInfo) {

        if (parentSSDestinationInfo != null) {
            String storageUnitText = getAnyAvailableDisplayString(parentSSDestinationInfo.getStorageUnit(),
                    parentSSDestinationInfo.getUseFor());

            String useForName = parentSSDestinationInfo.getUseFor().getName();

            String sourceText = SharedUtil.format(LBc_SLP_Source_Txt, new String[] { storageUnitText, useForName });

            lblSourceTxt.setText(sourceText);

        }
    }

    /**
     * Maps a stored storage unit value to display text. The remote master sentinel gives
     * LB_DashDash; an empty string or *NULL* gives NO_STORAGE_STRING for SNAPSHOT and "--"
     * otherwise; null and other names come back unchanged. A remote master value with an SLP
     * suffix is not equal to the sentinel, so it is shown as it stands.
     */
    public String getAnyAvailableDisplayString(String value, IStorageDestinationUsageType iStorageDestUsgType) {
        if (value != null && value.equals(REMOTE_MASTER)) {
            return LB_DashDash;
        }
        String displayValue = ((value != null) && (value.equals("") || value.equals(NULL_POINTER)) ?
                ((iStorageDestUsgType == IStorageDestinationUsageType.SNAPSHOT) ? NO_STORAGE_STRING : "--") : value);
        return displayValue;
    }

    /**
     * To retreive the useFor for the selected source.
     * 
     * @return The selected operation; if none is selected it defaults to
     *         backup.
     */

    public IStorageDestinationUsageType getUseFor() {
        IStorageDestinationUsageType selectedDestinationType = (IStorageDestinationUsageType) cmbOperation
                .getSelectedItem();

        return ((selectedDestinationType == null) ? SSDestinationPresenter.USEFOR_DEFAULT
                : selectedDestinationType);

    }

    /**
     * Only these five operations read the radios: finish gives SFN and cancel gives SHN, and with
     * neither selected in dialogMode 1 the stored oldWindowCloseOption is returned. Every other
     * operation gets SFN, and a null result becomes *NULL*.
     */
    public String getWindowCloseOptions() {
        String preference = "SFN";
        if (getUseFor() == IStorageDestinationUsageType.DUPLICATION
                || getUseFor() == IStorageDestinationUsageType.REPLICATE
                || getUseFor() == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT
                || getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT
                || getUseFor() == IStorageDestinationUsageType.IMPORT) {

            if (btnFinishProcessing.isSelected()) {
                preference = "SFN";
            } else if (btnCancelProcessing.isSelected()) {
                preference = "SHN";
            } else if(dialogMode == 1) {
                preference = this.oldWindowCloseOption;
            }
        }
        if(preference == null) {
            preference = "*NULL*";
        }
        return preference;
    }

    /**
     * Null or SFN selects finish and SHN selects cancel. Any other value leaves the radios alone
     * and, in dialogMode 1, is stored for getWindowCloseOptions.
     */
    public void setWindowCloseOptions(String preference) {
        
        if(preference == null) {
            btnFinishProcessing.setSelected(true);
            return;
        }
        if (preference.equals("SFN")) {
            btnFinishProcessing.setSelected(true);
        } else if (preference.equals("SHN")) {
            btnCancelProcessing.setSelected(true);
        }else if(dialogMode == 1) {
            oldWindowCloseOption = preference;
        }
    }

    public void setDeferedFlag(int flags) {
        // The box reflects bit 256 only; the full word is kept so the other bits survive a round
        // trip through getDeferedFlag.
        boolean enable = (flags & 256) == 256;

        if (enable) {
            deferDuplicationCheckBox.setSelected(true);
        } else {
            deferDuplicationCheckBox.setSelected(false);
        }
        this.deferedFlag = flags;
    }

    public int getDeferedFlag() {
        // Writes the box back into bit 256 and keeps the rest. A stored 0x103 with the box cleared
        // gives 0x003, and a stored 0 with the box checked gives 0x100.
        boolean enable = deferDuplicationCheckBox.isSelected();

        if (enable) {
            this.deferedFlag |= 256;
        } else {
            this.deferedFlag &= (~256);
        }

        return this.deferedFlag;
    }

    /**
     * Matches the unit's label against the stu or group names that the provider lists as targets
     * for the parent's storage unit; with no targets, no unit is valid.
     */
    private boolean isValidReplicationTargetStu(IStorageUnitData next) {
        boolean isvalid = false;

        String parentStu = m_parentSSDestinationInfo.getStorageUnit();

        TargetStorageUnitInfo[] targetStorageUnitInfos = StorageServiceManager.getStorageUnitDataProvider()
                .getTargetStorageUnitInfos(parentStu);

        if (targetStorageUnitInfos == null || targetStorageUnitInfos.length == 0) {
            return false;
        }
        for (int i = 0; i < targetStorageUnitInfos.length; i++) {

            if (next.getLabel().equals(targetStorageUnitInfos[i].getStuOrGroupName())) {
                isvalid = true;
                break;
            }
        }

        return isvalid;
    }

    /**
     * Stores the name first, so dataLoaded can reapply it if the combo is still loading.
     */
    public void setSelectedStorageUnit(String storageUnit) {
        selectedSTU = storageUnit;
        setSelectedStorageUnit();
    }

    /**
     * Acts only while the combo is enabled; while the loading placeholder shows, the name waits in
     * selectedSTU for dataLoaded. A cloud snapshot replica selects the name and locks the combo
     * under the destination caption. Empty, *NULL* and remote master values give the any-available
     * entry for SNAPSHOT and no selection otherwise; any other name is looked up as a provider
     * object; no name at all selects the any-available entry.
     */
    private void setSelectedStorageUnit() {

        if (cmbStUnits.isEnabled()) {
            if (selectedSTU != null) {
                if (getUseFor() == IStorageDestinationUsageType.CLOUDSNAPSHOTREPLICA) {
                    cmbStUnits.setSelectedItem(selectedSTU);
                    cmbStUnits.setEnabled(false);
                    lblStunit.setEnabled(false);
                    lblStunit.setText(LBc_DESTINATION);
                } else {
                    if (selectedSTU.equals("") || selectedSTU.equals(NULL_POINTER)
                            || selectedSTU.equals(REMOTE_MASTER)) {
                        if (getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                            cmbStUnits.setSelectedItem(ANY_AVAILABLE_DATA);
                        } else {
                            cmbStUnits.setSelectedItem(null);
                        }
                    } else {
                        cmbStUnits.setSelectedItem(getStorageUnit(StorageServiceManager.getStorageUnitDataProvider(),
                                selectedSTU));
                    }
                }
            } else {
                cmbStUnits.setSelectedItem(ANY_AVAILABLE_DATA);
            }
        }
    }

    // Handles the enabling & disabling of various components when the
    // local storage selection changes.
    private void setStorageEnable(boolean enabled) {
        cmbStUnits.setEnabled(enabled);
        lblStunit.setEnabled(enabled);

        cmbVolPools.setEnabled(enabled);
        lblVolPool.setEnabled(enabled);

        cmbServerGroup.setEnabled(enabled);
        lblServerGroup.setEnabled(enabled);

        cmbAltReadServer.setEnabled(enabled);
        lblAltReadServer.setEnabled(enabled);

        chkPreserveMultiplexing.setEnabled(enabled);
    }

    /**
     * Displays NO_BUSY_CURSOR cursor.
     */
    public void setNoBusyCursor() {
        // Each dataLoaded calls this; the saved cursor returns only after the last of the four
        // loads, and never if setBusyCursor was not called.
        if (hasAllDataLoaded() && saveCursor != null) {
            parent.setCursor(saveCursor);
        }
    }

    /**
     * Displays BUSY_CURSOR cursor.
     */
    public void setBusyCursor() {
        saveCursor = parent.getCursor();
        parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public void setSelectedRetention(int level) {
        selectedRL = level;
        setSelectedRetention();
    }

    /**
     * Applies selectedRL according to the retention type. Fixed sets the level combo to it and
     * hides the cache; capacity-managed sets the cache to it, parks the level at 1 and hides it;
     * the expire, max-snapshot, target and mirror types set level 1 and cache 0 and disable both.
     * With no type yet, nothing changes. For example, fixed retention with selectedRL 3 shows
     * level 3.
     */
    private void setSelectedRetention() {
        if (this.selectedRetentionType != null) {
            if (this.selectedRetentionType == IStorageDestinationRetentionType.RET_FIXED) {
                cmbDesiredCache.setRetentionLevel(0);
                setDesiredCacheEnable(false);
                setRetentionEnable(true);
                cmbRetentionLevel.setRetentionLevel(selectedRL);
            } else if (this.selectedRetentionType == IStorageDestinationRetentionType.RET_CAPACITYMANAGED) {
                cmbRetentionLevel.setRetentionLevel(1);
                cmbDesiredCache.setRetentionLevel(selectedRL);
                setRetentionEnable(false);
                setDesiredCacheEnable(true);
            } else if (this.selectedRetentionType == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
                    || this.selectedRetentionType == IStorageDestinationRetentionType.RET_MAX_SNAPSHOT
                    || this.selectedRetentionType == IStorageDestinationRetentionType.RET_TARGETRETENTION
                    || this.selectedRetentionType == IStorageDestinationRetentionType.RET_MIRROR) {
                cmbRetentionLevel.setRetentionLevel(1);
                cmbDesiredCache.setRetentionLevel(0);
                cmbRetentionLevel.setEnabled(false);
                lblRetention.setEnabled(false);
                cmbDesiredCache.setEnabled(false);
                lblDesiredCache.setEnabled(false);
            }
        }
    }

    /**
     * Lists the allowed operations for a new destination from the parent's operation and snapshot
     * flag. No parent operation gives BACKUP, SNAPSHOT when licensed, and IMPORT. A
     * snapshot-enabled SNAPSHOT parent in dialogMode 1 with cloud replication gives
     * BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT, CLOUDSNAPSHOTREPLICA and SNAPSHOTREPLICA. A
     * snapshot-enabled DUPLICATION parent, or a parent kind not listed here, gives an empty list.
     */
    private List<IStorageDestinationUsageType> getApplicableDestinationTypes(boolean isSnapshotEnabled,
            IStorageDestinationUsageType getUseFor) {
        List<IStorageDestinationUsageType> applicableDestinations = new ArrayList<IStorageDestinationUsageType>();

        if (getUseFor == null) {
            applicableDestinations.add(IStorageDestinationUsageType.BACKUP);

            // Licensing is checked with a server query each time the first-destination list is
            // built.
            if (isSnapShotFeatureLicensed(m_argSupplier)) {
                applicableDestinations.add(IStorageDestinationUsageType.SNAPSHOT);
            }

            applicableDestinations.add(IStorageDestinationUsageType.IMPORT);
        }

        else if (getUseFor.equals(IStorageDestinationUsageType.BACKUP)) {
            if (!isSnapshotEnabled) {
                applicableDestinations.add(IStorageDestinationUsageType.DUPLICATION);
            }

            applicableDestinations.add(IStorageDestinationUsageType.REPLICATE);
        }

        else if (getUseFor.equals(IStorageDestinationUsageType.DUPLICATION)) {
            if (!isSnapshotEnabled) {
                applicableDestinations.add(IStorageDestinationUsageType.DUPLICATION);
                applicableDestinations.add(IStorageDestinationUsageType.REPLICATE);
            }
        }

        else if (getUseFor.equals(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)) {
            if (!isSnapshotEnabled) {
                applicableDestinations.add(IStorageDestinationUsageType.DUPLICATION);
                applicableDestinations.add(IStorageDestinationUsageType.REPLICATE);
            }
        }

        else if (getUseFor.equals(IStorageDestinationUsageType.REPLICATE)) {
            if (isSnapshotEnabled) {
                applicableDestinations.add(IStorageDestinationUsageType.INDEXFROMSNAPSHOT);
                applicableDestinations.add(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT);
                applicableDestinations.add(IStorageDestinationUsageType.SNAPSHOTREPLICA);
            }
        }

        else if (getUseFor.equals(IStorageDestinationUsageType.SNAPSHOTREPLICA)) {
            if (!isSnapshotEnabled) {
                applicableDestinations.add(IStorageDestinationUsageType.REPLICATE);
            } else {
                applicableDestinations.add(IStorageDestinationUsageType.INDEXFROMSNAPSHOT);
                applicableDestinations.add(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT);
                applicableDestinations.add(IStorageDestinationUsageType.SNAPSHOTREPLICA);
            }
        }

        else if (getUseFor.equals(IStorageDestinationUsageType.SNAPSHOT)) {
            applicableDestinations.add(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT);
            applicableDestinations.add(IStorageDestinationUsageType.INDEXFROMSNAPSHOT);
            if ((this.dialogMode == 1) && (isCloudSnapshotReplication)) {
                applicableDestinations.add(IStorageDestinationUsageType.CLOUDSNAPSHOTREPLICA);
            }
            if(isSnapshotEnabled){
                applicableDestinations.add(IStorageDestinationUsageType.SNAPSHOTREPLICA);
            }
            else{
                applicableDestinations.add(IStorageDestinationUsageType.REPLICATE);
            }
        }

        else if (getUseFor.equals(IStorageDestinationUsageType.IMPORT)) {
            if (!isSnapshotEnabled) {
                applicableDestinations.add(IStorageDestinationUsageType.DUPLICATION);
            }

            applicableDestinations.add(IStorageDestinationUsageType.REPLICATE);
        }

        return applicableDestinations;
    }

    /**
     * A null provider gives null instead of a lookup.
     */
    public IStorageUnitData getStorageUnit(StorageUnitDataProvider storageUnitProvider, String storageUnit) {
        IStorageUnitData info = null;

        if (storageUnitProvider != null) {
            info = storageUnitProvider.getStorageUnit(storageUnit);
        }

        return info;
    }

    /**
     * Visibility and enabled state move together because the cache and level combos share grid
     * cells.
     */
    public void setDesiredCacheEnable(boolean enabled) {
        cmbDesiredCache.setVisible(enabled);
        lblDesiredCache.setVisible(enabled);
        cmbDesiredCache.setEnabled(enabled);
        lblDesiredCache.setEnabled(enabled);
    }

    public void setRetentionEnable(boolean enabled) {
        cmbRetentionLevel.setVisible(enabled);
        lblRetention.setVisible(enabled);
        cmbRetentionLevel.setEnabled(enabled);
        lblRetention.setEnabled(enabled);
    }

    /**
     * Stores the type before selecting it, so populateValidRetentionTypes and setSelectedRetention
     * can restore it after the list or the data changes.
     */
    public void setRetentionType(IStorageDestinationRetentionType retentionType) {
        this.selectedRetentionType = retentionType;
        cmbRetentionType.setSelectedItem(retentionType);
    }

    /**
     * The radios take precedence. Remote master gives the sentinel; new target gives the sentinel,
     * a colon and the chosen import SLP, so slpA becomes *Remote*Master*:slpA. Otherwise a storage
     * unit object gives its label, with the any-available and no-storage labels turned into
     * *NULL*; a plain string counts only for cloud snapshot replication; anything else is *NULL*.
     */
    public String getSelectedStorageUnit() {
        String storageUnit = NULL_POINTER;
        Object selectedItem = cmbStUnits.getSelectedItem();
        if (btnRemoteMaster.isSelected()) {
            storageUnit = StorageServicePropertiesPanel.REMOTE_MASTER;
            return storageUnit;
        }
        if (btnNewTarget.isSelected()) {
            storageUnit = StorageServicePropertiesPanel.REMOTE_MASTER + ":" + getSelectedTargetImportSLP();
            return storageUnit;
        }
        if (selectedItem instanceof IStorageUnitData) {
            storageUnit = ((IStorageUnitData) selectedItem).getLabel();
            if (storageUnit.equals(ANY_AVAILABLE_STRING) || (storageUnit.equals(NO_STORAGE_STRING))) {
                storageUnit = NULL_POINTER;
            }
        } else if(this.isCloudSnapshotReplication) {
            storageUnit = cmbStUnits.getSelectedItem().toString();
        }
        return storageUnit;
    }

    /**
     * The box is enabled only while it is selected, so setting false also disables it.
     */
    public void setPreserveMpx(boolean shouldSelectPreserveMpxType) {
        chkPreserveMultiplexing.setSelected(shouldSelectPreserveMpxType);
        chkPreserveMultiplexing.setEnabled(chkPreserveMultiplexing.isSelected());

    }

    /**
     * Enabled only when requested and the operation is DUPLICATION or BACKUPFROMSNAPSHOT; a
     * disabled box is also cleared.
     */
    public void setPreserveMpxEnable(boolean enablePreserveMpxType) {
        IStorageDestinationUsageType selectedDestinationType = (getUseFor());
        if (enablePreserveMpxType
                && (selectedDestinationType == IStorageDestinationUsageType.DUPLICATION || selectedDestinationType == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)) {
            chkPreserveMultiplexing.setEnabled(true);
        } else {
            chkPreserveMultiplexing.setEnabled(false);
        }
        if (!chkPreserveMultiplexing.isEnabled()) {
            chkPreserveMultiplexing.setSelected(false);
        }
    }

    /**
     * A disabled box reports false whatever its checked state.
     */
    public boolean getPreserveMpx() {
        if (chkPreserveMultiplexing.isEnabled()) {
            return chkPreserveMultiplexing.isSelected();
        }
        return false;
    }

    /**
     * Returns null when the selection is a string such as the loading placeholder.
     */
    public IStorageUnitData getSelectedStorageUnitObject() {
        IStorageUnitData sudata = null;
        Object selectedItem = cmbStUnits.getSelectedItem();
        if (selectedItem instanceof IStorageUnitData) {
            sudata = (IStorageUnitData) cmbStUnits.getSelectedItem();
        }
        return sudata;

    }

    /**
     * Server group combo; its dataLoaded falls back to the ANY and NONE entries when the provider
     * fails.
     */
    private class ShareGroupComboBox extends LightComboBox implements IDataLoadedListener {
        public ShareGroupComboBox() {

        }

        public void dataLoaded() {
            Vector mediaGroups = null;
            try {
                mediaGroups = StorageServiceManager.getMediaOwnerProvider().provideShareGroups();
            } catch (Exception e) {
                CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0,
                        new String[] { e.getMessage() });
                // fall back to the default share groups
                mediaGroups = new Vector();
                mediaGroups.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                mediaGroups.add(vrts.nbu.LocalizedConstants.NONE_STRING);
            }

            IStorageDestinationUsageType selectedDestinationType = (getUseFor());

            // For SLP sources and destinations that does not support Server
            // Group or Volume Pool.
            if ((selectedDestinationType == IStorageDestinationUsageType.SNAPSHOT)
                    || (selectedDestinationType == IStorageDestinationUsageType.IMPORT)
                    || (selectedDestinationType == IStorageDestinationUsageType.REPLICATE)) {
                setEnabled(false);
                lblServerGroup.setEnabled(false);
            } else {
                setEnabled(serverGroupEnable);
                lblServerGroup.setEnabled(serverGroupEnable);
            }

            removeAllItems();
            if (mediaGroups != null) {
                Iterator it = mediaGroups.iterator();
                while (it.hasNext()) {
                    addItem(it.next());
                }
            }
            // Reselects the remembered group, since the list is rebuilt on every load.
            setSelectedItem(selectedShareGroup);
            StorageServicePropertiesPanel.this.serverGroupsLoaded = true;
            setNoBusyCursor();
        }
    }

    /**
     * Reads allowPersistentFrozenImage from the server's global attributes; no portal, no
     * attributes or a PortalException all give false.
     */
    private static boolean isSnapShotFeatureLicensed(UIArgumentSupplier uiArgSup) {
        boolean isLicensed = false;
        GlobalAttrInfo globalAttrInfo = null;
        ServerPortal serverPortal = PortalControl.getServerPortal(uiArgSup.getSubject(), uiArgSup.getServerName());
        if (serverPortal != null) {
            GlobalAttrDelegate delgate = serverPortal.getGlobalAttrDelegate();
            try {
                globalAttrInfo = delgate.getGlobalAttributes(uiArgSup.getServerName());
                if (globalAttrInfo != null) {
                    isLicensed = globalAttrInfo.allowPersistentFrozenImage;
                }
            } catch (PortalException p) {

            }
        }
        return isLicensed;

    }

    /**
     * call back method to handle the change in selected retention type
     * 
     */
    public void handleRetentionType() {
        // Shows the level combo for fixed retention, the cache combo for capacity-managed
        // retention, and neither for other types; no selection changes nothing. Unlike
        // setSelectedRetention, it leaves the combo values as they are.
        IStorageDestinationRetentionType selDestRetentionType = (IStorageDestinationRetentionType) cmbRetentionType
                .getSelectedItem();
        if (selDestRetentionType != null) {
            if (selDestRetentionType == IStorageDestinationRetentionType.RET_FIXED) {
                setDesiredCacheEnable(false);
                setRetentionEnable(true);
            } else if (selDestRetentionType == IStorageDestinationRetentionType.RET_CAPACITYMANAGED) {
                setRetentionEnable(false);
                setDesiredCacheEnable(true);
            } else {// for the remaining retention types
                setRetentionEnable(false);
                setDesiredCacheEnable(false);
            }
        }
    }

    /**
     * Renderer for lists that may include the SEPARATOR marker: that text draws as a separator
     * line, local and remote master entries draw bold, and everything else draws plain with the
     * list's selection colors.
     */
    class ComboBoxSeparatorRenderer extends JLabel implements ListCellRenderer {
        JSeparator separator;

        public ComboBoxSeparatorRenderer() {
            setOpaque(true);
            setBorder(new EmptyBorder(1, 1, 1, 1));
            separator = new JSeparator(JSeparator.HORIZONTAL);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {

            // A null value renders as empty text.
            String itemText = (value == null) ? "" : value.toString();
            if (SEPARATOR.equals(itemText)) {
                return separator;
            }
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setText(itemText);
            if ((itemText.equalsIgnoreCase(LOCAL_MASTER) || itemText.equalsIgnoreCase(REMOTE_MASTER))) {
                setFont(list.getFont().deriveFont(Font.BOLD));
            } else {
                setFont(list.getFont().deriveFont(Font.PLAIN));

            }
            return this;
        }
    }

    /**
     * Builds the retention types allowed for an operation and its storage traits, swaps them into
     * the model, and keeps the remembered type if it is still present, otherwise selects the
     * first. Every branch adds at least one type, so index 0 exists. For example, DUPLICATION in a
     * policy starting with import, on advanced disk with local storage shown, gives fixed, expire
     * after copy, target retention and capacity-managed.
     */
    public void populateValidRetentionTypes(IStorageDestinationUsageType destinationType, boolean isSnapShotStorage,
            boolean isAdvancedDisk, boolean isMirror, boolean isIndependent) {
        ArrayList arrRetentionTypesList = new ArrayList();
        // for backup destination
        if (destinationType == IStorageDestinationUsageType.BACKUP) {
            arrRetentionTypesList.addAll(Arrays.asList(this.arrBackupDestinationTypes));
            if (isAdvancedDisk) {
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
            }
            // for cloud snapshot replication
        } else if (destinationType == IStorageDestinationUsageType.CLOUDSNAPSHOTREPLICA) {
            arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_FIXED);
        }
        // for import destination
        else if (destinationType == IStorageDestinationUsageType.IMPORT) {
            if (isMirror && !isIndependent) {// mirror
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_MIRROR);
            } else if (!isMirror && isIndependent) {// independent without
                // mirror
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_FIXED);
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY);
            } else if (isMirror && isIndependent) {// mirror and independent
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_MIRROR);
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_FIXED);
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY);
            } else {// copy destination without mirror or independent
                // An import copy with neither trait gets expire after copy, then fixed and target
                // retention unless it is snapshot storage, then capacity-managed on advanced disk.
                arrRetentionTypesList.addAll(Arrays.asList(this.arrImportDestinationTypes));
                if (!isSnapShotStorage) {// snapshot storage not allowed
                    arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_FIXED);
                    arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_TARGETRETENTION);
                }
                if (isAdvancedDisk) { // advanced disk
                    arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
                }
            }
            // for duplication destination
        } else if (destinationType == IStorageDestinationUsageType.DUPLICATION) {
            arrRetentionTypesList.addAll(Arrays.asList(this.arrDuplicationDestinationTypes_local));
            if (doesSLPStartWithImport) {
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_TARGETRETENTION);
            }
            // Capacity-managed applies only while the local storage caption is shown.
            if (isAdvancedDisk && this.lblLocalStorage.isVisible()) {
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
            }
            // for replication destination
        } else if (destinationType == IStorageDestinationUsageType.REPLICATE
                || destinationType == IStorageDestinationUsageType.SNAPSHOTREPLICA) {
            if (isMirror && !isIndependent) {// mirror
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_MIRROR);
            } else if (!isMirror && isIndependent) {// independent without
                // mirror
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_FIXED);
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY);
            } else if (isMirror && isIndependent) {// mirror and independent
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_MIRROR);
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_FIXED);
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY);
            } else {// copy destination without mirror or independent
                arrRetentionTypesList.addAll(Arrays.asList(this.arrDuplicationDestinationTypes_remote));
                if (doesSLPStartWithImport && !isSnapShotStorage) {
                    // SLP starts with import and snapshot storage is not
                    // allowed
                    arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_TARGETRETENTION);
                }
            }
            // for backup from snapshot destination
        } else if (destinationType == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT) {
            arrRetentionTypesList.addAll(Arrays.asList(this.arrBackupFromSnapshotDestinationTypes));
            if (isAdvancedDisk) {
                arrRetentionTypesList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
            }
        } else {
            // SNAPSHOT and every operation not matched above get the snapshot types.
            arrRetentionTypesList.addAll(Arrays.asList(this.arrSnapshotDestinationTypes));
        }
        retentionTypeModel.changeModel((IStorageDestinationRetentionType[]) arrRetentionTypesList
                .toArray(new IStorageDestinationRetentionType[0]));
        // A remembered type that is null or no longer allowed is not in the list, so the first
        // entry is chosen.
        if (arrRetentionTypesList.contains(this.selectedRetentionType)) {
            cmbRetentionType.setSelectedItem(selectedRetentionType);
        } else {
            cmbRetentionType.setSelectedIndex(0);
        }
    }

    public boolean isRemoteSelected() {
        return btnRemoteMaster.isSelected();
    }

    /**
     * Registers the storage unit combo with both providers, then asks the disk group provider to
     * fetch. The loading placeholder is added only if the combo is still empty afterwards, so a
     * load that already filled it is kept; the disabled state also makes setSelectedStorageUnit
     * wait for dataLoaded.
     */
    public void setStorageUnits(StorageServiceManager.DiskGroupProvider dgProvider,
            StorageServiceManager.SStorageUnitDataProvider storageUnitProvider) {
        // registers component for load listener
        storageUnitProvider.registerLoadListener(this.cmbStUnits);
        dgProvider.registerLoadListener(this.cmbStUnits);
        dgProvider.fetchDiskGroups();
        // show a loading placeholder until the data arrives
        if (this.cmbStUnits.getItemCount() == 0) {
            this.cmbStUnits.setEnabled(false);
            this.cmbStUnits.addItem(LBc_Loading_STU);
        }
    }

    /**
     * Same pattern for server groups; setServerGroupsEnable checks for this placeholder to keep
     * the combo disabled.
     */
    public void setServerGroups(StorageServiceManager.MediaOwnerProvider mediaOwnerProvider) {
        mediaOwnerProvider.registerLoadListener(this.cmbServerGroup);
        mediaOwnerProvider.fetchMediaGroups();
        // show a loading placeholder until the data arrives
        if (this.cmbServerGroup.getItemCount() == 0) {
            this.cmbServerGroup.setEnabled(false);
            this.cmbServerGroup.addItem(LBc_Loading_Share_group);
        }
    }

    /**
     * Both retention combos listen to one provider; the loading text goes into the editor, not
     * into the item list.
     */
    public void setRetentions(StorageServiceManager.RetentionListProvider retentionListProvider) {
        retentionListProvider.registerLoadListener(this.cmbRetentionLevel);
        retentionListProvider.registerLoadListener(this.cmbDesiredCache);
        retentionListProvider.fetchRetentionLevelList();
        // show a loading placeholder until the data arrives
        cmbRetentionLevel.setEnabled(false);
        cmbRetentionLevel.getEditor().setItem(LBc_Loading_RL);
        cmbDesiredCache.setEnabled(false);
        cmbDesiredCache.getEditor().setItem(LBc_Loading_RL);
    }

    /**
     * Same pattern for alternate read servers.
     */
    public void setAltReadServers(StorageServiceManager.AlternateReadServerProvider arsProvider) {
        arsProvider.registerLoadListener(this.cmbAltReadServer);
        arsProvider.fetchAlternateReadServer();
        // show a loading placeholder until the data arrives
        if (this.cmbAltReadServer.getItemCount() == 0) {
            this.cmbAltReadServer.setEnabled(false);
            this.cmbAltReadServer.addItem(LBc_Loading_ARS);
        }
    }

    /**
     * Empty input (null, *NULL* or an empty string) selects a fixed default pool name; the combo
     * is given a one-item list holding the chosen pool.
     */
    public void setSelectedVolumePool(String volumePool) {
        String[] volumePools = new String[1];
        if (volumePool == null || NULL_POINTER.equals(volumePool) || "".equals(volumePool)) {
            volumePools[0] = "CyviRa";
        } else {
            volumePools[0] = volumePool;
        }

        cmbVolPools.setVolumePoolList(volumePools, volumePools[0]);
    }

    /**
     * Maps stored values to display form: null, *NULL* and *ANY* give ANY_STRING, *NONE* gives
     * NONE_STRING, and other names pass through. The result is always remembered, and it is
     * applied at once only when the combo is enabled.
     */
    public void setSelectedServerGroups(String serverGroup) {
        if (serverGroup == null || (serverGroup != null && serverGroup.equals(NULL_POINTER))) {
            serverGroup = ANY_STRING;
        } else if (serverGroup == null || !serverGroup.equals(NONE_POINTER)) {
            if (serverGroup != null && serverGroup.equals(ANY_POINTER)) {
                serverGroup = ANY_STRING;
            }
        } else {
            serverGroup = NONE_STRING;
        }
        selectedShareGroup = serverGroup;
        if (cmbServerGroup.isEnabled()) {
            this.cmbServerGroup.setSelectedItem(serverGroup);
        }
    }

    /**
     * Null, empty and *NULL* all become the empty first item; the value is remembered for
     * dataLoaded and selected now only when the combo is enabled.
     */
    public void setSelectedAltReadServer(String alternateReadServer) {
        if (alternateReadServer == null || ((alternateReadServer != null) && (alternateReadServer.equals("") || alternateReadServer
                .equals(NULL_POINTER)))) {
            alternateReadServer = "";
        }
        selectedARS = alternateReadServer;
        if (cmbAltReadServer.isEnabled()) {
            cmbAltReadServer.setSelectedItem(alternateReadServer);
        }
    }

    // This API is added to set the value of job priority in the
    // panel.Can be passed default as it depends on useFor which is set
    // before setting it.
    public void setSelectedJobPriority(int jobPriority) {
        // Only IMPORT carries a priority. A value of -1 means no override, so the box is cleared
        // and the spinner disabled; any other value is shown with the override on. Other
        // operations always clear the override.
        if (getUseFor() == IStorageDestinationUsageType.IMPORT) {
            if (jobPriority != -1) {
                jobPrioritySpinner.setValue(new Integer(jobPriority));
                // select checkbox and enable components
                setJobPriorityState(true);
                overrideDefaultPriority.setSelected(true);
            } else {
                // deselect checkbox and disable components
                setJobPriorityState(false);
                overrideDefaultPriority.setSelected(false);
            }
        } else {
            overrideDefaultPriority.setSelected(false);
            setJobPriorityState(false);
        }
    }

    /**
     * Disabling first resets the selection to the same fixed default pool name that
     * setSelectedVolumePool uses.
     */
    public void setVolumePoolEnable(boolean enable) {
        if (!enable) {
            cmbVolPools.setSelectedItem("CyviRa");
        }
        cmbVolPools.setEnabled(enable);
        lblVolPool.setEnabled(enable);
    }

    /**
     * The request is always remembered for ShareGroupComboBox.dataLoaded; while the loading
     * placeholder is selected, the combo stays disabled. Disabling resets the choice to
     * ANY_STRING.
     */
    public void setServerGroupsEnable(boolean enable) {
        serverGroupEnable = enable;

        Object selectedItem = cmbServerGroup.getSelectedItem();
        boolean isLdingShareGp = (selectedItem != null && selectedItem.equals(LBc_Loading_Share_group));
        if (isLdingShareGp) {
            cmbServerGroup.setEnabled(false);
            lblServerGroup.setEnabled(false);
        } else {
            if (!enable) {
                cmbServerGroup.setSelectedItem(ANY_STRING);
            }
            cmbServerGroup.setEnabled(enable);
            lblServerGroup.setEnabled(enable);
        }
    }

    /**
     * Deregisters all seven data combos from their providers so later loads no longer call them,
     * and clears the target load flags.
     */
    public void dispose() {
        StorageServiceManager.getAlternateReadServerProvider().deRegisterLoadListener(this.cmbAltReadServer);
        StorageServiceManager.getMediaOwnerProvider().deRegisterLoadListener(this.cmbServerGroup);
        StorageServiceManager.getRetentionListProvider().deRegisterLoadListener(this.cmbRetentionLevel);
        StorageServiceManager.getRetentionListProvider().deRegisterLoadListener(this.cmbDesiredCache);
        StorageServiceManager.getStorageUnitDataProvider().deRegisterLoadListener(this.cmbStUnits);
        StorageServiceManager.getNewSLPTargetProvider().deRegisterLoadListener(this.cmbTargetMasterServer);
        StorageServiceManager.getNewSLPTargetProvider().deRegisterLoadListener(this.cmbTargetImportSLP);
        this.isTargetMasterServerLoaded = false;
        this.isTargetSLPsLoaded = false;
    }

    /**
     * SNAPSHOT, IMPORT and INDEXFROMSNAPSHOT have no pool and give *NULL*, as do a disabled combo
     * and an empty selection; otherwise the selected pool's text is returned.
     */
    public String getSelectedVolumePool() {
        String volumePool = NULL_POINTER;
        IStorageDestinationUsageType selDestination = (IStorageDestinationUsageType) getUseFor();
        if ((selDestination == IStorageDestinationUsageType.SNAPSHOT)
                || (selDestination == IStorageDestinationUsageType.IMPORT)
                || (selDestination == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)) {
            volumePool = NULL_POINTER;
        } else {
            if (cmbVolPools.isEnabled()) {
                Object selectedItem = cmbVolPools.getSelectedItem();
                if (selectedItem != null) {
                    volumePool = selectedItem.toString();
                }
            } else {
                volumePool = NULL_POINTER;
            }
        }
        return volumePool;
    }

    /**
     * Inverse of setSelectedServerGroups: ANY_STRING gives *ANY*, NONE_STRING gives *NONE*, and
     * other names pass through. Operations without server groups, and a disabled combo, give
     * *NULL*.
     */
    public String getSelectedServerGroup() {
        String serverGroup = ANY_POINTER;
        IStorageDestinationUsageType selDestination = (IStorageDestinationUsageType) getUseFor();
        if ((selDestination == IStorageDestinationUsageType.SNAPSHOT)
                || (selDestination == IStorageDestinationUsageType.IMPORT)
                || (selDestination == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)) {
            serverGroup = NULL_POINTER;
        } else if (cmbServerGroup.isEnabled()) {
            serverGroup = (String) cmbServerGroup.getSelectedItem().toString();
            if (serverGroup.equals(ANY_STRING)) {
                serverGroup = ANY_POINTER;
            } else if (serverGroup.equals(NONE_STRING)) {
                serverGroup = NONE_POINTER;
            }
        } else {
            serverGroup = NULL_POINTER;
        }
        return serverGroup;
    }

    public IStorageDestinationRetentionType getSelectedRetentionType() {
        IStorageDestinationRetentionType retType = null;
        retType = (IStorageDestinationRetentionType) cmbRetentionType.getSelectedItem();

        return retType;
    }

    /**
     * Fixed retention reads the level combo and capacity-managed reads the cache combo; every
     * other type, and no selection, gives 0.
     */
    public int getSelectedRetention() {
        int retLevel = 0;
        IStorageDestinationRetentionType retentionType = (IStorageDestinationRetentionType) cmbRetentionType
                .getSelectedItem();
        if (retentionType == IStorageDestinationRetentionType.RET_FIXED) {
            retLevel = cmbRetentionLevel.getSelectedRetentionLevel();
        } else if (retentionType == IStorageDestinationRetentionType.RET_CAPACITYMANAGED) {
            retLevel = cmbDesiredCache.getSelectedRetentionLevel();
        } else if (retentionType == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY) {
            retLevel = 0;
        } else if (retentionType == IStorageDestinationRetentionType.RET_MAX_SNAPSHOT) {
            retLevel = 0;
        }
        return retLevel;
    }

    /**
     * A disabled combo or the empty first item gives *NULL*.
     */
    public String getSelectedAltReadServer() {
        String alternateReadServer = NULL_POINTER;
        if (cmbAltReadServer.isEnabled()) {
            alternateReadServer = cmbAltReadServer.getSelectedItem().toString();
            if (alternateReadServer.equals("")) {
                alternateReadServer = NULL_POINTER;
            }
        }
        return alternateReadServer;
    }

    /**
     * Pairs with setSelectedJobPriority: IMPORT gives the spinner value, or -1 without the
     * override; other operations give 0.
     */
    public int getSelectedJobPriority() {
        if (getUseFor() == IStorageDestinationUsageType.IMPORT) {
            if (overrideDefaultPriority.isSelected()) {
                return jobPrioritySpinner.getCurrentValue();
            } else {
                return -1;
            }
        }
        // for all other types --AUTO mode
        else {
            return 0;
        }
    }

    /**
     * Stops at the first problem and shows its message. A new REPLICATE target needs a master
     * server and an import SLP other than NONE_STRING; BACKUP, DUPLICATION, SNAPSHOTREPLICA,
     * BACKUPFROMSNAPSHOT and INDEXFROMSNAPSHOT need a storage unit selection; every operation
     * needs a retention type. The any-available entry counts as a selection.
     */
    public boolean isValidInput() {
        if (getUseFor() == IStorageDestinationUsageType.REPLICATE) {
            if (this.btnNewTarget.isSelected()) {

                if ((this.cmbTargetMasterServer.getSelectedItem() == null)
                        || this.cmbTargetMasterServer.getSelectedItem().equals(NONE_STRING)) {
                    CommonBaseDialog.displaySimpleErrorMessage(this, LocalizedConstants.ERROR_Invalid_Target,
                            parent.getTitle());
                    return false;
                }
                if ((this.cmbTargetImportSLP.getSelectedItem() == null)
                        || this.cmbTargetImportSLP.getSelectedItem().equals(NONE_STRING)) {
                    CommonBaseDialog.displaySimpleErrorMessage(this, LocalizedConstants.ERROR_Invalid_Import_SLP,
                            parent.getTitle());
                    return false;
                }
            }
        }

        Object selectedStu = this.cmbStUnits.getSelectedItem();
        if ((selectedStu == null) && 
                (getUseFor() == IStorageDestinationUsageType.BACKUP ||
                 getUseFor() == IStorageDestinationUsageType.DUPLICATION ||
                 getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA ||
                 getUseFor() == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT ||
                 getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)) {
            CommonBaseDialog.displaySimpleErrorMessage(this, LocalizedConstants.ERROR_Invalid_Destination,
                    parent.getTitle());
            return false;
        }
        
        Object selectedRetention = this.cmbRetentionType.getSelectedItem();
        if ((selectedRetention == null)) {
            CommonBaseDialog.displaySimpleErrorMessage(this, LocalizedConstants.ERROR_Invalid_Retention,
                    parent.getTitle());
            return false;
        }
        return true;
    }

    /**
     * Reacts to the replication radios; the isEnabled checks make a repeated click on the choice
     * that is already active do nothing.
     */
    class StorageListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            if (btnNewTarget.isSelected()) {
                // Switching to a new target enables the target controls. In dialogMode 1 both
                // lists load at once, and the master flag is then cleared so the next popup
                // fetches the master list again in the background.
                if (!cmbTargetMasterServer.isEnabled()) {
                    lblTargetImportSLP.setEnabled(true);
                    lblTargetMasterServer.setEnabled(true);

                    cmbTargetImportSLP.setEnabled(true);

                    cmbTargetMasterServer.setEnabled(true);

                    btnNewTarget.setEnabled(true);
                    if (dialogMode == 1) {
                        cmbTargetMasterServer.dataLoaded();
                        cmbTargetImportSLP.dataLoaded();
                        isTargetMasterServerLoaded = false;
                    }
                }

            } else if (btnRemoteMaster.isSelected()) {
                // Switching back to the remote master empties and disables the target combos and
                // forgets the remembered targets and load flags. It also removes every action
                // listener on the master combo, including the one added after a load, and resets
                // the target provider.
                if (cmbTargetMasterServer.isEnabled()) {
                    lblTargetImportSLP.setEnabled(false);
                    lblTargetMasterServer.setEnabled(false);

                    cmbTargetImportSLP.setEnabled(false);

                    cmbTargetMasterServer.setEnabled(false);
                    cmbTargetImportSLP.removeAllItems();
                    cmbTargetMasterServer.removeAllItems();
                    isTargetSLPsLoaded = false;
                    isTargetMasterServerLoaded = false;
                    selectedTargetMasterServer = null;
                    selectedTargetSLP = null;
                    ActionListener[] actionListners = cmbTargetMasterServer.getActionListeners();
                    for (int i = 0; i < actionListners.length; i++) {
                        cmbTargetMasterServer.removeActionListener(actionListners[i]);
                    }
                    StorageServiceManager.getNewSLPTargetProvider().reset();
                }
            }
        }

    }

    /**
     * Before the master list has loaded, a selection fetches that list; once it has loaded,
     * choosing a master fetches its import SLPs. The wait cursor set here is reset by the combos'
     * dataLoaded.
     */
    private void addTargetMasterServerListener() {
        cmbTargetMasterServer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ae) {
                if (cmbTargetMasterServer.getSelectedItem() != null) {
                    if (!isTargetMasterServerLoaded) {
                        setTargetMasterServers(StorageServiceManager.getNewSLPTargetProvider());
                        Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    } else {
                        setTargetImportSLP(StorageServiceManager.getNewSLPTargetProvider());
                        Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    }
                }
            }
        });
    }

    /**
     * The target getters give *NULL* unless the new-target radio is selected.
     */
    public String getSelectedTargetMasterServer() {
        String targetMasterServer = NULL_POINTER;
        if (this.btnNewTarget.isSelected()) {
            targetMasterServer = (String) cmbTargetMasterServer.getSelectedItem();
        }
        return targetMasterServer;
    }

    public String getSelectedTargetImportSLP() {
        String targetImportSLP = NULL_POINTER;
        if (this.btnNewTarget.isSelected()) {
            targetImportSLP = (String) cmbTargetImportSLP.getSelectedItem();
        }
        return targetImportSLP;
    }

    /**
     * Always remembers the value; for REPLICATE an empty value (null, *NULL* or an empty string)
     * clicks the remote master radio.
     */
    public void setSelectedTargetMasterServer(String targetMasterServer) {// for
        // REPL
        // destination
        this.selectedTargetMasterServer = targetMasterServer;

        if (getUseFor() == IStorageDestinationUsageType.REPLICATE) {// handled
            // only
            // for
            // replication
            if (targetMasterServer == null || NULL_POINTER.equals(targetMasterServer)
                    || "".equals(targetMasterServer)) {
                btnRemoteMaster.doClick();
            } else {
                this.selectedTargetMasterServer = targetMasterServer;
            }
        }

    }

    /**
     * For REPLICATE with a real SLP name, remembers it and clicks the new-target radio when the
     * parent's storage unit supports targeted replication.
     */
    public void setSelectedTargetImportSLP(String targetImportSLP) {
        if (getUseFor() == IStorageDestinationUsageType.REPLICATE && targetImportSLP != null
                && !NULL_POINTER.equals(targetImportSLP) && !"".equals(targetImportSLP)) {
            this.selectedTargetSLP = targetImportSLP;
            if (StorageServiceManager.getStorageUnitDataProvider().isTargetedReplication(
                    m_parentSSDestinationInfo.getStorageUnit())) {
                btnNewTarget.doClick();
            }
        }
    }

    /**
     * Runs the fetch on a SwingWorker thread and registers the master combo only around this one
     * fetch; finished does nothing further.
     */
    public void setTargetMasterServers(final StorageServiceManager.NewSLPTargetProvider targetMasterProvider) {

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                targetMasterProvider.registerLoadListener(cmbTargetMasterServer);
                targetMasterProvider.fetchTargetMasterServers();
                targetMasterProvider.deRegisterLoadListener(cmbTargetMasterServer);

                return null;
            }

            public void finished() {

            }
        };
        worker.start();

    }

    /**
     * Same pattern for import SLPs, passing the selected master, the parent's storage unit and the
     * data classification.
     */
    public void setTargetImportSLP(final StorageServiceManager.NewSLPTargetProvider targetImportSLPProvider) {

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                targetImportSLPProvider.registerLoadListener(cmbTargetImportSLP);
                targetImportSLPProvider.fetchImportSLPForMasterServer((String) cmbTargetMasterServer
                        .getSelectedItem(), m_parentSSDestinationInfo.getStorageUnit(), selectedDataClassification);
                targetImportSLPProvider.deRegisterLoadListener(cmbTargetImportSLP);
                return null;
            }

            public void finished() {

            }
        };

        worker.start();

    }

    public String getHelpID() {
        return "H8IDD_STORAGE_DESTINATION_NEWCHG";
    }

    public boolean isTabAllowed() {
        return true;
    }

    /**
     * Master server combo; its dataLoaded does work only while the list is not marked loaded.
     */
    private class TargetMasterServerComboBox extends LightComboBox implements IDataLoadedListener {
        public TargetMasterServerComboBox() {
        }

        public void dataLoaded() {
            if (!isTargetMasterServerLoaded) {
                Vector<String> targetMasterSrevers = new Vector<String>();
                try {
                    String[] serverList = StorageServiceManager.getNewSLPTargetProvider().getMasterServerList();

                    // A non-empty list marks loading done. An empty list with a remembered master
                    // (not null, *NULL* or empty) shows that one name and leaves the flag false,
                    // so the next popup retries. An error is shown and also marks loading done.
                    if ((serverList != null) && (serverList.length > 0)) {
                        targetMasterSrevers.addAll(Arrays.asList(serverList));
                        isTargetMasterServerLoaded = true;
                    } else if (selectedTargetMasterServer != null && (selectedTargetMasterServer == null || !NULL_POINTER
                            .equals(selectedTargetMasterServer))
                            && !"".equals(selectedTargetMasterServer)) {

                        targetMasterSrevers.add(selectedTargetMasterServer);
                        isTargetMasterServerLoaded = false;
                    }
                } catch (Exception e) {
                    CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0,
                            new String[] { e.getMessage() });
                    isTargetMasterServerLoaded = true;
                }
                removeAllItems();
                if (targetMasterSrevers != null) {
                    Iterator it = targetMasterSrevers.iterator();
                    while (it.hasNext()) {
                        addItem(it.next());
                    }
                }
                // Reselects the remembered master, or shows no selection.
                if (selectedTargetMasterServer != null && !"".equals(selectedTargetMasterServer)) {
                    setSelectedItem(selectedTargetMasterServer);
                } else {
                    setSelectedIndex(-1);
                }
                Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // The selection listener is added only after a completed load; StorageListener
                // removes it again when switching to the remote master.
                if (isTargetMasterServerLoaded) {
                    addTargetMasterServerListener();
                }
            }

        }
    }

    private class TargetImportSLPComboBox extends LightComboBox implements IDataLoadedListener {

        public TargetImportSLPComboBox() {
        }

        /**
         * Fetches SLPs for the currently selected master, which must be set. As with masters, an
         * empty answer falls back to the remembered SLP and an error marks loading done. The
         * remembered SLP is selected only if the new list contains it, and unlike the master combo
         * this runs on every call.
         */
        public void dataLoaded() {
            Vector<String> targetImportSLPs = new Vector<String>();
            try {
                String[] slpList = StorageServiceManager
                        .getNewSLPTargetProvider()
                        .getSLPList(
                                cmbTargetMasterServer.getSelectedItem().toString(),
                                selectedDataClassification,
                                m_parentSSDestinationInfo.getStorageUnit());
                if ((slpList != null) && (slpList.length > 0)) {
                    targetImportSLPs.addAll(Arrays.asList(slpList));
                    isTargetSLPsLoaded = true;
                } else if (selectedTargetSLP != null && (selectedTargetSLP == null || !NULL_POINTER
                        .equals(selectedTargetSLP))
                        && !"".equals(selectedTargetSLP)) {
                    targetImportSLPs.add(selectedTargetSLP);
                    isTargetSLPsLoaded = false;
                }
            } catch (Exception e) {
                CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0,
                        new String[] { e.getMessage() });
                isTargetSLPsLoaded = true;
            }
            removeAllItems();
            if ((targetImportSLPs != null) && (targetImportSLPs.size() > 0)) {
                Iterator it = targetImportSLPs.iterator();
                while (it.hasNext()) {
                    addItem(it.next());
                }
                if (selectedTargetSLP != null && targetImportSLPs.contains(selectedTargetSLP)) {
                    setSelectedItem(selectedTargetSLP);
                } else {
                    setSelectedIndex(-1);
                }
            }
            // Ends the wait cursor that was set when the fetch began.
            Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        }

    }

    /**
     * Popup listener that starts a background fetch when a target combo opens before its list has
     * loaded, or after a reset: type 0 for masters, 1 for import SLPs.
     */
    class DropdownLoader implements PopupMenuListener {

        int dataType = 0;

        public DropdownLoader(int dataTp) {
            dataType = dataTp;
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
            switch (dataType) {
            case 0:
                if (!isTargetMasterServerLoaded) {
                    setTargetMasterServers(StorageServiceManager.getNewSLPTargetProvider());
                    Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                }
                break;
            case 1:
                if (!isTargetSLPsLoaded) {
                    setTargetImportSLP(StorageServiceManager.getNewSLPTargetProvider());
                    Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                }
                break;
            }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {

        }

        public void popupMenuCanceled(PopupMenuEvent pme) {
        }

    }
    
    /**
     * Info icon in column 0 and help text in column 1 of a single row. The constraints object is
     * reused, so the label keeps row 0 and the top, left and bottom insets of 5, changing only the
     * column, right inset, fill and anchor.
     */
    private JPanel createOptDupMsgPanel() {

        JPanel panel = new JPanel();

        GridBagLayout gbl = new GridBagLayout();
        panel.setLayout(gbl);

        GridBagConstraints gbc = new GridBagConstraints();
        panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

        Image infoBubbleImage = SharedUtil
                .getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);
        LightImageCanvas infoBubbleCanvas = new LightImageCanvas(
                infoBubbleImage, this);

        // info bubble icon
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.top = 5;
        gbc.insets.left = 5;
        gbc.insets.right = 10;
        gbc.insets.bottom = 5;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(infoBubbleCanvas, gbc);
        panel.add(infoBubbleCanvas);

        // text label
        MultilineLabel label = new MultilineLabel(
                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Opt_Dup_Help_Text);
        Font font = label.getFont();
        label.setFont(font.deriveFont(Font.PLAIN));

        gbc.gridx = 1;
        gbc.insets.right = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(label, gbc);
        panel.add(label);

        return panel;
    }
    
    /**
     * Collects the distinct disk group names of OpenStorage disk-type units in first-seen order.
     * For a storage unit group the full unit list is fetched to resolve the members; otherwise the
     * unit itself is checked. For example, members A and B on dg1, C on dg2 and D not OpenStorage
     * give dg1, dg2. The result can be empty but is not null.
     */
    public String[] getDiskGroupNames(IStorageUnitData storageUnitInfo) {
        ArrayList<String> diskGroupNames = new ArrayList<>();
        
        StorageUnitInfo suInfos[] = null;
        try {                   
            ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier.getSubject(),
                    m_argSupplier.getServerName());
            suInfos = (StorageUnitInfo[]) serverPortal.getStorageUnitAdapter().getStorageUnitList(false);
        } catch (PortalException p) {

        }
        
        // -2 identifies a storage unit group
        if (storageUnitInfo.getSUDataTypeID() == -2) {
            StorageUnitGroup stg = (StorageUnitGroup) storageUnitInfo;
            Vector suVector[] = stg.getMembers(suInfos);
            // The first vector of the getMembers result holds the member StorageUnitInfo objects.
            Vector vectSUInSTG = (Vector) suVector[0];
            int cntSUS = vectSUInSTG.size();
            for (int cnt = 0; cnt < cntSUS; cnt++) {
                StorageUnitInfo suInfo = (StorageUnitInfo) vectSUInSTG.get(cnt);
                if (suInfo.isOpenStorageDiskType()) {
                    if (!diskGroupNames.contains(suInfo.getDiskGroupName())) {
                        diskGroupNames.add(suInfo.getDiskGroupName());
                    }
                }
            }
        } else {
            // A non-group argument must be a StorageUnitInfo for this cast to succeed.
            if (((StorageUnitInfo) storageUnitInfo).isOpenStorageDiskType()) {
                if (!diskGroupNames.contains(((StorageUnitInfo) storageUnitInfo).getDiskGroupName())) {
                    diskGroupNames.add(((StorageUnitInfo) storageUnitInfo).getDiskGroupName());
                }
            }
        }

        return diskGroupNames.toArray(new String[0]);
    }
    
    public boolean isShowOptDupMsgPanel() {
        return showOptDupMsgPanel;
    }
    
    /**
     * Holds the answer for the last disk group queried by the duplication layout; it can be null.
     */
    public NBDiskGroupInfo[] getDiskGroupInfoList() {
        return diskGroupInfoList;
    }
    
    /**
     * Only toggles visibility, so isShowOptDupMsgPanel still reports what the duplication layout
     * found; before any duplication layout there is no panel, and nothing happens.
     */
    public void showOptDupMsgPanel(boolean show) {
        if(optDupMsgPanel != null) {
            if(show) {
                optDupMsgPanel.setVisible(true);
            }else {
                optDupMsgPanel.setVisible(false);
            }
        }
    }
}
