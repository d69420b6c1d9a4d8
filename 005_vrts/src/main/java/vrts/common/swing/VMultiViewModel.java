package vrts.common.swing;

import javax.swing.table.TableModel;

/**
 * A table model that a {@link JVMultiViewPane} can show: besides the cells it names itself and its
 * columns (for saved layouts) and gives each row a key and an object.
 */
public interface VMultiViewModel extends TableModel {

    /** A name for this model, used to store its column layout. */
    String getModelIdentifier();

    /** A locale-independent name of a column. */
    String getColumnIdentifier(int column);

    /** A key that identifies the row across reloads (used to keep the selection). */
    Object getRowKey(int row);

    /** The object shown in a row. */
    Object getRowObject(int row);
}
