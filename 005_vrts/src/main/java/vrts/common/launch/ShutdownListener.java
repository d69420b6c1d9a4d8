package vrts.common.launch;

/**
 * Told by the ShutdownHandler about an application exit: first asked (it may veto), then told to
 * shut down.
 */
public interface ShutdownListener {

    void shutdownRequested() throws ShutdownVetoException;

    boolean shutdown();
}
