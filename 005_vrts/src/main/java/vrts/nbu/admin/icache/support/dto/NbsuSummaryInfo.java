/*
 * Plain bean for an nbsu collection request: a target directory, on/off flags and host-name arrays
 * for the master, media and client roles, upload details, and whether to remove the staging
 * directory. It parallels CollectLogSummaryInfo but has no time window and no per-host log
 * locations.
 */
package vrts.nbu.admin.icache.support.dto;

public class NbsuSummaryInfo {
	private String id;
	private String targetDirPath;
	/**
	 * The underscore names give accessors such as isMaster_nbsu, so bean introspection exposes the
	 * property as master_nbsu, not masterNbsu.
	 */
	private boolean master_nbsu;
	private boolean media_nbsu;
	private boolean client_nbsu;
	/**
	 * Role flags and host arrays are separate fields; nothing here ties a true flag to a non-empty
	 * array, and the arrays are stored by reference.
	 */
	private String[] masterList;
	private String[] mediaList;
	private String[] clientList;
	private boolean uploadLog;
	private String titanCaseId;
	private String serverLocation;
	private String uploadComment;
	private boolean removeStagingDir;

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

	public String[] getMasterList() {
		return masterList;
	}

	public void setMasterList(String[] masterList) {
		this.masterList = masterList;
	}

	public String[] getMediaList() {
		return mediaList;
	}

	public void setMediaList(String[] mediaList) {
		this.mediaList = mediaList;
	}

	public String[] getClientList() {
		return clientList;
	}

	public void setClientList(String[] clientList) {
		this.clientList = clientList;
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

	public boolean isMaster_nbsu() {
		return master_nbsu;
	}

	public void setMaster_nbsu(boolean masterNbsu) {
		master_nbsu = masterNbsu;
	}

	public boolean isMedia_nbsu() {
		return media_nbsu;
	}

	public void setMedia_nbsu(boolean mediaNbsu) {
		media_nbsu = mediaNbsu;
	}

	public boolean isClient_nbsu() {
		return client_nbsu;
	}

	public void setClient_nbsu(boolean clientNbsu) {
		client_nbsu = clientNbsu;
	}
	
	public void setRemoveStagingDir(boolean removeStagingDir) {
		this.removeStagingDir = removeStagingDir;
	}
	
	/**
	 * A boolean getter named get rather than is; introspection still reads it as the
	 * removeStagingDir property.
	 */
	public boolean getRemoveStagingDir() {
		return removeStagingDir;
	}
}
