package vrts.shared;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings of the Java consoles, read once from nbj.conf. The file is named by the system
 * property vrts.NBJAVA_CONF (default "nbj.conf" in the working directory) and holds KEY=VALUE
 * lines; blank lines and lines starting with '#' are skipped. A missing file or key gives the
 * defaults below (INSTALL_PATH defaults to the working directory, VALIDATE_REPLICATION_TOPOLOGY
 * to "0").
 */
public final class NbjConfig {

    /** Seconds; the default CORBA call timeout. */
    public static final String CORBA_DEFAULT_TIMEOUT_KEY = "NBJAVA_CORBA_DEFAULT_TIMEOUT";

    /** Seconds; the CORBA timeout for long calls. */
    public static final String CORBA_LONG_TIMEOUT_KEY = "NBJAVA_CORBA_LONG_TIMEOUT";

    private static final long DEFAULT_CORBA_TIMEOUT_SECS = 60L;

    private static final long DEFAULT_CORBA_LONG_TIMEOUT_SECS = 1800L;

    private static final int DEFAULT_WEB_SERVICE_PORT = 1556;

    private static final int DEFAULT_NBSDS_PORT = 5637;

    private static final int DEFAULT_AUDIT_DATA_LIMIT = 1000;

    private static NbjConfig instance;

    private final Map<String, String> options = new HashMap<String, String>();

    private NbjConfig() {
        // Options that callers read without a null check get a value even without nbj.conf.
        options.put("INSTALL_PATH", System.getProperty("user.dir"));
        options.put("VALIDATE_REPLICATION_TOPOLOGY", "0");
        File f = new File(System.getProperty("vrts.NBJAVA_CONF", "nbj.conf"));
        if (!f.isFile()) {
            return;
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f),
                        StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                String s = line.trim();
                if (s.length() == 0 || s.startsWith("#")) {
                    continue;
                }
                int eq = s.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                options.put(s.substring(0, eq).trim(), s.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            // keep what was read
        }
    }

    /** The settings, read on first use. */
    public static synchronized NbjConfig getInstance() {
        if (instance == null) {
            instance = new NbjConfig();
        }
        return instance;
    }

    /** The value of key in nbj.conf, or null if it is not set. */
    public static String getOptionValue(String key) {
        return getInstance().options.get(key);
    }

    private static long getLong(String key, long def) {
        String v = getOptionValue(key);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean getBoolean(String key, boolean def) {
        String v = getOptionValue(key);
        if (v == null || v.trim().length() == 0) {
            return def;
        }
        String s = v.trim();
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1");
    }

    /** The default CORBA timeout in milliseconds (NBJAVA_CORBA_DEFAULT_TIMEOUT seconds, default 60). */
    public static long getCORBADefaultTimeout() {
        return getLong(CORBA_DEFAULT_TIMEOUT_KEY, DEFAULT_CORBA_TIMEOUT_SECS) * 1000L;
    }

    /** The long CORBA timeout in milliseconds (NBJAVA_CORBA_LONG_TIMEOUT seconds, default 1800). */
    public static long getCORBALongTimeout() {
        return getLong(CORBA_LONG_TIMEOUT_KEY, DEFAULT_CORBA_LONG_TIMEOUT_SECS) * 1000L;
    }

    /** True unless SHOW_LOGGING_ASSISTANT is set to false. */
    public static boolean showLoggingAssistant() {
        return getBoolean("SHOW_LOGGING_ASSISTANT", true);
    }

    /** The port of the master server's web services (NBJAVA_WEBSERVICE_PORT, default 1556). */
    public int getWebServicePort() {
        return (int) getLong("NBJAVA_WEBSERVICE_PORT", DEFAULT_WEB_SERVICE_PORT);
    }

    /** The port of the vnetd daemon (VNETD_PORT, default 13724). */
    public int getVnetdPort() {
        return (int) getLong("VNETD_PORT", 13724);
    }

    /** The port of the private branch exchange (PBX_PORT, default 1556). */
    public int getPbxPort() {
        return (int) getLong("PBX_PORT", 1556);
    }

    /** True if enhanced authorization is checked with the console's own authorization too (NBJ_AUTH_WITH_ENH_AUTH, default off). */
    public boolean useNBjAuthWithEnhAuth() {
        return getBoolean("NBJ_AUTH_WITH_ENH_AUTH", false);
    }

    /** The port of the deduplication server's storage service (NBSDS_PORT, default 5637). */
    public int getNbsdsPort() {
        return (int) getLong("NBSDS_PORT", DEFAULT_NBSDS_PORT);
    }

    /** The most audit records fetched at once (AUDIT_DATA_LIMIT, default 1000). */
    public int getAuditDataLimit() {
        return (int) getLong("AUDIT_DATA_LIMIT", DEFAULT_AUDIT_DATA_LIMIT);
    }

    /** SQL Server availability group support (ENABLE_SQL_AG, default on). */
    public boolean enableSQLAG() {
        return getBoolean("ENABLE_SQL_AG", true);
    }

    /** Oracle RAC support (ENABLE_ORACLE_RAC, default on). */
    public boolean enableORCLRAC() {
        return getBoolean("ENABLE_ORACLE_RAC", true);
    }

    /** Role based access control (ENABLE_RBAC, default off: the auth.conf authorization applies). */
    public boolean enableRBAC() {
        return getBoolean("ENABLE_RBAC", false);
    }

    /** The option to strip VMware tag associations on restore (ENABLE_STRIP_TAG_ASSOCIATIONS, default off). */
    public boolean enableStripTagAssociations() {
        return getBoolean("ENABLE_STRIP_TAG_ASSOCIATIONS", false);
    }
}
