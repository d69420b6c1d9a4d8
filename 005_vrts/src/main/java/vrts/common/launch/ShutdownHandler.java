package vrts.common.launch;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Ends the application in order: every ShutdownListener is asked first and may veto, then each is
 * told to shut down, the registered windows are disposed and the VM exits.
 */
public class ShutdownHandler {

    private static final List<ShutdownListener> listeners = new ArrayList<ShutdownListener>();
    private static boolean shutdownInProgress = false;

    private ShutdownHandler() {
    }

    public static synchronized void addShutdownListener(ShutdownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeShutdownListener(ShutdownListener listener) {
        listeners.remove(listener);
    }

    public static synchronized boolean isShutdownInProgress() {
        return shutdownInProgress;
    }

    /**
     * Exits without asking the user.
     */
    public static void exit() throws ShutdownVetoException {
        exit(false);
    }

    /**
     * Exits; with confirm the user is asked first and a "no" leaves the application running.
     * A listener's veto also leaves it running and is passed on to the caller.
     */
    public static void exit(boolean confirm) throws ShutdownVetoException {
        ShutdownListener[] current;
        synchronized (ShutdownHandler.class) {
            if (shutdownInProgress) {
                return;
            }
            shutdownInProgress = true;
            current = listeners.toArray(new ShutdownListener[listeners.size()]);
        }
        boolean keepVM = false;
        try {
            if (confirm) {
                Window[] windows = WindowRegistry.getWindows();
                int answer = JOptionPane.showConfirmDialog(windows.length > 0 ? windows[0] : null,
                        LocalizedConstants.LB_Confirm_Exit, "", JOptionPane.YES_NO_OPTION);
                if (answer != JOptionPane.YES_OPTION) {
                    synchronized (ShutdownHandler.class) {
                        shutdownInProgress = false;
                    }
                    return;
                }
            }
            for (ShutdownListener listener : current) {
                listener.shutdownRequested();
            }
        } catch (ShutdownVetoException | RuntimeException e) {
            synchronized (ShutdownHandler.class) {
                shutdownInProgress = false;
            }
            throw e;
        }
        for (ShutdownListener listener : current) {
            try {
                // A listener that returns true has ended the application itself.
                keepVM |= listener.shutdown();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        ConsoleLauncher.atExit();
        for (Window window : WindowRegistry.getWindows()) {
            WindowRegistry.unregister(window);
            window.dispose();
        }
        if (!keepVM) {
            System.exit(0);
        }
    }
}
