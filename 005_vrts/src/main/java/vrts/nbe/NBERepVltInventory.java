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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports2.RepVltInventory;
import vrts.nbu.admin.reports2.ReportsManager;

/**
  * This class sets up the Node for Media Inventory report - Vault
  * Its is a comlpete report and does not have any child nodes 
  */

public class NBERepVltInventory extends NBEAbstractParentNode implements Exportable, PrintCapable{

    /**
     * Shared manager passed to the report and reused by makeCopy.
     */
    private ReportsManager reportsManager;
    /**
     * Created only in getDisplayComponent. Every method that forwards to it requires that the
     * display component was requested first.
     */
    private RepVltInventory rep;

    /** Create instance
      * @param rm ReportsManager Calling reportsManager
      * @param Arg UIArgumentSupplier Calling argumentSupplier
      */     
    public NBERepVltInventory(ReportsManager rm, UIArgumentSupplier Arg) {
        super(Arg);
        reportsManager = rm;
    }

    /** hasChildren
      * @return boolean
      */                     
    public boolean hasChildren() {
        return false;
    }

    /** getChildren
      * @return UIObject[]
      */         
    public UIObject[] getChildren() {
        // This is a leaf node. The null here pairs with hasChildren returning false.
        return null;
    }

    /** getDisplayComponent
      * @return Component
      */       
    public Component getDisplayComponent() {
        // Builds the report on first display and records its cross reference with the manager;
        // later calls return the same pane.
        if (rep == null) {
            rep = new RepVltInventory(reportsManager);
            reportsManager.addCrossRef(this,rep);
        }

        return rep.getDisplayPane();
    }

    /** getIcon
      * @return Icon
      */     
    public Icon getIcon() {
        // If loading throws, null is returned and icon_ stays null, so a later call retries the
        // load.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                    NBEAbstractParentNode.URL_GF_VltInventoryTMenuIcon);
            } catch(Exception exception) {
                return null;
            }
        }

        return icon_;
    }

    /** getDisplayName
      * @return String
      */
    public String getDisplayName() {
         return vrts.nbu.admin.LocalizedConstants.ST_Inventory;
    }


    /** makeCopy
      * @return UIObject
      */         
    public UIObject makeCopy(UIArgumentSupplier Arg) {

        // The new node shares reportsManager but has no report until its own display component is
        // requested.
        NBERepVltInventory nbeReportObject =
        new NBERepVltInventory(reportsManager, Arg);
        return nbeReportObject;
    }

    /** getAppToolBar
      * @return JToolBar
      */     
    public JToolBar getAppToolBar() {
        return rep.getToolBar();
    }

	/** returns menubar
	  * @return JMenuBar
	  */
	public JMenuBar getAppMenuBar() {
		return rep.getMenuBar();
	}

    /** allowNewWindow always returns false
	  * @return boolean
	  */
    public boolean allowNewWindow() {
		return false;
	}

    /** do further action depending on the action type
      * @param type int
      */ 
    public void doAction(int type) {
        // 501: refresh request
        if (type == 501) {
            // Action codes other than 501 have no effect.
            rep.refreshModels();
        }
    }

    /** activate
      * @param stat boolean
      */                 
    public void activate(boolean stat) {
        rep.activate(stat);
    }

    /** deactivate
      * @param stat boolean
      */ 
    public void deactivate(boolean stat) {         
        rep.deactivate(stat);
        // The status line is cleared only after the report has handled deactivation.
        argumentSupplier_.showStatus("");
    }

    public void close() {
    }

    /** Shows the context sensitive help topic for this report.
      * @param helpSet String
      * @param frame Window
      */
    public void showHelpTopic(String helpSet, Window frame) {
        // Whatever help set is passed in is overwritten, so this topic always comes from "Vault".
        helpSet = "Vault";
        Util.showHelpTopic(helpSet , "VaultReportMediaInventoryHelp" , frame);
    }

    /** isExportable
      * @return boolean
      */
    public boolean isExportable()
    {
        return rep.isExportable();
    }

    /** getTransferable
      * @return Transferable
      */     
    public Transferable getTransferable()
    {
        return rep.getTransferable();
    }

    /** return if printCapapble
      * @return boolean
      */
    public boolean isPrintCapable()
    {
        return rep.isPrintCapable();
    }

    /** getDocFlavor
      * @return DocFLavor
      */     
    public DocFlavor getDocFlavor()
    {
        return rep.getDocFlavor();
    }

    /** getPrintData
      * @param userPageFormat PageFormat
      * @return Object
      */         
    public Object getPrintData(PageFormat userPageFormat)
    {
        return rep.getPrintData(userPageFormat);
    }
     
}
