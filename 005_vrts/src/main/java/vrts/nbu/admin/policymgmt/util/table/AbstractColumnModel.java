package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;

/**
 * Maps table columns onto model columns for PolicyTableModel and its renderers. Subclasses must
 * supply the column count and the model-to-view mapper; the other methods have neutral defaults.
 */
public abstract class AbstractColumnModel {
    // The mapping of model to view indices

    public abstract int[] getModelToViewMapper();

    /**
     * Identity by default. A negative result makes PolicyTableModel.getValueAt return null for
     * that column.
     */
    public int convertViewIndexToModel(int viewIndex) {
        return viewIndex;
    }

    public abstract int getNumberOfColumns();

    public String getColumnHeader(int modelColumn) {
        return null;
    }

    public String getColumnHeaderID(int modelColumn) {
        return null;
    }

    public String getModelID() {
        return null;
    }

    /**
     * Object.class makes the table fall back to its default Object renderer unless a subclass
     * narrows the type.
     */
    public Class getColumnClass(int modelColumn) {
        return Object.class;
    }

    /**
     * The LazyTableValue renderer is registered before the per-column loop, so lazy cells use it
     * whenever no column renderer applies.
     */
    public void initializeTableCellRenderers(JVTable table) {
        // Assign the default renderer to be used for the LazyTableValue objects.
        table.setDefaultRenderer(LazyTableValue.class, new LazyTableValueRenderer(this));
        // You cannot assume the view index is the same as the model index for columns.
        // Since the views have not actually been instantiated, the only practical guesstimate
        // we can make (which is as good as only assigning renderers for the model columns
        // that are contained in the view and always assigning the default renderers to
        // the extra view columns) is to iterate the number of columns.
        int viewColumns = getNumberOfColumns();
        for (int viewColumn = 0; viewColumn < viewColumns; viewColumn++) {
            TableCellRenderer cellRenderer = getColumnCellRenderer(viewColumn, table);
            if (cellRenderer != null) {
                // Warning this assumes the JVTable columns are in
                // ascending order, from 0 to N.
                // This may not be a safe assumption.
                table.setColumnCellRenderer(viewColumn, cellRenderer);
            }
        }
    }

    /**
     * Returns whatever default renderer the table holds for the column's class, so a subclass
     * overriding only getColumnClass still gets a matching renderer.
     */
    public TableCellRenderer getColumnCellRenderer(int column, JVTable table) {
        // Simply assume whatever type of object, it is going to have  it's own
        // default renderer. This just keeps from having to define everything
        // in the column model.
        return table.getDefaultRenderer(getColumnClass(column));
    }
}
