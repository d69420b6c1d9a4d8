/*
 * Tree node for COM+ class entries under system state, using its own icon and never counting as a
 * registry key.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCComClassNode extends RestoreTreeNode {

    private static ImageIcon image =null;

    static {
	try {
	    image = new ImageIcon (URL_TR_DIR_COMDB);
	} catch (Exception ex) {
	}
    }

    public RestorePCComClassNode (String nodeName,
				  int nodeType,
				  RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType, argSupplier);
	this.argSupplier=argSupplier;
    }

    /**
     * Fixed false, so this node is never handled as a registry key.
     */
    public boolean getIsARegistryKey() {
	return false;
    }

    public ImageIcon getImage() {
	return image;
    }

} // end RestorePCComClassNode
