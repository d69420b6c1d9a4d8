package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import stubs.master.policies.PolicyStore;
import vrts.shared.server.StandInLogin;

/**
 * Schedule windows in Policies: bpplschedwin for a policy's schedule with one "-day start
 * duration" triple per day, the policy generation on 6.5.2 and later servers, -internal for
 * internal policies; the windows land in the policy's schedule, and a refused change (a stale
 * generation, an internal policy the host does not have) keeps the host's status and message.
 */
class ChangeScheduleWindowCommandTest {

    @Test
    void windowsGoOutPerDayWithGenerationAndRefusalIsKept() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<String> ran = new ArrayList<>();
            login.master.addCommandPart("bpplschedwin", (s, argv) -> {
                ran.add(String.join(" ", argv));
                return null;
            });
            PolicyStore state = login.master.area(PoliciesArea.class).policies;
            int generation = state.find("daily_files").attributes.generationNo;
            ChangeScheduleWindowCommand windows = new ChangeScheduleWindowCommand();
            windows.className = "daily_files";
            windows.scheduleName = "full";
            windows.startTimes = new long[] { 0, 3600, 7200 };
            windows.durations = new long[] { 7200, 1800, 0 };
            windows.setGeneration(generation);
            windows.setIs652AndAbove(true);
            windows.execCommand(login.subject, false);
            windows.execCommand(login.subject, false);

            ChangeScheduleWindowCommand internal = new ChangeScheduleWindowCommand();
            internal.className = "daily_files";
            internal.scheduleName = "incr";
            internal.startTimes = new long[] { 60 };
            internal.durations = new long[] { 120 };
            internal.setInternalPolicy(true);
            internal.execCommand(login.subject, false);

            assertEquals("bpplschedwin daily_files full -generation " + generation + " -0 0 7200 -1 3600 1800 -2 7200 0",
                    ran.get(0));
            assertEquals("bpplschedwin daily_files incr -internal -0 60 120", ran.get(2));
            assertEquals(229, windows.returnCode);
            assertEquals(3600L * 10000000L, state.find("daily_files").schedules[0].days[1].window.lower_bound);
            assertEquals(230, internal.returnCode);
            assertEquals("the specified policy does not exist in the configuration database", internal.commandErrorMessage);
        }
    }
}
