/*
 * Handles adding a drive. "new" or "new-drive" opens a DriveDialog, and the dialog's "OK" adds the
 * drive it describes. buildCommand validates the dialog and builds the add command for the first
 * drive path. As a side effect it stores every path in drivePaths, which performDriveOperation and
 * getAffectedHostList read afterwards. A drive with a single path is added through
 * performDriveAction. With several paths, each path is sent synchronously and the method returns
 * 1, after which the user is offered an LTID restart on the hosts involved and the global info is
 * refreshed.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.ACSOptions;
import vrts.nbu.admin.icache.misc.dto.DrivePathInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public final class NewDriveAction
   extends DeviceMgmtAction
   implements PortalConstants
{
   /**
    * Created on first use by showDialog and reused for every later open.
    */
   private DriveDialog driveDialog_ = null;
  private DeviceModelListener deviceModelListener_ = null;
  private DeviceDelegate devicePortal_ = null;
   private ServerPortal serverPortal_ = null;

  /**
   * Null until buildCommand runs on the first OK; it holds the paths from the latest OK.
   */
  DrivePathInfo[] drivePaths = null;



   public NewDriveAction(

            DeviceMgmtInf argumentSupplier, 
                     DeviceModelListener deviceModelListener, 
                      ServerPortal serverPortal)
   {
      super(argumentSupplier, serverPortal);
      deviceModelListener_ = deviceModelListener;
      devicePortal_ = serverPortal.getDevicePortal();
	  serverPortal_ = serverPortal;
   }


    /**
       * Invoked when the user takes some action for which this class
       * is a listener.
       * @param ae Describes the event that occurred.
    */
   public void actionPerformed ( ActionEvent ae )
   {
      int rc = 0;

      if (ae.getActionCommand().equals("new-drive") ||
          ae.getActionCommand().equals("new"))
     {
         showDialog();
		
      } else if (ae.getActionCommand().equals("OK"))
       {
	      // performDriveOperation returns 0 after handing off a single-path add, 1 after a
	      // multipath add, and -1 on failure, which keeps the dialog open.
	      rc = performDriveOperation(driveDialog_);
	      if(rc == 0) {
	      	driveDialog_.setVisible(false);	
	   	  }
		  else if (rc == 1)
		  {
			driveDialog_.setVisible(false);
			// The restart prompt follows only the multipath case, for the hosts of the paths just
			// added.
			String[] affectedHostList = getAffectedHostList();
			new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(), serverPortal_, affectedHostList);
			devicePortal_.refreshGlobalInfo(deviceModelListener_);
		  }
      }
      // The wait cursor is cleared for every command, including unknown ones.
      deviceMgmtInf_.setWaitCursor(false);
   }

	/**
	 * Removes duplicates with exact string equality and keeps the order of first appearance. For
	 * paths on hA, hB, hA the result is [hA, hB]. Host matching in performDriveOperation uses
	 * HostnameValidator.isSameHost instead.
	 */
	private String[] getAffectedHostList() {
		
		ArrayList affectedHosts = new ArrayList();
		for(int path=0; path<drivePaths.length; path++) {
			if (!affectedHosts.contains(drivePaths[path].getHostname())) {
				affectedHosts.add(drivePaths[path].getHostname());
			}
		}
		String[] affectedHostList = (String[])affectedHosts.toArray(new String[0]);
		return affectedHostList;
	}


   private void showDialog()
   {
      deviceMgmtInf_.setWaitCursor(true);
      if (driveDialog_ == null)
      {
         driveDialog_ = new DriveDialog(deviceMgmtInf_, serverPortal_, false, this);
      }
 
 	  MediaManagerInfo mm = deviceMgmtInf_.getMediaManagerInfo(false);

 
 	  // Without media manager info, an error is shown and the dialog is not opened; the wait
 	  // cursor is cleared first.
 	  if(mm == null)
      {
         deviceMgmtInf_.setWaitCursor(false);
         displayErrorMessage(
            ST_Media_and_Device_Management,
            ERRORMSG_MISSING_MEDIA_MANAGER);
         return;
      } else if ( deviceMgmtInf_.getGlobalInfo( false ) == null)
      {
         // No global info available; nothing to show.
         return;
      }
      // The dialog is reinitialized with the current media manager info on each open, before it
      // becomes visible.
      driveDialog_.initialize(mm);


      deviceMgmtInf_.setWaitCursor(false);
      driveDialog_.setVisible(true);

   }



   /**
    * The parameter has the same name as the field and shadows it, so everything here acts on the
    * dialog that was passed in.
    */
   protected int performDriveOperation(DriveDialog driveDialog_)
   {	
   		String cmdline = null;

   		if(driveDialog_ == null)
		{
      	   // not much I can do
      	   debugPrint("performDriveOperation(): ERROR - null DriveDialog; aborting operation.");
      	   return -1;
   		}
   
   		driveDialog_.setWaitCursor(true);	
  
  		try
		{   
			// buildCommand also refreshes drivePaths. Its IllegalArgumentException messages are
			// shown as invalid-input errors and end the operation with -1.
			cmdline = buildCommand(driveDialog_);
		} catch(IllegalArgumentException iae)
		{                  
			displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, 0, iae.getMessage());
			driveDialog_.setWaitCursor(false);	
			return -1;
		}

		// Do the add.
  		String driveName = null;
		
		// With more than one path, each path is sent as its own command; otherwise the single
		// command goes to performDriveAction.
		if(drivePaths.length > 1)
		{
			// With a name seed, buildCommand has ended the command with -preview. The string
			// returned here becomes the drive name, and the loop below then adds paths starting at
			// path 0.
			if(driveDialog_.isUsingNameSeed())
			{
				try
				{	
		  			driveName = devicePortal_.driveAction(drivePaths[0].getHostname(),cmdline);
				}catch(PortalException pe)
				{
					// The portal failure is passed to the model listener and the operation stops
					// with -1.
					deviceModelListener_.portalException(new PortalExceptionEvent(this,pe,402));
					return -1;
				}
			} else
			{
			       
				// Without a seed, the name comes from the dialog. This first command itself adds
				// path 0 on its host, so the loop starts at path 1.
				driveName = driveDialog_.getAsciiDriveName();
				
				try
				{	
		  			devicePortal_.driveAction(drivePaths[0].getHostname(),cmdline);
				}catch(PortalException pe)
				{
					deviceModelListener_.portalException(new PortalExceptionEvent(this,pe,402));
					return -1;
				}
			}
			
			
	                boolean enabled = true;
					String hostname = null;
					String ndmpHost = null;
	                String path = null;
                    String port = null;
                    String bus  = null;
                    String target = null;
                    String lun = null;
					String scsiProtection = "";

					// Holds the hosts that have already received a full add, so that later paths
					// on the same host get the shorter form.
					Vector hostNames = new Vector();
					Iterator iter = null;

					// the first path has already been added above unless a name seed is used
					if (!driveDialog_.isUsingNameSeed()) {
						hostNames.add(drivePaths[0].getHostname());
					}

					boolean isFirstPath = true;
					// The loop starts at index 0 with a name seed and at 1 otherwise.
					for(int i=((driveDialog_.isUsingNameSeed())?0:1); i<drivePaths.length; i++)
					{
						enabled = drivePaths[i].isEnabled();
						hostname = drivePaths[i].getHostname();
	                    ndmpHost = drivePaths[i].getNDMPHostname();
						path = drivePaths[i].getPath();
                        port = drivePaths[i].getPort();
                        bus  = drivePaths[i].getBus();
                        target = drivePaths[i].getTarget();
                        lun = drivePaths[i].getLun();
						scsiProtection = drivePaths[i].getSCSIProtection();

						iter = hostNames.iterator();
						isFirstPath = true;

						while(iter.hasNext()) {
							String hName = (String)iter.next();
							// Hosts are compared with HostnameValidator.isSameHost rather than
							// plain string equality.
							if(HostnameValidator.isSameHost(hostname, hName)) {
								isFirstPath = false;
								break;
							}
						}
						// Take paths on h1, h2, h1 with no seed. Path 0 already seeded hostNames
						// with h1, so i=1 (h2) gets the full add with true and the drive type
						// identifier. Then i=2 (h1) gets false and a null type.
						if(isFirstPath) {
							hostNames.add(hostname);
							cmdline = buildAddCommand(enabled,ndmpHost,driveName,path, port, bus, target,
										  lun,true,driveDialog_.getDriveType().getIdentifier(), scsiProtection, driveDialog_, 0);
						} else {
							cmdline = buildAddCommand(enabled,ndmpHost,driveName,path, port, bus, target, 
										  lun,false, null, scsiProtection, driveDialog_, 0);
						}
		
						try
						{
							devicePortal_.driveAction(hostname,cmdline);
						} catch(PortalException pe)
						{
								// Unlike the two earlier catches, this event is built without the
								// extra numeric argument.
								deviceModelListener_.portalException(new PortalExceptionEvent(this,pe));
							return -1;
						}
					}
			// The dialog's wait cursor is cleared only on this successful multipath return.
			driveDialog_.setWaitCursor(false);
			return 1;
		}
         
		else
		{
			// The single-path command and the model listener go to performDriveAction; the method
			// then returns 0 directly.
			devicePortal_.performDriveAction(
                                         deviceModelListener_, 
                                         drivePaths[0].getHostname(), 
                                         cmdline, 
                                         402);
		}         
		return 0;
   }


   /**
    * Checks run in this order: the device host, then the drive type, then its identifier. After
    * that it overwrites drivePaths and only then validates the drive name, so a name error still
    * leaves drivePaths updated. A null dialog returns null.
    */
   private String buildCommand(DriveDialog driveDialog_) throws IllegalArgumentException
   {
      if (driveDialog_ == null)
      {
         return null;
      }

      HostInfo hostInfo = driveDialog_.getHostInfo();

      if (
         hostInfo == null
         || SharedUtil.isBlank(hostInfo.getHostname())
      )
      {
         throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
      }

      DriveType driveType = driveDialog_.getDriveType();
      if (driveType == null)
      {
         throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVETYPE);
      } else if (SharedUtil.isBlank(driveType.getIdentifier()))
      {
         throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVETYPE);
      }

      // get all the drive paths
      drivePaths = driveDialog_.getAddList(false);

      String asciiDriveName = driveDialog_.getAsciiDriveName();
      String  newAsciiDriveName = null;  
      DefaultLabelValidator nameValidator = new DefaultLabelValidator();
      ACSOptions acsOptions = driveDialog_.getACSOptions();
      RobotInfo robot = driveDialog_.getRobotInfo();
      Integer cleaningFrequency = driveDialog_.getCleaningFrequency();
      String robotDriveNumber = driveDialog_.getRobotDriveNumber();
     
      // The argument dump is built only when debug level 8 is on.
      if (Debug.doDebug(8))
      {
          StringBuffer buf = new StringBuffer(300);
          buf.append("  ARGUMENTS:");
          buf.append("NEWasciidriveName=");
          buf.append(newAsciiDriveName);
		  buf.append("   asciidriveName=");
	      buf.append(asciiDriveName);
		  buf.append("            robot="); 
		  buf.append(robot);
          buf.append(" robotDriveNumber="); 
          buf.append(robotDriveNumber);
          buf.append("       acsOptions="); 
          buf.append(acsOptions);
          buf.append("        driveType="); 
          buf.append(driveType);
          buf.append("     cleaningFreq="); 
          buf.append(cleaningFrequency);
          buf.append("       hostInfo="); 
          buf.append(hostInfo.getHostname());
         
          debugPrint(buf.toString());
      }
        
      // set up the add drive cmd
      StringBuffer devconfigString = new StringBuffer(400);
      // Example result: "-add -drive -asciiname D1 -type T -path P -cleanfreq 10", with each
      // option appended only when it applies.
      devconfigString.append("-add -drive");

	  // A blank name is left out so that no -asciiname is sent; a non-blank name must pass
	  // DefaultLabelValidator.
	  if (! SharedUtil.isBlank(asciiDriveName) )
      {
            // Ensure ascii drive name is valid
            if (! nameValidator.isValid(asciiDriveName)) {
               throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);
            }

            devconfigString.append(" -asciiname ");
            devconfigString.append(asciiDriveName);

      }

      // Check for a new ascii drive name
	  if (! SharedUtil.isBlank(newAsciiDriveName) )
      {        

		 if (! nameValidator.isValid(newAsciiDriveName)) {
			throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);
		 }

         devconfigString.append(" -newasciiname ");
         devconfigString.append(newAsciiDriveName);
      }

	  devconfigString.append(" -type ");
	  devconfigString.append(driveType.getIdentifier());
      
      // get the ndmp host name
      String ndmpHost = drivePaths[0].getNDMPHostname();
      // Only path 0 feeds this command, and an empty NDMP host string leaves out -nh. The other
      // paths are added in performDriveOperation through buildAddCommand.
      if(!ndmpHost.equals(""))
      {
         devconfigString.append(" -nh ");
         devconfigString.append(ndmpHost);


      }
      String path = drivePaths[0].getPath();
      // A non-empty OS path is used as it is; otherwise the device is addressed by port, bus,
      // target and lun.
      if(!path.equals(""))
      {
      // OS name generic drive name
         devconfigString.append(" -path ");
         devconfigString.append(path);
      } else
      {
         devconfigString.append(" -port ");
         devconfigString.append(drivePaths[0].getPort());
         devconfigString.append(" -bus ");
         devconfigString.append(drivePaths[0].getBus());
         devconfigString.append(" -target ");
         devconfigString.append(drivePaths[0].getTarget());
         devconfigString.append(" -lun ");
         devconfigString.append(drivePaths[0].getLun());

      }

	  
		 // Only the disabled state is written out; an enabled path adds nothing.
		 if (!drivePaths[0].isEnabled()) {
			devconfigString.append(" -drstatus ");
			devconfigString.append("DISABLED");
		 }
 
      
      // A null cleaning frequency leaves out -cleanfreq.
      if(cleaningFrequency != null)
      {
         devconfigString.append(" -cleanfreq ");
         devconfigString.append(cleaningFrequency);
         

      }

		String scsiProtection = drivePaths[0].getSCSIProtection();
		// A non-empty protection setting is converted by getSCSIProtectionValue before it is
		// appended.
		if (! scsiProtection.equals("")) {
			devconfigString.append(" -scsi_protection ");
			devconfigString.append(getSCSIProtectionValue(scsiProtection));
		}
      
      // The robot options are appended last, ahead of the optional -preview flag.
      buildRobotInfoCommand(devconfigString, driveDialog_, 0);

	  // -preview is added only when a name seed is used with more than one path, which matches the
	  // branch in performDriveOperation that reads the returned name.
	  if (driveDialog_.isUsingNameSeed() && drivePaths.length>1) {
			devconfigString.append(" -preview ");
      }

      return devconfigString.toString();

   }
}
