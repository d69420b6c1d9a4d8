package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A two-way map of key/value pairs: looks a value up by its key (forward) and a key by its
 * value (backward). Pairs keep the order in which they were added.
 */
public class BiHashMap<K, V> {

	private final Map<K, V> forward = new LinkedHashMap<K, V>();

	private final Map<V, K> backward = new LinkedHashMap<V, K>();

	/**
	 * Adds a pair. A pair that had the same key or the same value is replaced.
	 */
	public synchronized void add(K key, V value) {
		V oldValue = forward.remove(key);
		if (oldValue != null) {
			backward.remove(oldValue);
		}
		K oldKey = backward.remove(value);
		if (oldKey != null) {
			forward.remove(oldKey);
		}
		forward.put(key, value);
		backward.put(value, key);
	}

	/**
	 * @return the value paired with the key, or null
	 */
	public synchronized V getForward(K key) {
		return forward.get(key);
	}

	/**
	 * @return the key paired with the value, or null
	 */
	public synchronized K getBackward(V value) {
		return backward.get(value);
	}

	/**
	 * @return a read-only view of the key to value map, in the order the pairs were added
	 */
	public Map<K, V> forward() {
		return Collections.unmodifiableMap(forward);
	}
}
