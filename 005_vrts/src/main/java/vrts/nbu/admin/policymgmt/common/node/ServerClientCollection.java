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
 * This class represents all possible clients in a client/server environment.  In the
 * policy tree, this node is the top level collection of clients.
 */

public class ServerClientCollection extends CompositeLeafNode
        implements DetailPanelTableSelector, PolicyTableRowCollection {

    /**
     * Dummy hash map to find duplicate names.
     */
    private HashMap nameMap = null;

    /**
     * Constructor for node with Name of <b>Clients</b>.
     */
    public ServerClientCollection () {
        super (TREE_HEADER_CLIENTS);
    }

    public Image getSmallImage ()  {
        // Images and icons are the ones from ClientCollection, so both client nodes look alike.
        return ClientCollection.smallImage;
    }

    public Image getLargeImage ()  {
        return ClientCollection.largeImage;
    }

    public Icon getSmallIcon ()  {
        return ClientCollection.icon;
    }

    public Icon getLargeIcon ()  {
        return ClientCollection.largeIcon;
    }

    /**
     * Return the number of table rows that this node represents.  This is
     * an absolute count - it represents all the data, not just what is currently
     * visible in the ui.
     * <br>
     * Since the Client node is a composite, the size is based on
     * if the cached node collection is 'dirty'.
     *
     * @return int representing the number of table rows
     * @see #refreshList
     */
    public int getSize () {
        // Refresh before counting so the size is taken from current data, not a stale childList.
        if ( isStaleData() ) {
            refreshList();
        }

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
     * @return PolicyTableRow representation of a policy table row
     */
    public PolicyTableRow getRow ( int row ) {
        // Same refresh as getSize, so row indexes agree with the reported count.
        if ( isStaleData() ) {
            refreshList();
        }

        PolicyTableRow tableRow = null;

        // With no child list the row is null. The index is passed to childList.get without a range
        // check.
        if ( childList != null ) {
            tableRow = (PolicyTableRow)childList.get ( row );
        }

        return tableRow;
    }

    /**
     * Check to see if this node contains the specified table row.
     *
     * @param  tableRow  PolicyTableRow to check.
     *
     * @return  true     if contains the row
     *          false     if not
     */
    public boolean contains ( PolicyTableRow tableRow ) {
        // Refresh first so membership is tested against current rows.
        if ( isStaleData() ) {
            refreshList();
        }

        boolean contains = false;

        if ( childList != null ) {
            contains = childList.contains ( tableRow );
        }

        return contains;
    }

    /**
     * Return the title for the <b>Clients</b> table that this node will produce.
     * The title is built from the total, selected and unique counts.
     *
     * @param elementTotal number of elements in this node
     * @param elementSelected number of selected elements in this node
     *
     * @return a string that is the title
     */
    public String getTableTitle ( int elementTotal, int elementSelected ) {
        // A negative total skips the name scan and is reused as the unique count; for example, -1
        // stays -1.
        int uniqueCount = ((elementTotal >= 0) ?
            getUniqueCount ( elementTotal ) : elementTotal);

        return format ( SERVER_CLIENTS_TABLE_TITLE,
            new Object [] {new Integer(elementTotal),
            new Integer(elementSelected), new Integer(uniqueCount)});
    }

    /**
     * Return if this node supports multiple selections or not.
     *
     * @return
     * <br>true     if supports multiple selection
     * <br>false     if not
     */
    public boolean isMultipleSelectionAllowed () {
        return true;
    }

    /**
     * Return if this node can show a policy table.  Based on the
     * type of node the call is on, a different table should be displayed.
     * If this node is a <b>clients</b> node, it should have a 'Clients List'
     * as the display.
     *
     * @return PolicyTableKey for the appropriate
     * main panel to display this node
     */
    public PolicyTableKey getPolicyTableToShow () {
        if ( isStaleData() ) {
            refreshList();
        }

        return PolicyTableKey.CLIENTS_TABLE;
    }

    /**
     * Return the display nodes for this node.   This call is
     * used to get the nodes that represent what is shown in the table.
     *
     * @return java.util.Enumeration of ClientNode objects, or null
     *         if there is no class collection
     *
     * @see #getSize
     */
    public Enumeration getDisplayNodes () {
        // Returns null when there is no class collection, so every loop below tests the
        // enumeration for null.
        return (getClassCollection() != null ?
            getClassCollection().greatGrandchildren(ClientCollection.class) :
            null);
    }

    /**
     * Get the number of unique clients in the node.   If the client
     * names are the same, but different case, they are treated as one
     * name.
     *
     * @param elementCount The number of clients in the node
     * @return The number of unique clients
     */
    private int getUniqueCount ( int elementCount ) {
        // The map is created on first use, then cleared before the scan so earlier names do not
        // count.
        if ( nameMap == null ) {
            nameMap = new HashMap();
        }

        nameMap.clear();

        Enumeration e = getDisplayNodes();

        // A null enumeration leaves the map empty, so the unique count is 0.
        while ( e != null && e.hasMoreElements() ) {
            ClientNode node = (ClientNode)e.nextElement();
            // The lower-case name makes case variants count as one client; "Host" and "host" give
            // 1.
            String clientName = node.getLowerCaseName();
            nameMap.put ( clientName, clientName );
        }

        int count = nameMap.size();

        // free the data, its not needed anymore
        nameMap.clear();

        return count;
    }

    /**
     * Method call to get the unique client nodes.   This
     * causes duplicate client names to the striped off of the list.
     *
     * @param caseSensitive Whether the name is case sensitive or not
     * @return List of <b>ClientNode</b> objects
     * @see #getUniqueClientNames
     */
    Collection getUniqueClientList ( boolean caseSensitive ) {
        // Sorted by key. The first node for each key is kept, as a clone, and later duplicates are
        // ignored.
        TreeMap map = new TreeMap();

        Enumeration e = getDisplayNodes();

        while ( e != null && e.hasMoreElements() ) {
            ClientNode node = (ClientNode) e.nextElement();
            // Case-sensitive keys use the node string; otherwise the lower-case name is the key.
            String clientName = (caseSensitive ?
                node.getNodeString() : node.getLowerCaseName());

            if ( map.get(clientName) == null ) {
                map.put ( clientName, (ClientNode)node.clone() );
            }
        }

        return map.values();
    }

    /**
     * Method call to get the unique client names.   This
     * causes duplicate client names to the striped off of the list.
     *
     * @param caseSensitive Whether the name is case sensitive or not
     * @return Array of strings with the client names
     * @see #getUniqueClientList
     */
    String[] getUniqueClientNames ( boolean caseSensitive ) {
        TreeMap map = new TreeMap();
        Enumeration e = getDisplayNodes();

        while ( e != null && e.hasMoreElements() ) {
            ClientNode node = (ClientNode) e.nextElement();
            // The value is always the node string. Only the key depends on caseSensitive, and a
            // later duplicate replaces the earlier value.
            String clientName = node.getNodeString();
            String clientKey = (caseSensitive ?
                clientName : node.getLowerCaseName() );

            map.put(clientKey, clientName);
        }

        // No clients gives a zero-length array, never null.
        String[] values = new String[map.size()];

        if ( values.length > 0 ) {
            Collection collection = map.values();
            collection.toArray ( values );
        }

        return values;
    }

    /**
     * Because we are a composite node, make sure the request is not
     * acting across a backup policy.
     */
    public boolean canAddNode ( BackupPolicyNode child ) {
        // Only a ClientNode from the same class collection may be added.
        return ((child instanceof ClientNode) &&
            getClassCollection().equals( child.getClassCollection()));
    }

}
