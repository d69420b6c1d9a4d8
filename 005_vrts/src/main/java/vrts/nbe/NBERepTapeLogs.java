/*
 * Shows the tape logs report as a leaf node in the administration tree, and creates its
 * RepTapeLogs view the first time the node is displayed. getDisplayComponent builds the view and
 * registers it with the shared ReportsManager. The toolbar, menu bar, activation, refresh, export
 * and print methods then delegate to that view, so they require getDisplayComponent to have run
 * first. This node also supports the context-sensitive troubleshooter, which it routes to the
 * manager.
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
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.reports2.RepTapeLogs;
import vrts.nbu.admin.reports2.ReportsManager;

public class NBERepTapeLogs extends NBEAbstractParentNode
		implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported {

	/**
	 * Shared with sibling report nodes and handed to copies made by makeCopy.
	 */
	private ReportsManager		reportsManager;

	/**
	 * Null until the first display; the delegating methods dereference it directly.
	 */
	private RepTapeLogs			rep;


	public NBERepTapeLogs (ReportsManager rm, UIArgumentSupplier argumentSupplier) {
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
		// Built once and registered once with the manager; later displays return the same pane.
		if (rep == null) {
			rep = new RepTapeLogs(reportsManager);
			reportsManager.addCrossRef(this, rep);
		}
		return rep.getDisplayPane();
	}

	public Icon getIcon() {
		// A failed load returns null without caching anything, so later calls retry.
		if (icon_ == null)
			try {
		    	icon_ = new ImageIcon(URL_GF_MedLogTMenuIcon);
			}
			catch (Exception e) {
				return null;
			}

		return icon_;
	}

	public String getDisplayName() {
		return TR_TapeLogs;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup ) {
		// The new node reuses the manager, while its report view is created again on its first
		// display.
		NBERepTapeLogs nbeReportObject = new NBERepTapeLogs(reportsManager, argSup);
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

	public void activate (boolean b) {
		rep.activate(b);
	}

	public void deactivate (boolean b) {
		rep.deactivate(b);
		argumentSupplier_.showStatus("");
	}

	public void close () {
	}

	public void showHelpTopic(String helpSet, java.awt.Window window) {
		vrts.common.utilities.Util.showHelpTopic(helpSet, "H7IDD_REPORT_TAPE_LOGS", window );
	}
    
    public void showTroubleshooter() {
       // Goes through the manager rather than rep, so it works even before this node has been
       // displayed.
       reportsManager.showTroubleshooter();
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
}
