package vrts.nbu.admin.icache.ism.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * CP Server Model Adapter. Since this is an empty implementation of the
 * ICPServerHostModelListener, no operation is performed on any
 * internal data structure. Developers are invited to override any
 * or all of these methods in their classes.
 *
 */
public class CPServerHostModelAdapter
        implements ICPServerHostModelListener
{
    /**
     * @see vrts.nbu.admin.icache.ism.adapter.ICPServerHostModelListener#modelUpdated(vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent)
     */
    public void modelUpdated (CPServerHostEvent e)
    {
    }

    /**
     * Called after a successful add with the refreshed list, before delegate-wide modelUpdated.
     */
    public void cpServerHostAdded (CPServerHostEvent e)
    {
    }

    public void cpServerHostChanged (CPServerHostEvent e)
    {
    }

    public void cpServerHostsDeleted (CPServerHostEvent e)
    {
    }

    public void cpPluginAdded (CPServerHostEvent e)
    {
    }

    public void cpPluginChanged (CPServerHostEvent e)
    {
    }

    public void cpPluginDeleted (CPServerHostEvent e)
    {
    }

    public void cpListSupportedPlugins (CPServerHostEvent e)
    {
    }

    /**
     * The event wraps a CertificateAuthorityInfo rather than a host list.
     */
    public void notifyCaCertDetails (CPServerHostEvent cpServerHostEvent)
    {
    }

    /**
     * Called when the CA lookup returned null rather than an error.
     */
    public void notifyBlankCaCertDetails ()
    {
    }

    /**
     * fingerPrint is null when saveFingerPrint was given a null certificate.
     */
    public void onFPSaved (String fingerPrint)
    {
    }

    /**
     * @see vrts.nbu.admin.icache.PortalExceptionListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
     */
    public void portalException (PortalExceptionEvent e)
    {
    }
}
