package vrts.shared.utilities;

/**
 * A running task that the caller can stop.
 */
public interface Interruptible {

    /** Asks the task to stop. */
    void interrupt();
}
