package vrts.shared.utilities;

import java.util.NoSuchElementException;

/**
 * Reads blank-separated fields from a line of command output one at a time; getRemainder()
 * returns the unread rest of the line (for a last field that may hold blanks).
 */
public class InputStringParser {

    private final String input;

    private int pos;

    public InputStringParser(String input) {
        this.input = input == null ? "" : input;
    }

    /** The next field; throws NoSuchElementException at the end of the line. */
    public String nextToken() {
        while (pos < input.length() && Character.isWhitespace(input.charAt(pos))) {
            pos++;
        }
        if (pos >= input.length()) {
            throw new NoSuchElementException();
        }
        int start = pos;
        while (pos < input.length() && !Character.isWhitespace(input.charAt(pos))) {
            pos++;
        }
        return input.substring(start, pos);
    }

    /** The unread rest of the line, starting after the separator of the last field read. */
    public String getRemainder() {
        int i = pos;
        if (i < input.length() && Character.isWhitespace(input.charAt(i))) {
            i++;
        }
        String rest = i < input.length() ? input.substring(i) : "";
        pos = input.length();
        return rest;
    }
}
