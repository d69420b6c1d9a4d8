package vrts.nbu.admin.policymgmt.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable for sending transfer objects (value objects) through drag & drop or cut & copy & paste. 
 */
public class TransferObjectTransferable implements Transferable
{
    protected DataFlavor[] dataFlavors_ = null;
    protected TransferObject[] transferData_ = null;

    /**
     * Creates a new Transferable.
     * @param dataFlavors the mime types and classes of the data to be transfered
     * @param transferData the data object to be transfered
     */
    public TransferObjectTransferable(DataFlavor[] dataFlavors, TransferObject [] transferData)
    {
        super();
        dataFlavors_ = dataFlavors;
        transferData_ = transferData;
        
        // Both arrays are stored as given, not copied. A null for either one is rejected.
        if ((dataFlavors_ == null) || (transferData_ == null)) 
        {
            throw new IllegalArgumentException("Mime Type and Data must be defined");
        } 
    }

    /**
     * Access to dataflavours for this Transferable (just as defined in constructor)
     * @return the data flavors
     */
    public DataFlavor[] getTransferDataFlavors()
    {
        return dataFlavors_;
    }

    /**
     * Check if the Dataflavour specified in the parameter supported.
     * @param flavor the data flavor name to check
     * @return true is flavor is supported
     */
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        boolean isSupported = false;
        // Check if our dataflavor matches the requested flavor
        for (int i = 0; i < dataFlavors_.length && !(isSupported = 
                flavor.equals(dataFlavors_[i]) && flavor.getHumanPresentableName().equals(dataFlavors_[i].getHumanPresentableName())); i++);
        return isSupported;
    }

    /**
     * Access to requested transfer data if it is supported
     * @param flavor the data flavor description of the wishe transfer data
     * @return the transfer data matching the wished flavor
     */
    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException
    {
        if (!isDataFlavorSupported(flavor))
        {
            throw new UnsupportedFlavorException(flavor);
        }
        // Returns the whole array whichever supported flavor is asked for.
        return transferData_;
    }
}
