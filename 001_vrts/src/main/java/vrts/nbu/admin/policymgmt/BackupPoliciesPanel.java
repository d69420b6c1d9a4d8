/*
 * Builds a panel with a tree of backup policy nodes on the left and a detail table on the right,
 * plus a menu bar, a toolbar and popup menus whose actions are operation adapters. Once the panel
 * is showing and has a parent, a hierarchy listener fetches the model for the supplied subject and
 * server, registers the panel as its listener and loads data. From then on, model events become
 * tree model events and detail panel updates. Selection and focus changes update selectedNode,
 * selectedTreeNode and viewFocus and fire property changes through one PropertyChangeSupport, and
 * the adapters registered in the constructor recompute their enabled state from those events.
 * Commands find their targets through getActiveNode. Clipboard and drag transfers go through one
 * VTransferHandler backed by PolicyPanelTransfer.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVScrolledMessagePane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.MessageDisplayer;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.swing.datatransfer.TransferExport;
import vrts.common.swing.datatransfer.TransferImport;
import vrts.common.swing.datatransfer.VTransferHandler;
import vrts.common.swing.tree.AbstractTreeModel;
import vrts.common.swing.tree.DefaultVTreeCellRenderer;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.ClientRowSelectionListner;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.HostPropertiesAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InsertAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InstallSoftwareAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewBackupSelectionAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewClientAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewInstanceAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewPolicyAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewScheduleAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeLeafNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelEvent;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.CommandAdapter;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferObjectTransferable;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.widget.EventDispatcher;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The panel plays several roles at once: adapters receive it as their OperationConsumer, nodes
 * report back through it as BackupPoliciesView and message logger, the model sends it events as a
 * listener, and the detail panel reads its popup items and delegating actions as MenuActionSource.
 */
public class BackupPoliciesPanel extends UIComponent
        implements LocalizedString, BackupPoliciesModelListener, BackupPoliciesView, OperationConsumer, NBUHelpConstants,
        Exportable, PrintCapable, BackupPoliciesDetailPanel.MenuActionSource, BackupPoliciesMessageLogger, NBUConstants {

    /**
     * Level passed to Debug.doDebug and debugPrintln for the per-event trace messages. It is
     * public and not final, so other code can change it while the program runs.
     */
    public static int DEBUG_LEVEL = 8;

    /**
     * A separate level that gates only the start and end timing messages in loadModelData, so
     * those can be turned on without the per-event trace.
     */
    public static int TIMING_DEBUG_LEVEL = 8192;

    /**
     * Preferred height of the tree pane; the constructor uses it together with TREE_WIDTH.
     */
    public static final int HEIGHT = 550;
    public static final int WIDTH = 800;
    /**
     * Preferred width of the tree pane on the left side of the splitter.
     */
    public static final int TREE_WIDTH = 266;

    // property change event names
    public static final String SELECTED_TREE_NODE_PROPERTY = "selectedTreeNode";
    /**
     * Fired by setSelectedNode(BackupPolicyNode[]) with the old and new arrays. The operation
     * adapters and CutCopyPastePropertyListener use it to recompute the enablement of
     * table-targeted operations and of cut and copy.
     */
    public static final String SELECTED_NODE_PROPERTY = "selectedNode";
    /**
     * Fired by viewFocusChanged. ViewFocusPropertyAdapter reacts to it by rebuilding the selection
     * from whichever view gained focus.
     */
    public static final String VIEW_FOCUS_PROPERTY = "viewFocus";
    /**
     * Fired by nodeStateChanged with null as both old and new value. PropertyChangeSupport
     * delivers events whose values are both null, so every listener receives it and re-checks both
     * table and tree enablement.
     */
    public static final String NODE_STATE_PROPERTY = "nodeState";
    /**
     * Fired by transferComplete after a move, going from true to false.
     * CutCopyPastePropertyListener recomputes paste enablement on it.
     */
    public static final String CLIPBOARD_CONTENT_PROPERTY = "clipboardContent";

    // action command marking an operation invoked from the tree menu. When
    // this command string is present, the selected tree item is used as the
    // target of the operation rather than the selected row in the table.
    static final String TREE_MENU_COMMAND = "Tree Menu Command";

    /**
     * Operation delegate that node operations receive and that loadData is called on.
     * getOperationDelegate returns it. It is set once in the constructor.
     */
    BackupPoliciesManager manager = null;

    /**
     * Supplies the subject and server name that select the model. It also receives status text and
     * the update_internal_state event sent by ExportPropertyAdapter.
     */
    UIArgumentSupplier argumentSupplier = null;

    private JPanel mainPanel;
    /**
     * Obtained from the UIComponent base class. logMessage and logThrowable show their dialogs
     * through it.
     */
    private MessageDisplayer messageDisplayer;

    // tool bar
    private javax.swing.JToolBar jToolBar;

    // side panel
    private JVTreePane treePane;
    private JVTree tree;
    /**
     * Inner TreeModel adapter. The panel fires every tree change event on it by hand as model
     * events arrive.
     */
    private TreeModel treeModel;

    // interior panel
    private CommonSplitterPane splitterPanel;
    /**
     * Right-hand side of the splitter; it shows the rows of the selected tree node. The tree and
     * this panel are the two components whose focus is tracked in viewFocus.
     */
    private BackupPoliciesDetailPanel display;

    // holds the ClassCollection
    private BackupPoliciesModel model = null;
    /**
     * Cached lazily by getFrame. A null lookup result is not stored, so later calls try again.
     */
    private Frame privateFrame = null;
    private javax.swing.JMenuBar jMenuBar;

    /**
     * Set to true before the startup task is queued and to false by closeApp. A startup that runs
     * after closeApp therefore does not start the app.
     */
    private boolean appOpen = false;

    // the displayNode/selectedNode is an array in case we have
    // selected a range of nodes.
    private BackupPolicyNode[] selectedNode = null;
    /**
     * selectedTreeNode is the node selected in the tree, while the selectedNode array above is the
     * operation target, read and written under the panel's monitor. selectedTreeNode drives
     * getRowCollection, getTableSelector and the proxy fallback in getActiveNode.
     */
    private BackupPolicyNode selectedTreeNode = null;
    /**
     * Path of selectedTreeNode, kept in step by setSelectedTreeNode. removeAllTreeNodeChildren
     * uses it to tell whether the selection lies under a parent whose subtree is being rebuilt.
     */
    private TreePath selectedTreePath = null;

    /**
     * The tree or the detail panel, whichever last gained permanent focus. When the table
     * selection is empty, setSelectedNode falls back to the tree node only while this is the tree.
     */
    private Component viewFocus = null;

    /**
     * Shared static helper used only by errorPrintln.
     */
    private static BackupPolicyObject translator = new BackupPolicyObject();

    /**
     * One handler shared by the panel and the tree. It is also the source of the cut, copy and
     * paste actions used in the menus, popups and toolbar.
     */
    private VTransferHandler transferHandler;

    /**
     * The six delegating action fields are assigned while buildJMenuBar builds the Edit and View
     * menus. The constructor calls buildJMenuBar before the toolbar and the detail panel are
     * built, so buildJToolBar can use filterAction and clearFilterAction.
     */
    private SortDelegatingAction sortAction;
    private ColumnLayoutDelegatingAction columnLayoutAction;
    private SizetoDataDelegatingAction sizetodataAction;
    private FindDelegatingAction findAction;
    private FilterDelegatingAction filterAction;
    private ClearFilterDelegatingAction clearFilterAction;

    /**
     * One action object per operation. The same instance is handed to every menu item, popup item
     * and toolbar button built for that operation.
     */
    private HelpAdapter helpAdapter = new HelpAdapter();
    private ManualBackupAdapter manualBackupAdapter = new ManualBackupAdapter();
    private ActivateAdapter activateAdapter = new ActivateAdapter();
    private DeactivateAdapter deactivateAdapter = new DeactivateAdapter();
    /**
     * These adapters take the panel as their OperationConsumer. They are constructed during field
     * initialisation, before the constructor body runs, which makes them ready for the menus built
     * there.
     */
    private InstallSoftwareAdapter installSoftwareAdapter = new InstallSoftwareAdapter(this);
    private HostPropertiesAdapter hostPropertiesAdapter = new HostPropertiesAdapter(this);
    private RefreshAdapter refreshAdapter = new RefreshAdapter();
    private DeleteAdapter deleteAdapter = new DeleteAdapter(this);
    private NewPolicyAdapter newPolicyAdapter = new NewPolicyAdapter(this);
    private NewScheduleAdapter newScheduleAdapter = new NewScheduleAdapter(this);
    private NewClientAdapter newClientAdapter = new NewClientAdapter(this);
    private NewInstanceAdapter newIntanceAdapter = new NewInstanceAdapter(this);
    private NewBackupSelectionAdapter newBackupSelectionAdapter = new NewBackupSelectionAdapter(this);

    private InsertAdapter insertAdapter = new InsertAdapter(this);
    /**
     * Also wrapped by changeEventDispatcher, which is how a double click whose operation is CHANGE
     * reaches it.
     */
    private ChangeAdapter changeAdapter = new ChangeAdapter();
    /**
     * Built around changeAdapter in addEventDispatchers. processDoubleClickOperation calls
     * sendActionEvent on it.
     */
    private EventDispatcher changeEventDispatcher;

    private CopyToAdapter copyToAdapter = new CopyToAdapter();
    private ViewFocusPropertyAdapter viewFocusPropertyAdapter = new ViewFocusPropertyAdapter();
    private ExportPropertyAdapter exportPropertyAdapter = new ExportPropertyAdapter();
    private TreeSelectionAdapter treeSelectionAdapter = new TreeSelectionAdapter();
    private DisplaySelectionAdapter displaySelectionAdapter = new DisplaySelectionAdapter();

    /**
     * Created in the constructor from the manager and the panel, and added as a second item
     * listener on the detail panel next to displaySelectionAdapter.
     */
    private ClientRowSelectionListner clientRowSelectionListner = null;

    private ViewFocusChangeAdapter viewFocusChangeAdapter = new ViewFocusChangeAdapter();

    /**
     * The single PropertyChangeSupport behind this panel's add and remove listener overrides.
     * Every selection, focus, node-state and clipboard event goes through it, with the panel as
     * the source.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * Builds the widgets and the wiring but loads no data; loading waits for queueStartupTask. The
     * menu bar has to be built before the toolbar because buildJToolBar uses filter actions that
     * createViewMenu creates. If building the splitter, tree or detail panel throws, the error is
     * printed and the startup task is still queued.
     */
    BackupPoliciesPanel(BackupPoliciesManager manager, UIArgumentSupplier argumentSupplier) {
        super();

        this.manager = manager;
        this.argumentSupplier = argumentSupplier;

        String treeTitle = TREE_TITLE;

        // A single PolicyPanelTransfer serves as both import side and export side. The node array
        // and success flags recorded by createTransferable are therefore visible to transfer and
        // transferComplete.
        PolicyPanelTransfer transferer = new PolicyPanelTransfer();
        transferHandler = new VTransferHandler(transferer, transferer);

        /*
         * Tell the transfer handler it is not done on cut; deleting the
         * cut nodes is handled in transferComplete.
         */
        transferHandler.setDoneOnCut(false);
        // Installed on the panel here and on the tree below, so cut, copy, paste and drops on
        // either go through the same handler.
        setTransferHandler(transferHandler);

        // menu bar
        jMenuBar = buildJMenuBar();

        // main panel to contain all
        mainPanel = new JPanel();
        mainPanel.setLayout(new java.awt.BorderLayout(0, 0));
        messageDisplayer = getMessageDisplayer();
        setContent(mainPanel);

        // Relies on changeAdapter already existing, which field initialisation guarantees.
        addEventDispatchers();

        // build toolbar
        jToolBar = buildJToolBar();

        try {
            // the side panel
            Debug.println("making splitter");
            splitterPanel = CommonSplitterPane.getInstance(0, false);
            mainPanel.add("Center", splitterPanel.getPane());
            Debug.println("making tree");
            // TreeModel reads its root from the model field, which is still null at this point.
            // The tree starts empty until loadModelData or setRoot fires a root change.
            treeModel = new TreeModel();
            treePane = new JVTreePane(treeModel);
            tree = treePane.getTree();
            tree.setTransferHandler(transferHandler);
            tree.setCellRenderer(new DefaultVTreeCellRenderer());
            tree.setRootCollapsible(false);
            tree.setEnabledRightClickSelection(true);
            tree.setLargeModel(true);
            treePane.setTreeTitleText(treeTitle);
            treePane.setPreferredSize(new java.awt.Dimension(TREE_WIDTH, HEIGHT));
            splitterPanel.setLeftComponent(treePane);
            Debug.println("added tree");

            // the interior panel
            display = new BackupPoliciesDetailPanel(this, this);
            // The detail panel created just above receives this panel as both constructor
            // arguments; the panel implements BackupPoliciesDetailPanel.MenuActionSource, which
            // supplies getTablePopupObjects and the delegating actions.
            splitterPanel.setRightComponent(display);

            // The tree popup is built with useTreeMenu true, which is what separates its items
            // from the menu-bar items and the table popup items built with false.
            CommonPopupMenu treePopup = buildTreePopupMenu();
            treePopup.armMouse(tree);

            // add listener (selection)
            tree.addTreeSelectionListener(treeSelectionAdapter);
            // The same adapter is also the tree's action listener. Its actionPerformed runs the
            // selected node's double-click operation.
            tree.addActionListener(treeSelectionAdapter);
            display.addItemListener(displaySelectionAdapter);

            clientRowSelectionListner = new ClientRowSelectionListner(manager, this);
            display.addItemListener(clientRowSelectionListner);

            // add focus listeners
            viewFocusChangeAdapter.registerFocusChangeListener(tree);
            // Because display has the static type BackupPoliciesDetailPanel, this call picks the
            // overload that calls setViewFocusChangeListener instead of adding a plain focus
            // listener as for the tree.
            viewFocusChangeAdapter.registerFocusChangeListener(display);

            // add property listeners
            addPropertyChangeListener(newPolicyAdapter);
            addPropertyChangeListener(newScheduleAdapter);
            addPropertyChangeListener(newClientAdapter);
            addPropertyChangeListener(newBackupSelectionAdapter);
            addPropertyChangeListener(insertAdapter);
            addPropertyChangeListener(deleteAdapter);
            addPropertyChangeListener(changeAdapter);
            addPropertyChangeListener(copyToAdapter);
            addPropertyChangeListener(refreshAdapter);
            addPropertyChangeListener(manualBackupAdapter);
            addPropertyChangeListener(activateAdapter);
            addPropertyChangeListener(deactivateAdapter);
            addPropertyChangeListener(installSoftwareAdapter);
            addPropertyChangeListener(viewFocusPropertyAdapter);
            addPropertyChangeListener(hostPropertiesAdapter);
            // This is the only listener that closeAppRemoveListeners removes again.
            addPropertyChangeListener(exportPropertyAdapter);

            addPropertyChangeListener(new CutCopyPastePropertyListener());

            // initial values
            setSelectedNode((ViewTreeNode) null);
        } catch (Exception e) {
            // Failures here are only printed to standard output. The panel is still created and
            // the startup task still queued, and the null checks on display in the refresh methods
            // cover a panel left without a detail panel.
            System.out.println("Exception: " + e);
        }

        // start the app later, once the panel is showing and has a parent
        queueStartupTask();
    }

    /**
     * Delays startApp until the panel is showing and has a parent. A HierarchyListener waits for a
     * SHOWING_CHANGED event that leaves the panel showing, then hands a StartupFinisher to
     * invokeLater. If the parent is still null when the finisher runs, it stores itself back in
     * queuedTask and the next showing change tries again. appOpen is set before anything is
     * queued, so a closeApp that runs before the finisher stops it from starting the app.
     */
    private void queueStartupTask() {
        setAppOpen(true);
        // local hierarchy listener that starts the app once the panel is
        // showing; it removes itself when done.
        class StartupTask implements HierarchyListener {
            /**
             * Holds the runnable waiting for the next showing change. It is null while that
             * runnable sits in the event queue, so repeated events cannot post it twice.
             */
            private Runnable queuedTask = null;

            // this runnable starts the app, but only when the parent is
            // non-null.
            class StartupFinisher implements Runnable {
                public void run() {
                    // The parent is checked again on the event thread because it may have changed
                    // between the hierarchy event and this run.
                    if (BackupPoliciesPanel.this.getParent() != null) {
                        // The listener is removed once a parent exists, whether or not the app is
                        // still open, so this listener starts the app at most once.
                        BackupPoliciesPanel.this.removeHierarchyListener(StartupTask.this);
                        if (BackupPoliciesPanel.this.isAppOpen()) {
                            BackupPoliciesPanel.this.startApp();
                        }
                    } else {
                        // didn't work; queue it up again.
                        queuedTask = this;
                    }
                }
            }

            /**
             * The first attempt is armed at construction, so the first showing change after
             * addHierarchyListener triggers it.
             */
            StartupTask() {
                queuedTask = new StartupFinisher();
            }

            public void hierarchyChanged(HierarchyEvent e) {
                // A bit test is needed because one event can carry several change flags.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                    if (BackupPoliciesPanel.this.isShowing() && queuedTask != null) {
                        // queuedTask is cleared before posting so a second showing event cannot
                        // post the same task again.
                        Runnable task = queuedTask;
                        queuedTask = null;
                        SwingUtilities.invokeLater(task);
                    }
                }
            }
        }

        addHierarchyListener(new StartupTask());
    }

    /**
     * The order matters: the model must exist before the panel attaches to it, and the panel
     * attaches before loading, so events the model fires during loadData reach the view.
     */
    private void startApp() {
        openModel();
        attachToModel();
        loadModelData();
    }

    private void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }

    private boolean isAppOpen() {
        return appOpen;
    }

    /**
     * Fetches a model only while none is held, so a repeated start reuses the existing one.
     * getModel is given the supplier's subject and server name.
     */
    private void openModel() {
        if (model == null) {
            synchronized (this) {
                model = BackupPoliciesModel.getModel(argumentSupplier.getSubject(), argumentSupplier.getServerName());
            }
        }
    }

    // If the model exists, register this panel as its listener.
    void attachToModel() {
        // Synchronized on the panel, like detachFromModel, so attaching and detaching do not
        // interleave.
        synchronized (this) {
            if (model != null) {
                model.addModelListener(this);
            }
        }
    }

    /**
     * Stops listening, drops the model reference and clears the tree, the table and the selection.
     * When no model is held it does nothing, so a second call has no effect.
     */
    void detachFromModel() {
        synchronized (this) {
            if (model != null) {
                model.removeModelListener(this);
                model = null;
                // Runs after model is set to null, so TreeModel.getRoot reports null when the root
                // change fired here is processed.
                removeAllNodesFromView();
            }
        }
    }

    /**
     * Tears down in a fixed order: remove the export listener, detach from the model, then clear
     * appOpen so a startup task still pending will not start the app.
     */
    void closeApp() {
        closeAppRemoveListeners();
        detachFromModel();
        setAppOpen(false);
    }

    // remove the export property listener added at construct time.
    private void closeAppRemoveListeners() {
        removePropertyChangeListener(exportPropertyAdapter);
    }

    /**
     * Shows the model's root in the tree and selects it, asks the manager to load data only for
     * model states 0, 1 and 3, then expands the root. In any other state the root is shown and
     * expanded without a load request. A null model is reported through errorPrintln and the tree
     * stays as it was.
     */
    void loadModelData() {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "loadModelData(): start");
        }
        if (model != null) {
            ClassCollection root = model.getRootNode();
            addNodeToView(root);
            int modelState = model.getModelState();
            // Example: in state 2 this test fails, so the existing root is shown and expanded
            // without calling loadData.
            if (modelState == 0
                    || modelState == 1
                    || modelState == 3) {
                manager.loadData(model, this);
            }
            expandNode(root);
        } else {
            errorPrintln("Null data model.");
        }
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "loadModelData(): end");
        }
    }

    /**
     * Wraps changeAdapter in an event dispatcher so the double-click handling can fire the change
     * operation without a menu item.
     */
    private void addEventDispatchers() {
        changeEventDispatcher = new EventDispatcher(changeAdapter);
    }

    // ----- begin menu bar ----------------------------------------
    private CommonMenu createClassMenu() {
        // Builds the Actions menu. All of its items are created with useTreeMenu false, unlike the
        // items of the tree popup.
        CommonMenu classMenu = new CommonMenu(MENU_ACTIONS);
        CommonMenu newMenu = new CommonMenu(MN_New);
        newMenu.add(getMenuItemNewPolicy(false));
        newMenu.add(getMenuItemNewSchedule(false));
        newMenu.add(getMenuItemNewClient(false));
        newMenu.add(getMenuItemNewBackupSelection(false));
        classMenu.add(newMenu);
        classMenu.add(getMenuItemActivate(false));
        classMenu.add(getMenuItemDeactivate(false));
        classMenu.add(getMenuItemManualBackup(false));
        classMenu.addSeparator();
        classMenu.add(getMenuItemInstallSoftware(false));
        return classMenu;
    }

    /**
     * Creates findAction while it builds the menu; getFindDelegatingAction returns null until this
     * method has run.
     */
    private CommonMenu createEditMenu() {
        CommonMenu editMenu = new CommonMenu(MENU_EDIT);
        editMenu.add(getMenuItemInsert(false));
        editMenu.add(getMenuItemDelete(false));
        editMenu.add(getMenuItemChange(false));
        editMenu.add(getMenuItemCopyTo(false));
        editMenu.addSeparator();
        editMenu.add(getMenuItemCut(false));
        editMenu.add(getMenuItemCopy(false));
        editMenu.add(getMenuItemPaste(false));
        editMenu.addSeparator();
        findAction = new FindDelegatingAction();
        editMenu.add(findAction);
        return editMenu;
    }

    /**
     * Creates the column layout, size-to-data, sort, filter and clear-filter delegating actions as
     * it builds the menu. buildJToolBar reads filterAction and clearFilterAction, so this must run
     * first.
     */
    private CommonMenu createViewMenu() {
        CommonMenu viewMenu = new CommonMenu(MENU_VIEW);
        viewMenu.add(getMenuItemRefresh(false));
        viewMenu.addSeparator();
        columnLayoutAction = new ColumnLayoutDelegatingAction();
        sizetodataAction = new SizetoDataDelegatingAction();
        viewMenu.add(vrts.nbu.admin.AbstractParentNodeManager.createColumnMenu(columnLayoutAction, sizetodataAction));
        sortAction = new SortDelegatingAction();
        viewMenu.add(sortAction);
        viewMenu.addSeparator();
        filterAction = new FilterDelegatingAction();
        clearFilterAction = new ClearFilterDelegatingAction();
        viewMenu.add(filterAction);
        viewMenu.add(clearFilterAction);
        return viewMenu;
    }

    private CommonMenu createHelpMenu() {
        CommonMenu helpMenu = new CommonMenu(MENU_HELP);
        helpMenu.add(new JVMenuItem(helpAdapter));
        return helpMenu;
    }

    /**
     * The menus are added in this order: Actions, Edit, View, Help. Each create method also
     * assigns delegating action fields along the way.
     */
    private javax.swing.JMenuBar buildJMenuBar() {
        // first, create a menu bar
        javax.swing.JMenuBar menuBar = new javax.swing.JMenuBar();

        menuBar.add(createClassMenu());
        menuBar.add(createEditMenu());
        menuBar.add(createViewMenu());
        menuBar.add(createHelpMenu());

        return menuBar;
    }

    public javax.swing.JMenuBar getJMenuBar() {
        return jMenuBar;
    }
    // ------ end menu bar -----------------------------------------

    // ------ being popup menu -------------------------------------

    private CommonPopupMenu buildTreePopupMenu() {
        // true marks every item of this popup as a tree-menu item.
        CommonPopupMenu treePopup = buildCommonPopupMenu(true);
        return treePopup;
    }

    // Builds the popup menu with the common set of menu items.
    private CommonPopupMenu buildCommonPopupMenu(boolean useTreeMenu) {
        // Same item order as the table popup from getTablePopupObjects, except that this popup has
        // no host properties entry.
        CommonPopupMenu popup = new CommonPopupMenu();
        popup.add(getPopupMenuItemNewPolicy(useTreeMenu));
        popup.add(getPopupMenuItemNewSchedule(useTreeMenu));
        popup.add(getPopupMenuItemNewClient(useTreeMenu));
        popup.add(getPopupMenuItemNewBackupSelection(useTreeMenu));

        popup.add(getMenuItemInsert(useTreeMenu));
        popup.add(getMenuItemDelete(useTreeMenu));
        popup.add(getMenuItemChange(useTreeMenu));
        popup.add(getMenuItemCopyTo(useTreeMenu));
        popup.addSeparator();
        popup.add(getMenuItemCut(useTreeMenu));
        popup.add(getMenuItemCopy(useTreeMenu));
        popup.add(getMenuItemPaste(useTreeMenu));
        popup.addSeparator();
        popup.add(getMenuItemRefresh(useTreeMenu));
        popup.addSeparator();
        popup.add(getMenuItemActivate(useTreeMenu));
        popup.add(getMenuItemDeactivate(useTreeMenu));
        popup.add(getMenuItemManualBackup(useTreeMenu));
        popup.addSeparator();
        popup.add(getMenuItemInstallSoftware(useTreeMenu));
        return popup;
    }

    // ------ begin menu items -------------------------------------
    private BackupPolicyMenuItem getMenuItemNewPolicy(boolean useTreeMenu) {
        // The menu-bar variant and the popup variant of each New item differ only in label text;
        // both use the same adapter and icon.
        return BackupPolicyMenuItem.newMenuItem(MENU_NEW_POLICY, URLs.NEW_POLICYS_GIF, newPolicyAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getPopupMenuItemNewPolicy(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(POPUP_MENU_NEW_POLICY, URLs.NEW_POLICYS_GIF, newPolicyAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemNewSchedule(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_NEW_SCHEDULE, URLs.NEW_SCHEDULES_GIF, newScheduleAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getPopupMenuItemNewSchedule(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(POPUP_MENU_NEW_SCHEDULE, URLs.NEW_SCHEDULES_GIF, newScheduleAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemNewClient(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_NEW_CLIENT, URLs.NEW_CLIENTS_GIF, newClientAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getPopupMenuItemNewClient(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(POPUP_MENU_NEW_CLIENT, URLs.NEW_CLIENTS_GIF, newClientAdapter, useTreeMenu);
    }

    // TODO: Investigate neccessity
    private BackupPolicyMenuItem getPopupMenuItemNewInstance(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(PREVIEW_INSTANCES_BUTTON, URLs.NEW_CLIENTS_GIF, newIntanceAdapter,
                useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemNewBackupSelection(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_NEW_BACKUP_SELECTION, URLs.NEW_BACKUP_SELECTIONS_GIF, newBackupSelectionAdapter,
                useTreeMenu);
    }

    private BackupPolicyMenuItem getPopupMenuItemNewBackupSelection(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(POPUP_MENU_NEW_BACKUP_SELECTION, URLs.NEW_BACKUP_SELECTIONS_GIF,
                newBackupSelectionAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemInsert(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_INSERT$, URLs.INSERTS_GIF, insertAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemDelete(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_DELETE, URLs.DELETES_GIF, deleteAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemChange(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_CHANGE$, URLs.CHANGES_GIF, changeAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemCopyTo(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_COPYTO, URLs.COPYTOS_GIF, copyToAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemCut(boolean useTreeMenu) {
        // Cut, copy and paste come from the transfer handler, so CutCopyPastePropertyListener sets
        // their enablement rather than an OperationAdapter.
        return BackupPolicyMenuItem.newMenuItem(getVTransferHandler().getVCutAction(), useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemCopy(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(getVTransferHandler().getVCopyAction(), useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemPaste(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(getVTransferHandler().getVPasteAction(), useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemRefresh(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_REFRESH, URLs.REFRESHS_GIF, refreshAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemManualBackup(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_MANUAL_BACKUP, manualBackupAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemActivate(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_ACTIVATE, activateAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemDeactivate(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_DEACTIVATE, deactivateAdapter, useTreeMenu);
    }

    private BackupPolicyMenuItem getMenuItemInstallSoftware(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_INSTALL_SOFTWARE, installSoftwareAdapter, useTreeMenu);
    }

    /**
     * Used only in the table popup built by getTablePopupObjects.
     */
    private BackupPolicyMenuItem getMenuItemHostProperties(boolean useTreeMenu) {
        return BackupPolicyMenuItem.newMenuItem(MENU_HOST_PROPERTIES, hostPropertiesAdapter, useTreeMenu);
    }

    // ----- end menu items ----------------------------------------

    // ----- begin toolbar -----------------------------------------

    private CommonImageButton createImageButton(Action action) {
        // setAction binds the button to the action's icon, text and enabled state.
        // setDefaultToolBarButtonLAF then restyles it as a toolbar button.
        CommonImageButton button = new CommonImageButton();
        button.setAction(action);
        // add any special After-Attributes here
        button.setDefaultToolBarButtonLAF();
        return button;
    }

    /**
     * Stores the icon as SMALL_ICON on the shared action itself, so components already bound to
     * that action pick it up too.
     */
    private CommonImageButton createImageButton(URL url, Action action) {
        action.putValue(Action.SMALL_ICON, new ImageIcon(url));
        return createImageButton(action);
    }

    /**
     * Expects filterAction and clearFilterAction to exist; createViewMenu guarantees this because
     * the constructor runs buildJMenuBar first.
     */
    private javax.swing.JToolBar buildJToolBar() {
        javax.swing.JToolBar toolbar = new javax.swing.JToolBar();

        Debug.println("making buttons for toolbar");

        JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterAction);
        JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterAction);
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        toolbar.add(m_toolBarButton_FILTER);
        toolbar.add(m_toolBarButton_CLEAR_FILTER);

        CommonImageButton smallNewPolicyButton = createImageButton(URLs.NEW_POLICYS_GIF, newPolicyAdapter);
        CommonImageButton smallNewScheduleButton = createImageButton(URLs.NEW_SCHEDULES_GIF, newScheduleAdapter);
        CommonImageButton smallNewClientButton = createImageButton(URLs.NEW_CLIENTS_GIF, newClientAdapter);
        CommonImageButton smallNewBackupSelectionButton = createImageButton(URLs.NEW_BACKUP_SELECTIONS_GIF, newBackupSelectionAdapter);
        CommonImageButton smallInsertButton = createImageButton(URLs.INSERTS_GIF, insertAdapter);
        CommonImageButton smallDeleteButton = createImageButton(URLs.DELETES_GIF, deleteAdapter);
        CommonImageButton smallChangeButton = createImageButton(URLs.CHANGES_GIF, changeAdapter);
        CommonImageButton smallCopyToButton = createImageButton(URLs.COPYTOS_GIF, copyToAdapter);
        CommonImageButton smallCutButton = createImageButton(getVTransferHandler().getVCutAction());
        CommonImageButton smallCopyButton = createImageButton(getVTransferHandler().getVCopyAction());
        CommonImageButton smallPasteButton = createImageButton(getVTransferHandler().getVPasteAction());
        CommonImageButton smallRefreshButton = createImageButton(URLs.REFRESHS_GIF, refreshAdapter);

        Debug.println("done making buttons for toolbar");

        toolbar.add(smallNewPolicyButton);
        toolbar.add(smallNewScheduleButton);
        toolbar.add(smallNewClientButton);
        toolbar.add(smallNewBackupSelectionButton);

        toolbar.add(smallInsertButton);
        toolbar.add(smallDeleteButton);
        toolbar.add(smallChangeButton);
        toolbar.add(smallCopyToButton);

        // The spacers split the buttons into three groups: the New and editing buttons, the
        // clipboard buttons, and refresh.
        BaseMgmt.addToolBarSpacer(toolbar);

        toolbar.add(smallCutButton);
        toolbar.add(smallCopyButton);
        toolbar.add(smallPasteButton);

        BaseMgmt.addToolBarSpacer(toolbar);

        toolbar.add(smallRefreshButton);

        return toolbar;
    }

    public javax.swing.JToolBar getJToolBar() {
        return jToolBar;
    }

    // END toolbar

    // begin implementation OperationConsumer interface

    @Override
    public OperationDelegate getOperationDelegate() {
        // The manager serves as the delegate that node operations are handed to.
        return manager;
    }

    @Override
    public BackupPoliciesView getView() {
        return this;
    }

    @Override
    public Frame getFrame() {
        // Looked up lazily because the panel has no frame until it is added to a window. A
        // non-null result is cached; a null one is looked up again on the next call.
        if (privateFrame == null) {
            privateFrame = Util.getFrame(this);
        }
        return privateFrame;
    }

    @Override
    public Window getParentWindow() {
        // The parent window is the frame from getFrame, which can be null before the panel is
        // placed in a window.
        return getFrame();
    }

    @Override
    public UIArgumentSupplier getUIArgumentSupplier() {
        return argumentSupplier;
    }

    @Override
    public BackupPoliciesMessageLogger getMessageLogger() {
        return this;
    }
    // end OperationConsumer interface

    @Override
    public void showBusy(boolean busy) {
        if (busy) {
            showBusyAnimation();
        } else {
            hideBusyAnimation();
        }
    }

    // Logging message that is informational (not exception related).
    @Override
    public void logMessage(int messageType, String message) {
        // Every informational message uses the common DIALOG_TITLE; messageType is passed straight
        // through to the displayer.
        messageDisplayer.showMessage(message, DIALOG_TITLE, messageType);
    }

    @Override
    public void logPortalException(PortalException ex) {
        BackupPoliciesUtil.logPortalExceptionMessage(this, ex);
    }

    @Override
    public void logThrowable(Throwable throwable) {
        // print to the Java console, then show the error
        throwable.printStackTrace();
        // The dialog text includes throwable.toString(), and the throwable itself is handed to the
        // scrolled pane as detail.
        String text = SharedUtil.format(EXCEPTION_OCCURRED_MSG, throwable.toString());
        JVScrolledMessagePane.showMessage(messageDisplayer, text, throwable, DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
    }

    protected void showStatus(String status) {
        // Status display is best effort: a NullPointerException raised here, for instance when no
        // argument supplier was given, is swallowed.
        try {
            argumentSupplier.showStatus(status);
        } catch (NullPointerException e) {
        }
    }

    // gets the selected node, unless there's no selection, in which
    // case the "active" node is the selected node in the tree (who,
    // you know, may not actually be selected at the time...)
    @Override
    public BackupPolicyNode[] getOperationNodes(ActionEvent e, OperationKey key) {
        // Delegates to getActiveNode. A tree menu command therefore targets the tree node, and an
        // empty table selection falls back to the tree node's display proxy for this operation.
        return getActiveNode(e, key);
    }

    @Override
    public void processOperationPropertyChangeEvent(PropertyChangeEvent e, OperationKey operationKey, Action action) {
        // Recomputes one adapter's state after a panel property change. Changes on the table side
        // set the action's enabled flag and tooltip from the OperationSet for the first active
        // node's class. Changes on the tree side store the enablement for the selected tree node
        // under the treeEnabled key. A null property name or NODE_STATE_PROPERTY runs both parts.
        String changedProperty = e.getPropertyName();

        // if the table selection changed
        if (changedProperty == null
                || changedProperty.equals(SELECTED_NODE_PROPERTY)
                || changedProperty.equals(NODE_STATE_PROPERTY)) {
            // Uses the stored selection with the tree proxy fallback rather than an action event,
            // because no command is running yet.
            BackupPolicyNode[] nodes = getActiveNode(operationKey);

            boolean enabled = false;
            String tooltip = null;

            // With no active nodes the action ends up disabled and only the default tooltip
            // applies.
            if (nodes != null && nodes.length > 0) {
                OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();

                // is the operation set for the type of node we're looking
                // at?
                OperationSet opSet = opSetMap.get(nodes[0].getClass());
                // The operation set is looked up by the class of the first node only; the other
                // selected nodes reach operationEnabled only through the context, together with
                // the tree node.
                if (opSet != null) {
                    enabled = opSet.operationEnabled(operationKey,
                            new DefaultOperationContext(
                                    nodes,
                                    getSelectedTreeNode()));

                    // The set's tooltip may be null; the operation's default tooltip is used in
                    // that case.
                    tooltip = opSet.getTooltip(operationKey);
                }
            }

            if (tooltip == null) {
                tooltip = OperationFactory.getDefaultTooltip(operationKey);
            }

            if (action != null) {
                action.setEnabled(enabled);

                // install software is never enabled for nodes of class type 44
                if (nodes != null && nodes.length > 0 && nodes[0].getClassType() == 44
                        && (action instanceof InstallSoftwareAdapter)) {
                    action.setEnabled(false);
                }

                // Only a non-null tooltip replaces SHORT_DESCRIPTION, so the previous tooltip
                // stays when both lookups give null.
                if (tooltip != null) {
                    action.putValue(Action.SHORT_DESCRIPTION, tooltip);
                }
            }

        }

        // if the tree selection changed
        if (changedProperty == null
                || changedProperty.equals(SELECTED_TREE_NODE_PROPERTY)
                || changedProperty.equals(NODE_STATE_PROPERTY)) {
            // The tree part ignores the table selection and checks only the selected tree node,
            // with no second node in its context.
            BackupPolicyNode node = getSelectedTreeNode();

            boolean enabled = false;

            if (node != null) {
                OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();

                // is the operation set for the type of node we're looking
                // at?
                OperationSet opSet = opSetMap.get(node.getClass());
                if (opSet != null) {
                    enabled = opSet.operationEnabled(operationKey,
                            new DefaultOperationContext(
                                    node, null));
                }
            }

            // Tree enablement is stored as a value rather than through setEnabled, which leaves
            // the table-side enabled state of the same action untouched.
            if (action != null) {
                // put a treeEnabled value on the action, telling whether
                // the operation is enabled for the selected tree node.
                action.putValue("treeEnabled", new Boolean(enabled));
            }
        }
    }

    void setButtonTooltip(CommonImageButton button, String text) {
        if (text != null) {
            button.setToolTipText(text);
        }
    }

    // ---------- begin menu bar commands -------------------------

    class HelpAdapter extends CommandAdapter {
        /**
         * A plain CommandAdapter rather than an OperationAdapter: it does not depend on the
         * selection and is not registered as a property listener.
         */
        HelpAdapter() {
            super(MENU_HELP_TOPICS, new ImageIcon(URLs.HELPS_GIF));
        }

        @Override
        protected void processCommand(ActionEvent e) {
            showHelp("BPMMainHelp");
        }
    }

    // ---------- end menu bar commands ---------------------------

    // ---------- begin classnode commands ------------------------

    class ManualBackupAdapter extends OperationAdapter {
        /**
         * The MANUAL_BACKUP key ties this adapter to the operation sets and tooltips that
         * processOperationPropertyChangeEvent looks up.
         */
        ManualBackupAdapter() {
            super(MANUAL_BACKUP, BackupPoliciesPanel.this);
        }

        /**
         * Targets the active nodes. When there are none it falls back to the tree's root, so the
         * request has a target whenever the tree has a root. Example: with no selected rows and no
         * tree proxy, nodes becomes [root] and root.manualBackup(manager, panel) runs. One node
         * uses the single-node overload; several use the array overload, called on the first node.
         */
        @Override
        public void processCommand(ActionEvent e) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "ManualBackupAdapter.processCommand: " + e);
            }
            BackupPolicyNode[] nodes = getActiveNode(e, MANUAL_BACKUP);
            if (nodes == null || nodes.length == 0) {
                BackupPolicyNode root = (BackupPolicyNode) tree.getRoot();
                if (root != null) {
                    nodes = new BackupPolicyNode[1];
                    nodes[0] = root;
                }
            }
            if (nodes != null) {
                if (nodes.length == 1) {
                    nodes[0].manualBackup(manager, BackupPoliciesPanel.this);
                } else {
                    nodes[0].manualBackup(manager, nodes, BackupPoliciesPanel.this);
                }
            }
        }

        // override method to be aware of any vault policy selections
        // on the detail panel
        @Override
        public void propertyChange(java.beans.PropertyChangeEvent e) {
            // The OperationAdapter handling runs first; this override then only adjusts the label.
            super.propertyChange(e);
            // Only table-selection changes rename the action. A change on the tree side alone
            // keeps the last label.
            if (e.getPropertyName().equals(SELECTED_NODE_PROPERTY)) {
                if (areVaultPolicyNodesSelected()) {
                    putValue(Action.NAME, MENU_START_SESSION);
                } else {
                    putValue(Action.NAME, MENU_MANUAL_BACKUP);
                }
            }
        }

        /**
         * True only when there is at least one active node and the class node of every one of them
         * has class type 30. The loop stops at the first node that fails. An empty selection gives
         * false, so the label goes back to MENU_MANUAL_BACKUP.
         */
        private boolean areVaultPolicyNodesSelected() {
            boolean vaultPolicyNodesSelected = false;
            BackupPolicyNode[] activeNodes = getActiveNode(MANUAL_BACKUP);
            if (activeNodes != null && activeNodes.length > 0) {
                vaultPolicyNodesSelected = true;
                for (int idx = 0; idx < activeNodes.length && vaultPolicyNodesSelected; ++idx) {
                    BackupPolicyNode classNode = activeNodes[idx].getClassNode();
                    vaultPolicyNodesSelected =
                            classNode != null && classNode.getClassType() == 30;
                }
            }
            return vaultPolicyNodesSelected;
        }
    }

    class ActivateAdapter extends OperationAdapter {
        ActivateAdapter() {
            super(ACTIVATE, BackupPoliciesPanel.this);
        }

        @Override
        public void processCommand(ActionEvent e) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "ActivateAdapter.processCommand: " + e);
            }
            // There is no fallback to the tree root here; the whole array is passed to the first
            // node's activate, so that node's implementation handles the batch.
            BackupPolicyNode[] nodes = getActiveNode(e, ACTIVATE);
            if (nodes != null & nodes.length > 0) {
                nodes[0].activate(manager, nodes, BackupPoliciesPanel.this);
            }
        }
    }

    class DeactivateAdapter extends OperationAdapter {
        DeactivateAdapter() {
            super(DEACTIVATE, BackupPoliciesPanel.this);
        }

        @Override
        public void processCommand(ActionEvent e) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "DeactivateAdapter.processCommand: " + e);
            }
            // Same pattern as activate: the first active node receives the whole array.
            BackupPolicyNode[] nodes = getActiveNode(e, DEACTIVATE);
            if (nodes != null & nodes.length > 0) {
                nodes[0].deactivate(manager, nodes, BackupPoliciesPanel.this);
            }
        }
    }

    // ---------- begin file commands ----------------------------
    class ExitAdapter implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Frame frame = getFrame();
            if (frame != null) {
                // Closing is requested by dispatching WINDOW_CLOSING to the frame, so the frame's
                // own closing listeners run as they would when the user closes the window.
                WindowEvent event = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
                frame.dispatchEvent(event);
            }
        }
    }

    class RefreshAdapter extends OperationAdapter {
        RefreshAdapter() {
            super(REFRESH, BackupPoliciesPanel.this);
        }

        @Override
        protected void processCommand(ActionEvent e) {
            // Refresh always targets the model's root and ignores both the table selection and the
            // tree selection; the trailing false is passed on to refresh unchanged.
            BackupPolicyNode node = model.getRootNode();
            BackupPolicyNode[] nodes = {node};

            node.refresh(manager, nodes, BackupPoliciesPanel.this, false);
        }
    }

    class ChangeAdapter extends vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter {
        ChangeAdapter() {
            super(BackupPoliciesPanel.this);
        }

        @Override
        public void processCommand(ActionEvent e) {
            // The target comes from getActiveNode, so a tree menu command or an empty table
            // selection yields the tree node or its proxy.
            BackupPolicyNode[] nodes = getActiveNode(e, CHANGE);
            if (nodes != null && nodes.length > 0) {
                Object[] selected = display.getSelectedObjects();
                // treeSelection is true exactly when the detail panel reports no selected objects.
                // Example: a tree node selected with an empty table gives nodes = [proxy] and
                // treeSelection true.
                boolean treeSelection = (selected == null || selected.length == 0);
                nodes[0].change(manager, nodes, BackupPoliciesPanel.this, treeSelection);
            }
        }
    }

    class CopyToAdapter extends OperationAdapter {
        CopyToAdapter() {
            super(COPYTO, BackupPoliciesPanel.this);
        }

        @Override
        public void processCommand(ActionEvent e) {
            BackupPolicyNode[] nodes = getActiveNode(e, COPYTO);
            if (nodes != null && nodes.length > 0) {
                // As with the other batch operations, the first node receives the whole array.
                nodes[0].copy(manager, nodes, BackupPoliciesPanel.this);
            }
        }
    }

    class ViewFocusPropertyAdapter implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            String property = e.getPropertyName();

            // Rebuilds the selection whenever focus moves. Focus on the detail panel takes its
            // selected rows; focus anywhere else, including null, takes the tree's selected
            // object.
            if (property.equals(VIEW_FOCUS_PROPERTY)) {
                Component hasFocus = (Component) e.getNewValue();

                if (hasFocus != null && hasFocus.equals(display)) {
                    Object[] selected = display.getSelectedObjects();
                    // viewFocus already names the display when this runs, so an empty table
                    // selection yields an empty selection here, not the tree node.
                    setSelectedNode(selected);
                } else {
                    // Going through the ViewTreeNode overload also sets selectedTreeNode to the
                    // tree's current selection.
                    setSelectedNode((ViewTreeNode) tree.getSelectedObject());
                }
            }
        }
    }

    class ExportPropertyAdapter implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            String property = e.getPropertyName();

            if (property.equals(SELECTED_TREE_NODE_PROPERTY)) {
                Object oldValue = e.getOldValue();
                Object newValue = e.getNewValue();

                // The supplier is told only when the tree selection switches between none and some
                // node, for example from null to a node or back, and not when it moves from one
                // node to another. isExportable's answer changes only in that case.
                if ((newValue == null && oldValue != null) || (newValue != null && oldValue == null)) {
                    // The event's source is this adapter and both values are null; only the name
                    // update_internal_state carries information.
                    argumentSupplier.propertyChange(
                            new PropertyChangeEvent(this, "update_internal_state", null, null));
                }
            }
        }
    }

    // Used by DetailPanel's component to know when a row/node is
    // selected in the table.
    abstract class NodeSelectionAdapter implements java.awt.event.ItemListener {
        @Override
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "NodeSelectionAdapter#itemStateChange(): node selection value changed: " + e.paramString());
            }
            // Both selection and deselection rebuild the selection from the table, so clearing
            // rows produces an empty selection or the tree fallback.
            if (e.getID() == java.awt.event.ItemEvent.ITEM_STATE_CHANGED
                    && (e.getStateChange() == java.awt.event.ItemEvent.SELECTED
                    || e.getStateChange() == java.awt.event.ItemEvent.DESELECTED)) {
                updateSelection();
            } else if (e.getID() == 702) {
                // double click in the table
                processDoubleClick(e);
            }
        }

        /**
         * Implementations read the detail panel's current selection themselves; the event is not
         * passed in.
         */
        abstract void updateSelection();

        abstract void processDoubleClick(java.awt.event.ItemEvent e);
    }

    class TreeSelectionAdapter implements TreeSelectionListener, ActionListener {
        @Override
        public void valueChanged(TreeSelectionEvent e) {
            // Uses the ViewTreeNode overload, so selectedTreeNode and selectedNode both follow the
            // tree, and SELECTED_TREE_NODE_PROPERTY fires before SELECTED_NODE_PROPERTY.
            setSelectedNode((ViewTreeNode) tree.getSelectedObject());
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "TreeSelectionAdapter#valueChangedChanged(): selected node = " + tree.getSelectedObject());
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Acts on the tree's current selection; processDoubleClickOperation acts only on
            // CHANGE and ignores other keys.
            BackupPolicyNode node = (BackupPolicyNode) tree.getSelectedObject();
            if (node != null) {
                OperationKey op = node.getDoubleClickOperation();
                if (op != null) {
                    processDoubleClickOperation(op);
                }
            }
        }
    }

    class DisplaySelectionAdapter extends NodeSelectionAdapter {
        @Override
        void updateSelection() {
            Object[] selected = display.getSelectedObjects();
            setSelectedNode(selected);

            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "DisplaySelectionAdapter#updateSelectionChanged(): selected node = " + Arrays.toString(selected));
            }
        }

        @Override
        void processDoubleClick(java.awt.event.ItemEvent e) {
            BackupPolicyNode[] nodes = getSelectedNode();
            if (nodes != null && nodes.length > 0) {
                // if the single selected row is a tree node and the
                // current selected tree node is not a composite node,
                // expand and select that node in the tree, then set the
                // view focus on the tree

                if (nodes.length == 1
                        && nodes[0] instanceof ViewTreeNode
                        && (getSelectedTreeNode() instanceof CompositeNode) == false) {
                    // A double-clicked row that is itself a tree node is opened in the tree,
                    // unless the selected tree node is a CompositeNode. That case leaves the tree
                    // where it is and only runs the row's operation.
                    ViewTreeNode treeNode = (ViewTreeNode) nodes[0];
                    // Skipped when the row is already the tree's selection, so no redundant
                    // selection or focus events fire.
                    if (!treeNode.equals(tree.getSelectedObject())) {
                        expandAndSelectNode(treeNode);
                        // Focus moves logically, by firing the view-focus change; keyboard focus
                        // is not requested.
                        viewFocusChanged(tree);
                    }

                }
                // The double-click operation still runs afterwards, using the row node captured
                // before the tree selection changed.
                OperationKey op = nodes[0].getDoubleClickOperation();
                if (op != null) {
                    processDoubleClickOperation(op);
                }
            }
        }
    }

    // listens for tree and detail panel focus events to determine
    // which panel has focus.
    class ViewFocusChangeAdapter extends FocusAdapter {
        /**
         * The detail panel is registered through its own setViewFocusChangeListener instead of
         * addFocusListener.
         */
        void registerFocusChangeListener(BackupPoliciesDetailPanel displayToMonitor) {
            displayToMonitor.setViewFocusChangeListener(this);
        }

        void registerFocusChangeListener(Component c) {
            c.addFocusListener(this);
        }

        /**
         * Temporary focus gains are ignored, so only permanent focus changes update viewFocus.
         */
        @Override
        public void focusGained(FocusEvent e) {
            // for now, isolate gain events only
            if (!e.isTemporary()) {
                Component component = (Component) e.getSource();
                viewFocusChanged(component);
            }
        }
    }

    /**
     * The field is updated before the event fires, so listeners and the empty-selection fallback
     * in setSelectedNode already see the new focus. Moving focus back to the same component sends
     * no event, because PropertyChangeSupport skips equal non-null values.
     */
    void viewFocusChanged(Component componentInFocus) {
        Component oldValue = viewFocus;
        viewFocus = componentInFocus;
        changes.firePropertyChange(VIEW_FOCUS_PROPERTY, oldValue, viewFocus);
    }

    private void processDoubleClickOperation(OperationKey key) {
        // Only the CHANGE operation has a double-click action; other keys do nothing. The key is
        // compared by reference.
        if (key == OperationKey.CHANGE) {
            changeEventDispatcher.sendActionEvent();
        }
    }

    /**
     * Both values are null, which PropertyChangeSupport always delivers, so every listener re-runs
     * its checks after each node change.
     */
    private void nodeStateChanged() {
        changes.firePropertyChange(NODE_STATE_PROPERTY, null, null);
    }

    /**
     * Listeners go to the private changes support, which carries the selection, focus, node-state
     * and clipboard events this panel fires.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener what) {
        changes.addPropertyChangeListener(what);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener what) {
        changes.removePropertyChangeListener(what);
    }

    /**
     * Target nodes for enablement checks: the stored selection, or, when that is empty, the tree
     * node's proxy for the operation.
     */
    BackupPolicyNode[] getActiveNode(OperationKey operationKey) {
        return getActiveNode(getSelectedNode(), operationKey);
    }

    /**
     * Target nodes for a running command: a tree menu command uses the selected tree node, any
     * other command the stored selection, with the same proxy fallback when the result is empty.
     */
    BackupPolicyNode[] getActiveNode(ActionEvent e, OperationKey operationKey) {
        return getActiveNode(getSelectedNode(e), operationKey);
    }

    private BackupPolicyNode[] getActiveNode(BackupPolicyNode[] nodes, OperationKey operationKey) {
        // if there's no selected row (e.g., the table is empty), try the
        // tree node's proxy for the operation instead
        if (nodes == null || nodes.length == 0) {
            BackupPolicyNode node = getSelectedTreeNode();
            if (node != null) {
                // Each operation may name a different proxy. A null proxy means there is no
                // target, and the null or empty array passed in is returned unchanged; for
                // example, no rows plus a null proxy for DELETE returns an empty array.
                node = node.getDisplayProxyNode(operationKey);
                if (node != null) {
                    nodes = new BackupPolicyNode[1];
                    nodes[0] = node;
                }
            }
        }
        return nodes;
    }

    /**
     * Returns the shared array itself, so callers must not modify it.
     */
    BackupPolicyNode[] getSelectedNode() {
        synchronized (this) {
            return selectedNode;
        }
    }

    BackupPolicyNode[] getSelectedNode(ActionEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getSelectedNode(ActionEvent): actionCommand = " + e.getActionCommand());
        }
        BackupPolicyNode[] nodes;
        // For a tree menu command the result is [selectedTreeNode], or an empty array when nothing
        // is selected in the tree; every other command uses the stored selection.
        if (TREE_MENU_COMMAND.equals(e.getActionCommand())) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "getSelectedNode(ActionEvent): getting selected tree node");
            }
            nodes = new BackupPolicyNode[1];
            nodes[0] = getSelectedTreeNode();
            if (nodes[0] == null) {
                nodes = new BackupPolicyNode[0];
            }
        } else {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "getSelectedNode(ActionEvent): getting selected node");
            }
            nodes = getSelectedNode();
        }
        return nodes;
    }

    /**
     * Entry point for tree selection: sets selectedTreeNode, which fires only when the node
     * changes, then sets the one-node selection.
     */
    void setSelectedNode(ViewTreeNode treeNode) {
        BackupPolicyNode newlySelectedNode = null;
        if (treeNode != null) {
            newlySelectedNode = (BackupPolicyNode) treeNode;
        }
        setSelectedTreeNode(newlySelectedNode);
        setSelectedNode(newlySelectedNode);
    }

    /**
     * Wraps a node in a one-element array, or passes an empty array for null so the
     * empty-selection fallback applies.
     */
    void setSelectedNode(BackupPolicyNode selectedNode) {
        BackupPolicyNode[] nodes = new BackupPolicyNode[1];
        if (selectedNode != null) {
            nodes[0] = selectedNode;
        } else {
            nodes = new BackupPolicyNode[0];
        }
        setSelectedNode(nodes);
    }

    void setSelectedNode(Object[] selectedNodes) {
        // converts the array of Object returned by the table to an array
        // of BackupPolicyNode
        BackupPolicyNode[] nodes = new BackupPolicyNode[selectedNodes.length];

        if (nodes.length > 0) {
            // System.arraycopy checks each element's type, so an object from the table that is not
            // a BackupPolicyNode throws ArrayStoreException here.
            System.arraycopy(selectedNodes, 0, nodes, 0, nodes.length);
        }
        setSelectedNode(nodes);
    }

    /**
     * Central setter. A null or empty selection becomes [selectedTreeNode] only while the tree has
     * view focus, and an empty array otherwise. Example: tree focused, node P selected in the tree
     * and no rows gives [P]; the same state with focus on the table gives []. The field swap is
     * synchronized, and the event fires after the lock is released.
     */
    void setSelectedNode(BackupPolicyNode[] selectedNodes) {
        if (selectedNodes == null || selectedNodes.length == 0) {
            selectedNodes = new BackupPolicyNode[1];

            // If the tree has focus use the tree node,
            // otherwise use nothing
            if (((Component) tree).equals(viewFocus) && selectedTreeNode != null) {
                // This fallback is why operations can act on a tree node that has no rows, as long
                // as the tree holds the focus.
                selectedNodes[0] = selectedTreeNode;
            } else {
                selectedNodes = new BackupPolicyNode[0];
            }
        }

        BackupPolicyNode[] oldSelectedNodes;
        synchronized (this) {
            oldSelectedNodes = selectedNode;
            selectedNode = selectedNodes;
        }
        // PropertyChangeSupport compares arrays by reference, so a fresh array always produces an
        // event, even when its contents match the old one.
        changes.firePropertyChange(SELECTED_NODE_PROPERTY, oldSelectedNodes, selectedNode);

    }

    /**
     * An unchecked cast of the tree node: it is valid only while the selected tree node is a
     * PolicyTableRowCollection, and throws ClassCastException otherwise.
     */
    PolicyTableRowCollection getRowCollection() {
        return (PolicyTableRowCollection) selectedTreeNode;
    }

    /**
     * The same cast rule as getRowCollection, applied to DetailPanelTableSelector.
     */
    DetailPanelTableSelector getTableSelector() {
        return (DetailPanelTableSelector) selectedTreeNode;
    }

    protected BackupPolicyNode getSelectedTreeNode() {
        return selectedTreeNode;
    }

    void setSelectedTreeNode(BackupPolicyNode selectedTreeNode) {
        // A non-null node fires only when it differs by equals from the current one. Passing null
        // always sets the path to null and fires, even when nothing was selected, because
        // PropertyChangeSupport delivers a change from null to null.
        if (selectedTreeNode == null || !selectedTreeNode.equals(this.selectedTreeNode)) {
            BackupPolicyNode oldSelectedTreeNode = this.selectedTreeNode;

            this.selectedTreeNode = selectedTreeNode;

            // The cached path is recomputed before the event, so listeners see a path that matches
            // the new node.
            if (selectedTreeNode != null) {
                selectedTreePath = getTreePath(selectedTreeNode);
            } else {
                selectedTreePath = null;
            }
            changes.firePropertyChange(SELECTED_TREE_NODE_PROPERTY, oldSelectedTreeNode, this.selectedTreeNode);
        }
    }

    // in response to the (temporary) loss of the model, the view reacts...
    private void removeAllNodesFromView() {
        // The selection is cleared first so listeners stop pointing at nodes that are about to
        // disappear; then the table and the tree selection are emptied.
        setSelectedNode((ViewTreeNode) null);
        clearDisplayPanel();
        tree.clearSelection();
        // The null root fired here matches what TreeModel.getRoot reports once detachFromModel has
        // cleared the model.
        treeModel.fireRootNodeChanged(this, null);
    }

    /**
     * Removes the parent nodes from the tree, then refreshes the whole table, which may be showing
     * them as rows.
     */
    private void removeNodeFromView(BackupPolicyParentNode parent, BackupPolicyParentNode[] nodes, int[] nodeIndexes) {
        removeFromTree(parent, nodes, nodeIndexes);
        refreshDisplayPanel();
    }

    private void removeNodeFromView(BackupPolicyEndNode node) {
        BackupPolicyEndNode[] nodes = new BackupPolicyEndNode[1];
        nodes[0] = node;
        removeNodeFromView(nodes);
    }

    /**
     * End nodes appear only as table rows; adding them touches only the detail panel. Removing
     * them therefore needs only a table refresh.
     */
    private void removeNodeFromView(BackupPolicyEndNode[] nodes) {
        refreshDisplayPanel();
    }

    /**
     * Rebuilds the parent's subtree in the tree, then refreshes the table for that parent.
     */
    private void removeNodeChildrenFromView(BackupPolicyParentNode parentNode) {
        removeAllTreeNodeChildren(parentNode);
        refreshDisplayPanel(parentNode);
    }

    /**
     * Only real tree parents are handled; a ViewTreeLeafNode has no children in the tree. If the
     * selection was on the parent or below it, the parent is selected again after the structure
     * event, so the selection ends up on a node that still exists.
     */
    void removeAllTreeNodeChildren(BackupPolicyParentNode parentNode) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "removeAllTreeNodeChildren(BackupPolicyParentNode): " + parentNode);
        }
        if (parentNode instanceof ViewTreeNode && (parentNode instanceof ViewTreeLeafNode) == false) {
            TreePath parentPath = getTreePath((ViewTreeNode) parentNode);
            boolean descendantSelected = false;

            if (selectedTreePath != null) {
                // isDescendant also holds when the two paths are equal, so a selected parent
                // counts too.
                descendantSelected = parentPath.isDescendant(selectedTreePath);
            }
            treeModel.fireTreeStructureChanged(this, parentPath);

            if (descendantSelected) {
                tree.setSelectionPath(parentPath);
            }
        }
    }

    /**
     * Only the first removed node is checked against the selection. If it was selected, the
     * sibling before it, or the parent when it was the first child, is chosen before the removal
     * event and selected afterwards. Example: removing the child at index 3 selects the child at
     * index 2; removing index 0 selects the parent.
     */
    private void removeFromTree(BackupPolicyParentNode parentNode, BackupPolicyParentNode[] nodes, int[] nodeIndexes) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "removeFromTree(BackupPolicyParentNode, BackupPolicyParentNode[])");
        }
        if (parentNode instanceof ViewTreeNode && (parentNode instanceof ViewTreeLeafNode) == false) {
            BackupPolicyNode nodeToSelect = null;

            // if the removed node was selected, select its previous
            // sibling or the parent
            if (nodes[0].equals(selectedTreeNode)) {
                if (nodeIndexes[0] > 0) {
                    // Index 2 lies before the removed child, so it names the same sibling whether
                    // or not the parent has already dropped the removed node.
                    nodeToSelect = (BackupPolicyNode) parentNode.getChild(nodeIndexes[0] - 1);
                } else {
                    nodeToSelect = parentNode;
                }
            }

            // The indexes and nodes come straight from the model event and must be in matching
            // order.
            treeModel.fireTreeNodesRemoved(this, getPathToRoot(parentNode), nodeIndexes, nodes);

            if (nodeToSelect != null) {
                tree.setSelectionPath(getTreePath(nodeToSelect));
            }
        }
    }

    /**
     * Nodes that are neither table rows nor tree nodes trigger a full table refresh. Table rows
     * are updated in place in the detail panel, and each tree node gets a node-changed event; a
     * node that is both gets both. Only the first node's type decides which branches run.
     */
    private void changeNodeInView(BackupPolicyNode[] nodes) {
        if (nodes.length > 0) {
            if ((nodes[0] instanceof PolicyTableRow) == false && (nodes[0] instanceof ViewTreeNode) == false) {
                refreshDisplayPanel();
            } else {
                if (nodes[0] instanceof PolicyTableRow) {
                    // for node children (table rows) of the selected
                    // node
                    PolicyTableRow[] rows = castToPolicyTableRowArray(nodes);
                    display.changeDisplay(rows);

                }
                if (nodes[0] instanceof ViewTreeNode) {
                    // for node children and node itself (table row and
                    // tree node)
                    for (int i = 0; i < nodes.length; i++) {
                        changeNodeInTree(nodes[i]);
                    }
                }
            }
        }
    }

    /**
     * Returns null as soon as any node is not a PolicyTableRow, rather than a partial array; for
     * example, [row, row, other] gives null.
     */
    private PolicyTableRow[] castToPolicyTableRowArray(BackupPolicyNode[] nodes) {
        PolicyTableRow[] rows = new PolicyTableRow[nodes.length];

        for (int i = 0; i < nodes.length; i++) {
            if ((nodes[i] instanceof PolicyTableRow) == false) {
                return null;
            }
            rows[i] = (PolicyTableRow) nodes[i];
        }

        return rows;
    }

    private void changeNodeInTree(BackupPolicyNode node) {
        // The detail panel is validated before the tree is notified.
        display.validate();

        if (node instanceof ViewTreeNode) {
            treeModel.fireTreeNodesChanged(node);
        }

        // Refreshing the table title casts the node, which relies on every CompositeNode also
        // being a PolicyTableRowCollection.
        if (node instanceof CompositeNode) {
            display.refreshTitle((PolicyTableRowCollection) node);
        }
    }

    /**
     * Like removeAllTreeNodeChildren, but the selection is restored only when the parent itself
     * was selected. The parent's table is refreshed in every case, including for leaf-type
     * parents.
     */
    private void changeNodeStructureInView(BackupPolicyParentNode parent) {
        if (parent instanceof ViewTreeNode && (parent instanceof ViewTreeLeafNode) == false) {
            boolean selected = parent.equals(selectedTreeNode);

            // Passing null for child indexes and children tells listeners that the whole subtree
            // under the path changed.
            treeModel.fireTreeStructureChanged(this, getPathToRoot(parent), null, null);

            if (selected) {
                tree.setSelectionPath(getTreePath((ViewTreeNode) parent));
            }
        }
        refreshDisplayPanel(parent);
    }

    /**
     * Installs a new root: fires a root change with the tree model as source, then selects the
     * root and scrolls to it. The selection goes through the tree's selection listener, which
     * updates selectedTreeNode and the table.
     */
    private void addNodeToView(BackupPolicyParentNode root) {
        treeModel.fireRootNodeChanged(treeModel, root);
        selectNode(root);
    }

    private void addNodeToView(ClassNode parent, BackupPolicyLeafNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(ClassNode, BackupPolicyLeafNode)");
        }
        // A leaf-type child of a ClassNode is added to the tree only; the detail panel is not
        // updated here.
        addNodeToTree(parent, child);
    }

    private void addNodeToView(ClassNode parent, AttributesNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(ClassNode, AttributesNode)");
        }
        // Both arguments are up-cast so that the call reaches the parent/child overload instead of
        // resolving back to this one.
        addNodeToView((BackupPolicyParentNode) parent, (BackupPolicyParentNode) child);
    }

    private void addNodeToView(BackupPolicyParentNode parent, BackupPolicyParentNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(): parent = " + parent + ", child = " + child);
        }
        // The child appears both in the tree and as a row of the parent's table.
        addNodeToTree(parent, child);
        display.addToDisplay(parent, child);
    }

    // add each item to the end of the table
    private void addNodeToView(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(): adding children to " + parent);
        }

        // Children are added one at a time in array order, so the rows keep that order.
        for (int i = 0; i < children.length; i++) {
            addNodeToView(parent, children[i]);
        }
    }

    /**
     * End nodes become table rows only; the tree is left alone.
     */
    private void addNodeToView(BackupPolicyLeafNode parent, BackupPolicyEndNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToView(): adding " + child + " to " + parent);
        }
        display.addToDisplay(parent, child);
    }

    /**
     * The child's index is taken from its own getParent(), so the model must have attached the
     * child to its parent before this event arrives.
     */
    private void addNodeToTree(BackupPolicyParentNode parent, BackupPolicyNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "addNodeToTree(): parent = " + parent + ", child = " + child);
        }
        treeModel.fireTreeNodesInserted(parent, child);
    }

    /**
     * Insertion affects only the detail panel, where the rows are placed relative to sibling.
     */
    private void insertNodeInView(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children, BackupPolicyEndNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "insertNodeInView(): inserting children in " + parent);
        }
        display.insertInDisplay(parent, children, sibling);
    }

    /**
     * The selection fires the tree's selection listener, which updates the panel's selected nodes;
     * the path is then scrolled into view.
     */
    @Override
    public void selectNode(ViewTreeNode node) {
        TreePath path = getTreePath(node);
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }

    /**
     * Expands the node, then scrolls so that as many of its children as fit are visible.
     */
    @Override
    public void expandNode(ViewTreeNode node) {
        TreePath treePath = getTreePath(node);
        tree.expandPath(treePath);
        scrollNodeAndChildren(node, treePath);
    }

    /**
     * Used for double-click navigation from the table; unlike expandNode it also selects the node.
     */
    private void expandAndSelectNode(ViewTreeNode treeNode) {
        TreePath treePath = getTreePath((BackupPolicyNode) treeNode);

        tree.expandPath(treePath);
        tree.setSelectionPath(treePath);
        scrollNodeAndChildren(treeNode, treePath);
    }

    /**
     * Scrolls to the last child that fits in the tree's visible row count. Example: 30 children
     * and 20 visible rows scroll to the child at index 19; 5 children scroll to index 4. A node
     * without children scrolls to its own path, and nodes that are not BackupPolicyParentNode are
     * not scrolled at all.
     */
    private void scrollNodeAndChildren(ViewTreeNode treeNode, TreePath treePath) {
        if (treeNode instanceof BackupPolicyParentNode) {
            BackupPolicyParentNode parent = (BackupPolicyParentNode) treeNode;
            int count = parent.getChildCount();
            if (count > 0) {
                int rowCount = tree.getVisibleRowCount();
                if (count > rowCount) {
                    count = rowCount;
                }
                treePath = treePath.pathByAddingChild(parent.getChild(count - 1));
            }
            tree.scrollPathToVisible(treePath);
        }
    }

    /**
     * The null checks on display guard calls made when building the detail panel failed in the
     * constructor.
     */
    void clearDisplayPanel() {
        if (display != null) {
            display.clear();
        }
    }

    void refreshDisplayPanel(BackupPolicyNode node) {
        if (display != null) {
            display.refresh(node);
        }
    }

    void refreshDisplayPanel() {
        if (display != null) {
            display.refresh();
        }
    }

    void debugPrintln(int level, String string) {
        Debug.println(this, level, string);
    }

    void errorPrintln(String string) {
        translator.errorPrintln(this, string);
    }

    /**
     * Topics are opened from the Main help set, with the panel's frame as owner.
     */
    private void showHelp(String helpID) {
        Util.showHelpTopic("Main", helpID, getParentWindow());
    }

    /**
     * ---------- begin BackupPoliciesModelListener interface
     * -------------
     *
     */
    @Override
    public void setRoot(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setRoot: " + e);
        }
        BackupPolicyParentNode root = e.getParent();
        // A non-null parent becomes the new root and is selected; null clears everything shown, as
        // detachFromModel does.
        if (root != null) {
            addNodeToView(root);
        } else {
            removeAllNodesFromView();
        }
    }

    @Override
    public void nodeStructureChanged(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodeStructureChanged: " + e);
        }
        BackupPolicyParentNode parent = e.getParent();
        // The parent is the node whose subtree was rebuilt; it stays selected if it was selected,
        // and its table is refreshed.
        changeNodeStructureInView(parent);
    }

    @Override
    public void nodesChanged(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodesChanged: " + e);
        }
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodesChanged() calling "
                    + "changeNodeInView(BackupPolicyNode[])");
        }
        changeNodeInView(e.getNodes());
        // NODE_STATE_PROPERTY fires after the view has been updated, so adapters re-check
        // enablement against the changed nodes.
        nodeStateChanged();
    }

    @Override
    public void compositeNodeAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "compositeNodeAdded: " + e);
        }
        try {
            // Only the first node of the event is used. A cast failure or any other error in the
            // view update is reported through ErrorDisplayUtil instead of propagating back to the
            // model.
            addNodeToView(e.getParent(), (CompositeNode) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void classNodeAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "classNodeAdded: " + e);
        }
        try {
            // The parent must be a ClassCollection and the first node a ClassNode; casting errors
            // are reported in the same way.
            addNodeToView((ClassCollection) e.getParent(), (ClassNode) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void attributesNodeAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "attributesNodeAdded: " + e);
        }
        try {
            // Resolves to the (ClassNode, AttributesNode) overload, which passes both on as parent
            // nodes.
            addNodeToView((ClassNode) e.getParent(), (AttributesNode) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void scheduleCollectionAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "scheduleCollectionAdded: " + e);
        }
        try {
            // The same pattern for the collection handlers from here on: the parent is cast to
            // ClassNode and only the first node of the event is added.
            addNodeToView((ClassNode) e.getParent(), (ScheduleCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void fileCollectionAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "fileCollectionAdded: " + e);
        }
        try {
            addNodeToView((ClassNode) e.getParent(), (FileCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void clientCollectionAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "clientCollectionAdded: " + e);
        }
        try {
            addNodeToView((ClassNode) e.getParent(), (ClientCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void endNodesAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesAdded: " + e);
        }
        try {
            // Several nodes take the array overload and one node the single overload; both end up
            // as rows only. The event's node array must be a BackupPolicyEndNode[] at run time, or
            // the cast fails and is reported.
            if (e.getNodes().length > 1) {
                this.addNodeToView((BackupPolicyLeafNode) e.getParent(), (BackupPolicyEndNode[]) e.getNodes());
            } else {
                this.addNodeToView((BackupPolicyLeafNode) e.getParent(), (BackupPolicyEndNode) e.getNodes()[0]);
            }
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void parentNodesInserted(BackupPoliciesModelEvent e) {
        // currently unsupported
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "parentNodesInserted: " + e + " -- currently not supported");
        }
    }

    @Override
    public void endNodesInserted(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesInserted: " + e);
        }
        // The node array must be a BackupPolicyEndNode[] at run time and the sibling an end node.
        // This handler has no try block, so a cast failure propagates to the caller.
        this.insertNodeInView((BackupPolicyLeafNode) e.getParent(), (BackupPolicyEndNode[]) e.getNodes(),
                (BackupPolicyEndNode) e.getSibling());
    }

    @Override
    public void parentNodesRemoved(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "parentNodesRemoved: " + e);
        }
        // Index array and node array come from the event in matching order; only their first
        // entries decide where the selection moves.
        this.removeNodeFromView(e.getParent(), (BackupPolicyParentNode[]) e.getNodes(), e.getNodeIndexes());
    }

    @Override
    public void endNodesRemoved(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesRemoved: " + e);
        }
        // The node array must be a BackupPolicyEndNode[] at run time; one node goes through the
        // single-node overload, which ends in the same table refresh.
        BackupPolicyEndNode[] nodes = (BackupPolicyEndNode[]) e.getNodes();
        if (nodes.length > 1) {
            this.removeNodeFromView(nodes);
        } else {
            this.removeNodeFromView(nodes[0]);
        }
    }

    @Override
    public void nodeChildrenRemoved(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodeChildrenRemoved: " + e);
        }
        // The tree subtree under the parent is rebuilt and the parent's table refreshed.
        removeNodeChildrenFromView(e.getParent());
    }

    /**
     * ---------- end BackupPoliciesModelListener interface -------------
     *
     */

    // Printing hooks
    // public interface PrintCapable.
    public boolean isPrintCapable() {
        // Printing requires a selected tree node; the detail panel then decides.
        BackupPolicyNode node = getSelectedTreeNode();
        if (node != null) {
            return display.isPrintCapable();
        } else {
            return false;
        }
    }

    // public interface PrintCapable. Return data flavor from detail
    // panel.
    public DocFlavor getDocFlavor() {
        // The flavor and the print data come from the detail panel without any selection check of
        // their own.
        return display.getDocFlavor();
    }

    // public interface PrintCapable. Return data from detail panel.
    public Object getPrintData(PageFormat userPageFormat) {
        return display.getPrintData(userPageFormat);
    }

    public boolean isExportable() {
        // Any selected tree node counts as exportable; getTransferable decides whether the node or
        // the table supplies the data.
        BackupPolicyNode node = getSelectedTreeNode();
        if (node != null) {
            return true;
        } else {
            return false;
        }
    }

    // Extract transfer data from the selected tree node or the detail panel
    public Transferable getTransferable() {
        // A node that is exportable supplies its own Transferable; otherwise the detail panel's
        // content is exported. The result is null when no tree node is selected.
        BackupPolicyNode node = getSelectedTreeNode();
        Transferable result = null;
        if (node != null) {
            if (node.isExportable()) {
                result = node.getTransferable();
            } else {
                result = display.getTransferable();
            }
        }
        return result;
    }

    @Override
    public Object[] getTablePopupObjects() {
        // The table popup items are built new on each call with useTreeMenu false. Unlike the tree
        // popup, this list ends with host properties.
        return new Object[]{getPopupMenuItemNewPolicy(false),
            getPopupMenuItemNewSchedule(false),
            getPopupMenuItemNewClient(false),
            getPopupMenuItemNewBackupSelection(false),
            getMenuItemInsert(false),
            getMenuItemDelete(false),
            getMenuItemChange(false),
            getMenuItemCopyTo(false),
            new JPopupMenu.Separator(),
            getMenuItemCut(false),
            getMenuItemCopy(false),
            getMenuItemPaste(false),
            new JPopupMenu.Separator(),
            getMenuItemRefresh(false),
            new JPopupMenu.Separator(),
            getMenuItemActivate(false),
            getMenuItemDeactivate(false),
            getMenuItemManualBackup(false),
            new JPopupMenu.Separator(),
            getMenuItemInstallSoftware(false),
            getMenuItemHostProperties(false)};
    }

    @Override
    public ColumnLayoutDelegatingAction getColumnLayoutDelegatingAction() {
        return columnLayoutAction;
    }

    @Override
    public SortDelegatingAction getSortDelegatingAction() {
        return sortAction;
    }

    @Override
    public FindDelegatingAction getFindDelegatingAction() {
        return findAction;
    }

    @Override
    public FilterDelegatingAction getFilterDelegatingAction() {
        return filterAction;
    }

    @Override
    public ClearFilterDelegatingAction getClearFilterDelegatingAction() {
        return clearFilterAction;
    }

    @Override
    public SizetoDataDelegatingAction getSizetoDataDelegatingAction() {
        return sizetodataAction;
    }

    // Adapts the backup policy node tree to the AbstractTreeModel,
    // overriding only a few of its methods.
    class TreeModel extends AbstractTreeModel {
        /**
         * The tree model answers every query from the live node objects, while the panel fires
         * change events on it explicitly. getRoot reads the panel's model field, so the tree is
         * empty whenever no model is attached.
         */
        void fireTreeNodesChanged(BackupPolicyNode node) {
            fireTreeNodeChanged(this, getTreePath(node));
        }

        void fireTreeNodesInserted(BackupPolicyParentNode parent, BackupPolicyNode node) {
            fireTreeNodesInserted(parent, new BackupPolicyNode[]{node});
        }

        void fireTreeNodesInserted(BackupPolicyParentNode parent, BackupPolicyNode[] nodes) {
            fireTreeNodesInserted(this, getPathToRoot(parent), getChildIndexes(nodes), nodes);
        }

        /**
         * The first node's parent is used for every index, so all nodes must share that parent. A
         * null or empty array gives null indexes.
         */
        private int[] getChildIndexes(BackupPolicyNode[] nodes) {
            BackupPolicyParentNode parent = null;
            if (nodes != null && nodes.length > 0) {
                parent = nodes[0].getParent();
            }
            return getChildIndexes(parent, nodes);
        }

        private int[] getChildIndexes(BackupPolicyParentNode parent, BackupPolicyNode[] nodes) {
            int[] indexes = null;
            if (nodes != null && parent != null) {
                indexes = new int[nodes.length];
                for (int i = 0; i < indexes.length; i++) {
                    indexes[i] = parent.getIndexOfChild(nodes[i]);
                }
            }
            return indexes;
        }

        @Override
        public int getIndexOfChild(Object parent, Object child) {
            // Objects that are not parent nodes have no children and report -1.
            if (parent instanceof BackupPolicyParentNode) {
                return ((BackupPolicyParentNode) parent).getIndexOfChild((BackupPolicyNode) child);
            }
            return -1;
        }

        @Override
        public boolean isLeaf(Object node) {
            // Leaf status comes from the ViewTreeLeafNode marker, not from the child count. A
            // marked parent node shows as a leaf even when it has children, and getChildCount
            // agrees by returning 0 for it.
            return node instanceof ViewTreeLeafNode;
        }

        @Override
        public int getChildCount(Object parent) {
            // This keeps the tree from listing a marked node's children; those appear only in the
            // detail table.
            if (parent instanceof BackupPolicyParentNode && (parent instanceof ViewTreeLeafNode) == false) {
                return ((BackupPolicyParentNode) parent).getChildCount();
            }
            return 0;
        }

        @Override
        public Object getChild(Object parent, int index) {
            if (parent instanceof BackupPolicyParentNode) {
                return ((BackupPolicyParentNode) parent).getChild(index);
            }
            return null;
        }

        @Override
        public Object getRoot() {
            // The root is the model's current root node, read fresh on each call.
            if (model != null) {
                return model.getRootNode();
            } else {
                return null;
            }
        }
    }

    private TreePath getTreePath(ViewTreeNode node) {
        return getTreePath((BackupPolicyNode) node);
    }

    /**
     * Builds the path by following getParent from the node up to the root.
     */
    private TreePath getTreePath(BackupPolicyNode node) {
        return new TreePath(getPathToRoot(node));
    }

    private Object[] getPathToRoot(BackupPolicyNode node) {
        // A null node starts the walk at the panel itself, which ends the walk, so the result is a
        // one-element path holding the panel.
        Object pathElement = (node != null ? node : this);
        return getPathToRoot(pathElement, 0);
    }

    /**
     * Recurses upward, counting depth, allocates the array once at the top and fills it on the way
     * back with the root first. Example for root R, child P and grandchild S: (S,0) calls (P,1),
     * then (R,2), then (null,3), which allocates length 3; then R goes to index 3-3=0, P to 1 and
     * S to 2, giving [R, P, S].
     */
    private Object[] getPathToRoot(Object node, int depth) {
        Object[] retNodes;

        if (node == null) {
            if (depth == 0) {
                // Only a null at depth 0 returns null; the single-argument overload never passes
                // that, since it substitutes the panel for null.
                return null;
            } else {
                retNodes = new Object[depth];
            }
        } else {
            depth++;
            if (node.equals(this)) {
                retNodes = new Object[depth];
            } else {
                // Anything other than the panel must be a BackupPolicyNode at this point.
                Object parent = ((BackupPolicyNode) node).getParent();

                retNodes = getPathToRoot(parent, depth);
            }
            // depth was incremented for this node, so length minus depth is its slot counted from
            // the root.
            retNodes[retNodes.length - depth] = node;
        }

        return retNodes;
    }

    // property listener that enables cut and copy when the selected node
    // changes, and paste when the selected tree node or the clipboard
    // content changes.
    class CutCopyPastePropertyListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            String name = event.getPropertyName();
            // Both selections are read fresh on every event. Cut and copy depend only on the first
            // selected node being a TransferableNode; the other nodes are checked when
            // createTransferable copies them into a TransferableNode array.
            BackupPolicyNode[] nodes = getSelectedNode();
            BackupPolicyNode treeNode = getSelectedTreeNode();

            if (SELECTED_NODE_PROPERTY.equals(name)) {
                // cut, copy
                getVTransferHandler().getVCutAction().setEnabled(nodes != null && nodes.length > 0 && (nodes[0] instanceof TransferableNode));
                getVTransferHandler().getVCopyAction().setEnabled(nodes != null && nodes.length > 0 && (nodes[0] instanceof TransferableNode));
            } else if (SELECTED_TREE_NODE_PROPERTY.equals(name)) {
                // Paste depends only on the selected tree node, because transfer always imports
                // into it.
                getVTransferHandler().getVPasteAction().setEnabled(treeNode != null && isPasteEnabled(treeNode));
            } else if (CLIPBOARD_CONTENT_PROPERTY.equals(name)) {
                // A change of clipboard content recomputes paste the same way as a change of tree
                // selection.
                getVTransferHandler().getVPasteAction().setEnabled(treeNode != null && isPasteEnabled(treeNode));
            }
        }

        private boolean isPasteEnabled(BackupPolicyNode node) {
            // Paste is possible when a flavor the node imports matches a clipboard flavor both by
            // equals and by human-presentable name. DataFlavor.equals ignores that name, so two
            // flavors with the same MIME type and class but names A and B do not match here.
            DataFlavor[] nodeFlavors = node.getSupportedDataFlavorsForImport();

            if (nodeFlavors == null || nodeFlavors.length == 0) {
                return false;
            }

            // A null flavor list from the clipboard disables paste.
            DataFlavor[] clipFlavors = getVTransferHandler().getClipboardContentsDataFlavors();

            if (clipFlavors == null) {
                return false;
            }

            for (int i = 0; i < nodeFlavors.length; i++) {
                for (int j = 0; j < clipFlavors.length; j++) {
                    if (nodeFlavors[i].equals(clipFlavors[j]) && nodeFlavors[i].getHumanPresentableName().equals(clipFlavors[j].getHumanPresentableName())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    VTransferHandler getVTransferHandler() {
        return transferHandler;
    }

    // import and export of nodes for cut, copy, paste and drag and drop
    class PolicyPanelTransfer implements TransferImport, TransferExport {
        /**
         * Nodes exported by the last createTransferable, index-aligned with transferSuccess;
         * transferComplete clears both after a move.
         */
        BackupPolicyNode[] nodeData = null;
        /**
         * Per-node import results for the last export from this panel. transfer takes the
         * duplicate-name path whenever this is non-null, that is after createTransferable has run
         * and until transferComplete clears it on a move.
         */
        boolean[] transferSuccess = null;

        @Override
        public boolean transfer(JComponent c, Transferable t, boolean isDrag) {
            // check node to see if it implements transferable node
            BackupPolicyNode node = (BackupPolicyNode) tree.getSelectedObject();

            // Imports into the tree's selected node, not the drop location, and uses only that
            // node's first import flavor. The import succeeds when the node imports the flavor and
            // the data can be read.
            DataFlavor[] flavors = node.getSupportedDataFlavorsForImport();

            if (flavors == null || flavors.length == 0) {
                return false;
            }

            // we checked canTransfer, so use first flavor
            if (!t.isDataFlavorSupported(flavors[0])) {
                return false;
            }

            // now get the transferData
            TransferObject[] data = null;
            try {
                // The data must be a TransferObject array, as the TransferObjectTransferable built
                // in createTransferable provides.
                data = (TransferObject[]) t.getTransferData(flavors[0]);
            } catch (UnsupportedFlavorException e) {
                return false; // error
            } catch (IOException e) {
                return false; // error
            }

            // the data was exported from this panel; record the import
            // results so the cut nodes can be deleted afterwards
            boolean successVal = false;
            // Duplicate client or schedule names are resolved before the import, and the per-node
            // results are then mapped back onto the exported nodes so that transferComplete can
            // delete the moved ones.
            if (this.transferSuccess != null) {

                // Check for duplicate node names and prompt user to choose whether to
                // overwrite, keep both, or don't copy

                ArrayList<TransferObject> newData = new ArrayList<>();
                // The unfiltered array is kept so the import results can later be lined up with
                // the original export order.
                TransferObject[] originalData = data;
                // One dialog serves the whole batch, so its choice to apply the answer to later
                // conflicts carries across items.
                PasteOptionsDialog pasteOptionsDialog = new PasteOptionsDialog(getFrame());
                // Names handed out during this paste, so that two pasted items never receive the
                // same new name.
                ArrayList<String> alreadyAddedNodeList = new ArrayList<>();
                if (node instanceof ClientCollection) {
                    for (int i = 0; i < data.length; i++) {
                        ClientNode.ClientNodeTransferObject o = (ClientNode.ClientNodeTransferObject) data[i];
                        ClientNode selectedNode = ((ClientCollection) node).getClient(o.getClientName());
                        // A new name is computed for every item, including those without a
                        // conflict, which also records the item's name in alreadyAddedNodeList.
                        String newName = getNewNodeName(alreadyAddedNodeList, o.getClientName(), node);
                        if (selectedNode != null) {
                            // The dialog appears for a conflict unless the user chose to reuse the
                            // answer for later conflicts and an answer exists.
                            if (!pasteOptionsDialog.doForNextConflicts() || pasteOptionsDialog.getPasteOptions() == null) {
                                pasteOptionsDialog.initialize(newName, LocalizedString.CLIENT_LOWERCASE_STRING);
                                pasteOptionsDialog.setVisible(true);
                            }
                            // A null option leaves the item out of the paste.
                            if (pasteOptionsDialog.getPasteOptions() != null) {
                                switch (pasteOptionsDialog.getPasteOptions()) {
                                    // copy-replace keeps the original name.
                                    case "copy-replace" -> {
                                        newData.add(o);
                                    }
                                    // keep-both renames the transfer object in place to the
                                    // generated name; for example web1 becomes copy_of_web1 when a
                                    // client web1 already exists.
                                    case "keep-both" -> {
                                        newData.add(o);
                                        o.setClientName(newName);
                                    }
                                    // dont-copy and any unknown value leave the item out.
                                    case "dont-copy" -> {
                                    }
                                    default -> {
                                    }
                                }
                            }
                        } else {
                            // Items without a name clash are always pasted unchanged.
                            newData.add(o);
                        }
                    }
                    data = newData.toArray(new TransferObject[0]);
                } else if (node instanceof ScheduleCollection) {
                    // The same conflict handling for schedules, keyed on the schedule name.
                    for (int i = 0; i < data.length; i++) {
                        ScheduleInfo o = (ScheduleInfo) data[i];
                        ScheduleNode selectedNode = ((ScheduleCollection) node).getBackupSchedule(o.getScheduleName());

                        String newNodeName = getNewNodeName(alreadyAddedNodeList, o.getScheduleName(), node);
                        if (selectedNode != null) {
                            if (!pasteOptionsDialog.doForNextConflicts() || pasteOptionsDialog.getPasteOptions() == null) {
                                pasteOptionsDialog.initialize(newNodeName, LocalizedString.SCHEDULE_LOWERCASE_STRING);
                                pasteOptionsDialog.setVisible(true);
                            }
                            if (pasteOptionsDialog.getPasteOptions() != null) {
                                switch (pasteOptionsDialog.getPasteOptions()) {
                                    case "copy-replace" -> {
                                        newData.add(o);
                                    }
                                    case "keep-both" -> {
                                        newData.add(o);
                                        o.setScheduleName(newNodeName);
                                    }
                                    case "dont-copy" -> {
                                    }
                                    default -> {
                                    }
                                }
                            }
                        } else {
                            newData.add(o);
                        }
                    }
                    data = newData.toArray(new TransferObject[0]);
                }

                if (pasteOptionsDialog.isModal()) {
                    pasteOptionsDialog.dispose();
                }
                // Imports through the manager and the panel, which are the same objects that
                // getOperationDelegate and getView return.
                boolean[] importResults = node.importTransferable(manager, BackupPoliciesPanel.this, data);
                // mapImportResults receives both arrays so results for the filtered data can be
                // placed back at the original export positions; transferComplete reads this array
                // to decide which nodes to delete.
                this.transferSuccess = BackupPoliciesUtil.mapImportResults(originalData, data, importResults);
                // This path reports success whatever the individual results; per-node success
                // lives only in transferSuccess.
                successVal = true;
            } else {
                boolean[] worked = node.importTransferable(getOperationDelegate(), getView(), data);
                // All or nothing: no results, or a single false result, fails the whole transfer.
                if (worked == null || worked.length == 0) {
                    successVal = false;
                } else {
                    successVal = true;
                    for (int i = 0; i < worked.length; i++) {
                        successVal = successVal && worked[i];
                    }
                }
            }

            return successVal;
        }

        /**
         * Returns nodeText unchanged when neither the target collection nor earlier items of this
         * paste use it. Otherwise it tries copy_of_ plus the name, then the same with _1, _2 and
         * so on until a name is free. Example: with daily and copy_of_daily existing, pasting
         * daily yields copy_of_daily_1. The returned name is always added to alreadyAddedNodeList.
         */
        public String getNewNodeName(ArrayList<String> alreadyAddedNodeList, String nodeText, BackupPolicyNode node) {
            String newNodeName = nodeText;
            ArrayList<String> nodeNameList = new ArrayList<>();
            BackupPolicyNode[] children = null;
            // Only schedule and client collections are scanned; for other targets only names from
            // this paste count.
            if (node instanceof ScheduleCollection) {
                children = ((ScheduleCollection) node).getChildren();
            } else if (node instanceof ClientCollection) {
                children = ((ClientCollection) node).getChildren();
            }
            if (children != null) {
                for (BackupPolicyNode child : children) {
                    String nodeName = child.getNodeString();
                    // Null or empty node strings are not collected.
                    if (nodeName != null && !nodeName.isEmpty()) {
                        nodeNameList.add(nodeName);
                    }
                }
            }

            if (nodeNameList.contains(newNodeName) || alreadyAddedNodeList.contains(newNodeName)) {
                String tempNodeName = "copy_of_" + nodeText;
                boolean found = false;
                int nodeCopyNumber = 0;
                while (!found) {
                    if (alreadyAddedNodeList.contains(tempNodeName) || nodeNameList.contains(tempNodeName)) {
                        nodeCopyNumber++;
                        tempNodeName = "copy_of_" + nodeText + "_" + nodeCopyNumber;
                    } else {
                        found = true;
                    }
                }
                newNodeName = tempNodeName;
            }
            alreadyAddedNodeList.add(newNodeName);
            return newNodeName;
        }

        /**
         * Accepts when any offered flavor equals any flavor the selected tree node imports; unlike
         * isPasteEnabled it does not compare presentable names. transfer later uses only the
         * node's first flavor.
         */
        @Override
        public boolean canTransfer(JComponent c, DataFlavor[] transferFlavors) {
            // get the node
            BackupPolicyNode node = (BackupPolicyNode) tree.getSelectedObject();

            // get all data flavors the node supports as data targets
            DataFlavor[] nodeFlavors = node.getSupportedDataFlavorsForImport();

            if (nodeFlavors == null) {
                return false;
            }

            for (int i = 0; i < transferFlavors.length; i++) {
                for (int j = 0; j < nodeFlavors.length; j++) {
                    if (transferFlavors[i].equals(nodeFlavors[j])) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean canTransfer(JComponent c, Point p) {
            // A drop is accepted only when the tree reports exactly one insert location and that
            // node is not a CompositeNode.
            TreePath[] paths = tree.getInsertLocation();
            if (paths != null && paths.length == 1) {
                BackupPolicyNode node = (BackupPolicyNode) paths[0].getLastPathComponent();
                return !(node instanceof CompositeNode);
            }
            return false;
        }

        /**
         * Exports the current table selection: the given table becomes the detail panel's selected
         * table, the selection is rebuilt from it, and nodeData and an all-false transferSuccess
         * are recorded. The Transferable carries the first node's flavors for all the data.
         */
        @Override
        public Transferable createTransferable(JComponent c) {
            // make sure selected table is updated
            if (c instanceof JVTable) {
                // Updating the selected table first makes getSelectedObjects below read the table
                // that started the export.
                display.updateSelectedTable((JVTable) c);
            }
            setSelectedNode(display.getSelectedObjects());

            BackupPolicyNode[] nodes = BackupPoliciesPanel.this.getSelectedNode();
            if (nodes == null || nodes.length == 0) {
                return null;
            }

            // verify the nodes are transferable nodes
            TransferableNode[] transferNodes = new TransferableNode[nodes.length];
            // The copy fails with ArrayStoreException when any node is not a TransferableNode; the
            // export is then refused with null.
            try {
                System.arraycopy(nodes, 0, transferNodes, 0, nodes.length);
            } catch (java.lang.ArrayStoreException e) {
                return null;
            }

            // Setting transferSuccess here is what makes a later paste in this panel take the
            // duplicate-name path.
            TransferObject[] data = new TransferObject[nodes.length];
            this.nodeData = nodes;
            this.transferSuccess = new boolean[nodes.length];

            for (int i = 0; i < transferNodes.length; i++) {
                data[i] = transferNodes[i].getTransferObject();
                this.transferSuccess[i] = false;
            }

            // After cut or copy, paste stays enabled unless the selected tree node is a
            // CompositeLeafNode.
            getVTransferHandler().getVPasteAction().setEnabled(!(getSelectedTreeNode() instanceof CompositeLeafNode));

            return new TransferObjectTransferable(transferNodes[0].getDataFlavors(), data);
        }

        @Override
        public int getTransferActions(JComponent c, boolean isDrag) {
            // Drags only copy; clipboard use allows copy or move, and only a move leads to
            // deletion in transferComplete.
            return (isDrag ? TransferHandler.COPY : TransferHandler.COPY_OR_MOVE);
        }

        @Override
        public void transferComplete(JComponent c, boolean success, int action) {
            // on a move, delete the nodes that were pasted successfully
            if ((action & TransferHandler.MOVE) != 0) {
                // Only a move does anything. The clipboard is first marked as emptied, from true
                // to false, so paste enablement is recomputed.
                BackupPoliciesPanel.this.changes.firePropertyChange(CLIPBOARD_CONTENT_PROPERTY, Boolean.valueOf(true), Boolean.valueOf(false));
                // get count of successes
                int rmCount = 0;

                // Nothing to delete when no export was recorded.
                if (this.transferSuccess == null || this.transferSuccess.length == 0) {
                    return;
                }
                for (int i = 0; i < this.transferSuccess.length; i++) {
                    if (this.transferSuccess[i]) {
                        rmCount++;
                    }
                }
                // Example: nodeData [A, B, C] with transferSuccess [true, false, true] gives
                // rmCount 2 and successNodes [A, C].
                BackupPolicyNode[] successNodes = new BackupPolicyNode[rmCount];

                int counter = 0;
                for (int i = 0; i < this.transferSuccess.length; i++) {
                    if (this.transferSuccess[i]) {
                        successNodes[counter] = this.nodeData[i];
                        counter++;
                    }
                }

                // Deletion goes through the first successful node, with the whole array.
                if (successNodes != null && successNodes.length > 0) {
                    successNodes[0].delete(manager, successNodes, BackupPoliciesPanel.this);
                }

                // The state is cleared so the next paste takes the plain import path.
                this.nodeData = null;
                this.transferSuccess = null;
            }
        }
    }

    @Override
    public void oracleInstanceCollectionAdded(BackupPoliciesModelEvent e) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "oracleInstanceCollectionAdded: " + e);
        }
        try {
            // Same pattern as the other collection handlers: the parent is cast to ClassNode, only
            // the first node is added, and errors are reported instead of thrown.
            addNodeToView((ClassNode) e.getParent(), (OracleInstanceCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent e) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "oracleInstanceGroupCollectionAdded: " + e);
        }
        try {
            addNodeToView((ClassNode) e.getParent(), (OracleInstanceGroupCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void sqlInstanceCollectionAdded(BackupPoliciesModelEvent e) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "sqlInstanceCollectionAdded: " + e);
        }

        try {
            addNodeToView((ClassNode) e.getParent(), (SqlInstanceCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void sqlAvailabilityGrpCollectionAdded(BackupPoliciesModelEvent e) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "sqlAvailabilityGrpCollectionAdded: " + e);
        }
        try {
            // The SQL handlers follow the same rule: the event's first node is added under its
            // policy node.
            addNodeToView((ClassNode) e.getParent(), (SqlAvailabilityGrpCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void sqlInstanceGroupCollectionAdded(BackupPoliciesModelEvent e) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "sqlInstanceGroupCollectionAdded: " + e);
        }
        try {
            addNodeToView((ClassNode) e.getParent(), (SqlInstanceGroupCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void excludeFileCollectionAdded(BackupPoliciesModelEvent e) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "excludeFileCollectionAdded: " + e);
        }
        try {
            // The collection type is written fully qualified here; the handling matches the other
            // collection handlers.
            addNodeToView((ClassNode) e.getParent(),
                    (vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }

    @Override
    public void nasArrayCollectionAdded(BackupPoliciesModelEvent e) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nasArrayCollectionAdded: " + e);
        }
        try {
            // NAS storage collections are added under their policy node in the same way.
            addNodeToView((ClassNode) e.getParent(),
                    (vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection) e.getNodes()[0]);
        } catch (Exception ex) {
            ErrorDisplayUtil.handleException(ex, this);
        }
    }
}
