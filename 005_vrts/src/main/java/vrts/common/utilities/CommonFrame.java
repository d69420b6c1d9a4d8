package vrts.common.utilities;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * The top level window of the console's screens: a Swing frame.
 */
public class CommonFrame extends JFrame {

    public CommonFrame() {
        super();
    }

    public CommonFrame(String title) {
        super(title);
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
}
