package vrts.common.swing.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table column that also knows where it is shown: its index in the table's column model.
 */
public class VTableColumn extends TableColumn {

    /** The index of this column in the view; -1 until it is set. */
    private int viewIndex = -1;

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
     * Returns the index of this column in the view, or its model index if none was set.
     */
    public int getViewIndex() {
        return (viewIndex < 0) ? getModelIndex() : viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }
}
