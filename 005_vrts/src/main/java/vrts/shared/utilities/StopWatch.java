package vrts.shared.utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Named timers for the debug log: start(name) notes the time, stop(name) logs the time passed
 * (at debug level 4096).
 */
public final class StopWatch {

    private static final int DEBUG_LEVEL = 4096;

    private static final Map<String, Long> STARTS = new HashMap<String, Long>();

    private StopWatch() {
    }

    public static void start(String name) {
        synchronized (STARTS) {
            STARTS.put(name, Long.valueOf(System.currentTimeMillis()));
        }
    }

    /** Logs and returns the milliseconds since start(name), or -1 if it was not started. */
    public static long stop(String name) {
        Long t;
        synchronized (STARTS) {
            t = STARTS.remove(name);
        }
        if (t == null) {
            return -1L;
        }
        long elapsed = System.currentTimeMillis() - t.longValue();
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(DEBUG_LEVEL, "StopWatch " + name + ": " + elapsed + " ms");
        }
        return elapsed;
    }
}
