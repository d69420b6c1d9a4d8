package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.shared.server.StandInLogin;

/** Device Monitor jobs through the console's DeviceMonitorPortal, as DriveActionDialog and PendingActionDialog call it. */
class DeviceMonitorPortalTest {

    @Test
    void aDriveTakenDownShowsDownAtTheNextRefresh() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DeviceMonitorPortal portal = new DeviceMonitorPortal(login.subject, "localhost");
            DriveStatusInfo first = portal.fetchDeviceMonitorInfo("localhost", null, false).getDriveStatus()[0];
            assertEquals("HP.ULTRIUM4.000", first.getDriveName());

            portal.executeDriveCommand("down-drive", first.getControlHostname(), 0, null);
            portal.executeDriveCommand("change-drive-comment", first.getControlHostname(), 0, "needs service");

            DriveStatusInfo again = portal.fetchDeviceMonitorInfo("localhost", null, false).getDriveStatus()[0];
            assertTrue(again.isAllDown());
            assertEquals("needs service", again.getComment());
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
            RequestInfo request = info.getRequests()[0];

            portal.assignRequestToDrive("assign-request", "localhost", 1, 1);

            assertTrue(portal.fetchDeviceMonitorInfo("localhost", null, false).getRequests().length == 0);
            assertEquals(request.getRvsn(), devices.drive(1).mediaId);
        }
    }
}
