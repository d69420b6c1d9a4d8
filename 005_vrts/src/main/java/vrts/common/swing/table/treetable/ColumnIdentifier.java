package vrts.common.swing.table.treetable;

/**
 * A model that names itself and its columns with stable, non-localized identifiers.
 */
public interface ColumnIdentifier {

    String getModelIdentifier();

    String getColumnIdentifier(int columnIndex);
}
