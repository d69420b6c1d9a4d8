/*
 * Renders and sorts storage unit table cells by casting each value to StorageUnitRenderableObject,
 * showing its display string and ordering rows by its locale-aware collation key.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * TableCellRenderer for storage unit objects, which must use a 
 * {@link StorageUnitRenderableObject} object.
*/
class StorageUnitTableCellRenderer extends PolicyTableCellRenderer {
    public StorageUnitTableCellRenderer() {
        super();
    }

    public String getStringValue(Object value) {
        return ((StorageUnitRenderableObject) value).getStorageUnitDisplayString();
    }

    public int compare(Object o1, Object o2) {
        // Any other value type throws ClassCastException; a null first key throws
        // NullPointerException.
        CollationKey key1 = ((StorageUnitRenderableObject) o1).getStorageUnitCollationKey();
        CollationKey key2 = ((StorageUnitRenderableObject) o2).getStorageUnitCollationKey();

        return key1.compareTo(key2);
    }
}
