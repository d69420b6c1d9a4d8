/*
 * Provides a leaf node for the server groups view of a DeviceMgmt owned by its parent, which must
 * be an NBEDeviceObject. getDisplayComponent fetches that DeviceMgmt, switches it to the server
 * group view and returns its panel. Actions, activation, export and print data are then passed to
 * that DeviceMgmt. The menu bar, toolbar and deactivation are handled by the parent.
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
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;


public class NBEServerGroupsObject extends NBEObject
        implements Exportable, PrintCapable, Troubleshooter.NotSupported {

    /**
     * Static and shared by every instance; built on the first getIcon call.
     */
    private static ImageIcon IMAGE_ICON = null;

    /**
     * Set by getDisplayComponent. doAction, activate, getTransferable, getDocFlavor and
     * getPrintData use it without a null check, so they must run after getDisplayComponent.
     */
    protected DeviceMgmt deviceMgmt_ = null;

    public NBEServerGroupsObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    public void doAction(int action) {
        // Only action 1 is handled; any other action is ignored.
        if (action == 1) {
            deviceMgmt_.resetTopologyWidgets(false);
            deviceMgmt_.resetMenuAndToolbarWidgets(true);
        }
    }
    @Override
    public void activate(boolean displayComponentChanged) {
        // The view is reinitialized only when the displayed component changed.
        if (displayComponentChanged){
            deviceMgmt_.initializeView();
        }
    }
    @Override
    public void deactivate(boolean displayComponentChanged) {
        parent_.deactivate(displayComponentChanged);

    }
    public JMenuBar getAppMenuBar(){
        return parent_.getAppMenuBar();
    }
    public JToolBar getAppToolBar(){
        return parent_.getAppToolBar();
    }
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu menu = null;
        // Returns null until getDisplayComponent has fetched the DeviceMgmt.
        if (deviceMgmt_ != null) {
            menu = deviceMgmt_.getPopupMenu(7);
        }
        return menu;
    }
    public Component getDisplayComponent() {
        // The cast requires the parent to be an NBEDeviceObject. The view name selects the server
        // group display in the shared DeviceMgmt.
        deviceMgmt_ = ((NBEDeviceObject)parent_).getDeviceMgmt();
        deviceMgmt_.setCurrentView("server_group_display");

        return  deviceMgmt_.getPanel();
    }
    public String getDisplayName() {
        return TR_Server_Groups;
    }
    public Icon getIcon() {
        if (IMAGE_ICON == null) {
            try {
                // On failure the stack trace goes to Debug.out and this returns null, leaving
                // IMAGE_ICON null so a later call retries.
                IMAGE_ICON = new ImageIcon(SharedUtil.getURL(GF_Server_Groups));
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                return null;
            }
        }
        return IMAGE_ICON;
    }
    public vrts.common.utilities.framework.UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy has no DeviceMgmt until its own getDisplayComponent runs.
        return new NBEServerGroupsObject(argSup);
    }
    public boolean isExportable() {
        return true;
    }
    public Transferable getTransferable() {
        return deviceMgmt_.getTransferable();
    }
    public boolean isPrintCapable() {
        return true;
    }
    public DocFlavor getDocFlavor() {
        return deviceMgmt_.getDocFlavor();
    }
    public Object getPrintData(PageFormat userPageFormat) {
        return deviceMgmt_.getPrintData(userPageFormat);
    }
    public void showHelpTopic(String prefix, Window parent) {
        Util.showHelpTopic(prefix, "H8IDD_SERVER_GROUP_MAIN", parent);
    }
}
