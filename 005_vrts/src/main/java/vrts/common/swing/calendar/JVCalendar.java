package vrts.common.swing.calendar;

/**
 * TODO
 */
public class JVCalendar extends javax.swing.JPanel {
}
