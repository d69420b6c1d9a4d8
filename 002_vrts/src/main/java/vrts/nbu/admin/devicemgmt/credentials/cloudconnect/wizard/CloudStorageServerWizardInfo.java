/*
 * Holds the mutable state that the cloud storage server wizard builds up across its steps. This
 * covers the provider and alias selection, credentials, KMS keys and passphrases, compression,
 * encryption, deduplication and D2C flags, and the region and storage URL. The constructor fixes
 * the adapter taken from the ServerPortal and creates a fresh StorageServerInfo. The storage
 * server name, type, media server list and sub-type are kept inside that StorageServerInfo rather
 * than in fields of their own. A few members derive answers from the parsed Cloudstore model:
 * whether the tier panel or region panel applies, whether a Glacier vault is selected, and the
 * single selected region. Static helpers classify API type and provider strings without regard to
 * case.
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
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.SecureString;

public class CloudStorageServerWizardInfo {

    /**
     * For Cloud Connectors
     */
    public static final int TARGET_DEVICE = 0;

    /**
     * For Cloud Storage Servers
     */
    public static final int CLOUD_STORAGE_SERVER = 1;

    //Labels for Device Type panel
    private static final String[] deviceTypes = {
            LocalizedConstants.LB_CTS_Wizard_CloudGateway,
            LocalizedConstants.LB_CTS_Wizard_CloudStorageServer
    };

    /**
     * Holds TARGET_DEVICE (0) or CLOUD_STORAGE_SERVER (1). These two constants equal the positions
     * of their labels in deviceTypes, so index 0 is the gateway label and index 1 is the storage
     * server label. setDeviceTypeOption does not check the range.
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
    /**
     * The account password is held as a SecureString and is stored and returned by reference, with
     * no copy made.
     */
    private SecureString password;
    private String storagePoolName;
    private String preferredColumnWidth;
    /**
     * A raw ArrayList, so nothing in this class fixes the element type of the credential summary
     * rows.
     */
    private ArrayList credentialSummaryList;
    private String maximumConnections;
    private ArrayList credsInfo;
    /**
     * Created in the constructor, so it is non-null unless setStorageServerInfo(null) is called.
     * Name, type, media server list and sub-type all read and write through it, so replacing it
     * drops any values set earlier through those accessors.
     */
    private StorageServerInfo storageServerInfo;
    /**
     * Starts false and changes only through setStorageServerCreationSuccessful; this class never
     * sets it itself.
     */
    private boolean isStorageServerCreationSuccessful;
    private UIArgumentSupplier m_uiargs;
    private DefaultWizardPanelArgSupplier m_wizard;
    /**
     * Taken from ServerPortal.getStorageServerPortalAdapter() in the constructor and replaceable
     * later through setStorageServerAdapter.
     */
    private StorageServerAdapter storageServerAdapter;
    private String defaultStorageServerName;

    /**
     * Compression and encryption are kept as "No"/other strings rather than booleans, and both
     * start as "No". No setter checks the value it receives.
     */
    private String compressionEnabled = "No";
    private String encryptionEnabled = "No";

    //KMS related data
    private SecureString hmkPassphrase;
    /**
     * The key IDs are plain strings, while their matching passphrases (HMK, KPK and key) are
     * SecureString fields.
     */
    private String hostMasterKeyID;
    private SecureString kpkPassphrase;
    private String keyProtectionKeyID;
    private SecureString keyPassphrase;
    private String keyName;
    private boolean isKMSAlreadyConfigured;
    private KMSTypeEnum kmsType;
    private boolean externalKMSSupportedbyMedia;
    private String kmsServerName;
    private String deduplicationServerName;
    /**
     * Unlike compression, encryption and D2C, this flag has no default, so it reads null until a
     * step sets it.
     */
    private String deduplicationEnabled;
    private boolean isStoragePlatform;
    private boolean supportsDeduplication;
    private String defaultApplianceServerGroup;
    private boolean showDeduplicationPanel;
    private ArrayList<String> nonSupportedMediaServerList;
    private boolean showEncryptionPanel;

    public String getExistingStorageServerName() {
        return existingStorageServerName;
    }

    public void setExistingStorageServerName(String existingStorageServerName) {
        this.existingStorageServerName = existingStorageServerName;
    }

    /**
     * The explicit null matches Java's default, so the field reads null until
     * setExistingStorageServerName is called.
     */
    private String existingStorageServerName =null;

    //Flag indicating if encryption panel is to be shown or not
    public boolean showEncryptionPanel() {
        return showEncryptionPanel;
    }

    public void setShowEncryptionPanel(boolean showEncryptionPanel) {
        this.showEncryptionPanel = showEncryptionPanel;
    }

    //List of media servers that are not supported
    public ArrayList<String> getNonSupportedMediaServerList() {
        return nonSupportedMediaServerList;
    }

    public void setNonSupportedMediaServerList(ArrayList<String> nonSupportedMediaServerList) {
        this.nonSupportedMediaServerList = nonSupportedMediaServerList;
    }

    public boolean showDeduplicationPanel() {
        return showDeduplicationPanel;
    }

    public void setShowDeduplicationPanel(boolean showDeduplicationPanel) {
        this.showDeduplicationPanel = showDeduplicationPanel;
    }

    public String getDefaultApplianceServerGroup() {
        return defaultApplianceServerGroup;
    }

    public void setDefaultApplianceServerGroup(String defaultApplianceServerGroup) {
        this.defaultApplianceServerGroup = defaultApplianceServerGroup;
    }

    public boolean isSupportsDeduplication() {
        return supportsDeduplication;
    }

    //Tiered storage panel is shown only when the service provider has storage classes
    public boolean isShowStorageTierPanel() {
        // Needs serviceProvider to be set first, because the chain serviceProvider → storage class
        // info list → list is followed without null checks. A provider whose list holds zero
        // entries returns false, and one with at least one entry returns true.
        return ! getServiceProvider().getStorageClassInfoList().getStorageClassInfo().isEmpty();
    }

    public boolean isShowStorageRegionPanel() {
        // The region panel applies exactly when isVaultSelected() is true; the ternary only passes
        // that value through.
        return (isVaultSelected())?true:false;
    }

    /*
     * True when the storage selected for the selected alias is a Glacier vault.
     */
    public boolean isVaultSelected() {
        // The alias and its selected storage are checked for null before the value is read.
        // compareToIgnoreCase returns 0 on a match, so "glacier_vault" counts as a vault just as
        // "GLACIER_VAULT" does.
        if (null != getSelectedAlias()
                && null != getSelectedAlias().getSelectedStorage()
                && 0 == "GLACIER_VAULT".compareToIgnoreCase(getSelectedAlias().getSelectedStorage().getValue()))
            return true;
        else
            return false;
    }

    /**
     * NOTE:Only 1 region is kept as selected for the alias.
     */
    public void setSelectedRegion(final Cloudstore.CloudInstance.RegionList.Region region) {
        // Clearing first keeps at most one region on the alias. This requires a selected alias,
        // since getSelectedAlias() is dereferenced without a check.
        getSelectedAlias().getRegionList().getRegion().clear();
        if (null != region){
            // The instance-level region is converted into the alias-level region type, and only
            // its identifier is copied across.
            final Cloudstore.CloudInstanceAliasList.Alias.RegionList.Region regionSelected = new Cloudstore.CloudInstanceAliasList.Alias.RegionList.Region();
            regionSelected.setIdentifier(region.getIdentifier());
            // The alias region list's auth identifier is set to the same identifier as the region
            // added below it.
            getSelectedAlias().getRegionList().setAuthIdentifier(region.getIdentifier());
            getSelectedAlias().getRegionList().getRegion().add(regionSelected);
        }
        // The cached region is stored even when it is null, so setSelectedRegion(null) clears both
        // the alias list and the cache.
        selectedRegion = region;
    }

    public void resetSelectedRegion() {
        //RegionSelected will always be at 0th index
        getSelectedAlias().getRegionList().getRegion().clear();
        // Has the same effect as setSelectedRegion(null). In both cases the alias region list's
        // auth identifier keeps its last value.
        selectedRegion = null;
    }

    public Cloudstore.CloudInstance.RegionList.Region getSelectedRegion() {
        return  selectedRegion;
    }

    /**
     * Keeps the instance-level region object that was last passed to setSelectedRegion, so
     * getSelectedRegion can return it without rebuilding it from the alias.
     */
    private Cloudstore.CloudInstance.RegionList.Region selectedRegion;

    //MediaServer supports compression or not
    private boolean compressionSupportedByMedia = false;

    /**
     * Defaults to false and is only changed by this setter, which a wizard step calls once the
     * media server's capability is known.
     */
    public void setCompressionSupportedByMedia(final boolean value) {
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

    public void setDeduplicationEnabled(final String deduplicationEnabled) {
        this.deduplicationEnabled = deduplicationEnabled;
    }

    public String getDeduplicationServerName() {
        return deduplicationServerName;
    }

    public void setDeduplicationServerName(final String deduplicationServerName) {
        this.deduplicationServerName = deduplicationServerName;
    }

    //boolean indicating KMS is already configured or not
    public boolean isKMSAlreadyConfigured() {
        return isKMSAlreadyConfigured;
    }

    public void setKMSAlreadyConfigured(boolean isKMSAlreadyConfigured) {
        this.isKMSAlreadyConfigured = isKMSAlreadyConfigured;
    }

    //Type of KMS
    public KMSTypeEnum getKmsType() {
        return kmsType;
    }

    public void setKmsType(final KMSTypeEnum kmsType) {
        this.kmsType = kmsType;
    }

    //External KMS is supported by media server or not
    public boolean isExternalKMSSupportedbyMedia() {
        return externalKMSSupportedbyMedia;
    }

    public void setExternalKMSSupportedbyMedia(boolean externalKMSSupportedbyMedia) {
        this.externalKMSSupportedbyMedia = externalKMSSupportedbyMedia;
    }

    //External KMS ServerName
    public String getKmsServerName() {
        return kmsServerName;
    }

    public void setKmsServerName(String kmsServerName) {
        this.kmsServerName = kmsServerName;
    }

    //Get Compression and Encryption flags
    public String getCompressionEnabled() {
        return compressionEnabled;
    }

    public String getEncryptionEnabled() {
        return encryptionEnabled;
    }

    //Set Compression and Encryption flags
    public void setCompressionEnabled(final String compressionEnabled) {
        this.compressionEnabled = compressionEnabled;
    }

    public void setEncryptionEnabled(final String encryptionEnabled) {
        this.encryptionEnabled = encryptionEnabled;
    }

    //Set D2C flag
    public void setD2CEnabled(final String d2CEnabled) {
        this.d2CEnabled = d2CEnabled;
    }

    public String getD2CEnabled() {
        return d2CEnabled;
    }

    /**
     * The D2C flag starts as "No", the same default as compression and encryption.
     */
    private String d2CEnabled = "No";
    private String localCachePath;

    //Set Local Cache Path
    public void setLocalCachePath(String localCachePath) {
        this.localCachePath = localCachePath;
    }
    public String getLocalCachePath() {
        return this.localCachePath;
    }

    //KPK and HMK passphrases
    public SecureString getHmkPassphrase() {
        return hmkPassphrase;
    }

    public void setHmkPassphrase(final SecureString hmkPassphrase) {
        this.hmkPassphrase = hmkPassphrase;
    }

    public String getHostMasterKeyID() {
        return hostMasterKeyID;
    }

    public void setHostMasterKeyID(final String hostMasterKeyID) {
        this.hostMasterKeyID = hostMasterKeyID;
    }

    public SecureString getKpkPassphrase() {
        return kpkPassphrase;
    }

    public void setKpkPassphrase(final SecureString kpkPassphrase) {
        this.kpkPassphrase = kpkPassphrase;
    }

    public String getKeyProtectionKeyID() {
        return keyProtectionKeyID;
    }

    public void setKeyProtectionKeyID(final String keyProtectionKeyID) {
        this.keyProtectionKeyID = keyProtectionKeyID;
    }

    public SecureString getKeyPassphrase() {
        return keyPassphrase;
    }

    public void setKeyPassphrase(final SecureString keyPassphrase) {
        this.keyPassphrase = keyPassphrase;
    }

    public String getKeyName() {
        return keyName;
    }

    public boolean isKeyNameSet() {
        // Only a non-null, non-empty name counts as set. For example, "" gives false and " " gives
        // true, because no trimming happens.
        if(keyName != null && keyName.length() > 0) {
            return true;
        }
        return false;
    }

    public void setKeyName(final String keyName) {
        this.keyName = keyName;
    }

    //Getter and setter methods
    public String getDefaultStorageServerName() {
        return defaultStorageServerName;
    }

    public void setDefaultStorageServerName(final String defaultStorageServerName) {
        this.defaultStorageServerName = defaultStorageServerName;
    }

    public String getCloudProviderAccountType() {
        return cloudProviderAccountType;
    }

    public void setCloudProviderAccountType(final String cloudProviderAccountType) {
        this.cloudProviderAccountType = cloudProviderAccountType;
    }

    public String getCloudProviderPrefix() {
        return cloudProviderPrefix;
    }

    public void setCloudProviderPrefix(final String cloudProviderPrefix) {
        this.cloudProviderPrefix = cloudProviderPrefix;
    }

    public ArrayList getCredentialSummaryList() {
        return credentialSummaryList;
    }

    public void setCredentialSummaryList(final ArrayList credentialSummaryList) {
        this.credentialSummaryList = credentialSummaryList;
    }

    public String getPreferredColumnWidth() {
        return preferredColumnWidth;
    }

    public void setPreferredColumnWidth(final String preferredColumnWidth) {
        this.preferredColumnWidth = preferredColumnWidth;
    }

    public String getCloudProviderCredentialPanelClass() {
        return cloudProviderCredentialPanelClass;
    }

    public void setCloudProviderCredentialPanelClass(final String cloudProviderCredentialPanelClass) {
        this.cloudProviderCredentialPanelClass = cloudProviderCredentialPanelClass;
    }

    public String getCloudProviderUrl() {
        return cloudProviderUrl;
    }

    public void setCloudProviderUrl(final String cloudProviderUrl) {
        this.cloudProviderUrl = cloudProviderUrl;
    }

    public String getCloudProviderShortName() {
        return cloudProviderShortName;
    }

    public void setCloudProviderShortName(final String cloudProviderShortName) {
        this.cloudProviderShortName = cloudProviderShortName;
    }

    public void setCredentialInformation(final ArrayList credInfo) {
        this.credsInfo = credInfo;
    }

    public ArrayList getCredentialInformation() {
        return credsInfo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(final String userName) {
        this.UserName = userName;
    }

    public String getMaximumConnections() {
        return maximumConnections;
    }

    public void setMaximumConnections(final String maximumConnections) {
        this.maximumConnections = maximumConnections;
    }

    public String getMediaServerName() {
        return mediaServerName;
    }

    public void setMediaServerName(final String mediaServerName) {
        this.mediaServerName = mediaServerName;
    }

    public String getMasterAccountName() {
        return masterAccountName;
    }

    public void setMasterAccountName(final String masterAccountName) {
        this.masterAccountName = masterAccountName;
    }

    public SecureString getPassword() {
        return password;
    }

    public void setPassword(final SecureString password) {
        this.password = password;
    }

    public String getStoragePoolName() {
        return storagePoolName;
    }

    public void setStoragePoolName(final String storagePoolName) {
        this.storagePoolName = storagePoolName;
    }

    public String getCloudProvider() {
        return cloudProvider;
    }

    public void setCloudProvider(final String cloudProvider) {
        this.cloudProvider = cloudProvider;
    }

    public CloudStorageServerWizardInfo(final UIArgumentSupplier _uiargs, final ServerPortal _serverPortal) {
        // The ServerPortal must be non-null, since it is dereferenced here. The UI argument
        // supplier is stored as given, and a new StorageServerInfo backs the name, type and media
        // server accessors.
        this.storageServerAdapter = _serverPortal.getStorageServerPortalAdapter();
        m_uiargs = _uiargs;
        storageServerInfo = new StorageServerInfo();
    }

    public DefaultWizardPanelArgSupplier getWizard() {
        return m_wizard;
    }

    public void setWizard(final DefaultWizardPanelArgSupplier _wizardArgSupplier) {
        m_wizard = _wizardArgSupplier;
    }

    public void setStorageServerName(final String serverName) {
        // Writes through to the current storageServerInfo, so the name follows any later
        // setStorageServerInfo replacement.
        storageServerInfo.setName(serverName);
    }

    public String getStorageServerName() {
        return storageServerInfo.getName();
    }

    public String getStorageServerType() {
        return storageServerInfo.getStsType();
    }

    public void setStorageServerType(final String storageServerType) {
        storageServerInfo.setStsType(storageServerType);
    }

    public StorageServerAdapter getStorageServerAdapter() {
        return storageServerAdapter;
    }

    public void setStorageServerAdapter(final StorageServerAdapter storageServerAdapter) {
        this.storageServerAdapter = storageServerAdapter;
    }

    public int getDeviceTypeOption() {
        return deviceTypeSelected;
    }

    public void setDeviceTypeOption(final int deviceTypeSelected) {
        this.deviceTypeSelected = deviceTypeSelected;
    }

    public boolean isStorageServerCreationSuccessful() {
        return isStorageServerCreationSuccessful;
    }

    public void setStorageServerCreationSuccessful(final boolean isStorageServerCreationSuccessful) {
        this.isStorageServerCreationSuccessful = isStorageServerCreationSuccessful;
    }

    public String[] getMediaServerList() {
        return storageServerInfo.getMediaServerList();
    }

    public void setMediaServerList(final String[] mediaServerList) {
        // The array is handed to storageServerInfo as is, and getMediaServerList returns whatever
        // that object holds.
        storageServerInfo.setMediaServerList(mediaServerList);
    }

    public int getStsSubType() {
        // The sts sub-type maps onto StorageServerInfo's getStuSubType/setStuSubType pair.
        return storageServerInfo.getStuSubType();
    }

    public void setStsSubType(final int stsSubType) {
        storageServerInfo.setStuSubType(stsSubType);
    }

    public static String[] getDeviceTypes() {
        // Returns the shared static array itself rather than a copy, so writing into the result
        // changes the labels for every instance.
        return deviceTypes;
    }

    public StorageServerInfo getStorageServerInfo() {
        return storageServerInfo;
    }

    public void setStorageServerInfo(final StorageServerInfo storageServerInfo) {
        this.storageServerInfo = storageServerInfo;
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return m_uiargs;
    }

    /**
     * Caches the dialog that owns the wizard.
     */
    private Dialog dialog_ = null;
    public Dialog getDialog(final Component component) {
        // Only the first call whose lookup succeeds uses the component passed in; later calls
        // return the cached dialog and ignore their argument. If Util.getDialog returns null, the
        // next call tries the lookup again.
        if(dialog_ == null) {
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

    public void setSelectedAlias(final Cloudstore.CloudInstanceAliasList.Alias selectedAlias) {
        this.selectedAlias = selectedAlias;
    }

    public Cloudstore.CloudInstance getSelectedInstance() {
        return selectedInstance;
    }

    public void setSelectedInstance(final Cloudstore.CloudInstance selectedInstance) {
        this.selectedInstance = selectedInstance;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(final String apiType) {
        this.apiType = apiType;
    }

    public String getStorageServerHost() {
        return storageServerHost;
    }

    public void setStorageServerHost(final String storageServerHost) {
        this.storageServerHost = storageServerHost;
    }

    public boolean getIsNewAlias() {
        return isNewAlias;
    }

    public void setIsNewAlias(final boolean isNewAlias) {
        this.isNewAlias = isNewAlias;
    }

    public Cloudstore getCloudStoreInstance() {
        return cloudStoreInstance;
    }

    public void setCloudStoreInstance(final Cloudstore cloudStoreInstance) {
        this.cloudStoreInstance = cloudStoreInstance;
    }

    public String getSelectedAuthMethod() {
        return selectedAuthMethod;
    }

    public void setSelectedAuthMethod(final String selectedAuthMethod) {
        this.selectedAuthMethod = selectedAuthMethod;
    }

    public SwiftInstanceVO getSwiftInstanceVO() {
        return swiftInstanceVO;
    }

    public void setSwiftInstanceVO(final SwiftInstanceVO swiftInstanceVO) {
        this.swiftInstanceVO = swiftInstanceVO;
    }

    public Map<String, String> getRegions() {
        return regions;
    }

    public void setRegions(final Map<String, String> regions) {
        this.regions = regions;
    }

    public String getStorageRegion() {
        return storageRegion;
    }

    public void setStorageRegion(final String storageRegion) {
        this.storageRegion = storageRegion;
    }

    public String getStorageURL() {
        return storageURL;
    }

    public void setStorageURL(final String storageURL) {
        this.storageURL = storageURL;
    }

    /**
     * Objects from the parsed Cloudstore model: the whole document, the chosen provider, the alias
     * being edited and the cloud instance it belongs to.
     */
    private Cloudstore cloudStoreInstance;
    private Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider;
    private Cloudstore.CloudInstanceAliasList.Alias selectedAlias;
    private Cloudstore.CloudInstance selectedInstance;
    private String apiType;
    private String storageServerHost;
    /**
     * Defaults to false until a step marks the alias as newly created through setIsNewAlias.
     */
    private boolean isNewAlias;
    private String selectedAuthMethod;
    private String storageRegion;
    private String storageURL;
    /**
     * The map is stored by reference, with nothing in this class deciding what its keys and values
     * mean.
     */
    private Map<String, String> regions;
    private SwiftInstanceVO swiftInstanceVO;

    //boolean to identify if Swift, S3 or Azure related code path
    public static boolean isSwift(final String apiType) {
        boolean isSwiftProvider = false;
        // The match ignores case, so "SWIFT" and "Swift" both give true. Calling equalsIgnoreCase
        // on the literal makes a null apiType give false instead of throwing.
        if("swift".equalsIgnoreCase(apiType)) {
            isSwiftProvider = true;
        }
        return isSwiftProvider;
    }

    public static boolean isS3(final String apiType) {
        boolean isS3Provider = false;
        // "s3" and "S3" both give true, and null gives false. The three checks are independent, so
        // an unrecognized value such as "gcs" gives false from all of them.
        if("S3".equalsIgnoreCase(apiType)) {
            isS3Provider = true;
        }
        return isS3Provider;
    }

    public static boolean isAzure(final String apiType) {
        boolean isAzureProvider = false;
        // Matches "azure" in any case, and gives false for null, like the other two helpers.
        if("Azure".equalsIgnoreCase(apiType)) {
            isAzureProvider = true;
        }
        return isAzureProvider;
    }

    /**
     *  Object size
     */
    private long objectSize;

    public long getObjectSize() {
        return objectSize;
    }

    /**
     * The parameter is named minObjectSize but is stored as objectSize without any bounds check,
     * so zero or negative values are kept as given.
     */
    public void setObjectSize(long minObjectSize) {
        this.objectSize = minObjectSize;
    }

    public static boolean ignoreRackspace(String providerName) {
        // True only for "Rackspace" in any case; null and any other provider name give false.
        return "Rackspace".equalsIgnoreCase(providerName);
    }

}
