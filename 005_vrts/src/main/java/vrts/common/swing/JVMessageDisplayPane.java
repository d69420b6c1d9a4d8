package vrts.common.swing;

/**
 * A pane that shows messages.
 */
public abstract class JVMessageDisplayPane extends javax.swing.JPanel implements MessageDisplayer {
}
