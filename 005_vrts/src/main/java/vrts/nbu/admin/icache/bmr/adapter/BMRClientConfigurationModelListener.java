package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data
 * in the BMRClientsConfigurationData.
 * The objects may have been deleted, refreshed.
 */
public interface BMRClientConfigurationModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The Config objects have been successfully added.
     */
    public void clientConfigurationAdded(BMRClientConfigurationModelEvent e);

    /**
     *The Config objects have been successfully deleted.
     */
    public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent e);

    /**
     *The client configurations for a particular client have been
     *retrieved.
     */
    public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent e);

    /**
     *This method is called when the client configuration details have been
     *retrieved.
     */
    public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent e);

    /**
     *This method is called when the client configuration has changed
     *successfully.
     */
    public void clientConfigChanged(BMRConfigChangeModelEvent e);

    /**
     *Called when the client has been fetched.
     */
    public void clientConfigSystemFetched(BMRConfigSystemModelEvent e);

    /**
     * This method is called after retrieving config details so that they
     * can be sent to the master server for auto initialization.
     */
    public void confRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent e);

}
