package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

/**
 * VolumePoolRenderableObject defines the common behavior needed for objects
 * that are to be rendered for volume pool objects.
 *
 */
public interface VolumePoolRenderableObject {
    /**
     * Returns the string usually needed for rendering a 
     * volume pool object.
     *
     * @return the display String to be used.
     */
    public String getVolumePoolDisplayString();

    /**
     * Returns the CollationKey for the object needed for locale sorted
     * display.
     *
     * @return Collation Key for the object
     */   
    public CollationKey getVolumePoolCollationKey();
}
