package vrts.nbu.admin;

import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * An interface for an object that provides storage unit data for backup.
 *
 */
public interface StorageUnitDataProvider  {
	/**
	 * Get the storage unit data for the specified storage unit label.
	 *
	 * @param storageUnitName the storage unit label whose data is desired.
	 * @return the StorageUnitData object representing the storage unit label, null if there is no
	 * 	StorageUnitData object available for the specified label.
	 */
	public IStorageUnitData getStorageUnit(String storageUnitName);

	/**
	 * Enumerate storage unit data elements.
	 *
	 * @return a StorageUnitDataEnumeration object that enumerates the full set of known (enumerated)
	 * 	storage unit data elements.
	 */
	public StorageUnitDataEnumeration enumerateStorageUnits();

	/**
	 * Get the number of enumerated storage units.
	 *
	 * @return the number of enumerated storage units.
	 */
	public int getStorageUnitCount();
}
