/*
 * Renders and sorts volume pool table cells by casting each value to VolumePoolRenderableObject,
 * showing its display string and ordering rows by its locale-aware collation key.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * TableCellRenderer for volume pool objects, which must use a 
 * {@link VolumePoolRenderableObject} object.
 *
 */
class VolumePoolTableCellRenderer extends PolicyTableCellRenderer {
    public VolumePoolTableCellRenderer() {
        super();
    }

    public String getStringValue(Object value) {
        return ((VolumePoolRenderableObject) value).getVolumePoolDisplayString();
    }

    public int compare(Object o1, Object o2) {
        // Any other value type throws ClassCastException; a null first key throws
        // NullPointerException.
        CollationKey key1 = ((VolumePoolRenderableObject) o1).getVolumePoolCollationKey();
        CollationKey key2 = ((VolumePoolRenderableObject) o2).getVolumePoolCollationKey();

        return key1.compareTo(key2);
    }
}
