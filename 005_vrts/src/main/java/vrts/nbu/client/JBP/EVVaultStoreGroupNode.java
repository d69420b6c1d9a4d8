/*
 * Builds a tree node for a vault store group level of the restore tree that the user cannot
 * select. Its icon is loaded once for the class and stays null if loading fails.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVVaultStoreGroupNode extends RestoreTreeNode
{
    protected static ImageIcon image = null;

    static
    {
        try
        {
            image = new ImageIcon(URL_EV_TR_EV_VAULT_STORE_GROUP);
        }
        catch (Exception exc)
        {
            // icon is optional; leave it null
        }
    }

    public EVVaultStoreGroupNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
    {
        super(nodeName, -1, argSupplier);
        setSelectable(false);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        // A child node is created from the table object's display name alone; nothing else from
        // the object is passed on.
        return createChildNode(sto.getDisplayName());
    }

    public ImageIcon getImage()
    {
        return image;
    }
}
