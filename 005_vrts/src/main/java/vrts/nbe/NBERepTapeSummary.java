/*
 * Shows the tape summary report as a leaf node in the administration tree, and builds its
 * RepTapeSummary view on the first display. getDisplayComponent creates that view and registers it
 * with the shared ReportsManager. After that, the toolbar, menu bar, activation, refresh, export
 * and print calls all delegate to the view, so they rely on the node having been displayed first.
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
import vrts.nbu.admin.reports2.RepTapeSummary;
import vrts.nbu.admin.reports2.ReportsManager;

public class NBERepTapeSummary extends NBEAbstractParentNode 
							   implements Exportable, PrintCapable {

	/**
	 * Shared with sibling nodes and reused by makeCopy, so copies query the same manager.
	 */
	private ReportsManager		reportsManager;

	/**
	 * Null until getDisplayComponent runs; the methods below use it without checking.
	 */
	private RepTapeSummary		rep;

	public NBERepTapeSummary (ReportsManager rm, UIArgumentSupplier argumentSupplier) {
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
		// The lazy check keeps a single view and a single cross-reference registration per node.
		if (rep == null) {
			rep = new RepTapeSummary(reportsManager);
			reportsManager.addCrossRef(this, rep);
		}
		return rep.getDisplayPane();
	}

	public Icon getIcon() {
		// A load failure returns null and leaves icon_ empty, so the next call retries.
		if (icon_ == null)
			try {
		    	icon_ = new ImageIcon(URL_GF_MedSummTMenuIcon);
			}
			catch (Exception e) {
				return null;
			}

		return icon_;
	}

	public String getDisplayName() {
		return TR_TapeSummary;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy gets the same manager but builds its own report on its first display.
		NBERepTapeSummary nbeReportObject = new NBERepTapeSummary(reportsManager, argSup);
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
		vrts.common.utilities.Util.showHelpTopic(helpSet, "ReportsMediaSummaryHelp", window );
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
