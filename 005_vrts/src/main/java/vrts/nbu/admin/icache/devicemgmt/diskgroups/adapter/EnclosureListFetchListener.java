package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Interface for adding Listener for Enclosure list fetch
 */
public interface EnclosureListFetchListener extends PortalExceptionListener
{
    /**
     * Receives the fetched enclosures. Failures come through the inherited portalException
     * callback instead.
     */
    public void enclosureListFetched(
            EnclosureListFetchedEvent encInfoListEvent);
}
