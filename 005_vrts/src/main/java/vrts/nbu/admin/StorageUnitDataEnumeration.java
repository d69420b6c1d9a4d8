package vrts.nbu.admin;

import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * Enumerates a collection of StorageUnitData objects.
 *
 */
public interface StorageUnitDataEnumeration {
	/**
	 * Determine whether there are more storage unit elements to enumerate.
	 *
	 * @return whether there are more storage unit elements to enumerate.
	 */
	public boolean hasMoreElements();

	/**
	 * Get the next StorageUnitData object.
	 *
	 * @return the next StorageUnitData object.
	 */
	public IStorageUnitData nextElement();
}
