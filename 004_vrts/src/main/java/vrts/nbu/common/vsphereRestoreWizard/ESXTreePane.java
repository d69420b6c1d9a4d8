/*
 * Shows a vSphere inventory tree that is fetched in the background and reports the user's
 * selection back to the owning dialog. The constructor stores the connection settings and
 * dialogType, builds the empty tree in init, then performBrowse starts one of three fetches chosen
 * by dialogType. Each fetch's listener passes the returned ESXServerInfo to refreshUI, which
 * rebuilds the tree model and restores the wait cursors. The selection listener casts parentDialog
 * to SelectESXServerDlg and pushes values into it, while executeSearch steps through leaves for a
 * case-insensitive substring match and resumes after its last hit.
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

    private static final String SLASH = "/";
    private UIArgumentSupplier argSupplier = null;
    private JVTree vmHierarchyTree_;
    private JVTreePane treePane = null;
    private DefaultTreeModel vmTreeModel = null;
    private EsxServerTreeNode rootNode;

    private CommonBaseDialog parentDialog = null;
    private ESXServerInfo eSXServerInfo = null;

    private String vmProxyServer;
    private String vCenterServer;
    private String dataCenter;
    private String esxServer;
    /**
     * Decides both which fetch performBrowse starts (1, 2 or 3) and what the selection listener
     * reports; any other value fetches nothing and leaves the placeholder root in place.
     */
    private int dialogType = 1;
    private String masterServer;

    /**
     * Reset at the start of every executeSearch pass and set only when a leaf matches.
     */
    private boolean searchSuccess = false;

    /**
     * Leaf found by the last successful search; the next search resumes after it so repeated calls
     * step through matches, and it is cleared when the user selects another node.
     */
    private EsxServerTreeNode searchSelectedNode;

    //Constructor 
    public ESXTreePane(
            UIArgumentSupplier argSupplier,
            CommonBaseDialog parent,
            String vmProxyServer,
            String virtualCenter,
            int dialogType, String dataCenter,
            String esxServer,
            String masterServer) {
        super();

        this.argSupplier = argSupplier;

        this.parentDialog = parent;
        this.vmProxyServer = vmProxyServer;
        this.vCenterServer = virtualCenter;
        this.dialogType = dialogType;
        this.dataCenter = dataCenter;
        this.esxServer = esxServer;
        this.masterServer = masterServer;

        // init must run before performBrowse because the fetch callbacks write into vmTreeModel
        // and vmHierarchyTree_, and the fetch therefore starts as soon as the pane is constructed.
        init();
        performBrowse();
    }

    public void init() {
        setLayout(new GridBagLayout());
        // Placeholder root with an empty label, shown until refreshUI installs the fetched root.
        vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        treePane = new JVTreePane(vmTreeModel);
        vmHierarchyTree_ = treePane.getTree();
        vmHierarchyTree_.setRootVisible(true);
        vmHierarchyTree_.setBackground(Color.white);

        vmHierarchyTree_.setAutoExpandNode(true);

        vmHierarchyTree_.addTreeSelectionListener(
                new TreeSelectionListener() {
                    public void valueChanged(TreeSelectionEvent e) {
                        // Null when the selection is cleared; instanceof is false for null, so a
                        // cleared selection changes nothing in the dialog.
                        Object obj1 = vmHierarchyTree_.getLastSelectedPathComponent();
                        if (obj1 instanceof EsxServerTreeNode) {
                            EsxServerTreeNode node = (EsxServerTreeNode) obj1;

                            if (node != null) {
                                //First get the selected dialog box
                                SelectESXServerDlg dlg = (SelectESXServerDlg) parentDialog;
                                dlg.setSelectedNodetype(node.getNodeType());

                                if (dialogType == 1) {

                                    //Store the DisplayName which will be used for Restore
                                    String hostReference = node.toString();

                                    // Node type 5 is a cluster
                                    if (node.getNodeType() == 5) {
                                        // Example: cluster C1 under folder F (type 0) under
                                        // datacenter DC1 (type 1) gives "/C1", F adds nothing, DC1
                                        // gives "/DC1/host/C1", and the root's label is prepended
                                        // as well unless the root is type 0.
                                        hostReference = findClusterPath(node);
                                    }

                                    dlg.setSelectedEsxServer(hostReference);
                                    String dataCenter = "";
                                    // Yields "" when the node has no datacenter ancestor; this
                                    // local shadows the dataCenter field, which stays unchanged.
                                    dataCenter = findDataCenter(node);
                                    dlg.setSelectedDataCenter(dataCenter);

                                } else if (dialogType == 2) {
                                    //Store the folder reference
                                    dlg.setSelectedFolder(node.toString());
                                    // The user object must be a FolderChildNode here, so every
                                    // node in a dialogType 2 tree is expected to carry one.
                                    dlg.setSelectedFolderPath(((ESXServerInfo.FolderChildNode) node.getNodeUserObject()).getPath());
                                } else if (dialogType == 3) {
                                    //Store the datastore or datastore cluster reference

                                    dlg.setSelectedDataStoreOrCluster((ESXServerInfo.ChildNode) node.getNodeUserObject());

                                    //Now based on node type, set the labels 
                                    if (node.getNodeType() == 6) {
                                        DataStore dataStoreNode = (DataStore) node.getNodeUserObject();
                                        // A single datastore enables the destination path (true);
                                        // a datastore cluster passes false.
                                        dlg.updateDestinationPath(true);
                                        dlg.updateDataStoreLabels(dataStoreNode.getName(), dataStoreNode.getFreeSpace(),
                                                dataStoreNode.getType(), dataStoreNode.getBlockSize());
                                    } else if (node.getNodeType() == 7) {
                                        StoragePodChildNode storagePod = (StoragePodChildNode) node.getNodeUserObject();
                                        dlg.updateDestinationPath(false);
                                        dlg.updateDataStoreClusterLabels(storagePod.getName(),
                                                storagePod.getFreeSpace(), storagePod.isDrsEnabled());
                                    }
                                }
                            }
                        }
                    }

                    // Returns the full path of the nearest datacenter ancestor (node type 1)
                    private String findDataCenter(EsxServerTreeNode esxServerNode) {

                        EsxServerTreeNode currentNode = esxServerNode;
                        // Only ancestors are tested, never the node itself, so selecting a
                        // datacenter reports the datacenter above it, or "" if there is none.
                        while (currentNode.getParent() != null) {
                            currentNode = (EsxServerTreeNode) currentNode.getParent();

                            if (currentNode.getNodeType() == 1) {
                                // The datacenter's path comes from findFullPath, so folder
                                // ancestors (type 0) are left out of it.
                                return findFullPath(currentNode);
                            }
                        }
                        return "";
                    }

                    // Builds the cluster path, inserting "/host" below the datacenter and skipping folder nodes (type 0)
                    private String findClusterPath(EsxServerTreeNode objectNode) {
                        // The node's own label is always included, whatever its type.
                        String fullPath = SLASH + objectNode.toString();
                        EsxServerTreeNode currentNode = objectNode;

                        while (currentNode.getParent() != null) {
                            currentNode = (EsxServerTreeNode) currentNode.getParent();
                            if (currentNode.getNodeType() == 1) {

                                // Prepended before the datacenter label is added, so "/host" ends
                                // up directly after the datacenter name; each type 1 ancestor
                                // inserts its own "/host".
                                fullPath = "/host" + fullPath;
                            }

                            if (currentNode.getNodeType() != 0) {

                                fullPath = SLASH + currentNode.toString() + fullPath;
                            }
                        }
                        return fullPath;
                    }

                    // Builds the path from the root, skipping folder nodes (type 0)
                    private String findFullPath(EsxServerTreeNode objectNode) {
                        // Same walk as findClusterPath but without the "/host" segment; example:
                        // DC1 under a type 0 root yields "/DC1".
                        String fullPath = SLASH + objectNode.toString();
                        EsxServerTreeNode currentNode = objectNode;

                        while (currentNode.getParent() != null) {
                            currentNode = (EsxServerTreeNode) currentNode.getParent();

                            if (currentNode.getNodeType() != 0) {
                                fullPath = SLASH + currentNode.toString() + fullPath;
                            }
                        }
                        return fullPath;
                    }

                });

        JPanel browsePanel = new JPanel(new GridBagLayout());
        // The tree pane fills an inner panel in both directions, and that panel in turn fills this
        // pane.
        GUIHelper.addTo(browsePanel, treePane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

        GUIHelper.addTo(this, browsePanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        setPreferredSize(new Dimension(180, 250));
    }

    public void performBrowse() {
        // Dispatches to exactly one background fetch; the tree stays empty until that fetch's
        // listener calls refreshUI.
        if (dialogType == 1) {
            fetchDataInBackground();
        } else if (dialogType == 2) {
            fetchFolderHierarchy();
        } else if (dialogType == 3) {
            fetchDataStoresIncluster();
        }
    }

    //Recursively adds the children to the tree node,
    //stopping at the first virtual machine child (node type 4)
    private void populateChild(EsxServerTreeNode treeNode,
            ESXServerInfo.ChildNode node) {

        // Depth-first copy of the fetched hierarchy into tree nodes, with one recursion level per
        // hierarchy level.
        if (node.hasChildren()) {

            ArrayList lstChildren = node.getChildren();
            // A node that claims children but returns a null list adds nothing.
            if (lstChildren == null) {
                return;
            }

            for (int i = 0; i < lstChildren.size(); i++) {
                ESXServerInfo.ChildNode child =
                        (ESXServerInfo.ChildNode) lstChildren.get(i);
                // Returns instead of skipping, so the remaining siblings are dropped too: children
                // [A, vm, B] add only A and A's subtree.
                if (child.getNodeType() == 4) {
                    return;
                }

                EsxServerTreeNode childNode = new EsxServerTreeNode(child, dialogType);
                treeNode.add(childNode);
                populateChild(childNode, child);
            }
        }
    }

    private void refreshUI(ESXServerInfo eSXServerList) {

        // Stored even when null; executeSearch checks this field to tell whether any data has
        // arrived.
        eSXServerInfo = eSXServerList;

        if (eSXServerInfo != null) {
            // Now find the root
            ESXServerInfo.ChildNode root = eSXServerInfo.getRootNode();

            rootNode = new EsxServerTreeNode(root, dialogType);

            if (root != null && root.hasChildren()) {
                // Children are copied only when the fetched root exists and reports children;
                // otherwise the new root stands alone.
                populateChild(rootNode, root);
            }

            // Replacing the root discards the previous tree and its selection.
            vmTreeModel.setRoot(rootNode);

            // For folder roots the root row is hidden, except when picking datastores (dialogType
            // 3), and the first level below the root is expanded.
            if (root instanceof ESXServerInfo.FolderChildNode) {
                if (dialogType != 3) {
                    vmHierarchyTree_.setRootVisible(false);
                }

                if (rootNode != null && rootNode.getChildCount() > 0) {
                    // expandAllNodes walks the first child and its following siblings without
                    // descending, so each top-level child is expanded one level.
                    expandAllNodes((DefaultMutableTreeNode) rootNode.getFirstChild());
                }
            }
        }
    }

    //Expands the given node and each of its following siblings
    void expandAllNodes(DefaultMutableTreeNode node) {
        while (node != null) {
            expandNode(node);
            node = node.getNextSibling();
        }
    }

    //For expanding the given nodes.
    void expandNode(DefaultMutableTreeNode node) {
        if (node == null) {
            return;
        }
        TreePath path = new TreePath(node.getPath());
        // The path is expanded, and listeners are then notified explicitly through
        // fireTreeExpanded.
        vmHierarchyTree_.expandPath(path);
        vmHierarchyTree_.fireTreeExpanded(path);
    }

    private void fetchDataInBackground() {
        // The wait cursor is set on both the dialog and this pane; the listener callbacks used by
        // the three fetch methods reset both, on success and on error.
        parentDialog.setWaitCursor(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // A new delegate is built for every fetch from the supplier's subject and server name.
        BpVMReqDelegate delegate =
                new BpVMReqDelegate(argSupplier.getSubject(),
                argSupplier.getServerName());
        // Results arrive at VMHierarchyListener.fetchVMHierarchy, and failures arrive at its
        // portalException.
        delegate.fetchVCHierarchy(masterServer, this.vmProxyServer, this.vCenterServer, new VMHierarchyListener());
    }

    private void fetchDataStoresIncluster() {
        parentDialog.setWaitCursor(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BpVMReqDelegate delegate =
                new BpVMReqDelegate(argSupplier.getSubject(),
                argSupplier.getServerName());

        // The restore-to-cluster flag is read from the dialog when the fetch starts, not when
        // results arrive.
        boolean restoreToCluster = ((SelectESXServerDlg) parentDialog).getGlobalRestoreToCluster();
        delegate.fetchDataStoreHierarchy(masterServer, new DataStoreListener(),
                this.vmProxyServer, this.vCenterServer, this.dataCenter, this.esxServer, restoreToCluster);
    }

    private void fetchFolderHierarchy() {
        parentDialog.setWaitCursor(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BpVMReqDelegate delegate =
                new BpVMReqDelegate(argSupplier.getSubject(),
                argSupplier.getServerName());
        // Shares the same listener class as the vCenter fetch; results arrive at its
        // fetchFolderHierarchy callback.
        delegate.fetchFolderHierarchy(masterServer, this.vmProxyServer, this.vCenterServer, this.dataCenter, new VMHierarchyListener());
    }

    /**
     * Handler to fetch the vm hierarchy
     */
    private class VMHierarchyListener implements IVMDataFetchListener {

        /**
         * Rebuilds the tree before restoring cursors, so the UI stays busy until the model is
         * replaced.
         */
        public void fetchVMHierarchy(VMHierarchyEvent event) {
            ESXServerInfo info = event.getEsxServerInfo();
            refreshUI(info);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }

        /**
         * Folder view events are ignored.
         */
        public void fetchFolderView(VMHierarchyEvent event) {
        }

        public void fetchFolderHierarchy(VMHierarchyEvent event) {
            ESXServerInfo info = event.getEsxServerInfo();
            refreshUI(info);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }

        public void portalException(PortalExceptionEvent e) {

            // The text is the exception message, the troubleshooter's short description of its
            // status code, and the code itself in parentheses.
            String message = e.getPortalException().getMessage() + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode() + ")";
            AttentionDialog.showMessageDialog(ESXTreePane.this, message, LocalizedString.VM_BROWSE_DIALOG_TITLE,
                    0);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }
    }

    private class ESXServerProvider implements IVirtualMachineListener {

        /**
         * Only this pane's cursor is reset here; the dialog's wait cursor is left as it is.
         */
        public void modelUpdated(VirtualMachineEvent event) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        public void portalException(PortalExceptionEvent e) {
            String message = e.getPortalException().getMessage() + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode() + ")";
            AttentionDialog.showMessageDialog(ESXTreePane.this, message, LocalizedString.VM_BROWSE_DIALOG_TITLE,
                    0);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    //datastore fetch listener 
    private class DataStoreListener extends IBpVMReqAdapter {

        public void dataStoreListUpdated(BpVMReqEvent event) {
            // The event's return value must be an ESXServerInfo.
            ESXServerInfo info =
                    (ESXServerInfo) event.getReturnValue();
            refreshUI(info);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);

            //Get the selected dialog and then selected datastore
            SelectESXServerDlg dlg = (SelectESXServerDlg) parentDialog;
            // Called after refreshUI so the dialog can select a datastore in the newly built tree.
            dlg.selectDatastore();
        }

        public void portalException(PortalExceptionEvent e) {

            String message = e.getPortalException().getMessage() + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode() + ")";
            AttentionDialog.showMessageDialog(ESXTreePane.this, message, LocalizedString.VM_BROWSE_DIALOG_TITLE,
                    0);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            parentDialog.setWaitCursor(false);
        }
    }

    public void executeSearch(String text, boolean displaymsg) {

        // Does nothing until a fetch has delivered data, which also guarantees the model root is
        // an EsxServerTreeNode rather than the placeholder.
        if (eSXServerInfo == null)
            return;

        EsxServerTreeNode root = (EsxServerTreeNode)vmHierarchyTree_.getModel().getRoot();

        EsxServerTreeNode selectedNode = (EsxServerTreeNode) vmHierarchyTree_.getSelectedTreeNode();
        //We need to clear searchSelectedNode if user has selected different node for search in vm tree.
        if (selectedNode != null && !selectedNode.equals(searchSelectedNode)) {
            searchSelectedNode = null;
        }
        EsxServerTreeNode leaf;
        if (searchSelectedNode != null) {
            // Resumes after the previous match, so repeated searches for the same text move from
            // hit to hit.
            leaf = (EsxServerTreeNode)searchSelectedNode.getNextLeaf();
        } else {
            leaf = (EsxServerTreeNode)root.getFirstLeaf();
        }
        searchSuccess = false;

        while (leaf != null) {
            String vm = leaf.toString();
            // Pattern.quote makes the text literal, (?i) ignores case, and the surrounding .*
            // makes it a substring test: "esx" matches "ESX-01". Empty text matches every leaf.
            if (vm.matches("(?i).*" + Pattern.quote(text) + ".*")) {

                // Only leaves are compared, so inner nodes such as a cluster that has children
                // never match.
                vmHierarchyTree_.expandPath(new TreePath(leaf.getPath()));
                vmHierarchyTree_.fireTreeExpanded(new TreePath(leaf.getPath()));
                vmHierarchyTree_.setSelectedNode(leaf);
                vmHierarchyTree_.requestFocus();
                searchSuccess = true;
                searchSelectedNode = leaf;
                break;
            }
            leaf = (EsxServerTreeNode)leaf.getNextLeaf();
        }
        // Wrap-around: a resumed search that finds nothing clears the resume point and runs once
        // more from the first leaf; that second pass starts with no resume point, so it cannot
        // recurse again.
        if (!searchSuccess && searchSelectedNode != null) {
            searchSelectedNode = null;
            executeSearch(text, displaymsg);
        } else if (displaymsg && !searchSuccess && searchSelectedNode == null) {
            String hostNotFound;
            if (dialogType == 1) {
                SelectESXServerDlg dlg = (SelectESXServerDlg) parentDialog;
                // For host searches, the wording depends on whether the dialog is in BMR restore
                // mode.
                hostNotFound = dlg.isBmrRestore() ? Vsphere_EsxserverNotFound : Vsphere_EsxserverClusterNotFound;
                AttentionDialog.showMessageDialog(null, hostNotFound);
            } else if (dialogType == 3) {
                hostNotFound = Vsphere_DatastoreNotFound;
                AttentionDialog.showMessageDialog(null, hostNotFound);
            }
        }
    }
}
