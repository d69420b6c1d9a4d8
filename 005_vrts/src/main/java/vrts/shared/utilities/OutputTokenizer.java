package vrts.shared.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a line of command output into blank-separated tokens; a token in double quotes may hold
 * blanks (the quotes are removed).
 */
public class OutputTokenizer {

    private final List<String> tokens = new ArrayList<String>();

    private int next;

    public OutputTokenizer(String line) {
        String[] t = vrts.shared.utilities.framework.BaseInfo.tokenize(line);
        for (String s : t) {
            tokens.add(s);
        }
    }

    public boolean hasMoreTokens() {
        return next < tokens.size();
    }

    /** The next token; throws java.util.NoSuchElementException when there is none. */
    public String nextToken() {
        if (next >= tokens.size()) {
            throw new java.util.NoSuchElementException();
        }
        return tokens.get(next++);
    }
}
