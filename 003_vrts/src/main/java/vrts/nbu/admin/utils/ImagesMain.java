package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.configure.NBBackupCatalog;
import vrts.nbu.admin.configure.NBCatalogBackupPanel;
import vrts.nbu.admin.configure.recoverywiz.NBCatalogRecoveryWizard;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Acts as exporter and printer only while the search tab is selected, and all export and print
 * data are taken from the search pane.
 */
public class ImagesMain extends UIComponent implements LocalizedStrings, Exportable, PrintCapable {
    /**
     * Search tab content; its selection is what import, duplicate, verify, expire and primary act
     * on, and it is the only source of export and print data.
     */
    private SearchImages searchImages;

    /**
     * Results tab content; its refreshing is started when that tab is selected through a tab
     * change and stopped whenever the listener finds the search tab selected.
     */
    private ImagesResults resultsImages;

    /**
     * Built on the first getToolBar call and returned unchanged afterwards.
     */
    private JToolBar toolBar;

    /**
     * Built on the first getMenuBar call and returned unchanged afterwards.
     */
    private JMenuBar menuBar;

    /**
     * Popup holding only the catalog recovery item, built on the first getPopupMenu call.
     */
    private CommonPopupMenu treeMenu;

    /**
     * Each action below is an ImageAction whose KEY value selects its branch in actionPerformed,
     * and the same instances are passed to the toolbar, menu and popup builders.
     */
    private CommonAbstractAction import1Action;

    private CommonAbstractAction importAction;

    private CommonAbstractAction duplicateAction;

    private CommonAbstractAction verifyAction;

    private CommonAbstractAction expireAction;

    private CommonAbstractAction deleteAction;

    private CommonAbstractAction fullViewAction;

    private CommonAbstractAction refreshAction;

    private CommonAbstractAction configCatRecoveryAction;

    private CommonAbstractAction primaryAction;

    private CommonAbstractAction helpAction;

    /**
     * Delegating table actions that initializeView registers with both panes' views, so one menu
     * or toolbar entry serves whichever table is active.
     */
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;

    private SizetoDataDelegatingAction sizedataDelegatingAction;

    private SortDelegatingAction sortDelegatingAction;

    private FindDelegatingAction findDelegatingAction;

    private FilterDelegatingAction filterDelegatingAction;

    private ClearFilterDelegatingAction clearFilterDelegatingAction;

    private CommonTabbedPane pane;

    /**
     * Action property name under which each ImageAction stores its command id; actionPerformed
     * reads it back to choose a branch.
     */
    static final String KEY = "key";

    /**
     * Command ids are compared with equals in an if-else chain in actionPerformed, so each must be
     * distinct or only the first matching branch would run.
     */
    static final String ID_IMPORT_PHASE_1 = "import1";

    static final String ID_IMPORT = "import";

    static final String ID_DUPLICATE = "duplicate";

    static final String ID_VERIFY = "verify";

    static final String ID_EXPIRE = "expire";

    static final String ID_DELETE = "delete";

    static final String ID_FULLVIEW = "fullview";

    static final String ID_REFRESH = "refresh";

    static final String ID_CONFIG_CAT_BACKUP = "configcatbackup";

    static final String ID_CAT_BACKUP = "catbackup";

    static final String ID_CONFIG_CAT_RECOVERY = "configcatrecovery";

    static final String ID_PRIMARY = "primary";

    static final String ID_HELP = "help";

    /**
     * A single listener instance, shared by the tabbed pane and both panes; initializeView also
     * calls it directly with a null event.
     */
    private ImageChangeListener changeListener;

    /**
     * Each handler below is created on first use in actionPerformed, bound to searchImages, and
     * reused for every later request.
     */
    private ImportEventHandler importEventHandler;

    private Import1EventHandler import1EventHandler;

    private DuplicateEventHandler duplicateEventHandler;

    private VerifyEventHandler verifyEventHandler;

    private ExpireEventHandler expireEventHandler;

    private PrimaryEventHandler primaryEventHandler;

    /**
     * Created on the first catalog recovery request and reused, so the same wizard is shown each
     * time.
     */
    private NBCatalogRecoveryWizard recoveryWizard_;

    /**
     * Passed to both panes, the catalog backup dialog, the backup object and the delete call; the
     * listener also posts property changes to it.
     */
    private UIArgumentSupplier argSup;

    /**
     * Creates both panes first, then the actions, then the popups, and attaches the listener last.
     */
    public ImagesMain(UIArgumentSupplier arg) {
        argSup = arg;
        setLayout(new BorderLayout());

        searchImages = new SearchImages(arg);
        resultsImages = new ImagesResults(argSup);

        // Each action takes its label from a localized string and its command id under KEY; delete
        // is the only one given an icon at construction.
        import1Action = new ImageAction(BTe_Phase_1);
        import1Action.putValue(KEY, ID_IMPORT_PHASE_1);

        importAction = new ImageAction(BTe_Import);
        importAction.putValue(KEY, ID_IMPORT);

        duplicateAction = new ImageAction(BTe_Duplicate);
        duplicateAction.putValue(KEY, ID_DUPLICATE);

        verifyAction = new ImageAction(BTe_Verify);
        verifyAction.putValue(KEY, ID_VERIFY);

        expireAction = new ImageAction(BTe_Expire);
        expireAction.putValue(KEY, ID_EXPIRE);

        deleteAction = new ImageAction(MN_Delete, URL_Gs_Delete);
        deleteAction.putValue(KEY, ID_DELETE);

        fullViewAction = new ImageAction(BT_Full_View);
        fullViewAction.putValue(KEY, ID_FULLVIEW);

        refreshAction = new ImageAction(BT_Refresh);
        refreshAction.putValue(KEY, ID_REFRESH);

        configCatRecoveryAction = new ImageAction(MNe_Catalog_Recovery);
        configCatRecoveryAction.putValue(KEY, ID_CONFIG_CAT_RECOVERY);

        primaryAction = new ImageAction(BT_Primary);
        primaryAction.putValue(KEY, ID_PRIMARY);

        helpAction = new ImageAction(BT_Help);
        helpAction.putValue(KEY, ID_HELP);

        //for table operations: (Sort, Find, Filter, Column Layout)
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        sizedataDelegatingAction = new SizetoDataDelegatingAction();
        sortDelegatingAction = new SortDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();

        // Must come after the actions are created, because both popup builders read the action
        // fields and would otherwise add menu items built from null actions.
        searchImages.addTablePopup(createSearchPopup());
        resultsImages.addTablePopup(createResultsPopup());
        pane = new CommonTabbedPane();
        // The tab order fixed here matters: index 0 is the search pane and index 1 the results
        // pane, and the listener, refresh, help, export and print checks all compare the selected
        // index with these numbers.
        pane.insertTab(LB_Search, searchImages, TT_SearchImages, 0);
        pane.insertTab(LB_Results, resultsImages, TT_ImagesResults, 1);
        pane.setTabPlacement(JTabbedPane.TOP);

        add(pane);
        changeListener = new ImageChangeListener();
        pane.addChangeListener(changeListener);

        //Update actions whenever either pane reports a change
        searchImages.addChangeListener(changeListener);
        resultsImages.addChangeListener(changeListener);

    }

    /**
     * Starts the results pane refreshing, registers the delegating actions with the results view
     * and then the search view, and finally computes the enable states.
     */
    public void initializeView() {
        resultsImages.startRefreshing();
        // table actions: column layout, size to data, sort, find and filter
        resultsImages.getView().delegateColumnLayoutAction(columnLayoutDelegatingAction);
        resultsImages.getView().delegateSizetoDataAction(sizedataDelegatingAction);
        resultsImages.getView().delegateSortAction(sortDelegatingAction);
        resultsImages.getView().delegateFindAction(findDelegatingAction);
        resultsImages.getView().delegateFilterAction(filterDelegatingAction);
        resultsImages.getView().delegateClearFilterAction(clearFilterDelegatingAction);

        // The search pane is initialized only after the results view holds its delegations, and
        // both views receive the same six delegating action instances.
        searchImages.initializeView();
        // table actions: column layout, size to data, sort, find and filter
        searchImages.getView().delegateColumnLayoutAction(columnLayoutDelegatingAction);
        searchImages.getView().delegateSizetoDataAction(sizedataDelegatingAction);
        searchImages.getView().delegateSortAction(sortDelegatingAction);
        searchImages.getView().delegateFindAction(findDelegatingAction);
        searchImages.getView().delegateFilterAction(filterDelegatingAction);
        searchImages.getView().delegateClearFilterAction(clearFilterDelegatingAction);

        // A null event makes the listener skip the tab-switch branch, so no property change is
        // posted; it only sets enable states and, if the search tab is selected, stops the results
        // refreshing started above.
        changeListener.stateChanged(null);
    }

    /**
     * called to stop the worker thread of results panel
     */
    public void stopRefreshing() {
        resultsImages.stopRefreshing();
    }

    /**
     * Passes the display notification on to the search images pane.
     */
    public void componentGettingDisplayed() {
        searchImages.componentGettingDisplayed();
    }

    /**
     * Builds the toolbar once, in the order filter, clear filter, verify, duplicate, expire,
     * import phase 1, import, primary, delete, full view, catalog recovery and refresh; the help
     * action gets no toolbar button.
     */
    public JToolBar getToolBar() {
        if (null == toolBar) {
            toolBar = new JToolBar();
            JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction);
            JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction);
            // The clear filter button is set disabled when it is created.
            m_toolBarButton_CLEAR_FILTER.setEnabled(false);
            // filter, clear filter
            toolBar.add(m_toolBarButton_FILTER);
            toolBar.add(m_toolBarButton_CLEAR_FILTER);
            // Verify
            toolBar.add(BaseMgmt.createImageButton(URL_verifyAction, verifyAction, ((String) verifyAction.getValue(Action.NAME))));

            // Duplicate
            toolBar.add(BaseMgmt.createImageButton(URL_duplicateAction, duplicateAction, ((String) duplicateAction.getValue(Action.NAME))));

            // Expire
            toolBar.add(BaseMgmt.createImageButton(URL_expireAction, expireAction, ((String) expireAction.getValue(Action.NAME))));

            // Import1
            toolBar.add(BaseMgmt.createImageButton(URL_import1Action, import1Action, ((String) import1Action.getValue(Action.NAME))));

            // Import
            toolBar.add(BaseMgmt.createImageButton(URL_importAction, importAction, ((String) importAction.getValue(Action.NAME))));

            // Primary
            toolBar.add(BaseMgmt.createImageButton(URL_primaryAction, primaryAction, ((String) primaryAction.getValue(Action.NAME))));
            // Delete
            toolBar.add(BaseMgmt.createImageButton(URL_deleteAction, deleteAction, ((String) deleteAction.getValue(Action.NAME))));

            // FullView
            toolBar.add(BaseMgmt.createImageButton(URL_fullViewAction, fullViewAction, ((String) fullViewAction.getValue(Action.NAME))));
            // Catalog recovery button, placed between full view and refresh.
            toolBar.add(BaseMgmt.createImageButton(URL_catRestoreAction, configCatRecoveryAction, ((String) configCatRecoveryAction.getValue(Action.NAME))));
            // Refresh
            toolBar.add(BaseMgmt.createImageButton(URL_refreshAction, refreshAction, ((String) refreshAction.getValue(Action.NAME))));
        }
        return toolBar;
    }

    /**
     * Builds the Actions, Edit, View and Help menus once and caches them; they reuse the same
     * action instances as the toolbar and popups, with find in Edit and sort, column and filter
     * entries in View.
     */
    public JMenuBar getMenuBar() {
        if (null == menuBar) {
            menuBar = new JMenuBar();

            JMenu actionMenu = new CommonMenu(MN_Actions);
            actionMenu.add(BaseMgmt.createMenuItem(BTe_Verify, URL_verifyAction, verifyAction));
            actionMenu.add(BaseMgmt.createMenuItem(MNe_Duplicate, URL_duplicateAction, duplicateAction));
            actionMenu.add(BaseMgmt.createMenuItem(BTe_Expire, URL_expireAction, expireAction));
            actionMenu.add(BaseMgmt.createMenuItem(BTe_Phase_1, URL_import1Action, import1Action));
            actionMenu.add(BaseMgmt.createMenuItem(BTe_Import, URL_importAction, importAction));
            actionMenu.add(BaseMgmt.createMenuItem(BT_Primary, URL_primaryAction, primaryAction));
            actionMenu.addSeparator();
            actionMenu.add(BaseMgmt.createMenuItem(MNe_Catalog_Recovery, URL_catRestoreAction, configCatRecoveryAction));
            menuBar.add(actionMenu);

            JMenu editMenu = new CommonMenu(MN_Edit);
            editMenu.add(BaseMgmt.createMenuItem(MN_Delete, URL_deleteAction, deleteAction));
            editMenu.addSeparator();
            editMenu.add(findDelegatingAction);
            menuBar.add(editMenu);

            JMenu viewMenu = new CommonMenu(MN_View);
            viewMenu.add(BaseMgmt.createMenuItem(BT_Full_View, URL_fullViewAction, fullViewAction));
            viewMenu.add(BaseMgmt.createMenuItem(MN_Refresh, URL_refreshAction, refreshAction));
            viewMenu.addSeparator();
            // Column layout and size-to-data share one submenu built by AbstractParentNodeManager.
            viewMenu.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction, sizedataDelegatingAction));
            viewMenu.add(sortDelegatingAction);
            viewMenu.addSeparator();
            viewMenu.add(filterDelegatingAction);
            viewMenu.add(clearFilterDelegatingAction);
            menuBar.add(viewMenu);

            JMenu helpMenu = new CommonMenu(MN_Help);
            helpMenu.add(BaseMgmt.createMenuItem(MN_Help_Topics, URL_helpAction, helpAction));
            menuBar.add(helpMenu);
        }
        return menuBar;
    }

    /**
     * Popup for the search table, holding only search-side actions, which the listener enables
     * only while the search tab is selected.
     */
    private CommonPopupMenu createSearchPopup() {
        CommonPopupMenu searchMenu = new CommonPopupMenu();
        searchMenu.add(BaseMgmt.createMenuItem(BTe_Verify, URL_verifyAction, verifyAction));
        searchMenu.add(BaseMgmt.createMenuItem(MNe_Duplicate, URL_duplicateAction, duplicateAction));
        searchMenu.add(BaseMgmt.createMenuItem(BTe_Expire, URL_expireAction, expireAction));
        searchMenu.add(BaseMgmt.createMenuItem(BTe_Phase_1, URL_import1Action, import1Action));
        searchMenu.add(BaseMgmt.createMenuItem(BTe_Import, URL_importAction, importAction));
        searchMenu.add(BaseMgmt.createMenuItem(BT_Primary, URL_primaryAction, primaryAction));
        return searchMenu;

    }

    /**
     * Popup for the results table; delete and full view are enabled only on the results tab, while
     * refresh has no enable rule in the listener.
     */
    private CommonPopupMenu createResultsPopup() {
        CommonPopupMenu resultsMenu = new CommonPopupMenu();
        resultsMenu.add(BaseMgmt.createMenuItem(MN_Delete, URL_deleteAction, deleteAction));
        resultsMenu.add(BaseMgmt.createMenuItem(BT_Refresh, URL_refreshAction, refreshAction));
        resultsMenu.add(BaseMgmt.createMenuItem(BT_Full_View, URL_fullViewAction, fullViewAction));
        return resultsMenu;
    }

    /**
     * Returns the popup menu holding the catalog recovery item.
     * @return popupMenu
     */
    public CommonPopupMenu getPopupMenu() {

        // Built on the first call and cached in treeMenu.
        if (treeMenu == null) {
            treeMenu = new CommonPopupMenu();
            treeMenu.add(BaseMgmt.createMenuItem(MNe_Catalog_Recovery, URL_catRestoreAction, configCatRecoveryAction));
        }
        return treeMenu;

    }

    /**
     * Set true after a successful import, import phase 1, duplicate or verify, and set false when
     * a tab change event selects the results tab.
     */
    boolean refreshNeeded = true;

    /**
     * Recomputes action enable states; with a non-null event it also treats the event source as
     * the tabbed pane, posts a property change and, if the results tab is now selected, restarts
     * and reloads that pane.
     */
    private class ImageChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            if (e != null) {

                CommonTabbedPane tabPane = (CommonTabbedPane) e.getSource();
                // An update_internal_state property change with null old and new values goes to
                // the argument supplier on every non-null event.
                argSup.propertyChange(new PropertyChangeEvent(this, "update_internal_state", null, null));
                if (tabPane.getSelectedIndex() == 1) {
                    // results tab selected: refresh its view
                    resultsImages.startRefreshing();
                    resultsImages.initializeView(true);
                    refreshNeeded = false;
                }
            }
            // The enable rules below read the selected tab from pane rather than from the event,
            // so they also work for the null event from initializeView.
            boolean isSearch = pane.getSelectedIndex() == 0;

            if (isSearch) {// this needs to be called when tab changes
                resultsImages.stopRefreshing();
            }

            // Search-side actions need the search tab plus the pane's own check; import phase 1
            // and duplicate are also disabled for cloud or VSO snapshot images, so a selection
            // that allows duplicating but is such a snapshot still leaves duplicate disabled.
            import1Action.setEnabled(isSearch && !searchImages.isCloudOrVSOSnapshot());
            importAction.setEnabled(isSearch && searchImages.canImport());
            duplicateAction.setEnabled(isSearch && searchImages.canDuplicate() && !searchImages.isCloudOrVSOSnapshot());
            verifyAction.setEnabled(isSearch && searchImages.canVerify());
            expireAction.setEnabled(isSearch && searchImages.canExpire());
            primaryAction.setEnabled(isSearch && searchImages.canSetPrimary());
            // Delete and full view follow the opposite tab rule and ask the results pane instead.
            deleteAction.setEnabled(!isSearch && resultsImages.canDelete());
            fullViewAction.setEnabled(!isSearch && resultsImages.canView());
        }
    }

    /**
     * Action whose behavior is chosen entirely by the KEY value set after construction; an action
     * with no id, or one that matches no branch, does nothing when fired.
     */
    private class ImageAction extends CommonAbstractAction {

        ImageAction(String name) {
            super(name);
        }

        /**
         * Wraps the URL in an ImageIcon for the action's icon; only the delete action is built
         * this way here.
         */
        ImageAction(String name, URL iconUrl) {
            super(name, new ImageIcon(iconUrl));
        }

        /**
         * Import, phase 1, duplicate and verify run their cached handler and mark refreshNeeded on
         * success; expire and primary disable their own actions and the search button before
         * running; the other commands call pane or catalog methods directly.
         */
        public void actionPerformed(ActionEvent e) {

            String command = (String) getValue(ImagesMain.KEY);
            if (ID_IMPORT_PHASE_1.equals(command)) {
                if (null == import1EventHandler) {
                    import1EventHandler = new Import1EventHandler(searchImages);
                }
                import1EventHandler.actionPerformed(e);
                if (import1EventHandler.isSuccess()) {
                    refreshNeeded = true;
                }
            } else if (ID_IMPORT.equals(command)) {
                if (null == importEventHandler) {
                    importEventHandler = new ImportEventHandler(searchImages);
                }
                importEventHandler.actionPerformed(e);
                if (importEventHandler.isSuccess()) {
                    refreshNeeded = true;
                }
            } else if (ID_DUPLICATE.equals(command)) {
                if (null == duplicateEventHandler) {
                    duplicateEventHandler = new DuplicateEventHandler(searchImages);
                }
                duplicateEventHandler.actionPerformed(e);
                if (duplicateEventHandler.isSuccess()) {
                    refreshNeeded = true;
                }
            } else if (ID_VERIFY.equals(command)) {
                if (null == verifyEventHandler) {
                    verifyEventHandler = new VerifyEventHandler(searchImages);
                }
                verifyEventHandler.actionPerformed(e);
                if (verifyEventHandler.isSuccess()) {
                    refreshNeeded = true;
                }
            } else if (ID_EXPIRE.equals(command)) {

                AttentionDialog confirmDlg = getConfirmationDialog(LocalizedStrings.LB_EXPIRE_IMAGE, LocalizedStrings.DG_EXPIRE_IMAGE);
                confirmDlg.setVisible(true);
                confirmDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                confirmDlg.dispose();
                // The buttons are Yes then No, so index 1 means No, and -1 is handled the same
                // way; any answer but Yes returns before the selection is read or a handler is
                // created.
                if (confirmDlg.getSelectedButtonIndex() == 1 || confirmDlg.getSelectedButtonIndex() == -1) {
                    return; // user pressed "NO/CANCEL" so return without doing anything
                }

                // A null or empty selection expires nothing even after the user confirmed, and
                // because this return comes before the actions are turned off, they stay enabled.
                ImageMetadataInfo[] selectedImageInfos = searchImages.getSelectedImageInfos();
                if (null == selectedImageInfos || selectedImageInfos.length == 0) {
                    return;
                }

                if (null == expireEventHandler) {
                    //this is the first time to expire.
                    expireEventHandler = new ExpireEventHandler(searchImages);
                    expireEventHandler.setSearchImages(searchImages);
                }

                // collect the ids of the selected images that have dependents
                List<String> imageIDs = new ArrayList<String>();
                // With three selected images where only the second has dependents, for example,
                // the handler receives a one-element list holding that image's id.
                for (int i = 0; i < selectedImageInfos.length; i++) {
                    if (selectedImageInfos[i].hasDependents()) {
                        imageIDs.add(selectedImageInfos[i].getImageID());
                    }
                }
                expireEventHandler.setDependentImageIDs(imageIDs);
                // Expire and primary are turned off and searching is blocked while the handler
                // works; setPrimaryAndExpireEventHandlersEnabled(true) turns the two actions back
                // on, still subject to the pane's checks.
                setPrimaryAndExpireEventHandlersEnabled(false);
                searchImages.setSearchButtonEnabled(false);
                expireEventHandler.actionPerformed(e);

            } else if (ID_DELETE.equals(command)) {
                // Delete works on the results pane's selection and receives the argument supplier.
                resultsImages.doDelete(argSup);
            } else if (ID_FULLVIEW.equals(command)) {
                resultsImages.doRefresh(true);
            } else if (ID_REFRESH.equals(command)) {
                //refresh the current tab
                if (pane.getSelectedIndex() == 0) {
                    // Tab 0 refreshes the search pane, and any other tab reloads the results view
                    // instead of refreshing it.
                    searchImages.doRefresh(true);
                } else {
                    resultsImages.initializeView(true);
                }
            } else if (ID_CONFIG_CAT_BACKUP.equals(command)) {
                configCatalogBackup();
            } else if (ID_CAT_BACKUP.equals(command)) {
                catalogBackup();
            } else if (ID_CONFIG_CAT_RECOVERY.equals(command)) {
                catalogRecovery();
            } else if (ID_PRIMARY.equals(command)) {
                // Created and bound to searchImages once, then reused for later requests.
                if (null == primaryEventHandler) {
                    //this is the first time to set a primary copy.
                    primaryEventHandler = new PrimaryEventHandler(searchImages);
                    primaryEventHandler.setSearchImages(searchImages);

                }
                // Uses the same locking as the expire branch, but with no confirmation dialog and
                // no selection check beforehand.
                setPrimaryAndExpireEventHandlersEnabled(false);
                searchImages.setSearchButtonEnabled(false);
                primaryEventHandler.actionPerformed(e);
            } else if (ID_HELP.equals(command)) {
                //show help for the current tab
                if (pane.getSelectedIndex() == 0) {
                    searchImages.showHelp();
                } else {
                    resultsImages.showHelp();
                }
            }
        }
    }

    /**
     * set the enable status of expire action and primary action
     * @param b
     */
    void setPrimaryAndExpireEventHandlersEnabled(boolean b) {
        // Passing true does not force the actions on: each is enabled only if the search pane also
        // allows it, so true with canExpire false leaves expire disabled; the selected tab is not
        // checked here.
        expireAction.setEnabled(b && searchImages.canExpire());
        primaryAction.setEnabled(b && searchImages.canSetPrimary());
    }

    /**
     * get the confirmation dialog shown when user press expire button.
     *
     */
    public AttentionDialog getConfirmationDialog(String stg, String title) {
        // Yes is label index 0 and No is index 1; the expire branch relies on this order when it
        // reads the selected button index.
        String[] buttonLabels = { BT_Yes, BT_No };
        // The dialog is parented to this component's frame and resized before being returned; the
        // caller shows and disposes it.
        AttentionDialog confirmDlg = new AttentionDialog(Util.getFrame(this), stg, buttonLabels, title);
        AttentionDialog.resizeDialog(confirmDlg);
        return confirmDlg;
    }

    /**
     * Catalog backup dialog and its panel, kept across calls; configCatalogBackup clears the
     * dialog reference after a failed load.
     */
    CommonDialog configNBCatBackup = null;

    NBCatalogBackupPanel catBackupPanel = null;

    /**
     * Creates dialog box and calles Configuration catalog backup dialog
     */
    private void configCatalogBackup() {
        // The dialog and panel are built only when no dialog is cached, and the panel receives its
        // dialog at construction.
        if (configNBCatBackup == null) {
            configNBCatBackup = new CommonDialog(
                    Util.getFrame(this), true);
            catBackupPanel = new NBCatalogBackupPanel(argSup, configNBCatBackup, 0);
            configNBCatBackup.setTitle(catBackupPanel.getTitle());
            configNBCatBackup.setContentPane(catBackupPanel);
            configNBCatBackup.setDefaultButton(catBackupPanel.getOkButton());
            configNBCatBackup.pack();
            configNBCatBackup.setLocationRelativeTo(Util.getFrame(this));
        }
        // Every call reloads the panel by sending it a ReloadWindowEvent before showing, whether
        // the dialog is new or cached.
        catBackupPanel.windowActivated(new ReloadWindowEvent(Util.getFrame(configNBCatBackup)));

        // After an error or an interrupted load, the dialog is dropped so the next call builds a
        // fresh one, and nothing is shown.
        if (catBackupPanel.isErrorOccurred() || catBackupPanel.getLoadInterrupted()) {
            configNBCatBackup = null;
            return;
        }
        // Window closing on the dialog is forwarded to the panel's own windowClosing.
        configNBCatBackup.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                catBackupPanel.windowClosing(we);
            }
        });
        configNBCatBackup.setVisible(true);
    }

    /**
     * Starts a catalog backup.
     *
     */
    private void catalogBackup() {
        // A new backup object is made for each request, with the argument supplier and this
        // component passed in.
        NBBackupCatalog backupCatalog = new NBBackupCatalog(argSup, this);
        backupCatalog.doBackup();
    }

    /**
     * Creates catalog recovery dialog
     */
    private void catalogRecovery() {
        if (recoveryWizard_ == null) {
            recoveryWizard_ = new NBCatalogRecoveryWizard(argSup);
        }
        recoveryWizard_.setVisible(true);
    }

    /*
     * This method is called to know if the current tab is SearchImages.
     */
    boolean isSearchTab() {
        // Relies on the search pane having been inserted at index 0.
        return pane.getSelectedIndex() == 0;
    }

    /*
     * Only the SearchImages table data can be exported.
     */
    public boolean isExportable() {
        return isSearchTab();
    }

    public Transferable getTransferable() {
        // Always delegates to the search pane, whatever tab is selected.
        return searchImages.getTransferable();
    }

    public boolean isPrintCapable() {
        // Follows the same tab rule as export, because print data also comes only from the search
        // pane.
        return isSearchTab();
    }

    public DocFlavor getDocFlavor() {
        return searchImages.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return searchImages.getPrintData(userPageFormat);
    }

    /**
     * Confirmation dialog that lists each given image id with its dependent image ids and records
     * the answer in isYes; show starts a busy worker that fetches the map from the server, then
     * either fills the table and enables the buttons or closes the dialog when nothing came back.
     */
    class DependentImagesDialog extends BaseDialog {

        private JVTable dialogTable_ = null;
        private DefaultTableModel dialogTableModel_ = null;
        private JPanel mainPanel_, tablePanel;
        protected ErrorHandler errHandler;

        UIComponent uiComp;
        /**
         * False by default; the Yes and No button handlers set it.
         */
        public boolean isYes;
        /**
         * Constructor for the dialog.
         * @param parent the parent to base this dialog on
         * @param title  the title for this dialog
         */
        public DependentImagesDialog(Frame parent, String title, String text) {
            // Builds the whole layout right away; the table stays empty until show runs the
            // worker.
            super(parent, title);
            init(parent, title, text);
        }

        /**
         * Do the extra initialization for the dialog
         * @param parent parent of this dialog
         * @param title  title for this dialog
         */
        private void init(Window parent, String title, String text) {
            // Lays out warning text at the top, the dependents table in the center and the buttons
            // at the bottom.
            setTitle(title);
            setLayout(new BorderLayout());

            mainPanel_ = new JPanel(new BorderLayout(0, 10));

            // text goes in the top panel
            MultilineImagePanel textLabel_ = new MultilineImagePanel(SharedUtil.getImage(
                        URL_GF_warning), text, 10);
            textLabel_.setBorderStyle(0);
            mainPanel_.add(textLabel_, BorderLayout.NORTH);

            JPanel panel = new JPanel(new GridBagLayout());
            // Only OK and CANCEL buttons are requested, and the remaining slots are passed as
            // none.
            JPanel buttonPanel = createButtonPanel("OK", "CANCEL",
                    "none", "none", "none");
            setDefaultButton(getButton("CANCEL"));
            GUIHelper.addTo(panel, buttonPanel, 14,
                    0,
                    new Insets(0, 0, 0, 0), 1.0, 0.0,
                    0,
                    0);
            mainPanel_.add(panel, BorderLayout.SOUTH);
            tablePanel = new JPanel(new BorderLayout());

            String[] columnHeaders = new String[] {
                LocalizedStrings.CH_BackUp_ID, LocalizedStrings.CH_Dependent_BackUp_ID
            };

            // Starts with zero rows, and every cell is read-only because isCellEditable always
            // returns false.
            dialogTableModel_ = new DefaultTableModel(columnHeaders, 0) {

                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };

            // The table pane is placed inside uiComp below, which is what lets show run a busy
            // worker for this dialog.
            JVTablePane mvpane = new JVTablePane(dialogTableModel_, false);
            this.dialogTable_ = mvpane.getTable();
            dialogTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            mvpane.setPreferredSize(new Dimension(500, 250));

            dialogTable_.setShowHorizontalLines(true);
            uiComp = new UIComponent();
            uiComp.setContent(mvpane);
            errHandler = new ErrorHandler(searchImages);
            uiComp.getMessageDisplayer();
            tablePanel.add(uiComp, BorderLayout.CENTER);
            mainPanel_.add(tablePanel, BorderLayout.CENTER);
            // OK and CANCEL are relabelled Yes and No, and both stay disabled until the worker
            // finishes with data, so no answer can be given before the table is filled.
            okButton_.setText(LB_Yes);
            cancelButton_.setText(LB_No);
            add(mainPanel_, BorderLayout.CENTER);
            getRootPane().setDefaultButton(okButton_);
            okButton_.setEnabled(false);
            cancelButton_.setEnabled(false);
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            pack();
        }

        /**
         * Starts a worker that retrieves the dependent images of the given image ids
         * and shows the dialog.
         * @param imageIDs - image ids of  the image Objects.
         */
        public void show(List<String> imageIDs) {
            // The worker is started before the dialog is shown, and each call creates a fresh
            // worker, so a map fetched by an earlier call is never reused.
            uiComp.startBusyWorker(new DependentImagesSearchWorker(), imageIDs);
            setLocationRelativeTo(ImagesMain.this);
            super.show();
        }

        /**
         * Calls CatalogDelegate.listDependentImages to get dependent image ids from server portal and returns the result to called
         * @see  CatalogDelegate#listDependentImages(java.util.List)
         * @param  imageIDs  imageIDs for which depedent is to be found
         * @return Map the map of ImageID to corresponding dependent ImageIDs
         */
        private Map<String, List<String>> fetchDependentImages(List<String> imageIDs) {
            // Looks up the server portal for the search pane's subject and server name and asks
            // its catalog delegate for the dependents; on PortalException the message is shown in
            // a titled attention dialog and null is returned, which leads workFinished to dispose
            // this dialog.
            Map<String, List<String>> dependentImages = new HashMap<String, List<String>>();
            try {
                UIArgumentSupplier uiArg = searchImages.getUIArgumentSupplier();
                ServerPortal serverPortal = PortalControl.getServerPortal(
                        uiArg.getSubject(),
                        uiArg.getServerName());
                CatalogDelegate catalogDelegate = serverPortal.getCatalogDelegate();
                dependentImages = catalogDelegate.listDependentImages(imageIDs);
            } catch (PortalException portalException) {
                AttentionDialog rsltDlg = new AttentionDialog(Util.getFrame(this),
                        portalException.getMessage());
                rsltDlg.setTitle(LocalizedStrings.LB_Request_Status_Title);
                rsltDlg.setVisible(true);
                return null;
            }
            return dependentImages;
        }

        /**
         * populates the table with imageIDs and corresponding dependent ImageIDs  list
         * @param  dependentImageList Map of imageIDs and corresponding dependent ImageIDs  list
         */
        public void populateTable(Map<String, List<String>> dependentImageList) {
            // Adds one row per dependent id, showing the image id only on the first row of its
            // group and a blank cell on the rest; for example {A:[x,y], B:[z]} gives (A,x),
            // ("",y), (B,z), and an image with an empty list adds no row; image order follows the
            // map's key set iteration.
            Set<String> imageKeys = dependentImageList.keySet();
            Iterator<String> iterator = imageKeys.iterator();
            while (iterator.hasNext()) {
                // A fresh array for each image makes its first dependent row carry the image id,
                // and resetting test to null after every row makes later rows of that image start
                // a new array with a blank first cell.
                String test[] = new String[2];
                String imageID = iterator.next();
                List<String> dependentImages = dependentImageList.get(imageID);
                Iterator<String> iterator2 = dependentImages.iterator();
                while (iterator2.hasNext()) {
                    if (test == null) {
                        test = new String[2];
                        test[0] = "";
                    } else {
                        test[0] = imageID;
                    }
                    test[1] = iterator2.next();
                    dialogTableModel_.addRow(test);
                    test = null;
                }
            }

        }

        /**
         * Called when the OK button on the dialog is pressed.
         */
        protected void okButton_clicked() {
            // Records the Yes answer and closes the dialog.
            isYes = true;
            dispose();
        }

        /**
         * Called when the Cancel button on the dialog is pressed.
         */
        protected void cancelButton_clicked() {
            // Records No, then leaves closing to the base dialog's cancel handling.
            isYes = false;
            super.cancelButton_clicked();
        }

        /**
         * The worker class that retrieves the dependent imageIDs of the given images
         * from the server. This can be an expensive operation and hence it is run in
         * a separate thread.
         */
        class DependentImagesSearchWorker implements BusyWorker {

            // reference to the images
            private Map<String, List<String>> dependentImages;

            /**
             * This method is called when the worker thread has finished the information retrieval
             * work. If any images are returned, they are added to the dialog table.
             * @param obj the object being passed from the worker thread
             */
            public void workFinished(Object obj) {
                // update the table only if there any images to update with.
                if (dependentImages != null) {
                    // Reads the field set in startWork rather than the passed object; a non-null
                    // map fills the table and unlocks both buttons, while workInterrupted does
                    // neither and leaves them disabled.
                    populateTable(dependentImages);
                    okButton_.setEnabled(true);
                    cancelButton_.setEnabled(true);

                } else {
                    //nothing was fetched, so close the dialog
                    dispose();
                }
            }

            /**
             * This method is called when the worker thread has been stopped.
             */
            public void workInterrupted() {}

            /**
             * This method is called when a worker thread needs to be started.
             * @param obj the object being passed to the worker thread
             * @return any object that needs to be sent back to the caller. null if none
             */
            public Object startWork(Object obj) {
                // A null argument skips the fetch and leaves the field null, so workFinished
                // closes the dialog.
                if (null != obj) {
                    //fetch the dependent images of the given image ids
                    dependentImages = fetchDependentImages((List<String>) obj);
                }

                return dependentImages;
            }
        }
    }
}
