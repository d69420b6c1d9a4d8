package vrts.common.swing.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table column that also answers for its view index. It does not track where it is shown, so
 * the index it gives is its model index.
 */
public class VTableColumn extends TableColumn {

    public VTableColumn() {
        super();
    }

    public VTableColumn(int modelIndex) {
        super(modelIndex);
    }

    public VTableColumn(int modelIndex, int width) {
        super(modelIndex, width);
    }

    public VTableColumn(int modelIndex, int width, TableCellRenderer renderer, TableCellEditor editor) {
        super(modelIndex, width, renderer, editor);
    }

    /**
     * Returns the column's model index, which stands for its index in the view.
     */
    public int getViewIndex() {
        return getModelIndex();
    }
}
