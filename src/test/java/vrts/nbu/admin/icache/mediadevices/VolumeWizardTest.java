/*
 * Exercises two routes. The first is VolumeAgent.fetchVolumeList on a RobotInfo parsed from a
 * vminitlists ROBOT line. The second is an add built by VmQueryCommandBuilder.addVolumeCommand and
 * run through VolumeAgent.addVolumeList. For the add, media types come from HostAttrPortal's valid
 * types for the host, filtered by MediaTypeProvider.isValidDriveType against the drive type. The
 * added volumes are then read back from the master's media records rather than through the agent.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.devices.Media;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmInitListsCommandParser;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.server.StandInLogin;

/**
 * Getting-started page, volume configuration wizard: after the robot inventory its last pages list the
 * robot's volumes (vmquery -rn) from the media state; a robot without volumes lists none. For the standalone
 * dlt2 drive its standalone page finds the host's media types for the drive type (vmoprcmd -extall) and adds
 * the volumes asked for (vmadd).
 */
class VolumeWizardTest {

    @Test
    void theWizardListsTheRobotsVolumes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            VolumeAgent agent = new VolumeAgent(login.subject, "localhost");
            // The RobotInfo is built by the same vminitlists parser the wizard uses; robot 0 is
            // the robot that holds volumes.
            RobotInfo robot = VmInitListsCommandParser.parseRobotFromVmInitListsOutput("ROBOT 0 TLD localhost localhost /dev/sg3", "localhost");
            VolumeInfo[] volumes = (VolumeInfo[]) agent.fetchVolumeList(robot).getObjects();
            assertEquals(3, volumes.length);
            assertEquals("A00003", volumes[2].getMediaID());
            assertEquals("DataStore", volumes[2].getVolumePool());
            // The slot is read back as an int; A00003 sits in slot 3.
            assertEquals(3, volumes[2].getIntRobotSlot());

            RobotInfo other = VmInitListsCommandParser.parseRobotFromVmInitListsOutput("ROBOT 1 TLD localhost localhost /dev/sg6", "localhost");
            // Robot 1 gives an empty array, not null.
            assertEquals(0, ((VolumeInfo[]) agent.fetchVolumeList(other).getObjects()).length);
        }
    }

    @Test
    void theStandalonePageAddsVolumesOfTheDlt2DrivesMediaType() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostAttrPortal host = new HostAttrPortal(login.subject, "localhost");
            // Drive type number 5 on the host is filtered down to exactly one valid media type,
            // dlt2, which becomes valid[0].
            DriveType dlt2 = host.getDriveType("localhost", 5);
            MediaType[] valid = Arrays.stream(host.getValidMediaTypes("localhost"))
                    .filter(t -> MediaTypeProvider.isValidDriveType(dlt2, t)).toArray(MediaType[]::new);
            assertEquals(List.of("dlt2"), Arrays.stream(valid).map(MediaType::getIdentifier).toList());
            // For drive type 7, DriveTypeProvider's default media type is hcart2.
            assertEquals("hcart2", new DriveTypeProvider(host).getDefaultMediaType(host.getDriveType("localhost", 7)).getIdentifier());

            // The add starts at DLT001 and also yields DLT002, checked below. The pool number is
            // taken from VolumePoolInfo.getCyviRaPool(), and the media type is the filtered dlt2.
            new VolumeAgent(login.subject, "localhost").addVolumeList(VmQueryCommandBuilder.addVolumeCommand(new VolumePortalInfo(2,
                    (Integer) null, "", "", "DLT001", VolumePoolInfo.getCyviRaPool().getPoolNumber(), valid[0], (String) null, 0,
                    (RobotInfo) null, 3, 2, true), "localhost"));
            Media media = login.master.area(DevicesArea.class).media;
            // The master stores DLT002 with media type 16. Its robot type is 0, matching the null
            // RobotInfo given to the add.
            assertEquals(16, media.volume("DLT002").mediaType);
            assertEquals(0, media.volume("DLT002").robotType);
        }
    }
}
