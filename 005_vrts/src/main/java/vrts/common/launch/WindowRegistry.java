package vrts.common.launch;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * The top-level windows of the running consoles. The ShutdownHandler disposes what is still
 * registered when the application exits.
 */
public class WindowRegistry {

    private static final List<Window> windows = new ArrayList<Window>();

    private WindowRegistry() {
    }

    public static synchronized void register(Window window) {
        if (window != null && !windows.contains(window)) {
            windows.add(window);
        }
    }

    public static synchronized void unregister(Window window) {
        windows.remove(window);
    }

    public static synchronized Window[] getWindows() {
        return windows.toArray(new Window[windows.size()]);
    }
}
