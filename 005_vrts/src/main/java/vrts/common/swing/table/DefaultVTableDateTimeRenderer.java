package vrts.common.swing.table;

import java.text.DateFormat;
import java.util.Date;

import vrts.common.utilities.AdjustingDateTimeFormat;

/**
 * A table cell renderer that shows dates in the locale's date and time format, in the console's
 * chosen time zone.
 */
public class DefaultVTableDateTimeRenderer extends DefaultVTableCellRenderer {

    private final DateFormat format = new AdjustingDateTimeFormat();

    public DefaultVTableDateTimeRenderer() {
        super();
    }

    /**
     * Formats a Date; null shows empty text and any other value (such as a TimeCell) its text.
     */
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
        } else if (value instanceof Date) {
            setText(format.format((Date) value));
        } else {
            setText(value.toString());
        }
    }
}
