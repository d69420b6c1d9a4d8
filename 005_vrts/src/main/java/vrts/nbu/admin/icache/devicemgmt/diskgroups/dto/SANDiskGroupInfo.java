/*
 * Holds one disk group's values. The name is fixed by the constructor, and every other field
 * starts at its Java default (0, false or null) until a setter is called, so readers must allow
 * for a null media server list, property list and server type.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.util.Properties;

/**
 * A SAN disk group as the disk service reports it: name, sizes,
 * availability, connectivity, media servers, server type and properties.
 */
public class SANDiskGroupInfo {

    private String name;
    /**
     * rawSize and usableSize are set independently; nothing here keeps usableSize at or below
     * rawSize.
     */
    private long rawSize;
    private long usableSize;
    private boolean available;
    private boolean connected;
    /**
     * The setter stores the array reference itself and the getter returns it, so later changes to
     * that array by either side show up in this object.
     */
    private String[] mediaServerList;
    private Properties propertyList;
    private String serverType;

    public SANDiskGroupInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getRawSize() {
        return rawSize;
    }

    public void setRawSize(long rawSize) {
        this.rawSize = rawSize;
    }

    public long getUsableSize() {
        return usableSize;
    }

    public void setUsableSize(long usableSize) {
        this.usableSize = usableSize;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String[] getMediaServerList() {
        return mediaServerList;
    }

    public void setMediaServerList(String[] mediaServerList) {
        this.mediaServerList = mediaServerList;
    }

    public Properties getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(Properties propertyList) {
        this.propertyList = propertyList;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

} // SANDiskGroupInfo
