/*
 * Checks UserAgent.fetchLastLoginDetails after two logons against the master: one that fails with
 * a wrong password, then one that succeeds. The expected times come from the master's recorded
 * logins in seconds, multiplied by 1000 to compare with the milliseconds the details report.
 */
package vrts.nbu.admin.icache.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.user.dto.LastLoginDetails;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.StandInLogin;

/**
 * Last-login details: REST GET /cyvira/security/logindetails over https, the last
 * successful login before this one and the last failed one, each with its host.
 */
class LastLoginDetailsTest {

    @Test
    void showsThePreviousSuccessAndTheLastFailure() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            int port = login.master.getPort();
            // Both logons come from this machine, one with a wrong password and one with the right
            // password, so both details name the same host.
            new ServerRequest("admin", "wrong", "localhost", port).Logon(false);
            new ServerRequest("admin", "secret", "localhost", port).Logon(false);

            LastLoginDetails details = new UserAgent(login.subject, "localhost").fetchLastLoginDetails();

            assertEquals(login.master.logins.get(0).time * 1000L, details.getLastSuccessfulLoginAttemptTime());
            assertEquals(login.master.logins.get(1).time * 1000L, details.getLastFailedLoginAttemptTime());
            assertNotNull(details.getSuccessLoginFromHost());
            assertEquals(details.getSuccessLoginFromHost(), details.getFailedLoginFromHost());
        }
    }
}
