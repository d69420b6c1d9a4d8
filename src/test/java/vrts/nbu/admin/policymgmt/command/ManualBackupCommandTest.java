package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.shared.server.StandInLogin;

/**
 * Policies job "manual backup": bpbackup -i for a policy, schedule, client and server; for an
 * application policy with a client list the instance and database go with one -decode.
 */
class ManualBackupCommandTest {

    @Test
    void manualBackupRunsBpbackupWithTheChosenScheduleAndClient() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<List<String>> ran = new ArrayList<>();
            login.master.addCommand("bpbackup", (s, argv) -> {
                ran.add(argv);
                return argv.contains("-t") ? Answer.fail(196, "client backup was not attempted") : Answer.ok();
            });
            ManualBackupCommand plain = new ManualBackupCommand();
            plain.className = "pol1";
            plain.scheduleName = "full sched";
            plain.hostName = "client1";
            plain.serverName = "master1";
            plain.execCommand(login.subject, false);

            ManualBackupCommand sql = new ManualBackupCommand();
            sql.className = "sqlpol";
            sql.clientListType = 1;
            sql.policyType = 15;
            sql.instanceName = "inst1";
            sql.databaseName = "db1";
            sql.execCommand(login.subject, false);

            assertEquals(List.of("bpbackup", "-i", "-c", "pol1", "-h", "client1", "-s", "full sched", "-S", "master1"),
                    ran.get(0));
            assertEquals(0, plain.returnCode);
            assertEquals(List.of("bpbackup", "-i", "-c", "sqlpol", "-t", "15", "-instance", "inst1", "-database", "db1",
                    "-decode"), ran.get(1));
            assertEquals(1, Collections.frequency(ran.get(1), "-decode"));
            assertEquals(196, sql.returnCode);
            assertEquals("client backup was not attempted", sql.commandErrorMessage);
        }
    }
}
