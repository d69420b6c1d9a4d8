package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.jobs.Jobs;
import vrts.shared.server.StandInLogin;

/**
 * Manual backup in Policies: bpbackup -i for a policy, schedule, client and server queues a
 * backup job of that client in the Activity Monitor's jobs; for an application policy with a
 * client list the instance and database go with one -decode, and a policy of another type is
 * refused with the host's status and message.
 */
class ManualBackupCommandTest {

    @Test
    void manualBackupQueuesAJobOfTheChosenScheduleAndClient() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<List<String>> ran = new ArrayList<>();
            login.master.addCommandPart("bpbackup", (s, argv) -> {
                ran.add(argv);
                return null;
            });
            int before = login.master.jobs.list().size();
            ManualBackupCommand plain = new ManualBackupCommand();
            plain.className = "daily_files";
            plain.scheduleName = "full";
            plain.hostName = "client1";
            plain.serverName = "master1";
            plain.execCommand(login.subject, false);

            ManualBackupCommand sql = new ManualBackupCommand();
            sql.className = "daily_files";
            sql.clientListType = 1;
            sql.policyType = 15;
            sql.instanceName = "inst1";
            sql.databaseName = "db1";
            sql.execCommand(login.subject, false);

            assertEquals(List.of("bpbackup", "-i", "-c", "daily_files", "-h", "client1", "-s", "full", "-S", "master1"),
                    ran.get(0));
            assertEquals(0, plain.returnCode);
            Jobs.Job job = login.master.jobs.list().get(before);
            assertEquals(List.of("daily_files", "full", "client1"), List.of(job.policy, job.schedule, job.client));
            assertEquals(List.of("bpbackup", "-i", "-c", "daily_files", "-t", "15", "-instance", "inst1", "-database",
                    "db1", "-decode"), ran.get(1));
            assertEquals(1, Collections.frequency(ran.get(1), "-decode"));
            assertEquals(20, sql.returnCode);
            assertEquals("policy daily_files is not of type 15", sql.commandErrorMessage);
            assertEquals(before + 1, login.master.jobs.list().size());
        }
    }
}
