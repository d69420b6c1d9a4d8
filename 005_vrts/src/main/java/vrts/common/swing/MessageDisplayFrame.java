package vrts.common.swing;

/**
 * A frame that shows messages.
 */
public abstract class MessageDisplayFrame extends javax.swing.JFrame implements MessageDisplayer {
}
