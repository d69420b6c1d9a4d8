/*
 * Checks the current selection and then labels, long-erases or quick-erases each selected volume
 * through the volume portal. doAction keeps selected objects in a VolumeInfo array, with null
 * wherever a slot holds no volume. It rejects assigned volumes and cleaning media, and for several
 * volumes it rejects any that are not in one robot. It then requires a media manager and shows a
 * RelabelServerDialog filled with the first volume's robot host. After confirmation, every volume
 * is verified one at a time, and only when all pass is the chosen request sent for each volume.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * The action command picks the dialog title and the request: "label-volume" and
 * "long-erase-volume" are matched, and the request loop sends a quick erase for any other command.
 */
public class RelabelAction extends MediaMgmtAction implements LocalizedConstants {
    /**
     * A new dialog is built on each doAction call; the field keeps the most recent one.
     */
    private RelabelServerDialog relabelDialog_ = null;
    /**
     * Taken from the server portal at construction and used both for verifying volumes and for
     * sending the label or erase requests.
     */
    private IVolumeDelegate volumePortal_ = null;

    private DeviceMgmtInf deviceMgmtInf_;
    /**
     * Needed only to ask the host attribute delegate about the connected server's name, which
     * decides the dialog's wording.
     */
    private ServerPortal serverPortal_;

    //--------------------------------------------------------------------------
    //!! Constructor.
    //--------------------------------------------------------------------------
    public RelabelAction(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal) {
        super(deviceMgmtInf);
        this.volumePortal_ = serverPortal.getVolumePortal();
        this.deviceMgmtInf_ = deviceMgmtInf;
        this.serverPortal_ = serverPortal;
    }

    //--------------------------------------------------------------------------
    //!! main action for label/erase volumes
    //--------------------------------------------------------------------------
    @Override
    public void doAction(ActionEvent e) {
        String actionCommand = e.getActionCommand();

        try {
            // The selection can hold null entries or objects of other types, so it is filtered
            // before use.
            Object[] objects = deviceMgmtInf_.getSelectedObjects();
            if ((objects == null) || (objects.length < 1)) {
                debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_NO_VOLUME_SELECTED);
                return;
            }

            int nObjects = objects.length;
            int nVolumes = 0;
            // The array keeps the same indexes as the selection, and nVolumes counts only the real
            // volumes. Example: a selection of [volume A, robot, volume B] gives [A, null, B] with
            // nVolumes 2, and every later loop skips the null slot.
            VolumeInfo[] volumes = new VolumeInfo[nObjects];
            for (int i = 0; i < nObjects; i++) {
                if (objects[i] == null) {
                    debugPrint("doAction(): WARNING - selected object #" + i + " is null.");
                    volumes[i] = null;
                } else if (!(objects[i] instanceof VolumeInfo)) {
                    debugPrint("doAction(): WARNING - selected object #" + i + " is not a volume.");
                    volumes[i] = null;
                } else {
                    volumes[i] = (VolumeInfo) objects[i];
                    nVolumes++;
                }
            }
            if (nVolumes < 1) {
                debugPrint("doAction(): WARNING - no selected volumes; aborting operation.");
                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_NO_VOLUME_SELECTED);
                return;
            }

            // This loop stays inside the array because the check above proved at least one slot is
            // non-null. For [null, A] it stops at 1; for [A, null, B] it stops at 0.
            int firstVolume = 0;
            while (volumes[firstVolume] == null)
                firstVolume++;

            for (int i = 0; i < volumes.length; i++) {
                debugPrint("doAction(): WARNING - assigned volumes selected; aborting operation.");
                    // A single assigned volume anywhere in the selection aborts the whole request
                    // before the dialog is shown.
                    if (volumes[i] != null && volumes[i].isAssigned()) {
                    displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_ALL_VOLUMES_UNASSIGNED);
                    return;
                }
            }

            for (int i = 0; i < volumes.length; i++) {
                debugPrint("doAction(): WARNING - assigned volumes selected; aborting operation.");
                // Cleaning tapes are found by their media type name through MediaTypeProvider, and
                // any one of them aborts the request.
                if (volumes[i] != null && MediaTypeProvider.isCleaningTape(volumes[i].getMediaTypeName())) {
                    displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_CLEANING_MEDIA_SELECTED);
                    return;
                }
            }

            // multiple volumes must all be in the same robot
            if (nVolumes > 1) {
                // The first non-null slot is the baseline. Every other volume must match its robot
                // type, robot number and device host, and hosts are compared through
                // HostnameValidator.isSameHost rather than String.equals.
                String baseRobotType = "";
                String baseRobotNumber = "";
                String baseDeviceHost = "";
                String robotType = "";
                String robotNumber = "";
                String deviceHost = "";
                RobotInfo robot;

                for (int i = 0; i < volumes.length; i++) {
                    if (volumes[i] != null) {
                        robot = volumes[i].getRobotInfo();
                        // A volume with no robot info is rejected only when several volumes are
                        // selected, because a lone volume skips this block.
                        if (robot == null) {
                            displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_MULTIPLE_STANDALONE);
                            return;
                        } else {
                            // firstVolume is the lowest non-null index, so the baseline is filled
                            // before any other volume is compared with it.
                            if (i == firstVolume) {
                                baseRobotType = robot.getRobotTypeIdentifier();
                                baseRobotNumber = robot.getRobotNumberString();
                                baseDeviceHost = robot.getDeviceHostname();
                            } else {
                                robotType = robot.getRobotTypeIdentifier();
                                robotNumber = robot.getRobotNumberString();
                                deviceHost = robot.getDeviceHostname();

                                if (!robotType.equals(baseRobotType) ||
                                        !robotNumber.equals(baseRobotNumber) ||
                                        !HostnameValidator.isSameHost(deviceHost, baseDeviceHost)) {
                                    displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_DIFFERENT_ROBOTS);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            MediaManagerInfo mm = deviceMgmtInf_.getSelectedMediaManagerInfo(false);
            // A missing media manager stops the action before any dialog is shown.
            if (mm == null) {
                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }

            // The wait cursor covers building the dialog and is cleared once setVisible returns.
            // On an exception, the outer handler clears it.
            deviceMgmtInf_.setWaitCursor(true);
            // The title also picks the dialog's help topic: only DG_LABEL leads to the label help,
            // and both erase titles lead to the erase help.
            String title = DG_LABEL;
            if (actionCommand.equals("long-erase-volume"))
                title = DG_LONG_ERASE;
            else if (actionCommand.equals("quick-erase-volume"))
                title = DG_QUICK_ERASE;

            IHostAttrPortal hostAttrDelegate = serverPortal_.getHostAttrDelegate();
            // isDC switches the dialog's prompt and field label between the media-server wording
            // and the server wording.
            boolean isDC = hostAttrDelegate.isDC(serverPortal_.getServerName());

            // The host field starts with the robot host of the first selected volume.
            relabelDialog_ = new RelabelServerDialog(deviceMgmtInf_.getFrame(), title,
                    volumes[firstVolume].getRobotHost(), isDC);
            relabelDialog_.setVisible(true);
            deviceMgmtInf_.setWaitCursor(false);
            // doOperation is true only if OK was pressed, so a cancelled dialog ends the action
            // here.
            if (!relabelDialog_.doOperation())
                return;

            String hostname = relabelDialog_.getHostname();
            boolean overwrite = relabelDialog_.getOverwriteFlag();

            // The host text is checked only after the dialog closes; an empty or blank entry
            // aborts.
            if (SharedUtil.isBlank(hostname)) {
                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_INVALID_HOST);
                return;
            }

            boolean continueOp = displayYesNoMessage(title, LB_Warning_This_action, 1);
            if (!continueOp)
                return;

            //now verify the volumes before labeling them
            try {
                // Every volume is verified before any request is sent, so one PortalException
                // shows its message and stops the action before any volume is touched.
                VolumeInfo[] vList = new VolumeInfo[1];
                for (int i = 0; i < volumes.length; i++) {
                    if (volumes[i] == null)
                        continue;
                    vList = new VolumeInfo[]{volumes[i]};
                    volumePortal_.verifyLabelVolumeInfo(vList, hostname);
                }
            } catch (PortalException pe) {
                AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame(), pe.getMessage(), title,
                        1);
                return;
            }

            // Each volume is sent in its own single-element request. An exception here goes to the
            // outer handler, so volumes earlier in the loop may already have started. A request
            // that fails is shown, like a failed verify, when its worker ends.
            final String failedTitle = title;
            // A copy of title is used because title is reassigned above and so cannot be captured
            // by the lambda.
            PortalExceptionListener failed = event -> AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame(),
                    event.getPortalException().getMessage(), failedTitle, 1);
            VolumeInfo[] vList = new VolumeInfo[1];
            for (int i = 0; i < volumes.length; i++) {
                if (volumes[i] == null)
                    continue;
                vList = new VolumeInfo[]{volumes[i]};
                // The command string is compared again for each volume, and each volume gets its
                // own one-element array.
                if (actionCommand.equals("label-volume"))
                    volumePortal_.labelVolumeInfo(vList, hostname, overwrite, failed);
                else if (actionCommand.equals("long-erase-volume"))
                    volumePortal_.longEraseVolumeInfo(vList, hostname, overwrite, failed);
                else // "quick-erase-volume"
                    volumePortal_.quickEraseVolumeInfo(vList, hostname, overwrite, failed);
            }

            // This message is shown once the requests have been sent, not when they have finished.
            AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame(), LB_The_operation_has_started, title,
                    1);
        } catch (Exception ex) {
            // Any unexpected exception clears the wait cursor that may still be on and shows the
            // generic error.
            ex.printStackTrace();
            deviceMgmtInf_.setWaitCursor(false);
            displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_DEFAULT);
        }
    }
}
