package vrts.common.swing.table;

import javax.swing.Icon;

/**
 * A table model that supplies an icon for each row.
 */
public interface VTableIconModel {

    /**
     * Returns the icon of the row at the given model index, or null for none.
     */
    Icon getIcon(int rowIndex);
}
