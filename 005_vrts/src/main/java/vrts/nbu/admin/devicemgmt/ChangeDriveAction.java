/*
 * Opens a drive-change dialog for the selected drive and, when the user presses OK, turns the
 * dialog's values into devconfig-style argument strings and sends them to the device portal.
 * actionPerformed handles two phases. The "change" or "change-drive" commands check the selection
 * and the drive's media manager, then fill and show the single reused DriveDialog. The "OK"
 * command calls performDriveOperation, which first issues any drive-level update and then runs
 * delete, add and update commands for drive paths, in that order. When performDriveOperation
 * returns 1, global info is refreshed and the ltid restart handler is offered for the active
 * device hosts that the changed paths touch.
 */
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

public final class ChangeDriveAction extends DeviceMgmtAction implements PortalConstants {
    /**
     * Created on first use and reused for every later change, so each open must re-initialize it
     * before showing it.
     */
    private DriveDialog driveDialog_ = null;

    private DeviceModelListener deviceModelListener_ = null;

    private DeviceDelegate devicePortal_ = null;

    private ServerPortal serverPortal_ = null;

    /**
     * Snapshot of the drive as it was when the dialog opened. hasFieldChanged compares against it,
     * and buildCommand uses its name to decide whether to rename.
     */
    private DriveInfo origDriveInfo = null;

    /**
     * Set by performDriveOperation when a drive-level field differed.
     * handleLTIDRestartOnDeviceHosts reads it afterwards to decide which path list to use.
     */
    private boolean m_drivePropertyChanged;


    /** Constructor */
    public ChangeDriveAction(DeviceMgmtInf deviceMgmtInf, DeviceModelListener deviceModelListener, ServerPortal serverPortal) {
        super(deviceMgmtInf, serverPortal);

        deviceModelListener_ = deviceModelListener;
        serverPortal_ = serverPortal;
        devicePortal_ = serverPortal.getDevicePortal();
    }


    /**
     * Handles an ActionEvent by displaying the drive
     * dialog for the selected drive, or by applying the
     * changes made in the dialog when "OK" is pressed.
     * This method should be called only if exactly 1 object is currently selected
     * in the Device Management tree view.
     *
     * @param event an ActionEvent to process
     */
    @Override
    public void actionPerformed(ActionEvent event) {

        // The two change commands open the dialog. "OK" is the dialog's own command, sent back
        // here because the dialog is constructed with this object as its action listener.
        if (event.getActionCommand().equals("change-drive")
                || event.getActionCommand().equals("change")) {
            // retrieve the selected object and perform an immediate sanity check
            Object[] objects = deviceMgmtInf_.getSelectedObjects();
            // Only the first element is checked for type and used, so with several drives selected
            // the rest are ignored.
            if (objects == null
                    || objects.length < 1
                    || objects[0] == null
                    || !(objects[0] instanceof DriveInfo)) {
                StringBuffer buf = new StringBuffer(300);
                buf.append("doAction(): BUG! There is no selected object/drive;");
                buf.append(" The menu item/button should not have been enabled.");
                buf.append(" aborting operation. ");
                debugPrint(buf.toString());
                // bug, so we use a generic error message
                displayInvalidInputMessage(ERRORMSG_MISSING_DRIVE);
                return;
            }

            // only the first selected drive is used
            DriveInfo drive = (DriveInfo) objects[0];

            // A drive that is not fully configured cannot be edited. The message is formatted with
            // the drive's device name and its device hostname.
            if (!drive.isConfigured()) {
                String[] args = new String[]{
                        drive.getDeviceName(),
                        drive.getDeviceHostname()};
                displayMMErrorMessage(
                        DIALOG_TITLE, 0, SharedUtil.format(ERRORMSG_PARTIALLY_CONFIGURED_DEVICE, args));

                return;
            }

            // Called with the drive's device host whenever the drive's info is incomplete, before
            // the dialog is filled.
            if (!drive.isInfoComplete()) {
                deviceMgmtInf_.setCompleteHostInfo(
                        drive.getDeviceHostname(), false);
            }

            // set the waiting cursor
            deviceMgmtInf_.setWaitCursor(true);


            // now that everything is clear, instantiate the dialog if needed
            if (driveDialog_ == null) {
                driveDialog_ = new DriveDialog(
                        deviceMgmtInf_, serverPortal_, false, this);
            }

            // hide the dialog if it is visible
            if (driveDialog_.isVisible()) {
                // A dialog still visible from an earlier change is hidden first, so it is
                // re-initialized before it is shown again.
                driveDialog_.setVisible(false);
            }

            // retrieve the media manager of the drive;
            // this is the server that should be used for the drive
            MediaManagerInfo mm = deviceMgmtInf_.getMediaManagerInfo(false);
            // Without a media manager the dialog cannot be initialized. The wait cursor is reset
            // here because this return skips the later reset.
            if (mm == null) {
                deviceMgmtInf_.setWaitCursor(false);
                StringBuffer buf = new StringBuffer(300);
                buf.append("doAction(): ERROR - selected drive does not ");
                buf.append("know it's media manager. Aborting operation.");
                debugPrint(buf.toString());

                // bug, so we use a generic error message
                displayInvalidInputMessage(ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }

            // initialize the drive
            driveDialog_.initialize(mm, drive);
            // Recorded only after initialization succeeds, so the baseline always matches the
            // drive shown in the dialog.
            origDriveInfo = drive;
            deviceMgmtInf_.setWaitCursor(false);
            driveDialog_.setVisible(true);
        } else if (event.getActionCommand().equals("OK")) {
            deviceMgmtInf_.setWaitCursor(true);

            // A result of 0 means done or nothing to do, and the dialog is closed. A result of 1
            // means path commands ran, and follow-up work is needed. A result of -1 means an error
            // was reported, and the dialog stays open for correction.
            int rc = performDriveOperation(driveDialog_);
            if (rc == 0) {
                driveDialog_.setVisible(false);
            } else if (rc == 1) {
                // Input is blocked while global info is refreshed. handleLTIDRestartOnDeviceHosts
                // then restores input and hides the dialog.
                driveDialog_.setWaitCursor(true);
                driveDialog_.blockInput(true);
                // drive property was changed
                // refresh global info to perform the new changes
                devicePortal_.refreshGlobalInfo(deviceModelListener_);
                // offer to restart ltid on the affected device hosts
                handleLTIDRestartOnDeviceHosts();
            }
        }
        // set the cursor back to the default cursor
        deviceMgmtInf_.setWaitCursor(false);
    }

    /**
     * Collects the hosts whose paths changed. When the drive itself changed, the list from
     * getAddList(false) replaces the add and update lists. In either case the delete list is
     * appended. If at least one active host remains, a restart handler is started for it.
     */
    private void handleLTIDRestartOnDeviceHosts() {

        DrivePathInfo[] addUpdateList;
        if (m_drivePropertyChanged) {
            addUpdateList = driveDialog_.getAddList(false);
        } else {
            DrivePathInfo[] addList = driveDialog_.getAddList(true);
            DrivePathInfo[] updateList = driveDialog_.getUpdateList();
            addUpdateList = createCombinedList(addList, updateList);
        }
        DrivePathInfo[] deleteList = driveDialog_.getDeleteList();
        DrivePathInfo[] combinedList = createCombinedList(addUpdateList, deleteList);

        String[] devHostNames = getDriveDeviceHosts(combinedList, deviceMgmtInf_.getGlobalInfo(false));

        driveDialog_.setWaitCursor(false);
        driveDialog_.allowInput();
        driveDialog_.setVisible(false);
        if (devHostNames.length != 0) {
            new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(), serverPortal_, devHostNames);
        }
    }

    /**
     * Concatenates two arrays, with list1 first, and treats null as empty. For example, 2 entries
     * and null give an array of length 2. Two nulls give an empty array, never null.
     */
    private DrivePathInfo[] createCombinedList(DrivePathInfo[] drivePathList1, DrivePathInfo[] drivePathList2) {

        int combinedLen = 0;
        if (drivePathList1 != null) {
            combinedLen += drivePathList1.length;
        }
        if (drivePathList2 != null) {
            combinedLen += drivePathList2.length;
        }

        DrivePathInfo[] combinedList = new DrivePathInfo[combinedLen];
        int cur = 0;
        if (drivePathList1 != null) {
            for (int i = 0; i < drivePathList1.length; i++) {
                combinedList[cur++] = drivePathList1[i];
            }
        }
        if (drivePathList2 != null) {
            for (int i = 0; i < drivePathList2.length; i++) {
                combinedList[cur++] = drivePathList2[i];
            }
        }
        return combinedList;

    }

    /**
     * Returns -1 on a null dialog, invalid input or a portal exception. It returns 0 when nothing
     * needs doing or when only the drive record changes. It returns 1 after path commands have
     * been sent.
     */
    private int performDriveOperation(DriveDialog dialog) {
        if (dialog == null) {
            debugPrint("performDriveOperation(): ERROR - null DriveDialog; aborting operation.");
            return -1;
        }

        dialog.setWaitCursor(true);

        String hostname = dialog.getActiveHostname();

        // if there is no active host
        if (hostname == null) {
            // With no active host chosen in the dialog, commands go to the device host's cluster
            // name.
            hostname = dialog.getDriveInfo().getDeviceHostInfo().getClusterName();
        }
        // Reset on every call so that the flag reflects only this OK press.
        m_drivePropertyChanged = false;
        String driveName = dialog.getAsciiDriveName();
        DrivePathInfo[] addList = dialog.getAddList(true);
        DrivePathInfo[] deleteList = dialog.getDeleteList();
        DrivePathInfo[] updateList = dialog.getUpdateList();

        // Drive-level fields are sent as a single update command before any path work, so that
        // path commands can refer to the drive by its resulting name.
        if (hasFieldChanged(dialog, origDriveInfo)) {
            m_drivePropertyChanged = true;
            String cmdline = null;
            try {
                cmdline = buildCommand(dialog);
            } catch (IllegalArgumentException e) {
                displayMMErrorMessage(
                        DIALOG_TITLE_INVALID_INPUT, 0, e.getMessage()
                );
                dialog.setWaitCursor(false);
                return -1;
            }

            // no path lists, so only the drive update is performed
            if (addList == null && deleteList == null && updateList == null) {
                // With all three path lists null, the update is handed off together with the
                // listener and the code 404, and no path loops run.
                devicePortal_.performDriveAction(deviceModelListener_,
                        hostname, cmdline, 404);
                return 0;
            }

            // When the dialog uses a name seed, buildCommand adds " -preview ". The name returned
            // by the portal then becomes the drive name used by every later path command.
            if (dialog.isUsingNameSeed()) {
                try {
                    driveName = devicePortal_.driveAction(hostname, cmdline);
                } catch (PortalException pe) {
                    deviceModelListener_.portalException(
                            new PortalExceptionEvent(this, pe)
                    );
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


        } else if (addList.length == 0 &&
                deleteList.length == 0 &&
                updateList.length == 0) {
            // nothing to do
            return 0;
        }

        boolean enabled = true;
        String ndmpHost = null;
        String path = null;
        String port = null;
        String bus = null;
        String target = null;
        String lun = null;
        String scsiProtection = null;

        String deletePathCmdline = null;

        // Deletes run before adds and updates, and each command goes to the host recorded on its
        // own path. The first portal failure is reported to the listener and stops the remaining
        // commands.
        for (int i = 0; i < deleteList.length; i++) {

            hostname = deleteList[i].getHostname();
            ndmpHost = deleteList[i].getNDMPHostname();
            path = deleteList[i].getPath();
            port = deleteList[i].getPort();
            bus = deleteList[i].getBus();
            target = deleteList[i].getTarget();
            lun = deleteList[i].getLun();

            deletePathCmdline = buildDeletePathCommand(ndmpHost, driveName, path, port, bus, target, lun);

            try {
                devicePortal_.driveAction(hostname, deletePathCmdline);
            } catch (PortalException pe) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                return -1;
            }

        }

        String addCmdline = null;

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

            addCmdline = null;


            // Only the path flagged as first carries the drive type identifier. Other paths pass
            // false and null for those arguments.
            if (addList[i].isFirstPath() == true) {
                addCmdline = buildAddCommand(enabled, ndmpHost, driveName, path, port, bus, target, lun,
                        true, dialog.getDriveType().getIdentifier(), scsiProtection, dialog, 1);
            } else {
                addCmdline = buildAddCommand(enabled, ndmpHost, driveName, path, port, bus, target, lun,
                        false, null, scsiProtection, dialog, 1);
            }
            try {
                devicePortal_.driveAction(hostname, addCmdline);
            } catch (PortalException pe) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                return -1;
            }
        }

        String buildUpdatepathCmdline;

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

            // Update commands reuse the path's enabled flag, SCSI protection and NDMP host, so an
            // edited path is restated in full.
            buildUpdatepathCmdline = buildUpdatePathCommand(driveName, path, port, bus, target, lun, ndmpHost, scsiProtection, enabled);



            try {
                devicePortal_.driveAction(hostname, buildUpdatepathCmdline);
            } catch (PortalException pe) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, pe));
                return -1;
            }
        }
        // The wait cursor is cleared only on this path. The caller then takes the result of 1 as a
        // request to refresh and to offer an ltid restart.
        dialog.setWaitCursor(false);
        return 1;
    }

    /**
     * Throws IllegalArgumentException with a user-facing message when the device host is missing
     * or blank, the drive type is missing or blank, or the name is invalid. For example, drive
     * index 3, type identifier X, an unchanged name, shared true and no cleaning frequency give "
     * -update  -drive 3 -type X -shared true", followed by the robot arguments.
     */
    private String buildCommand(DriveDialog dialog) throws IllegalArgumentException {
        if (dialog == null) {
            return null;
        }

        // a device host is required
        HostInfo hostInfo = dialog.getHostInfo();

        if (hostInfo == null || SharedUtil.isBlank(hostInfo.getHostname())) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
        }

        // now guard against a blank drive type
        DriveType driveType = dialog.getDriveType();
        if (driveType == null) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVETYPE);
        } else if (SharedUtil.isBlank(driveType.getIdentifier())) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVETYPE);
        }

        // local variables
        String newDriveName = dialog.getAsciiDriveName();
        DefaultLabelValidator nameValidator = new DefaultLabelValidator();
        Integer cleaningFrequency = dialog.getCleaningFrequency();

        // setup the devconfig string
        StringBuffer devconfigString = new StringBuffer(400);

        // Argument tracing is built only when debug level 8 is enabled.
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

        devconfigString.append(" -update ");
        devconfigString.append(" -drive " + dialog.getDriveIndex());
        devconfigString.append(" -type " + driveType.getIdentifier());

        // A blank name skips both validation and renaming. A non-blank name must pass
        // DefaultLabelValidator.
        if (!SharedUtil.isBlank(newDriveName)) {
            // drive name must only contain ascii chars
            if (!nameValidator.isValid(newDriveName)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);
            }

            // only rename when the name differs from the original one
            if (!HostnameValidator.isSameHost(newDriveName, origDriveInfo.getDriveName())) {
                devconfigString.append(" -newasciiname ");
                devconfigString.append(newDriveName);
            }
        }



        devconfigString.append(" -shared ");
        devconfigString.append(dialog.isShared());

        // A null cleaning frequency leaves the current value untouched, because no -cleanfreq
        // argument is sent.
        if (cleaningFrequency != null) {
            devconfigString.append(" -cleanfreq ");
            devconfigString.append(cleaningFrequency);
        }

        // Robot arguments are appended after the drive fields, and the preview flag is always
        // appended last.
        buildRobotInfoCommand(devconfigString, dialog, 1);

        // add the preview flag if this dialog is in preview mode
        if (dialog.isUsingNameSeed()) {
            devconfigString.append(" -preview ");
        }

        return devconfigString.toString();
    }

    /**
     * Builds the arguments that delete a drive path.
     *
     * @return the devconfig argument string
     */
    public String buildDeletePathCommand(
            String ndmpHost, String drivename, String path, String port,
            String bus, String target, String lun) {

        // setup the devconfig string
        StringBuffer devconfigString = new StringBuffer(400);

        devconfigString.append(" -delete");
        devconfigString.append(" -drpath ");

        // path and ndmpHost must be non-null, because they are compared with equals, and an empty
        // string means absent. With path "", port 0, bus 1, target 2, lun 3, no NDMP host and name
        // d1, the result is " -delete -drpath  -port 0 -bus 1 -target 2 -lun 3 -asciiname d1".
        if (!path.equals("")) {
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

        if (!ndmpHost.equals("")) {
            devconfigString.append(" -nh ");
            devconfigString.append(ndmpHost);
        }

        devconfigString.append(" -asciiname ");
        devconfigString.append(drivename);

        return devconfigString.toString();
    }


    /**
     * Builds the arguments that update a drive path.
     *
     * @return the devconfig argument string
     */
    public String buildUpdatePathCommand(String drivename, String path,
                                         String port, String bus,
                                         String target, String lun, String ndmpHost,
                                         String protection, boolean enabled) {

        // setup the devconfig string
        StringBuffer devconfigString = new StringBuffer(400);

        devconfigString.append(" -update");
        devconfigString.append(" -drpath ");


        // The path is addressed in the same way as in buildDeletePathCommand: by device path if
        // one is given, otherwise by port, bus, target and lun.
        if (!path.equals("")) {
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


        if (!ndmpHost.equals("")) {
            devconfigString.append(" -nh ");
            devconfigString.append(ndmpHost);
        }

        devconfigString.append(" -asciiname ");
        devconfigString.append(drivename);

        // The enabled flag maps to UP and a disabled path maps to DISABLED.
        devconfigString.append(" -drstatus ");
        if (enabled) {
            devconfigString.append("UP");
        } else {
            devconfigString.append("DISABLED");
        }

        // An empty protection string omits the option. Otherwise the value is first translated by
        // getSCSIProtectionValue.
        if (!protection.equals("")) {
            devconfigString.append(" -scsi_protection ");
            devconfigString.append(getSCSIProtectionValue(protection));
        }

        return devconfigString.toString();
    }


    /**
     * Returns true at the first difference, checking in order the name, the drive type ordinal,
     * the cleaning frequency, the robot drive number, the robotic flag and the robot number. The
     * cleaning frequency counts only when the dialog has one. The robot drive number is compared
     * as text, so the dialog's "2" matches a stored 2.
     */
    private boolean hasFieldChanged(DriveDialog dialog, DriveInfo driveInfo) {

        if (!(dialog.getAsciiDriveName().equals(driveInfo.getDriveName()))) {
            return true;
        }
        if (dialog.getDriveType().getOrdinal() != driveInfo.getDriveTypeOrdinal()) {
            return true;
        }
        if (dialog.getCleaningFrequency() != null && dialog.getCleaningFrequency().intValue() != driveInfo.getCleaningFrequency()) {
            return true;
        }
        if (!(dialog.getRobotDriveNumber().equals(String.valueOf(driveInfo.getRobotDriveNumber())))) {

            return true;
        }

        if (dialog.isRobotic() != driveInfo.isRobotic()) {
            return true;
        }

        if (dialog.getRobotInfo().getRobotNumber() != driveInfo.getRobotInfo().getRobotNumber()) {
            return true;
        }


        return false;
    }


    /**
     * Looks up each path's host in global info and keeps only hosts that are both active and an
     * active node. Each hostname is kept once, in first-seen order.
     */
    private String[] getDriveDeviceHosts(DrivePathInfo[] drivePaths, GlobalInfo globalInfo) {

        ArrayList hostNames = new ArrayList();
        HostInfo devHostInfo = null;
        for (int index = 0; index < drivePaths.length; index++) {
            devHostInfo = globalInfo.getHostInfo(drivePaths[index].getHostname());
            // if the device host is active and if it's not already added
            if (devHostInfo.isActive() && devHostInfo.isActiveNode() && !hostNames.contains(devHostInfo.getHostname())) {
                hostNames.add(devHostInfo.getHostname());
            }
        }
        String[] devHostNames = (String[]) (String[]) hostNames.toArray(new String[hostNames.size()]);
        return devHostNames;

    }
}
