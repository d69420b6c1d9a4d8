package vrts.common.server;

/**
 * The Windows user the console runs as, for the "log in as the current Windows user" option.
 * {@link #init()} reads it; on other systems, or without a user name, single sign-on has not
 * succeeded.
 */
public class WinSSO {

    private static String userName;

    private static String domain;

    private static boolean succeeded;

    private WinSSO() {
    }

    /** Reads the current user from the environment of the process. */
    public static synchronized void init() {
        String os = System.getProperty("os.name", "");
        userName = System.getProperty("user.name");
        domain = System.getenv("USERDOMAIN");
        succeeded = os.startsWith("Windows") && userName != null && !userName.isEmpty();
    }

    public static synchronized boolean isSSOSucceeded() {
        return succeeded;
    }

    /** The user name without the domain, or null before {@link #init()}. */
    public static synchronized String getUserName() {
        return userName;
    }

    /** The user as "DOMAIN\\user" when a domain is known, otherwise the user name. */
    public static synchronized String getloggedInUsername() {
        if (userName == null) {
            init();
        }
        return domain == null || domain.isEmpty() ? userName : domain + "\\" + userName;
    }
}
