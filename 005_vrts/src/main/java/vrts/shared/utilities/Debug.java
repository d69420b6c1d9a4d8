package vrts.shared.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Debug log of the consoles. Messages with a level print when that level's bit is set in
 * debugLevel (negative levels, used for errors, always print); messages without a level always
 * print. Output goes to Debug.out (standard out,
 * which the launcher sends to the log file).
 * <p>
 * The settings come from debug.properties beside nbj.conf (keys debugLevel, printcmds,
 * printCmdLines, debugMask, printTryLogs, timestamp); updateDebugProperties saves them there.
 */
public class Debug {

    /** The log stream; callers print stack traces to it. */
    public static PrintStream out = System.out;

    /** Bit mask of the enabled debug levels (for example 4, 8, 16, 4096). */
    public static int debugLevel;

    /** True when the commands sent to the server are logged. */
    public static boolean printCmds;

    /** True when command lines are logged. */
    public static boolean printCmdLines;

    /** True when messages carry a time stamp. */
    public static boolean timeStamp;

    private static boolean printTryLogs;

    private static String debugMask = "0x00010000";

    private static final String PROPERTIES_FILE = "debug.properties";

    static {
        Properties p = new Properties();
        File f = getPropertiesFile();
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                // no settings: defaults stay
            }
        }
        debugLevel = parseLevel(p.getProperty("debugLevel"));
        printCmds = Boolean.parseBoolean(p.getProperty("printcmds", "false").trim());
        printCmdLines = Boolean.parseBoolean(p.getProperty("printCmdLines", "false").trim());
        printTryLogs = Boolean.parseBoolean(p.getProperty("printTryLogs", "false").trim());
        timeStamp = Boolean.parseBoolean(p.getProperty("timestamp", "false").trim());
        debugMask = p.getProperty("debugMask", debugMask).trim();
    }

    private Debug() {
    }

    private static File getPropertiesFile() {
        File conf = new File(System.getProperty("vrts.NBJAVA_CONF", "nbj.conf"));
        File dir = conf.getAbsoluteFile().getParentFile();
        return new File(dir, PROPERTIES_FILE);
    }

    private static int parseLevel(String s) {
        if (s == null || s.trim().length() == 0) {
            return 0;
        }
        String v = s.trim();
        try {
            if (v.startsWith("0x") || v.startsWith("0X")) {
                return (int) Long.parseLong(v.substring(2), 16);
            }
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True when a message of this level is to be printed: its bit is set in debugLevel. A negative
     * level (used for errors) always prints.
     */
    public static boolean doDebug(int level) {
        return level < 0 || (debugLevel & level) != 0;
    }

    /** True when the try logs are switched on. */
    public static boolean doPrintTryLogs() {
        return printTryLogs;
    }

    /** The current settings. */
    public static DebugInfo getDebugProperties() {
        DebugInfo info = new DebugInfo();
        info.setEnableCommandLogs(printCmds);
        info.setEnableCommandLineLogs(printCmdLines);
        info.setDebugMask(debugMask);
        info.setEnableTryLogs(printTryLogs);
        info.setEnableTimeStamp(timeStamp);
        return info;
    }

    /** Applies the settings and saves them to debug.properties. */
    public static void updateDebugProperties(DebugInfo info) throws IOException {
        printCmds = info.isEnableCommandLogs();
        printCmdLines = info.isEnableCommandLineLogs();
        if (info.getDebugMask() != null) {
            debugMask = info.getDebugMask();
        }
        printTryLogs = info.isEnableTryLogs();
        timeStamp = info.isEnableTimeStamp();

        Properties p = new Properties();
        p.setProperty("debugLevel", Integer.toString(debugLevel));
        p.setProperty("printcmds", Boolean.toString(printCmds));
        p.setProperty("printCmdLines", Boolean.toString(printCmdLines));
        p.setProperty("debugMask", debugMask);
        p.setProperty("printTryLogs", Boolean.toString(printTryLogs));
        p.setProperty("timestamp", Boolean.toString(timeStamp));
        try (OutputStream o = new FileOutputStream(getPropertiesFile())) {
            p.store(o, "Java console debug settings");
        }
    }

    private static String stamp(String msg, boolean withTime) {
        if (withTime || timeStamp) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " "
                            + Thread.currentThread().getName() + ": " + msg;
        }
        return msg;
    }

    private static String sourceName(Object source) {
        if (source == null) {
            return "";
        }
        Class<?> c = source instanceof Class ? (Class<?>) source : source.getClass();
        String name = c.getName();
        return name.substring(name.lastIndexOf('.') + 1) + ": ";
    }

    /** Prints msg without a line end. */
    public static void print(String msg) {
        out.print(stamp(msg, false));
        out.flush();
    }

    /** Prints msg without a line end if level is enabled. */
    public static void print(int level, String msg) {
        if (doDebug(level)) {
            print(msg);
        }
    }

    /** Prints each line. */
    public static void print(String[] lines) {
        if (lines == null) {
            return;
        }
        for (String line : lines) {
            println(line);
        }
    }

    /** Prints the exception and its stack trace. */
    public static void print(Throwable t) {
        println(t);
    }

    /** Prints msg as a line. */
    public static void println(String msg) {
        out.println(stamp(msg, false));
        out.flush();
    }

    /** Prints msg as a line, with a time stamp if withTime. */
    public static void println(String msg, boolean withTime) {
        out.println(stamp(msg, withTime));
        out.flush();
    }

    /** Prints the value as a line. */
    public static void println(boolean value) {
        println(String.valueOf(value));
    }

    /** Prints msg as a line if level is enabled. */
    public static void println(int level, String msg) {
        if (doDebug(level)) {
            println(msg);
        }
    }

    /** Prints msg as a line if level is enabled, with a time stamp if withTime. */
    public static void println(int level, String msg, boolean withTime) {
        if (doDebug(level)) {
            println(msg, withTime);
        }
    }

    /** Prints msg, headed by the simple class name of source, if level is enabled. */
    public static void println(Object source, int level, String msg) {
        if (doDebug(level)) {
            println(sourceName(source) + msg);
        }
    }

    /** Prints the exception and its stack trace. */
    public static void println(Throwable t) {
        if (t == null) {
            println("null");
            return;
        }
        out.println(stamp(t.toString(), false));
        t.printStackTrace(out);
        out.flush();
    }
}
