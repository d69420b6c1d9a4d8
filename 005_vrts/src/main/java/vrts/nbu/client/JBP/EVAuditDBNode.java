/*
 * A selectable restore-tree node shown with the audit database icon. It is built through the
 * RestoreTreeNode constructor with -1 and the arg supplier, and it creates children from each
 * table object's display name.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVAuditDBNode extends RestoreTreeNode
{
    static protected ImageIcon image = null;
    /**
     * Runs once at class load; an exception while building the icon is swallowed, leaving image
     * null.
     */
    static
    {
	try
	{
	    image = new ImageIcon( URL_EV_TR_EV_AUDIT_DB );
	}
	catch(Exception e) { }
    }

    public EVAuditDBNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier)
    {
	super(nodeName, -1, argSupplier);
	setSelectable(true);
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
