package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.shared.utilities.AlphaNumericComparator;

/**
 * Information regarding the basic Disk group information.
 */
public class NBDiskGroupInfo extends DiskGroup implements Comparable<NBDiskGroupInfo>{

    /**
     * Only this value counts as up. Any status other than UP or DOWN, including the default 0, is
     * reported as Unknown.
     */
    private static final int DSM_DG_STATE_UP = 0x0002;

    private static final int DSM_DG_STATE_DOWN = 0x0003;

    // Life cycle support (bit 10)
    private static final int  DSM_DG_FLAG_LIFE_CYCLE = (1 << 10);
    
    // Used for capacity management retention support (bit 17)
    private static final int  DSM_DG_FLAG_CAPMGT_RETENTION = (1 << 17);
    
    // Duplication job queue support (bit 18)
    private static final int  DSM_DG_FLAG_CAPMGT_JOBQ = (1 << 18);

    // Snapshot replication flags
    public static final int  DSM_DG_FLAG_REPLICATION_SOURCE = (1 << 25);
    
    public static final int  DSM_DG_FLAG_REPLICATION_DESTINATION = (1 << 26);
    
    public static final int  DSM_DG_FLAG_SNAPSHOT = (1 << 23) ;
    
    public static final int  DSM_DG_FLAG_PRIMARY = (1 << 22) ;
    
    public static final int  DSM_DG_FLAG_MIRROR = (1 << 24) ;
    
    public static final int  DSM_DG_FLAG_INDEPENDENT_COPY = (1 << 27) ;
    
    public static final int DSM_DG_FLAG_EXT_TARGETED_REPLICATION = 2;
    
    /**
     * The values 1, 2, 4, 8 and 16 are distinct bits, so they can be ORed together. For example, 1
     * | 4 = 5 means properties changed and are inconsistent.
     */
    public static final int NBSL_REPLICATION_PROPERTIES_CHANGED = 1;
    
    public static final int NBSL_REPLICATION_TOPOLOGY_CHANGED = 2;
    
    public static final int NBSL_REPLICATION_PROPERTIES_INCONSISTENT = 4;
    
    public static final int NBSL_REPLICATION_VOLUME_DELETED = 8;
    
    public static final int NBSL_REPLICATION_INCONSISTENT_SNAPSHOT_MIRROR = 16;
    
    // High and low water marks.
    private int m_highWaterMark;

    private int m_maxIOStreams;

    private int m_lowWaterMark;

    private String m_comment;

    private long m_usedSpace;

    private int m_status;

    // STORAGE SERVER INFO IF NBDG IS OPEN STORAGE DISK VOLUME TYPE
    private StorageServerInfo[] storageServerList;

    // SNAPSHOT FLAG
    private boolean m_isSnapShotEnabled;
    
    // Replication support
    boolean replicationSource;
    
    boolean replicationTarget;
    
    boolean primary;
    
    boolean mirror;
    
    boolean independentCopy;
    
    // Replication property change and topology change
    boolean replicationPropertiesChanged;
    
    boolean replicationTopologyChanged;

    boolean propertiesInconsistent;
    
    boolean replicationVolumeDeleted;
    
    boolean inconsistentSnapshotMirror;
    
    boolean targetedReplication;
    
    boolean isUnKnownCapacity = false;
    
    /**
     * Stored separately from the "DSM::flags" property. Calling setFlags does not change
     * isLifeCycleSupported or isCapacityManagedRetentionSupported.
     */
    long flags ;
    
    long extFlags ;
    
    /**
     * Constructor for NBDiskGroupInfo class.
     * 
     * @param name
     *            Name of the disk group.
     */
    public NBDiskGroupInfo(String name) {
        // Only the name is set here. For example, status stays 0, so getStatusString returns
        // Unknown until setStatus is called.
        m_name = name;
    }


    /**
     * Gets the comment string placed in the NBDiskGroup.
     * 
     * @return Comment.
     */
    public String getComment() {
        return (m_comment);
    }


    /**
     * Gets the high water mark value of NBDiskGroup.
     * 
     * @return high water mark value.
     */
    public int getHighWaterMark() {
        return (m_highWaterMark);
    }


    /**
     * Gets the maximum IO Streams value of NBDiskGroup.
     * 
     * @return maxIOStreams value.
     */

    public int getMaxIOStreams() {
        return (m_maxIOStreams);
    }

    /**
     * Gets the low water mark value of NBDiskGroup.
     * 
     * @return low water mark value.
     */
    public int getLowWaterMark() {
        return (m_lowWaterMark);
    }


    /**
     * Gets the status of the NBDisk group.
     * 
     * @return Status of the NBDisk group.
     */
    public int getStatus() {
        return (m_status);
    }


    /**
     * Gets the status of the NBDisk group in String form.
     * 
     * @return Status string of the NBDisk group.
     */
    public String getStatusString() {
        if (m_status == DSM_DG_STATE_UP) {
            return LocalizedConstants.ST_Up;
        }
        else if(m_status == DSM_DG_STATE_DOWN) {
            return LocalizedConstants.ST_Down;
        } else {
            return LocalizedConstants.ST_Unknown;
        }
    }


    /**
     * Gets the amount of space used in the NBDisk group.
     * 
     * @return Used space in the NBDisk group.
     */
    public long getUsedSpace() {
        return m_usedSpace;
    }


    /**
     * Gets the amount of space available in the NBDisk group.
     * 
     * @return Available space in the NBDisk group.
     */
    public long getAvailableSpace() {
        // Clamped at 0 when used space exceeds usable size. For example, usable 100 and used 120
        // give 0, not -20.
        long availableSpace = m_usableSize - m_usedSpace;

        if (availableSpace < 0) {
            availableSpace = 0;
        }

        return availableSpace;
    }


    /**
     * Gets the amount of space full in the NBDisk group in percentage.
     * 
     * @return Percentage full value of the NBDisk group.
     */
    public float getPercentageFull() {
        float percentFull = 0;

        if (m_usableSize > 0) {
            // The division is done in double so that long/long does not truncate. For example,
            // used 30 and usable 120 give 25.0 rather than 0. A usable size of 0 or less returns 0
            // instead of dividing by zero.
            percentFull = (float) ((m_usedSpace / (double) m_usableSize) * 100.0);
        }

        return percentFull;
    }


    /**
     * Checks if the NBDisk group is up.
     * 
     * @return True if NBDisk group is up else false.
     */
    public boolean isNBDGUp() {
        boolean upStatus = true;

        // DOWN and every unknown status both count as not up.
        if (m_status == DSM_DG_STATE_UP) {
            upStatus = true;
        }
        else {
            upStatus = false;
        }

        return upStatus;
    }


    /**
     * Checks if the NBDisk group is Advanced Disk type.
     * 
     * @return True if disk group is Advanced Disk type else false.
     */
    public boolean isAdvancedDisk() {

        // This is an exact, case-sensitive match. m_serverType must be non-null here, or equals
        // throws NullPointerException.
        if (m_serverType.equals("AdvancedDisk")) {
            return true;
        }

        return false;
    }


    /**
     * Gets a flag indicating if the NBDisk group is PureDisk type.
     * 
     * @return True if the disk group is PureDisk type else false.
     */
    public boolean isPureDisk() {

        // This is a prefix match, so any server type beginning with "PureDisk" counts.
        if (m_serverType.startsWith("PureDisk")) {
            return true;
        }

        return false;
    }


    /**
     * Gets a flag indicating if the NBDisk group is OpenStorage type.
     * 
     * @return Always true.
     */
    public boolean isOpenStorageType() {
    	// Returns true whatever m_serverType holds.
    	return true;
    }

    /**
     * Gets a flag indicating if the disk group is AdvancedDisk or PureDisk type,
     * or backed by a cloud enabled or scalable dedup storage server.
     * @return True if the disk group matches one of these types else false.
     */
    public boolean isThirdPartyOSType() {

        // Only the first storage server is examined. A null or empty list falls through to the
        // server type checks alone.
        if( m_serverType.equals("AdvancedDisk") ||
            m_serverType.startsWith("PureDisk") ||
            ( (null != storageServerList) &&
              (storageServerList.length > 0) &&
            		(storageServerList[0].isCloudEnabled() || storageServerList[0].isScalableDedupType() ) ) ){
        	return true;
        }
        return false;
    }
    /**
     * 
     * @return True if storage server is enabled for cloud 
     */
    public boolean isCloudEnabled(){
    	// Only the first storage server decides the result. A null or empty list gives false.
    	if( (null != storageServerList) &&
    		(storageServerList.length > 0) &&
    		(storageServerList[0].isCloudEnabled()) ){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 
     * @return True if diskgroup of CloudSureScale type 
     */
    public boolean isCloudSureScale(){
    	// Checks isDedupType, not isScalableDedupType, which isThirdPartyOSType uses.
    	if( (null != storageServerList) &&
        		(storageServerList.length > 0) && 
        		(storageServerList[0].isDedupType())){
        		return true;
        	}
    	return false;
    }

    public boolean isSureScale() {

        // Only these two exact names match. There is no prefix match here, unlike isPureDisk.
        if (m_serverType.equals("SureScale") ||m_serverType.equals("SureScale_crypt") ) {
            return true;
        }

        return false;
    }    
    			
    /**
     * Method to set disk group comment.
     * 
     * @param comment
     *            Comment string.
     */
    public void setComment(String comment) {
        m_comment = comment;
    }


    /**
     * Method to set high water mark value.
     * 
     * @param waterMark
     *            High water mark value.
     */
    public void setHighWaterMark(int waterMark) {
        m_highWaterMark = waterMark;
    }


    /**
     * Method to set Maximum IO Streams value.
     * 
     * @param maxIOStreams
     *            Maximum IO Streams value.
     */
    public void setMaxIOStreams(int maxIOStreams) {
        m_maxIOStreams = maxIOStreams;
    }


    /**
     * Method to set low water mark value.
     * 
     * @param waterMark
     *            Low water mark value.
     */
    public void setLowWaterMark(int waterMark) {
        m_lowWaterMark = waterMark;
    }


    /**
     * Method to set status of the disk group.
     * 
     * @param status
     *            Status of the disk group.
     */
    public void setStatus(int status) {
        m_status = status;
    }


    /**
     * Method to set used space in the disk group.
     * 
     * @param space
     *            Used space in the disk group.
     */
    public void setUsedSpace(long space) {
        m_usedSpace = space;
    }

    /**
     * Returns the name of the disk pool.
     * @return Returns the m_name.
     */
    public String toString(){
        return m_name;
    }

    /**
     * @return the storageServerList
     */
    public StorageServerInfo[] getStorageServerList() {
        return storageServerList;
    }


    /**
     * @param storageServerList
     *                the storageServerList to set
     */
    public void setStorageServerList(StorageServerInfo[] storageServerList) {
        this.storageServerList = storageServerList;
    }


    /**
     * Check to see if the media server list changed.
     * 
     * @param dg
     *                NBDiskGroup information for the new media server list.
     * 
     * @return True if the list of media servers is different, otherwise false.
     */
    public boolean isMediaServerListChanged(NBDiskGroupInfo dg) {

        boolean result = false;

        // Order is ignored: [a, b] against [b, a] gives false. A different count gives true
        // without comparing entries. dg must be non-null.
        if (getNumberOfMediaServers() == dg.getNumberOfMediaServers()) {

            for (int ndx1 = 0; ndx1 < getNumberOfMediaServers(); ndx1++) {
                boolean found = false;
                for (int ndx2 = 0; ndx2 < dg.getNumberOfMediaServers()
                        && !found; ndx2++) {
                    if (getMediaServerList()[ndx1]
                            .equals(dg.getMediaServerList()[ndx2])) {
                        found = true;
                    }
                }
                if (!found) {
                    result = true;
                    break;
                }
            }
        }
        else {
            result = true;
        }

        return result;
    }

    /**
     * Does this disk group support the life cycle operations.
     * 
     * @return True if supports life cycle feature, false otherwise.
     */
    public boolean isLifeCycleSupported() {

        long flags = 0;
        
        // A missing key leaves flags at 0, so the feature reads as unsupported. The value must be
        // a decimal string. For example, "1024" sets bit 10 and gives true, while non-numeric text
        // throws NumberFormatException.
        if ( m_propertyList.containsKey( "DSM::flags" ) ) {
        	
        	flags = Long.parseLong( (String) m_propertyList.get( "DSM::flags" ) );	
        }

        return (getBoolean(flags, DSM_DG_FLAG_LIFE_CYCLE));
    }
    
    /**
     * Does this disk group support the capacity management retention.
     * 
     * @return True if supports retention feature, false otherwise.
     */
    public boolean isCapacityManagedRetentionSupported(){
    	
    	boolean l_blCapMgtRetention = false;
    	
    	long flags = 0;
        
        // Same parsing as isLifeCycleSupported. For example, "131072" sets bit 17 and gives true.
        if ( m_propertyList.containsKey( "DSM::flags" ) ) {
        	
        	flags = Long.parseLong( (String) m_propertyList.get( "DSM::flags" ) );	
        }
    	
    	l_blCapMgtRetention = getBoolean(flags, DSM_DG_FLAG_CAPMGT_RETENTION);
         
    	return l_blCapMgtRetention;
    	
    }
    
    private boolean getBoolean(long flag, int bit)	{
    	
    	// True only when every bit of the mask is set in flag. With the single-bit masks used
    	// here, that means the one bit.
    	return ( (flag & bit) == bit);
    	
      }

    public boolean isSnapShotEnabled() {
        return m_isSnapShotEnabled;
    }


    public void setSnapShotEnabled(boolean snapShotEnabled) {
        m_isSnapShotEnabled = snapShotEnabled;
    }


	/**
	 * @return Returns the replicationSource.
	 */
	public boolean isReplicationSource() {
		return replicationSource;
	}


	/**
	 * @param replicationSource The replicationSource to set.
	 */
	public void setReplicationSource(boolean replicationSource) {
		this.replicationSource = replicationSource;
	}


	/**
	 * @return Returns the replicationTarget.
	 */
	public boolean isReplicationTarget() {
		return replicationTarget;
	}


	/**
	 * @param replicationTarget The replicationTarget to set.
	 */
	public void setReplicationTarget(boolean replicationTarget) {
		this.replicationTarget = replicationTarget;
	}


	/**
	 * @return Returns the primary.
	 */
	public boolean isPrimary() {
		return primary;
	}


	/**
	 * @param primary The primary to set.
	 */
	public void setPrimary(boolean primary) {
		this.primary = primary;
	}


	/**
	 * @return Returns the mirror.
	 */
	public boolean isMirror() {
		return mirror;
	}


	/**
	 * @param mirror The mirror to set.
	 */
	public void setMirror(boolean mirror) {
		this.mirror = mirror;
	}


	/**
	 * @return Returns the independentCopy.
	 */
	public boolean isIndependentCopy() {
		return independentCopy;
	}


	/**
	 * @param independentCopy The independentCopy to set.
	 */
	public void setIndependentCopy(boolean independentCopy) {
		this.independentCopy = independentCopy;
	}
	
	/**
	 * @return Returns the replicationPropertiesChanged.
	 */
	public boolean isReplicationPropertiesChanged() {
		return replicationPropertiesChanged;
	}


	/**
	 * @return Returns the replicationTopologyChanged.
	 */
	public boolean isReplicationTopologyChanged() {
		return replicationTopologyChanged;
	}


	/**
	 * @return Returns the propertiesInconsistent.
	 */
	public boolean isPropertiesInconsistent() {
		return propertiesInconsistent;
	}


	/**
	 * @return Returns the replicationVolumeDeleted.
	 */
	public boolean isReplicationVolumeDeleted() {
		return replicationVolumeDeleted;
	}


	/**
	 * @param replicationPropertiesChanged The replicationPropertiesChanged to set.
	 */
	public void setReplicationPropertiesChanged(boolean replicationPropertiesChanged) {
		this.replicationPropertiesChanged = replicationPropertiesChanged;
	}


	/**
	 * @param replicationTopologyChanged The replicationTopologyChanged to set.
	 */
	public void setReplicationTopologyChanged(boolean replicationTopologyChanged) {
		this.replicationTopologyChanged = replicationTopologyChanged;
	}


	/**
	 * @param propertiesInconsistent The propertiesInconsistent to set.
	 */
	public void setPropertiesInconsistent(boolean propertiesInconsistent) {
		this.propertiesInconsistent = propertiesInconsistent;
	}


	/**
	 * @param replicationVolumeDeleted The replicationVolumeDeleted to set.
	 */
	public void setReplicationVolumeDeleted(boolean replicationVolumeDeleted) {
		this.replicationVolumeDeleted = replicationVolumeDeleted;
	}


	/**
	 * @return Returns the inconsistentSnapshotMirror.
	 */
	public boolean isInconsistentSnapshotMirror() {
		return inconsistentSnapshotMirror;
	}


	/**
	 * @param inconsistentSnapshotMirror The inconsistentSnapshotMirror to set.
	 */
	public void setInconsistentSnapshotMirror(boolean inconsistentSnapshotMirror) {
		this.inconsistentSnapshotMirror = inconsistentSnapshotMirror;
	}


	public boolean isTargetedReplication() {
		return targetedReplication;
	}


	public void setTargetedReplication(boolean targetedReplication) {
		this.targetedReplication = targetedReplication;
	}
	
	/**
	 * Method to check UnKnown disk group capacity
	 *
	 * @return True if the capacity is not known
	 */
	public boolean isUnKnownCapacity()	{
		// Long.MAX_VALUE as available space is read as "capacity unknown". The method also stores
		// the result in isUnKnownCapacity as a side effect.
		long m_cloudStorageSize = Long.MAX_VALUE; 
		if(m_cloudStorageSize == getAvailableSpace()) {
			isUnKnownCapacity = true;
		} else	{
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


	/**
	 * @return the extFlags
	 */
	public long getExtFlags() {
		return extFlags;
	}


	/**
	 * @param extFlags the extFlags to set
	 */
	public void setExtFlags(long extFlags) {
		this.extFlags = extFlags;
	}

	@Override
	public int compareTo(NBDiskGroupInfo o) {
		// Ordering uses only the name, which matches equals and hashCode.
		return AlphaNumericComparator.INSTANCE.compare(this.m_name, o.m_name);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends on the name alone. Renaming a pool while it is held in a hash set or
		// map key breaks lookups.
		result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance never equals an
		// NBDiskGroupInfo.
		if (getClass() != obj.getClass())
			return false;
		NBDiskGroupInfo other = (NBDiskGroupInfo) obj;
		// Equality is by name only; pools with the same name but different state are equal. m_name
		// must be non-null here.
		if (!m_name.equals(other.m_name))
			return false;
		return true;
	}
}
