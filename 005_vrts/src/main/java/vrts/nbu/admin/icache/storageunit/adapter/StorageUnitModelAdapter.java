package vrts.nbu.admin.icache.storageunit.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Adapter class for Storage Unit listener.
 * Provides empty implementations of all listener methods,
 * which simplifies the listener usage.
 */
public class StorageUnitModelAdapter implements StorageUnitModelListener
{
	public void storageUnitAdded(StorageUnitModelEvent event) {}
	public void storageUnitDeleted(StorageUnitModelEvent event) {}
	public void storageUnitChanged(StorageUnitModelEvent event) {}
	public void storageUnitCopied(StorageUnitModelEvent event) {}
	public void storageUnitRefreshed(StorageUnitModelEvent event) {}
	/**
	 * This is empty too, so errors are dropped unless a subclass overrides it.
	 */
	public void portalException(PortalExceptionEvent exp) {}
}
