package vrts.shared.utilities.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Base of the data objects the consoles cache (policies, clients, storage units, ...): they can
 * be cloned and serialized. Also holds helpers for parsing command output lines and for updating
 * cached arrays.
 */
public abstract class BaseInfo implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /** The key that identifies the object among others of its kind; here its text. */
    public String getKey() {
        return toString();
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
     * The elements of from that are not equal to any element of remove, in their order. Either
     * array may be null.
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
                    if (o == null ? r == null : o.equals(r)) {
                        continue outer;
                    }
                }
            }
            result.addElement(o);
        }
        return result;
    }
}
