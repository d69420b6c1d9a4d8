package vrts.nbu.admin.icache.ism.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * ICPServerHostModelListener for the MiddleTier to call into this
 * interface when the CP Server information needs to be updated in the
 * admin components.
 *
 */
public interface ICPServerHostModelListener
        extends PortalExceptionListener
{
    /**
     * Invoked if the model needs to be updated with changes.
     *
     * @param e The cause of this update.
     */
    void modelUpdated (CPServerHostEvent e);

    /**
     * Invoked by an adapter when a new CP Server is successfully added
     *
     * @param e The event notification
     */
    void cpServerHostAdded (CPServerHostEvent e);

    /**
     * Invoked by an adapter when a CP Server is successfully updated
     *
     * @param e The event notification
     */
    void cpServerHostChanged (CPServerHostEvent e);

    /**
     * Invoked by an adapter when CP Servers are successfully deleted
     *
     * @param e The event notification
     */
    void cpServerHostsDeleted (CPServerHostEvent e);

    /**
     * Invoked by an adapter when a certificate authority details are
     *  being fetched from cloudpoint server
     *
     * @param e The event notification
     */
    void notifyCaCertDetails (CPServerHostEvent e);

    /**
     * Invoked by an adapter when a certificate authority details
     *  returned null value from cloudpoint server
     */
    void notifyBlankCaCertDetails ();

    /**
     * Invoked by an adapter when saving the fingerprint has finished.
     *
     * @param fp The value returned by saving the fingerprint
     */
    void onFPSaved (String fp);

    /**
     * Every implementation must supply the plugin callbacks too. CPServerHostModelAdapter gives
     * empty bodies to those that don't need them.
     */
    void cpPluginAdded (CPServerHostEvent evt);

    void cpPluginDeleted (CPServerHostEvent evt);

    void cpPluginChanged (CPServerHostEvent evt);

    void cpListSupportedPlugins (CPServerHostEvent evt);

}
