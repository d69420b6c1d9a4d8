package vrts.shared.utilities;

/**
 * An object that a ListFilter can test: it reports the value of each filter property.
 */
public interface FilterObjectI {

    /** The key that identifies the object; by default its text. */
    default String getKey() {
        return toString();
    }

    /** The value of the property with an integer key. */
    Object getPropertyValue(int key);

    /** The value of the property with a string key. */
    Object getPropertyValue(String key);

    /** True when the object's filter properties are keyed by strings rather than integers. */
    boolean isKeyedByString();
}
