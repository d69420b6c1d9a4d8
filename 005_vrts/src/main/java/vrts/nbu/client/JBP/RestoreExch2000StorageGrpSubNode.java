package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * 
 * This class represents a EXCH2K backup server SubComponent node.
 *  
 */
class RestoreExch2000StorageGrpSubNode extends RestoreTreeNode {

    protected static ImageIcon image = null;

    static {
        try {
            // Uses the same icon as the storage group node.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } catch (Exception e) {
            /*
             * We won't worry about exception here as we don't need any debug
             * of it
             */
        }
    }

    public RestoreExch2000StorageGrpSubNode(String nodeName,
            RestoreTreeNodeArgSupplier argSupplier) {
        super(nodeName, -1, argSupplier);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        // createChildNode(String) is not overridden here, so RestoreTreeNode decides the child
        // type.
        return createChildNode(sto.getDisplayName());
    }

    /**
     * Returns the image representing a EXCH2K storage group
     * 
     * @return ImageIcon
     */
    public ImageIcon getImage() {
        return image;
    }

} // end class RestoreExch2000StorageGrpSubNode
