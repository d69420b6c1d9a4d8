/*
 * Builds the host management view: a filterable table of host records fetched through a host web
 * service delegate, plus the menu bar, context menu and tool bar whose actions work on the
 * selected host. Hosts arrive asynchronously: fetchHostDBList sends a request, and
 * HostWebServiceModelListener fills the table model when the list or an error comes back, while
 * isFetchingHostDBList allows one request at a time. Each finished selection change runs
 * setMenuState, which enables each action from the selected row. The actions open dialogs or
 * SwingWorkers that call the delegate and then either refetch the list or repaint the changed row
 * in place. Callers need getDisplayComponent before getAppMenuBar, and getAppMenuBar before
 * getAppToolBar, because each one uses objects the earlier one creates. The expanded view puts
 * comma-separated cell text on separate lines and is kept in user preferences across sessions.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBoxMenuItem;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.nbu.admin.icache.token.adapter.ITokenModelListener;
import vrts.nbu.admin.icache.token.adapter.TokenEvent;
import vrts.nbu.admin.icache.token.dto.TokenInfo;
import vrts.nbu.admin.tokenmgmt.CreateReissueTokenDialog;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * This panel contains the table display for the Security Management-HostMgmt window
 *
 */

@SuppressWarnings("unchecked")
public class HostMgmtPanel implements LocalizedConstants,HostMgmtConstants
{

    /**
     * Model behind the table; its rows are HostDBInfo objects, and the indexes it takes are model
     * indexes, so view rows are converted through hostDBTable first.
     */
    protected HostDBTableModel hostDBTableModel;

    /**
     * Pane that wraps the table with find, filter, sort and column features; setTableHeader and
     * configurePopupMenus both need it, so it must exist before getAppMenuBar runs.
     */
    private JVMultiViewPane mvpHostPane;

    /**
     * Table taken from mvpHostPane; several rows may be selected, but most actions are enabled
     * only when exactly one row is.
     */
    private JVTable hostDBTable;

    /**
     * Busy overlay shown over the frame with the wait cursor by showWaitCursor and removed by
     * hideWaitCursor.
     */
    private BusyAnimation busyAnimation = new BusyAnimation();

    // The argument supplier which tells about the environment
    private UIArgumentSupplier argSup;

    // Host DB web service delegate...This handles the standard operations that can be done on the resource
    private IHostWebServiceDelegate clientdbDelegate =  null;

    // boolean value used to indicate whether fetching of the hosts is in progress or not
    private boolean isFetchingHostDBList = false;

    /**
     * Cached host table panel, built on the first authorized call to getDisplayComponent and
     * returned as is afterwards.
     */
    private JPanel panel = null;

	/**
	 * The delegating actions are created in getAppMenuBar and handed to mvpHostPane in
	 * configurePopupMenus, so the menus and tool bar drive the pane's own find, filter, sort and
	 * column features.
	 */
	private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
	private SortDelegatingAction sortDelegatingAction;
	private FindDelegatingAction findDelegatingAction;
	private FilterDelegatingAction filterDelegatingAction;
	private ClearFilterDelegatingAction clearFilterDelegatingAction;
	private SizetoDataDelegatingAction sizedataDelegatingAction;
	private RefreshAction refreshAction;
	private MapClusterNodesAction mapClusterAction;
	/**
	 * resetHostAction, the comment actions and hostIdHostNameMapping stay null until getAppMenuBar
	 * runs, and setMenuState dereferences them, so the menu bar must be built before the table
	 * selection can change.
	 */
	private ResetHostAction resetHostAction;

	/**
	 * One action is shared by the View menu check box and the tool bar button, so either of them
	 * flips expandView.
	 */
	private ExpandCollapseAction expandCollapseAction = null;
    private JVCheckBoxMenuItem showExpandView = null;

    private AddOrEditCommentAction addCommentAction;
    private DeleteCommentAction deleteCommentAction;

	private HostIdHostNameMappingAction hostIdHostNameMapping;
	private static final ImageIcon EXPAND_CLIENT_VIEW_ICON =
														new ImageIcon(HostMgmtPanel.URL_Gs_Expand_View);
	private static final ImageIcon COLLAPSE_CLIENT_VIEW_ICON =
														new ImageIcon(HostMgmtPanel.URL_Gs_Collapse_View);

	/**
	 * Whether comma-separated cell values are drawn one item per line; read from preferences in
	 * the constructor, flipped by ExpandCollapseAction and saved back on each flip.
	 */
	private boolean expandView = false;
    /**
     * Created in getAppToolBar; ExpandCollapseAction sets its icon and tooltip directly, so the
     * tool bar must exist before that action first fires.
     */
    private JVButton expandCollapseToolBarBtn = null;

    /**
     * Preferences node for this class's package, created lazily by whichever of the two preference
     * methods runs first.
     */
    private Preferences viewPrefs = null;
    private static final String EXPAND_COLLAPSE_VIEW_PREFS_TAG = "showExpandView";

    /**
     * Last reissue token dialog opened; ReissueTokenModelListener reads this field to reset its
     * cursor and to dispose it, so it must be assigned before the token request can call back.
     */
    private CreateReissueTokenDialog createReissueTokenDialog = null;

    /**
     * These three actions are built in the constructor, not in getAppMenuBar, and start disabled;
     * setMenuState enables them from the selection.
     */
    private ReissueTokenAction reissueAction;
    private AllowAutoReissueCertAction allowAutoReissueCertAction;
    private DisallowAutoReissueCertAction disallowAutoReissueCertAction;

    /**
     * Constructor
     * @param argSup given by the environment
     */
    public HostMgmtPanel(UIArgumentSupplier argSup) {
        this.argSup = argSup;
        // The saved view mode is read before any action is built, because ExpandCollapseAction
        // takes its first icon and tooltip from expandView.
        this.expandView = readExpandCollapseViewPrefs();
        reissueAction               = new ReissueTokenAction();
        allowAutoReissueCertAction  = new AllowAutoReissueCertAction();
        disallowAutoReissueCertAction = new DisallowAutoReissueCertAction();
        // One delegate, taken from the server portal for the session's subject and server, serves
        // every fetch, reset, comment and auto reissue call in this panel.
        clientdbDelegate = PortalControl.getServerPortal(
                argSup.getSubject(), argSup.getServerName()).getClientDBDelegate();
    }

    /**
     * Gets the component representing host management.
     * @return the component that is to be displayed
     */
    public JPanel getDisplayComponent() {
        // Access is checked on every call, so a user without one of the roles tested in
        // hasAccessAuthority gets a new message panel, and no table is built or fetched.
        if(this.hasAccessAuthority())
        {
            if(panel == null)
            {
               // Building the panel and starting the fetch happen together, so the first list is
               // requested only once; later reloads come from the refresh and other actions
               // through fetchHostDBList.
               panel = getHostDBPanel();
               fetchHostDBList(); // this should be called only once to fetch the client db list
            }
            return panel;
        }
        else
        {
           return getNoAccessMsgPanel();
        }
    }

    /**
     * creates the main panel of the screen
     * @return the panel containing componets
     */
    private JPanel getHostDBPanel(){
        // Builds the model, the multi view pane and its table in that order, because the pane is
        // created from the model and the table is taken from the pane.
        JPanel  panel= new JPanel(new BorderLayout());
        hostDBTableModel = new HostDBTableModel();
        mvpHostPane = new JVMultiViewPane(hostDBTableModel);
        mvpHostPane.addFilterToTable();
        hostDBTable = mvpHostPane.getTable();
        hostDBTable.setMultipleSelectionAllowed(true);

        // This listener opens the host ID to host name mapping dialog
        hostDBTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                invokeAddMappingDialog();
            }
        });

        // This would set the appropriate state to the menu items
        hostDBTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Acting only when getValueIsAdjusting is false updates the actions and the title
                // once per finished selection change, not at every step of a mouse drag.
                if (!e.getValueIsAdjusting()) {
                    setMenuState();
                    //re-display table info
                    setTableHeader();
                }
            }
        });

        // Columns 1 and 11 get ExpandCollapseRenderer, so only these two columns split
        // comma-separated text when the expanded view is on.
        hostDBTable.setColumnCellRenderer(1, new ExpandCollapseRenderer());
        hostDBTable.setColumnCellRenderer(11, new ExpandCollapseRenderer());

        hostDBTable.setRowSelectionAllowed(true);
        hostDBTable.setColumnSelectionAllowed(false);
        hostDBTable.setShowGrid(false);

        // Sets the title with the starting counts before any data arrives; the title is set again
        // on each selection change and on each fetched list.
        setTableHeader();

        panel.add(mvpHostPane, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Enables or disables menus based on the state
     */
    private void setMenuState()
    {
        // Recomputes every selection-dependent action from the current selection; it runs from the
        // selection listener and again after a comment is saved.
        resetHostAction.setEnabled(this.enableResetHost());
        addCommentAction.setEnabled(this.enableAddComment());
        deleteCommentAction.setEnabled(this.enableDeleteComment());
        hostIdHostNameMapping.setEnabled(this.enableHostIdHostNameMapping());
        reissueAction.setEnabled(this.enableReissueToken());
        allowAutoReissueCertAction.setEnabled(this.enableAllowAutoReissueCert());
        disallowAutoReissueCertAction.setEnabled(this.enableDisallowAutoReissueCert());
    }

    /**
 	 * invokes the mapping dialog to add mapping of ID to name
     */
    private void invokeAddMappingDialog(){
        // set the cursor to wait state while the dialog is being prepared
        this.showWaitCursor();

        // The first selected view row is converted to a model index; with nothing selected this is
        // -1, and the method restores the cursor and returns before building any dialog.
        int modelIndex = hostDBTable.convertRowIndexToTableModel(hostDBTable.getSelectedRow());
        if(modelIndex == -1){
            this.hideWaitCursor();
            return;
        }

        HostIDHostNameMapping dlg = null;

        try
        {
            HostDBInfo host = (HostDBInfo)hostDBTableModel.getRowObject(modelIndex);
            // The modification checks below are read right after this constructor returns, with no
            // separate call to show the dialog.
            dlg = new HostIDHostNameMapping(this.argSup, host);
        }
        catch(PortalException e)
        {
           // showErrorMessages also restores the cursor, so returning here leaves no wait state
           // behind.
           showErrorMessages("error while incoking host id to host name mapping dialog", e, Title_Action_Failed);
           return;
        }
        // When nothing changed, only the wait cursor is removed and the table is left alone.
        if(! dlg.isMappingsModified())
        {
            this.hideWaitCursor();
            return;
        }

        // A change to shared mappings reloads the whole list from the server; any other change
        // only repaints the selected row from the object the model already holds.
        if(dlg.isSharedMappingsModified())
        {
            fetchHostDBList();
        }
        else
        {
            // The selection is captured before the change event and put back after it, because a
            // full data change event can clear a JTable's selection.
            HashMap rowsToSelectMap = this.hostDBTable.getSelectedRowObjectHash();

            // getSelectedRow already gives a model index, which is what fireTableRowsUpdated
            // expects; -1 means no selection, and the whole table is refreshed instead.
            if(this.getSelectedRow() == -1)
            {
                this.hostDBTableModel.fireTableDataChanged();
            }
            else
            {
                this.hostDBTableModel.fireTableRowsUpdated(this.getSelectedRow(), this.getSelectedRow());
            }

            if(rowsToSelectMap != null)
            {
                hostDBTable.setSelectedRowsFromHash(rowsToSelectMap);
            }
        }

        this.hideWaitCursor();
    }


    /**
     * Returns the pane to return the view
     * @return the multi view pane holding the host table
     */
    public JVMultiViewPane getPane()
    {
        return mvpHostPane;
    }


    /**
     * Fills the localized title with two numbers: the table's row count and the number of selected
     * model rows. For example, 40 rows with 3 selected pass {"40", "3"} to SharedUtil.format.
     */
    private void setTableHeader()
    {
        String [] tableTitleStr = {
            String.valueOf(hostDBTable.getRowCount()),
            String.valueOf(hostDBTable.getSelectedDataModelRows().length)
        };
        mvpHostPane.setTableTitleText(SharedUtil.format(LB_Hosts_Table_Title, tableTitleStr),true);
    }

    /**
     * Method to provide the appliction menu bar.
     *
     * @return the appliction menu bar
     */
    public JMenuBar getAppMenuBar() {
		// Creates the menu actions here, so this method must run before getAppToolBar,
		// setMenuState or configurePopupMenus use them; calling it again replaces those actions
		// and the View check box with new ones.
		columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
		sortDelegatingAction = new SortDelegatingAction();
		findDelegatingAction = new FindDelegatingAction();
		filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();
		sizedataDelegatingAction = new SizetoDataDelegatingAction();

		refreshAction = new RefreshAction();
		mapClusterAction = new MapClusterNodesAction();
        resetHostAction = new ResetHostAction();
        addCommentAction = new AddOrEditCommentAction();
        deleteCommentAction = new DeleteCommentAction();
		hostIdHostNameMapping = new HostIdHostNameMappingAction();
		expandCollapseAction = new ExpandCollapseAction();
		// The check box wraps expandCollapseAction and starts checked when the saved preference
		// asks for the expanded view.
		showExpandView = new JVCheckBoxMenuItem( expandCollapseAction, expandView );

	    // The Actions menu lists the mapping actions, then the reset and certificate actions, then
	    // the comment actions, in the same order as the table's context menu.
	    CommonMenu menu_action = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
	    CommonMenu menu_Edit = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
	    CommonMenu menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);

	    menu_action.add(hostIdHostNameMapping);
	    menu_action.add(mapClusterAction);
	    menu_action.addSeparator();
	    menu_action.add(resetHostAction);

	    menu_action.add(reissueAction);
		menu_action.add(allowAutoReissueCertAction);
		menu_action.add(disallowAutoReissueCertAction);

	    menu_action.addSeparator();

        menu_action.add(addCommentAction);
        menu_action.add(deleteCommentAction);

		menu_Edit.add(findDelegatingAction);

	    menu_View.add(refreshAction);
	    menu_View.addSeparator();
		menu_View.add(showExpandView);
		menu_View.addSeparator();
	    menu_View.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction,
	                                                              sizedataDelegatingAction));
	    menu_View.add(sortDelegatingAction);
	    menu_View.addSeparator();
	    menu_View.add(filterDelegatingAction);
        menu_View.add(clearFilterDelegatingAction);
	    JMenuBar menuBar = new JMenuBar();
	    menuBar.add(menu_action);
	    menuBar.add(menu_Edit);
	    menuBar.add(menu_View);
        // The context menu setup needs the actions just created and mvpHostPane, so it runs last,
        // after the menus are filled.
        configurePopupMenus();
        return menuBar;
    }

    /**
     * Gives the pane its context menu entries and the delegating actions that the Edit and View
     * menus share with it.
     */
    private void configurePopupMenus() {

        int i = 0;
        // The array holds exactly the twelve entries below; adding an entry needs a larger array,
        // or the last assignment goes out of bounds.
        Object[] clientContextMenu = new Object[12];

        clientContextMenu[i++] = this.hostIdHostNameMapping;
        clientContextMenu[i++] = this.mapClusterAction;
        clientContextMenu[i++] = new JPopupMenu.Separator();
        clientContextMenu[i++] = this.resetHostAction;
        clientContextMenu[i++] = this.reissueAction;
        clientContextMenu[i++] = this.allowAutoReissueCertAction;
        clientContextMenu[i++] = this.disallowAutoReissueCertAction;
        clientContextMenu[i++] = new JPopupMenu.Separator();
        clientContextMenu[i++] = this.addCommentAction;
        clientContextMenu[i++] = this.deleteCommentAction;
        clientContextMenu[i++] = new JPopupMenu.Separator();
        clientContextMenu[i++] = this.refreshAction;

        this.mvpHostPane.setCustomPopupMenuObjects(clientContextMenu);

        // Passing the delegating actions to the pane links the Edit and View menu items and the
        // filter buttons to the pane's table features.
        this.mvpHostPane.delegateActions( this.findDelegatingAction,
                columnLayoutDelegatingAction, sizedataDelegatingAction,
                sortDelegatingAction, filterDelegatingAction, this.clearFilterDelegatingAction);

    }

    /**
     * Get the application tool bar
     *
     * @return the application tool bar
     */
    public JToolBar getAppToolBar()
    {
	    // Reuses the actions built in getAppMenuBar, so that method must run first; the filter
	    // buttons wrap the same delegating actions the pane was given.
	    JToolBar toolBar = new JToolBar();
	    toolBar.setFloatable(false);

	    JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction);
        JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction);
        // Clear filter starts disabled because no filter is set yet.
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
		toolBar.add(m_toolBarButton_FILTER);
        toolBar.add(m_toolBarButton_CLEAR_FILTER);
		expandCollapseToolBarBtn = JVButton.createToolBarButton(expandCollapseAction);
		toolBar.add(expandCollapseToolBarBtn);

	    ActionImageButton b1 = BaseMgmt.createImageButton(
							URL_GF_refreshs, refreshAction, TT_Refresh);
		toolBar.add(b1);

		b1 = BaseMgmt.createImageButton(URL_GF_HostMapping, this.hostIdHostNameMapping,
											HostIdHostNameMapping);
		// Each selection-dependent button gets its first enabled state from the current selection,
		// using the same checks as setMenuState.
		b1.setEnabled(this.enableHostIdHostNameMapping());
		toolBar.add(b1);

		b1 = BaseMgmt.createImageButton(
					URL_Gs_MapClusterNodes, mapClusterAction, LB_Tit_MapClusterNodes);
		toolBar.add(b1);

        b1 = BaseMgmt.createImageButton(
						URL_GF_Reset_Host, resetHostAction, LB_ResetHostTitle);
		toolBar.add(b1);
        b1.setEnabled(this.enableResetHost());

		b1 = BaseMgmt.createImageButton(
						SharedUtil.getURL(vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.PNG_Generate_Reissue_Token), reissueAction,vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.TT_Generate_Reissue_Token);
		toolBar.add(b1);
		b1.setEnabled(this.enableReissueToken());

		b1 = BaseMgmt.createImageButton(
						SharedUtil.getURL(GF_Allow_Auto_Reissue), allowAutoReissueCertAction,TT_AllowAutoReissue);
		toolBar.add(b1);
		b1.setEnabled(this.enableAllowAutoReissueCert());

		b1 = BaseMgmt.createImageButton(
						SharedUtil.getURL(GF_Disallow_Auto_Reissue), disallowAutoReissueCertAction,TT_DisallowAutoReissue);
		toolBar.add(b1);
		b1.setEnabled(this.enableDisallowAutoReissueCert());

        b1 = BaseMgmt.createImageButton(
						URL_GF_Add_Host_Comment, addCommentAction, TT_ADD_EDIT_COMMENT);
		toolBar.add(b1);
		b1.setEnabled(this.enableAddComment());

        b1 = BaseMgmt.createImageButton(
						URL_GF_Delete_Host_Comment, deleteCommentAction, TT_DELETE_COMMENT);
		toolBar.add(b1);
		b1.setEnabled(this.enableDeleteComment());

	    return toolBar;
    }

    /**
     * Opens the host listing help topic over the window that holds the frame.
     */
    public void showHelp()
    {
        vrts.common.utilities.Util.showHelpTopic( "Main", "HEIDD_HOST_DB_LISTING", vrts.common.utilities.Util.getWindow(this.argSup.getFrame()) );
    }


    /**
     * Method to fetch ClientDB from the server
     */
    public void fetchHostDBList(){
        // Sends one asynchronous request for all hosts; a new HostWebServiceModelListener receives
        // the reply and clears isFetchingHostDBList when the list or an error arrives.
        try{
            // A call made while a request is still open does nothing, so repeated refreshes never
            // stack requests.
            if(!isFetchingHostDBList){
                HostWebServiceModelListener listener = new HostWebServiceModelListener();
                // The flag and the cursor are set before the request goes out, so even a quick
                // reply finds the state that it resets.
                isFetchingHostDBList=true;
                showWaitCursor();
                clientdbDelegate.getAllHosts(listener);
            }
        }catch(Exception e){
            // If the request throws, the flag is cleared, the cursor restored and the error
            // logged. No dialog is shown.
            isFetchingHostDBList=false;
            hideWaitCursor();
            Debug.println("HostsPanel::addClientsFromHostDB Error in fetching clients from hostDB: "+e);
        }
    }

    /**
     * Needs exactly one selected row whose host has a non-null, non-empty CPU architecture; a host
     * whose architecture is "" keeps reset disabled.
     */
    private boolean enableResetHost()
    {
        if(getSelectedHost() == null || getSelectedHost().getCpuArchitecture() ==  null){
            return false;
        }
        return ( (this.hostDBTable.getSelectedRowCount() == 1)&&
                (! getSelectedHost().getCpuArchitecture().isEmpty()));
    }

    /**
     * Mapping is offered only when exactly one row is selected; no field of the host is checked.
     */
    private boolean enableHostIdHostNameMapping()
    {
        return ( this.hostDBTable.getSelectedRowCount() == 1);
    }

    /**
     * Add or edit needs only a single selected row, so it is offered even when the host has no
     * comment yet.
     */
    private boolean enableAddComment()
    {
        return ( this.hostDBTable.getSelectedRowCount() == 1);
    }

    /**
     * Allow and disallow check opposite values of isAutoReissue, so with one row selected exactly
     * one of the two is enabled.
     */
    private boolean enableAllowAutoReissueCert()
    {
        return ( (this.hostDBTable.getSelectedRowCount() == 1) && (! getSelectedHost().isAutoReissue())) ;
    }

    private boolean enableDisallowAutoReissueCert()
    {
        return ( (this.hostDBTable.getSelectedRowCount() == 1) && (getSelectedHost().isAutoReissue())) ;
    }

    /**
     * Delete needs a comment with non-blank text; a comment of "   " trims to "" and keeps delete
     * disabled.
     */
    private boolean enableDeleteComment()
    {
        return ( this.hostDBTable.getSelectedRowCount() == 1 &&
                 null != (getSelectedHost()) &&
                 null != (getSelectedHost().getComment()) &&
                 !("").equals(getSelectedHost().getComment().trim()));
    }

	/**
	 * Reissue needs exactly one selected row; no field of the host is checked.
	 */
	private boolean enableReissueToken() {
        return ((this.hostDBTable.getSelectedRowCount() == 1));
	}

    /**
     * Uses the first selected row in view order, so with several rows selected only that host is
     * returned; returns null when nothing is selected.
     */
    private HostDBInfo getSelectedHost(){
        int modelIndex = hostDBTable.convertRowIndexToTableModel(hostDBTable.getSelectedRow());
        if(modelIndex == -1){
            return null;
        }

        return (HostDBInfo)hostDBTableModel.getRowObject(modelIndex);
    }

    /**
     * Returns a model index, or -1 with no selection, for the model's row change events.
     */
    private int getSelectedRow(){
        return hostDBTable.convertRowIndexToTableModel(hostDBTable.getSelectedRow());
    }

    /**
     * The busy pane opens only if it is not already showing, so overlapping operations do not open
     * a second one; calls are not counted, and one hideWaitCursor removes it.
     */
    private void showWaitCursor(){
        // set the cursor to wait state
        argSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if(busyAnimation.isShowing()== false){
            busyAnimation.showPane(argSup.getFrame());
        }
    }

    /**
     * Resets both the cursor and the busy pane no matter how many operations called
     * showWaitCursor.
     */
    private void hideWaitCursor(){
        // set the cursor back to default cursor
        argSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        busyAnimation.hidePane();
    }

    /**
     * Any one of the admin, auth alias or auth admin all flags on the logged-in connection grants
     * access.
     */
    private boolean hasAccessAuthority(){
        return (HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser() ||
                HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() ||
                (HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser()));
    }
    /**
     * Shown in place of the table when hasAccessAuthority is false.
     */
    private JPanel getNoAccessMsgPanel(){
        JPanel msgPanel_ = new JPanel(new GridBagLayout());
        MultilineLabel mll = new MultilineLabel(LB_Access_Denied_Host,3, 30);
        msgPanel_.add(mll);
        return msgPanel_;
    }

    /**
     * Opens the cluster node mapping dialog; it is always enabled because it needs no selection.
     */
    class MapClusterNodesAction extends CommonAbstractAction {
	    private static final long serialVersionUID = 1L;
	    public MapClusterNodesAction()
        {
		    super(LocalizedConstants.MN_MapSharedNodes, new ImageIcon(URL_Gs_MapClusterNodes));
		    setEnabled(true);
	    }

	    public void actionPerformed(ActionEvent e)
        {
            MapClusterNodesDlg mapDlg = new MapClusterNodesDlg(argSup);
            // updatedHosts is read right after the dialog object is built, and the list is
            // reloaded only when it reports changed hosts.
            if(mapDlg.updatedHosts())
            {
                fetchHostDBList();
            }
	    }
    }

    /**
     * Reloads the host list and is always enabled; while a fetch is running, the flag in
     * fetchHostDBList makes it do nothing.
     */
    class RefreshAction extends CommonAbstractAction {
	    private static final long serialVersionUID = 1L;
	    public RefreshAction()
        {
		super(vrts.shared.LocalizedConstants.MN_Refresh,
		      new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_refreshs));
		    setEnabled(true);
	    }

	    public void actionPerformed(ActionEvent e)
        {
            fetchHostDBList();
	    }
    }

    /**
     * Opens the reset confirmation for the selected host; the reset itself runs only when the user
     * presses Yes in ResetHostMessageDialog.
     */
    class ResetHostAction extends CommonAbstractAction{
	    private static final long serialVersionUID = 1L;
	    public ResetHostAction()
        {
		    super(LocalizedConstants.MN_ResetHost, new ImageIcon(URL_GF_Reset_Host));
		    // This action is built in getAppMenuBar, so enableResetHost here reads the table that
		    // getDisplayComponent built.
		    setEnabled(enableResetHost());
	    }

	    /**
	     * The dialog's constructor lays it out and shows it, so creating the object is the whole
	     * action.
	     */
	    public void actionPerformed(ActionEvent e)
        {
            ResetHostMessageDialog dlg = new ResetHostMessageDialog(
                LocalizedConstants.LB_ResetHostTitle,
                LocalizedConstants.LB_ResetHostMessage,
                getSelectedHost()
                );
	    }
    }

    /**
     * Wrapper class to create custom dialog
     */
    private class ResetHostMessageDialog extends CommonDialog implements ActionListener{
        private static final long serialVersionUID = 1L;
        private CommonTextField txtReason;
        private JVLabel lblReason;
        private JVButton btnYes, btnNo, btnHelp;

        /**
         * The host is fixed when the dialog opens, so a later selection change does not change
         * which host is reset.
         */
        private HostDBInfo host = null;
        /**
         * Constructor.
         * @param title title of the dialog
         * @param msg meesage details
         * @param host The host thats is to be reset
         */
        public ResetHostMessageDialog(String title, String msg,  HostDBInfo host)
        {
            // Builds the warning and button panels, sizes the dialog, places it over the frame and
            // shows it; Yes then calls resetHost with the trimmed reason.
            super(argSup.getFrame(), title, true);
            this.host = host;

            JPanel mainPanel = new JPanel(new GridBagLayout());

            GUIHelper.addTo(mainPanel, createWarningPanel(),
                            0, 0,
                            1, 1,
                            1.0, 1.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(0,0,0,0),0,0);

            GUIHelper.addTo(mainPanel, createBtnPanel(),
                            0, 1,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.EAST,
                            GridBagConstraints.EAST, new Insets(5,10,5,0),0,0);

            this.add(mainPanel);
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // Starts from 750 by 260, packs, adds 30 to the packed height and packs again; a first
            // pack of 750 by 260 ends as 750 by 290.
            this.setPreferredSize(new Dimension(750, 260));
            this.pack();
            // enlarge the packed size a little so that all labels are fully visible
            this.setPreferredSize(new Dimension(this.getSize().width, this.getSize().height+30));
            this.pack();
            this.setLocationRelativeTo(argSup.getFrame());
            this.setVisible(true);

        }

        /**
         * A warning icon spans five grid rows in column 0, and the message, note, continue prompt,
         * reason label and reason field stack in rows 0 to 4 across columns 1 and 2.
         */
        private JPanel createWarningPanel()
        {
            JPanel warningPanel = new JPanel(new GridBagLayout());
            CommonLabel icon = new CommonLabel(new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_warning));
            //add warning icon to panel
            GUIHelper.addTo(warningPanel, icon,
                              0, 0,
                              1, 5,
                              0.0, 0.0,
                              GridBagConstraints.CENTER,
                              GridBagConstraints.NONE, new Insets( 0, 10, 10, 0 ), 0, 0);

            GUIHelper.addTo(warningPanel, new CommonLabel(LocalizedConstants.LB_ResetHostMessage),
                              1, 0,
                              2 , 1,
                              0.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 0, 10 ), 0, 0);
            JLabel note = new JLabel(LocalizedConstants.LB_ResetHostNote);
            note.setFont(new FontUIResource("Dialog.plain",Font.PLAIN ,note.getFont().getSize()));
            GUIHelper.addTo(warningPanel, note,
                              1, 1,
                              2 , 1,
                              1.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 10, 10 ), 0, 0);

            GUIHelper.addTo(warningPanel, new CommonLabel(LocalizedConstants.LB_ResetHost_Continue),
                              1, 2,
                              2 , 1,
                              1.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 10, 10), 0, 0);

            // The reason field takes at most 512 characters, and only its trimmed text is sent.
            txtReason = new CommonTextField(40);
            txtReason.setMaximumLength(512);
            lblReason = new JVLabel(LocalizedConstants.LBL_REASON);
            lblReason.setLabelFor(txtReason);
            GUIHelper.addTo(warningPanel, lblReason,
                              1, 3,
                              2 , 1,
                              1.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 5, 10 ), 0, 0);

            GUIHelper.addTo(warningPanel, txtReason,
                              1, 4,
                              2 , 1,
                              1.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 10, 80), 0, 0);

            warningPanel.setBorder(BorderFactory.createEtchedBorder());
            return warningPanel;
        }
        /**
         * Yes, No and Help sit left to right and all report to this dialog's actionPerformed; Yes
         * is the default button, so Enter confirms the reset.
         */
        private JPanel createBtnPanel(){
            JPanel btnPanel = new JPanel(new GridBagLayout());
            btnYes = new JVButton(vrts.shared.LocalizedConstants.BT_Yes);
            btnNo = new JVButton(vrts.shared.LocalizedConstants.BT_No);
            btnHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);

            btnYes.addActionListener(this);
            btnNo.addActionListener(this);
            btnHelp.addActionListener(this);

            GUIHelper.addTo(btnPanel, btnYes,
                            0, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

            GUIHelper.addTo(btnPanel, btnNo,
                            1, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
            GUIHelper.addTo(btnPanel, btnHelp,
                            2, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

            this.setDefaultButton(btnYes);
            return btnPanel;
        }

        /**
         * Yes resets the host with the trimmed reason, or with "" when the field gives null; Help
         * opens the topic and keeps the dialog open; any other source, including No, only closes
         * it.
         */
        public void actionPerformed(ActionEvent e){
            if(e.getSource() == btnYes){
                // If no host was selected when the dialog opened, Yes just closes it.
                if(host != null) {
                    String reason = "";
                    if (txtReason.getText()!= null){
                        reason = txtReason.getText().trim();
                    }
                    resetHost(host, reason);
                }
            }
            else if(e.getSource() == btnHelp){
                vrts.common.utilities.Util.showHelpTopic("Main", "HEIDD_RESET_HOST", vrts.common.utilities.Util.getWindow(this));
                return;
            }
            this.dispose();
        }
    }

    /**
     * Method to reset the host
     * @param client the host that is to be reset
     * @param reason the reason given for the reset
     */
    private void resetHost(final HostDBInfo client, final String reason){

        // The reset runs in a SwingWorker whose construct returns either a Boolean result or the
        // caught PortalException, and finished branches on the type that getValue hands back.
        SwingWorker resetHostWorker = new SwingWorker() {
		    public Object construct(){
                try{
                    showWaitCursor();
                    // The host is identified by its UUID, not its name; the reason may be an empty
                    // string.
                    boolean retVal = clientdbDelegate.resetHost(client.getUuid(), reason);
                    return new Boolean(retVal);
                }
                catch(PortalException portalException){
                    return portalException;
                }
		    }
            public void finished(){
                Object returnValue = getValue();
                // An error restores the cursor and shows the portal message under the reset title.
                if(returnValue instanceof PortalException){
                    hideWaitCursor();
                    showErrorMessages("HostsPanel::resetHost, Error while resetting host. ", (PortalException)returnValue, LocalizedConstants.LB_ResetHostTitle);
                }
                else{

                    // A true result reloads the list and reports success with the host name; a
                    // false result only restores the cursor and shows no message.
                    if (((Boolean)returnValue).booleanValue()){

						// refresh the table so that we get the updated list from the server

						fetchHostDBList();
                        hideWaitCursor();
                        AttentionDialog.showMessageDialog(argSup.getFrame(), SharedUtil.format(LocalizedConstants.LB_ResetHost_Sucess, client.getHostName().toString()), LB_ResetHostTitle, JOptionPane.INFORMATION_MESSAGE);
                    }
                    else{
                        hideWaitCursor();
                    }
                }
            }
	    };
        resetHostWorker.start();
    }

    /**
     * Method used to hide the waiting cursor and display the error to the user
     * @param errorContext the context string written to the debug log
     * @param e the exception for which the error needs to be displayed
     * @param title_ the title of the error dialog
     */
    private void showErrorMessages(String errorContext, PortalException e, String title_){
        // Logs the context with the status code and message, and restores the cursor before any
        // dialog opens, so callers need not hide it first.
        Debug.println(errorContext + e.getStatusCode() +", "+ e.getMessage());
        hideWaitCursor();
        // status code 57 is shown with the help topic for the web service being down
        if (e.getStatusCode() == 57){
            AttentionDialog.showOkHelpDialog(this.argSup.getFrame(), e.getMessage(), title_,
                                             JOptionPane.WARNING_MESSAGE, JOptionPane.OK_OPTION, "HEIDD_NBWMC_IS_DOWN");
        }
        else{
            AttentionDialog.showMessageDialog(this.argSup.getFrame(), e.getMessage(), title_,
                                              JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
    * Inner class that listens for updates to the client list.
    */
    class HostWebServiceModelListener implements IHostWebServiceModelListener {

       /**
        * A portal exception has been generated, display it for the user.
        * @param e the exception occured while fetching the clients
        */
        public void portalException( PortalExceptionEvent e ) {
            // Clearing the flag first lets a later refresh send a new request even though this one
            // failed.
            isFetchingHostDBList = false;
            // The table is emptied on error, so rows from an earlier fetch are not left showing;
            // showErrorMessages below restores the cursor.
            hostDBTableModel.clearTableData();
            Debug.println("ClientTableModel::portalException error in fetching hosts from clientDB: "+e );
            showErrorMessages("ClientTableModel::portalException error in fetching hosts from clientDB:",
                                    e.getPortalException(), LB_HOST_MGMT_TAB);
        }//portalException


       /**
        * The hosts have been fetched.
        * @param event event holding the list of hosts fetched from clientdb
        */
        public void hostListUpdated( HostWebServiceModelEvent event) {

            // A null list keeps the current rows and only logs; any non-null list, even an empty
            // one, goes to setData.
            if(event.getHostList() != null){
                hostDBTableModel.setData(event.getHostList());
            }
            else{
                Debug.println("ClientTableModel::hostListUpdated, No host found in hostDB");
            }

            // The title, cursor and flag are reset in both cases, so each list reply takes the
            // panel out of the busy state.
            setTableHeader();
            hideWaitCursor();
            isFetchingHostDBList = false;
        }//hostListUpdated
    } // class HostWebServiceModelListener

	/**
	 * Switches between the compact and expanded drawing of the comma-separated columns and keeps
	 * the tool bar button, menu check box and saved preference in step.
	 */
	class ExpandCollapseAction extends CommonAbstractAction
	{
		private static final long serialVersionUID = 1L;

		/**
		 * The first icon and tooltip offer the opposite mode: collapse when the view is expanded,
		 * expand when it is collapsed.
		 */
		ExpandCollapseAction()
		{
			super( LocalizedConstants.MN_Expande_View,
            		( expandView ) ? COLLAPSE_CLIENT_VIEW_ICON :
            		                           EXPAND_CLIENT_VIEW_ICON );

			putValue( SHORT_DESCRIPTION, ( expandView ) ? LocalizedConstants.TT_Collapse_view :
			                                                               LocalizedConstants.TT_Expand_view );
			setEnabled( true );
		}

		public void actionPerformed(ActionEvent ae) {
			expandView = !expandView;
            // expandCollapseToolBarBtn is set in getAppToolBar, so the tool bar must be built
            // before this action fires.
            expandCollapseToolBarBtn.setIcon((expandView) ? COLLAPSE_CLIENT_VIEW_ICON : EXPAND_CLIENT_VIEW_ICON);
            expandCollapseToolBarBtn.setToolTipText((expandView) ? LocalizedConstants.TT_Collapse_view : LocalizedConstants.TT_Expand_view);

			putValue( SHORT_DESCRIPTION, ( expandView ) ? LocalizedConstants.TT_Collapse_view :
                                                                        LocalizedConstants.TT_Expand_view );
			// Setting the check box keeps it in step when the toggle came from the tool bar
			// button; when the check box fired the action, it already matches.
			showExpandView.setSelected(expandView);
			/** obtain selected rows from model */

			HashMap map = hostDBTable.getSelectedRowObjectHash();
			((AbstractTableModel)hostDBTableModel).fireTableDataChanged();
			// The data change event makes the renderer run again for each row in the new mode, and
			// the saved selection hash puts back the rows that were selected before it.
			hostDBTable.setSelectedRowsFromHash( map ) ;
	        // The new mode is written to preferences on each toggle, so the next panel starts in
	        // the same view.
	        saveExpandCollapseViewPrefs(expandView);
		}
	}

	/**
	 * When expandView is true, draws a string cell as HTML with one line per comma-separated item
	 * and raises the row height to fit.
	 */
	class ExpandCollapseRenderer extends DefaultVTableCellRenderer{
	    private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(
		    JTable table, Object value, boolean isSelected, boolean hasFocus,
		    int row, int column){

			Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// In the compact view the default rendering is returned unchanged.
			if(! expandView){return cell;}

			StringBuilder commaSeparatedStr = null;

			// Null, non-string and empty values keep the default rendering.
			if (value == null || !(value instanceof String) || value.toString().equals("")) {
			    return cell;
			}
			commaSeparatedStr =  new StringBuilder("<html>");
			// Example: "a, b,c" becomes "<html>a<br>b<br>c<br></html>", with each token trimmed
			// and followed by a break; StringTokenizer skips empty tokens between adjacent commas.
			final StringTokenizer tokens = new StringTokenizer(value.toString(), ",");
			while (tokens.hasMoreTokens()) {
			    commaSeparatedStr.append(tokens.nextToken().trim()).append("<br>");
			}
			commaSeparatedStr.append("</html>");

			((JLabel)cell).setText(commaSeparatedStr.toString());

			// A row is raised to the label's preferred height when that is larger; this renderer
			// never lowers a row, even after a switch back to the compact view.
			int preferredHeight = ((JLabel) cell).getPreferredSize().height;
	        if (preferredHeight > 1 && preferredHeight > table.getRowHeight(row)){
	            table.setRowHeight(row, preferredHeight);
	        }
		    return cell;
		}// getTableCellRendererComponent
	}//class ExpandCollapseRenderer

	/**
	 * Writes the view mode under the showExpandView key of this package's user preferences node.
	 */
	private void saveExpandCollapseViewPrefs(boolean prefs){
	    if(viewPrefs == null){
            viewPrefs = Preferences.userNodeForPackage(this.getClass());
        }
        viewPrefs.putBoolean(EXPAND_COLLAPSE_VIEW_PREFS_TAG, prefs);
	}

	private boolean readExpandCollapseViewPrefs(){
	    if(viewPrefs == null){
            viewPrefs = Preferences.userNodeForPackage(this.getClass());
        }
        // Returns false when nothing has been saved yet, so the compact view is the first-run
        // default.
        return viewPrefs.getBoolean(EXPAND_COLLAPSE_VIEW_PREFS_TAG, /*Default*/false);
	}

	/**
	 * Opens the host ID to host name mapping dialog for the selected host, the same path the
	 * table's own action listener takes.
	 */
	class HostIdHostNameMappingAction extends CommonAbstractAction{
	    private static final long serialVersionUID = 1L;
	    public HostIdHostNameMappingAction()
        {
		    super(LocalizedConstants.MN_HostIdHostNameMapping, new ImageIcon(URL_GF_HostMapping));
		    setEnabled(enableHostIdHostNameMapping());
	    }

	    public void actionPerformed(ActionEvent e)
        {
            invokeAddMappingDialog();
	    }
    }

    /**
     * Opens the comment dialog in add or edit mode for the selected host, filled with its current
     * comment.
     */
    class AddOrEditCommentAction extends CommonAbstractAction{
        private static final long serialVersionUID = 1L;

        public AddOrEditCommentAction()
        {
            super(LocalizedConstants.MN_AddOrEditHostComment, new ImageIcon(URL_GF_Add_Host_Comment));
            setEnabled(enableAddComment());
        }

	    public void actionPerformed(ActionEvent e)
        {
            // Returns quietly when no row is selected.
            HostDBInfo host = getSelectedHost();
            if(host == null){
                return;
            }
            // action type 0: add or edit the comment
            AddEditOrDeleteCommentDialog dlg = new AddEditOrDeleteCommentDialog(host, 0,
            SharedUtil.format(LocalizedConstants.LBL_ADD_EDIT_COMMENT, host.getHostName()));
	    }
    }

    /**
     * Opens the same comment dialog in delete mode; the text is shown read-only, and confirming
     * sends an empty comment.
     */
    class DeleteCommentAction extends CommonAbstractAction{
	    private static final long serialVersionUID = 1L;
	    public DeleteCommentAction()
        {
		    super(LocalizedConstants.MN_DeleteHostComment, new ImageIcon(URL_GF_Delete_Host_Comment));
		    setEnabled(enableDeleteComment());
	    }

	    /**
	     * Like the add action, this returns without a dialog when no row is selected.
	     */
	    public void actionPerformed(ActionEvent e)
        {
            HostDBInfo host = getSelectedHost();
            if(host == null){
                return;
            }
            // action type 1: delete the comment
            AddEditOrDeleteCommentDialog dlg = new AddEditOrDeleteCommentDialog(host, 1,
            SharedUtil.format(LocalizedConstants.LBL_DELETE_COMMENT, host.getHostName()));
    	    }
    }

    /**
     * Wrapper class to create custom dialog
     */
    class AddEditOrDeleteCommentDialog extends CommonDialog implements ActionListener, HostMgmtConstants{
        private static final long serialVersionUID = 1L;
        private CommonTextArea txtComment;
        private JVLabel commentLbl;
        private JVButton btnSaveOrYes, btnNoOrCancel, btnHelp;

        /**
         * The host passed in is the model's own row object from getSelectedHost, so setComment in
         * commentHost changes what the table shows without a refetch.
         */
        private HostDBInfo host = null;
        // 0 adds or edits the comment, 1 deletes it
        private int actionType = -1;
        /**
         * Constructor.
         * @param host The host whose comment is to be changed
         * @param actionType 0 to add or edit the comment, 1 to delete it
         * @param title title of the dialog
         */
        public AddEditOrDeleteCommentDialog(HostDBInfo host, int actionType, String title)
        {
            // The constructor builds and shows the dialog; the comment panel must be built before
            // the button panel, because createBtnPanel reads txtComment.
            super(argSup.getFrame(), title, true);
            this.host = host;
            this.actionType = actionType;

            JPanel mainPanel = new JPanel(new GridBagLayout());

            GUIHelper.addTo(mainPanel, addEditCommentPanel(),
                            0, 0,
                            1, 1,
                            1.0, 1.0,
                            GridBagConstraints.NORTH,
                            GridBagConstraints.BOTH, new Insets(0,0,0,0),0,0);

            GUIHelper.addTo(mainPanel, createBtnPanel(),
                            0, 1,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.EAST,
                            GridBagConstraints.EAST, new Insets(5,10,5,0),0,0);

            this.add(mainPanel);
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            this.setPreferredSize(new Dimension(550, 250));
            this.pack();
            this.setLocationRelativeTo(argSup.getFrame());
            this.setVisible(true);
        }

        private JPanel addEditCommentPanel(){
            JPanel commentPanel = new JPanel(new GridBagLayout());

            // The text area starts with the host's current comment and takes at most 2048
            // characters, wrapping at word boundaries with no horizontal scrolling.
            txtComment = new CommonTextArea(3, 20);
            txtComment.setText(host.getComment());
            txtComment.setMaximumLength(2048);

            txtComment.setLineWrap(true);
            txtComment.setWrapStyleWord(true);
            // Editable only in add or edit mode; in delete mode the current text is shown for
            // confirmation.
            txtComment.setEditable(actionType == 0);

            JScrollPane commentsScrollPane = new JScrollPane(txtComment, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            commentLbl = new JVLabel((actionType == 0)?
                                   LocalizedConstants.LBL_COMMENT : LocalizedConstants.LBL_COMMENT_DELETE);

            GUIHelper.addTo(commentPanel, commentLbl,
                            0, 0,
                            13, 2,
                            new Insets(10, 10, 5, 10), 1.0, 0.0, 1, 1);

            GUIHelper.addTo(commentPanel, commentsScrollPane,
                            0,1,
                            17, 1,
                            new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);
            // Save or Yes stays enabled only while the text has non-whitespace content; in delete
            // mode the text cannot change, so the state set in createBtnPanel holds.
            txtComment.addTextListener( new
                    TextListener(){
                        public void textValueChanged( TextEvent e ){
                            btnSaveOrYes.setEnabled(txtComment.getText().trim().length() > 0);
                        }
            } );

            return commentPanel;
        }
        private JPanel createBtnPanel(){
            JPanel btnPanel = new JPanel(new GridBagLayout());
            // Labels follow the mode: Save and Cancel for add or edit, Yes and No for delete.
            btnSaveOrYes = new JVButton(actionType == 0? vrts.shared.LocalizedConstants.BT_Save : vrts.shared.LocalizedConstants.BT_Yes);
            btnNoOrCancel = new JVButton(actionType == 0? vrts.shared.LocalizedConstants.BT_Cancel : vrts.shared.LocalizedConstants.BT_No);
            btnHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);
            btnSaveOrYes.setEnabled(txtComment.getText().trim().length() > 0);//save button should be disabled if there is no comment.

            btnSaveOrYes.addActionListener(this);
            btnNoOrCancel.addActionListener(this);
            btnHelp.addActionListener(this);

            GUIHelper.addTo(btnPanel, btnSaveOrYes,
                            0, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

            GUIHelper.addTo(btnPanel, btnNoOrCancel,
                            1, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
            GUIHelper.addTo(btnPanel, btnHelp,
                            2, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,10),0,0);

            this.setDefaultButton(btnSaveOrYes);
            return btnPanel;
        }

        /**
         * Save or Yes runs commentHost and then resets the dialog cursor; Help shows the topic
         * without closing; the remaining button closes the dialog.
         */
        public void actionPerformed(ActionEvent e){
            if(e.getSource() == btnSaveOrYes){
                commentHost();
                this.setCursor(DEFAULT_CURSOR);
            }
            else if(e.getSource() == btnHelp){
               Util.showHelpTopic("Main", "HEIDD_COMMENT_HOST", Util.getWindow(this));
            }
            else{
                this.dispose();
            }
        }

        /**
         * Sends the comment through the delegate on the calling thread. On success it updates the
         * host object, refreshes its row, restores the selection, recomputes the actions and
         * closes the dialog.
         */
        private void commentHost(){
            boolean retVal = false;
            try{

                // Without a host nothing is sent.
                if(host == null){
                    hideWaitCursor();
                    return;
                }
                this.setCursor(WAIT_CURSOR);

                // Delete mode sends an empty string, which is how a comment is removed; add or
                // edit sends the trimmed text.
                String comment = actionType == 1? "" : txtComment.getText().trim();
                // The UUID is turned into a string here, while resetHost and autoReissueCert pass
                // it unconverted.
                retVal = clientdbDelegate.addEditOrDeleteComment(host.getUuid().toString(), comment);

                // A false result leaves the dialog open and the host unchanged, so the user can
                // retry or cancel.
                if(retVal){
                    this.setCursor(DEFAULT_CURSOR);
                    // The row object is changed only after the server accepts the comment, which
                    // keeps the table in step with the server.
                    host.setComment(comment);
                    HashMap rowsToSelectMap = null;
                    rowsToSelectMap = hostDBTable.getSelectedRowObjectHash();
                    // Same row refresh as invokeAddMappingDialog: one updated model row when a row
                    // is selected, the whole table otherwise.
                    if(getSelectedRow() == -1){
                        hostDBTableModel.fireTableDataChanged();
                    }
                    else{
                        hostDBTableModel.fireTableRowsUpdated(getSelectedRow(), getSelectedRow());
                    }
                    if(rowsToSelectMap != null){
                        hostDBTable.setSelectedRowsFromHash(rowsToSelectMap);
                    }

                    // enable disable menu items and tool bar buttons
                    setMenuState();

                    this.dispose();
                }
            }
            catch(PortalException e){
                // On error the dialog stays open, and showErrorMessages logs the failure and shows
                // the message over the frame.
                this.setCursor(DEFAULT_CURSOR);
                showErrorMessages("error while commenting host", e, LocalizedConstants.Title_Action_Failed);
                return;
            }
        }
    }
	/**
	 * This action is to generate a reissue token for the host
	 *
	 */
	private class ReissueTokenAction extends CommonAbstractAction {
		private static final long serialVersionUID = 1L;

		/**
		 * Starts disabled; setMenuState enables it once exactly one row is selected.
		 */
		public ReissueTokenAction() {
			super(Mne_Generate_Certificate_Reissue_Token,
					new ImageIcon(SharedUtil.getURL(vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.PNG_Generate_Reissue_Token))
					);
			putValue(SHORT_DESCRIPTION, vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.TT_Generate_Reissue_Token);
			setEnabled(false);
		}

		/**
		 * Copies the selected host's name and UUID into a CertificateInfo and opens
		 * CreateReissueTokenDialog with a new ReissueTokenModelListener to receive the result.
		 */
		public void actionPerformed(ActionEvent ae) {
			CertificateInfo selectedHost = new CertificateInfo ();
			selectedHost.setHostName(getSelectedHost().getHostName());
			selectedHost.setHostId(getSelectedHost().getUuid());

            ServerPortal clientPortal = PortalControl.getServerPortal(argSup);
			// The dialog is kept in createReissueTokenDialog because the listener's callbacks
			// reset its cursor and dispose it.
			createReissueTokenDialog  = new CreateReissueTokenDialog(argSup, clientPortal, vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_REISSUE_TOKEN,selectedHost , new ReissueTokenModelListener(), 1);
			createReissueTokenDialog.setVisible(true);
		}
	}

	/**
	 *  Inner class that listens for updates for the reissue token model.
	 */
	private class ReissueTokenModelListener implements ITokenModelListener
	{
		/**
		 * Restores the token dialog's cursor and shows the localized portal message, using the
		 * OK/help variant for status 57 as showErrorMessages does; the token dialog stays open.
		 */
		public void portalException(PortalExceptionEvent e) {
			Debug.println("ReissueTokenModelListener::portalException Error in creating reissue token: "+e );
			createReissueTokenDialog.setDefaultCursor();
			if(e.getPortalException().getStatusCode() == 57) {
				AttentionDialog.showOkHelpDialog(argSup.getFrame(), e.getPortalException().getLocalizedMessage(), vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_REISSUE_TOKEN, JOptionPane.WARNING_MESSAGE, JOptionPane.OK_OPTION, "HEIDD_NBWMC_IS_DOWN");
			}
			else {
				AttentionDialog.showMessageDialog(argSup.getFrame(), e.getPortalException().getLocalizedMessage(), vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_REISSUE_TOKEN, JOptionPane.WARNING_MESSAGE);
			}
		}

		/**
		 * Shows the token name and value in a dialog with Copy and Close buttons, then disposes
		 * the token dialog whichever button was pressed.
		 */
		public void notifyTokenValueFetched(TokenEvent tokenEvent) {
			TokenInfo token = tokenEvent.getToken();
			createReissueTokenDialog.setDefaultCursor();
			Image infoIcon = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);
			String text = SharedUtil.format(vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.LB_ReIssue_Token, new String[]{token.getTokenName(), token.getTokenValue()});
			String buttonsLable[] = {vrts.shared.LocalizedConstants.BT_COPY,vrts.shared.LocalizedConstants.BT_CLOSE_TOKEN};
			AttentionDialog dlg = new AttentionDialog(argSup.getFrame(), text, infoIcon, buttonsLable, vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_REISSUE_TOKEN_SUCCESS);
			AttentionDialog.resizeDialog(dlg);
            dlg.setVisible(true);
            // Index 0 is the first label, Copy, so only that choice puts the token value on the
            // system clipboard.
            if(dlg.getSelectedButtonIndex() ==0){
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				StringSelection strSel = new StringSelection(token.getTokenValue());
				clipboard.setContents(strSel,null);
			}
			createReissueTokenDialog.dispose();
		}

        /**
         * Only writes a debug line; this listener acts on the single token result.
         */
        public void notifyTokensFetched(TokenEvent tokenEvent) {
			Debug.println("Control never comes here...");
		}
	}

    /**
	 * This action is to set an host with auto re-issue.
	 *
	 */
	class AllowAutoReissueCertAction extends CommonAbstractAction {
		private static final long serialVersionUID = 1L;

		/**
		 * Starts disabled; setMenuState enables it only when the one selected host does not yet
		 * allow auto reissue.
		 */
		public AllowAutoReissueCertAction() {
			super(LocalizedConstants.MN_AllowAutoReissue,
					new ImageIcon(URL_GF_Allow_Auto_Reissue)
					);
					setEnabled(false);
		}

		/**
		 * Opens autoReissueCertDialog titled with the selected host's name; the dialog itself
		 * picks the direction from the host's current setting.
		 */
		public void actionPerformed(ActionEvent e)
        {
            autoReissueCertDialog dlg = new autoReissueCertDialog(SharedUtil.format(LocalizedConstants.LB_AllowAutoReissueTitle,
                                                 getSelectedHost().getHostName().toString()), getSelectedHost());
		}
	}

    class DisallowAutoReissueCertAction extends CommonAbstractAction {
		private static final long serialVersionUID = 1L;

		/**
		 * Starts disabled; setMenuState enables it only when the one selected host already allows
		 * auto reissue.
		 */
		public DisallowAutoReissueCertAction() {
			super(LocalizedConstants.MN_DisallowAutoReissue,
					new ImageIcon(URL_GF_Disallow_Auto_Reissue)
					);
					setEnabled(false);
		}

		/**
		 * Opens the same dialog as the allow action with the disallow title; Yes there flips the
		 * host's current setting, which here turns it off.
		 */
		public void actionPerformed(ActionEvent e)
        {
            autoReissueCertDialog dlg = new autoReissueCertDialog(SharedUtil.format(LocalizedConstants.LB_DisallowAutoReissueTitle,
                                                 getSelectedHost().getHostName().toString()), getSelectedHost());
		}
	}
    /**
     * Confirmation dialog for changing one host's auto reissue setting, with an optional reason of
     * up to 512 characters; Yes calls autoReissueCert with the inverse of the host's current flag.
     */
    private class autoReissueCertDialog extends CommonDialog implements ActionListener{
        private static final long serialVersionUID = 1L;
        private CommonTextField txtReason;
        private JVLabel lblReason;
        private JVButton btnYes, btnNo, btnHelp;

        /**
         * The host is fixed when the dialog opens, so both the message text and the value sent
         * follow its setting at that moment.
         */
        private HostDBInfo host = null;
        /**
         * Constructor.
         * @param title title of the dialog
         * @param host The host whose auto re-issue setting is to be changed
         */
        public autoReissueCertDialog(String title, HostDBInfo host)
        {
            super(argSup.getFrame(), title, true);
            this.host = host;

            JPanel mainPanel = new JPanel(new GridBagLayout());

            GUIHelper.addTo(mainPanel, createWarningPanel(),
                            0, 0,
                            1, 1,
                            1.0, 1.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(0,0,0,0),0,0);

            GUIHelper.addTo(mainPanel, createBtnPanel(),
                            0, 1,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.EAST,
                            GridBagConstraints.EAST, new Insets(5,10,5,0),0,0);

            this.add(mainPanel);
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // Same sizing as the reset dialog but starting from 550 by 200: after the first pack
            // the height grows by 30, so 550 by 200 ends as 550 by 230.
            this.setPreferredSize(new Dimension(550, 200));
            this.pack();
            // enlarge the packed size a little so that all labels are fully visible
            this.setPreferredSize(new Dimension(this.getSize().width, this.getSize().height+30));
            this.pack();
            this.setLocationRelativeTo(argSup.getFrame());
            this.setVisible(true);

        }

        private JPanel createWarningPanel()
        {
            JPanel warningPanel = new JPanel(new GridBagLayout());
            CommonLabel icon = new CommonLabel(new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_warning));
            //add warning icon to panel
            GUIHelper.addTo(warningPanel, icon,
                              0, 0,
                              1, 5,
                              0.0, 0.0,
                              GridBagConstraints.CENTER,
                              GridBagConstraints.NONE, new Insets( 0, 10, 10, 0 ), 0, 0);
            JLabel note;
            // The message names the change Yes will make: the disallow text when the host already
            // allows auto reissue, the allow text otherwise.
            if (host.isAutoReissue()){
                note = new JLabel (LocalizedConstants.LB_DisallowAutoReissueMessage);
            }
            else{
                note = new JLabel (LocalizedConstants.LB_AllowAutoReissueMessage);
            }
            note.setFont(new FontUIResource("Dialog.plain",Font.PLAIN ,note.getFont().getSize()));
            GUIHelper.addTo(warningPanel, note,
                              1, 1,
                              2 , 1,
                              0.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 0, 10 ), 0, 0);

            // Reuses the continue prompt from the reset dialog.
            GUIHelper.addTo(warningPanel, new CommonLabel(LocalizedConstants.LB_ResetHost_Continue),
                              1, 2,
                              2 , 1,
                              1.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 10, 10), 0, 0);

            txtReason = new CommonTextField(40);
            txtReason.setMaximumLength(512);
            lblReason = new JVLabel(LocalizedConstants.LBL_REASON);
            lblReason.setLabelFor(txtReason);
            GUIHelper.addTo(warningPanel, lblReason,
                              1, 3,
                              2 , 1,
                              1.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 5, 10 ), 0, 0);

            GUIHelper.addTo(warningPanel, txtReason,
                              1, 4,
                              2 , 1,
                              1.0, 0.0,
                              GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 10, 80), 0, 0);

            warningPanel.setBorder(BorderFactory.createEtchedBorder());
            return warningPanel;
        }
        /**
         * Yes, No and Help sit left to right and all report to this dialog's actionPerformed; Yes
         * is the default button.
         */
        private JPanel createBtnPanel()
        {
            JPanel btnPanel = new JPanel(new GridBagLayout());
            btnYes = new JVButton(vrts.shared.LocalizedConstants.BT_Yes);
            btnNo = new JVButton(vrts.shared.LocalizedConstants.BT_No);
            btnHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);

            btnYes.addActionListener(this);
            btnNo.addActionListener(this);
            btnHelp.addActionListener(this);

            GUIHelper.addTo(btnPanel, btnYes,
                            0, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

            GUIHelper.addTo(btnPanel, btnNo,
                            1, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
            GUIHelper.addTo(btnPanel, btnHelp,
                            2, 0,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

            this.setDefaultButton(btnYes);
            return btnPanel;
        }

        /**
         * Yes sends the toggle with the trimmed reason; Help keeps the dialog open; Yes and No
         * both close it afterwards.
         */
        public void actionPerformed(ActionEvent e){
            if(e.getSource() == btnYes){
                if(host != null) {
                    String reason = "";
                    if (txtReason.getText()!= null){
                        reason = txtReason.getText().trim();
                    }
                    // Passing the inverse of isAutoReissue makes Yes a toggle: a host with auto
                    // reissue on is sent false, and one with it off is sent true.
                    autoReissueCert(host, !host.isAutoReissue(), reason);
                }
            }
            else if(e.getSource() == btnHelp){
                          vrts.common.utilities.Util.showHelpTopic("Main", "HEIDD_ALLOW_REISSUE", vrts.common.utilities.Util.getWindow(this));
                return;
            }
            this.dispose();
        }
    }

    /**
     * Method to set the host with autoreissue cert
     * @param client the host whose setting is to be changed
     * @param state whether auto re-issue is to be allowed
     * @param reason the reason given for the change
     */
    private void autoReissueCert(final HostDBInfo client, final boolean state, final String reason)
    {
        // Runs setAutoReissueCert in a SwingWorker whose construct returns a Boolean or the caught
        // PortalException for finished to inspect.
        SwingWorker autoReissueCertWorker = new SwingWorker() {
		    public Object construct(){
                try{
                    showWaitCursor();
                    // Like resetHost, this passes the UUID and the possibly empty reason, plus the
                    // new state.
                    boolean retVal = clientdbDelegate.setAutoReissueCert(client.getUuid(), state, reason);
                    return new Boolean(retVal);
                }
                catch(PortalException portalException){
                    hideWaitCursor();
                    return portalException;
                }
		    }
            public void finished(){
                Object returnValue = getValue();
                // Errors are reported under the allow title for either direction; any other
                // result, true or false, reloads the host list from the server.
                if(returnValue instanceof PortalException){
                    hideWaitCursor();
                    showErrorMessages("HostsPanel::autoReissueCert, Error while setting auto re-issue Certificate.",
                                      (PortalException)returnValue, LocalizedConstants.LB_AllowAutoReissueTitle);
                }
                else{
						// refresh the table so that we get the updated list from the server
						fetchHostDBList();
                        hideWaitCursor();
                }
            }
	    };
        // Starting the worker returns at once, so the dialog that called this method closes while
        // the change is still running.
        autoReissueCertWorker.start();
    }

}
