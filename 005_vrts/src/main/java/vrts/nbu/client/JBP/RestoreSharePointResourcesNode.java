/*
 * SharePoint resources node whose children are more nodes of the same class; it is marked V2 type
 * on construction and records, on each selection pass, whether it is selected.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreSharePointResourcesNode extends RestoreTreeNode {

    protected static ImageIcon spNodeIcon_   =null;

    static {
	try {
	    spNodeIcon_     = new ImageIcon (URL_SP_NODE);
       } catch (Exception ex) {

	}
    }

    public RestoreSharePointResourcesNode (String nodeName,
				    RestoreTreeNodeArgSupplier argSupplier) {

        super(nodeName, -1, argSupplier);
        // Every node of this class, at any depth, is marked V2 type.
        this.setV2Type(true);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
	return createChildNode(sto.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String nodeName) {
        return new RestoreSharePointResourcesNode(nodeName, argSupplier);
    }

    public ImageIcon getImage() {

    
        // Only the node whose text matches "Microsoft SharePoint Resources", ignoring case, gets
        // the SharePoint icon; deeper nodes use the base icon.
        if (getText().equalsIgnoreCase("Microsoft SharePoint Resources"))
            return (spNodeIcon_);
        else
           return super.getImage();

    }


    /**
     * Before delegating, tells the arg supplier whether this node's selection state is nonzero, so
     * the last node visited sets the flag.
     */
    public void getSelectedObjects (Vector vector, DirectoryDateObject ddo) {

        // Make sure we know this is a restore of the Share Point Resources
        argSupplier.setDoingSharePoint2003 ((getSelectionState() != 0));
        super.getSelectedObjects (vector, ddo);
    }    

} // end RestoreSharePointResourcesNode
