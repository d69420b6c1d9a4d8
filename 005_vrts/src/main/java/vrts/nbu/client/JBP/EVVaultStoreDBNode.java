/*
 * Builds a tree node for a vault store database level of the restore tree. Unlike the sibling node
 * types, the user can select it. Its icon is shared across the class and is null if loading fails.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVVaultStoreDBNode extends RestoreTreeNode
{
    protected static ImageIcon image = null;

    static
    {
        try
        {
            image = new ImageIcon(URL_EV_TR_EV_VAULTSTOREDB);
        }
        catch (Exception exc)
        {
            // icon is optional; leave it null
        }
    }

    public EVVaultStoreDBNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
    {
        super(nodeName, -1, argSupplier);
        setSelectable(true);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        // Children are created by name only, using the display name of the given table object.
        return createChildNode(sto.getDisplayName());
    }

    public ImageIcon getImage()
    {
        return image;
    }
}
