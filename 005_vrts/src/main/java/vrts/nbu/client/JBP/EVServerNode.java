package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Non-selectable tree folder for display names starting with "EV Server".
 */
public class EVServerNode extends RestoreTreeNode
{
	protected static ImageIcon image = null;
	static 
	{
		// A failed icon load is ignored, leaving image null.
		try
		{
			image = new ImageIcon(URL_EV_TR_EV_EVSERVER);
		}
		catch(Exception ex)
			{}
	}
	/**
     * Create a new, non-selectable RestoreTreeNode with the given name.
     *
     * @param nodeName name of this node
     * @param argSupplier - used to get new instances of SelectableTreeNode.
     */	
    public EVServerNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
	{
		super(nodeName,-1,argSupplier);
		setSelectable(false);
	}
    
    /**
     * Create a new TreeNode from a SelectableTableObject.
     * Use the name of the SelectableTableObject as the name
     * of the new node.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) 
   	{
   		// The child node is named from the display name of sto.
   		return createChildNode(sto.getDisplayName());
   	}
	
    public ImageIcon getImage()
	{
		return image;
	}
}
