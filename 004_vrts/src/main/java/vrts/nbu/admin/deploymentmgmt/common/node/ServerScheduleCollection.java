package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * Schedules node of the server tree. Rows come from its own child list, which is reloaded whenever
 * the data is stale.
 */
public class ServerScheduleCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection
{
	public ServerScheduleCollection()
	{
		super(TR_Schedules);
	}

	public Image getSmallImage()
	{
		return ScheduleCollection.smallImage;
	}

	public Image getLargeImage()
	{
		return ScheduleCollection.largeImage;
	}

	public Icon getSmallIcon()
	{
		return ScheduleCollection.icon;
	}

	public javax.swing.Icon getLargeIcon()
	{
		return ScheduleCollection.largeIcon;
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
	 *  get row from schedule menu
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
	 *  check if schedule in schedule menu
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
		// The title takes only the total and selected counts; unlike the clients title, it has no
		// unique count.
		return format(SERVER_SCHEDULES_TABLE_TITLE,
				new Object[] { new Integer(elementTotal),new Integer(elementSelected)});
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
			// A stale list is refreshed before the table key is returned.
			refreshList();
		}
		return PolicyTableKey.SCHEDULES_TABLE;
	}

	/**
	 * Gets all of the ScheduleNodes from the ScheduleCollection.
	 * @return Enumeration containing Objects of type ScheduleNode
	 */
	public Enumeration getDisplayNodes()
	{
		// Schedule nodes of every class. A class collection must be present.
		return getClassCollection().greatGrandchildren(ScheduleCollection.class);
	}

	Collection getScheduleList()
	{
		ArrayList list = new ArrayList();
		// The size is read once, and each row is cast to ScheduleNode, so every child must be one.
		int count = getSize();
		for(int i=0; i<count; i++)
		{
			ScheduleNode node = (ScheduleNode)getRow(i);
			list.add(node);			
		}				
		return list;
	}
	/**
	 *  This is only valid for nodes in a schedule menu
	 */
	public boolean canAddNode(DeploymentPolicyNode child)
	{
		return (child instanceof ScheduleNode &&
			getClassCollection().equals(child.getClassCollection()));
	}
}
