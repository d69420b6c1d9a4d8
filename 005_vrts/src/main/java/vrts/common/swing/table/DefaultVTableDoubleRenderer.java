package vrts.common.swing.table;

import java.text.NumberFormat;

/**
 * A table cell renderer that shows decimal numbers right-aligned in the locale's number format,
 * with two fraction digits.
 */
public class DefaultVTableDoubleRenderer extends DefaultVTableCellRenderer {

    public DefaultVTableDoubleRenderer() {
        super();
        setHorizontalAlignment(RIGHT);
    }

    /**
     * Formats a number with two fraction digits; null shows empty text and any other value its
     * text.
     */
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
        } else if (value instanceof Number) {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
            setText(format.format(value));
        } else {
            setText(value.toString());
        }
    }
}
