/*
 * Creates, changes and removes NDMP hosts in two ways. One uses DeviceDiscoveryAgent, with
 * DevicePortal.deleteNDMPHost for removal. The other uses DevicePortal's vmoprcmd option strings
 * and verifyNDMPCredential. Results are checked in the master's Devices.ndmpHosts and in the
 * console's global info.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.server.StandInLogin;

/**
 * NDMP hosts in Credentials: add, change, delete (behind the NDMP licence check, the agents the
 * NDMP host actions use): vmoprcmd -set_ndmp_attr insert/update then verify, the host's raw list,
 * and nbemmcmd -deletehost -machinetype ndmp; changing an unknown host fails at the verify. The NDMP
 * host dialog's own path: vmoprcmd -devconfig -add/-update/-delete -nh, listed in the global info.
 */
class NdmpHostsTest {

    @Test
    void anNdmpHostIsAddedChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DeviceDiscoveryAgent agent = new DeviceDiscoveryAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            agent.addNDMPServer("localhost", "filer1", "root", "pw", "17");
            // Only filer1 exists, so the update of filer2 fails, while the update of filer1 below
            // changes its user to ndmp.
            assertThrows(PortalException.class, () -> agent.updateNDMPServer("localhost", "filer2", "ndmp", "pw", "17"));
            agent.updateNDMPServer("localhost", "filer1", "ndmp", "pw2", "18");
            // The first raw attribute line carries the host and its current user, so after the
            // update it reads "AUTH filer1 ndmp".
            assertEquals("AUTH filer1 ndmp", agent.fetchNDMPAttrs("localhost")[0]);

            new DevicePortal(login.subject, "localhost").deleteNDMPHost("filer1");
            assertEquals(0, devices.ndmpHosts.size());
        }
    }

    @Test
    void theNdmpHostDialogKeepsFilerCredentials() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;

            portal.executeVmoprcmdCommand("localhost", " -add -nh nas1 -filer_user_id root -password E1 -key K1 -snap_vault_filer ");
            // A second -add for nas1 is refused even with different credentials.
            assertThrows(PortalException.class, () -> portal.executeVmoprcmdCommand("localhost", " -add -nh nas1 -filer_user_id x -password E -key K"));
            // Verifying with null user, password and key fails. With all three given it passes,
            // and the same values are then written by -update.
            assertThrows(PortalException.class, () -> portal.verifyNDMPCredential("localhost", "nas1", null, null, null));
            portal.verifyNDMPCredential("localhost", "nas1", "admin", "E2", "K2");
            portal.executeVmoprcmdCommand("localhost", " -update -nh nas1 -filer_user_id admin -password E2 -key K2");
            // The server delegate is created only here, after nas1 exists and just before the
            // global info is read back.
            DelegateControl.createServerDelegate(login.subject, "localhost");
            NDMPServerInfo nas = ((GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(true).getObjects()[0]).getNDMPHostInfo("nas1");
            assertEquals("admin", nas.getUserName());
            // nas1 was added and updated with -filer_user_id and is expected to report a filer
            // credential type.
            assertTrue(nas.isCredTypeFiler());

            // The delete names both the host and the user, after which the model holds no NDMP
            // host.
            portal.executeVmoprcmdCommand("localhost", " -delete -nh nas1 -filer_user_id admin");
            assertEquals(0, devices.ndmpHosts.size());
        }
    }
}
