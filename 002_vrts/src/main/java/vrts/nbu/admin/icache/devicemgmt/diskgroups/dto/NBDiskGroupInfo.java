package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.shared.utilities.AlphaNumericComparator;

public class NBDiskGroupInfo extends DiskGroup implements Comparable<NBDiskGroupInfo>{

    /**
     * getStatusString maps only these two codes; every other status reads as Unknown.
     */
    private static final int DSM_DG_STATE_UP = 2;
    private static final int DSM_DG_STATE_DOWN = 3;
    /**
     * Each DSM_DG flag is a single distinct bit, so getBoolean tests exactly one capability.
     */
    private static final int DSM_DG_FLAG_LIFE_CYCLE = 0x00000400;
    private static final int DSM_DG_FLAG_CAPMGT_RETENTION = 0x00020000;
    private static final int DSM_DG_FLAG_CAPMGT_JOBQ = 0x00040000;
    public static final int DSM_DG_FLAG_SNAPSHOT = 0x00800000;
    public static final int DSM_DG_FLAG_PRIMARY = 0x00400000;
    public static final int DSM_DG_FLAG_MIRROR = 0x01000000;
    public static final int DSM_DG_FLAG_REPLICATION_SOURCE = 0x02000000;
    public static final int DSM_DG_FLAG_REPLICATION_DESTINATION = 0x04000000;
    public static final int DSM_DG_FLAG_INDEPENDENT_COPY = 0x08000000;
    public static final int DSM_DG_FLAG_EXT_TARGETED_REPLICATION = 0x00000002;
    public static final long WORM_CAPABLE = 0x00000010;
    /**
     * Distinct single bits, so several of these conditions can be combined with OR in one value.
     */
    public static final int NBSL_REPLICATION_PROPERTIES_CHANGED = 0x01;
    public static final int NBSL_REPLICATION_TOPOLOGY_CHANGED = 0x02;
    public static final int NBSL_REPLICATION_PROPERTIES_INCONSISTENT = 0x04;
    public static final int NBSL_REPLICATION_VOLUME_DELETED = 0x08;
    public static final int NBSL_REPLICATION_INCONSISTENT_SNAPSHOT_MIRROR = 0x10;
    
    private int m_highWaterMark;
    private int m_maxIOStreams;
    private int m_lowWaterMark;
    private String m_comment;
    private long m_usedSpace;
    private int m_status;
    private boolean m_isSnapShotEnabled;
    boolean replicationSource;
    boolean replicationTarget;
    boolean primary;
    boolean mirror;
    boolean independentCopy;
    boolean replicationPropertiesChanged;
    boolean replicationTopologyChanged;
    boolean propertiesInconsistent;
    boolean replicationVolumeDeleted;
    boolean inconsistentSnapshotMirror;
    boolean targetedReplication;
    boolean isUnKnownCapacity = false;
    long flags;
    long extFlags;
    private StorageServerInfo[] storageServerList;
    private boolean wormCapable = false;

	/**
     * Constructor
     */
    public NBDiskGroupInfo (String name)
    {
        // Sets the name only, so status, sizes and flags keep their defaults until set.
        m_name = name;
    }

    
    /**
     * @return disk group comment
     */
    public String getComment()
    {
        return m_comment;
    }

    
    /**
     * @return disk group high water mark value
     */
    public int getHighWaterMark()
    {
        return m_highWaterMark;
    }

    
    /**
     * @return disk group value for max number of concurrent io streams
     */
    public int getMaxIOStreams()
    {
        return m_maxIOStreams;
    }
    
    
    /**
     * @return disk group low water mark value
     */
    public int getLowWaterMark()
    {
        return m_lowWaterMark;
    }
    
    
    /**
     * @return simple status value for the disk group, ie, up or down
     */
    public int getStatus()
    {
        return m_status;
    }
    
    
    /**
     * @return string describing status of the disk group. The value returned 
     * will be one of: Unknown, Up or Down
     */
    public String getStatusString()
    {
        // Any status other than the up and down codes, including 0, yields Unknown.
        if (m_status == DSM_DG_STATE_UP)
            return LocalizedConstants.ST_Up;
        else if (m_status == DSM_DG_STATE_DOWN)
            return LocalizedConstants.ST_Down;
            
        return LocalizedConstants.ST_Unknown;
    }    
    
    
    /**
     * @return value describing amount of space used on the disk group
     */
    public long getUsedSpace()
    {
        return m_usedSpace;
    }
    
    
    /**
     * @return value describing amount of space available on the disk group
     */
    public long getAvailableSpace()
    {
        // Clamped so over-reported use never shows negative space: usable 100 and used 120 give 0,
        // not -20.
        long availableSpace = m_usableSize - m_usedSpace;
        if (availableSpace < 0)
            availableSpace = 0;
            
        return availableSpace;
    }
    
    
    /**
     * @return value describing percentage of disk group filled up with disk
     * images
     */
    public float getPercentageFull()
    {
        float percentFull = 0;
        // Division is done in double to avoid integer truncation: used 250 of 1000 gives 25.0. A
        // usable size of 0 or less gives 0. The result can exceed 100, since 120 of 100 gives
        // 120.0.
        if (m_usableSize > 0)
            percentFull = (float)(((double)m_usedSpace / m_usableSize) * 100.0d);
            
        return percentFull;
    }
    
    
    /**
     * @return true if the the disk group status is Up 
     */
    public boolean isNBDGUp()
    {
        boolean upStatus = true;
        if (m_status == DSM_DG_STATE_UP)
            return true;
            
        return false;
    }
        
    
    /**
     * @return true if the the disk group is an advanced disk type, 
     * false otherwise
     */
    public boolean isAdvancedDisk()
    {
        // Exact match only, unlike isPureDisk's prefix test. A null m_serverType throws
        // NullPointerException.
        if (m_serverType.equals("AdvancedDisk"))
            return true;
            
        return false;
    }
    
    
  /**
     * @return true if the the disk group is an puredisk type, 
     * false otherwise
     */
    public boolean isPureDisk()
    {
        // A prefix match, so any server type beginning with PureDisk counts.
        if (m_serverType.startsWith("PureDisk"))
            return true;
            
        return false;
    }
    
 /**
     * @return always true
     */
    public boolean isOpenStorageType()
    {
        
            return true;
    }
    
 /**
     * @return true if the the disk group is an advanced disk or puredisk type, or its
     * first storage server is cloud enabled or of Scalable Dedup type,
     * false otherwise
     */
    public boolean isThirdPartyOSType()
    {
        // && binds tighter than ||, so each storage-server clause carries its own null and empty
        // guard. Only the first storage server is consulted. m_serverType must be non-null or this
        // throws NullPointerException.
        if (m_serverType.equals("AdvancedDisk") || m_serverType.startsWith("PureDisk") || storageServerList !=null && storageServerList.length > 0 && storageServerList[0].isCloudEnabled() 
        		|| storageServerList !=null && storageServerList.length > 0 && storageServerList[0].isScalableDedupType())
            return true;
            
        return false;
    }
    
 /**
     * @return true if the the disk group is a cloud type
     * false otherwise
     */
    public boolean isCloudEnabled()
    {   
        if (storageServerList != null && storageServerList.length > 0 && storageServerList[0].isCloudEnabled())
            return true;

        return false;
    }
 
    /**
     * @return true if the first storage server of the disk group is of dedup type,
     * false otherwise
     */
    public boolean isCloudSureScale()
    {
        if (storageServerList != null && storageServerList.length > 0 && storageServerList[0].isDedupType())
            return true;
            
        return false;
    }
/**
     * @return true if the the disk group is an SureScale (crypt) type, 
     * false otherwise
     */
    public boolean isSureScale()
    {
        // Only these two exact names qualify, so no other variants are matched.
        if (m_serverType.equals("SureScale") ||
     		   m_serverType.equals("SureScale_crypt"))
            return true;
            
        return false;
    }
    
    /**
     * Set disk group comment
     * @param comment
     */
    public void setComment(String comment)
    {
        m_comment = comment;
    }
    
    
    /**
     * Set high water mark value for disk group
     * @param waterMark
     */
    public void setHighWaterMark(int waterMark)
    {
        m_highWaterMark = waterMark;
    }
    
    
    /**
     * Set max IO streams value for Disk group
     * @param maxIOStreams
     */
    public void setMaxIOStreams (int maxIOStreams)
    {
        m_maxIOStreams = maxIOStreams;
    }
    
    
    /**
     * Set low water mark value disk group
     * @param waterMark
     */
    public void setLowWaterMark (int waterMark)
    {
        m_lowWaterMark = waterMark;
    }

    
    /**
     * Set status for disk group
     * @param status
     */
    public void setStatus (int status)
    {
        m_status = status;
    }
    
    
    /**
     * Set amount of space used up in the disk group
     * @param space
     */
    public void setUsedSpace (long space)
    {
        m_usedSpace = space;
    }
    
    @Override
    public String toString ()
    {
        return m_name;
    }


	public StorageServerInfo[] getStorageServerList() {
		return storageServerList;
	}


	public void setStorageServerList(StorageServerInfo[]storageServerList) {
		this.storageServerList = storageServerList;
	}


	/**
	 * Lists count as changed when their sizes differ, or when an entry here is absent from the
	 * other list. Order is ignored, and each entry here is looked up in the other list one way
	 * only.
	 */
	public boolean isMediaServerListChanged(NBDiskGroupInfo dg) {
		boolean result = false;
		if (getNumberOfMediaServers()==dg.getNumberOfMediaServers()) {
			for (int ndx1=0;ndx1<getNumberOfMediaServers();ndx1++) {
				boolean found = false;
				for (int ndx2=0;ndx2<dg.getNumberOfMediaServers()&&!found;ndx2++) {
					if (getMediaServerList()[ndx1].equals(dg.getMediaServerList()[ndx2])) {
						found = true;
					}						
				}
				if (!found) {
					result = true;
					break;
				}
			}
		} else {
			result = true;
		}
		return result;	
	}
	
 /**
     * @return true if the the disk group has life cycle capability
     * false otherwise
     */
    public boolean isLifeCycleSupported()
    {
    	boolean l_blLifeCycle = false;
        long value = 0;
        // The flags property is parsed as a decimal string. A missing key leaves 0, so the
        // capability reads false. A non-numeric value throws NumberFormatException.
        if( m_propertyList.containsKey("DSM::flags") ) {
            value = Long.parseLong(((String) m_propertyList.get("DSM::flags")));
        }       
	    l_blLifeCycle = getBoolean(value, DSM_DG_FLAG_LIFE_CYCLE);            
        return l_blLifeCycle;
    }
    /**
     * @return true if the the disk group has capacity management based retention capability
     * false otherwise
     */
    public boolean isCapacityManagedRetentionSupported()
    {
    	boolean l_blCapMgtRetention = false;
        long value = 0;
        // Same parsing as for the life-cycle flag: a missing key gives false, and a non-numeric
        // value throws.
        if( m_propertyList.containsKey("DSM::flags") ) {
            value = Long.parseLong(((String) m_propertyList.get("DSM::flags")));
        }           
	    l_blCapMgtRetention = getBoolean(value, DSM_DG_FLAG_CAPMGT_RETENTION);
        return l_blCapMgtRetention;
    }
    
    /**
     * True only when every bit of the mask is set. The int mask widens to long, and every mask
     * passed here is positive, so no high bits are added by sign extension.
     */
    private boolean getBoolean(long flag, int bit){
    	return (flag & bit)==bit;
    }

    public boolean isSnapShotEnabled() {
		return m_isSnapShotEnabled;
	}

	public void setSnapShotEnabled(boolean snapShotEnabled) {
		this.m_isSnapShotEnabled = snapShotEnabled;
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


	public boolean isIndependentCopy() {
		return independentCopy;
	}


	public void setIndependentCopy(boolean independentCopy) {
		this.independentCopy = independentCopy;
	}
	
		
	public boolean isReplicationPropertiesChanged() {
		return replicationPropertiesChanged;
	}


	public boolean isReplicationTopologyChanged() {
		return replicationTopologyChanged;
	}


	public boolean isPropertiesInconsistent() {
		return propertiesInconsistent;
	}


	public boolean isReplicationVolumeDeleted() {
		return replicationVolumeDeleted;
	}


	public void setReplicationPropertiesChanged(boolean replicationPropertiesChanged) {
		this.replicationPropertiesChanged = replicationPropertiesChanged;
	}


	public void setReplicationTopologyChanged(boolean replicationTopologyChanged) {
		this.replicationTopologyChanged = replicationTopologyChanged;
	}


	public void setPropertiesInconsistent(boolean propertiesInconsistent) {
		this.propertiesInconsistent = propertiesInconsistent;
	}


	public void setReplicationVolumeDeleted(boolean replicationVolumeDeleted) {
		this.replicationVolumeDeleted = replicationVolumeDeleted;
	}

	public boolean isInconsistentSnapshotMirror() {
		return inconsistentSnapshotMirror;
	}


	public void setInconsistentSnapshotMirror(boolean inconsistentSnapshotMirror) {
		this.inconsistentSnapshotMirror = inconsistentSnapshotMirror;
	}
	
	
	public boolean isTargetedReplication() {
		return targetedReplication;
	}


	public void setTargetedReplication(boolean targetedReplication) {
		this.targetedReplication = targetedReplication;
	}


	

	public boolean isUnKnownCapacity() {
		final long cloudStorageSize = Long.MAX_VALUE;
		// Available space, not raw size, is compared with Long.MAX_VALUE. This is true only when
		// usable size is Long.MAX_VALUE and used space is exactly 0. For example, used space 1
		// gives MAX_VALUE - 1 and false, and a negative used space overflows and is clamped to 0.
		if(cloudStorageSize == this.getAvailableSpace()){
			isUnKnownCapacity = true;
		} else {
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


	public long getExtFlags() {
		return extFlags;
	}


	public void setExtFlags(long extFlags) {
		this.extFlags = extFlags;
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
	
	/**
	 * Sort order uses the name alone, matching hashCode and equals.
	 */
	@Override
	public int compareTo(NBDiskGroupInfo o) {
		return AlphaNumericComparator.INSTANCE.compare(this.m_name, o.m_name);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
		return result;
	}
	
	/**
	 * getClass() rather than instanceof, so a subclass instance is never equal to this class. This
	 * instance's m_name must be non-null, though hashCode accepts null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NBDiskGroupInfo other = (NBDiskGroupInfo) obj;
		if (!m_name.equals(other.m_name))
			return false;
		return true;
	}	
}
