/*
 * Handles the Browse button of the optical drive dialog. It scans the host set in the device host
 * panel for optical devices through the drive portal, then shows the results in a
 * ScannedDevDialog. When nothing is found or the scan fails, it shows an attention message
 * instead. The parent dialog shows a busy state while the scan runs.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.shared.utilities.SharedUtil;


class OpticalBrowseButtonActionListenser implements ActionListener {
    private final DeviceHostPanel deviceHostPanel;
    private final IDrivePortal driveDelegate;
    private final OpticalDriveDialog parentDialog;

    public OpticalBrowseButtonActionListenser(DeviceHostPanel deviceHostPanel, IDrivePortal driveDelegate,
            OpticalDriveDialog parentDialog) {
        this.deviceHostPanel = deviceHostPanel;
        this.driveDelegate = driveDelegate;
        this.parentDialog = parentDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        String hostName = deviceHostPanel.getHostInfo().getHostname();
        ArrayList<ScannedDevicesInfo> infoSeq = null;
        // Created before the scan but shown only when the scan returns devices.
        ScannedDevDialog scanDlg = new ScannedDevDialog(parentDialog, hostName, parentDialog);

        try {
            parentDialog.showBusy(true);
            // 12 selects optical devices in the device scan
            infoSeq = driveDelegate.getScannedDeviceList(12, hostName);
            // Null and empty results are handled alike: the busy state is cleared and a message is
            // shown instead of the dialog.
            if (null == infoSeq || infoSeq.isEmpty()) {
                parentDialog.showBusy(false);
                AttentionDialog.showMessageDialog(parentDialog, LocalizedConstants.ERRORMSG_NO_OPTICAL_FOUND,
                        LocalizedConstants.LB_Devices, 0);
                return;
            }
            scanDlg.setData(infoSeq, null);
            parentDialog.showBusy(false);
            scanDlg.setVisible(true);

        } catch (PortalException pe) {
            System.out.println("Exception in getScannedDeviceList: " + pe);

            AttentionDialog.showMessageDialog(parentDialog,
                    SharedUtil.format(LocalizedConstants.ERRORMSG_DEVSCAN, hostName), LocalizedConstants.LB_Devices,
                    2);
            return;

        } finally {
            parentDialog.showBusy(false);
        }
    }
}
