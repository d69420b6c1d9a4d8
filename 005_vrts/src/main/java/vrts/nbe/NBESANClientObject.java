/*
 * Tree node for SAN clients that borrows its parent device node's DeviceMgmt. getDisplayComponent
 * fetches that DeviceMgmt from the parent and switches it to the SAN client view. The export,
 * print, popup, refresh and activate calls then forward to the stored instance. Toolbar, menu and
 * deactivate go straight to the parent, and authorization also needs a SAN client license.
 */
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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.shared.utilities.SharedUtil;

/**
 * An SAN Client has no values of its own, or sub-objects.
 */

public class NBESANClientObject
	extends NBEObject
	implements Exportable, PrintCapable, Troubleshooter.NotSupported {

	/**
	 * Null until getDisplayComponent runs. Every forwarding method except getPopupMenu uses it
	 * without a check.
	 */
	private DeviceMgmt m_DeviceMgmt = null;

	public NBESANClientObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}

	public boolean isExportable() {
		return true;
	}

	public Transferable getTransferable() {
		return m_DeviceMgmt.getTransferable();
	}

	public boolean isPrintCapable() {
		return true;
	}

	public DocFlavor getDocFlavor() {
		return m_DeviceMgmt.getDocFlavor();
	}

	public Object getPrintData(PageFormat userPageFormat) {
		return m_DeviceMgmt.getPrintData(userPageFormat);
	}

	public boolean isAuthorized() {
		// Short-circuit: the license is checked only when the parent already authorizes.
		return getParent().isAuthorized()
			&& SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_);
	}

	public Component getDisplayComponent() {
		// The parent must be an NBEDeviceObject. The DeviceMgmt is fetched again on every display.
		m_DeviceMgmt = ((NBEDeviceObject) parent_).getDeviceMgmt();

		m_DeviceMgmt.setCurrentView("san_client_display");

		return m_DeviceMgmt.getPanel();
	}

	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(SharedUtil.getURL(GF_SAN_CLIENT_Icon));
			}
			catch (Exception e) {
				return null;
			}
		}

		return icon_;
	}

	public String getDisplayName() {
		return TR_SAN_Client;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return new NBESANClientObject(argSup);
	}

	public JToolBar getAppToolBar() {
		return parent_.getAppToolBar();
	}

	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}

	public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu popupMenu = null;

		// No popup is offered before the first display.
		if (m_DeviceMgmt != null) {
        		popupMenu = m_DeviceMgmt.getPopupMenu(8);
		}

		return popupMenu;
	}

	public void doAction(int action) {
		// 1 is the refresh action
		if (action == 1) {
			// Refresh resets the topology widgets with false and the menu and toolbar widgets with
			// true. Other action codes do nothing.
			m_DeviceMgmt.resetTopologyWidgets(false);
			m_DeviceMgmt.resetMenuAndToolbarWidgets(true);
		}
	}

	public void activate(boolean displayComponentChanged) {
		if (displayComponentChanged) {
			m_DeviceMgmt.initializeView();
		}
	}

	public void deactivate(boolean displayComponentChanged)	{
		// Deactivation is handled entirely by the parent node.
		parent_.deactivate(displayComponentChanged);
	}

	public  void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "HAIDD_SAN_CLIENT_MAIN", window);
	}
}
