package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Static helpers of the console: finding the window of a component, wait cursors, help topics,
 * message formatting, platform tests, and the percent encoding of names sent to the host.
 */
public final class Util {

    /** Unit names of a size, indexed like SizeInUnits.getUnitIndex(). */
    private static final String[] SIZE_UNITS = SizeInUnits.UNITS;

    /** Characters that a storage unit path may not contain. */
    private static final String ILLEGAL_PATH_CHARS = "\"'`;|&<>*?$!\t\r\n";

    private static String helpVersionDir;
    private static String[] combinedHelpSets;

    private Util() {
    }

    // ------------------------------------------------------------------ windows

    /** The window that contains the component (the component itself if it is one), or null. */
    public static Window getWindow(Component c) {
        if (c == null) {
            return null;
        }
        if (c instanceof Window) {
            return (Window) c;
        }
        return SwingUtilities.getWindowAncestor(c);
    }

    /** The frame that contains the component, or null. */
    public static Frame getFrame(Component c) {
        for (Component p = c; p != null; p = p.getParent()) {
            if (p instanceof Frame) {
                return (Frame) p;
            }
        }
        Window w = getWindow(c);
        while (w != null) {
            if (w instanceof Frame) {
                return (Frame) w;
            }
            w = w.getOwner();
        }
        return null;
    }

    /** The dialog that contains the component, or null. */
    public static Dialog getDialog(Component c) {
        for (Component p = c; p != null; p = p.getParent()) {
            if (p instanceof Dialog) {
                return (Dialog) p;
            }
        }
        return null;
    }

    /** The window of the component, or the window that owns it; null if there is none. */
    public static Window getAssociatedWindow(Component c) {
        return getWindow(c);
    }

    /** The frame of the component or of the windows that own its window; null if none. */
    public static Frame getAssociatedFrame(Component c) {
        return getFrame(c);
    }

    /** The applet that contains the component, or null. */
    public static Applet getApplet(Component c) {
        for (Component p = c; p != null; p = p.getParent()) {
            if (p instanceof Applet) {
                return (Applet) p;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ cursors

    /** The cursor of the component's window (default cursor when there is no window). */
    public static Cursor getFrameCursor(Component c) {
        Window w = getWindow(c);
        return (w == null) ? Cursor.getDefaultCursor() : w.getCursor();
    }

    /** Sets the cursor of the component's window. */
    public static void setFrameCursor(Cursor cursor, Component c) {
        Window w = getWindow(c);
        if (w != null) {
            w.setCursor(cursor);
        }
    }

    /** Shows the wait cursor on the component's window; returns the cursor it had. */
    public static Cursor setFrameWaitCursor(Component c) {
        Cursor old = getFrameCursor(c);
        setFrameCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), c);
        return old;
    }

    // ------------------------------------------------------------------ help

    /** Sets the directory that holds the help sets of this version. */
    public static void setHelpVersionDir(String dir) {
        helpVersionDir = dir;
    }

    /** Help sets searched together for a topic; null for none. */
    public static void setCombinedHelpSets(String[] helpSets) {
        combinedHelpSets = (helpSets == null) ? null : helpSets.clone();
    }

    /**
     * Opens the page of a help topic. The page is looked up as
     * {help dir}/{help set}/{topic}.htm (also in the combined help sets) and opened in the
     * desktop browser; when there is no such page the user is told which topic is missing.
     */
    public static void showHelpTopic(String helpSet, String topic, Component parent) {
        File page = findHelpPage(helpSet, topic);
        if (page != null && Desktop.isDesktopSupported()) {
            try {
                Desktop.getDesktop().browse(page.toURI());
                return;
            } catch (Exception e) {
                // falls through to the message
            }
        }
        JOptionPane.showMessageDialog(parent,
                "Help is not available for topic \"" + topic + "\" (" + helpSet + ").", "Help",
                JOptionPane.INFORMATION_MESSAGE);
    }

    /** Opens the page of a help topic; see showHelpTopic(String, String, Component). */
    public static void showHelpTopic(HelpTopicInfo info, Component parent) {
        if (info != null) {
            showHelpTopic(info.helpSet, info.helpTopic, parent);
        }
    }

    private static File findHelpPage(String helpSet, String topic) {
        if (helpVersionDir == null || topic == null) {
            return null;
        }
        String[] sets = (combinedHelpSets == null) ? new String[] { helpSet }
                : concat(helpSet, combinedHelpSets);
        for (String set : sets) {
            if (set == null) {
                continue;
            }
            for (String ext : new String[] { ".htm", ".html" }) {
                File f = new File(new File(helpVersionDir, set), topic + ext);
                if (f.isFile()) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String[] concat(String first, String[] rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    // ------------------------------------------------------------------ text

    /** MessageFormat with the arguments ({0}, {1} ...). */
    public static String format(String pattern, Object[] args) {
        if (pattern == null) {
            return null;
        }
        return MessageFormat.format(pattern, args);
    }

    /** MessageFormat with one argument ({0}). */
    public static String format(String pattern, Object arg) {
        return format(pattern, new Object[] { arg });
    }

    /** Whether both are null or equal. */
    public static boolean equal(Object a, Object b) {
        return (a == null) ? b == null : a.equals(b);
    }

    /**
     * Escapes the backslash and quote characters with a backslash, so the text can be put in a
     * quoted query value.
     */
    public static String escapeCharacters(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Percent-encodes a name: every byte of its UTF-8 form that is not a letter, digit, '-', '_'
     * or '.' becomes %XX (upper-case hex).
     */
    public static String ncfPercentEncode(String s) {
        if (s == null) {
            return null;
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            int c = b & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                sb.append((char) c);
            } else {
                sb.append('%');
                sb.append(Character.toUpperCase(Character.forDigit(c >> 4, 16)));
                sb.append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            }
        }
        return sb.toString();
    }

    /** Reverses ncfPercentEncode; a '%' not followed by two hex digits stays as it is. */
    public static String ncfPercentDecode(String s) {
        if (s == null || s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length());
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int h = (i + 2 < bytes.length) ? Character.digit(bytes[i + 1], 16) : -1;
            int l = (i + 2 < bytes.length) ? Character.digit(bytes[i + 2], 16) : -1;
            if (bytes[i] == '%' && h >= 0 && l >= 0) {
                out.write((h << 4) | l);
                i += 2;
            } else {
                out.write(bytes[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** URL-encodes a value for a request (UTF-8, form encoding). */
    public static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Whether the bytes are valid UTF-8 text. */
    public static boolean isUtf8(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }

    /**
     * Whether a storage unit path is acceptable: not empty and free of quotes, shell and wildcard
     * characters and control characters.
     */
    public static boolean isLegalSUBUPath(String path) {
        if (path == null || path.trim().length() == 0) {
            return false;
        }
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (ILLEGAL_PATH_CHARS.indexOf(c) >= 0 || Character.isISOControl(c)) {
                return false;
            }
        }
        return true;
    }

    /** Names of the size units (Bytes, KB, MB, GB, TB, PB). */
    public static String[] getSizeUnits() {
        return SIZE_UNITS.clone();
    }

    // ------------------------------------------------------------------ platform

    /** Whether the console runs on Windows. */
    public static boolean isWindowsPlatform() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("windows");
    }

    /** Whether the console's GUI runs on Windows. */
    public static boolean isGUIRunningOnWindows() {
        return isWindowsPlatform();
    }

    /** Whether the default character set of the GUI is UTF-8. */
    public static boolean isDefaultGUICharsetUTF8() {
        return Charset.defaultCharset().equals(StandardCharsets.UTF_8);
    }

    /** Name of the local host, the default host of the login; "" if it cannot be resolved. */
    public static String getDefaultLoginHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ graphics

    /** Waits until the image is loaded. */
    public static void waitForImage(Image image, Component c) {
        if (image == null || c == null) {
            return;
        }
        MediaTracker tracker = new MediaTracker(c);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A brighter color: each component moves towards 255 by the factor's complement, e.g. with
     * 0.9 a component c becomes 255 - (255 - c) * 0.9.
     */
    public static Color brighter(Color c, double factor) {
        int r = (int) (255 - (255 - c.getRed()) * factor);
        int g = (int) (255 - (255 - c.getGreen()) * factor);
        int b = (int) (255 - (255 - c.getBlue()) * factor);
        return new Color(Math.min(255, r), Math.min(255, g), Math.min(255, b), c.getAlpha());
    }

    /** The font in the given style (Font.BOLD, Font.ITALIC ...). */
    public static Font deriveFont(Font f, int style) {
        return (f == null) ? null : f.deriveFont(style);
    }
}
