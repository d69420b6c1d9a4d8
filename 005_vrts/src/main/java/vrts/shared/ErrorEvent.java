package vrts.shared;

/**
 * TODO
 */
public class ErrorEvent {
}
