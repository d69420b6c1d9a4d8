package vrts.common.swing.datatransfer;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;

/**
 * Copies what the focused view shows to the clipboard: the selected rows of a table (all rows
 * if none is selected), or the selection of a component with a transfer handler.
 */
public class VCopyToClipboardAction extends AbstractVAction {

    public VCopyToClipboardAction() {
        super(Strings.MN_Copy_To_Clipboard);
    }

    public void actionPerformed(ActionEvent e) {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        for (Component c = focused; c != null; c = c.getParent()) {
            Transferable t = null;
            if (c instanceof JVTable) {
                t = ((JVTable) c).getTransferable();
            } else if (c instanceof JVTablePane) {
                t = ((JVTablePane) c).getTransferable();
            } else if (c instanceof JComponent && ((JComponent) c).getTransferHandler() != null) {
                ((JComponent) c).getTransferHandler().exportToClipboard((JComponent) c,
                        VTransferHandler.clipboard(), TransferHandler.COPY);
                return;
            }
            if (t != null) {
                VTransferHandler.clipboard().setContents(t, null);
                return;
            }
        }
    }

    /** Enables the action when the focused component has something that can be copied. */
    public void updateEnabledState() {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        boolean enabled = false;
        for (Component c = focused; c != null && !enabled; c = c.getParent()) {
            enabled = c instanceof JVTable || c instanceof JVTablePane
                    || (c instanceof JComponent && ((JComponent) c).getTransferHandler() != null);
        }
        setEnabled(enabled);
    }
}
