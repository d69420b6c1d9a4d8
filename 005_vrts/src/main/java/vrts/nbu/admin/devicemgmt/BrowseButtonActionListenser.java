package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Handles the browse button of the tape drive host path dialogs, as
 * OpticalBrowseButtonActionListenser does for optical drives: it scans the
 * host shown in the host panel and lists the tape devices found (only those of
 * the dialog's drive serial number, when the dialog has one).
 */
class BrowseButtonActionListenser implements ActionListener {

    /**
     * Selects tape devices in the device scan (the optical browse button scans with 12).
     */
    static final int TAPE_DEVICE_SCAN_TYPE = 1;

    private final DeviceHostPanel deviceHostPanel;
    private final IDrivePortal driveDelegate;
    private final BaseHostPathDialog parentDialog;

    public BrowseButtonActionListenser(DeviceHostPanel deviceHostPanel, IDrivePortal driveDelegate,
            BaseHostPathDialog parentDialog) {
        this.deviceHostPanel = deviceHostPanel;
        this.driveDelegate = driveDelegate;
        this.parentDialog = parentDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String hostName = deviceHostPanel.getHostInfo().getHostname();
        ArrayList<ScannedDevicesInfo> infoSeq = null;
        ScannedDevDialog scanDlg = new ScannedDevDialog(parentDialog, hostName, parentDialog);

        try {
            parentDialog.showBusy(true);
            infoSeq = driveDelegate.getScannedDeviceList(TAPE_DEVICE_SCAN_TYPE, hostName);
            if (null == infoSeq || infoSeq.isEmpty()) {
                parentDialog.showBusy(false);
                AttentionDialog.showMessageDialog(parentDialog, LocalizedConstants.ERRORMSG_NO_TAPES_FOUND,
                        LocalizedConstants.LB_Devices, JOptionPane.ERROR_MESSAGE);
                return;
            }
            scanDlg.setData(infoSeq, parentDialog.getSerialNumber());
            parentDialog.showBusy(false);
            scanDlg.setVisible(true);
        } catch (PortalException pe) {
            AttentionDialog.showMessageDialog(parentDialog,
                    SharedUtil.format(LocalizedConstants.ERRORMSG_DEVSCAN, hostName), LocalizedConstants.LB_Devices,
                    JOptionPane.WARNING_MESSAGE);
        } finally {
            parentDialog.showBusy(false);
        }
    }
}
