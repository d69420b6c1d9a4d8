/*
 * Tree node for OpenStorage server credentials. It gives a new OpenStorageServersManager to its
 * superclass and adds a cached icon, label, help topic, and export and print support. A static
 * check tells callers whether the license list holds any of three codes.
 */
package vrts.nbe;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeLicenseVerifier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.OpenStorageServersManager;
import vrts.shared.utilities.SharedUtil;

/**
 * Root LHS tree node for displaying OpenStorage server credentials
 */
public class NBEOpenStorageServers extends AbstractChildNode
{
	public NBEOpenStorageServers(UIArgumentSupplier argumentSupplier)

   {
		super (argumentSupplier, new OpenStorageServersManager(argumentSupplier) );
	}

   public String getDisplayName()
	{
		return LocalizedConstants.TR_OpenStorage_Servers;
	}

   public Icon getIcon()
	{
		// The icon is cached after the first load. On failure null is returned and nothing is
		// stored.
		if (icon_ == null)
		{
			try
			{
				icon_ = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GFs_OpenStorage_Servers));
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
		return new NBEOpenStorageServers(argSup);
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
		Util.showHelpTopic(helpSet, "HSIDD_OPENSTORAGE_SERVERS_NODE", window);
    }

	public static boolean isLicensedForOpenStorage(UIArgumentSupplier uiArgSup)
	{
		// The list comes from the license verifier. Containment uses Integer equality, so any
		// entry equal to one of the three codes makes the result true; if none matches, the result
		// is false.
		ArrayList licenseHash = CredentialsNodeLicenseVerifier.isLicensed(uiArgSup);
		boolean isLicensedForOpenStorage =
		licenseHash.contains(new Integer(79)) ||
		licenseHash.contains(new Integer(78)) ||
		licenseHash.contains(new Integer(85));
		return isLicensedForOpenStorage;
	}
}
