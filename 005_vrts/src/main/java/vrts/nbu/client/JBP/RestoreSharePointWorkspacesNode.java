/*
 * SharePoint workspaces node that shows the same icon as the SharePoint server node; its children
 * come from createChildNode(String), which this class does not override.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreSharePointWorkspacesNode extends RestoreTreeNode {

    protected static ImageIcon image   =null;


    static {
	try {
	    image     = new ImageIcon (TR_DIR_SHARE_POINT_SERVER);

	} catch (Exception ex) {
	}
    }

    public RestoreSharePointWorkspacesNode (String nodeName,
				    RestoreTreeNodeArgSupplier argSupplier) {

        super(nodeName, -1, argSupplier);
    }


    /**
     * Only the display name is passed on to create the child.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    public ImageIcon getImage() {
        return (image);
    }

} // end RestoreSharePointWorkspacesNode
