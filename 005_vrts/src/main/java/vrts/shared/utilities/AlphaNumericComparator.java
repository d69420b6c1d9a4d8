/*
 * Gives a natural sort order by walking both strings with two indices, comparing digit runs by
 * their numeric value and other characters one at a time, ignoring case.
 */
package vrts.shared.utilities;

import java.util.Comparator;

/**
 * Orders objects by their text, case-insensitively, with runs of digits compared as numbers:
 * "host2" sorts before "host10". Nulls sort first.
 */
public class AlphaNumericComparator implements Comparator<Object> {

    /** The shared instance. */
    public static final AlphaNumericComparator INSTANCE = new AlphaNumericComparator();

    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        String a = o1.toString();
        String b = o2.toString();
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char ca = a.charAt(i);
            char cb = b.charAt(j);
            // A number is compared only when both sides are at a digit; a digit against a letter
            // falls into the character branch.
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                int si = i;
                int sj = j;
                while (i < a.length() && Character.isDigit(a.charAt(i))) {
                    i++;
                }
                while (j < b.length() && Character.isDigit(b.charAt(j))) {
                    j++;
                }
                String na = stripZeros(a.substring(si, i));
                String nb = stripZeros(b.substring(sj, j));
                // With leading zeros removed, a longer run is the larger number, so length decides
                // first and equal lengths compare digit by digit; "10" against "9" returns 1,
                // while "007" against "7" ties and the walk goes on. No parsing is done, so runs
                // of any length work.
                if (na.length() != nb.length()) {
                    return na.length() - nb.length();
                }
                int c = na.compareTo(nb);
                if (c != 0) {
                    return c;
                }
            } else {
                int c = Character.compare(Character.toLowerCase(ca), Character.toLowerCase(cb));
                if (c != 0) {
                    return c;
                }
                i++;
                j++;
            }
        }
        // The longer unread remainder sorts later, so "host" comes before "host1".
        int c = (a.length() - i) - (b.length() - j);
        if (c != 0) {
            return c;
        }
        // Final case-sensitive tie-break on the full text, so "a07" and "a7", or "A" and "a", do
        // not compare equal.
        return a.compareTo(b);
    }

    private static String stripZeros(String digits) {
        int k = 0;
        // Stops before the last character so an all-zero run such as "000" becomes "0" rather than
        // empty.
        while (k < digits.length() - 1 && digits.charAt(k) == '0') {
            k++;
        }
        return digits.substring(k);
    }
}
