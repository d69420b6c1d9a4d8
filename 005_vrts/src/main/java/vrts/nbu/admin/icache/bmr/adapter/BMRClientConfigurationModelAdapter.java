package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is the adapter class that implements the methods of
 * BMRClientConfigurationModelListener and is abstract.
 */
public abstract class BMRClientConfigurationModelAdapter implements BMRClientConfigurationModelListener
{
    /**
     * These empty defaults let a subclass override only the callbacks it needs. The class is
     * abstract though it declares no abstract method, so it cannot be instantiated directly.
     */
    public void clientConfigurationAdded(BMRClientConfigurationModelEvent e) {

    }

    public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent e) {

    }

    /**
     * An event that is not overridden is simply dropped here; nothing is passed on.
     */
    public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent e) {

    }

    /**
     *This method is called when the client configuration details have been
     *retrieved. This is called when the config details are needed after the
     *prepare to recover command has been executed.
     */
    public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent e) {

    }

    /**
     *This method is called when the client configuration has changed
     *successfully.
     */
    public void clientConfigChanged(BMRConfigChangeModelEvent e) {

    }

    /**
     *This method is called when the client info has been retrieved
     *successfully.
     */
    public void clientConfigSystemFetched(BMRConfigSystemModelEvent e) {

    }

    /**
     * This method is called after retrieving config details so that they
     * can be sent to the master server for auto initialization.
     */
    public void confRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent e) {

    }
}
