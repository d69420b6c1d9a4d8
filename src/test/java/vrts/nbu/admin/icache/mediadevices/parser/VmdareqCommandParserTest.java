/*
 * Builds the vmdareq host-info command and parses sample output in two steps. Host lines are read
 * into a Hashtable keyed by host name. That table is then handed to the drive parse, which returns
 * a Vector of drive info objects. The tests check host flags, drive reservations and how many
 * hosts each drive counts.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.common.dto.DeviceAllocationDriveInfo;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationHostInfo;
import vrts.nbu.admin.icache.mediadevices.builder.VmdareqCommandBuilder;
import vrts.shared.server.ServerRequestPacket;

/**
 * Device allocation summary in Device Monitor, as HostAgent.getDAHostInfo/getDADriveInfo join
 * it: vmdareq -hostinfo for the hosts, then vmdareq for the shared drives, whose DA_HOST lines
 * name the reserving and scanning hosts of the drive above them.
 */
class VmdareqCommandParserTest {

    @Test
    void drivesCollectTheirReservingAndScanningHostsAndMarkScanningHosts() throws Exception {
        String hostCommand = VmdareqCommandBuilder.buildDeviceAllocationHostInfoCommand("da1").toString();
        // media1 (fields 1 2 3 1) reads as available, with 3 registered drives, and scanning.
        // media2 (0 0 1 0) reads as not scanning.
        Hashtable hosts = VmdareqCommandParser.parseDeviceAllocationHostOutput("da1", new ServerRequestPacket(0, null,
                new String[] { "DA_HOST_INFO media1 1 2 3 1", "DA_HOST_INFO media2 0 0 1 0", "other" }));
        // The host table from the first parse is passed into the drive parse.
        Vector drives = VmdareqCommandParser.parseVmDaReqJavaOutput("da1", hosts, new String[] {
            "DA_DRIVE_1 drv0 1 0", "DA_HOST media1 1 1", "DA_HOST media2 0 0", "DA_DRIVE_1 drv1 0 0" });

        assertTrue(hostCommand.endsWith("vmdareq\" -java -h da1 -hostinfo -a "));
        DeviceAllocationHostInfo media1 = (DeviceAllocationHostInfo) hosts.get("media1");
        assertTrue(media1.getAvailable());
        assertEquals(3, media1.getNRegDrives());
        assertTrue(media1.getScanning());
        assertFalse(((DeviceAllocationHostInfo) hosts.get("media2")).getScanning());
        assertEquals(2, drives.size());
        DeviceAllocationDriveInfo drv0 = (DeviceAllocationDriveInfo) drives.get(0);
        assertEquals("drv0", drv0.getName());
        assertTrue(drv0.getReserved());
        // Host names come back with a trailing space. media2, whose DA_HOST line has 0 0, appears
        // in neither the reserving nor the scanning field.
        assertEquals("media1 ", drv0.getReservedHost());
        assertEquals("media1 ", drv0.getScanHost());
        // drv0 counts both DA_HOST lines under it as registered hosts. drv1, with no DA_HOST line
        // after it, counts 0.
        assertEquals(2, drv0.getNRegHosts());
        assertEquals(0, ((DeviceAllocationDriveInfo) drives.get(1)).getNRegHosts());
    }
}
