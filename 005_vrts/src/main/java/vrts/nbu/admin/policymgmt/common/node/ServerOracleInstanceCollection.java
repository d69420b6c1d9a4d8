package vrts.nbu.admin.policymgmt.common.node;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TreeMap;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 *  This class is the container for all instance node objects.
 */
public class ServerOracleInstanceCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection {

    /**
     * Scratch map reused by getUniqueCount. It is emptied before and after each count, so it holds
     * no names between calls.
     */
    private HashMap nameMap = null;

    /**
     *  Constructor.
     */
    public ServerOracleInstanceCollection() {
        super( TREE_HEADER_INSTANCES_AND_DBS );
    }

    /**
     *  Returns the number of child nodes in this class.  This method overrides the
     *  super class.
     *
     *  @return int - the total number or instance objects in this class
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
     *  @param  row - the selected row number.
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
     *  table row.  This method overrides the super class.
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
     *  @param  elementTotal - number of elements in the total group
     *  @param  elementSelected - number of elements in the selected group
     *  @return java.lang.String - the table title
     */
    public String getTableTitle( int elementTotal, int elementSelected ) {
        // A negative elementTotal skips the unique count and is passed through as the third value
        // too, so -1 shows -1 for both.
        int uniqueCount = elementTotal;
        if( elementTotal >= 0 ) {
            uniqueCount = getUniqueCount( elementTotal );
        }

        return( format( SERVER_INSTANCE_TABLE_TITLE, new Object[] {
                            new Integer( elementTotal ),
                            new Integer( elementSelected ),
                            new Integer( uniqueCount ) } ) );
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

        return( PolicyTableKey.ORACLE_INSTANCES_TABLE );
    }

    /**
     *  This method overrides the super class.
     *  @return java.util.Enumeration
     *  @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getDisplayNodes
     */
    public java.util.Enumeration getDisplayNodes() {
        // With no class collection this returns null instead of an enumeration. Every caller in
        // this class checks for null, so that case yields a count of 0 and empty results.
        return getClassCollection() != null ? getClassCollection().greatGrandchildren(OracleInstanceCollection.class ) : null;
    }

    /**
     *  Returns the number of unique instance names.
     *
     *  @param  elementCount - the number of instances in the total group
     *  @return int - the number of unique instance names
     */
    private int getUniqueCount( int elementCount ) {
        if( nameMap == null ) {
            nameMap = new HashMap();
        }

        nameMap.clear();

        Enumeration e = getDisplayNodes();

        while( e != null && e.hasMoreElements() ) {
            // Instance names are lower-cased, so "ORCL", "orcl" and "TEST" give a unique count of
            // 2.
            String instanceName = ((OracleInstanceNode)e.nextElement()).getInstanceName().toLowerCase();
            nameMap.put( instanceName, instanceName );
        }

        int count = nameMap.size();
        // Cleared again so the names are not kept after counting.
        nameMap.clear();
        return( count );
    }

    /**
     *  Returns a sorted collection of instances.
     *
     *  @return Collection - the sorted collection of instances
     */
    Collection getUniqueInstancesList( boolean caseSensitive ) {
        TreeMap map = new TreeMap();
        Enumeration e = getDisplayNodes();

        // Build a sorted map of instance names.
        while( e != null && e.hasMoreElements() ) {
            OracleInstanceNode node = (OracleInstanceNode)e.nextElement();
            String instanceName;

            // Case-sensitive keys use getNodeString, while case-insensitive keys use the
            // lower-cased getInstanceName, so the two modes may key on different strings.
            if( caseSensitive ) {
                instanceName = node.getNodeString();
            }
            else {
                instanceName = node.getInstanceName().toLowerCase();
            }

            // The first node seen for a key is kept and later duplicates are dropped. A clone is
            // stored, not the tree node. values() returns nodes in key order.
            if( map.get( instanceName ) == null ) {
                map.put( instanceName, (OracleInstanceNode)node.clone() );
            }
        }

        return( map.values() );
    }

    /**
     *  Returns a sorted string array of instance names.
     *
     *  @return String[] - the sorted list of instance names
     */
    String[] getUniqueInstanceNames( boolean caseSensitive ) {
        TreeMap map = new TreeMap();
        Enumeration e = getDisplayNodes();

        // Build a sorted map of instance names where the key is the name
        // itself or a lower case version of it.
        String clientName;
        String clientKey;

        // put replaces an earlier entry, so for a duplicate key the last name seen wins.
        // getUniqueInstancesList keeps the first instead.
        while( e != null && e.hasMoreElements() ) {
            OracleInstanceNode node = (OracleInstanceNode)e.nextElement();
            clientName = node.getNodeString();

            if( caseSensitive ) {
                clientKey = clientName;
            }
            else {
                clientKey = node.getInstanceName().toLowerCase();
            }

            // The key is the instance name or a lower case version of it.
            // The value is the instance name.
            map.put( clientKey, clientName );
        }

        // Now build the sorted string array.
        String[] values = new String[map.size()];

        // An empty map gives a zero-length array, never null. The array is in key order, which
        // with caseSensitive false is the lower-cased instance name.
        if( values.length > 0 ) {
            Collection collection = map.values();
            collection.toArray( values );
        }

        return( values );
    }

    /**
     *  Checks whether the node would be allowed to be added as a child of
     *  this collection.  Only oracle instance nodes of the same class
     *  collection can be added.
     *
     *  @param  node - the Backup policy or oracle instance node that is
     *                 being added
     *  @return boolean - a boolean value indicating if the child node can
     *                    be added.
     */
    public boolean canAddNode( BackupPolicyNode node ) {
        // getClassCollection() must not be null here, unlike in getDisplayNodes.
        return( node instanceof OracleInstanceNode &&
                getClassCollection().equals(node.getClassCollection()) );
    }

    public java.awt.Image getSmallImage() {
        return OracleInstanceCollection.smallImage;
    }

    public java.awt.Image getLargeImage() {
        return OracleInstanceCollection.largeImage;
    }

    public javax.swing.Icon getSmallIcon() {
        return OracleInstanceCollection.icon;
    }

    public javax.swing.Icon getLargeIcon() {
        return OracleInstanceCollection.largeIcon;
    }
}
