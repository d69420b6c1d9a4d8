package vrts.common.utilities;

/**
 * A table cell value that sorts against the values of the same column in other rows.
 */
public interface ComparableTableRowObject extends Comparable {
}
