package vrts.shared.utilities;

/**
 * A table row that compares with another row by the value of a given column.
 */
public interface ComparableRowObject {

    /** Negative, zero or positive as this row sorts before, with or after other in column. */
    int compareTo(Object other, int column);
}
