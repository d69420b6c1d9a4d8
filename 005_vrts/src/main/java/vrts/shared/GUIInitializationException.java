package vrts.shared;

/**
 * TODO
 */
public class GUIInitializationException extends Exception {
}
