/*
 * Tree node for web socket server credentials. It hands a new credentials manager to its
 * superclass, supplies its own cached icon, label and help topic, and reports itself as exportable
 * and printable.
 */
package vrts.nbe;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerCredentialsManager;
import vrts.shared.utilities.SharedUtil;

/**
 * Root LHS tree node for displaying NBWebSocketServer credentials
 */
public class NBENBWebSocketServerCredentials extends AbstractChildNode
{
	public NBENBWebSocketServerCredentials(UIArgumentSupplier argumentSupplier)
	{
		// Each constructor call creates its own manager from the same argument supplier the node
		// receives.
		super(argumentSupplier, new NBWebSocketServerCredentialsManager(argumentSupplier));
	}

	public Icon getIcon()
	{
		// The icon is loaded once and cached. On failure null is returned and nothing is cached,
		// so the next call retries.
		if (icon_ == null)
		{
			try
			{
				icon_ = new ImageIcon(SharedUtil.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_WebSocket_Servers));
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
		return TR_NBWSS_Server_Credentials;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup)
	{
		return null;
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
		Util.showHelpTopic(helpSet, "HZIID_CREDENTIALS_NBWSS_VIEW", window);
    }
}
