/*
 * A client is first added to daily_files through a PolicyPortal, and an answer file is generated
 * whose name is handed to InstallSoftwareCommand. The results enumeration gives the progress lines
 * in order. The master's state then shows the client as installed and the shredded file as gone.
 * Two more runs check the refusals: one for a Windows client inside the login, and one with an
 * empty Subject after the login is closed.
 */
package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.shared.admin.CommandOutput;
import vrts.shared.server.StandInLogin;

/**
 * Installing client software in Policies: the dialog writes the answer file, runs
 * install_client_files ssh with it for a policy's client (which then has the software) and shreds
 * the file; a Windows client is refused; when no server connection can be had the command reports
 * -1 and the connection message instead of throwing.
 */
class InstallSoftwareCommandTest {

    @Test
    void installOverSshWithAnswerFileMarksTheClientInstalled() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PoliciesArea area = login.master.area(PoliciesArea.class);
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createClient(portal.getPolicy("daily_files", false)[0], new ClientInfo("newclient", "Linux", "RedHat"), false);
            // The name returned here is both passed to the command and later shredded.
            String file = portal.generateClientAnswerFile("AB:CD", null);
            InstallSoftwareCommand install = new InstallSoftwareCommand(file);
            install.clientName = "newclient";
            install.execCommand(login.subject, true);

            assertEquals(0, install.returnCode);
            List<String> shown = new ArrayList<>();
            // The results are a raw Enumeration. Each element is cast to CommandOutput and read as
            // a string, so exactly these two lines must appear, in this order.
            for (Enumeration e = install.getResultsEnumeration(); e.hasMoreElements();) {
                shown.add(((CommandOutput) e.nextElement()).getString());
            }
            assertEquals(List.of("Installing client software on newclient", "Client software installed on newclient"), shown);
            assertTrue(area.installedClients.contains("newclient"));
            // shredFile must report true, and the file must vanish from the master's file map.
            assertTrue(portal.shredFile(file));
            assertFalse(login.master.getFiles().containsKey(file));

            // With no answer file, winclient1 is refused with return code 20.
            InstallSoftwareCommand windows = new InstallSoftwareCommand(null);
            windows.clientName = "winclient1";
            windows.execCommand(login.subject, true);
            assertEquals(20, windows.returnCode);
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
        // This run comes after the login is closed and uses an empty Subject, so no server
        // connection is available. execCommand must not throw; it sets return code -1 and a single
        // result entry.
        InstallSoftwareCommand offline = new InstallSoftwareCommand(null);
        offline.clientName = "client2";
        offline.execCommand(new Subject(), true);
        assertEquals(-1, offline.returnCode);
        assertEquals(1, offline.result.length);
    }
}
