package vrts.common.utilities;

import java.util.TimeZone;
import java.util.prefs.Preferences;

/**
 * The time zone the console shows times in, shared by the whole program. It starts as the zone
 * the user kept with "use as default" (the Adjust Time Zone dialog), else the local zone. Host
 * commands get its offset through the -tzo option.
 */
public class AdjustTimeZone {

    /** Preference key of the kept zone id. */
    private static final String PREF_TIME_ZONE = "timeZone";

    private static AdjustTimeZone instance;

    private TimeZone timeZone;
    private boolean persistent;

    private AdjustTimeZone() {
        String id = preferences().get(PREF_TIME_ZONE, null);
        if (id != null) {
            timeZone = TimeZone.getTimeZone(id);
            persistent = true;
        } else {
            timeZone = TimeZone.getDefault();
            persistent = false;
        }
    }

    /**
     * Gives the program's one instance.
     */
    public static synchronized AdjustTimeZone getInstance() {
        if (instance == null) {
            instance = new AdjustTimeZone();
        }
        return instance;
    }

    public synchronized TimeZone getTimeZone() {
        return (TimeZone) timeZone.clone();
    }

    /**
     * Makes the zone the one times are shown in; persistent keeps it for later sessions.
     */
    public synchronized void setTimeZone(TimeZone zone, boolean persistent) {
        this.timeZone = (TimeZone) zone.clone();
        this.persistent = persistent;
        if (persistent) {
            preferences().put(PREF_TIME_ZONE, zone.getID());
        } else {
            preferences().remove(PREF_TIME_ZONE);
        }
    }

    /**
     * Tells whether the zone was kept for later sessions.
     */
    public synchronized boolean isPersistentTimeZone() {
        return persistent;
    }

    /**
     * Gives the offset for the -tzo option: minutes west of GMT now, e.g. 300 for US Eastern
     * standard time.
     */
    public synchronized int getOffset() {
        return -timeZone.getOffset(System.currentTimeMillis()) / 60000;
    }

    private static Preferences preferences() {
        return Preferences.userNodeForPackage(AdjustTimeZone.class);
    }
}
