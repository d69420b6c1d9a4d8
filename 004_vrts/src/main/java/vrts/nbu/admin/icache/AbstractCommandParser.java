package vrts.nbu.admin.icache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.AdjustTimeZone;
import vrts.shared.utilities.BooleanFormatException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * An abstract class to extend for parsing command output from utilities like
 * vmoprcmd.
 */
public abstract class AbstractCommandParser
		implements FrameworkConstants {

	/**
	 * Shared by every caller of getTimeZoneFormat, which resets its time zone on each call.
	 */
	private static SimpleDateFormat devQualFormat = new SimpleDateFormat(
			vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants.ST_Date_Time_Format,
			Locale.getDefault());

	public static final int DEFAULT_DEBUG_LEVEL = 2;

	/**
	 * str must not be null. "*NULL*" is the marker AbstractCommandBuilder writes for a null value.
	 */
	protected static String nullToNull(String str) {
		if (str.equals("*NULL*")) {
			return null;
		} else {
			return str;
		}
	}

	/*------------------------------------------------------------------------
	** This utility method converts a String with a single ASCII '1' or '0'
	** to a boolean. It generates a BooleanFormatException if the String
	** does not match exactly one of these.
	**------------------------------------------------------------------------
	*/
	protected static boolean parseBoolean(String s) {
		boolean val;
		// Only exact "0" or "1" are accepted. " 1", "true" or null throw BooleanFormatException.
		if ("0".equals(s)) {
			val = false;
		} else if ("1".equals(s)) {
			val = true;
		} else {
			throw new BooleanFormatException(s);
		}
		return val;
	}

	/*---------------------------------------------------------------------
	** Puts output from a parsing attempt into an easy-to-see format so
	** that it doesn't mess up the other debugging output.
	**---------------------------------------------------------------------
	*/
	protected static void debugPrint(String str) {
		Debug.println(DEFAULT_DEBUG_LEVEL, str);
	}

	// -----------------------------------------------------
	// Always print fatal error messages
	// -----------------------------------------------------
	protected static void errorPrint(String msg) {
		Debug.println(4, msg, true); // force output
	}

	/**
	 * Takes a String containing a list of whitespace separated tokens and
	 * generates an array of String items.
	 */
	protected static String[] parseStringIntoTokens(String line) {
		// Blank input returns null, not an empty array, so callers must check for null.
		if (SharedUtil.isBlank(line)) {
			return null;
		}
		StringTokenizer stok = new StringTokenizer(line);
		String[] tokens = new String[stok.countTokens()];
		int i = 0;
		while (stok.hasMoreElements()) {
			tokens[i] = stok.nextToken();
			++i;
		}
		return tokens;
	}

	/**
	 * This method parses a String containing space separated values into an
	 * array of objects. If the whitespace_field argument is greater than zero,
	 * then the corresponding token will be assumed to contain a value that
	 * could have embedded spaces. As a result, this value will NOT be parsed
	 * into a separate token. Therefore, the whitespace_field'th token of the
	 * String will be taken as-is, with all whitespace kept intact (even though
	 * leading/trailing whitespace will be trimmed off).
	 * 
	 * The reason for introducing the whitespace_field argument is the standard
	 * output from the bptm command (both bptm -statu and bptm -drive_query).
	 * This output contains one field that can have embedded spaces and is
	 * otherwise extraordinarily difficult to parse.
	 */
	protected static String[] parseStringIntoTokens(String line,
			int whitespace_field) {
		Vector<String> temp = new Vector<String>(10);

		StringTokenizer stok = new StringTokenizer(line);

		// Fields are numbered from 1, so a whitespace_field of 0 or less never matches and every
		// token is split.
		int field = 1;
		try {
			while (stok.hasMoreElements()) {
				if (field == whitespace_field) {
					// Switching the delimiter to newline takes the rest of the line as one token.
					// Example: "a b c d e" with whitespace_field 3 gives {"a","b","c d e"}.
					String last = stok.nextToken("\n");
					temp.addElement(last.trim());
				} else {
					temp.addElement(stok.nextToken());
				}
				++field;
			}
		} catch (Exception e) {
		}

		String[] tokens = new String[temp.size()];
		temp.copyInto(tokens);
		return tokens;
	}

	// The command line utility vmoprcmd uses "-" to represent
	// NULL strings. We need to convert them to empty strings
	// only for the columns for a robot, such as:
	// Ready Scsi Manufacturer ProductID SerialNum Vendor
	protected static String dashToEmptyString(String str) {
		// Null passes through unchanged, while "-" becomes "".
		if (str == null)
			return str;
		return (str.equals("-")) ? "" : str;
	}

	public static SimpleDateFormat getTimeZoneFormat() {
		devQualFormat.setTimeZone(
				AdjustTimeZone.getInstance()
						.getTimeZone());
		return devQualFormat;
	}

	/**
	 * This is a utility method which may be used to parse a String object into
	 * an object. We should simply make sure that whenever we shell unsafe-ify
	 * an argument, we parse it using this method.
	 */
	public static String parseString(String s) {
		// The dash is handled before the tilde, so "-" ends as "" and "x~y" as "x y".
		return stripTilde(dashToEmptyString(s));
	}

	/**
	 * This is a utility method which may be used to parse a String object into
	 * an Integer. If s is blank or parsing fails it will return defaultValue.
	 *
	 * @param s
	 *                     The string to convert
	 * @param defaultValue
	 *                     The value to return if parsing fails
	 */
	public static int parseInt(String s, int defaultValue) {
		// Blank or non-numeric input returns the default: parseInt("12x", -1) gives -1.
		if (SharedUtil.isBlank(s))
			return defaultValue;

		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * some tag value received from heart-base have tilde(~) as separator. the
	 * value is expected to be with space. so, all tilde is replaced by space.
	 */
	public static String stripTilde(String s) {
		if (SharedUtil.isBlank(s))
			return "";

		return s.replace('~', ' ');
	}

	/**
	 * Parse a unix time in seconds into a formatted date/time string
	 */
	protected static String parseDate(String s) {
		String fmtStr;
		if (SharedUtil.isBlank(s))
			return "";

		try {
			// Seconds become milliseconds, e.g. "60" becomes 60000. Zero returns "" rather than
			// the epoch date.
			long unix_date = Long.parseLong(s);
			unix_date *= 1000; // in milliseconds
			if (unix_date == 0) {
				return "";
			}
			Date date = new Date(unix_date);
			fmtStr = ResourceTranslator.formatDateTime(date);
		} catch (NumberFormatException e) {
			debugPrint("parseDate(" + s + "): ERROR - unable to extract " +
					"date/time from unix cleaning date.");
			return "";
		}
		return fmtStr;
	}

	protected static String negativeOneToEmptyString(String str) {
		// str must not be null. Only the exact text "-1" is blanked.
		return (str.equals("-1")) ? "" : str;
	}

	protected static String negativeOneToEmptyString(int num) {
		return (num == -1) ? "" : Integer.toString(num);
	}

	protected static String[] tokenize(String line) {
		// -1 disables the whitespace field, so every token is split on whitespace.
		return parseStringIntoTokens(line, -1);
	}

	public static String[] getTokenize(String line) {
		// Same as parseStringIntoTokens(String): blank input gives null.
		if (SharedUtil.isBlank(line)) {
			return null;
		}

		StringTokenizer stok = new StringTokenizer(line);
		String[] tokens = new String[stok.countTokens()];
		int i = 0;

		while (stok.hasMoreElements()) {
			tokens[i] = stok.nextToken();
			i++;
		}

		return tokens;
	}
}
