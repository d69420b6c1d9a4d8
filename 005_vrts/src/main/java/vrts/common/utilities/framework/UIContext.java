package vrts.common.utilities.framework;

/**
 * The tree of the console window as the nodes see it: selection, expansion and the display names
 * of nodes.
 */
public interface UIContext {

    Object getSelectedObject();

    void select(UIParentNode parentNode, UIObject nodeToSelect);

    void select(UIParentNode nodeToSelect);

    void clearTreeNodeselection();

    void expand(UIParentNode nodeToExpand);

    void notifyDisplayNameChanged(UIObject uiObject);

    void addChildrenToTree(UIObject parent);

    void requestFocus();
}
