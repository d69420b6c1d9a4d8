package vrts.nbu.admin.policymgmt.util.table;

/**
 * This interface can be used to determine which table to refresh. It does not know the table
 * apanel contents but does knows where to find it.
 */
public interface DetailPanelTableSelector {
    /**
     * Get the table that this class coordinates the activities for.
     */
    PolicyTableKey getPolicyTableToShow();
}
