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
 * This class is a leaf node that gathers the SQL instance nodes
 * of the class collection for display in a table.
 */
public class ServerSqlInstanceCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection{

    /**
     * Scratch map reused by getUniqueCount. It is created on first use and emptied before and
     * after each count, so it holds no entries between calls.
     */
    private HashMap<String, String> nameMap = null;

    /**
     * Default constructor.
     */
    public ServerSqlInstanceCollection()
    {
        super(TREE_HEADER_INSTANCES);
    }

    @Override
    public int getSize()
    {
        // Stale children are rebuilt before childList is read, so the size agrees with the rows
        // getRow and contains see.
        if (isStaleData()) {
            refreshList();
        }
        int size = 0;
        if (childList != null) {
            size = childList.size();
        }
        return size;
    }
    @Override
    public PolicyTableRow getRow(int row)
    {
        if (isStaleData()) {
            refreshList();
        }
        PolicyTableRow tableRow = null;
        if (childList != null) {
            // The row index is not checked here; an out-of-range index is left to childList
            // itself.
            tableRow = (PolicyTableRow)childList.get(row);
        }
        return tableRow;
    }
    
    @Override
    public boolean contains(PolicyTableRow tableRow)
    {
        if (isStaleData()) {
            refreshList();
        }
        boolean contains = false;
        if (childList != null) {
            contains = childList.contains(tableRow);
        }
        return contains;
    }
    /**
     * Retrieves the panel table's title for a server.
     */
    @Override
    public String getTableTitle(int elementTotal, int elementSelected)
    {
        //Get the count of unique instances in the current table.
        int uniqueCount = elementTotal;
        // A negative total skips the scan, and the total is passed through unchanged as the unique
        // count.
        if (elementTotal >= 0) {
            uniqueCount = getUniqueCount(elementTotal);
        }

        // The format arguments are, in order: total rows, selected rows, distinct instance names.
        return format(SERVER_INSTANCE_TABLE_TITLE,
                      new Object[]{new Integer(elementTotal),
                                   new Integer(elementSelected),
                                   new Integer(uniqueCount)});
    }

    /**
     * Returns true for server collection table.
     */
    @Override
    public boolean isMultipleSelectionAllowed()
    {
        return true;
    }

    /**
     * Returns the identifier for the derived table to be
     * displayed in the bottom panel of a MDM config pane.
     */
    @Override
    public PolicyTableKey getPolicyTableToShow()
    {
        // Refreshes stale children before the key is returned, so the table for this key is built
        // from current nodes.
        if (isStaleData()) {
            refreshList();
        }
        return PolicyTableKey.SQL_INSTANCES_TABLE;
    }    

    /**
     * Retrieves the list of child nodes which will be shown in the
     * table of the details panel, if selected.  This is a recursive method
     * call down the leaf nodes of the GUI tree model hierarchy.  This is
     * necessary when the selected node is a great-grandparent or greater
     * (since there is no 1:1 mapping to the actual backup policy to be
     * displayed, but rather a 1:m mapping).
     *
     * @return Enumeration of BackupPolicyNodes to be displayed
     */
    @Override
    public Enumeration<?> getDisplayNodes()
    {
        // Null when there is no class collection. Otherwise these are the nodes three levels below
        // it under each SqlInstanceCollection.
        return
            getClassCollection() != null ?
            getClassCollection().greatGrandchildren(SqlInstanceCollection.class) :
                null;
    }

    /**
     * Counts the distinct instance names (ignoring case)
     * among the display nodes.
     *
     * @return int
     * @param elementCount - the total number of elements in the table.
     */
    private int getUniqueCount(int elementCount)
    {
        //Create the HashMap just once.
        if (nameMap == null) {
            nameMap = new HashMap<String, String>();
        }

        //Clear the map. To be on the safe side.
        nameMap.clear();

        // A null enumeration gives a count of 0.
        Enumeration<?> e = getDisplayNodes();
        while (e != null && e.hasMoreElements()) {
            // The key is the lowercased instance name. For example, "PROD", "prod" and "Test" give
            // a count of 2.
            String instanceName =
                ((SqlInstanceNode)e.nextElement()).getInstanceName().toLowerCase();
            nameMap.put(instanceName, instanceName);            
        }
        
        //Get the total count.
        int count = nameMap.size();

        //Be nice and clear the map.
        nameMap.clear();
        
        return count;
    }
    
    /**
     * Retrieves the list of distinct instance nodes in the table.  We use
     * a TreeMap so that the nodes are sorted by name.
     *
     * @return Collection of InstanceNodes.
     */
    Collection<SqlInstanceNode> getUniqueInstancesList(boolean caseSensitive)
    {
        //We use a tree map because values are inserted in natural order based
        //on the key.  In our case, the key is the instance node name value.
        TreeMap<String, SqlInstanceNode> map = new TreeMap<String, SqlInstanceNode>();
        
        Enumeration<?> e = getDisplayNodes();

        while (e.hasMoreElements()) {

            SqlInstanceNode node = (SqlInstanceNode)e.nextElement();

            String instanceName;
            
            //We skip all duplicates.
            if (caseSensitive) {
                // Case-sensitive mode keys on the node string, not the instance name, so the two
                // modes may group nodes differently.
                instanceName = node.getNodeString();
            } else {
                instanceName = node.getInstanceName().toLowerCase();
            }
            
            //Doesn't exist so let's add it.
            if (map.get(instanceName) == null) {
                map.put(instanceName, (SqlInstanceNode)node.clone());
            }
        }

        //Return the values from the map, this should be in order.
        return map.values();    
    }

    /**
     * Retrieves the list of distinct instance names in the table.  We use
     * a TreeMap so that the names are sorted.  Since we would like
     * to remove duplicates, we use the name as the key in our map and use
     * the natural ordering key values (names!) for traversal.
     *
     * @return sorted array of distinct names.
     */
    String[] getUniqueInstanceNames(boolean caseSensitive)
    {
        //We use a tree map because values are inserted in natural order based
        //on the key.  In our case, the key is the instance node name value.
        TreeMap<String, String> map = new TreeMap<String, String>();
        
        Enumeration<?> e = getDisplayNodes();
        while (e.hasMoreElements()) {

            SqlInstanceNode node = (SqlInstanceNode)e.nextElement();

            // The key decides uniqueness and order, but the value is always the node string.
            String clientName = node.getNodeString();            
            String clientKey;
            
            //We skip all duplicates.
            if (caseSensitive) {
                clientKey = clientName;
            } else {
                clientKey = node.getInstanceName().toLowerCase();
            }

            //Add to the map
            map.put(clientKey, clientName);
        }

        //Return the values from the map, this should be in order.
        String[] values = new String[map.size()];
        // With no display nodes the result is a zero-length array, never null.
        if (values.length > 0) {
            Collection<String> collection = map.values();
            collection.toArray(values);
        }
        return values;
    }

    /**
     * This method returns whether or not a specific node type can be
     * added to the collection.  Only nodes of the same class
     * can be added.
     */
    @Override
    public boolean canAddNode(BackupPolicyNode node)
    {
        // Both conditions must hold: the node is an SQL instance, and it belongs to this node's
        // class collection.
        return ((node instanceof SqlInstanceNode) &&
                ((Object)getClassCollection()).equals(node.getClassCollection()));
    }

    @Override
    public Image getSmallImage()
    {
        // The images and icons are the static ones of SqlInstanceCollection, so both kinds of node
        // look alike.
        return SqlInstanceCollection.smallImage;
    }

    @Override
    public Image getLargeImage()
    {
        return SqlInstanceCollection.largeImage;
    }

    @Override
    public Icon getSmallIcon()
    {
        return SqlInstanceCollection.icon;
    }

    @Override
    public Icon getLargeIcon()
    {
        return SqlInstanceCollection.largeIcon;
    }
}
