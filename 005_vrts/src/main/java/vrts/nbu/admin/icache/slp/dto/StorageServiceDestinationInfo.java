/*
 * Holds the settings of one storage destination: usage type, storage unit, volume pool, server
 * group, retention, alternate read server, multiplexing, job priority, target master server and
 * import SLP, window, index and flags. Three constructors fill it from different tree-node types
 * through the same setters, and they also pick the matching storage-unit object from a supplied
 * array by its label. Several string setters store the marker "*NULL*" in place of an empty
 * string, or in place of null for window-close options, so a getter can return something other
 * than what was passed in. equals and hashCode cover one shared set of fields, getKey joins usage
 * name and storage unit, and clone copies through the setters.
 */
package vrts.nbu.admin.icache.slp.dto;

import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;

import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;

public class StorageServiceDestinationInfo {

    /**
     * Defaults to BACKUP, so an object built with the no-argument constructor already has a usage
     * type and getKey can call getName on it.
     */
    private IStorageDestinationUsageType m_UseFor           = IStorageDestinationUsageType.BACKUP;
    private String                       m_strStorageUnit   = "";
    private String                       m_strVolumePool    = "";
    private String                       m_strServerGroup   = "";

    /**
     * Public as well as settable, so callers can write these directly; both take part in equals
     * and hashCode.
     */
    public  String targetMasterServer;
    public  String targetImportSLP;

    private IStorageDestinationRetentionType m_RetentionType = IStorageDestinationRetentionType.RET_FIXED;
    /**
     * Stays -1 until setRetentionLevel is called, which every tree-node constructor does.
     */
    private int                              m_iRetentionLevel = -1;
    
    private String m_strAlternateReadServer = "";
    /**
     * Marker stored by setStorageUnit, setAlternateReadServer and setDestinationTag2 in place of
     * "", and by setWindowCloseOptions in place of null.
     */
    private static final String NULL_POINTER = "*NULL*";

    private boolean m_lPreserveMpx = false;

    private int jobPriority;

    /**
     * Chosen by label matching in the tree-node constructors or set directly; isSnapshotEnabled
     * reads it, and it counts in equals and hashCode.
     */
    private IStorageUnitData m_selStorageUnit;
    
    private String m_slpWindowName   = "";
    private int m_slpIndex;
    
    private int level = 0;
    
    private String windowCloseOptions;
    
    private int statusFlags;
    
    /**
     * Starts as "" and is copied as stored by clone, but setDestinationTag2("") stores "*NULL*",
     * so an unset tag and one set to "" do not compare the same.
     */
    private String m_DestinationTag2 = "";
	
  
    /**
     * Leaves every field at its initial value; clone starts from this and then fills the fields
     * through the setters.
     */
    public StorageServiceDestinationInfo()
    {
        
    }
    
    /**
     * Fills only the basic fields; job priority, target server, import SLP, window name, index,
     * flags and window-close options keep their initial values.
     */
    public StorageServiceDestinationInfo (StorageServiceDestTreeNode dtInfo,int _level,IStorageUnitData[] suInfo)
    {
        
        setUseFor	 (dtInfo.usageType);
        setStorageUnit   (dtInfo.residence);
        // Receives the raw residence and not the value just stored, so an empty residence is
        // matched against labels as "" while the storage-unit field holds "*NULL*".
        setStorageUnitObj(dtInfo.residence,suInfo);
        setVolumePool (dtInfo.volumePool);
        setServerGroup(dtInfo.serverGroup);
        setRetentionType(dtInfo.retentionType);
        setRetentionLevel(dtInfo.retentionLevel);
        setAlternateReadServer(dtInfo.altReadServer);
        setPreserveMpx(dtInfo.preserveMpx);
        setLevel(_level);
              
    }

	/**
	 * Selects the storage unit whose label matches the residence, ignoring case.
	 */
	private void setStorageUnitObj(String residence,IStorageUnitData[] suInfo) {
		// With a null array, no match, or a match further on, the loop leaves m_selStorageUnit
		// unchanged, so for a new object it stays null; the first case-insensitive match wins.
		if (suInfo != null) {
			int cntSUs = suInfo.length;
			for (int cnt = 0; cnt < cntSUs; cnt++) {
				if (residence.equalsIgnoreCase(suInfo[cnt].getLabel())) {
					m_selStorageUnit = suInfo[cnt];
					return ;
				}
			}
		}
		
	}
    
    /**
     * Same as the basic constructor, plus the node's destJobPriority.
     */
    public StorageServiceDestinationInfo (Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2
                                     .StorageServiceDestTreeNode dtInfo,int _level, IStorageUnitData[] suInfo)
    {
        
        setUseFor	 (dtInfo.usageType);
        setStorageUnit   (dtInfo.residence);
        setStorageUnitObj(dtInfo.residence,suInfo);
        setVolumePool (dtInfo.volumePool);
        setServerGroup(dtInfo.serverGroup);
        setRetentionType(dtInfo.retentionType);
        setRetentionLevel(dtInfo.retentionLevel);
        setAlternateReadServer(dtInfo.altReadServer);
        setPreserveMpx(dtInfo.preserveMpx);
        setJobPriority(dtInfo.destJobPriority);  
        setLevel(_level);
              
    }
    
    /**
     * Adds the target fields, duplication window name, index, flags and window-close options to
     * the set copied by the other constructors.
     */
    public StorageServiceDestinationInfo (Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6
                                     .StorageServiceDestTreeNode dtInfo,int _level, IStorageUnitData[] suInfo)
    {
        
        setUseFor	 (dtInfo.usageType);
        setStorageUnit   (dtInfo.residence);
        setStorageUnitObj(dtInfo.residence,suInfo);
        setVolumePool (dtInfo.volumePool);
        setServerGroup(dtInfo.serverGroup);
        setRetentionType(dtInfo.retentionType);
        setRetentionLevel(dtInfo.retentionLevel);
        setAlternateReadServer(dtInfo.altReadServer);
        setPreserveMpx(dtInfo.preserveMpx);
        setJobPriority(dtInfo.destJobPriority);
        setTargetImportSLP(dtInfo.targetImportSLP);
        setTargetMasterServer(dtInfo.targetMasterServer);
               
        setServerGroup(dtInfo.serverGroup);
        setRetentionType(dtInfo.retentionType);
        setRetentionLevel(dtInfo.retentionLevel);
        setAlternateReadServer(dtInfo.altReadServer);
        setPreserveMpx(dtInfo.preserveMpx);
        setJobPriority(dtInfo.destJobPriority);
        
        // The node's dupSchedWindowName becomes the SLP window name that equals, hashCode and
        // toString use.
        setSLPWindowName  (dtInfo.dupSchedWindowName);
        setSlpIndex(dtInfo.slpIndex);
        setStatusFlags(dtInfo.flags);
        // A null value from the node is stored as "*NULL*" by the setter.
        setWindowCloseOptions(dtInfo.windowCloseOptions);
        setLevel(_level);
    }
        
    public int getJobPriority() {
        return jobPriority;
    }

    public void setJobPriority(int jobPriority) {
        this.jobPriority = jobPriority;
    }
    
    public boolean getPreserveMpx() {
        return m_lPreserveMpx;
    }

    public void setPreserveMpx(boolean preserveMpx) {
        this.m_lPreserveMpx = preserveMpx;
    }

    public String getAlternateReadServer() {
        return m_strAlternateReadServer;
    }

     public void setAlternateReadServer(String alternateReadServer) {
        // Only "" is replaced; null is stored as null. For example, "" gives "*NULL*", "srv1"
        // stays "srv1", and null stays null.
        if(alternateReadServer != null && alternateReadServer.equals("")) {
            alternateReadServer = NULL_POINTER;
        }
        m_strAlternateReadServer = alternateReadServer;
    }

    public int getRetentionLevel() {
        return m_iRetentionLevel;
    }

    public void setRetentionLevel(int retentionLevel) {
        m_iRetentionLevel = retentionLevel;
    }
    
    public int getLevel() {
            return level;
        }
    
    public void setLevel(int _level) {
        this.level = _level;
     }

    public IStorageDestinationRetentionType getRetentionType() {
        return m_RetentionType;
    }

    public void setRetentionType(IStorageDestinationRetentionType retentionType) {
        m_RetentionType = retentionType;
    }
    
    /**
    * Overloaded setRetentionType to allow setting of the Retention
    * Type using an integer rather than an object reference.
    */
    public void setRetentionType (int retentionType) {
    	// Indexes RET_TYPES_ENUM directly, so a negative or too large value throws
    	// ArrayIndexOutOfBoundsException and leaves the old type in place.
    	m_RetentionType = IStorageDestinationRetentionType.
    			RET_TYPES_ENUM[retentionType];
    }

    public String getServerGroup() {
        return m_strServerGroup;
    }

    public void setServerGroup(String serverGroup) {
        m_strServerGroup = serverGroup;
    }

    public String getStorageUnit() {
        return m_strStorageUnit;
    }

    public void setStorageUnit (String storageUnit) {
        // As with the alternate read server, "" becomes "*NULL*" and null is kept. getKey
        // therefore sees "*NULL*" for an empty unit.
        if(storageUnit != null && storageUnit.equals("")) {
            storageUnit = NULL_POINTER;   
        }
        m_strStorageUnit = storageUnit;
    }

    public IStorageDestinationUsageType getUseFor() {
        return m_UseFor;
    }
    
    public void setUseFor (IStorageDestinationUsageType useFor) {
        m_UseFor = useFor;
    }
    /**
    * Overloaded version of setUseFor which allows passing of integer
    * which points to the entry in the USAGE_TYPE_ENUM array rather than
    * object reference.
    */
    public void setUseFor (int useFor) {
    	// A direct array lookup; an index outside USAGE_TYPE_ENUM throws
    	// ArrayIndexOutOfBoundsException before the field is changed.
    	m_UseFor = IStorageDestinationUsageType.
    			USAGE_TYPE_ENUM[useFor];
    }

    public String getVolumePool() {
        return m_strVolumePool;
    }

    public void setVolumePool(String volumePool) {
        m_strVolumePool = volumePool;
    }

    /**
     * @return String
     */
    public String getTargetMasterServer() {
        return targetMasterServer;
    }

    public void setTargetMasterServer(String targetMasterServer) {
        this.targetMasterServer = targetMasterServer;
    }
    
    /**
     * @return String
     */
    public String getTargetImportSLP() {
        return targetImportSLP;
    }

    public void setTargetImportSLP(String targetImportSLP) {
        this.targetImportSLP = targetImportSLP;
    }
    
    public String getKey() {
        // The name and unit are joined with no separator, e.g. a usage type named "B" and unit
        // "su1" give "Bsu1". A null m_UseFor throws NullPointerException here.
        return (getUseFor().getName() + getStorageUnit());
    }

    
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. Status flags, SLP index,
        // window-close options and destination tag 2 are left out of both.
        final int prime = 31;
        int result = 1;
        result = prime * result + jobPriority;
        result = prime * result + level;
        result = prime
                * result
                + ((m_RetentionType == null) ? 0 : m_RetentionType.hashCode());
        result = prime * result
                + ((m_UseFor == null) ? 0 : m_UseFor.hashCode());
        result = prime * result + m_iRetentionLevel;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (m_lPreserveMpx ? 1231 : 1237);
        // Uses the storage-unit object's own hashCode, so the result depends on how that type
        // defines it.
        result = prime * result
                + ((m_selStorageUnit == null) ? 0 : m_selStorageUnit.hashCode());
        result = prime
                * result
                + ((m_strAlternateReadServer == null) ? 0
                        : m_strAlternateReadServer.hashCode());
        result = prime * result
                + ((m_strServerGroup == null) ? 0 : m_strServerGroup.hashCode());
        result = prime * result
                + ((m_strStorageUnit == null) ? 0 : m_strStorageUnit.hashCode());
        result = prime * result
                + ((m_strVolumePool == null) ? 0 : m_strVolumePool.hashCode());
        result = prime * result
                + ((targetImportSLP == null) ? 0 : targetImportSLP.hashCode());
        result = prime
                * result
                + ((targetMasterServer == null) ? 0 : targetMasterServer
                        .hashCode());
        result = prime * result + ((m_slpWindowName) == null ? 0 : m_slpWindowName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes rather than instanceof, so a subclass instance never equals a
        // plain instance.
        if (getClass() != obj.getClass())
            return false;
        StorageServiceDestinationInfo other = (StorageServiceDestinationInfo) obj;
        if (jobPriority != other.jobPriority)
            return false;
        if (level != other.level)
            return false;
        if (m_RetentionType == null) {
            if (other.m_RetentionType != null)
                return false;
        } else if (!m_RetentionType.equals(other.m_RetentionType))
            return false;
        if (m_UseFor == null) {
            if (other.m_UseFor != null)
                return false;
        } else if (!m_UseFor.equals(other.m_UseFor))
            return false;
        if (m_iRetentionLevel != other.m_iRetentionLevel)
            return false;
        if (m_lPreserveMpx != other.m_lPreserveMpx)
            return false;
        // Compared with the unit object's equals, so two destinations with the same unit name can
        // differ if their selected unit objects differ.
        if (m_selStorageUnit == null) {
            if (other.m_selStorageUnit != null)
                return false;
        } else if (!m_selStorageUnit.equals(other.m_selStorageUnit))
            return false;
        if (m_strAlternateReadServer == null) {
            if (other.m_strAlternateReadServer != null)
                return false;
        } else if (!m_strAlternateReadServer
                .equals(other.m_strAlternateReadServer))
            return false;
        if (m_strServerGroup == null) {
            if (other.m_strServerGroup != null)
                return false;
        } else if (!m_strServerGroup.equals(other.m_strServerGroup))
            return false;
        if (m_strStorageUnit == null) {
            if (other.m_strStorageUnit != null)
                return false;
        } else if (!m_strStorageUnit.equals(other.m_strStorageUnit))
            return false;
        if (m_strVolumePool == null) {
            if (other.m_strVolumePool != null)
                return false;
        } else if (!m_strVolumePool.equals(other.m_strVolumePool))
            return false;
        if (targetMasterServer == null) {
            if (other.targetMasterServer != null)
                return false;
        } else if (!targetMasterServer.equals(other.targetMasterServer))
            return false;
        if (targetImportSLP == null) {
            if (other.targetImportSLP != null)
                return false;
        } else if (!targetImportSLP.equals(other.targetImportSLP))
            return false;
        if (m_slpWindowName == null) {
            if (other.m_slpWindowName != null)
                return false;
        } else if (!m_slpWindowName.equals(other.m_slpWindowName))
            return false;
       
        return true;
    }
    
    @Override
    public String toString(){
        // Produces text such as ClassName[,Use For=...,Storage Unit=...]. Each entry, including
        // the first, starts with a comma, and Level is printed twice.
        StringBuffer sb = new StringBuffer ();
        sb.append(getClass().getName());
        sb.append("[");
        sb.append( ",Use For=" + this.getUseFor()); 
        sb.append( ",Storage Unit=" + this.getStorageUnit()); 
        sb.append( ",Volume Pool=" + this.getVolumePool());  
        sb.append( ",Server Group=" + this.getServerGroup());
        sb.append( ",Retention Type=" + this.getRetentionType());
        sb.append( ",Retention Level=" + this.getRetentionLevel());  
        sb.append( ",Alternate Read Server=" + this.getAlternateReadServer());
        sb.append( ",Preserve Multiplexing=" +this.getPreserveMpx()) ;  
        sb.append( ",Job Priority=" + this.getJobPriority());
        sb.append( ",Level=" + this.getLevel());
        sb.append( ",Target Master Server=" + this.getTargetMasterServer());
        sb.append( ",TargetImportSLP=" + this.getTargetImportSLP());  
        sb.append( ",Level=" + this.getLevel());
        sb.append( ",SLP Window Name=" + this.getSLPWindowName());
        sb.append("]");
        return sb.toString();
    }
    
    @Override
    public Object clone(){
        // Copies through the setters, so the "" and null rules run again. A value already turned
        // into "*NULL*" stays "*NULL*". Destination tag 2 is copied as stored, so its "" stays "".
        StorageServiceDestinationInfo clonedStorageServiceDestinationInfo = new StorageServiceDestinationInfo();
        
        // The usage and retention objects go through the object overloads, so the copy refers to
        // the same instances without an array lookup.
        clonedStorageServiceDestinationInfo.setUseFor(this.getUseFor());  
        clonedStorageServiceDestinationInfo.setStorageUnit(this.getStorageUnit());
        clonedStorageServiceDestinationInfo.setVolumePool(this.getVolumePool());
        clonedStorageServiceDestinationInfo.setServerGroup(this.getServerGroup());
        clonedStorageServiceDestinationInfo.setRetentionType(this.getRetentionType());
        clonedStorageServiceDestinationInfo.setRetentionLevel(this.getRetentionLevel());
        clonedStorageServiceDestinationInfo.setAlternateReadServer(this.getAlternateReadServer());
        clonedStorageServiceDestinationInfo.setPreserveMpx(this.getPreserveMpx());
        clonedStorageServiceDestinationInfo.setJobPriority(this.getJobPriority());
        clonedStorageServiceDestinationInfo.setLevel(this.getLevel());
        // Copies the reference, so the copy and the original share one IStorageUnitData object
        // instead of matching labels again.
        clonedStorageServiceDestinationInfo.setStorageUnitObj(this.getStorageUnitObj());
        clonedStorageServiceDestinationInfo.setTargetMasterServer(this.getTargetMasterServer());
        clonedStorageServiceDestinationInfo.setTargetImportSLP(this.getTargetImportSLP());
        clonedStorageServiceDestinationInfo.setSLPWindowName(this.getSLPWindowName());
        clonedStorageServiceDestinationInfo.setStatusFlags(this.getStatusFlags());
        // If the original holds null here, the copy gets "*NULL*", so the two objects can differ
        // in this field.
        clonedStorageServiceDestinationInfo.setWindowCloseOptions(this.getWindowCloseOptions());
        clonedStorageServiceDestinationInfo.setSlpIndex(this.getSlpIndex());
        clonedStorageServiceDestinationInfo.m_DestinationTag2 = this.m_DestinationTag2;
        return clonedStorageServiceDestinationInfo;
    }

    /**
     * @return the m_selStorageUnit
     */
    public IStorageUnitData getStorageUnitObj() {
        return m_selStorageUnit;
    }

    /**
     * @param storageUnit the m_selStorageUnit to set
     */
    public void setStorageUnitObj(IStorageUnitData storageUnit) {
        m_selStorageUnit = storageUnit;
    }
    
	public boolean isSnapshotEnabled() {
		// With no unit selected, either because nothing matched or none was set, the answer is
		// false rather than an exception.
		if (m_selStorageUnit == null) {
			return false;
		}			
		return m_selStorageUnit.isSnapshotEnabled();
	}	

    /**
	 * @return the slpWindowName
	 */
	public String getSLPWindowName() {
		return m_slpWindowName;
	}

	/**
	 * @param slpWindowName the slpWindowName to set
	 */
	public void setSLPWindowName(String slpWindowName) {
		this.m_slpWindowName = slpWindowName;
	}
	
	
	public int getSlpIndex() {
		return m_slpIndex;
	}

	public void setSlpIndex(int slpIndex) {
		this.m_slpIndex = slpIndex;
	}

    /**
     * @return String
     */	
	public String getWindowCloseOptions() {
		return windowCloseOptions;
	}

	public void setWindowCloseOptions(String windowCloseOptions) {
		// The reverse of the other string setters: null becomes "*NULL*" and "" is kept as "".
		if(windowCloseOptions == null) {
			windowCloseOptions = NULL_POINTER;   
		}
		this.windowCloseOptions = windowCloseOptions;
	}

	/**
     * @return int
     */	
	public int getStatusFlags() {
		return statusFlags;
	}

	/**
	 * @param statusFlags
	 */
	public void setStatusFlags(int statusFlags) {
		this.statusFlags = statusFlags;
	}

	public String getDestinationTag2() {
		return m_DestinationTag2;
	}

	public void setDestinationTag2(String destinationTag2) {
		 // "" becomes "*NULL*" and null stays null, as in setStorageUnit.
		 if(destinationTag2 != null && destinationTag2.equals("")) {
	     	destinationTag2 = NULL_POINTER;   
	     }
	     m_DestinationTag2 = destinationTag2;
	}
	
	

}
