package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskGroupAction;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * DeleteAction handles the delete device(s) from device management GUI.
 * It decides which delete to perform based on the object selected: 
 * drives, robots, server groups, disk groups or SAN clients are each
 * passed to their own delete action.
 */
final class DeleteAction extends DeviceMgmtAction {

	// Member variables
	private DeleteRobotAction deleteRobotAction_;
	private DeleteDriveAction deleteDriveAction_;
	private DeleteDrivePathAction deleteDrivePathAction_;
	private ServerGroupAction serverGroupAction_;
	private DiskGroupAction m_deleteDiskGroupAction;
	private SANClientAction m_DeleteSANClientAction;

	/** 
	 * Constructor.
	 */
	public DeleteAction(DeviceMgmtInf deviceMgmtInf,
	                    ServerPortal serverPortal,
	                    DeleteRobotAction deleteRobotAction,
	                    DeleteDriveAction deleteDriveAction,
	                    DeleteDrivePathAction deleteDrivePathAction,
	                    ServerGroupAction serverGroupAction,
	                    DiskGroupAction deleteDiskGroupAction,
	                    SANClientAction deleteSANClientAction) {
		super(deviceMgmtInf, serverPortal); 
		deleteRobotAction_ = deleteRobotAction;
		deleteDriveAction_ = deleteDriveAction;
		deleteDrivePathAction_ = deleteDrivePathAction;
		serverGroupAction_ = serverGroupAction;
		m_deleteDiskGroupAction = deleteDiskGroupAction;
		m_DeleteSANClientAction = deleteSANClientAction;
	}

	public void actionPerformed(ActionEvent event) {
		doAction(event);
	}

	/**
	 * doAction() performs the delete that fits
	 * the object(s) selected.
	 */    
	public void doAction(ActionEvent event) {
		int focusedType = -1;
		Object obj = deviceMgmtInf_.getSelectedObject();
		// A null selection with a focused type still goes on, matches none of the instanceof tests
		// below, and ends in the final else.
		if(null == obj) {
			// No single selected object; abort unless something has the focus.
			focusedType = deviceMgmtInf_.getFocusedType();
			if(focusedType == -1) {
				debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
				return;
			}
		}

		if(obj instanceof DriveInfo) {
			// The focused type is read again here. Type 0 routes to the whole-drive delete; any
			// other value routes to the drive-path delete.
			if(deviceMgmtInf_.getFocusedType() == 0) {
				deleteDriveAction_.actionPerformed(event);
			} else {
				deleteDrivePathAction_.actionPerformed(event);
			}
		} else if (obj instanceof RobotInfo) {
			deleteRobotAction_.actionPerformed(event);
		} else if (obj instanceof ServerGroupInfo) {
			serverGroupAction_.actionPerformed(event);
		} else if (obj instanceof NBDiskGroupInfo){
			m_deleteDiskGroupAction.actionPerformed(event);
		} else if (obj instanceof FTClientInfo){
			m_DeleteSANClientAction.actionPerformed(event);
		} else {
			errorPrint("doAction(): ERROR!!! delete should not be enabled => no drive, robot, or standalone devices selected.");
		}
		// The wait cursor is reset after every branch, including the error branch.
		deviceMgmtInf_.setWaitCursor(false);
	}

}  // class DeleteAction
