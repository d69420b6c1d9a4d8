package vrts.nbu.admin.policymgmt.command;

import vrts.shared.admin.CommandOutputException;

/**
 * Thrown when an error occurs while parsing the output of a command.
 * A more detailed message may be passed in (if the location of the error
 * is known).
 *
 */
public class IgnoreOutputException extends CommandOutputException
{
    /**
     * Constructor without a details message.
     */
    public IgnoreOutputException()
    {
        // Adds no fields or behaviour; catch blocks can tell it apart from CommandOutputException
        // only by its type.
        super();
    }
    
    /**
     * Constructor with details message.
     *
     * @param s exception detailed message.
     */
    public IgnoreOutputException(String s)
    {
        super(s);
    }
}
