package vrts.nbu.admin.configure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Job "retention periods" (host properties / policies): bpretlevel -j read into levels, the
 * schedules using each level from the policies' bppllist -allclasses -l, and only changed levels
 * written back with bpretlevel -jr. (bpretlevel is answered by the reports area; here it is taught.)
 */
class RetentionPeriodsCommandTest {

    @Test
    void loadsLevelsWithTheirSchedulesAndWritesBackOnlyChangedLevels() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<String> ran = new ArrayList<>();
            login.master.addCommand("bpretlevel", (s, argv) -> {
                ran.add(String.join(" ", argv));
                return argv.contains("-j") ? Answer.ok("0 604800 1 2", "1 1209600 2 2", "2 2147483647 -1 -1")
                        : Answer.ok();
            });
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            RetentionPeriodsCommand levels = new RetentionPeriodsCommand("/usr/openv/", "/", "master1");

            ServerRequestPacket loaded = levels.loadRetentionData(sr);
            assertEquals(0, loaded.statusCode);
            assertEquals(3, levels.getCount());
            assertEquals(2, levels.getPeriod(1));
            assertArrayEquals(new String[] { "daily_files incr" }, levels.getClassScheduleList(1));
            assertEquals(2, levels.getScheduleCount(2));

            levels.setPeriod(1, 3);
            levels.setPeriod(2, 5);
            assertTrue(levels.hasChanged(1));
            assertFalse(levels.hasChanged(2));
            assertEquals(0, levels.updateRetentionPeriods(sr).statusCode);
            assertEquals(List.of("bpretlevel -M master1 -j", "bpretlevel -M master1 -jr 1 3 2"), ran);
        }
    }
}
