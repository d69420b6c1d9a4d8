/*
 * Holds every option for a virtual machine restore. All of them are supplied at once by the single
 * 16-argument constructor and can then be read and replaced through one getter and setter per
 * field. There is no empty constructor, so an instance always starts with each field assigned from
 * an argument, possibly null. No value is checked or copied.
 */
package vrts.nbu.admin.icache.bar.dto;

public class HyperVRestoreCommandParams {
	
	private String selectedVMServer;
	private String selectedProxyServer;
	private boolean restoreEntireVM;
	/**
	 * Stored as a plain int with no range check; any value passes through unchanged.
	 */
	private int selectedRestoreOption;
	private String keyword;
	/**
	 * Primitive int with no bounds applied here.
	 */
	private int priority;
	/**
	 * keepFlag and keepGUIDFlag are separate booleans; neither setter affects the other.
	 */
	private boolean keepFlag;
	private boolean keepGUIDFlag;
	private String newVMDisplayName;
	private String client;
	private String serverName;
	private int typeOfClient;
	private String[] renameList;
	private String[] fileList;
	private String redirectLogFileName;
	/**
	 * Last constructor argument, stored as passed, including null.
	 */
	private String mediaServer;
	
	/**
	 * Parameter order differs from field order: fileList comes before renameList here, so call
	 * sites must pass the file list first. Both are String[], so a swap compiles without error.
	 */
	public HyperVRestoreCommandParams(String selectedVMServer,
			String selectedProxyServer, boolean restoreEntireVM,
			int selectedRestoreOption, String keyword, int priority,
			boolean keepFlag, boolean keepGUIDFlag, String newVMDisplayName,
			String client, String serverName, int typeOfClient,
			String[] fileList, String[] renameList,
			String redirectLogFileName, String mediaServer) {
		super();
		this.selectedVMServer = selectedVMServer;
		this.selectedProxyServer = selectedProxyServer;
		this.restoreEntireVM = restoreEntireVM;
		this.selectedRestoreOption = selectedRestoreOption;
		this.keyword = keyword;
		this.priority = priority;
		this.keepFlag = keepFlag;
		this.keepGUIDFlag = keepGUIDFlag;
		this.newVMDisplayName = newVMDisplayName;
		this.client = client;
		this.serverName = serverName;
		this.typeOfClient = typeOfClient;
		// The arrays are kept as the caller's instances, so later changes to their elements show
		// through getRenameList and getFileList.
		this.renameList = renameList;
		this.fileList = fileList;
		this.redirectLogFileName = redirectLogFileName;
		this.mediaServer = mediaServer;
	}

	public String getNewVMDisplayName() {
		return newVMDisplayName;
	}

	public void setNewVMDisplayName(String newVMDisplayName) {
		this.newVMDisplayName = newVMDisplayName;
	}

	public String getSelectedVMServer() {
		return selectedVMServer;
	}

	public void setSelectedVMServer(String selectedVMServer) {
		this.selectedVMServer = selectedVMServer;
	}

	public String getSelectedProxyServer() {
		return selectedProxyServer;
	}

	public void setSelectedProxyServer(String selectedProxyServer) {
		this.selectedProxyServer = selectedProxyServer;
	}

	public boolean isRestoreEntireVM() {
		return restoreEntireVM;
	}

	public void setRestoreEntireVM(boolean restoreEntireVM) {
		this.restoreEntireVM = restoreEntireVM;
	}

	public int getSelectedRestoreOption() {
		return selectedRestoreOption;
	}

	public void setSelectedRestoreOption(int selectedRestoreOption) {
		this.selectedRestoreOption = selectedRestoreOption;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isKeepFlag() {
		return keepFlag;
	}

	public void setKeepFlag(boolean keepFlag) {
		this.keepFlag = keepFlag;
	}

	public boolean isKeepGUIDFlag() {
		return keepGUIDFlag;
	}

	public void setKeepGUIDFlag(boolean keepGUIDFlag) {
		this.keepGUIDFlag = keepGUIDFlag;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getTypeOfClient() {
		return typeOfClient;
	}

	public void setTypeOfClient(int typeOfClient) {
		this.typeOfClient = typeOfClient;
	}

	public String[] getRenameList() {
		return renameList;
	}

	public void setRenameList(String[] renameList) {
		this.renameList = renameList;
	}

	public String[] getFileList() {
		return fileList;
	}

	public void setFileList(String[] fileList) {
		this.fileList = fileList;
	}

	public String getRedirectLogFileName() {
		return redirectLogFileName;
	}

	public void setRedirectLogFileName(String redirectLogFileName) {
		this.redirectLogFileName = redirectLogFileName;
	}

	public String getMediaServer() {
		return mediaServer;
	}

	public void setMediaServer(String mediaServer) {
		this.mediaServer = mediaServer;
	}
	
}
