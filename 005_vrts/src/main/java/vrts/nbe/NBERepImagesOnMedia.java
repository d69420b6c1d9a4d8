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
import vrts.nbu.admin.reports2.RepImagesOnMedia;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * Navigation-tree leaf for the images-on-media report. Display, menus, toolbar, actions, export
 * and print are forwarded to a RepImagesOnMedia built on first display.
 */
public class NBERepImagesOnMedia
extends NBEAbstractParentNode
implements Exportable, PrintCapable {
	private ReportsManager      reportsManager;
	/**
	 * This is null until getDisplayComponent runs. Every method below that uses rep throws
	 * NullPointerException if called earlier.
	 */
	private RepImagesOnMedia rep;
	/**
	 *  NBERepImagesOnMedia Constructor.
	 */
	public NBERepImagesOnMedia(
			ReportsManager rm,
			UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
		reportsManager = rm;
	}

	/**
	 * NBERepImagesOnMedia does not have children
	 */
	public boolean hasChildren() {
		return false;
	}

	/**
	 * NBERepImagesOnMedia does not have children
	 */
	public UIObject[] getChildren() {
		return null;
	}

	/**
	 * Returns the panel that represents this object's data.
	 */
	public Component getDisplayComponent() {
		if (rep == null) {
			// The report is built and registered with the manager only on the first display, then
			// reused.
			rep = new RepImagesOnMedia(reportsManager);
			reportsManager.addCrossRef(this, rep);
		}
		return rep.getDisplayPane();
	}

	/**
	 *  Returns the icon to use for this object in the navigation tree.
	 */
	public Icon getIcon() {
		// If loading fails, icon_ stays null and null is returned, so the next call retries.
		if (icon_ == null)
			try {
				icon_ = new ImageIcon(URL_GF_ImgOnMedTMenuIcon);
			} catch (Exception e) {
				return null;
			}
		return icon_;
	}

	/**
	 * Returns the name of this object to display in the navigation tree.
	 */
	public String getDisplayName() {
		return TR_ImagesOnMedia;
	}

	/**
	 * Causes a copy of the this object to be made.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy shares the ReportsManager but starts with no report. It creates its own when
		// first displayed.
		NBERepImagesOnMedia nbeReportObject =
			new NBERepImagesOnMedia(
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
		  // Only this command is acted on, by refreshing the report models. Other codes are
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
		// The status line is cleared once the report has been told it is no longer shown.
		argumentSupplier_.showStatus("");
	}

	/**
	 * Close this object.
	 */
	public void close() {
	}

	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "ReportsImagesOnMediaHelp", window);
	}

	////////////////// implementation of Exportable  ///////////////////
	public boolean isExportable() {
		return rep.isExportable();
	}
	public Transferable getTransferable() {
		return rep.getTransferable();
	}
	;
	//////////////// implementation of PrintCapable  ///////////////////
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
