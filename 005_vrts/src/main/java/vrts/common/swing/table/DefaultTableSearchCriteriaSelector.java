package vrts.common.swing.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Chooses the text a table search compares for a cell: the text the cell's renderer shows, or
 * the value's own text when the renderer does not show a label.
 */
public class DefaultTableSearchCriteriaSelector {

    public DefaultTableSearchCriteriaSelector() {
    }

    /**
     * Returns the text to search in for the cell at the given view row and column.
     */
    public String getSearchCriteria(JTable table, Object value, int row, int column) {
        if (table != null && row >= 0 && column >= 0) {
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            Component c = renderer.getTableCellRendererComponent(table, value, false, false, row, column);
            if (c instanceof JLabel) {
                return ((JLabel) c).getText();
            }
        }
        return (value == null) ? "" : value.toString();
    }
}
