/*
 * Runs the administration view for storage units and storage unit groups. It shows two tables on
 * one card layout and builds a toolbar, menus and popups whose action objects all share one enable
 * state, which resetMenuAndToolbarWidgets recomputes after every selection or data change. The
 * first call to setCurrentView or getMenuBar runs init. That fetches the server portal delegates,
 * registers this object as a storage-unit and group model listener, and starts an asynchronous
 * refresh. The results arrive through storageUnitRefreshed and suGroupRefreshed, which fill the
 * table models and hide the busy animation once both load flags are set. The change, copy, new and
 * delete actions open dialogs whose OK listeners send updates through the delegates, and the
 * matching model callbacks then ask for fresh lists; when a storage service or SLP window node is
 * selected, the same actions forward to the managers given through the two setters.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.ObjectNameProvider;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBESLPWindowObject;
import vrts.nbe.NBEStorageObject;
import vrts.nbe.NBEStorageServiceObject;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.StorageServerTypeProvider;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupModelEvent;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupModelListener;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelListener;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * One object plays several listener roles: it hears table selection changes, table action events,
 * storage unit and group model events, and tree-node selection events. Each of those paths ends in
 * resetMenuAndToolbarWidgets, so the enable state of the shared actions always reflects the latest
 * selection. The inner action classes read and write this object's fields directly, so they only
 * work while tied to this outer instance.
 */
public class StorageUnitMgmt extends CommonBaseMgmt
    implements	StorageUnitConstants, ListSelectionListener, LocalizedConstants, StorageUnitMgmtI,
			    ActionListener, StorageUnitModelListener, SUGroupModelListener,
			    BaseInfoSelectionListener {

	// Name given to the storage unit table
	private String allSUsTableTitle_;
	    
	/**
	 * Both tree popups are built in init, after the action objects exist. Until init runs,
	 * getTreePopupMenu returns null for either popup type.
	 */
	private CommonPopupMenu suTreePopupMenu_ = null;
    private CommonPopupMenu suGroupTreePopupMenu_ = null;
		
	/**
	 * Stays null until init runs. setCurrentView and getMenuBar test this field to decide whether
	 * lazy initialisation is still needed.
	 */
	private ServerPortal			serverPortal_ = null;
	private StorageUnitDelegate		storageUnitDelegate = null;
	private SUGroupDelegate suGroupPortal_ = null;
    private UIArgumentSupplier args = null;
    /**
     * The field is static, so it is shared by every instance. ChangeStorageUnit.showDialog sets
     * it, the change OK listener compares against it and marks it refresh-in-progress, and
     * storageUnitChanged clears that mark. So the last change dialog opened by any instance
     * decides which object these steps act on.
     */
    private static StorageUnitInfo origSUInfo_ = null;
		
    /**
     * Both "new" fields hold the same class. NewAction picks the storage unit dialog or the group
     * dialog from the action command, not from the instance. Keeping two instances lets
     * enableNewActions toggle both the same way.
     */
    private NewAction newSUAction_;
    private NewAction newSUGroupAction_;
    private ChangeAction changeSUAction_;
    private DeleteAction deleteSUAction_;
    /**
     * The toolbar, the Actions menu and the popups share copySUAction_, while the Edit menu item
     * is bound to its own CopyAction instance. The two are enabled separately in
     * resetMenuAndToolbarWidgets and enableActions.
     */
    private CopyAction copySUAction_;
    private CopyAction editmenucopySUAction_;
    private RefreshAction refreshAction_;
    private SweepAction sweepAction_;
    private FindDelegatingAction	findDelegatingAction_ = null;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_ = null;
    private SizetoDataDelegatingAction  sizedataDelegatingAction_ = null;
    private SortDelegatingAction	sortDelegatingAction_ = null;
    private FilterDelegatingAction	filterDelegatingAction_ = null;
    private ClearFilterDelegatingAction	clearFilterDelegatingAction_ = null;
    private StorageServiceAction storageServiceAction_ = null;
    private SLPWindowAction slpWindowAction_ = null;

    /**
     * Set to true by the tree-node handlers and to false by valueChanged and
     * ChangeSUGroup.showDialog. getSelectedObjects uses it to read the selection from the tree
     * instead of from the visible table.
     */
    private boolean isTree_ = false;

    private static final int TABLE_SU_INFO = 1;
    private static final int TABLE_SU_GROUP = 2;
    /**
     * Selects which table the selection, title, transfer, print and DocFlavor methods use. It
     * changes only through setCurrentView and the tree-node handlers, which also switch the card
     * layout.
     */
    private int currentTableView_ = TABLE_SU_INFO;

    // The table model data
    private SUInfoTableModel suTableModel_ = null;
    private JVTable suInfoJVTable_ = null;
    private JVMultiViewPane suInfoJVTablePane_ = null;

    private SUGroupTableModel suGroupTableModel_ = null;
    private JVTable suGroupInfoJVTable_ = null;
    private JVMultiViewPane suGroupInfoJVTablePane_ = null;

    /**
     * Holds the latest disk group list from the disk group delegate, and every
     * SUInfoTableModel.setData call passes it along. Without the disk pool licence no fetch is
     * made, so it stays null.
     */
    private NBDiskGroupInfo[] allNBDGList;

    public static final String ST_DISPLAY = "storage-display";
    public static final String SU_DISPLAY = "storage-unit-display";
    public static final String SU_GROUP_DISPLAY = "storage-unit-group-display";
    public static final String CHANGE = "change";
    public static final String CHANGE_STORAGE_SERVICE = "change-storage-service";
    public static final String NEW_STORAGE_UNIT = "new-su";
    public static final String NEW_STORAGE_UNIT_MENU = "new-su-menu";
    public static final String NEW_SU_GROUP = "new-su-group";
    public static final String NEW_SU_GROUP_MENU = "new-su-group-menu";
    public static final String NEW_STORAGE_SERVICE_MENU = "new-storage-service-menu";
    public static final String NEW_SLP_WINDOW_MENU = "new-slp-window-menu";
    public static final String DELETE = "delete";
    public static final String DELETE_STORAGE_SERVICE = "delete-storage-service";
    public static final String REFRESH = "refresh";
    public static final String HELP_TOPICS = "help-topics";
    public static final String SWEEP = "sweep-action";

    /**
     * These are the last lists that the model callbacks delivered. suInfo_ is the full storage
     * unit list, which suInfoTreeNodeSelected restores after a group filter, and it is also what
     * the disk group listener scans.
     */
    private StorageUnitInfo[] suInfo_ = null;
    private StorageUnitGroup[] suGroupInfo_ = null;

    boolean deletingGroupMember_ = false;
    /**
     * Becomes true only in baseInfoSelected, when a group is picked in the tree and the storage
     * unit table shows that group's members. The other tree-node handlers reset it to false, and
     * DeleteAction uses it to tell group-member removal apart from outright deletion.
     */
    boolean isCurrentTreeObjectSUWrapper = false;

    private String masterServer_ = null;
    /**
     * checkForDone hides the busy animation only when both flags are true. RefreshAction clears
     * them, and the refresh callbacks and both portalException handlers set them.
     */
    private boolean gotStorageUnits_ = false;
    private boolean gotSUGroups_ = false;
    private boolean cyviraEnterprise_ = true;
    private int version_;
    private int MEDIA_SERVER_TYPE = 1;
    /**
     * MEDIA_SERVER_TYPE is 1, and the shown code never reassigns deviceType_. So every
     * SUChangerPanel built by the change, copy and new paths receives 1.
     */
    private int deviceType_ = MEDIA_SERVER_TYPE;

    private JPanel tablePanel_ = null;
    /**
     * tablePanel_ holds the two table panes under the names SU_DISPLAY and SU_GROUP_DISPLAY, and
     * tableCardLayout_.show switches between them by those names.
     */
    private CardLayout tableCardLayout_ = null;

    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    static {
	// Fills indexes 0 to 28 of the inherited SU_PROPERTIES array once, when the class loads. If
	// the array has fewer slots, the resulting exception is only printed to Debug.out, so class
	// loading goes on and the remaining slots keep their earlier values.
	try {
	    SU_PROPERTIES[0] = 0;
	    SU_PROPERTIES[1] = 2;
	    SU_PROPERTIES[2] = 1;
	    SU_PROPERTIES[3] = 16;
	    SU_PROPERTIES[4] = 3;
	    SU_PROPERTIES[5] = 4;
	    SU_PROPERTIES[6] = 5;
	    SU_PROPERTIES[7] = 11;
	    SU_PROPERTIES[8] = 13;
	    SU_PROPERTIES[9] = 12;
	    SU_PROPERTIES[10] = 6;
	    SU_PROPERTIES[11] = 10;
	    SU_PROPERTIES[12] = 21;
        SU_PROPERTIES[13] = 22;
	    SU_PROPERTIES[14] = 23;
	    SU_PROPERTIES[15] = 18;
	    SU_PROPERTIES[16] = 7;
	    SU_PROPERTIES[17] = 15;
	    SU_PROPERTIES[18] = 19;
	    SU_PROPERTIES[19] = 20;
	    SU_PROPERTIES[20] = 9;
        SU_PROPERTIES[21] = 24;
	    SU_PROPERTIES[22] = 17;
	    SU_PROPERTIES[23] = 25;
	    SU_PROPERTIES[24] = 26;
	    SU_PROPERTIES[25] = 29;
	    SU_PROPERTIES[26] = 30;
	    SU_PROPERTIES[27] = 31;
	    SU_PROPERTIES[28] = 32;
	} catch ( Exception e ) {
	    e.printStackTrace( Debug.out );
	}
    }

    /**
     * Only the widgets and actions are built here. Portal access and data loading wait for init,
     * which is triggered by the first setCurrentView or getMenuBar call, so building the view does
     * not contact the server.
     */
    public StorageUnitMgmt(UIArgumentSupplier args, UIObject uiObject) {
		super(args, uiObject);
        this.args = args;
		initGUIComponents();
		initActionObjects();
    }

    /**
     * Sets the wait cursor only for the synchronous part of start-up; data that arrives later is
     * covered by the busy animation. The popups are created here rather than in the constructor,
     * but after initActionObjects, because createDisabledMenuItem binds the menu items to the
     * action objects built there.
     */
    private void init(UIArgumentSupplier args) {
	// Show the busy animation
	showBusyAnimation();
	Window parentWindow = Util.getWindow(getFrame());
	Cursor saveCursor = parentWindow.getCursor();
	parentWindow.setCursor(WAIT_CURSOR);

	suInfoJVTablePane_.setCustomPopupMenuComponents(createJPopupMenu(TABLE_SU_INFO));
	suGroupInfoJVTablePane_.setCustomPopupMenuComponents(createJPopupMenu(TABLE_SU_GROUP));

	getSUGroupTreePopupMenu();
	getSUTreePopupMenu();

	initAndLoadData(args);

	// If the portal delegates already happen to be finished - don't bother with the busy animation anymore
	checkForDone();
	// The final reset reads the current selection, which is normally empty at this point. It
	// leaves change, copy, sweep and delete disabled and the new actions enabled, unless the busy
	// animation is still showing.
	resetMenuAndToolbarWidgets(updateTableTitle());
	parentWindow.setCursor(saveCursor);
    }

    private void initAndLoadData(UIArgumentSupplier args) {
	// The listeners are registered before any refresh is requested, so the first
	// storageUnitRefreshed callback cannot be missed. masterServer_ is kept for filterSUs, which
	// builds placeholder rows for group members that the master server does not list.
	serverPortal_ = PortalControl.getServerPortal(args);
	
	storageUnitDelegate = serverPortal_.getStorageUnitAdapter();
	suGroupPortal_ = serverPortal_.getSUGroupPortal();
	storageUnitDelegate.addStorageUnitModelListener(this);
	suGroupPortal_.addSUGroupModelListener(this);

	masterServer_ = storageUnitDelegate.getMasterServerName();

   	IHostAttrPortal hostDelegate = serverPortal_.getHostAttrDelegate();
   	// If the host query fails, cyviraEnterprise_ keeps its default of true and version_ stays
   	// 0. The exception is only printed, and those values still reach every SUChangerPanel.
   	try {
		cyviraEnterprise_ = hostDelegate.isDC(masterServer_);
		version_ = hostDelegate.getReleaseNumber(masterServer_);
   	} catch ( PortalException ex ) {
		System.out.println(ex);
   	}

    // With a disk pool licence, a persistent disk group listener is installed and the disk group
    // list is fetched. The fetch callback stores the list and then asks for another storage unit
    // and group refresh, so the table is filled again once disk group data exists. The refresh
    // below runs in either case.
    if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(args)) {
        addNBDGModelListener();

        serverPortal_.getDiskGroupDelegate().fetchNBDGList(new NBDGModelAdapter() {
            public void diskGroupModelUpdated(NBDGModelEvent event) {
                allNBDGList = event.getNBDGModel();
                storageUnitDelegate.refreshStorageUnitsAndGroups(this);
            }
        });
    }

	storageUnitDelegate.refreshStorageUnitsAndGroups(this);
    }

    /**
     * The listener stays registered for the life of this object. On a media-server-list change it
     * compares only the first changed disk group with the disk group name of each OpenStorage
     * storage unit, and asks for a storage unit refresh on the first match. For example, if disk
     * group "dg1" changes and one OpenStorage unit uses "dg1", the loop stops there and one
     * refresh is requested.
     */
    private void addNBDGModelListener() {
        serverPortal_.getDiskGroupDelegate().addNBDGModelListener(new NBDGModelAdapter() {
            @Override public void diskGroupUpdated(NBDGModelEvent event) {
                if (event.isMediaServerListChanged() && event.getChangedDGs() != null) {
                    boolean refreshReq = false;

                    if (suInfo_ != null && suInfo_.length > 0) {
                        for (int currSU = 0; currSU < suInfo_.length; currSU++) {
                            if (suInfo_[currSU].isOpenStorageDiskType()
                                    && suInfo_[currSU].getDiskGroupName()
                                            .equals(event.getChangedDGs()[0].getName())) {
                                refreshReq = true;
                                break;
                            }
                        }
                    }

                    if (refreshReq) {
                        storageUnitDelegate.refreshStorageUnitInfo(StorageUnitMgmt.this);
                    }
                }
            }

            // Adding a disk group, or a full model update, only replaces the cached list without
            // refreshing the tables. The storage unit table sees the new list on its next setData
            // call.
            @Override public void diskGroupAdded(NBDGModelEvent event) {
                allNBDGList = event.getNBDGModel();
            }

            @Override public void diskGroupModelUpdated(NBDGModelEvent event) {
                allNBDGList = event.getNBDGModel();
            }
        });
    }

    /**
     * Both panes delegate find, column layout, size-to-data, sort, filter and clear-filter to the
     * same six action objects. That way one set of menu and toolbar entries serves whichever table
     * is showing. Column 8 of the storage unit table gets a custom renderer, so changing the
     * column order in SUInfoTableModel would move that renderer onto another column.
     */
    private void initGUIComponents() {
		tableCardLayout_ = new CardLayout();
		tablePanel_ = new JPanel();
		tablePanel_.setLayout(tableCardLayout_);

		findDelegatingAction_ = new FindDelegatingAction();
		sortDelegatingAction_ = new SortDelegatingAction();
		filterDelegatingAction_ = new FilterDelegatingAction();
		clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
		columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
		sizedataDelegatingAction_ = new SizetoDataDelegatingAction();

		// Create the SUInfo and SU group table data models
		suTableModel_ = new SUInfoTableModel();
		suGroupTableModel_ = new SUGroupTableModel();

		// Create the SU info table pane
		suInfoJVTablePane_ = new JVMultiViewPane(suTableModel_);
		suInfoJVTable_ = suInfoJVTablePane_.getTable();
		// Do the auto adjust
		suInfoJVTable_.autoAdjustColumnsToViewportSize();
		// Add listener for the table
		suInfoJVTable_.addListSelectionListener(this);
        suInfoJVTable_.setColumnCellRenderer(8, new MaxFragSizeCellRenderer());
		// The table's action events come to actionPerformed in this class, which opens the change
		// dialog for the selected storage unit or group.
		suInfoJVTable_.addActionListener(this);

		suInfoJVTablePane_.delegateFindAction(findDelegatingAction_);
		suInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		suInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_);
		suInfoJVTablePane_.delegateSortAction(sortDelegatingAction_);
		suInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_);
		suInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_);

		// Create the SU group info table pane
		suGroupInfoJVTablePane_ = new JVMultiViewPane(suGroupTableModel_);
		suGroupInfoJVTable_ = suGroupInfoJVTablePane_.getTable();
		// Add listener for the table
		suGroupInfoJVTable_.addListSelectionListener(this);
		suGroupInfoJVTable_.addActionListener(this);

		suGroupInfoJVTablePane_.delegateFindAction(findDelegatingAction_);
		suGroupInfoJVTablePane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		suGroupInfoJVTablePane_.delegateSizetoDataAction(sizedataDelegatingAction_);
		suGroupInfoJVTablePane_.delegateSortAction(sortDelegatingAction_);
		suGroupInfoJVTablePane_.delegateFilterAction(filterDelegatingAction_);
		suGroupInfoJVTablePane_.delegateClearFilterAction(clearFilterDelegatingAction_);

		// Add title panes onto a card layout.
		tablePanel_.add(suInfoJVTablePane_, SU_DISPLAY);
		tablePanel_.add(suGroupInfoJVTablePane_, SU_GROUP_DISPLAY);
		// The group pane is added second, but CardLayout shows the first card added, so the
		// storage unit table is visible until setCurrentView or a tree handler switches cards.
		addToMainPanel(tablePanel_);
    }

    /**
     * These starting states apply only until the first resetMenuAndToolbarWidgets call, which
     * works out every action again from the selection. Only the two new actions and refresh start
     * enabled.
     */
    private void initActionObjects() {
	newSUAction_ = new NewAction();
	newSUGroupAction_ = new NewAction();
	changeSUAction_ = new ChangeAction();
	deleteSUAction_ = new DeleteAction();
	copySUAction_ = new CopyAction();
	editmenucopySUAction_ = new CopyAction();
	refreshAction_ = new RefreshAction();
	sweepAction_ = new SweepAction();

	// Disable action menu items which should initially be disabled
	// by default.
	changeSUAction_.setEnabled(false);
	deleteSUAction_.setEnabled(false);
	copySUAction_.setEnabled(false);
	editmenucopySUAction_.setEnabled(false);
	sweepAction_.setEnabled(false);
    }

    /**
     * Any display name other than the two table names triggers init if needed, but leaves the card
     * and currentTableView_ unchanged.
     */
    public void setCurrentView(String displayName) {

	if (serverPortal_ == null)
	    init(argumentSupplier_);

	if (displayName.equals(SU_DISPLAY)) {
	    tableCardLayout_.show(tablePanel_, SU_DISPLAY);
	    currentTableView_ = TABLE_SU_INFO;
	    resetMenuAndToolbarWidgets(updateTableTitle());
	} else if (displayName.equals(SU_GROUP_DISPLAY)) {
	    tableCardLayout_.show(tablePanel_, SU_GROUP_DISPLAY);
	    currentTableView_ = TABLE_SU_GROUP;
	    resetMenuAndToolbarWidgets(updateTableTitle());
	}
    }

    private StorageServiceMgmt m_StorageServiceMgmt = null;
    private SLPWindowMgmt m_SLPWindowMgmt = null;

	/**
	 * The storage service manager is given this object's change, delete and copy actions for its
	 * own toolbar. When a storage service node is selected, those actions forward back to that
	 * manager through StorageServiceAction. RefreshAction and StorageServiceAction dereference
	 * m_StorageServiceMgmt, so this setter must run before either fires.
	 */
	public void setStorageServiceMgmt (StorageServiceMgmt storageServiceMgmt){
		m_StorageServiceMgmt = storageServiceMgmt;
		m_StorageServiceMgmt.setToolbarActions(changeSUAction_, deleteSUAction_, copySUAction_);
	}

	/**
	 * Works the same way for the SLP window manager. SLPWindowAction dereferences m_SLPWindowMgmt,
	 * so it must be set before any SLP window node can be selected.
	 */
	public void setSLPWindowMgmt (SLPWindowMgmt m_SLPWindowMgmt){
		this.m_SLPWindowMgmt = m_SLPWindowMgmt;
		this.m_SLPWindowMgmt.setToolbarActions(changeSUAction_, deleteSUAction_, copySUAction_);
	}

    /**
     * The toolbar is built once and cached in the inherited toolbar_ field. The change, copy,
     * delete, clear-filter and sweep buttons are created disabled. The four "new" buttons and the
     * refresh button use the command strings that getActionObject maps to action objects.
     */
    public JToolBar getToolBar() {
	if (toolbar_ == null) {
	    toolbar_ = new JToolBar();

	    // Filter and clear filter use JVButton toolbar buttons.

	    JVButton m_toolBarButton_FILTER =
		    JVButton.createToolBarButton(filterDelegatingAction_);
	    JVButton m_toolBarButton_CLEAR_FILTER =
		    JVButton.createToolBarButton(clearFilterDelegatingAction_);
	    m_toolBarButton_CLEAR_FILTER.setEnabled(false);

	    toolbar_.add(m_toolBarButton_FILTER);
	    toolbar_.add(m_toolBarButton_CLEAR_FILTER);

	    CommonImageButton changeButton = createToolbarButton(TT_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change, changeSUAction_);
	    toolbar_.add(changeButton);
	    changeButton.setEnabled(false);

	    CommonImageButton copyButton = createToolbarButton(TT_Copy, vrts.shared.LocalizedConstants.URL_Gs_Copy, copySUAction_);
	    toolbar_.add(copyButton);
	    copyButton.setEnabled(false);

	    CommonImageButton deleteButton = createToolbarButton(TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete, deleteSUAction_);
	    toolbar_.add(deleteButton);
	    deleteButton.setEnabled(false);

	    addToolBarSpacer(toolbar_);

	    toolbar_.add(createImageButton(NEW_STORAGE_UNIT, TT_New_Storage_Unit, URL_GF_New_Sto_Unit));
	    toolbar_.add(createImageButton(NEW_SU_GROUP, TT_New_Storage_Unit_Group, URL_GF_New_Sto_Unit_Group));
            toolbar_.add(createImageButton(NEW_STORAGE_SERVICE_MENU, TT_New_Storage_Service, URL_GF_New_Storage_service));
			toolbar_.add(createImageButton(NEW_SLP_WINDOW_MENU, TT_New_SLP_Window, URL_Gs_Schedules));

	    addToolBarSpacer(toolbar_);

	    toolbar_.add(createImageButton(REFRESH, TT_Refresh_Display, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
	    addToolBarSpacer(toolbar_);
	    
	    CommonImageButton sweep = createToolbarButton(TT_Sweep, vrts.nbu.LocalizedConstants.URL_Gs_Sweep, sweepAction_);
	    sweep.setEnabled(false);
	    toolbar_.add(sweep);
	}

	return toolbar_;
    }

    /**
     * The menu bar is built once. Building it runs init if needed, so asking for the menu bar also
     * starts the data load. Edit, Actions, View and Help share the same action objects as the
     * toolbar, except for the Edit menu copy item.
     */
    public JMenuBar getMenuBar() {
	if (menubar_ == null) {

		if (serverPortal_ == null)
			init(argumentSupplier_);

	    menubar_ = new JMenuBar();

	    CommonMenu editMenu = new CommonMenu(MN_Edit);
	    editMenu.add(createDisabledMenuItem(MNe_Change, URL_Gs_Change, changeSUAction_));
		editMenu.add(createDisabledMenuItem(MN_Delete, URL_Gs_Delete, deleteSUAction_));
	    editMenu.add(createDisabledMenuItem(MNe_Copy, URL_Gs_Copy, editmenucopySUAction_));

	    editMenu.addSeparator();
	    editMenu.add(findDelegatingAction_);
	    menubar_.add(editMenu);

	    CommonMenu actionMenu = new CommonMenu(MN_Actions);
	    
	    CommonMenu newSubmenu = new CommonMenu(MN_New);
	    newSubmenu.add(createMenuItem(NEW_STORAGE_UNIT_MENU, MNe_Storage_Unit, URL_GF_New_Sto_Unit));
	    newSubmenu.add(createMenuItem(NEW_SU_GROUP_MENU, MNe_Storage_Unit_Group, URL_GF_New_Sto_Unit_Group));
	    newSubmenu.add(createMenuItem(NEW_STORAGE_SERVICE_MENU, MNe_Storage_Service, URL_GF_New_Storage_service));
		newSubmenu.add(createMenuItem(NEW_SLP_WINDOW_MENU, MNe_SLP_Window, URL_Gs_Schedules));

	    actionMenu.add(newSubmenu);
	    actionMenu.addSeparator();

	    actionMenu.add(createDisabledMenuItem(MNe_Copy_STU, URL_Gs_Copy, copySUAction_));
	    actionMenu.add(createDisabledMenuItem(MN_Sweep, URL_Gs_Sweep, sweepAction_));

	    menubar_.add(actionMenu);

	    CommonMenu viewMenu = new CommonMenu(MN_View);

	    viewMenu.add(createMenuItem(REFRESH, MN_Refresh, URL_GF_Refresh));

	    viewMenu.addSeparator();
	    viewMenu.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction_, sizedataDelegatingAction_));
	    viewMenu.add(sortDelegatingAction_);

	    viewMenu.addSeparator();
	    viewMenu.add(filterDelegatingAction_);
	    viewMenu.add(clearFilterDelegatingAction_);
	    menubar_.add(viewMenu);

	    CommonMenu helpMenu = new CommonMenu(MN_Help);
	    helpMenu.add(createMenuItem(HELP_TOPICS, MN_Help_Topics, URL_GF_Help));
	    menubar_.add(helpMenu);

	}

	return menubar_;
    }

    /**
     * The group table's popup holds only new, change and delete, because copy and sweep are wired
     * only for storage units. The list is turned into a JComponent array with the same order.
     */
    private JComponent[] createJPopupMenu(int tableView) {

	ArrayList popup = new ArrayList();

	if (tableView == TABLE_SU_INFO) {
	    popup.add(createMenuItem(NEW_STORAGE_UNIT, MNe_New_Storage_Unit, URL_Gs_New));
	    popup.add(createDisabledMenuItem(MNe_Change , URL_Gs_Change, changeSUAction_));
	    popup.add(createDisabledMenuItem(MNe_Copy , URL_Gs_Copy, copySUAction_));
	    popup.add(createDisabledMenuItem(MN_Sweep, URL_Gs_Sweep, sweepAction_));
	    popup.add(createDisabledMenuItem(MN_Delete, URL_Gs_Delete, deleteSUAction_));
	} else if  (tableView == TABLE_SU_GROUP) {
	    popup.add(createMenuItem(NEW_SU_GROUP, MNe_New_Storage_Unit_Group, URL_Gs_New));
	    popup.add(createDisabledMenuItem(MNe_Change, URL_Gs_Change, changeSUAction_));
	    popup.add(createDisabledMenuItem(MN_Delete, URL_Gs_Delete, deleteSUAction_));
	}

	JComponent[] popupComponents = null;
	popupComponents = new JComponent[popup.size()];
	popup.toArray(popupComponents);

	return popupComponents;
    }

    /**
     * The toolbar and menu variants of each "new" command map to the same NewAction instance. All
     * three storage service commands return one StorageServiceAction, created lazily, and an
     * unknown command returns null.
     */
    public CommonAbstractAction getActionObject(String cmd) {
	if (cmd.equals(NEW_STORAGE_UNIT)) {
	    return newSUAction_;
	} else if (cmd.equals(NEW_SU_GROUP)) {
	    return newSUGroupAction_;
	} else if (cmd.equals(NEW_STORAGE_UNIT_MENU)) {
	    return newSUAction_;
	} else if (cmd.equals(NEW_SU_GROUP_MENU)) {
	    return newSUGroupAction_;
	} else if (cmd.equals(REFRESH)) {
	    return refreshAction_;
	} else if (cmd.equals(NEW_SLP_WINDOW_MENU)) {
		return createSLPWindowAction();
	} else if ( cmd.equals(NEW_STORAGE_SERVICE_MENU) ){
		return createStorageServiceAction();
	} else if ( cmd.equals(CHANGE_STORAGE_SERVICE) ){
		return createStorageServiceAction();
	} else if ( cmd.equals(DELETE_STORAGE_SERVICE) ){
		return createStorageServiceAction();
	}	
	
	return null;
    }

    /**
     * Every action is first set to a baseline: only delete follows "something is selected", and
     * new is enabled. A showing busy animation then disables everything. Otherwise, in the
     * group-members view (group node chosen in the tree) new is off, and with the tree selected
     * change is on and delete off. In the storage unit table, change and copy need exactly one
     * selection, and sweep also needs that unit to be disk staging. For example, two storage units
     * selected in the table gives delete on and change, copy and sweep off.
     */
    public void resetMenuAndToolbarWidgets(boolean titleUpdated) {

	boolean viewingGroupMembersTable = isSUGroupTreeNodeSelected();
	boolean tableItemSelected = !isTree_;
	
	Object[] selectedObjects = getSelectedObjects();
	boolean objectSelected = selectedObjects.length > 0;
	boolean multipleSelection = selectedObjects.length > 1;
	    
	// Reset the state of the menu/toolbar widgets for the StorageUnitInfo table
	changeSUAction_.setEnabled(false);
	copySUAction_.setEnabled(false);
	editmenucopySUAction_.setEnabled(false);
	sweepAction_.setEnabled(false);
	deleteSUAction_.setEnabled(objectSelected);

	enableNewActions(true);

	if (busyShowing_) {
	    enableActions(false);
	}
	// Viewing the members of a group selected in the tree
	else if (viewingGroupMembersTable) {
	    enableNewActions(false);
	    if (!tableItemSelected) {
		changeSUAction_.setEnabled(true);
		deleteSUAction_.setEnabled(false);
	    } else {
		changeSUAction_.setEnabled(objectSelected && !multipleSelection);
	    }
	} else if (currentTableView_ == TABLE_SU_INFO) {
	    changeSUAction_.setEnabled(objectSelected && !multipleSelection);
	    copySUAction_.setEnabled(objectSelected && !multipleSelection);
	    if (objectSelected && !multipleSelection) {
		StorageUnitInfo me = (StorageUnitInfo)selectedObjects[0];
		sweepAction_.setEnabled(me.isDiskStaging());
	    }
	} else if (currentTableView_ == TABLE_SU_GROUP) {
	    changeSUAction_.setEnabled(objectSelected && !multipleSelection);
	}
        // The two forwarding actions are created here rather than in initActionObjects.
        // ChangeAction, CopyAction and DeleteAction dereference them, so at least one reset, which
        // init performs, must happen before those actions fire.
        if (null == storageServiceAction_ ){
			storageServiceAction_ = new StorageServiceAction(); 
		}
        if (null == slpWindowAction_ ){
			slpWindowAction_ = new SLPWindowAction(); 
		}
	}
    
    private void enableActions(boolean enable) {
		enableNewActions(enable);
		copySUAction_.setEnabled(enable);
		changeSUAction_.setEnabled(enable);
		deleteSUAction_.setEnabled(enable);
		sweepAction_.setEnabled(enable);
    }

    private void enableNewActions(boolean enable) {
		newSUAction_.setEnabled(enable);
		newSUGroupAction_.setEnabled(enable);
    }

    /**
     * Narrows the base tree selection to a StorageUnitGroup. For any other node it returns null,
     * which is why the helpers below call the superclass directly to test for group wrappers,
     * storage services and SLP windows.
     */
    public final Object getSelectedTreeObject() {
	Object o = super.getSelectedTreeObject();

	if (o instanceof SUGroupTreeNodeWrapper) {
	    return ((SUGroupTreeNodeWrapper)o).getStorageUnitGroup();
	}

	return null;
    }

    private boolean isSUGroupTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof SUGroupTreeNodeWrapper;
    }

    private boolean isStorageServiceSelected() {
        return super.getSelectedTreeObject() instanceof NBEStorageServiceObject;
    }

    private boolean isSLPWindowSelected() {
        return super.getSelectedTreeObject() instanceof NBESLPWindowObject;
    }

	/**
	 * In tree mode the result is a BaseInfo array with zero or one element. In table mode it is a
	 * StorageUnitInfo[] or StorageUnitGroup[] that callers test with instanceof. An empty
	 * selection gives BaseInfo[0], which matches neither typed array, so CopyAction and
	 * changeSelectedSUDataObject do nothing useful with it.
	 */
	public Object [] getSelectedObjects() {
		BaseInfo returnInfo =  null;
		BaseInfo [] returnInfoList = null;
	    
		if (isTree_) {
			returnInfo = (BaseInfo) getSelectedTreeObject();

			if (returnInfo==null)
				returnInfoList = new BaseInfo [0];
			else
				returnInfoList = new BaseInfo [] {returnInfo};
		}
		else {
			if ( currentTableView_ == TABLE_SU_INFO ) {
		    	returnInfoList = getObjectsFromTable(suInfoJVTable_);
		    } else if ( currentTableView_ == TABLE_SU_GROUP ) {
				returnInfoList= getObjectsFromTable(suGroupInfoJVTable_);
		    }
		}
		return returnInfoList;
    }

    /**
     * Returns the first selected object, or null when there is none. The selection is read twice,
     * so a selection change between the two reads would affect the second one.
     */
    public Object getSelectedObject() {
	Object[] objects = getSelectedObjects();
	if (objects == null || objects.length == 0) {
	    return null;
	}
	return getSelectedObjects()[0];
    }

    /**
     * Only "help" and HELP_TOPICS are handled, and both open the main help topic. Any other
     * command is ignored.
     */
    public void doAction(String cmd){
	if (cmd.equals("help")) {
	    showHelp();
	} else if (cmd.equals(HELP_TOPICS)) {
	    showHelp();
	}
    }

    /**
     * Does nothing; in this view, refreshing goes through RefreshAction and the model callbacks
     * instead.
     */
    public void refreshDisplay (BitSet bitset, boolean flag, boolean refresh){

    }

    private class RefreshAction extends CommonAbstractAction {
		/**
		 * This field initialiser runs when initActionObjects constructs the action inside the
		 * outer constructor. It therefore depends on argumentSupplier_ being set by the superclass
		 * constructor first.
		 */
		StorageServerTypeProvider provider = StorageServerTypeProvider.getStorageServerTypeProvider( argumentSupplier_.getSubject(),
																				argumentSupplier_.getServerName());
	/**
	 * Both load flags are cleared first, so checkForDone keeps the busy animation up until new
	 * storage units and groups arrive, or until a portal exception sets the flags. With the disk
	 * pool licence, the disk group list is refreshed first and its callback starts the storage
	 * unit refresh. The storage server type provider is reset and reloaded, with its
	 * PortalException ignored. The storage service manager is always refreshed, and an SLP window
	 * selection also gets a REFRESH forward.
	 */
	public void actionPerformed (ActionEvent e){
	    showBusyAnimation();
	    gotStorageUnits_ = false;
	    gotSUGroups_ = false;

        if (DiskPoolsLicenseVerifier.isLicensedForDiskPools(args)) {
            serverPortal_.getDiskGroupDelegate().refreshNBDGList(new NBDGModelAdapter() {
                public void diskGroupModelUpdated(NBDGModelEvent event) {
                    allNBDGList = event.getNBDGModel();
                    storageUnitDelegate.refreshStorageUnitsAndGroups(this);
                }
            });
        } else {
            storageUnitDelegate.refreshStorageUnitsAndGroups(StorageUnitMgmt.this);
        }

        try {
			provider.reset();
			provider.getApplicableStorageServerTypes();
        } catch (PortalException ex) {
		}
		
		m_StorageServiceMgmt.refreshDisplay(null, false, true);

		if(isSLPWindowSelected())
		{
		e = new ActionEvent(e.getSource(), e.getID(), REFRESH, e.getWhen(), e.getModifiers());
		slpWindowAction_.actionPerformed(e);
		}

	}
    }

    /**
     * Implemented to receive ListSelectionEvents.
     */
    public void valueChanged(ListSelectionEvent e) {
	// Any table selection change switches reading back to table mode, even after a tree node was
	// selected.
	isTree_ = false;
	resetMenuAndToolbarWidgets (updateTableTitle());
    }

    /**
     * The title gets the total row count and the count of selected data-model rows; for example,
     * 12 rows with 3 selected gives the arguments "12" and "3". Both branches set the flag, so the
     * method always returns true.
     */
    public boolean updateTableTitle() {
	boolean titleUpdate = false;

	if (currentTableView_ == TABLE_SU_INFO) {
	    int[] selectedRows = suInfoJVTable_.getSelectedDataModelRows();
	    int totalRows = suInfoJVTable_.getRowCount();
	    String[] select_Args = {""+totalRows, ""+selectedRows.length};
	    suInfoJVTablePane_.setTableTitleText(SharedUtil.format(FMT_Storage_Units_on_Master_Server_0, select_Args));
	    titleUpdate = true;
	} else {
	    int[] selectedRows = suGroupInfoJVTable_.getSelectedDataModelRows();
	    int totalRows = suGroupInfoJVTable_.getRowCount();
	    String[] select_Args = {""+totalRows, ""+selectedRows.length};
	    suGroupInfoJVTablePane_.setTableTitleText(SharedUtil.format(FMT_Storage_Unit_Grps_on_Master_Server_0, select_Args));
	    titleUpdate = true;
	}

	if (titleUpdate) {
	    return true;
	}

	return false;
	}

    public void showHelp(){
	String helpSet = "Main";
	Util.showHelpTopic(helpSet, "MMMainHelp", getFrame());
    }

    /**
     * The selection is saved by row object before setData and restored afterwards, so a refresh
     * keeps the user's selection when the same objects are still present. Null or empty data
     * clears the table without restoring anything. The model must be an SUInfoTableModel, because
     * of the cast.
     */
    private void updateTable(JVTable table, BaseInfoTableModel tableModel, StorageUnitInfo[] data) {

	if (data == null || data.length == 0) {
	    ((SUInfoTableModel)tableModel).setData(new StorageUnitInfo [0], allNBDGList);

	    return;
	}

	HashMap map = table.getSelectedRowObjectHash();

	((SUInfoTableModel)tableModel).setData(data, allNBDGList);

	table.setSelectedRowsFromHash(map);
    }

    /**
     * Selected view rows are mapped to data-model rows and then to row objects. The array type
     * follows currentTableView_, not the table passed in, so the two must match; otherwise the
     * cast into the typed array fails.
     */
    private BaseInfo[] getObjectsFromTable(JVTable table) {

	BaseInfo[] returnInfo = null;
	int[] selectedRows = table.getSelectedDataModelRows();

	if (selectedRows.length > 0) {

	    if (currentTableView_ == TABLE_SU_INFO) {
		returnInfo = new StorageUnitInfo[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
		    returnInfo[i] = (StorageUnitInfo) suTableModel_.getRowObject(selectedRows[i]);
		}
	    } else if (currentTableView_ == TABLE_SU_GROUP) {
		returnInfo = new StorageUnitGroup[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
		    returnInfo[i] = (StorageUnitGroup) suGroupTableModel_.getRowObject(selectedRows[i]);
		}
	    }
	} else {
	    returnInfo = new BaseInfo[0];
	}

	return returnInfo;
    }

    public Transferable getTransferable() {
	if (currentTableView_ == TABLE_SU_INFO) {
	    return suInfoJVTable_.getTransferable();
	} else if (currentTableView_ == TABLE_SU_GROUP) {
	    return suGroupInfoJVTable_.getTransferable();
	}
	return null;
    }

    /**
     * The event's source is the first element, but ChangeAction ignores the source and reads the
     * current selection again. So this only opens a dialog for what is selected right now.
     */
    public void changeSUDataObject(StorageUnitInfo[] suDataObject) {
	if(suDataObject != null){
	    ActionEvent event = new ActionEvent(suDataObject[0], ActionEvent.ACTION_PERFORMED, CHANGE);
	    changeSUAction_.actionPerformed(event);
	}
    }

    public void changeSUDataObject(StorageUnitGroup[] suDataObject) {
	if(suDataObject != null){
	    ActionEvent event = new ActionEvent(suDataObject[0], ActionEvent.ACTION_PERFORMED, CHANGE);
	    changeSUAction_.actionPerformed(event);
	}
    }

    public CommonPopupMenu getTreePopupMenu() {
	return getTreePopupMenu( SU_DISPLAY );
    }

    /**
     * Returns the popup built in init for the given display name. Any other name, or any call
     * before init, returns null.
     */
    public CommonPopupMenu getTreePopupMenu(String popupType){
	if ( popupType.equals( SU_DISPLAY ) ) {
	    return suTreePopupMenu_;
	} else if ( popupType.equals( SU_GROUP_DISPLAY ) ) {
	    return suGroupTreePopupMenu_;
	}
	return null;
    }
    /**
     * Builds the storage unit tree popup and stores it; nothing is returned. Delete, change and
     * copy start disabled and follow their shared actions from then on.
     */
    private void getSUTreePopupMenu() {
	suTreePopupMenu_ = new CommonPopupMenu();
	suTreePopupMenu_.add(createMenuItem(NEW_STORAGE_UNIT, MNe_New_Storage_Unit, URL_Gs_New));
	suTreePopupMenu_.add(createDisabledMenuItem(MN_Delete, URL_Gs_Delete, deleteSUAction_));
	suTreePopupMenu_.add(createDisabledMenuItem(MNe_Change , URL_Gs_Change, changeSUAction_));
	suTreePopupMenu_.add(createDisabledMenuItem(MNe_Copy , URL_Gs_Copy, copySUAction_));
    }

    private void getSUGroupTreePopupMenu() {
	suGroupTreePopupMenu_ = new CommonPopupMenu();
	suGroupTreePopupMenu_.add(createMenuItem(NEW_SU_GROUP, MNe_New_Storage_Unit_Group, URL_Gs_New));
	suGroupTreePopupMenu_.add(createDisabledMenuItem(MN_Delete, URL_Gs_Delete, deleteSUAction_));
	suGroupTreePopupMenu_.add(createDisabledMenuItem(MNe_Change, URL_Gs_Change, changeSUAction_));
	suGroupTreePopupMenu_.add(createDisabledMenuItem(MNe_Copy, URL_Gs_Copy, copySUAction_));
    }

    // The tree node corresponding to the storage units has been selected
    public void  suInfoTreeNodeSelected() {
	isTree_ = true;
	isCurrentTreeObjectSUWrapper = false;

	suInfoJVTable_.setName (allSUsTableTitle_);
      suInfoJVTable_.clearSelection();
      suGroupInfoJVTable_.clearSelection();
	suTableModel_.setData(suInfo_, allNBDGList);
	currentTableView_ = TABLE_SU_INFO;
	resetMenuAndToolbarWidgets(updateTableTitle());
     }

    public void suGroupInfoTreeNodeSelected() {
        suInfoJVTable_.clearSelection();
      suGroupInfoJVTable_.clearSelection();
	isTree_ = true;
	isCurrentTreeObjectSUWrapper = false;

	// The group table's data stays as suGroupRefreshed last left it; only the card and the current
	// view change.
	tableCardLayout_.show(tablePanel_, SU_GROUP_DISPLAY);
	currentTableView_ = TABLE_SU_GROUP;
	resetMenuAndToolbarWidgets(updateTableTitle());
     }

    // Implementation for BaseInfoSelectionListener
    public void baseInfoSelected(BaseInfoSelectionEvent e) {
	isTree_ = true;
	isCurrentTreeObjectSUWrapper = true;
	filterSUs((StorageUnitGroup) e.getBaseInfo());
	tableCardLayout_.show(tablePanel_, SU_DISPLAY);
	currentTableView_ = TABLE_SU_INFO;
	resetMenuAndToolbarWidgets(updateTableTitle());
    }

    /**
     * getMembers returns two vectors: index 0 holds the storage units found in the master's list,
     * and index 1 holds the labels it could not match. Each missing label becomes a placeholder
     * StorageUnitInfo that carries only the master server name and the label, so the member still
     * shows. For example, members A, B and C with only A and C on the master give the rows A, C,
     * then a placeholder for B.
     */
    private void  filterSUs(StorageUnitGroup selectedGroup) {
	StorageUnitInfo[] suInfos = storageUnitDelegate.getStorageUnitList();
	Vector[] suVector = selectedGroup.getMembers(suInfos);
	Vector theseSU = suVector[0];
	Vector notFoundSU = suVector[1];

	// check for SUs in the group, that are not in the Master Server.
	for(int i = 0; i < notFoundSU.size(); i++)
	{
	    StorageUnitInfo suInfo = new StorageUnitInfo(masterServer_);
	    suInfo.setLabel((String)notFoundSU.elementAt(i));
	    theseSU.add(suInfo);
	}
	StorageUnitInfo[] groupMembers = new StorageUnitInfo[theseSU.size()];
	theseSU.copyInto(groupMembers);
	updateTable(suInfoJVTable_, suTableModel_, groupMembers);
     }

    /** Handles action events coming from the tables. */
    public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JVTable && getSelectedTreeObject() instanceof NBEStorageObject) {
				changeSelectedSUDataObject();
		}
		else if (e.getSource() instanceof JVTable) {
			Object o = getSelectedObject();
			if (o != null && (o instanceof StorageUnitInfo || o instanceof StorageUnitGroup)) {
				changeSelectedSUDataObject();
			}
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * The choice of overload depends on the runtime array type from getSelectedObjects. A tree
     * selection or an empty selection yields BaseInfo[], which only logs an error.
     */
    protected void changeSelectedSUDataObject() {
	BaseInfo[] selected = (BaseInfo[]) getSelectedObjects();
	if (selected instanceof StorageUnitInfo[])
	    changeSUDataObject((StorageUnitInfo[])selected);
 	else if (selected instanceof StorageUnitGroup[])
	    changeSUDataObject((StorageUnitGroup[])selected);
	else 
	    errorPrint("changeSelectedSUDataObject(): ERROR - the selected object is not a StorageUnitDataI object");
     }

    public void setOrigSUInfo( StorageUnitInfo suInfo )
    {
       origSUInfo_ = suInfo;
    }

    public static StorageUnitInfo getOrigSUInfo( )
    {
       return origSUInfo_;
    }

     /**
      * Printing, like getDocFlavor and getTransferable, follows currentTableView_. The return is
      * null only if that field holds an unknown view code.
      */
     public Object getPrintData(PageFormat pageFormat) {
	if (currentTableView_ == TABLE_SU_INFO) {
	    return suInfoJVTable_.getPrintData(pageFormat);
	} else if (currentTableView_ == TABLE_SU_GROUP) {
	    return suGroupInfoJVTable_.getPrintData(pageFormat);
	}

	return null;
    }

     public DocFlavor getDocFlavor() {

	if (currentTableView_ == TABLE_SU_INFO) {
	    return suInfoJVTable_.getDocFlavor();
	} else if (currentTableView_ == TABLE_SU_GROUP) {
	    return suGroupInfoJVTable_.getDocFlavor();
	}

	return null;
    }

	private CommonImageButton createToolbarButton(String tooltip, URL url, CommonAbstractAction action) {
      	CommonImageButton imageButton = createImageButton(tooltip, url, action);
      	return imageButton;
   	}

	
    /**
     * Starts relocation of the first selected storage unit and shows the confirmation at once,
     * without waiting for the delegate's result. resetMenuAndToolbarWidgets enables this action
     * only for a single selected disk staging unit.
     */
    class SweepAction extends CommonAbstractAction {
		public void actionPerformed(ActionEvent e) {
			StorageUnitInfo suInfo = null;
			suInfo = (StorageUnitInfo) getSelectedObjects()[0];
			storageUnitDelegate.doManualRelocationToFinalDestination(suInfo, StorageUnitMgmt.this);
			String msg = SharedUtil.format(LocalizedConstants.ST_Manual_Relocation_of_0_started, suInfo.getLabel());
			AttentionDialog.showMessageDialog(getFrame(), msg);
		}
    }


    /** Action for changing a storage unit */
    class ChangeAction extends CommonAbstractAction {
	/**
	 * Each dialog reference is kept so a second change request brings the open dialog forward
	 * instead of opening another. A new SUChangerPanel is built every time a storage unit dialog
	 * opens.
	 */
	private SUChangerPanel changePropPanel_ = null;
	private ChangeSUGroupDialog changeSUGroupDialog_ = null;
	private ChangeStorageUnitDialog changeSUDialog_ = null;
	
	public ChangeAction() {
	}

	/**
	 * A selected storage service or SLP window node takes priority over the table selection. The
	 * event is rebuilt with the CHANGE command, because the forwarding actions dispatch on the
	 * command string. Otherwise the first selected object decides: a group opens the group dialog,
	 * and anything else is cast to StorageUnitInfo.
	 */
	public void actionPerformed (ActionEvent e) {
	    Object[] objs = getSelectedObjects();

	    if (isStorageServiceSelected()) {

			e = new ActionEvent(e.getSource(), e.getID(), CHANGE, e.getWhen(), e.getModifiers());
			storageServiceAction_.actionPerformed(e);
			return;
       }		


		if(isSLPWindowSelected())
		{
		e = new ActionEvent(e.getSource(), e.getID(), CHANGE, e.getWhen(), e.getModifiers());
		slpWindowAction_.actionPerformed(e);
		return;
		}

	    if (objs == null || objs.length == 0) {
		return;
	    }
	    setWaitCursor(true);

	    if (objs[0] instanceof StorageUnitGroup) {			
		if (changeSUGroupDialog_ != null && changeSUGroupDialog_.isVisible()) {
		    changeSUGroupDialog_.requestFocus();
		    changeSUGroupDialog_.toFront();
		} else {
		    StorageUnitGroup suGroup = (vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup)objs[0];
		    ChangeSUGroup suGroupChange = new ChangeSUGroup();
		    suGroupChange.showDialog(suGroup);
		}
	    } else {
			if (changeSUDialog_ != null && changeSUDialog_.isVisible()) {
		    changeSUDialog_.requestFocus();
			changeSUDialog_.toFront();
			} else {
				StorageUnitInfo suInfo = (StorageUnitInfo)objs[0];

				// Refresh of the same storage unit is in progress alert the
				// user to retry later
				if (suInfo.isRefreshInProgress()) {
			    String title = SharedUtil.format(
							     LocalizedConstants.FMT_CHANGE_DIALOG_TITLE,
							     suInfo.getLabel());
			    AttentionDialog.showMessageDialog
							    (null,
							     LocalizedConstants.LB_REFRESH_IN_PROGRESS,
							     title,
							     0);
				} else {
			    ChangeStorageUnit suChange = new ChangeStorageUnit();
			    suChange.showDialog(suInfo);
			}
	    }
	    }
	    setWaitCursor(false);
	}

	class ChangeSUGroup {

	    /**
	     * If the delegate has no list yet, a storage unit refresh is requested and the list is
	     * read again straight away. When it is still null or empty, an error message appears
	     * instead of the dialog. Table mode is forced afterwards, so later selections are read
	     * from the table.
	     */
	    void showDialog(StorageUnitGroup suGroup) {
		setWaitCursor(true);

		if( storageUnitDelegate.getStorageUnitList() == null )
		{
		   storageUnitDelegate.refreshStorageUnitInfo(StorageUnitMgmt.this);
		}

                StorageUnitInfo[] existingStoUnitList_ = storageUnitDelegate.getStorageUnitList();

		changeSUGroupDialog_ = new ChangeSUGroupDialog( serverPortal_, getFrame(),false,
								new ChangeGroupDialogOKButtonListener(),
								(ActionListener)null,
								new ChangeGroupDialogCancelButtonListener(),
								new ChangeGroupDialogHelpButtonListener());

		if (existingStoUnitList_ != null && existingStoUnitList_.length > 0) {
		    changeSUGroupDialog_.initialize(suGroup, existingStoUnitList_);
		    changeSUGroupDialog_.pack();
		    changeSUGroupDialog_.setVisible(true);
		} else {
		    CommonBaseDialog.displaySimpleErrorMessage(new Frame(),
							ERROR_NO_STORAGE_UNITS,
							DG_APPLICATION_TITLE);
		}


		isTree_ = false;
		setWaitCursor(false);
	    }

	    class ChangeGroupDialogOKButtonListener
		implements ActionListener {
		/**
		 * A null group from the dialog leaves it open. Otherwise the busy animation stays up until
		 * the group callbacks or a portal exception lead to checkForDone.
		 */
		public void actionPerformed(ActionEvent e) {
		    StorageUnitGroup group =
			changeSUGroupDialog_.getStorageUnitGroup();

		    if (group != null) {
				showBusyAnimation();
				suGroupPortal_.updateStorageUnitGroup(group, StorageUnitMgmt.this);
				changeSUGroupDialog_.dispose();
		    }
		}
	    }

	    class ChangeGroupDialogCancelButtonListener
		implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		    changeSUGroupDialog_.dispose();
		}
	    }

	    class ChangeGroupDialogHelpButtonListener
		implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		    String helpSet = "Main";
		    Util.showHelpTopic(helpSet, "SUGroupChangeHelp",
				       Util.getWindow( new Frame() ) );
		}
	    }
	}

	class ChangeStorageUnit {

	    /**
	     * The original unit is stored before the dialog is built, so the OK listener can later
	     * compare the edited copy against it. The panel and dialog are linked both ways before
	     * initialize receives the existing storage unit list.
	     */
	    void showDialog(StorageUnitInfo suInfo) {
		StorageUnitInfo[] existingStoUnitList_ = getExistingStorageUnits();
		setWaitCursor(true);

		changePropPanel_ = new SUChangerPanel( serverPortal_, getFrame(), deviceType_, CHANGE, cyviraEnterprise_, version_);

		StorageUnitMgmt.this.setOrigSUInfo(suInfo);
		    
		changeSUDialog_ =
		    new ChangeStorageUnitDialog(serverPortal_,
						getFrame(),
						SharedUtil.format(FMT_CHANGE_DIALOG_TITLE,
								  suInfo.getLabel() ),
						false,
						suInfo,
						changePropPanel_,
						new ChangeDialogOKButtonListener(),
						(ActionListener)null,
						new ChangeDialogCancelButtonListener(),
						new ChangeDialogHelpButtonListener());

		changePropPanel_.setParentDialog(changeSUDialog_);
		changeSUDialog_.setLocationRelativeTo(changeSUDialog_.getParent());
		changeSUDialog_.initialize(suInfo, existingStoUnitList_);
		changeSUDialog_.setVisible( true );
		setWaitCursor(false);
	    }

	    class ChangeDialogOKButtonListener implements ActionListener {
		/**
		 * OpenStorage units send only the changed property codes from compareProperties; when
		 * nothing changed, no update is sent, but the dialog still closes. Every other type always
		 * sends an update with the flags from getPropertyChanges and the DSSU schedule session. In
		 * both sending paths the original unit is marked refresh-in-progress first, and
		 * storageUnitChanged later clears that mark and hides the busy animation.
		 */
		public void actionPerformed(ActionEvent e) {

		    StorageUnitInfo suInfo = changeSUDialog_.getStorageUnitInfo();
		    DSSUScheduleEditSession session = changePropPanel_.getDSSUSession();
		    if (suInfo != null) {

			if(suInfo.isOpenStorageDiskType())
			{
			   // compareProperties throws IllegalArgumentException if the edited label differs
			   // from the original. The exception would leave this listener before the dialog is
			   // disposed.
			   Vector propertyChanges = compareProperties(getOrigSUInfo(), suInfo);
			   if(!propertyChanges.isEmpty())
			   {
			      StorageUnitMgmt.getOrigSUInfo().setRefreshInProgress(true);
			      showBusyAnimation();
			      storageUnitDelegate.updateStorageUnit(propertyChanges, suInfo, StorageUnitMgmt.this);
			   }
			}
			else
			{
			   StorageUnitMgmt.getOrigSUInfo().setRefreshInProgress(true);
			   showBusyAnimation();
			   Vector propertyChanges = getPropertyChanges(StorageUnitMgmt.getOrigSUInfo(),suInfo);
			   storageUnitDelegate.updateStorageUnit(suInfo, StorageUnitMgmt.this, session,propertyChanges);
			}

			changeSUDialog_.dispose();
                        changePropPanel_.clearDSSUScheduleEditor();
		    }
		}
	    }
			
	    class ChangeDialogCancelButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		    changeSUDialog_.dispose();
                    changePropPanel_.clearDSSUScheduleEditor();
		}
	    }

	    class ChangeDialogHelpButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		    String helpSet = "Main";
		    Util.showHelpTopic(helpSet, "SUChangeHelp",
				       Util.getWindow( new Frame() ) );
		}
	    }
	}
    }

	/**
	 * Created lazily and shared, so getActionObject and resetMenuAndToolbarWidgets hand out the
	 * same instance.
	 */
	private CommonAbstractAction createStorageServiceAction(){
		if ( null == storageServiceAction_ )
			storageServiceAction_ = new StorageServiceAction();
		return storageServiceAction_;
	}

private CommonAbstractAction createSLPWindowAction() {
	if (null == slpWindowAction_) {
		slpWindowAction_ = new SLPWindowAction();
	}
	return slpWindowAction_;
}

    class StorageServiceAction extends CommonAbstractAction {

		/**
		 * Dispatches on the command string to the storage service manager's change, delete, add,
		 * refresh or copy action, and passes the rebuilt event on. Any other command is ignored.
		 */
		public void actionPerformed(ActionEvent e){
			debugPrint( "StorageUnitMgmt:StorageServiceAction.actionPerformed "+e.getActionCommand() );
			debugPrint( "StorageUnitMgmt:m_StorageServiceMgmt "+m_StorageServiceMgmt );
			if ( CHANGE.equals( e.getActionCommand() ) )
				m_StorageServiceMgmt.getChangeAction().actionPerformed( e );
      		else if ( DELETE.equals( e.getActionCommand() ) )
				m_StorageServiceMgmt.getDeleteAction().actionPerformed( e );

	  		else if ( NEW_STORAGE_SERVICE_MENU.equals( e.getActionCommand() ) )
				m_StorageServiceMgmt.getAddAction().actionPerformed( e );

      		else if ( REFRESH.equals( e.getActionCommand() ) )
				m_StorageServiceMgmt.getRefreshAction().actionPerformed( e );
      		else if ( "copy".equals( e.getActionCommand() ) )
				m_StorageServiceMgmt.getCopyAction().actionPerformed( e );
		}
	}


 class SLPWindowAction extends CommonAbstractAction {

		/**
		 * Works like StorageServiceAction, but for the SLP window manager. The new-storage-service
		 * command still goes to the storage service manager, so both managers must be set before
		 * this action is used.
		 */
		public void actionPerformed(ActionEvent e){
			debugPrint( "SLPWindowMgmt:StorageServiceAction.actionPerformed "+e.getActionCommand() );
			debugPrint( "SLPWindowMgmt:m_SLPWindowMgmt "+m_SLPWindowMgmt);
			if ( CHANGE.equals( e.getActionCommand() ) )
			m_SLPWindowMgmt.getChangeAction().actionPerformed( e );
      		else if ( DELETE.equals( e.getActionCommand() ) )
			m_SLPWindowMgmt.getDeleteAction().actionPerformed( e );
      		else if ( "copy".equals( e.getActionCommand() ) )
			m_SLPWindowMgmt.getCopyAction().actionPerformed( e );

			else if ( NEW_STORAGE_SERVICE_MENU.equals( e.getActionCommand() ) )
			m_StorageServiceMgmt.getAddAction().actionPerformed( e );

	 		else if ( NEW_SLP_WINDOW_MENU.equals( e.getActionCommand() ) )
			m_SLPWindowMgmt.getAddAction().actionPerformed(e);

      		else if ( REFRESH.equals( e.getActionCommand() ) )
			m_SLPWindowMgmt.getRefreshAction().actionPerformed(e);
		}
	}


/** Action for copying a storage unit */
class CopyAction extends CommonAbstractAction {
	    private SUChangerPanel copyPropPanel_ = null;
	    private CopyStorageUnitDialog  copySUDialog_ = null;

	public CopyAction() {
	}

	/**
	 * Storage service and SLP window selections are forwarded with the literal command "copy",
	 * which both forwarding actions expect. Otherwise only a table selection of storage units
	 * passes the typed-array test, so tree selections and group selections do nothing.
	 */
	public void actionPerformed (ActionEvent e) {
		if (isStorageServiceSelected()) {
			e = new ActionEvent(e.getSource(), e.getID(), "copy", e.getWhen(), e.getModifiers());
			storageServiceAction_.actionPerformed(e);
			return;
		}	

		if (isSLPWindowSelected())
		{
			e = new ActionEvent(e.getSource(), e.getID(), "copy", e.getWhen(), e.getModifiers());
			slpWindowAction_.actionPerformed(e);
			return;
		}

	if (getSelectedObjects() instanceof StorageUnitInfo[]) {

	    if (copySUDialog_ != null && copySUDialog_.isVisible()) {
		copySUDialog_.requestFocus();
		copySUDialog_.toFront();
	    } else {  
				setWaitCursor(true);
				StorageUnitInfo[] suInfos = (StorageUnitInfo[])getSelectedObjects();
				CopyStorageUnit storageUnitCopy = new CopyStorageUnit();		
				storageUnitCopy.showDialog(suInfos[0]);
	    }
	}
	} // End actionPerformed

	class CopyStorageUnit {
			/**
			 * The label is captured before the dialog opens, so the copy call and the title use
			 * the source unit's name even if the user edits the label. The media server list is
			 * loaded before the panel is built, and a failure there is ignored.
			 */
			String origLabel = null;
	    void showDialog(StorageUnitInfo suInfo) {
			StorageUnitInfo[] existingStoUnitList = getExistingStorageUnits();
		setWaitCursor(true);
			origLabel =  suInfo.getLabel();
        // Load the media server list before the properties panel is created
        try {
	    storageUnitDelegate.getMediaServerList(false);
        } catch (PortalException pe) {
            // Ignored
        }

	    copyPropPanel_ = new SUChangerPanel(serverPortal_, getFrame(), deviceType_, "copy", cyviraEnterprise_, version_);
	    copySUDialog_ =
		new CopyStorageUnitDialog(serverPortal_,
		                          getFrame(),
					  SharedUtil.format(FMT_COPY_DIALOG_TITLE, origLabel),
					  false,
					  suInfo,
					  copyPropPanel_,
					  new CopyDialogOKButtonListener(),
					  (ActionListener)null,
					  new CopyDialogCancelButtonListener(),
					  new CopyDialogHelpButtonListener());

		copyPropPanel_.setParentDialog (copySUDialog_);
		copySUDialog_.setLocationRelativeTo (copySUDialog_.getParent());
		copySUDialog_.initialize(suInfo, existingStoUnitList);
	    copySUDialog_.setVisible(true);
		setWaitCursor(false);
	   }
	    
		class CopyDialogOKButtonListener implements ActionListener {
		    	/**
		    	 * A null result from the dialog keeps it open. The copy call carries the source
		    	 * label; the later storageUnitCopied callback then asks for a storage unit
		    	 * refresh.
		    	 */
		    	public void actionPerformed (ActionEvent e) {
				StorageUnitInfo suInfo = copySUDialog_.getStorageUnitInfo();
			DSSUScheduleEditSession session = copyPropPanel_.getDSSUSession();
				
		    		if (suInfo != null) {
			storageUnitDelegate.copyStorageUnit(suInfo, StorageUnitMgmt.this, origLabel, session);
		    			copySUDialog_.dispose();
                        copyPropPanel_.clearDSSUScheduleEditor();
						 }
				}
		} // End OK listener



		class  CopyDialogCancelButtonListener implements ActionListener {
		    	public void actionPerformed (ActionEvent e) {
		    		copySUDialog_.dispose();
                    copyPropPanel_.clearDSSUScheduleEditor();
		    	}
		} // End CopyDialogCancelButtonListener

		class CopyDialogHelpButtonListener implements ActionListener {
	   		public void actionPerformed(ActionEvent e) {
				String helpSet = "Main";
	        	Util.showHelpTopic(helpSet, "SUCopyHelp",
		                   Util.getWindow( new Frame() ) );
	    		}
		} // End CopyDialogHelpButtonListener

	} // End Class CopyStorageUnit		

    } // End Class CopyAction

    /** Action for deleting storage units or groups*/
    class DeleteAction extends CommonAbstractAction {

	/**
	 * Both flags are reset at the start of every delete, so nothing carries over between
	 * invocations.
	 */
	boolean isSelectedObjectAGroup = false;
	boolean changeTreeNodeReference = false;

	public DeleteAction() {
	}

	public void actionPerformed (ActionEvent e) {
		if (isStorageServiceSelected()) {
			e = new ActionEvent(e.getSource(), e.getID(), DELETE, e.getWhen(), e.getModifiers());
			storageServiceAction_.actionPerformed(e);
			return;
		}

	 if (isSLPWindowSelected()) {
			e = new ActionEvent(e.getSource(), e.getID(), DELETE, e.getWhen(), e.getModifiers());
			slpWindowAction_.actionPerformed(e);
			return;
		}

	    // We do different things here based on whether we are deleting StorageUnitInfo
	    // or StorageUnitGroup objects.
	    StorageUnitInfo[] suInfo = null;
	    StorageUnitGroup[] suGroups = null;
		Object[] objects = ((Object[])getSelectedObjects());
		deletingGroupMember_ = false;
		changeTreeNodeReference = false;
		isSelectedObjectAGroup = false;
		boolean delete = false;
		StorageUnitGroup group = null;
		Vector dssuVector_ = new Vector();
	    ObjectNameProvider onp = null;

	    if ( objects != null && objects.length > 0) {
		// Removing members applies only when the table shows a group's members and the selection
		// is made of storage units, not groups.
		isSelectedObjectAGroup = (objects[0] instanceof StorageUnitGroup) ? true: false;
		deletingGroupMember_ = isCurrentTreeObjectSUWrapper && !isSelectedObjectAGroup;
	    }

		boolean deletingGroups = isCurrentTreeObjectSUWrapper|| isSelectedObjectAGroup;

		// The content reference of the tree node has to change
		if (deletingGroups && !deletingGroupMember_)
			changeTreeNodeReference = true;
	
		if (isCurrentTreeObjectSUWrapper && objects.length == 0) {
			suGroups = new StorageUnitGroup[1];
	    	suGroups[0] = (StorageUnitGroup) getSelectedObject();
			onp = (ObjectNameProvider) new SuGroupONP(suGroups);
		} else if (objects.length > 0 && objects[0] instanceof StorageUnitInfo) {
			// Storage units selected in the table
			suInfo = new StorageUnitInfo[objects.length];
			// Get the selected SU information
			for (int i = 0; i < objects.length; i++) {
		    	suInfo[i] = (StorageUnitInfo) objects[i];
				if (suInfo[i].isDiskStaging()) {
					dssuVector_.add(suInfo[i].getLabel());			
				}
			}
		    onp = (ObjectNameProvider) new SuInfoONP(suInfo);
		} else if (objects.length > 0 && objects[0] instanceof StorageUnitGroup) {

	    	suGroups = new StorageUnitGroup[objects.length];

	    	// Get the selected SU group information
	    	for (int i = 0; i < objects.length; i++) {
			suGroups[i] = (StorageUnitGroup) objects[i];
	        }
		    onp = (ObjectNameProvider) new SuGroupONP(suGroups);
		} else {
			return;
		}

		// in all cases, put up the delete dialog
    		JVDeleteDialog dialog = new JVDeleteDialog(new Frame (), onp);
		dialog.setLocationRelativeTo (dialog.getParent());
    		dialog.setVisible(true);
			
		delete = dialog.getDeleteChoice();
    		
		dialog.dispose();
	
		if(delete)
		{
		   // Member removal rebuilds the group without the selected units. For example, group {A,
		   // B} minus A becomes {B} and is sent as an update. Removing both A and B leaves zero
		   // members, so the user is asked whether to delete the whole group instead.
		   if (deletingGroupMember_)
		   {
			if (isSUGroupTreeNodeSelected())
				group = getTheUpdatedGroup(suInfo,
				      (StorageUnitGroup) getSelectedTreeObject());
			else
				group = getTheUpdatedGroup(suInfo, null);

			if (group.getMemberCount() > 0) 
		    suGroupPortal_.updateStorageUnitGroup(group, StorageUnitMgmt.this);
		else 
        {
		     String msg = SharedUtil.format(LocalizedConstants.LB_Delete_Storage_Unit_Group,group.getLabel());
        if (displayYesNoMessage(msg))
		       suGroupPortal_.deleteSUGroups(group, StorageUnitMgmt.this);
		}
		   }else {

			  // Outside member removal, the selected storage units are deleted, or else the
			  // selected groups. The busy animation waits for the resulting callbacks.
			  if (suInfo != null) {
				   showBusyAnimation();
				storageUnitDelegate.deleteStorageUnitList(suInfo, dssuVector_, StorageUnitMgmt.this);
				
			  }else
				  {
					showBusyAnimation();
					suGroupPortal_.deleteSUGroups(suGroups,StorageUnitMgmt.this);
				  }	
			}   

			if(!changeTreeNodeReference)	
				changeTreeNodeReference = objects.length > 0 && //be sure something is selected
						 !isSelectedObjectAGroup && 
						 isCurrentTreeObjectSUWrapper;

		}

	}//End actionPerformed


	/**
	 * The confirmation uses a new, unparented Frame, so it is not positioned relative to the main
	 * window.
	 */
	public boolean displayYesNoMessage(String msg)
    {
            
        return BaseDialog.displayYesNoMessage(new Frame() ,
            LocalizedConstants.DG_DELETE_GROUPS,msg);
    }

		
	// The specified member storage units are removed from the
	// specified group and the updated group is returned. If there is
	// nothing to remove or the orig group is null, the orig group is returned.
	private StorageUnitGroup getTheUpdatedGroup(Object[] membersToRemove,
		    StorageUnitGroup origGrp) {

		// Entries may be String labels or StorageUnitInfo objects. Any other type is logged and
		// skipped. Vector.remove drops only the first matching label, so a label listed twice
		// loses one copy. For example, members [A, B, C] minus [B] give a new group with the same
		// master server, label and selection type, and members [A, C].
		if (membersToRemove == null || membersToRemove.length == 0 || origGrp == null)
		    return origGrp;
		String[] origMembers = origGrp.getMembers();
		int origCount = origMembers == null ? 0 : origMembers.length;
		String masterServerName = origGrp.getMasterServerName();
		Vector membersV = new Vector(origCount);

		for(int i = 0; i < origCount; i++) {
		    membersV.add(origMembers[i]);
		}
		String suLabel;
		for (int i = 0; i < membersToRemove.length; i++) {
		    if (membersToRemove[i] != null) {
			if (membersToRemove[i] instanceof String) {
			    suLabel = (String)membersToRemove[i];
			} else if (membersToRemove[i] instanceof StorageUnitInfo) {
				suLabel = ((StorageUnitInfo)membersToRemove[i]).getLabel();
			} else {
				System.out.println("getUpdatedGroup(): ERROR - invalid object "
						   + membersToRemove[i]);
			continue;

			}
			if (suLabel != null)
		    membersV.remove(suLabel);
		    }
		}

		String[] members = new String[membersV.size()];
		members = (String[])(membersV.toArray(members));

		return new StorageUnitGroup(masterServerName,
		                origGrp.getLabel(), origGrp.getSelectionType(), members);
	} // End getTheUpdatedGroup

	/**
	 * These adapters let JVDeleteDialog list the labels of the selected storage units or groups by
	 * count and index.
	 */
	class SuInfoONP implements ObjectNameProvider {
		private StorageUnitInfo [] suInfo_ = null;

		public SuInfoONP (StorageUnitInfo [] suInfo) {
			this.suInfo_ = suInfo;
		}

		public int getCount() {
			return suInfo_.length;
		}

		public String getNameAt (int index) {
			return suInfo_[index].getLabel();
		}

	}

	class SuGroupONP implements ObjectNameProvider {
		private StorageUnitGroup [] suGroups_ = null;

		public SuGroupONP (StorageUnitGroup [] suGroups_) {
			this.suGroups_ = suGroups_;
		}

		public int getCount() {
				return suGroups_.length;
		}	

		public String getNameAt (int index){
			return suGroups_[index].getLabel();
		}
	}
    }

    /** Action for creating a new Storage Unit and Storage Unit Group*/
    class NewAction extends CommonAbstractAction implements ActionListener {
	/**
	 * The dialog references let a repeated "new" request bring an open dialog forward. The group
	 * dialog reference is cleared on OK and cancel; the storage unit dialog reference is not
	 * cleared.
	 */
	private SUChangerPanel newPropPanel_ = null;
	private NewStorageUnitDialog suDialog_ = null;
	private NewSUGroupDialog suGroupDialog_ = null;
    
	/**
	 * The command string alone picks the dialog. An unrecognised command just sets and clears the
	 * wait cursor.
	 */
	public void actionPerformed(ActionEvent e) {
	    setWaitCursor(true);
	    String actionCmd = e.getActionCommand();

	    if (actionCmd.equals(NEW_SU_GROUP_MENU) || actionCmd.equals(NEW_SU_GROUP)) {
		if( suGroupDialog_ != null  && suGroupDialog_.isVisible())
		{
		    suGroupDialog_.requestFocus();
		    suGroupDialog_.toFront();
		}
		else
		{
		    NewSUGroup newSUGroup = new NewSUGroup();
		    newSUGroup.showDialog();
		}
	    } else if (actionCmd.equals(NEW_STORAGE_UNIT) || actionCmd.equals(NEW_STORAGE_UNIT_MENU) ) {
		if( suDialog_  != null  && suDialog_.isVisible())
		{
		    suDialog_.requestFocus();
		    suDialog_.toFront();
		}
		else
		{
		    NewStorageUnit newStorageUnit = new NewStorageUnit();
		    newStorageUnit.showDialog();
		}
	    }
	    setWaitCursor(false);
	} //End actionPerformed

	class NewStorageUnit {
	    /**
	     * getStorageUnitList(true) can throw PortalException; the catch then shows its message and
	     * no dialog opens. The media server list is preloaded before the panel is built, and a
	     * failure there is ignored.
	     */
	    void showDialog() {
		StorageUnitInfo[] existingStoUnitList = null;

		try {
		    existingStoUnitList = (StorageUnitInfo[]) storageUnitDelegate.getStorageUnitList(true);
		    setWaitCursor(true);
		    // Load the media server list before the properties panel is created

		    try {
		    	storageUnitDelegate.getMediaServerList(false);
		    } catch (PortalException pe) {
		        // Ignored
		    }

		    newPropPanel_ =
			new SUChangerPanel(serverPortal_,
					   getFrame(), deviceType_, "new", cyviraEnterprise_, version_);

		    suDialog_ =
			new NewStorageUnitDialog(serverPortal_,
						 getFrame(),
						 DG_NEW_STO_UNIT,
						 false,
						 newPropPanel_,
						 new NewDialogOKButtonListener(),
						 (ActionListener)null,
						 new NewDialogCancelButtonListener(),
						 new NewDialogHelpButtonListener());

		    newPropPanel_.setParentDialog (suDialog_);
		    suDialog_.initialize((StorageUnitInfo)null,
					 existingStoUnitList);
		    suDialog_.setLocationRelativeTo (suDialog_.getParent());
		    suDialog_.setVisible (true);
		    setWaitCursor(false);
		} catch (PortalException ee) {
		    setWaitCursor(false);
		    displayMessageToUser(DG_NEW_STO_UNIT, ee.getMessage());
		}
	    }

	    class NewDialogOKButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Ignores OK once the dialog is gone or hidden. The busy animation is hidden again
			// when the dialog returns no unit or a negative type, and the dialog stays open for
			// correction.
			if (suDialog_ == null || !suDialog_.isVisible()) return;
			showBusyAnimation();
	    StorageUnitInfo suInfo = suDialog_.getStorageUnitInfo();

		    DSSUScheduleEditSession session = newPropPanel_.getDSSUSession();

		    if (suInfo == null || suInfo.getSUType() < 0) {
				hideBusyAnimation();
			} else {
		storageUnitDelegate.createStorageUnit(suInfo, StorageUnitMgmt.this, session);

                newPropPanel_.clearDSSUScheduleEditor();
				suDialog_.dispose();
			}
		}
	    }

	    class NewDialogCancelButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		    suDialog_.dispose();
            newPropPanel_.clearDSSUScheduleEditor();
		}
	    }

	    class NewDialogHelpButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		    String helpSet = "Main";
		    Util.showHelpTopic(helpSet, "SUNewHelp",
				       Util.getWindow( new Frame() ));
		}
	    }
	}
		
	class NewSUGroup {
	    /**
	     * A group can be created only when the delegate already holds at least one storage unit.
	     * Otherwise an error is shown and the dialog, although built, is never made visible.
	     */
	    void showDialog() {
		setWaitCursor(true);
		StorageUnitInfo[] existingStoUnitList = storageUnitDelegate.getStorageUnitList();
		suGroupDialog_ = new NewSUGroupDialog(serverPortal_,
						      getFrame(),
						      false,
						      new NewDialogOKButtonListener(),
						      (ActionListener)null,
						      new NewDialogCancelButtonListener(),
						      new NewDialogHelpButtonListener());
		if (existingStoUnitList != null && existingStoUnitList.length > 0) {
		    suGroupDialog_.initialize(existingStoUnitList);
		    suGroupDialog_.pack();
		    suGroupDialog_.setVisible(true);
		} else {
		    CommonBaseDialog.displaySimpleErrorMessage(new Frame(),
							ERROR_NO_STORAGE_UNITS,
							DG_APPLICATION_TITLE);
		}

		setWaitCursor(false);
	    }

	    class NewDialogOKButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
        StorageUnitGroup group = suGroupDialog_.getStorageUnitGroup();

		    if (group != null) {
				showBusyAnimation();
				suGroupPortal_.createSUGroup(group , StorageUnitMgmt.this);
				suGroupDialog_.dispose();
				suGroupDialog_ = null;
		    }
		}
	    }

	    class NewDialogCancelButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			suGroupDialog_.dispose();
			suGroupDialog_ = null;
		}
	    }

	    class NewDialogHelpButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
		    String helpSet = "Main";
		    Util.showHelpTopic(helpSet, "SUGroupMainHelp",
				       Util.getWindow( new Frame() ));
		}
	    }
	}
    }


    /**
     * Returns the delegate's current list without a refresh, so the result can be null before the
     * first load.
     */
    private StorageUnitInfo[] getExistingStorageUnits() {
	StorageUnitInfo[] existingStoUnitList = null;
	existingStoUnitList = storageUnitDelegate.getStorageUnitList();
	return existingStoUnitList;
    }


    // Implementation for the StorageUnitModelListener interface
    public void storageUnitRefreshed(StorageUnitModelEvent event) {
        // The groups are replaced only when the event carries them, and the group table is
        // reloaded either way. When a group node is selected, the storage unit table is filtered
        // to that group again rather than showing everything. Both flags are set, since this one
        // callback covers storage units and groups.
        suInfo_ = event.getStorageUnitInfo();
		StorageUnitGroup[] groups = event.getStorageGroups();
        if (groups != null) {
			suGroupInfo_ = groups;
        }

        if ( isSUGroupTreeNodeSelected()) {
			filterSUs((StorageUnitGroup) getSelectedTreeObject());
        } else {
			suTableModel_.setData(suInfo_, allNBDGList);
		}

		suGroupTableModel_.setData(suGroupInfo_);

		gotSUGroups_ = true;
        gotStorageUnits_ = true;
		resetMenuAndToolbarWidgets(updateTableTitle());
		checkForDone();
    }

    /**
     * Copy and add ask only for a storage unit refresh. Delete refreshes units and groups
     * together, and a change just clears the refresh mark on the original unit and hides the busy
     * animation, without reloading.
     */
    public void storageUnitCopied(StorageUnitModelEvent event) {
		  storageUnitDelegate.refreshStorageUnitInfo( null, this, false );
    }
    public void storageUnitChanged(StorageUnitModelEvent event) {
		  getOrigSUInfo().setRefreshInProgress( false );
        hideBusyAnimation();
    }
    public void storageUnitDeleted(StorageUnitModelEvent event) {
        storageUnitDelegate.refreshStorageUnitsAndGroups(this);
    }
    public void storageUnitAdded(StorageUnitModelEvent event) {
		  storageUnitDelegate.refreshStorageUnitInfo( null, this, false );
    }



    // Implementation for the SUGroupModelListener interface
    public void suGroupRefreshed(SUGroupModelEvent event) {
        // Refreshes only the group table and sets only the group flag. So checkForDone still needs
        // gotStorageUnits_ to be true before the busy animation goes away.
        suGroupInfo_ = event.getSUGroupInfo();
        suGroupTableModel_.setData(suGroupInfo_);
        gotSUGroups_ = true;
        resetMenuAndToolbarWidgets(updateTableTitle());
		checkForDone();
    }
    /**
     * Group changes and deletions trigger nothing here; only an added group asks for a group
     * refresh.
     */
    public void suGroupChanged(SUGroupModelEvent event) {}
    public void suGroupDeleted(SUGroupModelEvent event) {}
    public void suGroupAdded(SUGroupModelEvent event) {
        suGroupPortal_.refreshSUGroupInfo(this);
    }


    // Clear the busy animation, no matter what.
    public void portalException(PortalException event) {
        // Marks both loads as finished, so a failed request still lets checkForDone hide the busy
        // animation.
        gotStorageUnits_ = true;
        gotSUGroups_ = true;
		checkForDone();
    }

	// Show the error message so the user knows why a refresh failed,
	// then clear the busy animation.
	public void portalException(PortalExceptionEvent event) {

		// A failed operation on a storage unit clears its refresh mark, so the change dialog can
		// be opened again. The messages are copied and one more line is added with LB_Lookup and
		// the status code. For example, messages ["a", "b"] with status 42 are shown as "a", "b",
		// then LB_Lookup + " 42". A null message array is only logged.
		String title = getMessageFrameTitle(event.getOperation());
		Object object = event.getSource();

		if (object instanceof StorageUnitInfo) {
			((StorageUnitInfo)object).setRefreshInProgress(false);
		}

		String[] msgs = event.getPortalException().getMessages();
		if ( msgs == null ) {
			System.out.println("StorageUnitMgmt:portalException:Null message array for event: "+event.toString() );
		} else {
			// copy the messages and append the status code
			String[] newMsgs = new String[msgs.length + 1];
			for ( int i = 0; i < msgs.length; i++ )
		    	newMsgs[i] = msgs[i];

			Integer statusCodeValue = new Integer( event.getPortalException().getStatusCode() );
			StringBuffer statusCode = new StringBuffer( LB_Lookup );
			statusCode = statusCode.append( " " );
			statusCode = statusCode.append( statusCodeValue.toString() );
			newMsgs[msgs.length] = statusCode.toString();
			displayMessageToUser( title, newMsgs );
		}

        gotStorageUnits_ = true;
        gotSUGroups_ = true;
	checkForDone();
    }


	/**
	 * A null action is only logged at debug level 4 and still passed to createMenuItem. The item
	 * starts disabled, and from then on the enable state of the bound action controls it.
	 */
	private ActionMenuItem createDisabledMenuItem(String text, URL url, CommonAbstractAction action) {
		if (action == null) {
				Debug.println(
	    	4, "BaseMgmt: createMenuItem(): "
            + "This should never be called with a null action", true);
		}
		ActionMenuItem actionMenuItem = createMenuItem(text, url, action);
		actionMenuItem.setEnabled(false);
		return actionMenuItem;
	}

    /**
     * Does nothing unless the busy animation is showing and both loads have finished. The reset
     * uses false for the title argument because no title update happens here.
     */
    private void checkForDone() {
        if (busyShowing_ && gotStorageUnits_ && gotSUGroups_ ) {
	    hideBusyAnimation();
	    resetMenuAndToolbarWidgets(false);
        }
    }
	
	/**
  * Utility function checks whether media server list has changed or not.
  * This is represented by comparing 2  media server arrays.  
  * @param origList Array of orignial media server list.
  * @param modList Array of modified media server list.
  */
	private static boolean hasMediaServerListChanged(String[] origList,String[] modList) {
		
	// Lists of different length count as changed. Otherwise each modified name must appear
	// somewhere in the original list, so order does not matter. For example, [m1, m2] against [m2,
	// m1] gives false, and [m1, m2] against [m1, m3] gives true.
	if (modList.length != origList.length) return true;
		
		for (int i = 0; i < modList.length; i++) {
			boolean found = false;
			for (int j = 0; j < origList.length; j++)
				if (modList[i].equals(origList[j])) {
				found = true;
			break;
			}
			if (!found) return true;
		}
	return false;
	
	}
    /**
     * Utility function to get the properties of an OpenStorage disk
     * Storage Unit that were changed.
     *
     * @param originalObject The <code>StorageUnitInfo</code> object before
     *                       it is updated on the server.
     * @param objModifiedRecord The modified <code>StorageUnitInfo</code> object.
     * @return Vector A collection of property keys that changed.
     */
    public static Vector compareProperties(StorageUnitInfo originalObject,
                                StorageUnitInfo objModifiedRecord) {

	   // Identical references return an empty vector. A label mismatch, or a modified unit that is
	   // not OpenStorage, throws IllegalArgumentException. Each detected difference adds one
	   // Integer code: 7 for max concurrent jobs, 11 for on-demand, 13 for max fragment size, and
	   // 26 for the disk group name.
	   java.util.Vector chgProperties = new java.util.Vector();
	   boolean bDgChange = false;
	   boolean isEqual = ( objModifiedRecord == originalObject );
	   if (!isEqual) {
	       // The update must be done with the same stu name.
	       isEqual = originalObject .getLabel().equals(objModifiedRecord.getLabel());

			if (!isEqual || !objModifiedRecord.isOpenStorageDiskType())
				throw new IllegalArgumentException( "Attempting to use this method to update properties for wrong set of" +
									"StorageUnits" );

	       if (originalObject.getMaxConcurrentJobs()!= objModifiedRecord.getMaxConcurrentJobs()) {
		   chgProperties.add( new Integer(7) );
	       }

	       // Code 32 is added only when the original had WORM off and the edited unit has it on.
	       // Turning WORM off adds nothing.
	       if (!originalObject.isWormEnabled() && originalObject.isWormEnabled() != objModifiedRecord.isWormEnabled()) {
			   chgProperties.add( new Integer(32) );
	       }

	       if (originalObject.getOnDemand() != objModifiedRecord.getOnDemand()) {
		   chgProperties.add( new Integer(11) );
	       }

	       if (originalObject.getMaxFragmentSize()!= objModifiedRecord.getMaxFragmentSize()) {
		   chgProperties.add( new Integer(13) );
	       }

	       if (objModifiedRecord.isOpenStorageDiskType()) {

		   if (!originalObject.getDiskGroupName().equals(objModifiedRecord.getDiskGroupName())) {
		       chgProperties.add( new Integer(26) );
		       bDgChange = true;
		   }

		   // if the mediaserver list has changed or diskgroup changed, then 
		// always update the media servers.
		if ( (!originalObject.isMediaServerAnyAvailable()) && (!objModifiedRecord.isMediaServerAnyAvailable())){
			if( hasMediaServerListChanged(originalObject.getMediaServerList(),objModifiedRecord.getMediaServerList())){
			chgProperties.add(new Integer (27));
			} else if(bDgChange) {
			chgProperties.add(new Integer (27));
			}
		} else if ((!originalObject.isMediaServerAnyAvailable())&& (objModifiedRecord.isMediaServerAnyAvailable())){
			chgProperties.add(new Integer (27));
		} else if ((originalObject.isMediaServerAnyAvailable())&&(!objModifiedRecord.isMediaServerAnyAvailable())) {
			chgProperties.add(new Integer (27));
			}
	       }

	   }

	   return chgProperties;

    }


  /**
       * Utility function to get the properties of a Storage Unit that
       * were changed.
       *
       * @param originalObject The <code>StorageUnitInfo</code> object before
       *                       it is updated on the server.
       * @param objModifiedRecord The modified <code>StorageUnitInfo</code> object.
       * @return Vector A collection of property flags that changed.
       */
	public static Vector getPropertyChanges(StorageUnitInfo originalObject,
	    StorageUnitInfo objModifiedRecord) {
	    // Most entries are taken by index from StorageConstants.propertyFlags_. OpenStorage disk
	    // group and media server changes use the raw Integers 26 and 27, as in compareProperties.
	    // Disk types compare path, concurrent jobs, media servers, watermarks and staging; other
	    // types compare density, concurrent drives and media server name. Identical references
	    // give an empty vector.
	    java.util.Vector chgProperties = new java.util.Vector();
	    boolean bDgChange = false;
	    boolean isEqual = ( objModifiedRecord == originalObject );
	    if (!isEqual) {
			if (objModifiedRecord.isDiskType()) { //disk type change
			    if (!isSame(originalObject.getPathName(), objModifiedRecord.getPathName()))
					chgProperties.add(StorageConstants.propertyFlags_[10]);
			    if (!isSame(originalObject.getMaxConcJobsLong(), objModifiedRecord.getMaxConcJobsLong()))
					chgProperties.add(StorageConstants.propertyFlags_[7]);

			    if (objModifiedRecord.isOpenStorageDiskType()) {
					if (!isSame(originalObject.getDiskGroupName(), objModifiedRecord.getDiskGroupName())) {
				    	chgProperties.add( new Integer(26) );
				    	bDgChange = true;
					}

					// if the mediaserver list has changed or diskgroup changed, then 
					// always update the media servers.
					if ((!originalObject.isMediaServerAnyAvailable())&&(!objModifiedRecord.isMediaServerAnyAvailable())) {
						if (hasMediaServerListChanged(originalObject.getMediaServerList(),objModifiedRecord.getMediaServerList())){
				    		chgProperties.add(new Integer (27));
						} else if (bDgChange) {
				    			chgProperties.add(new Integer (27));
						}
					}
					else if ((!originalObject.isMediaServerAnyAvailable())&&(objModifiedRecord.isMediaServerAnyAvailable())) {
						chgProperties.add(new Integer (27));
					}
					else if ((originalObject.isMediaServerAnyAvailable())&&(!objModifiedRecord.isMediaServerAnyAvailable())) {
							chgProperties.add(new Integer (27));
					}
		    	} else {
                			// A disk unit that is not OpenStorage is compared on its single media
                			// server name instead of a media server list.
                			if (!isSame(originalObject.getMediaServerName(), objModifiedRecord.getMediaServerName()))
					chgProperties.add(StorageConstants.propertyFlags_[2]);
        		}

				if (objModifiedRecord.isBasicDiskType()) {
			    	if (originalObject.isOkOnRoot () != objModifiedRecord.isOkOnRoot())
						chgProperties.add(StorageConstants.propertyFlags_[20]);
				}

				if (objModifiedRecord.isBasicDiskType() || objModifiedRecord.isNearStoreType()) { //used by basic-disk and near-store
			    	if (originalObject.getLowWaterMark() != objModifiedRecord.getLowWaterMark())
						chgProperties.add(StorageConstants.propertyFlags_[19]);
				}

				if (! objModifiedRecord.isOpenStorageDiskType()) { //not used for openstorage disk
			    	if (originalObject.getHighWaterMark() != objModifiedRecord.getHighWaterMark())
						chgProperties.add(StorageConstants.propertyFlags_[18]);
				}

				// The XOR is true when disk staging was switched on or switched off.
				if (originalObject.isDiskStaging() ^ objModifiedRecord.isDiskStaging())
					chgProperties.add(StorageConstants.propertyFlags_[15]);
			} else { // !isDiskType()
				if (!isSame(originalObject.getDensityTypeCmdID(), objModifiedRecord.getDensityTypeCmdID()))
			    	chgProperties.add(StorageConstants.propertyFlags_[5]);

			    	if (!isSame(originalObject.getMaxConcDrivesLong(), objModifiedRecord.getMaxConcDrivesLong()))
					chgProperties.add(StorageConstants.propertyFlags_[6]);

			    	if (!isSame(originalObject.getMediaServerName(), objModifiedRecord.getMediaServerName()))
					chgProperties.add(StorageConstants.propertyFlags_[2]);
			}

			if (objModifiedRecord.isRobotic()) {
			    if (!isSame(originalObject.getRobotTypeCmdID(), objModifiedRecord.getRobotTypeCmdID()))
					chgProperties.add(StorageConstants.propertyFlags_[3]);
			}

			if (originalObject.getOnDemand() != objModifiedRecord.getOnDemand())
			    chgProperties.add(StorageConstants.propertyFlags_[11]);

			if (originalObject.getMaxFragmentSize()!= objModifiedRecord.getMaxFragmentSize())
			    chgProperties.add(StorageConstants.propertyFlags_[13]);

			if (objModifiedRecord.isNDMPType()) {
			    if (!isSame(originalObject.getNdmpAttachHost(), objModifiedRecord.getNdmpAttachHost()))
					chgProperties.add(StorageConstants.propertyFlags_[9]);
			}

			// A changed type and a changed robot number both add propertyFlags_[1]. When both
			// change, the Vector holds that flag twice.
			if (originalObject.getSUType() != objModifiedRecord.getSUType())
			    chgProperties.add (StorageConstants.propertyFlags_[1]);
						
			// A changed robot number is reported with the same flag as the storage unit type
			if (originalObject.getRobotNumberInt() != objModifiedRecord.getRobotNumberInt())
			    chgProperties.add (StorageConstants.propertyFlags_[1]);
										
			//multiplex is not supported in disk storage units
			if (objModifiedRecord.isDiskType() == false)
				if (originalObject.getMaxMpx() != objModifiedRecord.getMaxMpx())
						chgProperties.add(StorageConstants.propertyFlags_[12]);
								
		}
		return chgProperties;
	}

    /**
     * Null-safe equality: two nulls count as the same, exactly one null counts as different, and
     * otherwise equals decides. For example, (null, null) gives true, (null, "x") gives false, and
     * ("x", "x") gives true.
     */
    private static boolean isSame(Object original, Object modified) {
        if ((original == null && modified != null) ||
            (original != null && modified == null)) {
            return false;
        }

        if (original != null && modified != null && !original.equals(modified)) {
            return false;
        }

        return true;
    }

    /**
     * These getters expose the delegating actions that both table panes share.
     */
    public FindDelegatingAction getFindDelegatingAction() {
	return findDelegatingAction_;
    }

    public ColumnLayoutDelegatingAction getColumnLayoutDelegatingAction() {
	return columnLayoutDelegatingAction_;
    }

    public SortDelegatingAction getSortDelegatingAction() {
	return sortDelegatingAction_;
    }

    public FilterDelegatingAction getFilterDelegatingAction() {
	return filterDelegatingAction_;
    }

    public ClearFilterDelegatingAction getClearFilterDelegatingAction() {
	return clearFilterDelegatingAction_;
    }

    public SizetoDataDelegatingAction getSizedataDelegatingAction() {
	return sizedataDelegatingAction_;
    }

}
