package vrts.shared.utilities;

/**
 * A daemon thread that calls runMethod() every delay milliseconds until it is interrupted or
 * runMethod() throws InterruptedException.
 */
public abstract class TimerThread extends Thread {

    private volatile long delay;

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

    /** Sets the time between ticks, in milliseconds; it applies from the next tick. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }

    public void run() {
        try {
            while (!isInterrupted()) {
                Thread.sleep(Math.max(1L, delay));
                runMethod();
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }
}
