package vrts.common.swing.table;

/**
 * A table cell value that holds a period or frequency (a number of time units) together with the
 * text shown for it. It sorts by the number, whatever the text.
 */
public class FrequencyCell implements Comparable {

    private final long value;
    private final String displayString;

    public FrequencyCell(long value) {
        this(value, null);
    }

    /**
     * Creates a cell that shows the given text for the number; null text shows the number.
     */
    public FrequencyCell(long value, String displayString) {
        this.value = value;
        this.displayString = displayString;
    }

    public int compareTo(Object o) {
        if (o instanceof FrequencyCell) {
            return Long.compare(value, ((FrequencyCell) o).value);
        }
        if (o instanceof Number) {
            return Long.compare(value, ((Number) o).longValue());
        }
        return (o == null) ? 1 : toString().compareTo(o.toString());
    }

    public boolean equals(Object o) {
        return (o instanceof FrequencyCell) && ((FrequencyCell) o).value == value;
    }

    public int hashCode() {
        return Long.hashCode(value);
    }

    public String toString() {
        return (displayString != null) ? displayString : Long.toString(value);
    }
}
