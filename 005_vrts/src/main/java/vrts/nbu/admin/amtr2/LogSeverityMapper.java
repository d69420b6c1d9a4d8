package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

/**
 * Maps between the LOG_SEVERITY and a String representation of it.
 */
public class LogSeverityMapper
	implements ActivityMonitorConstants
{

	// Array of severity and corresponding string for display.
    private static String[][] LOG_SEVERITY_MAPPING =
    {
        // SEVERITY, STRING DISPLAY
        { (new Integer(1)).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-unknown") },
        { (new Integer(2)).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-debug") },
	{ (new Integer(4)).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-info") },
	{ (new Integer(8)).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-warning") },
	{ (new Integer(16)).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-error") },
	{ (new Integer(32)).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-critical") }
    };

 	// Severity value to display string.
    private Hashtable severityMap = new Hashtable();


    public LogSeverityMapper()
    {
		// Keys are parsed back to Integer, so lookups with a Long or String never match.
		// Severities are single bit values; a combination such as 6 is unlisted.
		for (int i = 0; i < LOG_SEVERITY_MAPPING.length; i++)
			severityMap.put(new Integer(LOG_SEVERITY_MAPPING[i][0]), LOG_SEVERITY_MAPPING[i][1] );
	}


	/**
	 * Get the String representation of the specified severity value.
	 * @param severity severity value, if the severity is not valid it will return Unknown
	 * @return display string
	 */
	public String getDisplayString(Integer severity)
	{
		// Unlisted severities fall back to the entry for 1, the unknown text. A null severity
		// throws from Hashtable.
		Object returnValue = severityMap.get(severity);
		if(returnValue == null)
            returnValue = severityMap.get(new Integer(1));

	    return (String) returnValue;
	}
}
