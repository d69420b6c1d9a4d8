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
import vrts.nbu.admin.reports2.RepVltIncoming;
import vrts.nbu.admin.reports2.ReportsManager;

/**
  * This class handles Vault Incoming Media report.
  *
  */

public class NBERepVltIncoming extends NBEAbstractParentNode implements Exportable, PrintCapable{

    /**
     * Shared manager handed to the report and to every copy made by makeCopy.
     */
    private ReportsManager reportsManager;
    /**
     * Built lazily by getDisplayComponent. The toolbar, menu, action, activation, export and print
     * methods all dereference it, so they assume the display component was requested first.
     */
    private RepVltIncoming rep;

    /** Create instance
      * @param rm ReportsManager Calling reportsManager
      * @param argumentSupplier UIArgumentSupplier Calling argumentSupplier
      */
    public NBERepVltIncoming(ReportsManager rm,
        UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    /** hasChildren
      * @return boolean
      */                     
    public boolean hasChildren() {
        return false;
    }

    /** returns children
      * @return UIObject[]
      */         
    public UIObject[] getChildren() {
        // There are no child nodes. Callers must check hasChildren rather than iterate this null
        // result.
        return null;
    }

    /** getDisplayComponent
      * @return Component
      */                                                                                     
    public Component getDisplayComponent() {
        // The report is created once and registered with the manager as cross reference to this
        // node; later calls reuse the same pane.
        if (rep == null) {
             rep = new RepVltIncoming(reportsManager);
             reportsManager.addCrossRef(this,rep);
        }

        return rep.getDisplayPane();
    }

    /** overrides getIcon
      * @return Icon
      */
    public Icon getIcon() {
        // A failed load returns null and leaves icon_ unset, so the next call tries again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                    NBEAbstractParentNode.URL_GF_VltIncomingTMenuIcon);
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
        return vrts.nbu.admin.reports2.LocalizedConstants.LB_MediaComing;
    }


    /** Used by Container to overcome Containment problem
      * @param argSup UIArgumentSupplier
      * @return UIObject
      */
    public UIObject makeCopy(UIArgumentSupplier argSup) {

        // The copy shares the manager but starts without a report and builds its own on first
        // display.
        NBERepVltIncoming nbeReportObject =
        new NBERepVltIncoming(reportsManager, argSup);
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
            // Every other action code is ignored.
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
        // Clears the status line after the report has been deactivated.
        argumentSupplier_.showStatus("");
    }

    public void close() {
    }

    /** Shows the context sensitive help topic for this report.
      *	@param helpSet String
      *	@param frame Window
      */
    public void showHelpTopic(String helpSet, Window frame) {
        // The caller's help set is replaced, so the topic is always looked up in the "Vault" set.
        helpSet = "Vault";
        Util.showHelpTopic(helpSet , "VaultReportMediaComingOnsiteHelp" , frame);
    }

    /** isExportable
      * @return boolean
      */
    public boolean isExportable() {
        return rep.isExportable();
    }

    /** getTransferable
      * @return Transferable
      */     
    public Transferable getTransferable() {
        return rep.getTransferable();
    }

    /** return if printCapapble
      * @return boolean
      */
    public boolean isPrintCapable() {
        return rep.isPrintCapable();
    }

    /** getDocFlavor
      * @return DocFlavor
      */     
    public DocFlavor getDocFlavor() {
        return rep.getDocFlavor();
    }

    /** getPrintData of rep
      * @param userPageFormat PageFormat
      * @return Object
      */             
    public Object getPrintData(PageFormat userPageFormat) {
        return rep.getPrintData(userPageFormat);
    }
     
}
