package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The default renderer for table cells. It shows the cell value as text and, in its icon
 * column, the row's icon when the table's model is a {@link VTableIconModel}. Rows that a
 * {@link VTableRowEnabledModel} reports as disabled are drawn disabled.
 */
public class DefaultVTableCellRenderer extends DefaultTableCellRenderer {

    /** Background of header-like cells (drawn raised): the control color. */
    public static final Color DEFAULT_BACKGROUND2 = SystemColor.control;

    /** The model column that shows the row icon; -1 for none. */
    private int iconColumnIndex = -1;

    public DefaultVTableCellRenderer() {
        super();
    }

    /**
     * Creates a renderer that shows the row icon in the given model column.
     */
    public DefaultVTableCellRenderer(int iconColumnIndex) {
        super();
        this.iconColumnIndex = iconColumnIndex;
    }

    /**
     * Sets the model column that shows the row icon; -1 for none.
     */
    public void setIconColumnIndex(int iconColumnIndex) {
        this.iconColumnIndex = iconColumnIndex;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Icon icon = null;
        boolean enabled = (table == null) || table.isEnabled();
        if (table != null && row >= 0 && row < table.getRowCount()) {
            TableModel model = table.getModel();
            int modelRow = table.convertRowIndexToModel(row);
            int modelColumn = (column >= 0) ? table.convertColumnIndexToModel(column) : column;
            // Walk through any table maps to the model that knows the row.
            while (true) {
                if (model instanceof VTableRowEnabledModel
                        && !((VTableRowEnabledModel) model).isEnabled(modelRow)) {
                    enabled = false;
                }
                if (modelColumn == iconColumnIndex) {
                    if (!enabled && model instanceof VTableRowEnabledModel) {
                        icon = ((VTableRowEnabledModel) model).getDisabledIcon(modelRow);
                    } else if (model instanceof VTableIconModel) {
                        icon = ((VTableIconModel) model).getIcon(modelRow);
                    }
                }
                if (icon != null || !(model instanceof TableMap) || ((TableMap) model).getModel() == null) {
                    break;
                }
                if (model instanceof TableSorter) {
                    modelRow = ((TableSorter) model).convertRowIndexToModel(modelRow);
                }
                if (model instanceof TableColumnSimpleFilter) {
                    modelColumn = ((TableColumnSimpleFilter) model).convertColumnIndexToModel(modelColumn);
                }
                model = ((TableMap) model).getModel();
            }
        }
        setIcon(icon);
        setEnabled(enabled);
        return this;
    }
}
