/*
 * Deletes the robots selected in the device management view after the user confirms in a
 * ConfirmRobotDeleteDialog. A "delete" or "delete-robot" command opens the dialog with this object
 * as its listener; its Yes label starts the deletion and its No label closes it. Deletion groups
 * the robots by device host, treating names that HostnameValidator.isSameHost matches as one host.
 * It then makes one deleteRobot call per host with a colon-separated list of robot numbers and
 * receives the portal's exceptions for those calls itself. Finally it refreshes the device model
 * and passes the hosts to LTIDDaemonRestartHandler.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.Vector;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.HostnameValidator;

public final class DeleteRobotAction extends RobotAction implements
 DeviceModelListener {
    /**
     * Non-null only while a confirmation is open; closing disposes it, and the next request builds
     * a new one.
     */
    private ConfirmRobotDeleteDialog m_confirmDeleteDialog;

    public DeleteRobotAction(DeviceMgmtInf deviceMgmtInf,
     DeviceModelListener deviceModelListener, ServerPortal serverPortal) {
        super(deviceMgmtInf, deviceModelListener, serverPortal);
        hostnameValidator=new HostnameValidator();
    }

    /**
     * The dialog's buttons are told apart by their localized labels, so Yes and No must match
     * LocalizedConstants exactly.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("delete")||(e.getActionCommand().equals("delete-robot"))) {
            showConfirmDialog();
        } else if (e.getActionCommand().equals(LocalizedConstants.BT_Yes)) {
                handleDeleteOperation();
        } else if (e.getActionCommand().equals(LocalizedConstants.BT_No)) {
            closeConfirmDialog();
        }
    }

    /**
     * Also clears the wait cursor that showConfirmDialog turned on, so closing the dialog after
     * either Yes or No restores the cursor.
     */
    private void closeConfirmDialog() {
        if (m_confirmDeleteDialog != null) {
            deviceMgmtInf_.setWaitCursor(false);
            m_confirmDeleteDialog.setBusy(false);
            m_confirmDeleteDialog.setVisible(false);
            m_confirmDeleteDialog.dispose();
            m_confirmDeleteDialog = null;
        }
    }
	
	private void showConfirmDialog() {
        Object objects[] = deviceMgmtInf_.getSelectedObjects();

        if (!(objects[0] instanceof RobotInfo)) {
            debugPrint(
             "deleteRobot(ArgumentSupplier, RobotInfo): ERROR - robot not selected");
            return;
        }
        // The cast needs the selection array itself to be a RobotInfo[] at runtime; checking the
        // first element does not ensure that.
        RobotInfo[] robots = (RobotInfo[]) objects;
        m_confirmDeleteDialog = new ConfirmRobotDeleteDialog(this.deviceMgmtInf_.getFrame(), this, robots);
        deviceMgmtInf_.setWaitCursor(true);
        m_confirmDeleteDialog.show();
    }
    
    /**
     * Reads the selection again at confirmation time instead of using the robots passed to the
     * dialog.
     */
    private void handleDeleteOperation(){
        m_confirmDeleteDialog.setBusy(true);
        Object objects[] = deviceMgmtInf_.getSelectedObjects();

        int nRobots = objects.length;
        int nDevhosts = 0;

        if (nRobots < 1)
            return;
        if (!(objects[0] instanceof RobotInfo)) {
            debugPrint(
             "deleteRobot(ArgumentSupplier, RobotInfo): ERROR - robot not selected");
            return;
        }
        LinkedList hostList = new LinkedList();
        RobotInfo[] robots = (RobotInfo[]) objects;

        Vector devhostVector = new Vector(10);
        String devhost;
        String vecDevhost;
        boolean found = false;

        // Builds the list of distinct device hosts; a robot whose host matches one already listed
        // adds nothing.
        for (int i = 0; i < nRobots; i++) {
            found = false;
            devhost = robots[i].getDeviceHostname();
            nDevhosts = devhostVector.size();
            for (int j = 0; j < nDevhosts; j++) {

                vecDevhost = (String) devhostVector.get(j);
                if (HostnameValidator.isSameHost(vecDevhost, devhost)) {

                    found = true;
                    break;
                }
            }
            if (!found)
                devhostVector.add(devhost);
        }

        nDevhosts = devhostVector.size();
        String[] devhosts = new String[nDevhosts];

        devhostVector.copyInto(devhosts);

        StringBuffer[] rNumBuffer = new StringBuffer[nDevhosts];
        for (int i = 0; i < nDevhosts; i++)
            rNumBuffer[i] = new StringBuffer(20);

        String[] args = new String[3];

        // Appends each robot's number to its host's buffer, joined with ":". For example, robots 1
        // and 3 on host A and robot 2 on host B give "1:3" for A and "2" for B.
        for (int i = 0; i < nRobots; i++) {
            devhost = robots[i].getDeviceHostname();
            for (int j = 0; j < nDevhosts; j++)
                if (HostnameValidator.isSameHost(devhosts[j], devhost))
                    if (rNumBuffer[j].length() == 0)
                        rNumBuffer[j].append(robots[i].getRobotNumberString());
                    else
                        rNumBuffer[j].append(
                         ":" + robots[i].getRobotNumberString());
        }
        deviceMgmtInf_.setWaitCursor(true);
        // Makes one deleteRobot call per host, with this object as listener so that failures
        // arrive at portalException.
        for (int i = 0; i < nDevhosts; i++) {
            robotPortal_.deleteRobot(this,
             rNumBuffer[i].toString(), devhosts[i]);
            if (!hostList.contains(devhosts[i]))
                 hostList.add(devhosts[i]);
        }

        deviceMgmtInf_.setWaitCursor(false);
        closeConfirmDialog();	
        String[] devHosts = (String[]) (hostList.toArray(new String[0]));
        devicePortal_.refreshGlobalInfo(deviceModelListener_);
        new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(), serverPortal_,
         devHosts);
    }

    public void askDaemonRestart(DeviceModelEvent e) {
    }

    public void globalInfoUpdate(DeviceModelEvent e) {
    }

    public void portalException(PortalExceptionEvent e) {
        // Exceptions with status code 31 are dropped; all others go on to the listener supplied at
        // construction.
        if (e.getPortalException().getStatusCode() != 31) {
            deviceModelListener_.portalException(e);
        }
    } 
}
