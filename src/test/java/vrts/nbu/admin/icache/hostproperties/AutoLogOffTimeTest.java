/*
 * Checks that BpjavaHostPropertiesAgent reports GUI_IDLE_TIMEOUT from the master's configuration
 * as a string: "0" before the key is set, and the stored value afterwards.
 */
package vrts.nbu.admin.icache.hostproperties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.shared.server.StandInLogin;

/** Auto log-off: the idle time (minutes) of the master's configuration, 0 when none is set. */
class AutoLogOffTimeTest {

    @Test
    void readsTheMastersIdleTimeout() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BpjavaHostPropertiesAgent agent = new BpjavaHostPropertiesAgent(login.subject, "localhost");
            assertEquals("0", agent.fetchAutoLogOffTimeOfMasterServer());

            // The agent is not recreated, so the second read shows it fetches the value again
            // instead of keeping the first answer.
            login.master.configOf("localhost").put("GUI_IDLE_TIMEOUT", "30");
            assertEquals("30", agent.fetchAutoLogOffTimeOfMasterServer());
        }
    }
}
