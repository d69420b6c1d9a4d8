package vrts.common.swing;

/**
 * A text area that can also show no value.
 */
public class TriStateTextArea extends javax.swing.JTextArea {
}
