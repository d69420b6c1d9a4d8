package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.rbac.RbacManagement;

/**
 * Implementation of a UIObject for the RBAC configuration tree node.
 */
public class NBERbacConfigurationObject
    extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.NotSupported, vrts.nbu.admin.bpvault.LocalizedConstants
{

    private RbacManagement m_rbacAppMgmt;
    private UIObject m_parent;
    
    /**
     * The manager and parent are shared with the caller, not created here.
     */
    public NBERbacConfigurationObject( UIArgumentSupplier argSup, RbacManagement mgmt, UIObject parent )
    {
   	super(argSup);
   	m_rbacAppMgmt = mgmt;
   	m_parent = parent;
   	// This also sets parent_, which getAppToolBar and getAppMenuBar delegate to.
   	setParent( parent );
    }

    /**
     * Retrieve the display component that this UI Object wraps.
     */
    public Component getDisplayComponent()
    {
   	// Each request switches the shared RbacManagement to the configuration table view and returns
   	// the component it yields.
   	return m_rbacAppMgmt.setCurrentView( RbacManagement.dispmode.TABLE_CONFIGURATION );
    }


    /**
     * Get the icon for the tree node
     */
    public Icon getIcon()
    {
       if( icon_ == null)
       {

          try
          {
              // If loading fails, null is returned and icon_ stays null, so the next call retries.
              icon_ = new ImageIcon( URL_Group_Node );
          }
          catch(Exception e)
          {
               return null;
          }
      }
      return icon_;
    }
    
    
    /**
     * Get the name to be dispalyed
     * @return the name
     */
    public String getDisplayName()
    {
   		return ST_RbacConfiguration;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
        // The copy shares the same manager and parent as this object.
        return new NBERbacConfigurationObject( argSup, m_rbacAppMgmt, m_parent );
    }

    
    
 	public JToolBar getAppToolBar()
 	{
        return parent_.getAppToolBar();
 	}

 	
 	public JMenuBar getAppMenuBar()
 	{
        return parent_.getAppMenuBar();
    }

    
    public CommonPopupMenu getPopupMenu() 
    {
        return m_rbacAppMgmt.getTreePopupMenu("rbac-config-display");
    }

    
    public void doAction( int mode ) 
    {
		// Only mode 1 marks the configuration tree as the selection mode. Other modes are ignored.
		if (mode == 1) 
		{
			m_rbacAppMgmt.setModeSelected(vrts.nbu.admin.rbac.RbacManagement.selMode.CONFIGTREE);
		}
    }

	public boolean isPrintCapable() 
	{
     return true;
	}
	

	public DocFlavor getDocFlavor() 
	{
      return m_rbacAppMgmt.getDocFlavor();
	}
	

	public Object getPrintData(PageFormat userPageFormat) 
	{
	   return m_rbacAppMgmt.getPrintData( userPageFormat ) ;
	}

	public boolean isExportable() 
	{
	    return true;
	}
	

	public Transferable getTransferable() 
	{
	   return m_rbacAppMgmt.getTransferable();
	}

    /**
     * Called whenever this object's display component is brought to the front.
     * Reinitializes the view if the display component changed.
     * @param displayComponentChanged boolean if the display component changed
     */
    public void activate(boolean displayComponentChanged )
    {
        if( displayComponentChanged )
        {
            // This runs only when the display component changed. The manager must be non-null,
            // which the constructor arguments must ensure.
            m_rbacAppMgmt.initializeView();
        }
    }
    
    /**
     * No help topic is shown for this object.
	 * @param helpSet not used
	 * @param window not used
	 */
	public void showHelpTopic(String helpSet, Window window) {
    }
    
}
