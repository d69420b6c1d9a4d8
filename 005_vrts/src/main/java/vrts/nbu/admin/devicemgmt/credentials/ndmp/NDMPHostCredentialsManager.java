package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This node manager manages the NDMP host credentials panel.
 *
 */
public class NDMPHostCredentialsManager extends AbstractChildNodeManager
        implements DeviceModelListener, LocalizedConstants, MediaManagerConstants {

    /**
     * Constructs a manager for the NDMP host credentials panel for the UIArgumentSupplied.
     *
     * @param argumentSupplier
     *            to help create this manager.
     */
    public NDMPHostCredentialsManager(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        m_serverPortal = PortalControl.getServerPortal(argumentSupplier);
        m_serverDelegate = DelegateControl.getServerDelegate(argumentSupplier.getSubject(),
                argumentSupplier.getServerName());
    }

    /**
     * Constructs a manager for the NDMP host credentials panel for the UIArgumentSupplied.
     *
     * @param argumentSupplier
     *            to help create this manager.
     * @param deviceModelListener
     *            to process DeviceModels
     */
    public NDMPHostCredentialsManager(UIArgumentSupplier argumentSupplier, DeviceModelListener deviceModelListener) {
        // Events are forwarded to deviceModelListener, and a fetch starts at once, before any
        // panel exists. dataRefreshed copes with that case.
        this(argumentSupplier);
        list = deviceModelListener;
        fetchData(false);
    }

    /**
     * Deselects all rows in the host credential or other node.
     *
     */
    public void deSelectAllRows() {
        // Skipped on an empty table, where the last row index would be -1.
        if (m_NDMPHostsTable.getRowCount() > 0) {
            m_NDMPHostsTable.removeRowSelectionInterval(0, m_NDMPHostsTable.getRowCount() - 1);
        }
    }

    /**
     * Performs a change action on this node.
     *
     */
    public void doChangeAction() {
        // m_changeNDMPHost exists only after createActionObjects has run, through
        // getDisplayComponent, fetchData or getActionMenuNewEntries.
        m_changeNDMPHost.doChange();
    }

    /**
     * Performs a delete action on this node.
     *
     */
    public void doDeleteAction() {
        m_deleteNDMPHost.doDelete();
    }

    /**
     * Causes the new action for this node to be performed.
     *
     */
    public void doNewAction() {
        // Created here on demand if it does not exist yet.
        createActionObjects();
        m_newNDMPHost.doNewAction();
    }

    /**
     * Causes the refresh action for this node to be performed.
     * 
     */
    public void doRefreshAction() {
        fetchData(true);
    }

    /**
     * Gets the new actions that are appropriate for the current node.
     *
     * @return the new actions that are appropriate for the current node.
     */
    public CommonMenuItem[] getActionMenuNewEntries() {
        // Makes sure the action objects exist before the new-ndmp-host menu item is handed out.
        createActionObjects();

        CommonMenuItem[] menuItems = new CommonMenuItem[1];
        menuItems[0] = createMenuItem("new-ndmp-host", MNe_NDMP_Host, URL_GFs_new_ndmp_host);

        return menuItems;
    }

    // Method documentation is inherited.
    public Component getDisplayComponent() {
        // Built once. That first call also registers the global info listener and starts the
        // initial fetch.
        if (m_NDMPHostsPanel == null) {
            registerPortalListeners();
            createActionObjects();
            m_NDMPHostsPanel = createNDMPHostsPanel();

            initDelegations(m_NDMPHostsInfoTablePane);

            fetchDataIfNeeded();
        }

        return m_NDMPHostsPanel;
    }

    // Method documentation is inherited.
    public DocFlavor getDocFlavor() {
        return m_NDMPHostsTable.getDocFlavor();
    }

    // Method documentation is inherited.
    public Object getPrintData(PageFormat userPageFormat) {
        return m_NDMPHostsTable.getPrintData(userPageFormat);
    }

    // Method documentation is inherited.
    public Transferable getTransferable() {
        return m_NDMPHostsTable.getTransferable();
    }

    // Method documentation is inherited.
    public CommonPopupMenu getTreePopupMenu() {
        CommonPopupMenu menu = new CommonPopupMenu();
        menu.add(createMenuItem("new-ndmp-host", MNe_New_NDMP_Host, URL_GFs_new_ndmp_host));
        return menu;
    }

    public void resetMenuAndToolbarWidgets(boolean isNodeSelected) {
        // The shared New, Change and Delete state is set only while this node is selected, but the
        // node's own actions are always updated. Change needs exactly one selected row, delete at
        // least one.
        if (isCurrentlySelectedNode())
        {
            setNewEnabled(true);
            setChangeEnabled(isSingleRowSelected());
            setDeleteEnabled(isAtleastOneRowSelected());
        }
        m_changeNDMPHost.setEnabled(isSingleRowSelected());
        m_deleteNDMPHost.setEnabled(isAtleastOneRowSelected());
    }

    public CommonAbstractAction getActionObject(String actionCommand) {
        // Returns null for an unknown command, and for an action that has not been created yet.
        if (actionCommand.equals("new-ndmp-host"))
            return m_newNDMPHost;
        else if (actionCommand.equals("change-ndmp-host"))
            return m_changeNDMPHost;
        else if (actionCommand.equals("delete-ndmp-host"))
            return m_deleteNDMPHost;
        else
            return null;
    }

    /**
     * Performs the action indicated in the <b>cmd</b> parameter.
     *
     * @param cmd
     *            the desired action for this node.
     */
    protected void doAction(String cmd) {
    }

    /**
     * Gets the selected object.
     *
     * @return
     *         <ul>
     *         <li>the first currently selected <code>NDMPServerInfo</code> (if any object is selected);
     *         <li>
     *         <code>null</code> (if no objects are selected).
     *         </ul>
     */
    public Object getSelectedObject() {
        // Returns the first element in the order given by getSelectedDataModelRows.
        if (m_NDMPHostsTable.getSelectedRowCount() == 0)
            return null;

        return getSelectedObjects()[0];
    }

    /**
     * Gets the selected objects.
     *
     * @return
     *         <ul>
     *         <li>all currently selected <code>NDMPServerInfo</code></li>
     *         <li>
     *         <code>null</code> (if no objects are selected).
     *         </ul>
     */
    public Object[] getSelectedObjects() {
        // Returns null rather than an empty array when nothing is selected.
        if (m_NDMPHostsTable.getSelectedRowCount() == 0)
            return null;

        NDMPServerInfo selectedRows[] = new NDMPServerInfo[m_NDMPHostsTable.getSelectedRowCount()];
        // Data model rows index m_NDMPServerInfo directly, because dataRefreshed hands that same
        // array to the table model.
        int selectedModelRows[] = m_NDMPHostsTable.getSelectedDataModelRows();

        for (int curRow = 0; curRow < selectedModelRows.length; curRow++)
            selectedRows[curRow] = m_NDMPServerInfo[selectedModelRows[curRow]];

        return selectedRows;
    }

    // --------------------------------------------------------------------------
    // impl the DeviceModelListener interface
    // --------------------------------------------------------------------------

    /**
     * Tells the listener that the daemons need to be restarted.
     *
     * @param deviceModelEvent
     *            the DeviceModelEvent that caused this update.
     */
    public void askDaemonRestart(DeviceModelEvent deviceModelEvent) {
        // Forwarded only when a listener was given to the two-argument constructor.
        if (list != null)
            list.askDaemonRestart(deviceModelEvent);
    }

    /**
     * The data model has changed.
     *
     * @param deviceModelEvent
     *            the DeviceModelEvent that caused this update.
     */
    public void globalInfoUpdate(DeviceModelEvent deviceModelEvent) {
        // A null event, such as the one DeleteNDMPHostAction sends before each request, changes
        // nothing and is not forwarded.
        if (deviceModelEvent != null) {
            hideBusyAnimation();
            m_NDMPServerInfo = deviceModelEvent.getGlobalInfo().getNDMPHostInfo();
            if (m_newNDMPHost != null)
                m_newNDMPHost.setHostNames(deviceModelEvent.getGlobalInfo().getHostnames());
            if (m_changeNDMPHost != null)
                m_changeNDMPHost.setHostNames(deviceModelEvent.getGlobalInfo().getHostnames());
            // The table is updated only after the data and the host names have been replaced.
            dataRefreshed();
        }
        if (list != null && deviceModelEvent != null)
            list.globalInfoUpdate(deviceModelEvent);
    }

    /**
     * Fetches the data to display from the server portal.
     * 
     */
    public void fetchData(boolean isRefresh) {
        // The busy animation is hidden in globalInfoUpdate when a non-null event arrives. This
        // manager is the listener for either request.
        showBusyAnimation();
        createActionObjects();
        if (isRefresh)
            m_serverPortal.getDevicePortal().refreshGlobalInfo(this);
        else
            try {
                m_serverPortal.getDevicePortal().getGlobalInfo(this);
            } catch (PortalException pe) {
                hideBusyAnimation();
                AttentionDialog.showMessageDialog(getPanel(), pe.getMessage(), "");
            }

    }

    /**
     * The data set has been refreshed. Updates the table rows, keeps the selection and sets the table title.
     */
    private void dataRefreshed() {
        if (m_NDMPHostsTable == null) {
            // The panel has not been created yet.
            return;
        }

        // The selection is saved as row objects before setData and restored afterwards, so it
        // survives the replacement of the rows.
        HashMap selectedHash = m_NDMPHostsTable.getSelectedRowObjectHash();
        m_NDMPHostInfoTableModel.setData(m_NDMPServerInfo);
        for (int i = 0; i < m_NDMPServerInfo.length; i++) {
            HostInfo hi = m_NDMPServerInfo[i].getMediaServer();
            // Row i matches m_NDMPServerInfo[i]. Rows whose media server is neither active nor
            // virtual are disabled.
            if (!hi.isActiveNode() && !hi.isVirtualNode()) {
                m_NDMPHostsTable.setRowEnabled(i, false);
            } else {
                m_NDMPHostsTable.setRowEnabled(i, true);
            }
        }
        m_NDMPHostsTable.setSelectedRowsFromHash(selectedHash);
        setNDMPHostTableTitle();
    }

    public NDMPServerInfo[] getNDMPServerInfo() {
        return m_NDMPServerInfo;
    }

    /**
     * Sets the title of the NDMP host table with the number of hosts and of selected hosts.
     */
    private void setNDMPHostTableTitle() {
        // For example, 5 hosts with 2 selected gives the arguments {"5", "2"} for the format.
        String args[] = { String.valueOf(m_NDMPHostInfoTableModel.getRowCount()),
                String.valueOf(m_NDMPHostsTable.getSelectedDataModelRows().length) };
        m_NDMPHostsInfoTablePane.setTableTitleText(SharedUtil.format(FMT_numberArg_NDMP_Hosts_numberArg_Selected, args));

    }

    /**
     * Fetches the data for the panel.
     *
     */
    private void fetchDataIfNeeded() {
        // Always fetches, whatever data is already held.
        fetchData(false);
    }

    /**
     * Creates the NDMP Host Names panel.
     *
     * @return the NDMP Host Names panel.
     */
    private JPanel createNDMPHostsPanel() {

        JPanel ndmpHostsPanel = new JPanel(new BorderLayout());

        m_NDMPHostInfoTableModel = new NDMPHostInfoTableModel();

        m_NDMPHostsInfoTablePane = new JVMultiViewPane(m_NDMPHostInfoTableModel);
        m_NDMPHostsTable = m_NDMPHostsInfoTablePane.getTable();
        // Action events from the table run the change action on the current selection.
        m_NDMPHostsTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_changeNDMPHost.doChange();
            }
        });
        m_NDMPHostsTable.addListSelectionListener(new ListSelectionListener() {
            // Keeps the title counts and the enabled actions in step with the selection.
            public void valueChanged(ListSelectionEvent e) {
                setNDMPHostTableTitle();
                resetMenuAndToolbarWidgets(false);
            }
        });

        m_NDMPHostsInfoTablePane.setCustomPopupMenuComponents(getNDMPHostPopupMenu());
        ndmpHostsPanel.add(m_NDMPHostsInfoTablePane, BorderLayout.CENTER);

        // The method returns the base class panel that now contains ndmpHostsPanel, not
        // ndmpHostsPanel itself.
        addToMainPanel(ndmpHostsPanel);

        return getPanel();
    }

    /**
     * Creates the objects that perform actions.
     *
     */
    private void createActionObjects() {
        // All three actions are created together, keyed on m_newNDMPHost being null.
        if (m_newNDMPHost == null) {
            m_newNDMPHost = new NewNDMPHostAction(getFrame(), m_serverDelegate, this);
            m_changeNDMPHost = new ChangeNDMPHostAction(getFrame(), m_serverDelegate, this);
            // Delete goes through the server portal, while new and change go through the server
            // delegate.
            m_deleteNDMPHost = new DeleteNDMPHostAction(getFrame(), m_serverPortal, this);
        }
    }

    /**
     * Register the portal listeners for changes to the global info.
     *
     */
    private void registerPortalListeners() {
        // Registered from getDisplayComponent. Later global info changes reach globalInfoUpdate.
        m_serverPortal.getDevicePortal().addGlobalInfoListener(this);
    }

    /**
     * Indicate whether a single row in the NDMP server table is selected.
     *
     * @return true if a single row in the NDMP server table is selected, false otherwise.
     */
    private boolean isSingleRowSelected() {
        if ((m_NDMPHostsTable != null) && (m_NDMPHostsTable.getSelectedRowCount() == 1))
            return true;

        return false;
    }

    /**
     * Indicate whether at least one row in the NDMP server table is selected.
     *
     * @return true if at least one row in the NDMP server table is selected, false otherwise.
     */
    private boolean isAtleastOneRowSelected() {
        if ((m_NDMPHostsTable != null) && (m_NDMPHostsTable.getSelectedRowCount() > 0))
            return true;

        return false;
    }

    /**
     * Gets the pop up menu for the listing of NDMP hosts.
     *
     * @return the pop up menu for the listing of NDMP hosts.
     */
    private JComponent[] getNDMPHostPopupMenu() {
        JComponent[] menuItems = new JComponent[3];
        menuItems[0] = createMenuItem("new-ndmp-host", MNe_New_NDMP_Host, URL_GFs_New);
        menuItems[1] = createMenuItem("change-ndmp-host", MNe_Change, URL_Gs_Change);
        menuItems[2] = createMenuItem("delete-ndmp-host", MN_Delete, URL_Gs_Delete);

        return menuItems;
    }

    public void portalException(PortalExceptionEvent portalExceptionEvent) {
        // After the base handling, the exception message is shown in a dialog over the panel.
        super.portalException(portalExceptionEvent);
        AttentionDialog.showMessageDialog(getPanel(), portalExceptionEvent.getPortalException().getMessage(), "");
    }

    // --------------------------------------------------------------------------
    // Data members for this class.
    // --------------------------------------------------------------------------

    // Table model.
    private NDMPHostInfoTableModel m_NDMPHostInfoTableModel;

    // Panel and table.
    private JVMultiViewPane m_NDMPHostsInfoTablePane;
    private JVTable m_NDMPHostsTable;
    private JPanel m_NDMPHostsPanel;

    // The server portal object.
    private ServerPortal m_serverPortal;
    private ServerDelegate m_serverDelegate;

    // NDMP servers table data.
    private NDMPServerInfo m_NDMPServerInfo[];

    // Action objects.
    private NewNDMPHostAction m_newNDMPHost;
    private ChangeNDMPHostAction m_changeNDMPHost;
    private DeleteNDMPHostAction m_deleteNDMPHost;

    // Reference to a DeviceModelListener
    private DeviceModelListener list;
}
