package vrts.nbu.admin;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the read-only columns (name, type) of a parameters table: the
 * text of the cell, never shown as selected or focused, so only the value
 * column looks active.
 */
public class FrozenImageIgnoreRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        setBackground(table.getBackground());
        setForeground(table.getForeground());
        return this;
    }
}
