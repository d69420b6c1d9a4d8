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
import vrts.nbu.admin.reports2.RepDiskStuStatus;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * Navigation-tree leaf for the disk storage unit status report. Display, menus, toolbar, actions,
 * export and print go to a RepDiskStuStatus built on first display.
 */
public class NBERepDiskStuStatus
extends NBEAbstractParentNode
implements Exportable, PrintCapable {
	private ReportsManager      reportsManager;
	/**
	 * This is null until getDisplayComponent runs. Every method below that uses rep throws
	 * NullPointerException if called before that.
	 */
	private RepDiskStuStatus    rep;

	public NBERepDiskStuStatus(
			ReportsManager rm,
			UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
		reportsManager = rm;
	}

	/**
	 * NBERepDiskStuStatus objects do not have children
	 */
	public boolean hasChildren() {
		return false;
	}

	/**
	 * NBERepDiskStuStatus objects do not have children
	 */
	public UIObject[] getChildren() {
		return null;
	}

	/**
	 *  Returns the panel that represents this object's data.
	 */
	public Component getDisplayComponent() {
		if (rep == null) {
			// The report is built and registered with the manager a single time, then reused on
			// later displays.
			rep = new RepDiskStuStatus(reportsManager);
			reportsManager.addCrossRef(this, rep);
		}
		return rep.getDisplayPane();
	}

	/**
	 *  Returns the icon to use for this object in the navigation tree.
	 */
	public Icon getIcon() {
		// When loading fails, icon_ stays null and null is returned, so the next call tries again.
		if (icon_ == null)
			try {
				icon_ = new ImageIcon(URL_GF_DSUStatus);
			} catch (Exception e) {
				return null;
			}
		return icon_;
	}

	/**
	 * Returns the name of this object to display in the navigation tree.
	 */
	public String getDisplayName() {
		return TR_DiskStorageUnitStatus;
	}

	/**
	 * Causes a copy of the this object to be made.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy shares the ReportsManager only. Its own report is created on its first display.
		NBERepDiskStuStatus nbeReportObject =
			new NBERepDiskStuStatus(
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
		  // Only this command is handled, by refreshing the report models. All other codes are
		  // ignored.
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
		// The status line is cleared after the report is deactivated.
		argumentSupplier_.showStatus("");
	}

	/**
	 * Close this object.
	 */
	public void close() {
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "H7IDD_REPORT_DISK_STORAGE_UNITS", window);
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
