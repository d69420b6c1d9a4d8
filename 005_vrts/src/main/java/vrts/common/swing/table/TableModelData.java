package vrts.common.swing.table;

/**
 * A table model that can describe its rows as text and that may present its data in reverse
 * order.
 */
public interface TableModelData {

    /**
     * Returns the data of the given row as a string.
     */
    String getDataFromModelAsString(int rowIndex);

    /**
     * Returns true if table rows show the data in reverse order.
     */
    boolean isTableModelReversed();

    /**
     * Converts a row index between table order and data order when the model is reversed.
     */
    int invertRowIndex(int rowIndex);
}
