/*
 * Holds one schedule's settings for a policy on a server, plus the command, tree nodes and view
 * that travel with them, as a mutable bundle of fields. The constructor fills every field, and
 * most fields have a plain getter and setter that store and return references as given, so arrays
 * stay shared with the caller. The month-day and week-day lists come in pairs, a list and its
 * x-prefixed twin, chosen by a short flag where 1 selects the first and any other value the
 * second.
 */
package vrts.nbu.admin.policymgmt.shared;

import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.admin.ClassAttributeRule;

public class ScheduleObject {
    /**
     * The command and tree node are only stored and returned here; no method of this class calls
     * into them, so their state is whatever the caller leaves.
     */
    private AddScheduleCommand command;
    private ScheduleNode changedNode;
    
    private String serverName;
    private String policyName;
    private String scheduleName;
    private int scheduleType; 
    /**
     * The three boolean switches keep a trailing underscore in their field names, but their
     * accessors drop both the underscore and the word Enabled, as in isSyntheticBackup.
     */
    private boolean syntheticBackupEnabled_;
    private boolean checksumValidationEnabled_;
    private boolean diskOnlyBackupEnabled_;
    
    /**
     * The per-copy arrays retentionLevels, storageUnits, volumePools and failOnError are stored
     * independently of copyCount; nothing here checks that their lengths agree with it.
     */
    private int[] retentionLevels;
    private long frequency;
    private String[] storageUnits;
    private String[] volumePools;
    private int copyCount;
    private boolean[] failOnError;
    private int maxMediaMultiplexing;
    private ClassAttributeRule rule;
    private boolean calendarSelected;
    /**
     * The date arrays are kept by reference, so a caller that later edits the array it passed in
     * also changes what the getter returns.
     */
    private java.util.Date[] excludeDates_;
    private java.util.Date[] includeDates_;
    /**
     * Month days come as a pair, this list and xdaysOfMonth_ below, picked by the short flag in
     * getDaysOfMonth and setDaysOfMonth.
     */
    private int[] daysOfMonth_;
    private int[] xdaysOfMonth_;
    /**
     * Week days form the same kind of pair, selected through getDaysOfWeek and setDaysOfWeek; they
     * are short arrays while the month lists are int arrays.
     */
    private short[] daysOfWeek;
    private short[] xdaysOfWeek;
    private boolean retryAfterRundayAllowed;
    private boolean afterEachBackupSession;
    private boolean isResSS;
    private String[] shareGroups;
    private BackupPoliciesView activeView;
    private AttributesNode attributesNode;
    
    /**
     * Each argument is assigned to the field of matching position with no copying or validation;
     * mpx goes to maxMediaMultiplexing, and the flags and lists named without an underscore go to
     * the underscore fields.
     */
    public ScheduleObject(AddScheduleCommand command, ScheduleNode changedNode, String serverName, String policyName,
			     String scheduleName, int scheduleType, boolean syntheticBackup, boolean checksumValidation, 
			     boolean diskOnlyBackup, int[] retentionLevels, long frequency, String[] storageUnits,
			     String[] volumePools, int copyCount, boolean[] failOnError, int mpx,ClassAttributeRule rule,
			     boolean calendarSelected,java.util.Date[] excludeDates,java.util.Date[] includeDates,int[] daysOfMonth,
			     int[] xdaysOfMonth,short[] daysOfWeek,short[] xdaysOfWeek,	boolean retryAfterRundayAllowed,
			     boolean afterEachBackupSession, boolean isResSS,String[] shareGroups, BackupPoliciesView activeView,AttributesNode attributesNode
	) {
			this.command = command;
			this.changedNode = changedNode;
			this.serverName = serverName;
	        this.policyName = policyName;
	        this.scheduleName = scheduleName;
	        this.scheduleType = scheduleType;
	        this.syntheticBackupEnabled_ = syntheticBackup;
	        this.checksumValidationEnabled_ = checksumValidation;
	        this.diskOnlyBackupEnabled_ = diskOnlyBackup;
	        this.retentionLevels = retentionLevels;
	        this.frequency = frequency;
	        this.storageUnits = storageUnits;
	        this.volumePools = volumePools;
	        this.copyCount = copyCount;
	        this.failOnError = failOnError;
	        this.maxMediaMultiplexing = mpx;
	        this.rule = rule;
	        this.calendarSelected = calendarSelected;
	        this.excludeDates_ = excludeDates;
	        this.includeDates_ = includeDates;
	        this.daysOfMonth_ = daysOfMonth;
	        this.xdaysOfMonth_ = xdaysOfMonth;
	        this.daysOfWeek = daysOfWeek;
	        this.xdaysOfWeek = xdaysOfWeek;
	        this.retryAfterRundayAllowed = retryAfterRundayAllowed;
	        this.afterEachBackupSession = afterEachBackupSession;
	        this.isResSS = isResSS;
	        this.shareGroups = shareGroups;
	        this.activeView = activeView;
	        this.attributesNode = attributesNode;
	}

	public AddScheduleCommand getCommand() {
		return command;
	}

	public void setCommand(AddScheduleCommand command) {
		this.command = command;
	}

	public ScheduleNode getChangedNode() {
		return changedNode;
	}

	public void setChangedNode(ScheduleNode changedNode) {
		this.changedNode = changedNode;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public int getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(int i) {
		this.scheduleType = i;
	}

	public boolean isSyntheticBackup() {
        return syntheticBackupEnabled_;
    }

    public void setSyntheticBackup(boolean val) {
        syntheticBackupEnabled_ = val;
    }

    public boolean isChecksumValidation() {
        return checksumValidationEnabled_;
    }

    public void setChecksumValidation(boolean val) {
        checksumValidationEnabled_ = val;
    }

    public boolean isDiskOnlyBackup() {
        return diskOnlyBackupEnabled_;
    }

    public void setDiskOnlyBackup(boolean val) {
        diskOnlyBackupEnabled_ = val;
    }

    public int[] getRetentionLevels() {
		return retentionLevels;
	}

	public void setRetentionLevels(int[] retentionLevels) {
		this.retentionLevels = retentionLevels;
	}

	public long getFrequency() {
		return frequency;
	}

	public void setFrequency(long frequency) {
		this.frequency = frequency;
	}

	public String[] getStorageUnits() {
		return storageUnits;
	}

	public void setStorageUnits(String[] storageUnits) {
		this.storageUnits = storageUnits;
	}

	public String[] getVolumePools() {
		return volumePools;
	}

	public void setVolumePools(String[] volumePools) {
		this.volumePools = volumePools;
	}

	public int getCopyCount() {
		return copyCount;
	}

	public void setCopyCount(int copyCount) {
		this.copyCount = copyCount;
	}

	public boolean[] getFailOnError() {
		return failOnError;
	}

	public void setFailOnError(boolean[] failOnError) {
		this.failOnError = failOnError;
	}

	public int getMpx() {
		return maxMediaMultiplexing;
	}

	public void setMpx(int mpx) {
		this.maxMediaMultiplexing = mpx;
	}

	public ClassAttributeRule getRule() {
		return rule;
	}

	public void setRule(ClassAttributeRule rule) {
		this.rule = rule;
	}

	public boolean isCalendarSelected() {
		return calendarSelected;
	}

	public void setCalendarSelected(boolean calendarSelected) {
		this.calendarSelected = calendarSelected;
	}

	public java.util.Date[] getExcludeDates() {
		return excludeDates_;
	}

	public void setExcludeDates(java.util.Date[] excludeDates) {
		this.excludeDates_ = excludeDates;
	}

	public java.util.Date[] getIncludeDates() {
		return includeDates_;
	}

	public void setIncludeDates(java.util.Date[] includeDates) {
		this.includeDates_ = includeDates;
	}

	/**
	 * Flag 1 returns daysOfMonth_, and every other value, such as 0, 2 or -1, returns
	 * xdaysOfMonth_; the result is null if that array was set to null.
	 */
	public int[] getDaysOfMonth(short i) {
		if(i == 1){
			return this.daysOfMonth_;
		} else {
			return this.xdaysOfMonth_;
		}
	}

	/**
	 * Uses the same flag test as getDaysOfMonth, so a call replaces only the chosen list and
	 * leaves the other one as it was.
	 */
	public void setDaysOfMonth(short flag, int[] daysOfMonth) {
		if(flag == 1) {
			this.daysOfMonth_ = daysOfMonth;
		} else {
		  this.xdaysOfMonth_ = daysOfMonth;
		}
	}

	/**
	 * Flag 1 gives daysOfWeek and any other value gives xdaysOfWeek, matching the month getter's
	 * rule.
	 */
	public short[] getDaysOfWeek(short i) {
		if(i == 1){
			return this.daysOfWeek;
		} else {
			return this.xdaysOfWeek;
		}
		
	}

	/**
	 * The array argument is named daysOfMonth but is stored as a week list: flag 1 replaces
	 * daysOfWeek, any other flag replaces xdaysOfWeek.
	 */
	public void setDaysOfWeek(short flag, short[] daysOfMonth) {
		if(flag == 1) {
			this.daysOfWeek = daysOfMonth;
		} else {
		  this.xdaysOfWeek = daysOfMonth;
		}
	}

	public boolean isRetryAfterRundayAllowed() {
		return retryAfterRundayAllowed;
	}

	public void setRetryAfterRundayAllowed(boolean retryAfterRundayAllowed) {
		this.retryAfterRundayAllowed = retryAfterRundayAllowed;
	}

	public boolean isAfterEachBackupSession() {
		return afterEachBackupSession;
	}

	public void setAfterEachBackupSession(boolean afterEachBackupSession) {
		this.afterEachBackupSession = afterEachBackupSession;
	}

	public boolean isResSS() {
		return isResSS;
	}

	public void setResSS(boolean isResSS) {
		this.isResSS = isResSS;
	}

	public String[] getShareGroups() {
		return shareGroups;
	}

	public void setShareGroups(String[] shareGroups) {
		this.shareGroups = shareGroups;
	}

	/**
	 * The view and attributes node, like the command, are only held for the caller and never used
	 * by this class.
	 */
	public BackupPoliciesView getActiveView() {
		return activeView;
	}

	public void setActiveView(BackupPoliciesView activeView) {
		this.activeView = activeView;
	}
	
	public AttributesNode getAttributesNode() {
		return attributesNode;
	}

	public void setAttributesNode(AttributesNode attributesNode) {
		this.attributesNode = attributesNode;
	}
}
