/*
 * Device Monitor tree node that lazily creates a single DeviceMonitorMgmt and delegates display,
 * toolbar, menus, export and printing to it. The manager is created by getDisplayComponent,
 * getDeviceMtrMgmt or getAppOptions. close releases the manager and the options taken from it, so
 * the next such call builds a new one. activate, deactivate, getTransferable, getDocFlavor and
 * getPrintData dereference the manager unchecked, so one of the creating calls must come first.
 * Before that, the toolbar and menu bar are null. The window title is computed once from the
 * display name, the server name and the application title.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextRegistry;
import vrts.common.launch.RobotContextProvider;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.GlobalOptions;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.dmtr2.DMAppOptions;
import vrts.nbu.admin.dmtr2.DeviceMonitorMgmt;
import vrts.shared.utilities.SharedUtil;

/**
 * NBEDeviceMonitorObject is the tree node for the Device Monitor. Its display
 * component comes from DeviceMonitorMgmt.
 * 
 */

public class NBEDeviceMonitorObject extends NBEObject implements
        WindowIconProvider, WindowTitleProvider, Exportable, ContextConstants,
        RobotContextProvider, GlobalOptionsI, Troubleshooter.NotSupported,
        PrintCapable {
    
    /**
     * Null until first use and again after close; all delegating methods read this field.
     */
    private DeviceMonitorMgmt dmtrMgmt = null;
    private Image windowIcon = null;
    /**
     * Only stored and returned here; unlike dmOptions, close does not clear it.
     */
    private GlobalOptions globalOptions;
    /**
     * Options obtained from the manager; cleared in close because they came from the manager being
     * released.
     */
    private DMAppOptions dmOptions;
 
    public NBEDeviceMonitorObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    public Component getDisplayComponent() {

        // This check is repeated in getDeviceMtrMgmt, so whichever call comes first creates the
        // single shared instance.
        if (dmtrMgmt == null) {
            dmtrMgmt = new DeviceMonitorMgmt(argumentSupplier_, this);
        }

        return dmtrMgmt.getPanel();
    }

    public DeviceMonitorMgmt getDeviceMtrMgmt() {
        if (dmtrMgmt == null) {
            dmtrMgmt = new DeviceMonitorMgmt(argumentSupplier_, this);
        }
        return dmtrMgmt;
    }

    /**
     * Needs dmtrMgmt to exist, meaning getDisplayComponent or another creating call must already
     * have run.
     */
    public void activate(boolean displayComponentChanged) {
        // Set the panel active
        dmtrMgmt.activate();
    }

    public void close() {
        // The manager is closed and then dropped, so a later getDisplayComponent starts with a
        // fresh one instead of reusing a closed one.
        if (null != dmtrMgmt) {
            dmtrMgmt.close();
            dmtrMgmt = null;
        }
        dmOptions = null;       
    }

    public void deactivate(boolean displayComponentChanged) {
        // Same precondition as activate: the manager must exist.
        dmtrMgmt.deactivate();
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(
                        SharedUtil.getURL(GF_DMTRMenuIcon));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_Device_Monitor;
    }

    /**
     * The copy gets only the new supplier; its manager, options and title are built anew when
     * first needed.
     */
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEDeviceMonitorObject nbeDeviceObject = new NBEDeviceMonitorObject(
                argSup);
        return nbeDeviceObject;
    }

    public JToolBar getAppToolBar() {
        JToolBar toolBar = null;
        // Before any creating call this returns null, so no toolbar is shown.
        if (dmtrMgmt != null) {
            toolBar = dmtrMgmt.getToolBar();
        }
        return toolBar;
    }

    public JMenuBar getAppMenuBar() {
        JMenuBar menuBar = null;
        if (dmtrMgmt != null) {
            menuBar = dmtrMgmt.getMenuBar();
        }
        return menuBar;
    }

    public boolean allowServerChange() {
        return true;
    }

    public boolean allowNewWindow() {
        return true;
    }

    public void doAction(int action) {
        // Only action 1 is handled, and only once a manager exists; every other code, or action 1
        // before creation, does nothing.
        if ((action == 1) && (dmtrMgmt != null)) {
            dmtrMgmt.deadNodeSelected();
        }
    }

    //Determine if this object supports export behaviour
    public boolean isExportable() {
        // Always true, although getTransferable still needs the manager to exist.
        return true;
    }

    /**
     * @return Transferable
     */
    public Transferable getTransferable() {
        // Dereferences dmtrMgmt without a check.
        return dmtrMgmt.getTransferable();
    }

    public boolean isAuthorized() {
        // Authorized when the supplier grants app 6 or when the server type is 3; either condition
        // alone suffices.
        return ((argumentSupplier_.isAppAuthorized(6)) || (argumentSupplier_.getServerType() == 3));
    }

    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "DMMainHelp", window);
    }

    public boolean supportsHostType(int hostType) {
        // Every host type except 2 is supported.
        return (2 != hostType);
    }
    
    public Image getWindowIcon() {
        if (windowIcon == null) {
            // A failed load is swallowed, leaving windowIcon null so the next call tries again.
            try {
                ImageIcon icon = new ImageIcon(
                        vrts.shared.LocalizedConstants.URL_GF_IconDMTR);
                windowIcon = icon.getImage();
            } catch (Exception e) {
                // no icon
            }
        }
        return windowIcon;
    }
    
    private String windowTitle = null;
    public String getWindowTitle() {
        // Built on the first call and then reused, so the title keeps the server name read at that
        // time.
        if (windowTitle == null) {
            String t[] = new String[3];
            t[0] = getDisplayName();
            t[1] = argumentSupplier_.getServerName();
            // The supplier must be an NBEMain, or this cast throws ClassCastException.
            t[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
            // The three values fill the format in array order: display name, server name,
            // application title.
            windowTitle = SharedUtil.format(FMT_Application_Title, t);
        }
        return windowTitle;
    }
    
    public void setContext(Context context) {
        // Not implemented;
    }
    
    public void registerAsContextProvider(ContextRegistry contextRegistry) {
        // Registered under key 1; unregisterAsContextProvider removes by that same key.
        contextRegistry.addContextProvider(1,
                this);
    }
    
    public void unregisterAsContextProvider(ContextRegistry contextRegistry) {
        contextRegistry.removeContextProvider(1);
    }
    
    /** 
     * @return AppOptions object
     */
    public AppOptions getAppOptions() {
        if (dmOptions == null) {
            // make sure a DeviceMonitorMgmt object is created
            getDisplayComponent();
            // Cached until close clears it; after that the next call fetches options from the new
            // manager.
            dmOptions = dmtrMgmt.getDMAppOptions();
        } 
        return dmOptions;
    }
    
    /**
     * @param go the GlobalOptions for this object
     */
    public void setGlobalOptions(GlobalOptions go) {
        globalOptions = go;
    }

    /**
     * @return GlobalOptions  the GlobalOptions set for this object
     */  
    public GlobalOptions getGlobalOptions() {
        return globalOptions;
    }
    
    //Print Capable Methods
    
    /**
     * @return boolean - whether printable or not
     */  
    public boolean isPrintCapable() {
        // Always true, but getDocFlavor and getPrintData need the manager to exist.
        return true;
    }

    /**
     * @return DocFlavor
     */
    public DocFlavor getDocFlavor() {
        return dmtrMgmt.getDocFlavor();
    }

    /**
     * @return Object
     */
    public Object getPrintData(PageFormat pFormat) {
        // The page format is passed straight to the manager.
        return dmtrMgmt.getPrintData(pFormat);
    }
  
}
