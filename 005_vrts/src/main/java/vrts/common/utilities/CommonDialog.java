package vrts.common.utilities;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRootPane;

/**
 * Base of the console's dialogs: a Swing dialog owned by a frame, a dialog or another window.
 */
public class CommonDialog extends JDialog {

    /** The cursor shown while the dialog is busy. */
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /** The normal cursor. */
    public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    /**
     * Set by subclasses whose content is to be painted at once when the dialog opens, before
     * the first event is handled.
     */
    protected boolean paintOnShow = false;

    /** The button last made the one that Enter presses. */
    private JButton defaultButton;
    private boolean parentModal;

    public CommonDialog() {
        super();
    }

    /**
     * The layout of the content pane, which setLayout sets and add fills, so that subclasses can
     * give their components constraints through getLayout().
     */
    public java.awt.LayoutManager getLayout() {
        return isRootPaneCheckingEnabled() ? getContentPane().getLayout() : super.getLayout();
    }

    {
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                if (paintOnShow) {
                    JRootPane root = getRootPane();
                    root.paintImmediately(0, 0, root.getWidth(), root.getHeight());
                }
            }
        });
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
        defaultButton = button;
        getRootPane().setDefaultButton(button);
    }

    /**
     * Makes the button last given to setDefaultButton(JButton) the one that Enter presses again.
     */
    public void setDefaultButton() {
        getRootPane().setDefaultButton(defaultButton);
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
     * Makes the dialog block input to its owner while it shows; showing it does not wait for it to close.
     */
    public void setParentModal(boolean modal) {
        parentModal = modal;
    }

    public void setVisible(boolean visible) {
        if (parentModal && getOwner() != null) {
            getOwner().setEnabled(!visible);
        }
        super.setVisible(visible);
    }

    /**
     * Shows the wait cursor (true) or the normal cursor (false) over the dialog.
     */
    public void setWaitCursor(boolean wait) {
        setCursor(wait ? WAIT_CURSOR : DEFAULT_CURSOR);
    }
}
