package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * The "Microsoft Site Replication Service" node of a Microsoft Exchange client in the restore
 * selection tree. Its children are made by the inherited
 * createChildNode(String), named by the display names of the table rows.
 */
public class RestoreExchangeSRSNode extends RestoreTreeNode
{
    /** One icon for all nodes of this kind; null if it could not be loaded. */
    protected static ImageIcon image = null;

    static
    {
        try
        {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_DIRECTORY);
        }
        catch (Exception e)
        {
            // no icon
        }
    }

    public RestoreExchangeSRSNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
    {
        super(nodeName, -1, argSupplier);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        return createChildNode(sto.getDisplayName());
    }

    public ImageIcon getImage()
    {
        return image;
    }
}
