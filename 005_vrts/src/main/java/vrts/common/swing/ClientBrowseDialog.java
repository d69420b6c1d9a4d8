package vrts.common.swing;

/**
 * Lets the user choose a client name.
 */
public class ClientBrowseDialog extends javax.swing.JDialog {
}
