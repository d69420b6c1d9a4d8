/*
 * Describes one disk volume: its name, id and type, raw and usable sizes, replication and mirror
 * roles, state codes, storage and media server names, cloud region data, transfer drives and
 * free-form key/value properties. Apart from the fields set by the three-argument constructor, it
 * is a plain holder filled through setters. equals needs both id and name to match, while
 * compareTo sorts by name alone through AlphaNumericComparator, so the two can disagree for
 * volumes that share a name but have different ids. Capacity counts as unknown when either size
 * holds Long.MAX_VALUE.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

import vrts.shared.utilities.AlphaNumericComparator;

public class DiskVolumeInfo implements Comparable<DiskVolumeInfo> {
	private String m_name;
	private String m_id;
	private int m_type;
	private long m_usableSize;
	private long m_rawSize;
	/**
	 * The replication and mirror roles are independent flags, and nothing here keeps them mutually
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
	private long flags;
	private String m_storageServerType;
	private String m_storageServerName; 
	private String m_mediaServerName;
	/**
	 * The tdOn, operation, state, networkOn and localCacheOn codes are stored as the given ints,
	 * with no meaning mapped to them in this class.
	 */
	private int m_tdOn;
	private int m_operation;
	private int m_state;
	private int m_networkOn;
	private int m_localCacheOn;
	private String m_region;
	private String m_regionUrl;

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
	 * Like editable and otherProperties below, this field is package-private, so classes in this
	 * package can reach it directly as well as through its accessors.
	 */
	ArrayList<String> m_transferDriveList;
	
	/**
	 * Leaves name, id and type unset (null, null and 0). The name can be set later with setName,
	 * but id and type have no setters, so only the three-argument constructor sets them.
	 */
	public DiskVolumeInfo() {
		
	}

	public String getStorageServerType() {
		return m_storageServerType;
	}

	public void setStorageServerType(String storageServerType) {
		this.m_storageServerType = storageServerType;
	}

	public String getStorageServerName() {
		return m_storageServerName;
	}

	public void setStorageServerName(String storageServerName) {
		this.m_storageServerName = storageServerName;
	}
	
	public int getTdOn() {
		return m_tdOn;
	}

	public void setTdOn(int tdOn) {
		this.m_tdOn = tdOn;
	}

	public int getOperation() {
		return m_operation;
	}

	public void setOperation(int operation) {
		this.m_operation = operation;
	}

	public int getState() {
		return m_state;
	}

	public void setState(int state) {
		this.m_state = state;
	}

	public int getNetworkOn() {
		return m_networkOn;
	}

	public void setNetworkOn(int networkOn) {
		this.m_networkOn = networkOn;
	}

	public int getLocalCacheOn() {
		return m_localCacheOn;
	}

	public void setLocalCacheOn(int localCacheOn) {
		this.m_localCacheOn = localCacheOn;
	}

	public ArrayList<String> getTransferDriveList() {
		return m_transferDriveList;
	}

	public void setTransferDriveList(ArrayList<String> mTransferDriveList) {
		this.m_transferDriveList = mTransferDriveList;
	}

	/**
	 * Volumes start out editable unless setEditable(false) is called.
	 */
	boolean editable=true;
	Vector<DiskVolumeProperty> otherProperties;

	public String[] getReplicationTargetSTS() {
		return replicationTargetSTS;
	}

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
	
	/**
	 * Holds only the last result of isUnKnownCapacity, and nothing else in this class reads it.
	 */
	private boolean isUnKnownCapacity = false;

	public DiskVolumeInfo(String name, String id, int type) {
		m_name = name;
		m_id = id;
		m_type = type;
	}

	public String getName() {
		return m_name;
	}

	public String getID() {
		return m_id;
	}

	public int getType() {
		return m_type;
	}

	public long getUsableSize() {
		return m_usableSize;
	}

	public void setUsableSize(long usableSize) {
		m_usableSize = usableSize;
	}

	public long getRawSize() {
		return m_rawSize;
	}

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
	 * Works the answer out again on every call, so a size changed through a setter takes effect at
	 * once. For example, a raw size of Long.MAX_VALUE with a usable size of 100 still gives true.
	 */
	public boolean isUnKnownCapacity() {
		// a size of Long.MAX_VALUE marks a capacity that is not known
		if(m_usableSize == 0x7fffffffffffffffL 
        || m_rawSize == 0x7fffffffffffffffL){
			isUnKnownCapacity = true;
		}else{
			isUnKnownCapacity = false;
		}
		return isUnKnownCapacity;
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
	 * Only id and name take part. Type, sizes, flags and state are ignored, so volumes that differ
	 * only in those compare equal. The argument's name is read directly and must be non-null;
	 * the ids may be null.
	 */
	public boolean equals(Object obj){
		if(obj == null || !(obj instanceof DiskVolumeInfo)){
			return false;
		}
		DiskVolumeInfo volume = (DiskVolumeInfo)obj;
		if (!Objects.equals(volume.m_id, m_id) || !volume.m_name.equals(m_name))
			return false;
		return true;
	}
	
	/**
	 * The nested class is static, so the returned property holds no link to this volume. It is not
	 * added to otherProperties; the caller has to do that.
	 */
	public DiskVolumeProperty getDiskVolumePropertyInstance(String key, String value){
		return new DiskVolumeProperty(key, value);	
	}

	/**
	 * A mutable key/value pair, whose key and value can both be changed after creation.
	 */
	static public class DiskVolumeProperty {
		private String key;
		private String value;

		public DiskVolumeProperty(String key, String value) {
			this.key = key;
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
		return AlphaNumericComparator.INSTANCE.compare(this.m_name, o.m_name);
	}
}
