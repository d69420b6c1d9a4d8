/*
 * Checks that TelemetryNBSLAgent sends clicks gathered in the TelemetryData singleton to the
 * master only once: two pushes in a row leave a single telemetry entry that contains the recorded
 * node name.
 */
package vrts.nbu.admin.icache.telemetry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.shared.server.StandInLogin;

/** Usage telemetry: the node clicks reach the master (HostSession.addTelemetry) and are cleared once sent. */
class TelemetryNBSLAgentTest {

    @Test
    void pushesTheCollectedClicksOnce() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // The click goes into the shared TelemetryData instance before the agent pushes. The
            // second push must add nothing to the master.
            TelemetryData.getInstance().addClicks("Policies");
            TelemetryNBSLAgent agent = new TelemetryNBSLAgent(login.subject, "localhost");

            agent.pushDataToMasterServer();
            agent.pushDataToMasterServer();

            assertEquals(1, login.master.telemetry.size());
            assertTrue(login.master.telemetry.get(0).contains("Policies"));
        }
    }
}
