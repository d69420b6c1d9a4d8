package vrts.common.swing;

import java.awt.BorderLayout;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A message with its details (such as the trace of an exception) in a scrolled text area.
 */
public class JVScrolledMessagePane extends JPanel {

    public JVScrolledMessagePane(String text, String details) {
        super(new BorderLayout(0, 6));
        add(new JVLabel(text), BorderLayout.NORTH);
        if (details != null && details.length() > 0) {
            JTextArea area = new JTextArea(details, 12, 60);
            area.setEditable(false);
            area.setCaretPosition(0);
            add(new JVScrollPane(area), BorderLayout.CENTER);
        }
    }

    /**
     * Shows the text, with the throwable's trace below it, through the message displayer (or in
     * a dialog if there is none).
     */
    public static void showMessage(MessageDisplayer displayer, String text, Throwable throwable,
                                   String title, int messageType) {
        String details = null;
        if (throwable != null) {
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            details = sw.toString();
        }
        JVScrolledMessagePane pane = new JVScrolledMessagePane(text, details);
        if (displayer != null) {
            displayer.showMessage(pane, title, messageType);
        } else {
            JOptionPane.showMessageDialog(null, pane, title, messageType);
        }
    }
}
