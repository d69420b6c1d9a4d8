/*
 * System state node for a PC client; it chooses each child class from the child's name and never
 * counts as a registry key itself.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCSystemStateRootNode extends RestoreTreeNode {

    private static ImageIcon image =null;

    static {
	try {
	    image=new ImageIcon (URL_TR_DIR_SYSSTATE);
	} catch (Exception ex) {
	}
    }

    public RestorePCSystemStateRootNode (String nodeName,
					 int nodeType,
					 RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType, argSupplier);
	this.argSupplier=argSupplier;
    }

    public boolean getIsARegistryKey() {
	return false;
    }

    public ImageIcon getImage() {
	return image;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    /**
     * "Registry" and "Boot_Files" must match exactly, COM+ entries only by prefix, and any other
     * name gets a plain RestoreTreeNode.
     */
    protected SelectableTreeNode createChildNode(String nodeName) {

	RestoreTreeNode node = null;
	if (nodeName.equals("Registry")) {
	    // The registry child is always named "Registry", matching the equality test above.
	    node = new RestorePCRegistryNode ("Registry", -1, argSupplier);

	} else if (nodeName.equals("Boot_Files")) {
	    node = new RestorePCBootFilesNode (nodeName, -1, argSupplier);

	} else if (nodeName.startsWith("COM+")) {
	    node = new RestorePCComClassNode (nodeName, -1, argSupplier);

	} else {
	    node = new RestoreTreeNode (nodeName, -1, argSupplier);
	}
	return node;
    }


} // end RestorePCSystemStateRootNode
