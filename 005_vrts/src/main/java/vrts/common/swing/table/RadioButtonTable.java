package vrts.common.swing.table;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;

/**
 * A single-selection table whose first column shows a radio button in front of the cell text;
 * the button of the selected row is on.
 */
public class RadioButtonTable extends JVTable {

    private final RadioButtonRenderer radioRenderer = new RadioButtonRenderer();

    public RadioButtonTable(TableModel model) {
        super(model);
        setMultipleSelectionAllowed(false);
    }

    /**
     * The first column is drawn with a radio button; other columns as usual.
     */
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (convertColumnIndexToModel(column) == 0) {
            return radioRenderer;
        }
        return super.getCellRenderer(row, column);
    }

    /**
     * Draws a radio button that is on for the selected row.
     */
    private static class RadioButtonRenderer extends JRadioButton implements TableCellRenderer {

        RadioButtonRenderer() {
            setOpaque(true);
            setBorderPainted(false);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            setText((value == null || value instanceof Boolean) ? "" : value.toString());
            setSelected(table.isRowSelected(row));
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            setFont(table.getFont());
            setEnabled(table.isEnabled());
            return this;
        }
    }
}
