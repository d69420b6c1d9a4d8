package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;

/**
 * Shows the cells of a host properties table whose rows are
 * TriStateTableRowObjects: a row that does not hold on all the selected
 * hosts (tri-state) is shown gray.
 */
class TriStateTableCellRenderer extends DefaultVTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setText(value == null ? "" : value.toString());
        if (!isSelected && table instanceof JVTable) {
            JVTable jvtable = (JVTable) table;
            int modelRow = jvtable.convertRowIndexToTableModel(row);
            Object model = jvtable.getDataModel();
            if (modelRow != -1 && model instanceof VTableEnhancedModel) {
                Object obj = ((VTableEnhancedModel) model).getRowObject(modelRow);
                if (obj instanceof TriStateTableRowObject) {
                    setForeground(((TriStateTableRowObject) obj).isTriState() ? Color.gray : table.getForeground());
                }
            }
        }
        return c;
    }
}
