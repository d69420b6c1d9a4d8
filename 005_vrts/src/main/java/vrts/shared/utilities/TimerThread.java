package vrts.shared.utilities;

/**
 * A daemon thread that calls runMethod() every delay milliseconds until stopTimer() is called.
 * Interrupting the thread cuts the current wait short (for example after setDelay) and the
 * timer goes on with the next tick.
 */
public abstract class TimerThread extends Thread {

    private volatile long delay;

    private volatile boolean stopped;

    public TimerThread(long delay) {
        this(delay, "TimerThread");
    }

    public TimerThread(long delay, String name) {
        super(name);
        this.delay = delay;
        setDaemon(true);
    }

    /** The work done on each tick. */
    public abstract void runMethod() throws InterruptedException;

    /** Sets the time between ticks, in milliseconds; it applies from the next wait. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    /** Ends the timer after the tick in progress, if any. */
    public void stopTimer() {
        stopped = true;
        interrupt();
    }

    /** True while the timer thread runs and has not been stopped. */
    public boolean isRunning() {
        return isAlive() && !stopped;
    }

    public void run() {
        while (!stopped) {
            try {
                Thread.sleep(Math.max(1L, delay));
                if (!stopped) {
                    runMethod();
                }
            } catch (InterruptedException e) {
                // woken early: stop if asked, else wait again with the current delay
            }
        }
    }
}
