package vrts.shared.utilities.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Base of the data objects the consoles cache (policies, clients, storage units, ...): they can
 * be cloned and serialized. Also holds helpers for parsing command output lines and for updating
 * cached arrays.
 */
public abstract class BaseInfo implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /** Debug level of the data objects' messages. */
    private static final int DEBUG_LEVEL = 2048;

    /** Text that heads this object's debug messages; subclasses set it. */
    protected String debugHeader_ = "";

    /** The key that identifies the object among others of its kind; here its text. */
    public String getKey() {
        return toString();
    }

    /**
     * Whether info stands for the same entry as this object; diffArray compares through it. Data
     * objects that match by their own fields override it; by default it is equals(Object).
     */
    public boolean equals(BaseInfo info) {
        return equals((Object) info);
    }

    /** Prints s, headed by debugHeader_, at the data objects' debug level. */
    public void debugPrint(String s) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + s, true);
    }

    /** Prints s, headed by debugHeader_, as an error (always printed). */
    public void errorPrint(String s) {
        Debug.println(-1, debugHeader_ + s, true);
    }

    /** The server's null marker "*NULL*" (and null) become null; other text is returned as is. */
    public static String nullToNull(String s) {
        return (s == null || s.equals("*NULL*")) ? null : s;
    }

    /** The server's empty marker "-" and null become ""; other text is returned as is. */
    public static String dashToEmptyString(String s) {
        return (s == null || s.equals("-")) ? "" : s;
    }

    /** Turns the '~' that the server writes for blanks back into blanks. */
    protected static String stripTilde(String s) {
        return s == null ? null : s.replace('~', ' ');
    }

    /** Unix time in seconds as the locale's date and time text; blank, zero or bad text gives "". */
    protected static String parseDate(String seconds) {
        if (seconds == null || seconds.trim().length() == 0) {
            return "";
        }
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            return millis == 0 ? "" : ResourceTranslator.formatDateTime(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A shallow copy of this object. */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Splits a line at blanks and tabs. A token in double quotes may hold blanks; the quotes are
     * removed. A null line gives an empty array.
     */
    public static String[] tokenize(String line) {
        return tokenize(line, -1);
    }

    /**
     * Splits a line like tokenize(String). With count above 0 the result has exactly count
     * tokens: the last holds the rest of the line, and missing tokens are "".
     */
    public static String[] tokenize(String line, int count) {
        if (line == null) {
            return new String[0];
        }
        List<String> tokens = new ArrayList<String>();
        int i = 0;
        int n = line.length();
        while (i < n) {
            while (i < n && Character.isWhitespace(line.charAt(i))) {
                i++;
            }
            if (i >= n) {
                break;
            }
            if (count > 0 && tokens.size() == count - 1) {
                String rest = line.substring(i).trim();
                if (rest.length() >= 2 && rest.charAt(0) == '"' && rest.charAt(rest.length() - 1) == '"') {
                    rest = rest.substring(1, rest.length() - 1);
                }
                tokens.add(rest);
                i = n;
                break;
            }
            StringBuilder sb = new StringBuilder();
            if (line.charAt(i) == '"') {
                i++;
                while (i < n && line.charAt(i) != '"') {
                    sb.append(line.charAt(i++));
                }
                i++;
            } else {
                while (i < n && !Character.isWhitespace(line.charAt(i))) {
                    sb.append(line.charAt(i++));
                }
            }
            tokens.add(sb.toString());
        }
        if (count > 0) {
            while (tokens.size() < count) {
                tokens.add("");
            }
        }
        return tokens.toArray(new String[tokens.size()]);
    }

    /**
     * The elements of from that are not equal to any element of remove, in their order; data
     * objects are compared by equals(BaseInfo). Either array may be null.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Vector diffArray(Object[] remove, Object[] from) {
        Vector result = new Vector();
        if (from == null) {
            return result;
        }
        outer:
        for (Object o : from) {
            if (remove != null) {
                for (Object r : remove) {
                    if (o == null ? r == null : (o instanceof BaseInfo && r instanceof BaseInfo
                            ? ((BaseInfo) o).equals((BaseInfo) r) : o.equals(r))) {
                        continue outer;
                    }
                }
            }
            result.addElement(o);
        }
        return result;
    }
}
