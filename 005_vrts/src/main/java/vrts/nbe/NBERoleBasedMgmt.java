/*
 * Tree node that shows the role-based management screens only when two server checks both pass:
 * isUsingVxss and isVxssSecAdmin, each queried once and then cached in a flag pair. When both
 * pass, the display, print, toolbar and menu requests go to a lazily created RoleBasedMgmt, and
 * the node offers two children for users and groups. When either check fails, a message panel says
 * which check failed and the other forwarding methods return null. The toolbar, menu, activate and
 * refresh paths use roleBaseMgmt_ without a null check, so one of getDisplayComponent,
 * getDocFlavor or getPrintData must have created it first.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.rba.RoleBasedMgmt;
import vrts.shared.utilities.SharedUtil;

public class NBERoleBasedMgmt extends NBEAbstractParentNode
  implements WindowIconProvider, WindowTitleProvider, ActionTarget  {

  /**
   * Created on first need by getPanel, getDocFlavor or getPrintData, then reused for every view.
   */
  protected RoleBasedMgmt roleBaseMgmt_ = null;
  private Image windowIcon_ = null;
  /**
   * Filled on first use by isVxssSecAdmin and isUsingVxss respectively, then kept.
   */
  private ServerPortal serverPortal = null;
  private ServerDelegate serverDelagate = null;

  private JPanel msgPanel_;
  /**
   * Each result flag has a *Cached_ partner. Once the partner is true the server is not asked
   * again by this node, so a change on the server is seen only by a new node, such as one from
   * makeCopy.
   */
  private boolean isUsingVxss_;
  private boolean isUsingVxssCached_;
  private boolean isVxssSecAdmin_;
  private boolean isVxssSecAdminCached_;
  /**
   * Set by isUsingVxss to the server's error code as text, or to the localized unknown string when
   * none is reported. Shown in the not-in-use message.
   */
  private String vxssErrorCode_;

  public NBERoleBasedMgmt(UIArgumentSupplier argumentSupplier) {
    super(argumentSupplier);
  }


   public Component getDisplayComponent() {
     // The first call of each check contacts the server; later calls read the cache.
     if(isUsingVxss() && isVxssSecAdmin() ) {
       // The child nodes are added to the tree the first time the full view is shown.
       if(children_ == null)
         argumentSupplier_.addChildrenToTree(this);
       // View 0 is the main role-based panel.
       return getPanel(0);
     } else {
       return getMsgPanel();
     }
   }

   /**
    * One RoleBasedMgmt is reused, and its view is switched before its panel is returned.
    */
   protected Component getPanel(int which_one) {
     if (roleBaseMgmt_ == null) {
       roleBaseMgmt_ = new RoleBasedMgmt(argumentSupplier_, this);
     }
     roleBaseMgmt_.setView(which_one);
     return roleBaseMgmt_.getPanel();
   }

   protected JPanel getMsgPanel() {
     MultilineLabel mll;
     String msg = null;
     // The panel is built once, so the message chosen at that moment stays for every later call.
     if (msgPanel_ == null) {
       msgPanel_ = new JPanel();
       GridBagLayout gbLayout = new GridBagLayout();
       msgPanel_.setLayout(gbLayout);
       // The not-in-use check comes first, so when both checks fail the user sees the error-code
       // message.
       if(!isUsingVxss()) 
         msg = SharedUtil.format(vrts.nbu.admin.rba.LocalizedConstants.MG_Vxss_Not_In_Use, vxssErrorCode_);  
       else if (!isVxssSecAdmin()) 
         msg = vrts.nbu.admin.rba.LocalizedConstants.MG_Not_Sec_Admin;
       else {
         // shld not come here
         msg = "";
         System.out.println("Logic Error in " + this.getClass().getName() + ": getPanel() should be called instead.");
       }
       mll = new MultilineLabel(msg, 3, 30);
       msgPanel_.add(mll);
       mll = null;
       msg = null;
       gbLayout = null;
     }
     return msgPanel_;
   }

   public DocFlavor getDocFlavor(int which_one) {
     if(isUsingVxss() && isVxssSecAdmin() ) {   
       if(roleBaseMgmt_ == null)
         roleBaseMgmt_ = new RoleBasedMgmt(argumentSupplier_, this);
       return roleBaseMgmt_.getDocFlavor(which_one);   
     } else
       return null;
   }

   public Object getPrintData(PageFormat pFormat, int which_one) {
     if(isUsingVxss() && isVxssSecAdmin() ) {
       if(roleBaseMgmt_ == null) 
         roleBaseMgmt_ = new RoleBasedMgmt(argumentSupplier_, this);
       return roleBaseMgmt_.getPrintData(pFormat, which_one); 
     } else
       return null;
   }

   /**
    * Children are offered only when both checks pass, which matches what getDisplayComponent
    * shows.
    */
   public boolean hasChildren() {
     if(isUsingVxss() && isVxssSecAdmin() )
       return true;
     else
       return false;
   }

   public UIObject[] getChildren() {
     // Builds the two child nodes once, users first and then groups, and makes this node their
     // parent.
     if(children_ == null) {
         children_ = new UIObject[2];
         children_[0] = new NBENbacUsersObject(argumentSupplier_);
         children_[1] = new NBENbacGroupsObject(argumentSupplier_);
         children_[0].setParent(this);
         children_[1].setParent(this);
     }
     return children_;
   }

   public void activate(boolean displayComponentChanged) {
     // Re-initializes only when the full view is active and the displayed component changed.
     if( isUsingVxss() && isVxssSecAdmin() && displayComponentChanged)
       roleBaseMgmt_.initializeView();
   }

   public void deactivate(boolean displayComponentChanged) {
   }

   public  Icon getIcon() {
     if (icon_ == null) {
       try {
         icon_ = new ImageIcon(URL_Access_Mgmt);
       } catch (Exception e) {
         return null;
       }
     }
    
     return icon_;
   }

   public  String getDisplayName() {
     return TR_Access;
   }

   public  UIObject makeCopy(UIArgumentSupplier argSup) {
     return (new NBERoleBasedMgmt(argSup));
   }

   public JToolBar getAppToolBar() {
     if(isUsingVxss() && isVxssSecAdmin() )
       return roleBaseMgmt_.getToolBar();
     else
       return null;
   }

   public JMenuBar getAppMenuBar() {
     if(isUsingVxss() && isVxssSecAdmin() )
       return roleBaseMgmt_.getMenuBar();
     else 
       return null;
   }

   public CommonPopupMenu getPopupMenu(){
    CommonPopupMenu popupMenu = null;
    // Stays null until RoleBasedMgmt exists, so no popup is offered before the first full view.
    if (roleBaseMgmt_ != null ) {
        popupMenu = roleBaseMgmt_.getPopupMenu();
    }
    return popupMenu;
   }

   public boolean allowServerChange() {
     return true;
   }

  public boolean allowNewWindow() {  
    return true;
  }


  public void doAction(int action) {
    // 1 is the refresh action
    if (action == 1 && isUsingVxss() && isVxssSecAdmin())
      roleBaseMgmt_.deadNodeSelected(true);
  }

 public boolean isAuthorized() {
  return argumentSupplier_.isAppAuthorized(11);
 }

 protected boolean isUsingVxss() {
   if(!isUsingVxssCached_) {
     // The delegate is looked up for the supplier's current subject and server. Element 6 of the
     // flag array must be a Boolean, and element 7 is optional.
     if(serverDelagate == null)
       serverDelagate = DelegateControl.getServerDelegate(argumentSupplier_.getSubject(), argumentSupplier_.getServerName());
     Object[] rbsFlags = (serverDelagate.getRoleBasedSecurityAgent().getVxssInfo()).getObjects();
     isUsingVxss_ = ( (Boolean)rbsFlags[6] ).equals(Boolean.TRUE);
     // rbsFlags[7] contains vxssErrorCode
     if(rbsFlags.length > 7 && rbsFlags[7] != null) 
       vxssErrorCode_ = ((Integer) rbsFlags[7]).toString();
     else
       vxssErrorCode_ = vrts.nbu.admin.LocalizedConstants.ST_Unknown;
     // Set only after the reads succeed, so if one of them throws, the next call tries again.
     isUsingVxssCached_ = true;
   }
   return isUsingVxss_;
 }
  
 protected boolean isVxssSecAdmin() {
  
   if(!isVxssSecAdminCached_) {
     // The portal comes from the supplier once, and the permission delegate's answer is cached.
     if(serverPortal == null)
       serverPortal = PortalControl.getServerPortal(argumentSupplier_);
     isVxssSecAdmin_ = serverPortal.getPermissionDelegate().isVxssSecAdmin();
     isVxssSecAdminCached_ = true;
   }
   return isVxssSecAdmin_;
  }

  public void  showHelpTopic(String helpSet, Window window) {
      Util.showHelpTopic(helpSet, "ACNodes", window);
  }

  public Image getWindowIcon() {
    if(windowIcon_ == null) {
      try {
        ImageIcon icon = new ImageIcon(vrts.shared.LocalizedConstants.URL_GF_IconDEVICES);
        windowIcon_ = icon.getImage();
      }catch(Exception ex) {
        return null;
      }
    }
    return windowIcon_;
  }

  private String windowTitle = null;

  /**
   * When this node is selected this is the title to display in the frame.
   *
   * @return        the title that should be displayed on the frame for this
   *                node.
   */
  public String getWindowTitle() {
    // Built once from the display name, the server name and the application title. This class
    // never rebuilds it, even if the supplier's server name changes later.
    if (windowTitle == null){

      String[] args = new String[3];
      args[0] = getDisplayName();
      args[1] = argumentSupplier_.getServerName();
      // The supplier must be an NBEMain, or this cast throws ClassCastException.
      args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();

      windowTitle = SharedUtil.format(FMT_Application_Title, args);
    }

    return windowTitle;
  }
 
   /**
    * The node itself receives actions, through doAction.
    */
   public Object getTarget() {
    return this;
  }
   
}
