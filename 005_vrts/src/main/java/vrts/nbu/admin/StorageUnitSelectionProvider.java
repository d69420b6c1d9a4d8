package vrts.nbu.admin;

import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * An interface for a class that indicates the currently selected storage unit.
 *
 */
public interface StorageUnitSelectionProvider {
	/**
	 * Get the currently selected storage unit.
	 *
	 * @return the currently selected storage unit.
	 */
	IStorageUnitData getSelectedStorageUnit();

}
