/*
 * Shows a dialog with one text field for a drive comment and, when OK is clicked, sends the
 * entered text through the device monitor delegate as a "change-drive-comment" action. The caller
 * fills it before showing it: setComment for the current text, setDriveStatusInfo for the target
 * drive and setDriveName for the title. OK and Cancel both hide and dispose the dialog, so each
 * instance serves one edit.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.SharedUtil;

public class ChangeDriveCommentDialog extends BaseDialog implements LocalizedConstants, 
    CommonUIConstants, DeviceMonitorMgmtConstants {

    /**
     * Supplies the control host and drive index that OK sends; if it is still null when OK is
     * clicked, nothing is sent.
     */
    DriveStatusInfo driveStatusInfo = null;

    CommonLabel commentLabel = new CommonLabel(LBc_Comment);   
    CommonTextField inputField = new CommonTextField(30);   
    CommonLabel applyLabel = new CommonLabel(LBc_Apply_To_Following_Hosts);   
    
    /**
     * Only stored for the caller through getDriveIndex; OK takes its index from driveStatusInfo
     * instead.
     */
    int[] driveIndex;
    
    DeviceMonitorDelegate deviceMonitorPortal_ = null;
    DeviceMonitorModelListener deviceMonitorModelListener_ = null;
    IHostAttrPortal hostAttrPortal_ = null;

    /**
     * Creates the dialog for changing a drive comment.
     * @param frame
     * @param deviceMonitorPortal
     * @param deviceMonitorModelListener
     * @param hostAttrDelegate
     */
    public ChangeDriveCommentDialog(Frame frame, DeviceMonitorDelegate deviceMonitorPortal,
             DeviceMonitorModelListener deviceMonitorModelListener, IHostAttrPortal hostAttrDelegate) {
        // The title is the unformatted pattern until setDriveName substitutes the drive name into
        // it.
        super(frame, DG_Change_Drive_Comment, false, null);

        setParentModal(true);
        deviceMonitorPortal_ = deviceMonitorPortal;
        deviceMonitorModelListener_ = deviceMonitorModelListener;
        hostAttrPortal_ = hostAttrDelegate;
        setLayout(new GridBagLayout());

        GUIHelper.addTo(this, commentLabel, 0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(10, 10, 0, 0),
                1.0, 0.0,
                1, 1);

        GUIHelper.addTo(this, inputField, 0, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 10, 10),
                1.0, 0.0,
                1, 1);

        // The button panel goes in grid row 4, below the label in row 0 and the field in row 1.
        GUIHelper.addTo(this, createButtonPanel(false, false),
                0, 4,
                GridBagConstraints.SOUTHEAST, 
                GridBagConstraints.NONE,
                new Insets(10, 10, 10, 10),
                0.0, 0.0, 1, 1);

        pack();
        setDefaultButton(okButton_);
    }
    
    public void setComment(String comment){
       inputField.setText(comment);
    }
    
    public void setDriveStatusInfo(DriveStatusInfo dsInfo){
        driveStatusInfo = dsInfo;
     }
     
     /**
      * Wraps the single name in an array because SharedUtil.format takes its arguments that way.
      */
     public void setDriveName(String drivename){
        String[] driveName = {drivename};
        setTitle(SharedUtil.format(DG_Change_Drive_Comment, driveName));
     }
    
    public void setDriveIndex(int[] dIndex){
        driveIndex = dIndex;
     }

    public int[] getDriveIndex(){
        return driveIndex;
     }

    public String getComment(){
       return inputField.getText();
    }
    
    public void okButton_clicked() {
        // When the delegate or drive info is missing, the dialog still closes below, but without
        // sending anything.
        if (deviceMonitorPortal_ != null && driveStatusInfo != null) {
           deviceMonitorPortal_.changeCommentAction(
               deviceMonitorModelListener_,  
               "change-drive-comment", 
               driveStatusInfo.getControlHostname(), 
               driveStatusInfo.getDriveIndex(), 
               getComment());
        }
           // Runs whether or not the change was sent, so the dialog always closes on OK.
           setVisible(false);
        dispose();
    }

    public void cancelButton_clicked() {
        setVisible(false);
        dispose();
    }
  
  
}
