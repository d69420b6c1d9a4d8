package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Tree folder for "Ready Partitions". It is never selectable and uses the same icon constant as
 * EVReadyPartitionsNodeRestoreInfoObject.
 */
public class EVReadyPartitionsNode extends RestoreTreeNode
{
	protected static ImageIcon image = null;
	
	static
	{
		// A failed icon load is ignored, which leaves image null.
		try
		{
			image = new ImageIcon(URL_EV_TR_EV_CLOSEPARTITIONS);
		}
		catch(Exception ex)
			{}
	}
			
	public EVReadyPartitionsNode(String nodeName,RestoreTreeNodeArgSupplier argSupplier)
	{
		super(nodeName,-1,argSupplier);
		setSelectable(false);
	}
	
	/**
     * Create a new TreeNode from a SelectableTableObject.
     * Use the name of the SelectableTableObject as the name
     * of the new node.
     */
	@Override
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) 
   	{
   		return createChildNode(sto.getDisplayName());
   	}
	
	@Override
	public ImageIcon getImage()
	{
		return image;
	}
	
		
}
