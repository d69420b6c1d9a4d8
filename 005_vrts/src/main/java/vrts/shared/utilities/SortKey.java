package vrts.shared.utilities;

import java.text.CollationKey;

/**
 * An object that sorts by a collation key (see VectorSorter.addSortedElementByKey).
 */
public interface SortKey {

    /** The key the object sorts by. */
    CollationKey getKey();
}
