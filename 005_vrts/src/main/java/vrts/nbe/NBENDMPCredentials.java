/*
 * Tree node for NDMP host credentials. It passes a new NDMPHostCredentialsManager to its
 * superclass and adds a cached icon, label, help topic, and export and print support.
 */
package vrts.nbe;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.NDMPHostCredentialsManager;
import vrts.shared.utilities.SharedUtil;

/**
 * Root LHS tree node for displaying NDMP host credentials
 */
public class NBENDMPCredentials extends AbstractChildNode
{
	public NBENDMPCredentials(UIArgumentSupplier argumentSupplier)
	{
		super (argumentSupplier, new NDMPHostCredentialsManager(argumentSupplier) );
	}

	public String getDisplayName()
	{
		return TR_NDMP_Hosts;
	}

	public Icon getIcon()
	{
		// The icon is loaded on first use. A failed load returns null without caching, so later
		// calls retry.
		if (icon_ == null)
		{
			try
			{
				icon_ = new ImageIcon(SharedUtil.getURL(GF_NDMP_Host));
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return icon_;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup)
   {
		// The copy is a new node with its own manager built from the given supplier; no state is
		// carried over from this node.
		return new NBENDMPCredentials(argSup);
	}

	public boolean isExportable()
	{
		return true;
	}

	public boolean isPrintCapable()
	{
		return true;
	}

	 public void showHelpTopic(String helpSet, java.awt.Window window)
    {
	Util.showHelpTopic(helpSet,"HSIDD_NDMP_HOSTS_NODE",window);
    }

}
