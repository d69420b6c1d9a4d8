package vrts.shared;

import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.ChildNode;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.shared.utilities.SharedUtil;

/**
 * One virtual disk row of the restore wizards' storage destination tables: the disk's name,
 * size and path and the datastore chosen for it.
 */
public class VmdkTableRowData {

    private String vmdkName;

    private String displaySize;

    private String vmdkFullPath;

    private ChildNode dataStore;

    private String bmrConfigDetails;

    private String diskSize;

    private String diskUsedSpace;

    private RestoreInfoObject restoreInfoObject;

    /** A disk from the backup image: its name, size as shown (for example "10 GB") and path. */
    public VmdkTableRowData(String vmdkName, String displaySize, String vmdkFullPath, ChildNode dataStore) {
        this.vmdkName = vmdkName;
        this.displaySize = displaySize;
        this.vmdkFullPath = vmdkFullPath;
        this.dataStore = dataStore;
    }

    /**
     * A disk from a bare metal restore configuration, given as its ':'-separated details whose
     * first field is the disk name.
     */
    public VmdkTableRowData(String bmrConfigDetails, ChildNode dataStore) {
        this.bmrConfigDetails = bmrConfigDetails;
        this.dataStore = dataStore;
        if (bmrConfigDetails != null) {
            int colon = bmrConfigDetails.indexOf(':');
            this.vmdkName = colon >= 0 ? bmrConfigDetails.substring(0, colon) : bmrConfigDetails;
        }
        this.vmdkFullPath = this.vmdkName;
    }

    public String getVMDKName() {
        return vmdkName;
    }

    public String getVMDKFullPath() {
        return vmdkFullPath;
    }

    /** The size in MB, from the shown size (or the disk size when there is none). */
    public double getVMDKSize() {
        String s = displaySize != null ? displaySize : diskSize;
        return SharedUtil.getSizeInBytes(s) / (1024.0 * 1024.0);
    }

    public ChildNode getDataStore() {
        return dataStore;
    }

    public void setDataStore(ChildNode dataStore) {
        this.dataStore = dataStore;
    }

    public String getBmrConfigDetails() {
        return bmrConfigDetails;
    }

    public String getDiskSize() {
        return diskSize;
    }

    public void setDiskSize(String diskSize) {
        this.diskSize = diskSize;
    }

    public String getDiskUsedSpace() {
        return diskUsedSpace;
    }

    public void setDiskUsedSpace(String diskUsedSpace) {
        this.diskUsedSpace = diskUsedSpace;
    }

    /** The restore object of the disk, or null. */
    public RestoreInfoObject getRestoreInfoObject() {
        return restoreInfoObject;
    }

    public String toString() {
        return vmdkName == null ? "" : vmdkName;
    }
}
