package vrts.common.swing.table;

/**
 * An enhanced table model that names the columns and directions a table sorts by when it is
 * first shown.
 */
public interface VTableEnhancedDefaultSortModel extends VTableEnhancedModel {

    /**
     * Returns the model columns to sort by, most significant first.
     */
    Integer[] getDefaultSortColumns();

    /**
     * Returns one flag per sort column: TRUE for ascending, FALSE for descending.
     */
    Boolean[] getDefaultSortOrder();
}
