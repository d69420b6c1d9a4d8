package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.devices.DiskPools;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.server.StandInLogin;

/**
 * Disk pools in Devices (behind the disk pool licence check) through the console's disk group
 * portal as the disk pool wizard, change, inventory and delete dialogs and the Device Monitor call
 * it: create a pool from a storage server's volume, change it, inventory it, set it down and delete
 * it; a volume already in a pool and a low water mark over the high one are refused.
 */
class DiskGroupPortalTest {

    @Test
    void aDiskPoolIsCreatedChangedSetDownAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DiskGroupPortal portal = new DiskGroupPortal(login.subject, "localhost", "localhost");
            DiskPools disks = login.master.area(DevicesArea.class).devices.disks;

            StorageServerInfo[] servers = portal.fetchOpenStorageServerList();
            DiskVolumeInfo[] volumes = portal.fetchDiskVolumesForStorageServers(servers);
            assertEquals(2, volumes.length);
            NBDGEditableProperties props = new NBDGEditableProperties("dp1");
            props.setLowWaterMark(70);
            props.setHighWaterMark(90);
            NBDiskGroupInfo created = portal.createDiskGroupBySTServers(new DiskVolumeInfo[] { volumes[0] }, props, servers);
            assertThrows(PortalException.class, () -> portal.createDiskGroupBySTServers(
                    new DiskVolumeInfo[] { volumes[0] }, new NBDGEditableProperties("dp2"), servers));
            assertEquals(1, portal.fetchDiskVolumesForStorageServers(servers).length);

            props.setComment("nightly");
            props.setLowWaterMark(95);
            assertThrows(PortalException.class, () -> portal.updateNBDGProperties(props, false, created, false));
            props.setLowWaterMark(60);
            NBDiskGroupInfo pool = portal.updateNBDGProperties(props, false, created, false);
            assertEquals("nightly", portal.updateNBDGCapacity(pool).getComment());
            assertEquals(400L << 30, portal.fetchUpdatedNBDGCapacity(pool).getAvailableSpace());
            assertEquals(1, portal.fetchPotentialStorageServerListForDG(pool).length);
            portal.downNBDG(new NBDiskGroupInfo[] { pool });
            assertEquals(3, disks.pool("dp1").state);
            assertEquals(60, disks.pool("dp1").lowWaterMark);

            portal.deleteNBDG(portal.fetchNBDGList());
            assertEquals(0, disks.pools.size());
        }
    }
}
