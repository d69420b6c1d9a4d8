/*
 * Static helpers that resolve directories for administration commands and build command-line
 * argument text. Path getters prefer a path reported by ServerRequestPool and fall back to fixed
 * Unix defaults when the pool returns null, while the ...ForBpcdExecCmd getters return the fixed
 * defaults directly. Option helpers join a flag to a value, passing string values through
 * SharedUtil.getShellSafeString and putting "*NULL*" in place of null. A version flag is shared
 * state read and written under the class lock, and a single SimpleDateFormat instance has its time
 * zone reset whenever it is requested.
 */
package vrts.nbu.admin.icache;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import vrts.common.utilities.AdjustTimeZone;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.SharedUtil;

public class AbstractCommandBuilder extends AbstractBuilder {

    /**
     * Every caller of getTimeZoneFormat gets this same instance, so a time zone set there applies
     * to all of them.
     */
    private static SimpleDateFormat devQualFormat = new SimpleDateFormat(
                    vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants.ST_Date_Time_Format,
                    Locale.getDefault());

    // base directories for NBU/NBVM commands

    protected static String NBVM_HOME = "/usr/openv/";
    private static String NBVM_ADMINCMD_PATH = "/usr/openv/volmgr/bin/";
    private static String NB_BIN_PATH = "/usr/openv/cyvira/bin/";
    private static String NB_ADMINCMD_PATH = "/usr/openv/cyvira/bin/admincmd/";
    private static String NB_BIN_SUPPORT_PATH = "/usr/openv/cyvira/bin/support/";
    /**
     * Read and written only through the synchronized static accessors below, which lock on the
     * class object.
     */
    private static boolean isNBUVersion652OrHigher = false;
    public static final String DOTEXE = ".exe";

    /**
     * Get the cyvira binaries path
     *
     * @return String path to nb binaries
     */
    public static String getNbBinPath() {
        String nbAdminCmdPath;
        // Assignment inside the condition: a non-null value from the pool wins, otherwise the
        // fixed default is returned.
        if (((nbAdminCmdPath = vrts.shared.server.ServerRequestPool
                .getNbBinPath()) != null)) {
            return nbAdminCmdPath;
        }
        return NB_BIN_PATH;
    }

    /**
     * Get the cyvira admincmd commands path
     *
     * @return String path to nb cyvira admin commands
     */
    public static String getNbAdminCmdPath() {
        String nbAdminCmdPath;
        if (((nbAdminCmdPath = vrts.shared.server.ServerRequestPool
                .getNbAdminCmdPath()) != null)) {
            return nbAdminCmdPath;
        }
        return NB_ADMINCMD_PATH;
    }

    /**
     * Get the cyvira volmgr bin commands path
     *
     * @return String path to volmgr bin commands
     */
    public static String getNbVmAdminCmdPath() {
        String nbVmAdminCmdPath;
        if (((nbVmAdminCmdPath = vrts.shared.server.ServerRequestPool
                .getNbVmAdminCmdPath()) != null)) {
            return nbVmAdminCmdPath;
        }
        return NBVM_ADMINCMD_PATH;
    }

    protected static String getNbVmHomePath() {
        String nbVmHomePath;
        if (((nbVmHomePath = vrts.shared.server.ServerRequestPool
                .getNbVmBasePath()) != null)) {
            return nbVmHomePath;
        }
        return NBVM_HOME;
    }

    /**
     * Returns the fixed default without asking the pool, unlike getNbBinPath.
     */
    protected static String getNbBinPathForBpcdExecCmd() {
        return NB_BIN_PATH;
    }

    protected static String getNbAdminCmdPathForBpcdExecCmd() {
        return NB_ADMINCMD_PATH;
    }

    protected static String getNbVmAdminCmdPathForBpcdExecCmd() {
        return NBVM_ADMINCMD_PATH;
    }

    /**
     * Get path to cyvira/bin/support on a given platform
     */
    public static String getBinSupportCmdPath() {
        String binSupportCmdPath;
        // Built from the bin path, e.g. "/usr/openv/cyvira/bin/" + "support" + "/". So the
        // pool's bin path must already end in a separator.
        if (((binSupportCmdPath = ServerRequestPool.getNbBinPath()) != null)) {
            binSupportCmdPath = binSupportCmdPath + "support"
                            + ServerRequestPool.getFileSeparator();
            return binSupportCmdPath;
        }
        return NB_BIN_SUPPORT_PATH;
    }

    /**
     * The option text must carry its own spacing, e.g. getOption(" -n ", 5) gives " -n 5".
     */
    public static String getOption(String option, int val) {
        return (option + val);
    }

    /**
     * A count of 1 is sent as 0, e.g. 1 gives " -number_copies 0" and 3 gives " -number_copies 3".
     */
    public static String getCopyCountOption(int val) {
        // special-case "number_copies 1"
        return (" -number_copies " + ((val == 1) ? 0 : val));
    }

    public static String getOption(String option, boolean shellSafeify,
                    String val, String defaultStr) {
        // A null default becomes the "*NULL*" marker, so a null val with a null default yields
        // option + "*NULL*".
        if (defaultStr == null)
            defaultStr = "*NULL*";

        String tmp = (val == null) ? defaultStr : val;

        // Only the value is quoted, never the flag, with "$`" passed as the characters to protect
        // and isPC() selecting the platform's quoting.
        return (option + (shellSafeify ? SharedUtil.getShellSafeString(tmp,
                        "$`", isPC()) : tmp));
    }

    public static String getOption(String option, boolean val) {
        // Booleans go out as "1" or "0".
        return (option + (val == true ? "1" : "0"));
    }

    /**
     * Uses defaultStr as the value if you pass an empty list in
     */
    public static String getListOption(String option, String delim,
                    String[] val, String defaultStr) {
        StringBuffer opts = new StringBuffer();
        // A null or empty array yields a single quoted default value, or "*NULL*" when defaultStr
        // is null.
        if (val == null || val.length == 0) {
            opts.append(getOption("", true, null, defaultStr));
        } else {
            for (int i = 0; i < val.length; i++) {
                // Each element is quoted on its own, with null elements replaced by the default,
                // then followed by delim; e.g. {"a", null} with "," and a null default builds
                // a,*NULL*, before quoting.
                opts.append(getOption("", true, val[i], defaultStr)).append(
                                delim);
            }

            // remove last delimiter
            int lastComma = opts.lastIndexOf(delim);
            // Removes the single character where the last delimiter starts, which drops the
            // trailing separator for a one-character delim such as ",".
            opts.deleteCharAt(lastComma);
        }

        return (option + opts.toString());
    }

    public static String getListOption(String option, String[] val,
                    String defaultStr) {
        return getListOption(option, ",", val, defaultStr);
    }

    public static String getOption(String option, long val) {
        return (option + val);
    }

    public static String getOption(String val) {
        // Yields a quoted bare value with no flag, and "*NULL*" for null.
        return getOption("", true, val, null);
    }

    public static synchronized boolean isNBUVersion652OrHigher() {
        return isNBUVersion652OrHigher;
    }

    public static synchronized void setNBUVersion652OrHigher(
                    boolean isNBUVersion652OrHigher) {
        AbstractCommandBuilder.isNBUVersion652OrHigher = isNBUVersion652OrHigher;
    }

    public static String getOption(String option, String val) {
        return getOption(option, true, val, null);
    }

    /**
     * Convert a Properties object into a list of arguments with comma as delim and append that to the
     * it to the option
     */
    public static String getSnapshotMethodArgsOption(Properties val, int argCount) {
        StringBuffer opts = new StringBuffer();
        // argCount is only checked for zero; the emitted pairs come from val alone.
        if (val == null || argCount == 0) {
            opts.append("*NULL*");
        } else {
            Enumeration keys = val.propertyNames();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String value = val.getProperty(key);
                // Keys with null or empty values are skipped, e.g. {a=1, b=} gives "a=1"; the
                // order follows propertyNames, not insertion.
                if ((value != null) && (value.length() > 0)) {
                    opts.append(key).append('=').append(value).append(','); // append comma
                }
            }
            // remove last delimiter
            int lastComma = opts.lastIndexOf(",");
            // If no pair was added there is no comma, and opts stays empty.
            if (lastComma != -1)
                opts.deleteCharAt(lastComma);
        }
        // The whole comma-joined key=value list is quoted as a single argument.
        return " -snapshot_method_args " + SharedUtil.getShellSafeString(opts.toString(), isPC());
    }

    /*
     * Gets proper time zone for the format.
     */
    public static SimpleDateFormat getTimeZoneFormat() {
        // The time zone is copied from AdjustTimeZone on each call, so later changes there are
        // picked up.
        devQualFormat.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
        return devQualFormat;
    }
}
