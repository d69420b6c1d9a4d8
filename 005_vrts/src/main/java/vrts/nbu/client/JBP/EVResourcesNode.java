package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * The node that represents the EnterpriseVaultResource Folder
 * in the Tree of Enterpise Vault data.
 * 
 */

public class EVResourcesNode extends RestoreTreeNode 
{
	/**
	 * Shares URL_EV_TR_EV_EVRESOURCE with EVResourceNodeRestoreInfoObject. If loading fails, the
	 * exception is swallowed and image stays null.
	 */
	protected static ImageIcon image = null;
	static {
		try {
			image = new ImageIcon(URL_EV_TR_EV_EVRESOURCE);
		}
		catch (Exception ex) {
		}
	}
	
	/**
     * Create a new, non-selectable RestoreTreeNode with the given name.
     *
     * @param nodeName name of this node
     * @param argSupplier - used to get new instances of SelectableTreeNode.
     */
    public EVResourcesNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier) {
    	super(nodeName, -1, argSupplier);
    	setSelectable(false);
    }
    
    /**
     * Create a new TreeNode from a SelectableTableObject.
     * Use the name of the SelectableTableObject as the name
     * of the new node.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) 
   	{
   		// Each child is named after the display name of sto, so the child can be re-created from
   		// that name alone.
   		return createChildNode(sto.getDisplayName());
   	}

	public ImageIcon getImage()
	{
		return image;
	}	
}
