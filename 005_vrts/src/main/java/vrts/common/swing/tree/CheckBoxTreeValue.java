package vrts.common.swing.tree;

/**
 * A tree node that has a check box state. The variants with more arguments let a node also act
 * on related nodes (for example its children) when its state changes.
 */
public interface CheckBoxTreeValue {

    boolean isSelected();

    void setSelected(boolean selected);

    void setSelected(boolean selected, Object selectionValue);

    void setSelected(boolean selected, Object nodes, Object value);

    void setSelected(Integer selection, Object nodes, Object value);
}
