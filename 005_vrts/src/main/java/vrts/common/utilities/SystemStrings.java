/*
 * Answers each question by reading Java system properties at call time, with an empty string when
 * a property is absent. The verbose flag fixed at construction decides whether the vendor, Java
 * and user texts append one more property after a space.
 */
package vrts.common.utilities;

import java.io.File;

/**
 * Facts about the system the console runs on: operating system, user, directories, Java.
 */
public class SystemStrings {

    public static final int OS_OTHER = 0;
    public static final int OS_WINDOWS = 1;
    public static final int OS_UNIX = 2;

    private final boolean verbose;

    /** @param verbose whether the detail texts include all properties */
    public SystemStrings(boolean verbose) {
        this.verbose = verbose;
    }

    /** OS_WINDOWS, OS_UNIX or OS_OTHER. */
    public int getOS() {
        // A Windows name prefix wins first; any other system whose file separator is '/' counts as
        // Unix, and the rest as OS_OTHER.
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.startsWith("windows")) {
            return OS_WINDOWS;
        }
        if (File.separatorChar == '/') {
            return OS_UNIX;
        }
        return OS_OTHER;
    }

    /** Whether the system is a PC (Windows). */
    public boolean getPC() {
        return getOS() == OS_WINDOWS;
    }

    public String getUser() {
        return System.getProperty("user.name", "");
    }

    public String getCurrentDirectory() {
        return System.getProperty("user.dir", "");
    }

    public String getSystemDetails() {
        return System.getProperty("os.name", "") + " " + System.getProperty("os.version", "")
                + " (" + System.getProperty("os.arch", "") + ")";
    }

    public String getVendorDetails() {
        // Without verbose only the vendor name is returned, with no trailing space.
        return System.getProperty("java.vendor", "")
                + (verbose ? " " + System.getProperty("java.vendor.url", "") : "");
    }

    public String getJavaSetup() {
        return System.getProperty("java.version", "")
                + (verbose ? " " + System.getProperty("java.home", "") : "");
    }

    public String getUserSetup() {
        return getUser() + (verbose ? " " + System.getProperty("user.home", "") : "");
    }
}
