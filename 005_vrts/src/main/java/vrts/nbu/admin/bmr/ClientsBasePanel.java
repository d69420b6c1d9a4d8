/*
 * Drives a split-pane browser whose left tree holds a root, one node per client, configuration
 * nodes under each client and detail nodes under those, while the right side swaps among three
 * table panes to follow the tree selection. Expanding or selecting a node with no children sends a
 * request through one of two portals, and the replies arrive at the two inner adapter classes,
 * which rebuild nodes and tables and then call hideBusy to reselect the node recorded before the
 * refresh. NODE_TYPE_REFR, m_nodeNameToBeRefreshed, m_pendingRefresh and checkSelectedNode carry
 * that refresh state from request to reply. lock and flag hold a new configuration request back
 * while an earlier one is still unanswered, and subclasses supply detail nodes, menus, enablement
 * and dialogs through the abstract methods.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Listens to its own tree: selection changes rebuild the right-hand pane, and pending expansions
 * start lazy loading of configurations or configuration details.
 */
public abstract class ClientsBasePanel extends BMRBasePanel
	implements TreeSelectionListener, TreeWillExpandListener {

	/**
	 * Right-hand pane listing clients; it is placed on the right when the root node is selected
	 * and after a full client refresh.
	 */
	protected JVMultiViewPane           m_mvpClients;
	/**
	 * Right-hand pane listing one client's configurations; it is placed on the right when a client
	 * node is selected and its configurations are known.
	 */
	protected JVMultiViewPane           m_mvpConfigs;
	/**
	 * Third right-hand pane; getSelectedNodeForEditConf and getResourcesFromServer compare
	 * getCurrentPane against it to tell that a detail list is showing.
	 */
	protected JVMultiViewPane           m_mvpConfigSubNodes;
	protected ClientTableModel          m_clientsTableModel;
	protected ClientConfigurationTableModel m_clientConfigTableModel;
	protected ConfigSubNodesTableModel	m_configSubNodesTableModel;
	/**
	 * Its right component is always one of the three panes, so getCurrentPane reads the visible
	 * pane from it instead of keeping a separate field.
	 */
	protected CommonSplitterPane        splitPane;     // the inner splitter pane
	protected DefaultTreeModel			treeModel;
	/**
	 * The tree's selection is the main source for getSelectedClient and getSelectedConfiguration
	 * whenever no table row is selected.
	 */
	protected JVTree                    tree;          // the tree
	protected DefaultMutableTreeNode    root;          // the root node

	/**
	 * Keyed by client host name, with a Vector as value; a client whose name is a key is
	 * re-expanded after its node is rebuilt, and getConfDetailsIfRefreshOn re-expands the listed
	 * configurations and removes the entry.
	 */
	protected Hashtable 				m_toRefreshHash = null;
	protected IBMRDelegate              m_bmrHostsPortal;  // portal for bmr purposes bms host
	/**
	 * Registered with the hosts portal in the constructor; client refreshes, detail replies,
	 * deletions and errors all return through it.
	 */
	protected ClientModelAdapter		m_BMRClientModelAdapter = null;

	protected IBMRClientConfigurationDelegate   m_bmrClientConfigurationPortal = null;
	/**
	 * Registered with the configuration portal in the constructor; every configuration refresh,
	 * detail, add, delete and error reply returns through it.
	 */
	protected ClientConfigurationModelAdapter	m_BMRClientConfigurationAdapter = null;

	protected NewConfigurationAction      		m_newConfigAction;
	protected ChangeConfigurationAction   		m_changeConfigAction;
	protected DeleteEntityAction          		m_deleteAction;
	protected ExportAction                      m_exportAction;
	protected PrepareToRestoreAction            m_prepareToRestoreAction;
	protected PrepareToDiscoverAction			m_prepareToDiscoverAction;
	protected ActionImageButton                 m_btnPtR;
	protected ActionImageButton                 m_btnPtD;
	protected ActionImageButton         		m_btnNew;
	protected ActionImageButton         		m_btnChange;
	protected ActionImageButton         		m_btnDelete;

	/**
	 * Monitor shared by the two request threads and the configuration callbacks; flag, guarded by
	 * it, is true from the moment a configuration request is sent until a callback clears it.
	 */
	protected Object lock = new Object();
	protected boolean flag = false;
	/**
	 * Tells hideBusy which level to reselect after a refresh, and tells the delete callbacks
	 * whether the pending target was a client or a configuration.
	 */
	protected int NODE_TYPE_REFR = 0; /*0:r*/ /*1:clnt*/ /*2:cfg*/
	protected static final int ROOT = 0;
	protected static final int CLIENT = 1;
	protected static final int CONFIG = 2;
	/**
	 * Target of the pending refresh: one element, the host name, for CLIENT; four elements for
	 * CONFIG: host name, configuration name, configuration type as a decimal string, and the label
	 * of the node to reselect.
	 */
	protected String [] m_nodeNameToBeRefreshed = null;
	/**
	 * Raised when a client or configuration node refresh is sent and lowered by each matching
	 * reply or error; hideBusy tests for zero or below, so a count pushed under zero by replies to
	 * uncounted expansion requests still counts as idle.
	 */
	protected int m_pendingRefresh = 0;
	/**
	 * One-shot request for reselection: the next idle hideBusy clears it and reselects the
	 * recorded node, and when it is false hideBusy only stops the busy animation.
	 */
	protected boolean checkSelectedNode = false;

	/**
	 * constructor
	 * @param argSup
	 * @param uiParent
	 */
	public ClientsBasePanel(UIArgumentSupplier argSup, UIObject uiParent) {
		// The superclass constructor must run first because m_serverPortal, read below, is
		// inherited from BMRBasePanel.
		super(argSup, uiParent);

		//create portals and adapters

		m_toRefreshHash = new Hashtable();

		// Both portals are fetched once; the listeners added below receive the replies to every
		// request this panel sends.
		m_bmrHostsPortal               = m_serverPortal.getBMRPortal();
		m_bmrClientConfigurationPortal = m_serverPortal.getBMRClientConfigurationPortal();

		m_BMRClientModelAdapter                = new ClientModelAdapter();
		m_BMRClientConfigurationAdapter        = new ClientConfigurationModelAdapter();

		m_bmrHostsPortal.addClientModelListener(m_BMRClientModelAdapter);
		m_bmrClientConfigurationPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter);

		// Actions are created here so that the toolbar and the menus built later share the same
		// Action objects and therefore the same enabled state.
		m_refreshAction          = new BMRBasePanel.RefreshAction();

		m_newConfigAction		 = new NewConfigurationAction();
		m_changeConfigAction	 = new ChangeConfigurationAction();
		m_deleteAction			 = new DeleteEntityAction();

		m_exportAction           = new ExportAction(this, getFrame());
		m_prepareToRestoreAction = new PrepareToRestoreAction();
		m_prepareToDiscoverAction = new PrepareToDiscoverAction();
	}

	/**
	 * build the default UI
	 */
	@Override
    protected UIComponent createUIComp() {

		// Border layout lets the splitter fill the whole panel.
		JPanel mainPanel = new JPanel(new BorderLayout()) ;  // contains scrollPane

        // A failure while building the splitter or tree is only logged at debug level 4, and
        // construction of the component continues.
        try {
            splitPane = CommonSplitterPane.getInstance(0, false);
            splitPane.setOneTouchExpandable(true);
            mainPanel.add(splitPane, BorderLayout.CENTER);

			JVTreePane treePane = constructTreePane();
			splitPane.setLeftComponent(treePane);

			// The client pane starts on the right to match the root selection made below;
			// m_mvpClients comes from initTables, which therefore has to run before this method.
			splitPane.setRightComponent(m_mvpClients);
			// Divider starts 270 pixels from the left, and a resize weight of 0.40 gives the tree
			// 40 percent of any extra width.
			splitPane.setDividerLocation(270);
			splitPane.setResizeWeight(0.40);

        } catch (Exception e) {
			Debug.println(4, "Exception: " + e, true);
        }

		tree.setSelectedNode(root);

		m_uicComp = new UIComponent();
        m_uicComp.setContent(mainPanel);

        return m_uicComp;
	}


	protected JVTreePane constructTreePane() {
		// The root holds a Boolean rather than a Client or Config, and the code recognises it
		// through isRoot rather than by its user object.
		root = new DefaultMutableTreeNode(Boolean.valueOf(true));
		treeModel = new DefaultTreeModel(root);
		// With asksAllowsChildren the model judges leaves by getAllowsChildren, so client and
		// configuration nodes, created allowing children, show an expand handle before any
		// children are loaded; that expansion is what treeWillExpand turns into a lazy fetch.
		treeModel.setAsksAllowsChildren(true);
		JVTreePane treePane = new JVTreePane(treeModel);
		tree = treePane.getTree();

		// Registration is needed for the per-node tooltips that the cell renderer sets to appear.
		ToolTipManager.sharedInstance().registerComponent(tree);

		tree.setRootCollapsible(false);
		tree.setEnabledRightClickSelection(true);
		tree.setLargeModel(true);  // better performance for large trees
		tree.addActionListener(this);
		tree.addTreeSelectionListener(this);
		tree.addTreeWillExpandListener(this);

		// Moving focus to the tree drops any table row selection, so getSelectedObject no longer
		// overrides the tree node and the menus follow the subclass's tree rules.
		tree.addFocusListener(
			new FocusListener() {
				@Override
				public void focusGained(FocusEvent fe) {
					getCurrentPane().getTable().setSelectedDataModelRows(null);
					setMenuState(shouldEnableForTree());
				}

				@Override
				public void focusLost(FocusEvent fe) {}
			}
		);
		return treePane;
	}

	@Override
    protected void initTables() {
		m_clientsTableModel = new ClientTableModel();
		m_mvpClients = new JVMultiViewPane(m_clientsTableModel);
		setTableProps(m_mvpClients);

		m_clientConfigTableModel = new ClientConfigurationTableModel();
		m_mvpConfigs = new JVMultiViewPane(m_clientConfigTableModel);
		setTableProps(m_mvpConfigs);

		m_configSubNodesTableModel = new ConfigSubNodesTableModel();
		m_mvpConfigSubNodes = new JVMultiViewPane(m_configSubNodesTableModel);
		setTableProps(m_mvpConfigSubNodes);
	}

	protected void setTableProps(JVMultiViewPane mvp) {
		JVTable table = mvp.getTable();
		// With one row at most, getSelectedObject yields a single target for the change, delete
		// and prepare actions.
		table.setMultipleSelectionAllowed(false);

		table.addActionListener(
			new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent ae) {
					// A double-clicked row is mirrored into the tree by processDoubleClick.
					processDoubleClick(ae);
				}
			}
		);
		// change the caption when selection changes
		table.addListSelectionListener(
			new ListSelectionListener() {
				@Override
                public void valueChanged(ListSelectionEvent e) {
                    // Intermediate events during a drag are skipped so selection handling and the
                    // title update run once per finished change.
                    if (!e.getValueIsAdjusting()) {
						processSelectionChanged(e);
						setTableTitleString();
					}
				}
			}
		);
		// maintain selection
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		table.setShowGrid(false);

		table.addFocusListener(
			new FocusListener() {
				@Override
				public void focusGained(FocusEvent fe) {
					// Table focus uses the inherited shouldEnable, while tree focus uses the
					// subclass's shouldEnableForTree.
					setMenuState(shouldEnable());
				}

				@Override
				public void focusLost(FocusEvent fe) {}
			}
		);
	}

	protected abstract void setTableTitleString();

	/**
	 * Moves the tree to the object of the double-clicked row: a client row selects and expands the
	 * matching client node, a configuration row selects the matching child of the selected client
	 * node, and any other row selects the matching child of the selected node, loading details
	 * first if that child is absent.
	 */
	public void processDoubleClick(ActionEvent ae) {
		Client selClient = getSelectedClient();
			// selConf can be null for a client row; it is read only in the configuration and
			// detail branches.
			Config selConf = getSelectedConfiguration();

			/*
			 * Set the selected node to the tree view by expanding it.
			 */
			if(getSelectedObject() instanceof Client) {
				DefaultMutableTreeNode node;
				Client client;
				// Client nodes are matched by host name, because the row's Client instance need
				// not be the one stored in the tree.
				Enumeration clientEnum = root.children();

				while(clientEnum.hasMoreElements()){
					node = (DefaultMutableTreeNode) clientEnum.nextElement();
					client = (Client) node.getUserObject();
					if(client.getHostName().equals(((Client)getSelectedObject()).getHostName())){
						tree.requestFocus();
						tree.setSelectedNode(node);
						tree.expandNode(node);
						tree.scrollPathToVisible(new TreePath(node.getPath()));
						return;
					}
				}

			}
			else if(getSelectedObject() instanceof Config) {
				// The configuration pane is put on the right while a client node is selected, so
				// the selected tree node is taken as that client and its children are matched by
				// label against the configuration name.
				DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)
					tree.getLastSelectedPathComponent();

				for(int i=0; i<clientNode.getChildCount(); i++){
					if(clientNode.getChildAt(i).toString().equals(selConf.getName())){
						tree.expandNode((DefaultMutableTreeNode)clientNode.getChildAt(i));
						tree.setSelectedNode((DefaultMutableTreeNode)clientNode.getChildAt(i));
						tree.scrollPathToVisible(new TreePath(((DefaultMutableTreeNode)clientNode.getChildAt(i)).getPath()));
						return;
					}
				}
			}
			else{
				// Remaining rows are detail entries; their label is compared with the labels of
				// the selected node's children.
				Object selObj = getSelectedObject();
				if(selObj == null){
					return;
				}
				String selection = selObj.toString();
				DefaultMutableTreeNode lastSelectedNode = 	(DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
				boolean flagfound = false;
				for(int i=0; i<lastSelectedNode.getChildCount(); i++){
					if(lastSelectedNode.getChildAt(i).toString().equals(selection)) {

						tree.setSelectedNode((DefaultMutableTreeNode)lastSelectedNode.getChildAt(i));
						tree.scrollPathToVisible(new TreePath(((DefaultMutableTreeNode)lastSelectedNode.getChildAt(i)).getPath()));
						flagfound = true;
						break;
					}
				}
				// No matching child means the details are not loaded yet, so a CONFIG target is
				// recorded and the node expanded; the detail reply then reaches hideBusy, which
				// selects the child with the recorded label. For host "hostX", configuration
				// "cfgA" and row "Disks", the target is {hostX, cfgA, type, Disks}.
				if(!flagfound){

					NODE_TYPE_REFR = CONFIG;
					m_nodeNameToBeRefreshed = new String [4];
					m_nodeNameToBeRefreshed[0] = selClient.getHostName();
					m_nodeNameToBeRefreshed[1] = selConf.getName();
					m_nodeNameToBeRefreshed[2] = new Integer(selConf.getType()).toString();
					m_nodeNameToBeRefreshed[3] = selObj.toString();

					checkSelectedNode = true;
					tree.expandNode((DefaultMutableTreeNode)tree.getLastSelectedPathComponent());
				}

				// A String user object marks a detail node; for configurations of type 3 or 7 the
				// change dialog opens straight after the double click.
				if(lastSelectedNode.getUserObject() instanceof String){
					if((getSelectedConfiguration()!=null)
						&&(getSelectedConfiguration().getType()== 3
						||getSelectedConfiguration().getType()== 7)){
						m_changeConfigAction.actionPerformed(null);
					}
				}
			}
 	}

	@Override
    protected JVMultiViewPane getCurrentPane() {
		// The cast holds because only the three JVMultiViewPane instances are ever set as the
		// right component.
		return (JVMultiViewPane)splitPane.getRightComponent();
	}

	/**
	 * Chooses how much to reload: a client-pane row, or the root selected with no row, falls
	 * through to a full reload, while a configuration or detail selection refreshes only that
	 * client or configuration and returns early. An empty tree always gets the full reload.
	 */
	@Override
    protected void getResourcesFromServer(boolean bRefresh) {

		m_uicComp.showBusyAnimation();
		// Expansion records from an earlier refresh are discarded before new ones are taken.
		m_toRefreshHash.clear();
		if(((DefaultMutableTreeNode)tree.getRoot()).getChildCount()>0) {
			// A partial refresh starts counting from zero, so replies left over from earlier
			// requests cannot keep hideBusy waiting.
			m_pendingRefresh = 0;
			if(getSelectedObject()!=null) {
				if(getCurrentPane()==m_mvpClients)
					refreshSelectedAtRootNode();
				else if (getCurrentPane()==m_mvpConfigs) {
					refreshSelectedAtClientNode();
					return;
				}
				else {
					refreshSelectedAtConfNode();
					return;
				}
			}
			else {
				if(getSelectedClient() != null) {
					if(getSelectedConfiguration() == null)
						refreshSelectedAtClientNode();
					else
						refreshSelectedAtConfNode();
					return;
				}
				else
					refreshSelectedAtRootNode();
			}
		}
		// Reselection is requested here for the full reload; clientsRefreshed ends in hideBusy,
		// which then reselects the root.
		checkSelectedNode = true;

		//Removing all Cache
		m_bmrClientConfigurationPortal.deleteCompleteConfigCache();
		//Retrieving client info from server
		m_bmrHostsPortal.refreshClientInfo(m_BMRClientModelAdapter);
	}

	/**
	 * Sets the refresh target to the root and requests reselection, then walks the expanded client
	 * nodes and gathers the user objects of their expanded configuration nodes into a local
	 * Vector.
	 */
	private void refreshSelectedAtRootNode() {

		NODE_TYPE_REFR = ROOT;
		checkSelectedNode = true;
		for(int i=0; i<((DefaultMutableTreeNode)tree.getRoot()).getChildCount(); i++) {
			DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getRoot()).getChildAt(i);
			if(tree.isExpanded(new TreePath(clientNode.getPath())) &&
				(!clientNode.isLeaf())) {
				Vector expandedConfs = new Vector();
				for (int j=0; j< clientNode.getChildCount(); j++) {
					DefaultMutableTreeNode confNode = (DefaultMutableTreeNode) clientNode.getChildAt(j);
					if(tree.isExpanded(new TreePath(confNode.getPath())) &&
						(!confNode.isLeaf())) {
						expandedConfs.add(confNode.getUserObject());
					}
				}
			}
		}
	}

	/**
	 * Refreshes one client: finds its node by identity of the user object, records the host as the
	 * CLIENT target, drops the node's children and asks the hosts portal for the client's details.
	 */
	private void refreshSelectedAtClientNode() {

		Client client = getSelectedClient();
		DefaultMutableTreeNode clientNode = null;
		for(int i=0; i<((DefaultMutableTreeNode)tree.getRoot()).getChildCount(); i++) {
			DefaultMutableTreeNode clNode = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getRoot()).getChildAt(i);

			// Identity comparison means the selected Client must be the very instance stored in
			// the tree node.
			if(clNode.getUserObject() == client) {
				clientNode = clNode;
				break;
			}
		}
		// Without a node nothing is sent, so the busy animation started by getResourcesFromServer
		// is stopped here.
		if(clientNode == null){
			m_uicComp.hideBusyAnimation();
			return;
		}

		Vector expandedConfs = new Vector();
		// An empty Vector is stored for an expanded client; checkIfMoreExpansionNeeded sees the
		// key and re-expands the rebuilt node, and getConfDetailsIfRefreshOn later removes the
		// entry because it holds no configurations.
		if(tree.isExpanded(new TreePath(clientNode.getPath())) && (!clientNode.isLeaf())) {
			m_toRefreshHash.put(((Client)clientNode.getUserObject()).getHostName(),expandedConfs);
		}

		m_pendingRefresh++;
		NODE_TYPE_REFR = CLIENT;
		m_nodeNameToBeRefreshed = new String [1];
		m_nodeNameToBeRefreshed[0] = ((Client)clientNode.getUserObject()).getHostName();

		checkSelectedNode = true;

		//Removing Cache for the Client first
		m_bmrClientConfigurationPortal.deleteConfigCacheForClient((Client)clientNode.getUserObject());
		//sending refresh request to server
		refreshClientNode(clientNode);
	}

	/**
	 * Refreshes one configuration: finds the client node by host name and the configuration node
	 * by name and type, records a four-element CONFIG target, then reloads the node's detail
	 * children.
	 */
	private void refreshSelectedAtConfNode() {
		Client client = getSelectedClient();
		Config config = getSelectedConfiguration();

		DefaultMutableTreeNode clientNode = getClientNode(client.getHostName());
		// A client or configuration that is no longer in the tree ends the refresh without a
		// request.
		if (clientNode == null)
			return;

		DefaultMutableTreeNode confNode = null;
		for (int i=0; i<clientNode.getChildCount(); i++) {
			Config confObj = (Config)((DefaultMutableTreeNode)clientNode.getChildAt(i)).getUserObject();
			if (confObj.getName().equals(config.getName()) &&
				(confObj.getType() == config.getType())) {
				confNode = (DefaultMutableTreeNode)clientNode.getChildAt(i);
				break;
			}
		}
		if (confNode == null)
			return;

		m_pendingRefresh++;
		NODE_TYPE_REFR = CONFIG;
		m_nodeNameToBeRefreshed = new String [4];
		m_nodeNameToBeRefreshed[0] = client.getHostName();
		m_nodeNameToBeRefreshed[1] = config.getName();
		m_nodeNameToBeRefreshed[2] = new Integer( config.getType()).toString();
		// Index 3 keeps the label of the selected tree node, which is either the configuration
		// itself or one of its details; hideBusy compares it with the configuration name to know
		// which to reselect.
		m_nodeNameToBeRefreshed[3] = tree.getLastSelectedPathComponent().toString();

		checkSelectedNode = true;
		refreshConfigNode(confNode);
	}

	/**
	 * Removes all children through the model, so the tree view is notified, then requests the
	 * configuration details on a background thread.
	 */
	private void refreshConfigNode(DefaultMutableTreeNode confNode) {
		Config confObj = (Config)confNode.getUserObject();
		//Delete all the subnodes of the nodeToBeRefreshed
		for(int i=treeModel.getChildCount(confNode); i>0;i--){
			treeModel.removeNodeFromParent((DefaultMutableTreeNode)
				treeModel.getChild(confNode,i-1));
		}
		//Sending refreshconfigdetails request to server
		refreshConfigDetails(confObj);
	}

	/**
	 * Empties a client node through the model and asks the hosts portal for the client's details;
	 * the reply in clientDetailsRetrieved replaces the node itself.
	 */
	private void refreshClientNode(DefaultMutableTreeNode clientNode) {
		//Delete all the subnodes of the nodeToBeRefreshed
		for(int i=treeModel.getChildCount(clientNode); i>0;i--) {
			treeModel.removeNodeFromParent((DefaultMutableTreeNode)
				treeModel.getChild(clientNode,i-1));
		}
		// sending getClientDetails request to server
		m_bmrHostsPortal.getClientDetails(((Client)clientNode.getUserObject()).
			getHostName(),m_BMRClientModelAdapter);
	}

	@Override
    protected JToolBar createToolBar() {
		// Each action is created here if still null, so the toolbar can be built whether or not
		// the constructor has assigned the actions yet.
		toolbar_ = new JToolBar();
		Insets buttonInsets = new Insets(0, 0, 0, 0);
		toolbar_.setFloatable(false);

		BaseMgmt.addToolBarSpacer(toolbar_);

		if(m_newConfigAction == null)
			m_newConfigAction = new NewConfigurationAction();

		m_btnNew = BaseMgmt.createImageButton(URL_GF_NewConfig, m_newConfigAction, TT_NewClientConfig);
		toolbar_.add(m_btnNew);
		// New, Change, Delete and both prepare buttons start disabled; Refresh is left enabled.
		m_btnNew.setEnabled(false);
		m_btnNew.setMargin(buttonInsets);
		if(m_changeConfigAction == null)
			m_changeConfigAction = new ChangeConfigurationAction();
		m_btnChange = BaseMgmt.createImageButton(URL_Gs_Change, m_changeConfigAction, TT_Change);
		toolbar_.add(m_btnChange);
		m_btnChange.setEnabled(false);
		m_btnChange.setMargin(buttonInsets);
		if(m_deleteAction == null)
			m_deleteAction = new DeleteEntityAction();
		m_btnDelete = BaseMgmt.createImageButton(URL_Gs_Delete, m_deleteAction, TT_Delete);
		toolbar_.add(m_btnDelete);
		m_btnDelete.setEnabled(false);
		m_btnDelete.setMargin(buttonInsets);

		if (m_refreshAction == null)
			m_refreshAction = new BMRBasePanel.RefreshAction();
		ActionImageButton b1 = BaseMgmt.createImageButton(URL_Gs_Refresh, m_refreshAction, TT_Refresh);
		toolbar_.add(b1);
		b1.setMargin(buttonInsets);

		if (m_prepareToRestoreAction==null)
			m_prepareToRestoreAction = new PrepareToRestoreAction();
		m_btnPtR=BaseMgmt.createImageButton(URL_GF_PrepareToRestore, m_prepareToRestoreAction, TT_PrepareToRestore);
		m_btnPtR.setEnabled(false);
		toolbar_.add(m_btnPtR);
		m_btnPtR.setMargin(buttonInsets);

		if (m_prepareToDiscoverAction==null)
			m_prepareToDiscoverAction= new PrepareToDiscoverAction();
		m_btnPtD=	BaseMgmt.createImageButton(URL_GF_PrepareToDiscover, m_prepareToDiscoverAction, TT_PrepareToDiscover);
		toolbar_.add(m_btnPtD);
		m_btnPtD.setEnabled(false);
		m_btnPtD.setMargin(buttonInsets);

		return toolbar_;
	}

	@Override
    protected JMenuBar createMenuBar() {
		// Popup menus for the tree come from the subclass; configurePopupMenus is called once per
		// pane so each pane receives its own result.
		constructTreePopupMenu();

		m_mvpConfigs.setCustomPopupMenuObjects(configurePopupMenus());
		m_mvpClients.setCustomPopupMenuObjects(configurePopupMenus());
		m_mvpConfigSubNodes.setCustomPopupMenuObjects(configurePopupMenus());

		m_menuEdit = new CommonMenu(MN_Edit);
		m_menuAction = new CommonMenu(MN_Actions);
		m_menuView = new CommonMenu(MN_View);

        //Now add menu items
		m_menuEdit.add(m_changeConfigAction);
        // Menu items use the same Action objects as the toolbar buttons, so enabling an action
        // updates its button and menu item together.
        m_menuEdit.add(m_deleteAction);

		m_menuAction.add(m_newConfigAction);
		m_menuAction.add(new JPopupMenu.Separator());

		m_menuAction.add(m_prepareToRestoreAction);
		m_menuAction.add(m_prepareToDiscoverAction);

		m_menuView.add(m_refreshAction);

        //and create the menu bar
		menubar_ = new JMenuBar();
		menubar_.add(m_menuEdit);
		menubar_.add(m_menuAction);
		menubar_.add(m_menuView);

		return menubar_;
	}

	protected abstract void constructTreePopupMenu();

	protected abstract Object[] configurePopupMenus();

	protected abstract BitSet shouldEnableForTree();

	/**
	 * Rebuilds the client level: removes every client node, sorts the given array in place with
	 * NameComparator, inserts one node per client in that order, re-expands clients listed in
	 * m_toRefreshHash and finally selects the root.
	 */
	protected void resetClientNodesInTree(Client[] clients) {
		for(int i=treeModel.getChildCount(root); i>0; i--){
			treeModel.removeNodeFromParent((DefaultMutableTreeNode)
				treeModel.getChild(root,i-1));
		}

		// sorts the clients array
		Arrays.sort(clients, new NameComparator());

		// now add the clients to the tree model
		for(int i=0; i<clients.length; i++) {
			DefaultMutableTreeNode clientNode = new DefaultMutableTreeNode(clients[i]);
			treeModel.insertNodeInto(clientNode, root, i);
		}

		for(int i=0; i<((DefaultMutableTreeNode)tree.getRoot()).getChildCount(); i++) {
			DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)
			((DefaultMutableTreeNode)tree.getRoot()).getChildAt(i);
			// The new nodes have no children, so each expansion here goes through treeWillExpand
			// and loads that client's configurations again.
			if(m_toRefreshHash.containsKey(((Client)clientNode.getUserObject()).getHostName())) {
				tree.expandNode(clientNode);
				tree.scrollPathToVisible(new TreePath(clientNode.getPath()));
			}
		}
		tree.setSelectedNode(root);
		tree.scrollPathToVisible(new TreePath(root.getPath()));
	}

	/**
	 * Called after a client's configurations are rebuilt to re-expand those recorded before the
	 * refresh; a configuration matches on both name and type. With {hostX: [cfgA of type 1]} and
	 * children cfgA and cfgB of type 1, only cfgA is expanded, which loads its details.
	 */
	protected void getConfDetailsIfRefreshOn(String clientName) {
		// An empty map means no refresh is restoring expansions, so there is nothing to do.
		if (m_toRefreshHash.size()==0)
			return;
		Vector confsToBeRefreshed = (Vector)m_toRefreshHash.get(clientName);
		// A client recorded without configurations needs no further expansion, so its entry is
		// dropped at once.
		if(confsToBeRefreshed==null || confsToBeRefreshed.size()==0) {
			m_toRefreshHash.remove(clientName);
			return;
		}
		DefaultMutableTreeNode clientNode = null;
		// find the client node
		for(int i=0; i<((DefaultMutableTreeNode)tree.getRoot()).getChildCount(); i++) {
			DefaultMutableTreeNode clNode = (DefaultMutableTreeNode)
			((DefaultMutableTreeNode)tree.getRoot()).getChildAt(i);
			if(((Client)clNode.getUserObject()).getHostName().equals(clientName)) {
				clientNode = clNode;
				break;
			}
		}
		if(clientNode==null)
			return;

		for (int j=0; j<clientNode.getChildCount(); j++) {
			DefaultMutableTreeNode confNode = (DefaultMutableTreeNode)clientNode.getChildAt(j);
			boolean found = false;

			for (int k=0; k<confsToBeRefreshed.size(); k++) {
				Config currConf = (Config)confsToBeRefreshed.get(k);
				if (currConf.getName().equals(((Config)confNode.getUserObject()).getName()) &&
					(currConf.getType() == ((Config)confNode.getUserObject()).getType())) {
					found = true;
					break;
				}
			}
			if (found) {
				tree.expandNode(confNode);
				tree.scrollPathToVisible(new TreePath(confNode.getPath()));
			}
		}
		m_toRefreshHash.remove(clientName);
	}

	/**
	 * Rebuilds the configuration nodes of the named client from the portal's cached list: clears
	 * the children, sorts new nodes with ConfNodeComparator, inserts type 2 directly and lets the
	 * subclass overload insert every other node and return the next free index.
	 */
	protected void addConfigurationsInTree(String clientName) {
		for(int i=0; i<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount(); i++) {
			DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)treeModel.getChild(root,i);
			if(clientName.equals(((Client)clientNode.getUserObject()).getHostName())) {
				// clear all the existing configurations if any
				for(int j= treeModel.getChildCount(clientNode); j>0;j--){
					treeModel.removeNodeFromParent((DefaultMutableTreeNode)
						treeModel.getChild(clientNode, j-1));
				}

				Config[] confs = m_bmrClientConfigurationPortal.getClientConfigurations(clientName);
				// When the portal returns null the client node is left with its children already
				// cleared.
				if(confs == null){
					Debug.println("addConfigurationsInTree(): Called getClientConfigurations() - null returned from portal");
					return;
				}

				Vector confVec = new Vector();
				for(int j=0; j<confs.length; j++) {
					DefaultMutableTreeNode confNode = new DefaultMutableTreeNode(confs[j]);
					confVec.add(confNode);
				}
				if(confVec.size()==0)
					return;
				DefaultMutableTreeNode confArr[] = new DefaultMutableTreeNode[confVec.size()];
				confVec.copyInto(confArr);
				Arrays.sort(confArr, new ConfNodeComparator());
				int index=0;

				// Example: sorted nodes [X of type 2, A, B] put X at index 0 and raise the index
				// to 1; A and B then go through the overload, which may add nodes of its own and
				// returns the next index.
				for(int idx=0; idx<confArr.length; idx++) {
					int confType = ((Config)confArr[idx].getUserObject()).getType();
					if (confType == 2) {
						treeModel.insertNodeInto(confArr[idx], clientNode, index);
						index++;
					}
					else
						index = addConfigurationsInTree(confArr[idx], clientNode, index);
				}
			}
		}
	}

	protected abstract int addConfigurationsInTree(DefaultMutableTreeNode confNode, DefaultMutableTreeNode clientNode, int index);

	protected abstract void addConfigurationsInTable(Config [] confs);

	/**
	 * Fills the configuration pane only when the selected tree node is this client, so a reply for
	 * a client no longer selected leaves the table as it is.
	 */
	public void setConfigurationsInTable(String clientName) {
		if(tree.getLastSelectedPathComponent() == null)
			return;
		Object selObj = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();
		if(selObj instanceof Client && ((Client)selObj).getHostName().equals(clientName)) {
			Config[] confs = m_bmrClientConfigurationPortal.getClientConfigurations(clientName);
			if(confs == null){
				Debug.println("setConfigurationsInTable(): Called getClientConfigurations() - null returned from portal");
				return;
			}
			addConfigurationsInTable(confs);
			splitPane.setRightComponent(m_mvpConfigs);
			setTableTitleString();
			tree.requestFocus();
		}
	}

	/**
	 * Requests a client's configurations on a new thread; the thread waits on lock while flag
	 * shows an unanswered request, sends its own, then sets flag, and a configuration callback
	 * later clears it and wakes the next waiting thread.
	 */
	public void refreshClientConfigs(final String clientName) {
		Thread t = new Thread() {
			@Override
            public void run() {
				synchronized(lock) {
					if (flag == true) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							Debug.println(8, "Interrupted exception:"+e, true);
						}
					}
				// The portal call is made while lock is held, so a callback that synchronizes on
				// lock cannot run until this thread leaves the block.
				m_bmrClientConfigurationPortal.refreshClientConfigurationInfo(clientName,
						m_BMRClientConfigurationAdapter);
				flag = true;
				lock.notify();
				}
			}
		};
		t.start();
	}

	/**
	 * Requests a configuration's details on a new thread under the same lock and flag protocol as
	 * refreshClientConfigs; the reply arrives in clientConfigDetailsRefreshed.
	 */
	public void refreshConfigDetails(final Config confObj) {
		Thread t = new Thread() {
			@Override
            public void run() {
				synchronized(lock) {
					if(flag == true) {
						try {
							lock.wait();
						} catch(InterruptedException e) {
							Debug.println(8, "Interrupted exception:"+e, true);
						}
					}
				m_bmrClientConfigurationPortal.refreshConfigDetails(confObj, m_BMRClientConfigurationAdapter, true);
				flag = true;
				lock.notify();
				}
			}
		};
		t.start();
	}

	@Override
    public void valueChanged(TreeSelectionEvent event) {
		updateCurrentView();
	}

    /**
     * Swaps the right-hand pane to match the selected node: the root shows the client list, a
     * client whose configuration nodes are loaded shows them from the tree without a server call,
     * an empty client starts a fetch, and other nodes are handled by the subclass.
     */
    private void updateCurrentView() {
        if (tree.getLastSelectedPathComponent() == null) {
            return;
        }

		// Table selection is cleared first so getSelectedObject does not override the new tree
		// node while menu state is computed.
		getCurrentPane().getTable().setSelectedDataModelRows(null);
		setMenuState(shouldEnableForTree());
		Object selObj = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();

		if(((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).isRoot()) {
			splitPane.setRightComponent(m_mvpClients);
		}
		else if (selObj instanceof Client) {
			if (((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getChildCount() > 0) { // config nodes are already present, take them from the tree
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
				Config[] confs = new Config[node.getChildCount()];
				for (int i=0; i< node.getChildCount(); i++) {
					confs[i] = (Config)((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject();
				}
				addConfigurationsInTable(confs);
				splitPane.setRightComponent(m_mvpConfigs);
				setTableTitleString();
			} else { // if the client is plain client(without any config info present)
				// The table is filled later by setConfigurationsInTable when
				// clientConfigurationRefreshed arrives, and only if this client is still selected.
				m_uicComp.showBusyAnimation();
				refreshClientConfigs(((Client)selObj).getHostName());
			}
		}
		else{
			 updateCurrentViewForSubConfigNodes(selObj);
		}

		// Cleared again because the pane now on the right may still hold a row selected earlier.
		getCurrentPane().getTable().setSelectedDataModelRows(null);
		m_mvpClients.requestFocus();
		tree.requestFocus();
	}

    protected abstract void updateCurrentViewForSubConfigNodes(Object selObj);


	@Override
    public synchronized void treeWillExpand(TreeExpansionEvent tee) {
		int pathCount = tee.getPath().getPathCount();

		// check to see which node is being expanded
		if(pathCount == 2) {
			Client client = (Client)((DefaultMutableTreeNode)tee.getPath().
				getLastPathComponent()).getUserObject();

				if(((DefaultMutableTreeNode)tee.getPath().
					getLastPathComponent()).getChildCount()==0) {
						m_uicComp.showBusyAnimation();
						refreshClientConfigs(client.getHostName());
				}
		} else if(pathCount == 3) {
		    DefaultMutableTreeNode confNode = ((DefaultMutableTreeNode)tee
					.getPath().getLastPathComponent());

		    if(((DefaultMutableTreeNode)tee.getPath().getLastPathComponent())
						.getChildCount()==0) {
			    m_uicComp.showBusyAnimation();
			    refreshConfigDetails((Config)confNode.getUserObject());
		    }
	    }
	}

	@Override
    public void treeWillCollapse(TreeExpansionEvent tee) {
	}

	/**
	 * Resolves the client for the actions: with a row selected in the client or configuration pane
	 * the row decides, otherwise the selected tree node does. Root selected with no row gives
	 * null.
	 */
	public Client getSelectedClient() {
		Client selClient = null;

		if(tree.getLastSelectedPathComponent() == tree.getRoot() && getSelectedObject() == null) {
			return null;
		}

		if(getSelectedObject() != null && (getCurrentPane()==m_mvpClients || getCurrentPane()==m_mvpConfigs)) {
			if(getSelectedObject() instanceof Client)
				selClient = (Client) getSelectedObject();
			else if(getSelectedObject() instanceof Config && tree.getLastSelectedPathComponent() != null) {
				Object selObj = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();
				if(selObj instanceof Client)
					selClient = (Client) selObj;
				else if (selObj instanceof Config) {
					DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)
						((DefaultMutableTreeNode)tree.getSelectedObject()).getParent();
					selClient = (Client) clientNode.getUserObject();
				}
			}
		} else {
			if(tree.getLastSelectedPathComponent() == null)
				return null;
			Object selObj = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();
			if (selObj instanceof Client)
				selClient = (Client) selObj;
			else if (selObj instanceof Config) {
				selClient = (Client) ((DefaultMutableTreeNode)
					((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent()).getUserObject();
			} else {
					//For the subnodes (instance of String)
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
						((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent();
					selClient = (Client)((DefaultMutableTreeNode) selectedNode.getParent()).getUserObject();
			}
		}
		return selClient;
	}

	/**
	 * Resolves the configuration for the actions from the tree node when no row is selected, or
	 * from the row and tree node otherwise; a Client, whether node or row, yields null, and a
	 * detail node or detail row yields the Config above it.
	 */
	public Config getSelectedConfiguration() {
		Config selConf = null;
		if(getSelectedObject() == null) {
			if(tree.getLastSelectedPathComponent() == null)
				return null;
			Object selObj = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();
			if (! (selObj instanceof Client)) {
				if (selObj instanceof Config)
					selConf = (Config)selObj;
				else{
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent();
					selConf = (Config) selectedNode.getUserObject();
				}
			}
		} else if (!(getSelectedObject() instanceof Client)) {
			if(getSelectedObject() instanceof Config)
				selConf = (Config)getSelectedObject();
			else if(getSelectedObject() instanceof String){
				Object selObj = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();
				if(selObj instanceof Config)
					selConf = (Config)selObj;
				else{
					selObj = ((DefaultMutableTreeNode)((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getParent()).getUserObject();
					if(selObj instanceof Config)
						selConf = (Config)selObj;
				}
			}
			else {
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent();
				if(selectedNode.getUserObject() instanceof Config)
					selConf = (Config) selectedNode.getUserObject();
			}
		}
		return selConf;
	}

	/**
	 * Computes the code passed to showEditConfDialog: 0 when a configuration itself is the target,
	 * otherwise the subclass's code for a detail label taken from the detail row or from the
	 * selected tree node.
	 */
	private int getSelectedNodeForEditConf() {

		String sel = null;

		if(getSelectedObject() == null) {
			Object obj = ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();
			if (obj instanceof Config)
				return 0;
			sel = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).toString();

		}
		else {
			// A row in the configuration pane is a whole configuration, hence 0.
			if(getCurrentPane() == m_mvpConfigs)
				return 0;
            else if(getCurrentPane() == m_mvpConfigSubNodes)
				sel = (String)getSelectedObject();
			else
				sel = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).toString();
		}

		if(sel!=null)
			return getSelectedSubConfigNodes(sel);

		return 0;
	}

	protected abstract int getSelectedSubConfigNodes(String selection);

	protected abstract void showEditConfDialog(int nodeType);

	protected abstract void addConfigDetailNodes(Config conf);

	protected abstract void prepareNewConfiguration();

	/**
	 * Called after each reply; while requests are still counted it does nothing, and once idle it
	 * either just stops the busy animation or, when checkSelectedNode is set, clears that flag and
	 * reselects the recorded node before stopping.
	 */
	private void hideBusy() {

		if (m_pendingRefresh <= 0){
			if (!checkSelectedNode) {
				m_uicComp.hideBusyAnimation();
				return;
			} else {
				checkSelectedNode = false;
			}

			if(NODE_TYPE_REFR == ROOT) {
				tree.setSelectedNode((DefaultMutableTreeNode)tree.getRoot());
				tree.scrollPathToVisible(new TreePath(root.getPath()));
			} else if(NODE_TYPE_REFR == CLIENT) {
				if(m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>0){
					String clientName = m_nodeNameToBeRefreshed[0];
					DefaultMutableTreeNode clientNode = getClientNode(clientName);
					if(clientNode != null) {
						tree.setSelectedNode(clientNode);
						tree.scrollPathToVisible(new TreePath(clientNode.getPath()));
					}
				}
			} else if (NODE_TYPE_REFR == CONFIG) {
				if(m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>2){
					String clientName = m_nodeNameToBeRefreshed[0];
					String configName = m_nodeNameToBeRefreshed[1];
					// Parses back the decimal type string written when the target was recorded.
					int type = new Integer(m_nodeNameToBeRefreshed[2]).intValue();

					DefaultMutableTreeNode clientNode = getClientNode(clientName);
					if(clientNode == null)
						return;

					for(int i=0; i<clientNode.getChildCount(); i++){
						Config confObj = (Config)((DefaultMutableTreeNode)clientNode.getChildAt(i)).getUserObject();
						if (confObj.getName().equals(configName) && (confObj.getType()== type)) {
								// A label different from the configuration name means a detail
								// node was selected: with {hostX, cfgA, "1", "Disks"} the child of
								// cfgA labelled "Disks" is reselected, while {hostX, cfgA, "1",
								// "cfgA"} reselects cfgA itself.
								if(!m_nodeNameToBeRefreshed[3].equals(configName)){
									DefaultMutableTreeNode confNode = (DefaultMutableTreeNode)clientNode.getChildAt(i);
									for(int j=0; j<confNode.getChildCount(); j++) {
										DefaultMutableTreeNode dtlNode = (DefaultMutableTreeNode)confNode.getChildAt(j);
										if(dtlNode.toString().equals(m_nodeNameToBeRefreshed[3])){
											tree.setSelectedNode(dtlNode);
											tree.scrollPathToVisible(new TreePath(dtlNode.getPath()));
										}
									}
								} else {
									tree.setSelectedNode((DefaultMutableTreeNode)clientNode.getChildAt(i));
									tree.scrollPathToVisible(new TreePath(((DefaultMutableTreeNode)clientNode.getChildAt(i)).getPath()));
								}
						}
					}
				}
			}
			m_uicComp.hideBusyAnimation();
		}
	}

	/**
	 * Linear search of the client level by host name; returns the first match or null, and
	 * clientName must not be null.
	 */
	private DefaultMutableTreeNode getClientNode(String clientName) {
		for(int i=0; i<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount(); i++) {
			DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)treeModel.getChild(root,i);
			if(clientName.equals(((Client)clientNode.getUserObject()).getHostName())) {
				return clientNode;
			}
		}
		return null;
	}

	/**
	 * HTML markup lets the tooltip show the client name and its operating system on two lines.
	 */
	private String getClientNodeTooltip(DefaultMutableTreeNode clientNode) {
		StringBuffer tip = new StringBuffer("<HTML>");
		tip.append(SharedUtil.format(TT_BMRClient, clientNode.toString()));
		tip.append("<BR>");
		Client client = (Client)clientNode.getUserObject();
		tip.append(SharedUtil.format(TT_OperatingSystem, BMRConstants.getDisplayableOSValue(client.getOs(),
		client.getOsLevel(), client.getOsQualifier())));
		tip.append("</HTML>");

		return tip.toString();
	}

	/**
	 * Receives hosts-portal replies and turns them into table and tree updates.
	 */
	class ClientModelAdapter extends BMRClientModelAdapter {

			/**
			 * Updates the client table from the complete list, removes the node of the first
			 * deleted client and selects the root; a pending client refresh whose target was
			 * deleted is uncounted and reported, and with nothing pending the deletion itself is
			 * explained.
			 */
			@Override
            public void clientsDeleted(BMRClientModelEvent event) {

				m_clientsTableModel.updateModel(getClients(event.getCompleteClientInfo()));

				Client[] clientsDeleted = event.getChangedClientInfo();
				// Only the first changed client is removed from the tree, so the event must carry
				// at least one.
				Client client = clientsDeleted[0];

				for(int i=0; i<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount(); i++) {
					DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)
					treeModel.getChild(root,i);
					if(client.getHostName().equals(((Client)clientNode.getUserObject()).getHostName())) {
						treeModel.removeNodeFromParent(clientNode);
						break;
					}
				}
				tree.setSelectedNode((DefaultMutableTreeNode)treeModel.getRoot());
				tree.scrollPathToVisible(new TreePath(root.getPath()));
				if(m_pendingRefresh>0){
					if(NODE_TYPE_REFR == CLIENT && m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>0){
						String clientName = m_nodeNameToBeRefreshed[0];
						Client [] del = event.getChangedClientInfo();
						for(int i=0; i<del.length; i++){
							if(clientName.equals(del[i].getHostName())) {
								m_pendingRefresh--;
								AttentionDialog.showMessageDialog(getFrame(), SharedUtil.format(LocalizedConstants.FMT_ClientMightBeDeleted, clientName), LocalizedConstants.DG_BMRMgt, 1);
							}
						}
					}
				}
				else
				AttentionDialog.showMessageDialog(getFrame(), SharedUtil.format(LocalizedConstants.FMTq_DeleteClientExplanantion, client.getHostName()), LocalizedConstants.DG_BMRMgt, 1);

				hideBusy();
				// Restores the cursor that DeleteEntityAction switched to waiting.
				getFrame().setCursor(defaultCursor_);
			}

			@Override
            public void clientsRefreshed(BMRClientModelEvent event) {

				// Passes through the getClients hook before the same array feeds both the table
				// and the tree rebuild.
				Client [] clients = getClients(event.getCompleteClientInfo());
				m_clientsTableModel.updateModel(clients);
				resetClientNodesInTree(clients);
				tree.requestFocus();
				splitPane.setRightComponent(m_mvpClients);
				setTableTitleString();
				// After a full reload this reselects the root, as requested in
				// getResourcesFromServer.
				hideBusy();
			}

			/**
			 * Replaces the refreshed client's node with a fresh, childless node holding the new
			 * Client at the same index, then re-expands or selects it; an empty reply removes the
			 * client named by the first key of m_toRefreshHash.
			 */
			@Override
			public void clientDetailsRetrieved(BMRClientModelEvent event) {
				m_pendingRefresh--;
				Client [] clArr= event.getChangedClientInfo();
				if(clArr== null || clArr.length==0){
					String clientName = null;
					// The name is known here only when the client was expanded and so recorded;
					// with an empty map clientName stays null and no node matches.
					Enumeration keys = m_toRefreshHash.keys();
					if(keys.hasMoreElements())
						clientName = (keys.nextElement()).toString();

					for(int i=0; i<root.getChildCount(); i++){
						if(((Client)((DefaultMutableTreeNode)root.getChildAt(i)).getUserObject()).getHostName().equals(clientName)) {
							treeModel.removeNodeFromParent((DefaultMutableTreeNode)root.getChildAt(i));
							break;
						}
					}
					return;
				}

				Client newObj = clArr[0];
				for(int i=0; i< root.getChildCount(); i++) {
					if(((Client)((DefaultMutableTreeNode)root.getChildAt(i)).getUserObject()).getHostName().equals(newObj.getHostName())) {
						treeModel.removeNodeFromParent((DefaultMutableTreeNode)root.getChildAt(i));
						// The new node allows children, so it keeps its expand handle and its
						// configurations load again on expansion.
						DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newObj, true);
						treeModel.insertNodeInto(newNode,root,i);
						break;
					}
				}
				checkIfMoreExpansionNeeded(newObj);
			}

			@Override
            public void portalException(PortalExceptionEvent event) {
				Utilities.handlePortalException(event,m_uicComp);
				getFrame().setCursor(defaultCursor_);
				// The failed request is uncounted so hideBusy can still stop the busy animation.
				m_pendingRefresh--;
				hideBusy();
			}

			/**
			 * A client recorded in m_toRefreshHash is expanded, which loads its configurations
			 * through treeWillExpand; any other client is simply selected.
			 */
			private void checkIfMoreExpansionNeeded(Client client) {
				DefaultMutableTreeNode clientNode = null;
				for(int i=0; i<root.getChildCount(); i++) {
					if(((Client)((DefaultMutableTreeNode)root.getChildAt(i)).
					getUserObject()).getHostName().equals(client.getHostName())) {
						clientNode = (DefaultMutableTreeNode)root.getChildAt(i);
						break;
					}
				}
				if(clientNode==null)
					return;
				if(m_toRefreshHash.containsKey(client.getHostName())) {
					tree.expandNode(clientNode);
				}
				else {
					tree.setSelectedNode(clientNode);
				}
				tree.scrollPathToVisible(new TreePath(clientNode.getPath()));
			}

	}

	/**
	 * Receives configuration-portal replies; each reply to a locked request clears flag and
	 * notifies lock so the next waiting request thread can proceed.
	 */
	class ClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter {
			@Override
			public void clientConfigurationAdded(BMRClientConfigurationModelEvent event) {

				Config[] confAdd = (Config[])event.getChangedClientConfigurationInfo();
				Config[] allConfsPostAdd = (Config[])event.getCompleteClientConfigurationInfo();
				addConfigurationsInTable(allConfsPostAdd);
				for(int i=0; i<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount(); i++) {
					DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)treeModel.getChild(root,i);
					if(event.getClientName().equals(((Client)clientNode.getUserObject()).getHostName())){
						DefaultMutableTreeNode confNode = new DefaultMutableTreeNode(confAdd[0], true);
						int j=0;
						boolean inserted = false;
						for(j= 0; j< clientNode.getChildCount(); j++){
							Config curr= (Config)((DefaultMutableTreeNode)clientNode.getChildAt(j)).getUserObject();
							// Names are compared with String.compareTo, a plain lexicographic
							// order.
							if((curr.getName().compareTo(confAdd[0].getName())>=0) && (curr.getType()!= 2) && (curr.getType()!= 5)){
								treeModel.insertNodeInto(confNode, clientNode, j);
								inserted = true;
								break;
							}
						}
						if(!inserted){
							treeModel.insertNodeInto(confNode, clientNode, j);
						}
					}
				}
			}

			/**
			 * Refreshes the table, removes the first child whose name matches the first deleted
			 * configuration (type is not compared) and selects its client; a pending configuration
			 * refresh whose target was deleted is uncounted and reported.
			 */
			@Override
			public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent event) {

				Config[] allConfsPostDel = (Config[])event.getCompleteClientConfigurationInfo();
				addConfigurationsInTable(allConfsPostDel);
				Config[] delConfArr = (Config[])event.getChangedClientConfigurationInfo();

				Config deletedConf = delConfArr[0];
				for(int i=0; i<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount(); i++) {
					DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)treeModel.getChild(root,i);
					if(event.getClientName().equals(((Client)clientNode.getUserObject()).getHostName())){
						for(int j=0; j<clientNode.getChildCount(); j++) {
							Config conf = (Config)((DefaultMutableTreeNode)clientNode.getChildAt(j)).getUserObject();
							if(conf.getName().equals(deletedConf.getName())){
								treeModel.removeNodeFromParent((DefaultMutableTreeNode)clientNode.getChildAt(j));
								tree.setSelectedNode(clientNode);
								tree.scrollPathToVisible(new TreePath(clientNode.getPath()));
								break;
							}
						}
					}
				}
				//Node to be refreshed was deleted i.e. the node (which is deleted) is no more available
				if(m_pendingRefresh>0){
					if(NODE_TYPE_REFR == CONFIG && m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>2){
						String clientName = m_nodeNameToBeRefreshed[0];
						String configName = m_nodeNameToBeRefreshed[1];

						Config [] del = (Config [])event.getChangedClientConfigurationInfo();
						for(int i=0; i<del.length; i++){
							if(clientName.equals(event.getClientName()) && configName.equals(del[i].getName())) {
								m_pendingRefresh--;
								AttentionDialog.showMessageDialog(getFrame(), SharedUtil.format(LocalizedConstants.FMT_ConfigMightBeDeleted, new String[] {configName, clientName}), LocalizedConstants.DG_BMRMgt, 1);
							}
						}
					}
				}
				// Clears flag so a request thread waiting on lock can send its request.
				synchronized(lock) {
					flag = false;
					lock.notify();
				}

				hideBusy();
				getFrame().setCursor(defaultCursor_);
			}

			/**
			 * Rebuilds one client's configurations in the tree, the table and the recorded
			 * expansions while holding lock, then releases the next waiting request; an empty list
			 * is reported and the client's node removed, matched by its label.
			 */
			@Override
			public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent event) {
				m_pendingRefresh--;
				synchronized(lock) {
					Config[] confs = (Config[])event.getCompleteClientConfigurationInfo();
					if(confs.length == 0) {
						AttentionDialog.showMessageDialog(getFrame(),
							SharedUtil.format(LocalizedConstants.FMT_ClientMightBeDeleted, (event.getClientName())), LocalizedConstants.DG_BMRMgt, 1);

						if (tree != null) {
							int childCount = (((DefaultMutableTreeNode)tree.getRoot()).getChildCount());
							// Nodes are visited from the end so a removal does not shift those
							// still to be checked.
							for(int i=childCount-1;i>=0;i--) {
								DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)(((DefaultMutableTreeNode)tree.getRoot()).getChildAt(i));
								if(clientNode.toString().equals(event.getClientName())) {
									treeModel.removeNodeFromParent(clientNode);
								}
							}
						}
					}
					// When the client node was just removed, no node matches and nothing is
					// rebuilt.
					addConfigurationsInTree(event.getClientName());
					setConfigurationsInTable(event.getClientName());
					getConfDetailsIfRefreshOn(event.getClientName());
					flag = false;
					lock.notify();
				}
				hideBusy();
			}

			/**
			 * Adds the detail nodes through the subclass, then redraws the right-hand pane for the
			 * current selection, all while holding lock.
			 */
			@Override
			public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent event) {
				m_pendingRefresh--;
				synchronized(lock){
				    addConfigDetailNodes((Config)event.getConfig());
				    updateCurrentView();
				    flag = false;
				    lock.notify();
				}
				hideBusy();
			}

			@Override
			public void clientConfigChanged(BMRConfigChangeModelEvent event) {
				updateCurrentView();
			}

			/**
			 * A failed configuration request releases lock and flag so a waiting thread is not
			 * left blocked.
			 */
			@Override
			public void portalException(PortalExceptionEvent event) {
				m_pendingRefresh--;
				synchronized(lock){
					flag = false;
					lock.notify();
				}
				Utilities.handlePortalException(event,m_uicComp);
				getFrame().setCursor(defaultCursor_);

				hideBusy();
			}
	}

	/**
	 * Starts disabled and defers the whole new-configuration flow to the subclass.
	 */
	class NewConfigurationAction extends BMRBasePanel.BMRBasePanelAction {
		public NewConfigurationAction() {
			super(LocalizedConstants.MNe_New_Client_Configuration, new ImageIcon(LocalizedConstants.URL_GF_NewConfig));
			setEnabled(false);
		}

		@Override
        public void actionPerformed(ActionEvent e) {
			prepareNewConfiguration();
		}
	}

	/**
	 * Opens the subclass's edit dialog at the part chosen by getSelectedNodeForEditConf.
	 */
	class ChangeConfigurationAction extends BMRBasePanel.BMRBasePanelAction {
		public ChangeConfigurationAction() {
			super(vrts.shared.LocalizedConstants.MNe_Change, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Change));
			setEnabled(false);
		}

		@Override
        public void actionPerformed(ActionEvent e) {
			showEditConfDialog(getSelectedNodeForEditConf());
		}
	}

	/**
	 * Deletes the selected configuration when there is one, otherwise the selected client, after a
	 * yes/no confirmation; the wait cursor stays until the matching delete or error callback
	 * restores it.
	 */
	class DeleteEntityAction extends BMRBasePanel.BMRBasePanelAction {
		public DeleteEntityAction() {
			super(vrts.shared.LocalizedConstants.MN_Delete, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
			setEnabled(false);
		}

		@Override
        public void actionPerformed(ActionEvent e) {
			Config selConf = getSelectedConfiguration();

			if(selConf == null) {                    // a client is selected for deletion
				Client selClient = getSelectedClient();

				if(!AttentionDialog.showYesNoDialog(getFrame(),
					SharedUtil.format(LocalizedConstants.FMTq_DeleteClient, selClient.getHostName()),
					LocalizedConstants.DG_BMRMgt, 0, 1))
					return;

				Client[] clientArr = new Client[1];
				clientArr[0] = selClient;

				getFrame().setCursor(waitCursor_);
				m_bmrHostsPortal.deleteClients(clientArr, m_BMRClientModelAdapter);
			}
			else {                                  // a configuration is selected for deletion
				Client selClient = getSelectedClient();

				if(!AttentionDialog.showYesNoDialog(getFrame(),
					SharedUtil.format(LocalizedConstants.FMTq_DeleteConfiguration, new String []{selConf.getName(), selConf.getClientName()}),
				LocalizedConstants.DG_BMRMgt, 0, 1))
					return;
				Config[] configArr = new Config[1];
				configArr[0] = selConf;

				getFrame().setCursor(waitCursor_);
				// The host name comes from getSelectedClient, while the confirmation text uses the
				// configuration's own client name.
				m_bmrClientConfigurationPortal.deleteConfigurations(selClient.getHostName(), configArr, m_BMRClientConfigurationAdapter);
			}
		}
	}

	/**
	 * Chooses an icon and tooltip per node: root, client, configuration by type, and a subclass
	 * hook for detail nodes.
	 */
	class ClientTreeCellRenderer extends DefaultTreeCellRenderer {
		/**
		 * Icons are loaded once per renderer, not per painted cell.
		 */
		ImageIcon rootIcon, clientIcon, configIcon, pitConfigIcon, currentConfigIcon;
		public ClientTreeCellRenderer() {
			rootIcon = new ImageIcon(LocalizedConstants.URL_GF_AllClients);
			clientIcon = new ImageIcon(LocalizedConstants.URL_GF_BMRClient);
			configIcon = new ImageIcon(LocalizedConstants.URL_GF_BMRConfiguration);
			pitConfigIcon = new ImageIcon(LocalizedConstants.URL_GF_PITConfig);
			currentConfigIcon = new ImageIcon(LocalizedConstants.URL_GF_BMRCurrentConfiguration);
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			// Without focus the selection is drawn in the inactive title colours, so the focused
			// table's selection stands out.
			if (!tree.hasFocus()) {
				setBackgroundSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleBackground"));
				setTextSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleForeground"));
			} else {
				setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
				setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
			}

			if(value == null)
				return this;
			   if(((DefaultMutableTreeNode)value).isRoot()) {
			      setIcon(rootIcon);
			      setToolTipText(SharedUtil.format(LocalizedConstants.TT_AllBMRClientsFor, argumentSupplier_.getServerName()));
			   } else if(((DefaultMutableTreeNode)value).getUserObject() instanceof Client) {
			      setIcon(clientIcon);
			      setToolTipText(getClientNodeTooltip((DefaultMutableTreeNode)value));
			   } else if(((DefaultMutableTreeNode)value).getUserObject() instanceof Config) {
			      if(((Config)((DefaultMutableTreeNode)value).getUserObject()).getType()==2)//Current config for client
			        setIcon(currentConfigIcon);
				  else if(((Config)((DefaultMutableTreeNode)value).getUserObject()).getType()==5)//Point-in-time config
			        setIcon(pitConfigIcon);
			      else
				    setIcon(configIcon);
                } else {

                    // The base hook does nothing, leaving detail nodes with the default icons
                    // chosen by the superclass call.
                    setConfigSubNodesIcon(value);
                }
			return this;
		}

		protected void setConfigSubNodesIcon(Object value) {
		}
	}

	/**
	 * Opens one Prepare to Restore dialog per client and server, or brings the open one forward.
	 */
	class PrepareToRestoreAction extends BMRBasePanel.BMRBasePanelAction {

		public PrepareToRestoreAction() {
			super(LocalizedConstants.MNe_PrepareToRestore, new ImageIcon(LocalizedConstants.URL_GF_PrepareToRestore));
			setEnabled(false);
		}

		@Override
        public void actionPerformed(ActionEvent e) {
			Client selClient = getSelectedClient();
			Config selConf = getSelectedConfiguration();
			showPtR(selClient, selConf);
		}

		/**
		 * A dialog already open for this title and server is pointed at the newly selected
		 * configuration and hidden then shown to bring it forward; a new one is registered only if
		 * it became displayable.
		 */
		public void showPtR(Client selClient, Config selConf) {

			if(selClient == null)
				return;
			String title = SharedUtil.format(LocalizedConstants.DG_PrepareToRestoreClient, selClient.getHostName());
			// check if 'prepare to restore' dialog is already open for this client
			PrepareToRestoreDialog prepareToRestoreDialog = PrepareToRestoreDialogManager.getPrepareToRestoreDialog(title+argumentSupplier_.getServerName());
			if(prepareToRestoreDialog != null){
				prepareToRestoreDialog.setSelectedConfiguration(selConf);
				prepareToRestoreDialog.hide();
				prepareToRestoreDialog.show();
				return;
			}

			getFrame().setCursor(waitCursor_);
			prepareToRestoreDialog = new PrepareToRestoreDialog(argumentSupplier_, false, selClient, selConf);
			if(prepareToRestoreDialog.isDisplayable()){
				prepareToRestoreDialog.setTitle(title);
				prepareToRestoreDialog.setLocationRelativeTo(getFrame());
				prepareToRestoreDialog.setVisible(true);
				prepareToRestoreDialog.toFront();
				PrepareToRestoreDialogManager.addPrepareToRestoreDialog(title+argumentSupplier_.getServerName(), prepareToRestoreDialog);
			}
			getFrame().setCursor(defaultCursor_);
		}
	}

	/**
	 * Opens one Prepare to Discover dialog per server and client; an open dialog is only re-shown,
	 * keeping the configuration it was created with.
	 */
	class PrepareToDiscoverAction extends BMRBasePanel.BMRBasePanelAction {

			public PrepareToDiscoverAction() {
				super(LocalizedConstants.MNe_PrepareToDiscover, new ImageIcon(LocalizedConstants.URL_GF_PrepareToDiscover));
				setEnabled(false);
			}

			@Override
            public void actionPerformed(ActionEvent e) {
				Client selClient = getSelectedClient();
				Config selConfig = getSelectedConfiguration();

				if(selClient == null)
					return;

				String key = argumentSupplier_.getServerName()+selClient.getHostName();
				PrepareToDiscoverDialog prepareToDiscoverDialog = PrepareToDiscoverDialogManager.getPrepareToDiscoverDialog(key);
				if (prepareToDiscoverDialog != null){
					prepareToDiscoverDialog.hide();
					prepareToDiscoverDialog.show();
					return;
				}
				getFrame().setCursor(waitCursor_);
				prepareToDiscoverDialog = new PrepareToDiscoverDialog(argumentSupplier_, false, selClient, selConfig);
				prepareToDiscoverDialog.setLocationRelativeTo(getFrame());
				prepareToDiscoverDialog.setVisible(true);
				prepareToDiscoverDialog.toFront();
				PrepareToDiscoverDialogManager.addPrepareToDiscoverDialog(key,prepareToDiscoverDialog);
				getFrame().setCursor(defaultCursor_);
			}
	}

	/**
	 * Orders configuration nodes with type 2 first and the rest by name through
	 * AlphaNumericComparator.
	 */
	class ConfNodeComparator implements Comparator {
		@Override
        public int compare(Object node1, Object node2) {
			Config conf1 = (Config)((DefaultMutableTreeNode) node1).getUserObject();
			Config conf2 = (Config)((DefaultMutableTreeNode) node2).getUserObject();

			// Checking conf1 first means two type-2 nodes compare as -1 in either order.
			if (conf1.getType() == 2)
				return -1;
			if (conf2.getType() == 2)
				return 1;

			return AlphaNumericComparator.INSTANCE.compare(conf1.getName(), conf2.getName());
		}
	}

	/**
	 * Hook applied to every full client list before it reaches the table or tree; here it returns
	 * its argument unchanged.
	 */
	protected Client[] getClients(Client[] clients) {
		return clients;
	}
}
