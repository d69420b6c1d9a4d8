/*
 * A mutable holder for one host's name together with a set of on/off feature flags and numeric
 * limits, which other code fills in and then reads back. No method does any checking or computing:
 * each setter stores its argument and each getter returns the stored field. Most flags and limits
 * are public fields and can also be read or written directly, so field access and the matching
 * accessor always see the same value. The six `m_` flags are private and can only be reached
 * through their accessors. Nothing ties one field to another, so any mix of values can be set in
 * any order.
 */
package vrts.nbu.admin.icache.policy.dto;

/**
 * Its only constructor is the default one, so a new instance starts with exactly the field
 * initialisers below.
 */
public class PolicyGlobalAttributes {

    /**
     * Starts as null because it has no initialiser, and stays null until `setHostname_` is called.
     */
    private String hostname_;
    
    //for CyviRa
    public boolean allowRemoteMediaServers = true;
    /**
     * These four image flags default to true, so a new instance permits verify, duplicate and
     * import until a caller turns them off.
     */
    public boolean allowVerifyImages = true;
    public boolean allowDuplicateImages = true;
    public boolean allowImportImages = true;
    /**
     * Each limit defaults to `Integer.MAX_VALUE` (2147483647) widened into a `long`. A caller can
     * still store a larger `long` such as 5000000000L, since no setter checks the range.
     */
    public long maxClients = Integer.MAX_VALUE;
    public long maxStorageUnits = Integer.MAX_VALUE;
    public long maxConcurrentJobsPerClient = Integer.MAX_VALUE;
    public long maxStandAloneDrives = Integer.MAX_VALUE;
    public long maxDrives = Integer.MAX_VALUE;
    public long maxMultiplexingPerDrive = Integer.MAX_VALUE;
    public long maxJobsPerClient = Integer.MAX_VALUE;
    public long maxRobotsPerServer = Integer.MAX_VALUE;
    /**
     * Unlike the other limits this one defaults to 0, not `Integer.MAX_VALUE`, so a fresh instance
     * reports zero until a value is set.
     */
    public long maxSimultaneousCopies = 0;
    /**
     * Shares the `Integer.MAX_VALUE` default with the limits above; no code here reads it as a
     * date or compares it with the clock.
     */
    public long softwareExpiration = Integer.MAX_VALUE;
    /**
     * Of this trio only `isDC` starts true. Nothing stops a caller from setting all three at once
     * or clearing all three.
     */
    public boolean isGDM = false;
    public boolean isDC = true;
    public boolean isBS = false;
    /**
     * The two getting-started wizard flags start false, while the catalog, backup policy,
     * multihosted drive and troubleshooting wizard flags below start true.
     */
    public boolean allowGettingStartedWizard = false;
    public boolean allowDataCenterGettingStartedWizard = false;
    public boolean allowCatalogBackupWizard = true;
    public boolean allowBackupPolicyWizard = true;
    public boolean allowMultihostedDriveWizard = true;
    /**
     * The device and media wizard flags join the getting-started ones in defaulting to false.
     */
    public boolean allowConfigureDeviceWizard = false;
    public boolean allowDataCenterDeviceWizard = false;
    public boolean allowMediaWizard = false;
    public boolean allowTroubleshootingWizard = true;
    /**
     * Every flag from here through `m_allowSANClient` defaults to false, so a new instance has
     * these features off until a setter or a direct field write turns them on.
     */
    public boolean allowNDMP = false;
    public boolean allowSplitMirror = false;
    public boolean allowFlashBackup = false;
    public boolean allowBlockLevelIncrementals = false;
    public boolean allowEncryption = false;
    public boolean allowCalendarSchedules = false;
    public boolean allowInlineCloning = false;  //CyviRa inline cloning
    public boolean allowSSO = false;      //Single Sign On
    public boolean allowExchange = false;
    public boolean allowLotusNotes = false;
    public boolean allowVault = false;
    public boolean allowCoreFI = false;
    public boolean allowDQTS = false;
    public boolean allowPerClientSnapshot = false;
    public boolean allowNBAR = false;
    public boolean allowSharePoint = false;
    public boolean allowDiskStaging = false; //Staging Disk Clones for NBU
    public boolean allowPersistentFrozenImage = false;
	public boolean allowBMR = false;
    /**
     * These six flags are private, unlike the fields above. Code outside the class can only reach
     * them through the `isM_`/`setM_` accessors at the end.
     */
    private boolean m_allowOpenStorageSTU = false;
    private boolean m_allowNearStoreSTU = false;
    private boolean m_allowPureDiskSTU = false;
    private boolean m_allowAdvancedDisk = false;
    private boolean m_allowABO = false;
    private boolean m_allowSANClient = false;
	
    //--------------------------
    
    //getters & setters
    public String getHostname_() {
        // Because of the trailing underscore in the method names, the JavaBeans property name is
        // `hostname_`, not `hostname`.
        return hostname_;
    }

    /**
     * Stores the argument as is, with null and empty strings accepted.
     */
    public void setHostname_(String hostname_) {
        this.hostname_ = hostname_;
    }

    /**
     * From here on each pair reads or writes one public field directly. Calling the setter has the
     * same effect as assigning the field, so either path may be used.
     */
    public boolean isAllowRemoteMediaServers() {
        return allowRemoteMediaServers;
    }

    public void setAllowRemoteMediaServers(boolean allowRemoteMediaServers) {
        this.allowRemoteMediaServers = allowRemoteMediaServers;
    }

    public boolean isAllowVerifyImages() {
        return allowVerifyImages;
    }

    public void setAllowVerifyImages(boolean allowVerifyImages) {
        this.allowVerifyImages = allowVerifyImages;
    }

    public boolean isAllowDuplicateImages() {
        return allowDuplicateImages;
    }

    public void setAllowDuplicateImages(boolean allowDuplicateImages) {
        this.allowDuplicateImages = allowDuplicateImages;
    }

    public boolean isAllowImportImages() {
        return allowImportImages;
    }

    public void setAllowImportImages(boolean allowImportImages) {
        this.allowImportImages = allowImportImages;
    }

    /**
     * Returns whatever was last stored, or the `Integer.MAX_VALUE` default if nothing was set.
     */
    public long getMaxClients() {
        return maxClients;
    }

    /**
     * Accepts any `long`, including zero and negative values, with no clamping.
     */
    public void setMaxClients(long maxClients) {
        this.maxClients = maxClients;
    }

    public long getMaxStorageUnits() {
        return maxStorageUnits;
    }

    public void setMaxStorageUnits(long maxStorageUnits) {
        this.maxStorageUnits = maxStorageUnits;
    }

    public long getMaxConcurrentJobsPerClient() {
        return maxConcurrentJobsPerClient;
    }

    public void setMaxConcurrentJobsPerClient(long maxConcurrentJobsPerClient) {
        this.maxConcurrentJobsPerClient = maxConcurrentJobsPerClient;
    }

    public long getMaxStandAloneDrives() {
        return maxStandAloneDrives;
    }

    public void setMaxStandAloneDrives(long maxStandAloneDrives) {
        this.maxStandAloneDrives = maxStandAloneDrives;
    }

    public long getMaxDrives() {
        return maxDrives;
    }

    public void setMaxDrives(long maxDrives) {
        this.maxDrives = maxDrives;
    }

    public long getMaxMultiplexingPerDrive() {
        return maxMultiplexingPerDrive;
    }

    public void setMaxMultiplexingPerDrive(long maxMultiplexingPerDrive) {
        this.maxMultiplexingPerDrive = maxMultiplexingPerDrive;
    }

    public long getMaxJobsPerClient() {
        return maxJobsPerClient;
    }

    public void setMaxJobsPerClient(long maxJobsPerClient) {
        this.maxJobsPerClient = maxJobsPerClient;
    }

    public long getMaxRobotsPerServer() {
        return maxRobotsPerServer;
    }

    public void setMaxRobotsPerServer(long maxRobotsPerServer) {
        this.maxRobotsPerServer = maxRobotsPerServer;
    }

    /**
     * Returns 0 on a fresh instance, so a caller that treats the result as an upper bound will see
     * zero copies allowed.
     */
    public long getMaxSimultaneousCopies() {
        return maxSimultaneousCopies;
    }

    public void setMaxSimultaneousCopies(long maxSimultaneousCopies) {
        this.maxSimultaneousCopies = maxSimultaneousCopies;
    }

    public long getSoftwareExpiration() {
        return softwareExpiration;
    }

    public void setSoftwareExpiration(long softwareExpiration) {
        this.softwareExpiration = softwareExpiration;
    }

    /**
     * The method shares its name with the public field `isGDM`, which Java allows because fields
     * and methods are looked up separately. Under JavaBeans rules the property name is `GDM`.
     */
    public boolean isGDM() {
        return isGDM;
    }

    /**
     * The parameter hides the field of the same name, so `this.` is needed here. Without it the
     * assignment would only write the parameter and the field would stay unchanged.
     */
    public void setGDM(boolean isGDM) {
        this.isGDM = isGDM;
    }

    public boolean isDC() {
        return isDC;
    }

    /**
     * Follows the same naming pattern as `setGDM`, so the bean property is `DC`.
     */
    public void setDC(boolean isDC) {
        this.isDC = isDC;
    }

    public boolean isBS() {
        return isBS;
    }

    public void setBS(boolean isBS) {
        this.isBS = isBS;
    }

    /**
     * The wizard accessors only store and return their flags. They do not read the related wizard
     * flags, so turning one on leaves every other wizard flag as it was.
     */
    public boolean isAllowGettingStartedWizard() {
        return allowGettingStartedWizard;
    }

    public void setAllowGettingStartedWizard(boolean allowGettingStartedWizard) {
        this.allowGettingStartedWizard = allowGettingStartedWizard;
    }

    public boolean isAllowDataCenterGettingStartedWizard() {
        return allowDataCenterGettingStartedWizard;
    }

    public void setAllowDataCenterGettingStartedWizard(boolean allowDataCenterGettingStartedWizard) {
        this.allowDataCenterGettingStartedWizard = allowDataCenterGettingStartedWizard;
    }

    public boolean isAllowCatalogBackupWizard() {
        return allowCatalogBackupWizard;
    }

    public void setAllowCatalogBackupWizard(boolean allowCatalogBackupWizard) {
        this.allowCatalogBackupWizard = allowCatalogBackupWizard;
    }

    public boolean isAllowBackupPolicyWizard() {
        return allowBackupPolicyWizard;
    }

    public void setAllowBackupPolicyWizard(boolean allowBackupPolicyWizard) {
        this.allowBackupPolicyWizard = allowBackupPolicyWizard;
    }

    public boolean isAllowMultihostedDriveWizard() {
        return allowMultihostedDriveWizard;
    }

    public void setAllowMultihostedDriveWizard(boolean allowMultihostedDriveWizard) {
        this.allowMultihostedDriveWizard = allowMultihostedDriveWizard;
    }

    public boolean isAllowConfigureDeviceWizard() {
        return allowConfigureDeviceWizard;
    }

    public void setAllowConfigureDeviceWizard(boolean allowConfigureDeviceWizard) {
        this.allowConfigureDeviceWizard = allowConfigureDeviceWizard;
    }

    public boolean isAllowDataCenterDeviceWizard() {
        return allowDataCenterDeviceWizard;
    }

    public void setAllowDataCenterDeviceWizard(boolean allowDataCenterDeviceWizard) {
        this.allowDataCenterDeviceWizard = allowDataCenterDeviceWizard;
    }

    public boolean isAllowMediaWizard() {
        return allowMediaWizard;
    }

    public void setAllowMediaWizard(boolean allowMediaWizard) {
        this.allowMediaWizard = allowMediaWizard;
    }

    public boolean isAllowTroubleshootingWizard() {
        return allowTroubleshootingWizard;
    }

    public void setAllowTroubleshootingWizard(boolean allowTroubleshootingWizard) {
        this.allowTroubleshootingWizard = allowTroubleshootingWizard;
    }

    /**
     * The feature flag accessors follow the same one-field pattern, with no link between flags.
     * For example, setting NDMP on does not change split mirror or flash backup.
     */
    public boolean isAllowNDMP() {
        return allowNDMP;
    }

    public void setAllowNDMP(boolean allowNDMP) {
        this.allowNDMP = allowNDMP;
    }

    public boolean isAllowSplitMirror() {
        return allowSplitMirror;
    }

    public void setAllowSplitMirror(boolean allowSplitMirror) {
        this.allowSplitMirror = allowSplitMirror;
    }

    public boolean isAllowFlashBackup() {
        return allowFlashBackup;
    }

    public void setAllowFlashBackup(boolean allowFlashBackup) {
        this.allowFlashBackup = allowFlashBackup;
    }

    public boolean isAllowBlockLevelIncrementals() {
        return allowBlockLevelIncrementals;
    }

    public void setAllowBlockLevelIncrementals(boolean allowBlockLevelIncrementals) {
        this.allowBlockLevelIncrementals = allowBlockLevelIncrementals;
    }

    public boolean isAllowEncryption() {
        return allowEncryption;
    }

    public void setAllowEncryption(boolean allowEncryption) {
        this.allowEncryption = allowEncryption;
    }

    public boolean isAllowCalendarSchedules() {
        return allowCalendarSchedules;
    }

    public void setAllowCalendarSchedules(boolean allowCalendarSchedules) {
        this.allowCalendarSchedules = allowCalendarSchedules;
    }

    public boolean isAllowInlineCloning() {
        return allowInlineCloning;
    }

    public void setAllowInlineCloning(boolean allowInlineCloning) {
        this.allowInlineCloning = allowInlineCloning;
    }

    /**
     * Reads the same field that `allowSSO` exposes publicly, so both paths see the same value.
     */
    public boolean isAllowSSO() {
        return allowSSO;
    }

    public void setAllowSSO(boolean allowSSO) {
        this.allowSSO = allowSSO;
    }

    public boolean isAllowExchange() {
        return allowExchange;
    }

    public void setAllowExchange(boolean allowExchange) {
        this.allowExchange = allowExchange;
    }

    public boolean isAllowLotusNotes() {
        return allowLotusNotes;
    }

    public void setAllowLotusNotes(boolean allowLotusNotes) {
        this.allowLotusNotes = allowLotusNotes;
    }

    public boolean isAllowVault() {
        return allowVault;
    }

    public void setAllowVault(boolean allowVault) {
        this.allowVault = allowVault;
    }

    public boolean isAllowCoreFI() {
        return allowCoreFI;
    }

    public void setAllowCoreFI(boolean allowCoreFI) {
        this.allowCoreFI = allowCoreFI;
    }

    public boolean isAllowDQTS() {
        return allowDQTS;
    }

    public void setAllowDQTS(boolean allowDQTS) {
        this.allowDQTS = allowDQTS;
    }

    public boolean isAllowPerClientSnapshot() {
        return allowPerClientSnapshot;
    }

    public void setAllowPerClientSnapshot(boolean allowPerClientSnapshot) {
        this.allowPerClientSnapshot = allowPerClientSnapshot;
    }

    public boolean isAllowNBAR() {
        return allowNBAR;
    }

    public void setAllowNBAR(boolean allowNBAR) {
        this.allowNBAR = allowNBAR;
    }

    public boolean isAllowSharePoint() {
        return allowSharePoint;
    }

    public void setAllowSharePoint(boolean allowSharePoint) {
        this.allowSharePoint = allowSharePoint;
    }

    public boolean isAllowDiskStaging() {
        return allowDiskStaging;
    }

    public void setAllowDiskStaging(boolean allowDiskStaging) {
        this.allowDiskStaging = allowDiskStaging;
    }

    public boolean isAllowPersistentFrozenImage() {
        return allowPersistentFrozenImage;
    }

    public void setAllowPersistentFrozenImage(boolean allowPersistentFrozenImage) {
        this.allowPersistentFrozenImage = allowPersistentFrozenImage;
    }

    /**
     * `allowBMR` is the last public flag. Every accessor after this one guards a private field.
     */
    public boolean isAllowBMR() {
        return allowBMR;
    }

    public void setAllowBMR(boolean allowBMR) {
        this.allowBMR = allowBMR;
    }

    /**
     * The `m_` prefix appears in the accessor name, so the JavaBeans property name is
     * `m_allowOpenStorageSTU`. Callers that look properties up by name must use that spelling.
     */
    public boolean isM_allowOpenStorageSTU() {
        return m_allowOpenStorageSTU;
    }

    /**
     * The parameter has a different name from the field, so `this.` is not needed here, though it
     * is kept for the same style as the other setters.
     */
    public void setM_allowOpenStorageSTU(boolean openStorageSTU) {
        this.m_allowOpenStorageSTU = openStorageSTU;
    }

    public boolean isM_allowNearStoreSTU() {
        return m_allowNearStoreSTU;
    }

    public void setM_allowNearStoreSTU(boolean nearStoreSTU) {
        this.m_allowNearStoreSTU = nearStoreSTU;
    }

    public boolean isM_allowPureDiskSTU() {
        return m_allowPureDiskSTU;
    }

    public void setM_allowPureDiskSTU(boolean pureDiskSTU) {
        this.m_allowPureDiskSTU = pureDiskSTU;
    }

    /**
     * Like the other private flags, this one can only change through its setter.
     */
    public boolean isM_allowAdvancedDisk() {
        return m_allowAdvancedDisk;
    }

    public void setM_allowAdvancedDisk(boolean advancedDisk) {
        this.m_allowAdvancedDisk = advancedDisk;
    }

    public boolean isM_allowABO() {
        return m_allowABO;
    }

    /**
     * The parameter name differs from the field only in letter case, so it does not hide the
     * field.
     */
    public void setM_allowABO(boolean m_allowabo) {
        this.m_allowABO = m_allowabo;
    }

    public boolean isM_allowSANClient() {
        return m_allowSANClient;
    }

    /**
     * Stores the argument into `m_allowSANClient`. The parameter name `client` does not match the
     * field name.
     */
    public void setM_allowSANClient(boolean client) {
        this.m_allowSANClient = client;
    }
    
}
