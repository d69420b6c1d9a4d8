package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

public class VolumeHostInfo {
    /** The hostname_ field is the name of the host for this data.
     */
    private String hostname_;
    /** The volumeInfo_ is the list of volume IDs and serial numbers
     *  for this host.
     */
    private VolumeInfo volumeInfo_[];
    /**
     * Each array has its own lock, so access to one list never blocks the others. The lock covers
     * only reading or replacing the reference, not the array contents.
     */
    private Object volumeInfoLock_ = new Object();
    /** The volumePoolInfo_ is a list of volume pools configured for
     *  this host.
     */
    private VolumePoolInfo volumePoolInfo_[];
    private Object volumePoolInfoLock_ = new Object();
    /** The volumeGroupInfo_ is a list of volumes which are believed by NBU
     *  to be co-located in a common robot.
     */
    private VolumeGroupInfo volumeGroupInfo_[];
    private Object volumeGroupInfoLock_ = new Object();

    /** Constructor
     *  @param hostname the hostname whose data is represented by this class.
     */
    public VolumeHostInfo(String hostname) {
	this.hostname_ = hostname;
	this.init();
    }

    /**
     * Sets all the data fields in this object to default values.
     */
    protected void init() {
	// Volume info starts as an empty array, but pool and group info start as null. Callers must
	// handle null for those two until they are set.
	this.volumeInfo_ = new VolumeInfo[0];
	this.volumePoolInfo_ = null;
	this.volumeGroupInfo_ = null;
    }

    public String getHostname() {
	return hostname_;
    }

    /**
     * Returns the stored array itself, not a copy. Changes made to its elements are seen by every
     * holder of the reference.
     */
    public VolumeInfo[] getVolumeInfo() {
	synchronized( volumeInfoLock_) {
	    return volumeInfo_;
	}
    }
    public VolumePoolInfo[] getVolumePoolInfo() {
	synchronized( volumePoolInfoLock_) {
	    return volumePoolInfo_;
	}
    }
    public VolumeGroupInfo[] getVolumeGroupInfo() {
	synchronized( volumeGroupInfoLock_) {
	    return volumeGroupInfo_;
	}
    }
    /**
     * Stores the caller's array as given, without copying. A later change by the caller shows up
     * here.
     */
    public void setVolumeInfo(VolumeInfo[] volumeInfo) {
	synchronized( volumeInfoLock_) {
	    volumeInfo_ = volumeInfo;
	}
    }

    public void setVolumePoolInfo(VolumePoolInfo[] volumePoolInfo) {
	synchronized( volumePoolInfoLock_) {
	    volumePoolInfo_ = volumePoolInfo;
	}
    }
    public void setVolumeGroupInfo(VolumeGroupInfo[] volumeGroupInfo) {
	synchronized( volumeGroupInfoLock_) {
	    volumeGroupInfo_ = volumeGroupInfo;
	}
    }
}
