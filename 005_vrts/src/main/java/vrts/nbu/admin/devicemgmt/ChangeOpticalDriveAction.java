/*
 * Edits an existing optical drive in two steps driven by action commands. A "change" or
 * "change-drive" command checks the selected object, completes missing host details and opens a
 * reusable OpticalDriveDialog loaded with the drive; the dialog is created with this action as its
 * listener. An "OK" command then turns the dialog's fields into a device-update argument string in
 * buildCommand and hands it to the device portal through performDriveOperation. The dialog is
 * created by the first change command and shared by both steps, and each step sets the wait cursor
 * and clears it when the step ends.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.ACSOptions;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Handles the "change" action for an optical drive: shows the
 * OpticalDriveDialog for the selected drive and performs the drive
 * update when OK is pressed.
 */
public final class ChangeOpticalDriveAction extends DeviceMgmtAction
    implements PortalConstants {

    /**
     * Created on the first change command and reused afterwards. An OK before any change reaches
     * performDriveOperation with null, which returns 1.
     */
    private OpticalDriveDialog dDialog = null;
    /**
     * Used by buildCommand to look up the device host's release number.
     */
    IHostAttrPortal hostAttrDelegate_;
    /**
     * Passed along with every update command sent to the device portal.
     */
    DeviceModelListener deviceModelListener = null;
    ServerPortal serverPortal_ = null;
    DeviceDelegate devicePortal_ = null;
    
    /** 
     * Constructor just calls the superclass.
     */
    public ChangeOpticalDriveAction (final DeviceMgmtInf argumentSupplier,
                                     final DeviceModelListener deviceModelListener, 
                                     final ServerPortal serverPortal) {
        super(argumentSupplier, serverPortal);
        this.deviceModelListener = deviceModelListener;
        this.hostAttrDelegate_ = serverPortal.getHostAttrDelegate();
        this.serverPortal_ = serverPortal;
        this.devicePortal_ = serverPortal.getDevicePortal();        
    }

    /**
     * This method handles all actions for this class.
     */
    @Override
    public void actionPerformed (ActionEvent e) 
    {        
        // Either command string opens the dialog. Any other command only clears the wait cursor at
        // the end.
        if (e.getActionCommand().equals ("change-drive") ||
            e.getActionCommand().equals ("change")) 
        {
            /* This block of code handles the "Change..." action:
             * it shows the change dialog for the selected drive.
             */
            Object[] objects = deviceMgmtInf_.getSelectedObjects();
                    
            // Only the first selected object is used, and it must be a DriveInfo. Reaching here
            // with nothing usable is logged as a menu-state error and reported to the user.
            if (objects == null || objects.length < 1 || objects[0] == null || 
                !(objects[0] instanceof DriveInfo)) {                    
                StringBuffer buf = new StringBuffer (300);
                buf.append ("doAction(): BUG! There is no selected object/drive;");
                buf.append (" The menu item/button should not have been enabled.");
                buf.append (" aborting operation. ");
                debugPrint (buf.toString());
                    
                displayInvalidInputMessage (ERRORMSG_MISSING_DRIVE);
                return;
            }
            
            DriveInfo drive = (DriveInfo)objects[0];

            // check if drive is complete    
            if (!drive.isConfigured()) {
                // Unconfigured drives cannot be changed, and the error names the device and its
                // host. The wait cursor has not been set yet, so this return needs no reset.
                String[] args = {drive.getDeviceName(),
                                 drive.getDeviceHostname()};
                displayMMErrorMessage (DIALOG_TITLE,
                                       0,
                                       SharedUtil.format (
                                           ERRORMSG_PARTIALLY_CONFIGURED_DEVICE,
                                           args));   
                return;
            }

            else if (!drive.isInfoComplete()) { 
                // A configured drive with incomplete details has its host info completed before
                // the dialog reads it.
                deviceMgmtInf_.setCompleteHostInfo(drive.getDeviceHostname(), false);
            }

            deviceMgmtInf_.setWaitCursor (true);
            if (this.dDialog == null) {
                dDialog = new OpticalDriveDialog (this.deviceMgmtInf_, 
                                                  this.serverPortal_, false, 
                                                  this);
            }
            // A dialog left open from an earlier change is hidden before it is reloaded with the
            // new drive.
            if (this.dDialog.isVisible())
                this.dDialog.setVisible(false);
            
            MediaManagerInfo mm =
                deviceMgmtInf_
                    .getMediaManagerInfo(false);
                        
            // This return skips the reset at the end of the method, so the cursor is cleared here.
            if ( mm == null ) {
                deviceMgmtInf_.setWaitCursor (false);
                StringBuffer buf = new StringBuffer (300);
                buf.append ("doAction(): ERROR - selected drive does not ");
                buf.append ("know it's media manager. Aborting operation.");
                debugPrint (buf.toString());
                    
                displayInvalidInputMessage (ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }
            
            dDialog.initialize (drive);
            deviceMgmtInf_.setWaitCursor (false);
            dDialog.setVisible (true);

        } else if (e.getActionCommand().equals ("OK")) {
            deviceMgmtInf_.setWaitCursor (true);
            // A validation failure returns 1 and keeps the dialog and its entries on screen.
            int rc = performDriveOperation(dDialog);
            if (rc == 0) { 
                // only if OK was successful do we close the dialog. 
                dDialog.setVisible(false);
            }
        }
        // Runs after both branches and clears the cursor set at the start of a change or OK step.
        deviceMgmtInf_.setWaitCursor (false);
    }

    /**
     * Returns 1 for a null dialog or rejected input, and 0 once the command has been handed to the
     * portal. The outcome of the portal call itself does not change the return value.
     */
    private int performDriveOperation (OpticalDriveDialog dDialog)
    {
        if (dDialog == null) {
            debugPrint ("performDriveOperation(): ERROR - null " +
                        "DriveDialog; aborting operation.");
            return 1;
        }

        dDialog.setWaitCursor(true);

        String cmdline = null;
        // buildCommand reports each invalid field through an IllegalArgumentException whose
        // message is shown to the user as it is. The dialog's own wait cursor is cleared before
        // returning.
        try {
            cmdline = buildCommand (dDialog);
        } catch (IllegalArgumentException e) {
            displayMMErrorMessage (DIALOG_TITLE_INVALID_INPUT,
                                   0, 
                                   e.getMessage());
            dDialog.setWaitCursor (false);
            
            return 1;
        }

		// The update runs on the dialog's host, with the fixed code 404 and the listener given at
		// construction.
		devicePortal_.performDriveAction (deviceModelListener, dDialog.getHostInfo().getHostname(),
                                          cmdline, 404);
		dDialog.setWaitCursor(false);

        return 0;
    }

    /**
     * Checks run in this order: host, drive type, volume-header name, data path, ASCII name,
     * robot-specific fields. The first failure throws with its message constant. A null dialog
     * yields null.
     */
    private String buildCommand (OpticalDriveDialog dialog) 
        throws IllegalArgumentException    {
        
        if (dialog == null) return null;
        
        final HostInfo hostInfo = dialog.getHostInfo();
        if (hostInfo == null || 
            SharedUtil.isBlank (hostInfo.getHostname())) {
            throw new IllegalArgumentException (ERRORMSG_MISSING_DEVICE_HOST);
        } 

        // optical disk drive type
        final DriveType driveType =
        DriveTypeProvider.getDriveType(6);

        if (driveType == null) {
            throw new IllegalArgumentException (ERRORMSG_MISSING_DRIVETYPE);
        } else if (SharedUtil.isBlank (driveType.getIdentifier())) {
            throw new IllegalArgumentException (ERRORMSG_INVALID_DRIVETYPE);
        }
        final String asciiDriveName = dialog.getDriveName(); 
        final DefaultLabelValidator nameValidator
            = new DefaultLabelValidator();
        // The host type and the fixed optical drive type together decide whether a volume-header
        // name is required.
        final int hosttype = hostInfo.getHostType();
        // A null volume-header path becomes an empty string and surrounding blanks are trimmed, so
        // a blank entry counts as missing.
        final String vhDriveName =
            SharedUtil.nullToEmptyString( dialog.getVolumeHeaderPath() ).trim();
        if (DriveTypeProvider.hasVHDriveName(hosttype, driveType)) {
            if (vhDriveName.length() < 1) {
                throw new IllegalArgumentException (ERRORMSG_MISSING_VH_DRIVE_NAME);
            } else if (invalidPath(vhDriveName)) {
                throw new IllegalArgumentException (ERRORMSG_INVALID_VH_DRIVE_NAME);
            }
        }

        final String path = dialog.getDataDevicePath();
        if (SharedUtil.isBlank (path)) {
            throw new IllegalArgumentException (ERRORMSG_INVALID_PATH);
        }
        final RobotInfo robotInfo = dialog.getRobotInfo();
        String robotDriveNumber = null;
        String robotDriveABType = null;
        ACSOptions acsOptions = null;

        // The argument string starts with a space, and each flag is followed by its value. For
        // example, a non-robotic drive with index 2, path /dev/od0 and ASCII name od1 but no
        // volume-header name yields " -update -drive 2 -path /dev/od0 -asciiname od1".
        StringBuffer devconfigString = new StringBuffer(400);
        devconfigString.append(" -update");           
        devconfigString.append(" -drive ");           
        devconfigString.append(dialog.getDriveIndex());
        devconfigString.append(" -path ");            
        devconfigString.append( path );

        // The volume-header name is appended whenever one was entered, even when the host and
        // drive type do not require it.
        if (!vhDriveName.equals("")) {
            devconfigString.append(" -vhname ");          
            devconfigString.append(vhDriveName);
        }
        // The ASCII name is optional. A blank one is left out, but a non-blank one that fails the
        // label validator aborts the whole command.
        if (!(SharedUtil.isBlank(asciiDriveName))) {
            if (! nameValidator.isValid (asciiDriveName)) {
                throw new IllegalArgumentException 
                    (ERRORMSG_INVALID_DRIVE_NAME); 
            }
            devconfigString.append(" -asciiname ");       
            devconfigString.append(asciiDriveName);
        }
       
        String hostname = dialog.getHostInfo().getHostname();
        
        if (robotInfo != null) {
            final String robotType = robotInfo.getRobotTypeIdentifier();
            devconfigString.append(" -robot ");           
            devconfigString.append(robotInfo.getRobotNumber());
            devconfigString.append(" -robtype ");
            devconfigString.append(robotType);
            // If the release number cannot be fetched it stays 0. TLH and TLM robots then go to
            // the robot drive number branch below instead of the vendor drive name branches.
            int releaseNumber = 0;
            try {
                releaseNumber = this.hostAttrDelegate_.getReleaseNumber(hostname);
            } catch(PortalException pex) {
                // the release number stays 0 if it cannot be retrieved
                debugPrint("Could not retrieve release number: ERROR - "+pex.getMessage());                
            }
            // ACS robots take their ACS, LSM, panel and drive values from the dialog at any
            // release. Robot type names are compared without regard to case.
            if (robotType.equalsIgnoreCase("acs")) {
                acsOptions = dialog.getACSOptions();
                devconfigString.append(" -ACS ");
                devconfigString.append(acsOptions.acs);
                devconfigString.append(" -LSM ");
                devconfigString.append(acsOptions.lsm);
                devconfigString.append(" -PANEL ");
                devconfigString.append(acsOptions.panel);
                devconfigString.append(" -robdrnum ");
                devconfigString.append(acsOptions.drive);
            } else if ((releaseNumber >= 450000) &&
                       robotType.equalsIgnoreCase("tlh")) {
                // TLH robots on hosts at release 450000 or above need a vendor drive name. For
                // example, release 450000 with an empty name throws, while release 0 falls through
                // to the robot drive number check.
                final String ibmDeviceName =
                    dialog.getIBMDeviceName();
                if (SharedUtil.isBlank(ibmDeviceName)) {
                    throw new IllegalArgumentException
                        (ERRORMSG_INVALID_IBM_DEVICE_NAME); 
                }
                devconfigString.append(" -VendorDrvName ");           
                devconfigString.append(ibmDeviceName);
            } else if ((releaseNumber >= 450000) &&
                       robotType.equalsIgnoreCase("tlm")) {
                final String dasDriveName = dialog.getDASDriveName();
                if (SharedUtil.isBlank(dasDriveName)) {
                    throw new IllegalArgumentException
                        (ERRORMSG_INVALID_DAS_DRIVE_NAME); 
                }
                devconfigString.append(" -VendorDrvName ");           
                devconfigString.append(dasDriveName);
            } else {
                // Every other robot, and TLH or TLM robots below release 450000, must supply a
                // robot drive number.
                robotDriveNumber = dialog.getRobotDriveNumber();
                if (SharedUtil.isBlank(robotDriveNumber)) {
                    throw new IllegalArgumentException 
                        (ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER); 
                }
                devconfigString.append(" -robdrnum ");
                devconfigString.append(robotDriveNumber);
            }
        }

        // At debug level 8 the collected arguments are logged before the command is returned.
        if (Debug.doDebug(8)) { 
            StringBuffer buf = new StringBuffer (300);
            buf.append ("  ARGUMENTS:");
            buf.append ("   asciidriveName=");
            buf.append (asciiDriveName);
            buf.append ("        robotInfo=");
            buf.append (robotInfo);
            buf.append (" robotDriveNumber=");
            buf.append (robotDriveNumber);
            buf.append ("       acsOptions=");
            buf.append (acsOptions);
            buf.append (" robotDriveABType=");
            buf.append (robotDriveABType);
            buf.append ("        driveType=");
            buf.append (driveType);
            buf.append ("      vhDriveName=");
            buf.append (vhDriveName);
            buf.append ("         hostInfo=");
            buf.append (hostInfo.getHostname());
            buf.append ("         hostType=");
            buf.append (hosttype);
            
            debugPrint (buf.toString());
        }

        return devconfigString.toString();
    }

}
