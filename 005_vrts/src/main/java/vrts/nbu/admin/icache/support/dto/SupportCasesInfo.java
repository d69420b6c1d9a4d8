/*
 * Shorter per-case summary bound from the same upper-case JSON keys as SupportCaseDetail, but
 * without the job id, host selections, staging directory and upload time. Since unknown keys are
 * ignored, a full detail object can also be read into it. The date setters turn seconds into
 * milliseconds, and -1 for LOGS_ENABLED becomes null.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties( ignoreUnknown = true )
public class SupportCasesInfo {
	
	@JsonProperty("ID")
	private String supportCaseID;
	
    @JsonProperty("DATE_SETUP")
    private Date creationDate; 
    
    @JsonProperty("LAST_ACTIVITY")
    private Date lastActivity;
    
    @JsonProperty("STATUS")
    private String status;
    
    @JsonProperty("LOGS_ENABLED")
    private Date logEnableTime;
    
    @JsonProperty("PROGRESS")
    private String progress;
    
    @JsonProperty("DESCRIPTION")
    private String description;
    
    @JsonProperty("LOGS_ENABLE_STATUS")
    private boolean logsEnabled;
    
    @JsonProperty("ACTIVITY_INPROGRESS")
    private boolean activityInProgress;

    
    public String getSupportCaseID() {
		return supportCaseID;
	}
	public Date getCreationDate() {
		return creationDate;
	}
	public Date getLastActivity() {
		return lastActivity;
	}
	public String getStatus() {
		return status;
	}
	public void setSupportCaseID(String caseId) {
		// new String copies the text but throws NullPointerException when caseId is null, so this
		// setter can never store a null ID.
		this.supportCaseID = new String(caseId);
	}
	public void setCreationDate(long createDate) {
		// For example, 60 becomes Date(60000), one minute after the epoch.
		this.creationDate = new java.util.Date((long)createDate * 1000);
	}
	public void setLastActivity(long lastActivityDate) {
		this.lastActivity = new java.util.Date((long)lastActivityDate * 1000);
	}
	public void setStatus(String caseStatus) {
		// As with the ID, a null caseStatus throws NullPointerException here rather than leaving
		// status null.
		this.status = new String(caseStatus);
	}
	public Date getLogEnableTime() {
		return logEnableTime;
	}
	public void setLogEnableTime(long logEnableTime) {
		
		// Incase the value of logenabletime is -1, it is set to null.
		if(logEnableTime == -1) {
			this.logEnableTime = null;
		} else {
			this.logEnableTime = new java.util.Date((long)logEnableTime * 1000);
		}
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Stored apart from logEnableTime, and nothing here keeps the flag and that time consistent
	 * with each other.
	 */
	public boolean isLogsEnabled() {
		return logsEnabled;
	}
	public void setLogsEnabled(boolean logsEnabled) {
		this.logsEnabled = logsEnabled;
	}
	public void setActivityInProgress(boolean activityInProgress) {
		this.activityInProgress = activityInProgress;
	}
	public boolean isActivityInProgress() {
		return activityInProgress;
	}    
    
}
