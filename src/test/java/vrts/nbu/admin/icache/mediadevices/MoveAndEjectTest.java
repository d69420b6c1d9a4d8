/*
 * Moves volumes in and out of robots and runs multi-volume ejects through VolumePortal, checking
 * volume residence in the master's Media model. An eject goes through initializeMultipleEject,
 * then ejectAction, then pollVolumeEjectStatus. When the port fills, continueEject or abortEject
 * decides the rest, and the two eject tests take one path each.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.devices.Media;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.server.StandInLogin;

/** Move and eject of volumes (Media node: VolumeDelegate, VolumeAction), through the console's VolumePortal. */
class MoveAndEjectTest {

    @Test
    void movedVolumesAndGroupsLeaveOrEnterTheRobot() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            Media media = login.master.area(DevicesArea.class).media;
            GlobalInfo global = (GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(false).getObjects()[0];
            // With "---", slot 0 and no robot info, the volume ends up with robot number -1. It is
            // then put back into the group's robot at slot 9.
            portal.volumeResidence("---", new String[] { "A00001" }, 0, null);
            assertEquals(-1, media.volume("A00001").robotNumber);
            portal.volumeResidence("000_00000_TLD", new String[] { "A00001" }, 9, global.getRobotInfo_()[0]);
            assertEquals(9, media.volume("A00001").slot);
            // With null robot info the whole group moves, and every volume in it ends up with
            // robot type 0.
            portal.volumeGroupResidence("000_00000_TLD", null);
            assertTrue(media.group("000_00000_TLD").stream().allMatch(v -> v.robotType == 0));
        }
    }

    @Test
    void anEjectFillsThePortAndContinuesAfterTheOperatorEmptiesIt() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            Media media = login.master.area(DevicesArea.class).media;
            // The first three volumes the portal reports are used. Arrays.copyOf would pad with
            // nulls if fewer came back.
            VolumeInfo[] robotic = Arrays.copyOf(portal.changedVolumeInfo(), 3);
            assertTrue(portal.initializeMultipleEject(robotic, "localhost").getEjectBoolean());
            assertTrue(portal.ejectAction("").getEjectBoolean());

            // At the first poll the port is full: status entry 3 reads "Full", A00002 has left the
            // robot, and A00003 still has robot 0.
            VolumePortalInfo full = portal.pollVolumeEjectStatus();
            assertEquals("Full", full.getStatus()[3]);
            assertEquals(-1, media.volume("A00002").robotNumber);
            assertEquals(0, media.volume("A00003").robotNumber);
            // After continueEject the next poll reports completion with no errors, and A00003 is
            // out of the robot.
            portal.continueEject();
            VolumePortalInfo done = portal.pollVolumeEjectStatus();
            assertTrue(done.getEjectBoolean());
            assertNull(done.getErrors());
            assertEquals(-1, media.volume("A00003").robotNumber);
            // Once the eject has finished, abortEject is expected to throw PortalException.
            assertThrows(PortalException.class, portal::abortEject);
        }
    }

    @Test
    void anAbortedEjectLeavesTheWaitingVolumesInTheRobot() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            VolumeInfo[] robotic = Arrays.copyOf(portal.changedVolumeInfo(), 3);
            portal.initializeMultipleEject(robotic, "localhost");
            portal.ejectAction("");
            // A second initialize while the first eject is still running returns a false eject
            // flag rather than throwing.
            assertFalse(portal.initializeMultipleEject(robotic, "localhost").getEjectBoolean());
            // Aborting at this point ends the eject with errors, and A00003 stays in slot 3.
            portal.abortEject();

            VolumePortalInfo done = portal.pollVolumeEjectStatus();
            assertTrue(done.getEjectBoolean());
            assertTrue(done.getErrors().length > 0);
            assertEquals(3, login.master.area(DevicesArea.class).media.volume("A00003").slot);
        }
    }
}
