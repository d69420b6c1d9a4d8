/*
 * Tests BpjavaSupportValetAgent, which manages Logging Assistant records on the master: creating
 * and deleting records, turning logging on and off for hosts, sizing and collecting logs, and
 * reading Activity Monitor job details. Each test first makes its own record, because the logging,
 * collect and job calls name a record by ID. Later calls read that record's state through
 * getCaseDetails. Failures come back as PortalException, and the tests check its status code.
 */
package vrts.nbu.admin.icache.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.shared.server.StandInLogin;

/** Logging Assistant through the console's nblogadm agent against the stand-in's records. */
class BpjavaSupportValetAgentTest {

    @Test
    void recordsAreCreatedListedShownAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BpjavaSupportValetAgent agent = new BpjavaSupportValetAgent(login.subject, "localhost");
            // The count is taken relative to the records already there, so the test does not
            // depend on how many the master starts with.
            int before = agent.fetchSupportCasesInfo().length;
            agent.createNewRecord("case 43", "disk full");
            assertEquals("disk full", agent.getCaseDetails("case 43").getDescription());
            assertEquals(before + 1, agent.fetchSupportCasesInfo().length);
            // A second record with the same name is refused, and the message names the record and
            // ends with status 3 in parentheses.
            PortalException again = assertThrows(PortalException.class, () -> agent.createNewRecord("case 43", ""));
            assertEquals("Record case 43 already exists (3)", again.getMessage());
            agent.deleteRecord("case 43");
            assertEquals(before, agent.fetchSupportCasesInfo().length);
        }
    }

    @Test
    void loggingIsEnabledOnKnownHostsOnlyThenResetAndDisabled() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BpjavaSupportValetAgent agent = new BpjavaSupportValetAgent(login.subject, "localhost");
            agent.createNewRecord("rec1", "");
            // With localhost alone the overall status is 0. With nohost in the third array, the
            // first client entry reports status 4.
            assertEquals(0, agent.fireHostDetails(new String[] { "localhost" }, null, null).getStatus());
            assertEquals(4, agent.fireHostDetails(new String[] { "localhost" }, null, new String[] { "nohost" })
                    .getClient()[0].getStatus());
            SummaryInfo info = new SummaryInfo();
            info.setId("rec1");
            info.setMaster_enableLog(true);
            info.setMs_selHost(new String[] { "localhost" });
            // The category key is taken from the first problem category the agent fetches, so the
            // test follows whatever categories the master defines.
            info.setMs_SelCategoryKey(new String[] { agent.fetchProblemCategory()[0].getKey() });
            info.setMs_selAddnProcesses("bpdbm");
            // The success list for the master holds the added process bpdbm together with nbpem.
            ChangeLoggingStatus on = agent.fireEnableLogging(info);
            assertTrue(Arrays.asList(on.getLoggingStatus().getMaster()[0].getProcessStatus().getSuccessProcessList())
                    .containsAll(Arrays.asList("bpdbm", "nbpem")));
            assertTrue(agent.getCaseDetails("rec1").getLogsEnabled());
            // Logging is reset and then disabled for the record.
            agent.fireResetLogging("rec1");
            agent.fireDisableLogging("rec1");
            assertFalse(agent.getCaseDetails("rec1").getLogsEnabled());
            assertNotNull(agent.getCaseDetails("rec1").getLogEnableTime()); // logs stay collectable after disable
            // Disabling again once logging is off gives status 2. Enabling on an unknown host
            // gives status 4, the same status the host check reported for nohost.
            assertEquals(2, assertThrows(PortalException.class, () -> agent.fireDisableLogging("rec1")).getStatusCode());
            info.setMs_selHost(new String[] { "nohost" });
            assertEquals(4, assertThrows(PortalException.class, () -> agent.fireEnableLogging(info)).getStatusCode());
        }
    }

    @Test
    void collectRunsUntilCancelledAndShowsItsJob() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BpjavaSupportValetAgent agent = new BpjavaSupportValetAgent(login.subject, "localhost");
            agent.createNewRecord("rec2", "");
            CollectLogSummaryInfo collect = new CollectLogSummaryInfo();
            collect.setId("rec2");
            collect.setTargetDirPath("/tmp/stage");
            collect.setLogDurationMode(0);
            // calculateLogSize reads the record ID, target directory and duration mode set above,
            // and returns the total as a string ending in KB.
            assertTrue(agent.calculateLogSize(collect).getTotalSize().endsWith("KB"));
            HostLogLocation loc = new HostLogLocation();
            loc.setHost("localhost");
            loc.setLogLocation("/tmp");
            // Recalculating for given hosts returns each host with the log location passed for it.
            assertEquals("/tmp", agent.recalculateLogSizeForGivenHosts("rec2", new HostLogLocation[] { loc })
                    .getHostFreeSpaceArr()[0].getLogLocation());
            assertFalse(agent.checkFreeSpaceOnMountPoints().getDiskspace().isEmpty());

            // Starting the collection returns a progress file path that exists among the master's
            // files. The record shows activity in progress until cancelOperation.
            String progress = agent.fireCollectUploadLog(collect).getProgressInfo().getProgressFilePath();
            assertTrue(login.master.getFiles().containsKey(progress));
            assertTrue(agent.getCaseDetails("rec2").getActivityInProgress());
            UploadEvidenceSummaryInfo upload = new UploadEvidenceSummaryInfo();
            upload.setId("rec2");
            upload.setTargetDirPath("/tmp/stage");
            upload.setUploadComment("");
            // While the collection is in progress, an upload for the same record is refused with
            // status 5.
            assertEquals(5, assertThrows(PortalException.class, () -> agent.fireUploadLogs(upload)).getStatusCode());
            // The job that shows the problem is an Activity Monitor job: its hosts are set for logging.
            JobDetail job = agent.fireJobDetails(4);
            // Job 4's client in the master comes back as the first host of the job detail, marked
            // for logging. An unknown job ID gives status 2.
            assertEquals(login.master.jobs.get(4).client, job.getClient().getHostList()[0]);
            assertTrue(job.getClient().isEnableLogs());
            assertEquals(2, assertThrows(PortalException.class, () -> agent.fireJobDetails(999)).getStatusCode());
            // After the cancel the record status is Cancelled. The nbsu collect for the master
            // list then returns a progress path containing collectnbsu.
            agent.cancelOperation("rec2");
            assertEquals("Cancelled", agent.getCaseDetails("rec2").getStatus());
            NbsuSummaryInfo nbsu = new NbsuSummaryInfo();
            nbsu.setId("rec2");
            nbsu.setTargetDirPath("/tmp/stage");
            nbsu.setMaster_nbsu(true);
            nbsu.setMasterList(new String[] { "localhost" });
            assertTrue(agent.fireCollectUploadNbsu(nbsu).getProgressInfo().getProgressFilePath().contains("collectnbsu"));
        }
    }
}
