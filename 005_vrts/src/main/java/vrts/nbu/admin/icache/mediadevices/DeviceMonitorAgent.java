/*
 * Fetches drive and pending-request status for the device monitor from a remote device manager
 * over CORBA, and runs drive-path and request actions as command lines sent to the server.
 * fetchDeviceMonitorInfo gets a query facet through getQueryFacet, which reaches the DeviceManager
 * through getDeviceManager and getServerPortal. parseDriveInfo and pareRequestInfo then fill one
 * DeviceMonitorInfo from the results. The cached deviceManager and hostSessionHelper are shared by
 * these calls, and reconnect clears the manager and resets the helper so the next call fetches
 * them again. The two action methods store the reply status and text in the inherited statusCode_
 * and messages_ before returning or throwing.
 */
package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacetHelper;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;
import Symantec.NetBackup.SL.DeviceMgmt.PendingRequest;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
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
import vrts.nbu.admin.icache.intf.IDeviceMonitorAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * This is the DeviceMonitorAgent are responsible for getting the device
 * information for a given configuration.
 * 
 */
public final class DeviceMonitorAgent extends Agent implements VMConstants, IDeviceMonitorAgent
{
    public static final int CONTROL_FIELD_INDEX = 0;
    public static final int HOST_FIELD_INDEX    = 1;
    public static final String NONE             = "";
    private final Subject subject;
    private final String serverName;
    /**
     * Caps the reconnect attempts in getQueryFacet after its first call fails: at most three more
     * tries before the CORBA error is rethrown.
     */
    private static final int MAX_RETRIES = 3;
    private ServerDelegate serverPortal;
    private HostSessionHelper hostSessionHelper;
    /**
     * Cached remote manager; null means getDeviceManager fetches it again from the session helper
     * on its next call.
     */
    private DeviceManager deviceManager;
    /**
     * Constructor
     * 
     */
    public DeviceMonitorAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.subject = subject;
        this.serverName = serverName;
        // debugHeader_ is inherited from Agent and set here so this agent's debug output carries
        // its own prefix.
        debugHeader_ = "DeviceMonitorAgent-> ";
    }
    /**
     * Retrieve the device monitor information
     */
    @Override
    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost, boolean refresh) throws PortalException {
        // Passing null makes the three-argument overload create a fresh DeviceMonitorInfo.
        return fetchDeviceMonitorInfo(devHost, null, refresh);
    }
    /**
     * Retrieve the device monitor information
     * 
     * @param devHost
     */
    @Override
    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost, DeviceMonitorInfo dmInfo,
            boolean refresh) throws PortalException {
        DeviceMonitorInfo deviceMonitorInfo = null;
        
        // When the caller supplies an object, drive and request entries are added to that same
        // object, and it is also the value returned.
        if(dmInfo == null ){
            deviceMonitorInfo = new DeviceMonitorInfo();
        } else {
            deviceMonitorInfo = dmInfo;
        }
        String NBSL_METHOD_NAME = "fetchDeviceMonitorInfo";
        try {
            // Drives are read first, then pending requests, each through its own getQueryFacet
            // call, so either call may reconnect and retry on its own.
            deviceMonitorInfo = parseDriveInfo(getQueryFacet().getDeviceMonitorInfoList(), deviceMonitorInfo);
            deviceMonitorInfo = pareRequestInfo(getQueryFacet().getRBPendingRequests(),deviceMonitorInfo);
            return deviceMonitorInfo;
        }catch (NBSLOpException nbe) {
            debugPrint("NBSLOpException in fetchDeviceMonitorInfo :" + nbe.getMessage());
            throw new PortalException(nbe);
        }catch(COMM_FAILURE e) {
            debugPrint(NBSL_METHOD_NAME+" : COMM_FAILURE" + e.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch( NO_PERMISSION e ) {
            debugPrint(NBSL_METHOD_NAME+" :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(NBSL_METHOD_NAME, e);
            accessException.appendStatus(188);
            throw accessException;
        }catch(TIMEOUT e){
            debugPrint(NBSL_METHOD_NAME +" :  TIMEOUT" + e.getMessage());
            // Mapping it to PortalException is not the correct Mapping
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch(org.omg.CORBA.SystemException se){
            // Any other CORBA system error drops the cached manager before rethrowing, so the next
            // fetch starts from a new connection.
            reconnect();
            debugPrint(NBSL_METHOD_NAME+ ": SE "+se.getMessage());
            throw new PortalException(se);
        } 
    }
    /*
     * Utility method to reconnect to NBSL
     * 
     */
    @Override
    public void reconnect(){
        // Clearing deviceManager makes getDeviceManager ask the session helper again.
        // hostSessionHelper is assigned in getDeviceManager, so this relies on that method having
        // run at least once.
        deviceManager = null;
        hostSessionHelper.reset();
    }
    /**
     * Request to perform an action on a selected request
     * 
     */
    @Override
    public String performRequestAction(String action, String devHost, int requestID, int driveIndex) throws PortalException {
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildAssignDriveRequestCommand(action, devHost, requestID, driveIndex);
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        
        if ( Debug.doDebug(8) ) {
            debugPrint(8, "performRequestAction(): RECEIVED SERVER REPLY: " + packet);
        }
        
        // We should never get a null packet - if we do, then that's "a bad thing"
        if ( packet == null ) {
            // A missing reply is reported as status -1, since no server status exists to copy.
            statusCode_ = -1;
            if ( Debug.doDebug(4)) {
                errorPrint("performRequestAction(): Null packet");
            }
            throw new PortalException(statusCode_, "performRequestAction(): Null packet");
        }
        statusCode_ = packet.statusCode;
        
        // Status 0 keeps the reply's data lines in messages_ and returns the parsed output. Any
        // other status keeps only the reply's error message and throws with that status.
        if ( statusCode_ == 0 ) {
            messages_ = packet.dataFromServer;
            return VmoprcmdCommandParser.parsePerformRequestActionOutput(packet);
        }
        
        messages_ = new String[] { packet.errorMessage };
         throw new PortalException(statusCode_, messages_);
    }
    /**
     * Builds and sends the command that performs the given action on a drive path.
     * @param driveStatusInfo
     * @param action
     * @throws PortalException
     * 
     */
    @Override
    public void performDrivePathAction(DriveStatusInfo driveStatusInfo, String action, boolean preArapaho) throws PortalException {
        // All addressing fields of the path (host, drive name, device path, port, bus, target,
        // lun, NDMP host, drive index) go to the builder together with the preArapaho flag, which
        // selects the command form.
        StringBuffer cmdline = VmoprcmdCommandBuilder.buildPerformDrivePathActionCommand(action, driveStatusInfo.getControlHostname(), driveStatusInfo
                .getDriveName(), driveStatusInfo.getDrivePath(), driveStatusInfo.getPort(), driveStatusInfo.getBus(), driveStatusInfo.getTarget(), driveStatusInfo
                .getLun(), driveStatusInfo.getNDMPHostname(), driveStatusInfo.getDriveIndex(), preArapaho);
        
        if ( Debug.doDebug(8) ) {
            debugPrint("performDriveAction2(): cmdline: " + cmdline);
        }
        
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        
        if ( Debug.doDebug(8) ) {
            debugPrint(8, "performDriveAction(): RECEIVED SERVER REPLY: " + packet);
        }
        
        // We should never get a null packet - if we do, then that's "a bad thing"
        if ( packet == null ) {
            statusCode_ = -1;
            if ( Debug.doDebug(4) ) {
                errorPrint("performDriveAction2(): Null packet");
            }
            throw new PortalException(statusCode_, "performDrivePathAction(): Null packet");
        }

        statusCode_ = packet.statusCode;

        // Success returns nothing; the server's output stays available in messages_.
        if ( statusCode_ == 0 ) {
            messages_ = packet.dataFromServer;
            return;
        }

        messages_ = new String[] { packet.errorMessage };
        debugPrint("DeviceMonitorAgent - could not retrieve DeviceMonitorInfo for performDrivePathAction");
        throw new PortalException(statusCode_, messages_);
    }
    /**
     * Retrieve the status of a shared drive
     * 
     * @param driveStatusInfo
     */
    @Override
    public String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatusInfo) {
        // Answered by the parser from the given DriveStatusInfo alone; no request is sent to the
        // server here.
        return VmoprcmdCommandParser.parseSharedDriveInfo(driveStatusInfo);
    }
    /**
     * getQueryFacet
     * 
     * @return
     * @throws PortalException
     */
    private DriveQueryFacet getQueryFacet() throws PortalException {
        QueryableFacet queryFacet = null;
      
        debugPrint("Start  getQueryFacet ");
        try {
           
            // Requests facet 1 and narrows it at the end to a DriveQueryFacet.
            queryFacet = getDeviceManager().aqueryFacet(1);
            debugPrint("End  getQueryFacet ");
        } catch (org.omg.CORBA.SystemException se) {
            debugPrint("SystemException in getQueryFacet "+se.getLocalizedMessage());
            // Retry trace: the first failure sets retries to 1, and each pass reconnects and tries
            // again. A SystemException with retries at 3 throws, so there are at most three
            // retries. If the manager is null on every pass, the loop ends with queryFacet still
            // null.
            int retries =1;
            boolean isRetrySuccess = false;
            do{
            reconnect();
            try{
                if(getDeviceManager() != null){    
                    queryFacet = getDeviceManager().aqueryFacet(1);
                    isRetrySuccess = true;  
                }
            }catch (NBSLOpException ne) {
                // An operation error during a retry is not retried; it is wrapped and thrown at
                // once.
                debugPrint("NBSLOpException in getQueryFacet "+ne.getLocalizedMessage());
                throw new PortalException(ne);
            }catch(org.omg.CORBA.SystemException sysEx){
                if(retries == MAX_RETRIES){           
                    debugPrint("Max retries exceeded while trying to connect to NBSL " +sysEx.getLocalizedMessage());
                    throw new PortalException(sysEx);
                }
            }
            ++retries;
            }while(retries <= MAX_RETRIES && !isRetrySuccess);
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getQueryFacet " +e.getLocalizedMessage());
            throw new PortalException(e);
        }
        
        
        
        return DriveQueryFacetHelper.narrow(queryFacet);
    }
    /**
     * getDeviceManager
     * 
     * @return
     * @throws PortalException
     */
    private DeviceManager getDeviceManager() throws PortalException {
       // The session helper is refreshed on every call, even when the manager is cached, so
       // reconnect always resets the current helper.
       hostSessionHelper = getServerPortal().getHostSessionPortal();
        
        // The manager is fetched only when the cache is empty, either on first use or after
        // reconnect.
        if (deviceManager == null) {
            try {
                deviceManager = hostSessionHelper.getDeviceMgr();
            }catch(COMM_FAILURE e) {
                debugPrint("getDeviceManager :  COMM_FAILURE" + e.getMessage());
             
                throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch( NO_PERMISSION e ) {
                debugPrint("getDeviceManager :  NO_PERMISSION" + e.getMessage());
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
                accessException.appendStatus(188);
                throw accessException;
            }catch(TIMEOUT e){
                debugPrint("getDeviceManager :  TIMEOUT" + e.getMessage());
                // Mapping it to PortalException is not the correct Mapping
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e); 
                timeoutException.appendStatus(195);
                throw timeoutException;
            } catch (org.omg.CORBA.SystemException se) {
                // Same reset as in fetchDeviceMonitorInfo, so a later call fetches the manager
                // again instead of reusing a broken one.
                reconnect();
                debugPrint("getDeviceManager : SE "+se.getMessage());
                throw new PortalException(se);
            } 
        }
        
        return deviceManager;
    }
    /**
    *
    * Returns the remote interface to media and device management
    * @return
    */
   private ServerDelegate getServerPortal() {
       // Created on first use and reused for the life of this agent.
       if(serverPortal == null)
           serverPortal = DelegateControl.getServerDelegate(subject, serverName);
       return serverPortal;
   
   }
   /**
    * parseDriveInfo
    * 
    * @param driveInfos
    * @param deviceMonitorInfo
    * @return
    */   
   private DeviceMonitorInfo parseDriveInfo(DriveInfo[] driveInfos, DeviceMonitorInfo deviceMonitorInfo) {
       DriveStatusInfo parentDriveInfo = null;
       // A null or empty array leaves deviceMonitorInfo unchanged.
       if ( driveInfos != null ) {
           if(driveInfos.length > 0) {

               for (DriveInfo driveInfo : driveInfos) {

                   // Reset for each drive so that its paths are never attached to the previous
                   // drive's parent.
                   parentDriveInfo = null;

                for (PathInfo pInfo : driveInfo.devicePaths) {

                    DriveStatusInfo driveStatusInfo = new DriveStatusInfo(pInfo.deviceHost, driveInfo.driveName,
                            driveInfo.driveType, driveInfo.robotType, pInfo.devicePath, pInfo.port, pInfo.bus,
                            pInfo.target, pInfo.lun, driveInfo.assignedHost, driveInfo.ready, driveInfo.writeEnabled,
                            pInfo.pathStatus, driveInfo.localControl, driveInfo.rvsn, driveInfo.evsn, pInfo.ndmpHost,
                            pInfo.pathIndex, driveInfo.oprComment, driveInfo.scanHost, driveInfo.robotNumber,
                            driveInfo.user, driveInfo.lastCleanTime, driveInfo.totalTime, driveInfo.mountedTime,
                            driveInfo.clusterServer, pInfo.flags, driveInfo.requestId, pInfo.driveControl,
                            driveInfo.isControlUp, driveInfo.occupyIndex);
                    // Grouping trace for a drive with paths A and B: A finds parentDriveInfo null
                    // and becomes the parent, holding itself. B sees length 2 with a parent set,
                    // turns on the path table and is added under A. Only A is added to the result.
                    if (driveInfo.devicePaths.length > 1 && parentDriveInfo != null) {
                        deviceMonitorInfo.setShowPathTable(true);
                    } else {
                        parentDriveInfo = driveStatusInfo;
                    }
                    // A single-path drive is its own parent and the only member of its own
                    // collection.
                    parentDriveInfo.addToCollection(driveStatusInfo);
                }
                   // One entry is added per drive. A drive with no device paths leaves
                   // parentDriveInfo null, and that null is what gets added.
                   deviceMonitorInfo.addDriveStatus(parentDriveInfo);
               }
           }
       }
       return deviceMonitorInfo;
   }
   /**
    * @param reqInfos
    * @return
    */   
  private  DeviceMonitorInfo pareRequestInfo(PendingRequest[] reqInfos, DeviceMonitorInfo deviceMonitorInfo){
      if(reqInfos != null && reqInfos.length > 0){
      for(PendingRequest reqInfo :reqInfos) {
          // One RequestInfo per pending request, added in array order. A null or empty array adds
          // nothing.
          deviceMonitorInfo.addRequest(new RequestInfo(reqInfo.allocationId, reqInfo.currentMediaId,
                  reqInfo.density, reqInfo.accessMode, reqInfo.pendTime,reqInfo.barcode,
                  reqInfo.volumeGroupName,reqInfo.actionCode,reqInfo.volumeDescription,reqInfo.mediaServerName ));
      }
      }
     return deviceMonitorInfo;
  }
}
