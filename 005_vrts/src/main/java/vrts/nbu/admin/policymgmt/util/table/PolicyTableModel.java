package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

/**
 * Row data comes from the source on every call, so changing the source's selected collection
 * changes what the table shows. The source and column model are used without null checks.
 */
public class PolicyTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel {
    private AbstractColumnModel columnModel_;

    private RowCollectionSource source_;

    public PolicyTableModel(RowCollectionSource source, AbstractColumnModel columnModel) {
        super();

        // The source to obtain the list of rows.
        source_ = source;

        // Custom Column Model for parsing the row values into table columns.
        columnModel_ = columnModel;
    }

    /**
     * Replacing the source fires no table event.
     */
    protected void setSource(RowCollectionSource source) {
        source_ = source;
    }

    /**
     * Gets the column model that was used to construct this PolicyTableModel.
     */
    public AbstractColumnModel getColumnModel() {
        return columnModel_;
    }

    /**
     * Gets the class type for the specified model column, as given by the column model.
     */
    public Class getColumnClass(int modelColumn) {
        return (columnModel_.getColumnClass(modelColumn));
    }

    /**
     * Gets the name of the column for the specified column index.
     *
     * @param modelColumn
     *            The zero-based data model column identifer
     */
    public String getColumnName(int modelColumn) {
        String columnName;

        columnName = columnModel_.getColumnHeader(modelColumn);

        return (columnName);
    }

    /**
     * Gets the total row count of the data model.
     */
    public int getRowCount() {
        int size = 0;
        // No collection means zero rows.
        PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        if (tableRows != null) {
            size = tableRows.getSize();
        }
        return size;
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     *
     * @param row
     *            the row whose value is to be looked up
     * @param col
     *            the column whose value is to be looked up
     * @return the value Object at the specified cell, null if there is none.
     */
    public Object getValueAt(int row, int col) {
        // If there is problems trying to access objects too early in the process,
        // just return a null object while trying to get the table initialized.
        Object value = null;
        PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        if (tableRows != null) {
            PolicyTableRow tableRow = tableRows.getRow(row);
            // The column is mapped by the column model only. A negative result leaves the cell
            // null.
            int modelColumn = columnModel_.convertViewIndexToModel(col);
            if (modelColumn >= 0) {
                value = tableRow.getDisplayValueAt(modelColumn);
            }
        }
        return value;
    }

    /**
     * Gets the number of columns in the data model.
     */
    public int getColumnCount() {
        return (columnModel_.getNumberOfColumns());
    }

    /**
     * Used to get an icon for a row.
     *
     * @param row
     *            the row of the model to retrieve the icon for.
     * @return the icon for the row.
     */
    public Icon getSmallIcon(int row) {
        Icon value = null;
        PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        if (tableRows != null) {
            // Icons are per row and ignore the column.
            value = tableRows.getRow(row).getSmallIcon();
        }
        return value;
    }

    /**
     * Used to get an icon for a row.
     *
     * @param row
     *            the row of the model to retrieve the icon for.
     * @return the icon for the row.
     */
    public Icon getLargeIcon(int row) {
        Icon value = null;
        PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        if (tableRows != null) {
            value = tableRows.getRow(row).getLargeIcon();
        }
        return value;
    }

    public String getModelIdentifier() {
        return columnModel_.getModelID();
    }

    public String getColumnIdentifier(int modelColumn) {
        return columnModel_.getColumnHeaderID(modelColumn);
    }

    /**
     * The row object serves as its own key, so row identity depends on how the row class
     * implements equals.
     */
    public Object getRowKey(int row) {
        return getRowObject(row);
    }

    public Object getRowObject(int row) {
        Object value = null;
        // Checked first so an empty collection yields null without calling getRow.
        if (getRowCount() > 0) {
            PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
            if (tableRows != null) {
                value = tableRows.getRow(row);
            }
        }
        return value;
    }
}
