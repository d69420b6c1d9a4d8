package vrts.shared.utilities.framework;

/**
 * TODO
 */
public interface ConfigInfoInf {
}
