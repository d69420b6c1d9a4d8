package vrts.shared.utilities;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a background thread and then finished() on the event thread; getValue()
 * and get() return what construct() returned.
 */
public abstract class SwingWorker {

    private Object value;

    private Thread thread;

    private final Object lock = new Object();

    private boolean done;

    public SwingWorker() {
        final Runnable doFinished = new Runnable() {
            public void run() {
                finished();
            }
        };
        Runnable doConstruct = new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    synchronized (lock) {
                        done = true;
                        thread = null;
                        lock.notifyAll();
                    }
                }
                SwingUtilities.invokeLater(doFinished);
            }
        };
        thread = new Thread(doConstruct, "SwingWorker");
        thread.setDaemon(true);
    }

    /** The work to do off the event thread; its result becomes the value. */
    public abstract Object construct();

    /** Called on the event thread after construct() returns. */
    public void finished() {
    }

    /** Starts the background thread. */
    public void start() {
        Thread t;
        synchronized (lock) {
            t = thread;
        }
        if (t != null) {
            t.start();
        }
    }

    /** Interrupts the background thread. */
    public void interrupt() {
        Thread t;
        synchronized (lock) {
            t = thread;
        }
        if (t != null) {
            t.interrupt();
        }
    }

    /** The value construct() returned, or null while it runs. */
    protected synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object v) {
        value = v;
    }

    /** Waits for construct() to finish and returns its value (null if interrupted). */
    public Object get() {
        synchronized (lock) {
            while (!done) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        return getValue();
    }
}
