package vrts.shared.utilities.framework;

/**
 * TODO
 */
public class BaseInfo {
}
