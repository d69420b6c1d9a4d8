package vrts.common.utilities;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a CommonTree: it shows a text and an image, carries a user object and holds its
 * children. Its children may be loaded on the first expansion by a CommonTreeNodeLoader.
 */
public class CommonTreeNode extends DefaultMutableTreeNode {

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
        super(userObject);
        this.text = text;
    }

    public CommonTreeNode(String text, Image image, Object userObject) {
        this(text, userObject);
        this.nodeImage = image;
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

    /**
     * Gives the first child, or null if the node has none.
     */
    public CommonTreeNode getFirstChild() {
        return getChildCount() > 0 ? (CommonTreeNode) getChildAt(0) : null;
    }

    /**
     * Gives the next child of the parent, or null if this is the last one.
     */
    public CommonTreeNode getNextSibling() {
        return (CommonTreeNode) super.getNextSibling();
    }

    /**
     * Gives the parent node, or null for a root.
     */
    public CommonTreeNode getParent() {
        return (CommonTreeNode) super.getParent();
    }

    /**
     * Gives the children in order.
     */
    public CommonTreeNode[] getChildren() {
        List<CommonTreeNode> children = new ArrayList<CommonTreeNode>();
        for (int i = 0; i < getChildCount(); i++) {
            children.add((CommonTreeNode) getChildAt(i));
        }
        return children.toArray(new CommonTreeNode[children.size()]);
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
        return loader.loadChildren(tree, this);
    }

    public String toString() {
        return text;
    }
}
