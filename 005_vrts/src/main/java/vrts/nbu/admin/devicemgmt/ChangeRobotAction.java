/*
 * Handles changes to an existing robot. A "change" or "change-robot" command checks the selected
 * robot and opens a RobotDialog loaded with it, and an "OK" command runs the inherited execute
 * step on the dialog with the fixed code 403. Both steps obtain the dialog through getDialog, and
 * the dialog is hidden only when execute returns 0.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Changes an existing robot.
 */
public final class ChangeRobotAction extends RobotAction implements PortalConstants {

    /**
     * Constructor just calls the superclass.
     */
    public ChangeRobotAction(final DeviceMgmtInf deviceMgmtInf,
                            final DeviceModelListener deviceModelListener, 
                            final ServerPortal serverPortal) {
        super(deviceMgmtInf, deviceModelListener, serverPortal);
        // Supplies the host-name checker held by RobotAction.
        this.hostnameValidator = new HostnameValidator();
    }

    /**
     * This method handles all actions for this class.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("change-robot") || e.getActionCommand().equals("change")) {

            /*
             * This block of code handles the "Change..." action:
             * it shows the change dialog for the selected robot.
             */
            showDialog(e);
        }
        else if (e.getActionCommand().equals("OK")) {
			// rc stays 0 if execute throws, but the dialog is hidden only when execute itself
			// returns 0.
			int rc = 0;
			final RobotDialog robotDialog = getDialog(deviceMgmtInf_);
            final HostInfo hostInfo = robotDialog.getHostInfo();
            final int hosttype = (hostInfo == null) ? 99 : hostInfo.getHostType();

            // Any exception from execute is logged with its stack trace instead of propagating
            // from the handler. The finally block clears the wait cursor whether execute succeeds,
            // fails or throws.
            try {
				deviceMgmtInf_.setWaitCursor(true);
				rc = execute(robotDialog, 403);
				if (rc == 0) {
					robotDialog.setVisible(false);
				}
			}
			catch (Exception bugException) {
				bugException.printStackTrace(Debug.out);
				debugPrint("okButton_clicked(): ERROR - Untrapped exception.");
			}
			finally {
				deviceMgmtInf_.setWaitCursor(false);
			}
        }
    }

    private void showDialog(ActionEvent e) {
        // Only a selected RobotInfo is accepted. Anything else, including no selection, is
        // reported as a missing robot.
        final Object obj = deviceMgmtInf_.getSelectedObject();
        
        if (obj != null && obj instanceof RobotInfo) {
            RobotInfo device = (RobotInfo)obj;

            // check if robot is complete
            if (!device.isConfigured()) {
                // An unconfigured robot is rejected before the wait cursor is set, so this return
                // needs no reset.
                String[] args = {device.getDeviceName(),
                                 device.getDeviceHostname()};
                displayMMErrorMessage (DIALOG_TITLE,
                                       0,
                                       SharedUtil.format (
                                           ERRORMSG_PARTIALLY_CONFIGURED_DEVICE,
                                           args));   
                return;
            }

            deviceMgmtInf_.setWaitCursor(true);
            final RobotDialog robotDialog = getDialog(deviceMgmtInf_);
            // A missing dialog is only logged, and no message is shown to the user.
            if (robotDialog == null) {
                errorPrint("doAction(): ERROR - getDialog() " +
                                  "returned null.");

                deviceMgmtInf_.setWaitCursor(false);
                return;
            }
            // The dialog is first cleared with a null media manager and hidden if it is still open
            // from an earlier change, then reloaded below.
            robotDialog.initialize(null);
            if (robotDialog.isVisible()) {
                robotDialog.setVisible(false);
            }
           
            // The media manager is looked up for the robot's own device host, and the change stops
            // if there is none.
            final MediaManagerInfo mm =
                deviceMgmtInf_
                    .getMediaManagerInfo(device.getDeviceHostname(), false);
            
            if ( mm == null ) {
                deviceMgmtInf_.setWaitCursor (false);
                debugPrint ("doAction(): ERROR - selected robotic device "
                            +"does not know it's media manager.");
                displayMMErrorMessage(
                                      DIALOG_TITLE,
                                      0, 
                                      ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }
            
            // Incomplete host details are completed before the dialog is initialized with the
            // media manager and the robot.
            if (!device.isInfoComplete()){
            deviceMgmtInf_.setCompleteHostInfo(
                                               device.getDeviceHostname(), 
                                               false,
                                               false);
            }
            robotDialog.initialize(mm, device);
            deviceMgmtInf_.setWaitCursor(false);
            robotDialog.setVisible(true);
            
        }
        else {
            debugPrint("doAction(): WARNING - no " +
                              "selected objects/robot; aborting " +
                              "operation.");
            debugPrint("doAction: MUST REFINE resetMenuAndToolBarWidgets()  this menu item / button should never have been enabled");
            displayMMErrorMessage(
                                  DIALOG_TITLE, 
                                  0, 
                                  ERRORMSG_MISSING_ROBOT);
        }
       
    }
}
