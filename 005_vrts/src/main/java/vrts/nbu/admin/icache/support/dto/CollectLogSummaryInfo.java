/*
 * Plain bean carrying the options for a log collection request: a target directory, whether to
 * collect nbsu output and whether to upload, upload details, per-host log locations, a time window
 * and whether to remove the staging directory. The time part is spread over logDurationMode,
 * duration and the start and end dates, and the constants below give named values for the first
 * two. The class has no Jackson annotations, so any binding works from bean property names alone.
 */
package vrts.nbu.admin.icache.support.dto;

import java.util.Date;

public class CollectLogSummaryInfo {
	private String id;
	private String targetDirPath;
	private boolean collectNbsu;
	private boolean uploadLog;
	private String titanCaseId;
	private String serverLocation;
	private String uploadComment;
	private boolean logLocationChanged;
	/**
	 * The array is stored and returned by reference, so a caller that changes it afterwards
	 * changes what this bean holds.
	 */
	private HostLogLocation[] logLocationList;
	/**
	 * Only the constants below give meaning to this int, and the setter accepts any value, so
	 * nothing here rejects a code outside 0 to 2.
	 */
	private int logDurationMode;
	private String duration;
	/**
	 * Date objects are mutable and are shared, not copied, between the caller and this bean.
	 */
	private Date startDate;
	private Date endDate;
	private boolean removeStagingDir;
	
	/**
	 * Named codes 0, 1 and 2 for logDurationMode: no period, a relative period and an absolute
	 * period.
	 */
	public static final int NO_TIME_PERIOD = 0;
	public static final int RELATIVE_TIME_PERIOD = 1;
	public static final int ABSOLUTE_TIME_PERIOD = 2;

	/**
	 * Short strings of a count followed by a unit letter, such as 24h or 7d; setDuration stores
	 * any string unchanged, so these are not enforced.
	 */
	public static final String LAST_24_HOURS = "24h";
	public static final String LAST_2_DAYS = "2d";
	public static final String LAST_3_DAYS = "3d";
	public static final String LAST_7_DAYS = "7d";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTargetDirPath() {
		return targetDirPath;
	}

	public void setTargetDirPath(String targetDirPath) {
		this.targetDirPath = targetDirPath;
	}

	public boolean isCollectNbsu() {
		return collectNbsu;
	}

	public void setCollectNbsu(boolean collectNbsu) {
		this.collectNbsu = collectNbsu;
	}

	public boolean isUploadLog() {
		return uploadLog;
	}

	public void setUploadLog(boolean uploadLog) {
		this.uploadLog = uploadLog;
	}

	public String getTitanCaseId() {
		return titanCaseId;
	}

	public void setTitanCaseId(String titanCaseId) {
		this.titanCaseId = titanCaseId;
	}

	public String getServerLocation() {
		return serverLocation;
	}

	public void setServerLocation(String serverLocation) {
		this.serverLocation = serverLocation;
	}

	public String getUploadComment() {
		return uploadComment;
	}

	public void setUploadComment(String uploadComment) {
		this.uploadComment = uploadComment;
	}

	public int getLogDurationMode() {
		return logDurationMode;
	}

	public void setLogDurationMode(int logDurationMode) {
		this.logDurationMode = logDurationMode;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public boolean isLogLocationChanged() {
		return logLocationChanged;
	}

	public void setLogLocationChanged(boolean logLocationChanged) {
		this.logLocationChanged = logLocationChanged;
	}

	public HostLogLocation[] getLogLocationList() {
		return logLocationList;
	}

	public void setLogLocationList(HostLogLocation[] logLocationList) {
		this.logLocationList = logLocationList;
	}

	/**
	 * A boolean getter named get rather than is; bean introspection and Jackson still expose it as
	 * the removeStagingDir property.
	 */
	public boolean getRemoveStagingDir() {
		return removeStagingDir;
	}

	public void setRemoveStagingDir(boolean removeStagingDir) {
		this.removeStagingDir = removeStagingDir;
	}

}
