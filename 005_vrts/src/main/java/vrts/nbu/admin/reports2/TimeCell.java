package vrts.nbu.admin.reports2;

import vrts.common.utilities.HourFormat;

/**
 * the TimeCell Class allows a time (long seconds or a precision of 1.0)
 * value to be entered in a table with a specific fomat
 */
public class TimeCell implements Comparable {
    private long         seconds;  // value used for rendering
    
    protected static HourFormat hourFormat = 
	HourFormat.getHourInstance();

    public TimeCell(long elapsedTime) {
        seconds = elapsedTime;
    }

    public String toString () {
	// A negative value renders as an empty string, yet it still sorts below zero in compareTo.
	if (seconds >= 0) {
	    return hourFormat.formatMultiDayTime(seconds);
	}
	else {
	    return "";
	}
    }

    public int compareTo(Object cell)
    {
        if (cell instanceof TimeCell)
	{
	    long otherValue = ((TimeCell) cell).seconds;
	    
	    if (seconds == otherValue)
		return 0;
	    
	    // Compares the values directly instead of subtracting, because casting the long difference
	    // to int could overflow and flip the sign.
	    return (seconds > otherValue) ? 1 : -1;
	}
	else
	    throw new ClassCastException
		("Cell object not TimeCell");
    }
}
