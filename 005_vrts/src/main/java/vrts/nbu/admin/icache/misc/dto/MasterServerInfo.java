/*
 * Caches the properties of a master server: global attributes, host gender info, configuration
 * data and valid storage unit types, each filled by a constructor or a setter. Getters log a
 * warning when a property is unset, then return null or a fallback. The fallback is an empty
 * string, an empty vector, or the default storage unit type list, which is then stored. The remote
 * media server and NDMP flags exist in two forms: primitives copied from the globals by
 * setGlobalAttributes that default to true, and Boolean forms built from the globals on first
 * request.
 */
package vrts.nbu.admin.icache.misc.dto;

import java.util.Vector;

import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.MasterServerInterface;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;
import vrts.shared.utilities.Debug;

public class MasterServerInfo extends ServerInfo implements MasterServerInterface {
    
    private GlobalAttrInfo              globals_                = null;

    private HostGenderInfo              hostGenderInfo_         = null;

    /**
     * Stays null until isNDMPAllowed_B finds globals set; from then on the value is kept as is.
     */
    private Boolean                     isNDMPAllowed_B_        = null;
    /**
     * Used while no globals are set; only setGlobalAttributes with non-null globals overwrites it.
     */
    private boolean                     isNDMPAllowed_          = true;

    private NBConfigurationInfo         nbConfigurationData_    = null;

    private Boolean                     remoteAllowed_B_        = null;
    private boolean                     remoteAllowed_          = true;

    /**
     * While this is null, getValidSUTypes falls back to the default list and stores it here.
     */
    private StorageUnitType[]           validSUTypes_           = null;

    public MasterServerInfo(){
        super();
        init();
    }

    public MasterServerInfo(String displayName){
        super(displayName);
        init();
    }

    /**
     * init runs before the fields are assigned, and setGlobalAttributes runs last so both
     * permission flags are copied from globals; with null globals both stay true.
     */
    public MasterServerInfo(String displayName, NBConfigurationInfo nbConf,
                            GlobalAttrInfo globals, HostGenderInfo genderInfo,
                            StorageUnitType[] suTypes) {
        super(displayName);
        init();
        nbConfigurationData_ = nbConf;
        hostGenderInfo_ = genderInfo;
        validSUTypes_ = suTypes;
        setGlobalAttributes(globals);
    }

    @Override
    public GlobalAttrInfo getGlobalAttributes() {
        if (globals_ == null) {
            debugPrint("getGlobalAttributes():" +
                " WARNING - global attributes are not set; returning null");
        }
        return globals_;
    }

    @Override
    public HostGenderInfo getHostGenderInfo() {
        if (hostGenderInfo_ == null) {
            debugPrint("getHostGenderInfo():" +
                " WARNING - host gender info property is not set; returning null");
        }
        return hostGenderInfo_;
    }

    @Override
    public String getHostTypeString() {
        if (hostGenderInfo_ != null) {
            return hostGenderInfo_.getPlatform();
        } else {
            debugPrint("getHostTypeString():" +
                " WARNING - host gender info is null; returning empty string");
            return "";
        }
    }

    @Override
    public NBConfigurationInfo getNBConfigurationData() {
        if (nbConfigurationData_ == null) {
            debugPrint("getNBConfigurationData():" +
                " WARNING - NB configuration data is not set; returning null");
        }
        return nbConfigurationData_;
    }

    @Override
    public Vector getNBConfigurationDataOptionValues(String optionName) {
        if (nbConfigurationData_ != null) {
            return nbConfigurationData_.getOptionValue(optionName);
        } else {
            debugPrint("getNBConfigurationDataOptionValues(): WARNING -" +
                " NB configuration data is not set; returning empty vector");
            return new Vector(0);
        }
    }

    /**
     * Indexes the valid type array directly by suTypeInt. For a three-entry array, 0 to 2 return
     * the stored entry, which may be null, while 3 or -1 is logged and rethrown as
     * IllegalArgumentException. A null array is logged and gives null.
     */
    @Override
    public StorageUnitType getSUTypeObject(int suTypeInt) {
        try {
            return getValidSUTypes()[suTypeInt];
        } catch (NullPointerException npE) {
            errorPrint("getSUTypeObject(int):" +
                " ERROR - getValidSUTypes() returned null; returning null");
            npE.printStackTrace(Debug.out);
        } catch (ArrayIndexOutOfBoundsException arrayOOB) {
            String error = "invalid su type int: " + suTypeInt;
            errorPrint("getSUTypeObject(int): ERROR - " + error);
            throw new IllegalArgumentException(error);
        }
        return null;
    }

    @Override
    public StorageUnitType[] getValidSUTypes() {
        if (validSUTypes_ == null) {
            debugPrint("getValidSUTypes():" +
                " WARNING - valid storage unit types are not set;" +
                " using default storage unit type list");
            // Because the defaults are stored, later calls skip this branch and isSUTypeDataSet
            // reports true from then on.
            validSUTypes_ = StorageUnitType.getDefaultSUTypes();
        }
        return validSUTypes_;
    }

    @Override
    public boolean isAllowedRemoteMediaServers() {
         return remoteAllowed_;
    }

    /**
     * Built once from globals and cached. A later setGlobalAttributes changes remoteAllowed_ but
     * not this value. It is null while no globals have been set.
     */
    @Override
    public Boolean isAllowedRemoteMediaServers_B() {
        if (remoteAllowed_B_ == null && globals_ != null) {
            remoteAllowed_B_ = new Boolean(globals_.allowRemoteMediaServers);
        }
        return remoteAllowed_B_;
    }

    @Override
    public boolean isNDMPAllowed() {
         return isNDMPAllowed_;
    }

    /**
     * Uses the same build-once caching as isAllowedRemoteMediaServers_B, with the shared Boolean
     * constants as values.
     */
    @Override
    public Boolean isNDMPAllowed_B() {
        if (isNDMPAllowed_B_ == null && globals_ != null) {
            if (globals_.allowNDMP) {
                 isNDMPAllowed_B_ = Boolean.TRUE;
            } else {
                 isNDMPAllowed_B_ = Boolean.FALSE;
            }
        }
        return isNDMPAllowed_B_;
    }

    @Override
    public boolean isValidSUType(int suTypeInt) {
        try {
            return (getValidSUTypes()[suTypeInt] != null);
        } catch (NullPointerException npE) {
            errorPrint("isValidSUType(int):" +
                " ERROR - getValidSUTypes() returned null; returning false");
            npE.printStackTrace(Debug.out);
        } catch (ArrayIndexOutOfBoundsException arrayOOB) {
            String error = "invalid su type int: " + suTypeInt;
            errorPrint("isValidSUType(): ERROR - " + error);
            throw new IllegalArgumentException(error);
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuffer s = new StringBuffer("***** DUMP OF MASTER SERVER *****\n\t");
        s.append(super.toString());
        s.append("displayName: ").append(serverName_).append("\n\t");
        s.append("remoteAllowed_: ").append(remoteAllowed_).append("\n\t");
        s.append("isNDMPAllowed_: ").append(isNDMPAllowed_).append("\n\t");
        s.append("globals_: ");
        s.append((globals_ != null ? "not " : "")).append("null").append("\n\t");
        s.append("hostGenderInfo_: ");
        s.append((hostGenderInfo_ != null ? "not " : "")).append("null").append("\n\t");
        s.append("nbConfigurationData_: ");
        s.append((nbConfigurationData_ != null ? "not " : "")).append("null").append("\n\t");
        s.append("validSUTypes_: ");
        s.append((validSUTypes_ != null ? "not " : "")).append("null").append("\n\t");
        return s.toString();
    }

    @Override
    public void debugPrint(String str) {
        Debug.println(this, 8, str);
    }

    /**
     * Unlike getValidSUTypes, this only checks and never installs the default list.
     */
    public boolean isSUTypeDataSet() {
        return (this.validSUTypes_ != null);
    }

    /**
     * With null globals, globals_ is cleared but both primitive flags keep their previous values.
     * The method is final, so the constructor always runs this version.
     */
    public final void setGlobalAttributes(GlobalAttrInfo globals) {
        this.globals_ = globals;
        if (globals_ != null) {
            this.remoteAllowed_ = globals_.allowRemoteMediaServers;
            this.isNDMPAllowed_ = globals_.allowNDMP;
        }
    }

    public void setHostGenderInfo(HostGenderInfo info) {
        hostGenderInfo_ = info;
    }

    public void setNBConfigurationData(NBConfigurationInfo data) {
        nbConfigurationData_ = data;
    }

    public void setValidSUTypes(StorageUnitType[] suTypes) {
        this.validSUTypes_ = suTypes;
    }

    /**
     * Every constructor calls this right after super, so the inherited debug header is set before
     * the first message.
     */
    private void init() {
        debugHeader_ = "ICACHE.MasterServerInfo-> ";
        debugPrint("init(): MasterServerInfo created");
    }

    /**
     * Always null for this class.
     */
    @Override
    public String getKey() {
        return null;
    }

}
