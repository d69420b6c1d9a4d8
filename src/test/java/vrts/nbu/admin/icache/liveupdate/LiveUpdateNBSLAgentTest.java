package vrts.nbu.admin.icache.liveupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateEvent;

import vrts.shared.server.StandInLogin;

/** Console job "LiveUpdate": runLiveUpdate starts a LiveUpdate job a policy; a refused policy is reported, the others run. */
class LiveUpdateNBSLAgentTest {

    @Test
    void startsAJobAPolicyAndReportsRefusedOnes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            LiveUpdateNBSLAgent agent = new LiveUpdateNBSLAgent(login.subject, "localhost");
            int before = login.master.jobs.list().size();

            LiveUpdateEvent all = (LiveUpdateEvent) agent.runLiveUpdate(new String[] { "lu_weekly" });
            assertTrue(all.isFullJobSubmission());
            assertEquals("lu_weekly", login.master.jobs.list().get(before).policy);
            assertEquals(18, login.master.jobs.list().get(before).type);

            LiveUpdateEvent part = (LiveUpdateEvent) agent.runLiveUpdate(new String[] { "lu_daily", " " });
            assertFalse(part.isFullJobSubmission());
            assertEquals(1, part.getFailedJobs().length);
            assertEquals(before + 2, login.master.jobs.list().size());
        }
    }
}
