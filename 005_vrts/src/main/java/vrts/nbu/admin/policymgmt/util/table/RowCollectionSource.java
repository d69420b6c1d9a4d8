package vrts.nbu.admin.policymgmt.util.table;

/**
 * This class serves as the Row Collection source for any consumer. It provides a
 * one-stop shopping place to obtain the PolicyTableRowCollection.
 * 
 */
public interface RowCollectionSource {
    /**
     * May return null; PolicyTableModel then reports no rows and no values.
     */
    public abstract PolicyTableRowCollection getSelectedRowCollection();
}
