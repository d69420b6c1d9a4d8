package vrts.common.swing.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A table header renderer that draws headers with another renderer but gives the header of one
 * column its own horizontal alignment.
 */
public class CustomAlignedHeaderCellRenderer implements TableCellRenderer {

    private final TableCellRenderer delegate;
    private final int column;
    private final int alignment;
    /** The delegate's own alignment, used for the other headers. */
    private Integer defaultAlignment = null;

    /**
     * @param delegate the renderer that draws the headers
     * @param column the model column whose header is aligned differently
     * @param alignment a SwingConstants horizontal alignment for that header
     */
    public CustomAlignedHeaderCellRenderer(TableCellRenderer delegate, int column, int alignment) {
        this.delegate = delegate;
        this.column = column;
        this.alignment = alignment;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int viewColumn) {
        Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, viewColumn);
        if (c instanceof JLabel) {
            int modelColumn = (table != null && viewColumn >= 0) ? table.convertColumnIndexToModel(viewColumn) : viewColumn;
            JLabel label = (JLabel) c;
            if (defaultAlignment == null) {
                defaultAlignment = Integer.valueOf(label.getHorizontalAlignment());
            }
            label.setHorizontalAlignment((modelColumn == column) ? alignment : defaultAlignment.intValue());
        }
        return c;
    }
}
