package vrts.common.swing.datatransfer;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/**
 * The receiving side of a {@link VTransferHandler}: decides whether data can be pasted or
 * dropped into a component and takes it.
 */
public interface TransferImport {

    /** Takes the data; isDrag tells a drop from a paste. Returns whether it was taken. */
    boolean transfer(JComponent c, Transferable t, boolean isDrag);

    /** Whether data of one of the flavors can be taken now. */
    boolean canTransfer(JComponent c, DataFlavor[] transferFlavors);

    /** Whether a drop at the point can be taken. */
    boolean canTransfer(JComponent c, Point p);
}
