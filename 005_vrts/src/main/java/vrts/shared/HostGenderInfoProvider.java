package vrts.shared;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.SharedUtil;

/**
 * Release ("gender") checks for hosts: compares dotted release strings and asks a server for the
 * release of a host. A release such as "7.6.0.2" converts to the number 7602 (major * 1000 +
 * minor * 100 + update * 10 + patch), so releases compare as numbers.
 */
public final class HostGenderInfoProvider {

    /** The release of this console. */
    public static final String CLIENT_RELEASE = "10.0.0.0";

    private static final Map<String, Integer> VERSION_CACHE = new HashMap<String, Integer>();

    private static volatile int masterServerVersion;

    private HostGenderInfoProvider() {
    }

    /**
     * The release number of a dotted release string; leading text is skipped and at most four
     * parts count. Text without a release gives 0.
     */
    public static int cleanUpAndConvert(String release) {
        if (release == null) {
            return 0;
        }
        String s = release.trim();
        int start = 0;
        while (start < s.length() && !Character.isDigit(s.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < s.length() && (Character.isDigit(s.charAt(end)) || s.charAt(end) == '.')) {
            end++;
        }
        if (start == end) {
            return 0;
        }
        String[] parts = s.substring(start, end).split("\\.");
        int[] weights = { 1000, 100, 10, 1 };
        int value = 0;
        for (int i = 0; i < parts.length && i < weights.length; i++) {
            if (parts[i].length() == 0) {
                continue;
            }
            try {
                value += Integer.parseInt(parts[i]) * weights[i];
            } catch (NumberFormatException e) {
                break;
            }
        }
        return value;
    }

    /** True if level1 is at least level2 (dotted levels such as "8.0.0" or "5.2"). */
    public static boolean compareLevels(String level1, String level2) {
        if (level1 == null || level2 == null) {
            return false;
        }
        return cleanUpAndConvert(level1) >= cleanUpAndConvert(level2);
    }

    /** True if release is at least requiredRelease. */
    public static boolean isReleaseVersionCompatible(String release, String requiredRelease) {
        if (release == null || requiredRelease == null) {
            return false;
        }
        return cleanUpAndConvert(release) >= cleanUpAndConvert(requiredRelease);
    }

    /** True if every release is at least requiredRelease (and there is at least one). */
    public static boolean isReleaseVersionCompatible(String[] releases, String requiredRelease) {
        if (releases == null || releases.length == 0) {
            return false;
        }
        for (String r : releases) {
            if (!isReleaseVersionCompatible(r, requiredRelease)) {
                return false;
            }
        }
        return true;
    }

    /** True if both strings name the same release. */
    public static boolean isReleaseVersionSame(String release1, String release2) {
        return release1 != null && release2 != null && cleanUpAndConvert(release1) == cleanUpAndConvert(release2);
    }

    /** True if two release numbers agree in all but the last digit. */
    public static boolean areFirst3ReleaseDigitsEqual(int release1, int release2) {
        return release1 / 10 == release2 / 10;
    }

    /** True if this console's release is at least requiredRelease. */
    public static boolean isClientReleaseVersionCompatible(String requiredRelease) {
        return isReleaseVersionCompatible(CLIENT_RELEASE, requiredRelease);
    }

    /**
     * True if the master server's release (as last read by getServerVersion for the login host)
     * is at least requiredRelease; true while it is not known.
     */
    public static boolean isSupportedOnMasterServer(String requiredRelease) {
        int master = masterServerVersion;
        return master == 0 || master >= cleanUpAndConvert(requiredRelease);
    }

    /** True if host runs at least requiredRelease; false if its release cannot be read. */
    public static boolean isHostVersionCompatible(Subject subject, String host, String requiredRelease) {
        try {
            int v = getServerVersion(host, subject, AuthenticationUtil.getLoginHostName(subject), true);
            return v >= cleanUpAndConvert(requiredRelease);
        } catch (PortalException e) {
            return false;
        }
    }

    /**
     * The release number of host, read through the server serverName of the subject's session
     * ("bpgetconfig -g host -L"). With useCache, a release read before is returned again.
     */
    public static int getServerVersion(String host, Subject subject, String serverName, boolean useCache)
                    throws PortalException {
        String key = (host == null ? "" : host.toLowerCase());
        if (useCache) {
            synchronized (VERSION_CACHE) {
                Integer v = VERSION_CACHE.get(key);
                if (v != null) {
                    return v.intValue();
                }
            }
        }
        ServerRequest sr = AuthenticationUtil.getServerRequest(subject);
        if (sr == null || host == null) {
            throw new PortalException(-1, "No server session to read the release of " + host);
        }
        String cmd = sr.getNBAdmincmdPath() + "bpgetconfig -g " + SharedUtil.getShellSafeString(host, sr.getPC()) + " -L";
        ServerRequestPacket p;
        try {
            p = sr.execCommand(cmd, true);
        } catch (ServerException e) {
            throw new PortalException(-1, e.getMessage());
        }
        int version = 0;
        if (p != null && p.statusCode == 0 && p.dataFromServer != null) {
            for (String line : p.dataFromServer) {
                if (line == null) {
                    continue;
                }
                int i = line.indexOf("Version Name");
                if (i >= 0) {
                    int eq = line.indexOf('=', i);
                    if (eq > 0) {
                        version = cleanUpAndConvert(line.substring(eq + 1));
                        break;
                    }
                }
            }
        }
        if (version == 0) {
            throw new PortalException(-1, "Unable to read the release of " + host);
        }
        synchronized (VERSION_CACHE) {
            VERSION_CACHE.put(key, Integer.valueOf(version));
        }
        if (serverName != null && host.equalsIgnoreCase(serverName)) {
            masterServerVersion = version;
        }
        return version;
    }

    /**
     * True if the master server requires secure communication. Every supported master release
     * does, so this is true for any named server.
     */
    public static boolean isServerSecured(String masterServer) {
        return masterServer != null;
    }
}
