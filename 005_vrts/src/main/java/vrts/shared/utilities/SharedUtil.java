package vrts.shared.utilities;

import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.prefs.Preferences;

import vrts.shared.LocalizedConstants;

/**
 * Static helpers shared by the consoles: message formatting, image lookup, shell quoting of
 * command arguments, size and time unit conversions and small string utilities.
 */
public final class SharedUtil {

    /** Bytes in one KB; sizes use powers of 1024. */
    private static final long KILO = 1024L;

    /** Seconds for time levels 0..6: second, minute, hour, day, week, month (31 days), year. */
    private static final long[] SECONDS_PER_LEVEL = {
        1L, 60L, 3600L, 86400L, 7L * 86400L, 31L * 86400L, 365L * 86400L
    };

    private static final SecureRandom RANDOM = new SecureRandom();

    private SharedUtil() {
    }

    /**
     * Fills the {0}, {1}, ... placeholders of a java.text.MessageFormat pattern. An array passed
     * as the only argument supplies one value per placeholder. A pattern that MessageFormat
     * rejects is returned unchanged.
     */
    public static String format(String pattern, Object... args) {
        if (pattern == null) {
            return null;
        }
        try {
            return new MessageFormat(pattern, Locale.getDefault()).format(args == null ? new Object[0] : args);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True if the text holds any whitespace character. */
    public static boolean containsWhitespace(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Null becomes "", anything else is returned as is. */
    public static String nullToEmptyString(String s) {
        return s == null ? "" : s;
    }

    /** Strips one pair of surrounding double (or single) quotes, if present. */
    public static String removeQuotes(String s) {
        if (s == null) {
            return null;
        }
        if (s.length() >= 2) {
            char first = s.charAt(0);
            char last = s.charAt(s.length() - 1);
            if ((first == '"' && last == '"') || (first == '\'' && last == '\'')) {
                return s.substring(1, s.length() - 1);
            }
        }
        return s;
    }

    /** Escapes &amp;, &lt;, &gt;, " and ' for use in XML text or attribute values. */
    public static String forXML(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&apos;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Strict boolean parse for command output: "1" is true, "0" is false, anything else throws
     * BooleanFormatException.
     */
    public static boolean parseBoolean(String s) {
        if ("1".equals(s)) {
            return true;
        }
        if ("0".equals(s)) {
            return false;
        }
        throw new BooleanFormatException(s);
    }

    /** Shows a negative value as "" and any other as its decimal text. */
    public static String getNonNegativeString(short value) {
        return value < 0 ? "" : Short.toString(value);
    }

    // ------------------------------------------------------------------ images

    /**
     * Finds a resource (for example "vrts/nbu/images/x.gif") on the class path. If none is
     * found, a file URL relative to the working directory is returned, so the result is never
     * null; an image that cannot be read from it loads as an empty image.
     */
    public static URL getURL(String name) {
        if (name == null) {
            return null;
        }
        String path = name.startsWith("/") ? name.substring(1) : name;
        URL url = null;
        ClassLoader loader = SharedUtil.class.getClassLoader();
        if (loader != null) {
            url = loader.getResource(path);
        }
        if (url == null) {
            url = ClassLoader.getSystemResource(path);
        }
        if (url == null) {
            try {
                url = new File(path).toURI().toURL();
            } catch (MalformedURLException e) {
                url = null;
            }
        }
        return url;
    }

    /** Loads the image at url; a null url gives an empty 1x1 transparent image. */
    public static Image getImage(URL url) {
        if (url == null) {
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    /** Opens url in the desktop browser. */
    public static void openURL(String url) throws Exception {
        Desktop.getDesktop().browse(new URI(url));
    }

    // ------------------------------------------------------------------ shell quoting

    /**
     * Quotes value as one shell argument when the host platform is not known: wrapped in double
     * quotes with embedded double quotes escaped, which both PC and UNIX shells accept.
     */
    public static String getShellSafeString(String value) {
        if (value == null) {
            return null;
        }
        return "\"" + value.replace("\"", "\\\"") + "\"";
    }

    /** Quotes value as one shell argument for a PC (Windows) or UNIX host. */
    public static String getShellSafeString(String value, boolean isPC) {
        return getShellSafeString(value, "", isPC);
    }

    /**
     * Quotes value as one shell argument: the result is wrapped in double quotes, embedded
     * double quotes are escaped, and on a UNIX host backslashes and every character of
     * specialChars (for example "$`") are escaped with a backslash as well. Null gives null.
     */
    public static String getShellSafeString(String value, String specialChars, boolean isPC) {
        if (value == null) {
            return null;
        }
        return "\"" + getShellSafeStringWithoutQuotes(value, specialChars, isPC) + "\"";
    }

    /**
     * The escaping of getShellSafeString without the surrounding quotes, for callers that add
     * their own quotes around the value.
     */
    public static String getShellSafeStringWithoutQuotes(String value, String specialChars, boolean isPC) {
        if (value == null) {
            return null;
        }
        String special = specialChars == null ? "" : specialChars;
        StringBuilder sb = new StringBuilder(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"') {
                sb.append('\\').append(c);
            } else if (!isPC && (c == '\\' || special.indexOf(c) >= 0)) {
                sb.append('\\').append(c);
            } else {
                sb.append(c);
            }
        }
        if (isPC) {
            // A trailing backslash would escape the closing quote: double the trailing run.
            int n = sb.length();
            int run = 0;
            while (run < n && sb.charAt(n - 1 - run) == '\\') {
                run++;
            }
            for (int i = 0; i < run; i++) {
                sb.append('\\');
            }
        }
        return sb.toString();
    }

    /** Quotes a file path as one shell argument, like getShellSafeString. */
    public static String getShellSafeFilePath(String path, boolean isPC) {
        return getShellSafeString(path, isPC);
    }

    /** On a PC host each '%' is doubled so the command shell keeps it; on UNIX text is unchanged. */
    public static String encodePercentageChar(String value, boolean isPC) {
        if (value == null || !isPC) {
            return value;
        }
        return value.replace("%", "%%");
    }

    /** Encodes the characters that VMware escapes in datastore names: '%', '/' and '\'. */
    public static String handleSpecialCharacters(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length() + 8);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '%') {
                sb.append("%25");
            } else if (c == '/') {
                sb.append("%2f");
            } else if (c == '\\') {
                sb.append("%5c");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ sizes

    /** Bytes in one unit of level 0 (bytes) .. 5 (PB). */
    private static long bytesPerLevel(int level) {
        long v = 1L;
        for (int i = 0; i < level; i++) {
            v *= KILO;
        }
        return v;
    }

    /** Converts a size in unit level (1 KB, 2 MB, 3 GB, 4 TB, 5 PB) to bytes. */
    public static long convertSizeToBytes(Double value, int level) {
        return (long) (value.doubleValue() * bytesPerLevel(level));
    }

    /** Converts a size in unit level (1 KB, 2 MB, 3 GB, 4 TB, 5 PB) to bytes. */
    public static long convertSizeToBytes(long value, int level) {
        return value * bytesPerLevel(level);
    }

    /** Converts bytes to whole units of level (1 KB, 2 MB, 3 GB, 4 TB, 5 PB), truncating. */
    public static long convertBytesToUnits(long bytes, int level) {
        return bytes / bytesPerLevel(level);
    }

    /** Converts a time in unit level (0 s, 1 min, 2 h, 3 day, 4 week, 5 month, 6 year) to seconds. */
    public static long convertTimeToSeconds(Double value, int level) {
        return (long) (value.doubleValue() * SECONDS_PER_LEVEL[level]);
    }

    /** Converts seconds to whole units of level (0 s .. 6 year), truncating. */
    public static long convertSecondsToUnitTime(long seconds, int level) {
        return seconds / SECONDS_PER_LEVEL[level];
    }

    private static String[] sizeUnits() {
        return new String[] {
            LocalizedConstants.ST_bytes, LocalizedConstants.ST_KB, LocalizedConstants.ST_MB,
            LocalizedConstants.ST_GB, LocalizedConstants.ST_TB, LocalizedConstants.ST_PB
        };
    }

    /** The largest unit level (0 bytes .. 5 PB) in which size is at least 1. */
    public static int getSizeUnit(long size) {
        int level = 0;
        double v = size;
        while (v >= KILO && level < 5) {
            v /= KILO;
            level++;
        }
        return level;
    }

    /** Bytes as text in the largest fitting unit with two decimals, for example "1.50 GB". */
    public static String sizeToString(long size) {
        return sizeToString(size, 2);
    }

    /** Bytes as text in the largest fitting unit with decimals places. */
    public static String sizeToString(long size, int decimals) {
        return sizeToStringInReqUnit(size, getSizeUnit(size), decimals);
    }

    /** Bytes as text in unit level (0 bytes .. 5 PB) with two decimals. */
    public static String sizeToStringInReqUnit(long size, int level) {
        return sizeToStringInReqUnit(size, level, 2);
    }

    private static String sizeToStringInReqUnit(long size, int level, int decimals) {
        if (level <= 0) {
            return size + " " + sizeUnits()[0];
        }
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        double v = (double) size / bytesPerLevel(level);
        return new DecimalFormat(pattern.toString()).format(v) + " " + sizeUnits()[level];
    }

    /**
     * Parses text like "10", "10.5 GB" or "512 KB" (as made by sizeToString) into bytes.
     * Text that is not a number gives 0.
     */
    public static long getSizeInBytes(String text) {
        if (isBlank(text)) {
            return 0L;
        }
        String s = text.trim();
        int i = 0;
        while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.' || s.charAt(i) == ',')) {
            i++;
        }
        double number;
        try {
            number = Double.parseDouble(s.substring(0, i).replace(",", ""));
        } catch (NumberFormatException e) {
            return 0L;
        }
        String unit = s.substring(i).trim();
        int level = 0;
        String[] units = sizeUnits();
        String[] plain = { "B", "KB", "MB", "GB", "TB", "PB" };
        for (int u = 1; u < units.length; u++) {
            if (unit.equalsIgnoreCase(units[u]) || unit.equalsIgnoreCase(plain[u])
                            || (unit.length() == 1 && unit.equalsIgnoreCase(plain[u].substring(0, 1)))) {
                level = u;
                break;
            }
        }
        return (long) (number * bytesPerLevel(level));
    }

    /** Used space in percent (0..100) from capacity and available space in the same unit. */
    public static int calculatePercentFull(long capacity, long available) {
        return (int) calculatePercentFullInDecimal(capacity, available);
    }

    /** Used space in percent from capacity and available space in the same unit; 0 if no capacity. */
    public static float calculatePercentFullInDecimal(long capacity, long available) {
        if (capacity <= 0) {
            return 0f;
        }
        return (float) ((capacity - available) * 100.0 / capacity);
    }

    // ------------------------------------------------------------------ times

    /** CORBA TimeBase::TimeT (100 ns units) to milliseconds. */
    public static long getMilliSecsFromCORBATime(long timeT) {
        return timeT / 10000L;
    }

    /** Milliseconds to CORBA TimeBase::TimeT (100 ns units). */
    public static long convert_millies_to_TimeT(long millis) {
        return millis * 10000L;
    }

    /**
     * The update time (seconds since the epoch) of a CRL given as PEM or DER text, or 0 if it
     * cannot be read.
     */
    public static long getUpdateTimeInSeconds(String crl) {
        if (isBlank(crl)) {
            return 0L;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509CRL x509 = (X509CRL) cf.generateCRL(new ByteArrayInputStream(crl.getBytes(StandardCharsets.ISO_8859_1)));
            return x509.getThisUpdate().getTime() / 1000L;
        } catch (Exception e) {
            return 0L;
        }
    }

    // ------------------------------------------------------------------ misc

    /** A random 128-bit number as 32 lower-case hex digits. */
    public static String generateRandomNumInHex() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return toHex(b);
    }

    /** The MD5 digest of the UTF-8 bytes of text, as lower-case hex. */
    public static String md5HashHex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(nullToEmptyString(text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes as lower-case hex digits. */
    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * The user preferences node path/host (host in lower case, '/' replaced), where the setting
     * key of that host is kept; null if user preferences cannot be used.
     */
    public static Preferences getPrefNode(String path, String host, String key) {
        try {
            Preferences node = Preferences.userRoot().node(path);
            if (host != null && host.length() > 0) {
                node = node.node(host.toLowerCase(Locale.ENGLISH).replace('/', '_'));
            }
            return node;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Class name of the JDK's SAX parser. */
    public static String getDefaultSAXParserClassName() {
        return "com.sun.org.apache.xerces.internal.parsers.SAXParser";
    }
}
