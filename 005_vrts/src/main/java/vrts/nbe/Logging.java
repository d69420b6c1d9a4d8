package vrts.nbe;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Sets up the program's logging (java.util.logging) once, before the
 * consoles start: one console handler on the root logger with a one-line
 * format.
 */
public final class Logging
{
    private static boolean initialized = false;

    private Logging()
    {
    }

    public static synchronized void initialize()
    {
        if (initialized)
        {
            return;
        }
        initialized = true;
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null)
        {
            System.setProperty("java.util.logging.SimpleFormatter.format",
                    "%1$tF %1$tT %4$s %3$s: %5$s%6$s%n");
        }
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers())
        {
            root.removeHandler(handler);
        }
        ConsoleHandler handler = new ConsoleHandler();
        handler.setFormatter(new SimpleFormatter());
        handler.setLevel(Level.ALL);
        root.addHandler(handler);
    }
}
