package vrts.nbu.admin.bmr.db;

import java.util.Enumeration;
import java.util.Vector;

// Holds the vector fields for each stored record type, the volume manager and WinPE
// flag constants, two lookup helpers, and the writeXml method that serialises each
// stored object in turn.
public class Bmr {

    /**
     * These fields are public raw Vectors, one per record type, and they start empty, never null.
     * Nothing checks what is added to them when it is added. writeXml later casts every element of
     * each vector to the single type named by its block, so each vector must hold only that type.
     * A vector passed to getObjectById must also hold only IDbId implementations.
     */
    public Vector m_vBootServer = new Vector();
    public Vector m_vCurrentVersion = new Vector();
    public Vector m_vSupport = new Vector();
    public Vector m_vLoadFile = new Vector();
    public Vector m_vSrt = new Vector();
    public Vector m_vBi = new Vector();
    public Vector m_vConfig = new Vector();
    public Vector m_vRegistryKey = new Vector();
    public Vector m_vPackage = new Vector();
    public Vector m_vPackageWinPeCompatibility = new Vector();
    public Vector m_vWinPeCompatibilityRule = new Vector();
    public Vector m_vVolumeInfo = new Vector();
    public Vector m_vNetwork = new Vector();
    public Vector m_vConfigEditSession = new Vector();
    public Vector m_vConfigPackage = new Vector();
    public Vector m_vConfigVolume = new Vector();
    public Vector m_vEsm = new Vector();
    public Vector m_vEsmConf = new Vector();
    public Vector m_vSystem = new Vector();
    public Vector m_vWindowsSystem = new Vector();
    public Vector m_vConfigFileList = new Vector();
    public Vector m_vPackageFileList = new Vector();
    public Vector m_vWindowsDriver = new Vector();
    public Vector m_vWindowsServicePack = new Vector();
    public Vector m_vWindowsHotFix = new Vector();
    public Vector m_vDiscoverTask = new Vector();
    public Vector m_vDiscoverTaskLog = new Vector();
    public Vector m_vRestoreTask = new Vector();
    public Vector m_vRestoreTaskLog = new Vector();
    public Vector m_vRestoreOptions = new Vector();
    public Vector m_vDiscoverOptions = new Vector();
    public Vector m_vRegistryValue = new Vector();
    public Vector m_vWfp = new Vector();
    public Vector m_vEmbeddedWfpPackage = new Vector();
    public Vector m_vEmbeddedSrtPackage = new Vector();
    public Vector m_vNetworkInterface = new Vector();
    public Vector m_vNetworkIdentity = new Vector();
    public Vector m_vAutomationControl = new Vector();
    public Vector m_vAutomationData = new Vector();
    public Vector m_vGateway = new Vector();
    public Vector m_vHostList = new Vector();
    public Vector m_vDomainSearchList = new Vector();
    public Vector m_vCluster = new Vector();
    public Vector m_vClusterNode = new Vector();
    public Vector m_vClusterGroup = new Vector();
    public Vector m_vClusterResource = new Vector();
    public Vector m_vSharedIpAddress = new Vector();
    public Vector m_vSharedDevice = new Vector();
    public Vector m_vFileContent = new Vector();
    public Vector m_vRestoreConfigFile = new Vector();
    public Vector m_vClientCustomFile = new Vector();
    public Vector m_vSaveConfigFile = new Vector();
    public Vector m_vPackageFile = new Vector();
    public Vector m_vEpFile = new Vector();
    public Vector m_vDosFile = new Vector();
    public Vector m_vConfigKey = new Vector();
    public Vector m_vSrtKey = new Vector();
    public Vector m_vPnpInfo = new Vector();
    public Vector m_vSrtPnpInfo = new Vector();
    public Vector m_vWindowsDevice = new Vector();
    public Vector m_vDeviceIds = new Vector();
    public Vector m_vPackageToDeviceIds = new Vector();
    public Vector m_vWindowsDeviceToDeviceIds = new Vector();
    public Vector m_vCustomFloppyFile = new Vector();
    public Vector m_vVolumeSet = new Vector();
    public Vector m_vAixVolumeGroup = new Vector();
    public Vector m_vLinuxVolumeGroup = new Vector();
    public Vector m_vHpuxVolumeGroup = new Vector();
    public Vector m_vSolarisDiskGroup = new Vector();
    public Vector m_vWindowsDiskGroup = new Vector();
    public Vector m_vVxvmDiskGroup = new Vector();
    public Vector m_vSfwDiskGroup = new Vector();
    public Vector m_vSvmDiskSet = new Vector();
    public Vector m_vSvmHotSparePool = new Vector();
    public Vector m_vSharedLinuxVolumeGroup = new Vector();
    public Vector m_vSharedAixVolumeGroup = new Vector();
    public Vector m_vSharedHpuxVolumeGroup = new Vector();
    public Vector m_vSharedVxvmDiskGroup = new Vector();
    public Vector m_vSharedSfwDiskGroup = new Vector();
    public Vector m_vSharedSvmDiskSet = new Vector();
    public Vector m_vSharedWindowsDiskGroup = new Vector();
    /**
     * m_vWindowsVolume is the last field declared here, and every field is initialised in place. A
     * new record type needs a field here and a matching block in writeXml, placed above the final
     * write() call.
     */
    public Vector m_vWindowsVolume = new Vector();
    /**
     * The manager constants are single-bit flags, so several can be OR-ed into one int and tested
     * one at a time. For example, WINDOWS_MGR | VISTA_MGR is 513, and (513 & SFW_MGR) is 0. They
     * are listed out of numeric order: VISTA_MGR is 512 and ZFS_MGR is 1024. Every bit from 1 to
     * 1024 is now taken, so a new manager flag must use 2048 or higher to stay distinct.
     */
    public static final int WINDOWS_MGR = 1;
    public static final int SFW_MGR = 2;
    public static final int AIX_MGR = 4;
    public static final int HPUX_MGR = 8;
    public static final int SOLARIS_MGR = 16;
    public static final int VXVM_MGR = 32;
    public static final int SVM_MGR = 64;
    public static final int LINUX_MGR = 128;
    public static final int LINUX_LVM_MGR = 256;
    public static final int ZFS_MGR = 1024;
    public static final int VISTA_MGR = 512;
    /**
     * The WinPE constants are a separate set of single-bit flags, 1 through 16, so they can be
     * combined by OR. For example, WINPE_30 | WINPE_50 is 12. Their values overlap the manager
     * flags: WINPE_100 and SOLARIS_MGR are both 16, and WINPE_16 and WINDOWS_MGR are both 1. A
     * mask built from one set must never be tested with constants from the other. The next free
     * WinPE bit is 32.
     */
    public static final int WINPE_100 = 16;
    public static final int WINPE_50 = 8;
    public static final int WINPE_30 = 4;
    public static final int WINPE_21 = 2;
    public static final int WINPE_16 = 1;

    /**
     * Returns the first element of vec whose getId() equals id, or null if vec is null or holds no
     * match. Every element must implement IDbId, otherwise the cast throws ClassCastException. A
     * null element throws NullPointerException at getId. With duplicate ids, the lowest index
     * wins. The scan is linear and the comparison is exact long equality.
     */
    public static Object getObjectById(Vector vec, long id) {
        if (vec != null) {
            for (int i = 0; i < vec.size(); i++) {
                IDbId obj = (IDbId) vec.get(i);
                if (obj.getId() == id) return obj;
            }
        }
        // The same null is returned for a null vector and for no match, so a caller cannot tell
        // the two cases apart from the result.
        return null;
    }

    /**
     * Returns the first element of vec whose public no-argument getName() returns a String equal
     * to name, or null if none does. Elements may be of mixed types because the lookup goes
     * through reflection, not a shared interface. With duplicate names, the lowest index wins. vec
     * must not be null: here size() is called on it directly, without the null check that
     * getObjectById makes. Each call reflects on every element it visits, so the cost grows with
     * the vector length.
     */
    public static Object getObjectByName(Vector vec, String name) {
        for (int i = 0; i < vec.size(); i++) {
            Object obj = vec.get(i);
            try {
                // getMethod finds only public methods, including inherited ones, that take no
                // arguments. An element whose class has no such public getName is skipped. An
                // element whose getName returns something other than a String fails the cast and
                // is also skipped. If getName itself throws, the exception arrives wrapped as an
                // InvocationTargetException and the element is likewise skipped. Only Exception
                // subclasses are caught, so an Error raised inside getName still propagates to the
                // caller.
                String retVal = (String) obj.getClass().getMethod("getName", (Class[]) null).invoke(obj, (Object[]) null);
                // The match is exact and case-sensitive. If the name argument is null, nothing
                // matches and the method returns null. If an element's getName returns null, the
                // equals call throws NullPointerException; the catch below swallows it, so that
                // element is just passed over.
                if (retVal.equals(name)) {
                    return obj;
                }
            } catch (Exception e) {}
        }
        // Reached when vec is empty or no element matched. As with getObjectById, a null result
        // does not say which case occurred.
        return null;
    }

    /**
     * Serialises every stored record into one XmlParser and returns the parser's buffer. Types are
     * written in the fixed order of the blocks below, and within a type in vector index order.
     * Moving a block or reordering a vector therefore changes the order of elements in the output.
     * An empty vector contributes nothing. A record that throws from its writeXml aborts the whole
     * method before write() and getBuffer() are reached, so the caller gets no bytes at all, not a
     * partial result.
     */
    public byte[] writeXml() {
        // A single parser collects the output of every record, so each record's writeXml adds to
        // what the earlier ones produced. It is never handed out until the final getBuffer call.
        XmlParser xmlParser = new XmlParser();
        BootServer bootServer = null;
        // The Enumeration from Vector.elements() is not fail-fast. A vector changed by another
        // thread while it is being walked here is not reported as a concurrent modification. Such
        // a change can be missed, or it can surface as a NoSuchElementException if the vector
        // shrinks mid-walk. Callers should not change the vectors while this method runs.
        Enumeration bootServerEnum = m_vBootServer.elements();
        while (bootServerEnum.hasMoreElements()) {
            // Each vector is a raw Vector, and its type is checked only at this cast. An object of
            // any other class added to a field such as m_vBootServer makes this method throw
            // ClassCastException. The same applies to every block below, each with its own type.
            bootServer = (BootServer) bootServerEnum.nextElement();
            bootServer.writeXml(xmlParser);
        }
        CurrentVersion currentVersion = null;
        Enumeration currentVersionEnum = m_vCurrentVersion.elements();
        while (currentVersionEnum.hasMoreElements()) {
            currentVersion = (CurrentVersion) currentVersionEnum.nextElement();
            currentVersion.writeXml(xmlParser);
        }
        Support support = null;
        Enumeration supportEnum = m_vSupport.elements();
        while (supportEnum.hasMoreElements()) {
            support = (Support) supportEnum.nextElement();
            support.writeXml(xmlParser);
        }
        LoadFile loadFile = null;
        Enumeration loadFileEnum = m_vLoadFile.elements();
        while (loadFileEnum.hasMoreElements()) {
            loadFile = (LoadFile) loadFileEnum.nextElement();
            loadFile.writeXml(xmlParser);
        }
        Srt srt = null;
        Enumeration srtEnum = m_vSrt.elements();
        while (srtEnum.hasMoreElements()) {
            srt = (Srt) srtEnum.nextElement();
            srt.writeXml(xmlParser);
        }
        Bi bi = null;
        Enumeration biEnum = m_vBi.elements();
        while (biEnum.hasMoreElements()) {
            bi = (Bi) biEnum.nextElement();
            bi.writeXml(xmlParser);
        }
        Config config = null;
        Enumeration configEnum = m_vConfig.elements();
        while (configEnum.hasMoreElements()) {
            config = (Config) configEnum.nextElement();
            config.writeXml(xmlParser);
        }
        RegistryKey registryKey = null;
        Enumeration registryKeyEnum = m_vRegistryKey.elements();
        while (registryKeyEnum.hasMoreElements()) {
            registryKey = (RegistryKey) registryKeyEnum.nextElement();
            registryKey.writeXml(xmlParser);
        }
        // Package is also this package's class, and it hides java.lang.Package throughout this
        // file. A reference to the platform type needs its full name here.
        Package pkg = null;
        Enumeration pkgEnum = m_vPackage.elements();
        while (pkgEnum.hasMoreElements()) {
            pkg = (Package) pkgEnum.nextElement();
            pkg.writeXml(xmlParser);
        }
        PackageWinPeCompatibility packageWinPeCompatibility = null;
        Enumeration packageWinPeCompatibilityEnum = m_vPackageWinPeCompatibility.elements();
        while (packageWinPeCompatibilityEnum.hasMoreElements()) {
            packageWinPeCompatibility = (PackageWinPeCompatibility) packageWinPeCompatibilityEnum.nextElement();
            packageWinPeCompatibility.writeXml(xmlParser);
        }
        WinPeCompatibilityRule winPeCompatibilityRule = null;
        Enumeration winPeCompatibilityRuleEnum = m_vWinPeCompatibilityRule.elements();
        while (winPeCompatibilityRuleEnum.hasMoreElements()) {
            winPeCompatibilityRule = (WinPeCompatibilityRule) winPeCompatibilityRuleEnum.nextElement();
            winPeCompatibilityRule.writeXml(xmlParser);
        }
        VolumeInfo volumeInfo = null;
        Enumeration volumeInfoEnum = m_vVolumeInfo.elements();
        while (volumeInfoEnum.hasMoreElements()) {
            volumeInfo = (VolumeInfo) volumeInfoEnum.nextElement();
            volumeInfo.writeXml(xmlParser);
        }
        Network network = null;
        Enumeration networkEnum = m_vNetwork.elements();
        while (networkEnum.hasMoreElements()) {
            network = (Network) networkEnum.nextElement();
            network.writeXml(xmlParser);
        }
        ConfigEditSession configEditSession = null;
        Enumeration configEditSessionEnum = m_vConfigEditSession.elements();
        while (configEditSessionEnum.hasMoreElements()) {
            configEditSession = (ConfigEditSession) configEditSessionEnum.nextElement();
            configEditSession.writeXml(xmlParser);
        }
        // ConfigPackage is written after both Config and Package. ConfigVolume follows it.
        ConfigPackage configPackage = null;
        Enumeration configPackageEnum = m_vConfigPackage.elements();
        while (configPackageEnum.hasMoreElements()) {
            configPackage = (ConfigPackage) configPackageEnum.nextElement();
            configPackage.writeXml(xmlParser);
        }
        ConfigVolume configVolume = null;
        Enumeration configVolumeEnum = m_vConfigVolume.elements();
        while (configVolumeEnum.hasMoreElements()) {
            configVolume = (ConfigVolume) configVolumeEnum.nextElement();
            configVolume.writeXml(xmlParser);
        }
        Esm esm = null;
        Enumeration esmEnum = m_vEsm.elements();
        while (esmEnum.hasMoreElements()) {
            esm = (Esm) esmEnum.nextElement();
            esm.writeXml(xmlParser);
        }
        EsmConf esmConf = null;
        Enumeration esmConfEnum = m_vEsmConf.elements();
        while (esmConfEnum.hasMoreElements()) {
            esmConf = (EsmConf) esmConfEnum.nextElement();
            esmConf.writeXml(xmlParser);
        }
        // System here is this package's own System class, not java.lang.System. A type in the same
        // package hides the implicit java.lang import for the whole file. Any platform call added
        // anywhere in Bmr, such as reading the clock or writing to standard output, has to be
        // spelled java.lang.System to reach the platform class.
        System system = null;
        Enumeration systemEnum = m_vSystem.elements();
        while (systemEnum.hasMoreElements()) {
            system = (System) systemEnum.nextElement();
            system.writeXml(xmlParser);
        }
        WindowsSystem windowsSystem = null;
        Enumeration windowsSystemEnum = m_vWindowsSystem.elements();
        while (windowsSystemEnum.hasMoreElements()) {
            windowsSystem = (WindowsSystem) windowsSystemEnum.nextElement();
            windowsSystem.writeXml(xmlParser);
        }
        ConfigFileList configFileList = null;
        Enumeration configFileListEnum = m_vConfigFileList.elements();
        while (configFileListEnum.hasMoreElements()) {
            configFileList = (ConfigFileList) configFileListEnum.nextElement();
            configFileList.writeXml(xmlParser);
        }
        PackageFileList packageFileList = null;
        Enumeration packageFileListEnum = m_vPackageFileList.elements();
        while (packageFileListEnum.hasMoreElements()) {
            packageFileList = (PackageFileList) packageFileListEnum.nextElement();
            packageFileList.writeXml(xmlParser);
        }
        WindowsDriver windowsDriver = null;
        Enumeration windowsDriverEnum = m_vWindowsDriver.elements();
        while (windowsDriverEnum.hasMoreElements()) {
            windowsDriver = (WindowsDriver) windowsDriverEnum.nextElement();
            windowsDriver.writeXml(xmlParser);
        }
        WindowsServicePack windowsServicePack = null;
        Enumeration windowsServicePackEnum = m_vWindowsServicePack.elements();
        while (windowsServicePackEnum.hasMoreElements()) {
            windowsServicePack = (WindowsServicePack) windowsServicePackEnum.nextElement();
            windowsServicePack.writeXml(xmlParser);
        }
        WindowsHotFix windowsHotFix = null;
        Enumeration windowsHotFixEnum = m_vWindowsHotFix.elements();
        while (windowsHotFixEnum.hasMoreElements()) {
            windowsHotFix = (WindowsHotFix) windowsHotFixEnum.nextElement();
            windowsHotFix.writeXml(xmlParser);
        }
        DiscoverTask discoverTask = null;
        Enumeration discoverTaskEnum = m_vDiscoverTask.elements();
        while (discoverTaskEnum.hasMoreElements()) {
            discoverTask = (DiscoverTask) discoverTaskEnum.nextElement();
            discoverTask.writeXml(xmlParser);
        }
        // Each log type in this section is written right after the task type it is named for:
        // DiscoverTaskLog after DiscoverTask, and RestoreTaskLog after RestoreTask.
        DiscoverTaskLog discoverTaskLog = null;
        Enumeration discoverTaskLogEnum = m_vDiscoverTaskLog.elements();
        while (discoverTaskLogEnum.hasMoreElements()) {
            discoverTaskLog = (DiscoverTaskLog) discoverTaskLogEnum.nextElement();
            discoverTaskLog.writeXml(xmlParser);
        }
        RestoreTask restoreTask = null;
        Enumeration restoreTaskEnum = m_vRestoreTask.elements();
        while (restoreTaskEnum.hasMoreElements()) {
            restoreTask = (RestoreTask) restoreTaskEnum.nextElement();
            restoreTask.writeXml(xmlParser);
        }
        RestoreTaskLog restoreTaskLog = null;
        Enumeration restoreTaskLogEnum = m_vRestoreTaskLog.elements();
        while (restoreTaskLogEnum.hasMoreElements()) {
            restoreTaskLog = (RestoreTaskLog) restoreTaskLogEnum.nextElement();
            restoreTaskLog.writeXml(xmlParser);
        }
        RestoreOptions restoreOptions = null;
        Enumeration restoreOptionsEnum = m_vRestoreOptions.elements();
        while (restoreOptionsEnum.hasMoreElements()) {
            restoreOptions = (RestoreOptions) restoreOptionsEnum.nextElement();
            restoreOptions.writeXml(xmlParser);
        }
        DiscoverOptions discoverOptions = null;
        Enumeration discoverOptionsEnum = m_vDiscoverOptions.elements();
        while (discoverOptionsEnum.hasMoreElements()) {
            discoverOptions = (DiscoverOptions) discoverOptionsEnum.nextElement();
            discoverOptions.writeXml(xmlParser);
        }
        RegistryValue registryValue = null;
        Enumeration registryValueEnum = m_vRegistryValue.elements();
        while (registryValueEnum.hasMoreElements()) {
            registryValue = (RegistryValue) registryValueEnum.nextElement();
            registryValue.writeXml(xmlParser);
        }
        Wfp wfp = null;
        Enumeration wfpEnum = m_vWfp.elements();
        while (wfpEnum.hasMoreElements()) {
            wfp = (Wfp) wfpEnum.nextElement();
            wfp.writeXml(xmlParser);
        }
        EmbeddedWfpPackage embeddedWfpPackage = null;
        Enumeration embeddedWfpPackageEnum = m_vEmbeddedWfpPackage.elements();
        while (embeddedWfpPackageEnum.hasMoreElements()) {
            embeddedWfpPackage = (EmbeddedWfpPackage) embeddedWfpPackageEnum.nextElement();
            embeddedWfpPackage.writeXml(xmlParser);
        }
        EmbeddedSrtPackage embeddedSrtPackage = null;
        Enumeration embeddedSrtPackageEnum = m_vEmbeddedSrtPackage.elements();
        while (embeddedSrtPackageEnum.hasMoreElements()) {
            embeddedSrtPackage = (EmbeddedSrtPackage) embeddedSrtPackageEnum.nextElement();
            embeddedSrtPackage.writeXml(xmlParser);
        }
        NetworkInterface networkInterface = null;
        Enumeration networkInterfaceEnum = m_vNetworkInterface.elements();
        while (networkInterfaceEnum.hasMoreElements()) {
            networkInterface = (NetworkInterface) networkInterfaceEnum.nextElement();
            networkInterface.writeXml(xmlParser);
        }
        NetworkIdentity networkIdentity = null;
        Enumeration networkIdentityEnum = m_vNetworkIdentity.elements();
        while (networkIdentityEnum.hasMoreElements()) {
            networkIdentity = (NetworkIdentity) networkIdentityEnum.nextElement();
            networkIdentity.writeXml(xmlParser);
        }
        AutomationControl automationControl = null;
        Enumeration automationControlEnum = m_vAutomationControl.elements();
        while (automationControlEnum.hasMoreElements()) {
            automationControl = (AutomationControl) automationControlEnum.nextElement();
            automationControl.writeXml(xmlParser);
        }
        AutomationData automationData = null;
        Enumeration automationDataEnum = m_vAutomationData.elements();
        while (automationDataEnum.hasMoreElements()) {
            automationData = (AutomationData) automationDataEnum.nextElement();
            automationData.writeXml(xmlParser);
        }
        Gateway gateway = null;
        Enumeration gatewayEnum = m_vGateway.elements();
        while (gatewayEnum.hasMoreElements()) {
            gateway = (Gateway) gatewayEnum.nextElement();
            gateway.writeXml(xmlParser);
        }
        HostList hostList = null;
        Enumeration hostListEnum = m_vHostList.elements();
        while (hostListEnum.hasMoreElements()) {
            hostList = (HostList) hostListEnum.nextElement();
            hostList.writeXml(xmlParser);
        }
        DomainSearchList domainSearchList = null;
        Enumeration domainSearchListEnum = m_vDomainSearchList.elements();
        while (domainSearchListEnum.hasMoreElements()) {
            domainSearchList = (DomainSearchList) domainSearchListEnum.nextElement();
            domainSearchList.writeXml(xmlParser);
        }
        Cluster cluster = null;
        Enumeration clusterEnum = m_vCluster.elements();
        while (clusterEnum.hasMoreElements()) {
            cluster = (Cluster) clusterEnum.nextElement();
            cluster.writeXml(xmlParser);
        }
        // ClusterNode, ClusterGroup and ClusterResource are written after Cluster.
        ClusterNode clusterNode = null;
        Enumeration clusterNodeEnum = m_vClusterNode.elements();
        while (clusterNodeEnum.hasMoreElements()) {
            clusterNode = (ClusterNode) clusterNodeEnum.nextElement();
            clusterNode.writeXml(xmlParser);
        }
        ClusterGroup clusterGroup = null;
        Enumeration clusterGroupEnum = m_vClusterGroup.elements();
        while (clusterGroupEnum.hasMoreElements()) {
            clusterGroup = (ClusterGroup) clusterGroupEnum.nextElement();
            clusterGroup.writeXml(xmlParser);
        }
        ClusterResource clusterResource = null;
        Enumeration clusterResourceEnum = m_vClusterResource.elements();
        while (clusterResourceEnum.hasMoreElements()) {
            clusterResource = (ClusterResource) clusterResourceEnum.nextElement();
            clusterResource.writeXml(xmlParser);
        }
        SharedIpAddress sharedIpAddress = null;
        Enumeration sharedIpAddressEnum = m_vSharedIpAddress.elements();
        while (sharedIpAddressEnum.hasMoreElements()) {
            sharedIpAddress = (SharedIpAddress) sharedIpAddressEnum.nextElement();
            sharedIpAddress.writeXml(xmlParser);
        }
        SharedDevice sharedDevice = null;
        Enumeration sharedDeviceEnum = m_vSharedDevice.elements();
        while (sharedDeviceEnum.hasMoreElements()) {
            sharedDevice = (SharedDevice) sharedDeviceEnum.nextElement();
            sharedDevice.writeXml(xmlParser);
        }
        FileContent fileContent = null;
        Enumeration fileContentEnum = m_vFileContent.elements();
        while (fileContentEnum.hasMoreElements()) {
            fileContent = (FileContent) fileContentEnum.nextElement();
            fileContent.writeXml(xmlParser);
        }
        RestoreConfigFile restoreConfigFile = null;
        Enumeration restoreConfigFileEnum = m_vRestoreConfigFile.elements();
        while (restoreConfigFileEnum.hasMoreElements()) {
            restoreConfigFile = (RestoreConfigFile) restoreConfigFileEnum.nextElement();
            restoreConfigFile.writeXml(xmlParser);
        }
        ClientCustomFile clientCustomFile = null;
        Enumeration clientCustomFileEnum = m_vClientCustomFile.elements();
        while (clientCustomFileEnum.hasMoreElements()) {
            clientCustomFile = (ClientCustomFile) clientCustomFileEnum.nextElement();
            clientCustomFile.writeXml(xmlParser);
        }
        SaveConfigFile saveConfigFile = null;
        Enumeration saveConfigFileEnum = m_vSaveConfigFile.elements();
        while (saveConfigFileEnum.hasMoreElements()) {
            saveConfigFile = (SaveConfigFile) saveConfigFileEnum.nextElement();
            saveConfigFile.writeXml(xmlParser);
        }
        PackageFile packageFile = null;
        Enumeration packageFileEnum = m_vPackageFile.elements();
        while (packageFileEnum.hasMoreElements()) {
            packageFile = (PackageFile) packageFileEnum.nextElement();
            packageFile.writeXml(xmlParser);
        }
        EpFile epFile = null;
        Enumeration epFileEnum = m_vEpFile.elements();
        while (epFileEnum.hasMoreElements()) {
            epFile = (EpFile) epFileEnum.nextElement();
            epFile.writeXml(xmlParser);
        }
        DosFile dosFile = null;
        Enumeration dosFileEnum = m_vDosFile.elements();
        while (dosFileEnum.hasMoreElements()) {
            dosFile = (DosFile) dosFileEnum.nextElement();
            dosFile.writeXml(xmlParser);
        }
        ConfigKey configKey = null;
        Enumeration configKeyEnum = m_vConfigKey.elements();
        while (configKeyEnum.hasMoreElements()) {
            configKey = (ConfigKey) configKeyEnum.nextElement();
            configKey.writeXml(xmlParser);
        }
        SrtKey srtKey = null;
        Enumeration srtKeyEnum = m_vSrtKey.elements();
        while (srtKeyEnum.hasMoreElements()) {
            srtKey = (SrtKey) srtKeyEnum.nextElement();
            srtKey.writeXml(xmlParser);
        }
        PnpInfo pnpInfo = null;
        Enumeration pnpInfoEnum = m_vPnpInfo.elements();
        while (pnpInfoEnum.hasMoreElements()) {
            pnpInfo = (PnpInfo) pnpInfoEnum.nextElement();
            pnpInfo.writeXml(xmlParser);
        }
        SrtPnpInfo srtPnpInfo = null;
        Enumeration srtPnpInfoEnum = m_vSrtPnpInfo.elements();
        while (srtPnpInfoEnum.hasMoreElements()) {
            srtPnpInfo = (SrtPnpInfo) srtPnpInfoEnum.nextElement();
            srtPnpInfo.writeXml(xmlParser);
        }
        WindowsDevice windowsDevice = null;
        Enumeration windowsDeviceEnum = m_vWindowsDevice.elements();
        while (windowsDeviceEnum.hasMoreElements()) {
            windowsDevice = (WindowsDevice) windowsDeviceEnum.nextElement();
            windowsDevice.writeXml(xmlParser);
        }
        DeviceIds deviceIds = null;
        Enumeration deviceIdsEnum = m_vDeviceIds.elements();
        while (deviceIdsEnum.hasMoreElements()) {
            deviceIds = (DeviceIds) deviceIdsEnum.nextElement();
            deviceIds.writeXml(xmlParser);
        }
        // PackageToDeviceIds and WindowsDeviceToDeviceIds are each written after both of the types
        // in their names: Package or WindowsDevice, and DeviceIds.
        PackageToDeviceIds packageToDeviceIds = null;
        Enumeration packageToDeviceIdsEnum = m_vPackageToDeviceIds.elements();
        while (packageToDeviceIdsEnum.hasMoreElements()) {
            packageToDeviceIds = (PackageToDeviceIds) packageToDeviceIdsEnum.nextElement();
            packageToDeviceIds.writeXml(xmlParser);
        }
        WindowsDeviceToDeviceIds windowsDeviceToDeviceIds = null;
        Enumeration windowsDeviceToDeviceIdsEnum = m_vWindowsDeviceToDeviceIds.elements();
        while (windowsDeviceToDeviceIdsEnum.hasMoreElements()) {
            windowsDeviceToDeviceIds = (WindowsDeviceToDeviceIds) windowsDeviceToDeviceIdsEnum.nextElement();
            windowsDeviceToDeviceIds.writeXml(xmlParser);
        }
        CustomFloppyFile customFloppyFile = null;
        Enumeration customFloppyFileEnum = m_vCustomFloppyFile.elements();
        while (customFloppyFileEnum.hasMoreElements()) {
            customFloppyFile = (CustomFloppyFile) customFloppyFileEnum.nextElement();
            customFloppyFile.writeXml(xmlParser);
        }
        VolumeSet volumeSet = null;
        Enumeration volumeSetEnum = m_vVolumeSet.elements();
        while (volumeSetEnum.hasMoreElements()) {
            volumeSet = (VolumeSet) volumeSetEnum.nextElement();
            volumeSet.writeXml(xmlParser);
        }
        // From here the storage types run in layers. Volume and disk groups come first, then their
        // shared forms from SharedLinuxVolumeGroup on. Within each layer, the platform-specific
        // types come before the shared ones.
        AixVolumeGroup aixVolumeGroup = null;
        Enumeration aixVolumeGroupEnum = m_vAixVolumeGroup.elements();
        while (aixVolumeGroupEnum.hasMoreElements()) {
            aixVolumeGroup = (AixVolumeGroup) aixVolumeGroupEnum.nextElement();
            aixVolumeGroup.writeXml(xmlParser);
        }
        LinuxVolumeGroup linuxVolumeGroup = null;
        Enumeration linuxVolumeGroupEnum = m_vLinuxVolumeGroup.elements();
        while (linuxVolumeGroupEnum.hasMoreElements()) {
            linuxVolumeGroup = (LinuxVolumeGroup) linuxVolumeGroupEnum.nextElement();
            linuxVolumeGroup.writeXml(xmlParser);
        }
        HpuxVolumeGroup hpuxVolumeGroup = null;
        Enumeration hpuxVolumeGroupEnum = m_vHpuxVolumeGroup.elements();
        while (hpuxVolumeGroupEnum.hasMoreElements()) {
            hpuxVolumeGroup = (HpuxVolumeGroup) hpuxVolumeGroupEnum.nextElement();
            hpuxVolumeGroup.writeXml(xmlParser);
        }
        SolarisDiskGroup solarisDiskGroup = null;
        Enumeration solarisDiskGroupEnum = m_vSolarisDiskGroup.elements();
        while (solarisDiskGroupEnum.hasMoreElements()) {
            solarisDiskGroup = (SolarisDiskGroup) solarisDiskGroupEnum.nextElement();
            solarisDiskGroup.writeXml(xmlParser);
        }
        WindowsDiskGroup windowsDiskGroup = null;
        Enumeration windowsDiskGroupEnum = m_vWindowsDiskGroup.elements();
        while (windowsDiskGroupEnum.hasMoreElements()) {
            windowsDiskGroup = (WindowsDiskGroup) windowsDiskGroupEnum.nextElement();
            windowsDiskGroup.writeXml(xmlParser);
        }
        VxvmDiskGroup vxvmDiskGroup = null;
        Enumeration vxvmDiskGroupEnum = m_vVxvmDiskGroup.elements();
        while (vxvmDiskGroupEnum.hasMoreElements()) {
            vxvmDiskGroup = (VxvmDiskGroup) vxvmDiskGroupEnum.nextElement();
            vxvmDiskGroup.writeXml(xmlParser);
        }
        SfwDiskGroup sfwDiskGroup = null;
        Enumeration sfwDiskGroupEnum = m_vSfwDiskGroup.elements();
        while (sfwDiskGroupEnum.hasMoreElements()) {
            sfwDiskGroup = (SfwDiskGroup) sfwDiskGroupEnum.nextElement();
            sfwDiskGroup.writeXml(xmlParser);
        }
        SvmDiskSet svmDiskSet = null;
        Enumeration svmDiskSetEnum = m_vSvmDiskSet.elements();
        while (svmDiskSetEnum.hasMoreElements()) {
            svmDiskSet = (SvmDiskSet) svmDiskSetEnum.nextElement();
            svmDiskSet.writeXml(xmlParser);
        }
        SvmHotSparePool svmHotSparePool = null;
        Enumeration svmHotSparePoolEnum = m_vSvmHotSparePool.elements();
        while (svmHotSparePoolEnum.hasMoreElements()) {
            svmHotSparePool = (SvmHotSparePool) svmHotSparePoolEnum.nextElement();
            svmHotSparePool.writeXml(xmlParser);
        }
        SharedLinuxVolumeGroup sharedLinuxVolumeGroup = null;
        Enumeration sharedLinuxVolumeGroupEnum = m_vSharedLinuxVolumeGroup.elements();
        while (sharedLinuxVolumeGroupEnum.hasMoreElements()) {
            sharedLinuxVolumeGroup = (SharedLinuxVolumeGroup) sharedLinuxVolumeGroupEnum.nextElement();
            sharedLinuxVolumeGroup.writeXml(xmlParser);
        }
        SharedAixVolumeGroup sharedAixVolumeGroup = null;
        Enumeration sharedAixVolumeGroupEnum = m_vSharedAixVolumeGroup.elements();
        while (sharedAixVolumeGroupEnum.hasMoreElements()) {
            sharedAixVolumeGroup = (SharedAixVolumeGroup) sharedAixVolumeGroupEnum.nextElement();
            sharedAixVolumeGroup.writeXml(xmlParser);
        }
        SharedHpuxVolumeGroup sharedHpuxVolumeGroup = null;
        Enumeration sharedHpuxVolumeGroupEnum = m_vSharedHpuxVolumeGroup.elements();
        while (sharedHpuxVolumeGroupEnum.hasMoreElements()) {
            sharedHpuxVolumeGroup = (SharedHpuxVolumeGroup) sharedHpuxVolumeGroupEnum.nextElement();
            sharedHpuxVolumeGroup.writeXml(xmlParser);
        }
        SharedVxvmDiskGroup sharedVxvmDiskGroup = null;
        Enumeration sharedVxvmDiskGroupEnum = m_vSharedVxvmDiskGroup.elements();
        while (sharedVxvmDiskGroupEnum.hasMoreElements()) {
            sharedVxvmDiskGroup = (SharedVxvmDiskGroup) sharedVxvmDiskGroupEnum.nextElement();
            sharedVxvmDiskGroup.writeXml(xmlParser);
        }
        SharedSfwDiskGroup sharedSfwDiskGroup = null;
        Enumeration sharedSfwDiskGroupEnum = m_vSharedSfwDiskGroup.elements();
        while (sharedSfwDiskGroupEnum.hasMoreElements()) {
            sharedSfwDiskGroup = (SharedSfwDiskGroup) sharedSfwDiskGroupEnum.nextElement();
            sharedSfwDiskGroup.writeXml(xmlParser);
        }
        SharedSvmDiskSet sharedSvmDiskSet = null;
        Enumeration sharedSvmDiskSetEnum = m_vSharedSvmDiskSet.elements();
        while (sharedSvmDiskSetEnum.hasMoreElements()) {
            sharedSvmDiskSet = (SharedSvmDiskSet) sharedSvmDiskSetEnum.nextElement();
            sharedSvmDiskSet.writeXml(xmlParser);
        }
        SharedWindowsDiskGroup sharedWindowsDiskGroup = null;
        Enumeration sharedWindowsDiskGroupEnum = m_vSharedWindowsDiskGroup.elements();
        while (sharedWindowsDiskGroupEnum.hasMoreElements()) {
            sharedWindowsDiskGroup = (SharedWindowsDiskGroup) sharedWindowsDiskGroupEnum.nextElement();
            sharedWindowsDiskGroup.writeXml(xmlParser);
        }
        SharedSolarisDiskGroup sharedSolarisDiskGroup = null;
        Enumeration sharedSolarisDiskGroupEnum = m_vSharedSolarisDiskGroup.elements();
        while (sharedSolarisDiskGroupEnum.hasMoreElements()) {
            sharedSolarisDiskGroup = (SharedSolarisDiskGroup) sharedSolarisDiskGroupEnum.nextElement();
            sharedSolarisDiskGroup.writeXml(xmlParser);
        }
        // Logical volumes and volumes come after all the group types above. Their shared forms
        // begin at SharedLinuxLogicalVolume.
        LinuxLogicalVolume linuxLogicalVolume = null;
        Enumeration linuxLogicalVolumeEnum = m_vLinuxLogicalVolume.elements();
        while (linuxLogicalVolumeEnum.hasMoreElements()) {
            linuxLogicalVolume = (LinuxLogicalVolume) linuxLogicalVolumeEnum.nextElement();
            linuxLogicalVolume.writeXml(xmlParser);
        }
        AixLogicalVolume aixLogicalVolume = null;
        Enumeration aixLogicalVolumeEnum = m_vAixLogicalVolume.elements();
        while (aixLogicalVolumeEnum.hasMoreElements()) {
            aixLogicalVolume = (AixLogicalVolume) aixLogicalVolumeEnum.nextElement();
            aixLogicalVolume.writeXml(xmlParser);
        }
        HpuxLogicalVolume hpuxLogicalVolume = null;
        Enumeration hpuxLogicalVolumeEnum = m_vHpuxLogicalVolume.elements();
        while (hpuxLogicalVolumeEnum.hasMoreElements()) {
            hpuxLogicalVolume = (HpuxLogicalVolume) hpuxLogicalVolumeEnum.nextElement();
            hpuxLogicalVolume.writeXml(xmlParser);
        }
        WindowsVolume windowsVolume = null;
        Enumeration windowsVolumeEnum = m_vWindowsVolume.elements();
        while (windowsVolumeEnum.hasMoreElements()) {
            windowsVolume = (WindowsVolume) windowsVolumeEnum.nextElement();
            windowsVolume.writeXml(xmlParser);
        }
        SolarisVolume solarisVolume = null;
        Enumeration solarisVolumeEnum = m_vSolarisVolume.elements();
        while (solarisVolumeEnum.hasMoreElements()) {
            solarisVolume = (SolarisVolume) solarisVolumeEnum.nextElement();
            solarisVolume.writeXml(xmlParser);
        }
        VxvmVolume vxvmVolume = null;
        Enumeration vxvmVolumeEnum = m_vVxvmVolume.elements();
        while (vxvmVolumeEnum.hasMoreElements()) {
            vxvmVolume = (VxvmVolume) vxvmVolumeEnum.nextElement();
            vxvmVolume.writeXml(xmlParser);
        }
        SfwVolume sfwVolume = null;
        Enumeration sfwVolumeEnum = m_vSfwVolume.elements();
        while (sfwVolumeEnum.hasMoreElements()) {
            sfwVolume = (SfwVolume) sfwVolumeEnum.nextElement();
            sfwVolume.writeXml(xmlParser);
        }
        SvmVolume svmVolume = null;
        Enumeration svmVolumeEnum = m_vSvmVolume.elements();
        while (svmVolumeEnum.hasMoreElements()) {
            svmVolume = (SvmVolume) svmVolumeEnum.nextElement();
            svmVolume.writeXml(xmlParser);
        }
        SharedLinuxLogicalVolume sharedLinuxLogicalVolume = null;
        Enumeration sharedLinuxLogicalVolumeEnum = m_vSharedLinuxLogicalVolume.elements();
        while (sharedLinuxLogicalVolumeEnum.hasMoreElements()) {
            sharedLinuxLogicalVolume = (SharedLinuxLogicalVolume) sharedLinuxLogicalVolumeEnum.nextElement();
            sharedLinuxLogicalVolume.writeXml(xmlParser);
        }
        SharedAixLogicalVolume sharedAixLogicalVolume = null;
        Enumeration sharedAixLogicalVolumeEnum = m_vSharedAixLogicalVolume.elements();
        while (sharedAixLogicalVolumeEnum.hasMoreElements()) {
            sharedAixLogicalVolume = (SharedAixLogicalVolume) sharedAixLogicalVolumeEnum.nextElement();
            sharedAixLogicalVolume.writeXml(xmlParser);
        }
        SharedHpuxLogicalVolume sharedHpuxLogicalVolume = null;
        Enumeration sharedHpuxLogicalVolumeEnum = m_vSharedHpuxLogicalVolume.elements();
        while (sharedHpuxLogicalVolumeEnum.hasMoreElements()) {
            sharedHpuxLogicalVolume = (SharedHpuxLogicalVolume) sharedHpuxLogicalVolumeEnum.nextElement();
            sharedHpuxLogicalVolume.writeXml(xmlParser);
        }
        SharedWindowsVolume sharedWindowsVolume = null;
        Enumeration sharedWindowsVolumeEnum = m_vSharedWindowsVolume.elements();
        while (sharedWindowsVolumeEnum.hasMoreElements()) {
            sharedWindowsVolume = (SharedWindowsVolume) sharedWindowsVolumeEnum.nextElement();
            sharedWindowsVolume.writeXml(xmlParser);
        }
        SharedSolarisVolume sharedSolarisVolume = null;
        Enumeration sharedSolarisVolumeEnum = m_vSharedSolarisVolume.elements();
        while (sharedSolarisVolumeEnum.hasMoreElements()) {
            sharedSolarisVolume = (SharedSolarisVolume) sharedSolarisVolumeEnum.nextElement();
            sharedSolarisVolume.writeXml(xmlParser);
        }
        SharedVxvmVolume sharedVxvmVolume = null;
        Enumeration sharedVxvmVolumeEnum = m_vSharedVxvmVolume.elements();
        while (sharedVxvmVolumeEnum.hasMoreElements()) {
            sharedVxvmVolume = (SharedVxvmVolume) sharedVxvmVolumeEnum.nextElement();
            sharedVxvmVolume.writeXml(xmlParser);
        }
        SharedSfwVolume sharedSfwVolume = null;
        Enumeration sharedSfwVolumeEnum = m_vSharedSfwVolume.elements();
        while (sharedSfwVolumeEnum.hasMoreElements()) {
            sharedSfwVolume = (SharedSfwVolume) sharedSfwVolumeEnum.nextElement();
            sharedSfwVolume.writeXml(xmlParser);
        }
        SharedSvmVolume sharedSvmVolume = null;
        Enumeration sharedSvmVolumeEnum = m_vSharedSvmVolume.elements();
        while (sharedSvmVolumeEnum.hasMoreElements()) {
            sharedSvmVolume = (SharedSvmVolume) sharedSvmVolumeEnum.nextElement();
            sharedSvmVolume.writeXml(xmlParser);
        }
        // File systems follow all volume types, and mount points follow the file systems. Shared
        // mounts start at LinuxSharedMount.
        LinuxFileSystem linuxFileSystem = null;
        Enumeration linuxFileSystemEnum = m_vLinuxFileSystem.elements();
        while (linuxFileSystemEnum.hasMoreElements()) {
            linuxFileSystem = (LinuxFileSystem) linuxFileSystemEnum.nextElement();
            linuxFileSystem.writeXml(xmlParser);
        }
        AixFileSystem aixFileSystem = null;
        Enumeration aixFileSystemEnum = m_vAixFileSystem.elements();
        while (aixFileSystemEnum.hasMoreElements()) {
            aixFileSystem = (AixFileSystem) aixFileSystemEnum.nextElement();
            aixFileSystem.writeXml(xmlParser);
        }
        HpuxFileSystem hpuxFileSystem = null;
        Enumeration hpuxFileSystemEnum = m_vHpuxFileSystem.elements();
        while (hpuxFileSystemEnum.hasMoreElements()) {
            hpuxFileSystem = (HpuxFileSystem) hpuxFileSystemEnum.nextElement();
            hpuxFileSystem.writeXml(xmlParser);
        }
        WindowsFileSystem windowsFileSystem = null;
        Enumeration windowsFileSystemEnum = m_vWindowsFileSystem.elements();
        while (windowsFileSystemEnum.hasMoreElements()) {
            windowsFileSystem = (WindowsFileSystem) windowsFileSystemEnum.nextElement();
            windowsFileSystem.writeXml(xmlParser);
        }
        SolarisFileSystem solarisFileSystem = null;
        Enumeration solarisFileSystemEnum = m_vSolarisFileSystem.elements();
        while (solarisFileSystemEnum.hasMoreElements()) {
            solarisFileSystem = (SolarisFileSystem) solarisFileSystemEnum.nextElement();
            solarisFileSystem.writeXml(xmlParser);
        }
        VxvmFileSystem vxvmFileSystem = null;
        Enumeration vxvmFileSystemEnum = m_vVxvmFileSystem.elements();
        while (vxvmFileSystemEnum.hasMoreElements()) {
            vxvmFileSystem = (VxvmFileSystem) vxvmFileSystemEnum.nextElement();
            vxvmFileSystem.writeXml(xmlParser);
        }
        SfwFileSystem sfwFileSystem = null;
        Enumeration sfwFileSystemEnum = m_vSfwFileSystem.elements();
        while (sfwFileSystemEnum.hasMoreElements()) {
            sfwFileSystem = (SfwFileSystem) sfwFileSystemEnum.nextElement();
            sfwFileSystem.writeXml(xmlParser);
        }
        SvmFileSystem svmFileSystem = null;
        Enumeration svmFileSystemEnum = m_vSvmFileSystem.elements();
        while (svmFileSystemEnum.hasMoreElements()) {
            svmFileSystem = (SvmFileSystem) svmFileSystemEnum.nextElement();
            svmFileSystem.writeXml(xmlParser);
        }
        LinuxMountPoint linuxMountPoint = null;
        Enumeration linuxMountPointEnum = m_vLinuxMountPoint.elements();
        while (linuxMountPointEnum.hasMoreElements()) {
            linuxMountPoint = (LinuxMountPoint) linuxMountPointEnum.nextElement();
            linuxMountPoint.writeXml(xmlParser);
        }
        AixMountPoint aixMountPoint = null;
        Enumeration aixMountPointEnum = m_vAixMountPoint.elements();
        while (aixMountPointEnum.hasMoreElements()) {
            aixMountPoint = (AixMountPoint) aixMountPointEnum.nextElement();
            aixMountPoint.writeXml(xmlParser);
        }
        HpuxMountPoint hpuxMountPoint = null;
        Enumeration hpuxMountPointEnum = m_vHpuxMountPoint.elements();
        while (hpuxMountPointEnum.hasMoreElements()) {
            hpuxMountPoint = (HpuxMountPoint) hpuxMountPointEnum.nextElement();
            hpuxMountPoint.writeXml(xmlParser);
        }
        SolarisMountPoint solarisMountPoint = null;
        Enumeration solarisMountPointEnum = m_vSolarisMountPoint.elements();
        while (solarisMountPointEnum.hasMoreElements()) {
            solarisMountPoint = (SolarisMountPoint) solarisMountPointEnum.nextElement();
            solarisMountPoint.writeXml(xmlParser);
        }
        WindowsMountPoint windowsMountPoint = null;
        Enumeration windowsMountPointEnum = m_vWindowsMountPoint.elements();
        while (windowsMountPointEnum.hasMoreElements()) {
            windowsMountPoint = (WindowsMountPoint) windowsMountPointEnum.nextElement();
            windowsMountPoint.writeXml(xmlParser);
        }
        VxvmMountPoint vxvmMountPoint = null;
        Enumeration vxvmMountPointEnum = m_vVxvmMountPoint.elements();
        while (vxvmMountPointEnum.hasMoreElements()) {
            vxvmMountPoint = (VxvmMountPoint) vxvmMountPointEnum.nextElement();
            vxvmMountPoint.writeXml(xmlParser);
        }
        SfwMountPoint sfwMountPoint = null;
        Enumeration sfwMountPointEnum = m_vSfwMountPoint.elements();
        while (sfwMountPointEnum.hasMoreElements()) {
            sfwMountPoint = (SfwMountPoint) sfwMountPointEnum.nextElement();
            sfwMountPoint.writeXml(xmlParser);
        }
        SvmMountPoint svmMountPoint = null;
        Enumeration svmMountPointEnum = m_vSvmMountPoint.elements();
        while (svmMountPointEnum.hasMoreElements()) {
            svmMountPoint = (SvmMountPoint) svmMountPointEnum.nextElement();
            svmMountPoint.writeXml(xmlParser);
        }
        LinuxSharedMount linuxSharedMount = null;
        Enumeration linuxSharedMountEnum = m_vLinuxSharedMount.elements();
        while (linuxSharedMountEnum.hasMoreElements()) {
            linuxSharedMount = (LinuxSharedMount) linuxSharedMountEnum.nextElement();
            linuxSharedMount.writeXml(xmlParser);
        }
        AixSharedMount aixSharedMount = null;
        Enumeration aixSharedMountEnum = m_vAixSharedMount.elements();
        while (aixSharedMountEnum.hasMoreElements()) {
            aixSharedMount = (AixSharedMount) aixSharedMountEnum.nextElement();
            aixSharedMount.writeXml(xmlParser);
        }
        HpuxSharedMount hpuxSharedMount = null;
        Enumeration hpuxSharedMountEnum = m_vHpuxSharedMount.elements();
        while (hpuxSharedMountEnum.hasMoreElements()) {
            hpuxSharedMount = (HpuxSharedMount) hpuxSharedMountEnum.nextElement();
            hpuxSharedMount.writeXml(xmlParser);
        }
        SolarisSharedMount solarisSharedMount = null;
        Enumeration solarisSharedMountEnum = m_vSolarisSharedMount.elements();
        while (solarisSharedMountEnum.hasMoreElements()) {
            solarisSharedMount = (SolarisSharedMount) solarisSharedMountEnum.nextElement();
            solarisSharedMount.writeXml(xmlParser);
        }
        WindowsSharedMount windowsSharedMount = null;
        Enumeration windowsSharedMountEnum = m_vWindowsSharedMount.elements();
        while (windowsSharedMountEnum.hasMoreElements()) {
            windowsSharedMount = (WindowsSharedMount) windowsSharedMountEnum.nextElement();
            windowsSharedMount.writeXml(xmlParser);
        }
        VxvmSharedMount vxvmSharedMount = null;
        Enumeration vxvmSharedMountEnum = m_vVxvmSharedMount.elements();
        while (vxvmSharedMountEnum.hasMoreElements()) {
            vxvmSharedMount = (VxvmSharedMount) vxvmSharedMountEnum.nextElement();
            vxvmSharedMount.writeXml(xmlParser);
        }
        SfwSharedMount sfwSharedMount = null;
        Enumeration sfwSharedMountEnum = m_vSfwSharedMount.elements();
        while (sfwSharedMountEnum.hasMoreElements()) {
            sfwSharedMount = (SfwSharedMount) sfwSharedMountEnum.nextElement();
            sfwSharedMount.writeXml(xmlParser);
        }
        SvmSharedMount svmSharedMount = null;
        Enumeration svmSharedMountEnum = m_vSvmSharedMount.elements();
        while (svmSharedMountEnum.hasMoreElements()) {
            svmSharedMount = (SvmSharedMount) svmSharedMountEnum.nextElement();
            svmSharedMount.writeXml(xmlParser);
        }
        // Disks and physical volumes are written after the mount types. Their shared forms start
        // at SharedLinuxDisk.
        AixPhysicalVolume aixPhysicalVolume = null;
        Enumeration aixPhysicalVolumeEnum = m_vAixPhysicalVolume.elements();
        while (aixPhysicalVolumeEnum.hasMoreElements()) {
            aixPhysicalVolume = (AixPhysicalVolume) aixPhysicalVolumeEnum.nextElement();
            aixPhysicalVolume.writeXml(xmlParser);
        }
        LinuxDisk linuxDisk = null;
        Enumeration linuxDiskEnum = m_vLinuxDisk.elements();
        while (linuxDiskEnum.hasMoreElements()) {
            linuxDisk = (LinuxDisk) linuxDiskEnum.nextElement();
            linuxDisk.writeXml(xmlParser);
        }
        HpuxPhysicalVolume hpuxPhysicalVolume = null;
        Enumeration hpuxPhysicalVolumeEnum = m_vHpuxPhysicalVolume.elements();
        while (hpuxPhysicalVolumeEnum.hasMoreElements()) {
            hpuxPhysicalVolume = (HpuxPhysicalVolume) hpuxPhysicalVolumeEnum.nextElement();
            hpuxPhysicalVolume.writeXml(xmlParser);
        }
        HpuxPhysicalVolumePartition hpuxPhysicalVolumePartition = null;
        Enumeration hpuxPhysicalVolumePartitionEnum = m_vHpuxPhysicalVolumePartition.elements();
        while (hpuxPhysicalVolumePartitionEnum.hasMoreElements()) {
            hpuxPhysicalVolumePartition = (HpuxPhysicalVolumePartition) hpuxPhysicalVolumePartitionEnum.nextElement();
            hpuxPhysicalVolumePartition.writeXml(xmlParser);
        }
        SolarisDisk solarisDisk = null;
        Enumeration solarisDiskEnum = m_vSolarisDisk.elements();
        while (solarisDiskEnum.hasMoreElements()) {
            solarisDisk = (SolarisDisk) solarisDiskEnum.nextElement();
            solarisDisk.writeXml(xmlParser);
        }
        WindowsDisk windowsDisk = null;
        Enumeration windowsDiskEnum = m_vWindowsDisk.elements();
        while (windowsDiskEnum.hasMoreElements()) {
            windowsDisk = (WindowsDisk) windowsDiskEnum.nextElement();
            windowsDisk.writeXml(xmlParser);
        }
        VxvmDisk vxvmDisk = null;
        Enumeration vxvmDiskEnum = m_vVxvmDisk.elements();
        while (vxvmDiskEnum.hasMoreElements()) {
            vxvmDisk = (VxvmDisk) vxvmDiskEnum.nextElement();
            vxvmDisk.writeXml(xmlParser);
        }
        SfwDisk sfwDisk = null;
        Enumeration sfwDiskEnum = m_vSfwDisk.elements();
        while (sfwDiskEnum.hasMoreElements()) {
            sfwDisk = (SfwDisk) sfwDiskEnum.nextElement();
            sfwDisk.writeXml(xmlParser);
        }
        SvmDisk svmDisk = null;
        Enumeration svmDiskEnum = m_vSvmDisk.elements();
        while (svmDiskEnum.hasMoreElements()) {
            svmDisk = (SvmDisk) svmDiskEnum.nextElement();
            svmDisk.writeXml(xmlParser);
        }
        SharedLinuxDisk sharedLinuxDisk = null;
        Enumeration sharedLinuxDiskEnum = m_vSharedLinuxDisk.elements();
        while (sharedLinuxDiskEnum.hasMoreElements()) {
            sharedLinuxDisk = (SharedLinuxDisk) sharedLinuxDiskEnum.nextElement();
            sharedLinuxDisk.writeXml(xmlParser);
        }
        SharedAixPhysicalVolume sharedAixPhysicalVolume = null;
        Enumeration sharedAixPhysicalVolumeEnum = m_vSharedAixPhysicalVolume.elements();
        while (sharedAixPhysicalVolumeEnum.hasMoreElements()) {
            sharedAixPhysicalVolume = (SharedAixPhysicalVolume) sharedAixPhysicalVolumeEnum.nextElement();
            sharedAixPhysicalVolume.writeXml(xmlParser);
        }
        SharedHpuxPhysicalVolume sharedHpuxPhysicalVolume = null;
        Enumeration sharedHpuxPhysicalVolumeEnum = m_vSharedHpuxPhysicalVolume.elements();
        while (sharedHpuxPhysicalVolumeEnum.hasMoreElements()) {
            sharedHpuxPhysicalVolume = (SharedHpuxPhysicalVolume) sharedHpuxPhysicalVolumeEnum.nextElement();
            sharedHpuxPhysicalVolume.writeXml(xmlParser);
        }
        SharedWindowsDisk sharedWindowsDisk = null;
        Enumeration sharedWindowsDiskEnum = m_vSharedWindowsDisk.elements();
        while (sharedWindowsDiskEnum.hasMoreElements()) {
            sharedWindowsDisk = (SharedWindowsDisk) sharedWindowsDiskEnum.nextElement();
            sharedWindowsDisk.writeXml(xmlParser);
        }
        SharedSolarisDisk sharedSolarisDisk = null;
        Enumeration sharedSolarisDiskEnum = m_vSharedSolarisDisk.elements();
        while (sharedSolarisDiskEnum.hasMoreElements()) {
            sharedSolarisDisk = (SharedSolarisDisk) sharedSolarisDiskEnum.nextElement();
            sharedSolarisDisk.writeXml(xmlParser);
        }
        SharedVxvmDisk sharedVxvmDisk = null;
        Enumeration sharedVxvmDiskEnum = m_vSharedVxvmDisk.elements();
        while (sharedVxvmDiskEnum.hasMoreElements()) {
            sharedVxvmDisk = (SharedVxvmDisk) sharedVxvmDiskEnum.nextElement();
            sharedVxvmDisk.writeXml(xmlParser);
        }
        SharedSfwDisk sharedSfwDisk = null;
        Enumeration sharedSfwDiskEnum = m_vSharedSfwDisk.elements();
        while (sharedSfwDiskEnum.hasMoreElements()) {
            sharedSfwDisk = (SharedSfwDisk) sharedSfwDiskEnum.nextElement();
            sharedSfwDisk.writeXml(xmlParser);
        }
        SharedSvmDisk sharedSvmDisk = null;
        Enumeration sharedSvmDiskEnum = m_vSharedSvmDisk.elements();
        while (sharedSvmDiskEnum.hasMoreElements()) {
            sharedSvmDisk = (SharedSvmDisk) sharedSvmDiskEnum.nextElement();
            sharedSvmDisk.writeXml(xmlParser);
        }
        // Plexes and then sub-disks, slices, regions and soft partitions are written after every
        // disk type.
        AixPlex aixPlex = null;
        Enumeration aixPlexEnum = m_vAixPlex.elements();
        while (aixPlexEnum.hasMoreElements()) {
            aixPlex = (AixPlex) aixPlexEnum.nextElement();
            aixPlex.writeXml(xmlParser);
        }
        HpuxPlex hpuxPlex = null;
        Enumeration hpuxPlexEnum = m_vHpuxPlex.elements();
        while (hpuxPlexEnum.hasMoreElements()) {
            hpuxPlex = (HpuxPlex) hpuxPlexEnum.nextElement();
            hpuxPlex.writeXml(xmlParser);
        }
        SolarisPlex solarisPlex = null;
        Enumeration solarisPlexEnum = m_vSolarisPlex.elements();
        while (solarisPlexEnum.hasMoreElements()) {
            solarisPlex = (SolarisPlex) solarisPlexEnum.nextElement();
            solarisPlex.writeXml(xmlParser);
        }
        WindowsPlex windowsPlex = null;
        Enumeration windowsPlexEnum = m_vWindowsPlex.elements();
        while (windowsPlexEnum.hasMoreElements()) {
            windowsPlex = (WindowsPlex) windowsPlexEnum.nextElement();
            windowsPlex.writeXml(xmlParser);
        }
        SvmPlex svmPlex = null;
        Enumeration svmPlexEnum = m_vSvmPlex.elements();
        while (svmPlexEnum.hasMoreElements()) {
            svmPlex = (SvmPlex) svmPlexEnum.nextElement();
            svmPlex.writeXml(xmlParser);
        }
        SfwPlex sfwPlex = null;
        Enumeration sfwPlexEnum = m_vSfwPlex.elements();
        while (sfwPlexEnum.hasMoreElements()) {
            sfwPlex = (SfwPlex) sfwPlexEnum.nextElement();
            sfwPlex.writeXml(xmlParser);
        }
        VxvmPlex vxvmPlex = null;
        Enumeration vxvmPlexEnum = m_vVxvmPlex.elements();
        while (vxvmPlexEnum.hasMoreElements()) {
            vxvmPlex = (VxvmPlex) vxvmPlexEnum.nextElement();
            vxvmPlex.writeXml(xmlParser);
        }
        AixSubDisk aixSubDisk = null;
        Enumeration aixSubDiskEnum = m_vAixSubDisk.elements();
        while (aixSubDiskEnum.hasMoreElements()) {
            aixSubDisk = (AixSubDisk) aixSubDiskEnum.nextElement();
            aixSubDisk.writeXml(xmlParser);
        }
        HpuxSubDisk hpuxSubDisk = null;
        Enumeration hpuxSubDiskEnum = m_vHpuxSubDisk.elements();
        while (hpuxSubDiskEnum.hasMoreElements()) {
            hpuxSubDisk = (HpuxSubDisk) hpuxSubDiskEnum.nextElement();
            hpuxSubDisk.writeXml(xmlParser);
        }
        SolarisSlice solarisSlice = null;
        Enumeration solarisSliceEnum = m_vSolarisSlice.elements();
        while (solarisSliceEnum.hasMoreElements()) {
            solarisSlice = (SolarisSlice) solarisSliceEnum.nextElement();
            solarisSlice.writeXml(xmlParser);
        }
        WindowsRegion windowsRegion = null;
        Enumeration windowsRegionEnum = m_vWindowsRegion.elements();
        while (windowsRegionEnum.hasMoreElements()) {
            windowsRegion = (WindowsRegion) windowsRegionEnum.nextElement();
            windowsRegion.writeXml(xmlParser);
        }
        SfwSubDisk sfwSubDisk = null;
        Enumeration sfwSubDiskEnum = m_vSfwSubDisk.elements();
        while (sfwSubDiskEnum.hasMoreElements()) {
            sfwSubDisk = (SfwSubDisk) sfwSubDiskEnum.nextElement();
            sfwSubDisk.writeXml(xmlParser);
        }
        VxvmSubDisk vxvmSubDisk = null;
        Enumeration vxvmSubDiskEnum = m_vVxvmSubDisk.elements();
        while (vxvmSubDiskEnum.hasMoreElements()) {
            vxvmSubDisk = (VxvmSubDisk) vxvmSubDiskEnum.nextElement();
            vxvmSubDisk.writeXml(xmlParser);
        }
        SvmSoftPartition svmSoftPartition = null;
        Enumeration svmSoftPartitionEnum = m_vSvmSoftPartition.elements();
        while (svmSoftPartitionEnum.hasMoreElements()) {
            svmSoftPartition = (SvmSoftPartition) svmSoftPartitionEnum.nextElement();
            svmSoftPartition.writeXml(xmlParser);
        }
        SvmSubDisk svmSubDisk = null;
        Enumeration svmSubDiskEnum = m_vSvmSubDisk.elements();
        while (svmSubDiskEnum.hasMoreElements()) {
            svmSubDisk = (SvmSubDisk) svmSubDiskEnum.nextElement();
            svmSubDisk.writeXml(xmlParser);
        }
        SolarisSwap solarisSwap = null;
        Enumeration solarisSwapEnum = m_vSolarisSwap.elements();
        while (solarisSwapEnum.hasMoreElements()) {
            solarisSwap = (SolarisSwap) solarisSwapEnum.nextElement();
            solarisSwap.writeXml(xmlParser);
        }
        LinuxPartition linuxPartition = null;
        Enumeration linuxPartitionEnum = m_vLinuxPartition.elements();
        while (linuxPartitionEnum.hasMoreElements()) {
            linuxPartition = (LinuxPartition) linuxPartitionEnum.nextElement();
            linuxPartition.writeXml(xmlParser);
        }
        LinuxMultiDevice linuxMultiDevice = null;
        Enumeration linuxMultiDeviceEnum = m_vLinuxMultiDevice.elements();
        while (linuxMultiDeviceEnum.hasMoreElements()) {
            linuxMultiDevice = (LinuxMultiDevice) linuxMultiDeviceEnum.nextElement();
            linuxMultiDevice.writeXml(xmlParser);
        }
        LinuxPhysicalVolume linuxPhysicalVolume = null;
        Enumeration linuxPhysicalVolumeEnum = m_vLinuxPhysicalVolume.elements();
        while (linuxPhysicalVolumeEnum.hasMoreElements()) {
            linuxPhysicalVolume = (LinuxPhysicalVolume) linuxPhysicalVolumeEnum.nextElement();
            linuxPhysicalVolume.writeXml(xmlParser);
        }
        LinuxLogicalExtent linuxLogicalExtent = null;
        Enumeration linuxLogicalExtentEnum = m_vLinuxLogicalExtent.elements();
        while (linuxLogicalExtentEnum.hasMoreElements()) {
            linuxLogicalExtent = (LinuxLogicalExtent) linuxLogicalExtentEnum.nextElement();
            linuxLogicalExtent.writeXml(xmlParser);
        }
        // Each X-To-Y pairing type from here to LinuxBootLoaderToPartition is written after both
        // types in its name. For example, LinuxPartitionToMultiDevice comes after LinuxPartition
        // and LinuxMultiDevice. A new pairing type placed the same way keeps this pattern.
        LinuxPartitionToMultiDevice linuxPartitionToMultiDevice = null;
        Enumeration linuxPartitionToMultiDeviceEnum = m_vLinuxPartitionToMultiDevice.elements();
        while (linuxPartitionToMultiDeviceEnum.hasMoreElements()) {
            linuxPartitionToMultiDevice = (LinuxPartitionToMultiDevice) linuxPartitionToMultiDeviceEnum.nextElement();
            linuxPartitionToMultiDevice.writeXml(xmlParser);
        }
        LinuxDiskToMultiDevice linuxDiskToMultiDevice = null;
        Enumeration linuxDiskToMultiDeviceEnum = m_vLinuxDiskToMultiDevice.elements();
        while (linuxDiskToMultiDeviceEnum.hasMoreElements()) {
            linuxDiskToMultiDevice = (LinuxDiskToMultiDevice) linuxDiskToMultiDeviceEnum.nextElement();
            linuxDiskToMultiDevice.writeXml(xmlParser);
        }
        LinuxPartitionToPhysicalVolume linuxPartitionToPhysicalVolume = null;
        Enumeration linuxPartitionToPhysicalVolumeEnum = m_vLinuxPartitionToPhysicalVolume.elements();
        while (linuxPartitionToPhysicalVolumeEnum.hasMoreElements()) {
            linuxPartitionToPhysicalVolume = (LinuxPartitionToPhysicalVolume) linuxPartitionToPhysicalVolumeEnum.nextElement();
            linuxPartitionToPhysicalVolume.writeXml(xmlParser);
        }
        LinuxFileSystemToLogicalVolume linuxFileSystemToLogicalVolume = null;
        Enumeration linuxFileSystemToLogicalVolumeEnum = m_vLinuxFileSystemToLogicalVolume.elements();
        while (linuxFileSystemToLogicalVolumeEnum.hasMoreElements()) {
            linuxFileSystemToLogicalVolume = (LinuxFileSystemToLogicalVolume) linuxFileSystemToLogicalVolumeEnum.nextElement();
            linuxFileSystemToLogicalVolume.writeXml(xmlParser);
        }
        LinuxFileSystemToMultiDevice linuxFileSystemToMultiDevice = null;
        Enumeration linuxFileSystemToMultiDeviceEnum = m_vLinuxFileSystemToMultiDevice.elements();
        while (linuxFileSystemToMultiDeviceEnum.hasMoreElements()) {
            linuxFileSystemToMultiDevice = (LinuxFileSystemToMultiDevice) linuxFileSystemToMultiDeviceEnum.nextElement();
            linuxFileSystemToMultiDevice.writeXml(xmlParser);
        }
        LinuxFileSystemToPartition linuxFileSystemToPartition = null;
        Enumeration linuxFileSystemToPartitionEnum = m_vLinuxFileSystemToPartition.elements();
        while (linuxFileSystemToPartitionEnum.hasMoreElements()) {
            linuxFileSystemToPartition = (LinuxFileSystemToPartition) linuxFileSystemToPartitionEnum.nextElement();
            linuxFileSystemToPartition.writeXml(xmlParser);
        }
        LinuxMultiDeviceToPhysicalVolume linuxMultiDeviceToPhysicalVolume = null;
        Enumeration linuxMultiDeviceToPhysicalVolumeEnum = m_vLinuxMultiDeviceToPhysicalVolume.elements();
        while (linuxMultiDeviceToPhysicalVolumeEnum.hasMoreElements()) {
            linuxMultiDeviceToPhysicalVolume = (LinuxMultiDeviceToPhysicalVolume) linuxMultiDeviceToPhysicalVolumeEnum.nextElement();
            linuxMultiDeviceToPhysicalVolume.writeXml(xmlParser);
        }
        LinuxDiskToPhysicalVolume linuxDiskToPhysicalVolume = null;
        Enumeration linuxDiskToPhysicalVolumeEnum = m_vLinuxDiskToPhysicalVolume.elements();
        while (linuxDiskToPhysicalVolumeEnum.hasMoreElements()) {
            linuxDiskToPhysicalVolume = (LinuxDiskToPhysicalVolume) linuxDiskToPhysicalVolumeEnum.nextElement();
            linuxDiskToPhysicalVolume.writeXml(xmlParser);
        }
        LinuxScsiDriver linuxScsiDriver = null;
        Enumeration linuxScsiDriverEnum = m_vLinuxScsiDriver.elements();
        while (linuxScsiDriverEnum.hasMoreElements()) {
            linuxScsiDriver = (LinuxScsiDriver) linuxScsiDriverEnum.nextElement();
            linuxScsiDriver.writeXml(xmlParser);
        }
        LinuxBootLoader linuxBootLoader = null;
        Enumeration linuxBootLoaderEnum = m_vLinuxBootLoader.elements();
        while (linuxBootLoaderEnum.hasMoreElements()) {
            linuxBootLoader = (LinuxBootLoader) linuxBootLoaderEnum.nextElement();
            linuxBootLoader.writeXml(xmlParser);
        }
        LinuxBootLoaderToDisk linuxBootLoaderToDisk = null;
        Enumeration linuxBootLoaderToDiskEnum = m_vLinuxBootLoaderToDisk.elements();
        while (linuxBootLoaderToDiskEnum.hasMoreElements()) {
            linuxBootLoaderToDisk = (LinuxBootLoaderToDisk) linuxBootLoaderToDiskEnum.nextElement();
            linuxBootLoaderToDisk.writeXml(xmlParser);
        }
        LinuxBootLoaderToPartition linuxBootLoaderToPartition = null;
        Enumeration linuxBootLoaderToPartitionEnum = m_vLinuxBootLoaderToPartition.elements();
        while (linuxBootLoaderToPartitionEnum.hasMoreElements()) {
            linuxBootLoaderToPartition = (LinuxBootLoaderToPartition) linuxBootLoaderToPartitionEnum.nextElement();
            linuxBootLoaderToPartition.writeXml(xmlParser);
        }
        Subvolume subvolume = null;
        Enumeration subvolumeEnum = m_vSubvolume.elements();
        while (subvolumeEnum.hasMoreElements()) {
            subvolume = (Subvolume) subvolumeEnum.nextElement();
            subvolume.writeXml(xmlParser);
        }
        SubvolumeMountPoint subvolumeMountPoint = null;
        Enumeration subvolumeMountPointEnum = m_vSubvolumeMountPoint.elements();
        while (subvolumeMountPointEnum.hasMoreElements()) {
            subvolumeMountPoint = (SubvolumeMountPoint) subvolumeMountPointEnum.nextElement();
            subvolumeMountPoint.writeXml(xmlParser);
        }
        QuotaGroup quotaGroup = null;
        Enumeration quotaGroupEnum = m_vQuotaGroup.elements();
        while (quotaGroupEnum.hasMoreElements()) {
            quotaGroup = (QuotaGroup) quotaGroupEnum.nextElement();
            quotaGroup.writeXml(xmlParser);
        }
        VxvmHpuxDiskAccess vxvmHpuxDiskAccess = null;
        Enumeration vxvmHpuxDiskAccessEnum = m_vVxvmHpuxDiskAccess.elements();
        while (vxvmHpuxDiskAccessEnum.hasMoreElements()) {
            vxvmHpuxDiskAccess = (VxvmHpuxDiskAccess) vxvmHpuxDiskAccessEnum.nextElement();
            vxvmHpuxDiskAccess.writeXml(xmlParser);
        }
        VxvmAixDiskAccess vxvmAixDiskAccess = null;
        Enumeration vxvmAixDiskAccessEnum = m_vVxvmAixDiskAccess.elements();
        while (vxvmAixDiskAccessEnum.hasMoreElements()) {
            vxvmAixDiskAccess = (VxvmAixDiskAccess) vxvmAixDiskAccessEnum.nextElement();
            vxvmAixDiskAccess.writeXml(xmlParser);
        }
        VxvmSolarisDiskAccess vxvmSolarisDiskAccess = null;
        Enumeration vxvmSolarisDiskAccessEnum = m_vVxvmSolarisDiskAccess.elements();
        while (vxvmSolarisDiskAccessEnum.hasMoreElements()) {
            vxvmSolarisDiskAccess = (VxvmSolarisDiskAccess) vxvmSolarisDiskAccessEnum.nextElement();
            vxvmSolarisDiskAccess.writeXml(xmlParser);
        }
        VxvmSolarisSliceAccess vxvmSolarisSliceAccess = null;
        Enumeration vxvmSolarisSliceAccessEnum = m_vVxvmSolarisSliceAccess.elements();
        while (vxvmSolarisSliceAccessEnum.hasMoreElements()) {
            vxvmSolarisSliceAccess = (VxvmSolarisSliceAccess) vxvmSolarisSliceAccessEnum.nextElement();
            vxvmSolarisSliceAccess.writeXml(xmlParser);
        }
        SvmHotSpareUsage svmHotSpareUsage = null;
        Enumeration svmHotSpareUsageEnum = m_vSvmHotSpareUsage.elements();
        while (svmHotSpareUsageEnum.hasMoreElements()) {
            svmHotSpareUsage = (SvmHotSpareUsage) svmHotSpareUsageEnum.nextElement();
            svmHotSpareUsage.writeXml(xmlParser);
        }
        SvmHost svmHost = null;
        Enumeration svmHostEnum = m_vSvmHost.elements();
        while (svmHostEnum.hasMoreElements()) {
            svmHost = (SvmHost) svmHostEnum.nextElement();
            svmHost.writeXml(xmlParser);
        }
        QueryRequest queryRequest = null;
        Enumeration queryRequestEnum = m_vQueryRequest.elements();
        while (queryRequestEnum.hasMoreElements()) {
            queryRequest = (QueryRequest) queryRequestEnum.nextElement();
            queryRequest.writeXml(xmlParser);
        }
        TransactionRequest transactionRequest = null;
        Enumeration transactionRequestEnum = m_vTransactionRequest.elements();
        while (transactionRequestEnum.hasMoreElements()) {
            transactionRequest = (TransactionRequest) transactionRequestEnum.nextElement();
            transactionRequest.writeXml(xmlParser);
        }
        BinaryFileBlock binaryFileBlock = null;
        Enumeration binaryFileBlockEnum = m_vBinaryFileBlock.elements();
        while (binaryFileBlockEnum.hasMoreElements()) {
            binaryFileBlock = (BinaryFileBlock) binaryFileBlockEnum.nextElement();
            binaryFileBlock.writeXml(xmlParser);
        }
        OverRide overRide = null;
        Enumeration overRideEnum = m_vOverRide.elements();
        while (overRideEnum.hasMoreElements()) {
            overRide = (OverRide) overRideEnum.nextElement();
            overRide.writeXml(xmlParser);
        }
        EventLog eventLog = null;
        Enumeration eventLogEnum = m_vEventLog.elements();
        while (eventLogEnum.hasMoreElements()) {
            eventLog = (EventLog) eventLogEnum.nextElement();
            eventLog.writeXml(xmlParser);
        }
        NbuVersionSupport nbuVersionSupport = null;
        Enumeration nbuVersionSupportEnum = m_vNbuVersionSupport.elements();
        while (nbuVersionSupportEnum.hasMoreElements()) {
            nbuVersionSupport = (NbuVersionSupport) nbuVersionSupportEnum.nextElement();
            nbuVersionSupport.writeXml(xmlParser);
        }
        ErrorResponse errorResponse = null;
        Enumeration errorResponseEnum = m_vErrorResponse.elements();
        while (errorResponseEnum.hasMoreElements()) {
            errorResponse = (ErrorResponse) errorResponseEnum.nextElement();
            errorResponse.writeXml(xmlParser);
        }
        // ErrorResponseArgument is written right after ErrorResponse.
        ErrorResponseArgument errorResponseArgument = null;
        Enumeration errorResponseArgumentEnum = m_vErrorResponseArgument.elements();
        while (errorResponseArgumentEnum.hasMoreElements()) {
            errorResponseArgument = (ErrorResponseArgument) errorResponseArgumentEnum.nextElement();
            errorResponseArgument.writeXml(xmlParser);
        }
        SolarisZone solarisZone = null;
        Enumeration solarisZoneEnum = m_vSolarisZone.elements();
        while (solarisZoneEnum.hasMoreElements()) {
            solarisZone = (SolarisZone) solarisZoneEnum.nextElement();
            solarisZone.writeXml(xmlParser);
        }
        SolarisZoneDevice solarisZoneDevice = null;
        Enumeration solarisZoneDeviceEnum = m_vSolarisZoneDevice.elements();
        while (solarisZoneDeviceEnum.hasMoreElements()) {
            solarisZoneDevice = (SolarisZoneDevice) solarisZoneDeviceEnum.nextElement();
            solarisZoneDevice.writeXml(xmlParser);
        }
        SolarisZoneFileSystem solarisZoneFileSystem = null;
        Enumeration solarisZoneFileSystemEnum = m_vSolarisZoneFileSystem.elements();
        while (solarisZoneFileSystemEnum.hasMoreElements()) {
            solarisZoneFileSystem = (SolarisZoneFileSystem) solarisZoneFileSystemEnum.nextElement();
            solarisZoneFileSystem.writeXml(xmlParser);
        }
        SolarisZoneNetwork solarisZoneNetwork = null;
        Enumeration solarisZoneNetworkEnum = m_vSolarisZoneNetwork.elements();
        while (solarisZoneNetworkEnum.hasMoreElements()) {
            solarisZoneNetwork = (SolarisZoneNetwork) solarisZoneNetworkEnum.nextElement();
            solarisZoneNetwork.writeXml(xmlParser);
        }
        // The SolarisZone pairing types come after SolarisZoneDevice and SolarisZoneFileSystem.
        // They also come after the slice, SVM volume and VxVM volume types they name, all of which
        // appear earlier.
        SolarisZoneDeviceToSolarisSlice solarisZoneDeviceToSolarisSlice = null;
        Enumeration solarisZoneDeviceToSolarisSliceEnum = m_vSolarisZoneDeviceToSolarisSlice.elements();
        while (solarisZoneDeviceToSolarisSliceEnum.hasMoreElements()) {
            solarisZoneDeviceToSolarisSlice = (SolarisZoneDeviceToSolarisSlice) solarisZoneDeviceToSolarisSliceEnum.nextElement();
            solarisZoneDeviceToSolarisSlice.writeXml(xmlParser);
        }
        SolarisZoneDeviceToSvmVolume solarisZoneDeviceToSvmVolume = null;
        Enumeration solarisZoneDeviceToSvmVolumeEnum = m_vSolarisZoneDeviceToSvmVolume.elements();
        while (solarisZoneDeviceToSvmVolumeEnum.hasMoreElements()) {
            solarisZoneDeviceToSvmVolume = (SolarisZoneDeviceToSvmVolume) solarisZoneDeviceToSvmVolumeEnum.nextElement();
            solarisZoneDeviceToSvmVolume.writeXml(xmlParser);
        }
        SolarisZoneDeviceToVxvmVolume solarisZoneDeviceToVxvmVolume = null;
        Enumeration solarisZoneDeviceToVxvmVolumeEnum = m_vSolarisZoneDeviceToVxvmVolume.elements();
        while (solarisZoneDeviceToVxvmVolumeEnum.hasMoreElements()) {
            solarisZoneDeviceToVxvmVolume = (SolarisZoneDeviceToVxvmVolume) solarisZoneDeviceToVxvmVolumeEnum.nextElement();
            solarisZoneDeviceToVxvmVolume.writeXml(xmlParser);
        }
        SolarisZoneFileSystemToSolarisSlice solarisZoneFileSystemToSolarisSlice = null;
        Enumeration solarisZoneFileSystemToSolarisSliceEnum = m_vSolarisZoneFileSystemToSolarisSlice.elements();
        while (solarisZoneFileSystemToSolarisSliceEnum.hasMoreElements()) {
            solarisZoneFileSystemToSolarisSlice = (SolarisZoneFileSystemToSolarisSlice) solarisZoneFileSystemToSolarisSliceEnum.nextElement();
            solarisZoneFileSystemToSolarisSlice.writeXml(xmlParser);
        }
        SolarisZoneFileSystemToSvmVolume solarisZoneFileSystemToSvmVolume = null;
        Enumeration solarisZoneFileSystemToSvmVolumeEnum = m_vSolarisZoneFileSystemToSvmVolume.elements();
        while (solarisZoneFileSystemToSvmVolumeEnum.hasMoreElements()) {
            solarisZoneFileSystemToSvmVolume = (SolarisZoneFileSystemToSvmVolume) solarisZoneFileSystemToSvmVolumeEnum.nextElement();
            solarisZoneFileSystemToSvmVolume.writeXml(xmlParser);
        }
        SolarisZoneFileSystemToVxvmVolume solarisZoneFileSystemToVxvmVolume = null;
        Enumeration solarisZoneFileSystemToVxvmVolumeEnum = m_vSolarisZoneFileSystemToVxvmVolume.elements();
        while (solarisZoneFileSystemToVxvmVolumeEnum.hasMoreElements()) {
            solarisZoneFileSystemToVxvmVolume = (SolarisZoneFileSystemToVxvmVolume) solarisZoneFileSystemToVxvmVolumeEnum.nextElement();
            solarisZoneFileSystemToVxvmVolume.writeXml(xmlParser);
        }
        VxvmDiskGroupTag vxvmDiskGroupTag = null;
        Enumeration vxvmDiskGroupTagEnum = m_vVxvmDiskGroupTag.elements();
        while (vxvmDiskGroupTagEnum.hasMoreElements()) {
            vxvmDiskGroupTag = (VxvmDiskGroupTag) vxvmDiskGroupTagEnum.nextElement();
            vxvmDiskGroupTag.writeXml(xmlParser);
        }
        VxvmDiskTag vxvmDiskTag = null;
        Enumeration vxvmDiskTagEnum = m_vVxvmDiskTag.elements();
        while (vxvmDiskTagEnum.hasMoreElements()) {
            vxvmDiskTag = (VxvmDiskTag) vxvmDiskTagEnum.nextElement();
            vxvmDiskTag.writeXml(xmlParser);
        }
        SolarisNativeDisk solarisNativeDisk = null;
        Enumeration solarisNativeDiskEnum = m_vSolarisNativeDisk.elements();
        while (solarisNativeDiskEnum.hasMoreElements()) {
            solarisNativeDisk = (SolarisNativeDisk) solarisNativeDiskEnum.nextElement();
            solarisNativeDisk.writeXml(xmlParser);
        }
        SolarisNativePartition solarisNativePartition = null;
        Enumeration solarisNativePartitionEnum = m_vSolarisNativePartition.elements();
        while (solarisNativePartitionEnum.hasMoreElements()) {
            solarisNativePartition = (SolarisNativePartition) solarisNativePartitionEnum.nextElement();
            solarisNativePartition.writeXml(xmlParser);
        }
        ZfsStoragePool zfsStoragePool = null;
        Enumeration zfsStoragePoolEnum = m_vZfsStoragePool.elements();
        while (zfsStoragePoolEnum.hasMoreElements()) {
            zfsStoragePool = (ZfsStoragePool) zfsStoragePoolEnum.nextElement();
            zfsStoragePool.writeXml(xmlParser);
        }
        ZfsDeviceToStoragePool zfsDeviceToStoragePool = null;
        Enumeration zfsDeviceToStoragePoolEnum = m_vZfsDeviceToStoragePool.elements();
        while (zfsDeviceToStoragePoolEnum.hasMoreElements()) {
            zfsDeviceToStoragePool = (ZfsDeviceToStoragePool) zfsDeviceToStoragePoolEnum.nextElement();
            zfsDeviceToStoragePool.writeXml(xmlParser);
        }
        ZfsStoragePoolDevice zfsStoragePoolDevice = null;
        Enumeration zfsStoragePoolDeviceEnum = m_vZfsStoragePoolDevice.elements();
        while (zfsStoragePoolDeviceEnum.hasMoreElements()) {
            zfsStoragePoolDevice = (ZfsStoragePoolDevice) zfsStoragePoolDeviceEnum.nextElement();
            zfsStoragePoolDevice.writeXml(xmlParser);
        }
        // ZfsStoragePoolDeviceToSolarisDisk and ZfsStoragePoolDeviceToSolarisSlice come after
        // ZfsStoragePoolDevice, SolarisDisk and SolarisSlice.
        ZfsStoragePoolDeviceToSolarisDisk zfsStoragePoolDeviceToSolarisDisk = null;
        Enumeration zfsStoragePoolDeviceToSolarisDiskEnum = m_vZfsStoragePoolDeviceToSolarisDisk.elements();
        while (zfsStoragePoolDeviceToSolarisDiskEnum.hasMoreElements()) {
            zfsStoragePoolDeviceToSolarisDisk = (ZfsStoragePoolDeviceToSolarisDisk) zfsStoragePoolDeviceToSolarisDiskEnum.nextElement();
            zfsStoragePoolDeviceToSolarisDisk.writeXml(xmlParser);
        }
        ZfsStoragePoolDeviceToSolarisSlice zfsStoragePoolDeviceToSolarisSlice = null;
        Enumeration zfsStoragePoolDeviceToSolarisSliceEnum = m_vZfsStoragePoolDeviceToSolarisSlice.elements();
        while (zfsStoragePoolDeviceToSolarisSliceEnum.hasMoreElements()) {
            zfsStoragePoolDeviceToSolarisSlice = (ZfsStoragePoolDeviceToSolarisSlice) zfsStoragePoolDeviceToSolarisSliceEnum.nextElement();
            zfsStoragePoolDeviceToSolarisSlice.writeXml(xmlParser);
        }
        ZfsFileSystem zfsFileSystem = null;
        Enumeration zfsFileSystemEnum = m_vZfsFileSystem.elements();
        while (zfsFileSystemEnum.hasMoreElements()) {
            zfsFileSystem = (ZfsFileSystem) zfsFileSystemEnum.nextElement();
            zfsFileSystem.writeXml(xmlParser);
        }
        ZfsVolume zfsVolume = null;
        Enumeration zfsVolumeEnum = m_vZfsVolume.elements();
        while (zfsVolumeEnum.hasMoreElements()) {
            zfsVolume = (ZfsVolume) zfsVolumeEnum.nextElement();
            zfsVolume.writeXml(xmlParser);
        }
        ZfsUserProperty zfsUserProperty = null;
        Enumeration zfsUserPropertyEnum = m_vZfsUserProperty.elements();
        while (zfsUserPropertyEnum.hasMoreElements()) {
            zfsUserProperty = (ZfsUserProperty) zfsUserPropertyEnum.nextElement();
            zfsUserProperty.writeXml(xmlParser);
        }
        WindowsDNSToNetworkInterface windowsDNSToNetworkInterface = null;
        Enumeration windowsDNSToNetworkInterfaceEnum = m_vWindowsDNSToNetworkInterface.elements();
        while (windowsDNSToNetworkInterfaceEnum.hasMoreElements()) {
            windowsDNSToNetworkInterface = (WindowsDNSToNetworkInterface) windowsDNSToNetworkInterfaceEnum.nextElement();
            windowsDNSToNetworkInterface.writeXml(xmlParser);
        }
        P2VRestoreTask p2VRestoreTask = null;
        Enumeration p2VRestoreTaskEnum = m_vP2VRestoreTask.elements();
        while (p2VRestoreTaskEnum.hasMoreElements()) {
            p2VRestoreTask = (P2VRestoreTask) p2VRestoreTaskEnum.nextElement();
            p2VRestoreTask.writeXml(xmlParser);
        }
        DiskToDataStoreMap diskToDataStoreMap = null;
        Enumeration diskToDataStoreMapEnum = m_vDiskToDataStoreMap.elements();
        while (diskToDataStoreMapEnum.hasMoreElements()) {
            diskToDataStoreMap = (DiskToDataStoreMap) diskToDataStoreMapEnum.nextElement();
            diskToDataStoreMap.writeXml(xmlParser);
        }
        VmwareProfileOptions vmwareProfileOptions = null;
        Enumeration vmwareProfileOptionsEnum = m_vVmwareProfileOptions.elements();
        while (vmwareProfileOptionsEnum.hasMoreElements()) {
            vmwareProfileOptions = (VmwareProfileOptions) vmwareProfileOptionsEnum.nextElement();
            vmwareProfileOptions.writeXml(xmlParser);
        }
        // P2VRestoreTaskLog follows P2VRestoreTask, and DiskToDataStoreMapLog follows
        // DiskToDataStoreMap.
        P2VRestoreTaskLog p2VRestoreTaskLog = null;
        Enumeration p2VRestoreTaskLogEnum = m_vP2VRestoreTaskLog.elements();
        while (p2VRestoreTaskLogEnum.hasMoreElements()) {
            p2VRestoreTaskLog = (P2VRestoreTaskLog) p2VRestoreTaskLogEnum.nextElement();
            p2VRestoreTaskLog.writeXml(xmlParser);
        }
        DiskToDataStoreMapLog diskToDataStoreMapLog = null;
        Enumeration diskToDataStoreMapLogEnum = m_vDiskToDataStoreMapLog.elements();
        while (diskToDataStoreMapLogEnum.hasMoreElements()) {
            diskToDataStoreMapLog = (DiskToDataStoreMapLog) diskToDataStoreMapLogEnum.nextElement();
            diskToDataStoreMapLog.writeXml(xmlParser);
        }
        WindowsPartitionDatabase windowsPartitionDatabase = null;
        Enumeration windowsPartitionDatabaseEnum = m_vWindowsPartitionDatabase.elements();
        while (windowsPartitionDatabaseEnum.hasMoreElements()) {
            windowsPartitionDatabase = (WindowsPartitionDatabase) windowsPartitionDatabaseEnum.nextElement();
            windowsPartitionDatabase.writeXml(xmlParser);
        }
        WindowsStorageProvider windowsStorageProvider = null;
        Enumeration windowsStorageProviderEnum = m_vWindowsStorageProvider.elements();
        while (windowsStorageProviderEnum.hasMoreElements()) {
            windowsStorageProvider = (WindowsStorageProvider) windowsStorageProviderEnum.nextElement();
            windowsStorageProvider.writeXml(xmlParser);
        }
        WindowsStorageSubsystem windowsStorageSubsystem = null;
        Enumeration windowsStorageSubsystemEnum = m_vWindowsStorageSubsystem.elements();
        while (windowsStorageSubsystemEnum.hasMoreElements()) {
            windowsStorageSubsystem = (WindowsStorageSubsystem) windowsStorageSubsystemEnum.nextElement();
            windowsStorageSubsystem.writeXml(xmlParser);
        }
        WindowsStoragePool windowsStoragePool = null;
        Enumeration windowsStoragePoolEnum = m_vWindowsStoragePool.elements();
        while (windowsStoragePoolEnum.hasMoreElements()) {
            windowsStoragePool = (WindowsStoragePool) windowsStoragePoolEnum.nextElement();
            windowsStoragePool.writeXml(xmlParser);
        }
        WindowsPhysicalDisk windowsPhysicalDisk = null;
        Enumeration windowsPhysicalDiskEnum = m_vWindowsPhysicalDisk.elements();
        while (windowsPhysicalDiskEnum.hasMoreElements()) {
            windowsPhysicalDisk = (WindowsPhysicalDisk) windowsPhysicalDiskEnum.nextElement();
            windowsPhysicalDisk.writeXml(xmlParser);
        }
        // Each Windows pairing type from here on is written after both named types whenever both
        // appear in this method. For example, WindowsStoragePoolToPhysicalDisk follows
        // WindowsStoragePool and WindowsPhysicalDisk.
        WindowsStoragePoolToPhysicalDisk windowsStoragePoolToPhysicalDisk = null;
        Enumeration windowsStoragePoolToPhysicalDiskEnum = m_vWindowsStoragePoolToPhysicalDisk.elements();
        while (windowsStoragePoolToPhysicalDiskEnum.hasMoreElements()) {
            windowsStoragePoolToPhysicalDisk = (WindowsStoragePoolToPhysicalDisk) windowsStoragePoolToPhysicalDiskEnum.nextElement();
            windowsStoragePoolToPhysicalDisk.writeXml(xmlParser);
        }
        WindowsVirtualDisk windowsVirtualDisk = null;
        Enumeration windowsVirtualDiskEnum = m_vWindowsVirtualDisk.elements();
        while (windowsVirtualDiskEnum.hasMoreElements()) {
            windowsVirtualDisk = (WindowsVirtualDisk) windowsVirtualDiskEnum.nextElement();
            windowsVirtualDisk.writeXml(xmlParser);
        }
        WindowsVirtualDiskToPhysicalDisk windowsVirtualDiskToPhysicalDisk = null;
        Enumeration windowsVirtualDiskToPhysicalDiskEnum = m_vWindowsVirtualDiskToPhysicalDisk.elements();
        while (windowsVirtualDiskToPhysicalDiskEnum.hasMoreElements()) {
            windowsVirtualDiskToPhysicalDisk = (WindowsVirtualDiskToPhysicalDisk) windowsVirtualDiskToPhysicalDiskEnum.nextElement();
            windowsVirtualDiskToPhysicalDisk.writeXml(xmlParser);
        }
        WindowsPhysicalDiskToWindowsDisk windowsPhysicalDiskToWindowsDisk = null;
        Enumeration windowsPhysicalDiskToWindowsDiskEnum = m_vWindowsPhysicalDiskToWindowsDisk.elements();
        while (windowsPhysicalDiskToWindowsDiskEnum.hasMoreElements()) {
            windowsPhysicalDiskToWindowsDisk = (WindowsPhysicalDiskToWindowsDisk) windowsPhysicalDiskToWindowsDiskEnum.nextElement();
            windowsPhysicalDiskToWindowsDisk.writeXml(xmlParser);
        }
        WindowsVirtualDiskToWindowsDisk windowsVirtualDiskToWindowsDisk = null;
        Enumeration windowsVirtualDiskToWindowsDiskEnum = m_vWindowsVirtualDiskToWindowsDisk.elements();
        while (windowsVirtualDiskToWindowsDiskEnum.hasMoreElements()) {
            windowsVirtualDiskToWindowsDisk = (WindowsVirtualDiskToWindowsDisk) windowsVirtualDiskToWindowsDiskEnum.nextElement();
            windowsVirtualDiskToWindowsDisk.writeXml(xmlParser);
        }
        WindowsStorageTierTemplate windowsStorageTierTemplate = null;
        Enumeration windowsStorageTierTemplateEnum = m_vWindowsStorageTierTemplate.elements();
        while (windowsStorageTierTemplateEnum.hasMoreElements()) {
            windowsStorageTierTemplate = (WindowsStorageTierTemplate) windowsStorageTierTemplateEnum.nextElement();
            windowsStorageTierTemplate.writeXml(xmlParser);
        }
        WindowsVirtualDiskToStorageTier windowsVirtualDiskToStorageTier = null;
        Enumeration windowsVirtualDiskToStorageTierEnum = m_vWindowsVirtualDiskToStorageTier.elements();
        while (windowsVirtualDiskToStorageTierEnum.hasMoreElements()) {
            windowsVirtualDiskToStorageTier = (WindowsVirtualDiskToStorageTier) windowsVirtualDiskToStorageTierEnum.nextElement();
            windowsVirtualDiskToStorageTier.writeXml(xmlParser);
        }
        // WindowsResiliencySettings is the last record type written before the parser is flushed
        // below.
        WindowsResiliencySettings windowsResiliencySettings = null;
        Enumeration windowsResiliencySettingsEnum = m_vWindowsResiliencySettings.elements();
        while (windowsResiliencySettingsEnum.hasMoreElements()) {
            windowsResiliencySettings = (WindowsResiliencySettings) windowsResiliencySettingsEnum.nextElement();
            windowsResiliencySettings.writeXml(xmlParser);
        }
        // write() runs exactly once, after the last record block. A new record type's block must
        // go above this line to be part of the buffer returned below.
        xmlParser.write();
        return xmlParser.getBuffer();
    }
}
