/*
 * Registry key node whose children are again registry key nodes, so a whole key subtree is built
 * from this one class.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreRegistryKeyNode extends RestoreTreeNode {

    protected static ImageIcon image=null;

    static {
	try {
	    image = new ImageIcon(URL_TR_DIR_REG_KEY);
	} catch (Exception ex) {
	}
    }

    public RestoreRegistryKeyNode (String nodeName,
				   RestoreTreeNodeArgSupplier argSupplier) {
	// Node type is always -1 for registry keys.
	super(nodeName, -1, argSupplier);
    }


    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    /**
     * Recursion by class: each level below creates the same node type, whatever the child name.
     */
    protected SelectableTreeNode createChildNode(String nodeName) {
        return new RestoreRegistryKeyNode (nodeName, argSupplier);
    }

    public ImageIcon getImage() {
	return image;
    }

} // end RestoreRegistryKeyNode
