package vrts.common.swing.table.treetable;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * A tree node that can reorder its own children by column values.
 */
public interface SortableNode {

    /**
     * Sorts this node's children by the given columns, most significant first; sortOrder holds
     * one flag per column, true for ascending.
     */
    void sortNode(ArrayList<Integer> columnIdx, ArrayList<Boolean> sortOrder, boolean showTransportColOption);

    /**
     * Undoes a sort, where the node supports it.
     */
    void unSortNode();

    /**
     * Returns the children of this node.
     */
    Enumeration children();
}
