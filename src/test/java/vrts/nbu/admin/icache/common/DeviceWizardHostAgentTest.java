/*
 * Checks HostAttrAgent and HostAgent on a logged-in master. The tests cover the host type, the
 * global device database host as read and as set by two different calls, one device host's device
 * state, and the volume pools. Each update is verified by fetching the value again, and unknown
 * host names end in PortalException.
 */
package vrts.nbu.admin.icache.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.server.StandInLogin;

/**
 * Getting-started page, device configuration wizard: its first page reads the host's type, and the
 * device hosts page reads and sets the global device database host; an unknown host fails. Its
 * devices are read per device host (vminitlists), and the volume wizard reads pools and groups.
 */
class DeviceWizardHostAgentTest {

    @Test
    void wizardReadsHostTypeAndKeepsGlobalDeviceDatabaseHost() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostAttrAgent attr = new HostAttrAgent(login.subject, "localhost");
            // The local host reads as host type 0, and an unknown name throws instead of giving a
            // type.
            assertEquals(0, attr.getHostType("localhost").getHostTypeInteger());
            assertThrows(PortalException.class, () -> attr.getHostType("nosuchhost"));

            HostAgent agent = new HostAgent(login.subject, "localhost");
            // Before any change, the global device database host is the master itself, as
            // StandInLogin's master names it.
            assertEquals(login.master.getMasterName(), agent.fetchGlobalDBHost("localhost"));
            assertTrue(agent.updateGlobalDBHost("localhost", "mediahost1"));
            assertEquals("mediahost1", agent.fetchGlobalDBHost("localhost"));
        }
    }

    @Test
    void deviceHostListsAndPoolsComeFromDeviceState() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostAgent agent = new HostAgent(login.subject, "localhost");
            HostInfo host = new HostInfo("localhost");
            // The raw server data from executeEMMServerDevHostCommand is fed straight into
            // setHostInfoDevices, which fills the same HostInfo. Status 0, complete info and the
            // volume database flag are all read from it afterward.
            agent.setHostInfoDevices("localhost", agent.executeEMMServerDevHostCommand("localhost", host, 5).dataFromServer,
                    host, null, false);
            assertEquals(0, host.getStatus());
            assertTrue(host.isInfoComplete() && host.isVolumeDatabaseHost());
            // The unknown host throws even with a null HostInfo.
            assertThrows(PortalException.class, () -> agent.executeEMMServerDevHostCommand("nosuchhost", null, 5));

            // The flag becomes true if any pool is a catalog pool named CatalogBackup; because of
            // the OR, later pools cannot turn it back off.
            boolean catalogPool = false;
            for (VolumePoolInfo p : agent.fetchMediaManagerInfo("localhost").getVolumePools()) {
                catalogPool |= p.isCatalogPool() && p.getVolumePoolName().equals("CatalogBackup");
            }
            assertTrue(catalogPool);
        }
    }

    @Test
    void setGlobalDBHostSetsTheHost() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostAgent agent = new HostAgent(login.subject, "localhost");
            // setGlobalDBHost takes null as its first argument and returns a result with status 0.
            // Its effect is checked through fetchGlobalDBHost, just as updateGlobalDBHost is
            // checked above.
            assertEquals(0, agent.setGlobalDBHost(null, "localhost", "mediahost1").getStatusCode());
            assertEquals("mediahost1", agent.fetchGlobalDBHost("localhost"));
        }
    }
}
