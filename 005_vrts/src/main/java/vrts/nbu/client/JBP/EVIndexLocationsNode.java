/*
 * Restore tree node with an icon created once by the static block, left null if creation throws;
 * each child node is made from a table object's display name through the String overload of
 * createChildNode.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVIndexLocationsNode extends RestoreTreeNode {

    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_EV_TR_EV_INDEXLOCATION);
        } catch (Exception ex) {
            // nothing
        }
    }

    public EVIndexLocationsNode (String s, RestoreTreeNodeArgSupplier rtnas) {
        // Gives the superclass -1 as handle, then passes false to setSelectable.
        super(s, -1, rtnas);
        setSelectable(false);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    public ImageIcon getImage() {
        return image;
    }
}
