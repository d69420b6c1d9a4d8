/*
 * Drives SecuritySettingsAgent against a fresh StandInLogin master. It reads the global security
 * settings, writes new ones and reads them back, then checks the DR passphrase rule and the server
 * information. The order matters: each read after setSecuritySettings sees the written values, and
 * isDRPasswordSet is false only before a successful set.
 */
package vrts.nbu.admin.icache.securitysettings.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.server.StandInLogin;
import vrts.shared.utilities.SecureString;

/** Global security settings: security and deployment levels, the DR passphrase, the server information. */
class SecuritySettingsAgentTest {

    @Test
    void settingsPassphraseAndServerInfo() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            SecuritySettingsAgent agent = new SecuritySettingsAgent(login.subject, "localhost");
            SecuritySettingsInfo settings = agent.getSecuritySettings();
            assertEquals(SecurityLevelEnum.HIGH, settings.getCertificateAutoDeployLevel());
            assertTrue(settings.isAliasAutoAdd());
            // The reads below show the two booleans as allow-insecure-back-level-host true and
            // alias auto-add false.
            agent.setSecuritySettings(new SecuritySettingsInfo(SecurityLevelEnum.VERY_HIGH, true, false));
            settings = agent.getSecuritySettings();
            assertEquals(SecurityLevelEnum.VERY_HIGH, settings.getCertificateAutoDeployLevel());
            assertTrue(settings.isAllowInsecureBackLevelHost());
            assertFalse(settings.isAliasAutoAdd());
            assertEquals(1, settings.getExternalCaUsage());
            // The default settings stay at HIGH after the change, so the defaults are kept apart
            // from the saved values.
            assertEquals(SecurityLevelEnum.HIGH, agent.getDefaultSecuritySettings().getCertificateAutoDeployLevel());

            assertFalse(agent.isDRPasswordSet());
            // The five-character passphrase is refused with status 400, while the 18-character one
            // below is accepted.
            assertEquals(400, assertThrows(PortalException.class,
                    () -> agent.setDRPassword(new SecureString("short"))).getStatusCode());
            assertTrue(agent.setDRPassword(new SecureString("long enough phrase")));
            assertTrue(agent.isDRPasswordSet());

            // External CA usage reads 1 here, the same as in the settings read above.
            assertEquals(1, agent.getServerInfo(null).getExternalCaUsage());
        }
    }
}
