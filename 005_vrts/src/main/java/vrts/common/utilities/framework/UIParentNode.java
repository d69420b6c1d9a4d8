package vrts.common.utilities.framework;

/**
 * A tree node that has children; the window adds them to the tree below it.
 */
public interface UIParentNode extends UIObject {

    int getChildCount();

    Object getChild(int childIndex);

    int getIndexOfChild(Object child);
}
