/*
 * Lists storage service records (StorageServiceInfo) fetched from a server's SLP portal in a
 * table, and lets the user create, change, copy, delete, suspend and activate them. The handle
 * methods open StorageServiceDialog instances or ask for confirmation, and the OK handlers build a
 * StorageServiceInfo and pass it to the inner StorageUnitContentProvider. The provider calls the
 * portal and receives its results as ISLPModelListener callbacks. Those callbacks update the
 * cached storageServiceList and the m_GotStorageService flag, then refill the table or trigger a
 * full refetch. checkForDone hides the busy animation only once a result has arrived, and
 * setToolbarActions must run before any selection change because the enable logic updates the
 * toolbar actions too.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.ObjectNameProvider;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBESLPWindowObject;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.adapter.ISLPModelListener;
import vrts.nbu.admin.icache.slp.adapter.ISLPWindowListener;
import vrts.nbu.admin.icache.slp.adapter.SLPDelegate;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceEvent;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceModelAdapter;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Per-view manager that owns the table, its actions and the cached list; the busy animation, frame
 * and tree selection come from CommonBaseMgmt.
 */
public class StorageServiceMgmt extends CommonBaseMgmt implements LocalizedConstants {
    private StorageServiceTableModel m_StorageServiceTableModel = null;
    private JVMultiViewPane m_StorageServiceTJVTablePane = null;
    private JVTable m_StorageServiceTJVTable = null;
    private CommonAbstractAction m_AddAction;
    private CommonAbstractAction m_ChangeAction;
    private CommonAbstractAction m_DeleteAction;
    private CommonAbstractAction m_CopyAction;
    private CommonAbstractAction m_ActivateAction;
    private CommonAbstractAction m_DeActivateAction;
    private CommonAbstractAction m_RefreshAction;
    private CommonAbstractAction m_ToolbarDeleteAction;
    private CommonAbstractAction m_ToolbarChangeAction;
    private CommonAbstractAction m_ToolbarCopyAction;
    /**
     * Shared by all instances and keyed by storage service name, so a second Change or Copy on a
     * name whose dialog is still visible brings that dialog to the front instead of opening
     * another. A stale entry whose dialog is no longer visible is replaced on the next open.
     */
    private static Hashtable m_storageServiceDialogs = new Hashtable();
    private CommonPopupMenu m_Popup_;
    /**
     * Static, so each new StorageServiceMgmt replaces the provider for every instance; callbacks
     * then go to the newest one.
     */
    private static StorageUnitContentProvider m_StorageUnitContentProvider = null;
    /**
     * Set to false when a fetch starts and to true by every provider or adapter callback, success
     * or error; checkForDone uses it to end the busy state.
     */
    private boolean m_GotStorageService = false;
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static Image smallImage = SharedUtil.getImage(URL_Gs_SLP);
    private static Image smallDisabledImage = SharedUtil.getImage(URL_Gs_Disabled_SLP);
    private static ImageIcon icon = new ImageIcon(smallImage);
    private static ImageIcon disabledSmallIcon = new ImageIcon(smallDisabledImage);
    /**
     * Cached result of the last fetch. It is set to null by refreshDisplay until the fetch
     * callback stores a fresh clone, and it is kept in step on create and delete.
     */
    private ArrayList storageServiceList = null;
    /**
     * True between initializeView and the next fetch callback, which forces that fetch to fill
     * this table rather than being forwarded to slpWindowMgmtListener.
     */
    private boolean isLocal = false;
    // model listener
    private ISLPModelListener slpWindowMgmtListener = null;
    /**
     * Handed to every StorageServicePresenter so the dialogs it drives can report to the SLP
     * window.
     */
    private ISLPWindowListener slpWindowListener;
    
    /**
     * Actions are created before the table because createTable builds the popup menu items from
     * them; with the order reversed the items would be bound to null actions.
     */
    public StorageServiceMgmt(final UIArgumentSupplier args, final UIObject uiObject) {
        super(args, uiObject);
        m_StorageUnitContentProvider = new StorageUnitContentProvider();
        storageServiceList = new ArrayList();
        createActions();
        createTable();
        StorageServiceManager.setArgSupplier(args);
        addToMainPanel(m_StorageServiceTJVTablePane);
    }

    public void delegateActions(final FindDelegatingAction findDelegatingAction,
                                final ColumnLayoutDelegatingAction columnLayoutDelegatingAction,
                                final SizetoDataDelegatingAction sizedataDelegatingAction,
                                final SortDelegatingAction sortDelegatingAction,
                                final FilterDelegatingAction filterDelegatingAction,
                                final ClearFilterDelegatingAction clearFilterDelegatingAction) {
        m_StorageServiceTJVTablePane.delegateActions(findDelegatingAction,
                                                    columnLayoutDelegatingAction,
                                                    sizedataDelegatingAction,
                                                    sortDelegatingAction,
                                                    filterDelegatingAction,
                                                    clearFilterDelegatingAction);
    }

    // create the table view of the data
    private void createTable() {
        m_StorageServiceTableModel = new StorageServiceTableModel();
        m_StorageServiceTJVTablePane = new JVMultiViewPane(m_StorageServiceTableModel);
        m_StorageServiceTJVTable = m_StorageServiceTJVTablePane.getTable();
        m_StorageServiceTJVTablePane.setCustomPopupMenuComponents(createJPopupMenu());
        // Every column gets the same renderer, which is given both the enabled and disabled SLP
        // icons.
        for (int i = 0; i < m_StorageServiceTableModel.getColumnCount(); i++)
            m_StorageServiceTJVTable.setColumnCellRenderer(i, new StorageServiceTableCellRenderer(disabledSmallIcon, icon));
        // Each selection change re-evaluates which actions are enabled and updates the
        // "total/selected" title.
        m_StorageServiceTJVTable.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent e) {
                resetView();
            }
        });

        // The table's action event (for example a double-click on a row) opens the Change dialog
        // for the first selected row.
        m_StorageServiceTJVTable.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ae) {
                handleChange();
            }
        });
    }

    // check if the storage service list has been populated
    private void checkForDone() {
        // Both conditions are needed: a result must have arrived and the busy animation must
        // actually be showing, so calling this with no animation running does nothing.
        if (m_GotStorageService && busyShowing_) {
            hideBusyAnimation();
            resetMenuAndToolbarWidgets(true);
        }
    }

    public void initializeView() {
        showBusyAnimation();
        // Marks the next fetch result as local, so storageServiceFetched fills this table even
        // when a window listener is registered.
        isLocal = true;
        // An empty cache is treated like no cache and triggers a fetch; the flag is cleared first
        // so populateStorageServiceList does not hand out stale data.
        if (storageServiceList == null || storageServiceList.size() == 0) {
            m_GotStorageService = false;
            populateStorageServiceList(null);
        } else
            setTableData(getStorageServiceList());
        resetMenuAndToolbarWidgets(true);
    }

    public void resetView() {
        resetMenuAndToolbarWidgets(true);
        updateTableTitle();
    }

    public java.awt.datatransfer.Transferable getTransferable() {
        return m_StorageServiceTJVTable.getTransferable();
    }

    public ArrayList getStorageServiceList() {
        // Returns a new list holding the same element references, so callers can add or remove
        // entries without changing the cache, but changes to an element are seen by everyone.
        ArrayList tmp = new ArrayList();
        if (storageServiceList != null)
            for (int i = 0; i < storageServiceList.size(); i++) {
                tmp.add(storageServiceList.get(i));
            }
        return tmp;
    }

    public Object getPrintData(final PageFormat pageFormat) {
        return m_StorageServiceTJVTable.getPrintData(pageFormat);
    }

    public javax.print.DocFlavor getDocFlavor() {
        return m_StorageServiceTJVTable.getDocFlavor();
    }

    protected void doAction(final String cmd) {
        if (cmd.equals("new")) // NOI18N
                handleNew();
        else if (cmd.equals("change")) // NOI18N
                handleChange();
        else if (cmd.equals("delete")) // NOI18N
                handleDelete();
        else if (cmd.equals("refresh"))	{// NOI18N
           
            // An explicit refresh asks the portal to reload, unlike the refetch after a suspend,
            // which passes false.
            this.refreshDisplay(new BitSet(), false, true);
        }
    }

    /**
     * These toolbar actions are enabled and disabled together with this view's own actions, so
     * they must be set before resetMenuAndToolbarWidgets first runs.
     */
    protected void setToolbarActions(final CommonAbstractAction changeAction, final CommonAbstractAction deleteAction,
                                     final CommonAbstractAction copyAction) {
        m_ToolbarChangeAction = changeAction;
        m_ToolbarDeleteAction = deleteAction;
        m_ToolbarCopyAction = copyAction;
    }

    public void refreshDisplay(final java.util.BitSet which, final boolean flag, final boolean reloadData) {
        showBusyAnimation();
        // Dropping the cache and the flag keeps checkForDone from ending the busy state until
        // storageServiceFetched stores the new list.
        storageServiceList = null;
        m_GotStorageService = false;
        // The provider connects to the portal lazily on first use; the second check makes the
        // fetch depend on that initialization having succeeded.
        if (!m_StorageUnitContentProvider.isInitialized())
            m_StorageUnitContentProvider.initialize();
        if (m_StorageUnitContentProvider.isInitialized())
            m_StorageUnitContentProvider.fetchStorageService(reloadData);
    }

    public void populateStorageServiceList(ISLPModelListener listener) {
        if (listener != null) {
            // With data already fetched, the listener gets the cached list at once through an
            // event built here, and no new fetch is started.
            if (m_GotStorageService) {
                StorageServiceEvent event = new StorageServiceEvent(this, new StorageServiceIterator(getStorageServiceList()));
                listener.storageServiceFetched(event);
            } else {
                // Otherwise the listener is stored and is called from storageServiceFetched, but
                // only when the fetch is not local and the tree selection is an
                // NBESLPWindowObject.
                setModelListener(listener);
            }
        }
        // Every path that has no data yet starts a fetch with reload, whether a listener was
        // passed or not.
        if (!m_GotStorageService) {
            if (!m_StorageUnitContentProvider.isInitialized())
                m_StorageUnitContentProvider.initialize();
            if (m_StorageUnitContentProvider.isInitialized())
                m_StorageUnitContentProvider.fetchStorageService(true);
        }
    }

    public javax.swing.JToolBar getToolBar() {
        return uiObject_.getParent().getAppToolBar();
    }

    public void showHelp() {
        String helpSet = "Main"; // NOI18N 
        Util.showHelpTopic(helpSet, "H8IDD_STORAGE_SERVICE_MAIN", getFrame());
    }

    public javax.swing.JMenuBar getMenuBar() {
        return uiObject_.getParent().getAppMenuBar();
    }

    /**
     * Built once and reused; it holds the same six items, bound to the same actions, as the
     * table's own popup from createJPopupMenu, but as a separate menu.
     */
    public CommonPopupMenu getPopupMenu() {
        if (null == m_Popup_) {
            m_Popup_ = new CommonPopupMenu();
            m_Popup_.add(createMenuItem(MNe_New_Storage_Service, URL_Gs_New, m_AddAction));
            m_Popup_.add(createMenuItem(MNe_Change, URL_Gs_Change, m_ChangeAction));
            m_Popup_.add(createMenuItem(MN_Delete, URL_Gs_Delete, m_DeleteAction));
            m_Popup_.add(createMenuItem(MN_Copy, URL_Gs_Copy, m_CopyAction));
            m_Popup_.add(createMenuItem(MN_Suspend_Secondary_Operation, URL_Gs_SuspendMenuIcon, m_ActivateAction));
            m_Popup_.add(createMenuItem(MN_Activate_Secondary_Operation, URL_Gs_ResumeMenuIcon, m_DeActivateAction));
        }
        return m_Popup_;
    }

    public CommonAbstractAction getAddAction() {
        return m_AddAction;
    }

    public CommonAbstractAction getRefreshAction() {
        return m_RefreshAction;
    }

    public CommonAbstractAction getChangeAction() {
        return m_ChangeAction;
    }

    public CommonAbstractAction getCopyAction() {
        return m_CopyAction;
    }

    public CommonAbstractAction getActivateAction() {
        return m_ActivateAction;
    }

    public CommonAbstractAction getDeActivateAction() {
        return m_DeActivateAction;
    }

    public CommonAbstractAction getDeleteAction() {
        return m_DeleteAction;
    }

    private JComponent[] createJPopupMenu() {
        // Making the menu
        ArrayList popup = new ArrayList();

        popup.add(createMenuItem(MNe_New_Storage_Service, URL_Gs_New, m_AddAction));
        popup.add(createMenuItem(MNe_Change, URL_Gs_Change, m_ChangeAction));
        popup.add(createMenuItem(MN_Delete, URL_Gs_Delete, m_DeleteAction));
        popup.add(createMenuItem(MN_Copy, URL_Gs_Copy, m_CopyAction));
        popup.add(createMenuItem(MN_Suspend_Secondary_Operation, URL_Gs_SuspendMenuIcon, m_ActivateAction));
        popup.add(createMenuItem(MN_Activate_Secondary_Operation, URL_Gs_ResumeMenuIcon, m_DeActivateAction));

        JComponent[] popupComponents = null;
        popupComponents = new JComponent[popup.size()];
        popup.toArray(popupComponents);
        return popupComponents;
    }

    private void handleNew() {
        Window parentWindow = Util.getWindow(getFrame());
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        try {
            debugPrint("StorageServiceMgmt.handleNew");
            // New dialogs are not put into m_storageServiceDialogs, so several New dialogs can be
            // open at once; EventHandler turns OK into a create request.
            StorageServiceDialog storageServiceDialog = new StorageServiceDialog(getFrame(), FMT_NEW_STORAGE_SERVICE_DIALOG_TITLE, false, 1, argumentSupplier_);
            // add Ok and cancel action
            storageServiceDialog.addActionListener(new EventHandler(storageServiceDialog));
            // set the storage unit content to the dialog
            storageServiceDialog.setStorageServiceInfoList(getAllStorageServiceObjects());
            StorageServicePresenter presenter = new StorageServicePresenter(storageServiceDialog);
            presenter.setSlpWindowListener(slpWindowListener);
            
        } finally {
            // The cursor is restored in finally, so an exception while building the dialog still
            // clears the wait cursor.
            if (saveCursor != null)
                parentWindow.setCursor(saveCursor);
        }
    }

    private void handleSuspend(boolean suspend) {
        ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier_.getSubject(),
                argumentSupplier_.getServerName());
        // A separate one-shot listener is used here rather than the provider, so suspend results
        // refresh the table without going through the provider's dialog handling.
        final SLPDelegate slpPortal = serverPortal.getSLPPortal();
        // Each callback removes the adapter from the portal, on success or on error, so it handles
        // exactly one suspend request.
        StorageServiceModelAdapter adapter = new StorageServiceModelAdapter() {
            public void storageServiceActivated(StorageServiceEvent event) {
                ArrayList ssList = event.getSSNamesList();
                // Setting the flag before checkForDone lets the busy animation started below be
                // hidden.
                m_GotStorageService = true;
                slpPortal.removeSSModelListener(this);
                updateTableTitle();
                checkForDone();
                // Refetches without forcing a reload so the table shows the new suspended or
                // active state.
                refreshDisplay(null, false, false);
            }

            public void portalException(PortalExceptionEvent e) {
                String errorMsg = e.getPortalException().getMessage();
                displayErrorDialog(errorMsg);
                slpPortal.removeSSModelListener(this);
                checkForDone();
            }
        };
        debugPrint("StorageServiceMgmt.handleSuspend");
        ArrayList ssInfoToSuspend = null;
        int[] selectedRows = m_StorageServiceTJVTable.getSelectedDataModelRows();
        if (selectedRows.length > 0) {
            ssInfoToSuspend = new ArrayList();
            for (int i = 0; i < selectedRows.length; i++) {
                StorageServiceInfo ssInfo = m_StorageServiceTableModel.getRowObject(selectedRows[i]);
                // Activate (suspend false) sets the inactive-until time to Integer.MAX_VALUE *
                // 1000L, that is 2147483647 * 1000 = 2147483647000; suspend sets it to 0. The row
                // objects themselves are modified, not copies.
                if (!suspend)
                    ssInfo.setInactiveUntil(Integer.MAX_VALUE * 1000L);
                else
                    ssInfo.setInactiveUntil(0L);
                ssInfoToSuspend.add(ssInfo);
            }
        }
        // The adapter is registered before the request and is also passed as its callback.
        slpPortal.addSSModelListener(adapter);
        if (ssInfoToSuspend != null) {
            showBusyAnimation();
            slpPortal.suspendStorageServiceList(ssInfoToSuspend, suspend, adapter);
        }
    }

    public void displayErrorDialog(String errorMsg) {
        // The error message is split on commas, one list entry per part; for example "a,b,c"
        // becomes three entries shown by the status dialog.
        StringTokenizer errorTokens = new StringTokenizer(errorMsg, ",");
        Vector data = new Vector();
        while (errorTokens.hasMoreTokens())
            data.add(errorTokens.nextToken());
        String title = LBc_STORAGE_LIFECYCLE_POLICIES;
        String textMsg = ERROR_IN_UPDATING_MULTIPLE_SLPs;
        StorageServiceSuspendStatusDialog dlg = new StorageServiceSuspendStatusDialog(null, title, textMsg, true, data);
        dlg.show();
    }

    public void displayValidationErrorDialog(StorageServiceDialog dialog_, StorageServiceValidationInfo[] validationInfos) {
        String title = LBc_STORAGE_LIFECYCLE_POLICIES;
        String textMsg = ERROR_WHILE_UPDATING_SLP;
        StorageServiceValidationStatusDialog dlg = new StorageServiceValidationStatusDialog(dialog_, title, textMsg, validationInfos);
        dlg.show();
    }

    private void handleCopy() {
        Window parentWindow = Util.getWindow(getFrame());
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        try {
            debugPrint("StorageServiceMgmt.handleCopy");
            StorageServiceInfo original = getSelectedObject();
            if (original != null) {
                // Works on a clone so that editing the copy does not change the selected row's
                // object.
                StorageServiceInfo copy = (StorageServiceInfo)original.clone();
                // For example a selected service named "P1" gives a copy named "P1_copy", which is
                // also the key used in m_storageServiceDialogs.
                copy.setName(original.getName() + "_copy");
                StorageServiceDialog storageServiceDialog = null;
                storageServiceDialog = (StorageServiceDialog)m_storageServiceDialogs.get(copy.getName());
                // checking if the dialog is already invoked or not 
                // for the same storage service
                if (storageServiceDialog != null && storageServiceDialog.isVisible())
                    storageServiceDialog.toFront();
                else {
                    storageServiceDialog = new StorageServiceDialog(getFrame(), FMT_COPY_STORAGE_SERVICE_DIALOG_TITLE, false, 1, argumentSupplier_);
                    //setting StorageServiceInfo object into storageServiceDialog
                    storageServiceDialog.addActionListener(new EventHandler(storageServiceDialog));
                    StorageServicePresenter presenter = new StorageServicePresenter(storageServiceDialog, copy);
                    presenter.setSlpWindowListener(slpWindowListener);
                    // The name field is enabled so the user can rename the copy before saving; OK
                    // goes through EventHandler and creates a new service.
                    storageServiceDialog.setNameEnabled(true);
                    // Registered under the copy's name, so copying the same source again while
                    // this dialog is visible brings it to the front.
                    m_storageServiceDialogs.put(copy.getName(), storageServiceDialog);
                }
            }
        } 
        finally {
            if (saveCursor != null)
                parentWindow.setCursor(saveCursor);
        }
    }

    private void handleChange() {
        Window parentWindow = Util.getWindow(getFrame());
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        try {
            debugPrint("StorageServiceMgmt.handleChange");
            StorageServiceInfo info = getSelectedObject();
            if (info != null) {

                StorageServiceDialog storageServiceDialog = null;
                storageServiceDialog = (StorageServiceDialog)m_storageServiceDialogs.get(info.getName());

                // checking if the dialog is already invoked or not 
                // for the same storage service
                if (storageServiceDialog != null && storageServiceDialog.isVisible())
                    storageServiceDialog.toFront();

                else {
                    // Uses ChangeEventHandler, so OK sends an update instead of a create.
                    storageServiceDialog = new StorageServiceDialog(getFrame(), FMT_CHANGE_STORAGE_SERVICE_DIALOG_TITLE, false, 2, argumentSupplier_);
                    storageServiceDialog.addActionListener(new ChangeEventHandler(storageServiceDialog));
                    StorageServicePresenter presenter = new StorageServicePresenter(storageServiceDialog, info);
                    // The dialog gets every row of the table, including the one being changed.
                    storageServiceDialog.setStorageServiceInfoList(getAllStorageServiceObjects());
                    presenter.setSlpWindowListener(slpWindowListener);
                    // Keyed by the existing name, so Change on the same row while the dialog is
                    // open brings it to the front.
                    m_storageServiceDialogs.put(info.getName(), storageServiceDialog);
                }
            }
        } finally {
            if (saveCursor != null)
                parentWindow.setCursor(saveCursor);
        }
    }

    private void handleDelete() {
        debugPrint("StorageServiceMgmt.handleDelete"); // NOI18N 
        boolean delete = false;
        ArrayList ssInfoToDelete = null;
        // Uses model row indexes, so the right objects are picked even when the view is sorted or
        // filtered.
        int[] selectedRows = m_StorageServiceTJVTable.getSelectedDataModelRows();
        if (selectedRows.length > 0) {
            ssInfoToDelete = new ArrayList();
            for (int i = 0; i < selectedRows.length; i++)
                ssInfoToDelete.add(m_StorageServiceTableModel.getRowObject(selectedRows[i]));
        }
        if (ssInfoToDelete != null) {

            ObjectNameProvider onp = new SSInfoONP(ssInfoToDelete);
            // The delete dialog lists the names from SSInfoONP and asks for confirmation; the
            // choice is read only after setVisible returns.
            JVDeleteDialog dialog = new JVDeleteDialog(new Frame(), onp);
            dialog.setLocationRelativeTo(dialog.getParent());
            dialog.setVisible(true);
            // Nothing is sent unless the user confirms; the result comes back through
            // storageServiceDeleted or portalException.
            delete = dialog.getDeleteChoice();
            dialog.dispose();
            if (delete) {
                showBusyAnimation();
                m_StorageUnitContentProvider.deleteStorageService(ssInfoToDelete);
            }
        }
    }

    /**
     * Presents a list of StorageServiceInfo to the delete dialog as a count and a name per index.
     */
    private class SSInfoONP implements ObjectNameProvider {
        private ArrayList ssInfo_ = null;

        public SSInfoONP(ArrayList ssInfo) {
            ssInfo_ = ssInfo;
        }

        public int getCount() {
            return ssInfo_.size();
        }

        public String getNameAt(final int index) {
            return ((StorageServiceInfo)ssInfo_.get(index)).getName();
        }
    }

    public StorageServiceInfo[] getSelectedObjects() {
        debugPrint("StorageServiceMgmt.getSelectedObjects");
        int[] selectedRows = m_StorageServiceTJVTable.getSelectedDataModelRows();
        StorageServiceInfo[] selectedRowObjects = null;
        // One entry per selected model row, in selection order; no selection gives an empty array.
        if (selectedRows != null) {
            selectedRowObjects = new StorageServiceInfo[selectedRows.length];
            for (int i = 0; i < selectedRows.length; i++)
                selectedRowObjects[i] = m_StorageServiceTableModel.getRowObject(selectedRows[i]);
        }
        return selectedRowObjects;
    }

    public StorageServiceInfo getSelectedObject() {
        debugPrint("StorageServiceMgmt.getSelectedObject"); // NOI18N 
        StorageServiceInfo[] storageServiceInfos = getSelectedObjects();
        // The first selected row is used, so with several rows selected Change and Copy act on the
        // first one only.
        if (storageServiceInfos.length > 0)
            return storageServiceInfos[0];
        else
            return null;
    }

    public StorageServiceInfo[] getAllStorageServiceObjects() {
        debugPrint("StorageServiceMgmt.getAllStorageServiceObjects"); // NOI18N 
        // Walks every row of the table model in model order, whatever is currently selected.
        StorageServiceInfo[] selectedRowObjects = new StorageServiceInfo[m_StorageServiceTableModel.getRowCount()];
        for (int i = 0; i < m_StorageServiceTableModel.getRowCount(); i++)
            selectedRowObjects[i] = m_StorageServiceTableModel.getRowObject(i);
        return selectedRowObjects;
    }

    protected void resetMenuAndToolbarWidgets(final boolean tf) {
          // Change and copy need exactly one selected row and delete needs at least one; for
          // example with 2 rows selected Change and Copy are disabled and Delete is enabled.
          final int selectedRows = m_StorageServiceTJVTable.getSelectedRowCount();
          setChangeEnable(selectedRows == 1);
          setDeleteEnable(selectedRows > 0);
          setCopyEnable(selectedRows == 1);
          // The activate action is enabled only when every selected row is active, and the other
          // only when every selected row is suspended; a mixed selection disables both.
          setActivateEnable(isAllActive());
          setDeActivateEnable(isAllSuspended());
    }
    
    /**
     * True only if the selection is non-empty and every selected row is suspended; it stops at the
     * first active row, and an empty selection gives false.
     */
    private boolean isAllSuspended(){
        final StorageServiceInfo[] ssInfo = getSelectedObjects();
        boolean flag =  false;
        for (int i=0; i<ssInfo.length; i++){
            if (ssInfo[i].isSuspended())
                flag =  true;
            else
                return false;
        }
        return flag;
    }

    /**
     * The mirror of isAllSuspended: true only for a non-empty selection with no suspended row, and
     * false for an empty selection.
     */
    private boolean isAllActive(){
        final StorageServiceInfo[] ssInfo = getSelectedObjects();
        boolean flag =  false;
        for (int i=0; i<ssInfo.length; i++){
            if (ssInfo[i].isSuspended())
                return false;
            else
                flag =  true;
        }
        return flag;
    }

    private void createActions() {
        m_AddAction = new AddHandler();
        m_ChangeAction = new ChangeHandler();
        m_DeleteAction = new DeleteHandler();
        m_CopyAction = new CopyHandler();
        m_ActivateAction = new ActivateHandler();
        m_DeActivateAction = new SuspendHandler();
        m_RefreshAction = new RefreshHandler();
    }

    private void updateTableTitle() {
        final int selectedRows = m_StorageServiceTJVTable.getSelectedRowCount();
        final int totalRows = m_StorageServiceTJVTable.getRowCount();
        // The pattern gets the total row count first and the selected count second; for example 10
        // rows with 3 selected passes {"10", "3"}.
        String[] select_Args = {String.valueOf(totalRows), String.valueOf(selectedRows)};
        m_StorageServiceTJVTablePane.setTableTitleText(SharedUtil.format(FMT_STORAGE_SERVICE, select_Args));
    }

    private void setDeleteEnable(boolean flag) {
        m_DeleteAction.setEnabled(flag);
        m_ToolbarDeleteAction.setEnabled(flag);
    }

    private void setCopyEnable(boolean flag) {
        m_CopyAction.setEnabled(flag);
        m_ToolbarCopyAction.setEnabled(flag);
    }
    
    private void setActivateEnable(boolean flag){
        m_ActivateAction.setEnabled(flag);
    }

    private void setDeActivateEnable(boolean flag){
        m_DeActivateAction.setEnabled(flag);
    }
    
    private void setChangeEnable(boolean flag) {
        m_ChangeAction.setEnabled(flag);
        m_ToolbarChangeAction.setEnabled(flag);
    }

    /*------------------------------------------------------------------------------
     * ActionListener interface for Ok and cancel button
     */
    private class EventHandler implements ActionListener {
        private StorageServiceDialog dialog_ = null;

        public EventHandler(StorageServiceDialog dialog) {
            dialog_ = dialog;
        }

        public void actionPerformed(final ActionEvent ae) {
            debugPrint("StorageServiceMgmt::EventHandler.actionPerformed");
            try {
                // Nothing is sent when validation fails; the dialog stays open for correction.
                if (dialog_.isValidInput()) {
                    StorageServiceInfo ssInfo = new StorageServiceInfo();
                    ssInfo.setName(dialog_.getName());
                    ssInfo.setDataClassification(dialog_.getSelectedDataClassification());
                    ssInfo.setJobPriority(dialog_.getJobPriority());
                    ssInfo.setFlags(dialog_.getStatusFlags());
                    ssInfo.setInactiveUntil(dialog_.getInactiveUntilDate());
                    ssInfo.setStorageServiceDestinationList(dialog_.getDestinations());
                    // The wait cursor is cleared in the provider's callbacks (created, fetched,
                    // updated, validation failed), not here.
                    setWaitCursor(true, dialog_);
                    // Opened from the Storage Units node, the provider may not be connected yet.
                    if (!m_StorageUnitContentProvider.isInitialized())
                        m_StorageUnitContentProvider.initialize();
                    m_StorageUnitContentProvider.createStorageService(ssInfo, dialog_);
                }
            } catch (Exception e) {
                // Exceptions thrown while reading the dialog or sending the request are shown in
                // an error message parented to the dialog, which stays open.
                CommonBaseDialog.displayNBUErrorMessage(dialog_, dialog_.getTitle(), 0, new String[]{e.getMessage()});
            }
        }
    }

    private class ChangeEventHandler implements ActionListener {
        private StorageServiceDialog dialog_ = null;

       public ChangeEventHandler(final StorageServiceDialog dialog) {
            dialog_ = dialog;
        }

        /**
         * Unlike EventHandler, this does not initialize the provider before sending the request.
         */
        public void actionPerformed(final ActionEvent ae) {
            try {
                if (dialog_.isValidInput()) {
                    debugPrint("StorageServiceMgmt::EventHandler.actionPerformed");
                    StorageServiceInfo ssInfo = new StorageServiceInfo();
                    ssInfo.setName(dialog_.getName());
                    ssInfo.setDataClassification(dialog_.getSelectedDataClassification());
                    ssInfo.setJobPriority(dialog_.getJobPriority());
                    // Version number, flags and max duplication job come from the dialog's
                    // comparison object rather than from dialog fields; updateStorageService then
                    // compares the new info against that same object.
                    ssInfo.setVersionNumber(dialog_.getSsInfotoCompare().getVersionNumber());
                    ssInfo.setFlags(dialog_.getSsInfotoCompare().getFlags());
                    ssInfo.setInactiveUntil(dialog_.getInactiveUntilDate());
                    ssInfo.setMaxDuplicationJob(dialog_.getSsInfotoCompare().getMaxDuplicationJob());
                    ssInfo.setStorageServiceDestinationList(dialog_.getDestinations());
                    setWaitCursor(true, dialog_);
                    // updateStorageService decides between a full update, a suspend-only request
                    // or no server call at all.
                    m_StorageUnitContentProvider.updateStorageService(ssInfo, dialog_);
                }
            } catch (Exception e) {
                System.out.println(e.getStackTrace());
                CommonBaseDialog.displayNBUErrorMessage(dialog_, dialog_.getTitle(), 0, new String[]{e.getMessage()});
            }

        }
    }
    /*--------------------------------------------------------------------------
    * Event handler for New storage unit action
    */
    private class AddHandler extends CommonAbstractAction {
        public void actionPerformed(final ActionEvent ae) {
            debugPrint("StorageServiceMgmt::AddHandler.actionPerformed"); // NOI18N 
            handleNew();
        }
    }

    /*--------------------------------------------------------------------------
    * Event handler for refresh storage unit action
    */
	private class RefreshHandler extends CommonAbstractAction {
	        public void actionPerformed(final ActionEvent ae) {
			debugPrint("StorageServiceMgmt::AddHandler.actionPerformed");
			refreshDisplay(new BitSet(),false,true);
		}
	}
	/*--------------------------------------------------------------------------
	* Event handler for Change storage unit action
	*/
    private class ChangeHandler extends CommonAbstractAction {
        public void actionPerformed(final ActionEvent ae) {
            debugPrint("StorageServiceMgmt::ChangeHandler.actionPerformed"); // NOI18N 
            handleChange();
        }
    }

    /*--------------------------------------------------------------------------
    * Event handler for Delete storage unit action
    */
    private class DeleteHandler extends CommonAbstractAction {
        public void actionPerformed(final ActionEvent ae) {
            debugPrint("StorageServiceMgmt::DeleteHandler.actionPerformed"); // NOI18N 
            handleDelete();
        }
    }

    /*--------------------------------------------------------------------------
    * Event handler for Copy storage unit action
    */
    private class CopyHandler extends CommonAbstractAction {
        public void actionPerformed(final ActionEvent ae) {
            debugPrint("StorageServiceMgmt::CopyHandler.actionPerformed"); // NOI18N 
            handleCopy();
        }
    }

    private class SuspendHandler extends CommonAbstractAction {
        public void actionPerformed(final ActionEvent ae) {
            debugPrint("StorageServiceMgmt::SuspendHandler.actionPerformed"); // NOI18N 
            handleSuspend(true);
        }
    }

    private class ActivateHandler extends CommonAbstractAction {
        public void actionPerformed(final ActionEvent ae) {
            debugPrint("StorageServiceMgmt::ActivateHandler.actionPerformed"); // NOI18N 
            handleSuspend(false);
        }
    }
    
    /*------------------------------------------------------------------------------
    * set the storage unit in the table 
    */
    public void setTableData(ArrayList data) {
        // The model is cleared before new data is set, so the table shows exactly the given list.
        m_StorageServiceTableModel.clearAll();
        m_StorageServiceTableModel.setData(data);
        updateTableTitle();
        checkForDone();
    }

    /**
     * Stores the listener that storageServiceFetched forwards non-local fetch results to; a later
     * call replaces the earlier one.
     */
    public void setModelListener(final ISLPModelListener listener) {
        slpWindowMgmtListener = listener;
    }

    /*------------------------------------------------------------------------------
    *	storageServiceUnitContentProvider class provide an interface to fetch,update or delete 
    * storage service
    */
    private class StorageUnitContentProvider implements ISLPModelListener {
        /**
         * Null until initialize runs; the fetch, create, update and delete methods need it to have
         * run.
         */
        private SLPDelegate slpPortal = null;
        private boolean isInitialized = false;
        /**
         * The dialog from the last create or update request. Every later callback uses it to clear
         * the wait cursor, dispose it or parent messages, so with two requests pending both
         * results go to the newer dialog.
         */
        private StorageServiceDialog dialog_ = null;

        public StorageUnitContentProvider() {
        }

        /*------------------------------------------------------------------
           * Initialize Portal controls
           */
        private void initialize() {
            // Looks up the portal for the current subject and server and registers this provider
            // for all storage service model events from it.
            ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier_.getSubject(), argumentSupplier_.getServerName());
            slpPortal = serverPortal.getSLPPortal();
            slpPortal.addSSModelListener(this);
            isInitialized = true;
        }

        public boolean isInitialized() {
            return isInitialized;
        }

        public void fetchStorageService(final boolean reloadData) {
            // Forwarded as is; reloadData tells the portal whether to reload, and the result
            // arrives in storageServiceFetched.
            slpPortal.fetchSLPList(reloadData, this);
        }

        public void createStorageService(StorageServiceInfo info, StorageServiceDialog dialog) {
            dialog_ = dialog;
            slpPortal.createSLP(info, this);
        }

        public void updateStorageService(StorageServiceInfo info, StorageServiceDialog dialog) {
            dialog_ = dialog;
            // The new info is compared with the dialog's comparison object to pick one of three
            // paths: send the full update, change only the suspended state, or skip the server.
            boolean similar = info.equals(dialog_.getSsInfotoCompare());
            // If anything differs, the dialog's current status flags replace the copied ones
            // before the full update is sent.
            if (!similar) {
                info.setFlags(dialog_.getStatusFlags());
                slpPortal.updateSLP(info, this);
            } else if (similar && dialog_.getStatusFlags() != dialog_.getSsInfotoCompare().getFlags()) {
                int flags = dialog_.getStatusFlags();
                // Suspend is requested when bit value 8 (inactive) is set in the dialog flags. For
                // example, flags 12 has it set, so suspend is true; flags 4 does not, so suspend is false.
                boolean suspend = ((flags & 8L) == 8L);
                ArrayList ssToSuspend = new ArrayList();
                ssToSuspend.add(info);
                slpPortal.suspendStorageServiceList(ssToSuspend, suspend, this);
            } else {
                // With nothing changed no request is sent; the success callback is called directly
                // so the dialog closes and the list is refetched just as after a real update.
                StorageServiceEvent event = new StorageServiceEvent(this, info);
                storageServiceUpdated(event);
            }
        }

        public void deleteStorageService(ArrayList ssToDelete) {
            slpPortal.deleteSLPList(ssToDelete, this);
        }
        //------------------------------------------------------------------------

        public void storageServiceFetched(StorageServiceEvent event) {
            StorageServiceIterator ssIterator = event.getSSListIterator();
            // The portal's list is cloned so that later changes to the cache do not affect the
            // portal's own container.
            java.lang.Object obj = ((ArrayList)ssIterator.getContainer()).clone();
            storageServiceList = (ArrayList)obj;
            m_GotStorageService = true;
            // The result goes to the SLP window listener only when one is set, the fetch was not
            // started by initializeView and the tree selection is the SLP window; otherwise this
            // table is refilled.
            if (slpWindowMgmtListener != null && !isLocal && isSLPWindowSelected()) {
                slpWindowMgmtListener.storageServiceFetched(event);
            } else
                setTableData(getStorageServiceList());
            // Cleared after each fetch, so only the first result after initializeView is kept
            // local.
            isLocal = false;
            setWaitCursor(false, dialog_);
        }

        /**
         * The new record is added to the cache and the table, with no refetch; the dialog is
         * closed only on success.
         */
        public void storageServiceCreated(StorageServiceEvent event) {
            if (storageServiceList == null)
                storageServiceList = new ArrayList();
            // The cache can be null here after a refresh, so it is created before the add.
            storageServiceList.add(event.getSSInfo());
            setTableData(getStorageServiceList());
            m_GotStorageService = true;
            setWaitCursor(false, dialog_);
            if (dialog_ != null)
                dialog_.dispose();
        }

        /**
         * Unlike create, this does not patch the cache: it disposes the dialog and refetches the
         * whole list with reload.
         */
        public void storageServiceUpdated(StorageServiceEvent event) {
            StorageServiceInfo ssInfo = event.getSSInfo();
            m_GotStorageService = true;
            updateTableTitle();
            setWaitCursor(false, dialog_);
            checkForDone();
            if (dialog_ != null)
                dialog_.dispose();
            refreshDisplay(null, false, true);
        }

        /**
         * Each element of the event's names list is removed from the cache by equals, then the
         * table is rebuilt from the cache.
         */
        public void storageServiceDeleted(StorageServiceEvent event) {
            ArrayList ssList = event.getSSNamesList();
            for (int i = 0; i < ssList.size(); i++)
                storageServiceList.remove(ssList.get(i));
            setTableData(getStorageServiceList());
            m_GotStorageService = true;
        }

        /**
         * Errors also count as done, so the busy animation can end; the message is parented to the
         * last request's dialog, which stays open.
         */
        public void portalException(final PortalExceptionEvent e) {
            m_GotStorageService = true;

            // The title depends on the failed operation, so a failed fetch and a failed update
            // show different titles.
            String title = getMessageFrameTitle(e.getOperation());

            AttentionDialog.showMessageDialog(dialog_, e.getPortalException().getMessage(), title);
            updateTableTitle();
            checkForDone();
        }

        /**
         * Handles suspend results from updateStorageService: closes the dialog and refetches with
         * reload.
         */
        public void storageServiceActivated(final StorageServiceEvent event) {
            m_GotStorageService = true;
            updateTableTitle();
            checkForDone();
            if (dialog_ != null)
                dialog_.dispose();
            refreshDisplay(null, false, true);
        }

        /**
         * The dialog is not disposed, so the user can fix the reported problems and press OK
         * again.
         */
        public void storageServiceValidationFailed(final StorageServiceEvent event) {
            StorageServiceValidationInfo[] validationInfos = event.getValidationInfos();
            displayValidationErrorDialog(dialog_, validationInfos);
            checkForDone();
            setWaitCursor(false, dialog_);
        }
    }

    public ISLPWindowListener getSlpWindowListener() {
        return slpWindowListener;
    }

    public void setSlpWindowListener(ISLPWindowListener slpWindowListener) {
        this.slpWindowListener = slpWindowListener;
    }
    
    /**
     * True when the tree selection in the base class is an NBESLPWindowObject;
     * storageServiceFetched uses this to decide where fetch results go.
     */
    private boolean isSLPWindowSelected(){
        if (super.getSelectedTreeObject() instanceof NBESLPWindowObject)
            return true;
        else
            return false;
    }
}
