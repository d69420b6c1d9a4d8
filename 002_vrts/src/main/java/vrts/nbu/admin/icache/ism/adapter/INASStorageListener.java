package vrts.nbu.admin.icache.ism.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * INASStorageListener for the MiddleTier to call into this interface when
 * the NAS Storage information needs to be updated in the admin components.
 *
 */
public interface INASStorageListener
        extends PortalExceptionListener
{
    /**
     * Called with the filer list from getNASFilers; on failure portalException is called instead.
     */
    void nasArrayRefreshed (NASStorageEvent event);

    @Override
    void portalException (PortalExceptionEvent e);

}
