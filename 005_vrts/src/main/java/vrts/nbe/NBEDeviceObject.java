/*
 * Device Management parent node that owns three lazily built pieces: its child nodes, a
 * DevicePanel listing them, and a DeviceMgmt supplying menus, toolbar and popup menu.
 * getDisplayComponent builds them in that order. getChildren can build the children alone, and
 * getDeviceMgmt can build the manager alone. The manager is always created with the
 * DeviceAppOptions from getAppOptions, so the options object exists before the manager. Children
 * such as the robot node fetch the manager through getDeviceMgmt. close releases the manager and
 * options and clears the global options, but keeps the children and the panel.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.GlobalOptions;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.devicemgmt.DeviceAppOptions;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.DevicePanel;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.utilities.SharedUtil;

/**
 * NBEDeviceObject is the tree node for Device Management. Its display
 * component is a DevicePanel listing the child nodes; the menus and toolbars
 * come from DeviceMgmt.
 * 
 */

public class NBEDeviceObject extends NBEAbstractParentNode implements
        UIParentNode, WindowIconProvider, WindowTitleProvider,
        Troubleshooter.NotSupported, GlobalOptionsI {

    /**
     * Created by getDisplayComponent or getDeviceMgmt and set back to null by close; the toolbar,
     * menu and popup methods return null while it is null.
     */
    protected DeviceMgmt deviceMgmt_ = null;
    /**
     * Built once and given the children array that exists at that time; close does not reset it.
     */
    private DevicePanel devicePanel = null;
    private Image windowIcon_ = null;
    private GlobalOptions globalOptions;
    private DeviceAppOptions deviceAppOptions;

    public NBEDeviceObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    public Component getDisplayComponent() {

        // addChildrenToTree runs only when this call creates the children; if getChildren created
        // them first, this step is skipped.
        if (children_ == null) {
            children_ = createChildren();
            argumentSupplier_.addChildrenToTree(this);
        }
        if (devicePanel == null) {
            devicePanel = new DevicePanel(argumentSupplier_);
            // sets the children for the panel
            devicePanel.setDevices(children_);
        }
        if (deviceMgmt_ == null) {
            // getAppOptions always returns a DeviceAppOptions, so the cast holds and the options
            // are created here if needed.
            deviceMgmt_ = new DeviceMgmt(argumentSupplier_, this,
                    (DeviceAppOptions) getAppOptions());
        }
        return devicePanel;
    }

    public DeviceMgmt getDeviceMgmt() {
        if (deviceMgmt_ == null) {
            deviceMgmt_ = new DeviceMgmt(argumentSupplier_, this,
                    (DeviceAppOptions) getAppOptions());
        }

        return deviceMgmt_;
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        if (children_ == null) {
            children_ = createChildren();
        }
        return children_;
    }

    /**
     * Fixed order: drives, robots, hosts, server groups, SAN clients (if licensed), topology, disk
     * pools (if licensed). With neither licence there are five children; with both, seven.
     */
    private UIObject[] createChildren() {

        ArrayList<Object> children = new ArrayList<Object>();
        children.add(new NBEDriveObject(argumentSupplier_));
        children.add(new NBEDeviceRobotObject(argumentSupplier_));
        children.add(new NBEHostObject(argumentSupplier_));
        children.add(new NBEServerGroupsObject(argumentSupplier_));
        if (SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
            children.add(new NBESANClientObject(argumentSupplier_));
        }
        children.add(new NBETopologyObject(argumentSupplier_));
        if (DiskPoolsLicenseVerifier
                .isLicensedForDiskPools(argumentSupplier_)) {
            children.add(new NBEDiskGroupsObject(argumentSupplier_));
        }
        // Each child gets this node as parent, which lets children such as the robot node reach
        // getDeviceMgmt.
        for (int i = 0; i < children.size(); i++)
            ((UIObject) children.get(i)).setParent(this);

        // Presized array, so toArray fills it and the cast to UIObject[] holds.
        UIObject[] returnArr = new UIObject[children.size()];
        returnArr = (UIObject[]) children.toArray(returnArr);
        return returnArr;
    }

    /**
     * Nothing to do on activation; the display component carries its own state.
     */
    public void activate(boolean displayComponentChanged) {
    }

    public void close() {
        // The manager is closed before the options it was built with are disposed.
        if (null != deviceMgmt_) {
            deviceMgmt_.close();
            deviceMgmt_ = null;
        }
        // Options are disposed and dropped, so the next getAppOptions builds new ones for the next
        // manager.
        if (deviceAppOptions != null) {
            deviceAppOptions.dispose();
            deviceAppOptions = null;
        }
        // reset the globalOptions
        globalOptions = null;
    }

    public void deactivate(boolean displayComponentChanged) {
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                        SharedUtil.getURL(GF_Devices));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return NB_Devices;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return new NBEDeviceObject(argSup);
    }

    public JToolBar getAppToolBar() {
        // Null until a manager exists, so no toolbar is shown before the node is displayed.
        if (null != deviceMgmt_)
            return deviceMgmt_.getToolBar();
        else
            return null;

    }

    public JMenuBar getAppMenuBar() {
        if (null != deviceMgmt_)
            return deviceMgmt_.getMenuBar();
        else
            return null;
    }

    /**
     * Null before the manager exists.
     */
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;
        if (deviceMgmt_ != null) {
            popupMenu = deviceMgmt_.getPopupMenu();
        }
        return popupMenu;
    }

    public boolean allowServerChange() {
        return true;
    }

    public boolean allowNewWindow() {
        return true;
    }

    public void doAction(int action) {

        // Any action code resets the widgets: menu and toolbar with true, topology with false.
        if (deviceMgmt_ != null) {
            deviceMgmt_.resetMenuAndToolbarWidgets(true);
            deviceMgmt_.resetTopologyWidgets(false);
        }

    }

    public boolean isAuthorized() {
        return argumentSupplier_
                .isAppAuthorized(0);
    }

    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "MMDevicesMainHelp",
                window);
    }

    public boolean supportsHostType(int hostType) {
        // Only host types 0 and 1 are supported; every other value gives false.
        return ((0 == hostType) || ((1 == hostType)));
    }

    public Image getWindowIcon() {
        if (windowIcon_ == null) {
            // Failure is swallowed and the field stays null, so later calls retry.
            try {
                ImageIcon icon = new ImageIcon(
                        vrts.shared.LocalizedConstants.URL_GF_IconDEVICES);
                windowIcon_ = icon.getImage();
            } catch (Exception e) {
                // no icon
            }
        }
        return windowIcon_;
    }

    private String windowTitle = null;

    public String getWindowTitle() {
        // Computed once, so later calls keep the server name from the first call; the supplier
        // must be an NBEMain.
        if (windowTitle == null) {
            String t[] = new String[3];
            t[0] = getDisplayName();
            t[1] = argumentSupplier_.getServerName();
            t[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
            windowTitle = SharedUtil.format(FMT_Application_Title, t);
        }
        return windowTitle;
    }

    /**
     * @return AppOptions object
     */
    public AppOptions getAppOptions() {
        // Options are built from the display name, the server portal and the server name, and
        // reused until close disposes them.
        if (deviceAppOptions == null) {
            deviceAppOptions = new DeviceAppOptions(getDisplayName(),
                    PortalControl.getServerPortal(argumentSupplier_),
                    argumentSupplier_.getServerName());
        }

        return deviceAppOptions;
    }

    /**
     * @param go the GlobalOptions for this object
     */
    public void setGlobalOptions(GlobalOptions go) {
        // Stored as given; close resets it to null.
        globalOptions = go;
    }

    /**
     * @return GlobalOptions the GlobalOptions set for this object
     */
    public GlobalOptions getGlobalOptions() {
        return globalOptions;
    }
}
