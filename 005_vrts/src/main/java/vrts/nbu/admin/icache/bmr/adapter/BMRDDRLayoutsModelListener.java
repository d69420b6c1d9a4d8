package vrts.nbu.admin.icache.bmr.adapter;

/*
 * Listener for the model that models the layout of the disks available
 * on the client.
 */
public interface BMRDDRLayoutsModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /*
     * Retrieved the layouts.
     */
    public void fetchedLayouts(BMRDDRLayoutsModelEvent e);
}
