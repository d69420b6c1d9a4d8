package vrts.common.swing.tree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.swing.IconProvider;

/**
 * The default renderer for tree nodes. It shows the node's text and, for nodes (or node user
 * objects) that are {@link IconProvider}s, their own icons. Nodes that are
 * {@link EnabledStateTreeValue}s and report themselves disabled are drawn disabled.
 */
public class DefaultVTreeCellRenderer extends DefaultTreeCellRenderer {

    public DefaultVTreeCellRenderer() {
        super();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        Object source = value;
        if (!(source instanceof IconProvider) && value instanceof DefaultMutableTreeNode) {
            source = ((DefaultMutableTreeNode) value).getUserObject();
        }
        if (source instanceof IconProvider) {
            Icon icon = ((IconProvider) source).getSmallIcon();
            if (icon != null) {
                setIcon(icon);
                setDisabledIcon(icon);
            }
        }
        boolean enabled = tree.isEnabled();
        if (value instanceof EnabledStateTreeValue && !((EnabledStateTreeValue) value).isEnabled()) {
            enabled = false;
        }
        setEnabled(enabled);
        return this;
    }
}
