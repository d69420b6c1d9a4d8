package vrts.nbu.admin.icache;

import java.util.ArrayList;

import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * Iterator is a class like java.util.Iterator, it likes a specific interface
 * abstracts the mechanisms for accessing the classes. This Iterator class
 * returns each Object of the StorageServiceInfo DTO class
 *
 */
public class StorageServiceIterator extends AbstractIterator {
	/**
	 * Constructs the Storage Service Info iterator.
	 * <code>StorageServiceIterator</code> the class.
	 */
	protected StorageServiceIterator() {
		super();
	}

	/**
	 * Constructs the Storage Service Info iterator.
	 * <code>StorageServiceIterator</code> with the list of Storage Service info
	 * data
	 *
	 * @param storageServiceInfoList
	 *            the list of Storage Service Info Java objects.
	 */
	public StorageServiceIterator(ArrayList storageServiceInfoList) {
		super(storageServiceInfoList);
	}

	/**
	 * Constructs the Storage Service Info iterator.
	 * <code>StorageServiceIterator</code> with the array of Storage Service
	 * info data.
	 *
	 * @param storageServiceInfoIDs
	 *            the array of Storage Service Info objects.
	 */
	public StorageServiceIterator(Object[] storageServiceInfoIDs) {
		super(storageServiceInfoIDs);
	}

	/** Returns the next Storage Service Info entry from this Iterator. */
	public StorageServiceInfo nextStorageServiceInfo() {
		return (StorageServiceInfo) next();
	}
}
