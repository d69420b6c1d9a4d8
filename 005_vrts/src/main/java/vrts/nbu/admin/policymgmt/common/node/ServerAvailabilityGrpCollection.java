package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TreeMap;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * In the policy tree, this node is the collection of Availability Groups.
 * It is a node that is attached to each child class node.
 *
 * Since it is a node that has a collection, it is also a table data collection.
 */

public class ServerAvailabilityGrpCollection extends CompositeLeafNode
       implements DetailPanelTableSelector, PolicyTableRowCollection {


    /**
     * Dummy hash map to find duplicate names.
     */
    private HashMap<String, String>  nameMap = null;

    // Constructor
    public ServerAvailabilityGrpCollection () {
        super(TREE_HEADER_AVAILABILITY_GROUPS);
    }

    /**
     * Return the number of table rows that this node represents.  This is
     * an absolute count - it represents all the data, not just what is currently,
     * visible in the ui.
     * <br>
     * Since the SQL Availability Group node is a composite, the size is based on
     * if the cached node collection is 'dirty'.
     *
     * @return  int representing the number of table rows.
     * @see #refreshList
     */
    public int getSize() {
        // Refresh before counting so the size reflects the current tree, not a stale cached
        // childList.
        if ( isStaleData() )
            refreshList();

        int size = 0;
        // A null childList reads as an empty table, so the size is 0.
        if ( childList != null ) {
            size = childList.size();
        }
        return size;
    }

    /**
     * Get the requested row from the table.
     *   
     * @return  PolicyTableRow representation of a policy table row.
     */
    public PolicyTableRow getRow( int row )  {
        // Same refresh as getSize, so a row index taken from that count points into the same list.
        if ( isStaleData() )
            refreshList();

        PolicyTableRow tableRow = null;
        // With no child list the row is null. The index is not range-checked here, so
        // childList.get decides what an out-of-range row does.
        if ( childList != null )
            tableRow = (PolicyTableRow )childList.get( row );

        return tableRow;
    } 
  
    /**
     * Check to see if this node contains the specified table row.
     *
     * @param tableRow - PolicyTableRow to check
     * @return boolean - true if contains the row, false if not
     */
    public boolean contains( PolicyTableRow tableRow ) {
        // Refresh first so membership is tested against current rows.
        if ( isStaleData() )
            refreshList();

        boolean contains = false;
        if ( childList != null ) {
            contains = childList.contains( tableRow );
        }
        return contains;
    }

    /**
     * Return the title for the table that this node will produce.
     * The title is built from the total, selected and unique counts.
     *
     * @param elementTotal - int total number of elements in this node
     * @param elementSelected - int number of selected elements in this node
     * @return a string that is the title
     */
    public String getTableTitle( int elementTotal, int elementSelected ) {


        // A negative total skips the name scan and is shown as the unique count as well; for
        // example, a total of -1 gives a unique count of -1.
        int uniqueCount = ((elementTotal >= 0) ?
                              getUniqueCount( elementTotal ) : elementTotal);

        return format(SERVER_AVAILABILITY_GROUP_TABLE_TITLE,
                      new Object [] { new Integer(elementTotal),
                                          new Integer(elementSelected),
                                          new Integer(uniqueCount)});
    }

    /**
     * Return if this node supports multiple selections or not.
     *
     * @return  boolean, true if supports multiple selection,
     *          false if not.
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    /**
     * Return if this node can show a policy table.  Based on the
     * type of node the call is on, a different table should be displayed.
     *  
     * @return  PolicyTableKey for the appropriate
     *          main panel to display this node.
     */
    public PolicyTableKey getPolicyTableToShow() {
        if ( isStaleData() )
            refreshList();

        return PolicyTableKey.SQL_AVAILABILITY_GROUPS_TABLE;
    }

    /**
     * Return the display nodes for this node.   This call is
     * used to get the nodes that represent what is shown in the table
     *
     * @return java.util.Enumeration of SqlAvailabilityGrpNode objects.
     * @see #getSize
     */
    public Enumeration<?> getDisplayNodes() {
        // Rows are gathered from beneath the SqlAvailabilityGrpCollection nodes of the owning
        // class collection, so this node holds no rows of its own.
        return getClassCollection().greatGrandchildren(SqlAvailabilityGrpCollection.class);
    }
  
    /**
     * Get the number of unique availability group in the node.   If the
     * names are the same, but different case, they are treated as one
     * name.
     *
     * @param elementCount  The number of availability group in the node
     * @return The number of unique availability group  
     */
    private int getUniqueCount( int elementCount ) {
        // The map is created on first use and reused. It is cleared before the scan so earlier
        // names cannot inflate the count.
        if ( nameMap == null ) {
            nameMap = new HashMap<String, String>();
        }

        nameMap.clear();

        Enumeration<?> e = getDisplayNodes();
        while ( e.hasMoreElements()) {
            SqlAvailabilityGrpNode node = (SqlAvailabilityGrpNode) e.nextElement();
            // Names are lower-cased so case variants count once; "AG1" and "ag1" give a unique
            // count of 1.
            String instanceName = node.getAvailabilityGrpName().toLowerCase();
            nameMap.put( instanceName, instanceName );
        }

        int count = nameMap.size();
        // Clearing again means the map holds no names between calls.
        nameMap.clear();

        return count;
    }

    /**
     * Method call to get the unique availability group nodes.   This
     * causes duplicate node name to the striped off of the list.
     *
     * @param  caseSensitive   Whether the name is case sensitive or not.
     * @return List of <b>SqlAvailabilityGrpNode</b> objects  
     *
     * @see    #getUniqueAvailabilityGrpNames 
     */
    Collection<BackupPolicyEndNode> getUniqueAvailabilityGrpList( boolean caseSensitive ) {

        // The TreeMap returns nodes sorted by key. The first node seen for a key is kept and later
        // duplicates are dropped.
        TreeMap<String, BackupPolicyEndNode> map = new TreeMap<String, BackupPolicyEndNode>();

        Enumeration<?> e = getDisplayNodes();
        while ( e.hasMoreElements() ) {
            SqlAvailabilityGrpNode node = (SqlAvailabilityGrpNode) e.nextElement();
            String instanceName = ( caseSensitive ?
                                        node.getAvailabilityGrpName() :
                                        node.getAvailabilityGrpName().toLowerCase() );
            if ( map.get( instanceName ) == null ) {
                // A clone is stored rather than the tree's own node.
                map.put( instanceName, (SqlAvailabilityGrpNode) node.clone() );
            }
        }
  
        return map.values();
    }
  
    /**   
     * Method call to get the unique availability group names.   This
     * causes duplicate names to the striped off of the list.
     *
     * @param   caseSensitive   Whether the name is case sensitive or not.  
     * @return  Array of strings with the availability group names
     *
     * @see #getUniqueAvailabilityGrpList 
     */
    String[] getUniqueAvailabilityGrpNames( boolean caseSensitive ) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        Enumeration<?> e = getDisplayNodes();
        while ( e.hasMoreElements() ) {
            SqlAvailabilityGrpNode node = (SqlAvailabilityGrpNode) e.nextElement();
            String clientName = node.getAvailabilityGrpName();
            String clientKey = (caseSensitive ? 
                                   clientName :
                                   node.getAvailabilityGrpName().toLowerCase());
            // Unlike the node list, a later duplicate overwrites the earlier one, so the last-seen
            // spelling wins. With caseSensitive false, "AG1" then "ag1" yields "ag1".
            map.put( clientKey, clientName );
        }

        // No names gives a zero-length array, never null.
        String[] values = new String[ map.size()];
        if ( values.length > 0 ) {
            Collection<String> collection = map.values();
            collection.toArray( values );
        }
        return values;
    }

    /**
     * Because we are a composite node, make sure the request is not
     * acting across a backup policy.
     */
    public boolean canAddNode( BackupPolicyNode node ) {
        // Adding is allowed only within the same class collection as this node.
        return ((node instanceof SqlAvailabilityGrpNode) &&
                getClassCollection().equals( node.getClassCollection()));
    }

    /**
     * Images and icons are the ones from SqlAvailabilityGrpCollection.
     */
    public Image getSmallImage() {
        return SqlAvailabilityGrpCollection.smallImage;
      }
            
    public Image getLargeImage() {
        return SqlAvailabilityGrpCollection.largeImage;
    }
            
    public Icon getSmallIcon() {
        return SqlAvailabilityGrpCollection.icon;
    }

    public Icon getLargeIcon() {
        return SqlAvailabilityGrpCollection.largeIcon;
    }

}
