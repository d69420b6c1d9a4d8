/*
 * Tree node for SLP windows that passes its panel, menu bar, toolbar, popup, export and print work
 * to one SLPWindowMgmt. The manager is created on demand by getDisplayComponent or by either
 * getter, or it is supplied through either setter. The menu, toolbar, popup and activate paths
 * check for null and do nothing before the manager exists. Export and print use it directly, so it
 * must be created first.
 */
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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.sumgmt2.SLPWindowMgmt;
import vrts.shared.utilities.Debug;

/**
 * The SLP Window node object.
 */

public class NBESLPWindowObject  extends NBEAbstractParentNode 
  implements LocalizedConstants, Exportable, PrintCapable	{

  /**
   * Static, so the icon is loaded once and shared by every instance of this class.
   */
  private static ImageIcon IMAGE_ICON = null;
  private SLPWindowMgmt slpWindowMgmt = null;
  /**
   * Kept in this class as well as passed to the superclass. Every lazy creation of the manager
   * below is built from this copy.
   */
  private UIArgumentSupplier argumentSupplier_;

  public NBESLPWindowObject(UIArgumentSupplier argumentSupplier) {
    super(argumentSupplier);
    argumentSupplier_ = argumentSupplier;
  }


  public void activate(boolean displayComponentChanged) {
       // Skips initialization when no manager exists yet or the shown component did not change.
       if (displayComponentChanged && null != slpWindowMgmt){
	 slpWindowMgmt.initializeView();
       }
  }

  /**
   * Writes the same field that setSlpWindowMgmt writes.
   */
  protected void setSLPWindowMgmt(SLPWindowMgmt slpWindowMgmt) {
    this.slpWindowMgmt  = slpWindowMgmt ;
  }
  public SLPWindowMgmt getSLPWindowMgmt() {
    // Creates the manager on first call and passes this node as its owner.
    if((slpWindowMgmt == null)){
      slpWindowMgmt = new SLPWindowMgmt(argumentSupplier_,this) ;    
    }    
    return slpWindowMgmt;
  }

   /**
    * No actions are handled here, including refresh.
    */
   public void doAction(int action) {
  }

  public JMenuBar getAppMenuBar(){
   JMenuBar menuBar = null;

    if(null != slpWindowMgmt ) menuBar = slpWindowMgmt.getMenuBar();
    return menuBar;
  }
  

  public JToolBar getAppToolBar(){
    if(null != slpWindowMgmt ) return slpWindowMgmt.getToolBar();
    return null;
  }
  
  public  CommonPopupMenu getPopupMenu(){
    if(null != slpWindowMgmt ) return slpWindowMgmt.getPopupMenu();
    return null;
  }


  public Component getDisplayComponent() {
    if(slpWindowMgmt == null){
      slpWindowMgmt = new SLPWindowMgmt(argumentSupplier_,this);    
    }
    
    return slpWindowMgmt.getPanel() ;
  }    

  public String getDisplayName() {
    return TR_SLPWindows;
  }

  public  Icon getIcon() {

    if(IMAGE_ICON == null) {
      try {
        // If loading fails, the trace goes to the debug stream and null is returned. IMAGE_ICON
        // stays null, so the next call tries again.
        IMAGE_ICON = new ImageIcon(URL_Gs_Schedules);
      }catch(Exception ex) {
        ex.printStackTrace(Debug.out) ;
        return null;
      }
    }
     return IMAGE_ICON;
  }

  public  UIObject makeCopy(UIArgumentSupplier argSup) {
    return new NBESLPWindowObject(argSup);
  }

  private void debugPrint(String msg) {
    Debug.println(512, "NBESLPWindowObject-> " + msg);
  }



  //=========================================================

  //interface Exportable
    public boolean isExportable() {
	return true;
    }

    //interface Exportable
    public Transferable getTransferable() {
      // Needs the manager to exist already, from a display or a getter.
      return slpWindowMgmt.getTransferable() ;
    }

    //interface PrintCapable
    public boolean isPrintCapable() {
      return true;
    }

    //interface PrintCapable
    public DocFlavor getDocFlavor() {
      return slpWindowMgmt.getDocFlavor() ;
    }

    //interface PrintCapable
    public Object getPrintData(PageFormat userPageFormat) {
       // Like getDocFlavor, this depends on the manager having been created.
       return slpWindowMgmt.getPrintData(userPageFormat);
    }
    

    public  void showHelpTopic(String helpSet, Window window) {
      Util.showHelpTopic(helpSet, "H8IDD_STORAGE_SERVICE_MAIN", window);
    }



    /**
     * Same lazy creation as getSLPWindowMgmt, over the same field.
     */
    public SLPWindowMgmt getSlpWindowMgmt() {
        if((slpWindowMgmt == null)){
            slpWindowMgmt = new SLPWindowMgmt(argumentSupplier_,this) ;    
        }    
	return slpWindowMgmt;
    }

    public void setSlpWindowMgmt(SLPWindowMgmt slpWindowMgmt) {
	this.slpWindowMgmt = slpWindowMgmt;
    }

}
