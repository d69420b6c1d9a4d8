package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

/**
 * StorageUnitRenderableObject defines the common behavior needed for objects
 * that are to be rendered for storage unit objects.
 *
 */
public interface StorageUnitRenderableObject {
    /**
     * Returns the string usually needed for rendering a 
     * storage unit object.
     *
     * @return the display String to be used.
     */
    public String getStorageUnitDisplayString();

    /**
     * Returns the CollationKey for the object needed for locale sorted
     * display.
     *
     * @return Collation Key for the object
     */   
    public CollationKey getStorageUnitCollationKey();
}
