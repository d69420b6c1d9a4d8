/*
 * Shows the vCloud hierarchy below one organisation node as a tree and reports the user's
 * selection back to the owning browse dialog. refreshUI copies VCloudServerInfo.ChildNode objects
 * recursively into VAppTreeNode objects, skipping some node types and cutting off at others.
 * Selecting a node pushes its type, its name and its parent's name into the dialog. executeSearch
 * walks only leaf nodes with a case-insensitive substring match. It remembers the last hit in
 * searchSelectedNode, so repeated calls step to the next match and wrap to the start once.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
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
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;

public class VCloudvAppTreePane extends JPanel {
    // vApp hierarchy tree and tree model
    private JVTree vAppHierarchyTree_;
    private JVTreePane treePane = null;
    private DefaultTreeModel vAppTreeModel = null;
    private VAppTreeNode rootNode;

    private CommonBaseDialog parentDialog = null;
    private VCloudServerInfo.ChildNode orgInfo = null;

    private boolean searchSuccess = false;
    private VAppTreeNode searchSelectedNode;

    public VCloudvAppTreePane(CommonBaseDialog dialog, VCloudServerInfo.ChildNode orgInfo) {
        parentDialog = dialog;
        this.orgInfo = orgInfo;
        init();
        refreshUI(orgInfo);
    }

    public void init() {
        setLayout(new GridBagLayout());

        // This placeholder root stays in place when the organisation node is null; executeSearch
        // relies on orgInfo being non-null before it casts the root.
        vAppTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        treePane = new JVTreePane(vAppTreeModel);
        vAppHierarchyTree_ = treePane.getTree();
        vAppHierarchyTree_.setRootVisible(true);
        vAppHierarchyTree_.setBackground(Color.white);
        vAppHierarchyTree_.setAutoExpandNode(true);

        vAppHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                Object obj = vAppHierarchyTree_.getLastSelectedPathComponent();
                if (obj instanceof VAppTreeNode) {
                    VAppTreeNode node = (VAppTreeNode) obj;
                    if (node != null) {
                        // The cast requires the owner to be a BrowsevAppDialog; any other
                        // CommonBaseDialog throws ClassCastException on the first selection.
                        BrowsevAppDialog dlg = (BrowsevAppDialog) parentDialog;
                        dlg.setSelectedNodetype(node.getNodeType());
                        dlg.setSelectedvApp(node.toString());
                        // The root has no parent, so selecting it leaves the dialog's previous vDC
                        // value unchanged.
                        if (node.getParent() != null) {
                            dlg.setSelectedvDC(node.getParent().toString());
                        }
                    }
                }
            }
        });

        JPanel browsePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(browsePanel, treePane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(this, browsePanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        setPreferredSize(new Dimension(180, 250));
    }

    /**
     * Copies the children depth-first, adding each kept child and then recursing into it.
     */
    private void populateChild(VAppTreeNode node, VCloudServerInfo.ChildNode option) {
        VCloudServerInfo.ChildNode chield = null;
        if (option.hasChildren()) {
            ArrayList lstChildren = option.getChildren();
            if (null == lstChildren)
                return;
            // Type 14 or 13 ends this loop, so later siblings are dropped too, while type 16 skips
            // only that child and its subtree. For example, children of types 5, 16, 13, 5 add
            // only the first one.
            for (int i = 0; i < lstChildren.size(); i++) {
                chield = (VCloudServerInfo.ChildNode) lstChildren.get(i);
                // stop descending once node types 14 or 13 are reached
                if( chield.getNodeType() == 14){
                    return;
                }
                else if( chield.getNodeType() == 13){
                    return;
                }
                else if( chield.getNodeType() == 16){
                    continue;
                }
                VAppTreeNode vchi = new VAppTreeNode(chield);
                node.add(vchi);
                populateChild(vchi, chield);
            }
        }
    }

    private void refreshUI(VCloudServerInfo.ChildNode orgOption) {
        orgInfo = orgOption;
        if (orgOption != null) {
            VCloudServerInfo.ChildNode topCatalogOptions = orgOption;
            // A new root replaces the old tree on each call, rather than merging into it.
            rootNode = new VAppTreeNode(topCatalogOptions);
            if (topCatalogOptions != null && topCatalogOptions.hasChildren()) {
                populateChild(rootNode, topCatalogOptions);
            }
            vAppTreeModel.setRoot(rootNode);
        }
    }

    /**
     * Expands the given node and each sibling after it, but never their children.
     */
    void expandAllNodes(DefaultMutableTreeNode node_) {
        DefaultMutableTreeNode nNode = node_;
        while ((nNode != null)) {
            expandNode(nNode);
            nNode = (DefaultMutableTreeNode) nNode.getNextSibling();
        }
    }

    void expandNode(DefaultMutableTreeNode node_) {
        if (node_ == null) {
            return;
        }
        TreePath path = new TreePath(node_.getPath());
        vAppHierarchyTree_.expandPath(path);
        vAppHierarchyTree_.fireTreeExpanded(path);
    }

    /**
     * Pattern.quote makes the text literal, and (?i) with the surrounding .* turns the match into
     * a case-insensitive substring test; a null search text is searched as "null". Only leaves are
     * checked, so a parent node never matches unless it has no children.
     */
    public void executeSearch(String searchTxt) {
        if (orgInfo == null) {
            return;
        }
        VAppTreeNode rootNode = (VAppTreeNode) vAppHierarchyTree_.getModel().getRoot();
        VAppTreeNode objSelectedNode = (VAppTreeNode) vAppHierarchyTree_.getSelectedTreeNode();
        // If the user has selected some other node since the last hit, the search restarts from
        // the first leaf instead of resuming after the old hit.
        if (objSelectedNode != null) {
            if (!objSelectedNode.equals(this.searchSelectedNode))
                this.searchSelectedNode = null;
        }
        VAppTreeNode oNode;
        if (this.searchSelectedNode != null) {
            oNode = (VAppTreeNode) this.searchSelectedNode.getNextLeaf();
        } else {
            oNode = (VAppTreeNode) rootNode.getFirstLeaf();
        }
        this.searchSuccess = false;
        while (oNode != null) {
            String nodeName = oNode.toString();
            String regex = "(?i).*" + Pattern.quote(String.valueOf(searchTxt)) + ".*";
            if (nodeName.matches(regex)) {
                vAppHierarchyTree_.expandPath(new TreePath(oNode.getPath()));
                vAppHierarchyTree_.fireTreeExpanded(new TreePath(oNode.getPath()));
                vAppHierarchyTree_.setSelectedNode(oNode);
                vAppHierarchyTree_.requestFocus();
                this.searchSuccess = true;
                this.searchSelectedNode = oNode;
                break;
            } else {
                oNode = (VAppTreeNode) oNode.getNextLeaf();
            }
        }
        // When nothing matches after a previous hit, the search wraps once to the first leaf. The
        // recursion stops because the second call starts with searchSelectedNode null. For
        // example, with leaves A1, B and A2 and the text "a", successive calls select A1, then A2,
        // then A1 again.
        if (!this.searchSuccess && this.searchSelectedNode != null) {
            this.searchSelectedNode = null;
            executeSearch(searchTxt);
        }
    }
}
