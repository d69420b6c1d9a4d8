package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * 
 * This class represents a EXCH2K backup server node.
 *  
 */
public class RestoreExch2000ServerNode extends RestoreTreeNode {

    /**
     * One icon shared by all server nodes. It stays null if loading fails.
     */
    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_2000_SERVER);
        } catch (Exception e) {
            /*
             * We won't worry about exception here as we don't need any debug
             * of it
             */
        }
    }

    public RestoreExch2000ServerNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier) {
        super(nodeName, -1, argSupplier);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        // Children are named by display name and are always storage group nodes.
        return createChildNode(sto.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String nodeName) {
        return new RestoreExch2000StorageGrpNode(nodeName, argSupplier);
    }

    /**
     * Returns the image representing a EXCH2K backup server
     * 
     * @return ImageIcon
     */
    public ImageIcon getImage() {
        return image;
    }

    public void getSelectedObjects(Vector selectedObjects, DirectoryDateObject control) {
        // The Exchange 2000 flag is true for any nonzero selection state and reset when
        // unselected. It is set before collecting so the collection sees the current state.
        this.argSupplier.setDoingExchange2K((getSelectionState() != 0) ? true
                : false);
        super.getSelectedObjects(selectedObjects, control);
    }

    public void extraSelectionProcessing() {
        // Keeps the flag in step when the selection changes without a collection pass.
        this.argSupplier.setDoingExchange2K((getSelectionState() != 0) ? true
                : false);
    }

} // end class RestoreExch2000ServerNode
