package vrts.nbe;

/**
 * Thrown by a ConsoleStateListener to stop a change of the console's state;
 * the message is shown to the user.
 */
public class ConsoleStateVetoException extends Exception
{
    private final String displayMessage;

    public ConsoleStateVetoException(String displayMessage)
    {
        super(displayMessage);
        this.displayMessage = displayMessage;
    }

    public String getDisplayMessage()
    {
        return displayMessage;
    }
}
