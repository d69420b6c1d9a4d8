package vrts.common.swing;

/**
 * An invisible frame that owns a dialog for a non-frame parent.
 */
public class HiddenFrame extends javax.swing.JFrame {
}
