/*
 * Loads the retention levels through one pooled server request and checks a level's period and the
 * schedules that use it. It then changes two levels and writes them back. Only a level the command
 * reports as changed is written. Level 1 gets period 3, while level 9 is set to 5 but not reported
 * as changed. So the retention table afterwards holds three weeks of seconds for level 1 and still
 * Integer.MAX_VALUE for level 9.
 */
package vrts.nbu.admin.configure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.master.reports.ReportsArea;
import stubs.master.reports.RetentionLevels;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Retention periods (host properties / policies): bpretlevel -j read into levels, the
 * schedules using each level from the policies' bppllist -allclasses -l, and only changed levels
 * written back with bpretlevel -jr (answered by the reports area's retention table).
 */
class RetentionPeriodsCommandTest {

    @Test
    void loadsLevelsWithTheirSchedulesAndWritesBackOnlyChangedLevels() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RetentionLevels table = login.master.area(ReportsArea.class).retention;
            // This one request from the pool serves both the load and the update below.
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            RetentionPeriodsCommand levels = new RetentionPeriodsCommand("/usr/openv/", "/", "master1");

            ServerRequestPacket loaded = levels.loadRetentionData(sr);
            assertEquals(0, loaded.statusCode);
            // All 25 levels are read; level 1 has period 2 and one schedule, and level 2 has two
            // schedules.
            assertEquals(25, levels.getCount());
            assertEquals(2, levels.getPeriod(1));
            assertArrayEquals(new String[] { "daily_files incr" }, levels.getClassScheduleList(1));
            assertEquals(2, levels.getScheduleCount(2));

            levels.setPeriod(1, 3);
            levels.setPeriod(9, 5);
            assertTrue(levels.hasChanged(1));
            // Setting level 9 to 5 does not mark it as changed, so it is left out of the write.
            assertFalse(levels.hasChanged(9));
            assertEquals(0, levels.updateRetentionPeriods(sr).statusCode);
            // The written period counts in weeks: 3 × 604800 s (seven days of 86400 s) is 1814400
            // s.
            assertEquals(3 * 604800L, table.seconds(1));
            // Level 9 was not written, so the table keeps its earlier value.
            assertEquals(Integer.MAX_VALUE, table.seconds(9));
        }
    }
}
