package vrts.shared.utilities;

/**
 * TODO
 */
public class BooleanFormatException extends Exception {
}
