/*
 * Tree node that stores an optional icon and a last-selected flag, both read by
 * NBETreeCellRenderer when it draws the cell.
 */
package vrts.nbe;

import javax.swing.ImageIcon;

import vrts.common.utilities.SwingTreeNode;

public class NBETreeNode extends SwingTreeNode {

    private ImageIcon imageIcon = null;

    /**
     * Starts false; the renderer draws its gray outline only for nodes whose flag was set true.
     */
    private boolean lastNodeSelected = false;

    public NBETreeNode() {
        super();
    }

    public ImageIcon getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(ImageIcon ico) {
        imageIcon = ico;
    }

    public boolean getWasLastSelectedNode() {
        return lastNodeSelected;
    }

    public void setWasLastSelectedNode(boolean trueOrFalse) {
        lastNodeSelected = trueOrFalse;
    }
}
