package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.shared.server.StandInLogin;

/**
 * Policies job "schedule windows": bpplschedwin for a policy's schedule with one "-day start
 * duration" triple per day, the policy generation on 6.5.2 and later servers, -internal for
 * internal policies; a refused change keeps the host's status and message.
 */
class ChangeScheduleWindowCommandTest {

    @Test
    void windowsGoOutPerDayWithGenerationAndRefusalIsKept() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<String> ran = new ArrayList<>();
            login.master.addCommand("bpplschedwin", (s, argv) -> {
                ran.add(String.join(" ", argv));
                return argv.contains("-internal") ? Answer.fail(229, "policy generation changed") : Answer.ok();
            });
            ChangeScheduleWindowCommand windows = new ChangeScheduleWindowCommand();
            windows.className = "pol1";
            windows.scheduleName = "full";
            windows.startTimes = new long[] { 0, 3600, 7200 };
            windows.durations = new long[] { 7200, 1800, 0 };
            windows.setGeneration(3);
            windows.setIs652AndAbove(true);
            windows.execCommand(login.subject, false);

            ChangeScheduleWindowCommand internal = new ChangeScheduleWindowCommand();
            internal.className = "pol2";
            internal.scheduleName = "incr";
            internal.startTimes = new long[] { 60 };
            internal.durations = new long[] { 120 };
            internal.setInternalPolicy(true);
            internal.execCommand(login.subject, false);

            assertEquals(List.of("bpplschedwin pol1 full -generation 3 -0 0 7200 -1 3600 1800 -2 7200 0",
                    "bpplschedwin pol2 incr -internal -0 60 120"), ran);
            assertEquals(0, windows.returnCode);
            assertEquals(229, internal.returnCode);
            assertEquals("policy generation changed", internal.commandErrorMessage);
        }
    }
}
