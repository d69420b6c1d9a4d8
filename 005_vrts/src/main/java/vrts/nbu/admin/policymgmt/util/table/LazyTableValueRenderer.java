package vrts.nbu.admin.policymgmt.util.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.table.DefaultVTableCellRenderer;

/**
 * Delegates drawing to a renderer chosen by each LazyTableValue, so one cell class can render
 * differently per column.
 */
public class LazyTableValueRenderer extends DefaultVTableCellRenderer {

    /* Translates view columns to model columns */
    private AbstractColumnModel columnModel_;

    public LazyTableValueRenderer(AbstractColumnModel columnModel) {
        super();
        columnModel_ = columnModel;
    }

    /**
     * Gets the column model that was used to construct this LazyTableValueRenderer.
     */
    public AbstractColumnModel getColumnModel() {
        return columnModel_;
    }

    /**
     * Returns the component for the cell that should be rendered. Forwards all rendering requests to
     * the object model.
     */
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int col) {

        // A null or non-lazy value falls through to this renderer itself.
        Component c = this;

        // Forward the rendering request to render this object.
        if (value != null && value instanceof LazyTableValue) {
            // The lazy value is given the model column, but the delegate below still gets the view
            // column, as JTable expects.
            TableCellRenderer tcr = ((LazyTableValue) value).getTableCellRenderer(table, isSelected, hasFocus,
                    row, getColumnFromView(table, col));
            c = tcr.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
        return c;
    }

    /**
     * <p>
     * Gets the text value displayed if the value object were put into the summary data table.
     * </p>
     *
     * @param table
     *            The table to render the value
     * @param value
     *            The object to be rendered into text
     * @param row
     *            The row of the dataModel position
     * @param col
     *            The column of the dataModel position
     * @return
     *         A String of the text displayed by the table cell.
     */
    public String getTableCellTextForDataModel(
            JTable table,
            Object value,
            int row,
            int col) {

        // Stays null unless the value is lazy and its renderer's component is a JLabel.
        String retValue = null;

        // Extract the getTableCellRenderer object from the model.
        if (value != null && value instanceof LazyTableValue) {
            // col is passed through unconverted, so callers must already hold a model column here.
            TableCellRenderer tcr = ((LazyTableValue) value).getTableCellRenderer(table, false, false, row, col);
            Component c = tcr.getTableCellRendererComponent(table, value, false, false, row, col);

            if (c instanceof JLabel)
                retValue = ((JLabel) c).getText();
        }

        return (retValue);
    }

    /**
     * Translates a view column to a data model element.
     *
     * @param table
     *            the JTable to parse columns
     * @param tableViewColumn
     *            The parameter of the method used already translated the view to a model index.
     * @return the corresponding column in the data model
     */
    private int getColumnFromView(JTable table, int tableViewColumn) {
        // Converts twice: first JTable's own column reordering, then the column model's mapping,
        // which is identity by default. Without a column model only the JTable step applies.
        int modelColumn = table.convertColumnIndexToModel(tableViewColumn);

        if (columnModel_ != null)
            modelColumn = columnModel_.convertViewIndexToModel(modelColumn);

        return modelColumn;

    } // getColumnFromView
}
