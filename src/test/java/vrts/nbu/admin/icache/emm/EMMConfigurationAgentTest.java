package vrts.nbu.admin.icache.emm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.StandInLogin;

/**
 * Device-host settings in Devices through the console's EMMConfigurationAgent as the device host
 * (daemon) dialog calls it: read a device host's media settings and set "do not eject standalone"
 * (nbemmcmd -listsettings/-changesetting, answered by the hosts area's media settings); an unknown
 * setting and a host without settings are refused.
 */
class EMMConfigurationAgentTest {

    @Test
    void aDeviceHostSettingIsReadAndChanged() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            EMMConfigurationAgent agent = new EMMConfigurationAgent(login.subject, "localhost");
            String host = login.master.getMasterName();

            assertFalse(agent.getEMMSettings(host, host, 1556).getEjectStandalone());
            agent.setEMMSettings(host, "DO_NOT_EJECT_STANDALONE", "yes", host, 1556);
            assertTrue(agent.getEMMSettings(host, host, 1556).getEjectStandalone());
            assertThrows(PortalException.class, () -> agent.setEMMSettings(host, "NO_SUCH_SETTING", "yes", host, 1556));
            assertThrows(PortalException.class, () -> agent.getEMMSettings("nohost", host, 1556));
        }
    }
}
