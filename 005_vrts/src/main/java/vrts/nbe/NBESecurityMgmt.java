/*
 * Provides the Security Management tree node. It is active only when the supplier authorizes
 * permission 17. Once authorized, it builds its children: security events, certificate management
 * and access management nodes, plus an optional RBAC node. It shows them in one SecurityPanel.
 * getDisplayComponent creates the panel on first use; if the children do not exist yet, it builds
 * them and asks the UI context to add them to the tree before passing them to the panel. The tree
 * icon, window icon and window title are computed on first use and then cached. The toolbar and
 * menu bar come from the parent node, and close is passed on to every child that was built.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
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

public class NBESecurityMgmt
    extends NBEAbstractParentNode
    implements NBEAssistantConstants,
               Troubleshooter.NotSupported,
               WindowIconProvider,
	       WindowTitleProvider
{
    
    
    /**
     * Created on the first authorized getDisplayComponent call and reused on every later call.
     */
    private SecurityPanel   securityPanel;
    private Image           windowIcon = null;
    /**
     * Copied by makeCopy; while true, allowServerChange returns false.
     */
    private boolean         launchedFromWizard_ = false;

    /**
     * These three child nodes are built in the constructor, so getChildren hands out these same
     * instances rather than new ones.
     */
    private NBESecurityEventsObject	securityEventsObject = null;
    private NBECertificateManagementObject certManagementObject = null;
    private NBERoleBasedMgmt      accessManagementObject = null;
        
    private ImageIcon		icon = null;
    
    public NBESecurityMgmt(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
	securityEventsObject = new NBESecurityEventsObject(argumentSupplier);
	certManagementObject = new NBECertificateManagementObject(argumentSupplier);
	accessManagementObject = new NBERoleBasedMgmt(argumentSupplier);
	// One ImageIcon serves both getIcon and getWindowIcon.
	icon = new ImageIcon(SharedUtil.getURL(PNG_Security_Mgmt_Icon));
    }

    public Component getDisplayComponent()
    {
      // An unauthorized user gets only a message label; no panel or children are built.
      if (! isAuthorized())
	  return new JLabel(LocalizedConstants.FMT_No_Permission_for_Security_Management_Node);

      if ( securityPanel == null ) {
	  securityPanel = new SecurityPanel(argumentSupplier_);
	  // If the tree has not asked for children yet, build them here and register them with the
	  // tree, so the panel and the tree hold the same objects.
	  if (children_ == null) {
	      getChildren();
	      argumentSupplier_.getUIContext().addChildrenToTree(this);
          }
	  securityPanel.setChildren(children_);
      }
      return securityPanel;
    }

    public boolean hasChildren()
    {
      // Mirrors the authorization check in getChildren, which returns null when the user is not
      // authorized.
      if (! isAuthorized())
	  return false;
      return true;
    }
    
    public UIObject[] getChildren()
    {
      if (! isAuthorized())
	  return null;

      ArrayList children = new ArrayList();
      
      
      if (children_ == null) {
	  NbjConfig nbjConfig = NbjConfig.getInstance();
	  
	  // Example: a type 0 server with RBAC enabled gets four children (events, certificates,
	  // access, RBAC); any other type gets only access management.
	  if(argumentSupplier_.getServerType() == 0) {
	      children.add(securityEventsObject);
	      children.add(certManagementObject);
	  }
	  children.add(accessManagementObject);

	  if(nbjConfig.enableRBAC() &&
	  		argumentSupplier_.getServerType() == 0) {
		  children.add(new NBERbacMgmt(argumentSupplier_));
	  }
        
        // Setting the parent lets each child reach this node through parent_.
        for (int i = 0; i < children.size(); i++)
        {
          ((UIObject)children.get(i)).setParent(this);
        }
 
        children_ = new UIObject[children.size()];
        children_ = (UIObject[])children.toArray(children_);
      }

      return children_;
    }
    
    public Icon getIcon()
    {
      // Copies the icon built in the constructor into the inherited icon_ on first call.
      if ( icon_ == null ) {
	  try{
	      icon_ = icon;
	  } catch ( Exception ex ) {
	      return null;
	  }
      }
      return icon_;
    }

    public boolean supportsHostType(int requestedServerType)
    {
        // Only type 0 hosts show this node.
        return (0 == requestedServerType);
    }
    
    public void setLaunchedFromWizard(boolean tf)
    {
        launchedFromWizard_ = tf;
    }
    
    public Image getWindowIcon()
    {
        if (windowIcon == null)
        {
            try
            {
                // Any exception leaves windowIcon null, so the next call tries again.
                windowIcon = icon.getImage();
            }
            catch (Exception e)
            {
            }
        }
        return windowIcon;
    }
    
    private String windowTitle = null;
    
    public String getWindowTitle()
    {
	// Built once from the display name, server name and application title; the cast requires the
	// supplier to be an NBEMain.
	if(windowTitle == null) {
	    String args[] = new String[3];
	    args[0] = getDisplayName();
	    args[1] = argumentSupplier_.getServerName();
	    args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle(); 
	    windowTitle = SharedUtil.format( FMT_Application_Title, args );
	}
    	return windowTitle;
    }

    
    public String getDisplayName()
    {
      return TR_Security_Management;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
	// The copy gets fresh child nodes and a fresh panel; only the wizard flag carries over.
	NBESecurityMgmt securityMgmt = new NBESecurityMgmt(argSup);
        securityMgmt.launchedFromWizard_ = launchedFromWizard_;
        return securityMgmt;
    }

    public JToolBar getAppToolBar()
    {
        // Without a parent there is no toolbar, so this returns null.
        return parent_ != null ? parent_.getAppToolBar() : null;
    }

    
    public JMenuBar getAppMenuBar()
    {
        return parent_ != null ? parent_.getAppMenuBar() : null;
    }

    public void close()
    {
        // Only children already built are closed; if getChildren never ran, nothing happens.
        if (children_ != null)
        {
            for (int i = 0; i < children_.length; i++) children_[i].close();
        }
    }

    public boolean allowNewWindow()
    {
        return true;
    }
    
    public boolean allowServerChange()
    {
        return !launchedFromWizard_;
    }
    
    
    public void doAction(int action)
    {
    }
    
    public boolean isAuthorized()
    {
            // The same check gates getDisplayComponent, hasChildren and getChildren.
            return argumentSupplier_.isAppAuthorized(17);
    }
    
    public boolean autoExpandNode()
    {
        return true;
    }

    public void showHelpTopic(String helpSetDir, Window parent)
    {
        Util.showHelpTopic(helpSetDir, "NBUMainHelp", parent);
    }
}
