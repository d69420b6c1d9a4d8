package vrts.common.utilities;

import java.text.CollationKey;

import javax.swing.ImageIcon;

/**
 * An object shown as a row of a selection table (e.g. a file in a backup selection) and linked
 * to its tree node; it has a selection state (see Selectable).
 */
public interface SelectableTableObject extends Selectable {

    int getSelectionState();

    void setSelectionState(int state);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    String getDisplayName();

    void setDisplayName(String name);

    ImageIcon getImage();

    void setImage(ImageIcon image);

    /** Sort key of the display name. */
    CollationKey getKey();

    SelectableTreeNode getTreeNode();

    void setTreeNode(SelectableTreeNode node);

    /** The values of the table row; verbose for the detailed columns. */
    Object[] getRowObjects(boolean verbose);

    /** Whether the object contains others (a directory). */
    boolean isContainer();

    /** First contained object, or null. */
    SelectableTableObject getFirst();

    /** Next object at the same level, or null. */
    SelectableTableObject getNext();

    RowHandle getRowHandle();

    void setRowHandle(RowHandle rowHandle);
}
