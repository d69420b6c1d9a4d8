/*
 * Disk groups node that shows a view of the DeviceMgmt held by its NBEDeviceObject parent.
 * getDisplayComponent fetches that instance, switches it to the disk groups view and returns its
 * panel. The transferable, print, popup, action and activate calls then delegate to the stored
 * instance, so they rely on getDisplayComponent having run first. Only getPopupMenu checks for
 * null first. Access needs both the parent's authorization and a disk pools licence.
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
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

public class NBEDiskGroupsObject extends NBEObject
        implements Exportable, PrintCapable, Troubleshooter.NotSupported {
    // The DeviceMgmt object represents the topmost panel for devices.
    private DeviceMgmt m_DeviceMgmt = null;

    public NBEDiskGroupsObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        // Cloud store data is loaded for the supplier at construction, so every copy made by
        // makeCopy loads it again.
        StorageServerInfo.populateCloudstore(argumentSupplier);
    }

    // Exportable
    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        // m_DeviceMgmt is null until getDisplayComponent has stored the parent's instance.
        return m_DeviceMgmt.getTransferable();
    }

    // PrintCapable
    public boolean isPrintCapable() {
        return true;
    }

    public DocFlavor getDocFlavor() {
        return m_DeviceMgmt.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return m_DeviceMgmt.getPrintData(userPageFormat);
    }

    public Component getDisplayComponent() {
        // Each time the NBEDiskGroupsObject is asked for its panel, get the DeviceMgmt
        // instance from the NBEDeviceObject parent, whose close() may have replaced it.
        m_DeviceMgmt = ((NBEDeviceObject) parent_).getDeviceMgmt();

        // The view must be set before getPanel is called; the drive node uses the same parent-held
        // instance with "drive_display", so each node sets its own view each time.
        m_DeviceMgmt.setCurrentView("disk_groups_display");
        return m_DeviceMgmt.getPanel();
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil
                        .getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_Disk_Group));
            } catch (Exception e) {
                return null;
            }
        }

        return icon_;
    }

    public String getDisplayName() {
        return TR_Disk_Groups;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return new NBEDiskGroupsObject(argSup);
    }

    public JToolBar getAppToolBar() {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return parent_.getAppMenuBar();
    }

    public void showHelpTopic(String helpset, Window owner) {
        Util.showHelpTopic(helpset, "HSIDD_DISK_GROUPS_NODE", owner);
    }

    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popup = null;

        // Before the panel has been requested, m_DeviceMgmt is null and no popup menu is returned.
        if (m_DeviceMgmt != null) {
            popup = m_DeviceMgmt.getPopupMenu(9);
        }

        return popup;
    }

    public void doAction(int action) {
        // Only action 1 is handled: it resets topology widgets with false and menu and toolbar
        // widgets with true; any other value does nothing.
        if (action == 1) {
            m_DeviceMgmt.resetTopologyWidgets(false);
            m_DeviceMgmt.resetMenuAndToolbarWidgets(true);
        }
    }

    @Override
    public boolean isAuthorized() {
        // The parent is asked first, and the licence check runs only when the parent is
        // authorized.
        return getParent().isAuthorized() && DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_);
    }

    public void activate(boolean zoom) {
        // The view is initialized only when zoom is true, while deactivate always passes the call
        // to the parent.
        if (zoom == true) {
            m_DeviceMgmt.initializeView();
        }
    }

    public void deactivate(boolean zoom) {
        parent_.deactivate(zoom);
    }
}
