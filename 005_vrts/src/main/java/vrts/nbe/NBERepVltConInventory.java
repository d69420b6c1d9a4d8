/*
 * Shows the vault container inventory report as a leaf node. Its RepVltConInventory view is
 * created and registered with the shared ReportsManager on the first display, and the toolbar,
 * menu, refresh, activation, export and print calls all delegate to it afterwards. Unlike the tape
 * report nodes, it takes its label from the reports package and opens a fixed vault help set. The
 * node is authorized only when the connected server reports a release number of at least 500000,
 * read through the server's host gender portal.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.print.PageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.reports2.RepVltConInventory;
import vrts.nbu.admin.reports2.ReportsManager;

public class NBERepVltConInventory extends NBEAbstractParentNode
		implements Exportable, PrintCapable {

	private ReportsManager		reportsManager;

	/**
	 * Null until getDisplayComponent runs; the delegating methods dereference it directly.
	 */
	private RepVltConInventory 	rep;


	public NBERepVltConInventory (ReportsManager rm, UIArgumentSupplier argumentSupplier) {
		super (argumentSupplier);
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
			// Built once per node, so the cross reference with the manager is registered only one
			// time.
			rep = new RepVltConInventory(reportsManager);
			reportsManager.addCrossRef(this, rep);
		}
		return rep.getDisplayPane();
	}

	public Icon getIcon() {
		if (icon_ == null)
			try {
		    	// A failed load returns null without caching anything, so the next call retries.
		    	icon_ = new ImageIcon(URL_GF_VltConInventoryTMenuIcon);
			}
			catch (Exception e) {
				return null;
			}

		return icon_;
	}

	public String getDisplayName() {
		return vrts.nbu.admin.reports2.LocalizedConstants.LB_ContainerInventory;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy keeps the manager but starts without a report; its view is built on its own
		// first display.
		NBERepVltConInventory nbeReportObject = new NBERepVltConInventory(reportsManager, argSup);
		return nbeReportObject;
	}

	public javax.swing.JToolBar getAppToolBar() {
		return rep.getToolBar();
	}

	public JMenuBar getAppMenuBar() {
		return rep.getMenuBar();
	}

	public boolean allowNewWindow() {
		return false;
	}

	public void doAction(int action) {

		// 501: refresh
		if (action == 501) {
			rep.refreshModels();
		}
	}

	public void activate 		(boolean b) {
		rep.activate(b);
	}

	public void deactivate 		(boolean b) {
		rep.deactivate(b);
		argumentSupplier_.showStatus("");
	}

	public void close () {
	}

	public void showHelpTopic(String helpSet, java.awt.Window window) {
		// The helpSet argument is not used here; the topic is always looked up in this fixed help
		// set name.
		String vhelpSet = "Vault";
		vrts.common.utilities.Util.showHelpTopic(vhelpSet, "VaultReportContainerInventoryHelp", window);
	}

	public boolean isExportable () {
		return rep.isExportable();
	}

	public java.awt.datatransfer.Transferable getTransferable() {
		return rep.getTransferable();
	}

	public boolean isPrintCapable() {
        return rep.isPrintCapable();
    }

    public javax.print.DocFlavor getDocFlavor() {
        return rep.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return rep.getPrintData(userPageFormat);
    }

    public boolean isAuthorized() {

        boolean isValidRelease = false;
        // Authorization depends only on the server release check below.
        isValidRelease = isCorrectRelease(argumentSupplier_);
        return isValidRelease;
    }
    /*
     * Returns whether the server's release number is at least 500000.
     * @param argumentSupplier the UI argument supplier
     * @return true if the release number is 500000 or greater; false 
     * otherwise, also when it cannot be read.
     */     
    private boolean isCorrectRelease(UIArgumentSupplier argumentSupplier){
        // The server portal is chosen by the subject and server name that argumentSupplier_ holds.
        ServerPortal serverPortal = PortalControl.getServerPortal(
            argumentSupplier_.getSubject(),
            argumentSupplier_.getServerName());
        // The host gender portal is where the server's release information is read from.
        HostGenderDelegate hostGenderDelegate = 
            serverPortal.getHostGenderPortal();
        try {
           HostGenderInfo genderInfo = 
                                hostGenderDelegate.getHostGenderInfo(true);
            // For example, 499999 gives false, while 500000 or any higher release gives true.
            int releaseNumber = genderInfo.getReleaseNumber();
            if(releaseNumber <500000){
               return false;
            }else{
                 return true;
            }
        } catch (PortalException e) {
            return false;
        }
    }
}
