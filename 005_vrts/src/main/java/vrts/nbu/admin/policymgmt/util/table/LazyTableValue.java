package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.ComparableTableRowObject;

/**
 * The LazyTableValue interface is used to define a class could be used in a multi-view cell that
 * requires a render to convert the model value to a view value.
 */
public interface LazyTableValue extends ComparableTableRowObject {
    /**
     * iModelColumn is already a model index. The table may be null and iTableRow may be -1 when
     * called to get plain text outside a table.
     */
    TableCellRenderer getTableCellRenderer(JTable table, boolean selected, boolean hasFocus, int iTableRow,
            int iModelColumn);
}
