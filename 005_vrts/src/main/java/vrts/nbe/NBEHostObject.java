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

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.shared.utilities.SharedUtil;

/**
 * A media servers application object.
 * It shows the host view of the parent's device management panel.
 *
 */
public class NBEHostObject extends NBEObject 
	implements Exportable, PrintCapable, Troubleshooter.NotSupported {
	/**
	 * Borrowed from the parent device node on each display, never created here; null until
	 * getDisplayComponent has run.
	 */
	private DeviceMgmt deviceMgmt_ = null;
	/**
	 * Creates an instance of this application object.
	 * @param	argumentSupplier	environment data.
	 */

	public NBEHostObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}

	/**
	 * Called to get the component used to display this object.
	 */

	public Component getDisplayComponent() {
		// parent_ must be an NBEDeviceObject, or this cast throws ClassCastException.
		deviceMgmt_ = ((NBEDeviceObject)parent_).getDeviceMgmt();
		// Runs on every call, not just the first, because the panel comes from the parent and may
		// be left on another view.
		deviceMgmt_.setCurrentView("host_display");
		return deviceMgmt_.getPanel();
	}

	public boolean hasChildren() { return false; }

	public UIObject [] getChildren() { return null; }

	/**
	 * Called to get the icon for this object.
	 */

	public Icon getIcon() {
		if (icon_ == null) {
			try {
				// On any failure the icon stays null, so loading is retried on the next call.
				icon_ = new ImageIcon(SharedUtil.getURL(GF_Hosts));
			} catch ( Exception ie ) {
				return null;
			}
		}
		return icon_;
	}

	public String getDisplayName() {
		return TR_MediaServers; 
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		NBEHostObject nbeHostObject = new NBEHostObject(argSup);
		return nbeHostObject;
	}

	public JToolBar getAppToolBar() {
		return parent_.getAppToolBar();
	}

	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}

	public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu popupMenu = null;
		if (deviceMgmt_ != null) {
			// Returns null until the display component has been fetched.
			popupMenu = deviceMgmt_.getPopupMenu(5);
		}
		return popupMenu;
	}

	public boolean allowServerChange() { return false; }

	public void doAction(int action) {
		// Only action 1 is handled; any other code does nothing. This needs deviceMgmt_ to be set
		// already.
		if (action == 1) {
			deviceMgmt_.resetTopologyWidgets(false);
			deviceMgmt_.resetMenuAndToolbarWidgets(true);
		}
	}

	/**
	 * Called whenever the UI object is about to be brought up. This
	 * is used for performing initialization for the UI object.
	 */

	public void activate(boolean displayComponentChanged) {
		if (displayComponentChanged) { 
			// Requires getDisplayComponent to have run first, since deviceMgmt_ is only set there.
			deviceMgmt_.initializeView();
		}
	}

	/**
	 * Called whenever another application object is about to become
	 * the active object.
	 */

	public void deactivate(boolean displayComponentChanged) {
		parent_.deactivate(displayComponentChanged);
	}

	/**
	 * Called to display application help.
	 */

	public void showHelpTopic(String helpSet, Window window) {
		parent_.showHelpTopic(helpSet, window);
	}

		/*
		 * Dataflavors for this tree for export
		 */

		/**
		* Returns true. Instance of this node supports export
		*/
		public boolean isExportable() {
			return (true);
		}

		/**
		* Gets the Transferable
		*/
		public Transferable getTransferable() {
			// Like the print methods below, this needs deviceMgmt_ to be set by
			// getDisplayComponent.
			return (this.deviceMgmt_.getTransferable());
		}

		public boolean isPrintCapable() {
			return (true);
		}
	
		public DocFlavor getDocFlavor() {
			return (this.deviceMgmt_.getDocFlavor());
		}
	
		public Object getPrintData(PageFormat pFormat) {
			return (this.deviceMgmt_.getPrintData(pFormat ));
		}

    /**
     * Cleans up object resources at application shutdown.
     */
    public void close() {
        super.close();
    }

}
