/*
 * Keeps one public Vector per record type and moves the whole set to and from an XML buffer.
 * writeXml hands each element of each list, type by type in a fixed order, to one new XmlParser,
 * then calls write() and returns getBuffer(). readXml parses a buffer and picks a type from each
 * top-level child's element name. It lets a new object of that type read itself, marks it as
 * loaded and unchanged, drops any old object with the same id from the matching list, and appends
 * the new one. clearAll empties the lists, so clearAll followed by readXml reloads, while readXml
 * alone merges.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Enumeration;
import java.util.Vector;
import java.util.Iterator;
import java.util.List;
import org.jdom.Element;
// Holds the vector fields for each stored record type, the volume manager and WinPE
// flag constants, two lookup helpers, and the writeXml method that serialises each
// stored object in turn.
public class Bmr {

    /**
     * Public, mutable lists shared by writeXml, readXml and clearAll; other code adds and removes
     * records directly. Each list may hold only objects of the class its writeXml block casts to,
     * here BootServer. That cast, and the IDbId cast in getObjectById during readXml, throw
     * ClassCastException on anything else. Each list starts empty when a Bmr is constructed and
     * keeps insertion order, which writeXml carries into its output.
     */
    public Vector m_vBootServer = new Vector();
    public Vector m_vCurrentVersion = new Vector();
    public Vector m_vSupport = new Vector();
    public Vector m_vLoadFile = new Vector();
    public Vector m_vSrt = new Vector();
    public Vector m_vBi = new Vector();
    public Vector m_vConfig = new Vector();
    public Vector m_vRegistryKey = new Vector();
    /**
     * Holds objects of this package's own Package class, the one the readXml Package branch
     * creates; in this file the name does not refer to java.lang.Package.
     */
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
    /**
     * Holds objects of this package's own System class, the one created by the System branch of
     * readXml, not java.lang.System.
     */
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
     * Declared with the early lists, but writeXml, readXml and clearAll all handle it between
     * HpuxLogicalVolume and SolarisVolume. The three methods follow their own shared type order,
     * not the order in which the fields are declared.
     */
    public Vector m_vWindowsVolume = new Vector();
    /**
     * The manager constants are distinct powers of two, one bit each from 1 up to 1024, so any set
     * of them fits in one int. For example, WINDOWS_MGR | SFW_MGR is 3, and a mask m contains
     * AIX_MGR exactly when (m & AIX_MGR) != 0. All eleven together give 2047.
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
    /**
     * ZFS_MGR (bit 10, value 1024) is declared before VISTA_MGR (bit 9, value 512). Declaration
     * order has no effect; only the values matter when masks are combined or tested.
     */
    public static final int ZFS_MGR = 1024;
    public static final int VISTA_MGR = 512;
    /**
     * The WinPE constants form a second flag set, again single bits, from WINPE_16 = 1 up to
     * WINPE_100 = 16; all five together give 31. Their values overlap the manager constants:
     * WINPE_16 equals WINDOWS_MGR and WINPE_100 equals SOLARIS_MGR. A number alone therefore
     * cannot show which set it came from, so keep the two kinds of mask in separate variables.
     */
    public static final int WINPE_100 = 16;
    public static final int WINPE_50 = 8;
    public static final int WINPE_30 = 4;
    public static final int WINPE_21 = 2;
    public static final int WINPE_16 = 1;

    /**
     * Linear search by id. Returns the first element whose getId() equals id, or null when vec is
     * null, empty or has no match; if ids repeat, only the first is ever found. Example: in a list
     * holding ids 3, 9, 3, id 3 returns the element at index 0 and id 4 returns null. readXml
     * calls this once per child to find the record it is about to replace.
     */
    public static Object getObjectById(Vector vec, long id) {
        // The null guard makes a null list behave like an empty one: no loop runs and the method
        // returns null.
        if (vec != null) {
            for (int i = 0; i < vec.size(); i++) {
                // Each element is cast before its id is compared. An element that does not
                // implement IDbId throws ClassCastException when it is reached, even if a later
                // element would match. Elements after a match are never visited, so they are not
                // cast.
                IDbId obj = (IDbId) vec.get(i);
                // Ids are longs compared with ==. The value returned is the list's own element
                // reference from Vector.get, and readXml relies on that when it passes the result
                // to Vector.remove.
                if (obj.getId() == id) return obj;
            }
        }
        // Reached both for a null list and for a list without a matching id; the caller cannot
        // tell these apart from the result.
        return null;
    }

    /**
     * Linear search by name using reflection. For each element it calls a public no-argument
     * getName() and returns the first element whose result equals name; String.equals makes the
     * match case-sensitive. Returns null if nothing matches, if name is null, or if vec is empty.
     * vec must not be null: unlike getObjectById this method has no null guard, so vec.size()
     * throws NullPointerException.
     */
    public static Object getObjectByName(Vector vec, String name) {
        // The whole list is scanned until the first match, and getName is looked up again for
        // every element. The cost therefore grows with list length, and lists of different classes
        // can be searched by the same code.
        for (int i = 0; i < vec.size(); i++) {
            Object obj = vec.get(i);
            try {
                // getMethod finds only public methods, declared or inherited; the null Class[] and
                // Object[] arrays mean no parameter types and no arguments. If getName is absent,
                // not public, or throws, or if it returns something other than a String, the
                // exception is caught and the element is skipped. The search then goes on instead
                // of failing.
                String retVal = (String) obj.getClass().getMethod("getName", (Class[]) null).invoke(obj, (Object[]) null);
                // The call is retVal.equals(name), not the reverse, so a getName that returns null
                // throws NullPointerException here; the catch turns that into a skip. A null name
                // never matches, because equals(null) is false. Example: searching elements named
                // "a", null, "b" for "b" skips the second element and returns the third.
                if (retVal.equals(name)) {
                    return obj;
                }
            } catch (Exception e) {}
        }
        // Returned after a full scan with no match, including when every element was skipped
        // because its getName call failed.
        return null;
    }

    /**
     * Serialises the whole in-memory set in one pass. A new XmlParser is made for each call, so
     * the output never carries records from an earlier call. The 229 blocks below each walk one
     * list and pass every element to its own writeXml with the shared parser, so the lists alone
     * decide which records are written and in what order. An empty list contributes nothing. An
     * exception from any cast or record stops the method, and no buffer is returned.
     */
    public byte[] writeXml() {
        // The single accumulator for this call; every record writes into it, and it is read back
        // only after the last block.
        XmlParser xmlParser = new XmlParser();
        BootServer bootServer = null;
        // elements() steps through the Vector from index 0, so records are handed over in list
        // order; an empty list makes no calls. As block 1 of 229, BootServer records reach the
        // parser before any other type.
        Enumeration bootServerEnum = m_vBootServer.elements();
        while (bootServerEnum.hasMoreElements()) {
            // This cast is what ties m_vBootServer to BootServer. One foreign object in any list
            // makes that list's block throw ClassCastException, which ends writeXml before write()
            // runs. The caller then gets the exception and no buffer at all, not partial output.
            bootServer = (BootServer) bootServerEnum.nextElement();
            // What a record puts into the parser is decided by its own writeXml; this method only
            // decides which records are written and their order.
            bootServer.writeXml(xmlParser);
        }
        CurrentVersion currentVersion = null;
        // Block 2. Blocks run strictly one after another, so every CurrentVersion record is passed
        // to the parser after the last BootServer record.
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
        Package pkg = null;
        // Named pkg because package is a Java keyword. Package here resolves to this package's own
        // class, which hides java.lang.Package throughout the file, as System does further down.
        Enumeration pkgEnum = m_vPackage.elements();
        while (pkgEnum.hasMoreElements()) {
            pkg = (Package) pkgEnum.nextElement();
            pkg.writeXml(xmlParser);
        }
        PackageWinPeCompatibility packageWinPeCompatibility = null;
        // Blocks 10 and 11 follow Package (block 9). Moving a block changes only where that type's
        // records sit in the buffer: readXml chooses a list by element name, not by position.
        // Within one type, though, the order of records is kept.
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
        // Block 12. The lists are independent, so an exception in one block leaves earlier blocks'
        // calls already made on a parser whose buffer is never returned.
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
        System system = null;
        // The cast is to this package's System class; the hiding of java.lang.System explained in
        // readXml's last branch applies in this method too.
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
        // Blocks 26 to 29 alternate task and log lists: DiscoverTask, DiscoverTaskLog,
        // RestoreTask, RestoreTaskLog. Each log list is written directly after the task list its
        // name extends.
        Enumeration discoverTaskEnum = m_vDiscoverTask.elements();
        while (discoverTaskEnum.hasMoreElements()) {
            discoverTask = (DiscoverTask) discoverTaskEnum.nextElement();
            discoverTask.writeXml(xmlParser);
        }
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
        // RestoreOptions (block 30) comes before DiscoverOptions (block 31), the reverse of the
        // task order just above; only buffer position depends on this.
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
        // Blocks 36 to 42 cover NetworkInterface and NetworkIdentity, the two automation lists,
        // then Gateway, HostList and DomainSearchList. m_vNetwork itself is written much earlier,
        // at block 13.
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
        // Blocks 43 to 48: Cluster, then ClusterNode, ClusterGroup and ClusterResource, then the
        // SharedIpAddress and SharedDevice lists.
        Enumeration clusterEnum = m_vCluster.elements();
        while (clusterEnum.hasMoreElements()) {
            cluster = (Cluster) clusterEnum.nextElement();
            cluster.writeXml(xmlParser);
        }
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
        // Blocks 49 to 55 run from FileContent to DosFile. Each record is passed whole to its own
        // writeXml; nothing here splits records or limits their size, so one large record is one
        // call.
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
        // Blocks 56 to 59 pair a config list with an Srt list twice: ConfigKey then SrtKey, and
        // PnpInfo then SrtPnpInfo.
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
        // Device lists, blocks 60 to 63. The two lists whose names join two types,
        // PackageToDeviceIds (62) and WindowsDeviceToDeviceIds (63), come after every list they
        // name: Package (9), WindowsDevice (60) and DeviceIds (61).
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
        // VolumeSet is block 65. The group lists follow at 66 to 82: eight group lists from
        // AixVolumeGroup to SvmDiskSet, then SvmHotSparePool, then eight Shared lists.
        Enumeration volumeSetEnum = m_vVolumeSet.elements();
        while (volumeSetEnum.hasMoreElements()) {
            volumeSet = (VolumeSet) volumeSetEnum.nextElement();
            volumeSet.writeXml(xmlParser);
        }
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
        // The Shared group lists, blocks 75 to 82, repeat the group types with a Shared prefix in
        // their own order: Linux, Aix, Hpux, Vxvm, Sfw, Svm, Windows, then Solaris.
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
        // Block 82 is the first to read a list declared below this method. Instance field
        // initialisers all run while a Bmr is being constructed, before any method can be called,
        // so the list already exists, empty or filled, when writeXml reaches it.
        Enumeration sharedSolarisDiskGroupEnum = m_vSharedSolarisDiskGroup.elements();
        while (sharedSolarisDiskGroupEnum.hasMoreElements()) {
            sharedSolarisDiskGroup = (SharedSolarisDiskGroup) sharedSolarisDiskGroupEnum.nextElement();
            sharedSolarisDiskGroup.writeXml(xmlParser);
        }
        LinuxLogicalVolume linuxLogicalVolume = null;
        // Blocks 83 to 98: the Linux, Aix and Hpux logical volumes, then WindowsVolume, then the
        // Solaris, Vxvm, Sfw and Svm volumes, and then the same eight again as Shared lists.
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
        // The Shared volume lists, blocks 91 to 98, keep the order of the eight unshared volume
        // lists just above, type for type.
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
        LinuxFileSystem linuxFileSystem = null;
        // File system lists, blocks 99 to 106, run Linux, Aix, Hpux, Windows, Solaris, Vxvm, Sfw,
        // Svm. The mount point lists (107 to 114) and shared mount lists (115 to 122) that follow
        // swap Windows and Solaris.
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
        // Mount point lists, blocks 107 to 114. Each comes after the file system list of the same
        // prefix, written 8 blocks earlier.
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
        // Shared mount lists, blocks 115 to 122, in the same prefix order as the mount point lists
        // before them.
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
        AixPhysicalVolume aixPhysicalVolume = null;
        // Disk lists, blocks 123 to 139: nine lists from AixPhysicalVolume to SvmDisk, including
        // HpuxPhysicalVolumePartition at 126, then eight Shared lists from SharedLinuxDisk to
        // SharedSvmDisk.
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
        // The Shared disk lists, blocks 132 to 139, take their prefixes in the order Linux, Aix,
        // Hpux, Windows, Solaris, Vxvm, Sfw, Svm.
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
        AixPlex aixPlex = null;
        // Plex lists, blocks 140 to 146, in the order Aix, Hpux, Solaris, Windows, Svm, Sfw, Vxvm.
        // Svm comes before Sfw here, unlike most lists above.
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
        // Blocks 147 to 154: AixSubDisk, HpuxSubDisk, SolarisSlice, WindowsRegion, SfwSubDisk,
        // VxvmSubDisk, SvmSoftPartition and SvmSubDisk. SolarisSwap follows alone at 155.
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
        // LinuxPartition (156), LinuxMultiDevice (157), LinuxPhysicalVolume (158) and
        // LinuxLogicalExtent (159) are all written before the eight Linux pairing lists at 160 to
        // 167.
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
        LinuxPartitionToMultiDevice linuxPartitionToMultiDevice = null;
        // Each list in blocks 160 to 167 is written after both lists whose names it joins. For
        // example, LinuxFileSystemToLogicalVolume (163) follows LinuxFileSystem (99) and
        // LinuxLogicalVolume (83). A new pairing list placed after both of its ends keeps that
        // pattern.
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
        // LinuxScsiDriver is block 168. LinuxBootLoader (169) is written ahead of its two pairing
        // lists, LinuxBootLoaderToDisk (170) and LinuxBootLoaderToPartition (171).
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
        // Subvolume, SubvolumeMountPoint and QuotaGroup, blocks 172 to 174, sit between the boot
        // loader lists and the Vxvm access lists.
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
        // Blocks 175 to 178 are the four Vxvm access lists: Hpux disk, Aix disk and Solaris disk
        // access, then Solaris slice access. SvmHotSpareUsage (179) and SvmHost (180) follow.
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
        // Blocks 181 to 183 write the three lists declared under the binary file heading:
        // QueryRequest, TransactionRequest and BinaryFileBlock. They go through the same
        // per-record call as every other list.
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
        // Blocks 184 to 188 write the lists declared under the utility heading, from OverRide to
        // ErrorResponseArgument. ErrorResponseArgument (188) comes directly after ErrorResponse
        // (187).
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
        ErrorResponseArgument errorResponseArgument = null;
        Enumeration errorResponseArgumentEnum = m_vErrorResponseArgument.elements();
        while (errorResponseArgumentEnum.hasMoreElements()) {
            errorResponseArgument = (ErrorResponseArgument) errorResponseArgumentEnum.nextElement();
            errorResponseArgument.writeXml(xmlParser);
        }
        SolarisZone solarisZone = null;
        // Solaris zone lists, blocks 189 to 198: the zone, device, file system and network lists,
        // then six pairing lists. Each pairing list follows both lists its name joins; for
        // example, SolarisZoneFileSystemToSvmVolume (197) follows SolarisZoneFileSystem (191) and
        // SvmVolume (90).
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
        // Blocks 199 and 200: the Vxvm disk group tags, then the disk tags.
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
        // Blocks 201 and 202: SolarisNativeDisk, then SolarisNativePartition.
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
        // ZFS lists, blocks 203 to 210. ZfsStoragePool comes first.
        // ZfsStoragePoolDeviceToSolarisDisk (206) and ZfsStoragePoolDeviceToSolarisSlice (207)
        // follow ZfsStoragePoolDevice (205), SolarisDisk (127) and SolarisSlice (149). File
        // systems, volumes and user properties come last.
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
        // Block 211. WindowsDNSToNetworkInterface is written long after NetworkInterface, which is
        // block 36.
        Enumeration windowsDNSToNetworkInterfaceEnum = m_vWindowsDNSToNetworkInterface.elements();
        while (windowsDNSToNetworkInterfaceEnum.hasMoreElements()) {
            windowsDNSToNetworkInterface = (WindowsDNSToNetworkInterface) windowsDNSToNetworkInterfaceEnum.nextElement();
            windowsDNSToNetworkInterface.writeXml(xmlParser);
        }
        P2VRestoreTask p2VRestoreTask = null;
        // Blocks 212 to 216: P2VRestoreTask, DiskToDataStoreMap and VmwareProfileOptions, then the
        // two log lists, P2VRestoreTaskLog (215) and DiskToDataStoreMapLog (216), each after the
        // list its name extends.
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
        // WindowsPartitionDatabase, block 217, stands alone before the Windows storage lists.
        Enumeration windowsPartitionDatabaseEnum = m_vWindowsPartitionDatabase.elements();
        while (windowsPartitionDatabaseEnum.hasMoreElements()) {
            windowsPartitionDatabase = (WindowsPartitionDatabase) windowsPartitionDatabaseEnum.nextElement();
            windowsPartitionDatabase.writeXml(xmlParser);
        }
        WindowsStorageProvider windowsStorageProvider = null;
        // Windows storage lists, blocks 218 to 229. Each of the five pairing lists follows both
        // lists it joins: StoragePoolToPhysicalDisk (222) after StoragePool (220) and PhysicalDisk
        // (221), and VirtualDiskToPhysicalDisk at 224. PhysicalDiskToWindowsDisk (225) also
        // follows WindowsDisk (128). VirtualDiskToWindowsDisk is at 226, and
        // VirtualDiskToStorageTier (228) follows StorageTierTemplate (227).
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
        WindowsResiliencySettings windowsResiliencySettings = null;
        // Block 229, the last one. A list added to Bmr is never serialised unless a matching block
        // is added before the write() call below.
        Enumeration windowsResiliencySettingsEnum = m_vWindowsResiliencySettings.elements();
        while (windowsResiliencySettingsEnum.hasMoreElements()) {
            windowsResiliencySettings = (WindowsResiliencySettings) windowsResiliencySettingsEnum.nextElement();
            windowsResiliencySettings.writeXml(xmlParser);
        }
        // write() runs once, after all 229 blocks have handed over their records; nothing is added
        // to the parser afterwards, and the buffer is read only after this call.
        xmlParser.write();
        // The bytes come from the parser created at the start of this call; this method leaves
        // every list exactly as it found it.
        return xmlParser.getBuffer();
    }
	/**
	 * Declared after writeXml, yet writeXml reads it. Field initialisers run at construction,
	 * before any method, so position in the file does not matter. These later fields use
	 * Vector<Object> initialisers while the earlier ones use raw Vector, but every field is typed
	 * as raw Vector. All of them hold records the same way and pass through the same casts.
	 */
	public Vector m_vSharedSolarisDiskGroup = new Vector<Object>();
	public Vector m_vLinuxLogicalVolume = new Vector<Object>();
	public Vector m_vAixLogicalVolume = new Vector<Object>();
	public Vector m_vHpuxLogicalVolume = new Vector<Object>();
	public Vector m_vSolarisVolume = new Vector<Object>();
	public Vector m_vVxvmVolume = new Vector<Object>();
	public Vector m_vSfwVolume = new Vector<Object>();
	public Vector m_vSvmVolume = new Vector<Object>();
	public Vector m_vSharedLinuxLogicalVolume = new Vector<Object>();
	public Vector m_vSharedAixLogicalVolume = new Vector<Object>();
	public Vector m_vSharedHpuxLogicalVolume = new Vector<Object>();
	public Vector m_vSharedWindowsVolume = new Vector<Object>();
	public Vector m_vSharedSolarisVolume = new Vector<Object>();
	public Vector m_vSharedVxvmVolume = new Vector<Object>();
	public Vector m_vSharedSfwVolume = new Vector<Object>();
	public Vector m_vSharedSvmVolume = new Vector<Object>();
	public Vector m_vLinuxFileSystem = new Vector<Object>();
	public Vector m_vAixFileSystem = new Vector<Object>();
	public Vector m_vHpuxFileSystem = new Vector<Object>();
	public Vector m_vWindowsFileSystem = new Vector<Object>();
	public Vector m_vSolarisFileSystem = new Vector<Object>();
	public Vector m_vVxvmFileSystem = new Vector<Object>();
	public Vector m_vSfwFileSystem = new Vector<Object>();
	public Vector m_vSvmFileSystem = new Vector<Object>();
	public Vector m_vLinuxMountPoint = new Vector<Object>();
	public Vector m_vAixMountPoint = new Vector<Object>();
	public Vector m_vHpuxMountPoint = new Vector<Object>();
	public Vector m_vSolarisMountPoint = new Vector<Object>();
	public Vector m_vWindowsMountPoint = new Vector<Object>();
	public Vector m_vVxvmMountPoint = new Vector<Object>();
	public Vector m_vSfwMountPoint = new Vector<Object>();
	public Vector m_vSvmMountPoint = new Vector<Object>();
	public Vector m_vLinuxSharedMount = new Vector<Object>();
	public Vector m_vAixSharedMount = new Vector<Object>();
	public Vector m_vHpuxSharedMount = new Vector<Object>();
	public Vector m_vSolarisSharedMount = new Vector<Object>();
	public Vector m_vWindowsSharedMount = new Vector<Object>();
	public Vector m_vVxvmSharedMount = new Vector<Object>();
	public Vector m_vSfwSharedMount = new Vector<Object>();
	public Vector m_vSvmSharedMount = new Vector<Object>();
	public Vector m_vAixPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxDisk = new Vector<Object>();
	public Vector m_vHpuxPhysicalVolume = new Vector<Object>();
	public Vector m_vHpuxPhysicalVolumePartition = new Vector<Object>();
	public Vector m_vSolarisDisk = new Vector<Object>();
	public Vector m_vWindowsDisk = new Vector<Object>();
	public Vector m_vVxvmDisk = new Vector<Object>();
	public Vector m_vSfwDisk = new Vector<Object>();
	public Vector m_vSvmDisk = new Vector<Object>();
	public Vector m_vSharedLinuxDisk = new Vector<Object>();
	public Vector m_vSharedAixPhysicalVolume = new Vector<Object>();
	public Vector m_vSharedHpuxPhysicalVolume = new Vector<Object>();
	public Vector m_vSharedWindowsDisk = new Vector<Object>();
	public Vector m_vSharedSolarisDisk = new Vector<Object>();
	public Vector m_vSharedVxvmDisk = new Vector<Object>();
	public Vector m_vSharedSfwDisk = new Vector<Object>();
	public Vector m_vSharedSvmDisk = new Vector<Object>();
	public Vector m_vAixPlex = new Vector<Object>();
	public Vector m_vHpuxPlex = new Vector<Object>();
	public Vector m_vSolarisPlex = new Vector<Object>();
	public Vector m_vWindowsPlex = new Vector<Object>();
	public Vector m_vSvmPlex = new Vector<Object>();
	public Vector m_vSfwPlex = new Vector<Object>();
	public Vector m_vVxvmPlex = new Vector<Object>();
	public Vector m_vAixSubDisk = new Vector<Object>();
	public Vector m_vHpuxSubDisk = new Vector<Object>();
	public Vector m_vSolarisSlice = new Vector<Object>();
	public Vector m_vWindowsRegion = new Vector<Object>();
	public Vector m_vSfwSubDisk = new Vector<Object>();
	public Vector m_vVxvmSubDisk = new Vector<Object>();
	public Vector m_vSvmSoftPartition = new Vector<Object>();
	public Vector m_vSvmSubDisk = new Vector<Object>();
	public Vector m_vSolarisSwap = new Vector<Object>();
	public Vector m_vLinuxPartition = new Vector<Object>();
	public Vector m_vLinuxMultiDevice = new Vector<Object>();
	public Vector m_vLinuxPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxLogicalExtent = new Vector<Object>();
	public Vector m_vLinuxPartitionToMultiDevice = new Vector<Object>();
	public Vector m_vLinuxDiskToMultiDevice = new Vector<Object>();
	public Vector m_vLinuxPartitionToPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxFileSystemToLogicalVolume = new Vector<Object>();
	public Vector m_vLinuxFileSystemToMultiDevice = new Vector<Object>();
	public Vector m_vLinuxFileSystemToPartition = new Vector<Object>();
	public Vector m_vLinuxMultiDeviceToPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxDiskToPhysicalVolume = new Vector<Object>();
	public Vector m_vLinuxScsiDriver = new Vector<Object>();
	public Vector m_vLinuxBootLoader = new Vector<Object>();
	public Vector m_vLinuxBootLoaderToDisk = new Vector<Object>();
	public Vector m_vLinuxBootLoaderToPartition = new Vector<Object>();
	public Vector m_vSubvolume = new Vector<Object>();
	public Vector m_vSubvolumeMountPoint = new Vector<Object>();
	public Vector m_vQuotaGroup = new Vector<Object>();
	public Vector m_vVxvmHpuxDiskAccess = new Vector<Object>();
	public Vector m_vVxvmAixDiskAccess = new Vector<Object>();
	public Vector m_vVxvmSolarisDiskAccess = new Vector<Object>();
	public Vector m_vVxvmSolarisSliceAccess = new Vector<Object>();
	public Vector m_vSvmHotSpareUsage = new Vector<Object>();
	public Vector m_vSvmHost = new Vector<Object>();

    /*
    // binary file Vectors
    */

    public Vector m_vQueryRequest = new Vector<Object>();
	/**
	 * Merged in readXml exactly like the stored record lists, by id replacement, with m_idFromDB
	 * set to true.
	 */
	public Vector m_vTransactionRequest = new Vector<Object>();
	public Vector m_vBinaryFileBlock = new Vector<Object>();

    /*
    // Utility Vectors
    */

    public Vector m_vOverRide = new Vector<Object>();
	/**
	 * Like the lists above, these are written, read and cleared at fixed positions in the shared
	 * type order, here 184 to 188.
	 */
	public Vector m_vEventLog = new Vector<Object>();
	public Vector m_vNbuVersionSupport = new Vector<Object>();
	public Vector m_vErrorResponse = new Vector<Object>();
	public Vector m_vErrorResponseArgument = new Vector<Object>();

    /*
    // Solaris Zones
    */

    public Vector m_vSolarisZone = new Vector<Object>();
	/**
	 * The zone lists fill positions 189 to 198 of the shared order in writeXml, readXml and
	 * clearAll.
	 */
	public Vector m_vSolarisZoneDevice = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystem = new Vector<Object>();
	public Vector m_vSolarisZoneNetwork = new Vector<Object>();
	public Vector m_vSolarisZoneDeviceToSolarisSlice = new Vector<Object>();
	public Vector m_vSolarisZoneDeviceToSvmVolume = new Vector<Object>();
	public Vector m_vSolarisZoneDeviceToVxvmVolume = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystemToSolarisSlice = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystemToSvmVolume = new Vector<Object>();
	public Vector m_vSolarisZoneFileSystemToVxvmVolume = new Vector<Object>();
	
	/*
	// VXVM Disk Group/Disk Tag data
	*/

    public Vector m_vVxvmDiskGroupTag = new Vector<Object>();
	/**
	 * Positions 199 and 200 of the shared order.
	 */
	public Vector m_vVxvmDiskTag = new Vector<Object>();

    /*
    // Vector used to store SolarisNative Disk and Partition information.
    */
 
    public Vector m_vSolarisNativeDisk = new Vector<Object>();
    /**
     * Positions 201 and 202 of the shared order.
     */
    public Vector m_vSolarisNativePartition = new Vector<Object>();

    /*
    // Vector used to store ZFS related information.
    */

    public Vector m_vZfsStoragePool = new Vector<Object>();
    /**
     * The ZFS lists take positions 203 to 210 of the shared order.
     */
    public Vector m_vZfsDeviceToStoragePool = new Vector<Object>();
    public Vector m_vZfsStoragePoolDevice = new Vector<Object>();
    public Vector m_vZfsStoragePoolDeviceToSolarisDisk = new Vector<Object>();
    public Vector m_vZfsStoragePoolDeviceToSolarisSlice = new Vector<Object>();
    public Vector m_vZfsFileSystem = new Vector<Object>();
    public Vector m_vZfsVolume = new Vector<Object>();
    public Vector m_vZfsUserProperty = new Vector<Object>();

    /**
     * Position 211 of the shared order.
     */
    public Vector m_vWindowsDNSToNetworkInterface = new Vector<Object>();

    /**
     * Positions 212 to 216 of the shared order; the two log lists come last.
     */
    public Vector m_vP2VRestoreTask              = new Vector<Object>();
    public Vector m_vDiskToDataStoreMap          = new Vector<Object>();
    public Vector m_vVmwareProfileOptions        = new Vector<Object>();
    public Vector m_vP2VRestoreTaskLog           = new Vector<Object>();
    public Vector m_vDiskToDataStoreMapLog       = new Vector<Object>();

    /**
     * Positions 217 to 229 of the shared order; the last list here is also the last block in
     * writeXml and the last branch in readXml.
     */
    public Vector m_vWindowsPartitionDatabase    = new Vector<Object>();
    public Vector m_vWindowsStorageProvider      = new Vector<Object>();
    public Vector m_vWindowsStorageSubsystem     = new Vector<Object>();  
    public Vector m_vWindowsStoragePool          = new Vector<Object>();  
    public Vector m_vWindowsPhysicalDisk         = new Vector<Object>();  
    public Vector m_vWindowsStoragePoolToPhysicalDisk = new Vector<Object>();  
    public Vector m_vWindowsVirtualDisk          = new Vector<Object>();  
    public Vector m_vWindowsVirtualDiskToPhysicalDisk = new Vector<Object>();  
    public Vector m_vWindowsPhysicalDiskToWindowsDisk = new Vector<Object>();  
    public Vector m_vWindowsVirtualDiskToWindowsDisk  = new Vector<Object>(); 
    public Vector m_vWindowsStorageTierTemplate       = new Vector<Object>();  
    public Vector m_vWindowsVirtualDiskToStorageTier  = new Vector<Object>();  
    /**
     * A new record type needs four matching edits: a list here, a block in writeXml, a branch in
     * readXml and a clear in clearAll. Without the writeXml block its records are never written.
     * Without the readXml branch its elements fall to the logging else. Without the clear, its
     * records survive a clearAll-then-readXml reload.
     */
    public Vector m_vWindowsResiliencySettings        = new Vector<Object>();

    /**
     * Empties the lists in place with Vector.clear and keeps the same Vector objects. A caller
     * holding a reference to a list, such as m_vDiscoverTask, sees it become empty rather than
     * keep its old contents. The removed records themselves are not changed. Calling this before
     * readXml makes readXml load exactly the buffer's records instead of merging them.
     */
    public void clearAll()
    {
        // Clearing order has no effect, since each list is cleared independently. The lines follow
        // the type order of writeXml, which makes the two easy to compare when a list is added.
        m_vBootServer.clear();
        m_vCurrentVersion.clear();
        m_vSupport.clear();
        m_vLoadFile.clear();
        m_vSrt.clear();
        m_vBi.clear();
        m_vConfig.clear();
        m_vRegistryKey.clear();
        m_vPackage.clear();
        m_vPackageWinPeCompatibility.clear();
        m_vWinPeCompatibilityRule.clear();
        m_vVolumeInfo.clear();
        m_vNetwork.clear();
        m_vConfigEditSession.clear();
        m_vConfigPackage.clear();
        m_vConfigVolume.clear();
        m_vEsm.clear();
        m_vEsmConf.clear();
        m_vSystem.clear();
        m_vWindowsSystem.clear();
        m_vConfigFileList.clear();
        m_vPackageFileList.clear();
        m_vWindowsDriver.clear();
        m_vWindowsServicePack.clear();
        m_vWindowsHotFix.clear();
        m_vDiscoverTask.clear();
        m_vDiscoverTaskLog.clear();
        m_vRestoreTask.clear();
        m_vRestoreTaskLog.clear();
        m_vRestoreOptions.clear();
        m_vDiscoverOptions.clear();
        m_vRegistryValue.clear();
        m_vWfp.clear();
        m_vEmbeddedWfpPackage.clear();
        m_vEmbeddedSrtPackage.clear();
        m_vNetworkInterface.clear();
        m_vNetworkIdentity.clear();
        m_vAutomationControl.clear();
        m_vAutomationData.clear();
        m_vGateway.clear();
        m_vHostList.clear();
        m_vDomainSearchList.clear();
        m_vCluster.clear();
        m_vClusterNode.clear();
        m_vClusterGroup.clear();
        m_vClusterResource.clear();
        m_vSharedIpAddress.clear();
        m_vSharedDevice.clear();
        m_vFileContent.clear();
        m_vRestoreConfigFile.clear();
        m_vClientCustomFile.clear();
        m_vSaveConfigFile.clear();
        m_vPackageFile.clear();
        m_vEpFile.clear();
        m_vDosFile.clear();
        m_vConfigKey.clear();
        m_vSrtKey.clear();
        m_vPnpInfo.clear();
        m_vSrtPnpInfo.clear();
        m_vWindowsDevice.clear();
        m_vDeviceIds.clear();
        m_vPackageToDeviceIds.clear();
        m_vWindowsDeviceToDeviceIds.clear();
        m_vCustomFloppyFile.clear();
        m_vVolumeSet.clear();
        m_vAixVolumeGroup.clear();
        m_vLinuxVolumeGroup.clear();
        m_vHpuxVolumeGroup.clear();
        m_vSolarisDiskGroup.clear();
        m_vWindowsDiskGroup.clear();
        m_vVxvmDiskGroup.clear();
        m_vSfwDiskGroup.clear();
        m_vSvmDiskSet.clear();
        m_vSvmHotSparePool.clear();
        m_vSharedLinuxVolumeGroup.clear();
        m_vSharedAixVolumeGroup.clear();
        m_vSharedHpuxVolumeGroup.clear();
        m_vSharedVxvmDiskGroup.clear();
        m_vSharedSfwDiskGroup.clear();
        m_vSharedSvmDiskSet.clear();
        m_vSharedWindowsDiskGroup.clear();

        // From here on the cleared lists are those declared below writeXml. WindowsVolume,
        // declared among the early fields, is cleared in this run at its writeXml position.
        m_vSharedSolarisDiskGroup.clear();
        m_vLinuxLogicalVolume.clear();
        m_vAixLogicalVolume.clear();
        m_vHpuxLogicalVolume.clear();
        m_vWindowsVolume.clear();
        m_vSolarisVolume.clear();
        m_vVxvmVolume.clear();
        m_vSfwVolume.clear();
        m_vSvmVolume.clear();
        m_vSharedLinuxLogicalVolume.clear();
        m_vSharedAixLogicalVolume.clear();
        m_vSharedHpuxLogicalVolume.clear();
        m_vSharedWindowsVolume.clear();
        m_vSharedSolarisVolume.clear();
        m_vSharedVxvmVolume.clear();
        m_vSharedSfwVolume.clear();
        m_vSharedSvmVolume.clear();
        m_vLinuxFileSystem.clear();
        m_vAixFileSystem.clear();
        m_vHpuxFileSystem.clear();
        m_vWindowsFileSystem.clear();
        m_vSolarisFileSystem.clear();
        m_vVxvmFileSystem.clear();
        m_vSfwFileSystem.clear();
        m_vSvmFileSystem.clear();
        m_vLinuxMountPoint.clear();
        m_vAixMountPoint.clear();
        m_vHpuxMountPoint.clear();
        m_vSolarisMountPoint.clear();
        m_vWindowsMountPoint.clear();
        m_vVxvmMountPoint.clear();
        m_vSfwMountPoint.clear();
        m_vSvmMountPoint.clear();
        m_vLinuxSharedMount.clear();
        m_vAixSharedMount.clear();
        m_vHpuxSharedMount.clear();
        m_vSolarisSharedMount.clear();
        m_vWindowsSharedMount.clear();
        m_vVxvmSharedMount.clear();
        m_vSfwSharedMount.clear();
        m_vSvmSharedMount.clear();
        m_vAixPhysicalVolume.clear();
        m_vLinuxDisk.clear();
        m_vHpuxPhysicalVolume.clear();
        m_vHpuxPhysicalVolumePartition.clear();
        m_vSolarisDisk.clear();
        m_vWindowsDisk.clear();
        m_vVxvmDisk.clear();
        m_vSfwDisk.clear();
        m_vSvmDisk.clear();
        m_vSharedLinuxDisk.clear();
        m_vSharedAixPhysicalVolume.clear();
        m_vSharedHpuxPhysicalVolume.clear();
        m_vSharedWindowsDisk.clear();
        m_vSharedSolarisDisk.clear();
        m_vSharedVxvmDisk.clear();
        m_vSharedSfwDisk.clear();
        m_vSharedSvmDisk.clear();
        m_vAixPlex.clear();
        m_vHpuxPlex.clear();
        m_vSolarisPlex.clear();
        m_vWindowsPlex.clear();
        m_vSvmPlex.clear();
        m_vSfwPlex.clear();
        m_vVxvmPlex.clear();
        m_vAixSubDisk.clear();
        m_vHpuxSubDisk.clear();
        m_vSolarisSlice.clear();
        m_vWindowsRegion.clear();
        m_vSfwSubDisk.clear();
        m_vVxvmSubDisk.clear();
        m_vSvmSoftPartition.clear();
        m_vSvmSubDisk.clear();
        m_vSolarisSwap.clear();
        m_vLinuxPartition.clear();
        m_vLinuxMultiDevice.clear();
        m_vLinuxPhysicalVolume.clear();
        m_vLinuxLogicalExtent.clear();
        m_vLinuxPartitionToMultiDevice.clear();
        m_vLinuxDiskToMultiDevice.clear();
        m_vLinuxPartitionToPhysicalVolume.clear();
        m_vLinuxFileSystemToLogicalVolume.clear();
        m_vLinuxFileSystemToMultiDevice.clear();
        m_vLinuxFileSystemToPartition.clear();
        m_vLinuxMultiDeviceToPhysicalVolume.clear();
        m_vLinuxDiskToPhysicalVolume.clear();
        m_vLinuxScsiDriver.clear();
        m_vLinuxBootLoader.clear();
        m_vLinuxBootLoaderToDisk.clear();
        m_vLinuxBootLoaderToPartition.clear();
        m_vSubvolume.clear();
        m_vSubvolumeMountPoint.clear();
        m_vQuotaGroup.clear();
        m_vVxvmHpuxDiskAccess.clear();
        m_vVxvmAixDiskAccess.clear();
        m_vVxvmSolarisDiskAccess.clear();
        m_vVxvmSolarisSliceAccess.clear();
        m_vSvmHotSpareUsage.clear();
        m_vSvmHost.clear();
        // The request and utility lists are emptied with the rest, so no QueryRequest,
        // TransactionRequest or ErrorResponse objects from before a reload remain.
        m_vQueryRequest.clear();
        m_vTransactionRequest.clear();
        m_vBinaryFileBlock.clear();
        m_vOverRide.clear();
        m_vEventLog.clear();
        m_vNbuVersionSupport.clear();
        m_vErrorResponse.clear();
        m_vErrorResponseArgument.clear();

        // Clear solaris zone related vectors
        m_vSolarisZone.clear();
        m_vSolarisZoneDevice.clear();
        m_vSolarisZoneFileSystem.clear();
        m_vSolarisZoneNetwork.clear();
        m_vSolarisZoneDeviceToSolarisSlice.clear();
        m_vSolarisZoneDeviceToSvmVolume.clear();
        m_vSolarisZoneDeviceToVxvmVolume.clear();
        m_vSolarisZoneFileSystemToSolarisSlice.clear();
        m_vSolarisZoneFileSystemToSvmVolume.clear();
        m_vSolarisZoneFileSystemToVxvmVolume.clear();

        // Clear VxVM tag tables
        m_vVxvmDiskGroupTag.clear();
        m_vVxvmDiskTag.clear();

        // Clear Solaris native disk tables
        m_vSolarisNativeDisk.clear();
        m_vSolarisNativePartition.clear();

        // Clear zfs related tables
        m_vZfsStoragePool.clear();
        m_vZfsDeviceToStoragePool.clear();
        m_vZfsStoragePoolDevice.clear();
        m_vZfsStoragePoolDeviceToSolarisDisk.clear();
        m_vZfsStoragePoolDeviceToSolarisSlice.clear();
        m_vZfsFileSystem.clear();
        m_vZfsVolume.clear();
        m_vZfsUserProperty.clear();

        // Clear Windows DNS relationship table
        m_vWindowsDNSToNetworkInterface.clear();

        // Clear restore task tables
        m_vP2VRestoreTask.clear();
        m_vDiskToDataStoreMap.clear();
        m_vVmwareProfileOptions.clear();

        // Clear restore task log tables
        m_vP2VRestoreTaskLog.clear();
        m_vDiskToDataStoreMapLog.clear();

        // Clear Windows Partition Database table
        m_vWindowsPartitionDatabase.clear();

        // Clear Windows Storage tables
        m_vWindowsStorageProvider.clear();
        m_vWindowsStorageSubsystem.clear();
        m_vWindowsStoragePool.clear();
        m_vWindowsPhysicalDisk.clear();
        m_vWindowsStoragePoolToPhysicalDisk.clear();
        m_vWindowsVirtualDisk.clear();
        m_vWindowsVirtualDiskToPhysicalDisk.clear();
        m_vWindowsPhysicalDiskToWindowsDisk.clear();
        m_vWindowsVirtualDiskToWindowsDisk.clear();
        m_vWindowsStorageTierTemplate.clear();
        m_vWindowsVirtualDiskToStorageTier.clear();
        // The last list cleared matches writeXml's last block and readXml's last branch.
        m_vWindowsResiliencySettings.clear();
    }		                // WindowsVolume information in local cache

    /**
     * Merges the records in an XML buffer into the lists and returns 0. Each direct child of the
     * top element becomes one new object of the type named by its element. Existing objects stay
     * unless a new object of the same type has the same id; then the old one is removed and the
     * new one appended. An exception from the parser or from a record's readXml propagates.
     * Children handled before it stay merged, and later children are not read.
     */
    public int readXml(byte[] buf, int dataLen) throws Exception {
        List children = null;
        // curNode first holds the top element and is then reused for each child in turn.
        Element curNode = null;

        // buf and dataLen go to the XmlParser constructor unchanged. The same parser is then
        // passed to each record's readXml along with that record's own element.
        XmlParser xmlParser = new XmlParser(buf, dataLen);
        // getElement yields the element whose children are the records, or null. On null the
        // method does nothing and still returns 0, so a caller cannot tell an unusable buffer from
        // one without records.
        curNode = xmlParser.getElement();
        if (null != curNode) {
            // Only direct children of the top element are dispatched. Anything nested inside a
            // child is left to that child's own readXml. Children are handled in document order.
            children = curNode.getChildren();
            // One child per iteration. Children are independent except through ids: a later child
            // of the same type with an id seen earlier in this buffer replaces the earlier one.
            for (Iterator i = children.listIterator(); i.hasNext(); ) {
                // The cast holds because JDOM's Element.getChildren returns only element children,
                // never text or comments.
                curNode = (Element) i.next();
                // Dispatch is a chain of 229 name tests, one per list, in the same type order as
                // the writeXml blocks; an unmatched name ends in the logging else. A matching
                // child stops at its branch, and a name that matches none of them goes through all
                // 229 tests. Each branch does the same five steps: create, read, mark, remove the
                // same-id record, append.
                if (curNode.getName() == "BootServer") {
                    // A fresh object for every child, even when a record with the same id is
                    // already held. The old object is never updated in place, so code holding a
                    // reference to it keeps seeing the old values.
                    BootServer tmpBootServer = new BootServer();
                    // The record reads its own fields from its element, including m_Id; the
                    // duplicate lookup below depends on this step having run first.
                    tmpBootServer.readXml(curNode, xmlParser);
                    // Set after readXml so these two values win whatever readXml left in the
                    // fields. Every object loaded here ends up with m_idFromDB true and m_dirty
                    // false.
                    tmpBootServer.m_idFromDB = true;
                    tmpBootServer.m_dirty = false;

                    // Only the list of the same type is searched, so equal ids in different types
                    // never collide. A BootServer with id 5 and a Support with id 5 both stay. The
                    // cast is sound because this branch adds only BootServer objects, so it holds
                    // unless other code put something else in the list.
                    BootServer oldBootServer = (BootServer) getObjectById(m_vBootServer, tmpBootServer.m_Id);
                    if (oldBootServer != null) {
                        // Removes the old object before the add, so this path never leaves two
                        // records with this id in the list. Example: a list [id 5, id 7] receiving
                        // a child with id 5 becomes [id 7, new id 5]. A replaced record moves to
                        // the end.
                        m_vBootServer.remove(oldBootServer);
                    }
                    // Appended at the end whether or not anything was removed. Reading into an
                    // empty Bmr therefore gives each list its children in document order.
                    m_vBootServer.add(tmpBootServer);
                } else if (curNode.getName() == "CurrentVersion") {
                    // The same five steps against m_vCurrentVersion. If one buffer holds two
                    // CurrentVersion children with the same id, the first is added and then found
                    // and removed when the second arrives, so only the later one remains.
                    CurrentVersion tmpCurrentVersion = new CurrentVersion();
                    tmpCurrentVersion.readXml(curNode, xmlParser);
                    tmpCurrentVersion.m_idFromDB = true;
                    tmpCurrentVersion.m_dirty = false;

                    CurrentVersion oldCurrentVersion = (CurrentVersion) getObjectById(m_vCurrentVersion, tmpCurrentVersion.m_Id);
                    if (oldCurrentVersion != null) {
                        m_vCurrentVersion.remove(oldCurrentVersion);
                    }
                    m_vCurrentVersion.add(tmpCurrentVersion);
                } else if (curNode.getName() == "Support") {
                    // If other code put two objects with one id into m_vSupport, a child with that
                    // id removes only the first. getObjectById stops at the first match and remove
                    // takes out a single object, so the second old object stays beside the new
                    // one.
                    Support tmpSupport = new Support();
                    tmpSupport.readXml(curNode, xmlParser);
                    tmpSupport.m_idFromDB = true;
                    tmpSupport.m_dirty = false;

                    Support oldSupport = (Support) getObjectById(m_vSupport, tmpSupport.m_Id);
                    if (oldSupport != null) {
                        m_vSupport.remove(oldSupport);
                    }
                    m_vSupport.add(tmpSupport);
                } else if (curNode.getName() == "LoadFile") {
                    // Each child costs one linear scan of its list. Loading 1000 LoadFile children
                    // with distinct ids into an empty list makes 0 + 1 + ... + 999 = 499,500 id
                    // comparisons, because the list grows by one for each child.
                    LoadFile tmpLoadFile = new LoadFile();
                    tmpLoadFile.readXml(curNode, xmlParser);
                    tmpLoadFile.m_idFromDB = true;
                    tmpLoadFile.m_dirty = false;

                    LoadFile oldLoadFile = (LoadFile) getObjectById(m_vLoadFile, tmpLoadFile.m_Id);
                    if (oldLoadFile != null) {
                        m_vLoadFile.remove(oldLoadFile);
                    }
                    m_vLoadFile.add(tmpLoadFile);
                } else if (curNode.getName() == "Srt") {
                    // If readXml on the new Srt throws, the method ends here. The Srt is not
                    // added, nothing is removed from m_vSrt, and every child handled before this
                    // one stays merged.
                    Srt tmpSrt = new Srt();
                    tmpSrt.readXml(curNode, xmlParser);
                    tmpSrt.m_idFromDB = true;
                    tmpSrt.m_dirty = false;

                    Srt oldSrt = (Srt) getObjectById(m_vSrt, tmpSrt.m_Id);
                    if (oldSrt != null) {
                        m_vSrt.remove(oldSrt);
                    }
                    m_vSrt.add(tmpSrt);
                } else if (curNode.getName() == "Bi") {
                    Bi tmpBi = new Bi();
                    tmpBi.readXml(curNode, xmlParser);
                    tmpBi.m_idFromDB = true;
                    tmpBi.m_dirty = false;

                    Bi oldBi = (Bi) getObjectById(m_vBi, tmpBi.m_Id);
                    if (oldBi != null) {
                        m_vBi.remove(oldBi);
                    }
                    m_vBi.add(tmpBi);
                } else if (curNode.getName() == "Config") {
                    // If other code put an object that is not an IDbId into m_vConfig,
                    // getObjectById throws ClassCastException as soon as a Config child arrives
                    // and reaches that object, even when no id would have matched.
                    Config tmpConfig = new Config();
                    tmpConfig.readXml(curNode, xmlParser);
                    tmpConfig.m_idFromDB = true;
                    tmpConfig.m_dirty = false;

                    Config oldConfig = (Config) getObjectById(m_vConfig, tmpConfig.m_Id);
                    if (oldConfig != null) {
                        m_vConfig.remove(oldConfig);
                    }
                    m_vConfig.add(tmpConfig);
                } else if (curNode.getName() == "RegistryKey") {
                    // A replaced RegistryKey is only taken out of the list. A caller still holding
                    // it keeps a detached object with its old fields, while the list holds the new
                    // one.
                    RegistryKey tmpRegistryKey = new RegistryKey();
                    tmpRegistryKey.readXml(curNode, xmlParser);
                    tmpRegistryKey.m_idFromDB = true;
                    tmpRegistryKey.m_dirty = false;

                    RegistryKey oldRegistryKey = (RegistryKey) getObjectById(m_vRegistryKey, tmpRegistryKey.m_Id);
                    if (oldRegistryKey != null) {
                        m_vRegistryKey.remove(oldRegistryKey);
                    }
                    m_vRegistryKey.add(tmpRegistryKey);
                } else if (curNode.getName() == "Package") {
                    // Branch 9. Package here is this package's class, which hides
                    // java.lang.Package in the file; the local is named tmpPackage because package
                    // is a keyword.
                    Package tmpPackage = new Package();
                    tmpPackage.readXml(curNode, xmlParser);
                    tmpPackage.m_idFromDB = true;
                    tmpPackage.m_dirty = false;

                    Package oldPackage = (Package) getObjectById(m_vPackage, tmpPackage.m_Id);
                    if (oldPackage != null) {
                        m_vPackage.remove(oldPackage);
                    }
                    m_vPackage.add(tmpPackage);
                } else if (curNode.getName() == "PackageWinPeCompatibility") {
                    // Branch 10: a PackageWinPeCompatibility child is reached only after nine name
                    // tests fail. Position in the chain affects only how many tests run before a
                    // match, never which list a child lands in.
                    PackageWinPeCompatibility tmpPackageWinPeCompatibility = new PackageWinPeCompatibility();
                    tmpPackageWinPeCompatibility.readXml(curNode, xmlParser);
                    tmpPackageWinPeCompatibility.m_idFromDB = true;
                    tmpPackageWinPeCompatibility.m_dirty = false;

                    PackageWinPeCompatibility oldPackageWinPeCompatibility = (PackageWinPeCompatibility) 
                                getObjectById(m_vPackageWinPeCompatibility, tmpPackageWinPeCompatibility.m_Id);
                    if (oldPackageWinPeCompatibility != null) {
                        m_vPackageWinPeCompatibility.remove(oldPackageWinPeCompatibility);
                    }
                    m_vPackageWinPeCompatibility.add(tmpPackageWinPeCompatibility);
                } else if (curNode.getName() == "WinPeCompatibilityRule") {
                    WinPeCompatibilityRule tmpWinPeCompatibilityRule = new WinPeCompatibilityRule();
                    tmpWinPeCompatibilityRule.readXml(curNode, xmlParser);
                    tmpWinPeCompatibilityRule.m_idFromDB = true;
                    tmpWinPeCompatibilityRule.m_dirty = false;

                    WinPeCompatibilityRule oldWinPeCompatibilityRule = (WinPeCompatibilityRule) 
                                getObjectById(m_vWinPeCompatibilityRule, tmpWinPeCompatibilityRule.m_Id);
                    if (oldWinPeCompatibilityRule != null) {
                        m_vWinPeCompatibilityRule.remove(oldWinPeCompatibilityRule);
                    }
                    m_vWinPeCompatibilityRule.add(tmpWinPeCompatibilityRule);
                } else if (curNode.getName() == "VolumeInfo") {
                    // Branch 12. Order matters only within a type: VolumeInfo children interleaved
                    // in the buffer with Network children still end up in document order within
                    // each of the two lists.
                    VolumeInfo tmpVolumeInfo = new VolumeInfo();
                    tmpVolumeInfo.readXml(curNode, xmlParser);
                    tmpVolumeInfo.m_idFromDB = true;
                    tmpVolumeInfo.m_dirty = false;

                    VolumeInfo oldVolumeInfo = (VolumeInfo) getObjectById(m_vVolumeInfo, tmpVolumeInfo.m_Id);
                    if (oldVolumeInfo != null) {
                        m_vVolumeInfo.remove(oldVolumeInfo);
                    }
                    m_vVolumeInfo.add(tmpVolumeInfo);
                } else if (curNode.getName() == "Network") {
                    Network tmpNetwork = new Network();
                    tmpNetwork.readXml(curNode, xmlParser);
                    tmpNetwork.m_idFromDB = true;
                    tmpNetwork.m_dirty = false;

                    Network oldNetwork = (Network) getObjectById(m_vNetwork, tmpNetwork.m_Id);
                    if (oldNetwork != null) {
                        m_vNetwork.remove(oldNetwork);
                    }
                    m_vNetwork.add(tmpNetwork);
                } else if (curNode.getName() == "ConfigEditSession") {
                    ConfigEditSession tmpConfigEditSession = new ConfigEditSession();
                    tmpConfigEditSession.readXml(curNode, xmlParser);
                    tmpConfigEditSession.m_idFromDB = true;
                    tmpConfigEditSession.m_dirty = false;

                    ConfigEditSession oldConfigEditSession = (ConfigEditSession) getObjectById(m_vConfigEditSession, tmpConfigEditSession.m_Id);
                    if (oldConfigEditSession != null) {
                        m_vConfigEditSession.remove(oldConfigEditSession);
                    }
                    m_vConfigEditSession.add(tmpConfigEditSession);
                } else if (curNode.getName() == "ConfigPackage") {
                    ConfigPackage tmpConfigPackage = new ConfigPackage();
                    tmpConfigPackage.readXml(curNode, xmlParser);
                    tmpConfigPackage.m_idFromDB = true;
                    tmpConfigPackage.m_dirty = false;

                    ConfigPackage oldConfigPackage = (ConfigPackage) getObjectById(m_vConfigPackage, tmpConfigPackage.m_Id);
                    if (oldConfigPackage != null) {
                        m_vConfigPackage.remove(oldConfigPackage);
                    }
                    m_vConfigPackage.add(tmpConfigPackage);
                } else if (curNode.getName() == "ConfigVolume") {
                    ConfigVolume tmpConfigVolume = new ConfigVolume();
                    tmpConfigVolume.readXml(curNode, xmlParser);
                    tmpConfigVolume.m_idFromDB = true;
                    tmpConfigVolume.m_dirty = false;

                    ConfigVolume oldConfigVolume = (ConfigVolume) getObjectById(m_vConfigVolume, tmpConfigVolume.m_Id);
                    if (oldConfigVolume != null) {
                        m_vConfigVolume.remove(oldConfigVolume);
                    }
                    m_vConfigVolume.add(tmpConfigVolume);
                } else if (curNode.getName() == "Esm") {
                    Esm tmpEsm = new Esm();
                    tmpEsm.readXml(curNode, xmlParser);
                    tmpEsm.m_idFromDB = true;
                    tmpEsm.m_dirty = false;

                    Esm oldEsm = (Esm) getObjectById(m_vEsm, tmpEsm.m_Id);
                    if (oldEsm != null) {
                        m_vEsm.remove(oldEsm);
                    }
                    m_vEsm.add(tmpEsm);
                } else if (curNode.getName() == "EsmConf") {
                    EsmConf tmpEsmConf = new EsmConf();
                    tmpEsmConf.readXml(curNode, xmlParser);
                    tmpEsmConf.m_idFromDB = true;
                    tmpEsmConf.m_dirty = false;

                    EsmConf oldEsmConf = (EsmConf) getObjectById(m_vEsmConf, tmpEsmConf.m_Id);
                    if (oldEsmConf != null) {
                        m_vEsmConf.remove(oldEsmConf);
                    }
                    m_vEsmConf.add(tmpEsmConf);
                } else if (curNode.getName() == "System") {
                    // The System class named here is this package's own; the final else explains
                    // why the logging call there must spell out java.lang.System.
                    System tmpSystem = new System();
                    tmpSystem.readXml(curNode, xmlParser);
                    tmpSystem.m_idFromDB = true;
                    tmpSystem.m_dirty = false;

                    System oldSystem = (System) getObjectById(m_vSystem, tmpSystem.m_Id);
                    if (oldSystem != null) {
                        m_vSystem.remove(oldSystem);
                    }
                    m_vSystem.add(tmpSystem);
                } else if (curNode.getName() == "WindowsSystem") {
                    WindowsSystem tmpWindowsSystem = new WindowsSystem();
                    tmpWindowsSystem.readXml(curNode, xmlParser);
                    tmpWindowsSystem.m_idFromDB = true;
                    tmpWindowsSystem.m_dirty = false;

                    WindowsSystem oldWindowsSystem = (WindowsSystem) getObjectById(m_vWindowsSystem, tmpWindowsSystem.m_Id);
                    if (oldWindowsSystem != null) {
                        m_vWindowsSystem.remove(oldWindowsSystem);
                    }
                    m_vWindowsSystem.add(tmpWindowsSystem);
                } else if (curNode.getName() == "ConfigFileList") {
                    ConfigFileList tmpConfigFileList = new ConfigFileList();
                    tmpConfigFileList.readXml(curNode, xmlParser);
                    tmpConfigFileList.m_idFromDB = true;
                    tmpConfigFileList.m_dirty = false;

                    ConfigFileList oldConfigFileList = (ConfigFileList) getObjectById(m_vConfigFileList, tmpConfigFileList.m_Id);
                    if (oldConfigFileList != null) {
                        m_vConfigFileList.remove(oldConfigFileList);
                    }
                    m_vConfigFileList.add(tmpConfigFileList);
                } else if (curNode.getName() == "PackageFileList") {
                    PackageFileList tmpPackageFileList = new PackageFileList();
                    tmpPackageFileList.readXml(curNode, xmlParser);
                    tmpPackageFileList.m_idFromDB = true;
                    tmpPackageFileList.m_dirty = false;

                    PackageFileList oldPackageFileList = (PackageFileList) getObjectById(m_vPackageFileList, tmpPackageFileList.m_Id);
                    if (oldPackageFileList != null) {
                        m_vPackageFileList.remove(oldPackageFileList);
                    }
                    m_vPackageFileList.add(tmpPackageFileList);
                } else if (curNode.getName() == "WindowsDriver") {
                    WindowsDriver tmpWindowsDriver = new WindowsDriver();
                    tmpWindowsDriver.readXml(curNode, xmlParser);
                    tmpWindowsDriver.m_idFromDB = true;
                    tmpWindowsDriver.m_dirty = false;

                    WindowsDriver oldWindowsDriver = (WindowsDriver) getObjectById(m_vWindowsDriver, tmpWindowsDriver.m_Id);
                    if (oldWindowsDriver != null) {
                        m_vWindowsDriver.remove(oldWindowsDriver);
                    }
                    m_vWindowsDriver.add(tmpWindowsDriver);
                } else if (curNode.getName() == "WindowsServicePack") {
                    WindowsServicePack tmpWindowsServicePack = new WindowsServicePack();
                    tmpWindowsServicePack.readXml(curNode, xmlParser);
                    tmpWindowsServicePack.m_idFromDB = true;
                    tmpWindowsServicePack.m_dirty = false;

                    WindowsServicePack oldWindowsServicePack = (WindowsServicePack) getObjectById(m_vWindowsServicePack, tmpWindowsServicePack.m_Id);
                    if (oldWindowsServicePack != null) {
                        m_vWindowsServicePack.remove(oldWindowsServicePack);
                    }
                    m_vWindowsServicePack.add(tmpWindowsServicePack);
                } else if (curNode.getName() == "WindowsHotFix") {
                    WindowsHotFix tmpWindowsHotFix = new WindowsHotFix();
                    tmpWindowsHotFix.readXml(curNode, xmlParser);
                    tmpWindowsHotFix.m_idFromDB = true;
                    tmpWindowsHotFix.m_dirty = false;

                    WindowsHotFix oldWindowsHotFix = (WindowsHotFix) getObjectById(m_vWindowsHotFix, tmpWindowsHotFix.m_Id);
                    if (oldWindowsHotFix != null) {
                        m_vWindowsHotFix.remove(oldWindowsHotFix);
                    }
                    m_vWindowsHotFix.add(tmpWindowsHotFix);
                } else if (curNode.getName() == "DiscoverTask") {
                    // Branch 26. Example: a task list holding ids [1, 2, 3] that receives children
                    // with ids 2 and then 1 ends as [3, new 2, new 1]. Each replaced record moves
                    // to the end in the order its child arrives.
                    DiscoverTask tmpDiscoverTask = new DiscoverTask();
                    tmpDiscoverTask.readXml(curNode, xmlParser);
                    tmpDiscoverTask.m_idFromDB = true;
                    tmpDiscoverTask.m_dirty = false;

                    DiscoverTask oldDiscoverTask = (DiscoverTask) getObjectById(m_vDiscoverTask, tmpDiscoverTask.m_Id);
                    if (oldDiscoverTask != null) {
                        m_vDiscoverTask.remove(oldDiscoverTask);
                    }
                    m_vDiscoverTask.add(tmpDiscoverTask);
                } else if (curNode.getName() == "DiscoverTaskLog") {
                    DiscoverTaskLog tmpDiscoverTaskLog = new DiscoverTaskLog();
                    tmpDiscoverTaskLog.readXml(curNode, xmlParser);
                    tmpDiscoverTaskLog.m_idFromDB = true;
                    tmpDiscoverTaskLog.m_dirty = false;

                    DiscoverTaskLog oldDiscoverTaskLog = (DiscoverTaskLog) getObjectById(m_vDiscoverTaskLog, tmpDiscoverTaskLog.m_Id);
                    if (oldDiscoverTaskLog != null) {
                        m_vDiscoverTaskLog.remove(oldDiscoverTaskLog);
                    }
                    m_vDiscoverTaskLog.add(tmpDiscoverTaskLog);
                } else if (curNode.getName() == "RestoreTask") {
                    RestoreTask tmpRestoreTask = new RestoreTask();
                    tmpRestoreTask.readXml(curNode, xmlParser);
                    tmpRestoreTask.m_idFromDB = true;
                    tmpRestoreTask.m_dirty = false;

                    RestoreTask oldRestoreTask = (RestoreTask) getObjectById(m_vRestoreTask, tmpRestoreTask.m_Id);
                    if (oldRestoreTask != null) {
                        m_vRestoreTask.remove(oldRestoreTask);
                    }
                    m_vRestoreTask.add(tmpRestoreTask);
                } else if (curNode.getName() == "RestoreTaskLog") {
                    RestoreTaskLog tmpRestoreTaskLog = new RestoreTaskLog();
                    tmpRestoreTaskLog.readXml(curNode, xmlParser);
                    tmpRestoreTaskLog.m_idFromDB = true;
                    tmpRestoreTaskLog.m_dirty = false;

                    RestoreTaskLog oldRestoreTaskLog = (RestoreTaskLog) getObjectById(m_vRestoreTaskLog, tmpRestoreTaskLog.m_Id);
                    if (oldRestoreTaskLog != null) {
                        m_vRestoreTaskLog.remove(oldRestoreTaskLog);
                    }
                    m_vRestoreTaskLog.add(tmpRestoreTaskLog);
                } else if (curNode.getName() == "RestoreOptions") {
                    RestoreOptions tmpRestoreOptions = new RestoreOptions();
                    tmpRestoreOptions.readXml(curNode, xmlParser);
                    tmpRestoreOptions.m_idFromDB = true;
                    tmpRestoreOptions.m_dirty = false;

                    RestoreOptions oldRestoreOptions = (RestoreOptions) getObjectById(m_vRestoreOptions, tmpRestoreOptions.m_Id);
                    if (oldRestoreOptions != null) {
                        m_vRestoreOptions.remove(oldRestoreOptions);
                    }
                    m_vRestoreOptions.add(tmpRestoreOptions);
                } else if (curNode.getName() == "DiscoverOptions") {
                    DiscoverOptions tmpDiscoverOptions = new DiscoverOptions();
                    tmpDiscoverOptions.readXml(curNode, xmlParser);
                    tmpDiscoverOptions.m_idFromDB = true;
                    tmpDiscoverOptions.m_dirty = false;

                    DiscoverOptions oldDiscoverOptions = (DiscoverOptions) getObjectById(m_vDiscoverOptions, tmpDiscoverOptions.m_Id);
                    if (oldDiscoverOptions != null) {
                        m_vDiscoverOptions.remove(oldDiscoverOptions);
                    }
                    m_vDiscoverOptions.add(tmpDiscoverOptions);
                } else if (curNode.getName() == "RegistryValue") {
                    RegistryValue tmpRegistryValue = new RegistryValue();
                    tmpRegistryValue.readXml(curNode, xmlParser);
                    tmpRegistryValue.m_idFromDB = true;
                    tmpRegistryValue.m_dirty = false;

                    RegistryValue oldRegistryValue = (RegistryValue) getObjectById(m_vRegistryValue, tmpRegistryValue.m_Id);
                    if (oldRegistryValue != null) {
                        m_vRegistryValue.remove(oldRegistryValue);
                    }
                    m_vRegistryValue.add(tmpRegistryValue);
                } else if (curNode.getName() == "Wfp") {
                    Wfp tmpWfp = new Wfp();
                    tmpWfp.readXml(curNode, xmlParser);
                    tmpWfp.m_idFromDB = true;
                    tmpWfp.m_dirty = false;

                    Wfp oldWfp = (Wfp) getObjectById(m_vWfp, tmpWfp.m_Id);
                    if (oldWfp != null) {
                        m_vWfp.remove(oldWfp);
                    }
                    m_vWfp.add(tmpWfp);
                } else if (curNode.getName() == "EmbeddedWfpPackage") {
                    EmbeddedWfpPackage tmpEmbeddedWfpPackage = new EmbeddedWfpPackage();
                    tmpEmbeddedWfpPackage.readXml(curNode, xmlParser);
                    tmpEmbeddedWfpPackage.m_idFromDB = true;
                    tmpEmbeddedWfpPackage.m_dirty = false;

                    EmbeddedWfpPackage oldEmbeddedWfpPackage = (EmbeddedWfpPackage) getObjectById(m_vEmbeddedWfpPackage, tmpEmbeddedWfpPackage.m_Id);
                    if (oldEmbeddedWfpPackage != null) {
                        m_vEmbeddedWfpPackage.remove(oldEmbeddedWfpPackage);
                    }
                    m_vEmbeddedWfpPackage.add(tmpEmbeddedWfpPackage);
                } else if (curNode.getName() == "EmbeddedSrtPackage") {
                    EmbeddedSrtPackage tmpEmbeddedSrtPackage = new EmbeddedSrtPackage();
                    tmpEmbeddedSrtPackage.readXml(curNode, xmlParser);
                    tmpEmbeddedSrtPackage.m_idFromDB = true;
                    tmpEmbeddedSrtPackage.m_dirty = false;

                    EmbeddedSrtPackage oldEmbeddedSrtPackage = (EmbeddedSrtPackage) getObjectById(m_vEmbeddedSrtPackage, tmpEmbeddedSrtPackage.m_Id);
                    if (oldEmbeddedSrtPackage != null) {
                        m_vEmbeddedSrtPackage.remove(oldEmbeddedSrtPackage);
                    }
                    m_vEmbeddedSrtPackage.add(tmpEmbeddedSrtPackage);
                } else if (curNode.getName() == "NetworkInterface") {
                    NetworkInterface tmpNetworkInterface = new NetworkInterface();
                    tmpNetworkInterface.readXml(curNode, xmlParser);
                    tmpNetworkInterface.m_idFromDB = true;
                    tmpNetworkInterface.m_dirty = false;

                    NetworkInterface oldNetworkInterface = (NetworkInterface) getObjectById(m_vNetworkInterface, tmpNetworkInterface.m_Id);
                    if (oldNetworkInterface != null) {
                        m_vNetworkInterface.remove(oldNetworkInterface);
                    }
                    m_vNetworkInterface.add(tmpNetworkInterface);
                } else if (curNode.getName() == "NetworkIdentity") {
                    NetworkIdentity tmpNetworkIdentity = new NetworkIdentity();
                    tmpNetworkIdentity.readXml(curNode, xmlParser);
                    tmpNetworkIdentity.m_idFromDB = true;
                    tmpNetworkIdentity.m_dirty = false;

                    NetworkIdentity oldNetworkIdentity = (NetworkIdentity) getObjectById(m_vNetworkIdentity, tmpNetworkIdentity.m_Id);
                    if (oldNetworkIdentity != null) {
                        m_vNetworkIdentity.remove(oldNetworkIdentity);
                    }
                    m_vNetworkIdentity.add(tmpNetworkIdentity);
                } else if (curNode.getName() == "AutomationControl") {
                    AutomationControl tmpAutomationControl = new AutomationControl();
                    tmpAutomationControl.readXml(curNode, xmlParser);
                    tmpAutomationControl.m_idFromDB = true;
                    tmpAutomationControl.m_dirty = false;

                    AutomationControl oldAutomationControl = (AutomationControl) getObjectById(m_vAutomationControl, tmpAutomationControl.m_Id);
                    if (oldAutomationControl != null) {
                        m_vAutomationControl.remove(oldAutomationControl);
                    }
                    m_vAutomationControl.add(tmpAutomationControl);
                } else if (curNode.getName() == "AutomationData") {
                    AutomationData tmpAutomationData = new AutomationData();
                    tmpAutomationData.readXml(curNode, xmlParser);
                    tmpAutomationData.m_idFromDB = true;
                    tmpAutomationData.m_dirty = false;

                    AutomationData oldAutomationData = (AutomationData) getObjectById(m_vAutomationData, tmpAutomationData.m_Id);
                    if (oldAutomationData != null) {
                        m_vAutomationData.remove(oldAutomationData);
                    }
                    m_vAutomationData.add(tmpAutomationData);
                } else if (curNode.getName() == "Gateway") {
                    Gateway tmpGateway = new Gateway();
                    tmpGateway.readXml(curNode, xmlParser);
                    tmpGateway.m_idFromDB = true;
                    tmpGateway.m_dirty = false;

                    Gateway oldGateway = (Gateway) getObjectById(m_vGateway, tmpGateway.m_Id);
                    if (oldGateway != null) {
                        m_vGateway.remove(oldGateway);
                    }
                    m_vGateway.add(tmpGateway);
                } else if (curNode.getName() == "HostList") {
                    HostList tmpHostList = new HostList();
                    tmpHostList.readXml(curNode, xmlParser);
                    tmpHostList.m_idFromDB = true;
                    tmpHostList.m_dirty = false;

                    HostList oldHostList = (HostList) getObjectById(m_vHostList, tmpHostList.m_Id);
                    if (oldHostList != null) {
                        m_vHostList.remove(oldHostList);
                    }
                    m_vHostList.add(tmpHostList);
                } else if (curNode.getName() == "DomainSearchList") {
                    DomainSearchList tmpDomainSearchList = new DomainSearchList();
                    tmpDomainSearchList.readXml(curNode, xmlParser);
                    tmpDomainSearchList.m_idFromDB = true;
                    tmpDomainSearchList.m_dirty = false;

                    DomainSearchList oldDomainSearchList = (DomainSearchList) getObjectById(m_vDomainSearchList, tmpDomainSearchList.m_Id);
                    if (oldDomainSearchList != null) {
                        m_vDomainSearchList.remove(oldDomainSearchList);
                    }
                    m_vDomainSearchList.add(tmpDomainSearchList);
                } else if (curNode.getName() == "Cluster") {
                    // Branch 43, first of the six cluster branches (43 to 48). A ClusterNode child
                    // does not need its Cluster to be read first: each branch touches only its own
                    // list, so types may arrive in any order.
                    Cluster tmpCluster = new Cluster();
                    tmpCluster.readXml(curNode, xmlParser);
                    tmpCluster.m_idFromDB = true;
                    tmpCluster.m_dirty = false;

                    Cluster oldCluster = (Cluster) getObjectById(m_vCluster, tmpCluster.m_Id);
                    if (oldCluster != null) {
                        m_vCluster.remove(oldCluster);
                    }
                    m_vCluster.add(tmpCluster);
                } else if (curNode.getName() == "ClusterNode") {
                    ClusterNode tmpClusterNode = new ClusterNode();
                    tmpClusterNode.readXml(curNode, xmlParser);
                    tmpClusterNode.m_idFromDB = true;
                    tmpClusterNode.m_dirty = false;

                    ClusterNode oldClusterNode = (ClusterNode) getObjectById(m_vClusterNode, tmpClusterNode.m_Id);
                    if (oldClusterNode != null) {
                        m_vClusterNode.remove(oldClusterNode);
                    }
                    m_vClusterNode.add(tmpClusterNode);
                } else if (curNode.getName() == "ClusterGroup") {
                    ClusterGroup tmpClusterGroup = new ClusterGroup();
                    tmpClusterGroup.readXml(curNode, xmlParser);
                    tmpClusterGroup.m_idFromDB = true;
                    tmpClusterGroup.m_dirty = false;

                    ClusterGroup oldClusterGroup = (ClusterGroup) getObjectById(m_vClusterGroup, tmpClusterGroup.m_Id);
                    if (oldClusterGroup != null) {
                        m_vClusterGroup.remove(oldClusterGroup);
                    }
                    m_vClusterGroup.add(tmpClusterGroup);
                } else if (curNode.getName() == "ClusterResource") {
                    ClusterResource tmpClusterResource = new ClusterResource();
                    tmpClusterResource.readXml(curNode, xmlParser);
                    tmpClusterResource.m_idFromDB = true;
                    tmpClusterResource.m_dirty = false;

                    ClusterResource oldClusterResource = (ClusterResource) getObjectById(m_vClusterResource, tmpClusterResource.m_Id);
                    if (oldClusterResource != null) {
                        m_vClusterResource.remove(oldClusterResource);
                    }
                    m_vClusterResource.add(tmpClusterResource);
                } else if (curNode.getName() == "SharedIpAddress") {
                    SharedIpAddress tmpSharedIpAddress = new SharedIpAddress();
                    tmpSharedIpAddress.readXml(curNode, xmlParser);
                    tmpSharedIpAddress.m_idFromDB = true;
                    tmpSharedIpAddress.m_dirty = false;

                    SharedIpAddress oldSharedIpAddress = (SharedIpAddress) getObjectById(m_vSharedIpAddress, tmpSharedIpAddress.m_Id);
                    if (oldSharedIpAddress != null) {
                        m_vSharedIpAddress.remove(oldSharedIpAddress);
                    }
                    m_vSharedIpAddress.add(tmpSharedIpAddress);
                } else if (curNode.getName() == "SharedDevice") {
                    SharedDevice tmpSharedDevice = new SharedDevice();
                    tmpSharedDevice.readXml(curNode, xmlParser);
                    tmpSharedDevice.m_idFromDB = true;
                    tmpSharedDevice.m_dirty = false;

                    SharedDevice oldSharedDevice = (SharedDevice) getObjectById(m_vSharedDevice, tmpSharedDevice.m_Id);
                    if (oldSharedDevice != null) {
                        m_vSharedDevice.remove(oldSharedDevice);
                    }
                    m_vSharedDevice.add(tmpSharedDevice);
                } else if (curNode.getName() == "FileContent") {
                    // Branch 49. Between readXml and remove, both the old and the new FileContent
                    // object with this id are alive, so a replacement briefly holds two objects of
                    // this type.
                    FileContent tmpFileContent = new FileContent();
                    tmpFileContent.readXml(curNode, xmlParser);
                    tmpFileContent.m_idFromDB = true;
                    tmpFileContent.m_dirty = false;

                    FileContent oldFileContent = (FileContent) getObjectById(m_vFileContent, tmpFileContent.m_Id);
                    if (oldFileContent != null) {
                        m_vFileContent.remove(oldFileContent);
                    }
                    m_vFileContent.add(tmpFileContent);
                } else if (curNode.getName() == "RestoreConfigFile") {
                    RestoreConfigFile tmpRestoreConfigFile = new RestoreConfigFile();
                    tmpRestoreConfigFile.readXml(curNode, xmlParser);
                    tmpRestoreConfigFile.m_idFromDB = true;
                    tmpRestoreConfigFile.m_dirty = false;

                    RestoreConfigFile oldRestoreConfigFile = (RestoreConfigFile) getObjectById(m_vRestoreConfigFile, tmpRestoreConfigFile.m_Id);
                    if (oldRestoreConfigFile != null) {
                        m_vRestoreConfigFile.remove(oldRestoreConfigFile);
                    }
                    m_vRestoreConfigFile.add(tmpRestoreConfigFile);
                } else if (curNode.getName() == "ClientCustomFile") {
                    ClientCustomFile tmpClientCustomFile = new ClientCustomFile();
                    tmpClientCustomFile.readXml(curNode, xmlParser);
                    tmpClientCustomFile.m_idFromDB = true;
                    tmpClientCustomFile.m_dirty = false;

                    ClientCustomFile oldClientCustomFile = (ClientCustomFile) getObjectById(m_vClientCustomFile, tmpClientCustomFile.m_Id);
                    if (oldClientCustomFile != null) {
                        m_vClientCustomFile.remove(oldClientCustomFile);
                    }
                    m_vClientCustomFile.add(tmpClientCustomFile);
                } else if (curNode.getName() == "SaveConfigFile") {
                    SaveConfigFile tmpSaveConfigFile = new SaveConfigFile();
                    tmpSaveConfigFile.readXml(curNode, xmlParser);
                    tmpSaveConfigFile.m_idFromDB = true;
                    tmpSaveConfigFile.m_dirty = false;

                    SaveConfigFile oldSaveConfigFile = (SaveConfigFile) getObjectById(m_vSaveConfigFile, tmpSaveConfigFile.m_Id);
                    if (oldSaveConfigFile != null) {
                        m_vSaveConfigFile.remove(oldSaveConfigFile);
                    }
                    m_vSaveConfigFile.add(tmpSaveConfigFile);
                } else if (curNode.getName() == "PackageFile") {
                    PackageFile tmpPackageFile = new PackageFile();
                    tmpPackageFile.readXml(curNode, xmlParser);
                    tmpPackageFile.m_idFromDB = true;
                    tmpPackageFile.m_dirty = false;

                    PackageFile oldPackageFile = (PackageFile) getObjectById(m_vPackageFile, tmpPackageFile.m_Id);
                    if (oldPackageFile != null) {
                        m_vPackageFile.remove(oldPackageFile);
                    }
                    m_vPackageFile.add(tmpPackageFile);
                } else if (curNode.getName() == "EpFile") {
                    EpFile tmpEpFile = new EpFile();
                    tmpEpFile.readXml(curNode, xmlParser);
                    tmpEpFile.m_idFromDB = true;
                    tmpEpFile.m_dirty = false;

                    EpFile oldEpFile = (EpFile) getObjectById(m_vEpFile, tmpEpFile.m_Id);
                    if (oldEpFile != null) {
                        m_vEpFile.remove(oldEpFile);
                    }
                    m_vEpFile.add(tmpEpFile);
                } else if (curNode.getName() == "DosFile") {
                    DosFile tmpDosFile = new DosFile();
                    tmpDosFile.readXml(curNode, xmlParser);
                    tmpDosFile.m_idFromDB = true;
                    tmpDosFile.m_dirty = false;

                    DosFile oldDosFile = (DosFile) getObjectById(m_vDosFile, tmpDosFile.m_Id);
                    if (oldDosFile != null) {
                        m_vDosFile.remove(oldDosFile);
                    }
                    m_vDosFile.add(tmpDosFile);
                } else if (curNode.getName() == "ConfigKey") {
                    ConfigKey tmpConfigKey = new ConfigKey();
                    tmpConfigKey.readXml(curNode, xmlParser);
                    tmpConfigKey.m_idFromDB = true;
                    tmpConfigKey.m_dirty = false;

                    ConfigKey oldConfigKey = (ConfigKey) getObjectById(m_vConfigKey, tmpConfigKey.m_Id);
                    if (oldConfigKey != null) {
                        m_vConfigKey.remove(oldConfigKey);
                    }
                    m_vConfigKey.add(tmpConfigKey);
                } else if (curNode.getName() == "SrtKey") {
                    SrtKey tmpSrtKey = new SrtKey();
                    tmpSrtKey.readXml(curNode, xmlParser);
                    tmpSrtKey.m_idFromDB = true;
                    tmpSrtKey.m_dirty = false;

                    SrtKey oldSrtKey = (SrtKey) getObjectById(m_vSrtKey, tmpSrtKey.m_Id);
                    if (oldSrtKey != null) {
                        m_vSrtKey.remove(oldSrtKey);
                    }
                    m_vSrtKey.add(tmpSrtKey);
                } else if (curNode.getName() == "PnpInfo") {
                    PnpInfo tmpPnpInfo = new PnpInfo();
                    tmpPnpInfo.readXml(curNode, xmlParser);
                    tmpPnpInfo.m_idFromDB = true;
                    tmpPnpInfo.m_dirty = false;

                    PnpInfo oldPnpInfo = (PnpInfo) getObjectById(m_vPnpInfo, tmpPnpInfo.m_Id);
                    if (oldPnpInfo != null) {
                        m_vPnpInfo.remove(oldPnpInfo);
                    }
                    m_vPnpInfo.add(tmpPnpInfo);
                } else if (curNode.getName() == "SrtPnpInfo") {
                    SrtPnpInfo tmpSrtPnpInfo = new SrtPnpInfo();
                    tmpSrtPnpInfo.readXml(curNode, xmlParser);
                    tmpSrtPnpInfo.m_idFromDB = true;
                    tmpSrtPnpInfo.m_dirty = false;

                    SrtPnpInfo oldSrtPnpInfo = (SrtPnpInfo) getObjectById(m_vSrtPnpInfo, tmpSrtPnpInfo.m_Id);
                    if (oldSrtPnpInfo != null) {
                        m_vSrtPnpInfo.remove(oldSrtPnpInfo);
                    }
                    m_vSrtPnpInfo.add(tmpSrtPnpInfo);
                } else if (curNode.getName() == "WindowsDevice") {
                    WindowsDevice tmpWindowsDevice = new WindowsDevice();
                    tmpWindowsDevice.readXml(curNode, xmlParser);
                    tmpWindowsDevice.m_idFromDB = true;
                    tmpWindowsDevice.m_dirty = false;

                    WindowsDevice oldWindowsDevice = (WindowsDevice) getObjectById(m_vWindowsDevice, tmpWindowsDevice.m_Id);
                    if (oldWindowsDevice != null) {
                        m_vWindowsDevice.remove(oldWindowsDevice);
                    }
                    m_vWindowsDevice.add(tmpWindowsDevice);
                } else if (curNode.getName() == "DeviceIds") {
                    DeviceIds tmpDeviceIds = new DeviceIds();
                    tmpDeviceIds.readXml(curNode, xmlParser);
                    tmpDeviceIds.m_idFromDB = true;
                    tmpDeviceIds.m_dirty = false;

                    DeviceIds oldDeviceIds = (DeviceIds) getObjectById(m_vDeviceIds, tmpDeviceIds.m_Id);
                    if (oldDeviceIds != null) {
                        m_vDeviceIds.remove(oldDeviceIds);
                    }
                    m_vDeviceIds.add(tmpDeviceIds);
                } else if (curNode.getName() == "PackageToDeviceIds") {
                    // Branch 62. Pairing records merge like any other. Nothing here checks them
                    // against m_vPackage or m_vDeviceIds, so they can be read before, after or
                    // without the records their name pairs.
                    PackageToDeviceIds tmpPackageToDeviceIds = new PackageToDeviceIds();
                    tmpPackageToDeviceIds.readXml(curNode, xmlParser);
                    tmpPackageToDeviceIds.m_idFromDB = true;
                    tmpPackageToDeviceIds.m_dirty = false;

                    PackageToDeviceIds oldPackageToDeviceIds = (PackageToDeviceIds) getObjectById(m_vPackageToDeviceIds, tmpPackageToDeviceIds.m_Id);
                    if (oldPackageToDeviceIds != null) {
                        m_vPackageToDeviceIds.remove(oldPackageToDeviceIds);
                    }
                    m_vPackageToDeviceIds.add(tmpPackageToDeviceIds);
                } else if (curNode.getName() == "WindowsDeviceToDeviceIds") {
                    WindowsDeviceToDeviceIds tmpWindowsDeviceToDeviceIds = new WindowsDeviceToDeviceIds();
                    tmpWindowsDeviceToDeviceIds.readXml(curNode, xmlParser);
                    tmpWindowsDeviceToDeviceIds.m_idFromDB = true;
                    tmpWindowsDeviceToDeviceIds.m_dirty = false;

                    WindowsDeviceToDeviceIds oldWindowsDeviceToDeviceIds = (WindowsDeviceToDeviceIds) getObjectById(m_vWindowsDeviceToDeviceIds, tmpWindowsDeviceToDeviceIds.m_Id);
                    if (oldWindowsDeviceToDeviceIds != null) {
                        m_vWindowsDeviceToDeviceIds.remove(oldWindowsDeviceToDeviceIds);
                    }
                    m_vWindowsDeviceToDeviceIds.add(tmpWindowsDeviceToDeviceIds);
                } else if (curNode.getName() == "CustomFloppyFile") {
                    CustomFloppyFile tmpCustomFloppyFile = new CustomFloppyFile();
                    tmpCustomFloppyFile.readXml(curNode, xmlParser);
                    tmpCustomFloppyFile.m_idFromDB = true;
                    tmpCustomFloppyFile.m_dirty = false;

                    CustomFloppyFile oldCustomFloppyFile = (CustomFloppyFile) getObjectById(m_vCustomFloppyFile, tmpCustomFloppyFile.m_Id);
                    if (oldCustomFloppyFile != null) {
                        m_vCustomFloppyFile.remove(oldCustomFloppyFile);
                    }
                    m_vCustomFloppyFile.add(tmpCustomFloppyFile);
                } else if (curNode.getName() == "VolumeSet") {
                    // Branch 65, VolumeSet, is followed by the group branches 66 to 82 in the same
                    // order as writeXml blocks 66 to 82.
                    VolumeSet tmpVolumeSet = new VolumeSet();
                    tmpVolumeSet.readXml(curNode, xmlParser);
                    tmpVolumeSet.m_idFromDB = true;
                    tmpVolumeSet.m_dirty = false;

                    VolumeSet oldVolumeSet = (VolumeSet) getObjectById(m_vVolumeSet, tmpVolumeSet.m_Id);
                    if (oldVolumeSet != null) {
                        m_vVolumeSet.remove(oldVolumeSet);
                    }
                    m_vVolumeSet.add(tmpVolumeSet);
                } else if (curNode.getName() == "AixVolumeGroup") {
                    AixVolumeGroup tmpAixVolumeGroup = new AixVolumeGroup();
                    tmpAixVolumeGroup.readXml(curNode, xmlParser);
                    tmpAixVolumeGroup.m_idFromDB = true;
                    tmpAixVolumeGroup.m_dirty = false;

                    AixVolumeGroup oldAixVolumeGroup = (AixVolumeGroup) getObjectById(m_vAixVolumeGroup, tmpAixVolumeGroup.m_Id);
                    if (oldAixVolumeGroup != null) {
                        m_vAixVolumeGroup.remove(oldAixVolumeGroup);
                    }
                    m_vAixVolumeGroup.add(tmpAixVolumeGroup);
                } else if (curNode.getName() == "LinuxVolumeGroup") {
                    LinuxVolumeGroup tmpLinuxVolumeGroup = new LinuxVolumeGroup();
                    tmpLinuxVolumeGroup.readXml(curNode, xmlParser);
                    tmpLinuxVolumeGroup.m_idFromDB = true;
                    tmpLinuxVolumeGroup.m_dirty = false;

                    LinuxVolumeGroup oldLinuxVolumeGroup = (LinuxVolumeGroup) getObjectById(m_vLinuxVolumeGroup, tmpLinuxVolumeGroup.m_Id);
                    if (oldLinuxVolumeGroup != null) {
                        m_vLinuxVolumeGroup.remove(oldLinuxVolumeGroup);
                    }
                    m_vLinuxVolumeGroup.add(tmpLinuxVolumeGroup);
                } else if (curNode.getName() == "HpuxVolumeGroup") {
                    HpuxVolumeGroup tmpHpuxVolumeGroup = new HpuxVolumeGroup();
                    tmpHpuxVolumeGroup.readXml(curNode, xmlParser);
                    tmpHpuxVolumeGroup.m_idFromDB = true;
                    tmpHpuxVolumeGroup.m_dirty = false;

                    HpuxVolumeGroup oldHpuxVolumeGroup = (HpuxVolumeGroup) getObjectById(m_vHpuxVolumeGroup, tmpHpuxVolumeGroup.m_Id);
                    if (oldHpuxVolumeGroup != null) {
                        m_vHpuxVolumeGroup.remove(oldHpuxVolumeGroup);
                    }
                    m_vHpuxVolumeGroup.add(tmpHpuxVolumeGroup);
                } else if (curNode.getName() == "SolarisDiskGroup") {
                    SolarisDiskGroup tmpSolarisDiskGroup = new SolarisDiskGroup();
                    tmpSolarisDiskGroup.readXml(curNode, xmlParser);
                    tmpSolarisDiskGroup.m_idFromDB = true;
                    tmpSolarisDiskGroup.m_dirty = false;

                    SolarisDiskGroup oldSolarisDiskGroup = (SolarisDiskGroup) getObjectById(m_vSolarisDiskGroup, tmpSolarisDiskGroup.m_Id);
                    if (oldSolarisDiskGroup != null) {
                        m_vSolarisDiskGroup.remove(oldSolarisDiskGroup);
                    }
                    m_vSolarisDiskGroup.add(tmpSolarisDiskGroup);
                } else if (curNode.getName() == "WindowsDiskGroup") {
                    WindowsDiskGroup tmpWindowsDiskGroup = new WindowsDiskGroup();
                    tmpWindowsDiskGroup.readXml(curNode, xmlParser);
                    tmpWindowsDiskGroup.m_idFromDB = true;
                    tmpWindowsDiskGroup.m_dirty = false;

                    WindowsDiskGroup oldWindowsDiskGroup = (WindowsDiskGroup) getObjectById(m_vWindowsDiskGroup, tmpWindowsDiskGroup.m_Id);
                    if (oldWindowsDiskGroup != null) {
                        m_vWindowsDiskGroup.remove(oldWindowsDiskGroup);
                    }
                    m_vWindowsDiskGroup.add(tmpWindowsDiskGroup);
                } else if (curNode.getName() == "VxvmDiskGroup") {
                    VxvmDiskGroup tmpVxvmDiskGroup = new VxvmDiskGroup();
                    tmpVxvmDiskGroup.readXml(curNode, xmlParser);
                    tmpVxvmDiskGroup.m_idFromDB = true;
                    tmpVxvmDiskGroup.m_dirty = false;

                    VxvmDiskGroup oldVxvmDiskGroup = (VxvmDiskGroup) getObjectById(m_vVxvmDiskGroup, tmpVxvmDiskGroup.m_Id);
                    if (oldVxvmDiskGroup != null) {
                        m_vVxvmDiskGroup.remove(oldVxvmDiskGroup);
                    }
                    m_vVxvmDiskGroup.add(tmpVxvmDiskGroup);
                } else if (curNode.getName() == "SfwDiskGroup") {
                    SfwDiskGroup tmpSfwDiskGroup = new SfwDiskGroup();
                    tmpSfwDiskGroup.readXml(curNode, xmlParser);
                    tmpSfwDiskGroup.m_idFromDB = true;
                    tmpSfwDiskGroup.m_dirty = false;

                    SfwDiskGroup oldSfwDiskGroup = (SfwDiskGroup) getObjectById(m_vSfwDiskGroup, tmpSfwDiskGroup.m_Id);
                    if (oldSfwDiskGroup != null) {
                        m_vSfwDiskGroup.remove(oldSfwDiskGroup);
                    }
                    m_vSfwDiskGroup.add(tmpSfwDiskGroup);
                } else if (curNode.getName() == "SvmDiskSet") {
                    SvmDiskSet tmpSvmDiskSet = new SvmDiskSet();
                    tmpSvmDiskSet.readXml(curNode, xmlParser);
                    tmpSvmDiskSet.m_idFromDB = true;
                    tmpSvmDiskSet.m_dirty = false;

                    SvmDiskSet oldSvmDiskSet = (SvmDiskSet) getObjectById(m_vSvmDiskSet, tmpSvmDiskSet.m_Id);
                    if (oldSvmDiskSet != null) {
                        m_vSvmDiskSet.remove(oldSvmDiskSet);
                    }
                    m_vSvmDiskSet.add(tmpSvmDiskSet);
                } else if (curNode.getName() == "SvmHotSparePool") {
                    SvmHotSparePool tmpSvmHotSparePool = new SvmHotSparePool();
                    tmpSvmHotSparePool.readXml(curNode, xmlParser);
                    tmpSvmHotSparePool.m_idFromDB = true;
                    tmpSvmHotSparePool.m_dirty = false;

                    SvmHotSparePool oldSvmHotSparePool = (SvmHotSparePool) getObjectById(m_vSvmHotSparePool, tmpSvmHotSparePool.m_Id);
                    if (oldSvmHotSparePool != null) {
                        m_vSvmHotSparePool.remove(oldSvmHotSparePool);
                    }
                    m_vSvmHotSparePool.add(tmpSvmHotSparePool);
                } else if (curNode.getName() == "SharedLinuxVolumeGroup") {
                    SharedLinuxVolumeGroup tmpSharedLinuxVolumeGroup = new SharedLinuxVolumeGroup();
                    tmpSharedLinuxVolumeGroup.readXml(curNode, xmlParser);
                    tmpSharedLinuxVolumeGroup.m_idFromDB = true;
                    tmpSharedLinuxVolumeGroup.m_dirty = false;

                    SharedLinuxVolumeGroup oldSharedLinuxVolumeGroup = (SharedLinuxVolumeGroup) getObjectById(m_vSharedLinuxVolumeGroup, tmpSharedLinuxVolumeGroup.m_Id);
                    if (oldSharedLinuxVolumeGroup != null) {
                        m_vSharedLinuxVolumeGroup.remove(oldSharedLinuxVolumeGroup);
                    }
                    m_vSharedLinuxVolumeGroup.add(tmpSharedLinuxVolumeGroup);
                } else if (curNode.getName() == "SharedAixVolumeGroup") {
                    SharedAixVolumeGroup tmpSharedAixVolumeGroup = new SharedAixVolumeGroup();
                    tmpSharedAixVolumeGroup.readXml(curNode, xmlParser);
                    tmpSharedAixVolumeGroup.m_idFromDB = true;
                    tmpSharedAixVolumeGroup.m_dirty = false;

                    SharedAixVolumeGroup oldSharedAixVolumeGroup = (SharedAixVolumeGroup) getObjectById(m_vSharedAixVolumeGroup, tmpSharedAixVolumeGroup.m_Id);
                    if (oldSharedAixVolumeGroup != null) {
                        m_vSharedAixVolumeGroup.remove(oldSharedAixVolumeGroup);
                    }
                    m_vSharedAixVolumeGroup.add(tmpSharedAixVolumeGroup);
                } else if (curNode.getName() == "SharedHpuxVolumeGroup") {
                    SharedHpuxVolumeGroup tmpSharedHpuxVolumeGroup = new SharedHpuxVolumeGroup();
                    tmpSharedHpuxVolumeGroup.readXml(curNode, xmlParser);
                    tmpSharedHpuxVolumeGroup.m_idFromDB = true;
                    tmpSharedHpuxVolumeGroup.m_dirty = false;

                    SharedHpuxVolumeGroup oldSharedHpuxVolumeGroup = (SharedHpuxVolumeGroup) getObjectById(m_vSharedHpuxVolumeGroup, tmpSharedHpuxVolumeGroup.m_Id);
                    if (oldSharedHpuxVolumeGroup != null) {
                        m_vSharedHpuxVolumeGroup.remove(oldSharedHpuxVolumeGroup);
                    }
                    m_vSharedHpuxVolumeGroup.add(tmpSharedHpuxVolumeGroup);
                } else if (curNode.getName() == "SharedVxvmDiskGroup") {
                    SharedVxvmDiskGroup tmpSharedVxvmDiskGroup = new SharedVxvmDiskGroup();
                    tmpSharedVxvmDiskGroup.readXml(curNode, xmlParser);
                    tmpSharedVxvmDiskGroup.m_idFromDB = true;
                    tmpSharedVxvmDiskGroup.m_dirty = false;

                    SharedVxvmDiskGroup oldSharedVxvmDiskGroup = (SharedVxvmDiskGroup) getObjectById(m_vSharedVxvmDiskGroup, tmpSharedVxvmDiskGroup.m_Id);
                    if (oldSharedVxvmDiskGroup != null) {
                        m_vSharedVxvmDiskGroup.remove(oldSharedVxvmDiskGroup);
                    }
                    m_vSharedVxvmDiskGroup.add(tmpSharedVxvmDiskGroup);
                } else if (curNode.getName() == "SharedSfwDiskGroup") {
                    SharedSfwDiskGroup tmpSharedSfwDiskGroup = new SharedSfwDiskGroup();
                    tmpSharedSfwDiskGroup.readXml(curNode, xmlParser);
                    tmpSharedSfwDiskGroup.m_idFromDB = true;
                    tmpSharedSfwDiskGroup.m_dirty = false;

                    SharedSfwDiskGroup oldSharedSfwDiskGroup = (SharedSfwDiskGroup) getObjectById(m_vSharedSfwDiskGroup, tmpSharedSfwDiskGroup.m_Id);
                    if (oldSharedSfwDiskGroup != null) {
                        m_vSharedSfwDiskGroup.remove(oldSharedSfwDiskGroup);
                    }
                    m_vSharedSfwDiskGroup.add(tmpSharedSfwDiskGroup);
                } else if (curNode.getName() == "SharedSvmDiskSet") {
                    SharedSvmDiskSet tmpSharedSvmDiskSet = new SharedSvmDiskSet();
                    tmpSharedSvmDiskSet.readXml(curNode, xmlParser);
                    tmpSharedSvmDiskSet.m_idFromDB = true;
                    tmpSharedSvmDiskSet.m_dirty = false;

                    SharedSvmDiskSet oldSharedSvmDiskSet = (SharedSvmDiskSet) getObjectById(m_vSharedSvmDiskSet, tmpSharedSvmDiskSet.m_Id);
                    if (oldSharedSvmDiskSet != null) {
                        m_vSharedSvmDiskSet.remove(oldSharedSvmDiskSet);
                    }
                    m_vSharedSvmDiskSet.add(tmpSharedSvmDiskSet);
                } else if (curNode.getName() == "SharedWindowsDiskGroup") {
                    SharedWindowsDiskGroup tmpSharedWindowsDiskGroup = new SharedWindowsDiskGroup();
                    tmpSharedWindowsDiskGroup.readXml(curNode, xmlParser);
                    tmpSharedWindowsDiskGroup.m_idFromDB = true;
                    tmpSharedWindowsDiskGroup.m_dirty = false;

                    SharedWindowsDiskGroup oldSharedWindowsDiskGroup = (SharedWindowsDiskGroup) getObjectById(m_vSharedWindowsDiskGroup, tmpSharedWindowsDiskGroup.m_Id);
                    if (oldSharedWindowsDiskGroup != null) {
                        m_vSharedWindowsDiskGroup.remove(oldSharedWindowsDiskGroup);
                    }
                    m_vSharedWindowsDiskGroup.add(tmpSharedWindowsDiskGroup);
                } else if (curNode.getName() == "SharedSolarisDiskGroup") {
                    // Branch 82. Its list is declared below writeXml, apart from the other Shared
                    // group lists, but it is tested here directly after SharedWindowsDiskGroup, as
                    // in writeXml and clearAll.
                    SharedSolarisDiskGroup tmpSharedSolarisDiskGroup = new SharedSolarisDiskGroup();
                    tmpSharedSolarisDiskGroup.readXml(curNode, xmlParser);
                    tmpSharedSolarisDiskGroup.m_idFromDB = true;
                    tmpSharedSolarisDiskGroup.m_dirty = false;

                    SharedSolarisDiskGroup oldSharedSolarisDiskGroup = (SharedSolarisDiskGroup) getObjectById(m_vSharedSolarisDiskGroup, tmpSharedSolarisDiskGroup.m_Id);
                    if (oldSharedSolarisDiskGroup != null) {
                        m_vSharedSolarisDiskGroup.remove(oldSharedSolarisDiskGroup);
                    }
                    m_vSharedSolarisDiskGroup.add(tmpSharedSolarisDiskGroup);
                } else if (curNode.getName() == "LinuxLogicalVolume") {
                    LinuxLogicalVolume tmpLinuxLogicalVolume = new LinuxLogicalVolume();
                    tmpLinuxLogicalVolume.readXml(curNode, xmlParser);
                    tmpLinuxLogicalVolume.m_idFromDB = true;
                    tmpLinuxLogicalVolume.m_dirty = false;

                    LinuxLogicalVolume oldLinuxLogicalVolume = (LinuxLogicalVolume) getObjectById(m_vLinuxLogicalVolume, tmpLinuxLogicalVolume.m_Id);
                    if (oldLinuxLogicalVolume != null) {
                        m_vLinuxLogicalVolume.remove(oldLinuxLogicalVolume);
                    }
                    m_vLinuxLogicalVolume.add(tmpLinuxLogicalVolume);
                } else if (curNode.getName() == "AixLogicalVolume") {
                    AixLogicalVolume tmpAixLogicalVolume = new AixLogicalVolume();
                    tmpAixLogicalVolume.readXml(curNode, xmlParser);
                    tmpAixLogicalVolume.m_idFromDB = true;
                    tmpAixLogicalVolume.m_dirty = false;

                    AixLogicalVolume oldAixLogicalVolume = (AixLogicalVolume) getObjectById(m_vAixLogicalVolume, tmpAixLogicalVolume.m_Id);
                    if (oldAixLogicalVolume != null) {
                        m_vAixLogicalVolume.remove(oldAixLogicalVolume);
                    }
                    m_vAixLogicalVolume.add(tmpAixLogicalVolume);
                } else if (curNode.getName() == "HpuxLogicalVolume") {
                    HpuxLogicalVolume tmpHpuxLogicalVolume = new HpuxLogicalVolume();
                    tmpHpuxLogicalVolume.readXml(curNode, xmlParser);
                    tmpHpuxLogicalVolume.m_idFromDB = true;
                    tmpHpuxLogicalVolume.m_dirty = false;

                    HpuxLogicalVolume oldHpuxLogicalVolume = (HpuxLogicalVolume) getObjectById(m_vHpuxLogicalVolume, tmpHpuxLogicalVolume.m_Id);
                    if (oldHpuxLogicalVolume != null) {
                        m_vHpuxLogicalVolume.remove(oldHpuxLogicalVolume);
                    }
                    m_vHpuxLogicalVolume.add(tmpHpuxLogicalVolume);
                } else if (curNode.getName() == "WindowsVolume") {
                    // Branch 86. WindowsVolume is tested between HpuxLogicalVolume and
                    // SolarisVolume, the same place it holds in writeXml and clearAll, not where
                    // its field is declared.
                    WindowsVolume tmpWindowsVolume = new WindowsVolume();
                    tmpWindowsVolume.readXml(curNode, xmlParser);
                    tmpWindowsVolume.m_idFromDB = true;
                    tmpWindowsVolume.m_dirty = false;

                    WindowsVolume oldWindowsVolume = (WindowsVolume) getObjectById(m_vWindowsVolume, tmpWindowsVolume.m_Id);
                    if (oldWindowsVolume != null) {
                        m_vWindowsVolume.remove(oldWindowsVolume);
                    }
                    m_vWindowsVolume.add(tmpWindowsVolume);
                } else if (curNode.getName() == "SolarisVolume") {
                    SolarisVolume tmpSolarisVolume = new SolarisVolume();
                    tmpSolarisVolume.readXml(curNode, xmlParser);
                    tmpSolarisVolume.m_idFromDB = true;
                    tmpSolarisVolume.m_dirty = false;

                    SolarisVolume oldSolarisVolume = (SolarisVolume) getObjectById(m_vSolarisVolume, tmpSolarisVolume.m_Id);
                    if (oldSolarisVolume != null) {
                        m_vSolarisVolume.remove(oldSolarisVolume);
                    }
                    m_vSolarisVolume.add(tmpSolarisVolume);
                } else if (curNode.getName() == "VxvmVolume") {
                    VxvmVolume tmpVxvmVolume = new VxvmVolume();
                    tmpVxvmVolume.readXml(curNode, xmlParser);
                    tmpVxvmVolume.m_idFromDB = true;
                    tmpVxvmVolume.m_dirty = false;

                    VxvmVolume oldVxvmVolume = (VxvmVolume) getObjectById(m_vVxvmVolume, tmpVxvmVolume.m_Id);
                    if (oldVxvmVolume != null) {
                        m_vVxvmVolume.remove(oldVxvmVolume);
                    }
                    m_vVxvmVolume.add(tmpVxvmVolume);
                } else if (curNode.getName() == "SfwVolume") {
                    SfwVolume tmpSfwVolume = new SfwVolume();
                    tmpSfwVolume.readXml(curNode, xmlParser);
                    tmpSfwVolume.m_idFromDB = true;
                    tmpSfwVolume.m_dirty = false;

                    SfwVolume oldSfwVolume = (SfwVolume) getObjectById(m_vSfwVolume, tmpSfwVolume.m_Id);
                    if (oldSfwVolume != null) {
                        m_vSfwVolume.remove(oldSfwVolume);
                    }
                    m_vSfwVolume.add(tmpSfwVolume);
                } else if (curNode.getName() == "SvmVolume") {
                    SvmVolume tmpSvmVolume = new SvmVolume();
                    tmpSvmVolume.readXml(curNode, xmlParser);
                    tmpSvmVolume.m_idFromDB = true;
                    tmpSvmVolume.m_dirty = false;

                    SvmVolume oldSvmVolume = (SvmVolume) getObjectById(m_vSvmVolume, tmpSvmVolume.m_Id);
                    if (oldSvmVolume != null) {
                        m_vSvmVolume.remove(oldSvmVolume);
                    }
                    m_vSvmVolume.add(tmpSvmVolume);
                } else if (curNode.getName() == "SharedLinuxLogicalVolume") {
                    SharedLinuxLogicalVolume tmpSharedLinuxLogicalVolume = new SharedLinuxLogicalVolume();
                    tmpSharedLinuxLogicalVolume.readXml(curNode, xmlParser);
                    tmpSharedLinuxLogicalVolume.m_idFromDB = true;
                    tmpSharedLinuxLogicalVolume.m_dirty = false;

                    SharedLinuxLogicalVolume oldSharedLinuxLogicalVolume = (SharedLinuxLogicalVolume) getObjectById(m_vSharedLinuxLogicalVolume, tmpSharedLinuxLogicalVolume.m_Id);
                    if (oldSharedLinuxLogicalVolume != null) {
                        m_vSharedLinuxLogicalVolume.remove(oldSharedLinuxLogicalVolume);
                    }
                    m_vSharedLinuxLogicalVolume.add(tmpSharedLinuxLogicalVolume);
                } else if (curNode.getName() == "SharedAixLogicalVolume") {
                    SharedAixLogicalVolume tmpSharedAixLogicalVolume = new SharedAixLogicalVolume();
                    tmpSharedAixLogicalVolume.readXml(curNode, xmlParser);
                    tmpSharedAixLogicalVolume.m_idFromDB = true;
                    tmpSharedAixLogicalVolume.m_dirty = false;

                    SharedAixLogicalVolume oldSharedAixLogicalVolume = (SharedAixLogicalVolume) getObjectById(m_vSharedAixLogicalVolume, tmpSharedAixLogicalVolume.m_Id);
                    if (oldSharedAixLogicalVolume != null) {
                        m_vSharedAixLogicalVolume.remove(oldSharedAixLogicalVolume);
                    }
                    m_vSharedAixLogicalVolume.add(tmpSharedAixLogicalVolume);
                } else if (curNode.getName() == "SharedHpuxLogicalVolume") {
                    SharedHpuxLogicalVolume tmpSharedHpuxLogicalVolume = new SharedHpuxLogicalVolume();
                    tmpSharedHpuxLogicalVolume.readXml(curNode, xmlParser);
                    tmpSharedHpuxLogicalVolume.m_idFromDB = true;
                    tmpSharedHpuxLogicalVolume.m_dirty = false;

                    SharedHpuxLogicalVolume oldSharedHpuxLogicalVolume = (SharedHpuxLogicalVolume) getObjectById(m_vSharedHpuxLogicalVolume, tmpSharedHpuxLogicalVolume.m_Id);
                    if (oldSharedHpuxLogicalVolume != null) {
                        m_vSharedHpuxLogicalVolume.remove(oldSharedHpuxLogicalVolume);
                    }
                    m_vSharedHpuxLogicalVolume.add(tmpSharedHpuxLogicalVolume);
                } else if (curNode.getName() == "SharedWindowsVolume") {
                    SharedWindowsVolume tmpSharedWindowsVolume = new SharedWindowsVolume();
                    tmpSharedWindowsVolume.readXml(curNode, xmlParser);
                    tmpSharedWindowsVolume.m_idFromDB = true;
                    tmpSharedWindowsVolume.m_dirty = false;

                    SharedWindowsVolume oldSharedWindowsVolume = (SharedWindowsVolume) getObjectById(m_vSharedWindowsVolume, tmpSharedWindowsVolume.m_Id);
                    if (oldSharedWindowsVolume != null) {
                        m_vSharedWindowsVolume.remove(oldSharedWindowsVolume);
                    }
                    m_vSharedWindowsVolume.add(tmpSharedWindowsVolume);
                } else if (curNode.getName() == "SharedSolarisVolume") {
                    SharedSolarisVolume tmpSharedSolarisVolume = new SharedSolarisVolume();
                    tmpSharedSolarisVolume.readXml(curNode, xmlParser);
                    tmpSharedSolarisVolume.m_idFromDB = true;
                    tmpSharedSolarisVolume.m_dirty = false;

                    SharedSolarisVolume oldSharedSolarisVolume = (SharedSolarisVolume) getObjectById(m_vSharedSolarisVolume, tmpSharedSolarisVolume.m_Id);
                    if (oldSharedSolarisVolume != null) {
                        m_vSharedSolarisVolume.remove(oldSharedSolarisVolume);
                    }
                    m_vSharedSolarisVolume.add(tmpSharedSolarisVolume);
                } else if (curNode.getName() == "SharedVxvmVolume") {
                    SharedVxvmVolume tmpSharedVxvmVolume = new SharedVxvmVolume();
                    tmpSharedVxvmVolume.readXml(curNode, xmlParser);
                    tmpSharedVxvmVolume.m_idFromDB = true;
                    tmpSharedVxvmVolume.m_dirty = false;

                    SharedVxvmVolume oldSharedVxvmVolume = (SharedVxvmVolume) getObjectById(m_vSharedVxvmVolume, tmpSharedVxvmVolume.m_Id);
                    if (oldSharedVxvmVolume != null) {
                        m_vSharedVxvmVolume.remove(oldSharedVxvmVolume);
                    }
                    m_vSharedVxvmVolume.add(tmpSharedVxvmVolume);
                } else if (curNode.getName() == "SharedSfwVolume") {
                    SharedSfwVolume tmpSharedSfwVolume = new SharedSfwVolume();
                    tmpSharedSfwVolume.readXml(curNode, xmlParser);
                    tmpSharedSfwVolume.m_idFromDB = true;
                    tmpSharedSfwVolume.m_dirty = false;

                    SharedSfwVolume oldSharedSfwVolume = (SharedSfwVolume) getObjectById(m_vSharedSfwVolume, tmpSharedSfwVolume.m_Id);
                    if (oldSharedSfwVolume != null) {
                        m_vSharedSfwVolume.remove(oldSharedSfwVolume);
                    }
                    m_vSharedSfwVolume.add(tmpSharedSfwVolume);
                } else if (curNode.getName() == "SharedSvmVolume") {
                    SharedSvmVolume tmpSharedSvmVolume = new SharedSvmVolume();
                    tmpSharedSvmVolume.readXml(curNode, xmlParser);
                    tmpSharedSvmVolume.m_idFromDB = true;
                    tmpSharedSvmVolume.m_dirty = false;

                    SharedSvmVolume oldSharedSvmVolume = (SharedSvmVolume) getObjectById(m_vSharedSvmVolume, tmpSharedSvmVolume.m_Id);
                    if (oldSharedSvmVolume != null) {
                        m_vSharedSvmVolume.remove(oldSharedSvmVolume);
                    }
                    m_vSharedSvmVolume.add(tmpSharedSvmVolume);
                } else if (curNode.getName() == "LinuxFileSystem") {
                    // Branch 99, first of the eight file system branches. A LinuxFileSystem child
                    // and a LinuxMountPoint child with equal ids go to different lists and leave
                    // each other alone.
                    LinuxFileSystem tmpLinuxFileSystem = new LinuxFileSystem();
                    tmpLinuxFileSystem.readXml(curNode, xmlParser);
                    tmpLinuxFileSystem.m_idFromDB = true;
                    tmpLinuxFileSystem.m_dirty = false;

                    LinuxFileSystem oldLinuxFileSystem = (LinuxFileSystem) getObjectById(m_vLinuxFileSystem, tmpLinuxFileSystem.m_Id);
                    if (oldLinuxFileSystem != null) {
                        m_vLinuxFileSystem.remove(oldLinuxFileSystem);
                    }
                    m_vLinuxFileSystem.add(tmpLinuxFileSystem);
                } else if (curNode.getName() == "AixFileSystem") {
                    AixFileSystem tmpAixFileSystem = new AixFileSystem();
                    tmpAixFileSystem.readXml(curNode, xmlParser);
                    tmpAixFileSystem.m_idFromDB = true;
                    tmpAixFileSystem.m_dirty = false;

                    AixFileSystem oldAixFileSystem = (AixFileSystem) getObjectById(m_vAixFileSystem, tmpAixFileSystem.m_Id);
                    if (oldAixFileSystem != null) {
                        m_vAixFileSystem.remove(oldAixFileSystem);
                    }
                    m_vAixFileSystem.add(tmpAixFileSystem);
                } else if (curNode.getName() == "HpuxFileSystem") {
                    HpuxFileSystem tmpHpuxFileSystem = new HpuxFileSystem();
                    tmpHpuxFileSystem.readXml(curNode, xmlParser);
                    tmpHpuxFileSystem.m_idFromDB = true;
                    tmpHpuxFileSystem.m_dirty = false;

                    HpuxFileSystem oldHpuxFileSystem = (HpuxFileSystem) getObjectById(m_vHpuxFileSystem, tmpHpuxFileSystem.m_Id);
                    if (oldHpuxFileSystem != null) {
                        m_vHpuxFileSystem.remove(oldHpuxFileSystem);
                    }
                    m_vHpuxFileSystem.add(tmpHpuxFileSystem);
                } else if (curNode.getName() == "WindowsFileSystem") {
                    WindowsFileSystem tmpWindowsFileSystem = new WindowsFileSystem();
                    tmpWindowsFileSystem.readXml(curNode, xmlParser);
                    tmpWindowsFileSystem.m_idFromDB = true;
                    tmpWindowsFileSystem.m_dirty = false;

                    WindowsFileSystem oldWindowsFileSystem = (WindowsFileSystem) getObjectById(m_vWindowsFileSystem, tmpWindowsFileSystem.m_Id);
                    if (oldWindowsFileSystem != null) {
                        m_vWindowsFileSystem.remove(oldWindowsFileSystem);
                    }
                    m_vWindowsFileSystem.add(tmpWindowsFileSystem);
                } else if (curNode.getName() == "SolarisFileSystem") {
                    SolarisFileSystem tmpSolarisFileSystem = new SolarisFileSystem();
                    tmpSolarisFileSystem.readXml(curNode, xmlParser);
                    tmpSolarisFileSystem.m_idFromDB = true;
                    tmpSolarisFileSystem.m_dirty = false;

                    SolarisFileSystem oldSolarisFileSystem = (SolarisFileSystem) getObjectById(m_vSolarisFileSystem, tmpSolarisFileSystem.m_Id);
                    if (oldSolarisFileSystem != null) {
                        m_vSolarisFileSystem.remove(oldSolarisFileSystem);
                    }
                    m_vSolarisFileSystem.add(tmpSolarisFileSystem);
                } else if (curNode.getName() == "VxvmFileSystem") {
                    VxvmFileSystem tmpVxvmFileSystem = new VxvmFileSystem();
                    tmpVxvmFileSystem.readXml(curNode, xmlParser);
                    tmpVxvmFileSystem.m_idFromDB = true;
                    tmpVxvmFileSystem.m_dirty = false;

                    VxvmFileSystem oldVxvmFileSystem = (VxvmFileSystem) getObjectById(m_vVxvmFileSystem, tmpVxvmFileSystem.m_Id);
                    if (oldVxvmFileSystem != null) {
                        m_vVxvmFileSystem.remove(oldVxvmFileSystem);
                    }
                    m_vVxvmFileSystem.add(tmpVxvmFileSystem);
                } else if (curNode.getName() == "SfwFileSystem") {
                    SfwFileSystem tmpSfwFileSystem = new SfwFileSystem();
                    tmpSfwFileSystem.readXml(curNode, xmlParser);
                    tmpSfwFileSystem.m_idFromDB = true;
                    tmpSfwFileSystem.m_dirty = false;

                    SfwFileSystem oldSfwFileSystem = (SfwFileSystem) getObjectById(m_vSfwFileSystem, tmpSfwFileSystem.m_Id);
                    if (oldSfwFileSystem != null) {
                        m_vSfwFileSystem.remove(oldSfwFileSystem);
                    }
                    m_vSfwFileSystem.add(tmpSfwFileSystem);
                } else if (curNode.getName() == "SvmFileSystem") {
                    SvmFileSystem tmpSvmFileSystem = new SvmFileSystem();
                    tmpSvmFileSystem.readXml(curNode, xmlParser);
                    tmpSvmFileSystem.m_idFromDB = true;
                    tmpSvmFileSystem.m_dirty = false;

                    SvmFileSystem oldSvmFileSystem = (SvmFileSystem) getObjectById(m_vSvmFileSystem, tmpSvmFileSystem.m_Id);
                    if (oldSvmFileSystem != null) {
                        m_vSvmFileSystem.remove(oldSvmFileSystem);
                    }
                    m_vSvmFileSystem.add(tmpSvmFileSystem);
                } else if (curNode.getName() == "LinuxMountPoint") {
                    LinuxMountPoint tmpLinuxMountPoint = new LinuxMountPoint();
                    tmpLinuxMountPoint.readXml(curNode, xmlParser);
                    tmpLinuxMountPoint.m_idFromDB = true;
                    tmpLinuxMountPoint.m_dirty = false;

                    LinuxMountPoint oldLinuxMountPoint = (LinuxMountPoint) getObjectById(m_vLinuxMountPoint, tmpLinuxMountPoint.m_Id);
                    if (oldLinuxMountPoint != null) {
                        m_vLinuxMountPoint.remove(oldLinuxMountPoint);
                    }
                    m_vLinuxMountPoint.add(tmpLinuxMountPoint);
                } else if (curNode.getName() == "AixMountPoint") {
                    AixMountPoint tmpAixMountPoint = new AixMountPoint();
                    tmpAixMountPoint.readXml(curNode, xmlParser);
                    tmpAixMountPoint.m_idFromDB = true;
                    tmpAixMountPoint.m_dirty = false;

                    AixMountPoint oldAixMountPoint = (AixMountPoint) getObjectById(m_vAixMountPoint, tmpAixMountPoint.m_Id);
                    if (oldAixMountPoint != null) {
                        m_vAixMountPoint.remove(oldAixMountPoint);
                    }
                    m_vAixMountPoint.add(tmpAixMountPoint);
                } else if (curNode.getName() == "HpuxMountPoint") {
                    HpuxMountPoint tmpHpuxMountPoint = new HpuxMountPoint();
                    tmpHpuxMountPoint.readXml(curNode, xmlParser);
                    tmpHpuxMountPoint.m_idFromDB = true;
                    tmpHpuxMountPoint.m_dirty = false;

                    HpuxMountPoint oldHpuxMountPoint = (HpuxMountPoint) getObjectById(m_vHpuxMountPoint, tmpHpuxMountPoint.m_Id);
                    if (oldHpuxMountPoint != null) {
                        m_vHpuxMountPoint.remove(oldHpuxMountPoint);
                    }
                    m_vHpuxMountPoint.add(tmpHpuxMountPoint);
                } else if (curNode.getName() == "SolarisMountPoint") {
                    SolarisMountPoint tmpSolarisMountPoint = new SolarisMountPoint();
                    tmpSolarisMountPoint.readXml(curNode, xmlParser);
                    tmpSolarisMountPoint.m_idFromDB = true;
                    tmpSolarisMountPoint.m_dirty = false;

                    SolarisMountPoint oldSolarisMountPoint = (SolarisMountPoint) getObjectById(m_vSolarisMountPoint, tmpSolarisMountPoint.m_Id);
                    if (oldSolarisMountPoint != null) {
                        m_vSolarisMountPoint.remove(oldSolarisMountPoint);
                    }
                    m_vSolarisMountPoint.add(tmpSolarisMountPoint);
                } else if (curNode.getName() == "WindowsMountPoint") {
                    WindowsMountPoint tmpWindowsMountPoint = new WindowsMountPoint();
                    tmpWindowsMountPoint.readXml(curNode, xmlParser);
                    tmpWindowsMountPoint.m_idFromDB = true;
                    tmpWindowsMountPoint.m_dirty = false;

                    WindowsMountPoint oldWindowsMountPoint = (WindowsMountPoint) getObjectById(m_vWindowsMountPoint, tmpWindowsMountPoint.m_Id);
                    if (oldWindowsMountPoint != null) {
                        m_vWindowsMountPoint.remove(oldWindowsMountPoint);
                    }
                    m_vWindowsMountPoint.add(tmpWindowsMountPoint);
                } else if (curNode.getName() == "VxvmMountPoint") {
                    VxvmMountPoint tmpVxvmMountPoint = new VxvmMountPoint();
                    tmpVxvmMountPoint.readXml(curNode, xmlParser);
                    tmpVxvmMountPoint.m_idFromDB = true;
                    tmpVxvmMountPoint.m_dirty = false;

                    VxvmMountPoint oldVxvmMountPoint = (VxvmMountPoint) getObjectById(m_vVxvmMountPoint, tmpVxvmMountPoint.m_Id);
                    if (oldVxvmMountPoint != null) {
                        m_vVxvmMountPoint.remove(oldVxvmMountPoint);
                    }
                    m_vVxvmMountPoint.add(tmpVxvmMountPoint);
                } else if (curNode.getName() == "SfwMountPoint") {
                    SfwMountPoint tmpSfwMountPoint = new SfwMountPoint();
                    tmpSfwMountPoint.readXml(curNode, xmlParser);
                    tmpSfwMountPoint.m_idFromDB = true;
                    tmpSfwMountPoint.m_dirty = false;

                    SfwMountPoint oldSfwMountPoint = (SfwMountPoint) getObjectById(m_vSfwMountPoint, tmpSfwMountPoint.m_Id);
                    if (oldSfwMountPoint != null) {
                        m_vSfwMountPoint.remove(oldSfwMountPoint);
                    }
                    m_vSfwMountPoint.add(tmpSfwMountPoint);
                } else if (curNode.getName() == "SvmMountPoint") {
                    SvmMountPoint tmpSvmMountPoint = new SvmMountPoint();
                    tmpSvmMountPoint.readXml(curNode, xmlParser);
                    tmpSvmMountPoint.m_idFromDB = true;
                    tmpSvmMountPoint.m_dirty = false;

                    SvmMountPoint oldSvmMountPoint = (SvmMountPoint) getObjectById(m_vSvmMountPoint, tmpSvmMountPoint.m_Id);
                    if (oldSvmMountPoint != null) {
                        m_vSvmMountPoint.remove(oldSvmMountPoint);
                    }
                    m_vSvmMountPoint.add(tmpSvmMountPoint);
                } else if (curNode.getName() == "LinuxSharedMount") {
                    LinuxSharedMount tmpLinuxSharedMount = new LinuxSharedMount();
                    tmpLinuxSharedMount.readXml(curNode, xmlParser);
                    tmpLinuxSharedMount.m_idFromDB = true;
                    tmpLinuxSharedMount.m_dirty = false;

                    LinuxSharedMount oldLinuxSharedMount = (LinuxSharedMount) getObjectById(m_vLinuxSharedMount, tmpLinuxSharedMount.m_Id);
                    if (oldLinuxSharedMount != null) {
                        m_vLinuxSharedMount.remove(oldLinuxSharedMount);
                    }
                    m_vLinuxSharedMount.add(tmpLinuxSharedMount);
                } else if (curNode.getName() == "AixSharedMount") {
                    AixSharedMount tmpAixSharedMount = new AixSharedMount();
                    tmpAixSharedMount.readXml(curNode, xmlParser);
                    tmpAixSharedMount.m_idFromDB = true;
                    tmpAixSharedMount.m_dirty = false;

                    AixSharedMount oldAixSharedMount = (AixSharedMount) getObjectById(m_vAixSharedMount, tmpAixSharedMount.m_Id);
                    if (oldAixSharedMount != null) {
                        m_vAixSharedMount.remove(oldAixSharedMount);
                    }
                    m_vAixSharedMount.add(tmpAixSharedMount);
                } else if (curNode.getName() == "HpuxSharedMount") {
                    HpuxSharedMount tmpHpuxSharedMount = new HpuxSharedMount();
                    tmpHpuxSharedMount.readXml(curNode, xmlParser);
                    tmpHpuxSharedMount.m_idFromDB = true;
                    tmpHpuxSharedMount.m_dirty = false;

                    HpuxSharedMount oldHpuxSharedMount = (HpuxSharedMount) getObjectById(m_vHpuxSharedMount, tmpHpuxSharedMount.m_Id);
                    if (oldHpuxSharedMount != null) {
                        m_vHpuxSharedMount.remove(oldHpuxSharedMount);
                    }
                    m_vHpuxSharedMount.add(tmpHpuxSharedMount);
                } else if (curNode.getName() == "SolarisSharedMount") {
                    SolarisSharedMount tmpSolarisSharedMount = new SolarisSharedMount();
                    tmpSolarisSharedMount.readXml(curNode, xmlParser);
                    tmpSolarisSharedMount.m_idFromDB = true;
                    tmpSolarisSharedMount.m_dirty = false;

                    SolarisSharedMount oldSolarisSharedMount = (SolarisSharedMount) getObjectById(m_vSolarisSharedMount, tmpSolarisSharedMount.m_Id);
                    if (oldSolarisSharedMount != null) {
                        m_vSolarisSharedMount.remove(oldSolarisSharedMount);
                    }
                    m_vSolarisSharedMount.add(tmpSolarisSharedMount);
                } else if (curNode.getName() == "WindowsSharedMount") {
                    WindowsSharedMount tmpWindowsSharedMount = new WindowsSharedMount();
                    tmpWindowsSharedMount.readXml(curNode, xmlParser);
                    tmpWindowsSharedMount.m_idFromDB = true;
                    tmpWindowsSharedMount.m_dirty = false;

                    WindowsSharedMount oldWindowsSharedMount = (WindowsSharedMount) getObjectById(m_vWindowsSharedMount, tmpWindowsSharedMount.m_Id);
                    if (oldWindowsSharedMount != null) {
                        m_vWindowsSharedMount.remove(oldWindowsSharedMount);
                    }
                    m_vWindowsSharedMount.add(tmpWindowsSharedMount);
                } else if (curNode.getName() == "VxvmSharedMount") {
                    VxvmSharedMount tmpVxvmSharedMount = new VxvmSharedMount();
                    tmpVxvmSharedMount.readXml(curNode, xmlParser);
                    tmpVxvmSharedMount.m_idFromDB = true;
                    tmpVxvmSharedMount.m_dirty = false;

                    VxvmSharedMount oldVxvmSharedMount = (VxvmSharedMount) getObjectById(m_vVxvmSharedMount, tmpVxvmSharedMount.m_Id);
                    if (oldVxvmSharedMount != null) {
                        m_vVxvmSharedMount.remove(oldVxvmSharedMount);
                    }
                    m_vVxvmSharedMount.add(tmpVxvmSharedMount);
                } else if (curNode.getName() == "SfwSharedMount") {
                    SfwSharedMount tmpSfwSharedMount = new SfwSharedMount();
                    tmpSfwSharedMount.readXml(curNode, xmlParser);
                    tmpSfwSharedMount.m_idFromDB = true;
                    tmpSfwSharedMount.m_dirty = false;

                    SfwSharedMount oldSfwSharedMount = (SfwSharedMount) getObjectById(m_vSfwSharedMount, tmpSfwSharedMount.m_Id);
                    if (oldSfwSharedMount != null) {
                        m_vSfwSharedMount.remove(oldSfwSharedMount);
                    }
                    m_vSfwSharedMount.add(tmpSfwSharedMount);
                } else if (curNode.getName() == "SvmSharedMount") {
                    SvmSharedMount tmpSvmSharedMount = new SvmSharedMount();
                    tmpSvmSharedMount.readXml(curNode, xmlParser);
                    tmpSvmSharedMount.m_idFromDB = true;
                    tmpSvmSharedMount.m_dirty = false;

                    SvmSharedMount oldSvmSharedMount = (SvmSharedMount) getObjectById(m_vSvmSharedMount, tmpSvmSharedMount.m_Id);
                    if (oldSvmSharedMount != null) {
                        m_vSvmSharedMount.remove(oldSvmSharedMount);
                    }
                    m_vSvmSharedMount.add(tmpSvmSharedMount);
                } else if (curNode.getName() == "AixPhysicalVolume") {
                    // Branch 123, first of the disk branches (123 to 139); these children need 122
                    // failed name tests before the first of them can match.
                    AixPhysicalVolume tmpAixPhysicalVolume = new AixPhysicalVolume();
                    tmpAixPhysicalVolume.readXml(curNode, xmlParser);
                    tmpAixPhysicalVolume.m_idFromDB = true;
                    tmpAixPhysicalVolume.m_dirty = false;

                    AixPhysicalVolume oldAixPhysicalVolume = (AixPhysicalVolume) getObjectById(m_vAixPhysicalVolume, tmpAixPhysicalVolume.m_Id);
                    if (oldAixPhysicalVolume != null) {
                        m_vAixPhysicalVolume.remove(oldAixPhysicalVolume);
                    }
                    m_vAixPhysicalVolume.add(tmpAixPhysicalVolume);
                } else if (curNode.getName() == "LinuxDisk") {
                    LinuxDisk tmpLinuxDisk = new LinuxDisk();
                    tmpLinuxDisk.readXml(curNode, xmlParser);
                    tmpLinuxDisk.m_idFromDB = true;
                    tmpLinuxDisk.m_dirty = false;

                    LinuxDisk oldLinuxDisk = (LinuxDisk) getObjectById(m_vLinuxDisk, tmpLinuxDisk.m_Id);
                    if (oldLinuxDisk != null) {
                        m_vLinuxDisk.remove(oldLinuxDisk);
                    }
                    m_vLinuxDisk.add(tmpLinuxDisk);
                } else if (curNode.getName() == "HpuxPhysicalVolume") {
                    HpuxPhysicalVolume tmpHpuxPhysicalVolume = new HpuxPhysicalVolume();
                    tmpHpuxPhysicalVolume.readXml(curNode, xmlParser);
                    tmpHpuxPhysicalVolume.m_idFromDB = true;
                    tmpHpuxPhysicalVolume.m_dirty = false;

                    HpuxPhysicalVolume oldHpuxPhysicalVolume = (HpuxPhysicalVolume) getObjectById(m_vHpuxPhysicalVolume, tmpHpuxPhysicalVolume.m_Id);
                    if (oldHpuxPhysicalVolume != null) {
                        m_vHpuxPhysicalVolume.remove(oldHpuxPhysicalVolume);
                    }
                    m_vHpuxPhysicalVolume.add(tmpHpuxPhysicalVolume);
                } else if (curNode.getName() == "HpuxPhysicalVolumePartition") {
                    HpuxPhysicalVolumePartition tmpHpuxPhysicalVolumePartition = new HpuxPhysicalVolumePartition();
                    tmpHpuxPhysicalVolumePartition.readXml(curNode, xmlParser);
                    tmpHpuxPhysicalVolumePartition.m_idFromDB = true;
                    tmpHpuxPhysicalVolumePartition.m_dirty = false;

                    HpuxPhysicalVolumePartition oldHpuxPhysicalVolumePartition = (HpuxPhysicalVolumePartition) getObjectById(m_vHpuxPhysicalVolumePartition, tmpHpuxPhysicalVolumePartition.m_Id);
                    if (oldHpuxPhysicalVolumePartition != null) {
                        m_vHpuxPhysicalVolumePartition.remove(oldHpuxPhysicalVolumePartition);
                    }
                    m_vHpuxPhysicalVolumePartition.add(tmpHpuxPhysicalVolumePartition);
                } else if (curNode.getName() == "SolarisDisk") {
                    SolarisDisk tmpSolarisDisk = new SolarisDisk();
                    tmpSolarisDisk.readXml(curNode, xmlParser);
                    tmpSolarisDisk.m_idFromDB = true;
                    tmpSolarisDisk.m_dirty = false;

                    SolarisDisk oldSolarisDisk = (SolarisDisk) getObjectById(m_vSolarisDisk, tmpSolarisDisk.m_Id);
                    if (oldSolarisDisk != null) {
                        m_vSolarisDisk.remove(oldSolarisDisk);
                    }
                    m_vSolarisDisk.add(tmpSolarisDisk);
                } else if (curNode.getName() == "WindowsDisk") {
                    WindowsDisk tmpWindowsDisk = new WindowsDisk();
                    tmpWindowsDisk.readXml(curNode, xmlParser);
                    tmpWindowsDisk.m_idFromDB = true;
                    tmpWindowsDisk.m_dirty = false;

                    WindowsDisk oldWindowsDisk = (WindowsDisk) getObjectById(m_vWindowsDisk, tmpWindowsDisk.m_Id);
                    if (oldWindowsDisk != null) {
                        m_vWindowsDisk.remove(oldWindowsDisk);
                    }
                    m_vWindowsDisk.add(tmpWindowsDisk);
                } else if (curNode.getName() == "VxvmDisk") {
                    VxvmDisk tmpVxvmDisk = new VxvmDisk();
                    tmpVxvmDisk.readXml(curNode, xmlParser);
                    tmpVxvmDisk.m_idFromDB = true;
                    tmpVxvmDisk.m_dirty = false;

                    VxvmDisk oldVxvmDisk = (VxvmDisk) getObjectById(m_vVxvmDisk, tmpVxvmDisk.m_Id);
                    if (oldVxvmDisk != null) {
                        m_vVxvmDisk.remove(oldVxvmDisk);
                    }
                    m_vVxvmDisk.add(tmpVxvmDisk);
                } else if (curNode.getName() == "SfwDisk") {
                    SfwDisk tmpSfwDisk = new SfwDisk();
                    tmpSfwDisk.readXml(curNode, xmlParser);
                    tmpSfwDisk.m_idFromDB = true;
                    tmpSfwDisk.m_dirty = false;

                    SfwDisk oldSfwDisk = (SfwDisk) getObjectById(m_vSfwDisk, tmpSfwDisk.m_Id);
                    if (oldSfwDisk != null) {
                        m_vSfwDisk.remove(oldSfwDisk);
                    }
                    m_vSfwDisk.add(tmpSfwDisk);
                } else if (curNode.getName() == "SvmDisk") {
                    SvmDisk tmpSvmDisk = new SvmDisk();
                    tmpSvmDisk.readXml(curNode, xmlParser);
                    tmpSvmDisk.m_idFromDB = true;
                    tmpSvmDisk.m_dirty = false;

                    SvmDisk oldSvmDisk = (SvmDisk) getObjectById(m_vSvmDisk, tmpSvmDisk.m_Id);
                    if (oldSvmDisk != null) {
                        m_vSvmDisk.remove(oldSvmDisk);
                    }
                    m_vSvmDisk.add(tmpSvmDisk);
                } else if (curNode.getName() == "SharedLinuxDisk") {
                    SharedLinuxDisk tmpSharedLinuxDisk = new SharedLinuxDisk();
                    tmpSharedLinuxDisk.readXml(curNode, xmlParser);
                    tmpSharedLinuxDisk.m_idFromDB = true;
                    tmpSharedLinuxDisk.m_dirty = false;

                    SharedLinuxDisk oldSharedLinuxDisk = (SharedLinuxDisk) getObjectById(m_vSharedLinuxDisk, tmpSharedLinuxDisk.m_Id);
                    if (oldSharedLinuxDisk != null) {
                        m_vSharedLinuxDisk.remove(oldSharedLinuxDisk);
                    }
                    m_vSharedLinuxDisk.add(tmpSharedLinuxDisk);
                } else if (curNode.getName() == "SharedAixPhysicalVolume") {
                    SharedAixPhysicalVolume tmpSharedAixPhysicalVolume = new SharedAixPhysicalVolume();
                    tmpSharedAixPhysicalVolume.readXml(curNode, xmlParser);
                    tmpSharedAixPhysicalVolume.m_idFromDB = true;
                    tmpSharedAixPhysicalVolume.m_dirty = false;

                    SharedAixPhysicalVolume oldSharedAixPhysicalVolume = (SharedAixPhysicalVolume) getObjectById(m_vSharedAixPhysicalVolume, tmpSharedAixPhysicalVolume.m_Id);
                    if (oldSharedAixPhysicalVolume != null) {
                        m_vSharedAixPhysicalVolume.remove(oldSharedAixPhysicalVolume);
                    }
                    m_vSharedAixPhysicalVolume.add(tmpSharedAixPhysicalVolume);
                } else if (curNode.getName() == "SharedHpuxPhysicalVolume") {
                    SharedHpuxPhysicalVolume tmpSharedHpuxPhysicalVolume = new SharedHpuxPhysicalVolume();
                    tmpSharedHpuxPhysicalVolume.readXml(curNode, xmlParser);
                    tmpSharedHpuxPhysicalVolume.m_idFromDB = true;
                    tmpSharedHpuxPhysicalVolume.m_dirty = false;

                    SharedHpuxPhysicalVolume oldSharedHpuxPhysicalVolume = (SharedHpuxPhysicalVolume) getObjectById(m_vSharedHpuxPhysicalVolume, tmpSharedHpuxPhysicalVolume.m_Id);
                    if (oldSharedHpuxPhysicalVolume != null) {
                        m_vSharedHpuxPhysicalVolume.remove(oldSharedHpuxPhysicalVolume);
                    }
                    m_vSharedHpuxPhysicalVolume.add(tmpSharedHpuxPhysicalVolume);
                } else if (curNode.getName() == "SharedWindowsDisk") {
                    SharedWindowsDisk tmpSharedWindowsDisk = new SharedWindowsDisk();
                    tmpSharedWindowsDisk.readXml(curNode, xmlParser);
                    tmpSharedWindowsDisk.m_idFromDB = true;
                    tmpSharedWindowsDisk.m_dirty = false;

                    SharedWindowsDisk oldSharedWindowsDisk = (SharedWindowsDisk) getObjectById(m_vSharedWindowsDisk, tmpSharedWindowsDisk.m_Id);
                    if (oldSharedWindowsDisk != null) {
                        m_vSharedWindowsDisk.remove(oldSharedWindowsDisk);
                    }
                    m_vSharedWindowsDisk.add(tmpSharedWindowsDisk);
                } else if (curNode.getName() == "SharedSolarisDisk") {
                    SharedSolarisDisk tmpSharedSolarisDisk = new SharedSolarisDisk();
                    tmpSharedSolarisDisk.readXml(curNode, xmlParser);
                    tmpSharedSolarisDisk.m_idFromDB = true;
                    tmpSharedSolarisDisk.m_dirty = false;

                    SharedSolarisDisk oldSharedSolarisDisk = (SharedSolarisDisk) getObjectById(m_vSharedSolarisDisk, tmpSharedSolarisDisk.m_Id);
                    if (oldSharedSolarisDisk != null) {
                        m_vSharedSolarisDisk.remove(oldSharedSolarisDisk);
                    }
                    m_vSharedSolarisDisk.add(tmpSharedSolarisDisk);
                } else if (curNode.getName() == "SharedVxvmDisk") {
                    SharedVxvmDisk tmpSharedVxvmDisk = new SharedVxvmDisk();
                    tmpSharedVxvmDisk.readXml(curNode, xmlParser);
                    tmpSharedVxvmDisk.m_idFromDB = true;
                    tmpSharedVxvmDisk.m_dirty = false;

                    SharedVxvmDisk oldSharedVxvmDisk = (SharedVxvmDisk) getObjectById(m_vSharedVxvmDisk, tmpSharedVxvmDisk.m_Id);
                    if (oldSharedVxvmDisk != null) {
                        m_vSharedVxvmDisk.remove(oldSharedVxvmDisk);
                    }
                    m_vSharedVxvmDisk.add(tmpSharedVxvmDisk);
                } else if (curNode.getName() == "SharedSfwDisk") {
                    SharedSfwDisk tmpSharedSfwDisk = new SharedSfwDisk();
                    tmpSharedSfwDisk.readXml(curNode, xmlParser);
                    tmpSharedSfwDisk.m_idFromDB = true;
                    tmpSharedSfwDisk.m_dirty = false;

                    SharedSfwDisk oldSharedSfwDisk = (SharedSfwDisk) getObjectById(m_vSharedSfwDisk, tmpSharedSfwDisk.m_Id);
                    if (oldSharedSfwDisk != null) {
                        m_vSharedSfwDisk.remove(oldSharedSfwDisk);
                    }
                    m_vSharedSfwDisk.add(tmpSharedSfwDisk);
                } else if (curNode.getName() == "SharedSvmDisk") {
                    SharedSvmDisk tmpSharedSvmDisk = new SharedSvmDisk();
                    tmpSharedSvmDisk.readXml(curNode, xmlParser);
                    tmpSharedSvmDisk.m_idFromDB = true;
                    tmpSharedSvmDisk.m_dirty = false;

                    SharedSvmDisk oldSharedSvmDisk = (SharedSvmDisk) getObjectById(m_vSharedSvmDisk, tmpSharedSvmDisk.m_Id);
                    if (oldSharedSvmDisk != null) {
                        m_vSharedSvmDisk.remove(oldSharedSvmDisk);
                    }
                    m_vSharedSvmDisk.add(tmpSharedSvmDisk);
                } else if (curNode.getName() == "AixPlex") {
                    // Branch 140, first plex branch; the plex tests keep writeXml's order, Aix,
                    // Hpux, Solaris, Windows, Svm, Sfw, Vxvm.
                    AixPlex tmpAixPlex = new AixPlex();
                    tmpAixPlex.readXml(curNode, xmlParser);
                    tmpAixPlex.m_idFromDB = true;
                    tmpAixPlex.m_dirty = false;

                    AixPlex oldAixPlex = (AixPlex) getObjectById(m_vAixPlex, tmpAixPlex.m_Id);
                    if (oldAixPlex != null) {
                        m_vAixPlex.remove(oldAixPlex);
                    }
                    m_vAixPlex.add(tmpAixPlex);
                } else if (curNode.getName() == "HpuxPlex") {
                    HpuxPlex tmpHpuxPlex = new HpuxPlex();
                    tmpHpuxPlex.readXml(curNode, xmlParser);
                    tmpHpuxPlex.m_idFromDB = true;
                    tmpHpuxPlex.m_dirty = false;

                    HpuxPlex oldHpuxPlex = (HpuxPlex) getObjectById(m_vHpuxPlex, tmpHpuxPlex.m_Id);
                    if (oldHpuxPlex != null) {
                        m_vHpuxPlex.remove(oldHpuxPlex);
                    }
                    m_vHpuxPlex.add(tmpHpuxPlex);
                } else if (curNode.getName() == "SolarisPlex") {
                    SolarisPlex tmpSolarisPlex = new SolarisPlex();
                    tmpSolarisPlex.readXml(curNode, xmlParser);
                    tmpSolarisPlex.m_idFromDB = true;
                    tmpSolarisPlex.m_dirty = false;

                    SolarisPlex oldSolarisPlex = (SolarisPlex) getObjectById(m_vSolarisPlex, tmpSolarisPlex.m_Id);
                    if (oldSolarisPlex != null) {
                        m_vSolarisPlex.remove(oldSolarisPlex);
                    }
                    m_vSolarisPlex.add(tmpSolarisPlex);
                } else if (curNode.getName() == "WindowsPlex") {
                    WindowsPlex tmpWindowsPlex = new WindowsPlex();
                    tmpWindowsPlex.readXml(curNode, xmlParser);
                    tmpWindowsPlex.m_idFromDB = true;
                    tmpWindowsPlex.m_dirty = false;

                    WindowsPlex oldWindowsPlex = (WindowsPlex) getObjectById(m_vWindowsPlex, tmpWindowsPlex.m_Id);
                    if (oldWindowsPlex != null) {
                        m_vWindowsPlex.remove(oldWindowsPlex);
                    }
                    m_vWindowsPlex.add(tmpWindowsPlex);
                } else if (curNode.getName() == "SvmPlex") {
                    SvmPlex tmpSvmPlex = new SvmPlex();
                    tmpSvmPlex.readXml(curNode, xmlParser);
                    tmpSvmPlex.m_idFromDB = true;
                    tmpSvmPlex.m_dirty = false;

                    SvmPlex oldSvmPlex = (SvmPlex) getObjectById(m_vSvmPlex, tmpSvmPlex.m_Id);
                    if (oldSvmPlex != null) {
                        m_vSvmPlex.remove(oldSvmPlex);
                    }
                    m_vSvmPlex.add(tmpSvmPlex);
                } else if (curNode.getName() == "SfwPlex") {
                    SfwPlex tmpSfwPlex = new SfwPlex();
                    tmpSfwPlex.readXml(curNode, xmlParser);
                    tmpSfwPlex.m_idFromDB = true;
                    tmpSfwPlex.m_dirty = false;

                    SfwPlex oldSfwPlex = (SfwPlex) getObjectById(m_vSfwPlex, tmpSfwPlex.m_Id);
                    if (oldSfwPlex != null) {
                        m_vSfwPlex.remove(oldSfwPlex);
                    }
                    m_vSfwPlex.add(tmpSfwPlex);
                } else if (curNode.getName() == "VxvmPlex") {
                    VxvmPlex tmpVxvmPlex = new VxvmPlex();
                    tmpVxvmPlex.readXml(curNode, xmlParser);
                    tmpVxvmPlex.m_idFromDB = true;
                    tmpVxvmPlex.m_dirty = false;

                    VxvmPlex oldVxvmPlex = (VxvmPlex) getObjectById(m_vVxvmPlex, tmpVxvmPlex.m_Id);
                    if (oldVxvmPlex != null) {
                        m_vVxvmPlex.remove(oldVxvmPlex);
                    }
                    m_vVxvmPlex.add(tmpVxvmPlex);
                } else if (curNode.getName() == "AixSubDisk") {
                    AixSubDisk tmpAixSubDisk = new AixSubDisk();
                    tmpAixSubDisk.readXml(curNode, xmlParser);
                    tmpAixSubDisk.m_idFromDB = true;
                    tmpAixSubDisk.m_dirty = false;

                    AixSubDisk oldAixSubDisk = (AixSubDisk) getObjectById(m_vAixSubDisk, tmpAixSubDisk.m_Id);
                    if (oldAixSubDisk != null) {
                        m_vAixSubDisk.remove(oldAixSubDisk);
                    }
                    m_vAixSubDisk.add(tmpAixSubDisk);
                } else if (curNode.getName() == "HpuxSubDisk") {
                    HpuxSubDisk tmpHpuxSubDisk = new HpuxSubDisk();
                    tmpHpuxSubDisk.readXml(curNode, xmlParser);
                    tmpHpuxSubDisk.m_idFromDB = true;
                    tmpHpuxSubDisk.m_dirty = false;

                    HpuxSubDisk oldHpuxSubDisk = (HpuxSubDisk) getObjectById(m_vHpuxSubDisk, tmpHpuxSubDisk.m_Id);
                    if (oldHpuxSubDisk != null) {
                        m_vHpuxSubDisk.remove(oldHpuxSubDisk);
                    }
                    m_vHpuxSubDisk.add(tmpHpuxSubDisk);
                } else if (curNode.getName() == "SolarisSlice") {
                    SolarisSlice tmpSolarisSlice = new SolarisSlice();
                    tmpSolarisSlice.readXml(curNode, xmlParser);
                    tmpSolarisSlice.m_idFromDB = true;
                    tmpSolarisSlice.m_dirty = false;

                    SolarisSlice oldSolarisSlice = (SolarisSlice) getObjectById(m_vSolarisSlice, tmpSolarisSlice.m_Id);
                    if (oldSolarisSlice != null) {
                        m_vSolarisSlice.remove(oldSolarisSlice);
                    }
                    m_vSolarisSlice.add(tmpSolarisSlice);
                } else if (curNode.getName() == "WindowsRegion") {
                    WindowsRegion tmpWindowsRegion = new WindowsRegion();
                    tmpWindowsRegion.readXml(curNode, xmlParser);
                    tmpWindowsRegion.m_idFromDB = true;
                    tmpWindowsRegion.m_dirty = false;

                    WindowsRegion oldWindowsRegion = (WindowsRegion) getObjectById(m_vWindowsRegion, tmpWindowsRegion.m_Id);
                    if (oldWindowsRegion != null) {
                        m_vWindowsRegion.remove(oldWindowsRegion);
                    }
                    m_vWindowsRegion.add(tmpWindowsRegion);
                } else if (curNode.getName() == "SfwSubDisk") {
                    SfwSubDisk tmpSfwSubDisk = new SfwSubDisk();
                    tmpSfwSubDisk.readXml(curNode, xmlParser);
                    tmpSfwSubDisk.m_idFromDB = true;
                    tmpSfwSubDisk.m_dirty = false;

                    SfwSubDisk oldSfwSubDisk = (SfwSubDisk) getObjectById(m_vSfwSubDisk, tmpSfwSubDisk.m_Id);
                    if (oldSfwSubDisk != null) {
                        m_vSfwSubDisk.remove(oldSfwSubDisk);
                    }
                    m_vSfwSubDisk.add(tmpSfwSubDisk);
                } else if (curNode.getName() == "VxvmSubDisk") {
                    VxvmSubDisk tmpVxvmSubDisk = new VxvmSubDisk();
                    tmpVxvmSubDisk.readXml(curNode, xmlParser);
                    tmpVxvmSubDisk.m_idFromDB = true;
                    tmpVxvmSubDisk.m_dirty = false;

                    VxvmSubDisk oldVxvmSubDisk = (VxvmSubDisk) getObjectById(m_vVxvmSubDisk, tmpVxvmSubDisk.m_Id);
                    if (oldVxvmSubDisk != null) {
                        m_vVxvmSubDisk.remove(oldVxvmSubDisk);
                    }
                    m_vVxvmSubDisk.add(tmpVxvmSubDisk);
                } else if (curNode.getName() == "SvmSoftPartition") {
                    SvmSoftPartition tmpSvmSoftPartition = new SvmSoftPartition();
                    tmpSvmSoftPartition.readXml(curNode, xmlParser);
                    tmpSvmSoftPartition.m_idFromDB = true;
                    tmpSvmSoftPartition.m_dirty = false;

                    SvmSoftPartition oldSvmSoftPartition = (SvmSoftPartition) getObjectById(m_vSvmSoftPartition, tmpSvmSoftPartition.m_Id);
                    if (oldSvmSoftPartition != null) {
                        m_vSvmSoftPartition.remove(oldSvmSoftPartition);
                    }
                    m_vSvmSoftPartition.add(tmpSvmSoftPartition);
                } else if (curNode.getName() == "SvmSubDisk") {
                    SvmSubDisk tmpSvmSubDisk = new SvmSubDisk();
                    tmpSvmSubDisk.readXml(curNode, xmlParser);
                    tmpSvmSubDisk.m_idFromDB = true;
                    tmpSvmSubDisk.m_dirty = false;

                    SvmSubDisk oldSvmSubDisk = (SvmSubDisk) getObjectById(m_vSvmSubDisk, tmpSvmSubDisk.m_Id);
                    if (oldSvmSubDisk != null) {
                        m_vSvmSubDisk.remove(oldSvmSubDisk);
                    }
                    m_vSvmSubDisk.add(tmpSvmSubDisk);
                } else if (curNode.getName() == "SolarisSwap") {
                    SolarisSwap tmpSolarisSwap = new SolarisSwap();
                    tmpSolarisSwap.readXml(curNode, xmlParser);
                    tmpSolarisSwap.m_idFromDB = true;
                    tmpSolarisSwap.m_dirty = false;

                    SolarisSwap oldSolarisSwap = (SolarisSwap) getObjectById(m_vSolarisSwap, tmpSolarisSwap.m_Id);
                    if (oldSolarisSwap != null) {
                        m_vSolarisSwap.remove(oldSolarisSwap);
                    }
                    m_vSolarisSwap.add(tmpSolarisSwap);
                } else if (curNode.getName() == "LinuxPartition") {
                    LinuxPartition tmpLinuxPartition = new LinuxPartition();
                    tmpLinuxPartition.readXml(curNode, xmlParser);
                    tmpLinuxPartition.m_idFromDB = true;
                    tmpLinuxPartition.m_dirty = false;

                    LinuxPartition oldLinuxPartition = (LinuxPartition) getObjectById(m_vLinuxPartition, tmpLinuxPartition.m_Id);
                    if (oldLinuxPartition != null) {
                        m_vLinuxPartition.remove(oldLinuxPartition);
                    }
                    m_vLinuxPartition.add(tmpLinuxPartition);
                } else if (curNode.getName() == "LinuxMultiDevice") {
                    LinuxMultiDevice tmpLinuxMultiDevice = new LinuxMultiDevice();
                    tmpLinuxMultiDevice.readXml(curNode, xmlParser);
                    tmpLinuxMultiDevice.m_idFromDB = true;
                    tmpLinuxMultiDevice.m_dirty = false;

                    LinuxMultiDevice oldLinuxMultiDevice = (LinuxMultiDevice) getObjectById(m_vLinuxMultiDevice, tmpLinuxMultiDevice.m_Id);
                    if (oldLinuxMultiDevice != null) {
                        m_vLinuxMultiDevice.remove(oldLinuxMultiDevice);
                    }
                    m_vLinuxMultiDevice.add(tmpLinuxMultiDevice);
                } else if (curNode.getName() == "LinuxPhysicalVolume") {
                    LinuxPhysicalVolume tmpLinuxPhysicalVolume = new LinuxPhysicalVolume();
                    tmpLinuxPhysicalVolume.readXml(curNode, xmlParser);
                    tmpLinuxPhysicalVolume.m_idFromDB = true;
                    tmpLinuxPhysicalVolume.m_dirty = false;

                    LinuxPhysicalVolume oldLinuxPhysicalVolume = (LinuxPhysicalVolume) getObjectById(m_vLinuxPhysicalVolume, tmpLinuxPhysicalVolume.m_Id);
                    if (oldLinuxPhysicalVolume != null) {
                        m_vLinuxPhysicalVolume.remove(oldLinuxPhysicalVolume);
                    }
                    m_vLinuxPhysicalVolume.add(tmpLinuxPhysicalVolume);
                } else if (curNode.getName() == "LinuxLogicalExtent") {
                    LinuxLogicalExtent tmpLinuxLogicalExtent = new LinuxLogicalExtent();
                    tmpLinuxLogicalExtent.readXml(curNode, xmlParser);
                    tmpLinuxLogicalExtent.m_idFromDB = true;
                    tmpLinuxLogicalExtent.m_dirty = false;

                    LinuxLogicalExtent oldLinuxLogicalExtent = (LinuxLogicalExtent) getObjectById(m_vLinuxLogicalExtent, tmpLinuxLogicalExtent.m_Id);
                    if (oldLinuxLogicalExtent != null) {
                        m_vLinuxLogicalExtent.remove(oldLinuxLogicalExtent);
                    }
                    m_vLinuxLogicalExtent.add(tmpLinuxLogicalExtent);
                } else if (curNode.getName() == "LinuxPartitionToMultiDevice") {
                    // Branch 160, first of the eight Linux pairing branches. Replacing a record
                    // here affects only m_vLinuxPartitionToMultiDevice; the partition and
                    // multi-device lists are not touched.
                    LinuxPartitionToMultiDevice tmpLinuxPartitionToMultiDevice = new LinuxPartitionToMultiDevice();
                    tmpLinuxPartitionToMultiDevice.readXml(curNode, xmlParser);
                    tmpLinuxPartitionToMultiDevice.m_idFromDB = true;
                    tmpLinuxPartitionToMultiDevice.m_dirty = false;

                    LinuxPartitionToMultiDevice oldLinuxPartitionToMultiDevice = (LinuxPartitionToMultiDevice) getObjectById(m_vLinuxPartitionToMultiDevice, tmpLinuxPartitionToMultiDevice.m_Id);
                    if (oldLinuxPartitionToMultiDevice != null) {
                        m_vLinuxPartitionToMultiDevice.remove(oldLinuxPartitionToMultiDevice);
                    }
                    m_vLinuxPartitionToMultiDevice.add(tmpLinuxPartitionToMultiDevice);
                } else if (curNode.getName() == "LinuxDiskToMultiDevice") {
                    LinuxDiskToMultiDevice tmpLinuxDiskToMultiDevice = new LinuxDiskToMultiDevice();
                    tmpLinuxDiskToMultiDevice.readXml(curNode, xmlParser);
                    tmpLinuxDiskToMultiDevice.m_idFromDB = true;
                    tmpLinuxDiskToMultiDevice.m_dirty = false;

                    LinuxDiskToMultiDevice oldLinuxDiskToMultiDevice = (LinuxDiskToMultiDevice) getObjectById(m_vLinuxDiskToMultiDevice, tmpLinuxDiskToMultiDevice.m_Id);
                    if (oldLinuxDiskToMultiDevice != null) {
                        m_vLinuxDiskToMultiDevice.remove(oldLinuxDiskToMultiDevice);
                    }
                    m_vLinuxDiskToMultiDevice.add(tmpLinuxDiskToMultiDevice);
                } else if (curNode.getName() == "LinuxPartitionToPhysicalVolume") {
                    LinuxPartitionToPhysicalVolume tmpLinuxPartitionToPhysicalVolume = new LinuxPartitionToPhysicalVolume();
                    tmpLinuxPartitionToPhysicalVolume.readXml(curNode, xmlParser);
                    tmpLinuxPartitionToPhysicalVolume.m_idFromDB = true;
                    tmpLinuxPartitionToPhysicalVolume.m_dirty = false;

                    LinuxPartitionToPhysicalVolume oldLinuxPartitionToPhysicalVolume = (LinuxPartitionToPhysicalVolume) getObjectById(m_vLinuxPartitionToPhysicalVolume, tmpLinuxPartitionToPhysicalVolume.m_Id);
                    if (oldLinuxPartitionToPhysicalVolume != null) {
                        m_vLinuxPartitionToPhysicalVolume.remove(oldLinuxPartitionToPhysicalVolume);
                    }
                    m_vLinuxPartitionToPhysicalVolume.add(tmpLinuxPartitionToPhysicalVolume);
                } else if (curNode.getName() == "LinuxFileSystemToLogicalVolume") {
                    LinuxFileSystemToLogicalVolume tmpLinuxFileSystemToLogicalVolume = new LinuxFileSystemToLogicalVolume();
                    tmpLinuxFileSystemToLogicalVolume.readXml(curNode, xmlParser);
                    tmpLinuxFileSystemToLogicalVolume.m_idFromDB = true;
                    tmpLinuxFileSystemToLogicalVolume.m_dirty = false;

                    LinuxFileSystemToLogicalVolume oldLinuxFileSystemToLogicalVolume = (LinuxFileSystemToLogicalVolume) getObjectById(m_vLinuxFileSystemToLogicalVolume, tmpLinuxFileSystemToLogicalVolume.m_Id);
                    if (oldLinuxFileSystemToLogicalVolume != null) {
                        m_vLinuxFileSystemToLogicalVolume.remove(oldLinuxFileSystemToLogicalVolume);
                    }
                    m_vLinuxFileSystemToLogicalVolume.add(tmpLinuxFileSystemToLogicalVolume);
                } else if (curNode.getName() == "LinuxFileSystemToMultiDevice") {
                    LinuxFileSystemToMultiDevice tmpLinuxFileSystemToMultiDevice = new LinuxFileSystemToMultiDevice();
                    tmpLinuxFileSystemToMultiDevice.readXml(curNode, xmlParser);
                    tmpLinuxFileSystemToMultiDevice.m_idFromDB = true;
                    tmpLinuxFileSystemToMultiDevice.m_dirty = false;

                    LinuxFileSystemToMultiDevice oldLinuxFileSystemToMultiDevice = (LinuxFileSystemToMultiDevice) getObjectById(m_vLinuxFileSystemToMultiDevice, tmpLinuxFileSystemToMultiDevice.m_Id);
                    if (oldLinuxFileSystemToMultiDevice != null) {
                        m_vLinuxFileSystemToMultiDevice.remove(oldLinuxFileSystemToMultiDevice);
                    }
                    m_vLinuxFileSystemToMultiDevice.add(tmpLinuxFileSystemToMultiDevice);
                } else if (curNode.getName() == "LinuxFileSystemToPartition") {
                    LinuxFileSystemToPartition tmpLinuxFileSystemToPartition = new LinuxFileSystemToPartition();
                    tmpLinuxFileSystemToPartition.readXml(curNode, xmlParser);
                    tmpLinuxFileSystemToPartition.m_idFromDB = true;
                    tmpLinuxFileSystemToPartition.m_dirty = false;

                    LinuxFileSystemToPartition oldLinuxFileSystemToPartition = (LinuxFileSystemToPartition) getObjectById(m_vLinuxFileSystemToPartition, tmpLinuxFileSystemToPartition.m_Id);
                    if (oldLinuxFileSystemToPartition != null) {
                        m_vLinuxFileSystemToPartition.remove(oldLinuxFileSystemToPartition);
                    }
                    m_vLinuxFileSystemToPartition.add(tmpLinuxFileSystemToPartition);
                } else if (curNode.getName() == "LinuxMultiDeviceToPhysicalVolume") {
                    LinuxMultiDeviceToPhysicalVolume tmpLinuxMultiDeviceToPhysicalVolume = new LinuxMultiDeviceToPhysicalVolume();
                    tmpLinuxMultiDeviceToPhysicalVolume.readXml(curNode, xmlParser);
                    tmpLinuxMultiDeviceToPhysicalVolume.m_idFromDB = true;
                    tmpLinuxMultiDeviceToPhysicalVolume.m_dirty = false;

                    LinuxMultiDeviceToPhysicalVolume oldLinuxMultiDeviceToPhysicalVolume = (LinuxMultiDeviceToPhysicalVolume) getObjectById(m_vLinuxMultiDeviceToPhysicalVolume, tmpLinuxMultiDeviceToPhysicalVolume.m_Id);
                    if (oldLinuxMultiDeviceToPhysicalVolume != null) {
                        m_vLinuxMultiDeviceToPhysicalVolume.remove(oldLinuxMultiDeviceToPhysicalVolume);
                    }
                    m_vLinuxMultiDeviceToPhysicalVolume.add(tmpLinuxMultiDeviceToPhysicalVolume);
                } else if (curNode.getName() == "LinuxDiskToPhysicalVolume") {
                    LinuxDiskToPhysicalVolume tmpLinuxDiskToPhysicalVolume = new LinuxDiskToPhysicalVolume();
                    tmpLinuxDiskToPhysicalVolume.readXml(curNode, xmlParser);
                    tmpLinuxDiskToPhysicalVolume.m_idFromDB = true;
                    tmpLinuxDiskToPhysicalVolume.m_dirty = false;

                    LinuxDiskToPhysicalVolume oldLinuxDiskToPhysicalVolume = (LinuxDiskToPhysicalVolume) getObjectById(m_vLinuxDiskToPhysicalVolume, tmpLinuxDiskToPhysicalVolume.m_Id);
                    if (oldLinuxDiskToPhysicalVolume != null) {
                        m_vLinuxDiskToPhysicalVolume.remove(oldLinuxDiskToPhysicalVolume);
                    }
                    m_vLinuxDiskToPhysicalVolume.add(tmpLinuxDiskToPhysicalVolume);
                } else if (curNode.getName() == "LinuxScsiDriver") {
                    LinuxScsiDriver tmpLinuxScsiDriver = new LinuxScsiDriver();
                    tmpLinuxScsiDriver.readXml(curNode, xmlParser);
                    tmpLinuxScsiDriver.m_idFromDB = true;
                    tmpLinuxScsiDriver.m_dirty = false;

                    LinuxScsiDriver oldLinuxScsiDriver = (LinuxScsiDriver) getObjectById(m_vLinuxScsiDriver, tmpLinuxScsiDriver.m_Id);
                    if (oldLinuxScsiDriver != null) {
                        m_vLinuxScsiDriver.remove(oldLinuxScsiDriver);
                    }
                    m_vLinuxScsiDriver.add(tmpLinuxScsiDriver);
                } else if (curNode.getName() == "LinuxBootLoader") {
                    LinuxBootLoader tmpLinuxBootLoader = new LinuxBootLoader();
                    tmpLinuxBootLoader.readXml(curNode, xmlParser);
                    tmpLinuxBootLoader.m_idFromDB = true;
                    tmpLinuxBootLoader.m_dirty = false;

                    LinuxBootLoader oldLinuxBootLoader = (LinuxBootLoader) getObjectById(m_vLinuxBootLoader, tmpLinuxBootLoader.m_Id);
                    if (oldLinuxBootLoader != null) {
                        m_vLinuxBootLoader.remove(oldLinuxBootLoader);
                    }
                    m_vLinuxBootLoader.add(tmpLinuxBootLoader);
                } else if (curNode.getName() == "LinuxBootLoaderToDisk") {
                    LinuxBootLoaderToDisk tmpLinuxBootLoaderToDisk = new LinuxBootLoaderToDisk();
                    tmpLinuxBootLoaderToDisk.readXml(curNode, xmlParser);
                    tmpLinuxBootLoaderToDisk.m_idFromDB = true;
                    tmpLinuxBootLoaderToDisk.m_dirty = false;

                    LinuxBootLoaderToDisk oldLinuxBootLoaderToDisk = (LinuxBootLoaderToDisk) getObjectById(m_vLinuxBootLoaderToDisk, tmpLinuxBootLoaderToDisk.m_Id);
                    if (oldLinuxBootLoaderToDisk != null) {
                        m_vLinuxBootLoaderToDisk.remove(oldLinuxBootLoaderToDisk);
                    }
                    m_vLinuxBootLoaderToDisk.add(tmpLinuxBootLoaderToDisk);
                } else if (curNode.getName() == "LinuxBootLoaderToPartition") {
                    LinuxBootLoaderToPartition tmpLinuxBootLoaderToPartition = new LinuxBootLoaderToPartition();
                    tmpLinuxBootLoaderToPartition.readXml(curNode, xmlParser);
                    tmpLinuxBootLoaderToPartition.m_idFromDB = true;
                    tmpLinuxBootLoaderToPartition.m_dirty = false;

                    LinuxBootLoaderToPartition oldLinuxBootLoaderToPartition = (LinuxBootLoaderToPartition) getObjectById(m_vLinuxBootLoaderToPartition, tmpLinuxBootLoaderToPartition.m_Id);
                    if (oldLinuxBootLoaderToPartition != null) {
                        m_vLinuxBootLoaderToPartition.remove(oldLinuxBootLoaderToPartition);
                    }
                    m_vLinuxBootLoaderToPartition.add(tmpLinuxBootLoaderToPartition);
                } else if (curNode.getName() == "Subvolume") {
                    Subvolume tmpSubvolume = new Subvolume();
                    tmpSubvolume.readXml(curNode, xmlParser);
                    tmpSubvolume.m_idFromDB = true;
                    tmpSubvolume.m_dirty = false;

                    Subvolume oldSubvolume = (Subvolume) getObjectById(m_vSubvolume, tmpSubvolume.m_Id);
                    if (oldSubvolume != null) {
                        m_vSubvolume.remove(oldSubvolume);
                    }
                    m_vSubvolume.add(tmpSubvolume);
                } else if (curNode.getName() == "SubvolumeMountPoint") {
                    SubvolumeMountPoint tmpSubvolumeMountPoint = new SubvolumeMountPoint();
                    tmpSubvolumeMountPoint.readXml(curNode, xmlParser);
                    tmpSubvolumeMountPoint.m_idFromDB = true;
                    tmpSubvolumeMountPoint.m_dirty = false;

                    SubvolumeMountPoint oldSubvolumeMountPoint = (SubvolumeMountPoint) getObjectById(m_vSubvolumeMountPoint, tmpSubvolumeMountPoint.m_Id);
                    if (oldSubvolumeMountPoint != null) {
                        m_vSubvolumeMountPoint.remove(oldSubvolumeMountPoint);
                    }
                    m_vSubvolumeMountPoint.add(tmpSubvolumeMountPoint);
                } else if (curNode.getName() == "QuotaGroup") {
                    QuotaGroup tmpQuotaGroup = new QuotaGroup();
                    tmpQuotaGroup.readXml(curNode, xmlParser);
                    tmpQuotaGroup.m_idFromDB = true;
                    tmpQuotaGroup.m_dirty = false;

                    QuotaGroup oldQuotaGroup = (QuotaGroup) getObjectById(m_vQuotaGroup, tmpQuotaGroup.m_Id);
                    if (oldQuotaGroup != null) {
                        m_vQuotaGroup.remove(oldQuotaGroup);
                    }
                    m_vQuotaGroup.add(tmpQuotaGroup);
                } else if (curNode.getName() == "VxvmHpuxDiskAccess") {
                    VxvmHpuxDiskAccess tmpVxvmHpuxDiskAccess = new VxvmHpuxDiskAccess();
                    tmpVxvmHpuxDiskAccess.readXml(curNode, xmlParser);
                    tmpVxvmHpuxDiskAccess.m_idFromDB = true;
                    tmpVxvmHpuxDiskAccess.m_dirty = false;

                    VxvmHpuxDiskAccess oldVxvmHpuxDiskAccess = (VxvmHpuxDiskAccess) getObjectById(m_vVxvmHpuxDiskAccess, tmpVxvmHpuxDiskAccess.m_Id);
                    if (oldVxvmHpuxDiskAccess != null) {
                        m_vVxvmHpuxDiskAccess.remove(oldVxvmHpuxDiskAccess);
                    }
                    m_vVxvmHpuxDiskAccess.add(tmpVxvmHpuxDiskAccess);
                } else if (curNode.getName() == "VxvmAixDiskAccess") {
                    VxvmAixDiskAccess tmpVxvmAixDiskAccess = new VxvmAixDiskAccess();
                    tmpVxvmAixDiskAccess.readXml(curNode, xmlParser);
                    tmpVxvmAixDiskAccess.m_idFromDB = true;
                    tmpVxvmAixDiskAccess.m_dirty = false;

                    VxvmAixDiskAccess oldVxvmAixDiskAccess = (VxvmAixDiskAccess) getObjectById(m_vVxvmAixDiskAccess, tmpVxvmAixDiskAccess.m_Id);
                    if (oldVxvmAixDiskAccess != null) {
                        m_vVxvmAixDiskAccess.remove(oldVxvmAixDiskAccess);
                    }
                    m_vVxvmAixDiskAccess.add(tmpVxvmAixDiskAccess);
                } else if (curNode.getName() == "VxvmSolarisDiskAccess") {
                    VxvmSolarisDiskAccess tmpVxvmSolarisDiskAccess = new VxvmSolarisDiskAccess();
                    tmpVxvmSolarisDiskAccess.readXml(curNode, xmlParser);
                    tmpVxvmSolarisDiskAccess.m_idFromDB = true;
                    tmpVxvmSolarisDiskAccess.m_dirty = false;

                    VxvmSolarisDiskAccess oldVxvmSolarisDiskAccess = (VxvmSolarisDiskAccess) getObjectById(m_vVxvmSolarisDiskAccess, tmpVxvmSolarisDiskAccess.m_Id);
                    if (oldVxvmSolarisDiskAccess != null) {
                        m_vVxvmSolarisDiskAccess.remove(oldVxvmSolarisDiskAccess);
                    }
                    m_vVxvmSolarisDiskAccess.add(tmpVxvmSolarisDiskAccess);
                } else if (curNode.getName() == "VxvmSolarisSliceAccess") {
                    VxvmSolarisSliceAccess tmpVxvmSolarisSliceAccess = new VxvmSolarisSliceAccess();
                    tmpVxvmSolarisSliceAccess.readXml(curNode, xmlParser);
                    tmpVxvmSolarisSliceAccess.m_idFromDB = true;
                    tmpVxvmSolarisSliceAccess.m_dirty = false;

                    VxvmSolarisSliceAccess oldVxvmSolarisSliceAccess = (VxvmSolarisSliceAccess) getObjectById(m_vVxvmSolarisSliceAccess, tmpVxvmSolarisSliceAccess.m_Id);
                    if (oldVxvmSolarisSliceAccess != null) {
                        m_vVxvmSolarisSliceAccess.remove(oldVxvmSolarisSliceAccess);
                    }
                    m_vVxvmSolarisSliceAccess.add(tmpVxvmSolarisSliceAccess);
                } else if (curNode.getName() == "SvmHotSpareUsage") {
                    SvmHotSpareUsage tmpSvmHotSpareUsage = new SvmHotSpareUsage();
                    tmpSvmHotSpareUsage.readXml(curNode, xmlParser);
                    tmpSvmHotSpareUsage.m_idFromDB = true;
                    tmpSvmHotSpareUsage.m_dirty = false;

                    SvmHotSpareUsage oldSvmHotSpareUsage = (SvmHotSpareUsage) getObjectById(m_vSvmHotSpareUsage, tmpSvmHotSpareUsage.m_Id);
                    if (oldSvmHotSpareUsage != null) {
                        m_vSvmHotSpareUsage.remove(oldSvmHotSpareUsage);
                    }
                    m_vSvmHotSpareUsage.add(tmpSvmHotSpareUsage);
                } else if (curNode.getName() == "SvmHost") {
                    SvmHost tmpSvmHost = new SvmHost();
                    tmpSvmHost.readXml(curNode, xmlParser);
                    tmpSvmHost.m_idFromDB = true;
                    tmpSvmHost.m_dirty = false;

                    SvmHost oldSvmHost = (SvmHost) getObjectById(m_vSvmHost, tmpSvmHost.m_Id);
                    if (oldSvmHost != null) {
                        m_vSvmHost.remove(oldSvmHost);
                    }
                    m_vSvmHost.add(tmpSvmHost);
                } else if (curNode.getName() == "QueryRequest") {
                    // Branch 181. Request records are merged by id like stored records and also
                    // get m_idFromDB true and m_dirty false; the branch treats them no
                    // differently.
                    QueryRequest tmpQueryRequest = new QueryRequest();
                    tmpQueryRequest.readXml(curNode, xmlParser);
                    tmpQueryRequest.m_idFromDB = true;
                    tmpQueryRequest.m_dirty = false;

                    QueryRequest oldQueryRequest = (QueryRequest) getObjectById(m_vQueryRequest, tmpQueryRequest.m_Id);
                    if (oldQueryRequest != null) {
                        m_vQueryRequest.remove(oldQueryRequest);
                    }
                    m_vQueryRequest.add(tmpQueryRequest);
                } else if (curNode.getName() == "TransactionRequest") {
                    TransactionRequest tmpTransactionRequest = new TransactionRequest();
                    tmpTransactionRequest.readXml(curNode, xmlParser);
                    tmpTransactionRequest.m_idFromDB = true;
                    tmpTransactionRequest.m_dirty = false;

                    TransactionRequest oldTransactionRequest = (TransactionRequest) getObjectById(m_vTransactionRequest, tmpTransactionRequest.m_Id);
                    if (oldTransactionRequest != null) {
                        m_vTransactionRequest.remove(oldTransactionRequest);
                    }
                    m_vTransactionRequest.add(tmpTransactionRequest);
                } else if (curNode.getName() == "BinaryFileBlock") {
                    // Branch 183. A BinaryFileBlock child with the id of an existing block
                    // replaces it and moves to the end of m_vBinaryFileBlock, so the list order
                    // follows arrival, not any field of the block.
                    BinaryFileBlock tmpBinaryFileBlock = new BinaryFileBlock();
                    tmpBinaryFileBlock.readXml(curNode, xmlParser);
                    tmpBinaryFileBlock.m_idFromDB = true;
                    tmpBinaryFileBlock.m_dirty = false;

                    BinaryFileBlock oldBinaryFileBlock = (BinaryFileBlock) getObjectById(m_vBinaryFileBlock, tmpBinaryFileBlock.m_Id);
                    if (oldBinaryFileBlock != null) {
                        m_vBinaryFileBlock.remove(oldBinaryFileBlock);
                    }
                    m_vBinaryFileBlock.add(tmpBinaryFileBlock);
                } else if (curNode.getName() == "OverRide") {
                    // Branch 184, first of the utility branches 184 to 188.
                    OverRide tmpOverRide = new OverRide();
                    tmpOverRide.readXml(curNode, xmlParser);
                    tmpOverRide.m_idFromDB = true;
                    tmpOverRide.m_dirty = false;

                    OverRide oldOverRide = (OverRide) getObjectById(m_vOverRide, tmpOverRide.m_Id);
                    if (oldOverRide != null) {
                        m_vOverRide.remove(oldOverRide);
                    }
                    m_vOverRide.add(tmpOverRide);
                } else if (curNode.getName() == "EventLog") {
                    EventLog tmpEventLog = new EventLog();
                    tmpEventLog.readXml(curNode, xmlParser);
                    tmpEventLog.m_idFromDB = true;
                    tmpEventLog.m_dirty = false;

                    EventLog oldEventLog = (EventLog) getObjectById(m_vEventLog, tmpEventLog.m_Id);
                    if (oldEventLog != null) {
                        m_vEventLog.remove(oldEventLog);
                    }
                    m_vEventLog.add(tmpEventLog);
                } else if (curNode.getName() == "NbuVersionSupport") {
                    NbuVersionSupport tmpNbuVersionSupport = new NbuVersionSupport();
                    tmpNbuVersionSupport.readXml(curNode, xmlParser);
                    tmpNbuVersionSupport.m_idFromDB = true;
                    tmpNbuVersionSupport.m_dirty = false;

                    NbuVersionSupport oldNbuVersionSupport = (NbuVersionSupport) getObjectById(m_vNbuVersionSupport, tmpNbuVersionSupport.m_Id);
                    if (oldNbuVersionSupport != null) {
                        m_vNbuVersionSupport.remove(oldNbuVersionSupport);
                    }
                    m_vNbuVersionSupport.add(tmpNbuVersionSupport);
                } else if (curNode.getName() == "ErrorResponse") {
                    // Branch 187. ErrorResponse and ErrorResponseArgument children are merged into
                    // separate lists; an argument is not attached to any response here.
                    ErrorResponse tmpErrorResponse = new ErrorResponse();
                    tmpErrorResponse.readXml(curNode, xmlParser);
                    tmpErrorResponse.m_idFromDB = true;
                    tmpErrorResponse.m_dirty = false;

                    ErrorResponse oldErrorResponse = (ErrorResponse) getObjectById(m_vErrorResponse, tmpErrorResponse.m_Id);
                    if (oldErrorResponse != null) {
                        m_vErrorResponse.remove(oldErrorResponse);
                    }
                    m_vErrorResponse.add(tmpErrorResponse);
                } else if (curNode.getName() == "ErrorResponseArgument") {
                    ErrorResponseArgument tmpErrorResponseArgument = new ErrorResponseArgument();
                    tmpErrorResponseArgument.readXml(curNode, xmlParser);
                    tmpErrorResponseArgument.m_idFromDB = true;
                    tmpErrorResponseArgument.m_dirty = false;

                    ErrorResponseArgument oldErrorResponseArgument = (ErrorResponseArgument) getObjectById(m_vErrorResponseArgument, tmpErrorResponseArgument.m_Id);
                    if (oldErrorResponseArgument != null) {
                        m_vErrorResponseArgument.remove(oldErrorResponseArgument);
                    }
                    m_vErrorResponseArgument.add(tmpErrorResponseArgument);
                } else if (curNode.getName() == "SolarisZone") {
                    // Branch 189, first of the ten Solaris zone branches (189 to 198), matching
                    // writeXml blocks 189 to 198.
                    SolarisZone tmpSolarisZone = new SolarisZone();
                    tmpSolarisZone.readXml(curNode, xmlParser);
                    tmpSolarisZone.m_idFromDB = true;
                    tmpSolarisZone.m_dirty = false;

                    SolarisZone oldSolarisZone = (SolarisZone) getObjectById(m_vSolarisZone, tmpSolarisZone.m_Id);
                    if (oldSolarisZone != null) {
                        m_vSolarisZone.remove(oldSolarisZone);
                    }
                    m_vSolarisZone.add(tmpSolarisZone);
                } else if (curNode.getName() == "SolarisZoneDevice") {
                    SolarisZoneDevice tmpSolarisZoneDevice = new SolarisZoneDevice();
                    tmpSolarisZoneDevice.readXml(curNode, xmlParser);
                    tmpSolarisZoneDevice.m_idFromDB = true;
                    tmpSolarisZoneDevice.m_dirty = false;

                    SolarisZoneDevice oldSolarisZoneDevice = (SolarisZoneDevice) getObjectById(m_vSolarisZoneDevice, tmpSolarisZoneDevice.m_Id);
                    if (oldSolarisZoneDevice != null) {
                        m_vSolarisZoneDevice.remove(oldSolarisZoneDevice);
                    }
                    m_vSolarisZoneDevice.add(tmpSolarisZoneDevice);
                } else if (curNode.getName() == "SolarisZoneFileSystem") {
                    SolarisZoneFileSystem tmpSolarisZoneFileSystem = new SolarisZoneFileSystem();
                    tmpSolarisZoneFileSystem.readXml(curNode, xmlParser);
                    tmpSolarisZoneFileSystem.m_idFromDB = true;
                    tmpSolarisZoneFileSystem.m_dirty = false;

                    SolarisZoneFileSystem oldSolarisZoneFileSystem = (SolarisZoneFileSystem) getObjectById(m_vSolarisZoneFileSystem, tmpSolarisZoneFileSystem.m_Id);
                    if (oldSolarisZoneFileSystem != null) {
                        m_vSolarisZoneFileSystem.remove(oldSolarisZoneFileSystem);
                    }
                    m_vSolarisZoneFileSystem.add(tmpSolarisZoneFileSystem);
                } else if (curNode.getName() == "SolarisZoneNetwork") {
                    SolarisZoneNetwork tmpSolarisZoneNetwork = new SolarisZoneNetwork();
                    tmpSolarisZoneNetwork.readXml(curNode, xmlParser);
                    tmpSolarisZoneNetwork.m_idFromDB = true;
                    tmpSolarisZoneNetwork.m_dirty = false;

                    SolarisZoneNetwork oldSolarisZoneNetwork = (SolarisZoneNetwork) getObjectById(m_vSolarisZoneNetwork, tmpSolarisZoneNetwork.m_Id);
                    if (oldSolarisZoneNetwork != null) {
                        m_vSolarisZoneNetwork.remove(oldSolarisZoneNetwork);
                    }
                    m_vSolarisZoneNetwork.add(tmpSolarisZoneNetwork);
                } else if (curNode.getName() == "SolarisZoneDeviceToSolarisSlice") {
                    SolarisZoneDeviceToSolarisSlice tmpSolarisZoneDeviceToSolarisSlice = new SolarisZoneDeviceToSolarisSlice();
                    tmpSolarisZoneDeviceToSolarisSlice.readXml(curNode, xmlParser);
                    tmpSolarisZoneDeviceToSolarisSlice.m_idFromDB = true;
                    tmpSolarisZoneDeviceToSolarisSlice.m_dirty = false;

                    SolarisZoneDeviceToSolarisSlice oldSolarisZoneDeviceToSolarisSlice = (SolarisZoneDeviceToSolarisSlice) getObjectById(m_vSolarisZoneDeviceToSolarisSlice, tmpSolarisZoneDeviceToSolarisSlice.m_Id);
                    if (oldSolarisZoneDeviceToSolarisSlice != null) {
                        m_vSolarisZoneDeviceToSolarisSlice.remove(oldSolarisZoneDeviceToSolarisSlice);
                    }
                    m_vSolarisZoneDeviceToSolarisSlice.add(tmpSolarisZoneDeviceToSolarisSlice);
                } else if (curNode.getName() == "SolarisZoneDeviceToSvmVolume") {
                    SolarisZoneDeviceToSvmVolume tmpSolarisZoneDeviceToSvmVolume = new SolarisZoneDeviceToSvmVolume();
                    tmpSolarisZoneDeviceToSvmVolume.readXml(curNode, xmlParser);
                    tmpSolarisZoneDeviceToSvmVolume.m_idFromDB = true;
                    tmpSolarisZoneDeviceToSvmVolume.m_dirty = false;

                    SolarisZoneDeviceToSvmVolume oldSolarisZoneDeviceToSvmVolume = (SolarisZoneDeviceToSvmVolume) getObjectById(m_vSolarisZoneDeviceToSvmVolume, tmpSolarisZoneDeviceToSvmVolume.m_Id);
                    if (oldSolarisZoneDeviceToSvmVolume != null) {
                        m_vSolarisZoneDeviceToSvmVolume.remove(oldSolarisZoneDeviceToSvmVolume);
                    }
                    m_vSolarisZoneDeviceToSvmVolume.add(tmpSolarisZoneDeviceToSvmVolume);
                } else if (curNode.getName() == "SolarisZoneDeviceToVxvmVolume") {
                    SolarisZoneDeviceToVxvmVolume tmpSolarisZoneDeviceToVxvmVolume = new SolarisZoneDeviceToVxvmVolume();
                    tmpSolarisZoneDeviceToVxvmVolume.readXml(curNode, xmlParser);
                    tmpSolarisZoneDeviceToVxvmVolume.m_idFromDB = true;
                    tmpSolarisZoneDeviceToVxvmVolume.m_dirty = false;

                    SolarisZoneDeviceToVxvmVolume oldSolarisZoneDeviceToVxvmVolume = (SolarisZoneDeviceToVxvmVolume) getObjectById(m_vSolarisZoneDeviceToVxvmVolume, tmpSolarisZoneDeviceToVxvmVolume.m_Id);
                    if (oldSolarisZoneDeviceToVxvmVolume != null) {
                        m_vSolarisZoneDeviceToVxvmVolume.remove(oldSolarisZoneDeviceToVxvmVolume);
                    }
                    m_vSolarisZoneDeviceToVxvmVolume.add(tmpSolarisZoneDeviceToVxvmVolume);
                } else if (curNode.getName() == "SolarisZoneFileSystemToSolarisSlice") {
                    SolarisZoneFileSystemToSolarisSlice tmpSolarisZoneFileSystemToSolarisSlice = new SolarisZoneFileSystemToSolarisSlice();
                    tmpSolarisZoneFileSystemToSolarisSlice.readXml(curNode, xmlParser);
                    tmpSolarisZoneFileSystemToSolarisSlice.m_idFromDB = true;
                    tmpSolarisZoneFileSystemToSolarisSlice.m_dirty = false;

                    SolarisZoneFileSystemToSolarisSlice oldSolarisZoneFileSystemToSolarisSlice = (SolarisZoneFileSystemToSolarisSlice) getObjectById(m_vSolarisZoneFileSystemToSolarisSlice, tmpSolarisZoneFileSystemToSolarisSlice.m_Id);
                    if (oldSolarisZoneFileSystemToSolarisSlice != null) {
                        m_vSolarisZoneFileSystemToSolarisSlice.remove(oldSolarisZoneFileSystemToSolarisSlice);
                    }
                    m_vSolarisZoneFileSystemToSolarisSlice.add(tmpSolarisZoneFileSystemToSolarisSlice);
                } else if (curNode.getName() == "SolarisZoneFileSystemToSvmVolume") {
                    SolarisZoneFileSystemToSvmVolume tmpSolarisZoneFileSystemToSvmVolume = new SolarisZoneFileSystemToSvmVolume();
                    tmpSolarisZoneFileSystemToSvmVolume.readXml(curNode, xmlParser);
                    tmpSolarisZoneFileSystemToSvmVolume.m_idFromDB = true;
                    tmpSolarisZoneFileSystemToSvmVolume.m_dirty = false;

                    SolarisZoneFileSystemToSvmVolume oldSolarisZoneFileSystemToSvmVolume = (SolarisZoneFileSystemToSvmVolume) getObjectById(m_vSolarisZoneFileSystemToSvmVolume, tmpSolarisZoneFileSystemToSvmVolume.m_Id);
                    if (oldSolarisZoneFileSystemToSvmVolume != null) {
                        m_vSolarisZoneFileSystemToSvmVolume.remove(oldSolarisZoneFileSystemToSvmVolume);
                    }
                    m_vSolarisZoneFileSystemToSvmVolume.add(tmpSolarisZoneFileSystemToSvmVolume);
                } else if (curNode.getName() == "SolarisZoneFileSystemToVxvmVolume") {
                    SolarisZoneFileSystemToVxvmVolume tmpSolarisZoneFileSystemToVxvmVolume = new SolarisZoneFileSystemToVxvmVolume();
                    tmpSolarisZoneFileSystemToVxvmVolume.readXml(curNode, xmlParser);
                    tmpSolarisZoneFileSystemToVxvmVolume.m_idFromDB = true;
                    tmpSolarisZoneFileSystemToVxvmVolume.m_dirty = false;

                    SolarisZoneFileSystemToVxvmVolume oldSolarisZoneFileSystemToVxvmVolume = (SolarisZoneFileSystemToVxvmVolume) getObjectById(m_vSolarisZoneFileSystemToVxvmVolume, tmpSolarisZoneFileSystemToVxvmVolume.m_Id);
                    if (oldSolarisZoneFileSystemToVxvmVolume != null) {
                        m_vSolarisZoneFileSystemToVxvmVolume.remove(oldSolarisZoneFileSystemToVxvmVolume);
                    }
                    m_vSolarisZoneFileSystemToVxvmVolume.add(tmpSolarisZoneFileSystemToVxvmVolume);
                } else if (curNode.getName() == "VxvmDiskGroupTag") {
                    VxvmDiskGroupTag tmpVxvmDiskGroupTag = new VxvmDiskGroupTag();
                    tmpVxvmDiskGroupTag.readXml(curNode, xmlParser);
                    tmpVxvmDiskGroupTag.m_idFromDB = true;
                    tmpVxvmDiskGroupTag.m_dirty = false;

                    VxvmDiskGroupTag oldVxvmDiskGroupTag = (VxvmDiskGroupTag) getObjectById(m_vVxvmDiskGroupTag, tmpVxvmDiskGroupTag.m_Id);
                    if (oldVxvmDiskGroupTag != null) {
                        m_vVxvmDiskGroupTag.remove(oldVxvmDiskGroupTag);
                    }
                    m_vVxvmDiskGroupTag.add(tmpVxvmDiskGroupTag);
                } else if (curNode.getName() == "VxvmDiskTag") {
                    VxvmDiskTag tmpVxvmDiskTag = new VxvmDiskTag();
                    tmpVxvmDiskTag.readXml(curNode, xmlParser);
                    tmpVxvmDiskTag.m_idFromDB = true;
                    tmpVxvmDiskTag.m_dirty = false;

                    VxvmDiskTag oldVxvmDiskTag = (VxvmDiskTag) getObjectById(m_vVxvmDiskTag, tmpVxvmDiskTag.m_Id);
                    if (oldVxvmDiskTag != null) {
                        m_vVxvmDiskTag.remove(oldVxvmDiskTag);
                    }
                    m_vVxvmDiskTag.add(tmpVxvmDiskTag);
                } else if (curNode.getName() == "SolarisNativeDisk") {
                    SolarisNativeDisk tmpSolarisNativeDisk = new SolarisNativeDisk();
                    tmpSolarisNativeDisk.readXml(curNode, xmlParser);
                    tmpSolarisNativeDisk.m_idFromDB = true;
                    tmpSolarisNativeDisk.m_dirty = false;

                    SolarisNativeDisk oldSolarisNativeDisk = (SolarisNativeDisk) getObjectById(m_vSolarisNativeDisk, tmpSolarisNativeDisk.m_Id);
                    if (oldSolarisNativeDisk != null) {
                        m_vSolarisNativeDisk.remove(oldSolarisNativeDisk);
                    }
                    m_vSolarisNativeDisk.add(tmpSolarisNativeDisk);
                } else if (curNode.getName() == "SolarisNativePartition") {
                    SolarisNativePartition tmpSolarisNativePartition = new SolarisNativePartition();
                    tmpSolarisNativePartition.readXml(curNode, xmlParser);
                    tmpSolarisNativePartition.m_idFromDB = true;
                    tmpSolarisNativePartition.m_dirty = false;

                    SolarisNativePartition oldSolarisNativePartition = (SolarisNativePartition) getObjectById(m_vSolarisNativePartition, tmpSolarisNativePartition.m_Id);
                    if (oldSolarisNativePartition != null) {
                        m_vSolarisNativePartition.remove(oldSolarisNativePartition);
                    }
                    m_vSolarisNativePartition.add(tmpSolarisNativePartition);
                } else if (curNode.getName() == "ZfsStoragePool") {
                    // Branch 203, first of the eight ZFS branches; ZfsStoragePool children need
                    // 202 failed tests before matching.
                    ZfsStoragePool tmpZfsStoragePool = new ZfsStoragePool();
                    tmpZfsStoragePool.readXml(curNode, xmlParser);
                    tmpZfsStoragePool.m_idFromDB = true;
                    tmpZfsStoragePool.m_dirty = false;

                    ZfsStoragePool oldZfsStoragePool = (ZfsStoragePool) getObjectById(m_vZfsStoragePool, tmpZfsStoragePool.m_Id);
                    if (oldZfsStoragePool != null) {
                        m_vZfsStoragePool.remove(oldZfsStoragePool);
                    }
                    m_vZfsStoragePool.add(tmpZfsStoragePool);
                } else if (curNode.getName() == "ZfsDeviceToStoragePool") {
                    ZfsDeviceToStoragePool tmpZfsDeviceToStoragePool = new ZfsDeviceToStoragePool();
                    tmpZfsDeviceToStoragePool.readXml(curNode, xmlParser);
                    tmpZfsDeviceToStoragePool.m_idFromDB = true;
                    tmpZfsDeviceToStoragePool.m_dirty = false;

                    ZfsDeviceToStoragePool oldZfsDeviceToStoragePool = (ZfsDeviceToStoragePool) getObjectById(m_vZfsDeviceToStoragePool, tmpZfsDeviceToStoragePool.m_Id);
                    if (oldZfsDeviceToStoragePool != null) {
                        m_vZfsDeviceToStoragePool.remove(oldZfsDeviceToStoragePool);
                    }
                    m_vZfsDeviceToStoragePool.add(tmpZfsDeviceToStoragePool);
                } else if (curNode.getName() == "ZfsStoragePoolDevice") {
                    ZfsStoragePoolDevice tmpZfsStoragePoolDevice = new ZfsStoragePoolDevice();
                    tmpZfsStoragePoolDevice.readXml(curNode, xmlParser);
                    tmpZfsStoragePoolDevice.m_idFromDB = true;
                    tmpZfsStoragePoolDevice.m_dirty = false;

                    ZfsStoragePoolDevice oldZfsStoragePoolDevice = (ZfsStoragePoolDevice) getObjectById(m_vZfsStoragePoolDevice, tmpZfsStoragePoolDevice.m_Id);
                    if (oldZfsStoragePoolDevice != null) {
                        m_vZfsStoragePoolDevice.remove(oldZfsStoragePoolDevice);
                    }
                    m_vZfsStoragePoolDevice.add(tmpZfsStoragePoolDevice);
                } else if (curNode.getName() == "ZfsStoragePoolDeviceToSolarisDisk") {
                    ZfsStoragePoolDeviceToSolarisDisk tmpZfsStoragePoolDeviceToSolarisDisk = new ZfsStoragePoolDeviceToSolarisDisk();
                    tmpZfsStoragePoolDeviceToSolarisDisk.readXml(curNode, xmlParser);
                    tmpZfsStoragePoolDeviceToSolarisDisk.m_idFromDB = true;
                    tmpZfsStoragePoolDeviceToSolarisDisk.m_dirty = false;

                    ZfsStoragePoolDeviceToSolarisDisk oldZfsStoragePoolDeviceToSolarisDisk = (ZfsStoragePoolDeviceToSolarisDisk) getObjectById(m_vZfsStoragePoolDeviceToSolarisDisk, tmpZfsStoragePoolDeviceToSolarisDisk.m_Id);
                    if (oldZfsStoragePoolDeviceToSolarisDisk != null) {
                        m_vZfsStoragePoolDeviceToSolarisDisk.remove(oldZfsStoragePoolDeviceToSolarisDisk);
                    }
                    m_vZfsStoragePoolDeviceToSolarisDisk.add(tmpZfsStoragePoolDeviceToSolarisDisk);
                } else if (curNode.getName() == "ZfsStoragePoolDeviceToSolarisSlice") {
                    ZfsStoragePoolDeviceToSolarisSlice tmpZfsStoragePoolDeviceToSolarisSlice = new ZfsStoragePoolDeviceToSolarisSlice();
                    tmpZfsStoragePoolDeviceToSolarisSlice.readXml(curNode, xmlParser);
                    tmpZfsStoragePoolDeviceToSolarisSlice.m_idFromDB = true;
                    tmpZfsStoragePoolDeviceToSolarisSlice.m_dirty = false;

                    ZfsStoragePoolDeviceToSolarisSlice oldZfsStoragePoolDeviceToSolarisSlice = (ZfsStoragePoolDeviceToSolarisSlice) getObjectById(m_vZfsStoragePoolDeviceToSolarisSlice, tmpZfsStoragePoolDeviceToSolarisSlice.m_Id);
                    if (oldZfsStoragePoolDeviceToSolarisSlice != null) {
                        m_vZfsStoragePoolDeviceToSolarisSlice.remove(oldZfsStoragePoolDeviceToSolarisSlice);
                    }
                    m_vZfsStoragePoolDeviceToSolarisSlice.add(tmpZfsStoragePoolDeviceToSolarisSlice);
                } else if (curNode.getName() == "ZfsFileSystem") {
                    ZfsFileSystem tmpZfsFileSystem = new ZfsFileSystem();
                    tmpZfsFileSystem.readXml(curNode, xmlParser);
                    tmpZfsFileSystem.m_idFromDB = true;
                    tmpZfsFileSystem.m_dirty = false;

                    ZfsFileSystem oldZfsFileSystem = (ZfsFileSystem) getObjectById(m_vZfsFileSystem, tmpZfsFileSystem.m_Id);
                    if (oldZfsFileSystem != null) {
                        m_vZfsFileSystem.remove(oldZfsFileSystem);
                    }
                    m_vZfsFileSystem.add(tmpZfsFileSystem);
                } else if (curNode.getName() == "ZfsVolume") {
                    ZfsVolume tmpZfsVolume = new ZfsVolume();
                    tmpZfsVolume.readXml(curNode, xmlParser);
                    tmpZfsVolume.m_idFromDB = true;
                    tmpZfsVolume.m_dirty = false;

                    ZfsVolume oldZfsVolume = (ZfsVolume) getObjectById(m_vZfsVolume, tmpZfsVolume.m_Id);
                    if (oldZfsVolume != null) {
                        m_vZfsVolume.remove(oldZfsVolume);
                    }
                    m_vZfsVolume.add(tmpZfsVolume);
                } else if (curNode.getName() == "ZfsUserProperty") {
                    ZfsUserProperty tmpZfsUserProperty = new ZfsUserProperty();
                    tmpZfsUserProperty.readXml(curNode, xmlParser);
                    tmpZfsUserProperty.m_idFromDB = true;
                    tmpZfsUserProperty.m_dirty = false;

                    ZfsUserProperty oldZfsUserProperty = (ZfsUserProperty) getObjectById(m_vZfsUserProperty, tmpZfsUserProperty.m_Id);
                    if (oldZfsUserProperty != null) {
                        m_vZfsUserProperty.remove(oldZfsUserProperty);
                    }
                    m_vZfsUserProperty.add(tmpZfsUserProperty);
                } else if (curNode.getName() == "WindowsDNSToNetworkInterface") {
                    // Branch 211. Merged by id into m_vWindowsDNSToNetworkInterface only;
                    // m_vNetworkInterface, filled by branch 36, is not consulted.
                    WindowsDNSToNetworkInterface tmpWindowsDNSToNetworkInterface = new WindowsDNSToNetworkInterface();
                    tmpWindowsDNSToNetworkInterface.readXml(curNode, xmlParser);
                    tmpWindowsDNSToNetworkInterface.m_idFromDB = true;
                    tmpWindowsDNSToNetworkInterface.m_dirty = false;

                    WindowsDNSToNetworkInterface oldWindowsDNSToNetworkInterface = (WindowsDNSToNetworkInterface) getObjectById(m_vWindowsDNSToNetworkInterface, tmpWindowsDNSToNetworkInterface.m_Id);
                    if (oldWindowsDNSToNetworkInterface != null) {
                        m_vWindowsDNSToNetworkInterface.remove(oldWindowsDNSToNetworkInterface);
                    }
                    m_vWindowsDNSToNetworkInterface.add(tmpWindowsDNSToNetworkInterface);
                } else if (curNode.getName() == "P2VRestoreTask") {
                    // Branch 212, first of the five branches for the P2V restore lists and their
                    // logs (212 to 216).
                    P2VRestoreTask tmpP2VRestoreTask = new P2VRestoreTask();
                    tmpP2VRestoreTask.readXml(curNode, xmlParser);
                    tmpP2VRestoreTask.m_idFromDB = true;
                    tmpP2VRestoreTask.m_dirty = false;

                    P2VRestoreTask oldP2VRestoreTask = (P2VRestoreTask) getObjectById(m_vP2VRestoreTask, tmpP2VRestoreTask.m_Id);
                    if (oldP2VRestoreTask != null) {
                        m_vP2VRestoreTask.remove(oldP2VRestoreTask);
                    }
                    m_vP2VRestoreTask.add(tmpP2VRestoreTask);
                } else if (curNode.getName() == "DiskToDataStoreMap") {
                    DiskToDataStoreMap tmpDiskToDataStoreMap = new DiskToDataStoreMap();
                    tmpDiskToDataStoreMap.readXml(curNode, xmlParser);
                    tmpDiskToDataStoreMap.m_idFromDB = true;
                    tmpDiskToDataStoreMap.m_dirty = false;

                    DiskToDataStoreMap oldDiskToDataStoreMap = (DiskToDataStoreMap) getObjectById(m_vDiskToDataStoreMap, tmpDiskToDataStoreMap.m_Id);
                    if (oldDiskToDataStoreMap != null) {
                        m_vDiskToDataStoreMap.remove(oldDiskToDataStoreMap);
                    }
                    m_vDiskToDataStoreMap.add(tmpDiskToDataStoreMap);
                } else if (curNode.getName() == "VmwareProfileOptions") {
                    VmwareProfileOptions tmpVmwareProfileOptions = new VmwareProfileOptions();
                    tmpVmwareProfileOptions.readXml(curNode, xmlParser);
                    tmpVmwareProfileOptions.m_idFromDB = true;
                    tmpVmwareProfileOptions.m_dirty = false;

                    VmwareProfileOptions oldVmwareProfileOptions = (VmwareProfileOptions) getObjectById(m_vVmwareProfileOptions, tmpVmwareProfileOptions.m_Id);
                    if (oldVmwareProfileOptions != null) {
                        m_vVmwareProfileOptions.remove(oldVmwareProfileOptions);
                    }
                    m_vVmwareProfileOptions.add(tmpVmwareProfileOptions);
                } else if (curNode.getName() == "P2VRestoreTaskLog") {
                    P2VRestoreTaskLog tmpP2VRestoreTaskLog = new P2VRestoreTaskLog();
                    tmpP2VRestoreTaskLog.readXml(curNode, xmlParser);
                    tmpP2VRestoreTaskLog.m_idFromDB = true;
                    tmpP2VRestoreTaskLog.m_dirty = false;

                    P2VRestoreTaskLog oldP2VRestoreTaskLog = (P2VRestoreTaskLog) getObjectById(m_vP2VRestoreTaskLog, tmpP2VRestoreTaskLog.m_Id);
                    if (oldP2VRestoreTaskLog != null) {
                        m_vP2VRestoreTaskLog.remove(oldP2VRestoreTaskLog);
                    }
                    m_vP2VRestoreTaskLog.add(tmpP2VRestoreTaskLog);
                } else if (curNode.getName() == "DiskToDataStoreMapLog") {
                    DiskToDataStoreMapLog tmpDiskToDataStoreMapLog = new DiskToDataStoreMapLog();
                    tmpDiskToDataStoreMapLog.readXml(curNode, xmlParser);
                    tmpDiskToDataStoreMapLog.m_idFromDB = true;
                    tmpDiskToDataStoreMapLog.m_dirty = false;

                    DiskToDataStoreMapLog oldDiskToDataStoreMapLog = (DiskToDataStoreMapLog) getObjectById(m_vDiskToDataStoreMapLog, tmpDiskToDataStoreMapLog.m_Id);
                    if (oldDiskToDataStoreMapLog != null) {
                        m_vDiskToDataStoreMapLog.remove(oldDiskToDataStoreMapLog);
                    }
                    m_vDiskToDataStoreMapLog.add(tmpDiskToDataStoreMapLog);
                } else if (curNode.getName() == "WindowsPartitionDatabase") {
                    WindowsPartitionDatabase tmpWindowsPartitionDatabase = new WindowsPartitionDatabase();
                    tmpWindowsPartitionDatabase.readXml(curNode, xmlParser);
                    tmpWindowsPartitionDatabase.m_idFromDB = true;
                    tmpWindowsPartitionDatabase.m_dirty = false;

                    WindowsPartitionDatabase oldWindowsPartitionDatabase = (WindowsPartitionDatabase) getObjectById(m_vWindowsPartitionDatabase, tmpWindowsPartitionDatabase.m_Id);
                    if (oldWindowsPartitionDatabase != null) {
                        m_vWindowsPartitionDatabase.remove(oldWindowsPartitionDatabase);
                    }
                    m_vWindowsPartitionDatabase.add(tmpWindowsPartitionDatabase);
                } else if (curNode.getName() == "WindowsStorageProvider") {
                    // Branch 218, first of the twelve Windows storage branches that close the
                    // chain.
                    WindowsStorageProvider tmpWindowsStorageProvider = new WindowsStorageProvider();
                    tmpWindowsStorageProvider.readXml(curNode, xmlParser);
                    tmpWindowsStorageProvider.m_idFromDB = true;
                    tmpWindowsStorageProvider.m_dirty = false;

                    WindowsStorageProvider oldWindowsStorageProvider = (WindowsStorageProvider) getObjectById(m_vWindowsStorageProvider, tmpWindowsStorageProvider.m_Id);
                    if (oldWindowsStorageProvider != null) {
                        m_vWindowsStorageProvider.remove(oldWindowsStorageProvider);
                    }
                    m_vWindowsStorageProvider.add(tmpWindowsStorageProvider);
                } else if (curNode.getName() == "WindowsStorageSubsystem") {
                    WindowsStorageSubsystem tmpWindowsStorageSubsystem = new WindowsStorageSubsystem();
                    tmpWindowsStorageSubsystem.readXml(curNode, xmlParser);
                    tmpWindowsStorageSubsystem.m_idFromDB = true;
                    tmpWindowsStorageSubsystem.m_dirty = false;

                    WindowsStorageSubsystem oldWindowsStorageSubsystem = (WindowsStorageSubsystem) getObjectById(m_vWindowsStorageSubsystem, tmpWindowsStorageSubsystem.m_Id);
                    if (oldWindowsStorageSubsystem != null) {
                        m_vWindowsStorageSubsystem.remove(oldWindowsStorageSubsystem);
                    }
                    m_vWindowsStorageSubsystem.add(tmpWindowsStorageSubsystem);
                } else if (curNode.getName() == "WindowsStoragePool") {
                    WindowsStoragePool tmpWindowsStoragePool = new WindowsStoragePool();
                    tmpWindowsStoragePool.readXml(curNode, xmlParser);
                    tmpWindowsStoragePool.m_idFromDB = true;
                    tmpWindowsStoragePool.m_dirty = false;

                    WindowsStoragePool oldWindowsStoragePool = (WindowsStoragePool) getObjectById(m_vWindowsStoragePool, tmpWindowsStoragePool.m_Id);
                    if (oldWindowsStoragePool != null) {
                        m_vWindowsStoragePool.remove(oldWindowsStoragePool);
                    }
                    m_vWindowsStoragePool.add(tmpWindowsStoragePool);
                } else if (curNode.getName() == "WindowsPhysicalDisk") {
                    WindowsPhysicalDisk tmpWindowsPhysicalDisk = new WindowsPhysicalDisk();
                    tmpWindowsPhysicalDisk.readXml(curNode, xmlParser);
                    tmpWindowsPhysicalDisk.m_idFromDB = true;
                    tmpWindowsPhysicalDisk.m_dirty = false;

                    WindowsPhysicalDisk oldWindowsPhysicalDisk = (WindowsPhysicalDisk) getObjectById(m_vWindowsPhysicalDisk, tmpWindowsPhysicalDisk.m_Id);
                    if (oldWindowsPhysicalDisk != null) {
                        m_vWindowsPhysicalDisk.remove(oldWindowsPhysicalDisk);
                    }
                    m_vWindowsPhysicalDisk.add(tmpWindowsPhysicalDisk);
                } else if (curNode.getName() == "WindowsStoragePoolToPhysicalDisk") {
                    WindowsStoragePoolToPhysicalDisk tmpWindowsStoragePoolToPhysicalDisk = new WindowsStoragePoolToPhysicalDisk();
                    tmpWindowsStoragePoolToPhysicalDisk.readXml(curNode, xmlParser);
                    tmpWindowsStoragePoolToPhysicalDisk.m_idFromDB = true;
                    tmpWindowsStoragePoolToPhysicalDisk.m_dirty = false;

                    WindowsStoragePoolToPhysicalDisk oldWindowsStoragePoolToPhysicalDisk = (WindowsStoragePoolToPhysicalDisk) getObjectById(m_vWindowsStoragePoolToPhysicalDisk, tmpWindowsStoragePoolToPhysicalDisk.m_Id);
                    if (oldWindowsStoragePoolToPhysicalDisk != null) {
                        m_vWindowsStoragePoolToPhysicalDisk.remove(oldWindowsStoragePoolToPhysicalDisk);
                    }
                    m_vWindowsStoragePoolToPhysicalDisk.add(tmpWindowsStoragePoolToPhysicalDisk);
                } else if (curNode.getName() == "WindowsVirtualDisk") {
                    WindowsVirtualDisk tmpWindowsVirtualDisk = new WindowsVirtualDisk();
                    tmpWindowsVirtualDisk.readXml(curNode, xmlParser);
                    tmpWindowsVirtualDisk.m_idFromDB = true;
                    tmpWindowsVirtualDisk.m_dirty = false;

                    WindowsVirtualDisk oldWindowsVirtualDisk = (WindowsVirtualDisk) getObjectById(m_vWindowsVirtualDisk, tmpWindowsVirtualDisk.m_Id);
                    if (oldWindowsVirtualDisk != null) {
                        m_vWindowsVirtualDisk.remove(oldWindowsVirtualDisk);
                    }
                    m_vWindowsVirtualDisk.add(tmpWindowsVirtualDisk);
                } else if (curNode.getName() == "WindowsVirtualDiskToPhysicalDisk") {
                    WindowsVirtualDiskToPhysicalDisk tmpWindowsVirtualDiskToPhysicalDisk = new WindowsVirtualDiskToPhysicalDisk();
                    tmpWindowsVirtualDiskToPhysicalDisk.readXml(curNode, xmlParser);
                    tmpWindowsVirtualDiskToPhysicalDisk.m_idFromDB = true;
                    tmpWindowsVirtualDiskToPhysicalDisk.m_dirty = false;

                    WindowsVirtualDiskToPhysicalDisk oldWindowsVirtualDiskToPhysicalDisk = (WindowsVirtualDiskToPhysicalDisk) getObjectById(m_vWindowsVirtualDiskToPhysicalDisk, tmpWindowsVirtualDiskToPhysicalDisk.m_Id);
                    if (oldWindowsVirtualDiskToPhysicalDisk != null) {
                        m_vWindowsVirtualDiskToPhysicalDisk.remove(oldWindowsVirtualDiskToPhysicalDisk);
                    }
                    m_vWindowsVirtualDiskToPhysicalDisk.add(tmpWindowsVirtualDiskToPhysicalDisk);
                } else if (curNode.getName() == "WindowsPhysicalDiskToWindowsDisk") {
                    WindowsPhysicalDiskToWindowsDisk tmpWindowsPhysicalDiskToWindowsDisk = new WindowsPhysicalDiskToWindowsDisk();
                    tmpWindowsPhysicalDiskToWindowsDisk.readXml(curNode, xmlParser);
                    tmpWindowsPhysicalDiskToWindowsDisk.m_idFromDB = true;
                    tmpWindowsPhysicalDiskToWindowsDisk.m_dirty = false;

                    WindowsPhysicalDiskToWindowsDisk oldWindowsPhysicalDiskToWindowsDisk = (WindowsPhysicalDiskToWindowsDisk) getObjectById(m_vWindowsPhysicalDiskToWindowsDisk, tmpWindowsPhysicalDiskToWindowsDisk.m_Id);
                    if (oldWindowsPhysicalDiskToWindowsDisk != null) {
                        m_vWindowsPhysicalDiskToWindowsDisk.remove(oldWindowsPhysicalDiskToWindowsDisk);
                    }
                    m_vWindowsPhysicalDiskToWindowsDisk.add(tmpWindowsPhysicalDiskToWindowsDisk);
                } else if (curNode.getName() == "WindowsVirtualDiskToWindowsDisk") {
                    WindowsVirtualDiskToWindowsDisk tmpWindowsVirtualDiskToWindowsDisk = new WindowsVirtualDiskToWindowsDisk();
                    tmpWindowsVirtualDiskToWindowsDisk.readXml(curNode, xmlParser);
                    tmpWindowsVirtualDiskToWindowsDisk.m_idFromDB = true;
                    tmpWindowsVirtualDiskToWindowsDisk.m_dirty = false;

                    WindowsVirtualDiskToWindowsDisk oldWindowsVirtualDiskToWindowsDisk = (WindowsVirtualDiskToWindowsDisk) getObjectById(m_vWindowsVirtualDiskToWindowsDisk, tmpWindowsVirtualDiskToWindowsDisk.m_Id);
                    if (oldWindowsVirtualDiskToWindowsDisk != null) {
                        m_vWindowsVirtualDiskToWindowsDisk.remove(oldWindowsVirtualDiskToWindowsDisk);
                    }
                    m_vWindowsVirtualDiskToWindowsDisk.add(tmpWindowsVirtualDiskToWindowsDisk);
                } else if (curNode.getName() == "WindowsStorageTierTemplate") {
                    WindowsStorageTierTemplate tmpWindowsStorageTierTemplate = new WindowsStorageTierTemplate();
                    tmpWindowsStorageTierTemplate.readXml(curNode, xmlParser);
                    tmpWindowsStorageTierTemplate.m_idFromDB = true;
                    tmpWindowsStorageTierTemplate.m_dirty = false;

                    WindowsStorageTierTemplate oldWindowsStorageTierTemplate = (WindowsStorageTierTemplate) getObjectById(m_vWindowsStorageTierTemplate, tmpWindowsStorageTierTemplate.m_Id);
                    if (oldWindowsStorageTierTemplate != null) {
                        m_vWindowsStorageTierTemplate.remove(oldWindowsStorageTierTemplate);
                    }
                    m_vWindowsStorageTierTemplate.add(tmpWindowsStorageTierTemplate);
                } else if (curNode.getName() == "WindowsVirtualDiskToStorageTier") {
                    WindowsVirtualDiskToStorageTier tmpWindowsVirtualDiskToStorageTier = new WindowsVirtualDiskToStorageTier();
                    tmpWindowsVirtualDiskToStorageTier.readXml(curNode, xmlParser);
                    tmpWindowsVirtualDiskToStorageTier.m_idFromDB = true;
                    tmpWindowsVirtualDiskToStorageTier.m_dirty = false;

                    WindowsVirtualDiskToStorageTier oldWindowsVirtualDiskToStorageTier = (WindowsVirtualDiskToStorageTier) getObjectById(m_vWindowsVirtualDiskToStorageTier, tmpWindowsVirtualDiskToStorageTier.m_Id);
                    if (oldWindowsVirtualDiskToStorageTier != null) {
                        m_vWindowsVirtualDiskToStorageTier.remove(oldWindowsVirtualDiskToStorageTier);
                    }
                    m_vWindowsVirtualDiskToStorageTier.add(tmpWindowsVirtualDiskToStorageTier);
                } else if (curNode.getName() == "WindowsResiliencySettings") {
                    // Branch 229, the last test; a child reaching it has already failed 228 name
                    // tests. A new type's branch goes before the else below and repeats the same
                    // five steps against its own list.
                    WindowsResiliencySettings tmpWindowsResiliencySettings = new WindowsResiliencySettings();
                    tmpWindowsResiliencySettings.readXml(curNode, xmlParser);
                    tmpWindowsResiliencySettings.m_idFromDB = true;
                    tmpWindowsResiliencySettings.m_dirty = false;

                    WindowsResiliencySettings oldWindowsResiliencySettings = (WindowsResiliencySettings) getObjectById(m_vWindowsResiliencySettings, tmpWindowsResiliencySettings.m_Id);
                    if (oldWindowsResiliencySettings != null) {
                        m_vWindowsResiliencySettings.remove(oldWindowsResiliencySettings);
                    }
                    m_vWindowsResiliencySettings.add(tmpWindowsResiliencySettings);
                } else {
                    // The fully qualified name is needed because this package declares its own
                    // System class, used in the System branch above. Within this file that class
                    // hides java.lang.System for every unqualified use, so a plain java.lang.System.err
                    // would not compile. Unknown names are only logged, and the loop goes on with
                    // the next sibling. A payload holding types not listed here still loads every
                    // type that is listed.
                    java.lang.System.err.println("Unknown element type " + curNode.getName());
                }
            }
        }

        // Clears the method's only local reference to the parser before returning.
        xmlParser = null;

        // Always 0 when the method returns normally, including when there was no usable top
        // element or only unrecognised children. Failures reach the caller only as exceptions.
        return 0;
    }
}
