package vrts.common.swing.table.treetable;

import javax.swing.Icon;

/**
 * A tree table node that supplies the icon drawn for a node in the tree column.
 */
public interface IconProvider {

    Icon getSmallIcon(Object node, int row, boolean isLeaf);

    Icon getLargeIcon(Object node, int row, boolean isLeaf);
}
