package vrts.nbe;

import vrts.shared.utilities.Debug;

/**
 * Reports the steps of a login and of the console's start: each message is
 * shown in the status line of the login window of the console that is
 * starting, when there is one, and written to the debug log.
 */
public class LoginLogger
{
    private final JavaPresentationLayer console;

    /** A logger that only writes to the debug log. */
    public LoginLogger()
    {
        this(null);
    }

    public LoginLogger(JavaPresentationLayer console)
    {
        this.console = console;
    }

    public void log(String message)
    {
        Debug.println("LoginLogger: " + message);
        if (console != null)
        {
            console.showLoginStatus(message);
        }
    }

    /**
     * Logs the message and keeps it in view for at least the given number of
     * milliseconds.
     */
    public void log(String message, int minimumDisplayMillis)
    {
        log(message);
        if (console != null && minimumDisplayMillis > 0)
        {
            try
            {
                Thread.sleep(minimumDisplayMillis);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
    }
}
