package vrts.nbu.admin.icache.support;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.shared.server.StandInLogin;

/**
 * Logging Assistant jobs: list records (nblogadm --action listcases, JSON answer) and a failing
 * "new record" whose "EXIT STATUS n text" message is shown as "text (n)".
 */
class BpjavaSupportValetAgentTest {

    @Test
    void listsRecordsFromJsonAndReportsExitStatusOfFailedCreate() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<List<String>> ran = new ArrayList<>();
            login.master.addCommand("nblogadm", (s, argv) -> {
                ran.add(argv);
                if (argv.contains("listcases")) {
                    return Answer.ok("{\"listcases\":[{\"ID\":\"case42\",\"DATE_SETUP\":1700000000,",
                            "\"STATUS\":\"Open\",\"DESCRIPTION\":\"slow backups\",\"LOGS_ENABLE_STATUS\":true,\"EXTRA\":1}]}");
                }
                return Answer.fail(22, "EXIT STATUS 22 Invalid argument");
            });
            BpjavaSupportValetAgent agent = new BpjavaSupportValetAgent(login.subject, "master1");

            SupportCasesInfo[] cases = agent.fetchSupportCasesInfo();
            PortalException failed = assertThrows(PortalException.class,
                    () -> agent.createNewRecord("case 43", "disk full"));

            assertArrayEquals(new String[] { "nblogadm", "-M", "master1", "--action", "listcases" },
                    ran.get(0).toArray());
            assertEquals(List.of("nblogadm", "-M", "master1", "--action", "createrecord", "--recid", "case 43"),
                    ran.get(1).subList(0, 7));
            assertEquals(1, cases.length);
            assertEquals("case42", cases[0].getSupportCaseID());
            assertEquals(1700000000000L, cases[0].getCreationDate().getTime());
            assertEquals("Open", cases[0].getStatus());
            assertTrue(cases[0].isLogsEnabled());
            assertEquals(22, failed.getStatusCode());
            assertEquals("Invalid argument (22)", failed.getMessage());
        }
    }
}
