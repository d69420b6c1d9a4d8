package vrts.common.utilities;

import java.util.TimeZone;

/**
 * Told when the time zone in which the console shows times changes.
 */
public interface TimeZoneListener {

    void timeZoneChanged(TimeZone timeZone);
}
