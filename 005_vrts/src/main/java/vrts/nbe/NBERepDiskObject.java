package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.reports2.ReportsManager;
import vrts.nbu.admin.reports2.StdDiskReportList;
import vrts.shared.utilities.SharedUtil;

/**
 * Parent node for the disk reports. Its children are the single-report nodes, and its own panel is
 * a StdDiskReportList.
 */
public class NBERepDiskObject
extends NBEAbstractParentNode {


	private ReportsManager reportsManager;

	private Image	windowIcon;
	private String	windowTitle;
	private StdDiskReportList stdDiskReportList;

	private GlobalAttrPortal    globalAttrPortal_;
	private String m_MasterServer;

	public NBERepDiskObject(
			ReportsManager	rm,
			UIArgumentSupplier	argumentSupplier) {
		super(argumentSupplier);
		this.globalAttrPortal_ = null;
		reportsManager = rm;
		ServerDelegate serverDelegate_;
		// The attribute portal and master server name are taken once, from the delegate for the
		// supplier's subject and server.
		serverDelegate_ = DelegateControl.getServerDelegate(
				argumentSupplier.getSubject(),
				argumentSupplier.getServerName());
		this.globalAttrPortal_ = serverDelegate_.getGlobalAttrPortal();
		this.m_MasterServer = serverDelegate_.getServerName();
	}

	/**
	 * NBERepDiskObject objects have children
	 */
	public boolean hasChildren() {
		return true;
	}

	/**
	 * NBERepDiskObject objects have children that should be
	 * displayed in the navigation tree.
	 */
	public UIObject[] getChildren() {
		ArrayList	childList = new ArrayList();

		GlobalAttrInfo attributes = null;
		try {
			// Attributes are fetched on every call, even when cached children make the result
			// unused. On PortalException the trace is printed and attributes stays null.
			attributes = this.globalAttrPortal_.getGlobalAttributes(m_MasterServer);
		} catch (PortalException e) {
			e.printStackTrace();
		}
		// Return cached children if they're already created
		if (children_ == null) {
			// Create the children
			childList.add(
					new NBERepImagesOnDisk(
							reportsManager, argumentSupplier_));
			childList.add(
					new NBERepDiskLogs(
							reportsManager, argumentSupplier_));
			childList.add(
					new NBERepDiskStuStatus(
							reportsManager, argumentSupplier_));

			// The disk group status report is added only when attributes were read and advanced
			// disk or OpenStorage storage units are allowed. Because the list is cached, a failed
			// read on the first call leaves this report out for the life of this node.
			if (attributes != null && 
					( attributes.isAdvancedDiskAllowed() || attributes.isOpenStorageSTUAllowed() ) )	{
				NBERepDiskGroupStatus diskGroupStatusReport =
					new NBERepDiskGroupStatus(
							reportsManager, argumentSupplier_);
				childList.add(
						diskGroupStatusReport);
			}



			// Set the parent of all the children
			for (int i = 0; i < childList.size(); i++) {
				((UIObject)childList.get(i)).setParent(this);
			}
			// Cache the children
			children_ = new UIObject[childList.size()];
			// The array keeps insertion order: images on disk, disk logs, disk storage unit
			// status, then disk group status when present.
			children_ = (UIObject[])childList.toArray(children_);
		}

		return children_;
	}

	/**
	 *  Returns the panel that represents this object's data.
	 */
	public Component getDisplayComponent() {
		// The list is created on first display. getAppToolBar and getAppMenuBar dereference it
		// without a check, so they need this call first.
		if (stdDiskReportList == null)
			stdDiskReportList = new StdDiskReportList(reportsManager);
		return stdDiskReportList.getDisplayPane();
	}

	/**
	 *  Returns the icon to use for this object in the navigation tree.
	 */
	public Icon getIcon() {
		if (icon_ == null)
			try {
				icon_ = new ImageIcon(URL_GF_DISKREPORTS);
			} catch (Exception e) {
				return null;
			}
		return icon_;
	}

	/**
	 * Returns the name of this object to display in the navigation tree.
	 */
	public String getDisplayName() {
		return TR_DiskReports;
	}

	/**
	 * Causes a copy of the this object to be made.
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		NBERepDiskObject nbeRepDiskObject =
			new NBERepDiskObject(
					reportsManager, argSup);
		return (UIObject)nbeRepDiskObject;
	}

	/**
	 * Returns the toolbar to use for this object.
	 */
	public JToolBar getAppToolBar() {
		return stdDiskReportList.getToolBar();
	}

	/**
	 *  Gets the menubar to use for this object.
	 */
	public JMenuBar getAppMenuBar() {
		return stdDiskReportList.getMenuBar();
	}

	/**
	 *  Allow the server to be changed while this object is displayed.
	 */
	public boolean allowServerChange() {
		return true;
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
	}

	/**
	 *  Informs the object that it is now being displayed
	 */
	public void activate(boolean inToolBar) {
	}

	/**
	 *  Informs the object that it is no longer being displayed
	 */
	public void deactivate(boolean inToolBar) {
		argumentSupplier_.showStatus("");
	}

	/**
	 * Close this object.
	 */
	public void close() {
		// Close the children
		if (children_ != null) {
			// Only children that were already built are closed. If getChildren never ran, nothing
			// is closed.
			for (int i = 0; i < children_.length; i++) {
				children_[i].close();
			}
		}
	}

	public boolean isAuthorized() {
		return argumentSupplier_.isAppAuthorized(4);
	}

	/*
	 * Shows help
	 */
	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "ReportsMainHelp", window);
	}

	/**
	 * Tells whether this node supports the specified host type.
	 *
	 * @param hostType the host type to check.
	 * @return true if the node supports the specified host type.
	 */
	public boolean supportsHostType(int hostType) {
		return (0 == hostType);
	}

	public Image getWindowIcon() {
		// If loading fails, windowIcon stays null and null is returned, so a later call retries.
		if (windowIcon == null) {
			try {
				ImageIcon icon =
					new ImageIcon(
							vrts.nbu.LocalizedConstants.URL_GF_IconREPORTS);
				windowIcon = icon.getImage();
			} catch (Exception e) {
			}
		}

		return windowIcon;
	}

	public String getWindowTitle() {
		// The title is built once and cached, so a later server change does not alter it even
		// though allowServerChange returns true.
		if (windowTitle == null) {
			String args[] = { getDisplayName(),
							  argumentSupplier_.getServerName(),
							  ((NBEMain)argumentSupplier_).getApplicationTitle()};

			windowTitle = SharedUtil.format(
					FMT_Application_Title, args);
		}

		return windowTitle;
	}
}
