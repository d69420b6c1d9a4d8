package vrts.nbu.admin.icache.bmr.adapter;

/**
 * Listener for the model that fetches all the required disks.
 */
public interface BMRDDRDisksModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *All the disks have been fetched and are to be shown.
     */
    public void fetchedDisks(BMRDDRDisksModelEvent e);
}
