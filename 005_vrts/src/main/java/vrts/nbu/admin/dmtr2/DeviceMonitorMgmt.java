/*
 * Builds and runs the device monitor screen: a tabbed pane whose drives tab shows a drive status
 * table, an optional drive path table and a pending request table, plus a disk group tab when disk
 * pools are licensed. The constructor only prepares options. init, reached from activate or
 * getMenuBar, creates the portals, actions, tables, splitters and menus once. Data arrives by
 * callback: loadData and refresh request global info, globalInfoUpdate then asks for drive status,
 * and deviceMonitorInfoUpdate feeds that status through updateTable, which refills the tables and
 * restores earlier selections. Selection and tab-change listeners enable or disable the drive,
 * request and disk group actions, and getActionObject maps command names to those shared action
 * objects.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.common.utilities.framework.MultiTableTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.multitask.RecurrenceEvent;
import vrts.common.utilities.multitask.RecurrenceListener;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DaemonAction;
import vrts.nbu.admin.common.DriveCleaningAction;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ExternalInfoCache;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.InputTextValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * DeviceMonitor main UI object.
 */
public class DeviceMonitorMgmt
		extends CommonDeviceMgmt
		implements DeviceMonitorMgmtI,
		DeviceMonitorMgmtConstants,
		VMConstants,
		RecurrenceListener,
		LocalizedConstants,
		AgentProvider,
		DeviceMonitorModelListener,
		PortalConstants,
		DeviceModelListener,
		ListSelectionListener,
		ActionListener {
	/** Default debug level. **/
	private final static int DEFAULT_DEBUG_LEVEL = 8;

	/**
	 * Indices into m_MonitorTab. The drives tab is always added first, so it sits at 0. The disk
	 * group tab is added second, and only with a disk pools license, so it sits at 1.
	 */
	private final static int DRIVES_TAB = 0;
	private final static int DISK_GROUP_TAB = 1;

	public final static int ARAPAHO = 600000; // 10 min

	/**
	 * Models behind the three drives-tab tables. The path model holds the paths of whichever
	 * drives are selected in the drive table.
	 */
	private DriveStatusInfoTableModel driveTableModel_ = null;
	private DrivePathInfoTableModel drivePathTableModel_ = null;
	private RequestInfoTableModel requestTableModel_ = null;

	/**
	 * Panes that wrap each table with find, sort, filter and column tools; init hands each pane
	 * the shared delegating actions.
	 */
	private JVMultiViewPane driveTablePane_ = null;
	private JVMultiViewPane drivePathTablePane_ = null;
	private JVMultiViewPane requestTablePane_ = null;

	private JVTable driveTable_ = null;
	private JVTable drivePathTable_ = null;
	private JVTable requestTable_ = null;

	/**
	 * driveTablePanel_ holds drivePathSplitter_, with the drive table on top and the path table
	 * below once it is shown. topBottomSplitter_ stacks that panel above requestTablePanel_, which
	 * is removed while there are no pending requests.
	 */
	private JPanel driveTablePanel_;
	private JPanel requestTablePanel_;
	private CommonSplitterPane topBottomSplitter_;
	private CommonSplitterPane drivePathSplitter_;

	/**
	 * pendingAction_ is enabled only when exactly one request with a pending action is selected;
	 * see resetRequestMenuAndToolbarWidgets.
	 */
	private PendingAction pendingAction_;
	private RequestAction requestAction_;
	private RequestAction assignAction_;
	/**
	 * daSummaryAction_ is enabled at the end of init only when the drive sharing license check
	 * succeeds.
	 */
	private DeviceAllocationSumAction daSummaryAction_;
	/**
	 * multDrivesAction_ serves every drive and path command on any selection, while
	 * singleDriveAction_ serves drive details and double clicks and is enabled only when exactly
	 * one drive is selected.
	 */
	private DevMonDriveAction multDrivesAction_;
	private DevMonDriveAction singleDriveAction_;
	private DaemonAction daemonAction_;

	private DriveCleaningAction driveCleaningAction_ = null;

	/**
	 * activated_ tells applyPersistences whether auto refresh may be turned on. firstActivated_
	 * makes activate load data only once per open; close sets it back to true.
	 */
	private boolean activated_ = false;
	private boolean firstActivated_ = true;

	/**
	 * Created in the first globalInfoUpdate, once the host count is known. Until then
	 * setAutomaticRefresh and setRefreshInterval return without doing anything.
	 */
	private DevMonAutoRefresher autoRefresher_;

	/**
	 * Animated toolbar icon, created in getToolBar. It starts when a recurrence cycle finishes and
	 * stops when drive status arrives in updateTable or auto refresh is disabled. Clicking it
	 * opens the options.
	 */
	private CommonAnimateImageButton refreshAnimationImage_;

	/**
	 * Divider position saved when the request panel is removed and restored when it comes back. It
	 * is -1 until the first removal, but activate removes the panel before the first load, so a
	 * real value is saved before any restore.
	 */
	private int lastDividerLocation_ = -1;

	public final static String DRIVE_DISPLAY = "drive-display";
	public final static String REQUEST_DISPLAY = "request-display";

	private static final String APPLICATION_TITLE = DG_Device_Monitor_CyviRa;

	/**
	 * Built once by getTransferable and then reused; the array holds the drive table transferable
	 * first and the request table transferable second.
	 */
	private AbstractTableTransferable[] transferables = null;
	private MultiTableTransferable multiTableTransferable = null;

	private DMAppOptions dmOptions = null;

	/**
	 * Obtained from the server portal in init. close unregisters this object from the device
	 * monitor and device portals and then sets those two fields to null.
	 */
	private ServerPortal serverPortal_;
	private IHostAttrPortal hostAttrDelegate_;
	private DeviceMonitorDelegate deviceMonitorPortal_;
	private DeviceDelegate devicePortal_;

	// Delegating Actions

	private FindDelegatingAction findDelegatingAction_ = null;
	/**
	 * Created in createMenuBar and placed in the Edit and View menus. init passes the same
	 * instances to all three drives-tab panes.
	 */
	private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_ = null;
	private SizetoDataDelegatingAction sizedataDelegatingAction_ = null;
	private SortDelegatingAction sortDelegatingAction_ = null;
	private FilterDelegatingAction filterDelegatingAction_ = null;
	private ClearFilterDelegatingAction clearFilterDelegatingAction_ = null;
	/**
	 * Disk group filter pair, built in getDiskGroupPanel and bound straight to that pane's filter
	 * actions. diskGroupTabSelected swaps it onto the filter toolbar buttons.
	 */
	private FilterDelegatingAction diskFilterDelegatingAction_ = null;
	private ClearFilterDelegatingAction diskClearFilterDelegatingAction_ = null;
	/**
	 * Table selectors for the selection, count and print methods. getSelectedRowCount and
	 * isTableSelected treat any value other than DRIVE_TABLE as the request table.
	 * getSelectedObjects treats any value other than REQUEST_TABLE as the drive table.
	 */
	public final static int DRIVE_TABLE = 0;
	public final static int REQUEST_TABLE = 1;

	/**
	 * Table that last gained focus, set by TableFocusAdapter and read by getPrintData and
	 * getDocFlavor. It starts as DRIVE_TABLE.
	 */
	private int hasFocus_ = 0;

	/**
	 * Set by the first init and cleared by close, so that after close the next activate or
	 * getMenuBar builds everything again.
	 */
	private boolean initialized_ = false;

	Vector parConDriStaVector = new Vector();
	/**
	 * Selection hashes captured before a reload and used by updateTable to reselect rows by key.
	 * updateTable casts the keys to String.
	 */
	HashMap driveMap = null;
	HashMap requestMap = null;
	/**
	 * The operator-control up-drive item in the Actions menu, kept so applyPersistences can show
	 * or hide it according to the options.
	 */
	private CommonMenuItem oprMenuItem_ = null;
	/**
	 * Copied from each DeviceMonitorInfo in updateTable. updateDrivePathTable adds the path table
	 * to its splitter only while this is true.
	 */
	boolean showPathTable_ = false;

	private CommonTabbedPane m_MonitorTab = null;

    /**
     * Disk group tab members. The table, model and pane are created in getDiskGroupPanel only when
     * disk pools are licensed; the listener and the up and down actions are always created in
     * init.
     */
    private DiskGroupInfoTableModel m_DiskGroupTableModel = null;
    private JVMultiViewPane m_DiskGroupTablePane = null;
    private JVTable m_DiskGroupTable = null;
    private IDiskGroupDelegate m_DiskGroupDelegate = null;
    private DiskGroupModelListener m_DiskGroupModelListener = null;
    private CommonBaseAction m_UpDiskGroupAction;
    private CommonBaseAction m_DownDiskGroupAction;
    /**
     * Filter toolbar buttons, kept so the tab change handlers can switch them between the drive
     * and disk group delegating actions.
     */
    private JVButton m_toolBarButton_FILTER = null;
    private JVButton m_toolBarButton_CLEAR_FILTER = null;

    /**
     * Only the options object is made here. UI and portal setup waits for init. The UI object must
     * implement GlobalOptionsI, because it is cast to that type for the global options.
     */
    public DeviceMonitorMgmt(UIArgumentSupplier argumentSupplier,
			UIObject uiObject) {
		super(argumentSupplier, uiObject);

		dmOptions = new DMAppOptions(this, uiObject_.getDisplayName());
		dmOptions.setGlobalOptions(((GlobalOptionsI) uiObject_).getGlobalOptions());
		firstActivated_ = true;

	}

	/**
	 * Builds the whole screen once: it gets the portals and registers for their callbacks, creates
	 * the actions and table models, lays out the splitters and tabs, creates the menu bar, wires
	 * the delegating actions and popups, and enables the allocation summary from the license
	 * check.
	 */
	private void init() {
		if (initialized_) {
			return;
		}
		// The flag is set before any work, so later calls from activate and getMenuBar return at
		// once.
		initialized_ = true;

		// close disposes dmOptions and sets it to null, so a screen opened again recreates it
		// here.
		if (dmOptions == null) {
			dmOptions = new DMAppOptions(this, uiObject_.getDisplayName());
			dmOptions.setGlobalOptions(((GlobalOptionsI) uiObject_).getGlobalOptions());
		}

		serverPortal_ = PortalControl.getServerPortal(argumentSupplier_);
		hostAttrDelegate_ = serverPortal_.getHostAttrDelegate();
		deviceMonitorPortal_ = serverPortal_.getDeviceMonitorPortal();
		devicePortal_ = serverPortal_.getDevicePortal();
		// Registers for global info and device monitor callbacks; close removes both
		// registrations.
		devicePortal_.addGlobalInfoListener(this);
		deviceMonitorPortal_.addDeviceMonitorModelListener(this);

		IDrivePortal drivePortal = serverPortal_.getDrivePortal();

		//-------------------------------
		// Set debug header
		//-------------------------------
		debugHeader_ = "DMTR2.DeviceMonitorMgmt-> ";

		//-------------------------------
		// Initialize Actions and Listeners
		//-------------------------------

        pendingAction_ = new PendingAction(this, this,
                serverPortal_);

		daSummaryAction_ = new DeviceAllocationSumAction(
				argumentSupplier_,
				this);
		// assign and deny/resubmit use two separate RequestAction instances so they can be enabled
		// separately: assign needs one request and one drive, while deny and resubmit follow any
		// request selection.
		requestAction_ =
				new RequestAction(this, this, serverPortal_);
		assignAction_ = new RequestAction(this, this, serverPortal_);
		multDrivesAction_ = new DevMonDriveAction(
				argumentSupplier_,
				this,
				this);
		singleDriveAction_ = new DevMonDriveAction(
				argumentSupplier_,
				this,
				this);
		daemonAction_ = new DaemonAction(argumentSupplier_, this);

		// The cleaning action works against the drive portal directly. It is enabled only for a
		// single, fully loaded drive selection.
		driveCleaningAction_ = new DriveCleaningAction(this, drivePortal);

		//-------------------------------
		// Initialize Table Models and associate them
		//-------------------------------
		driveTableModel_ = new DriveStatusInfoTableModel();
		drivePathTableModel_ = new DrivePathInfoTableModel();
		requestTableModel_ = new RequestInfoTableModel();

		// Create a focus listener to hold the last table that held the focus;
		// this is used to decide which table has the focus when printing.
		FocusListener tfa = new TableFocusAdapter();

		// If creating a pane fails, the stack trace is printed and init carries on with whichever
		// fields were already set.
		try {
			driveTablePane_ = new JVMultiViewPane(driveTableModel_);
			driveTable_ = driveTablePane_.getTable();
			// Actions fired by the drive table reach actionPerformed, which treats any JVTable
			// source as a request for drive details.
			driveTable_.addListSelectionListener(this);
			driveTable_.addFocusListener(tfa);
			driveTable_.addActionListener(this);

			drivePathTablePane_ = new JVMultiViewPane(drivePathTableModel_);
			drivePathTable_ = drivePathTablePane_.getTable();
			drivePathTable_.addListSelectionListener(this);
			// The path table shares the focus listener, and TableFocusAdapter records any table
			// other than the drive table as REQUEST_TABLE.
			drivePathTable_.addFocusListener(tfa);

			requestTablePane_ = new JVMultiViewPane(requestTableModel_);
			requestTable_ = requestTablePane_.getTable();
			requestTable_.addListSelectionListener(this);
			requestTable_.addFocusListener(tfa);
		} catch (Exception e) {
			e.printStackTrace();
		}

		driveTablePanel_ = new JPanel(new BorderLayout());
		driveTablePanel_.setPreferredSize(new Dimension(400, 300));
		try {
			// The path table is set as the bottom component and then removed at once, so the
			// splitter starts with only the drive table. updateDrivePathTable puts it back when
			// showPathTable_ is true. Exceptions in this block are ignored.
			drivePathSplitter_ =
					CommonSplitterPane.getInstance(1, false);
			drivePathSplitter_.setDividerLocation(280);
			drivePathSplitter_.setTopComponent(driveTablePane_);
			drivePathSplitter_.setBottomComponent(drivePathTablePane_);
			drivePathSplitter_.remove(drivePathTablePane_);
			drivePathSplitter_.setOneTouchExpandable(false);
		} catch (Exception e) {
		}
		driveTablePanel_.add(drivePathSplitter_, BorderLayout.CENTER);

		requestTablePanel_ = new JPanel(new BorderLayout());
		requestTablePanel_.add(requestTablePane_, BorderLayout.CENTER);

        // These are created even without a disk pools license, so getActionObject and
        // resetDiskGroupMenuAndToolbarWidgets always have actions to work with.
        m_DiskGroupModelListener = new DiskGroupModelListener();
        m_UpDiskGroupAction = createDiskGroupAction(true);
        m_DownDiskGroupAction = createDiskGroupAction(false);
		
		//-------------------------------
		// Create menubar and toolbars before displaying
		//-------------------------------
              m_MonitorTab = new CommonTabbedPane();
        m_MonitorTab.add( getSplitter() , LB_Drives);

        m_MonitorTab.setTabPlacement(SwingConstants.BOTTOM);

        if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
            m_MonitorTab.add( getDiskGroupPanel() , ST_Disk_Group);
            // The change listener is added only when a disk group tab exists. Without one the
            // drives tab stays selected, and the filter buttons keep the drive delegating actions.
            createDeviceMonitorTabsListener();
        }
        addToMainPanel(m_MonitorTab);

		// createMenuBar creates the delegating actions that the panes receive next. It must run
		// before the delegate calls, or the panes would be given null actions.
		createMenuBar();

		// Assign our free-floating menu choices to the delegator actions

		driveTablePane_.delegateFindAction(findDelegatingAction_);
		driveTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		driveTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_);
		driveTablePane_.delegateSortAction(sortDelegatingAction_);
		driveTablePane_.delegateFilterAction(filterDelegatingAction_);
		driveTablePane_
		.delegateClearFilterAction(clearFilterDelegatingAction_);

		// Popup entries are built through createMenuItem with command names that getActionObject
		// resolves.
		driveTablePane_.setCustomPopupMenuComponents(getDrivePopupMenu());

		drivePathTablePane_
		.delegateFindAction(findDelegatingAction_);
		drivePathTablePane_
		.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		drivePathTablePane_
		.delegateSizetoDataAction(sizedataDelegatingAction_);
		drivePathTablePane_
		.delegateSortAction(sortDelegatingAction_);
		drivePathTablePane_
		.delegateFilterAction(filterDelegatingAction_);
		drivePathTablePane_
		.delegateClearFilterAction(clearFilterDelegatingAction_);

		drivePathTablePane_.setCustomPopupMenuComponents(getDrivePathPopupMenu());

		requestTablePane_
		.delegateFindAction(findDelegatingAction_);
		requestTablePane_
		.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		requestTablePane_
		.delegateSizetoDataAction(sizedataDelegatingAction_);
		requestTablePane_
		.delegateSortAction(sortDelegatingAction_);
		requestTablePane_
		.delegateFilterAction(filterDelegatingAction_);
		requestTablePane_
		.delegateClearFilterAction(clearFilterDelegatingAction_);

		requestTablePane_.setCustomPopupMenuComponents(getRequestPopupMenu());

		// If the license cannot be read, a debug message is written and the allocation summary
		// action stays disabled.
		boolean hasLicense = false;
		try {
			ExternalInfoCache.clearCache();
			hasLicense = hostAttrDelegate_.hasDriveSharingLicense(getCurrentDeviceHost());
		} catch (PortalException e) {
			debugPrint("Could not retrieve the drive sharing license - " + e.getMessage());
			hasLicense = false;
		}
		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
			debugPrint("<init>: has drive sharing license = " + hasLicense);
		}
		daSummaryAction_.setEnabled(hasLicense);
	}

    /**
     * Builds the disk group tab. The pane gets its own popup and its own filter delegating
     * actions, bound directly to the pane's filter actions rather than the shared ones, and its
     * selection listener drives the up and down actions.
     */
    private Component getDiskGroupPanel() {
        m_DiskGroupTableModel = new DiskGroupInfoTableModel();
        m_DiskGroupTablePane = new JVMultiViewPane(m_DiskGroupTableModel);
        m_DiskGroupTable = m_DiskGroupTablePane.getTable();
        m_DiskGroupTablePane.setCustomPopupMenuComponents(getDiskGroupPopupMenu());
        //set the filter action to delegate;
        diskFilterDelegatingAction_ = new FilterDelegatingAction();
        diskClearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
        diskFilterDelegatingAction_.setDelegate(m_DiskGroupTablePane.getFilterAction());
        diskClearFilterDelegatingAction_.setDelegate(m_DiskGroupTablePane.getClearFilterAction());
        //set list selection listener
        m_DiskGroupTable.addListSelectionListener(createDiskGroupListSelection());
        
        return m_DiskGroupTablePane;
    }

    /**
     * On each disk group selection change, enables both up and down actions when at least one row
     * is selected and refreshes the title counts.
     */
    private ListSelectionListener createDiskGroupListSelection() {
        return new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                resetDiskGroupMenuAndToolbarWidgets(isDiskGroupTableSelected());
                setDiskGroupTableTitle();
            }
        };
    }


    /**
     * A change to DISK_GROUP_TAB hands the toolbar and menus to the disk group tab; any other
     * index goes to the drives tab.
     */
    private void createDeviceMonitorTabsListener() {
        m_MonitorTab.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                switch (m_MonitorTab.getSelectedIndex()) {
                case DISK_GROUP_TAB:
                    diskGroupTabSelected();
                    break;
                case DRIVES_TAB:
                default:
                    drivesTabSelected();
                    break;
                }
            }
        });
    }
    
    /**
     * Restores drive and request enabling from the current selections, disables the disk group
     * actions and moves the filter buttons back to the drive actions. The buttons are created in
     * getToolBar, so the toolbar must exist before the tab changes.
     */
    private void drivesTabSelected() {
        resetDriveMenuAndToolbarWidgets(isTableSelected(DRIVE_TABLE));
        resetRequestMenuAndToolbarWidgets(isTableSelected(REQUEST_TABLE));
        resetDiskGroupMenuAndToolbarWidgets(false);
        m_toolBarButton_FILTER.setAction(filterDelegatingAction_);
        m_toolBarButton_CLEAR_FILTER.setAction(clearFilterDelegatingAction_);
    }

    /**
     * Disables the drive and request actions, enables disk group actions from the selection and
     * points the filter buttons at the disk group filter actions.
     */
    private void diskGroupTabSelected() {
        resetDriveMenuAndToolbarWidgets(false);
        resetRequestMenuAndToolbarWidgets(false);
        resetDiskGroupMenuAndToolbarWidgets(isDiskGroupTableSelected());
        setDiskGroupTableTitle();
        m_toolBarButton_FILTER.setAction(diskFilterDelegatingAction_);
        m_toolBarButton_CLEAR_FILTER.setAction(diskClearFilterDelegatingAction_);
    }
    
	/**
	 * Up and down are always enabled or disabled together; neither depends on the state of the
	 * selected groups.
	 */
	private void resetDiskGroupMenuAndToolbarWidgets(boolean tf) {
	    m_DownDiskGroupAction.setEnabled(tf);
	    m_UpDiskGroupAction.setEnabled(tf);
	}
	
	/**
	 * The device host is the server named by the argument supplier; the license check and the auto
	 * refresher both use it.
	 */
	public String getCurrentDeviceHost() {
		return argumentSupplier_.getServerName();
	}

	/**
	 * Clears the drive and request selections. Disk group selections are not touched.
	 */
	public synchronized void deadNodeSelected() {
		driveTable_.clearSelection();
		requestTable_.clearSelection();
	}

	public void driveInfoUpdated(DeviceMonitorModelEvent e) {
	}

	/** loads both drive list and drive status list */
	private void loadData() {
		// The busy animation stays on until updateTable receives drive status, or until
		// portalException hides it for operation 101.
		showBusyAnimation();

		try {
			// The call returns before the data arrives. The portal later calls globalInfoUpdate,
			// which chains the drive status request. A PortalException here hides the animation
			// and shows its messages.
			devicePortal_.getGlobalInfo(this, false);
			// Drive status will be retreived by the listener of getGlobalInfo.
		} catch (PortalException pe) {
			hideBusyAnimation();
			displayMessageToUser(APPLICATION_TITLE, pe.getMessages());
		}
        
        // The disk group delegate is fetched every time, but the list is requested only under a
        // disk pools license. Results come back through m_DiskGroupModelListener.
        m_DiskGroupDelegate = serverPortal_.getDiskGroupDelegate();
        if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
            m_DiskGroupDelegate.fetchNBDGList(m_DiskGroupModelListener);
        }
	}

	/**
	 * Reached through doAction("refresh"). Refreshes global info and, when licensed, the disk
	 * group list; the results return through the same callbacks as loadData.
	 */
	public void refresh() {
		showBusyAnimation();
		// Refetch the global info; the tables are updated from
		// globalInfoUpdate(), which the portal calls back.
		devicePortal_.refreshGlobalInfo(this);
        m_DiskGroupDelegate = serverPortal_.getDiskGroupDelegate();
        if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
            m_DiskGroupDelegate.refreshNBDGList(m_DiskGroupModelListener);
        }
	}

	/**
	 * Takes no action; the tables are refreshed only through the portal callbacks.
	 */
	public void refreshDisplay(BitSet selectionMask, boolean setHostInfo,
			boolean getData) {
		// The interface requires this method; nothing to do here.

	}

	/**
	 * Merges global info and drive status into the tables. When dmInfo is null, as from
	 * globalInfoUpdate, drastainfos stays null and the method returns null without touching any
	 * table. When status is present, it links each status and path to its DriveInfo, fills the
	 * drive table, restores the earlier selection or selects row 0, fills the request table and
	 * restores its selection, shows or hides the request panel and stops the busy animation.
	 */
	public synchronized DriveStatusInfo[] updateTable( DeviceMonitorInfo dmInfo, GlobalInfo gInfo) {

		if (gInfo == null) {
			// A missing gInfo is read from the cached global info; if that is also missing,
			// nothing is updated.
			gInfo = getGlobalInfo(false);
			if (gInfo == null) {
				return null;
			}
		}

		DriveInfo[] drainfos = gInfo.getAllDriveInfo();
		int drainfoNum = drainfos.length;
		int drastainfoNum = 0;
		DriveStatusInfo[] drastainfos = null;
		RequestInfo[] resInfos = null;

		if (dmInfo != null) {
			drastainfos = dmInfo.getDriveStatus();
			resInfos = dmInfo.getRequests();
			drastainfoNum = drastainfos.length;
			// showPathTable_ is refreshed on every status update, so it decides whether the next
			// drive selection adds the path table.
			showPathTable_ = dmInfo.showPathTable();
		}
		if (drastainfos == null) {
			return null;
		}

		// share the DriveInfo objects from gInfo with the status objects.
		if (drastainfos != null) {
			// Each status entry is compared with every DriveInfo, and each of its path children is
			// checked against that DriveInfo too; the first matching child takes it. For example,
			// 3 statuses and 5 drive infos give 15 status comparisons, plus a child scan for each
			// one. Statuses with no match keep a null DriveInfo, which
			// resetDriveMenuAndToolbarWidgets treats as not yet loaded.
			for (int i = 0; i < drastainfoNum; i++) {
				for (int j = 0; j < drainfoNum; j++) {
					if (drastainfos[i].equals(drainfos[j])) {
						drastainfos[i].setDriveInfo(drainfos[j]);
					}
					// share DriveInfo in paths also:
					for (DriveStatusInfo child : drastainfos[i].getCollection()) {
						if (child.equals(drainfos[j])) {
							child.setDriveInfo(drainfos[j]);
							break;
						}
					}
				}
			}
		}

		// update the drive table.
		// Check which row(s) are selected so we can reselect them after the
		// update
		if (driveTable_.getSelectedRowObjectHash().size() > 0) {
			driveMap = driveTable_.getSelectedRowObjectHash();
		}
		driveTableModel_.setData(drastainfos);
		setDriveTableTitle();

		// Each stored key is matched to its index in the new array. For example, stored keys A and
		// C against new rows [A, B, C] give rowSelected = [0, 2].
		String selectedKey = null;
		Set keySet = driveMap.keySet();
		Iterator iter = keySet.iterator();
		int[] rowSelected = new int[keySet.size()];
		int i = 0;
		boolean hasFound = false;
		while (iter.hasNext()) {
			selectedKey = (String) iter.next();
			for (int j = 0; j < drastainfos.length; j++) {
				if (selectedKey.equals(drastainfos[j].getKey())) {
					rowSelected[i++] = j;
					hasFound = true;
					break;
				}
			}
		}
		// if we found at least one of the selected rows in the new list,
		// reselect it.
		if (hasFound) {
			// The visible rectangle is saved first because reselecting can scroll the table;
			// scrolling back keeps the user's view.
			Rectangle oRect = driveTable_.getVisibleRect();
			// Reselect the previosly selected rows
			driveTable_.setSelectedDataModelRows(rowSelected);
			// and restore the view to show the previous rectangle of information
			driveTable_.scrollRectToVisible(oRect);
		}
		// If nothing was selected before,
		// we should select the first line
		if (rowSelected.length == 0
				&& dmInfo != null) {
			int[] oneLine = new int[1];
			oneLine[0] = 0;
			driveTable_.setSelectedDataModelRows(oneLine);
		}

		// if there are pending requests, add them to the list as well
		if (resInfos != null) {
			// The request table is refilled only when requests were reported. Its selection is
			// restored by key in the same way as the drive table.
			requestTableModel_.setData(resInfos);
			setRequestTableTitle();

			// Check which row(s) are selected so we can reselect them after the
			// update
			i = 0;
			hasFound = false;
			if (requestMap.size() > 0) {
				keySet = requestMap.keySet();
				iter = keySet.iterator();
				rowSelected = new int[keySet.size()];
				while (iter.hasNext()) {
					selectedKey = (String) iter.next();
					for (int j = 0; j < resInfos.length; j++) {
						if (selectedKey.equals(resInfos[j].getKey())) {
							rowSelected[i++] = j;
							hasFound = true;
							break;
						}
					}
				}
				// if we found at least one of the selected rows in the new
				// list, reselect it.
				if (hasFound) {
					// Reselect the previosly selected rows
					requestTable_.setSelectedDataModelRows(rowSelected);
				}
			}
		}

		// The request panel is shown only when at least one request exists; setRequestTableVisible
		// does nothing if the panel is already in that state.
		boolean requestsExist =
				resInfos != null && resInfos.length > 0;

		// this decides if the request table is in the splitter pane or not
		setRequestTableVisible(requestsExist);

		// refreshAnimationImage_ is null until the toolbar has been built, so the animation is
		// stopped only when that image exists.
		if (dmInfo != null && refreshAnimationImage_ != null) {
			refreshAnimationImage_.stop();
			hideBusyAnimation();
		}

		// deviceMonitorInfoUpdate passes the returned array to the drive details action.
		return drastainfos;
	}

	/* end updateTable */

	private CommonSplitterPane getSplitter() {
		// Splitter pane for the drive and request tables

		try {
			// Called once from init. Both panels must already exist; the request panel may be
			// removed and added back later by setRequestTableVisible.
			topBottomSplitter_ =
					CommonSplitterPane.getInstance(1, false);
			topBottomSplitter_.setOneTouchExpandable(false);
			topBottomSplitter_.setTopComponent(driveTablePanel_);
			topBottomSplitter_.setBottomComponent(requestTablePanel_);
			topBottomSplitter_.setDividerLocation(280);
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
		}

		return topBottomSplitter_;

	} // end getSplitter

	/** add/remove request table to/from the splitter */
	private void setRequestTableVisible(boolean setVisible) {
		boolean isVisible =
				topBottomSplitter_.getBottomComponent() == requestTablePanel_;

		if (isVisible == setVisible) {
			return;
		}
		if (setVisible) {
			topBottomSplitter_.setBottomComponent(requestTablePanel_);
			topBottomSplitter_.setDividerLocation(lastDividerLocation_);
		} else {
			lastDividerLocation_ = topBottomSplitter_.getDividerLocation();
			topBottomSplitter_.remove(requestTablePanel_);
		}
	}

	public DMAppOptions getDMAppOptions() {
		return dmOptions;
	}

	public void showOptionsDialog() {
		dmOptions.showOptionsTab();
	}

	/**
	 * Returns null; the table popups are supplied through setCustomPopupMenuComponents in init.
	 */
	public CommonPopupMenu getPopupMenu(int displayerID) {
		return null;
	} // end getPopupMenu

	public AgentProvider getAgentProvider() {
		return this;
	}

	public String getDialogTitle() {
		return APPLICATION_TITLE;
	}

	//-----------------------------------------------
	// Utility methods
	//-----------------------------------------------

	private NBDiskGroupInfo[] getSelectedDiskGroupsInfo() {
        // Casts each selected row to NBDiskGroupInfo. With nothing selected it returns an empty
        // array, not null, so the up and down actions then send an empty list of names.
        ArrayList diskGroupList = new ArrayList();
        Object[] selected = m_DiskGroupTable.getSelectedRowObjects();
        for (int i = 0; i < selected.length; i++)  {
            diskGroupList.add((NBDiskGroupInfo)selected[i]);
        }
	    return  (NBDiskGroupInfo[]) diskGroupList.toArray(new NBDiskGroupInfo[0]);
	}

	/**
	 * Returns null, not an empty array, when nothing is selected; callers must check for null.
	 */
	public DriveStatusInfo[] getSelectedDriveStatusInfo() {
		Object [] selected = driveTable_.getSelectedRowObjects();

		DriveStatusInfo dsInfo[] = null;

		if (selected != null && selected.length>0) {
			dsInfo = new DriveStatusInfo[selected.length];
			for (int i = 0; i < dsInfo.length; ++i)
				dsInfo[i] = (DriveStatusInfo) selected[i];
		}

		return dsInfo;
	}

	/**
	 * Same as getSelectedDriveStatusInfo but reads the path table; it returns null when no path is
	 * selected.
	 */
	public DriveStatusInfo[] getSelectedDrivePathStatusInfo() {
		Object [] selected = drivePathTable_.getSelectedRowObjects();

		DriveStatusInfo dsInfo[] = null;

		if (selected != null && selected.length>0) {
			dsInfo = new DriveStatusInfo[selected.length];
			for (int i = 0; i < dsInfo.length; ++i)
				dsInfo[i] = (DriveStatusInfo) selected[i];
		}

		return dsInfo;
	}

	// Returns the rows currently selected in the drive table.
	public Object[] getSelectedObjects() {
		return driveTable_.getSelectedRowObjects();
	}

	public Object getSelectedObject() {
		// Expects getSelectedObjects to return an array and not null; it returns the first row, or
		// null when the array is empty.
		Object[] rows = getSelectedObjects();
		if (rows.length > 0) {
			return getSelectedObjects()[0];
		} else {
			return null;
		}
	}

	// If argument is REQUEST_TABLE, the selection of the request table is
	// returned; otherwise the equivalent of the no-parameter method is used.
	public Object[] getSelectedObjects(int whatTable) {

		if (REQUEST_TABLE == whatTable)
			return requestTable_.getSelectedRowObjects();
		else
			return getSelectedObjects();
	}

	// If argument is REQUEST_TABLE, the first selected request is returned;
	// otherwise the equivalent of the no-parameter method is used.
	public Object getSelectedObject(int whatTable) {

		// Callers must make sure a request is selected; resetRequestMenuAndToolbarWidgets calls
		// this only when exactly one is.
		if (REQUEST_TABLE == whatTable)
			return requestTable_.getSelectedRowObjects()[0];
		else
			return getSelectedObject();
	}


	/**
	 * Any selector other than DRIVE_TABLE counts the request table's selected rows.
	 */
	public int getSelectedRowCount(int whatTable) {
		int sel = 0;
		if (DRIVE_TABLE == whatTable)
			sel = driveTable_.getSelectedRowCount();
		else
			sel = requestTable_.getSelectedRowCount();
		return sel;
	}

	public boolean isTableSelected(int whatTable) {
		boolean selections = false;
		
		if (DRIVE_TABLE == whatTable)
			selections = driveTable_.getSelectedRowCount() > 0;
		else
			selections = requestTable_.getSelectedRowCount() > 0;

		return selections;
	}
    
    private boolean isDiskGroupTableSelected() {
        return m_DiskGroupTable.getSelectedRowCount() > 0;
    }

	/**
	 * Only the "refresh" and "preferences" commands are handled; clicking the animation icon also
	 * sends "preferences".
	 */
	protected void doAction(String command) {
		// Handle anything we need to here
		if (command.equals("refresh"))
			refresh();
		else if (command.equals("preferences"))
			showOptionsDialog();
	}

	/**
	 * Return the Toolbar
	 */
    public JToolBar getToolBar() {
		// Built once. init must have run before, because the filter buttons use delegating actions
		// from createMenuBar and the reset calls at the end use actions created in init. Button
		// command names match the getActionObject keys. Every drive, request and disk group action
		// starts disabled until a selection enables it.
		if (toolbar_ == null) {
			toolbar_ = new JToolBar();
			
			JToolBar firstToolbar = new JToolBar();
			firstToolbar.setBorder(null);
			firstToolbar.setRollover(true);

            m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
            m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);
            firstToolbar.add(m_toolBarButton_FILTER);
            firstToolbar.add(m_toolBarButton_CLEAR_FILTER);

            firstToolbar.add(createImageButton("refresh", TT_Refresh, URL_GF_Refresh));

			// Drive Actions
			firstToolbar.add(createImageButton("avr-up-drive",
					TT_UP_DRIVE, URL_GF_UP_DRIVE));
			firstToolbar.add(createImageButton("down-drive",
					TT_DOWN_DRIVE, URL_GF_DOWN_DRIVE));
			firstToolbar.add(createImageButton("reset-drive",
					TT_RESET_DRIVE, URL_GF_RESET_DRIVE));
			firstToolbar.add(createImageButton("up-disk-group", TT_UP_DISK_GROUP, URL_GF_UP_DISK_GROUP));
			firstToolbar.add(createImageButton("down-disk-group", TT_DOWN_DISK_GROUP, URL_GF_DOWN_DISK_GROUP));

			// Request Actions
			firstToolbar.add(createImageButton("assign-request",
					TT_ASSIGN_REQUEST, URL_GF_ASSIGN_REQUEST));
			firstToolbar.add(createImageButton("deny-request",
					TT_DENY_REQUEST, URL_GF_DENY_REQUEST));
			firstToolbar.add(createImageButton("resubmit-request",
					TT_RESUBMIT_REQUEST, URL_GF_RESUBMIT_REQUEST));

			// Cleaning actions
			firstToolbar.add(createImageButton("drive-clean-new",
			        TT_Clean_Now, URL_GFs_drive_clean_now));
			firstToolbar.add(createImageButton("drive-reset-mount",
					TT_Reset_Mount_Time, URL_GFs_drive_reset_mount_time));
			firstToolbar.add(createImageButton("drive-clean-freq",
			        TT_Set_Cleaning_Frequency, URL_GFs_Drive_Clean_Frequency));

			// Animated busy icon. Clicking it opens the options through doAction.
			refreshAnimationImage_ = new CommonAnimateImageButton(
					vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim,
					"",
					16,
					16,
					23,
					5);

			refreshAnimationImage_.setToolTipText(TT_OPTIONS);
            refreshAnimationImage_.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    doAction("preferences");
                }
            });

			JPanel animationImagePanel = new JPanel(new BorderLayout(8, 5));
            animationImagePanel.setBorder(new EtchedBorder());
			animationImagePanel.add(refreshAnimationImage_, BorderLayout.CENTER);

			JPanel toolBarPanel = new JPanel();
			toolBarPanel.setLayout(new GridBagLayout());

			// The button toolbar sits on the left and fills the width; the animation panel sits on
			// the right at its natural size.
			GUIHelper.addTo(toolBarPanel, firstToolbar, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 5),
					1.0, 1.0);
			GUIHelper.addTo(toolBarPanel, animationImagePanel, 1, 0,
					GridBagConstraints.EAST,
					GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0),
					1.0, 1.0);

			toolbar_.add(toolBarPanel);
			resetDriveMenuAndToolbarWidgets(false);
			resetRequestMenuAndToolbarWidgets(false);
            resetDiskGroupMenuAndToolbarWidgets(false);
		}
		return toolbar_;
	}

	// RecurrenceListener interface
	public void recurrenceActivityFinished(long executionCount) {
		// Starts the animation when a recurrence cycle finishes; updateTable stops it when the
		// resulting status arrives.
		if (refreshAnimationImage_ != null)
			refreshAnimationImage_.start();
	}

	public void recurrenceEventFinished(RecurrenceEvent event) {
	} // donothing for now

	// AgentProvider
	public Vector getAllVmdbHosts() {
		GlobalInfo gInfo = getGlobalInfo(false);
		if (gInfo == null) {
			return null;
		}

		RobotInfo rInfo[] = gInfo.getRobotInfo();
		DriveInfo[] dInfo = gInfo.getStandaloneDriveInfo();

		int rYes = (rInfo == null) ? 0 : rInfo.length;
		int dYes = (dInfo == null) ? 0 : dInfo.length;
		Vector vmdbHosts = new Vector(rYes+dYes+1);

		if (rInfo != null) {
			for (int i = 0; i < rInfo.length; i++) {
				// Exclude blank vmdb hosts. Also exclude duplicates.
				String newHost = rInfo[i].getVolumeDatabaseHost();
				if (!SharedUtil.isBlank(newHost) && !vmdbHosts.contains(newHost)) {
					vmdbHosts.add(newHost);
				}
			}
		}
		String defaultMediaServe = argumentSupplier_.getServerName();
		if (!vmdbHosts.contains(defaultMediaServe)) {
			vmdbHosts.add(defaultMediaServe);
		}

		return vmdbHosts;
	} // end getAllVmdbHosts

	private JComponent[] getDrivePopupMenu() {
		// The array size must match the number of entries filled below. The cleaning commands sit
		// in a submenu, and index 7 is a separator.
		int iMenuItems = 9; // 9 menu items
		JComponent[] menuItems = new JComponent[iMenuItems];

		menuItems[0] = createMenuItem("avr-up-drive",
				MN_Up_Drive_P,
				URL_GF_UP_DRIVE);
		menuItems[1] = createMenuItem("opr-up-drive",
				MN_Up_Drive_Operator_Control_T,
				URL_GF_UP_DRIVE_OPR_CONTROL);
		menuItems[2] = createMenuItem("down-drive",
				MN_Down_Drive,
				URL_GF_DOWN_DRIVE);
		menuItems[3] = createMenuItem("reset-drive",
				MN_Reset_Drive,
				URL_GF_RESET_DRIVE);
		JVMenu subMenu = new JVMenu(MN_Drive_Cleaning);
		subMenu.setIcon(URL_GF_drive_cleaning);
		subMenu.add(createMenuItem("drive-clean-new",
		        MN_Clean_Now, URL_GFs_drive_clean_now));
		subMenu.add(createMenuItem("drive-reset-mount",
				MN_Reset_Mount_Time, URL_GFs_drive_reset_mount_time));
		subMenu.add(createMenuItem("drive-clean-freq",
		        MNe_Set_Cleaning_Frequency, URL_GFs_Drive_Clean_Frequency));
		menuItems[4] = subMenu;
		menuItems[5] = createMenuItem("change-drive-comment",
				MNe_Change_Drive_Comment, URL_GF_Drive_Comment);
		menuItems[6] = createMenuItem("view-drive-details",
				MN_Drive_Details, URL_GF_Drive_Details);
		menuItems[7] = new JPopupMenu.Separator();
		menuItems[8] = createMenuItem("view-DA-summary",
				MNe_View_DA_Summary, URL_GFs_MultihostedDrive);

		return menuItems;
	}

	/**
	 * Path entries use the path command names, which getActionObject also maps to
	 * multDrivesAction_. Cleaning, comment and details entries are the same as in the drive popup,
	 * and there is no allocation summary entry.
	 */
	private JComponent[] getDrivePathPopupMenu() {
		int iMenuItems = 7; // 7 menu items
		JComponent[] menuItems = new JComponent[iMenuItems];

		menuItems[0] = createMenuItem("avr-up-path",
				MN_Up_Path,
				URL_GF_UP_DRIVE);
		menuItems[1] = createMenuItem("opr-up-path",
				MN_Up_Path_Operator_Control,
				URL_GF_UP_DRIVE_OPR_CONTROL);
		menuItems[2] = createMenuItem("down-path",
				MN_Down_Path,
				URL_GF_DOWN_DRIVE);
		menuItems[3] = createMenuItem("reset-path",
				MN_Reset_Path,
				URL_GF_RESET_DRIVE);
		JVMenu subMenu = new JVMenu(MN_Drive_Cleaning);
		subMenu.setIcon(URL_GF_drive_cleaning);
		subMenu.add(createMenuItem("drive-clean-new",
		        MN_Clean_Now, URL_GFs_drive_clean_now));
		subMenu.add(createMenuItem("drive-reset-mount",
				MN_Reset_Mount_Time, URL_GFs_drive_reset_mount_time));
		subMenu.add(createMenuItem("drive-clean-freq",
		        MNe_Set_Cleaning_Frequency, URL_GFs_Drive_Clean_Frequency));
		menuItems[4] = subMenu;
		menuItems[5] = createMenuItem("change-drive-comment",
				MNe_Change_Drive_Comment, URL_GF_Drive_Comment);
		menuItems[6] = createMenuItem("view-drive-details",
				MN_Drive_Details, URL_GF_Drive_Details);

		return menuItems;
	}

	public JPanel getDriveTablePanel() {
		return driveTablePanel_;
	}

	public JVTable getDriveTable() {
		return driveTable_;
	}

    private JComponent[] getDiskGroupPopupMenu() {
        // Both entries resolve through getActionObject to the up and down disk group actions.
        final int iMenuItems = 2; // 2 menu items
        JComponent[] menuItems = new JComponent[iMenuItems];

        menuItems[0] = createMenuItem("up-disk-group",
                MN_Up_Disk_Group,
                URL_GF_UP_DISK_GROUP);
        menuItems[1] = createMenuItem("down-disk-group",
                MN_Down_Disk_Group,
                URL_GF_DOWN_DISK_GROUP);
        return menuItems;
    }

	public JMenuBar getMenuBar() {
	    // Calls init so that the menu bar exists even when it is requested before activate.
	    init();
		return menubar_;
	}
	
	public AgentIntf getAgent(int type) {
		// Type 0 gives the device monitor portal, type 1 hostDelegate, type 6 hostGenderDelegate,
		// and any other type gives null.
		switch (type) {
		case 0:
			return deviceMonitorPortal_;
		case 1:
			return hostDelegate;
		case 6:
		    return hostGenderDelegate;
		default:
			return null;
		}
	}

	public HostDelegate getHostPortal() {
		return hostDelegate;
	}

	public void activate() {
		// init does nothing after the first call. Data loads only on the first activation after
		// construction or close. Options are applied on every activation.
		init(); // Create the toolbar, menubar, etc.
		activated_ = true;

		if (firstActivated_) {
			firstActivated_ = false;
			// Start with no shown table.
			// It will be shown while refreshing happens.
			setRequestTableVisible(false);
			loadData();
		}

		// If the options tab is open, we want each tab to reflect the proper
		// state.
		dmOptions.applyOptions();
	}

	/**
	 * Applies stored options. Auto refresh is switched only while the screen is active, the
	 * operator menu item is shown or hidden, and the refresh interval is passed on. The refresher
	 * methods do nothing until the refresher exists.
	 */
	void applyPersistences() {
		if (activated_) {
			setAutomaticRefresh(dmOptions.isAutoRefreshEnabled());
		}
		if (oprMenuItem_ != null) {
			oprMenuItem_.setVisible(dmOptions.isShowingOPRMenu());
		}
		if (dmOptions != null) {
			setRefreshInterval(dmOptions.getRefreshInterval());
		}
	}

	/**
	 * Stops auto refresh. The drive details cleanup runs only when init has created the actions.
	 */
	public void deactivate() {
		activated_ = false;
		setAutomaticRefresh(false);
		if (initialized_) {
			getDriveDetailsAction().cleanup();
		}
	}

	/**
	 * Resets the flags so the next activate rebuilds through init and reloads data. It then
	 * disposes the options, refresher, daemon and summary actions and unregisters from both
	 * portals. Each disposed field is set to null, so a second close skips them.
	 */
	public void close() {
		initialized_ = false;
		firstActivated_ = true;
		deactivate();
		if (dmOptions != null) {
			dmOptions.dispose();
			dmOptions = null;
		}
		if (autoRefresher_ != null) {
			autoRefresher_.dispose();
			autoRefresher_ = null;
		}
		if (daemonAction_ != null) {
			daemonAction_.dispose();
			daemonAction_ = null;
		}
		if (daSummaryAction_ != null) {
			daSummaryAction_.dispose();
			daSummaryAction_ = null;
		}

		if (deviceMonitorPortal_ != null) {
			deviceMonitorPortal_.removeDeviceMonitorModelListener(this);
			deviceMonitorPortal_ = null;
		}
		if (devicePortal_ != null) {
			devicePortal_.removeGlobalInfoListener(this);
			devicePortal_ = null;
		}
	}
	/**
	 * Method used to toggle the automatic refresher on or off.
	 * 
	 * @param enable
	 *            Set to true to enable the auto refresh feature. False disables
	 *            it.
	 */
	private void setAutomaticRefresh(boolean enable) {
		// Returns when the refresher has not yet been created in globalInfoUpdate. Disabling also
		// stops the animation so it does not keep spinning.
		if (autoRefresher_ == null) {
			return;
		}
		if (enable == false) {
			if (refreshAnimationImage_ != null) {
				refreshAnimationImage_.stop();
			}
		}

		autoRefresher_.setEnabled(enable);
	}

	private void setRefreshInterval(int i) {
		if (autoRefresher_ == null) {
			return;
		}
		autoRefresher_.setRefreshRate(i);
	}

	/** Make up a menu list for Drive Monitor */
	private void createMenuBar() {
		// Builds the Edit menu (find), the View menu (refresh, column layout, sort, filter, clear
		// filter) and the Actions menu. The delegating actions that init later gives to the panes
		// are created here.
		menubar_ = new JMenuBar();

		JVMenu menu = new JVMenu(MN_Edit);
		// Find
		findDelegatingAction_ = new FindDelegatingAction();
		menu.add(findDelegatingAction_);
		menubar_.add(menu);

        menu = new JVMenu( MN_View);
        menu.add(createMenuItem( "refresh", MN_Refresh, URL_GF_Refresh));
		menu.addSeparator();
		// Add advanced menu stuff for View
		// Actionize and Add Column layout
		columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
		// actionize Size-to fit
		sizedataDelegatingAction_ = new SizetoDataDelegatingAction();
		sortDelegatingAction_ = new SortDelegatingAction();
		filterDelegatingAction_ = new FilterDelegatingAction();
		clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();

		menu.add(AbstractParentNodeManager.createColumnMenu(
				columnLayoutDelegatingAction_,
				sizedataDelegatingAction_));
		menu.add(sortDelegatingAction_);
		menu.addSeparator();
		// Filter and RESET
		menu.add(filterDelegatingAction_);
		menu.add(clearFilterDelegatingAction_);
		menubar_.add(menu);

		menubar_.add(createActionMenu());

	}

	/** Create action menu */
	private CommonMenu createActionMenu() {
		// Lists every drive, disk group, cleaning, request, daemon and summary command.
		// oprMenuItem_ is kept for applyPersistences. The menu is added to menubar_ here and also
		// returned.
		CommonMenu menu =
		    new CommonMenu(MN_Actions);

		menu.add(createMenuItem("avr-up-drive", MN_Up_Drive, URL_GF_UP_DRIVE));
		oprMenuItem_ = createMenuItem("opr-up-drive",
				MN_Up_Drive_Operator_Control,
				URL_GF_UP_DRIVE_OPR_CONTROL);
		menu.add(oprMenuItem_);
		menu.add(createMenuItem("down-drive",
				MN_Down_Drive,
				URL_GF_DOWN_DRIVE));
		menu.add(createMenuItem("reset-drive",
				MN_Reset_Drive,
				URL_GF_RESET_DRIVE));
        menu.add(createMenuItem( "up-disk-group",
                MN_Up_Disk_Group,
                URL_GF_UP_DISK_GROUP));

        menu.add(createMenuItem( "down-disk-group",
                MN_Down_Disk_Group,
                URL_GF_DOWN_DISK_GROUP));
        
		JVMenu subMenu = new JVMenu(MN_Drive_Cleaning);
		subMenu.setIcon(URL_GF_drive_cleaning);
		subMenu.add(createMenuItem("drive-clean-new",
		        MN_Clean_Now, URL_GFs_drive_clean_now));
		subMenu.add(createMenuItem("drive-reset-mount",
				MN_Reset_Mount_Time, URL_GFs_drive_reset_mount_time));
		subMenu.add(createMenuItem("drive-clean-freq",
		        MNe_Set_Cleaning_Frequency, URL_GFs_Drive_Clean_Frequency));
		menu.add(subMenu);

		menu.add(createMenuItem("change-drive-comment",
				MNe_Change_Drive_Comment, URL_GF_Drive_Comment));
		menu.add(createMenuItem("view-drive-details",
				MN_Drive_Details, URL_GF_Drive_Details));
		menu.addSeparator();

		// Request Actions
		menu.add(createMenuItem("assign-request",
				MN_Assign_Request, URL_GF_ASSIGN_REQUEST));
		menu.add(createMenuItem("deny-request",
				MN_Deny_Request, URL_GF_DENY_REQUEST));
		menu.add(createMenuItem("resubmit-request",
				MN_Resubmit_Request, URL_GF_RESUBMIT_REQUEST));
		menu.add(createMenuItem("display-pending-action",
				MN_Display_Pending_Action,
				URL_GF_DISPLAY_PENDING_ACTION));
		menu.addSeparator();
		menu.add(createMenuItem("start-stop-daemon",
				MNe_Start_Stop_Media_Manager_Device_Daemon,
				URL_GFs_STOP_RESTART_DEVICE_SERVICE));

		menu.add(createMenuItem("view-DA-summary",
				MNe_View_DA_Summary,
				URL_GFs_MultihostedDrive));

		menubar_.add(menu);

		return menu;
	}

	private JComponent[] getRequestPopupMenu() {
		// The array size must match the four request entries filled below.
		int iMenuItems = 4; // 4 menu items
		JComponent[] menuItems = new JComponent[iMenuItems];

		menuItems[0] = createMenuItem("assign-request",
				MN_Assign_Request,
				URL_GF_ASSIGN_REQUEST);
		menuItems[1] = createMenuItem("deny-request",
				MN_Deny_Request,
				URL_GF_DENY_REQUEST);
		menuItems[2] = createMenuItem("resubmit-request",
				MN_Resubmit_Request,
				URL_GF_RESUBMIT_REQUEST);
		menuItems[3] = createMenuItem("display-pending-action",
				MN_Display_Pending_Action,
				URL_GF_DISPLAY_PENDING_ACTION);

		return menuItems;
	}

	public void actionPerformed(ActionEvent ae) {
		ActionEvent nae = null;
		// If double click happened on drive handle, pass in commands
		if (ae.getSource() instanceof JVTable) {
			nae = new ActionEvent(this,
					ae.getModifiers(),
					"view-drive-details");
			singleDriveAction_.actionPerformed(nae);
		} else {
			super.actionPerformed(ae);
		}
	}

	public void valueChanged(ListSelectionEvent lse) {
	    // Drive and request actions follow their selections only while the drives tab is active;
	    // on the disk group tab they stay disabled.
	    if (m_MonitorTab.getSelectedIndex() == DRIVES_TAB) {
	        resetDriveMenuAndToolbarWidgets(isTableSelected(DRIVE_TABLE));
	        resetRequestMenuAndToolbarWidgets(isTableSelected(REQUEST_TABLE));
	    } else {
	        resetDriveMenuAndToolbarWidgets(false);
	        resetRequestMenuAndToolbarWidgets(false);
	    }
		// when the selection changes in the subtable update the path table
		Object subject = lse.getSource();

		// A drive selection change refills the path table before the titles are updated, so the
		// path title counts the new rows.
		if (subject == driveTable_) {
			updateDrivePathTable();
			setDriveTableTitle();
		}

		if (subject == drivePathTable_)
			setDrivePathTableTitle();

		if (subject == requestTable_)
			setRequestTableTitle();
	}

	/**
	 * Concatenates the paths of every selected drive. For example, drive A with 2 paths and drive
	 * B with 1 path give 3 path rows. The path table is added to its splitter the first time
	 * showPathTable_ is true and is not removed here afterwards. It is filled only while shown;
	 * selecting no drive clears it.
	 */
	private void updateDrivePathTable() {

		Object[] selectionList = getSelectedObjects();
		if (selectionList != null &&
				selectionList.length > 0 &&
				selectionList[0] instanceof DriveStatusInfo) {

			// get a new array of the concatenated sub arrays
			Vector drivePathVector = new Vector();
			Collection collection = null;
			Iterator ite = null;
			DriveStatusInfo [] drivePathInfo = null;

			for(int i = 0; i < selectionList.length; i++) {
				collection = ((DriveStatusInfo)selectionList[i]).getCollection();
				ite = collection.iterator();
				while(ite.hasNext()) {
					drivePathVector.add(ite.next());
				}
			}

			// create a bottom component for the path table when necessary
			if (drivePathSplitter_.getBottomComponent() == null && showPathTable_ == true) {
				drivePathSplitter_.setBottomComponent(drivePathTablePane_);
				drivePathSplitter_.setDividerLocation(320);
				drivePathSplitter_.setOneTouchExpandable(true);
			}
			// fill the path table only if it is shown
			if (drivePathSplitter_.getBottomComponent() != null) {
				drivePathInfo = new DriveStatusInfo[drivePathVector.size()];
				drivePathVector.copyInto(drivePathInfo);
				drivePathTableModel_.setData(drivePathInfo);
			}

		} else {
			// this will get rid of the unwanted driveinfo
			drivePathTableModel_.setData(null);
		}
		setDrivePathTableTitle();

	}

	/**
	 * Title arguments are the row count and the selected count; for example, 12 drives with 2
	 * selected give ["12", "2"] for the format string.
	 */
	private void setDriveTableTitle() {
		String[] events = new String[] {
				String.valueOf(driveTableModel_.getRowCount()),
				String.valueOf(driveTable_.getSelectedDataModelRows().length)
		};
		
		driveTablePane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Drives_numberArg_Selected, events));
	}

	private void setDrivePathTableTitle() {
		String[] events = new String[] {
				String.valueOf(drivePathTableModel_.getRowCount()),
				String.valueOf(drivePathTable_.getSelectedDataModelRows().length)
		};
		
		drivePathTablePane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Paths_numberArg_Selected, events));
	}

	private void setRequestTableTitle() {
		String[] events = new String[] {
				String.valueOf(requestTableModel_.getRowCount()),
				String.valueOf(requestTable_.getSelectedDataModelRows().length)
		};
	
		requestTablePane_.setTableTitleText(SharedUtil.format(FMT_numberArg_Pending_Requests_numberArg_Selected, events));
	}

    private void setDiskGroupTableTitle() {
        String[] events = new String[] {
                String.valueOf(m_DiskGroupTableModel.getRowCount()),
                String.valueOf(m_DiskGroupTable.getSelectedDataModelRows().length)
        };
    
        m_DiskGroupTablePane.setTableTitleText(SharedUtil.format(FMT_numberArg_Disk_groups_numberArg_Selected, events));
    }

    /**
     * Each action gathers the names of the selected disk groups and asks a freshly fetched
     * delegate to bring them up or down. The reply reaches m_DiskGroupModelListener, whose
     * diskGroupStateChanged reloads the list.
     */
    private CommonBaseAction createDiskGroupAction(final boolean isUp) {
        return new CommonBaseAction(this) {
            public void actionPerformed(ActionEvent arg0) {
                NBDiskGroupInfo[] infos = getSelectedDiskGroupsInfo();
                ArrayList diskGroups = new ArrayList();
                for (int i = 0; i < infos.length; i++) {
                    diskGroups.add(infos[i].getName());
                }
                if (isUp) {
                    serverPortal_.getDiskGroupDelegate().upNBDG((String [])diskGroups.toArray(new String[0]), m_DiskGroupModelListener);
                } else {
                    serverPortal_.getDiskGroupDelegate().downNBDG((String [])diskGroups.toArray(new String[0]), m_DiskGroupModelListener);
                } 
            }
        };
    }

	// Nothing to reset here.
	protected void resetMenuAndToolbarWidgets(boolean enable) {
	}

	protected void debugPrint(String msg) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg);
	}

	/**
	 * When tf is true, the selected drives are checked. If any checked drive has no DriveInfo yet,
	 * every drive action and the cleaning action are disabled. The check stops at the first
	 * multihosted drive. Single-drive and cleaning actions need exactly one selected drive; for
	 * example, two loaded drives enable only multDrivesAction_.
	 */
	private void resetDriveMenuAndToolbarWidgets(boolean tf) {
		multDrivesAction_.setEnabled(tf);
		boolean enableSingleDriveAction = false;
		DriveStatusInfo dsInfo[] = null;
        boolean unInitializedSelected = false;
		if (tf) {
			Object[] selectedObjects = getSelectedObjects();
			int nSelected = getSelectedRowCount(DRIVE_TABLE);
			
			enableSingleDriveAction = (nSelected == 1);

			dsInfo = new DriveStatusInfo[nSelected];
			for (int i = 0; i < nSelected; i++) {
				Object selected = selectedObjects[i];
				dsInfo[i] = (DriveStatusInfo) selected;
				if (dsInfo[i].getDriveInfo() == null) {
                    unInitializedSelected = true;
                }
				if (((DriveStatusInfo) selected).isMultihosted()) {
                    break;
                }
			}
		}
		if (unInitializedSelected) {
		    driveCleaningAction_.setEnabled(false);
	        multDrivesAction_.setEnabled(false);
	        singleDriveAction_.setEnabled(false);
		} else {
	        multDrivesAction_.setEnabled(tf);
	        driveCleaningAction_.setEnabled(enableSingleDriveAction);
	        singleDriveAction_.setEnabled(enableSingleDriveAction);
		}
	} // end resetDriveMenuAndToolbarWidgets

	/**
	 * requestAction_ follows any request selection. Assign needs exactly one request and exactly
	 * one drive, and pending display needs exactly one request that reports a pending action. For
	 * example, one request with two drives leaves assign disabled.
	 */
	private void resetRequestMenuAndToolbarWidgets(boolean enable) { // table selected or not
		// table only widgets
		requestAction_.setEnabled(enable);

		if (!enable) { // no table widgets enabled, no widgets for which a selected row determines menu state
			pendingAction_.setEnabled(false);
			assignAction_.setEnabled(false);
		} else {
			boolean displayPending = false;
			boolean assignPending = false;
			// single selection widgets, menu but not toolbar

			int nSelected = getSelectedRowCount(REQUEST_TABLE);
			if (nSelected == 1) {
				assignPending = getSelectedRowCount(DRIVE_TABLE) == 1;
				RequestInfo ri = (RequestInfo) getSelectedObject(REQUEST_TABLE);
				displayPending = ri.isPendingAction();
			}
			pendingAction_.setEnabled(displayPending);
			assignAction_.setEnabled(assignPending);
		}
	} // end resetRequestMenuAndToolbarWidgets

	// accessor
	public ClearFilterDelegatingAction getClearFilterAction() {
		return clearFilterDelegatingAction_;
	}

	public ColumnLayoutDelegatingAction getColumnLayoutDelegatingAction() {
		return columnLayoutDelegatingAction_;
	}

	public FilterDelegatingAction getFilterAction() {
		return filterDelegatingAction_;
	}

	public SizetoDataDelegatingAction getSizedataDelegatingAction() {
		return sizedataDelegatingAction_;
	}

	public SortDelegatingAction getSortDelegatingAction() {
		return sortDelegatingAction_;
	}

	public CommonAbstractAction getActionObject(String name) {
        // name must not be null. Many commands share multDrivesAction_ or driveCleaningAction_,
        // and unknown names give null.
        if (name.equals("reset-drive")) {
            return multDrivesAction_;
        } else if (name.equals("avr-up-drive")) {
            return multDrivesAction_;
        } else if (name.equals("opr-up-drive")) {
            return multDrivesAction_;
        } else if (name.equals("down-drive")) {
            return multDrivesAction_;
        } else if (name.equals("up-disk-group")) {
            return m_UpDiskGroupAction;
        } else if (name.equals("down-disk-group")) {
            return m_DownDiskGroupAction;
        } else if (name.equals("reset-path")) {
			return multDrivesAction_;
        } else if (name.equals("avr-up-path")) {
            return multDrivesAction_;
        } else if (name.equals("opr-up-path")) {
            return multDrivesAction_;
        } else if (name.equals("down-path")) {
            return multDrivesAction_;
        } else if (name.equals("drive-clean-new")) {
            return driveCleaningAction_;
        } else if (name.equals("drive-reset-mount")) {
            return driveCleaningAction_;
        } else if (name.equals("drive-clean-freq")) {
            return driveCleaningAction_;
        } else if (name.equals("change-drive-comment")) {
            return multDrivesAction_;
        } else if (name.equals("view-drive-details")) {
			return getDriveDetailsAction();
        } else if (name.equals("deny-request")) {
			return requestAction_;
        } else if (name.equals("assign-request")) {
			return assignAction_;
        } else if (name.equals("resubmit-request")) {
			return requestAction_;
        } else if (name.equals("display-pending-action")) {
			return pendingAction_;
        } else if (name.equals("view-DA-summary")) {
			return daSummaryAction_;
        } else if (name.equals("start-stop-daemon")) {
			return daemonAction_;
        } else {
		    return null;
        }
	}

	/**
	 * Combines the drive and request table transferables, built on the first call and reused after
	 * that.
	 */
	public Transferable getTransferable() {
		// combine the drive and request tables into one transferable
		if (transferables == null) {
			transferables = new AbstractTableTransferable[2];
			transferables[0] = (AbstractTableTransferable) driveTable_.getTransferable();
			transferables[1] = (AbstractTableTransferable) requestTable_.getTransferable();
		}
		if (multiTableTransferable == null)
			multiTableTransferable = new MultiTableTransferable(transferables);

		return multiTableTransferable;
	}

	/**
	 * Drive details are handled by the single-drive action, which is also updated with fresh
	 * status in deviceMonitorInfoUpdate.
	 */
	private DevMonDriveAction getDriveDetailsAction() {
		return singleDriveAction_;
	}
//----------------------------------------------------------------------
// Listeners
//----------------------------------------------------------------------

	class DiskGroupModelListener extends NBDGModelAdapter {
        /**
         * Captures the selection hash before replacing the rows, then reselects matching rows so
         * the selection survives a list update.
         */
        public void diskGroupModelUpdated(NBDGModelEvent modelEvent) {
            HashMap map = m_DiskGroupTable.getSelectedRowObjectHash();
            m_DiskGroupTableModel.setData(modelEvent.getNBDGModel());
            m_DiskGroupTable.setSelectedRowsFromHash(map);
        }

        /**
         * After groups are brought up or down, the whole list is fetched again so the table shows
         * the new states.
         */
        public void diskGroupStateChanged(NBDGModelEvent event) {
            m_DiskGroupDelegate.fetchNBDGList(m_DiskGroupModelListener);
        }
        
        /**
         * Disk group portal errors are shown as an error message.
         */
        public void portalException(PortalExceptionEvent event) {
            getMessageDisplayer().showMessage(
                    event.getPortalException().getMessages(), 
                    vrts.nbu.LocalizedConstants.ST_ERROR, 
                    0);
        }
	}

	/**
	 * The message title depends on the failed operation. Only operation 101 also hides the busy
	 * animation.
	 */
	public void portalException(PortalExceptionEvent e) {
		String title = getMessageFrameTitle(e.getOperation());
		displayMessageToUser(title, e.getPortalException().getMessages());
		if (e.getOperation() == 101) {
			hideBusyAnimation();
		}
	}

	public void globalInfoUpdate(DeviceModelEvent modelEvent) {
		// Called after the getGlobalInfo portal call; a portal call is then
		// issued to get the drive status.
		GlobalInfo globInfo = modelEvent.getGlobalInfo();

		// Check which row(s) are selected so we can reselect them after the
		// update
		driveMap = driveTable_.getSelectedRowObjectHash();
		requestMap = requestTable_.getSelectedRowObjectHash();

		// Using the global info, fill the model
		updateTable(null, globInfo);

		// Call Portal to get initial Drive Status information.
		DeviceMonitorInfo dmInfo = new DeviceMonitorInfo();
		// Requests drive status for the EMM server into a new DeviceMonitorInfo; the portal
		// answers through deviceMonitorInfoUpdate.
		deviceMonitorPortal_.refreshDataModel(this, globInfo.getEmmServerName(), dmInfo);

		// The refresher is created on the first global info only, sized by the host count. Options
		// are then applied again so that the stored auto refresh settings reach the new refresher.
		if (autoRefresher_ == null) {
			autoRefresher_ =
					new DevMonAutoRefresher(
							argumentSupplier_,
							this,
							60000L,
							globInfo.getHostnames().length);
			autoRefresher_.setAutoRefreshStatus(getCurrentDeviceHost());
			dmOptions.applyOptions();
		}
	}

	public void askDaemonRestart(DeviceModelEvent modelEvent) {
		// not used now
	}

    /**
     * This method is called when the model for the DriveMonitor
     * is updated.
     * 
     * @param modelEvent is the DeviceMonitorModelEvent
     * object which contains the new data model object.
     */
    public void deviceMonitorInfoUpdate(DeviceMonitorModelEvent modelEvent) {
        // Stored selections are replaced only while a table has a selection, which keeps hashes
        // captured earlier by globalInfoUpdate.
        if (driveTable_.getSelectedRowObjectHash().size() != 0) {
            driveMap = driveTable_.getSelectedRowObjectHash();
        }
        if (requestTable_.getSelectedRowObjectHash().size() != 0) {
            requestMap = requestTable_.getSelectedRowObjectHash();
        }

        DeviceMonitorInfo dmInfo = modelEvent.getDeviceMonitorInfo();
        GlobalInfo globInfo = modelEvent.getGlobalInfo();
        DriveStatusInfo dsInfo[] = updateTable(dmInfo, globInfo);
        // Drive details are updated only when updateTable returned status, that is, when the event
        // carried drive status.
        if (dsInfo != null) {
            getDriveDetailsAction().updateDriveDetails(dsInfo);
        }
    }

	// A custom validator for appending host names
	class AppendValidator implements InputTextValidator {

		public AppendValidator() {
		}

		/**
		 * Rejects null and empty input before asking HostnameValidator.
		 */
		public boolean isValid(String input) {
			boolean valid =
					(input != null
							&&
							0 < input.length()
							&&
							HostnameValidator.isValidHost(input));

			return valid;
		} // end isValid()

		/**
		 * Accepts every character; only the whole string is checked.
		 */
		public boolean isValid(char whichChar) {
			return true;
		} // end isValid()

	} // end class AppendValidator


	/**
	 * TableFocusAdapter
	 * 
	 * A Focus adapter which is used to determine which table last held the
	 * focus. The last table to hold the focus is used to determine which
	 * table's item(s) is/are printed.
	 */
	class TableFocusAdapter extends FocusAdapter {

		/**
		 * Creates a new instance of TableFocusAdapter
		 */
		public TableFocusAdapter() {
		}

		/**
		 * focusGained
		 * 
		 * Called when a table has gained the focus. Mark which table gained
		 * the focus, so when a print is requested, the contents of the table
		 * with the focus will be the object printed.
		 */
		public void focusGained(FocusEvent fe) {

			// Any source other than the drive table, including the path table, is recorded as
			// REQUEST_TABLE.
			if (fe.getSource() == driveTable_)
				hasFocus_ = DRIVE_TABLE;
			else
				hasFocus_ = REQUEST_TABLE;
		}
	}

	/**
	 * getPrintData
	 * 
	 * @return Returns the object that's getting to be printed.
	 */
	public Object getPrintData(PageFormat pFormat) {

		// When the request panel is not in the splitter, the drive table is always printed;
		// otherwise the table recorded by hasFocus_ is used. Null is returned only when hasFocus_
		// is neither table.
		if (topBottomSplitter_.getBottomComponent() != requestTablePanel_) {
			return driveTable_.getPrintData(pFormat);
		} else {
			switch (hasFocus_) {
			case DRIVE_TABLE:
				return driveTable_.getPrintData(pFormat);
			case REQUEST_TABLE:
				return requestTable_.getPrintData(pFormat);
			}
		}

		return null;
	}

	public DocFlavor getDocFlavor() {
		// check if the request table is not displayed
		if (topBottomSplitter_.getBottomComponent() != requestTablePanel_) {
			return driveTable_.getDocFlavor();
		} else {
			switch (hasFocus_) {
			case DRIVE_TABLE:
				return driveTable_.getDocFlavor();
			case REQUEST_TABLE:
				return requestTable_.getDocFlavor();
			}
		}

		return null;
	}

	/**
	 * Takes no action; the argument is ignored.
	 */
	public void setAllTransferDrives(ArrayList m_allTransferDrives) {
	}
} // end class DeviceMonitorMgmt
