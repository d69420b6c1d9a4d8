/*
 * Turns a text area into something that reads as a label. Every constructor calls setLabelLook,
 * which makes it read-only, unfocusable, transparent and borderless, with wrapping at word
 * boundaries.
 */
package vrts.common.utilities;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label that wraps its text over several lines at word boundaries: a read-only text area that
 * looks like a label.
 */
public class MultilineLabel extends JTextArea {

    public MultilineLabel() {
        this("");
    }

    public MultilineLabel(String text) {
        super(text);
        setLabelLook();
    }

    public MultilineLabel(int rows, int columns) {
        super(rows, columns);
        setLabelLook();
    }

    public MultilineLabel(String text, int rows, int columns) {
        super(text, rows, columns);
        setLabelLook();
    }

    private void setLabelLook() {
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
        setBorder(null);
        // The look-and-feel label font is copied only when the key is defined; otherwise the text
        // area keeps its own font.
        if (UIManager.getFont("Label.font") != null) {
            setFont(UIManager.getFont("Label.font"));
        }
        Color fg = UIManager.getColor("Label.foreground");
        // Both colours are set only when Label.foreground exists, and the disabled colour then
        // comes from its own key.
        if (fg != null) {
            setForeground(fg);
            setDisabledTextColor(UIManager.getColor("Label.disabledForeground"));
        }
    }
}
