package vrts.nbu.admin.icache.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.reports.dto.ReportsLogsInfo;

/**
 * Media logs in Reports: bperror -l -media for a time range and media server, its lines read
 * into rows (time, severity, server, job, client, process) with POLICY / SCHED / EXIT STATUS picked
 * out of the text; "no entity was found" means no rows.
 */
class LogsHelperTest {

    @Test
    void mediaLogLinesGiveRowsWithPolicyScheduleAndStatus() {
        LogsHelper logs = new LogsHelper("master1");

        String command = logs.getMediaLogsRptCmd("media1", 100, 200);
        ReportsLogsInfo[] rows = logs.parseMediaLogs(new String[] {
            "1700000000 1 2 4 media1 123 0 0 client1 bptm POLICY pol1 SCHED full EXIT STATUS 96 unable to allocate new media",
            "1700000100 1 2 16 media2 0 0 0 *NULL* bptm tape mounted" });

        assertTrue(command.endsWith("bperror\" -l -media -X -d 100 -e 200 -server media1 -M master1"));
        assertEquals(1700000000000L, rows[0].getDateTime().getTime());
        assertEquals("4", rows[0].getSeverity());
        assertEquals("media1", rows[0].getMediaServer());
        assertEquals("123", rows[0].getJobID());
        assertEquals("client1", rows[0].getClientName());
        assertEquals("bptm", rows[0].getProcess());
        assertEquals("pol1", rows[0].getPolicy());
        assertEquals("full", rows[0].getSchedule());
        assertEquals("96", rows[0].getStatus());
        assertEquals("unable to allocate new media", rows[0].getDescription().replaceAll(" +", " "));
        assertEquals("", rows[1].getClientName());
        assertEquals(" ", rows[1].getPolicy());
        assertNull(rows[1].getStatus());
        assertEquals("tape mounted", rows[1].getDescription().replaceAll(" +", " "));
        assertNull(logs.parseMediaLogs(new String[] { "no entity was found" }));
    }
}
