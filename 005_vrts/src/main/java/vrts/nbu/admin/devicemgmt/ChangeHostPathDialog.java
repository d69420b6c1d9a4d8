/*
 * Shows a drive's host-and-path entry in which only the path-enable check box and the protection
 * choice are sent back. populateData copies one table row into the inherited fields and locks the
 * identifying ones, and okButton_clicked returns the two editable values to the parent DriveDialog
 * together with the row index stored by populateData. populateData must run before OK, because the
 * stored row index starts at -1.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;

import javax.swing.JComboBox;

import vrts.common.utilities.CommonTextField;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This class will do "change host and path"
 * for physical device of UNIX or Window.
 */

public class ChangeHostPathDialog extends BaseHostPathDialog {

    /**
     * Row of the parent table being edited. It is set by populateData and passed back by
     * okButton_clicked, so it stays -1 if OK is pressed before any row is loaded.
     */
    private int m_selRowIndex = -1;


    public ChangeHostPathDialog(
        Dialog parent,
        ServerPortal portal,
        DeviceMgmtInf deviceMgmtInf,
        String serialNumber) {

        super(parent, portal, deviceMgmtInf, serialNumber);
        // OK is enabled from the start, and nothing in this class disables it again.
        okButton.setEnabled(true);

        setTitle(DG_CHANGE_PATH);
        setResizable(false);
    }

    /**
     * populate the data of selected drive into the dialog
     */
    public void populateData(String[] rowdata, int selRowIndex) {
        // rowdata is read by position and needs at least nine entries: 0 device host, 1 NDMP host,
        // 2 path, 3 port, 4 bus, 5 target, 6 LUN, 7 enabled flag, 8 protection. Reading the path
        // does not advance idx, so each later ++idx lands on the next slot.
        m_selRowIndex = selRowIndex;
        int idx = 0;
        String deviceHost = rowdata[idx++];
        deviceHostPanel.selectHost(deviceHost);
        setDeviceHostEnabled(false);
        String ndmpHost = rowdata[idx++];
        pathField.setText(rowdata[idx]);
        pathField.setEnabled(false);

        portField.setText(rowdata[++idx]);
        portField.setEnabled(false);

        busField.setText(rowdata[++idx]);
        busField.setEnabled(false);

        targetField.setText(rowdata[++idx]);
        targetField.setEnabled(false);

        lunField.setText(rowdata[++idx]);
        lunField.setEnabled(false);

        nasCheckBox.setEnabled(false);

        // Only the exact lowercase string "yes" selects the check box; "Yes", "no" or any other
        // value clears it, and entry 7 must not be null.
        if (rowdata[++idx].equals("yes"))
            m_enablePath.setSelected(true);
        else
            m_enablePath.setSelected(false);

        m_protection.setSelectedItem(rowdata[++idx]);

        // NDMP is reset off first, so the box ends up checked only when the block below restores
        // an NDMP host for this row.
        setNDMPSelected(false);
        nasCheckBox.setSelected(false);
        
        // set the platform and the NDMP host of the current device host
        if (deviceHostPanel != null) {
        	if (deviceHostPanel.getHostInfo().isUnix()) {
        		isUnix = true;
        		setPlatform(true);
        	} else {
        		isUnix = false;
        		setPlatform(false);
        	}
        	
            // The NDMP host is restored only when NDMP hosts are known, the device host holds an
            // NDMP license and the row names a non-empty NDMP host. initHosts runs before the
            // combo box selection is made.
            if ((ndmpHosts.length != 0) &&
                hasNDMPLicense(deviceHostPanel.getHostInfo()) &&
                ndmpHost != null && ndmpHost.length() > 0) {

                initHosts();
                ndmpHostComBox.setSelectedItem(ndmpHost);
                nasCheckBox.setSelected(true);
               
            }
        }
        if( winBrowseButton != null ) {
            winBrowseButton.setEnabled(false);
        }
        if( unixBrowseButton != null ) {
            unixBrowseButton.setEnabled(false);
        }
    }

    @Override
    public void okButton_clicked() {

        String isEnable;
        if (m_enablePath.isSelected())
            isEnable = "yes";
        else
            isEnable = "no";

        // Only the enabled flag and the protection go back. The parent must be a DriveDialog or
        // the cast fails, and the row index is whatever populateData stored.
        String protection = (String)m_protection.getSelectedItem();
        ((DriveDialog)parent).updateTable(m_selRowIndex, isEnable, protection);
        setVisible(false);
    }

}
