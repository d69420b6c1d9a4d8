package vrts.common.swing;

/**
 * Something that shows messages to the user for a view.
 */
public interface MessageDisplayer {

    /** Shows a message (a String, String[] or component, as for JOptionPane) under a title. */
    void showMessage(Object message, String title);

    /** Shows a message of a JOptionPane message type under a title. */
    void showMessage(Object message, String title, int messageType);

    /** Shows a warning to the user under a title. */
    void displayMessageToUser(String title, Object message);

    /** Removes the messages shown so far. */
    void clearMessagePane();
}
