package vrts.nbu;

import java.text.MessageFormat;

import vrts.shared.NBUConstants;

/**
 * <p>
 * <code>NBUTimeUtil</code> provides utility methods for dealing with
 * difference forms of units of time. All methods are static.
 * </p>
 */

public class NBUTimeUtil implements NBUConstants,
        LocalizedConstants {
	
	// members
	public long seconds = 0;
	/**
	 * Each field holds what is left after the larger units the producing method splits out; fields
	 * above that method's largest unit stay 0.
	 */
	public long minutes = 0;
	public long hours = 0;
	public long days = 0;
	public long weeks = 0;
	public long months = 0;
	public long years = 0;
	
	static private NBUTimeUtil translatorObject = new NBUTimeUtil();
	
	/* the following are formats used to produce strings that represent
	 * seconds, minutes, hours, days, weeks, months and years in a standard
	 * and localizable way.  The value is passed to the format at both
	 * position 0 and position 1.
	 */
	public static final String SECOND_FORMAT = FMT_seconds;  
	public static final String MINUTE_FORMAT = FMT_minutes;  
	public static final String HOUR_FORMAT = FMT_hours;
	public static final String DAY_FORMAT = FMT_days;  
	public static final String WEEK_FORMAT = FMT_weeks;   
	public static final String MONTH_FORMAT = FMT_months; 
	public static final String YEAR_FORMAT = FMT_years;  
	
	/* the following are identifiers returned by secondsToString when
	 * formatNumber is false - this allows the caller to localize the output
	 */
	public static final String SECONDS = "seconds";
	public static final String MINUTES = "minutes";
	public static final String HOURS = "hours";
	public static final String DAYS = "days";
	public static final String WEEKS = "weeks";
	public static final String MONTHS = "months";
	public static final String YEARS = "years";

	/* private constructor */
    private NBUTimeUtil() {
		super();
	}
    
	/*********************************************************************\ 
		Calculate hours, days, or weeks
	/*********************************************************************/
	/**
	 * Takes a time in seconds and converts it to a localized string using
	 * the largest of weeks, days, hours, minutes or seconds that divides
	 * the time evenly.
	 * @param seconds scalar count of seconds
	 * @return a String.
	 */
	static public String secondsToHoursDaysOrWeeks(long seconds)    
	{      
		long timeValue;
		String formatString = null;
		// Largest unit is tested first, so 1209600 (whole weeks and whole days) gives 2 weeks.
		// Zero divides evenly by every unit and becomes 0 weeks.
		if (seconds % 604800L == 0) 
		{
			timeValue = seconds / 604800L;	    	
			formatString = WEEK_FORMAT;
		}
		else if (seconds % 86400L == 0) 
		{
			timeValue = seconds / 86400L;	  
			formatString = DAY_FORMAT;
		}
		else if (seconds % 3600L == 0) 
		{	                                 
			timeValue = seconds / 3600L;
			formatString = HOUR_FORMAT;
		}
		else if (seconds % 60L == 0) 
		{
			timeValue = seconds / 60L;
			formatString = MINUTE_FORMAT;
		}
		else 
		{	    
			timeValue = seconds;		
			formatString = SECOND_FORMAT;
		}
		// initialize formattedString
		String formattedString = "";
		// Every branch above sets formatString, so this always formats.
		if (formatString != null)
		{
			formattedString = formatTimeString(formatString, timeValue);
		}	 
		return formattedString;
	}
	
	/**
	 * Takes a time in seconds and converts it to a string of the form
	 * "localized integer string* {seconds|minutes|hours|days|weeks|months|
	 * years}" or if formatNumber is false "non-localized integer string*
	 * {seconds|minutes|hours|days|weeks|months|years}"
	 * @param seconds scalar count of seconds
	 * @param formatNumber whether to produce the localized form
	 * @return a String.
	 */
	static public String secondsToString(long seconds, boolean formatNumber)
	{ 
		long timeValue;
		String formatString = null;
		String nonFormatString = ""; 
		// Determine whether to express the time as weeks, days, etc., depending on the
		// value.
		NBUTimeUtil timeParts = secondsToWeeks(seconds);
		// Zero and any value with leftover seconds stay in seconds: 90 gives 90 seconds, not 1
		// minute 30.
		if ((seconds == 0) || (timeParts.seconds > 0))
		{
			timeValue = seconds;
			formatString = SECOND_FORMAT;
			nonFormatString = SECONDS;
		}
		else if (timeParts.minutes > 0)
		{
			// No leftover seconds, so whole minutes: 5400 splits as 1 hour 30 minutes and is shown
			// as 90 minutes.
			timeParts = secondsToMinutes(seconds);
			timeValue = timeParts.minutes;
			formatString = MINUTE_FORMAT;
			nonFormatString = MINUTES;
		}
		else if (timeParts.hours > 0)
		{
			// Whole hours: 90000 splits as 1 day 1 hour and is shown as 25 hours.
			timeParts = secondsToHours(seconds);
			timeValue = timeParts.hours;
			formatString = HOUR_FORMAT;
			nonFormatString = HOURS;
		}
		else 
		{
			//Figure out 'years', 'months', 'weeks', 'days'
			timeParts = secondsToYears(seconds);
			if (timeParts.days != 0 || timeParts.weeks != 0 ||
					timeParts.months != 0)
			{
				timeParts = secondsToMonths(seconds);
				if (timeParts.days != 0 || timeParts.weeks != 0)
				{
					timeParts = secondsToWeeks(seconds);
					if (timeParts.days > 0)
					{
						timeParts = secondsToDays(seconds);
						timeValue = timeParts.days;
						formatString = DAY_FORMAT;
						nonFormatString = DAYS;
					}
					else
					{
						timeValue = timeParts.weeks;
						formatString = WEEK_FORMAT;
						nonFormatString = WEEKS;
					}
				}
				else
				{
					timeValue = timeParts.months;
					formatString = MONTH_FORMAT;
					nonFormatString = MONTHS;
				}
			}
			else
			{
				timeValue = timeParts.years;
				formatString = YEAR_FORMAT;
				nonFormatString = YEARS;
			}
		}
		// initialize formattedString
		String returnString = "";
		// formatString is never null here. The unlocalized form is the plain number plus a
		// keyword, such as "90 seconds".
		if (formatNumber && formatString != null)
		{
			returnString = formatTimeString(formatString, timeValue);
		}
		else if (!formatNumber)
		{
			returnString = timeValue + " " + nonFormatString;
		}	 
		return returnString;
	}
	
	/*********************************************************************\ 
		Format a time given a timeValue and formatString
	/*********************************************************************/

	static private String formatTimeString(String formatString, long timeValue)
	{
		MessageFormat f = null;
		Object testObject[] = {new Long(timeValue), new Long(timeValue)};
		f = new MessageFormat(formatString);
		StringBuffer formattedBuffer = 
			f.format(testObject, new StringBuffer(), null);
		return formattedBuffer.toString();
	
	}

	/*********************************************************************\
		Convert a scalar seconds reference to full representation.
	\*********************************************************************/
	static public String secondsToFullString(long seconds)
	{
		// Zero parts are left out and the rest are joined with ", ": 90061 gives "1 days, 1 hours,
		// 1 minutes, 1 seconds". Unit words are fixed English plurals. Zero or negative input
		// gives an empty string.
		String returnValue = "";
		// NBUTimeUtil object to translate the output of secondsToYears
		NBUTimeUtil theInputTimeUtil = secondsToYears(seconds);
		if (theInputTimeUtil.years > 0)  
		{
			returnValue += theInputTimeUtil.years + " years";
		}
		if (theInputTimeUtil.months > 0)
		{
			if (returnValue.length() > 0)
			{
				returnValue += ", ";
			}
			returnValue += theInputTimeUtil.months + " months";
		}
		if (theInputTimeUtil.weeks > 0)
		{
			if (returnValue.length() > 0)
			{
				returnValue += ", ";
			}
			returnValue += theInputTimeUtil.weeks + " weeks";
		}
		if (theInputTimeUtil.days > 0)
		{
			if (returnValue.length() > 0)
			{
				returnValue += ", ";
			}
			returnValue += theInputTimeUtil.days + " days";
		}
		if (theInputTimeUtil.hours > 0)
		{
			if (returnValue.length() > 0)
			{
				returnValue += ", ";
			}
			returnValue += theInputTimeUtil.hours + " hours";
		}
		if (theInputTimeUtil.minutes > 0)
		{
			if (returnValue.length() > 0)
			{
				returnValue += ", ";
			}
			returnValue += theInputTimeUtil.minutes + " minutes";
		}
		if (theInputTimeUtil.seconds > 0)
		{
			if (returnValue.length() > 0)
			{
				returnValue += ", ";
			}
			returnValue += theInputTimeUtil.seconds + " seconds";
		}
		return returnValue;
	}
	
	/*********************************************************************\
		Convert a minutes value to an NBUTimeUtil object
	\*********************************************************************/
	static public NBUTimeUtil minutesToDays(long minutes)
	{
		// The part below a day is split by secondsToHours, so seconds is always 0: 1505 minutes
		// gives 1 day, 1 hour, 5 minutes. For negative input only days is set.
		NBUTimeUtil aRetValue = new NBUTimeUtil();
		// get the days out first
		aRetValue.days = minutes / 1440L;
		// use the seconds converter routine to return the hours
		long lminutes = (minutes % 1440L);    
		long secondsLeftOver = lminutes * 60L;
		if (secondsLeftOver > 0)
		{
			NBUTimeUtil lUtil = secondsToHours(secondsLeftOver);
			aRetValue.hours = lUtil.hours;
			aRetValue.minutes = lUtil.minutes;
			aRetValue.seconds = lUtil.seconds;
		}
		return aRetValue;
	}
	
	/*********************************************************************\
		Convert a scalar seconds reference to separate minutes:seconds
	\*********************************************************************/
	static public NBUTimeUtil secondsToMinutes(long seconds)
	{
		NBUTimeUtil aRetValue = new NBUTimeUtil();
		aRetValue.minutes = (seconds / 60L);
		// Java division truncates toward zero, so -90 gives -1 minute and -30 seconds.
		aRetValue.seconds = (seconds % 60L);
		return aRetValue;
	}

	/*********************************************************************\
		Convert a scalar seconds reference to separate hours:minutes:seconds
	\*********************************************************************/
	static public NBUTimeUtil secondsToHours(long seconds)
	{
		// Each splitter takes its own unit and hands the remainder to the next smaller one. A
		// remainder of 0 or less is skipped, so for negative input only the top unit is set.
		NBUTimeUtil aRetValue = new NBUTimeUtil();
		// get the hours out first
		aRetValue.hours = (seconds / 3600L);
		// now get the minutes
		long modulus = seconds % 3600L;
		// if we have minutes, set them
		if (modulus > 0)
		{
			// use secondsToMinutes to solve
			NBUTimeUtil lUtil = secondsToMinutes(modulus);
			aRetValue.minutes = lUtil.minutes;
			aRetValue.seconds = lUtil.seconds;
		}
		return aRetValue;
	}
	
	
	
	/*********************************************************************\
		Convert a scalar seconds reference to separate
		days:hours:minutes:seconds
	\*********************************************************************/
	static public NBUTimeUtil secondsToDays(long seconds)
	{
		NBUTimeUtil aRetValue = new NBUTimeUtil();
		// get the days out first
		aRetValue.days = (seconds / 86400L);
		// now get the hours
		long modulus = seconds % 86400L;
		// if we have hours, set them
		if (modulus > 0)
		{
			// use secondsToHours to solve
			NBUTimeUtil lUtil = secondsToHours(modulus);
			aRetValue.hours = lUtil.hours;
			aRetValue.minutes = lUtil.minutes;
			aRetValue.seconds = lUtil.seconds;
		}
		return aRetValue;
	}

	/*********************************************************************\
		Convert a scalar seconds reference to separate
		weeks:days:hours:minutes:seconds
	\*********************************************************************/
	static public NBUTimeUtil secondsToWeeks(long seconds)
	{
		NBUTimeUtil aRetValue = new NBUTimeUtil();
		// get the weeks out first
		aRetValue.weeks = (seconds / 604800L);
		// now get the days
		long modulus = seconds % 604800L;
		// if we have days, set them
		if (modulus > 0) 
		{
			// use secondsToDays to solve
			NBUTimeUtil lUtil = secondsToDays(modulus);
			aRetValue.days = lUtil.days;
			aRetValue.hours = lUtil.hours;
			aRetValue.minutes = lUtil.minutes;
			aRetValue.seconds = lUtil.seconds;    
			lUtil = null;
		}
		return aRetValue;
	}

	/*********************************************************************\
		Convert a scalar seconds reference to separate
		months:weeks:days:hours:minutes:seconds
	\*********************************************************************/
	static public NBUTimeUtil secondsToMonths(long seconds)
	{
		// A month is fixed at 31 days: 60 days gives 1 month, 4 weeks, 1 day.
		NBUTimeUtil aRetValue = new NBUTimeUtil();
		// get the months out first (a month counts as 31 days)
		aRetValue.months = (seconds / 2678400L);
		// now get the weeks
		long modulus = seconds % 2678400L;
		// if we have weeks, set them
		if (modulus > 0)
		{
			// use secondsToWeeks to solve
			NBUTimeUtil lUtil = secondsToWeeks(modulus);
			aRetValue.weeks = lUtil.weeks;
			aRetValue.days = lUtil.days;
			aRetValue.hours = lUtil.hours;
			aRetValue.minutes = lUtil.minutes;
			aRetValue.seconds = lUtil.seconds;
			lUtil = null;
		}
		return aRetValue;
	}

	/*********************************************************************\
		Convert a scalar seconds reference to separate
		years:months:weeks:days:hours:minutes:seconds
	\*********************************************************************/
	static public NBUTimeUtil secondsToYears(long seconds)
	{
		// A year is fixed at 365 days: 400 days gives 1 year, 1 month, 4 days.
		NBUTimeUtil aRetValue = new NBUTimeUtil();
		// get the years out first (a year counts as 365 days)
		aRetValue.years = (seconds / 31536000L);
		// now get the months
		long modulus =  seconds % 31536000L;
		// if we have months, set them
		if (modulus > 0)
		{
			// use secondsToMonths to solve
			NBUTimeUtil lUtil = secondsToMonths(modulus);
			aRetValue.months = lUtil.months;
			aRetValue.weeks = lUtil.weeks;
			aRetValue.days = lUtil.days;
			aRetValue.hours = lUtil.hours;
			aRetValue.minutes = lUtil.minutes;
			aRetValue.seconds = lUtil.seconds;
			lUtil = null;
		}
		return aRetValue;
	}


	/*********************************************************************\
		Convert a minutes reference
	\*********************************************************************/
	static public long minutesToSeconds(long minutes)
	{
		return minutes * 60L;
	}

	/*********************************************************************\
		Convert a hours reference
	\*********************************************************************/
	static public long hoursToSeconds(long hours)
	{
		return hours * 60L * 60L;
	}

	/*********************************************************************\
		Convert a days reference
	\*********************************************************************/
	static public long daysToSeconds(long days)
	{
		return days * 86400L;
	}

	/*********************************************************************\
		Convert a weeks reference
	\*********************************************************************/
	static public long weeksToSeconds(long weeks)
	{
		return weeks * 604800L;
	}

	/*********************************************************************\
		Convert a months reference
	\*********************************************************************/
	static public long monthsToSeconds(long months)
	{
		// Uses the same 31-day month as secondsToMonths, so the two convert back and forth
		// exactly.
		return months * 2678400L;
	}

	/*********************************************************************\
		Convert a years reference
	\*********************************************************************/
	static public long yearsToSeconds(long years)
	{
		// Uses the same 365-day year as secondsToYears, so the two convert back and forth exactly.
		return years * 31536000L;
	}
}
