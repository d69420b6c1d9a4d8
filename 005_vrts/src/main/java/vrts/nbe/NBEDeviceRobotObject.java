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
 * Tree node for robots. The display, menus and printing come from the
 * parent's DeviceMgmt in its robot view.
 * 
 */

public class NBEDeviceRobotObject extends NBEObject implements Exportable,
        PrintCapable, Troubleshooter.NotSupported {

    /**
     * Borrowed from the parent NBEDeviceObject, not owned. It is fetched again on each
     * getDisplayComponent, and every use before the first one dereferences null.
     */
    private DeviceMgmt deviceMgmt_ = null;

    public NBEDeviceRobotObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    public Component getDisplayComponent() {

        // The parent's close() releases its manager and the next getDeviceMgmt builds a new one,
        // so the manager is fetched from the parent each time this node is displayed.
        deviceMgmt_ = ((NBEDeviceObject) parent_).getDeviceMgmt();

        // The manager belongs to the parent, so the robot view is selected again each time this
        // node is displayed.
        deviceMgmt_.setCurrentView("robot_display");
        return deviceMgmt_.getPanel();
    }

    public boolean hasChildren() {
        return false;
    }

    public UIObject[] getChildren() {
        return null;
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL("vrts/nbu/images/mediamgmtrobots.gif"));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_Robots;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEDeviceRobotObject nbeRobotObject = new NBEDeviceRobotObject(argSup);
        return nbeRobotObject;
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
            // Robot popup (4). Null until the node has been displayed.
            popupMenu = deviceMgmt_.getPopupMenu(4);
        }
        return popupMenu;
    }

    public boolean allowServerChange() {
        return false;
    }

    public void doAction(int action) {

        // Topology widgets are reset before the menu and toolbar widgets, the reverse of the
        // parent's order.
        if (action == 1) {
            // Reset the menu, toolbar and topology widgets.
            deviceMgmt_.resetTopologyWidgets(false);
            deviceMgmt_.resetMenuAndToolbarWidgets(true);
        }

    }

    public void activate(boolean displayComponentChanged) {
        // The view is initialized only when the display component actually changed.
        if (displayComponentChanged) {
            deviceMgmt_.initializeView();
        }
    }

    public void deactivate(boolean displayComponentChanged) {
        parent_.deactivate(displayComponentChanged);
    }

    public void showHelpTopic(String helpSet, Window window) {
        parent_.showHelpTopic(helpSet, window);
    }

    /**
     * Only the base close runs. The shared DeviceMgmt is left for the parent's close() to release.
     */
    public void close() {
        super.close();
    }

    // Determine if this object supports export behaviour
    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        return deviceMgmt_.getTransferable();
    }

    // Print Capable Methods

    // returns whether printable or not
    public boolean isPrintCapable() {
        // Always reports printable, but the print and export calls below need deviceMgmt_ to be
        // set.
        return true;
    }

    public DocFlavor getDocFlavor() {
        return deviceMgmt_.getDocFlavor();
    }

    public Object getPrintData(PageFormat pFormat) {
        return deviceMgmt_.getPrintData(pFormat);
    }

}
