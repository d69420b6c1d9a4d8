package vrts.common.swing;

/**
 * Work that runs off the event thread while the user interface shows it is busy.
 * {@link #startWork(Object)} runs on a worker thread; {@link #workFinished(Object)} then gets its
 * result on the event thread, or {@link #workInterrupted()} is called if the work was interrupted.
 */
public interface BusyWorker {

    Object startWork(Object argument);

    void workFinished(Object result);

    void workInterrupted();
}
