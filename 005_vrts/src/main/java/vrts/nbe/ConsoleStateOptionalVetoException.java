package vrts.nbe;

/**
 * Because it extends ConsoleStateVetoException, any catch of the parent type also takes this
 * exception unless an earlier catch handles it first.
 */
public class ConsoleStateOptionalVetoException extends ConsoleStateVetoException {

    /**
     * Constructs a ConsoleStateOptionalVetoException with a
     * message.
     */    
    public ConsoleStateOptionalVetoException(String displayMessage)
    {
        super(displayMessage);
    }

}
