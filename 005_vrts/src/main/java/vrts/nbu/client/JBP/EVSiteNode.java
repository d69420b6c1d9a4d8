/*
 * Builds a tree node for a site level of the restore tree that the user cannot select and that
 * shows one icon shared by the class. The icon stays null if loading it fails.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVSiteNode extends RestoreTreeNode
{
    protected static ImageIcon image = null;

    static
    {
        try
        {
            image = new ImageIcon(URL_EV_TR_EV_SITE);
        }
        catch (Exception exc)
        {
            // icon is optional; leave it null
        }
    }

    public EVSiteNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
    {
        super(nodeName, -1, argSupplier);
        setSelectable(false);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        // Each child node is named after the display name of the table object it is built from.
        return createChildNode(sto.getDisplayName());
    }

    public ImageIcon getImage()
    {
        return image;
    }
}
