/*
 * Walks the device wizard's calls in order. scanHostList starts a scan of the given hosts,
 * scanProgress reports on each host, listCache fills holders with the drives and robots found, and
 * commitCache writes them into the master's Devices model. The drive name rules are then set and
 * read back through DevicePortal.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;
import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.server.StandInLogin;

/**
 * Device configuration wizard in Devices through DriveAgent as ScanPage and ProgressPage call
 * it: scan the hosts (an unknown host fails), progress, the device cache, commit (the found robot
 * and drive become configured; a second commit has nothing to commit), a host's scanned devices,
 * and the drive name rules (tpautoconf).
 */
class DriveAgentTest {

    @Test
    void theWizardsScanFindsTheUnconfiguredRobotAndDriveAndCommitsThem() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DriveAgent agent = new DriveAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            // Progress entries are expected in the order the hosts are given, so entry 1 is
            // nohost, with scan status -1.
            agent.scanHostList(new WizardHostInfo[] { new WizardHostInfo("localhost"), new WizardHostInfo("nohost") });
            DiscoveryHostInfo[] progress = agent.scanProgress();
            assertEquals(2, progress[0].robotCount);
            assertEquals(4, progress[0].drivePathCount);
            assertEquals(-1, progress[1].scanStatus);
            DriveInfoSeqHolder drives = new DriveInfoSeqHolder();
            // listCache fills the holders in place. The robot holder is not kept, so only the
            // drives are checked.
            agent.listCache(drives, new RobotInfoSeqHolder());
            assertEquals("IBM.ULT3580-TD5.003", drives.value[3].driveName);
            // Only bit 0x800000 of reason is tested, so any other bits may be set as well.
            assertEquals(0x800000, drives.value[3].reason & 0x800000, "a scanned drive starts enabled (TreePage)");
            assertEquals(4, agent.getScannedDeviceList(1, "localhost").size());

            // The fourth cached drive keeps index 3 once committed, and the model then holds two
            // robots.
            agent.commitCache();
            assertEquals(2, devices.robots.size());
            assertEquals(3, devices.drive("IBM.ULT3580-TD5.003").index);
            assertThrows(PortalException.class, agent::commitCache);

            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            // The three arrays are read together: entry 0 of each gives the host, the rule and the
            // action for one change.
            portal.updateDriveSeedRules(new String[] { "media2" }, new String[] { "HOST:-:SERIAL" }, new String[] { "add" });
            assertEquals("HOST:-:SERIAL", portal.fetchDriveSeedRules().get("media2"));
            // The rule fields map short keys to display names, here SERIAL.
            assertEquals("Serial Number", portal.fetchDriveSeedFields().get("SERIAL"));
        }
    }
}
