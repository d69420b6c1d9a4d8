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
* In the policy tree, this node is the collection of Instances.
* It is a node that is attached to each child class node.
* It has no immediate children in the tree, but can be navigated
* to find out all the children.
* <br>
* Since it is a node that has a collection, it is also a table data collection.
*/

public class ServerInstanceCollection extends CompositeLeafNode
		      implements DetailPanelTableSelector, PolicyTableRowCollection {

	/**
	* Dummy hash map to find duplicate names.
	*/
	private HashMap<String, String>  nameMap = null;

	// Constructor
	public ServerInstanceCollection () {
		super(TREE_HEADER_INSTANCES);
	}

	/**
	* Return the number of table rows that this node represents.
	*
	* @return  int representing the number of table rows.
	*/
	public int getSize() {
		// Refresh before counting so the size reflects current instances.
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
	* Return the title for the table that this node will produce.
	*
	* @return  String representing the table title.
	*/
	public String getTableTitle( int elementTotal, int elementSelected  ) {

		// A negative total skips the name scan and is reused as the unique count; for example, -1
		// stays -1.
		int uniqueCount = ((elementTotal >= 0) ?
									getUniqueCount( elementTotal ) : elementTotal);

		return format(SERVER_INSTANCE_TABLE_TITLE,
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
	* <br>
	* If this node is a <b>instances</b> node, it should have a 'Instances List'
	* as the display.
	*  
	* @return  PolicyTableKey for the appropriate
	*          main panel to display this node.
	*/
	public PolicyTableKey getPolicyTableToShow() {
		if ( isStaleData() ) refreshList();

		// Class type 4 selects the Oracle instances table. Any other value selects the SQL one.
		return (getClassType() == 4) ? PolicyTableKey.ORACLE_INSTANCES_TABLE : 
                                       PolicyTableKey.SQL_INSTANCES_TABLE;
	}

	/**
	* Return the display nodes for this node.   This call is
	* used to get the nodes that represent what is shown in the table
	*
	* @return java.util.Enumeration of OracleInstanceNode or SqlInstanceNode objects.
	* @see #getSize
	*/
	public Enumeration<?> getDisplayNodes() {
		// The node type in this enumeration follows the same class-type test. Every loop below
		// casts by that same test.
		return (getClassType() == 4) ? 
			    getClassCollection().greatGrandchildren(OracleInstanceCollection.class) :
			    getClassCollection().greatGrandchildren(SqlInstanceCollection.class);
	}

	/**
	* Get the number of unique instances in the node.   If the instance
	* names are the same, but different case, they are treated as one
	* name.
	*
	* @param  elementCount  The number of instances in the node
	*
	* @return The number of unique instances 
	*/
	private int getUniqueCount( int elementCount ) {
	    // The map is created on first use, then cleared before the scan so earlier names do not
	    // count.
	    if ( nameMap == null ) {
			nameMap = new HashMap<String, String>();
		}

		nameMap.clear();

		Enumeration<?> e = getDisplayNodes();
		while ( e.hasMoreElements()) {
			// The class type is re-read for each element. The cast is correct only while it
			// matches the choice made in getDisplayNodes.
			if ( getClassType() == 4 ) {
				OracleInstanceNode node = (OracleInstanceNode) e.nextElement();
				// Lower-cased so case variants count once; "ORCL" and "orcl" give 1.
				String instanceName = node.getInstanceName().toLowerCase();
				nameMap.put( instanceName, instanceName );
			}
			else {
				SqlInstanceNode node = (SqlInstanceNode) e.nextElement();
				String instanceName = node.getInstanceName().toLowerCase();
				nameMap.put( instanceName, instanceName );
			}
		}

		int count = nameMap.size();
		// Clearing again means the map holds no names between calls.
		nameMap.clear();

		return count;
    }

	/**
	* Method call to get the unique instance nodes.   This
	* causes duplicate node name to the striped off of the list.
	*
	* @param  caseSensitive   Whether the name is case sensitive or not.
	* @return List of <b>OracleInstanceNode</b> or <b>SqlInstanceNode</b> objects  
	*
	* @see    #getUniqueInstanceNames 
	*/
	Collection<BackupPolicyEndNode> getUniqueInstancesList( boolean caseSensitive ) {
		// Sorted by key. The first node for each key is kept, as a clone, and later duplicates are
		// ignored.
		TreeMap<String, BackupPolicyEndNode> map = new TreeMap<String, BackupPolicyEndNode>();

		Enumeration<?> e = getDisplayNodes();
		while ( e.hasMoreElements() ) {
			if ( getClassType() == 4 ) {
				OracleInstanceNode node = (OracleInstanceNode) e.nextElement();
				// For Oracle nodes, the case-sensitive key is the node string but the
				// case-insensitive key is the instance name, so the two modes may key on different
				// text.
				String instanceName = caseSensitive ? node.getNodeString() :
					node.getInstanceName().toLowerCase();
				if ( map.get( instanceName ) == null ) {
					map.put( instanceName, (OracleInstanceNode) node.clone() );
				}
			}
			else {
				SqlInstanceNode node = (SqlInstanceNode) e.nextElement();
				// SQL nodes key on the instance name in both modes, lower-cased unless
				// caseSensitive.
				String instanceName = caseSensitive ? node.getInstanceName() :
					node.getInstanceName().toLowerCase();
				if ( map.get( instanceName ) == null ) {
					map.put( instanceName, (SqlInstanceNode)node.clone() );
				}
			}
		}

		return map.values();
	}
  
	/**   
	* Method call to get the unique instance names.   This
	* causes duplicate names to the striped off of the list.
	*
	* @param  caseSensitive   Whether the name is case sensitive or not.  
	* @return Array of strings with the instance names
	*
	* @see #getUniqueInstancesList 
	*/
	String[] getUniqueInstanceNames( boolean caseSensitive ) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		Enumeration<?> e = getDisplayNodes();
		while ( e.hasMoreElements() ) {
			if ( getClassType() == 4 ) {
				OracleInstanceNode node = (OracleInstanceNode) e.nextElement();
				// The Oracle value is the node string. The SQL value below is the instance name.
				// In both, a later duplicate key replaces the earlier value.
				String clientName = node.getNodeString();
				String clientKey = (caseSensitive ?
						clientName : node.getInstanceName().toLowerCase() );
				map.put(clientKey, clientName);
			}
			else {
				SqlInstanceNode node = (SqlInstanceNode) e.nextElement();
				String clientName = node.getInstanceName();
				String clientKey = (caseSensitive ?
						clientName : node.getInstanceName().toLowerCase() );
				map.put(clientKey, clientName);
			}
		}

		// No instances gives a zero-length array, never null.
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
		// Only an OracleInstanceNode from the same class collection may be added.
		return ((node instanceof OracleInstanceNode) &&
			 getClassCollection().equals( node.getClassCollection()));
	}

	public Image getSmallImage() {
		// Images and icons follow the same class-type test as the table: 4 uses the Oracle set,
		// otherwise the SQL set.
		return (getClassType() == 4 ) ?
			OracleInstanceCollection.smallImage :
			SqlInstanceCollection.smallImage;
	}
		    
	public Image getLargeImage() {
		return (getClassType() == 4 ) ?
			OracleInstanceCollection.largeImage :
			SqlInstanceCollection.largeImage;
	}
		    
	public Icon getSmallIcon() {
		return (getClassType() == 4 ) ?
			OracleInstanceCollection.icon :
			SqlInstanceCollection.icon;
	}

	public Icon getLargeIcon() {
		return (getClassType() == 4 ) ?
			OracleInstanceCollection.largeIcon :
			SqlInstanceCollection.largeIcon;
	}

}
