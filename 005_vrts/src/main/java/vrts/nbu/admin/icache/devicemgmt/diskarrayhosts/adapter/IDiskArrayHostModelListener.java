package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Extends PortalExceptionListener so one object can receive both model events and portal failures.
 * The delegate relies on this to report errors for add, change, delete and cached-list requests.
 */
public interface IDiskArrayHostModelListener extends PortalExceptionListener 
{
    /**
     * Called when the supported diskarray list is fetched and ready to be passed to the client.
     */
    public void supportedDiskArrayListFetched(DiskArrayListFetchedEvent event);
    /**
     * Called when the DiskArrayHost model is refreshed and ready to be passed to the client,
     * in the case where a non-modifying operation is called.
     */
    public void modelUpdated(DiskArrayHostEvent event);
    /**
     * Called when an instance has been added (and the model refreshed)
     */
    public void diskArrayHostAdded(DiskArrayHostEvent event);
    /**
     * Called when an instance has been changed (and the model refreshed)
     */
    public void diskArrayHostChanged(DiskArrayHostEvent event);
    /**
     * Called when DiskArrayHosts have been deleted (and the model refreshed)
     */    
    public void diskArrayHostsDeleted(DiskArrayHostEvent event);
}
