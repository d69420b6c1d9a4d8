/*
 * Tree node for the Vault lost media report. It has no children, and it hands every view, toolbar,
 * menu, export and print request to one RepVltLostMedia that it builds lazily. getDisplayComponent
 * creates that report and registers it with the shared ReportsManager, so it must run before
 * getAppToolBar, getAppMenuBar, activate, deactivate, doAction or any export or print method,
 * since they all read rep.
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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports2.RepVltLostMedia;
import vrts.nbu.admin.reports2.ReportsManager;

/**
  * This class handles Vault Missing Media report.
  *
  */

public class NBERepVltLostMedia extends NBEAbstractParentNode implements Exportable, PrintCapable{

    /**
     * Passed to the report when it is built, and handed unchanged to any copy made by makeCopy.
     */
    private ReportsManager reportsManager;
    /**
     * Null until the first getDisplayComponent call, then kept for the life of this node.
     */
    private RepVltLostMedia rep;

    public NBERepVltLostMedia(ReportsManager rm,
        UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        reportsManager = rm;
    }

    public boolean hasChildren() {
        return false;
    }

    public UIObject[] getChildren() {
        return null;
    }

    public Component getDisplayComponent() {
        // The report is built once and linked to this node through addCrossRef; later calls return
        // the same report's pane.
        if (rep == null) {
             rep = new RepVltLostMedia(reportsManager);
             reportsManager.addCrossRef(this,rep);
        }

        return rep.getDisplayPane();
    }

    /** overrides getIcon
      * @return Icon
      */
    public Icon getIcon() {
        // A failed icon load returns null without caching anything, so the next call tries again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                    NBEAbstractParentNode.URL_GF_VltLostMediaTMenuIcon);
            } catch(Exception exception) {
                return null;
            }
        }

        return icon_;
    }



    public String getDisplayName() {
        return vrts.nbu.admin.reports2.LocalizedConstants.LB_LostMedia;
    }

    /** Needed by Container to overcome Containment problem
      */
    public UIObject makeCopy(UIArgumentSupplier argSup) {

        // The copy shares the manager but takes the new argument supplier and starts with no
        // report, so it builds its own on first display.
        NBERepVltLostMedia nbeReportObject =
        new NBERepVltLostMedia(reportsManager, argSup);
        return nbeReportObject;
    }

    /** getAppToolBar
      */
    public JToolBar getAppToolBar() {
        return rep.getToolBar();
    }
    
     /** returns menubar
     */
     public JMenuBar getAppMenuBar() {
		return rep.getMenuBar();
	}
	/** allowNewWindow always returns false
	  */
	public boolean allowNewWindow() {
		return false;
	}
    /** do further action depending on the action type
      */
    public void doAction(int type) {
        // 501: refresh request
        if (type == 501) {
            // Any action type other than 501 is ignored.
            rep.refreshModels();
        }
    }


    public void activate(boolean stat) {
        rep.activate(stat);
    }

    public void deactivate(boolean stat) {         
        rep.deactivate(stat);
        // After the report is deactivated, the shared status area is reset to an empty string.
        argumentSupplier_.showStatus("");
    }

    public void close() {
    }

    /** Shows the context sensitive help topic for this report.
      *	@param frame
      */
    public void showHelpTopic(String helpSet, Window frame) {
        // The caller's help set is overwritten, so this report always opens its topic in the Vault
        // help set.
        helpSet = "Vault";
        Util.showHelpTopic(helpSet , "VaultReportLostMediaHelp" , frame);
    }

    /** isExportable
      */
    public boolean isExportable()
    {
        // Like the other export and print methods below, this reads rep, so it needs
        // getDisplayComponent to have run first.
        return rep.isExportable();
    }

    /** getTransferable
      */     
    public Transferable getTransferable()
    {
        return rep.getTransferable();
    }

    /** return if printCapapble
      */
    public boolean isPrintCapable()
    {
        return rep.isPrintCapable();
    }

    /** getDocFlavor
      */     
    public DocFlavor getDocFlavor()
    {
        return rep.getDocFlavor();
    }

    /** getPrintData
      */         
    public Object getPrintData(PageFormat userPageFormat)
    {
        return rep.getPrintData(userPageFormat);
    }

}
