package vrts.common.utilities;

import java.text.CollationKey;
import java.text.Collator;

/**
 * A tree node with a selection state (see Selectable): selecting or clearing a node does the
 * same to its children, and a parent whose children disagree becomes partially selected.
 */
public class SelectableTreeNode extends SwingTreeNode implements Selectable {

    /** Selection state of the node (see Selectable). */
    protected int selectionState = NOT_SELECTED;

    /** Whether the node can be selected. */
    protected boolean selectable = true;

    public SelectableTreeNode(String text) {
        super(text);
    }

    public int getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(int state) {
        selectionState = state;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Sort key of the node's text. */
    public CollationKey getKey() {
        return Collator.getInstance().getCollationKey(getText() == null ? "" : getText());
    }

    /**
     * Sets the state of the node, then of its children, then updates the parents.
     */
    void setNodeSelection(int state) {
        setSelectionState(state);
        setNodeImage(state);
        propagateSelectionsDownward();
        propagateSelectionsUpward();
    }

    /**
     * The state the node's children add up to: SELECTED or NOT_SELECTED when they all agree,
     * otherwise PARTIALLY_SELECTED; the node's own state when it has no selectable children.
     */
    int getCumulativeState() {
        int result = -1;
        for (int i = 0; i < getChildCount(); i++) {
            Object child = getChildAt(i);
            if (!(child instanceof SelectableTreeNode)) {
                continue;
            }
            int s = ((SelectableTreeNode) child).getSelectionState();
            if (result == -1) {
                result = s;
            } else if (result != s) {
                return PARTIALLY_SELECTED;
            }
        }
        return (result == -1) ? getSelectionState() : result;
    }

    /** Gives every child the node's state (a partial state is not passed down). */
    void propagateSelectionsDownward() {
        int state = getSelectionState();
        if (state == PARTIALLY_SELECTED) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            Object child = getChildAt(i);
            if (child instanceof SelectableTreeNode) {
                SelectableTreeNode c = (SelectableTreeNode) child;
                c.setSelectionState(state);
                c.setNodeImage(state);
                c.propagateSelectionsDownward();
            }
        }
    }

    /** Sets each parent's state from its children. */
    void propagateSelectionsUpward() {
        Object p = getParent();
        while (p instanceof SelectableTreeNode) {
            SelectableTreeNode parent = (SelectableTreeNode) p;
            int state = parent.getCumulativeState();
            parent.setSelectionState(state);
            parent.setNodeImage(state);
            p = parent.getParent();
        }
    }

    /** Shows the image of the state; subclasses set their images. */
    protected void setNodeImage(int selectionState) {
    }

    /** The image the node shows, or null. */
    protected javax.swing.ImageIcon getImage() {
        java.awt.Image image = getNodeImage();
        return (image == null) ? null : new javax.swing.ImageIcon(image);
    }

    /** Sets the image the node shows. */
    public void setImage(java.awt.Image image) {
        setNodeImage(image);
    }

    /** Whether the node's children are in the tree (loaded). */
    public boolean hasLoadedchildren() {
        return getChildCount() > 0;
    }

    /** Refreshes the node from its data; subclasses reload. */
    void updateNode() {
    }

    /** Releases what the node holds. */
    void cleanup() {
    }
}
