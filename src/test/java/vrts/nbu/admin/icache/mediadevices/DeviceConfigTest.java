package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;
import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAgent;
import vrts.nbu.admin.icache.common.HostAttrAgent;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.server.StandInLogin;

/**
 * Devices jobs "device configuration wizard" (scan, progress, cache, commit through DriveAgent as
 * ScanPage and ProgressPage call it), "drives: new, change, delete" and "robots: new, change, delete" through the
 * console's DevicePortal and RobotPortal as the drive and robot actions call them (vmoprcmd
 * -devconfig), the host's robot and drive types and feature flags (vmoprcmd -extall), and
 * "media servers: list, deactivate, delete" (nbemmcmd -listhosts/-deletehost, vmoprcmd -deactivate_host).
 */
class DeviceConfigTest {

    @Test
    void aNewDriveIsChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            portal.executeVmoprcmdCommand("localhost", "-add -drive -asciiname IBM.LTO.003 -type hcart2 -path /dev/nst3"
                    + " -robot 0 -robtype tld -robdrnum 3");
            assertThrows(PortalException.class, () -> portal.executeVmoprcmdCommand("localhost",
                    "-add -drive -asciiname IBM.LTO.004 -type hcart2 -path /dev/nst4 -robot 0 -robtype tld -robdrnum 3"));
            portal.executeVmoprcmdCommand("localhost", " -update  -drive 3 -type hcart3 -newasciiname IBM.LTO.X -shared false -robtype none ");
            assertEquals(11, devices.drive("IBM.LTO.X").type);
            assertEquals(-1, devices.drive("IBM.LTO.X").robotNumber);

            DelegateControl.createServerDelegate(login.subject, "localhost");
            GlobalInfo global = (GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(true).getObjects()[0];
            for (DriveInfo drive : global.getAllDriveInfo_()) {
                if (drive.getDriveName().equals("IBM.LTO.X")) {
                    portal.deleteDriveList(new DriveInfo[] { drive });
                }
            }
            assertNull(devices.drive("IBM.LTO.X"));
        }
    }

    @Test
    void aRobotIsAddedChangedAndDeletedLeavingItsDrivesStandalone() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RobotPortal robots = new RobotPortal(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            robots.addOrUpdateRobot(401, 1, "tl8", " -path /dev/sg5", "localhost", "localhost");
            assertThrows(PortalException.class, () -> robots.addOrUpdateRobot(401, 1, "tl8", "", "localhost", "localhost"));
            robots.addOrUpdateRobot(402, 1, "tld", " -cntlhost media2", "localhost", "localhost");
            assertEquals("media2", devices.robot(1).host);
            robots.deleteRobot("0:1", "localhost");

            assertEquals(0, devices.robots.size());
            assertEquals(-1, devices.drive(0).robotNumber);
            assertFalse(new HostAttrAgent(login.subject, "localhost").getExternalInfo("localhost").getExternalAttributes().allowNDMP);
        }
    }

    @Test
    void aMediaServerIsDeactivatedAndDeletedOnlyWithoutDevices() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            HostAgent hosts = new HostAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;
            Devices.Host media = new Devices.Host();
            media.name = "media2";
            devices.mediaServers.add(media);

            assertEquals(List.of(login.master.getMasterName(), "media2"), List.of(portal.fetchMediaServerInfo("localhost")));
            portal.activateDeviceHost("media2", false);
            assertFalse(media.active);
            hosts.executeDeleteHostCommand("media2");
            assertThrows(PortalException.class, () -> hosts.executeDeleteHostCommand("localhost"));
            assertEquals(1, devices.mediaServers.size());
        }
    }

    @Test
    void theWizardsScanFindsTheUnconfiguredRobotAndDriveAndCommitsThem() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DriveAgent agent = new DriveAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            agent.scanHostList(new WizardHostInfo[] { new WizardHostInfo("localhost"), new WizardHostInfo("nohost") });
            DiscoveryHostInfo[] progress = agent.scanProgress();
            assertEquals(2, progress[0].robotCount);
            assertEquals(4, progress[0].drivePathCount);
            assertEquals(-1, progress[1].scanStatus);
            DriveInfoSeqHolder drives = new DriveInfoSeqHolder();
            agent.listCache(drives, new RobotInfoSeqHolder());
            assertEquals("IBM.ULT3580-TD5.003", drives.value[3].driveName);
            assertEquals(4, agent.getScannedDeviceList(1, "localhost").size());

            agent.commitCache();
            assertEquals(2, devices.robots.size());
            assertEquals(3, devices.drive("IBM.ULT3580-TD5.003").index);
            assertThrows(PortalException.class, agent::commitCache);

            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            portal.updateDriveSeedRules(new String[] { "media2" }, new String[] { "HOST:-:SERIAL" }, new String[] { "add" });
            assertEquals("HOST:-:SERIAL", portal.fetchDriveSeedRules().get("media2"));
            assertEquals("Serial Number", portal.fetchDriveSeedFields().get("SERIAL"));
        }
    }
}
