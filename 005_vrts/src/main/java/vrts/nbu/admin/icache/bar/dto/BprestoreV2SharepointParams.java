/*
 * Carries the options for a SharePoint restore as one object, filled by one of two constructors
 * and then read or changed through accessors. The shorter constructor sets the clients, master
 * server, portal, web server, overwrite flag, file and rename lists, per-file info and the
 * redirection value. The longer one calls it first and then adds the SharePoint-specific flags and
 * the versioned overwrite state. No method checks or copies anything: arrays and strings are kept
 * exactly as passed, and fields a constructor leaves out keep Java defaults.
 */
package vrts.nbu.admin.icache.bar.dto;

public class BprestoreV2SharepointParams {
	
	private String sourceClient;
	private String destinationClient;
	private String masterServer;
	private boolean isRestoredDBOnline;
	private boolean isRedirectChecked;
	private String restorePortal;	
	private String webServer;
	private boolean overWriteState;
	/**
	 * Held by reference: the array given to the constructor or setFileList is the same one
	 * getFileList hands back, so later changes to its elements show through here.
	 */
	private String[] fileList;
	private String[] renameList;
	
	/**
	 * Per-file restore details, set only by the constructors or setFileInfo and stored as the
	 * caller's own array.
	 */
	private SharepointRestoreFileInfo[] fileInfo;
	
	private boolean releaseSPLock;
	private boolean preserveIIS;
	private boolean restoreRecentVersion;
	private boolean includeSecurityInfo;
	/**
	 * Stays 0 when the shorter constructor is used; only the longer constructor and
	 * setVersionEnabledOverwriteState assign it.
	 */
	private int versionEnabledOverwriteState;
	/**
	 * No constructor assigns this, so it is false until setReleaseVersionCompatible is called.
	 */
	private boolean isReleaseVersionCompatible;
	
	/**
	 * Has no setter: it is fixed at construction and read back through getRedirectionParams, whose
	 * name differs from the field.
	 */
	private int redirParams;
	
	/**
	 * Leaves releaseSPLock, preserveIIS, restoreRecentVersion and includeSecurityInfo false and
	 * versionEnabledOverwriteState at 0, so callers that need those values must use the longer
	 * constructor or the setters.
	 */
	public BprestoreV2SharepointParams(SharepointRestoreFileInfo[] fileInfo,
			String sourceClient, String destinationClient, String masterServer,
			boolean isRestoredDBOnline, boolean isRedirectChecked,
			String restorePortal, String webServer, boolean overWriteState,
			String[] fileList, String[] renameList, int redirparams) {
		super();
		this.fileInfo = fileInfo;
		this.sourceClient = sourceClient;
		this.destinationClient = destinationClient;
		this.masterServer = masterServer;
		this.isRestoredDBOnline = isRestoredDBOnline;
		this.isRedirectChecked = isRedirectChecked;
		this.restorePortal = restorePortal;
		this.webServer = webServer;
		this.overWriteState = overWriteState;
		this.fileList = fileList;
		this.renameList = renameList;
		this.redirParams = redirparams;
	}
	
	
	public BprestoreV2SharepointParams(SharepointRestoreFileInfo[] fileInfo,
			String sourceClient, String destinationClient, String masterServer,
			boolean isRestoredDBOnline, boolean isRedirectChecked,
			String restorePortal, String webServer, boolean overWriteState,
			String[] fileList, String[] renameList, boolean releaseSPLock,
			boolean preserveIIS, boolean restoreRecentVersion,
			boolean includeSecurityInfo, int versionEnabledOverwriteState,
			int redirparams) {
		// Delegating first keeps the common assignments in one place; the extra flags are then set
		// on top of them.
		this(fileInfo, sourceClient, destinationClient, masterServer,
				isRestoredDBOnline, isRedirectChecked, restorePortal,
				webServer, overWriteState, fileList, renameList,redirparams);
		this.releaseSPLock = releaseSPLock;
		this.preserveIIS = preserveIIS;
		this.restoreRecentVersion = restoreRecentVersion;
		this.includeSecurityInfo = includeSecurityInfo;
		this.versionEnabledOverwriteState = versionEnabledOverwriteState;
		this.redirParams = redirparams;
	}

	public String getSourceClient() {
		return sourceClient;
	}

	public void setSourceClient(String sourceClient) {
		this.sourceClient = sourceClient;
	}

	public String getDestinationClient() {
		return destinationClient;
	}

	public void setDestinationClient(String destinationClient) {
		this.destinationClient = destinationClient;
	}

	public String getMasterServer() {
		return masterServer;
	}

	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}

	public boolean isRestoredDBOnline() {
		return isRestoredDBOnline;
	}

	public void setRestoredDBOnline(boolean isRestoredDBOnline) {
		this.isRestoredDBOnline = isRestoredDBOnline;
	}

	public boolean isRedirectChecked() {
		return isRedirectChecked;
	}

	public void setRedirectChecked(boolean isRedirectChecked) {
		this.isRedirectChecked = isRedirectChecked;
	}

	public String getRestorePortal() {
		return restorePortal;
	}

	public void setRestorePortal(String restorePortal) {
		this.restorePortal = restorePortal;
	}

	public String getWebServer() {
		return webServer;
	}

	public void setWebServer(String webServer) {
		this.webServer = webServer;
	}

	public boolean isOverWriteState() {
		return overWriteState;
	}

	public void setOverWriteState(boolean overWriteState) {
		this.overWriteState = overWriteState;
	}

	public String[] getFileList() {
		return fileList;
	}

	public void setFileList(String[] fileList) {
		this.fileList = fileList;
	}

	public String[] getRenameList() {
		return renameList;
	}

	public void setRenameList(String[] renameList) {
		this.renameList = renameList;
	}

	public SharepointRestoreFileInfo[] getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(SharepointRestoreFileInfo[] fileInfo) {
		this.fileInfo = fileInfo;
	}

	public boolean isReleaseSPLock() {
		return releaseSPLock;
	}

	public void setReleaseSPLock(boolean releaseSPLock) {
		this.releaseSPLock = releaseSPLock;
	}

	public boolean isPreserveIIS() {
		return preserveIIS;
	}

	public void setPreserveIIS(boolean preserveIIS) {
		this.preserveIIS = preserveIIS;
	}

	public boolean isRestoreRecentVersion() {
		return restoreRecentVersion;
	}

	public void setRestoreRecentVersion(boolean restoreRecentVersion) {
		this.restoreRecentVersion = restoreRecentVersion;
	}


	public boolean isIncludeSecurityInfo() {
		return includeSecurityInfo;
	}


	public void setIncludeSecurityInfo(boolean includeSecurityInfo) {
		this.includeSecurityInfo = includeSecurityInfo;
	}


	public int getVersionEnabledOverwriteState() {
		return versionEnabledOverwriteState;
	}


	public void setVersionEnabledOverwriteState(int versionEnabledOverwriteState) {
		this.versionEnabledOverwriteState = versionEnabledOverwriteState;
	}


	public boolean isReleaseVersionCompatible() {
		return isReleaseVersionCompatible;
	}


	public void setReleaseVersionCompatible(boolean isReleaseVersionCompatible) {
		this.isReleaseVersionCompatible = isReleaseVersionCompatible;
	}


	/**
	 * Returns the value passed as redirparams to whichever constructor built the object.
	 */
	public int getRedirectionParams() {
		return redirParams;
	}
	

}
