/*
 * Wraps a string so it sorts by the default locale's collator, ignoring case. The collation key is
 * built on first use and then cached. compareTo compares two wrapped strings by their cached keys,
 * and compares against any other object by its toString text. equals and hashCode go by the exact
 * text.
 */
package vrts.shared.utilities;

import java.text.CollationKey;
import java.text.Collator;

/**
 * A string that sorts by the user's locale, ignoring case, for table columns and lists.
 */
public class CollatableString implements Comparable<Object> {

    private static final Collator COLLATOR;

    static {
        COLLATOR = Collator.getInstance();
        // Secondary strength keeps accent differences but treats case variants as equal.
        COLLATOR.setStrength(Collator.SECONDARY);
    }

    private final String text;

    private CollationKey key;

    public CollatableString(String text) {
        // Null becomes empty text, so later comparisons and hashing never see null.
        this.text = text == null ? "" : text;
    }

    /** The locale collation key of the text. */
    public synchronized CollationKey getCollationKey() {
        if (key == null) {
            // Collator instances are not thread-safe, so every use of the shared one locks it.
            synchronized (COLLATOR) {
                key = COLLATOR.getCollationKey(text);
            }
        }
        return key;
    }

    public int compareTo(Object o) {
        if (o instanceof CollatableString) {
            return getCollationKey().compareTo(((CollatableString) o).getCollationKey());
        }
        if (o == null) {
            // A null argument sorts before this string.
            return 1;
        }
        synchronized (COLLATOR) {
            return COLLATOR.compare(text, o.toString());
        }
    }

    public boolean equals(Object o) {
        return o instanceof CollatableString && text.equals(((CollatableString) o).text);
    }

    public int hashCode() {
        return text.hashCode();
    }

    public String toString() {
        return text;
    }
}
