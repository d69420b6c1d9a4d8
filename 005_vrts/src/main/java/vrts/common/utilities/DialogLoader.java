package vrts.common.utilities;

import java.awt.Dialog;

/**
 * Builds a dialog ahead of use: cue() starts construct() (on its own thread, or at once when no
 * thread is used), getDialog() waits for the dialog and answers it.
 */
public abstract class DialogLoader {

    private final boolean useThread;
    private Dialog dialog;
    private boolean started;
    private boolean done;

    /** Builds on a thread of its own. */
    public DialogLoader() {
        this(true);
    }

    public DialogLoader(boolean useThread) {
        this.useThread = useThread;
    }

    /** Builds the dialog. */
    public abstract Dialog construct();

    /** Starts building the dialog; later calls do nothing. */
    public void cue() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        if (!useThread) {
            build();
            return;
        }
        Thread t = new Thread(new Runnable() {
            public void run() {
                build();
            }
        }, "DialogLoader");
        t.setDaemon(true);
        t.start();
    }

    private void build() {
        Dialog d = null;
        try {
            d = construct();
        } finally {
            synchronized (this) {
                dialog = d;
                done = true;
                notifyAll();
            }
        }
    }

    /**
     * Waits until the dialog is built (starting the build if cue() was not called) and answers
     * it; null if building failed or the waiting thread was interrupted.
     */
    public Dialog getDialog() {
        cue();
        synchronized (this) {
            while (!done) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return dialog;
        }
    }
}
