/*
 * Feeds a SCHED line and the lines that follow it to ScheduleInfo, then checks values taken from
 * three of those lines.
 */
package vrts.nbu.admin.icache.policy.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.ParsePosition;

import org.junit.jupiter.api.Test;

/** A schedule built from bpplsched output lines. */
class ScheduleInfoTest {

    @Test
    void scheduleBuiltFromOutputKeepsWhatWasRead() throws Exception {
        String[] output = { "SCHED full 0 1 604800 *NULL* 0 0 0 *NULL* 0 0 1 0 0 0 0 0",
                "SCHEDWIN 0 0 0 0 0 0 0 0 0 0 0 0 0 0", "SCHEDRES stu1", "SCHEDPOOL pool1",
                "SCHEDRL 3", "SCHEDFOE 0", "SCHEDSG *ANY*" };
        // Parsing starts at index 0: the name and 604800 come from the SCHED line, the storage
        // unit from SCHEDRES and the retention level from SCHEDRL.
        ScheduleInfo schedule = new ScheduleInfo(output, new ParsePosition(0));
        assertEquals("full", schedule.getScheduleName());
        assertEquals(604800L, schedule.getFrequency());
        assertEquals("stu1", schedule.getStorageUnits()[0]);
        assertEquals(3, schedule.getRetentionLevels()[0]);
    }
}
