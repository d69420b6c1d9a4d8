package vrts.nbe;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.securitymgmt.securitysettings.GlobalSecuritySettingsManager;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.SharedUtil;

/**
 * Tree node for the global security settings view. The view comes from a
 * GlobalSecuritySettingsManager that is built on first display, and only for a user who passes
 * hasAccessAuthority.
 */
public class NBEGlobalSecuritySettingsObject extends NBEObject implements LocalizedConstants
{

    /**
     * Stays null until an authorized user first displays the node. Until then the toolbar and menu
     * bar return null and help does nothing.
     */
    private GlobalSecuritySettingsManager manager;
	private UIArgumentSupplier argumentSupplier;

	public NBEGlobalSecuritySettingsObject(UIArgumentSupplier argumentSupplier)
	{
		super(argumentSupplier);
		this.argumentSupplier = argumentSupplier;
		
	}

	public String getDisplayName()
	{
    	return(TR_GLOBAL_SECURITY_SETTINGS);
	}
	
    public GlobalSecuritySettingsManager getManager()
    {
        return manager;
    }

	public Component getDisplayComponent()
	{
        // Rights are checked on every call, so a user without them always gets the message panel
        // and no manager is ever created.
        if (hasAccessAuthority())
        {
            // Built once and reused, so later calls return the same manager's component.
            if (manager == null)
            {
                manager = new GlobalSecuritySettingsManager(argumentSupplier);
            }
            return manager.getDisplayComponent();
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
				// If the URL cannot be loaded, null is returned and icon_ stays null, so the next
				// call tries again.
				icon_ = new ImageIcon(SharedUtil.getURL(vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.PNG_Configure_Security_Settings));
			}
			catch(Exception e)
			{
				return(null);
			}
		}
		
		return(icon_);
	}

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
	 * Creates a copy of this object so that
	 * a new window can be opened for showing the details about this object.
	 * @return copy of this object.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup)
	{
		// The copy starts without a manager and builds its own on first display.
		return (new NBEGlobalSecuritySettingsObject(argSup));
    }

	public boolean isAuthorized()
	{
		// 17 is the application id checked for this node
		return (argumentSupplier_.isAppAuthorized(17));
    }

	/**
	 * Returns the ToolBar associated with the this object or its children.
	 * This help brings a uniform look and feel among embeddable objects and alone applications.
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
	 * Can a different master can be selected?
	 */
	public boolean allowServerChange()
	{
		return(false);
	}
	
	/**
	 * Action invoked when this object is selected on tree or right-clicked on tree/table.
	 * @param action ACTION_1, ACTION_2, ACTION_3 etc. types.
	 */
    public void doAction(int action)
	{
		
    }
    
    /**
     * Any one of the three roles on the logged-in connection grants access.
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
        // A GridBagLayout with one child and default constraints keeps the message centered in the
        // panel.
        MultilineLabel mll = new MultilineLabel(LB_Access_Denied_GlobalSecuritySettings, 3, 30);
        msgPanel.add(mll);
        return msgPanel;
    }

}
