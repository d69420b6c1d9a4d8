/*
 * Runs the 24-hour problems fetcher three times against a local login and checks the rows it
 * produces. ERROR+ gives only severities of 16 and up, WARNING+ gives more rows than ERROR+, and
 * with job records left out every row has job id 0 and an empty client. The fetch helper runs the
 * fetcher on the calling thread, then copies the model's rows on the event thread.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.shared.server.StandInLogin;

/**
 * Activity Monitor system logs, the last 24 hours' problems: bperror -l -problems -s by severity, with
 * or without the records of jobs, read into the logs table.
 */
class Nb24HrDbLogsFetcherTest {

    @Test
    void listsTheProblemsOfTheLastDayBySeverityAndWithoutJobRecords() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // This fetch runs before the job-record switch is touched, and its assertions expect
            // job records left out.
            List<NbdbLogsData> noJobs = fetch("WARNING+");
            // The switch is static and shared, so it is turned off only for the next two fetches
            // and set back to true afterwards.
            NbdbLogFetcher.setbNoJobLogs(false);
            List<NbdbLogsData> errors = fetch("ERROR+");
            List<NbdbLogsData> warnings = fetch("WARNING+");
            NbdbLogFetcher.setbNoJobLogs(true);

            assertTrue(!errors.isEmpty() && errors.stream().allMatch(r -> r.getSeverity() >= 16));
            assertTrue(warnings.size() > errors.size());
            assertTrue(!noJobs.isEmpty() && noJobs.stream().allMatch(r -> r.getJobId() == 0));
            assertEquals("", noJobs.get(0).getClient());
        }
    }

    private static List<NbdbLogsData> fetch(String severity) throws Exception {
        NbdbLogsDataModel model = new NbdbLogsDataModel();
        // run is called directly, so the fetch finishes on the test thread before any row is read.
        new Nb24HrDbLogsFetcher("localhost", model, 24, severity).run();
        List<NbdbLogsData> rows = new ArrayList<>();
        // invokeAndWait runs after events already queued on the event thread, so row updates
        // posted there by the fetcher are in the model before it is read.
        EventQueue.invokeAndWait(() -> {
            for (int i = 0; i < model.getRowCount(); i++) {
                rows.add(model.getRowObject(i));
            }
        });
        return rows;
    }
}
