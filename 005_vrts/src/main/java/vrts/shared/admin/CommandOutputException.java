package vrts.shared.admin;

/**
 * Thrown when the output of a command cannot be read as expected.
 */
public class CommandOutputException extends Exception {

    public CommandOutputException() {
        super();
    }

    public CommandOutputException(String message) {
        super(message);
    }
}
