package vrts.nbu.admin.icache.bar.dto;

/**
 * The class has 24 fields but the constructor takes 23. mediaServer is not among them and stays
 * null until setMediaServer is called.
 */
public class BprestoreHypervisorCommandParams {
	/**
	 * Both dates are boxed Long, so null is accepted. Any unboxing of an unset date throws
	 * NullPointerException.
	 */
	private Long start_date;  
	private Long end_date;  
	private String class_name;  
	private boolean archive; 
	private boolean overwrite;
	private int backupType;
	private String keyword; 
	private String extraArgs; 
	private int priority;
	private String client; 
	private String serverName; 
	private int clientType;
	private boolean isRootUser;
	private String restoreTo; 
	/**
	 * Both arrays are kept by reference. Nothing here ties the length of renameList to fileList,
	 * so callers pairing them by index must keep them aligned.
	 */
	private String [] fileList;  
	private String [] renameList;
	private String mediaServer;
	private boolean powerOnPostRestore;
	private boolean retainVmUuid;
	private boolean removeNetworkInterface;
	private boolean retainMacAddress;
	private String vmserver;
	/**
	 * Boxed, with no default, so it is null unless given. In BigDataServerData the same-named
	 * value starts at -1 instead.
	 */
	private Integer UVM;
	private String vmProxy;
	
	/**
	 * The four booleans from powerOnPostRestore to retainMacAddress are adjacent, and so are the
	 * String arguments around them. A positional swap compiles without error and silently changes
	 * meaning.
	 */
	public BprestoreHypervisorCommandParams(Long start_date, Long end_date, String class_name, boolean archive,
			boolean overwrite, int backupType, String keyword, String extraArgs, int priority, String client,
			String serverName, int clientType, boolean isRootUser, String restoreTo, String[] fileList,
			String[] renameList, boolean powerOnPostRestore, boolean retainVmUuid, boolean removeNetworkInterface,
			boolean retainMacAddress, String vmserver, Integer UVM, String vmProxy) {
		super();
		this.start_date = start_date;
		this.end_date = end_date;
		this.class_name = class_name;
		this.archive = archive;
		this.overwrite = overwrite;
		this.backupType = backupType;
		this.keyword = keyword;
		this.extraArgs = extraArgs;
		this.priority = priority;
		this.client = client;
		this.serverName = serverName;
		this.clientType = clientType;
		this.isRootUser = isRootUser;
		this.restoreTo = restoreTo;
		this.fileList = fileList;
		this.renameList = renameList;
		this.powerOnPostRestore = powerOnPostRestore;
		this.retainVmUuid = retainVmUuid;
		this.removeNetworkInterface = removeNetworkInterface;
		this.retainMacAddress = retainMacAddress;
		this.vmserver = vmserver;
		// The parameter shares the field's name, so "this." is required. Without it the parameter
		// is assigned to itself and the field stays null.
		this.UVM = UVM;
		this.vmProxy = vmProxy;
	}

	/**
	 * @return the start_date
	 */
	public Long getStart_date() {
		return start_date;
	}

	/**
	 * @param start_date the start_date to set
	 */
	public void setStart_date(Long start_date) {
		this.start_date = start_date;
	}

	/**
	 * @return the end_date
	 */
	public Long getEnd_date() {
		return end_date;
	}

	/**
	 * @param end_date the end_date to set
	 */
	public void setEnd_date(Long end_date) {
		this.end_date = end_date;
	}

	/**
	 * @return the class_name
	 */
	public String getClass_name() {
		return class_name;
	}

	/**
	 * @param class_name the class_name to set
	 */
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	/**
	 * @return the archive
	 */
	public boolean isArchive() {
		return archive;
	}

	/**
	 * @param archive the archive to set
	 */
	public void setArchive(boolean archive) {
		this.archive = archive;
	}

	/**
	 * @return the overwrite
	 */
	public boolean isOverwrite() {
		return overwrite;
	}

	/**
	 * @param overwrite the overwrite to set
	 */
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	/**
	 * @return the backupType
	 */
	public int getBackupType() {
		return backupType;
	}

	/**
	 * @param backupType the backupType to set
	 */
	public void setBackupType(int backupType) {
		this.backupType = backupType;
	}

	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * @param keyword the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * @return the extraArgs
	 */
	public String getExtraArgs() {
		return extraArgs;
	}

	/**
	 * @param extraArgs the extraArgs to set
	 */
	public void setExtraArgs(String extraArgs) {
		this.extraArgs = extraArgs;
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * @return the client
	 */
	public String getClient() {
		return client;
	}

	/**
	 * @param client the client to set
	 */
	public void setClient(String client) {
		this.client = client;
	}

	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the clientType
	 */
	public int getClientType() {
		return clientType;
	}

	/**
	 * @param clientType the clientType to set
	 */
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	/**
	 * @return the isRootUser
	 */
	public boolean isRootUser() {
		return isRootUser;
	}

	/**
	 * @param isRootUser the isRootUser to set
	 */
	public void setRootUser(boolean isRootUser) {
		// Bean introspection reads this pair as the property "rootUser".
		this.isRootUser = isRootUser;
	}

	/**
	 * @return the restoreTo
	 */
	public String getRestoreTo() {
		return restoreTo;
	}

	/**
	 * @param restoreTo the restoreTo to set
	 */
	public void setRestoreTo(String restoreTo) {
		this.restoreTo = restoreTo;
	}

	/**
	 * @return the fileList
	 */
	public String[] getFileList() {
		// Returns the stored array itself, so element changes by the caller show through.
		return fileList;
	}

	/**
	 * @param fileList the fileList to set
	 */
	public void setFileList(String[] fileList) {
		// Keeps the caller's array without copying it.
		this.fileList = fileList;
	}

	/**
	 * @return the renameList
	 */
	public String[] getRenameList() {
		return renameList;
	}

	/**
	 * @param renameList the renameList to set
	 */
	public void setRenameList(String[] renameList) {
		this.renameList = renameList;
	}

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
	 * @return the powerOnPostRestore
	 */
	public boolean isPowerOnPostRestore() {
		return powerOnPostRestore;
	}

	/**
	 * @param powerOnPostRestore the powerOnPostRestore to set
	 */
	public void setPowerOnPostRestore(boolean powerOnPostRestore) {
		this.powerOnPostRestore = powerOnPostRestore;
	}

	/**
	 * @return the retainVmUuid
	 */
	public boolean isRetainVmUuid() {
		return retainVmUuid;
	}

	/**
	 * @param retainVmUuid the retainVmUuid to set
	 */
	public void setRetainVmUuid(boolean retainVmUuid) {
		this.retainVmUuid = retainVmUuid;
	}

	/**
	 * @return the removeNetworkInterface
	 */
	public boolean isRemoveNetworkInterface() {
		return removeNetworkInterface;
	}

	/**
	 * @param removeNetworkInterface the removeNetworkInterface to set
	 */
	public void setRemoveNetworkInterface(boolean removeNetworkInterface) {
		this.removeNetworkInterface = removeNetworkInterface;
	}

	/**
	 * @return the retainMacAddress
	 */
	public boolean isRetainMacAddress() {
		return retainMacAddress;
	}

	/**
	 * @param retainMacAddress the retainMacAddress to set
	 */
	public void setRetainMacAddress(boolean retainMacAddress) {
		this.retainMacAddress = retainMacAddress;
	}

	/**
	 * @return the vmserver
	 */
	public String getVmserver() {
		return vmserver;
	}

	/**
	 * @param vmserver the vmserver to set
	 */
	public void setVmserver(String vmserver) {
		this.vmserver = vmserver;
	}

	/**
	 * @return the uVM
	 */
	public Integer getUVM() {
		return UVM;
	}

	/**
	 * @param uVM the uVM to set
	 */
	public void setUVM(Integer uVM) {
		// The parameter differs from the field only in case, so the bare name here refers to the
		// field.
		UVM = uVM;
	}

	/**
	 * @return the vmProxy
	 */
	public String getVmProxy() {
		return vmProxy;
	}

	/**
	 * @param vmProxy the vmProxy to set
	 */
	public void setVmProxy(String vmProxy) {
		this.vmProxy = vmProxy;
	}
	
	
}
