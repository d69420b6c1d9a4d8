package vrts.shared.utilities;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Records which properties of an object were edited, with the value each had before its first
 * change.
 */
public class PropertyChangeHistory {

    private final HashMap<String, Object> previous = new HashMap<String, Object>();

    /** Records that property changed from previousValue; a later change keeps the first value. */
    public void setChanged(String property, Object previousValue) {
        if (!previous.containsKey(property)) {
            previous.put(property, previousValue);
        }
    }

    public void setChanged(String property, int previousValue) {
        setChanged(property, Integer.valueOf(previousValue));
    }

    public void setChanged(String property, long previousValue) {
        setChanged(property, Long.valueOf(previousValue));
    }

    public void setChanged(String property, boolean previousValue) {
        setChanged(property, Boolean.valueOf(previousValue));
    }

    /** True if property was changed. */
    public boolean containsKey(String property) {
        return previous.containsKey(property);
    }

    /** The value property had before it was changed, or null. */
    public Object getPreviousValue(String property) {
        return previous.get(property);
    }

    /** Forgets the change of property. */
    public Object remove(String property) {
        return previous.remove(property);
    }

    /** True if nothing was changed. */
    public boolean isEmpty() {
        return previous.isEmpty();
    }

    /** The names of the changed properties. */
    public Enumeration<String> keys() {
        return Collections.enumeration(previous.keySet());
    }

    public String toString() {
        return "PropertyChangeHistory" + previous;
    }
}
