package vrts.nbu.admin.deploymentmgmt.common.node;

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
 * Clients node of the server tree. Rows come from its own child list, which is reloaded when the
 * data is stale. Display nodes and counts cover the clients of every class.
 */
public class ServerClientCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection
{
	/**
	 * Working map for getUniqueCount. It is emptied before and after each count, so it holds
	 * nothing between calls.
	 */
	private HashMap nameMap = null;
	public ServerClientCollection()
	{
		super(TREE_HEADER_CLIENTS);
	}

	public Image getSmallImage()
	{
		return ClientCollection.smallImage;
	}

	public Image getLargeImage()
	{
		return ClientCollection.largeImage;
	}

	public Icon getSmallIcon()
	{
		return ClientCollection.icon;
	}

	public javax.swing.Icon getLargeIcon()
	{
		return ClientCollection.largeIcon;
	}

	/**
	 *  get number of rows
	 */
	public int getSize()
	{
		// check if dirty and load if necessary
		if (isStaleData())
		{
			refreshList();
		}
		int size = 0;
		if (childList != null)
		{
			size = childList.size();
		}
		return size;
	}
	/**
	 *  get row from client menu
	 */
	public PolicyTableRow getRow(int row)
	{
		// check if dirty and load if necessary
		if (isStaleData())
		{
			refreshList();
		}
		PolicyTableRow tableRow = null;
		if (childList != null)
		{
			tableRow = (PolicyTableRow)childList.get(row);
		}
		return tableRow;
	}
	/**
	 *  check if client in client menu
	 */
	public boolean contains(PolicyTableRow tableRow)
	{
		// check if dirty and load if necessary
		if (isStaleData())
		{
			refreshList();
		}
		boolean contains = false;
		if (childList != null)
		{
			contains = childList.contains(tableRow);
		}
		return contains;
	}

	/**
	 *  Returns the title of the table.
	 */
	public String getTableTitle(int elementTotal, int elementSelected)
	{
		int uniqueCount = elementTotal;
		// A negative total skips the client scan and is also shown as the unique count; -1 shows
		// -1 for both.
		if (elementTotal >= 0)
		{
			uniqueCount = getUniqueCount();			
		}
		return format(SERVER_CLIENTS_TABLE_TITLE,
				new Object[] { new Integer(elementTotal),new Integer(elementSelected),new Integer(uniqueCount)});
	}

	/**
	 *  Returns whether or not the tree is allowed to select multiple entries.
	 */
	public boolean isMultipleSelectionAllowed()
	{
		return true;
	}

	/**
	 *  Returns the type of Policy Table to show in the product table.
	 */
	public PolicyTableKey getPolicyTableToShow()
	{
		// check if dirty and load if necessary
		if (isStaleData())
		{
			refreshList();
		}
		return PolicyTableKey.CLIENTS_TABLE;
	}
	/**
	 * Gets the client nodes of all classes, or null if there is no class collection.
	 */
	public Enumeration getDisplayNodes()
	{
		// Returns null when there is no class collection. The loops below stop on null, so they
		// see no clients.
		return (getClassCollection() != null)
				?getClassCollection().greatGrandchildren(ClientCollection.class)
				:null;
	}
	/**
	 * Get unique client count
	 */
	private int getUniqueCount()
	{
		if (nameMap == null)
			nameMap = new HashMap();
		nameMap.clear();
		Enumeration e = getDisplayNodes();
		while (e != null && e.hasMoreElements())
		{
			// put lower case client name in map so we get correct counts
			// this will eliminate case insensitive duplicates
			String clientName= ((ClientNode)e.nextElement()).getLowerCaseName();
			nameMap.put(clientName, clientName);
		} 
		
		int count = nameMap.size();
		nameMap.clear();
		return count;
	} 
	
	Collection getUniqueClientList(boolean caseSensitive)
	{	
		TreeMap map = new TreeMap();
		Enumeration e = getDisplayNodes();
		while (e != null && e.hasMoreElements())
		{
			ClientNode node =((ClientNode)e.nextElement());
			String clientName;
			// put lower case client name in map so we get correct counts
			// this will eliminate case insensitive duplicates
			if(caseSensitive)
				clientName = node.getNodeString();
			else
				clientName = node.getLowerCaseName();
			// The first node seen for each key is kept, as a clone. Values come back sorted by
			// key.
			if (map.get(clientName) == null)
				map.put(clientName, node.clone());
		} 
		return map.values();
	} 
	
	String[] getUniqueClientNames(boolean caseSensitive)
	{	
		TreeMap map = new TreeMap();
		Enumeration e = getDisplayNodes();
		while (e != null && e.hasMoreElements())
		{
			ClientNode node =((ClientNode)e.nextElement());
			String clientName = node.getNodeString(), clientKey;
			// put lower case client name in map so we get correct counts
			// this will eliminate case insensitive duplicates
			if(caseSensitive)
				clientKey = clientName;
			else
				clientKey = node.getLowerCaseName();
			// A later node with the same key replaces the earlier name, so the last spelling seen
			// is returned.
			map.put(clientKey, clientName);
		} 
		String[] values = new String[map.size()];
		// With no clients this returns an empty array, not null.
		if(values.length > 0)
		{
			Collection collection = map.values();
			collection.toArray(values);			
		}
		return values;
	} 
	
	/**
	 *  This is only valid for nodes in a client menu
	 */
	public boolean canAddNode(DeploymentPolicyNode child)
	{
		return (child instanceof ClientNode &&
			getClassCollection().equals(child.getClassCollection()));
	}
}
