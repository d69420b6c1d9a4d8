/*
 * Tree node for shadow copy components; it picks a child class from the child's exact name, and
 * names it does not recognize become plain RestoreTreeNode instances.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCShadowCopyNode extends RestoreTreeNode {

    private static ImageIcon image =null;

    static {
	try {
	    image = new ImageIcon (URL_TR_SHADOW_COPY);
	} catch (Exception ex) {
	}
    }

    public RestorePCShadowCopyNode (String nodeName,
				  int nodeType,
				  RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType, argSupplier);
	this.argSupplier=argSupplier;
    }

    public ImageIcon getImage() {
	return image;
    }


  protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    /**
     * Matches "System State", "System Service", "User Data" and "Other Data" exactly; note this
     * expects "System State" with a space, while RestorePCClientRootNode uses "System_State".
     */
    protected SelectableTreeNode createChildNode(String nodeName) {

	RestoreTreeNode node=null;
	if (nodeName.equals("System State")) {
	    node = new RestorePCSystemStateRootNode(nodeName, -1, argSupplier);

	} else if (nodeName.equals("System Service")) {
	    node = new RestorePCSystemServiceNode (nodeName, -1, argSupplier);

	} else if (nodeName.equals("User Data")) {
	    node = new RestorePCUserDataNode (nodeName, -1, argSupplier);

	} else if (nodeName.equals("Other Data")) {
	    node = new RestorePCOtherDataNode (nodeName, -1, argSupplier);

	} else {
	    // Unrecognized names get the generic node with no special icon or child rules.
	    node = new RestoreTreeNode (nodeName, -1, argSupplier);
	}
	return node;
    }


} // end RestorePCShadowCopyNode
