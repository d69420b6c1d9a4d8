/*
 * Mutable holder for a report time window with public fields that callers read and write directly.
 * The start is either value units back or the earliest available, and the end is either the
 * current time or timeOfDay. copyUsing copies all six fields.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

public class TimeSettings {

    /**
     * Specifies "Hour" as the unit.
     */
     public static final int HOURS = 0;

    /**
     * Specifies "Day" as the unit.
     */
    public static final int DAYS  = 1;

    public int value;
    public int unit;
    public boolean bEarliestAvailable;
    public boolean bCurrentTime;
    public Date timeOfDay;
    public boolean bApplyToAll;

    public TimeSettings() {
	// The defaults give the last 24 hours ending now, and bApplyToAll stays at its Java default of
	// false.
	value = 24;
	unit = TimeSettings.HOURS;
	bEarliestAvailable = false;
	bCurrentTime = true;
	timeOfDay = new Date();
    }

    public TimeSettings(TimeSettings ts) {
	copyUsing(ts);
    }

    public void copyUsing(TimeSettings ts) {
	bEarliestAvailable = ts.bEarliestAvailable;
	value              = ts.value;
	unit               = ts.unit;
	bCurrentTime       = ts.bCurrentTime;
	// This shares the same Date object rather than copying it, so both settings see later changes
	// to it.
	timeOfDay          = ts.timeOfDay;
	bApplyToAll        = ts.bApplyToAll;
    }

    public String toString() {
	StringBuffer sb = new StringBuffer("From: ");

	if (bEarliestAvailable) {
	    sb.append("Earliest available");
	} else {
	    // Any unit other than HOURS prints Days, so value 24 with HOURS gives "From: 24 Hours To:
	    // Current time Apply to All? NO".
	    sb.append(value + " ").append(unit == TimeSettings.HOURS ? "Hours" : "Days");
	}

	sb.append(" To: ");

	if (bCurrentTime) {
	    sb.append("Current time");
	} else {
	    sb.append(timeOfDay.toString());
	}
	sb.append(" Apply to All? " + (bApplyToAll ? "YES" : "NO"));

	return sb.toString();
    }
}
