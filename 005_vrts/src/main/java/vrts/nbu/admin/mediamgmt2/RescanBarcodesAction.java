/*
 * Opens a dialog listing the selected volumes and, when the dialog's Start is pressed, asks the
 * volume portal to rescan their barcodes. doAction keeps the selected objects in a VolumeInfo
 * array, with null wherever a slot holds no volume. It requires at least one real volume and a
 * selected media manager, then initializes and shows the dialog. The dialog calls back
 * rescanBarcodes, which passes the media manager's host, the volumes and the dialog itself to
 * rescanBarCodeInfo. The dialog then gets the command output through commandDone.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;

public class RescanBarcodesAction extends MediaMgmtAction implements LocalizedConstants {
    private RescanBarcodesDialog rescanBarcodesDialog_ = null;
    private IVolumeDelegate volumePortal_ = null;

    private DeviceMgmtInf deviceMgmtInf_;
    private VolumeModelListener listener_;
    /**
     * Passed to the dialog when it is created. The dialog hands it back to rescanBarcodes for each
     * rescan.
     */
    private PortalExceptionListener portalExceptionListener_;

    //--------------------------------------------------------------------------
    //!! Constructor.
    //--------------------------------------------------------------------------
    public RescanBarcodesAction(DeviceMgmtInf deviceMgmtInf, VolumeModelListener listener,
                                PortalExceptionListener portalExceptionListener, ServerPortal serverPortal) {
        super(deviceMgmtInf);
        volumePortal_ = serverPortal.getVolumePortal();
        deviceMgmtInf_ = deviceMgmtInf;
        portalExceptionListener_ = portalExceptionListener;
        listener_ = listener;
    }

    //--------------------------------------------------------------------------
    //!! main action for rescanning barcodes of the selected volumes
    //--------------------------------------------------------------------------
    @Override
    public void doAction(ActionEvent e) {
        try {
            Object[] objects = deviceMgmtInf_.getSelectedObjects();
            if ((objects == null) || (objects.length < 1)) {
                debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_NO_VOLUME_SELECTED);
                return;
            }
            deviceMgmtInf_.setWaitCursor(true);
            int nObjects = objects.length;
            int nVolumes = 0;
            // Non-volume slots stay null and are passed on as they are. The dialog skips nulls
            // when it lists media IDs.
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
                deviceMgmtInf_.setWaitCursor(false);
                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_NO_VOLUME_SELECTED);
                return;
            }
            // The wait cursor stays on while the media manager is fetched and the dialog is
            // prepared. Each early return clears it, and it is cleared again just before the
            // dialog is shown.
            deviceMgmtInf_.setWaitCursor(true);
            MediaManagerInfo mm = deviceMgmtInf_.getSelectedMediaManagerInfo(false);
            if (mm == null) {
                deviceMgmtInf_.setWaitCursor(false);
                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }

            // the dialog is allocated only once and reused
            if (rescanBarcodesDialog_ == null) {
                rescanBarcodesDialog_ = new RescanBarcodesDialog(deviceMgmtInf_, this, portalExceptionListener_);
            }
            if (rescanBarcodesDialog_ == null) {
                return;
            }
            // Hiding the dialog first makes its setVisible(false) clear the old state with
            // initialize(null, null). The new selection is then loaded over that clean state.
            if (rescanBarcodesDialog_.isVisible()) {
                rescanBarcodesDialog_.setVisible(false);
            }
            rescanBarcodesDialog_.initialize(mm, volumes);
            deviceMgmtInf_.setWaitCursor(false);
            rescanBarcodesDialog_.setVisible(true);

        } catch (Exception ex) {
            ex.printStackTrace();
            deviceMgmtInf_.setWaitCursor(false);
            displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_DEFAULT);
        }

    }

    //--------------------------------------------------------------------------
    //rescan the barcodes
    //--------------------------------------------------------------------------
    public void rescanBarcodes(MediaManagerInfo mediaManager,
                               VolumeInfo[] volumes, PortalExceptionListener portalExceptionListener) {
        // Needs doAction to have created the dialog first, because the dialog is the output
        // listener whose commandDone gets the rescan results.
        volumePortal_.rescanBarCodeInfo(mediaManager.getHostname(), volumes,
                rescanBarcodesDialog_, portalExceptionListener);
    }
}
