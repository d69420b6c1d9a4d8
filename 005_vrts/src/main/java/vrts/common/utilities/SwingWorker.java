package vrts.common.utilities;

import javax.swing.SwingUtilities;

/**
 * Runs a piece of work on its own thread: construct() runs off the event thread, then finished()
 * runs on the event thread. get() waits for the value construct() returned.
 */
public abstract class SwingWorker {

    private Object value;
    private Thread thread;
    private boolean done;
    private final String name;
    private final boolean daemon;

    public SwingWorker() {
        this(null, false);
    }

    /** @param name name of the worker thread */
    public SwingWorker(String name) {
        this(name, false);
    }

    /**
     * @param name name of the worker thread
     * @param daemon whether the worker thread is a daemon thread
     */
    public SwingWorker(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    /**
     * The work; runs on the worker thread. The returned value is what get() answers.
     */
    public abstract Object construct();

    /**
     * Runs on the event thread after construct() returned.
     */
    public void finished() {
    }

    protected synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object v) {
        value = v;
    }

    /**
     * Starts the worker thread; a call while the thread still runs does nothing.
     */
    public synchronized void start() {
        if (thread != null) {
            return;
        }
        Runnable work = new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    synchronized (SwingWorker.this) {
                        thread = null;
                        done = true;
                        SwingWorker.this.notifyAll();
                    }
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        };
        thread = (name == null) ? new Thread(work) : new Thread(work, name);
        thread.setDaemon(daemon);
        thread.start();
    }

    /** Same as start(). */
    public void execute() {
        start();
    }

    /**
     * Interrupts the worker thread if it is still running.
     */
    public synchronized void interrupt() {
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * Waits until construct() has returned and answers its value; null when the waiting thread
     * is interrupted or the worker never started.
     */
    public Object get() {
        synchronized (this) {
            while (!done) {
                if (thread == null) {
                    return null;
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return value;
        }
    }
}
