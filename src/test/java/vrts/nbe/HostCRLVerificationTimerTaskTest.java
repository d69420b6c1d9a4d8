package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.StandInLogin;

/** Console job "host revocation-list check": the master's current list is read and kept for the login. */
class HostCRLVerificationTimerTaskTest {

    @Test
    void keepsTheMastersUpdatedList() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            login.master.getFiles().put("/usr/openv/cyvira/crl", new ArrayList<>(List.of("crl-v2")));

            new HostCRLVerificationTimerTask(null, login.subject).compareAndVerifyHostCRL();

            assertEquals("crl-v2", HostConnectionsMgr.getInstance().getLoggedInHostConnection().getHostCRL());
        }
    }
}
