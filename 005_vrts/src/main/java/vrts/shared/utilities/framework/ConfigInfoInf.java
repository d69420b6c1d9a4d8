package vrts.shared.utilities.framework;

/**
 * A configuration object (an instance of a ConfigTypeInf).
 */
public interface ConfigInfoInf {

    /** The value of the property with the given key (keys are the implementing class's constants). */
    Object getPropertyValue(int propertyKey);
}
