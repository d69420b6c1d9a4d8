package vrts.shared.admin;

/**
 * Thrown when the output of a CyviRa command cannot be read as expected.
 */
public class NBUCommandOutputException extends CommandOutputException {

    public NBUCommandOutputException(String message) {
        super(message);
    }
}
