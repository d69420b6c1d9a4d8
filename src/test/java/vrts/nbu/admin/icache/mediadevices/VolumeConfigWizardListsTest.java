/*
 * Checks the media manager info for localhost, read through HostAgent, and the volume list of
 * robot number 0, read through VolumeAgent. Both are read from the master that the login starts.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.common.HostAgent;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.server.StandInLogin;

/** The lists the volume configuration wizard and the device dialogs read: vminitlists, vmpool lists and vmquery -w. */
class VolumeConfigWizardListsTest {

    @Test
    void theWizardReadsPoolsGroupsAndTheVolumesOfARobot() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            MediaManagerInfo mm = new HostAgent(login.subject, "localhost").fetchMediaManagerInfo("localhost");
            assertEquals(4, mm.getVolumePools().length);
            // Of the four pools, the last one (index 3) must carry the catalog flag.
            assertTrue(mm.getVolumePools()[3].isCatalogPool());
            assertEquals("3", mm.getVolumeGroups()[0].getVolumeCount());

            RobotInfo tld = new RobotInfo();
            tld.setRobotNumber("0");
            // Only the robot number and the volume database host are set on the RobotInfo before
            // it is passed to the query.
            tld.vmdbHostname_ = "localhost";
            Object[] robot = new VolumeAgent(login.subject, "localhost").fetchVolumeList(tld).getObjects();
            assertEquals(3, robot.length);
            // The first volume of robot 0 is expected to be A00001 in the CyviRa pool.
            assertEquals("A00001", ((VolumeInfo) robot[0]).getMediaID());
            assertEquals("CyviRa", ((VolumeInfo) robot[0]).getVolumePool());
        }
    }
}
