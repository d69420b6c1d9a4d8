/*
 * A ScheduleInfo is filled the way the schedule dialog fills it and handed to an
 * AddScheduleCommand for policy daily_files on localhost. The test then reads that policy's
 * schedules back from the master and checks every option on the last one.
 */
package vrts.nbu.admin.policymgmt.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import stubs.master.policies.PoliciesArea;
import vrts.shared.server.StandInLogin;

/**
 * Schedules in Policies: the schedule dialog's new schedule goes out as bpplsched -add with its
 * type, retention level, frequency and multiplexing, and the policy keeps them.
 */
class AddScheduleCommandTest {

    @Test
    void newScheduleKeepsItsOptions() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            vrts.nbu.admin.icache.policy.dto.ScheduleInfo info = new vrts.nbu.admin.icache.policy.dto.ScheduleInfo();
            info.setScheduleName("weekly");
            info.setScheduleType(1);
            // 1209600 seconds is 14 days, and the stored schedule must carry the same number.
            info.setFrequency(1209600);
            info.setMaxMediaMultiplexing(2);
            // One retention level with copy count 0 is still expected to appear as the retention
            // of copies[0] in the stored schedule.
            info.setRetentionLevels(new int[] { 3 });
            info.setShareGroups(new String[] { "*NULL*" });
            info.setCopyCount(0);
            AddScheduleCommand add = new AddScheduleCommand();
            add.setScheduleInfo(info);
            add.className = "daily_files";
            add.setServerName("localhost");
            add.execCommand(login.subject, false);

            assertEquals(0, add.returnCode, add.commandErrorMessage);
            ScheduleInfo[] all = login.master.area(PoliciesArea.class).policies.find("daily_files").schedules;
            // The new schedule is taken from the end of the array, so the schedules daily_files
            // already had come before it.
            ScheduleInfo s = all[all.length - 1];
            assertEquals("weekly", s.name);
            assertEquals(1, s.type);
            assertEquals(1209600, s.frequency);
            assertEquals(2, s.maxMPX);
            assertEquals(3, s.copies[0].retentionLevel);
        }
    }
}
