package vrts.nbu.admin;

import vrts.shared.utilities.SharedUtil;

/**
 * Describes "virtual" Storage server types.
 * Contains device-type value and <code>storageServerType</code> which is a
 *  string with openstorage server name.
 */
public class StorageServerType implements LocalizedConstants {
    String localizedName;
    int deviceType;
    String storageServerType;
    boolean wormCapable;

    /**
     * Constructor
     *
     * @param name the localized name of the server type
     * @param dtype the device type of the server
     * @param stype the server type
     */
    public StorageServerType(String name, int dtype, String stype) {
        localizedName = name;
        deviceType = dtype;
        storageServerType = stype;
        wormCapable = false;
    }

    /**
     * Constructor
     *
     * @param name the localized name of the server type
     * @param dtype the device type of the server
     * @param stype the server type
     * @param wormCapable WORM capability on OST plugin
     */
    public StorageServerType(String name, int dtype, String stype, boolean wormCapable) {
        localizedName = name;
        deviceType = dtype;
        storageServerType = stype;
        this.wormCapable = wormCapable;
    }

    /** Gets this as a printable String */
    @Override
    public String toString() {
        // Third-party plugins show the OpenStorage label with their type. All others show the raw
        // type, which for cloud types keeps the "Cloud Storage (" wrapper that
        // getStorageServerType strips.
        if (isThirdPartyOSTPlugin()) {
            String[] parameters = {
                LB_OpenStorage_Type,
                storageServerType
            };

            return SharedUtil.format(vrts.nbe.LocalizedConstants.FMT_Server_Name_Type, parameters);
        } else {
            return storageServerType;
        }
    }

    /**
     * Checks whether this device type corresponds to a third-party plugin.
     * 
     * @return <code>true</code> if this device type corresponds to a third-party plugin, else <code>false</code>
     */
    private boolean isThirdPartyOSTPlugin() {
        // AdvancedDisk, PureDisk and cloud types can share device type 6 but are not labelled as
        // third-party plugins. A null storageServerType throws NullPointerException here.
        return (deviceType == 6 && !storageServerType.equals("AdvancedDisk")
                && !storageServerType.startsWith("PureDisk") && !storageServerType.startsWith("Cloud Storage ("));
    }

    /**
     * returns the device type of the server
     *
     * @return int the device type of the server
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * sets the device type of the storage server
     *
     * @param deviceType the device type of the server
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Gets the server type; for cloud storage types the text inside
     * "Cloud Storage (...)" is returned.
     *
     * @return the server type of the server
     */
    public String getStorageServerType() {
        if(storageServerType.startsWith("Cloud Storage (")) {
            // Drops the prefix and the final character: "Cloud Storage (X)" gives "X".
            return storageServerType.substring("Cloud Storage (".length(), storageServerType.length() - 1); 
        }
        return storageServerType;
    }

    /**
     * sets the server type of the server
     *
     * @param storageServerType the server type of the server
     */
    public void setStorageServerType(String storageServerType) {
        this.storageServerType = storageServerType;
    }

    /**
     * Two instances are equal when their server types are equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean returnValue = (obj == this) ? true : false;
        
        if(returnValue == false) {
            if (obj instanceof StorageServerType) {
                StorageServerType stsType = (StorageServerType) obj;
                // Only storageServerType is compared. Name, device type and WORM flag are ignored,
                // which keeps this consistent with hashCode.
                returnValue = storageServerType.equals(stsType.storageServerType);
            }
        }
        return returnValue;
    }

    @Override
    public int hashCode() {
        return storageServerType.hashCode();
    }

    /**
     * @return whether the OST plugin is WORM capable
     */
    public boolean isWormCapable() {
        return wormCapable;
    }

    /**
     * @param wormCapable WORM capability on OST plugin
     */
    public void setWormCapable(boolean wormCapable) {
        this.wormCapable = wormCapable;
    }

}
