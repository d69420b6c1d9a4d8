package vrts.common.swing;

import javax.swing.Icon;

/**
 * A table model that also gives an icon for each row, shown in a {@link JVMultiViewPane}'s icon
 * views and in its first column.
 */
public interface VMultiViewIconModel {

    Icon getSmallIcon(int rowIndex);

    Icon getLargeIcon(int rowIndex);
}
