package vrts.nbu.admin.policymgmt.dialogs.schedule;

/**
 * Utility methods for window related algorithms.
 */
public class ScheduleWindowUtil implements vrts.shared.NBUConstants {
    /**
     * Get the number of seconds the windows at dayOfWeek and dayOfSecondDayOfWeek
     * overlap each other.  The windows are checked in the direction that advances
     * the date; dayOfWeek + 1, dayOfWeek + 2, etc. If dayOfWeek and dayOfSecondDayOfWeek
     * are the same, the window for dayOfWeek is checked for an overlap of its next week's run.
     * @param dataModel the TableModel for the ScheduleWindows
     * @param dayOfWeek day of week of the first window.
     * @param dayOfSecondDayOfWeek day of week of the window to check against.
     * @param durationAtSecondDayOfWeek start time within dayOfSecondDayOfWeek of the window to check against.
     * @return the amount of overlap between the two windows in seconds
     */
    public static long getWindowOverlap(ScheduleWindowModel dataModel,
                                        int                 dayOfWeek,
                                        int                 dayOfSecondDayOfWeek,
                                        long                durationAtSecondDayOfWeek) {

        // How many seconds the windows overlap
        long overlap = 0;

        // get the duration which may be 0 (day is disabled)
        long duration = dataModel.getWindowDuration(dayOfWeek);

        // A disabled day has duration 0, so it overlaps nothing and the method returns 0.
        if (duration > 0) {
            // turn the start time into a fourth dimensional value (0-604799)
            long week0StartTime = dataModel.getWindowStartTime(dayOfWeek) + (dayOfWeek * 86400);
            // turn the end time into a fourth dimensional value (0-604799)
            long week0EndTime = week0StartTime + duration;

            // Move a second day that falls earlier in the week into the next week, so it always
            // lies after the first window. For example, days 6 and 0 give days 6 and 7. Equal days
            // are shifted too, so a window is compared with its own run one week later.
            if (dayOfSecondDayOfWeek <= dayOfWeek) {
                dayOfSecondDayOfWeek += 7;
            }

            // turn second start time into fourth dimensional value
            long week1StartTime = (dayOfSecondDayOfWeek * 86400) + durationAtSecondDayOfWeek;

            // see if the windows overlap, overlapping windows will have the
            // second windows start time after the first windows start time
            // and before the end of first.
            if (week0EndTime > week1StartTime) {
                // Example: day 6 starting at 79200 for 14400 seconds covers 597600 to 612000. Day
                // 0 at offset 3600 becomes 604800 + 3600 = 608400, so the overlap is 3600.
                overlap = week0EndTime - week1StartTime;
            }
        }

        return overlap;
    }

    /**
     * Get the number of seconds the window at dayOfWeek overlaps the window AFTER it.
     * @param dataModel the TableModel for the ScheduleWindows
     * @param dayOfWeek day of week of the first window.
     * @return the amount of overlap between the two windows in seconds
     */
    public static long getWindowOverlap(ScheduleWindowModel dataModel,
                                        int                 dayOfWeek,
                                        long                durationAtDayOfWeek) {
        // Which four-argument overload this binds to depends on the declared type of
        // getWindowStartTime. A long result selects the start-time overload below.
        return getWindowOverlap(dataModel,
                                dayOfWeek,
                                dataModel.getWindowStartTime(dayOfWeek),
                                durationAtDayOfWeek);
    }

    /**
     * Get the number of seconds the window at dayOfWeek overlaps the window AFTER it.
     * @param dataModel the TableModel for the ScheduleWindows
     * @param dayOfWeek day of week of the first window.
     * @param durationAtDayOfWeek duration to use for the dayOfWeek window.
     * @return the amount of overlap between the two windows in seconds
     */
    public static long getWindowOverlap(ScheduleWindowModel dataModel,
                                        int                 dayOfWeek,
                                        long                startTimeAtDayOfWeek,
                                        long                durationAtDayOfWeek) {
        // How many seconds the windows overlap
        long overlap = 0;

        // This end time is measured from the start of dayOfWeek, not from the start of the week.
        // Later days are therefore offset by ii * 86400.
        long week0EndTime = startTimeAtDayOfWeek + durationAtDayOfWeek;

        // ii runs from 1 to 7. The last step reaches dayOfWeek itself one week later, so a lone
        // enabled window is checked against its own next run.
        for (int ii = 1; ii < 7 + 1; ii++) {
            // The modulo keeps the index within 0-6 only while dayOfWeek is not negative.
            int dayOfSecondDayOfWeek = (dayOfWeek + ii) % 7;

            // get the duration which may be 0 (day is disabled) and skip if disabled
            long duration = dataModel.getWindowDuration(dayOfSecondDayOfWeek);
            // Disabled days are passed over so the search reaches the next enabled day.
            if (duration == 0) {
                continue;
            }

            // turn second start time into fourth dimensional value
            long week1StartTime = (ii * 86400) + dataModel.getWindowStartTime(dayOfSecondDayOfWeek);

            // see if the windows overlap, overlapping windows will have the
            // second windows start time after the first windows start time
            // and before the end of first.
            if (week0EndTime > week1StartTime) {
                // Example: a start of 79200 and a duration of 14400 end at 93600. A next-day start
                // of 3600 becomes 90000, giving 3600 seconds of overlap.
                overlap = week0EndTime - week1StartTime;
            }

            // only the next enabled window is checked
            break;
        }

        // The result is 0 when no other day is enabled or when the next enabled window starts
        // after this one ends.
        return overlap;
    }
}
