/*
 * Handles two commands for adding an optical drive. "new-optical-drive" opens an
 * OpticalDriveDialog, which is created once and then reused, after loading it with media manager
 * info. "OK" turns the dialog's fields into a device configuration argument string and sends it to
 * the device portal for the dialog's host. buildCommand reports each missing or invalid field as
 * an IllegalArgumentException, which performAddDrive shows as an invalid-input error while leaving
 * the dialog open. Both commands use the same driveDialog field, so an "OK" that arrives before
 * any dialog exists aborts with a debug message.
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
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SharedUtil;

public final class NewOpticalDriveAction
    extends DeviceMgmtAction
    implements PortalConstants
{
    /**
     * Used only in buildCommand to look up the host's release number, which decides whether the
     * TLH and TLM vendor-name branches apply.
     */
    IHostAttrPortal hostAttrDelegate_;

	/**
	 * Created on the first "new-optical-drive" command and kept afterwards, because the "OK"
	 * command reads its fields.
	 */
	OpticalDriveDialog driveDialog = null;

	/**
	 * Passed with each add request to the device portal.
	 */
	DeviceModelListener deviceModelListener = null;
	

	ServerPortal serverPortal_ = null;
	DeviceDelegate devicePortal_ = null;






    public NewOpticalDriveAction(
					DeviceMgmtInf argumentSupplier, 
					DeviceModelListener	deviceModelListener,
					ServerPortal serverPortal)
    {
        super( argumentSupplier, serverPortal);
		this.deviceModelListener = deviceModelListener;


		// The delegates are fetched once here, and every later call uses these stored references.
		hostAttrDelegate_ = serverPortal.getHostAttrDelegate();

		serverPortal_ = serverPortal;
		devicePortal_ = serverPortal.getDevicePortal(); 
    }


    @Override
    public void actionPerformed(ActionEvent event) 
    {
        int rc;


        // Any other command only resets the wait cursor below.
        if (event.getActionCommand().equals("new-optical-drive")) 
		{
            
			showDialog();
			
        } else if (event.getActionCommand().equals("OK")) {
			rc = performAddDrive(driveDialog);
			// A nonzero result leaves the dialog open so the user can correct the input.
			if (rc == 0) {
				driveDialog.setVisible(false);
			}
		}
		

		deviceMgmtInf_.setWaitCursor(false);

    }	




    private void showDialog()
    {
        final MediaManagerInfo mm;
        final GlobalInfo globInfo;
		
		deviceMgmtInf_.setWaitCursor(true);

        if (driveDialog == null) 
		{
			driveDialog = new OpticalDriveDialog(deviceMgmtInf_, serverPortal_, false, this);
		}


            mm = deviceMgmtInf_.getMediaManagerInfo(false);
            // Without media manager info the dialog cannot be initialized, so the cursor is
            // cleared and an error is shown instead.
            if (mm==null) 
			{
              
                deviceMgmtInf_.setWaitCursor(false);

                displayErrorMessage(ST_Media_and_Device_Management, ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }

            if ((globInfo=deviceMgmtInf_.getGlobalInfo(false) )==null)
			{
                return;
			}

            // Runs on every show, so a reused dialog is loaded with the media manager info fetched
            // just now.
            driveDialog.initialize(mm);
            
            deviceMgmtInf_.setWaitCursor(false);
            
            driveDialog.setVisible(true);

    } 



    private  int performAddDrive(OpticalDriveDialog dDialog)
    {

		// Reached when "OK" arrives before any dialog was created; 1 tells actionPerformed not to
		// hide anything.
		if (dDialog == null) 
		{
			debugPrint("performDriveOperation(): ERROR - null DriveDialog; aborting operation.");
			return 1;
		}

		dDialog.setWaitCursor(true);

		String cmdline = null;

        // A validation failure's message becomes the invalid-input error text, and the cursor is
        // restored before returning.
        try
        {
        	cmdline = buildCommand(dDialog);
        }
        catch (IllegalArgumentException e)
        {
            displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, 0, e.getMessage());
            dDialog.setWaitCursor(false);
            return 1;
        }


        // Sent under the host chosen in the dialog with action code 402; buildCommand has already
        // rejected a blank host name.
        devicePortal_.performDriveAction(deviceModelListener, dDialog.getHostInfo().getHostname(), cmdline, 402);

		dDialog.setWaitCursor(false);
		return 0;
	}



    
    /**
     * Checks the dialog fields in a fixed order while building the argument string, and the first
     * failed check throws, so nothing is submitted. For example, with a drive name, no
     * volume-header name and no robot, the result is "-add -drive -asciiname <name> -path <path>
     * -type <identifier>". Returns null only for a null dialog.
     */
    private String buildCommand(OpticalDriveDialog dialog)
    {
        
			String asciiDriveName;
			String robotDriveNumber;
			String robotDriveABType;
			RobotInfo robotInfo;
			ACSOptions acsOptions;
			DriveType	driveType;
			String path;
			String vhDriveName;
			String hostname;
			int    releaseNumber;
			HostInfo hostInfo;
			int hosttype = 0;
			DefaultLabelValidator nameValidator;
			String ibmDeviceName;
			String dasDriveName;

			if (dialog == null)
			{
				return null;
			}

			hostInfo = dialog.getHostInfo();

			if (hostInfo == null || SharedUtil.isBlank(hostInfo.getHostname()))
			{
				throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
			}

			// The drive type is fixed by code 6 rather than taken from the dialog, and its
			// identifier becomes the -type value.
			driveType = DriveTypeProvider.getDriveType(6);
			if (driveType == null)
			{
				throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVETYPE);
			} 
			else if (SharedUtil.isBlank(driveType.getIdentifier())) 
			{
				throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVETYPE);
			}

			asciiDriveName = dialog.getDriveName();
			nameValidator = new DefaultLabelValidator();

			hosttype = hostInfo.getHostType();

			// Trimmed and made non-null so the later equals("") test can decide on -vhname. A
			// non-blank name is appended even where the host type does not require one.
			vhDriveName = SharedUtil.nullToEmptyString(dialog.getVolumeHeaderPath()).trim();
			// The volume-header name is required and path-checked only for host and drive type
			// combinations that use one.
			if (DriveTypeProvider.hasVHDriveName(hosttype, driveType)) 
			{
				if (vhDriveName.length() < 1) 
				{
					throw new IllegalArgumentException(ERRORMSG_MISSING_VH_DRIVE_NAME);

				} 
				else if (invalidPath(vhDriveName)) 
				{
					throw new IllegalArgumentException(ERRORMSG_INVALID_VH_DRIVE_NAME);
				}
			}

			path = dialog.getDataDevicePath();
			if (SharedUtil.isBlank(path))
			{
				throw new IllegalArgumentException(ERRORMSG_INVALID_PATH);
			}
			robotInfo = dialog.getRobotInfo();

			robotDriveNumber = null;
			robotDriveABType = null;
			acsOptions = null;

    		StringBuffer devconfigString = new StringBuffer(400);
			devconfigString.append( "-add -drive");


			// The drive name is optional, but when given it must pass the label validator.
			if (!SharedUtil.isBlank(asciiDriveName)) 
			{
				if (!nameValidator.isValid(asciiDriveName)) 
				{
					throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);
				}

    			devconfigString.append(" -asciiname ");
			 	devconfigString.append(asciiDriveName);
			}


    		devconfigString.append(" -path ");
		 	devconfigString.append(path);

			
    		devconfigString.append(" -type ");
		 	devconfigString.append(driveType.getIdentifier());

			if (!vhDriveName.equals(""))			
			{
    			devconfigString.append(" -vhname ");
			 	devconfigString.append(vhDriveName);
			}
        	hostname = dialog.getHostInfo().getHostname();
            if (robotInfo != null) 
			{
				String robotType = robotInfo.getRobotTypeIdentifier();
    			devconfigString.append(" -robot ");
                devconfigString.append(robotInfo.getRobotNumber());
    			devconfigString.append(" -robtype ");
                devconfigString.append(robotType);

				// Stays 0 when the lookup fails, which sends TLH and TLM robots to the plain
				// -robdrnum branch. For example, a TLH robot on a host whose release lookup throws
				// needs a robot drive number instead of an IBM device name.
				releaseNumber = 0;
				try 
				{
					releaseNumber = hostAttrDelegate_.getReleaseNumber(hostname);
				} 
				catch (PortalException e) 
				{
					debugPrint("Could not retrieve release number: ERROR - " + e.getMessage());
				}
				// ACS is tested first, so ACS robots always use their ACS, LSM and panel values
				// whatever the release number, and the ACS drive value is passed as -robdrnum.
				if (robotType.equalsIgnoreCase("acs")) 
				{
					acsOptions = dialog.getACSOptions();

   	    			devconfigString.append(" -ACS ");
		            devconfigString.append(acsOptions.acs);
   	    			devconfigString.append(" -LSM ");
		            devconfigString.append(acsOptions.lsm);
   	    			devconfigString.append(" -PANEL ");
		            devconfigString.append(acsOptions.panel);
   	    			devconfigString.append(" -robdrnum ");
		            devconfigString.append(acsOptions.drive);
				} 
				else if (releaseNumber >= 450000 && robotType.equalsIgnoreCase("tlh")) 
				{
					ibmDeviceName = dialog.getIBMDeviceName();
					if (SharedUtil.isBlank(ibmDeviceName)) 
					{
						throw new IllegalArgumentException(ERRORMSG_INVALID_IBM_DEVICE_NAME);
					}

    	    		devconfigString.append(" -VendorDrvName ");
			 		devconfigString.append(ibmDeviceName);

				} 
				else if (releaseNumber >= 450000 && robotType.equalsIgnoreCase("tlm")) 
				{
					dasDriveName = dialog.getDASDriveName();
					if (SharedUtil.isBlank(dasDriveName)) 
					{
						throw new IllegalArgumentException(ERRORMSG_INVALID_DAS_DRIVE_NAME);
					}
    	    		devconfigString.append(" -VendorDrvName ");
			 		devconfigString.append(dasDriveName);
				} 
				else 
				{
        			// Every other robot type, and TLH or TLM below release 450000, needs a robot
        			// drive number.
        			robotDriveNumber = dialog.getRobotDriveNumber();
					if (SharedUtil.isBlank(robotDriveNumber)) 
					{
						throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
					}

    		    	devconfigString.append(" -robdrnum ");
				 	devconfigString.append(robotDriveNumber);
				}
			}


            // Only logs the gathered arguments; the returned string does not change.
            if (Debug.doDebug(8)) 
            {
                StringBuffer buf = new StringBuffer(300);
                buf.append("  ARGUMENTS:");
                buf.append("   asciidriveName=");
                buf.append(asciiDriveName);
                buf.append("        robotInfo=");
                buf.append(robotInfo);
                buf.append(" robotDriveNumber=");
                buf.append(robotDriveNumber);
                buf.append("       acsOptions=");
                buf.append(acsOptions);
                buf.append(" robotDriveABType=");
                buf.append(robotDriveABType);
                buf.append("        driveType=");
                buf.append(driveType);
                buf.append("      vhDriveName=");
                buf.append(vhDriveName);
                buf.append("         hostInfo=");
                buf.append(hostInfo.getHostname());
                buf.append("         hostType=");
                buf.append(hosttype);
                debugPrint(buf.toString());
            }

		
		return( devconfigString.toString());
	}





}
