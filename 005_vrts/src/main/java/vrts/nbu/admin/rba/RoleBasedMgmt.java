/*
 * Provides a role-based access panel: a card panel switches among a fixed access list, a user
 * groups table and a users table, all fed by three server delegates taken from the portal. The
 * constructor builds the models, panes and actions, registers one listener adapter per delegate,
 * shows the busy animation and starts three fetches. Each adapter stores the complete array
 * carried by its events in a shared field, pushes it into its table model and sets its got flag,
 * and checkForDone hides the animation once all three flags are set. Selection and data changes go
 * through updateTableTitle and resetMenuAndToolbarWidgets, which set the actions' enabled state
 * from the view, the loaded data and the selection. Dialog actions create, copy, change or delete
 * user groups through the user group delegate, and the results come back through the same adapter.
 */
package vrts.nbu.admin.rba;

import java.awt.CardLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.BitSet;
import java.util.Hashtable;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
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
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.MessageDisplayFrame;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.accessmgmt.adapter.IPermissionDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.IUserDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.IUserGroupDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.PermissionModelEvent;
import vrts.nbu.admin.icache.accessmgmt.adapter.PermissionModelListener;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserGroupModelEvent;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserGroupModelListener;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserModelEvent;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserModelListener;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Implements ActionListener so that the user group table can pass its row double-click command to
 * actionPerformed, which forwards it to the change action.
 */
public class RoleBasedMgmt extends CommonBaseMgmt
	implements RoleBasedMgmtConstants,
	 		   LocalizedConstants, 
	 		   ActionListener
{

    /**
     * Access card: a fixed two-row list in which a double press selects a child of this node's UI
     * object instead of editing anything.
     */
    private AccessTableModel                accessTableModel_ = null;
    private JVTable                         accessJVTable_ = null;
    private JVMultiViewPane                 accessJVMultiViewPane_ = null;

    private UsersTableModel                 usersTableModel_ = null;
    private JVTable                         userInfoJVTable_ = null;
    private JVMultiViewPane                 userInfoJVMultiViewPane_ = null;

    private UserGroupsTableModel            userGroupsTableModel_ = null;
    private JVTable                         userGroupInfoJVTable_ = null;
    private JVMultiViewPane                 userGroupInfoJVMultiViewPane_ = null;

    /**
     * Each of these delegating actions is handed to both the users pane and the user groups pane,
     * and the menu bar and toolbar hold these same single instances.
     */
    private FindDelegatingAction            findDelegatingAction_ = null;
    private ColumnLayoutDelegatingAction    columnLayoutDelegatingAction_ = null;
    private SizetoDataDelegatingAction      sizedataDelegatingAction_ = null;
    private SortDelegatingAction            sortDelegatingAction_ = null;
    private FilterDelegatingAction          filterDelegatingAction_ = null;
    private ClearFilterDelegatingAction     clearFilterDelegatingAction_ = null;
    
    /**
     * Obtained once in the constructor; it supplies the three delegates below and is passed to
     * every user group and user dialog.
     */
    private ServerPortal                    serverPortal_ = null;
    private IUserDelegate                   userDelegate = null;
    private IUserGroupDelegate              userGroupDelegate = null;
    private IPermissionDelegate             permissionDelegate = null;

	private JMenuBar						mainMenuBar_ = null;

    /**
     * The menu bar, toolbar and user group popup share these instances; resetMenuAndToolbarWidgets
     * sets their enabled state from the view, the data and the selection.
     */
    NewUserGroupAction						newUserGroupAction_ = null;
    DeleteAction							deleteAction_ = null;		
    DeleteUserGroupAction					deleteUserGroupAction_ = null;
    CopyToUserGroupAction					copyToUserGroupAction_ = null;
    RefreshAction							refreshAction_ = null;		
    ChangeAction							changeAction_ = null;		


	// 0: access view, 1: user groups view, 2: users view
	private int									whichView_ = 0;
	/**
	 * Hold the latest complete arrays from the delegates and stay null until the first event
	 * arrives; while any is null, resetMenuAndToolbarWidgets keeps the editing actions off, and
	 * getObjectsFromTable indexes userInfo_ and userGroupInfo_ directly with selected row numbers.
	 */
	private UserInfo[]				userInfo_ = null;
    private UserGroupInfo[]				userGroupInfo_ = null;
    private PermissionSet[]			permissionSet_ = null;
    /**
     * The card panel holds the three panes under the names ACCESS, USERGROUP and USER, and setView
     * shows one of them by that name.
     */
    private JPanel 											tablePanel_ = null;
    private CardLayout										tableCardLayout_ = null;

    /**
     * Each adapter sets its flag when its refresh or its error arrives, and checkForDone needs all
     * three to be true; RefreshAction clears them before it starts new fetches.
     */
    private boolean											gotUsers_ = false;
    private boolean											gotUserGroups_ = false;
    private boolean											gotPermissionSet_ = false;

    private MyUserModelAdapter								myUserModelAdapter_ = null;
    private MyUserGroupModelAdapter							myUserGroupModelAdapter_ = null;
    private MyPermissionModelAdapter						myPermissionModelAdapter_ = null;

    /**
     * Static, so it is shared by every instance: it maps a user group name to that group's open
     * change dialog, so a second Change on the same group finds the existing dialog.
     */
    private static Hashtable									dialogHash_ = new Hashtable();
	
    /**
  	 * URL of the images associated with the nodes
  	 */
    private static final ImageIcon		userIcon_ = new ImageIcon(URL_User_Node);
	/**
	 * Used for the second access row and for every row of the user groups table.
	 */
	private static final ImageIcon                  USER_GROUP_ICON    = new ImageIcon (URL_Group_Node);

    /**
	 * Initialize table models, tables and actions.
	 */
    public RoleBasedMgmt(UIArgumentSupplier args,UIParentNode uiParentNode) {
      	super(args,uiParentNode);

	   	// Listeners are added to these delegates below, and nothing in this class removes them.
	   	serverPortal_ = PortalControl.getServerPortal(args);
	   	userDelegate = serverPortal_.getUserDelegate();
	   	userGroupDelegate = serverPortal_.getUserGroupDelegate();
	   	permissionDelegate = serverPortal_.getPermissionDelegate();

		tableCardLayout_ = new CardLayout();
		tablePanel_ = new JPanel();
		tablePanel_.setLayout(tableCardLayout_);

		// The models are created first because each JVMultiViewPane is built around its model.
		accessTableModel_ = new AccessTableModel();
		usersTableModel_ = new UsersTableModel();
		userGroupsTableModel_ = new UserGroupsTableModel();

		findDelegatingAction_ = new FindDelegatingAction();
		columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
		sizedataDelegatingAction_ = new SizetoDataDelegatingAction();
		sortDelegatingAction_ = new SortDelegatingAction();
		filterDelegatingAction_ = new FilterDelegatingAction();
		clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
		
		newUserGroupAction_ = new NewUserGroupAction();
		deleteAction_ = new DeleteAction();		
		deleteUserGroupAction_ = new DeleteUserGroupAction();		
		copyToUserGroupAction_ = new CopyToUserGroupAction();
		deleteAction_ = new DeleteAction();		
		refreshAction_ = new RefreshAction();		
		changeAction_ = new ChangeAction();

		copyToUserGroupAction_ = new CopyToUserGroupAction();

		// The users pane and the user groups pane get the same delegating actions, so Find, Sort,
		// Filter and the column items serve both panes.
		userInfoJVMultiViewPane_ = new JVMultiViewPane(usersTableModel_);
		userInfoJVTable_ = userInfoJVMultiViewPane_.getTable();
		userInfoJVTable_.addListSelectionListener( new UserListSelectionListener() );
		userInfoJVMultiViewPane_.delegateFindAction(findDelegatingAction_);
		userInfoJVMultiViewPane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		userInfoJVMultiViewPane_.delegateSizetoDataAction(sizedataDelegatingAction_);
		userInfoJVMultiViewPane_.delegateSortAction(sortDelegatingAction_);
		userInfoJVMultiViewPane_.delegateFilterAction(filterDelegatingAction_);
		userInfoJVMultiViewPane_.delegateClearFilterAction(clearFilterDelegatingAction_);		

		userGroupInfoJVMultiViewPane_ = new JVMultiViewPane(userGroupsTableModel_);
		userGroupInfoJVTable_ = userGroupInfoJVMultiViewPane_.getTable();
		// Only the user group table sends action events to this object, so a double-click changes
		// a group and never a user.
		userGroupInfoJVTable_.addActionListener(this);
		// The selection listeners on the two tables each clear the other table's selection before
		// the widgets are reset.
		userGroupInfoJVTable_.addListSelectionListener( new UserGroupListSelectionListener() );
		userGroupInfoJVMultiViewPane_.delegateFindAction(findDelegatingAction_);
		userGroupInfoJVMultiViewPane_.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
		userGroupInfoJVMultiViewPane_.delegateSizetoDataAction(sizedataDelegatingAction_);
		userGroupInfoJVMultiViewPane_.delegateSortAction(sortDelegatingAction_);
		userGroupInfoJVMultiViewPane_.delegateFilterAction(filterDelegatingAction_);
		userGroupInfoJVMultiViewPane_.delegateClearFilterAction(clearFilterDelegatingAction_);		
		userGroupInfoJVMultiViewPane_.setCustomPopupMenuComponents( getUserGroupPopupMenu() );

		accessJVMultiViewPane_ = new JVMultiViewPane(accessTableModel_);
		accessJVTable_ = accessJVMultiViewPane_.getTable();
		// The access table gets a mouse listener instead of a selection listener, because its rows
		// navigate to child nodes.
		accessJVTable_.addMouseListener(new AccessTableMouseAdapter());
		accessJVMultiViewPane_.setTableTitleText(ACCESS_TABLE_TITLE);

		myUserModelAdapter_ = new MyUserModelAdapter();
		myUserGroupModelAdapter_ = new MyUserGroupModelAdapter();
		myPermissionModelAdapter_ = new MyPermissionModelAdapter();

		// The adapters are registered as model listeners and are also passed to each fetch and
		// request, so every refresh, change and error arrives through these three objects.
		userDelegate.addUserModelListener(myUserModelAdapter_);
		userGroupDelegate.addUserGroupModelListener(myUserGroupModelAdapter_);
		permissionDelegate.addPermissionModelListener(myPermissionModelAdapter_);

		// The animation must be showing before the fetches start: checkForDone hides it only when
		// busyShowing_ is true, and while it shows, resetMenuAndToolbarWidgets keeps every action
		// off.
		showBusyAnimation();
		permissionDelegate.fetchPermissionSet(myPermissionModelAdapter_);
		userDelegate.fetchUserInfo(myUserModelAdapter_);
		userGroupDelegate.fetchUserGroupInfo(myUserGroupModelAdapter_);

		// These card names must match the strings that setView passes to show.
		tablePanel_.add(accessJVMultiViewPane_, "ACCESS");
		tablePanel_.add(userGroupInfoJVMultiViewPane_, "USERGROUP");
		tablePanel_.add(userInfoJVMultiViewPane_, "USER");

		// whichView_ is still 0 here, so updateTableTitle writes no title and returns false; the
		// call still sets the first enabled state, with editing actions off while busy or while
		// any data array is null.
		resetMenuAndToolbarWidgets(updateTableTitle());

        addToMainPanel(tablePanel_);
    }
    
    /**
     * Set the view.
     */
    public void setView(int whichView) {

    	// Stored before the card changes because updateTableTitle and getSelectedObjects read
    	// whichView_ to choose their table.
    	whichView_ = whichView;

		// View 1 is user groups and view 2 is users. Any other value shows the access card.
		if (whichView == 1){
			tableCardLayout_.show (tablePanel_, "USERGROUP");
			resetMenuAndToolbarWidgets(updateTableTitle());
		}
		else if (whichView == 2){
			tableCardLayout_.show (tablePanel_, "USER");
			resetMenuAndToolbarWidgets(updateTableTitle());
		}
		else {	
	 		tableCardLayout_.show (tablePanel_, "ACCESS");
	 		resetMenuAndToolbarWidgets(updateTableTitle());
	 	}
    }    	


    /**
     * Get the print page.
     * @param pFormat the page format objet constructed in CommonBaseMgmt
     */
    public Object getPrintData(PageFormat pFormat, int whichView) {

    	// Only the user group and user tables print; view 0 or any other value returns null.
    	if (whichView == 1){
    		return userGroupInfoJVTable_.getPrintData(pFormat);
    	}
    	else if (whichView == 2){
    		return userInfoJVTable_.getPrintData(pFormat);
    	}
		return null;
    }

    /**
     * @return DocFlavor for the print job.
     */
    public DocFlavor getDocFlavor(int whichView) {

    	// Follows getPrintData: views 1 and 2 ask their table, and any other view returns null.
    	if (whichView == 1){
    		return userGroupInfoJVTable_.getDocFlavor();
    	}
    	else if (whichView == 2){
    		return userInfoJVTable_.getDocFlavor();
    	}

		return null;
    }

	
	/**
	* call the specified action.
	* @param cmd	a string identifying the action to be performed
	*/
	protected void doAction(String cmd) {
	}
	
	 public void refreshDisplay(BitSet which,
						 		boolean refocus,
						 		boolean fetchNew 
						 		) {
	 }
	
	/**
	* @return JToolBar associated with this widget
	*/
	public JToolBar getToolBar() {
		
		// Built on the first call and cached in toolbar_, so later calls return the same buttons
		// bound to the shared actions.
		if(toolbar_ == null) {
			toolbar_ = new JToolBar();
			
			JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction_);
			JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction_);
			m_toolBarButton_CLEAR_FILTER.setEnabled(false);

			toolbar_.add(m_toolBarButton_FILTER);
			toolbar_.add(m_toolBarButton_CLEAR_FILTER);
			toolbar_.add(createImageButton(URL_Add_New_User_Group, newUserGroupAction_, TT_New_User_Group));
			toolbar_.add(createImageButton(URL_Gs_Delete, deleteAction_, TT_Delete));			
			toolbar_.add(createImageButton(URL_Gs_Refresh, refreshAction_, TT_Refresh_Display));
		}
		return toolbar_;
	}
	
	/**
	* @return menu associated with this widget
	*/
	public JMenuBar getMenuBar() {
		
		JVMenu menu;

		// Built once and cached; its items use the same action objects as the toolbar and popup,
		// so a single setEnabled call changes all of them.
		if(mainMenuBar_ == null) {
			mainMenuBar_ = new JMenuBar();

			menu = new JVMenu(MN_Edit);
			mainMenuBar_.add(menu);
			menu.addSeparator();
			menu.add(new ActionMenuItem(MN_Change, URL_Gs_Change, changeAction_));
			menu.add(new ActionMenuItem(MN_Delete, URL_Gs_Delete, deleteAction_));			
			menu.addSeparator();
			menu.add(findDelegatingAction_);

			menu = new JVMenu(MN_View);
			mainMenuBar_.add(menu);
			menu.add(new ActionMenuItem(MN_Refresh, URL_Gs_Refresh, refreshAction_));
			menu.addSeparator();
			menu.add( AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction_, sizedataDelegatingAction_ ) );
			menu.add(sortDelegatingAction_);
			menu.addSeparator();
			menu.add(filterDelegatingAction_);
			menu.add(clearFilterDelegatingAction_);

			menu = new JVMenu(MN_Actions);
			mainMenuBar_.add(menu);
			menu.add(new ActionMenuItem(MN_New_User_Group, URL_Add_New_User_Group, newUserGroupAction_));
			menu.add(new ActionMenuItem(MN_Copy_User_Group, URL_Copy_User_Group, copyToUserGroupAction_));
		}
		return mainMenuBar_;
	}
	
    private JComponent[] getUserGroupPopupMenu () {

        // Fixed four-entry popup for the user group pane; the array order is the order of the
        // popup items.
        JComponent[] menuItems = new JComponent [4];
        menuItems[0] = createMenuItem(MN_New_User_Group, URL_Add_New_User_Group, newUserGroupAction_);
        menuItems[1] = createMenuItem(MN_Copy_User_Group, URL_Copy_User_Group, copyToUserGroupAction_);
		menuItems[2] = createMenuItem(MNe_Change, URL_Gs_Change, changeAction_);        
        menuItems[3] = createMenuItem(MNe_Delete, URL_Gs_Delete, deleteAction_);            
        return menuItems;
    }

	/**
	* @return Selected object. null if none selected
	*/
	public Object getSelectedObject() {
		// getSelectedObjects returns null in the access view or when no row is selected, and
		// either case returns null here; otherwise the first selected object is returned.
		BaseInfo[] baseInfo = (BaseInfo[] ) getSelectedObjects();
		if(baseInfo != null && baseInfo.length > 0) {
			return baseInfo[0];
		}
		return null;
	}

	/**
	 * Return selected objects in the table of the current view
	 */
	public Object[] getSelectedObjects() {
		BaseInfo[] returnInfoList = null;

		// Chooses the table and its backing array by view. For example, in view 1 with rows 0 and
		// 2 selected, it returns a two-element UserGroupInfo array; view 0 returns null.
		if (whichView_ == 2){
    		returnInfoList = getObjectsFromTable(userInfoJVTable_, userInfo_);
    	}
    	else if (whichView_ == 1){
    		returnInfoList = getObjectsFromTable(userGroupInfoJVTable_, userGroupInfo_);
    	}
		return returnInfoList;
	}

	private BaseInfo[] getObjectsFromTable(JVTable table, BaseInfo[] baseInfo) {
		BaseInfo[] returnInfo = null;

		// The selected indices are used directly as positions in baseInfo, so baseInfo must be the
		// same array that the table model holds.
		int[] selectedRows = table.getSelectedDataModelRows();
		if(selectedRows.length > 0) {
			
			// The runtime type of the result follows the first element of baseInfo, which is why
			// callers can cast it to UserInfo[] or UserGroupInfo[]; if that element is neither
			// type, null is returned.
			if (baseInfo[0] instanceof UserInfo){
				returnInfo = new UserInfo[selectedRows.length];
				for(int i = 0; i < selectedRows.length; i++) {
					returnInfo[i] = (UserInfo)baseInfo[selectedRows[i]];
				}
			}	
			else if (baseInfo[0] instanceof UserGroupInfo){
				returnInfo = new UserGroupInfo[selectedRows.length];
				for(int i = 0; i < selectedRows.length; i++) {
					returnInfo[i] = (UserGroupInfo)baseInfo[selectedRows[i]];
				}	
			}	
		}
		return returnInfo;
	}
	
	
	/**
	 * Reset Menu and Toolbar Widgets based on current server Info
	 */
	public void resetMenuAndToolbarWidgets(boolean tf) {

		// The tf argument has no effect on the outcome; only the busy flag, the three data arrays,
		// the view and the selection decide the states.
		BaseInfo currentSelection = null;
		boolean multipleSelection = false;
		BaseInfo[] selectionList = (BaseInfo[]) getSelectedObjects ();
		// The first selected object picks the branch below, and a second selected object marks a
		// multiple selection.
		if (selectionList != null && selectionList.length > 0) currentSelection = selectionList[0];
		if (selectionList != null && selectionList.length > 1) multipleSelection = true;

		// Refresh is on by default and is turned off again below only while the busy animation
		// shows.
		refreshAction_.setEnabled(true);

		// While busy, or while any of the three arrays is still null, every action is off; Refresh
		// stays on unless busy. A fetch that failed leaves its array
		// null, so the actions stay off until a later refresh succeeds.
		if (busyShowing_ || userInfo_ == null || userGroupInfo_ == null || permissionSet_ == null){
			newUserGroupAction_.setEnabled(false);
			copyToUserGroupAction_.setEnabled(false);
			deleteAction_.setEnabled(false);
			changeAction_.setEnabled(false);
			refreshAction_.setEnabled(!busyShowing_);			
		}	
		else {
			// With nothing selected, only the user groups view allows creating a group; delete,
			// copy and change need a selection.
			if ( currentSelection == null ) {
				if (whichView_ == 2)
					newUserGroupAction_.setEnabled(false);
				else if (whichView_ == 1)
					newUserGroupAction_.setEnabled(true);
				else
					newUserGroupAction_.setEnabled(false);
				deleteAction_.setEnabled(false);
				copyToUserGroupAction_.setEnabled(false);
				changeAction_.setEnabled(false);
			}
			else if (currentSelection instanceof UserInfo)	{
				newUserGroupAction_.setEnabled(false);
				copyToUserGroupAction_.setEnabled(false);			
				deleteAction_.setEnabled(false);
				changeAction_.setEnabled(false);
			}
			else if (currentSelection instanceof UserGroupInfo) {
				// Copy and Change read the single object from getSelectedObject, so they turn off
				// when more than one group is selected, while New and Delete stay on; selecting
				// two groups enables only New, Delete and Refresh.
				newUserGroupAction_.setEnabled(true);
				if (multipleSelection) {
					copyToUserGroupAction_.setEnabled(false);
					changeAction_.setEnabled(false);
				}
				else {
					copyToUserGroupAction_.setEnabled(true);
					changeAction_.setEnabled(true);
				}
				deleteAction_.setEnabled(true);
			}	
		}
	}
	
	/**
	* @return Transferable Object for the tree, or null if DnD is not supported.
	*/
	public Transferable getTransferable() {
		return null;
	}
	

	/**
	*  Called when null node is selected
	*/
	public synchronized void deadNodeSelected(boolean forSelected) {

		// Both tables are cleared, which may fire their selection listeners; the last call then
		// resets the widgets for an empty selection.
		userInfoJVTable_.clearSelection();
		userGroupInfoJVTable_.clearSelection();
		
	 	resetMenuAndToolbarWidgets(false);
	}

	/**
	 * Double click of any item in the right pane is equivalent 
	 * to clicking change user group
	 */
	public void actionPerformed(ActionEvent e) {
		// The user group table raises this command on a row double-click; any other command is
		// ignored, and Change then acts on the current selection.
		if (e.getActionCommand().equals("rowDoubleClicked"))
			changeAction_.actionPerformed(e);
	}

	/**
	 * This is invoked by the selection model whenever the selection on
	 * that model changes.
	 * @param e the event.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Recomputes the title and the action states from the current view and selection.
		resetMenuAndToolbarWidgets(updateTableTitle());
	}

    /**
     * Updates the title of the current table with its total and
     * selected row counts.
     * @return true if a table title was updated
     */
    public boolean updateTableTitle(){

		boolean titleUpdate = false;

	 	// Example: with 12 users and 3 selected, LB_Users_and_User_Groups is formatted with "12"
	 	// and "3"; the access view writes nothing and returns false.
	 	if (whichView_ == 2){

			int[] selectedRows = userInfoJVTable_.getSelectedDataModelRows();
			int totalRows = usersTableModel_.getRowCount();

			String[] select_Args = {"" + totalRows, "" + selectedRows.length};
			userInfoJVMultiViewPane_.setTableTitleText(SharedUtil.format(LB_Users_and_User_Groups, select_Args));
			titleUpdate = true;
		}
		else if (whichView_ == 1) {
		
			int[] selectedRows = userGroupInfoJVTable_.getSelectedDataModelRows();
			int totalRows = userGroupsTableModel_.getRowCount();

			String[] select_Args = {"" + totalRows, "" + selectedRows.length};
			userGroupInfoJVMultiViewPane_.setTableTitleText(SharedUtil.format(LB_UserGroups_Enabled, select_Args));
			titleUpdate = true;
		}	

		if (titleUpdate){
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * UserModelListener
	 */
	class MyUserModelAdapter
		implements UserModelListener
	{	
		public MyUserModelAdapter(){
		}
            
		/**
		 * Added, deleted and changed events carry the full user list, so the table is replaced as
		 * a whole; the model's setData also refreshes the title and the actions.
		 */
		public void userAdded(UserModelEvent event1)
		{
			userInfo_ = event1.getCompleteUserInfo();
			usersTableModel_.setData(userInfo_);	
		}
            
		public void userDeleted(UserModelEvent event2)
		{
			userInfo_ = event2.getCompleteUserInfo();		
			usersTableModel_.setData(userInfo_);	
		}
            
		public void userChanged(UserModelEvent event3)
		{
			userInfo_ = event3.getCompleteUserInfo();		
			usersTableModel_.setData(userInfo_);	
		}
            
		public void userValidated(UserModelEvent event4)
		{
		}
 
		/**
		 * A refresh also marks users as fetched and resets the widgets, so checkForDone can end
		 * the busy state once the other two fetches are in.
		 */
		public void userRefreshed(UserModelEvent event)
		{
			userInfo_ = event.getCompleteUserInfo();
			usersTableModel_.setData(userInfo_);	
			gotUsers_ = true;
			resetMenuAndToolbarWidgets(updateTableTitle());
			checkForDone();				
		}    
    
		/**
		 * An error still counts as a finished fetch, so a failed request cannot leave the
		 * animation showing; userInfo_ keeps its earlier value, and if that is null the editing
		 * actions stay off.
		 */
		public void portalException(PortalExceptionEvent pEvent)
		{
			String title = getMessageFrameTitle (pEvent.getOperation());
			displayMessageToUser (title, pEvent.getPortalException().getMessages());	
			gotUsers_ = true;
			checkForDone();
			
		}

    }

	/**
	 * UserGroupModelListener
	 */
	class MyUserGroupModelAdapter
		implements UserGroupModelListener
	{	
		public MyUserGroupModelAdapter(){
		}
            
		/**
		 * As with users, each event replaces the whole group array; create, copy, change and
		 * delete requests from the dialogs report back through these methods.
		 */
		public void userGroupAdded(UserGroupModelEvent event1)
		{
			userGroupInfo_ = event1.getCompleteUserGroupInfo();
			userGroupsTableModel_.setData(userGroupInfo_);	
		}
            
		public void userGroupDeleted(UserGroupModelEvent event2)
		{
			userGroupInfo_ = event2.getCompleteUserGroupInfo();		
			userGroupsTableModel_.setData(userGroupInfo_);	
		}
            
		public void userGroupChanged(UserGroupModelEvent event3)
		{
			userGroupInfo_ = event3.getCompleteUserGroupInfo();		
			userGroupsTableModel_.setData(userGroupInfo_);	
		}
 
		public void userGroupRefreshed(UserGroupModelEvent event)
		{
			userGroupInfo_ = event.getCompleteUserGroupInfo();
			userGroupsTableModel_.setData(userGroupInfo_);	
			gotUserGroups_ = true;
			resetMenuAndToolbarWidgets(updateTableTitle());
			checkForDone();				
		}    
    
		/**
		 * An error marks the group fetch as done, for the same reason as in the user adapter, and
		 * userGroupInfo_ keeps its earlier value.
		 */
		public void portalException(PortalExceptionEvent pEvent)
		{
			String title = getMessageFrameTitle (pEvent.getOperation());
			displayMessageToUser (title, pEvent.getPortalException().getMessages()) ;
			gotUserGroups_ = true;
			checkForDone();		
		}

    }

	/**
	 * PermisionModelListener
	 */

	class MyPermissionModelAdapter
		implements PermissionModelListener
	{	
		public MyPermissionModelAdapter(){
		}
            
		/**
		 * Permission sets have no table: they are only stored, for the new-group dialog and for
		 * the null check in resetMenuAndToolbarWidgets.
		 */
		public void permissionAdded (PermissionModelEvent event1)
		{
			permissionSet_ = event1.getCompletePermissionSet();
		}
            
		public void permissionDeleted(PermissionModelEvent event2)
		{
			permissionSet_ = event2.getCompletePermissionSet();	
		}
            
		public void permissionChanged(PermissionModelEvent event3)
		{
			permissionSet_ = event3.getCompletePermissionSet();	
		}
 
		/**
		 * Unlike the other two refresh handlers, this one does not reset the widgets itself;
		 * checkForDone does that once all three fetches are in.
		 */
		public void permissionRefreshed(PermissionModelEvent event)
		{
			permissionSet_ = event.getCompletePermissionSet();
			gotPermissionSet_ = true;
			checkForDone();				
		}    
    
		/**
		 * An error counts as done here as well, so permissionSet_ stays null after a failed first
		 * fetch.
		 */
		public void portalException(PortalExceptionEvent pEvent)
		{
			String title = getMessageFrameTitle (pEvent.getOperation());
			displayMessageToUser (title, pEvent.getPortalException().getMessages());	
			gotPermissionSet_ = true;
			checkForDone();				
		}

    }
    
 
    	/**
    		 * have all three fetches returned?
    		 */
	private void checkForDone()
	{
		// The busyShowing_ test makes this run once per fetch round: the first call that sees all
		// three flags hides the animation, and later events that find the flags still set do
		// nothing.
		if (gotUsers_ && gotUserGroups_ && gotPermissionSet_ && busyShowing_)
		{
			hideBusyAnimation ();
			resetMenuAndToolbarWidgets(true);
		}
	}       

 	/**
 	 *  MouseAdapter for AccessTable
 	 */
	class AccessTableMouseAdapter extends MouseAdapter {

		public AccessTableMouseAdapter() {
			super();
		}

		public void mousePressed (MouseEvent e)
		{
			// A double press uses the selected row number as a child index of this node's UI
			// object, so row 0 selects child 0 and row 1 selects child 1.
			if (e.getClickCount() > 1) {

			 	int row = accessJVTable_.getSelectedRow();
			 
				UIContext context = argumentSupplier_.getUIContext();
				UIObject object =
					(UIObject)((UIParentNode)uiObject_).getChild (row);
				context.select ((UIParentNode)uiObject_, object);
			}
		}
	}

	/**
 	 * Internal TableModel to hold the Access information
 	 */
	class AccessTableModel extends BaseInfoTableModel {

		private String[] columnIDs			= null;
		private String[] columnHeaders		= null;
	   	/**
	   	 * Two fixed rows, users first and user groups second; getSmallIcon relies on this order,
	   	 * giving row 0 the user icon and every other row the group icon.
	   	 */
	   	private String[] data				= {vrts.shared.LocalizedConstants.ST_Users, vrts.shared.LocalizedConstants.ST_User_Groups};
	

		public AccessTableModel() {
			columnIDs = new String[1];
				columnIDs[0] = "LB_Access";
				columnHeaders = new String[1];
				columnHeaders[0] = vrts.nbu.admin.LocalizedConstants.LB_Access;
		}

		public int getColumnCount() {
			return columnHeaders.length;
		}
		public int getRowCount() {
			return data.length;
		}
		public String getColumnName(int column) {
			return columnHeaders[column];		
		}
		public Object getValueAt(int row, int column) {
	        switch (column) {
	            case 0:
	                return data[row];
				default:
					return " ";
			   }
		}

		public Icon getSmallIcon(int row) {
			if (row == 0)
				return userIcon_;
			else
				return USER_GROUP_ICON;
		}
	
		public Icon getLargeIcon(int row) {
			return getSmallIcon(row);
		}

		public Class getColumnClass(int col) {
	        return String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		/**
		 * The display string serves as both the key and the row object, since these rows have no
		 * backing data object.
		 */
		public Object getRowKey(int row) {
			return data[row];
		}

		/**
		* @return original value of this row
		*/
		public Object getRowObject(int row) {
			return data[row];
		}

			/**
		 * @return  String identifier for the model for which this is
		 * a table model. implementors should make this locale independent
		 */
		public String getModelIdentifier() {
			// A fixed identifier that differs from those of the other two models.
			return "RoleBasedMgmtAccessTableModel";
		}

		/**
		 * @param column from the model
		 * @return identifier for a column. This identifier should 
		 * be locale independent.
		 */
		public String getColumnIdentifier(int column) {
			return columnIDs[column];
		}	
    	
	}

	/**
 	 * Internal TableModel to hold the UserInfo information
 	 */
	class UsersTableModel extends BaseInfoTableModel {

		/**
		 * Starts as an empty array, not null, so the row count and lookups work before the first
		 * fetch arrives.
		 */
		private UserInfo[]	users_		= new UserInfo[0];
	

		private String[] columnIDs			= null;
		private String[] columnHeaders		= null;

		public UsersTableModel() {
			// columnIDs and columnHeaders are parallel arrays: index i gives column i's identifier
			// and label, matching the cases in getValueAt.
			columnIDs = new String[5];
				columnIDs[0] = "CH_Name";
				columnIDs[1] = "CH_Type";
				columnIDs[2] = "LB_Domain_Header";
				columnIDs[3] = "LB_Authentication_Type";
				columnIDs[4] = "LB_NBU_User_Groups";
				columnHeaders = new String[5];
					columnHeaders[0] = LocalizedConstants.CH_Name;
					columnHeaders[1] = LocalizedConstants.CH_Type;
					columnHeaders[2] = LocalizedConstants.LB_Domain_Header;
					columnHeaders[3] = LocalizedConstants.LB_Authentication_Type;
					columnHeaders[4] = LocalizedConstants.LB_NBU_User_Groups;
		}

 		/**
 		 * Null input becomes an empty array, so getRowCount returns 0 instead of failing; the
 		 * refresh of the title and actions at the end is how every user event updates the counts.
 		 */
 		public void setData(UserInfo[] users) {
			if(users == null) {
				users_ = new UserInfo[0];
			} else {
				users_ = users;
			}
		
			super.setData(users_);
		
			resetMenuAndToolbarWidgets(updateTableTitle ());
		}

		public int getColumnCount() {
			return columnHeaders.length;
		}
		public int getRowCount() {
			return users_.length;
		}
		public String getColumnName(int column) {
			return columnHeaders[column];		
		}
		public Object getValueAt(int row, int column) {
	        switch (column) {
	            case 0:
	                return getCollatableString(users_[row].getUserName ());
	            case 1:
	                return getCollatableString(users_[row].getType ());
	            case 2:
	                return getCollatableString(users_[row].getDomain ());
	            case 3:
	                return getCollatableString(users_[row].getDomainType ());
	            case 4:
	                return getCollatableString(users_[row].getUserGroups ());
				default:
					return " ";
	       }
		}
		public Class getColumnClass(int col) {
	        return String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		/**
		 * The icon depends on the user's type string; see UserInfoViewHelper.
		 */
		public Icon getSmallIcon(int row) {
			return UserInfoViewHelper.getIcon(users_[row]);
		}
	
		public Icon getLargeIcon(int row) {
			return getSmallIcon(row);
		}

		/**
		 * @return  String identifier for the model for which this is
		 * a table model. implementors should make this locale independent
		 */
		public String getModelIdentifier() {
			return "RoleBasedMgmtUserInfoTableModel";
		}

		/**
		 * @param column from the model
		 * @return identifier for a column. This identifier should 
		 * be locale independent.
		 */
		public String getColumnIdentifier(int column) {
			return columnIDs[column];
		}	
		
		/**
		* @return key associated with the row in the model
		*/
		public Object getRowKey(int row) {
			// The row key comes from the user's own key and not from the display string.
			return users_[row].getKey ();
		}

		/**
		* @return original value of this row
		*/
		public Object getRowObject(int row) {
			return users_[row];
		}
	}

    static class UserInfoViewHelper {

	private static final ImageIcon		userTypeUserIcon_	= new ImageIcon(
	vrts.nbu.admin.icache.LocalizedConstants.URL_User_Type_User);
	private static final ImageIcon		userTypeAZIcon_	= new ImageIcon(
	vrts.nbu.admin.icache.LocalizedConstants.URL_User_Type_AZ);
	private static final ImageIcon		userTypeOSIcon_	= new ImageIcon(
	vrts.nbu.admin.icache.LocalizedConstants.URL_User_Type_OS);

	public static Icon getIcon(UserInfo userInfo) {

	    // Type "GRP" gets the OS icon, "AZ" gets the AZ icon, and any other type gets the plain
	    // user icon; getType must not return null, because equals is called on its result.
	    if (userInfo.getType().equals("GRP")) {
		return userTypeOSIcon_;
	    } else if (userInfo.getType().equals("AZ")) {
		return userTypeAZIcon_;
	    } else {
		return userTypeUserIcon_;
	    }
	}
    }

	/**
 	 * Internal TableModel to hold the UserGroupInfo information
 	 */
	class UserGroupsTableModel extends BaseInfoTableModel {

		private UserGroupInfo[]	userGroups_		= new UserGroupInfo[0];
	

		private String[] columnIDs			= null;
		private String[] columnHeaders		= null;

		public UserGroupsTableModel() {
			columnIDs = new String[1];
				columnIDs[0] = "CH_Name";
				columnHeaders = new String[1];
					columnHeaders[0] = LocalizedConstants.CH_Name;
		}

 		/**
 		 * Handles null the same way as the users model: an empty array, then a refresh of the
 		 * title and actions.
 		 */
 		public void setData(UserGroupInfo[] userGroups) {
			if(userGroups == null) {
				userGroups_ = new UserGroupInfo[0];
			} else {
				userGroups_ = userGroups;
			}
		
			super.setData(userGroups_);
			Integer[] strArgs = {new Integer (userGroups_.length)};
		resetMenuAndToolbarWidgets(updateTableTitle ());
		}
		public int getColumnCount() {
			return columnHeaders.length;
		}
		public int getRowCount() {
			return userGroups_.length;
		}
		public String getColumnName(int column) {
			return columnHeaders[column];		
		}
		public Object getValueAt(int row, int column) {
	        switch (column) {
	            case 0:
	                // The single column shows only the group name.
	                return getCollatableString(userGroups_[row].getUserGroupName());
				default:
					return " ";
	       }
		}
		public Class getColumnClass(int col) {
	        return String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		public Icon getSmallIcon(int row) {
			return USER_GROUP_ICON;
		}
	
		public Icon getLargeIcon(int row) {
			return getSmallIcon(row);
		}

		/**
		 * @return  String identifier for the model for which this is
		 * a table model. implementors should make this locale independent
		 */
		public String getModelIdentifier() {
			return "RoleBasedMgmtUserGroupInfoTableModel";
		}

		/**
		 * @param column from the model
		 * @return identifier for a column. This identifier should 
		 * be locale independent.
		 */
		public String getColumnIdentifier(int column) {
			return columnIDs[column];
		}	
		
		/**
		* @return key associated with the row in the model
		*/
		public Object getRowKey(int row) {
			return userGroups_[row].getKey ();
		}

		/**
		* @return original value of this row
		*/
		public Object getRowObject(int row) {
			return userGroups_[row];
		}
	}

	class UserListSelectionListener implements ListSelectionListener {

		/**
		 * Selecting a user clears the user group table, then the title and actions are recomputed
		 * for the current view.
		 */
		public void valueChanged(ListSelectionEvent e) {
			userGroupInfoJVTable_.clearSelection();
			resetMenuAndToolbarWidgets(updateTableTitle());
		}
	}

	class UserGroupListSelectionListener implements ListSelectionListener {

		/**
		 * Selecting a group clears the users table, the mirror image of the listener above.
		 */
		public void valueChanged(ListSelectionEvent e) {
			userInfoJVTable_.clearSelection();
			resetMenuAndToolbarWidgets(updateTableTitle());
		}
	}

  class NewAction extends CommonAbstractAction {

        NewAction() {
	    super();
        }

        public void actionPerformed(ActionEvent e) {

	    // In the user groups view this forwards to the new-group action; in the users view it does
	    // nothing.
	    if (whichView_ == 1)
	    	newUserGroupAction_.actionPerformed (e);
	    else if (whichView_ == 2) {
	    	// new users are not created from this view
	    }
        }
  }

  class NewUserGroupAction extends CommonAbstractAction {
        /**
         * Kept between showing the dialog and OK or Cancel, so a repeated New shows the same
         * dialog again instead of a second one.
         */
        private  UserGroupDialog userGroupDialog_ = null;

        NewUserGroupAction() {
	    super();
        }

        public void actionPerformed(ActionEvent e) {

		// A new dialog is built only when none is open; it is dropped again on OK or Cancel.
		if (userGroupDialog_ == null)
		userGroupDialog_ = new UserGroupDialog(
			serverPortal_,
	  		getFrame(), 
			Add_New_User_Group, 
			false,
	   		new NewUserGroupDialogOKButtonListener(), 
			null, 
			new NewUserGroupDialogCancelButtonListener(),
			userInfo_,
			null,
			permissionSet_,
			0);
		userGroupDialog_.setVisible(true);
	}

	class NewUserGroupDialogOKButtonListener implements ActionListener {

	    public void actionPerformed(ActionEvent e) {

		// The dialog's values are read after it is hidden but before it is disposed, and the group
		// is built from its name, users and permission set.
		userGroupDialog_.hide();

		UserGroupInfo userGroup = new UserGroupInfo(
			userGroupDialog_.getUserGroupName(),
			userGroupDialog_.getUsers(),
			userGroupDialog_.getPermissionSet());
					
		String title = SharedUtil.format (LB_Creating_User_Group, userGroupDialog_.getUserGroupName());
		
		// The progress frame is created before the request and passed to the delegate with it, and
		// the result comes back through the group adapter.
		MessageDisplayFrame messageFrame =
				displayMessageToUser(title,
					vrts.common.utilities.framework.LocalizedConstants.ST_Operation_in_progress);

		userGroupDelegate.createUserGroup(userGroup, myUserGroupModelAdapter_, messageFrame);
		
		// Dropping the reference makes the next New build a fresh dialog with the current
		// userInfo_ and permissionSet_.
		userGroupDialog_.dispose();
		userGroupDialog_ = null;
	    }
	}


	class NewUserGroupDialogCancelButtonListener implements ActionListener {

	    public void actionPerformed(ActionEvent e) {
		
		userGroupDialog_.hide();
		userGroupDialog_.dispose();
		userGroupDialog_ = null;
	    }
	}
  }

  class NewUserAction extends CommonAbstractAction {

        private  NewUserDialog newUserDialog_ = null;

        NewUserAction() {
	    super();
        }

        public void actionPerformed(ActionEvent e) {

	    // The dialog is built only when none is pending, and it is dropped again on OK or Cancel.
	    if (newUserDialog_ == null) {

			newUserDialog_ = new NewUserDialog(
				serverPortal_,
	  			getFrame(), 
				LB_AddUser, 
				false,
	   			new NewDialogOKButtonListener(), 
				null, 
				new NewDialogCancelButtonListener(), 
				null);
	    }

	    newUserDialog_.setVisible(true);
        }

	class NewDialogOKButtonListener implements ActionListener {

	    public void actionPerformed(ActionEvent e) {

		newUserDialog_.hide();
			
		// A null user name means no user is created, but the dialog is disposed either way; the
		// name and domain are trimmed before the request.
		if (newUserDialog_.getUserName() != null) {
	
			userDelegate.createUser(
				newUserDialog_.getUserName().trim(),
				newUserDialog_.getUserType(),
				newUserDialog_.getDomain().trim(),
				newUserDialog_.getDomainType(),
				myUserModelAdapter_);
		}

		newUserDialog_.dispose();
		newUserDialog_ = null;
	    }
	}

	class NewDialogCancelButtonListener implements ActionListener {

	    public void actionPerformed(ActionEvent e) {
	
		newUserDialog_.hide();
		newUserDialog_.dispose();
		newUserDialog_ = null;
	    }
	}
  }
 	/**
 	 *  Recreate the Users and User Group table - calls the server
 	 */
     class RefreshAction extends CommonAbstractAction {

	 	public void actionPerformed(ActionEvent e) {
			// Order matters: the animation shows first so that the reset turns off every action,
			// including Refresh, and the flags are cleared before any fetch can call back into
			// checkForDone.
			showBusyAnimation();
			resetMenuAndToolbarWidgets(false);
			gotUsers_ = false;
			gotUserGroups_ = false;
			gotPermissionSet_ = false;
			userDelegate.fetchUserInfo(myUserModelAdapter_);
			userGroupDelegate.fetchUserGroupInfo(myUserGroupModelAdapter_);
			permissionDelegate.fetchPermissionSet(myPermissionModelAdapter_);		
	 	}
	}

 	/**
 	 * Change User Group.
 	 */
	class ChangeAction extends CommonAbstractAction {

	 	public void actionPerformed(ActionEvent e) {	
			// A new helper is made on every invocation, but open dialogs are found through the
			// static dialogHash_, so a second Change on the same group reaches its existing
			// dialog.
			ChangeUserGroup cug = new ChangeUserGroup();
			cug.showDialog((UserGroupInfo) getSelectedObject());
    	}

		class ChangeUserGroup {

	  		private  UserGroupDialog userGroupDialog_ = null;
			private UserGroupInfo userGroupInfo_ = null;
			private boolean recreate = false;

	  	  	void showDialog(UserGroupInfo userGroupInfo) {

				userGroupInfo_ = userGroupInfo;
				// If the map holds a hidden dialog for this name, recreate is set and showDialog
				// calls itself once; that second pass discards the entry, builds a new dialog and
				// replaces the map entry.
				userGroupDialog_ = (UserGroupDialog)dialogHash_.get(userGroupInfo_.getUserGroupName());
					
				if (recreate){
					userGroupDialog_ = null;
					recreate = false;
				}	
				if (userGroupDialog_ == null) {	
					String title = SharedUtil.format(Change_User, userGroupInfo_.getUserGroupName());
					userGroupDialog_ = new UserGroupDialog(
						serverPortal_,	
						getFrame(), 
						title, 
						false,
						new UserGroupDialogOKButtonListener(), 
						null, 
						new UserGroupDialogCancelButtonListener(),
						userInfo_,
						userGroupInfo_,
						null,
						1);
					userGroupDialog_.setVisible(true);
					dialogHash_.put(userGroupInfo_.getUserGroupName(), userGroupDialog_);
				}
				else if (userGroupDialog_.isVisible()) {	
					userGroupDialog_.toFront();
				}
				else {
					recreate = true;
					showDialog(userGroupInfo_);
				}
	  	  	}

	  		class UserGroupDialogOKButtonListener implements ActionListener {

			    public void actionPerformed(ActionEvent e) {

					userGroupDialog_.hide();

					// The change request sends the edited group together with the dialog's user
					// list and permission set as separate arguments.
					UserGroupInfo userGroup = userGroupDialog_.getUserGroup ();
							
					String title = SharedUtil.format (LB_Changing_User_Group, userGroupDialog_.getUserGroupName());
			
					MessageDisplayFrame messageFrame =
					displayMessageToUser(title,
						vrts.common.utilities.framework.LocalizedConstants.ST_Operation_in_progress);
			
					userGroupDelegate.changeUserGroup (userGroup,
						userGroupDialog_.getUsers(),
						userGroupDialog_.getPermissionSet(),
						myUserGroupModelAdapter_,
						messageFrame);
					
					userGroupDialog_.dispose();
					userGroupDialog_ = null;
					// Removing the entry by group name lets the next Change on this group open a
					// fresh dialog.
					dialogHash_.remove(userGroupInfo_.getUserGroupName());
			    }
			}

			class UserGroupDialogCancelButtonListener implements ActionListener {

			    public void actionPerformed(ActionEvent e) {
				
					userGroupDialog_.hide();
					userGroupDialog_.dispose();
					userGroupDialog_ = null;
					dialogHash_.remove(userGroupInfo_.getUserGroupName());
			    }
			}
		}
	}

	class CopyToUserGroupAction extends CommonAbstractAction {
        private  UserGroupDialog userGroupDialog_ = null;

        CopyToUserGroupAction() {
	    super();
        }

        public void actionPerformed(ActionEvent e) {

			// Works on the single selected group; the clone gives the dialog its own UserGroupInfo
			// object instead of the one held in userGroupInfo_.
			UserGroupInfo userGroup = (UserGroupInfo) getSelectedObject ();					
			UserGroupInfo newGroup = (UserGroupInfo) userGroup.clone();
						
			// Unlike New, this builds a fresh dialog on every invocation and replaces any earlier
			// reference.
			userGroupDialog_ = new UserGroupDialog(
				serverPortal_,
	  			getFrame(), 
				Add_New_User_Group, 
				false,
	   			new UserGroupDialogOKButtonListener(), 
				null, 
				new UserGroupDialogCancelButtonListener(),
				userInfo_,
				newGroup,
				null,
				2);
			userGroupDialog_.setVisible(true);
		}

	class UserGroupDialogOKButtonListener implements ActionListener {

	    public void actionPerformed(ActionEvent e) {

		userGroupDialog_.hide();

		// The copy is sent as a new group through createUserGroup, built from whatever name the
		// user entered in the dialog.
		UserGroupInfo userGroup = new UserGroupInfo(
			userGroupDialog_.getUserGroupName(),
			userGroupDialog_.getUsers(),
			userGroupDialog_.getPermissionSet());
					
		String title = SharedUtil.format (LB_Creating_User_Group, userGroupDialog_.getUserGroupName());
		
		MessageDisplayFrame messageFrame =
				displayMessageToUser(title,
					vrts.common.utilities.framework.LocalizedConstants.ST_Operation_in_progress);

		userGroupDelegate.createUserGroup(userGroup, myUserGroupModelAdapter_, messageFrame);
		
		userGroupDialog_.dispose();
		userGroupDialog_ = null;
	    }
	}


	class UserGroupDialogCancelButtonListener implements ActionListener {

	    public void actionPerformed(ActionEvent e) {
		
		userGroupDialog_.hide();
		userGroupDialog_.dispose();
		userGroupDialog_ = null;
	    }
	}
  }

	class DeleteAction extends CommonAbstractAction {

	    DeleteAction() {
		super();
	    }

	    public void actionPerformed(ActionEvent e) {

		Object obj = getSelectedObject ();			
	    // Only user group selections are deleted; with a user or nothing selected, nothing
	    // happens.
	    if (obj instanceof UserGroupInfo) {
	    	deleteUserGroupAction_.actionPerformed (e);
	    }		
		}
	}	

  	class DeleteUserAction extends CommonAbstractAction {

        DeleteUserAction() {
	    super();
        }

        public void actionPerformed(ActionEvent e) {
	
		Object[] objects = getSelectedObjects ();
		// Deletion goes ahead only if the confirmation dialog reports true; the cast to UserInfo[]
		// works because getObjectsFromTable builds an array of that runtime type for the users
		// view.
		JVDeleteDialog dialog = new JVDeleteDialog(getFrame(), objects);
		dialog.setVisible(true);

		boolean delete = dialog.getDeleteChoice();
		dialog.dispose();
		if (delete) {
			userDelegate.deleteUser((UserInfo[])objects, myUserModelAdapter_);
		}
	}
  }

 	class DeleteUserGroupAction extends CommonAbstractAction {

        DeleteUserGroupAction() {
	    super();
        }

        public void actionPerformed(ActionEvent e) {
	
		// All selected groups go to a single deleteUserGroups request after confirmation; the cast
		// depends on getObjectsFromTable having built a UserGroupInfo array.
		Object[] objects = getSelectedObjects ();
		JVDeleteDialog dialog = new JVDeleteDialog(getFrame(), objects);
		dialog.setVisible(true);

		boolean delete = dialog.getDeleteChoice();
		dialog.dispose();
		if (delete) {
			userGroupDelegate.deleteUserGroups ((UserGroupInfo[])objects, myUserGroupModelAdapter_);
		}		
        }
  }
  

}
