package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

/**
 * Adapter class that implements IDiskArrayHostModelListener interface.
 * Used when an inner class instance wants to override one event.
 * 
 */

public abstract class DiskArrayHostModelAdapter 
    implements IDiskArrayHostModelListener
{
	/**
	 * Every callback here is a no-op. portalException is left unimplemented, so subclasses must
	 * still provide it.
	 */
	public void supportedDiskArrayListFetched(DiskArrayListFetchedEvent event) {}
    public void modelUpdated(DiskArrayHostEvent event) {}
    public void diskArrayHostAdded(DiskArrayHostEvent event) {}
    public void diskArrayHostChanged(DiskArrayHostEvent event) {}
    public void diskArrayHostsDeleted(DiskArrayHostEvent event) {}
}
