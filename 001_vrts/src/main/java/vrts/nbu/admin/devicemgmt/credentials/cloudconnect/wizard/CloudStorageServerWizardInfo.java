/*
 * Holds the state that the cloud storage server wizard panels share, so that values chosen on one
 * page can be read on later pages. The constructor takes the storage server adapter from the given
 * server portal and creates an empty StorageServerInfo. The name, type, sub-type and
 * media-server-list accessors read and write through that StorageServerInfo instead of keeping
 * their own fields. Most other members are plain fields covering provider choice, credentials,
 * compression, encryption and deduplication flags, key values and the parsed cloud store
 * selection. The owning dialog is looked up once and cached. Static helpers match an API type or
 * provider name against fixed names, ignoring case.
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

/**
 * DataModel class for Cloud Storage Server Wizard
 */

public class CloudStorageServerWizardInfo {
	/**
	 * Matches index 0 of deviceTypes, so this value can serve both as the stored choice and as a
	 * position in the label array.
	 */
	public static final int TARGET_DEVICE = 0;

	/**
	 * Matches index 1 of deviceTypes; both constants must be kept in step with the order of that
	 * array.
	 */
	public static final int CLOUD_STORAGE_SERVER = 1;

	/**
	 * getDeviceTypes returns this array itself rather than a copy, so every caller shares the same
	 * two labels in constant order.
	 */
	private static final String[] deviceTypes = {
			LocalizedConstants.LB_CTS_Wizard_CloudGateway,
			LocalizedConstants.LB_CTS_Wizard_CloudStorageServer };

	/**
	 * Set through setDeviceTypeOption with no range check; until it is set it holds 0, which
	 * equals TARGET_DEVICE.
	 */
	private int deviceTypeSelected;

	private String cloudProviderPrefix;

	private String cloudProviderAccountType;

	private String cloudProvider;

	private String cloudProviderShortName;

	private String cloudProviderUrl;

	private String cloudProviderCredentialPanelClass;

	private String mediaServerName;

	private String masterAccountName;

	private String UserName;

	private String password;

	private String storagePoolName;

	private String preferredColumnWidth;

	/**
	 * Raw list: the element type is not fixed here, so callers must agree on what the entries
	 * hold.
	 */
	private ArrayList credentialSummaryList;

	private String maximumConnections;

	/**
	 * Raw list filled through setCredentialInformation; like credentialSummaryList, its element
	 * type is left to callers.
	 */
	private ArrayList credsInfo;

	/**
	 * Created in the constructor so that setStorageServerName and the other delegating accessors
	 * work from the start; if setStorageServerInfo is given null, those accessors throw
	 * NullPointerException.
	 */
	private StorageServerInfo storageServerInfo;

	private boolean isStorageServerCreationSuccessful;

	/**
	 * Assigned only in the constructor; no setter exists, so it stays the supplier that was passed
	 * at construction.
	 */
	private UIArgumentSupplier m_uiargs;

	/**
	 * Remains null until setWizard is called, so getWizard cannot be relied on before that.
	 */
	private DefaultWizardPanelArgSupplier m_wizard;

	/**
	 * Fetched from the portal once at construction; setStorageServerAdapter can replace it later
	 * without going back to the portal.
	 */
	private StorageServerAdapter storageServerAdapter;

	private String defaultStorageServerName;

	// indicates whether compression should be enabled or not
	private String compressionEnabled = "No";

	// indicates whether encryption should be enabled or not
	private String encryptionEnabled = "No";

	// indicates whether D2C should be enabled or not
	private String d2CEnabled = "No";

	// local cache path
	private String localCachePath;

	private String hmkPassphrase;

	private String hostMasterKeyID;

	private String kpkPassphrase;

	private String keyProtectionKeyID;

	private boolean isKMSAlreadyConfigured;

	private String kmsServerName;

	private String deduplicationServerName;

	/**
	 * Unlike the compression, encryption and D2C flags, this has no "No" default and stays null
	 * until setDeduplicationEnabled is called.
	 */
	private String deduplicationEnabled;

	private boolean isStoragePlatform;

	private boolean supportsDeduplication;

	private String defaultApplianceServerGroup;

	private boolean showDeduplicationPanel;

	private ArrayList<String> nonSupportedMediaServerList;

	private boolean showEncryptionPanel;

	/**
	 * Stays null until a caller sets it, so readers must handle the null case.
	 */
	private String existingStorageServerName = null;

	/**
	 * Starts false and changes only through setCompressionSupportedByMedia.
	 */
	private boolean compressionSupportedByMedia = false;

	/**
	 * Parsed cloud store data; its alias lookup and service provider feed later selection steps.
	 */
	private Cloudstore cloudStoreInstance;

	private Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider;

	/**
	 * Alias chosen from the cloud store's alias list; isNewAlias records whether it was newly
	 * created.
	 */
	private Cloudstore.CloudInstanceAliasList.Alias selectedAlias;

	private Cloudstore.CloudInstance selectedInstance;

	private String apiType;

	private String storageServerHost;

	private boolean isNewAlias;

	private String selectedAuthMethod;

	private String storageRegion;

	private String storageURL;

	/**
	 * Keyed map of regions, held as given by setRegions; it stays null until that call.
	 */
	private Map<String, String> regions;

	private SwiftInstanceVO swiftInstanceVO;

	public String getExistingStorageServerName() {
		return existingStorageServerName;
	}

	public void setExistingStorageServerName(String existingStorageServerName) {
		this.existingStorageServerName = existingStorageServerName;
	}

	/**
	 * @return the showEncryptionPanel
	 */
	public boolean showEncryptionPanel() {
		return showEncryptionPanel;
	}

	/**
	 * @param showEncryptionPanel
	 *            the showEncryptionPanel to set
	 */
	public void setShowEncryptionPanel(boolean showEncryptionPanel) {
		this.showEncryptionPanel = showEncryptionPanel;
	}

	public ArrayList<String> getNonSupportedMediaServerList() {
		return nonSupportedMediaServerList;
	}

	public void setNonSupportedMediaServerList(
			ArrayList<String> nonSupportedMediaServerList) {
		this.nonSupportedMediaServerList = nonSupportedMediaServerList;
	}

	/**
	 * @return the showDeduplicationPanel
	 */
	public boolean showDeduplicationPanel() {
		return showDeduplicationPanel;
	}

	/**
	 * @param showDeduplicationPanel
	 *            the showDeduplicationPanel to set
	 */
	public void setShowDeduplicationPanel(boolean showDeduplicationPanel) {
		this.showDeduplicationPanel = showDeduplicationPanel;
	}

	public String getDefaultApplianceServerGroup() {
		return defaultApplianceServerGroup;
	}

	public void setDefaultApplianceServerGroup(
			String defaultApplianceServerGroup) {
		this.defaultApplianceServerGroup = defaultApplianceServerGroup;
	}

	public boolean isSupportsDeduplication() {
		return supportsDeduplication;
	}

	/**
	 * Setter and getter for compressionSupportedByMedia use a get prefix rather than is; both
	 * touch only the local flag.
	 */
	public void setCompressionSupportedByMedia(boolean value) {
		compressionSupportedByMedia = value;
	}

	public boolean getCompressionSupportedByMedia() {
		return compressionSupportedByMedia;
	}

	public void setSupportsDeduplication(boolean supportsDeduplication) {
		this.supportsDeduplication = supportsDeduplication;
	}

	public boolean isStoragePlatform() {
		return isStoragePlatform;
	}

	public void setStoragePlatform(boolean isStoragePlatform) {
		this.isStoragePlatform = isStoragePlatform;
	}

	public String getDeduplicationEnabled() {
		return deduplicationEnabled;
	}

	public void setDeduplicationEnabled(String deduplicationEnabled) {
		this.deduplicationEnabled = deduplicationEnabled;
	}

	public String getDeduplicationServerName() {
		return deduplicationServerName;
	}

	public void setDeduplicationServerName(String deduplicationServerName) {
		this.deduplicationServerName = deduplicationServerName;
	}

	public boolean isKMSAlreadyConfigured() {
		return isKMSAlreadyConfigured;
	}

	public void setKMSAlreadyConfigured(boolean isKMSAlreadyConfigured) {
		this.isKMSAlreadyConfigured = isKMSAlreadyConfigured;
	}

	public String getKmsServerName() {
		return kmsServerName;
	}

	public void setKmsServerName(String kmsServerName) {
		this.kmsServerName = kmsServerName;
	}

	public String getCompressionEnabled() {
		return compressionEnabled;
	}

	public String getEncryptionEnabled() {
		return encryptionEnabled;
	}

	public void setCompressionEnabled(String compressionEnabled) {
		this.compressionEnabled = compressionEnabled;
	}

	public void setEncryptionEnabled(String encryptionEnabled) {
		this.encryptionEnabled = encryptionEnabled;
	}

	public void setD2CEnabled(String d2CEnabled) {
		this.d2CEnabled = d2CEnabled;
	}

	public String getD2CEnabled() {
		return d2CEnabled;
	}

	public void setLocalCachePath(String localCachePath) {
		this.localCachePath = localCachePath;
	}

	public String getLocalCachePath() {
		return localCachePath;
	}

	public String getHmkPassphrase() {
		return hmkPassphrase;
	}

	public void setHmkPassphrase(String hmkPassphrase) {
		this.hmkPassphrase = hmkPassphrase;
	}

	public String getHostMasterKeyID() {
		return hostMasterKeyID;
	}

	public void setHostMasterKeyID(String hostMasterKeyID) {
		this.hostMasterKeyID = hostMasterKeyID;
	}

	public String getKpkPassphrase() {
		return kpkPassphrase;
	}

	public void setKpkPassphrase(String kpkPassphrase) {
		this.kpkPassphrase = kpkPassphrase;
	}

	public String getKeyProtectionKeyID() {
		return keyProtectionKeyID;
	}

	public void setKeyProtectionKeyID(String keyProtectionKeyID) {
		this.keyProtectionKeyID = keyProtectionKeyID;
	}

	public String getDefaultStorageServerName() {
		return defaultStorageServerName;
	}

	public void setDefaultStorageServerName(String defaultStorageServerName) {
		this.defaultStorageServerName = defaultStorageServerName;
	}

	public String getCloudProviderAccountType() {
		return cloudProviderAccountType;
	}

	public void setCloudProviderAccountType(String cloudProviderAccountType) {
		this.cloudProviderAccountType = cloudProviderAccountType;
	}

	public String getCloudProviderPrefix() {
		return cloudProviderPrefix;
	}

	public void setCloudProviderPrefix(String cloudProviderPrefix) {
		this.cloudProviderPrefix = cloudProviderPrefix;
	}

	public ArrayList getCredentialSummaryList() {
		return credentialSummaryList;
	}

	public void setCredentialSummaryList(ArrayList credentialSummaryList) {
		this.credentialSummaryList = credentialSummaryList;
	}

	public String getPreferredColumnWidth() {
		return preferredColumnWidth;
	}

	public void setPreferredColumnWidth(String preferredColumnWidth) {
		this.preferredColumnWidth = preferredColumnWidth;
	}

	public String getCloudProviderCredentialPanelClass() {
		return cloudProviderCredentialPanelClass;
	}

	public void setCloudProviderCredentialPanelClass(
			String cloudProviderCredentialPanelClass) {
		this.cloudProviderCredentialPanelClass = cloudProviderCredentialPanelClass;
	}

	public String getCloudProviderUrl() {
		return cloudProviderUrl;
	}

	public void setCloudProviderUrl(String cloudProviderUrl) {
		this.cloudProviderUrl = cloudProviderUrl;
	}

	public String getCloudProviderShortName() {
		return cloudProviderShortName;
	}

	public void setCloudProviderShortName(String cloudProviderShortName) {
		this.cloudProviderShortName = cloudProviderShortName;
	}

	public void setCredentialInformation(ArrayList credInfo) {
		credsInfo = credInfo;
	}

	public ArrayList getCredentialInformation() {
		return credsInfo;
	}

	/**
	 * Backed by the capitalised field UserName; the setter assigns it without this because the
	 * parameter name differs in case.
	 */
	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getMaximumConnections() {
		return maximumConnections;
	}

	public void setMaximumConnections(String maximumConnections) {
		this.maximumConnections = maximumConnections;
	}

	public String getMediaServerName() {
		return mediaServerName;
	}

	public void setMediaServerName(String mediaServerName) {
		this.mediaServerName = mediaServerName;
	}

	public String getMasterAccountName() {
		return masterAccountName;
	}

	public void setMasterAccountName(String masterAccountName) {
		this.masterAccountName = masterAccountName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getStoragePoolName() {
		return storagePoolName;
	}

	public void setStoragePoolName(String storagePoolName) {
		this.storagePoolName = storagePoolName;
	}

	public String getCloudProvider() {
		return cloudProvider;
	}

	public void setCloudProvider(String cloudProvider) {
		this.cloudProvider = cloudProvider;
	}

	/**
	 * _serverPortal must not be null, because its adapter is read immediately. Later changes to
	 * the portal's adapter are not picked up unless setStorageServerAdapter is called.
	 */
	public CloudStorageServerWizardInfo(UIArgumentSupplier _uiargs,
			ServerPortal _serverPortal) {
		this.storageServerAdapter = _serverPortal
				.getStorageServerPortalAdapter();
		this.m_uiargs = _uiargs;
		this.storageServerInfo = new StorageServerInfo();
	}

	public DefaultWizardPanelArgSupplier getWizard() {
		return this.m_wizard;
	}

	public void setWizard(DefaultWizardPanelArgSupplier _wizardArgSupplier) {
		this.m_wizard = _wizardArgSupplier;
	}

	/**
	 * Writes into whichever StorageServerInfo is current, so a later setStorageServerInfo call
	 * discards this name unless the new object carries it.
	 */
	public void setStorageServerName(String serverName) {
		this.storageServerInfo.setName(serverName);
	}

	public String getStorageServerName() {
		return this.storageServerInfo.getName();
	}

	/**
	 * Reads the STS type from the current StorageServerInfo; nothing is cached in this class.
	 */
	public String getStorageServerType() {
		return this.storageServerInfo.getStsType();
	}

	public void setStorageServerType(String storageServerType) {
		this.storageServerInfo.setStsType(storageServerType);
	}

	public StorageServerAdapter getStorageServerAdapter() {
		return this.storageServerAdapter;
	}

	public void setStorageServerAdapter(
			StorageServerAdapter storageServerAdapter) {
		this.storageServerAdapter = storageServerAdapter;
	}

	public int getDeviceTypeOption() {
		return deviceTypeSelected;
	}

	public void setDeviceTypeOption(int deviceTypeSelected) {
		this.deviceTypeSelected = deviceTypeSelected;
	}

	public boolean isStorageServerCreationSuccessful() {
		return isStorageServerCreationSuccessful;
	}

	public void setStorageServerCreationSuccessful(
			boolean isStorageServerCreationSuccessful) {
		this.isStorageServerCreationSuccessful = isStorageServerCreationSuccessful;
	}

	/**
	 * Returns what StorageServerInfo holds, so the name, type, sub-type and media server values
	 * all move together when that object is replaced.
	 */
	public String[] getMediaServerList() {
		return this.storageServerInfo.getMediaServerList();
	}

	public void setMediaServerList(String[] mediaServerList) {
		this.storageServerInfo.setMediaServerList(mediaServerList);
	}

	/**
	 * Delegates to the StorageServerInfo getStuSubType accessor; the setter below uses the
	 * matching setStuSubType.
	 */
	public int getStsSubType() {
		return this.storageServerInfo.getStuSubType();
	}

	public void setStsSubType(int stsSubType) {
		this.storageServerInfo.setStuSubType(stsSubType);
	}

	public static String[] getDeviceTypes() {
		return deviceTypes;
	}

	public StorageServerInfo getStorageServerInfo() {
		return storageServerInfo;
	}

	public void setStorageServerInfo(StorageServerInfo storageServerInfo) {
		this.storageServerInfo = storageServerInfo;
	}


    /**
     * Returns the supplier fixed at construction.
     */
    public UIArgumentSupplier getUIArgumentSupplier() {
	return m_uiargs;
    }

    /**
     * Cached owner dialog; it is filled on the first getDialog call that finds one.
     */
    private Dialog dialog_ = null;

    /**
     * The first non-null result from Util.getDialog is kept, and later calls return it whatever
     * component they pass. If the lookup returns null, the next call tries again with its own
     * component.
     */
    public Dialog getDialog(Component component) {
        if ( dialog_ == null ) {
            dialog_ = Util.getDialog(component);
        }
        
        return dialog_;
    }

	public Cloudstore.CloudPlatformProvider.ServiceProvider getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(Cloudstore.CloudPlatformProvider.ServiceProvider cloudStoreServiceProvider) {
		this.serviceProvider = cloudStoreServiceProvider;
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

	public void setSelectedInstance(Cloudstore.CloudInstance cloudInstance) {
		this.selectedInstance = cloudInstance;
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

	public void setStorageServerHost(String storageServerHost) {
		this.storageServerHost = storageServerHost;
	}

	/**
	 * Reports the flag set by setIsNewAlias; it defaults to false.
	 */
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

	public void setStorageURL(String storageURL) {
		this.storageURL = storageURL;
	}

	/**
	 * Matches "swift" ignoring case, so "SWIFT" or "Swift" return true. A null apiType returns
	 * false because equalsIgnoreCase returns false for a null argument.
	 */
	public static boolean isSwift(String apiType) {
		boolean isSwiftProvider = false;
		if ("swift".equalsIgnoreCase(apiType)) {
			isSwiftProvider = true;
		}
		return isSwiftProvider;
	}

	/**
	 * Case-insensitive: "s3" and "S3" both return true, and null or any other text returns false.
	 */
	public static boolean isS3(String apiType) {
		boolean isS3Provider = false;
		if ("S3".equalsIgnoreCase(apiType)) {
			isS3Provider = true;
		}
		return isS3Provider;
	}

	/**
	 * Case-insensitive match on "Azure"; for example "AZURE" gives true and "Azure Blob" gives
	 * false, because the whole string must match.
	 */
	public static boolean isAzure(String apiType) {
		boolean isAzureProvider = false;
		if ("Azure".equalsIgnoreCase(apiType)) {
			isAzureProvider = true;
		}
		return isAzureProvider;
	}

	/**
	 * Returns true only when providerName equals "Rackspace" ignoring case; null or any other name
	 * gives false, so callers skip only that provider.
	 */
	public static boolean ignoreRackspace(String providerName) {
		boolean ignoreRackspace = false;
		if ("Rackspace".equalsIgnoreCase(providerName)) {
			ignoreRackspace = true;
		}
		return ignoreRackspace;
	}
}
