package vrts.nbu.admin.icache;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AdjustTimeZone;
import vrts.shared.utilities.SharedUtil;

/**
 * Static helpers that build command paths and option strings for server commands. Each path getter
 * prefers the path that ServerRequestPool reports and falls back to a fixed default when that is
 * null. The ...ForBpcdExecCmd variants always return the fixed defaults. The getOption overloads
 * append a value to an option prefix, and the string forms substitute "*NULL*" for a missing value
 * and shell-escape it for the target platform. A shared date format and a synchronized version
 * flag are static state seen by all callers.
 */
public class AbstractCommandBuilder extends AbstractBuilder
{
    /**
     * Single shared instance: getTimeZoneFormat resets its time zone on each call and hands back
     * this same object.
     */
    private static SimpleDateFormat devQualFormat = 
        new SimpleDateFormat(vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants.ST_Date_Time_Format, 
                             Locale.getDefault());
    
    protected static String NBVM_HOME = "/usr/openv/";
    private static String NBVM_ADMINCMD_PATH = NBVM_HOME + "volmgr/bin/";
    private static String NB_BIN_PATH = "/usr/openv/cyvira/bin/";
    private static String NB_ADMINCMD_PATH = NB_BIN_PATH + "admincmd/";
    private static String NB_BIN_SUPPORT_PATH = NB_BIN_PATH +"support/";
    /**
     * Read and written only through the synchronized accessor pair below.
     */
    private static boolean isNBUVersion652OrHigher = false;
    
    public static final String DOTEXE = ".exe";
    

    public static String getNbBinPath()
    {
	String nbAdminCmdPath = ServerRequestPool.getNbBinPath();
	
	if (nbAdminCmdPath != null)
	{
	    return nbAdminCmdPath;
	}

	return NB_BIN_PATH;
    }

    public static String getNbAdminCmdPath()
    {
	String nbAdminCmdPath = ServerRequestPool.getNbAdminCmdPath();
	
	if (nbAdminCmdPath != null)
	{
	    return nbAdminCmdPath;
	}

	return NB_ADMINCMD_PATH;
    }  

    public static String getNbVmAdminCmdPath()
 
    {
	String nbVmAdminCmdPath = ServerRequestPool.getNbVmAdminCmdPath();
	
	if (nbVmAdminCmdPath != null)
	{
	    return nbVmAdminCmdPath;
	}

	return NBVM_ADMINCMD_PATH;
    }

    protected static String getNbVmHomePath()
    {
	String nbVmHomePath = ServerRequestPool.getNbVmBasePath();
	
	if (nbVmHomePath != null)
	{
	    return nbVmHomePath;
	}

	return NBVM_HOME;
    }
    
    /**
     * Returns the fixed default whatever the server pool reports.
     */
    protected static String getNbBinPathForBpcdExecCmd()
    {
	return NB_BIN_PATH;
    }

    protected static String getNbAdminCmdPathForBpcdExecCmd()
    {
	return NB_ADMINCMD_PATH;
    }

    protected static String getNbVmAdminCmdPathForBpcdExecCmd()
    {
	return NBVM_ADMINCMD_PATH;
    }


    public static String getBinSupportCmdPath()
    {
	String binSupportCmdPath = ServerRequestPool.getNbBinPath();
	
	if (binSupportCmdPath != null)
	{
	    // Assumes the server bin path ends with a separator. For example
	    // "/usr/openv/cyvira/bin/" gives "/usr/openv/cyvira/bin/support/".
	    binSupportCmdPath += "support" + ServerRequestPool.getFileSeparator();
	    return binSupportCmdPath;
	}

	return NB_BIN_SUPPORT_PATH;
    
    }  
    public static String getOption(String option , int val)
    {
	return option + val;
    }

    public static String getCopyCountOption(int val)
    {
	// A count of 1 is sent as 0 and any other count unchanged, e.g. 1 gives " -number_copies 0"
	// and 3 gives " -number_copies 3".
	return " -number_copies " + (val == 1 ? 0 : val);
    }

    public static String getOption(String option, boolean isShellSafe, String val, String defaultStr)
    {
	// A null default becomes the "*NULL*" marker, so a null value with no default yields the
	// option followed by "*NULL*", escaped when requested.
	if (defaultStr == null) defaultStr = "*NULL*";
	String tmp = val == null ? defaultStr : val;
   	// When isShellSafe is set, the value is escaped with "$`" named as the characters to protect,
   	// using the PC or non-PC rules.
   	return option + (isShellSafe ?  SharedUtil.getShellSafeString(tmp, "$`", isPC()) : tmp);
     }
    
    public static String getOption(String option , boolean val)
    {
	return option + (val?"1":"0");
    }
    
    public static String getListOption(String option, String delim, String[] val, String defaultStr)
    {
	StringBuffer opts = new StringBuffer();
	if (val == null || val.length == 0) 
	{
	    // An empty or null list produces only the escaped default.
	    opts.append(getOption("", true, null, defaultStr));
	}
	else
	{
	    for (int i = 0; i < val.length; i++) 
	    {
		// Each element is escaped and followed by the delimiter, e.g. {"a","b"} with "," gives
		// "a,b," before trimming.
		opts.append(getOption("", true, val[i], defaultStr)).append(delim);
	    }

	    // Only one character is removed at the last delimiter, so delim must be a single character
	    // for the trailing separator to go away entirely.
	    int lastComma = opts.lastIndexOf(delim);
	    opts.deleteCharAt(lastComma);
	}
	return option + opts.toString();
    }
    public static String getListOption(String option, String[] val, String defaultStr)
    {
	return getListOption(option, ",", val, defaultStr);
    }
    
    public static String getOption(String option, long val)
    {
	return option + val;
    }

    public static String getOption(String val)
    {
	return getOption("", true, val, null);
    }

    public static synchronized boolean isNBUVersion652OrHigher() 
    {
	return isNBUVersion652OrHigher;
    }

    public static synchronized void setNBUVersion652OrHigher(
				boolean isNBUVersion652OrHigher) {
				    AbstractCommandBuilder.isNBUVersion652OrHigher = isNBUVersion652OrHigher;
    }

    public static String getOption(String option, String val)
    {
	return getOption(option, true, val, null);
    }
    
    public static String getSnapshotMethodArgsOption(Properties val, int argCount) {

	StringBuffer opts = new StringBuffer();
	// No properties, or an argCount of zero, sends the "*NULL*" marker; argCount is used only for
	// this check.
	if (val == null || argCount == 0) 
	{
	    opts.append("*NULL*");
	}
	else
	{
	    Enumeration keys = val.propertyNames();

	    while(keys.hasMoreElements())
	    {
		String key = (String)keys.nextElement();
		String value = (String)val.getProperty(key);

		// only write non empty properties to the command line
		if ((value != null) && (value.length() > 0))
		{
		    // Builds comma-joined key=value pairs, e.g. {a=1, b=""} gives "a=1," and then "a=1"
		    // after trimming.
		    opts.append(key).append('=').append(value).append(',');
		}
	    }
	    
	    int lastComma = opts.lastIndexOf(",");
	    // If every value was empty nothing was appended, so there is no comma to remove and the
	    // argument is an empty string.
	    if (lastComma != -1) 
	    {
		opts.deleteCharAt(lastComma);
	    }
	}
	// The whole list is escaped as one string, without the explicit character set that getOption
	// passes.
	return " -snapshot_method_args " + SharedUtil.getShellSafeString(opts.toString(), isPC());
    }

    public static SimpleDateFormat getTimeZoneFormat()
    {
	// The shared format's zone is reset from AdjustTimeZone on every call, so the returned
	// instance reflects the zone at call time.
	devQualFormat.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
	return devQualFormat;
    }
}
