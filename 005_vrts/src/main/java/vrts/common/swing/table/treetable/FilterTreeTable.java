package vrts.common.swing.table.treetable;

/**
 * A tree table that can show a filtered tree in place of its own and go back to its own tree.
 */
public interface FilterTreeTable {

    boolean isFiltered();

    /**
     * Marks the table filtered or not; turning the filter off shows the table's own tree again.
     */
    void setisFiltered(boolean isFiltered);

    /**
     * Puts the table's own tree back into the model.
     */
    void clearFilter();
}
