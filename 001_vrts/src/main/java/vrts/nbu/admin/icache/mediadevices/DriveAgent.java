/*
 * Handles tape drive operations for one server and login subject. Drive cleaning is sent as built
 * command lines through sendToServer, and the reply packet is checked. Drive configuration turns
 * changed property names into path, residence and type updates on the NBSL drive discovery facet.
 * Discovery calls (host scans, scan progress, cache flush, commit and list, and scanned device
 * lists) go to the discovery or query facets. Those facets are reached through a lazily cached
 * server delegate and DeviceManager; reconnect() drops the cached manager and resets the host
 * session, so the next facet lookup fetches a fresh one.
 */
package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacetHelper;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacetHelper;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.ScannedDevInfo;
import Symantec.NetBackup.SL.DiscoveryFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.security.auth.Subject;

import org.omg.CORBA.Any;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IDriveAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveSharingHostInfo;
import vrts.nbu.admin.icache.misc.dto.MultihostedDriveInfo;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.NbjConfig;
import vrts.shared.admin.SCSIInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;

/**
 * Drive Agent is the agent that provides drive operations. Drive cleaning is
 * done by sending a bundled command to the server; drive configuration and
 * device discovery go through the NBSL device manager.
 */
public final class DriveAgent extends Agent implements LocalizedConstants, IDriveAgent {

    /**
     * Elements in each row of non-header Tpclean output include
     * the first 6 tokens -  Drive, Type, mount time, frequency, last cleaned, and comment
     */

    public static int  TOKEN_DEVICE_NAME = 0;
    public static int  TOKEN_TYPE        = 1;
    public static int  TOKEN_MOUNT_TIME  = 2;
    public static int  TOKEN_FREQUENCY   = 3;
    public static int  TOKEN_LAST_CLEANED = 4;
    public static int  TOKEN_COMMENT      = 5;

    /**
     * Count of the token indices above (0 through 5), so a tpclean row needs at least this many
     * tokens for every index to be valid.
     */
    public static final int NUM_TOKENS_TPCLEAN = 6;
    /**
     * Upper bound on the reconnect-and-retry attempts made after a first SystemException in
     * getDiscoveryFacet and getQueryFacet. At most one initial call plus three retries is made.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Created on first use by getServerPortal and then reused for the life of this agent.
     */
    private ServerDelegate serverPortal; 
    /**
     * Reassigned from the server delegate on every getDeviceManager call. reconnect() resets it,
     * so it must have been set by an earlier getDeviceManager call.
     */
    private HostSessionHelper hostSessionHelper;
    /**
     * Cached NBSL device manager; fetched once and reused until reconnect() sets it back to null.
     */
    private DeviceManager deviceManager;
    private Subject subject;
    private String serverName;

    /**
     * Keeps its own copies of subject and serverName for the delegate lookup and for access-denied
     * errors; no connection is opened here.
     */
    public DriveAgent(Subject  subject, String serverName){
        super(subject, serverName);
        this.subject = subject;
        this.serverName = serverName;
    }

    /**
     * Clean the specified set of drives, or change their cleaning settings.
     * @param drives			the DriveInfo's of the drives to be cleaned.
     * @param mode		the cleaning operation; for mode 2 the frequency is stored on the drives
     * @param frequency		the mount frequency before cleaning
     * @return String[] information returned by the server
     * @exception vrts.nbu.admin.icache.PortalException  if the server reply is missing or reports an error
     */
   public String[]
   cleanDrive( DriveInfo[]  drives,
               int          mode,
               int          frequency) throws PortalException {


       // messages_ is cleared before sending so a message from an earlier call is never returned
       // by this one.
       String[] cmdlines = VmoprcmdCommandBuilder.buildCleanDriveCommand(drives, mode, frequency);
       messages_ = null;
       ServerRequestPacket r = sendToServer(cmdlines, true);

       debugPrint("RECEIVED SERVER REPLY: " + r);

       // A missing reply is reported with status -1, which is recorded in statusCode_ before
       // throwing.
       if(r == null) {
             statusCode_ = -1;
             throw new PortalException( statusCode_, 
                                        "cleanDrive method returned a  Null packet");
       }

       // On a nonzero status the server's data lines become the messages. When there are none,
       // errorMessage is wrapped in a one-element array, so the exception always carries at least
       // one line.
       if(r.statusCode != 0) {
           statusCode_ = r.statusCode;
           if(r.dataFromServer!=null)
              messages_ = r.dataFromServer;
           else {
               messages_ = new String[1];
               messages_[0] = r.errorMessage;
           }

           throw new PortalException( statusCode_, messages_);
       }


       // Only mode 2 returns server data and records the new frequency; e.g. mode 2, frequency 10
       // and two drives sets cleaning frequency 10 on both DriveInfo objects. Other modes return
       // null on success because messages_ was cleared above.
       if(mode == 2 && r.statusCode == 0) {
           messages_ = r.dataFromServer;

           for (int i = 0; i < drives.length; i++) {
               drives[i].setCleaningFrequency_(frequency);
           }
       }

       return messages_;

       }


    /**
     * Returns null without doing anything when drive or changes is null, and rejects a blank
     * device host before any update is sent. Each changed field name picks which cached-drive
     * update to push; the values come from the drive's current state, not from the change history.
     */
    public String configureDrive(DriveInfo    drive,
                                 PropertyChangeHistory changes)
         throws IllegalArgumentException, PortalException {

	if(drive == null || changes == null)
        return null;

    String deviceHost = drive.getDeviceHostname();
    if(SharedUtil.isBlank(deviceHost))
	    throw(new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST));

    String driveName = drive.getDriveName();

    // Only the keys (changed property names) are read; the recorded old and new values are not
    // used.
    Enumeration fields = changes.keys();

    boolean residenceChangeHandled = false;
    boolean pathChangeHandled      = false;
    String field = null;

    while( fields.hasMoreElements() ) {
        field = (String)fields.nextElement();

        // All path changes are sent in one pass, so a later pathStatus key is skipped through
        // pathChangeHandled.
        if(field.equals("pathStatus")) {
            if(pathChangeHandled)
                continue;

            // This single-element Any array is passed to getPathInfo, which does not store it in
            // the PathInfo.
            Any[] exp = new Any[1];
            exp[0] = ORB.init().create_any();
            exp[0].insert_string("NOT USED");

            // For a multihosted drive only sharing hosts with isChanged() true get an update, one
            // updateCachedDrivePath call each, with that host's own path, hostnames and SCSI
            // address.
            if(drive instanceof MultihostedDriveInfo) {
                MultihostedDriveInfo  mdi = (MultihostedDriveInfo)drive;

                DriveSharingHostInfo[]  sharingHosts = mdi.getDriveSharingHosts();
                for(int i=0; i<sharingHosts.length; i++) {
                    DriveSharingHostInfo  pi = sharingHosts[i];
                    if(pi.isChanged()) {
                        String drivePath = pi.getDrivePath();
                        // A null or whitespace-only path is sent as the empty string; e.g. "   "
                        // becomes "".
                        if (drivePath == null || drivePath.trim().equals(""))
                            drivePath = "";

                        //  Send full path info for each changed path.
                        SCSIInfo  scsiInfo = pi.getSCSIInfo();

                        // hostId "" and pathIndex -1 are sent, and the drive state, robot state,
                        // path status and flags are all -1; only the address fields, NDMP flag and
                        // enabled flag come from the sharing host.
                        PathInfo  p = getPathInfo("", -1,
                                                  drivePath,
                                                  pi.getHostname(),
                                                  pi.getNDMPHostname(),
                                                  scsiInfo.port,
                                                  scsiInfo.bus,
                                                  scsiInfo.target,
                                                  scsiInfo.lun,
                                                  -1,
                                                  -1,
                                                  -1,
                                                  -1,			// flags
                                                  pi.isNdmpFlag(),
                                                  pi.isPathEnabled(),
                                                  exp
                                                  );
                        updateCachedDrivePath(driveName, p);
                    }
                }
            }
            else {
                // A drive that is not multihosted sends one path built from its own hostname, NDMP
                // host and SCSI port, bus, target and lun.
                String drivePath = drive.getDrivePath();
                if (drivePath == null || drivePath.trim().equals(""))
                    drivePath = "";

                PathInfo  p = getPathInfo("", -1,		// hostId, pathIndex
                                          drivePath,     		// devicePath
                                          drive.getDeviceHostname(),
                                          drive.getNDMPHostname(),
                                          drive.getPort(),
                                          drive.getBus(),
                                          drive.getTarget(),
                                          drive.getLun(),
                                          -1,
                                          -1,
                                          -1,
                                          -1,	// flags
                                          drive.hasNDMPDriveFlag(),
                                          drive.isPathEnabled(),
                                          exp
                );
                updateCachedDrivePath(driveName, p);
            }

            pathChangeHandled = true;
        }
        else if(field.equals("residence") ||
                field.equals("robotType") ||
                field.equals("robotNumber") ||
                field.equals("robotDriveNumber")) {

            // Any of the four residence keys triggers a single residence update. For example,
            // changes with both "residence" and "robotNumber" make one call, because
            // residenceChangeHandled skips the second.
            int oldry = 0;
            if(residenceChangeHandled)
                continue;

            // The robot type ordinal is read from the drive's robot info, or 0 when the drive has
            // none, and is passed as the backup_path argument.
            if (drive.getRobotInfo() != null) {
                oldry = drive.getRobotInfo().getRobotTypeOrdinal();
            }
            else {
                oldry = 0;
            }

            updateCachedDriveResidence(drive, driveName, oldry);
            residenceChangeHandled = true;
        }
        else if(field.equals("driveType")) {
            // A type change is pushed only when the drive has a type; a null type is ignored
            // silently.
            if(drive.getDriveType() != null) {
                updateCachedDriveType(drive, driveName);
            }
        }
    }


    // Status and messages are reset after all updates succeeded; any failing update has already
    // thrown a PortalException.
    statusCode_ = 0;
    messages_   = null;

    if(Debug.doDebug(8))
        debugPrint("configureDrive(): drive = "+drive);

    // In simulation the drive is still logged: at level -1 when level-8 debugging is off, so it is
    // printed once either way. The method then returns null.
    if (DeviceDiscoveryPortal.isSimulating()) {
        if (!Debug.doDebug(8)) {
            debugPrint(-1, "configureDrive(): drive = "+drive);
        }
        return (String) null;
    }

    // Yields the first message when messages_ holds one, otherwise the empty string, unlike the
    // null returned by the simulating branch.
    String one = "";
    if (messages_ != null && messages_.length > 0) {
        one = messages_[0];
    }
    return one;

  }

   /**
    * Sends drive name, robot number and robot drive number with the given value. NBSLOpException
    * is wrapped; COMM_FAILURE maps to status 195; NO_PERMISSION to an access-denied error with
    * 188; TIMEOUT to a timeout error with 195. The specific CORBA catches must precede
    * SystemException, their superclass, or they would never be reached.
    */
   private void updateCachedDriveResidence(DriveInfo drive,
                                           String driveName,
                                           int backup_path
                                           ) throws PortalException{
       String NBSL_METHOD_NAME = "updateCachedDriveResidence";
       try {
           getDiscoveryFacet().
           updateCachedDriveResidence(driveName,
                                      drive.getRobotNumber(),
                                      drive.getRobotDriveNumber(),
                                      backup_path);

       } catch (NBSLOpException nbe) {
           debugPrint("NBSLOpException in updateCachedDriveResidence :" + nbe.getMessage());
           throw new PortalException(nbe);
       }
       catch (COMM_FAILURE e) {
           debugPrint(NBSL_METHOD_NAME + " : COMM_FAILURE" +
                           e.getMessage());
           throw new PortalException(195,
                                     ERRMSG_COMM_ERROR);
       } catch (NO_PERMISSION e) {
           debugPrint( NBSL_METHOD_NAME + " :  NO_PERMISSION" +
                           e.getMessage());
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException( NBSL_METHOD_NAME, e);
           accessException.appendStatus(188);
           throw accessException;
       } catch (TIMEOUT e) {
           debugPrint( NBSL_METHOD_NAME + " :  TIMEOUT" +
                           e.getMessage());
           NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
           timeoutException.appendStatus(195);
           throw timeoutException;
       }catch (SystemException se) {
           // Any other CORBA system error drops the cached manager and resets the session first,
           // so the next facet lookup reconnects.
           reconnect();
           debugPrint(NBSL_METHOD_NAME + ": SE " + se.getMessage());
           throw new PortalException(se);
       }
   }

   /**
    * Pushes the drive's type ordinal for the named drive, with the same exception mapping and
    * reconnect behaviour as updateCachedDriveResidence.
    */
   private void updateCachedDriveType(DriveInfo drive,
                                      String  driveName) throws PortalException {
        String NBSL_METHOD_NAME = "updateCachedDriveType";

        try {
            getDiscoveryFacet().updateCachedDriveType(driveName, drive.getDriveTypeOrdinal());
        } catch (NBSLOpException nbe) {
            debugPrint("NBSLOpException in updateCachedDriveType :" + nbe.getMessage());
            throw new PortalException(nbe);
        } catch (COMM_FAILURE e) {
            debugPrint(NBSL_METHOD_NAME + " : COMM_FAILURE" + e.getMessage());
            throw new PortalException(195,
                    ERRMSG_COMM_ERROR);
        } catch (NO_PERMISSION e) {
            debugPrint(NBSL_METHOD_NAME + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(NBSL_METHOD_NAME, e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint(NBSL_METHOD_NAME + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (SystemException se) {
            reconnect();
            debugPrint(NBSL_METHOD_NAME + ": SE " + se.getMessage());
            throw new PortalException(se);
        }
    }


   /**
    * Sends one built PathInfo for the named drive; the exceptions are mapped the same way as in
    * the other update methods.
    */
   private void updateCachedDrivePath(String driveName, PathInfo p) throws PortalException, NBSLTimeoutException {

       String  NBSL_METHOD_NAME =  "updateCachedDrivePath";
       try {

           getDiscoveryFacet().updateCachedDrivePath(driveName, p);

       } catch (NBSLOpException nbe) {
           debugPrint("NBSLOpException in updateCachedDrivePath :" + nbe.getLocalizedMessage());
           throw new PortalException(nbe);
       } catch (COMM_FAILURE e) {
           debugPrint(NBSL_METHOD_NAME + " : COMM_FAILURE" + e.getMessage());
           throw new PortalException(195,
                   ERRMSG_COMM_ERROR);
       } catch (NO_PERMISSION e) {
           debugPrint(NBSL_METHOD_NAME + " :  NO_PERMISSION" + e.getMessage());
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(NBSL_METHOD_NAME, e);
           accessException.appendStatus(188);
           throw accessException;
       } catch (TIMEOUT e) {
           debugPrint(NBSL_METHOD_NAME + " :  TIMEOUT" + e.getMessage());
           NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
           timeoutException.appendStatus(195);
           throw timeoutException;
       } catch (SystemException se) {
           reconnect();
           debugPrint(NBSL_METHOD_NAME + ": SE " + se.getMessage());
           throw new PortalException(se);
       }
   }
   /**
    * Copies the arguments into a new PathInfo's public fields. The driveName field receives the
    * NDMP hostname, scsiProtection is always -1, and exp is not stored.
    */
   private PathInfo
   getPathInfo( String    hostId,
                int       pathIndex,
                String    devicePath,
                String    hostname,
                String    ndmpHostname,
                int       port,
                int       bus,
                int       target,
                int       lun,
                int       drive_state,
                int       robot_state,
                int       pathStatus,
                int       flags,
                boolean   hasNdmp,
                boolean   pathEnabled,
                Any[]     exp) {

          PathInfo pi = new PathInfo( ) {
          };


           pi.bus = bus;
           pi.deviceHost = hostname;
           pi.devicePath = devicePath;
           pi.driveControl = drive_state;
           pi.driveName = ndmpHostname;
           pi.enabled = pathEnabled;
           pi.flags = flags;
           pi.hostId = hostId;
           pi.pathIndex = pathIndex;
           pi.lun = lun;
           pi.ndmp = hasNdmp;
           pi.ndmpHost = ndmpHostname;
           pi.pathStatus = pathStatus;
           pi.port_ = port;
           pi.robotControl = robot_state;
           pi.scsiProtection = -1;
           pi.scsiProtection = -1;
           pi.target = target;

          return pi;
             }

   /**
    * Gets the generic discovery facet from the device manager and narrows it to the drive-specific
    * interface. NBSLOpException is wrapped at once, and only a SystemException leads to retries.
    */
   private DriveDiscoveryFacet getDiscoveryFacet()  throws PortalException {

       DiscoveryFacet discoveryFacet = null;
       debugPrint("Start  getDiscoveryFacet ");
       try {
           discoveryFacet = getDeviceManager().adiscoveryFacet();
           debugPrint("End  getDiscoveryFacet ");
       } catch (NBSLOpException e) {
           debugPrint("NBSLOpException in getDiscoveryFacet " + e.getLocalizedMessage());
           throw new PortalException(e);
       } catch (SystemException se) { //reconnect and retry [Max 3 retries]
           debugPrint("SystemException in getDiscoveryFacet " + se.getLocalizedMessage());
           int retries = 1;
           boolean isRetrySuccess = false;
           do {
               reconnect();
               try {
                   // When getDeviceManager returns null the attempt is not counted as a success.
                   // After three such attempts the loop ends and narrow is given a null facet.
                   if(getDeviceManager() != null) {
                       discoveryFacet = getDeviceManager().adiscoveryFacet();
                       isRetrySuccess = true;
                   }
               } catch (NBSLOpException ne) {
                   debugPrint("NBSLOpException in getDiscoveryFacet " + ne.getLocalizedMessage());
                   throw new PortalException(ne);
               } catch (SystemException sysEx) {
                   if(retries == MAX_RETRIES) {
                       debugPrint("Max retries exceeded while trying to connect to NBSL " + sysEx.getLocalizedMessage());
                       throw new PortalException(sysEx);
                   }
               }
           } while(++retries <= MAX_RETRIES && !isRetrySuccess);
       }
       // narrow converts the generic CORBA facet reference into a DriveDiscoveryFacet so its
       // drive-specific update, scan and cache calls can be made.
       DriveDiscoveryFacet  driveDiscoveryFacet = DriveDiscoveryFacetHelper.narrow( discoveryFacet );
       return  driveDiscoveryFacet;
   }

    /**
     * The host session helper is refreshed from the delegate on every call, even when a cached
     * manager is returned. reconnect() relies on this to have a session to reset.
     */
    private DeviceManager getDeviceManager() throws PortalException {
        // Contact the server delegate first
        // and then obtain the DeviceManager if none is cached

        ServerDelegate serverConnection =  getServerPortal();
        hostSessionHelper = serverConnection.getHostSessionPortal();

       // A manager is fetched only when none is cached. The CORBA failures map to the same
       // statuses as the update methods (195 for comm and timeout, 188 for access denied).
       if(deviceManager == null) {
           try{
                 deviceManager = hostSessionHelper.getDeviceMgr();
           } catch (COMM_FAILURE e) {
               debugPrint("getDeviceManager :  COMM_FAILURE" + e.getMessage());
               throw new PortalException(195, ERRMSG_COMM_ERROR);
           } catch (NO_PERMISSION e) {
               debugPrint("getDeviceManager :  NO_PERMISSION" + e.getMessage());
               NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
               accessException.appendStatus(188);
               throw accessException;
           } catch (TIMEOUT e) {
               debugPrint("getDeviceManager :  TIMEOUT" + e.getMessage());
               NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
               timeoutException.appendStatus(195);
               throw timeoutException;
           } catch (SystemException se) {
           reconnect();
           debugPrint("getDeviceManager : SE " + se.getMessage());
           throw new PortalException(se);
         }
       }
       return deviceManager;
     }

    /**
     * Same lookup-and-retry pattern as getDiscoveryFacet, but the retries reuse the mgr passed in
     * rather than fetching a new manager after reconnect().
     */
    private DriveQueryFacet getQueryFacet( DeviceManager mgr)  throws PortalException {

       QueryableFacet  queryFacet = null;
       debugPrint("Start  getQueryFacet ");
       try {
           queryFacet = mgr.aqueryFacet( 1 );
           debugPrint("End  getQueryFacet ");

       } catch (NBSLOpException e) {
           debugPrint("NBSLOpException in getQueryFacet " + e.getLocalizedMessage());
           throw new PortalException(e);
       }  catch (SystemException se) { //reconnect and retry [Max 3 retries]
           debugPrint("SystemException in getQueryFacet "  + se.getLocalizedMessage());
           int retries = 1;
           boolean isRetrySuccess = false;
           do {
               reconnect();
               try {
                   if(mgr != null) {
                       queryFacet = mgr.aqueryFacet( 1 );
                       isRetrySuccess = true;
                   }
               } catch (NBSLOpException ne) {
                   debugPrint("NBSLOpException in getQueryFacet " + ne.getLocalizedMessage());
                   throw new PortalException(ne);
               } catch (SystemException sysEx) {
                   if(retries == MAX_RETRIES) {
                       debugPrint("Max retries exceeded while trying to connect to NBSL " + sysEx.getLocalizedMessage());
                       throw new PortalException(sysEx);
                   }
               }
           } while(++retries <= MAX_RETRIES && !isRetrySuccess);
       }

       DriveQueryFacet  driveQueryFacet = DriveQueryFacetHelper.narrow( queryFacet );
       return  driveQueryFacet;
    }

    /**
     * Appends one ScannedDevicesInfo per element of infoArr to the given list, in input order,
     * copying name, inquiry, serial number, SCSI address and device type.
     */
    private void convertScannedDevSeq(ScannedDevInfo[] infoArr, ArrayList<ScannedDevicesInfo> infoSeq) {

        if (null == infoSeq) {
            infoSeq = new ArrayList<ScannedDevicesInfo>();
        }

        for (ScannedDevInfo info : infoArr) {
            ScannedDevicesInfo scdInfo = new ScannedDevicesInfo(info.deviceName, info.inquiry, info.serialNumber,
                    info.port_, info.bus, info.target, info.lun, info.deviceType);
            infoSeq.add(scdInfo);
        }

    }

    /**
     * Get a list of scanned devices of the given type on the given host
     * through the NBSL drive query facet.
     * @param devType the device type to list.
     * @param hostname the host whose scanned devices are listed.
     * @exception PortalException if the query failed for some reason.
     */
    public ArrayList<ScannedDevicesInfo>
      getScannedDeviceList(int devType, String hostname) throws PortalException
    {
    	// The list is created before the query, so a successful call with no devices returns an
    	// empty list rather than null.
    	ArrayList<ScannedDevicesInfo> infoSeq = new ArrayList<ScannedDevicesInfo>();

    	final String  NBSL_METHOD_NAME = "getScannedDeviceList";

        try {

            // The manager is fetched first and then handed to getQueryFacet, which may reconnect
            // and retry before the query runs.
            DeviceManager  deviceMgr =  getDeviceManager();
            DriveQueryFacet  driveQueryFacet = getQueryFacet( deviceMgr );
            ScannedDevInfo[] infoArr = driveQueryFacet.getScannedDeviceList(devType, hostname);
            convertScannedDevSeq(infoArr, infoSeq);
            System.out.println(infoSeq.size() +" scanned devices found for hostname " + hostname);
        } catch (NBSLOpException nbe) {
            debugPrint("NBSLOpException in getScannedDeviceList :" + nbe.getLocalizedMessage());
            throw new PortalException(nbe);
        } catch (COMM_FAILURE e) {
                debugPrint(NBSL_METHOD_NAME + " : COMM_FAILURE" +
                                e.getMessage());
                throw new PortalException(195,
                                          ERRMSG_COMM_ERROR);
            } catch (NO_PERMISSION e) {
                debugPrint( NBSL_METHOD_NAME + " :  NO_PERMISSION" +
                                e.getMessage());
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException( NBSL_METHOD_NAME, e);
                accessException.appendStatus(188);
                throw accessException;
            } catch (TIMEOUT e) {
                debugPrint( NBSL_METHOD_NAME + " :  TIMEOUT" +
                                e.getMessage());
                NBSLTimeoutException timeoutException =  new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;
            } catch (SystemException se) {
                reconnect();
                debugPrint( NBSL_METHOD_NAME + ": SE " + se.getMessage());
                throw new  PortalException(se);
            }
        return infoSeq;
    }

    /**
     * The delegate is looked up once per agent from subject and serverName, then reused.
     */
    private ServerDelegate getServerPortal() {
        if(serverPortal == null) {
	    serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        }
	return serverPortal;
    }

    /** Drops the cached device manager and resets the host session.
     */
    public void reconnect() {
        deviceManager = null;
        hostSessionHelper.reset();
    }

    /** Flushes the drive discovery cache.
     *
     * @throws PortalException
     */
    public void flushCache() throws PortalException {
        try {
            DriveDiscoveryFacet df = getDiscoveryFacet();
            // The long CORBA timeout is set on this facet reference before the flush. Only
            // NBSLOpException is wrapped here; CORBA system exceptions are unchecked and reach the
            // caller unchanged.
            HostSessionHelper.setTimeoutPolicyOverRide(df, NbjConfig.getCORBALongTimeout());
            df.flushCache();
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getDiscoveryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        }
    }

    /** Commits the drive discovery cache.
     *
     * @throws PortalException
     */
    public void commitCache() throws PortalException {
                try {
            DriveDiscoveryFacet df = getDiscoveryFacet();

            // Same long timeout override as flushCache before committing; CORBA system exceptions
            // likewise pass through unwrapped.
            HostSessionHelper.setTimeoutPolicyOverRide(df, NbjConfig.getCORBALongTimeout());
            df.commitCache();
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getDiscoveryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        }
    }

    /** Lists the cached drives and robots into the given holders.
     *
     * @throws PortalException
     */
    public void listCache(DriveInfoSeqHolder dmDriveSeq, RobotInfoSeqHolder dmRobotSeq) throws PortalException {
                try {
            DriveDiscoveryFacet df = getDiscoveryFacet();

            HostSessionHelper.setTimeoutPolicyOverRide(df, NbjConfig.getCORBALongTimeout());
            // The facet takes the robot holder first and the drive holder second, the reverse of
            // this method's parameter order.
            df.listCache(dmRobotSeq, dmDriveSeq);
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getDiscoveryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        }
    }


    /** Starts a device discovery scan of the given hosts.
     * @param hosts list of hosts to be discovered
     *
     * @throws PortalException
     */
    public void scanHostList(WizardHostInfo[] hosts) throws PortalException {

       // Converts the wizard hosts and starts the scan under the long timeout. Unlike the update
       // methods, access-denied and timeout errors get no appended status, and a SystemException
       // does not trigger reconnect().
       try  {
           DriveDiscoveryFacet df = getDiscoveryFacet();
           HostSessionHelper.setTimeoutPolicyOverRide(df, NbjConfig.getCORBALongTimeout());
           df.scanHostList(convertHostInfos(hosts));
       } catch (COMM_FAILURE e) {
           debugPrint("COMM_FAILURE in scanHostList " + e.getLocalizedMessage());
           throw new PortalException(e);
       } catch (NBSLOpException e) {
           debugPrint("NBSLOpException in scanHostList " + e.getLocalizedMessage());
           throw new PortalException(e);
       } catch (NO_PERMISSION e) {
           debugPrint("NO_PERMISSION exception in scanHostList " + e.getLocalizedMessage());
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
           throw  accessException;
       } catch (TIMEOUT e) {
           debugPrint("TIMEOUT exception in scanHostList " + e.getLocalizedMessage());
           NBSLTimeoutException timeoutException = new NBSLTimeoutException( e);
           throw  timeoutException;
       } catch (SystemException sysExp) {
           debugPrint("SystemException in scanHostList " + sysExp.getLocalizedMessage());
           throw  new PortalException(sysExp);
       }
       debugPrint("End of scanHostList ");
   }

    /** Gets the progress of an ongoing scan of given hosts.
     *
     * @return the current DiscoveryHostInfo objects.
     *
     * @throws PortalException
     */
    public DiscoveryHostInfo[] scanProgress() throws PortalException{

        DiscoveryHostInfo[] hostsToScanNBSL_ = null;
        try {
            // Queried without the long timeout override. The result is passed back as the facet
            // returns it, and failures map the same way as in scanHostList.
            hostsToScanNBSL_ = getDiscoveryFacet().scanProgress();
        } catch (COMM_FAILURE e) {
           debugPrint("COMM_FAILURE in scanHostList " + e.getLocalizedMessage());
           throw new PortalException(e);
        } catch (NBSLOpException e) {
           debugPrint("NBSLOpException in scanHostList " + e.getLocalizedMessage());
           throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            debugPrint("NO_PERMISSION exception in scanHostList " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
            throw  accessException;
        } catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in scanHostList " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException( e);
            throw  timeoutException;
        } catch (SystemException sysExp) {
            debugPrint("SystemException in scanHostList " + sysExp.getLocalizedMessage());
            throw  new PortalException(sysExp);
        }
         return hostsToScanNBSL_;
    }

    /**
     * Builds one DiscoveryHostInfo per wizard host, in the same order, carrying the hostname and
     * the ACSLS, TLM and NDMP host lists.
     */
    private DiscoveryHostInfo[] convertHostInfos(WizardHostInfo[] hosts) {
        DiscoveryHostInfo[] dHostInfo = new DiscoveryHostInfo[hosts.length];
        Any[] exp = new Any[1];
        exp[0] = ORB.init().create_any();
        exp[0].insert_string("NOT USED");
        for(int i = 0; i < hosts.length; i++) {
            String[] ACSHosts = hosts[i].getACSHostList();
            if(ACSHosts.length == 0){
                ACSHosts = new String[0];
            }

            String[] TLMHosts = hosts[i].getTLMHostList();
            String[] TLMClients = null;

            // With no TLM hosts both the host and client arrays are empty. Otherwise the client
            // array is sized to match the host array entry for entry.
            if(TLMHosts.length == 0) {
                TLMHosts = new String[0];
                TLMClients = new String[0];
            }
            else {
                // Entries of the form "host:client" are split into host and client
                String host = null;
                TLMClients = new String[TLMHosts.length];
                int j = 0;
                for (String TLMHost : TLMHosts)  {
                    host =  TLMHost;
                    // The split is at the first colon: "hostA:clientB" gives host "hostA" and
                    // client "clientB", "a:b:c" gives "a" and "b:c", and an entry with no colon
                    // keeps its host and gets an empty client.
                    int index = (host).indexOf(':');

                    if (index >= 0)   {
                        TLMClients[j] = (String) ((host).substring(index+1));
                        TLMHosts[j] = (String)((host).substring(0, index));
                    } else {
                        TLMClients[j] = new String("");
                    }
                    j++;
                }
            }


            NDMPServerInfo[] ndmps = hosts[i].getNDMPServerList();
            String[] NDMPHosts = null;

            if(ndmps.length == 0)
                NDMPHosts = new String[0];
            else  {
                // Only each NDMP server's name is passed on; the other NDMPServerInfo fields are
                // dropped.
                NDMPHosts = new String[ndmps.length];
                for( int ia = 0; ia < ndmps.length; ia++) {
                    NDMPHosts[ia] =  (String)ndmps[ia].getNDMPServerName();
                }
            }
            DiscoveryHostInfo dis = new DiscoveryHostInfo(){
            };

            dis.hostname =  hosts[i].getHostname();
            dis.ACSLS_Hosts = ACSHosts;
            dis.TLM_Hosts =  TLMHosts;
            dis.TLM_Clients = TLMClients;
            dis.NDMP_Hosts = NDMPHosts;
            // Fields with no input counterpart are set to a scan status of -1 and zero robot and
            // drive path counts.
            dis.scanStatus =  -1;
            dis.robotCount = 0;
            dis.drivePathCount = 0;

            dHostInfo[i] = dis;

        }

        return dHostInfo;
    }
    
}
