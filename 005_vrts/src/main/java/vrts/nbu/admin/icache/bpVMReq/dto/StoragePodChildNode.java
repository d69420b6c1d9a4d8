/*
 * Holds a datastore cluster's name, capacity, free space and DRS flag as plain settable values, as
 * a child node through ESXServerInfo.ChildNode.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A VMware datastore cluster (storage pod) node of the vCenter/ESX tree
 * that bpVMreq returns.
 */
public class StoragePodChildNode extends ESXServerInfo.ChildNode {

    private String name;
    private long capacity;
    private long freeSpace;
    /**
     * False until setDrsEnabled is called, like the long fields that stay 0 until set.
     */
    private boolean drsEnabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public boolean isDrsEnabled() {
        return drsEnabled;
    }

    public void setDrsEnabled(boolean drsEnabled) {
        this.drsEnabled = drsEnabled;
    }

} // StoragePodChildNode
