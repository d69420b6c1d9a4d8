package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskGroupAction;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * Change Action. This listens for the change action for devices (drives, robots, server groups
 * and disk groups are supported)
 */
final class ChangeAction extends DeviceMgmtAction {
    /** Change robot action **/
    private ChangeRobotAction changeRobotAction_;

    /** Change drive action **/
    private ChangeDriveAction changeDriveAction_;

    /** Change Optical drive action **/
    private ChangeOpticalDriveAction changeOpticalDriveAction_;

    /** Server Group action **/
    private ServerGroupAction serverGroupAction_;

    /** Change Disk Group action **/
    private DiskGroupAction m_changeDiskGroupAction;


    /**
     * Constructor
     */
    public ChangeAction(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal, ChangeRobotAction changeRobotAction, ChangeDriveAction changeDriveAction, ChangeOpticalDriveAction changeOpticalDriveAction, ServerGroupAction serverGroupAction, DiskGroupAction changeDiskGroupAction) {
        super(deviceMgmtInf, serverPortal);
        changeRobotAction_ = changeRobotAction;
        changeDriveAction_ = changeDriveAction;
        changeOpticalDriveAction_ = changeOpticalDriveAction;
        serverGroupAction_ = serverGroupAction;
        m_changeDiskGroupAction = changeDiskGroupAction;
    }


    /**
     * Handles an ActionEvent by passing it on to the change action
     * matching the selected object.
     *
     * @param event an ActionEvent to process
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Both entry points share one dispatch path, so callers may use either.
        doAction(event);
    }


    /**
     * Dispatches the event to the change action for the type of the selected object.
     */
    @Override
    public void doAction(ActionEvent event) {
        // -1 means no type has focus; the focused type is read only when nothing is selected.
        int focusedType = -1;
        Object obj = deviceMgmtInf_.getSelectedObject();
        // With no selection and no focused type, the action aborts before the cursor is touched.
        if (obj == null) {
            focusedType = deviceMgmtInf_.getFocusedType();
            if (focusedType == -1) {
                debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
                return;
            }
        }

        // for drive, open driveDialog by pass the selected object
        // for robot open robot dialog by pass the selected object
        if (obj instanceof DriveInfo) {
            // if drive, check for optical
            if (((DriveInfo) obj).isOptical()) {
                // Optical drives are DriveInfo too, so this check must come before the plain drive
                // action.
                changeOpticalDriveAction_.actionPerformed(event);
            } else {
                changeDriveAction_.actionPerformed(event);
            }
        } else if (obj instanceof RobotInfo) {
            changeRobotAction_.actionPerformed(event);
        } else if (obj instanceof ServerGroupInfo) {
            serverGroupAction_.actionPerformed(event);
        } else if (obj instanceof NBDiskGroupInfo) {
            // Each type-specific action reads the selection again itself; only the event is passed
            // on.
            m_changeDiskGroupAction.actionPerformed(event);
        } else {
            // we should not be able to reach here
            errorPrint("doAction(): ERROR!!! change should not be enabled => no drive, robot, or standalone devices selected.");
        }

        // set the cursor back to the default cursor
        deviceMgmtInf_.setWaitCursor(false);
    }
}
