package vrts.common.utilities;

import java.awt.Cursor;

import javax.swing.JLabel;

/**
 * A label that looks like a link (usually HTML text) and shows the hand cursor; the caller adds a
 * mouse listener that opens the link.
 */
public class HyperTextLabel extends JLabel {

    public HyperTextLabel(String text) {
        super(text);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
