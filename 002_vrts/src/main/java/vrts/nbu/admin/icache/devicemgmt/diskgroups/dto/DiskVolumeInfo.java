/*
 * Holds the description of one disk volume: its identity (name, id, type), sizes, replication role
 * flags, storage and media server names, WORM lock bounds and a list of extra key/value
 * properties. Callers fill it through setters and read it back through getters, and no method here
 * derives one stored field from another. Equality uses id and name together, while ordering and
 * hashing use the name alone. The nested DiskVolumeProperty carries the extra key/value pairs.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

import vrts.shared.utilities.AlphaNumericComparator;

public class DiskVolumeInfo implements Comparable<DiskVolumeInfo>{

	/**
	 * Name is the only field used by equals, compareTo and hashCode all together, so changing it
	 * while the object sits in a hashed or sorted collection moves it out of place.
	 */
	private String m_name;
	/**
	 * Set only through the three-argument constructor and compared in equals.
	 */
	private String m_id;
	private int    m_type;
	/**
	 * A value of Long.MAX_VALUE here or in m_rawSize makes isUnKnownCapacity report true.
	 */
	private long   m_usableSize;
	private long   m_rawSize;
	/**
	 * These five role flags are independent booleans and nothing in this class keeps them mutually
	 * exclusive.
	 */
	private boolean replicationSource;
	private boolean replicationTarget;
	private boolean primary;
	private boolean mirror;
	private boolean independentMirror;
	private String[] replicationTargetSTS;
	private boolean isSnapshotEnabled;
	private boolean volumeDeleted;
	/**
	 * Kept exactly as given and never decoded into the boolean fields by this class.
	 */
	private long flags;
	private String m_storageServerType;
	private String m_storageServerName;
	private String m_mediaServerName;
	private int    m_tdOn;
	private int     m_operation;
	private int     m_state;
	private int     m_networkOn;
	private int     m_localCacheOn;
	private String m_region;
	private String m_regionUrl;
	/**
	 * Overwritten on every isUnKnownCapacity call, so the stored value reflects only the sizes at
	 * the last call.
	 */
	private boolean isUnKnownCapacity = false;
	private boolean wormCapable;
	/**
	 * The minimum and maximum are stored as given and never checked against each other here.
	 */
	private long wormLockMinTime;
	private long wormLockMaxTime;
	/**
	 * Package-private and null until setTransferDriveList is called.
	 */
	ArrayList<String> m_transferDriveList;

	public String getRegionUrl() {
		return m_regionUrl;
	}

	public void setRegionUrl(String m_regionUrl) {
		this.m_regionUrl = m_regionUrl;
	}

	public String getRegion() {
		return m_region;
	}
	public void setRegion(String region) {
		this.m_region = region;
	}

	public String getMediaServerName() {
		return m_mediaServerName;
	}
	public void setMediaServerName(String mMediaServerName) {
		this.m_mediaServerName = mMediaServerName;
	}
	public void setName(String mName) {
		this.m_name = mName;
	}

	/**
	 * Leaves name and id null, and id has no setter. hashCode needs setName first.
	 */
	public DiskVolumeInfo() {
	}
	
	/**
	 * @return the m_storageServerType
	 */
	public String getStorageServerType() {
		return m_storageServerType;
	}
	
	/**
	 * @param storageServerType the m_storageServerType to set
	 */
	public void setStorageServerType(String storageServerType) {
		this.m_storageServerType = storageServerType;
	}
	
	/**
	 * @return the m_storageServerName
	 */
	public String getStorageServerName() {
		return m_storageServerName;
	}

	/**
	 * @param storageServerName the m_storageServerName to set
	 */
	public void setStorageServerName(String storageServerName) {
		this.m_storageServerName = storageServerName;
	}
	/**
	 * @return the m_tdOn
	 */
	public int getTdOn() {
		return m_tdOn;
	}

	/**
	 * @param tdOn the m_tdOn to set
	 */
	public void setTdOn(int tdOn) {
		this.m_tdOn = tdOn;
	}
	/**
	 * @return the m_operation
	 */
	public int getOperation() {
		return m_operation;
	}

	/**
	 * @param operation the m_operation to set
	 */
	public void setOperation(int operation) {
		this.m_operation = operation;
	}
	/**
	 * @return the m_state
	 */
	public int getState() {
		return m_state;
	}

	/**
	 * @param state the m_state to set
	 */
	public void setState(int state) {
		this.m_state = state;
	}
	/**
	 * @return the m_networkOn
	 */
	public int getNetworkOn() {
		return m_networkOn;
	}

	/**
	 * @param networkOn the m_networkOn to set
	 */
	public void setNetworkOn(int networkOn) {
		this.m_networkOn = networkOn;
	}
	/**
	 * @return the m_localCacheOn
	 */
	public int getLocalCacheOn() {
		return m_localCacheOn;
	}

	/**
	 * @param localCacheOn the m_localCacheOn to set
	 */
	public void setLocalCacheOn(int localCacheOn) {
		this.m_localCacheOn = localCacheOn;
	}
	/**
	 * @return the m_transferDriveList
	 */
	public ArrayList<String> getTransferDriveList() {
		return m_transferDriveList;
	}
  
	/**
	 * @param mTransferDriveList the m_transferDriveList to set
	 */
	public void setTransferDriveList(ArrayList<String> mTransferDriveList) {
		// Stores the caller's list reference, so later changes the caller makes to that list show
		// through getTransferDriveList.
		this.m_transferDriveList = mTransferDriveList;
	}  
    
    /**
     * Defaults to true for both constructors until setEditable changes it.
     */
    boolean editable = true;
    /**
     * Null until setOtherProperties is called, and getDiskVolumePropertyInstance does not add to
     * it.
     */
    Vector<DiskVolumeProperty> otherProperties;
    /**
     * The only way to set id and type, since neither has a setter.
     */
    public DiskVolumeInfo(String name, String id, int type) {
        m_name = name;
        m_id = id;
        m_type = type;   
    }
    public String getName() { return m_name; }
    public String getID() { return m_id; } 
    
    public int getType() { return m_type; }
    
    /**
     * @return the m_usableSize
     */
    public long getUsableSize() {
        return m_usableSize;
    }
    /**
     * @param usableSize the m_usableSize to set
     */
    public void setUsableSize(long usableSize) {
        m_usableSize = usableSize;
    }
    /**
     * @return the m_rawSize
     */
    public long getRawSize() {
        return m_rawSize;
    }
    /**
     * @param rawSize the m_rawSize to set
     */
    public void setRawSize(long rawSize) {
        m_rawSize = rawSize;
    }
    
    public boolean isSnapShotEnabled() {
		return isSnapshotEnabled;
	}

	public void setSnapShotEnabled(boolean isSnapshotEnabled) {
		this.isSnapshotEnabled = isSnapshotEnabled;
	}
	
	/**
	 * @return true if the usable or raw size is reported as Long.MAX_VALUE
	 */
	public boolean isUnKnownCapacity() {
		// Long.MAX_VALUE acts as the marker for a size that cannot be reported.
		final long cloudStorageSize = Long.MAX_VALUE;
		// Either size alone is enough: with usable size Long.MAX_VALUE and raw size 500 the result
		// is true, and with both at 500 it is false.
		if(m_usableSize == cloudStorageSize || m_rawSize == cloudStorageSize) {
			isUnKnownCapacity = true;
		} else {
			isUnKnownCapacity = false;
		}
		return isUnKnownCapacity;

	}
	/**
	 * @return the wormCapable
	 */
	public boolean isWormCapable() {
		return wormCapable;
	}

	/**
	 * @param wormCapable the wormCapable to set
	 */
	public void setWormCapable(boolean wormCapable) {
		this.wormCapable = wormCapable;
	}

	public long getWormLockMinTime() {
		return wormLockMinTime;
	}

	public void setWormLockMinTime(long wormLockMinTime) {
		this.wormLockMinTime = wormLockMinTime;
	}

	public long getWormLockMaxTime() {
		return wormLockMaxTime;
	}

	public void setWormLockMaxTime(long wormLockMaxTime) {
		this.wormLockMaxTime = wormLockMaxTime;
	}

	public long getFlags() {
		return flags;
	}

	public void setFlags(long flags) {
		this.flags = flags;
	}
    
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public Vector<DiskVolumeProperty> getOtherProperties() {
		return otherProperties;
	}

	public void setOtherProperties(Vector<DiskVolumeProperty> otherProperties) {
		this.otherProperties = otherProperties;
	}

	/**
	 * Two equal volumes always share a name, so the name-only hashCode stays consistent with this
	 * method.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Both id and name must match, with null values compared safely, while a null argument
		// returns false.
		if(obj == null || !(obj instanceof DiskVolumeInfo))
			return false;
		else
		{
			DiskVolumeInfo volume = (DiskVolumeInfo)obj;
			if (Objects.equals(volume.m_id, this.m_id) && Objects.equals(volume.m_name, this.m_name))
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Builds a detached property holding the given pair; the caller must put it into a vector and
	 * pass that to setOtherProperties to attach it to a volume.
	 */
	public DiskVolumeProperty getDiskVolumePropertyInstance(String name, String value){
		return new DiskVolumeProperty(name, value);
	}
	
	/**
	 * Static, so an instance holds no reference to any DiskVolumeInfo and can be created on its
	 * own.
	 */
	public static class DiskVolumeProperty{
		private String key;
		private String value;

		public DiskVolumeProperty(String name, String value){
			this.key = name;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
	
	@Override
	public int compareTo(DiskVolumeInfo o) {
		// Only names are compared, so two volumes with the same name and different ids compare as
		// 0 even though equals returns false for them.
		return AlphaNumericComparator.INSTANCE.compare(this.m_name, o.m_name);
	}
	
	@Override
	public int hashCode() {
		return this.m_name.hashCode();
	}

	public String[] getReplicationTargetSTS() {
		return replicationTargetSTS;
	}

	/**
	 * Stores the array reference itself, with no copy made.
	 */
	public void setReplicationTargetSTS(String[] replicationTargetSTS) {
		this.replicationTargetSTS = replicationTargetSTS;
	}

	public boolean isReplicationSource() {
		return replicationSource;
	}

	public void setReplicationSource(boolean replicationSource) {
		this.replicationSource = replicationSource;
	}

	public boolean isReplicationTarget() {
		return replicationTarget;
	}

	public void setReplicationTarget(boolean replicationTarget) {
		this.replicationTarget = replicationTarget;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public boolean isMirror() {
		return mirror;
	}

	public void setMirror(boolean mirror) {
		this.mirror = mirror;
	}

	public boolean isIndependentMirror() {
		return independentMirror;
	}

	public void setIndependentMirror(boolean independentMirror) {
		this.independentMirror = independentMirror;
	}

	public boolean isVolumeDeleted() {
		return volumeDeleted;
	}

	public void setVolumeDeleted(boolean volumeDeleted) {
		this.volumeDeleted = volumeDeleted;
	}
}
