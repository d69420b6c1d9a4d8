/*
 * Builds the storage-unit properties panel and moves data between its controls and a
 * StorageUnitInfo. The constructor resolves the portal delegates and builds a card layout holding
 * a media-manager card, a basic-disk card and two open-storage cards. setConfigInfo then blocks
 * input, resets the type lists and starts an asynchronous device fetch, whose callback builds the
 * device and type lists and fills the controls from defaults or from the given unit.
 * applyCurrentValues copies the controls back through isValidInput. The shared fields deviceType_,
 * deviceDiskType_, deviceSTSType and mode_ decide which card and controls apply, and the panel
 * must sit inside a CommonDialog because blocking input casts its window.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.DeviceType;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.StorageServerTypeProvider;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.intf.MasterServerInterface;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.storageunit.StorageUnitListFilter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.DSSUScheduleModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.shared.NBUConstants;
import vrts.shared.admin.DensityTypeProvider;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/** Storage Unit panel, contains controls and display items for
 *  media manager, disk and option drop-down based storage units.
 */
public final class SUChangerPanel extends JPanel implements LocalizedConstants,
    StorageUnitConstants, NBUConstants, BrowseInterface {

    /** maximum characters for the storage unit name */
    private final static int MAX_SU_NAME_LEN = 128;

    /** device global information obtained from NBU interface */
    private GlobalInfo globalInfo_ = null;
    /** the storage unit that is being viewed, changed or copied */
    private StorageUnitInfo currentSUInfo_ = null;
    /** parent frame */
    private Frame parentFrame_;
    /** a list of storage unit names that are already defined */
    private StorageUnitInfo[] existingStorageUnits_;
    /** used to check for valid storage unit names */
    private StorageUnitListFilter suFilter_ = new StorageUnitListFilter();

    /** master server name */
    private String masterServerName_;
    /** persistent data attribute portal */
    private IHostAttrPortal hostAttrPortal_;
    /** session portal */
    private ServerPortal serverPortal_;
    /** media, storage device information portal */
    private DeviceDelegate devicePortal_;
    /** master server information portal */
    private MasterServerInterface masterServer_;
    /** Storage unit delegate portal */
    private StorageUnitDelegate storageUnitDelegate;

    /** if false, the media server selection is disabled */
    private boolean cyviraEnterprise_ = true;
    /** if true, the disk staging controls are shown */
    private boolean cyviraEnterpriseVersion_ = false;

    // Device Panel components
    /** "media", "disk" or open storage selection panel on card layout */
    private JPanel devicePanel_;
    /** layout manager for the device panels */
    private CardLayout deviceCardLayout_;
    /** card label for the media server panel */
    private final static String RMEDIA_PANEL = "robot";
    /** card label for the disk panel */
    private final static String DISK_PANEL = "disk";
    /** suffix marking WORM volumes */
    private final static String WORM_SUFFIX = " (WORM)";
    /** card label for the open storage panel */
    private final static String OPENSTORAGE_PANEL = "openstorage";
    /**
     * Card name for the open-storage variant that is shown when the selected storage server type
     * falls outside the families that getOpenStoragePanel maps to the plain panel.
     */
    private final static String OPENSTORAGE_PRM_PANEL = "openstorage_prm";

    /** list position of Any Available string for drop down list */
    private final static int ANY_AVAILABLE_INDEX = 0;

    // Insets used to format borders around components
    private final static int GAP = 4;
    /**
     * Insets are built from GAP pixels on the sides their names give and are shared across the
     * addTo calls in this class, so changing GAP respaces the layout and also the end margin of
     * the Line separator.
     */
    private final static Insets INSET_LEFT = new Insets(0,GAP,0,0);
    private final static Insets INSET_TOP_LEFT = new Insets(GAP,GAP, 0,0);
    private final static Insets INSET_TOP = new Insets(GAP, 0,0,0);

    /**
     * Variants that add a right-hand or bottom gap; INSET_ALL pads all four sides and INSET_NONE
     * places a component flush against its neighbours.
     */
    private final static Insets INSET_LEFT_RIGHT = new Insets(0,GAP,0,GAP);
    private final static Insets INSET_TOP_LEFT_RIGHT = new Insets(GAP,GAP, 0,GAP);
    private final static Insets INSET_TOP_LEFT_BOTTOM = new Insets(0,GAP, GAP,0);
    private final static Insets INSET_ALL = new Insets(GAP,GAP,GAP,GAP);
    private final static Insets INSET_NONE = new Insets(0,0,0,0);

    // Components of Device Panel
    private CommonTextField suNameField_;
    /**
     * Lists the storage unit types. Both DeviceTypeActionListener and applyCurrentValues turn its
     * selected index into a device type number through DeviceTypeListModel.getDeviceType.
     */
    private LightComboBox deviceTypeComboBox_;
    /**
     * On-demand-only flag. setOdoBox forces it checked and disabled for disk types 2 and 3, and
     * isValidInput copies it into the unit.
     */
    private JCheckBox odoCheckBox_;

    /**
     * Lists StorageServerType entries. DiskTypeActionListener reacts only when the selected
     * entry's server type string differs from deviceSTSType.
     */
    private LightComboBox diskTypeComboBox_;

    // Media Manager Panel components
    private LightComboBox storageDeviceDropMM_;
    /**
     * Read-only robot type, number and density labels, filled by selectStorageDevice. isValidInput
     * parses the robot number back out of robotNumberFieldMM_, so its text must stay a plain
     * integer or be empty.
     */
    private JLabel robotTypeFieldMM_;
    private JLabel robotNumberFieldMM_;
    private JLabel densityFieldMM_;
    private JLabel ndmpHostLabelMM_;
    /**
     * NDMP host choices come from the selected storage device's NDMP server list; the label and
     * drop-down are visible only for device type 3.
     */
    private LightComboBox ndmpHostDropDownMM_;
    /**
     * Media server choices for the selected storage device, with the any-available entry at index
     * 0.
     */
    private LightComboBox mediaServerDropMM_;
    private AutoNumberSpinner maxConcDriveSpinnerMM_;
    /**
     * Container for the multiplexing and fragment-size controls, with a Line drawn between the two
     * groups.
     */
    private JPanel maxFragMultiplexPanel_;
    /**
     * Each check box gates its spinner. A cleared fragment box leaves the unlimited marker as the
     * stored value, and a cleared multiplexing box leaves 1.
     */
    private JCheckBox maxFragBoxMM_;
    private JCheckBox maxMpxBoxMM_;
    private AutoNumberSpinner maxFragSpinnerMM_;
    private AutoNumberSpinner maxMpxSpinnerMM_;

    // Disk panel components
    private JLabel mediaServerLabelDSK_;
    /**
     * Basic-disk media server choice. Its model is basicDiskMediaServerModel_, and a change
     * reconfigures the root and water-mark controls through DiskMediaServerActionListener.
     */
    private LightComboBox mediaServerDropDSK_;
    /**
     * For disk type 1 the directory label and path field are shown and the volume label and
     * drop-down are hidden.
     */
    private JLabel directoryLabelDSK_;
    private JLabel volumeLabelDSK_;
    private CommonTextField diskPathTextDSK_;
    /**
     * Volume choices. WORM volumes carry WORM_SUFFIX in their text, and the suffix is stripped
     * again before a path is stored or properties are shown.
     */
    private LightComboBox diskVolumeDropDSK_;
    /**
     * Opens the volume properties dialog for the current path or volume; see
     * PathPropertiesActionListener.
     */
    private CommonImageButton pathVolPropButtonDSK_;
    private CommonImageButton browseFileButton;
    /**
     * configureComponentsByMediaServer forces this box selected and disabled for media servers
     * that report a release number below 600000.
     */
    private JCheckBox okOnRootCheckBox_;
    private AutoNumberSpinner maxConcJobsSpinnerDSK_;
    private JCheckBox maxFragBoxDSK_;
    private AutoNumberSpinner maxFragSpinnerDSK_;
    /**
     * The water-mark spinners hold percentages from 0 to 100. The low-water label, spinner and
     * percent sign are hidden together for older media servers.
     */
    private AutoNumberSpinner highWaterMarkSpinnerDSK_;
    private JPanel highWaterMarkPanelDSK_;
    private AutoNumberSpinner lowWaterMarkSpinnerDSK_;
    private JPanel lowWaterMarkPanelDSK_;
    private JLabel lowWaterMarkLabelDSK_;
    private JLabel lowWaterMarkPercentLabelDSK_;
    /**
     * Block sharing, file system export and disk staging exclude each other through their three
     * listeners.
     */
    private JCheckBox blockSharing_;
    private JCheckBox fileSystemExport_;
    /**
     * Disk staging box and schedule button. The button is enabled only while the box is checked,
     * and a checked box needs a completed schedule to pass validation.
     */
    private MultilineCheckBox diskStagingBoxDSK_;
    private CommonImageButton diskStagingButtonDSK_;

    // Spinner ranges - for visual confirmation of value
    private final static int SPIN_COLUMNS = 15;
    /**
     * Each spinner is built from one of these sets of an initial value and an inclusive minimum
     * and maximum; SPIN_COLUMNS sets the field width.
     */
    private final static int SPIN_CONC_JOB_MIN = 0;
    private final static int SPIN_CONC_JOB_MAX = 4096;
    private final static int SPIN_CONC_JOB_INITIAL = 1;
    private final static int SPIN_CONC_DRIVE_MIN = 0;
    private final static int SPIN_CONC_DRIVE_MAX = 256;
    private final static int SPIN_CONC_DRIVE_INITIAL = 1;
    private final static int SPIN_DRIVE_FRAG_MIN = 50;
    /**
     * The media-manager fragment limit is 1048575. The UNLIMITED value is one above it and serves
     * as the no-limit marker; the spinner accepts it only while the box is cleared, because
     * checking the box lowers the spinner maximum to 1048575.
     */
    private final static int SPIN_DRIVE_FRAG_MAX = 1048575;
    private final static int SPIN_DRIVE_FRAG_UNLIMITED = 1048576;
    private final static int SPIN_DRIVE_HIGH_WATER_MARK_MIN = 0;
    private final static int SPIN_DRIVE_HIGH_WATER_MARK_MAX = 100;
    private final static int SPIN_DRIVE_HIGH_WATER_MARK_INITIAL = 98;
    private final static int SPIN_DRIVE_LOW_WATER_MARK_MIN = 0;
    private final static int SPIN_DRIVE_LOW_WATER_MARK_MAX = 100;
    private final static int SPIN_DRIVE_LOW_WATER_MARK_INITIAL = 80;
    /**
     * Disk fragment sizes use the same scheme: 20 to 524287, with 524288 as the unlimited marker.
     * For open storage, isValidInput therefore accepts SPIN_DISK_FRAG_MAX + 1 so that the marker
     * passes.
     */
    private final static int SPIN_DISK_FRAG_MIN = 20;
    private final static int SPIN_DISK_FRAG_MAX = 524287;
    private final static int SPIN_DISK_FRAG_UNLIMITED = 524288;
    /**
     * Smaller upper bound that isValidInput applies to the open-storage types whose panels receive
     * setPureDiskMaxFragSize.
     */
    private final static int SPIN_DISK_PUREDISK_FRAG_MAX = 51200;
    /**
     * Multiplexing range. setChangeConfigInfo reads a stored value of 1 back as multiplexing
     * switched off.
     */
    private final static int SPIN_MPX_MIN = 1;
    private final static int SPIN_MPX_MAX = 32;
    private final static int SPIN_MPX_INITIAL = 1;
    private final static int SPIN_TT_MIN = 1;
    private final static int SPIN_TT_MAX = 9999999;
    private final static int SPIN_TT_INITIAL = SPIN_TT_MAX;


    /** the parent window */
    private Window thisWindow_ = null;

    /** storage device type being viewed or changed */
    private int deviceType_ = 2;
    /** disk type being viewed or changed */
    private int deviceDiskType_ = 1;
    /** storage server type being viewed or changed */
    private String deviceSTSType = "BasicDisk";
    /** operational mode: "new", "change" or "copy" */
    private String mode_ = null;
    /** disk staging scheule session for storing and editing */
    private DSSUScheduleEditSession dssuSession_ = null;
    /** disk staging schedule editor */
    private DSSUScheduleEditor dssuScheduleEditor_ = null;
    /** the disk staging schedule model */
    private DSSUScheduleModel scheduleModel_ = null;
    /** set to true when the DSSU schedule is complete */
    private boolean scheduleComplete_ = false;
    /** set to true if schedule was done prior to the edit phase */
    private boolean originalStagingDone_ = false;
    /** user certification */
    private Subject dssuSubject_ = null;
    /** UI argument supplier */
    private UIArgumentSupplier argumentSupplier_ = null;
    /** used for disk staging schedule editor session */
    private String scheduleName_ = null;
    /** used for disk staging schedule editor session */
    private String originalLabel_ = null;
    /** user for callback error handling, etc. */
    private DSSUScheduleState dssuState_ = new DSSUScheduleState();

    /** list of media servers */
    private String[] mediaServerNames_ = null;
    /** list of unique standard(non-NDMP) device configurations */
    private ArrayList<StorageDevice> standardDeviceInfo_ = null;
    /** list of unique NDMP device configurations */
    private ArrayList<StorageDevice> ndmpDeviceInfo_ = null;
    /** list storage unit (su) types that are defined */
    private DeviceTypeListModel deviceTypeListModel_ = null;
    /** list of disk types that are defined */
    private DefaultVectorComboBoxModel diskTypeListModel_ = null;
    /** Storage Server Type Provider */
    private StorageServerTypeProvider provider=null;
    /** applicable disk types */
    private Vector m_diskTypes;
    /** list of media servers with basic disk attached */
    private ComboBoxModel basicDiskMediaServerModel_ = null;
    /** disk information cached by disk type and media server */
    private HashMap<String, DiskInfo> diskPathVolumeInfoCache_ = new HashMap<String, DiskInfo>(100);

    /**
     * Gates the file-system-export side of the three check-box listeners, and in
     * setDiskVolumeModel it decides whether a previous volume selection is restored. It starts
     * false.
     */
    private boolean m_isEnableFileSystemExport = false;
    /** used to quell listener events during updates */
    private boolean doComboBoxListenerEvents = true;

    /**All DiskGroups which are currently configured on the machine*/
    private NBDiskGroupInfo[] allNBDGList;
    /**
     * Both the plain and the PRM open-storage panels are built and kept in step (mode, disk group
     * list, fragment limits). getOpenStoragePanel picks the one that matches deviceSTSType when
     * values are read.
     */
    private OpenStoragePanel m_openStoragePanel;
    private OpenStoragePanelPRM m_openStoragePanelPRM;

    /** constructor */
    public SUChangerPanel(ServerPortal serverPortal,
                          Frame frame,
                          int deviceType,
                          String mode,
                          boolean cyviraEnterprise,
                          int cyviraEnterpriseVersion) {

        // initialize connections
        parentFrame_ = frame;
        // Every portal below is derived from serverPortal, so it must not be null. The master
        // server info is fetched through the storage unit delegate before its name is read.
        serverPortal_ = serverPortal;
        hostAttrPortal_ = serverPortal_.getHostAttrDelegate();
        devicePortal_ = serverPortal_.getDevicePortal();
        storageUnitDelegate = serverPortal_.getStorageUnitAdapter();
        masterServer_ = storageUnitDelegate.getMasterServerInfo(false);
        masterServerName_ = masterServer_.getServerName();
        argumentSupplier_ = serverPortal_.getUIArgSupplier();
        // This subject is later passed to the disk staging schedule editor.
        dssuSubject_ = argumentSupplier_.getSubject();
        // The schedule model loads asynchronously. DSSUScheduleModelCallback records the outcome
        // in dssuState_, which DSSUScheduleListener consults before it opens the editor.
        scheduleModel_ = storageUnitDelegate.getScheduleModel(new DSSUScheduleModelCallback());

        // check the enterprise options
        cyviraEnterprise_ = cyviraEnterprise;
        // A version number at or above 600000 turns on the disk staging controls shown for basic
        // disk.
        if (cyviraEnterpriseVersion >= 600000) {
            cyviraEnterpriseVersion_ = true;
        }
        // createGUI must come before setMode, because setMode forwards the mode to the
        // open-storage panels that createGUI builds. deviceType_ is assigned afterwards, so the
        // GUI is built with the field's default, and loadData later resets it through
        // setDeviceType.
        createGUI();
        setMode(mode);
        deviceType_ = deviceType;
    }

    /**
     * Delegates to the enclosing CommonDialog, so the panel has to be placed in such a dialog
     * before any path that blocks input runs. allowClose decides whether the user may still
     * dismiss the window.
     */
    private void blockInput(boolean allowClose) {
        ((CommonDialog) getThisWindow()).blockInput(allowClose);
    }

    /**
     * Releases a block set by blockInput. The asynchronous callbacks here call it on their success
     * and error paths.
     */
    private void allowInput() {
        ((CommonDialog) getThisWindow()).allowInput();
    }

    /** obtain a list of Disk Groups from the CyviRa portal */
    private void fetchNBDGList() {
        // Loads the disk groups asynchronously and hands them to both open-storage panels,
        // blocking input until the callback runs.
        IDiskGroupDelegate dgDelegate = serverPortal_.getDiskGroupDelegate();
        blockInput(false /* do not allow escape */);
        dgDelegate.fetchNBDGList(new NBDGModelAdapter() {
            public void diskGroupModelUpdated(NBDGModelEvent event) {
                // New units filter the disk groups by the server type currently selected in the
                // disk type combo.
                if (mode_.equals("new")) {
                m_openStoragePanel.setDiskGroupList(
                    DGPortalClientHelper.filterNBDGsBySTSType(
                        event.getNBDGModel(), getSTSType())
                );

                m_openStoragePanelPRM.setDiskGroupList(
                    DGPortalClientHelper.filterNBDGsBySTSType(
                        event.getNBDGModel(), getSTSType())
                );
                } else {
                    // Existing units keep the full list for getDGObj, take the server type from
                    // the unit's own disk group, filter by that type and then select it in the
                    // combo.
                    allNBDGList = event.getNBDGModel();
                    String stsType = getDGObj(currentSUInfo_.getDiskGroupName()).getServerType();
                    m_openStoragePanel.setDiskGroupList(
                        DGPortalClientHelper.filterNBDGsBySTSType(
                            event.getNBDGModel(), stsType)
                    );
                    m_openStoragePanelPRM.setDiskGroupList(
                            DGPortalClientHelper.filterNBDGsBySTSType(
                                event.getNBDGModel(), stsType)
                        );
                    setDeviceSTSType(stsType);
                }
                // Releases the block taken before the fetch.
                allowInput();
            }

            // On failure the panels keep their previous lists, and input is released before the
            // error dialog appears.
            public void portalException(PortalExceptionEvent e) {
                Debug.println("Encountered error trying to fetch Disk Group List");
                allowInput();
                showErrorMessage(ERROR_DISK_POOL_FETCH);
            }
        });
    }

    /**
     * Resets the type lists and starts the device fetch. It runs from setConfigInfo while input is
     * blocked.
     */
    private void loadData() {
        // Cloud storage data is populated before the applicable server types are requested below.
        StorageServerInfo.populateCloudstore(argumentSupplier_);
        // configure drop downs
        deviceTypeListModel_ = new DeviceTypeListModel();
        // A fresh, empty DeviceTypeListModel replaces any previous one; createStorageDeviceChoices
        // fills it later from the fetched device info.
        deviceTypeComboBox_.setModel(deviceTypeListModel_);
        diskTypeComboBox_.setModel(diskTypeListModel_);
        // The model is still empty, so getSUIndex returns -1. This clears the type selection while
        // the controls are configured for device type 0.
        setDeviceType(0);
        try{
        	// The server's applicable types are preferred. If that call fails, the provider's full
        	// disk type list is used and the error is reported.
        	m_diskTypes =provider.getApplicableStorageServerTypes();
        }
        catch(PortalException e)
        {
        	m_diskTypes=provider.getDiskTypes();
        	showErrorMessage(e.getLocalizedMessage());
        }
        diskTypeListModel_.changeModel(m_diskTypes);
        // Only new units get a default disk type here; change and copy select theirs in
        // setChangeConfigInfo.
        if(mode_ == "new")
        {
        	diskTypeComboBox_.setSelectedIndex(0);
        }

        // load up the display storage device choices
        loadStorageDeviceChoices();
        // loadStorageDeviceChoices has just started the asynchronous fetch. This model uses
        // whatever mediaServerNames_ holds at this moment, and createStorageDeviceChoices replaces
        // it when the fetch returns.
        if (mediaServerNames_ == null) {
            // initialize model with an empty list
            basicDiskMediaServerModel_ = new DefaultComboBoxModel();
        } else {
            basicDiskMediaServerModel_ = new DefaultComboBoxModel(mediaServerNames_);
        }
    }

    /** construct the GUI */
    private void createGUI() {

        // create top level panel
        setLayout(new GridBagLayout());

        // Add Device Panel
        JPanel upperPanel = createUpperPanel();
        GUIHelper.addTo(this, upperPanel,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_NONE,
            1.0, 0.0, 0, 1);

        // Add device panel (media manager, disk or open storage)
        devicePanel_ = new JPanel();
        // A single titled, etched border surrounds all the cards, so the border stays in place
        // while the cards switch.
        TitledBorder titledBorder = new TitledBorder(new EtchedBorder());
        titledBorder.setTitle(LB_Properties_server);
        devicePanel_.setBorder(titledBorder);
        // Each card is added under a name constant. configureComponentsByType shows one card by
        // that name, so the names used here and there must match.
        deviceCardLayout_ = new CardLayout();
        devicePanel_.setLayout(deviceCardLayout_);

        JPanel panel = createMediaManagerPanel();
        devicePanel_.add(RMEDIA_PANEL, panel);

        panel = createDiskPanel();
        devicePanel_.add(DISK_PANEL, panel);

        // Both open-storage panels receive the session's subject and server name, and each
        // contributes its own component as a card.
        m_openStoragePanel = new OpenStoragePanel(serverPortal_.getSubject(), serverPortal_.getServerName());
        devicePanel_.add(OPENSTORAGE_PANEL, m_openStoragePanel.getPanel());

        m_openStoragePanelPRM = new OpenStoragePanelPRM(serverPortal_.getSubject(), serverPortal_.getServerName());
        devicePanel_.add(OPENSTORAGE_PRM_PANEL, m_openStoragePanelPRM.getPanel());

        GUIHelper.addTo(this, devicePanel_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, INSET_NONE,
            1.0, 1.0, 0, 0);

    }

    /** creates the upper panel with the storage unit name and type
            @return panel containing the name and type components
              */
    private JPanel createUpperPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        // add storage unit name label and text field
        JLabel label = new JLabel(LBc_Storage_unit_name);
        GUIHelper.addTo(panel, label,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        // The name field accepts at most MAX_SU_NAME_LEN characters and carries
        // DefaultLabelValidator. isValidInput additionally rejects blank and duplicate names.
        suNameField_ = new CommonTextField(30);
        suNameField_.addValidator(new DefaultLabelValidator());
        suNameField_.setMaximumLength(MAX_SU_NAME_LEN);
        GUIHelper.addTo(panel, suNameField_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT,
            1.0, 0.0, 0, 1);

        // add Storage Unit : type label and drop box
        label = new JLabel(LBc_Storage_unit_type);
        GUIHelper.addTo(panel, label,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        // The listener maps the selection to a device type and reconfigures only when that type
        // differs from deviceType_.
        deviceTypeComboBox_ = new LightComboBox();
        deviceTypeComboBox_.addActionListener(new DeviceTypeActionListener());
        GUIHelper.addTo(panel, deviceTypeComboBox_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT,
            1.0, 0.0, 1, 1);

        // Provide on-demand only check box
        odoCheckBox_ = new JCheckBox(LB_On_demand_only);
        GUIHelper.addTo(panel, odoCheckBox_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT,
            0.0, 0.0, 0, 1);

        // add Disk Type caption and combo box
        label = new JLabel(LBc_disk_type);
        GUIHelper.addTo(panel, label,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        // The provider is created here because loadData, setDeviceDiskType and setChangeConfigInfo
        // use it, and all of them run after the constructor has called createGUI.
        provider=StorageServerTypeProvider.getStorageServerTypeProvider(argumentSupplier_.getSubject(), argumentSupplier_.getServerName());
        // The disk type model starts empty; loadData fills it with the applicable server types.
        diskTypeListModel_ = new DefaultVectorComboBoxModel();
        diskTypeComboBox_ = new LightComboBox(diskTypeListModel_);

        diskTypeComboBox_.addActionListener(new DiskTypeActionListener());
        GUIHelper.addTo(panel, diskTypeComboBox_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT,
            1.0, 0.0, 1, 1);

        // Filler to eat up the extra space
        GUIHelper.addTo(panel, new JPanel(),
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT,
            0.0, 0.0, 0, 0);

        return panel;
    }

    /** creates the media manager panel
        @return panel containing media manager components
         */
    private JPanel createMediaManagerPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        // add Storage device drop downs
        JLabel label = new JLabel(LBc_Storage_device);
        GUIHelper.addTo(panel, label,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);
        // Choosing a storage device refreshes the read-only robot fields and rebuilds the media
        // server and NDMP host lists for that device.
        storageDeviceDropMM_ = new LightComboBox();
        storageDeviceDropMM_.addActionListener(new StorageDeviceActionListener());
        GUIHelper.addTo(panel, storageDeviceDropMM_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
            1.0, 0.0, 0, 1);


        // add read-only Type box
        JPanel roPanel = new JPanel(new GridBagLayout());
        roPanel.setBorder(new EtchedBorder());

        label = new JLabel(LBc_Robot_type);
        GUIHelper.addTo(roPanel, label,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 1, 1);
        // Filled by selectStorageDevice with the full display name of the chosen device's robot
        // type.
        robotTypeFieldMM_ = new JLabel();
        GUIHelper.addTo(roPanel, robotTypeFieldMM_,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
            1.0, 0.0, 0, 1);

        label = new JLabel(LBc_Density);
        GUIHelper.addTo(roPanel, label,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 1, 1);
        densityFieldMM_ = new JLabel();
        GUIHelper.addTo(roPanel, densityFieldMM_,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
            1.0, 0.0, 0, 1);

        label = new JLabel(LBc_Robot_number);
        GUIHelper.addTo(roPanel, label,
            GridBagConstraints.WEST,GridBagConstraints.NONE,
            INSET_ALL, 0.0, 0.0, 1, 1);
        // Holds the robot number text that isValidInput parses back into an integer.
        robotNumberFieldMM_ = new JLabel();
        GUIHelper.addTo(roPanel, robotNumberFieldMM_,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            INSET_ALL, 1.0, 0.0, 0, 1);

        GUIHelper.addTo(panel, roPanel,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT_RIGHT,
            1.0, 0.0, 0, 1);

        // add NDMP host label
        ndmpHostLabelMM_ = new JLabel(LBc_NDMP_host);
        GUIHelper.addTo(panel, ndmpHostLabelMM_,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        // Assign the model after master server list retrieved
        ndmpHostDropDownMM_ = new LightComboBox();
        GUIHelper.addTo(panel, ndmpHostDropDownMM_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
            1.0, 0.0, 0, 1);

        // add Media server drop down
        label = new JLabel(LBc_Media_server);
        GUIHelper.addTo(panel, label,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        // Assign the model after master server list retrieved
        mediaServerDropMM_ = new LightComboBox();
        // The media server can be changed only when the enterprise flag passed to the constructor
        // is set.
        mediaServerDropMM_.setEnabled(cyviraEnterprise_);
        GUIHelper.addTo(panel, mediaServerDropMM_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
            1.0, 0.0, 0, 1);

        // add maximum concurrent drives value
        label = new JLabel(LBc_Maximum_concurrent_drives);
        GUIHelper.addTo(panel, label,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);
        // Concurrent drives range from 0 to 256 and start at 1.
        maxConcDriveSpinnerMM_ = new AutoNumberSpinner(SPIN_COLUMNS,
            SPIN_CONC_DRIVE_INITIAL, SPIN_CONC_DRIVE_MIN, SPIN_CONC_DRIVE_MAX);
        GUIHelper.addTo(panel, maxConcDriveSpinnerMM_,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_LEFT,
            0.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, new JPanel(),
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            1.0, 0.0, 0, 1);

        // configure the Enable Check boxes and spinners
        maxFragMultiplexPanel_ = new JPanel(new GridBagLayout());

        // optional: enable multiplexing
        JPanel maxMultiplexPanel = new JPanel(new GridBagLayout());
        // Toggling the box enables or disables the stream spinner and resets it to 1.
        maxMpxBoxMM_ = new JCheckBox(LB_Enable_Multiplexing);
        maxMpxBoxMM_.addActionListener(new MaxMpxBoxActionListener());
        maxMpxBoxMM_.setSelected(false);

        GUIHelper.addTo(maxMultiplexPanel, maxMpxBoxMM_,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 1);
        label = new JLabel(LBc_Maximum_Streams_per_drive);
        GUIHelper.addTo(maxMultiplexPanel, label,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 1);
        // Streams per drive range from 1 to 32. The spinner starts disabled until the box is
        // checked.
        maxMpxSpinnerMM_ = new AutoNumberSpinner(SPIN_COLUMNS,
            SPIN_MPX_INITIAL, SPIN_MPX_MIN, SPIN_MPX_MAX);
        maxMpxSpinnerMM_.setEnabled(false);

        GUIHelper.addTo(maxMultiplexPanel, maxMpxSpinnerMM_,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_ALL,
            0.0, 0.0, 0, 0);

        // optional: maximum fragment size
        JPanel maxFragPanel = new JPanel(new GridBagLayout());

        maxFragBoxMM_ = new JCheckBox(LBc_Maximum_fragment_size);
        maxFragBoxMM_.addActionListener(new MaxMMFragBoxActionListener());
        maxFragBoxMM_.setSelected(false);

        GUIHelper.addTo(maxFragPanel, maxFragBoxMM_,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 1);
        // The spinner starts at the unlimited marker, with the marker as its maximum, and
        // disabled, so an untouched unit stores 1048576.
        maxFragSpinnerMM_ = new AutoNumberSpinner(SPIN_COLUMNS,
            SPIN_DRIVE_FRAG_UNLIMITED, SPIN_DRIVE_FRAG_MIN, SPIN_DRIVE_FRAG_UNLIMITED);
        maxFragSpinnerMM_.setEnabled(false);

        GUIHelper.addTo(maxFragPanel, maxFragSpinnerMM_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 1, 1);

        label = new JLabel(LB_Megabytes_Unit);
        GUIHelper.addTo(maxFragPanel, label,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 0);

        // add the two spinners, the line, to the maxFragMultiplexPanel_
        GUIHelper.addTo(maxFragMultiplexPanel_, maxMultiplexPanel,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_NONE,
            0.0, 0.0, 1, 1);

        // Thin vertical separator between the multiplexing and fragment-size groups, drawn by the
        // Line class at a GAP-sized preferred size.
        Line line = new Line();
        line.setPreferredSize(new Dimension(GAP,GAP));
        GUIHelper.addTo(maxFragMultiplexPanel_, line,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, INSET_ALL,
            1.0, 1.0, 1, 1);

        GUIHelper.addTo(maxFragMultiplexPanel_, maxFragPanel,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT,
            0.0, 0.0, 0, 0);

        GUIHelper.addTo(panel, maxFragMultiplexPanel_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_NONE,
            0.0, 0.0, 0, 0);

        // and, finally, the filler
        JPanel filler = new JPanel();
        // A zero preferred and minimum size keeps the filler from adding to the packed dialog
        // size.
        Dimension small = new Dimension(0,0);
        filler.setMinimumSize(small);
        filler.setPreferredSize(small);
        GUIHelper.addTo(panel, filler,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, INSET_NONE,
            1.0, 1.0, 0, 0);

        return panel;
    }

    /** creates a basic disk panel configuration
            @return panel containing basic disk components
              */
    private JPanel createDiskPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        Dimension small = new Dimension(0,0);

        // fill the basic disk panel with components
        mediaServerLabelDSK_ = new JLabel(LBc_Media_server);
        GUIHelper.addTo(panel, mediaServerLabelDSK_,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        // Assign the model after master server list retrieved
        mediaServerDropDSK_ = new LightComboBox();
        // Changing the media server reapplies the root-directory and water-mark defaults for that
        // server's release level, unless listener events are suppressed.
        mediaServerDropDSK_.addActionListener(new DiskMediaServerActionListener());
        GUIHelper.addTo(panel, mediaServerDropDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
            1.0, 0.0, 2, 1);

            // filler next to mediaServerDrop
            JPanel filler = new JPanel();
            filler.setMinimumSize(small);
            filler.setPreferredSize(small);
            GUIHelper.addTo(panel, filler,
                GridBagConstraints.EAST, GridBagConstraints.NONE, INSET_NONE,
                0.0, 0.0, 0, 1);

        directoryLabelDSK_ = new JLabel(LBc_Absolute_pathname_to_directory);
        GUIHelper.addTo(panel, directoryLabelDSK_,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        volumeLabelDSK_ = new JLabel(LBc_Absolute_pathname_to_volume);
        GUIHelper.addTo(panel, volumeLabelDSK_,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT,
            0.0, 0.0, 0, 1);

        // add Disk Path text field
        diskPathTextDSK_ = new CommonTextField();
        GUIHelper.addTo(panel, diskPathTextDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, INSET_LEFT_RIGHT,
            1.0, 0.0, 1, 1);

        // add Disk Volume drop box
        diskVolumeDropDSK_ = new LightComboBox();
        GUIHelper.addTo(panel, diskVolumeDropDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
            1.0, 0.0, 1, 1);

        // Browse button for directory
        browseFileButton = new CommonImageButton(BTe_Browse_Button);
        // The browse dialog queries this panel through BrowseInterface. getClientList supplies the
        // selected media server, getCurrentDirectory supplies the starting path, and
        // setAbsolutePath writes the chosen directory back into the path field.
        browseFileButton.addActionListener(
                new ActionListener()
                {
                  public void actionPerformed( ActionEvent e)
                  {
                      // Check if a media server has been selected
                      String host =(String)mediaServerDropDSK_.getSelectedItem();
                      // A missing or empty media server selection produces an error message first.
                      if(host == null || host.isEmpty())
                      {
                         showErrorMessage(ERROR_BLANK_CHANGE_HOST);
                      }
                      {
                          BrowseDialog browseDialog = new BrowseDialog(SUChangerPanel.this,
                              Util.getFrame(SUChangerPanel.this));
                          browseDialog.loadBrowsePanel();
                          browseDialog.setVisible(true);
                          // A modal dialog has finished by the time setVisible returns, so it is
                          // disposed at once; a non-modal one is left open.
                          if (browseDialog.isModal()) {
                              browseDialog.dispose();
                              browseDialog = null;
                          }
                      }
                  }
              }
          );
        GUIHelper.addTo(panel, browseFileButton,
            GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
            0.0, 0.0, 1, 1);

        // add button showing volume properties
        pathVolPropButtonDSK_ = new CommonImageButton(LBc_Properties);
        // Shows properties for the current path or volume, fetching them from the server when they
        // are not cached.
        pathVolPropButtonDSK_.addActionListener(new PathPropertiesActionListener());
        GUIHelper.addTo(panel, pathVolPropButtonDSK_,
            GridBagConstraints.NORTHEAST,GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        // add button 'Root disk path OK'
        okOnRootCheckBox_ = new JCheckBox(LB_Root_Directory_OK);
        GUIHelper.addTo(panel, okOnRootCheckBox_,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_TOP_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        // Add some spinners
        JPanel properityPanel = createDiskSpinnerProperities();
        GUIHelper.addTo(panel, properityPanel,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_NONE,
            0.0, 0.0, 0, 1);

            // Disk Selections
            blockSharing_ = new JCheckBox(LB_Block_Sharing);
            // Block sharing affects disk staging and, when file system export is enabled for this
            // panel, the export box.
            blockSharing_.addActionListener(new BlockSharingCheckBoxListener());
            GUIHelper.addTo(panel, blockSharing_,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
                0.0, 0.0, 0, 1);

            fileSystemExport_ = new JCheckBox(LB_FS_Export);
            // Checking export clears staging and forces block sharing on.
            fileSystemExport_.addActionListener(new FileSystemExportCheckBoxListener());
            GUIHelper.addTo(panel, fileSystemExport_,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
                0.0, 0.0, 0, 1);

            // labels for disk staging
            diskStagingBoxDSK_ = new MultilineCheckBox(LB_staging_data, 380);
            // Toggling staging enables or disables the schedule button. When file system export is
            // enabled for this panel, checking staging also clears the sharing and export boxes.
            diskStagingBoxDSK_.addActionListener(new DiskStagingCheckBoxListener());
            GUIHelper.addTo(panel, diskStagingBoxDSK_,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT,
                1.0, 0.0, 0, 1);

            diskStagingButtonDSK_ = new CommonImageButton(BT_Staging_Sched_S);
            // Opens the staging schedule editor once the schedule model has loaded; see
            // DSSUScheduleListener.
            diskStagingButtonDSK_.addActionListener(new DSSUScheduleListener());
            GUIHelper.addTo(panel, diskStagingButtonDSK_,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT,
                0.0, 0.0, 0, 1);

        // Filler to eat up the extra space
        filler = new JPanel();
        filler.setMinimumSize(small);
        filler.setPreferredSize(small);
        GUIHelper.addTo(panel, filler,
            GridBagConstraints.EAST, GridBagConstraints.NONE, INSET_NONE,
            1.0, 1.0, 0, 0);

        return panel;
    }

    /** creates a spinner properities panel configuration
            @return panel containing the basic disk spinner components
              */
    private JPanel createDiskSpinnerProperities() {

        JPanel panel = new JPanel(new GridBagLayout());

        // if 0, no limit to the number of concurrent jobs
        JPanel concurrentJobsPanelDSK = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(LBc_Maximum_concurrent_jobs);
        GUIHelper.addTo(concurrentJobsPanelDSK, label,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        // Concurrent jobs range from 0 to 4096 and start at 1. The spinner shows its own range
        // message, and while that message is showing isValidInput fails without a further dialog.
        maxConcJobsSpinnerDSK_ = new AutoNumberSpinner(SPIN_COLUMNS,
            SPIN_CONC_JOB_INITIAL, SPIN_CONC_JOB_MIN, SPIN_CONC_JOB_MAX);
        maxConcJobsSpinnerDSK_.setInvalidNumberRangeMessage(FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5);
        GUIHelper.addTo(concurrentJobsPanelDSK, maxConcJobsSpinnerDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        GUIHelper.addTo(panel, concurrentJobsPanelDSK,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_TOP,
            0.0, 0.0, 1, 1);

        // fragment size panel
        JPanel fragmentSizePanelDSK = new JPanel(new GridBagLayout());
        maxFragBoxDSK_ = new JCheckBox(LBc_Maximum_fragment_size);
        maxFragBoxDSK_.addActionListener(new MaxDiskFragBoxActionListener());

        GUIHelper.addTo(fragmentSizePanelDSK, maxFragBoxDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        // Disk fragment sizes start at the 524288 unlimited marker, with the marker as the
        // maximum. MaxDiskFragBoxActionListener lowers the maximum to 524287 when the box is
        // checked.
        maxFragSpinnerDSK_ = new AutoNumberSpinner(SPIN_COLUMNS,
            SPIN_DISK_FRAG_UNLIMITED, SPIN_DISK_FRAG_MIN, SPIN_DISK_FRAG_UNLIMITED);
        GUIHelper.addTo(fragmentSizePanelDSK, maxFragSpinnerDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT,
            0.0, 0.0, 1, 1);

        label = new JLabel(LB_Megabytes_Unit);
        GUIHelper.addTo(fragmentSizePanelDSK, label,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        GUIHelper.addTo(panel, fragmentSizePanelDSK,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_NONE,
            0.0, 0.0, 0, 1);

        // high water mark panel
        highWaterMarkPanelDSK_ = new JPanel(new GridBagLayout());
        label = new JLabel(LBc_High_Water_Mark);
        GUIHelper.addTo(highWaterMarkPanelDSK_, label,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_TOP_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        // High water mark from 0 to 100 percent, starting at 98.
        highWaterMarkSpinnerDSK_ = new AutoNumberSpinner(SPIN_COLUMNS,
            SPIN_DRIVE_HIGH_WATER_MARK_INITIAL,
            SPIN_DRIVE_HIGH_WATER_MARK_MIN, SPIN_DRIVE_HIGH_WATER_MARK_MAX);
        highWaterMarkSpinnerDSK_.setInvalidNumberRangeMessage(FMT_ERR_HIGH_WATER_MARK_INVALID_RANGE_MSG6);
        GUIHelper.addTo(highWaterMarkPanelDSK_, highWaterMarkSpinnerDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT,
            0.0, 0.0, 1, 1);

        label = new JLabel(LB_Percent_sign);
        GUIHelper.addTo(highWaterMarkPanelDSK_, label,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 1);
        GUIHelper.addTo(panel, highWaterMarkPanelDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_NONE,
            0.0, 0.0, 1, 1);

        // low water mark panel
        lowWaterMarkPanelDSK_ = new JPanel(new GridBagLayout());
        lowWaterMarkLabelDSK_ = new JLabel(LBc_Low_Water_Mark_Staging_Only);
        GUIHelper.addTo(lowWaterMarkPanelDSK_, lowWaterMarkLabelDSK_,
            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, INSET_TOP_LEFT_RIGHT,
            0.0, 0.0, 0, 1);

        // Low water mark from 0 to 100 percent, starting at 80. Its label, spinner and percent
        // sign are hidden together for older media servers.
        lowWaterMarkSpinnerDSK_ = new AutoNumberSpinner(SPIN_COLUMNS,
            SPIN_DRIVE_LOW_WATER_MARK_INITIAL,
            SPIN_DRIVE_LOW_WATER_MARK_MIN, SPIN_DRIVE_LOW_WATER_MARK_MAX);
        lowWaterMarkSpinnerDSK_.setInvalidNumberRangeMessage(FMT_ERR_LOW_WATER_MARK_INVALID_RANGE_MSG7);
        GUIHelper.addTo(lowWaterMarkPanelDSK_, lowWaterMarkSpinnerDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT,
            0.0, 0.0, 1, 1);

        lowWaterMarkPercentLabelDSK_ = new JLabel(LB_Percent_sign);
        GUIHelper.addTo(lowWaterMarkPanelDSK_, lowWaterMarkPercentLabelDSK_,
            GridBagConstraints.WEST, GridBagConstraints.NONE, INSET_LEFT_RIGHT,
            0.0, 0.0, 0, 1);
        GUIHelper.addTo(panel, lowWaterMarkPanelDSK_,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_NONE,
            0.0, 0.0, 1, 1);

            // Filler to eat up the extra space
        JPanel filler = new JPanel();
        Dimension small = new Dimension(0,0);
        filler.setMinimumSize(small);
        filler.setPreferredSize(small);
        GUIHelper.addTo(panel, filler,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_NONE,
            0.0, 0.0, 0, 0);

        return panel;
    }

    /** controls configuration and component state based on mode selection
      */
    private void configureComponentsByMode() {

        // Applies the mode. New allows the name and type to be edited, change freezes the name,
        // type and disk type, and copy lets only the name change. In new mode the disk type
        // combo's state is left to configureComponentsByType, and any other mode string changes
        // nothing. This runs after createStorageDeviceChoices has enabled the initial controls, so
        // it narrows that enabling.
        if (mode_.equals("new")) {
            suNameField_.setEnabled(true);
            deviceTypeComboBox_.setEnabled(true);
        } else if (mode_.equals("change")) {
            suNameField_.setEnabled(false);
            deviceTypeComboBox_.setEnabled(false);
            diskTypeComboBox_.setEnabled(false);
        } else if (mode_.equals("copy")) {
            suNameField_.setEnabled(true);
            deviceTypeComboBox_.setEnabled(false);
            diskTypeComboBox_.setEnabled(false);
        }
    }

    // configures the state of the components based on the storage device currently selected
    private void configureComponentsByType() {

        // Shows the card for deviceType_ and sets up its controls. Type 0 branches further on
        // deviceDiskType_, types 2 and 3 share the media-manager card, and any other value leaves
        // the cards unchanged before the window is repacked.
        switch (deviceType_) {
            case 0:
                // The disk type can be picked only while a new unit is being created.
                diskTypeComboBox_.setEnabled(mode_ == "new");
                highWaterMarkPanelDSK_.setVisible(true);

                // Disk type 1 uses the basic-disk card with a directory path and type 6 uses an
                // open-storage card; other disk types change no card here.
                switch (deviceDiskType_) {
                    case 1:
                        deviceCardLayout_.show(devicePanel_, DISK_PANEL);

                        // Installs the basic-disk media server model, which also moves the
                        // selection to the master server and applies its release-level defaults.
                        setDiskMediaServerModel(basicDiskMediaServerModel_);
                        directoryLabelDSK_.setVisible(true);
                        volumeLabelDSK_.setVisible(false);
                        diskPathTextDSK_.setVisible(true);
                        diskVolumeDropDSK_.setVisible(false);
                        okOnRootCheckBox_.setVisible(true);
                        lowWaterMarkPanelDSK_.setVisible(true);
                        blockSharing_.setVisible(false);
                        fileSystemExport_.setVisible(false);
                        // Staging controls appear only when the version passed to the constructor
                        // was at least 600000.
                        diskStagingBoxDSK_.setVisible(cyviraEnterpriseVersion_);
                        diskStagingButtonDSK_.setVisible(cyviraEnterpriseVersion_);
                        break;

                    case 6:
                        // isOpenStorageSelected returns true for server types outside the plain
                        // families, and those use the PRM card.
                        if(isOpenStorageSelected() == false)
                        {
                            deviceCardLayout_.show(devicePanel_, OPENSTORAGE_PANEL);
                        }
                        else
                        {
                            deviceCardLayout_.show(devicePanel_, OPENSTORAGE_PRM_PANEL);
                        }
    
                        diskStagingBoxDSK_.setVisible(false);
                        diskStagingButtonDSK_.setVisible(false);
                        // Loading disk groups blocks input until the callback fills the panels.
                        fetchNBDGList();
                        break;
                }
                break;

            // Type 2 lists devices from standardDeviceInfo_ without an NDMP host, and allows
            // multiplexing, which is reset to unchecked each time this type is shown.
            case 2:
                diskTypeComboBox_.setEnabled(false);
                deviceCardLayout_.show(devicePanel_, RMEDIA_PANEL);

                // cannot configure the media servers until there are devices
                // shown in the storageDeviceDropMM_ drop down
                ndmpHostLabelMM_.setVisible(false);
                ndmpHostDropDownMM_.setVisible(false);
                // The device list must be set before media servers can be chosen, because their
                // list comes from the selected device.
                setStorageDeviceChoices(standardDeviceInfo_);
                maxFragMultiplexPanel_.setVisible(true);

                // configure the check boxes and spinners for a removal media
                maxMpxBoxMM_.setEnabled(true);
                maxMpxBoxMM_.setSelected(false);
                maxMpxSpinnerMM_.setEnabled(false);
                break;

            // Type 3 lists only devices that have NDMP hosts, shows the NDMP host choice, and
            // keeps multiplexing cleared and disabled.
            case 3:
                diskTypeComboBox_.setEnabled(false);
                deviceCardLayout_.show(devicePanel_, RMEDIA_PANEL);

                //  cannot configure the media servers until there are devices
                //  shown in the storageDeviceDropMM_ drop down
                ndmpHostLabelMM_.setVisible(true);
                ndmpHostDropDownMM_.setVisible(true);
                setStorageDeviceChoices(ndmpDeviceInfo_);
                maxFragMultiplexPanel_.setVisible(true);

                // configure the check boxes and spinners
                maxMpxBoxMM_.setSelected(false);
                maxMpxBoxMM_.setEnabled(false);
                maxMpxSpinnerMM_.setEnabled(false);
        }

        // Repacks so the window fits the newly shown card; this is skipped while the panel has no
        // window.
        Window window = getThisWindow();
        if (window != null) {
            window.pack();
        }
    }

    //    selects the open storage panel matching the current storage server type:
    //    AdvancedDisk, PureDisk, cloud and SureScale use the plain panel.

    private OpenStoragePanel getOpenStoragePanel() {
        // Defaults to the PRM panel and switches to the plain panel for the four type families
        // tested below. isOpenStorageSelected applies the same test inverted, so the two methods
        // must change together.
        OpenStoragePanel openStoragePanel = m_openStoragePanelPRM;
        if(deviceSTSType.equalsIgnoreCase("AdvancedDisk") ||
        deviceSTSType.startsWith("PureDisk") || StorageUnitInfo.isCloudEnabled(deviceSTSType)
            || StorageUnitInfo.isSureScale(deviceSTSType))
        {
            openStoragePanel = m_openStoragePanel;
        }
        return openStoragePanel;
    }

    /**
     * True when the PRM card applies, that is, when deviceSTSType matches none of the plain-panel
     * families.
     */
    private boolean isOpenStorageSelected() {
        boolean bRetValue = true;
        if(deviceSTSType.equalsIgnoreCase("AdvancedDisk") ||
        deviceSTSType.startsWith("PureDisk") || StorageUnitInfo.isCloudEnabled(deviceSTSType)
            || StorageUnitInfo.isSureScale(deviceSTSType))
        {
            bRetValue = false;
        }
        return bRetValue;
    }
    // configures the state of the components based on the media server currently selected.
    private void configureComponentsByMediaServer(String mediaServerName) {
        // Sets the root-directory and water-mark controls for the chosen media server. A server
        // with no host info falls into the else branch.
        HostInfo hostInfo = globalInfo_.getHostInfo(mediaServerName);
        if ((hostInfo != null) &&
            (hostInfo.getMMReleaseVersionNumber() < 600000)) {
            // For a release number below 600000, root paths are accepted and locked on, the high
            // water mark is fixed at 100 and disabled, and the low water mark is reset to 80 and
            // hidden.
            okOnRootCheckBox_.setEnabled(false);
            okOnRootCheckBox_.setSelected(true);
            highWaterMarkSpinnerDSK_.setValue(100);
            highWaterMarkSpinnerDSK_.setEnabled(false);
            lowWaterMarkSpinnerDSK_.setValue(80);
            lowWaterMarkSpinnerDSK_.setVisible(false);
            lowWaterMarkPercentLabelDSK_.setVisible(false);
            lowWaterMarkLabelDSK_.setVisible(false);
        } else {
            // Otherwise root is unchecked and the marks go to 98 and 80, all shown.
            // setChangeConfigInfo sets the stored water marks after calling this, so these
            // defaults do not overwrite them.
            okOnRootCheckBox_.setEnabled(true);
            okOnRootCheckBox_.setSelected(false);
            highWaterMarkSpinnerDSK_.setValue(98);
            lowWaterMarkSpinnerDSK_.setValue(80);
            lowWaterMarkSpinnerDSK_.setVisible(true);
            lowWaterMarkLabelDSK_.setVisible(true);
            lowWaterMarkPercentLabelDSK_.setVisible(true);
        }
    }

    /** Set the list of storage devices for the storage unit currently selected.
     * This list limits the list of media servers to those atached to
     * the storage device specified by the storage unit
     * */
    private void setStorageDeviceChoices(ArrayList<StorageDevice> list) {
        // A null or empty list installs an empty model, which leaves no device selected.
        if (list == null || list.size() == 0) {
            Object[] info = new Object[0];
            ComboBoxModel model = new DefaultComboBoxModel(info);
            storageDeviceDropMM_.setModel(model);
        } else {
            Object[] info = new Object[list.size()];
            // Sorts the caller's list in place by StorageDevice's natural order before copying it
            // into the model.
            Collections.sort(list);
            info = list.toArray(info);
            ComboBoxModel model = new DefaultComboBoxModel(info);
            storageDeviceDropMM_.setModel(model);
            // Selects the first device, so a device is chosen whenever the list is non-empty.
            storageDeviceDropMM_.setSelectedIndex(0);
        }
    }

    /** updates the device type selection in the drop down box
            @param deviceType NBU DEVICE TYPE to select in the drop down box
              */
    private void setDeviceType(int deviceType) {
        // deviceType_ is updated before the combo selection, so DeviceTypeActionListener sees the
        // same type and does not call back into this method. A type missing from the list gives
        // index -1, which clears the selection.
        deviceType_ = deviceType;
        int index = deviceTypeListModel_.getSUIndex(deviceType);
        deviceTypeComboBox_.setSelectedIndex(index);
        // The cards are reconfigured first, then the on-demand box, which depends on the selected
        // type.
        configureComponentsByType();
        setOdoBox();
    }

    /** updates the disk type selection in the drop down box
            @param diskType disk type to select
            @param stsType storage server type to select in the drop down box
              */
    private void setDeviceDiskType(int diskType, String stsType) {
        // Records the disk type, selects the matching server type in the combo and reconfigures
        // the cards.
        deviceDiskType_ = diskType;
        int index = provider.getSTSTypeIndex(stsType);
        diskTypeComboBox_.setSelectedIndex(index);
        configureComponentsByType();
        // PureDisk max frag size is 50GB, the default max frag size is 512GB.
        if(stsType.startsWith("PureDisk"))
        {
            // Both open-storage panels receive the fragment limit, whichever one is shown.
            m_openStoragePanel.setPureDiskMaxFragSize();
            m_openStoragePanelPRM.setPureDiskMaxFragSize();
        }
        else
        {
            m_openStoragePanel.setDefaultMaxFragSize();
            m_openStoragePanelPRM.setDefaultMaxFragSize();
        }
        setOdoBox();
    }

    /** Set the selected type of a disk pool.
            @param stsType the STSType to set
              */
    private void setDeviceSTSType(String stsType) {
        // Only moves the combo selection. If the combo raises an action event for it,
        // DiskTypeActionListener updates deviceSTSType and reconfigures when the server type
        // differs.
        diskTypeComboBox_.setSelectedIndex(provider.getSTSTypeIndex(stsType));
    }

    private void setMode(String mode) {
        // mode_ is set here and forwarded to both open-storage panels.
        mode_ = mode;
        m_openStoragePanel.setMode(mode);
        m_openStoragePanelPRM.setMode(mode);
    }

    /** prompts the panel to update itself to reflect the storage unit configuration
            @param mode operational mode: "new", "change" or "copy"
            @param suInfo StorageUnitInfo representing the current configuration
            (can be null if no configuration exists)
            @param existingStorageUnits storage units that are already defined
              */
    public void setConfigInfo(String mode, StorageUnitInfo suInfo,
        StorageUnitInfo[] existingStorageUnits) {

        // lock out user
        blockInput(true /* allow escape */);

        // The existing unit list feeds the duplicate-name filter and also the path and disk-pool
        // checks in isValidInput.
        currentSUInfo_ = suInfo;
        mode_ = mode;
        existingStorageUnits_ = existingStorageUnits;
        suFilter_.setStorageUnits(existingStorageUnits);

        // Forgets any schedule session from an earlier configuration; getDSSUSession returns null
        // until the editor reports a new one.
        dssuSession_ = null;

        // Starts loading. Input stays blocked until the global-info callback in
        // loadStorageDeviceChoices releases it.
        loadData();

        // Freezes the window size; the cards are fitted by pack instead.
        Window window = getThisWindow();
        if (window instanceof Frame) {
            ((Frame) window).setResizable(false);
        } else if (window instanceof Dialog) {
            ((Dialog) window).setResizable(false);
        }
    }

    private void setNewConfigInfo() {
        // New units start on type 2 when it is offered, then type 3, then disk type 0.
        if (deviceTypeListModel_.isValid(2)) {
            setDeviceType(2);
        } else if (deviceTypeListModel_.isValid(3)) {
            setDeviceType(3);
        } else {
            setDeviceType(0);
        }

        // Preselects the first device and the first media server entry (the any-available choice)
        // when the lists are not empty.
        if (storageDeviceDropMM_.getModel().getSize() > 0) {
            storageDeviceDropMM_.setSelectedIndex(0);
        }

        if (mediaServerDropMM_.getModel().getSize() > 0) {
            mediaServerDropMM_.setSelectedIndex(0);
        }

        suNameField_.requestFocus(true);
        // The disk fragment box starts cleared with its spinner disabled, leaving the unlimited
        // marker as the stored value.
        maxFragBoxDSK_.setSelected(false);
        maxFragSpinnerDSK_.setEnabled(false);

        // reset the disk staging configuration
        diskStagingBoxDSK_.setSelected(false);
        diskStagingButtonDSK_.setEnabled(false);
        // A new unit has no schedule yet, so checking staging later requires the editor to run
        // before validation passes.
        scheduleComplete_ = false;
    }

    private void setChangeConfigInfo() {
        // when copying place the copy_suffix on the end
        String label = currentSUInfo_.getLabel();
        // The unsuffixed label is kept for schedule editing, where dssuScheduleEdit compares it
        // with the current name.
        originalLabel_ = label;

        // Copies get a suffix so the name differs from the source; for example, label su1 becomes
        // su1_copy.
        if (mode_.equals("copy")) {
            label = label + "_copy";
        }

        suNameField_.setText(label);

        switch (currentSUInfo_.getSUType()) {
            case 0:
                // Suppresses DiskMediaServerActionListener while the combos are repopulated, so it
                // does not reapply defaults partway through the load. Events are re-enabled after
                // the disk-type branch.
                doComboBoxListenerEvents = false;
                deviceDiskType_ = currentSUInfo_.getSUDiskType();

                // Determine STSType for the SU.
                deviceSTSType = provider.getSTSTypeForDevice(
                        currentSUInfo_.getSUDiskType()
                );
                // The server type is derived from the unit's disk type, and both are then selected
                // together.
                setDeviceDiskType(currentSUInfo_.getSUDiskType(), deviceSTSType);

                String mediaServerName = currentSUInfo_.getMediaServerName();
                // The sharing and export flags are restored before the disk-type branch.
                blockSharing_.setSelected(currentSUInfo_.isBlockSharing());
                fileSystemExport_.setSelected(currentSUInfo_.isFileSystemExport());

                switch (deviceDiskType_) {
                    case 1:
                        // Basic disk selects the stored media server (with a warning if it is
                        // absent), applies its release-level defaults, then fills in the path.
                        setMediaServerName(mediaServerDropDSK_, mediaServerName);
                        configureComponentsByMediaServer(mediaServerName);
                        diskPathTextDSK_.setText(currentSUInfo_.getPathName());
                        break;

                    case 6:
                        // For open storage, the active panel loads the unit itself.
                        getOpenStoragePanel().setStorageUnitObj(currentSUInfo_, mode_);
                        break;

                    default:
                }

                doComboBoxListenerEvents = true;
                maxConcJobsSpinnerDSK_.setValue(
                    currentSUInfo_.getMaxConcurrentJobs());
                // The fragment size sets the check box. The 524288 marker or a negative value
                // leaves it cleared and the spinner disabled; any other value, such as 1024,
                // checks it and enables the spinner at that value.
                int maxFragSize = currentSUInfo_.getMaxFragmentSize();

                if (maxFragSize >= 0) {
                    maxFragSpinnerDSK_.setValue(maxFragSize);

                    if (maxFragSize == SPIN_DISK_FRAG_UNLIMITED) {
                        maxFragBoxDSK_.setSelected(false);
                        maxFragSpinnerDSK_.setEnabled(false);
                    } else {
                        maxFragBoxDSK_.setSelected(true);
                        maxFragSpinnerDSK_.setEnabled(true);
                    }
                } else {
                    maxFragBoxDSK_.setSelected(false);
                    maxFragSpinnerDSK_.setEnabled(false);
                }
                // The stored water marks are applied after configureComponentsByMediaServer, so
                // they replace its defaults.
                highWaterMarkSpinnerDSK_.setValue(currentSUInfo_.getHighWaterMark());
                lowWaterMarkSpinnerDSK_.setValue(currentSUInfo_.getLowWaterMark());

                // attributes: ok on root and disk staging
                okOnRootCheckBox_.setSelected(currentSUInfo_.isOkOnRoot());
                // An existing staging unit counts as having a complete schedule, so it validates
                // without reopening the editor. originalStagingDone_ sends later edits down the
                // change or copy branch of dssuScheduleEdit.
                boolean staging = currentSUInfo_.isDiskStaging();
                scheduleComplete_ = staging;
                originalStagingDone_ = staging;
                diskStagingBoxDSK_.setSelected(staging);
                diskStagingButtonDSK_.setEnabled(staging);
                break;

            case 2:
                // setDeviceType builds the device list before the stored device is looked up in
                // it.
                setDeviceType(currentSUInfo_.getSUType());

                // select storage device and determine correct density
                StorageDevice sd = getStorageDevice(currentSUInfo_);
                // Selecting the device rebuilds the media server list, so the server is chosen
                // after the device.
                storageDeviceDropMM_.setSelectedItem(sd);

                // set media server namefrom storage unit
                setMediaServerName(mediaServerDropMM_, currentSUInfo_.getMediaServerName());

                // set the maximum concurrent drives from storage unit
                int maxConcDrives = currentSUInfo_.getMaxConcurrentDrives();
                // A negative count leaves the spinner at its current value.
                if (maxConcDrives >= 0) {
                    maxConcDriveSpinnerMM_.setValue(maxConcDrives);
                }

                // set max fragments size from stroage unit
                maxFragSize = currentSUInfo_.getMaxFragmentSize();
                // Same mapping as in the disk case, using the 1048576 marker.
                if (maxFragSize >= 0) {
                    maxFragSpinnerMM_.setValue(maxFragSize);
                    if (maxFragSize == SPIN_DRIVE_FRAG_UNLIMITED) {
                        maxFragBoxMM_.setSelected(false);
                        maxFragSpinnerMM_.setEnabled(false);
                    } else {
                        maxFragBoxMM_.setSelected(true);
                        maxFragSpinnerMM_.setEnabled(true);
                    }
                } else{
                    maxFragBoxMM_.setSelected(false);
                    maxFragSpinnerMM_.setEnabled(false);
                }

                // set maximum multiplexing from the storage unit
                int maxMpx = currentSUInfo_.getMaxMpx();
                // A stored value of 1 reads as multiplexing off. A value such as 4 checks the box
                // and enables the spinner at 4, and a negative value clears the box.
                if (maxMpx >= 0) {
                    maxMpxSpinnerMM_.setValue(maxMpx);
                    if (maxMpx == SPIN_MPX_MIN) {
                        maxMpxBoxMM_.setSelected(false);
                        maxMpxSpinnerMM_.setEnabled(false);
                    } else {
                        maxMpxBoxMM_.setSelected(true);
                        maxMpxSpinnerMM_.setEnabled(true);
                    }
                } else {
                    maxMpxBoxMM_.setSelected(false);
                    maxMpxSpinnerMM_.setEnabled(false);
                }
                break;

            case 3:
                // NDMP units follow the same order and also restore the NDMP host after the
                // device, because the host list comes from the selected device. Multiplexing is
                // not loaded for this type.
                setDeviceType(currentSUInfo_.getSUType());

                // select storage device and determine correct density
                sd = getStorageDevice(currentSUInfo_);
                storageDeviceDropMM_.setSelectedItem(sd);

                // set media server namefrom storage unit
                setMediaServerName(mediaServerDropMM_, currentSUInfo_.getMediaServerName());

                // set ndmp attached host: must be after the master model set
                String ndmpHost = currentSUInfo_.getNdmpAttachHost();
                ndmpHostDropDownMM_.setSelectedItem(ndmpHost);

                // set the maximum concurrent drives from storage unit
                maxConcDrives = currentSUInfo_.getMaxConcurrentDrives();

                if (maxConcDrives >= 0) {
                    maxConcDriveSpinnerMM_.setValue(maxConcDrives);
                }

                // set max fragments size from stroage unit
                maxFragSize = currentSUInfo_.getMaxFragmentSize();

                if (maxFragSize >= 0) {
                    maxFragSpinnerMM_.setValue(maxFragSize);

                    if (maxFragSize == SPIN_DRIVE_FRAG_UNLIMITED) {
                        maxFragBoxMM_.setSelected(false);
                        maxFragSpinnerMM_.setEnabled(false);
                    } else {
                        maxFragBoxMM_.setSelected(true);
                        maxFragSpinnerMM_.setEnabled(true);
                    }
                } else {
                    // --- use default value without user intervention
                    maxFragBoxMM_.setSelected(false);
                    maxFragSpinnerMM_.setEnabled(false);
                }
                break;

            default:
                // Any other unit type leaves the controls as they are and reports an error.
                showErrorMessage("Incorrect storage unit type");
        }

        // set the focus on the first writable input field
        if (mode_.equals("change") && deviceType_ == 2) {
            // In change mode the name is frozen, so focus goes to the first editable control of
            // the media card.
            storageDeviceDropMM_.requestFocus();
        } else if (mode_.equals("change") && deviceType_ == 3) {
            ndmpHostDropDownMM_.requestFocus();
        }

        getThisWindow().pack();
    }

    /** obtains the current configuration from the object's components
            @param configObject StorageUnitInfo object to update with current configuration
            @return true if the current configuration is valid
              */
    public boolean applyCurrentValues(BaseInfo configObject) {
        // Reads the device type fresh from the combo, then validates the controls and copies them
        // into configObject. On a false result, the fields written before the failing check remain
        // set on it.
        StorageUnitInfo suInfo = (StorageUnitInfo) configObject;
        int deviceInt = deviceTypeComboBox_.getSelectedIndex();

        // get the device type from the storage unit drop down
        if (deviceTypeListModel_ != null) {
            // With no model, the previously recorded deviceType_ is kept.
            deviceType_ = deviceTypeListModel_.getDeviceType(deviceInt);
        }
        return isValidInput(suInfo, currentSUInfo_);
    }

    /** obtain the parent for dialogs: this window when the parent frame
     * is visible, otherwise the parent frame.
     **/
    private Window getVisibleParent() {

        Window visibleParent = null;

        // When the parent frame is visible, dialogs are owned by this panel's window; otherwise
        // they are owned by the parent frame, which may be null.
        if (parentFrame_ != null && parentFrame_.isVisible()) {
            visibleParent = getThisWindow();
        } else {
            visibleParent = parentFrame_;
        }
        return visibleParent;
    }

    /** obtain the storage unit name field
        @return the storage unit name field
    */
    public CommonTextField getSuNameField() {
        return suNameField_;
    }

    /** check to see if the name is already defined
     * @return true if the name is already defined
     **/

    private boolean isStorageUnitDefined(String label) {
        // Delegates to the filter that setConfigInfo loaded with the existing units.
        return suFilter_.isStorageUnitDefined(0, label);
    }

    /** select the specified storage device into the combo box
            @param sd identifies the storage device to select
              */
    private void selectStorageDevice(StorageDevice sd) {
        // update read-only text fields
        robotNumberFieldMM_.setText(sd.getRobotNumber());
        // Fills the read-only labels from the device. The density text is converted to its ordinal
        // to obtain the full display name.
        robotTypeFieldMM_.setText(RobotTypeProvider.getFullDisplayName(sd.getRobotType()));
        densityFieldMM_.setText(DensityTypeProvider.getFullDisplayName(
            DensityTypeProvider.getOrdinal(sd.getDensity())));

        ArrayList<String> mediaServerList = sd.getMediaServerList();
        int size = mediaServerList.size();
        // One extra slot holds the any-available entry at ANY_AVAILABLE_INDEX. For example,
        // servers [a, b] become [any, a, b], and isValidInput stores no host when index 0 is
        // chosen.
        Object[] mediaServers = new Object[size + 1];

        // Add the 'Any Available' at time of displaying the data
        mediaServers[0] = ANY_AVAILABLE_STRING1;

        for (int i = 0; i < size; i++) {
            mediaServers[i + 1] = mediaServerList.get(i);
        }
        ComboBoxModel model = new DefaultComboBoxModel(mediaServers);
        mediaServerDropMM_.setModel(model);

        // NDMP hosts are listed without an any-available entry, so the selection is an actual host
        // name, which isValidInput validates.
        ArrayList<String> ndmpServerList = sd.getNDMPServerList();
        mediaServers = new Object[ndmpServerList.size()];
        mediaServers = ndmpServerList.toArray(mediaServers);
        model = new DefaultComboBoxModel(mediaServers);
        ndmpHostDropDownMM_.setModel(model);
    }

    /** retrieve the DiskInfo from the diskPathVolumeInfoCache_ cache */
    private DiskInfo getDiskInfoFromCache() {
        // Looks up the cache using the current disk type and the selected basic-disk media server.
        String mediaServer = (String) mediaServerDropDSK_.getSelectedItem();
        return getDiskInfoFromCache(deviceDiskType_, mediaServer);
    }

    /** retrieve the DiskInfo from the diskPathVolumeInfoCache_ cache
      *   @param diskType identifies the disk type of the DiskInfo
      *   @param mediaServer identifies the media server of the DiskInfo
       */
    private DiskInfo getDiskInfoFromCache(int diskType, String mediaServer) {
        // Keys have the form type$server$filer$ with an empty filer; for example, disk type 1 on
        // server ms1 gives 1$ms1$$. Only disk type 1 with a non-null server is looked up, and
        // every other case returns null.
        String filer = "";

        if ((mediaServer != null) && (diskType == 1)) {
            String key = diskType + "$" + mediaServer + "$" + filer +
                "$" + "";
            return (DiskInfo) diskPathVolumeInfoCache_.get(key);
        }
        return null;
    }

    /** add a DiskInfo to the diskPathVolumeInfoCache_ cache
        @param diskInfo the disk information to use for the update
          */
    private void addDiskInfoToCache(DiskInfo diskInfo) {
        int diskType = diskInfo.getDiskType();
        String mediaServer = diskInfo.getMediaServerName();
        // Built in the same format as in getDiskInfoFromCache; the two key builders must stay
        // identical for lookups to hit.
        String key = diskType + "$" + mediaServer + "$" + "" +
            "$" + "";
        // A later entry for the same type and server replaces the earlier one.
        diskPathVolumeInfoCache_.put(key, diskInfo);
    }

    /** check that the input fields are valid and update the StorageUnitInfo state
            @param suInfo StorageUnitInfo to update with the data from input fields
            @return true if the configuration data was validated
              */
    private boolean isValidInput(StorageUnitInfo suInfo, StorageUnitInfo currentSUInfo) {

        // errMsg stays null on success. An empty string marks a failure whose message was already
        // shown (a spinner's own range message or a declined WORM prompt), so no further dialog
        // appears.
        String errMsg = null;

        // Resolved once from deviceSTSType, so every open-storage read in this pass comes from the
        // same panel.
        OpenStoragePanel ostPanel = getOpenStoragePanel();

        // walk through the storage unit properties by their numbers
        for (int property = 0;
            property < 32;
            property++) {
            // Each number from 0 to 31 selects one branch, and numbers without a branch are
            // skipped. A break ends the whole loop on the first fatal error, while branches that
            // only assign errMsg let later branches run and possibly replace it.
            if (property == 0) {
                String label = getSuNameField().getText().trim();

                // Blank names fail. In change mode the duplicate check is skipped, since the name
                // field is frozen and would match the unit itself.
                if (SharedUtil.isBlank(label)) {
                    errMsg = ERROR_VALID_NAME;
                    break;
                } else if (!mode_.equals("change") && isStorageUnitDefined(label)) {
                    errMsg = SharedUtil.format(ERROR_Exists_0_Choose_another_name, label);
                    break;
                } else {
                    suInfo.setLabel(getSuNameField().getText().trim());
                }
            } else if (property == 1) {
                suInfo.setSUType(deviceType_);
            } else if (property == 16) {
                suInfo.setSUDiskType(deviceDiskType_);
            } else if (property == 11) {
                suInfo.setOnDemand(odoCheckBox_.isSelected());
            } else if (property == 2) {
                // hold on to this to determine some properties when not changing
                String host = null;

                // hold on to the hostName only if media server has been selected
                if (deviceType_ == 0) {
                    // Open storage stores the selected media server list only when the panel asks
                    // for selected servers, and an empty selection then fails. The single host
                    // stays null.
                    if (deviceDiskType_ == 6) {
                        suInfo.setSTUTypeOpenStorage();
                        if (ostPanel.isUseSelectedMediaServers()) {
                            if (ostPanel.
                                getSelectedMediaServerList().length != 0) {
                                suInfo.setMediaServerList(
                                    ostPanel.getSelectedMediaServerList());
                            } else {
                                errMsg = ERROR_BLANK_MEDIA_SERVER_LIST;
                            }
                        }
                    } else {
                        // validate the hostname mediaServerDropDSK_
                        host = (String) mediaServerDropDSK_.getSelectedItem();
                        // Basic disk requires a media server.
                        if (host == null || host.equals("")) {
                            errMsg = ERROR_BLANK_CHANGE_HOST;
                        }
                    }
                } else {
                    // For media units, the any-available entry at index 0 leaves host null,
                    // meaning no specific server.
                    if (mediaServerDropMM_.getSelectedIndex() > ANY_AVAILABLE_INDEX) {
                        host = (String) mediaServerDropMM_.getSelectedItem();
                    }
                }
                suInfo.setMediaServerName(host);
            } else if (property == 10) {
                // The path or volume applies only to disk units other than open storage.
                if (deviceType_ == 0 && deviceDiskType_ != 6) {
                    String pathVolume;

                    if (deviceDiskType_ == 1) {
                        pathVolume = diskPathTextDSK_.getText().trim();
                        // A basic-disk path fails if another basic-disk unit on the same host
                        // already uses it, or if it contains illegal characters.
                        if (isBasicDiskPathUsed(pathVolume)) {
                            errMsg = ERROR_DUP_PATH;
                            break;
                        } else if (!Util.isLegalSUBUPath(pathVolume)) {
                            errMsg = ERR_Pathname_having_illegal_characters;
                            break;
                        }
                    } else {
                        // get the disk volume
                        pathVolume = (String) diskVolumeDropDSK_.getSelectedItem();
                        // Other disk types take the volume from the drop-down. A WORM volume such
                        // as vol1 (WORM) is stored as vol1 only after the user confirms, and a No
                        // answer fails without a further dialog.
                        if (pathVolume == null) {
                            errMsg = ERROR_NO_VOLUME_SELECTED;
                            break;
                        } else if (pathVolume != null && pathVolume.endsWith(WORM_SUFFIX)) {
                            int end = pathVolume.length() - WORM_SUFFIX.length();
                            pathVolume = pathVolume.substring(0, end);
                            Window window = getThisWindow();
                            int answer = JOptionPane.showConfirmDialog(window,
                                LB_CONFIRM_WORM,
                                getTitle(window),
                                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                            if (answer == JOptionPane.NO_OPTION) {
                                errMsg = "";
                                break;
                            }
                        }
                    }
                    suInfo.setPathName(pathVolume);
                }
            } else if (property == 9) {
                // NDMP units need a valid host name; other types store an empty host.
                if (deviceType_ == 3) {
                    String host = (String) ndmpHostDropDownMM_.getSelectedItem();

                    if (!HostnameValidator.isValidHost(host)) {
                        errMsg = ERROR_NDMP_HOST_NAME;
                        break;
                    } else {
                        suInfo.setNdmpAttachHost(host);
                    }
                } else {
                    suInfo.setNdmpAttachHost("");
                }
            } else if (property == 3) {
                // Non-disk units need a robot type from the selected device. A failed portal
                // lookup stores a null ordinal instead of failing validation.
                if (deviceType_ != 0) {
                    String robotTypeString = null;
                    String thisString = ((StorageDevice) storageDeviceDropMM_.getSelectedItem()).
                        getRobotType();
                    robotTypeString = thisString;

                    if (SharedUtil.isBlank(robotTypeString)) {
                        errMsg = ERROR_SELECT_ROBOT_TYPE;
                        break;
                    } else {
                        // determine the ordinal for the RobotType
                        RobotType robotType = null;
                        try {
                            robotType = hostAttrPortal_ .
                                getRobotType(masterServerName_, robotTypeString);
                        } catch (PortalException portExc) {
                        }
                        if (robotType != null) {
                            suInfo.setRobotTypeOrdinal(robotType.getOrdinalI());
                        } else {
                            suInfo.setRobotTypeOrdinal(null);
                        }
                    }
                }
            } else if (property == 4) {
                String thisString = null;
                if (deviceType_ == 2 ||
                    deviceType_ == 3) {
                    thisString = robotNumberFieldMM_.getText().trim();
                }
                // The robot number label is parsed back. Empty text, or a disk unit, stores -1,
                // which getStorageDevice maps back to an empty number.
                if (thisString != null && thisString.length() > 0) {
                    int robotNumber = Integer.parseInt(thisString);
                    suInfo.setRobotNumber(robotNumber);
                } else {
                    suInfo.setRobotNumber(-1);
                }
            } else if (property == 5) {
                if (deviceType_ == 2 ||
                    deviceType_ == 3) {
                    // The density comes from the selected device's text, converted to its ordinal.
                    String densityString = ((StorageDevice) storageDeviceDropMM_.getSelectedItem()).
                        getDensity();
                    int densityOrdinal = DensityTypeProvider.getOrdinal(densityString);
                    suInfo.setDensityTypeOrdinal(new Integer(densityOrdinal));
                }
            } else if (property == 6) {
                int tempInt = 0;
                // Media units read the spinner, and a spinner showing its range message fails
                // without a further dialog. Disk units store 0.
                if (deviceType_ == 2 ||
                    deviceType_ == 3) {
                    if (maxConcDriveSpinnerMM_.isShowingErrorMsg()) {
                        errMsg = "";
                        break;      // don't worry, correct value has been set
                    }
                    tempInt = maxConcDriveSpinnerMM_.getCurrentValue();
                }
                suInfo.setMaxConcurrentDrives(tempInt);
            } else if (property == 7) {
                int tempInt = 0;

                // Disk units take concurrent jobs from the open-storage panel or the disk spinner;
                // media units store 0.
                if (deviceType_ == 0) {
                    if (deviceDiskType_ == 6) {
                        if (!ostPanel.isSpinnerError()) {
                            tempInt = ostPanel.getMaxConcJobs();
                        } else {
                            errMsg = "";
                            break;      // don't worry, correct value has been set
                        }
                    } else {
                        if (maxConcJobsSpinnerDSK_.isShowingErrorMsg()) {
                            errMsg = "";
                            break;      // don't worry, correct value has been set
                        }
                        tempInt = maxConcJobsSpinnerDSK_.getCurrentValue();
                    }
                } else {
                    tempInt = 0;
                }
                suInfo.setMaxConcurrentJobs(tempInt);
            } else if (property == 15) {
                // Staging applies only to disk types 1 and 2, and a checked box without a
                // completed schedule fails.
                boolean staging = deviceDiskType_ == 1 ||
                    deviceDiskType_ == 2 ?
                    diskStagingBoxDSK_.isSelected() :
                    false;

                suInfo.setDiskStaging(staging);
                if (staging && !scheduleComplete_) {
                    errMsg = ERROR_NO_SCHED_CREATED;
                    break;
                }
            } else if (property == 12) {
                int tempInt = 0;
                // Only type 2 stores the multiplexing spinner value; other types store 0.
                if (deviceType_ == 2) {
                    if (maxMpxSpinnerMM_.isShowingErrorMsg()) {
                        errMsg = "";
                        break;      // don't worry, correct value has been set
                    }
                    tempInt = maxMpxSpinnerMM_.getCurrentValue();
                }
                suInfo.setMaxMpx(tempInt);
            } else if (property == 13) {
                int tempInt = 0;

                if (deviceType_ == 2 ||
                    deviceType_ == 3) {
                    if (maxFragSpinnerMM_.isShowingErrorMsg()) {
                        errMsg = "";
                        break;      // don't worry, correct value has been set
                    }
                    tempInt = maxFragSpinnerMM_.getCurrentValue();
                } else if (deviceType_ == 0) {
                    // Open-storage fragment sizes are range-checked here rather than by a spinner:
                    // 20 to 51200 for the stricter types, otherwise 20 to 524288 so that the
                    // unlimited marker passes. For example, 60000 fails only for the stricter
                    // types.
                    if (deviceDiskType_ == 6) {
                        tempInt = ostPanel.getMaxFragSize();
                        if (deviceSTSType.startsWith("PureDisk")) {
                            if (tempInt < SPIN_DISK_FRAG_MIN ||
                                tempInt > SPIN_DISK_PUREDISK_FRAG_MAX) {
                                Object[] args = {
                                    new Integer(SPIN_DISK_FRAG_MIN),
                                    new Integer(SPIN_DISK_PUREDISK_FRAG_MAX)};
                                errMsg = SharedUtil.format(ERROR_INVALID_FRAG_DISK, args);
                                break;
                            }
                        } else {
                            if (tempInt < SPIN_DISK_FRAG_MIN ||
                                tempInt > SPIN_DISK_FRAG_MAX + 1) {
                                Object[] args = {
                                    new Integer(SPIN_DISK_FRAG_MIN),
                                    new Integer(SPIN_DISK_FRAG_MAX + 1)};
                                errMsg = SharedUtil.format(ERROR_INVALID_FRAG_DISK, args);
                                break;
                            }
                        }
                    } else {
                        if (maxFragSpinnerDSK_.isShowingErrorMsg()) {
                            errMsg = "";
                            break;      // don't worry, correct value has been set
                        }
                        tempInt = maxFragSpinnerDSK_.getCurrentValue();
                    }
                }
                suInfo.setMaxFragmentSize(tempInt);
            } else if (property == 18) {
                // not set for disk type 3
                if (deviceType_ != 0 ||
                    deviceDiskType_ != 3) {
                    // Water marks are skipped only for disk type 3, so media units also store the
                    // spinner values.
                    int tempInt = SPIN_DRIVE_HIGH_WATER_MARK_INITIAL;
                    if (highWaterMarkSpinnerDSK_.isShowingErrorMsg()) {
                        errMsg = "";
                        break;      // don't worry, correct value has been set
                    }
                    tempInt = highWaterMarkSpinnerDSK_.getCurrentValue();
                    suInfo.setHighWaterMark(tempInt);
                }
            } else if (property == 19) {
                // not set for disk type 3
                if (deviceType_ != 0 ||
                    deviceDiskType_ != 3) {
                    int tempInt = SPIN_DRIVE_LOW_WATER_MARK_INITIAL;
                    if (lowWaterMarkSpinnerDSK_.isShowingErrorMsg()) {
                        errMsg = "";
                        break;      // don't worry, correct value has been set
                    }
                    tempInt = lowWaterMarkSpinnerDSK_.getCurrentValue();
                    suInfo.setLowWaterMark(tempInt);
                }
            } else if (property == 20) {
                boolean tempBool = okOnRootCheckBox_.isSelected();
                suInfo.setOkOnRoot(tempBool);
            } else if (property == 24) {
                boolean tempBool = blockSharing_.isSelected();
                suInfo.setBlockSharing(tempBool);

            } else if (property == 25) {
                boolean tempBool = fileSystemExport_.isSelected();
                suInfo.setFileSystemExport(tempBool);
            }
            else if (property == 29) {
                // The PRM flags are read only when the active open storage panel is a PRM panel;
                // otherwise they are stored as false.
                if (ostPanel instanceof OpenStoragePanelPRM) {
                    suInfo.setSnapshotEnabled(((OpenStoragePanelPRM) ostPanel).isSnapshotEnabled());
                }else {
                    suInfo.setSnapshotEnabled(false);
                }
            } else if (property == 31) {
                if (ostPanel instanceof OpenStoragePanelPRM) {
                    suInfo.setPrimary(((OpenStoragePanelPRM) ostPanel).isPrimary());
                }else {
                    suInfo.setPrimary(false);
                }
            }  else if (property == 30) {
                if (ostPanel instanceof OpenStoragePanelPRM) {
                    suInfo.setReplicationSource(((OpenStoragePanelPRM) ostPanel).isReplicationSource());
                    suInfo.setReplicationTarget(((OpenStoragePanelPRM) ostPanel).isReplicationTarget());
                }else {
                    suInfo.setReplicationSource(false);
                    suInfo.setReplicationTarget(false);
                }
            }
        }

        // Open storage requires a disk group, and a new snapshot-enabled unit must not use a pool
        // that already backs another unit. These messages replace any earlier errMsg, including
        // the empty string.
        if (deviceDiskType_ == 6) {
            if (ostPanel.getSelectedDiskGroup() != null) {
                if (validateIfDiskPoolInUse(
                    ostPanel.getSelectedDiskGroup().getName()
                )
                ) {
                    errMsg = SharedUtil.format(
                        ERROR_DISK_POOL_IN_USE,
                        ostPanel.getSelectedDiskGroup().getName()
                    );
                } else {
                    suInfo.setDiskGroupName(
                        ostPanel.getSelectedDiskGroup().getName()
                    );
                }
            } else {
                errMsg = ERROR_DISK_GROUP_NOT_SPECIFIED;
            }
        }

        // Only non-empty messages are shown.
        if (errMsg != null && !errMsg.equals("")) {
            showErrorMessage(errMsg);
        }

        return (errMsg == null);
    }

    /**
     * Only new units on a snapshot-enabled panel are checked. The name is compared, ignoring case,
     * with the disk group of every existing unit.
     */
    private boolean validateIfDiskPoolInUse(String name) {
        boolean isDiskPoolInUse = false;
        if (mode_.equals("new") && getOpenStoragePanel().isSnapshotEnabled() &&
            existingStorageUnits_ != null) {

            int cntExistingStu = existingStorageUnits_.length;
            for (int cnt = 0; cnt < cntExistingStu; cnt++) {
                if (name.equalsIgnoreCase(
                    existingStorageUnits_[cnt].getDiskGroupName()
                )
                    ) {
                    isDiskPoolInUse = true;
                    break;
                }
            }
        }
        return isDiskPoolInUse;
    }

    /** Check to see if the Basic Disk path name is used by this SU already
            @param path Basic Disk path name
            @return true if the path is already in use
              */
    private boolean isBasicDiskPathUsed(String path) {
        // get the currently selected media server in the combo box
        String mediaServer = (String) mediaServerDropDSK_.getSelectedItem();

        // if the storage unit has the same media server and path, it's in use
        for (int i = 0; i < existingStorageUnits_.length; i++) {
            // A conflict needs a different unit of basic-disk type with the identical path, on a
            // host that HostnameValidator treats as the same, so aliases of one host still clash.
            StorageUnitInfo suInfo = existingStorageUnits_[i];

            // if this storage unitInfo matches path
            if (!suInfo.equals(currentSUInfo_) && suInfo.isDiskType() &&
                suInfo.isBasicDiskType() && suInfo.getPathName().equals(path)) {
                String suMediaServer = suInfo.getMediaServerName();
                if (HostnameValidator.isSameHost(suMediaServer, mediaServer)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Returns the disk group object associated with the specified name.
     *  @param dgName name of a disk group
     *  @return disk group object
     */
    private NBDiskGroupInfo getDGObj(String dgName) {
        // Linear search of the list that fetchNBDGList caches outside new mode; returns null when
        // no name matches exactly.
        for (int index = 0; index < allNBDGList.length; index++) {
            if (allNBDGList[index].getName().equals(dgName)) {
                return allNBDGList[index];
            }
        }

        return null;
    }

    private String getSTSType() {
        // Returns null when no disk type is selected.
        StorageServerType  diskType = (StorageServerType) diskTypeComboBox_.getSelectedItem();
        if (diskType != null) {
            return diskType.getStorageServerType();
        } else {
            return null;
        }
    }

    // --- listeners ---

    /** listener: responds to changes in the media manager fragment size check box
     */
    private class MaxMMFragBoxActionListener implements ActionListener {
        /**
         * Checking enables the spinner at 1048575 and lowers its maximum to that limit. Clearing
         * raises the maximum to the marker first, so the marker is in range when it is set, then
         * disables the spinner.
         */
        public void actionPerformed(ActionEvent e) {
            if (maxFragBoxMM_.isSelected()) {
                maxFragSpinnerMM_.setEnabled(true);
                maxFragSpinnerMM_.setValue(SPIN_DRIVE_FRAG_MAX);
                maxFragSpinnerMM_.setMaximumValue(SPIN_DRIVE_FRAG_MAX);
            } else {
                maxFragSpinnerMM_.setMaximumValue(SPIN_DRIVE_FRAG_UNLIMITED);
                maxFragSpinnerMM_.setValue(SPIN_DRIVE_FRAG_UNLIMITED);
                maxFragSpinnerMM_.setEnabled(false);
            }
        }
    }

    /** listener: responds to changes in the Max MPX panel
     */
    private class MaxMpxBoxActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Either toggle resets the stream count to 1.
            maxMpxSpinnerMM_.setEnabled(maxMpxBoxMM_.isSelected());
            maxMpxSpinnerMM_.setValue(SPIN_MPX_MIN);
        }
    }

    /** listener: responds to changes in the Media Manager Storage device drop down box.*/
    private class StorageDeviceActionListener implements ActionListener {
        /**
         * A null selection, as from an emptied model, is ignored.
         */
        public void actionPerformed(ActionEvent e) {
            JComboBox comboBox = (JComboBox) e.getSource();
            StorageDevice sd = (StorageDevice) comboBox.getSelectedItem();

            if (sd != null) {
                selectStorageDevice(sd);
            }
        }
    }

    private void dssuScheduleEdit() throws DSSUScheduleEditorException {
        // New units, and units that had no staging, add a schedule; units that already had staging
        // are copied or changed. Because && binds before ||, the add branch runs for a change with
        // an unchanged name or for any name not already defined.
        if (mode_.equals("new") || !originalStagingDone_) {
            // Not changing a pre-existing staging schedule
            if (mode_.equals("change") && originalLabel_.equals(scheduleName_) ||
                !isStorageUnitDefined(scheduleName_)) {
                // Not changing name or Changing but name doesn't already exist.
                if (dssuScheduleEditor_ == null) {
                    // The editor is created once and reused until clearDSSUScheduleEditor resets
                    // it.
                    dssuScheduleEditor_ = BackupPoliciesManager.
                        getDSSUScheduleEditor(scheduleName_, scheduleModel_,
                            dssuSubject_, argumentSupplier_);
                }
                // A fresh JDialog owned by the parent frame hosts the editor, and
                // ScheduleEditorCallback records the resulting session.
                dssuScheduleEditor_.addSchedule(new JDialog(parentFrame_),
                    new ScheduleEditorCallback());
            } else {
                // A change is planned but name already exists.
                String errMsg = SharedUtil.format(ERROR_Exists_0_Choose_another_name, scheduleName_);
                vrts.common.utilities.AttentionDialog.showMessageDialog(new Frame(), errMsg);
            }
        } else {
            // Changing a pre-existing staging schedule
            if (mode_.equals("copy")) {
                // A copy needs a name that is not yet defined. The editor starts from the original
                // label so copySchedule can duplicate that unit's schedule under the new name.
                if (isStorageUnitDefined(scheduleName_)) {
                    // Staging schedule changed name but new name already exists.
                    String errMsg = SharedUtil.format(ERROR_Exists_0_Choose_another_name, scheduleName_);
                    vrts.common.utilities.AttentionDialog.showMessageDialog(new Frame(), errMsg);
                } else {
                    // Staging schedule changed Name and new name is unique.
                    if (dssuScheduleEditor_ == null) {
                        dssuScheduleEditor_ = BackupPoliciesManager.
                            getDSSUScheduleEditor(originalLabel_, scheduleModel_,
                                dssuSubject_, argumentSupplier_);
                    }
                    dssuScheduleEditor_.
                        copySchedule(scheduleName_, new JDialog(parentFrame_),
                            new ScheduleEditorCallback());
                }
            } else if (mode_.equals("change")) {
                // A change is allowed when the name is unchanged or not in use.
                if (originalLabel_.equals(scheduleName_) ||
                    !isStorageUnitDefined(scheduleName_)) {
                    // Name did not change or changed and name is unique.
                    if (dssuScheduleEditor_ == null) {
                        dssuScheduleEditor_ = BackupPoliciesManager.
                            getDSSUScheduleEditor(scheduleName_, scheduleModel_,
                                dssuSubject_, argumentSupplier_);
                    }
                    dssuScheduleEditor_.changeSchedule(new JDialog(parentFrame_),
                        new ScheduleEditorCallback());
                } else {
                    // Name changed but new name specified already exists
                    String errMsg = SharedUtil.format(ERROR_Exists_0_Choose_another_name, scheduleName_);
                    vrts.common.utilities.AttentionDialog.showMessageDialog(new Frame(), errMsg);
                }
            }
        }
    }

    private void dssuScheduleError() {
        // dssu schedule editor model raised and error and reset the check box
        diskStagingBoxDSK_.setSelected(false);
        // After a model failure, staging stays unavailable: the box is cleared and disabled and
        // the button disabled. The last message recorded by the model callback, if any, is shown.
        diskStagingBoxDSK_.setEnabled(false);
        diskStagingButtonDSK_.setEnabled(false);
        String errMsg = dssuState_.getErrMsg();
        if (errMsg != null && errMsg.length() > 0) {
            showErrorMessage(errMsg);
        }
    }

    /** Listens for the DSSU Schedule Editor button events.
     */
    private class DSSUScheduleListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            // The schedule is named after the trimmed unit name. The path comes from the text
            // field for disk type 1 and from the volume drop-down otherwise.
            scheduleName_ = getSuNameField().getText().trim();
            String path;
            if (deviceDiskType_ == 1) {
                path = diskPathTextDSK_.getText().trim();
            } else {
                path = (String) diskVolumeDropDSK_.getSelectedItem();
            }

            // A missing name or path is reported in an attention dialog without touching the
            // editor.
            if (scheduleName_ == null || scheduleName_.length() < 1) {
                scheduleNameError(LocalizedConstants.ERROR_DSSU_NAME);
            } else if (path == null || path.length() < 1) {
                scheduleNameError(LocalizedConstants.ERROR_DSSU_PATH);
            } else {
                // If the model has finished loading, the editor is opened or the failure reported
                // right away.
                if (dssuState_.isComplete()) {
                    if (dssuState_.isSuccessful()) {
                        try {
                            dssuScheduleEdit();
                        } catch (DSSUScheduleEditorException portExc) {
                            showErrorMessage(portExc.getLocalizedMessage());
                        } catch (Exception unknownErr) {
                            System.out.println(unknownErr.getMessage());
                            unknownErr.printStackTrace();
                        }
                    } else {
                        dssuScheduleError();
                    }
                } else {
                    // Otherwise input is blocked and the press recorded. When loading ends, the
                    // model callback opens the editor or reports the failure, provided the window
                    // is still visible.
                    blockInput(false /* do not allow escape */);
                    dssuState_.setButtonPressed(true);
                }
            }
        }

        private void scheduleNameError(String errorMsg) {
            Window visibleParent = getVisibleParent();
            vrts.common.utilities.AttentionDialog dlg;
            // The owner is the window chosen by getVisibleParent; any owner that is not a Frame is
            // cast to Dialog.
            if (visibleParent instanceof Frame) {
                Frame frame = (Frame) visibleParent;
                dlg = new vrts.common.utilities.AttentionDialog(
                    frame, errorMsg, frame.getTitle());
            } else {
                Dialog dialog = (Dialog) visibleParent;
                dlg = new vrts.common.utilities.AttentionDialog(
                    dialog, errorMsg, dialog.getTitle());
            }
            final vrts.common.utilities.AttentionDialog finalDlg = dlg;
            finalDlg.setVisible(true);
        }
    }

    /** inner class for handling model callbacks
     */
    private class DSSUScheduleModelCallback implements BackupPoliciesModelCallback {
        public DSSUScheduleModelCallback() {
        }

        /**
         * Marks loading as complete and successful. The editor opens only when the button was
         * pressed and the window is still visible, and the input block taken by the listener is
         * released first.
         */
        public void operationSucceeded() {
            dssuState_.setCompete(true);
            dssuState_.setSuccessful(true);
            // if the button was pressed, go ahead and open the schedule editor
            if (dssuState_.isButtonPressed() && isThisWindowVisible()) {
                allowInput();
                try {
                    dssuScheduleEdit();
                } catch (DSSUScheduleEditorException portExc) {
                    showErrorMessage(portExc.getLocalizedMessage());
                } catch (Exception unknownErr) {
                    System.out.println(unknownErr.getMessage());
                    unknownErr.printStackTrace();
                }
            }
        }

        /**
         * Same as the success path, but reports the error through dssuScheduleError.
         */
        public void operationFailed() {
            dssuState_.setCompete(true);
            dssuState_.setSuccessful(false);

            if (dssuState_.isButtonPressed() && isThisWindowVisible()) {
                allowInput();
                dssuScheduleError();
            }
        }

        /**
         * An interrupted load counts as a failure.
         */
        public void operationInterrupted() {
            operationFailed();
        }

        /**
         * Messages are kept in dssuState_ and shown later by dssuScheduleError; the last one
         * logged wins.
         */
        public void logMessage(int messageType, String message) {
            String errmsg = SharedUtil.format(
                LocalizedConstants.ERROR_LOADING_DSSU_MODEL, message);
            Debug.println(errmsg);
            dssuState_.setErrMsg(errmsg);
        }

        /**
         * Formats the portal message together with its status code.
         */
        public void logPortalException(PortalException ex) {
            Debug.println(ex);
            Object[] args = {ex.getMessage(),
                new Integer(ex.getStatusCode())};
            String errmsg = SharedUtil.format(LocalizedConstants.FMT_ErrStat, args);
            dssuState_.setErrMsg(errmsg);
        }

        public void logThrowable(Throwable throwable) {
            // ServerException messages are recorded; other throwables are only printed.
            if (throwable instanceof ServerException) {
                ServerException se = (ServerException) throwable;
                Debug.println(se);
                dssuState_.setErrMsg(se.getErrorMsg());
            } else {
                System.out.println(throwable.getMessage());
                throwable.printStackTrace();
            }
        }
    }

    /** inner class containing a Async Thread state representation
     */
    private static class DSSUScheduleState {
        /**
         * complete_ is set once the model reports an outcome and tells the button listener whether
         * to act at once or wait for the callback.
         */
        private boolean complete_ = false;
        private boolean successful_ = false;
        /**
         * Set when the button was pressed before loading finished, so the callback knows to open
         * the editor.
         */
        private boolean buttonPressed_ = false;
        private String errMsg_ = null;

        public DSSUScheduleState() {
        }

        public boolean isComplete() {
            return complete_;
        }

        public void setCompete(boolean complete) {
            complete_ = complete;
        }

        public boolean isSuccessful() {
            return successful_;
        }

        public void setSuccessful(boolean successful) {
            successful_ = successful;
        }

        public boolean isButtonPressed() {
            return buttonPressed_;
        }

        public void setButtonPressed(boolean buttonPressed) {
            buttonPressed_ = buttonPressed;
        }

        public String getErrMsg() {
            return errMsg_;
        }

        public void setErrMsg(String errMsg) {
            errMsg_ = errMsg;
        }
    }

    /** listener: responds to action on the device type drop down box */
    private class DeviceTypeActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            // get the device type fromo the storage unit drop down
            int selected = deviceTypeComboBox_.getSelectedIndex();

            // A selection of -1 is ignored. An unchanged type is also ignored, which stops the
            // loop with setDeviceType.
            if (selected >= 0) {
                int newType = deviceTypeListModel_.getDeviceType(selected);

                if (newType != deviceType_) {
                    setDeviceType(newType);
                }
            }
        }
    }

    /** listener: responds to action on the disk type drop down box */
    private class DiskTypeActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            StorageServerType diskType =
                    (StorageServerType) diskTypeComboBox_.getSelectedItem();
            if (diskType != null) {
                int newDeviceType = diskType.getDeviceType();
                String newSTSType = diskType.getStorageServerType();
                // Compares server type strings, so two entries that share a device type but differ
                // in server type still reconfigure the panel.
                if (!newSTSType.equals(deviceSTSType)) {
                    deviceSTSType = newSTSType;
                    setDeviceDiskType(newDeviceType, newSTSType);
                }
            }
        }
    }

    /** listener: responds to user asking to view path/volume properties */
    private class PathPropertiesActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            DiskInfo diskInfo = getDiskInfoFromCache();
            // Without cached data for basic disk, the volume info is fetched synchronously.
            // getDiskVolumeModel is called for its caching side effect, and its model is
            // discarded.
            if (diskInfo == null && deviceDiskType_ == 1) {
                blockInput(true /* allow escape */);
                String mediaServer = (String) mediaServerDropDSK_.getSelectedItem();
                getDiskVolumeModel(1, mediaServer, null);
                diskInfo = (DiskInfo) getDiskInfoFromCache();
                allowInput();
            }
            String volumeName = null;
            // Basic disk uses the typed path; other types use the enabled volume drop-down with
            // the WORM suffix removed.
            if (deviceDiskType_ == 1) {
                volumeName = diskPathTextDSK_.getText().trim();
            } else if (diskVolumeDropDSK_.isEnabled()) {
                volumeName = (String) diskVolumeDropDSK_.getSelectedItem();
                if (volumeName != null && volumeName.endsWith(WORM_SUFFIX)) {
                    int end = volumeName.length() - WORM_SUFFIX.length();
                    volumeName = volumeName.substring(0, end);
                }
            }
            if (volumeName != null && diskInfo != null) {
                // Missing properties for a non-blank name are fetched on a background thread;
                // otherwise the dialog opens at once. Nothing happens when either the name or the
                // disk info is null.
                if (!diskInfo.hasVolumeInfo(volumeName)
                    && !volumeName.trim().equals("")) {
                    // must fetch volume properties from master server
                    Runnable worker = new GetVolumePropertiesWorker(diskInfo, volumeName);
                    new Thread(worker).start();
                } else {
                    launchVolumeProperitesDialog(diskInfo, volumeName);
                }
            }
        }
    }

    private class GetVolumePropertiesWorker implements Runnable {
        DiskInfo diskInfo_ = null;
        String volumeName_ = null;

        /**
         * Input is blocked on the thread that creates the worker, before that thread starts, so
         * the user cannot act during the fetch.
         */
        public GetVolumePropertiesWorker(DiskInfo diskInfo, String volumeName) {
            diskInfo_ = diskInfo;
            volumeName_ = volumeName;
            blockInput(true /* allow escape */);
        }

        public void run() {
            try {
                // On a portal error the message is shown with its status code, and the worker ends
                // with input released.
                diskInfo_ = devicePortal_.fetchBasicDiskVolumeProperties(
                    diskInfo_, volumeName_);
            } catch (PortalException pe) {
                Object[] args = {pe.getMessage(),
                    new Integer(pe.getStatusCode())};
                String errmsg = SharedUtil.format(LocalizedConstants.FMT_ErrStat, args);
                showErrorMessage(errmsg);
                diskInfo_ = null;
            }

            if (diskInfo_ == null) {
                allowInput();
            } else {
                // Caching and the dialog run on the event thread, which also releases input after
                // the dialog call.
                CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                        addDiskInfoToCache(diskInfo_);
                        launchVolumeProperitesDialog(diskInfo_, volumeName_);
                        allowInput();
                    }
                }
                );
            }
        }
    }

    private void launchVolumeProperitesDialog(DiskInfo diskInfo, String volumeName) {
        // The owner follows getVisibleParent; an owner that is not a Frame is cast to Dialog.
        Window visibleParent = getVisibleParent();
        VolumePropertiesDialog dlg;

        // launch the volume properites dialog
        if (visibleParent instanceof Frame) {
            dlg = new VolumePropertiesDialog((Frame) visibleParent, diskInfo, volumeName);
        } else {
            dlg = new VolumePropertiesDialog((Dialog) visibleParent, diskInfo, volumeName);
        }
        dlg.show();
    }

    /** listener: responds to media servers selected in the basic disk panel */
    private class DiskMediaServerActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Suppressed while setChangeConfigInfo loads values; otherwise only basic disk reacts.
            if (!doComboBoxListenerEvents) {
                return;
            }
            String mediaServer = (String) mediaServerDropDSK_.getSelectedItem();
            if (mediaServer != null && deviceDiskType_ == 1) {
                configureComponentsByMediaServer(mediaServer);
                diskPathTextDSK_.requestFocus();
            }
        }
    }

    /** Returns a volume model for a given disk type, media server and filer.
     *  The returned model may be empty.
     *  @param diskType the disk type
     *  @param mediaServer the media server to retreive volume information from
     *  @param filer the filer to retreive volumen information from
     **/
    private ComboBoxModel getDiskVolumeModel(int diskType, String mediaServer, String filer) {
        // The cache lookup uses the current media server selection and deviceDiskType_. The
        // parameters only decide whether to fetch and from which server.
        DiskInfo diskInfo = getDiskInfoFromCache();

        try {
            if (diskInfo == null && diskType == 1) {
                diskInfo = devicePortal_.fetchBasicVolumeInfo(mediaServer);
            }

            // The fetched or cached info is stored under its own disk type and server.
            addDiskInfoToCache(diskInfo);

            //  add 'WORM' suffix for WORM volumes
            String[] volumeList = diskInfo.getVolumeList();

            // Appends the WORM suffix to the names in the array returned by getVolumeList; for
            // example, vol1 becomes vol1 (WORM).
            for (int i = 0; i < volumeList.length; i++) {
                if (diskInfo.isWorm(volumeList[i])) {
                    volumeList[i] = volumeList[i] + WORM_SUFFIX;
                }
            }

            return new DefaultComboBoxModel(volumeList);
        } catch (PortalException e) {
            // On failure the error is shown and null returned; setDiskVolumeModel treats null as
            // no volumes.
            showErrorMessage(e.getLocalizedMessage());
            return null;
        }
    }

    /** listener: responds to changes in the block sharing check box */
    private class BlockSharingCheckBoxListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Staging stays selectable only when neither sharing nor export is checked.
            boolean enabled = blockSharing_.isSelected();
            // if enabled, disable disk staging and file system export
            diskStagingBoxDSK_.setEnabled(!enabled && !fileSystemExport_.isSelected());

            // Checking sharing clears staging and disables its button. Enabling the export box on
            // check, and clearing and disabling export with staging re-enabled on uncheck, happen
            // only when m_isEnableFileSystemExport is set.
            if (enabled) {
                diskStagingBoxDSK_.setSelected(!enabled);
                diskStagingButtonDSK_.setEnabled(!enabled);
                if(m_isEnableFileSystemExport){
                   fileSystemExport_.setEnabled(enabled);
                }
            } else {
                if(m_isEnableFileSystemExport){
                    fileSystemExport_.setSelected(enabled);
                    fileSystemExport_.setEnabled(enabled);
                    diskStagingBoxDSK_.setEnabled(!enabled);
                }
            }
        }
    }

    /** listener: responds to changes in the filesystem export check box */
    private class FileSystemExportCheckBoxListener implements
            ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Checking export clears and disables staging and its button, and forces sharing
            // checked and enabled. Clearing export only recalculates whether staging is available.
            boolean enabled = fileSystemExport_.isSelected();
            // if enabled, disable disk staging and select block sharing
            diskStagingBoxDSK_.setEnabled(!enabled && !blockSharing_.isSelected());

            if (enabled) {
                diskStagingBoxDSK_.setSelected(!enabled);
                diskStagingBoxDSK_.setEnabled(!enabled);
                diskStagingButtonDSK_.setEnabled(!enabled);
                blockSharing_.setSelected(enabled);
                blockSharing_.setEnabled(enabled);
            }
        }
    }

    private class DiskStagingCheckBoxListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The schedule button follows the box. Checking staging clears and disables export and
            // sharing only when the export flag is set. Clearing staging re-enables sharing, and
            // re-enables export only with the flag.
            boolean enabled = diskStagingBoxDSK_.isSelected();
            diskStagingButtonDSK_.setEnabled(enabled);
            // disable block sharing and file system export if staging enabled.
            if (enabled) {
                if(m_isEnableFileSystemExport) {
                    fileSystemExport_.setSelected(!enabled);
                    fileSystemExport_.setEnabled(!enabled);
                    blockSharing_.setEnabled(!enabled);
                    blockSharing_.setSelected(!enabled);
                }
            } else {
                fileSystemExport_.setEnabled(!enabled && m_isEnableFileSystemExport);
                blockSharing_.setEnabled(!enabled);
            }
        }
    }

    private class MaxDiskFragBoxActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Same scheme as MaxMMFragBoxActionListener, with 524287 as the limit and 524288 as
            // the unlimited marker.
            if (maxFragBoxDSK_.isSelected()) {
                maxFragSpinnerDSK_.setEnabled(true);
                maxFragSpinnerDSK_.setValue(SPIN_DISK_FRAG_MAX);
                maxFragSpinnerDSK_.setMaximumValue(SPIN_DISK_FRAG_MAX);
            } else {
                maxFragSpinnerDSK_.setMaximumValue(SPIN_DISK_FRAG_UNLIMITED);
                maxFragSpinnerDSK_.setValue(SPIN_DISK_FRAG_UNLIMITED);
                maxFragSpinnerDSK_.setEnabled(false);
            }
        }
    }

    /** show error message to alert the user
            @param message error message to display
              */
    protected void showErrorMessage(String message) {

        // dialogs are modal to their parents, find the parent window
        // and popup an error dialog
        String title = getTitle(getThisWindow());
        // The dialog is owned by this panel's window and titled after it; getTitle falls back to a
        // single space.
        vrts.common.utilities.AttentionDialog.showMessageDialog(getThisWindow(),
            message, title, 0);
    }

    /** obtain the parent window
        @return parent window
         */
    private Window getThisWindow() {
        // The window is cached after the first non-null lookup; if the lookup returns null it is
        // repeated on later calls.
        if (thisWindow_ == null) {
            thisWindow_ = Util.getWindow(SUChangerPanel.this);
        }
        return thisWindow_;
    }

    /** check to see if the window is visible
        @return true if the window is visible
     */
    private boolean isThisWindowVisible() {
        Window w = getThisWindow();
        return (w != null && w.isVisible()) ? true : false;
    }

    // obtain the title of a window
    private String getTitle(Window window) {

        // Dialog and Frame titles are read directly; any other window, or null, yields a single
        // space.
        if (window instanceof Dialog) {
            return ((Dialog) window).getTitle();
        } else if (window instanceof Frame) {
            return ((Frame) window).getTitle();
        }
        return " ";
    }

    private void setOdoBox() {
        // Nothing changes before a device type is selected, for example while the type list is
        // still empty.
        if (deviceTypeComboBox_.getSelectedItem() != null) {

            // Disk types 2 and 3 are forced to on-demand: the box is checked and disabled.
            if (deviceType_ == 0 &&
                (deviceDiskType_ == 3 ||
                deviceDiskType_ == 2)) {

                odoCheckBox_.setEnabled(false);
                odoCheckBox_.setSelected(true);
            } else {
                // Other types enable the box. Change and copy restore the unit's stored flag,
                // while new keeps the current state.
                if (mode_.equals("new")) {
                    odoCheckBox_.setEnabled(true);
                } else {
                    odoCheckBox_.setEnabled(true);
                    odoCheckBox_.setSelected(currentSUInfo_.getOnDemand());
                }
            }
        }
    }

    private class ScheduleEditorCallback implements DSSUScheduleEditorCallback {
        public ScheduleEditorCallback() {}

        /**
         * The session is handed out through getDSSUSession, and scheduleComplete_ lets validation
         * accept a checked staging box.
         */
        public void editSelected(DSSUScheduleEditSession session) {
            dssuSession_ = session;
            scheduleComplete_ = true;
        }

        /**
         * A cancel leaves any earlier session and flag unchanged.
         */
        public void editCanceled() {}

        public void editException(DSSUScheduleEditorException ex) {
            System.out.println("editException, " + ex.getMessage());
        }
    }

    public void clearDSSUScheduleEditor() {
        // The next edit creates a fresh editor through BackupPoliciesManager.
        dssuScheduleEditor_ = null;
    }

    /**
     * Get disk staging schedule session
     *
     * @return DSSUScheduleEditSession - disk staging schedule session
     */
    public DSSUScheduleEditSession getDSSUSession() {
        // Null until the editor reports a session after setConfigInfo.
        return dssuSession_;
    }

    /** obtain a list of storage device information from the CyviRa portal */
    private void loadStorageDeviceChoices() {
        // Controls stay disabled until createStorageDeviceChoices re-enables them in the success
        // callback; on either error path they remain disabled.
        setEnabledInitialControls(false);

        try {
            devicePortal_.getGlobalInfo(new DeviceModelListener() {
                public void askDaemonRestart(DeviceModelEvent e) {
                    // ignore, not needed here
                }

                public void globalInfoUpdate(DeviceModelEvent e) {
                    // The order matters: first build the lists and choose the starting values,
                    // then narrow enabling by mode, then release the input block taken in
                    // setConfigInfo.
                    globalInfo_ = e.getGlobalInfo();
                    createStorageDeviceChoices();
                    configureComponentsByMode();
                    allowInput();
                }

                public void portalException(PortalExceptionEvent e) {
                    showErrorMessage(e.getPortalException().getMessage());
                    // Status code 188 skips the mode configuration, and this callback releases
                    // input for every portal error.
                    if (e.getPortalException().getStatusCode() != 188) {
                        configureComponentsByMode();
                    }
                    allowInput();
                }
            });
        } catch (PortalException e) {
            // A synchronous failure only releases input.
            allowInput();
        }
    }

    /** Enables or disables buttons and fields that can only be initialized when
     *  the CyviRa attributes have been refreshed.
     *  @param enabled indicates if the items should be enabled or disabled
     */
    private void setEnabledInitialControls(boolean enabled) {
        // The on-demand box is disabled whatever enabled is; setOdoBox decides its state later.
        suNameField_.setEnabled(enabled);
        deviceTypeComboBox_.setEnabled(enabled);
        diskTypeComboBox_.setEnabled(enabled);
        odoCheckBox_.setEnabled(false);

        // Disk controls
        mediaServerDropDSK_.setEnabled(enabled);
        diskPathTextDSK_.setEnabled(enabled);
        pathVolPropButtonDSK_.setEnabled(enabled);
        browseFileButton.setEnabled(enabled);
        maxConcJobsSpinnerDSK_.setEnabled(enabled);
        highWaterMarkSpinnerDSK_.setEnabled(enabled);
        lowWaterMarkSpinnerDSK_.setEnabled(enabled);
        okOnRootCheckBox_.setEnabled(enabled);
        maxFragBoxDSK_.setEnabled(enabled);
        maxFragSpinnerDSK_.setEnabled(enabled);
        diskStagingBoxDSK_.setEnabled(enabled);
        diskStagingButtonDSK_.setEnabled(enabled);
    }

    /** builds the storage device information from the media server section
     *  of device configuration
     */
    private void createStorageDeviceChoices() {
        // Re-enables the initial controls, rebuilds both device lists from globalInfo_, appends
        // the available unit types and media servers, then fills the controls for a new or an
        // existing unit.
        setEnabledInitialControls(true);

        boolean hasRobotDrive = false;
        boolean hasStandaloneDrive = false;
        boolean hasNDMPLicense = false;
        boolean hasValidNDMPDrives = false;

        devicePanel_.setEnabled(true);

        // initialize the storage device list to empty
        standardDeviceInfo_ = new ArrayList<StorageDevice>();
        // The lists are rebuilt from scratch on each load. With no global info they stay empty,
        // and only disk type 0 is offered.
        ndmpDeviceInfo_ = new ArrayList<StorageDevice>();

        if (globalInfo_ != null) {
            // determine if the NDMP license is present
            GlobalAttrInfo globals =
                masterServer_.getGlobalAttributes();

            hasNDMPLicense = globals.allowNDMP;

            // iterate through the robots and storage units acccordingly
            RobotInfo[] robotInfoList = globalInfo_.getCondensedRobotInfo();

            for (int i = 0; i < robotInfoList.length; i++) {
                RobotInfo rInfo = robotInfoList[i];
                // Each valid storage unit name of each robot becomes one device.
                String[] names = devicePortal_.getValidStorageUnitNames(rInfo);

                for (int j = 0; j < names.length; j++) {
                    hasRobotDrive = true;

                    // add to the list of valid removable storage devices
                    String name = names[j];
                    StorageDevice sd = new StorageDevice(name);

                    // determine drive type
                    int index = name.indexOf('-');
                    // The drive type is the text starting two characters after the first hyphen;
                    // for example, a name abc - dlt gives dlt. Any type starting with ODISK is
                    // reduced to ODISK.
                    String type = name.substring(index + 2);
                    if (type.startsWith("ODISK")) {
                        type = "ODISK";
                    }

                    DriveInfo[] driveInfo = rInfo.getDriveInfo();

                    for (int k = 0; k < driveInfo.length; k++) {
                        DriveInfo dInfo = driveInfo[k];

                        // Drives of that type add their host, their NDMP host when it is
                        // non-empty, and the hosts of the drives in their shared list.
                        if (dInfo.getDriveTypeIdentifier().equalsIgnoreCase(type)) {
                            // set the supported media server name
                            sd.addMediaServer(dInfo.getDeviceHostname());

                            // set the supported NDMP host name on this drive
                            if (dInfo.getNDMPHostname().length() > 0) {
                                sd.addNDMPServer(dInfo.getNDMPHostname());
                                hasValidNDMPDrives = true;
                            }

                            DriveInfo[] sharedDrives = dInfo.getDriveInfoList();
                            for (int l = 0; l < sharedDrives.length; l++) {
                                DriveInfo sharedDrive = sharedDrives[l];

                                sd.addMediaServer(sharedDrive.getDeviceHostname());
                                if (sharedDrive.getNDMPHostname().length() > 0) {
                                    sd.addNDMPServer(sharedDrive.getNDMPHostname());
                                    hasValidNDMPDrives = true;
                                }
                            }
                        }
                    }

                    //  clustered servers: add cluster whose members share this device
                    ArrayList<String> mediaList = sd.getMediaServerList();
                    // Cluster names and application clusters of the device's media servers are
                    // gathered first and then added as media servers as well.
                    ArrayList<String> clusterList = new ArrayList<String>();
                    for (int k = 0; k < mediaList.size(); k++) {
                        String media = (String) mediaList.get(k);
                        HostInfo mediaInfo = globalInfo_.getHostInfo(media);
                        String clusterName = mediaInfo.getClusterName();
                        if (!clusterName.equals("")) {
                            clusterList.add(clusterName);
                        }
                       
                        // app cluster
                        clusterList.addAll(mediaInfo.getAppClusterList());
                    }
                    
                    for (int k = 0; k < clusterList.size(); k++) {
                    	sd.addMediaServer((String)clusterList.get(k));
                    }
                    
                    // add to the list of valid storage devices
                    standardDeviceInfo_.add(sd);

                    // add to the list of valid NDMP storage devices
                    if (!sd.getNDMPServerList().isEmpty()) {
                        // Every robot device was added to the standard list just above; only
                        // devices with NDMP hosts also join the NDMP list.
                        ndmpDeviceInfo_.add(sd);
                    }
                }
            }

            // check for standalone drives
            DriveInfo[] driveInfoList = globalInfo_.getStandaloneDriveInfo();
            // Standalone drives are grouped by the identifier of their drive type's default
            // density, giving one device per identifier named Standalone - identifier. For
            // example, two drives of the same density on hosts a and b give one device serving a
            // and b.
            HashMap<String, StorageDevice> driveDensities = new HashMap<String, StorageDevice>();

            for (int i = 0; i < driveInfoList.length; i++) {
                DriveInfo driveInfo = driveInfoList[i];
                DriveType driveType = null;
                try {
                    driveType = hostAttrPortal_.getDriveType(masterServerName_, driveInfo.getActiveHost(), driveInfo.getDriveTypeOrdinal());
                } catch (PortalException e) {
                    // A drive whose type cannot be read is logged and skipped.
                    Debug.println("Can't retreive drive type for " + driveInfo.getDriveName());
                }

                if (driveType != null) {
                    DriveTypeProvider provider = new DriveTypeProvider(hostAttrPortal_);
                    DensityType densityType = provider.getDefaultDensityType(driveType);
                    String driveId = null;
                    if (densityType != null) {
                        driveId = densityType.getIdentifier();
                    }
                    if (driveId != null) {
                    	StorageDevice sd;
                        if (driveDensities.containsKey(driveId)) {
                            sd = (StorageDevice) driveDensities.get(driveId);
                        } else {
                        	hasStandaloneDrive = true;
                            String name = "Standalone - " + driveId;
                            sd = new StorageDevice(name);
                            driveDensities.put(driveId, sd);
                            standardDeviceInfo_.add(sd);
                        }
                        sd.addMediaServer(driveInfo.getDeviceHostname());

                        // set the supported NDMP host name on this drive
                        if (driveInfo.getNDMPHostname().length() > 0) {
                            sd.addNDMPServer(driveInfo.getNDMPHostname());
                            // The contains check keeps a grouped device from entering the NDMP
                            // list twice.
                            if (!ndmpDeviceInfo_.contains(sd)) {
                                ndmpDeviceInfo_.add(sd);
                            }
                            hasValidNDMPDrives = true;
                        }
                    }

                }
            }
        }

        // configure the drop down box of storage unit type
        deviceTypeListModel_.addElement(new DeviceType(masterServer_.getSUTypeObject(0).getDisplayName(), 0));

        // Type 0 was added first, which DeviceTypeListModel.getDeviceType relies on for index 0.
        // Type 2 follows when any device exists, and type 3 needs both the NDMP license and an
        // NDMP drive; for example, robots without the license give types 0 and 2.
        if (hasRobotDrive || hasStandaloneDrive) {
            deviceTypeListModel_.addElement(new DeviceType(masterServer_.getSUTypeObject(2).getDisplayName(), 2));
            if (hasNDMPLicense && hasValidNDMPDrives) {
                deviceTypeListModel_.addElement(new DeviceType(masterServer_.getSUTypeObject(3).getDisplayName(), 3));
            }
        }

        // set the drop down combo box of disk media servers
        try {
            // A failed fetch leaves mediaServerNames_ as it was.
            mediaServerNames_ = devicePortal_.fetchMediaServerInfo(masterServerName_);
        } catch (PortalException e) {
            //do nothing
        }

        String[] appClusters = null;
        // append virtual hosts
        try {
            appClusters = devicePortal_.fetchAppClusterInfo(masterServerName_);
        } catch (PortalException e) {

        }
        // Application clusters are appended after the media servers; for example, [m1, m2] and
        // [c1] give [m1, m2, c1].
        if (appClusters != null && appClusters.length > 0) {
            String[] tempMediaNames = null;

            if (mediaServerNames_ != null) {
                tempMediaNames = new String[mediaServerNames_.length + appClusters.length];
                System.arraycopy(mediaServerNames_, 0, tempMediaNames, 0, mediaServerNames_.length);
                System.arraycopy(appClusters, 0, tempMediaNames, mediaServerNames_.length, appClusters.length);
                mediaServerNames_ = tempMediaNames;
            } else {
                tempMediaNames = new String[appClusters.length];
                System.arraycopy(appClusters, 0, tempMediaNames, 0, appClusters.length);
                mediaServerNames_ = tempMediaNames;
            }
        }


        // An empty array gives an empty model rather than a null one.
        if (mediaServerNames_ == null) {
            mediaServerNames_ = new String[0];
        }
        // Replaces the model built in loadData; configureComponentsByType installs whichever model
        // this field holds when it runs.
        basicDiskMediaServerModel_ = new DefaultComboBoxModel(mediaServerNames_);

        // choose the starting configuration
        if (currentSUInfo_ == null) {
            // A null unit means new-unit defaults; otherwise the stored unit's values are loaded.
            setNewConfigInfo();
        } else {
            setChangeConfigInfo();
        }
    }

    /** set the value of a media server combobox based on the media server name
      *  @param combobox the combo box to set
      *  @param mediaServerName
       */
    private void setMediaServerName(LightComboBox combobox, String mediaServerName) {
        // A null name selects index 0, the any-available entry on the media card. Otherwise an
        // exact match is tried, then an alias match through HostnameValidator; with neither, a
        // warning appears and the selection is left unchanged. The combo's model must be a
        // DefaultComboBoxModel.
        if (mediaServerName == null) {
            // select the first entry
            combobox.setSelectedIndex(0);
        } else {
            // attach to specified name or warn the user
            DefaultComboBoxModel model = (DefaultComboBoxModel) combobox.getModel();

            // is this the hostname that master model is attached to ?
            if (model.getIndexOf(mediaServerName) >= 0) {
                combobox.setSelectedItem(mediaServerName);
                return;

            } // else, search through and look to see if it's aliased
            else {
                for (int i = 0; i < model.getSize(); i++) {
                    if (HostnameValidator.isSameHost((String) model.getElementAt(i), mediaServerName)) {
                        combobox.setSelectedIndex(i);
                        return;
                    }
                }
            }

            AttentionDialog.showMessageDialog(getThisWindow(),
                vrts.nbu.admin.icache.LocalizedConstants.ST_Media_Server_Missing);
        }
    }

    /** Obtain the default storage device for the storage unit.
     * @param suInfo storage unit information
     * @return a storage device for the storage unit or null if none applies
     **/
    private StorageDevice getStorageDevice(StorageUnitInfo suInfo) {
        // Converts the stored ordinals to display strings, turning a negative robot number into an
        // empty string. Returns the first device in the list for deviceType_ that matches all
        // three values, ignoring case; with no match it warns and returns null.
        Integer robotTypeI = suInfo.getRobotTypeOrdinal();
        Integer robotNumberI = suInfo.getRobotNumber();
        Integer robotDensityI = suInfo.getDensityTypeOrdinal();

        String robotType = RobotTypeProvider.getDisplayName(robotTypeI.intValue());
        String robotNumber = robotNumberI.intValue() < 0 ? "" : robotNumberI.toString();
        String robotDensity = DensityTypeProvider.getDisplayName(robotDensityI);

        ArrayList<StorageDevice> list = null;
        if (deviceType_ == 2) {
            list = standardDeviceInfo_;
        } else if (deviceType_ == 3) {
            list = ndmpDeviceInfo_;
        }

        for (int i = 0; i < list.size(); i++) {
            StorageDevice sd = (StorageDevice) list.get(i);
            if (robotType.equalsIgnoreCase(sd.getRobotType())
                && robotNumber.equalsIgnoreCase(sd.getRobotNumber())
                && robotDensity.equalsIgnoreCase(sd.getDensity())) {
                return sd;
            }
        }

        AttentionDialog.showMessageDialog(getThisWindow(),
            vrts.nbu.admin.icache.LocalizedConstants.ST_Storage_Device_Missing);
        return null;
    }

    /** Set the media server combo model for the basic disk media servers panel */
    private void setDiskMediaServerModel(ComboBoxModel model) {
        // A null model empties the combo instead.
        if (model == null) {
            mediaServerDropDSK_.removeAllItems();
        } else {
            mediaServerDropDSK_.setModel(model);

            // Basic disk moves the selection to the master server when another server is selected,
            // then applies the release-level defaults for the result; other disk types show no
            // selection.
            if (deviceDiskType_ == 1) {
                // attempt to attach to the master server
                String mediaServer = (String) mediaServerDropDSK_.getSelectedItem();
                if (mediaServer != null && !mediaServer.equals(masterServerName_)) {
                    mediaServerDropDSK_.setSelectedItem(masterServerName_);
                }
                configureComponentsByMediaServer((String) mediaServerDropDSK_.getSelectedItem());
            } else {
                // set no selection until switched back to basic disk view
                mediaServerDropDSK_.setSelectedIndex(-1);
            }
        }
    }

    /** Update model of disk volumes list. */
    private void setDiskVolumeModel(ComboBoxModel model) {
        Object item = null;
        // A null or empty model becomes a disabled drop-down holding the single none-available
        // entry.
        if (model == null || model.getSize() == 0) {
            diskVolumeDropDSK_.setEnabled(false);
            diskVolumeDropDSK_.removeAllItems();
            String[] noneAvailable = {ST_None_Available};
            model = new DefaultComboBoxModel(noneAvailable);
            diskVolumeDropDSK_.setModel(model);
        } else {
            diskVolumeDropDSK_.setEnabled(true);
            // The previous selection is kept when it exists in the new model, unless
            // m_isEnableFileSystemExport is set, in which case the selection is cleared.
            item = diskVolumeDropDSK_.getSelectedItem();
            diskVolumeDropDSK_.setModel(model);

            if(m_isEnableFileSystemExport ||
                ((DefaultComboBoxModel) model).getIndexOf(item) < 0)
            {
                diskVolumeDropDSK_.setSelectedIndex(-1);
            } else{
                diskVolumeDropDSK_.setSelectedItem(item);
            }
        }
    }

    /** Update the value in the Disk Volume Panel */
    private void setDiskVolumeValue(String pathVolume) {
        DefaultComboBoxModel model = (DefaultComboBoxModel)
            diskVolumeDropDSK_.getModel();

        // get the volume info
        DiskInfo diskInfo = (DiskInfo) getDiskInfoFromCache();

        // The WORM suffix is added when the cache marks the volume as WORM, so the text matches
        // the drop-down entries.
        if (diskInfo != null && diskInfo.isWorm(pathVolume)) {
            pathVolume += WORM_SUFFIX;
        }

        // A missing model or a disabled drop-down is replaced by a one-entry model holding the
        // volume.
        if (model == null || !diskVolumeDropDSK_.isEnabled()) {
            // create a list with the selected element only
            String[] list = {pathVolume};
            model = new DefaultComboBoxModel(list);
            diskVolumeDropDSK_.setModel(model);
            diskVolumeDropDSK_.setEnabled(true);
            diskVolumeDropDSK_.setSelectedItem(pathVolume);
        } else {
            // An unknown volume clears the selection. A known volume is selected unless another
            // entry is already selected.
            if (model.getIndexOf(pathVolume) < 0) {
                diskVolumeDropDSK_.setModel(model);
                diskVolumeDropDSK_.setSelectedItem(null);
            } else {
                Object item = diskVolumeDropDSK_.getSelectedItem();
                if (item == null || item.toString().equals(pathVolume)) {
                    diskVolumeDropDSK_.setSelectedItem(pathVolume);
                } else {
                    diskVolumeDropDSK_.setSelectedItem(item);
                }
            }
        }
    }

    /** model for a drop down box of devices */
    private class DeviceTypeListModel extends DefaultComboBoxModel {
        /**
         * Holds DeviceType entries in the order createStorageDeviceChoices adds them.
         */
        public DeviceTypeListModel() {
        }

        public int getDeviceType(int index) {
            // Index 0 and below map to device type 0, matching the disk entry that is added first.
            if (index > 0) {
                return ((DeviceType) getElementAt(index)).getDeviceType();
            } else {
                return 0;
            }
        }

        public boolean isValid(int deviceType) {
            // A type is valid when it appears anywhere in the list.
            return (getSUIndex(deviceType) == -1 ? false : true);
        }

        /** obtain the List object index of a storage unit type number
                @param deviceType - NBU_DEVICETYPE value
          */
        public int getSUIndex(int deviceType) {
            // Returns the first index holding the device type, or -1.
            int index = -1;
            int size = getSize();

            for (int i = 0; i < size; i++) {
                if (deviceType == ((DeviceType)
                    getElementAt(i)).getDeviceType()) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /** determine if the model contains removal media
                @return true if the model has removal media
          */
        public boolean hasRemovableMedia() {
            // True when device type 2 is listed.
            int size = getSize();

            for (int i = 0; i < size; i++) {
                if (((DeviceType)
                    getElementAt(i)).getDeviceType() == 2) {
                    return true;
                }
            }
            return false;
        }
    }

    private class Line extends JComponent {
        /**
         * Paints a vertical gray line centred in the content width, with a white line one pixel to
         * the right and below. For example, width 10, height 50 and no insets give a gray line at
         * x 5 from y 4 to 46 and a white one at x 6 from y 5 to 47.
         */
        protected void paintComponent(Graphics g) {
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }

            Insets inset = getInsets();
            int x1 = (getWidth() - inset.left - inset.right) / 2;
            int x2 = x1;
            int y1 = inset.top + GAP;
            int y2 = getHeight() - inset.top - inset.bottom - GAP;
            g.setColor(Color.gray);
            g.drawLine(x1, y1, x2, y2);

            g.setColor(Color.white);
            g.drawLine(x1 + 1, y1 + 1, x2 + 1, y2 + 1);
        }
    }

    public void setParentDialog(JDialog suDialog) {
        // Only the open-storage panel that matches the current server type receives the dialog.
        getOpenStoragePanel().setParentDialog(suDialog);
    }
    
    //Start :- Methods which are called when Browse is clicked
    @Override
    public void setAbsolutePath(String path) {
        // Called by the browse dialog with the chosen directory.
        diskPathTextDSK_.setText(path);
    }

    @Override
    public void addPathsToList(Vector<String> paths) {
        // Do Nothing
    }

    @Override
    public String[] getClientList() {
        // Points the browse dialog at the selected media server, as a one-element array.
        return new String[]{(String)mediaServerDropDSK_.getSelectedItem()};
    }

    @Override
    public UIArgumentSupplier getUIArgumentSupplier() {
        return argumentSupplier_;
    }

    @Override
    public boolean isMultipleSelectionAllowed() {
        return false;
    }

    @Override
    public String getCurrentDirectory() {
        // The current path text is where browsing starts.
        return diskPathTextDSK_.getText().trim();
    }

    @Override
    public boolean loadDirectoriesOnly() {
        // Browsing offers directories only, one at a time.
        return true;
    }
    //End :- Methods required for browse button

}
