/*
 * Builds the top tree node, which owns six fixed child nodes. Each child is paired by array index
 * with a permission code, and the node counts as authorized when the user holds any one of those
 * codes. Its view comes from the parent server component, which must be an NBEServerComponent. Its
 * menu bar is taken from the parent, and closing it closes every child it created.
 */
package vrts.nbe;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistantConstants;
import vrts.shared.utilities.SharedUtil;

/**
* This class represents the "CyviRa Mgmt" node; the top level of the tree in NB Enterprise
*/
public class NBECyviRaMgmt extends NBEAbstractParentNode implements NBEAssistantConstants
{
	public NBECyviRaMgmt(UIArgumentSupplier argumentSupplier)
	{
		super(argumentSupplier);
		// Children are built only if the superclass constructor left them unset. The permission
		// array is filled in the same branch, so each child index lines up with exactly one code.
		if (children_ == null)
		{
			children_ = new UIObject[6];
			children_[0] = new NBERepObject(argumentSupplier_);
			children_[1] = new NBEPolicyObject(argumentSupplier_);
			children_[2] = new NBEStorageObject(argumentSupplier_);
			children_[3] = new NBEImageObject(argumentSupplier_);
			children_[4] = new NBEHostPropertiesObject(argumentSupplier_);
			children_[5] = new NBEApplicationsObject(argumentSupplier_);

			childrenPermission_ = new int[6];
			childrenPermission_[0] = 4;
			childrenPermission_[1] = 1;
			childrenPermission_[2] = 2;
			childrenPermission_[3] = 8;
			childrenPermission_[4] = 10;
			childrenPermission_[5] = 13;

		}
	}

	public Component getDisplayComponent()
	{
		((NBEServerComponent)parent_).getAssistant().setConnectionData(1);
		return ((NBEServerComponent)parent_).getAssistantPane();
	}

	public boolean hasChildren()
	{
		return true;
	}

	public UIObject[] getChildren()
	{
		return children_;
	}

	public Icon getIcon()
	{
		// The icon is cached after the first load. A failed load returns null without caching, so
		// the next call tries again.
		if (icon_ == null)
		{
			try
			{
				icon_ = new ImageIcon(SharedUtil.getURL(GF_CyviRa_Mgmt));
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return icon_;
	}

	public String getDisplayName()
	{
		return TR_NB_MGMT;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup)
	{
		NBECyviRaMgmt nbeNBMgmt = new NBECyviRaMgmt(argSup);
		return nbeNBMgmt;
	}

	/*
	 * There isn't a toolbar to show so return null
	 */
	public JToolBar getAppToolBar()
	{
		return null;
	}

	/*
	 * Uses the parent's menu bar.
	 */
	public JMenuBar getAppMenuBar()
	{
		return parent_.getAppMenuBar();
	}

	public void close()
	{
		if (children_ != null)
		{
			for (int i = 0; i < children_.length; i++)
			{
				if (children_[i] != null)
					children_[i].close();
			}
		}
	}

	// allow user to change the server for this node
	public boolean allowServerChange()
	{
		return true;
	}

	// Do not show "Open in New Window" for this node.
	public boolean allowNewWindow()
	{
		return  false;
	}

	public void doAction(int action)
	{

	}

	public boolean isAuthorized()
	{
		boolean returnValue = false;
		// Access is granted as soon as one code passes. For example, if only the second code is
		// authorized, the loop stops at index 1 and returns true. Mismatched array lengths give
		// false.
		if (childrenPermission_.length == children_.length)
		{
			for (int i = 0; i < childrenPermission_.length; i++)
			{
				if (argumentSupplier_.isAppAuthorized(childrenPermission_[i]))
				{
					returnValue = true;
					break;
				}
			}
		}
		return returnValue;
	}

	public boolean autoExpandNode()
	{
        return true;
    }

    public void showHelpTopic(String helpSet, java.awt.Window window)
    {
			Util.showHelpTopic(helpSet,"NBUMainHelp",window);
    }
}
