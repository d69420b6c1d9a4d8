package vrts.common.swing;

/**
 * A table cell editor for Boolean cells.
 */
public class BooleanCheckBoxCellEditor extends javax.swing.DefaultCellEditor {
}
