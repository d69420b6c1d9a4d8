/*
 * Groups the tape reports under one parent node. Expanding it creates six report leaf nodes in a
 * fixed order, and displaying it shows a StdTapeReportList built lazily from the shared
 * ReportsManager. The children share this node's manager and argument supplier, and close is
 * passed down to whichever children exist. The toolbar and menu bar come from the report list, so
 * getDisplayComponent must run before they are asked for. The window title joins the display name,
 * server name and application title, and is cached after it is first built.
 */
package vrts.nbe;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.reports2.ReportsManager;
import vrts.nbu.admin.reports2.StdTapeReportList;
import vrts.shared.utilities.SharedUtil;

public class NBERepTapeObject extends NBEAbstractParentNode {

	/**
	 * Passed unchanged to each child node and to copies, so the whole subtree shares one manager.
	 */
	private ReportsManager		reportsManager;

	private java.awt.Image		windowIcon;
	private String				windowTitle;

	private StdTapeReportList	stdTapeReportList;

	private GlobalAttrPortal globalAttrPortal_ = null;

	public NBERepTapeObject (ReportsManager rm, UIArgumentSupplier argumentSupplier ) {
		super (argumentSupplier);
		reportsManager = rm;
	}

	public boolean hasChildren() {
		return true;
	}


	public UIObject[] getChildren() {

		if (children_ == null) {
			// The array size must match the six assignments below; idx++ after each setParent
			// moves to the next slot, so slot 0 holds the images node and slot 5 the media lists
			// node.
			children_ = new UIObject[6];
			int idx = 0;

			children_[idx] = new NBERepImagesOnTape(reportsManager, argumentSupplier_);
			children_[idx++].setParent(this);

			children_[idx] = new NBERepTapeLogs(reportsManager, argumentSupplier_);
			children_[idx++].setParent(this);

			children_[idx] = new NBERepTapeContents(reportsManager, argumentSupplier_);
			children_[idx++].setParent(this);

			children_[idx] = new NBERepTapeSummary(reportsManager, argumentSupplier_);
			children_[idx++].setParent(this);

			children_[idx] = new NBERepTapeWritten(reportsManager, argumentSupplier_);
			children_[idx++].setParent(this);

			children_[idx] = new NBERepMediaLists(reportsManager, argumentSupplier_);
			children_[idx++].setParent(this);
		}

		return children_;
	}


	public Component getDisplayComponent() {
		if (stdTapeReportList == null) {
			// Unlike the leaf report nodes, this list is not registered as a cross reference with
			// the manager.
			stdTapeReportList = new StdTapeReportList(reportsManager);
		}

		return stdTapeReportList.getDisplayPane();
	}

	public Icon getIcon() {
		if (icon_ == null)
			try {
		    	icon_ = new ImageIcon(URL_GF_TAPEREPORTS);
			}
			catch (Exception e) {
				return null;
			}

		return icon_;
	}

	public String getDisplayName() {
		return TR_TapeReports;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		NBERepTapeObject nbeRepTapeObject;
		nbeRepTapeObject = new NBERepTapeObject(reportsManager, argSup);
		return nbeRepTapeObject;
	}

	public javax.swing.JToolBar getAppToolBar() {
			// Needs stdTapeReportList, which exists only after getDisplayComponent has run.
			return stdTapeReportList.getToolBar();
	}

	public JMenuBar getAppMenuBar() {
			return stdTapeReportList.getMenuBar();
	}

	public boolean allowServerChange() {
		return true;
	}

	public boolean allowNewWindow() {
		return false;
	}

	public void doAction(int action) {
	}

	public void activate (boolean b) {
	}

	public void deactivate (boolean b) {
		argumentSupplier_.showStatus("");
	}

	public void close () {

		if (children_ != null) {
			// Skipped when getChildren was never called, so an unexpanded node closes nothing.
			for (int i=0;i<children_.length;i++)
				children_[i].close();
		}
	}

	public boolean isAuthorized() {
		return argumentSupplier_.isAppAuthorized(4);
	}

	public void showHelpTopic(String helpSet, java.awt.Window window) {
		vrts.common.utilities.Util.showHelpTopic(helpSet, "ReportsMainHelp", window);
		}

	/**returns true if this NBEObject supports the input hosttype 
	 * else false.
	 */
	public boolean supportsHostType(int hostType) {
		// Only host type 0 is supported; any other value yields false.
		return (0 == hostType);
	}


	public java.awt.Image getWindowIcon() {
		if (windowIcon == null)
			try {
		    	ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconREPORTS);
				windowIcon = icon.getImage();
			}
			catch (Exception e) {}

		return windowIcon;
	}

	public String getWindowTitle() {
		if (windowTitle == null) {
			// argumentSupplier_ must be an NBEMain here, otherwise the cast throws
			// ClassCastException.
			String args[] = {getDisplayName(), argumentSupplier_.getServerName(),
							 ((NBEMain)argumentSupplier_).getApplicationTitle()};
			// The title is built only on the first call; later calls return this same cached text.
			windowTitle = SharedUtil.format(FMT_Application_Title, args);
		}

		return windowTitle;
	}
}
