/*
 * A non-selectable restore-tree node shown with the closed-partitions icon. It is built through
 * the RestoreTreeNode constructor with -1 and the arg supplier, and it makes each child from a
 * table object's display name.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVClosedPartitionsNode extends RestoreTreeNode
{
    static protected ImageIcon image = null;
    /**
     * Runs once at class load; any exception from building the icon is swallowed, so image may
     * stay null.
     */
    static
    {
    	try
    	{
    	    image = new ImageIcon( URL_EV_TR_EV_CLOSEPARTITIONS );
    	}
    	catch(Exception e) { }
    }

    public EVClosedPartitionsNode(String nodeName,  RestoreTreeNodeArgSupplier argSupplier)
    {
    	super(nodeName, -1, argSupplier);
    	setSelectable(false);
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
