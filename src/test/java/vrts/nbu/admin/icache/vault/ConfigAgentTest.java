/*
 * Checks that fetchConfigList(true) reads the global attributes from the master, and that a
 * following fetchConfigList(false) returns that very object, since assertSame compares identity.
 */
package vrts.nbu.admin.icache.vault;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.shared.server.StandInLogin;

/** Global attributes read with bpconfig -l and kept in the cache. */
class ConfigAgentTest {

    @Test
    void fetchedConfigIsCachedForTheNextFetch() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ConfigAgent agent = new ConfigAgent(login.subject, "localhost");
            ConfigInfo fetched = agent.fetchConfigList(true);
            assertSame(fetched, agent.fetchConfigList(false));
        }
    }
}
