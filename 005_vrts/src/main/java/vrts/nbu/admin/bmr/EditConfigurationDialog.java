package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.nbu.admin.common.AnimationImagePanel;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigForAutoInitializeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigVerificationAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigVerifiedEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
* This class is the entry point to the "Edit Configuration at Next Boot..."
* UI.
*
* It basically does the following:
*
*	Creates the UI panel.
*	Creates the BMR BL object and serves it for resolving
*		object links to the panels within.
*	Creates and refreshes the BMR domain objects.
*
*	Manages action events under itself.
*
**/

public class EditConfigurationDialog extends CommonDialog implements LocalizedConstants, ActionListener, TreeSelectionListener {

    /**
     * These are tree node selectors used by m_currentSelection, the constructor's selectedNode and
     * setSelectedNode(int). NODE_HOT_FIXES has no tree node, so asking for it ends on the root.
     */
    public static final int NODE_CONFIG_SUMMARY = 0;
    public static final int NODE_NET_ITF = 1;
    public static final int NODE_DRIVERS = 2;
    public static final int NODE_HOSTS = 3;
    public static final int NODE_NET_ROUTES = 4;
    public static final int NODE_HOT_FIXES = 5;
    public static final int NODE_VOLUMES = 6;
    public static final int NODE_CPUS = 7;
    public static final int NODE_RAMS = 8;
    private Client m_client = null;
    private Config m_config = null;
    private Bmr m_bmrReadOnly = null;
    /**
     * Id of the original config this edit session came from. It is set in getReadOnlySource and
     * used to recognise the read-only details reply.
     */
    private long m_readOnlyConfigId = 0;
    private Bmr m_bmrEditable = null;
    private int m_currentSelection = 0;
    protected JPanel m_outerMostPanel;
    protected JPanel m_bottomButtonPanel;
    protected JPanel m_upperPanel;
    protected JPanel m_leftTreePanel;
    protected JPanel m_rightTopPanel;
    protected JPanel m_rightBottomPanel;
    private CommonLabel m_clStatus;
    private CommonImageButton m_cmdOk;
    private CommonImageButton m_cmdHelp;
    private JVTree m_tree = null;
    private JVTreePane m_treePane = null;
    private DefaultTreeModel m_treeModel = null;
    private BaseConfigObject m_currObject = null;
    private ConfigSummary m_configSummary = null;
    private ECDrivers m_ecDrivers = null;
    private ECHostsToUse m_ecHostsToUse = null;
    private ECNetworkInterfaces m_ecNetworkInterfaces = null;
    private ECNetworkRoutes m_ecNetworkRoutes = null;
    private ECVolumes m_ecVolumes = null;
    private ECRams	 m_ecRams = null;
    private ECCPUS	 m_ecCPUS = null;
    private UIArgumentSupplier m_uiArgSup = null;
    private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
    private IBMRDelegate m_bmrClientPortal = null;
    private MyBMRClientModelAdapter m_bmrClientModelAdapter = null;
    private MyBMRConfigVerificationAdapter m_bmrConfigVerificationAdapter = null;
    /**
     * Once true, the tree holds only the Volumes node and OK prepares the client for restore
     * instead of only saving.
     */
    private boolean m_autoInitialize = false;
    private RestoreTask m_restoreTaskWaiting = null;
    private P2VRestoreTask m_p2vRestoreTaskWaiting = null;
    /**
     * Set when OK sent an update. The next config refresh or change event, or a portal exception,
     * then closes the dialog.
     */
    private boolean m_bDisposeDlg = false;
    private boolean m_addedOuterMostPanel	 = false;
    private AnimationImagePanel animationButton;
    boolean isB2VClientNode = false;

    /**
    * Constructor.
    **/
    public EditConfigurationDialog(UIArgumentSupplier argSup,
				boolean modal, Client client, Config config,
				int selectedNode, boolean isB2VClientNode) {

	// The constructor builds no UI. It only requests the config details; the tree and panels are
	// built in allSet once both the editable and the read-only details have arrived.
	super(argSup.getFrame(), modal);
	m_uiArgSup = argSup;
	m_config = config;
	m_client = client;
	m_currentSelection = selectedNode;
	this.isB2VClientNode = isB2VClientNode;
	this.addWindowListener(
	 new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			dispose();
		}
	 }
	);
	ServerPortal serverPortal = null;
	// A RuntimeException from the lookup is taken to mean no portal exists yet for this server, so
	// one is created with the supplier's subject and server name.
	try {
	    serverPortal = PortalControl.getServerPortal(m_uiArgSup);
	} catch (java.lang.RuntimeException re) {
	    serverPortal = PortalControl.createServerPortal(m_uiArgSup,
			m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
	}
	m_bmrConfigPortal = serverPortal.getBMRClientConfigurationPortal();
	m_bmrClientPortal = serverPortal.getBMRPortal();
	m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
	// The listener is registered before the refresh request below so its reply cannot be missed.
	m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
	// Created here but only registered with the client portal in applyChanges.
	m_bmrClientModelAdapter = new MyBMRClientModelAdapter();
	Debug.println(16, "Creating the change configuration dialog...", true);
	m_uiArgSup.showStatus(LocalizedConstants.SL_ConstructingChangeConfigDialog);
	// The wait cursor stays until one of the config listener callbacks resets it.
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	m_bmrConfigPortal.refreshConfigDetails(m_config, m_bmrConfigModelAdapter, true);
    }


    /**
    * This method pairs with the listener method for refresh of config
    * details.
    **/
    private void allSet() {
	/* Add the controls.
	*/
	createTree();
	// Runs once, from clientConfigDetailsRefreshed, after both Bmr objects are set. createTree
	// must come first, because the left panel wraps m_treePane, which is null until then.
	add(getOuterMostPanel());
	// Later refreshes see this flag and call updateAllComponents instead of building the UI again.
	m_addedOuterMostPanel = true;

	/* Add the volume subnodes into the tree
	 */
	getECVolumesObject().addVolumeSubnodes(m_treeModel);
	// Selecting fires valueChanged, which puts the chosen view into m_outerMostPanel. So this must
	// follow adding that panel and the volume subnodes.
	setDefaultSelectedNode();
	pack();
	// The fixed size is set after pack, which has already laid out the children.
	this.setSize(800,600);
	// Widens the tree panel by 40 pixels over its packed width; for example 180 becomes 220. The
	// width is read after pack, because before layout it would be 0.
	m_leftTreePanel.setPreferredSize(new Dimension(m_leftTreePanel.getWidth() + 40, m_leftTreePanel.getHeight()));
	m_uiArgSup.showStatus("");
	m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	setLocationRelativeTo(m_uiArgSup.getFrame());
	this.setVisible(true);
	this.toFront();
    }


    /**
    * Return the argument supplier.
    **/
    public UIArgumentSupplier getArgSup() {

	return m_uiArgSup;
    }

    /**
    * Returns whether the current change is for an auto initialize.
    **/
    public boolean isAutoInitialize() {

	return m_autoInitialize;
    }

    /**
    * Returns the current selection.
    **/
    public int getSelectedNode() {

	return m_currentSelection;
    }

    /**
    * Selects the tree node for the current selection, or the root.
    **/
    private void setDefaultSelectedNode() {
	// The auto-initialize tree holds only the Volumes node, so that view is forced.
	if (m_autoInitialize) {
	    m_currentSelection = NODE_VOLUMES;
	}

	// Nodes are matched by label. If the requested node is not in the tree (drivers on a
	// non-Windows client, CPU or RAM on a non-B2V client, hot fixes), the loop ends without
	// returning and the root is selected below.
	if (m_currentSelection != NODE_CONFIG_SUMMARY) {
	for (int i = 0; i < ((DefaultMutableTreeNode)m_tree.getRoot()).getChildCount(); ++i) {
	    DefaultMutableTreeNode node = (DefaultMutableTreeNode)
			((DefaultMutableTreeNode)m_tree.getRoot()).getChildAt(i);
	    switch(m_currentSelection) {

		case NODE_NET_ITF:
		    if (node.toString().equals(TR_NetworkInterfaces)) {
			m_tree.setSelectedNode(node);
			return;
		    }
		    break;

		case NODE_DRIVERS:
		    if (node.toString().equals(TR_DevicesAndDrivers)) {
			m_tree.setSelectedNode(node);
			return;
		    }
		    break;

		case NODE_HOSTS:
		    if (node.toString().equals(TR_Hosts)) {
			m_tree.setSelectedNode(node);
			return;
		    }
		    break;

		case NODE_NET_ROUTES:
		    if (node.toString().equals(TR_NetworkRoutes)) {
			m_tree.setSelectedNode(node);
			return;
		    }
		    break;

		case NODE_VOLUMES:
		    if (node.toString().equals(TR_Volumes)) {
			m_tree.setSelectedNode(node);
			return;
		    }
		    break;

		case NODE_CPUS:
		    if (node.toString().equals(TR_CPU)) {
			m_tree.setSelectedNode(node);
			return;
		    }
		    break;

		case NODE_RAMS:
		    if (node.toString().equals(TR_RAM)) {
			m_tree.setSelectedNode(node);
			return;
		    }
		    break;
	    }
	}
	}

	m_tree.setSelectedNode((DefaultMutableTreeNode) m_tree.getRoot());
    }

    /**
    * Creates the tree.
    **/
    private void createTree() {
	DefaultMutableTreeNode root = new DefaultMutableTreeNode(TR_Configuration, true);
	m_treeModel = new DefaultTreeModel(root);
	// With asksAllowsChildren, leaf display follows each node's allowsChildren flag. Volumes
	// (true) shows as expandable even before its subnodes are added; the other nodes show as
	// leaves.
	m_treeModel.setAsksAllowsChildren(true);
	m_treePane = new JVTreePane(m_treeModel);
	m_tree = m_treePane.getTree();
	// A JTree shows renderer tooltips only when registered with the ToolTipManager.
	ToolTipManager.sharedInstance().registerComponent(m_tree);
	BMRTreeCellRenderer myTreeCellRenderer = new BMRTreeCellRenderer();
	m_tree.setCellRenderer(myTreeCellRenderer);
	m_tree.setRootCollapsible(false);
	m_tree.setEnabledRightClickSelection(false);
	m_tree.setLargeModel(true);
	m_tree.addTreeSelectionListener(this);
	addDetailNodesInTree();
    }
    /**
    * Creates the tree nodes.
    **/
    private void addDetailNodesInTree() {
	// Children are inserted at consecutive indices, so the order is drivers or CPU and RAM, then
	// hosts, interfaces and routes. Volumes is always last, and it is the only child in
	// auto-initialize mode.
	int idx = 0;
	DefaultMutableTreeNode newNode = null;
	if (!m_autoInitialize) {
	    if (!this.isB2VClientNode) {
		/* Devices and drivers only for Windows clients (OS type 1) */
		if (m_client.getOs() == 1) {
		 newNode = new DefaultMutableTreeNode(TR_DevicesAndDrivers, false);
		 m_treeModel.insertNodeInto(newNode, ((DefaultMutableTreeNode)m_tree.getRoot()), idx++);
		}
	    } else {
		newNode = new DefaultMutableTreeNode(TR_CPU, false);
		m_treeModel.insertNodeInto(newNode, ((DefaultMutableTreeNode)m_tree.getRoot()), idx++);
		newNode = new DefaultMutableTreeNode(TR_RAM, false);
		m_treeModel.insertNodeInto(newNode, ((DefaultMutableTreeNode)m_tree.getRoot()), idx++);
	    }
	    newNode = new DefaultMutableTreeNode(TR_Hosts, false);
	    m_treeModel.insertNodeInto(newNode, ((DefaultMutableTreeNode)m_tree.getRoot()), idx++);
	    newNode = new DefaultMutableTreeNode(TR_NetworkInterfaces, false);
	    m_treeModel.insertNodeInto(newNode, ((DefaultMutableTreeNode)m_tree.getRoot()), idx++);
	    newNode = new DefaultMutableTreeNode(TR_NetworkRoutes, false);
	    m_treeModel.insertNodeInto(newNode, ((DefaultMutableTreeNode)m_tree.getRoot()), idx++);
	}
	newNode = new DefaultMutableTreeNode(TR_Volumes, true);
	m_treeModel.insertNodeInto(newNode, ((DefaultMutableTreeNode)m_tree.getRoot()), idx++);
    }

    /**
    * @return outerMostPanel, the outermost <code>JPanel<code>
    * includes, bottom button panel, upper and side panel.
    **/
    protected JPanel getOuterMostPanel() {
	if (m_outerMostPanel == null) {
	    m_outerMostPanel = createOuterMostPanel();
	}
    	return m_outerMostPanel;
    }

    /**
    * createOuterMostPanel
    **/
    private JPanel createOuterMostPanel() {
	JPanel outerMostPanel = new JPanel(new BorderLayout());
	m_bottomButtonPanel = getBottomButtonPanel();
	outerMostPanel.add(m_bottomButtonPanel, BorderLayout.SOUTH);
	m_upperPanel = getUpperPanel();
	outerMostPanel.add(m_upperPanel, BorderLayout.WEST);
	return outerMostPanel;
    }

    /**
    *	setRightComponent
    */
    private void setRightComponent(Component rightComponent) {
	// One right panel is reused. removeAll makes sure only the newly selected view is shown.
	if (m_rightTopPanel == null) {
	    m_rightTopPanel = new JPanel(new BorderLayout());
	}
	m_rightTopPanel.removeAll();
	m_rightTopPanel.add(rightComponent, BorderLayout.CENTER);
	m_rightTopPanel.setBorder(new EtchedBorder());
	m_rightTopPanel.repaint();
	// Adding to CENTER of a BorderLayout replaces what was there; validate lays out the new
	// content.
	m_outerMostPanel.add(m_rightTopPanel, BorderLayout.CENTER);
	m_outerMostPanel.validate();
    }

    /**
    *	@return bottomButtonPanel
    */
    private JPanel getBottomButtonPanel() {
	if (m_bottomButtonPanel == null) {
	    m_bottomButtonPanel = createBottomButtonPanel();
	}
	return m_bottomButtonPanel;
    }

    /**
    *	@return upperPanel
    */
    private JPanel getUpperPanel() {
	if (m_upperPanel == null) {
	    m_upperPanel = createUpperPanel();
	}
	return m_upperPanel;
    }


    /**
    * Creates the bottom panel which includes OK HelpButton and
    *	StatusLabel
    */
    private JPanel createBottomButtonPanel() {
	JPanel jp = new JPanel(new GridLayout(1, 4, 3, 3));
	JPanel bottomButtonPanel =
		new JPanel(new BorderLayout(3, 3));
	bottomButtonPanel.setBorder(new EmptyBorder(3, 2, 3, 5));
	m_cmdOk	= new CommonImageButton(BT_OK);
	m_cmdOk.addActionListener(this);
	m_cmdHelp = new CommonImageButton(BT_Help);
	m_cmdHelp.addActionListener(this);
	m_cmdHelp.setDefaultCapable(false);
	m_clStatus = new CommonLabel("");
	jp.add(m_cmdOk);
	jp.add(m_cmdHelp);
	/* Add in bottom panel for progress indication
	*/
	JPanel extraPanel = new JPanel();
	animationButton	 = new AnimationImagePanel();
	extraPanel.add(animationButton);
	// Hidden until startProgressStatus shows it.
	animationButton.setVisible(false);
	bottomButtonPanel.add(extraPanel, BorderLayout.WEST);
	bottomButtonPanel.add(m_clStatus, BorderLayout.CENTER);
	bottomButtonPanel.add(jp, BorderLayout.EAST);
	return bottomButtonPanel;
    }

    /**
     * this panel contains any navigation style component like tree
     * or any list
     **/
    private JPanel createUpperPanel() {

	JPanel upperPanel = new JPanel(new BorderLayout());
	upperPanel = getLeftTreePanel();
	upperPanel.setBorder(new EtchedBorder());
	return upperPanel;
    }


    private JPanel getLeftTreePanel() {
	if (m_leftTreePanel == null) {
	    m_leftTreePanel = createLeftTreePanel();
	}
	return m_leftTreePanel;
    }
    /**
    *	createLeftTreePanel
    **/
    private JPanel createLeftTreePanel() {
	/* Create the upper panel for tree */
	JPanel leftTreePanel = new JPanel(new BorderLayout());
	leftTreePanel.setBorder(new EtchedBorder());
	leftTreePanel.add(m_treePane, BorderLayout.CENTER);
	return leftTreePanel;
    }

    /**
    * Apply the changes made to the program which can be subsequently sent
    * to the server.
    *	The saving of the changed changes will however be done only
    *	when the user clicks on the Ok button
    **/
    private void applyAllChanges() {

	// Only the view on display pushes its edits here. Views being left are told through
	// nodeSelectionChange in valueChanged.
	if (m_currObject != null) {
	    /* Apply all the changes made in the current view
	    */
	    m_currObject.updateChangeProperties();
	}

    }


    public void startProgressStatus(String text,boolean block)
    {
		// Does nothing while the dialog is not yet shown, so progress calls made during the
		// initial load have no effect.
		if (isVisible()) {
			m_clStatus.setText(text);
			if (block)
				blockInput(true);
			animationButton.setVisible(true);
			animationButton.start();
		}
    }

    public void startProgressStatus(String text)
    {
	 startProgressStatus(text,true);
	return;
    }

    public void startProgressStatus()
    {
	 startProgressStatus("",true);
	return;
    }

    public void stopProgressStatus()
    {
		// Follows the same visibility rule. allowInput pairs with the blockInput in
		// startProgressStatus.
		if (isVisible()) {
			m_clStatus.setText("");

		/* unblock the input (if it was blocked) and
		* stop/remove the progress indicator
		*/
		allowInput();

		if (animationButton.isVisible()) {
			animationButton.stop();
			animationButton.setVisible(false);
		}
    }
	return;
    }

    /**
    * Cleans up the panels and listeners and disposes the dialog.
    **/
    public void dispose() {
		// Cleanup runs before the panel fields are cleared below, while the panels are still
		// reachable.
		cleanup();
		EditConfigurationDialogManager.removeEditConfigurationDialog(getTitle() + m_uiArgSup.getServerName());
		m_uiArgSup.showStatus("");
		// Stops config events from reaching a disposed dialog.
		m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
		if (isB2VClientNode) {
			m_ecDrivers = null;
		}
		else {
			m_ecRams = null;
			m_ecCPUS = null;
		}
		m_ecVolumes = null;
		m_configSummary = null;
		m_ecNetworkInterfaces = null;
		m_ecNetworkRoutes = null;
		m_ecHostsToUse = null;
		m_currObject = null;
		m_bmrClientModelAdapter = null;
		m_bmrConfigModelAdapter = null;
		super.dispose();
	}	

    /**
    * Does clean up.
    **/
    private void cleanup() {
	// Panels are created lazily, so only those that were ever shown are non-null and need cleanup.
	if (m_ecVolumes != null) {
	    m_ecVolumes.cleanup();
	}
	if (m_configSummary != null) {
	    m_configSummary.cleanup();
	}
	if (m_ecNetworkInterfaces != null) {
	    m_ecNetworkInterfaces.cleanup();
	}
	if (m_ecNetworkRoutes != null) {
	    m_ecNetworkRoutes.cleanup();
	}
	if (m_ecHostsToUse != null) {
	    m_ecHostsToUse.cleanup();
	}
	if (this.isB2VClientNode) {
	    if (m_ecDrivers != null) {
	    m_ecDrivers.cleanup();
	    }
	}
	else {
	    if (m_ecCPUS != null) {
	    m_ecDrivers.cleanup();
	    }
	    if (m_ecRams != null) {
	    m_ecDrivers.cleanup();
	    }
	}
    }

    /**
    * Handles the OK and Help button actions.
    **/
    public void actionPerformed(ActionEvent e) {

	if (e.getSource() == m_cmdOk)
		{
		// Servers that pass this compatibility check get a verification round first; the others
		// apply the changes at once.
		if (HostGenderInfoProvider.isHostVersionCompatible(m_uiArgSup.getSubject(),
						m_uiArgSup.getServerName(), "6.5.4"))
			{
			verifyConfig();
		} else {
			    applyChanges();
			}
		}
	else {
	if (e.getSource() == m_cmdHelp)
		{
		// Help is delegated to the view on display; allSet always selects a node, which sets
		// m_currObject.
		m_currObject.helpClicked();
		}
	}
    }

    /**
    * getReadOnlyBmrObject: This will return the readable BMR object.
    **/
    public Bmr getReadOnlyBmrObject() {
	return m_bmrReadOnly;
    }

    /**
    * getReadOnlyBmrConfigObject: This will return the readable Config object.
    **/
    public Config getReadOnlyBmrConfigObject() {
	// The read-only config is the first entry of the read-only Bmr's config vector. It is valid
	// only after the read-only details have arrived.
	return (Config) (Config) Utilities.findFirstinVector(getReadOnlyBmrObject().m_vConfig);
    }

    /**
    * getBmrObject: This will return the editable BMR object.
    **/
    public Bmr getBmrObject() {
	return m_bmrEditable;
    }


    /**
    * getClient: This will return the client.
    **/
    public Client getClient() {
	return m_client;
    }

    /**
    * getConfig: This will return the config.
    **/
    public Config getConfig() {
	return m_config;
    }


    /**
    * getConfigPortal: This will return the config portal delegate.
    **/
    public IBMRClientConfigurationDelegate getConfigPortal() {
	return m_bmrConfigPortal;
    }

    /**
    * getConfigListener: This will return the listener attached to
    *	the config portal delegate.
    **/
    public BMRClientConfigurationModelListener getConfigListener() {
	return m_bmrConfigModelAdapter;
    }


    /* The get() routines for the panels inside the tree.
    *	Each panel is created on first use.
    **/
    public ConfigSummary getConfigSummaryObject() {
	if (m_configSummary == null) {
	    m_configSummary = new ConfigSummary(this);
	}
	return m_configSummary;
    }

    private ECDrivers getECDriversObject() {
	if (m_ecDrivers == null) {
	    m_ecDrivers = new ECDrivers(this);
	}
	return m_ecDrivers;
    }

    private ECHostsToUse getECHostsToUseObject() {
	if (m_ecHostsToUse == null) {
	    m_ecHostsToUse = new ECHostsToUse(this);
	}
	return m_ecHostsToUse;
    }

    private ECRams getECRamsObject() {
	if (m_ecRams == null) {
	    m_ecRams = new ECRams(this);
	}
	return m_ecRams;
    }

    private ECCPUS getECCPUSObject() {
	if (m_ecCPUS == null) {
	    m_ecCPUS = new ECCPUS(this);
	}
	return m_ecCPUS;
    }

    private ECNetworkInterfaces getECNetworkInterfacesObject() {
	if (m_ecNetworkInterfaces == null) {
	    m_ecNetworkInterfaces = new ECNetworkInterfaces(this);
	}
	return m_ecNetworkInterfaces;
    }

    private ECNetworkRoutes getECNetworkRoutesObject() {
	if (m_ecNetworkRoutes == null) {
	    m_ecNetworkRoutes = new ECNetworkRoutes(this);
	}
	return m_ecNetworkRoutes;
    }

    public ECVolumes getECVolumesObject() {
	if (m_ecVolumes == null) {
	    m_ecVolumes = new ECVolumes(this);
	}
	return m_ecVolumes;
    }

    public void valueChanged(TreeSelectionEvent e) {
	// Clearing the selection also fires this event with no selected component; that case is
	// ignored.
	if (m_tree.getLastSelectedPathComponent() == null) {
	    return;
	}
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	if (m_currObject != null) {
	    // The view being left is told before m_currObject changes, so it can keep its edits.
	    m_currObject.nodeSelectionChange();
	}
	/* We need to find out the node selected which we will find from the last
	 * element of the path.
	 */
	if (e.getPath().getPathCount() <= 2) {
	    /* The first level of nodes was selected
	     */
	    if (m_tree.getLastSelectedPathComponent().toString().equals(TR_Configuration)) {
		// A path count of 1 is the root and 2 is a top-level node; the label is mapped back to a
		// NODE_ constant. An unmatched label leaves m_currentSelection unchanged.
		m_currentSelection = NODE_CONFIG_SUMMARY;
	    } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_NetworkInterfaces)) {
		    m_currentSelection = NODE_NET_ITF;
		} else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_NetworkRoutes)) {
			m_currentSelection = NODE_NET_ROUTES;
		}
		else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_DevicesAndDrivers)) {
			m_currentSelection = NODE_DRIVERS;
		}
		else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_Hosts)) {
			m_currentSelection = NODE_HOSTS;
		}
		else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_CPU)) {
			m_currentSelection = NODE_CPUS;
		}
		else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_RAM)) {
			m_currentSelection = NODE_RAMS;
		}
		else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_Volumes)) {
			m_currentSelection = NODE_VOLUMES;
		}
    } else if (e.getPath().getPathComponent(1).toString().equals(TR_Volumes)) {
		/* A node below the volumes node was selected; show the
		 * volumes panel for the selected node.
		 **/
		m_currentSelection = NODE_VOLUMES;
		// Nodes below Volumes bypass setSelectedView, so the check for loaded Bmr objects is not
		// made on this path.
		m_currObject = getECVolumesObject();
		setRightComponent(m_currObject.getDisplayComponent());
		getECVolumesObject().updateCurrentView(
			((DefaultMutableTreeNode) e.getPath().getLastPathComponent()));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return;
    }

    /**
     * We create refreshing ECDrivers panel on the fly. If it is
     * the first time that this panel is getting selected, then we will
     * put the cursor in a wait state and restore it when the panel is visible.
     */
    boolean firstSelForDrivers = false;
	if (m_currentSelection == NODE_DRIVERS && m_ecDrivers == null) {
	    firstSelForDrivers = true;
	}
	setSelectedView(m_currentSelection);
	if (m_currentSelection == NODE_VOLUMES) {
	    getECVolumesObject().updateCurrentView(
			((DefaultMutableTreeNode) e.getPath().getLastPathComponent()));
	}
	if (!firstSelForDrivers) {
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }

    private void setSelectedView(int currSel) {
	// The views need both Bmr objects. Until both arrive, nothing is shown and m_currObject keeps
	// its value.
	if (m_bmrEditable == null || m_bmrReadOnly == null) {
	    return;
	}
	switch(currSel) {
	case NODE_CONFIG_SUMMARY:
	    m_currObject = getConfigSummaryObject();
	    break;
	case NODE_DRIVERS:
	    m_currObject = getECDriversObject();
	    break;
	case NODE_HOSTS:
	    m_currObject = getECHostsToUseObject();
	    break;
	case NODE_NET_ITF:
	    m_currObject = getECNetworkInterfacesObject();
	    break;
	case NODE_NET_ROUTES:
		boolean firstSel = false;
	    // A newly built routes panel is not refreshed here; only an existing one is brought up to
	    // date.
	    if (m_ecNetworkRoutes == null) {
		firstSel = true;
	    }
	    m_currObject = getECNetworkRoutesObject();
	    if (!firstSel) {
		((ECNetworkRoutes)m_currObject).updateCurrentView();
	    }
	    break;
	case NODE_VOLUMES:
	    m_currObject = getECVolumesObject();
	    break;
	case NODE_RAMS:
	    m_currObject = getECRamsObject();
	    break;
	case NODE_CPUS:
	    m_currObject = getECCPUSObject();
	    break;
	}
	// For a selector with no case here, m_currObject keeps its previous value and that view is
	// shown again.
	setRightComponent(m_currObject.getDisplayComponent());
    }

    /**
     * Selecting by label fires valueChanged, which picks the view. A label missing from the tree
     * leaves the selection unchanged.
     */
    public void setSelectedNode(int sel) {
	switch(sel) {
	case NODE_CONFIG_SUMMARY:
	    setSelectedNode(TR_Configuration);
	    break;
	case NODE_DRIVERS:
	    setSelectedNode(TR_DevicesAndDrivers);
	    break;
	case NODE_HOSTS:
	    setSelectedNode(TR_Hosts);
	    break;
	case NODE_NET_ITF:
	    setSelectedNode(TR_NetworkInterfaces);
	    break;
	case NODE_NET_ROUTES:
	    setSelectedNode(TR_NetworkRoutes);
	    break;
	case NODE_VOLUMES:
	    setSelectedNode(TR_Volumes);
	    break;
	case NODE_CPUS:
	    setSelectedNode(TR_CPU);
	    break;
	case NODE_RAMS:
	    setSelectedNode(TR_RAM);
	    break;
	}
    }

    private void setSelectedNode(String str) {
	DefaultMutableTreeNode root = (DefaultMutableTreeNode) m_tree.getRoot();
	DefaultMutableTreeNode child;
	for (int i = 0; i < root.getChildCount(); i++) {
	    child = (DefaultMutableTreeNode) root.getChildAt(i);
	    if (child.toString().equals(str)) {
		m_tree.setSelectedNode(child);
		return;
	    }
	}
    }

    public DefaultMutableTreeNode getSelectedNodeInTree() {
	return (DefaultMutableTreeNode) m_tree.getLastSelectedPathComponent();
    }

    /**
     * The path is expanded before selecting, and then scrolled so the node is visible.
     */
    public void expandNodeInTreeAndSetSelected(DefaultMutableTreeNode aNode) {
		/* This is used to set a selected node in the tree.
		 * We need to first expand the path in the tree
		 */
			if (aNode != null) {
				m_tree.expandNode(aNode);
				m_tree.setSelectedNode(aNode);
				m_tree.scrollPathToVisible(new TreePath(aNode.getPath()));
			}
		}


    class BMRTreeCellRenderer extends DefaultTreeCellRenderer {
	ImageIcon rootIcon = new ImageIcon(URL_GF_BMRConfiguration);
	ImageIcon driversIcon = new ImageIcon(URL_GF_Drivers);
	ImageIcon volumesIcon = new ImageIcon(URL_GF_Volumes);
	ImageIcon hostsToUseIcon = new ImageIcon(URL_GF_HostsToUse);
	ImageIcon cpuIcon;
	ImageIcon ramIcon;
	ImageIcon networkIcon = new ImageIcon(URL_GF_NetworkInterfaces);
	ImageIcon networkRouteIcon = new ImageIcon(URL_GF_NetworkRoutes);

	public BMRTreeCellRenderer() {
	    super();
	    cpuIcon	 = new ImageIcon(URL_GF_CPU);
	    ramIcon	 = new ImageIcon(URL_GF_RAM);
	}

	public Component getTreeCellRendererComponent(
		JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
		int row, boolean hasFocus) {
	    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
		row, hasFocus);
	    // The selected node is drawn in inactive title colours when the tree lacks focus, and in
	    // normal tree selection colours otherwise.
	    if (!tree.hasFocus()) {
		setBackgroundSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleBackground"));
		setTextSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleForeground"));
	    } else {
		  setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
		  setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
		}

	    if (((DefaultMutableTreeNode)value).isRoot()) {
		 setIcon(rootIcon);
	    }
	    else {

		Object obj = ((DefaultMutableTreeNode)value).getUserObject();

		// A Windows volume's label is replaced from the read-only Bmr. Its icon is still picked by
		// the chain below.
		if( obj instanceof WindowsVolume )
		{
			setText( VolFind.getWinVolString( (WindowsVolume)obj,
				      getReadOnlyBmrObject()) );
		}

		/**
		* We check whether the user object is a "Volume" or not
		* Since all other icons can be identified by the name.
		**/
		if (value.toString().equals(TR_DevicesAndDrivers)) {
		     setIcon(driversIcon);
		 }
		else if (value.toString().equals(TR_CPU)) {
		     setIcon(cpuIcon);
		 }
		else if (value.toString().equals(TR_RAM)) {
		     setIcon(ramIcon);
		 }
				else if (value.toString().equals(TR_Volumes)) {
		     // Only the top-level Volumes node (level 1) gets the main icon; a deeper node with
		     // that label is a container grouping.
		     if (((DefaultMutableTreeNode) value).getLevel() == 1) {
			    setIcon(volumesIcon);
		     }
			 else {
			    setIcon( new ImageIcon( URL_GF_VolumeContainer ) );
			}
		}
		else if (value.toString().equals(TR_NetworkInterfaces)) {
			     setIcon(networkIcon);
			}
		else if (value.toString().equals(TR_NetworkRoutes)) {
			     setIcon(networkRouteIcon);
		}
		else if (value.toString().equals(TR_Hosts)) {
			     setIcon(hostsToUseIcon);
		}
		else if (obj instanceof Volume) {
		     setIcon(new ImageIcon(URL_GF_Volumes));
		}
				else if (value.toString().equals(TR_DiskGroups) || value.toString().equals(TR_DiskSets) ||
					value.toString().equals(TR_VolumeGroups)) {
			setIcon( new ImageIcon( URL_GF_DGContainer ) );
				}
				else if (value.toString().equals(TR_SymantecVolumeManager) || value.toString().equals(TR_SolarisVolumeManager) ||
					 value.toString().equals(TR_LogicalDiskManager) || value.toString().equals(TR_LogicalVolumeManager) || value.toString().equals(ZFS_Manager) ||
					 value.toString().equals(TR_NonManaged) || value.toString().equals(TR_NativeDisks) ||value.toString().equals(TR_Physical_Volumes)) {
		     setIcon(new ImageIcon(URL_GF_VolMgr));
		    }
				else if (value.toString().equals(TR_Disks) || value.toString().equals(TR_EmptyDisks)) {
					setIcon( new ImageIcon( URL_GF_DiskContainer ) );
				}
				else if (value.toString().equals(TR_Slices) || value.toString().equals(TR_Partitions) ||
					(value.toString().equals(TR_MultiDeviceVolumes) || value.toString().equals(TR_StateDatabaseReplicas) ) ) {
					setIcon( new ImageIcon( URL_GF_VolumeContainer ) );
				} else if (value.toString().equals(TR_HotSparePools)) {
					setIcon( new ImageIcon( URL_GF_DiskContainer ) );
				}
				else if (value.toString().equals(ZFS_Pools)) {
		            setIcon( new ImageIcon( URL_GF_ZFS_POOLS_GROUP ) );
			}
		        else if (value.toString().equals(ZFS_FileSystem)) {
		            setIcon( new ImageIcon( URL_GF_ZFS_FILESYSTEM_GROUP ) );
			}
		        else if (value.toString().equals(ZFS_Volume)) {
		            setIcon( new ImageIcon( URL_GF_ZFS_VOLUME_GROUP ) );
			}
		        else if (obj instanceof ZfsStoragePool) {
		            setIcon( new ImageIcon( URL_GF_ZFS_POOLS ) );
			}
		        else if (obj instanceof ZfsFileSystem) {
		            setIcon( new ImageIcon( URL_GF_ZFS_FILESYSTEM ) );
			}
		        else if (obj instanceof ZfsVolume) {
		            setIcon( new ImageIcon( URL_GF_ZFS_VOLUME ) );
			}
		        else if (obj instanceof DiskGroup || value.toString().equals("BasicGroup")) {
		            setIcon( new ImageIcon( URL_GF_DiskGroup ) );
		}
	    }

	    // The tooltip mirrors the final text, including replaced volume text, so cut-off labels
	    // can still be read.
	    setToolTipText(getText());
	    return this;
	}
    }
    /**
    * Class MyBMRClientConfigModelAdapter
    **/
    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {

	/**
	 * Override the clientConfigurationsDeleted event
	 * Check if the config has been deleted. If so dispose this dialog
	 */
	 public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent event) {
		// Only the first deleted config is compared with the one being edited.
		Config[] arr = event.getChangedClientConfigurationInfo();
		if ((arr == null) || (arr.length == 0)) {
			return;
		}
		Config conf = arr[0];
		if (conf.getId() == m_config.getId()) {
			/**
			 * This configuration has been deleted; close the dialog.
			 */
			dispose();
		}
	}

 public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent event) {
	boolean rtPending = false;
	/* Depending on whether the config details pertain to the read only
	 * tree or the editable one, we will cache the contents in an object level
	 * portion so that other classes can fetch the data.
	 */
	if (event.getConfig().getId() == m_config.getId()) {
	    // This reply is for the edited config. Replies for the read-only original are told apart
	    // by m_readOnlyConfigId below.
	    m_bmrEditable = event.getCompleteConfigDetailsInfo();
		if (isB2VClientNode) {
		// Only the first task found waiting is kept.
		for (int i = 0; i < m_bmrEditable.m_vP2VRestoreTask.size(); ++i) {
		P2VRestoreTask p2vTask = (P2VRestoreTask) m_bmrEditable.m_vP2VRestoreTask.get(i);
			/* State 4: restore task waiting */
			if (p2vTask.getState() == 4) {
				rtPending = true;
				m_p2vRestoreTaskWaiting = p2vTask;
				break;
			}
		}
		}
		else {
		for (int i = 0; i < m_bmrEditable.m_vRestoreTask.size(); ++i) {
		    RestoreTask t = (RestoreTask) m_bmrEditable.m_vRestoreTask.get(i);
			if (t.getState() == 4) {
				rtPending = true;
				m_restoreTaskWaiting = t;
				break;
			}
		}
	    }		
	// With a waiting restore task, the read-only source is not requested here. It follows from
	// confRetrForAutoInitialize or clientConfigChanged, so the UI is built only after
	// m_autoInitialize is settled.
	if (rtPending) {
		Debug.println(16, "Restore task waiting, checking for discovered config for auto initialize...", true);
		/* See whether there is a discovered config that needs to be applied.
		* We have a restore task waiting.
		**/
		m_bmrConfigPortal.getDiscConfigForAutoInitialize(m_config.getId(), m_bmrConfigModelAdapter);
	    } else {
		// The read-only details are requested only once.
		if (m_bmrReadOnly == null) {
		    getReadOnlySource();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }
	} else if (event.getConfig().getId() == m_readOnlyConfigId) {
	    m_bmrReadOnly = event.getCompleteConfigDetailsInfo();
	    stopProgressStatus();
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	// The first time both objects are present the UI is built; after that, the existing views are
	// refreshed.
	if (m_bmrEditable != null && m_bmrReadOnly != null) {
	    if (!m_addedOuterMostPanel) {
		allSet();
	    } else {
		updateAllComponents();
		stopProgressStatus();
	    }
	}
	// After an OK that sent an update, this refresh closes the dialog.
	disposeDialogIfNeeded();
    }

    /** clientConfigChanged
    *	This is where we receive an event when a change has been made
    *	to the config for this client that we are currently
    *	editing.
    */
    public void clientConfigChanged(BMRConfigChangeModelEvent event) {
	Config confChanged = event.getConfigObject();
	// Matched by client host name, config name and type, not by config id.
	if (confChanged.getClientName().equals(
		getClient().getHostName()) && confChanged.getName().equals(getConfig().getName()) &&
		(confChanged.getType() == getConfig().getType())) {
	    /* The config is for the client and it pertains to the config type and name that we've
	    *	been looking at.
	    */
	    if (event.getConfigQueryTree() != null) {
		// An event without a query tree changes nothing here apart from the pending-dispose check.
		m_bmrEditable = event.getConfigQueryTree();
		updateAllComponents();
		stopProgressStatus();
		if (m_bmrReadOnly == null) {
		    /* Need to do a get from server
		    **/
		    getReadOnlySource();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }
	    disposeDialogIfNeeded();
	}
    }

/**
* The discovered version of the configuration for auto initialize, has been
* retrieved.
* Initialize the config being edited from it.
*/
    public void confRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent event) {
	// With no discovered config this is a plain edit, so the read-only source is loaded. Otherwise
	// the config is initialized from the discovered one, and m_autoInitialize is set before the UI
	// is built, which reduces the tree.
	if (event.getConfigId() == m_config.getId()) {
	    Config disc = event.getDiscConfigForAutoInitialize();
	    if (disc	== null) {
		Debug.println(16, "In confRetrForAutoInitialize(): discovered config object is null", true);
		if (m_bmrReadOnly == null) {
		    /* Need to do a get from server
		    **/
		    getReadOnlySource();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    } else {
		Debug.println(16, "In confRetrForAutoInitialize(): got discovered config for auto initialize", true);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_autoInitialize = true;
		m_bmrConfigPortal.initializeConfig(m_config, m_client, disc, null, 2,
		    m_bmrConfigModelAdapter);
	    }
	}
    }
    public void portalException(PortalExceptionEvent event) {
	/* Process the portal exception if we can
	**/
	stopProgressStatus();
	Utilities.handlePortalException(event, getDialog());
	m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	// The dialog cannot work without both Bmr objects. It also closes if a save was pending.
	if (m_bmrEditable == null || m_bmrReadOnly == null || m_bDisposeDlg) {
	    dispose();
	}
    }
}

    /**
     * Class MyBMRClientModelAdapter
     */
    class MyBMRClientModelAdapter extends BMRClientModelAdapter {
	public void clientPreparedForRestore(BMRClientModelEvent event) {
	    Client clients[] = event.getChangedClientInfo();
		// Relevant only after OK issued a prepare for restore in auto-initialize mode.
		if (!m_autoInitialize) {
			return;
		}
	    // Only the first changed client is compared, by host name.
	    if (clients != null && clients.length > 0) {
		Client client = clients[0];
		if (client != null && client.getHostName().equals(m_client.getHostName())) {
		    /* We know that the client was prepared for restore. We can now remove
		     * this portal listener.
		     */
		    m_bmrClientPortal.removeClientModelListener(m_bmrClientModelAdapter);
		    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			/* Exit the edit config dialog
			 */
		    dispose();
		}
	    }
	}
	public void clientsDeleted(BMRClientModelEvent event) {
	    Client clients[] = event.getChangedClientInfo();
	    if (clients != null && clients.length > 0) {
		Client client = clients[0];
		if (client != null && client.getHostName().equals(m_client.getHostName())) {
		    /* We know that the client was deleted. We can remove
		     *	this portal listener.
		     */
		    m_bmrClientPortal.removeClientModelListener(m_bmrClientModelAdapter);

		    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			/* Exit the edit config dialog
			 */
		    dispose();
		}
	    }
	}
	public void clientRestoreTaskActive(BMRClientModelEvent event) {
	    Client clients[] = event.getChangedClientInfo();
	    if (clients != null && clients.length > 0) {
		Client client = clients[0];
		if (client != null && client.getHostName().equals(m_client.getHostName())) {
		    /* We know that the restore task of the client is active. We can remove
			 *	this portal listener.
		     */
		    m_bmrClientPortal.removeClientModelListener(m_bmrClientModelAdapter);

		    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			/* Exit the edit config dialog
			 */
		    dispose();
		}
	    }
	}
	/**
	 * The listener is removed here even though the dialog stays open.
	 */
	public void portalException(PortalExceptionEvent event) {
	    /* Process the portal exception if we can
	    **/
	    stopProgressStatus();
	    Utilities.handlePortalException(event, getDialog());
	    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    /* Remove the client model adapter listener
	     */
	    m_bmrClientPortal.removeClientModelListener(m_bmrClientModelAdapter);
	}
    }

    private CommonDialog getDialog() {
	return this;
    }

    /**
     * The read-only id comes from the first edit session's original config id. Without an edit
     * session nothing is requested, m_bmrReadOnly stays null, and allSet is never reached.
     */
    private void getReadOnlySource() {/* Find the read only source config id
	*/
	if (m_bmrEditable != null) {
	    if (m_bmrEditable.m_vConfigEditSession != null && m_bmrEditable.m_vConfigEditSession.size() > 0) {
		m_readOnlyConfigId = ((ConfigEditSession) m_bmrEditable.m_vConfigEditSession.get(0)).getOriginalConfigId();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			startProgressStatus(LB_Saving_Changes);

		m_bmrConfigPortal.refreshConfigDetails(m_readOnlyConfigId, m_bmrConfigModelAdapter, true);
	    } else {
		Debug.println(8, "ConfigEditSession vector in editable config empty", true);
	    }
	}
    }

    /**
     * Only panels already created are refreshed. Volumes is refreshed only when it is the current
     * view, using the selected tree node.
     */
    private void updateAllComponents() {
	if (m_configSummary != null) {
	    m_configSummary.updateCurrentView();
	}
	if (m_ecNetworkInterfaces != null) {
	    m_ecNetworkInterfaces.updateCurrentView();
	}
	if (m_ecNetworkRoutes != null) {
	    m_ecNetworkRoutes.updateCurrentView();
	}
	if (m_ecHostsToUse != null) {
	    m_ecHostsToUse.updateCurrentView();
	}
	if (!isB2VClientNode) {
	    if (m_ecDrivers != null) {
		m_ecDrivers.updateCurrentView();
	    }
	}
	else {
	    if (m_ecRams != null) {
			m_ecRams.updateCurrentView();
		}
	    if (m_ecCPUS != null) {
		m_ecCPUS.updateCurrentView();
	    }
	}
	if (getSelectedNode() == NODE_VOLUMES && m_ecVolumes != null) {
	    m_ecVolumes.updateCurrentView((DefaultMutableTreeNode)m_tree.getSelectedTreeNode(), true);
	}
    }

    private void disposeDialogIfNeeded() {
	if (m_bDisposeDlg) {
	    dispose();
	}
    }

class MyBMRConfigVerificationAdapter extends BMRConfigVerificationAdapter {
       /**
        * The verification listener is removed on both outcomes, so each OK click registers a fresh
        * one in verifyConfig.
        */
       public void portalException(PortalExceptionEvent e) {
	stopProgressStatus();
	m_bmrConfigPortal.removeConfigVerificationListener(
		m_bmrConfigVerificationAdapter);
	PortalException exp = e.getPortalException();
	String[] strErr = exp.getMessages();
	StringBuffer err = new StringBuffer();
	// With no message list, the exception's own message is used; otherwise each message goes on
	// its own line.
	if(strErr == null)
		err.append(exp.getMessage());
	else {
		for(int i=0;i<strErr.length;i++) {
			err.append(strErr[i]);
			err.append("\n");
		}
	}

	String errorMessage = SharedUtil.format(FMT_ErrStat, new Object[]{
				err.toString(),
				new Integer(exp.getStatusCode())
			});
	errorMessage = SharedUtil.format(ERROR_DoYouWantToContinue, errorMessage);

	// Yes applies the changes without verification; No leaves the dialog open for more edits.
	if (AttentionDialog.showYesNoDialog(getDialog(), errorMessage,
			DG_BMRMgt, 0, 1))
	{
		applyChanges();
	}
}

public void clientConfigVerified(BMRConfigVerifiedEvent event) {
	stopProgressStatus();
	m_bmrConfigPortal.removeConfigVerificationListener(
			m_bmrConfigVerificationAdapter);
	applyChanges();
}
}

        /**
         * The listener is registered before the validate request so the reply reaches it.
         */
        private void verifyConfig() {
            m_bmrConfigVerificationAdapter =
                new MyBMRConfigVerificationAdapter();
            startProgressStatus(LocalizedConstants.SL_VerifyClientConfig);
            m_bmrConfigPortal.addConfigVerificationListener(
                m_bmrConfigVerificationAdapter);
            m_bmrConfigPortal.validateClientConfig(
                getClient(), getConfig(),
                m_bmrConfigVerificationAdapter);
        }

	    private void applyChanges() {
				// Captured before applyAllChanges pushes the current view's edits into the
				// editable object.
				boolean updateNeeded = m_currObject.isUpdateNeeded();
				/* Apply all the current changes in hand to the current editable object.
				**/
				applyAllChanges();
				// In auto-initialize mode the dialog does not close here. It waits for a client
				// model event for this client.
				if (m_autoInitialize) {
					/* Issue a prepare for restore
				 **/
				startProgressStatus(SL_PreparingToRestore);
					if (this.isB2VClientNode) {
					m_bmrClientPortal.prepareToRestoreClient(m_client, m_config,
				    m_restoreTaskWaiting.getSrtName(), m_restoreTaskWaiting.getSystemOnly(),
				    m_restoreTaskWaiting.getImportVgs(), m_restoreTaskWaiting.getQuickFormat(),
				    m_restoreTaskWaiting.getDdr(),
				    m_restoreTaskWaiting.getRunEp(), m_restoreTaskWaiting.getLogging(),
							m_bmrClientModelAdapter, null);
					}
					else {
					// Registered before the request, so clientPreparedForRestore or
					// clientRestoreTaskActive can close the dialog when the result arrives.
					m_bmrClientPortal.addClientModelListener(m_bmrClientModelAdapter);
				/* Check if it is a Windows client (OS type 1)
			 **/
			if (m_client.getOs() == 1) {
					    /* Mark the restore task as active
				    **/
				    m_bmrClientPortal.setRTActive(m_client, m_config.getName(),
						m_bmrClientModelAdapter);
				} else {
				    /* Set the client ready to restore. The dialog closes
				*	when the client model listener is notified.
				**/
				    m_bmrClientPortal.prepareToRestoreClient(m_client, m_config,
				    m_restoreTaskWaiting.getSrtName(), m_restoreTaskWaiting.getSystemOnly(),
				    m_restoreTaskWaiting.getImportVgs(), m_restoreTaskWaiting.getQuickFormat(),
				    m_restoreTaskWaiting.getDdr(),
				    m_restoreTaskWaiting.getRunEp(), m_restoreTaskWaiting.getLogging(),
						m_bmrClientModelAdapter, null);
				}
					}
				
				}
				else if (!updateNeeded) {
		    /* We will close the dialog since there wasn't anything that needed
		     *	to effect an update on the server.
		    */
		    dispose();
		} else {
		    /* Something needed to be updated. The dialog will get
		    * disposed of once the listener is notified about the
		    * updated config.
		    */
		    m_bDisposeDlg = true;
		}
	    }


}
