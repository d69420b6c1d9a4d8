/*
 * A navigation-tree node for the certificate management view. With admin, alias or admin-all
 * status on the logged-in connection, it builds one CertificateMgmtManager on the first display
 * and passes display, toolbar and menu requests to it. Without that status, it shows an
 * access-denied panel and offers no toolbar or menu. Its one child, a token management node, is
 * created on the first request. Print and export queries report nothing until the manager exists.
 */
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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.securitymgmt.certificatemgmt.CertificateMgmtManager;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.SharedUtil;

/**
 * Certificate Management main view object
 */
public class NBECertificateManagementObject extends NBEAbstractParentNode
implements Exportable, PrintCapable {
	
	/**
	 * Stays null until getDisplayComponent runs with authority; the print and export methods check
	 * it for null.
	 */
	private CertificateMgmtManager certManager;
	/**
	 * Used to create the manager. getChildren and isAuthorized use the inherited argumentSupplier_
	 * instead.
	 */
	private UIArgumentSupplier argumentSupplier;

	/**
	 * Constructor
	 * @param argumentSupplier
	 */
	public NBECertificateManagementObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
		this.argumentSupplier = argumentSupplier;
	}

	/**
	 * Returns the name for the node
	 */
    public String getDisplayName() {
         return TR_CERTIFICATE_MANAGEMENT;
    }
   
    /**
     * Returns the component used to display the main view
     */
    public Component getDisplayComponent(){
    	// Authority is checked on every call, but the manager is created only once and then
    	// reused.
    	if (hasAccessAuthority()){
    		if(certManager == null) {
    			certManager = new CertificateMgmtManager(argumentSupplier);
    		}

    		return certManager.getDisplayComponent();
    	} else {
    		return getNoAccessMsgPanel();
    	}
    }
    
    /**
     * Returns the icon for the node
     */
    public Icon getIcon(){
         // The icon is cached. If loading fails, this returns null and icon_ stays null, so the
         // next call tries again.
         if ( icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL(PNG_CertificateMgmt_Node));
            } catch (Exception e ) {
               return null;
            }
        }
        return icon_;
    }
    
    public boolean hasChildren(){
    	return true;
    }
    
    public UIObject[] getChildren() {
        // The one-element child array is built once, and the child's parent is set to this node.
        if (children_ == null) {
            children_ = new UIObject[1];
            children_[0] = new NBETokenManagementObject(argumentSupplier_);
            children_[0].setParent(this);
        }

        return children_;
    }
    
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet,"HZIIDD_CERTIFICATE_MANAGEMENT_VIEW", window);
    }
    
    /**
     * Allow duplication
     */
     public boolean allowNewWindow(){
         return true;
     }
     
     /**
      * Method to clone certificate mgmt objects
      * @return NBECertificateManagementObject
      */
     public UIObject makeCopy(UIArgumentSupplier argSup) {
         // The copy starts with no manager and no children; only the supplier carries over.
         return new NBECertificateManagementObject(argSup);
     }
     
     public boolean isAuthorized(){
		return (argumentSupplier_.isAppAuthorized(17));   
	 }
     
     /**
      * Return toolbar for the node
      */
     public JToolBar getAppToolBar() {
         if (hasAccessAuthority()){
        	 return certManager.createToolBar();
         } else {
        	 return null;
         }
     }
     
     /**
      *  Return menubar for the node
      */
     public JMenuBar getAppMenuBar() {
    	 if (hasAccessAuthority()){
	    	 return certManager.createMenuBar();
    	 } else {
    		 return null;
    	 }
     }
     
     public boolean allowServerChange(){
         return false;
      }

     public void doAction(int action){}
     
     private boolean hasAccessAuthority(){
     	// True if any one of the three roles holds on the current logged-in connection; the
     	// connection is looked up again for each test.
     	return 
     	(HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser()|| 
			HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() ||
			HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser());
     }
     
     private JPanel getNoAccessMsgPanel(){
    		// A GridBagLayout with one child under default constraints centres the message in the
    		// panel.
    		JPanel msgPanel_ = new JPanel(new GridBagLayout());
    		MultilineLabel mll = new MultilineLabel( 
    		  vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.LB_Access_Denied,3,30);
    		msgPanel_.add(mll);
    		return msgPanel_;
     }
     
	public boolean isPrintCapable() {
		// With no manager yet, each of these queries returns false or null.
		return certManager == null ? false : certManager.isPrintCapable();
	}

	public DocFlavor getDocFlavor() {
		return certManager == null ? null : certManager.getDocFlavor();
	}

	public Object getPrintData(PageFormat userPageFormat) {
		return certManager == null ? null : certManager.getPrintData(userPageFormat);		
	}

	public boolean isExportable() {
		return certManager == null ? false : certManager.isExportable();
	}

	public Transferable getTransferable() {
		return certManager == null ? null : certManager.getTransferable();
	}	
}
