/*
 * Creates one storage unit group, or deletes an array of them in a single call; each returns an
 * int and declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

public interface IStorageUnitGroupCLIAgent
{
	public int createStorageUnitGroup( StorageUnitGroup storageUnitGroupInfo ) throws PortalException;

	public int deleteStorageUnitGroupList( StorageUnitGroup[] storageUnitGroupInfoArray ) throws PortalException;

}
