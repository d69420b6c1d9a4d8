package vrts.common.utilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Feature switches of the servers. A feature is on for a server only when that server reported
 * it on; a server that reported nothing has every feature off.
 */
public final class FeatureToggle {

    private static final Map<String, Set<Integer>> REPORTED = new HashMap<String, Set<Integer>>();
    private static String currentHost;

    private FeatureToggle() {
    }

    /**
     * Records the features a server reported as enabled, replacing what it reported before.
     */
    public static synchronized void setReportedFeatures(String host, int[] enabledFeatures) {
        if (host == null) {
            return;
        }
        Set<Integer> set = new HashSet<Integer>();
        if (enabledFeatures != null) {
            for (int id : enabledFeatures) {
                set.add(Integer.valueOf(id));
            }
        }
        REPORTED.put(key(host), set);
    }

    /**
     * Sets the server that isFeatureEnabled(int) asks about (the server the console works on).
     */
    public static synchronized void setCurrentHost(String host) {
        currentHost = host;
    }

    /** Whether the feature is on for the server the console works on. */
    public static synchronized boolean isFeatureEnabled(int feature) {
        return isFeatureEnabled(feature, currentHost);
    }

    /** Whether the given server reported the feature on. */
    public static synchronized boolean isFeatureEnabled(int feature, String host) {
        if (host == null) {
            return false;
        }
        Set<Integer> set = REPORTED.get(key(host));
        return set != null && set.contains(Integer.valueOf(feature));
    }

    private static String key(String host) {
        return host.trim().toLowerCase(Locale.ROOT);
    }
}
