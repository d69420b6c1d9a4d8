package vrts.common.swing;

import javax.swing.JTextArea;

/**
 * A text area that, with tri-state behaviour on, can stand for "no common value" when several
 * objects are edited together: it is then blank, and stays so until the user types.
 */
public class TriStateTextArea extends JTextArea {

    private boolean triState = false;
    private boolean allowedBlank = true;

    public TriStateTextArea() {
        super();
    }

    public void setTriStateBehavior(boolean on) {
        triState = on;
    }

    public boolean isTriState() {
        return triState;
    }

    /** Whether an empty text is a value of its own (and not only the blank state). */
    public void setAllowedBlank(boolean allowed) {
        allowedBlank = allowed;
    }

    public boolean isAllowedBlank() {
        return allowedBlank;
    }

    /** True in tri-state mode while no text is shown. */
    public boolean isBlank() {
        return triState && getDocument().getLength() == 0;
    }
}
