package vrts.common.utilities;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of a CommonTree: it shows a text and an image, carries a user object and holds its
 * children. Its children may be loaded on the first expansion by a CommonTreeNodeLoader.
 */
public class CommonTreeNode implements MutableTreeNode {

    private final List<CommonTreeNode> children = new ArrayList<CommonTreeNode>();
    private CommonTreeNode parent;

    /** Set on the invisible root of a CommonTree, whose children are the tree's top level nodes. */
    boolean treeRoot;
    private Object userObject;
    private String text;
    private Image nodeImage;
    private boolean expandable = false;
    private boolean collapsible = true;
    private CommonTreeNodeLoader childNodeLoader;
    private CommonTree loaderTree;

    public CommonTreeNode() {
        this("", null);
    }

    public CommonTreeNode(String text) {
        this(text, null);
    }

    public CommonTreeNode(String text, Object userObject) {
        this.userObject = userObject;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Image getNodeImage() {
        return nodeImage;
    }

    public void setNodeImage(Image image) {
        this.nodeImage = image;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public void insert(MutableTreeNode child, int index) {
        CommonTreeNode node = (CommonTreeNode) child;
        if (node.parent != null) {
            node.parent.remove(node);
        }
        children.add(index, node);
        node.parent = this;
    }

    public void remove(int index) {
        CommonTreeNode node = children.remove(index);
        node.parent = null;
    }

    public void remove(MutableTreeNode child) {
        int index = children.indexOf(child);
        if (index >= 0) {
            remove(index);
        }
    }

    public void removeFromParent() {
        if (parent != null) {
            parent.remove(this);
        }
    }

    public void setParent(MutableTreeNode newParent) {
        parent = (CommonTreeNode) newParent;
    }

    public CommonTreeNode getChildAt(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * Gives the parent node, or null for a root (also for a top level node of a CommonTree).
     */
    public CommonTreeNode getParent() {
        return parent == null || parent.treeRoot ? null : parent;
    }

    /** The parent node, also when it is the invisible root of a CommonTree. */
    CommonTreeNode realParent() {
        return parent;
    }

    public int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public Enumeration<? extends TreeNode> children() {
        return Collections.enumeration(new ArrayList<CommonTreeNode>(children));
    }

    /**
     * Gives the first child, or null if the node has none.
     */
    public CommonTreeNode getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    /**
     * Gives the next child of the parent, or null if this is the last one.
     */
    public CommonTreeNode getNextSibling() {
        if (parent == null) {
            return null;
        }
        int index = parent.children.indexOf(this);
        return index + 1 < parent.children.size() ? parent.children.get(index + 1) : null;
    }

    /**
     * Gives the node after this one in a preorder walk of the tree (its first child, else the
     * next sibling of it or of its nearest ancestor that has one), or null at the end.
     */
    public CommonTreeNode getNextNode() {
        if (!children.isEmpty()) {
            return children.get(0);
        }
        for (CommonTreeNode node = this; node != null; node = node.parent) {
            CommonTreeNode sibling = node.getNextSibling();
            if (sibling != null) {
                return sibling;
            }
        }
        return null;
    }

    /**
     * Gives the children in order; callers may take them as an enumeration of their node type.
     */
    @SuppressWarnings("rawtypes")
    public Enumeration getChildren() {
        return Collections.enumeration(new ArrayList<CommonTreeNode>(children));
    }

    /**
     * Makes the node show an expand handle even while it has no children.
     */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isExpandable() {
        return expandable || getChildCount() > 0 || childNodeLoader != null;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public boolean isLeaf() {
        return !isExpandable();
    }

    /**
     * Has the loader add the node's children to the tree when the node is first expanded.
     */
    public void registerChildNodeLoader(CommonTreeNodeLoader loader, CommonTree tree) {
        this.childNodeLoader = loader;
        this.loaderTree = tree;
    }

    /**
     * Like registerChildNodeLoader(loader, tree); expandable makes the node show an expand handle
     * before its children are loaded.
     */
    public void registerChildNodeLoader(CommonTreeNodeLoader loader, CommonTree tree,
            boolean expandable) {
        registerChildNodeLoader(loader, tree);
        setExpandable(expandable);
    }

    public void unregisterChildNodeLoader() {
        this.childNodeLoader = null;
        this.loaderTree = null;
    }

    /**
     * Runs the registered loader once; the loader is dropped afterwards.
     */
    boolean loadChildren() {
        CommonTreeNodeLoader loader = childNodeLoader;
        CommonTree tree = loaderTree;
        if (loader == null) {
            return getChildCount() > 0;
        }
        unregisterChildNodeLoader();
        boolean loaded = loader.loadChildren(tree, this);
        // A loader whose worker adds the children later leaves the node expanding meanwhile (a
        // leaf would not open, and the children it then gets would stay hidden).
        if (getChildCount() == 0) {
            setExpandable(true);
        }
        return loaded;
    }

    public String toString() {
        return text;
    }
}
