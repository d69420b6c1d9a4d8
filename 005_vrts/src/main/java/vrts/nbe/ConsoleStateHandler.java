package vrts.nbe;

import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.AttentionDialog;
import vrts.shared.utilities.SharedUtil;

/**
 * Holds only static state and methods, so every console shares one listener list. The private
 * constructor prevents instances.
 */
public class ConsoleStateHandler implements LocalizedConstants {

    private static EventListenerList listenerList =
            new EventListenerList();

    private ConsoleStateHandler() {
    }

    /**
     * Returns false when the change must be cancelled. A plain ConsoleStateVetoException stops
     * notification at once and shows an error. An optional veto cancels only when
     * showOptionalVetoDialog returns true; otherwise the remaining listeners are still notified.
     */
    static boolean fireConsoleStateChangeRequested(ConsoleStateEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // This outer catch sees only plain vetoes. ConsoleStateOptionalVetoException is a
        // subclass, so the inner catch takes it first.
        try {
            // Process the listeners last to first, notifying

            // those that are interested in this event

            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                // The listener list holds class/listener pairs, with the type at even indices and
                // the listener at the following odd index.
                if (listeners[i] == ConsoleStateListener.class) {
                    try {
                        ((ConsoleStateListener) listeners[i + 1])
                        .consoleStateChangeRequested(e);

                    } catch (ConsoleStateOptionalVetoException csove) {
                        // The cast requires the event source to be a Frame.
                        if (showOptionalVetoDialog((Frame)e.getSource(),
                                csove.getDisplayMessage(), e.getType())) {
                            return false;
                        }
                    }
                }
            }
        } catch (ConsoleStateVetoException csve) {
            showVetoDialog((Frame)e.getSource(), csve.getDisplayMessage());
            return false;
        }

        return true;
    }

    /**
     * Type 1 uses the exit text, 2 and 3 the close text, and 4 the change-server text. Case 4
     * falls into default, which only breaks. Any other type leaves str[1] null.
     */
    private static boolean showOptionalVetoDialog(Frame frame, String message, int type) {
        String str[] = new String[2];
        str[0] = message;
        switch(type) {
        case 1:
            str[1] = CSE_Exit_MSG;
            break;
        case 2:
        case 3:
            str[1] = CSE_Close_MSG;
            break;
        case 4:
            str[1] = CSE_Change_Server_MSG;
        default:
            break;
        }

        String msg = SharedUtil.format(CSE_Operation_Cancel_MSG, str);
        // Returns the negation of the yes/no result, so the caller cancels when this is true.
        return !(AttentionDialog.showYesNoDialog(frame, msg,
                LB_Console_State_Dlg_Title, 0,
                1));

    }

    private static void showVetoDialog(Frame frame, String message) {
        AttentionDialog.showMessageDialog(frame, message,
                LB_Console_State_Dlg_Title, JOptionPane.ERROR_MESSAGE);
    }


    static void fireConsoleStateChangeWillOccur(ConsoleStateEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying

        // those that are interested in this event

        for (int i = listeners.length - 2; i >= 0; i -= 2) {

            if (listeners[i] == ConsoleStateListener.class) {
                ((ConsoleStateListener) listeners[i + 1]).consoleStateChangeWillOccur(e);

            }
        }
    }

    static void fireConsoleStateChangeCancelled(ConsoleStateEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying

        // those that are interested in this event

        for (int i = listeners.length - 2; i >= 0; i -= 2) {

            if (listeners[i] == ConsoleStateListener.class) {
                ((ConsoleStateListener) listeners[i + 1]).consoleStateChangeCancelled(e);

            }
        }
    }

    /**
     * Adds a ConsoleStateListener to the handler's listener list.
     * @param l The ConsoleStateListener object to be added.
     */
    public static void addConsoleStateListener(ConsoleStateListener l) {
        listenerList.add(ConsoleStateListener.class, l);
    }

    /**
     * Removes an ConsoleStateListener from the handler's listener list.
     * @param l The ConsoleStateListener object to be removed.
     */
    public static void removeConsoleStateListener(ConsoleStateListener l) {
        listenerList.remove(ConsoleStateListener.class, l);
    }

    /**
     * Returns an array of all ConsoleStateListeners registered.
     * @return Array of ConsoleStateListener objects.
     */
    public static ConsoleStateListener[] getConsoleStateListeners() {
        return listenerList.getListeners(ConsoleStateListener.class);
    }
}
