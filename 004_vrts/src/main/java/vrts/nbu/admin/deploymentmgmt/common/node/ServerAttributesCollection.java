package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.Debug;

/**
 * Attributes node of the server tree. Its size, rows and title come from the class collection, but
 * contains() checks its own child list.
 */
public class ServerAttributesCollection extends CompositeLeafNode implements DetailPanelTableSelector, PolicyTableRowCollection
{
	public ServerAttributesCollection()
	{
		super(TR_Attributes);
	}

	public Image getSmallImage()
	{
		return AttributesNode.smallImage;
	}

	public Image getLargeImage()
	{
		return AttributesNode.smallImage;
	}

	public Icon getSmallIcon()
	{
		return AttributesNode.icon;
	}

	public javax.swing.Icon getLargeIcon()
	{
		return AttributesNode.largeIcon;
	}

	/**
	 *  get number of rows
	 */
	public int getSize()
	{
		return getClassCollection().getSize();
	}
	/**
	 *  get row from attrib menu
	 */
	public PolicyTableRow getRow(int row)
	{
		PolicyTableRow tableRow = null;
		// Child positions run one past the row index, so row 0 reads child 1. A child that is not
		// a ClassNode gives a null row.
		DeploymentPolicyNode child = getClassCollection().getChild(row+1);
		if (child != null && child instanceof ClassNode)
		{
			// Each row is the first row of its class node.
			tableRow = ((ClassNode)child).getRow(0);
		}
		return tableRow;
	}
	/**
	 *  check if attrib in attrib menu
	 */
	public boolean contains(PolicyTableRow tableRow)
	{
		// Reload first so a stale child list is not searched.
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
		return getClassCollection().getTableTitle(elementTotal, elementSelected);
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
		return PolicyTableKey.ATTRIBUTES_TABLE;
	}

	/**
	 *  Gets the list of AttributesNodes
	 */
	public Enumeration getDisplayNodes()
	{
		// Starts empty, so if the lookup fails (the failure is only logged) the caller still gets
		// an enumeration, not null.
		Enumeration displayNodes = new Vector().elements();
		try
		{
			displayNodes = getClassCollection().attributeNodes();
		}
		catch (Exception ex)
		{
			Debug.println(ex.getLocalizedMessage());
		}
		return displayNodes;
	}
	/**
	 *  This is only valid for nodes in an attributes menu
	 */
	public boolean canAddNode(DeploymentPolicyNode child)
	{
		return (child instanceof AttributesNode &&
			getClassCollection().equals(child.getClassCollection()));
	}
}
