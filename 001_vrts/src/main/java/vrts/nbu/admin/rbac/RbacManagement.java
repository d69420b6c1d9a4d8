/*
 * Builds the RBAC administration view, which holds four tables shown one at a time as cards: user
 * groups, object groups, roles, and user/group role assignments. The last three each sit beside a
 * details panel. Data comes from an RbacDelegate obtained through the server portal. Each load,
 * refresh or delete passes a callback that stores the returned list, pushes it into a table model
 * and updates the details panel and the enabled actions. Six busy flags guard these requests, and
 * updateBusyState combines them to toggle the busy animation. m_currentTableView decides which
 * table selection, printing, copying, titles and deletion act on, while m_currentMode records
 * whether a tree node or a table focus last drove the view.
 */
package vrts.nbu.admin.rbac;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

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
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallback;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallbackResult;
import vrts.nbu.admin.icache.rbac.dto.IDomainType;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Management view for RBAC settings. Each of the object group, role and configuration tables sits
 * in a splitter with a details panel, and the splitters and the user group table are swapped as
 * cards in tablePanel_.
 */
public class RbacManagement extends CommonBaseMgmt implements LocalizedConstants, ListSelectionListener, BaseInfoSelectionListener, vrts.nbe.LocalizedConstants {

  /**
   * Display modes
   */
  public enum dispmode {
      /**
       * Each value names one card of tablePanel_; setCurrentView maps it to the matching *_DISPLAY
       * key, and every per-view dispatch below (selection, title, print, copy, delete) switches on
       * it.
       */
      TABLE_USER_GROUPS, TABLE_OBJECT_GROUPS,TABLE_ROLES,TABLE_CONFIGURATION
  }
  
  /**
   * Selection modes
   */
  public enum selMode {
      /**
       * The *TREE values make setModeSelected reload a table and switch cards, while the *TBL
       * values, sent by table focus listeners, only recompute titles and controls. RBAC is the
       * start value and belongs to neither group, so isTree() is false until a tree mode is
       * chosen.
       */
      RBAC,USERGRPTREE,OBJGROUPTREE,ROLESTREE,CONFIGTREE,USERTBL,OBJTBL,ROLESTBL,CONFIGTBL
  }

  /**
   * Changed only by setCurrentView, together with the card flip; the user group entry is the start
   * value here regardless of which card CardLayout displays first.
   */
  private dispmode m_currentTableView = dispmode.TABLE_USER_GROUPS;
  
  /**
   * Read by isTree(); while it holds a *TREE value, _setControlsState leaves only the New and
   * Refresh actions enabled.
   */
  private selMode m_currentMode = selMode.RBAC;

  private JVMultiViewPane m_rbacUserGroupJVTablePane;

  private JVTable m_rbacUserGroupJVTable;

  private RbacUserGroupTableModel m_rbacUserGroupTableModel;

  private JVMultiViewPane m_rbacObjectGroupsJVTablePane;
  
  private JVTable m_rbacObjectGroupsJVTable;

  private RbacObjectGroupTableModel m_rbacObjectGroupsTableModel;

  private RbacObjectGroupDetailsPanel m_objectGroupDetailsPanel;
  
  private JVScrollPane m_rbacObjectGroupsDetailsPane;
  
  private CommonSplitterPane m_objectGroupsSplitterPanel;
  
  private JVMultiViewPane m_rbacRolesJVTablePane;
  
  private JVTable m_rbacRolesJVTable;

  private RbacRolesTableModel m_rbacRolesTableModel;
  
  private RbacRoleDetailsPanel m_roleDetailsPanel;
  
  private JVScrollPane m_rbacRoleDetailsPane;

  private CommonSplitterPane m_rolesSplitterPanel;
  
  private JVMultiViewPane m_rbacConfigurationJVTablePane;

  private JVTable m_rbacConfigurationJVTable;

  private RbacConfigurationTableModel m_rbacConfigurationTableModel;

  /**
   * Details panel paired with the configuration table, not with the user group table; valueChanged
   * fills it for any selected RbacUserOrGroupInfo.
   */
  private RbacUserGroupDetailsPanel m_userGrpDetailsPanel;

  private JVScrollPane m_userGrpRoleDetailsPane;

  private CommonSplitterPane m_userGrpSplitterPanel;
  
  /**
   * Tree popups each hold only a New item and are handed out by getTreePopupMenu, keyed by the
   * card name strings.
   */
  private CommonPopupMenu objGroupTreePopupMenu;

  private CommonPopupMenu rolesTreePopupMenu;

  private CommonPopupMenu userGrpPrivilegesTreePopupMenu;
  
  private CommonAbstractAction m_newObjGroupAction;

  private CommonAbstractAction m_newRolesAction;

  private CommonAbstractAction m_newuserGrpPrivilegesAction;

  private CommonAbstractAction m_viewmodifyObjGroupAction;

  private CommonAbstractAction m_viewmodifyRolesAction;

  private CommonAbstractAction m_viewmodifyuserGrpPrivilegesAction;

  private CommonAbstractAction m_deleteAction;

  private CommonAbstractAction m_refreshAction;

  /**
   * Dialog fields are shared by NewAction and ViewModifyAction, so opening either kind of object
   * group or role dialog disposes the one of that kind already held here.
   */
  private RbacAddModifyObjectGroupDlg m_newObjectGroupDlg;

  private RbacAddModifyRoleDlg m_newRoleDlg;

  private RbacUserGroupAssociationDialog m_newUserGroupDlg;

  /**
   * CardLayout container holding the three splitters and the bare user group table pane, each
   * under its *_DISPLAY key.
   */
  private JPanel tablePanel_;
  
  private CardLayout tableCardLayout_;

  private final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

  /**
   * One delegating action of each kind is given to all four table panes, so the single Find, Sort,
   * Filter, Clear Filter and Column Layout entries in the menu and toolbar serve every table.
   */
  private FindDelegatingAction findDelegatingAction_;

  private SortDelegatingAction sortDelegatingAction_;

  private FilterDelegatingAction filterDelegatingAction_;

  private ClearFilterDelegatingAction clearFilterDelegatingAction_;

  private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_;
  
  /**
   * Card names for tablePanel_; the object group, role and configuration keys also serve as popup
   * type keys in getTreePopupMenu.
   */
  public static final String USER_GROUP_DISPLAY = "rbac-user-group-display";
  
  public static final String OBJECT_GROUP_DISPLAY = "rbac-object-group-display";
  
  public static final String ROLES_DISPLAY = "rbac-roles-display";

  public static final String CONFIGURATION_DISPLAY = "rbac-config-display";
  
  /**
   * Action command strings; getActionObject maps each to its action instance, and NewAction and
   * ViewModifyAction branch on the event's command to pick a dialog.
   */
  public static final String NEW_OBJGROUP = "new-obj-group";
  
  public static final String NEW_ROLES = "new-roles";
  
  public static final String NEW_USRGRP_PRIVILEGES = "new-usrgrp-privileges";

  public static final String VIEWMODIFY_OBJGROUP = "viewmodify-obj-group";
  
  public static final String VIEWMODIFY_ROLES = "viewmodify-roles";
  
  public static final String VIEWMODIFY_USRGRP_PRIVILEGES = "viewmodify-usrgrp-privileges";
  
  private ServerPortal m_serverPortal;
  
  /**
   * Every fetch, refresh and delete goes through this delegate; it is set in initPart2 before any
   * request is made.
   */
  private RbacDelegate m_rbacDelegate;
  
  /* Busy state */
  private boolean m_roleDeleteActive;

  /**
   * Each flag is set before a delegate request and cleared first thing in its callback; while set,
   * another request of the same kind is dropped, not queued.
   */
  private boolean m_roleRefreshActive;

  private boolean m_objectGroupDeleteActive;
  
  private boolean m_objectGroupRefreshActive;

  private boolean m_userGrpDeleteActive;
  
  private boolean m_userGrpRefreshActive;

  /* List of rows */
  private ArrayList<RbacRoleInfo> m_roleList = new ArrayList<RbacRoleInfo>();
  
  /**
   * Replaced wholesale by object group callbacks and copied into the table by
   * filterAndDisplayObjectGroups.
   */
  private List<RbacObjectGroupInfo> m_objectGroups = new ArrayList<RbacObjectGroupInfo>();
  
  /**
   * Rows of the configuration table, replaced by each effective-permissions callback.
   */
  private  ArrayList<RbacUserOrGroupInfo> m_userGrplist = new ArrayList<RbacUserOrGroupInfo>();

  /**
   * Static, so one map is shared by every instance of this view; it is cleared and then replaced
   * by the delegate's map on each effective-permissions callback.
   */
  private static Map<RbacUserOrGroupInfo,Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>> m_userRoleObjMap = new TreeMap<>();
  
  /**
   * The three init steps must run in this order: initActionObjects needs nothing from the GUI, but
   * initPart2 binds popups and menus to the actions and registers callbacks that write into the
   * tables created by initGuiComponents.
   */
  public RbacManagement(UIArgumentSupplier argumentSupplier_, UIObject uiObject_) {
    super(argumentSupplier_, uiObject_);
    initGuiComponents();
    initActionObjects();
    initPart2();
  }

  /**
   * Creates the four table panes, wraps three of them in splitters with details panels and adds
   * all four as cards. Each table reports focus, selection and actions back to this object.
   */
  private void initGuiComponents() {
    tableCardLayout_ = new CardLayout();
    tablePanel_ = new JPanel();
    tablePanel_.setLayout(tableCardLayout_);
    findDelegatingAction_ = new FindDelegatingAction();
    sortDelegatingAction_ = new SortDelegatingAction();
    filterDelegatingAction_ = new FilterDelegatingAction();
    clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
    columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();

    //Start User Group specific
    m_rbacUserGroupTableModel = new RbacUserGroupTableModel();
    m_rbacUserGroupJVTablePane = new JVMultiViewPane(m_rbacUserGroupTableModel);
    m_rbacUserGroupJVTablePane.delegateFindAction(findDelegatingAction_);
    m_rbacUserGroupJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
    m_rbacUserGroupJVTablePane.delegateSortAction(sortDelegatingAction_);
    m_rbacUserGroupJVTablePane.delegateFilterAction(filterDelegatingAction_);
    m_rbacUserGroupJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);
    m_rbacUserGroupJVTablePane.setTableTitleText(ST_RbacUserGroup);
    m_rbacUserGroupJVTable = m_rbacUserGroupJVTablePane.getTable();
    // Focus entering the table switches to USERTBL mode, which only recomputes the title and
    // enabled actions; the same pattern repeats for the other three tables.
    m_rbacUserGroupJVTable.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        setModeSelected(selMode.USERTBL);
      }
    });
    m_rbacUserGroupJVTable.autoAdjustColumnsToViewportSize();
    // Register as a selection listener
    m_rbacUserGroupJVTable.addListSelectionListener(this);
    m_rbacUserGroupJVTable.addActionListener(this);
    //End user group specific
      
    //Start ObjectGroup specific
    m_rbacObjectGroupsTableModel = new RbacObjectGroupTableModel();
    m_rbacObjectGroupsJVTablePane = new JVMultiViewPane(m_rbacObjectGroupsTableModel);
    m_rbacObjectGroupsJVTablePane.delegateFindAction(findDelegatingAction_);
    m_rbacObjectGroupsJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
    m_rbacObjectGroupsJVTablePane.delegateSortAction(sortDelegatingAction_);
    m_rbacObjectGroupsJVTablePane.delegateFilterAction(filterDelegatingAction_);
    m_rbacObjectGroupsJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);
    m_rbacObjectGroupsJVTablePane.setTableTitleText(ST_RbacObjectGroup);
    m_rbacObjectGroupsJVTable = m_rbacObjectGroupsJVTablePane.getTable();
    m_rbacObjectGroupsJVTable.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        setModeSelected(selMode.OBJTBL);
      }
    });
    m_rbacObjectGroupsJVTable.autoAdjustColumnsToViewportSize();
    // Register as a selection listener
    m_rbacObjectGroupsJVTable.addListSelectionListener(this);
    m_rbacObjectGroupsJVTable.addActionListener(this);
    
    // Splitter setup is wrapped so an exception is printed rather than thrown out of the
    // constructor.
    try {
    	// Object groups splitter
        m_objectGroupsSplitterPanel = CommonSplitterPane.getInstance(0, false);
        m_objectGroupDetailsPanel = new RbacObjectGroupDetailsPanel(argumentSupplier_);
        //Detail panel
        m_rbacObjectGroupsDetailsPane = new JVScrollPane(m_objectGroupDetailsPanel);
        m_objectGroupsSplitterPanel.setLeftComponent(m_rbacObjectGroupsJVTablePane);
        m_objectGroupsSplitterPanel.setRightComponent(m_rbacObjectGroupsDetailsPane);
        // Table on the left, details on the right, with the divider set to 400.
        m_objectGroupsSplitterPanel.setDividerLocation(400);
      } catch (Exception e) {
	    	e.printStackTrace();
      }
    //End Object Group specific
    
    //Start roles specific
    m_rbacRolesTableModel = new RbacRolesTableModel();
    m_rbacRolesJVTablePane = new JVMultiViewPane(m_rbacRolesTableModel);
    m_rbacRolesJVTablePane.delegateFindAction(findDelegatingAction_);
    m_rbacRolesJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
    m_rbacRolesJVTablePane.delegateSortAction(sortDelegatingAction_);
    m_rbacRolesJVTablePane.delegateFilterAction(filterDelegatingAction_);
    m_rbacRolesJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);
    m_rbacRolesJVTablePane.setTableTitleText(ST_RbacRoles);
    m_rbacRolesJVTable = m_rbacRolesJVTablePane.getTable();
    m_rbacRolesJVTable.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        setModeSelected(selMode.ROLESTBL);
      }
    });
    m_rbacRolesJVTable.autoAdjustColumnsToViewportSize();
    // Register as a selection listener
    m_rbacRolesJVTable.addListSelectionListener(this);
    m_rbacRolesJVTable.addActionListener(this);
    
    try {
    	// Roles splitter
        m_rolesSplitterPanel = CommonSplitterPane.getInstance(0, false);
        m_roleDetailsPanel = new RbacRoleDetailsPanel(argumentSupplier_);
        //Detail panel
        m_rbacRoleDetailsPane = new JVScrollPane(m_roleDetailsPanel);
        m_rolesSplitterPanel.setLeftComponent(m_rbacRolesJVTablePane);
        m_rolesSplitterPanel.setRightComponent(m_rbacRoleDetailsPane);
        m_rolesSplitterPanel.setDividerLocation(400);
      } catch (Exception e) {
	    	e.printStackTrace();
	    }
    //End roles specific
    
    //Start User USER_GROUPConfiguration specific
    m_rbacConfigurationTableModel = new RbacConfigurationTableModel();
    m_rbacConfigurationJVTablePane = new JVMultiViewPane(m_rbacConfigurationTableModel);
    m_rbacConfigurationJVTablePane.delegateFindAction(findDelegatingAction_);
    m_rbacConfigurationJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
    m_rbacConfigurationJVTablePane.delegateSortAction(sortDelegatingAction_);
    m_rbacConfigurationJVTablePane.delegateFilterAction(filterDelegatingAction_);
    m_rbacConfigurationJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);
    m_rbacConfigurationJVTablePane.setTableTitleText(ST_RbacConfiguration);
    m_rbacConfigurationJVTable = m_rbacConfigurationJVTablePane.getTable();
    m_rbacConfigurationJVTable.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        setModeSelected(selMode.CONFIGTBL);
      }
    });
    m_rbacConfigurationJVTable.autoAdjustColumnsToViewportSize();
    // Register as a selection listener
    m_rbacConfigurationJVTable.addListSelectionListener(this);
    m_rbacConfigurationJVTable.addActionListener(this);
    
    try {
    	// User USER_GROUPConfiguration splitter
        m_userGrpSplitterPanel =CommonSplitterPane.getInstance(0, false);
        // The user group details panel is paired with the configuration table, not the user group
        // table.
        m_userGrpDetailsPanel = new RbacUserGroupDetailsPanel(argumentSupplier_, null);
        //Detail panel
        m_userGrpRoleDetailsPane = new JVScrollPane(m_userGrpDetailsPanel);
        m_userGrpSplitterPanel.setLeftComponent(m_rbacConfigurationJVTablePane);
        m_userGrpSplitterPanel.setRightComponent(m_userGrpRoleDetailsPane);
        m_userGrpSplitterPanel.setDividerLocation(400);
      } catch (Exception e) {
	    	e.printStackTrace();
	    }
    //End USER_GROUPConfiguration specific
    
    tablePanel_.add(m_objectGroupsSplitterPanel.getPane(), OBJECT_GROUP_DISPLAY);
    tablePanel_.add(m_rolesSplitterPanel.getPane(), ROLES_DISPLAY);
    tablePanel_.add(m_userGrpSplitterPanel.getPane(), CONFIGURATION_DISPLAY);
    tablePanel_.add(m_rbacUserGroupJVTablePane, USER_GROUP_DISPLAY);
    
    // Hands the card container to the inherited base panel so the whole view is displayed through
    // it.
    addToMainPanel(tablePanel_);
    
  }

  
  /**
   * NewAction and ViewModifyAction are each instantiated three times; the instances differ only in
   * which command maps to them and in the enabled state _setControlsState gives each.
   */
  private void initActionObjects() {
    //Object Group
	m_newObjGroupAction = new NewAction();
	m_newRolesAction = new NewAction();
	m_newuserGrpPrivilegesAction = new NewAction();
	m_viewmodifyObjGroupAction = new ViewModifyAction();
	m_viewmodifyRolesAction = new ViewModifyAction();
	m_viewmodifyuserGrpPrivilegesAction = new ViewModifyAction();
    m_deleteAction = new DeleteAction();
    m_refreshAction = new RefreshAction();
  }

  /**
   * Shows the wait cursor while the popups are built, the delegate is obtained and the data
   * callbacks are registered, then builds the menu bar, sets controls and restores the cursor.
   */
  private void initPart2() {
	Window parentWindow = Util.getWindow(getFrame());
	Cursor saveCursor = parentWindow.getCursor();
	parentWindow.setCursor(WAIT_CURSOR);
    //Start ObjectGroup specific
    m_rbacObjectGroupsJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_OBJECT_GROUPS));
    objGroupTreePopupMenu = new CommonPopupMenu();
    objGroupTreePopupMenu.add(createMenuItem(NEW_OBJGROUP, MNe_Popup_New_ObjGroup, URL_Applications_Node));
    //End ObjectGroup specific
    
    //Start Roles specific
    m_rbacRolesJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_ROLES));
    rolesTreePopupMenu = new CommonPopupMenu();
    rolesTreePopupMenu.add(createMenuItem(NEW_ROLES, MNe_Popup_New_Roles, URL_GF_AllLogTMenuIcon));
    //End Roles specific
    
    //Start User USER_GROUPConfiguration specific
    m_rbacConfigurationJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_CONFIGURATION));
    userGrpPrivilegesTreePopupMenu = new CommonPopupMenu();
    userGrpPrivilegesTreePopupMenu.add(createMenuItem(NEW_USRGRP_PRIVILEGES, MNe_Popup_New_UsrGrp_Privileges, URL_Group_Node));
    //End User USER_GROUPConfiguration specific
    
    m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);
    m_rbacDelegate = m_serverPortal.getRbacDelegate();
    // Roles and object groups set their refresh flags here, while available objects and user
    // groups do not; the data itself arrives through the registered callbacks.
    _fetchRbacRolesList();
    _fetchRbacObjectGroupList();
    _fetchAvailableObjects();
    _fetchRbacUserGroupList();
    // Builds the menu bar now so its bound items exist before the first controls update.
    getMenuBar();
    resetMenuAndToolbarWidgets();
    parentWindow.setCursor(saveCursor);
    // Run after the cursor is restored so the busy animation shows if the role or object group
    // refresh flags are still set.
    updateBusyState();
  }

  /**
   * Returns the live static map, not a copy; a reference kept by a caller goes stale once the next
   * effective-permissions callback replaces the field.
   */
  public static Map<RbacUserOrGroupInfo,Map<RbacRoleInfo,TreeSet<RbacObjectGroupInfo>>> getUserGrpMap() {
	  return m_userRoleObjMap;
  }

  /**
   * Selects data model row 0 and shows that role in the details panel; an empty table leaves both
   * the selection and the panel untouched.
   */
  private void _setRoleDetailsInitialView() {
	if (m_rbacRolesJVTable.getRowCount() > 0) {
	  m_rbacRolesJVTable.setSelectedDataModelRows(new int[] { 0 });
	  RbacRoleInfo r = m_rbacRolesTableModel.getRowObject(0);
	  m_roleDetailsPanel.displaySelectedRole(r);
	} 
  }
  
  private void _setUserGroupDetailsInitialView() {
	if (m_rbacConfigurationJVTable.getRowCount() > 0) {
	  m_rbacConfigurationJVTable.setSelectedDataModelRows(new int[] { 0 });
	  RbacUserOrGroupInfo userinfo = m_rbacConfigurationTableModel.getRowObject(0);
	  m_userGrpDetailsPanel.displayAssignedRolesObjectGrp(userinfo);
	} 
  }
  
  private void _setObjectGroupDetailsInitialView() {
	if (m_rbacObjectGroupsJVTable.getRowCount() > 0) {
	  m_rbacObjectGroupsJVTable.setSelectedDataModelRows(new int[] { 0 });
	  RbacObjectGroupInfo objGroup = m_rbacObjectGroupsTableModel.getRowObject(0);
	  m_objectGroupDetailsPanel.displaySelectedGroup(objGroup);
	} 
  }
  
  /**
   * XOR of the combined flag with busyShowing_ acts only on a change: busy with no animation
   * showing starts it, idle with it showing stops it, and the other two cases do nothing. Controls
   * are always recomputed afterwards.
   */
  private void updateBusyState() {
    boolean amBusy = m_roleDeleteActive || m_roleRefreshActive ||
    		m_objectGroupDeleteActive || m_userGrpDeleteActive||m_objectGroupRefreshActive ||m_userGrpRefreshActive;

    if (amBusy ^ busyShowing_) {
      if (amBusy) 
        showBusyAnimation();
      else
        hideBusyAnimation();
    }

    resetMenuAndToolbarWidgets();
  }
  
  /**
   * Initial role load; the flag is cleared before results are examined, so a failed call still
   * releases the busy state and the error is then shown to the user.
   */
  private void _fetchRbacRolesList() {
    if (!m_roleRefreshActive) {
      m_roleRefreshActive = true;
      updateBusyState();

      m_rbacDelegate.addRoleListener(new RbacDelegateCallback() {
	public void operationComplete(RbacDelegateCallbackResult cb) {
	  
	  m_roleRefreshActive = false;
	  updateBusyState();

	  if (cb.getPortalException() != null) {
	    displayMessageToUser(LocalizedConstants.ST_Rbac_Management,cb.getPortalException().getLocalizedMessage());
	  }

	  // A null list keeps the previous rows; otherwise the table is reloaded, the first row is
	  // selected and shown, and controls are recomputed.
	  if (cb.getRoleInfoList() != null) {
	    m_roleList = cb.getRoleInfoList();
	    filterAndDisplayRoles(null);
	    _setRoleDetailsInitialView();
	    _setControlsState();
	  }
	}
      });
    }
  }
  
  /**
   * Registers the effective-permissions callback without a busy flag, so this load never shows the
   * busy animation.
   */
  private void _fetchRbacUserGroupList() {
	 m_rbacDelegate.addEffectivePermissionsListener(new RbacDelegateCallback() {
	 public void operationComplete(RbacDelegateCallbackResult cb) {
     	 if (cb.getPortalException() != null) {
     	   displayMessageToUser(LocalizedConstants.ST_Rbac_Management,cb.getPortalException().getLocalizedMessage());
     	 }
     	 // Both the row list and the static map are taken from the callback; a reported error is
     	 // shown first and then the results are applied anyway.
     	 m_userGrplist = cb.getEffectivePermissionsUsersAndUsergroupsList();
     	 // Clearing empties the previous map object for anyone still holding it through
     	 // getUserGrpMap before the field points at the new map.
     	 m_userRoleObjMap.clear();
     	 m_userRoleObjMap = cb.getEffectivePermissionsUserOrGroupMap();
    	  filterAndDisplayUserGrpPrivileges(null);
    	  _setUserGroupDetailsInitialView();
    	  _setControlsState();
      }
    });
  }
  
  /**
   * Initial object group load, guarded by its busy flag like the role load; on completion it also
   * tries to keep the details panel on the group it showed before.
   */
  private void _fetchRbacObjectGroupList() {
	    if (!m_objectGroupRefreshActive) {
	      m_objectGroupRefreshActive = true;
	      updateBusyState();
	      m_rbacDelegate.addObjectGroupListener(new RbacDelegateCallback() {
		public void operationComplete(RbacDelegateCallbackResult cb) {
		  
		  m_objectGroupRefreshActive = false;
		  updateBusyState();

		  if (cb.getPortalException() != null) {
		    displayMessageToUser(LocalizedConstants.ST_Rbac_Management,cb.getPortalException().getLocalizedMessage());
		  }

		  // The previous size is captured before the list is replaced so the sync below can tell
		  // whether the number of groups changed.
		  int prev_size = m_objectGroups == null ? 0 : m_objectGroups.size();
		  if (cb.getObjectGroupInfoList() != null) {
		    m_objectGroups = cb.getObjectGroupInfoList();
		    filterAndDisplayObjectGroups(null);
		    _setControlsState();
		  }

		  // try to keep the detail panel in sync if an object group was refreshed, using the details buffer
		  RbacObjectGroupInfo detailsGroup = m_objectGroupDetailsPanel.getObjectGroupInfo();
		  // Sync runs only when the panel shows a group and the count is unchanged; for example, 5
		  // groups before and 5 after makes the loop find the equal group and redisplay the fresh
		  // instance.
		  if (null != detailsGroup && null != m_objectGroups && (prev_size == m_objectGroups.size())) {
			  for (Iterator<RbacObjectGroupInfo> iterator = m_objectGroups.iterator(); iterator.hasNext();) {
				  RbacObjectGroupInfo currentGroup = iterator.next();
				  if (currentGroup.equals(detailsGroup)) {
					  m_objectGroupDetailsPanel.displaySelectedGroup(currentGroup);
					  break;
				  }
			  }
		  } else {
			  //sync is not possible, so fall back to default
			  if (null != m_objectGroups && !m_objectGroups.isEmpty()) {
				  // When counts differ, say 3 before and 4 after, or the panel was empty, the
				  // panel shows the last element of the new list; an empty or null list leaves it
				  // unchanged.
				  m_objectGroupDetailsPanel.displaySelectedGroup(m_objectGroups.get(m_objectGroups.size() - 1));
			  }
		  }
		}
	      });
	    }
	  }
  
  /**
   * The available-objects callback only recomputes enabled actions; its result data is not read
   * here.
   */
  private void _fetchAvailableObjects() {
	    m_rbacDelegate.addAvailableObjectListener(new RbacDelegateCallback() {
	      public void operationComplete(RbacDelegateCallbackResult cb) {
	        _setControlsState();
	      }
	    });
	  }

  /**
   * Builds the popup entries for one table view: New and View/Modify items plus a Delete item
   * bound to the shared delete action. Any other view gets an empty array.
   */
  private JComponent[] createJPopupMenu(dispmode tableView){
	ArrayList<JComponent> popup = new ArrayList<>();
	if(tableView ==dispmode.TABLE_OBJECT_GROUPS){
		popup.add(createMenuItem(NEW_OBJGROUP, MNe_Popup_New_ObjGroup, SharedUtil.getURL(PNG_RbacObjectGrp_Node)));
		popup.add(createMenuItem(VIEWMODIFY_OBJGROUP, MNe_Popup_ViewModify_ObjGroup, URL_Gs_Change));
		popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
	}
	if(tableView ==dispmode.TABLE_ROLES){
		popup.add(createMenuItem(NEW_ROLES, MNe_Popup_New_Roles, SharedUtil.getURL(PNG_RbacRole_Node)));
		popup.add(createMenuItem(VIEWMODIFY_ROLES, MNe_Popup_View_Roles, URL_Gs_Change));
		popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
		
	}
	if(tableView ==dispmode.TABLE_CONFIGURATION){
		popup.add(createMenuItem(NEW_USRGRP_PRIVILEGES, MNe_Popup_New_UsrGrp_Privileges, SharedUtil.getURL(PNG_RbacRule_Node)));
		popup.add(createMenuItem(VIEWMODIFY_USRGRP_PRIVILEGES, MNe_Popup_View_UserGroups, URL_Gs_Change));
		popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
	}
	JComponent[] popupComponents= new JComponent[popup.size()];
	popup.toArray(popupComponents);
	return popupComponents;
  }

  /**
   * Copies the action's current enabled state onto the new menu item at creation time.
   */
  private ActionMenuItem createBoundMenuItem(String text, URL url, CommonAbstractAction action){
	  ActionMenuItem actionMenuItem = createMenuItem(text, url, action);
	  actionMenuItem.setEnabled(action.isEnabled());
	  return actionMenuItem;
  }
  
  /**
   * Shows the card for the given mode, records it as the current view and returns the inherited
   * main panel for the caller to display.
   */
  public  JPanel setCurrentView (dispmode mode) {
	switch(mode){
    case TABLE_USER_GROUPS : tableCardLayout_.show(tablePanel_, USER_GROUP_DISPLAY); break;
	case TABLE_OBJECT_GROUPS :tableCardLayout_.show(tablePanel_, OBJECT_GROUP_DISPLAY); break;
	case TABLE_ROLES : tableCardLayout_.show(tablePanel_, ROLES_DISPLAY); break;
	case TABLE_CONFIGURATION : tableCardLayout_.show(tablePanel_, CONFIGURATION_DISPLAY); break;
	}
	m_currentTableView =mode;
	return this.getPanel();
  }
  
  /**
   * The flag is ignored; both overloads recompute the title and controls.
   */
  protected void resetMenuAndToolbarWidgets(boolean noCare) {
    resetMenuAndToolbarWidgets();
  }

  private void resetMenuAndToolbarWidgets() {
    updateTableTitle();
    _setControlsState();
  }

  /**
   * Works out which actions should be enabled from the busy state, the selection mode, the current
   * view and the selected rows, and applies the result in the finally block. Every early return
   * still reaches that block, so a return means "apply what has been decided so far". For example,
   * while busy all nine flags are still false, so every action is disabled.
   */
  private void _setControlsState() {
    boolean s_newObjCollAction = false;
    boolean s_newRolesAction = false;
    boolean s_newUsrgrpPrivilegesAction = false;
    boolean s_viewObjCollAction = false;
    boolean s_viewmodifyRolesAction = false;
    boolean s_viewpredefinedRolesAction = false;
    boolean s_viewUsrgrpPrivilegesAction = false;
    boolean s_deleteAction = false;
    boolean s_refreshAction = false;

    try {
      
      if (busyShowing_) {
	return;
    }

    // With no busy state, New and Refresh are always enabled; the remaining actions need a
    // selection.
    s_newObjCollAction = true;
    s_newRolesAction = true;
    s_newUsrgrpPrivilegesAction = true;
    s_refreshAction = true;
    
    // An empty selection returns here, leaving delete and view/modify disabled.
    Object[] selectedObjects = getSelectedObjects();
    if (selectedObjects.length == 0)
	return;

    // In a tree mode only New and Refresh stay enabled, even if a table row is selected.
    if(isTree()){
    	return;
    }
    
    //Disable some action if its predefined
    if (!isTree()) {
    	// Object group and configuration views share this branch, turning on delete and both
    	// view/modify actions before any check of system-defined groups.
    	if (m_currentTableView ==dispmode.TABLE_OBJECT_GROUPS ||m_currentTableView ==dispmode.TABLE_CONFIGURATION) {
    		s_deleteAction = true;
            s_viewObjCollAction= true;
            s_viewUsrgrpPrivilegesAction = true;
            // The instanceof test depends on the array's runtime type from getObjectsFromTable: in
            // the configuration view it is RbacUserOrGroupInfo[], so the check yields null and
            // delete stays enabled.
            RbacObjectGroupInfo[] objectGroupInfo = selectedObjects instanceof RbacObjectGroupInfo[] ? (RbacObjectGroupInfo[]) selectedObjects : null;
		    if (objectGroupInfo != null) {
		    	for (RbacObjectGroupInfo ogInfo : objectGroupInfo) {
		    		// One system-defined object group in the selection is enough to turn delete
		    		// off, while view/modify stays on.
		    		if (ogInfo.getSystemDefined()) {
		    			s_deleteAction = false;
		    			return;
		    		}
		    	}
		    }
    	}
    	else if (m_currentTableView ==dispmode.TABLE_ROLES) {
    		//Disable delete/modify for predefined roles
    		s_deleteAction = true;
            s_viewmodifyRolesAction = true;
            s_viewpredefinedRolesAction = false;
    		// In the roles view getObjectsFromTable builds an RbacRoleInfo[] whenever rows are
    		// selected, which this cast relies on.
    		RbacRoleInfo[] roleinfo = (RbacRoleInfo []) selectedObjects;
		    if (roleinfo != null) {
		    	for (RbacRoleInfo obj : roleinfo) {
		    		// One system-defined role disables both delete and modify for the whole
		    		// selection.
		    		if (obj.getSystemDefined()) {
		    			s_deleteAction = false;
		    			s_viewpredefinedRolesAction = true;
		    			s_viewmodifyRolesAction = false;
		    			return;
		    		}
		    	}
		    }
    	}
	  }
    } finally {
    	// Each action is touched only when its state differs, so unchanged actions fire no
    	// property changes.
    	if (m_refreshAction.isEnabled() != s_refreshAction) {
    		m_refreshAction.setEnabled(s_refreshAction);
	    }
    	
    	if (m_newObjGroupAction.isEnabled() != s_newObjCollAction) {
    		m_newObjGroupAction.setEnabled(s_newObjCollAction);
	    }
	    if (m_newRolesAction.isEnabled() != s_newRolesAction) {
	    	m_newRolesAction.setEnabled(s_newRolesAction);
	    }
	    if (m_newuserGrpPrivilegesAction.isEnabled() != s_newUsrgrpPrivilegesAction) {
	    	m_newuserGrpPrivilegesAction.setEnabled(s_newUsrgrpPrivilegesAction);
    	}
	    if (m_deleteAction.isEnabled() != s_deleteAction) { 
		m_deleteAction.setEnabled(s_deleteAction);
		}
	    if (m_viewmodifyObjGroupAction.isEnabled() != s_viewObjCollAction) {
    	    m_viewmodifyObjGroupAction.setEnabled(s_viewObjCollAction);
           }
        if (m_viewmodifyRolesAction.isEnabled() != s_viewmodifyRolesAction) {
    	    m_viewmodifyRolesAction.setEnabled(s_viewmodifyRolesAction);
           }
        if (m_viewmodifyuserGrpPrivilegesAction.isEnabled() != s_viewUsrgrpPrivilegesAction) {
    	    m_viewmodifyuserGrpPrivilegesAction.setEnabled(s_viewUsrgrpPrivilegesAction);
           }
    }
    }

  /**
   * Each pair holds the title format for exactly one row at index 0 and for any other count at
   * index 1; both entries currently hold the same format.
   */
  private static final String _userGrpMsgs[] = {FMT_Selected_User_group, FMT_Selected_User_group};

  private static final String _objectcollMsgs[] = {FMT_Selected_Object_Group, FMT_Selected_Object_Group};

  private static final String _rolesMsgs[] = {FMT_Selected_Roles, FMT_Selected_Roles};
  
  private static final String _configMsgs[] = {FMT_Selected_Configurations, FMT_Selected_Configurations};

  /**
   * Writes a title into the current view's pane from the row count and the number of selected
   * rows. The defaults built first are replaced in every view, since each enum value has a branch.
   */
  public boolean updateTableTitle() {
	JVTable from = new JVTable();
	JVMultiViewPane to = new JVMultiViewPane();
	String[] msgs = new String[0];
	
	if (m_currentTableView == dispmode.TABLE_USER_GROUPS) {
		from = m_rbacUserGroupJVTable;
		to = m_rbacUserGroupJVTablePane;
		msgs = _userGrpMsgs;
	} else if (m_currentTableView == dispmode.TABLE_OBJECT_GROUPS) {
		from = m_rbacObjectGroupsJVTable;
		to = m_rbacObjectGroupsJVTablePane;
		msgs = _objectcollMsgs;
	} else if (m_currentTableView ==dispmode.TABLE_ROLES) {
		from = m_rbacRolesJVTable;
		to = m_rbacRolesJVTablePane;
		msgs = _rolesMsgs;
	}
	else if (m_currentTableView ==dispmode.TABLE_CONFIGURATION) {
		from = m_rbacConfigurationJVTable;
		to = m_rbacConfigurationJVTablePane;
		msgs = _configMsgs;
	}
	

    // Arguments are the total and selected counts as strings; for example, 5 rows with 2 selected
    // gives {"5","2"} and uses msgs[1], while a single row uses msgs[0].
    int[] selectedRows = from.getSelectedDataModelRows();
    int totalRows = from.getRowCount();
    String[] args = {totalRows + "", selectedRows.length + ""}; //$NON-NLS-1$ //$NON-NLS-2$

    String fmt ;

    if (totalRows == 1) {
	fmt = msgs[0];
    } else {
	fmt = msgs[1];
    }

    to.setTableTitleText(Util.format(fmt, args));
    return true;
    }

  /**
   * Records the mode and, for a tree mode, reloads that table and switches to its card;
   * setCurrentView then recomputes nothing itself, so table modes refresh the title and controls
   * here instead.
   */
  public void setModeSelected(selMode selection){
	  m_currentMode = selection;
	  switch(selection){
	  case USERGRPTREE:{
		  filterAndDisplayUsersGroups(null);
		  setCurrentView(dispmode.TABLE_USER_GROUPS);
		  break;
	  }
	  case OBJGROUPTREE:{
		  filterAndDisplayObjectGroups(null);
		  setCurrentView(dispmode.TABLE_OBJECT_GROUPS);
		  break;
	  }
	  case ROLESTREE:{
		  filterAndDisplayRoles(null);
	      setCurrentView(dispmode.TABLE_ROLES);
		  break;
	  }
	  case CONFIGTREE:{
		  filterAndDisplayUserGrpPrivileges(null);
	      setCurrentView(dispmode.TABLE_CONFIGURATION);
		  break;
	  }
	  case USERTBL:
	  case OBJTBL:
	  case ROLESTBL:
	  case CONFIGTBL:
		  resetMenuAndToolbarWidgets();
	  }
  }

  /**
   * Does nothing in this view; tables are refreshed by the delegate callbacks.
   */
  public void refreshDisplay(BitSet bitSet, boolean isModal, boolean force) {
  }

  protected void doAction(String command) {
  }

  /**
   * Printing and copying delegate to whichever table the current view names; the null return is
   * reached only if the view matched none.
   */
  public DocFlavor getDocFlavor() {
    if (m_currentTableView == dispmode.TABLE_USER_GROUPS){
    	return  m_rbacUserGroupJVTable.getDocFlavor();
    }
    if (m_currentTableView == dispmode.TABLE_OBJECT_GROUPS){
    	return  m_rbacObjectGroupsJVTable.getDocFlavor();
    }
    if (m_currentTableView == dispmode.TABLE_ROLES){
    	return  m_rbacRolesJVTable.getDocFlavor();
    }
    if (m_currentTableView == dispmode.TABLE_CONFIGURATION){
    	return  m_rbacConfigurationJVTable.getDocFlavor();
    }
    return null;
  }
  
  public Object getPrintData(PageFormat pageFormat) {
	    if (m_currentTableView == dispmode.TABLE_USER_GROUPS){
	    	return  m_rbacUserGroupJVTable.getPrintData(pageFormat);
	    }
	    if (m_currentTableView == dispmode.TABLE_OBJECT_GROUPS){
	    	return  m_rbacObjectGroupsJVTable.getPrintData(pageFormat);
	    }
	    if (m_currentTableView == dispmode.TABLE_ROLES){
	    	return  m_rbacRolesJVTable.getPrintData(pageFormat);
	    }
	    if (m_currentTableView == dispmode.TABLE_CONFIGURATION){
	    	return  m_rbacConfigurationJVTable.getPrintData(pageFormat);
	    }
	    return null;
  }

  public Transferable getTransferable() {
	    if (m_currentTableView == dispmode.TABLE_USER_GROUPS){
	    	return m_rbacUserGroupJVTable.getTransferable();
	    }
	    if (m_currentTableView == dispmode.TABLE_OBJECT_GROUPS){
	    	return m_rbacObjectGroupsJVTable.getTransferable();
	    }
	    if (m_currentTableView == dispmode.TABLE_ROLES){
	    	return m_rbacRolesJVTable.getTransferable();
	    }
	    if (m_currentTableView == dispmode.TABLE_CONFIGURATION){
	    	return m_rbacConfigurationJVTable.getTransferable();
	    }
	    return null;
  }

  /**
   * First selected row of the current view's table, or null when nothing is selected.
   */
  public Object getSelectedObject() {
	    Object[] objects = getSelectedObjects();
	    if (objects == null || objects.length == 0) {
	      return null;
	    } else { 
	      return objects[0]; 
	    } 
  }

  // Table selection listener
  public void valueChanged(ListSelectionEvent e){
    // Controls are recomputed before the details panel so enabled actions follow the new
    // selection.
    this.resetMenuAndToolbarWidgets();
    // The object shown comes from the current view's table, not from the event source, and its
    // runtime type picks the details panel to update.
    if (e.getSource() instanceof JVTable){
      Object o = this.getSelectedObject();
      if (o != null && o instanceof RbacRoleInfo) {
    	  m_roleDetailsPanel.displaySelectedRole((RbacRoleInfo)o);
      } else if (o != null && o instanceof  RbacObjectGroupInfo) {
    	  m_objectGroupDetailsPanel.displaySelectedGroup((RbacObjectGroupInfo)o);
      } else if (o != null && o instanceof RbacUserOrGroupInfo) {
    	  // Rows of both the user group and configuration tables are RbacUserOrGroupInfo, so
    	  // either one fills the configuration details panel.
    	  m_userGrpDetailsPanel.displayAssignedRolesObjectGrp( (RbacUserOrGroupInfo)o);
      }
    }
  }
  
  /**
   * This can be overridden for subclasses who provide
   * their own mgmt. control menu bar.
   */
  public JMenuBar getMenuBar() {
    CommonMenu m;
    CommonMenu actions_menu;
    CommonMenu submenu;
    CommonMenu new_submenu;

    // Built once and cached in the inherited menubar_ field; later calls return the same menu bar.
    if (menubar_ == null) {
      menubar_ = new JMenuBar();

      m = new CommonMenu(MN_Edit);
      m.addSeparator();
      // Edit and Actions both carry a Delete item bound to the single shared delete action.
      m.add(createBoundMenuItem(MN_Delete, URL_Gs_Delete, m_deleteAction));
      menubar_.add(m);

      actions_menu = new CommonMenu(MN_Actions);
      new_submenu = new CommonMenu(MN_New);
      new_submenu.add(createMenuItem(NEW_OBJGROUP, MNe_New_ObjGroup, SharedUtil.getURL(PNG_RbacObjectGrp_Node)));
      new_submenu.add(createMenuItem(NEW_ROLES, MNe_New_Roles, SharedUtil.getURL(PNG_RbacRole_Node)));
      new_submenu.add(createMenuItem(NEW_USRGRP_PRIVILEGES, MNe_Popup_UsrGrp_Privileges, SharedUtil.getURL(PNG_RbacRule_Node)));
      actions_menu.add(new_submenu);
      actions_menu.addSeparator();
      actions_menu.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
      actions_menu.addSeparator();
      menubar_.add(actions_menu);

      m = new CommonMenu(MN_View);

      
      // Refresh in the View menu runs do_refreshAll, which reloads roles and object groups only.
      m.add(createBoundMenuItem(MN_Refresh, URL_Gs_Refresh, m_refreshAction));
      
      m.addSeparator();
      m.add(columnLayoutDelegatingAction_);
      m.add(sortDelegatingAction_);
      m.addSeparator();
      m.add(filterDelegatingAction_);
      m.add(clearFilterDelegatingAction_);

      /* Add the components to the menu bar */
      menubar_.add(m);

      submenu = new CommonMenu(MN_Help);
     submenu.add(createMenuItem("help-topics", MN_Help_Topics, URL_Gs_Help));

      menubar_.add(submenu);
    }

    return menubar_;
  }
  
  /**
   * True only for the four *TREE values, so RBAC and the four *TBL values count as table mode.
   */
  private boolean isTree() {
      return (m_currentMode == selMode.USERGRPTREE ||
          m_currentMode == selMode.OBJGROUPTREE ||
          m_currentMode == selMode.ROLESTREE ||
          m_currentMode == selMode.CONFIGTREE); 
  }
  
  /**
   * Returns the New-only popup for a card name; USER_GROUP_DISPLAY and unknown names get null.
   * Throws if popupType is null, since equals is called on it.
   */
  public CommonPopupMenu getTreePopupMenu(String popupType) {
	if (popupType.equals(OBJECT_GROUP_DISPLAY)) {
	  return objGroupTreePopupMenu;
	}else if (popupType.equals(ROLES_DISPLAY)) {
		  return rolesTreePopupMenu;
	} else if (popupType.equals(CONFIGURATION_DISPLAY)) {
	    return userGrpPrivilegesTreePopupMenu;
	}
	return null;
  }

  /**
   * Collects selected rows from the current view's table; every view has a branch, so the result
   * is always an array, possibly empty.
   */
  public Object [] getSelectedObjects() {
	    BaseInfo[] returnInfoList = null;

	    if (m_currentTableView ==dispmode.TABLE_USER_GROUPS) {
	        returnInfoList = getObjectsFromTable(m_rbacUserGroupJVTable);
	      } else if (m_currentTableView ==dispmode.TABLE_OBJECT_GROUPS) {
	        returnInfoList = getObjectsFromTable(m_rbacObjectGroupsJVTable);
	      } else if (m_currentTableView ==dispmode.TABLE_ROLES) {
		    returnInfoList = getObjectsFromTable(m_rbacRolesJVTable);
		  } else if (m_currentTableView ==dispmode.TABLE_CONFIGURATION) {
		    returnInfoList = getObjectsFromTable(m_rbacConfigurationJVTable);
		  }

	    return returnInfoList;
	    
  }

  /**
   * Builds an array whose runtime type follows the current view: RbacObjectGroupInfo[],
   * RbacRoleInfo[] or RbacUserOrGroupInfo[]. Callers cast and test on that type, and the passed
   * table must belong to the current view because the row model is chosen by the view, not by the
   * table.
   */
  private BaseInfo[] getObjectsFromTable(JVTable table) {
    int [] selectedRows = table.getSelectedDataModelRows();

    BaseInfo[] returnInfo = null;

    if (selectedRows.length > 0) {
      if (m_currentTableView ==dispmode.TABLE_OBJECT_GROUPS) {
    	  returnInfo = new RbacObjectGroupInfo[selectedRows.length];
    	  for (int i = 0; i < selectedRows.length; i++) {
    		  returnInfo[i] =	m_rbacObjectGroupsTableModel.getRowObject(selectedRows[i]);
    	  }
      } else if (m_currentTableView ==dispmode.TABLE_USER_GROUPS) {
    	  returnInfo = new RbacUserOrGroupInfo[selectedRows.length];
    	  for (int i = 0; i < selectedRows.length; i++) {
    		  returnInfo[i] =	m_rbacUserGroupTableModel.getRowObject(selectedRows[i]);
    	  }
      } else if (m_currentTableView ==dispmode.TABLE_ROLES) {
          returnInfo = new RbacRoleInfo[selectedRows.length];
          for (int i = 0; i < selectedRows.length; i++) {
        	  returnInfo[i] =	m_rbacRolesTableModel.getRowObject(selectedRows[i]);
          }
        } else if (m_currentTableView ==dispmode.TABLE_CONFIGURATION) {
            returnInfo = new RbacUserOrGroupInfo[selectedRows.length];
            for (int i = 0; i < selectedRows.length; i++) {
          	  returnInfo[i] =	m_rbacConfigurationTableModel.getRowObject(selectedRows[i]);
            }
          }
    } else {
      // With no rows selected the result is a plain BaseInfo[0], whatever the view.
      returnInfo = new BaseInfo[0];
    }
    
    return returnInfo;
  }

  /**
   * Built once and cached in toolbar_. Command strings on the image buttons match the NEW_*
   * constants and "refresh", which getActionObject resolves.
   */
  public JToolBar getToolBar() {
    JVButton m_toolBarButton_FILTER;
    JVButton m_toolBarButton_CLEAR_FILTER;

    if (toolbar_ == null) {
      toolbar_ = new JToolBar();
      
      m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
      m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);

      // Clear Filter starts disabled on the toolbar regardless of filter state.
      m_toolBarButton_CLEAR_FILTER.setEnabled(false);
      toolbar_.add(m_toolBarButton_FILTER);
      toolbar_.add(m_toolBarButton_CLEAR_FILTER);

      addToolBarSpacer(toolbar_);
      toolbar_.add(createImageButton("new-obj-group", TT_New_Object_Group, SharedUtil.getURL(PNG_RbacObjectGrp_Node)));
      toolbar_.add(createImageButton("new-roles", TT_New_Roles, SharedUtil.getURL(PNG_RbacRole_Node)));
      toolbar_.add(createImageButton("new-usrgrp-privileges", TT_New_UsrGrp_Privileges, SharedUtil.getURL(PNG_RbacRule_Node)));
      addToolBarSpacer(toolbar_);
      toolbar_.add(createBoundToolbarButton(TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete, m_deleteAction));
      addToolBarSpacer(toolbar_);
      toolbar_.add(createImageButton("refresh", TT_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh),
		   "refresh");
    }

    return toolbar_;
  }

  /**
   * Like createBoundMenuItem, copies the action's enabled state once at creation time.
   */
  private CommonImageButton createBoundToolbarButton(String tooltip, URL url, CommonAbstractAction action){
	  CommonImageButton imageButton = createImageButton(tooltip, url, action);
	  imageButton.setEnabled(action.isEnabled());
	  return imageButton;
  }
  public void baseInfoSelected(BaseInfoSelectionEvent e) {
  }

  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
  } 
  
  /**
   * Fills the user group table with four entries built here from fixed values; the argument is not
   * read. The selection hash is read back after the data is set and applied again.
   */
  private void filterAndDisplayUsersGroups(RbacUserOrGroupInfo selectedinfo) {
    ArrayList<RbacUserOrGroupInfo> displayList = new ArrayList<RbacUserOrGroupInfo>();

    RbacUserOrGroupInfo user1 = new RbacUserOrGroupInfo("user1","RMNUS",IDomainType.AD_DOMAIN,null,null);
    RbacUserOrGroupInfo user2 = new RbacUserOrGroupInfo("user2","RMNUS",IDomainType.AD_DOMAIN,null,null);
    RbacUserOrGroupInfo user3 = new RbacUserOrGroupInfo("Group1","RMNUS",IDomainType.AD_DOMAIN,null,null);
    RbacUserOrGroupInfo user4 = new RbacUserOrGroupInfo("Group2","RMNUS",IDomainType.AD_DOMAIN,null,null);
    
    displayList.add(user1);
    displayList.add(user2);
    displayList.add(user3);
    displayList.add(user4);

    m_rbacUserGroupTableModel.setTableData(displayList);
    m_rbacUserGroupJVTable.setSelectedRowsFromHash(m_rbacUserGroupJVTable.getSelectedRowObjectHash());
  }
  
  /**
   * Copies the current object group list into a new list for the model, so later changes to
   * m_objectGroups do not reach the table without another call.
   */
  private void filterAndDisplayObjectGroups(RbacObjectGroupInfo selectedinfo) {
    ArrayList<RbacObjectGroupInfo> displayList = new ArrayList<RbacObjectGroupInfo>();

    displayList.addAll(m_objectGroups);

    m_rbacObjectGroupsTableModel.setTableData(displayList);
    m_rbacObjectGroupsJVTable.setSelectedRowsFromHash(m_rbacObjectGroupsJVTable.getSelectedRowObjectHash());
  }
  
  /**
   * The model receives m_roleList itself, not a copy.
   */
  private void filterAndDisplayRoles(RbacRoleInfo selectedinfo) {
    ArrayList<RbacRoleInfo> displayList = m_roleList;

    m_rbacRolesTableModel.setTableData(displayList);
    m_rbacRolesJVTable.setSelectedRowsFromHash(m_rbacRolesJVTable.getSelectedRowObjectHash());
  }
  
  /**
   * The configuration model receives m_userGrplist itself, as delivered by the
   * effective-permissions callback.
   */
  private void filterAndDisplayUserGrpPrivileges(RbacEffectivePermissionInfo selectedinfo) {
    ArrayList<RbacUserOrGroupInfo> displayList = m_userGrplist;

    m_rbacConfigurationTableModel.setTableData(displayList);
    m_rbacConfigurationJVTable.setSelectedRowsFromHash(m_rbacConfigurationJVTable.getSelectedRowObjectHash());
  }

  /**
   * Resolves a command string to its action. Delete has no key here and is bound directly through
   * createBound* instead; unknown commands give null.
   */
  public CommonAbstractAction getActionObject(String cmd) {
	    if (cmd.equals(NEW_OBJGROUP)) {
	    	return m_newObjGroupAction;
	      }
	    else if (cmd.equals(NEW_ROLES)) {
	    	return m_newRolesAction;
	      }
	    else if (cmd.equals(NEW_USRGRP_PRIVILEGES)) {
	    	return m_newuserGrpPrivilegesAction;
	      }
	    else if (cmd.equals(VIEWMODIFY_OBJGROUP)) {
	    	return m_viewmodifyObjGroupAction;
	      }
	    else if (cmd.equals(VIEWMODIFY_ROLES)) {
	    	return m_viewmodifyRolesAction;
	      }
	    else if (cmd.equals(VIEWMODIFY_USRGRP_PRIVILEGES)) {
	    	return m_viewmodifyuserGrpPrivilegesAction;
	      }
	    else if (cmd.equals("refresh")) {
	    	return m_refreshAction;
	      }

	    return null;
  }
  
  /**
   * Same handling as the initial role load but asks the delegate for a fresh role list; a refresh
   * already in flight makes this call do nothing.
   */
  private void do_refreshRoles() {
    if (!m_roleRefreshActive) {
      m_roleRefreshActive = true;
      updateBusyState();
      m_rbacDelegate.refreshRbacRoles(new RbacDelegateCallback() {
	public void operationComplete(RbacDelegateCallbackResult cb) {
	  
	  m_roleRefreshActive = false;
	  updateBusyState();

	  if (cb.getPortalException() != null) {
	    displayMessageToUser(LocalizedConstants.ST_Rbac_Management,cb.getPortalException().getLocalizedMessage());
	  }

	  if (cb.getRoleInfoList() != null) {
	    m_roleList = cb.getRoleInfoList();
	    filterAndDisplayRoles(null);
	    _setRoleDetailsInitialView();
	    _setControlsState();
	  }
	}
      });
    }
  }
  
  /**
   * Toolbar and View menu refresh; user group mappings are not reloaded by it.
   */
  class RefreshAction extends CommonAbstractAction {
    public void actionPerformed(ActionEvent e) {
      do_refreshAll();
    }
  }
  
  /**
   * The two refreshes use separate flags, so either can proceed while the other is already
   * running.
   */
  private void do_refreshAll() {
	  do_refreshRoles();
	  do_refreshObjGroups();
 }
  
  /**
   * Deletes the selected roles and then always starts a role refresh, even when the delete
   * reported an error, so the table shows the server's state either way.
   */
  private void do_deleteRoles(RbacRoleInfo[] selrole) {
	    if (!m_roleDeleteActive) {
	      m_roleDeleteActive = true;
	      updateBusyState();
	      m_rbacDelegate.deleteRbacRoles(selrole,new RbacDelegateCallback() {
		  public void operationComplete(RbacDelegateCallbackResult cb) {
		  m_roleDeleteActive = false;
		  updateBusyState();
		  if (cb.getPortalException() != null) {
		    displayMessageToUser(LocalizedConstants.ST_Rbac_Management, cb.getPortalException().getLocalizedMessage());
		  }
		  // The delete flag is already cleared here, so the refresh guard depends only on the role
		  // refresh flag.
		  do_refreshRoles();
		}
	      });
	    }
	  }
  
  /**
   * Deletes effective permissions for the selected users or groups; no table refresh follows. The
   * details panel is cleared only when the configuration table currently has no rows.
   */
  private void do_deleteUserGrpMapping(RbacUserOrGroupInfo[] info) {
	    if (!m_userGrpDeleteActive) {
	    	m_userGrpDeleteActive = true;
	      updateBusyState();
	      m_rbacDelegate.deleteEffectivePermissions(Arrays.asList(info),new RbacDelegateCallback() {
		  public void operationComplete(RbacDelegateCallbackResult cb) {
		  m_userGrpDeleteActive = false;
		  updateBusyState();
		  if (cb.getPortalException() != null) {
		    displayMessageToUser(LocalizedConstants.ST_Rbac_Management, cb.getPortalException().getLocalizedMessage());
		  }
		  if (m_rbacConfigurationJVTable.getRowCount() == 0) {
			  m_userGrpDetailsPanel.displayAssignedRolesObjectGrp(null);
		  }
		}
	      });
	    }
	  }
  
  /**
   * Unlike the initial load, this refresh selects and shows the first row instead of syncing the
   * details panel with its previous group.
   */
  private void do_refreshObjGroups() {
	    if (!m_objectGroupRefreshActive) {
	    	m_objectGroupRefreshActive = true;
	      updateBusyState();
	      m_rbacDelegate.refreshObjectGroups(new RbacDelegateCallback() {
		  public void operationComplete(RbacDelegateCallbackResult result) {
		  m_objectGroupRefreshActive = false;
		  updateBusyState();

		  if (result.getPortalException() != null) {
			  displayMessageToUser(LocalizedConstants.ST_Rbac_Management,result.getPortalException().getLocalizedMessage());
		  }

		  if (result.getObjectGroupInfoList() != null) {
			  m_objectGroups = result.getObjectGroupInfoList();
			  filterAndDisplayObjectGroups(null);
			  _setObjectGroupDetailsInitialView();
			  _setControlsState();
		  }
		}
	      });
	    }
	  }
  
  /**
   * The details panel is cleared before anything else in the callback, so a deleted group is not
   * left on display; a refresh always follows, error or not.
   */
  private void do_deleteObjGroup(RbacObjectGroupInfo[] selObjGroup) {
	    if (!m_objectGroupDeleteActive) {
	    	m_objectGroupDeleteActive = true;
	      updateBusyState();

	      m_rbacDelegate.deleteObjectGroups(selObjGroup,new RbacDelegateCallback() {
		  public void operationComplete(RbacDelegateCallbackResult cb) {
		  m_objectGroupDetailsPanel.displaySelectedGroup(null);
		  m_objectGroupDeleteActive = false;
		  updateBusyState();
		  if (cb.getPortalException() != null) {
		    displayMessageToUser(LocalizedConstants.ST_Rbac_Management, cb.getPortalException().getLocalizedMessage());
		  }
		 do_refreshObjGroups();
		}
	      });
	    }
	  }

/**
 * Opens an empty add dialog for the command's kind, disposing any earlier dialog of that kind held
 * in the shared field first. The three instances behave the same, since the command alone selects
 * the branch.
 */
public class NewAction extends CommonAbstractAction {
  public void actionPerformed(ActionEvent e) {
    debugPrint("RbacManagement::NewAction.actionPerformed"); //$NON-NLS-1$
    String actionCmd = e.getActionCommand();

    if (actionCmd.equals(NEW_OBJGROUP)) {

    	if (m_newObjectGroupDlg != null) {
    		m_newObjectGroupDlg.dispose();
    	}
    	m_newObjectGroupDlg = new RbacAddModifyObjectGroupDlg(argumentSupplier_,null,null);
    	m_newObjectGroupDlg.setVisible(true);
  
    } else if (actionCmd.equals(NEW_ROLES)) {
    	if (m_newRoleDlg != null) {
    		m_newRoleDlg.dispose();
    	}
    	m_newRoleDlg = new RbacAddModifyRoleDlg(argumentSupplier_,null,null);
    	m_newRoleDlg.setVisible(true);
    } else if (actionCmd.equals(NEW_USRGRP_PRIVILEGES)) {
    	if(m_newUserGroupDlg != null){
    		m_newUserGroupDlg.dispose();
    	}
    	// Three null arguments open the association dialog with nothing preselected.
    	m_newUserGroupDlg = new RbacUserGroupAssociationDialog(argumentSupplier_,null,null,null);
    	m_newUserGroupDlg.setVisible(true);
    	
    }
  }
}

/**
 * Opens the add/modify dialog for the first selected object group or role and shows the same item
 * in its details panel. Other commands, including the user group privileges one, fall through
 * without action.
 */
public class ViewModifyAction extends CommonAbstractAction {
	  public void actionPerformed(ActionEvent e) {
	    debugPrint("RbacManagement::ViewModifyAction.actionPerformed"); //$NON-NLS-1$
	    String actionCmd = e.getActionCommand();
	    
	    if (actionCmd.equals(VIEWMODIFY_OBJGROUP)) {
	    	// Casts the first selected row; getSelectedObject returns null when nothing is
	    	// selected, and the dialog then receives null.
	    	RbacObjectGroupInfo selObjGroup = (RbacObjectGroupInfo) getSelectedObject();
	    	if (m_newObjectGroupDlg != null) {
	    		m_newObjectGroupDlg.dispose();
	    	}
	    	m_newObjectGroupDlg = new RbacAddModifyObjectGroupDlg(argumentSupplier_,selObjGroup,null);
	    	m_newObjectGroupDlg.setVisible(true);
	    	m_objectGroupDetailsPanel.displaySelectedGroup(selObjGroup);
	    } else if (actionCmd.equals(VIEWMODIFY_ROLES)) {
	    	RbacRoleInfo selRoles = (RbacRoleInfo) getSelectedObject();
	    	if (m_newRoleDlg != null) {
	    		m_newRoleDlg.dispose();
	    	}
	    	m_newRoleDlg = new RbacAddModifyRoleDlg(argumentSupplier_,selRoles,null);
	    	m_newRoleDlg.setVisible(true);
	    	m_roleDetailsPanel.displaySelectedRole(selRoles);
	    }
	  }
}

/**
 * Collects names from the current selection for a confirmation dialog and, if the user confirms,
 * starts the delete request for the current view. Casts rely on the runtime array type chosen by
 * getObjectsFromTable.
 */
class DeleteAction extends CommonAbstractAction {
  public void actionPerformed(ActionEvent e) {
    debugPrint("RbacManagement::DeleteAction:actionPerformed called"); //$NON-NLS-1$
    if (m_currentTableView ==  dispmode.TABLE_OBJECT_GROUPS) {
        RbacObjectGroupInfo[] selObjGroup = (RbacObjectGroupInfo[])getSelectedObjects();
        String[] objGrp = new String[selObjGroup.length];
        for ( int i = 0; i < selObjGroup.length; i++){
        	objGrp[i] = selObjGroup[i].getName();
        }
        if (showDeleteDialog(objGrp))
        	do_deleteObjGroup(selObjGroup);
      } else if (m_currentTableView == dispmode.TABLE_ROLES) {
        RbacRoleInfo[] selrole = (RbacRoleInfo[])getSelectedObjects();
        String[] role = new String[selrole.length];
        for ( int i = 0; i < selrole.length; i++){
        	role[i] = selrole[i].getName();
        }
        if (showDeleteDialog(role))
        	do_deleteRoles(selrole);
      } else if (m_currentTableView == dispmode.TABLE_CONFIGURATION) {
        RbacUserOrGroupInfo[] selObjGroup = (RbacUserOrGroupInfo[])getSelectedObjects();
        String[] objcoll = new String[selObjGroup.length];
        for ( int i = 0; i < selObjGroup.length; i++){
        	objcoll[i] = selObjGroup[i].getName();
        }
        if (showDeleteDialog(objcoll))
        	do_deleteUserGrpMapping(selObjGroup);
      }     
  }
  
  /**
   * Shows the confirmation dialog centred on its parent frame and reads the user's choice right
   * after setVisible returns.
   */
  private boolean showDeleteDialog(String [] toDeleteObjects) {
      JVDeleteDialog dialog = new JVDeleteDialog(argumentSupplier_.getFrame(),toDeleteObjects);
      dialog.setLocationRelativeTo(dialog.getParent());
      dialog.setVisible(true);
      return dialog.getDeleteChoice();
    }
}

}
