/*
 * Shows, for one host, a table of plugin entries that are fetched asynchronously through the
 * server portal's plugin delegate. The first call to getDisplayComponent builds four action
 * objects, the table pane with its popup menu and one model listener, then requests data. The
 * listener's modelUpdated callback later fills the shared map and list, reloads the table model
 * and hides the busy animation. Each selection change retitles the table and recomputes which
 * actions are enabled. Refresh empties the cached map so that fetchData sends a new request, and
 * menu and framework commands are routed to the action objects.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.SharedUtil;

public class  NBEPluginMgmtManager extends AbstractChildNodeManager  implements LocalizedConstants
{
    /**
     * These command strings are the keys that getActionObject matches, and they are also passed as
     * the first argument to createMenuItem for the popup items.
     */
    public static final String NEW_CP_PLUGIN = LBc_Add_New_Plugin;
    public static final String CHANGE_CP_PLUGIN = FMT_Change_CPPlugin_Selected;
    public static final String DELETE_CP_PLUGIN = LB_CP_Delete_Plugin;
    public static final String DISCOVER_CP_PLUGIN = LB_CP_Discover_Plugin;

    private CPPluginTableModel m_cpPluginTableModel;
    private JVMultiViewPane m_cpPluginInfoTablePane;
    private JVTable m_cpPluginTable;

    private JPanel m_cpPluginPanel;
    /**
     * Entries for hostName only, taken from the map by the listener, so list index N is table
     * model row N; it stays null until the first update arrives.
     */
    private ArrayList<CPPluginInfo> m_cpPluginInfo;
    /**
     * The whole host-keyed map from the last update event; fetchData requests data only while this
     * is null or empty.
     */
    private HashMap<String, ArrayList> m_cpPluginInfoMap;

    /**
     * All four are instances of the same class built with the same arguments; the method invoked
     * on each one decides the operation it runs.
     */
    public CPPluginAction m_newCPPluginAction;
    public CPPluginAction m_changeCPPluginAction;
    public CPPluginAction m_deleteCPPluginAction;
    public CPPluginAction m_discoverCPPluginAction;

    private ServerPortal m_serverPortal;
    private CPPluginListener m_cpPluginListener;

    /**
     * The host whose plugins are listed; it is the map lookup key, the refreshCPPluginList
     * argument, and a constructor argument for every action.
     */
    private String hostName;

    /**
     * Only stores collaborators; all UI and listeners are created lazily in getDisplayComponent.
     */
    public NBEPluginMgmtManager(UIArgumentSupplier argumentSupplier_ , String hostName) {
        super (argumentSupplier_);
        m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);
        this.hostName = hostName;
    }

    /**
     * The order matters: actions must exist before the panel is built, because selection callbacks
     * dereference them, and the listener must be registered before fetchData so the asynchronous
     * reply has a receiver.
     */
    public Component getDisplayComponent() {
        if (m_cpPluginPanel == null)
        {
            createActionObjects();
            m_cpPluginPanel = getCPHostsPanel();
            registerPortalListener();
            initDelegations(m_cpPluginInfoTablePane);
            fetchData();
        }
        return m_cpPluginPanel;
    }

    public javax.print.DocFlavor getDocFlavor()
    {
        return m_cpPluginTable.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat)
    {
        return m_cpPluginTable.getPrintData(userPageFormat);
    }

    public Transferable getTransferable()
    {
        return m_cpPluginTable.getTransferable();
    }

    public CommonMenuItem[] getActionMenuNewEntries()
    {
        CommonMenuItem[] item = new CommonMenuItem[0];
        return item;
    }

    /**
     * Change and Discover require exactly one selected row in a non-empty table, so two selected
     * rows disable both; Delete is forced off here whatever the selection is.
     */
    public void resetMenuAndToolbarWidgets(boolean tf)
    {
        if (isCurrentlySelectedNode())
        {
            setNewEnabled(true);
            setChangeEnabled(isSingleRowSelected() && (m_cpPluginTableModel.getRowCount() != 0));
        }

        setDeleteEnabled(false);
        m_changeCPPluginAction.setEnabled(isSingleRowSelected() && (m_cpPluginTableModel.getRowCount() != 0));
        m_deleteCPPluginAction.setEnabled(false);
        m_discoverCPPluginAction.setEnabled(isSingleRowSelected() && (m_cpPluginTableModel.getRowCount() != 0));

    }

    public void doNewAction()
    {
        m_newCPPluginAction.doNewAction();
    }

    public void doChangeAction()
    {
         m_changeCPPluginAction.doChangeAction();
    }

    /**
     * Unlike the other delegations, delete receives the host name explicitly.
     */
    public void doDeleteAction()
    {
        m_deleteCPPluginAction.doDeleteAction(this.hostName);
    }

    public void doDiscoverAction()
    {
         m_discoverCPPluginAction.doDiscoverAction();
    }

    /**
     * Clearing the map makes fetchData see size 0 and request again; without this step, refresh
     * would do nothing once data had loaded.
     */
    public void doRefreshAction()
    {
        if (m_cpPluginInfoMap != null)
        	m_cpPluginInfoMap.clear();
        fetchData();
    }

    /**
     * A non-empty map from an earlier update suppresses the request, so repeated display calls do
     * not refetch.
     */
    private void fetchData() {
        if((null== m_cpPluginInfoMap) || (m_cpPluginInfoMap.size() == 0)) {
            refreshCPPluginInfo();
        }
        
    } 

    /**
     * The result arrives later through m_cpPluginListener, and both of its callbacks hide the busy
     * animation started here.
     */
    private void refreshCPPluginInfo() {
        showBusyAnimation();
        m_serverPortal.getCPPluginDelegate().refreshCPPluginList(this.hostName, m_cpPluginListener);
        return;
    }

    /**
     * Returns false before the table exists, so enablement checks are safe to call early.
     */
    private boolean isSingleRowSelected()
    {
        if (m_cpPluginTable != null && m_cpPluginTable.getSelectedRowCount() == 1)
        {
            return true;
        }
        return false;
    }

    public CommonPopupMenu getTreePopupMenu()
    {
        CommonPopupMenu menu = new CommonPopupMenu();
        return menu;
    }

    protected void doAction(String cmd)
    {}

    /**
     * Translates view selections to model rows through getSelectedDataModelRows so a sorted view
     * still picks the matching list entry; with no selection it returns an empty array.
     */
    public Object[] getSelectedObjects()
    {
        CPPluginInfo[] selectedRows = new CPPluginInfo[m_cpPluginTable.getSelectedRowCount()];
        if (m_cpPluginTable.getSelectedRowCount() == 0)
        {
            return selectedRows;
        }
        int selectedModelRows[] = m_cpPluginTable.getSelectedDataModelRows();
        for (int curRow = 0; curRow < selectedModelRows.length; curRow++)
        {
            selectedRows[curRow] = (CPPluginInfo) m_cpPluginInfo.get(selectedModelRows[curRow]);
        }
        return selectedRows;
    }

    /**
     * Returns the first selected entry, or null when nothing is selected or the table is empty.
     */
    public Object getSelectedObject()
    {
        if (m_cpPluginTable.getSelectedRowCount() == 0 || m_cpPluginTableModel.getRowCount() == 0)
        {
            return null;
        }
        else
        {
            return (getSelectedObjects())[0];
	}
    }

    /**
     * Uses equals on cmd, so cmd must be non-null; an unknown command yields null.
     */
    public CommonAbstractAction getActionObject(String cmd)
    {
        if (cmd.equals(NEW_CP_PLUGIN))
        {
            return m_newCPPluginAction;
        }
        else if (cmd.equals(CHANGE_CP_PLUGIN))
        {
            return m_changeCPPluginAction;
        }
        else if (cmd.equals(DELETE_CP_PLUGIN))
        {
            return m_deleteCPPluginAction;
        }
        else if (cmd.equals(DISCOVER_CP_PLUGIN))
        {
            return m_discoverCPPluginAction;
        }
        return null;
    }
   
    /**
     * The local panel is handed to addToMainPanel, and the base class panel from getPanel is what
     * is returned and cached.
     */
    private JPanel getCPHostsPanel()
    {
        JPanel cpPluginPanel = new JPanel(new BorderLayout());
        m_cpPluginTableModel = new CPPluginTableModel();
        m_cpPluginInfoTablePane = new JVMultiViewPane(m_cpPluginTableModel);
        m_cpPluginTable = m_cpPluginInfoTablePane.getTable();
        // The first row is selected before any listener is attached, so this initial selection
        // triggers no title or enablement update.
        m_cpPluginTable.getSelectionModel().setSelectionInterval(0, 0);
        // A table action event opens Change only when exactly one row is selected.
        m_cpPluginTable.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                if (m_cpPluginTable.getSelectedRowCount() == 1)
                {
                    m_changeCPPluginAction.doChangeAction();
                }
            }
        });

        m_cpPluginTable.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent arg0) {
                setCPPluginTableTitle();
                resetMenuAndToolbarWidgets(false);
            }
        });
        m_cpPluginInfoTablePane.setCustomPopupMenuComponents(getCPPluginPopupMenu());
        setCPPluginTableTitle();
        cpPluginPanel.add(m_cpPluginInfoTablePane, BorderLayout.CENTER);
        addToMainPanel(cpPluginPanel);
        return getPanel();
    }

    /**
     * Counts come from the model row total and the selected model rows; for example, 5 rows with 2
     * selected formats the arguments "5" and "2".
     */
    private void setCPPluginTableTitle()
    {
        String[] args = {String.valueOf(m_cpPluginTableModel.getRowCount()), String.valueOf(m_cpPluginTable.getSelectedDataModelRows().length)};
        m_cpPluginInfoTablePane.setTableTitleText(SharedUtil.format(FMT_numberArg_CP_Plugins_numberArg_Selected, args));
    }

    /**
     * create popup for new, change, delete and discover options on cp plugins table
     */
    private javax.swing.JComponent[] getCPPluginPopupMenu()
    {
        // The discover item gets a null third argument, unlike the other three.
        javax.swing.JComponent menuItems[] = new javax.swing.JComponent[4];
        menuItems[0] = createMenuItem(NEW_CP_PLUGIN, MNe_New_CP_Plugin, URL_Add_Plugin);
        menuItems[1] = createMenuItem(CHANGE_CP_PLUGIN, MNe_Change_Plugin, URL_Gs_Change);
        menuItems[2] = createMenuItem(DELETE_CP_PLUGIN, MN_Delete_Plugin, URL_Gs_Delete);
        menuItems[3] = createMenuItem(DISCOVER_CP_PLUGIN, MN_Discover_Plugin, null);
        return menuItems;
    }

    /**
     * Checking only the first field is enough because all four actions are created together.
     */
    private void createActionObjects()
    {
        if (m_newCPPluginAction == null)
        {
            m_newCPPluginAction = new CPPluginAction(this, argumentSupplier_,m_serverPortal, this.hostName);
            m_changeCPPluginAction = new CPPluginAction(this, argumentSupplier_, m_serverPortal,this.hostName);
            m_deleteCPPluginAction = new CPPluginAction(this,argumentSupplier_,m_serverPortal,this.hostName);
            m_discoverCPPluginAction = new CPPluginAction(this,argumentSupplier_,m_serverPortal,this.hostName);
        }
    }

   

    /**
     * For every column, the starting width is column 0's preferred width, and each rendered cell
     * can raise it to its preferred width plus 20; for example, a start of 75 and a widest cell of
     * 120 give 140.
     */
    public void resizePluginTable ()
    {
        int width;
        TableColumnModel columnModel = m_cpPluginTable.getColumnModel();
        for (int column = 0; column < m_cpPluginTable.getColumnCount(); column++) 
        {
            width = m_cpPluginTable.getColumnModel().getColumn(0).getPreferredWidth(); // Min width
            for (int row = 0; row < m_cpPluginTable.getRowCount(); row++) 
            {
                TableCellRenderer renderer = m_cpPluginTable.getCellRenderer(row, column);
                Component comp = m_cpPluginTable.prepareRenderer(renderer, row, column);
                width = Math.max(comp.getPreferredSize().width+20, width);
            }
            columnModel.getColumn(column).setPreferredWidth(width);
        }
    }

    /**
     * The null guard keeps repeated calls from adding a second listener to the delegate.
     */
    private void registerPortalListener()
    {
        if (m_cpPluginListener == null)
        {
            m_cpPluginListener = new CPPluginListener();
            m_serverPortal.getCPPluginDelegate().addCPPluginModelListener(m_cpPluginListener);
        }
    }

    /**
     * Unlike getSelectedObjects, this returns null rather than an empty result when nothing is
     * selected.
     */
    public ArrayList<CPPluginInfo> getSelectedRowObjectList()
    {
        if (m_cpPluginTable.getSelectedRowCount() == 0)
        {
            return null;
        }
        ArrayList<CPPluginInfo> selectedRows = new ArrayList<>(m_cpPluginTable.getSelectedRowCount());
        int selectedModelRows[] = m_cpPluginTable.getSelectedDataModelRows();
        for (int curRow = 0; curRow < selectedModelRows.length; curRow++)
        {
            selectedRows.add(m_cpPluginInfo.get(selectedModelRows[curRow]));
        }
        return selectedRows;
    }

    /**
     * This class is responsible for receiving notifications from the Portal
     * on any CP plugins related events
     * @see vrts.nbu.admin.icache.ServerPortal
     */
    private class CPPluginListener extends CPServerHostModelAdapter
    {
        /**
         * The event carries data for every host; only hostName's list is shown, and if that key is
         * absent m_cpPluginInfo becomes null. Storing the map here is what stops later fetchData
         * calls from requesting again.
         */
        public void modelUpdated(CPServerHostEvent event)
        {
            m_cpPluginInfoMap = (HashMap<String, ArrayList>) event.getCPPluginModel();
            m_cpPluginInfo = m_cpPluginInfoMap.get(hostName); 
            m_cpPluginTableModel.setData(m_cpPluginInfo); 
            m_cpPluginTableModel.fireTableDataChanged();
            setCPPluginTableTitle();
            hideBusyAnimation();
        }
        
        /**
         * On failure the map is left as it was, the error messages are shown, the title and
         * actions are recomputed from the current data, and the busy animation is cleared so the
         * view does not stay busy.
         */
        public void portalException(PortalExceptionEvent event)
        {
            debugPrint("CPPluginCrednetialsManager->cpPluginListener->portalException: " + event.getPortalException());
            displayMessageToUser(TT_Refresh, event.getPortalException().getMessages());
            setCPPluginTableTitle();
            resetMenuAndToolbarWidgets(false);
            hideBusyAnimation();
        }
    }

    /**
     * Intentionally does nothing for this view.
     */
    @Override
    public void deSelectAllRows() {
    }

    public ArrayList<CPPluginInfo> getPluginInfo() {
        return m_cpPluginInfo;
    }

    public CPPluginTableModel getPluginTableModel()
    {
        return m_cpPluginTableModel;
    }

    /**
     * Replaces the list without touching the table model, so the table keeps its rows until the
     * next update calls setData.
     */
    public void setPluginInfo(ArrayList<CPPluginInfo> m_cpPluginInfo) {
        this.m_cpPluginInfo = m_cpPluginInfo;
    }

    public HashMap<String, ArrayList> getPluginInfoMap() {
        return m_cpPluginInfoMap;
    }

    /**
     * Setting a non-empty map here makes the next fetchData skip its request.
     */
    public void setPluginInfoMap(HashMap<String, ArrayList> m_cpPluginInfoMap) {
        this.m_cpPluginInfoMap = m_cpPluginInfoMap;
    }
}
