package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data in the
 * BMRBSModel. The objects may have been refreshed.
 */
public interface BMRBSModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *Called when boot server info has been retrieved for a particular
     *master server.
     */
    public void bootServerRefreshed(BMRBSModelEvent e);
}
