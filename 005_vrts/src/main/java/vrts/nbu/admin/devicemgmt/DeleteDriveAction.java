/*
 * A "delete" or "delete-drive" command lists the selected drive names in a reused confirmation
 * TableDialog and collects every DriveInfo from getAllDriveInfo(true) for those drives. This
 * action is handed to the dialog; an "OK" command then deletes the collected drives, refreshes the
 * global device info, and starts an LTIDDaemonRestartHandler for the distinct active hosts of
 * those drives. The fields carry the selection from the first command to OK, so OK acts on
 * whatever was listed last. Other commands are ignored.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;

/**
 * DeleteDriveAction invokes a drive delete task for given drive(s).
 * It pops up a dialog listing all the drives to be deleted,
 * then deletes them and restarts the daemons on the affected hosts.
 * @see LTIDDaemonRestartHandler
 */
public final class DeleteDriveAction extends DeviceMgmtAction {

	private DeviceDelegate    devicePortal_      = null;
	private DeviceModelListener deviceModelListener_ = null;

	/**
	 * Created on the first delete request and reused; its rows are cleared each time.
	 */
	TableDialog comfirmDialog = null;
	Object[] deleteObjects = null;
    /**
     * Rebuilt on each delete request and read later by the OK branch and getHostSet.
     */
    Vector driveInfoVector = null;
	String[] hosts = null;
	String[] driveIndex = null;
	private ServerPortal m_serverPortal;

	/** 
	 * Constructor.
	 */
	public DeleteDriveAction(DeviceMgmtInf deviceMgmtInf, DeviceModelListener deviceModelListener, ServerPortal serverPortal) { 
		super(deviceMgmtInf, serverPortal);
		deviceModelListener_ = deviceModelListener;
		devicePortal_ = serverPortal.getDevicePortal();
		m_serverPortal = serverPortal;
	}
	
	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();
		if(cmd.equals("delete") || cmd.equals("delete-drive")) {
			if(comfirmDialog == null) {
				String[] headers = new String[]{CH_Drive_Name};
				comfirmDialog = new TableDialog(deviceMgmtInf_.getFrame(),
										        DG_DELETE_DRIVE, 
										        TableDialog.DEFAULT_IMAGE,
										        ST_Deleting_following_drives,
										        headers,
                                                false, this, true, ST_Are_you_sure_to_delete_following_drives, false);
			}
			// Clearing is needed because the dialog is reused; otherwise earlier names would stay
			// listed.
			comfirmDialog.removeRows();
            deleteObjects = deviceMgmtInf_.getSelectedObjects();
			// Every selected object is cast to DriveInfo.
			int count = deleteObjects.length;
            driveInfoVector = new Vector();
            String[] row = null;
			for(int i = 0; i < count; i++) {
                // The vector can hold more entries than the one row shown per selected drive.
                driveInfoVector.addAll(((DriveInfo) deleteObjects[i]).getAllDriveInfo(true));
				row = new String[1];
				row[0] = ((DriveInfo)deleteObjects[i]).getDriveName();
				comfirmDialog.addRow(row);
			}
			comfirmDialog.setVisible(true);
		} else if(cmd.equals("OK")) {
			if(comfirmDialog != null) {
				comfirmDialog.setVisible(false);
                // A missing or empty vector skips the delete, the refresh and the restart.
                if(driveInfoVector != null && driveInfoVector.size() > 0) {
                    deleteDrives(((DriveInfo[]) driveInfoVector.toArray(new DriveInfo[0])));
                    devicePortal_.refreshGlobalInfo(deviceModelListener_);
                    // Hosts are restarted only after the delete and the refresh.
                    restartHostDaemons(getHostSet());
                }
			}
		}
	}

    private void restartHostDaemons(Collection hostList) {
        String[] deviceHosts = (String[]) hostList.toArray(new String[0]);
        // The handler is created and not kept; no further call is made on it here.
        new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(), m_serverPortal, deviceHosts);
    }

    /**
     * Returns the set of active device hosts of the drives being deleted.
     */
    private Collection getHostSet() {
        // The set drops duplicates, so three drives on two hosts give two restarts.
        Set uniqueHosts = new HashSet();
        Iterator driveInfos =  driveInfoVector.iterator();
        while(driveInfos.hasNext()) {
            DriveInfo driveInfo = (DriveInfo) driveInfos.next();
            // Drives whose device host is not an active node add no host.
            if(driveInfo.getDeviceHostInfo().isActiveNode()) {
                uniqueHosts.add(driveInfo.getDeviceHostname());
            }
        }
            return uniqueHosts;
    }

	private void deleteDrives(DriveInfo[] driveInfoToDelete) {
		// The wait cursor covers only the delete call and is cleared when it returns.
		deviceMgmtInf_.setWaitCursor(true);
		devicePortal_.deleteDrives(deviceModelListener_, driveInfoToDelete);
		deviceMgmtInf_.setWaitCursor(false);
	}

}  // class DeleteDriveAction
