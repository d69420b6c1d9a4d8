package vrts.common.swing;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * An invisible frame that owns a dialog in place of a real parent frame, so that the dialog gets
 * a window of its own. The dialog is placed relative to the pseudo parent.
 */
public class HiddenFrame extends JFrame {

    private final Frame pseudoParent;

    public HiddenFrame(Frame pseudoParent) {
        super(pseudoParent == null ? "" : pseudoParent.getTitle());
        this.pseudoParent = pseudoParent;
        setUndecorated(true);
        if (pseudoParent != null) {
            setIconImages(pseudoParent.getIconImages());
            setLocationRelativeTo(pseudoParent);
        }
    }

    /** The frame this one stands in for (may be null). */
    public Frame getPseudoParent() {
        return pseudoParent;
    }
}
