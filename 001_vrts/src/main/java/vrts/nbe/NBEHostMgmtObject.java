package vrts.nbe;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.securitymgmt.hostmgmt.HostManagementManager;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.SharedUtil;

/**
 * Object corresponding to Host Management node.
 */
public class NBEHostMgmtObject extends NBEObject implements PrintCapable, Exportable,vrts.nbu.admin.securitymgmt.hostmgmt.LocalizedConstants
{
    /**
     * Null until an authorized user first displays the node. Print, export, toolbar, menu and help
     * calls return false, return null or do nothing while it is null.
     */
    private HostManagementManager manager;
	private UIArgumentSupplier argumentSupplier;

	/**
     * Constructor.
	 */
    public NBEHostMgmtObject(UIArgumentSupplier argumentSupplier)
	{
		super(argumentSupplier);
		this.argumentSupplier = argumentSupplier;
	}
	
	/**
	 * Returns the Component that should be displayed in the right panel of the explorer.
	 */
	public Component getDisplayComponent()
	{
            // Rights are checked on every call, so a user without them never causes a
            // HostManagementManager to be created.
            if (hasAccessAuthority())
            {
                if (manager == null)
                {
                    // Created once and kept, so repeated displays share one manager and its state.
                    manager = new HostManagementManager(argumentSupplier);
                }
                return(manager.getDisplayComponent());
            }
            else
            {
                return getNoAccessMsgPanel();
            }
	}

	public Icon getIcon()
	{

		if (icon_ == null)
		{
			try
			{
				// A failed load returns null and leaves icon_ unset, so the next call tries again.
				icon_ = new ImageIcon(SharedUtil.getURL(PNG_Host_Mgmt_node));
			}
			catch(Exception e)
			{
				return(null);
			}
		}
		
		return(icon_);
	}

	/**
	 * Returns the name shown for this node.
	 */
	public String getDisplayName()
	{
		return(TR_HOST_MANAGEMENT_NODE);
	}
		

	/**
	 * Creates a copy of this object so that
	 * a new window can be opened for showing the details about this object.
	 * @return copy of this object.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup)
	{
		// The copy gets the new argument supplier and no manager, and builds its own on first
		// display.
		return (new NBEHostMgmtObject(argSup));
	}

	/**
	 * Returns the ToolBar associated with the this object.
	 * This help brings distributed objects closer to "alone" applications.
	 */
	public JToolBar getAppToolBar()
	{
        if (manager != null)
            return manager.getAppToolBar();
        else
            return null;
	}
	
	/**
	 * @return JMenuBar object for this app panel.
	 */
	public JMenuBar getAppMenuBar()
	{
        if (manager != null)
            return manager.getAppMenuBar();
        else
            return null;
	}

    /**
     * Show help topic.
     *
     * @param helpSet the name of the helpset to be launched.
     * @param parent  reference to parent window for this help.
     */
    public void showHelpTopic(String helpSet, Window parent)
    {
        if (manager != null)
            manager.showHelp();
    }

	/**
	 * whether it can have children.
	 */
	public boolean hasChildren()
	{
		return(false);
	}
	
	/**
	 * Tells whether this object can be shown in a new window.
	 * @return true, if this object can be shown in a new window, false otherwise.
	 */
	public boolean allowNewWindow()
	{
		return(true);
	}

	/**
	 * Can a different master can be selected?
	 */
	public boolean allowServerChange()
	{
		return(false);
	}
	
	/**
	 * Used to check whether the user is authorized to perform any operations inside
	 * this object.
	 */
	public boolean isAuthorized()
	{
		// 17 is the application id checked for this node
		return(argumentSupplier_.isAppAuthorized(17));
		
	}

	public void doAction(int action)
	{

	}
    
    /**
     * True if the logged-in connection is an admin, auth-alias or auth-admin-all user. Any one of
     * them is enough.
     */
    private boolean hasAccessAuthority()
    {
        return (HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser() 
                || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() 
                || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser());
    }

    private JPanel getNoAccessMsgPanel()
    {
        JPanel msgPanel = new JPanel(new GridBagLayout());
        // The single label sits centered in the GridBagLayout panel.
        MultilineLabel mll = new MultilineLabel(LB_Access_Denied_HostMgmt, 3, 30);
        msgPanel.add(mll);
        return msgPanel;
    }

    /**
     * Printing is offered only after the manager exists, that is, after an authorized display.
     */
    public boolean isPrintCapable()
	{
        if (manager != null)
            return manager.isPrintCapable();
        else
            return false;
    }
    
	public DocFlavor getDocFlavor()
	{
        if (manager != null)
            return manager.getDocFlavor();
        else
            return null;
    }
    
	public Object getPrintData(PageFormat pFormat)
	{
        if (manager != null)
            return manager.getPrintData(pFormat);
        else
            return null;
    }

	/**
	 * Whether this supports exporting the information in the Display Component to clipboard and or to file.
	 */
	public boolean isExportable()
	{
        // False until the manager exists, so export is offered only after an authorized display.
        if (manager != null)
            return manager.isExportable();
        else
            return false;
    }
	
	/**
	 * returns the data to be exported.
	 */
	public Transferable getTransferable()
	{
		// Precondition: the manager must already exist, because it is used here without a null
		// check.
		return(manager.getTransferable());
    }

}
