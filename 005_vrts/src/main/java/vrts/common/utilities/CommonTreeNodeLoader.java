package vrts.common.utilities;

/**
 * Loads the children of a tree node when the node is first expanded.
 */
public interface CommonTreeNodeLoader {

    /**
     * Adds the children of the node to the tree; true if the node has children afterwards.
     */
    boolean loadChildren(CommonTree tree, CommonTreeNode parentNode);
}
