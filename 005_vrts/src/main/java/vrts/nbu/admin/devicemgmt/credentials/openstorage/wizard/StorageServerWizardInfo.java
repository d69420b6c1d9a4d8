/*
 * Holds the state that the storage server wizard panels share as the user moves through them.
 * Name, type, sub-type and media server list are not kept here but forwarded to a
 * StorageServerInfo object. Replacing that object through setStorageServerInfo therefore changes
 * what those accessors return. Paths, credentials, selections and flags are held directly in
 * fields. The constructor reads the storage server adapter from the given portal and starts with
 * an empty StorageServerInfo. isWindows asks the portal for host details and returns false if the
 * lookup fails.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.WizardInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class StorageServerWizardInfo extends WizardInfo {
	
	public StorageServerWizardInfo(UIArgumentSupplier _uiargs, ServerPortal _serverPortal) {
		super(_uiargs, _serverPortal);
		// Read from the portal once here. setStorageServerAdapter can replace it later.
		storageServerAdapter = _serverPortal.getStorageServerPortalAdapter();
		// Starts empty. The accessors below write into this instance until setStorageServerInfo
		// swaps it.
		storageServerInfo = new StorageServerInfo();
	}

	public void setStorageServerName(String serverName) {
		// Writes through to storageServerInfo rather than to a field of this class.
		storageServerInfo.setName(serverName);
	}

	public String getStorageServerName() {
		return storageServerInfo.getName();
	}

	public String getStorageServerType() {
		return storageServerInfo.getStsType();
	}

	public void setStorageServerType(String storageServerType) {
		storageServerInfo.setStsType(storageServerType);
	}

	public StorageServerAdapter getStorageServerAdapter() {
		return this.storageServerAdapter;
	}

	public void setStorageServerAdapter(
			StorageServerAdapter storageServerAdapter) {
		this.storageServerAdapter = storageServerAdapter;
	}

	/**
	 * Holds whatever int the first screen stored. Compare it with the storage type constants at
	 * the end of the class.
	 */
	public int getStorageTypeOption() {
		return this.storageTypeSelected;
	}
	
	

	

	public void setStorageTypeOption(int storageTypeOption) {
		this.storageTypeSelected = storageTypeOption;
	}

	public boolean isStorageServerCreationSuccessful() {
		return isStorageServerCreationSuccessful;
	}

	public void setStorageServerCreationSuccessful(
			boolean isStorageServerCreationSuccessful) {
		this.isStorageServerCreationSuccessful = isStorageServerCreationSuccessful;
	}

	public String[] getMediaServerList() {
		return storageServerInfo.getMediaServerList();
	}

	public void setMediaServerList(String[] mediaServerList) {
		storageServerInfo.setMediaServerList(mediaServerList);
	}

	
	public int getStsSubType() {
		// Stored in storageServerInfo through its getStuSubType and setStuSubType pair.
		return storageServerInfo.getStuSubType();
	}

	public void setStsSubType(int stsSubType) {
		storageServerInfo.setStuSubType(stsSubType);
	}


	public static String[] getStorageTypes() {
		// Returns the static array itself, not a copy. Its order matches the storage type
		// constants.
		return storageTypes;
	}
	
	public StorageServerInfo getStorageServerInfo() {
		return this.storageServerInfo;
	}
	
	public void setStorageServerInfo(StorageServerInfo storageServerInfo) {
		// Replaces the object behind the name, type, sub-type and media server accessors, and also
		// the object getStorageServerInfo hands to panels.
		this.storageServerInfo = storageServerInfo;
	}
	
	public String getMediaServer() {
		return mediaServer;
	}

	public void setMediaServer(String mediaServer) {
		this.mediaServer = mediaServer;
	}
	
	public void setCredentialInformation(StorageServerCredentialInfo credInfo) {
		// Kept by reference, apart from the SPA user name and password held in their own fields.
		this.credsInfo = credInfo;
	}
	
	public StorageServerCredentialInfo getCredentialInformation() {
		return this.credsInfo;
	}
	
	public String getStoragePath(){
		return storagePath;
		
	}
	
	public String getDbPath(){
		return dbPath;
		
	}
	
	public void setStoragePath(String path){
		storagePath = path;		
	}
	
	public void setDbPath(String path){
		dbPath = path;
	}

	public String[] getAllMediaServers() {
		return allMediaServers;
	}

	public void setAllMediaServers(String[] allMediaServers) {
		this.allMediaServers = allMediaServers;
	}

	public void setSpaUserName(String username){
		this.spausername = username;
	}
	public void setSpaPassword(String passwd){
		this.spaPasswd = passwd;
	}
	
	public String getSpausername(){
		return spausername;
	}
	
	public String getSpaPasswd(){
		return spaPasswd;
	}

	public String[] getSelectedMediaServers() {
		return selectedMediaServers;
	}

	public void setSelectedMediaServers(String[] selectedMediaServers) {
		this.selectedMediaServers = selectedMediaServers;
	}

	public String getNetworkInterface() {
		return networkInterface;
	}

	public void setNetworkInterface(String networkInterface) {
		this.networkInterface = networkInterface;
	}

	public boolean isNetworkStorageServer() {
		return isNetworkStorageServer;
	}

	public void setNetworkStorageServer(boolean isNetworkStorageServer) {
		this.isNetworkStorageServer = isNetworkStorageServer;
	}
	
	public boolean isWindows(String serverName){
		try {
			// Asks the host gender portal about the named server, passing false through to
			// getHostGenderInfo.
			HostGenderInfo hostGenderInfo = getServerPortal().getHostGenderPortal().getHostGenderInfo(serverName,false);
			return hostGenderInfo.isWindows(); 
		} catch (PortalException e) {
			// A PortalException is printed to standard error and execution falls through to return
			// false. A failed lookup and a non-Windows host therefore give the same answer.
			System.err.println("Not able to get HostGenderInfo for serverName:"+serverName);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Backs the name, type, sub-type and media server list accessors.
	 */
	private StorageServerInfo storageServerInfo;
	
	private StorageServerCredentialInfo credsInfo;
	
	/** server name or location **/
	private String mediaServer;

	/** all the MediaServer available **/
	private String[] allMediaServers;
	
	/** subset of the total MediaServers **/
	private String[] selectedMediaServers;
	
	/**The storage type selected on first screen **/
	private int storageTypeSelected;

	/**
	 * Stays false until a panel records the result of the create step.
	 */
	private boolean isStorageServerCreationSuccessful;

	private UIArgumentSupplier m_uiargs;

	private DefaultWizardPanelArgSupplier m_wizard;

	/** The string array display the storage type options **/
	private static final String[] storageTypes = { "AdvancedDisk",
		"Media Server Deduplication Pool", "PureDisk Deduplication Pool",
		"OpenStorage" };
	
	private String storagePath;
	
	private String dbPath;

	private String spausername;
	private String spaPasswd;
	
	/**
	 * Taken from the portal in the constructor.
	 */
	private StorageServerAdapter storageServerAdapter;

	private String networkInterface;
	
	/**
	 * Defaults to false until set.
	 */
	private boolean isNetworkStorageServer;
	
	

	/** Constants for the storage type */
	public static final int ADVANCEDDISK = 0;
	/**
	 * Each value is the index of its label in storageTypes. For example, 1 matches "Media Server
	 * Deduplication Pool" and 3 matches "OpenStorage".
	 */
	public static final int DEDUPLICATION_MEDIA_SERVER = 1;
	public static final int PUREDISK_STORAGE_POOL = 2;
	public static final int OPENSTORAGE = 3;
	
	/** Default Storage Server used in DSM*/
	public static final int DSM_DEFAULT_STORAGE_SERVER = 1;
}
