package vrts.common.swing.table;

/**
 * A table model that also exposes the object behind each row and a key that identifies the row,
 * so that selections can be kept across sorting and data changes.
 */
public interface VTableEnhancedModel extends VTableModel {

    /**
     * Returns a key that identifies the row at the given model index.
     */
    Object getRowKey(int rowIndex);

    /**
     * Returns the object represented by the row at the given model index.
     */
    Object getRowObject(int rowIndex);
}
