/*
 * Changes drives and robots through DevicePortal and RobotPortal, then checks the result in two
 * places: the master's Devices model, and what the console reads back through HostDelegate,
 * HostAttrPortal and HostAttrAgent. Each test opens its own login with StandInLogin.start(). Every
 * test that reads global info calls DelegateControl.createServerDelegate for the same subject and
 * host before it builds the HostDelegate. Drives are looked up by name or index, and robots by
 * number.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAttrAgent;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.server.StandInLogin;

/**
 * Devices: new, changed and deleted drives and robots through the
 * console's DevicePortal and RobotPortal as the drive and robot actions call them (vmoprcmd
 * -devconfig), the robot paths the robot dialog browses (-autoconfig -r), and the host's robot and drive types and feature flags (vmoprcmd -extall).
 */
class DeviceConfigTest {

    @Test
    void aNewDriveIsChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            // The second add uses a new name and path but the same robot 0 and robot drive number
            // 3 as this one, and it is expected to fail.
            portal.executeVmoprcmdCommand("localhost", "-add -drive -asciiname IBM.LTO.003 -type hcart2 -path /dev/nst3"
                    + " -robot 0 -robtype tld -robdrnum 3");
            assertThrows(PortalException.class, () -> portal.executeVmoprcmdCommand("localhost",
                    "-add -drive -asciiname IBM.LTO.004 -type hcart2 -path /dev/nst4 -robot 0 -robtype tld -robdrnum 3"));
            // Drive index 3 is the drive just added, since the rename to IBM.LTO.X lands on it.
            // The extra spaces around the options are accepted. After this, hcart3 reads back as
            // type 11 and -robtype none as robot number -1.
            portal.executeVmoprcmdCommand("localhost", " -update  -drive 3 -type hcart3 -newasciiname IBM.LTO.X -shared false -cleanfreq 24 -robtype none ");
            assertEquals(11, devices.drive("IBM.LTO.X").type);
            assertEquals(-1, devices.drive("IBM.LTO.X").robotNumber);

            DelegateControl.createServerDelegate(login.subject, "localhost");
            // The drive is found again through the console's global info, so the cleaning
            // frequency of 24 from -cleanfreq is checked as the console sees it. The same
            // DriveInfo object is then handed to deleteDriveList.
            GlobalInfo global = (GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(true).getObjects()[0];
            for (DriveInfo drive : global.getAllDriveInfo_()) {
                if (drive.getDriveName().equals("IBM.LTO.X")) {
                    assertEquals(24, drive.getCleaningFrequency());
                    portal.deleteDriveList(new DriveInfo[] { drive });
                }
            }
            assertNull(devices.drive("IBM.LTO.X"));
        }
    }

    @Test
    void theChangeDriveDialogFindsAnHcart2DrivesTypeAndRobot() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            GlobalInfo global = (GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(true).getObjects()[0];
            // findFirst().get() throws NoSuchElementException when HP.ULTRIUM4.000 is absent,
            // which fails the test before any assertion.
            DriveInfo drive = Arrays.stream(global.getAllDriveInfo_()).filter(d -> d.getDriveName().equals("HP.ULTRIUM4.000")).findFirst().get();
            // DriveDialog selects the host's drive type by this name, then lists the robots that take that type.
            DriveType type = Arrays.stream(new HostAttrPortal(login.subject, "localhost").getValidDriveTypes("localhost"))
                    .filter(t -> t.getDisplayName().equals(DriveTypeProvider.getDisplayName(drive.getDriveTypeOrdinal()))).findFirst().get();
            // Only driveType is set on the filter, so the robots it keeps are chosen by the hcart2
            // type alone; robot 0 is expected first.
            RobotFilter filter = new RobotFilter();
            filter.driveType = type;

            assertEquals("hcart2", type.getIdentifier());
            assertEquals("0", filter.filter(drive.getDeviceHostInfo().getRobotInfo())[0].getRobotNumberString());
        }
    }

    @Test
    void aRobotIsAddedChangedAndDeletedLeavingItsDrivesStandalone() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RobotPortal robots = new RobotPortal(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            // Before any change, the second robot in the fetched list has path /dev/sg5's
            // neighbour /dev/sg6.
            assertEquals("/dev/sg6", robots.fetchRobotList("localhost")[1].getRobotPath());
            // Both changes target robot number 1 and pass the option string with a leading space.
            // Calling 401 again with an empty option string is expected to throw PortalException.
            robots.addOrUpdateRobot(401, 1, "tl8", " -robpath /dev/sg5", "localhost", "localhost");
            assertEquals("/dev/sg5", devices.robot(1).path);
            assertThrows(PortalException.class, () -> robots.addOrUpdateRobot(401, 1, "tl8", "", "localhost", "localhost"));
            robots.addOrUpdateRobot(402, 1, "tld", " -cntlhost media2", "localhost", "localhost");
            assertEquals("media2", devices.robot(1).controlHost);
            // After "0:1" is deleted the model holds no robots at all, and drive 0 has robot
            // number -1.
            robots.deleteRobot("0:1", "localhost");

            assertEquals(0, devices.robots.size());
            assertEquals(-1, devices.drive(0).robotNumber);
            assertFalse(new HostAttrAgent(login.subject, "localhost").getExternalInfo("localhost").getExternalAttributes().allowNDMP);
        }
    }
}
