/*
 * Exercises lifecycle windows and lifecycle policies against a login on localhost. The first test
 * reads the internal policy through PolicyPortal, adds a seven-day window and sets its times. It
 * then checks the window both through the portal and in the master's policy area, and deletes it.
 * The second test reads the backup-copy limit through StorageServiceManager and creates an SLP
 * with that many destinations through SLPAgent.
 */
package vrts.nbu.admin.sumgmt2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.shared.server.StandInLogin;

/**
 * Lifecycle windows in Storage: the windows are the schedules of the internal policy
 * SLP_Internal_Policy; a new window is made as EditSLPWindowDialog makes it, gets its times as
 * SLPWindowMgmt sends them, is listed with the default window and is deleted.
 */
class SLPWindowsTest {

    @Test
    void windowIsListedMadeAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            // getPolicy returns an array, and index 0 is the one policy asked for.
            PolicyInfo slp = portal.getPolicy("SLP_Internal_Policy", true)[0];
            assertEquals("Default_24x7_Window", slp.getSchedules()[0].getScheduleName());

            ScheduleInfo window = new ScheduleInfo();
            window.setScheduleName("nights");
            window.setIsSLPScheduleInfo(true);
            window.setInternal(true);
            window.setRetentionLevels(new int[] { 1 });
            window.setScheduleType(2);
            // Seven start windows, one per day, each with start time 79200 and duration 28800.
            ScheduleInfo.StartWindow[] nights = new ScheduleInfo.StartWindow[7];
            // Arrays.fill puts the same StartWindow instance into all seven slots, which is
            // harmless here because the test only reads them afterwards.
            Arrays.fill(nights, new ScheduleInfo.StartWindow(79200, 28800));
            window.setStartWindows(nights);
            // The schedule is created first, and the next call then sends the times for the
            // schedule named nights.
            portal.createOrUpdateScheduleForInternalPolicy(slp, window);
            // The start times and durations go as two parallel long arrays of seven entries, one
            // pair per day, built from the same array the schedule was given.
            portal.changeScheduleWindow(slp, new ScheduleWindowInfo("localhost", slp.getPolicyName(), "nights",
                    Arrays.stream(nights).mapToLong(w -> w.getStartTime()).toArray(),
                    Arrays.stream(nights).mapToLong(w -> w.getDuration()).toArray(), true));
            // The policy is read again so that its schedules include the one just created.
            slp = portal.getPolicy("SLP_Internal_Policy", true)[0];
            assertEquals("[Default_24x7_Window, nights]", Arrays.toString(
                    Arrays.stream(slp.getSchedules()).map(ScheduleInfo::getScheduleName).toArray()));
            // Index 1 is nights because it follows the default window, as asserted just above. The
            // first day's stored lower bound is the start time times ten million: 79200 ×
            // 10,000,000 = 792,000,000,000, far beyond int range, hence the long literals.
            assertEquals(79200L * 10000000L, login.master.area(PoliciesArea.class).policies
                    .find("SLP_Internal_Policy").schedules[1].days[0].window.lower_bound);

            // Deletes only the schedule at index 1, leaving the default window as the single
            // schedule checked next.
            portal.deleteSchedule(slp, new ScheduleInfo[] { slp.getSchedules()[1] });
            assertEquals(1, portal.getPolicy("SLP_Internal_Policy", true)[0].getSchedules().length);
        }
    }

    /**
     * New lifecycle policy in Storage (StorageServiceDialog's OK): the backup destinations may
     * number up to the master's simultaneous copies, capped by its configured maximum (2), and an
     * SLP with two backup destinations is made and listed with both.
     */
    @Test
    void newLifecyclePolicyTakesUpToTheMaximumOfBackupCopies() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            vrts.nbu.admin.icache.PortalControl.createServerPortal(null, login.subject, "localhost");
            try {
                // The manager takes its subject and server name from this static supplier, here
                // the login's subject and localhost.
                StorageServiceManager.setArgSupplier(new vrts.common.utilities.framework.UIArgumentSupplierAdapter() {
                    public javax.security.auth.Subject getSubject() {
                        return login.subject;
                    }

                    public String getServerName() {
                        return "localhost";
                    }
                });
                StorageServiceManager.MaxBackupCopyProvider copies = StorageServiceManager.getMaxBackupCopyProvider();
                // The maximum is fetched from the master before getMaxCopies reads it.
                copies.fetchMaxCopies();
                assertEquals(2, copies.getMaxCopies());

                vrts.nbu.admin.icache.slp.dto.StorageServiceInfo slp = new vrts.nbu.admin.icache.slp.dto.StorageServiceInfo();
                slp.setName("two_copies");
                slp.setDataClassification("");
                java.util.ArrayList<vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo> dests = new java.util.ArrayList<>();
                // One backup destination per allowed copy, so the loop runs twice here, each
                // destination on the same storage unit and retention level.
                for (int i = 0; i < copies.getMaxCopies(); i++) {
                    vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo backup = new vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo();
                    backup.setUseFor(0);
                    backup.setStorageUnit("disk_stu1");
                    backup.setRetentionLevel(1);
                    backup.setTargetMasterServer("");
                    backup.setTargetImportSLP("");
                    backup.setWindowCloseOptions("");
                    dests.add(backup);
                }
                slp.setStorageServiceDestinationList(dests);
                vrts.nbu.admin.icache.slp.SLPAgent agent = new vrts.nbu.admin.icache.slp.SLPAgent(login.subject, "localhost");
                agent.createSLP(slp);
                // The first SLP the list yields is taken as the one just created, and it must
                // carry both destinations.
                assertEquals(2, ((vrts.nbu.admin.icache.slp.dto.StorageServiceInfo) agent.fetchSLPList().next())
                        .getStorageServiceDestinationList().size());
            } finally {
                // Runs even when an assertion fails, releasing the portal created at the start and
                // destroying the localhost delegate.
                vrts.nbu.admin.icache.PortalControl.releaseServerPortal(login.subject, "localhost");
                vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
            }
        }
    }
}
