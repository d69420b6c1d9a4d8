/*
 * Builds and drives the RBAC administration window, a card-switched view over four tables: users
 * and groups, object collections, roles, and a configuration table of users and groups with their
 * assigned roles. Three of the tables sit in splitters beside a details panel. Data comes from an
 * RbacDelegate: listeners registered at start-up receive role, collection, available-object and
 * effective-permission results, refill the table models and recompute which actions are enabled.
 * The current card (m_currentTableView) and the selection mode (m_currentMode) are shared state
 * that every selection, menu and action method reads. New, view/modify, delete and refresh
 * requests go to the delegate, with per-operation flags that block re-entry and drive the busy
 * animation.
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
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.shared.utilities.framework.BaseInfo;

/*
 * Class for the RBAC Management Window
 */

public class RbacManagement extends CommonBaseMgmt implements LocalizedConstants, ListSelectionListener,
		BaseInfoSelectionListener, vrts.nbe.LocalizedConstants {

	/**
	 * One value per card in tablePanel_; setCurrentView maps each to its display name, and the
	 * print, copy and selection methods branch on it.
	 */
	public enum dispmode {
		TABLE_USER_GROUPS, TABLE_OBJECT_COLLECTIONS, TABLE_ROLES, TABLE_CONFIGURATION
	}

	/**
	 * Tells selection in a tree node (the *TREE values) apart from focus in a table (the *TBL
	 * values); RBAC is the start value, which counts as neither.
	 */
	public enum selMode {
		RBAC, USERGRPTREE, OBJCOLLECTIONTREE, ROLESTREE, CONFIGTREE, USERTBL, OBJTBL, ROLESTBL, CONFIGTBL
	}

	/**
	 * Starts on user groups, the first card in tablePanel_.
	 */
	private dispmode m_currentTableView = dispmode.TABLE_USER_GROUPS;
	/**
	 * Starts as RBAC, so isTree() is false until setModeSelected is called with a tree value.
	 */
	private selMode m_currentMode = selMode.RBAC;

	/**
	 * Plain user/group table; unlike the other three tables it has no splitter or details panel.
	 */
	private JVMultiViewPane m_rbacUserGroupJVTablePane;
	private JVTable m_rbacUserGroupJVTable;
	private RbacUserGroupTableModel m_rbacUserGroupTableModel;

	private JVMultiViewPane m_rbacObjectCollectionsJVTablePane;
	private JVTable m_rbacObjectCollectionsJVTable;
	private RbacObjectCollectionTableModel m_rbacObjectCollectionsTableModel;
	private RbacObjectCollectionDetailsPanel m_objectCollectionDetailsPanel;
	private JVScrollPane m_rbacObjectCollectionsDetailsPane;
	private CommonSplitterPane m_objectCollectionsSplitterPanel;

	private JVMultiViewPane m_rbacRolesJVTablePane;
	private JVTable m_rbacRolesJVTable;
	private RbacRolesTableModel m_rbacRolesTableModel;
	private RbacRoleDetailsPanel m_roleDetailsPanel;
	private JVScrollPane m_rbacRoleDetailsPane;
	private CommonSplitterPane m_rolesSplitterPanel;

	private JVMultiViewPane m_rbacConfigurationJVTablePane;
	private JVTable m_rbacConfigurationJVTable;
	private RbacConfigurationTableModel m_rbacConfigurationTableModel;
	private RbacUserGroupDetailsPanel m_userGrpDetailsPanel;
	private JVScrollPane m_userGrpRoleDetailsPane;
	private CommonSplitterPane m_userGrpSplitterPanel;

	private CommonPopupMenu objCollectionTreePopupMenu;
	private CommonPopupMenu rolesTreePopupMenu;
	private CommonPopupMenu userGrpPrivilegesTreePopupMenu;

	private CommonAbstractAction m_newObjCollectionAction;
	private CommonAbstractAction m_newRolesAction;
	private CommonAbstractAction m_newuserGrpPrivilegesAction;
	private CommonAbstractAction m_viewmodifyObjCollectionAction;
	private CommonAbstractAction m_viewmodifyRolesAction;
	private CommonAbstractAction m_viewmodifyuserGrpPrivilegesAction;
	private CommonAbstractAction m_deleteAction;
	private CommonAbstractAction m_refreshAction;

	private RbacAddModifyCollectionDlg m_newCollectionDlg;
	private RbacAddModifyRoleDlg m_newRoleDlg;
	private RbacUserGroupAssociationDialog m_newUserGroupDlg;

	/**
	 * Holds the four cards; only one is visible at a time, switched through tableCardLayout_ by
	 * setCurrentView.
	 */
	private JPanel tablePanel_;
	private CardLayout tableCardLayout_;

	/**
	 * Shown on the parent window while initPart2 builds popups and registers data listeners.
	 */
	private final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * Single instances shared by all four table panes and also placed in the View menu and
	 * toolbar.
	 */
	private FindDelegatingAction findDelegatingAction_;
	private SortDelegatingAction sortDelegatingAction_;
	private FilterDelegatingAction filterDelegatingAction_;
	private ClearFilterDelegatingAction clearFilterDelegatingAction_;
	private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_;

	// Display types
	public static final String USER_GROUP_DISPLAY = "rbac-user-group-display";
	public static final String OBJECT_COLLECTION_DISPLAY = "rbac-object-collection-display";
	public static final String ROLES_DISPLAY = "rbac-roles-display";
	public static final String CONFIGURATION_DISPLAY = "rbac-config-display";

	/**
	 * Action commands that double as menu item and toolbar button commands; getActionObject and
	 * the NewAction and ViewModifyAction classes compare against these strings.
	 */
	public static final String NEW_OBJCOLLECTION = "new-obj-collection";
	public static final String NEW_ROLES = "new-roles";
	public static final String NEW_USRGRP_PRIVILEGES = "new-usrgrp-privileges";
	public static final String VIEWMODIFY_OBJCOLLECTION = "viewmodify-obj-collection";
	public static final String VIEWMODIFY_ROLES = "viewmodify-roles";
	public static final String VIEWMODIFY_USRGRP_PRIVILEGES = "viewmodify-usrgrp-privileges";

	private ServerPortal m_serverPortal;
	/**
	 * Taken from the server portal in initPart2; every fetch, refresh and delete goes through it,
	 * so it must be set before any of those run.
	 */
	private RbacDelegate m_rbacDelegate;

	/**
	 * One flag per running delete or refresh; each do_ method sets its flag before calling the
	 * delegate and clears it in the callback, and updateBusyState shows the busy animation while
	 * any flag is true.
	 */
	private boolean m_roleDeleteActive;
	private boolean m_roleRefreshActive;
	private boolean m_collectionDeleteActive;
	private boolean m_collectionRefreshActive;
	private boolean m_userGrpDeleteActive;
	private boolean m_userGrpRefreshActive;

	/**
	 * Replaced whole by each role callback and handed to the roles table model by
	 * filterAndDisplayRoles.
	 */
	private ArrayList<RbacRoleInfo> m_roleList = new ArrayList<RbacRoleInfo>();
	private List<RbacCollectionInfo> m_collections = new ArrayList<RbacCollectionInfo>();
	private ArrayList<RbacUserOrGroupInfo> m_userGrplist = new ArrayList<RbacUserOrGroupInfo>();

	/**
	 * Static, so every instance of this window and any caller of getUserGrpMap sees the map last
	 * stored by the effective-permission callback.
	 */
	private static Map<RbacUserOrGroupInfo, Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>>> m_userRoleObjMap = new TreeMap<RbacUserOrGroupInfo, Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>>>();

	/**
	 * CTOR
	 *
	 */
	public RbacManagement(UIArgumentSupplier argumentSupplier_, UIObject uiObject_) {

		// Order matters: the tables must exist before actions are made, and initPart2 needs both,
		// because its popups bind m_deleteAction and its callbacks fill the tables.
		super(argumentSupplier_, uiObject_);
		initGuiComponents();
		initActionObjects();
		initPart2();
	}

	/*
	 * initGuiComponents: initializing main panels to support dynamic switching of
	 * table views for roles, data collections and user groups
	 */
	private void initGuiComponents() {

		// All four table panes are added to this card panel at the end of this method.
		tableCardLayout_ = new CardLayout();
		tablePanel_ = new JPanel();
		tablePanel_.setLayout(tableCardLayout_);

		// Created before any pane so each pane can be given the same instances.
		findDelegatingAction_ = new FindDelegatingAction();
		sortDelegatingAction_ = new SortDelegatingAction();
		filterDelegatingAction_ = new FilterDelegatingAction();
		clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
		columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();

		/**** User group table =================== *************/
		m_rbacUserGroupTableModel = new RbacUserGroupTableModel();
		// Each pane wraps its own model; getTable() then returns the JVTable that selection and
		// print methods work on.
		m_rbacUserGroupJVTablePane = new JVMultiViewPane(m_rbacUserGroupTableModel);

		m_rbacUserGroupJVTablePane.delegateFindAction(findDelegatingAction_);
		m_rbacUserGroupJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		m_rbacUserGroupJVTablePane.delegateSortAction(sortDelegatingAction_);
		m_rbacUserGroupJVTablePane.delegateFilterAction(filterDelegatingAction_);
		m_rbacUserGroupJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);

		m_rbacUserGroupJVTablePane.setTableTitleText(ST_RbacUserGroup);

		m_rbacUserGroupJVTable = m_rbacUserGroupJVTablePane.getTable();

		// Focus on a table switches to the matching table mode, which refreshes only the widgets
		// and does not refill data.
		m_rbacUserGroupJVTable.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				setModeSelected(selMode.USERTBL);
			};
		});
		m_rbacUserGroupJVTable.autoAdjustColumnsToViewportSize();
		// This window listens to selection so valueChanged can refresh the widgets and the details
		// panel.
		m_rbacUserGroupJVTable.addListSelectionListener(this);
		m_rbacUserGroupJVTable.addActionListener(this);

		/**** Object Collection table =================== *************/
		m_rbacObjectCollectionsTableModel = new RbacObjectCollectionTableModel();
		m_rbacObjectCollectionsJVTablePane = new JVMultiViewPane(m_rbacObjectCollectionsTableModel);

		m_rbacObjectCollectionsJVTablePane.delegateFindAction(findDelegatingAction_);
		m_rbacObjectCollectionsJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		m_rbacObjectCollectionsJVTablePane.delegateSortAction(sortDelegatingAction_);
		m_rbacObjectCollectionsJVTablePane.delegateFilterAction(filterDelegatingAction_);
		m_rbacObjectCollectionsJVTablePane.delegateClearFilterAction(clearFilterDelegatingAction_);

		m_rbacObjectCollectionsJVTablePane.setTableTitleText(ST_RbacObjectCollection);

		m_rbacObjectCollectionsJVTable = m_rbacObjectCollectionsJVTablePane.getTable();

		m_rbacObjectCollectionsJVTable.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				setModeSelected(selMode.OBJTBL);
			};
		});
		m_rbacObjectCollectionsJVTable.autoAdjustColumnsToViewportSize();
		m_rbacObjectCollectionsJVTable.addListSelectionListener(this);
		m_rbacObjectCollectionsJVTable.addActionListener(this);

		// If building the splitter or details panel throws, the error is printed and construction
		// goes on with the next table.
		try {
			m_objectCollectionsSplitterPanel = CommonSplitterPane.getInstance(0, false);
			m_objectCollectionDetailsPanel = new RbacObjectCollectionDetailsPanel(argumentSupplier_);
			m_rbacObjectCollectionsDetailsPane = new JVScrollPane(m_objectCollectionDetailsPanel);
			m_objectCollectionsSplitterPanel.setLeftComponent(m_rbacObjectCollectionsJVTablePane);
			m_objectCollectionsSplitterPanel.setRightComponent(m_rbacObjectCollectionsDetailsPane);
			// Table on the left, details on the right; the same layout is used for the roles and
			// configuration splitters.
			m_objectCollectionsSplitterPanel.setDividerLocation(400);
		} catch (Exception e) {
			e.printStackTrace();
		}

		/**** Roles table =================== *************/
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
			};
		});
		m_rbacRolesJVTable.autoAdjustColumnsToViewportSize();
		m_rbacRolesJVTable.addListSelectionListener(this);
		m_rbacRolesJVTable.addActionListener(this);

		try {
			m_rolesSplitterPanel = CommonSplitterPane.getInstance(0, false);
			m_roleDetailsPanel = new RbacRoleDetailsPanel(argumentSupplier_);
			m_rbacRoleDetailsPane = new JVScrollPane(m_roleDetailsPanel);
			m_rolesSplitterPanel.setLeftComponent(m_rbacRolesJVTablePane);
			m_rolesSplitterPanel.setRightComponent(m_rbacRoleDetailsPane);
			m_rolesSplitterPanel.setDividerLocation(400);
		} catch (Exception e) {
			e.printStackTrace();
		}

		

		/**** Configuration table =================== *************/
		m_rbacConfigurationTableModel = new RbacConfigurationTableModel();
		// Configuration table rows are RbacUserOrGroupInfo objects from the effective-permission
		// callback, shown next to a user/group details panel.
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
			};
		});
		m_rbacConfigurationJVTable.autoAdjustColumnsToViewportSize();
		m_rbacConfigurationJVTable.addListSelectionListener(this);
		m_rbacConfigurationJVTable.addActionListener(this);

		try {
			m_userGrpSplitterPanel = CommonSplitterPane.getInstance(0, false);
			// The second constructor argument is passed as null here.
			m_userGrpDetailsPanel = new RbacUserGroupDetailsPanel(argumentSupplier_, null);
			m_userGrpRoleDetailsPane = new JVScrollPane(m_userGrpDetailsPanel);
			m_userGrpSplitterPanel.setLeftComponent(m_rbacConfigurationJVTablePane);
			m_userGrpSplitterPanel.setRightComponent(m_userGrpRoleDetailsPane);
			m_userGrpSplitterPanel.setDividerLocation(400);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Add the panes to the CardLayout.
		tablePanel_.add(m_rbacUserGroupJVTablePane, USER_GROUP_DISPLAY);
		// Three of the cards are splitter panes, so their JVTable sits inside the splitter and is
		// not the card itself.
		tablePanel_.add(m_objectCollectionsSplitterPanel.getPane(), OBJECT_COLLECTION_DISPLAY);
		tablePanel_.add(m_rolesSplitterPanel.getPane(), ROLES_DISPLAY);
		tablePanel_.add(m_userGrpSplitterPanel.getPane(), CONFIGURATION_DISPLAY);
		// Adds the card panel to the main panel supplied by the base class.
		addToMainPanel(tablePanel_);

	}

	private void initActionObjects() {

		// One NewAction class serves three commands; each instance dispatches on the event's
		// action command, not on which field holds it.
		m_newObjCollectionAction = new NewAction();
		m_newRolesAction = new NewAction();
		m_newuserGrpPrivilegesAction = new NewAction();
		m_viewmodifyObjCollectionAction = new ViewModifyAction();
		m_viewmodifyRolesAction = new ViewModifyAction();
		m_viewmodifyuserGrpPrivilegesAction = new ViewModifyAction();

		// Only one delete and one refresh action exist; DeleteAction picks what to delete from the
		// current card.
		m_deleteAction = new DeleteAction();
		m_refreshAction = new RefreshAction();
	}

	private void initPart2() {

		// Set wait cursor
		Window parentWindow = Util.getWindow(getFrame());
		// The old cursor is saved and restored at the end of this method.
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		/****** Object collections ************* auxiliary ********/
		m_rbacObjectCollectionsJVTablePane
				.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_OBJECT_COLLECTIONS));
		// Tree popups hold only the matching New item, while the table popups built just above
		// also carry View/Modify and Delete.
		objCollectionTreePopupMenu = new CommonPopupMenu();
		objCollectionTreePopupMenu.add(
				createMenuItem(NEW_OBJCOLLECTION, MNe_Popup_New_ObjCollection, URL_Applications_Node));

		/****** Roles ************* auxiliary ********/
		m_rbacRolesJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_ROLES));
		rolesTreePopupMenu = new CommonPopupMenu();
		rolesTreePopupMenu.add(createMenuItem(NEW_ROLES, MNe_Popup_New_Roles, URL_GF_AllLogTMenuIcon));

		/****** User Groups ************* auxiliary ********/
		m_rbacConfigurationJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(dispmode.TABLE_CONFIGURATION));
		userGrpPrivilegesTreePopupMenu = new CommonPopupMenu();
		userGrpPrivilegesTreePopupMenu
				.add(createMenuItem(NEW_USRGRP_PRIVILEGES, MNe_Popup_New_UsrGrp_Privileges, URL_Group_Node));

		/***************************************************/
		m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);
		// Must come before the fetch calls below, which register their listeners on this delegate.
		m_rbacDelegate = m_serverPortal.getRbacDelegate();

		// Each fetch registers a callback with the delegate; the tables are filled when the
		// callbacks fire, not by these calls.
		_fetchRbacRolesList(); // fetch all the roles...

		_fetchObjectCollections(); // fetch all object collections info...

		_fetchAvailableObjects(); // fetch all available objects info...

		_fetchRbacUserGroupList(); // fetch all the user groups and their roles.

		// Called here so the menu bar is built once during start-up.
		getMenuBar();
		resetMenuAndToolbarWidgets();

		// Restore normal cursor.
		parentWindow.setCursor(saveCursor);
		// All busy flags are still false here, so this hides any animation that is showing and
		// recomputes the controls.
		updateBusyState();

	}

	/**
	 * Returns the static map itself, not a copy; the effective-permission callback clears the old
	 * map and then stores a new one.
	 */
	public static Map<RbacUserOrGroupInfo, Map<RbacRoleInfo, TreeSet<RbacCollectionInfo>>> getUserGrpMap() {
		return m_userRoleObjMap;
	}

	/**
	 * Selects the first data-model row and shows it in the details panel; an empty roles table
	 * leaves both untouched.
	 */
	private void _setRoleDetailsInitialView() {

		if (m_rbacRolesJVTable.getRowCount() > 0) {
			m_rbacRolesJVTable.setSelectedDataModelRows(new int[] { 0 });
			RbacRoleInfo r = m_rbacRolesTableModel.getRowObject(0);
			m_roleDetailsPanel.displaySelectedRole(r);
		}
	}

	/**
	 * Same first-row selection for the configuration table, using the user/group details panel.
	 */
	private void _setUserGroupDetailsInitialView() {

		if (m_rbacConfigurationJVTable.getRowCount() > 0) {
			m_rbacConfigurationJVTable.setSelectedDataModelRows(new int[] { 0 });
			RbacUserOrGroupInfo userinfo = m_rbacConfigurationTableModel.getRowObject(0);
			m_userGrpDetailsPanel.displayAssignedRolesObjectGrp(userinfo);
		}
	}

	/**
	 * Combines the six operation flags; for example, while a role refresh runs, amBusy is true and
	 * the animation is shown once.
	 */
	private void updateBusyState() {

		boolean amBusy = m_roleDeleteActive || m_roleRefreshActive || m_collectionDeleteActive || m_userGrpDeleteActive
				|| m_collectionRefreshActive || m_userGrpRefreshActive;

		// The XOR is true only when the wanted state differs from busyShowing_, so the animation
		// is never shown or hidden twice in a row.
		if (amBusy ^ busyShowing_) {
			if (amBusy) {
				showBusyAnimation();
			} else {
				hideBusyAnimation();
			}
		}
		// Runs after any animation change because _setControlsState disables every action while
		// busyShowing_ is true.
		resetMenuAndToolbarWidgets();
	}

	private void _fetchRbacRolesList() {

		// Each role result replaces m_roleList, refills the roles table, selects the first row and
		// recomputes the enabled actions.
		m_rbacDelegate.addRoleListener(new RbacDelegateCallback() {

			public void operationComplete(final RbacDelegateCallbackResult cb) {

				m_roleList = cb.getRoleInfoList();
				filterAndDisplayRoles(null);
				_setRoleDetailsInitialView();
				_setControlsState();
				
			}
		});
	}

	/**
	 * Handles effective-permission results, which feed both the configuration table and the static
	 * user/role/collection map.
	 */
	private void _fetchRbacUserGroupList() {

		m_rbacDelegate.addEffectivePermissionsListener(new RbacDelegateCallback() {

			public void operationComplete(final RbacDelegateCallbackResult cb) {

				m_userGrplist = cb.getEffectivePermissionsUsersAndUsergroupsList();
				// Clearing before replacing also empties the map object that earlier getUserGrpMap
				// callers may still hold.
				m_userRoleObjMap.clear();
				m_userRoleObjMap = cb.getEffectivePermissionsUserOrGroupMap();
				filterAndDisplayUserGrpPrivileges(null);
				_setUserGroupDetailsInitialView();
				_setControlsState();
				
			}
		});
	}

	/**
	 * Handles collection results, refills the collections table and chooses what the details panel
	 * shows.
	 */
	private void _fetchObjectCollections() {

		m_rbacDelegate.addCollectionListener(new RbacDelegateCallback() {

			public void operationComplete(final RbacDelegateCallbackResult cb) {

				// The old count is taken before the list is replaced; it shows whether the number
				// of collections changed.
				int prev_size = (m_collections == null) ? 0 : m_collections.size();

				m_collections = cb.getCollectionInfoList();
				filterAndDisplayObjectCollections(null);
				_setControlsState();

				// Count unchanged: the group already shown is looked up by equals in the new list
				// and shown again from the new object, e.g. 3 collections before and after
				// refreshes the same group.
				RbacCollectionInfo detailsGroup = m_objectCollectionDetailsPanel.getObjectGroupInfo();
				if ((null != detailsGroup) && (null != m_collections) && (prev_size == m_collections.size())) {
					for (Iterator iterator = m_collections.iterator(); iterator.hasNext();) {
						RbacCollectionInfo currentGroup = (RbacCollectionInfo) iterator.next();
						if (currentGroup.equals(detailsGroup)) {
							m_objectCollectionDetailsPanel.displaySelectedGroup(currentGroup);
							break;
						}
					}
				} else {
					if (null != m_collections && !m_collections.isEmpty()) {
						// Count changed or nothing shown: the last collection is displayed, e.g.
						// going from 3 to 4 collections shows index 3.
						m_objectCollectionDetailsPanel.displaySelectedGroup(m_collections.get(m_collections.size() - 1));
					}
				}
			}
		});
	}

	/**
	 * Available-object results are only used to recompute enabled actions.
	 */
	private void _fetchAvailableObjects() {

		m_rbacDelegate.addAvailableObjectListener(new RbacDelegateCallback() {

			public void operationComplete(final RbacDelegateCallbackResult cb) {
				_setControlsState();
				
			}
		});
	}

	/**
	 * Builds the table popup for one card: New, View/Modify and Delete items; any other card gets
	 * an empty array.
	 */
	private JComponent[] createJPopupMenu(dispmode tableView) {
		ArrayList<JComponent> popup = new ArrayList<JComponent>();

		// New, View/Modify and Delete entries for the given table
		if (tableView == dispmode.TABLE_OBJECT_COLLECTIONS) {
			popup.add(createMenuItem(NEW_OBJCOLLECTION, MNe_Popup_New_ObjCollection, URL_Applications_Node));
			popup.add(createMenuItem(VIEWMODIFY_OBJCOLLECTION, MNe_Popup_ViewModify_ObjCollection, URL_Gs_Change));
			popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
		}

		if (tableView == dispmode.TABLE_ROLES) {
			popup.add(createMenuItem(NEW_ROLES, MNe_Popup_New_Roles, URL_GF_AllLogTMenuIcon));
			popup.add(createMenuItem(VIEWMODIFY_ROLES, MNe_Popup_View_Roles, URL_Gs_Change));
			popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
		}

		if (tableView == dispmode.TABLE_CONFIGURATION) {
			popup.add(createMenuItem(NEW_USRGRP_PRIVILEGES, MNe_Popup_New_UsrGrp_Privileges, URL_Group_Node));
			popup.add(createMenuItem(VIEWMODIFY_USRGRP_PRIVILEGES, MNe_Popup_View_UserGroups, URL_Gs_Change));
			popup.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));
		}

		// Copies the list into a typed array, as setCustomPopupMenuComponents takes JComponent[].
		JComponent[] popupComponents = new JComponent[popup.size()];
		popup.toArray(popupComponents);
		return popupComponents;
	}

	/**
	 * Create a menu item from this url and this action and set its enabled state
	 * based on the enabled state of the action.
	 */
	private ActionMenuItem createBoundMenuItem(String text, URL url, CommonAbstractAction action) {
		// The enabled state is copied from the action when the item is built.
		ActionMenuItem actionMenuItem = createMenuItem(text, url, action);
		actionMenuItem.setEnabled(action.isEnabled());
		return actionMenuItem;
	}

	/**
	 * Shows the card for the given mode, records it as the current view, and returns the base
	 * class panel.
	 */
	public JPanel setCurrentView(dispmode mode) {

		switch (mode) {

		case TABLE_USER_GROUPS:
			tableCardLayout_.show(tablePanel_, USER_GROUP_DISPLAY);
			break;
		case TABLE_OBJECT_COLLECTIONS:
			tableCardLayout_.show(tablePanel_, OBJECT_COLLECTION_DISPLAY);
			break;
		case TABLE_ROLES:
			tableCardLayout_.show(tablePanel_, ROLES_DISPLAY);
			break;
		case TABLE_CONFIGURATION:
			tableCardLayout_.show(tablePanel_, CONFIGURATION_DISPLAY);
			break;
		default:
			break;
		}

		// Set after the card switch; every selection, print and action method reads this field.
		m_currentTableView = mode;

		return getPanel();
	}

	/**
	 * Overrides the base method; the flag is ignored and the work goes to the private no-argument
	 * version.
	 */
	protected void resetMenuAndToolbarWidgets(boolean _no_care) {
		resetMenuAndToolbarWidgets();
	}

	/**
	 * updateTableTitle always returns true, so the control states are recomputed on every call.
	 */
	private void resetMenuAndToolbarWidgets() {

		if (updateTableTitle()) {
			_setControlsState();
		}
	}

	/**
	 * Works out the enabled state of each action into locals and applies them in the finally
	 * block, so every early return still updates the actions.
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

		// If the busy animation is showing, the return leaves every local false, so all actions,
		// refresh and New included, are disabled.
		try {
			// if JOptionPane (busy animation) is being displayed, do not update the
			// widget states.
			if (busyShowing_) {
				return;
			}

			// With no busy state, New and Refresh are enabled whatever is selected.
			s_newObjCollAction = true;
			s_newRolesAction = true;
			s_newUsrgrpPrivilegesAction = true;
			s_refreshAction = true;

			// Reads the selection of the current card; with none selected only New and Refresh end
			// up enabled.
			Object[] selectedObjects = getSelectedObjects();
			if (selectedObjects.length == 0)
				return;
			// In a tree mode, delete and view/modify stay disabled even if the table has a
			// selection.
			if (isTree())
				return;
			if (!isTree()) {

				// Object collections and configuration
				if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS
						|| m_currentTableView == dispmode.TABLE_CONFIGURATION) {
					// For collections and configuration the same three flags are set; the
					// user-groups card has no branch, so delete and view/modify stay off there.
					s_deleteAction = true;
					s_viewObjCollAction = true;
					s_viewUsrgrpPrivilegesAction = true;

				} else if (m_currentTableView == dispmode.TABLE_ROLES) { // Roles

					// Roles start with delete and view/modify enabled and are narrowed by the loop
					// below.
					s_deleteAction = true;
					s_viewmodifyRolesAction = true;
					s_viewpredefinedRolesAction = false;

					// iterate through selectedObjects and verify if systemDefined is true
					RbacRoleInfo roleinfo[] = (RbacRoleInfo[]) selectedObjects;

					// The cast holds because getObjectsFromTable builds an RbacRoleInfo[] on the
					// roles card and the empty case has already returned.
					if (roleinfo != null) {
						for (RbacRoleInfo obj : roleinfo) {
							// One system-defined role anywhere in the selection disables delete
							// and view/modify for the whole selection.
							if (obj.getSystemDefined()) {
								s_deleteAction = false;
								s_viewpredefinedRolesAction = true;
								s_viewmodifyRolesAction = false;
								break;
							}
						}

					}
				}
			}

		} finally {
			// Each setEnabled runs only when the value changes.
			if (m_refreshAction.isEnabled() != s_refreshAction) {
				m_refreshAction.setEnabled(s_refreshAction);
			}

			// data collections
			if (m_newObjCollectionAction.isEnabled() != s_newObjCollAction) {
				m_newObjCollectionAction.setEnabled(s_newObjCollAction);
			}

			// roles
			if (m_newRolesAction.isEnabled() != s_newRolesAction) {
				m_newRolesAction.setEnabled(s_newRolesAction);
			}

			// User Group Privileges
			if (m_newuserGrpPrivilegesAction.isEnabled() != s_newUsrgrpPrivilegesAction) {
				m_newuserGrpPrivilegesAction.setEnabled(s_newUsrgrpPrivilegesAction);
			}

			// delete
			if (m_deleteAction.isEnabled() != s_deleteAction) {
				m_deleteAction.setEnabled(s_deleteAction);
			}

			// data collections
			if (m_viewmodifyObjCollectionAction.isEnabled() != s_viewObjCollAction) {
				m_viewmodifyObjCollectionAction.setEnabled(s_viewObjCollAction);
			}

			// roles
			if (m_viewmodifyRolesAction.isEnabled() != s_viewmodifyRolesAction) {
				m_viewmodifyRolesAction.setEnabled(s_viewmodifyRolesAction);
			}

			// User Group Privileges
			if (m_viewmodifyuserGrpPrivilegesAction.isEnabled() != s_viewUsrgrpPrivilegesAction) {
				m_viewmodifyuserGrpPrivilegesAction.setEnabled(s_viewUsrgrpPrivilegesAction);
			}

		}
	}

	/**
	 * Both entries of each pair are the same, so the singular/plural choice in updateTableTitle
	 * yields the same format string.
	 */
	private static final String[] _userGrpMsgs = { FMT_Selected_User_group, FMT_Selected_User_group };
	private static final String[] _objectcollMsgs = { FMT_Selected_Object_Collection, FMT_Selected_Object_Collection };
	private static final String[] _rolesMsgs = { FMT_Selected_Roles, FMT_Selected_Roles };
	private static final String[] _configMsgs = { FMT_Selected_Configurations, FMT_Selected_Configurations };

	/**
	 * Writes the title of the current card's pane from its row and selection counts, then returns
	 * true.
	 */
	public boolean updateTableTitle() {

		// These placeholders are replaced by the current card's table, pane and messages in the
		// branches below.
		JVTable from = new JVTable();
		JVMultiViewPane to = new JVMultiViewPane();
		String[] msgs = new String[0];

		if (m_currentTableView == dispmode.TABLE_USER_GROUPS) {
			from = m_rbacUserGroupJVTable;
			to = m_rbacUserGroupJVTablePane;
			msgs = _userGrpMsgs;
		} else if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS) {
			from = m_rbacObjectCollectionsJVTable;
			to = m_rbacObjectCollectionsJVTablePane;
			msgs = _objectcollMsgs;

		} else if (m_currentTableView == dispmode.TABLE_ROLES) {
			from = m_rbacRolesJVTable;
			to = m_rbacRolesJVTablePane;
			msgs = _rolesMsgs;
		} else if (m_currentTableView == dispmode.TABLE_CONFIGURATION) {
			from = m_rbacConfigurationJVTable;
			to = m_rbacConfigurationJVTablePane;
			msgs = _configMsgs;
		}

		// Counts use data-model rows of the selected table.
		int[] selectedRows = from.getSelectedDataModelRows();
		int totalRows = from.getRowCount();
		// The first format argument is the total row count, the second the selected count; for
		// example 5 rows with 2 selected gives {"5", "2"}.
		String[] args = { totalRows + "", selectedRows.length + "" };
		// Singular form when totalRows is 1, otherwise plural.
		String fmt = (totalRows == 1) ? msgs[0] : msgs[1];
		to.setTableTitleText(Util.format(fmt, args));
		return (true);
	}

	/**
	 * Records the mode, then either refills and switches cards (tree modes) or only refreshes
	 * widgets (table modes).
	 */
	public void setModeSelected(selMode selection) {
		m_currentMode = selection;
		// Each tree case refills its table from the stored list before showing its card.
		switch (selection) {

		case USERGRPTREE:
			filterAndDisplayUsersGroups(null);
			setCurrentView(dispmode.TABLE_USER_GROUPS);
			break;

		case OBJCOLLECTIONTREE:
			filterAndDisplayObjectCollections(null);
			setCurrentView(dispmode.TABLE_OBJECT_COLLECTIONS);
			break;

		case ROLESTREE:
			filterAndDisplayRoles(null);
			setCurrentView(dispmode.TABLE_ROLES);
			break;

		case CONFIGTREE:
			filterAndDisplayUserGrpPrivileges(null);
			setCurrentView(dispmode.TABLE_CONFIGURATION);
			break;

		// The four table cases fall through to one widget refresh.
		case USERTBL:

		case OBJTBL:

		case ROLESTBL:

		case CONFIGTBL:
			resetMenuAndToolbarWidgets();
			break;
		}
	}

	public void refreshDisplay(BitSet which, boolean flag, boolean reloadData) {
	}

	protected void doAction(String cmd) {
	}

	/**
	 * Print, copy and flavour requests go to the table of the current card; null is returned if no
	 * card matches.
	 */
	public DocFlavor getDocFlavor() {
		if (m_currentTableView == dispmode.TABLE_USER_GROUPS)
			return m_rbacUserGroupJVTable.getDocFlavor();
		else if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS)
			return m_rbacObjectCollectionsJVTable.getDocFlavor();
		else if (m_currentTableView == dispmode.TABLE_ROLES)
			return m_rbacRolesJVTable.getDocFlavor();
		else if (m_currentTableView == dispmode.TABLE_CONFIGURATION)
			return m_rbacConfigurationJVTable.getDocFlavor();
		// Reached only when m_currentTableView matches none of the four views.
		return null;
	}

	public Object getPrintData(PageFormat pageFormat) {
		if (m_currentTableView == dispmode.TABLE_USER_GROUPS)
			return m_rbacUserGroupJVTable.getPrintData(pageFormat);
		else if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS)
			return m_rbacObjectCollectionsJVTable.getPrintData(pageFormat);
		else if (m_currentTableView == dispmode.TABLE_ROLES)
			return m_rbacRolesJVTable.getPrintData(pageFormat);
		else if (m_currentTableView == dispmode.TABLE_CONFIGURATION)
			return m_rbacConfigurationJVTable.getPrintData(pageFormat);
		return null;
	}

	public Transferable getTransferable() {
		if (m_currentTableView == dispmode.TABLE_USER_GROUPS)
			return m_rbacUserGroupJVTable.getTransferable();
		else if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS)
			return m_rbacObjectCollectionsJVTable.getTransferable();
		else if (m_currentTableView == dispmode.TABLE_ROLES)
			return m_rbacRolesJVTable.getTransferable();
		else if (m_currentTableView == dispmode.TABLE_CONFIGURATION)
			return m_rbacConfigurationJVTable.getTransferable();
		return null;
	}

	/**
	 * First of the selected objects, or null when none is selected.
	 */
	public Object getSelectedObject() {
		Object[] objects = getSelectedObjects();
		if (objects == null || objects.length == 0)
			return null;
		return objects[0];
	}

	/**
	 * Widgets are refreshed first, then the first selected object is shown in the details panel
	 * for its type.
	 */
	public void valueChanged(ListSelectionEvent e) {
		resetMenuAndToolbarWidgets();

		// Only table selection events update a details panel.
		if (e.getSource() instanceof JVTable) {

			Object o = getSelectedObject();

			// Dispatch is by the object's class; rows from both the user-groups and configuration
			// tables are RbacUserOrGroupInfo and go to the user/group details panel.
			if (o != null && o instanceof RbacRoleInfo) {
				m_roleDetailsPanel.displaySelectedRole((RbacRoleInfo) o);

			} else if (o != null && o instanceof RbacCollectionInfo) {
				m_objectCollectionDetailsPanel.displaySelectedGroup((RbacCollectionInfo) o);
			} else if (o != null && o instanceof RbacUserOrGroupInfo) {
				m_userGrpDetailsPanel.displayAssignedRolesObjectGrp((RbacUserOrGroupInfo) o);
			}

		}
	}

	/**
	 * Built once and cached in menubar_; later calls return the same bar.
	 */
	public JMenuBar getMenuBar() {

		// Edit and Action menus both hold a Delete item bound to the one shared delete action.
		if (menubar_ == null) {
			menubar_ = new JMenuBar();

			/************************************************************
			 * Edit
			 ************************************************************/
			CommonMenu editMenu = new CommonMenu(MN_Edit);

			editMenu.addSeparator();
			editMenu.add(createBoundMenuItem(MN_Delete, URL_Gs_Delete, m_deleteAction));
			menubar_.add(editMenu);

			/************************************************************
			 * Action
			 ************************************************************/
			// Action menu
			CommonMenu actionMenu = new CommonMenu(MN_Actions);
			CommonMenu newSubmenu = new CommonMenu(MN_New);
			newSubmenu.add(createMenuItem(NEW_OBJCOLLECTION, MNe_New_ObjCollection, URL_Applications_Node));
			newSubmenu.add(createMenuItem(NEW_ROLES, MNe_New_Roles, URL_GF_AllLogTMenuIcon));
			newSubmenu.add(
					createMenuItem(NEW_USRGRP_PRIVILEGES, MNe_Popup_New_UsrGrp_Privileges, URL_Group_Node));
			actionMenu.add(newSubmenu);

			actionMenu.addSeparator();
			actionMenu.add(createBoundMenuItem(MNe_Delete, URL_Gs_Delete, m_deleteAction));

			actionMenu.addSeparator();
			menubar_.add(actionMenu);

			/************************************************************
			 * View
			 ************************************************************/
			// View menu
			CommonMenu viewMenu = new CommonMenu(MN_View);
			viewMenu.add(createBoundMenuItem(MN_Refresh, URL_Gs_Refresh, m_refreshAction));

			viewMenu.addSeparator();
			viewMenu.add(columnLayoutDelegatingAction_);
			viewMenu.add(sortDelegatingAction_);
			viewMenu.addSeparator();
			viewMenu.add(filterDelegatingAction_);
			viewMenu.add(clearFilterDelegatingAction_);

			menubar_.add(viewMenu);

			// Help menu
			CommonMenu helpMenu = new CommonMenu(MN_Help);
			// "help-topics" is the command handed to createMenuItem for the Help item.
			helpMenu.add(createMenuItem("help-topics", MN_Help_Topics, URL_Gs_Help));

			menubar_.add(helpMenu);
		}
		return menubar_;
	}

	/**
	 * True only for the four tree modes; the table modes and RBAC give false.
	 */
	private boolean isTree() {

		return (m_currentMode == selMode.USERGRPTREE || m_currentMode == selMode.OBJCOLLECTIONTREE
				|| m_currentMode == selMode.ROLESTREE || m_currentMode == selMode.CONFIGTREE);
	}

	/**
	 * Keys are the card display names; the user-group name or any other string gives null.
	 */
	public CommonPopupMenu getTreePopupMenu(String popupType) {

		if (popupType.equals(OBJECT_COLLECTION_DISPLAY))
			return objCollectionTreePopupMenu;
		else if (popupType.equals(ROLES_DISPLAY))
			return rolesTreePopupMenu;
		else if (popupType.equals(CONFIGURATION_DISPLAY))
			return userGrpPrivilegesTreePopupMenu;
		else
			return null;
	}

	/**
	 * Returns the selected row objects of the current card, typed by getObjectsFromTable; null if
	 * no card matches.
	 */
	public Object[] getSelectedObjects() {
		BaseInfo[] returnInfoList = null;

		if (m_currentTableView == dispmode.TABLE_USER_GROUPS) {
			returnInfoList = getObjectsFromTable(m_rbacUserGroupJVTable);
		} else if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS) {
			returnInfoList = getObjectsFromTable(m_rbacObjectCollectionsJVTable);
		} else if (m_currentTableView == dispmode.TABLE_ROLES) {
			returnInfoList = getObjectsFromTable(m_rbacRolesJVTable);
		} else if (m_currentTableView == dispmode.TABLE_CONFIGURATION) {
			returnInfoList = getObjectsFromTable(m_rbacConfigurationJVTable);
		}
		return returnInfoList;
	}

	/**
	 * Builds an array typed to the current card's row class, so callers can cast it to
	 * RbacRoleInfo[] and similar.
	 */
	private BaseInfo[] getObjectsFromTable(JVTable table) {
		// Data-model indexes are used so getRowObject finds the right object after sorting or
		// filtering.
		int[] selectedRows = table.getSelectedDataModelRows();

		BaseInfo[] returnInfo = null;

		// With no selection an empty BaseInfo[0] is returned, so callers should check the length
		// before casting to a subtype array.
		if (selectedRows.length > 0) {

			// The model is chosen by the current card, not by the table passed in, so the two must
			// match.
			if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS) {
				returnInfo = new RbacCollectionInfo[selectedRows.length];

				for (int i = 0; i < selectedRows.length; i++) {
					returnInfo[i] = m_rbacObjectCollectionsTableModel.getRowObject(selectedRows[i]);
				}
			} else if (m_currentTableView == dispmode.TABLE_USER_GROUPS) {
				returnInfo = new RbacUserOrGroupInfo[selectedRows.length];

				for (int i = 0; i < selectedRows.length; i++) {
					returnInfo[i] = m_rbacUserGroupTableModel.getRowObject(selectedRows[i]);
				}
			} else if (m_currentTableView == dispmode.TABLE_ROLES) {
				returnInfo = new RbacRoleInfo[selectedRows.length];

				for (int i = 0; i < selectedRows.length; i++) {
					returnInfo[i] = m_rbacRolesTableModel.getRowObject(selectedRows[i]);
				}
			} else if (m_currentTableView == dispmode.TABLE_CONFIGURATION) {
				returnInfo = new RbacUserOrGroupInfo[selectedRows.length];
				for (int i = 0; i < selectedRows.length; i++) {
					returnInfo[i] = m_rbacConfigurationTableModel.getRowObject(selectedRows[i]);
				}
			}
		} else {
			returnInfo = new BaseInfo[0];
		}
		return returnInfo;
	}

	/**
	 * Built once and cached in toolbar_.
	 */
	public JToolBar getToolBar() {

		if (toolbar_ == null) {
			toolbar_ = new JToolBar();
			JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
			JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);
			// The clear-filter button starts disabled.
			m_toolBarButton_CLEAR_FILTER.setEnabled(false);

			toolbar_.add(m_toolBarButton_FILTER);
			toolbar_.add(m_toolBarButton_CLEAR_FILTER);

			addToolBarSpacer(toolbar_);

			// Toolbar New buttons use the same commands as the menu New items, so the same
			// NewAction handles them.
			toolbar_.add(createImageButton(NEW_OBJCOLLECTION, TT_New_Object_Collection, URL_Applications_Node));
			toolbar_.add(createImageButton(NEW_ROLES, TT_New_Roles, URL_GF_AllLogTMenuIcon));
			toolbar_.add(createImageButton(NEW_USRGRP_PRIVILEGES, TT_New_UsrGrp_Privileges, URL_Group_Node));

			addToolBarSpacer(toolbar_);

			// Bound to m_deleteAction and copies its enabled state when built.
			toolbar_.add(createBoundToolbarButton(TT_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete, m_deleteAction));

			addToolBarSpacer(toolbar_);

			// "refresh" is both the command getActionObject maps to m_refreshAction and the add
			// constraint.
			toolbar_.add(createImageButton("refresh", TT_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh),
					"refresh");

		}
		return toolbar_;
	}

	/**
	 * Like createBoundMenuItem, copies the action's enabled state when the button is built.
	 */
	private CommonImageButton createBoundToolbarButton(String tooltip, URL url, CommonAbstractAction action) {

		CommonImageButton imageButton = createImageButton(tooltip, url, action);
		imageButton.setEnabled(action.isEnabled());
		return imageButton;
	}

	public void baseInfoSelected(BaseInfoSelectionEvent arg0) {

	}

	public void actionPerformed(ActionEvent e) {

		super.actionPerformed(e);
	}

	// Fills the user/group table with fixed entries
	private void filterAndDisplayUsersGroups(RbacUserOrGroupInfo selectedinfo) {

		ArrayList<RbacUserOrGroupInfo> displayList = new ArrayList<RbacUserOrGroupInfo>();

		RbacUserOrGroupInfo user1 = new RbacUserOrGroupInfo("user1", "RMNUS", IDomainType.AD_DOMAIN, null, null);
		RbacUserOrGroupInfo user2 = new RbacUserOrGroupInfo("user2", "RMNUS", IDomainType.AD_DOMAIN, null, null);

		RbacUserOrGroupInfo user3 = new RbacUserOrGroupInfo("Group1", "RMNUS", IDomainType.AD_DOMAIN, null, null);

		RbacUserOrGroupInfo user4 = new RbacUserOrGroupInfo("Group2", "RMNUS", IDomainType.AD_DOMAIN, null, null);

		displayList.add(user1);
		displayList.add(user2);
		displayList.add(user3);
		displayList.add(user4);

		// Replaces the model data, then reapplies the table's selection from its row-object hash.
		m_rbacUserGroupTableModel.setTableData(displayList);
		m_rbacUserGroupJVTable.setSelectedRowsFromHash(m_rbacUserGroupJVTable.getSelectedRowObjectHash());

	}

	private void filterAndDisplayObjectCollections(RbacCollectionInfo selectedinfo) {

		ArrayList<RbacCollectionInfo> displayList = new ArrayList<RbacCollectionInfo>();

		// Copies m_collections into a new list before handing it to the model.
		displayList.addAll(m_collections);

		m_rbacObjectCollectionsTableModel.setTableData(displayList);
		m_rbacObjectCollectionsJVTable
				.setSelectedRowsFromHash(m_rbacObjectCollectionsJVTable.getSelectedRowObjectHash());
	}

	/**
	 * Hands m_roleList itself to the model and reapplies the selection.
	 */
	private void filterAndDisplayRoles(RbacRoleInfo selectedinfo) {

		ArrayList<RbacRoleInfo> displayList = m_roleList;

		m_rbacRolesTableModel.setTableData(displayList);
		m_rbacRolesJVTable.setSelectedRowsFromHash(m_rbacRolesJVTable.getSelectedRowObjectHash());
	}

	/**
	 * Hands m_userGrplist itself to the configuration model and reapplies the selection.
	 */
	private void filterAndDisplayUserGrpPrivileges(RbacEffectivePermissionInfo selectedinfo) {

		ArrayList<RbacUserOrGroupInfo> displayList = m_userGrplist;

		m_rbacConfigurationTableModel.setTableData(displayList);
		m_rbacConfigurationJVTable.setSelectedRowsFromHash(m_rbacConfigurationJVTable.getSelectedRowObjectHash());
	}

	/**
	 * Maps command strings to actions; delete has no command here and any unknown command returns
	 * null.
	 */
	public CommonAbstractAction getActionObject(String cmd) {

		if (cmd.equals(NEW_OBJCOLLECTION)) return m_newObjCollectionAction;
		else if (cmd.equals(NEW_ROLES)) return m_newRolesAction;
		else if (cmd.equals(NEW_USRGRP_PRIVILEGES)) return m_newuserGrpPrivilegesAction;
		else if (cmd.equals(VIEWMODIFY_OBJCOLLECTION)) return m_viewmodifyObjCollectionAction;
		else if (cmd.equals(VIEWMODIFY_ROLES)) return m_viewmodifyRolesAction;
		else if (cmd.equals(VIEWMODIFY_USRGRP_PRIVILEGES)) return m_viewmodifyuserGrpPrivilegesAction;
		else if (cmd.equals("refresh")) return m_refreshAction;
		else
			return null;
	}

	/**
	 * A second call while a role refresh is running does nothing, as the flag is still set.
	 */
	private void do_refreshRoles() {

		if (!m_roleRefreshActive) {

			// The flag is set and busy state shown before the delegate call so the animation
			// appears at once.
			m_roleRefreshActive = true;
			updateBusyState();
			m_rbacDelegate.refreshRbacRoles(new RbacDelegateCallback() {

				public void operationComplete(final RbacDelegateCallbackResult cb) {
					// Clearing the flag and recomputing busy state lets the next refresh run; new
					// data arrives through the role listener.
					m_roleRefreshActive = false;
					updateBusyState();
				}
			});
		}
	}

	/**
	 * Refresh is one action for every card and calls do_refreshAll.
	 */
	class RefreshAction extends CommonAbstractAction {
		public void actionPerformed(ActionEvent e) {
			do_refreshAll();
		}

	}

	/**
	 * Starts a role refresh and a collection refresh; each is skipped if already running.
	 */
	private void do_refreshAll() {

		do_refreshRoles();
		do_refreshObjCollections();

	}

	/**
	 * Guarded by m_roleDeleteActive so only one role delete runs at a time.
	 */
	private void do_deleteRoles(RbacRoleInfo[] selrole) {
		if (!m_roleDeleteActive) {

			m_roleDeleteActive = true;
			updateBusyState();

			// The callback clears the flag whatever the result; table updates come through the
			// role listener.
			m_rbacDelegate.deleteRbacRoles(selrole, new RbacDelegateCallback() {

				public void operationComplete(final RbacDelegateCallbackResult cb) {

					m_roleDeleteActive = false;
					updateBusyState();
				}
			});
		}
	}

	/**
	 * Removes the role assignments of the selected users or groups; guarded by its own flag.
	 */
	private void do_deleteUserGrpMapping(RbacUserOrGroupInfo[] info) {

		if (!m_userGrpDeleteActive) {

			m_userGrpDeleteActive = true;
			updateBusyState();

			// Arrays.asList wraps the selected array as the list the delegate takes.
			m_rbacDelegate.deleteEffectivePermissions(Arrays.asList(info), new RbacDelegateCallback() {

				public void operationComplete(final RbacDelegateCallbackResult cb) {

					m_userGrpDeleteActive = false;
					updateBusyState();

					// When the configuration table is empty after the delete, the details panel is
					// cleared with null.
					if (m_rbacConfigurationJVTable.getRowCount() == 0) {
						m_userGrpDetailsPanel.displayAssignedRolesObjectGrp(null);
					}
				}
			});
		}

	}

	/**
	 * Guarded by m_collectionRefreshActive; new data arrives through the collection listener.
	 */
	private void do_refreshObjCollections() {

		if (!m_collectionRefreshActive) {

			m_collectionRefreshActive = true;
			updateBusyState();
			m_rbacDelegate.refreshCollections(new RbacDelegateCallback() {

				public void operationComplete(final RbacDelegateCallbackResult result) {
					m_collectionRefreshActive = false;
					updateBusyState();
				}
			});
		}

	}

	/**
	 * Guarded by m_collectionDeleteActive; a second delete while one runs is ignored.
	 */
	private void do_deleteObjCollection(RbacCollectionInfo[] selObjCollection) {
		if (!m_collectionDeleteActive) {

			m_collectionDeleteActive = true;
			updateBusyState();
			m_rbacDelegate.deleteCollections(selObjCollection, new RbacDelegateCallback() {

				public void operationComplete(final RbacDelegateCallbackResult cb) {

					// The details panel is cleared before the flag is reset; the collection
					// listener later picks what to show.
					m_objectCollectionDetailsPanel.displaySelectedGroup(null);
					m_collectionDeleteActive = false;
					updateBusyState();
				}
			});
		}
	}

	/**
	 * Opens an empty add dialog for the kind named by the action command.
	 */
	public class NewAction extends CommonAbstractAction {
		public void actionPerformed(ActionEvent e) {
			debugPrint("RbacManagement::NewAction.actionPerformed");

			String actionCmd = e.getActionCommand();

			if (actionCmd.equals(NEW_OBJCOLLECTION)) {
				// Any earlier dialog of the same kind is disposed first, so each field refers to
				// at most one dialog.
				if (m_newCollectionDlg != null) {
					m_newCollectionDlg.dispose();
				}

				m_newCollectionDlg = new RbacAddModifyCollectionDlg(argumentSupplier_, null, null);
				m_newCollectionDlg.setVisible(true);
			}

			else if (actionCmd.equals(NEW_ROLES)) {
				if (m_newRoleDlg != null) {
					m_newRoleDlg.dispose();
				}

				m_newRoleDlg = new RbacAddModifyRoleDlg(argumentSupplier_, null, null);
				m_newRoleDlg.setVisible(true);
			}

			else if (actionCmd.equals(NEW_USRGRP_PRIVILEGES)) {
				if (m_newUserGroupDlg != null) {
					m_newUserGroupDlg.dispose();
				}

				m_newUserGroupDlg = new RbacUserGroupAssociationDialog(argumentSupplier_, null, null, null);
				m_newUserGroupDlg.setVisible(true);
			}
		}
	}

	/**
	 * Opens the add/modify dialog for the first selected collection or role and shows it in the
	 * details panel; it handles only those two commands.
	 */
	public class ViewModifyAction extends CommonAbstractAction {
		public void actionPerformed(ActionEvent e) {

			debugPrint("RbacManagement::ViewModifyAction.actionPerformed");

			String actionCmd = e.getActionCommand();

			// The cast needs the current card to be object collections; getSelectedObject returns
			// null with no selection.
			if (actionCmd.equals(VIEWMODIFY_OBJCOLLECTION)) {
				RbacCollectionInfo selObjCollection = (RbacCollectionInfo) getSelectedObject();

				if (m_newCollectionDlg != null) {
					m_newCollectionDlg.dispose();
				}

				m_newCollectionDlg = new RbacAddModifyCollectionDlg(argumentSupplier_, selObjCollection, null);
				m_newCollectionDlg.setVisible(true);
				// Runs after setVisible returns.
				m_objectCollectionDetailsPanel.displaySelectedGroup(selObjCollection);
			} else if (actionCmd.equals(VIEWMODIFY_ROLES)) {
				RbacRoleInfo selRoles = (RbacRoleInfo) getSelectedObject();

				if (m_newRoleDlg != null) {
					m_newRoleDlg.dispose();
				}

				m_newRoleDlg = new RbacAddModifyRoleDlg(argumentSupplier_, selRoles, null);
				m_newRoleDlg.setVisible(true);
				m_roleDetailsPanel.displaySelectedRole(selRoles);
			}

		}
	}

	/**
	 * Deletes the selection of the current card after confirmation; only the collection, role and
	 * configuration cards are handled.
	 */
	class DeleteAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent arg0) {
			debugPrint("RbacManagement::DeleteAction:actionPerformed called");

			// Each branch casts the selection to its card's row type and builds the name list
			// shown in the confirmation dialog.
			if (m_currentTableView == dispmode.TABLE_OBJECT_COLLECTIONS) {

				RbacCollectionInfo[] selObjCollection = (RbacCollectionInfo[]) getSelectedObjects();
				String objcoll[] = new String[selObjCollection.length];

				for (int i = 0; i < selObjCollection.length; i++)
					objcoll[i] = selObjCollection[i].getName();

				// The delete is started only when the dialog reports the delete choice.
				if (showDeleteDialog(objcoll)) {
					do_deleteObjCollection(selObjCollection);

				}

			} else if (m_currentTableView == dispmode.TABLE_ROLES) {

				RbacRoleInfo[] selrole = (RbacRoleInfo[]) getSelectedObjects();
				String role[] = new String[selrole.length];

				for (int i = 0; i < selrole.length; i++)
					role[i] = selrole[i].getName();

				if (showDeleteDialog(role)) {
					do_deleteRoles(selrole);

				}
			}

			else if (m_currentTableView == dispmode.TABLE_CONFIGURATION) {

				RbacUserOrGroupInfo[] selObjCollection = (RbacUserOrGroupInfo[]) getSelectedObjects();
				String objcoll[] = new String[selObjCollection.length];

				for (int i = 0; i < selObjCollection.length; i++)
					objcoll[i] = selObjCollection[i].getName();

				if (showDeleteDialog(objcoll)) {
					do_deleteUserGrpMapping(selObjCollection);

				}
			}
		}

		/**
		 * Shows a delete dialog over the frame with the given names and returns the user's choice.
		 */
		private boolean showDeleteDialog(String[] toDeleteObjects) {
			JVDeleteDialog dialog = new JVDeleteDialog(argumentSupplier_.getFrame(), toDeleteObjects);
			dialog.setLocationRelativeTo(dialog.getParent());
			dialog.setVisible(true);

			// Read once setVisible returns.
			return dialog.getDeleteChoice();

		}

	}
}
