package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.shared.admin.CommandOutput;
import vrts.shared.server.StandInLogin;

/**
 * Policies job "install client software": install_client_files ssh with the answer file and the
 * client, its output lines shown per client; when no server connection can be had the command
 * reports -1 and the connection message instead of throwing.
 */
class InstallSoftwareCommandTest {

    @Test
    void installRunsOverSshWithAnswerFileAndConnectionFailureIsReported() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<List<String>> ran = new ArrayList<>();
            login.master.addCommand("install_client_files", (s, argv) -> {
                ran.add(argv);
                return Answer.ok("Installing on client1", "Done");
            });
            InstallSoftwareCommand install = new InstallSoftwareCommand("/tmp/answers.txt");
            install.clientName = "client1";
            install.execCommand(login.subject, true);

            assertEquals(List.of("install_client_files", "ssh", "-file=/tmp/answers.txt", "client1"), ran.get(0));
            assertEquals(0, install.returnCode);
            List<String> shown = new ArrayList<>();
            for (Enumeration e = install.getResultsEnumeration(); e.hasMoreElements();) {
                shown.add(((CommandOutput) e.nextElement()).getString());
            }
            assertEquals(List.of("Installing on client1", "Done"), shown);
        }
        InstallSoftwareCommand offline = new InstallSoftwareCommand(null);
        offline.clientName = "client2";
        offline.execCommand(new Subject(), true);
        assertEquals(-1, offline.returnCode);
        assertEquals(1, offline.result.length);
    }
}
