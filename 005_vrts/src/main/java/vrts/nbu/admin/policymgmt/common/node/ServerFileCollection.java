package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * This node represents all file selections.  In the
 * policy tree, this node is the collection of all file lists.
 */

public class ServerFileCollection extends CompositeLeafNode 
    implements DetailPanelTableSelector, PolicyTableRowCollection {

    /**
     * Constructor for node with Name of <b>Backup Selections</b>.
     */
    public ServerFileCollection() {
        super(TREE_HEADER_SELECTIONS);
    }

    public Image getSmallImage() {
        // Images and icons are the ones from FileCollection, so both selection nodes look alike.
        return FileCollection.smallImage;
    }

    public Image getLargeImage() {
        return FileCollection.largeImage;
    }

    public Icon getSmallIcon() {
        return FileCollection.icon;
    }

    public Icon getLargeIcon() {
        return FileCollection.largeIcon;
    }

    /**
     * Return the number of table rows that this node represents.
     *   
     * @return  int representing the number of table rows.
     */
    public int getSize() {
        // Refresh before counting so the size reflects current selections.
        if ( isStaleData() ) refreshList();

        int size = 0;
        if ( childList != null ) {
            size = childList.size();
        }
        return size;
    }

    /**
     * Get the requested row from the table.
     *   
     * @return  PolicyTableRow representation of a policy table row.
     * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRow
     */
    public PolicyTableRow getRow( int row )  {

        // Same refresh as getSize, so row indexes match the count. The index is not range-checked
        // here.
        if ( isStaleData() ) refreshList();

        PolicyTableRow tableRow = null;
        if ( childList != null ) {
            tableRow = (PolicyTableRow )childList.get( row );
        }
        return tableRow;
    } 
  
    /**
     * Check to see if this node contains the specified table row.
     *
     * @param tableRow - PolicyTableRow to check
     *
     * @return boolean - true if contains the row, false if not
     */
    public boolean contains( PolicyTableRow tableRow ) {

        // Refresh first so membership is tested against current rows.
        if ( isStaleData() ) refreshList();

        boolean contains = false;
        if ( childList != null ) {
            contains = childList.contains( tableRow );
        }
        return contains;
    }

    /**
     * Return the title for the file list table that this node will produce.
     *
     * @return  String representing the table title.
     * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection#getTableTitle(int, int)
     */
    public String getTableTitle( int elementTotal, int elementSelected  ) {

        // This title takes only the total and selected counts, with no unique count as the other
        // collections have.
        return format( SERVER_SELECTIONS_TABLE_TITLE,
                                     new Object [] { new Integer(elementTotal),
                                                      new Integer(elementSelected)});
    }

    /**
     * Return if this node supports multiple selections or not.
     *
     * @return  boolean, true if supports multiple selection,
     *          false if not.
     *
     *@see #canAddNode
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    // Return the policy table to show for the file lists
    public PolicyTableKey getPolicyTableToShow() {
        // Refresh before naming the table, so it opens on current rows.
        if ( isStaleData() ) refreshList();

        return PolicyTableKey.BACKUP_SELECTIONS_TABLE;
    }

    /**
     * Implementation of the interface to return the table data for this node.
     * 
     * @return  java.util.Enumeration of FileNode objects.
     * @see #getSize
     *
     * @see vrts.nbu.admin.policymgmt.common.node.FileNode
     */
    public Enumeration getDisplayNodes() {

        // Rows come from beneath the FileCollection nodes of the owning class collection. A class
        // collection must exist.
        return getClassCollection().greatGrandchildren(
            FileCollection.class);
    }

    /**
     * Because we are a composite node, make sure the request is not
     * acting across a backup policy.
     */
    public boolean canAddNode( BackupPolicyNode child ) {
        // Only a FileNode from the same class collection may be added.
        return ((child instanceof FileNode) &&
                 getClassCollection().equals(
                                          child.getClassCollection()));
    }

}
