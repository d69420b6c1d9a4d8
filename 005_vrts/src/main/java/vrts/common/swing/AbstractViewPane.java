package vrts.common.swing;

/**
 * Base of a view pane.
 */
public class AbstractViewPane extends javax.swing.JPanel {
}
