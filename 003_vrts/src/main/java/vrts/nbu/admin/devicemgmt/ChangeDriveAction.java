package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DrivePathInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class performs the Change Drive action.
 * This contains the content & action listener
 * for the DriveDialog used for changing drives.
 */
final public class ChangeDriveAction
    extends DeviceMgmtAction
    implements PortalConstants {

    private DriveDialog driveDialog_ = null;
    private DeviceModelListener deviceModelListener_ = null;
    private DeviceDelegate devicePortal_ = null;
    private ServerPortal serverPortal_ = null;
    /**
     * Set each time the dialog opens and read by hasFieldChanged and buildCommand on OK.
     */
    private DriveInfo origDriveInfo = null;
    /**
     * Written by performDriveOperation and read later by handleLTIDRestartOnDeviceHosts.
     */
    private boolean m_drivePropertyChanged;

    /*
		Constructor
	*/
    public ChangeDriveAction(
        DeviceMgmtInf argumentSupplier, DeviceModelListener deviceModelListener,
        ServerPortal serverPortal) {

        super(argumentSupplier, serverPortal);
        deviceModelListener_ = deviceModelListener;
        serverPortal_ = serverPortal;
        devicePortal_ = serverPortal.getDevicePortal();
    }

    public void actionPerformed(ActionEvent event) {
        // if it is the change drive action
        if (event.getActionCommand().equals("change-drive") ||
            event.getActionCommand().equals("change")) {

            // make sure that something is selected
            Object[] objects = deviceMgmtInf_.getSelectedObjects();
            // Only the first selected object is used, and it must be a DriveInfo.
            if (objects == null || objects.length < 1 ||
                objects[0] == null || !(objects[0] instanceof DriveInfo)) {

                StringBuffer buf = new StringBuffer(300);
                buf.append("doAction(): BUG! There is no selected object/drive;");
                buf.append(" The menu item/button should not have been enabled.");
                buf.append(" aborting operation. ");
                debugPrint(buf.toString());

                displayInvalidInputMessage(ERRORMSG_MISSING_DRIVE);
                return;
            }

            DriveInfo drive = (DriveInfo) objects[0];

            // A partially configured drive cannot be changed, so the user is told and nothing
            // opens.
            if (!(drive.isConfigured())) {
                String[] args = {drive.getDeviceName(), drive.getDeviceHostname()};

                displayMMErrorMessage(  DIALOG_TITLE, 0,
                                        SharedUtil.format(ERRORMSG_PARTIALLY_CONFIGURED_DEVICE, args) );
                return;
            }

            // the drives's info may not be complete...get it from the host if it is needed
            if (!drive.isInfoComplete())
                deviceMgmtInf_.setCompleteHostInfo(drive.getDeviceHostname(), false);

            // create the dialog
            deviceMgmtInf_.setWaitCursor(true);
            // One dialog is created lazily and reused for every later change-drive action.
            if (driveDialog_ == null) {
                driveDialog_ = new DriveDialog(deviceMgmtInf_, serverPortal_, false, this);
            }

            // Hidden first so that initialize() runs on a dialog that is not showing.
            if (driveDialog_.isVisible())
                driveDialog_.setVisible(false);

            // Checked after the dialog exists. The wait cursor is cleared here because this return
            // skips the later reset.
            MediaManagerInfo mm = deviceMgmtInf_.getMediaManagerInfo(false);
            if (mm == null) {
                deviceMgmtInf_.setWaitCursor(false);

                StringBuffer buf = new StringBuffer(300);
                buf.append("doAction(): ERROR - selected drive does not ");
                buf.append("know it's media manager. Aborting operation.");
                debugPrint(buf.toString());

                displayInvalidInputMessage(ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }

            driveDialog_.initialize(mm, drive);
            // Kept so that the OK handler can detect changed fields and renames against the drive
            // as it was when the dialog opened.
            origDriveInfo = drive;

            deviceMgmtInf_.setWaitCursor(false);
            driveDialog_.setVisible(true);
        }
        // if it is the ok button in the dialog
        else if (event.getActionCommand().equals("OK")) {
            deviceMgmtInf_.setWaitCursor(true);

            // Result codes: 0 closes the dialog, 1 means every command ran, so input is blocked,
            // the global info is refreshed and LTID restarts are handled, and -1 leaves the dialog
            // open so the user can correct the input.
            int rc = performDriveOperation(driveDialog_);
            if (rc == 0) {
                driveDialog_.setVisible(false);
            }
            else if (rc == 1) {
                driveDialog_.setWaitCursor(true);
                driveDialog_.blockInput(true);
                devicePortal_.refreshGlobalInfo(deviceModelListener_);
                handleLTIDRestartOnDeviceHosts();
            }
        }

        // Runs for every action command, including ones neither branch handles.
        deviceMgmtInf_.setWaitCursor(false);
    } // end actionPerformed()


    /**
     * Handle LTID restarts, if any, post the stop/start submission of the
     * change drive operations.
     *
     */
    private void handleLTIDRestartOnDeviceHosts() {

        // paths added or updated by the change drive operation
        final DrivePathInfo[] addUpdateList;

        // if drive property is changed, then add list do not need to
        // pick up enabled changes.
        if(m_drivePropertyChanged){
            // When a drive property changed, only add and delete paths decide which hosts need a
            // restart. Otherwise the add list (fetched with true) and the update list are both
            // included.
            addUpdateList = driveDialog_.getAddList(false);
        }else{
            final DrivePathInfo[] addList = driveDialog_.getAddList(true);
            final DrivePathInfo[] updateList = driveDialog_.getUpdateList();
            addUpdateList = createCombinedList(addList, updateList);
        }

        final DrivePathInfo[] deleteList = driveDialog_.getDeleteList();
        // Hosts are taken from every path that was added, updated or deleted.
        final DrivePathInfo[] combinedList = createCombinedList(addUpdateList, deleteList);

        final String[] devHostNames = getDriveDeviceHosts (combinedList,
                deviceMgmtInf_.getGlobalInfo(false));

        // Resumes the process of refreshing the global cache
        driveDialog_.setWaitCursor(false);
        // Input is re-enabled and the dialog hidden before the restart handler starts, so its
        // status display is not behind a blocked dialog.
        driveDialog_.allowInput();

        // close the change dialog before invoking
        driveDialog_.setVisible(false);

        // No restart handler is created when no eligible host was found.
        if(devHostNames.length != 0){
            // Handles the LTID daemon restarts and displays the status to the
            // user for each restarts.
            new LTIDDaemonRestartHandler(
                    deviceMgmtInf_.getFrame(),
                        serverPortal_,
                        devHostNames);
        }
    }

    /**
     * Creates a combined list of drive paths, given 2 lists of drive paths.
     *
     * @param drivePathList1 List 1.
     * @param drivePathList2 List 2.
     * @return combined list with all paths represented in both lists.
     */
    private DrivePathInfo[] createCombinedList(
            DrivePathInfo[] drivePathList1, DrivePathInfo[] drivePathList2) {

        // Null lists count as empty and the result is never null. Order is kept, list1 then list2,
        // so lists of 2 and 3 give 5 entries.
        int combinedLen = 0;
        if(drivePathList1 != null){
            combinedLen += drivePathList1.length;
        }
        if(drivePathList2 != null){
            combinedLen += drivePathList2.length;
        }

        final DrivePathInfo[] combinedList = new DrivePathInfo[combinedLen];

        int cur = 0;

        if(drivePathList1 != null){
            for(int i = 0; i < drivePathList1.length; i++){
                combinedList[cur++] = drivePathList1[i];
            }
        }

        if(drivePathList2 != null){
            for(int i = 0; i < drivePathList2.length; i++){
                combinedList[cur++] = drivePathList2[i];
            }
        }

        return combinedList;
    }

    /**
     * Performs the drive modifications that you got from the dialog.
     *
     * Because we may have more than one device represented in the list,
     * we need to send out requests one at a time.
     *
     * @param dialog DriveDialog
     * @return 0 if successful, -1 if error, 1 if restart needed
     */
    private int performDriveOperation(DriveDialog dialog) {
        String cmdline = null;

        if (dialog == null) {
            debugPrint("performDriveOperation(): ERROR - null DriveDialog; aborting operation.");
            return -1;
        }

        dialog.setWaitCursor(true);

        // get the active host
        String hostname = dialog.getActiveHostname();
        if(hostname == null)
            hostname = dialog.getDriveInfo().getDeviceHostInfo().getClusterName();

        // Reset on every OK press because handleLTIDRestartOnDeviceHosts reads this flag after the
        // commands run.
        m_drivePropertyChanged = false;
        String driveName = dialog.getAsciiDriveName();

        // if something was added/deleted/changed, process the changes
        DrivePathInfo[] addList = dialog.getAddList(true);
        DrivePathInfo[] deleteList = dialog.getDeleteList();
        DrivePathInfo[] updateList = dialog.getUpdateList();
        if (hasFieldChanged(dialog, origDriveInfo)) {
            m_drivePropertyChanged = true;
            // run the update command
            try {
                cmdline = buildCommand(dialog);
            } catch (IllegalArgumentException e) {
                displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, 0, e.getMessage());
                dialog.setWaitCursor(false);
                return -1;
            }

            // With no path lists at all, only the drive-level change is sent, through
            // performDriveAction with the listener. Returning 0 skips path commands and LTID
            // restart handling.
            if (addList == null && deleteList == null && updateList == null) {
                // call the configure drive operation which ensures that the
                // drive host appear in the right host group in AdminMain.
                devicePortal_.performDriveAction(deviceModelListener_, hostname, cmdline, 404);
                return 0;
            }

            // With a name seed, the command carries -preview and the string returned by
            // driveAction becomes the drive name used by every path command below. Otherwise the
            // name typed in the dialog is used.
            if (dialog.isUsingNameSeed()) {
                try {
                    driveName = devicePortal_.driveAction(hostname, cmdline);
                } catch (PortalException pe) {
                    deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                    return -1;
                }
            } else {
                driveName = dialog.getAsciiDriveName();
                try {
                    devicePortal_.driveAction(hostname, cmdline);
                } catch (PortalException pe) {
                    deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                    return -1;
                }
            }
        } else {
            if (addList.length == 0 && deleteList.length == 0 && updateList.length == 0) {
                return 0;
            }
        }

        // loop through the delete list, and call the update command for each item there
        boolean enabled = true;
        String ndmpHost = null;
        String path = null;
        String port = null;
        String bus = null;
        String target = null;
        String lun = null;
        String scsiProtection = null;
        String deletePathCmdline = null;

        // Commands run in a fixed order: deletes, then adds, then updates. The first failure
        // reports the exception and returns -1, and commands already sent stay applied.
        for (int i = 0; i < deleteList.length; i++) {
            // Each path command is sent to that path's own host, not to the active host chosen
            // above.
            hostname = deleteList[i].getHostname();
            ndmpHost = deleteList[i].getNDMPHostname();
            path = deleteList[i].getPath();
            port = deleteList[i].getPort();
            bus = deleteList[i].getBus();
            target = deleteList[i].getTarget();
            lun = deleteList[i].getLun();

            deletePathCmdline = buildDeletePathCommand(ndmpHost, driveName, path, port, bus, target, lun);

            // run the delete command
            try {
                devicePortal_.driveAction(hostname, deletePathCmdline);
            } catch (PortalException pe) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                return -1;
            }
        } // end for the deletes

        // loop through the add list, and call the update command for each item there
        for (int i = 0; i < addList.length; i++) {
            enabled = addList[i].isEnabled();
            hostname = addList[i].getHostname();
            ndmpHost = addList[i].getNDMPHostname();
            path = addList[i].getPath();
            port = addList[i].getPort();
            bus = addList[i].getBus();
            target = addList[i].getTarget();
            lun = addList[i].getLun();
            scsiProtection = addList[i].getSCSIProtection();

            String addCmdline = null;
            // Only the first path passes true and the drive type identifier. Later paths pass
            // false and a null type.
            if (addList[i].isFirstPath()) {
                addCmdline = buildAddCommand(
                                        enabled,
                                        ndmpHost,
                                        driveName,
                                        path,
                                        port,
                                        bus,
                                        target,
                                        lun,
                                        true,
                                dialog.getDriveType().getIdentifier(),
                                scsiProtection,
                                                  dialog, 1);
            }
            else {
                addCmdline = buildAddCommand(
                                                    enabled,
                                                    ndmpHost,
                                                    driveName,
                                                    path,
                                                    port,
                                                    bus,
                                                    target,
                                                    lun,
                                                    false,
                                null,
                                scsiProtection,
                                dialog,
                                            1);
            }

            // run the add command
            try {
                devicePortal_.driveAction(hostname, addCmdline);
            } catch (PortalException pe) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                return -1;
            }
        } // end for the adds

        // loop through the update list, and call the update command for each item there
        for (int i = 0; i < updateList.length; i++) {
            enabled = updateList[i].isEnabled();
            hostname = updateList[i].getHostname();
            ndmpHost = updateList[i].getNDMPHostname();
            path = updateList[i].getPath();
            port = updateList[i].getPort();
            bus = updateList[i].getBus();
            target = updateList[i].getTarget();
            lun = updateList[i].getLun();
            scsiProtection = updateList[i].getSCSIProtection();

            String updatePathCmdline = buildUpdatePathCommand(
                                        driveName,
                                        path,
                                        port,
                                        bus,
                                        target,
                                        lun,
                                        ndmpHost,
                                        scsiProtection,
                                        enabled);

            // run the update command
            try {
                devicePortal_.driveAction(hostname, updatePathCmdline);
            } catch (PortalException pe) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                return -1;
            }
        } // end for the updates

        dialog.setWaitCursor(false);

        // Reached only when every delete, add and update command succeeded.
        return 1;
    } // end performDriveOperation

    /**
     * Builds the command that will be used to update the drive.
     *
     * @param dialog DriveDialog
     * @return String non-quoted version of the command line.
     * @throws IllegalArgumentException
     */
    private String buildCommand(DriveDialog dialog) throws IllegalArgumentException {
        // A null dialog yields a null command rather than an exception.
        if (dialog == null)
            return null;

        HostInfo hostInfo = dialog.getHostInfo();

        // A device host is required. This and the type checks throw IllegalArgumentException,
        // which performDriveOperation shows as an invalid-input message.
        if ((hostInfo == null) || SharedUtil.isBlank(hostInfo.getHostname()))
            throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);

        // NOTE: use DriveIndex; doesn't matter if the robot is stand-alone

        DriveType driveType = dialog.getDriveType();
        if (driveType == null)
            throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVETYPE);

        if (SharedUtil.isBlank(driveType.getIdentifier())) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVETYPE);
        }

        String newDriveName = dialog.getAsciiDriveName();
        DefaultLabelValidator nameValidator = new DefaultLabelValidator();
        Integer cleaningFrequency = dialog.getCleaningFrequency();

        if (Debug.doDebug(8)) {
            StringBuffer buf = new StringBuffer(300);
            buf.append("  ARGUMENTS:");
            buf.append("     NEWdriveName=");
            buf.append(newDriveName);
            buf.append("        driveType=");
            buf.append(driveType);
            buf.append("     cleaningFreq=");
            buf.append(cleaningFrequency);
            buf.append("       hostInfo=");
            buf.append(hostInfo.getHostname());
            debugPrint(buf.toString());
        }

        StringBuffer devconfigString = new StringBuffer(400);

        devconfigString.append(" -update ");

        devconfigString.append(" -drive ");					
        devconfigString.append(dialog.getDriveIndex());

        devconfigString.append(" -type ");		
        devconfigString.append(driveType.getIdentifier());

        // A blank name skips both validation and the rename option.
        if (!SharedUtil.isBlank(newDriveName)) {
            if (!nameValidator.isValid(newDriveName)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);
            }

            // add the new drivename here
            if (!HostnameValidator.isSameHost(newDriveName, origDriveInfo.getDriveName())) {
                devconfigString.append(" -newasciiname ");
                devconfigString.append(newDriveName);
            }
        }

        // add the sharing value
        devconfigString.append(" -shared ");	
        devconfigString.append(dialog.isShared());

        // add the cleaning frequency
        if (cleaningFrequency != null) {						
            // Without a cleaning frequency, -cleanfreq is left out.
            devconfigString.append(" -cleanfreq ");				
            devconfigString.append(cleaningFrequency);			
        }

        // add the robot information
        buildRobotInfoCommand(devconfigString, dialog, 1);

        // -preview goes last and pairs with the name-seed branch in performDriveOperation, which
        // takes the returned text as the drive name.
        if (dialog.isUsingNameSeed()) {
            // add the preview keyword
            devconfigString.append(" -preview ");		
        }

        return devconfigString.toString();
    } // end buildCommand

    /**
     * Builds the command that will be used to delete a path.
     *
     * @return String non-quoted version of the command line.
     */
    public String buildDeletePathCommand(String ndmpHost, String drivename, String path, String port, String bus, String target, String lun) {

        StringBuffer devconfigString = new StringBuffer(400);

        devconfigString.append(" -delete -drpath "); // "drive path"

        // add the path or scsi address for the device
        if (!(path.equals(""))) {
            devconfigString.append(" -path ");
            devconfigString.append(path);
        } else {
            devconfigString.append(" -port ");
            devconfigString.append(port);

            devconfigString.append(" -bus ");
            devconfigString.append(bus);

            devconfigString.append(" -target ");
            devconfigString.append(target);

            devconfigString.append(" -lun ");
            devconfigString.append(lun);
        }

        // add the host that you are going through if there is one
        if (!(ndmpHost.equals(""))) {
            devconfigString.append(" -nh ");
            devconfigString.append(ndmpHost);
        }

        // add the drive name
        devconfigString.append(" -asciiname ");
        devconfigString.append(drivename);

        return devconfigString.toString();
    } // end buildDeletePathCommand


    /**
     * Builds the command that will be used to edit a path.
     *
     * @return String non-quoted version of the command line.
     */
    public String buildUpdatePathCommand(
                  String drivename,
                  String path,
                  String port,
                  String bus,
                  String target,
                  String lun,
                  String ndmpHost,
                  String protection,
                  boolean enabled) {

        StringBuffer devconfigString = new StringBuffer(400);

        // we will update the path
        devconfigString.append(" -update -drpath "); // "drive path"

        // build up all of the drive path information
        if (!(path.equals(""))) {
            devconfigString.append(" -path ");
            devconfigString.append(path);
        } else {
            devconfigString.append(" -port ");
            devconfigString.append(port);

            devconfigString.append(" -bus ");
            devconfigString.append(bus);

            devconfigString.append(" -target ");
            devconfigString.append(target);

            devconfigString.append(" -lun ");
            devconfigString.append(lun);
        }

        // add the host that you are going through if there is one
        if (!(ndmpHost.equals(""))) {
            devconfigString.append(" -nh ");
            devconfigString.append(ndmpHost);
        }

        // add the drive name
        devconfigString.append(" -asciiname ");
        devconfigString.append(drivename);

        // add the drive status
        devconfigString.append(" -drstatus ");
        // The path status is always sent, as UP when enabled and DISABLED otherwise.
        if(enabled)
            devconfigString.append("UP");
        else
            devconfigString.append("DISABLED");

        // add the scsi_protection
        if(!(protection.equals(""))){
            devconfigString.append(" -scsi_protection ");
            devconfigString.append(getSCSIProtectionValue(protection));
        }

        return devconfigString.toString();
    } // end buildUpdatePathCommand

    /**
     * Compares the dialog with the DriveInfo object and returns whether or not
     * something has changed.
     *
     * @param dialog DriveDialog; the dialog for the drive
     * @param driveInfo DriveInfo
     * @return boolean; true if the information is different
     */
    private boolean hasFieldChanged(DriveDialog dialog, DriveInfo driveInfo) {
        // see if the name has changed
        if (!(dialog.getAsciiDriveName().equals(driveInfo.getDriveName())))
            return true;

        // Drive types are compared by ordinal, not by identifier.
        if (dialog.getDriveType().getOrdinal() != driveInfo.getDriveTypeOrdinal())
            return true;

        // see if the cleaning freq has changed
        if (dialog.getCleaningFrequency() != null
            && dialog.getCleaningFrequency().intValue() != driveInfo.getCleaningFrequency())
            return true;

        // see if the drive number has changed
        if (!(dialog.getRobotDriveNumber().equals(String.valueOf(driveInfo.getRobotDriveNumber()))))
            return true;

        // see if the drive was robotic and now is not, or vice versa
        if (dialog.isRobotic() != driveInfo.isRobotic())
            return true;

        // see if the robot number has changed
        if (dialog.getRobotInfo().getRobotNumber() != driveInfo.getRobotInfo().getRobotNumber())
            return true;

        return false;
    } // end hasFieldChanged


    /**
     * For the drive paths given, return the distinct cluster/device
     * hosts where they reside.
     *
     * @param drivePaths (array of DrivePathInfo)
     * @param globalInfo
     * @return devHostNames
     */
    private String[] getDriveDeviceHosts(DrivePathInfo[] drivePaths, GlobalInfo globalInfo) {
        // Without global info no host can be checked, so the empty result means no restart handler
        // is started.
        if (globalInfo == null) {
            return new String[0];
        }

        final ArrayList hostNames = new ArrayList();

        for (int index = 0; index < drivePaths.length; index += 1) {
            final HostInfo devHostInfo =
                    globalInfo.getHostInfo(drivePaths[index].getHostname());

            // Only include in list if the device host is active and
            // active on master server (not passive)
            if(devHostInfo.isActive() && devHostInfo.isActiveNode()){
                // skip duplicates
                if (!hostNames.contains(devHostInfo.getHostname())) {
                    hostNames.add(devHostInfo.getHostname());
                }
            }
        }

        final String[] devHostNames = (String[]) hostNames.toArray(new String[hostNames.size()]);

        return devHostNames;
    }
} // end the ChangeDriveAction
