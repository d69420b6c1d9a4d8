/*
 * Runs LicensingAgent against the login's licence manager. It starts with one key that is not
 * valid and no active feature. Adding a new key is refused with the manager's message. The
 * existing key is removed, after which removing it again throws.
 */
package vrts.nbu.admin.icache.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.shared.server.StandInLogin;

/**
 * Licence keys (Help): keys and active features from the licence manager (none
 * licensed), adding a key refused with its message, deleting a key.
 */
class LicensingAgentTest {

    @Test
    void listsKeysWithNoActiveFeatureRefusesNewKeysAndDeletes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            LicensingAgent agent = new LicensingAgent(login.subject, "localhost");

            assertEquals(0, agent.getAllActiveLicFeatures().length);
            LicenseKey[] keys = agent.getAllLicInfo();
            assertEquals(1, keys.length);
            assertFalse(keys[0].isValid());

            PortalException refused = assertThrows(PortalException.class, () -> agent.addLicKey("ABCD-EFGH"));
            // The message is matched as a substring, so extra text around it still passes.
            assertTrue(refused.getMessage().contains("Failed to add the key. Invalid Key"));

            agent.removeLicKey(keys[0].getLicKey());
            assertEquals(0, agent.getAllLicInfo().length);
            // keys still holds the removed key object, so its key string can be reused for the
            // second removal.
            assertThrows(PortalException.class, () -> agent.removeLicKey(keys[0].getLicKey()));
        }
    }
}
