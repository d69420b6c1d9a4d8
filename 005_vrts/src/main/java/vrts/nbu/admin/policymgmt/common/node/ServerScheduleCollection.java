package vrts.nbu.admin.policymgmt.common.node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 *  Schedule collection node for the policy tree left pane.
 */
public class ServerScheduleCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection {
    /**
     *  Constructor.
     */
    public ServerScheduleCollection() {
        super( TREE_HEADER_SCHEDULES );
    }

    public java.awt.Image getSmallImage() {
        // The images and icons are shared with ScheduleCollection.
        return vrts.nbu.admin.policymgmt.common.node.ScheduleCollection.smallImage;
    }

    public java.awt.Image getLargeImage() {
        return vrts.nbu.admin.policymgmt.common.node.ScheduleCollection.largeImage;
    }

    public javax.swing.Icon getSmallIcon() {
        return vrts.nbu.admin.policymgmt.common.node.ScheduleCollection.icon;
    }

    public javax.swing.Icon getLargeIcon() {
        return vrts.nbu.admin.policymgmt.common.node.ScheduleCollection.largeIcon;
    }

    /**
     *  Returns the number of child nodes in this class.  This method overrides the
     *  super class.
     *
     *  @return int - the total number or schedule objects in this class
     */
    public int getSize() {
        // Stale children are reloaded first so the size agrees with getRow and contains.
        if( isStaleData() ) {
            refreshList();
        }

        int size = 0;

        if( childList != null ) {
            size = childList.size();
        }

        return( size );
    }

    /**
     *  Returns the primary table row for the specified row number.  This method
     *  overrides the super class.
     *
     *  @param  row - the selected row number
     *  @return PolicyTableRow - the table row node
     */
    public PolicyTableRow getRow( int row ) {
        if( isStaleData() ) {
            refreshList();
        }

        PolicyTableRow tableRow = null;

        if( childList != null ) {
            // Indexes childList directly, so row must lie in 0..getSize()-1. The result is null
            // only when childList is null.
            tableRow = (PolicyTableRow)childList.get( row );
        }

        return( tableRow );
    }

    /**
     *  Returns a boolean value indicating if the list contains the specified
     *  table row.
     *
     *  @param  tableRow - the table row node
     *  @return boolean - true or false
     */
    public boolean contains( PolicyTableRow tableRow ) {
        if( isStaleData() ) {
            refreshList();
        }

        boolean contains = false;

        if( childList != null ) {
            contains = childList.contains( tableRow );
        }

        return( contains );
    }

    /**
     *  Returns the table title.
     *  @param elementTotal - number of elements in the total group
     *  @param  elementSelected - number of elements in the selected group
     *  @return java.lang.String - the table title
     */
    public String getTableTitle( int elementTotal, int elementSelected ) {
        // Only two values are formatted: schedules have no unique-name count, and a negative total
        // is passed through as is.
        return( format( SERVER_SCHEDULES_TABLE_TITLE, new Object[] {
                            new Integer( elementTotal ),
                            new Integer( elementSelected ) } ) );
    }

    /**
     *  This method overrides the super class.
     *  @return boolean - a boolean value indicating support for multiple
     *                    selections
     */
    public boolean isMultipleSelectionAllowed() {
        return( true );
    }

    /**
     *  This method overrides the super class.
     *  @return the policy table to show
     */
    public PolicyTableKey getPolicyTableToShow() {
        // The refresh runs even though the returned key is fixed.
        if( isStaleData() ) {
            refreshList();
        }

        return( PolicyTableKey.SCHEDULES_TABLE );
    }

    /**
     *  This method overrides the super class.
     *  @return java.util.Enumeration
     *  @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getDisplayNodes
     */
    public java.util.Enumeration getDisplayNodes() {
        // There is no null check on getClassCollection(), so a class collection must be set before
        // this or findSchedulesWithRetention is called.
        return( getClassCollection().greatGrandchildren( ScheduleCollection.class ) );
    }

    /**
     *  Returns a collection of schedule nodes.
     *
     *  @return Collection - the list of schedule nodes
     */
    Collection getScheduleList() {
        ArrayList list = new ArrayList();
        // getSize refreshes stale data once, so the list follows childList row order. Every row
        // must be a ScheduleNode or the cast fails.
        int count = getSize();

        for( int i = 0; i < count; i++ ) {
            ScheduleNode node = (ScheduleNode)getRow( i );
            list.add( node );
        }

        return( list );
    }

    /**
     *  Returns an array of schedule nodes as ScheduleNode objects.
     *
     *  @param  retentionLevel - the retention level to search schedules for
     *
     *  @return ScheduleNode[] - list of schedules with the given retention
     *                             level
     */
    ScheduleNode[] findSchedulesWithRetention( int retentionLevel ) {
        ArrayList list = new ArrayList();

        // Search through all schedule nodes to collect any schedules that have the
        // input retention level.
        ScheduleNode node;
        // This walks the display nodes under the class collection, not childList, and does no
        // stale-data refresh first.
        Enumeration e = getDisplayNodes();

        while( e.hasMoreElements() ) {
            node = (ScheduleNode)e.nextElement();

            if( node.hasRetentionLevel( retentionLevel ) ) {
                list.add( node );
            }
        }

        // With no matches the result is a zero-length array, never null.
        ScheduleNode[] nodes = new ScheduleNode[list.size()];

        if( nodes.length > 0 ) {
            list.toArray( nodes );
        }

        return( nodes );
    }

    /**
     *  Checks the backup schedule  node would be allowed to be added
     *  as a child of this collection.  Only backup schedule nodes can be
     *  added.
     *
     *  @param  child - the Backup schedule node that is being added
     *  @return boolean - a boolean value indicating if the child node can be added
     */
    public boolean canAddNode( BackupPolicyNode child ) {
        // The child must be a ScheduleNode of this collection's class collection.
        // getClassCollection() must not be null.
        return( child instanceof ScheduleNode &&
                getClassCollection().equals(child.getClassCollection()) );
    }
}
