package vrts.common.swing.table;

import java.text.NumberFormat;

/**
 * A table cell renderer that shows numbers right-aligned in the locale's number format.
 */
public class DefaultVTableNumberRenderer extends DefaultVTableCellRenderer {

    public DefaultVTableNumberRenderer() {
        super();
        setHorizontalAlignment(RIGHT);
    }

    /**
     * Formats a number with grouping (whole numbers without fraction digits); null shows empty
     * text and any other value its text.
     */
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            setText(NumberFormat.getIntegerInstance().format(value));
        } else if (value instanceof Number) {
            setText(NumberFormat.getNumberInstance().format(value));
        } else {
            setText(value.toString());
        }
    }
}
