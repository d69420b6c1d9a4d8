package vrts.nbu.admin.icache.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.StandInLogin;

/**
 * Getting-started page, device configuration wizard: its first page reads the host's type, and the
 * device hosts page reads and sets the global device database host; an unknown host fails.
 */
class DeviceWizardHostAgentTest {

    @Test
    void wizardReadsHostTypeAndKeepsGlobalDeviceDatabaseHost() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostAttrAgent attr = new HostAttrAgent(login.subject, "localhost");
            assertEquals(0, attr.getHostType("localhost").getHostTypeInteger());
            assertThrows(PortalException.class, () -> attr.getHostType("nosuchhost"));

            HostAgent agent = new HostAgent(login.subject, "localhost");
            assertEquals(login.master.getMasterName(), agent.fetchGlobalDBHost("localhost"));
            assertTrue(agent.updateGlobalDBHost("localhost", "mediahost1"));
            assertEquals("mediahost1", agent.fetchGlobalDBHost("localhost"));
        }
    }
}
