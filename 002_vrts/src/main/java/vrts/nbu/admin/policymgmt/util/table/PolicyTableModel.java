package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.policymgmt.common.node.FileNode;

/**
 * Table model used by <code>PolicyTable</code> classes.
 * 
 */
public class PolicyTableModel extends AbstractTableModel implements VMultiViewModel,
        VMultiViewIconModel {

    // store the columns separate from the data
    private AbstractColumnModel columnModel_;

    // source of the rows shown in the table
    private RowCollectionSource source_;

    /**
     * Constructor to create this model
     * 
     * @param source
     *            the source of the table rows
     * @param columnModel
     *            the column model
     */
    public PolicyTableModel(final RowCollectionSource source, final AbstractColumnModel columnModel) {
        // Neither argument is checked, but every query below dereferences both, so they must be
        // non-null.
        source_ = source;
        columnModel_ = columnModel;
    }

    /**
     * Sets the source for the current data collection.
     * 
     * @param source
     *            the source of the table rows
     */
    protected void setSource(final RowCollectionSource source) {
        // No table model event is fired here, so listeners are not told the rows changed.
        source_ = source;
    }

    /**
     * Exposed as a way for the table to maintain rules about selection if the
     * data is sorted differently.
     * 
     * @return the column model
     */
    public AbstractColumnModel getColumnModel() {
        return columnModel_;
    }

    @Override
    public Class getColumnClass(final int col) {
        return columnModel_.getColumnClass(col);
    }

    @Override
    public String getColumnName(final int col) {
        return columnModel_.getColumnHeader(col);
    }

    @Override
    public int getRowCount() {
        int size = 0;
        // The source's selected collection can be null, which reads as an empty table.
        final PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        if (tableRows != null) {
            size = tableRows.getSize();
        }
        return size;
    }

    /**
     * @param row
     *            the row whose value is to be queried
     * @param col
     *            the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(final int row, final int col) {
        Object value = null;

        final PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        if (tableRows != null) {
            final PolicyTableRow tableRow = tableRows.getRow(row);
            // The view column is mapped through the column model, so cells follow the model order
            // even when columns are rearranged.
            final int modelColumn = columnModel_.convertViewIndexToModel(col);
            // A negative model column or a missing row yields a null cell instead of an exception.
            if (modelColumn >= 0 && tableRow != null) {
                // file nodes of class type 49 in a two column table return the row itself
                if (tableRow instanceof FileNode
                        && ((FileNode) tableRow).getClassType() == 49
                        && getColumnCount() == 2 && modelColumn == 1) {
                    return tableRow;
                }
                value = tableRow.getDisplayValueAt(modelColumn);
            }
        }
        return value;
    }

    @Override
    public int getColumnCount() {
        return columnModel_.getNumberOfColumns();
    }

    /**
     * {@see vrts.common.swing.VMultiViewIconModel}
     * @param row the specific row
     * @return small icon for a particular row
     */
    public Icon getSmallIcon(final int row) {
        Icon value = null;
        final PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        // A missing collection or row yields no icon instead of an exception.
        if (tableRows != null && tableRows.getRow(row) != null) {
            value = tableRows.getRow(row).getSmallIcon();
        }
        return value;
    }

    /**
     * {@see vrts.common.swing.VMultiViewIconModel}
     * @param row the specific row
     * @return large icon for a particular row
     */
    public Icon getLargeIcon(final int row) {
        Icon value = null;
        final PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
        if (tableRows != null && tableRows.getRow(row) != null) {
            value = tableRows.getRow(row).getLargeIcon();
        }
        return value;
    }

    /**
     * {@see vrts.common.swing.VMultiViewModel}
     * @return namefactory model id
     */
    public String getModelIdentifier() {
        return columnModel_.getModelID();
    }

    /**
     * {@see vrts.common.swing.VMultiViewModel}
     * @param col column
     * @return namefactory column id
     */
    public String getColumnIdentifier(final int col) {
        return columnModel_.getColumnHeaderID(col);
    }

    /**
     * {@see vrts.common.swing.VMultiViewModel}
     * @param row the row
     * @return the row key object
     */
    public Object getRowKey(final int row) {
        // The row object itself serves as the key, so the key is null when the table is empty.
        return getRowObject(row);
    }

    /**
     * Returns the current rows displayed in the table
     * 
     * @param row
     *            the row
     * @return a <code>PolicyTableRow</code> object
     */
    @Override
    public Object getRowObject(final int row) {
        Object value = null;

        // Returns null for an empty table. Otherwise the row index is passed to getRow without a
        // range check.
        if (getRowCount() > 0) {
            final PolicyTableRowCollection tableRows = source_.getSelectedRowCollection();
            if (tableRows != null) {
                value = tableRows.getRow(row);
            }
        }
        // return the row
        return value;
    }
}
