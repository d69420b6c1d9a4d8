/*
 * Presents a topology view of devices as a leaf under a device node. It takes the parent's
 * DeviceMgmt and switches it to the topology view each time it is displayed. Toolbar, menu bar,
 * deactivation and help go to the parent. Action, activation and print calls use the manager field
 * that getDisplayComponent fills, so they expect the node to have been displayed first.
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

public class NBETopologyObject
    extends NBEObject
    implements  Exportable, PrintCapable, Troubleshooter.NotSupported
{
    /**
     * Filled by getDisplayComponent from the parent; the later calls that use it do not check for
     * null.
     */
    private DeviceMgmt deviceMgmt_ = null;

    public NBETopologyObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    /**
     * The parent must be an NBEDeviceObject. The same manager serves other views, so it is set to
     * "topology_display" before its panel is returned.
     */
    public Component getDisplayComponent() {
        deviceMgmt_ = ((NBEDeviceObject)parent_).getDeviceMgmt();
        deviceMgmt_.setCurrentView("topology_display");
        return (Component)deviceMgmt_.getPanel();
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
                icon_ = new ImageIcon(SharedUtil.getURL(GF_Topology));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_Topology;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBETopologyObject nbeTopologyObject = new NBETopologyObject(argSup);
        return nbeTopologyObject;
    }

    public JToolBar getAppToolBar() {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return parent_.getAppMenuBar();
    }

    /**
     * Returns null in every case; when the manager has not been fetched yet, it also prints a
     * message to standard output.
     */
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;
        if (deviceMgmt_ == null) {
            System.out.println("null in getPopupMenu\n");
        }

        return popupMenu;
    }

    /**
     * Server changes are not allowed while this node is active.
     */
    public boolean allowServerChange() {
        return false;
    }

    /**
     * For code 1 the general menu and toolbar widgets are turned off and the topology widgets
     * turned on; other codes do nothing.
     */
    public void doAction(int actionType) {
        // 1: info tree node selected
        if(actionType == 1 )
            {
            deviceMgmt_.resetMenuAndToolbarWidgets(false);
                deviceMgmt_.resetTopologyWidgets(true);
        }
    }

    public void activate(boolean displayComponentChanged) {
        if ( displayComponentChanged ) {
            deviceMgmt_.initializeView();
        }
    }

    public void deactivate(boolean displayComponentChanged) {
        parent_.deactivate(displayComponentChanged);
    }

    public void showHelpTopic(String helpSet, Window parent){
        parent_.showHelpTopic(helpSet, parent );
    }

    /**
     * Printing goes to the device manager, but export is turned off for this view.
     */
    public boolean isExportable() {
        return false;
    }

    public Transferable getTransferable() {
        return null;
    }

    public boolean isPrintCapable() {
        return true;
    }

    public DocFlavor getDocFlavor() {
        return deviceMgmt_.getDocFlavor();
    }

    public Object  getPrintData(PageFormat pFormat) {
        return deviceMgmt_.getPrintData(pFormat);
    }

}
