package pv.jfcx;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Stand-in for the edit field of the commercial widget package pv.jfcx (not available here): a
 * Swing text field that also tells TextListeners of every change of its text. It is the base of
 * the numeric and date fields of this stand-in.
 */
public class JPVEdit extends JTextField {

    private static final long serialVersionUID = 1L;

    private final List<TextListener> textListeners = new ArrayList<TextListener>();

    public JPVEdit() {
        super();
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                fireTextValueChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                fireTextValueChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                fireTextValueChanged();
            }
        });
    }

    public void addTextListener(TextListener listener) {
        if (listener != null && !textListeners.contains(listener)) {
            textListeners.add(listener);
        }
    }

    /**
     * Tells the text listeners that the text changed.
     */
    protected void fireTextValueChanged() {
        TextEvent event = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        for (TextListener listener : new ArrayList<TextListener>(textListeners)) {
            listener.textValueChanged(event);
        }
    }

    /**
     * One step of a spinner that holds this field (see JPVSpinPlus); a plain edit field does not
     * change.
     */
    void spin(boolean up) {
        // the owner of a plain field steps it through the spinner's action listeners
    }
}
