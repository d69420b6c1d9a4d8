package vrts.shared.utilities;

/**
 * Thrown when text that must be a boolean flag ("0" or "1") is anything else.
 */
public class BooleanFormatException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public BooleanFormatException() {
        super();
    }

    public BooleanFormatException(String s) {
        super("Not a boolean flag: " + s);
    }
}
