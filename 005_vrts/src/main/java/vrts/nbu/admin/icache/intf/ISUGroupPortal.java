package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

/**
 * Create and delete return an int, while update returns void. The interface gives that int no
 * stated meaning.
 */
public interface ISUGroupPortal {
    /**
     * Fetches list of storage unit groups
     */
    public StorageUnitGroup[] fetchStorageUnitGroupsList(boolean backgroundFlag) throws PortalException;

    /**
     * create a new storage unit group
     */
    public int createStorageUnitGroup(StorageUnitGroup suGroupCreateObject) throws PortalException;

    /**
     * Deletes single/multiple storage unit groups
     */
    public int deleteStorageUnitGroupList(StorageUnitGroup[] suGroupObjectArr) throws PortalException;

    /**
     * updates data for a storge unit group
     */
    public void updateStorageUnitGroup(StorageUnitGroup suGroupDetailsObject) throws PortalException;
}
