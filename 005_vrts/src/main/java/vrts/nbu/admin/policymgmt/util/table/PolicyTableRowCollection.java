package vrts.nbu.admin.policymgmt.util.table;

/**
 * This interface is used to get a list of items from an object. This lets the collection of rows
 * to be displayed by the data model be a not-so-simple collection of rows (such as excluding given Schedules and
 * Clients from a given list of Schedules or Clients.
 */
public interface PolicyTableRowCollection {
    /**
     * Gets the size of the PolicyTableRow elements in the collection
     */
    int getSize();

    /**
     * Gets the PolicyTableRow object at a given index
     */
    PolicyTableRow getRow(int rowNumber);

    /**
     * Checks whether the specific row is contained in the listRows.
     */
    boolean contains(PolicyTableRow row);

    public String getTableTitle(int iCol, int iTotal);

    /**
     * True if multiple selection is allowed.
     */
    public boolean isMultipleSelectionAllowed();
}
