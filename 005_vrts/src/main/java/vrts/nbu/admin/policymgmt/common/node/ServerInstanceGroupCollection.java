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
 * This class represents all instance group objects.
 */
public class ServerInstanceGroupCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection {

    /**
     * Scratch map reused by getUniqueCount. It is emptied before and after each count, so it holds
     * no names between calls.
     */
    private HashMap nameMap = null;

    /**
     *  Constructor.
     */
    public ServerInstanceGroupCollection()
    {
        super( TREE_HEADER_INSTANCE_GROUPS );
    }

    /**
     *  Returns the number of child nodes in this class.  This method overrides the
     *  super class.
     *
     *  @return int - the number or instance group objects in this class
     */
    public int getSize()
    {
        // Stale children are reloaded first so the size agrees with what getRow and contains see.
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
    public PolicyTableRow getRow( int row )
    {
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
    public boolean contains( PolicyTableRow tableRow )
    {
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
    public String getTableTitle( int elementTotal, int elementSelected )
    {
        // A negative elementTotal skips the unique count and is passed through as the third value
        // as well, so -1 shows -1 as both total and unique count.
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
    public boolean isMultipleSelectionAllowed()
    {
        return( true );
    }

    /**
     *  This method overrides the super class.
     *  @return the policy table to show
     */
    public PolicyTableKey getPolicyTableToShow()
    {
        // The list is refreshed before the key is chosen, even though the key depends only on
        // getClassType().
        if( isStaleData() ) {
            refreshList();
        }

        // Class type 4 selects the Oracle variants, anything else the SQL ones.
        if( getClassType() == 4 ) {
            return( PolicyTableKey.ORACLE_INSTANCE_GROUPS_TABLE );
        }

        return( PolicyTableKey.SQL_INSTANCE_GROUPS_TABLE );
    }

    /**
     *  This method overrides the super class.
     *  @return java.util.Enumeration
     *  @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getDisplayNodes
     */
    public java.util.Enumeration getDisplayNodes()
    {
        // Same class-type test as getPolicyTableToShow. The element type of the returned
        // enumeration follows it, and the casts in the methods below rely on that.
        // getClassCollection() must not be null here.
        if( getClassType() == 4 ) {
            return( getClassCollection().greatGrandchildren( OracleInstanceGroupCollection.class ) );
        }

        return( getClassCollection().greatGrandchildren( SqlInstanceGroupCollection.class ) );
    }

    /**
     *  Returns the number of unique instance group names.
     *
     *  @param  elementCount - the number of instance groups in the total group
     *  @return int - the number of unique instance group names
     */
    private int getUniqueCount( int elementCount )
    {
        if( nameMap == null ) {
            nameMap = new HashMap();
        }

        nameMap.clear();

        String grpName;

        // Names are lower-cased before insertion so names that differ only in case count once:
        // "GrpA", "grpa" and "GrpB" give 2.
        Enumeration e = getDisplayNodes();

        while( e.hasMoreElements() ) {
            // The class type is read again for each element. It must match the branch
            // getDisplayNodes took, or the cast fails.
            if( getClassType() == 4 ) {
                grpName = ((OracleInstanceGroupNode)e.nextElement()).getClassName().toLowerCase();
                nameMap.put( grpName, grpName );
            }
            else {
                grpName = ((SqlInstanceGroupNode)e.nextElement()).getClassName().toLowerCase();
                nameMap.put( grpName, grpName );
            }
        }

        int count = nameMap.size();
        // Cleared again so the node names are not kept after counting.
        nameMap.clear();
        return( count );
    }

    /**
     *  Returns a sorted collection of instance group nodes.
     *
     *  @return Collection - the sorted list of instance group nodes
     */
    Collection getUniqueInstancesList( boolean caseSensitive )
    {
        // TreeMap orders keys by natural String order, so values() comes back sorted by key, not
        // in tree order.
        TreeMap map = new TreeMap();
        Enumeration e = getDisplayNodes();

        // Build a sorted map of instance group names.
        String grpName;

        while( e.hasMoreElements() ) {
            if( getClassType() == 4 ) {
                OracleInstanceGroupNode node = (OracleInstanceGroupNode)e.nextElement();

                // Case-sensitive keys use getNodeString, while case-insensitive keys use the
                // lower-cased getClassName, so the two modes may key on different strings.
                if( caseSensitive ) {
                    grpName = node.getNodeString();
                }
                else {
                    grpName = node.getClassName().toLowerCase();
                }

                // Only the first node seen for a key is kept and later duplicates are dropped. A
                // clone is stored, not the node from the tree.
                if( map.get( grpName ) == null ) {
                    map.put( grpName, (OracleInstanceGroupNode)node.clone() );
                }
            }
            else {
                SqlInstanceGroupNode node = (SqlInstanceGroupNode)e.nextElement();

                if( caseSensitive ) {
                    grpName = node.getNodeString();
                }
                else {
                    grpName = node.getClassName().toLowerCase();
                }

                if( map.get( grpName ) == null ) {
                    map.put( grpName, (SqlInstanceGroupNode)node.clone() );
                }
            }
        }

        return( map.values() );
    }

    /**
     *  Returns a sorted string array of instance group names.
     *
     *  @return String[] - the sorted list of instance group names
     */
    String[] getUniqueInstanceGroupNames( boolean caseSensitive )
    {
        TreeMap map = new TreeMap();
        Enumeration e = getDisplayNodes();

        // Build a sorted map of instance group names where the key is the name
        // itself or a lower case version of it.
        String clientName;
        String clientKey;

        // put replaces an earlier entry, so for a duplicate key the last name seen wins. For
        // example, "Grp" then "GRP" with caseSensitive false leaves "GRP". getUniqueInstancesList
        // instead keeps the first.
        while( e.hasMoreElements() ) {
            if( getClassType() == 4 ) {
                OracleInstanceGroupNode node = (OracleInstanceGroupNode)e.nextElement();
                clientName = node.getNodeString();

                if( caseSensitive ) {
                    clientKey = clientName;
                }
                else {
                    clientKey = node.getClassName().toLowerCase();
                }

                // The key is the instance group name or a lower case version of it.
                // The value is the instance group name.
                map.put( clientKey, clientName );
            }
            else {
                SqlInstanceGroupNode node = (SqlInstanceGroupNode)e.nextElement();
                clientName = node.getNodeString();

                if( caseSensitive ) {
                    clientKey = clientName;
                }
                else {
                    clientKey = node.getClassName().toLowerCase();
                }

                // The key is the instance group name or a lower case version of it.
                // The value is the instance group name.
                map.put( clientKey, clientName );
            }
        }

        // Now build the sorted string array.
        String[] values = new String[map.size()];

        // An empty map gives a zero-length array, never null. values() iterates in key order, so
        // in case-insensitive mode the array is sorted by the lower-cased class name, not by the
        // name it holds.
        if( values.length > 0 ) {
            Collection collection = map.values();
            collection.toArray( values );
        }

        return( values );
    }

    /**
    *  Checks whether the node would be allowed to be added as a child of
    *  this collection.  Only instance group nodes of the matching type and
    *  the same class collection can be added.
    *
    *  @param  node - the Backup policy or instance group node that is
    *                 being added
    *  @return boolean - a boolean value indicating if the child node can
    *                    be added.
    */
    public boolean canAddNode( BackupPolicyNode node )
    {
        // Besides the node type, the node must belong to this collection's class collection, which
        // must not be null.
        if( getClassType() == 4 ) {
            return( node instanceof OracleInstanceGroupNode &&
                    getClassCollection().equals( node.getClassCollection() ) );
        }
        else {
            return( node instanceof SqlInstanceGroupNode &&
                    getClassCollection().equals( node.getClassCollection() ) );
        }
    }

    public java.awt.Image getSmallImage()
    {
        // The icons and images follow the same class-type split as the tables.
        if( getClassType() == 4 ) {
            return( OracleInstanceGroupCollection.smallImage );
        }

        return SqlInstanceGroupCollection.smallImage;
    }

    public java.awt.Image getLargeImage()
    {
        if( getClassType() == 4 ) {
            return( OracleInstanceGroupCollection.largeImage );
        }

        return SqlInstanceGroupCollection.largeImage;
    }

    public javax.swing.Icon getSmallIcon()
    {
        if( getClassType() == 4 ) {
            return( OracleInstanceGroupCollection.icon );
        }

        return SqlInstanceGroupCollection.icon;
    }

    public javax.swing.Icon getLargeIcon()
    {
        if( getClassType() == 4 ) {
            return( OracleInstanceGroupCollection.largeIcon );
        }

        return SqlInstanceGroupCollection.largeIcon;
    }
}
