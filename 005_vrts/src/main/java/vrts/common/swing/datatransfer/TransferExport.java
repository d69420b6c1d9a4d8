package vrts.common.swing.datatransfer;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/**
 * The giving side of a {@link VTransferHandler}: makes the data that is copied, cut or dragged
 * out of a component and finishes a move.
 */
public interface TransferExport {

    /** The data of the component's selection, or null if there is nothing to give. */
    Transferable createTransferable(JComponent c);

    /** The TransferHandler actions (COPY, MOVE, ...) allowed for a drag or for the clipboard. */
    int getTransferActions(JComponent c, boolean isDrag);

    /** Called when the data has been taken (success) with the action that was done. */
    void transferComplete(JComponent c, boolean success, int action);
}
