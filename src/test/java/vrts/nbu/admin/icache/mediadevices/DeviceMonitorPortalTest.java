/*
 * Runs Device Monitor operations against the master: drive commands, request assignment, cleaning,
 * drive details and the device allocation summary. Each test checks both the refreshed console
 * data and the master's Devices model. Monitor data comes from fetchDeviceMonitorInfo, called
 * again after each change; drive lists come from HostDelegate.getGlobalInfo after
 * DelegateControl.createServerDelegate. The tests rely on the master's initial devices: robot 0
 * with two drives, one standalone drive, and at least one pending request.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.dmtr2.DriveDetailsInfo;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationDriveInfo;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationHostInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.shared.server.StandInLogin;

/** Device Monitor actions through the console's DeviceMonitorPortal, as DriveActionDialog and PendingActionDialog call it. */
class DeviceMonitorPortalTest {

    @Test
    void aDriveTakenDownShowsDownAtTheNextRefresh() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            GlobalInfo global = (GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(false).getObjects()[0];
            assertEquals(2, global.getRobotInfo_()[0].getDriveCount());
            assertEquals(1, global.getStandaloneDriveInfo_().length);
            DeviceMonitorPortal portal = new DeviceMonitorPortal(login.subject, "localhost");
            // The first status entry is expected to be HP.ULTRIUM4.000, and its control host is
            // what the drive commands below use.
            DriveStatusInfo first = portal.fetchDeviceMonitorInfo(global.getEmmServerName(), null, false).getDriveStatus()[0];
            assertEquals("HP.ULTRIUM4.000", first.getDriveName());

            // Drive index 0 goes with the first entry's control host. The comment is set by a
            // separate command, and both the down state and the comment must appear at the next
            // fetch.
            portal.executeDriveCommand("down-drive", first.getControlHostname(), 0, null);
            portal.executeDriveCommand("change-drive-comment", first.getControlHostname(), 0, "needs service");

            DriveStatusInfo again = portal.fetchDeviceMonitorInfo(global.getEmmServerName(), null, false).getDriveStatus()[0];
            assertTrue(again.isAllDown());
            assertEquals("needs service", again.getComment());
            // The master holds three drives here, and a reset of index 9 on localhost is expected
            // to throw PortalException.
            assertThrows(PortalException.class, () -> portal.executeDriveCommand("reset-drive", "localhost", 9, null));
        }
    }

    @Test
    void anAssignedRequestLeavesTheListAndMountsItsVolume() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DeviceMonitorPortal portal = new DeviceMonitorPortal(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;
            DeviceMonitorInfo info = portal.fetchDeviceMonitorInfo("localhost", null, false);
            // The request is read before the assignment only for its volume id, which must then
            // show up as drive 1's media id.
            RequestInfo request = info.getRequests()[0];

            // Both numeric arguments are 1. Drive 1 is where the test then finds the request's
            // volume, and the request list must be empty at the next fetch.
            portal.assignRequestToDrive("assign-request", "localhost", 1, 1);

            assertTrue(portal.fetchDeviceMonitorInfo("localhost", null, false).getRequests().length == 0);
            assertEquals(request.getRvsn(), devices.drive(1).mediaId);
        }
    }

    @Test
    void cleaningSetsTheFrequencyAndCleansRoboticDrivesOnly() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DriveInfo[] drives = ((GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(false)
                    .getObjects()[0]).getAllDriveInfo_();
            DriveAgent agent = new DriveAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            // After the call with 2 and 50 and the call with 0 and 0, the frequency still reads 50
            // and lastCleaned is above zero.
            agent.cleanDrive(new DriveInfo[] { drives[0] }, 2, 50);
            agent.cleanDrive(new DriveInfo[] { drives[0] }, 0, 0);
            assertEquals(50, devices.drive(drives[0].getDeviceName()).cleaningFrequency);
            assertTrue(devices.drive(drives[0].getDeviceName()).lastCleaned > 0);
            // Following the robotic-only rule in the test name, drives[2] is expected to be
            // refused.
            assertThrows(PortalException.class, () -> agent.cleanDrive(new DriveInfo[] { drives[2] }, 0, 0));
        }
    }

    @Test
    void theDriveDetailsShowTheTotalMountTimeInHours() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            // Every drive gets 2 mount hours before global info is read, so the result does not
            // depend on which drive comes first.
            for (Devices.Drive d : login.master.area(DevicesArea.class).devices.drives) {
                d.mountHours = 2;
            }
            DriveInfo drive = ((GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(true)
                    .getObjects()[0]).getAllDriveInfo_()[0];
            try {
                // DriveDetailsInfo is built on a server portal. The finally block releases that
                // portal for the same subject and host even when the assertion fails.
                DriveDetailsInfo details = new DriveDetailsInfo(
                        PortalControl.createServerPortal(null, login.subject, "localhost"), drive, null, null);
                // Two mount hours are expected to read exactly "0  2:0:0" at property 33, double
                // space included.
                assertEquals("0  2:0:0", details.getPropertyValue(33));
            } finally {
                PortalControl.releaseServerPortal(login.subject, "localhost");
            }
        }
    }

    @Test
    void theAllocationSummaryListsTheRoboticDrivesAndTheirHosts() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            HostDelegate hosts = new HostDelegate(login.subject, "localhost");
            // Drive 1 is marked as reserved by the master before the summary is built, so the
            // master's host entry counts one reserved drive.
            login.master.area(DevicesArea.class).devices.drive(1).reservedBy = login.master.getMasterName();

            // The host table is keyed by host name and is built first, because getDADriveInfo
            // takes it as input.
            Hashtable daHosts = hosts.getDAHostInfo("localhost", true);
            Vector daDrives = hosts.getDADriveInfo("localhost", daHosts);
            assertEquals(1, ((DeviceAllocationHostInfo) daHosts.get(login.master.getMasterName())).getNRsvdDrives());
            // Two drives are listed, though the master has three, and the reserved one sits at
            // position 1.
            assertEquals(2, daDrives.size());
            assertTrue(((DeviceAllocationDriveInfo) daDrives.get(1)).getReserved());
        }
    }
}
