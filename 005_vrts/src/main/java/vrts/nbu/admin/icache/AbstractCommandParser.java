/*
 * Static helpers that turn command output text into Java values. Tokenizers split lines on
 * whitespace, optionally keeping the rest of a line as one field. Converters map output markers to
 * empty or null values: "*NULL*" to null, "-" and "-1" to empty strings, '~' to spaces, and Unix
 * seconds to a locale-formatted date. A shared date format has its time zone reset on each
 * getTimeZoneFormat call.
 */
package vrts.nbu.admin.icache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.utilities.AdjustTimeZone;
import vrts.shared.utilities.BooleanFormatException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

public abstract class AbstractCommandParser implements FrameworkConstants
{
    private static SimpleDateFormat devQualFormat = 
        new SimpleDateFormat(vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants.ST_Date_Time_Format, 
                             Locale.getDefault());

    public final static int DEFAULT_DEBUG_LEVEL = 2;

    protected static String nullToNull(String str)
    {
	// Requires a non-null argument, and only the exact "*NULL*" marker becomes null.
	if (str.equals("*NULL*")) return null;
	else return str;
    }

    protected static boolean parseBoolean(String s)
    {
	boolean val = false;

	// Only "0" and "1" are accepted, and anything else, including null, throws
	// BooleanFormatException.
	if ("0".equals(s))
	    val = false;
	else if ("1".equals(s))
	    val = true;
	else
	    throw new BooleanFormatException(s);
	return val;
    }

    protected static void debugPrint(String str) 
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, str);
    }

    protected static void errorPrint(String msg) 
    {
        Debug.println(4, msg, true);
    }
  
    protected static String[] parseStringIntoTokens(String line)
    {
	// return null for blank/empty strings
	if (SharedUtil.isBlank(line))
	{
	    return null;
	}

	StringTokenizer stok = new StringTokenizer(line);
	// Sized from countTokens, so the array has exactly one slot per whitespace-separated token.
	String[] tokens = new String[stok.countTokens()];
	int i = 0;
	while (stok.hasMoreElements())
	{
	    tokens[i] = stok.nextToken();
	    i++;
	}
	return tokens;
    }


    protected static String[] parseStringIntoTokens(String line, int whitespace_field) 
    {
	Vector temp = new Vector(10);
	StringTokenizer stok = new StringTokenizer(line);
	int field = 1;
	// Any tokenizer exception ends parsing quietly, keeping the tokens collected so far.
	try
	{
	    while (stok.hasMoreElements()) 
	    {
		// Once the field count reaches whitespace_field the delimiter becomes newline, so the rest
		// of the line is trimmed into one token; e.g. "a b c d" with field 2 gives {"a", "b c d"}.
		if (field == whitespace_field) 
		{
		    String last = stok.nextToken("\n");
		    temp.addElement(last.trim());
		} 
		else 
		{
		    temp.addElement(stok.nextToken());
		}
		field++;
	    }
	}
	catch (Exception e)
        {
        }

	String[] tokens = new String[temp.size()];
	temp.copyInto(tokens);
	return tokens;
    }

    protected static String dashToEmptyString(String str)
    {
	if (str == null) return str;
	return str.equals("-") ? "" : str;
    }

    public static SimpleDateFormat getTimeZoneFormat()
    {
	devQualFormat.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
	return devQualFormat;
    }
    
    public static String parseString(String s)
    {
	// A dash becomes empty first and tildes then become spaces, while a blank or null result comes
	// back as an empty string.
	return stripTilde(dashToEmptyString(s));
    }

    public static int parseInt(String s, int defaultValue)
    {
	// Blank or non-numeric input gives defaultValue, e.g. parseInt("x", -1) returns -1.
	if (SharedUtil.isBlank(s))
	{
	    return defaultValue;
	}
	try
	{    
	    return Integer.parseInt(s);
	}
	catch (NumberFormatException e)
	{
	    return defaultValue; 
	}
    }
    
    public static String stripTilde(String s)
    {
	if (SharedUtil.isBlank(s))
	{
	    return "";
	}
	return s.replace('~', ' ');   
    }

  protected static String parseDate(String s)
    {
	if (SharedUtil.isBlank(s))
	{
	    return "";
	}

	try
	{
	    // Input is in seconds and is scaled to milliseconds, and zero means no date, so it yields
	    // an empty string.
	    long unix_date = Long.parseLong(s) * (long)1000;

	    if (unix_date == 0)
	    {
		return "";
	    }

	    Date date = new Date(unix_date);

	    // Format the date/time according to the native locale
	    String fmtStr = ResourceTranslator.formatDateTime(date);

	    return fmtStr;
	}
	catch (NumberFormatException e)
	{	
	    debugPrint("parseDate("+s+"): ERROR - unable to extract " +
		       "date/time from unix cleaning date.");
	    return "";
	}
    }
    
    protected static String negativeOneToEmptyString(String str)
    {
	// Only the exact text "-1" becomes empty, and the argument must be non-null.
	return str.equals("-1") ? "" : str;
    }

    protected static String negativeOneToEmptyString(int num)
    {
	return num == -1 ? "" : Integer.toString(num);
    }
    
    protected static String[] tokenize(String line)
    {
	// Passing -1 never matches a field number, so this splits on whitespace alone and returns an
	// empty array, not null, for an all-whitespace line.
	return parseStringIntoTokens(line, -1);
    }

    /**
     * Public form of the same whitespace split as parseStringIntoTokens(String), returning null
     * for blank input.
     */
    public static String[] getTokenize(String line)
    {
  // return null for blank/empty strings
  if (SharedUtil.isBlank(line))
	{
  return null;
	}

  StringTokenizer stok = new StringTokenizer(line);
  String[] tokens = new String[stok.countTokens()];
  int i = 0;
  while (stok.hasMoreElements())
	{
    tokens[i] = stok.nextToken();
    i++;
	}
  return tokens;
    }
}
