/*
 * Acts as the Security Management parent node. The constructor creates the candidate child nodes,
 * getChildren picks and caches which of them appear, and getDisplayComponent builds a
 * SecurityPanel filled with that cached array. Every entry point checks isAuthorized first;
 * without authorization there are no children and the display is a permission label. Because
 * children_ is built only once, later changes to server type or RBAC config do not alter the list.
 * Toolbar and menu bar come from the parent node, and close is passed on to each cached child.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistantConstants;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.securitymgmt.SecurityPanel;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

public class NBESecurityMgmt extends NBEAbstractParentNode
								implements
									NBEAssistantConstants,
    								Troubleshooter.NotSupported, 
    								WindowIconProvider, WindowTitleProvider
{
	
	/**
	 * Created on the first authorized getDisplayComponent call and returned unchanged afterwards.
	 */
	private SecurityPanel securityPanel;
    private Image windowIcon = null;
    /**
     * When true, allowServerChange returns false; makeCopy carries it over to copies.
     */
    private boolean launchedFromWizard_ = false; 
    /**
     * These children are created eagerly with the same supplier, and getChildren reuses these
     * instances; only NBERbacMgmt is created at build time.
     */
    private NBESecurityEventsObject securityEventsObject = null;
    private NBECertificateManagementObject certManagementObject = null;
    private NBERoleBasedMgmt accessManagementObject = null;
    private NBEGlobalSecuritySettingsObject securitySettingsObject = null;
    private NBEHostMgmtObject hostMgmtObj = null;
    private ImageIcon icon = null;
    
	public NBESecurityMgmt(UIArgumentSupplier argumentSupplier)
	{
		super(argumentSupplier);
		securityEventsObject = new NBESecurityEventsObject(argumentSupplier);
        certManagementObject = new NBECertificateManagementObject(argumentSupplier);
        accessManagementObject = new NBERoleBasedMgmt(argumentSupplier);
        securitySettingsObject = new NBEGlobalSecuritySettingsObject(argumentSupplier);
        hostMgmtObj=new NBEHostMgmtObject(argumentSupplier);
        // Loaded once; getIcon and getWindowIcon both draw on it.
        icon = new ImageIcon(SharedUtil.getURL(PNG_Security_Mgmt_Icon));
	}
	
    public Component getDisplayComponent()
    {
		if (!isAuthorized())
			return new JLabel(LocalizedConstants.FMT_No_Permission_for_Security_Management_Node);

		if (securityPanel == null)
		{
			securityPanel = new SecurityPanel(argumentSupplier_);
			
			//build children_ via getChildren() and add them to the tree
			if (children_ == null)
			{
				getChildren();
				argumentSupplier_.getUIContext().addChildrenToTree(this);
			}
			// Receives the cached array whether it was just built here or earlier by a separate
			// getChildren call.
			securityPanel.setChildren(children_);
		}
		return securityPanel;
    }

    public boolean hasChildren()
    {
		// Matches getChildren, which returns null when unauthorized.
		if(!isAuthorized())
			return false;
		return true;
    }

    public UIObject[] getChildren()
    {
		// Returns null rather than an empty array.
		if (! isAuthorized() )
			return null;
		
		// Example: with server type 0 and RBAC enabled there are six children, in order events,
		// host, certificate, settings, access and RBAC. With any other server type only access
		// management is added.
		ArrayList children = new ArrayList();
		if (children_ == null)
		{
            NbjConfig nbjConfig = NbjConfig.getInstance();

			if (argumentSupplier_.getServerType() == 0)
			{
				children.add(securityEventsObject);
				children.add(hostMgmtObj);
				children.add(certManagementObject);
				children.add(securitySettingsObject);
			}
			children.add(accessManagementObject);
            if (nbjConfig.enableRBAC() && (argumentSupplier_.getServerType() == 0))
            {
                children.add(new NBERbacMgmt(argumentSupplier_));

            }

			int len = children.size();
			// Each child's parent is set before the array is cached, so the children can reach
			// this node.
			for(int i = 0; i < len; i++)
				((UIObject)children.get(i)).setParent(this);

			children_ = new UIObject[children.size()];
			children_ = (UIObject[])children.toArray(children_);
		}
		return children_;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            try
            {
                // Reuses the icon loaded in the constructor and caches it in the inherited icon_.
                icon_ = icon;
            } catch (Exception e)
            {
                return null;
            }
        }
        return icon_; 
    }
    
    public boolean supportsHostType(int hostType)
    {
        // Only host type 0 is supported, the same value that unlocks the extra children.
        return (0 == hostType);
    }
    
    public void setLaunchedFromWizard(boolean tf)
    {
    	launchedFromWizard_ = tf;
    }
    
    public Image getWindowIcon()
    {
    	if(windowIcon == null)
    	{
    		try
    		{
    			// If this throws, windowIcon stays null and a later call tries again.
    			windowIcon = icon.getImage();
    		} catch (Exception e)
    		{ }
    	}
    	return windowIcon;
    }
    
    private String windowTitle = null;
    /**
     * Built once from the display name, server name and application title, then cached. This
     * requires argumentSupplier_ to be an NBEMain.
     */
    public String getWindowTitle()
    {
    	if(windowTitle == null)
    	{
    		String args[] = new String[3];
    		args[0] = getDisplayName();
    		args[1] = argumentSupplier_.getServerName();
    		args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
    	
    		windowTitle = SharedUtil.format(FMT_Application_Title, args);
    	}
    		
    	return windowTitle;
    }
	
    public String getDisplayName()
    {
        return TR_Security_Management;
    }
    
    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
        NBESecurityMgmt securityMgmt = new NBESecurityMgmt(argSup);
        // The copy keeps the wizard flag, so allowServerChange behaves the same; its children and
        // panel are rebuilt from argSup.
        securityMgmt.launchedFromWizard_ = launchedFromWizard_;
        return (UIObject)securityMgmt;
    }
    
    public JToolBar getAppToolBar()
    {
        // Returns null when this node has no parent.
        return parent_ != null ? parent_.getAppToolBar() : null;
    }

    public JMenuBar getAppMenuBar()
    {
        return parent_ != null ? parent_.getAppMenuBar() : null;
    }

    public void close()
    {
    	// Closes only children that getChildren has built; if it never ran, nothing is closed.
    	if(children_ != null)
    	{
    		for(int i = 0; i < children_.length; i++)
			{
    			children_[i].close();
			}
    	}
    }

    public boolean allowServerChange()
    {
        return !launchedFromWizard_;
    }

    public boolean allowNewWindow()
    {
        return true;
    }

    public void doAction(int i)
    {
    }
    
    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(17);
    }


    public boolean autoExpandNode()
    {
    	return true;
    }

	public void showHelpTopic(java.lang.String helpsetname, java.awt.Window window)
	{
		// Always uses the fixed helpset name "NBUMainHelp" alongside the given one.
		Util.showHelpTopic(helpsetname, "NBUMainHelp", window);
	}
}
