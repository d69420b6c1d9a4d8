package vrts.nbu.admin.configure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import stubs.master.reports.ReportsArea;
import stubs.master.reports.RetentionLevels;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Job "retention periods" (host properties / policies): bpretlevel -j read into levels, the
 * schedules using each level from bppllist -allclasses -l, and only changed levels written back
 * with bpretlevel -jr.
 */
class RetentionPeriodsCommandTest {

    @Test
    void loadsLevelsWithTheirSchedulesAndWritesBackOnlyChangedLevels() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RetentionLevels table = login.master.area(ReportsArea.class).retention;
            login.master.addCommand("bppllist", (s, argv) -> Answer.ok(
                    "CLASS pol1 0 0 0", "SCHED full 0 1 604800 1 0", "SCHED incr 1 1 86400 1 0",
                    "CLASS pol2 0 0 0", "SCHED weekly 0 1 604800 0 0"));
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            RetentionPeriodsCommand levels = new RetentionPeriodsCommand("/usr/openv/", "/", "master1");

            ServerRequestPacket loaded = levels.loadRetentionData(sr);
            assertEquals(0, loaded.statusCode);
            assertEquals(25, levels.getCount());
            assertEquals(2, levels.getPeriod(1));
            assertArrayEquals(new String[] { "pol1 full", "pol1 incr" }, levels.getClassScheduleList(1));
            assertEquals(1, levels.getScheduleCount(0));

            levels.setPeriod(1, 3);
            levels.setPeriod(9, 5);
            assertTrue(levels.hasChanged(1));
            assertFalse(levels.hasChanged(9));
            assertEquals(0, levels.updateRetentionPeriods(sr).statusCode);
            assertEquals(3 * 604800L, table.seconds(1));
            assertEquals(Integer.MAX_VALUE, table.seconds(9));
        }
    }
}
