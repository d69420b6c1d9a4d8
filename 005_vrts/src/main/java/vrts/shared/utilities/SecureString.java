package vrts.shared.utilities;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A secret (password, passphrase) kept as characters so that it can be wiped with clear(). It is
 * a CharSequence, so new StringBuilder(secret) gives its text; toString() never shows it.
 */
public class SecureString implements CharSequence, Serializable {

    private static final long serialVersionUID = 1L;

    private char[] chars;

    /** Keeps a copy of value. */
    public SecureString(char[] value) {
        this.chars = value == null ? new char[0] : value.clone();
    }

    public SecureString(String value) {
        this.chars = value == null ? new char[0] : value.toCharArray();
    }

    /** A copy without leading and trailing blanks (characters up to ' '). */
    public SecureString trim() {
        int b = 0;
        int e = chars.length;
        while (b < e && chars[b] <= ' ') {
            b++;
        }
        while (e > b && chars[e - 1] <= ' ') {
            e--;
        }
        char[] part = Arrays.copyOfRange(chars, b, e);
        SecureString t = new SecureString(part);
        Arrays.fill(part, '\0');
        return t;
    }

    public int length() {
        return chars.length;
    }

    public char charAt(int index) {
        return chars[index];
    }

    public CharSequence subSequence(int start, int end) {
        char[] part = Arrays.copyOfRange(chars, start, end);
        SecureString t = new SecureString(part);
        Arrays.fill(part, '\0');
        return t;
    }

    public boolean isEmpty() {
        return chars.length == 0;
    }

    /** Overwrites the characters and empties the secret. */
    public void clear() {
        Arrays.fill(chars, '\0');
        chars = new char[0];
    }

    public boolean equals(Object o) {
        return o instanceof SecureString && Arrays.equals(chars, ((SecureString) o).chars);
    }

    public int hashCode() {
        return Arrays.hashCode(chars);
    }

    /** Never shows the secret. */
    public String toString() {
        return "********";
    }
}
