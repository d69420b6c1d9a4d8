package vrts.common.utilities;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws tree nodes with the node's image (which shows its selection state) and text.
 */
public class SelectableTreeNodeRenderer extends DefaultTreeCellRenderer {

    public SelectableTreeNodeRenderer() {
        this(true);
    }

    /**
     * @param multipleSelectionAllowed whether several nodes can be selected at once; the nodes
     *            are drawn the same either way
     */
    public SelectableTreeNodeRenderer(boolean multipleSelectionAllowed) {
        super();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof CommonTreeNode) {
            CommonTreeNode node = (CommonTreeNode) value;
            setText(node.getText());
            Image image = node.getNodeImage();
            if (image != null) {
                setIcon(new ImageIcon(image));
            }
        }
        return this;
    }
}
