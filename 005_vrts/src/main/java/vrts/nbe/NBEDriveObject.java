/*
 * Leaf Drives node that, like the disk groups node, borrows the DeviceMgmt from its
 * NBEDeviceObject parent each time its panel is requested, switching it to the drive view.
 * Transferable, print data, popup menu, action and activate calls go to that stored instance, so
 * they depend on getDisplayComponent having run first. Toolbar, menu bar, help and deactivate go
 * straight to the parent. The node has no children and does not allow a change of server.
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
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.shared.utilities.SharedUtil;

/**
 * Nodes for leaf nodes in a tree are encapsulated using this class
 */
// This class represents the Drive node in the ServerTree.
public class NBEDriveObject extends NBEObject implements Exportable, PrintCapable,
        Troubleshooter.NotSupported {
    private DeviceMgmt deviceMgmt_ = null;

    public NBEDriveObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    public Component getDisplayComponent() {
        // Each time the NBEDriveObject is asked for its panel, get the DeviceMgmt instance from
        // the NBEDeviceObject parent, whose close() may have replaced it.
        deviceMgmt_ = ((NBEDeviceObject) parent_).getDeviceMgmt();

        // The view name is set before getPanel so that the shared instance shows drives rather
        // than the view last chosen by a sibling node.
        deviceMgmt_.setCurrentView("drive_display");
        return deviceMgmt_.getPanel();
    }

    public boolean hasChildren() {
        return false;
    }

    /**
     * A leaf reports no children through hasChildren, and getChildren returns null rather than an
     * empty array.
     */
    public UIObject[] getChildren() {
        return null;
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                // A failed load returns null and leaves icon_ unset, so the load is retried on the
                // next call.
                icon_ = new ImageIcon(SharedUtil.getURL(GF_Standalone_Drive));
            } catch (Exception e) {
                return null;
            }
        }

        return icon_;
    }

    public String getDisplayName() {
        return TR_Drives;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEDriveObject drv = new NBEDriveObject(argSup);
        return drv;
    }

    public JToolBar getAppToolBar() {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return parent_.getAppMenuBar();
    }

    // Return the context sensitive menu for this device node.
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popup = null;

        // deviceMgmt_ stays null until getDisplayComponent runs; in that case a message is printed
        // to standard output and null is returned.
        if (deviceMgmt_ != null) {
            popup = deviceMgmt_.getPopupMenu(6);
        } else
            System.out.println("null in getPopupMenu\n");

        return popup;
    }

    public boolean allowServerChange() {
        return false;
    }

    public void doAction(int action) {
        // Action 1 is the only one handled; other action codes are ignored.
        if (action == 1) {
            deviceMgmt_.resetTopologyWidgets(false);
            deviceMgmt_.resetMenuAndToolbarWidgets(true);
        }
    }

    public void activate(boolean zoom) {
        if (zoom == true) {
            deviceMgmt_.initializeView();
        }
    }

    public void deactivate(boolean zoom) {
        parent_.deactivate(zoom);
    }

    public void showHelpTopic(String helpset, Window owner) {
        // Help is taken from the parent node, unlike the disk groups node, which names its own
        // topic.
        parent_.showHelpTopic(helpset, owner);
    }

    // Exportable

    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        // Uses the instance stored by the last getDisplayComponent call.
        return deviceMgmt_.getTransferable();
    }

    // PrintCapable

    public boolean isPrintCapable() {
        return true;
    }

    public DocFlavor getDocFlavor() {
        return deviceMgmt_.getDocFlavor();
    }

    public Object getPrintData(PageFormat pFormat) {
        return deviceMgmt_.getPrintData(pFormat);
    }
}
