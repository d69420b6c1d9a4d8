package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Base of the console's dialogs: a Swing dialog owned by a frame, a dialog or another window.
 */
public class CommonDialog extends JDialog {

    /** Action command of an OK button. */
    public static final String BT_OK = "OK";

    /** Action command of a Cancel button. */
    public static final String BT_Cancel = "Cancel";

    public CommonDialog() {
        super();
    }

    public CommonDialog(Frame owner) {
        super(owner);
    }

    public CommonDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public CommonDialog(Frame owner, String title) {
        super(owner, title);
    }

    public CommonDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public CommonDialog(Dialog owner) {
        super(owner);
    }

    public CommonDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public CommonDialog(Dialog owner, String title) {
        super(owner, title);
    }

    public CommonDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public CommonDialog(Window owner) {
        super(owner);
    }

    public CommonDialog(Window owner, String title) {
        super(owner, title);
    }

    /**
     * Makes the button the one that Enter presses.
     */
    public void setDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }

    /**
     * Blocks mouse and key input to the window (wait cursor) or allows it again.
     */
    public void blockInput(boolean block) {
        CommonUtil.blockInput(getRootPane(), block);
    }

    /**
     * Allows input that blockInput blocked.
     */
    public void allowInput() {
        CommonUtil.blockInput(getRootPane(), false);
    }

    /**
     * Makes the dialog block input to its owner and the owner's windows while it shows.
     */
    public void setParentModal(boolean modal) {
        setModalityType(modal ? ModalityType.DOCUMENT_MODAL : ModalityType.MODELESS);
    }
}
