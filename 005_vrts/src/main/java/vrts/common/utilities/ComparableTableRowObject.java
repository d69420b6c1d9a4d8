package vrts.common.utilities;

import javax.swing.JTable;

/**
 * A table cell value that sorts against the values of the same column in other rows.
 */
public interface ComparableTableRowObject {

    /**
     * Negative, zero or positive as this value sorts before, with or after the other value in the
     * column of the table.
     */
    int compareTo(JTable table, Object other, int column);
}
