package vrts.shared.utilities;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A hash map that holds at most maxSize entries: adding beyond that drops the eldest entry.
 */
public class MaxSizeHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private final int maxSize;

    public MaxSizeHashMap(int maxSize) {
        super(16, 0.75f, false);
        this.maxSize = maxSize;
    }

    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
