package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.mediadevices.parser.VmInitListsCommandParser;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.server.StandInLogin;

/**
 * Getting-started page, volume configuration wizard: after the robot inventory its last pages list the
 * robot's volumes (vmquery -rn) from the media state; a robot without volumes lists none.
 */
class VolumeWizardTest {

    @Test
    void theWizardListsTheRobotsVolumes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            VolumeAgent agent = new VolumeAgent(login.subject, "localhost");
            RobotInfo robot = VmInitListsCommandParser.parseRobotFromVmInitListsOutput("ROBOT 0 TLD localhost localhost /dev/sg3", "localhost");
            VolumeInfo[] volumes = (VolumeInfo[]) agent.fetchVolumeList(robot).getObjects();
            assertEquals(3, volumes.length);
            assertEquals("A00003", volumes[2].getMediaID());
            assertEquals("DataStore", volumes[2].getVolumePool());
            assertEquals(3, volumes[2].getIntRobotSlot());

            RobotInfo other = VmInitListsCommandParser.parseRobotFromVmInitListsOutput("ROBOT 1 TLD localhost localhost /dev/sg6", "localhost");
            assertEquals(0, ((VolumeInfo[]) agent.fetchVolumeList(other).getObjects()).length);
        }
    }
}
