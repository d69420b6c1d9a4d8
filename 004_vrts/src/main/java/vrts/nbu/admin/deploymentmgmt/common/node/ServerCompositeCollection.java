package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.SharedUtil;

/**
 * Node listing the classes of the server tree. Each row method delegates to the class collection
 * and returns zero, null, false or an empty enumeration when there is none.
 */
public class ServerCompositeCollection extends CompositeNode implements DetailPanelTableSelector, PolicyTableRowCollection
{
    /**
     * Loaded once per class. The large image and both icons are built from this one image.
     */
    private static Image smallImage = SharedUtil.getImage(DeploymentConstants.URL_PNG_DEPLOYMENT_POLICY_NODE);
    private static Image largeImage = smallImage;
    private static Icon icon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    private static Icon disabledIcon = null;
    
	public ServerCompositeCollection()
	{
		super(SERVER_CLASSES_NODE_NAME);
	}

	public Image getSmallImage()
	{
		return smallImage;
	}

	public Image getLargeImage()
	{
		return largeImage;
	}

	public Icon getSmallIcon()
	{
		return icon;
	}

	public javax.swing.Icon getLargeIcon()
	{
		return largeIcon;
	}
	
    /**
     * Built from the small image on the first call and reused afterwards.
     */
    static Icon getDisabledIcon()
    {
        if(disabledIcon == null)
        {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

	/**
	 *  get number of rows
	 */
	public int getSize()
	{
		int size = 0;
		ClassCollection classCollection = this.getClassCollection();
		if(classCollection != null)
		{
			size = classCollection.getSize();
		}
		return size;
	}

	/**
	 *  get row from class collection
	 */
	public PolicyTableRow getRow(int row)
	{
		PolicyTableRow tableRow = null;
		ClassCollection classCollection = this.getClassCollection();
		if(classCollection != null)
		{
			tableRow = classCollection.getRow(row);
		}
		return tableRow;
	}

	/**
	 *  check if row in class collection
	 */
	public boolean contains(PolicyTableRow tableRow)
	{
		boolean contains = false;
		ClassCollection classCollection = this.getClassCollection();
		if(classCollection != null)
		{
			contains = classCollection.contains(tableRow);
		}
		return contains;
	}

	/**
	 *  Returns the title of the table.
	 */
	public String getTableTitle(int elementTotal, int elementSelected)
	{
		// Expects a class collection; there is no fallback here.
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
	 *  Gets the list of ClassNodes
	 */
	public Enumeration getDisplayNodes()
	{
		Enumeration displayNodes = new Vector().elements();
		ClassCollection classCollection = this.getClassCollection();
		if(classCollection != null)
		{
			displayNodes = classCollection.classNodes();
		}
		return displayNodes;
	}
	/**
	 *  This is only valid for class nodes of the same class collection
	 */
	public boolean canAddNode(DeploymentPolicyNode child)
	{
		// Accepts only class nodes of this node's own class collection, which must be present.
		return (child instanceof ClassNode &&
			getClassCollection().equals(child.getClassCollection()));
	}

}
