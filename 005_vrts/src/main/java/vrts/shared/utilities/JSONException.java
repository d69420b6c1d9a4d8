package vrts.shared.utilities;

/**
 * TODO
 */
public class JSONException extends Exception {
}
