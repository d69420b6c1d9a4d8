package vrts.common.swing.table;

import javax.swing.Icon;

/**
 * A table model whose rows can be shown as disabled.
 */
public interface VTableRowEnabledModel {

    /**
     * Returns true if the row at the given model index is enabled.
     */
    boolean isEnabled(int rowIndex);

    /**
     * Returns the icon shown for a disabled row, or null for none.
     */
    Icon getDisabledIcon(int rowIndex);
}
