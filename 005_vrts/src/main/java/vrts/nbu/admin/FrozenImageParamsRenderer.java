package vrts.nbu.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the value column of a parameters table: the value's text on a
 * white background, like an input field, as the values can be edited.
 */
public class FrozenImageParamsRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setText(value == null ? "" : value.toString());
        if (!isSelected) {
            setBackground(Color.white);
            setForeground(table.getForeground());
        }
        return this;
    }
}
