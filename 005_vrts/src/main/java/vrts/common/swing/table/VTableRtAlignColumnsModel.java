package vrts.common.swing.table;

/**
 * A table model that names the columns whose cells are right-aligned.
 */
public interface VTableRtAlignColumnsModel {

    /**
     * Returns the model indexes of the right-aligned columns.
     */
    int[] getColumnIndexesForRightAlignment();
}
