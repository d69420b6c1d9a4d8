/*
 * Builds the Swing panel for managing deployment policies. A tree of policy nodes sits on the
 * left, and a detail panel of tables on the right shows the children of the selected tree node;
 * menus, a toolbar and popup menus surround them. Once the panel is first shown, it opens the
 * shared DeploymentPoliciesModel, registers itself as its listener and may ask the manager to load
 * data. From then on, model events add, change or remove nodes in the tree and the detail panel.
 * Selections from the tree, the detail panel and focus changes all end up in selectedNode and
 * selectedTreeNode, and each change is broadcast as a property event to the operation adapters and
 * to the cut/copy/paste listener. Operations act on the "active" nodes: the detail-panel
 * selection, or else a proxy for the selected tree node. Cut, copy and paste go through a
 * VTransferHandler whose callbacks are in PolicyPanelTransfer, which also resolves name clashes
 * for pasted clients and schedules.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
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
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.deploymentmgmt.common.DefaultOperationContext;
import vrts.nbu.admin.deploymentmgmt.common.OperationFactory;
import vrts.nbu.admin.deploymentmgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.NewClientAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.NewPolicyAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.NewScheduleAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.CompositeLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.CompositeNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyEndNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyParentNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModel;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModelEvent;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModelListener;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.CommandAdapter;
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
 * Deployment Policy Management main panel. Shows policies in a tree and in the
 * table panel associated with the currently selected node in the tree.
 */
public class DeploymentPoliciesPanel extends UIComponent implements LocalizedConstants, DeploymentPoliciesModelListener, BackupPoliciesView, OperationConsumer,
NBUHelpConstants, Exportable, PrintCapable,
DeploymentPoliciesDetailPanel.MenuActionSource, BackupPoliciesMessageLogger,NBUConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Debug level checked by Debug.doDebug before each per-event trace message in this class, so
	 * the string concatenation is skipped when that level is off.
	 */
	public final static int      DEBUG_LEVEL                        = 8;
	/**
	 * Separate debug level; within this class it is used only to log the start and end of
	 * loadModelData.
	 */
	public final static int      TIMING_DEBUG_LEVEL                 = 8192;

	/**
	 * initial panel height.
	 */
	public final static int      PANEL_HEIGHT                       = 550;

	/**
	 * initial panel width.
	 */
	public final static int      PANEL_WIDTH                        = 800;

	/**
	 * initial tree width.
	 */
	public final static int      TREE_WIDTH                         = 266;

	/**
	 * Fired by setSelectedTreeNode with the old and new tree nodes. Paste enablement, the
	 * tree-based "treeEnabled" action value and the argument supplier's update notice are all
	 * recomputed from it.
	 */
	public static final String   SELECTED_TREE_NODE_PROPERTY        = "selectedTreeNode";

	/**
	 * Fired by setSelectedNode(DeploymentPolicyNode[]) with the old and new selection arrays;
	 * operation adapters and cut/copy enablement react to it.
	 */
	public static final String   SELECTED_NODE_PROPERTY             = "selectedNode";

	/**
	 * Fired by viewFocusChanged with the component that gained focus as the new value;
	 * ViewFocusPropertyAdapter turns it into a new selection.
	 */
	public static final String   VIEW_FOCUS_PROPERTY                = "viewFocus";

	/**
	 * Fired with null old and new values. PropertyChangeSupport still delivers such an event, so
	 * every listener rechecks enablement after a model change.
	 */
	public static final String   NODE_STATE_PROPERTY                = "nodeState";

	/**
	 * Fired by transferComplete after a MOVE, with true then false as values so the event is not
	 * suppressed as unchanged; it makes paste enablement be recomputed.
	 */
	public static final String   CLIPBOARD_CONTENT_PROPERTY         = "clipboardContent";

	/**
	 * An action event whose command equals this string is treated by getSelectedNode(ActionEvent)
	 * as coming from the tree, so the operation uses the selected tree node instead of the
	 * detail-panel selection.
	 */
	static final String          TREE_MENU_COMMAND                  = "Tree Menu Command";

	/**
	 * Carries out node operations and data loading; it is also what getOperationDelegate hands to
	 * the nodes.
	 */
	DeploymentPoliciesManager    manager                            = null;

	/**
	 * Supplies the subject and server name used to open the model, shows status text, and receives
	 * the "update_internal_state" event from ExportPropertyAdapter.
	 */
	UIArgumentSupplier           argumentSupplier                   = null;

	private JPanel               mainPanel;

	private MessageDisplayer     messageDisplayer;

	private JToolBar             jToolBar;

	private JVTreePane           treePane;

	private JVTree               tree;

	private TreeModel            treeModel;

	private CommonSplitterPane   splitterPanel;

	private DeploymentPoliciesDetailPanel display;

	/**
	 * Null until openModel runs on first display, and null again after detachFromModel; reads and
	 * writes in open/attach/detach are made under the panel's own lock.
	 */
	private DeploymentPoliciesModel model                        = null;

	/**
	 * Filled lazily by getFrame; while Util.getFrame returns null, each call tries again.
	 */
	private Frame                privateFrame                       = null;

	private JMenuBar             jMenuBar;

	/**
	 * Set to true when the startup task is queued and cleared by closeApp; StartupFinisher checks
	 * it, so a panel closed before it was shown never loads the model.
	 */
	private boolean              appOpen                            = false;

	// this is the "focus" node(s) of the DeploymentPoliciesDetailPanel
	// if DeploymentPoliciesDetailPanel has focus, this data reflects what
	// is selected in DeploymentPoliciesDetailPanel, otherwise it is what is
	// selected
	// in the tree
	// the following variables should only be accessed using the associated
	// methods

	private DeploymentPolicyNode  selectedNode[]               = null;

	// the node currently selected in the tree
	private DeploymentPolicyNode  selectedTreeNode             = null;

	/**
	 * Path of selectedTreeNode, recomputed whenever that node changes; removeAllTreeNodeChildren
	 * uses it to tell whether the selection lies inside a subtree being rebuilt.
	 */
	private TreePath          selectedTreePath                 = null;

	/**
	 * Component that last gained permanent focus. When setSelectedNode receives no nodes, it falls
	 * back to the tree selection only if this equals the tree.
	 */
	private Component         viewFocus                        = null;

	/**
	 * Shared by all panels; used only to route errorPrintln output.
	 */
	private static BackupPolicyObject    translator    = new BackupPolicyObject();

	/**
	 * Created once in the constructor and shared by the panel, the tree, the cut/copy/paste menu
	 * items and the toolbar buttons.
	 */
	private VTransferHandler     transferHandler;

	/**
	 * These delegating actions are created as a side effect of building the Edit and View menus
	 * and are null before that. The constructor therefore builds the menu bar before the toolbar,
	 * whose filter buttons use filterAction and clearFilterAction; the getters near the end of the
	 * class hand the actions to the detail panel.
	 */
	private SortDelegatingAction sortAction;
	private ColumnLayoutDelegatingAction columnLayoutAction;
	private SizetoDataDelegatingAction sizetodataAction;
	private FindDelegatingAction findAction;
	private FilterDelegatingAction filterAction;
	private ClearFilterDelegatingAction clearFilterAction;

	/**
	 * Each operation adapter below is one object, and the same instance is passed to every menu
	 * item, popup item and toolbar button built for that operation.
	 */
	private HelpAdapter          helpAdapter                        = new HelpAdapter();

	private ManualDeploymentAdapter              manualDeploymentAdapter                        = new ManualDeploymentAdapter();

	private ActivateAdapter              activateAdapter                        = new ActivateAdapter();

	private DeactivateAdapter            deactivateAdapter                      = new DeactivateAdapter();

	private RefreshAdapter               refreshAdapter                         = new RefreshAdapter();

	/**
	 * These four adapters get the panel as their OperationConsumer, through which they ask for the
	 * nodes an action applies to.
	 */
	private DeleteAdapter                deleteAdapter                          = new DeleteAdapter(this);

	private NewPolicyAdapter             newPolicyAdapter                       = new NewPolicyAdapter(this);

	private NewScheduleAdapter              newScheduleAdapter                     = new NewScheduleAdapter(this);

	private NewClientAdapter              newClientAdapter                     = new NewClientAdapter(this);

	private ChangeAdapter                changeAdapter                          = new ChangeAdapter();

	/**
	 * Created in addEventDispatchers around changeAdapter; processDoubleClickOperation uses it to
	 * fire the Change action when a node is double-clicked.
	 */
	private EventDispatcher              changeEventDispatcher;              

	private CopyToAdapter                copyToAdapter                          = new CopyToAdapter();

	private ViewFocusPropertyAdapter     viewFocusPropertyAdapter               = new ViewFocusPropertyAdapter();

	private ExportPropertyAdapter        exportPropertyAdapter                  = new ExportPropertyAdapter();

	private TreeSelectionAdapter         treeSelectionAdapter                   = new TreeSelectionAdapter();

	private DisplaySelectionAdapter      displaySelectionAdapter                = new DisplaySelectionAdapter();

	private ViewFocusChangeAdapter       viewFocusChangeAdapter                 = new ViewFocusChangeAdapter();

	/**
	 * Source of every panel property event; listeners registered through addPropertyChangeListener
	 * receive all property names and filter for the ones they need.
	 */
	private PropertyChangeSupport        changes                            = new PropertyChangeSupport(this);

	/**
	 * The order of construction matters. The transfer handler must exist before any menu item or
	 * toolbar button that asks for its cut, copy or paste action. The menus create the delegating
	 * actions used by the toolbar. The tree must exist before selection is reset, because
	 * setSelectedNode compares the tree with viewFocus. The model is not touched here at all;
	 * queueStartupTask defers that until the panel is showing.
	 */
	DeploymentPoliciesPanel(DeploymentPoliciesManager manager,
			UIArgumentSupplier argumentSupplier) {

		this.manager            = manager;
		this.argumentSupplier   = argumentSupplier;
		String treeTitle        = TREE_TITLE;
		// One PolicyPanelTransfer object is both the import and the export side, so state cached
		// at cut or copy time is still there when the paste and its completion arrive.
		PolicyPanelTransfer transferer  = new PolicyPanelTransfer();

		// create the drag and drop capable transfer handler and attach it to
		// the view component.
		transferHandler	 = new VTransferHandler(transferer, transferer);
		transferHandler.setDoneOnCut(false);

		// tell the view to use this transfer handler
		setTransferHandler(transferHandler);

		// build main menu
		jMenuBar = buildJMenuBar();

		// create container to hold all the components
		mainPanel = new JPanel();
		// The splitter pane is added to the centre of this layout further down; the toolbar is
		// left to the code that places this panel.
		mainPanel.setLayout(new BorderLayout(0, 0));

		// get the message displayer
		messageDisplayer = getMessageDisplayer();

		// make this object the content of something else
		setContent(mainPanel);

		// create and register various event dispatchers
		addEventDispatchers();

		// build toolbar
		jToolBar = buildJToolBar();

		// don't add toolbar here; users of us have to position buttons
		// themselves

		//
		// create the horizontal divider (splitter)
		//
		Debug.println("making splitter");
		splitterPanel = CommonSplitterPane.getInstance(0, false);
		mainPanel.add(splitterPanel.getPane(), "Center");

		//
		// create the left-hand tree view with associated scroller
		//
		Debug.println("making tree");

		// The model returns the data model's root node, which is null until the model is opened,
		// so the tree starts empty.
		treeModel = new TreeModel();
		treePane = new JVTreePane(treeModel);
		tree = treePane.getTree();
		// The tree shares the panel's transfer handler, so dragging and pasting onto tree nodes go
		// through PolicyPanelTransfer.
		tree.setTransferHandler(transferHandler);
		tree.setCellRenderer(new DefaultVTreeCellRenderer());

		tree.setRootCollapsible(false);
		tree.setEnabledRightClickSelection(true);
		tree.setLargeModel(true);
		treePane.setTreeTitleText(treeTitle);
		treePane.setPreferredSize(new Dimension(TREE_WIDTH,
				PANEL_HEIGHT));
		splitterPanel.setLeftComponent(treePane);
		Debug.println("added tree");

		//
		// create the right-hand detail panel
		//
		display = new DeploymentPoliciesDetailPanel(this, this);
		splitterPanel.setRightComponent(display);

		//
		// build popup menu and associate it with the tree
		//
		CommonPopupMenu treePopup = buildTreePopupMenu();
		treePopup.armMouse(tree);

		// register various listeners
		tree.addTreeSelectionListener(    treeSelectionAdapter);
		// The same adapter also handles tree action events and treats them like a double-click on
		// the selected tree node.
		tree.addActionListener(           treeSelectionAdapter);
		display.addItemListener(      displaySelectionAdapter);

		// register adapter to listen for changes to focus on the tree
		// and on the detail panel
		viewFocusChangeAdapter.registerFocusChangeListener(tree);
		// The detail panel matches the more specific overload, which installs the adapter through
		// setViewFocusChangeListener instead of a plain focus listener on the panel.
		viewFocusChangeAdapter.registerFocusChangeListener(display);

		// register various listeners...
		addPropertyChangeListener(newPolicyAdapter);
		addPropertyChangeListener(newScheduleAdapter);
		addPropertyChangeListener(newClientAdapter);
		addPropertyChangeListener(deleteAdapter);
		addPropertyChangeListener(changeAdapter);
		addPropertyChangeListener(copyToAdapter);
		addPropertyChangeListener(refreshAdapter);
		addPropertyChangeListener(manualDeploymentAdapter);
		addPropertyChangeListener(activateAdapter);
		addPropertyChangeListener(deactivateAdapter);
		addPropertyChangeListener(viewFocusPropertyAdapter);
		addPropertyChangeListener(exportPropertyAdapter);
		// This listener keeps the transfer handler's cut, copy and paste actions enabled or
		// disabled; unlike exportPropertyAdapter, closeApp does not remove it.
		addPropertyChangeListener(new CutCopyPastePropertyListener());

		// start off with nothing selected at all
		setSelectedNode((ViewTreeNode)null);

		// Nothing is loaded yet: the model is opened only after the panel first becomes visible.
		queueStartupTask();
	}

	/**
	 * Defers startApp until the panel is showing and has a parent, so loading runs on the event
	 * thread once the panel is on screen.
	 */
	private void queueStartupTask() {
		// Marked open before the listener is added, so the finisher starts the app unless closeApp
		// clears the flag first.
		setAppOpen(true);

		// Waits for a hierarchy event in which showing changed while the panel is showing, then
		// posts StartupFinisher to the event queue. queuedTask holds the one task waiting to be
		// posted.
		class StartupTask implements HierarchyListener {

			private Runnable queuedTask = null;

			StartupTask() {
				queuedTask = new StartupFinisher();
			}

			/**
			 * Runs on the event thread. If the panel has a parent, it removes the listener for
			 * good and starts the app unless closeApp ran meanwhile; if not, it stores itself back
			 * in queuedTask so that the next showing event retries.
			 */
			class StartupFinisher implements Runnable {

				public void run() {
					if (DeploymentPoliciesPanel.this.getParent() != null) {
						DeploymentPoliciesPanel.this.removeHierarchyListener(StartupTask.this);
						if (isAppOpen()) {
							startApp();
						}
					}
					else {
						queuedTask = this;
					}
				}

			}

			public void hierarchyChanged(final HierarchyEvent e) {
				if ( ( (e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
						&& isShowing()
						&& queuedTask != null) {
					// The field is cleared before the task is posted, so further hierarchy events
					// cannot queue a second copy while this one is pending.
					Runnable task = queuedTask;
					queuedTask = null;
					SwingUtilities.invokeLater(task);
				}
			}

		}

		addHierarchyListener(new StartupTask());
	}

	/**
	 * The model is opened first, because attach and load act only on a non-null model. The panel
	 * registers as a listener before loading, so that model events raised during the load reach
	 * it.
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
	 * An existing model is reused; otherwise one is obtained for the supplier's subject and server
	 * name. The lock keeps the null check and the assignment together against detachFromModel.
	 */
	private void openModel() {
		synchronized (this) {
			if (model == null) {
				model = DeploymentPoliciesModel.getModel(
						argumentSupplier.getSubject(),
						argumentSupplier.getServerName());
			}
		}
	}

	void attachToModel() {
		synchronized (this) {
			if (model != null) {
				model.addModelListener(this);
			}
		}
	}

	/**
	 * The view is cleared only after the model reference is dropped, so TreeModel.getRoot already
	 * reports no root when the tree handles the root-changed event.
	 */
	void detachFromModel() {
		synchronized (this) {
			if (model != null) {
				model.removeModelListener(this);
				model = null;
				removeAllNodesFromView();
			}
		}
	}

	/**
	 * The export listener is removed first, because detaching clears the tree selection. That
	 * fires a selected-tree-node change which would otherwise send "update_internal_state" to the
	 * argument supplier. Clearing appOpen afterwards stops a still-pending StartupFinisher from
	 * starting the app.
	 */
	void closeApp() {
		closeAppRemoveListeners();
		detachFromModel();
		setAppOpen(false);
	}

	private void closeAppRemoveListeners() {
		removePropertyChangeListener(exportPropertyAdapter);
	}

	/**
	 * Load our data. This is done once the panel is showing.
	 */
	void loadModelData() {
		if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
			debugPrintln(TIMING_DEBUG_LEVEL,"loadModelData(): start");
		}

		// the root node is added to the view here; the manager loads the
		// rest of the data when the model state requires it

		if (model != null) {
			// The root is put in the tree and selected before any loading is asked for, so the
			// tree shows it even while its children are still arriving.
			ClassCollection root = model.getRootNode();
			addNodeToView(root);

			// The manager is asked to load data only for model states 0, 1 and 3; for any other
			// state the model's current contents are shown as they are.
			int modelState = model.getModelState();
			if (modelState == 0 ||
					modelState == 1 ||
					modelState == 3)
				manager.loadData(model, this);

			// Expands the root and scrolls so that the root and as many of its children as fit in
			// the visible rows are on screen.
			expandNode(root);
		}
		else {
			// Reached when openModel left the model null; the tree then stays empty.
			errorPrintln("Null data model.");
		}

		if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
			debugPrintln(TIMING_DEBUG_LEVEL,"loadModelData(): end");
		}
	}

	/**
	 * Change is the only operation that needs a dispatcher, because double-clicks trigger it from
	 * code rather than from a widget.
	 */
	private void addEventDispatchers() {
		changeEventDispatcher       = new EventDispatcher(changeAdapter);		 
	}

	/*
	 * create the Class menu (JMenu)
	 */
	private CommonMenu createClassMenu() {

		CommonMenu classMenu     = new CommonMenu(MN_Actions);		
		// add the 'new' submenu

		CommonMenu newMenu     = new CommonMenu(MN_New);		
		// Menu-bar items are built with usingPopOrMIAdapter false; only the tree popup passes
		// true.
		newMenu.add(getMenuItemNewPolicy(false));
		newMenu.add(getMenuItemNewSchedule(false));
		newMenu.add(getMenuItemNewClient(false));
		classMenu.add(newMenu);

		classMenu.add(getMenuItemActivate(false));
		classMenu.add(getMenuItemDeactivate(false));
		classMenu.add(getMenuItemManualDeployment(false));

		return classMenu;
	}

	/*
	 * create the Edit menu (JMenu)
	 */
	private CommonMenu createEditMenu() {
		CommonMenu editMenu = new CommonMenu(MN_Edit);
		editMenu.add(getMenuItemDelete(false));		
		editMenu.add(getMenuItemChange(false));
		editMenu.add(getMenuItemCopyTo(false));
		editMenu.addSeparator();

		editMenu.add(getMenuItemCut(false));
		editMenu.add(getMenuItemCopy(false));
		editMenu.add(getMenuItemPaste(false));
		editMenu.addSeparator();


		// add the find delegating action
		findAction = new FindDelegatingAction();
		// The find action is created here, not in a field initializer, so getFindDelegatingAction
		// returns null until the menu bar has been built.
		editMenu.add(findAction);

		return editMenu;
	}

	/* create the View menu (JMenu) */
	private CommonMenu createViewMenu() {
		CommonMenu viewMenu = new CommonMenu(MN_View);
		viewMenu.add(getMenuItemRefresh(false));

		viewMenu.addSeparator();

		// add the Column menu

		columnLayoutAction = new ColumnLayoutDelegatingAction();
		sizetodataAction = new SizetoDataDelegatingAction();

		// The shared column submenu from AbstractParentNodeManager gets the column-layout and
		// size-to-data actions created just above.
		viewMenu.add(AbstractParentNodeManager.createColumnMenu(columnLayoutAction, sizetodataAction));

		// add the sort menu

		sortAction = new SortDelegatingAction();

		// Sorting, finding, filtering and column changes are delegating actions; the detail panel
		// reaches them through the getters at the end of this class.
		viewMenu.add(sortAction);

		viewMenu.addSeparator();
		// add filter options

		filterAction = new FilterDelegatingAction();
		clearFilterAction = new ClearFilterDelegatingAction();
		viewMenu.add(filterAction);
		viewMenu.add(clearFilterAction);

		return viewMenu;
	}

	/* create the help menu (JMenu) */
	private CommonMenu createHelpMenu() {
		CommonMenu helpMenu       = new CommonMenu(MN_Help);
		// Help topics open the "DPMMainHelp" topic through HelpAdapter.
		helpMenu.add(new JVMenuItem(helpAdapter));
		return helpMenu;
	}

	/* create and layout the main menu bar */
	private JMenuBar buildJMenuBar() {
		// Building the menus also creates the delegating actions, so this must run before
		// buildJToolBar.
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createClassMenu());
		menuBar.add(createEditMenu());
		menuBar.add(createViewMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Returns the menu bar to use with the DeploymentPolicyManagement panel.
	 * 
	 * @return JMenuBar the menu bar to use.
	 */
	public JMenuBar getJMenuBar() {
		return jMenuBar;
	}

	/**
	 * Build context sensitive popup menu for the tree.
	 */
	private CommonPopupMenu buildTreePopupMenu() {
		// The tree popup passes true, telling each menu item that it is used from the popup; the
		// menu bar and the table popup pass false.
		CommonPopupMenu treePopup = buildCommonPopupMenu(true);
		return treePopup;
	}

	/**
	 * Build and return the popup menu.
	 * 
	 * @param usingPopOrMIAdapter
	 *            set to true if the product menu item adapter interface is
	 *            being called from the popup menu (that is, we'll know the
	 *            selected tree).
	 */
	private CommonPopupMenu buildCommonPopupMenu(boolean usingPopOrMIAdapter) {
		// Lists the same items in the same order as getTablePopupObjects, except that the flag is
		// passed through here; the three New items use the popup label variants.
		CommonPopupMenu popup = new CommonPopupMenu();
		popup.add(getPopupMenuItemNewPolicy(usingPopOrMIAdapter));
		popup.add(getPopupMenuItemNewSchedule(usingPopOrMIAdapter));
		popup.add(getPopupMenuItemNewClient(usingPopOrMIAdapter));
		popup.add(getMenuItemDelete(usingPopOrMIAdapter));		
		popup.add(getMenuItemChange(usingPopOrMIAdapter));
		popup.add(getMenuItemCopyTo(usingPopOrMIAdapter));
		popup.addSeparator();
		popup.add(getMenuItemCut(usingPopOrMIAdapter));
		popup.add(getMenuItemCopy(usingPopOrMIAdapter));
		popup.add(getMenuItemPaste(usingPopOrMIAdapter));
		popup.addSeparator();
		popup.add(getMenuItemRefresh(usingPopOrMIAdapter));
		popup.addSeparator();
		popup.add(getMenuItemActivate(usingPopOrMIAdapter));
		popup.add(getMenuItemDeactivate(usingPopOrMIAdapter));
		popup.add(getMenuItemManualDeployment(usingPopOrMIAdapter));
		return popup;
	}

	// the following methods are used to create menu items
	// for both the menu bar and the popup menus
	
	
	private DeploymentPolicyMenuItem getMenuItemNewPolicy(boolean usingPopOrMIAdapter) {
		// The menu-bar and popup variants of each New item differ only in their label constant;
		// both are driven by the same adapter.
		return DeploymentPolicyMenuItem.newMenuItem(LocalizedConstants.MENU_NEW_POLICY,
				DeploymentConstants.URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU, newPolicyAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getPopupMenuItemNewPolicy(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(LocalizedConstants.NEW_POLICY_BUTTON,
				DeploymentConstants.URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU, newPolicyAdapter, usingPopOrMIAdapter);
	}

	
	private DeploymentPolicyMenuItem getMenuItemNewSchedule(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(MENU_NEW_SCHEDULE, URLs.NEW_SCHEDULES_GIF, newScheduleAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getPopupMenuItemNewSchedule(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(NEW_SCHEDULE_BUTTON, URLs.NEW_SCHEDULES_GIF, newScheduleAdapter, usingPopOrMIAdapter);
	}

	
		
	private DeploymentPolicyMenuItem getMenuItemNewClient(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(MENU_NEW_CLIENT, URLs.NEW_CLIENTS_GIF, newClientAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getPopupMenuItemNewClient(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(NEW_CLIENT_BUTTON, URLs.NEW_CLIENTS_GIF, newClientAdapter, usingPopOrMIAdapter);
	}
	
	private DeploymentPolicyMenuItem getMenuItemDelete(boolean usingPopOrMIAdapter) {		
		return DeploymentPolicyMenuItem.newMenuItem(MN_Delete, URLs.DELETES_GIF, deleteAdapter, usingPopOrMIAdapter);
	}
			

	private DeploymentPolicyMenuItem getMenuItemChange(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(MN_Change, URLs.CHANGES_GIF, changeAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemCopyTo(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(MENU_COPYTO, DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE_COPY_TO_NEW, copyToAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemCut(boolean usingPopOrMIAdapter) {
		// Cut, copy and paste items wrap the transfer handler's own actions, whose enabled state
		// CutCopyPastePropertyListener keeps current.
		return DeploymentPolicyMenuItem.newMenuItem(getVTransferHandler().getVCutAction(), usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemCopy(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(getVTransferHandler().getVCopyAction(), usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemPaste(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(getVTransferHandler().getVPasteAction(), usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemRefresh(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(MN_Refresh, URLs.REFRESHS_GIF, refreshAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemManualDeployment(boolean usingPopOrMIAdapter) {
		// Manual deployment, activate and deactivate items are built without an icon.
		return DeploymentPolicyMenuItem.newMenuItem(LocalizedConstants.MENU_MANUAL_DEPLOYMENT, manualDeploymentAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemActivate(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(MN_Activate, activateAdapter, usingPopOrMIAdapter);
	}

	private DeploymentPolicyMenuItem getMenuItemDeactivate(boolean usingPopOrMIAdapter) {
		return DeploymentPolicyMenuItem.newMenuItem(MN_Deactivate, deactivateAdapter, usingPopOrMIAdapter);
	}

	// creates a toolbar button driven entirely by the given action
	private static CommonImageButton createImageButton(final Action action) {
		CommonImageButton button = new CommonImageButton();
		button.setAction(action);
		button.setDefaultToolBarButtonLAF();
		return button;
	}

	/**
	 * The icon is stored on the shared action rather than on the button, so it stays set on that
	 * action for any later use.
	 */
	private static CommonImageButton createImageButton(URL url, final Action action) {
		action.putValue(javax.swing.Action.SMALL_ICON, new ImageIcon(url));
		return createImageButton(action);
	}

	/* create and layout the main toolbar */
	private JToolBar buildJToolBar() {
		final JToolBar toolbar = new JToolBar();

		Debug.println("making buttons for toolbar");

		// create buttons first, then add them to the toolbar
		JVButton m_toolBarButton_FILTER = JVButton
				.createToolBarButton(filterAction);
		JVButton m_toolBarButton_CLEAR_FILTER = JVButton
				.createToolBarButton(clearFilterAction);
		// Created disabled, whatever the state of clearFilterAction at this point.
		m_toolBarButton_CLEAR_FILTER.setEnabled(false);
		
		// add the filter buttons first!
		toolbar.add(m_toolBarButton_FILTER);
		toolbar.add(m_toolBarButton_CLEAR_FILTER);

		// Each button wraps the same adapter instance as the matching menu items, so enabling or
		// disabling that action affects the button too.
		final CommonImageButton smallNewPolicyButton 
		= createImageButton(DeploymentConstants.URL_PNG_NEW_DEPLOYMENT_CONTEXT_MENU, this.newPolicyAdapter);
		final CommonImageButton smallNewScheduleButton 
		= createImageButton(URLs.NEW_SCHEDULES_GIF, this.newScheduleAdapter);
		final CommonImageButton smallNewClientButton 
		= createImageButton(URLs.NEW_CLIENTS_GIF, this.newClientAdapter);				
		final CommonImageButton smallDeleteButton 
		= createImageButton(URLs.DELETES_GIF, this.deleteAdapter);
		final CommonImageButton smallChangeButton 
		= createImageButton(URLs.CHANGES_GIF, this.changeAdapter);
		final CommonImageButton smallCopyToButton 
		= createImageButton(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE_COPY_TO_NEW, this.copyToAdapter);
		final CommonImageButton smallCutButton 
		= createImageButton(getVTransferHandler().getVCutAction());
		final CommonImageButton smallCopyButton 
		= createImageButton(getVTransferHandler().getVCopyAction());
		final CommonImageButton smallPasteButton
		= createImageButton(getVTransferHandler().getVPasteAction());
		final CommonImageButton smallRefreshButton
		= createImageButton(URLs.REFRESHS_GIF, this.refreshAdapter);
		
		Debug.println("done making buttons for toolbar");

		// add buttons to toolbar
		toolbar.add(smallNewPolicyButton);
		toolbar.add(smallNewScheduleButton);
		toolbar.add(smallNewClientButton);
		toolbar.add(smallDeleteButton);
		toolbar.add(smallChangeButton);
		toolbar.add(smallCopyToButton);
		// Spacers split the toolbar into three groups: new/delete/change/copy-to, cut/copy/paste,
		// and refresh.
		BaseMgmt.addToolBarSpacer(toolbar);
		toolbar.add(smallCutButton);
		toolbar.add(smallCopyButton);
		toolbar.add(smallPasteButton);
		BaseMgmt.addToolBarSpacer(toolbar);
		toolbar.add(smallRefreshButton);

		return toolbar;
	}

	/**
	 * Returns the toolbar to use with the class management main panel.
	 * 
	 * @return JToolBar the toolbar to use.
	 */
	public JToolBar getJToolBar() {
		return jToolBar;
	}


	/**
	 * The manager is the delegate that nodes use to carry out operations.
	 */
	public OperationDelegate getOperationDelegate() {
		return manager;
	}

	public BackupPoliciesView getView() {
		return this;
	}

	/**
	 * Looks up the enclosing frame once and caches it; dialogs and help use it as their parent
	 * window.
	 */
	public Frame getFrame() {
		if ( privateFrame == null )
			privateFrame = Util.getFrame(this);

		return privateFrame;
	}

	public Window getParentWindow() {
		return getFrame();
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return argumentSupplier;
	}

	public BackupPoliciesMessageLogger getMessageLogger() {
		return this;
	}

	/**
	 * Shows or hides the busy animation.
	 */
	public void showBusy(boolean showBusy) {
		if (showBusy)
			showBusyAnimation();
		else
			hideBusyAnimation();
	}

	/**
	 * The code is passed through unchanged with the deployment-management title.
	 */
	public void logMessage(int code, String desc) {
		messageDisplayer.showMessage(desc, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT, code);
	}

	public void logPortalException(PortalException pe) {
		BackupPoliciesUtil.logPortalExceptionMessage(this, pe);
	}

	/**
	 * Prints the stack trace to standard error, then shows a scrollable error message that
	 * includes the throwable.
	 */
	public void logThrowable(Throwable t) {
		t.printStackTrace();
		String text = SharedUtil.format(EXCEPTION_OCCURRED_MSG, t.toString());
		JVScrolledMessagePane.showMessage(messageDisplayer, text, t, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Status text is best effort: a NullPointerException from the supplier, including one caused
	 * by a null supplier, is only written to the debug log.
	 */
	protected void showStatus(String message) {
		try {
			argumentSupplier.showStatus(message);
		}
		catch (NullPointerException ex) {
			Debug.println(ex.getLocalizedMessage());
		}
	}

	public DeploymentPolicyNode[] getOperationNodes(ActionEvent e, OperationKey key) {
		return getActiveNode(e, key);
	}

	/**
	 * Two independent checks. A null property name, SELECTED_NODE or NODE_STATE recomputes the
	 * action's enabled state and tooltip from the active nodes. A null name, SELECTED_TREE_NODE or
	 * NODE_STATE recomputes the separate "treeEnabled" value from the tree node alone. In both,
	 * the OperationSet is looked up by the runtime class of the first node only, so a mixed
	 * selection is judged by its first element.
	 */
	public void processOperationPropertyChangeEvent(PropertyChangeEvent e, OperationKey operationKey, Action action) {
		// determine if we need to test selected node(s) for operation enablement
		String changedProperty = e.getPropertyName();
		if ( changedProperty == null || changedProperty.equals(SELECTED_NODE_PROPERTY) || changedProperty.equals(NODE_STATE_PROPERTY) ) {
			// Falls back to the tree node's display proxy for this operation when the detail panel
			// has no selection.
			DeploymentPolicyNode[] nodes = getActiveNode(operationKey);
			boolean enabled = false;
			String tooltip = null;
			if ( nodes != null && nodes.length > 0 ) {
				OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
				OperationSet opSet = opSetMap.get(nodes[0].getClass());
				if ( opSet != null ) {
					enabled = opSet.operationEnabled(
							operationKey,
							new DefaultOperationContext(nodes, getSelectedTreeNode()));
					tooltip = opSet.getTooltip(operationKey);
				}
			}
			// Used when there are no active nodes, when the class has no OperationSet, or when
			// that set has no tooltip for this key.
			if ( tooltip == null ) {
				tooltip = OperationFactory.getDefaultTooltip(operationKey);
			}

			if ( action != null ) {
				action.setEnabled(enabled);
				if ( tooltip != null ) {
					action.putValue(Action.SHORT_DESCRIPTION, tooltip);
				}
			}
		}

		// determine if we need to test selected tree node for operation enablement
		if ( changedProperty == null || changedProperty.equals(SELECTED_TREE_NODE_PROPERTY) || changedProperty.equals(NODE_STATE_PROPERTY) ) {
			// The tree node is judged on its own, with no secondary context node, unlike the
			// detail-panel check above.
			DeploymentPolicyNode node = getSelectedTreeNode();
			boolean enabled = false;
			if ( node != null ) {
				OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
				OperationSet opSet = opSetMap.get(node.getClass());
				if ( opSet != null ) {
					enabled =
						opSet.operationEnabled(operationKey, new DefaultOperationContext(node, null));
				}
			}

			if ( action != null ) {
				// Stored as a Boolean value on the action; the action's own enabled state is left
				// as set by the check above.
				action.putValue("treeEnabled", enabled);
			}
		}
	}

	/**
	 * A null string leaves the button's current tooltip in place.
	 */
	void setButtonTooltip(CommonImageButton button, String string) {
		if ( string != null )
			button.setToolTipText(string);				
	}

	/* adapter to handle selection of help menu button */
	class HelpAdapter extends CommandAdapter{

		private static final long serialVersionUID = 1L;

		/**
		 * Label and icon come from the shared help constants.
		 */
		HelpAdapter(){
			super(vrts.shared.LocalizedConstants.MN_Help_Topics, new ImageIcon(URLs.HELPS_GIF));
		}

		/**
		 * Opens the "DPMMainHelp" topic in the "Main" help set, parented to the enclosing frame.
		 */
		protected void processCommand(ActionEvent e) {
			showHelp("DPMMainHelp");
		}

	}// HelpAdapter

	/* adapter to handle selection of manual backup/deployment menu button */
	class ManualDeploymentAdapter extends OperationAdapter {

		private static final long serialVersionUID = 1L;

		/**
		 * MANUAL_BACKUP is the operation key that decides this action's enablement and active
		 * nodes.
		 */
		ManualDeploymentAdapter() {
			super(MANUAL_BACKUP, DeploymentPoliciesPanel.this);
		}

		public void processCommand(ActionEvent e) {
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL,"ManualDeploymentAdapter.processCommand: "+e);

			DeploymentPolicyNode[] nodes = getActiveNode(e, MANUAL_BACKUP);
			// With no selection and no tree proxy, the tree root is used, so the command still has
			// a target whenever a root exists.
			if (nodes == null || nodes.length==0){
				DeploymentPolicyNode root = (DeploymentPolicyNode)tree.getRoot();
				if (root != null) {
					nodes = new DeploymentPolicyNode[1];
					nodes[0] = root;
				}
			}

			if (nodes != null) {
				// A single node uses the single-node overload; several nodes are passed as an
				// array to the first node, which dispatches for all of them.
				if (nodes.length == 1)
					nodes[0].manualDeployment(manager, DeploymentPoliciesPanel.this);
				else
					nodes[0].manualDeployment(manager, nodes, DeploymentPoliciesPanel.this);
			}
		}

		/**
		 * After the superclass updates enablement, each selection change resets the label to the
		 * manual-deployment text.
		 */
		public void propertyChange(PropertyChangeEvent e) {
			super.propertyChange(e);
			if (e.getPropertyName().equals(SELECTED_NODE_PROPERTY))
				putValue(Action.NAME, LocalizedConstants.MENU_MANUAL_DEPLOYMENT);
		}
	}
	
	/* adapter to handle selection of Activate menu button */
	class ActivateAdapter extends OperationAdapter {

		private static final long serialVersionUID = 1L;

		ActivateAdapter() {
			super(ACTIVATE, DeploymentPoliciesPanel.this);
		}

		/**
		 * The first node carries out activation for the whole array, so its class decides how
		 * every selected node is handled.
		 */
		public void processCommand(ActionEvent e) {
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL,"ActivateAdapter.processCommand: "+e);

			DeploymentPolicyNode[] nodes = getActiveNode(e, ACTIVATE);
			if (nodes != null && nodes.length > 0) {
				nodes[0].activate(manager, nodes, DeploymentPoliciesPanel.this);
			}
		}
	}

	/* adapter to handle selection of Deactivate menu button */
	class DeactivateAdapter extends OperationAdapter {

		private static final long serialVersionUID = 1L;

		DeactivateAdapter() {
			super(DEACTIVATE, DeploymentPoliciesPanel.this);
		}

		public void processCommand(ActionEvent e) {
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL,"DeactivateAdapter.processCommand: "+e);

			DeploymentPolicyNode[] nodes = getActiveNode(e, DEACTIVATE);
			if (nodes != null && nodes.length > 0) {
				nodes[0].deactivate(manager, nodes, DeploymentPoliciesPanel.this);
			}
		}
	}

	/* adapter to handle selection of File/Exit menu */
	class ExitAdapter implements ActionListener {
		/**
		 * Dispatches a window-closing event to the enclosing frame, so that frame's own close
		 * handling runs as if the user had closed the window.
		 */
		public void actionPerformed(ActionEvent e) {
			// Get the frame the mgmtpanel resides in.
			Frame frame = getFrame();
			if (frame != null) {
				WindowEvent event = new WindowEvent(frame,
						WindowEvent.WINDOW_CLOSING);
				frame.dispatchEvent(event);
			}
		}
	}

	/* adapter to handle selection of Refresh menu button */
	class RefreshAdapter extends OperationAdapter {
		private static final long serialVersionUID = 1L;

		RefreshAdapter() {
			super(REFRESH, DeploymentPoliciesPanel.this);
		}

		/**
		 * Always refreshes from the model root, whatever is selected; the flag false is passed
		 * through to refresh unchanged.
		 */
		protected void processCommand(ActionEvent e) {
			DeploymentPolicyNode node = model.getRootNode();
			DeploymentPolicyNode[] nodes = { node };			
			node.refresh(manager, nodes, DeploymentPoliciesPanel.this, false);
		}
	}

	/* adapter to handle selection of Change menu item */
	class ChangeAdapter extends vrts.nbu.admin.deploymentmgmt.common.adapter.ChangeAdapter {
		private static final long serialVersionUID = 1L;

		ChangeAdapter() {
			super(DeploymentPoliciesPanel.this);
		}

		/**
		 * The nodes come from getActiveNode, so with no table rows selected the change applies to
		 * the tree node's proxy.
		 */
		public void processCommand(ActionEvent e) {
			DeploymentPolicyNode[] nodes = getActiveNode(e, CHANGE);

			if (nodes != null && nodes.length > 0) {
				// treat this as a tree selection when nothing is selected
				// in the detail panel
				Object selectedObjects[] = display.getSelectedObjects();
				// treeSelection tells change whether the nodes came from the tree (no detail-panel
				// selection) or from table rows.
				boolean treeSelection = true;
				if ( selectedObjects != null && selectedObjects.length > 0 ) {
					treeSelection = false;
				}
				nodes[0].change(manager, nodes, DeploymentPoliciesPanel.this,
						treeSelection);
			}
		}
	}

	/* adapter to handle selection of Copy To Menu item */
	class CopyToAdapter extends OperationAdapter {
		private static final long serialVersionUID = 1L;

		CopyToAdapter() {
			super(COPYTO, DeploymentPoliciesPanel.this);
		}

		/**
		 * The first node copies the whole selection to a new object through the manager.
		 */
		public void processCommand(ActionEvent e) {
			DeploymentPolicyNode[] nodes = getActiveNode(e, COPYTO);

			if (nodes != null && nodes.length > 0) {
				nodes[0].copy(manager, nodes, DeploymentPoliciesPanel.this);
			}
		}
	}

	/* adapter to handle changes in what is the current view focus */
	class ViewFocusPropertyAdapter implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent e) {
			String property = e.getPropertyName();

			// the focus may have changed to:
			// 1. the tree 2. some Component that does not support selection
			// 3. the DeploymentPoliciesPanel.display - the focus may be on the
			// panel title,
			// for example, but the focus would still be on the panel
			// 4. some component in the DeploymentPoliciesPanel.display
			// 5. another component altogether that has nothing to do with us
			// so - we must figure out if the focus is *really* on the display
			// or tree, and update the selected node accordingly
			if (property.equals(VIEW_FOCUS_PROPERTY)) {
				Component hasFocus = (Component) e.getNewValue();

				// Only the detail panel itself counts as display focus. Any other component,
				// including the tree, makes the tree's selected object the selection and also
				// resets the selected tree node.
				if (hasFocus != null && hasFocus.equals(display)) {
					Object[] selected = display.getSelectedObjects();
					// this is really important -
					// tell everyone interested via selected node change that
					// the selected node has changed
					setSelectedNode(selected);
				}
				else {
					setSelectedNode((ViewTreeNode) tree.getSelectedObject());
				}
			}
		}
	}

	/* adapter to handle changes in what is the current selected node */
	class ExportPropertyAdapter implements PropertyChangeListener {
		/**
		 * Reacts only to the selected tree node changing between none and some node. For example,
		 * null to a policy node, or a policy node to null, sends the notice; one node to another
		 * does not. This matches isExportable, which depends only on whether a tree node is
		 * selected.
		 */
		public void propertyChange(PropertyChangeEvent e) {
			String property = e.getPropertyName();
			if (property.equals(SELECTED_TREE_NODE_PROPERTY)) {
				Object oldValue = e.getOldValue();
				Object newValue = e.getNewValue();
				if ((newValue == null && oldValue != null)
						|| (newValue != null && oldValue == null)) {
					argumentSupplier.propertyChange(new PropertyChangeEvent(
							this, "update_internal_state",
							null, null));
				}
			}
		}
	}

	/**
	 * Detects selection changes and double clicks on nodes in a
	 * tree/table/etc.
	 */
	abstract class NodeSelectionAdapter implements ItemListener {
		/**
		 * Shared by item-event sources that report selection changes and double-clicks; subclasses
		 * decide what to read and what to run.
		 */
		public void itemStateChanged(ItemEvent e) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL,
						"NodeSelectionAdapter#itemStateChange(): node selection value changed: "
						+ e.paramString());
			}

			// Both selection and deselection make the adapter read the whole selection again
			// instead of using the item carried by the event.
			if (e.getID() == ItemEvent.ITEM_STATE_CHANGED
					&& (e.getStateChange() == ItemEvent.SELECTED || e.getStateChange() == ItemEvent.DESELECTED)) {
				updateSelection();
			}
			// 702: item double-clicked
			else if (e.getID() == 702) {
				processDoubleClick(e);
			}
		}

		abstract void updateSelection();
		abstract void processDoubleClick(ItemEvent e);
	}

	/**
	 * Adapts changes in tree selection main stage GUI.
	 */
	class TreeSelectionAdapter implements TreeSelectionListener, ActionListener {
		/**
		 * Makes the tree's selected object both the selected tree node and the single selected
		 * node.
		 */
		public void valueChanged(final TreeSelectionEvent e) {
			setSelectedNode((ViewTreeNode) tree.getSelectedObject());
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL,
						"TreeSelectionAdapter#valueChangedChanged(): selected node = "
						+ tree.getSelectedObject());
			}
		}

		/**
		 * A tree action runs the selected tree node's double-click operation, if it has one.
		 */
		public void actionPerformed(final ActionEvent e) {
			DeploymentPolicyNode treeNode = (DeploymentPolicyNode)tree.getSelectedObject();
			if ( treeNode != null ) {
				OperationKey op = treeNode.getDoubleClickOperation();
				if ( op != null ) {
					processDoubleClickOperation(op);
				}
			}
		}
	};

	/**
	 * Adapts changes in table selection in the right hand side of the main
	 * window.
	 */
	class DisplaySelectionAdapter extends NodeSelectionAdapter {
		/**
		 * Reads the full table selection each time, so a multi-row selection replaces the previous
		 * one as a whole.
		 */
		void updateSelection() {
			Object[] selected = display.getSelectedObjects();

			// this is really important -
			// tell everyone interested via selected node change that the
			// selected node has changed
			setSelectedNode(selected);

			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL,
						"DisplaySelectionAdapter#updateSelectionChanged(): selected node = "
						+ Arrays.toString(selected));
			}

		}

		/**
		 * Works on the selection stored earlier, not on the event.
		 */
		void processDoubleClick(ItemEvent e) {
			DeploymentPolicyNode nodes[] = getSelectedNode();
			if ( nodes != null && nodes.length > 0 ) {
				// A single double-clicked row that is itself a tree node, and not already selected
				// in the tree, moves the tree to it, unless the tree is showing a composite node.
				if ( nodes.length == 1
						&& nodes[0] instanceof ViewTreeNode 
						&& !(getSelectedTreeNode() instanceof CompositeNode) ) {
					ViewTreeNode treeNode = (ViewTreeNode)nodes[0];
					if ( !treeNode.equals(tree.getSelectedObject()) ) {					
						expandAndSelectNode(treeNode);
						// Moving focus to the tree makes ViewFocusPropertyAdapter reset the
						// selection to the newly selected tree node; the local array still holds
						// the clicked row for the step below.
						viewFocusChanged(tree); 
					}					
				}

				// The clicked row's double-click operation runs after the navigation, if the row
				// has one.
				OperationKey op = nodes[0].getDoubleClickOperation();
				if ( op != null ) {
					processDoubleClickOperation(op);
				}
			}
		}
	};


	/*
	 * Handles other Components that may want to change the view focus.
	 * Currently this is just the DeploymentPoliciesDetailPanel which defines another
	 * means of registering a FocusAdapter.
	 */
	class ViewFocusChangeAdapter extends FocusAdapter {
		/**
		 * The detail panel reports focus changes through its own hook instead of a component focus
		 * listener.
		 */
		void registerFocusChangeListener(DeploymentPoliciesDetailPanel displayToMonitor) {
			displayToMonitor.setViewFocusChangeListener(this);
		}

		void registerFocusChangeListener(Component c) {
			c.addFocusListener(this);
		}

		// temporary focus changes are ignored
		public void focusGained(FocusEvent e) {
			// Only permanent focus gains change the view focus.
			if ( !e.isTemporary() ) {
				Component component = (Component)e.getSource();
				viewFocusChanged(component);
			}
		}
	};

	/**
	 * PropertyChangeSupport skips the event when the old and new values are the same non-null
	 * component, so focus coming back to the same component does not reset the selection.
	 */
	void viewFocusChanged(Component componentInFocus) {
		Component oldValue = viewFocus;
		viewFocus = componentInFocus;
		changes.firePropertyChange(VIEW_FOCUS_PROPERTY, oldValue, viewFocus);
	}

	/**
	 * Only the Change operation is wired to double-click; any other key is ignored.
	 */
	private void processDoubleClickOperation(OperationKey key) {
		if (key == OperationKey.CHANGE)
			changeEventDispatcher.sendActionEvent();
	}

	/**
	 * Tells every listener that the nodes' state changed, so enablement is recomputed even though
	 * the selection did not change.
	 */
	private void nodeStateChanged() {
		changes.firePropertyChange(NODE_STATE_PROPERTY, null, null);
	}

	public void addPropertyChangeListener(PropertyChangeListener what) {
		changes.addPropertyChangeListener(what);
	}

	public void removePropertyChangeListener(PropertyChangeListener what) {
		changes.removePropertyChangeListener(what);
	}

	/**
	 * Resolves the nodes an operation applies to from the stored selection.
	 */
	DeploymentPolicyNode[] getActiveNode(OperationKey operationKey) {
		return getActiveNode( getSelectedNode(), operationKey );
	}

	/**
	 * Resolves the nodes an operation applies to from the event's source: the tree node for
	 * tree-menu commands, the stored selection otherwise.
	 */
	DeploymentPolicyNode[] getActiveNode(ActionEvent e, OperationKey operationKey) {
		return getActiveNode( getSelectedNode(e), operationKey );
	}

	/**
	 * An explicit selection wins. With none, the selected tree node is asked for its display proxy
	 * for this operation, which may be another node or null. For example, with no rows selected
	 * and a policy node in the tree, the result is a one-element array of whatever
	 * getDisplayProxyNode returns; if that is null, the original null or empty array is returned
	 * unchanged.
	 */
	private DeploymentPolicyNode[] getActiveNode(DeploymentPolicyNode[] nodes, OperationKey operationKey) {
		if ( nodes == null || nodes.length == 0 ) {
			DeploymentPolicyNode node = getSelectedTreeNode();

			if ( node != null ) {
				// the best dest may be one of the children of this node
				node = node.getDisplayProxyNode(operationKey);
				if ( node != null ) {
					nodes = new DeploymentPolicyNode[1];
					nodes[0] = node;                    	
				}
			}
		}
		return nodes;
	}

	/**
	 * Returns the stored array itself, not a copy, so callers share it with the panel.
	 */
	DeploymentPolicyNode[] getSelectedNode() {
		// synchronize so that we get a consistent set of data
		synchronized (this) {
			return selectedNode;
		}
	}

	/**
	 * Tree-menu commands yield a one-element array holding the tree node, or an empty array when
	 * no tree node is selected. Any other command yields the current selection.
	 */
	DeploymentPolicyNode[] getSelectedNode(ActionEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"getSelectedNode(ActionEvent): actionCommand = "+e.getActionCommand());

		DeploymentPolicyNode[] nodes;
		// the tree menu command tells us that the action came from the
		// tree, so pass out the selected tree node
		if ( TREE_MENU_COMMAND.equals(e.getActionCommand()) ) {

			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL,
						"getSelectedNode(ActionEvent): getting selected tree node");

			nodes = new DeploymentPolicyNode[1];
			nodes[0] = getSelectedTreeNode();

			if ( nodes[0] == null ) {
				nodes = new DeploymentPolicyNode[0];
			}

		}
		else {

			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL,"getSelectedNode(ActionEvent): getting selected node");

			nodes = getSelectedNode();
		}
		return nodes;
	}

	// for when the user clicks on tree nodes
	void setSelectedNode(ViewTreeNode treeNode) {
		// The tree node becomes both the selected tree node and the single selected node. It is
		// set as tree node first, so listeners of the selected-node event already see the new tree
		// node.
		DeploymentPolicyNode newlySelectedNode = null;
		if ( treeNode != null ) {
			newlySelectedNode = (DeploymentPolicyNode)treeNode;
		}
		setSelectedTreeNode(newlySelectedNode);
		setSelectedNode(newlySelectedNode);
	}

	// for when the user clicks on a single table row
	void setSelectedNode(DeploymentPolicyNode selectedNode) {
		// A null node becomes an empty array, which the array overload may turn into the tree
		// selection.
		DeploymentPolicyNode nodes[] = new DeploymentPolicyNode[1];
		if ( selectedNode != null ) {
			nodes[0] = selectedNode;
		}
		else {
			nodes = new DeploymentPolicyNode[0];
		}
		setSelectedNode(nodes);
	}

	// for when table rows are selected
	// used by DetailPanel as well
	void setSelectedNode(Object[] selectedNodes) {
		// Copies into a typed array; the input must not be null, and an element that is not a
		// DeploymentPolicyNode makes System.arraycopy throw ArrayStoreException.
		DeploymentPolicyNode nodes[] = new DeploymentPolicyNode[selectedNodes.length];
		if ( nodes.length > 0 ) {
			System.arraycopy(selectedNodes, 0, nodes, 0, nodes.length);
		}
		setSelectedNode(nodes);
	}

	/**
	 * Empty or null input falls back to the tree node, but only while the tree has view focus. For
	 * example, focus on the detail panel with no rows selected gives an empty array; focus on the
	 * tree with a node selected gives an array holding that node. Arrays compare by identity, so a
	 * newly built array always fires SELECTED_NODE_PROPERTY.
	 */
	void setSelectedNode(DeploymentPolicyNode nodes[])
	{			
		if ( nodes == null || nodes.length == 0 ) {
			nodes = new DeploymentPolicyNode[1];
			if ( tree.equals(viewFocus) && selectedTreeNode != null ) { // show JTree selection if that Component has the focus
				nodes[0] = selectedTreeNode;
			}
			else { // show no selection in the selectedNode list
				nodes = new DeploymentPolicyNode[0];
			}
		}

		// Uses the same lock as getSelectedNode, so readers never see a half-updated selection;
		// listeners run while the lock is held.
		synchronized (this) {
			DeploymentPolicyNode oldSelectedNodes[] = selectedNode;
			selectedNode = nodes;
			changes.firePropertyChange(SELECTED_NODE_PROPERTY, oldSelectedNodes, selectedNode);			
		}


	}

	// the selected tree node seen as a table row collection
	PolicyTableRowCollection getRowCollection() {
		// The selected tree node must implement PolicyTableRowCollection, or the cast throws; with
		// no tree selection it returns null.
		return (PolicyTableRowCollection)selectedTreeNode;
	}

	// used by DeploymentPoliciesDetailPanel for table manipulations
	DetailPanelTableSelector getTableSelector() {
		// Same requirement as getRowCollection: the selected tree node must implement
		// DetailPanelTableSelector.
		return (DetailPanelTableSelector)selectedTreeNode;
	}

	/**
	 * Returns the node currently selected in the tree.
	 */
	protected DeploymentPolicyNode getSelectedTreeNode() {
		// Updated only through setSelectedTreeNode, which also keeps selectedTreePath in step.
		return selectedTreeNode;
	}

	/**
	 * Passing null always fires, even when nothing was selected, because PropertyChangeSupport
	 * delivers null-to-null events; ExportPropertyAdapter ignores that case. Passing a non-null
	 * node equal to the current one does nothing.
	 */
	void setSelectedTreeNode(DeploymentPolicyNode selectedTreeNode) {
		if ( selectedTreeNode == null || !selectedTreeNode.equals(this.selectedTreeNode) ) {
			DeploymentPolicyNode oldSelectedTreeNode = this.selectedTreeNode;
			this.selectedTreeNode = selectedTreeNode;
			if ( selectedTreeNode != null ) {
				selectedTreePath = getTreePath(selectedTreeNode);				
			}
			else {
				selectedTreePath = null;
			}
			changes.firePropertyChange(
					SELECTED_TREE_NODE_PROPERTY, oldSelectedTreeNode, this.selectedTreeNode);			
		}
	}

	/**
	 * The selection is cleared before the root is removed, so selection listeners see null rather
	 * than nodes of the old tree; the detail panel is emptied before the tree changes.
	 */
	private void removeAllNodesFromView() {
		// in case we lose our root node
		setSelectedNode((ViewTreeNode)null);
		clearDisplayPanel();
		tree.clearSelection();
		treeModel.fireRootNodeChanged(this, null);
	}

	/**
	 * Removes the nodes from the tree, then refreshes the whole detail panel so rows for them
	 * disappear too.
	 */
	private void removeNodeFromView(DeploymentPolicyParentNode parent, DeploymentPolicyParentNode[] nodes, int nodeIndexes[]) {
		removeFromTree(parent, nodes, nodeIndexes);
		refreshDisplayPanel();
	}

	/**
	 * The detail panel is refreshed for the parent only, since that is the node whose children
	 * changed.
	 */
	private void removeNodeChildrenFromView(DeploymentPolicyParentNode parentNode) {
		removeAllTreeNodeChildren(parentNode);
		refreshDisplayPanel(parentNode);
	}

	/**
	 * Remove all children from a node so that they disappear from the JTree,
	 * selecting the node itself if one of its descendants was selected.
	 */
	void removeAllTreeNodeChildren(DeploymentPolicyParentNode parentNode) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"removeAllTreeNodeChildren(DeploymentPolicyParentNode): "+parentNode);

		if ( parentNode != null && !(parentNode instanceof ViewTreeLeafNode) ) 
		{
			// The path is built by walking parent links from the node, not taken from the JTree.
			TreePath parentPath = getTreePath((ViewTreeNode)parentNode);			

			// Checked before the structure event, because the event rebuilds the subtree under
			// parentPath. TreePath.isDescendant is also true for the parent path itself, so a
			// selected parent is reselected as well.
			boolean descendantSelected = false;
			if ( selectedTreePath != null ) {
				descendantSelected = parentPath.isDescendant(selectedTreePath);				
			}

			treeModel.fireTreeStructureChanged(this, parentPath);

			if (descendantSelected) {				
				// Puts the selection back on the parent, which in turn updates the selected tree
				// node through TreeSelectionAdapter.
				tree.setSelectionPath(parentPath);				
			}
		}
	}

	private void removeFromTree(DeploymentPolicyParentNode parentNode, DeploymentPolicyParentNode[] nodes, int[] nodeIndexes) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"removeFromTree(DeploymentPolicyParentNode, DeploymentPolicyParentNode[])");

		if ( parentNode != null && !(parentNode instanceof ViewTreeLeafNode) ) 
		{

			// Only the first removed node is compared with the selection. If it was selected, the
			// sibling just before it is selected instead, or the parent when it was the first
			// child. For example, removing the child at index 2 selects the child now at index 1.
			DeploymentPolicyNode nodeToSelect = null;			
			if (nodes[0].equals(selectedTreeNode)) {				
				if ( nodeIndexes[0] > 0 ) {
					nodeToSelect = parentNode.getChild(nodeIndexes[0]-1);
				}
				else {
					nodeToSelect = parentNode;
				}
			}
			// The parent path and the indexes tell the JTree which rows to drop; the nodes must
			// match the indexes one for one.
			treeModel.fireTreeNodesRemoved(this, 
					getPathToRoot(parentNode), 
					nodeIndexes, nodes);
			if ( nodeToSelect != null ) {
				tree.setSelectionPath(getTreePath(nodeToSelect));				
			}
		}
	}

	/**
	 * The first node's type decides the route. Table rows go to the detail panel, tree nodes are
	 * refreshed in the tree (a node can be both), and anything else refreshes the whole detail
	 * panel. An empty array does nothing.
	 */
	private void changeNodeInView(DeploymentPolicyNode[] nodes) {

		if ( nodes.length > 0 ) {

			if ( (nodes[0] instanceof PolicyTableRow) || (nodes[0] instanceof ViewTreeNode) )
			{
				if ( nodes[0] instanceof PolicyTableRow ) {
					PolicyTableRow[] rows = castToPolicyTableRowArray(nodes);
					display.changeDisplay(rows);

				}

				if (nodes[0] instanceof ViewTreeNode) {
					for (int i = 0; i < nodes.length; i++)
						changeNodeInTree(nodes[i]);
				}
			}
			else {
				refreshDisplayPanel();
			}
		}
	}

	/**
	 * All or nothing: if any element is not a PolicyTableRow, the result is an empty array, so
	 * changeDisplay never gets a partial list.
	 */
	private static PolicyTableRow[] castToPolicyTableRowArray(DeploymentPolicyNode[] nodes) {
		PolicyTableRow[] rows = new PolicyTableRow[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			if ( nodes[i] instanceof PolicyTableRow ) {
				rows[i] = (PolicyTableRow)nodes[i];
			}
			else {
				return new PolicyTableRow[0];
			}
		}
		return rows;
	}

	private void changeNodeInTree(DeploymentPolicyNode node) {
		// validate in case the name is changing
		// otherwise the display won't update to show the new name
		display.validate();

		// Node change events are fired only for nodes that appear in the tree.
		if ( node instanceof ViewTreeNode ) {
			treeModel.fireTreeNodesChanged(node);
		}
		// A change to a composite node also refreshes the detail panel's title.
		if ( node instanceof CompositeNode )
			display.refreshTitle();

	}

	/**
	 * Leaf view nodes have no children in the tree, so only the detail panel is refreshed for
	 * them. Other parents also get a tree structure event, and are reselected if they were
	 * selected before it.
	 */
	private void changeNodeStructureInView(DeploymentPolicyParentNode parent) {
		if ( parent != null ) {

			if ( !(parent instanceof ViewTreeLeafNode) ) {
				// Recorded before the event, because rebuilding the structure can drop the JTree
				// selection.
				boolean selected = parent.equals(selectedTreeNode);
				treeModel.fireTreeStructureChanged(this, getPathToRoot(parent), null, null);
				if (selected)
				{
					tree.setSelectionPath(getTreePath((ViewTreeNode)parent));		
				}
			}
			refreshDisplayPanel(parent);
		}
	}

	/**
	 * Set the root of the tree and select it.
	 */
	private void addNodeToView(DeploymentPolicyParentNode root) {
		// Selecting the new root goes through TreeSelectionAdapter, so it also becomes the
		// selected tree node and the selected node.
		treeModel.fireRootNodeChanged(treeModel, root);
		selectNode(root);
	}

	/**
	 * Add a leaf node to a class node.
	 */
	private void addNodeToView(ClassNode parent, final DeploymentPolicyLeafNode child) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"addNodeToView(ClassNode, DeploymentPolicyLeafNode)");

		// A leaf node under a class node is added to the tree only; the detail panel is not told.
		addNodeToTree(parent, child);
	}

	/**
	 * Add an attributes node.
	 */
	private void addNodeToView(ClassNode parent, final AttributesNode child) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"addNodeToView(ClassNode, AttributesNode)");

		// The casts route the attributes node to the parent-node overload, so it goes to both the
		// tree and the detail panel.
		addNodeToView((DeploymentPolicyParentNode)parent, (DeploymentPolicyParentNode)child);				
	}

	/**
	 * Parent nodes appear in both views: as a tree child and as a row in the parent's table.
	 */
	private void addNodeToView(DeploymentPolicyParentNode parent, final DeploymentPolicyParentNode child) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"addNodeToView(): parent = "+parent+", child = "+child);

		addNodeToTree(parent, child);
		display.addToDisplay(parent, child);
	}


	/**
	 * Each end node is added to the detail panel one at a time.
	 */
	private void addNodeToView(DeploymentPolicyLeafNode parent, DeploymentPolicyEndNode[] children) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"addNodeToView(): adding children to "+parent);

		for (int i = 0; i < children.length; i++)
			addNodeToView(parent, (DeploymentPolicyEndNode)children[i]);
	}

	/**
	 * End nodes live only in the detail panel; the tree never shows them.
	 */
	private void addNodeToView(DeploymentPolicyLeafNode parent, DeploymentPolicyEndNode child) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"addNodeToView(): adding " + child + " to " + parent);

		display.addToDisplay(parent, child);
	}

	private void addNodeToTree(DeploymentPolicyParentNode parent, DeploymentPolicyNode child) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"addNodeToTree(): parent = "+parent+", child = "+child);

		// The child's index is taken from the child's own parent, not from the parent argument;
		// see TreeModel.getChildIndexes.
		treeModel.fireTreeNodesInserted(parent, child);
	}

	/**
	 * The whole array goes to the detail panel in one call, unlike endNodesAdded, which adds end
	 * nodes one by one.
	 */
	private void insertNodeInView(DeploymentPolicyLeafNode parent, DeploymentPolicyEndNode[] children) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"insertNodeInView(): inserting children in "+parent);

		display.insertInDisplay(parent, children);
	}

	/**
	 * Selecting triggers TreeSelectionAdapter, which updates the selected nodes; the path is then
	 * scrolled into view.
	 */
	public void selectNode(ViewTreeNode node) {
		TreePath path = getTreePath(node);
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}

	/**
	 * Unlike selectNode, this leaves the selection as it is.
	 */
	public void expandNode(ViewTreeNode node) {
		TreePath treePath = getTreePath(node);
		tree.expandPath(treePath);
		scrollNodeAndChildren(node, treePath);
	}

	/**
	 * Expands the node, selects it and scrolls its first children into view.
	 */
	private void expandAndSelectNode(ViewTreeNode treeNode) {
		TreePath treePath = getTreePath((DeploymentPolicyNode)treeNode);
		tree.expandPath(treePath);
		tree.setSelectionPath(treePath);
		scrollNodeAndChildren(treeNode, treePath);
	}

	/**
	 * For a parent node, scrolls to its last child that fits within the tree's visible row count,
	 * so the node and its first children show together. For example, 30 children and 20 visible
	 * rows scroll to the child at index 19; 5 children scroll to index 4. With no children the
	 * node itself is scrolled into view; a node that is not a parent is not scrolled at all.
	 */
	private void scrollNodeAndChildren(ViewTreeNode treeNode, TreePath treePath) {
		if ( treeNode instanceof DeploymentPolicyParentNode ) {
			DeploymentPolicyParentNode parent = (DeploymentPolicyParentNode)treeNode;
			int count = parent.getChildCount();
			if ( count > 0 ) {
				int rowCount = tree.getVisibleRowCount();
				if ( count > rowCount ) {
					count = rowCount;
				}
				treePath =
					treePath.pathByAddingChild(parent.getChild(count-1));
			}
			tree.scrollPathToVisible(treePath);
		}
	}

	/**
	 * The null check covers calls made before the constructor has created the detail panel.
	 */
	void clearDisplayPanel() {
		if ( display != null ) {
			display.clear();
		}
	}

	void refreshDisplayPanel(DeploymentPolicyNode node) {
		if ( display != null ) {
			display.refresh(node);
		}
	}

	void refreshDisplayPanel() {
		if ( display != null ) {
			display.refresh();
		}
	}

	/**
	 * Call showHelp method in Util.
	 */
	private void showHelp(String helpID) {
		// Uses the "Main" help set, with the enclosing frame as owner.
		Util.showHelpTopic("Main", helpID, getParentWindow());
	}

	/* methods for event management from model and DeploymentPoliciesDetailPanel */
	public void setRoot(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"setRoot: "+e);

		// A null root clears the tree, the detail panel and the selection; a non-null root
		// replaces the tree's root and is selected.
		DeploymentPolicyParentNode root = (DeploymentPolicyParentNode)e.getParent();
		if (root != null)
			addNodeToView(root);
		else
			removeAllNodesFromView();            
	}

	/**
	 * The event's parent is the node whose subtree was rebuilt.
	 */
	public void nodeStructureChanged(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"nodeStructureChanged: "+e);			

		DeploymentPolicyParentNode parent = (DeploymentPolicyParentNode)e.getParent();			
		changeNodeStructureInView(parent);
	}

	/**
	 * Update nodes in the tree (change icons, text, etc.), and update anything
	 * that needs to change in the table (columns, colors, etc.) that do not
	 * have their own notification methods.
	 */
	public void nodesChanged(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"nodesChanged: "+e);

		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"nodesChanged() calling changeNodeInView(DeploymentPolicyNode[])");

		// The view is updated before the node-state event, so listeners that recheck enablement
		// see the updated nodes.
		changeNodeInView(e.getNodes());

		nodeStateChanged();
	}

	public void compositeNodeAdded(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"compositeNodeAdded: "+e);

		// Any exception, including a ClassCastException from an unexpected node type, is reported
		// through ErrorDisplayUtil instead of going back to the model.
		try {
			addNodeToView(e.getParent(), (CompositeNode)e.getNodes()[0]);
		}
		catch (Exception ex) {
			ErrorDisplayUtil.handleException(ex, this);
		}
	}

	/**
	 * The parent is cast to ClassCollection and the first event node to ClassNode; any failure is
	 * reported, not thrown.
	 */
	public void classNodeAdded(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"classNodeAdded: "+e);

		try {
			addNodeToView((ClassCollection)e.getParent(), (ClassNode)e.getNodes()[0]);
		}
		catch (Exception ex) {
			ErrorDisplayUtil.handleException(ex, this);
		}
	}

	/**
	 * Attributes nodes end up in both the tree and the detail panel through the casting overload.
	 */
	public void attributesNodeAdded(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"attributesNodeAdded: "+e);

		try {
			addNodeToView((ClassNode)e.getParent(), (AttributesNode)e.getNodes()[0]);
		}
		catch (Exception ex) {
			ErrorDisplayUtil.handleException(ex, this);
		}
	}

	/**
	 * A schedule collection is added as a parent node to both the tree and the detail panel.
	 */
	public void scheduleCollectionAdded(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"scheduleCollectionAdded: "+e);

		try {
			addNodeToView((ClassNode)e.getParent(), (ScheduleCollection)e.getNodes()[0]);
		}
		catch (Exception ex) {
			ErrorDisplayUtil.handleException(ex, this);
		}
	}

	/**
	 * A client collection is added the same way as a schedule collection.
	 */
	public void clientCollectionAdded(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"clientCollectionAdded: "+e);

		try {
			addNodeToView((ClassNode)e.getParent(), (ClientCollection)e.getNodes()[0]);
		}
		catch (Exception ex) {
			ErrorDisplayUtil.handleException(ex, this);
		}
	}

	public void endNodesAdded(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"endNodesAdded: "+e);

		try {
			// More than one node uses the array overload, which needs the event array to be a
			// DeploymentPolicyEndNode array at runtime. One node is cast on its own. An empty
			// array fails on the index, and that is reported by the catch.
			if ( e.getNodes().length > 1 ) {
				addNodeToView((DeploymentPolicyLeafNode)e.getParent(),
						(DeploymentPolicyEndNode[])e.getNodes());
			}
			else {
				addNodeToView((DeploymentPolicyLeafNode)e.getParent(),
						(DeploymentPolicyEndNode)e.getNodes()[0]);
			}
		}
		catch (Exception ex) {
			ErrorDisplayUtil.handleException(ex, this);
		}
	}

	/**
	 * Only logs at debug level; the view is left unchanged.
	 */
	public void parentNodesInserted(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"parentNodesInserted: "+e+" -- currently not supported");
	}

	public void endNodesInserted(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"endNodesInserted: "+e);

		// Inserted end nodes go to the detail panel at the positions the panel works out; the tree
		// is not involved.
		insertNodeInView((DeploymentPolicyLeafNode)e.getParent(), (DeploymentPolicyEndNode[])e.getNodes());
	}

	public void parentNodesRemoved(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"parentNodesRemoved: "+e);

		// Nodes and indexes from the event must line up; removeFromTree uses the first pair to
		// decide what to select next.
		removeNodeFromView(e.getParent(), (DeploymentPolicyParentNode[])e.getNodes(), e.getNodeIndexes());
	}

	public void endNodesRemoved(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"endNodesRemoved: "+e);			

		// End nodes appear only in the detail panel, so refreshing it is enough.
		refreshDisplayPanel();
	}

	public void nodeChildrenRemoved(DeploymentPoliciesModelEvent e) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL,"nodeChildrenRemoved: "+e);

		// The parent stays in the tree; only its children disappear, and the selection moves up to
		// it if it was inside them.
		removeNodeChildrenFromView(e.getParent());
	}

	/**
	 * Tags each message with this panel as its source.
	 */
	void debugPrintln(int debugLevel, String string) {
		Debug.println(this, debugLevel, string);
	}

	/**
	 * Errors go through the shared static translator with this panel as context.
	 */
	void errorPrintln(String string) {
		translator.errorPrintln(this, string);
	}

	/**
	 * Implement methods for PrintCapable interface
	 *
	 */
	public boolean isPrintCapable() {

		// if nothing is selected in the tree disable printing,
		// else let the detail panel decide.
		DeploymentPolicyNode node = getSelectedTreeNode();
		// Printing needs a selected tree node; after that, the detail panel decides.
		if (node != null) {
			return display.isPrintCapable(); 
		}
		return false;
	}

	/**
	 * Printing is fully handled by the detail panel: it gives both the format and the data.
	 */
	public DocFlavor getDocFlavor() {
		return display.getDocFlavor();
	}

	public Object getPrintData(PageFormat userPageFormat) {
		return display.getPrintData(userPageFormat);
	}

	/**
	 * Implement methods for Exportable interface
	 *
	 */
	public boolean isExportable() {
		// if nothing is selected in the tree disable export,
		// else we enable it
		DeploymentPolicyNode node = getSelectedTreeNode();
		// Export is available whenever any tree node is selected; getTransferable then decides
		// what is exported.
		if (node != null) {
			return true;
		}
		return false;
	}

	/**
	 * A tree node that can export itself is exported; otherwise the detail panel's contents are.
	 * With no tree selection, returns null.
	 */
	public Transferable getTransferable() {
		DeploymentPolicyNode node = getSelectedTreeNode();
		if (node != null) {
			if (node.isExportable()) {
				return node.getTransferable();
			}
			else {
				return display.getTransferable();
			}
		}
		return null;
	}

	/**
	 * Returns the items of the table popup menu.
	 * @return Object[]
	 */
	public Object[] getTablePopupObjects() {
		// Builds new items on every call, all with usingPopOrMIAdapter false, unlike the tree
		// popup, which passes true.
		return new Object[] {
				getPopupMenuItemNewPolicy(false),
				getPopupMenuItemNewSchedule(false),
				getPopupMenuItemNewClient(false),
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
				getMenuItemManualDeployment(false)				
		};
	}

	/**
	 * The delegating actions below are created while the menus are built and are null before that.
	 */
	public ColumnLayoutDelegatingAction getColumnLayoutDelegatingAction() {
		return columnLayoutAction;
	}

	public SortDelegatingAction getSortDelegatingAction() {
		return sortAction;
	}

	public FindDelegatingAction getFindDelegatingAction() {
		return findAction;
	}

	public FilterDelegatingAction getFilterDelegatingAction() {
		return filterAction;
	}

	public ClearFilterDelegatingAction getClearFilterDelegatingAction() {
		return clearFilterAction;
	}

	public SizetoDataDelegatingAction getSizetoDataDelegatingAction() {
		return sizetodataAction;
	}

	/**
	 * Lets the JTree read the policy nodes directly: each node is its own tree node, and children
	 * come from DeploymentPolicyParentNode. ViewTreeLeafNodes are reported as leaves with no
	 * children even if they have some, so their children show only in the detail panel.
	 */
	class TreeModel extends AbstractTreeModel {

		/**
		 * Builds the node's path by walking parent links and fires a change for that single node.
		 */
		void fireTreeNodesChanged(DeploymentPolicyNode node) {
			fireTreeNodeChanged(this, getTreePath(node));
		}

		/**
		 * Wraps a single node in an array so it shares the multi-node path.
		 */
		void fireTreeNodesInserted(final DeploymentPolicyParentNode parent,
				final DeploymentPolicyNode node) {
			fireTreeNodesInserted(parent, new DeploymentPolicyNode[] { node });
		}

		/**
		 * The path comes from the parent argument, while the indexes come from the nodes' own
		 * parent.
		 */
		void fireTreeNodesInserted(final DeploymentPolicyParentNode parent,
				final DeploymentPolicyNode[] nodes) {
			fireTreeNodesInserted(this, getPathToRoot(parent), getChildIndexes(nodes), nodes);
		}

		/**
		 * The parent is taken from the first node; a null or empty array yields null indexes.
		 */
		private int[] getChildIndexes(DeploymentPolicyNode[] nodes) {
			DeploymentPolicyParentNode parent = null;
			if ( nodes != null && nodes.length > 0 ) {
				parent = nodes[0].getParent();
			}
			return getChildIndexes(parent, nodes);
		}

		/**
		 * Each index is the node's position among the parent's current children, so the nodes must
		 * already have been added to the model.
		 */
		private int[] getChildIndexes(
				DeploymentPolicyParentNode parent, DeploymentPolicyNode[] nodes) {
			int[] indexes = null;
			if (nodes != null && parent != null) {
				indexes = new int[nodes.length];
				for (int i = 0; i < indexes.length; i++) {
					indexes[i] = parent.getIndexOfChild(nodes[i]);
				}
			}
			return indexes;
		}

		/**
		 * Returns -1 for a parent that cannot hold children.
		 */
		public int getIndexOfChild(Object parent, Object child) {
			if (parent instanceof DeploymentPolicyParentNode) {
				return ((DeploymentPolicyParentNode)parent).getIndexOfChild((DeploymentPolicyNode)child);
			}
			return -1;
		}

		/**
		 * Leafness depends only on being a ViewTreeLeafNode, not on how many children a node has.
		 */
		public boolean isLeaf(Object node) {
			return node instanceof ViewTreeLeafNode ? true : false;
		}

		/**
		 * Leaf view nodes report zero children even when they are parents, matching isLeaf.
		 */
		public int getChildCount(Object parent) {
			if ((parent instanceof DeploymentPolicyParentNode)
					&& !(parent instanceof ViewTreeLeafNode)) {
				return ((DeploymentPolicyParentNode)parent).getChildCount();
			}
			return 0;
		}

		/**
		 * Non-parents have no children, so null is returned.
		 */
		public Object getChild(Object parent, int index) {
			if (parent instanceof DeploymentPolicyParentNode) {
				return ((DeploymentPolicyParentNode)parent).getChild(index);
			}
			return null;
		}

		/**
		 * Reads the root from the model each time, so after detachFromModel the tree sees no root.
		 */
		public Object getRoot() {
			if (model != null) {
				return model.getRootNode();
			}
			return null;
		}

	}

	private TreePath getTreePath(ViewTreeNode node) {
		return getTreePath((DeploymentPolicyNode) node);
	}

	/**
	 * Builds the path from the node's parent links rather than asking the JTree.
	 */
	private TreePath getTreePath(DeploymentPolicyNode node) {
		return new TreePath(getPathToRoot(node));
	}

	/**
	 * A null node is replaced with the panel itself, which the recursive helper treats as a
	 * stopping point, giving a one-element path that holds only the panel.
	 */
	private Object[] getPathToRoot(DeploymentPolicyNode node) {
		Object pathElement = (node != null ? (Object) node : (Object) this);
		return getPathToRoot(pathElement, 0);
	}

	/**
	 * Walks up the parent links, counting depth on the way up, and fills the array on the way back
	 * down. The array is sized when a null parent is reached, and each level writes itself at
	 * length minus depth. For example, schedule S under policy P under root R, where R's parent is
	 * null, gives depth 3: R lands at index 0, P at 1 and S at 2.
	 */
	private Object[] getPathToRoot(Object node, int depth) {
		Object[] retNodes;

		if (node == null) {
			// Depth 0 is reached only when the helper is called directly with null; it then
			// returns an empty path.
			if (depth == 0) {
				return new Object[0];
			}
			else {
				retNodes = new Object[depth];
			}
		}
		else {
			depth++;
			// The panel stops the walk just like a null parent would, but it is also stored as the
			// last element of the path.
			if (node.equals(this)) {
				retNodes = new Object[depth];
			}
			else {
				Object parent = ((DeploymentPolicyNode) node).getParent();
				retNodes = getPathToRoot(parent, depth);
			}
			retNodes[retNodes.length - depth] = node;
		}
		return retNodes;
	}


	// needed for transfer

	class CutCopyPastePropertyListener implements PropertyChangeListener {
		/**
		 * Cut and copy are enabled when the first selected node is a TransferableNode. Paste is
		 * enabled when the selected tree node can import one of the clipboard's flavors, checked
		 * again when the tree selection or the clipboard content changes.
		 */
		public void propertyChange(PropertyChangeEvent event) {
			String name = event.getPropertyName();
			DeploymentPolicyNode[] nodes = getSelectedNode();
			DeploymentPolicyNode treeNode = getSelectedTreeNode(); 

			if ( SELECTED_NODE_PROPERTY.equals(name) ) {
				getVTransferHandler().getVCutAction().setEnabled(
						nodes != null &&
						nodes.length > 0 &&
						nodes[0] instanceof TransferableNode);
				getVTransferHandler().getVCopyAction().setEnabled(
						nodes != null &&
						nodes.length > 0 &&
						nodes[0] instanceof TransferableNode);
			}
			else if ( SELECTED_TREE_NODE_PROPERTY.equals(name) ) {
				getVTransferHandler().getVPasteAction().setEnabled(
						treeNode != null &&
						isPasteEnabled(treeNode));
			}
			else if ( CLIPBOARD_CONTENT_PROPERTY.equals(name) ) {
				getVTransferHandler().getVPasteAction().setEnabled(
						treeNode != null &&
						isPasteEnabled(treeNode));
			}
		}

		/**
		 * A node flavor must match a clipboard flavor both by DataFlavor.equals and by its
		 * human-presentable name. A node with no import flavors, or an empty clipboard, disables
		 * paste.
		 */
		private boolean isPasteEnabled(DeploymentPolicyNode node) {
			DataFlavor[] nodeFlavors = node.getSupportedDataFlavorsForImport();
			if ( nodeFlavors.length == 0 ) {
				return false;
			}
			DataFlavor[] clipFlavors = getVTransferHandler().getClipboardContentsDataFlavors();
			if ( clipFlavors == null ) {
				return false;
			}
			for ( int i=0 ; i<nodeFlavors.length ; ++i ) {
				for ( int j=0; j<clipFlavors.length; ++j ) {
					if ( nodeFlavors[i].equals(clipFlavors[j]) &&
							nodeFlavors[i].getHumanPresentableName().equals(
									clipFlavors[j].getHumanPresentableName()) )
						return true;
				}
			}
			return false;
		}
	}

	/**
	 * Kept in a field, since menu items and toolbar buttons all fetch their cut, copy and paste
	 * actions through this getter.
	 */
	VTransferHandler getVTransferHandler() {
		return transferHandler;
	}

	/**
	 * createTransferable sets nodeData and transferSuccess; transfer fills in the success flags
	 * when pasting; transferComplete uses them and clears them after a MOVE.
	 */
	class PolicyPanelTransfer
	implements TransferImport, TransferExport {

		// when cutting, cache the nodes we cut so that they don't
		// disappear on us in case the person cancels the cut
		DeploymentPolicyNode nodeData[] = null;	
		/**
		 * Non-null while a cut or copy from this panel is pending; transfer uses that to choose
		 * the conflict-checking path.
		 */
		boolean transferSuccess[] = null;	

		/**
		 * Pastes into the node selected in the tree, using only that node's first supported import
		 * flavor; data not offered in that flavor is refused.
		 */
		public boolean transfer(JComponent c, Transferable t, boolean isDrag) {
			DeploymentPolicyNode node = (DeploymentPolicyNode)tree.getSelectedObject();
			DataFlavor[] flavors = node.getSupportedDataFlavorsForImport();
			boolean successVal;
			if ( flavors.length == 0 ) {
				return false;
			}
			if ( !t.isDataFlavorSupported(flavors[0]) ) {
				return false;
			}
			TransferObject[] data = null;
			try {
				data = (TransferObject[])t.getTransferData(flavors[0]);
			}
			catch ( UnsupportedFlavorException e ) {
				// should never happen
				Debug.println(e.getLocalizedMessage());
				return false;
			}
			catch ( IOException e ) {
				Debug.println(e.getLocalizedMessage());
				return false;
			}

			// Data exported from this panel goes through conflict handling for client and schedule
			// collections and records per-item success. Other data is imported directly, and it
			// succeeds only if every result is true.
			if(transferSuccess != null) {
				// get the copy of the data unless user selects not to copy data

				ArrayList<TransferObject> newData = new ArrayList<TransferObject>();
				TransferObject[] originalData = data;

				// One dialog is reused for all conflicts in this paste, so a "use for following
				// conflicts" answer carries over.
				PasteOptionsDialog pasteOptionsDialog = new PasteOptionsDialog(getFrame());
				// Names given out during this paste, so two pasted items never get the same
				// generated name.
				ArrayList<String> alreadyAddedNodeList = new ArrayList<String>();
				// find the nodes that are going to be pasted under clients and schedules; on a conflict show the paste options dialog
				if(node instanceof ClientCollection){

					for(int i = 0;i < data.length; i++){

						ClientNode.ClientNodeTransferObject o  = (ClientNode.ClientNodeTransferObject)data[i];
						ClientNode selectedNode = ((ClientCollection)node).getClient(o.getClientName());	                    
						// A name is worked out for every item, even one without a clash, so later
						// items cannot take it.
						String newName = getNewNodeName(alreadyAddedNodeList,o.getClientName(),node);
						if(selectedNode != null ) {
							// The dialog is shown for the first clash, and again for later ones
							// unless the user chose to apply the answer to the rest and an answer
							// exists.
							if(!pasteOptionsDialog.doForNextConflicts() ||pasteOptionsDialog.getPasteOptions() == null) {
								pasteOptionsDialog.initialize(newName, LocalizedConstants.CLIENT_LOWERCASE_STRING);
								pasteOptionsDialog.setVisible(true);
							}
							if(pasteOptionsDialog.getPasteOptions() != null) {
								// "copy-replace" keeps the original name, "keep-both" renames the
								// item to the generated name, and "dont-copy" or any other answer
								// drops the item from this paste.
								switch(pasteOptionsDialog.getPasteOptions()) {
								case "copy-replace":
									newData.add(o);
									break;
								case "keep-both":
									newData.add(o);
									// The rename changes the transfer object itself, which
									// originalData also holds.
									o.setClientName(newName);                                        
									break;
								case "dont-copy":
								default:
									break;	                                            
								}            
							}
						}
						else {

							newData.add(o);
						}		
					}
					// Only the kept items are imported.
					data = newData.toArray(new TransferObject[0]);										           
				} 
				else if(node instanceof ScheduleCollection){

					for(int i = 0;i < data.length; i++){

						ScheduleInfo o  = (ScheduleInfo)data[i];
						ScheduleNode selectedNode = ((ScheduleCollection)node).getDeploymentSchedule(o.getScheduleName());	                    
						String newNodeName = getNewNodeName(alreadyAddedNodeList,o.getScheduleName(),node);

						if(selectedNode != null ) {

							if(!pasteOptionsDialog.doForNextConflicts() || pasteOptionsDialog.getPasteOptions() == null) {
								pasteOptionsDialog.initialize(newNodeName, LocalizedConstants.SCHEDULE_LOWERCASE_STRING);
								pasteOptionsDialog.setVisible(true);
							}                           	
							if(pasteOptionsDialog.getPasteOptions() != null) {
								switch(pasteOptionsDialog.getPasteOptions()) {
								case "copy-replace":
									newData.add(o);
									break;
								case "keep-both":
									newData.add(o);
									o.setScheduleName(newNodeName);                                        
									break;
								case "dont-copy":
								default:
									break;

								}

							}
						}
						else {
							newData.add(o);
						}	

					}
					data = newData.toArray(new TransferObject[0]);
				}
				if(pasteOptionsDialog.isModal())
					pasteOptionsDialog.dispose();
				// The import runs on the filtered list.
				boolean[] importResults = node.importTransferable(manager, DeploymentPoliciesPanel.this, data);
				// transferSuccess is rebuilt for the original items from the filtered results;
				// transferComplete deletes only originals marked true.
				transferSuccess = BackupPoliciesUtil.mapImportResults(originalData, data, importResults);
				// Reported as successful whatever the individual import results were; the per-item
				// results are kept in transferSuccess.
				successVal = true;
			}
			else {
				// For example, results {true, false} give false, and a null or empty result gives
				// false.
				boolean[] worked = node.importTransferable(getOperationDelegate(), getView(), data);
				if (worked == null || worked.length == 0) {
					successVal = false;
				}
				else {
					successVal = true;
					for (int i = 0; i < worked.length; i++) {
						successVal = successVal && worked[i];
					}
				}

			}
			data = null;
			return successVal;
		}
		
		/**
		 * Returns the name unchanged if no existing child and no earlier pasted item uses it.
		 * Otherwise it tries copy_of_NAME, then copy_of_NAME_1, copy_of_NAME_2 and so on until it
		 * finds a free name. For example, with "web" and "copy_of_web" already present, the result
		 * is "copy_of_web_1". The chosen name is always added to alreadyAddedNodeList.
		 */
		public String getNewNodeName(ArrayList<String> alreadyAddedNodeList,String nodeText, DeploymentPolicyNode node) {
			String newNodeName = nodeText;
			ArrayList<String> nodeNameList = new ArrayList<String>();
			DeploymentPolicyNode[] children = null;
			if(node instanceof ScheduleCollection) {
				children = ((ScheduleCollection)node).getChildren();
			}else if(node instanceof ClientCollection) {
				children = ((ClientCollection)node).getChildren();
			}

			if(children != null)	{
				for(DeploymentPolicyNode child : children) {	

					String nodeName = child.getNodeString();
					if(nodeName != null && !nodeName.isEmpty()) {
						nodeNameList.add(nodeName);

					}
				}
			}

			// Only schedule and client collections supply existing child names; for any other
			// node, only names from this paste are checked.
			if(nodeNameList.contains(newNodeName) || alreadyAddedNodeList.contains(newNodeName)) {

				String tempNodeName = "copy_of_" + nodeText;
				boolean found = false;
				int nodeCopyNumber = 0;
				while(!found) {
					
					if(!alreadyAddedNodeList.contains(tempNodeName) && !nodeNameList.contains(tempNodeName))
						found = true;
					else
						tempNodeName = "copy_of_" + nodeText + "_" + ++nodeCopyNumber;
				}
				newNodeName = tempNodeName;
				

			}  
			alreadyAddedNodeList.add(newNodeName);
			return newNodeName;
		}

		/**
		 * Accepts the data if any offered flavor equals one of the selected tree node's import
		 * flavors; unlike isPasteEnabled, presentable names are not compared.
		 */
		public boolean canTransfer(JComponent c, DataFlavor[] transferFlavors) {
			DeploymentPolicyNode node = (DeploymentPolicyNode)tree.getSelectedObject();
			DataFlavor[]  nodeFlavors = node.getSupportedDataFlavorsForImport();
			if ( nodeFlavors.length == 0 ) {
				return false;
			}
			for ( int i=0 ; i<transferFlavors.length ; ++i ) {
				for ( int j=0; j<nodeFlavors.length; ++j ) {
					if ( transferFlavors[i].equals(nodeFlavors[j]) )
						return true;
				}
			}
			return false;
		}

		/**
		 * A drop is allowed only when the tree reports exactly one insert location and that node
		 * is not a CompositeNode.
		 */
		public boolean canTransfer(JComponent c, final Point p) {
			// the insert location of the tree tells us which node
			// we're going to be pasting into
			TreePath[] paths = tree.getInsertLocation();
			if ( paths != null && paths.length == 1 ) {
				DeploymentPolicyNode node = (DeploymentPolicyNode)paths[0].getLastPathComponent();
				// CompositeNode can not paste
				return !(node instanceof CompositeNode);
			}
			return false;
		}

		/**
		 * Takes the current detail-panel selection, after pointing the panel at the source table,
		 * and exports those nodes. If any node is not a TransferableNode, the copy throws
		 * ArrayStoreException and nothing is exported.
		 */
		public Transferable createTransferable(JComponent c) {
			if (c instanceof JVTable) {
				display.updateSelectedTable((JVTable)c);
			}
			// Makes sure the exported nodes are exactly the current detail-panel selection,
			// whichever component started the transfer.
			setSelectedNode((Object[])display.getSelectedObjects());
			DeploymentPolicyNode[] nodes = getSelectedNode();
			if ( nodes == null || nodes.length == 0 ) {
				return null;
			}
			// the whole reason we're making a new array is to ensure that
			// the objects passed in are TransferableNodes so that we don't
			// get any class cast exceptions 
			TransferableNode[] transferNodes = new TransferableNode[nodes.length];
			try {
				System.arraycopy(nodes, 0, transferNodes, 0, nodes.length);
			}
			catch ( ArrayStoreException e ) {
				Debug.println(e.getLocalizedMessage());
				return null;
			}
			TransferObject[] data = new TransferObject[nodes.length];
			// Cached so that a later MOVE can delete the originals; every flag starts false and is
			// set by transfer.
			nodeData = nodes;
			transferSuccess = new boolean[nodes.length];
			for (int i=0 ; i<transferNodes.length ; ++i ) {
				data[i] = transferNodes[i].getTransferObject();
				transferSuccess[i] = false;
			}

			// enable the paste menu unless the selected tree node is a CompositeLeafNode
			getVTransferHandler().getVPasteAction().setEnabled(!(getSelectedTreeNode() instanceof CompositeLeafNode));

			// The flavors come from the first node only, so the whole export is offered in that
			// node's flavors.
			return new TransferObjectTransferable(transferNodes[0].getDataFlavors(), data);
		}

		/**
		 * Drags offer only copy; clipboard transfers offer copy or move, so a cut can remove the
		 * originals.
		 */
		public int getTransferActions(JComponent c, boolean isDrag) {
			return isDrag ? DnDConstants.ACTION_COPY : DnDConstants.ACTION_COPY_OR_MOVE;
		}

		/**
		 * Acts only when the completed action includes MOVE. It first tells listeners the
		 * clipboard changed, then deletes the originals whose paste succeeded. For example, three
		 * cut nodes with flags {true, false, true} lead to the first and third being deleted in
		 * one call on the first of them.
		 */
		public void transferComplete(JComponent c, boolean success, int action) {
			if ( (action & DnDConstants.ACTION_MOVE) != 0 ) {

				// Fired before the early return below, so paste enablement is recomputed even when
				// nothing is deleted.
				changes.firePropertyChange(CLIPBOARD_CONTENT_PROPERTY, Boolean.valueOf(true), Boolean.valueOf(false));
				// we have to remove ourselves if this was a MOVE

				// only store the stuff that actually transferred

				// transferSuccess may be null, e.g. when we drag from one
				// location to another
				int rmCount = 0;
				// No paste from this panel's cut was recorded, so nothing is deleted and the
				// cached nodes are left as they are.
				if ( transferSuccess == null || transferSuccess.length == 0 ) {
					return;
				}

				for ( int i=0 ; i<transferSuccess.length ; ++i ) {
					if ( transferSuccess[i] ) {
						++rmCount;
					}
				}
				// Holds only the originals whose paste succeeded, in their original order.
				DeploymentPolicyNode[] successNodes = new DeploymentPolicyNode[rmCount];
				int counter = 0;
				for ( int i=0 ; i<transferSuccess.length ; ++i ) {
					if ( transferSuccess[i] ) {
						successNodes[counter] = nodeData[i]; ++counter;
					}
				}

				// successnodes can be empty!
				if ( successNodes.length > 0 ) {
					// The first successful node carries out the delete for all of them.
					successNodes[0].delete(manager, successNodes, DeploymentPoliciesPanel.this);
				}

				// Cleared so that the next paste takes the direct-import path until another cut or
				// copy starts.
				nodeData = null;
				transferSuccess = null;
			}
		}

	}
}
