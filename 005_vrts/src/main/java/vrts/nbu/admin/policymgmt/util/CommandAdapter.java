package vrts.nbu.admin.policymgmt.util;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import vrts.common.swing.AbstractVAction;

/**
 * <p>
 * Helper class to create actions. implements synchronized
 * single-thread processing; more than one thread cannot
 * process same command at the same time
 * </p>
 */
public abstract class CommandAdapter extends AbstractVAction {
    /**
     * Constructor for the ActionListener.
     * 
     * @param name
     *            the command
     * @param icon
     *            the icon to link to the command
     */
    public CommandAdapter(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Constructor for the ActionListener.
     * 
     * @param name
     *            the command
     */
    public CommandAdapter(String name) {
        super(name);
    }

    /**
     * Constructor for the ActionListener.
     */
    public CommandAdapter() {
    }

    /**
     * Invoked when an Action is performed. Overridden to ensure that the
     * subclass' actionPerformed() can be handled in single-thread mode.
     * 
     * @param e
     *            the Action event
     */
    public void actionPerformed(ActionEvent e) {
        // setBusy(true) returns the previous state, so only a caller that finds it false runs
        // processCommand. An event arriving meanwhile is dropped, not queued.
        if (setBusy(true) == false) {
            try {
                processCommand(e);
            } finally {
                setBusy(false);
            }
        }

        return;
    }

    /**
     * Method that is only called when not busy.
     */
    protected abstract void processCommand(ActionEvent e);

    // -------------------------------------------------
    // Private Interface

    private boolean busyState = false;

    /**
     * The read and the write happen under this object's lock, making the check and the set one
     * step. The return value is the state before the call.
     */
    private boolean setBusy(boolean busy) {
        boolean isAlreadyBusy;
        synchronized (this) {
            isAlreadyBusy = busyState;
            busyState = busy;
        }
        return isAlreadyBusy;

    }

}
