/*
 * Runs the revocation-list check against the master that StandInLogin starts, whose file store
 * holds the list and whose request handlers the test can replace, then reads what the logged-in
 * host connection kept. Each test closes its login through try-with-resources, so the files and
 * handlers it changes end with the test.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.StandInLogin;

/** Host revocation-list check: the master's current list is read and kept for the login. */
class HostCRLVerificationTimerTaskTest {

    @Test
    void keepsTheMastersUpdatedList() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            login.master.getFiles().put("/usr/openv/cyvira/crl", new ArrayList<>(List.of("crl-v2")));

            // The check is called directly instead of being left to a timer, so the result can be
            // read as soon as the call returns.
            new HostCRLVerificationTimerTask(null, login.subject).compareAndVerifyHostCRL();

            assertEquals("crl-v2", HostConnectionsMgr.getInstance().getLoggedInHostConnection().getHostCRL());
        }
    }

    /** A list that fails verification is not kept, so the next run verifies it again. */
    @Test
    void keepsTheVerifiedListWhenTheNewOneFailsVerification() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            login.master.getFiles().put("/usr/openv/cyvira/crl", new ArrayList<>(List.of("crl-v1")));
            HostCRLVerificationTimerTask task = new HostCRLVerificationTimerTask(null, login.subject);
            // This first run keeps crl-v1, the list the later failing runs must leave in place.
            task.compareAndVerifyHostCRL();

            login.master.getFiles().put("/usr/openv/cyvira/crl", new ArrayList<>(List.of("crl-v2")));
            List<String> verified = new ArrayList<>();
            // The handler records each list sent for verification and answers with failure status
            // 1, so the test can count how often verification was asked for.
            login.master.addRequest("VERIFY_CRL", (s, a) -> {
                verified.add(a.get(0));
                return Answer.fail(1, "The certificate is revoked.");
            });
            // A status dialog is already up: the failure shows no second one.
            CRLVerificationStatusDialog.setCrlVerificationRequired(true);
            try {
                task.compareAndVerifyHostCRL();
                // Two runs: the second must send crl-v2 again, so the expected record holds two
                // entries.
                task.compareAndVerifyHostCRL();
            } finally {
                // The flag is set through a static method, so it is reset in finally to keep it
                // from reaching later tests.
                CRLVerificationStatusDialog.setCrlVerificationRequired(false);
            }

            assertEquals("crl-v1", HostConnectionsMgr.getInstance().getLoggedInHostConnection().getHostCRL());
            assertEquals(List.of("crl-v2", "crl-v2"), verified);
        }
    }
}
