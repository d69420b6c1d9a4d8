/*
 * Dispatches the device qualification menu commands to drive and robot tool or diagnostic windows,
 * creating each window lazily on first use. Before dispatch, a portal authorization check can stop
 * the action. The four window fields persist across calls, so later commands reuse the same
 * windows. Drive variants pass 0 and robot variants pass 1 as the last constructor argument.
 */
package vrts.nbu.admin.devicemgmt.devqual;

import java.awt.event.ActionEvent;

import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;

public class DevQualAction extends CommonBaseAction implements DeviceMgmtConstants, DevQualConstants
{
    /**
     * Also cast to DeviceModelListener for the authorization check, so it must implement that type
     * or actionPerformed throws ClassCastException.
     */
    DeviceMgmtInf deviceMgmtInf_ = null;
    UIArgumentSupplier uiArgSupplier_ = null;
    
    
    
    DevQualTool driveQualTool_ = null;
    DevDiagnostic driveDiagnostic_ = null;
    
    DevQualTool robotQualTool_ = null;
    DevDiagnostic robotDiagnostic_ = null;
    
    ServerPortal serverPortal_ = null;


    /** Explicit constructor
     */
    public DevQualAction(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal, UIArgumentSupplier uiArgSupplier)
    {
        super(deviceMgmtInf);

        deviceMgmtInf_ = deviceMgmtInf;
        serverPortal_ = serverPortal;
        uiArgSupplier_ = uiArgSupplier;
    }
    
    public void addDataDisplayer(DataDisplayer dataDisplayer) {
    }
    
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        String actionCommand = ae.getActionCommand();
        // Stop here if the user is not authorized for the device qualification tools
        if ( serverPortal_ != null ) {
            try {
                    if (!serverPortal_.getDevicePortal().isDQTSAuthorized((DeviceModelListener) deviceMgmtInf_)) return;
            } catch (PortalException pe) {}
        }
        // Any command other than the four recognised strings does nothing.
        if ( actionCommand.equals( "drive-qual-tool" ) ) {
            // The first request only constructs the tool; later requests re-show it and refresh
            // its contents.
            if ( driveQualTool_ == null ) {
                driveQualTool_ = new DevQualTool(deviceMgmtInf_, uiArgSupplier_.getFrame(), serverPortal_, 0);
            } else {
                driveQualTool_.setVisible(true);
                driveQualTool_.refresh();
            }
        } else if ( actionCommand.equals( "drive-qual-diagnostic" ) ) {
            // Unlike the tool, a diagnostic window is shown on every request, including right
            // after it is created, and is never refreshed.
            if ( driveDiagnostic_ == null ) {
                driveDiagnostic_ = new DevDiagnostic(deviceMgmtInf_, uiArgSupplier_.getFrame(), serverPortal_, 0);
            }

            driveDiagnostic_.setVisible(true);
        } else if ( actionCommand.equals( "robot-qual-tool" ) ) {
            if ( robotQualTool_ == null ) {
                robotQualTool_ = new DevQualTool(deviceMgmtInf_, uiArgSupplier_.getFrame(), serverPortal_, 1);
            } else {
                robotQualTool_.setVisible(true);
                robotQualTool_.refresh();
            }
        } else if ( actionCommand.equals( "robot-qual-diagnostic" ) ) {
            if ( robotDiagnostic_ == null ) {
                robotDiagnostic_ = new DevDiagnostic(deviceMgmtInf_, uiArgSupplier_.getFrame(), serverPortal_, 1);
            }

            robotDiagnostic_.setVisible(true);
        }
    }
}
