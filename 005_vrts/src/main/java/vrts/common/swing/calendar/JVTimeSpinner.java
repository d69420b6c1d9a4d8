package vrts.common.swing.calendar;

/**
 * TODO
 */
public class JVTimeSpinner extends javax.swing.JPanel {
}
