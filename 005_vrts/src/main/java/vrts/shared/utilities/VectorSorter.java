package vrts.shared.utilities;

import java.util.Vector;

/**
 * Inserts elements into vectors kept in sorted order, comparing by text (optionally ignoring
 * case), by collation key (SortKey) or by Comparable. With noDuplicates, an element that compares
 * equal to one already present is not added.
 */
public class VectorSorter {

    public VectorSorter() {
    }

    /** Adds o in case-sensitive text order, allowing duplicates. */
    @SuppressWarnings({ "rawtypes" })
    public static int addSortedElement(Vector v, Object o) {
        return addSortedElement(v, o, false, false);
    }

    /** Adds o in text order, allowing duplicates. */
    @SuppressWarnings({ "rawtypes" })
    public static int addSortedElement(Vector v, Object o, boolean ignoreCase) {
        return addSortedElement(v, o, ignoreCase, false);
    }

    /**
     * Adds o at its place in text order (toString). Returns the index, or -1 if it was not added
     * because an equal element is present and noDuplicates is set.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static int addSortedElement(Vector v, Object o, boolean ignoreCase, boolean noDuplicates) {
        String key = String.valueOf(o);
        int lo = 0;
        int hi = v.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            String other = String.valueOf(v.elementAt(mid));
            int c = ignoreCase ? other.compareToIgnoreCase(key) : other.compareTo(key);
            if (c == 0 && noDuplicates) {
                return -1;
            }
            if (c <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        if (noDuplicates && lo > 0) {
            String prev = String.valueOf(v.elementAt(lo - 1));
            if (ignoreCase ? prev.equalsIgnoreCase(key) : prev.equals(key)) {
                return -1;
            }
        }
        v.insertElementAt(o, lo);
        return lo;
    }

    /** Adds o at its place in the order of the collation keys of its elements (SortKey, or a getKey() method). */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static int addSortedElementByKey(Vector v, Object o, boolean ignoreCase, boolean noDuplicates) {
        int lo = 0;
        int hi = v.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            int c = keyOf(v.elementAt(mid)).compareTo(keyOf(o));
            if (c == 0 && noDuplicates) {
                return -1;
            }
            if (c <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        if (noDuplicates && lo > 0 && keyOf(v.elementAt(lo - 1)).compareTo(keyOf(o)) == 0) {
            return -1;
        }
        v.insertElementAt(o, lo);
        return lo;
    }

    /** The collation key of a SortKey, or of an object with a public getKey() returning one. */
    private static java.text.CollationKey keyOf(Object o) {
        if (o instanceof SortKey) {
            return ((SortKey) o).getKey();
        }
        try {
            return (java.text.CollationKey) o.getClass().getMethod("getKey").invoke(o);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("No collation key: " + o, e);
        }
    }

    /** Adds o at its place in the natural order of Comparable elements. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static int addComparableSortedElement(Vector v, Comparable o, boolean ignoreCase, boolean noDuplicates) {
        int lo = 0;
        int hi = v.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            int c = ((Comparable) v.elementAt(mid)).compareTo(o);
            if (c == 0 && noDuplicates) {
                return -1;
            }
            if (c <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        if (noDuplicates && lo > 0 && ((Comparable) v.elementAt(lo - 1)).compareTo(o) == 0) {
            return -1;
        }
        v.insertElementAt(o, lo);
        return lo;
    }
}
