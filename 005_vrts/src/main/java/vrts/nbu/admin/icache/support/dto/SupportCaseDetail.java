/*
 * Full record of one support case, read from JSON: Jackson binds the upper-case keys named in the
 * annotations to the fields, and drops keys that have no matching property instead of failing the
 * read. The timestamp setters take a count of seconds and build a Date in milliseconds from it.
 * For LOGS_ENABLED and LAST_UPLOAD_TS, a value of -1 is stored as null. The MASTER, MEDIA and
 * CLIENT entries each become a nested HostProcessSelection.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Because unknown keys are tolerated, a misspelled key in an annotation below leaves its field at
 * its default and raises no error.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class SupportCaseDetail {
	
	@JsonProperty("ID")
	private String supportCaseID;
	
	@JsonProperty("JOBID") 
	private String jobID;
	
    /**
     * The field holds a Date while its setter takes a long, so callers who set it directly must
     * pass seconds, not milliseconds.
     */
    @JsonProperty("DATE_SETUP")
    private Date creationDate; 
    
    @JsonProperty("LAST_ACTIVITY")
    private Date lastActivity;
    
    @JsonProperty("STATUS")
    private String status;
    
    @JsonProperty("LOGS_ENABLED")
    private Date logEnableTime;
    
    @JsonProperty("MASTER")
    private HostProcessSelection masterSelection;
    
    @JsonProperty("MEDIA") 
    private HostProcessSelection mediaSelection;
    
    @JsonProperty("CLIENT")
    private HostProcessSelection clientSelection; 
    
    @JsonProperty("STAGINGROOTDIR")
    private String stagingDir;
    
    @JsonProperty("PROGRESS")
    private String progress;
    
    @JsonProperty("LOGS_ENABLE_STATUS")
    private boolean logsEnabled;
    
    @JsonProperty("DESCRIPTION")
    private String description;
     
    @JsonProperty("ACTIVITY_INPROGRESS")
    private boolean activityInProgress;
	
    @JsonProperty("LAST_UPLOAD_TS")
    private Date lastUploadTime;
    
    
	public String getSupportCaseID() {
		return supportCaseID;
	}
	public void setSupportCaseID(String supportCaseID) {
		this.supportCaseID = supportCaseID;
	}
	public String getJobID() {
		return jobID;
	}
	public void setJobID(String jobID) {
		this.jobID = jobID;
	}
	public Date getCreationDate() {
		return creationDate;
	}
	public void setCreationDate(long createDate) {
		// Seconds to milliseconds: 1500000000 becomes Date(1500000000000); the multiplication
		// would overflow only beyond about 9.2e15 seconds.
		this.creationDate = new java.util.Date((long)createDate * 1000);
	}
	public Date getLastActivity() {
		return lastActivity;
	}
	public void setLastActivity(long lastActivityDate) {
		this.lastActivity = new java.util.Date((long)lastActivityDate * 1000);
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getLogEnableTime() {
		return logEnableTime;
	}
	public void setLogEnableTime(long logEnableTime) {
		
		// Incase the value of logenabletime is -1, it is set to null.
		if(logEnableTime == -1) {
			// Only exactly -1 maps to null; any other negative value, such as -2, still becomes a
			// Date 2000 ms before the epoch.
			this.logEnableTime = null;
		} else {
			this.logEnableTime = new java.util.Date((long)logEnableTime * 1000);
		}
	}
	/**
	 * Returns null if the value was never set or was set to -1, so callers must check for null
	 * before formatting it.
	 */
	public Date getLastUploadTime() {
		return lastUploadTime;
	}
	public void setLastUploadTime(long lastUploadTime) {
		
		// Incase the value of lastuploadtime is -1, it is set to null.
	    if(lastUploadTime == -1) {
	    	this.lastUploadTime =  null;
	    } else {
	    	this.lastUploadTime = new java.util.Date((long)lastUploadTime * 1000);
	    }
	}
	public HostProcessSelection getMasterSelection() {
		return masterSelection;
	}
	public void setMasterSelection(HostProcessSelection masterSelection) {
		this.masterSelection = masterSelection;
	}
	public HostProcessSelection getMediaSelection() {
		return mediaSelection;
	}
	public void setMediaSelection(HostProcessSelection mediaSelection) {
		this.mediaSelection = mediaSelection;
	}
	public HostProcessSelection getClientSelection() {
		return clientSelection;
	}
	public void setClientSelection(HostProcessSelection clientSelection) {
		this.clientSelection = clientSelection;
	}
	public String getStagingDir() {
		return stagingDir;
	}
	public void setStagingDir(String stagingDir) {
		this.stagingDir = stagingDir;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	/**
	 * Named getLogsEnabled, whereas SupportCasesInfo uses isLogsEnabled, so code that moves
	 * between the two types must change the call.
	 */
	public boolean getLogsEnabled() {
		return logsEnabled;
	}
	public void setLogsEnabled(boolean logsEnabled) {
		this.logsEnabled = logsEnabled;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean getActivityInProgress() {
		return activityInProgress;
	}
	public void setActivityInProgress(boolean activityInProgress) {
		this.activityInProgress = activityInProgress;
	}
    
}
