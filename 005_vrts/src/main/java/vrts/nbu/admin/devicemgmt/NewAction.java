/*
 * Routes a "new" command to one of five creation actions that the constructor supplies. The
 * selected object's class chooses the action. When nothing is selected, an integer focused-type
 * code chooses it instead. The wait cursor is then cleared.
 */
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

final class NewAction extends DeviceMgmtAction {

	/**
	 * None of these actions are created here; each one is the instance the constructor received.
	 */
	private NewRobotAction newRobotAction_;
	private NewDriveAction newDriveAction_;
  	private ServerGroupAction serverGroupAction_;
	private DiskGroupAction m_newDiskGroupAction;
	private SANClientAction m_NewSANClientAction;

	public NewAction(DeviceMgmtInf argumentSupplier,
			ServerPortal portal,
			NewRobotAction robotAction,
			NewDriveAction driveAction, ServerGroupAction serverGroupAction
			,DiskGroupAction newDiskGroupAction
			,SANClientAction newSANClientAction) {
		
		super(argumentSupplier, portal);
		newRobotAction_ = robotAction;
		newDriveAction_ = driveAction;
                serverGroupAction_ = serverGroupAction;
		m_newDiskGroupAction = newDiskGroupAction;
		m_NewSANClientAction = newSANClientAction;
	}
	
	/**
	   * Invoked when the user takes some action for which this class is a listener.
	   * @param ae Describes the event that occurred.
	*/
	public void actionPerformed(ActionEvent ae) {
	  // Event handling and direct calls share the same dispatch in doAction.
	  doAction(ae);
	}
	
	public void doAction(ActionEvent ae) {
		// -1 stays as the value only if there is no selection and nothing is focused.
		int focusedType = -1;
		Object obj = deviceMgmtInf_.getSelectedObject();
		
		// The focused type is consulted only when nothing is selected.
		if (obj == null) {
			focusedType = deviceMgmtInf_.getFocusedType();
			
			if (focusedType == -1) {
				debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
				// This early return also skips the setWaitCursor(false) call at the end.
				return;
			}
			
			// Codes 0, 2, 7, 8 and 9 map to drive, robot, server group, SAN client and disk group;
			// 3 does nothing, and any other code matches no branch.
			if (focusedType == 0) {
				newDriveAction_.actionPerformed(ae);
			} else if (focusedType == 2) {
				newRobotAction_.actionPerformed(ae);
			} else if (focusedType == 3) {
				// the menu item will be disabled therefore no need to process the command
			} else if (focusedType == 7) {
                serverGroupAction_.actionPerformed(ae);
			} else if (focusedType == 8) {
				m_NewSANClientAction.actionPerformed(ae);
			} else if (focusedType == 9) {
				m_newDiskGroupAction.actionPerformed(ae);
			}
		}
		
		// The selection's class picks the action: DriveInfo, RobotInfo, ServerGroupInfo,
		// FTClientInfo or NBDiskGroupInfo.
		if (obj instanceof DriveInfo) {
			newDriveAction_.actionPerformed(ae);
		} else if (obj instanceof RobotInfo) {
			newRobotAction_.actionPerformed(ae);
		} else if (obj instanceof ServerGroupInfo) {
			serverGroupAction_.actionPerformed(ae);
		}  else if (obj instanceof FTClientInfo) {
			m_NewSANClientAction.actionPerformed(ae);
		} else if (obj instanceof NBDiskGroupInfo) {
			m_newDiskGroupAction.actionPerformed(ae);
		} else {
			// should not happen
			errorPrint("doAction(): " +
				"ERROR!!! new should not be enabled => " +
				"no drive, robot, or standalone devices selected.");
		}
		
		// The wait cursor is cleared on every path except the early return for no focus.
		deviceMgmtInf_.setWaitCursor(false);
	}
}
