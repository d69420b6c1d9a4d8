/*
 * Manages the storage server node of the admin console: it builds a split view with a table of
 * storage servers on top and, below it, the media server names of the one selected server. It
 * routes menu and popup commands to action objects and keeps both tables in step with the server
 * portal. getDisplayComponent builds everything on its first call: the action objects, one inner
 * listener registered for host model and credential events, the panel, and then a fetch if no list
 * is held yet. Fetch results, add and delete events and credential actions all arrive at that
 * listener, which updates the table models and titles. Selection changes drive the lower table,
 * both titles and which actions are enabled.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableModel;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

public class OpenStorageServersManager extends AbstractChildNodeManager implements ListSelectionListener,
        LocalizedConstants {
    /**
     * Type names compared without regard to case against StorageServerInfo.getStsType(), so that
     * change stays unavailable for servers of these types.
     */
    private static String ADVANCED_DISK = "AdvancedDisk";
    private static String SHARED_DISK = "SharedDisk";
    /**
     * Command strings shared by the menu items, getActionObject and doAction; the same string
     * picks both the item and the action that runs it.
     */
    public static String NEW_STORAGE_SERVER = "new-storage-server";
    public static String NEW_CLOUD_STORAGE_SERVER = "new-cloud-storage-server";
    public static String DELETE_STORAGE_SERVER = "delete-storage-server";
    public static String CHANGE_STORAGE_SERVER = "change_storage_server";
    public static String UPDATE_STORAGE_SERVER = "update_storage_server";
    /**
     * Initial pixel position of the divider between the storage server table and the media server
     * table.
     */
    private static final int DIV_LOC = 380;

    private OpenStorageServersTableModel m_openStorageServersTableModel;
    private JVMultiViewPane m_openStorageServersTablePane;
    private JVTable m_openStorageServersTable;
    private JPanel m_openStorageServersPanel;
    private final ServerPortal m_serverPortal;
    /**
     * Last list received from the portal; null until the first fetch completes, which is what
     * fetchDataIfNeeded tests. getSelectedRowObjectList indexes it by model row.
     */
    private StorageServerInfo[] m_storageServers = null;
    /**
     * One instance serves as fetch callback, host model listener and credential listener;
     * whichever register method runs first creates it.
     */
    private OpenStorageServersListener m_listener;

    private MediaServerNamesTableModel m_mediaServersTableModel;
    private JVMultiViewPane m_mediaServersPane;
    private JSplitPane m_splitterPane;
    /**
     * Separate action instances let resetMenuAndToolbarWidgets enable delete, update and change on
     * their own rules.
     */
    private StorageServerCredentialAction m_changeStorageServerAction = null;
    private StorageServerActions m_newStorageServerAction,
            m_deleteStorageServerAction, m_updateStorageServerAction;
    private final UIArgumentSupplier m_argumentSupplier;

    public OpenStorageServersManager(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        m_argumentSupplier = argumentSupplier;

        // The portal is looked up once here and reused for every fetch and listener registration.
        m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);
    }

    /**
     * The guard leaves an unbuilt or empty table alone; otherwise every row from 0 to the last is
     * deselected.
     */
    public void deSelectAllRows() {
        if (m_openStorageServersTable != null && m_openStorageServersTable.getRowCount() > 0) {
            m_openStorageServersTable.removeRowSelectionInterval(0, m_openStorageServersTable.getRowCount() - 1);
        }
    }

    /**
     * The do-methods delegate to the action fields, so createActionObjects must have run before
     * they are called.
     */
    public void doChangeAction() {
        m_changeStorageServerAction.doChangeAction();
    }

    public void doDeleteAction() {
        m_deleteStorageServerAction.doDeleteAction();
    }

    public void doNewAction() {
        m_newStorageServerAction.doNewAction();
    }

    /**
     * Starts the busy animation, which is hidden again only by the listener's
     * openStorageServerListFetched or portalException. Cloud store data is populated through
     * StorageServerInfo before the disk group delegate is asked for the list.
     */
    public void doRefreshAction() {
        showBusyAnimation();
        StorageServerInfo.populateCloudstore(m_argumentSupplier);
        m_serverPortal.getDiskGroupDelegate().fetchOpenStorageServerList(m_listener);

    }

    /**
     * Creates the actions first, since menu entries may be requested before the display component
     * is built.
     */
    public CommonMenuItem[] getActionMenuNewEntries() {
        createActionObjects();

        // Create the menu items for add server, cloudstore:

        CommonMenuItem[] items = new CommonMenuItem[2];

        items[0] = createMenuItem(NEW_STORAGE_SERVER, LocalizedConstants.MNe_Add_Storage_Server,
                SharedUtil.getURL(vrts.shared.LocalizedConstants.GFs_OpenStorage_Servers));

        items[1] = createMenuItem(NEW_CLOUD_STORAGE_SERVER, LocalizedConstants.MNe_Add_Cloud_Storage_Server,
                SharedUtil.getURL("vrts/nbu/images/cloud-storage-server.gif"));

        return items;
    }

    /**
     * Creates the actions only once. The null check on the new action covers all three
     * StorageServerActions because they are always made together.
     */
    private void createActionObjects() {
        if (m_newStorageServerAction == null) {
            m_newStorageServerAction = new StorageServerActions(this,
                    m_serverPortal, m_argumentSupplier);
            m_deleteStorageServerAction = new StorageServerActions(this,
                    m_serverPortal, m_argumentSupplier);
            m_updateStorageServerAction = new StorageServerActions(this,
                    m_serverPortal, m_argumentSupplier);
        }
        if (m_changeStorageServerAction == null) {
            m_changeStorageServerAction = new StorageServerCredentialAction(this,
                    argumentSupplier_);
        }
    }

    /**
     * Both add commands return the same action object; doAction is what tells the plain add from
     * the cloud add. Unknown commands give null.
     */
    public CommonAbstractAction getActionObject(String cmd) {
        if (cmd.equals(NEW_STORAGE_SERVER)) {
            return m_newStorageServerAction;
        }
        if (cmd.equals(NEW_CLOUD_STORAGE_SERVER)) {
            return m_newStorageServerAction;
        }
        if (cmd.equals(DELETE_STORAGE_SERVER)) {
            return m_deleteStorageServerAction;
        }
        if (cmd == CHANGE_STORAGE_SERVER) {
            return m_changeStorageServerAction;
        }
        if (cmd == UPDATE_STORAGE_SERVER) {
            return m_updateStorageServerAction;
        }
        return null;
    }

    /**
     * Registers only when no listener exists yet, so it must run before
     * registerSTSCredentialActionListener creates one; getDisplayComponent calls them in that
     * order.
     */
    private void registerPortalListener() {
        if (m_listener == null) {
            m_listener = new OpenStorageServersListener();
            m_serverPortal.getStorageServerPortalAdapter().addStorageServerHostModelListener(m_listener);

        }
    }

    /**
     * Reuses the listener if one exists; the credential registration itself happens on every call.
     */
    private void registerSTSCredentialActionListener() {
        if (m_listener == null) {
            m_listener = new OpenStorageServersListener();
        }
        m_serverPortal.getStorageServerPortalAdapter().addSTSCredentialActionListener(m_listener);
    }

    /**
     * Builds once. The actions come before the panel because its popup and double-click handler
     * use them, and the panel comes before the fetch because the listener writes into table models
     * the panel creates.
     */
    public Component getDisplayComponent() {
        if (m_openStorageServersPanel == null) {
            createActionObjects();
            registerPortalListener();
            registerSTSCredentialActionListener();
            m_openStorageServersPanel = getOpenStorageServersPanel();
            initDelegations(m_openStorageServersTablePane);
            fetchDataIfNeeded();
        }
        return m_openStorageServersPanel;
    }

    /**
     * The printing and transfer methods delegate to the storage server table and need the panel to
     * have been built.
     */
    public DocFlavor getDocFlavor() {
        return m_openStorageServersTable.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return m_openStorageServersTable.getPrintData(userPageFormat);
    }

    public Transferable getTransferable() {
        return m_openStorageServersTable.getTransferable();
    }

    /**
     * The tree popup offers only the two add commands, not the selection-dependent ones.
     */
    public CommonPopupMenu getTreePopupMenu() {
        CommonPopupMenu menu = new CommonPopupMenu();

        menu.add(createMenuItem(NEW_STORAGE_SERVER, LocalizedConstants.MNe_Add_Storage_Server,
                SharedUtil.getURL(vrts.shared.LocalizedConstants.GFs_OpenStorage_Servers)));

        menu.add(createMenuItem(NEW_CLOUD_STORAGE_SERVER, LocalizedConstants.MNe_Add_Cloud_Storage_Server,
                SharedUtil.getURL("vrts/nbu/images/cloud-storage-server.gif")));

        return menu;
    }

    /**
     * Node-level buttons are touched only while this node is selected, but the action objects are
     * always updated because the table popup uses them. The type checks read the first selected
     * object and run only after isSingleRowSelected is true, thanks to short-circuit order. For
     * example, with two rows selected, delete is enabled while change and update are disabled.
     */
    public void resetMenuAndToolbarWidgets(boolean tf) {
        if (isCurrentlySelectedNode()) {
            setNewEnabled(true);
            setChangeEnabled(isSingleRowSelected() && !isAdvancedDiskSelected());

            setDeleteEnabled(isAtleastOneRowSelected());

        }
        m_deleteStorageServerAction.setEnabled(isAtleastOneRowSelected());
        m_updateStorageServerAction.setEnabled(isSingleRowSelected());
        m_changeStorageServerAction.setEnabled(isSingleRowSelected()
                && !isAdvancedDiskSelected() && !isSharedDiskSelected());

    }

    /**
     * Looks only at the type of the first selected server; callers must make sure a selection
     * exists.
     */
    private boolean isSharedDiskSelected() {
        if (((StorageServerInfo[]) (StorageServerInfo[]) getSelectedObjects())[0].getStsType()
                .equalsIgnoreCase(SHARED_DISK))
            return true;
        else
            return false;
    }

    /**
     * False before the table is built, as is isAtleastOneRowSelected.
     */
    private boolean isSingleRowSelected() {
        if (m_openStorageServersTable != null &&
                m_openStorageServersTable.getSelectedRowCount() == 1)
            return true;
        else
            return false;
    }

    private boolean isAdvancedDiskSelected() {
        if (((StorageServerInfo[]) (StorageServerInfo[]) getSelectedObjects())[0].getStsType()
                .equalsIgnoreCase(ADVANCED_DISK))
            return true;
        else
            return false;
    }

    private boolean isAtleastOneRowSelected() {
        if (m_openStorageServersTable != null &&
                m_openStorageServersTable.getSelectedRowCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * Matching here ignores case. The cloud command calls doNewCloudAction on the same action that
     * serves the plain add, and update syncs EMM with the selected storage server.
     */
    protected void doAction(String cmd) {
        if (cmd.equalsIgnoreCase(NEW_STORAGE_SERVER)) {
            m_newStorageServerAction.doNewAction();
        } else if (cmd.equalsIgnoreCase(NEW_CLOUD_STORAGE_SERVER)) {
            m_newStorageServerAction.doNewCloudAction();
        } else if (cmd.equalsIgnoreCase(DELETE_STORAGE_SERVER)) {
            m_deleteStorageServerAction.doDeleteAction();
        } else if (cmd.equalsIgnoreCase(UPDATE_STORAGE_SERVER)) {
            m_updateStorageServerAction.syncEMMWithStorageServer();
        }

    }

    /**
     * Returns the first entry of getSelectedObjects, or null when nothing is selected.
     */
    public Object getSelectedObject() {
        if (m_openStorageServersTable.getSelectedRowCount() == 0)
            return null;
        return getSelectedObjects()[0];
    }

    /**
     * Converts the selection to model rows before reading row objects, so the array follows the
     * order of getSelectedDataModelRows; null when no row is selected.
     */
    public Object[] getSelectedObjects() {
        if (m_openStorageServersTable.getSelectedRowCount() != 0) {
            StorageServerInfo[] selectedRows = new StorageServerInfo[m_openStorageServersTable.getSelectedRowCount()];
            int[] selectedModelRows = m_openStorageServersTable.getSelectedDataModelRows();
            for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
                selectedRows[curRow] = (StorageServerInfo) m_openStorageServersTableModel.getRowObject(selectedModelRows[curRow]);
            }
            return selectedRows;
        }
        return null;
    }

    /**
     * Fetches only on the first display; later reloads go through doRefreshAction.
     */
    private void fetchDataIfNeeded() {
        if (m_storageServers == null)
            doRefreshAction();
    }

    /**
     * Five entries for the table's own popup; each command string is handled through doAction and
     * getActionObject.
     */
    private JComponent[] getStorageServerPopupMenu() {
        JComponent[] menuItems = new JComponent[5];

        menuItems[0] = createMenuItem(NEW_STORAGE_SERVER, LocalizedConstants.MNe_Add_Storage_Server,
                SharedUtil.getURL(vrts.shared.LocalizedConstants.GFs_OpenStorage_Servers));

        menuItems[1] = createMenuItem(NEW_CLOUD_STORAGE_SERVER, LocalizedConstants.MNe_Add_Cloud_Storage_Server,
                SharedUtil.getURL("vrts/nbu/images/cloud-storage-server.gif"));

        menuItems[2] = createMenuItem(DELETE_STORAGE_SERVER, LocalizedConstants.MNe_Delete_Storage_Server,
                LocalizedConstants.URL_Gs_Delete);

        menuItems[3] = createMenuItem(CHANGE_STORAGE_SERVER, LocalizedConstants.MNe_Change,
                LocalizedConstants.URL_Gs_Change);
        menuItems[4] = createMenuItem(UPDATE_STORAGE_SERVER, LocalizedConstants.MNe_Update_Storage_Server,
                LocalizedConstants.URL_Gs_SSUpdate);

        return menuItems;
    }

    /**
     * Builds the panel holding the storage server table above the table of media servers
     * of the selected storage server.
     */

    private JPanel getOpenStorageServersPanel() {
        JPanel openStorageServersPanel = new JPanel(new BorderLayout());
        m_openStorageServersTableModel = new OpenStorageServersTableModel();
        m_openStorageServersTablePane = new JVMultiViewPane(m_openStorageServersTableModel);
        m_openStorageServersTablePane.setCustomPopupMenuComponents(getStorageServerPopupMenu());

        m_openStorageServersTable = m_openStorageServersTablePane.getTable();
        m_openStorageServersTable.addListSelectionListener(this);
        m_openStorageServersTable.setMultipleSelectionAllowed(true);

        // Column 2 gets a preferred width of 120 pixels; with auto resize off, JTable keeps column
        // widths instead of stretching them to fill the view.
        TableColumn snapshotEnabledCol = (TableColumn) m_openStorageServersTable.getColumnModel().getColumn(2);

        snapshotEnabledCol.setPreferredWidth(120);
        m_openStorageServersTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_mediaServersTableModel = new MediaServerNamesTableModel();
        m_mediaServersPane = new JVMultiViewPane(m_mediaServersTableModel);

        // Selection in the media table only changes its title counts.
        m_mediaServersPane.getTable().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                setMediaServersTableTitle();
            }
        });

        // An action event on the storage server table opens the change dialog, under the same type
        // rule that enables the change action.
        m_openStorageServersTable.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!isAdvancedDiskSelected() && !isSharedDiskSelected())
                    m_changeStorageServerAction.doChangeAction();
            }
        });

        m_splitterPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

        m_splitterPane.setTopComponent(m_openStorageServersTablePane);
        m_splitterPane.setBottomComponent(m_mediaServersPane);
        m_splitterPane.setDividerLocation(DIV_LOC);

        openStorageServersPanel.add(m_splitterPane, BorderLayout.CENTER);
        setStorageServersTableTitle();
        setMediaServersTableTitle();
        // The panel goes into the inherited main panel, and the method returns getPanel() rather
        // than the local panel.
        addToMainPanel(openStorageServersPanel);

        return getPanel();

    }

    /**
     * Receives portal results and events; every handler with work to do ends by refreshing the
     * titles and hiding the busy animation.
     */
    private class OpenStorageServersListener implements IStorageServerListener,
            OpenStorageFetchListener, ISTSCredentialActionListener {

        /**
         * Replaces the whole model and clears the media list, since the previous selection no
         * longer refers to these rows.
         */
        public void openStorageServerListFetched(StorageServerInfo[] storageServers) {

            m_storageServers = storageServers;
            m_openStorageServersTableModel.setData(m_storageServers);
            m_mediaServersTableModel.setServerNames(null);
            setStorageServersTableTitle();
            setMediaServersTableTitle();
            hideBusyAnimation();
        }

        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volInfo) {

        }

        /**
         * Shows the portal messages to the user, then refreshes the titles and widgets and hides
         * the animation so the view is not left busy.
         */
        public void portalException(PortalExceptionEvent portalException) {

            debugPrint("OpenStorageServersManager->OpenStorageServersListener->portalException: " +
                    portalException.getPortalException());
            displayMessageToUser(LocalizedConstants.TT_Refresh,
                    portalException.getPortalException().getMessages());
            setStorageServersTableTitle();
            setMediaServersTableTitle();
            resetMenuAndToolbarWidgets(false);
            hideBusyAnimation();
        }

        public void storageServerAdded(StorageServerInfo ssInfo) {

        }

        public void storageServerDeleted() {

        }

        /**
         * Any credential action triggers a full refetch of the server list.
         */
        public void stsCredentialActionPerformed(STSCredentialActionEvent e) {
            doRefreshAction();
        }

        public void storageServerUpdated() {

        }

        /**
         * ADD_SS adds only the first server carried by the event. Any other operation is treated
         * as deleting every server in the event and clears the media list. m_storageServers is
         * then re-read from the model so that model-row indexing in getSelectedRowObjectList
         * matches the current rows.
         */
        public void refreshDataModel(StorageServerEvent storageServerEvent) {

            if (storageServerEvent.getOperation() == StorageServerEvent.ADD_SS) {
                m_openStorageServersTableModel.addStorageServer(storageServerEvent.getStorageerverHostModel()[0]);

            } else {
                m_openStorageServersTableModel.deleteStorageServers(storageServerEvent.getStorageerverHostModel());
                m_mediaServersTableModel.setServerNames(null);
            }

            m_storageServers = m_openStorageServersTableModel.getData();
            setStorageServersTableTitle();
            setMediaServersTableTitle();
            hideBusyAnimation();
        }

        @Override
        public void stsCredentialFetched(STSCredentialActionEvent e) {

        }
    }

    /**
     * The media list changes only when exactly one row is selected; with none or several selected,
     * the lower table keeps the names it last showed.
     */
    public void valueChanged(ListSelectionEvent event) {
        if (m_openStorageServersTable.getSelectedRowCount() == 1) {
            StorageServerInfo serverObj = (StorageServerInfo) m_openStorageServersTableModel.getRowObject(m_openStorageServersTable.getSelectedDataModelRows()[0]);
            m_mediaServersTableModel.setServerNames(serverObj.getMediaServerList());
        }
        setStorageServersTableTitle();
        setMediaServersTableTitle();
        resetMenuAndToolbarWidgets(false);
    }

    /**
     * Fills the format with the row count and the selected count; for example, 5 rows with 2
     * selected gives the arguments "5" and "2".
     */
    private void setStorageServersTableTitle() {
        String[] args = new String[] {
                String.valueOf(m_openStorageServersTable.getRowCount()),
                String.valueOf(m_openStorageServersTable.getSelectedDataModelRows().length) };
        m_openStorageServersTablePane.setTableTitleText(SharedUtil.format(LocalizedConstants.FMT_numberArg_OpenStorage_Servers_numberArg_Selected,
                args));
    }

    private void setMediaServersTableTitle() {
        JVTable mediaTable = m_mediaServersPane.getTable();
        String[] args = new String[] {
                String.valueOf(mediaTable.getRowCount()),
                String.valueOf(mediaTable.getSelectedDataModelRows().length) };
        m_mediaServersPane.setTableTitleText(SharedUtil.format(LocalizedConstants.FMT_numberArg_OpenStorage_MediaServers_Selected,
                args));
    }

    /**
     * Single-column model of names; a null array means zero rows.
     */
    static public class MediaServerNamesTableModel extends AbstractTableModel implements
            VTableModel {
        /** Media server names of the selected storage server */
        String[] serverNames;

        /**
         * Firing the data-changed event makes the table read the new row count and values.
         */
        public void setServerNames(String[] value) {
            serverNames = value;
            fireTableDataChanged();
        }

        public int getColumnCount() {
            return 1;
        }

        public String getColumnName(int col) {
            return LocalizedConstants.CH_Name;
        }

        public int getRowCount() {
            if (serverNames == null)
                return 0;
            return serverNames.length;
        }

        public Object getValueAt(int row, int col) {
            return serverNames[row];
        }

        public String getColumnIdentifier(int columnIndex) {
            return "MediaServerNames";
        }

        public String getModelIdentifier() {
            return "MediaServerNamesTableModel";
        }
    }

    /**
     * Like getSelectedObjects, but it reads m_storageServers by model row and returns a list; null
     * when nothing is selected.
     */
    public ArrayList getSelectedRowObjectList() {
        if (m_openStorageServersTable.getSelectedRowCount() == 0)
            return null;
        ArrayList selectedRows = new ArrayList(m_openStorageServersTable.getSelectedRowCount());
        int[] selectedModelRows = m_openStorageServersTable.getSelectedDataModelRows();
        for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
            selectedRows.add(m_storageServers[selectedModelRows[curRow]]);
        }
        return selectedRows;
    }

}
