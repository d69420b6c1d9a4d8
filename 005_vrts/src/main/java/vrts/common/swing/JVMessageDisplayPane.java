/*
 * Keeps a read-only, wrapping text area of messages, one per line, each prefixed by its title when
 * a title is given. Messages may come from any thread: updates run at once on the event thread and
 * are otherwise queued to it. As an ActionListener, it clears the area on every event it receives.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A pane inside a view that lists the view's messages. Any action event given to it (such as the
 * start of a new search) clears the messages shown so far.
 */
public class JVMessageDisplayPane extends JPanel implements MessageDisplayer, ActionListener {

    private final JTextArea text = new JTextArea(4, 40);

    public JVMessageDisplayPane() {
        super(new BorderLayout());
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        add(new JVScrollPane(text), BorderLayout.CENTER);
    }

    public void showMessage(Object message, String title) {
        showMessage(message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showMessage(Object message, String title, int messageType) {
        // The line is built before any hand-off; e.g. title "Scan" and message "done" give "Scan:
        // done", while a null or empty title gives just "done".
        final String line = (title == null || title.length() == 0 ? "" : title + ": ") + MessageText.of(message);
        Runnable r = () -> {
            // A newline goes in only between messages, so the first message has no blank line
            // before it.
            if (text.getDocument().getLength() > 0) {
                text.append("\n");
            }
            text.append(line);
            // Moving the caret to the end makes the scroll pane follow the newest message.
            text.setCaretPosition(text.getDocument().getLength());
        };
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * Same as showMessage, but takes the title first and then the message.
     */
    public void displayMessageToUser(String title, Object message) {
        showMessage(message, title, JOptionPane.WARNING_MESSAGE);
    }

    public void clearMessagePane() {
        if (SwingUtilities.isEventDispatchThread()) {
            text.setText("");
        } else {
            SwingUtilities.invokeLater(() -> text.setText(""));
        }
    }

    public void actionPerformed(ActionEvent e) {
        clearMessagePane();
    }
}
