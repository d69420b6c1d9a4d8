package vrts.common.swing.table;

import javax.swing.table.TableModel;

/**
 * A table model that names itself and its columns with stable identifiers, so that column
 * layouts (order, width, visibility) can be saved and restored independently of the localized
 * column headers.
 */
public interface VTableModel extends TableModel {

    /**
     * Returns a string that identifies this model.
     */
    String getModelIdentifier();

    /**
     * Returns a stable, non-localized identifier for the given model column.
     */
    String getColumnIdentifier(int columnIndex);
}
