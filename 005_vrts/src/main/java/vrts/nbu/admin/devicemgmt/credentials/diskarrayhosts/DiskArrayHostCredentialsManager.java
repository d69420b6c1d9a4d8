/*
 * Builds and drives the disk array host node of the console: a table of hosts, its menus and its
 * new, change and delete actions. The first getDisplayComponent call creates the three actions,
 * registers one model listener with the server portal's disk array host delegate, builds the table
 * panel and asks the delegate for the host list. The reply arrives through that listener, which
 * stores the array, loads it into the table model and sets the table title. Selection changes
 * update the title and the enabled state of the actions. Selected rows are mapped to model rows
 * and read from the stored array.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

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
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * 
 *         This class is the manager for DiskArrayHost UI.
 */
public class DiskArrayHostCredentialsManager extends AbstractChildNodeManager implements LocalizedConstants {

    private DiskArrayHostsTableModel m_diskArrayHostsTableModel;

    private JVMultiViewPane m_diskArrayHostsInfoTablePane;

    private JVTable m_diskArrayHostsTable;

    private JPanel m_diskArrayHostsPanel;

    /**
     * Field initializers run after the superclass constructor, so argumentSupplier_ is already set
     * by super(uiArgSupp) when this runs.
     */
    private ServerPortal m_serverPortal = PortalControl.getServerPortal(this.argumentSupplier_);

    private DiskArrayHostListener m_diskArrayHostListener;

    /**
     * Null until the first modelUpdated reply. The same array is given to the table model, so a
     * model row index is also an index into this array.
     */
    private DiskArrayHostInfo[] m_diskArrayHostInfo;

    private DiskArrayHostsAction m_newDiskArrayHostAction;

    private DiskArrayHostsAction m_changeDiskArrayHostAction;

    private DiskArrayHostsAction m_deleteDiskArrayHostAction;

    /**
     * getActionObject compares commands by reference, so callers must pass these constant
     * instances themselves, not equal strings.
     */
    public static String NEW_DISK_ARRAY_HOST = "new-disk-disk-array-host";

    public static String CHANGE_DISK_ARRAY_HOST = "change-disk-array-host";

    public static String DELETE_DISK_ARRAY_HOST = "delete-disk-array-host";

    public DiskArrayHostCredentialsManager(UIArgumentSupplier uiArgSupp) {
        super(uiArgSupp);
    }

    /**
     * De-selects all rows of the table
     */
    public void deSelectAllRows() {
        if ((m_diskArrayHostsTable != null) && (m_diskArrayHostsTable.getRowCount() > 0)) {
            // Clears the whole range from row 0 to the last row. The guard skips an empty table,
            // where the range would be 0 to -1.
            m_diskArrayHostsTable.removeRowSelectionInterval(0, m_diskArrayHostsTable.getRowCount() - 1);
        }
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#doChangeAction()
     */
    public void doChangeAction() {
        // The three do methods rely on createActionObjects having already run.
        m_changeDiskArrayHostAction.doChangeAction();
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#doDeleteAction()
     */
    public void doDeleteAction() {
        m_deleteDiskArrayHostAction.doDeleteAction();
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#doNewAction()
     */
    public void doNewAction() {
        m_newDiskArrayHostAction.doNewAction();
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#doRefreshAction()
     */
    public void doRefreshAction() {
        refreshDiskArrayHostInfo();
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#doAction(java.lang.String)
     */
    protected void doAction(String cmd) {
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getActionMenuNewEntries()
     */
    public CommonMenuItem[] getActionMenuNewEntries() {
        // Creates the actions here as well, because this menu can be requested before the display
        // component exists.
        this.createActionObjects();
        CommonMenuItem[] tmpNewMenuEntries = new CommonMenuItem[1];
        tmpNewMenuEntries[0] = createMenuItem(NEW_DISK_ARRAY_HOST, MNe_Disk_Array_Host, URL_GF_new_disk_array_host);
        return tmpNewMenuEntries;
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getDisplayComponent()
     */
    public Component getDisplayComponent() {
        // Builds the panel only on the first call. Actions come first because the table listeners
        // call them, and the portal listener is registered before the fetch so the request has a
        // non-null listener. The panel is built before the fetch because modelUpdated writes into
        // the table model the panel creates.
        if (m_diskArrayHostsPanel == null) {
            this.createActionObjects();
            registerPortalListener();
            m_diskArrayHostsPanel = getDiskArrayHostsPanel();
            initDelegations(m_diskArrayHostsInfoTablePane);
            // refresh this panel
            fetchDataIfneeded();
        }
        return m_diskArrayHostsPanel;
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getDocFlavor()
     */
    public DocFlavor getDocFlavor() {
        // These print and transfer methods use the table, so getDisplayComponent must have run
        // first.
        return m_diskArrayHostsTable.getDocFlavor();
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getPrintData(java.awt.print.PageFormat)
     */
    public Object getPrintData(PageFormat userPageFormat) {
        return m_diskArrayHostsTable.getPrintData(userPageFormat);
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getTransferable()
     */
    public Transferable getTransferable() {
        return m_diskArrayHostsTable.getTransferable();
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getTreePopupMenu()
     */
    public CommonPopupMenu getTreePopupMenu() {
        CommonPopupMenu treePopUpMenu = new CommonPopupMenu();
        treePopUpMenu.add(createMenuItem(NEW_DISK_ARRAY_HOST, MNe_New_Disk_Array_Host, URL_GF_new_disk_array_host));

        return treePopUpMenu;
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getSelectedObject()
     */
    public Object getSelectedObject() {
        // Returns the first selected host, the same as element 0 of getSelectedObjects, or null if
        // nothing is selected.
        if (m_diskArrayHostsTable.getSelectedRowCount() == 0)
            return null;
        else
            return getSelectedObjects()[0];
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getSelectedObjects()
     */
    public Object[] getSelectedObjects() {
        if (m_diskArrayHostsTable.getSelectedRowCount() == 0)
            return null;

        /** Get the selected disk array host from the table */
        DiskArrayHostInfo[] selectedRows = new DiskArrayHostInfo[m_diskArrayHostsTable.getSelectedRowCount()];
        // Converts view row indexes to model row indexes, so sorting the table does not change
        // which hosts are returned. For example, view rows {0,2} might map to model rows {3,1},
        // giving entries 3 and 1 of m_diskArrayHostInfo.
        int[] selectedModelRows = m_diskArrayHostsTable.getSelectedDataModelRows();

        for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
            selectedRows[curRow] = m_diskArrayHostInfo[selectedModelRows[curRow]];
        }

        return selectedRows;
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#resetMenuAndToolbarWidgets(boolean)
     */
    public void resetMenuAndToolbarWidgets(boolean val) {
        // The shared New, Change and Delete widgets are updated only while this node is the
        // selected one. This node's own actions are updated every time.
        if (isCurrentlySelectedNode()) {
            setNewEnabled(true);
            // Change needs exactly one selected row; delete accepts one or more.
            setChangeEnabled(isSingleRowSelected());
            setDeleteEnabled(isAtleastOneRowSelected());
        }
        m_changeDiskArrayHostAction.setEnabled(isSingleRowSelected());
        m_deleteDiskArrayHostAction.setEnabled(isAtleastOneRowSelected());
    }

    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getActionObject(java.lang.String)
     */
    public CommonAbstractAction getActionObject(String cmd) {
        // Returns the action for one of the three command constants, or null for any other
        // command.
        if (cmd == NEW_DISK_ARRAY_HOST) {
            return m_newDiskArrayHostAction;
        } else if (cmd == CHANGE_DISK_ARRAY_HOST) {
            return m_changeDiskArrayHostAction;
        } else if (cmd == DELETE_DISK_ARRAY_HOST) {
            return m_deleteDiskArrayHostAction;
        } else
            return null;
    }

    private boolean isSingleRowSelected() {
        // False when the table has not been built yet.
        if (m_diskArrayHostsTable != null && m_diskArrayHostsTable.getSelectedRowCount() == 1)
            return true;
        else
            return false;
    }

    private boolean isAtleastOneRowSelected() {
        if (m_diskArrayHostsTable != null && m_diskArrayHostsTable.getSelectedRowCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * This method creates table display panel.
     * 
     */
    private JPanel getDiskArrayHostsPanel() {
        JPanel diskArrayHostsPanel = new JPanel(new BorderLayout());

        // The table model and the table come from the multi-view pane and are kept in fields for
        // the listeners and the selection methods.
        m_diskArrayHostsTableModel = new DiskArrayHostsTableModel();
        m_diskArrayHostsInfoTablePane = new JVMultiViewPane(m_diskArrayHostsTableModel);
        m_diskArrayHostsTable = m_diskArrayHostsInfoTablePane.getTable();

        m_diskArrayHostsTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The table's action event runs change on the current selection, and that does
                // nothing unless exactly one host is selected.
                m_changeDiskArrayHostAction.doChangeAction();
            }
        });

        m_diskArrayHostsTable.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent event) {
                // Each selection change refreshes the "n hosts, m selected" title and re-evaluates
                // which actions are enabled.
                setDiskArrayHostsTableTitle();
                resetMenuAndToolbarWidgets(false);
            }
        });

        m_diskArrayHostsInfoTablePane.setCustomPopupMenuComponents(getDiskArrayHostsPopupMenu());
        diskArrayHostsPanel.add(m_diskArrayHostsInfoTablePane, BorderLayout.CENTER);
        // The local panel goes into the inherited main panel, and that main panel is what this
        // method returns.
        addToMainPanel(diskArrayHostsPanel);

        return (getPanel());
    }

    private void setDiskArrayHostsTableTitle() {
        // Gives the format two arguments, the total row count and the selected count. For example,
        // 5 hosts with 2 selected gives {"5","2"}.
        String[] args = { (String.valueOf(m_diskArrayHostsTableModel.getRowCount())),
                (String.valueOf(m_diskArrayHostsTable.getSelectedDataModelRows().length)), };

        m_diskArrayHostsInfoTablePane.setTableTitleText(SharedUtil.format(FMT_numberArg_Disk_Array_Hosts_numberArg_Selected, args));
    }

    /**
     * This methods sets the components for the table UI popup menu.
     * 
     * @return JComponent[]
     */
    private JComponent[] getDiskArrayHostsPopupMenu() {
        // Supplies the table's right-click menu: New, Change and Delete, in that order.
        JComponent[] menuItems = new JComponent[3];
        menuItems[0] = createMenuItem(NEW_DISK_ARRAY_HOST, MNe_New_Disk_Array_Host, URL_GF_new_disk_array_host);
        menuItems[1] = createMenuItem(CHANGE_DISK_ARRAY_HOST, MNe_Change, URL_Gs_Change);
        menuItems[2] = createMenuItem(DELETE_DISK_ARRAY_HOST, MN_Delete, URL_Gs_Delete);
        return menuItems;
    }

    private void fetchDataIfneeded() {
        // Fetches only if no model reply has arrived yet, so reopening the view does not fetch
        // again. doRefreshAction fetches every time.
        if (m_diskArrayHostInfo == null) {
            refreshDiskArrayHostInfo();
        }
    }

    private void refreshDiskArrayHostInfo() {
        /** Show the busy animation */
        this.showBusyAnimation();

        m_serverPortal.getDiskArrayHostDelegate().refreshDiskArrayHostList(m_diskArrayHostListener);
    }

    private void registerPortalListener() {
        // Registers the listener at most once. The same instance is also passed to each refresh
        // request.
        if (m_diskArrayHostListener == null) {
            m_diskArrayHostListener = new DiskArrayHostListener();
            m_serverPortal.getDiskArrayHostDelegate().addDiskArrayHostModelListener(m_diskArrayHostListener);
        }
    }

    private void createActionObjects() {
        // All three actions are created together, and only the first is checked. Each constructor
        // registers a console state listener, so running this block again would register more.
        if (m_newDiskArrayHostAction == null) {
            m_newDiskArrayHostAction = new DiskArrayHostsAction(this, argumentSupplier_, m_serverPortal);
            m_changeDiskArrayHostAction = new DiskArrayHostsAction(this, argumentSupplier_, m_serverPortal);
            m_deleteDiskArrayHostAction = new DiskArrayHostsAction(this, argumentSupplier_, m_serverPortal);
        }
    }

    /**
     * Gets the delegate's replies to refresh requests and shows the result in the table.
     */
    private class DiskArrayHostListener extends DiskArrayHostModelAdapter {
        /**
         * This method is called when Disk array host info is available.
         * 
         * @param event
         */
        public void modelUpdated(DiskArrayHostEvent event) {
            m_diskArrayHostInfo = event.getDiskArrayHostModel();

            m_diskArrayHostsTableModel.setData(m_diskArrayHostInfo);
            // The table is told that all of its data changed, since the whole array is replaced.
            m_diskArrayHostsTableModel.fireTableDataChanged();
            setDiskArrayHostsTableTitle();
            hideBusyAnimation();
        }

        /**
         * This method is called when Portal exception happens.
         * 
         * @param exception The exception event
         */
        public void portalException(PortalExceptionEvent exception) {
            debugPrint("DiskArrayHostCrednetialsManager->DiskArrayHostListener->portalException: " + exception.getPortalException());
            // Shows the error to the user. The previous table contents stay, and the title and
            // widgets are recomputed from them.
            displayMessageToUser(vrts.shared.LocalizedConstants.TT_Refresh, exception.getPortalException().getMessages());
            setDiskArrayHostsTableTitle();
            resetMenuAndToolbarWidgets(false);
            hideBusyAnimation();
        }

    }
}
