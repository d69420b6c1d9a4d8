package vrts.shared.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A table that keeps several values per key, in the order they were added. get() of an unknown
 * key gives an empty Vector.
 */
public class MultiHash {

    private final Hashtable<Object, Vector<Object>> table;

    public MultiHash() {
        table = new Hashtable<Object, Vector<Object>>();
    }

    public MultiHash(int initialCapacity) {
        table = new Hashtable<Object, Vector<Object>>(initialCapacity);
    }

    /** Adds value under key. */
    public synchronized void put(Object key, Object value) {
        Vector<Object> v = table.get(key);
        if (v == null) {
            v = new Vector<Object>();
            table.put(key, v);
        }
        v.addElement(value);
    }

    /** The values under key (a copy; empty for an unknown key). */
    @SuppressWarnings("rawtypes")
    public synchronized Vector get(Object key) {
        Vector<Object> v = table.get(key);
        return v == null ? new Vector<Object>() : new Vector<Object>(v);
    }

    /** Removes one value from under key; returns true if it was there. */
    public synchronized boolean remove(Object key, Object value) {
        Vector<Object> v = table.get(key);
        if (v == null) {
            return false;
        }
        boolean removed = v.removeElement(value);
        if (v.isEmpty()) {
            table.remove(key);
        }
        return removed;
    }

    /** Removes all values under key. */
    public synchronized void remove(Object key) {
        table.remove(key);
    }

    /** The keys that have values. */
    @SuppressWarnings("rawtypes")
    public synchronized Enumeration keys() {
        return new Vector<Object>(table.keySet()).elements();
    }
}
