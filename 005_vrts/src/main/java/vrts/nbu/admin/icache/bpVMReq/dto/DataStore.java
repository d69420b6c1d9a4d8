/*
 * Holds the properties of one datastore as plain settable values, with no constructor of its own
 * and no logic, as a child node through ESXServerInfo.ChildNode.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A VMware datastore node of the vCenter/ESX tree that bpVMreq returns:
 * name, type, free space, capacity, block size and physical device.
 */
public class DataStore extends ESXServerInfo.ChildNode {

    private String name;
    private String type;
    /**
     * The long fields stay 0 until their setters are called.
     */
    private long freeSpace;
    /**
     * The only size whose unit the name states, megabytes; freeSpace and blockSize carry no unit
     * here.
     */
    private long capacityInMBytes;
    private long blockSize;
    private String physicalDevice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setCapacityInMBytes(long capacityInMBytes) {
        this.capacityInMBytes = capacityInMBytes;
    }

    public long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public String getPhysicalDevice() {
        return physicalDevice;
    }

    public void setPhysicalDevice(String physicalDevice) {
        this.physicalDevice = physicalDevice;
    }

} // DataStore
