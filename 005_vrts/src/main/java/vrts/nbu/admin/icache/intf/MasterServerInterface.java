package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.ServerInterface;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;

/**
 * The master server data that the storage unit and catalog screens read:
 * the global attributes, the host type and the storage unit types.
 */
public interface MasterServerInterface extends ServerInterface {

    /**
     * @return The global attributes of the master server.
     */
    public GlobalAttrInfo getGlobalAttributes();

    /**
     * @return The host type information of the master server.
     */
    public HostGenderInfo getHostGenderInfo();

    /**
     * @param suTypeInt The storage unit type number
     * @return The storage unit type object for the number.
     */
    public StorageUnitType getSUTypeObject(int suTypeInt);

} // MasterServerInterface
