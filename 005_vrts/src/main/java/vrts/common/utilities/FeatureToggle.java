package vrts.common.utilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import vrts.shared.server.HostConnection;
import vrts.shared.server.HostConnectionsMgr;

/**
 * Feature switches of the servers. A server reports the features it has switched on when a
 * console logs in to it (the FEATURES line of the login answer, see
 * vrts.shared.server.ServerRequest); a feature is on for a server only when that server reported
 * it on, and a server that reported nothing has every feature off.
 */
public final class FeatureToggle {

    private static final Map<String, Set<Integer>> REPORTED = new HashMap<String, Set<Integer>>();

    private FeatureToggle() {
    }

    /**
     * Records the features a server reported as enabled (feature numbers separated by commas),
     * replacing what it reported before. Null or an empty list switches all off.
     */
    public static synchronized void setReportedFeatures(String host, String enabledFeatures) {
        if (host == null) {
            return;
        }
        Set<Integer> set = new HashSet<Integer>();
        if (enabledFeatures != null) {
            for (String id : enabledFeatures.split(",")) {
                try {
                    set.add(Integer.valueOf(id.trim()));
                } catch (NumberFormatException e) {
                    // not a feature number: ignored
                }
            }
        }
        REPORTED.put(key(host), set);
    }

    /** Whether the feature is on for the server the console logged in to. */
    public static boolean isFeatureEnabled(int feature) {
        HostConnection console = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        return isFeatureEnabled(feature, console == null ? null : console.getHost());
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
