/*
 * Shared state for the cloud storage server wizard: each panel reads and writes the user's choices
 * here, and the wizard reaches it through getStorageServerWizardInfo. Most members simply store a
 * value. The name, type, media server list and subtype are instead kept inside a StorageServerInfo
 * object that can be swapped as a whole. The selected region is mirrored into the selected alias's
 * region list, and static helpers classify API type strings without regard to case. The
 * constructor needs a server portal for the adapter, and setWizard fills in the back-reference
 * later.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Map;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift.vo.SwiftInstanceVO;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SecureString;

public class CloudStorageServerWizardInfo {
	
	/**
	 * These values match positions in deviceTypes: 0 is the cloud gateway label and 1 is the cloud
	 * storage server label.
	 */
	public static final int TARGET_DEVICE = 0;
	public static final int CLOUD_STORAGE_SERVER = 1;
	
	/**
	 * getDeviceTypes hands out this same static array, so callers must not write into it or every
	 * wizard would see the change.
	 */
	private static final String [] deviceTypes = { LocalizedConstants.LB_CTS_Wizard_CloudGateway,
		LocalizedConstants.LB_CTS_Wizard_CloudStorageServer};

	private String cloudProviderPrefix;
	private String cloudProviderAccountType;
	/**
	 * Holds 0, which is TARGET_DEVICE, until setDeviceTypeOption is called.
	 */
	private int deviceTypeSelected;
	

	private String cloudProvider;
    private String cloudProviderShortName;	
	private String cloudProviderUrl;
	private String cloudProviderCredentialPanelClass;
	
	private String mediaServerName;
	private String masterAccountName;
	private String UserName;
	private SecureString password;
	private String storagePoolName;
	private String preferredColumnWidth;

	
	/**
	 * Raw lists whose element types are decided by the panels that fill them; both stay null until
	 * set.
	 */
	private ArrayList credentialSummaryList;
	private String maximumConnections;
	private ArrayList credsInfo;
	
	private StorageServerInfo storageServerInfo;
	
	private boolean isStorageServerCreationSuccessful;
	
	private UIArgumentSupplier m_uiargs;
	private DefaultWizardPanelArgSupplier m_wizard;
	private StorageServerAdapter storageServerAdapter;

	
	private String defaultStorageServerName;
	private String kmsServerName;
	
	/**
	 * These flags are strings rather than booleans and start as "No"; deduplicationEnabled has no
	 * default and stays null until set.
	 */
	private String compressionEnabled = "No"; // default at init time
	private String encryptionEnabled = "No"; // default at init time
	
	private SecureString hmkPassphrase;
	private String hostMasterKeyID;
	private SecureString kpkPassphrase;
	private String keyProtectionKeyID;
	private SecureString keyPassphrase;
	private String keyName;
	
	private boolean isKMSAlreadyConfigured;
	private String deduplicationServerName;
	private String deduplicationEnabled;
	private boolean isStoragePlatform;
	private boolean supportsDeduplication;
	private String defaultApplianceServerGroup;
	private boolean showDeduplicationPanel;
	private ArrayList<String> nonSupportedMediaServerList;
	private boolean showEncryptionPanel;
	/**
	 * Stays null until a panel sets an existing server name.
	 */
	private String existingStorageServerName = null;
	private boolean compressionSupportedByMedia = false;
	private Cloudstore cloudStoreInstance;
	private Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider;
	private Cloudstore.CloudInstanceAliasList.Alias selectedAlias;
	private Cloudstore.CloudInstance selectedInstance;
	private Cloudstore.CloudInstance.RegionList.Region selectedRegion;
	private String apiType;
	private String storageServerHost;
	private boolean isNewAlias;
	private String selectedAuthMethod;
	private String storageRegion;
	private String storageURL;
	private Map<String, String> regions;
	private SwiftInstanceVO swiftInstanceVO;
	private String d2CEnabled = "No";
	private String localCachePath;
	/**
	 * Stays 0 until setObjectSize is called.
	 */
	private long objectSize;
	
	public String getExistingStorageServerName() {
		return existingStorageServerName;
	}


	public void setExistingStorageServerName( String existingStorageServerName ) {
		this.existingStorageServerName = existingStorageServerName;
	}
	
	public boolean showEncryptionPanel() {
		return showEncryptionPanel;
	}


	public void setShowEncryptionPanel( boolean showEncryptionPanel ) {
		this.showEncryptionPanel = showEncryptionPanel;
	}
	
	public ArrayList<String> getNonSupportedMediaServerList() {
		return nonSupportedMediaServerList;
	}


	public void setNonSupportedMediaServerList( ArrayList<String> nonSupportedMediaServerList ) {
		this.nonSupportedMediaServerList = nonSupportedMediaServerList;
	}
	
	public boolean showDeduplicationPanel() {
		return showDeduplicationPanel;
	}


	public void setShowDeduplicationPanel( boolean showDeduplicationPanel ) {
		this.showDeduplicationPanel = showDeduplicationPanel;
	}
	
	public String getDefaultApplianceServerGroup() {
		return defaultApplianceServerGroup;
	}


	public void setDefaultApplianceServerGroup( String defaultApplianceServerGroup ) {
		this.defaultApplianceServerGroup = defaultApplianceServerGroup;
	}
	
	public boolean isSupportsDeduplication() {
		return supportsDeduplication;
	}
	
	
	public boolean isShowStorageTierPanel() {
		// Requires setServiceProvider to have been called first, because the chain dereferences
		// serviceProvider without a null check. The result is true only when the provider lists at
		// least one storage class, and an empty list gives false.
		return !(getServiceProvider().getStorageClassInfoList().getStorageClassInfo().isEmpty());
	}
	
	public boolean isShowStorageRegionPanel() {
		return isVaultSelected();
	}

	public boolean isVaultSelected() {
		// Each step of the chain is checked for null, so no alias or no selected storage gives
		// false. The comparison ignores case, so "glacier_vault" matches as well. A null storage
		// value, however, still makes compareToIgnoreCase throw.
		if ( null != getSelectedAlias()
				&& null != getSelectedAlias().getSelectedStorage()
				&& 0 == "GLACIER_VAULT".compareToIgnoreCase(getSelectedAlias().getSelectedStorage().getValue())) {
			return true;
		}
		
		return false;
	}

	//if we uncheck the region, remove it from our selected alias object.
	public void setSelectedRegion( Cloudstore.CloudInstance.RegionList.Region region ) {
		// Clearing first keeps at most one region in the alias's list. Requires a selected alias
		// with a region list, or this line throws.
		getSelectedAlias().getRegionList().getRegion().clear();
		if ( null != region ) {
			// Only the identifier is copied into a new alias-side region object, and the same
			// identifier also becomes the list's auth identifier. Passing null clears the list but
			// leaves any earlier auth identifier in place.
			Cloudstore.CloudInstanceAliasList.Alias.RegionList.Region regionSelected = new Cloudstore.CloudInstanceAliasList.Alias.RegionList.Region();
			regionSelected.setIdentifier( region.getIdentifier() );
			getSelectedAlias().getRegionList().setAuthIdentifier( region.getIdentifier() );
			getSelectedAlias().getRegionList().getRegion().add( regionSelected );
		}
		
		this.selectedRegion = region;
	}

	public void resetSelectedRegion() {
		// Does the same as setSelectedRegion(null): it empties the alias's region list and forgets
		// the selection, and it also needs a selected alias.
		getSelectedAlias().getRegionList().getRegion().clear();
		this.selectedRegion = null;
	}

	public Cloudstore.CloudInstance.RegionList.Region getSelectedRegion() {
		return selectedRegion;
	}
	
	public void setCompressionSupportedByMedia( boolean value ) {
		compressionSupportedByMedia = value;
	}
	
	public boolean getCompressionSupportedByMedia(){
		return compressionSupportedByMedia;
	}
	
	public void setSupportsDeduplication( boolean supportsDeduplication ) {
		this.supportsDeduplication = supportsDeduplication;
	}
	
	public boolean isStoragePlatform() {
		return isStoragePlatform;
	}

	public void setStoragePlatform( boolean isStoragePlatform ) {
		this.isStoragePlatform = isStoragePlatform;
	}
	
	public String getDeduplicationEnabled() {
		return deduplicationEnabled;
	}
	
	public void setDeduplicationEnabled( String deduplicationEnabled ) {
		this.deduplicationEnabled = deduplicationEnabled;
	}

	public String getDeduplicationServerName() {
		return deduplicationServerName;
	}
	
	public void setDeduplicationServerName( String deduplicationServerName ) {
		this.deduplicationServerName = deduplicationServerName;
	}
	
	public boolean isKMSAlreadyConfigured() {
		return isKMSAlreadyConfigured;
	}

	public void setKMSAlreadyConfigured( boolean isKMSAlreadyConfigured ) {
		this.isKMSAlreadyConfigured = isKMSAlreadyConfigured;
	}

	public String getKmsServerName() {
		return kmsServerName;
	}
	
	public void setKmsServerName( String kmsServerName ) {
		this.kmsServerName = kmsServerName;
	}
	
	public String getCompressionEnabled() {
		return compressionEnabled;
	}
	
	public String getEncryptionEnabled() {
		return encryptionEnabled;
	}
	
	public void setCompressionEnabled( String compressionEnabled ) {
		this.compressionEnabled = compressionEnabled;
	}
	
	public void setEncryptionEnabled( String encryptionEnabled ) {
		this.encryptionEnabled = encryptionEnabled;
	}
	
	public void setD2CEnabled( String d2CEnabled ) {
		this.d2CEnabled = d2CEnabled;
	}
	
	public String getD2CEnabled() {
		return d2CEnabled;
	}
	
	public void setLocalCachePath( String localCachePath ) {
		this.localCachePath = localCachePath;
	}
	
	public String getLocalCachePath() {
		return localCachePath;
	}
	
	public SecureString getHmkPassphrase() {
		return hmkPassphrase;
	}
	
	public void setHmkPassphrase( SecureString hmkPassphrase ) {
		this.hmkPassphrase = hmkPassphrase;
	}
	
	public String getHostMasterKeyID() {
		return hostMasterKeyID;
	}
	
	public void setHostMasterKeyID( String hostMasterKeyID ) {
		this.hostMasterKeyID = hostMasterKeyID;
	}
	
	public SecureString getKpkPassphrase() {
		return kpkPassphrase;
	}
	
	public void setKpkPassphrase( SecureString kpkPassphrase ) {
		this.kpkPassphrase = kpkPassphrase;
	}
	
	public String getKeyProtectionKeyID() {
		return keyProtectionKeyID;
	}
	
	public void setKeyProtectionKeyID( String keyProtectionKeyID ) {
		this.keyProtectionKeyID = keyProtectionKeyID;
	}
	
	public SecureString getKeyPassphrase() {
		return keyPassphrase;
	}
	
	public void setKeyPassphrase( SecureString keyPassphrase ) {
		this.keyPassphrase = keyPassphrase;
	}
	
	public String getKeyName() {
		return keyName;
	}
	
	public boolean isKeyNameSet() {
		// Null and "" both give false. A name of only spaces gives true, because the length is not
		// trimmed.
		if ( null != keyName && keyName.length() > 0 ) {
			return true;
		} else {
			return false;
		}
	}

	public void setKeyName( String keyName ) {
		this.keyName = keyName;
	}

	public String getDefaultStorageServerName() {
		return defaultStorageServerName;
	}
	
	public void setDefaultStorageServerName( String defaultStorageServerName ) {
		this.defaultStorageServerName = defaultStorageServerName;
	}
	
	public String getCloudProviderAccountType() {
		return cloudProviderAccountType;
	}

	public void setCloudProviderAccountType( String cloudProviderAccountType ) {
		this.cloudProviderAccountType = cloudProviderAccountType;
	}

	public String getCloudProviderPrefix() {
		return cloudProviderPrefix;
	}
	
	public void setCloudProviderPrefix( String cloudProviderPrefix ) {
		this.cloudProviderPrefix = cloudProviderPrefix;
	}

	public ArrayList getCredentialSummaryList() {
		return credentialSummaryList;
	}
	
	public void setCredentialSummaryList( ArrayList credentialSummaryList ) {
		this.credentialSummaryList = credentialSummaryList;
	}
	
	public String getPreferredColumnWidth() {
		return preferredColumnWidth;
	}

	
	public void setPreferredColumnWidth( String preferredColumnWidth ) {
		this.preferredColumnWidth = preferredColumnWidth;
	}

	public String getCloudProviderCredentialPanelClass() {
		return cloudProviderCredentialPanelClass;
	}

	
	public void setCloudProviderCredentialPanelClass( String cloudProviderCredentialPanelClass ) {
		this.cloudProviderCredentialPanelClass = cloudProviderCredentialPanelClass;
	}

	public String getCloudProviderUrl() {
		return cloudProviderUrl;
	}
	
	public void setCloudProviderUrl( String cloudProviderUrl ) {
		this.cloudProviderUrl = cloudProviderUrl;
	}

	
	public String getCloudProviderShortName() {
		return cloudProviderShortName;
	}

	
	public void setCloudProviderShortName( String cloudProviderShortName ) {
		this.cloudProviderShortName = cloudProviderShortName;
	}

	public void setCredentialInformation( ArrayList credInfo )
	{
		this.credsInfo = credInfo;
	}
	
	public ArrayList getCredentialInformation()
	{
		return this.credsInfo;
	}



	public String getUserName() {
		return UserName;
	}

	public void setUserName( String userName ) {
		this.UserName = userName;
	}


	public String getMaximumConnections() {
		return maximumConnections;
	}

	public void setMaximumConnections( String maximumConnections ) {
		this.maximumConnections = maximumConnections;
	}

	public String getMediaServerName()
	{
		return mediaServerName;
	}
	
	public void setMediaServerName( String serverName )
	{
		mediaServerName = serverName;
	}

	public String getMasterAccountName() {
		return masterAccountName;
	}
	
	public void setMasterAccountName( String name )
	{
		masterAccountName = name;
	}

	public SecureString getPassword() {
		return password;
	}

	public void setPassword(SecureString password)
	{
		this.password = password;
	}

	public String getStoragePoolName() {
		return storagePoolName;
	}
	
	public void setStoragePoolName( String poolName )
	{
		storagePoolName = poolName;
	}

	
	public String getCloudProvider() {
		return cloudProvider;
	}

	
	public void setCloudProvider(String cloudProvider)
	{
		this.cloudProvider = cloudProvider;
	}

	public CloudStorageServerWizardInfo(UIArgumentSupplier _uiargs, ServerPortal _serverPortal) 
	{
		// The portal must be non-null. The info starts with an empty StorageServerInfo, and
		// m_wizard stays null until the wizard calls setWizard.
		storageServerAdapter = _serverPortal.getStorageServerPortalAdapter();
		this.m_uiargs = _uiargs;
		storageServerInfo = new StorageServerInfo();
	}

	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}
	
	public void setWizard( DefaultWizardPanelArgSupplier _wizardArgSupplier ) {
		m_wizard = _wizardArgSupplier;
	}
	
	// delegate to storage server info
	public void setStorageServerName(String serverName)
	{
		// The name lives inside storageServerInfo, so a later setStorageServerInfo call replaces
		// what getStorageServerName returns.
		storageServerInfo.setName(serverName);
	}
	
	public String getStorageServerName()
	{

		return storageServerInfo.getName();
	}

	public String getStorageServerType() {
		return storageServerInfo.getStsType();
	}

	public void setStorageServerType( String storageServerType ) {
		storageServerInfo.setStsType( storageServerType );
	}

	public StorageServerAdapter getStorageServerAdapter() {
		return storageServerAdapter;
	}

	public void setStorageServerAdapter(
			StorageServerAdapter storageServerAdapter ) {
		this.storageServerAdapter = storageServerAdapter;
	}

	public int getDeviceTypeOption() {
		return this.deviceTypeSelected;
	}
	
	public void setDeviceTypeOption( int deviceTypeSelected ) {
		this.deviceTypeSelected = deviceTypeSelected;
	}

	public boolean isStorageServerCreationSuccessful() {
		return isStorageServerCreationSuccessful;
	}
	
	public void setStorageServerCreationSuccessful( boolean isStorageServerCreationSuccessful ) {
		this.isStorageServerCreationSuccessful = isStorageServerCreationSuccessful;
	}

	public String[] getMediaServerList() 
	{
		return storageServerInfo.getMediaServerList();
	}
	
	public void setMediaServerList(String[] mediaServerList)
	{
		storageServerInfo.setMediaServerList(mediaServerList);
	}
	
	public int getStsSubType() 
	{
		// The StsSubType accessors here read and write the StuSubType property of the delegate.
		return storageServerInfo.getStuSubType();
	}
	
	public void setStsSubType(int stsSubType){
		storageServerInfo.setStuSubType(stsSubType);
	}

	public static String[] getDeviceTypes() {
		return deviceTypes;
	}

	public StorageServerInfo getStorageServerInfo() {
		return storageServerInfo;
	}


	public void setStorageServerInfo( StorageServerInfo storageServerInfo ) {
		// Swapping this object discards any name, type, media server list and subtype set earlier
		// through the delegating setters.
		this.storageServerInfo = storageServerInfo;
	}
	
	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}
	
	private Dialog dialog_ = null;
	
   public Dialog getDialog(Component component) {
        // The first dialog found is cached, so later calls return it whatever component they pass.
        // If Util.getDialog returns null, the lookup runs again on the next call.
        if (dialog_ == null) {
            dialog_ = Util.getDialog(component);
       }
        return dialog_;
    }

public Cloudstore.CloudPlatformProvider.ServiceProvider getServiceProvider() {
	return serviceProvider;
}

public void setServiceProvider(Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider) {
	this.serviceProvider = serviceProvider;
}

public Cloudstore.CloudInstanceAliasList.Alias getSelectedAlias() {
	return selectedAlias;
}

public void setSelectedAlias(Cloudstore.CloudInstanceAliasList.Alias selectedAlias) {
	this.selectedAlias = selectedAlias;
}

public Cloudstore.CloudInstance getSelectedInstance() {
	return selectedInstance;
}

public void setSelectedInstance(Cloudstore.CloudInstance selectedInstance) {
	this.selectedInstance = selectedInstance;
}



public String getApiType() {
	return apiType;
}

public void setApiType(String apiType) {
	this.apiType = apiType;
}



public String getStorageServerHost() {
	return storageServerHost;
}



/**
 * The parameter is called serviceName, but its value is what getStorageServerHost returns.
 */
public void setStorageServerHost(String serviceName) {
	this.storageServerHost = serviceName;
}



public boolean getIsNewAlias() {
	return isNewAlias;
}



public void setIsNewAlias(boolean isNewAlias) {
	this.isNewAlias = isNewAlias;
}



public Cloudstore getCloudStoreInstance() {
	return cloudStoreInstance;
}



public void setCloudStoreInstance(Cloudstore cloudStoreInstance) {
	this.cloudStoreInstance = cloudStoreInstance;
}




public String getSelectedAuthMethod() {
	return selectedAuthMethod;
}



public void setSelectedAuthMethod(String selectedAuthMethod) {
	this.selectedAuthMethod = selectedAuthMethod;
}



public SwiftInstanceVO getSwiftInstanceVO() {
	return swiftInstanceVO;
}



public void setSwiftInstanceVO(SwiftInstanceVO swiftInstanceVO) {
	this.swiftInstanceVO = swiftInstanceVO;
}



public Map<String, String> getRegions() {
	return regions;
}



public void setRegions(Map<String, String> regions) {
	this.regions = regions;
}



public String getStorageRegion() {
	return storageRegion;
}



public void setStorageRegion(String storageRegion) {
	this.storageRegion = storageRegion;
}



public String getStorageURL() {
	return storageURL;
}



public void setStorageURL(String storagerURL) {
	this.storageURL = storagerURL;
}

/**
 * The literal is the receiver of equalsIgnoreCase, so a null apiType gives false instead of
 * throwing. For example, "SWIFT" gives true and "S3" gives false.
 */
public static boolean isSwift( String apiType ){
	boolean isSwiftProvider = false;
	if( "swift".equalsIgnoreCase( apiType ) )
		isSwiftProvider = true;
	return isSwiftProvider;
}

/**
 * Same pattern as isSwift: the match ignores case, so "s3" gives true, and null gives false.
 */
public static boolean isS3( String apiType ){
	boolean isS3Provider = false;
	if( "S3".equalsIgnoreCase( apiType ) )
		isS3Provider = true;
	return isS3Provider;
}

/**
 * Same pattern again: "AZURE" and "azure" both give true, and null or any other value gives false.
 */
public static boolean isAzure( String apiType ){
	boolean isAzureProvider = false;
	if( "Azure".equalsIgnoreCase( apiType ) )
		isAzureProvider = true;
	return isAzureProvider;
}

public long getObjectSize() {
	return objectSize;
}



public void setObjectSize(long objectSize) {
	this.objectSize = objectSize;
}

}
