package vrts.shared.utilities.framework;

/**
 * Constants shared by the console framework classes.
 */
public interface FrameworkConstants {
}
