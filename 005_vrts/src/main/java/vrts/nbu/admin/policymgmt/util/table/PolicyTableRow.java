package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.Icon;

/**
 * This interface is used to identify a row in the table. It abstracts away the underlying data
 * structure and lets any type of object be used as the table data.
 */

public interface PolicyTableRow {

    /**
     * Gets the value that should be displayed by the table in the specified column.
     */
    Object getDisplayValueAt(int modelCol);

    /**
     * Gets the small icon value for the row. No specific column is specified.
     */
    Icon getSmallIcon();

    /**
     * Gets the large icon value for the row. No specific column is specified.
     */
    Icon getLargeIcon();

    /**
     * Gets the label for the row. This is used for row headers and other purposes.
     */
    String getRowLabel();
}
