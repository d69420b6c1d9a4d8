/*
 * Drives storage server calls on the disk group delegate against the master's disk area, checking
 * each change both through the delegate's own reads and directly in DiskPools. The first test
 * walks one server through create, credentials, properties, replication and removal; the second
 * sets properties on two servers to check that each keeps its own.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.devices.DiskPools;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.server.StandInLogin;

/**
 * Storage servers in Credentials (behind the storage server licence check) through the
 * console's disk group delegate as the storage server wizard and change dialog call it: create a
 * deduplication storage server, add its credentials, set a property and its replication target,
 * then remove it; a second create, an unknown replication target and removing a storage server that
 * a disk pool uses are refused.
 */
class DiskGroupDelegateTest {

    @Test
    void aStorageServerIsCreatedCredentialedReplicatedAndRemoved() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            IDiskGroupDelegate delegate = PortalControl.createServerPortal(null, login.subject, "localhost").getDiskGroupDelegate();
            DiskPools disks = login.master.area(DevicesArea.class).devices.disks;
            // Both constructor names are dedup1, and localhost is the only media server.
            StorageServerInfo sts = new StorageServerInfo("dedup1", "dedup1");
            sts.setStsType("PureDisk");
            sts.setType(6);
            sts.setMediaServerList(new String[] { "localhost" });

            StorageServerInfo created = delegate.createStorageServer(sts);
            assertEquals("PureDisk", created.getStsType());
            // The same info again names a server that now exists, so create is refused.
            assertThrows(PortalException.class, () -> delegate.createStorageServer(sts));
            StorageServerCredentialInfo cred = new StorageServerCredentialInfo();
            cred.setMediaServerName("localhost");
            cred.setUserName("root");
            cred.setPassword("pw");
            cred.setPasswordKey("");
            List<StorageServerCredentialInfo> creds = new ArrayList<>(List.of(cred));
            // The answer maps each media server name to a status string; localhost must map to
            // true.
            assertEquals("true", delegate.addStorageServerCredentials(created, new ArrayList<>(creds)).get("localhost"));
            assertEquals("root", delegate.fetchCredentialInfo(created)[0].getUserName());

            StorageServerProperty prop = new StorageServerProperty();
            prop.setName("MaxStreams");
            prop.setValue("4");
            delegate.updateStorageServerProperties(new StorageServerProperty[] { prop }, created);
            assertEquals("4", delegate.fetchStorageServerProperties(created)[0].getValue());
            // The same property object is reused: its name becomes the replication target, the
            // master, and its value 4 is carried as that target's entry in the replication map.
            prop.setName(login.master.getMasterName());
            delegate.updateReplicationTopology(created, new StorageServerProperty[] { prop });
            assertEquals("4", disks.storageServer("dedup1").replication.get(login.master.getMasterName()));
            prop.setName("nowhere");
            // nowhere is not a known server, so the topology update is refused.
            assertThrows(PortalException.class, () -> delegate.updateReplicationTopology(created, new StorageServerProperty[] { prop }));

            // A pool listing dedup1 is put straight into the master's pools, so removal must fail
            // while it is there; clearing the pools lets the next removal go through.
            DiskPools.Pool pool = new DiskPools.Pool();
            pool.name = "dp";
            pool.storageServers.add("dedup1");
            disks.pools.add(pool);
            assertThrows(PortalException.class, () -> delegate.removeStorageServer(created));
            disks.pools.clear();
            delegate.removeStorageServer(created);
            // One storage server is left in the master area after dedup1 is removed.
            assertEquals(1, disks.storageServers.size());
            // Releases the portal created at the start.
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }

    /** A property set on two storage servers at once reaches each as asked, not with the first one's settings. */
    @Test
    void propertiesSetOnTwoStorageServersAreTheOnesAsked() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            IDiskGroupDelegate delegate = PortalControl.createServerPortal(null, login.subject, "localhost").getDiskGroupDelegate();
            DiskPools disks = login.master.area(DevicesArea.class).devices.disks;
            StorageServerInfo[] created = new StorageServerInfo[2];
            // Creates dedup1 and dedup2 the same way as in the first test.
            for (int i = 0; i < 2; i++) {
                StorageServerInfo sts = new StorageServerInfo("dedup" + (i + 1), "dedup" + (i + 1));
                sts.setStsType("PureDisk");
                sts.setType(6);
                sts.setMediaServerList(new String[] { "localhost" });
                created[i] = delegate.createStorageServer(sts);
            }
            StorageServerProperty streams = new StorageServerProperty();
            streams.setName("MaxStreams");
            streams.setValue("4");
            // MaxStreams is set on dedup1 only, giving it a setting dedup2 lacks.
            delegate.updateStorageServerProperties(new StorageServerProperty[] { streams }, created[0]);

            StorageServerProperty buffer = new StorageServerProperty();
            buffer.setName("ReadBufferSize");
            buffer.setValue("64");
            // The array overload sets ReadBufferSize on both servers in one call.
            delegate.updateStorageServerProperties(new StorageServerProperty[] { buffer }, created);
            assertEquals("64", disks.storageServer("dedup2").config.get("ReadBufferSize"));
            // dedup2 has no MaxStreams, so dedup1's existing settings were not written to it.
            assertNull(disks.storageServer("dedup2").config.get("MaxStreams"));
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }
}
