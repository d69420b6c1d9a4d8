package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;

/**
 * Note: This class is to display the policy tab's model data without actually being
 * part of the model and only for view only type of purpose.
 *
 * It enables an add and remove like table model for retrieval of table data to be
 * displayed in views other than the main tab view.
 *
 */
public class DialogDisplayDataTableModel extends PolicyTableModel implements RowCollectionSource, PolicyTableRowCollection {

    // the list of tree nodes (row data)...
    private ArrayList list = new ArrayList();

    /**
     * Create the table model with the given column model.
     */
    public DialogDisplayDataTableModel( AbstractColumnModel columnModel ) {
        // No source goes to the superclass. setSource(this) then makes this list the row
        // collection, so it must follow the super call.
        super( null, columnModel );
        setSource( this );    // make this class the table row collection for the model.
    }

    /**
     * Return the node at the given row.
     */
    public BackupPolicyNode getNodeAtRow( int row ) {
        // The same list backs getRow, so added nodes must also be PolicyTableRow instances for
        // that cast to succeed.
        return (BackupPolicyNode) list.get( row );
    }

    /**
     * Remove the row at the given index
     */
    public void removeRow( int index ) {
        // The index must be in range, or ArrayList throws IndexOutOfBoundsException.
        list.remove( index );
    }

    /**
     * Remove the node's row from the model data.
     */
    public void removeRow( BackupPolicyNode node ) {
        // Removes only the first equal entry. A node not in the list is ignored.
        int index = list.indexOf( node );
        if( index >= 0 ) {
            list.remove( index );
        }
    }

    /**
     * Add the node's row to the model data.
     */
    public void addLastRow( BackupPolicyNode node ) {
        // Duplicates are not rejected; the same node can fill several rows.
        list.add( node );
    }

    /**
     * Remove all rows
     */
    public void removeAllRows() {
        list.clear();
    }

    /**
     * Get the number of rows.
     */
    public int getSize() {
        return list.size();
    }
    
    /**
     * Get the row containing the row data.
     */
    public PolicyTableRow getRow( int row ) {
        return ( PolicyTableRow )list.get( row );
    }

    /**
     * Return true if the row is in the table.
     */
    public boolean contains( PolicyTableRow tableRow ) {
        // to the user, all table contain the rows.
        return true;
    }

    public String getTableTitle( int elementTotal, int elementSelected ) {
        // Null: these dialog views show no title or count text.
        return null;
    }
    
    /**
     * Returns true: multiple selection is allowed.
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }
    
    /**
     * Get the selected rows collection
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        // our rows are the selected rows
        return this;
    }
    
}
