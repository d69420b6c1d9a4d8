package vrts.common.swing;

import javax.swing.Icon;

/**
 * A {@link VMultiViewIconModel} that can also give an icon for a single cell.
 */
public interface VCellMultiViewIconModel extends VMultiViewIconModel {

    Icon getSmallIcon(int rowIndex, int columnIndex);

    Icon getLargeIcon(int rowIndex, int columnIndex);
}
