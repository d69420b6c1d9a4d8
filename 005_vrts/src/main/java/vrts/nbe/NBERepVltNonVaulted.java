/*
 * Tree node for the Vault non-vaulted images report, wrapping one RepVltNonVaulted that is created
 * on first display. The first getDisplayComponent call builds the report and cross-references it
 * with the ReportsManager. The toolbar, menu, activation, refresh, export and print methods then
 * forward to that same report, so they depend on display having happened first. The node is a
 * leaf: hasChildren is false and getChildren returns null.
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
import vrts.nbu.admin.reports2.RepVltNonVaulted;
import vrts.nbu.admin.reports2.ReportsManager;

/**
  * This class handles Vault Exception report.
  *
  */

public class NBERepVltNonVaulted extends NBEAbstractParentNode implements Exportable, PrintCapable{

    /**
     * Shared with the report and with copies of this node.
     */
    private ReportsManager reportsManager;
    /**
     * Stays null until getDisplayComponent runs, and is never replaced after that.
     */
    private RepVltNonVaulted rep;

    public NBERepVltNonVaulted(ReportsManager rm,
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
        if (rep == null) {
             // Created only once; registering the pair lets the manager relate this node to its
             // report.
             rep = new RepVltNonVaulted(reportsManager);
             reportsManager.addCrossRef(this,rep);
        }

        return rep.getDisplayPane();
    }

    /** overrides getIcon
      * @return Icon
      */
    public Icon getIcon() {
        // On an exception the icon stays null and null is returned, so a later call retries the
        // load.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                    NBEAbstractParentNode.URL_GF_VltNonVaultedTMenuIcon);
            } catch(Exception exception) {
                return null;
            }
        }

        return icon_;
    }



    public String getDisplayName() {
        return vrts.nbu.admin.reports2.LocalizedConstants.LB_NonVaultedImages;
    }

    /** Needed by Container to overcome Containment problem
      */
    public UIObject makeCopy(UIArgumentSupplier argSup) {

        // Only the manager is carried over; the new node has its own argument supplier and no
        // report yet.
        NBERepVltNonVaulted nbeReportObject =
        new NBERepVltNonVaulted(reportsManager, argSup);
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
            // Refresh is the only action handled here; other types do nothing.
            rep.refreshModels();
        }
    }


    public void activate(boolean stat) {
        rep.activate(stat);
    }

    public void deactivate(boolean stat) {         
        rep.deactivate(stat);
        // Clears the status area with an empty string once the report has been deactivated.
        argumentSupplier_.showStatus("");
    }

    public void close() {
    }

    /** Shows the context sensitive help topic for this report.
      *	@param frame
      */
    public void showHelpTopic(String helpSet, Window frame) {
        // Whatever help set the caller passes is replaced by "Vault" before the topic is shown.
        helpSet = "Vault";
        Util.showHelpTopic(helpSet , "VaultReportExceptionHelp" , frame);
    }

    /** isExportable
      */
    public boolean isExportable()
    {
        // Depends on rep, which only exists after getDisplayComponent has been called.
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
