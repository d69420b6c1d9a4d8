package vrts.common.utilities;

/**
 * A row object of a TableDialog: supplies the text of each column.
 */
public interface TableDialogRowValue {

    String getTableDialogColumnValue(int columnIndex);
}
