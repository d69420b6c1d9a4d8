package vrts.nbu.admin.icache.intf;

import java.util.Vector;

import vrts.nbu.admin.icache.ServerInterface;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.misc.dto.NBConfigurationInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;

/**
 * The master server data that the storage unit and catalog screens read:
 * the global attributes, the host type, the configuration and the storage
 * unit types with what the master allows.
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

    public String getHostTypeString();

    public NBConfigurationInfo getNBConfigurationData();

    public Vector getNBConfigurationDataOptionValues(String optionName);

    public StorageUnitType[] getValidSUTypes();

    public boolean isAllowedRemoteMediaServers();

    public Boolean isAllowedRemoteMediaServers_B();

    public boolean isNDMPAllowed();

    public Boolean isNDMPAllowed_B();

    public boolean isValidSUType(int suTypeInt);

} // MasterServerInterface
