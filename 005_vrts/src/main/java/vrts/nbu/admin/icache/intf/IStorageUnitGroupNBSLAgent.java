/*
 * Updates a storage unit group in one call and returns nothing, so failure shows up only as
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

public interface IStorageUnitGroupNBSLAgent {

	public void updateStorageUnitGroup(StorageUnitGroup storageUnitGroupInfo)
			throws PortalException;

}
