/*
 * Builds a tree node for a vault store level of the restore tree that the user cannot select. It
 * shows an icon loaded once for the class, which is null if loading failed.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVVaultStoreNode extends RestoreTreeNode
{
    protected static ImageIcon image = null;

    static
    {
        try
        {
            image = new ImageIcon(URL_EV_TR_EV_VAULTSTORE);
        }
        catch (Exception exc)
        {
            // icon is optional; leave it null
        }
    }

    public EVVaultStoreNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
    {
        super(nodeName, -1, argSupplier);
        setSelectable(false);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        // Child nodes are created from the given table object's display name.
        return createChildNode(sto.getDisplayName());
    }

    public ImageIcon getImage()
    {
        return image;
    }
}
