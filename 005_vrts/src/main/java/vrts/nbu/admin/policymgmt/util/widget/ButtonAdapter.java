/*
 * Runs buttonClicked for an action event unless an earlier call on the same adapter is still
 * inside it, in which case the event is dropped.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that ignores clicks arriving while a previous click
 * is still being handled.
 */

public abstract class ButtonAdapter implements ActionListener {

    public void actionPerformed(ActionEvent e) {

        // setBusy swaps in the new state and returns the old one under a lock, so only a caller
        // that finds it false goes on.
        if (!setBusy(true)) {
            try {
                buttonClicked(e);
            } finally {
                setBusy(false);
            }
        }
    }

    public abstract void buttonClicked(ActionEvent e);

    private boolean busyState = false;

    private boolean setBusy(boolean busy) {
        boolean wasBusy;

        synchronized (this) {
            wasBusy = busyState;
            busyState = busy;
        }

        return wasBusy;
    }

}
