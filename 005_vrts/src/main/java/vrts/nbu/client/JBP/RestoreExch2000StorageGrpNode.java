package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * 
 * This class represents a EXCH2K backup server StorageGrp node.
 *  
 */
public class RestoreExch2000StorageGrpNode extends RestoreTreeNode {

    /**
     * Shared by all storage group nodes. It stays null if loading fails.
     */
    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } catch (Exception e) {
            /*
             * We won't worry about exception here as we don't need any debug
             * of it
             */
        }
    }

    public RestoreExch2000StorageGrpNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier) {
        super(nodeName, -1, argSupplier);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String nodeName) {
        // Every child of a storage group is a sub node.
        return new RestoreExch2000StorageGrpSubNode(nodeName, argSupplier);
    }

    /**
     * Returns the image representing a EXCH2K storage group
     * 
     * @return ImageIcon
     */
    public ImageIcon getImage() {
        return image;
    }

} // end class RestoreExch2000StorageGrpNode
