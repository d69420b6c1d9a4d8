/*
 * Builds the host-management view: a filterable table of host database entries fetched through a
 * web-service delegate, with a menu bar, toolbar and popup menu whose actions open dialogs to map
 * host IDs to names, map cluster nodes, reset a host, or add, edit and delete host comments. The
 * constructor reads the stored expand/collapse preference and looks up the delegate, and
 * getDisplayComponent builds the table and starts an asynchronous fetch whose listener fills the
 * model. The calls have to run in order: getDisplayComponent first, then getAppMenuBar, then
 * getAppToolBar, because the action constructors read the table and the popup menu needs the pane.
 * Any selection change or toolbar build also uses the actions that getAppMenuBar creates. The
 * shared state is the fetch-in-progress flag, the expandView flag read by the cell renderer, and
 * one busy overlay used by every long-running step.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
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
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * This class lets user manage hosts imported in webservice.
 */

public class HostMgmtPanel implements LocalizedConstants, HostMgmtConstants {
	
    /**
     * Created in getHostDBPanel and holds the HostDBInfo row objects. Views and selections convert
     * to model indexes before reading it.
     */
    protected HostDBTableModel       hostDBTableModel;
    private JVMultiViewPane          mvpHostPane;
    private JVTable                  hostDBTable;
    /**
     * One overlay shared by every wait. showWaitCursor only shows it when it is not already
     * showing, and a single hideWaitCursor ends the wait.
     */
    private BusyAnimation            busyAnimation            = new BusyAnimation();
    private UIArgumentSupplier       argSup;
    /**
     * Obtained once in the constructor for the logged-in subject and server. Every web-service
     * call in this class goes through it: fetching hosts, resetting a host and changing comments.
     */
    private IHostWebServiceDelegate  clientdbDelegate         = null;
    private boolean                  isFetchingHostDBList     = false;
    /**
     * Cached so the table is built and the first fetch started only on the first authorized call
     * to getDisplayComponent.
     */
    private JPanel                   panel                    = null;
    
    /*
     * host tab actions and delegaing actions.
     */
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    private SortDelegatingAction sortDelegatingAction;
    private FindDelegatingAction findDelegatingAction;
    private FilterDelegatingAction filterDelegatingAction;
    private ClearFilterDelegatingAction clearFilterDelegatingAction;
    private SizetoDataDelegatingAction sizedataDelegatingAction;
    
    /**
     * These actions stay null until getAppMenuBar creates them. setMenuState, configurePopupMenus
     * and getAppToolBar all dereference them.
     */
    private RefreshAction refreshAction;
    private MapClusterNodesAction mapClusterAction;
    private ResetHostAction resetHostAction;
    private ExpandCollapseAction expandCollapseAction = null;
    /**
     * Check box menu item driven by expandCollapseAction. The action's handler keeps its checked
     * state equal to expandView when the toolbar button is used instead.
     */
    private JVCheckBoxMenuItem showExpandView = null;
    private AddOrEditCommentAction addCommentAction;
    private DeleteCommentAction deleteCommentAction;
    private HostIdHostNameMappingAction hostIdHostNameMapping;

    /**the icon to display for Expand view button*/
    private static final ImageIcon EXPAND_CLIENT_VIEW_ICON = new ImageIcon(URL_Gs_Expand_View);
    
    /**the icon to display for collapse view button*/
    private static final ImageIcon COLLAPSE_CLIENT_VIEW_ICON = new ImageIcon(URL_Gs_Collapse_View);
    
    /**expanded view of clients data*/
    private boolean expandView = false;
    /**
     * Kept as a field so ExpandCollapseAction can swap its icon and tooltip directly on every
     * toggle.
     */
    private JVButton expandCollapseToolBarBtn = null;
    
    //preferences to save expand/collapse view of clients data
    private Preferences viewPrefs = null;
    
    /**the preference tag to store 'expand view data' user preference*/
    private static final String EXPAND_COLLAPSE_VIEW_PREFS_TAG = "showExpandView";

    /**
     * The preference is read before any action exists, so ExpandCollapseAction and the check box
     * item start in the stored state. For example, a saved true shows the collapse icon and a
     * checked item.
     */
    public HostMgmtPanel(UIArgumentSupplier argSup) {
        this.argSup = argSup;
        //read expand/collapse status from preferences
        expandView = readExpandCollapseViewPrefs();
        // The portal is looked up per subject and server name. The delegate it returns is kept for
        // the panel's lifetime.
        clientdbDelegate = PortalControl.getServerPortal(argSup.getSubject(), argSup.getServerName()).getClientDBDelegate();
    }

    /**
     * Authority is checked on every call. An authorized user gets the same cached panel each time.
     * An unauthorized user gets a newly built message panel, and no table or fetch is created.
     */
    public JPanel getDisplayComponent() {
        if(hasAccessAuthority()){
            if (panel == null) {
                panel = getHostDBPanel();
                // Started only after getHostDBPanel has created hostDBTableModel, because the
                // fetch listener writes its rows into that model.
                fetchHostDBList();
            }
            return panel;
        }else{
            // User doesn't have authorization for secuity management.
            return  getNoAccessMsgPanel();
        }        
    }

    private JPanel getHostDBPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        hostDBTableModel = new HostDBTableModel();
        mvpHostPane = new JVMultiViewPane(hostDBTableModel);
        // Filtering is turned on for the pane's table, which is what the filter and clear-filter
        // delegating actions act on.
        mvpHostPane.addFilterToTable();

        hostDBTable = mvpHostPane.getTable();
        // Several rows can be selected, but the row actions enable only for exactly one selected
        // row. getSelectedHost reads the first selected row.
        hostDBTable.setMultipleSelectionAllowed(true);
       
        // An action event from the table opens the same host ID mapping dialog as the menu item,
        // for the currently selected row.
        hostDBTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                invokeAddMappingDialog();
            }
        });
       
        hostDBTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events while a selection is still changing are skipped, so enable
                // states and the title count are recomputed once per finished change. This calls
                // the actions, so getAppMenuBar must have run first.
                if (!e.getValueIsAdjusting()) {
                    setMenuState();
                    setTableHeader();
                }
            }
        });
                
        //set renderers
        hostDBTable.setColumnCellRenderer(1, new ExpandCollapseRenderer());
        // Only columns 1 and 11 get the renderer that splits comma-separated text into lines in
        // expanded view. Other columns always render one line.
        hostDBTable.setColumnCellRenderer(11, new ExpandCollapseRenderer());
        hostDBTable.setRowSelectionAllowed(true);
        hostDBTable.setColumnSelectionAllowed(false);
        hostDBTable.setShowGrid(false);
        // Called once here so the title shows counts before any data or selection arrives. The
        // selection listener and the fetch listener update it later.
        setTableHeader();
        panel.add(mvpHostPane, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Recomputes each row action's enabled state from the current selection. Toolbar buttons built
     * from the same action objects share that state through the action.
     */
    private void setMenuState() {
        resetHostAction.setEnabled(enableResetHost());
        addCommentAction.setEnabled(enableAddComment());
        deleteCommentAction.setEnabled(enableDeleteComment());
        hostIdHostNameMapping.setEnabled(enableHostIdHostNameMapping());
    }

    /**
     * Converts the first selected view row to a model index and opens the mapping dialog for that
     * host. It then refreshes according to what the dialog reports changed. Every exit path clears
     * the wait cursor, the exception path through showErrorMessages.
     */
    private void invokeAddMappingDialog() {
        showWaitCursor();
        int modelIndex = hostDBTable.convertRowIndexToTableModel(hostDBTable.getSelectedRow());
        if (modelIndex == -1) {
            hideWaitCursor();
            return;
        }
        HostIDHostNameMapping dlg = null;
        try { 
            HostDBInfo host = (HostDBInfo)hostDBTableModel.getRowObject(modelIndex);
            dlg = new HostIDHostNameMapping(argSup, host);
        } catch (PortalException e) {
            // No hideWaitCursor here, because showErrorMessages hides the cursor itself before
            // showing its dialog.
            showErrorMessages("error while incoking host id to host name mapping dialog",e, Title_Action_Failed);
            return;
        }
         
        // The modification flags are read as soon as the dialog constructor returns. When nothing
        // changed, the table is left untouched.
        if (!dlg.isMappingsModified()) {
            hideWaitCursor();
            return;
        }

        // A shared-mapping change can touch other hosts, so the whole list is refetched. Otherwise
        // only the selected row is repainted from its already-updated object.
        if (dlg.isSharedMappingsModified()) {
            fetchHostDBList();
        } else {
            // The selection is saved by row object, not by index, so it can be restored after the
            // table-changed events below, which may reset the selection.
            HashMap<?, ?> rowsToSelectMap = hostDBTable.getSelectedRowObjectHash();
            if (getSelectedRow() == -1) {
                hostDBTableModel.fireTableDataChanged();
            } else {
                // getSelectedRow returns a model index, which is what fireTableRowsUpdated
                // expects.
                hostDBTableModel.fireTableRowsUpdated(getSelectedRow(), getSelectedRow());
            }

            if (rowsToSelectMap != null) {
                hostDBTable.setSelectedRowsFromHash(rowsToSelectMap);
            }
        }
        hideWaitCursor();
    }

    public JVMultiViewPane getPane() {
        return mvpHostPane;
    }

    /**
     * Formats the title from two values: the table's row count and the number of selected model
     * rows. For example, 40 rows with 3 selected gives the arguments "40" and "3" for
     * LB_Hosts_Table_Title.
     */
    private void setTableHeader() {
        String[] tableTitleStr = { String.valueOf(hostDBTable.getRowCount()),
                                   String.valueOf(hostDBTable.getSelectedDataModelRows().length) };
        mvpHostPane.setTableTitleText(SharedUtil.format(LB_Hosts_Table_Title, tableTitleStr), true);
    }

    /**
     * Each call creates new action objects and overwrites the fields, so menus built by an earlier
     * call keep the old actions. The action constructors call the enable checks, which read
     * hostDBTable, so the table must already exist.
     */
    public JMenuBar getAppMenuBar() {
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
        //delegate expand/collapse action to the check box menu item
        expandCollapseAction = new ExpandCollapseAction();
        // The check box takes its initial checked state from the preference-loaded expandView
        // value.
        showExpandView = new JVCheckBoxMenuItem(expandCollapseAction, expandView);
        
        CommonMenu menu_action = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
        CommonMenu menu_Edit = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
        CommonMenu menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);

        menu_action.add(hostIdHostNameMapping);
        menu_action.add(mapClusterAction);
        menu_action.addSeparator();
        menu_action.add(resetHostAction);
        menu_action.addSeparator();
        menu_action.add(addCommentAction);
        menu_action.add(deleteCommentAction);

        menu_Edit.add(findDelegatingAction);

        menu_View.add(refreshAction);
        menu_View.addSeparator();
        menu_View.add(showExpandView);
        menu_View.addSeparator();
        menu_View.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction, sizedataDelegatingAction));
        menu_View.add(sortDelegatingAction);
        menu_View.addSeparator();
        menu_View.add(filterDelegatingAction);
        menu_View.add(clearFilterDelegatingAction);

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu_action);
        menuBar.add(menu_Edit);
        menuBar.add(menu_View);
        // Done here because the popup entries are the actions just created. It also needs
        // mvpHostPane, which is built in getHostDBPanel.
        configurePopupMenus();
        return menuBar;
    }

    private void configurePopupMenus() {
        int i = 0;
        // The array length of 9 equals the number of entries assigned below. Adding an entry
        // requires enlarging it, or the next assignment throws ArrayIndexOutOfBoundsException.
        Object[] clientContextMenu = new Object[9];
        
        clientContextMenu[i++] = hostIdHostNameMapping;
        clientContextMenu[i++] = mapClusterAction;
        clientContextMenu[i++] = new JPopupMenu.Separator();
        clientContextMenu[i++] = resetHostAction;
        clientContextMenu[i++] = new JPopupMenu.Separator();
        clientContextMenu[i++] = addCommentAction;
        clientContextMenu[i++] = deleteCommentAction;
        clientContextMenu[i++] = new JPopupMenu.Separator();
        clientContextMenu[i++] = refreshAction;
        mvpHostPane.setCustomPopupMenuObjects(clientContextMenu);
        // Connects the generic find, column, size, sort and filter actions from the menus to this
        // pane's table.
        mvpHostPane.delegateActions(findDelegatingAction, columnLayoutDelegatingAction, sizedataDelegatingAction,
                sortDelegatingAction, filterDelegatingAction, clearFilterDelegatingAction);
    }

    /**
     * Reuses the action objects from getAppMenuBar, so that method has to run first. Buttons that
     * depend on the selection get an initial enabled state computed from the table as it is now.
     */
    public JToolBar getAppToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);

        //create host tab toolbar
        JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction);
        JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction);
        // Clear filter starts disabled because no filter is applied when the toolbar is built.
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        toolBar.add(m_toolBarButton_FILTER);
        toolBar.add(m_toolBarButton_CLEAR_FILTER);
       
        //expand/collapse tool bar button
        expandCollapseToolBarBtn = JVButton.createToolBarButton(expandCollapseAction);
        toolBar.add(expandCollapseToolBarBtn);
       
        ActionImageButton imageButton = BaseMgmt.createImageButton(URL_GF_refreshs, refreshAction, TT_Refresh);
        toolBar.add(imageButton); 
        
        //configure toolBar button for host Id host Name Mapping
        imageButton = BaseMgmt.createImageButton(URL_GF_HostMapping, hostIdHostNameMapping, HostIdHostNameMapping);
        // Enabled only when exactly one row is selected at build time, matching setMenuState's
        // rule for the same action.
        imageButton.setEnabled(enableHostIdHostNameMapping());
        toolBar.add(imageButton);
        
        // configure toolBar button for mapping HostNames
        imageButton = BaseMgmt.createImageButton(URL_Gs_MapClusterNodes, mapClusterAction, LB_Tit_MapClusterNodes);
        toolBar.add(imageButton);

        //Reset Host tool bar button
        imageButton = BaseMgmt.createImageButton(URL_GF_Reset_Host, resetHostAction, LB_ResetHostTitle);
        toolBar.add(imageButton);
        imageButton.setEnabled(enableResetHost());
        
        // configure toolBar button for comments
        imageButton = BaseMgmt.createImageButton(URL_GF_Add_Host_Comment, addCommentAction, TT_ADD_EDIT_COMMENT);
        toolBar.add(imageButton);
        imageButton.setEnabled(enableAddComment());
        
        // configure toolBar button for remove comments        
        imageButton = BaseMgmt.createImageButton(URL_GF_Delete_Host_Comment, deleteCommentAction, TT_DELETE_COMMENT);
        toolBar.add(imageButton);
        imageButton.setEnabled(enableDeleteComment());
               
        return toolBar;
    }
    
    public void showHelp() {
        // Opens the host database listing help topic, parented to the window that holds the
        // application frame.
        Util.showHelpTopic("Main", "HEIDD_HOST_DB_LISTING", Util.getWindow(argSup.getFrame()));
    }

    /**
     * Queries hostDB thru webservice and loads available hosts into hosts table.
     */
    public void fetchHostDBList() {
        try {
            // Only one fetch runs at a time. A refresh requested while a fetch is pending is
            // dropped. The flag is cleared by the listener callbacks, or here when the call fails.
            if (!isFetchingHostDBList) {
                // A new listener is made for each fetch. The flag is set before getAllHosts so a
                // second refresh during the call is ignored.
                HostWebServiceModelListener listener = new HostWebServiceModelListener();
                isFetchingHostDBList = true;
                showWaitCursor();
                clientdbDelegate.getAllHosts(listener);
            }
        } catch (Exception e) {
            // Any exception lands here, not only PortalException. It is written to the debug log
            // only, and the user sees no dialog.
            isFetchingHostDBList = false;
            hideWaitCursor();
            Debug.println("HostsPanel::addClientsFromHostDB Error in fetching clients from hostDB: " + e);
        }
    }

    /**returns TRUE if Reset Host option is enabled, otherwise false.*/
    private boolean enableResetHost() {
        // Reset needs exactly one selected row whose host reports a non-empty CPU architecture.
        // Hosts with a null or "" architecture keep Reset disabled.
        if(getSelectedHost() != null && getSelectedHost().getCpuArchitecture() != null){
            return (hostDBTable.getSelectedRowCount() == 1 && !getSelectedHost().getCpuArchitecture().isEmpty());
        }
        return false;
    }
    /**returns TRUE if Host Id Host Name Mapping option is enabled, otherwise false.*/
    private boolean enableHostIdHostNameMapping() {
        return hostDBTable.getSelectedRowCount() == 1;
    }
    
    /**returns TRUE if Host Add comment option is enabled, otherwise false.*/
    private boolean enableAddComment() {
        // Add/edit needs exactly one selected row. The host's current comment does not matter.
        return (hostDBTable.getSelectedRowCount() == 1) ? true : false;
    }
    
    /**returns TRUE if Host delete comment option is enabled, otherwise false.*/
    private boolean enableDeleteComment() {
        // Delete also needs a comment that is non-blank after trimming. For example, a comment of
        // "  " trims to "" and leaves Delete disabled.
        return (hostDBTable.getSelectedRowCount() == 1 && null != getSelectedHost() && null != getSelectedHost().getComment() && !"".equals(getSelectedHost().getComment().trim())) ? true : false;
    }
    
    /**returns host object of selected row.*/
    private HostDBInfo getSelectedHost() {
        // getSelectedRow gives the first selected view row. It is converted to a model index, and
        // -1 (no selection) yields null, which every caller checks.
        int modelIndex = hostDBTable.convertRowIndexToTableModel(hostDBTable.getSelectedRow());
        if (modelIndex == -1){
            return null;
        }
        return (HostDBInfo)hostDBTableModel.getRowObject(modelIndex);
    }
    
    /**returns selected row number*/
    private int getSelectedRow() {
        // Returns a model index. Callers treat -1 as no selection and choose between a full
        // repaint and a single-row update on that basis.
        return hostDBTable.convertRowIndexToTableModel(hostDBTable.getSelectedRow());
     }
    
    /**shows wait cursor and busy animation on the frame*/
    private void showWaitCursor() {
        // The cursor is set on every call, but the overlay is shown only if it is not already up,
        // so overlapping waits do not stack panes.
        argSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (!busyAnimation.isShowing()) {
            busyAnimation.showPane(argSup.getFrame());
        }
    }

    /**hides wait cursor and busy animation on the frame*/
    private void hideWaitCursor() {
        // Unconditional, so the first hide ends the wait even if several operations called
        // showWaitCursor.
        argSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        busyAnimation.hidePane();
    }
    
    /**
     * This method is used to check the if user has authorization for security mangement or not. 
     */
    private boolean  hasAccessAuthority(){
        // Having any one of the three roles on the logged-in host connection is enough to grant
        // access.
        return (HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser() ||
        HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() ||
        HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser());
        
    }
    /**
     * Shown instead of the table when the user lacks authority. The GridBagLayout centers the
     * three-line message.
     */
    private JPanel  getNoAccessMsgPanel(){
        JPanel msgPanel_ = new JPanel(new GridBagLayout());
        MultilineLabel mll   = new MultilineLabel(LB_Access_Denied_Host, 3, 30);
        msgPanel_.add(mll);
        return msgPanel_;
    }

    /**
     * This class maps hosts based on cluster nodes info. 
     */
    class MapClusterNodesAction extends CommonAbstractAction {
        private static final long serialVersionUID = 1L;

        public MapClusterNodesAction() {
        
            super(LocalizedConstants.MN_MapSharedNodes, new ImageIcon(LocalizedConstants.URL_Gs_MapClusterNodes));
            setEnabled(true);
    
        }

        public void actionPerformed(ActionEvent e) {
            // The dialog is built and shown by its constructor. Its updatedHosts result decides
            // whether the host list is refetched.
            MapClusterNodesDlg mapDlg = new MapClusterNodesDlg(argSup);
            if(mapDlg.updatedHosts()){
                fetchHostDBList();
            }

        }
    }
    
    /**
     * refresh hosts hostDB
     */
    class RefreshAction extends CommonAbstractAction {
        private static final long serialVersionUID = 1L;
    
        public RefreshAction() {
            super(vrts.shared.LocalizedConstants.MN_Refresh, new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_refreshs));
            setEnabled(true);
        }
        
        /**
         * Goes through fetchHostDBList, so a refresh clicked while a fetch is pending is ignored.
         */
        public void actionPerformed(ActionEvent e) {
            fetchHostDBList();
        }
    }

    /**
     * Reset Host
     */
    class ResetHostAction extends CommonAbstractAction {
        private static final long serialVersionUID = 1L;
    
        public ResetHostAction() {
            super(LocalizedConstants.MN_ResetHost, new ImageIcon(LocalizedConstants.URL_GF_Reset_Host));
            // Uses enableResetHost, which reads hostDBTable, so this constructor needs the table
            // built first.
            setEnabled(enableResetHost());
        }
        
        public void actionPerformed(ActionEvent e) {
            // The dialog shows itself from its constructor and receives the host selected at click
            // time. With no selection it gets null, and Yes then resets nothing.
            new ResetHostMessageDialog(LocalizedConstants.LB_ResetHostTitle, LocalizedConstants.LB_ResetHostMessage, getSelectedHost());            
        }
    }
    
    /**
     * Modal confirmation that asks for an optional reason and calls resetHost on Yes. Help keeps
     * it open, and No or closing the window disposes it.
     */
    private class ResetHostMessageDialog extends CommonDialog implements ActionListener {
        private static final long serialVersionUID = 1L;
        private CommonTextField  txtReason;
        private JVLabel          lblReason;

        private JVButton         btnYes;
        private JVButton         btnNo;
        private JVButton         btnHelp;
        private HostDBInfo host = null;

        public ResetHostMessageDialog(String title, String msg, HostDBInfo host) {
            super(argSup.getFrame(), title, true);
            this.host = host;
            JPanel mainPanel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(mainPanel, createWarningPanel(), 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            GUIHelper.addTo(mainPanel, createBtnPanel(), 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                            GridBagConstraints.EAST, new Insets(5, 10, 5, 0), 0, 0);
            this.add(mainPanel);
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            setPreferredSize(new Dimension(750, 260));
            pack();
            // After the first pack at the 750x260 preferred size, the preferred height is set to
            // the packed height plus 30 and the dialog is packed again. For example, a packed
            // 750x260 becomes 750x290.
            setPreferredSize(new Dimension(getSize().width, getSize().height + 30));
            pack();
            setLocationRelativeTo(argSup.getFrame());
            setVisible(true);
        }

        private JPanel createWarningPanel() {
            JPanel warningPanel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(warningPanel, new CommonLabel(new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_warning)), 0,
                            0, 1, 5, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 10, 0),
                            0, 0);
            GUIHelper.addTo(warningPanel, new CommonLabel(LocalizedConstants.LB_ResetHostMessage), 1, 0, 2, 1, 0.0,
                            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
            JLabel note = new JLabel(LocalizedConstants.LB_ResetHostNote);
            // The note is set to a plain, non-bold font at the label's current size, so it reads
            // as secondary text under the bold message.
            note.setFont(new FontUIResource("Dialog.plain", Font.PLAIN, note.getFont().getSize()));
            GUIHelper.addTo(warningPanel, note, 1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);
            GUIHelper.addTo(warningPanel, new CommonLabel(LocalizedConstants.LB_ResetHost_Continue), 1, 2, 2, 1, 1.0,
                            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);
            
            //add reason text line
            txtReason = new CommonTextField(40);            
            // Caps the reason field at 512 characters before the reason is sent with the reset
            // request.
            txtReason.setMaximumLength(512);
            lblReason = new JVLabel(LocalizedConstants.LBL_REASON);
            lblReason.setLabelFor(txtReason);
            GUIHelper.addTo(warningPanel, lblReason, 1, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), 0, 0);
            GUIHelper.addTo(warningPanel, txtReason, 1, 4, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 80), 0, 0);
            
            warningPanel.setBorder(BorderFactory.createEtchedBorder());
            return warningPanel;
        }

        private JPanel createBtnPanel() {
            JPanel btnPanel = new JPanel(new GridBagLayout());
            btnYes = new JVButton(vrts.shared.LocalizedConstants.BT_Yes);
            btnNo = new JVButton(vrts.shared.LocalizedConstants.BT_No);
            btnHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);
            btnYes.addActionListener(this);
            btnNo.addActionListener(this);
            btnHelp.addActionListener(this);
            GUIHelper.addTo(btnPanel, btnYes, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(btnPanel, btnNo, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(btnPanel, btnHelp, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 5), 0, 0);
            setDefaultButton(btnYes);
            return btnPanel;
        }

        /**
         * Yes with a host starts the reset and then disposes. Help shows its topic and returns
         * early, keeping the dialog open. Every other source, the No button, just disposes.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == btnYes) {                
                if(host != null){
                    String reason="";
                    // A null text still leaves reason as "", so resetHost always gets a non-null,
                    // trimmed string.
                    if(txtReason.getText() != null){
                        reason = txtReason.getText().trim();
                    }
                    resetHost(host, reason);
                }
            } else if (e.getSource() == btnHelp) {
                Util.showHelpTopic("Main", "HEIDD_RESET_HOST", Util.getWindow(this));
                return;
            }
            this.dispose();
        }
    }
      
    /**
     * construct returns either a Boolean from the delegate or the caught PortalException as its
     * value. finished branches on that value's type, so only these two result types are handled.
     */
    private void resetHost(final HostDBInfo client, final String reason) {
        SwingWorker resetHostWorker = new SwingWorker() {
            public Object construct() {
                try {
                    // The wait cursor is raised inside construct. Each branch of finished lowers
                    // it, directly or through showErrorMessages.
                    showWaitCursor();
                    return new Boolean(clientdbDelegate.resetHost(client.getUuid(), reason));
                } catch (PortalException portalException) {
                    return portalException;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    hideWaitCursor();
                    showErrorMessages("HostsPanel::resetHost, Error while resetting host. ", (PortalException) returnValue,
                                    LB_ResetHostTitle);
                } else if ((Boolean) returnValue) {
                    // A successful reset refetches the list so the host's changed fields appear.
                    // The success dialog names the host by its host name.
                    fetchHostDBList();
                    hideWaitCursor();
                    AttentionDialog.showMessageDialog(argSup.getFrame(), SharedUtil.format(LB_ResetHost_Sucess, client.getHostName().toString()),
                            LB_ResetHostTitle, JOptionPane.INFORMATION_MESSAGE);
                } else {
                    hideWaitCursor();
                }
            }
        };
        resetHostWorker.start();
    }

    /**
     * Logs the context, status code and message, and clears the wait cursor before any dialog. It
     * is the common error path for the fetch, reset, mapping and comment operations.
     */
    private void showErrorMessages(String errorContext, PortalException e, String title) {
        Debug.println(errorContext + e.getStatusCode() + ", " + e.getMessage());
        hideWaitCursor();
        // status code 57: web service is down
        if (e.getStatusCode() == 57) {
            // This case gets an OK dialog with a help topic for the service being down. Every
            // other status code gets a plain warning with the exception's message.
            AttentionDialog.showOkHelpDialog(argSup.getFrame(), e.getMessage(), title, JOptionPane.WARNING_MESSAGE,
                    JOptionPane.OK_OPTION, "HEIDD_NBWMC_IS_DOWN");
        } else {
            AttentionDialog.showMessageDialog(argSup.getFrame(), e.getMessage(), title, JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * This class listens to the host Web Service events. It handles the
     * 'hostList updated' events. It also handles 'error message' events.
     */
    class HostWebServiceModelListener implements IHostWebServiceModelListener {
        /**
         * On a fetch error the guard flag is cleared, so refresh works again. The table is emptied
         * so rows from an earlier fetch are not shown as current, and showErrorMessages clears the
         * wait cursor.
         */
        public void portalException(PortalExceptionEvent e) {
            isFetchingHostDBList = false;
            hostDBTableModel.clearTableData();
            Debug.println("ClientTableModel::portalException error in fetching hosts from clientDB: " + e);
            showErrorMessages("ClientTableModel::portalException error in fetching hosts from clientDB:", e.getPortalException(), LB_HOST_MGMT_TAB);
        }
        
        /**
         * A null host list keeps whatever rows are already in the model. In every case the title
         * is recomputed, the wait cursor hidden and the guard flag cleared.
         */
        public void hostListUpdated(HostWebServiceModelEvent event) {
            if (event.getHostList() != null) {
                hostDBTableModel.setData(event.getHostList());
            } else {
                Debug.println("ClientTableModel::hostListUpdated, No host found in hostDB");
            }
            setTableHeader();
            hideWaitCursor();
            isFetchingHostDBList = false;
        }
    }
  
    /**
     * This class changes the expand collapse view state and updates the icon in 'Expand/Collapse' button of toolbar.
     */
    class ExpandCollapseAction extends CommonAbstractAction {
        private static final long serialVersionUID = 1L;

        /**constructor*/
        ExpandCollapseAction() {
            // The icon and tooltip describe the switch a click will make. When expandView is true
            // the collapse icon is shown, otherwise the expand icon.
            super(MN_Expande_View, expandView ? COLLAPSE_CLIENT_VIEW_ICON : EXPAND_CLIENT_VIEW_ICON );
            putValue(SHORT_DESCRIPTION, expandView ? TT_Collapse_view : TT_Expand_view);
            setEnabled(true);
	}  
        
        /**
         * toggles the view, updates icon, tooltip and menu item, redraws the table and saves the preference.
         */
        public void actionPerformed(ActionEvent ae) {
             // Toggles the shared flag that ExpandCollapseRenderer reads. It then updates the
             // toolbar button, the action tooltip and the check box so all three agree.
             expandView = !expandView;          
             expandCollapseToolBarBtn.setIcon(expandView ? COLLAPSE_CLIENT_VIEW_ICON : EXPAND_CLIENT_VIEW_ICON);
             expandCollapseToolBarBtn.setToolTipText(expandView ? TT_Collapse_view : TT_Expand_view);
             putValue(SHORT_DESCRIPTION, expandView ? TT_Collapse_view : TT_Expand_view);
             showExpandView.setSelected(expandView);
             // A full data-changed event makes every cell render again under the new mode. The
             // selection is captured by row object before it and restored after it.
             HashMap map = hostDBTable.getSelectedRowObjectHash();
             ((AbstractTableModel)hostDBTableModel).fireTableDataChanged();
             hostDBTable.setSelectedRowsFromHash(map);
             // Persisted on every toggle, so the next panel starts in the mode last chosen.
             saveExpandCollapseViewPrefs(expandView);
             
        } 
    }
    
    /**
     * This class renders client table on expand collapse events.
     */
    class ExpandCollapseRenderer extends DefaultVTableCellRenderer {
        private static final long serialVersionUID = 1L;

        /**
         * This method overrides the 'getTableCellRendererComponent' methods for forming the comma separated list in html tags and to break the line. 
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // In collapsed mode the default rendering is returned unchanged. In expanded mode a
            // non-empty String value is split on commas into an HTML label with one trimmed entry
            // per line.
            Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (!expandView)
                return cell;
            
            StringBuilder commaSeparatedStr = null;
            if (value != null && value instanceof String && !value.toString().equals("")) {
                commaSeparatedStr = new StringBuilder("<html>");
                // StringTokenizer skips empty tokens, so "a, b,,c" renders as
                // "<html>a<br>b<br>c<br></html>", three lines.
                StringTokenizer tokens = new StringTokenizer(value.toString(), ",");
                while (tokens.hasMoreTokens()) {
                    commaSeparatedStr.append(tokens.nextToken().trim()).append("<br>");
                }
                commaSeparatedStr.append("</html>");
                ((JLabel) cell).setText(commaSeparatedStr.toString());
                // resize the row to fit the contents
                final int preferredHeight = ((JLabel) cell).getPreferredSize().height;
                // The row is only ever made taller, to the label's preferred height. Nothing here
                // shrinks a row, and a preferred height of 1 or less is ignored.
                if (preferredHeight > 1 && preferredHeight > table.getRowHeight(row)) {
                    table.setRowHeight(row, preferredHeight);
                }
            }
            return cell;
        }
    }
    
    /**
     * store the expand collapse view in preferences.
     * @param prefs the value of expand view, true = expand view.
     */
    private void saveExpandCollapseViewPrefs(boolean prefs) {
        // The preferences node is fetched lazily for this object's package and reused by both the
        // save and read methods.
        if (viewPrefs == null) {
            viewPrefs = Preferences.userNodeForPackage(this.getClass());
        }
        viewPrefs.putBoolean(EXPAND_COLLAPSE_VIEW_PREFS_TAG, prefs);
    }
    
    /**
     * Reads expand collapse view from preferences.
     * @return the expand view value.
     */
    private boolean readExpandCollapseViewPrefs() {
        if (viewPrefs == null) {
            viewPrefs = Preferences.userNodeForPackage(this.getClass());
        }
        // With no stored value, the view starts collapsed.
        return viewPrefs.getBoolean(EXPAND_COLLAPSE_VIEW_PREFS_TAG, false);
    }
    
    /**
     * This class handles host ID to host name mapping action.
     */
    class HostIdHostNameMappingAction extends CommonAbstractAction {
        private static final long serialVersionUID = 1L;
    
        public HostIdHostNameMappingAction() {
            super(LocalizedConstants.MN_HostIdHostNameMapping, 
                  new ImageIcon(LocalizedConstants.URL_GF_HostMapping));
            // Like the other action constructors, this reads hostDBTable through the enable check,
            // so the table must already exist.
            setEnabled(enableHostIdHostNameMapping());
        }
        
        public void actionPerformed(ActionEvent e) {
            invokeAddMappingDialog();
        }
    }

    /**
     * This class handles adding or editing the comment of the selected host.
     */
    class AddOrEditCommentAction extends CommonAbstractAction {
        private static final long serialVersionUID = 1L;
    
        public AddOrEditCommentAction() {
            super(LocalizedConstants.MN_AddOrEditHostComment, new ImageIcon(LocalizedConstants.URL_GF_Add_Host_Comment));
            setEnabled(enableAddComment());
        }
        
        /**
         * Does nothing without a selected host. Otherwise it opens the comment dialog in mode 0,
         * add or edit, titled with the host name.
         */
        public void actionPerformed(ActionEvent e) {
            HostDBInfo host = getSelectedHost();
            if(host != null){
                new AddEditOrDeleteCommentDialog(host, 0,SharedUtil.format(LocalizedConstants.LBL_ADD_EDIT_COMMENT,host.getHostName()));
            }
        }
    }
    
    /**
     * This class handles deleting the comment of the selected host.
     */
    class DeleteCommentAction extends CommonAbstractAction {
        private static final long serialVersionUID = 1L;
    
        public DeleteCommentAction() {
            super(LocalizedConstants.MN_DeleteHostComment, new ImageIcon(LocalizedConstants.URL_GF_Delete_Host_Comment));
            setEnabled(enableDeleteComment());
        }
        
        public void actionPerformed(ActionEvent e) {
            HostDBInfo host = getSelectedHost();
            if(host != null){
                // Opens the same dialog in mode 1, which shows the existing comment read-only and
                // sends an empty comment on Yes.
                new AddEditOrDeleteCommentDialog(host, 1,SharedUtil.format(LocalizedConstants.LBL_DELETE_COMMENT,host.getHostName()));
            }
        }
    }
    
    /**
     * Modal dialog shared by add/edit and delete. actionType selects the label, button texts,
     * editability and whether the typed text or "" is sent.
     */
    class AddEditOrDeleteCommentDialog extends CommonDialog implements ActionListener, HostMgmtConstants {
        private static final long serialVersionUID = 1L;
        private CommonTextArea txtComment;
        private JVLabel commentLbl;
        private JVButton btnSaveOrYes;
        private JVButton btnNoOrCancel;
        private JVButton btnHelp;
        private HostDBInfo host = null;
        //0 = add or edit; 1 = delete;

        private int actionType = -1;

        public AddEditOrDeleteCommentDialog(HostDBInfo host, int actionType, String title) {
            super(argSup.getFrame(), title , true);
            this.host=host;
            this.actionType=actionType;
            JPanel mainPanel = new JPanel(new GridBagLayout());
            // addEditCommentPanel must run before createBtnPanel, because the button panel reads
            // txtComment to set the Save/Yes state.
            GUIHelper.addTo(mainPanel, addEditCommentPanel(), 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            GUIHelper.addTo(mainPanel, createBtnPanel(), 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                            GridBagConstraints.EAST, new Insets(5, 10, 5, 0), 0, 0);
            this.add(mainPanel);
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            setPreferredSize(new Dimension(550, 250));
            pack();
            setLocationRelativeTo(argSup.getFrame());
            setVisible(true);
        }

        private JPanel addEditCommentPanel() {
            JPanel commentPanel = new JPanel(new GridBagLayout());
            txtComment = new CommonTextArea(3, 20);
            // Prefilled with the host's current comment. In delete mode the field is read-only, so
            // the user sees exactly what will be removed.
            txtComment.setText(host.getComment());
            // Caps comments at 2048 characters.
            txtComment.setMaximumLength(2048);
            txtComment.setLineWrap(true);
            txtComment.setWrapStyleWord(true);
            txtComment.setEditable(actionType==0 ? true : false);
            
            JScrollPane commentsScrollPane = new JScrollPane(txtComment, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            commentLbl = new JVLabel(actionType==0 ? LocalizedConstants.LBL_COMMENT : LocalizedConstants.LBL_COMMENT_DELETE);
            GUIHelper.addTo(commentPanel, commentLbl,0, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10),1.0,0.0,1,1);

            GUIHelper.addTo(commentPanel, commentsScrollPane,0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1.0,1.0,1,1);

            txtComment.addTextListener(new TextListener() {
                public void textValueChanged(TextEvent e) {
                    // Save is enabled only while the trimmed text is non-empty, so a blank comment
                    // cannot be saved through this dialog. Removing a comment goes through delete
                    // mode instead.
                    btnSaveOrYes.setEnabled(txtComment.getText().trim().length() > 0);
                }
            });
           
            return commentPanel;
        }

        private JPanel createBtnPanel() {
            JPanel btnPanel = new JPanel(new GridBagLayout());
            btnSaveOrYes  = new JVButton(actionType==0 ? vrts.shared.LocalizedConstants.BT_Save : vrts.shared.LocalizedConstants.BT_Yes);
            btnNoOrCancel = new JVButton(actionType==0 ? vrts.shared.LocalizedConstants.BT_Cancel : vrts.shared.LocalizedConstants.BT_No);
            btnHelp       = new JVButton(vrts.shared.LocalizedConstants.BT_Help);
          
            // Initial state from the prefilled text. In delete mode it stays enabled because
            // enableDeleteComment only allows hosts with a non-blank comment.
            btnSaveOrYes.setEnabled(txtComment.getText().trim().length() > 0);
           
            btnSaveOrYes.addActionListener(this);
            btnNoOrCancel.addActionListener(this);
            btnHelp.addActionListener(this);
            GUIHelper.addTo(btnPanel, btnSaveOrYes, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(btnPanel, btnNoOrCancel, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(btnPanel, btnHelp, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10), 0, 0);
            setDefaultButton(btnSaveOrYes);
            return btnPanel;
        }

        /**
         * Save/Yes disposes the dialog only when the server accepts the change, otherwise it stays
         * open. Help leaves it open, and any other source disposes it.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == btnSaveOrYes) {
                commentHost();
                // Resets the dialog's cursor on every outcome of commentHost, including a false
                // result from the delegate, which sets no cursor of its own.
                setCursor(DEFAULT_CURSOR);
            } else if (e.getSource() == btnHelp) {
                Util.showHelpTopic("Main", "HEIDD_COMMENT_HOST", Util.getWindow(this));
            }else{
                dispose();
            }
        }
        
        private void commentHost() {
            try {
                // Returns without calling the service when no host was given. It hides the frame's
                // wait state rather than the dialog's cursor.
                if (host==null) {
                    hideWaitCursor();
                    return;
                }
                setCursor(WAIT_CURSOR);
                // Delete mode always sends "", and add/edit mode sends the trimmed text. For
                // example, "  rack 4  " is sent as "rack 4".
                String comment = (actionType==1) ? "" :  txtComment.getText().trim();
                if (clientdbDelegate.addEditOrDeleteComment(host.getUuid().toString(),comment)) {
                    setCursor(DEFAULT_CURSOR);
                    // The local row object is updated instead of refetching the list. Only that
                    // row is repainted, and the selection is restored by row object.
                    host.setComment(comment);
                    HashMap<?, ?> rowsToSelectMap = hostDBTable.getSelectedRowObjectHash();
                    if (getSelectedRow() == -1) {
                        hostDBTableModel.fireTableDataChanged();
                    } else {
                        hostDBTableModel.fireTableRowsUpdated(getSelectedRow(), getSelectedRow());
                    }
          
                    if (rowsToSelectMap != null) {
                        hostDBTable.setSelectedRowsFromHash(rowsToSelectMap);
                    }
                    // Recomputed because the delete action's state depends on whether the selected
                    // host now has a non-blank comment.
                    setMenuState();                  
                    dispose();
                }  
            } catch (PortalException e) {
                // On a service error the dialog stays open after the warning, so the user can
                // retry or cancel.
                setCursor(DEFAULT_CURSOR);                
                showErrorMessages("error while commenting host",e, Title_Action_Failed);
            }
        }
    }
}
