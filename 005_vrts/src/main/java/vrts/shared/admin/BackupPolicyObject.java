package vrts.shared.admin;

import java.util.Date;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Common base of the backup policy objects: localized strings, message formatting, debug
 * output and conversion of the times that policy command output holds.
 */
public class BackupPolicyObject {

    public static final int DEFAULT_DEBUG_LEVEL = 8;

    public BackupPolicyObject() {
    }

    /**
     * Returns the localized string of the key, or defaultText when there is none.
     */
    public static String translate(String key, String defaultText) {
        return ResourceTranslator.translateDefaultBundle(key, defaultText);
    }

    public static String format(String pattern, String arg) {
        return SharedUtil.format(pattern, new Object[] {arg});
    }

    public static String format(String pattern, int arg) {
        return SharedUtil.format(pattern, new Object[] {Integer.toString(arg)});
    }

    public static String format(String pattern, String[] args) {
        return SharedUtil.format(pattern, (Object[]) args);
    }

    public static String format(String pattern, Object[] args) {
        return SharedUtil.format(pattern, args);
    }

    /**
     * Converts a time in seconds since 1970 (as policy command output holds it) to a Date.
     * Returns null for text that is not a number.
     */
    public static Date getDateFromUnixTimeString(String unixTime) {
        try {
            return new Date(Long.parseLong(unixTime.trim()) * 1000L);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void debugPrintln(int level, String message) {
        Debug.println(level, getClass().getName() + "-> " + message);
    }

    public void errorPrintln(String message) {
        errorPrintln(this, message);
    }

    public static void errorPrintln(Object source, String message) {
        String name = (source == null) ? "" : source.getClass().getName();
        Debug.println(0, name + "-> ERROR: " + message);
    }
}
