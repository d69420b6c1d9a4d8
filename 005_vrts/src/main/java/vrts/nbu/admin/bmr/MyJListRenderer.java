package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a table cell whose value is a Vector as a list of its elements
 * (the renderer that goes with MyJListEditor); a value that is not a Vector
 * is shown as a single entry.
 */
class MyJListRenderer implements TableCellRenderer {

    private final JList list = new JList();
    private final JScrollPane scrollpane = new JScrollPane(list);

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        if (value instanceof Vector) {
            list.setListData((Vector) value);
        } else {
            list.setListData(value == null ? new Object[0] : new Object[] { value });
        }
        list.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        list.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return scrollpane;
    }
}
