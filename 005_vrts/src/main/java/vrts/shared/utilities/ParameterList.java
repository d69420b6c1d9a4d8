package vrts.shared.utilities;

import java.io.IOException;
import java.util.Properties;

/**
 * Parameters given as "key=value" pairs separated by blanks (a value in double quotes may hold
 * blanks), as in command output lines such as "Type=0 ...".
 */
public class ParameterList extends Properties {

    private static final long serialVersionUID = 1L;

    public ParameterList() {
        super();
    }

    /** Parses the pairs of text; a field without '=' throws IOException. */
    public ParameterList(String text) throws IOException {
        super();
        if (text == null) {
            return;
        }
        int i = 0;
        int n = text.length();
        while (i < n) {
            while (i < n && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            if (i >= n) {
                break;
            }
            int eq = text.indexOf('=', i);
            int ws = i;
            while (ws < n && !Character.isWhitespace(text.charAt(ws))) {
                ws++;
            }
            if (eq < 0 || eq > ws) {
                throw new IOException("Expected key=value at: " + text.substring(i));
            }
            String key = text.substring(i, eq);
            i = eq + 1;
            StringBuilder value = new StringBuilder();
            if (i < n && text.charAt(i) == '"') {
                i++;
                while (i < n && text.charAt(i) != '"') {
                    value.append(text.charAt(i++));
                }
                i++;
            } else {
                while (i < n && !Character.isWhitespace(text.charAt(i))) {
                    value.append(text.charAt(i++));
                }
            }
            setProperty(key, value.toString());
        }
    }

    /** The value of key, or defaultValue if it is not set. */
    public String getParameter(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    /** The value of key as an int, or defaultValue if it is not set or not a number. */
    public int getIntParameter(String key, int defaultValue) {
        String v = getProperty(key);
        if (v == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
