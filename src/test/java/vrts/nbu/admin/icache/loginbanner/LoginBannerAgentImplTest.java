/*
 * Checks that the login banner agent builds a banner from the file it finds in the master's file
 * map, and returns null once that file is gone. Both fetches run inside one login, which
 * try-with-resources opens and closes.
 */
package vrts.nbu.admin.icache.loginbanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.shared.server.StandInLogin;

/**
 * Login banner: the master's LoginBanner.conf (bin/../../var) read into heading,
 * legal-buttons flag and text (_NEW_LINE_ markers and the lines after TEXT as new lines); no file,
 * no banner.
 */
class LoginBannerAgentImplTest {

    @Test
    void readsTheBannerFileOfTheMaster() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            LoginBannerAgentImpl agent = new LoginBannerAgentImpl(login.subject, "localhost");
            String bin = "/usr/openv/cyvira/bin/";

            // The bin path passed below is /usr/openv/cyvira/bin/, so bin/../../var resolves to
            // /usr/openv/var, the key used here.
            login.master.getFiles().put("/usr/openv/var/LoginBanner.conf", new java.util.ArrayList<>(List.of(
                    "LOGIN_BANNER.HEADING=Notice", "LOGIN_BANNER.ISCHKBOXREQ=0", "LOGIN_BANNER.TEXT=a_NEW_LINE_b", "c")));
            LoginBannerInfo banner = agent.fetchLoginBannerConfiguration("localhost", bin, false);
            assertEquals("Notice", banner.getLoginBannerHeading());
            // a_NEW_LINE_b turns into a, a newline and b, and the next line c follows with no
            // separator, giving a\nbc.
            assertEquals("a\nbc", banner.getLoginBannerText());
            assertFalse(banner.shouldLegalBtnsBeDisplayed());

            login.master.getFiles().remove("/usr/openv/var/LoginBanner.conf");
            assertNull(agent.fetchLoginBannerConfiguration("localhost", bin, false));
        }
    }
}
