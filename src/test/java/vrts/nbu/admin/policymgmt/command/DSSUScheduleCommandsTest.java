/*
 * The add helper runs AddDSSUScheduleCommand and returns its code, so the test can assert both an
 * accepted and a refused destination. The test then lists the DSSU schedules through a
 * ClassElementsListener, changes the stored schedule's windows, and deletes it. After the change
 * and the delete it reads the DSSU policy's schedules straight from the master.
 */
package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.StandInLogin;

/**
 * Disk staging schedules in Policies: add a DSSU schedule relocating to a storage unit, list it
 * as the DSSU worker does, change its windows and delete it; a destination that is no storage unit
 * is refused.
 */
class DSSUScheduleCommandsTest {

    /**
     * Gives the schedule a frequency of 86400 seconds (one day) and a single relocation unit, and
     * returns the return code rather than throwing, so callers can assert 0 or a refusal.
     */
    private static int add(StandInLogin login, String name, String unit) throws Exception {
        ScheduleInfo info = new ScheduleInfo();
        info.setScheduleName(name);
        info.setFrequency(86400);
        AddDSSUScheduleCommand add = new AddDSSUScheduleCommand();
        add.setScheduleInfo(info);
        add.setStorageUnits(new String[] { unit });
        add.execCommand(login.subject, false);
        return add.returnCode;
    }

    @Test
    void stagingSchedulesAreAddedListedChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            assertEquals(0, add(login, "stage_nightly", "tld0_hcart"));
            // The unknown unit yields 219 and stores nothing; the listing below holds only
            // stage_nightly.
            assertEquals(219, add(login, "stage_bad", "no_such_unit"));
            ListDSSUSchedulesCommand list = new ListDSSUSchedulesCommand();
            list.execCommand(login.subject, true);
            List<String> names = new ArrayList<>();
            // Each parsed schedule is recorded as its name and DSSU flag, and each parse error as
            // its message. A parse error would therefore appear as an extra entry and fail the
            // equality below; warnings are dropped.
            list.processResults(new ClassElementsListener() {
                public void nextElement(BackupPolicyEndNode node, BackupPolicyLeafNode schedules) {
                    names.add(((ScheduleNode) node).getScheduleName() + " " + ((ScheduleNode) node).isDSSUSchedule());
                }
                public void parseError(CommandOutputException error, BackupPolicyLeafNode schedules) {
                    names.add(error.getMessage());
                }
                public void parseWarning(CommandOutputException warning, BackupPolicyLeafNode schedules) {
                }
            }, null);
            assertEquals(List.of("stage_nightly true"), names);

            ChangeDSSUScheduleWindowCommand windows = new ChangeDSSUScheduleWindowCommand();
            windows.scheduleName = "stage_nightly";
            // Day 0 opens at 3600 s for 7200 s. The master keeps bounds 10,000,000 times finer, so
            // the lower bound is expected as 3600 × 10,000,000.
            windows.startTimes = new long[] { 3600 };
            windows.durations = new long[] { 7200 };
            windows.execCommand(login.subject, false);
            Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo kept = login.master.area(PoliciesArea.class).policies.dssu().schedules[0];
            assertEquals(3600L * 10000000L, kept.days[0].window.lower_bound);
            // Changing the windows leaves the copy's residence at the unit given when the schedule
            // was added.
            assertEquals("tld0_hcart", kept.copies[0].residence);

            DeleteDSSUScheduleCommand delete = new DeleteDSSUScheduleCommand();
            delete.setScheduleName("stage_nightly");
            delete.execCommand(login.subject, false);
            // Zero schedules remain, since the refused add never stored one.
            assertEquals(0, login.master.area(PoliciesArea.class).policies.dssu().schedules.length);
        }
    }
}
