package vrts.common.swing;

/**
 * Shows a message with details in a scrolled pane.
 */
public class JVScrolledMessagePane extends javax.swing.JPanel {
}
