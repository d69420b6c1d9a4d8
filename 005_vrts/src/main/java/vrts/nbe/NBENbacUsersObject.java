/*
 * Leaf tree node for users that has no view of its own. Its panel, print flavor and print data
 * come from the parent role-based management node under index 2. Actions, menu bar, toolbar and
 * help are all forwarded to the parent. The parent must be an NBERoleBasedMgmt, or the casts fail.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class NBENbacUsersObject extends NBEObject implements PrintCapable,
		LocalizedConstants
{
	public NBENbacUsersObject(UIArgumentSupplier argumentSupplier)
	{
		super(argumentSupplier);
	}

	public Component getDisplayComponent()
	{
		// Index 2 selects this node's panel in the shared parent, matching the index used for
		// printing below; the groups node uses index 1.
		return ((NBERoleBasedMgmt)getParent()).getPanel(2);
	}

	public boolean hasChildren()
	{
		return false;
	}

	public Icon getIcon()
	{
		if (icon_ == null)
		{
			try
			{
				// The icon is loaded once and cached. A failure returns null and leaves the cache
				// empty, so later calls retry.
				icon_ = new ImageIcon(URL_User_Node);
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
		return ST_Users;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup)
	{
		return new NBENbacUsersObject(argSup);
	}

	public boolean allowServerChange()
	{
		return false;
	}

   public void doAction(int action)
	{
		parent_.doAction(action);
	}

	public JMenuBar getAppMenuBar()
	{
		return parent_.getAppMenuBar();
	}

	public JToolBar getAppToolBar()
	{
		return parent_.getAppToolBar();
	}

	public void showHelpTopic(String helpSet, java.awt.Window window)
	{
		parent_.showHelpTopic(helpSet,window);
	}

	public boolean isPrintCapable()
	{
		return true;
	}

    public DocFlavor getDocFlavor()
	{
		return ((NBERoleBasedMgmt)getParent()).getDocFlavor(2);
	}

    public Object getPrintData(PageFormat pFormat)
	{
		return ((NBERoleBasedMgmt)getParent()).getPrintData(pFormat,2);
	}
};
