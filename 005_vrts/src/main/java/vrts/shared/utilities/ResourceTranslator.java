package vrts.shared.utilities;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up localized text and formats dates and times for the user's locale. Text is read from
 * the resource bundle "DefaultBundle" (in the l10n version directory, if one is set, else at the
 * class path root); a key that no bundle holds gives the English default text passed by the
 * caller.
 */
public final class ResourceTranslator {

    private static final String BUNDLE_NAME = "DefaultBundle";

    private static String l10nVersionDirectory;

    private static ResourceBundle bundle;

    private static boolean bundleLoaded;

    private ResourceTranslator() {
    }

    /** Sets the version directory that holds the localized resources; the bundle is read again. */
    public static synchronized void setL10nVersionDirectory(String versionDir) {
        l10nVersionDirectory = versionDir;
        bundleLoaded = false;
        bundle = null;
    }

    private static synchronized ResourceBundle getBundle() {
        if (!bundleLoaded) {
            bundleLoaded = true;
            String name = BUNDLE_NAME;
            if (l10nVersionDirectory != null && l10nVersionDirectory.trim().length() > 0) {
                name = l10nVersionDirectory.trim().replace('/', '.').replace('\\', '.') + "." + BUNDLE_NAME;
            }
            bundle = loadBundle(name);
            if (bundle == null && !name.equals(BUNDLE_NAME)) {
                bundle = loadBundle(BUNDLE_NAME);
            }
        }
        return bundle;
    }

    private static ResourceBundle loadBundle(String name) {
        try {
            return ResourceBundle.getBundle(name);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** The localized text for key, or defaultText when no bundle holds the key. */
    public static String translateDefaultBundle(String key, String defaultText) {
        ResourceBundle b = getBundle();
        if (b != null && key != null) {
            try {
                return b.getString(key);
            } catch (MissingResourceException e) {
                // fall through to the default text
            }
        }
        return defaultText;
    }

    /**
     * The localized text for key (or defaultText) with its {0}, {1}, ... placeholders filled
     * from args through java.text.MessageFormat.
     */
    public static String translateDefaultBundle(String key, String defaultText, String[] args) {
        String text = translateDefaultBundle(key, defaultText);
        if (text == null || args == null) {
            return text;
        }
        try {
            return new MessageFormat(text, Locale.getDefault()).format(args);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    // ------------------------------------------------------------------ dates and times

    /** The locale's short date format with a four-digit year. */
    public static SimpleDateFormat getDateFormatter() {
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        if (df instanceof SimpleDateFormat) {
            SimpleDateFormat sdf = (SimpleDateFormat) df;
            sdf.applyPattern(fourDigitYear(sdf.toPattern()));
            return sdf;
        }
        return new SimpleDateFormat("MM/dd/yyyy");
    }

    /** The locale's date and time format with seconds. */
    public static SimpleDateFormat getDateTimeFormatter() {
        return getDateTimeFormatter(true);
    }

    /** The locale's date and time format, with or without seconds. */
    public static SimpleDateFormat getDateTimeFormatter(boolean withSeconds) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                        withSeconds ? DateFormat.MEDIUM : DateFormat.SHORT, Locale.getDefault());
        if (df instanceof SimpleDateFormat) {
            SimpleDateFormat sdf = (SimpleDateFormat) df;
            sdf.applyPattern(fourDigitYear(sdf.toPattern()));
            return sdf;
        }
        return new SimpleDateFormat(withSeconds ? "MM/dd/yyyy hh:mm:ss a" : "MM/dd/yyyy hh:mm a");
    }

    private static String fourDigitYear(String pattern) {
        if (pattern.contains("yyyy")) {
            return pattern;
        }
        if (pattern.contains("yy")) {
            return pattern.replaceFirst("y+", "yyyy");
        }
        return pattern.replaceFirst("y", "yyyy");
    }

    private static SimpleDateFormat getTimeFormatter() {
        DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
        if (df instanceof SimpleDateFormat) {
            return (SimpleDateFormat) df;
        }
        return new SimpleDateFormat("hh:mm:ss a");
    }

    /** The date in the locale's date format. */
    public static String formatDate(Date date) {
        return getDateFormatter().format(date);
    }

    /** The date and time in the locale's date and time format. */
    public static String formatDateTime(Date date) {
        return getDateTimeFormatter().format(date);
    }

    /** The current date and time in the locale's date and time format. */
    public static String formatDateTime() {
        return formatDateTime(new Date());
    }

    /** A time of day given as seconds after midnight, in the locale's time format. */
    public static String formatTime(long seconds) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        cal.add(Calendar.SECOND, (int) (seconds % 86400L));
        return getTimeFormatter().format(cal.getTime());
    }

    /** Parses text in the locale's date format. */
    public static Calendar parseDate(String text) throws ParseException {
        return parse(getDateFormatter(), text);
    }

    /** Parses text in the locale's date and time format (with or without seconds). */
    public static Calendar parseDateTime(String text) throws ParseException {
        try {
            return parse(getDateTimeFormatter(true), text);
        } catch (ParseException e) {
            return parse(getDateTimeFormatter(false), text);
        }
    }

    private static Calendar parse(SimpleDateFormat sdf, String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null", 0);
        }
        sdf.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = sdf.parse(text.trim(), pos);
        if (d == null || pos.getIndex() != text.trim().length()) {
            throw new ParseException(text, pos.getErrorIndex() >= 0 ? pos.getErrorIndex() : pos.getIndex());
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal;
    }

    /** Hours, minutes and seconds joined as h:mm:ss. */
    public static String getHourMinSecFormat(String hours, String minutes, String seconds) {
        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Parses an elapsed time "h:mm:ss" (or "mm:ss", or plain seconds) into seconds. If
     * hoursUnbounded is false, hours above 23 are rejected.
     */
    public static long parseTimeToSeconds(String text, boolean hoursUnbounded) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            throw new ParseException(String.valueOf(text), 0);
        }
        String[] parts = text.trim().split(":", -1);
        if (parts.length > 3) {
            throw new ParseException(text, 0);
        }
        long[] v = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                v[i] = Long.parseLong(parts[i].trim());
            } catch (NumberFormatException e) {
                throw new ParseException(text, 0);
            }
            if (v[i] < 0 || (i > 0 && v[i] > 59)) {
                throw new ParseException(text, 0);
            }
        }
        long seconds = 0;
        for (long x : v) {
            seconds = seconds * 60 + x;
        }
        if (parts.length == 3 && !hoursUnbounded && v[0] > 23) {
            throw new ParseException(text, 0);
        }
        return seconds;
    }

    /** The first day of the week for the locale (Calendar.SUNDAY is 1). */
    public static int getFirstDayOfWeek() {
        return Calendar.getInstance(Locale.getDefault()).getFirstDayOfWeek();
    }
}
