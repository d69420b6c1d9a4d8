package vrts.common.utilities;

/**
 * A node of a SwingTree.
 */
public class SwingTreeNode extends CommonTreeNode {

    /** Whether the node is drawn dimmed; subclasses set it. */
    protected boolean dimmed;

    public SwingTreeNode() {
        super();
    }

    public SwingTreeNode(String text) {
        super(text);
    }

    /** Whether the node is drawn dimmed (e.g. not available). */
    public boolean isDimmed() {
        return dimmed;
    }
}
