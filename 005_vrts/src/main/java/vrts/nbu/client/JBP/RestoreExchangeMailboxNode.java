package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * The "Microsoft Exchange Mailboxes" node of a Microsoft Exchange client in the restore
 * selection tree. Its children are made by the inherited
 * createChildNode(String), named by the display names of the table rows.
 * Selecting it tells the tree that Exchange mailboxes are being restored.
 */
public class RestoreExchangeMailboxNode extends RestoreTreeNode
{
    /** One icon for all nodes of this kind; null if it could not be loaded. */
    protected static ImageIcon image = null;

    static
    {
        try
        {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXES);
        }
        catch (Exception e)
        {
            // no icon
        }
    }

    public RestoreExchangeMailboxNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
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

    public void getSelectedObjects(Vector selectedObjects, DirectoryDateObject control)
    {
        argSupplier.setDoingExchangeMailboxes(getSelectionState() != 0);
        super.getSelectedObjects(selectedObjects, control);
    }

    public void extraSelectionProcessing()
    {
        argSupplier.setDoingExchangeMailboxes(getSelectionState() != 0);
    }
}
