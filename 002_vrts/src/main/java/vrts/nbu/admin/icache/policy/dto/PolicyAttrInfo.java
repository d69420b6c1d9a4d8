/*
 * Holds one backup policy's attribute settings as a mutable transfer object: mostly public fields,
 * each paired with a plain getter and setter, so callers may read or write a value either way. An
 * instance is built in one of two ways. It can start empty, keeping the field initializers. Or it
 * can be built from command output lines handed to BpplinfoParser, whose result is copied field by
 * field into the new object. clone copies the storage-unit and volume-pool arrays and every
 * Properties field so an edited copy leaves the original alone, toString flattens most settings
 * into one line, and two icons are loaded lazily into static fields shared by every instance.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.nbu.admin.policymgmt.util.TransferObject;

/**
 * Because the fields are public, a value can be written without passing through any setter's
 * checks; storageUnits_, for instance, can be assigned null directly even though setStorageUnits
 * refuses it. debugHeader_, set by both constructors, is inherited from BaseInfo.
 */
public class PolicyAttrInfo extends vrts.shared.utilities.framework.BaseInfo implements java.io.Serializable, TransferObject {

    /* public data members */

    public int encryption_ = 0;

    /**
     * Starts null; the parsing constructor overwrites it with whatever the parser produced.
     */
    public String keywordPhrase_ = null;

    /**
     * Starts as the empty string rather than null, so getClassId on a fresh object returns ""
     * until a value is set or parsed.
     */
    public String classId = "";

    /**
     * @return the classId
     */
    public String getClassId() {
        return classId;
    }

    /**
     * @param classId the classId to set
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Starts at 1, not 0, and no setter in this class limits its range.
     */
    public int copyCount_ = 1;

    /**
     * A one-element array whose single entry is null, so its length is 1; this matches
     * setStorageUnits, which rejects an empty array but accepts null entries.
     */
    public String[] storageUnits_ = {null};

    /**
     * Same one-null-entry default as storageUnits_, kept for the same length rule that
     * setVolumePools enforces.
     */
    public String[] volumePools_ = {null};
    
    /**
     * Unlike the two arrays above, this one starts null and its setter takes null or empty arrays
     * without complaint.
     */
    public String[] m_shareGroups = null;
   


	public String m_dataClassification = null;
    
    public int m_exchangeDbBackupSource = 0;
    
    /**
     * Starts as an empty Vector. getPreferredExchangeServers returns this same object, so a caller
     * that adds to it changes this policy. The setter and the parsing constructor replace it by
     * reference rather than copying.
     */
    private Vector m_preferredExchangeServers = new Vector();
    

    
    public boolean m_isResSS = false;
    public boolean m_isGranularRestore = false;
    /**
     * Not set by the parsing constructor, so an object built from parser output always holds false
     * here unless a caller sets it afterwards; toString still reports it.
     */
    public boolean m_isEnableAccelerator = false;
    
   
    public int m_generation = 0;

    private String packageName;
    
	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param packageName
	 *            the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * @return the deploymentOptions
	 */
	public String getDeploymentOptions() {
		return deploymentOptions;
	}

	/**
	 * @param deploymentOptions
	 *            the deploymentOptions to set
	 */
	public void setDeploymentOptions(String deploymentOptions) {
		this.deploymentOptions = deploymentOptions;
	}

	public int policyType_ = 0;

	public boolean followNFSEnabled_ = false;

	public boolean compressionEnabled_ = false;

    public int priority_ = 0;

    public boolean bareMetalRestoreEnabled_ = false;

    public int maxPolicyJobs_ = 0;

    public boolean crossMountPointsEnabled_ = false;

    /**
     * Starts true, unlike every other boolean flag in this class, which starts false.
     */
    public boolean active_ = true;

    public int trueImageRecovery_ = 0;

    public boolean blockLevelIncrementalsEnabled_ = false;

    public boolean individualFileRestoreFromRawEnabled_ = false;

    public boolean multipleDataStreamsEnabled_ = false;

    public boolean ignoreClientDirectEnabled_ = false;

    public boolean snapshotBackupEnabled_ = false;

	/**
	 * Held as a long and copied from the parser without conversion; setEffectiveDate stores any
	 * value unchecked.
	 */
	public long effectiveDate_ = 0;
	

    public boolean checkpointEnabled_ = false;

    /**
     * Stored independently of checkpointEnabled_; neither setter reads or changes the other field.
     */
    public int checkpointInterval_ = 0;

    public boolean retainSnapshotsEnabled_ = false;

    public boolean offhostBackupEnabled_ = false;

    public boolean useAlternateClientEnabled_ = false;

    public boolean useBackupHostPoolEnabled_ = false;

    public boolean useDataMoverEnabled_ = false;
    
    public boolean m_isUseVirtualMachine = false;
    public boolean m_isUseHyperV		 = false;
    public String  m_hyperVMachineName;
    public String  m_VMProxyServerName;
    /**
     * flag to indicate if the policy is to be used for discovery
     */
    private boolean discoverySupported = false;
    
    /**
     * Determines the recovery  till date for the policy.
     */
    private long recoveryTill = -1;

    public int dataMoverType_ = 0;

    public String alternateClientName_ = null;

    public String backupHostPool_ = null;
    
    public String snapshotMethod_ = null;

    /**
     * Kept separately from snapshotMethodArgs_: setting the Properties does not update this count,
     * and setting the count does not resize the Properties.
     */
    public int snapshotMethodArgCount_ = 0;

    /**
     * Private and null by default; the getter hands back the same Properties object, while clone
     * gives the copy its own Properties.
     */
    private Properties snapshotMethodArgs_ = null;
    
    /**
     * Starts null and is returned by reference from its getter; the parsing constructor does not
     * fill it.
     */
    public java.util.List<vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod> secondarySnapshotMethods_ = null;

    /**
     * Starts at 1, not 0, and is left at that value by the parsing constructor.
     */
    public int applicationConsistent_ = 1;
    
	
	/**
	 * @return the unixEcaCertPath
	 */
	public String getUnixEcaCertPath() {
		return unixEcaCertPath;
	}

	/**
	 * @param unixEcaCertPath the unixEcaCertPath to set
	 */
	public void setUnixEcaCertPath(String unixEcaCertPath) {
		this.unixEcaCertPath = unixEcaCertPath;
	}

	/**
	 * @return the unixEcaTrustStorePath
	 */
	public String getUnixEcaTrustStorePath() {
		return unixEcaTrustStorePath;
	}

	/**
	 * @param unixEcaTrustStorePath the unixEcaTrustStorePath to set
	 */
	public void setUnixEcaTrustStorePath(String unixEcaTrustStorePath) {
		this.unixEcaTrustStorePath = unixEcaTrustStorePath;
	}

	/**
	 * @return the unixEcaPrivateKeyPath
	 */
	public String getUnixEcaPrivateKeyPath() {
		return unixEcaPrivateKeyPath;
	}

	/**
	 * @param unixEcaPrivateKeyPath the unixEcaPrivateKeyPath to set
	 */
	public void setUnixEcaPrivateKeyPath(String unixEcaPrivateKeyPath) {
		this.unixEcaPrivateKeyPath = unixEcaPrivateKeyPath;
	}

	/**
	 * @return the unixEcaCrlPath
	 */
	public String getUnixEcaCrlPath() {
		return unixEcaCrlPath;
	}

	/**
	 * @param unixEcaCrlPath the unixEcaCrlPath to set
	 */
	public void setUnixEcaCrlPath(String unixEcaCrlPath) {
		this.unixEcaCrlPath = unixEcaCrlPath;
	}

	/**
	 * @return the unixEcaKeyPassphrasefile
	 */
	public String getUnixEcaKeyPassphrasefile() {
		return unixEcaKeyPassphrasefile;
	}

	/**
	 * @param unixEcaKeyPassphrasefile the unixEcaKeyPassphrasefile to set
	 */
	public void setUnixEcaKeyPassphrasefile(String unixEcaKeyPassphrasefile) {
		this.unixEcaKeyPassphrasefile = unixEcaKeyPassphrasefile;
	}

	/**
	 * @return the winEcaCertPath
	 */
	public String getWinEcaCertPath() {
		return winEcaCertPath;
	}

	/**
	 * @param winEcaCertPath the winEcaCertPath to set
	 */
	public void setWinEcaCertPath(String winEcaCertPath) {
		this.winEcaCertPath = winEcaCertPath;
	}

	/**
	 * @return the winEcaTrustStorePath
	 */
	public String getWinEcaTrustStorePath() {
		return winEcaTrustStorePath;
	}

	/**
	 * @param winEcaTrustStorePath the winEcaTrustStorePath to set
	 */
	public void setWinEcaTrustStorePath(String winEcaTrustStorePath) {
		this.winEcaTrustStorePath = winEcaTrustStorePath;
	}

	/**
	 * @return the winEcaPrivateKeyPath
	 */
	public String getWinEcaPrivateKeyPath() {
		return winEcaPrivateKeyPath;
	}

	/**
	 * @param winEcaPrivateKeyPath the winEcaPrivateKeyPath to set
	 */
	public void setWinEcaPrivateKeyPath(String winEcaPrivateKeyPath) {
		this.winEcaPrivateKeyPath = winEcaPrivateKeyPath;
	}

	/**
	 * @return the winEcaCrlPath
	 */
	public String getWinEcaCrlPath() {
		return winEcaCrlPath;
	}

	/**
	 * @param winEcaCrlPath the winEcaCrlPath to set
	 */
	public void setWinEcaCrlPath(String winEcaCrlPath) {
		this.winEcaCrlPath = winEcaCrlPath;
	}

	/**
	 * @return the winEcaKeyPassphrasefile
	 */
	public String getWinEcaKeyPassphrasefile() {
		return winEcaKeyPassphrasefile;
	}

	/**
	 * @param winEcaKeyPassphrasefile the winEcaKeyPassphrasefile to set
	 */
	public void setWinEcaKeyPassphrasefile(String winEcaKeyPassphrasefile) {
		this.winEcaKeyPassphrasefile = winEcaKeyPassphrasefile;
	}

	/**
	 * @return the deploymentUseExistingCerts
	 */
	public boolean isDeploymentUseExistingCerts() {
		return deploymentUseExistingCerts;
	}

	/**
	 * @param deploymentUseExistingCerts the deploymentUseExistingCerts to set
	 */
	public void setDeploymentUseExistingCerts(boolean deploymentUseExistingCerts) {
		this.deploymentUseExistingCerts = deploymentUseExistingCerts;
	}

	/**
	 * @return the deploymentCertSource
	 */
	public String getDeploymentCertSource() {
		return deploymentCertSource;
	}

	/**
	 * @param deploymentCertSource the deploymentCertSource to set
	 */
	public void setDeploymentCertSource(String deploymentCertSource) {
		this.deploymentCertSource = deploymentCertSource;
	}

	/**
	 * @return the unixEcaCrlCheckLevel
	 */
	public String getUnixEcaCrlCheckLevel() {
		return unixEcaCrlCheckLevel;
	}

	/**
	 * @param unixEcaCrlCheckLevel the unixEcaCrlCheckLevel to set
	 */
	public void setUnixEcaCrlCheckLevel(String unixEcaCrlCheckLevel) {
		this.unixEcaCrlCheckLevel = unixEcaCrlCheckLevel;
	}

	/**
	 * @return the winEcaCrlCheckLevel
	 */
	public String getWinEcaCrlCheckLevel() {
		return winEcaCrlCheckLevel;
	}

	/**
	 * @param winEcaCrlCheckLevel the winEcaCrlCheckLevel to set
	 */
	public void setWinEcaCrlCheckLevel(String winEcaCrlCheckLevel) {
		this.winEcaCrlCheckLevel = winEcaCrlCheckLevel;
	}

	/**
	 * @return the winEcaCertStore
	 */
	public String getWinEcaCertStore() {
		return winEcaCertStore;
	}

	/**
	 * @param winEcaCertStore the winEcaCertStore to set
	 */
	public void setWinEcaCertStore(String winEcaCertStore) {
		this.winEcaCertStore = winEcaCertStore;
	}

	/**
	 * @return the deploymentMasterServer
	 */
	public String getDeploymentMasterServer() {
		return deploymentMasterServer;
	}

	/**
	 * @param deploymentMasterServer the deploymentMasterServer to set
	 */
	public void setDeploymentMasterServer(String deploymentMasterServer) {
		this.deploymentMasterServer = deploymentMasterServer;
	}

	/**
	 * This group of private certificate settings, one set for Unix clients and one for Windows,
	 * starts null (false for the boolean flag) and is reached through its getters and setters,
	 * none of which check their input; the parsing constructor sets none of them.
	 */
	private String unixEcaCertPath;


	private String unixEcaTrustStorePath;


	private String unixEcaPrivateKeyPath;


	private String unixEcaCrlPath;


	private String unixEcaKeyPassphrasefile;


	private String winEcaCertPath;


	private String winEcaTrustStorePath;


	private String winEcaPrivateKeyPath;


	private String winEcaCrlPath;


	private String winEcaKeyPassphrasefile;


	private boolean deploymentUseExistingCerts;


	private String deploymentCertSource;


	private String unixEcaCrlCheckLevel;


	private String winEcaCrlCheckLevel;


	private String winEcaCertStore;


	/**
	 * Public like deploymentOptions below, so it can be written directly as well as through
	 * setDeploymentMasterServer.
	 */
	public String deploymentMasterServer;


	public String deploymentOptions;

	/**
	 * @return the mediaServer
	 */
	public String getMediaServer() {
		return mediaServer;
	}


	/**
	 * @param mediaServer the mediaServer to set
	 */
	public void setMediaServer(String mediaServer) {
		this.mediaServer = mediaServer;
	}

	/**
	 * @return the limitNumberOfUpgrades
	 */
	public int getLimitNumberOfUpgrades() {
		return limitNumberOfUpgrades;
	}


	/**
	 * @param limitNumberOfUpgrades the limitNumberOfUpgrades to set
	 */
	public void setLimitNumberOfUpgrades(int limitNumberOfUpgrades) {
		this.limitNumberOfUpgrades = limitNumberOfUpgrades;
	}


	public String mediaServer;
	
    /**
     * Starts at 0; setLimitNumberOfUpgrades stores any int, negative values included.
     */
    public int limitNumberOfUpgrades;
	
    
    /**
     * Stored by reference by setApplicationProtectionAttrs and returned the same way, so callers
     * share the array with this object.
     */
    private String[] ascAppandAttrs = null;

    /**
     * Starts as the empty string, so getJobSubType never returns null unless null is set
     * explicitly.
     */
    public String m_jobSubType = "";

    /**
     * Both list-type codes start at 0 and are not filled by the parsing constructor; toString
     * reports them.
     */
    public int clientListType = 0;
    public int selectionListType = 0;
    public String oraBkupDataFileNameFmt;
    public String oraBkupArchFileNameFmt;
    public String oraBkupCtrlFileNameFmt;
    public String oraBkupFraFileNameFmt;
    public String oraBkupSetId;
    /**
     * These Properties fields start null; each is copied by clone when non-null and printed
     * through convertProperties2String by toString.
     */
    public Properties oraBkupDataFileArgs;
    public Properties oraBkupArchLogArgs;
    public Properties dbBkupShareArgs;
    public Properties applicationDefined;
    /**
     * Has no accessor and is not derived from applicationDefined; nothing in this class keeps the
     * two consistent.
     */
    public int applicationDefinedLen;
    /**
     * Starts at 0 with a null label; neither is set by the parsing constructor.
     */
    public int autoManagedType_ = 0;
    public String autoManagedLabel_ = null;

    public boolean allowOptimizedBackup=false;
    
    public boolean dynamicMultiStreaming=false;

    /**
     * Defaults of 4 streams per volume and 300 files per batch; both constructors assign these
     * same numbers again.
     */
    public int maximumStreamsPerVolume=4;

    public int maximumFilesInBatch=300;

	public boolean useVendorChangeTracking = false;

    public boolean isUseVendorChangeTracking() {
		return useVendorChangeTracking;
	}

	public void setUseVendorChangeTracking(boolean useVendorChangeTracking) {
		this.useVendorChangeTracking = useVendorChangeTracking;
	}

	public boolean isAllowOptimizedBackup() {
		return allowOptimizedBackup;
	}


	public void setAllowOptimizedBackup(boolean allowOptimizedBackup) {
		this.allowOptimizedBackup = allowOptimizedBackup;
	}


	public boolean isDynamicMultiStreaming() {
		return dynamicMultiStreaming;
	}


	


	public void setDynamicMultiStreaming(boolean dynamicMultiStreaming) {
		this.dynamicMultiStreaming = dynamicMultiStreaming;
	}


	public int getMaximumStreamsPerVolume() {
		return maximumStreamsPerVolume;
	}


	


	public void setMaximumStreamsPerVolume(int maximumStreamsPerVolume) {
		this.maximumStreamsPerVolume = maximumStreamsPerVolume;
	}


	public int getMaximumFilesInBatch() {
		return maximumFilesInBatch;
	}


	public void setMaximumFilesInBatch(int maximumFilesInBatch) {
		this.maximumFilesInBatch = maximumFilesInBatch;
	}

	/**
	 * Static, so one icon is shared by every instance and, as a static field, is never part of the
	 * serialized form.
	 */
	private static javax.swing.ImageIcon smallIcon_ = null;
    private static javax.swing.ImageIcon largeIcon_ = null;

    /**
     * Field initializers run before this body, so the four reassignments below leave the values
     * unchanged; the body's own effect is setting debugHeader_.
     */
    public PolicyAttrInfo() {
        debugHeader_ = "ICACHE.PolicyAttrInfo-> ";
        allowOptimizedBackup=false;
        dynamicMultiStreaming=false;
        maximumStreamsPerVolume=4;
        maximumFilesInBatch=300;
        useVendorChangeTracking = false;
    }

    /**
     * Package-private shortcut that passes a null ParsePosition, leaving the parser to decide
     * where reading starts.
     */
    PolicyAttrInfo(String[] data) throws vrts.shared.admin.NBUCommandOutputException {
        this(data, null);
    }

    public PolicyAttrInfo(String[] data, ParsePosition index) throws vrts.shared.admin.NBUCommandOutputException {

        // The same defaults as the no-argument constructor are set first; only fields copied from
        // the parsed object below are changed afterwards.
        debugHeader_ = "ICACHE.PolicyAttrInfo-> ";
        allowOptimizedBackup=false;
        dynamicMultiStreaming=false;
        maximumStreamsPerVolume=4;
        maximumFilesInBatch=300;
        useVendorChangeTracking = false;

        // The data and index are handed on to the parser unchanged; a parse failure reaches the
        // caller as NBUCommandOutputException. The parser fills a new object, and the fields it
        // sets are copied into this one.
        PolicyAttrInfo parsed = BpplinfoParser.parsePolicyAttrinfo(data, index);
        // Each line copies one field. Arrays, Properties and the Vector are shared with the parsed
        // object rather than copied, and storageUnits_ and volumePools_ are assigned directly, so
        // the null and empty checks in their setters do not run here. Fields missing from this
        // list, such as useBackupHostPoolEnabled_, backupHostPool_, the Oracle settings and the
        // certificate paths, keep their initial values.
        policyType_ = parsed.policyType_;
        followNFSEnabled_ = parsed.followNFSEnabled_;
        compressionEnabled_ = parsed.compressionEnabled_;
        priority_ = parsed.priority_;
        encryption_ = parsed.encryption_;
        maxPolicyJobs_ = parsed.maxPolicyJobs_;
        crossMountPointsEnabled_ = parsed.crossMountPointsEnabled_;
        active_ = parsed.active_;
        trueImageRecovery_ = parsed.trueImageRecovery_;
        blockLevelIncrementalsEnabled_ = parsed.blockLevelIncrementalsEnabled_;
        individualFileRestoreFromRawEnabled_ = parsed.individualFileRestoreFromRawEnabled_;
        multipleDataStreamsEnabled_ = parsed.multipleDataStreamsEnabled_;
        snapshotBackupEnabled_ = parsed.snapshotBackupEnabled_;
        effectiveDate_ = parsed.effectiveDate_;
        classId = parsed.classId;
        copyCount_ = parsed.copyCount_;
        checkpointEnabled_ = parsed.checkpointEnabled_;
        checkpointInterval_ = parsed.checkpointInterval_;
        retainSnapshotsEnabled_ = parsed.retainSnapshotsEnabled_;
        offhostBackupEnabled_ = parsed.offhostBackupEnabled_;
        useAlternateClientEnabled_ = parsed.useAlternateClientEnabled_;
        useDataMoverEnabled_ = parsed.useDataMoverEnabled_;
        dataMoverType_ = parsed.dataMoverType_;
        bareMetalRestoreEnabled_ = parsed.bareMetalRestoreEnabled_;
        m_isResSS = parsed.m_isResSS;
        m_isGranularRestore = parsed.m_isGranularRestore;
        m_isUseHyperV = parsed.m_isUseHyperV;
        m_isUseVirtualMachine = parsed.m_isUseVirtualMachine;
        ignoreClientDirectEnabled_ = parsed.ignoreClientDirectEnabled_;
        m_exchangeDbBackupSource = parsed.m_exchangeDbBackupSource;
        m_generation = parsed.m_generation;
        keywordPhrase_ = parsed.keywordPhrase_;
        storageUnits_ = parsed.storageUnits_;
        volumePools_ = parsed.volumePools_;
        m_shareGroups = parsed.m_shareGroups;
        m_dataClassification = parsed.m_dataClassification;
        alternateClientName_ = parsed.alternateClientName_;
        m_VMProxyServerName = parsed.m_VMProxyServerName;
        m_hyperVMachineName = parsed.m_hyperVMachineName;
        snapshotMethod_ = parsed.snapshotMethod_;
        snapshotMethodArgCount_ = parsed.snapshotMethodArgCount_;
        snapshotMethodArgs_ = parsed.snapshotMethodArgs_;
        m_preferredExchangeServers = parsed.m_preferredExchangeServers;

    }

    /* ************************ public methods ********************************** */

    public int getPolicyType() { return this.policyType_; };
    public void setPolicyType(int policyType) { this.policyType_ = policyType; };

    public boolean isFollowNFSEnabled() { return this.followNFSEnabled_; };
    public void setFollowNFSEnabled(boolean followNFSEnabled) { this.followNFSEnabled_ = followNFSEnabled; }

    public int getAutoManagedType() {
        return this.autoManagedType_;
    }

    public void setAutoManagedType(int autoManagedType) {
        this.autoManagedType_ = autoManagedType;
    }

    public String getAutoManagedLabel() {
        return autoManagedLabel_;
    }
    public void setAutoManagedLabel(String autoManagedLabel) {
        autoManagedLabel_ = autoManagedLabel;
    }

    public boolean isCompressionEnabled() { return this.compressionEnabled_; };
    public void setCompressionEnabled(boolean compressionEnabled) { this.compressionEnabled_ = compressionEnabled; };

    public int getPriority() { return this.priority_; };
    public void setPriority(int priority) { this.priority_ = priority; };

    public int getEncryption() {
        return this.encryption_;
    }
    public void setEncryption(int encryption) {
        this.encryption_ = encryption;
    }

    public boolean isBareMetalRestoreEnabled() { return this.bareMetalRestoreEnabled_; };
    public void setBareMetalRestoreEnabled(boolean bareMetalRestoreEnabled) { this.bareMetalRestoreEnabled_ = bareMetalRestoreEnabled; };



     /**
      * Stores the string as given, null included, replacing the empty-string default.
      */
     public void setJobSubType(String input) { m_jobSubType = input; }
     public String getJobSubType() { return m_jobSubType; }

    public int getMaxPolicyJobs() { return this.maxPolicyJobs_; };
    public void setMaxPolicyJobs(int maxPolicyJobs) { this.maxPolicyJobs_ = maxPolicyJobs; };

    public boolean isCrossMountPointsEnabled() { return this.crossMountPointsEnabled_; };
    public void setCrossMountPointsEnabled(boolean crossMountPointsEnabled) { this.crossMountPointsEnabled_ = crossMountPointsEnabled; };

    public boolean isActive() { return this.active_; };
    public void setActive(boolean active) { this.active_ = active; };

    public int getTrueImageRecovery() { return this.trueImageRecovery_; };
    public void setTrueImageRecovery(int trueImageRecovery) {
        this.trueImageRecovery_ = trueImageRecovery;
    };

    public boolean isBlockLevelIncrementalsEnabled() { return this.blockLevelIncrementalsEnabled_; };
    public void setBlockLevelIncrementalsEnabled(boolean blockLevelIncrementalsEnabled) { this.blockLevelIncrementalsEnabled_ = blockLevelIncrementalsEnabled; };

    public boolean isIndividualFileRestoreFromRawEnabled() { return this.individualFileRestoreFromRawEnabled_; };
    public void setIndividualFileRestoreFromRawEnabled(boolean individualFileRestoreFromRawEnabled) { this.individualFileRestoreFromRawEnabled_ = individualFileRestoreFromRawEnabled; };

    public boolean isMultipleDataStreamsEnabled() { return this.multipleDataStreamsEnabled_; };
    public void setMultipleDataStreamsEnabled(boolean multipleDataStreamsEnabled) { this.multipleDataStreamsEnabled_ = multipleDataStreamsEnabled; };

    public boolean isIgnoreClientDirectEnabled() { return this.ignoreClientDirectEnabled_; };
    public void setIgnoreClientDirectEnabled(boolean ignoreClientDirectEnabled) {

        this.ignoreClientDirectEnabled_ = ignoreClientDirectEnabled;

    };

    public boolean isSnapshotBackupEnabled() { return this.snapshotBackupEnabled_; };
    public void setSnapshotBackupEnabled(boolean snapshotBackupEnabled) {
            this.snapshotBackupEnabled_ = snapshotBackupEnabled;
    };

	public long getEffectiveDate() { return this.effectiveDate_; };
	public void setEffectiveDate(long effectiveDate) {

		this.effectiveDate_ = effectiveDate;

	};

    public boolean isCheckpointEnabled() { return this.checkpointEnabled_; };
    public void setCheckpointEnabled(boolean checkpointEnabled) {
            this.checkpointEnabled_ = checkpointEnabled;
    };


    public int getCheckpointInterval() { return this.checkpointInterval_; };
    public void setCheckpointInterval(int checkpointInterval) {
            this.checkpointInterval_ = checkpointInterval;
    };

    public boolean isRetainSnapshotsEnabled() { return this.retainSnapshotsEnabled_; };
    public void setRetainSnapshotsEnabled(boolean retainSnapshotsEnabled) {
            this.retainSnapshotsEnabled_ = retainSnapshotsEnabled;
    };

    public boolean isOffhostBackupEnabled() { return this.offhostBackupEnabled_; };
    public void setOffhostBackupEnabled(boolean offhostBackupEnabled) {

        this.offhostBackupEnabled_ = offhostBackupEnabled;

    };

    public boolean isUseAlternateClientEnabled() { return this.useAlternateClientEnabled_; };
    public void setUseAlternateClientEnabled(boolean useAlternateClientEnabled) { this.useAlternateClientEnabled_ = useAlternateClientEnabled; };

    public boolean isUseBackupHostPoolEnabled() { return this.useBackupHostPoolEnabled_; };
    public void setUseBackupHostPoolEnabled(boolean useBackupHostPoolEnabled) { this.useBackupHostPoolEnabled_ = useBackupHostPoolEnabled; };

    public boolean isUseDataMoverEnabled() { return this.useDataMoverEnabled_; };
    public void setUseDataMoverEnabled(boolean useDataMoverEnabled) { this.useDataMoverEnabled_ = useDataMoverEnabled; };

    public int getDataMoverType() { return this.dataMoverType_; };
    public void setDataMoverType(int dataMoverType) { this.dataMoverType_ = dataMoverType; };

    /**
     * The keyword phrase is stored as given; a null clears it back to the initial state.
     */
    public String getKeywordPhrase() { return this.keywordPhrase_; }
    public void setKeywordPhrase(String keywordPhrase) { this.keywordPhrase_ = keywordPhrase; }


    public boolean isUseHyperV() { return this.m_isUseHyperV; }
    /**
     * Setter name differs from the getter isUseHyperV; both read and write m_isUseHyperV.
     */
    public void setIsUseHyperV( boolean usehyperV ) { this.m_isUseHyperV = usehyperV; }


    public boolean isUseVirtualMachine() { return this.m_isUseVirtualMachine; }

    public void setHyperVMachineName( String name ) { this.m_hyperVMachineName = name; }
    public String getHyperVMachineName() { return this.m_hyperVMachineName; }

    /**
     * Paired with isUseVirtualMachine, declared a few lines above; the VM proxy name below is
     * stored separately and not cleared when this flag turns false.
     */
    public void setUseVirtualMachine( boolean usevm ) { this.m_isUseVirtualMachine = usevm; }

    public String getVMProxyServerName() { return this.m_VMProxyServerName; }
    public void setVMProxyServerName( String proxysrv ) { this.m_VMProxyServerName = proxysrv; }




    /**
     * Returns the internal array itself, so writing into an element changes this policy.
     */
    public String[] getStorageUnits() { return this.storageUnits_; };
    public void setStorageUnits(String[] storageUnits) {

        // Null is checked first with its own message; the length test below would otherwise fail
        // on a null reference without that message.
        if (storageUnits == null) {
            throw new NullPointerException("Parameter must be non-null value");
        }

        // Only the length is checked, so an array holding a single null entry is accepted,
        // matching the field's default.
        if (storageUnits.length == 0) {
            throw new IllegalArgumentException("Parameter must contain at least one value.");
        }

        // The caller's array is kept, not copied; later changes the caller makes to it show up
        // here.
        this.storageUnits_ = storageUnits;

    };

    public String[] getVolumePools() { return this.volumePools_; };
    public void setVolumePools(String[] volumePool) {

        // Same null-then-empty order as setStorageUnits, with the same two exception types.
        if (volumePool == null) {
            throw new NullPointerException("Parameter must be non-null value");
        }

        if (volumePool.length == 0) {
            throw new IllegalArgumentException("Parameter must contain at least one value.");
        }

        // As with storage units, the array is stored by reference.
        this.volumePools_ = volumePool;

    };
    
    public String getDataClassification() { return this.m_dataClassification; };
    public void setDataClassification(String dataClass) {
    	this.m_dataClassification = dataClass;      
    }
    
    public boolean isResidenceSS() { return this.m_isResSS; };
    /**
     * Setter name differs from the getter isResidenceSS; both act on m_isResSS.
     */
    public void setResidenceIsSS(boolean isSS) {
    	this.m_isResSS = isSS;
    }
    
    public boolean isGranularRestore() { return this.m_isGranularRestore; };
    public void setGranularRestore(boolean granularRestore) {
    	this.m_isGranularRestore = granularRestore;
    }
    
    public boolean isEnableAccelerator() { return this.m_isEnableAccelerator; };
    public void setEnableAccelerator(boolean enableAccelerator) {
    	this.m_isEnableAccelerator = enableAccelerator;
    }
    
    public String[] getShareGroups() {  return this.m_shareGroups; };
    /**
     * No null or length check here, unlike the storage-unit and volume-pool setters.
     */
    public void setShareGroups(String[] shareGroups) {
    	this.m_shareGroups = shareGroups;      
    }
   


    public String getAlternateClientName() { return this.alternateClientName_; };
    public void setAlternateClientName(String alternateClientName) { this.alternateClientName_ = alternateClientName; };

    public String getBackupHostPool() { return this.backupHostPool_; };
    public void setBackupHostPool(String backupHostPool) { this.backupHostPool_ = backupHostPool; };

    public String getSnapshotMethod() { return this.snapshotMethod_; };
    public void setSnapshotMethod(String snapshotMethod) { this.snapshotMethod_ = snapshotMethod; };

    /**
     * Reports only the stored count, which may differ from the number of entries in
     * getSnapshotMethodArgs.
     */
    public int getSnapshotMethodArgCount() { return this.snapshotMethodArgCount_; };
    public void setSnapshotMethodArgCount(int snapshotMethodArgCount) { this.snapshotMethodArgCount_ = snapshotMethodArgCount; };

    /**
     * Returns the live Properties, so entries a caller adds become part of this policy.
     */
    public Properties getSnapshotMethodArgs() { return this.snapshotMethodArgs_; };
    public void setSnapshotMethodArgs(Properties snapshotMethodArgs) { this.snapshotMethodArgs_ = snapshotMethodArgs; };


    public void setGeneration(int generation) { this.m_generation = generation; };
    public int getGeneration() { return this.m_generation; };

    public javax.swing.Icon getSmallIcon() {

        // The image is loaded on the first call that finds the static field null; later calls from
        // any instance return the cached icon.
        if (smallIcon_ == null) {
            java.awt.Image i = null;


                i = vrts.shared.utilities.SharedUtil.getImage(
							vrts.nbu.LocalizedConstants.URL_Gs_Attr);
                smallIcon_ = new javax.swing.ImageIcon(i);



        }

        return smallIcon_;

    };

    /**
     * Same lazy, static caching as getSmallIcon, but loading the large-icon resource.
     */
    public javax.swing.Icon getLargeIcon() {

        if (largeIcon_ == null) {
            java.awt.Image i = vrts.shared.utilities.SharedUtil.getImage(
							vrts.nbu.LocalizedConstants.URL_Gl_Attr);
            largeIcon_ = new javax.swing.ImageIcon(i);
        }

        return largeIcon_;

    };

    /**
     * Returns the empty string for every instance, so this key cannot tell two policy attribute
     * objects apart.
     */
    public String getKey() {

        return("");

    };

	/**
	 * super.clone comes from BaseInfo; the lines after it give the copy its own storage-unit and
	 * volume-pool arrays and its own Properties, so editing those in the copy leaves this object
	 * unchanged. Each is copied only when non-null, so a null field stays null. Properties.clone
	 * is shallow, but its keys and values are strings and cannot be altered in place.
	 */
	public Object clone(){
		PolicyAttrInfo newObj = (PolicyAttrInfo)super.clone();

		newObj.storageUnits_ = this.storageUnits_ != null ? (String[])this.storageUnits_.clone() : null;
		newObj.volumePools_ = this.volumePools_ != null ? (String[])this.volumePools_.clone() : null;
		newObj.snapshotMethodArgs_ = this.snapshotMethodArgs_ != null ? (Properties)this.snapshotMethodArgs_.clone() : null;
        newObj.oraBkupArchLogArgs = this.oraBkupArchLogArgs != null ? (Properties)this.oraBkupArchLogArgs.clone() : null;
        newObj.oraBkupDataFileArgs = this.oraBkupDataFileArgs != null ? (Properties)this.oraBkupDataFileArgs.clone() : null;
        newObj.dbBkupShareArgs = this.dbBkupShareArgs != null ? (Properties)this.dbBkupShareArgs.clone() : null;
        newObj.applicationDefined = this.applicationDefined != null ? (Properties)this.applicationDefined.clone() : null;

		return newObj;
	};

    public String toString() {
    	// Arrays are rendered by PolicyInfo.stringify; Properties fields go through
    	// convertProperties2String, and a null there is concatenated as the text null.
    	String storageUnitsStr = PolicyInfo.stringify(this.storageUnits_);
			String volumePoolsStr = PolicyInfo.stringify(this.volumePools_);
			String shareGroupStr = PolicyInfo.stringify(this.m_shareGroups);

        // Only the fields named here appear; the certificate paths, deployment settings and
        // preferred exchange servers, for example, are left out of the string.
        return(this.getClass().getName() + "[" +
			   "policyType=" + policyType_ + "," +
			   "followNFSEnabled=" + followNFSEnabled_ + "," +
			   "compressionEnabled=" + compressionEnabled_ + "," +
			   "priority=" + priority_ + "," +
			   "encryption=" + encryption_ + "," +
			   "maxPolicyJobs=" + maxPolicyJobs_ + "," +
			   "crossMountPointsEnabled=" + crossMountPointsEnabled_ + "," +
			   "active=" + active_ + "," +
			   "trueImageRecovery=" + this.trueImageRecovery_ + "," +
			   "blockLevelIncrementalsEnabled=" + blockLevelIncrementalsEnabled_ + "," +
			   "individualFileRestoreFromRawEnabled=" + individualFileRestoreFromRawEnabled_ + "," +
			   "multipleDataStreamsEnabled=" + multipleDataStreamsEnabled_ + "," +
			   "snapshotBackupEnabled=" + snapshotBackupEnabled_ + "," +
			   "effectiveDate=" + effectiveDate_ + "," + "checkpointEnabled=" + checkpointEnabled_ + "," +
			   "checkpointInterval=" + checkpointInterval_ + "," +
			   "retainSnapshotsEnabled=" + retainSnapshotsEnabled_ + "," +
			   "offhostBackupEnabled=" + offhostBackupEnabled_ + "," +
			   "useAlternateClientEnabled=" + useAlternateClientEnabled_ + "," +
			   "useDataMoverEnabled=" + useDataMoverEnabled_ + "," +
			   "dataMoverType=" + dataMoverType_ + "," +
			    "UseVirtualMachine=" + m_isUseVirtualMachine + "," +
			    "VM PRoxy Server=" + m_VMProxyServerName + "," +
			    "Generation=" + m_generation + "," +
			   "keywordPhrase=" + keywordPhrase_ + "," +
			   "storageUnits=" + storageUnitsStr + "," +
			   "volumePools=" + volumePoolsStr + "," +
			   "DataClassification=" + m_dataClassification + "," +
			   "ShareGroup=" + shareGroupStr + "," +
			   "Residence is SS="+ m_isResSS + "," +
			   "Share Point Granular Restore=" + m_isGranularRestore + "," +
			   "Enable Accelerator="+ m_isEnableAccelerator + "," +
			   "alternateClientName=" + alternateClientName_ + "," +
			   "snapshotMethod=" + snapshotMethod_ + "," +
			   "snapshotMethodArgCount=" + snapshotMethodArgCount_ + "," +
			   "snapshotMethodArgs=" + convertProperties2String(snapshotMethodArgs_) + "," +
			   "exchangeBackupDbSource=" + m_exchangeDbBackupSource + "," +
			   "ignoreClientDirect=" + this.ignoreClientDirectEnabled_ + "," +
			   "clientListType=" + this.clientListType + "," +
			   "selectionListType=" + this.selectionListType + "," +
			   "oraBkupDataFileNameFmt=" + this.oraBkupDataFileNameFmt + "," +
			   "oraBkupArchFileNameFmt=" + this.oraBkupArchFileNameFmt + "," +
			   "oraBkupCtrlFileNameFmt=" + this.oraBkupCtrlFileNameFmt + "," +
			   "oraBkupFraFileNameFmt=" + this.oraBkupFraFileNameFmt + "," +
			   "oraBkupSetId=" + this.oraBkupSetId + "," +
			   "oraBkupDataFileArgs=" + this.convertProperties2String(this.oraBkupDataFileArgs) + "," +
			   "oraBkupArchLogArgs=" + this.convertProperties2String(this.oraBkupArchLogArgs) + "," +
			   "dbBkupShareArgs=" + this.convertProperties2String(this.dbBkupShareArgs) + "," +
			   "applicationDefined=" + this.convertProperties2String(this.applicationDefined) + "," +
			   "autoManagedType=" + this.autoManagedType_ + "," +
			   "autoManagedLabel=" + this.autoManagedLabel_ + "," +
                "dynamicMultiStreaming=" + this.dynamicMultiStreaming + "," +
                "maximumStreamsPerVolume=" + this.maximumStreamsPerVolume + "," +
                "maximumFilesInBatch=" + this.maximumFilesInBatch + "," +
                "useBackupHostPool=" + this.useBackupHostPoolEnabled_ + "," +
                "backupHostPool=" + this.backupHostPool_ + "," +
                "useVendorChangeTracking=" + this.useVendorChangeTracking + "]");
    };

    /**
     * Builds key:value pairs separated by single spaces; the space is added only while more names
     * remain, so there is no trailing space. For a Properties holding a=1 and b=2 the result is
     * "a:1 b:2" or "b:2 a:1", following the enumeration order, which is not sorted. propertyNames
     * also yields names from a default Properties, and getProperty falls back to those defaults.
     * An empty Properties gives "", while a null argument gives null.
     */
    private String convertProperties2String(Properties props){
        String retString = null;
        if(props != null){
            Enumeration e = null;
            StringBuffer buf = new StringBuffer();
            String key;
            String value;
            e = props.propertyNames();
            while(e.hasMoreElements()){
                // The cast is safe because Properties.propertyNames throws ClassCastException up
                // front if any key is not a String.
                key = (String)e.nextElement();
                value = props.getProperty(key);

                buf.append(key).append(":").append(value);

                if(e.hasMoreElements())
                    buf.append(" ");
            }
            retString = buf.toString();
        }
        return retString;
    }
    /**
     * Equality here is identity: two objects with identical settings are unequal. The parameter
     * type is BaseInfo, so this overloads rather than overrides equals(Object), and calls made
     * through an Object reference do not reach it.
     */
    public boolean equals(vrts.shared.utilities.framework.BaseInfo info) {
        return (info == this);
    }

    public int getExchangeDbBackupSource()
    {
    	return m_exchangeDbBackupSource;
    }
    public void setExchangeDbBackupSource(int dbBackupSource)
    {
    	m_exchangeDbBackupSource = dbBackupSource;
    }
    
    /**
     * Returns the live Vector, never a copy; it is empty by default but may be null after
     * setPreferredExchangeServers(null).
     */
    public Vector getPreferredExchangeServers()
    {
    	return m_preferredExchangeServers;
    }
    /**
     * Stores the caller's Vector by reference; null is accepted.
     */
    public void setPreferredExchangeServers( Vector preferredExchangeServers)
    {
    	m_preferredExchangeServers = preferredExchangeServers;
    }
	
    
	/**
     * @return the discoverySupported
     */
    public boolean isDiscoverySupported() {
	return discoverySupported;
    }

    /**
     * @param discoverySupported the discoverySupported to set
     */
    public void setDiscoverySupported(boolean discoverySupported) {
	this.discoverySupported = discoverySupported;
    }
    
    /**
     * @return the recoveryTill
     */
    public long getRecoveryTill() {
	return recoveryTill;
    }

    /**
     * @param recoveryTill the recoveryTill to set
     */
    public void setRecoveryTill(long recoveryTill) {
	this.recoveryTill = recoveryTill;
    }

    /**
     * Keeps the caller's array without copying, and null is accepted.
     */
    public void setApplicationProtectionAttrs(String[] attrs){
        this.ascAppandAttrs = attrs;
    }

    public String[] getApplicationProtectionAttrs(){
        return ascAppandAttrs;
    }

    /**
     * Returns the live list, or null if none was set; the parsing constructor leaves it null.
     */
    public java.util.List<vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod> getSecondarySnapshotMethods(){
        return secondarySnapshotMethods_;
    }
    public void setSecondarySnapshotMethods(java.util.List<vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod> method){
        this.secondarySnapshotMethods_ = method;
    }

    /**
     * Defaults to 1; the setter accepts any int without a range check.
     */
    public int getApplicationConsistent(){
        return applicationConsistent_;
    }
    public void setApplicationConsistent(int value){
        this.applicationConsistent_ = value;
    }

    /**
     * Starts at 0 and is set only through this accessor pair or the public field.
     */
    public int getClientListType() {
        return clientListType;
    }

    public void setClientListType(int clientListType) {
        this.clientListType = clientListType;
    }

    public int getSelectionListType() {
        return selectionListType;
    }

    public void setSelectionListType(int selectionListType) {
        this.selectionListType = selectionListType;
    }

    /**
     * The Oracle name-format strings start null and are stored as given; toString prints each one
     * directly.
     */
    public String getOraBkupDataFileNameFmt() {
        return oraBkupDataFileNameFmt;
    }

    public void setOraBkupDataFileNameFmt(String oraBkupDataFileNameFmt) {
        this.oraBkupDataFileNameFmt = oraBkupDataFileNameFmt;
    }

    public String getOraBkupArchFileNameFmt() {
        return oraBkupArchFileNameFmt;
    }

    public void setOraBkupArchFileNameFmt(String oraBkupArchFileNameFmt) {
        this.oraBkupArchFileNameFmt = oraBkupArchFileNameFmt;
    }

    public String getOraBkupCtrlFileNameFmt() {
        return oraBkupCtrlFileNameFmt;
    }

    public void setOraBkupCtrlFileNameFmt(String oraBkupCtrlFileNameFmt) {
        this.oraBkupCtrlFileNameFmt = oraBkupCtrlFileNameFmt;
    }

    public String getOraBkupFraFileNameFmt() {
        return oraBkupFraFileNameFmt;
    }

    public void setOraBkupFraFileNameFmt(String oraBkupFraFileNameFmt) {
        this.oraBkupFraFileNameFmt = oraBkupFraFileNameFmt;
    }

    public String getOraBkupSetId() {
        return oraBkupSetId;
    }

    public void setOraBkupSetId(String oraBkupSetId) {
        this.oraBkupSetId = oraBkupSetId;
    }

    /**
     * Returns the live Properties or null; clone gives the copy its own Properties, but this
     * getter does not.
     */
    public Properties getOraBkupDataFileArgs() {
        return oraBkupDataFileArgs;
    }

    public void setOraBkupDataFileArgs(Properties oraBkupDataFileArgs) {
        this.oraBkupDataFileArgs = oraBkupDataFileArgs;
    }

    public Properties getOraBkupArchLogArgs() {
        return oraBkupArchLogArgs;
    }

    public void setOraBkupArchLogArgs(Properties oraBkupArchLogArgs) {
        this.oraBkupArchLogArgs = oraBkupArchLogArgs;
    }

    public Properties getDbBkupShareArgs() {
        return dbBkupShareArgs;
    }

    public void setDbBkupShareArgs(Properties dbBkupShareArgs) {
        this.dbBkupShareArgs = dbBkupShareArgs;
    }

    public Properties getApplicationDefined() {
        return applicationDefined;
    }

    /**
     * Stored by reference; applicationDefinedLen is not updated to match.
     */
    public void setApplicationDefined(Properties applicationDefined) {
        this.applicationDefined = applicationDefined;
    }

}
