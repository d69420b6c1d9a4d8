/*
 * Table model built from the given headers and row count, in which no cell can be edited.
 */
package vrts.nbu.admin.common;

import javax.swing.table.DefaultTableModel;

class MappingTableModel extends DefaultTableModel {

    MappingTableModel(String[] columnHeaders, int rows) {
	super(columnHeaders, rows);
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

}
