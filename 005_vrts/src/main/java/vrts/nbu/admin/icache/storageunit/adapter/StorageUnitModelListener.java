/*
 * Callbacks for storage unit changes; implementers needing only some of them can extend
 * StorageUnitModelAdapter, whose methods all do nothing.
 */
package vrts.nbu.admin.icache.storageunit.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface StorageUnitModelListener extends PortalExceptionListener
{
	public void storageUnitAdded(StorageUnitModelEvent event);
	public void storageUnitDeleted(StorageUnitModelEvent event);
	public void storageUnitChanged(StorageUnitModelEvent event);
	public void storageUnitCopied(StorageUnitModelEvent event);
	public void storageUnitRefreshed(StorageUnitModelEvent event);
}
