package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;
import vrts.shared.server.StandInLogin;

/**
 * Disk array hosts in Credentials (behind the licence check) through the console's
 * DiskArrayHostAgent as NewAddChgDiskArrHostsDlg calls it: list the array types, add a host,
 * change its user, list and delete it; a second add and an unknown array type are refused.
 */
class DiskArrayHostAgentTest {

    @Test
    void aDiskArrayHostIsAddedChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DiskArrayHostAgent agent = new DiskArrayHostAgent(login.subject, "localhost");
            DiskArrayInfo type = agent.getSupportedDiskArrayList()[0];
            assertEquals(1, agent.getStorageServerList().length);
            DiskArrayHostInfo host = new DiskArrayHostInfo("filer1", type.getArrayTypeOrdinal(), 0, "admin", "pw", type);

            agent.addDiskArrayHost(host);
            assertThrows(PortalException.class, () -> agent.addDiskArrayHost(host));
            host.setUserName("root");
            agent.changeDiskArrayHost(host);
            DiskArrayHostInfo listed = agent.getDiskArrayHostList()[0];
            assertEquals("filer1", listed.getHostName());
            assertEquals("root", listed.getUserName());
            assertThrows(PortalException.class, () -> agent.addDiskArrayHost(
                    new DiskArrayHostInfo("filer2", "x", 0, "u", "p", new DiskArrayInfo("x", "X"))));

            agent.deleteDiskArrayHosts(new DiskArrayHostInfo[] { listed });
            assertEquals(0, login.master.area(DevicesArea.class).devices.disks.diskArrays.size());
        }
    }
}
