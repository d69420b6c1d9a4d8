package vrts.common.swing;

import javax.swing.JTextArea;

/**
 * A text area for editors that can edit several objects together. Its callers switch tri-state
 * behaviour and the blank-value setting, but nothing reads them back, so the area keeps neither
 * and behaves as a plain text area.
 */
public class TriStateTextArea extends JTextArea {

    public TriStateTextArea() {
        super();
    }

    public void setTriStateBehavior(boolean on) {
    }

    /** Whether an empty text is a value of its own (and not only the blank state). */
    public void setAllowedBlank(boolean allowed) {
    }
}
