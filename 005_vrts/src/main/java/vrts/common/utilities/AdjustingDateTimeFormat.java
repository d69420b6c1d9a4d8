package vrts.common.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Formats dates with their time of day, in the locale's medium style and the console's chosen
 * time zone.
 */
public class AdjustingDateTimeFormat extends AbstractAdjustingDateFormat {

    public AdjustingDateTimeFormat() {
        super();
    }

    protected SimpleDateFormat getNewFormatter() {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        return format instanceof SimpleDateFormat ? (SimpleDateFormat) format
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
