package vrts.nbu.admin.dmtr2;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.BaseInfoLoader;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Base class for Device Monitor actions that apply to one or more selected drives.<BR>
 * 
 */
public abstract class BaseDevMonDriveAction extends CommonBaseAction
        implements DeviceMonitorConstants, LocalizedConstants {
    /**
     * Debug level checked by actionPerformed and getBaseInfoPacket before they log details.
     */
    protected static final int DEFAULT_DEBUG_LEVEL = 8;    

    /**
     * Object that manages this panel.<BR>
     */
    protected DeviceMonitorMgmtInf devMonMgmt_ = null;
    
    /**
     * The UIArgSupplier for this Device Monitor MVC.<BR>
     */
    protected UIArgumentSupplier uiArgSupplier_ = null;

    // loader used to retrieve GlobalInfo
    private BaseInfoLoader baseInfoLoader_ = null;
    // set true after GlobalInfo is retrieved
    private boolean globalInfoRetrieved_ = false;
    
    // lazy-initialized HostDelegate
    private HostDelegate hostDelegate = null; 

    private ServerPortal serverPortal_ = null;
    
    /**
     * Creates a new instance of <code>BaseDevMonDriveAction</code>.<BR>
     */
    public BaseDevMonDriveAction(UIArgumentSupplier uiArgSupplier,
            DeviceMonitorMgmtInf devMonMgmt) {
        super(devMonMgmt);
        debugHeader_ = "ADMIN.COMMON.BaseDevMonDriveAction-> ";

        this.uiArgSupplier_ = uiArgSupplier; 
        this.devMonMgmt_ = devMonMgmt;

        // Looked up once per action; getHostDelegate only uses it when the AgentProvider has no
        // HostDelegate.
        serverPortal_ = PortalControl.getServerPortal(uiArgSupplier);
    }       
    
    /**
     * Called when an action is performed on one or more existing Device Monitor
     * panel items (items in the table).<BR>
     * 
     * @param e The ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Evaluated once per event and passed to every doDriveAction call, so one event logs at a
        // single level for all drives.
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        String actionCommand = e.getActionCommand();
                
        DriveStatusInfo[] selectedDriveStatusInfo = null;
        
        // These four commands act on drive paths, so they read the selected path rows; every other
        // command reads the selected drive rows.
        if ((actionCommand.equals("avr-up-path")) ||
            (actionCommand.equals("reset-path")) ||
            (actionCommand.equals("down-path")) ||
            (actionCommand.equals("opr-up-path"))
           ) {
            selectedDriveStatusInfo = devMonMgmt_.getSelectedDrivePathStatusInfo();
        } else {
            selectedDriveStatusInfo = devMonMgmt_.getSelectedDriveStatusInfo();
        }
        
        // A null or empty selection only logs an error; no drive action runs and nothing is shown
        // to the user.
        if ((selectedDriveStatusInfo != null) && (selectedDriveStatusInfo.length != 0)) {
            debugPrint("actionPerformed(): actionCommand = "+actionCommand+
                       ", selected drives = "+Arrays.toString(selectedDriveStatusInfo));
            
            for (int i=0; i<selectedDriveStatusInfo.length; i++) {
                DriveStatusInfo driveStatInfo = selectedDriveStatusInfo[i];
                // Null entries are skipped. Each drive is handled by its own doDriveAction call,
                // so one drive's failure does not stop the rest.
                if (driveStatInfo != null) {
                    doDriveAction(actionCommand, driveStatInfo, doDebug);
                }
            }
        } else {
            errorPrint("actionPerformed(): ERROR - no selected drives");
        }
    }
    
    /**
     * Handles the specified action as it applies to the selected drive.<BR>
     */
    protected abstract void doDriveAction(String actionCommand, DriveStatusInfo driveStatInfo,
                                          boolean doDebug);
    
    /**
     * Displays the specified error message string in an AttentionDialog.<BR>
     */
    protected void displayErrorMessage(String errMsg) {
        displayErrorMessage(devMonMgmt_.getFrame(), errMsg);
    }

    /**
     * Displays the specified error message string in an AttentionDialog.<BR>
     */
    protected void displayErrorMessage(Component parent, String errMsg) {
        AttentionDialog.showMessageDialog(parent, errMsg,
                                          devMonMgmt_.getDialogTitle(),
                                          0);
    }    
    
    /**
     * Displays the specified ResultSet error message in an AttentionDialog.<BR>
     */
    protected void displayMMErrorMessage(ServerPacket serverPkt) {
        String localizedMMErrorMessage = null;
        // A null packet passes a null message on to the display method.
        if (serverPkt != null) {
            localizedMMErrorMessage = serverPkt.getLocalizedMMErrorMessage();
        }
        displayMMErrorMessage(devMonMgmt_.getDialogTitle(), localizedMMErrorMessage);
    }
    
    protected void displayMMErrorMessage(Component parent, ServerPacket serverPkt) {
        String localizedMMErrorMessage = null;
        if (serverPkt != null) {
            localizedMMErrorMessage = serverPkt.getLocalizedMMErrorMessage();
        }
        CommonBaseDialog.displayMMErrorMessage(parent, devMonMgmt_.getDialogTitle(), localizedMMErrorMessage);
    } 

    /**
     * Displays the specified error messages in an AttentionDialog.<BR>
     */
    protected void displayMMErrorMessages(String firstColumnLabelStr, int border,
                                          String[] hostnames, ServerPacket[] serverPkts) {
        CommonBaseDialog.displayMMErrorMessages(devMonMgmt_.getFrame(), devMonMgmt_.getDialogTitle(),
                                         firstColumnLabelStr, border, hostnames, serverPkts);
    }
    
    /**
     * Returns the BaseInfo object of the specified type from the Master Server.<BR>
     */
    protected ServerPacket getBaseInfoPacket(Window loadingDlgParent, String infoType,
                                             String hostname, boolean refresh,
                                             boolean showError) {
        boolean interrupted = false, error = false;
        ServerPacket serverPkt = null;
        BaseInfo baseInfoObject = null;
        
        boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        
        Window parentWindow = loadingDlgParent;
        if (parentWindow == null) {
            // With no parent given, the managing frame hosts the loading dialog and the wait
            // cursor.
            parentWindow = commonBaseMgmtInf_.getFrame();
        }
        
        // The loader is used for a refresh, for the first global request, and for any other info
        // type. Only a repeated, non-refresh global request goes straight to the HostDelegate with
        // getGlobalInfo(false).
        if ((refresh) || (!globalInfoRetrieved_) || (!infoType.equals("global_device_info"))) {
            // get BaseInfo object via loader
            BaseInfoLoader baseInfoLoader = getBaseInfoLoader();
            baseInfoObject = baseInfoLoader.getBaseInfoObject(
                    parentWindow, infoType, hostname, refresh, showError, true);
            
            error = baseInfoLoader.getErrorOccurred();
            interrupted = baseInfoLoader.isLoadInterrupted();

            if (infoType.equals("global_device_info")) {
                // Only a loaded GlobalInfo sets the flag. A null result clears it, so the next
                // global request goes back through the loader.
                globalInfoRetrieved_ = (baseInfoObject != null);
            }
            serverPkt = baseInfoLoader.getServerPacket();
        } else {
            // The current cursor is kept so it can be put back once the HostDelegate call returns
            // or fails.
            Cursor cursor = parentWindow.getCursor();
            parentWindow.setCursor(WAIT_CURSOR);
            try {
                // get GlobalInfo via HostDelegate call
                serverPkt = getHostDelegate().getGlobalInfo(false);
            } catch (PortalException pe) {
                // After a PortalException, serverPkt stays null, so isError reports the failure
                // even when no dialog is shown.
                if (showError) {
                    displayErrorMessage(pe.getLocalizedMessage());
                }
                error = true;
            }
            parentWindow.setCursor(cursor);
        }        

        if (doDebug) {
            debugPrint("getBaseInfoPacket(): interrupted = "+interrupted+
                       ", error = "+error+", packet = "+serverPkt);
        }
        // An interrupted load returns null, which isError treats the same as a failed load.
        return (interrupted ? null : serverPkt);
    }  
    
    /**
     * Returns the one and only BaseInfoLoader; if it does not exist, then it is created.<BR>
     */
    protected BaseInfoLoader getBaseInfoLoader() {
        // Created on first use and reused afterward. The error, interrupt and packet values read
        // from it therefore describe only the most recent load.
        if (baseInfoLoader_ == null) {
            baseInfoLoader_ = new BaseInfoLoader(
                    uiArgSupplier_,
                    devMonMgmt_.getFrame(), // load dialog parent window
                    (ServerDataLoaderListener) null, // ServerDataLoaderListener
                    (AgentProvider) devMonMgmt_, // AgentProvider
                    devMonMgmt_.getDialogTitle() // load dialog title
                );
        }

        return baseInfoLoader_;
    }    
    
    /**
     * Returns a DriveInfo object for the specified DriveStatusInfo.<BR>
     */
    protected DriveInfo getDriveInfo(Window loadingDlgParent, DriveStatusInfo driveStatInfo,
                                     boolean refresh, boolean doGetGlobalHostInfo) {
        DriveInfo driveInfo = null;        
        if (driveStatInfo != null) {
            // Errors are always shown from here; showError is fixed to true.
            ServerPacket serverPkt = getDriveInfoPacket(loadingDlgParent,
                                      driveStatInfo.getDriveName(),
                                      driveStatInfo.getControlHostname(),
                                      refresh, doGetGlobalHostInfo, true);
            
            if (!isError(serverPkt)) {            
                // Safe to index [0] because a non-error packet from getDriveInfoPacket holds
                // exactly one DriveInfo.
                driveInfo = (DriveInfo) serverPkt.getObjects()[0];
            }
        }
        return driveInfo;
    }    

    
    protected ServerPacket getDriveInfoPacket(
            Window loadingDlgParent, String driveName, String hostName,
            boolean refresh, boolean doGetGlobalHostInfo,
            boolean showError) {
        
        // get the (possibly refreshed) drive info
        GlobalInfo globalInfo = null;
        DriveInfo driveInfo = null;
        // Without a parent window or a drive name, nothing is loaded and null is returned without
        // a dialog. isError treats null as an error.
        if ((loadingDlgParent != null) && (!SharedUtil.isBlank(driveName))) {
            ServerPacket serverPkt = 
                getGlobalInfoPacket(loadingDlgParent, refresh, showError);
            
            // An error packet from the global-info load is passed through unchanged, so callers
            // see the original status and message.
            if (isError(serverPkt)) {
                return serverPkt;
            }
                
            globalInfo = (GlobalInfo) serverPkt.getObjects()[0];
                    
            // A null GlobalInfo is only logged; the method then returns null.
            if (globalInfo == null) {
                errorPrint("getDriveInfoPacket(): ERROR - globalInfo is null");
            } else {                    
                driveInfo = globalInfo.getDriveInfo(driveName, hostName);

                // drive may be shown in the table but not be found in the database
                if (driveInfo == null) {
                    // A drive shown in the table but missing from cached data gets exactly one
                    // retry with refresh=true. That call lands in the else branch, so the
                    // recursion stops there.
                    if (!refresh) {
                        // try again, this time refreshing the global info
                        debugPrint("getDriveInfoPacket(): globalInfo.getDriveInfo() returned null; " +
                                   "host = "+hostName+", drive name = "+driveName+
                                   "; attempting to refresh");
                        return getDriveInfoPacket(loadingDlgParent,
                                driveName, hostName, true, doGetGlobalHostInfo, showError);
                    } else {                    
                        errorPrint("getDriveInfoPacket(): ERROR - globalInfo.getDriveInfo() returned null; refresh = true, "+
                                   "host = "+hostName+", drive name = "+driveName);
                        // The drive name fills the placeholder in the localized not-found message.
                        String errMsg = SharedUtil.format(ERRORMSG_DRIVE_NOT_FOUND_IN_DB, driveName);
                        
                        if (showError) {                           
                            displayErrorMessage(errMsg);
                        }
                        // Status -1 makes isError true. The message travels in the string array
                        // and there are no objects.
                        return new ServerPacket(-1, (Exception) null, new String[] { errMsg }, (Object[]) null);
                    }
                }
            }
        } else {
            errorPrint("getDriveInfoPacket(): ERROR - null Window or String arg");
        }            
        
        if (driveInfo != null) {
            // Status 0 and no exception make isError false. The single-element array is what
            // getDriveInfo reads at [0].
            return new ServerPacket(0, (Exception) null, (String[]) null, new DriveInfo[] { driveInfo });
        }
        return null;
    }

    protected ServerPacket getGlobalInfoPacket(Window loadingDlgParent,
            boolean refresh, boolean showError) {
        // Global device info is not tied to one host, so the hostname is null.
        return getBaseInfoPacket(loadingDlgParent,
               "global_device_info",
               null, refresh, showError);
    }
    
    /**
     * Returns the one-and-only HostDelegate portal.<BR>
     */
    protected HostDelegate getHostDelegate() {
        // Resolved once, then cached. The AgentProvider is asked first and the ServerPortal is the
        // fallback; if both give null, lookup runs again on the next call.
        if (hostDelegate == null) {
            // try to get an AgentProvider from the DM Mgmt Interface
            AgentProvider agentProvider = devMonMgmt_.getAgentProvider();
            if (agentProvider != null) {
                hostDelegate = (HostDelegate)
                        agentProvider.getAgent(1);
            }

            if (hostDelegate == null) { // fallback position
                hostDelegate = serverPortal_.getHostDelegate();
            }
        }

        return hostDelegate;
    }
            
    /**
     * Returns <code>true</code> if the ServerPacket has an error.<BR>
     * Equivalent to <code>isError(<code>serverPkt</code>,0);</code><BR>
     * <BR>
     * @param serverPkt
     */
    protected boolean isError(ServerPacket serverPkt) {
        return isError(serverPkt, 0);
    }

    /**
     * Returns <code>true</code> if the ServerPacket has an error.<BR>
     * Equivalent to <code>isError(<code>serverPkt</code>,0);</code><BR>
     * <BR>
     * @param serverPkt
     * @see isError(ServerPacket,int)
     */
    protected boolean isNBUError(ServerPacket serverPkt) {
        // Same test as isError(serverPkt): expects status 0 with no exception.
        return isError(serverPkt, 0);
    }
    
    /**
     * Returns <code>true</code> if the ServerPacket has an error.<BR>
     * An error occurs if the packet is null, carries an exception, or its
     * status code differs from the specified value.<BR>
     * <BR>
     * @param serverPkt
     * @param statusCode The expected value of the <code>statusCode</code> data member.
     */
    protected boolean isError(ServerPacket serverPkt, int statusCode) {
        // Null is checked first so the later calls never see a null packet. Example: status 0 with
        // no exception is not an error; status -1 is.
        return ((serverPkt == null) ||
                (serverPkt.getException() != null)) ||
                (serverPkt.getStatusCode() != statusCode);
    }
}
