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
import vrts.nbu.admin.reports2.RepDiskGroupStatus;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * Navigation-tree leaf for the disk group status report. Display, menus, toolbar, actions, export
 * and print are all forwarded to a RepDiskGroupStatus that is built on first display.
 */
public class NBERepDiskGroupStatus
extends NBEAbstractParentNode
implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported
{
	private ReportsManager		reportsManager;
	/**
	 * This is null until getDisplayComponent runs. Every method below that uses rep needs that
	 * call first, or it throws NullPointerException.
	 */
	private RepDiskGroupStatus	rep;

	public NBERepDiskGroupStatus(
			ReportsManager rm,
			UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
		reportsManager = rm;
	}

	/**
	 * NBERepDiskGroupStatus objects do not have children
	 */
	public boolean hasChildren() {
		return false;
	}

	/**
	 * NBERepDiskGroupStatus objects do not have children
	 */
	public UIObject[] getChildren() {
		return null;
	}

	/**
	 *  Returns the panel that represents this object's data.
	 */
	public Component getDisplayComponent() {
		if (rep == null) {
			// The report is built once and reused. It is registered with the manager at the same
			// moment, so each report object is registered exactly once.
			rep = new RepDiskGroupStatus(reportsManager);
			reportsManager.addCrossRef(this, rep);
		}
		return rep.getDisplayPane();
	}

	/**
	 *  Returns the icon to use for this object in the navigation tree.
	 */
	public Icon getIcon() {
		// If loading fails, icon_ stays null and null is returned, so the next call tries again.
		if (icon_ == null)
			try {
				icon_ = new ImageIcon(URL_GF_DGStatus);
			} catch (Exception e) {
				return null;
			}
		return icon_;
	}

	/**
	 * Returns the name of this object to display in the navigation tree.
	 */
	public String getDisplayName() {
		return TR_DiskGroupStatus;
	}

	/**
	 * Causes a copy of the this object to be made.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy shares the ReportsManager but not rep, so it builds and registers its own
		// report when first displayed.
		NBERepDiskGroupStatus nbeReportObject =
			new NBERepDiskGroupStatus(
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
		  // Only this command code is handled, by refreshing the report models. Any other code is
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
		// The status line is cleared after the report has deactivated.
		argumentSupplier_.showStatus("");
	}

	/**
	 * Close this object.
	 */
	public void close() {
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(
				helpSet, "H7IDD_REPORT_DISK_GROUP_STATUS", window);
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
