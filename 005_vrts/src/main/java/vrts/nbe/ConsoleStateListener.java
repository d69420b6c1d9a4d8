package vrts.nbe;

import java.util.EventListener;

/**
 * Told of a change of the console's state (exit, close, change of server):
 * first asked whether it may happen (and may veto it), then told that it
 * will occur, or that it was cancelled.
 */
public interface ConsoleStateListener extends EventListener
{
    public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException;

    public void consoleStateChangeWillOccur(ConsoleStateEvent e);

    public void consoleStateChangeCancelled(ConsoleStateEvent e);
}
