/*
 * Gathers the options for a virtual machine restore into one mutable holder. Callers either start
 * from the empty constructor and fill every value through setters, or pass the file and rename
 * lists, server names, identity and hardware choices and client details to the 18-argument
 * constructor and then set the rest. The disk-format, power-on, transfer type, vApp and vCloud
 * choices, date range, backing-info removal and media server are reached only through setters.
 * After the long constructor they stay false or null until set. Nothing validates or links values
 * across fields.
 */
package vrts.nbu.admin.icache.bar.dto;

public class BprestoreVMCommandParams {

	/**
	 * Both lists are stored as the caller's own arrays, so edits to their elements after
	 * construction or a setter call are visible through the getters.
	 */
	private String[] fileList;
	private String[] renameList;
	private String selectedVMServer;
	private String selectedProxyServer;
	private boolean restoreEntireVM;
	private boolean replaceExistingVM;
	/**
	 * Not a constructor argument; false unless setRemoveBackingInfo is called.
	 */
	private boolean removeBackingInfo;
	private String keyword;
	/**
	 * Primitive int with no bounds check, so any value is kept, and it is 0 when the no-argument
	 * constructor is used and no setter is called.
	 */
	private int priority;
	/**
	 * Each of these five selection flags is stored separately and changes only through the long
	 * constructor or its own setter.
	 */
	private boolean isUniversalUniqueIdentifierSelected;
	private boolean isInstanceUuidSelected;
	private boolean isNetworkInterfaceSelected;
	private boolean isBackingDeviceSelected;
	private boolean isTagMetadataSelected;
	private String client;
	private String serverName;
	private int typeOfClient;
	private boolean powerOnVM;
	private String transferTypeValue;
	/**
	 * The three disk-format flags are independent booleans; nothing here stops more than one from
	 * being true at the same time.
	 */
	private boolean createFlatDisks;
	private boolean createThinDisks;
	private boolean createThickDisks;
	/**
	 * Boxed Long rather than long, so null means no date was given; unboxing a null value, as in
	 * long s = getStartDate(), throws NullPointerException.
	 */
	private Long start_date;
	private Long end_date;
	private boolean useDataStoreForAllVMDKs;
	private boolean retainOrigHWVersion;
	private boolean restoreIntoExistingvApp;
	/**
	 * isVCloudRestore and the vApp flags that follow are independent; setting
	 * restoreIntoExistingvApp does not set isVCloudRestore, and setting isVCloudRestore does not
	 * set any vApp flag.
	 */
	private boolean isVCloudRestore;
	private boolean useMaxSpaceAvailableDataStore;
	private boolean createvAppAsTemplate;
	private boolean removevAppAfterCapture;
	private String mediaServer;
	
	/**
	 * Every field keeps its Java default here: false for flags, 0 for priority and typeOfClient,
	 * null for strings, arrays and dates.
	 */
	public BprestoreVMCommandParams(){
		// values are filled in through the setters
	}
	
	/**
	 * Assigns 18 of the fields in parameter order, and the rest keep defaults. Many arguments are
	 * adjacent booleans, so swapping two at a call site compiles without error and changes the
	 * restore options.
	 */
	public BprestoreVMCommandParams(String[] fileList, String[] renameList,
			String selectedVMServer, String selectedProxyServer,
			boolean restoreEntireVM, boolean replaceExistingVM,
			String keyword, int priority,
			boolean isUniversalUniqueIdentifierSelected,
			boolean isInstanceUuidSelected, boolean isNetworkInterfaceSelected,
			boolean isBackingDeviceSelected, boolean isTagMetadataSelected,
			String client, String serverName, int typeOfClient,
			boolean useDataStoreForAllVMDKs, boolean retainOrigHWVersion) {
		this.fileList = fileList;
		this.renameList = renameList;
		this.selectedVMServer = selectedVMServer;
		this.selectedProxyServer = selectedProxyServer;
		this.restoreEntireVM = restoreEntireVM;
		this.replaceExistingVM = replaceExistingVM;
		this.keyword = keyword;
		this.priority = priority;
		this.isUniversalUniqueIdentifierSelected = isUniversalUniqueIdentifierSelected;
		this.isInstanceUuidSelected = isInstanceUuidSelected;
		this.isNetworkInterfaceSelected = isNetworkInterfaceSelected;
		this.isBackingDeviceSelected = isBackingDeviceSelected;
		this.isTagMetadataSelected = isTagMetadataSelected;
		this.client = client;
		this.serverName = serverName;
		this.typeOfClient = typeOfClient;
		this.useDataStoreForAllVMDKs = useDataStoreForAllVMDKs;
		this.retainOrigHWVersion = retainOrigHWVersion;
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

	public boolean isReplaceExistingVM() {
		return replaceExistingVM;
	}

	public void setReplaceExistingVM(boolean replaceExistingVM) {
		this.replaceExistingVM = replaceExistingVM;
	}

	public boolean isRemoveBackingInfo() {
		return removeBackingInfo;
	}

	public void setRemoveBackingInfo(boolean removeBackingInfo) {
		this.removeBackingInfo = removeBackingInfo;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	/**
	 * Sets the start date value.
	 * 
	 * @param startdate the start date
	 */
	public void setStartDate(Long startdate){
		// Stores the reference as given; passing null clears a previously set start date.
		start_date = startdate;
	}
	
	/**
	 * Retrieve the start date value
	 * @return the start date
	 */
	public Long getStartDate(){
		return start_date;
	}
	
	/**
	 * Sets the end date value.
	 * 
	 * @param enddate the end date
	 */
	
	public void setEndDate(Long enddate){
		// As with setStartDate, passing null returns the end date to unset.
		end_date = enddate;
	}
	
	/**
	 * Retrieve the end date value
	 * @return the end date
	 */
	public Long getEndDate(){
		return end_date;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isUniversalUniqueIdentifierSelected() {
		return isUniversalUniqueIdentifierSelected;
	}

	public void setUniversalUniqueIdentifierSelected(
			boolean isUniversalUniqueIdentifierSelected) {
		this.isUniversalUniqueIdentifierSelected = isUniversalUniqueIdentifierSelected;
	}

	public boolean isInstanceUuidSelected() {
		return isInstanceUuidSelected;
	}

	public void setInstanceUuidSelected(boolean isInstanceUuidSelected) {
		this.isInstanceUuidSelected = isInstanceUuidSelected;
	}

	public boolean isNetworkInterfaceSelected() {
		return isNetworkInterfaceSelected;
	}

	public void setNetworkInterfaceSelected(boolean isNetworkInterfaceSelected) {
		this.isNetworkInterfaceSelected = isNetworkInterfaceSelected;
	}

	public boolean isBackingDeviceSelected() {
		return isBackingDeviceSelected;
	}

	public void setBackingDeviceSelected(boolean isBackingDeviceSelected) {
		this.isBackingDeviceSelected = isBackingDeviceSelected;
	}

	public boolean isTagMetadataSelected() {
		return isTagMetadataSelected;
	}

	public void setTagMetadataSelected(boolean isTagMetadataSelected) {
		this.isTagMetadataSelected = isTagMetadataSelected;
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

	/**
	 * Accepts any int; no range of client types is enforced by this class.
	 */
	public void setTypeOfClient(int typeOfClient) {
		this.typeOfClient = typeOfClient;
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

	public boolean isPowerOnVM() {
		return powerOnVM;
	}

	public void setPowerOnVM(boolean powerOnVM) {
		this.powerOnVM = powerOnVM;
	}

	public String getTransferTypeValue() {
		return transferTypeValue;
	}

	/**
	 * Free-form string; this class enforces no set of allowed transfer types.
	 */
	public void setTransferTypeValue(String transferTypeValue) {
		this.transferTypeValue = transferTypeValue;
	}

	public boolean isCreateThinDisks() {
		return createThinDisks;
	}

	public void setCreateThinDisks(boolean createThinDisks) {
		this.createThinDisks = createThinDisks;
	}	

	
	public boolean isCreateFlatDisks() {
		return createFlatDisks;
	}

	public void setCreateFlatDisks(boolean createFlatDisks) {
		this.createFlatDisks = createFlatDisks;
	}
	
	public boolean isCreateThickDisks() {
		return createThickDisks;
	}

	public void setCreateThickDisks(boolean createThickDisks) {
		this.createThickDisks = createThickDisks;
	}

	public boolean isUseDataStoreForAllVMDKs() {
		return useDataStoreForAllVMDKs;
	}

	public void setUseDataStoreForAllVMDKs(boolean useDataStoreForAllVMDKs) {
		this.useDataStoreForAllVMDKs = useDataStoreForAllVMDKs;
	}

	public boolean isRetainOrigHWVersion() {
		return retainOrigHWVersion;
	}

	public void setRetainOrigHWVersion(boolean retainOrigHWVersion) {
		this.retainOrigHWVersion = retainOrigHWVersion;
	}

	public boolean isRestoreIntoExistingvApp() {
		return restoreIntoExistingvApp;
	}

	public void setRestoreIntoExistingvApp(boolean restoreIntoExistingvApp) {
		this.restoreIntoExistingvApp = restoreIntoExistingvApp;
	}

	public boolean isVCloudRestore() {
		return isVCloudRestore;
	}

	public void setVCloudRestore(boolean isVCloudRestore) {
		this.isVCloudRestore = isVCloudRestore;
	}

	public boolean isUseMaxSpaceAvailableDataStore() {
		return useMaxSpaceAvailableDataStore;
	}

	public void setUseMaxSpaceAvailableDataStore(
			boolean useMaxSpaceAvailableDataStore) {
		this.useMaxSpaceAvailableDataStore = useMaxSpaceAvailableDataStore;
	}
	 
	public boolean isCreatevAppAsTemplate() {
		return createvAppAsTemplate;
	}

	public void setCreatevAppAsTemplate(boolean createvAppAsTemplate) {
		this.createvAppAsTemplate = createvAppAsTemplate;
	}



	public boolean isRemovevAppAfterCapture() {
		return removevAppAfterCapture;
	}



	public void setRemovevAppAfterCapture(boolean removevAppAfterCapture) {
		this.removevAppAfterCapture = removevAppAfterCapture;
	}

	public String getMediaServer() {
		return mediaServer;
	}

	public void setMediaServer(String mediaServer) {
		this.mediaServer = mediaServer;
	}
	
}
