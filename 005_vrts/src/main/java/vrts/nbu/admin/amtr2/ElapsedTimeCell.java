/*
 * Holds an elapsed time in seconds for a table cell, shows it formatted, and sorts by the number
 * of seconds.
 */
package vrts.nbu.admin.amtr2;

import java.io.Serializable;
import java.text.ParseException;

import vrts.shared.utilities.ResourceTranslator;

public class ElapsedTimeCell implements Comparable<ElapsedTimeCell>, Serializable {
    /**
     * The serial version id
     */
    private static final long serialVersionUID = -8985901904992056947L;

    /**
     * A negative value displays as an empty string.
     */
    private int elapsedTimeValue = -1;

    public ElapsedTimeCell(int elapsedTime) {
        elapsedTimeValue = elapsedTime;
    }

    public void setValue(int elapsedTime) {
	elapsedTimeValue = elapsedTime;
    }

    public int getValue() {
        return elapsedTimeValue;
    }

    /**
     * If the text does not parse, seconds stays 0, so bad input shows a zero time rather than an
     * empty cell. The long result is cast to int.
     */
    public ElapsedTimeCell(String hourMinSec) {
	long seconds = 0;

	try {
	    seconds = ResourceTranslator.parseTimeToSeconds(hourMinSec.trim(), true);
	} catch (ClassCastException ce) {
	} catch (ParseException pe) {
	}

        elapsedTimeValue = (int) seconds;
    }

    @Override
    public String toString() {
        if (elapsedTimeValue >= 0) {
            return Utilities.formatElapsedTime(elapsedTimeValue);
        } else {
            return "";
        }
    }

    /**
     * Orders by seconds ascending, so negative values sort before any real time.
     */
    @Override
    public int compareTo(ElapsedTimeCell cell) {

        int otherValue = cell.getValue();

	if (elapsedTimeValue == otherValue) {
	    return 0;
	} else {
	    return elapsedTimeValue > otherValue ? 1 : -1;
	}
    }
}
