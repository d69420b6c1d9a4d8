package vrts.common.swing.table;

/**
 * A table cell value that holds an integer and, optionally, the text shown for it. It sorts by
 * the number, whatever the text.
 */
public class IntegerCell implements Comparable {

    private final int value;
    private final String displayString;

    public IntegerCell(int value) {
        this(value, null);
    }

    /**
     * Creates a cell that shows the given text for the number; null text shows the number.
     */
    public IntegerCell(int value, String displayString) {
        this.value = value;
        this.displayString = displayString;
    }

    public int compareTo(Object o) {
        if (o instanceof IntegerCell) {
            return Integer.compare(value, ((IntegerCell) o).value);
        }
        if (o instanceof Number) {
            return Long.compare(value, ((Number) o).longValue());
        }
        return (o == null) ? 1 : toString().compareTo(o.toString());
    }

    public boolean equals(Object o) {
        return (o instanceof IntegerCell) && ((IntegerCell) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return (displayString != null) ? displayString : Integer.toString(value);
    }
}
