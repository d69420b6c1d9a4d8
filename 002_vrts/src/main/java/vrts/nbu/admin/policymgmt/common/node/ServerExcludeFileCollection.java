package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * The purpose of this class is to represent an array
 * of files or directories to exclude from a NAS policy's
 * backup.
 */
public class ServerExcludeFileCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection {

    public ServerExcludeFileCollection() {
        super(TREE_HEADER_EXCLUDE_SELECTIONS);
    }

    public Image getSmallImage() {
        //use the same image as ExcludeFileCollection node
        return ExcludeFileCollection.smallImage;
    }

    public Image getLargeImage() {
        //use the same image as ExcludeFileCollection node
        return ExcludeFileCollection.smallImage;
    }

    public Icon getSmallIcon() {
        return ExcludeFileCollection.icon;
    }

    public Icon getLargeIcon() {
        return ExcludeFileCollection.icon;
    }

    /**
     * Get the size.
     * This will determine the size normally. Derived classes
     * should only override this if they have a more efficient
     * way of determining the size
     */
    public int getSize() {
        // Every read accessor refreshes stale data first, so size, row lookup and membership all
        // see the same refreshed list.
        if (isStaleData())
            refreshList();

        int size = 0;

        // With no child list the collection reports 0 rows, getRow returns null and contains
        // returns false.
        if (childList != null)
            size = childList.size();

        return size;
    }

    /**
     * The purpose of this method is to offer a generic
     * way of obtaining a row of information. This prevents the receiver
     * from knowing details about the collection and the objects
     * contained in the collection. The receiver only needs to know
     * that the collection implements the PolicyTableRowCollection 
     * interface.
     */
    public PolicyTableRow getRow(int row) {
        if (isStaleData())
            refreshList();

        PolicyTableRow tableRow = null;

        if (childList != null)
            tableRow = (PolicyTableRow) childList.get(row);

        return tableRow;
    }

    /**
     * The purpose of this method is to determine if the
     * collections contains the specified row.
     * @param tableRow The row to search for
     * @return True if the row is found, false if it isn't
     */
    public boolean contains(PolicyTableRow tableRow) {
        if (isStaleData())
            refreshList();

        boolean contains = false;

        if (childList != null)
            contains = childList.contains(tableRow);

        return contains;
    }

    public String getTableTitle(int elementTotal, int elementSelected) {
        // Arguments go in as total then selected, e.g. 12 rows with 3 selected gives {12, 3}.
        return format(SERVER_EXCLUDE_SELECTIONS_TABLE_TITLE, new Object[]{new Integer(elementTotal), new Integer(elementSelected)});
    }

    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    public PolicyTableKey getPolicyTableToShow() {
        // Refreshes before naming the table, even though the key is constant, so the table opens
        // on current data.
        if (isStaleData())
            refreshList();

        return PolicyTableKey.NAS_EXCLUDE_SELECTIONS_TABLE;
    }

    /**
     * The purpose of this method is to
     * fetch only the exclude file collection nodes
     */
    public Enumeration getDisplayNodes() {
        // Rows come from ExcludeFileCollection nodes three levels below this policy's class
        // collection, not from this node's own children.
        return getClassCollection().greatGrandchildren(ExcludeFileCollection.class);
    }

    /**
     * When the policy is a NAS policy then adding a file means that it has to be
     * an exclude file. We don't allow the following files for a NAS policy:
     * FileNode
     */
    public boolean canAddNode(BackupPolicyNode child) {
        // Only an ExcludeFileNode belonging to the same class collection is accepted; a FileNode
        // or a node from another policy is refused.
        return child instanceof ExcludeFileNode && getClassCollection().equals(child.getClassCollection());
    }
}
