/*
 * Swing panel that fetches a vSphere hierarchy from the server through BpVMReqDelegate and shows
 * it as a tree. The user picks an ESX server, a folder, or a datastore or datastore cluster,
 * depending on dialogType (1, 2 or 3). The constructor stores its arguments, builds an empty tree
 * in init, and then starts the matching fetch in performBrowse. Listener callbacks hand the
 * returned ESXServerInfo to refreshUI, which rebuilds the tree model and clears the wait cursors.
 * Tree selections push the chosen node's details into the parent dialog, which must be a
 * SelectESXServerDlg. executeSearch steps through the leaves, resuming after its previous match.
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

public class ESXTreePane extends JPanel implements LocalizedConstants {

    /**
     * Separator used when joining ancestor names into a data center path.
     */
    private static final String SLASH = "/";
    private UIArgumentSupplier argSupplier = null;
    private JVTree vmHierarchyTree_;
    private JVTreePane treePane = null;
    private DefaultTreeModel vmTreeModel = null;
    /**
     * Rebuilt from the fetched data on each refreshUI call; the tree model holds a placeholder
     * root until then.
     */
    private EsxServerTreeNode rootNode;
    private CommonBaseDialog parentDialog = null;
    /**
     * Last fetched result. It stays null until a fetch returns data, and executeSearch does
     * nothing while it is null.
     */
    private ESXServerInfo eSXServerInfo = null;
    private String vmProxyServer;
    private String vCenterServer;

    private String dataCenter;
    private String esxServer;

    // 1 = ESX server, 2 = folder, 3 = datastore selection
    private int dialogType = 1;
    private String masterServer;

    /**
     * Reset to false at the start of each executeSearch pass.
     */
    private boolean searchSuccess = false;
    /**
     * Leaf found by the previous search; the next search resumes after it. It is cleared when the
     * user has selected some other node, or when a pass finds no further match.
     */
    private EsxServerTreeNode searchSelectedNode;

    /**
     * init must run before performBrowse, because the fetch callbacks call refreshUI, which sets
     * the root on the vmTreeModel that init creates. parent is cast to SelectESXServerDlg on
     * selection and after a datastore fetch, so it must be one.
     */
    public ESXTreePane(UIArgumentSupplier pArgSupplier, CommonBaseDialog parent, String proxyServer,
            String virtualCenter, int dialogType, String selectedDC, String selectedESX, String selectedMasterServer) {
        argSupplier = pArgSupplier;
        parentDialog = parent;
        vmProxyServer = proxyServer;
        vCenterServer = virtualCenter;
        this.dialogType = dialogType;

        dataCenter = selectedDC;
        esxServer = selectedESX;
        masterServer = selectedMasterServer;

        init();
        performBrowse();
    }

    public void init() {
        setLayout(new GridBagLayout());

        // Placeholder root with an empty name, shown until a fetch result replaces it.
        vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        treePane = new JVTreePane(vmTreeModel);
        vmHierarchyTree_ = treePane.getTree();
        vmHierarchyTree_.setRootVisible(true);
        vmHierarchyTree_.setBackground(Color.white);
        vmHierarchyTree_.setAutoExpandNode(true);

        // Forwards each selection to the dialog; what it sends depends on dialogType and on the
        // node's type.
        vmHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {

                Object selectedObject = vmHierarchyTree_.getLastSelectedPathComponent();
                if (selectedObject instanceof EsxServerTreeNode) {
                    EsxServerTreeNode node = (EsxServerTreeNode) selectedObject;

                    if (node != null) {

                        SelectESXServerDlg dlg = (SelectESXServerDlg) (parentDialog);
                        dlg.setSelectedNodetype(node.getNodeType());

                        // ESX mode: the dialog receives the node's name and the slash-joined path
                        // of the nearest data center above it, or "" if there is none.
                        if (dialogType == 1) {
                            // set selected esx server to dialog
                            dlg.setSelectedEsxServer(node.toString());

                            // update data center
                            String dataCenter = "";
                            dataCenter = findDataCenter(node);

                            dlg.setSelectedDataCenter(dataCenter);
                        } else if (dialogType == 2) {
                            dlg.setSelectedFolder(node.toString());
                            // Folder mode assumes every node's user object is a FolderChildNode;
                            // its path, not the displayed name, becomes the folder path.
                            dlg.setSelectedFolderPath(((ESXServerInfo.FolderChildNode) (node.getNodeUserObject())).getPath());
                        } else if (dialogType == 3) {
                            // Datastore mode: the user object is passed on first, and then labels
                            // are filled from the concrete datastore or storage pod type.
                            dlg.setSelectedDataStoreOrCluster((ESXServerInfo.ChildNode) node.getNodeUserObject());

                            // node type 6 is a datastore, 7 a datastore cluster
                            if (node.getNodeType() == 6) {
                                DataStore dataStoreNode = (DataStore) node.getNodeUserObject();
                                dlg.updateDestinationPath(true);
                                dlg.updateDataStoreLabels(dataStoreNode.getName(), dataStoreNode.getFreeSpace(), dataStoreNode.getType(), dataStoreNode.getBlockSize());
                            } else if (node.getNodeType() == 7) {
                                StoragePodChildNode storagePod = (StoragePodChildNode) node.getNodeUserObject();
                                dlg.updateDestinationPath(false);

                                dlg.updateDataStoreClusterLabels(storagePod.getName(), storagePod
                                        .getFreeSpace(), storagePod.isDrsEnabled());
                            }
                        }
                    }
                }
            }

            // Walks up from the selected node and stops at the first ancestor of type 1. The
            // selected node itself is never tested, and every ancestor is cast to
            // EsxServerTreeNode.
            private String findDataCenter(EsxServerTreeNode esxServerNode) {

                EsxServerTreeNode currentNode = esxServerNode;
                while (currentNode.getParent() != null) {
                    currentNode = (EsxServerTreeNode) (currentNode.getParent());
                    // node type 1 is a data center
                    if (currentNode.getNodeType() == 1)
                        return findDataCenterPath(currentNode);
                }
                return "";
            }

            // Prefixes the name of each ancestor except the type-0 root. For example, data center
            // "DC1" under folder "Dept" under the root gives "/DC1" and then "/Dept/DC1".
            private String findDataCenterPath(EsxServerTreeNode dataCenterNode) {

                String dataCenterPath = SLASH + dataCenterNode.toString();
                EsxServerTreeNode currentNode = dataCenterNode;

                while (currentNode.getParent() != null) {
                    currentNode = (EsxServerTreeNode) (currentNode.getParent());
                    // node type 0 is the root, which is not part of the path
                    if (currentNode.getNodeType() != 0)
                        dataCenterPath = SLASH + currentNode.toString() + dataCenterPath;
                }

                return dataCenterPath;
            }

        });

        JPanel browsePanel = new JPanel(new GridBagLayout());
        // Both the tree pane and its wrapper take weight 1 and fill BOTH, so the tree grows with
        // the panel.
        GUIHelper.addTo(browsePanel, treePane, 0, 0, 1, 1, (double) 1, (double) 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(this, browsePanel, 0, 0, 1, 1, (double) 1, (double) 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

        setPreferredSize(new Dimension(180, 250));
    }

    /**
     * Chooses the fetch for the mode; with any other dialogType nothing is fetched and the
     * placeholder root stays.
     */
    public void performBrowse() {
        if (dialogType == 1) {
            fetchDataInBackground();
        } else if (dialogType == 2) {
            fetchFolderHierarchy();
        } else if (dialogType == 3) {
            fetchDataStoresIncluster();
        }
    }

    /**
     * Builds the tree depth-first, leaving out children of type 4.
     */
    private void populateChild(EsxServerTreeNode treeNode, ESXServerInfo.ChildNode node) {
        // Depth-first recursion adds each child's subtree before moving on to its next sibling, so
        // the order of the fetched lists is kept. A null child list is treated as having no
        // children.
        if (node.hasChildren()) {
            ArrayList lstChildren = node.getChildren();
            if (lstChildren == null) {
                return;
            }

            for (int i = 0; i < lstChildren.size(); i++) {
                ESXServerInfo.ChildNode child = (ESXServerInfo.ChildNode) lstChildren.get(i);

                // skip children of node type 4
                if (child.getNodeType() == 4) {

                    // The whole subtree of a type-4 child is dropped, since recursion never
                    // reaches below it.
                    continue;
                }

                // The node receives dialogType along with the data.
                EsxServerTreeNode childNode = new EsxServerTreeNode(child, dialogType);
                treeNode.add(childNode);
                populateChild(childNode, child);
            }
        }
    }

    /**
     * A null result stores null and leaves the current tree as it is, which also disables search.
     * With a non-null result, a root node is built even if getRootNode returns null.
     */
    private void refreshUI(ESXServerInfo eSXServerList) {
        eSXServerInfo = eSXServerList;

        if (eSXServerInfo != null) {
            ESXServerInfo.ChildNode root = eSXServerInfo.getRootNode();

            rootNode = new EsxServerTreeNode(root, dialogType);

            if (root != null) {
                if (root.hasChildren()) {
                    populateChild(rootNode, root);
                }
            }

            // Replaces the whole previous tree, including any selection and search position inside
            // it.
            vmTreeModel.setRoot(rootNode);
            // For a folder-type root, the root is hidden except in datastore mode, and the root's
            // first child and each of that child's later siblings are expanded.
            if (root instanceof ESXServerInfo.FolderChildNode) {
                if (dialogType != 3)
                    vmHierarchyTree_.setRootVisible(false);
                if (rootNode != null && rootNode.getChildCount() > 0) {
                    expandAllNodes((DefaultMutableTreeNode) (rootNode.getFirstChild()));
                }

            }
        }

    }

    /**
     * Expands the given node and each sibling after it. Expanding a node's path shows its children
     * but does not open deeper levels.
     */
    void expandAllNodes(DefaultMutableTreeNode node) {
        while (node != null) {
            expandNode(node);
            node = (DefaultMutableTreeNode) node.getNextSibling();
        }
    }

    void expandNode(DefaultMutableTreeNode node) {
        if (node == null) {
            return;
        }

        TreePath path = new TreePath(node.getPath());

        vmHierarchyTree_.expandPath(path);
        // Fires the expansion event for the path as well, the same pair of calls that
        // executeSearch makes for a matched leaf.
        vmHierarchyTree_.fireTreeExpanded(path);
    }

    /**
     * Sets wait cursors on both the dialog and the pane; only the listener callbacks reset them.
     * The delegate is built from the supplier's subject and server name.
     */
    private void fetchDataInBackground() {
        parentDialog.setWaitCursor(true);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        BpVMReqDelegate delegate = new BpVMReqDelegate(argSupplier.getSubject(), argSupplier.getServerName());
        delegate.fetchVCHierarchy(masterServer, vmProxyServer, vCenterServer, new VMHierarchyListener());
    }

    /**
     * The datastore fetch is narrowed to the data center and ESX server given to the constructor,
     * and its result goes to DataStoreListener.
     */
    private void fetchDataStoresIncluster() {
        parentDialog.setWaitCursor(true);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        BpVMReqDelegate delegate = new BpVMReqDelegate(argSupplier.getSubject(), argSupplier.getServerName());
        delegate.fetchDataStoreHierarchy(masterServer, new DataStoreListener(), vmProxyServer, vCenterServer, dataCenter, esxServer);

    }

    /**
     * Fetches the folders of the constructor's data center, with the result going to
     * VMHierarchyListener.
     */
    private void fetchFolderHierarchy() {
        parentDialog.setWaitCursor(true);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        BpVMReqDelegate delegate = new BpVMReqDelegate(argSupplier.getSubject(), argSupplier.getServerName());
        delegate.fetchFolderHierarchy(masterServer, vmProxyServer, vCenterServer, dataCenter, new VMHierarchyListener());
    }

    /**
     * Handles datastore fetch results. selectDatastore is called only after the tree has been
     * rebuilt and the cursors reset.
     */
    private class DataStoreListener extends IBpVMReqAdapter {

        @Override
        public void dataStoreListUpdated(BpVMReqEvent event) {

            ESXServerInfo info = (ESXServerInfo) event.getReturnValue();

            refreshUI(info);

            ESXTreePane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);

            ((SelectESXServerDlg) (parentDialog)).selectDatastore();

        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            // The text is the exception message, then the short description for its status code,
            // then the code in parentheses; for status code 12 it ends in "(12)".
            String message = e.getPortalException().getMessage() + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode() + ")";
            AttentionDialog.showMessageDialog(ESXTreePane.this, message, LocalizedString.VM_BROWSE_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);

            ESXTreePane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }

    }

    /**
     * Shared by the ESX and folder fetches; both result callbacks rebuild the tree and clear both
     * wait cursors.
     */
    private class VMHierarchyListener implements IVMDataFetchListener {

        @Override
        public void fetchVMHierarchy(VMHierarchyEvent event) {

            ESXServerInfo info = event.getEsxServerInfo();

            refreshUI(info);

            ESXTreePane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }

        @Override
        public void portalException(PortalExceptionEvent e) {

            String message = e.getPortalException().getMessage() + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode() + ")";
            AttentionDialog.showMessageDialog(ESXTreePane.this, message, LocalizedString.VM_BROWSE_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);

            ESXTreePane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }

        @Override
        public void fetchFolderHierarchy(VMHierarchyEvent event) {

            ESXServerInfo info = event.getEsxServerInfo();

            refreshUI(info);

            ESXTreePane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }

        /**
         * Left empty, so folder-view events change nothing in this panel.
         */
        @Override
        public void fetchFolderView(VMHierarchyEvent event) {
        }

    }

    /**
     * Unlike the other listeners, this one resets only the pane's cursor and leaves the dialog's
     * wait cursor as it is.
     */
    private class ESXServerProvider implements IVirtualMachineListener {

        @Override
        public void modelUpdated(VirtualMachineEvent event) {

            ESXTreePane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        }

        @Override
        public void portalException(PortalExceptionEvent e) {

            String message = e.getPortalException().getMessage() + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode() + ")";
            AttentionDialog.showMessageDialog(ESXTreePane.this, message, LocalizedString.VM_BROWSE_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);

            ESXTreePane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        }
    }

    /**
     * Only leaves are tested, so data centers and folders that have children are never matched.
     * The text is quoted, so regex characters match literally, and "(?i).*" with ".*" gives a
     * case-insensitive substring test. A null text is searched as "null".
     */
    public void executeSearch(String text, boolean displaymsg) {
        if (eSXServerInfo == null)
            return;

        EsxServerTreeNode root = (EsxServerTreeNode) vmHierarchyTree_.getModel().getRoot();

        EsxServerTreeNode selectedNode = (EsxServerTreeNode) vmHierarchyTree_.getSelectedTreeNode();

        // If the user has selected a different node since the last match, the search restarts from
        // the first leaf instead of resuming.
        if (selectedNode != null && !selectedNode.equals(searchSelectedNode))
            searchSelectedNode = null;

        // continue after the last match, or start from the first leaf
        EsxServerTreeNode leaf;
        if (searchSelectedNode != null)
            leaf = (EsxServerTreeNode) searchSelectedNode.getNextLeaf();
        else
            leaf = (EsxServerTreeNode) root.getFirstLeaf();

        searchSuccess = false;
        while (leaf != null) {
            if (leaf.toString().matches("(?i).*" + Pattern.quote(String.valueOf(text)) + ".*")) {
                vmHierarchyTree_.expandPath(new TreePath(leaf.getPath()));
                vmHierarchyTree_.fireTreeExpanded(new TreePath(leaf.getPath()));
                vmHierarchyTree_.setSelectedNode(leaf);
                vmHierarchyTree_.requestFocus();

                searchSuccess = true;
                searchSelectedNode = leaf;
                break;
            }
            leaf = (EsxServerTreeNode) leaf.getNextLeaf();
        }

        // no further match: wrap around and search again from the start
        if (!searchSuccess && searchSelectedNode != null) {
            // Wraps around at most once: with searchSelectedNode null, the second pass starts at
            // the first leaf and cannot recurse again. For example, with leaves A, B, C where only
            // A matches and A was the last match, B and C fail, then the restart finds A again.
            searchSelectedNode = null;
            executeSearch(text, displaymsg);
        } else if (displaymsg) {
            // The not-found message is shown only in ESX and datastore modes; folder mode fails
            // silently.
            if ((!searchSuccess && searchSelectedNode == null)) {
                if (dialogType == 1) {
                    AttentionDialog.showMessageDialog(null, Vsphere_EsxserverNotFound);
                } else if (dialogType == 3) {
                    AttentionDialog.showMessageDialog(null, Vsphere_DatastoreNotFound);
                }
            }
        }

    }

}
