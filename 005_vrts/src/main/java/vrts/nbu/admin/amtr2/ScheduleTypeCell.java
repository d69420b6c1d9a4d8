package vrts.nbu.admin.amtr2;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.CollatableString;

/**
 * Wraps a class type and a schedule type so cells sort by their localized text.
 */
public class ScheduleTypeCell implements Comparable, LocalizedConstants, ActivityMonitorConstants {
    private int cType = -1;
    private int sType = -1;
    private CollatableString collatableString = null;

    public ScheduleTypeCell(int classType, int scheduleType) {
	cType = classType;
	sType = scheduleType;

	// only valid types have a display string
	if (cType >= 0 && sType >= 0) {
	    // Either type negative leaves the string null, and toString then returns "".
	    collatableString = ScheduleTypeStrings.getScheduleTypeCollatableString(sType, cType);
	}
	// end if cType and sType
    } // end public ScheduleTypeCell constructor

    /**
     * Gets field sType
     * 
     * @return returns field sType
     */
    public int getsType() {
	return sType;
    }

    /**
     * Gets field cType
     * 
     * @return returns field cType
     */
    public int getcType() {
	return cType;
    }

    /**
     * Gets field collatableString
     * 
     * @return returns field collatableString
     */
    public CollatableString getCollatableString() {
	return collatableString;
    }

    /**
     * @return string representation of object
     */
    public String toString() {
	return (collatableString == null ? "" : collatableString.toString());
    }

    /**
     * @param scheduleTypeCell
     *            Object to be compared to
     */
    public int compareTo(ScheduleTypeCell scheduleTypeCell) {
	// Orders by collation of the localized text, not by the numeric types. A cell without text
	// sorts first.
	CollatableString other = scheduleTypeCell.getCollatableString();
	if (collatableString == null)
	    return other == null ? 0 : -1;
	return collatableString.compareTo(other);
    } // end public int compareTo

    /**
     * @param other
     *            Object to be compared to
     */
    public int compareTo(Object other) {
	// Entry point for raw Comparable; any other type throws ClassCastException.
	return compareTo((ScheduleTypeCell) other);
    }
}
