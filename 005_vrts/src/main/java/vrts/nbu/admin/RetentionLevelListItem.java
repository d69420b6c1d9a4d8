package vrts.nbu.admin;

import java.text.MessageFormat;
import java.util.StringTokenizer;

import vrts.nbu.NBUTimeUtil;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This class represents an item in a list of retention level items.
 *
 * It maintains all the componentes of a particular retention level item.  The components are
 * the retention level (index), the value in seconds of the retention level 
 * the period for the retention level, the units of the retention level and the string
 * representation of the retention level
 */
public class RetentionLevelListItem implements NBUConstants, LocalizedConstants
{
	// format strings for the display of a period, indexed by units
	static String unitFormats[] = new String[ 8];

	// the retention level
	public int    retLevel;

	// the value of this retention level in seconds
	public long   seconds;

	// the retention period
	public int    period;

	// the units of the period
	public int    units;

	// the string representation of the retention level
	public String retLevelString;

	//The String representation of the retention level index
	public String retLevelNumberString;

	static {
		// Slots are indexed by the units code from the command output. Slot 0 stays null, so units
		// 0 has no format.
		try {
			for (int i = 0; i < unitFormats.length; i++) {
				unitFormats[ i] = null;
			}
			unitFormats[ 5] = NBUTimeUtil.SECOND_FORMAT;
			unitFormats[ 6] = NBUTimeUtil.MINUTE_FORMAT;
			unitFormats[ 7] = NBUTimeUtil.HOUR_FORMAT;
			unitFormats[ 1] = NBUTimeUtil.DAY_FORMAT;
			unitFormats[ 2] = NBUTimeUtil.WEEK_FORMAT;
			unitFormats[ 3] = NBUTimeUtil.MONTH_FORMAT;
			unitFormats[ 4] = NBUTimeUtil.YEAR_FORMAT;
		}
		catch ( ArrayIndexOutOfBoundsException e) {
			System.out.println( RetentionLevelListItem.class.getName() +
					"-> static initializer: error initializing unitFormats " + 
					"array: " + e);
		}
	}
	

	/**
	 * Used by copyOf; the values are stored as given and the strings are not recomputed.
	 */
	protected RetentionLevelListItem(int level, long lseconds, int per, 
									 int units, String string_rep,
									 String rl_num_string) {
		this.retLevel = level;
		this.seconds = lseconds;
		this.period = per;
		this.units = units;
		this.retLevelString = string_rep;
		this.retLevelNumberString = rl_num_string;
	}

	/**
	 * Creates a retention level item from a line of the bpretlevel command output.
	 * The line holds, separated by white space:
	 * the retention level, its value in seconds, the period and the units of the period.
	 * 
	 * The string represenation of this retention level item would be:
	 * period + string representation of the units i.e. 2 Weeks
	 */
	public RetentionLevelListItem(String rlString) {
		StringTokenizer tokens;

		tokens = new StringTokenizer(rlString);
		// Tokens are whitespace separated and read in this order: level, seconds, period, units.
		// Extra tokens are ignored. A missing token throws NoSuchElementException and a bad number
		// throws NumberFormatException.
		this.retLevel = Integer.parseInt(tokens.nextToken());
		// Kept as the command reports it; sorting uses this value, not convertToSeconds.
		this.seconds  = Long.parseLong(tokens.nextToken());
		this.period = Integer.parseInt(tokens.nextToken());
		this.units = Integer.parseInt(tokens.nextToken());

		// generate the display string for this retentionLevel...
		this.retLevelString = toString(this.units, this.period);
		
		// get the number of the retentionLevel
		this.retLevelNumberString = SharedUtil.format( FMT_Retention_Level, new Integer(retLevel));
	}

	/**
	 * Generate and return a string representation of this Retention Level based on the
	 * units and period of this retention level.
	 * Negative units mean infinity.
	 * If the period is 0, then the string to report is expires immediately.
	 * If the units value is too large or has no format, the return string is empty.
	 * 
	 * For other cases, create and return the string corresponding to the 
	 * passed values  
	 * 
	 * @param units The units value for this retention level
	 * @param period The period for this retetion level based on the units
	 * @return The String corresponding to the supplied parameters
	 */
	public String toString(int units, int period) {

		String temp_str = "";

		// Units of 8 or more give an empty string even when the period is 0. Negative units are
		// checked before the period.
		if (units < unitFormats.length) {
			
			if (units < 0) {
				temp_str = ST_infinity;
			} else if (period != 0) {
				String str_format = unitFormats[ units];
				// A slot with no format, such as units 0, yields the empty string.
				if (str_format != null) {
						
					// The period is passed twice so a pattern may refer to it as argument 0 or 1.
					// Example: units 2 with period 2 formats WEEK_FORMAT with 2.
					Long[] formatArgs = { new Long(period), new Long(period)};
					StringBuffer tmpBuffer = new StringBuffer();
					MessageFormat fmt = new MessageFormat(str_format);
					fmt.format(formatArgs, tmpBuffer, null);
					temp_str = tmpBuffer.toString();
				}
			} else {
				temp_str = ST_expires_immediately;
			}
		}

		return( temp_str);
	}

	/**
	 * Returns the display string of this retention level
	 */
	public String toString() {
		return retLevelString;
	}
    
	/**
	 * Populate and return a RetentionLevelListItem object
	 * 
	 * @return the object populated with the correct info
	 */
	public RetentionLevelListItem copyOf()
	{ 
		// create a new copy to return
		return new RetentionLevelListItem(retLevel, seconds, period, units, retLevelString, retLevelNumberString);
	}

	/**
	 * Convert the units value to seconds for the period and units passed in
	 * @param units The units to use to figure out seconds
	 * @param period How many units
	 * @return long The seconds corresponding to the parameters
	 */
	public long convertToSeconds( int units, int period) {

		long seconds = -1;
		
		// Only -1 maps to 0x7fffffff (2147483647). Other negative units reach the default case and
		// return -1, as do units of 8 or more.
		if (units == -1) {
			seconds = 0x7fffffff;
		} else {

			if (units < unitFormats.length) {
	
				switch (units) { 
					case 5: // seconds
						seconds = period;
						break;
						
					case 6: // minutes
						seconds = period * 60;
						break;
	
					case 7: // hours
						seconds = period * 60 * 60;
						break;
	
					case 1: // days
						seconds = period * 60 * 60 * 24 ;
						break;
	
					// Example: period 2 gives 2 * 604800 = 1209600 seconds.
					case 2: // weeks
						seconds = period * 60 * 60 * 24 * 7;
						break;
	
					// A month counts as 31 days, so period 1 gives 2678400 seconds.
					case 3: // months
						seconds = period * 60 * 60 * 24 * 31;
						break;
	
					// A year counts as 365 days, so period 1 gives 31536000 seconds.
					case 4: // years
						seconds = period * 60 * 60 * 24 * 365;
						break;
	
					default:
						seconds = -1;
						break;
				}
			}
		}
		return seconds;
	}

	/**
	 * Convert the internal units in the retention level item to seconds
	 * @return long The seconds corresponding to the units and period for this retention level
	 */
	public long convertToSeconds() {
		// Recomputed from units and period, so it can differ from the seconds field parsed from
		// the command output.
		return convertToSeconds(units, period);
	}
}
