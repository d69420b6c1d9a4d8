/*
 * Draws Boolean table cells with one shared check box. Each call resets colours, check state,
 * enabled state and focus border, because the same instance is returned for every cell. Custom
 * selection colours replace the table's only when set.
 */
package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that shows a Boolean value as a centered check box. The colors used for
 * selected cells can be set.
 */
public class BooleanCheckBoxTableCellRenderer extends JCheckBox implements TableCellRenderer {

    private Color selectionBackground = null;
    private Color selectionForeground = null;

    public BooleanCheckBoxTableCellRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
        // The border stays hidden except on the focused cell, where the look and feel's focus
        // border is drawn.
        setBorderPainted(false);
        setOpaque(true);
    }

    public void setSelectionBackground(Color color) {
        selectionBackground = color;
    }

    public void setSelectionForeground(Color color) {
        selectionForeground = color;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (isSelected) {
            // A null custom colour falls back to the table's own selection colour.
            setBackground(selectionBackground != null ? selectionBackground : table.getSelectionBackground());
            setForeground(selectionForeground != null ? selectionForeground : table.getSelectionForeground());
        } else {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }
        // Null or non-Boolean values show unchecked.
        setSelected(value instanceof Boolean && ((Boolean) value).booleanValue());
        // The box looks disabled when the table is disabled or the cell cannot be edited, so
        // read-only flags are visible.
        setEnabled(table.isEnabled() && table.isCellEditable(row, column));
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            setBorderPainted(true);
        } else {
            setBorderPainted(false);
        }
        return this;
    }
}
