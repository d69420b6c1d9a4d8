package vrts.shared.utilities.framework;

/**
 * A configuration object (an instance of a ConfigTypeInf).
 */
public interface ConfigInfoInf {
}
