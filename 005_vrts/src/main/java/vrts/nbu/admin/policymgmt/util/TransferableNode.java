package vrts.nbu.admin.policymgmt.util;

import java.awt.datatransfer.DataFlavor;

/**
 * Interface for nodes which can provide transferable value objects.
 */
public interface TransferableNode
{
    /**
     * Get supported DataFlavors for this TransferableNode
     * @return the datatypes of the transferableobj
     */
    public DataFlavor[] getDataFlavors();

    /**
     * Access to the transferable object, when the object is dropped
     * @return the object to be transfered to the target
     */
    TransferObject getTransferObject();
}
