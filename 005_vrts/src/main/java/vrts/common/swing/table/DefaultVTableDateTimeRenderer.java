package vrts.common.swing.table;

import java.text.DateFormat;
import java.util.Date;

/**
 * A table cell renderer that shows dates in the locale's short date and medium time format.
 */
public class DefaultVTableDateTimeRenderer extends DefaultVTableCellRenderer {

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
            setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format((Date) value));
        } else {
            setText(value.toString());
        }
    }
}
