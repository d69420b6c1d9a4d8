/*
 * These tests cover Bare Metal Restore through BMRPortal, BMRResourcePortal and
 * BMRClientConfigurationPortal, checking results against the BmrArea database of a StandInLogin's
 * master. Each test that uses the portals first creates the localhost server delegate, and the
 * AfterEach method destroys it. The tests list boot servers, clients, configurations, SRTs,
 * packages, floppies and tasks. They copy, edit, initialize, verify, map and delete
 * configurations, queue a VM conversion, prepare, activate and cancel restore and discovery tasks,
 * and show that the server refuses to remove what is in use. The last three tests call VolFind and
 * Utilities directly, without a login.
 */
package vrts.nbu.admin.icache.bmr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.master.bmr.BmrArea;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.VolFind;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;
import vrts.shared.server.StandInLogin;

/**
 * Bare Metal Restore behind the licence check, through the portals the BMR node's panels use: boot
 * servers, clients and their configurations, SRTs, packages, discovered configurations, floppies and tasks,
 * listed from the server's database and changed there.
 */
class BMRPortalJobsTest {

    /**
     * The delegate is force-destroyed after every test, including one that fails before its own
     * cleanup.
     */
    @AfterEach
    void releaseDelegate() {
        DelegateControl.forceDestroyServerDelegate("localhost");
    }

    @Test
    void listsComeFromTheDatabase() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRPortal bmr = new BMRPortal(login.subject, "localhost");
            BMRResourcePortal res = new BMRResourcePortal(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            // The boot server's port is returned as a String.
            assertEquals("8362", ((BootServer) bmr.getBootServers(true).getObjects()[0]).getPort());
            assertEquals("bmrclient1", ((Client) bmr.getClients(true).getObjects()[0]).getHostName());
            assertEquals("current", ((Config) conf.getClientConfigurations("bmrclient1").getObjects()[0]).getName());
            assertEquals("/export/srt/srt_linux", ((Srt) res.getSRTs(true).getObjects()[0]).getPath());
            assertEquals(1, res.getPackages(true).getObjects().length);
            assertEquals(1, res.getArchBootFloppies().getObjects().length);
            assertEquals(1, conf.getDiscoveredConfigs(true).getObjects().length);
            // The second listed client is the B2V client; the first is bmrclient1.
            assertEquals(true, ((Client) bmr.getClients(true).getObjects()[1]).isB2VClient());
            Client client = (Client) bmr.getClients(true).getObjects()[0];
            // Backup end dates arrive as a Hashtable keyed by policy name; the value for
            // bmr_policy is compared through its toString form.
            assertEquals("[1767225600]", ((java.util.Hashtable<?, ?>) bmr.getBackupEndDates(client).getObjects()[0])
                    .get("bmr_policy").toString());
            assertEquals("vm_profile1", ((Bmr) bmr.getP2VTasks(BMRAgent.REFRESH_ALL_TASKS).getObjects()[0]).m_vP2VRestoreTaskLog
                    .stream().map(t -> ((vrts.nbu.admin.bmr.db.P2VRestoreTaskLog) t).getProfileName()).findFirst().get());
        }
    }

    @Test
    void configurationIsCopiedEditedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            // With false as its last argument, newConfig makes an ordinary copy of current, and
            // the copy's edit session records configuration 100 as its original.
            assertEquals(0, conf.newConfig("copy1", "bmrclient1", "current", null, 0, false).getStatusCode());
            Config copy = (Config) conf.getConfigObject("bmrclient1", "copy1").getObjects()[0];
            Bmr details = (Bmr) conf.getConfigDetails(copy.getId(), false).getObjects()[0];
            assertEquals(100, ((vrts.nbu.admin.bmr.db.ConfigEditSession) details.m_vConfigEditSession.get(0)).getOriginalConfigId());
            // The CPU change is written to the copy's System row, which is the last one in the
            // vector.
            assertEquals(0, conf.changeCPU(copy, 8).getStatusCode());
            BmrArea area = login.master.area(BmrArea.class);
            assertEquals(8, ((vrts.nbu.admin.bmr.db.System) area.state.db.m_vSystem.lastElement()).getNumberOfCPUs());
            // Initializing from discovered1 with 1 as its last argument brings in network data:
            // the last Network row belongs to the copy, and the interface count grows to 2.
            assertEquals(0, conf.initializeConfig("copy1", "bmrclient1", "discovered1", null, 1).getStatusCode());
            assertEquals(copy.getId(), ((vrts.nbu.admin.bmr.db.Network) area.state.db.m_vNetwork.lastElement()).getConfigId());
            assertEquals(2, area.state.db.m_vNetworkInterface.size());
            Config current = (Config) conf.getConfigObject("bmrclient1", "current").getObjects()[0];
            // The current configuration is not editable the way the copy is, so the same CPU
            // change fails on it.
            assertNotEquals(0, conf.changeCPU(current, 8).getStatusCode());
            // Deleting the copy also removes its System and interface rows, leaving 3 systems and
            // 1 interface.
            assertEquals(0, conf.deleteConfigurations(new Config[] { copy }).getStatusCode());
            assertEquals(3, area.state.db.m_vSystem.size());
            assertEquals(1, area.state.db.m_vNetworkInterface.size());
        }
    }

    /** Change Configuration's OK verifies the configuration first: each the client has passes, a deleted one fails. */
    @Test
    void configurationIsVerifiedWhileTheClientHasIt() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            Client client = (Client) new BMRPortal(login.subject, "localhost").getClients(true).getObjects()[0];
            conf.newConfig("copy1", "bmrclient1", "current", null, 0, false);
            Config copy = (Config) conf.getConfigObject("bmrclient1", "copy1").getObjects()[0];
            Config current = (Config) conf.getConfigObject("bmrclient1", "current").getObjects()[0];
            // Both status codes are joined into one string so a single assertion reports each of
            // them.
            assertEquals("0 0", conf.validateClientConfig(client, copy).getStatusCode() + " "
                    + conf.validateClientConfig(client, current).getStatusCode());
            conf.deleteConfigurations(new Config[] { copy });
            // Once the copy is deleted, verifying it against the client returns a non-zero status.
            assertNotEquals(0, conf.validateClientConfig(client, copy).getStatusCode());
        }
    }

    @Test
    void originalDiskIsMappedOntoANewDisk() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            conf.newConfig("copy1", "bmrclient1", "current", null, 0, false);
            // Here initializing with 2 gives the copy disks, which the disk mapping needs.
            assertEquals(0, conf.initializeConfig("copy1", "bmrclient1", "discovered1", null, 2).getStatusCode());
            Config copy = (Config) conf.getConfigObject("bmrclient1", "copy1").getObjects()[0];
            Disk sda = (Disk) ((Bmr) conf.getConfigDetails(100, false).getObjects()[0]).m_vLinuxDisk.get(0);
            Vector<?> disks = ((Bmr) conf.getConfigDetails(copy.getId(), false).getObjects()[0]).m_vLinuxDisk;
            // The first free disk offered for the original sda is sdb.
            Object[] free = conf.fetchDisksForMappingDisks(sda, copy, false, disks).getObjects();
            assertEquals("sdb", free[0].toString());
            // The disk is mapped onto every disk offered. The new partition is the last one in the
            // database, lies on the first free disk and is mapped from 105; a second identical
            // mapping fails.
            assertEquals(0, conf.mapDisk(sda, copy, new Vector<Object>(List.of(free)), false).getStatusCode());
            LinuxPartition mapped = (LinuxPartition) login.master.area(BmrArea.class).state.db.m_vLinuxPartition.lastElement();
            assertEquals(((Disk) free[0]).getId(), mapped.getLinuxDiskId());
            assertEquals(105, mapped.getMappedFromId());
            assertNotEquals(0, conf.mapDisk(sda, copy, new Vector<Object>(List.of(free)), false).getStatusCode());
        }
    }

    @Test
    void originalPartitionIsMappedOntoANewDisk() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            conf.newConfig("copy1", "bmrclient1", "current", null, 0, false);
            conf.initializeConfig("copy1", "bmrclient1", "discovered1", null, 2);
            DDRVolWizArgSup wiz = new DDRVolWizArgSup();
            wiz.setResourceLabel("partition");
            wiz.setResource(((Bmr) conf.getConfigDetails(100, false).getObjects()[0]).m_vLinuxPartition.get(0));
            wiz.setEditableConfigObj((Config) conf.getConfigObject("bmrclient1", "copy1").getObjects()[0]);
            // The requested size is 1 GiB. With 512-byte sectors and an inclusive end, the
            // partition must span 1073741824 / 512 = 2097152 sectors, so end - start + 1 =
            // 2097152.
            wiz.setCreationSize(1L << 30);
            wiz.setListDisk(true);
            Vector<?> disks = ((Bmr) conf.getConfigDetails(wiz.getEditableConfigObj().getId(), false).getObjects()[0]).m_vLinuxDisk;
            // Every disk offered while listDisk is on becomes the selection, and the flag is
            // turned off before mapPartition.
            wiz.setSelDisks(new Vector<Object>(List.of(conf.fetchDisksForMappingVolume(wiz, disks).getObjects())));
            wiz.setListDisk(false);
            // The first message names the new partition, sdb1; mapping the same partition again
            // fails.
            assertEquals("sdb1", conf.mapPartition(wiz).getMessages()[0]);
            LinuxPartition mapped = (LinuxPartition) login.master.area(BmrArea.class).state.db.m_vLinuxPartition.lastElement();
            assertEquals((1L << 30) / 512, mapped.getEndP() - mapped.getStartP() + 1);
            assertNotEquals(0, conf.mapPartition(wiz).getStatusCode());
        }
    }

    @Test
    void conversionToAVirtualMachineIsQueuedOncePerClient() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            // The Convert action offers the client's disks (its system disk among them) as the wizard's sources.
            Bmr win = (Bmr) conf.getConfigDetails(120, false).getObjects()[0];
            // The first Windows disk of configuration 120 is the one VolFind treats as the system
            // or boot disk.
            vrts.nbu.admin.bmr.db.WindowsDisk disk = (vrts.nbu.admin.bmr.db.WindowsDisk) VolFind.getWindowsDisks(win.m_vWindowsDisk).get(0);
            assertEquals(true, VolFind.isSystemORBootDisk(win, disk));
            // A new configuration of a VM conversion client is a B2V copy, which its panel lists.
            assertEquals(0, conf.newConfig("vmcopy", "winclient1", "current", null, 0, true).getStatusCode());
            // With true as its last argument, newConfig makes the B2V copy, whose type is 7.
            assertEquals(7, ((Config) conf.getConfigObject("winclient1", "vmcopy").getObjects()[0]).getType());
            List<String> veConfig = List.of("datastore=\"datastore1\"", "name=\"winvm2\"");
            // convertToVirtualMachine reports even a queued conversion by throwing
            // PortalException, so the result is read from the exception's status code: 0 means
            // queued.
            PortalException queued = assertThrows(PortalException.class, () -> conf.convertToVirtualMachine("winclient1",
                    "current", "proxy1", "vcenter1", "vm_profile1", veConfig, false, true, false, true));
            assertEquals(0, queued.getStatusCode());
            Bmr tasks = (Bmr) new BMRPortal(login.subject, "localhost").getP2VTasks(BMRAgent.REFRESH_ALL_TASKS).getObjects()[0];
            // The task's VM name comes from the name="winvm2" entry of veConfig.
            assertEquals("winvm2", ((P2VRestoreTask) tasks.m_vP2VRestoreTask.get(0)).getVmName());
            // A second conversion for the same client is refused with a non-zero status.
            assertNotEquals(0, assertThrows(PortalException.class, () -> conf.convertToVirtualMachine("winclient1",
                    "current", "proxy1", "vcenter1", "vm_profile1", veConfig, false, true, false, true)).getStatusCode());
        }
    }

    @Test
    void restoreAndDiscoveryArePreparedActivatedAndCancelled() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRPortal bmr = new BMRPortal(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            Client client = (Client) bmr.getClients(true).getObjects()[0];
            Config current = (Config) conf.getConfigObject("bmrclient1", "current").getObjects()[0];
            // Prepare to Restore first checks the SRT's client software against the configuration's version.
            assertEquals("10.3", new vrts.nbu.admin.icache.bmr.adapter.BMRDelegate(login.subject, "localhost").getSRTVersion("srt_linux"));
            assertEquals(0, bmr.prepareToRestoreClient(client, current, "srt_linux", false, false, true, false, false,
                    true, null).getStatusCode());
            assertEquals(0, conf.prepareToDiscover("127.0.0.2", "255.0.0.0", "127.0.0.1", "127.0.0.1", "", "", "srt_linux",
                    "disc2", false, false, "tty0", "x86_64").getStatusCode());
            // After the restore is prepared and a discovery task is queued, the restore task is
            // activated for the current configuration.
            assertEquals(0, bmr.setRTActive(client, "current").getStatusCode());
            Bmr tasks = (Bmr) bmr.getTasks(BMRAgent.REFRESH_ALL_TASKS).getObjects()[0];
            assertEquals(1, tasks.m_vDiscoverTask.size());
            // All listed restore tasks are cancelled. The tasks are then refetched, because the
            // Bmr object fetched earlier still holds the old vectors.
            assertEquals(0, bmr.cancelTasks(tasks.m_vRestoreTask.toArray()).getStatusCode());
            tasks = (Bmr) bmr.getTasks(BMRAgent.REFRESH_ALL_TASKS).getObjects()[0];
            assertEquals(0, tasks.m_vRestoreTask.size());
            // After the cancellation no restore tasks remain, but two restore task logs do;
            // deleting those logs empties them from the database.
            assertEquals(2, tasks.m_vRestoreTaskLog.size());
            assertEquals(0, bmr.deleteTaskLogs(tasks.m_vRestoreTaskLog.toArray()).getStatusCode());
            assertEquals(0, login.master.area(BmrArea.class).state.db.m_vRestoreTaskLog.size());
        }
    }

    @Test
    void srtsPackagesFloppiesBootServersAndClientsAreCopiedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRPortal bmr = new BMRPortal(login.subject, "localhost");
            BMRResourcePortal res = new BMRResourcePortal(login.subject, "localhost");
            Srt srt = (Srt) res.getSRTs(true).getObjects()[0];
            BootServer bs = (BootServer) bmr.getBootServers(true).getObjects()[0];
            // The SRT copy is placed on the first boot server, named by the server's name, and its
            // details show boot server id 1.
            assertEquals(0, res.copySRT(srt, "srt_copy", bs.getName(), "/export/srt/srt_copy").getStatusCode());
            assertEquals(1, ((Srt) res.getSRTDetails("srt_copy").getObjects()[0]).getBootServerId());
            assertEquals(0, res.deleteArchBootFloppies(new ArchBootFloppiesInfo[] {
                (ArchBootFloppiesInfo) res.getArchBootFloppies().getObjects()[0] }).getStatusCode());
            // The Packages pane's sorted table follows its model when the last package goes.
            vrts.nbu.admin.bmr.PackageTableModel rows = new vrts.nbu.admin.bmr.PackageTableModel();
            javax.swing.JTable view = new javax.swing.JTable(rows);
            // A row sorter is attached before the model is refreshed, so the check covers the
            // sorted view following the model down to zero rows after the last package is deleted.
            view.setAutoCreateRowSorter(true);
            rows.updateModel(res.getPackages(true).getObjects());
            assertEquals(0, res.deletePackages(new vrts.nbu.admin.bmr.db.Package[] {
                (vrts.nbu.admin.bmr.db.Package) res.getPackages(true).getObjects()[0] }).getStatusCode());
            rows.updateModel(res.getPackages(true).getObjects());
            assertEquals(0, view.getRowCount());
            // The original SRT is deleted and the copy remains, which is why one SRT is left in
            // the database.
            assertEquals(0, res.deleteSRT(new Srt[] { srt }).getStatusCode());
            assertEquals(0, bmr.deleteClients(new Client[] { (Client) bmr.getClients(true).getObjects()[0] }).getStatusCode());
            BmrArea area = login.master.area(BmrArea.class);
            assertEquals(1, area.state.db.m_vSrt.size());
            // The deleted package and the deleted floppies both leave their vectors empty.
            assertEquals(0, area.state.db.m_vPackage.size() + area.state.db.m_vCustomFloppyFile.size());
            assertEquals(2, area.state.db.m_vConfig.size());
        }
    }

    @Test
    void serverRefusesRemovingWhatIsInUse() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRPortal bmr = new BMRPortal(login.subject, "localhost");
            BMRResourcePortal res = new BMRResourcePortal(login.subject, "localhost");
            Client client = (Client) bmr.getClients(true).getObjects()[0];
            Config current = (Config) new BMRClientConfigurationPortal(login.subject, "localhost")
                    .getConfigObject("bmrclient1", "current").getObjects()[0];
            // The first prepare call leaves a restore task for the client, so the second identical
            // call is refused.
            bmr.prepareToRestoreClient(client, current, "srt_linux", false, false, false, false, false, false, null);
            assertNotEquals(0, bmr.prepareToRestoreClient(client, current, "srt_linux", false, false, false, false, false,
                    false, null).getStatusCode());
            // While that task exists, neither the SRT nor the boot server can be deleted, and the
            // SRT count stays at 1.
            assertNotEquals(0, res.deleteSRT(new Srt[] { (Srt) res.getSRTs(true).getObjects()[0] }).getStatusCode());
            assertNotEquals(0, bmr.deleteBootServers(new BootServer[] {
                (BootServer) bmr.getBootServers(true).getObjects()[0] }).getStatusCode());
            assertEquals(1, login.master.area(BmrArea.class).state.db.m_vSrt.size());
        }
    }

    @Test
    void aWindowsDriverPackageFitsAClientWhoseLevelNamesNoRelease() {
        // A Windows level of the new format without a release id counts as release 1607.
        vrts.nbu.admin.bmr.db.Package pack = new vrts.nbu.admin.bmr.db.Package();
        pack.setOs(1);
        // Both levels use KEY@value# fields. The package names release 1607 in its RID field,
        // while the system's level has no RID field at all; both have os 1.
        pack.setOsLevel("VER@10.0#RID@1607#TYP@SERVER#SPL@0#ARC@X64#");
        vrts.nbu.admin.bmr.db.System sys = new vrts.nbu.admin.bmr.db.System();
        sys.setOs(1);
        sys.setOsLevel("VER@10.0#TYP@SERVER#SPL@0#ARC@X64#");
        assertEquals(true, VolFind.isPackageOSSameAsSystemOS(pack, sys));
    }

    @Test
    void aDiskOfTwentyGigabytesShowsItsFullSizeInKilobytes() {
        // 20971520 KB prints in exponent form as a double; the shown size must not be cut to its mantissa.
        java.util.Locale locale = java.util.Locale.getDefault();
        // The locale is set to US so the decimal separator is a dot; the finally block restores
        // the previous locale even if the assertion fails.
        java.util.Locale.setDefault(java.util.Locale.US);
        try {
            // 20L << 30 is 21474836480 bytes, and dividing by 1024 gives 20971520 KB. As a double
            // this value prints in exponent form, so the expected text shows that the full number
            // is printed with four decimals.
            assertEquals("20971520.0000", vrts.nbu.admin.bmr.Utilities.sizeToString(20L << 30, vrts.nbu.admin.bmr.Utilities.UNIT_KB));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    void aWindowsVolumeOffersTheOtherDynamicDisksForAMirror() throws Exception {
        // Add Mirror on D:, which lies on dynamic disk Harddisk0: the other dynamic disks (MBR type 1, GPT type 6) are offered, a basic disk (type 4) is not.
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><BMR>"
                + "<WindowsDiskGroup><Id>141</Id><Name>Dynamic</Name><MappedFromId>0</MappedFromId><Managed>0</Managed></WindowsDiskGroup>"
                + "<WindowsDisk><Id>151</Id><Name>Harddisk0</Name><Location></Location><Length>42949672960</Length>"
                + "<BytesPerSector>512</BytesPerSector><DeviceType>1</DeviceType><DeviceState>0</DeviceState><ReadOnly>0</ReadOnly>"
                + "<Restricted>0</Restricted><DMPName></DMPName><WindowsDiskGroupId>141</WindowsDiskGroupId></WindowsDisk>"
                + "<WindowsDisk><Id>152</Id><Name>Harddisk1</Name><Location></Location><Length>42949672960</Length>"
                + "<BytesPerSector>512</BytesPerSector><DeviceType>6</DeviceType><DeviceState>0</DeviceState><ReadOnly>0</ReadOnly>"
                + "<Restricted>0</Restricted><DMPName></DMPName><WindowsDiskGroupId>141</WindowsDiskGroupId></WindowsDisk>"
                + "<WindowsDisk><Id>153</Id><Name>Harddisk2</Name><Location></Location><Length>42949672960</Length>"
                + "<BytesPerSector>512</BytesPerSector><DeviceType>1</DeviceType><DeviceState>0</DeviceState><ReadOnly>0</ReadOnly>"
                + "<Restricted>0</Restricted><DMPName></DMPName><WindowsDiskGroupId>141</WindowsDiskGroupId></WindowsDisk>"
                + "<WindowsDisk><Id>154</Id><Name>Harddisk3</Name><Location></Location><Length>42949672960</Length>"
                + "<BytesPerSector>512</BytesPerSector><DeviceType>4</DeviceType><DeviceState>0</DeviceState><ReadOnly>0</ReadOnly>"
                + "<Restricted>0</Restricted><DMPName></DMPName><WindowsDiskGroupId>141</WindowsDiskGroupId></WindowsDisk>"
                + "<WindowsVolume><Id>143</Id><Name>D:</Name><DriveLetter>D</DriveLetter><Length>1073741824</Length>"
                + "<MappedFromId>0</MappedFromId><WindowsDiskGroupId>141</WindowsDiskGroupId></WindowsVolume>"
                + "<WindowsPlex><Id>144</Id><Name>D:-01</Name><WindowsVolumeId>143</WindowsVolumeId></WindowsPlex>"
                + "<WindowsRegion><Id>145</Id><Name>Harddisk0-01</Name><Offset>1048576</Offset><Length>1073741824</Length>"
                + "<MappedFromId>0</MappedFromId><WindowsPlexId>144</WindowsPlexId><WindowsDiskId>151</WindowsDiskId></WindowsRegion>"
                + "</BMR>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Bmr bmr = new Bmr();
        // readXml is given the byte array together with its length.
        bmr.readXml(xml, xml.length);
        Vector<?> offered = VolFind.getDiskDataForAddMirror(bmr, (vrts.nbu.admin.bmr.db.WindowsVolume) bmr.m_vWindowsVolume.get(0));
        // Only Harddisk1 and Harddisk2 are offered: the disk D: already lies on and the type 4
        // disk are both left out.
        assertEquals(2, offered.size());
    }
}
