package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data in the
 * BMRDiscoveredConfigModel. The objects may have been deleted, refreshed.
 */
public interface BMRDiscoveredConfigModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The discovered Config objects have been successfully deleted.
     */
    public void discoveredConfigsDeleted(BMRDiscoveredConfigModelEvent e);

    /**
     *The discovered configs have been refreshed.
     */
    public void discoveredConfigsRefreshed(BMRDiscoveredConfigModelEvent e);

    /**
     *Communicates the succexx of the prepare to discover command to the listener.
     */
    public void prepareToDiscoverSuccessful(BMRDiscoveredConfigModelEvent e);
}
