/*
 * Wraps long lines at word boundaries and can cap the text length. The length cap is a document
 * filter that cuts off any insert that would pass the limit and beeps. Each insertion or removal
 * calls the registered text listeners at once, from inside the document's change notification.
 */
package vrts.common.utilities;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * The multi line text field used on the console's screens: a Swing text area that wraps words,
 * can limit its length and tells text listeners of every change.
 */
public class CommonTextArea extends JTextArea {

    /**
     * Starts at -1, meaning no limit. The limit is checked only when text is inserted or replaced,
     * so lowering it later does not trim text already in the document.
     */
    private int maximumLength = -1;
    private final List<TextListener> textListeners = new ArrayList<TextListener>();

    public CommonTextArea(int rows, int columns) {
        super(rows, columns);
        init();
    }

    public CommonTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        init();
    }

    private void init() {
        setLineWrap(true);
        setWrapStyleWord(true);
        // Only an AbstractDocument can take a filter, so any other document gets no length limit.
        // The filter and listener go only on the document present at construction.
        if (getDocument() instanceof AbstractDocument) {
            ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
                public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                        throws BadLocationException {
                    // Inserts go through replace so typing and pasting share a single limit check.
                    replace(fb, offset, 0, text, attr);
                }

                public void replace(FilterBypass fb, int offset, int length, String text,
                        AttributeSet attrs) throws BadLocationException {
                    if (text != null && maximumLength >= 0) {
                        // Room is the limit minus what remains after the replaced span is removed.
                        // With limit 10 and 8 characters present, inserting "abcd" gives room 2,
                        // keeps "ab" and beeps.
                        int room = maximumLength - (fb.getDocument().getLength() - length);
                        if (room < text.length()) {
                            // Room can be negative once the text is longer than the limit, and
                            // max(0, room) stops substring from throwing.
                            text = text.substring(0, Math.max(0, room));
                            getToolkit().beep();
                        }
                    }
                    fb.replace(offset, length, text, attrs);
                }
            });
        }
        getDocument().addDocumentListener(new DocumentListener() {
            // Listeners run during document notification, so they must not change this document's
            // text.
            public void insertUpdate(DocumentEvent e) {
                fireTextValueChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                fireTextValueChanged();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * Limits the text to the number of characters; a negative number means no limit.
     */
    public void setMaximumLength(int length) {
        maximumLength = length;
    }

    public void addTextListener(TextListener listener) {
        if (listener != null && !textListeners.contains(listener)) {
            textListeners.add(listener);
        }
    }

    private void fireTextValueChanged() {
        TextEvent event = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        // Iterating over a copy lets a listener add listeners while events are being fired.
        for (TextListener listener : new ArrayList<TextListener>(textListeners)) {
            listener.textValueChanged(event);
        }
    }
}
