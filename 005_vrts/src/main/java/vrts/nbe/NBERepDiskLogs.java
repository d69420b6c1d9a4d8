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
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.reports2.RepDiskLogs;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * Navigation-tree leaf for the disk logs report. Display, menus, toolbar, actions, export and
 * print are all forwarded to a RepDiskLogs that is built on first display.
 */
public class NBERepDiskLogs
extends NBEAbstractParentNode
implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported {
	private ReportsManager      reportsManager;
	/**
	 * This is null until getDisplayComponent runs. The toolbar, menubar, action, activation,
	 * export and print methods all dereference it, so they need that call first.
	 */
	private RepDiskLogs rep;

	public NBERepDiskLogs(
			ReportsManager rm,
			UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
		reportsManager = rm;
	}

	/**
	 * NBERepDiskLogs objects do not have children
	 */
	public boolean hasChildren() {
		return false;
	}

	/**
	 * NBERepDiskLogs objects do not have children
	 */
	public UIObject[] getChildren() {
		return null;
	}

	/**
	 *  Returns the panel that represents this object's data.
	 */
	public Component getDisplayComponent() {
		if (rep == null) {
			// The report is created and registered with the manager only once, then reused for
			// every later display of this node.
			rep = new RepDiskLogs(reportsManager);
			reportsManager.addCrossRef(this, rep);
		}
		return rep.getDisplayPane();
	}

	/**
	 *  Returns the icon to use for this object in the navigation tree.
	 */
	public Icon getIcon() {
		// A failed load leaves icon_ null and returns null, so a later call retries the load.
		if (icon_ == null)
			try {
				icon_ = new ImageIcon(URL_GF_DISKLOGS);
			} catch (Exception e) {
				return null;
			}
		return icon_;
	}

	/**
	 * Returns the name of this object to display in the navigation tree.
	 */
	public String getDisplayName() {
		return TR_DiskLogs;
	}

	/**
	 * Causes a copy of the this object to be made.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy shares the ReportsManager but starts without a report. It builds its own on its
		// first display.
		NBERepDiskLogs nbeReportObject =
			new NBERepDiskLogs(
					reportsManager, argSup);
		return (UIObject)nbeReportObject;
	}

	/**
	 * Returns the toolbar to use for this object.
	 */
	public JToolBar getAppToolBar() {
		return rep.getToolBar();
	}

	/**
	 *  Gets the menubar to use for this object.
	 */
	public JMenuBar getAppMenuBar() {
		return rep.getMenuBar();
	}

	/**
	 *  Allow no more than one window containing this object to display
	 *  at a time.
	 */
	public boolean allowNewWindow() {
		return false;
	}

	/**
	 *  Perform the specified action.
	 */
	public void doAction(int actionCmd) {
		switch (actionCmd) {
		  // This is the only command acted on, and it refreshes the report models. Other codes do
		  // nothing.
		  case 501:
			  rep.refreshModels();
			  break;
		}
	}

	/**
	 *  Informs the object that it is now being displayed
	 */
	public void activate(boolean inToolBar) {
		rep.activate(inToolBar);
	}

	/**
	 *  Informs the object that it is no longer being displayed
	 */
	public void deactivate(boolean inToolBar) {
		rep.deactivate(inToolBar);
		// The status line is cleared only after the report has been told it is hidden.
		argumentSupplier_.showStatus("");
	}

	/**
	 * Close this object.
	 */
	public void close() {
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "H7IDD_REPORT_DISK_LOGS", window);
	}

	/**
	 *  Shows the troubleshooter of the reports manager.
	 */
	public void showTroubleshooter() {
		reportsManager.showTroubleshooter();
	}
	public boolean isExportable() {
		return rep.isExportable();
	}
	public Transferable getTransferable() {
		return rep.getTransferable();
	}
	public boolean isPrintCapable() {
		return rep.isPrintCapable();
	}
	public DocFlavor getDocFlavor() {
		return rep.getDocFlavor();
	}
	public Object getPrintData(PageFormat userPageFormat) {
		return rep.getPrintData(userPageFormat);
	}
}
