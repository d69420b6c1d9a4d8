/*
 * Registry node under system state; every child it creates is a RestoreRegistryKeyNode and it
 * always reports being a registry key.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCRegistryNode extends RestoreTreeNode { 

    protected static ImageIcon image=null;

    static {
	try {
	    image=new ImageIcon (URL_TR_DIR_REGISTRY);
	} catch (Exception ex) {
	}
    }

    public RestorePCRegistryNode (String nodeName,
				  int nodeType,
				  RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType, argSupplier);
    }

    public boolean getIsARegistryKey() {
	return true;
    }

    public ImageIcon getImage() {
	return image;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    /**
     * The child class does not depend on the name; whole subtree below is registry keys.
     */
    protected SelectableTreeNode createChildNode(String nodeName) {
	return new RestoreRegistryKeyNode(nodeName, argSupplier);
    }

} // end RestorePCRegistryNode
