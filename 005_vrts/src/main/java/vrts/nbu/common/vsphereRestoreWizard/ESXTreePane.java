/*
 * Displays a tree of a vSphere hierarchy that is fetched asynchronously through BpVMReqDelegate,
 * in one of three modes chosen by dialogType. The constructor stores the server and location
 * parameters, builds an empty tree, and starts the fetch for its mode. The listener callbacks
 * rebuild the tree model through refreshUI and clear the wait cursors on both this pane and the
 * parent dialog. Each selection change is pushed into the parent dialog, which must be a
 * SelectESXServerDlg. executeSearch steps through the leaves with a case-insensitive substring
 * match, resumes after the previous hit, and wraps around to the first leaf.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.VMHierarchyEvent;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;
import vrts.nbu.admin.icache.misc.adapter.IVirtualMachineListener;
import vrts.nbu.admin.icache.misc.adapter.VirtualMachineEvent;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

@SuppressWarnings("serial")
public class ESXTreePane extends JPanel {

    private JVTree vmHierarchyTree_;
    private JVTreePane treePane = null;
    private DefaultTreeModel vmTreeModel = null;
    private EsxServerTreeNode rootNode;
    private UIArgumentSupplier argSupplier = null;

    private CommonBaseDialog parentDialog = null;
    private static final String SLASH = "/";
    /**
     * Holds the most recently fetched hierarchy. It stays null until a callback delivers data, and
     * executeSearch does nothing while it is null.
     */
    private ESXServerInfo eSXServerInfo = null;

    private String vmProxyServer;
    private String vCenterServer;
    private String dataCenter;
    private String esxServer;
    // 1 = ESX server browse, 2 = VM folder browse, 3 = datastore browse
    private int dialogType = 1;
    private String masterServer;

    /**
     * Holds the leaf found by the last search, so the next search continues after it; it is
     * cleared when the user selects a different node.
     */
    private EsxServerTreeNode searchSelectedNode;

    private boolean searchSuccess = false;

    /**
     * Initialize the class instance variables.
     * 
     */
    public ESXTreePane(UIArgumentSupplier argSupplier, CommonBaseDialog parent, String vmProxyServer, String virtualCenter,
	    int dialogType, String dataCenter, String esxServer, String masterServer) {

	this.argSupplier = argSupplier;
	parentDialog = parent;
	this.vmProxyServer = vmProxyServer;
	this.vCenterServer = virtualCenter;
	this.dialogType = dialogType;
	this.dataCenter = dataCenter;
	this.esxServer = esxServer;
	this.masterServer = masterServer;
	// init must come before performBrowse because the fetch callbacks write into vmTreeModel and
	// vmHierarchyTree_.
	init();
	performBrowse();
    }

    /**
     * Create UI Components VM Hierarchy Tree
     */
    public void init() {
	setLayout(new GridBagLayout());
	// A placeholder root with an empty label keeps the tree valid until refreshUI replaces the
	// root with fetched data.
	vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));

	// Initialize the vmHierarchyTree_ and populate into parent container panel
	treePane = new JVTreePane(vmTreeModel);
	vmHierarchyTree_ = treePane.getTree();
	vmHierarchyTree_.setRootVisible(true);

	vmHierarchyTree_.setBackground(Color.white);
	vmHierarchyTree_.setAutoExpandNode(true);

	vmHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener() {
	    public void valueChanged(TreeSelectionEvent e) {

		// The value is null when the selection is cleared and a plain DefaultMutableTreeNode for
		// the placeholder root; instanceof filters out both cases.
		Object obj = vmHierarchyTree_.getLastSelectedPathComponent();
		if (obj instanceof EsxServerTreeNode) {
		    EsxServerTreeNode vmTreeNode = (EsxServerTreeNode) obj;
		    if (vmTreeNode != null) {
			// The cast requires the parent passed to the constructor to be a SelectESXServerDlg;
			// any other dialog throws ClassCastException on the first selection.
			SelectESXServerDlg dlg = (SelectESXServerDlg) parentDialog;
			dlg.setSelectedNodetype(vmTreeNode.getNodeType());
			if (dialogType == 1) {
			    dlg.setSelectedEsxServer(vmTreeNode.toString());
			    String dataCenter = "";
			    // Example: a host under data center DC1 (type 1), under a node F of type 2, under
			    // the virtual center (type 0). findDataCenter stops at DC1, and findDataCenterPath
			    // builds "/DC1" and then "/F/DC1", skipping the type-0 node. It returns "" when no
			    // type-1 ancestor exists.
			    dataCenter = findDataCenter(vmTreeNode);
			    dlg.setSelectedDataCenter(dataCenter);
			} else if (dialogType == 2) {
			    dlg.setSelectedFolder(vmTreeNode.toString());
			    // In folder mode, every node's user object must be a
			    // ESXServerInfo.FolderChildNode, or this cast fails.
			    dlg.setSelectedFolderPath(((ESXServerInfo.FolderChildNode) vmTreeNode.getNodeUserObject())
				    .getPath());
			} else if (dialogType == 3) {
			    dlg.setSelectedDataStoreOrCluster((ESXServerInfo.ChildNode) vmTreeNode.getNodeUserObject());
			    // 6 = datastore, 7 = datastore cluster (storage pod)
			    if (vmTreeNode.getNodeType() == 6) {
				DataStore dataStoreNode = (DataStore) vmTreeNode.getNodeUserObject();
				dlg.updateDataStoreLabels(dataStoreNode.getName(), dataStoreNode.getFreeSpace(),
					dataStoreNode.getType(), dataStoreNode.getBlockSize());
			    } else if (vmTreeNode.getNodeType() == 7) {
				StoragePodChildNode storagePod = (StoragePodChildNode) vmTreeNode.getNodeUserObject();
				dlg.updateDataStoreClusterLabels(storagePod.getName(), storagePod.getFreeSpace(),
					storagePod.isDrsEnabled());
			    }
			}
		    }
		}
	    }

	    // The walk moves to the parent before testing, so a selected type-1 node is never matched
	    // with itself; only its ancestors are checked.
	    private String findDataCenter(EsxServerTreeNode esxServerNode) {
		EsxServerTreeNode currentNode = esxServerNode;

		// walk up to the nearest data center node (type 1)
		while (currentNode.getParent() != null) {
		    currentNode = (EsxServerTreeNode) currentNode.getParent();
		    if (currentNode.getNodeType() == 1) {
			return findDataCenterPath(currentNode);
		    }
		}
		return "";
	    }

	    private String findDataCenterPath(EsxServerTreeNode dataCenterNode) {
		String dataCenterPath = SLASH + dataCenterNode.toString();
		EsxServerTreeNode currentNode = dataCenterNode;

		// prepend every ancestor except the virtual center node (type 0)
		while (currentNode.getParent() != null) {
		    currentNode = (EsxServerTreeNode) currentNode.getParent();
		    if (currentNode.getNodeType() != 0) {
			dataCenterPath = SLASH + currentNode.toString() + dataCenterPath;
		    }
		}
		return dataCenterPath;
	    }
	});

	JPanel btreePane = new JPanel(new GridBagLayout());
	GUIHelper.addTo(btreePane, treePane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
	
	GUIHelper.addTo(this, btreePane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0);
	// The preferred size is 180 by 250 pixels; the parent layout may stretch the pane beyond that.
	this.setPreferredSize(new Dimension(180, 250));

    }

    /**
     * Perform Browse.
     * 
     * @return void
     */
    public void performBrowse() {

	// Any dialogType other than 1, 2 or 3 starts no fetch, so the tree keeps its empty placeholder
	// root.
	if (dialogType == 1) {
	    // for browsing ESX Servers using vmware
	    fetchDataInBackground();
	} else if (dialogType == 2) {
	    // for browsing VM Folder heirarchy
	    fetchFolderHierarchy();
	} else if (dialogType == 3) {
	    // for browsing Datastores.
	    fetchDataStoresIncluster();
	}
    }

    /**
     * Depth-first copy of the fetched nodes into tree nodes; type-4 children are skipped.
     */
    private void populateChild(EsxServerTreeNode treeNode, ESXServerInfo.ChildNode node) {
	// The children list is null-checked even when hasChildren is true. Skipping a type-4 child
	// also drops its whole subtree, because the recursion never enters it.
	if (node.hasChildren()) {
	    ArrayList lstChildren = node.getChildren();
	    if (lstChildren == null) {
		return;
	    }
	    for (int i = 0; i < lstChildren.size(); i++) {
		ESXServerInfo.ChildNode child = (ESXServerInfo.ChildNode) lstChildren.get(i);
		// skip virtual machine nodes (type 4)
		if (child.getNodeType() == 4) {
		    continue;
		}

		EsxServerTreeNode childNode = new EsxServerTreeNode(child, dialogType);
		treeNode.add(childNode);
		populateChild(childNode, child);
	    }
	}
    }

    private void refreshUI(ESXServerInfo eSXServerList) {

	// A null result is still stored, but the model is left unchanged. executeSearch then returns
	// immediately.
	eSXServerInfo = eSXServerList;
	if (eSXServerInfo != null) {
	    ESXServerInfo.ChildNode root = eSXServerInfo.getRootNode();
	    rootNode = new EsxServerTreeNode(root, dialogType);
	    if (root != null && root.hasChildren()) {
		populateChild(rootNode, root);

	    }
	    vmTreeModel.setRoot(rootNode);
	    // When the root is a folder node, it is hidden except in datastore mode, and every
	    // top-level child is expanded. expandAllNodes starts at the first child and walks its
	    // siblings.
	    if (root instanceof ESXServerInfo.FolderChildNode) {
		if (dialogType != 3)
		    vmHierarchyTree_.setRootVisible(false);
		if (rootNode != null && rootNode.getChildCount() > 0) {
		    expandAllNodes((DefaultMutableTreeNode) rootNode.getFirstChild());
		}
	    }
	}
    }

    /**
     * Expands the given node and each following sibling. Deeper descendants are not expanded
     * unless the tree's auto-expand setting does so.
     */
    void expandAllNodes(DefaultMutableTreeNode root) {
	while (root != null) {
	    expandNode(root);
	    root = (DefaultMutableTreeNode) root.getNextSibling();
	}
    }

    void expandNode(DefaultMutableTreeNode root) {
	if (root == null) {
	    return;
	}
	TreePath path = new TreePath(root.getPath());
	vmHierarchyTree_.expandPath(path);
	vmHierarchyTree_.fireTreeExpanded(path);
    }

    private void fetchDataInBackground() {
	// The wait cursors set here are reset only in the listener callbacks, on both success and
	// portalException.
	parentDialog.setWaitCursor(true); // for parent
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); // for this one
	// A new delegate is built for each request, using the subject and server name from the
	// argument supplier.
	BpVMReqDelegate bpVMReqDelegate = new BpVMReqDelegate(argSupplier.getSubject(), argSupplier.getServerName());
	bpVMReqDelegate.fetchVCHierarchy(masterServer, vmProxyServer, vCenterServer, new VMHierarchyListener());
    }

    private void fetchDataStoresIncluster() {
	parentDialog.setWaitCursor(true); // for parent
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); // for this one
	BpVMReqDelegate bpVMReqDelegate = new BpVMReqDelegate(argSupplier.getSubject(), argSupplier.getServerName());
	// Unlike the other fetches, this call takes the listener as its second argument, ahead of the
	// server and location parameters.
	bpVMReqDelegate.fetchDataStoreHierarchy(masterServer, new DataStoreListener(), vmProxyServer, vCenterServer,
		dataCenter, esxServer);
    }

    private void fetchFolderHierarchy() {
	parentDialog.setWaitCursor(true); // for parent
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); // for this one
	BpVMReqDelegate bpVMReqDelegate = new BpVMReqDelegate(argSupplier.getSubject(), argSupplier.getServerName());
	// The folder fetch reuses VMHierarchyListener; the result arrives in that listener's
	// fetchFolderHierarchy callback.
	bpVMReqDelegate.fetchFolderHierarchy(masterServer, vmProxyServer, vCenterServer, dataCenter,
		new VMHierarchyListener());
    }

    /**
     * DataStoreListener fills the tree with the datastore hierarchy and shows request errors.
     */

    private class DataStoreListener extends IBpVMReqAdapter {
	/**
	 * datastore list got updated.
	 * 
	 * @param event BpVMReqEvent Returns a detail object from the <code>BpVMReqEvent</code>.
	 */
	public void dataStoreListUpdated(BpVMReqEvent event) {
	    ESXServerInfo eSXServerList = (ESXServerInfo) event.getReturnValue();
	    refreshUI(eSXServerList);
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    parentDialog.setWaitCursor(false);
	}

	/**
	 * portalException Shows the error of the failed request and restores the cursors.
	 * 
	 * @param e PortalExceptionEvent carrying the error.
	 */
	public void portalException(PortalExceptionEvent e) {
	    // The message is the exception text, followed by the short description for the status code
	    // and then the code in parentheses, with no separators. For example, text "Failed." and
	    // code 5 give "Failed.", the description, then "(5)".
	    String errorMessage = e.getPortalException().getMessage()
		    + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "("
		    + e.getPortalException().getStatusCode() + ")";
	    AttentionDialog.showMessageDialog(ESXTreePane.this, errorMessage, LocalizedString.VM_BROWSE_DIALOG_TITLE,
		    JOptionPane.ERROR_MESSAGE);
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    parentDialog.setWaitCursor(false);
	}
    }

    /**
     * Used for both the virtual center fetch and the folder fetch. Both result callbacks rebuild
     * the tree the same way and clear both cursors.
     */
    private class VMHierarchyListener implements IVMDataFetchListener {
	public void fetchVMHierarchy(VMHierarchyEvent event) {
	    ESXServerInfo eSXServerList = event.getEsxServerInfo();
	    refreshUI(eSXServerList);
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    parentDialog.setWaitCursor(false);
	}

	public void portalException(PortalExceptionEvent e) {
	    String errorMessage = e.getPortalException().getMessage()
		    + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "("
		    + e.getPortalException().getStatusCode() + ")";
	    AttentionDialog.showMessageDialog(ESXTreePane.this, errorMessage, LocalizedString.VM_BROWSE_DIALOG_TITLE,
		    JOptionPane.ERROR_MESSAGE);
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    parentDialog.setWaitCursor(false);
	}

	public void fetchFolderHierarchy(VMHierarchyEvent event) {
	    ESXServerInfo eSXServerList = event.getEsxServerInfo();
	    refreshUI(eSXServerList);
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    parentDialog.setWaitCursor(false);
	}
    }

    /**
     * ESXServerProvider restores the cursor on model updates and shows request errors.
     */
    private class ESXServerProvider implements IVirtualMachineListener {
	/**
	 * modelUpdated Restores the default cursor.
	 * 
	 * @param event VirtualMachineEvent Returns a detail object from the <code>VirtualMachineEvent</code>.
	 */
	public void modelUpdated(VirtualMachineEvent event) {
	    // Resets only this pane's cursor; the parent dialog's wait cursor is left as it is.
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * portalException Shows the error of the failed request and restores the cursor.
	 * 
	 * @param e PortalExceptionEvent carrying the error.
	 */
	public void portalException(PortalExceptionEvent e) {
	    String errorMessage = e.getPortalException().getMessage()
		    + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "("
		    + e.getPortalException().getStatusCode() + ")";

	    AttentionDialog.showMessageDialog(ESXTreePane.this, errorMessage, LocalizedString.VM_BROWSE_DIALOG_TITLE,
		    JOptionPane.ERROR_MESSAGE);
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * Only leaves are tested, so branch nodes can never be found. Pattern.quote makes regex
     * characters in the input match literally, and (?i) ignores case, so "esx" matches "ESX-01".
     */
    public void executeSearch(String searchString) {

	if (eSXServerInfo == null) {
	    return;
	}
	EsxServerTreeNode root = (EsxServerTreeNode) vmHierarchyTree_.getModel().getRoot();
	EsxServerTreeNode selectedNode = (EsxServerTreeNode) vmHierarchyTree_.getSelectedTreeNode();
	// If the user has selected a node other than the last hit, the search restarts from the first
	// leaf.
	if (selectedNode != null && !selectedNode.equals(searchSelectedNode)) {
	    searchSelectedNode = null;
	}
	EsxServerTreeNode currentLeafNode;
	if (searchSelectedNode != null) {
	    currentLeafNode = (EsxServerTreeNode) searchSelectedNode.getNextLeaf();
	} else {
	    currentLeafNode = (EsxServerTreeNode) root.getFirstLeaf();
	}
	searchSuccess = false;
	while (currentLeafNode != null) {
	    boolean isMatch = currentLeafNode.toString().matches("(?i).*" + Pattern.quote(searchString) + ".*");
	    if (!isMatch) {
		currentLeafNode = (EsxServerTreeNode) currentLeafNode.getNextLeaf();
	    } else {
		vmHierarchyTree_.expandPath(new TreePath(currentLeafNode.getPath()));
		vmHierarchyTree_.fireTreeExpanded(new TreePath(currentLeafNode.getPath()));
		vmHierarchyTree_.setSelectedNode(currentLeafNode);
		vmHierarchyTree_.requestFocus();
		searchSuccess = true;
		searchSelectedNode = currentLeafNode;
		break;
	    }

	}
	// no further match: wrap around and search again from the first leaf
	if (!searchSuccess && (searchSelectedNode != null)) {
	    searchSelectedNode = null;
	    executeSearch(searchString);
	}
    }
}
