package vrts.shared.utilities;

import java.util.Comparator;
import java.util.List;

/**
 * Inserts an element into a list kept in sorted order. Without a comparator, Comparable
 * elements use their natural order and others their text, case-insensitively.
 */
public final class ListSorter {

    private ListSorter() {
    }

    /** Inserts item at its place in natural (or text) order and returns its index. */
    @SuppressWarnings("rawtypes")
    public static int insertSorted(List list, Object item) {
        return insertSorted(list, item, null);
    }

    /** Inserts item after all elements that do not sort after it, and returns its index. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static int insertSorted(List list, Object item, Comparator comparator) {
        int lo = 0;
        int hi = list.size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (compare(list.get(mid), item, comparator) <= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        list.add(lo, item);
        return lo;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static int compare(Object a, Object b, Comparator comparator) {
        if (comparator != null) {
            return comparator.compare(a, b);
        }
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareToIgnoreCase(b.toString());
    }
}
