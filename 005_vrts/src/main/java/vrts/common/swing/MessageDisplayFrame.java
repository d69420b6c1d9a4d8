package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window that shows the messages of a running operation; more lines can be appended while it
 * is open (from any thread). The user closes it.
 */
public class MessageDisplayFrame extends JFrame {

    private final JTextArea text = new JTextArea(8, 50);

    public MessageDisplayFrame(String title) {
        super(title);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JVButton close = new JVButton(UIStrings.BT_Close);
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JVScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    /** A frame that starts with the message. */
    public MessageDisplayFrame(String title, Object message) {
        this(title);
        append(MessageText.of(message));
    }

    /** Adds a line. */
    public void append(final String line) {
        Runnable r = () -> {
            if (text.getDocument().getLength() > 0) {
                text.append("\n");
            }
            text.append(line == null ? "" : line);
            text.setCaretPosition(text.getDocument().getLength());
        };
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    /** Adds each string as a line. */
    public void append(String[] lines) {
        if (lines != null) {
            for (String l : lines) {
                append(l);
            }
        }
    }
}
