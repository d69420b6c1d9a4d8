package vrts.common.utilities;

/**
 * Thrown when a row or column index is outside a table.
 */
public class InvalidRowColumnException extends Exception {

    public InvalidRowColumnException(String message) {
        super(message);
    }
}
