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
import vrts.nbu.admin.reports2.RepVltOutgoing;
import vrts.nbu.admin.reports2.ReportsManager;

/**
  * This class handles Vault Outgoing Media report.
  *
  */

public class NBERepVltOutgoing extends NBEAbstractParentNode implements Exportable, PrintCapable{

    /**
     * Shared with the report and with copies from makeCopy.
     */
    private ReportsManager reportsManager;
    /**
     * Set only by getDisplayComponent; the toolbar, menu, action, activation, export and print
     * methods assume it already exists.
     */
    private RepVltOutgoing rep;

    public NBERepVltOutgoing(ReportsManager rm,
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
        // The first display creates the report and registers the cross reference; later displays
        // reuse it.
        if (rep == null) {
             rep = new RepVltOutgoing(reportsManager);
             reportsManager.addCrossRef(this,rep);
        }

        return rep.getDisplayPane();
    }

    /** overrides getIcon
      * @return Icon
      */
    public Icon getIcon() {
        // If loading throws, null is returned and icon_ stays unset, so the load is retried on the
        // next call.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                    NBEAbstractParentNode.URL_GF_VltOutgoingTMenuIcon);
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
        return vrts.nbu.admin.reports2.LocalizedConstants.LB_MediaGoing;
    }

    /** Needed by Container to overcome Containment problem
      * @param argSup UIArgumentSupplier
      * @return UIObject
      */
    public UIObject makeCopy(UIArgumentSupplier argSup) {

        // Shares the manager, not the report; the copy builds its own report when first displayed.
        NBERepVltOutgoing nbeReportObject =
        new NBERepVltOutgoing(reportsManager, argSup);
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
            // Action codes other than 501 are ignored.
            rep.refreshModels();
        }
    }


    public void activate(boolean stat) {
        rep.activate(stat);
    }

    public void deactivate(boolean stat) {         
        rep.deactivate(stat);
        // The status line is cleared after the report has handled deactivation.
        argumentSupplier_.showStatus("");
    }

    public void close() {
    }

    /** Shows the context sensitive help topic for this report.
      *	@param helpSet String
      *	@param frame Window
      */
    public void showHelpTopic(String helpSet, Window frame) {
        // The help set is passed through exactly as the caller supplied it.
        Util.showHelpTopic(helpSet , "VaultReportMediaGoingOffsiteHelp" , frame);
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
      * @return DocFlavor      
      */     
    public DocFlavor getDocFlavor()
    {
        return rep.getDocFlavor();
    }

    /** getPrintData
      * @param userPageFormat PageFormat
      */         
    public Object getPrintData(PageFormat userPageFormat)
    {
        return rep.getPrintData(userPageFormat);
    }

    
}
