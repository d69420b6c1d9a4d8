/*
 * Renders a table cell as a word-wrapping text area that copies the table's font and selection
 * colours, then grows the row to fit the wrapped text. One instance serves every cell and is reset
 * on each call.
 */
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that wraps the cell text over several lines and makes the row as high as
 * the text needs.
 */
public class MultilineTableCell extends JTextArea implements TableCellRenderer {

    public MultilineTableCell() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setFont(table.getFont());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : null);
        setText(value == null ? "" : value.toString());
        int width = table.getColumnModel().getColumn(column).getWidth();
        // Fixing the width to the column and leaving the height open lets getPreferredSize report
        // the wrapped height for that width.
        setSize(width, Short.MAX_VALUE);
        int height = getPreferredSize().height;
        // Rows only grow here, so a shorter cell leaves unchanged a row that another cell made
        // taller.
        if (height > table.getRowHeight(row)) {
            table.setRowHeight(row, height);
        }
        return this;
    }
}
