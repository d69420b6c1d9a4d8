package vrts.shared;

/**
 * TODO
 */
public class NBUCommandExecutionException extends Exception {
}
