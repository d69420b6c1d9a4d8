package vrts.common.swing.tree;

/**
 * A tree node whose check box may or may not be changed by the user.
 */
public interface EditableStateTreeValue {

    boolean isEditable();
}
