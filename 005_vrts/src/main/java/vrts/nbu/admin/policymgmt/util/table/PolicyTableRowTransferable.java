/*
 * Exposes one table row as a list of string keys and values plus a title, for the transfer support
 * of its base class. Keys come from column headers and values from the row's display values; both
 * are shifted one column right, so the leading column is left out.
 */
package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.framework.AbstractPropertyListTransferable;
import vrts.shared.utilities.SharedUtil;

public class PolicyTableRowTransferable extends AbstractPropertyListTransferable {
    private PolicyTableRow tableRow_;
    private String titleFormat_;
    private AbstractColumnModel columnModel_;
    private String titlePrefix_;

    public PolicyTableRowTransferable(PolicyTableRow tableRow, String titleFormat, AbstractColumnModel columnModel,
            String titlePrefix) {
        super();
        tableRow_ = tableRow;
        titleFormat_ = titleFormat;
        columnModel_ = columnModel;
        titlePrefix_ = titlePrefix;
    }

    /*
     *****************************************************************************************************
     * AbstractPropertyListTransferable abstract implementations.
     *****************************************************************************************************
     */
    public String getStringKeyAt(int iIndex) {
        // Index 0 here is model column 1, so with five columns the indices 0 to 3 read the headers
        // of columns 1 to 4.
        return columnModel_.getColumnHeader(iIndex + 1);
    }

    public String getTitle() {
        // The format receives the prefix first and the row label second.
        return SharedUtil.format(titleFormat_, new String[] { titlePrefix_, tableRow_.getRowLabel() });
    }

    public String getStringElementAt(int iIndex) {
        int modelCol = columnModel_.convertViewIndexToModel(iIndex + 1);
        Object field = tableRow_.getDisplayValueAt(modelCol);
        if (field == null) {
            return "";
        }
        // A lazy value is turned into text by its own renderer when that renderer is a
        // PolicyTableCellRenderer; there is no table or row here, so null and -1 are passed.
        if (field instanceof LazyTableValue) {
            TableCellRenderer tcr = ((LazyTableValue) field).getTableCellRenderer(null, false, false, -1, modelCol);
            if (tcr instanceof PolicyTableCellRenderer) {
                return ((PolicyTableCellRenderer) tcr).getStringValue(field);
            }
        }
        // Any other value, or a lazy value whose renderer is of another type, falls back to
        // toString.
        return field.toString();
    }

    public int getSize() {
        // Ignore the leading toc column.
        return (columnModel_.getNumberOfColumns() - 1);
    }
}
